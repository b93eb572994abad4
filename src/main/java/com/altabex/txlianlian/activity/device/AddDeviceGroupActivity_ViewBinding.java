package com.altabex.txlianlian.activity.device;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import d.c.b_2;
import d.c.c_2;

public class AddDeviceGroupActivity_ViewBinding implements Unbinder {
  public AddDeviceGroupActivity target;

  public View viewCvLightGroup;

  public AddDeviceGroupActivity_ViewBinding(final AddDeviceGroupActivity target, View source) {
    this.target = target;

    View view;
    view = c_2.c(source, R.id.cv_light_group, "field 'cvLightGroup' and method 'onClick'");
    target.cvLightGroup = c_2.a(view, R.id.cv_light_group, "field 'cvLightGroup'", CardView.class);
    viewCvLightGroup = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
    target.toolbar = c_2.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    AddDeviceGroupActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvLightGroup = null;
    target.toolbar = null;

    viewCvLightGroup.setOnClickListener(null);
    viewCvLightGroup = null;
  }
}
