/*
 * Binds the notice screen's toolbar, switch, cancel and complete buttons and two bottom layouts
 * onto the activity, and routes clicks on the switch and both buttons to the activity's onClick
 * through debouncing listeners. Those three views are kept in fields of the binding so unbind can
 * detach their listeners after clearing the activity's fields.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * SendNoticeActivity的ViewBinding
 */
public class SendNoticeActivity_ViewBinding implements Unbinder {
  public SendNoticeActivity target;

  public View sbMessageCenterView;

  public View tvCancelView;

  public View tvCompleteView;

  public SendNoticeActivity_ViewBinding(final SendNoticeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The switch gets a click listener as well, so a tap on it is also forwarded to onClick.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.sb_messageCenter_in_main, "field 'sbMessageCenter' and method 'onClick'");
    target.sbMessageCenter = butterknife.internal.Utils.castView(view, R.id.sb_messageCenter_in_main, "field 'sbMessageCenter'", SwitchButton.class);
    sbMessageCenterView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A missing id or a view of another type throws here, leaving every later field unbound.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = butterknife.internal.Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = butterknife.internal.Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlBottom = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SendNoticeActivity target = this.target;
    // A second unbind throws instead of detaching the listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.sbMessageCenter = null;
    target.tvCancel = null;
    target.tvComplete = null;
    target.llBottom = null;
    target.rlBottom = null;

    // Detaching these listeners drops the references from the views to the activity captured
    // inside them.
    sbMessageCenterView.setOnClickListener(null);
    sbMessageCenterView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
