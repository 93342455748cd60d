/*
 * Application subclass that holds per-process shared state and decides when third-party SDKs
 * start. onCreate refuses a second instance, gives each non-main process its own WebView data
 * directory, registers the lifecycle callbacks and runs initSdk only when the stored app-start
 * flag is set. Otherwise the callbacks show a privacy dialog on the first SplashActivity and run
 * initSdk from its agree path. The same callbacks track the resumed activity and
 * foreground/background moves: they relaunch SplashActivity on return from background and restart
 * a main-looper handler that shows a whole-app interstitial every configured number of seconds.
 * Static user-data accessors read and write through SharePreferenceUtils, so they need onCreate to
 * have set mInstance first.
 */
package com.galderel.mobliephonecooling;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.calsalix.lib_track.AdChannel;
import com.calsalix.lib_track.TrackManager;
import com.github.gzuliyujiang.oaid.a;
import com.github.gzuliyujiang.oaid.b;
import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.activity.SplashActivity;
import com.galderel.mobliephonecooling.adUtils.ADPlayerUtils;
import com.galderel.mobliephonecooling.adUtils.GMAdManagerHolder;
import com.galderel.mobliephonecooling.bean.ADConfigInfo;
import com.galderel.mobliephonecooling.bean.UserInfo;
import com.galderel.mobliephonecooling.interceptors.ADSDKListener;
import com.galderel.mobliephonecooling.utils.DataUtils;
import com.galderel.mobliephonecooling.utils.SharePreferenceUtils;
import com.galderel.mobliephonecooling.utils.Utils;
import com.galderel.pdlib.PrivacyCancelListener;
import com.galderel.pdlib.PrivacyPolicySpan;
import com.galderel.pdlib.PrivacySureListener;
import com.galderel.pdlib.PrivacyUtils;
import com.galderel.pdlib.UserAgreementSpan;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyApplication extends MultiDexApplication {

    /**
     * Set once in onCreate; every static helper below hands it to SharePreferenceUtils, so calling
     * them before onCreate passes null.
     */
    private static MyApplication mInstance;
    /**
     * Written by setUserId but never read in this class; getStoredUserId reads the preferences
     * instead.
     */
    private static String userId;

    /**
     * Updated on every resume and never cleared, so it can still point to a destroyed activity;
     * the timer checks isDestroyed() before using it.
     */
    public Activity currentActivity;

    public static IWXAPI api;
    private static UserInfo userInfo;
    public static ADConfigInfo adConfigInfo;

    public static HashMap<String, Boolean> innerADMap = new HashMap<>();

    public static String oaId = "";
    public static int innerAdCount = 0;

    /**
     * True from the stop of the last-resumed activity until the next create, pause or resume;
     * onActivityResumed reads it to detect a return from background.
     */
    public static boolean isBackground;
    public static boolean isRequestService = false;

    public static String getStoredUserId() {
        return SharePreferenceUtils.getUserId(mInstance);
    }

    /**
     * Loads from preferences only while the cached field is null, so if the preferences yield null
     * every call reads them again; after one load, changes made to the preferences elsewhere are
     * not seen here.
     */
    public static UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = SharePreferenceUtils.getUserInfo(mInstance);
        }
        return userInfo;
    }

    /**
     * Updates the cache and the preferences together, so later getUserInfo calls return this
     * object without reading storage.
     */
    public static void setUserInfo(UserInfo usr) {
        userInfo = usr;
        SharePreferenceUtils.saveUserInfo(mInstance, userInfo);

    }

    public static void setUserId(String id) {
        userId = id;
        SharePreferenceUtils.saveUserId(mInstance, id);
    }

    /**
     * Secondary dex files are loaded here, before onCreate and before any other class of the app
     * is needed.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Each process creates its own Application, so this only fires if onCreate runs twice in
        // the same process.
        if (mInstance != null) {
            throw new IllegalStateException("Not a singleton");
        }
        mInstance = this;
        // From Android P on, WebView cannot share its data directory between processes; the main
        // process has the package name as its process name and keeps the default directory, while
        // every other process gets a suffix.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        // Registered before the first activity exists, so the callbacks see the first
        // onActivityCreated, which drives the privacy dialog.
        registerActivityLifecycleCallbacks(new HotLauncherLifecycleCallBacks());
        // When the stored flag is false, SDK setup waits for the privacy dialog's agree callback
        // in onActivityCreated.
        if (SharePreferenceUtils.getAppStart(this)) {
            initSdk();
        }
    }

    /**
     * Throws until onCreate has run in this process.
     */
    public static MyApplication getmInstance() {
        if (mInstance == null)
            throw new IllegalStateException("Not yet initialized");
        return mInstance;
    }

    /**
     * The platform does not call onTerminate on production devices, so nothing here runs at
     * shutdown.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
    }


    /**
     * Runs on the main looper, so the ad is shown on the UI thread; message code 0 is the only one
     * used, which lets removeMessages(0) cancel a pending tick.
     */
    private Handler myTimeHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            System.out.println("全局计时=======接收");
            // 展示插屏广告
            Activity aty = currentActivity;
            // Nothing is shown without a live activity; the message is queued again after the same
            // interval while it is above zero.
            if (null != aty && !aty.isDestroyed() && mInstance != null) {
                System.out.println("全局计时=======展示");
                // A new ADPlayerUtils is built on every tick, bound to whichever activity is
                // current at that moment.
                ADPlayerUtils adPlayerUtils = new ADPlayerUtils(currentActivity);
                adPlayerUtils.showInnerFullAdForWholeAPP(SharePreferenceUtils.getADConfigInfo(currentActivity).getInsertId());
                // Error and success both queue the next tick; skip queues nothing, so after a skip
                // the cycle stops until MainActivity is created again.
                adPlayerUtils.setListener(new ADSDKListener() {
                    @Override
                    public void error() {
                        // The stored value is in seconds; for example 30 gives
                        // sendEmptyMessageDelayed(0, 30000), one tick every 30 seconds, and 0 or
                        // less ends the cycle.
                        if (SharePreferenceUtils.getSystemConfigInfo(mInstance).getWholeInterstitialTime() > 0) {
                            myTimeHandler.sendEmptyMessageDelayed(0, SharePreferenceUtils.getSystemConfigInfo(mInstance).getWholeInterstitialTime() * 1000);
                        }
                    }

                    @Override
                    public void success() {
                        if (SharePreferenceUtils.getSystemConfigInfo(mInstance).getWholeInterstitialTime() > 0) {
                            myTimeHandler.sendEmptyMessageDelayed(0, SharePreferenceUtils.getSystemConfigInfo(mInstance).getWholeInterstitialTime() * 1000);
                        }
                    }

                    @Override
                    public void skip() {
                    }
                });
            } else if (SharePreferenceUtils.getSystemConfigInfo(mInstance).getWholeInterstitialTime() > 0) {
                // With no live activity the tick is only rescheduled, so showing resumes once an
                // activity is current again.
                myTimeHandler.sendEmptyMessageDelayed(0, SharePreferenceUtils.getSystemConfigInfo(mInstance).getWholeInterstitialTime() * 1000);
            }
        }
    };

    /**
     * Called from onCreate or from the privacy agree callback; only the device-identifier step
     * below is guarded by a flag, and the other steps run again on every call.
     */
    private void initSdk() {
        //微信
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);

        api.registerApp("WX_APP_ID_PLACEHOLDER");

        //友盟
        preInitUmeng();
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "UMENG_APP_KEY_PLACEHOLDER");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setLogEnabled(true);
        PlatformConfig.setWeixin("WX_APP_ID_PLACEHOLDER", "WX_APP_SECRET_PLACEHOLDER");
        // The ad SDK starts after analytics and before TrackManager; initADSDK passes the
        // application context, so no activity is held.
        initADSDK();
        TrackManager.getInstance().init(this, AdChannel.OFFICIAL);

        // 设备标识(OAID)只注册一次
        if (!b.a) {
            // The flag is tested again inside the lock on b.class, so two threads that both pass
            // the first test run the body only once.
            synchronized (b.class) {
                if (!b.a) {
                    // 取单例持有类中的静态实例
                    a deviceId = ((a.b) null).a;
                    deviceId.a = this;
                    String cachedId = a.f(this);
                    if (!TextUtils.isEmpty(cachedId)) {
                        deviceId.b = cachedId;
                    } else {
                        a.d(this, deviceId);
                    }
                    // Set last, so an exception inside the body leaves the flag false and a later
                    // initSdk call tries again.
                    b.a = true;
                }
            }
        }
    }

    /**
     * 友盟初始化
     */
    private void preInitUmeng() {
        // If the package lookup fails or the manifest has no meta-data, preInit is skipped but
        // init in initSdk still runs.
        ApplicationInfo appInfo = null;
        try {
            appInfo = getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (appInfo != null && appInfo.metaData != null) {
            UMConfigure.preInit(this, appInfo.metaData.getString("UMENG_APPKEY"), appInfo.metaData.getString("UMENG_CHANNEL"));
        }
    }

    /**
     * One instance is registered per process, so its fields describe the whole process, not a
     * single activity.
     */
    public class HotLauncherLifecycleCallBacks implements ActivityLifecycleCallbacks {

        /**
         * Lets the privacy and launch-type handling below run only for the first activity created
         * in the process.
         */
        private boolean firstActivityCreated = false;
        private boolean hasSavedState = false;

        /**
         * Local class name of the last resumed activity; onActivityStopped compares against it to
         * tell leaving the app from moving between its own activities.
         */
        private String resumeActivityName;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            isBackground = false;

            // Each MainActivity creation restarts the timer when the interval is positive.
            if (activity instanceof MainActivity && (SharePreferenceUtils.getSystemConfigInfo(mInstance).getWholeInterstitialTime() > 0)) {
                // Clearing any pending tick first keeps a second MainActivity creation from
                // starting a parallel chain of interstitials.
                myTimeHandler.removeMessages(0);
                myTimeHandler.sendEmptyMessageDelayed(0, SharePreferenceUtils.getSystemConfigInfo(mInstance).getWholeInterstitialTime() * 1000);
            }

            if (firstActivityCreated) {
                return;
            }
            firstActivityCreated = true;
            // A non-null bundle on the first activity means the process is restoring saved state;
            // this only chooses which log line is printed.
            hasSavedState = savedInstanceState != null;
            if (hasSavedState) {
                System.out.println("MyApplication==========热启动");
            } else {
                System.out.println("MyApplication==========冷启动");
            }

            // The dialog appears only when the first activity of the process is SplashActivity and
            // the stored app-start flag is false.
            if (activity instanceof SplashActivity && !SharePreferenceUtils.getAppStart(activity)) {
                String userAgreementUrl = Utils.getServiceUrl(activity);
                String privacyUrl = Utils.getSecretUrl(activity);

                PrivacyUtils privacyUtils = new PrivacyUtils(activity);
                privacyUtils.appName = activity.getString(R.string.app_name);
                privacyUtils.theme = PrivacyUtils.Theme.WhiteBgAndRedBt;
                privacyUtils.applyTheme();
                privacyUtils.privacyUrl = privacyUrl;
                privacyUtils.userAgreementUrl = userAgreementUrl;

                // Agree skips initSdk in clean style but always asks SplashActivity for the device
                // id; disagree finishes the activity and exits the process.
                privacyUtils.listener = new PrivacyUtils.Listener() {
                    @Override
                    public void agree() {
                        if (!DataUtils.isCleanStyle()) {
                            initSdk();
                        }
                        ((SplashActivity) activity).getOaid();
                    }

                    @Override
                    public void disagree() {
                        activity.finish();
                        System.exit(0);
                    }
                };

                // 首次展示时创建隐私协议弹窗
                if (privacyUtils.dialog == null) {
                    PrivacyUtils.Theme theme = privacyUtils.theme;
                    PrivacyUtils.Theme customTheme = PrivacyUtils.Theme.CustomTheme;
                    if (theme == customTheme) {
                        Toast.makeText(privacyUtils.context, "缺少布局资源ID", Toast.LENGTH_LONG).show();
                    } else {
                        // With a non-custom theme the library's own dialog layout is inflated; the
                        // 0 layout id only applies to the custom branch.
                        privacyUtils.rootView = theme == customTheme ? LayoutInflater.from(privacyUtils.context).inflate(0, null)
                                : LayoutInflater.from(privacyUtils.context).inflate(com.galderel.pdlib.R.layout.pdsdk_dialog_privacy, null);
                        (privacyUtils.dialog = new Dialog(privacyUtils.context, com.galderel.pdlib.R.style.hhpdDialog)).setContentView(privacyUtils.rootView);
                        // The dialog cannot be dismissed by back or outside touch, so the sure or
                        // cancel button is the only way out.
                        privacyUtils.dialog.setCanceledOnTouchOutside(false);
                        privacyUtils.dialog.setCancelable(false);
                        if (privacyUtils.theme != customTheme) {
                            privacyUtils.contentLayout = privacyUtils.rootView.findViewById(com.galderel.pdlib.R.id.rl_content);
                            privacyUtils.titleView = privacyUtils.rootView.findViewById(com.galderel.pdlib.R.id.tv_title);
                            privacyUtils.checkedText = privacyUtils.rootView.findViewById(com.galderel.pdlib.R.id.tv_checked);
                            privacyUtils.contentLayout.setBackground(privacyUtils.contentBackground);
                            privacyUtils.titleView.setTextColor(Color.parseColor(privacyUtils.titleColor));
                            privacyUtils.contentView = privacyUtils.rootView.findViewById(com.galderel.pdlib.R.id.tv_content);
                            privacyUtils.rootView.findViewById(com.galderel.pdlib.R.id.ll_agree);
                            privacyUtils.checkedImage = privacyUtils.rootView.findViewById(com.galderel.pdlib.R.id.img_checked);
                            privacyUtils.sureButton = privacyUtils.rootView.findViewById(com.galderel.pdlib.R.id.bt_sure);
                            privacyUtils.cancelButton = privacyUtils.rootView.findViewById(com.galderel.pdlib.R.id.bt_cancel);
                            privacyUtils.sureButton.setBackground(privacyUtils.sureBackground);
                            privacyUtils.sureButton.setTextColor(Color.parseColor(privacyUtils.sureTextColor));
                            privacyUtils.checkedText.setTextColor(Color.parseColor(privacyUtils.sureTextColor));
                            privacyUtils.cancelButton.setTextColor(Color.parseColor("#767676"));
                            privacyUtils.contentView.setTextColor(Color.parseColor(privacyUtils.contentColor));
                        } else {
                            privacyUtils.contentView = privacyUtils.rootView.findViewById(0);
                            privacyUtils.rootView.findViewById(0);
                            privacyUtils.checkedImage = privacyUtils.rootView.findViewById(0);
                            privacyUtils.sureButton = privacyUtils.rootView.findViewById(0);
                            privacyUtils.cancelButton = privacyUtils.rootView.findViewById(0);
                        }
                        // The tip and the title both carry the literal token app_name; it is
                        // replaced by the configured app name, or by the fallback phrase when the
                        // name is empty.
                        String startTip = privacyUtils.context.getString(com.galderel.pdlib.R.string.pdlib_app_start_tip);
                        String tipText;
                        if (!TextUtils.isEmpty(privacyUtils.appName)) {
                            tipText = startTip.replace("app_name", privacyUtils.appName);
                            TextView titleView = privacyUtils.titleView;
                            if (titleView != null) {
                                titleView.setText(titleView.getText().toString().replace("app_name", privacyUtils.appName));
                            }
                        } else {
                            tipText = startTip.replace("app_name", "本应用");
                            TextView titleView = privacyUtils.titleView;
                            if (titleView != null) {
                                titleView.setText(titleView.getText().toString().replace("app_name", "本应用"));
                            }
                        }
                        Context context = privacyUtils.context;
                        TextView contentView = privacyUtils.contentView;
                        // Built on the final tip text, so the match offsets found below line up
                        // with the characters in the view.
                        SpannableString spannable = new SpannableString(tipText);
                        // 《用户协议》可点击并加粗着色
                        Matcher userAgreementMatcher = Pattern.compile("《用户协议》").matcher(tipText);
                        // A phrase may appear several times; every match becomes a clickable,
                        // bold, link-coloured range.
                        while (userAgreementMatcher.find()) {
                            UserAgreementSpan userAgreementSpan = new UserAgreementSpan(privacyUtils, context);
                            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                            // Each occurrence of the phrase gets all three spans.
                            spannable.setSpan(userAgreementSpan, userAgreementMatcher.start(), userAgreementMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(boldSpan, userAgreementMatcher.start(), userAgreementMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(privacyUtils.linkColor)), userAgreementMatcher.start(),
                                    userAgreementMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // The text and LinkMovementMethod are set only inside the loops, so
                            // the content view receives the spannable only when at least one of
                            // the two phrases is found.
                            contentView.setText(spannable);
                            contentView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        // 《隐私政策》可点击并加粗着色
                        Matcher privacyMatcher = Pattern.compile("《隐私政策》").matcher(tipText);
                        // Runs on the same spannable after the first loop, so the final setText
                        // carries the spans of both phrases.
                        while (privacyMatcher.find()) {
                            PrivacyPolicySpan privacySpan = new PrivacyPolicySpan(privacyUtils, context);
                            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                            spannable.setSpan(privacySpan, privacyMatcher.start(), privacyMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(boldSpan, privacyMatcher.start(), privacyMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(privacyUtils.linkColor)), privacyMatcher.start(),
                                    privacyMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            contentView.setText(spannable);
                            contentView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
                // The click listeners and show() run on every pass, whether the dialog was just
                // built here or already existed.
                privacyUtils.sureButton.setOnClickListener(new PrivacySureListener(privacyUtils));
                privacyUtils.cancelButton.setOnClickListener(new PrivacyCancelListener(privacyUtils));
                privacyUtils.dialog.show();
                // The window is taken after show(); when it is null, the transparent background
                // and full-width sizing are skipped.
                Window dialogWindow = privacyUtils.dialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setBackgroundDrawableResource(com.galderel.pdlib.R.color.pdlib_trans_color);
                    WindowManager.LayoutParams attributes = dialogWindow.getAttributes();
                    // The dialog spans the full width and is as tall as its content.
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(attributes);
                }
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Entries keyed by the activity's local class name are removed when it is destroyed.
            DataUtils.deleteInnerKey(activity.getLocalClassName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            System.out.println("MyApplication==========onActivityPaused");
            // Any pause clears the flag, so only a stop without a later pause leaves the app
            // marked as in background.
            if (isBackground) {
                isBackground = false;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Stored before the background check so the timer and later callbacks use the activity
            // that is now visible.
            currentActivity = activity;
            resumeActivityName = activity.getLocalClassName();
            System.out.println("MyApplication==========onActivityResumed" + activity.getLocalClassName());
            if (isBackground) {
                // On return from background SplashActivity is launched only when the mediation
                // config has loaded and the stored system config allows screen ads; the flag is
                // cleared either way.
                if (GMMediationAdSdk.configLoadSuccess() && SharePreferenceUtils.getSystemConfigInfo(activity).canShowScreenAD()) {
                    SplashActivity.launcher(activity, true);
                }
                isBackground = false;
                System.out.println("MyApplication==========从后台到前台");
            }
        }


        @Override
        public void onActivityStopped(Activity activity) {
            System.out.println("MyApplication==========onActivityStopped" + activity.getLocalClassName());
            //APP回到后台计时
            if (activity.getLocalClassName().equals(resumeActivityName)) {
                MyApplication.isBackground = true;
                backTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

    }

    /**
     * Wall-clock time in milliseconds taken from System.currentTimeMillis() when the app last went
     * to background.
     */
    private long backTime = 0;//回退的时候 时间



    //sdk

    private void initADSDK() {
        GMAdManagerHolder.init(getApplicationContext());
    }

}
