/*
 * Shows the four infrared appliance categories that can be added to a hub, and on a tap opens
 * VirtualBrandListActivity with the hub and a category description. Every Bundle carries
 * device_vo, a nickname, a device_type from 1 to 4 and a category type id. The type ids 2, 7, 1
 * and 10 are the same values that InfraredVirtualDeviceListActivity.openDeviceControl uses to
 * choose between the TV-box and air-conditioner screens.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;

import com.altabex.txlianlian.util.ActivityNavigator;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 选择红外
 */
public class SelectInfraredG6Activity extends BaseActivity {
    @BindView(R.id.im_back_finish)
    public ImageView imBackFinish;
    @BindView(R.id.item_tv)
    public TextView itemTv;
    @BindView(R.id.item_air_condition)
    public TextView itemAirCondition;
    @BindView(R.id.item_tv_box_for_tv)
    public TextView itemTvBoxForTv;
    @BindView(R.id.item_tv_box_for_internet)
    public TextView itemTvBoxForInternet;
    /**
     * The hub passed under device_vo by the device list's add tile; it is forwarded unchanged to
     * every category.
     */
    public DeviceEntity deviceEntity;

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        deviceEntity = (DeviceEntity) arguments.getSerializable("device_vo");
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        // fitsSystemWindows keeps the content below the status bar, whereas the list screen uses a
        // transparent status bar instead.
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.statusbar_navi_bg);
        statusBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infrared_select_g6;
    }

    @OnClick({R.id.im_back_finish, R.id.item_tv, R.id.item_air_condition, R.id.item_tv_box_for_tv, R.id.item_tv_box_for_internet})
    public void onClick(View v) {
        // Built before the switch so that each category case only adds its own keys; the back case
        // never uses it.
        Bundle arguments = new Bundle();
        arguments.putSerializable("device_vo", deviceEntity);
        switch (v.getId()) {
            case R.id.im_back_finish:
                onBackPressed();
                break;
            case R.id.item_tv:
                arguments.putString("device_nick_name", "TV");
                arguments.putInt("device_type", 1);
                arguments.putInt("infro_con_v2_current_device_type_id", 2);
                ActivityNavigator.startActivity(this, VirtualBrandListActivity.class, arguments);
                break;
            case R.id.item_air_condition:
                arguments.putString("device_nick_name", "air");
                arguments.putInt("device_type", 2);
                arguments.putInt("infro_con_v2_current_device_type_id", 7);
                ActivityNavigator.startActivity(this, VirtualBrandListActivity.class, arguments);
                break;
            // Both set-top-box entries share the nickname stb. The traditional box sends type id 1
            // with is_net_tv_box 0, while the internet box below sends type id 10 with
            // is_net_tv_box 1.
            case R.id.item_tv_box_for_tv:
                arguments.putString("device_nick_name", "stb");
                arguments.putInt("device_type", 3);
                arguments.putInt("infro_con_v2_current_device_type_id", 1);
                arguments.putInt("infro_con_v2_is_net_tv_box", 0);
                ActivityNavigator.startActivity(this, VirtualBrandListActivity.class, arguments);
                break;
            case R.id.item_tv_box_for_internet:
                arguments.putString("device_nick_name", "stb");
                arguments.putInt("device_type", 4);
                arguments.putInt("infro_con_v2_current_device_type_id", 10);
                arguments.putInt("infro_con_v2_is_net_tv_box", 1);
                ActivityNavigator.startActivity(this, VirtualBrandListActivity.class, arguments);
                break;
        }
    }


}
