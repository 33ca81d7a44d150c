/*
 * Keeps its own copy of the entries, the touched index (-1 while idle) and two optional listeners.
 * onTouchEvent maps a y coordinate to a cell, stores the touched index and notifies only when the
 * cell changes; onDraw reads the same index to tint the background and colour that entry. With no
 * entries, drawing is skipped and touches are not consumed, so setIndexText must be called before
 * the bar does anything.
 */
package com.evberex.app.manager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical index bar: draws its entries top to bottom in equal cells. Touching or sliding over an
 * entry reports it, together with the cell's centre y (for placing a bubble beside the finger);
 * lifting the finger reports onActionUp.
 */
public class SideBar extends View {
    private static final int TEXT_COLOR = 0xFF666666;
    private static final int TOUCHED_TEXT_COLOR = 0xFF3C80F7;
    private static final int TOUCHED_BACKGROUND = 0x22000000;
    private static final float MAX_TEXT_SIZE_SP = 12;

    private final List<String> mIndexText = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mTouchedIndex = -1;
    private OnTouchingLetterChangedListener mOnTouchingLetterChangedListener;
    private OnTextPositionChangedListener mOnTextPositionChangedListener;

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Copies the entries so later changes to the caller's list do not affect the bar. It also
     * clears the highlight, since the old index may not exist in the new list.
     */
    public void setIndexText(ArrayList<String> indexText) {
        mIndexText.clear();
        mIndexText.addAll(indexText);
        mTouchedIndex = -1;
        invalidate();
    }

    public void setOnTouchLetterChangedListener(OnTouchingLetterChangedListener listener) {
        mOnTouchingLetterChangedListener = listener;
    }

    public void setOnTextPositionChangedListener(OnTextPositionChangedListener listener) {
        mOnTextPositionChangedListener = listener;
    }

    /**
     * Splits the height evenly among the entries. Callers check for an empty list first, because a
     * size of zero would give an infinite or NaN height.
     */
    private float getCellHeight() {
        return (float) getHeight() / mIndexText.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndexText.isEmpty()) {
            return;
        }
        if (mTouchedIndex != -1) {
            // A translucent dark wash covers the whole bar while a finger is down.
            canvas.drawColor(TOUCHED_BACKGROUND);
        }
        float cellHeight = getCellHeight();
        float maxTextSize = MAX_TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity;
        float x = getWidth() / 2f;
        for (int i = 0; i < mIndexText.size(); i++) {
            String text = mIndexText.get(i);
            // Text fills at most 80% of a cell, capped at 12sp. With 27 entries on a 540px bar,
            // each cell is 20px, so text is 16px unless 12sp is smaller. The size is reset for
            // each entry, so a shrink applied to one entry does not carry over to the next.
            mPaint.setTextSize(Math.min(maxTextSize, cellHeight * 0.8f));
            float textWidth = mPaint.measureText(text);
            // An entry wider than the bar is scaled down in proportion: a 60px-wide entry on a
            // 40px bar gets two thirds of its size.
            if (textWidth > getWidth()) {
                mPaint.setTextSize(mPaint.getTextSize() * getWidth() / textWidth);
            }
            mPaint.setColor(i == mTouchedIndex ? TOUCHED_TEXT_COLOR : TEXT_COLOR);
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Centres the glyphs in cell i: the cell's middle, shifted by half of ascent plus
            // descent.
            float baseline = cellHeight * i + cellHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, x, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mIndexText.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Finds the cell from y: y=250 with 20px cells is index 12. The clamp keeps drags
                // above or below the bar on the first or last entry.
                int index = (int) (event.getY() / getCellHeight());
                index = Math.max(0, Math.min(mIndexText.size() - 1, index));
                // Only a change of cell notifies, so sliding within one cell sends no repeated
                // callbacks.
                if (index != mTouchedIndex) {
                    mTouchedIndex = index;
                    String text = mIndexText.get(index);
                    if (mOnTouchingLetterChangedListener != null) {
                        mOnTouchingLetterChangedListener.onTouchingLetterChanged(text);
                    }
                    if (mOnTextPositionChangedListener != null) {
                        // Reports the cell's centre, not the finger's y: index 12 with 20px cells
                        // gives 250.
                        int y = (int) (getCellHeight() * index + getCellHeight() / 2);
                        mOnTextPositionChangedListener.onTextPositionChanged(text, y);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cancel is handled like lifting the finger, so the highlight is cleared either
                // way. Only the position listener is told.
                mTouchedIndex = -1;
                if (mOnTextPositionChangedListener != null) {
                    mOnTextPositionChangedListener.onActionUp();
                }
                invalidate();
                return true;
            default:
                // Other actions are consumed without any effect.
                return true;
        }
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public interface OnTextPositionChangedListener {
        void onTextPositionChanged(String s, int y);

        void onActionUp();
    }
}
