/*
 * Hosts the app's three bottom-tab fragments and handles alarm pushes, network changes and
 * long-connection state for them. Taps on the tab check boxes go to switchTab, which hides every
 * fragment already created and then adds or shows the chosen one in a single transaction. Alarm
 * payloads arrive through EventBus code 10122 and are filtered by state in handleAlarmPayload.
 * Accepted alarms land in one shared AlarmNewDialog held in al, which collects further alarms
 * until onAlarmRemoved or dismissAlarmDialog empties it and drops the reference. Network callbacks
 * and event codes 10132/10133 toggle the offline and socket banners, and onResume prompts for
 * notification permission when it is off.
 */
package com.altabex.txlianlian.activity.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.AlarmBean;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.User;
import com.altabex.txlianlian.dialog.AlarmNewDialog;
import com.altabex.txlianlian.fragment.HomeFragment;
import com.altabex.txlianlian.fragment.MineFragment;
import com.altabex.txlianlian.fragment.SmartFragment;
import com.altabex.txlianlian.net.ResponseData;
import com.altabex.txlianlian.receiver.NetworkChangeReceiver;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.EventMessage;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements four listener interfaces so this activity itself receives tab check changes, alarm
 * dialog actions, dialog key events and network callbacks.
 */
public class MainActivity extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener, AlarmNewDialog.AlarmActionListener, DialogInterface.OnKeyListener, NetworkChangeReceiver.NetworkListener {
    /**
     * Scratch list used by onAlarmRemoved, which clears it and refills it with matching device ids
     * on each call that finds a non-empty alarm list.
     */
    public List<String> deviceIds = new ArrayList<>();
    @BindView(R.id.fl_main) public FrameLayout flMain;
    @BindView(R.id.rb_home) public CheckBox rbHome;
    @BindView(R.id.rb_smart) public CheckBox rbSmart;
    @BindView(R.id.rb_mine) public CheckBox rbMine;
    @BindView(R.id.ll_main_bottom) public LinearLayout llMainBottom;   // 底部导航条
    @BindView(R.id.socketOut) public RelativeLayout socketOut;         // 长链接断开提示
    @BindView(R.id.rl_offline) public RelativeLayout rlOffline;        // 断网提示

    public MineFragment mineFragment;
    public HomeFragment homeFragment;
    public SmartFragment smartFragment;
    public ImmersionBar connectionManager;
    /**
     * Time of the last back press that showed the exit toast; 0 means no press is pending.
     */
    public long mExitTime = 0;
    public User user;

    /**
     * The one alarm dialog shared by all incoming alarms; null when none is open, so the next
     * alarm builds a fresh dialog.
     */
    public AlarmNewDialog al;
    /**
     * Set to true when showAlarmDialog creates and shows al, and reset to false wherever al is
     * dropped.
     */
    public boolean isShowalarm;
    /**
     * Activity the current dialog was built on; the delayed sound check compares it with the top
     * activity.
     */
    public Activity currentActivity;
    /**
     * Replaced in place by event code 10124 and handed to each newly created alarm dialog.
     */
    public List<DeviceEntity> devices = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressed() {
        // With more than one back stack entry, pop() runs instead of the exit sequence.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            // Exit needs two presses within 2000 ms: a first press at t=10000 shows the toast and
            // stores 10000; a press at 11500 exits; a press at 12500 instead shows the toast again
            // and restarts the window.
            if (System.currentTimeMillis() - mExitTime > 2000) {
                ToastUtils.showShort("再按一次退出星河APP");
                mExitTime = System.currentTimeMillis();
            } else {
                // Finishes every activity in the task and calls IoTAuth.WSDestroy, then ends the
                // process with System.exit(0).
                androidx.core.app.ActivityCompat.finishAffinity(MainActivity.this);
                IoTAuth.INSTANCE.WSDestroy();
                System.exit(0);
            }
        }
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // User info is requested once here; the listeners are attached before switchTab(0) selects
        // the home tab.
        loadUserInfo();
        rbHome.setOnCheckedChangeListener(this);
        rbSmart.setOnCheckedChangeListener(this);
        rbMine.setOnCheckedChangeListener(this);

        switchTab(0);
    }

    @Override
    public void onAllAlarmsCleared() {
        // Callback from AlarmNewDialog, which gets this activity as its listener in
        // showAlarmDialog; it closes the dialog through the same path as dismissAlarmDialog.
        dismissAlarmDialog();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.rb_home) {
            // The isPressed check ignores the setChecked calls made by resetTabColors and
            // switchTab, so only a user tap switches tabs and the handler does not call back into
            // itself.
            if (buttonView.isPressed()) {
                switchTab(0);
            }
        } else if (id == R.id.rb_smart) {
            if (buttonView.isPressed()) {
                switchTab(1);
            }
        } else if (id == R.id.rb_mine) {
            if (buttonView.isPressed()) {
                switchTab(2);
            }
        }
    }

    /**
     * 页面切换时初始化状态
     */
    public final void resetTabColors() {
        // Unchecks all three tabs and restores their default text colour; switchTab then checks
        // and colours only the selected one.
        rbHome.setChecked(false);
        rbHome.setTextColor(Color.parseColor("#E6000000"));
        rbSmart.setChecked(false);
        rbSmart.setTextColor(Color.parseColor("#E6000000"));
        rbMine.setChecked(false);
        rbMine.setTextColor(Color.parseColor("#E6000000"));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to EventBus for onMessageEvent and adds itself as a NetworkChangeReceiver
        // listener before the receiver is registered.
        EventHelper.register(this);
        connectionManager = ImmersionBar.with(this);
        NetworkChangeReceiver.addListener(this);
        NetworkChangeReceiver.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reverses the receiver registration from onCreate and removes this listener directly from
        // the singleton's listeners list.
        NetworkChangeReceiver.unregister(this);
        NetworkChangeReceiver.SingletonHolder.getInstance().listeners.remove(this);

        // 销毁告警的dialog
        if (al != null) {
            al.stopAlarmSound();
            al.cancel();
            al = null;
            isShowalarm = false;
        }

        if(connectionManager != null) {
            // ImmersionBar 3.x releases its state with the activity; only drop the reference.
            connectionManager = null;
        }
    }

    /**
     * EventBus处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage msg) {
        // Code 10122 must carry a Payload and 10124 a List of DeviceEntity, or the casts throw;
        // any other code is ignored.
        switch (msg.getCode()) {
            case 10122:
                handleAlarmPayload((Payload) msg.getData());
                break;
            case 10124:
                // The contents are replaced in place rather than reassigning devices, so the field
                // keeps pointing at the same list object.
                List<DeviceEntity> list = (List) msg.getData();
                devices.clear();
                devices.addAll(list);
                break;
            case 10132:
                // 长连接断开
                LogUtil2.log("长链接已经断开");
                // The isFinishing check keeps a closing activity's banner views from being
                // touched.
                if(!isFinishing())
                    socketOut.setVisibility(View.VISIBLE);
                break;
            case 10133:
                // 长连接重新上了
                LogUtil2.log("长链接重新连接上了");
                if(!isFinishing())
                    socketOut.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onWifiConnected() {
        LogUtil2.log("onMobileConnect========");
        // Once the activity is finishing, the callback does nothing.
        if (isFinishing()) return;

        rlOffline.setVisibility(View.GONE);
        // 如果注册未成功，就尝试注册
        if (!SPUtils.getInstance().getBoolean("is_register_success")) {
            App.getInstance().retryRegister();
        }
        // Event 10134 is posted on every reconnect, whether or not registration was retried.
        EventHelper.post(10134);
    }

    @Override
    public void onMobileConnected() {
        LogUtil2.log("onWifiConnect========");
        if (isFinishing()) return;

        rlOffline.setVisibility(View.GONE);
        // 如果注册未成功，就尝试注册
        if (!SPUtils.getInstance().getBoolean("is_register_success")) {
            App.getInstance().retryRegister();
        }
        EventHelper.post(10134);
    }

    @Override
    public void onDisconnected() {
        LogUtil2.log("onDisconnect========");
        if (isFinishing()) return;

        rlOffline.setVisibility(View.VISIBLE);
        // The socket banner is hidden so only the offline banner shows while the network is down.
        socketOut.setVisibility(View.GONE);
    }

    /**
     * 处理告警状态的posyload
     * @param payload payload包
     */
    public final void handleAlarmPayload(Payload payload) {
        // Builds an AlarmBean from the raw data string, the device id and the Time value read from
        // "params" in the payload's JSON. A JSON with no params object makes getJSONObject return
        // null, and the getString call then throws.
        String data = payload.getData();
        String time = JSON.parseObject(payload.getJson()).getJSONObject("params").getString("Time");
        String address = payload.getDeviceId();
        final AlarmBean alarmBean = new AlarmBean();
        alarmBean.setDeviceId(address);
        alarmBean.setData(data);
        alarmBean.setTime(time);

        // An alarm counts only for a raised state: CO_state, gas_leakage, smoke_state, water_state
        // or tamper equal to "1", or sos_state equal to "0". For example, data with smoke_state
        // "1" passes, while smoke_state "0" is dropped without any log.
        if ((data.contains("CO_state") && payload.getValue("CO_state").equals("1")) || (data.contains("gas_leakage") && payload.getValue("gas_leakage").equals("1"))
                || (data.contains("smoke_state") && payload.getValue("smoke_state").equals("1")) || (data.contains("sos_state") && payload.getValue("sos_state").equals("0"))
                || (data.contains("water_state") && payload.getValue("water_state").equals("1")) || (data.contains("tamper") && payload.getValue("tamper").equals("1"))) {
            LogUtil2.log("告警信息 =" + payload.toString());
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Class name of the top activity in the running task, used to suppress the dialog when
            // the matching device screen is already open.
            String currActivity = am.getRunningTasks(1).get(0).topActivity.getClassName();
            // The dialog is skipped only when the screen on top matches the reported state. For
            // example, a smoke alarm while SmokeAlarmActivity is on top shows nothing, but the
            // same alarm while GasSensorActivity is on top is shown.
            if ((data.contains("sos_state")
                    && !currActivity.contains("SOSAlarmActivity"))
                    || (data.contains("CO_state")
                    && !currActivity.contains("COSensorActivity"))
                    || (data.contains("gas_leakage")
                    && !currActivity.contains("GasSensorActivity"))
                    || (data.contains("smoke_state")
                    && !currActivity.contains("SmokeAlarmActivity"))
                    || (data.contains("water_state")
                    && !currActivity.contains("WaterLevelSensorActivity"))
                    || (data.contains("tamper")
                    && !currActivity.contains("DoorMagnetismSensorActivity"))) {

                // 切换到主线程显示告警
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        // Removes dim-behind from this window first; the dialog itself is attached
                        // to the top activity from ActivityStack, which need not be this one.
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        Activity activity = ActivityStack.getInstance().currentActivity();
                        if(!isFinishing()){
                            showAlarm(activity, devices, alarmBean);
                        }
                    }
                });

            }
        }
    }

    /** 展示告警对话框 */
    public void showAlarm(Activity activity, List<DeviceEntity> devices, AlarmBean alarmBean) {
        showAlarmDialog(activity, devices, alarmBean);
    }

    /**
     * 展示设备告警对话框
     */
    public final void showAlarmDialog(Activity activity, List<DeviceEntity> devices,
                                 AlarmBean alarmBean) {
        // If a dialog is already open, the alarm is appended to its list instead of opening a
        // second one. Otherwise a dialog is built on the top activity with this class as action
        // listener and key listener, so onKey handles its back presses.
        if (al != null) {
            al.addAlarm(alarmBean);
        } else {
            currentActivity = ActivityStack.getInstance().currentActivity();
            al = new AlarmNewDialog(currentActivity, devices, alarmBean);
            al.setListener(this);
            al.setOnKeyListener(this);
            al.show();
            isShowalarm = true;
        }

        // Sound is scheduled only when the dialog is showing, has entries and is not playing yet;
        // a dialog that exists but is hidden is shown again instead.
        if (al.isShowing() && isShowalarm) {
            if (al.adapter.getData().size() > 0 &&
                    !al.playing && al.isShowing()) {
                // Sound starts 1500 ms later, and only if the same activity is still on top and
                // nothing is playing yet. If the top activity changed, the dialog is dismissed and
                // the reference dropped, so the next alarm builds a fresh dialog on the new top
                // activity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Activity topActivity = ActivityStack.getInstance().currentActivity();
                        if (currentActivity == topActivity) {
                            if (al != null && al.isShowing()) {
                                al.startAlarmSound();
                            }
                        } else {
                            dismissAlarmDialog();
                        }
                    }
                }, 1500);
            }
        } else {
            al.show();
        }
    }

    /** 移除指定设备的告警 */
    @Override
    public void onAlarmRemoved(int alarmCount, String address) {
        // Nothing to update once the dialog reference has been cleared.
        if (al == null) {
            return;
        }
        // Entries for the given address are removed in two passes: matching ids are first
        // collected into deviceIds, then every entry equal to each collected id is removed with
        // the iterator. For example, ab = [A, B, A] with address A gives deviceIds [A, A] and
        // leaves [B].
        List<AlarmBean> ab = al.adapter.getData();
        if (ab.size() > 0) {
            deviceIds.clear();
            // 找到当前通知列表中需要删除的对应的设备ID
            for (int i = 0; i < ab.size(); i++) {
                String addr = ab.get(i).getDeviceId();
                if (addr.equals(address)) {
                    deviceIds.add(addr);
                }
            }
        }

        if (deviceIds.size() > 0) {
            // 根据对应的设备ID找到列表中对应的那条被干掉
            for (int j = 0; j < deviceIds.size(); j++) {
                String aa = deviceIds.get(j);
                for (Iterator<AlarmBean> it = ab.iterator(); it.hasNext(); ) {
                    AlarmBean temp = it.next();
                    String addr = temp.getDeviceId();
                    if (aa.equals(addr)) {
                        it.remove();
                    }
                }
            }
        }

        // Remaining entries are handed back to the adapter and redrawn. An empty list stops the
        // sound, closes the dialog and drops the reference, so the next alarm builds a new dialog.
        if (ab.size() > 0) {
            // 更新List，刷新
            al.adapter.setNewData(ab);
            al.adapter.notifyDataSetChanged();
        } else {
            if (al != null) {
                al.stopAlarmSound();
                al.dismiss();
                al.cancel();
                al = null;
                isShowalarm = false;
            }
        }
    }

    /**
     * Stops the sound, cancels the dialog and clears al and isShowalarm; with no dialog open it
     * does nothing, so repeated calls have no effect.
     */
    public final void dismissAlarmDialog() {
        if (al != null) {
            al.stopAlarmSound();
            al.cancel();
            al = null;
            isShowalarm = false;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes the back key so the alarm dialog cannot be closed with it; other keys get
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return false;
    }

    /** 获取用户信息 */
    public final void loadUserInfo() {
        // Fetches the user asynchronously. A successful response is parsed from ResponseData's
        // data into User and cached; a failed request or an error response falls back to the app's
        // cached user, except for an expired token.
        IoTAuth.INSTANCE.getUserImpl().userInfo(new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                user = App.getInstance().getCachedUser();
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // A success that arrives while the activity is finishing is ignored, whereas fail
                // still assigns the cached user.
                if (isFinishing()) return;

                if (response.isSuccess()) {
                    ResponseData rd = response.parse(ResponseData.class);
                    user = JSON.parseObject(rd.getData().toString(), User.class);
                    App.getInstance().setCachedUser(user);
                } else {
                    // Only code -1000 with message "Token无效" triggers re-login; any other error
                    // code keeps the cached user.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(MainActivity.this);
                    } else {
                        user = App.getInstance().getCachedUser();
                    }
                }
            }
        });
    }

    /**
     * Only fragments that were already created are hidden, because null ones were never added to
     * the transaction.
     */
    public final void hideFragments(FragmentTransaction fragmentTransaction) {
        if (homeFragment != null) {
            fragmentTransaction.hide(homeFragment);
        }
        if (smartFragment != null) {
            fragmentTransaction.hide(smartFragment);
        }
        if (mineFragment != null) {
            fragmentTransaction.hide(mineFragment);
        }
    }

    public void switchTab(int tabId) {
        // Each tab change is one transaction: hide all fragments, then add the chosen one on first
        // visit or show the existing instance, and commit at the end. For example, switchTab(1)
        // the first time adds SmartFragment to fl_main, and a later switchTab(1) shows that same
        // instance.
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        resetTabColors();      // 重置按钮的状态
        hideFragments(trans);     // 隐藏多有的fragment
        Bundle bundle;
        switch (tabId) {
            case 0:
                rbHome.setChecked(true);
                rbHome.setTextColor(Color.parseColor("#0080FF"));
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    bundle = new Bundle();
                    trans.add(R.id.fl_main, homeFragment);
                    homeFragment.setArguments(bundle);
                } else {
                    trans.show(homeFragment);
                }
                break;
            case 1:
                rbSmart.setChecked(true);
                rbSmart.setTextColor(Color.parseColor("#0080FF"));
                if (smartFragment == null) {
                    smartFragment = new SmartFragment();
                    bundle = new Bundle();
                    trans.add(R.id.fl_main, smartFragment);
                    smartFragment.setArguments(bundle);
                } else {
                    trans.show(smartFragment);
                }
                // Event 10120 is posted on every switch to tab 1, whether the fragment was just
                // created or shown again.
                EventHelper.post(10120);
                break;
            case 2:
                rbMine.setChecked(true);
                rbMine.setTextColor(Color.parseColor("#0080FF"));
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    trans.add(R.id.fl_main, mineFragment);
                    mineFragment.setArguments(bundle = new Bundle());
                } else {
                    trans.show(mineFragment);
                }
                break;
            // An unknown id leaves all tabs unchecked and every fragment hidden, and the
            // transaction is still committed.
            default:
                break;
        }
        trans.commit();
    }

    // 通知未开启时弹窗提示
    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the prompt comes back each time the user returns with
        // notifications still off.
        if (NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            showNotificationPermissionDialog(true);
        } else {
            showNotificationPermissionDialog(false);
        }
    }

    public final void showNotificationPermissionDialog(boolean openNotificationTurnOff) {
        // true means notifications are enabled, so no dialog is shown.
        if (openNotificationTurnOff)
            return;
        AlertDialog dialogInfo = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请在“通知”中打开通知权限")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Intent localIntent = new Intent();
                        // The settings intent depends on API level: on O and later, app
                        // notification settings with EXTRA_APP_PACKAGE; on Lollipop through N, the
                        // same action with app_package and app_uid extras; on KitKat, app details;
                        // on API 15 to 18, app details with FLAG_ACTIVITY_NEW_TASK.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                            localIntent.putExtra("app_package", getPackageName());
                            localIntent.putExtra("app_uid", getApplicationInfo().uid);
                        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.addCategory(Intent.CATEGORY_DEFAULT);
                            localIntent.setData(Uri.parse("package:" + getPackageName()));
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
                        }
                        startActivity(localIntent);
                    }
                })
                .create();
        dialogInfo.show();
        // Button colours are set after show(), because AlertDialog returns its buttons only once
        // it has been shown.
        dialogInfo.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        dialogInfo.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ClickUtils.getColor(R.color.color_main_blue));
    }
}
