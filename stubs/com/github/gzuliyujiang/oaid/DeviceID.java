// Stand-in for the OAID library's DeviceID (com.github.gzuliyujiang.oaid), not served by any
// registry here.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.provider.Settings;

public final class DeviceID {

    /**
     * The OAID needs the phone vendor's identifier service, which this stand-in does not have: the
     * getter is told so at once, on the calling thread.
     */
    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("OAID: no vendor identifier service"));
    }

    /** ANDROID_ID, "" when the system has none. */
    public static String getAndroidID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The client id registered by MyApplication (a.d or the cache), "" when unset. */
    public static String getClientId() {
        String id = ((a.b) null).a.b;
        return id == null ? "" : id;
    }
}
