/*
 * Shows a policy page in a WebView, using the address passed by the launching intent or a fixed
 * fallback, and destroys the WebView when the activity goes away.
 */
package com.altabex.txlianlian.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;

/**
 * The privacy policy page; the address comes in the extras under "load_web_url".
 */
public class PrivacyActivity extends BaseActivity {

    /**
     * Used whenever the intent carries no "load_web_url" value or an empty one.
     */
    public static final String DEFAULT_URL = "https://policy.example/clause/lianlianzj.html";

    @BindView(R.id.wv_privacy)
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (webView == null) {
            setContentView(getLayoutId());
        }
        String url = getIntent().getStringExtra("load_web_url");
        // Setting a plain WebViewClient keeps links followed inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        // TextUtils.isEmpty treats both null and "" as missing, so either selects DEFAULT_URL.
        webView.loadUrl(TextUtils.isEmpty(url) ? DEFAULT_URL : url);
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still intact.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
