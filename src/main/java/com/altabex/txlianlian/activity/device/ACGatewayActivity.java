/*
 * Shows one central air-conditioner gateway and lets the user control each unit behind it. The
 * device passed in the launch bundle supplies product id and device name. Those are used to fetch
 * device details and online state, and to send a get_devNb control request. The gateway answers
 * that request through an active push rather than through the request callback. The push handler
 * rebuilds the unit list from the report, and later reports patch single units in airInfos. List
 * clicks become control payloads built from FORMAT, and the push callback is registered in
 * initTopBar and removed in onDestroy.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.AirConditionerAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.AirInfoBean;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.dialog.ACGatewayDialog;
import com.altabex.txlianlian.net.ResponseData;
import com.altabex.txlianlian.view.LoadingView;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.DeviceOnlineEntity;
import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;
import com.tencent.iot.explorer.link.core.auth.message.upload.ArrayString;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.DeviceOnlineResponse;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ActivePushCallback;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;
import com.altabex.txlianlian.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 中央空调控制页
 */
public class ACGatewayActivity extends BaseActivity {

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.tv_ac_count)
    public TextView tvAcCount;
    @BindView(R.id.rl_add_ac)
    public RelativeLayout rlAddAc;
    @BindView(R.id.rv_ac)
    public RecyclerView rvAc;
    @BindView(R.id.loading_view)
    public LoadingView loadingView;

    /**
     * Receives every active push; it only acts on payloads whose device id matches this gateway
     * and is unregistered in onDestroy.
     */
    public ActivePushCallback pushCallback;
    /**
     * Starts as the bundle entity and is replaced by each successful queryDeviceInfo response; it
     * is the object handed to DeviceDetailActivity.
     */
    public DeviceEntity device;
    /**
     * productId and deviceName are copied from device in initTopBar and identify the gateway in
     * every getDeviceInfo and controlDevice call.
     */
    public String familyId, deviceName, productId;
    public AirConditionerAdapter adapter;
    public ACGatewayDialog modeDialog, windDialog;
    /**
     * Unit count taken from set_devNb of the full get_devNb report; it sets how many rows the list
     * shows.
     */
    public int acCount;
    /**
     * Keeps the share flag from the launch bundle so it can be set again on the entity that
     * queryDeviceInfo replaces device with.
     */
    public Boolean shareDevice = false;
    /**
     * Holds exactly one id, this gateway's, for the online-status query.
     */
    public ArrayList<String> deviceIdList = new ArrayList<>();

    /**
     * Passed with pushCallback when the callback is removed in onDestroy.
     */
    public ArrayString deviceIds = new ArrayString();//设备id ArrayString<String> ids

    /**
     * Example: sendControl(2, "set_temperature", 26) produces
     * {"set_devNb":2,"set_temperature":26}.
     */
    public String FORMAT = "{\"set_devNb\":%d,\"%s\":%d}";//设置table号 属性 状态值

    /**
     * While false, single-unit reports are ignored, so they cannot patch a list that is missing or
     * being rebuilt.
     */
    public Boolean dataReady = false;//中央空调数据获取并渲染完成 获取属性为get_devNb 更新为true

    /**
     * Position i holds the unit with set_devNb i+1; the whole list is replaced on each full
     * report.
     */
    public List<AirInfoBean> airInfos = new ArrayList<>();//空调数据

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The bundle must carry a DeviceEntity under "device_vo"; everything else in the page
        // derives from it.
        device = (DeviceEntity) bundle.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ac_gateway;
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper barHelper = StatusBarHelper.with(this);
        barHelper.statusBarDarkFont(true);
        barHelper.fitsSystemWindows(true);
        barHelper.statusBarColor(R.color.white);
        barHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // queryDeviceInfo needs the family id, so it is read before that call.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();

        deviceIds.addValue(device.getDeviceId());

        tvDeviceName.setText(device.getAliasName());

        productId = device.getProductId();

        deviceName = device.getDeviceName();

        queryDeviceInfo(productId, deviceName);

        // Clearing first keeps the list at a single id even if initTopBar runs more than once.
        deviceIdList.clear();
        deviceIdList.add(device.getDeviceId());
        queryOnlineStatus(deviceIdList);

        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvAc.setLayoutManager(manager);
        // Created with no data; rows appear only after the get_devNb report arrives through the
        // push callback.
        adapter = new AirConditionerAdapter(null);
        rvAc.setAdapter(adapter);
        //点击事件
        bindAcItemClicks();

        //获取空调数据
        requestAcCount();

        pushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
                // Push callbacks may arrive off the UI thread, and the handler touches views, so
                // its work is posted to the main thread.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (isFinishing()) {
                            return;
                        }
                        // Ignores pushes without data and pushes that belong to other devices.
                        if (payload.getData() != null && payload.getDeviceId().equals(device.getDeviceId())) {
                            Log.e("payload", payload.getPayload());
                            // 控制属性上报  空调总数
                            if (payload.getPayload().contains("\"method\":\"report\"") && payload.getData().contains("get_devNb")){
                                // Lowered during the rebuild so a single-unit report cannot index
                                // into a half-built list.
                                dataReady = false;
                                acCount = Integer.parseInt(payload.getValue("set_devNb"));
                                tvAcCount.setText("空调总数: " + acCount);

                                // One placeholder entry per unit; for acCount 3 the list is [0, 1,
                                // 2], giving three rows.
                                List<Integer> acs = new ArrayList<>();
                                for (int i = 0; i < acCount; i++) {
                                    acs.add(i);
                                }
                                adapter.setNewData(acs);
                                rvAc.setVisibility(View.VISIBLE);

                                //清除history data
                                airInfos.clear();
                                //反序列化
                                Gson gson = new Gson();
                                // The get_devNb value is itself JSON text; fastjson extracts its
                                // air_info field, and Gson turns that array into AirInfoBean
                                // objects.
                                JSONObject object = JSON.parseObject(payload.getValue("get_devNb"));
                                airInfos = gson.fromJson(object.getString("air_info"), new TypeToken<List<AirInfoBean>>(){}.getType());
                                //更新
                                adapter.setAirInfoList(airInfos);
                                dataReady = true;
                            }
                            //自己发 或者状态变化 属性上报
                            if (dataReady && payload.getPayload().contains("\"method\":\"report\"") && !payload.getData().contains("get_devNb")){
                                int devnb = Integer.parseInt(payload.getValue("set_devNb"));
                                // set_devNb is 1-based; a report with set_devNb 3 updates airInfos
                                // index 2.
                                devnb--;
                                // Reports for indexes outside the current list are dropped, and
                                // return ends this main-thread task.
                                if (airInfos == null || devnb < 0 || devnb >= airInfos.size()) {
                                    return;
                                }

                                if (payload.getData().contains("set_state")){
                                    // State, mode and speed are stored with a leading "0", so a
                                    // reported 1 becomes "01"; temperature is stored exactly as
                                    // reported.
                                    airInfos.get(devnb).setSet_state("0"+ payload.getValue("set_state"));
                                }
                                if (payload.getData().contains("set_temperature")){
                                    airInfos.get(devnb).setSet_temperature(payload.getValue("set_temperature"));
                                }
                                if (payload.getData().contains("set_model")){
                                    airInfos.get(devnb).setSet_model("0"+payload.getValue("set_model"));
                                }
                                if (payload.getData().contains("set_speed")){
                                    airInfos.get(devnb).setSet_speed("0"+payload.getValue("set_speed"));
                                }

                                // Hands the patched list back so the adapter redraws the changed
                                // unit.
                                adapter.setAirInfoList(airInfos);
                            }
                        }
                    }
                });
            }

            @Override
            public void unknown(String type, String detail) {

            }

            @Override
            public void reconnected() {

            }
        };

        // Without this registration neither the get_devNb snapshot nor later reports would reach
        // the page.
        IoTAuth.INSTANCE.addActivePushCallback(pushCallback);

    }

    /**
     * 发送控制指令
     */
    public final void sendControl(int index, String attr, int value) {
        // index is the 1-based unit number, matching set_devNb in reports.
        String payload = String.format(FORMAT, index, attr, value);
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, payload, new MyCallback() {
            @Override
            public void success(BaseResponse baseResponse, int reqNum) {
                if (isFinishing()) {
                    return;
                }
                Log.e("controlDevice", JSON.toJSONString(baseResponse));
                // Success here only means the command was accepted for delivery; the unit's new
                // state arrives later as a push report.
                if (baseResponse.isSuccess()) {
                    ToastUtils.showShort("指令已发出，请等待设备响应");
                } else if (baseResponse.getCode() == -1000 && baseResponse.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(ACGatewayActivity.this);
                }
            }

            @Override
            public void fail(String msg, int reqNum) {
                Log.e("controlDevice", msg);
                ToastUtils.showShort("发送指令失败");
            }
        });
    }
    /**
     * 获取设备信息
     */
    public final void queryDeviceInfo(String productId, String devName) {
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, devName, new MyCallback() {
            @Override
            public void success(BaseResponse baseResponse, int reqNum) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceInfo", JSON.toJSONString(baseResponse));
                if (baseResponse.isSuccess()) {
                    ResponseData data = baseResponse.parse(ResponseData.class);
                    // Replaces device with the server's entity, so later uses such as the detail
                    // screen see fresh data.
                    device = JSON.parseObject(data.getData().toString(), DeviceEntity.class);
                    //显示设备名称
                    tvDeviceName.setText(device.getAliasName());
                    // Puts the share flag from the launch bundle back on the new entity.
                    if (shareDevice) {
                        device.setShareDevice(true);
                    }
                } else if (baseResponse.getCode() == -1000 && baseResponse.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(ACGatewayActivity.this);
                }
            }

            @Override
            public void fail(String msg, int reqNum) {
                Log.e("getDeviceInfo", msg);
            }

        });
    }
    /**
     * 获取设备在线离线状态
     *
     * @param deviceIdList 设备Id集合
     */
    public final void queryOnlineStatus(ArrayList<String> deviceIdList) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIdList, new MyCallback() {
            @Override
            public void success(BaseResponse baseResponse, int reqNum) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(baseResponse));
                if (baseResponse.isSuccess()) {
                    DeviceOnlineResponse response = baseResponse.parse(DeviceOnlineResponse.class);
                    List<DeviceOnlineEntity> devices = response.getDeviceStatuses();
                    // Only the first status is read because the query carries one id; online 1
                    // hides the offline label, 0 shows it, and any other value leaves it as is.
                    if (devices.get(0).getOnline() == 1) {
                        tvDeviceOffline.setVisibility(View.GONE);
                    } else if (devices.get(0).getOnline() == 0) {
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else if (baseResponse.getCode() == -1000 && baseResponse.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(ACGatewayActivity.this);
                }
            }

            @Override
            public void fail(String msg, int reqNum) {
                Log.e("getDeviceOnlineStatus", msg);
            }

        });
    }

    /**
     * 获取空调数量
     */
    public final void requestAcCount() {
        // Asks the gateway for its full unit list; the answer comes back as a report handled by
        // pushCallback, not in this callback.
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, "{\"get_devNb\":1}", new MyCallback() {
            @Override
            public void success(BaseResponse baseResponse, int reqNum) {
                if (isFinishing()) {
                    return;
                }
                Log.e("controlDevice", JSON.toJSONString(baseResponse));
                // Only the expired-token case is handled; other results are logged.
                if (!baseResponse.isSuccess() && baseResponse.getCode() == -1000 && baseResponse.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(ACGatewayActivity.this);
                }
            }

            @Override
            public void fail(String msg, int reqNum) {
                Log.e("controlDevice", msg);
            }
        });

    }

    /**
     * 空调item事件
     */
    public final void bindAcItemClicks() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The current setpoint is read from the row's temperature text and must parse as
                // an integer.
                TextView tvTemp = (TextView) adapter.getViewByPosition(rvAc, position, R.id.tv_ac_temperature);
                String temp = tvTemp.getText().toString().trim();
                int tempInt = Integer.parseInt(temp);
                switch (view.getId()) {
                    case R.id.ll_ac_mode://模式
                        // position is 0-based while the gateway numbers units from 1, so every
                        // command uses position+1.
                        modeDialog = new ACGatewayDialog(mContext, "mode", "空调" + (position+1), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    // Layout ids do not follow value order: rl_one sends 1,
                                    // rl_four 2, rl_three 4 and rl_two 8.
                                    case R.id.rl_one:
                                        sendControl(position+1, "set_model", 1);
                                        break;
                                    case R.id.rl_four:
                                        sendControl(position+1, "set_model", 2);
                                        break;
                                    case R.id.rl_three:
                                        sendControl(position+1, "set_model", 4);
                                        break;
                                    case R.id.rl_two:
                                        sendControl(position+1, "set_model", 8);
                                        break;
                                }
                                // The dialog closes after any click, including clicks on views
                                // that send nothing.
                                modeDialog.dismiss();
                            }
                        });
                        modeDialog.show();

                        break;
                    case R.id.ll_ac_wind://风速
                        windDialog = new ACGatewayDialog(mContext, "wind", "空调" + (position+1), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    // Speed values by id: rl_five 1, rl_three 2, rl_four 3, rl_one
                                    // 4, rl_two 5.
                                    case R.id.rl_five:
                                        sendControl(position+1, "set_speed", 1);
                                        break;
                                    case R.id.rl_three:
                                        sendControl(position+1, "set_speed", 2);
                                        break;
                                    case R.id.rl_four:
                                        sendControl(position+1, "set_speed", 3);
                                        break;
                                    case R.id.rl_one:
                                        sendControl(position+1, "set_speed", 4);
                                        break;
                                    case R.id.rl_two:
                                        sendControl(position+1, "set_speed", 5);
                                        break;
                                }

                                windDialog.dismiss();
                            }
                        });
                        windDialog.show();

                        break;
                    case R.id.iv_ac_add://增加

                        // Sends one degree above the shown value, for example 26 becomes 27; there
                        // is no upper limit here.
                        sendControl(position+1, "set_temperature", ++tempInt);

                        break;
                    case R.id.iv_ac_minus://减少

                        // 16 is the floor: a shown 17 sends 16, and a shown 16 sends nothing.
                        if (tempInt > 16) {
                            sendControl(position+1, "set_temperature", --tempInt);
                        }
                        break;
                    case R.id.sb_ac:
                        SwitchButton sbAcState = (SwitchButton) adapter.getViewByPosition(rvAc, position, R.id.sb_ac);
                        // The switch's checked state read at click time becomes the command:
                        // checked sends 1, unchecked sends 0.
                        sendControl(position+1, "set_state", sbAcState.isChecked() ? 1 : 0);

                        break;
                }
            }
        });
    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                intent.putExtra("device_vo", device);
                // Request code 1 is checked in onActivityResult.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the entity and the shown name each time the page returns to the foreground.
        queryDeviceInfo(productId, deviceName);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // If the detail page returns RESULT_OK for request code 1, this page closes too.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops push delivery to this finished activity.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, pushCallback);
    }
}
