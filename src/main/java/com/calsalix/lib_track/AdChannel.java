package com.calsalix.lib_track;

/**
 * 应用分发渠道，toString() 作为 "channel" 请求头和 SN SDK 的渠道
 */
public enum AdChannel {
    OFFICIAL, HUAWEI, XIAOMI, OPPO, VIVO, YINGYONGBAO
}
