/*
 * Shows and controls a curtain motor device from the Tencent IoT Explorer SDK, with either one
 * channel (SWC_1) or two channels (SWC_1 and SWC_2), depending on the product id. Setup runs
 * first: readArguments stores the DeviceEntity, initTopBar derives the ids, asks for online
 * status, picks the layout and registers a push callback, and onResume then pulls device info and
 * the current property values. Button taps send a JSON command through controlCurtain, and the
 * icons change only once the SDK reports success. Device reports that arrive later repaint the
 * same icons and flash a status line that hideTimer hides again. Channel names live in a separate
 * app API: they are read by refreshDeviceNames and written by saveDeviceSetting.
 */
package com.altabex.txlianlian.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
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

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

/**
 * In each icon trio, the active state (open, stop or close) gets its "click" drawable and the
 * other two get their "dont_click" drawables. The same mapping is repeated in controlCurtain,
 * fetchDeviceData and the push callback, so change all three together.
 */
public class CurtainMotorActivity extends BaseActivity {

    @BindView(R.id.iv_device_back)
    public ImageView ivDeviceBack;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;
    @BindView(R.id.iv_device_more)
    public ImageView ivDeviceMore;
    /**
     * The ivCurtainOpen, ivCurtainStop and ivCurtainClose trio is driven only by SWC_1 and is used
     * for product HZRS49IGKF.
     */
    @BindView(R.id.iv_curtain_open)
    public ImageView ivCurtainOpen;
    @BindView(R.id.iv_curtain_stop)
    public ImageView ivCurtainStop;
    @BindView(R.id.iv_curtain_close)
    public ImageView ivCurtainClose;
    @BindView(R.id.sb_curtain)
    public SeekBar sbCurtain;
    /**
     * The trios ending in One and Two are used for product RLTRA0SSHB and map to SWC_1 and SWC_2.
     */
    @BindView(R.id.iv_curtain_open_one)
    public ImageView ivCurtainOpenOne;
    @BindView(R.id.iv_one_curtain_stop)
    public ImageView ivOneCurtainStop;
    @BindView(R.id.iv_curtain_close_one)
    public ImageView ivCurtainCloseOne;
    @BindView(R.id.iv_curtain_open_two)
    public ImageView ivCurtainOpenTwo;
    @BindView(R.id.iv_two_curtain_stop)
    public ImageView ivTwoCurtainStop;
    @BindView(R.id.iv_curtain_close_two)
    public ImageView ivCurtainCloseTwo;
    /**
     * initTopBar shows exactly one of rlOne and rlTwo when the product id is one of the two known
     * ids, and leaves both untouched for any other id.
     */
    @BindView(R.id.rl_one)
    public RelativeLayout rlOne;
    @BindView(R.id.rl_two)
    public RelativeLayout rlTwo;
    /**
     * The text in these labels is the channel alias, and the push callback reads it back to build
     * status messages such as "<alias> 打开".
     */
    @BindView(R.id.tv_device_name_one)
    public TextView tvDeviceNameOne;
    @BindView(R.id.iv_edit_one)
    public ImageView ivEditOne;
    @BindView(R.id.tv_device_name_two)
    public TextView tvDeviceNameTwo;
    @BindView(R.id.iv_edit_two)
    public ImageView ivEditTwo;

    @BindView(R.id.tv_device_offline)
    public TextView tvDeviceOffline;

    /**
     * Holds the launch entity at first, and fetchDeviceInfo later replaces it with a freshly
     * parsed one.
     */
    public DeviceEntity device;
    public String familyId;
    public String productId;
    public String deviceName;
    /**
     * Holds the last command sent; each button click overwrites it before calling controlCurtain.
     */
    public String command;
    /**
     * The format gives a one-property JSON object, for example String.format(commandTemplate,
     * "SWC_2", 1) gives {"SWC_2":1}. The value 0 means open, 1 means close and 2 means stop, as
     * onClick maps them.
     */
    public String commandTemplate = "{\"%s\":%d}";
    /**
     * Holds this device's id and is handed back to removeActivePushCallback in onDestroy.
     */
    public ArrayString deviceIds = new ArrayString();
    /**
     * This single-entry list is the input to fetchOnlineStatus, which reads only element 0 of the
     * reply.
     */
    public ArrayList<String> deviceIdList = new ArrayList<>();
    /**
     * This view is looked up with findViewById in initTopBar, not bound by ButterKnife, so the
     * push callback and fetchOnlineStatus need initTopBar to have run first.
     */
    public TextView statusText;
    public ActivePushCallback activePushCallback;
    /**
     * Flashes statusText for about three seconds. onTick keeps the view visible at each 1000 ms
     * tick, and onFinish makes it invisible after 3000 ms. It is started after each matching
     * device report and cancelled in onDestroy.
     */
    public CountDownTimer hideTimer = new CountDownTimer(3000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            statusText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onFinish() {
            statusText.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Keeps the share flag from the launch entity so it can be copied onto the entity that
     * fetchDeviceInfo parses.
     */
    public Boolean shareDevice;

    @Override
    public int getLayoutId() {
        return R.layout.activity_curtain_motor;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The caller must put a DeviceEntity under "device_vo", because device is dereferenced on
        // the very next line and again in initTopBar.
        device = (DeviceEntity) bundle.get("device_vo");
        shareDevice = device.getShareDevice();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.color_515151);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // familyId comes from the app's current family and is later used by fetchDeviceInfo;
        // onResume calls that method with productId and deviceName, which are also assigned here.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        deviceIds.addValue(device.getDeviceId());
        tvDeviceName.setText(device.getAliasName());
        productId = device.getProductId();
        deviceName = device.getDeviceName();
        // The list is cleared before the add so that it keeps exactly one id, even if this method
        // runs again.
        deviceIdList.clear();
        deviceIdList.add(device.getDeviceId());
        fetchOnlineStatus(deviceIdList);
        statusText = findViewById(R.id.tv_status);
        if (StringUtils.equals(productId, "HZRS49IGKF")) {
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.GONE);
        } else if (StringUtils.equals(productId, "RLTRA0SSHB")) {
            rlOne.setVisibility(View.GONE);
            rlTwo.setVisibility(View.VISIBLE);
        }
        // The callback is kept in a field so that onDestroy can unregister the same instance.
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
                // The SDK calls this outside any view code, so the work is handed to
                // MainThreadExecutor before any view is touched.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        // This skips updates once the activity is finishing, and skips any payload
                        // without data or without "report" in its text, so only device reports
                        // reach the repaint logic.
                        if (isFinishing()) return;
                        if (payload.getData() == null || !payload.getPayload().contains("report"))
                            return;
                        // The push channel can carry reports from other devices, so only reports
                        // for this device id are applied.
                        if (payload.getDeviceId().equals(device.getDeviceId())) {
                            Log.e("Payload", payload.getPayload());
                            if (StringUtils.equals(productId, "HZRS49IGKF")) {
                                // Value 0 paints "open", 1 paints "close" and 2 paints "stop". Any
                                // other value changes nothing, but hideTimer still starts below.
                                if (payload.getData().contains("SWC_1")) {
                                    switch (payload.getValue("SWC_1")) {
                                        case "0":
                                            statusText.setText("窗帘 打开");
                                            ivCurtainOpen.setImageResource(R.drawable.curtain_open_click_bg);
                                            ivCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                                            ivCurtainClose.setImageResource(R.drawable.curtain_open_dont_click_bg);
                                            break;
                                        case "1":
                                            statusText.setText("窗帘 关闭");
                                            ivCurtainOpen.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                                            ivCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                                            ivCurtainClose.setImageResource(R.drawable.curtain_close_click_bg);
                                            break;
                                        case "2":
                                            statusText.setText("窗帘 停止");
                                            ivCurtainOpen.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                                            ivCurtainStop.setImageResource(R.drawable.curtain_stop_click_bg);
                                            ivCurtainClose.setImageResource(R.drawable.curtain_open_dont_click_bg);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            } else if (StringUtils.equals(productId, "RLTRA0SSHB")) {
                                // A report carrying both SWC_1 and SWC_2 applies both channels
                                // here.
                                if (payload.getData().contains("SWC_1")) {
                                    // The alias is read from the label at the time the report
                                    // arrives, so a rename that refreshDeviceNames has already
                                    // applied shows up here.
                                    String aliasOne = tvDeviceNameOne.getText().toString().trim();
                                    switch (payload.getValue("SWC_1")) {
                                        case "0":
                                            statusText.setText(aliasOne + " 打开");
                                            ivCurtainOpenOne.setImageResource(R.drawable.curtain_open_click_bg);
                                            ivCurtainCloseOne.setImageResource(R.drawable.curtain_open_dont_click_bg);
                                            ivOneCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                                            break;
                                        case "1":
                                            statusText.setText(aliasOne + " 关闭");
                                            ivCurtainOpenOne.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                                            ivCurtainCloseOne.setImageResource(R.drawable.curtain_close_click_bg);
                                            ivOneCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                                            break;
                                        case "2":
                                            statusText.setText(aliasOne + " 停止");
                                            ivCurtainOpenOne.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                                            ivCurtainCloseOne.setImageResource(R.drawable.curtain_open_dont_click_bg);
                                            ivOneCurtainStop.setImageResource(R.drawable.curtain_stop_click_bg);
                                            break;
                                    }
                                }
                                // When a report carries both channels, this block runs after
                                // SWC_1, so statusText ends up showing the SWC_2 message.
                                if (payload.getData().contains("SWC_2")) {
                                    String aliasTwo = tvDeviceNameTwo.getText().toString().trim();
                                    switch (payload.getValue("SWC_2")) {
                                        case "0":
                                            statusText.setText(aliasTwo + " 打开");
                                            ivCurtainOpenTwo.setImageResource(R.drawable.curtain_open_click_bg);
                                            ivCurtainCloseTwo.setImageResource(R.drawable.curtain_open_dont_click_bg);
                                            ivTwoCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                                            break;
                                        case "1":
                                            statusText.setText(aliasTwo + " 关闭");
                                            ivCurtainOpenTwo.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                                            ivCurtainCloseTwo.setImageResource(R.drawable.curtain_close_click_bg);
                                            ivTwoCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                                            break;
                                        case "2":
                                            statusText.setText(aliasTwo + " 停止");
                                            ivTwoCurtainStop.setImageResource(R.drawable.curtain_stop_click_bg);
                                            ivCurtainCloseTwo.setImageResource(R.drawable.curtain_open_dont_click_bg);
                                            ivCurtainOpenTwo.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }

                            // This restarts the flash for each matching report, including reports
                            // whose values match no case.
                            hideTimer.start();
                        }
                    }
                });
            }

            @Override
            public void reconnected() {
            }

            @Override
            public void unknown(String s, String s1) {
            }
        };
        // Registering here means reports can arrive as soon as initTopBar finishes, so every view
        // the callback touches must already be set.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the DeviceDetailActivity launched from iv_device_more. A RESULT_OK
        // from it closes this screen too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        }
    }

    @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.iv_curtain_open, R.id.iv_curtain_stop, R.id.iv_curtain_close, R.id.iv_curtain_open_one,
            R.id.iv_one_curtain_stop, R.id.iv_curtain_close_one, R.id.iv_curtain_open_two, R.id.iv_two_curtain_stop, R.id.iv_curtain_close_two,
            R.id.iv_edit_one, R.id.iv_edit_two})
    public void onClick(View view) {
        // Paired ids share one command, for example iv_curtain_open and iv_curtain_open_one both
        // send {"SWC_1":0}. The view id is passed along so that controlCurtain can repaint the
        // trio that was tapped.
        switch (view.getId()) {
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_device_more:
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                // The current device entity is passed on, and after fetchDeviceInfo this is the
                // refreshed entity with the share flag restored.
                intent.putExtra("device_vo", device);
                startActivityForResult(intent, 1);
                break;
            case R.id.iv_curtain_open:
            case R.id.iv_curtain_open_one:
                command = String.format(commandTemplate, "SWC_1", 0);
                controlCurtain(command, view.getId());
                break;
            case R.id.iv_curtain_open_two:
                command = String.format(commandTemplate, "SWC_2", 0);
                controlCurtain(command, view.getId());
                break;
            case R.id.iv_curtain_stop:
            case R.id.iv_one_curtain_stop:
                command = String.format(commandTemplate, "SWC_1", 2);
                controlCurtain(command, view.getId());
                break;
            case R.id.iv_two_curtain_stop:
                command = String.format(commandTemplate, "SWC_2", 2);
                controlCurtain(command, view.getId());
                break;
            case R.id.iv_curtain_close:
            case R.id.iv_curtain_close_one:
                command = String.format(commandTemplate, "SWC_1", 1);
                controlCurtain(command, view.getId());
                break;
            case R.id.iv_curtain_close_two:
                command = String.format(commandTemplate, "SWC_2", 1);
                controlCurtain(command, view.getId());
                break;
            case R.id.iv_edit_one:
                // Index 0 renames channel SWC_1 and index 1 renames SWC_2, as mapped in
                // showRenameDialog.
                showRenameDialog(0);
                break;
            case R.id.iv_edit_two:
                showRenameDialog(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bind call comes after super.onCreate, so the layout must be inflated by then for the
        // @BindView lookups to find their views.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks so that onFinish does not touch statusText after the
        // screen is destroyed.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        // The callback is unregistered with the same id list and instance that were used to
        // register it.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, activePushCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both calls run on every resume, so returning from DeviceDetailActivity reloads the alias
        // and current state. productId and deviceName must already have been set by initTopBar.
        fetchDeviceInfo(productId, deviceName);
        fetchDeviceData();
    }

    /**
     * Sends the command to the device through the SDK, then repaints only the trio that the tapped
     * view belongs to, and only when the response reports success. Any other outcome leaves the
     * icons unchanged.
     */
    public final void controlCurtain(String command, final int id) {
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, command, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                // A transport failure is only logged; the user sees no message and the icons stay
                // as they were.
                Log.e("controlDevice", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // The callback can arrive after the user has left, so this guard keeps views from
                // being updated on a finishing activity.
                if (isFinishing()) return;
                Log.e("controlDevice", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ToastUtils.showShort(getString(R.string.success));

                    // The three if-chains are independent, but a view id matches at most one
                    // branch across all of them. For example, iv_curtain_close_two paints only the
                    // Two trio as closed.
                    if (id == R.id.iv_curtain_open) {
                        ivCurtainOpen.setImageResource(R.drawable.curtain_open_click_bg);
                        ivCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                        ivCurtainClose.setImageResource(R.drawable.curtain_open_dont_click_bg);
                    } else if (id == R.id.iv_curtain_stop) {
                        ivCurtainStop.setImageResource(R.drawable.curtain_stop_click_bg);
                        ivCurtainOpen.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                        ivCurtainClose.setImageResource(R.drawable.curtain_open_dont_click_bg);
                    } else if (id == R.id.iv_curtain_close) {
                        ivCurtainClose.setImageResource(R.drawable.curtain_close_click_bg);
                        ivCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                        ivCurtainOpen.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                    }

                    if (id == R.id.iv_curtain_open_one) {
                        ivCurtainOpenOne.setImageResource(R.drawable.curtain_open_click_bg);
                        ivCurtainCloseOne.setImageResource(R.drawable.curtain_open_dont_click_bg);
                        ivOneCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                    } else if (id == R.id.iv_curtain_close_one) {
                        ivCurtainCloseOne.setImageResource(R.drawable.curtain_close_click_bg);
                        ivCurtainOpenOne.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                        ivOneCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                    } else if (id == R.id.iv_one_curtain_stop) {
                        ivOneCurtainStop.setImageResource(R.drawable.curtain_stop_click_bg);
                        ivCurtainOpenOne.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                        ivCurtainCloseOne.setImageResource(R.drawable.curtain_open_dont_click_bg);
                    }

                    if (id == R.id.iv_curtain_open_two) {
                        ivCurtainOpenTwo.setImageResource(R.drawable.curtain_open_click_bg);
                        ivCurtainCloseTwo.setImageResource(R.drawable.curtain_open_dont_click_bg);
                        ivTwoCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                    } else if (id == R.id.iv_curtain_close_two) {
                        ivCurtainCloseTwo.setImageResource(R.drawable.curtain_close_click_bg);
                        ivCurtainOpenTwo.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                        ivTwoCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                    } else if (id == R.id.iv_two_curtain_stop) {
                        ivTwoCurtainStop.setImageResource(R.drawable.curtain_stop_click_bg);
                        ivCurtainCloseTwo.setImageResource(R.drawable.curtain_open_dont_click_bg);
                        ivCurtainOpenTwo.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                    }

                } else {
                    // A failed response triggers re-login only when the code is -1000 and the
                    // message is "Token无效"; every other failure is silent here.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(CurtainMotorActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Fetches the device record by family, product and name and replaces the device field with it.
     * The parameters shadow the fields of the same name, but onResume passes those same fields.
     */
    public final void fetchDeviceInfo(String productId, String deviceName) {
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ResponseData data = response.parse(ResponseData.class);
                    // A response that fails to parse leaves the old entity and title unchanged.
                    if (data == null) return;
                    // The response payload's data field is turned into a string and parsed as a
                    // new DeviceEntity. From this point, the whole activity, including the intent
                    // extra sent to DeviceDetailActivity, uses this new entity.
                    device = JSON.parseObject(data.getData().toString(), DeviceEntity.class);
                    tvDeviceName.setText(device.getAliasName());
                    // The parsed entity's share flag is set to true only when the launch entity
                    // was shared; it is never cleared here.
                    if (shareDevice) {
                        device.setShareDevice(true);
                    }
                } else {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(CurtainMotorActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Asks for the online state of the ids in deviceIdList and switches between the offline banner
     * and the status line.
     */
    public final void fetchOnlineStatus(ArrayList<String> deviceIdList) {
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIdList, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceOnlineStatus", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    DeviceOnlineResponse baseResponse = response.parse(DeviceOnlineResponse.class);
                    if (baseResponse == null) return;
                    List<DeviceOnlineEntity> deviceStatuses = baseResponse.getDeviceStatuses();
                    if (deviceStatuses == null) return;
                    // Only the first status is read, which matches the single id put in
                    // deviceIdList by initTopBar.
                    if (deviceStatuses.get(0).getOnline() == 1) { // 设备在线
                        tvDeviceOffline.setVisibility(View.GONE);
                        // When online (value 1), the banner is hidden and the status line becomes
                        // INVISIBLE so it keeps its space for hideTimer. When offline (value 0),
                        // the status line is made GONE. Any other value changes neither view.
                        statusText.setVisibility(View.INVISIBLE);
                    } else if (deviceStatuses.get(0).getOnline() == 0) {// 设备离线
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                        statusText.setVisibility(View.GONE);
                    }
                } else {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(CurtainMotorActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Reads the device's current property values and paints the matching icon trios. On success it
     * also refreshes the channel aliases.
     */
    public final void fetchDeviceData() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
            @Override
            public void success(BaseResponse response, int i) {
                if (isFinishing()) return;
                if (response.isSuccess()) {
                    // The alias refresh is started before parsing, so it runs even when the
                    // property payload fails to parse.
                    refreshDeviceNames();
                    DeviceDataResponse dataResponse = response.parse(DeviceDataResponse.class);
                    if (dataResponse == null) {
                        return;
                    }
                    LogUtil2.log("==========" + dataResponse.getData().toString());
                    // Each entry pairs a property id with its string value, for example id SWC_1
                    // with value 2, which paints the stop icon.
                    List<DeviceDataEntity> list = dataResponse.parseList();
                    for (int j = 0; j < list.size(); j++) {
                        // The product check uses device.getProductId(), which is the refreshed
                        // entity once fetchDeviceInfo has run, rather than the productId field.
                        // HZRS49IGKF reads only SWC_1, and every other product reads SWC_1 and
                        // SWC_2 into the One and Two trios.
                        if (device.getProductId().equals("HZRS49IGKF")) {
                            if (list.get(j).getId().equals("SWC_1")) {
                                String value = list.get(j).getValue();
                                if (value.equals("0")) {
                                    ivCurtainOpen.setImageResource(R.drawable.curtain_open_click_bg);
                                    ivCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                                    ivCurtainClose.setImageResource(R.drawable.curtain_open_dont_click_bg);
                                } else if (value.equals("1")) {
                                    ivCurtainClose.setImageResource(R.drawable.curtain_close_click_bg);
                                    ivCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                                    ivCurtainOpen.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                                } else if (value.equals("2")) {
                                    ivCurtainStop.setImageResource(R.drawable.curtain_stop_click_bg);
                                    ivCurtainOpen.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                                    ivCurtainClose.setImageResource(R.drawable.curtain_open_dont_click_bg);
                                }
                            }
                        } else {
                            if (list.get(j).getId().equals("SWC_1")) {
                                String value = list.get(j).getValue();
                                if (value.equals("0")) {
                                    ivCurtainOpenOne.setImageResource(R.drawable.curtain_open_click_bg);
                                    ivCurtainCloseOne.setImageResource(R.drawable.curtain_open_dont_click_bg);
                                    ivOneCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                                } else if (value.equals("1")) {
                                    ivCurtainOpenOne.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                                    ivCurtainCloseOne.setImageResource(R.drawable.curtain_close_click_bg);
                                    ivOneCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                                } else if (value.equals("2")) {
                                    ivCurtainOpenOne.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                                    ivCurtainCloseOne.setImageResource(R.drawable.curtain_open_dont_click_bg);
                                    ivOneCurtainStop.setImageResource(R.drawable.curtain_stop_click_bg);
                                }
                            } else if (list.get(j).getId().equals("SWC_2")) {
                                String value = list.get(j).getValue();
                                if (value.equals("0")) {
                                    ivCurtainOpenTwo.setImageResource(R.drawable.curtain_open_click_bg);
                                    ivCurtainCloseTwo.setImageResource(R.drawable.curtain_open_dont_click_bg);
                                    ivTwoCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                                } else if (value.equals("1")) {
                                    ivCurtainOpenTwo.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                                    ivCurtainCloseTwo.setImageResource(R.drawable.curtain_close_click_bg);
                                    ivTwoCurtainStop.setImageResource(R.drawable.curtain_dont_click_bg);
                                } else if (value.equals("2")) {
                                    ivTwoCurtainStop.setImageResource(R.drawable.curtain_stop_click_bg);
                                    ivCurtainCloseTwo.setImageResource(R.drawable.curtain_open_dont_click_bg);
                                    ivCurtainOpenTwo.setImageResource(R.drawable.curtain_open_dont_click_bg2);
                                }
                            }
                        }
                    }
                } else {
                    // Unlike the other callbacks, this one shows the server message for any other
                    // -1000 failure. Failures with other codes show nothing.
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(CurtainMotorActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }

            // A transport failure is ignored here, without even a log entry.
            @Override
            public void fail(String s, int i) {
            }
        });
    }

    /**
     * 展示重命名弹窗
     */
    public final void showRenameDialog(int index) {
        // The dialog is opened with the title "重命名" and the hint "请输入设备节点名称". Confirming saves the
        // entered text as the alias of the chosen channel.
        LoadingDialogManager.getInstance().showInputDialog(this, "重命名", "请输入设备节点名称", false, new LoadingDialogManager.DialogCallback() {
            @Override
            public void onConfirm(String inputText) {
                // The index chooses the property key that the alias is stored under. The same
                // keys, SWC_1 and SWC_2, are read back by refreshDeviceNames.
                String key = "";
                if (index == 0) {
                    key = "SWC_1";
                } else if (index == 1) {
                    key = "SWC_2";
                }
                saveDeviceSetting(inputText, key);
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

    /**
     * 同步设备信息
     *
     * @param value,key
     */
    @SuppressLint("CheckResult")
    public final void saveDeviceSetting(String value, String key) {
        // The loading dialog is shown before the request, and both result callbacks dismiss it.
        LoadingDialogManager.getInstance().show(this);
        JSONObject object = new JSONObject();
        // The body is a one-key JSON object, for example {"SWC_2":"Bedroom"}, sent with this
        // device's id and the user's session key.
        object.put(key, value);

        String sessionKey = App.getInstance().getUserInfo().getSessionKey();
        // Requests are handed to RxSchedulers.applySchedulers before subscribing, and the
        // callbacks then update views.
        App.getApi().addOrUpdata(object.toJSONString(), device.getDeviceId(), sessionKey).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseConsumer<String>() {
            @Override
            public void onSuccess(String ret) {
                ToastUtils.showShort("修改成功");
                // Reloading the names from the server updates both labels, so the new alias also
                // appears in later push status messages.
                refreshDeviceNames();
                // Both the success and failure paths end with the same LoadingDialogManager.getInstance().dismiss() call.
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void onFailed(int code, String message) {
                super.onFailed(code, message);
                ToastUtils.showShort(message);
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

    /**
     * 刷新设备名称
     * */
    @SuppressLint("CheckResult")
    public void refreshDeviceNames() {
        // Fetches the alias map stored for this device and copies each non-empty channel name onto
        // its label. It is called after every successful fetchDeviceData and after every
        // successful rename.
        String sessionKey = App.getInstance().getUserInfo().getSessionKey();
        String deviceId = device.getDeviceId();
        LogUtil2.log("deviceId == " + deviceId);
        App.getApi().queryDeviceDetails(deviceId, sessionKey).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseConsumer<List<DeviceNameBean>>() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onSuccess(List<DeviceNameBean> ret) {
                // Only the first record is used. An empty list or an empty alias string leaves
                // both labels as they are.
                if (ret.size() > 0) {
                    String devicealiasnames = ret.get(0).getDevicealiasnames();
                    if (TextUtils.isEmpty(devicealiasnames)) {
                        return;
                    }
                    // devicealiasnames is a JSON string such as {"SWC_1":"Left","SWC_2":"Right"},
                    // the same shape that saveDeviceSetting writes one key at a time.
                    JSONObject object = JSON.parseObject(devicealiasnames);
                    LogUtil2.log("queryDeviceDetails == " + object);
                    if (object != null) {
                        String aliasNameOne = (String) object.get("SWC_1");
                        String aliasNameTwo = (String) object.get("SWC_2");
                        // Each label is updated on its own, so a map that has only SWC_1 leaves
                        // the SWC_2 label unchanged.
                        if (!TextUtils.isEmpty(aliasNameOne)) {
                            tvDeviceNameOne.setText(aliasNameOne);
                        }
                        if (!TextUtils.isEmpty(aliasNameTwo)) {
                            tvDeviceNameTwo.setText(aliasNameTwo);
                        }
                    }
                }
            }

            @Override
            public void onFailed(int code, String message) {
                super.onFailed(code, message);
                // Failures are shown as a toast. This can happen on every resume, since
                // fetchDeviceData calls this method.
                ToastUtils.showShort(message);
            }
        });
    }

}
