// Stand-in for SmartRefreshLayout's MaterialHeader: a round spinner shown at the top while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Unlike the library's MaterialHeader, whose circle follows the pull and animates through the
 * refresh callbacks, this stub shows only a white circle with a spinner that turns all the time,
 * centred in the view.
 */
public class MaterialHeader extends FrameLayout implements RefreshHeader {
    private final ProgressBar mProgress;
    private final GradientDrawable mCircle = new GradientDrawable();

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        mCircle.setShape(GradientDrawable.OVAL);
        mCircle.setColor(Color.WHITE);
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        mProgress.setBackground(mCircle);
        mProgress.setPadding(size / 6, size / 6, size / 6, size / 6);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            mProgress.setIndeterminateTintList(ColorStateList.valueOf(colors[0]));
        }
        if (colors.length > 1) {
            mCircle.setColor(colors[1]);
        }
    }
}
