/*
 * Shows vehicles as RecyclerView rows built from RealVehicleInfo: model, plate styled by licence
 * type, current address, driver and licence icon, and a state badge. The badge depends first on
 * whether an order is attached, then on the real-time location's vehicle status. Path, rail,
 * detail and contact buttons pass the entry and its position to the Listener. The contact button
 * first checks that a driver is bound. Row views come from ButterKnife through the generated
 * holder binding.
 */
package com.evberex.app.manager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.base.utils.DateFormatUtil;
import com.evberex.app.common.bean.RealVehicleInfo;

import java.io.Serializable;
import java.util.List;

public class CarAdapter extends RecyclerView.Adapter<CarAdapter.ViewHolder> implements Serializable {
    /**
     * Bound at adapter level by CarAdapter_ViewBinding, not per row.
     */
    @BindView(R.id.tv_allocation_driver)
    TextView tvAllocationDriver;
    Context mContext;
    /**
     * Held by reference, not copied, and must be non-null because getItemCount reads its size.
     */
    private List<RealVehicleInfo> mDataList;
    /**
     * The path, rail and detail handlers call this without a null check, so it must be non-null if
     * those buttons can be tapped.
     */
    Listener mListener;


    public CarAdapter(Context context, List<RealVehicleInfo> dataList, Listener listener) {
        mContext = context;
        mDataList = dataList;
        mListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mDataList == null || mDataList.size() < 0) {
            return;
        }
        // Every branch below reads vehicleMaster, so each entry needs a non-null one; userDriver,
        // realLocationDTO and orderMaster may be null.
        final RealVehicleInfo data = mDataList.get(position);


        holder.tvCarModel.setText(data.vehicleMaster.getVehicleBrandModel());
        holder.tvCarCode.setText(data.vehicleMaster.getVehicleLicenseRegion() + data.vehicleMaster.getVehicleLicenseCodeHead() + "-" + data.vehicleMaster.getVehicleLicenseCode());
        // Licence type 0 gets the fuel background with opaque blue text, and any other value gets
        // the electric background with opaque green text.
        if (data.vehicleMaster.getVehicleLicenseType() == 0) {
            holder.tvCarCode.setBackgroundResource(R.mipmap.mycar_btn_fuel);
            holder.tvCarCode.setTextColor(0xFF3C80F7);
        } else {
            holder.tvCarCode.setBackgroundResource(R.mipmap.mycar_btn_electric);
            holder.tvCarCode.setTextColor(0xFF2ED573);
        }
        if (data.realLocationDTO != null) {
            holder.tvLocation.setText(data.realLocationDTO.getCurrentAddress());
        } else {
            // The text is cleared explicitly so a recycled row does not keep the previous
            // vehicle's address.
            holder.tvLocation.setText("");
        }
        // The update timestamp is appended to the label as received, without formatting.
        holder.tvUpdateTime.setText("更新时间：" + data.vehicleMaster.getUpdateTimestamp());
        // Visibility is set in both branches because recycled rows may have had the icon hidden or
        // shown before.
        if (data.userDriver != null) {
            holder.imgLicenseType.setVisibility(View.VISIBLE);
            holder.imgLicenseType.setImageResource(getLicenseTypeImgRes(data.userDriver.getDriverLicenseType()));
            holder.tvDriverName.setText(data.userDriver.getUserName());
        } else {
            holder.imgLicenseType.setVisibility(View.GONE);
            holder.tvDriverName.setText("暂无司机");
        }

        holder.tvCarState.setBackgroundResource(data.vehicleMaster.getVehicleStatus() == 0 ? R.drawable.bg_car_state_offline : R.drawable.bg_car_state_running);

        // 设置车辆运行状态
        if (data.orderMaster == null) {
            holder.tvTitleOrder.setVisibility(View.GONE);
            holder.tvOrderAddr.setVisibility(View.GONE);
            if (data.realLocationDTO != null) {
                // The status is compared as a string, so a null or any value other than "1" falls
                // into the offline branch. For example, "1" gives "启动" and hides the last-time
                // row; "0" or null gives "离线" and shows it.
                if ("1".equals(data.realLocationDTO.getVehStatus())) {
                    holder.tvCarState.setBackgroundResource(R.drawable.bg_car_state_running);
                    holder.tvCarState.setText("启动");
                    holder.llLastTime.setVisibility(View.GONE);
                } else {
                    holder.tvCarState.setBackgroundResource(R.drawable.bg_car_state_offline);
                    holder.tvCarState.setText("离线");
                    holder.llLastTime.setVisibility(View.VISIBLE);
                    // The last-seen stamp is converted with stampToDate into a full date-time
                    // string.
                    holder.tvLastTime.setText(DateFormatUtil.stampToDate(data.realLocationDTO.getLastTime(), "yyyy-MM-dd HH:mm:ss"));
                }
            } else {
                holder.tvCarState.setBackgroundResource(R.drawable.bg_car_state_offline);
                holder.tvCarState.setText("离线");
                holder.llLastTime.setVisibility(View.VISIBLE);
                // Without a location the last-time row is shown, but with empty text so no stale
                // value remains from a recycled row.
                holder.tvLastTime.setText("");
            }
        } else {
            // An attached order overrides the location-based state: the order end address is
            // shown, the charge-styled badge reads "运单中", and the last-time row is hidden.
            holder.tvTitleOrder.setVisibility(View.VISIBLE);
            holder.tvOrderAddr.setVisibility(View.VISIBLE);
            holder.tvOrderAddr.setText(data.orderMaster.getOrderEndAddress());
            holder.tvCarState.setBackgroundResource(R.drawable.bg_car_state_charge);
            holder.tvCarState.setText("运单中");
            holder.llLastTime.setVisibility(View.GONE);
        }




        // Handlers are re-created on each bind so they capture the current entry and position of
        // the recycled holder.
        holder.tvPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onShowTrackClick(data, position);
            }
        });
        holder.tvRail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onRailClick(data, position);
            }
        });
        holder.tvSbhowDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onShowDetailClick(data, position);
            }
        });
        // Unlike the other three buttons, this one checks for a listener, then shows a toast
        // instead of calling it when no driver is bound.
        holder.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    if (data.userDriver == null) {
                        Toast.makeText(mContext, "该车辆未绑定司机用户", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mListener.onContactClick(data, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Throws if the constructor received a null list.
        return mDataList.size();
    }

    /**
     * Matches the licence class exactly and case-sensitively. Null, empty or unlisted values get
     * the null-licence icon; for example, "C1" gives c1, while "c1" gives the fallback.
     */
    private int getLicenseTypeImgRes(String type) {
        if (TextUtils.isEmpty(type)) {
            return R.mipmap.mycar_icon_driverslicense_null;
        }
        if (type.equals("A1")) {
            return R.mipmap.mycar_icon_driverslicense_a1;
        }
        if (type.equals("A2")) {
            return R.mipmap.mycar_icon_driverslicense_a2;
        }
        if (type.equals("A3")) {
            return R.mipmap.mycar_icon_driverslicense_a3;
        }
        if (type.equals("B1")) {
            return R.mipmap.mycar_icon_driverslicense_b1;
        }
        if (type.equals("B2")) {
            return R.mipmap.mycar_icon_driverslicense_b2;
        }
        if (type.equals("C1")) {
            return R.mipmap.mycar_icon_driverslicense_c1;
        }
        if (type.equals("C2")) {
            return R.mipmap.mycar_icon_driverslicense_c2;
        }
        return R.mipmap.mycar_icon_driverslicense_null;
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor through
     * CarAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_car_model)
        TextView tvCarModel;
        @BindView(R.id.tv_sbhow_detail)
        TextView tvSbhowDetail;
        @BindView(R.id.tv_driver_name)
        TextView tvDriverName;
        @BindView(R.id.img_license_type)
        ImageView imgLicenseType;
        @BindView(R.id.tv_car_code)
        TextView tvCarCode;
        @BindView(R.id.tv_location)
        TextView tvLocation;
        @BindView(R.id.tv_order_addr)
        TextView tvOrderAddr;
        @BindView(R.id.tv_path)
        TextView tvPath;
        @BindView(R.id.tv_rail)
        TextView tvRail;
        @BindView(R.id.tv_car_state)
        TextView tvCarState;
        @BindView(R.id.tv_update_time)
        TextView tvUpdateTime;
        @BindView(R.id.tv_title_order)
        TextView tvTitleOrder;
        @BindView(R.id.ll_last_time)
        LinearLayout llLastTime;
        @BindView(R.id.tv_last_time)
        TextView tvLastTime;
        @BindView(R.id.tv_contact)
        TextView tvContact;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Listener {
        void onItemClick(RealVehicleInfo realVehicleInfo, int position);

        void onShowTrackClick(RealVehicleInfo realVehicleInfo, int position);

        void onRailClick(RealVehicleInfo realVehicleInfo, int position);

        void onShowDetailClick(RealVehicleInfo realVehicleInfo, int position);

        /**
         * Reached only when the entry has a bound driver, because the adapter checks userDriver
         * first.
         */
        void onContactClick(RealVehicleInfo realVehicleInfo, int position);

    }

}
