/*
 * Shows a swipeable, zoomable preview of picked images, one PhotoView page per ImageItem, with
 * each image loaded by Glide from the item's path. ViewPager asks for pages through
 * instantiateItem and releases them through destroyItem. The PhotoView itself serves as the page
 * key, which isViewFromObject checks by identity.
 */
package com.evberex.app.social.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class ImagesLookPagerAdapter extends PagerAdapter {

    private Context context;

    private List<ImageItem> mList;
    private boolean isFull = false;
    private int positions;

    public ImagesLookPagerAdapter(Context context, List<ImageItem> list, int positions) {
        this.context = context;
        this.mList = list;
        this.positions = positions;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // When the position is outside the list or the item is null, no page is built and nothing
        // is added to the container. The null key that comes back is later passed to destroyItem,
        // which skips it.
        if (mList == null || position >= mList.size()) {
            return null;
        }
        final ImageItem imageItem = mList.get(position);
        if (imageItem == null) {
            return null;
        }
        PhotoView imageView = new PhotoView(context);

        String url = imageItem.path;

        Glide.with(context)
                .load(url)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFull) {
                    isFull = true;
                } else {
                    isFull = false;
                }
            }
        });
        // The same PhotoView instance is added to the container and returned, so the view is its
        // own key.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null) {
            // Removes only the child that is the very instance used as the key and stops at the
            // first match. A key that is not found leaves the container unchanged.
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View view = container.getChildAt(i);
                if (view == object) {
                    container.removeView(view);
                    break;
                }
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
