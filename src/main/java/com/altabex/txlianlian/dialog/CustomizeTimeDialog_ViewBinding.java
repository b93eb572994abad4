/*
 * Connects CustomizeTimeDialog's view fields to the views of an inflated layout and later releases
 * them. ButterKnife.bind on the dialog finds this class by name and runs its constructor.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.WheelView;

import butterknife.internal.Utils;

public class CustomizeTimeDialog_ViewBinding implements Unbinder {
  public CustomizeTimeDialog target;

  /**
   * Looks up each id in source and assigns it to the matching dialog field. A missing id or a view
   * of another type makes the lookup throw, so the layout must hold all ten views.
   */
  public CustomizeTimeDialog_ViewBinding(CustomizeTimeDialog target, View source) {
    this.target = target;

    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvWhichDay = Utils.findRequiredViewAsType(source, R.id.tv_which_day, "field 'tvWhichDay'", TextView.class);
    target.startWvHour = Utils.findRequiredViewAsType(source, R.id.start_wv_hour, "field 'startWvHour'", WheelView.class);
    target.startWvMinute = Utils.findRequiredViewAsType(source, R.id.start_wv_minute, "field 'startWvMinute'", WheelView.class);
    target.endWvHour = Utils.findRequiredViewAsType(source, R.id.end_wv_hour, "field 'endWvHour'", WheelView.class);
    target.endWvMinute = Utils.findRequiredViewAsType(source, R.id.end_wv_minute, "field 'endWvMinute'", WheelView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnCancle = Utils.findRequiredViewAsType(source, R.id.btn_cancle, "field 'btnCancle'", TextView.class);
  }


  @Override
  public void unbind() {
    // Clears this.target before the fields, so a second unbind call hits the null check and throws
    // instead of running again.
    CustomizeTimeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the dialog's view fields are null, and nothing in the dialog may touch them until
    // it is bound again.
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llTime = null;
    target.tvWhichDay = null;
    target.startWvHour = null;
    target.startWvMinute = null;
    target.endWvHour = null;
    target.endWvMinute = null;
    target.btnConfirm = null;
    target.btnCancle = null;
  }
}
