/*
 * ButterKnife binding for AddDeviceGroupActivity. The constructor resolves the card and the
 * toolbar from the source view and routes card taps to onClick, and unbind releases those
 * references.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddDeviceGroupActivity_ViewBinding implements Unbinder {
  public AddDeviceGroupActivity target;

  public View viewCvLightGroup;

  public AddDeviceGroupActivity_ViewBinding(final AddDeviceGroupActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cv_light_group, "field 'cvLightGroup' and method 'onClick'");
    target.cvLightGroup = Utils.castView(view, R.id.cv_light_group, "field 'cvLightGroup'", CardView.class);
    viewCvLightGroup = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AddDeviceGroupActivity target = this.target;
    // Calling unbind a second time throws, because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvLightGroup = null;
    target.toolbar = null;

    // The listener is removed so the view no longer holds the activity through the anonymous
    // class.
    viewCvLightGroup.setOnClickListener(null);
    viewCvLightGroup = null;
  }
}
