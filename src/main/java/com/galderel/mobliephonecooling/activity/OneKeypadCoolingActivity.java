/*
 * Shows the one-key cooling screen: a feed ad, a red dial whose needle and number swing between 50
 * and 55, and a cooling button. Tapping the button plays an ad through
 * OneKeypadCoolingAdClickListener, which then calls showConfirmDialog; confirming launches
 * OneKeypadCoolingTemperateActivity through activityResultLauncher. When that screen returns
 * RESULT_OK, changeUI turns the background, status bar and temperature text blue. The value
 * animator is the state shared between initView, the update callback and onDestroy.
 */
package com.galderel.mobliephonecooling.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Environment;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.adUtils.FeedAdUtils;
import com.galderel.mobliephonecooling.base.BaseActivity;
import com.galderel.mobliephonecooling.dialog.ConfirmDialog;
import com.galderel.mobliephonecooling.utils.SharePreferenceUtils;

import java.io.File;

public class OneKeypadCoolingActivity extends BaseActivity {
    private FrameLayout frameLayout;
    private View mOnePadLayout;
    private ImageView mPointView;
    private TextView mTemperateTv;
    /**
     * Drives the dial from initView until onDestroy; changeUI leaves it running.
     */
    private ValueAnimator valueAnimator;
    private TextView mTemperateTvUnit;

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initView created the animator; pausing stops
        // further updates to the views.
        if (valueAnimator != null) {
            valueAnimator.pause();
        }
    }

    @Override
    public void initView() {
        frameLayout = fvbi(R.id.frameLayout);
        FeedAdUtils feedAdUtils = new FeedAdUtils(this);
        // The feed ad's slot id is read from the stored ad config each time the screen is built.
        feedAdUtils.showAD(frameLayout, SharePreferenceUtils.getADConfigInfo(OneKeypadCoolingActivity.this).getInfoStreamId());

        mOnePadLayout = fvbi(R.id.onekey_top_layout);
        mPointView = fvbi(R.id.onekey_temperate_point);
        mTemperateTv = fvbi(R.id.temperate_text);
        mTemperateTvUnit = fvbi(R.id.temperate_text_unit);
        fvbi(R.id.back).setOnClickListener(new OneKeypadCoolingBackListener(this));
        // Counts from 50 to 55 over 5000 ms and back again, forever; REVERSE with INFINITE repeat
        // makes the needle rock instead of jumping back to 50.
        valueAnimator = ValueAnimator.ofInt(50, 55);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(5000);
        valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int temp = (int) animation.getAnimatedValue();
                // Maps the value onto the dial with 90 as full scale over 240 degrees, offset by
                // 60. For example, 50 gives 133 + 60 = 193 degrees and 55 gives 146 + 60 = 206;
                // the cast truncates.
                //当前角度
                int currentAngle = (int) (temp / 90.0 * 240.0) + 60;
                mPointView.setRotation(currentAngle);
                mTemperateTv.setText(String.valueOf(temp));
            }
        });
        valueAnimator.start();
        // The screen starts in the red state, and only changeUI switches it to blue.
        mOnePadLayout.setBackgroundResource(R.drawable.onekey_cooling_red);
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_FF4E54)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();

        fvbi(R.id.onekey_cooling_btn).setOnClickListener(new OneKeypadCoolingAdClickListener(this));


    }

    @Override
    public int getLayout() {
        return R.layout.activity_one_keypad_cooling;
    }

    /**
     * Returns false; the status bar colours on this screen come from the ImmersionBar calls in
     * initView and changeUI.
     */
    @Override
    public boolean isStatusDefault() {
        return false;
    }

    /**
     * Called only from the result callback after RESULT_OK; the number keeps animating between 50
     * and 55, now drawn in blue.
     */
    private void changeUI() {
        //变蓝
        mOnePadLayout.setBackgroundResource(R.drawable.onekey_cooling_blue);
        ImmersionBar.with(this)
                .statusBarColor(R.color.color_478BFF)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
        mTemperateTv.setTextColor(getResources().getColor(R.color.color_478BFF, null));
        mTemperateTvUnit.setTextColor(getResources().getColor(R.color.color_478BFF, null));
    }

    /**
     * Logs total and usable space of external storage through Formatter; a null directory gives 0
     * for both values.
     */
    private void getSdCardSize() {
        Environment.getDataDirectory();
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        long totalSize = externalStorageDirectory != null ? externalStorageDirectory.getTotalSpace() : 0;
        long freeSize = externalStorageDirectory != null ? externalStorageDirectory.getUsableSpace() : 0;
        Log.e("TAG", "size:" + Formatter.formatFileSize(this, totalSize) + " use size:" + Formatter.formatFileSize(this, freeSize));
    }

    /**
     * Package-private so OneKeypadCoolingAdClickListener can call it after the ad.
     * setCancelable(false) keeps back presses and outside taps from dismissing the dialog, and
     * only the confirm callback leads on to the cooling screen.
     */
    final void showConfirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog("确认进行降温");
        confirmDialog.setCancelable(false);
        confirmDialog.setCallback(new ConfirmDialog.OnConfirmCallback() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(OneKeypadCoolingActivity.this, OneKeypadCoolingTemperateActivity.class);
                activityResultLauncher.launch(intent);

            }
        });

        confirmDialog.show(getSupportFragmentManager(), "ConfirmDialog");
    }

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires; registering after the activity has started throws.
     */
    private final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Any other result, such as leaving the cooling screen before progress reaches 100,
            // keeps the red state.
            if (result.getResultCode() == RESULT_OK) {
                changeUI();
            }

        }
    });

    @Override
    public void onRestart() {
        super.onRestart();
    }

}
