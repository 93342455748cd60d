package com.galderel.mobliephonecooling.utils;

import com.galderel.mobliephonecooling.MyApplication;

public class DataUtils {

    /**
     * Lets the screen of that name show its interstitial again.
     */
    public static void deleteInnerKey(String key) {
        MyApplication.innerADMap.remove(key);
    }

    /**
     * The ad-free style: the stored master switch is on, and the SDKs are not started.
     */
    public static boolean isCleanStyle() {
        return SharePreferenceUtils.getSystemConfigInfo(MyApplication.getmInstance()).getValue() != 0;
    }
}
