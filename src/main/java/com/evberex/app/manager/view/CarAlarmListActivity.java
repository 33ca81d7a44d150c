/*
 * Shows the alarm list screen: onCreate only sets its layout, and getCustomTitle returns a fixed
 * title string.
 */
package com.evberex.app.manager.view;

import android.os.Bundle;

import com.evberex.app.R;
import com.evberex.app.common.view.BaseActivity;

public class CarAlarmListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_alarm_list);
    }

    @Override
    public CharSequence getCustomTitle() {
        return "报警列表";
    }
}
