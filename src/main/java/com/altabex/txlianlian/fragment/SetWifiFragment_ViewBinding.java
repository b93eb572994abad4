/*
 * Wires SetWifiFragment to its layout. The constructor looks up each required view in source,
 * casts it into the matching target field, and gives iv_psw, tv_next and back debounced click
 * listeners that all call target.onClick. unbind nulls those fields, detaches the listeners and
 * drops the target.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SetWifiFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and unbind uses that to detect a second call.
   */
  public SetWifiFragment target;

  public View ivPswView;

  public View backView;

  public View tvNextView;

  public SetWifiFragment_ViewBinding(final SetWifiFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is missing from source, naming the field and method
    // given in the description string.
    view = Utils.findRequiredView(source, R.id.iv_psw, "field 'ivPsw' and method 'onClick'");
    target.ivPsw = Utils.castView(view, R.id.iv_psw, "field 'ivPsw'", ImageView.class);
    ivPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etWifiPwd = Utils.findRequiredViewAsType(source, R.id.et_wifi_pwd, "field 'etWifiPwd'", EditText.class);
    target.txtWifiName = Utils.findRequiredViewAsType(source, R.id.txt_wifi_name, "field 'txtWifiName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlFragment = Utils.findRequiredViewAsType(source, R.id.rl_fragment, "field 'rlFragment'", RelativeLayout.class);
    // The back view gets only a click listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SetWifiFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPsw = null;
    target.etWifiPwd = null;
    target.txtWifiName = null;
    target.tvNext = null;
    target.rlBottom = null;
    target.rlFragment = null;

    ivPswView.setOnClickListener(null);
    ivPswView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
