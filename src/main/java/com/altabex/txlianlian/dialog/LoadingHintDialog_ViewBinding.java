/*
 * ButterKnife binding that fills LoadingHintDialog's two TextViews, its ProgressBar and its
 * ImageView from the inflated layout and nulls them on unbind.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class LoadingHintDialog_ViewBinding implements Unbinder {
  private LoadingHintDialog target;

  public LoadingHintDialog_ViewBinding(LoadingHintDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The progress bar comes from the ID pb_loading_dialog, though the field is named pbLoading.
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading_dialog, "field 'pbLoading'", ProgressBar.class);
    target.imgHint = Utils.findRequiredViewAsType(source, R.id.img_hint, "field 'imgHint'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoadingHintDialog target = this.target;
    // Calling unbind again throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHint = null;
    target.pbLoading = null;
    target.imgHint = null;
  }
}
