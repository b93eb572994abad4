/*
 * Connects an AlarmAdapter.ViewHolder to the six views of its alarm card. ButterKnife.bind, called
 * from the holder's constructor, finds this class by name. Its constructor fills the fields, and
 * unbind clears them once.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AlarmAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AlarmAdapter.ViewHolder target;

  public AlarmAdapter$ViewHolder_ViewBinding(AlarmAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup fails with an exception quoting the field description when the ID is absent from
    // the row view or the view has another type.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivAlarmType = Utils.findRequiredViewAsType(source, R.id.iv_alarm_type, "field 'ivAlarmType'", ImageView.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    target.tvAlarmMessage = Utils.findRequiredViewAsType(source, R.id.tv_alarm_message, "field 'tvAlarmMessage'", TextView.class);
    target.tvAlarmDetail = Utils.findRequiredViewAsType(source, R.id.tv_alarm_detail, "field 'tvAlarmDetail'", TextView.class);
    target.llAlarm = Utils.findRequiredViewAsType(source, R.id.ll_alarm, "field 'llAlarm'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlarmAdapter.ViewHolder target = this.target;
    // Clearing target before the fields makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivAlarmType = null;
    target.tvAlarmTime = null;
    target.tvAlarmMessage = null;
    target.tvAlarmDetail = null;
    target.llAlarm = null;
  }
}
