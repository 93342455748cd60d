/*
 * OkHttp interceptor that copies every outgoing request and, when the shared TrackManager supplies
 * a header config, adds nine device and app headers from it before passing the request down the
 * chain. The header values are the ones TrackManager fills in once the device identifiers are
 * known.
 */
package com.calsalix.lib_track;

import android.util.Log;

import com.calsalix.lib_track.bean.HeadConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * @function 添加公共请求头拦截器
 */
public class HeaderIntercept implements Interceptor {
    private static final String TAG = "Track-HeaderIntercept";

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // Rebuilding with the same method and body leaves the request unchanged apart from the
        // added headers. addHeader appends rather than replaces, so a header already on the
        // request would be sent twice.
        builder.method(request.method(), request.body());

        // TrackManager creates this config at construction and never reassigns it, so this branch
        // runs for every request. OkHttp rejects a null header value, so each getter used below
        // must return a non-null string.
        HeadConfig headerConfig = TrackManager.getInstance().getHeaderConfig();
        if (headerConfig != null) {
            builder.addHeader("channel", headerConfig.getChannel());
            builder.addHeader("deviceId", headerConfig.getDeviceId());
            builder.addHeader("packageName", headerConfig.getPackageName());
            builder.addHeader("oaid", headerConfig.getOaid());
            builder.addHeader("imei", headerConfig.getImei());
            builder.addHeader("deviceType", headerConfig.getDeviceType());
            builder.addHeader("osVersion", headerConfig.getOsVersion());
            builder.addHeader("androidVersionCode", headerConfig.getAndroidVersionCode());
            builder.addHeader("androidSysVersion", headerConfig.getAndroidSysVersion());

            Log.d(TAG, "intercept: " + headerConfig.getOaid());
        }

        return chain.proceed(builder.build());
    }
}
