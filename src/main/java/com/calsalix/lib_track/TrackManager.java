/*
 * Singleton that reports app opens and ad events to a tracking server and, optionally, to an ad
 * SDK. init requests the OAID asynchronously. The result, or a fallback identifier, goes to
 * onOAIDFinish, which fills the shared header config and then sends the open request. A successful
 * open response sets the switch value, the splash status and both reporting flags, and initializes
 * the ad SDK. Until that response arrives both flags are false, so showAd and clickAd report
 * nothing. setDebugMode and setChannelSuffix take effect only if they are called before the steps
 * that read them.
 */
package com.calsalix.lib_track;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.google.gson.Gson;
import com.sntech.ads.SNAdConfig;
import com.sntech.ads.SNAdSdk;
import com.calsalix.lib_track.bean.BaseTrackResponse;
import com.calsalix.lib_track.bean.HeadConfig;
import com.calsalix.lib_track.bean.SwitchBean;
import com.calsalix.lib_track.utils.AppInfoUtils;
import com.calsalix.lib_track.utils.DeviceUtils;
import com.calsalix.lib_track.utils.TrackLog;
import com.calsalix.lib_track.utils.TrackRomUtils;
import com.calsalix.lib_track.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @function 广告上报跟踪封装
 */
public class TrackManager {
    private static final String TAG = "Track-Manager::";
    private Application mApplication;
    public Context mContext;

    /**
     * Held until the open request finishes. setTrackSwitchCallback calls it at once instead when a
     * switch value is already known.
     */
    private OnTrackSwitchCallback mTrackSwitchCallback;

    /**
     * Both stay empty until an open response with code 100 arrives. An empty mSwitchValue is what
     * setTrackSwitchCallback treats as "no result yet".
     */
    private String mSwitchValue = "", mSplashStatus = "";
    /**
     * mReportEnable gates the server call in showAd and is set from reportStatus. mReportAdEnable
     * gates the ad SDK calls and is set by initAd.
     */
    private boolean mReportEnable, mReportAdEnable;
    /**
     * HeaderIntercept reads this same object on every request, so values set in onOAIDFinish show
     * up on all later requests.
     */
    private HeadConfig mHeaderConfig = new HeadConfig();
    /**
     * Built when the singleton is constructed, so Retrofit and OkHttp are set up on the first
     * getInstance call.
     */
    private AdService mAdService = new NetManager().createService(AdService.class);

    private boolean mDebugMode;

    private AdChannel mChannel;
    private String mSuffix;

    private TrackManager() {
    }

    /**
     * The holder class is initialized only on first access, and JVM class initialization gives a
     * single instance without locking.
     */
    public static TrackManager getInstance() {
        return TrackManagerHolder.sInstance;
    }

    /**
     * 初始化广告 SDK，id 为空或初始化失败时关闭广告上报
     *
     * @param channel 广告上报渠道
     */
    private void initAd(AdChannel channel, String id) {
        Log.d(TAG, "initAd: id: " + id);
        // The flag is set true before the SDK calls, so any exception or Error thrown during
        // setup, such as a missing class, turns it back off instead of crashing.
        if (TextUtils.isEmpty(id)) {
            mReportAdEnable = false;
        } else {
            mReportAdEnable = true;
            try {
                SNAdConfig.Builder configBuilder = SNAdConfig
                        .Builder
                        .newBuilder()
                        .withAppId(id)
                        .withDebug(mDebugMode)
                        .withChannel(channel.toString());

                // Privacy consent is set first, then the attach and create hooks run in that
                // order, all with the Application saved by init.
                SNAdSdk.updatePrivacyAgreed(mApplication, true);

                SNAdSdk.onApplicationAttachBaseContext(mApplication, configBuilder.build());

                SNAdSdk.onApplicationCreate(mApplication);
            } catch (Exception | Error e) {
                mReportAdEnable = false;
                if (mDebugMode) Log.e(TAG, "initAd: ", e);
            }

        }
        Log.d(TAG, "initAd: channel: " + channel + ", mReportAdEnable: " + mReportAdEnable);
    }

    /**
     * Header config must be filled before uploadOpen, because the open request is the first one
     * that carries these headers.
     */
    private void onOAIDFinish(Context context, String oaid) {
        //当前包名
        String packageName = context.getPackageName();
        //获取当前包的版本号
        long version = AppInfoUtils.getAppVersionCode(mContext);

        //安卓ID
        String deviceId = DeviceID.getAndroidID(mContext);

        //oaID
        if (TextUtils.isEmpty(oaid)) {
            TrackLog.d(TAG, "init: oaid is empty!");
            // An empty OAID, from the SDK or from every fallback in init, is replaced by the
            // client id.
            oaid = DeviceID.getClientId();
        }

        //IMEI
        String imei = DeviceIdentifier.getIMEI(mContext);

        //获取手机品牌
        String deviceType = DeviceUtils.getBrand();

        //ROM 名称
        String romValue = TrackRomUtils.getName();

        //设备型号
        String model = DeviceUtils.getModel();

        // The channel header is the channel's toString plus an optional suffix, e.g. "A" with
        // suffix "01" becomes "A01". A null mChannel throws here. The long version code becomes a
        // string, and osVersion carries the device model.
        mHeaderConfig.setChannel(mChannel.toString() + (TextUtils.isEmpty(mSuffix) ? "" : mSuffix))
                .setAndroidVersionCode(version + "")
                .setOsVersion(model)
                .setDeviceId(deviceId)
                .setImei(imei)
                .setOaid(oaid)
                .setRomValue(romValue)
                .setPackageName(packageName)
                .setAndroidSysVersion(Build.VERSION.RELEASE)
                .setDeviceType(deviceType);

        TrackLog.d(TAG, "init: " + mHeaderConfig.toString());

        uploadOpen();
    }

    private void uploadOpen() {
        uploadOpen(null);
    }

    private void uploadOpen(@Nullable OnTrackUploadCallback callback) {
        // On Android, Retrofit runs these callbacks on the main thread.
        mAdService.open().enqueue(new Callback<BaseTrackResponse<SwitchBean>>() {
            @Override
            public void onResponse(Call<BaseTrackResponse<SwitchBean>> call, Response<BaseTrackResponse<SwitchBean>> response) {
                TrackLog.d(TAG, "onResponse: " + response.body());
                BaseTrackResponse<SwitchBean> body = response.body();
                // Only code 100 counts as success, and the content is read without a null check.
                if (body != null && body.getCode() == 100) {
                    //成功
                    mSwitchValue = body.getContent().value;
                    mSplashStatus = body.getContent().splashStatus;
                    Log.d(TAG, "onResponse: switchValue: " + mSwitchValue);
                    // Only the exact string "1" enables server reporting.
                    mReportEnable = TextUtils.equals(body.getContent().reportStatus, "1");
                    Log.d(TAG, "onResponse: mReportEnable: " + mReportEnable + ", mReportAdEnable: " + mReportAdEnable);

                    // reportIdStatus is passed to the ad SDK as its app id, so an empty value
                    // turns ad SDK reporting off.
                    initAd(mChannel, body.getContent().reportIdStatus);

                    if (callback != null) callback.onSuccess();
                } else if (callback != null) {
                    //失败
                    if (body != null) callback.onFailure(body.getCode(), body.getMessage());
                    else callback.onFailure(500, "请求失败！");
                }
                // The switch callback fires whether or not the code was 100. Values from earlier
                // successes are kept, and they are empty strings if none has succeeded.
                if (mTrackSwitchCallback != null)
                    mTrackSwitchCallback.onFinish(mSwitchValue, mSplashStatus);
            }

            @Override
            public void onFailure(Call<BaseTrackResponse<SwitchBean>> call, Throwable t) {
                TrackLog.d(TAG, "onFailure: " + Log.getStackTraceString(t));
                // Transport or parse failures are passed on as code 500 with the exception
                // message.
                if (callback != null) callback.onFailure(500, t.getMessage());
                if (mTrackSwitchCallback != null)
                    mTrackSwitchCallback.onFinish(mSwitchValue, mSplashStatus);
            }
        });
    }

    /**
     * 点击广告
     */
    public void clickAd(String adId, AdPlatform adPlatform, AdType adType) {
        clickAd(adId, adPlatform, adType, null);
    }

    /**
     * 点击广告
     *
     * @param adId 广告位id
     */
    public void clickAd(String adId, AdPlatform adPlatform, AdType adType, @Nullable OnTrackUploadCallback callback) {
        Log.d(TAG, "clickAd: " + mReportEnable + ", mReportAdEnable: " + mReportAdEnable);
        // Clicks reach the ad SDK only after an open response has enabled it. Otherwise they are
        // dropped without notice.
        if (mReportAdEnable) Utils.clickAd(adId, adPlatform);
    }

    /**
     * 获取头部请求信息
     */
    public HeadConfig getHeaderConfig() {
        return mHeaderConfig;
    }

    public String getSplashStatus() {
        // Empty until a successful open response.
        return mSplashStatus;
    }

    /**
     * 获取切换值
     */
    public String getSwitchValue() {
        return mSwitchValue;
    }

    /**
     * id初始化
     * 注意：此函数调用一次即可，尽早调用此函数
     *
     * @param context  上下文
     * @param channel  渠道，可以从 {@link AdChannel} 中取值
     *                 获取到 oaid 后立即获取开关
     */
    public void init(Application context, AdChannel channel) {
        // channel is not checked here, and a null value fails later when the channel header is
        // built.
        if (context == null) throw new IllegalArgumentException("参数不能为空");
        mApplication = context;
        mContext = context.getApplicationContext();
        mChannel = channel;

        // The OAID arrives asynchronously. Both callbacks end in onOAIDFinish, which sends the
        // open request.
        DeviceID.getOAID(context, new IGetter() {
            @Override
            public void onOAIDGetError(Exception error) {
                String oaid = "";

                // oaid starts empty, so this first check always passes. The chain tries the
                // Widevine ID, then the pseudo ID, then the GUID, and keeps the first non-empty
                // one.
                if (TextUtils.isEmpty(oaid)) oaid = DeviceIdentifier.getWidevineID();
                if (TextUtils.isEmpty(oaid)) oaid = DeviceIdentifier.getPseudoID();
                if (TextUtils.isEmpty(oaid)) oaid = DeviceIdentifier.getGUID(context);

                Log.d(TAG, "onOAIDGetError: " + oaid);

                onOAIDFinish(context, oaid);
            }

            @Override
            public void onOAIDGetComplete(String result) {
                Log.d(TAG, "onOAIDGetComplete: " + result);
                onOAIDFinish(context, result);
            }
        });
    }

    public boolean isDebugMode() {
        return mDebugMode;
    }

    /**
     * 设置渠道后缀
     *
     * @param suffix 后缀
     */
    public void setChannelSuffix(String suffix) {
        // Read only in onOAIDFinish, so it must be set before the OAID result arrives.
        mSuffix = suffix;
    }

    public void setDebugMode(boolean debugMode) {
        // initAd reads this for the SDK debug flag and for error logging, so it matters only if
        // set before the open response.
        mDebugMode = debugMode;
    }

    /**
     * 设置切换回调（针对一次性回调）
     *
     * @param callback 回调
     */
    public TrackManager setTrackSwitchCallback(OnTrackSwitchCallback callback) {
        // With no switch value yet, or with a null callback that clears the slot, the callback is
        // stored for the open response. Otherwise it is called at once with the current values and
        // not stored. For example, after a success returning "x", a new callback receives "x"
        // immediately.
        if (TextUtils.isEmpty(mSwitchValue) || callback == null)
            this.mTrackSwitchCallback = callback;
        else callback.onFinish(mSwitchValue, mSplashStatus);
        return this;
    }

    /**
     * 广告显示
     *
     * @param view         视图
     * @param adId         广告位置id
     * @param adPlatform   平台
     * @param adType       广告位置
     * @param ECPM         ECPM
     */
    public void showAd(@Nullable View view, String adId,
                       AdPlatform adPlatform, AdType adType, String ECPM) {
        showAd(view, adId, adPlatform, adType, ECPM, null);
    }

    /**
     * 广告显示
     */
    public void showAd(@Nullable View view, String adId,
                       AdPlatform adPlatform, AdType adType, String ECPM, @Nullable OnTrackUploadCallback callback) {
        Log.d(TAG, "showAd: " + mReportEnable + ", mReportAdEnable: " + mReportAdEnable);
        // The server report and the ad SDK call are gated by separate flags, so either, both or
        // neither may happen.
        if (mReportEnable) {
            // Serialized into a flat JSON object of four string fields. HashMap does not fix the
            // key order, and ECPM is sent exactly as given.
            Map<String, String> map = new HashMap<>();
            map.put("adId", adId);
            map.put("adSource", adPlatform.toString());
            map.put("adType", adType.toString());
            map.put("ecpm", ECPM);

            String json = new Gson().toJson(map);
            TrackLog.d(TAG, "showAd: map: " + json);
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

            mAdService.showAd(body).enqueue(new Callback<BaseTrackResponse<String>>() {
                @Override
                public void onResponse(Call<BaseTrackResponse<String>> call, Response<BaseTrackResponse<String>> response) {
                    TrackLog.d(TAG, "onResponse: " + response.body());
                    BaseTrackResponse<String> body = response.body();
                    if (body != null && body.getCode() == 100) {
                        //成功
                        if (callback != null) callback.onSuccess();
                    } else if (callback != null) {
                        //失败
                        if (body != null) callback.onFailure(body.getCode(), body.getMessage());
                        else callback.onFailure(500, "请求失败！");
                    }
                }

                @Override
                public void onFailure(Call<BaseTrackResponse<String>> call, Throwable t) {
                    TrackLog.d(TAG, "onFailure: " + Log.getStackTraceString(t));
                    if (callback != null) callback.onFailure(500, t.getMessage());
                }
            });
        }

        // The view may be null here, and it is passed through to Utils.showAd as given.
        if (mReportAdEnable) Utils.showAd(view, adId, adPlatform, ECPM);
    }

    /*******************************************************************************
     * 静态内部类单例
     */
    public static class TrackManagerHolder {
        /**
         * The instance keeps the application context from init.
         */
        @SuppressLint("StaticFieldLeak")
        private static final TrackManager sInstance = new TrackManager();

        private TrackManagerHolder() {
        }
    }

    /*******************************************************************************
     * 回调接口和定义
     */

    /**
     * 渠道上报回调
     */
    public interface OnTrackUploadCallback {
        void onSuccess();

        /**
         * code is the server's code, or 500 for a null body or transport failure.
         */
        void onFailure(int code, String msg);
    }

    /**
     * 开关切换回调
     */
    public interface OnTrackSwitchCallback {
        /**
         * Both arguments are empty strings when no open request has succeeded.
         */
        void onFinish(String value, String splashStatus);
    }
}
