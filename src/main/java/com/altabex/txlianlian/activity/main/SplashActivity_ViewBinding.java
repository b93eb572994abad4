package com.altabex.txlianlian.activity.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.altabex.txlianlian.R;

import d.c.b_2;
import d.c.c_2;

/**
 * Binds the splash fields and routes clicks on the login and register buttons to target.onClick.
 * The register button gets a listener but no field.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    public View viewLoginButton;
    public View viewRegisterButton;

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        target.lottieview = c_2.d(source, R.id.lottieview, "field 'lottieview'", LottieAnimationView.class);
        target.tvPrivacyPolicy = c_2.d(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        target.rlBottom = c_2.d(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.tvPoweredBy = c_2.d(source, R.id.tv_powered_by, "field 'tvPoweredBy'", TextView.class);
        target.tvTxlianlian = c_2.d(source, R.id.tv_txlianlian, "field 'tvTxlianlian'", TextView.class);
        view = c_2.c(source, R.id.login_button, "method 'onClick'");
        viewLoginButton = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
        view = c_2.c(source, R.id.register_button, "method 'onClick'");
        viewRegisterButton = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // unbind may run only once. target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lottieview = null;
        target.tvPrivacyPolicy = null;
        target.rlBottom = null;
        target.tvPoweredBy = null;
        target.tvTxlianlian = null;

        // Removing the listeners stops these views from keeping the activity reachable after
        // unbinding.
        viewLoginButton.setOnClickListener(null);
        viewLoginButton = null;
        viewRegisterButton.setOnClickListener(null);
        viewRegisterButton = null;
    }
}
