/*
 * Shows the ImageItem list from the intent in a ViewPager, opening at the given page, and keeps
 * one text line in step with the shown page. Each shown page starts a separate Glide bitmap load
 * of its path into a GlideSimpleTarget given this activity as its callback; onLoadStarted,
 * onLoadFailed and onResourceReady then rewrite the line as the index text plus a loading or
 * failure note.
 */
package com.evberex.app.social.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.evberex.app.R;
import com.evberex.app.base.utils.GlideSimpleTarget;
import com.evberex.app.social.adapter.ImagesLookPagerAdapter;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.List;

/**
 * Full-screen, zoomable pictures of the "urilist" extra (List of ImageItem), opened at "position".
 * The line under the pictures shows "n/total" and whether the shown picture is still loading or
 * failed to load.
 */
public class ImageWatchActivity extends AppCompatActivity implements ImageWatcher.LoadCallback {

    private List<ImageItem> mImageList;
    private TextView tvIndex;
    private GlideSimpleTarget mTarget;
    /**
     * The "n/total" text of the shown page; each callback builds on it, so notes never stack.
     */
    private String mIndexText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_watch);
        // Unchecked cast; the extra must be a List of ImageItem.
        mImageList = (List<ImageItem>) getIntent().getSerializableExtra("urilist");
        int position = getIntent().getIntExtra("position", 0);
        tvIndex = findViewById(R.id.tv_index);

        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new ImagesLookPagerAdapter(this, mImageList, position));
        // The page listener is added only after this, so the start page is watched by the explicit
        // call below rather than by onPageSelected.
        viewPager.setCurrentItem(position);
        watchLoading(position);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                watchLoading(position);
            }
        });
    }

    /**
     * Follows the loading of the picture at position; the previous picture's report is dropped.
     */
    private void watchLoading(int position) {
        if (mTarget != null) {
            // Clearing the old target cancels its load, so a late report from the previous page
            // cannot overwrite the current page's text.
            Glide.with(this).clear(mTarget);
        }
        // For example, the third of five pictures has position 2 and gives "3/5".
        mIndexText = (position + 1) + "/" + mImageList.size();
        tvIndex.setText(mIndexText);
        mTarget = Glide.with(this).asBitmap().load(mImageList.get(position).path).into(new GlideSimpleTarget(this));
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        tvIndex.setText(mIndexText + "  加载中…");
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        tvIndex.setText(mIndexText + "  加载失败");
    }

    @Override
    public void onResourceReady(Drawable resource) {
        tvIndex.setText(mIndexText);
    }
}
