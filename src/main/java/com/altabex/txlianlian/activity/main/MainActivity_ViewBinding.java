/*
 * Binds MainActivity's seven view fields to the views with matching ids in source, throwing if a
 * required view is missing or has another type. unbind releases the target and nulls every bound
 * field; binding again needs a new instance.
 */
package com.altabex.txlianlian.activity.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.rbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", CheckBox.class);
    target.rbSmart = Utils.findRequiredViewAsType(source, R.id.rb_smart, "field 'rbSmart'", CheckBox.class);
    target.rbMine = Utils.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", CheckBox.class);
    target.llMainBottom = Utils.findRequiredViewAsType(source, R.id.ll_main_bottom, "field 'llMainBottom'", LinearLayout.class);
    target.socketOut = Utils.findRequiredViewAsType(source, R.id.socketOut, "field 'socketOut'", RelativeLayout.class);
    target.rlOffline = Utils.findRequiredViewAsType(source, R.id.rl_offline, "field 'rlOffline'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws IllegalStateException because target was already cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flMain = null;
    target.rbHome = null;
    target.rbSmart = null;
    target.rbMine = null;
    target.llMainBottom = null;
    target.socketOut = null;
    target.rlOffline = null;
  }
}
