/*
 * Shows a list of drivers in a RecyclerView, one row per DriverInfo, with name, licence-type icon,
 * join time and mobile. Rows are inflated from item_car_bind_driver and their views are found
 * through ButterKnife. Each bind reads the entry at that position and sets fresh click listeners.
 * The contact button opens ChatActivity for the driver directly, while bind-car and more taps go
 * to the constructor's Listener together with the entry and position. The list is held by
 * reference, so changes to it show only after the caller notifies the adapter.
 */
package com.evberex.app.mycar.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

public class CarBindDriverAdapter extends RecyclerView.Adapter<CarBindDriverAdapter.ViewHolder> implements Serializable {

    /**
     * Used to start ChatActivity from the contact button.
     */
    Context mContext;
    /**
     * Shared with the caller rather than copied. getItemCount reads its size on every call.
     */
    private List<DriverInfo> mDataList;
    /**
     * May be null; the bind-car and more taps check it before calling.
     */
    Listener mListener;

    public CarBindDriverAdapter(Context context, List<DriverInfo> dataList, Listener listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_license_age)
        TextView tvLicenseAge;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.img_license_type)
        ImageView imgLicenseType;
        @BindView(R.id.tv_join_time)
        TextView tvJoinTime;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.tv_bind_car)
        TextView tvBindCar;
        @BindView(R.id.img_more)
        ImageView imgMore;

        /**
         * ButterKnife.bind fills the annotated fields here, so they are ready as soon as the
         * holder exists.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false lets the row take its layout params from the
        // RecyclerView without being added to it twice.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_car_bind_driver, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (mDataList == null || mDataList.size() < 0) {
            return;
        }
        // Both the entry and its userDriver are read without a null check, so each entry is
        // expected to carry a driver.
        DriverInfo data = mDataList.get(position);
        UserDriverInfo driverInfo = data.userDriver;
        VehicleMasterInfo vehicleMasterInfo = data.vehicleMaster;

        holder.tvUserName.setText(driverInfo.getUserName());
        holder.imgLicenseType.setImageResource(getLicenseTypeImgRes(driverInfo.getDriverLicenseType()));
        holder.tvJoinTime.setText(driverInfo.getCreateTimestamp());
        holder.tvMobile.setText(driverInfo.getUserMobile());
        // Listeners are set anew on each bind because holders are recycled. Each one captures this
        // row's data and position.
        holder.tvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras userId and userName carry the driver's key and name to the chat
                // screen.
                Intent chatActivity = new Intent(mContext, ChatActivity.class);
                chatActivity.putExtra("userId", data.userDriver.getUserKey());
                chatActivity.putExtra("userName", data.userDriver.getUserName());
                mContext.startActivity(chatActivity);
            }
        });
        holder.tvBindCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // position is the value at bind time. If items move without a rebind, it can
                    // differ from the row's current place in the list.
                    mListener.onBindCar(data, position);
                }
            }
        });
        holder.imgMore.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onMoreClick(data, position);
            }
        });
    }

    /**
     * Maps a licence class string to its icon. Exact, case-sensitive matches for A1, A2, A3, B1,
     * B2, C1 and C2 each get their own icon. An empty or null value, or any other value such as
     * "a1" or "D", gets the null-licence icon.
     */
    private int getLicenseTypeImgRes(String type) {
        if (TextUtils.isEmpty(type)) {
            return R.mipmap.mycar_icon_driverslicense_null;
        } else if (type.equals("A1")) {
            return R.mipmap.mycar_icon_driverslicense_a1;
        } else if (type.equals("A2")) {
            return R.mipmap.mycar_icon_driverslicense_a2;
        } else if (type.equals("A3")) {
            return R.mipmap.mycar_icon_driverslicense_a3;
        } else if (type.equals("B1")) {
            return R.mipmap.mycar_icon_driverslicense_b1;
        } else if (type.equals("B2")) {
            return R.mipmap.mycar_icon_driverslicense_b2;
        } else if (type.equals("C1")) {
            return R.mipmap.mycar_icon_driverslicense_c1;
        } else if (type.equals("C2")) {
            return R.mipmap.mycar_icon_driverslicense_c2;
        } else {
            return R.mipmap.mycar_icon_driverslicense_null;
        }
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Callbacks for row actions. Bound rows call onBindCar and onMoreClick.
     */
    public interface Listener {
        void onItemClick(DriverInfo data, int position);

        void onBindCar(DriverInfo data, int position);

        void onMoreClick(DriverInfo data, int position);
    }
}
