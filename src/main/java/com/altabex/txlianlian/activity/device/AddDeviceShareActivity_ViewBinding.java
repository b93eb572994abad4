/*
 * Connects AddDeviceShareActivity's annotated fields to the views under a given root and sends
 * clicks on the country row, the clear icon and the send button to its onClick. Construction does
 * the lookups; unbind undoes them once and may not be called again.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AddDeviceShareActivity_ViewBinding implements Unbinder {

    /**
     * Set to null in unbind, which marks the bindings as released.
     */
    private AddDeviceShareActivity target;
    /**
     * The three clickable views are kept so unbind can remove their listeners.
     */
    private View rlCountryView;
    private View ivClearView;
    private View tvSendView;

    public AddDeviceShareActivity_ViewBinding(final AddDeviceShareActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the quoted text names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
        target.ivForwardBindPhone = Utils.findRequiredViewAsType(source, R.id.iv_forward_bind_phone, "field 'ivForwardBindPhone'", ImageView.class);
        // Views that are both fields and click targets are found once and then cast, so one lookup
        // serves both roles.
        view = Utils.findRequiredView(source, R.id.rl_country, "field 'rlCountry' and method 'onClick'");
        target.rlCountry = Utils.castView(view, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
        rlCountryView = view;
        // ButterKnife's debouncing listener drops a click that arrives while another is still
        // being handled, then forwards to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
        tvSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddDeviceShareActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvCountry = null;
        target.ivForwardBindPhone = null;
        target.rlCountry = null;
        target.etPhone = null;
        target.ivClear = null;
        target.rlPhone = null;
        target.tvSend = null;

        // Removing the listeners stops the old views from holding the activity through the
        // anonymous listeners.
        rlCountryView.setOnClickListener(null);
        rlCountryView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        tvSendView.setOnClickListener(null);
        tvSendView = null;
    }
}
