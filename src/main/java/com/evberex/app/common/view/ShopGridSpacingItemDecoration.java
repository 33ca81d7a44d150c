/*
 * Sets each grid cell's insets from its span index and size so that gaps between columns come out
 * equal, optionally with outer edges, and every cell gets the gap beneath it.
 */
package com.evberex.app.common.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal gaps between the cells of a GridLayoutManager whose items may span several columns.
 */
public class ShopGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;
    private final boolean mSkipFullSpan;

    /**
     * @param includeEdge  also leave the gap along the outer edges
     * @param skipFullSpan items filling a whole row (banner, section titles) get no gap
     */
    public ShopGridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge, boolean skipFullSpan) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
        mSkipFullSpan = skipFullSpan;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = lp.getSpanIndex();
        int spanSize = lp.getSpanSize();
        // Full-row items get no inset at all, bottom included.
        if (mSkipFullSpan && spanSize == mSpanCount) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mIncludeEdge) {
            // With spanCount 3 and spacing 30, single cells get left/right 30/10, 20/20 and 10/30,
            // so inner gaps are 30 and outer edges 30; integer division rounds down.
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + spanSize) * mSpacing / mSpanCount;
            int position = parent.getChildAdapterPosition(view);
            GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
            // Only the first row gets a top gap; NO_POSITION, as during removal, skips it.
            if (position != RecyclerView.NO_POSITION && manager.getSpanSizeLookup().getSpanGroupIndex(position, mSpanCount) == 0) {
                outRect.top = mSpacing;
            }
        } else {
            // Without edges the same grid gives 0/20, 10/10 and 20/0, keeping 30 between columns
            // and none outside.
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + spanSize) * mSpacing / mSpanCount;
        }
        outRect.bottom = mSpacing;
    }
}
