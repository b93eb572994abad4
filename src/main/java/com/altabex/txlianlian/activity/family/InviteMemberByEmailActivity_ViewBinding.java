/*
 * Connects InviteMemberByEmailActivity's annotated fields and click handler to its inflated
 * layout. The constructor looks each id up in the source view, casts it to the field's type and
 * stores it on the activity. The clear, use-phone and confirm views each get a debouncing listener
 * that forwards to the activity's onClick. The binding keeps its own references to those three
 * views so unbind can remove their listeners after clearing the activity's fields.
 */
package com.altabex.txlianlian.activity.family;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;

public class InviteMemberByEmailActivity_ViewBinding implements Unbinder {
  private InviteMemberByEmailActivity target;

  private View ivClearView;

  private View tvUsePhoneView;

  private View tvConfirmView;

  public InviteMemberByEmailActivity_ViewBinding(final InviteMemberByEmailActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing from the layout or has another view
    // type; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a quick double tap on confirm starts only one lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_use_phone, "field 'tvUsePhone' and method 'onClick'");
    target.tvUsePhone = Utils.castView(view, R.id.tv_use_phone, "field 'tvUsePhone'", TextView.class);
    tvUsePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rlUsePhone = Utils.findRequiredViewAsType(source, R.id.rl_use_phone, "field 'rlUsePhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    InviteMemberByEmailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etEmail = null;
    target.ivClear = null;
    target.rlEmail = null;
    target.tvUsePhone = null;
    target.rlUsePhone = null;
    target.tvConfirm = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvUsePhoneView.setOnClickListener(null);
    tvUsePhoneView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
