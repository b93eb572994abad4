/*
 * Connects InviteMemberByPhoneActivity's annotated fields and click handler to its inflated
 * layout. The constructor looks each id up in the source view, casts it to the field's type and
 * assigns it to the activity. It gives the country row, clear icon, use-email link and confirm
 * button debouncing listeners that forward to the activity's onClick. References to those four
 * views are kept so unbind can remove their listeners after it clears the activity's fields.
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

public class InviteMemberByPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private InviteMemberByPhoneActivity target;

  private View rlCountryView;

  private View ivClearView;

  private View tvUseEmailView;

  private View tvConfirmView;

  public InviteMemberByPhoneActivity_ViewBinding(final InviteMemberByPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing from the layout or has another view
    // type; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.ivForwardBindPhone = Utils.findRequiredViewAsType(source, R.id.iv_forward_bind_phone, "field 'ivForwardBindPhone'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_country, "field 'rlCountry' and method 'onClick'");
    target.rlCountry = Utils.castView(view, R.id.rl_country, "field 'rlCountry'", RelativeLayout.class);
    rlCountryView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so repeated taps do not start several requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // Views with a click handler are fetched first and cast afterwards, so the same View object
    // can also be kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_use_email, "field 'tvUseEmail' and method 'onClick'");
    target.tvUseEmail = Utils.castView(view, R.id.tv_use_email, "field 'tvUseEmail'", TextView.class);
    tvUseEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rlUseEmail = Utils.findRequiredViewAsType(source, R.id.rl_use_email, "field 'rlUseEmail'", RelativeLayout.class);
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
    InviteMemberByPhoneActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCountry = null;
    target.ivForwardBindPhone = null;
    target.rlCountry = null;
    target.etPhone = null;
    target.ivClear = null;
    target.rlPhone = null;
    target.tvUseEmail = null;
    target.rlUseEmail = null;
    target.tvConfirm = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    rlCountryView.setOnClickListener(null);
    rlCountryView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvUseEmailView.setOnClickListener(null);
    tvUseEmailView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
