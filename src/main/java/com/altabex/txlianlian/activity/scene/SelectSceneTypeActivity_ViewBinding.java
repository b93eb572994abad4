/*
 * Binds eleven views of the scene-type screen onto the activity's public fields by resource id and
 * clears them on unbind. None of these views gets a click listener here, so unbind only has to
 * null the fields, and any behaviour is attached by the activity's own code. The target reference
 * is held only between construction and unbind.
 */
package com.altabex.txlianlian.activity.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.ItemView;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * SelectSceneTypeActivity的ViewBinding
 */
public class SelectSceneTypeActivity_ViewBinding implements Unbinder {
  public SelectSceneTypeActivity target;

  /**
   * Lookups run in the order written; if one id is missing or has another view type, the call
   * throws and every field after it stays unset. The string argument names the field in that error
   * message.
   */
  public SelectSceneTypeActivity_ViewBinding(SelectSceneTypeActivity target, View view) {
    this.target = target;

    target.imgSceneIcon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.img_sceneIcon, "field 'imgSceneIcon'", ImageView.class);
    target.tvSceneName = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
    target.tvChoose = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.llChooseSm = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.ll_choose_sm, "field 'llChooseSm'", LinearLayout.class);
    target.rlSceneIcon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rl_scene_icon, "field 'rlSceneIcon'", RelativeLayout.class);
    target.rcl = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rcl, "field 'rcl'", RecyclerView.class);
    target.sbSwitchShow = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.sb_switch_show, "field 'sbSwitchShow'", SwitchButton.class);
    target.rlShowInMain = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.rl_show_in_main, "field 'rlShowInMain'", RelativeLayout.class);
    target.itemEffectivePeriod = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.item_effective_period, "field 'itemEffectivePeriod'", ItemView.class);
    target.btnBottom = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    target.layoutBottom = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local first lets the fields be cleared after this.target is nulled,
    // and the null check makes a second call throw instead of clearing twice.
    SelectSceneTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSceneIcon = null;
    target.tvSceneName = null;
    target.tvChoose = null;
    target.llChooseSm = null;
    target.rlSceneIcon = null;
    target.rcl = null;
    target.sbSwitchShow = null;
    target.rlShowInMain = null;
    target.itemEffectivePeriod = null;
    target.btnBottom = null;
    target.layoutBottom = null;
  }
}
