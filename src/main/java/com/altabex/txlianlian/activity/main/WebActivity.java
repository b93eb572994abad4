/*
 * Shows a web page in a CustomWebView with a toolbar title. The address and title come from the
 * intent extras, which are read before super.onCreate. If no title was passed, a chrome client
 * fills the toolbar with each page's own title. Back steps through the page history before leaving
 * the activity, and the WebView is destroyed with the activity.
 */
package com.altabex.txlianlian.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.view.CustomWebView;

/**
 * Shows a web page: the address comes in the extras under "load_web_url", the title under "TITLE"
 * (without one the page's own title is shown).
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.web)
    public WebView web;
    @BindView(R.id.webView)
    public CustomWebView webView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    public String url;
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // With no extras, url and title both stay null. Nothing is then loaded, and the toolbar
        // waits for a page title that never comes.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("load_web_url");
            title = extras.getString("TITLE");
        }
        super.onCreate(savedInstanceState);
        if (webView == null) {
            setContentView(getLayoutId());
        }
        // A null title shows empty text until a page reports its own title.
        tvTitle.setText(title);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A passed title always wins. Otherwise every title a page reports replaces the
                // previous one, so the toolbar follows navigation.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first. After opening the start page and following two
        // links, two presses return to the start page, and the third leaves the activity; the
        // toolbar arrow follows the same path.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy, and only if binding actually set the field.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
