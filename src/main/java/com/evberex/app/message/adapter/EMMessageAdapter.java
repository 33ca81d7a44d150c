/*
 * Holds only a click callback for rows that carry an OrderInfo, together with their position.
 */
package com.evberex.app.message.adapter;

import com.evberex.app.order.bean.OrderInfo;

public class EMMessageAdapter {

    public interface Listener {
        void onItemClick(OrderInfo data, int position);
    }
}
