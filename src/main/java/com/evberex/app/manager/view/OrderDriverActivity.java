/*
 * Lists drivers who have a vehicle and assigns the current order to the one the user picks.
 * onCreate binds the views, reads the order id from the launching intent, and builds an empty list
 * and adapter before it requests the drivers. The response then refills that list. When the
 * adapter reports an assign action, onOrderDriver sends the order id with the chosen driver's
 * vehicle id. On success it broadcasts an event and closes the screen.
 */
package com.evberex.app.manager.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.DistributeOrder2DriverRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryHasVehicleDriverListResponse;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.common.view.MyDividerDecoration;
import com.evberex.app.manager.OrderDriverAdapter;
import com.evberex.app.manager.bean.DriverInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDriverActivity extends BaseActivity implements OrderDriverAdapter.Listener {

    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private OrderDriverAdapter mAdapter;
    private List<DriverInfo> mDataList;
    /**
     * Read once from the "orderId" extra and sent unchanged with every assignment; it is 0 when
     * the extra is absent.
     */
    private int mOrderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_driver);
        // Binding must follow setContentView, because the views it looks up exist only after the
        // layout is set.
        ButterKnife.bind(this);
        imgRight.setVisibility(View.GONE);
        mOrderId = getIntent().getIntExtra("orderId", 0);
        // initView has to run before initData, since the response callback writes into mDataList
        // and mAdapter, which would otherwise still be null.
        initView();
        initData();
    }

    @Override
    public CharSequence getCustomTitle() {
        return "分配司机";
    }

    private void initView() {
        mDataList = new ArrayList<>();
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyDividerDecoration(this, 0xFFECECEC));
        mAdapter = new OrderDriverAdapter(this, mDataList, this);
        recyclerview.setAdapter(mAdapter);
    }

    private void initData(){
        ApiClient.queryHasVehicleDriverList(new BaseObserver<BaseResponse<QueryHasVehicleDriverListResponse>>(this) {

            @Override
            protected void onBaseError(Throwable e) {
                Toast.makeText(OrderDriverActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryHasVehicleDriverListResponse> response) {
                // A null result leaves the list as it was. Errors only show their message in a
                // toast, and no progress dialog is shown for this load.
                if (response.getResult() != null) {
                    updateListView(response.getResult().userDrivers);
                }
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }

    private void updateListView(List<DriverInfo> drivers) {
        // mDataList is the list handed to the adapter in initView, so it is cleared and refilled
        // in place. A null or empty input leaves it empty; for example, a response with no drivers
        // removes the rows of an earlier load.
        mDataList.clear();
        if (drivers != null && drivers.size() > 0) {
            mDataList.addAll(drivers);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(DriverInfo driverInfo, int position) {

    }

    @OnClick(R.id.img_right)
    public void onImgRightClicked() {
        startActivity(new Intent(OrderDriverActivity.this, DriverAddNewActivity.class));
    }

    @Override
    public void onOrderDriver(DriverInfo driverInfo, int position) {
        DistributeOrder2DriverRequest distributeOrder2DriverRequest = new DistributeOrder2DriverRequest();
        distributeOrder2DriverRequest.setOrderId(mOrderId);
        // Assumes driverInfo.vehicleMaster is set; if it is null, this line throws before any
        // request is made.
        distributeOrder2DriverRequest.setVehicleId(driverInfo.vehicleMaster.getVehicleId());
        ApiClient.distributeOrder2Driver(distributeOrder2DriverRequest, new BaseObserver<BaseResponse>(this) {
            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse response) {
                // The event tells subscribers elsewhere that the order now has a driver, and it is
                // posted before this screen finishes.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_distributeOrder2Driver_SUCCESS));
                Toast.makeText(OrderDriverActivity.this, "分配成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                // A progress dialog covers the screen while the assignment request runs.
                return true;
            }
        });
    }
}
