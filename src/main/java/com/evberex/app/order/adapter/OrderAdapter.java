/*
 * Shows a list of orders in a RecyclerView, one row per OrderInfo, inflating the row layout and
 * having the ViewHolder pick up its views through ButterKnife. On each bind, the adapter fills the
 * order's text fields and first resets the optional sections to hidden. It then shows the driver
 * and car sections when that data is present and sets the state color, icon and visible actions
 * from the order status. Row clicks on cancel and on "view assigned driver" go to a Listener
 * supplied by the caller, along with the bound order and its position.
 */
package com.evberex.app.order.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.evberex.app.common.bean.OrderMasterInfo;
import com.evberex.app.common.bean.UserDriverInfo;
import com.evberex.app.common.utils.GlideUtils;
import com.evberex.app.order.bean.OrderInfo;

import java.io.Serializable;
import java.util.List;

/**
 * The adapter keeps the caller's list reference as it is, so the caller must notify the adapter
 * after changing that list.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> implements Serializable {
    private List<OrderInfo> mDataList;
    Context mContext;
    Listener mListener;

    /**
     * Callbacks get the OrderInfo and position captured when the row was last bound. No code shown
     * here calls onItemClick.
     */
    public interface Listener {
        /**
         * 点击查看指派司机
         */
        public void onOrderDriver(OrderInfo data, int position);

        /**
         * 取消订单
         */
        public void onOrderCancel(OrderInfo data, int position);
        /***
         * 点击整个item
         */
        public void onItemClick(OrderInfo data, int position);
    }

    /**
     * listener may be null, and every click handler checks for this before calling it.
     */
    public OrderAdapter(Context context, List<OrderInfo> list, Listener listener) {
        mContext = context;
        mDataList=list;
        mListener=listener;
    }

    @Override
    public OrderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself, while the
        // parent still supplies its layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new OrderAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OrderAdapter.ViewHolder holder, final int position) {
        // If no list was given, nothing is bound and the row keeps whatever it showed before.
        if(mDataList==null || mDataList.size()<0){
            return;
        }

        // The fields orderMashter and userDriver are read directly. orderMaster is dereferenced
        // without a check, so every order must carry one.
        final OrderInfo data = mDataList.get(position);
        final OrderMasterInfo orderMaster = data.orderMashter;
        final UserDriverInfo userDriver = data.userDriver;
        holder.tvOrderNumber.setText(orderMaster.getOrderNumber());
        holder.tvStartAddr.setText(orderMaster.getOrderStartAddress());
        holder.tvEndAddr.setText(orderMaster.getOrderEndAddress());
        holder.tvProductName.setText(orderMaster.getOrderGoodsType());
        holder.tvQty.setText(orderMaster.getOrderGoodsNumber());
        holder.tvDriverTime.setText(orderMaster.getOrderDeliveryTime());
        holder.tvDesc.setText(orderMaster.getOrderDesc());
        /**
         * 状态：0未完成（指派前），1已完成（指派后，开始行驶前），2正在行程中，3完成送达（行驶后），4取消（指派前已取消），5取消（指派后，开始行驶前），
         */
        holder.tvState.setText(data.getStateFormat());
        // This initial icon is replaced by every branch that sets an icon below. Cases 4 and 5 set
        // no icon.
        Drawable drawable;
        drawable  = mContext.getResources().getDrawable(R.mipmap.orders_icon_list_waiting);

        // Holders are reused for other orders, so the optional sections are hidden before the
        // status switch decides which ones to show. Otherwise a row reused from a cancelled order
        // could keep its status message.
        holder.tvOrderStatusMsg.setVisibility(View.GONE);
        holder.llCar.setVisibility(View.GONE);
        holder.llDriver.setVisibility(View.GONE);
        holder.llOpera.setVisibility(View.GONE);
        holder.tvCancel.setVisibility(View.GONE);

        // This replaces any listener from an earlier bind, so cancel always reports the order
        // currently shown in the row.
        holder.tvCancel.setOnClickListener(view -> {
            if (mListener!=null){
                mListener.onOrderCancel(data,position);
            }
        });

        //根据分配的司机，显示
        if(data.userDriver!=null){
            holder.llDriver.setVisibility(View.VISIBLE);
        }else{
            holder.llDriver.setVisibility(View.GONE);
        }
        // The car block appears only when a vehicle is attached. The license type picks the plate
        // style: type 0 gets the fuel background with blue text, and any other value gets the
        // electric background with green text.
        if (data.vehicleMaster!=null){
            holder.llCar.setVisibility(View.VISIBLE);
            holder.tvCarModel.setText(data.vehicleMaster.getVehicleBrandModel());
            if (data.vehicleMaster.getVehicleLicenseType() == 0){
                holder.tvCarCode.setBackgroundResource(R.mipmap.mycar_btn_fuel);
                holder.tvCarCode.setTextColor(0xff3c80f7);
            }else {
                holder.tvCarCode.setBackgroundResource(R.mipmap.mycar_btn_electric);
                holder.tvCarCode.setTextColor(0xff2ed573);
            }
            // The plate text joins region, code head, a hyphen and the code. For example, region
            // "A", head "B" and code "123" give "AB-123".
            holder.tvCarCode.setText(data.vehicleMaster.getVehicleLicenseRegion()+data.vehicleMaster.getVehicleLicenseCodeHead()+"-"+data.vehicleMaster.getVehicleLicenseCode());
        }else {
            holder.llCar.setVisibility(View.GONE);
        }

        // tvOrderDriver, tvDriverName and imgProfile are not part of the reset above. Each case
        // sets them itself, so a status with no case leaves them as the previous bind set them.
        switch (orderMaster.getOrderStatus()){
            // Before a driver is assigned, the row shows red state text and the waiting icon. It
            // shows the link to view the assigned driver but no driver name or picture, and it
            // shows the action row with cancel.
            case OrderInfo.ORDER_STATUS_UNDELIVERY://未完成  显示查看指派司机
                holder.tvState.setTextColor(0xffff4757);
                drawable  = mContext.getResources().getDrawable(R.mipmap.orders_icon_list_waiting);
                // setCompoundDrawables draws using the bounds already on the drawable, unlike
                // setCompoundDrawablesWithIntrinsicBounds, so the intrinsic size is copied into
                // the bounds first.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());//必须设置图片大小，否则不显示
                holder.tvState.setCompoundDrawables(drawable, null, null, null);

                holder.tvOrderDriver.setVisibility(View.VISIBLE);
                holder.tvDriverName.setVisibility(View.GONE);
                holder.imgProfile.setVisibility(View.GONE);
                holder.llOpera.setVisibility(View.VISIBLE);
                holder.tvCancel.setVisibility(View.VISIBLE);
                break;
            // Once a driver is assigned but before driving starts, the row shows orange text, the
            // driver's name and picture, and cancel is still offered.
            case OrderInfo.ORDER_STATUS_ORDERED://已完成（指派后，开始行驶前）
                holder.tvState.setTextColor(0xffffa502);
                drawable  = mContext.getResources().getDrawable(R.mipmap.orders_icon_list_ordered);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());//必须设置图片大小，否则不显示
                holder.tvState.setCompoundDrawables(drawable, null, null, null);

                holder.tvOrderDriver.setVisibility(View.GONE);
                holder.tvDriverName.setVisibility(View.VISIBLE);
                holder.imgProfile.setVisibility(View.VISIBLE);
                // With no driver attached, the name is blanked and no image load is started.
                // Otherwise the head image URL goes to GlideUtils.loadRound along with a default
                // profile resource.
                if(userDriver!=null){
                    GlideUtils.loadRound(mContext, userDriver.getUserHeadimg(), holder.imgProfile, R.mipmap.notification_img_profile_default);
                    holder.tvDriverName.setText(userDriver.getUserName());
                }else {
                    holder.tvDriverName.setText("");
                }
                holder.llOpera.setVisibility(View.VISIBLE);
                holder.tvCancel.setVisibility(View.VISIBLE);
                break;
            // While the trip is in progress, the row shows green text and the driver. The action
            // row stays hidden from the reset, so cancel cannot be reached.
            case OrderInfo.ORDER_STATUS_DELIVERYING://正在行程中
                holder.tvState.setTextColor(0xff2ed573);
                drawable  = mContext.getResources().getDrawable(R.mipmap.orders_icon_list_ongoing);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());//必须设置图片大小，否则不显示
                holder.tvState.setCompoundDrawables(drawable, null, null, null);

                holder.tvOrderDriver.setVisibility(View.GONE);
                holder.tvDriverName.setVisibility(View.VISIBLE);
                holder.imgProfile.setVisibility(View.VISIBLE);
                if(userDriver!=null){
                    GlideUtils.loadRound(mContext, userDriver.getUserHeadimg(), holder.imgProfile, R.mipmap.notification_img_profile_default);
                    holder.tvDriverName.setText(userDriver.getUserName());
                }else{
                    holder.tvDriverName.setText("");
                }
                break;
            // After delivery, the row shows grey text with the done icon. It shows the driver and
            // offers no actions.
            case OrderInfo.ORDER_STATUS_DONE://完成送达（行驶后）
                holder.tvState.setTextColor(0xff999999);
                drawable  = mContext.getResources().getDrawable(R.mipmap.orders_icon_list_done);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());//必须设置图片大小，否则不显示
                holder.tvState.setCompoundDrawables(drawable, null, null, null);

                holder.tvOrderDriver.setVisibility(View.GONE);
                holder.tvDriverName.setVisibility(View.VISIBLE);
                holder.imgProfile.setVisibility(View.VISIBLE);
                if(userDriver!=null){
                    GlideUtils.loadRound(mContext, userDriver.getUserHeadimg(), holder.imgProfile, R.mipmap.notification_img_profile_default);
                    holder.tvDriverName.setText(userDriver.getUserName());
                }else{
                    holder.tvDriverName.setText("");
                }
                break;
            case OrderInfo.ORDER_STATUS_CANCEL://取消（指派前已取消）
            // Statuses 4 and 5 share one branch: the server's status message is shown and the
            // action row stays hidden. The driver name and picture are shown, as in statuses 1 to 3.
            case OrderInfo.ORDER_STATUS_CLOSE://取消（指派后）
                holder.tvOrderStatusMsg.setVisibility(View.VISIBLE);
                holder.tvOrderStatusMsg.setText(data.orderMashter.getOrderStatusMessage());
                holder.tvOrderDriver.setVisibility(View.GONE);
                holder.tvDriverName.setVisibility(View.VISIBLE);
                holder.imgProfile.setVisibility(View.VISIBLE);
                if (userDriver!=null){
                    GlideUtils.loadRound(mContext, userDriver.getUserHeadimg(), holder.imgProfile, R.mipmap.notification_img_profile_default);
                    holder.tvDriverName.setText(userDriver.getUserName());
                }else {
                    holder.tvDriverName.setText("");
                }

                break;
        }

        //点击查看指派司机
        holder.tvOrderDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.onOrderDriver(data,position);
                }
            }
        });
    }


    /**
     * This reads mDataList without a null check, unlike onBindViewHolder.
     */
    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * The fields are package-private, so OrderAdapter$ViewHolder_ViewBinding in the same package
     * can assign and clear them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_start_addr)
        TextView tvStartAddr;
        @BindView(R.id.tv_end_addr)
        TextView tvEndAddr;
        @BindView(R.id.tv_product_name)
        TextView tvProductName;
        @BindView(R.id.tv_qty)
        TextView tvQty;
        @BindView(R.id.tv_driver_time)
        TextView tvDriverTime;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_order_driver)
        TextView tvOrderDriver;
        @BindView(R.id.img_profile)
        ImageView imgProfile;
        @BindView(R.id.tv_driver_name)
        TextView tvDriverName;
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_order_status_msg)
        TextView tvOrderStatusMsg;

        @BindView(R.id.ll_car)
        LinearLayout llCar;
        @BindView(R.id.ll_driver)
        LinearLayout llDriver;
        @BindView(R.id.ll_opera)
        LinearLayout llOpera;

        @BindView(R.id.tv_car_model)
        TextView tvCarModel;
        @BindView(R.id.tv_car_code)
        TextView tvCarCode;

        @BindView(R.id.tv_cancel)
        TextView tvCancel;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the matching _ViewBinding class, which fills every @BindView
            // field from the row view. The Unbinder it returns is not kept.
            ButterKnife.bind(this,view);
        }
    }


}
