/*
 * Builds and shows, on construction, the startup policy dialog that the user must accept or
 * refuse. Init inflates dialog_app_start, writes the app name into its texts and wires the agree
 * and cancel buttons to the AgreeListener. It then anchors the window near the top and calls
 * setPolicyLinks to turn the agreement and privacy titles into coloured links. Back presses and
 * outside taps are disabled, so only the two buttons end the dialog.
 */
package com.galderel.mobliephonecooling.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.activity.WebViewActivity;
import com.galderel.mobliephonecooling.listener.AgreeListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * app启动弹出政策的dialog
 */
public class ShowAppStartDialog {
    public Context mContext;
    public Dialog mDia;
    public View mView;
    /**
     * Both buttons call it without a null check, so it must be given.
     */
    public AgreeListener agreeListener;

    public ShowAppStartDialog(Context mContext,  AgreeListener listener) {
        this.agreeListener = listener;
        this.mContext = mContext;
        Init();
    }

    private void Init() {
        mDia = new Dialog(mContext, R.style.dialog);
        mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_app_start, null);
        Window window = mDia.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        TextView tvTitleTip =mView.findViewById(R.id.tv_titleTip);
        TextView tvContent =mView.findViewById(R.id.tv_content);
        // Every "app_name" in the layout text becomes the app's name. The pattern has no special
        // regex characters, so it matches literally. Title tip and content each keep their own text.
        String appName = mContext.getResources().getString(R.string.app_name);
        String agreement =tvContent.getText().toString().replaceAll("app_name",appName);
        tvContent.setText(agreement );
        tvTitleTip.setText(tvTitleTip.getText().toString().replaceAll("app_name",appName));
        // Agree closes the dialog before notifying the listener.
        mView.findViewById(R.id.rl_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDia.dismiss();//dismiss即是隐藏
                agreeListener.agree();
            }
        });
        // mContext must be an Activity, since it is cast in order to finish it. The activity
        // finishes first, then the dialog is dismissed and the listener is told of the refusal.
        mView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity)mContext).finish();
                mDia.dismiss();//dismiss即是隐藏
                agreeListener.disAgree();
            }
        });

        // Anchors the window to the top-start corner and moves it down by 186 dp. At density 2.0
        // that is Math.round(372.0) = 372 px; at 0.75, 139.5 rounds to 140 px.
        WindowManager.LayoutParams params = mDia.getWindow().getAttributes();
        params.gravity = Gravity.START | Gravity.TOP;
        float density = mContext.getResources().getDisplayMetrics().density;//屏幕密度（0.75/1.0/1.5）
        params.y = Math.round(186 * density);
        mDia.getWindow().setAttributes(params);
        mDia.show();
        mDia.setContentView(mView);
        mDia.setCancelable(false);
        mDia.setCanceledOnTouchOutside(false);
        // Runs after the app name has been substituted, so match positions are taken from the
        // final text.
        setPolicyLinks(tvContent);
    }

    public void dismiss() {
        mDia.dismiss();//dismiss即是隐藏
    }

    public void show() {
        mDia.show();//显示
    }

    /**
     * Scans the view's current text for every 《用户协议》 and every 《隐私政策》. Each match in one shared
     * SpannableString gets a click span and a blue foreground colour. An agreement match opens
     * WebViewActivity with 0 and a privacy match with 1, the same values MineUserClickListener and
     * MinePrivacyClickListener pass. Positions come from the plain string, so adding spans never
     * shifts them.
     */
    public void setPolicyLinks(TextView contentTv) {
        String content = contentTv.getText().toString();
        SpannableString spannableString = new SpannableString(content);
        String contentUser = "《用户协议》";
        // Neither link text contains regex metacharacters, so the pattern matches it literally.
        Pattern userPattern = Pattern.compile(contentUser);
        Matcher matcherUser = userPattern.matcher(content);
        while (matcherUser.find()) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    WebViewActivity.goWebView(mContext, 0);
                }
            }, matcherUser.start(), matcherUser.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF478BFF")), matcherUser.start(), matcherUser.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Re-setting the text after each match shows every span added so far, and
            // LinkMovementMethod makes the click spans respond to taps. With no match, the text
            // stays plain and no movement method is set.
            contentTv.setText(spannableString);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        String contentPrivacy ="《隐私政策》";
        Pattern privacyPattern = Pattern.compile(contentPrivacy);
        Matcher matcherPrivacy = privacyPattern.matcher(content);
        while (matcherPrivacy.find()) {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    WebViewActivity.goWebView(mContext, 1);
                }
            }, matcherPrivacy.start(), matcherPrivacy.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF478BFF")), matcherPrivacy.start(), matcherPrivacy.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            contentTv.setText(spannableString);
            contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

}
