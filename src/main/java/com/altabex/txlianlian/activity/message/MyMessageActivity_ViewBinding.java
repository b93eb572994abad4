package com.altabex.txlianlian.activity.message;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.txlianlian.R;

import d.c.b_2;
import d.c.c_2;

/**
 * Binds the views of MyMessageActivity and sends taps on the settings icon to its onClick, which
 * takes no argument.
 */
public class MyMessageActivity_ViewBinding implements Unbinder {
    public MyMessageActivity target;

    public View ivSettingView;

    public MyMessageActivity_ViewBinding(final MyMessageActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.stlMessage = c_2.d(source, R.id.stl_message, "field 'stlMessage'", SlidingTabLayout.class);
        target.vpMessage = c_2.d(source, R.id.vp_message, "field 'vpMessage'", ViewPager.class);
        view = c_2.c(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
        target.ivSetting = c_2.a(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        // Kept so unbind can remove the listener set below.
        ivSettingView = view;
        view.setOnClickListener(new b_2() {
            @Override
            public void a(View clicked) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyMessageActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.stlMessage = null;
        target.vpMessage = null;
        target.ivSetting = null;

        ivSettingView.setOnClickListener(null);
        ivSettingView = null;
    }
}
