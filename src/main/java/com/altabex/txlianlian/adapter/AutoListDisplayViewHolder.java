/*
 * Holds the views of an automation-scene row: its name text, show switch, clickable area and
 * swipe-menu container, each tied to a layout ID by @BindView. Its only constructor passes null as
 * the item view.
 */
package com.altabex.txlianlian.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.view.SwipeMenuLayout;
import com.kyleduo.switchbutton.SwitchButton;

public class AutoListDisplayViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tvItemAutoSceneName)
  public TextView tvItemAutoSceneName;

  @BindView(R.id.sbSwitchShow)
  public SwitchButton sbSwitchShow;

  @BindView(R.id.llClickAutoScene)
  public RelativeLayout llClickAutoScene;

  @BindView(R.id.relAutoSceneList)
  public SwipeMenuLayout relAutoSceneList;

  protected AutoListDisplayViewHolder() {
    super(null);
  }
}
