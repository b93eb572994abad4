/*
 * Binds the close and type ImageViews and the time, message and detail TextViews of AlarmDialog
 * from its inflated root, and nulls them on unbind. A missing id or wrong view type makes
 * construction fail with the field name. A second unbind throws IllegalStateException because
 * target is cleared on the first call.
 */
package com.altabex.txlianlian.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class AlarmDialog_ViewBinding implements Unbinder {
  public AlarmDialog target;

  public AlarmDialog_ViewBinding(AlarmDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivAlarmType = Utils.findRequiredViewAsType(source, R.id.iv_alarm_type, "field 'ivAlarmType'", ImageView.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    target.tvAlarmMessage = Utils.findRequiredViewAsType(source, R.id.tv_alarm_message, "field 'tvAlarmMessage'", TextView.class);
    target.tvAlarmDetail = Utils.findRequiredViewAsType(source, R.id.tv_alarm_detail, "field 'tvAlarmDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    AlarmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivAlarmType = null;
    target.tvAlarmTime = null;
    target.tvAlarmMessage = null;
    target.tvAlarmDetail = null;
  }
}
