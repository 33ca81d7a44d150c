// Stand-in for AMap's UiSettings: switches for the map's on-screen controls.
package com.amap.api.maps;

/** This plain map draws no controls, so the switches change nothing on it. */
public final class UiSettings {
    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setScaleControlsEnabled(boolean enabled) {
    }
}
