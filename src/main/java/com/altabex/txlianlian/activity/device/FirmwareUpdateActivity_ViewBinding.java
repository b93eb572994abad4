/*
 * Connects FirmwareUpdateActivity's view fields to views found by ID in a source view, and routes
 * clicks on the check, update and retry views to the activity's onClick. The constructor must run
 * before any field is used, and each lookup throws if its view is missing or has another type. The
 * three clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners after the activity fields are cleared. unbind may run only once.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class FirmwareUpdateActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind uses it as the marker that bindings are
     * still in place.
     */
    public FirmwareUpdateActivity target;

    /**
     * These three views are held only so unbind can remove their listeners after the activity's
     * own references are set to null.
     */
    public View checkUpdateView;
    public View firmwareUpdateView;
    public View retryView;

    public FirmwareUpdateActivity_ViewBinding(FirmwareUpdateActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the ID is absent or the view is of another class. The
        // quoted text names the field in that error message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
        target.pbFirmwareUpdate = Utils.findRequiredViewAsType(source, R.id.pb_firmware_update, "field 'pbFirmwareUpdate'", ProgressBar.class);
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
        target.tvVersionSize = Utils.findRequiredViewAsType(source, R.id.tv_version_size, "field 'tvVersionSize'", TextView.class);
        target.tvDownloadPercent = Utils.findRequiredViewAsType(source, R.id.tv_download_percent, "field 'tvDownloadPercent'", TextView.class);
        target.tvDownloadComplete = Utils.findRequiredViewAsType(source, R.id.tv_download_complete, "field 'tvDownloadComplete'", TextView.class);
        target.tvDownloadError = Utils.findRequiredViewAsType(source, R.id.tv_download_error, "field 'tvDownloadError'", TextView.class);

        // Clickable views are found untyped and then cast, so the same reference serves as both
        // the activity field and the host of the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_check_update, "field 'tvCheckUpdate' and method 'onClick'");
        target.tvCheckUpdate = Utils.castView(view, R.id.tv_check_update, "field 'tvCheckUpdate'", TextView.class);
        checkUpdateView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, which keeps a fast
        // double tap from sending the update sequence twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);        // 检查固件更新
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_firmware_update, "field 'tvFirmwareUpdate' and method 'onClick'");
        target.tvFirmwareUpdate = Utils.castView(view, R.id.tv_firmware_update, "field 'tvFirmwareUpdate'", TextView.class);
        firmwareUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);        // 更新固件
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClick'");
        target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
        retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);        // 重试
            }
        });

        target.tvDownloading = Utils.findRequiredViewAsType(source, R.id.tv_downloading, "field 'tvDownloading'", TextView.class);
        target.tvUpdating = Utils.findRequiredViewAsType(source, R.id.tv_updating, "field 'tvUpdating'", TextView.class);
        target.llDeviceUpdating = Utils.findRequiredViewAsType(source, R.id.ll_device_updating, "field 'llDeviceUpdating'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        FirmwareUpdateActivity firmwareUpdateActivity = target;
        // target doubles as the bound flag, so a second unbind finds null and throws instead of
        // clearing twice.
        if (firmwareUpdateActivity == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        firmwareUpdateActivity.toolbar = null;
        firmwareUpdateActivity.tvCurrentVersion = null;
        firmwareUpdateActivity.pbFirmwareUpdate = null;
        firmwareUpdateActivity.tvVersionName = null;
        firmwareUpdateActivity.tvVersionSize = null;
        firmwareUpdateActivity.tvDownloadPercent = null;
        firmwareUpdateActivity.tvDownloadComplete = null;
        firmwareUpdateActivity.tvDownloadError = null;
        firmwareUpdateActivity.tvCheckUpdate = null;
        firmwareUpdateActivity.tvFirmwareUpdate = null;
        firmwareUpdateActivity.tvRetry = null;
        firmwareUpdateActivity.tvDownloading = null;
        firmwareUpdateActivity.tvUpdating = null;
        firmwareUpdateActivity.llDeviceUpdating = null;

        // The anonymous listeners capture the constructor's target parameter, so removing them is
        // what stops the views from keeping the activity reachable.
        checkUpdateView.setOnClickListener(null);
        checkUpdateView = null;
        firmwareUpdateView.setOnClickListener(null);
        firmwareUpdateView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
