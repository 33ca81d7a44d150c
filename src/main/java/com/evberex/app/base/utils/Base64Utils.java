/*
 * Base64 through android.util.Base64: decode uses DEFAULT flags, and encode gives one line without
 * breaks.
 */
package com.evberex.app.base.utils;

import android.util.Base64;

public class Base64Utils {

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
