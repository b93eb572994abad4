/*
 * Connects a BandListAdapter.ViewHolder to its brand text view. ButterKnife.bind finds this class
 * by name, the constructor fills the field, and unbind clears it, throwing if called a second
 * time.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class BandListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public BandListAdapter.ViewHolder target;

  public BandListAdapter$ViewHolder_ViewBinding(BandListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with an exception if R.id.brand is missing or is not a TextView.
    target.brand = Utils.findRequiredViewAsType(source, R.id.brand, "field 'brand'", TextView.class);
  }

  @Override
  public void unbind() {
    BandListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brand = null;
  }
}
