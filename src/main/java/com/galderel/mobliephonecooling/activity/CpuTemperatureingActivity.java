/*
 * Plays the ten-second CPU cooling progress. A ValueAnimator counts from 0 to 100 over 10,000 ms
 * on an accelerate-decelerate curve, and each step updates the percent label and the progress bar.
 * At 100 the image becomes the cpu_end animation, played once. The back button gets a
 * CpuTemperatureingBackListener built with this activity, and onDestroy pauses the animator.
 */
package com.galderel.mobliephonecooling.activity;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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

public class CpuTemperatureingActivity extends BaseActivity {

    private ImageView mCpuIv;
    private TextView mTitleTv;
    private TextView mPbTv;
    private ContentLoadingProgressBar mPb;
    private Handler mHandler = null;
    /**
     * Held as a field so that onDestroy can pause the animator started in initView.
     */
    private ValueAnimator valueAnimator;

    @Override
    public void initView() {
        mCpuIv = fvbi(R.id.cpuIv);
        mTitleTv = fvbi(R.id.title);
        mPb = fvbi(R.id.cpu_pb);
        mPbTv = fvbi(R.id.cpu_pb_tv);
        Glide.with(this).load(R.drawable.cpu_ing).into(mCpuIv);
        fvbi(R.id.back).setOnClickListener(new CpuTemperatureingBackListener(this));
        valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(1000 * 10);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // An Integer from ofInt. Halfway through the duration the accelerate-decelerate
                // curve gives exactly 50.
                int currVal = (int) animation.getAnimatedValue();
                mPbTv.setText(currVal + "%");
                mPb.setProgress(currVal);
                // Reached only on the last update, because IntEvaluator truncates: a fraction of
                // 0.999 gives 99.
                if (currVal == 100) {
                    Glide.with(CpuTemperatureingActivity.this).load(R.drawable.cpu_end).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // Non-GIF resources are ignored, leaving cpu_ing in place. A GIF is
                            // limited to one loop and started after it is placed in mCpuIv.
                            if (resource instanceof GifDrawable) {
                                GifDrawable gifDrawable = ((GifDrawable) resource);
                                gifDrawable.setLoopCount(1);
                                mCpuIv.setImageDrawable(resource);
                                gifDrawable.start();
                            }
                        }
                    });
                }
            }
        });
        valueAnimator.start();

    }

    @Override
    public int getLayout() {
        return R.layout.activity_cpu_temperature_ing;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops further updates after the screen is gone. The null check covers the case where
        // valueAnimator was never assigned.
        if (valueAnimator != null) valueAnimator.pause();
    }
}
