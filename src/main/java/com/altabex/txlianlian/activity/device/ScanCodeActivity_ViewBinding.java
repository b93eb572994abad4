/*
 * Binds ScanCodeActivity's back arrow, camera preview and flash icon from its layout with
 * ButterKnife. Clicks on the arrow and the flash icon go to the activity's onClick. unbind clears
 * those fields and listeners and may be called only once.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  public ScanCodeActivity target;

  /**
   * Kept so unbind can remove the click listener from the back arrow; flashView serves the same
   * purpose for the flash icon.
   */
  public View leftView;

  public View flashView;

  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // previewView is required, so the layout must contain it even though it gets no click handler.
    target.previewView = Utils.findRequiredViewAsType(source, R.id.previewView, "field 'previewView'", PreviewView.class);
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'onClick'");
    target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    flashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    // A null target means unbind already ran, so the second call throws rather than dereferencing
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.previewView = null;
    target.ivFlash = null;

    leftView.setOnClickListener(null);
    leftView = null;
    flashView.setOnClickListener(null);
    flashView = null;
  }
}
