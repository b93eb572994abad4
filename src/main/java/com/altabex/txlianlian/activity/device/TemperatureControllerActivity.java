/*
 * Shows and controls a single temperature-control device through the IoTAuth cloud API.
 * readArguments takes a DeviceEntity from the bundle, and initTopBar relies on it to fill the
 * header. initTopBar then requests device info, data points and online status, registers a push
 * callback, and fills a wheel of temperature labels. onResume repeats the info and data requests,
 * and onDestroy unregisters the push callback. The state that links the methods is powerOn, which
 * fetchDeviceData sets from the power_switch entry and togglePower flips after a successful
 * command. Every server callback returns early once the activity is finishing, and an
 * invalid-token response sends the user to reLogin.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceDataEntity;
import com.altabex.txlianlian.bean.DeviceDataResponse;
import com.altabex.txlianlian.bean.DeviceEntity;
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

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TemperatureControllerActivity extends BaseActivity {
   @BindView(R.id.iv_device_back)
   public ImageView ivDeviceBack;
   @BindView(R.id.iv_device_more)
   public ImageView ivDeviceMore;
   @BindView(R.id.tv_device_name)
   public TextView tvDeviceName;
   @BindView(R.id.tv_device_offline)
   public TextView tvDeviceOffline;
   @BindView(R.id.wp_temperature)
   public WheelPicker wpTemperature;
   @BindView(R.id.iv_temperature_controller)
   public ImageView ivTemperatureController;

   /**
    * Starts as the bundle's copy; fetchDeviceInfo replaces it with the server's copy, and the more
    * icon passes whichever is current to DeviceDetailActivity.
    */
   public DeviceEntity device;
   /**
    * Taken from the incoming device and re-applied to each replacement device that fetchDeviceInfo
    * parses.
    */
   public Boolean shareDevice;

   public String familyId;
   public String productId;
   public String deviceName;

   /**
    * Latest data points parsed by fetchDeviceData; it is reassigned on each successful fetch.
    */
   public List<DeviceDataEntity> deviceDataList;

   public ActivePushCallback activePushCallback;

   /**
    * Stays null until fetchDeviceData finds a power_switch entry or a command succeeds;
    * togglePower treats null the same as off.
    */
   public Boolean powerOn;
   /**
    * Holds this device's id and is the set passed to removeActivePushCallback in onDestroy.
    */
   public ArrayString deviceIds = new ArrayString();

   /**
    * Builds a one-key JSON command; for example, power_switch with 1 gives {"power_switch":1}.
    */
   public String powerCommandFormat = "{\"%s\":%d}";

   /**
    * Cleared before the id is added, so each online-status query sends exactly this one id.
    */
   public ArrayList<String> deviceIdList = new ArrayList<>();

   /**
    * Wheel labels 16 to 30; position 4 is "20", the item that initTopBar preselects.
    */
   public String[] temperatureOptions = {"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"};

   @Override
   public int getLayoutId() {
      return R.layout.activity_temperature_controller;
   }

   @Override
   public void readArguments(Bundle bundle) {
      super.readArguments(bundle);
      // The bundle must carry a DeviceEntity under device_vo, otherwise the next line fails on
      // null.
      device = (DeviceEntity) bundle.get("device_vo");
      shareDevice = device.getShareDevice();
   }

   @Override
   public void initImmersionBar() {
      StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
      statusBarHelper.fullScreen(true);
      statusBarHelper.init();
      statusBarHelper.statusBarColor(R.color.app_bg_device);
      statusBarHelper.init();
   }

   @Override
   public void initTopBar() {
      super.initTopBar();

      // Requires App to have a current family; familyId is sent with every fetchDeviceInfo
      // request.
      familyId = App.getInstance().getCurrentFamily().getFamilyId();
      deviceIds.addValue(device.getDeviceId());

      tvDeviceName.setText(device.getAliasName());
      productId = device.getProductId();
      deviceName = device.getDeviceName();

      // Both fetches run again in onResume, so the name and power state refresh each time the
      // screen comes back to the front.
      fetchDeviceInfo(productId, deviceName);

      fetchDeviceData();

      deviceIdList.clear();
      deviceIdList.add(device.getDeviceId());
      fetchOnlineStatus(deviceIdList);

      // 监听数据的流转信息
      activePushCallback = new ActivePushCallback() {
         @Override
         public void reconnected() {
         }

         @Override
         public void unknown(String content, String detail) {
         }

         @Override
         public void success(final Payload payload) {
            // Work is posted to the main thread and skipped once the activity is finishing; only
            // payloads with data whose device id matches this device are logged.
            MainThreadExecutor.execute(new MainThreadTask() {
               @Override
               public void call() {
                  if (isFinishing()) {
                     return;
                  }
                  if (payload.getData() != null) {
                     if (payload.getDeviceId().equals(device.getDeviceId())) {
                        Log.e("payload", payload.getPayload());
                     }
                  }
               }
            });
         }
      };
      // The same instance is removed in onDestroy, which is why it is kept in a field.
      IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);

      List data = Arrays.asList(temperatureOptions);
      wpTemperature.setData(data);
      // Preselects "20" from temperatureOptions.
      wpTemperature.setSelectedItemPosition(4,false);

      wpTemperature.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
         @Override
         public void onItemSelected(WheelPicker picker, Object data, int position) {
            // The first toast shows the wheel's index and the second the label at that index;
            // position 2, for example, shows 2 and then 18.
            ToastUtils.showShort(String.valueOf(picker.getCurrentItemPosition()));
            ToastUtils.showShort(temperatureOptions[position]);
         }
      });
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ButterKnife.bind(this);
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request code 1 is the DeviceDetailActivity started from the more icon; a RESULT_OK from it
      // closes this screen as well.
      if (requestCode == 1) {
         if (resultCode == RESULT_OK) {
            finish();
         }
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      fetchDeviceInfo(productId, deviceName);
      fetchDeviceData();
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Removing the callback stops push messages from reaching this activity after it is
      // destroyed.
      IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, activePushCallback);
   }

   @OnClick({R.id.iv_device_back, R.id.iv_device_more, R.id.iv_temperature_controller})
   public void onClick(View view) {
      switch (view.getId()) {
         case R.id.iv_device_back:
            onBackPressed();
            break;

         case R.id.iv_device_more:
            Intent intent = new Intent(TemperatureControllerActivity.this, DeviceDetailActivity.class);
            intent.putExtra("device_vo", device);
            startActivityForResult(intent,1);
            break;

         case R.id.iv_temperature_controller:
            togglePower();
            break;

         default:
            break;
      }
   }

   // 开关设备
   public final void togglePower() {
      // Sends the opposite of the known state: true gives 0, and false or null gives 1.
      final int powerValue = Boolean.TRUE.equals(powerOn) ? 0 : 1;
      String deviceData = String.format(powerCommandFormat, "power_switch", powerValue);

      IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, deviceData, new MyCallback() {
         @Override
         public void fail(String msg, int reqCode) {
            Log.e("controlDevice", msg);
            ToastUtils.showShort("发送指令失败");
         }

         @Override
         public void success(BaseResponse response, int reqCode) {
            if (isFinishing()) {
               return;
            }
            Log.e("controlDevice", JSON.toJSONString(response));
            // powerOn changes only after the server accepts the command, so after a failed send
            // the next tap sends the same value again.
            if (response.isSuccess()) {
               ToastUtils.showShort("指令已发出，请等待设备响应");
               powerOn = powerValue == 1;
            } else {
               // Only code -1000 combined with the invalid-token message triggers reLogin; any
               // other failure shows nothing.
               if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                  ToastUtils.showShort("登陆过期，请重新登陆");
                  App.getInstance().reLogin(TemperatureControllerActivity.this);
               }
            }
         }
      });
   }

   // 获取设备控制指令值
   public final void fetchDeviceData() {
      IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId, deviceName, new MyCallback() {
         @Override
         public void fail(String msg, int reqCode) {
            Log.e("getDeviceData", msg);
         }

         @Override
         public void success(BaseResponse response, int reqCode) {
            if (isFinishing()) {
               return;
            }
            Log.e("getDeviceData", JSON.toJSONString(response));
            if (response.isSuccess()) {
               // The loop sets powerOn from each power_switch entry, so if several match, the last
               // one decides.
               DeviceDataResponse deviceDataResp = response.parse(DeviceDataResponse.class);
               deviceDataList = deviceDataResp.parseList();
               for (DeviceDataEntity entity : deviceDataList) {
                  if ("power_switch".equals(entity.getId())) {
                     // A value of "0" means off; any other value, null included, makes powerOn
                     // true.
                     powerOn = !"0".equals(entity.getValue());
                  }
               }
            } else {
               if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                  ToastUtils.showShort("登陆过期，请重新登陆");
                  App.getInstance().reLogin(TemperatureControllerActivity.this);
               }
            }
         }
      });
   }

   // 获取设备信息
   public final void fetchDeviceInfo(String productId, String deviceName) {
      IoTAuth.INSTANCE.getDeviceImpl().getDeviceInfo(familyId, productId, deviceName, new MyCallback() {
         @Override
         public void fail(String msg, int reqCode) {
            Log.e("getDeviceInfo", msg);
         }
         @Override
         public void success(BaseResponse response, int reqCode) {
            if (isFinishing()) {
               return;
            }
            Log.e("getDeviceInfo", JSON.toJSONString(response));
            if (response.isSuccess()) {
               ResponseData data = response.parse(ResponseData.class);
               // From here on, the more icon passes this server copy instead of the bundle's copy.
               device = JSON.parseObject(data.getData().toString(), DeviceEntity.class);
               tvDeviceName.setText(device.getAliasName());
               if (shareDevice){
                  device.setShareDevice(true);
               }
            }else {
               if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                  ToastUtils.showShort("登陆过期，请重新登陆");
                  App.getInstance().reLogin(TemperatureControllerActivity.this);
               }
            }
         }
      });
   }

   public final void fetchOnlineStatus(final ArrayList<String> deviceIdList) {
      IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIdList, new MyCallback() {
         @Override
         public void success(BaseResponse response, int reqCode) {
            if (isFinishing()) {
               return;
            }
            Log.e("getDeviceOnlineStatus", JSON.toJSONString(response));
            if (response.isSuccess()) {
               DeviceOnlineResponse deviceOnlineResp = response.parse(DeviceOnlineResponse.class);
               List<DeviceOnlineEntity> deviceStatuses = deviceOnlineResp.getDeviceStatuses();

               // Only the first status is read, since the request carried one id; 1 hides the
               // offline label, 0 shows it, and any other value leaves it unchanged.
               if (deviceStatuses.get(0).getOnline() == 1) {
                  tvDeviceOffline.setVisibility(View.INVISIBLE);
               } else if (deviceStatuses.get(0).getOnline() == 0) {
                  tvDeviceOffline.setVisibility(View.VISIBLE);
               }
            }else {
               if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                  ToastUtils.showShort("登陆过期，请重新登陆");
                  App.getInstance().reLogin(TemperatureControllerActivity.this);
               }
            }
         }

         @Override
         public void fail(String msg, int reqCode) {
            Log.e("getDeviceOnlineStatus", msg);
         }
      });
   }
}
