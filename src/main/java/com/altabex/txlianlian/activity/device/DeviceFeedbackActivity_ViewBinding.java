/*
 * Wires the feedback screen's views into DeviceFeedbackActivity. The constructor looks up the
 * toolbar, the counter label, two text fields, the clear icon and the send button in a root view
 * and assigns them to the activity's fields. Only the send button gets a listener, which calls the
 * activity's no-argument onClick(). unbind() nulls those fields, detaches that listener and clears
 * the target, so a second call throws IllegalStateException.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class DeviceFeedbackActivity_ViewBinding implements Unbinder {
    public DeviceFeedbackActivity target;

    /**
     * Kept so that unbind() can remove the send button's listener after the activity's field is
     * nulled.
     */
    public View tvSendFeedbackView;

    public DeviceFeedbackActivity_ViewBinding(final DeviceFeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.etContactWay = Utils.findRequiredViewAsType(source, R.id.et_contact_way, "field 'etContactWay'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        // A missing tv_send_feedback throws during construction, with a message naming both the
        // field and the handler.
        view = Utils.findRequiredView(source, R.id.tv_send_feedback, "field 'tvSendFeedback' and method 'onClick'");
        target.tvSendFeedback = Utils.castView(view, R.id.tv_send_feedback, "field 'tvSendFeedback'", TextView.class);
        tvSendFeedbackView = view;
        // The debouncing listener drops a second tap that arrives before clicks are re-enabled, so
        // a quick double tap shows the toast once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local first lets the rest of the method clear fields while
        // this.target already marks the binding as spent.
        DeviceFeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTextCount = null;
        target.etDesc = null;
        target.etContactWay = null;
        target.ivClear = null;
        target.tvSendFeedback = null;

        tvSendFeedbackView.setOnClickListener(null);
        tvSendFeedbackView = null;
    }
}
