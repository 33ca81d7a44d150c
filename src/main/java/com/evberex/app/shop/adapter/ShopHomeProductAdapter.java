/*
 * Rows are typed by the runtime class of each entry: ProductItemInfo gives a product cell,
 * ProductCategoryInfo gives a header, and anything else gives the banner row. onCreateViewHolder
 * picks a layout from that type, and onBindViewHolder casts the entry back according to the holder
 * class, so the two must stay in step. When bound with a non-empty list, the banner row starts
 * turning pages; otherwise it hides itself. Only product cells report clicks, through a listener
 * that can be set after construction.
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.evberex.app.R;
import com.evberex.app.shop.bean.BannerInfo;
import com.evberex.app.shop.bean.ProductCategoryInfo;
import com.evberex.app.shop.bean.ProductItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shop home list: the ad banner row (a List of BannerInfo), category headers and product cells.
 * The list is held by reference; the caller changes it and notifies.
 */
public class ShopHomeProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values only tell the three layouts apart.
     */
    private static final int TYPE_AD = -1;
    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_PRODUCT = 1;

    private Context mContext;
    /**
     * Mixed-type rows, shown in list order.
     */
    private ArrayList<Object> mDataList;
    private OnItemClickListener mListener;

    public ShopHomeProductAdapter(Context context, ArrayList<Object> dataList) {
        this.mContext = context;
        this.mDataList = dataList;
    }

    /**
     * May be called at any time or never; clicks check for null.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mDataList.get(position);
        if (item instanceof ProductItemInfo) {
            return TYPE_PRODUCT;
        }
        if (item instanceof ProductCategoryInfo) {
            return TYPE_CATEGORY;
        }
        // The ad list, or a null entry (ad or category the server left out): a row with nothing to show.
        return TYPE_AD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_PRODUCT) {
            return new ProductHolder(inflater.inflate(R.layout.item_shop_product, parent, false));
        }
        if (viewType == TYPE_CATEGORY) {
            return new CategoryHolder(inflater.inflate(R.layout.item_shop_category, parent, false));
        }
        // TYPE_AD and any other type fall through to the banner layout.
        return new AdHolder(inflater.inflate(R.layout.item_shop_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = mDataList.get(position);
        if (holder instanceof ProductHolder) {
            // The cast holds because this holder's type was chosen from the same entry's class.
            ProductItemInfo product = (ProductItemInfo) item;
            ProductHolder productHolder = (ProductHolder) holder;
            Glide.with(mContext).load(product.getProductCover()).into(productHolder.imgProduct);
            productHolder.tvProductName.setText(product.getProductName());
            productHolder.tvPrice.setText(product.getProductDisplayPrice());
            productHolder.tvUnit.setText(product.getProductDisplayPriceUnit());
            // The listener is read at click time, so setting it after binding still takes effect.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    // The position is the one captured at bind time; the adapter must be notified
                    // after list changes.
                    mListener.onProductClick(product, position);
                }
            });
        } else if (holder instanceof CategoryHolder) {
            ((CategoryHolder) holder).tvCategoryName.setText(((ProductCategoryInfo) item).getCategoryName());
        } else {
            // A non-List entry, such as null, reaches bindBanner as null and hides the banner. The
            // cast is unchecked, so the list's elements must be BannerInfo.
            bindBanner(((AdHolder) holder).convenientBanner, item instanceof List ? (List<BannerInfo>) item : null);
        }
    }

    private void bindBanner(ConvenientBanner banner, List<BannerInfo> banners) {
        // A missing or empty ad list collapses the row with GONE instead of showing an empty
        // banner.
        if (banners == null || banners.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        // Visibility is restored on each bind, because a recycled banner row may have been hidden
        // before.
        banner.setVisibility(View.VISIBLE);
        // Pages are set again on every bind of the row, and each page gets a new BannerHolderView.
        banner.setPages(new CBViewHolderCreator<BannerHolderView>() {
            @Override
            public BannerHolderView createHolder() {
                return new BannerHolderView();
            }
        }, banners)
                .setPageIndicator(new int[]{R.drawable.point_blue1, R.drawable.point_blue0})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // Pages turn every 4000 ms, that is every 4 seconds.
        banner.startTurning(4000);
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including null ones, and each of those becomes a banner row that
        // hides itself.
        return mDataList.size();
    }

    /**
     * Banner row holder; the layout item_shop_banner must contain the convenientBanner id.
     */
    static class AdHolder extends RecyclerView.ViewHolder {
        ConvenientBanner convenientBanner;

        AdHolder(View itemView) {
            super(itemView);
            convenientBanner = itemView.findViewById(R.id.convenientBanner);
        }
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;

        CategoryHolder(View itemView) {
            super(itemView);
            tvCategoryName = itemView.findViewById(R.id.tv_category_name);
        }
    }

    static class ProductHolder extends RecyclerView.ViewHolder {
        ImageView imgProduct;
        TextView tvProductName;
        TextView tvPrice;
        TextView tvUnit;

        ProductHolder(View itemView) {
            super(itemView);
            imgProduct = itemView.findViewById(R.id.img_product);
            tvProductName = itemView.findViewById(R.id.tv_product_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvUnit = itemView.findViewById(R.id.tv_unit);
        }
    }

    /**
     * Called for product cells only, with the ProductItemInfo.
     */
    public interface OnItemClickListener {
        /**
         * position is the adapter position captured when the cell was bound.
         */
        void onProductClick(Object data, int position);
    }
}
