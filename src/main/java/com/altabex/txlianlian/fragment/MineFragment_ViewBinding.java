/*
 * Binds the fragment's layout views to its public fields and sends taps on the five menu rows to
 * MineFragment.onClick, and unbind undoes both. For each id, the constructor looks it up in the
 * source view and casts it to the field's type. Each clickable row is also kept in a field of this
 * class so that unbind can remove its listener later. unbind works once: it clears the target
 * first, so a second call throws.
 */
package com.altabex.txlianlian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the bindings as already released.
   */
  public MineFragment target;

  /**
   * This and the four row fields below are kept only so unbind can detach their listeners. They
   * refer to the same views as the fragment's matching rl fields.
   */
  public View userInfoView;

  public View familyManagementView;

  public View myMessageView;

  public View adviceFeedbackView;

  public View aboutUsView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable row: the row is found once, cast into the fragment field, saved in
    // this class, and then given a listener.
    View view;
    // findRequiredViewAsType fails with the given description when the id is missing from the
    // layout or is of another type. A layout change that drops or retypes one of these views
    // therefore fails when binding rather than later.
    target.civAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'civAvatar'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_info, "field 'rlUserInfo' and method 'onClick'");
    target.rlUserInfo = Utils.castView(view, R.id.rl_user_info, "field 'rlUserInfo'", RelativeLayout.class);
    userInfoView = view;
    // The debouncing listener passes the click through doClick, which hands the row itself to
    // onClick so the switch on its id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivIconFamilyManagement = Utils.findRequiredViewAsType(source, R.id.iv_icon_family_management, "field 'ivIconFamilyManagement'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_family_management, "field 'rlFamilyManagement' and method 'onClick'");
    target.rlFamilyManagement = Utils.castView(view, R.id.rl_family_management, "field 'rlFamilyManagement'", RelativeLayout.class);
    familyManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivIconMyMessage = Utils.findRequiredViewAsType(source, R.id.iv_icon_my_message, "field 'ivIconMyMessage'", ImageView.class);
    // This view is bound as a plain View, with no cast to a narrower type.
    target.viewNewMessage = Utils.findRequiredView(source, R.id.view_new_message, "field 'viewNewMessage'");
    target.ivForward = Utils.findRequiredViewAsType(source, R.id.iv_forward, "field 'ivForward'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_message, "field 'rlMyMessage' and method 'onClick'");
    target.rlMyMessage = Utils.castView(view, R.id.rl_my_message, "field 'rlMyMessage'", RelativeLayout.class);
    myMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivIconAdviceFeedback = Utils.findRequiredViewAsType(source, R.id.iv_icon_advice_feedback, "field 'ivIconAdviceFeedback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_advice_feedback, "field 'rlAdviceFeedback' and method 'onClick'");
    target.rlAdviceFeedback = Utils.castView(view, R.id.rl_advice_feedback, "field 'rlAdviceFeedback'", RelativeLayout.class);
    adviceFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivAboutUs = Utils.findRequiredViewAsType(source, R.id.iv_about_us, "field 'ivAboutUs'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onClick'");
    target.rlAboutUs = Utils.castView(view, R.id.rl_about_us, "field 'rlAboutUs'", RelativeLayout.class);
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind fails at once instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view tree, while the
    // fragment object itself can live on.
    target.civAvatar = null;
    target.tvUsername = null;
    target.tvCount = null;
    target.rlUserInfo = null;
    target.ivIconFamilyManagement = null;
    target.rlFamilyManagement = null;
    target.ivIconMyMessage = null;
    target.viewNewMessage = null;
    target.ivForward = null;
    target.rlMyMessage = null;
    target.ivIconAdviceFeedback = null;
    target.rlAdviceFeedback = null;
    target.ivAboutUs = null;
    target.rlAboutUs = null;

    // Each listener is removed before its reference is dropped, so the rows stop holding listeners
    // that point back at the fragment.
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    familyManagementView.setOnClickListener(null);
    familyManagementView = null;
    myMessageView.setOnClickListener(null);
    myMessageView = null;
    adviceFeedbackView.setOnClickListener(null);
    adviceFeedbackView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
  }
}
