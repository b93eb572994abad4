/*
 * Receives the text confirmed in the rename input dialog, chooses the property key for the
 * long-pressed channel, asks the row's SwitchAdapter to save the text under that key, and then
 * dismisses the dialog.
 */
package com.altabex.txlianlian.adapter;

import android.text.TextUtils;

import com.altabex.txlianlian.util.LoadingDialogManager;

public class RenameCallback implements LoadingDialogManager.DialogCallback {
    public final RenameLongClickListener longClickListener;

    public RenameCallback(RenameLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onConfirm(String data) {
        // A position such as "2" becomes key "switch_3"; a position outside "0" to "3" leaves the
        // key empty, and a missing or empty position falls back to the entity's own id as the key.
        String switchPosition = longClickListener.entity.getPosition();
        if (!TextUtils.isEmpty(switchPosition)) {
            // map the switch position to its property id
            String id = "";
            if ("0".equals(switchPosition)) {
                id = "switch_1";
            } else if ("1".equals(switchPosition)) {
                id = "switch_2";
            } else if ("2".equals(switchPosition)) {
                id = "switch_3";
            } else if ("3".equals(switchPosition)) {
                id = "switch_4";
            }
            longClickListener.adapter.saveProperty(data, id, longClickListener.holder);
        } else {
            longClickListener.adapter.saveProperty(data, longClickListener.entity.getId(), longClickListener.holder);
        }
        LoadingDialogManager.getInstance().dismiss();
    }
}
