/*
 * Static helpers shared across the app: touch feedback for pressed views, preloading of GroMore ad
 * slots, ad impression and click reporting through TrackManager, Umeng click events, making a
 * sound file the default ringtone through MediaStore, agreement URLs, and time-window checks. The
 * class keeps no state of its own. Each method reads what it needs from its arguments,
 * MyApplication or SharePreferenceUtils on every call. preLoadAd and postAd both choose their
 * behaviour from small integer codes passed by the caller.
 */
package com.galderel.mobliephonecooling.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMPreloadRequestInfo;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;
import com.galderel.mobliephonecooling.MyApplication;
import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.adUtils.UIUtils;
import com.calsalix.lib_track.AdPlatform;
import com.calsalix.lib_track.AdType;
import com.calsalix.lib_track.TrackManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * True for a null collection as well as an empty one, so callers need no separate null check.
     */
    public static boolean isEmptyArray(Collection con) {
        return con == null || con.size() == 0;
    }

    /**
     * Array counterpart: a null array and a zero-length array both count as empty.
     */
    public static <T> boolean isEmptyArray(T[] list) {
        return list == null || list.length == 0;
    }
    /**
     * Replaces any touch listener already set on view. While pressed, view shrinks to 90% and
     * bangView tilts by -43 degrees; both are restored on release or cancel.
     */
    public static void addWoodScale(final View view,final View bangView) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        System.out.println("addClickScale_ACTION_DOWN");
                        view.setScaleX(0.9f);
                        view.setScaleY(0.9f);
                        bangView.setRotation(-43);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        System.out.println("addClickScale_ACTION_UP");
                        bangView.setRotation(0);
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still runs after the scale and tilt are applied.
                return false;
            }
        });
    }
    /**
     * Same press feedback as addWoodScale, without the tilted second view. It replaces any touch
     * listener already set on view and, by returning false, still lets clicks through.
     */
    public static void addClickScale(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        System.out.println("addClickScale_ACTION_DOWN");
                        view.setScaleX(0.9f);
                        view.setScaleY(0.9f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        System.out.println("addClickScale_ACTION_UP");
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Builds preload requests for several ad formats and hands the ones chosen by type to
     * GMMediationAdSdk.preload. Type 0 picks splash, reward video, interstitial and native; 1 is
     * splash, 2 interstitial, 3 reward video and 4 native. Any other type passes an empty list.
     * Every request is built on each call whatever type is, and ad unit ids are read again from
     * SharePreferenceUtils.getADConfigInfo for each format.
     */
    public static void preLoadAd(Activity mactivity, int type) {
        // Splash slot sized to the full screen from UIUtils, marked for preloading, with a timeout
        // of 3000.
        GMAdSlotSplash gmAdSlotSplash = new GMAdSlotSplash.Builder()
                .setImageAdSize(UIUtils.getScreenWidth(mactivity), UIUtils.getScreenHeight(mactivity))
                .setSplashPreLoad(true)
                .setMuted(false).setVolume(1f).setTimeOut(3000).setSplashButtonType(1).setDownloadType(1).setSplashShakeButton(true).build();
        List<String> adIds = new ArrayList<>();
        adIds.add(SharePreferenceUtils.getADConfigInfo(mactivity).getScreenId());
        // Each request pairs one slot configuration with its list of ad unit ids; here the list
        // holds the single stored splash id.
        final GMPreloadRequestInfo gmSplashAdPreloadRequestInfo = new GMPreloadRequestInfo(gmAdSlotSplash, adIds);
        /**
         * 设置中台当前激励视频场景的扩展参数，可以设置流量分组id等
         */
        Map<String, String> customData = new HashMap<>();
        customData.put("pangle", "pangle media_extra");
        customData.put("gdt", "gdt custom data");
        customData.put("ks", "ks custom data");
        customData.put("sigmob", "sigmob custom data");
        customData.put("mintegral", "mintegral custom data");
        customData.put("baidu", "baidu custom data");
        customData.put("gromoreExtra", "gromore serverside verify extra data");
        // The user id is taken from MyApplication.getUserInfo() when that is non-null and has a
        // non-empty id, otherwise a fixed fallback string is used. The full-video and interstitial
        // slots repeat the same check.
        GMAdSlotRewardVideo gmAdSlotRewardVideo = new GMAdSlotRewardVideo.Builder().setMuted(true)
                .setVolume(0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption()
                        .build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption()
                        .build())
                .setCustomData(customData)
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(3)  // 奖励的数量
                .setUserID(MyApplication.getUserInfo() != null && !TextUtils.isEmpty(MyApplication.getUserInfo().getUserId()) ? MyApplication.getUserInfo().getUserId() : "user456")//用户id,必传参数
                .setUseSurfaceView(false) //（仅对csj平台生效）使用SurfaceView来展示视频广告，默认false
                .setOrientation(1) //必填参数，期望视频的播放方向：0横向 1纵向
                .setBidNotify(true)
                .build();
        List<String> gmAdSlotRewardVideoAdIds = new ArrayList<>();
        gmAdSlotRewardVideoAdIds.add(SharePreferenceUtils.getADConfigInfo(mactivity).getEncourageId());
        // Reward requests use the stored encourage id as their only ad unit.
        final GMPreloadRequestInfo rewardVideoInfo = new GMPreloadRequestInfo(gmAdSlotRewardVideo, gmAdSlotRewardVideoAdIds);


        Map<String, String> fullCustomData = new HashMap<>();
        customData.put("gdt", "gdt custom data");
        GMAdSlotFullVideo adSlotFullVideo = new GMAdSlotFullVideo.Builder()
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption()
                        .build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption()
                        .build())
                .setUserID(MyApplication.getUserInfo() != null && !TextUtils.isEmpty(MyApplication.getUserInfo().getUserId()) ? MyApplication.getUserInfo().getUserId() : "user456")
                .setOrientation(1)
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(3)  // 奖励的数量
                .setCustomData(fullCustomData)
                .setBidNotify(true)
                .build();
        List<String> fullVideoIds = new ArrayList<>();
        fullVideoIds.add("YOUR_FULL_VIDEO_AD_ID");
        final GMPreloadRequestInfo fullVideoInfo = new GMPreloadRequestInfo(adSlotFullVideo, fullVideoIds);


        // Orientation 2 here lets the ad follow the image or video proportions, per the inline
        // note, unlike the fixed portrait value 1 used above.
        GMAdSlotInterstitialFull gmAdSlotInterstitial = new GMAdSlotInterstitialFull.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption()
                        .build())
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setImageAdSize(600, 600)
                .setVolume(0.5f)
                .setUserID(MyApplication.getUserInfo() != null && !TextUtils.isEmpty(MyApplication.getUserInfo().getUserId()) ? MyApplication.getUserInfo().getUserId() : "user456")
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(3)  // 奖励的数量
                .setOrientation(2) //0:横向 1：竖向 2：根据插图或视频的长宽
                .setBidNotify(true)
                .build();
        List<String> interstitialAdIds = new ArrayList<>();
        interstitialAdIds.add(SharePreferenceUtils.getADConfigInfo(mactivity).getInsertId());
        final GMPreloadRequestInfo interstitialPreloadInfo = new GMPreloadRequestInfo(gmAdSlotInterstitial, interstitialAdIds);


        // Width is the screen width in dp cast to int, while height converts 340 dp to pixels.
        // This params object places the GDT native logo at the top right.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams( (int) UIUtils.getScreenWidthDp(MyApplication.getmInstance()), UIUtils.dip2px(mactivity, 340), Gravity.RIGHT | Gravity.TOP);
        GMAdSlotGDTOption.Builder gdtNativeAdLogoParamsBuilder = GMAdOptionUtil.getGMAdSlotGDTOption()
                .setNativeAdLogoParams(layoutParams);

        // Native slot requests an ad count of 3 at the screen's dp width by 340.
        GMAdSlotNative infoAd = new GMAdSlotNative.Builder()
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption()
                        .build())
                .setGMAdSlotGDTOption(gdtNativeAdLogoParamsBuilder.build())
                .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                .setImageAdSize((int) UIUtils.getScreenWidthDp(MyApplication.getmInstance()), 340)
                .setAdCount(3)
                .setBidNotify(true)
                .build();

        List<String> infoAdIds = new ArrayList<>();
        infoAdIds.add(SharePreferenceUtils.getADConfigInfo(mactivity).getInfoStreamId());
        final GMPreloadRequestInfo infoPreloadInfo = new GMPreloadRequestInfo(infoAd, infoAdIds);

        // Only this list reaches the SDK, so requests built above but not added for the given type
        // are discarded.
        ArrayList<GMPreloadRequestInfo> preloadArrays = new ArrayList<>();
        switch (type) {
            case 0:
                preloadArrays.add(gmSplashAdPreloadRequestInfo);
                preloadArrays.add(rewardVideoInfo);
                preloadArrays.add(interstitialPreloadInfo);
                preloadArrays.add(infoPreloadInfo);
                break;
            case 1:
                preloadArrays.add(gmSplashAdPreloadRequestInfo);
                break;
            case 2:
                preloadArrays.add(interstitialPreloadInfo);
                break;
            case 3:
                preloadArrays.add(rewardVideoInfo);

                break;
            case 4:
                preloadArrays.add(infoPreloadInfo);
                break;
        }
        GMMediationAdSdk.preload(mactivity, preloadArrays, 2, 2);

    }

    /**
     * Does nothing when context is null; otherwise reports key to Umeng with no attributes.
     */
    public static void postClickEvent(Context context, String key) {
        if (context != null) {
            MobclickAgent.onEventObject(context, key, null);
        }
    }

    /**
     * The result starts with '?', so it must go onto a URL that has no query yet; getSecretUrl and
     * getServiceUrl append it that way.
     */
    public static String getExtraParams(Context context) {
        return "?appName=" + context.getString(R.string.app_name) + "&" +
                "appTheme" + "=" + "Example Tech Co.";
    }

    /**
     * Copies each entry of object into a local JSONObject, printing and skipping any entry that
     * JSONObject.put rejects. A null map does nothing.
     */
    public static void postEvent(String key, HashMap<String, Object> object) {
        if (object != null) {
            JSONObject jsonObject = new JSONObject();
            for (String key1 : object.keySet()) {
                try {
                    jsonObject.put(key1, object.get(key1));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reports an impression (type 0) or a click (type 1) for bean to TrackManager, after mapping
     * the network name or id to an AdPlatform and adPosition to an AdType. A null bean, or any
     * other type, reports nothing.
     */
    public static void postAd(View view, GMAdEcpmInfo bean, int adPosition, int type) {
        if (bean == null) {
            return;
        }
        boolean isDY = false;
        AdPlatform adPlatform;
        String adName = bean.getAdNetworkPlatformName();
        int adId = bean.getAdNetworkPlatformId();
        String id = bean.getAdNetworkRitId();
        String price = bean.getPreEcpm();

        // The network name is matched against both numeric and text codes, and ids 6 and 7 also
        // count. Anything unmatched falls back to GROMORE, and only the "1930" code sets isDY.
        if ("1930".equals(adName) || "gdt".equals(adName)) {
            isDY = "1930".equals(adName);
            adPlatform = AdPlatform.YLH;
        } else if ("944".equals(adName) || "baidu".equals(adName) || adId == 6) {
            adPlatform = AdPlatform.BQT;
        } else if ("943".equals(adName) || "ks".equals(adName) || adId == 7) {
            adPlatform = AdPlatform.KUAISHOU;
        } else if ("pangle".equals(adName)) {
            adPlatform = AdPlatform.CSJ;
        }else if ("sigmob".equals(adName)) {
            adPlatform = AdPlatform.SIGMOB;
        } else if ("admob".equals(adName)) {
            adPlatform = AdPlatform.ADMOB;
        } else {
            adPlatform = AdPlatform.GROMORE;
        }

        double money = 0.00;
        // A null or empty price reports 0.0. A non-numeric price makes Double.parseDouble throw
        // NumberFormatException, which is not caught here.
        if (!TextUtils.isEmpty(price)) {
            money = Double.parseDouble(price);
        }
        System.out.println("上报+++++++++adId = " + id);
        System.out.println("上报+++++++++money = " + money);

        // Position 2, and any value not listed below, keeps the SPLASH default.
        AdType adType = AdType.SPLASH;
        switch (adPosition) {
            case 0:
                adType = AdType.SPLASH;
                break;
            case 1:
                adType = AdType.NATIVE;
                break;
            case 3:
                adType = AdType.REWARD;
                break;
            case 4:
                adType = AdType.INTERSTITIAL;
                break;
        }

        // isDY overrides whatever adPosition chose and forces NATIVE.
        if (isDY) {
            adType = AdType.NATIVE;
        }


        switch (type) {
            case 0:
                System.out.println("上报=====adId：" + id);
                System.out.println("上报=====adId：" + id);
                System.out.println("上报=====platform：" + adPlatform);
                System.out.println("上报=====postType：" + adType);
                System.out.println("上报=====money：" + money);
                // money + "" sends the double's text form. For example, price "12.5" gives "12.5",
                // and an empty price gives "0.0".
                TrackManager.getInstance().showAd(view, id, adPlatform, adType, money + "");
                break;
            case 1:
                // Clicks send no amount, so the parsed price only matters for impressions.
                TrackManager.getInstance().clickAd(id, adPlatform, adType);
                break;
        }
    }

    /**
     * Makes the file at path the default phone ringtone. If MediaStore already has a row whose
     * DATA equals path, that row is updated and its content Uri is built from _ID. Otherwise a new
     * row is inserted from values, and the returned Uri is used. The success toast shows in both
     * cases. Writing the default ringtone needs the system write-settings permission.
     */
    public static void setRing(Context context, int type, String path, String title) {
        //2 获取铃声优先级最高的Uri
        Uri oldRingtoneUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE);
        Uri oldNotificationUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION);
        Uri oldAlarmUri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM);

        //3 获取铃声文件的路径
        File file = new File(path);
        //4 存放到ContentValues
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        values.put(MediaStore.MediaColumns.TITLE, title);
        // The MIME type is fixed whatever the file's extension is.
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        values.put(MediaStore.Audio.Media.IS_MUSIC, true);

        //5 Uri
        Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());

        //6判断该文件是否存在？
        Cursor cursor = context.getContentResolver().query(uri, null, MediaStore.MediaColumns.DATA + "=?", new String[]{path}, null);
        // For an existing row, the flags are narrowed to ringtone only before the update. A newly
        // inserted row keeps all four flags set to true.
        if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
            String _id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            //7 修改数据库
            context.getContentResolver().update(uri, values, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            Uri newUri = ContentUris.withAppendedId(uri, Long.valueOf(_id));
            //8 修改系别铃声
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
        } else {
            Uri newUri = context
                    .getContentResolver().insert(uri, values);
            //8 修改系别铃声
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
        }
        // A null cursor from a failed query goes to the insert branch above, so the close is
        // guarded.
        if (cursor != null) cursor.close();
        ToastUtil.showToast(context, "设置铃声成功！");
    }
    public static String getSecretUrl(Context context) {
        String url = "https://agreement.example/wifi/ysxy.html" +
                getExtraParams(context);
        Log.d("TAG", "getSecretUrl: " + url);
        return url;
    }

    public static String getServiceUrl(Context context) {
        String url = "https://agreement.example/wifi/yhxy.html" +
                getExtraParams(context);
        Log.d("TAG", "getServiceUrl: " + url);
        return url;
    }



    /**
     * True while less than 12 hours have passed since the stored strong time. 1000*60*60*12 =
     * 43,200,000 ms, which fits in int, so the product cannot overflow. For example, a time stored
     * 5 hours ago gives true.
     */
    public static boolean getStrongSwitch(Context context) {
        long time = SharePreferenceUtils.getStrongTime(context);
        return System.currentTimeMillis() - time < 1000 * 60 * 60 * 12;

    }

    /**
     * Same window test over 3 days: 1000*60*60*24*3 = 259,200,000 ms, still within int range. For
     * example, a time stored 80 hours ago gives false, because the limit is 72 hours.
     */
    public static boolean getProtectSwitch(Context context) {
        long time = SharePreferenceUtils.getProtectTime(context);
        return System.currentTimeMillis() - time < 1000 * 60 * 60 * 24 * 3;
    }

    /**
     * Returns the current protection day, counting from 1: whole elapsed days plus one. For
     * example, a first time 36 hours ago gives 36/24 = 1 whole day, so day 2. A stored 0 means no
     * first time was saved and also yields 1.
     */
    public static long getProtectDays(Context context) {
        long time = SharePreferenceUtils.getFirstProtectTime(context);
        if (time != 0) {
            return (int) ((System.currentTimeMillis() - time) / (1000 * 60 * 60 * 24) + 1);
        } else {
            return 1;
        }

    }
}
