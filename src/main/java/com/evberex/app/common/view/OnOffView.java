/*
 * Draws a pill-shaped track whose colour blends from COLOR_OFF to COLOR_ON as mProgress goes from
 * 0 to 1, with a white knob sliding along it. setDefOn jumps to a state without a callback, while
 * animationCheck animates the change and calls CheckBoxCall.
 */
package com.evberex.app.common.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sliding on/off switch. Note the naming: isDefOn() true means the switch shows ON.
 * Clicks are left to the screen, which calls animationCheck() to flip it.
 */
public class OnOffView extends View {

    public interface CheckBoxCall {
        /**
         * b is true when the switch has just turned OFF.
         */
        void check(boolean b);
    }

    private static final int ANIMATION_TIME = 200;
    private static final int COLOR_ON = 0xFF3C80F7;
    private static final int COLOR_OFF = 0xFFD8D8D8;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mTrack = new RectF();
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private boolean mDefOn;
    /**
     * Knob position: 0 at the OFF end, 1 at the ON end.
     */
    private float mProgress;
    private ValueAnimator mAnimator;
    private CheckBoxCall mCheckBoxCall;

    public OnOffView(Context context) {
        this(context, null);
    }

    public OnOffView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setDefOn(boolean defOn) {
        if (mAnimator != null) {
            // A running slide is stopped so its updates cannot overwrite the jump to 0 or 1.
            mAnimator.cancel();
        }
        mDefOn = defOn;
        mProgress = defOn ? 1f : 0f;
        invalidate();
    }

    public boolean isDefOn() {
        return mDefOn;
    }

    public int getAnimationTime() {
        return ANIMATION_TIME;
    }

    public void setCheckBoxCall(CheckBoxCall checkBoxCall) {
        mCheckBoxCall = checkBoxCall;
    }

    /**
     * Flips the switch, slides the knob over getAnimationTime() ms and reports the new state.
     */
    public void animationCheck() {
        mDefOn = !mDefOn;
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Starts from the current knob position, so a flip during a running slide turns back from
        // where the knob is.
        mAnimator = ValueAnimator.ofFloat(mProgress, mDefOn ? 1f : 0f);
        mAnimator.setDuration(ANIMATION_TIME);
        mAnimator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
        if (mCheckBoxCall != null) {
            // Called as the slide starts, not when it ends; after turning from ON to OFF, mDefOn
            // is false and check receives true.
            mCheckBoxCall.check(!mDefOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Default size is 52 × 30 dp; resolveSize keeps it within an AT_MOST limit and yields to
        // an EXACTLY size.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        mTrack.set(0, 0, getWidth(), height);
        // Track colour is interpolated by progress, e.g. halfway through the slide it is the
        // midpoint of the two colours.
        mPaint.setColor((Integer) mArgbEvaluator.evaluate(mProgress, COLOR_OFF, COLOR_ON));
        canvas.drawRoundRect(mTrack, radius, radius, mPaint);
        // The knob's radius is 2dp less than half the track height, leaving a ring of track around
        // it.
        float knobRadius = radius - 2 * getResources().getDisplayMetrics().density;
        // The knob centre runs from radius to width minus radius, e.g. 156 × 90 px gives 45 at OFF
        // and 111 at ON.
        float knobX = radius + mProgress * (getWidth() - 2 * radius);
        mPaint.setColor(Color.WHITE);
        canvas.drawCircle(knobX, radius, knobRadius, mPaint);
    }
}
