/*
 * Connects SplashActivity to its layout. It finds five views under the given root view and stores
 * them in the activity's fields. It also sends login and register clicks to the activity's onClick
 * through debouncing listeners. unbind clears those fields and detaches both listeners, once only.
 */
package com.altabex.txlianlian.activity.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    /**
     * The login and register views are kept here only to detach their listeners later. The
     * activity finds these views by id itself.
     */
    public View viewLoginButton;
    public View viewRegisterButton;

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the id is not found or has the
        // wrong type.
        target.lottieview = Utils.findRequiredViewAsType(source, R.id.lottieview, "field 'lottieview'", LottieAnimationView.class);
        target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        target.tvPoweredBy = Utils.findRequiredViewAsType(source, R.id.tv_powered_by, "field 'tvPoweredBy'", TextView.class);
        target.tvTxlianlian = Utils.findRequiredViewAsType(source, R.id.tv_txlianlian, "field 'tvTxlianlian'", TextView.class);
        // The binding is for the click method only, so the view is not written to an activity
        // field.
        view = Utils.findRequiredView(source, R.id.login_button, "method 'onClick'");
        viewLoginButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_button, "method 'onClick'");
        viewRegisterButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind fails here, before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lottieview = null;
        target.tvPrivacyPolicy = null;
        target.rlBottom = null;
        target.tvPoweredBy = null;
        target.tvTxlianlian = null;

        // The listeners hold the activity, so they are removed as well as the references.
        viewLoginButton.setOnClickListener(null);
        viewLoginButton = null;
        viewRegisterButton.setOnClickListener(null);
        viewRegisterButton = null;
    }
}
