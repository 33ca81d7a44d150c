/*
 * The banner widget uses one holder per page: createView makes a centre-cropped ImageView, and
 * UpdateUI loads the ad's custom cover into it with Glide.
 */
package com.evberex.app.shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.evberex.app.shop.bean.BannerInfo;

/**
 * Banner page of an ad: the ad's cover picture.
 */
public class BannerHolderView implements Holder<BannerInfo> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // createView must run before UpdateUI, which loads into this field.
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerInfo data) {
        // A null BannerInfo or a null adInfo becomes a null model for Glide instead of a
        // NullPointerException.
        Glide.with(context).load(data == null || data.adInfo == null ? null : data.adInfo.getCustomCover()).into(imageView);
    }
}
