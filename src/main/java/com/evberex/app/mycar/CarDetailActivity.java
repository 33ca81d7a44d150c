/*
 * Shows the details of one vehicle, chosen by the "vin" string extra of the starting intent.
 * onCreate binds the views, then initData sends that VIN in a GetRealVehicleInfoRequest. A usable
 * result is stored in mRealVehicleInfo, and updateView then copies its fields into the labels.
 * Tapping the right-hand title text opens CarTranOrderListActivity. The screen title comes from
 * getCustomTitle.
 */
package com.evberex.app.mycar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evberex.app.R;
import com.evberex.app.base.network.ApiClient;
import com.evberex.app.base.network.BaseObserver;
import com.evberex.app.base.network.request.GetRealVehicleInfoRequest;
import com.evberex.app.base.network.response.BaseResponse;
import com.evberex.app.base.network.response.RealVehicleDetailInfoResponse;
import com.evberex.app.common.bean.RealVehicleInfo;
import com.evberex.app.common.view.BaseActivity;

public class CarDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_car_code)
    TextView tvCarCode;
    @BindView(R.id.tv_driver_name)
    TextView tvDriverName;
    @BindView(R.id.tv_oilmass_soc_title)
    TextView tvOilmassSocTitle;
    @BindView(R.id.tv_oilmass_soc)
    TextView tvOilmassSoc;
    @BindView(R.id.tv_mileage)
    TextView tvMileage;
    @BindView(R.id.tv_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_running_order)
    TextView tvRunningOrder;
    @BindView(R.id.tv_car_status)
    TextView tvCarStatus;
    /**
     * Read from the intent in onCreate. If the extra is absent, this is null and the request is
     * still sent with a null vin.
     */
    private String mVin;
    /**
     * Set only from a successful response; updateView reads it without a null check, so it must be
     * called only after this assignment.
     */
    RealVehicleInfo mRealVehicleInfo;
    private String mCarCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        // Binding has to happen before initData, because the response callback writes into the
        // bound TextViews.
        ButterKnife.bind(this);
        mVin = getIntent().getStringExtra("vin");

        initView();
        initData();
    }

    private void initData() {
        GetRealVehicleInfoRequest request = new GetRealVehicleInfoRequest();
        request.vin = mVin;

        ApiClient.getRealVehicleInfo(request, new BaseObserver<BaseResponse<RealVehicleDetailInfoResponse>>(this) {

            @Override
            protected void onBaseError(Throwable e) {
                // On failure the error message is shown as a toast, and the labels keep their
                // layout defaults.
                showToast(e.getMessage());
            }

            @Override
            protected void onBaseNext(BaseResponse<RealVehicleDetailInfoResponse> response) {
                // Both the result and its realVehicleInfo must be non-null; otherwise the response
                // is ignored and the labels are not touched.
                if (response.getResult() != null &&
                    response.getResult().realVehicleInfo != null) {
                    mRealVehicleInfo = response.getResult().realVehicleInfo;
                    updateView();
                }
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                // Shows a progress dialog while the request runs, since the screen has nothing to
                // show until it returns.
                return true;
            }
        });
    }

    private void initView() {
    }

    private void updateView() {
        // vehicleMaster is dereferenced without a check, here and for the model below, so every
        // accepted response must carry it.
        tvCarCode.setText(mRealVehicleInfo.vehicleMaster.getCarCode());
        // License type 0 picks one title text and any other value picks the other. Both branches
        // fill the value the same way: a SOC of "80" shows as "80%", and a missing location or an
        // empty SOC clears the label.
        if (mRealVehicleInfo.vehicleMaster.getVehicleLicenseType() == 0) {
            tvOilmassSocTitle.setText("油量");
            if (mRealVehicleInfo.realLocationDTO != null &&
                    !TextUtils.isEmpty(mRealVehicleInfo.realLocationDTO.getSoc())) {
                tvOilmassSoc.setText(mRealVehicleInfo.realLocationDTO.getSoc() + "%");
            } else {
                tvOilmassSoc.setText("");
            }
        } else {
            tvOilmassSocTitle.setText("电量");
            if (mRealVehicleInfo.realLocationDTO != null &&
                    !TextUtils.isEmpty(mRealVehicleInfo.realLocationDTO.getSoc())) {
                tvOilmassSoc.setText(mRealVehicleInfo.realLocationDTO.getSoc() + "%");
            } else {
                tvOilmassSoc.setText("");
            }
        }

        // A missing driver or an empty user name shows a placeholder text in grey (0xFF999999)
        // instead of a name.
        if (mRealVehicleInfo.userDriver != null && !TextUtils.isEmpty(mRealVehicleInfo.userDriver.getUserName())) {
            tvDriverName.setText(mRealVehicleInfo.userDriver.getUserName());
        } else {
            tvDriverName.setText("暂无司机");
            tvDriverName.setTextColor(0xFF999999);
        }

        // 公里数
        if (mRealVehicleInfo.realLocationDTO != null && mRealVehicleInfo.realLocationDTO.getMileage() != null) {
            // The mileage is printed with a "km" suffix; for example, 1234 shows as "1234km".
            tvMileage.setText(mRealVehicleInfo.realLocationDTO.getMileage() + "km");
        } else {
            tvMileage.setText("");
        }

        tvCarModel.setText(mRealVehicleInfo.vehicleMaster.getVehicleBrandModel());

        // Without location data the status label keeps its layout default; otherwise formatStatus
        // supplies the text.
        if (mRealVehicleInfo.realLocationDTO != null) {
            tvCarStatus.setText(mRealVehicleInfo.realLocationDTO.formatStatus());
        }

        // The running-order label always gets the grey placeholder, whatever the response
        // contains.
        tvRunningOrder.setTextColor(0xFF999999);
        tvRunningOrder.setText("暂无订单");
    }

    @OnClick(R.id.tv_title_right)
    public void onViewClicked() {
        // Starts the order list with no extras, so nothing about this vehicle is passed on.
        Intent intent = new Intent(this, CarTranOrderListActivity.class);
        startActivity(intent);
    }

    @Override
    public CharSequence getCustomTitle() {
        return "车辆详情";
    }
}
