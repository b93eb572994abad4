/*
 * ButterKnife-style binder that finds ivCameraBg and tvState in a source view and assigns them to
 * a VideoPlayer. unbind nulls those fields, and because it clears target first, a second unbind
 * throws IllegalStateException.
 */
package com.altabex.txlianlian.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class VideoPlayer_ViewBinding implements Unbinder {
  public VideoPlayer target;

  public VideoPlayer_ViewBinding(VideoPlayer target, View source) {
    this.target = target;

    target.ivCameraBg = Utils.findRequiredViewAsType(source, R.id.iv_camera_bg, "field 'ivCameraBg'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCameraBg = null;
    target.tvState = null;
  }
}
