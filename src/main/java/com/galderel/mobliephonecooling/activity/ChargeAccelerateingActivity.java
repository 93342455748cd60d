/*
 * Runs a ten-second progress display for the charge screen. initView reads the battery level the
 * same way as ChargeAccelerateActivity and starts a ValueAnimator from 0 to 100. Each update
 * writes the value to the percent label, the large progress number and the progress bar. When the
 * value reaches 100, the image becomes the progress_finish animation played once, and the number
 * and its unit are hidden. onDestroy pauses the animator shared through the valueAnimator field.
 */
package com.galderel.mobliephonecooling.activity;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.BatteryManager;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.base.BaseActivity;

public class ChargeAccelerateingActivity extends BaseActivity {

    private ImageView mCpuIv;
    private TextView mTitleTv;
    private TextView mPbTv;
    private ContentLoadingProgressBar mPb;
    private TextView mProgress;
    private Handler mHandler = null;
    /**
     * Kept as a field so that onDestroy can reach the animator started in initView.
     */
    private ValueAnimator valueAnimator;
    private TextView mProgressUnit;
    private TextView chargeForecast, battery;

    @Override
    public void initView() {
        mCpuIv = fvbi(R.id.cpuIv);
        mTitleTv = fvbi(R.id.title);
        mProgress = fvbi(R.id.progress);
        mProgressUnit = fvbi(R.id.progress_unit);
        mPb = fvbi(R.id.cpu_pb);
        mPbTv = fvbi(R.id.cpu_pb_tv);
        chargeForecast = fvbi(R.id.charge_forecast);
        battery = fvbi(R.id.battery);
        BatteryManager manager = (BatteryManager) this.getSystemService(Context.BATTERY_SERVICE);
        int levelInt = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        battery.setText("电量状态 " + levelInt + "%");
        // Same estimate as the previous screen: minutes equal 100 minus the percent, so 80% shows
        // 20 minutes.
        chargeForecast.setText("预计充满 " + (100 - levelInt) + "分钟");
        Glide.with(this).load(R.drawable.charge_accelerate_ing).into(mCpuIv);
        fvbi(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        valueAnimator = ValueAnimator.ofInt(0, 100);
        // 10,000 ms in total. With the accelerate-decelerate interpolator the count moves slowly
        // near 0 and 100 and fastest around 50, reaching about 50 at the five-second mark.
        valueAnimator.setDuration(1000 * 10);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt makes every animated value an Integer, so this cast unboxes it directly.
                int currVal = (int) animation.getAnimatedValue();
                mPbTv.setText(currVal + "%");
                mProgress.setText(String.valueOf(currVal));
                mPb.setProgress(currVal);
                // IntEvaluator truncates, so a fraction of 0.995 gives 99, and 100 appears only
                // when the fraction reaches 1.0 on the last update. This finish branch therefore
                // runs once per run of the animator.
                if (currVal == 100) {
                    Glide.with(ChargeAccelerateingActivity.this).load(R.drawable.progress_finish).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Only a GIF result is shown. setLoopCount(1) plays it once, and
                            // start() begins playback after it is placed in mCpuIv. Any other
                            // drawable type is ignored and the charge_accelerate_ing image stays.
                            if (resource instanceof GifDrawable) {
                                GifDrawable gifDrawable = ((GifDrawable) resource);
                                gifDrawable.setLoopCount(1);
                                mCpuIv.setImageDrawable(resource);
                                gifDrawable.start();
                            }
                        }
                    });
                    // Once the number and unit are gone, the percent label and the bar remain
                    // showing 100.
                    mProgress.setVisibility(View.GONE);
                    mProgressUnit.setVisibility(View.GONE);
                }
            }
        });
        valueAnimator.start();

    }

    @Override
    public int getLayout() {
        return R.layout.activity_charge_accelerate_ing;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pausing stops further update callbacks, so the listener no longer writes to views of the
        // destroyed screen.
        if (valueAnimator != null) valueAnimator.pause();
    }
}
