/*
 * Plain LinearLayout forced to vertical; the one-argument constructor forwards to the two-argument
 * one.
 */
package com.evberex.app.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical list of a post's comments.
 */
public class CommentsView extends LinearLayout {

    public CommentsView(Context context) {
        this(context, null);
    }

    public CommentsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set after super, so it overrides any orientation given in the layout XML.
        setOrientation(VERTICAL);
    }
}
