/*
 * Static helpers that load an image URL into an ImageView with Glide, differing only in the
 * transformation and placeholder applied. Each call starts a fresh request tied to the given
 * Context.
 */
package com.evberex.app.common.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    /**
     * Avatar: cropped to a circle, the placeholder shows while loading and on failure.
     */
    public static void loadRoundImg(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Gives the same result as loadRoundImg; it only forwards the arguments.
     */
    public static void loadRound(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        loadRoundImg(context, url, imageView, placeholder);
    }

    /**
     * Thumbnail: centre-cropped with 4dp rounded corners.
     */
    public static void loadRadiusImg(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        // Order matters: CenterCrop fills the view first, then RoundedCorners rounds the cropped
        // bitmap; at density 3 the 4dp radius is 12px.
        Glide.with(context).load(url)
                .apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Utils.dp2px(context, 4)))
                        .placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * No transformation, placeholder or error drawable is set, so the image is shown as Glide
     * decodes it.
     */
    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
