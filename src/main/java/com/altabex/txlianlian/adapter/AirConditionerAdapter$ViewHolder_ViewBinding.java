/*
 * Connects an AirConditionerAdapter.ViewHolder to the views of its item layout and later detaches
 * them. ButterKnife.bind in the holder's constructor finds this class by its name and calls the
 * constructor, which fills every annotated field. unbind reverses that and may run only once.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.kyleduo.switchbutton.SwitchButton;

public class AirConditionerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  public AirConditionerAdapter.ViewHolder target;

  public AirConditionerAdapter$ViewHolder_ViewBinding(AirConditionerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row view by ID and casts the result to the field's type. A missing
    // or mismatched view fails with an exception that quotes the field description.
    target.llAcName = Utils.findRequiredViewAsType(source, R.id.ll_ac_name, "field 'llAcName'", LinearLayout.class);
    target.sbAc = Utils.findRequiredViewAsType(source, R.id.sb_ac, "field 'sbAc'", SwitchButton.class);
    target.llAcMode = Utils.findRequiredViewAsType(source, R.id.ll_ac_mode, "field 'llAcMode'", RelativeLayout.class);
    target.tvAcMode = Utils.findRequiredViewAsType(source, R.id.tv_ac_mode, "field 'tvAcMode'", TextView.class);
    target.llAcWind = Utils.findRequiredViewAsType(source, R.id.ll_ac_wind, "field 'llAcWind'", RelativeLayout.class);
    target.tvAcWind = Utils.findRequiredViewAsType(source, R.id.tv_ac_wind, "field 'tvAcWind'", TextView.class);
    target.ivAcMinus = Utils.findRequiredViewAsType(source, R.id.iv_ac_minus, "field 'ivAcMinus'", ImageView.class);
    target.tvAcTemperature = Utils.findRequiredViewAsType(source, R.id.tv_ac_temperature, "field 'tvAcTemperature'", TextView.class);
    target.ivAcAdd = Utils.findRequiredViewAsType(source, R.id.iv_ac_add, "field 'ivAcAdd'", ImageView.class);
    target.ivAcMode = Utils.findRequiredViewAsType(source, R.id.iv_ac_mode, "field 'ivAcMode'", ImageView.class);
    target.ivAcWind = Utils.findRequiredViewAsType(source, R.id.iv_ac_wind, "field 'ivAcWind'", ImageView.class);
    target.tvAcName = Utils.findRequiredViewAsType(source, R.id.tv_ac_name, "field 'tvAcName'", TextView.class);
  }

  @Override
  public void unbind() {
    AirConditionerAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.llAcName = null;
    target.sbAc = null;
    target.llAcMode = null;
    target.tvAcMode = null;
    target.llAcWind = null;
    target.tvAcWind = null;
    target.ivAcMinus = null;
    target.tvAcTemperature = null;
    target.ivAcAdd = null;
    target.ivAcMode = null;
    target.ivAcWind = null;
    target.tvAcName = null;
  }
}
