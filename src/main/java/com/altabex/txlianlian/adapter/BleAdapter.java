/*
 * Shows scanned Bluetooth LE devices as rows with a connect button, and connects the device for a
 * tapped row. convert fills a row and wires the button; the click shows a loading dialog and calls
 * connectDevice. connectDevice's callback closes the dialog, records the address in
 * connectedAddresses, asks for a larger MTU and tells the registered DeviceConnectListener.
 * connectedAddresses is the shared state that lets later convert calls redraw a row as connected.
 */
package com.altabex.txlianlian.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.bean.BleDeviceInfoBean;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.model.BleGattProfile;

import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.BleManager;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * 蓝牙列表的适配器
 */
public class BleAdapter extends BaseQuickAdapter<BleDeviceInfoBean, BleAdapter.ViewHolder> {

    /**
     * Must be set through setItemClickListener before any connection succeeds, since the success
     * path calls it without a null check.
     */
    public DeviceConnectListener itemClickListener;

    //已连接设备的mac地址
    private final Set<String> connectedAddresses = new HashSet<>();

    public BleAdapter(Context context, ArrayList<BleDeviceInfoBean> BleDeviceInfoList) {
        super(R.layout.item_bledevice_list, BleDeviceInfoList);
    }

    @Override
    public void convert(ViewHolder holder, BleDeviceInfoBean bleDeviceInfoBean) {
        holder.bleDeviceMac.setText(bleDeviceInfoBean.getDeviceAddress());
        holder.bleDeviceName.setText(bleDeviceInfoBean.getDeviceName());
        // Tagging the button with its bean lets the asynchronous connect callback check whether
        // this recycled holder still shows the same device before it changes the holder's views.
        holder.tvSwitchContent.setTag(bleDeviceInfoBean);
        // Each bind derives the connected look from connectedAddresses rather than from the view:
        // a connected row shows the success icon and hides the connect button.
        boolean connected = connectedAddresses.contains(bleDeviceInfoBean.getDeviceAddress());
        holder.connectSuccess.setVisibility(connected ? View.VISIBLE : View.GONE);
        holder.tvSwitchContent.setVisibility(connected ? View.GONE : View.VISIBLE);
        //点击每个item，连接对应的设备
        holder.tvSwitchContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity topActivity = ActivityStack.getInstance().currentActivity();
                // The dialog opened here is closed at the start of the connect callback, whatever
                // the result code.
                LoadingDialogManager.getInstance().show(topActivity);
                //开始连接蓝牙
                connectDevice(holder, bleDeviceInfoBean);
            }
        });
    }

    //连接蓝牙
    public final void connectDevice(ViewHolder holder, BleDeviceInfoBean bleDeviceInfoBean) {
        BleConnectOptions.Builder builder = new BleConnectOptions.Builder();
        //重连次数
        builder.setConnectRetry(1);
        //连接超时
        builder.setConnectTimeout(20000);
        //服务发现次数
        builder.setServiceDiscoverRetry(1);
        //服务超时时间
        builder.setServiceDiscoverTimeout(10000);
        BleConnectOptions options = builder.build();
        //根据蓝牙mac地址连接设备
        BleManager.getInstance().connect(bleDeviceInfoBean.getDeviceAddress(), options, new BleConnectResponse() {
            @Override
            public void onResponse(int i, BleGattProfile bleGattProfile) {
                LoadingDialogManager.getInstance().dismiss();
                // Code 0 is success and -1 is failure; any other code only closes the dialog and
                // changes nothing else.
                if (i == 0) {
                    LogUtil2.log("连接成功");
                    connectedAddresses.add(bleDeviceInfoBean.getDeviceAddress());
                    //蓝牙请求mtu
                    requestMtu(bleDeviceInfoBean.getDeviceAddress());
                    //通知连接成功
                    itemClickListener.onDeviceConnected(bleDeviceInfoBean, bleGattProfile);
                    // Identity comparison with the tag: if the holder has since been rebound to
                    // another device, its views are left alone, and the next convert draws this
                    // device's row from connectedAddresses.
                    if (holder.tvSwitchContent.getTag() == bleDeviceInfoBean) {
                        holder.connectSuccess.setVisibility(View.VISIBLE);
                        holder.tvSwitchContent.setVisibility(View.GONE);
                    }
                } else if (i == -1) {
                    LogUtil2.log("连接失败");
                    ToastUtils.showShort("连接失败");
                    // Dropping the address makes the next bind show the connect button again for
                    // this device.
                    connectedAddresses.remove(bleDeviceInfoBean.getDeviceAddress());
                    BleManager.getInstance().disconnect(bleDeviceInfoBean.getDeviceAddress());
                }
            }
        });
    }

    //设置mtu的大小
    public final void requestMtu(String devMac) {
        // Asks for an MTU of 200 on the device just connected; the outcome reaches only
        // mtuCallback, which logs it.
        BleManager.getInstance().requestMtu(devMac, 200, mtuCallback);
    }

    //获取mtu的返回
    public final BleMtuResponse mtuCallback = new BleMtuResponse() {
        @Override
        public void onResponse(int i, Integer integer) {
            // Only a successful response is logged; the granted size arrives in the second
            // argument and is not stored.
            if (i == 0) {
                LogUtil2.log("mtu的大小=" + integer);
            }
        }
    };

    /**
     * Callback through which the hosting screen learns that a device connected, receiving the
     * row's bean and the discovered GATT profile.
     */
    public interface DeviceConnectListener {
        void onDeviceConnected(BleDeviceInfoBean bleDeviceInfoBean, BleGattProfile bleGattProfile);
    }

    public void setItemClickListener(DeviceConnectListener listener) {
        this.itemClickListener = listener;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ble_device_mac)
        public TextView bleDeviceMac;
        @BindView(R.id.ble_device_name)
        public TextView bleDeviceName;
        @BindView(R.id.tv_switch_content)
        public TextView tvSwitchContent;
        @BindView(R.id.rl_item)
        public RelativeLayout rlItem;
        @BindView(R.id.connect_success)
        public ImageView connectSuccess;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
