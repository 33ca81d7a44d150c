/*
 * Shows the vehicle control screen: it sets the activity_car_control layout, supplies the screen
 * title, and does nothing else.
 */
package com.evberex.app.mycar;

import android.os.Bundle;

import com.evberex.app.R;
import com.evberex.app.common.view.BaseActivity;

/**
 * 车辆控制
 */
public class CarControlActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_control);
    }

    @Override
    public CharSequence getCustomTitle() {
        return "车辆控制";
    }
}
