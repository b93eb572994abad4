/*
 * Connects AddWifiSocketFragment to its inflated layout. The constructor finds each required view,
 * fills the fragment's public fields and sends taps on the confirm box, Next and tips views to the
 * fragment's onClick. unbind clears those fields and listeners again and must be called exactly
 * once per binding.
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
public class AddWifiSocketFragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind, which relies on that to reject a repeated call.
     */
    public AddWifiSocketFragment target;
    /**
     * Kept only so unbind can detach the three click listeners.
     */
    public View viewCtvConfirm;
    public View viewTvNext;
    public View viewTvTips;

    public AddWifiSocketFragment_ViewBinding(AddWifiSocketFragment addWifiSocketFragment, View view) {
        this.target = addWifiSocketFragment;
        // Throws if ctv_confirm is absent; the description string is used in that error.
        View findRequiredView = Utils.findRequiredView(view, R.id.ctv_confirm, "field 'ctvConfirm' and method 'onClick'");
        addWifiSocketFragment.ctvConfirm = Utils.castView(findRequiredView, R.id.ctv_confirm, "field 'ctvConfirm'", CheckedTextView.class);
        this.viewCtvConfirm = findRequiredView;
        // The debouncing listener ignores a tap that comes before the previous one is released on
        // the main thread, so rapid taps reach onClick once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addWifiSocketFragment.onClick(view2);
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_next, "field 'tvNext' and method 'onClick'");
        addWifiSocketFragment.tvNext = Utils.castView(findRequiredView2, R.id.tv_next, "field 'tvNext'", TextView.class);
        this.viewTvNext = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addWifiSocketFragment.onClick(view2);
            }
        });
        // Plain field bindings with no click handler.
        addWifiSocketFragment.rlBottom = Utils.findRequiredViewAsType(view, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
        addWifiSocketFragment.ivWifiDevice = Utils.findRequiredViewAsType(view, R.id.iv_wifi_device, "field 'ivWifiDevice'", ImageView.class);
        addWifiSocketFragment.text2 = Utils.findRequiredViewAsType(view, R.id.text2, "field 'text2'", TextView.class);
        // tv_tips is wired for clicks only; the fragment has no field for it.
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_tips, "method 'onClick'");
        this.viewTvTips = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                addWifiSocketFragment.onClick(view2);
            }
        });
    }

    @Override
    public void unbind() {
        AddWifiSocketFragment addWifiSocketFragment = this.target;
        if (addWifiSocketFragment != null) {
            this.target = null;
            // Clears the fragment's view references so the fragment no longer points at the old
            // view tree.
            addWifiSocketFragment.ctvConfirm = null;
            addWifiSocketFragment.tvNext = null;
            addWifiSocketFragment.rlBottom = null;
            addWifiSocketFragment.ivWifiDevice = null;
            addWifiSocketFragment.text2 = null;
            this.viewCtvConfirm.setOnClickListener(null);
            this.viewCtvConfirm = null;
            this.viewTvNext.setOnClickListener(null);
            this.viewTvNext = null;
            this.viewTvTips.setOnClickListener(null);
            this.viewTvTips = null;
            return;
        }
        // Reached only when unbind runs a second time.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
