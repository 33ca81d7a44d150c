package com.evberex.app.base.utils;

import android.content.Context;

import com.evberex.app.common.utils.PopupWindowUtil;

public class KarryUtil {

    /**
     * A share of the screen in px: dir 0 is the width (1 gives 1080 on a 1080-px-wide screen),
     * any other dir the height.
     */
    public static int getPixbyPercent(double percent, Context context, int dir) {
        int size = dir == 0 ? PopupWindowUtil.getScreenWidth(context) : PopupWindowUtil.getScreenHeight(context);
        return (int) (percent * size);
    }
}
