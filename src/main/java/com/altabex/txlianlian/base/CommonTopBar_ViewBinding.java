/*
 * Generated-style ButterKnife binding for CommonTopBar that fills its three view fields from a
 * root view and clears them again on unbind. ButterKnife.bind(this, view) finds it by the
 * _ViewBinding suffix. All lookups are optional, so ids missing from the layout yield null fields
 * instead of an exception.
 */
package com.altabex.txlianlian.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.yzs.yzsbaseactivitylib.view.ColorFilterImageView;

import butterknife.internal.Utils;

public class CommonTopBar_ViewBinding implements Unbinder {
  public CommonTopBar target;

  public CommonTopBar_ViewBinding(CommonTopBar target, View source) {
    this.target = target;

    target.mTitle = Utils.findOptionalViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRightText = Utils.findOptionalViewAsType(source, R.id.rightText, "field 'mRightText'", TextView.class);
    target.mRightImage = Utils.findOptionalViewAsType(source, R.id.rightImage, "field 'mRightImage'", ColorFilterImageView.class);
  }

  @Override
  public void unbind() {
    CommonTopBar target = this.target;
    // A second unbind throws; CommonTopBar.unbind only checks its unbinder for null, so it must
    // not be called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view references even if the CommonTopBar object itself stays
    // reachable.
    target.mTitle = null;
    target.mRightText = null;
    target.mRightImage = null;
  }
}
