/*
 * Binds SelectLocationActivity's views from a source view and routes confirm-button clicks to its
 * onClick. The constructor looks up each required view by id and casts it to the field's type. It
 * also keeps the confirm view so that unbind can detach its listener. unbind clears the target and
 * all four fields, and a second call throws IllegalStateException.
 */
package com.altabex.txlianlian.activity.family;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

/**
 * 选择家庭地址页面的视图绑定
 */
public class SelectLocationActivity_ViewBinding implements Unbinder {
    public SelectLocationActivity target;

    public View confirmLocationView;

    @UiThread
    public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        // The confirm view is fetched once and serves both the field and the click listener. The
        // description names both, and it appears in the error thrown when the id is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.tv_confirm_location, "field 'tvConfirmLocation' and method 'onClick'");
        target.tvConfirmLocation = Utils.castView(view, R.id.tv_confirm_location, "field 'tvConfirmLocation'", TextView.class);
        confirmLocationView = view;
        // DebouncingOnClickListener ignores a click that follows another too closely, so rapid
        // taps do not call onClick, and with it setResult and finish, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectLocationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a later call to unbind hits the guard above.
        this.target = null;

        target.toolbar = null;
        target.webView = null;
        target.tvConfirmLocation = null;
        target.llBottom = null;

        confirmLocationView.setOnClickListener(null);
        confirmLocationView = null;
    }
}
