package com.galderel.pdlib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Privacy-consent dialog of the privacy-dialog library: the host app fills these fields, builds
 * the dialog from layout pdsdk_dialog_privacy and shows it.
 */
public class PrivacyUtils {
    /** Context the dialog is shown on. */
    public Context context;
    public Dialog dialog;
    /** App name, put in place of the token app_name. */
    public String appName;
    /** User-agreement URL. */
    public String userAgreementUrl;
    /** Privacy-policy URL. */
    public String privacyUrl;
    public Theme theme = Theme.WhiteBgAndRedBt;
    public Listener listener;
    /** Content background and sure-button background. */
    public Drawable contentBackground, sureBackground;
    /** Colours of the title, the content, the links and the sure button's text. */
    public String titleColor, contentColor, linkColor, sureTextColor;
    public View rootView;
    public TextView sureButton, cancelButton, contentView, checkedText, titleView;
    public ImageView checkedImage;
    public RelativeLayout contentLayout;

    public PrivacyUtils(Context context) {
        this.context = context;
    }

    /**
     * Sets the drawables and colours of the chosen theme; a custom theme keeps what the host set.
     */
    public void applyTheme() {
        if (theme == Theme.WhiteBgAndRedBt) {
            contentBackground = rounded(Color.WHITE, Color.WHITE);
            sureBackground = rounded(Color.WHITE, Color.parseColor("#FF4E54"));
            titleColor = "#333333";
            contentColor = "#666666";
            linkColor = "#FF4E54";
            sureTextColor = "#FF4E54";
        }
    }

    private GradientDrawable rounded(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(2, stroke);
        drawable.setCornerRadius(24);
        return drawable;
    }

    public enum Theme {
        WhiteBgAndRedBt, CustomTheme
    }

    /** Answer of the user. */
    public interface Listener {
        void agree();

        void disagree();
    }
}
