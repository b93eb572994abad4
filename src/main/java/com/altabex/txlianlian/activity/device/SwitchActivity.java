/*
 * Drives the control screen for a switch-type device with up to four channels. initTopBar reads
 * the device passed in, builds the grid adapter, requests the online status and registers a push
 * callback; onResume then reloads the channel states and device info each time the screen is
 * shown. The channel rows live in deviceDataList, which the adapter, the push callback and the
 * alias query all share: loading fills it in switch_1 to switch_4 order, the alias query adds a
 * display name and a position string, and pushed reports update statuses in place. A tap only
 * sends a JSON command; the screen changes when the device's report arrives.
 */
package com.altabex.txlianlian.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.SwitchAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceDataEntity;
import com.altabex.txlianlian.bean.DeviceDataResponse;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.DeviceNameBean;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.altabex.txlianlian.net.ResponseData;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.DeviceOnlineEntity;
import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;
import com.tencent.iot.explorer.link.core.auth.message.upload.ArrayString;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.DeviceOnlineResponse;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ActivePushCallback;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 开关类型设备控制页面
 */
public class SwitchActivity extends BaseActivity implements SwitchAdapter.OnUpdateListener {

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    @BindView(R.id.rv_switch)
    public RecyclerView rvSwitch;
    @BindView(R.id.tv_off)
    public TextView tvOff;
    @BindView(R.id.tv_on)
    public TextView tvOn;
    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;

    public String familyId;
    /**
     * Shared row list. It is cleared and refilled in place rather than replaced, so every callback
     * below works on the same object.
     */
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();
    public String deviceName;
    public String productId;
    public DeviceEntity device;
    public SwitchAdapter adapter;

    public GridLayoutManager layoutManager;
    /**
     * Replaced by loadOnlineStatus. Only its first entry is read, and a null or empty list makes
     * channel taps refuse to send.
     */
    public List<DeviceOnlineEntity> onlineStatusList = new ArrayList<>();
    /**
     * Holds the most recent payload built by this screen before it is passed to sendCommand.
     */
    public String lastCommand;
    /**
     * Single-property control payload. For example, formatting with "switch_2" and 1 gives
     * {"switch_2":1}.
     */
    public String commandTemplate = "{\"%s\":%d}";
    public ActivePushCallback activePushCallback;
    /**
     * Holds this device's id for unregistering the push callback in onDestroy. deviceIdList below
     * carries the same id for the online-status query.
     */
    public ArrayString deviceIds = new ArrayString();
    public ArrayList<String> deviceIdList = new ArrayList<>();
    /**
     * Copied from the incoming device so the share flag survives when loadDeviceInfo replaces
     * device with a freshly fetched entity.
     */
    public Boolean shareDevice;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The bundle must carry a DeviceEntity under "device_vo"; a missing one fails on the next
        // line.
        device = (DeviceEntity) bundle.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_switch;
    }
    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.white);
        statusBarHelper.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onUpdated() {
        queryDeviceAliasNames();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used to open DeviceDetailActivity; an OK result from that page
        // closes this screen as well.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // familyId is needed later by loadDeviceInfo, so this must run before onResume's first
        // load.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        deviceIds.addValue(device.getDeviceId());
        tvDeviceName.setText(device.getAliasName());
        productId = device.getProductId();
        deviceName = device.getDeviceName();
        // Must come after productId is set, because initAdapter picks the column count from it.
        initAdapter();

        // Cleared first so a repeated call does not send the same id twice.
        deviceIdList.clear();
        deviceIdList.add(device.getDeviceId());
        loadOnlineStatus(deviceIdList);

        // The same three product ids that get a one-column grid in initAdapter also hide the
        // bottom bar; every other product shows it.
        if (productId.equals("BEW8WWB196") || productId.equals("07GMSTGCUC") || productId.equals("L1XNRPGUJL")) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.setVisibility(View.VISIBLE);
        }

        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(final Payload payload) {

                // The handling is wrapped in a MainThreadTask and handed to MainThreadExecutor,
                // which is where the list and adapter changes are made.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        // A push can arrive while the screen is closing; returning here keeps it
                        // from touching the views.
                        if (isFinishing()) return;
                        //状态改变

                        if (payload.getDeviceId().equals(device.getDeviceId())
                                && payload.getPayload().contains("report")) {
                            LogUtil2.log("HF_IOT", payload.getData() + "=======IOT=======" + payload.getPayload());
                            // Only reports for this device whose payload text contains "report"
                            // get here. data is a JSON object keyed by channel id, and a key the
                            // report lacks gives null, which the empty checks below skip.
                            String data = payload.getData();
                            if (TextUtils.isEmpty(data)) return;
                            String switch_1 = JSON.parseObject(data).getString("switch_1");
                            String switch_2 = JSON.parseObject(data).getString("switch_2");
                            String switch_3 = JSON.parseObject(data).getString("switch_3");
                            String switch_4 = JSON.parseObject(data).getString("switch_4");

                            // Rows that have a position (set by queryDeviceAliasNames) are matched
                            // by "0" to "3", and the others by their id. The status goes to the
                            // list index for that channel. Example: the report {"switch_2":1} with
                            // row 1 holding position "1" sets index 1's status to "1". This relies
                            // on loadDeviceData having placed the channels at indices 0-3 in
                            // switch order.
                            for (int i = 0; i < deviceDataList.size(); i++) {
                                String position = deviceDataList.get(i).getPosition();
                                if (!TextUtils.isEmpty(position)) {
                                    if (!TextUtils.isEmpty(switch_1) && "0".equals(position)) {
                                        deviceDataList.get(0).setSwitch_status(switch_1);
                                    } else if (!TextUtils.isEmpty(switch_2) && "1".equals(position)) {
                                        deviceDataList.get(1).setSwitch_status(switch_2);
                                    } else if (!TextUtils.isEmpty(switch_3) && "2".equals(position)) {
                                        deviceDataList.get(2).setSwitch_status(switch_3);
                                    } else if (!TextUtils.isEmpty(switch_4) && "3".equals(position)) {
                                        deviceDataList.get(3).setSwitch_status(switch_4);
                                    }
                                } else {
                                    String id = deviceDataList.get(i).getId();
                                    if (!TextUtils.isEmpty(switch_1) && "switch_1".equals(id)) {
                                        deviceDataList.get(0).setSwitch_status(switch_1);
                                    } else if (!TextUtils.isEmpty(switch_2) && "switch_2".equals(id)) {
                                        deviceDataList.get(1).setSwitch_status(switch_2);
                                    } else if (!TextUtils.isEmpty(switch_3) && "switch_3".equals(id)) {
                                        deviceDataList.get(2).setSwitch_status(switch_3);
                                    } else if (!TextUtils.isEmpty(switch_4) && "switch_4".equals(id)) {
                                        deviceDataList.get(3).setSwitch_status(switch_4);
                                    }
                                }
                            }
                            // Re-reads the alias names after each report, so the labels and
                            // positions stay current.
                            queryDeviceAliasNames();
                        }

                        // Sits outside the device check, so the list is redrawn for every push
                        // received while the screen is open, including pushes for other devices.
                        adapter.setNewData(deviceDataList);
                        adapter.notifyItemRangeChanged(0, deviceDataList.size());
                    }
                });

            }

            @Override
            public void unknown(String s, String s1) {

            }

            @Override
            public void reconnected() {

            }
        };
        // Registered on each initTopBar call and removed with the same instance in onDestroy.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after coming back from the detail page,
        // so the states and the title are refetched.
        loadDeviceData();//获取指令
        loadDeviceInfo(productId, deviceName);
    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.tv_off, R.id.tv_on, R.id.iv_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                //设备信息编辑页面
                Intent it = new Intent(SwitchActivity.this, DeviceDetailActivity.class);
                // Passes the current entity, which may be the one refreshed by loadDeviceInfo
                // rather than the one received at launch.
                it.putExtra("device_vo", device);
                startActivityForResult(it, 1);
                break;
            case R.id.tv_off:
                // Produces {"power_switch":0}; tv_on below produces {"power_switch":1}.
                lastCommand = String.format(commandTemplate, "power_switch", 0);
                sendCommand(lastCommand);//发送指令
                break;
            case R.id.tv_on:
                lastCommand = String.format(commandTemplate, "power_switch", 1);
                sendCommand(lastCommand);//发送指令
                break;
            case R.id.iv_tips:
                showTipsPopup();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the callback added in initTopBar so the SDK stops delivering pushes to this
        // finished screen.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, activePushCallback);
    }

    //加载指令数据
    public final void loadDeviceData() {
        // The dialog is dismissed in fail, and in success only after the isFinishing check passes.
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceData", msg);
                LoadingDialogManager.getInstance().dismiss();

            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isFinishing()) return;
                LoadingDialogManager.getInstance().dismiss();
                if (baseResponse.isSuccess()) {
                    // The alias query is asynchronous. It labels whatever rows deviceDataList
                    // holds when its response arrives.
                    queryDeviceAliasNames();
                    DeviceDataResponse response = baseResponse.parse(DeviceDataResponse.class);
                    if (response == null) return;
                    LogUtil2.log("deviceDataResponse == " + response.getData());
                    // Cleared in place so the adapter, the push callback and the alias query keep
                    // seeing the same list object.
                    deviceDataList.clear();

                    // Four passes, one per channel id, put the rows in switch_1 to switch_4 order
                    // whatever order the server returns. Ids other than these four are dropped,
                    // and a channel missing from the response is skipped, so a two-channel device
                    // gives a two-row list. Each row's live status starts as its reported value.
                    for (int i = 0; i < response.parseList().size(); i++) {
                        DeviceDataEntity entity = response.parseList().get(i);
                        if (entity.getId().equals("switch_1")) {
                            entity.setSwitch_status(entity.getValue());
                            deviceDataList.add(entity);
                        }
                    }

                    for (int i = 0; i < response.parseList().size(); i++) {
                        DeviceDataEntity entity = response.parseList().get(i);
                        if (entity.getId().equals("switch_2")) {
                            entity.setSwitch_status(entity.getValue());
                            deviceDataList.add(entity);
                        }
                    }

                    for (int i = 0; i < response.parseList().size(); i++) {
                        DeviceDataEntity entity = response.parseList().get(i);
                        if (entity.getId().equals("switch_3")) {
                            entity.setSwitch_status(entity.getValue());
                            deviceDataList.add(entity);
                        }
                    }

                    for (int i = 0; i < response.parseList().size(); i++) {
                        DeviceDataEntity entity = response.parseList().get(i);
                        if (entity.getId().equals("switch_4")) {
                            entity.setSwitch_status(entity.getValue());
                            deviceDataList.add(entity);
                        }
                    }

                    // setAdapterData skips the update when the adapter does not exist yet.
                    setAdapterData(deviceDataList);//刷新页面
                } else {
                    // Code -1000 with the invalid-token message shows a toast and triggers
                    // reLogin, and code -1000 with any other message only shows that message.
                    // Other failure codes are ignored.
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(SwitchActivity.this);
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }//如果钥匙过期，退出登陆
                }
            }
        });
    }

    //获取设备信息
    public final void loadDeviceInfo(String productId, String deviceName) {
        // Uses familyId set in initTopBar. It is called from onResume with the productId and
        // deviceName captured there.
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isFinishing()) return;
                Log.e("getDeviceInfo", JSON.toJSONString(baseResponse));
                if (baseResponse.isSuccess()) {
                    ResponseData response = baseResponse.parse(ResponseData.class);
                    if (response == null) return;
                    // The fetched entity replaces the one passed in. The share flag read in
                    // readArguments is set on it again, and shareDevice must be non-null for that
                    // check.
                    device = JSON.parseObject(response.getData().toString(), DeviceEntity.class);
                    // The title follows the fetched alias, so a rename made on the detail page
                    // shows up on return.
                    tvDeviceName.setText(device.getAliasName());
                    if (shareDevice) {
                        device.setShareDevice(true);
                    }
                } else {
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(SwitchActivity.this);
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }//如果钥匙过期，退出登陆
                }
            }
        });
    }

    /**
     * 获取设备在线状态
     *
     * @param deviceIds The ids of devices.
     */
    public final void loadOnlineStatus(ArrayList<String> deviceIds) {
        // Failures are ignored here, so the online state stays unknown and item taps stay blocked.
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIds, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isFinishing()) return;
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(baseResponse));
                if (baseResponse.isSuccess()) {
                    DeviceOnlineResponse response = baseResponse.parse(DeviceOnlineResponse.class);
                    if (response == null) return;
                    // Only one id is queried, so the first entry describes this device.
                    onlineStatusList = response.getDeviceStatuses();
                    if (onlineStatusList == null || onlineStatusList.isEmpty()) return;
                    // Online value 1 enables the list on a white background and 0 disables and
                    // greys it. Any other value leaves the views unchanged.
                    if (onlineStatusList.get(0).getOnline() == 1) {
                        tvDeviceOffline.setVisibility(View.INVISIBLE);
                        rvSwitch.setEnabled(true);
                        rvSwitch.setBackgroundColor(Color.WHITE);
                    } else if (onlineStatusList.get(0).getOnline() == 0) {
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                        rvSwitch.setEnabled(false);
                        rvSwitch.setBackgroundColor(Color.parseColor("#E6F7F7F7"));
                    }
                } else {
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(SwitchActivity.this);
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }//如果钥匙过期，退出登陆
                }
            }
        });
    }

    public final void initAdapter() {
        // The early return keeps repeated calls from replacing the adapter and layout manager that
        // are already attached.
        if (adapter != null) return;
        // These three product ids get a single column; all other products get two columns.
        if (productId.equals("BEW8WWB196") || productId.equals("07GMSTGCUC") || productId.equals("L1XNRPGUJL"))
            layoutManager = new GridLayoutManager(mContext, 1);//创建布局管理
        else
            layoutManager = new GridLayoutManager(mContext, 2);//创建布局管理
        adapter = new SwitchAdapter(this, deviceDataList, device);
        // Registers this activity as the adapter's OnUpdateListener, so onUpdated runs when the
        // adapter reports a change.
        adapter.setListener(SwitchActivity.this);
        rvSwitch.setLayoutManager(layoutManager);
        rvSwitch.setAdapter(adapter);

        setItemClickListener();
    }


    //给Adapter中的item设置监听事件
    public final void setItemClickListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps are refused unless the last status query returned online value 1 for this
                // device.
                if (onlineStatusList == null || onlineStatusList.isEmpty()
                        || onlineStatusList.get(0).getOnline() != 1) {
                    ToastUtils.showShort(getString(R.string.offline_cannot_control));
                    return;
                }

                // The switch has only a default branch, so every clickable child view in a row
                // toggles that row.
                switch (view.getId()) {
                    default:
                        DeviceDataEntity data = (DeviceDataEntity) adapter.getData().get(position);
                        String id = data.getId();//获取的设备类型
                        // The channel id comes from the row index, 0 to 3 mapping to switch_1 to
                        // switch_4. A row beyond index 3 keeps its own id.
                        if (position == 0) {
                            id = "switch_1";
                        } else if (position == 1) {
                            id = "switch_2";
                        } else if (position == 2) {
                            id = "switch_3";
                        } else if (position == 3) {
                            id = "switch_4";
                        }
                        // The command inverts the current status: "0" sends 1, and any other
                        // value, including "1", sends 0. Example: the row at index 2 with status
                        // "0" sends {"switch_3":1}.
                        String value = data.getSwitch_status();//获取对应的指令实时状态
                        int status = 0;
                        if (value.equals("0")) {
                            status = 1;
                        } else {
                            status = 0;
                        }

                        lastCommand = String.format(commandTemplate, id, status);
                        sendCommand(lastCommand);
                        break;
                }

            }
        });
    }

    //给控制指令发送数据
    public final void sendCommand(String command) {
        LogUtil2.log("指令下发的数据 ：" + command);

        // On success this only shows a toast. The new switch state reaches the list later through
        // the push callback.
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, command, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort("发送指令失败");
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isFinishing()) return;
                Log.e("baseResponse", JSON.toJSONString(baseResponse));
                if (baseResponse.isSuccess()) {
                    ToastUtils.showShort("指令已发出，请等待设备响应");
                } else {
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(SwitchActivity.this);
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }//如果钥匙过期，退出登陆
                }
            }
        });
    }

    /**
     * 查询设备别名(多个通道)
     */
    @SuppressLint("CheckResult")
    public void queryDeviceAliasNames() {
        // Uses the app's own API with the stored session key, not the IoTAuth SDK used by the
        // other loaders.
        String accessToken = App.getInstance().getUserInfo().getSessionKey();
        String deviceId = device.getDeviceId();
        LogUtil2.log("deviceId == " + deviceId + " | sessionKey =" + accessToken);

        App.getApi().queryDeviceDetails(deviceId, accessToken).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseConsumer<List<DeviceNameBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(List<DeviceNameBean> responseData) {
                // Only the first returned record is used, and an empty response leaves the rows
                // untouched.
                if (responseData.size() > 0) {
                    DeviceNameBean ndb = responseData.get(0);
                    String devicealiasnames = ndb.getDevicealiasnames();
                    // devicealiasnames is a JSON object string mapping channel ids to display
                    // names.
                    if (TextUtils.isEmpty(devicealiasnames)) return;
                    JSONObject jsonObject = JSON.parseObject(devicealiasnames);
                    LogUtil2.log("queryDeviceDetails == " + jsonObject);
                    // The adapter can still be null if this response arrives before initAdapter
                    // has run, so nothing is updated then.
                    if (jsonObject == null || adapter == null) return;
                    String switch1 = null, switch2 = null, switch3 = null, switch4 = null;
                    if (jsonObject.containsKey("switch_1")) {
                        // The cast requires each name value to be a JSON string.
                        switch1 = (String) jsonObject.get("switch_1");
                    }
                    if (jsonObject.containsKey("switch_2")) {
                        switch2 = (String) jsonObject.get("switch_2");
                    }
                    if (jsonObject.containsKey("switch_3")) {
                        switch3 = (String) jsonObject.get("switch_3");
                    }
                    if (jsonObject.containsKey("switch_4")) {
                        switch4 = (String) jsonObject.get("switch_4");
                    }

                    // A row whose channel has a name gets that name and its position string, which
                    // the push callback then matches on. A row without a name keeps no position
                    // and is matched by id instead. Example: {"switch_1":"Lamp"} gives the
                    // switch_1 row the name Lamp and position "0".
                    List<DeviceDataEntity> data = deviceDataList;
                    for (int i = 0; i < data.size(); i++) {
                        String id = data.get(i).getId();
                        if (id.equals("switch_1") && switch1 != null) {
                            data.get(i).setDeviceName(switch1);
                            data.get(i).setPosition("0");
                        } else if (id.equals("switch_2") && switch2 != null) {
                            data.get(i).setDeviceName(switch2);
                            data.get(i).setPosition("1");
                        } else if (id.equals("switch_3") && switch3 != null) {
                            data.get(i).setDeviceName(switch3);
                            data.get(i).setPosition("2");
                        } else if (id.equals("switch_4") && switch4 != null) {
                            data.get(i).setDeviceName(switch4);
                            data.get(i).setPosition("3");
                        }
                    }

                    adapter.setNewData(data);
                    adapter.notifyItemRangeChanged(0, data.size());

                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                ToastUtils.showShort(msg);
                // Besides the toast, code 1 with the authorization-failure message sends the user
                // to log in again.
                if (code == 1 && msg.equals("用户授权失败")) {
                    App.getInstance().reLogin(SwitchActivity.this);
                }
            }
        });
    }

    //设置窗口透明度
    public void setWindowAlpha(float value) {
        // Dims the whole activity window; showTipsPopup sets 0.9 and restores 1.0 when the popup
        // is dismissed.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = value;
        getWindow().setAttributes(params);
    }

    //设置适配器数据
    public final void setAdapterData(List<DeviceDataEntity> data) {
        if (adapter != null) {
            adapter.setNewData(data);
        }
    }

    //弹窗
    public final void showTipsPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_long_duration, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with focusable and outside-touchable below, the background drawable lets an
        // outside touch or back close the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        setWindowAlpha(0.9f);
        TextView tvTips = view.findViewById(R.id.tv_tips);
        tvTips.setText("长按开关按钮即可重新命名，并可以通过语音控制单个开关");
        popupWindow.setOutsideTouchable(true);
        // Anchored directly below the tips icon, with no offset.
        popupWindow.showAsDropDown(ivTips, 0, 0);
        // Restores full window opacity however the popup is closed, undoing the 0.9 set above.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });

    }
}
