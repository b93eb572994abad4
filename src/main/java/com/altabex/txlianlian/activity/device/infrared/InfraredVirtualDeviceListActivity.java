/*
 * Lists the infrared remotes registered under one hub device in a two-column grid, and routes a
 * tap on a remote to the matching control screen. On each onResume and each pull-to-refresh,
 * loadRidList queries the server for the hub's remotes and rebuilds deviceDetails. It then lets
 * buildVirtualDeviceKeys derive one key per remote and, in control mode, append an "add" tile, and
 * hands the list to the adapter. openDeviceControl turns a tapped item into a Bundle and picks the
 * target screen from the item's type id. The device-detail result and an event-bus message can
 * both rename the hub shown in the title. readArguments must set deviceEntity before initTopBar or
 * any load runs, since both dereference it.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.DeviceDetailActivity;
import com.altabex.txlianlian.adapter.InfraredControlAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.InfraredDeviceDetail;
import com.altabex.txlianlian.bean.RidListBean;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.EventMessage;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.RxSchedulers;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 红外虚拟设备列表
 */
public class InfraredVirtualDeviceListActivity extends BaseActivity {
    @BindView(R.id.recycle)
    public RecyclerView recycle;
    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;
    public InfraredControlAdapter adapter;
    /**
     * Backing list shared with the adapter: setNewData receives this same instance, and each
     * successful load clears and refills it in place.
     */
    public ArrayList<InfraredDeviceDetail> deviceDetails = new ArrayList<>();
    /**
     * Passed through unchanged to the control screens under is_device_detail_scene_create.
     */
    public boolean sceneCreate;
    /**
     * Read from the launching Intent rather than the arguments Bundle. It decides where
     * deviceEntity comes from and whether the keys and the add tile are built.
     */
    public boolean controlDevice;
    public DeviceEntity deviceEntity;
    /**
     * Keys of the current remotes, rebuilt by buildVirtualDeviceKeys and sent to the detail page
     * as VIRTUAL_DEVICE_LIST. The list stays empty when controlDevice is false.
     */
    public ArrayList<String> virtualDeviceList = new ArrayList<>();

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        sceneCreate = arguments.getBoolean("is_device_detail_scene_create");
        controlDevice = getIntent().getBooleanExtra("control_device", false);
        // In control mode the hub arrives under device_vo; otherwise it comes from
        // device_detail_scene_create. In either case a missing entry leaves deviceEntity null.
        if (controlDevice) {
            deviceEntity = (DeviceEntity) arguments.get("device_vo");
        } else {
            deviceEntity = (DeviceEntity) arguments.getSerializable("device_detail_scene_create");
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.transparentStatusBar();
        statusBar.statusBarColor(R.color.statusbar_navi_bg);
        statusBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_virtual_device_list;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // An online value of exactly 0 shows the offline label, and any other value hides it.
        if (deviceEntity.getOnline() == 0) {
            tvDeviceOffline.setVisibility(View.VISIBLE);
        } else {
            tvDeviceOffline.setVisibility(View.GONE);
        }

        tvDeviceName.setText(deviceEntity.getAliasName());

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycle.setLayoutManager(gridLayoutManager);

        adapter = new InfraredControlAdapter(deviceDetails);
        recycle.setAdapter(adapter);
        // Only taps on the item_rl child are handled. The position indexes the adapter's current
        // data, which is deviceDetails including the trailing add tile when one is present.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.item_rl:
                    InfraredDeviceDetail infraredDeviceDetail = (InfraredDeviceDetail) adapter.getData().get(position);
                    openDeviceControl(infraredDeviceDetail);
                    break;
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Passes false because the refresh header already shows progress; both callbacks
                // of loadRidList close the header.
                loadRidList(false);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result Intent is ignored whatever the request code or result.
        if (data != null) {
            // Request code 1 is the device-detail page opened by openDeviceDetailPage. A non-empty
            // DEVICE_NAME renames both the title and the cached entity, so later Bundles carry the
            // new alias.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                String deviceName = data.getStringExtra("DEVICE_NAME");
                if (!TextUtils.isEmpty(deviceName)) {
                    tvDeviceName.setText(deviceName);
                    deviceEntity.setAliasName(deviceName);
                }
            } else {
                setResult(Activity.RESULT_OK, data);
                finish();
            }

        }
    }

    @OnClick({R.id.iv_device_back, R.id.tv_device_name, R.id.iv_device_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                openDeviceDetailPage();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so name-change messages reach
        // onMessageEvent for the whole life of the activity, including while it is stopped.
        EventHelper.register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        EventHelper.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        // event carrying a new device name
        if (message.getCode() == 10116) {
            String name = (String) message.getData();
            if (!TextUtils.isEmpty(name)) {
                tvDeviceName.setText(name);
                deviceEntity.setAliasName(name);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen, with the loading dialog, so the grid reflects
        // the server's list after any screen opened from here.
        loadRidList(true);
    }

    /**
     * Runs after deviceDetails is filled and before the adapter receives it. In control mode each
     * remote yields a key built from the first two '/'-separated parts of its device id, its rid
     * and its type id: device id "A/B/C", rid "r1" and type "7" give "A_B_r1_7". The add tile is
     * appended after the loop, so it never gets a key. Because each load clears deviceDetails
     * first, only one add tile exists.
     */
    public final void buildVirtualDeviceKeys() {
        if (controlDevice) {
            virtualDeviceList.clear();
            for (int i = 0; i < deviceDetails.size(); i++) {
                // A device id without a '/' splits into one element, and indexing [1] then throws
                // ArrayIndexOutOfBoundsException.
                String[] sn_user_id = deviceDetails.get(i).getDeviceId().split("/");
                String rid = deviceDetails.get(i).getId();
                String old_rid = deviceDetails.get(i).getDeviceTid();
                String key = sn_user_id[0] + "_" + sn_user_id[1] + "_" + rid + "_" + old_rid;
                virtualDeviceList.add(key);
            }

            InfraredDeviceDetail detail = new InfraredDeviceDetail();
            detail.setDeviceTid("add");
            deviceDetails.add(detail);
        }
    }

    public final void openDeviceDetailPage() {
        Intent intent = new Intent(this, DeviceDetailActivity.class);
        intent.putExtra("device_vo", deviceEntity);
        intent.putStringArrayListExtra("VIRTUAL_DEVICE_LIST", virtualDeviceList);
        // Request code 1 is the value onActivityResult checks for a returned DEVICE_NAME.
        startActivityForResult(intent, 1);
    }

    @SuppressLint("CheckResult")
    public final void loadRidList(boolean showLoading) {
        if (showLoading) {
            LoadingDialogManager.getInstance().show(this);
        }
        String sn = deviceEntity.getDeviceId();
        String sessionKey = App.getInstance().getUserInfo().getSessionKey();
        App.getApi().queryRidList(sn, sessionKey)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer<List<RidListBean>>() {
                    @Override
                    public void onSuccess(List<RidListBean> result) {
                        LoadingDialogManager.getInstance().dismiss();
                        // The null checks cover a response that arrives after unbind has cleared
                        // the bound views.
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        // Cleared even when the result is empty, so an empty response leaves an
                        // empty grid, or only the add tile in control mode.
                        deviceDetails.clear();
                        if (result.size() > 0) {
                            for (int i = 0; i < result.size(); i++) {
                                RidListBean ridListBean = result.get(i);
                                InfraredDeviceDetail deviceDetail = new InfraredDeviceDetail();
                                deviceDetail.setDeviceId(ridListBean.getDeviceid());
                                // The stored sn is the second '/'-separated part of the device id,
                                // so the same one-slash precondition applies here.
                                deviceDetail.setSn(ridListBean.getDeviceid().split("/")[1]);
                                deviceDetail.setDeviceAliseName(ridListBean.getName());
                                deviceDetail.setRcCommand(ridListBean.getRccommand());
                                deviceDetail.setId(ridListBean.getRid());
                                deviceDetail.setDeviceTid(ridListBean.getT());
                                deviceDetails.add(deviceDetail);
                            }
                        }
                        buildVirtualDeviceKeys();
                        adapter.setNewData(deviceDetails);
                    }

                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        // On failure deviceDetails and the grid are left as they were, and the
                        // server's message is shown as a toast.
                        super.onFailed(errCode, errMsg);
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(errMsg);
                    }
                });
    }

    /**
     * The add sentinel opens the appliance-type picker with only the hub. Any other item passes
     * its rid, type id, rc command, name and both mode flags. Type ids 10 and 1 open TvBoxActivity
     * with IS_TV_BOX true, 2 opens it with false, and 7 opens AirConditionControlActivity. All of
     * these use request code 2227, so their returned data is forwarded by onActivityResult. Any
     * other type id opens nothing.
     */
    public final void openDeviceControl(InfraredDeviceDetail deviceDetail) {
        Bundle arguments = new Bundle();
        if (TextUtils.equals(deviceDetail.getDeviceTid(), "add")) {
            arguments.putSerializable("device_vo", deviceEntity);
            ActivityNavigator.startActivity(this, SelectInfraredG6Activity.class, arguments);
        } else {
            arguments.putSerializable("device_vo", deviceEntity);
            arguments.putString("rid", deviceDetail.getId());
            arguments.putString("Tid", deviceDetail.getDeviceTid());
            arguments.putString("rc_device_con", deviceDetail.getRcCommand());
            // uuid_device_con carries the same id value as rid.
            arguments.putString("uuid_device_con", deviceDetail.getId());
            arguments.putString("device_nick_name", deviceDetail.getDeviceAliseName());
            arguments.putBoolean("is_device_detail_scene_create", sceneCreate);
            arguments.putBoolean("control_device", controlDevice);
            String deviceTid = deviceDetail.getDeviceTid();
            if (TextUtils.equals(deviceTid, "10")) {// 网络机顶盒
                arguments.putBoolean("IS_TV_BOX", true);
                ActivityNavigator.startActivityForResult(this, TvBoxActivity.class, arguments, 2227);
            } else if (TextUtils.equals(deviceTid, "1")) {// 传统机顶盒
                arguments.putBoolean("IS_TV_BOX", true);
                ActivityNavigator.startActivityForResult(this, TvBoxActivity.class, arguments, 2227);
            } else if (TextUtils.equals(deviceTid, "2")) {// 电视
                arguments.putBoolean("IS_TV_BOX", false);
                ActivityNavigator.startActivityForResult(this, TvBoxActivity.class, arguments, 2227);
            } else if(TextUtils.equals(deviceTid, "7")){//空调
                ActivityNavigator.startActivityForResult(this, AirConditionControlActivity.class, arguments,2227);
            }
        }
    }


}
