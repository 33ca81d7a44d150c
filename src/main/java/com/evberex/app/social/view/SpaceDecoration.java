/*
 * Gives every RecyclerView item a 20-pixel bottom gap and paints that gap with a solid bar in
 * color cd8d8d8. getItemOffsets reserves the space during layout, and onDraw fills it using the
 * same dividerHeight, so the gap and the bar stay the same size.
 */
package com.evberex.app.social.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evberex.app.R;

public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private Context mContext;
    private Paint mPaint;

    public SpaceDecoration(Context context) {
        mContext = context;
        dividerHeight = 20;
        mPaint=new Paint();
        mPaint.setColor(context.getResources().getColor(R.color.cd8d8d8));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //设置边距
        outRect.bottom=dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount=parent.getChildCount();
        int childLeft=parent.getPaddingLeft();
        int childRight=parent.getWidth()-parent.getPaddingRight();
        // Stops one short of the child count: with 3 attached children, bars are drawn under
        // children 0 and 1 only, so the last attached child keeps an unpainted gap.
        for(int i=0;i<childCount-1;i++){
            View view=parent.getChildAt(i);
            int top=view.getBottom();
            c.drawRect(childLeft,top,childRight,top+dividerHeight,mPaint);
        }
    }
}
