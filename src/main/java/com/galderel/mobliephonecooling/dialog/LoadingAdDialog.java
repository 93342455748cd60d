/*
 * Shows a full-width loading dialog as soon as it is constructed and closes it by itself after ten
 * seconds. The constructor creates the countdown before calling Init, because Init starts it as
 * its last step. Back presses and outside taps cannot close the dialog. Any dismissal, by the
 * timer or by dismiss(), cancels the countdown and drops it through the dismiss listener.
 */
package com.galderel.mobliephonecooling.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.galderel.mobliephonecooling.R;

public class LoadingAdDialog {
    public Context mContext;
    public Dialog mDia;
    public View mView;
    public CountDownTimer countDownTimer;

    public LoadingAdDialog( Context mContext) {
        this.mContext = mContext;
        // Runs 10 000 ms with 1 000 ms ticks; only onFinish does any work.
        countDownTimer = new CountDownTimer(1000* 10, 1000) {//10s后loading消失
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The dialog may already be gone through dismiss(), in which case the dismiss
                // listener has normally cancelled this timer.
                if (mDia != null){
                    mDia.dismiss();
                }
            }
        };
        Init();
    }

    private void Init() {
        mDia = new Dialog(mContext, R.style.dialog);
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_load_ad, null);
        Window window = mDia.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        mDia.show();
        mDia.setContentView(mView);
        mDia.setCancelable(false);//使之不可点击外部和back消失
        mDia.setCanceledOnTouchOutside(false);
        mDia.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Once nulled, the timer is gone for good, so a later show() is not closed again
                // by a timer.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
        countDownTimer.start();
    }

    /**
     * Fires the dismiss listener, which stops the countdown.
     */
    public void dismiss() {
        mDia.dismiss();//dismiss即是隐藏
    }

    public void show() {
        mDia.show();//显示
    }

    public void setSureButtonText(String content) {
    }
}
