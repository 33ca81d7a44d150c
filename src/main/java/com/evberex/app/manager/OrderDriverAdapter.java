/*
 * Shows a list of drivers, each paired with a vehicle, as RecyclerView rows. Every row reads the
 * driver's user record and vehicle record from one DriverInfo. The row fills in the name, a
 * licence-class icon, the plate, the model, the join time and the mobile number. The order button
 * hands the entry and its position to the listener. The contact button opens ChatActivity for that
 * driver. Row views are injected by ButterKnife through the generated ViewBinding class when each
 * holder is created.
 */
package com.evberex.app.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.common.bean.UserDriverInfo;
import com.evberex.app.common.bean.VehicleMasterInfo;
import com.evberex.app.manager.bean.DriverInfo;
import com.evberex.app.message.view.ChatActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 给你发布的订单 司机列表
 */

public class OrderDriverAdapter extends RecyclerView.Adapter<OrderDriverAdapter.ViewHolder> implements Serializable {

    Context mContext;
    /**
     * Kept by reference, not copied, so the caller's later changes show once it notifies the
     * adapter. This list must not be null, because getItemCount reads its size directly.
     */
    private List<DriverInfo> mDataList;
    /**
     * May be null; the order button checks it before calling.
     */
    Listener mListener;

    public OrderDriverAdapter(Context context, List<DriverInfo> dataList, Listener listener) {
        mContext = context;
        mDataList = dataList;
        mListener = listener;
    }

    @Override
    public OrderDriverAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take the parent's layout
        // params, while RecyclerView stays in charge of adding it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_driver, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final OrderDriverAdapter.ViewHolder holder, final int position) {
        if (mDataList == null || mDataList.size() < 0) {
            return;
        }
        final DriverInfo data = mDataList.get(position);
        // Binding dereferences both records without checks, so a DriverInfo whose userDriver or
        // vehicleMaster is null throws while binding.
        UserDriverInfo userDriverInfo = data.userDriver;
        VehicleMasterInfo vehicleMasterInfo = data.vehicleMaster;
        holder.tvUserName.setText(userDriverInfo.getUserName());
        holder.imgLicenseType.setImageResource(getLicenseTypeImgRes(userDriverInfo.getDriverLicenseType()));
        // For example, region "X", head "A" and code "12345" display as "XA-12345".
        holder.tvLicenseCode.setText(data.vehicleMaster.getVehicleLicenseRegion() + data.vehicleMaster.getVehicleLicenseCodeHead() + "-" + data.vehicleMaster.getVehicleLicenseCode());//车牌号码归属地+首字母+车牌号码
        holder.tvCarModel.setText(vehicleMasterInfo.getVehicleBrandModel());
        // The creation timestamp is shown exactly as received, with no date formatting.
        holder.tvJoinTime.setText(userDriverInfo.getCreateTimestamp());
        holder.tvMobile.setText(userDriverInfo.getUserMobile());

        // Click handlers are reassigned on every bind because holders are recycled. Each handler
        // captures this bind's data and position.
        holder.tvOrderDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onOrderDriver(data, position);
                }
            }
        });
        holder.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data.userDriver == null) {
                    Toast.makeText(mContext, "暂无司机", Toast.LENGTH_SHORT).show();
                    return;
                }
                // No new-task flag is set, so mContext must be an Activity context for
                // startActivity to succeed.
                Intent intent = new Intent(mContext, ChatActivity.class);
                intent.putExtra("userId", data.userDriver.getUserKey());
                intent.putExtra("userName", data.userDriver.getUserName());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Maps a licence class string to its icon by exact, case-sensitive match. Null, empty or
     * unlisted values fall back to the null-licence icon. For example, "B2" gives the b2 icon,
     * while "b2" or "D" give the fallback.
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

    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return mDataList.size();
    }

    /**
     * Its annotated fields are filled by ButterKnife.bind in the constructor, so they are non-null
     * once construction finishes.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_license_age)
        TextView tvLicenseAge;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.img_license_type)
        ImageView imgLicenseType;
        @BindView(R.id.tv_license_code)
        TextView tvLicenseCode;
        @BindView(R.id.tv_car_model)
        TextView tvCarModel;
        @BindView(R.id.tv_join_time)
        TextView tvJoinTime;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_order_driver)
        TextView tvOrderDriver;
        @BindView(R.id.tv_contact)
        TextView tvContact;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface Listener {
        void onItemClick(DriverInfo driverInfo, int position);

        /**
         * Called from the order button with the entry and the adapter position it was bound at.
         */
        void onOrderDriver(DriverInfo driverInfo, int position);
    }

}
