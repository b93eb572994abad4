/*
 * Binds the seven views of CameraConnectFragment: three step GIFs, three done icons and the
 * connect container. The constructor fills each field by a required lookup and cast, so the layout
 * must hold every id. unbind nulls them all and throws IllegalStateException if it is called a
 * second time.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.GifView;

public class CameraConnectFragment_ViewBinding implements Unbinder {
  public CameraConnectFragment target;

  public CameraConnectFragment_ViewBinding(CameraConnectFragment target, View source) {
    this.target = target;

    // Each step has a GifView and ImageView pair, and the fragment swaps between them as the
    // configuration and binding steps succeed.
    target.gf_one = Utils.findRequiredViewAsType(source, R.id.gf_one, "field 'gf_one'", GifView.class);
    target.gf_two = Utils.findRequiredViewAsType(source, R.id.gf_two, "field 'gf_two'", GifView.class);
    target.gf_three = Utils.findRequiredViewAsType(source, R.id.gf_three, "field 'gf_three'", GifView.class);
    target.iv_one = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'iv_one'", ImageView.class);
    target.iv_two = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'iv_two'", ImageView.class);
    target.iv_three = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'iv_three'", ImageView.class);
    target.llConnect = Utils.findRequiredViewAsType(source, R.id.ll_connect, "field 'llConnect'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CameraConnectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind hits the check above
    // instead of nulling the fields again.
    this.target = null;

    target.gf_one = null;
    target.gf_two = null;
    target.gf_three = null;
    target.iv_one = null;
    target.iv_two = null;
    target.iv_three = null;
    target.llConnect = null;
  }
}
