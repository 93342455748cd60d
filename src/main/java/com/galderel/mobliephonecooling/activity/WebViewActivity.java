/*
 * Shows one of two web pages, chosen by an int extra: 0 or a missing extra gives the user
 * agreement, and any other value gives the privacy policy. goWebView builds the launch intent for
 * it.
 */
package com.galderel.mobliephonecooling.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galderel.mobliephonecooling.R;
import com.galderel.mobliephonecooling.base.BaseActivity;
import com.galderel.mobliephonecooling.utils.Utils;

/**
 * Shows the user agreement (page 0) or the privacy policy (page 1).
 */
public class WebViewActivity extends BaseActivity {
    private static final String EXTRA_PAGE = "page";

    public static void goWebView(Context context, int page) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        // A non-activity context such as the application has no task to start into, so without
        // NEW_TASK startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        boolean isService = getIntent().getIntExtra(EXTRA_PAGE, 0) == 0;
        ((TextView) fvbi(R.id.title)).setText(isService ? "用户协议" : "隐私政策");
        fvbi(R.id.back).setOnClickListener(v -> finish());
        WebView webView = fvbi(R.id.webView);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(isService ? Utils.getServiceUrl(this) : Utils.getSecretUrl(this));
    }

    @Override
    public void initData() {
    }
}
