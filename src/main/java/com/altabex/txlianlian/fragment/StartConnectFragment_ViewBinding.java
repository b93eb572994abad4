/*
 * Binds StartConnectFragment's three progress GIFs and three completion images by id from the
 * given view, all in the constructor. The provisioning callbacks switch these views between GONE
 * and VISIBLE. unbind nulls all six fields; because target is cleared first, a second unbind call
 * throws IllegalStateException.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.GifView;

public class StartConnectFragment_ViewBinding implements Unbinder {
  public StartConnectFragment target;

  public StartConnectFragment_ViewBinding(StartConnectFragment target, View source) {
    this.target = target;

    // Each lookup fails at once with its description if the layout lacks that id, so every one of
    // these views must exist in the layout.
    target.gf_one = Utils.findRequiredViewAsType(source, R.id.gf_one, "field 'gf_one'", GifView.class);
    target.gf_two = Utils.findRequiredViewAsType(source, R.id.gf_two, "field 'gf_two'", GifView.class);
    target.gf_three = Utils.findRequiredViewAsType(source, R.id.gf_three, "field 'gf_three'", GifView.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
  }

  @Override
  public void unbind() {
    StartConnectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gf_one = null;
    target.gf_two = null;
    target.gf_three = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
  }
}
