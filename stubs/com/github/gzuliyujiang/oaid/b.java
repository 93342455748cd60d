// Stand-in for the OAID library's obfuscated class `b` (com.github.gzuliyujiang.oaid), not served
// by any registry here.
package com.github.gzuliyujiang.oaid;

/** Holds whether the client id was registered in this process (MyApplication.initSdk sets it). */
public final class b {
    public static boolean a;
}
