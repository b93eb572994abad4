/*
 * Fills the adapter's @BindView fields from a given view and clears them again under ButterKnife's
 * Unbinder contract. The constructor looks up each id under source and casts it to the field's
 * type. unbind nulls every field and works only once.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.SwipeMenuLayout;

public class EditManualScene2Adapter_ViewBinding implements Unbinder {
  /**
   * Holds the adapter until unbind; null marks that the bindings have been cleared.
   */
  public EditManualScene2Adapter target;

  public EditManualScene2Adapter_ViewBinding(EditManualScene2Adapter target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the id is absent under source or the view has
    // another type.
    target.imgSceneEditIcon = Utils.findRequiredViewAsType(source, R.id.img_scene_edit_icon, "field 'imgSceneEditIcon'", ImageView.class);
    target.tvItemManualName = Utils.findRequiredViewAsType(source, R.id.tv_item_manual_name, "field 'tvItemManualName'", TextView.class);
    target.tvItemManualContent = Utils.findRequiredViewAsType(source, R.id.tv_item_manual_content, "field 'tvItemManualContent'", TextView.class);
    target.itemButton = Utils.findRequiredViewAsType(source, R.id.item_button, "field 'itemButton'", TextView.class);
    target.itemButtonDelete = Utils.findRequiredViewAsType(source, R.id.item_button_delete, "field 'itemButtonDelete'", ImageView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", RelativeLayout.class);
    target.tvDeleteSwipe = Utils.findRequiredViewAsType(source, R.id.tv_delete_swipe, "field 'tvDeleteSwipe'", TextView.class);
    target.relAutoSceneList = Utils.findRequiredViewAsType(source, R.id.rel_auto_scene_list, "field 'relAutoSceneList'", SwipeMenuLayout.class);
  }

  @Override
  public void unbind() {
    EditManualScene2Adapter target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSceneEditIcon = null;
    target.tvItemManualName = null;
    target.tvItemManualContent = null;
    target.itemButton = null;
    target.itemButtonDelete = null;
    target.llClick = null;
    target.tvDeleteSwipe = null;
    target.relAutoSceneList = null;
  }
}
