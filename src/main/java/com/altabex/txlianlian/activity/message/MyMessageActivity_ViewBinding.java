/*
 * Binds MyMessageActivity's toolbar, tab layout, pager and setting icon from the source view by
 * id. Only the setting icon gets a click listener, which forwards to target.onClick(). unbind
 * nulls the fields and detaches that listener through the stored view.
 */
package com.altabex.txlianlian.activity.message;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyMessageActivity_ViewBinding implements Unbinder {
    public MyMessageActivity target;

    /**
     * Kept so unbind can remove the listener after target.ivSetting is cleared.
     */
    public View ivSettingView;

    public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.stlMessage = Utils.findRequiredViewAsType(source, R.id.stl_message, "field 'stlMessage'", SlidingTabLayout.class);
        target.vpMessage = Utils.findRequiredViewAsType(source, R.id.vp_message, "field 'vpMessage'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
        target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        ivSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // target.onClick takes no arguments, so the clicked view is not passed on.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.stlMessage = null;
        target.vpMessage = null;
        target.ivSetting = null;

        // Detaching the listener drops its reference to the target activity.
        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
    }
}
