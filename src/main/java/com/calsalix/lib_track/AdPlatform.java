/*
 * Ad platforms; Utils passes each constant's name to the SN reporting SDK.
 */
package com.calsalix.lib_track;

/**
 * 广告平台：优量汇、百青藤、快手、穿山甲、Sigmob、AdMob、GroMore
 */
public enum AdPlatform {
    YLH, BQT, KUAISHOU, CSJ, SIGMOB, ADMOB, GROMORE
}
