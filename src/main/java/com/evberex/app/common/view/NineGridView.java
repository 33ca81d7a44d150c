/*
 * Lays out picture cells supplied by an adapter: setAdapter recycles the old cells into a pool,
 * asks the adapter for up to nine new ones and attaches click forwarding; onMeasure then sizes
 * them and onLayout places them row by row.
 */
package com.evberex.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evberex.app.common.SimpleWeakObjectPool;

/**
 * Up to nine pictures in a three-column grid of square cells; a single picture gets the size
 * set by setSingleImageSize. The adapter makes the cell views, reusing a pooled one when given.
 */
public class NineGridView extends ViewGroup {

    public interface NineGridAdapter {
        int getCount();

        String getItem(int position);

        /**
         * recycled is a cell view of an earlier adapter (or null) that may be reused.
         */
        View getView(int position, View recycled);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, String url);
    }

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final SimpleWeakObjectPool<View> mViewPool = new SimpleWeakObjectPool<>(MAX_COUNT);
    private final int mSpacing;
    private int mSingleWidth;
    private int mSingleHeight;
    private OnImageClickListener mOnImageClickListener;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Gap between cells, 4dp truncated to pixels, e.g. 12px at density 3.
        mSpacing = (int) (4 * getResources().getDisplayMetrics().density);
    }

    /**
     * Size in dp of the picture when there is only one.
     */
    public void setSingleImageSize(int width, int height) {
        float density = getResources().getDisplayMetrics().density;
        // Stored in pixels and used only when there is exactly one cell; the default of 0 makes a
        // single picture fall back to grid cell size.
        mSingleWidth = (int) (width * density);
        mSingleHeight = (int) (height * density);
        requestLayout();
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mOnImageClickListener = listener;
    }

    /**
     * Replaces all cells with the adapter's; the old cell views go to the pool for reuse.
     */
    public void setAdapter(NineGridAdapter adapter) {
        for (int i = 0; i < getChildCount(); i++) {
            mViewPool.put(getChildAt(i));
        }
        removeAllViews();
        // Items past nine are ignored, e.g. 12 items give 9 cells.
        int count = Math.min(adapter.getCount(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            // The pool may hand back null; the adapter then makes a new view.
            View child = adapter.getView(i, mViewPool.get());
            // The position is captured per cell, and the item is fetched from the adapter at click
            // time.
            final int position = i;
            child.setOnClickListener(v -> {
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onImageClick(position, adapter.getItem(position));
                }
            });
            addView(child);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count == 1 && mSingleWidth > 0) {
            // Width is clamped to the space available but height stays mSingleHeight, so the
            // picture's shape changes when the clamp applies.
            measureCell(getChildAt(0), Math.min(mSingleWidth, width), mSingleHeight);
            height = mSingleHeight;
        } else if (count > 0) {
            // Three columns share the width less two gaps, e.g. width 1080 and spacing 12 give
            // cells of 352.
            int cell = (width - mSpacing * (COLUMNS - 1)) / COLUMNS;
            for (int i = 0; i < count; i++) {
                measureCell(getChildAt(i), cell, cell);
            }
            // Rows round up: 5 cells give 2 rows and a height of 2 × 352 + 12 = 716; no cells give
            // height 0.
            int rows = (count + COLUMNS - 1) / COLUMNS;
            height = rows * cell + (rows - 1) * mSpacing;
        }
        setMeasuredDimension(width, height);
    }

    private void measureCell(View child, int width, int height) {
        child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each cell is placed by its own measured size, so the single picture sits at the top
            // left and grid cells step by cell plus gap, e.g. cell 4 at column 1, row 1.
            int left = (i % COLUMNS) * (child.getMeasuredWidth() + mSpacing);
            int top = (i / COLUMNS) * (child.getMeasuredHeight() + mSpacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
