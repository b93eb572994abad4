/*
 * Connects ShareDeviceActivity's view fields to the views found by id inside the source view, and
 * sends taps on accept and refuse to the activity's onClick. The constructor must run before the
 * activity touches those fields. unbind undoes the work: it nulls the fields and removes the two
 * click listeners. Each Utils.findRequired lookup fails at bind time when an id is missing or has
 * the wrong view type.
 */
package com.altabex.txlianlian.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class ShareDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null and uses that as its
     * already-cleared flag.
     */
    public ShareDeviceActivity target;

    /**
     * The two clickable views are kept so that unbind can detach their listeners after the
     * activity's fields are nulled.
     */
    public View viewTvRefuse;
    public View viewTvAccept;

    public ShareDeviceActivity_ViewBinding(final ShareDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'tvMsgContent'", TextView.class);
        // One lookup serves two purposes: the same view is cast into the tvRefuse field and also
        // given the click listener.
        view = Utils.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse' and method 'onClick'");
        target.tvRefuse = Utils.castView(view, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
        viewTvRefuse = view;
        // DebouncingOnClickListener drops repeat taps that come in quick succession, so a double
        // tap on accept does not start two bind requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_accept, "field 'tvAccept' and method 'onClick'");
        target.tvAccept = Utils.castView(view, R.id.tv_accept, "field 'tvAccept'", TextView.class);
        viewTvAccept = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShareDeviceActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.toolbar = null;
        target.iv = null;
        target.tvMsgContent = null;
        target.tvRefuse = null;
        target.tvAccept = null;
        target.llBottom = null;

        // Listeners are removed so that the views no longer hold the activity through the
        // anonymous listener instances.
        viewTvRefuse.setOnClickListener(null);
        viewTvRefuse = null;
        viewTvAccept.setOnClickListener(null);
        viewTvAccept = null;
    }
}
