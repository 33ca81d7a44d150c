/*
 * Chooses where to place a popup from a given offset, the popup's measured size and the screen
 * size, flipping it upward or leftward when it would not fit.
 */
package com.evberex.app.common.utils;

import android.content.Context;
import android.view.View;

public class PopupWindowUtil {
    /**
     * 动态计算显示popWindow的位置
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View contentView, int xoff, int yoff) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // The offsets serve as the anchor position; the anchor view's own on-screen location is
        // not looked up.
        anchorLoc[0] = xoff;
        anchorLoc[1] = yoff;
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());
        // Measure specs of 0 mean UNSPECIFIED, so the content reports its natural size.
        contentView.measure(0, 0);
        // 计算contentView的高宽
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp =
                (screenHeight - anchorLoc[1]) < windowHeight;
        final boolean isNeedShowRight = (screenWidth - anchorLoc[0]) > windowWidth;
        // Example: screen height 1920, yoff 1700 and popup height 300 give 220 < 300, so y becomes
        // 1400; screen width 1080, xoff 900 and popup width 250 give 180, not > 250, so x becomes
        // 650.
        if (isNeedShowUp) {
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[1] = anchorLoc[1];
        }
        if (isNeedShowRight) {
            windowPos[0] = anchorLoc[0];
        } else {
            windowPos[0] = anchorLoc[0] - windowWidth;
        }
        return windowPos;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
