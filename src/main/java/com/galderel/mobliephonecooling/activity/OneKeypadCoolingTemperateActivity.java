/*
 * Plays the cooling progress screen: a progress bar and percentage count from 0 to 100 over ten
 * seconds, and then a finish animation replaces the CPU image. The back view and the system back
 * button both set RESULT_OK only when progress has reached 100, and that result is what turns
 * OneKeypadCoolingActivity blue.
 */
package com.galderel.mobliephonecooling.activity;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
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

public class OneKeypadCoolingTemperateActivity extends BaseActivity {
    private ContentLoadingProgressBar mPb;
    private ImageView mCpuIv;
    private TextView mPbText;
    private ValueAnimator valueAnimator;

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        mCpuIv = fvbi(R.id.cpuIv);
        mPb = fvbi(R.id.cpu_pb);
        mPbText = fvbi(R.id.cpu_pb_tv);
        fvbi(R.id.back).setOnClickListener(v -> {
            // Same check as onBackPressed, so both ways out report completion alike.
            if (mPb.getProgress()==100){
                setResult(RESULT_OK);
            }
            finish();
        });
        Glide.with(this).load(R.drawable.onekey_temperate_icon4).into(mCpuIv);
        // Runs once for 10000 ms with no repeat; the AccelerateDecelerate interpolator makes the
        // count start and end slowly.
        valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(10_000);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int temp = (int) animation.getAnimatedValue();
                mPbText.setText(temp + "%");
                mPb.setProgress(temp);
                // Only the value 100 from the animator triggers the finish image.
                if (temp == 100) {
                    Glide.with(OneKeypadCoolingTemperateActivity.this).load(R.drawable.progress_finish).into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // The drawable is used only if Glide decoded it as a GIF, and it plays
                            // once instead of looping; any other drawable type is ignored, which
                            // leaves the earlier image in place.
                            if (resource instanceof GifDrawable) {
                                ((GifDrawable) resource).setLoopCount(1);
                                mCpuIv.setImageDrawable(resource);
                                ((GifDrawable) resource).start();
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
        return R.layout.activity_onekeypad_temperature_ing;
    }

    @Override
    public void onBackPressed() {
        if (mPb.getProgress()==100){
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pausing stops further updates, so the listener no longer sets text or progress on this
        // destroyed screen.
        if (valueAnimator != null) {
            valueAnimator.pause();
        }
    }
}
