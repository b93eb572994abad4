/*
 * Base screen for the app's activities, built on YzsBaseActivity, which calls the initImmersionBar
 * and initTopBar hooks. onCreate sets a log tag and registers the activity with an event helper
 * and with the shared activity stack. onDestroy releases the top bar and ButterKnife bindings and
 * then undoes both registrations. Subclasses tune the status bar and toolbar by overriding the
 * small boolean and colour hooks, which are read during that setup. A static font scale is applied
 * to the base context at attach time and again on every getResources call. Runtime permission
 * results are passed to EasyPermissions, which calls back into the logging granted and denied
 * handlers.
 */
package com.altabex.txlianlian.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.utils.SystemUtils;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;

import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.ActivityUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.FontScaleHelper;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public abstract class BaseActivity extends YzsBaseActivity implements pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks {

    /**
     * Set only in initTopBar when hasTopBar() is true, so it stays null for screens without a
     * toolbar; onDestroy checks for that.
     */
    public CommonTopBar topBar;
    public Unbinder unbinder;
    /**
     * A subclass may set this before onCreate to keep its own tag; otherwise onCreate fills in the
     * simple class name, e.g. "MainActivity".
     */
    public String logTag;
    /**
     * Static, so one value governs every activity: attachBaseContext reads it once per activity,
     * while getResources reads it on every call.
     */
    public static float fontScale = 1.0f;

    /**
     * Read by initTopBar; returning false hides the action bar's own title, while the CommonTopBar
     * views are unaffected.
     */
    public boolean shouldShowTitle() {
        return true;
    }

    public int getStatusBarColor() {
        return R.color.color_status_bar;
    }

    public boolean isTransparentStatusBar() {
        return false;
    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * When true, the toolbar's back arrow does nothing; the system back key does not go through
     * this hook in this class.
     */
    public boolean shouldInterceptBack() {
        return false;
    }

    /**
     * Options are collected on one helper, and init() runs last, after either branch and the
     * transparency flag have been added.
     */
    @Override
    public void initImmersionBar() {
        ImmersionBar barHelper = ImmersionBar.with(this);
        // Full-screen screens get a transparent status bar and others get the colour from
        // getStatusBarColor; with a top bar, statusBarView is also handed over in both cases. For
        // example, full screen with a top bar sets statusBarView and makes the bar transparent.
        if (isFullScreen()) {
            if (hasTopBar()) {
                barHelper.statusBarView(statusBarView);
                barHelper.transparentStatusBar();
            } else {
                barHelper.transparentStatusBar();
            }
        } else {
            if (hasTopBar()) {
                barHelper.statusBarView(statusBarView);
                barHelper.barColor(getStatusBarColor());
            } else {
                barHelper.barColor(getStatusBarColor());
            }
        }

        // Despite its name, this hook only turns on the dark status-bar font here; transparency
        // itself comes from the isFullScreen branch.
        if (isTransparentStatusBar()) {
            barHelper.statusBarDarkFont(true);
        }

        barHelper.init();
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The base context is wrapped before super sees it, so resources built from the context
        // already carry fontScale.
        super.attachBaseContext(FontScaleHelper.wrapContext(newBase, fontScale));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    public void initTopBar() {
        // Assumes the layout supplied a toolbar that became the support action bar; if
        // getSupportActionBar() returned null here the next line would throw.
        if(hasTopBar()) {
            topBar = new CommonTopBar(this, toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(shouldShowTitle());
            toolbar.setNavigationIcon(R.mipmap.ic_back_black);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!shouldInterceptBack()) {
                        onBackPressed();
                    }
                }
            });
        }
    }

    @Override
    public Resources getResources() {
        // Runs on every resource lookup, so a new fontScale is picked up by later lookups without
        // recreating the activity.
        return FontScaleHelper.adjustResources(this, super.getResources(), BaseActivity.fontScale);
    }

    public boolean hasRecordAudioPermission() {
        // Only checks the current grant; it never shows a request dialog.
        return androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasPermissions(int requestCode, String... permissions) {
        // The result, and whether a request is made with requestCode, are decided entirely by
        // SystemUtils.checkPermissions.
        return SystemUtils.checkPermissions(this, requestCode, permissions);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Only the request code and the count of permissions are logged; no other action is taken.
        Log.d(logTag, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Log.d(logTag, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Without this forwarding, EasyPermissions never calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Done before super.onCreate, so logTag is already set for anything the base class logs
        // during setup.
        if (TextUtils.isEmpty(logTag)) logTag = getClass().getSimpleName();
        super.onCreate(savedInstanceState);
        ActivityUtils.apply(contentView);
        EventHelper.register(this);

        // Paired with remove in onDestroy; together with EventHelper.unregister, this keeps the
        // stack and event helper from holding destroyed activities.
        ActivityStack.getInstance().add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ImmersionBar 3.x releases its state with the activity (no destroy call in 3.x).
        // topBar exists only when hasTopBar() was true, and unbinder only after
        // setContentView(int), hence the null checks.
        if (topBar != null) topBar.unbind();
        if (unbinder != null) unbinder.unbind();
        EventHelper.unregister(this);
        ActivityStack.getInstance().remove(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView because ButterKnife looks the views up in the
        // layout just inflated; the unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
    }

}
