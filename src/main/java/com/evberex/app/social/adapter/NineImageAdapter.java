/*
 * Feeds NineGridView one center-cropped ImageView per picture URL, loading each through Glide with
 * request and transition options supplied by the caller. The grid asks getCount for the number of
 * cells and then getView for each cell, handing back an earlier view when it has one.
 */
package com.evberex.app.social.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.evberex.app.common.view.NineGridView;

import java.util.List;

/**
 * Supplies NineGridView with one ImageView per picture URL.
 */
public class NineImageAdapter implements NineGridView.NineGridAdapter {

    private Context mContext;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private List<String> mImageUrls;

    public NineImageAdapter(Context context, RequestOptions requestOptions,
                            DrawableTransitionOptions drawableTransitionOptions, List<String> imageUrls) {
        this.mContext = context;
        this.mRequestOptions = requestOptions;
        this.mDrawableTransitionOptions = drawableTransitionOptions;
        this.mImageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells.
        return mImageUrls == null ? 0 : mImageUrls.size();
    }

    @Override
    public String getItem(int position) {
        // No bounds check here; position must be below getCount.
        return mImageUrls.get(position);
    }

    /**
     * Reuses recycled when it is an ImageView (may be null), else makes a new one.
     */
    @Override
    public View getView(int position, View recycled) {
        ImageView imageView;
        // A reused ImageView keeps the CENTER_CROP it got when created, so only new views need it
        // set.
        if (recycled instanceof ImageView) {
            imageView = (ImageView) recycled;
        } else {
            imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Glide replaces any load already tied to the view, so a reused cell shows its new
        // picture, not the old one.
        Glide.with(mContext)
                .load(getItem(position))
                .apply(mRequestOptions)
                .transition(mDrawableTransitionOptions)
                .into(imageView);
        return imageView;
    }
}
