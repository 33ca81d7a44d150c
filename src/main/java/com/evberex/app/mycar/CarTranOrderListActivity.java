/*
 * Shows an order list layout under a fixed title string, with no data loading of its own.
 */
package com.evberex.app.mycar;

import android.os.Bundle;

import com.evberex.app.R;
import com.evberex.app.common.view.BaseActivity;

public class CarTranOrderListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_tran_order_list);

    }

    @Override
    public CharSequence getCustomTitle() {
        return "皖A·00000";
    }
}
