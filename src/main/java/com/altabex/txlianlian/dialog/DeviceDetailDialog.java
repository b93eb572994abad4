/*
 * Shows a bottom sheet for one device. It fetches the device's data points through IoTAuth's
 * device API, keeps only the switch entries, and lists them in a horizontal RecyclerView with a
 * DeviceDetailAdapter. Building the content view binds the views, starts the first fetch and
 * creates a push listener, which is added to IoTAuth at once. Whenever a pushed payload mentions a
 * switch, the fetch runs again on the main thread and a new adapter replaces the old one. Dismiss
 * removes the listener for the device ID list and show adds it back, with the pushRegistered flag
 * keeping adds and removes paired.
 */
package com.altabex.txlianlian.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.DeviceDetailAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.DeviceDataEntity;
import com.altabex.txlianlian.bean.DeviceDataResponse;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;
import com.tencent.iot.explorer.link.core.auth.message.upload.ArrayString;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ActivePushCallback;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.ArrayList;
import java.util.List;

public class DeviceDetailDialog extends Dialog {
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.rv_device_detail)
    RecyclerView rvDeviceDetail;
    @BindView(R.id.tv_more_operation)
    TextView tvMoreOperation;

    private Context context;
    private String deviceId;
    private String productId;
    private String deviceName;
    private DeviceDetailAdapter adapter;
    /**
     * Holds the filtered entries handed to the adapter. Each successful fetch clears and refills
     * this same list before a new adapter is built around it.
     */
    private List<DeviceDataEntity> deviceDataList = new ArrayList();
    /**
     * Single-element list holding the dev_id constructor argument. It is used only when removing
     * the push listener, while deviceId and productId drive the data fetch.
     */
    private ArrayString deviceIdList = new ArrayString();

    private ActivePushCallback pushCallback;
    /**
     * True while pushCallback is added to IoTAuth. Show and dismiss check it so the listener is
     * not added twice or removed when absent.
     */
    private boolean pushRegistered;

    /**
     * clickListener goes only to the more-operation label. dev_id is used for push removal, while
     * deviceId and productId serve the data request and the adapter. Fields are assigned before
     * createContentView because that method reads deviceName and starts the fetch.
     */
    public DeviceDetailDialog(Context context, View.OnClickListener clickListener,String dev_id,String deviceId,String productId,String deviceName) {
        super(context, R.style.Theme_Light_Dialog);
        this.context = context;
        this.deviceId = deviceId;
        this.productId = productId;
        this.deviceName=deviceName;
        deviceIdList.addValue(dev_id);

        setContentView(createContentView(clickListener));
        // The window is pinned to the bottom, stretched to full width and sized to its content,
        // and tapping outside cancels the dialog.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true);
    }

    private View createContentView(View.OnClickListener clickListener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_device_detail, null);
        // Fills the @BindView fields through DeviceDetailDialog_ViewBinding. Every later view
        // access in this class depends on it.
        ButterKnife.bind(this, inflate);

        tvDeviceName.setText(deviceName);

        // Starts the fetch. The adapter is attached only in the success callback, so the list
        // shows nothing until a successful response arrives.
        loadDeviceData();
        tvMoreOperation.setOnClickListener(clickListener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // Entries lie side by side and scroll horizontally.
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        rvDeviceDetail.setLayoutManager(linearLayoutManager);

        // Creates the push listener and adds it to IoTAuth right away, so updates are received
        // even before show() is called.
        registerPushCallback();
        return inflate;
    }

    private void loadDeviceData() {
        // Failures are only logged, and the previous list and adapter stay as they were.
        IoTAuth.INSTANCE.getDeviceImpl().deviceData(productId,deviceId, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("getDeviceData", msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // Only successful responses rebuild the list. Other responses are acted on only in
                // the invalid-token case below.
                if (response.isSuccess()) {
                    Log.e("getDeviceData", JSON.toJSONString(response));

                    DeviceDataResponse result = response.parse(DeviceDataResponse.class);

                    // Cleared before refilling so that repeated fetches triggered by pushes do not
                    // append duplicates.
                    deviceDataList.clear();

                    // The product ID decides which data point IDs are kept: these two IDs take the
                    // power-switch branch, and any other product takes the four-switch branch.
                    if (getProductId().equals("GV8V62GRZC") || getProductId().equals("SUI5KTKQTD")) {
                        // these products only expose a single power_switch
                        for (int i = 0; i < result.parseList().size(); i++) {
                            if (result.parseList().get(i).getId().equals("power_switch")) {
                                deviceDataList.add(result.parseList().get(i));
                            }
                        }
                    } else {
                        // One pass per switch ID fixes the output order as switch_1 through
                        // switch_4, whatever order the server uses. For example, server entries
                        // [switch_3, mode, switch_1] give [switch_1, switch_3], and absent IDs are
                        // simply skipped.
                        for (int i = 0; i < result.parseList().size(); i++) {
                            if (result.parseList().get(i).getId().equals("switch_1")) {
                                deviceDataList.add(result.parseList().get(i));
                            }
                        }
                        for (int i = 0; i < result.parseList().size(); i++) {
                            if (result.parseList().get(i).getId().equals("switch_2")) {
                                deviceDataList.add(result.parseList().get(i));
                            }
                        }
                        for (int i = 0; i < result.parseList().size(); i++) {
                            if (result.parseList().get(i).getId().equals("switch_3")) {
                                deviceDataList.add(result.parseList().get(i));
                            }
                        }
                        for (int i = 0; i < result.parseList().size(); i++) {
                            if (result.parseList().get(i).getId().equals("switch_4")) {
                                deviceDataList.add(result.parseList().get(i));
                            }
                        }
                    }

                    // A fresh adapter is created on every successful fetch and replaces the
                    // previous one, so any state held in the old adapter is dropped.
                    adapter = new DeviceDetailAdapter(getHostContext(), getDeviceDataList(), getProductId(),getDeviceId());
                    rvDeviceDetail.setAdapter(getAdapter());
                } else {
                    // Only code -1000 together with exactly this token message shows the expiry
                    // toast and starts re-login through App. Any other failure is ignored.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(getHostContext());
                    }
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Re-adds the listener after an earlier dismiss. On the first show the constructor has
        // already registered it, so the flag skips this.
        if (!pushRegistered && pushCallback != null) {
            IoTAuth.INSTANCE.addActivePushCallback(pushCallback);
            pushRegistered = true;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Removal passes deviceIdList, built from dev_id, rather than deviceId.
        if (pushRegistered) {
            IoTAuth.INSTANCE.removeActivePushCallback(deviceIdList, pushCallback);
            pushRegistered = false;
        }
    }

    private void registerPushCallback() {
        pushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
                // Any payload whose data text contains "switch" triggers a reload, and other
                // pushes are ignored.
                if (payload.getData().contains("switch")) {
                    Log.e("Payload", payload.getData());
                    // Posts the reload through MainThreadExecutor so the fetch, and the adapter
                    // swap in its result, start from the main thread.
                    MainThreadExecutor.execute(new MainThreadTask() {
                        @Override
                        public void call() {
                            refreshData();
                        }
                    });
                }
            }
            // Reconnect and unknown messages trigger nothing.
            @Override
            public void reconnected() {

            }

            @Override
            public void unknown(String response, String reqId) {

            }
        };
        IoTAuth.INSTANCE.addActivePushCallback(pushCallback);
        pushRegistered = true;
    }

    /**
     * Re-runs the full fetch instead of applying the pushed payload, so the list is rebuilt from a
     * fresh server response.
     */
    private void refreshData(){
        loadDeviceData();
    }

    private Context getHostContext() {
        return this.context;
    }

    private String getDeviceId() {
        return deviceId;
    }

    private List<DeviceDataEntity> getDeviceDataList() {
        return deviceDataList;
    }

    private String getProductId() {
        return productId;
    }

    private DeviceDetailAdapter getAdapter() {
        return adapter;
    }
}
