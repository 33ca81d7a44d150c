package com.evberex.app.base.utils;

import android.view.View;

/**
 * Position is the index of the item in its adapter.
 */
public interface ItemClickListener {
    /**
     * item子项 点击事件
     *
     * @param v        点击view
     * @param position 子项位置
     */
    void onItemClick(View v, int position);

    /**
     * item子项 长按事件
     *
     * @param v        点击view
     * @param position 子项位置
     */
    void onItemLongClick(View v, int position);

    /**
     * item子项中的view点击事件
     *
     * @param v        点击view
     * @param position 子项位置
     * @param value    子项的数据
     */
    void onItemSubViewClick(View v, int position, boolean value);
}
