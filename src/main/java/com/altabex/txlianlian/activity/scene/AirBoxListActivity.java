/*
 * Lists the measurable attributes of one air-box device and lets the user pick one to build a
 * scene condition on. The device's product id chooses which string-array resource fills the list.
 * Tapping a row forwards the device, the two mode flags and the row's displayed text to
 * AirBoxSceneActivity for a result. When that screen returns with data, the data is handed
 * straight back to this screen's caller and the list closes.
 */
package com.altabex.txlianlian.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.AirBoxListAdapter;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class AirBoxListActivity extends BaseActivity implements AirBoxListAdapter.OnItemClickListener {

    @BindView(R.id.title_name)
    public TextView titleName;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    /**
     * Filled in initTopBar from the string array that matches the device's product id; each of
     * three product ids has its own array.
     */
    public String[] productNames;
    public AirBoxListAdapter adapter;
    public List<String> items = new ArrayList<>();

    public DeviceEntity device;

    /**
     * Both flags come from the bundle and are only passed on unchanged to AirBoxSceneActivity,
     * which uses them to choose its mode and its result shape.
     */
    public boolean isDeviceDetailSceneCreate;//标记是否直接从设备创建定时任务
    public boolean isCreateCon;

    @Override
    public int getLayoutId() {
        return R.layout.activity_air_box_list;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        isDeviceDetailSceneCreate = arguments.getBoolean("is_device_detail_scene_create");
        // In this screen the "scene_task_item" key holds a DeviceEntity. The same key is reused
        // when the device is sent to the next screen.
        device = (DeviceEntity) arguments.getSerializable("scene_task_item");
        isCreateCon = arguments.getBoolean("scene_is_create_con");
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.color_status_bar_white);
        immersionBar.init();
    }

    @Override
    public void onItemClick(View view, int position) {
        // The attribute is read from the text shown in the tapped row, not from its position.
        // AirBoxSceneActivity compares this text against its string resources, so row labels must
        // match those strings exactly.
        String attributeName = ((TextView) view.findViewById(R.id.tv_switch_name)).getText().toString();
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_task_item", device);
        bundle.putBoolean("is_device_detail_scene_create", isDeviceDetailSceneCreate);
        bundle.putBoolean("scene_is_create_con", isCreateCon);
        bundle.putString("ATTRIBUTE_NAME", attributeName);
        // Request code 2228 is never checked in onActivityResult, which reacts to any returned
        // data.
        ActivityNavigator.startActivityForResult(AirBoxListActivity.this,
                AirBoxSceneActivity.class,
                bundle, 2228);
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        if(device.getProductId().equals("FR4XTD6WWI")){
            productNames = getResources().getStringArray(R.array.air_box_attrs_fr4x);
        }else if(device.getProductId().equals("LU7UI6MFXP")){
            productNames = getResources().getStringArray(R.array.air_box_attrs_lu7u);
        }else if(device.getProductId().equals("ACXNPFCOQS")){
            productNames = getResources().getStringArray(R.array.air_box_attrs_acxn);
        }

        // Names are copied in order, so row positions follow the order of the resource array.
        for (int i = 0; i < productNames.length; i++) {
            items.add(productNames[i]);
        }
        adapter = new AirBoxListAdapter(items);
        rvList.setAdapter(adapter);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter.setItemClickListener(this);
        initData();
    }

    public final void initData() {
        titleName.setText(device.getAliasName());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is passed on as RESULT_OK, whatever its result code. For example,
        // the list of tasks AirBoxSceneActivity returns with code 2235 reaches this screen's
        // caller as RESULT_OK. A back press returns no data, which keeps this list open so another
        // attribute can be picked.
        if (data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

}
