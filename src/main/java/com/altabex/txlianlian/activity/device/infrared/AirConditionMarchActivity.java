/*
 * Lets the user page through infrared air-conditioner remotes matched for a chosen brand, test
 * each one by sending its power code, and then save and bind the chosen one. initTopBar gets an
 * IrController, and loadMatchResults fills matchResult and totalCount. The 1-based currentIndex
 * then picks an entry. Each page change resets the switch display and calls fetchRcCommand(false),
 * which loads that remote on an io thread and reports it through uploadCode. Power taps go through
 * sendPowerCommand, which changes the switch display only after the cloud reports success, while
 * the confirm button starts a chain of asynchronous calls that ends in
 * AirConditionControlActivity.
 */
package com.altabex.txlianlian.activity.device.infrared;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.RemoteControl;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.jdsh.sdk.ir.model.KeyCode;
import com.jdsh.sdk.ir.model.MatchRemoteControl;
import com.jdsh.sdk.ir.model.MatchRemoteControlResult;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.CameraCallback;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.IrController;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AirConditionMarchActivity extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_switch)
    RelativeLayout rlSwitch;
    @BindView(R.id.iv_switch)
    ImageView ivSwitch;
    @BindView(R.id.tv_switch_status)
    TextView tvSwitchStatus;
    @BindView(R.id.tv_wind)
    TextView tvWind;
    @BindView(R.id.iv_air_volume)
    ImageView ivAirVolume;

    private DeviceEntity device;
    /**
     * Brand id from the arguments; passed to matchRemoteControls and sent as the file value by
     * uploadCode.
     */
    private int bandId;
    private int deviceTypeId;
    private IrController remoteMatcher;
    /**
     * Set inside loadMatchResults; the power tap, fetchRcCommand and uploadCode all read
     * matchResult.getRs().get(currentIndex-1), so it must be loaded before those run.
     */
    private MatchRemoteControlResult matchResult;
    /**
     * Taken from getSm() rather than from the list size; it is the last index allowed by
     * showNextPage and the second number in the counter text.
     */
    private int totalCount;
    /**
     * 1-based position of the shown match; list reads subtract one, so 1 maps to entry 0.
     */
    private int currentIndex = 1;
    /**
     * Rid of the current match entry, set at the start of fetchRcCommand and passed to the control
     * screen as uuid_device_con.
     */
    private String remoteUuid;
    /**
     * rcCommand, rcRid, temperature and version are all written by the io-thread block in
     * fetchRcCommand from the loaded remote; temperature and version are String.valueOf of getT()
     * and getV().
     */
    private String rcCommand;
    private String rcRid;
    private String countText;
    private String temperature;
    private String version;

    private RemoteControl remoteControl;
    /**
     * Has one %s slot that receives a key's source code, giving a single-entry infraredCodes array
     * for controlDevice.
     */
    private String commandTemplate = "{\"infrared_box_send\":{\"action\":\"S\",\"infraredCodes\":[{\"id\":\"1\",\"content\":\"%s\"}]}}";

    /**
     * Mirrors what the switch views show and decides whether the next power tap sends the off or
     * the on code.
     */
    private boolean switchOn = false;
    private String deviceNickName;

    /**
     * Remote returned by the SDK; the app's RemoteControl bean in remoteControl is built from it.
     */
    private com.jdsh.sdk.ir.model.RemoteControl jdRemoteControl = null;

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_bottom_last)
    TextView tvBottomLast;
    @BindView(R.id.tv_bottom_next)
    TextView tvBottomNext;

    /**
     * Indexed by windLevel, so the order auto, low, middle, high must match the values 0 to 3
     * cycled in cycleWindLevel. The strings are read from App when the activity instance is
     * created.
     */
    private String[] windLevelNames = {
            App.getInstance().getString(R.string.str_wind_auto),
            App.getInstance().getString(R.string.str_wind_low),
            App.getInstance().getString(R.string.str_wind_middle),
            App.getInstance().getString(R.string.str_wind_high)
    };
    /**
     * Ranges over 0 to 3 and starts at 0, the auto level.
     */
    private int windLevel = 0;

    /**
     * Last network step of the confirm chain: binds the device under the cached user's current
     * family and, on a full response, leaves for the control screen.
     */
    private void bindDeviceToFamily(String productId, String deviceName) {
        String userID = App.getInstance().getCachedUser().getUserID();
        String familyId = App.getInstance().getCurrentFamily().getFamilyId();

        IoTAuth.INSTANCE.getDeviceImpl().bindDeviceInFamily("YOUR_APP_ID", userID, familyId, productId, deviceName, new CameraCallback() {
            @Override
            public void fail(@org.jetbrains.annotations.Nullable String msg, int reqCode) {
                LogUtil2.log("bindDeviceInFamily fail ===" + msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(@org.jetbrains.annotations.NotNull String response, int reqCode) {
                // Late results for a closing screen are dropped, so no toast or navigation starts
                // from a finished activity.
                if (isFinishing())
                    return;
                LogUtil2.log("success ===绑定设备和家庭" + response);
                // The flow goes on only when Response, Data and AppDeviceInfo are all present; a
                // missing level ends it with no toast.
                JSONObject json = JSON.parseObject(response);
                JSONObject response1 = (JSONObject)json.get("Response");
                if (response1 != null) {
                    JSONObject data = (JSONObject)response1.get("Data");
                    if (data != null) {
                        JSONObject appDeviceInfo = (JSONObject)data.get("AppDeviceInfo");
                        if (appDeviceInfo != null) {
                            String productId1 = (String)appDeviceInfo.get("ProductId");
                            // Other listeners are signalled through EventHelper before
                            // navigateToControl finishes this screen.
                            EventHelper.post(10117);
                            ToastUtils.showShort(getString(R.string.str_add_completed));
                            navigateToControl();
                        }
                    }
                }
            }
        });
    }


    /**
     * Flow for the confirm button: fetchRcCommand(true), then uploadRcCommand, then
     * bindCameraDevice, then bindDeviceToFamily, then navigateToControl. Each step starts only
     * from the previous step's success.
     */
    @OnClick({R.id.tv_bottom_last,R.id.tv_bottom_next,R.id.btn_match_all_rc, R.id.rl_switch, R.id.ll_wind_level, R.id.layout_back})
    public void onViewClicked(View view) {
        // Taps that ClickUtils treats as too fast are dropped, so a double tap cannot start two
        // fetch or upload chains.
        if(ClickUtils.isFastClick())return;
        switch (view.getId()) {
            case R.id.btn_match_all_rc:
            {
                fetchRcCommand(true);
            }
                break;

            case R.id.tv_bottom_last:
                showPrevPage();
                break;
            case R.id.tv_bottom_next:
                showNextPage();
                break;

            case R.id.rl_switch: {
                // Key map of the match on screen; the off and on keys hold the power codes.
                HashMap<String, KeyCode> codeMap = matchResult.getRs().get(currentIndex-1).getRcCommand();
                String srcCode;
                String switchType;
                if(switchOn){
                    //执行关的动作
                    switchType = "off";
                    // A null value under any key, not only off, makes the code count as missing;
                    // srcCode and switchType become empty and sendPowerCommand then shows the
                    // no-code toast.
                    if(codeMap.containsKey("off") && !codeMap.containsValue(null)){
                        srcCode = Objects.requireNonNull(codeMap.get("off")).getSrcCode();
                    }else{
                        srcCode = "";
                        switchType = "";
                    }
                }else{
                    //执行开的动作
                    switchType = "on";
                    if(codeMap.containsKey("on") && !codeMap.containsValue(null)){
                        srcCode = Objects.requireNonNull(codeMap.get("on")).getSrcCode();
                    }else{
                        srcCode = "";
                        switchType = "";
                    }
                }
                LogUtil2.log("srcCode === " + srcCode);
                // The switch display is not changed here; sendPowerCommand flips it only after the
                // cloud confirms.
                sendPowerCommand(srcCode,switchType);
            }
                break;

            case R.id.ll_wind_level:
                cycleWindLevel();
                break;

            case R.id.layout_back:
            {
                finish();
            }
                break;

            default:
                break;
        }
    }

    /**
     * Moves back one match. Example: with totalCount 5 and currentIndex 2, the index becomes 1,
     * the counter shows 1 and 5 through match_fan_count, the previous button dims to 0.5 and the
     * next button is opaque again.
     */
    private void showPrevPage() {
        if(currentIndex == 1){
            ToastUtils.showShort(getString(R.string.is_first));
            return;
        }

        currentIndex = currentIndex - 1;
        countText = String.format(getString(R.string.match_fan_count),currentIndex,totalCount);
        tvCount.setText(countText);
        if(currentIndex == 1){
            tvBottomLast.setAlpha(0.5f);
        }
        tvBottomNext.setAlpha(1.0f);
        // Resetting the switch means the first tap on the new remote sends its on code.
        setSwitchOff();
        // false means the code is fetched and then sent with uploadCode, not bound.
        fetchRcCommand(false);
    }

    /**
     * Mirror of showPrevPage. Example: with totalCount 3 and currentIndex 2, the index becomes 3
     * and the next button dims; a further tap only shows the is_last toast.
     */
    private void showNextPage() {
        if(currentIndex == totalCount){
            ToastUtils.showShort(getString(R.string.is_last));
            return;
        }

        currentIndex = currentIndex + 1;
        countText = String.format(getString(R.string.match_fan_count),currentIndex,totalCount);
        tvCount.setText(countText);
        if(currentIndex == totalCount){
            tvBottomNext.setAlpha(0.5f);
        }
        tvBottomLast.setAlpha(1.0f);
        setSwitchOff();
        fetchRcCommand(false);
    }

    /**
     * Sends one infrared code through the IoT device control call, wrapped in commandTemplate. An
     * empty srcCode stops here with a toast and no request.
     */
    private void sendPowerCommand(String srcCode,String powerOnOff) {
        if(TextUtils.isEmpty(srcCode)){
            ToastUtils.showShort(getString(R.string.no_code));
            return;
        }

        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(device.getProductId(),
                device.getDeviceName(),
                String.format(commandTemplate, srcCode),
                new MyCallback() {
                    @Override
                    public void fail(String msg, int reqCode) {
                        // On failure the switch display keeps its current state.
                        ToastUtils.showShort(getString(R.string.error_control));
                    }

                    @SuppressLint("UseCompatLoadingForDrawables")
                    @Override
                    public void success(BaseResponse response, int reqCode) {
                        if(isFinishing())return;
                        // Only a successful response changes the display; a powerOnOff other than
                        // on or off, such as an empty string, leaves it as is.
                        if (response.isSuccess()) {
                            ToastUtils.showShort("空调指令下发成功！");
                            if(powerOnOff.equals("on")){
                                setSwitchOn();
                            }else if(powerOnOff.equals("off")){
                                setSwitchOff();
                            }
                        }
                    }
                });
    }

    /**
     * Steps windLevel from 0 to 1 to 2 to 3 and back to 0, showing the matching icon. Example: at
     * 3 a tap sets 0 and the auto icon, and the label becomes str_air_volume followed by
     * windLevelNames[0].
     */
    @SuppressLint({"UseCompatLoadingForDrawables", "SetTextI18n"})
    private void cycleWindLevel() {
        // 切换档位的值
        if (windLevel == 0) {
            windLevel = 1;
            ivAirVolume.setImageDrawable(getResources().getDrawable(R.mipmap.img_wind_level_1));
        } else if (windLevel == 1) {
            windLevel = 2;
            ivAirVolume.setImageDrawable(getResources().getDrawable(R.mipmap.img_wind_level_2));
        } else if (windLevel == 2) {
            windLevel = 3;
            ivAirVolume.setImageDrawable(getResources().getDrawable(R.mipmap.img_wind_level_3));
        } else if (windLevel == 3) {
            windLevel = 0;
            ivAirVolume.setImageDrawable(getResources().getDrawable(R.mipmap.img_wind_level_auto));
        }

        // 更新风档显示内容
        String str = mContext.getString(R.string.str_air_volume) + windLevelNames[windLevel];
        tvWind.setText(str);

        // Called after every change; the display is already updated, and its body sends nothing.
        onWindChanged();
    }

    private void onWindChanged() {
        // Wind level changes are not sent to the device.
    }


    /**
     * Registers the device through bindDevice with a serial number built from the device id and
     * the rid passed in, then gives the same product id and serial number to bindDeviceToFamily.
     */
    private void bindCameraDevice(String deviceType2){
        //构建serial_number
        String productId = "YOUR_PRODUCT_ID";
        String deviceId = device.getDeviceId();
        String[] split = deviceId.split("/");

        // Needs a device id with at least one slash. Example: device id A/B and rid 7 give A_B_7;
        // any segments after the second are dropped.
        String serial_number = split[0] + "_" + split[1] + "_" + deviceType2;
        LogUtil2.log("productId ==" + productId + " | serial_number == " + serial_number);


        IoTAuth.INSTANCE.getDeviceImpl().bindDevice(productId, serial_number, new CameraCallback() {
            @Override
            public void fail(@org.jetbrains.annotations.Nullable String msg, int reqCode) {
                LogUtil2.log("bindCamera fail ===" + msg);
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(@org.jetbrains.annotations.NotNull String response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                JSONObject json = JSON.parseObject(response);
                JSONObject response1 = (JSONObject)json.get("Response");
                if (response1 != null) {
                    JSONObject data = (JSONObject)response1.get("Data");
                    JSONObject error = (JSONObject)response1.get("Error");
                    // Data means the bind succeeded; an error whose Message equals the
                    // duplicate-device text also goes on to the family step. Any other error ends
                    // the chain here with no toast.
                    if (data != null) {
                        String  deviceName = (String) data.get("DeviceName");
                        LogUtil2.log("deviceName ===" + deviceName);
                        bindDeviceToFamily(productId,serial_number);
                    }else if(error != null){
                        String message = (String)error.get("Message");
                        if(message != null && message.equals("存在重复设备")){
                            //执行去绑定设备的代码
                            bindDeviceToFamily(productId,serial_number);
                        }
                    }
                }
            }
        });

    }

    /**
     * Reads the keys the launching screen sets; device must be present because initTopBar, the
     * uploads and the binding steps all read it.
     */
    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        device = (DeviceEntity) arguments.getSerializable("device_vo");
        bandId = arguments.getInt("infro_con_v2_current_device_band_id");
        deviceNickName = arguments.getString("infro_con_v2_current_device_band_name");
        deviceTypeId = arguments.getInt("infro_con_v2_current_device_type_id");
    }

    /**
     * Runs the IrController match query inside an Observable, then shows the counter and dismisses
     * the loading dialog shown at its start.
     */
    @SuppressLint("CheckResult")
    private void loadMatchResults(int deviceTypeId, int bandId) {
        LoadingDialogManager.getInstance().show(AirConditionMarchActivity.this);
        Observable.create(new ObservableOnSubscribe<List<MatchRemoteControl>>() {
            @SuppressLint("StringFormatInvalid")
            @Override
            public void subscribe(ObservableEmitter<List<MatchRemoteControl>> emitter) throws Exception {
                matchResult = remoteMatcher.matchRemoteControls(bandId, deviceTypeId, 4, 1);
                List<MatchRemoteControl> rs = matchResult.getRs();

                // Paging treats this count as the last valid index, even though only the entries
                // in getRs() can be read.
                totalCount = matchResult.getSm();
                LogUtil2.log("controlResult ==== " + matchResult.toString());
                emitter.onNext(matchResult.getRs());
                emitter.onComplete();
            }
        }).compose(RxSchedulers.applySchedulers())
                .subscribe(new Consumer<List<MatchRemoteControl>>() {
                    @Override
                    public void accept(List<MatchRemoteControl> list) throws Exception {
                        // currentIndex is still 1 here, so the counter shows 1 and totalCount.
                        String countText = String.format(getString(R.string.match_fan_count),currentIndex,totalCount);
                        tvCount.setText(countText);
                        LoadingDialogManager.getInstance().dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error, matchResult and totalCount keep whatever the subscribe block
                        // set before the failure.
                        LogUtil2.log(logTag, throwable.toString());
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(getString(R.string.error_control));
                    }
                });
    }

    /**
     * Loads the full remote for the current entry's rid. With upload true it starts the confirm
     * chain; with false it reports the shown remote through uploadCode.
     */
    private void fetchRcCommand(boolean upload) {
        MatchRemoteControl matchRemoteControl = matchResult.getRs().get(currentIndex-1);
        remoteUuid = matchRemoteControl.getRid();
        // subscribeOn puts this block on an io thread, and observeOn delivers onNext and onError
        // on the main thread, so those callbacks may update views.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // These fields are filled on the io thread. uploadRcCommand, uploadCode and
                // navigateToControl read them afterwards, so they need this call to finish first.
                jdRemoteControl = remoteMatcher.getRemoteControl(remoteUuid, 1);
                rcCommand = jdRemoteControl.getRcCommand();
                remoteControl = new RemoteControl(jdRemoteControl);
                temperature = String.valueOf(remoteControl.getT());
                version = String.valueOf(remoteControl.getV());
                rcRid = jdRemoteControl.getRid();
                LogUtil2.log("rid == " + rcRid + " | t ==" + temperature + "  | v ==" + version);
                emitter.onNext(rcCommand);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String value) {
                        LogUtil2.log("当前的码库 ："+ value);
                        if(upload){
                            uploadRcCommand(value);
                        }else{
                            uploadCode();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismisses the dialog if one is showing; the confirm path shows it only
                        // later, in uploadRcCommand, and the paging path shows none.
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(getString(R.string.error_control));
                    }

                    @Override
                    public void onComplete() {
                        LogUtil2.log(logTag, "onComplete()");
                    }
                });

    }

    /**
     * First step after confirm: sends device id, remote name, code, rid and the t and v values to
     * the app server. The dialog shown here is dismissed on failure; on success the chain goes on
     * to bindCameraDevice with the rid.
     */
    @SuppressLint("CheckResult")
    private void uploadRcCommand(String rcCommand1){
        LoadingDialogManager.getInstance().show(AirConditionMarchActivity.this);

        String sessionKey = App.getInstance().getUserInfo().getSessionKey();
        String deviceId = device.getDeviceId();
        String rcName = remoteControl.getName();
        String t = String.valueOf(remoteControl.getT());
        String v = String.valueOf(remoteControl.getV());
        String prid = jdRemoteControl.getRid();

        App.getApi().uploadRcCommand(deviceId, rcName, rcCommand1, prid, sessionKey, t, v)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onFailed(int errorCode, String msg) {
                        super.onFailed(errorCode, msg);
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        bindCameraDevice(prid);
                    }

                }, new ErrorConsumer(R.string.err_when_set_device_name));
    }


    /**
     * Sets the flag and all three switch views together so they stay in step; setSwitchOn is its
     * mirror.
     */
    private void setSwitchOff() {
        switchOn = false;
        rlSwitch.setBackground(getResources().getDrawable(R.drawable.bg_switch_off));
        ivSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.small_switch_off));
        tvSwitchStatus.setText(getString(R.string.str_ac_off));
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar h = ImmersionBar.with(this);
        h.statusBarDarkFont(true);
        h.fitsSystemWindows(true);
        h.statusBarColor(R.color.bg_192335);
        h.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_air_condition_march;
    }

    private void setSwitchOn() {
        switchOn = true;
        rlSwitch.setBackground(getResources().getDrawable(R.drawable.bg_switch_on));
        ivSwitch.setImageDrawable(getResources().getDrawable(R.mipmap.small_switch_on));
        tvSwitchStatus.setText(getString(R.string.str_ac_on));
    }

    /**
     * Closes the earlier selection screens kept in ActivityStack, so back from the control screen
     * does not return to them, then passes on the values loaded by fetchRcCommand and finishes
     * this screen.
     */
    private void navigateToControl() {
        ActivityStack.getInstance().finishActivity(SelectInfraredG6Activity.class);
        ActivityStack.getInstance().finishActivity(VirtualBrandListActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable("device_vo",device);
        bundle.putString("uuid_device_con", remoteUuid);
        bundle.putString("device_nick_name", deviceNickName);
        bundle.putString("rid",rcRid);
        bundle.putString("rc_device_con", rcCommand);
        bundle.putInt("device_type",1);
        bundle.putInt("infro_con_v2_is_from_if_create", 1);
        bundle.putInt("infro_con_v2_current_device_type_id", 2);
        ActivityNavigator.startActivity(this, AirConditionControlActivity.class, bundle);
        finish();
    }

    /**
     * Reports the match on screen to the server. code is the toString() of the entry's key map and
     * file is the brand id as text; rcRid, temperature and version come from the fetchRcCommand
     * run that called this. Success only logs and failure shows the message.
     */
    @SuppressLint("CheckResult")
    private void uploadCode() {
        String sessionKey = App.getInstance().getUserInfo().getSessionKey();
        String deviceId = device.getDeviceId();
        String file = String.valueOf(bandId);
        String code = matchResult.getRs().get(currentIndex-1).getRcCommand().toString();

        App.getApi().uploadCode(file, deviceId, code, rcRid, sessionKey, temperature, version)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onFailed(int errorCode, String msg) {
                        super.onFailed(errorCode, msg);
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(Object t) {
                        LogUtil2.log("上传下一个成功！");
                    }

                }, new ErrorConsumer(R.string.err_when_set_device_name));
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // Gets the IrController once, keyed by device name, before the match load;
        // loadMatchResults and fetchRcCommand both use it.
        if(remoteMatcher == null){
            remoteMatcher = App.getIrController(device.getDeviceName());
        }

        loadMatchResults(deviceTypeId, bandId);
        tvContent.setText(deviceNickName);
    }

}
