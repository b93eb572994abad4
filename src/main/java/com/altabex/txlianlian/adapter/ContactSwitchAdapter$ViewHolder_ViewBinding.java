/*
 * Looks up the switch-name and switch-content text views of a ContactSwitchAdapter.ViewHolder by
 * id in the row view and stores them on the holder; unbind clears both fields and refuses to run a
 * second time.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class ContactSwitchAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ContactSwitchAdapter.ViewHolder target;

  public ContactSwitchAdapter$ViewHolder_ViewBinding(ContactSwitchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSwitchName = Utils.findRequiredViewAsType(source, R.id.tv_switch_name, "field 'tvSwitchName'", TextView.class);
    target.tvSwitchContent = Utils.findRequiredViewAsType(source, R.id.tv_switch_content, "field 'tvSwitchContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactSwitchAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so a repeat call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwitchName = null;
    target.tvSwitchContent = null;
  }
}
