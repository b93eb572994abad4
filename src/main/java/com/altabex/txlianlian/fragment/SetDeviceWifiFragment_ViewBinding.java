/*
 * Attaches SetDeviceWifiFragment.onClick to tv_next through a debouncing listener and assigns no
 * view fields. unbind removes the listener, and because it clears target first, a second call
 * throws IllegalStateException.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class SetDeviceWifiFragment_ViewBinding implements Unbinder {
    public SetDeviceWifiFragment target;
    public View view2131297491;

    public SetDeviceWifiFragment_ViewBinding(final SetDeviceWifiFragment target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description if tv_next is absent from source.
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
        view2131297491 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297491.setOnClickListener(null);
        view2131297491 = null;
    }
}
