/*
 * Shows a web map location picker in a WebView and hands the place the user picks back to the
 * calling activity. initTopBar wires the back arrow and loads the picker page through initWebView.
 * When the page navigates to the callback prefix, the WebViewClient reads the name and addr query
 * parameters into selectedAddress instead of loading that URL. The confirm button then returns
 * that text as the "address" extra with RESULT_OK, or shows a prompt while nothing has been
 * picked. initData and the EasyPermissions callbacks handle the location permission request, which
 * uses code 123.
 */
package com.altabex.txlianlian.activity.family;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;

import com.altabex.txlianlian.util.StatusBarHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SelectLocationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.webView)
    public WebView webView;
    @BindView(R.id.tv_confirm_location)
    public TextView tvConfirmLocation;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;

    /**
     * These permissions are checked and requested as one set, and EasyPermissions.hasPermissions
     * reports true only when all three are granted.
     */
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Holds the picked place as "name(addr)": name "Park" with addr "Main St 1" gives "Park(Main
     * St 1)". It stays null until a callback URL is intercepted, and onClick returns no result
     * while it is null.
     */
    public String selectedAddress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_location;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the confirm click handler through
        // SelectLocationActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied. Once every requested permission is granted, it also reruns the
        // method annotated with @AfterPermissionGranted(123).
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The picker page is loaded as soon as the top bar is set up.
        initWebView();

    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.transparentStatusBar();
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.main_color);
        statusBar.init();
    }

    /**
     * After the permission request with code 123 is fully granted, EasyPermissions calls this
     * method again, and it then takes the initWebView branch.
     */
    @AfterPermissionGranted(123)
    private void initData() {
        if (hasLocationPermission()) {
            initWebView();
        } else {
            EasyPermissions.requestPermissions(this, "此功能需要获取位置权限", 123, locationPermissions);
        }
    }

    public final boolean hasLocationPermission() {
        return EasyPermissions.hasPermissions(this, locationPermissions);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        WebSettings webSettings = webView.getSettings();

        //提高渲染优先级
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //支持多窗口
        webSettings.setSupportMultipleWindows(true);
        //支持js
        webSettings.setJavaScriptEnabled(true);
        //不保存密码
        webSettings.setSavePassword(false);
        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size to 8 above the WebView's current value.
        webSettings.setMinimumFontSize(webSettings.getMinimumFontSize() + 8);
        //禁用文件访问
        webSettings.setAllowFileAccess(false);
        //设置WebView字体大小
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        //垂直滚动条覆盖在网页内容上
        webView.setVerticalScrollbarOverlay(true);
        // Intercepts every navigation. Callback URLs are parsed and never loaded, and every other
        // URL is loaded in this same WebView. Returning true in both cases keeps the system from
        // handing the URL to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://callback")) {
                    String decodedUrl = null;
                    try {
                        // The URL is parsed as received; getQueryParameter decodes each value. The
                        // decoded copy is only logged as readable text.
                        decodedUrl = URLDecoder.decode(url, "UTF-8");
                        Uri uri = Uri.parse(url);
                        Log.e("uri", decodedUrl);
                        // The "latng" parameter is split on the comma, with index 0 taken as
                        // latitude and index 1 as longitude: "39.9,116.4" gives "39.9" and
                        // "116.4".
                        String latlng = uri.getQueryParameter("latng");
                        String[] split = latlng.split(",");
                        String lat = split[0];
                        String lng = split[1];
                        String name = uri.getQueryParameter("name");
                        String addr = uri.getQueryParameter("addr");
                        // If name or addr is missing from the URL, string concatenation inserts
                        // the text "null" in its place.
                        selectedAddress = name + "(" + addr + ")";
                        Log.e("address", selectedAddress);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });

        // Opens the picker with search enabled and with backurl set to the same callback prefix
        // that shouldOverrideUrlLoading checks for.
        String url = "https://apis.map.qq.com/tools/locpicker?search=1&type=0&backurl=http://callback&key=YOUR_MAP_KEY&referer=myapp";
        webView.loadUrl(url);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d(logTag, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d(logTag, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }

    @OnClick(R.id.tv_confirm_location)
    public void onClick() {
        // The page closes only after a place has been picked in the WebView. The result Intent
        // carries the text under "address" for the caller's onActivityResult.
        if (selectedAddress != null) {
            Intent intent = new Intent();
            intent.putExtra("address", selectedAddress);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showShort("请选择家庭地址");
        }
    }
}
