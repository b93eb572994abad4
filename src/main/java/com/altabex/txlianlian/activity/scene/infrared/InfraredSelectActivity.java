/*
 * Lets the user pick one of four infrared appliance categories while building a scene, then hands
 * off to VirtualBrandListActivity and relays its answer back. readArguments pulls the scene flags
 * and, in the device-detail flow, the DeviceEntity. onClick copies these into a Bundle, adds
 * per-category keys and starts the brand list with request code 2228. onActivityResult then
 * finishes this screen with the returned Intent, choosing the result code from isSceneCreateCon.
 */
package com.altabex.txlianlian.activity.scene.infrared;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.infrared.VirtualBrandListActivity;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.SceneAutoTask;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class InfraredSelectActivity extends BaseActivity {


    @BindView(R.id.item_tv)
    public TextView itemTv;
    @BindView(R.id.im_back_finish)
    public ImageView imBackFinish;
    @BindView(R.id.item_air_condition)
    public TextView itemAirCondition;
    @BindView(R.id.item_tv_box_for_tv)
    public TextView itemTvBoxForTv;
    @BindView(R.id.item_tv_box_for_internet)
    public TextView itemTvBoxForInternet;

    /**
     * Only set in the device-detail branch of readArguments; otherwise it stays null and is
     * forwarded as null under both device keys in onClick.
     */
    public DeviceEntity device;
    public boolean sceneType;
    /**
     * Decides which result code onActivityResult reports back to the caller.
     */
    public boolean isSceneCreateCon;
    List<SceneAutoTask> task=new ArrayList<>();
    public boolean isDeviceDetailSceneCreate=false;


    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        // getBoolean returns false for an absent key, so a bundle without these flags takes the
        // non-device-detail branch and later reports RESULT_OK.
        isDeviceDetailSceneCreate = arguments.getBoolean("is_device_detail_scene_create");
        sceneType= arguments.getBoolean("scene_type");
        isSceneCreateCon=arguments.getBoolean("scene_is_create_con");

        if (!isDeviceDetailSceneCreate){
            SceneAutoTask sceneTask =(SceneAutoTask) arguments.getSerializable("scene_task_item");
            String deviceType=arguments.getString("scene_task_item_device_type");
            ArrayList statusList=(ArrayList)arguments.getSerializable("scene_switch_staus");
        }else {
            // In this branch the bundle must carry a DeviceEntity under this key, because the next
            // line dereferences it.
            device = (DeviceEntity) arguments.getSerializable("device_detail_scene_create");
            String deviceType=device.getProductId();
            String key=arguments.getString("scene_task_key");

        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_status_bar_white)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infrared_select;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // initData runs from here, so it runs whenever the base class sets up the top bar.
        initData();

    }

    public final void initData() {


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked: any child result that carries an Intent closes this screen.
        // A result with null data, such as backing out of the brand list without a result, leaves
        // it open.
        if (data!=null){
            if (!isSceneCreateCon){
                setResult(RESULT_OK,data);
            }else {
                // The caller receives 2235 here instead of RESULT_OK when isSceneCreateCon is
                // true; the data Intent is the same in both cases.
                setResult(2235,data);
            }

            // Finishing right after setResult passes the brand list's Intent straight through to
            // whoever started this activity.
            finish();
        }
    }

    @OnClick({R.id.im_back_finish, R.id.item_tv, R.id.item_air_condition, R.id.item_tv_box_for_tv, R.id.item_tv_box_for_internet})
    public void onClick(View view) {
        // The shared keys are filled before the switch, so every category gets the same scene
        // flags and device. The back button also builds the bundle but discards it.
        Bundle bundle=new Bundle();
        bundle.putSerializable("device_vo",device);
        bundle.putBoolean("scene_type",sceneType);
        // scene_is_create is always true here, whatever this screen itself received.
        bundle.putBoolean("scene_is_create",true);
        bundle.putBoolean("scene_is_create_con",isSceneCreateCon);

        bundle.putBoolean("is_device_detail_scene_create",isDeviceDetailSceneCreate);
        bundle.putSerializable("device_detail_scene_create",device);

        switch (view.getId()) {
            case R.id.im_back_finish:
                finish();
                break;
            case R.id.item_tv:
                bundle.putString("device_nick_name","TV");
                bundle.putInt("device_type", 1);
                // Each category sends its own device_type, 1 to 4, plus a separate type id; the
                // ids 2, 7, 1 and 10 are passed through unchanged.
                bundle.putInt("infro_con_v2_current_device_type_id",2);
                // All four categories use request code 2228, so results cannot be told apart by
                // requestCode, which onActivityResult ignores anyway.
                ActivityNavigator.startActivityForResult(this, VirtualBrandListActivity.class,bundle,2228);

                break;
            case R.id.item_air_condition:
                bundle.putString("device_nick_name","air");
                bundle.putInt("device_type", 2);
                bundle.putInt("infro_con_v2_current_device_type_id",7);
                ActivityNavigator.startActivityForResult(this, VirtualBrandListActivity.class,bundle,2228);

                break;
            case R.id.item_tv_box_for_tv://机顶盒（有线）
                bundle.putString("device_nick_name","stb");
                bundle.putInt("device_type", 3);
                bundle.putInt("infro_con_v2_current_device_type_id",1);
                // The two set-top box entries share the "stb" nick name and differ in device_type,
                // type id and this 0 or 1 flag; only they set it.
                bundle.putInt("infro_con_v2_is_net_tv_box",0);
                ActivityNavigator.startActivityForResult(this, VirtualBrandListActivity.class,bundle,2228);
                break;
            case R.id.item_tv_box_for_internet:
                bundle.putString("device_nick_name","stb");
                bundle.putInt("device_type", 4);
                bundle.putInt("infro_con_v2_current_device_type_id",10);
                bundle.putInt("infro_con_v2_is_net_tv_box",1);
                ActivityNavigator.startActivityForResult(this, VirtualBrandListActivity.class,bundle,2228);

                break;

        }
    }
}
