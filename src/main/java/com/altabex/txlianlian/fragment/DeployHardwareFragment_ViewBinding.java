/*
 * Butter Knife binding for DeployHardwareFragment. The constructor looks up each required view in
 * the inflated source, assigns it to the fragment's fields, and wires the confirm and next views
 * to the fragment's onClick through debounced listeners. The two view fields keep those clickable
 * views so unbind can detach their listeners after nulling the fragment's fields.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class DeployHardwareFragment_ViewBinding implements Unbinder {
  public DeployHardwareFragment target;

  /**
   * Keeps the confirm view so unbind can remove its listener after the fragment's field is
   * cleared.
   */
  public View view2131296426;

  public View view2131297491;

  public DeployHardwareFragment_ViewBinding(final DeployHardwareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, citing this description, if the layout lacks the id.
    view = Utils.findRequiredView(source, R.id.ctv_confirm, "field 'ctvConfirm' and method 'onClick'");
    target.ctvConfirm = Utils.castView(view, R.id.ctv_confirm, "field 'ctvConfirm'", CheckedTextView.class);
    view2131296426 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap calls
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'textTips'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivWifiDevice = Utils.findRequiredViewAsType(source, R.id.iv_wifi_device, "field 'ivWifiDevice'", ImageView.class);
    target.tipsTwo = Utils.findRequiredViewAsType(source, R.id.tips_two, "field 'tipsTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    DeployHardwareFragment target = this.target;
    // Since target is cleared on the first call, a second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctvConfirm = null;
    target.tvNext = null;
    target.textTips = null;
    target.rlBottom = null;
    target.ivWifiDevice = null;
    target.tipsTwo = null;

    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
  }
}
