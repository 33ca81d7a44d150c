/*
 * Result screen that shows the order number passed as the "orderNumber" extra after a label, hides
 * the detail link, and closes on the done tap.
 */
package com.evberex.app.shop.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evberex.app.R;
import com.evberex.app.common.view.BaseActivity;

public class OrderProductSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_done)
    TextView tvDone;
    @BindView(R.id.tv_show_detail)
    TextView tvShowDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_product_success);
        ButterKnife.bind(this);
        // INVISIBLE, unlike GONE, keeps the view's layout space.
        tvShowDetail.setVisibility(View.INVISIBLE);
        // A missing extra yields null, which string concatenation prints as "null".
        String orderNumber = getIntent().getStringExtra("orderNumber");
        tvOrderNumber.setText("订单号：" + orderNumber);
    }

    @Override
    public CharSequence getCustomTitle() {
        return "支付结果";
    }

    @OnClick(R.id.tv_done)
    public void onTvDoneClicked() {
        finish();
    }

    @OnClick(R.id.tv_show_detail)
    public void onTvShowDetailClicked() {
    }
}
