/*
 * Works from each row's first-in-group and last-in-group flags. getItemOffsets reserves gaps
 * around the rows and onDraw paints into exactly those gaps, so the two must agree: a 28dp top gap
 * above first rows and a 1px bottom gap below the rows that are not last. Rows are matched to list
 * entries by adapter position, so the list given here must be the one the adapter shows.
 */
package com.evberex.app.manager.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Draws a header with the group name above the first row of each group and a thin line between
 * the rows of one group. The list is read on every pass, so it may be refilled in place.
 */
public class CityItemDecoration extends RecyclerView.ItemDecoration {
    private static final int HEADER_HEIGHT_DP = 28;
    private static final int TEXT_SIZE_SP = 13;
    private static final int PADDING_LEFT_DP = 16;

    private final List<CityInfo> mCityList;
    private final Paint mHeaderPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();

    public CityItemDecoration(List<CityInfo> cityList) {
        mCityList = cityList;
        mHeaderPaint.setColor(0xFFF5F5F5);
        mTextPaint.setColor(0xFF666666);
        mLinePaint.setColor(0xFFECECEC);
    }

    /**
     * Returns null for a view with no adapter position (NO_POSITION, -1, for example while it is
     * being removed) or when the list has shrunk below that position. Both callers skip such
     * views.
     */
    private CityInfo getCityInfo(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || position >= mCityList.size()) {
            return null;
        }
        return mCityList.get(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        CityInfo cityInfo = getCityInfo(view, parent);
        if (cityInfo == null) {
            return;
        }
        float density = parent.getResources().getDisplayMetrics().density;
        // The header height is dp scaled to pixels: at density 3, 28dp becomes 84px.
        outRect.top = cityInfo.isFirstInGroup() ? (int) (HEADER_HEIGHT_DP * density) : 0;
        // This is 1px, not dp, so the separator stays one device pixel at any density and matches
        // the 1px line that onDraw draws.
        outRect.bottom = cityInfo.isLastInGroup() ? 0 : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        float density = parent.getResources().getDisplayMetrics().density;
        int headerHeight = (int) (HEADER_HEIGHT_DP * density);
        // Text size is sp times scaledDensity, so it follows the user's font scale: 13sp at
        // scaledDensity 2 is 26px.
        mTextPaint.setTextSize(TEXT_SIZE_SP * parent.getResources().getDisplayMetrics().scaledDensity);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            CityInfo cityInfo = getCityInfo(child, parent);
            if (cityInfo == null) {
                continue;
            }
            int top = child.getTop();
            if (cityInfo.isFirstInGroup()) {
                // The header fills the gap that getItemOffsets reserved above the child, from top
                // - headerHeight down to top.
                c.drawRect(left, top - headerHeight, right, top, mHeaderPaint);
                // Ascent is negative, so subtracting (ascent+descent)/2 moves the baseline below
                // the header's middle by half the glyph height. Example: header from 116 to 200
                // has its middle at 158; with ascent -20 and descent 6 the baseline is 165.
                float baseline = top - headerHeight / 2f - (fm.ascent + fm.descent) / 2;
                c.drawText(cityInfo.getGroup(), left + PADDING_LEFT_DP * density, baseline, mTextPaint);
            }
            if (!cityInfo.isLastInGroup()) {
                // The separator is inset by the same left padding as the header text and drawn
                // inside the 1px bottom gap.
                c.drawRect(left + PADDING_LEFT_DP * density, child.getBottom(), right, child.getBottom() + 1, mLinePaint);
            }
        }
    }
}
