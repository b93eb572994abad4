/*
 * Binds an infrared-remote card: it looks up the six views of the card by id and stores them in
 * the holder's fields. unbind() nulls them and forgets the holder, and a second unbind throws.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class InfraredControlAdapter$ViewHolder_ViewBinding implements Unbinder {
  public InfraredControlAdapter.ViewHolder target;

  public InfraredControlAdapter$ViewHolder_ViewBinding(
      InfraredControlAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view has a different class; the quoted
    // text names the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", ImageView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.addRemote = Utils.findRequiredViewAsType(source, R.id.add_remote, "field 'addRemote'", TextView.class);
    target.itemRl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'itemRl'", RelativeLayout.class);
    target.cvDevice = Utils.findRequiredViewAsType(source, R.id.cv_device, "field 'cvDevice'", CardView.class);
  }

  @Override
  public void unbind() {
    InfraredControlAdapter.ViewHolder target = this.target;
    // Guards against a double unbind. After the first call target is null, so the second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.edit = null;
    target.icon = null;
    target.addRemote = null;
    target.itemRl = null;
    target.cvDevice = null;
  }
}
