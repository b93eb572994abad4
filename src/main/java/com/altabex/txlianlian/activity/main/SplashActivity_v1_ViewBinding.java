/*
 * Connects SplashActivity_v1 to its layout. The constructor finds four required views by id,
 * stores them in the activity's fields, and routes taps on tvLogin and tvRegister through
 * debouncing listeners to the activity's onClick. unbind() undoes this: it clears the fields and
 * detaches the listeners. Because target is null afterwards, a second call throws.
 */
package com.altabex.txlianlian.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_v1_ViewBinding implements Unbinder {
  public SplashActivity_v1 target;

  public View loginView;

  public View registerView;

  public SplashActivity_v1_ViewBinding(SplashActivity_v1 target, View source) {
    this.target = target;

    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    // The view is also held here so unbind can detach its listener after the activity's field is
    // cleared.
    loginView = view;
    // DebouncingOnClickListener drops a tap that closely follows another before the activity's
    // onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity_v1 target = this.target;
    // A null target means unbind already ran, so a second call fails instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrivacyPolicy = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.ivLogo = null;

    loginView.setOnClickListener(null);
    loginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
