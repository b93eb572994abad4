package com.altabex.txlianlian.activity.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import d.c.b_2;
import d.c.c_2;

public class SplashActivity_v1_ViewBinding implements Unbinder {
  public SplashActivity_v1 target;

  public View loginView;

  public View registerView;

  /**
   * This fills the activity's view fields from source and sends clicks on tvLogin and tvRegister
   * to target.onClick. Those two views are kept so unbind can detach their listeners.
   */
  public SplashActivity_v1_ViewBinding(SplashActivity_v1 target, View source) {
    this.target = target;

    target.tvPrivacyPolicy = c_2.d(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    View view;
    view = c_2.c(source, R.id.tvLogin, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = c_2.a(view, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    view = c_2.c(source, R.id.tvRegister, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = c_2.a(view, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    registerView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View view) {
        target.onClick(view);
      }
    });
    target.ivLogo = c_2.d(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity_v1 target = this.target;
    // Unbinding works only once. A second call throws because target is already null.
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
