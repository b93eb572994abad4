/*
 * Sets up a screen with scene name, icon, effective-period and show-in-main controls above a list.
 * Its top-bar hook registers the activity with EventHelper, gives the list a vertical linear
 * layout, then calls initData, whose body is empty. The view fields are filled by the matching
 * ViewBinding class, so they stay null until binding has run.
 */
package com.altabex.txlianlian.activity.scene;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.view.ItemView;
import com.kyleduo.switchbutton.SwitchButton;

import com.altabex.txlianlian.util.EventHelper;

public class SelectSceneTypeActivity extends BaseActivity {

    @BindView(R.id.rl_show_in_main)
    public RelativeLayout rlShowInMain;
    @BindView(R.id.item_effective_period)
    public ItemView itemEffectivePeriod;
    @BindView(R.id.img_sceneIcon)
    public ImageView imgSceneIcon;
    @BindView(R.id.tv_scene_name)
    public TextView tvSceneName;
    @BindView(R.id.tv_choose)
    public TextView tvChoose;
    @BindView(R.id.ll_choose_sm)
    public LinearLayout llChooseSm;
    @BindView(R.id.rl_scene_icon)
    public RelativeLayout rlSceneIcon;
    @BindView(R.id.rcl)
    public RecyclerView rcl;
    @BindView(R.id.sb_switch_show)
    public SwitchButton sbSwitchShow;
    @BindView(R.id.btn_bottom)
    public TextView btnBottom;
    @BindView(R.id.layout_bottom)
    public LinearLayout layoutBottom;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_scene_type;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        EventHelper.register(this);

        // A RecyclerView lays out no items until it has a layout manager, so this must be in place
        // before any adapter content can show.
        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcl.setLayoutManager(layoutManager);

        initData();
    }

    public final void initData() {
    }
}
