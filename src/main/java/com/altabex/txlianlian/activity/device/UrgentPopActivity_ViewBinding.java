/*
 * Connects an UrgentPopActivity to its inflated layout. The constructor finds each required view
 * under source, casts it and stores it in the activity's fields. Clicks on the close icon and the
 * detail text go to the activity's onClick through debouncing listeners. unbind nulls the fields
 * and detaches both listeners, and it throws if called a second time.
 */
package com.altabex.txlianlian.activity.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UrgentPopActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the binding as already cleared.
   */
  public UrgentPopActivity target;

  /**
   * Keeps the close icon so unbind can remove its listener.
   */
  public View view2131296604;

  /**
   * Keeps the detail text view, which is both a field and a click target.
   */
  public View view2131297329;

  public UrgentPopActivity_ViewBinding(final UrgentPopActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296604 = view;
    // Debouncing drops a click that arrives while an earlier one is still being handled, so
    // silenceAlarm and finish run once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAlarmType = Utils.findRequiredViewAsType(source, R.id.iv_alarm_type, "field 'ivAlarmType'", ImageView.class);
    target.tvAlarmTime = Utils.findRequiredViewAsType(source, R.id.tv_alarm_time, "field 'tvAlarmTime'", TextView.class);
    target.tvAlarmMessage = Utils.findRequiredViewAsType(source, R.id.tv_alarm_message, "field 'tvAlarmMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_alarm_detail, "field 'tvAlarmDetail' and method 'onClick'");
    target.tvAlarmDetail = Utils.castView(view, R.id.tv_alarm_detail, "field 'tvAlarmDetail'", TextView.class);
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UrgentPopActivity target = this.target;
    // Prevents a second unbind from calling setOnClickListener on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivAlarmType = null;
    target.tvAlarmTime = null;
    target.tvAlarmMessage = null;
    target.tvAlarmDetail = null;

    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
  }
}
