/*
 * Writes debug logs only while TrackManager reports debug mode, checked on each call.
 */
package com.calsalix.lib_track.utils;

import android.util.Log;

import com.calsalix.lib_track.TrackManager;

/**
 * 仅在 TrackManager 调试模式下输出日志
 */
public class TrackLog {

    public static void d(String tag, String msg) {
        if (TrackManager.getInstance().isDebugMode()) Log.d(tag, msg);
    }
}
