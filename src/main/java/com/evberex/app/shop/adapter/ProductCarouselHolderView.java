/*
 * Holder for one picture of the product detail carousel: createView makes a centre-cropped
 * ImageView, and UpdateUI fills it with Glide from the item's carousel image.
 */
package com.evberex.app.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.evberex.app.shop.bean.ProductCarouselInfo;

/**
 * Banner page of the product detail carousel: one picture.
 */
public class ProductCarouselHolderView implements Holder<ProductCarouselInfo> {
    /**
     * Set by createView and used by UpdateUI, so the banner must call them in that order on the
     * same holder.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, ProductCarouselInfo data) {
        // A null item loads a null model instead of throwing.
        Glide.with(context).load(data == null ? null : data.getProductCarousel()).into(imageView);
    }
}
