/*
 * Shows the sub-devices that report in through one gateway device and lets the user bind them to
 * it. initView reads the gateway from the arguments and registers a push callback with IoTAuth.
 * Each push whose raw text names the gateway's product id and device name is Base64-decoded into a
 * SubDevice list, merged by device name into subDevices, and shown on the main thread. A
 * 120-second countdown driven by handler and countdownTask runs while joining is open; at zero the
 * retry button appears, and a successful permitJoin resets the countdown to 120. Tapping finish
 * binds each collected sub-device and returns to MainActivity, and onDestroy stops the ticks and
 * unregisters the callback.
 */
package com.altabex.txlianlian.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.Base64;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.adapter.SubDeviceAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.SubDevice;
import com.altabex.txlianlian.view.GifView;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;
import com.tencent.iot.explorer.link.core.auth.message.payload.PayloadMessage;
import com.tencent.iot.explorer.link.core.auth.message.upload.ArrayString;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ActivePushCallback;

import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LogUtil2;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;
import com.altabex.txlianlian.util.StatusBarHelper;

/**
 * 分配组网
 */
public class DistributeNetworkFragment extends BaseFragment {

    @BindView(R.id.view_top)
    public View viewTop;
    @BindView(R.id.rv_distribute_network)
    public RecyclerView  rvDistributeNetwork;      // 分配组网列表
    @BindView(R.id.tv_finish)
    public TextView  tvFinish;                     // 完成
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;                // 底部布局
    @BindView(R.id.tv_time)
    public TextView  tvTime;                       // 倒计时
    @BindView(R.id.ll_loading)
    public RelativeLayout llLoading;               // loading页面
    @BindView(R.id.tv_again)
    public TextView tvAgain;                       // 重新发起入网请求按钮
    @BindView(R.id.gf_one)
    public GifView gf_one;

    /**
     * Collects sub-devices across all pushes. The adapter is given this same list. Entries are
     * only ever appended here, so the list keeps growing for as long as the fragment lives.
     */
    public List<SubDevice> subDevices = new ArrayList<>();
    public SubDeviceAdapter subDeviceAdapter;
    /**
     * Holds just the gateway's id, and only when arguments were present in initView.
     */
    public ArrayString deviceIds = new ArrayString();
    public ActivePushCallback activePushCallback;
    public String productId;
    public String deviceName;
    /**
     * Uses the Looper of the thread that constructs the fragment. countdownTask is posted here and
     * changes views each time it runs.
     */
    public Handler handler = new Handler();
    /**
     * Filled with a key and an int: ("permit_join", 1) gives {"permit_join":1}, which permitJoin
     * sends as the control payload.
     */
    public String permitJoinFormat = "{\"%s\":%d}";
    public DeviceEntity device;

    /**
     * Kept as one Runnable instance so that removeCallbacks in startCountdown and stopCountdown
     * can find and cancel a pending tick.
     */
    public Runnable countdownTask = () -> tickCountdown();
    /**
     * Seconds left in the join window. tickCountdown shows this value before decrementing it, so
     * the first label reads 120s and the last reads 1s.
     */
    public int countdownSeconds = 120;


    /**
     * The bundle is expected to carry a DeviceEntity under "device_vo", which initView reads.
     */
    public static DistributeNetworkFragment newInstance(Bundle bundle){
        DistributeNetworkFragment fragmentOne = new DistributeNetworkFragment();
        fragmentOne.setArguments(bundle);
        return fragmentOne;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_distribute_network;
    }

    @Override
    public void initStatusBar(StatusBarHelper helper) {
        helper.transparentStatusBar();
        helper.statusBarDarkFont(true);
        helper.init();
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // productId and deviceName from this entity filter incoming pushes and address every
            // cloud call that this fragment makes.
            device = (DeviceEntity) bundle.getSerializable("device_vo");
            productId = device.getProductId();
            deviceName = device.getDeviceName();
            // The same deviceIds list is passed to removeActivePushCallback in onDestroy.
            deviceIds.addValue(device.getDeviceId());
        }
        // The adapter shares the subDevices list, and updateSubDeviceList later hands that same
        // list back to it.
        subDeviceAdapter = new SubDeviceAdapter(_mActivity, subDevices);
        rvDistributeNetwork.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvDistributeNetwork.setAdapter(subDeviceAdapter);
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
            }

            @Override
            public void unknown(String response, String event) {
                if (isDetached()){return;}
                // A plain substring check on the raw JSON. Only a push whose text contains both
                // this gateway's product id and its device name goes on to be parsed.
                if (!response.contains(productId)
                        || !response.contains(deviceName)) {return ;}

                PayloadMessage pushMessage = JSON.parseObject(response, PayloadMessage.class);
                // The params payload is Base64. Decoded as UTF-8, it is a JSON array of
                // sub-devices.
                byte[] bytes = Base64.decodeFast(pushMessage.getParams().getPayload());
                String subDevStr = new String(bytes, Charset.forName("UTF-8"));

                // 解析子设备信息并更新到页面上
                List<SubDevice> parseSubDevices = JSON.parseArray(subDevStr, SubDevice.class);

                // Merges by device name. With subDevices [A] and a push of [A, B], only B is
                // appended, and the existing order is kept. Each addition goes straight into
                // subDevices, so a name repeated within one push is also added only once.
                for (int i = 0; i < parseSubDevices.size(); i++) {
                    boolean isExits = false;
                    for (int j = 0; j < subDevices.size(); j++) {
                        if (StringUtils.equals(parseSubDevices.get(i).getDeviceName(), subDevices.get(j).getDeviceName())) {
                            isExits = true;
                            break;
                        }
                    }
                    if (!isExits) {
                        // 如果 parseSubDevices 中的项在 subDevices 里找不到，将其添加到subDevices尾部
                        subDevices.add(parseSubDevices.get(i));
                    }
                }
                // The list is changed on the callback's thread, but the adapter is refreshed on
                // the main thread. Nothing is sent to the adapter while the list is still empty.
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        if (subDevices.size() > 0) {
                            updateSubDeviceList(subDevices);
                        }
                    }
                });
            }

            @Override
            public void reconnected() {}
        };

        // Stays registered until onDestroy removes it, so pushes are handled for as long as the fragment
        // lives.
        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Restyles the host activity's bottom tabs before popping this fragment: the family tab
        // gets the selected background and the automation tab gets grey text. Returning true
        // consumes the back event.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        TextView rdbFamily = appCompatActivity.findViewById(R.id.rdb_family);
        TextView rbdAutomation = appCompatActivity.findViewById(R.id.rdb_automation);
        rdbFamily.setBackground(getResources().getDrawable(R.drawable.bg_bottom_selected));
        rbdAutomation.setTextColor(Color.parseColor("#626262"));
        pop();
        return true;
    }

    @OnClick(value = {R.id.tv_again,
            R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_again:
                // 重新发起入网
                permitJoin(String.format(permitJoinFormat, "permit_join", 1));
                break;
            case R.id.tv_finish:
                // 绑定入网子设备
                if (subDevices.size() > 0) {
                    for (int i = 0; i < subDevices.size(); i++) {
                        bindSubDevice(productId, deviceName, subDevices.get(i).getProductId(), subDevices.get(i).getDeviceName());
                    }
                }
                ActivityStack.getInstance().backTo(MainActivity.class);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once the join window has run out, the retry button stays until the user taps it.
        if (countdownSeconds > 0) startCountdown();
    }

    /**
     * permit_join 发起入网
     */
    public final void permitJoin(String payload) {
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, payload, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                // getString and the views need an attached activity, so all UI work is skipped
                // once the fragment is no longer added.
                if (!isAdded()) return;
                if (baseResponse.isSuccess()) {
                    // 重启倒计时任务前要将时间归位
                    countdownSeconds = 120;
                    // Fills the %s in the description string, giving "120s" for example.
                    String labelFormat = String.format(getString(R.string.distribute_network_desc), countdownSeconds + "s");
                    tvTime.setText(labelFormat);
                    startCountdown();
                } else {
                    // Only code -1000 is shown to the user. With the exact token message it shows
                    // a toast and calls reLogin; with any other message it toasts the server's
                    // text. Other failure codes show nothing.
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(_mActivity);
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * 绑定网关子设备
     */
    public final void bindSubDevice(String productId, String devName, String subProductId, String subDeviceId) {
        // Binds one sub-device, given by subProductId and subDeviceId, under the gateway given by
        // productId and devName. On success it shows a toast and posts event 10117 through
        // EventHelper.
        IoTAuth.INSTANCE.getDeviceImpl().bindGatewaySubDev(productId, devName, subProductId, subDeviceId, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                LogUtil2.log("bindGatewaySubDev== " + msg);
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                if (isDetached()) return;
                Log.e("bindGatewaySubDev", JSON.toJSONString(baseResponse));
                if (baseResponse.isSuccess()) {
                    ToastUtils.showShort("设备入网成功");
                    EventHelper.post(10117);
                } else {
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(_mActivity);
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }
                }
            }

        });
    }

    /**
     * Shows the current value, then decrements it. At zero it switches to the retry state;
     * otherwise it schedules the next tick. Trace with 2 left: the label shows 2s, the count
     * becomes 1 and the next tick is scheduled; that tick shows 1s, the count becomes 0, and
     * stopCountdown(false) runs.
     */
    public final void tickCountdown() {
        String labelFormat = String.format(getString(R.string.distribute_network_desc), countdownSeconds + "s");
        tvTime.setText(labelFormat);
        if (--countdownSeconds <= 0) {
            stopCountdown(false);
        } else {
            startCountdown();
        }
    }

    /**
     * 更新子设备列表信息
     */
    public final void updateSubDeviceList(List<SubDevice> listData) {
        // The adapter is null until initView creates it.
        if (subDeviceAdapter != null) {
            subDeviceAdapter.setNewData(listData);
        }
    }


    /**
     * Schedules one tick a second from now, in place of any tick still waiting, and switches to the
     * counting state. tickCountdown calls this again to chain the ticks.
     */
    public final void startCountdown() {
        if (null != countdownTask) {
            handler.removeCallbacks(countdownTask);
            handler.postDelayed(countdownTask, 1000L);
            tvAgain.setVisibility(View.GONE);
            tvTime.setVisibility(View.VISIBLE);
            gf_one.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels any pending tick. When force is false it also shows the retry button and hides the
     * timer and the GIF. onDestroy passes true, so no views are touched during teardown.
     */
    public final void stopCountdown(boolean force) {
        if (null != countdownTask) {
            handler.removeCallbacks(countdownTask);
            if (!force) {
                tvAgain.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.GONE);
                gf_one.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopCountdown(true);
        // Uses the deviceIds list filled in initView, which is empty if no arguments were given.
        IoTAuth.INSTANCE.removeActivePushCallback(deviceIds, activePushCallback);
    }
}
