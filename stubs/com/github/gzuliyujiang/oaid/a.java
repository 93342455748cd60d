// Stand-in for the OAID library's obfuscated client-id class `a` (com.github.gzuliyujiang.oaid),
// not served by any registry here.
package com.github.gzuliyujiang.oaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The client id: a stable device id worked out once and cached. In an expression a.b names the
 * field b, so the holder's instance is reached as ((a.b) null).a.
 */
public final class a {
    /** The application. */
    public Context a;
    /** The client id, null until set. */
    public String b;

    /** Holder of the one instance. */
    public static final class b {
        public static final a a = new a();
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("oaid_stub", Context.MODE_PRIVATE);
    }

    /** The cached client id, or null when none was worked out yet. */
    public static String f(Context context) {
        return prefs(context).getString("client_id", null);
    }

    /**
     * Works the client id out (no OAID without a vendor service: ANDROID_ID, else the Widevine ID,
     * else the pseudo ID from Build, else the kept GUID), keeps it in holder.b and the cache.
     */
    public static void d(Context context, a holder) {
        String id = DeviceID.getAndroidID(context);
        if (TextUtils.isEmpty(id)) id = DeviceIdentifier.getWidevineID();
        if (TextUtils.isEmpty(id)) id = DeviceIdentifier.getPseudoID();
        if (TextUtils.isEmpty(id)) id = DeviceIdentifier.getGUID(context);
        holder.b = id;
        prefs(context).edit().putString("client_id", id).apply();
    }
}
