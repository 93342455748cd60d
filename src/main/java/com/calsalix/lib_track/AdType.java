/*
 * Four ad slot kinds, plain constants with no fields or methods.
 */
package com.calsalix.lib_track;

/**
 * 广告位类型：开屏、信息流、激励视频、插屏
 */
public enum AdType {
    SPLASH, NATIVE, REWARD, INTERSTITIAL
}
