/*
 * Adapts a Glide bitmap load to ImageWatcher's LoadCallback. Start and failure events are
 * forwarded with their drawables as given, and a ready Bitmap is wrapped in a BitmapDrawable
 * before it is passed on.
 */
package com.evberex.app.base.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.ielse.imagewatcher.ImageWatcher;

/**
 * 对于setImageDrawable需要的是Drawable
 * 对于setImageBitmap需要的是Bitmap
 * 此类继承SimpleTarget 结果回调可以拿到Bitmap
 */
public class GlideSimpleTarget extends SimpleTarget<Bitmap> {
    /**
     * May be null, and then every override does nothing.
     */
    private ImageWatcher.LoadCallback mLoadCallback;

    public GlideSimpleTarget(ImageWatcher.LoadCallback loadCallback) {
        mLoadCallback = loadCallback;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        if (mLoadCallback != null) {
            mLoadCallback.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (mLoadCallback != null) {
            mLoadCallback.onLoadFailed(errorDrawable);
        }
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        if (mLoadCallback != null) {
            // Wraps the bitmap so that the callback receives a Drawable; the transition argument
            // is ignored.
            mLoadCallback.onResourceReady(new BitmapDrawable(resource));
        }
    }
}
