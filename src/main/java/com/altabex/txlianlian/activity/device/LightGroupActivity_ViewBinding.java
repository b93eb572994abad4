/*
 * Wires LightGroupActivity's views for ButterKnife. The constructor finds each view in source by
 * id, stores it on the activity, and sends clicks on the back, more, open, close, tip-close,
 * add-group-device and more-layout views to target.onClick through debouncing listeners. The other
 * views, including the color picker, both seek bars, the list and the light image, are only
 * assigned. unbind clears every field, detaches the seven listeners, and throws if it is called a
 * second time.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

import top.defaults.colorpicker.ColorPickerView;

public class LightGroupActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks this to reject a second call.
   */
  public LightGroupActivity target;

  /**
   * The seven view references below exist so that unbind can detach each click listener.
   */
  public View viewDeviceBack;

  public View viewDeviceMore;

  public View viewOpen;

  public View viewClose;

  public View viewTips;

  public View viewAddGroupDevice;

  /**
   * ll_more has no field on the activity, so this is its only reference.
   */
  public View viewMoreLayout;

  public LightGroupActivity_ViewBinding(final LightGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_device_back, "field 'ivDeviceBack' and method 'onClick'");
    target.ivDeviceBack = Utils.castView(view, R.id.iv_device_back, "field 'ivDeviceBack'", ImageView.class);
    viewDeviceBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_device_more, "field 'ivDeviceMore' and method 'onClick'");
    target.ivDeviceMore = Utils.castView(view, R.id.iv_device_more, "field 'ivDeviceMore'", ImageView.class);
    viewDeviceMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDeviceOffline = Utils.findRequiredViewAsType(source, R.id.tv_device_offline, "field 'tvDeviceOffline'", TextView.class);
    target.tvLuminance = Utils.findRequiredViewAsType(source, R.id.tv_luminance, "field 'tvLuminance'", TextView.class);
    // The color picker and the color-temperature seek bar are only assigned here; any listeners on
    // them are set by the activity.
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'colorPicker'", ColorPickerView.class);
    target.sbLuminance = Utils.findRequiredViewAsType(source, R.id.sb_luminance, "field 'sbLuminance'", SeekBar.class);
    target.sbColorTemp = Utils.findRequiredViewAsType(source, R.id.sb_color_temp, "field 'sbColorTemp'", SeekBar.class);
    target.llColorTemperature = Utils.findRequiredViewAsType(source, R.id.ll_color_temperature, "field 'llColorTemperature'", LinearLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'ivOpen' and method 'onClick'");
    target.ivOpen = Utils.castView(view, R.id.iv_open, "field 'ivOpen'", ImageView.class);
    viewOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is named ivTips, but the view id is iv_tip_close.
    view = Utils.findRequiredView(source, R.id.iv_tip_close, "field 'ivTips' and method 'onClick'");
    target.ivTips = Utils.castView(view, R.id.iv_tip_close, "field 'ivTips'", ImageView.class);
    viewTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike in LightActivity, the light image here gets no click listener.
    target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
    target.rlGroup = Utils.findRequiredViewAsType(source, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    target.llNoDevice = Utils.findRequiredViewAsType(source, R.id.ll_no_device, "field 'llNoDevice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_group_device, "field 'tvAddGroupDevice' and method 'onClick'");
    target.tvAddGroupDevice = Utils.castView(view, R.id.tv_add_group_device, "field 'tvAddGroupDevice'", TextView.class);
    viewAddGroupDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the method is bound here, so the view is kept just for its listener.
    view = Utils.findRequiredView(source, R.id.ll_more, "method 'onClick'");
    viewMoreLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LightGroupActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceBack = null;
    target.tvDeviceName = null;
    target.ivDeviceMore = null;
    target.tvDeviceOffline = null;
    target.tvLuminance = null;
    target.colorPicker = null;
    target.sbLuminance = null;
    target.sbColorTemp = null;
    target.llColorTemperature = null;
    target.recycleView = null;
    target.ivOpen = null;
    target.ivClose = null;
    target.ivTips = null;
    target.ivLight = null;
    target.rlGroup = null;
    target.llNoDevice = null;
    target.tvAddGroupDevice = null;

    // Listener removal follows the same order as binding, one view for each reference field.
    viewDeviceBack.setOnClickListener(null);
    viewDeviceBack = null;
    viewDeviceMore.setOnClickListener(null);
    viewDeviceMore = null;
    viewOpen.setOnClickListener(null);
    viewOpen = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
    viewAddGroupDevice.setOnClickListener(null);
    viewAddGroupDevice = null;
    viewMoreLayout.setOnClickListener(null);
    viewMoreLayout = null;
  }
}
