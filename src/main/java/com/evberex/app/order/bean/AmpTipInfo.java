/*
 * Wraps one map search result so that its text form shows the title on one line and the snippet
 * below it.
 */
package com.evberex.app.order.bean;

import com.amap.api.services.core.PoiItem;

public class AmpTipInfo {

    public PoiItem poiItem;

    @Override
    public String toString() {
        return poiItem.getTitle() + "\n" + poiItem.getSnippet();
    }
}
