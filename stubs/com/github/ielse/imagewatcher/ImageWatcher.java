// Stand-in for ImageWatcher: the app uses only its picture-loading callback.
package com.github.ielse.imagewatcher;

import android.graphics.drawable.Drawable;

public class ImageWatcher {
    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }
}
