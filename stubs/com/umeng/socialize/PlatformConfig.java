// Stand-in for Umeng's share SDK class com.umeng.socialize.PlatformConfig, which the served Umeng
// common package does not hold.
package com.umeng.socialize;

/** Keeps the WeChat app id and secret that sharing to WeChat uses. */
public class PlatformConfig {
    public static String weixinAppId = "", weixinAppSecret = "";

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
