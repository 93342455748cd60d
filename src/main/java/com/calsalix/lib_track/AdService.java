package com.calsalix.lib_track;

import com.calsalix.lib_track.bean.BaseTrackResponse;
import com.calsalix.lib_track.bean.SwitchBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @function 数据平台接口，路径相对 NetManager 的 baseUrl
 */
public interface AdService {

    /**
     * 打开应用上报（设备信息在请求头），返回开关
     */
    @POST("open")
    Call<BaseTrackResponse<SwitchBean>> open();

    /**
     * 广告展示上报，body 为 JSON：adId, adSource, adType, ecpm
     */
    @POST("showAd")
    Call<BaseTrackResponse<String>> showAd(@Body RequestBody body);
}
