/*
 * Connects DeviceInfoActivity's annotated fields to views found in a source layout, and routes
 * clicks on the firmware-version row to target.onClick. The constructor resolves each field by
 * view ID, using the quoted field name in the error raised for a missing or wrongly typed view.
 * unbind clears every field and the row's click listener. A second call to unbind throws
 * IllegalStateException.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class DeviceInfoActivity_ViewBinding implements Unbinder {
  private DeviceInfoActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View firmwareVersionView;

  public DeviceInfoActivity_ViewBinding(final DeviceInfoActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.device_info_toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPid = Utils.findRequiredViewAsType(source, R.id.device_info_pid, "field 'tvPid'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.device_info_sn, "field 'tvSn'", TextView.class);
    target.tvFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.device_info_firmware_version, "field 'tvFirmwareVersion'", TextView.class);
    target.tvNewVersion = Utils.findRequiredViewAsType(source, R.id.device_info_new_version, "field 'tvNewVersion'", TextView.class);
    target.ivForwardFirmwareVersion = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'ivForwardFirmwareVersion'", ImageView.class);
    // The firmware row is looked up once and then serves as both the rlFirmwareVersion field and
    // the click target.
    view = Utils.findRequiredView(source, R.id.device_info_rv_firmware_version, "field 'rlFirmwareVersion' and method 'onClick'");
    target.rlFirmwareVersion = Utils.castView(view, R.id.device_info_rv_firmware_version, "field 'rlFirmwareVersion'", RelativeLayout.class);
    firmwareVersionView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one gesture starts at
    // most one family lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.rlPid = Utils.findRequiredViewAsType(source, R.id.device_info_rv_pid, "field 'rlPid'", RelativeLayout.class);
    target.rlSn = Utils.findRequiredViewAsType(source, R.id.device_info_rv_sn, "field 'rlSn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeviceInfoActivity target = this.target;
    // Clearing target first makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPid = null;
    target.tvSn = null;
    target.tvFirmwareVersion = null;
    target.tvNewVersion = null;
    target.ivForwardFirmwareVersion = null;
    target.rlFirmwareVersion = null;
    target.rlPid = null;
    target.rlSn = null;

    // Removing the listener stops a later tap from calling back into the released activity.
    firmwareVersionView.setOnClickListener(null);
    firmwareVersionView = null;
  }
}
