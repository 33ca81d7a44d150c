/*
 * Shows the user's vehicles as rows built from RealVehicleInfo entries. Each row combines static
 * data from vehicleMaster, live data from realLocationDTO and the assigned driver from userDriver.
 * Each bind picks the fuel or electric look from the licence type, builds the plate text and sets
 * the online state. It also fills mileage, fuel, charge and address, blanking any value that is
 * absent. Taps on the track and allocation buttons, the whole row and the more icon go to the
 * Listener with the entry and position. realLocationDTO and userDriver may be null, but
 * vehicleMaster is read on every bind and must be present.
 */
package com.evberex.app.mycar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evberex.app.R;
import com.evberex.app.common.bean.RealVehicleInfo;
import com.evberex.app.common.bean.UserDriverInfo;

import java.io.Serializable;
import java.util.List;

public class MyCarAdapter extends RecyclerView.Adapter<MyCarAdapter.ViewHolder> implements Serializable {

    Context mContext;
    /**
     * Held by reference from the caller; its size is the item count.
     */
    private List<RealVehicleInfo> mDataList;
    /**
     * Receives all four row actions.
     */
    Listener mListener;

    @BindView(R.id.tv_allocation_driver)
    TextView tvAllocationDriver;

    /**
     * An inner class whose fields are filled by ButterKnife.bind in its constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_car)
        ImageView imgCar;
        @BindView(R.id.img_more)
        ImageView imgMore;
        @BindView(R.id.tv_car_model)
        TextView tvCarModel;
        @BindView(R.id.tv_car_code)
        TextView tvCarCode;
        @BindView(R.id.tv_car_state)
        TextView tvCarState;
        @BindView(R.id.tv_driver_name)
        TextView tvDriverName;
        @BindView(R.id.tv_mileage)
        TextView tvMileage;
        @BindView(R.id.tv_oilmass)
        TextView tvOilmass;
        @BindView(R.id.tv_soc)
        TextView tvSoc;
        @BindView(R.id.tv_car_address)
        TextView tvCarAddress;
        @BindView(R.id.tv_show_track)
        TextView tvShowTrack;
        @BindView(R.id.tv_allocation_driver)
        TextView tvAllocationDriver;
        @BindView(R.id.ll_oilmass)
        LinearLayout llOilmass;
        @BindView(R.id.ll_soc)
        LinearLayout llSoc;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public MyCarAdapter(Context context, List<RealVehicleInfo> dataList, Listener listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_car, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        if (mDataList == null || mDataList.size() < 0) {
            return;
        }
        RealVehicleInfo data = mDataList.get(position);

        holder.tvCarModel.setText(data.vehicleMaster.getVehicleBrandModel());
        // A licence type of 0 selects the fuel look: blue plate text on the fuel background, with
        // the fuel row shown and the charge row hidden. Any other value, such as 1, selects the
        // electric look, with green text and the charge row shown instead.
        if (data.vehicleMaster.getVehicleLicenseType() == 0) {
            holder.tvCarCode.setBackgroundResource(R.mipmap.mycar_btn_fuel);
            holder.tvCarCode.setTextColor(0xFF3C80F7);
            holder.llOilmass.setVisibility(View.VISIBLE);
            // Values are blanked so a recycled holder never shows the previous vehicle's numbers.
            // The fuel value is filled further down.
            holder.tvOilmass.setText("");
            holder.llSoc.setVisibility(View.GONE);
            holder.tvSoc.setText("");
        } else {
            holder.tvCarCode.setBackgroundResource(R.mipmap.mycar_btn_electric);
            holder.tvCarCode.setTextColor(0xFF2ED573);
            holder.llOilmass.setVisibility(View.GONE);
            holder.tvOilmass.setText("");
            holder.llSoc.setVisibility(View.VISIBLE);
            // Charge is shown only when live data has a non-empty soc. For example, a soc of "80"
            // displays as "80%".
            if (data.realLocationDTO != null && !TextUtils.isEmpty(data.realLocationDTO.getSoc())) {
                holder.tvSoc.setText(data.realLocationDTO.getSoc() + "%");
            } else {
                holder.tvSoc.setText("");
            }
        }
        // The plate text is region + code head + "-" + code. For example, the parts "X", "A" and
        // "12345" give "XA-12345".
        holder.tvCarCode.setText(data.vehicleMaster.getVehicleLicenseRegion() +
                data.vehicleMaster.getVehicleLicenseCodeHead() +
                "-" + data.vehicleMaster.getVehicleLicenseCode());

        // Only a vehStatus of exactly "1" counts as online. A missing realLocationDTO, a null
        // status or any other value, such as "0", gets the offline label and background.
        if (data.realLocationDTO == null || !"1".equals(data.realLocationDTO.getVehStatus())) {
            holder.tvCarState.setText("离线");
            holder.tvCarState.setBackgroundResource(R.drawable.bg_car_state_offline);
        } else {
            holder.tvCarState.setText("在线");
            holder.tvCarState.setBackgroundResource(R.drawable.bg_car_state_running);
        }

        UserDriverInfo userDriver = data.userDriver;
        if (userDriver != null) {
            holder.tvDriverName.setText(userDriver.getUserName());
        } else {
            // A fixed placeholder text is shown when no driver is assigned.
            holder.tvDriverName.setText("暂无司机");
        }

        if (data.realLocationDTO != null && data.realLocationDTO.getMileage() != null) {
            // The mileage is shown with a km suffix; for example, 1234 becomes "1234km".
            holder.tvMileage.setText(data.realLocationDTO.getMileage() + "km");
        } else {
            holder.tvMileage.setText("");
        }

        // This runs for both licence types, so an electric vehicle with a current-oil value still
        // has tvOilmass filled, even though its row is hidden.
        if (data.vehicleMaster.getVehicleCurrentOil() != null) {
            holder.tvOilmass.setText(data.vehicleMaster.getVehicleCurrentOil());
        } else {
            holder.tvOilmass.setText("");
        }

        if (data.realLocationDTO != null) {
            holder.tvCarAddress.setText(data.realLocationDTO.getCurrentAddress());
        } else {
            holder.tvCarAddress.setText("");
        }


        // All four listeners are reset on each bind, so a recycled holder reports the entry it now
        // shows.
        holder.tvShowTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onShowTrackClick(data, position);
            }
        });

        holder.tvAllocationDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onAllocationDriverClick(data, position);
            }
        });

        // itemView covers the whole row. The child buttons with their own listeners take their
        // taps instead of passing them to the row.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onItemClick(data, position);
            }
        });

        holder.imgMore.setOnClickListener(view -> {
            if (mListener != null) {
                mListener.onMoreClick(data, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * Callbacks for the row's four tap targets. Each is given the entry and its bind-time
     * position.
     */
    public interface Listener {
        void onItemClick(RealVehicleInfo data, int position);

        void onMoreClick(RealVehicleInfo data, int position);

        void onShowTrackClick(RealVehicleInfo data, int position);

        void onAllocationDriverClick(RealVehicleInfo data, int position);
    }
}
