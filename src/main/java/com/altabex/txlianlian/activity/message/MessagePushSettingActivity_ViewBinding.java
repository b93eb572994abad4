/*
 * Fills MessagePushSettingActivity's toolbar and four SwitchButton fields from the source view by
 * id, and unbind sets them back to null. No listeners are attached here; the activity adds them
 * itself in bindSwitchListeners, and unbind does not remove them.
 */
package com.altabex.txlianlian.activity.message;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.kyleduo.switchbutton.SwitchButton;

import butterknife.internal.Utils;

public class MessagePushSettingActivity_ViewBinding implements Unbinder {
    public MessagePushSettingActivity target;

    public MessagePushSettingActivity_ViewBinding(MessagePushSettingActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.sbMessagePush = Utils.findRequiredViewAsType(source, R.id.sbMessagePush, "field 'sbMessagePush'", SwitchButton.class);
        target.sbWarning = Utils.findRequiredViewAsType(source, R.id.sbWarning, "field 'sbWarning'", SwitchButton.class);
        target.sbFamily = Utils.findRequiredViewAsType(source, R.id.sbFamily, "field 'sbFamily'", SwitchButton.class);
        target.sbNotice = Utils.findRequiredViewAsType(source, R.id.sbNotice, "field 'sbNotice'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        MessagePushSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw "Bindings already cleared."
        this.target = null;

        target.toolbar = null;
        target.sbMessagePush = null;
        target.sbWarning = null;
        target.sbFamily = null;
        target.sbNotice = null;
    }
}
