/*
 * Binds PrivacyActivity's webView field to the wv_privacy WebView in source, failing if it is
 * missing. unbind nulls the field and the target, so unbinding twice throws IllegalStateException.
 */
package com.altabex.txlianlian.activity.main;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.Utils;

public class PrivacyActivity_ViewBinding implements Unbinder {
  public PrivacyActivity target;

  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_privacy, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    PrivacyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
