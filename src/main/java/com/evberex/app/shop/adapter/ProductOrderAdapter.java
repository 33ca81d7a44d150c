/*
 * onBindViewHolder reads one ProductOrderInfo per row, taking text from its master record and from
 * the first entry of its item list. Every field with no source is blanked, so a recycled row never
 * keeps old values. Prices pass through formatPrice to drop trailing zeros. Clicks go, with the
 * bound object and its position, to an optional listener.
 */
package com.evberex.app.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evberex.app.R;
import com.evberex.app.shop.bean.ProductOrderInfo;
import com.evberex.app.shop.bean.ProductOrderItemInfo;
import com.evberex.app.shop.bean.ProductOrderMasterInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * Lists product orders: number, status and time from the master record, and the first item's
 * picture, name and price. The list is held by reference.
 */
public class ProductOrderAdapter extends RecyclerView.Adapter<ProductOrderAdapter.ViewHolder> {

    private List<ProductOrderInfo> mDataList;
    Context mContext;
    /**
     * May be null; the click handler checks it before calling.
     */
    Listener mListener;

    public ProductOrderAdapter(Context context, List<ProductOrderInfo> dataList, Listener listener) {
        this.mContext = context;
        this.mDataList = dataList;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the row picks up the list's theme.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductOrderInfo bean = mDataList.get(position);
        ProductOrderMasterInfo master = bean.productOrderMaster;
        // Each master field is checked separately, so an order without a master record shows empty
        // text instead of throwing.
        holder.tvOrderNumber.setText(master == null ? "" : "订单号：" + master.getOrderNumber());
        holder.tvOrderStatus.setText(master == null ? "" : master.getOrderStatusMessage());
        holder.tvCreateTime.setText(master == null ? "" : master.getCreateTime());

        // Only the first item is shown: an order with three items shows the first one's name,
        // price and picture. A null or empty item list blanks all of these.
        ProductOrderItemInfo item = bean.productOrderItemList == null || bean.productOrderItemList.isEmpty()
                ? null : bean.productOrderItemList.get(0);
        holder.tvProductName.setText(item == null ? "" : item.getProductName());
        holder.tvPrice.setText(item == null ? "" : formatPrice(item.getItemPrice()));
        holder.tvUnit.setText(item == null ? "" : item.getProductDisplayPriceUnit());
        // Loading even when there is no item replaces any pending Glide request on this recycled
        // ImageView.
        Glide.with(mContext).load(item == null ? null : item.getProductImg()).into(holder.imgProduct);

        // The bean and position are captured at bind time, so the adapter must be notified of list
        // changes for them to stay current.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(bean, position);
            }
        });
    }

    // Gson reads a JSON number into the Object price as a Double: show 99.0 as "99".
    private static String formatPrice(Object price) {
        if (price instanceof Number) {
            // Goes through toString and BigDecimal: 99.0 becomes 99, and 12.50 becomes 12.5.
            // toPlainString keeps 100.0 as "100", where stripTrailingZeros alone would print 1E+2.
            return new BigDecimal(price.toString()).stripTrailingZeros().toPlainString();
        }
        // Strings and other non-numbers are shown as they are, and null shows as empty.
        return price == null ? "" : price.toString();
    }

    @Override
    public int getItemCount() {
        // Reads the caller's list at call time, so the caller must notify after changing it.
        return mDataList.size();
    }

    /**
     * Finds each view once per inflated row; all of these ids must exist in item_product_order.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNumber;
        TextView tvOrderStatus;
        ImageView imgProduct;
        TextView tvProductName;
        TextView tvPrice;
        TextView tvUnit;
        TextView tvCreateTime;

        ViewHolder(View itemView) {
            super(itemView);
            tvOrderNumber = itemView.findViewById(R.id.tv_order_number);
            tvOrderStatus = itemView.findViewById(R.id.tv_order_status_msg);
            imgProduct = itemView.findViewById(R.id.img_product);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvUnit = itemView.findViewById(R.id.tv_unit);
            tvCreateTime = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface Listener {
        void onItemClick(ProductOrderInfo data, int position);
    }
}
