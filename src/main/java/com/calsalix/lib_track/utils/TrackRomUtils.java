/*
 * Maps the device manufacturer to a ROM name through a fixed lookup table, falling back to the
 * manufacturer string itself.
 */
package com.calsalix.lib_track.utils;

import android.os.Build;

import java.util.Locale;

public class TrackRomUtils {

    /** 厂商（小写）与其 ROM 名称 */
    private static final String[][] ROMS = {
            {"huawei", "EMUI"}, {"honor", "MagicOS"}, {"xiaomi", "MIUI"}, {"redmi", "MIUI"},
            {"oppo", "ColorOS"}, {"realme", "realmeUI"}, {"oneplus", "OxygenOS"}, {"vivo", "OriginOS"},
            {"meizu", "Flyme"}, {"samsung", "OneUI"}, {"smartisan", "SmartisanOS"}, {"lenovo", "ZUI"}};

    /**
     * ROM 名称：按厂商对应，未知厂商返回厂商名，缺失时为 ""
     */
    public static String getName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        // Locale.ROOT keeps lowercasing stable in any locale; the match is exact, so "HUAWEI" hits
        // while "Huawei Inc" falls through.
        String key = manufacturer.toLowerCase(Locale.ROOT);
        for (String[] rom : ROMS) {
            if (rom[0].equals(key)) return rom[1];
        }
        // Returned in its original case, e.g. "Google" stays "Google".
        return manufacturer;
    }
}
