/*
 * Shows the drivers that can be assigned to the vehicle whose vin arrived in the launching intent,
 * and lets the user assign one, edit or remove one, or add a new one. initData fetches the driver
 * list, and updateListView copies it into mDataList, the list the adapter was built with. The
 * adapter calls back into onBindCar and onMoreClick. Assigning a driver posts a bind-success event
 * and closes the screen, while a removal or an add-driver event reloads the list through initData.
 */
package com.evberex.app.mycar;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.BindDriver2VehicleRequest;
import com.evberex.app.base.network.request.UnbindDriverRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.QueryHasVehicleDriverListResponse;
import com.evberex.app.common.MessageEvent;
import com.evberex.app.common.view.BaseActivity;
import com.evberex.app.common.view.ConfirmDialog;
import com.evberex.app.common.view.EmptyRecyclerView;
import com.evberex.app.common.view.MyDividerDecoration;
import com.evberex.app.manager.bean.DriverInfo;
import com.evberex.app.manager.view.DriverAddNewActivity;
import com.evberex.app.mycar.adapter.CarBindDriverAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定司机列表
 */
public class CarBindDriverListActivity extends BaseActivity implements CarBindDriverAdapter.Listener {

    @BindView(R.id.recyclerview)
    EmptyRecyclerView recyclerview;
    @BindView(R.id.view_empty)
    LinearLayout viewEmpty;
    @BindView(R.id.btn_add_driver)
    TextView btnAddDriver;
    @BindView(R.id.img_right)
    ImageView imgRight;

    private List<DriverInfo> mDataList;
    private CarBindDriverAdapter mAdapter;

    /**
     * Vehicle identifier from the intent extra "vin"; it is null if the caller didn't supply it,
     * and it is sent unchanged in bind requests.
     */
    private String mVin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_bind_driver);
        ButterKnife.bind(this);
        mVin = getIntent().getStringExtra("vin");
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
        // Rows are separated by a light grey divider whose thickness comes from the
        // divider_bottom2 dimension.
        recyclerview.addItemDecoration(new MyDividerDecoration(this, 0xFFECECEC, getResources().getDimensionPixelSize(R.dimen.divider_bottom2)));
        mAdapter = new CarBindDriverAdapter(this, mDataList, this);
        recyclerview.setAdapter(mAdapter);
    }

    private void initData() {
        // No progress dialog is shown for this load; a failure only shows the error message in a
        // short toast and leaves the current list untouched.
        ApiClient.queryDriverList(new BaseObserver<BaseResponse<QueryHasVehicleDriverListResponse>>(this) {
            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected void onBaseError(Throwable e) {
                Toast.makeText(CarBindDriverListActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onBaseNext(BaseResponse<QueryHasVehicleDriverListResponse> response) {
                // A null result leaves the list as it was; a result whose driver list is null or
                // empty still reaches updateListView, which clears the list.
                if (response.getResult() != null) {
                    updateListView(response.getResult().userDrivers);
                }
            }
        });
    }

    private void updateListView(List<DriverInfo> dataList) {
        // The list is cleared before it is refilled, so a reload replaces rows instead of
        // appending to them; the empty view is registered only when no drivers came back.
        mDataList.clear();
        if (dataList != null && dataList.size() > 0) {
            mDataList.addAll(dataList);
        } else {
            recyclerview.setEmptyView(viewEmpty);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The top-right image and the add button both open the same add-driver screen with no extras.
     */
    @OnClick(R.id.img_right)
    public void onImgRightClicked() {
        startActivity(new Intent(this, DriverAddNewActivity.class));
    }

    @Override
    public void onItemClick(DriverInfo driverInfo, int position) {

    }

    @Override
    public void onBindCar(DriverInfo driverInfo, int position) {
        // The request pairs this screen's vin with the chosen driver's user key, and a progress
        // dialog is shown while it runs.
        BindDriver2VehicleRequest request = new BindDriver2VehicleRequest();
        request.setVin(mVin);
        request.setDriverUserKey(driverInfo.userDriver.getUserKey());
        ApiClient.bindDriver2Vehicle(request, new BaseObserver<BaseResponse>(this) {
            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse response) {
                // Listeners for TAG_CAR_BIND_DRIVER_SUCCESS are notified before this screen
                // finishes and returns to its caller.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.TAG_CAR_BIND_DRIVER_SUCCESS));
                Toast.makeText(CarBindDriverListActivity.this, "分配成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public void onMoreClick(DriverInfo driverInfo, int position) {
        showDriverMoreDialog(driverInfo);
    }

    private void showDriverMoreDialog(DriverInfo driverInfo) {
        // Bottom-anchored action sheet with edit, remove and cancel entries, inflated from
        // dialog_driver_more.
        Dialog mDialog = new Dialog(this, R.style.DialogTheme);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_driver_more, null);
        WindowManager m = mDialog.getWindow().getWindowManager();
        View viewCancel = view.findViewById(R.id.view_cancel);
        View viewEdit = view.findViewById(R.id.view_edit);
        View viewUnbind = view.findViewById(R.id.view_unbind);

        viewEdit.setOnClickListener(v -> {
            Intent intent = new Intent(this, DriverAddNewActivity.class);
            // The add screen is reused here, with the selected driver passed in the driver_info
            // extra.
            intent.putExtra("driver_info", driverInfo);
            startActivity(intent);
            mDialog.dismiss();
        });

        viewUnbind.setOnClickListener(v -> {
            String username = driverInfo.userDriver.getUserName();
            String content = "确认移出司机\"" + username + "\"并解绑司机所有的车队车辆？";
            // The menu is dismissed at once and the removal waits for confirmation; choosing no
            // leaves everything as it was.
            new ConfirmDialog(this, "", content, new ConfirmDialog.Listener() {
                @Override
                public void onYes() {
                    unBindDriver(driverInfo);
                }

                @Override
                public void onNo() {
                }
            }).show();
            mDialog.dismiss();
        });

        viewCancel.setOnClickListener(v -> mDialog.dismiss());

        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        mDialog.show();
        // The width is set to the display's width after show(), so the bottom sheet spans the
        // screen.
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = mDialog.getWindow().getAttributes();  //获取对话框当前的参数值
        p.width = d.getWidth();
        mDialog.getWindow().setAttributes(p);     //设置生效
    }

    /**
     * Removes the driver by user id rather than user key, with a progress dialog; on success the
     * list is fetched again, so the screen shows the server's updated list.
     */
    final void unBindDriver(DriverInfo driverInfo) {
        UnbindDriverRequest request = new UnbindDriverRequest();
        request.driverUserId = driverInfo.userDriver.getUserId();
        ApiClient.unbindDriver(request, new BaseObserver<BaseResponse>(CarBindDriverListActivity.this) {
            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return true;
            }

            @Override
            protected void onBaseError(Throwable e) {
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse response) {
                showToast("移除司机成功");
                initData();
            }
        });
    }

    @OnClick(R.id.btn_add_driver)
    public void onViewClicked() {
        startActivity(new Intent(this, DriverAddNewActivity.class));
    }

    @Override
    public void onGetMessageEvent(MessageEvent event) {
        // Only TAG_ADD_DRIVER_SUCCESS triggers a reload; every other event tag is ignored.
        if (event.tag == MessageEvent.TAG_ADD_DRIVER_SUCCESS) {
            initData();
        }
    }
}
