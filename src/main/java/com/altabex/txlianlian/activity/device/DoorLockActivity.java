/*
 * Shows one door lock's state (lock image, success label, battery and offline label) and opens it
 * by password. readArguments takes the DeviceEntity from the bundle; initTopBar reads the family
 * id, starts three IoTAuth requests (device info, property data and online status) and registers a
 * push callback that refreshes lock state and battery live. onResume repeats the info and data
 * requests, and onDestroy unregisters the push callback. Each response handler returns early once
 * the activity is finishing, and a -1000 response with the "Token无效" message shows a toast and
 * triggers a relogin.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceDataEntity;
import com.altabex.txlianlian.bean.DeviceDataResponse;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.dialog.PasswordDialog;
import com.altabex.txlianlian.net.ResponseData;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.LogUtil2;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.DeviceOnlineEntity;
import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;
import com.tencent.iot.explorer.link.core.auth.message.upload.ArrayString;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.DeviceOnlineResponse;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ActivePushCallback;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;
import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

public class DoorLockActivity extends BaseActivity {
    /**
     * Starts as the entity from the arguments and is replaced by the server copy in
     * fetchDeviceInfo; it is the object handed to the detail screen.
     */
    public DeviceEntity device;
    public String familyId;
    /**
     * Share flag copied from the argument entity, so it can be reapplied after fetchDeviceInfo
     * replaces device.
     */
    public Boolean shareDevice;
    public String deviceName;
    public String productId;
    /**
     * Replaced wholesale by each successful fetchDeviceData, not merged.
     */
    public List<DeviceDataEntity> deviceDataList = new ArrayList<>();
    public String openDoorTemplate = "{\"%s\":\"%s\"}";
    /**
     * Created lazily on the first password tap and reused for later taps.
     */
    public PasswordDialog passwordDialog;

    public ActivePushCallback activePushCallback;
    /**
     * Holds this device's id; it is passed to removeActivePushCallback in onDestroy.
     */
    public ArrayString deviceIds = new ArrayString();
    /**
     * Query list for fetchOnlineStatus; it holds exactly one id, so the reply is read at index 0.
     */
    public ArrayList<String> deviceIdList = new ArrayList<>();

    @BindView(R.id.tv_deviceName)
    public TextView tvDeviceName;
    @BindView(R.id.iv_deviceBack)
    public ImageView ivDeviceBack;
    @BindView(R.id.iv_deviceMore) public ImageView ivDeviceMore;
    @BindView(R.id.iv_doorLock)
    public ImageView ivDoorLock;
    @BindView(R.id.tv_log)
    public TextView tvLog;
    @BindView(R.id.tv_battery)
    public TextView tvBattery;
    @BindView(R.id.tv_openByPwd)
    public TextView tvOpenByPwd;
    @BindView(R.id.tv_success)
    public TextView tvSuccess;
    @BindView(R.id.tv_deviceOffline) public TextView tvDeviceOffline;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // The bundle must hold a DeviceEntity under "device_vo"; the next line dereferences it
        // directly.
        device = (DeviceEntity) bundle.get("device_vo");
        shareDevice = device.getShareDevice() ;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_door_lock ;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBarHelper = ImmersionBar.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.color_F7F7F7);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        //获取familyId
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        //添加设备id
        deviceIds.addValue(device.getDeviceId());
        //设置设备别名
        tvDeviceName.setText(device.getAliasName());
        //获取productId
        productId = device.getProductId();
        // productId and deviceName are kept in fields because fetchDeviceData, onResume and
        // openDoor read them later, not the parameters.
        deviceName = device.getDeviceName();
        //获取设备信息
        fetchDeviceInfo(productId, deviceName);
        //获取设备数据。属性
        fetchDeviceData();
        // Cleared first so repeated calls still send a single id.
        deviceIdList.clear();
        deviceIdList.add(device.getDeviceId());
        fetchOnlineStatus(deviceIdList);

        //添加主动监听设备变化回调
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
                // View updates are posted through MainThreadExecutor rather than run directly in
                // the push callback.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        // A finished activity gets no view updates even though the callback is
                        // still registered until onDestroy.
                        if (isFinishing()) {
                            return;
                        }
                        if (payload.getData() == null) {
                            return;
                        }
                        // Payloads for other device ids are ignored; only this lock's updates
                        // touch the views.
                        if (payload.getDeviceId().equals(device.getDeviceId())) {
                            //更新门锁状态
                            if (payload.getData().contains("lock_state")){
                                Log.e("payload",payload.getPayload());
                                // "0" shows the closed image and hides the success label, "1"
                                // shows the open image and the label; any other value leaves both
                                // unchanged.
                                if (payload.getValue("lock_state").equals("0")){
                                    //关闭状态
                                    ivDoorLock.setImageResource(R.mipmap.img_suolight_nor);
                                    tvSuccess.setVisibility(View.GONE);
                                }else if (payload.getValue("lock_state").equals("1")) {
                                    ivDoorLock.setImageResource(R.mipmap.img_suolight_sel);
                                    tvSuccess.setVisibility(View.VISIBLE);
                                }

                            }
                            //更新电量
                            if (payload.getData().contains("BatPercentage")){
                                Log.e("payload",payload.getPayload());
                                // A null or empty value shows a dash and dims the battery text to
                                // alpha 0.2.
                                if (payload.getValue("BatPercentage") == null || payload.getValue("BatPercentage").equals("")){
                                    tvBattery.setText("电量: - ");
                                    tvBattery.setAlpha((float) 0.2);
                                } else {
                                    // parseInt throws NumberFormatException on a non-numeric
                                    // value. Bands: 76 to 100 full icon, 51 to 75, 26 to 50, and
                                    // 25 or below (including negatives); above 100 matches no
                                    // branch and leaves the view unchanged. Example: 60 fails the
                                    // first test, passes the 75/50 test, and shows "电量: 60%" with
                                    // the 75 icon at full alpha.
                                    int hundredPer = Integer.parseInt(payload.getValue("BatPercentage")) ;
                                    if (hundredPer <= 100 && hundredPer > 75){

                                        tvBattery.setText("电量: "+hundredPer + "%");
                                        tvBattery.setAlpha(1f);
                                        // setCompoundDrawables draws only drawables that have
                                        // bounds, so each icon is given its intrinsic size first.
                                        Drawable drawable = getResources().getDrawable(R.mipmap.iocn_100_dianchi);
                                        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable,null,null,null);
                                    }else if (hundredPer <= 75 && hundredPer > 50){

                                        tvBattery.setText("电量: "+hundredPer + "%");
                                        tvBattery.setAlpha(1f);
                                        Drawable drawable = getResources().getDrawable(R.mipmap.iocn_75_dianchi);
                                        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable,null,null,null);
                                    }else if (hundredPer <= 50 && hundredPer > 25){
                                        tvBattery.setText("电量: "+hundredPer + "%");
                                        tvBattery.setAlpha(1f);
                                        Drawable drawable = getResources().getDrawable(R.mipmap.iocn_50_dianchi);
                                        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable,null,null,null);
                                    } else if (hundredPer <= 25){
                                        tvBattery.setText("电量: "+hundredPer + "%");
                                        tvBattery.setAlpha(1f);
                                        Drawable drawable = getResources().getDrawable(R.mipmap.iocn_25_dianchi);
                                        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                                        tvBattery.setCompoundDrawables(drawable,null,null,null);
                                    }
                                }
                            }

                        }
                    }
                });
            }

            // Unrecognised messages are ignored.
            @Override
            public void unknown(String topic, String message) {

            }

            // Nothing is refetched after a reconnect; state updates only on the next push or
            // resume.
            @Override
            public void reconnected() {

            }
        };

        // Registered here and removed in onDestroy with deviceIds.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }
//    获取设备数据
    public final void fetchDeviceData(){
            // Fetches the current property values for productId and deviceName; a failure is only
            // logged and the views keep their previous state.
            IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
                @Override
                public void fail(String s, int i) {
                    Log.e("getDeviceData",s);
                }

                @Override
                public void success(BaseResponse baseResponse, int i) {
                    // Skips view updates if the activity is already finishing when the reply
                    // arrives.
                    if (isFinishing()) {
                        return;
                    }
                    Log.e("getDeviceData", JSON.toJSONString(baseResponse));
                    if (baseResponse.isSuccess()) {
                        //解析
                        DeviceDataResponse response = baseResponse.parse(DeviceDataResponse.class);
                        //赋值
                        deviceDataList = response.parseList();
                        //获取设备状态信息
                        for (int j = 0; j < deviceDataList.size(); j++){
                            // Only the lock_state and BatPercentage entries are used. They are
                            // mapped the same way as in the push callback, so both paths show the
                            // same image, label and battery band for the same value.
                            if (deviceDataList.get(j).getId().equals("lock_state")){
                                //门锁状态信息
                                if (deviceDataList.get(j).getValue().equals("0")){
                                    //关闭状态
                                    ivDoorLock.setImageResource(R.mipmap.img_suolight_nor);
                                    tvSuccess.setVisibility(View.GONE);
                                }else if (deviceDataList.get(j).getValue().equals("1")){
                                    ivDoorLock.setImageResource(R.mipmap.img_suolight_sel);
                                    tvSuccess.setVisibility(View.VISIBLE);
                                }
                            }else if (deviceDataList.get(j).getId().equals("BatPercentage")){
                                //电量信息
                                if (deviceDataList.get(j).getValue() == null || deviceDataList.get(j).getValue().equals("")){
                                    tvBattery.setText("电量: - ");
                                    tvBattery.setAlpha((float) 0.2);
                                }
                                else if (Integer.parseInt(deviceDataList.get(j).getValue()) <= 100 && Integer.parseInt(deviceDataList.get(j).getValue()) > 75){

                                    tvBattery.setText("电量: "+ deviceDataList.get(j).getValue() + "%");
                                    tvBattery.setAlpha(1f);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.iocn_100_dianchi);
                                    drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable,null,null,null);
                                }else if (Integer.parseInt(deviceDataList.get(j).getValue()) <= 75 && Integer.parseInt(deviceDataList.get(j).getValue()) > 50){

                                    tvBattery.setText("电量: "+deviceDataList.get(j).getValue() + "%");
                                    tvBattery.setAlpha(1f);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.iocn_75_dianchi);
                                    drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable,null,null,null);
                                }else if (Integer.parseInt(deviceDataList.get(j).getValue()) <= 50 && Integer.parseInt(deviceDataList.get(j).getValue()) > 25){
                                    tvBattery.setText("电量: "+deviceDataList.get(j).getValue() + "%");
                                    tvBattery.setAlpha(1f);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.iocn_50_dianchi);
                                    drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable,null,null,null);
                                } else if (Integer.parseInt(deviceDataList.get(j).getValue()) <= 25){
                                    tvBattery.setText("电量: "+deviceDataList.get(j).getValue() + "%");
                                    tvBattery.setAlpha(1f);
                                    Drawable drawable = getResources().getDrawable(R.mipmap.iocn_25_dianchi);
                                    drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
                                    tvBattery.setCompoundDrawables(drawable,null,null,null);
                                }

                            }
                        }




                    } else {
                        //失败
                        if (baseResponse.getCode() == -1000 && baseResponse.getMsg().equals("Token无效")){
                            //登陆过期
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(DoorLockActivity.this);
                        }
                    }
                }
            });
    }
    //    获取设备信息
    public final void fetchDeviceInfo(String productId ,String deviceName){
        // Requests the device record within the current family; a failure is only logged.
        IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
            @Override
            public void fail(String msg, int code) {
                Log.e("getDeviceInfo", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                Log.e("getDeviceInfo", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ResponseData responseData= response.parse(ResponseData.class);
                    // The device field is replaced by the entity parsed from the response's data
                    // JSON, so later taps pass this fresh copy to other screens.
                    device = JSON.parseObject(responseData.getData().toString(), DeviceEntity.class);
                    tvDeviceName.setText(device.getAliasName());
                    // The share flag read from the arguments is copied onto the new entity so it
                    // survives the replacement; when the flag is false the server value is kept.
                    if (shareDevice) {
                        device.setShareDevice(true);
                    }
                } else {
                    //失败
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")){
                        //登陆过期
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DoorLockActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Queries online status for the ids in the list; here it is a single id, and a failure is only
     * logged.
     */
    public final void fetchOnlineStatus(ArrayList<String> deviceIdList) {

        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIdList, new MyCallback() {
            @Override
            public void fail(String msg, int errorCode) {
                Log.e("getDeviceOnlineStatus", msg);

            }

            @Override
            public void success(BaseResponse baseResponse, int i) {
                if (isFinishing()) { return; }

                LogUtil2.log("设备在线状态"  + " ： " +JSON.toJSONString(baseResponse));
                if (baseResponse.isSuccess()) {
                    DeviceOnlineResponse response = baseResponse.parse(DeviceOnlineResponse.class);
                    // Only the first status is read, matching the single id sent. Online 1 hides
                    // the offline label, 0 shows it, and any other value leaves it unchanged.
                    List<DeviceOnlineEntity> deviceOnlineEntityList = response.getDeviceStatuses();
                    //更新设备在线状态
                    if (deviceOnlineEntityList.get(0).getOnline() == 1) {
                        //在线状态
                        tvDeviceOffline.setVisibility(View.GONE);
                    }else if(deviceOnlineEntityList.get(0).getOnline() == 0){
                        //离线状态
                        tvDeviceOffline.setVisibility(View.VISIBLE);
                    }
                } else {

                    //失败
                    if (baseResponse.getCode() == -1000 && baseResponse.getMsg().equals("Token无效")){
                        //登陆过期
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DoorLockActivity.this);
                    }
                }
            }

        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the startActivityForResult call for the detail screen; RESULT_OK
        // from it closes this screen as well.
        if (requestCode == 1 && resultCode == RESULT_OK){
            //收到finish
            finish();
        }
    }

    @OnClick({R.id.iv_doorLock, R.id.tv_log, R.id.tv_openByPwd, R.id.iv_deviceBack, R.id.iv_deviceMore })
    public void onClick(View v){
        // Taps for which ClickUtils.isFastClick reports true are dropped, except the back button,
        // which is exempt so it always responds.
        if (ClickUtils.isFastClick() && v.getId() != R.id.iv_deviceBack){
            return;
        }
        switch (v.getId()){
            case R.id.tv_log:
                // Opens the log screen for this device, filtered to the lock_state field.
                Bundle bundle = new Bundle();
                bundle.putString("productId",device.getProductId());
                bundle.putString("deviceName",device.getDeviceName());
                bundle.putString("fieldName", "lock_state");
                ActivityNavigator.startActivity(this, DeviceLogActivity.class,bundle);
                break;
            case R.id.tv_openByPwd:
            case R.id.tv_open_by_pwd:
                // The dialog and its listener are built once; later taps reuse them.
                if (passwordDialog == null){
                    passwordDialog = new PasswordDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()){
                                case R.id.tv_sure:
                                case R.id.tv_confirm:
                                    // An empty password shows a toast and sends no request.
                                    if (TextUtils.isEmpty(passwordDialog.getPassword())){
                                        ToastUtils.showShort("输入内容不能为空");
                                    }else
                                        openDoor(passwordDialog.getPassword());
                                    break;
                            }
                            // Runs for every click the listener receives, so the dialog closes
                            // after confirm whether or not a request was sent.
                            passwordDialog.dismiss();
                        }
                    }) ;
                }
                passwordDialog.show();
                break;
            case R.id.iv_deviceBack:
            case R.id.iv_device_back:
                onBackPressed();
                break;
            case R.id.iv_deviceMore:
            case R.id.iv_device_more: {
                // The device is passed under "device_vo", the key readArguments reads. Request
                // code 1 links the result to onActivityResult.
                Intent intent = new Intent(this, DeviceDetailActivity.class);
                intent.putExtra("device_vo", device);
                startActivityForResult(intent,1);
                break;
            }
            default: break;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the push callback registered in initTopBar.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, activePushCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Info and data are fetched again on each resume so alias, lock image and battery are
        // refreshed; online status is fetched only once, in initTopBar.
        fetchDeviceInfo(productId, deviceName);
        fetchDeviceData();
    }
    public final void openDoor(String password){
        // Builds the control payload with fastjson: password "1234" becomes {"open_door":"1234"},
        // sent as the device data.
        JSONObject openDoorData = new JSONObject();
        openDoorData.put("open_door", password);
        String deviceData = openDoorData.toJSONString();
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, deviceData, new MyCallback() {
            @Override
            public void fail(String msg, int errorCode) {
                LogUtil2.log("controlDevice fail ==" + msg);
                // Every failure shows the wrong-password toast, whatever the cause.
                ToastUtils.showShort("密码错误");
            }

            @Override
            public void success(BaseResponse baseResponse, int i) {
                if (isFinishing()) { return; }

                LogUtil2.log("controlDevice success ==" + JSON.toJSONString(baseResponse));

                // A successful reply changes no view here; the lock image and success label change
                // only through the push callback or the next fetchDeviceData.
                if (baseResponse.isSuccess()) {
                    //请求成功

                } else {
                    //失败
                    if (baseResponse.getCode() == -1000 && baseResponse.getMsg().equals("Token无效")){
                        //登陆过期
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(DoorLockActivity.this);
                    }

                }
            }
        });
    }
}
