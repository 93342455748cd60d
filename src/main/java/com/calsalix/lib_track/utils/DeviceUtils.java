/*
 * Reads the device brand and model from Build, mapping null to an empty string so callers never
 * get null.
 */
package com.calsalix.lib_track.utils;

import android.os.Build;

public class DeviceUtils {

    /**
     * 手机品牌，缺失时为 ""
     */
    public static String getBrand() {
        return Build.BRAND == null ? "" : Build.BRAND;
    }

    /**
     * 设备型号，缺失时为 ""
     */
    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }
}
