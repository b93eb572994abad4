/*
 * Connects SetPasswordActivity's annotated fields and click handler to the views of an inflated
 * layout, and disconnects them again. The constructor looks up each view by id and casts it into
 * the matching field. For the five clickable views, it also installs a listener that forwards to
 * target.onClick and keeps the view so unbind can detach that listener. unbind may run only once:
 * it clears every field and listener, and a second call throws.
 */
package com.altabex.txlianlian.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.altabex.txlianlian.R;

public class SetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  public SetPasswordActivity target;

  /**
   * Kept only so unbind can remove the listener; the matching activity field is cleared
   * separately.
   */
  public View ivCancelView;

  public View tvCompleteView;

  public View ivCheckCircleView;

  public View ivVisibilityView;

  public View ivVisibilityAgainView;

  public SetPasswordActivity_ViewBinding(SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an error carrying this description if the id is absent from source,
    // so a layout missing any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClick'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // finished being handled, then passes the view to the activity's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and cast in one step, and no extra reference is kept
    // for them.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.etConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
    target.rlConfirmPassword = Utils.findRequiredViewAsType(source, R.id.rl_confirm_password, "field 'rlConfirmPassword'", RelativeLayout.class);
    target.tvRequirement = Utils.findRequiredViewAsType(source, R.id.tv_requirement, "field 'tvRequirement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_check_circle, "field 'ivCheckCircle' and method 'onClick'");
    target.ivCheckCircle = Utils.castView(view, R.id.iv_check_circle, "field 'ivCheckCircle'", ImageView.class);
    ivCheckCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tv_privacy_policy, "field 'tvPrivacyPolicy'", TextView.class);
    target.ll_agreement = Utils.findRequiredViewAsType(source, R.id.ll_agreement, "field 'll_agreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_visibility, "field 'ivVisibility' and method 'onClick'");
    target.ivVisibility = Utils.castView(view, R.id.iv_visibility, "field 'ivVisibility'", ImageView.class);
    ivVisibilityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_visibility_again, "field 'ivVisibilityAgain' and method 'onClick'");
    target.ivVisibilityAgain = Utils.castView(view, R.id.iv_visibility_again, "field 'ivVisibilityAgain'", ImageView.class);
    ivVisibilityAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local before nulling the field lets the clears below still reach the
    // activity.
    SetPasswordActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivCancel = null;
    target.etPassword = null;
    target.rlPassword = null;
    target.etConfirmPassword = null;
    target.rlConfirmPassword = null;
    target.tvRequirement = null;
    target.tvComplete = null;
    target.ivCheckCircle = null;
    target.tvPrivacyPolicy = null;
    target.ll_agreement = null;
    target.ivVisibility = null;
    target.ivVisibilityAgain = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous listener classes.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
    ivCheckCircleView.setOnClickListener(null);
    ivCheckCircleView = null;
    ivVisibilityView.setOnClickListener(null);
    ivVisibilityView = null;
    ivVisibilityAgainView.setOnClickListener(null);
    ivVisibilityAgainView = null;
  }
}
