/*
 * Connects AddCameraFragment to its inflated layout. The constructor finds each required view by
 * id, stores it in the fragment's public fields and routes taps on the confirm box, Next and tips
 * views to the fragment's onClick. unbind reverses every step and may run only once per binding.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

// 用于UI绑定的ButterKnife生成的代码。
public class AddCameraFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind's null check uses it to detect a second
     * call.
     */
    public AddCameraFragment target;
    /**
     * These three views are kept only so unbind can remove their click listeners.
     */
    public View viewCtvConfirm;
    public View viewTvNext;
    public View viewTvTips;

    public AddCameraFragment_ViewBinding(AddCameraFragment addCameraFragment, View view) {
        this.target = addCameraFragment;
        // findRequiredView throws when the id is missing from the layout; the description string
        // names the field and method for that error message.
        View findRequiredView = Utils.findRequiredView(view, R.id.ctv_confirm, "field 'ctvConfirm' and method 'onClick'");
        addCameraFragment.ctvConfirm = Utils.castView(findRequiredView, R.id.ctv_confirm, "field 'ctvConfirm'", CheckedTextView.class);
        this.viewCtvConfirm = findRequiredView;
        // ButterKnife's debouncing listener drops a tap that arrives before the previous one has
        // been released on the main thread, so a quick double tap calls onClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addCameraFragment.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        addCameraFragment.tvNext = Utils.castView(findRequiredView2, R.id.tv_next, "field 'tvNext'", TextView.class);
        this.viewTvNext = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addCameraFragment.onClick(view2);
            }
        });
        // These views are only assigned; they receive no click handling.
        addCameraFragment.rlBottom = Utils.findRequiredViewAsType(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        addCameraFragment.ivWifiSocket = Utils.findRequiredViewAsType(view, R.id.iv_wifi_socket, "field 'ivWifiSocket'", ImageView.class);
        addCameraFragment.text2 = Utils.findRequiredViewAsType(view, R.id.text2, "field 'text2'", TextView.class);
        // tv_tips has no field in the fragment, so only its click is wired.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_tips, "method 'onClick'");
        this.viewTvTips = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addCameraFragment.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        AddCameraFragment addCameraFragment = this.target;
        if (addCameraFragment != null) {
            this.target = null;
            // Nulls the fragment's fields so the fragment no longer holds the destroyed views.
            addCameraFragment.ctvConfirm = null;
            addCameraFragment.tvNext = null;
            addCameraFragment.rlBottom = null;
            addCameraFragment.ivWifiSocket = null;
            addCameraFragment.text2 = null;
            this.viewCtvConfirm.setOnClickListener(null);
            this.viewCtvConfirm = null;
            this.viewTvNext.setOnClickListener(null);
            this.viewTvNext = null;
            this.viewTvTips.setOnClickListener(null);
            this.viewTvTips = null;
            return;
        }
        // A second unbind finds target already null and throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
