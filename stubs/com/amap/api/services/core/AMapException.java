// Stand-in for AMap search's AMapException: a search that could not be answered.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** Result code of a search given no usable point; 1000 means success. */
    public static final int INVALID_PARAMS = 1901;

    public AMapException(String message) {
        super(message);
    }
}
