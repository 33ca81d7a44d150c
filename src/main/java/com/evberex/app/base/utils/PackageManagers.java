/*
 * Static lookups of the app's version name, the device model and the Android release string, read
 * fresh on every call.
 */
package com.evberex.app.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * App and device facts sent with requests and shown in the drawer.
 */
public class PackageManagers {

    public static String getAppVersionName(Context context) {
        try {
            // Flag 0 asks for the basic package info only, which is enough for versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives "" rather than an exception.
            return "";
        }
    }

    public static String getModelNumber() {
        return Build.MODEL;
    }

    public static String getVersionNumber() {
        // The user-visible release string, for example "13", not the API level number.
        return Build.VERSION.RELEASE;
    }
}
