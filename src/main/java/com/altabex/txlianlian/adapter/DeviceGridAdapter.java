/*
 * Renders each device as a card in a two-column grid and turns taps into platform commands or
 * device screens. convert styles a recycled ViewHolder from one DeviceEntity: card size and
 * margins, online or dimmed styling, the power icon, the detail arrow and any sensor alarm text.
 * Tapping the power icon calls controlDevice, which builds a JSON command that flips power_switch
 * and sends it through IoTAuth. Tapping the arrow opens a DeviceDetailDialog whose more-operation
 * button starts a screen chosen by product id.
 */
package com.altabex.txlianlian.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.MobileMeteringSocketActivity;
import com.altabex.txlianlian.activity.device.PanelMeteringSocketActivity;
import com.altabex.txlianlian.activity.device.SwitchActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.DeviceDataEntity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.dialog.DeviceDetailDialog;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.DensityUtils;
import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DeviceGridAdapter extends BaseQuickAdapter<DeviceEntity, DeviceGridAdapter.ViewHolder> {

    // 指令格式， %s为属性名, %d为属性值
    public String commandFormat = "{\"%s\":%d}";
    /**
     * Holds the list reference passed to the constructor; clearDevices empties this list and then
     * refreshes.
     */
    public List<DeviceEntity> deviceList;
    /**
     * The most recently opened detail dialog. Each arrow tap replaces it, and the dialog's click
     * handler dismisses whichever dialog this field holds at that moment.
     */
    public DeviceDetailDialog detailDialog;

    public DeviceGridAdapter(List<DeviceEntity> mDeviceList) {
        super(R.layout.item_device_grid, mDeviceList);
        this.deviceList = mDeviceList;
    }

    //向腾讯物联平台发送控制指令
    public final void controlDevice(String productId, String deviceName, CopyOnWriteArrayList<DeviceDataEntity> deviceData, boolean onOffLong) {
        // Stays empty unless the data list has a power_switch entry; with several such entries,
        // the last one decides.
        String command = "";
        for (int i = 0; i < deviceData.size(); i++) {
            if(deviceData.get(i).getId().equals("power_switch")){
                String actionInst = deviceData.get(i).getValue();
                // Sends the opposite of the current state. A value of "1" gives
                // {"power_switch":0}, and any other value gives {"power_switch":1}.
                command = String.format(commandFormat, "power_switch", deviceData.get(i).getValue().equals("1")?0:1);
            }
        }
        // The outcome is reported only through toasts. No device data changes here, so the icon
        // changes only when convert runs again with new data.
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, command, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (response.isSuccess()) {
                    ToastUtils.showShort("指令已发出，请等待设备响应");
                } else {
                    // An expired session is recognised only by code -1000 together with that exact
                    // message. The user is then sent to log in again through App.reLogin; other
                    // rejections show the server's message.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(mContext);
                    } else
                        ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                // Requests that never got a response arrive here rather than in success, and are
                // logged under the controlDevice tag.
                Log.e("controlDevice", msg);
                ToastUtils.showShort("发送指令失败");
            }
        });
    }

    @Override
    public void convert(DeviceGridAdapter.ViewHolder helper, DeviceEntity device) {
        // The card is resized on every bind because holders are recycled: width is half the screen
        // minus 12dp, and height is 16:9 of that. At 1080px and density 3, width = 540 − 36 = 504
        // and height = 504 × 9 / 16 = 283 after integer division.
        RelativeLayout.LayoutParams cvDeviceParam = (RelativeLayout.LayoutParams) helper.cvDevice.getLayoutParams();
        cvDeviceParam.width = DensityUtils.getScreenWidth() / 2 - DensityUtils.dp2px(12);
        cvDeviceParam.height = cvDeviceParam.width * 9 / 16;
        // Even positions form the left column and odd positions the right one. Each card keeps
        // 16dp to its screen edge and 8dp toward the middle, so the gap between the columns is
        // 16dp.
        if (helper.getPosition() % 2 == 0) {
            cvDeviceParam.leftMargin = DensityUtils.dp2px(16);
            cvDeviceParam.rightMargin = DensityUtils.dp2px(8);
        } else {
            cvDeviceParam.leftMargin = DensityUtils.dp2px(8);
            cvDeviceParam.rightMargin = DensityUtils.dp2px(16);
        }
        helper.cvDevice.setLayoutParams(cvDeviceParam);
        helper.tvDeviceName.setText(device.getAliasName());
        ImageLoader.load(mContext, helper.ivDeviceIcon, device.getIconUrl());
        // A device counts as online when getOnline() is 1. The product ids listed below also get
        // the online look while they report offline.
        if (device.getOnline() == 1)
            applyOnlineStyle(helper);
        else if (device.getProductId().equals("7FJNB3NUU9") || device.getProductId().equals("576EMELSLD") || device.getProductId().equals("J24L6UBV4K")
                || device.getProductId().equals("7CML6BILQC") || device.getProductId().equals("PL5MOO88CM") || device.getProductId().equals("IJASOO5DYR") ) {
            applyOnlineStyle(helper);
        } else{
            // Offline cards are dimmed, flattened and have the arrow disabled. Arrow visibility is
            // set again further down by product id, so this branch's GONE lasts only for ids
            // outside that list.
            helper.ivDeviceIcon.setAlpha(0.2f);
            helper.cvDevice.setCardElevation(0);
            helper.tvDeviceName.setAlpha(0.4f);
            helper.ivDeviceDown.setAlpha(0.4f);
            helper.ivDeviceDown.setEnabled(false);
            helper.ivDeviceDown.setVisibility(View.GONE);
        }
        // Only ids accepted by isSwitchable show the power icon. Its image follows the
        // power_switch value, with "1" shown as on.
        if (isSwitchable(device)) {
            helper.ivSwitch.setVisibility(View.VISIBLE);
            for (int g = 0; g < device.getDeviceDataList().size(); g++) {
                if(device.getDeviceDataList().get(g).getId().equals("power_switch")){
                    // 开 / 关图标
                    helper.ivSwitch.setImageResource(device.getDeviceDataList().get(g).getValue().equals("1") ? R.mipmap.ic_grid_switch_on : R.mipmap.ic_grid_switch_off);
                }
            }
        } else
            helper.ivSwitch.setVisibility(View.GONE);
        // The listener is set on every row, even where the icon is hidden. The tap tests online ==
        // 0 directly, so ids styled online above are still blocked while they report 0. Any other
        // online value passes the full data list to controlDevice.
        helper.ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (device.getOnline() == 0)
                    ToastUtils.showShort(mContext.getString(R.string.device_offline_tips));
                else {
                    CopyOnWriteArrayList<DeviceDataEntity> deviceData = device.getDeviceDataList();
                    controlDevice(device.getProductId(), device.getDeviceName(), deviceData, false);
                }
            }
        });
        // 有详情下拉框的设备
        if (device.getProductId().equals("BEW8WWB196") || device.getProductId().equals("WFTNYALZU9") || device.getProductId().equals("RG0N3US5E8")
                || device.getProductId().equals("NICAX6OI8W") || device.getProductId().equals("07GMSTGCUC") || device.getProductId().equals("G79RHMP0UD")
                || device.getProductId().equals("KFXYS0H9PD") || device.getProductId().equals("L1XNRPGUJL")) {
            // These ids are all in isSwitchable's list too; every other id hides the arrow
            // whatever its online state.
            helper.ivDeviceDown.setVisibility(View.VISIBLE);
        } else
            helper.ivDeviceDown.setVisibility(View.GONE);
        // 下拉框点击事件
        helper.ivDeviceDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog from the device's id, name, product id and alias.
                // Its click handler receives clicks on the dialog's own buttons.
                detailDialog = new DeviceDetailDialog(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the more-operation button does anything besides closing; every
                        // click, matched or not, ends by dismissing the dialog.
                        switch (v.getId()) {
                            case R.id.tv_more_operation:
                                Bundle bundle = new Bundle();
                                // The whole DeviceEntity is passed as a Serializable under
                                // device_vo, the key the started screen has to read.
                                bundle.putSerializable("device_vo", device);
                                // GV8V62GRZC opens the panel metering socket screen, and
                                // SUI5KTKQTD and S7RVLM91AO open the mobile one. Any other id
                                // opens SwitchActivity. mContext is cast to Activity, so the
                                // adapter needs an Activity context.
                                if (device.getProductId().equals("GV8V62GRZC")) {
                                    ActivityNavigator.startActivity((Activity) mContext, PanelMeteringSocketActivity.class, bundle);
                                } else if (device.getProductId().equals("SUI5KTKQTD") || device.getProductId().equals("S7RVLM91AO")) {
                                    ActivityNavigator.startActivity((Activity) mContext, MobileMeteringSocketActivity.class, bundle);
                                }else{
                                    ActivityNavigator.startActivity((Activity) mContext, SwitchActivity.class, bundle);
                                }
                                break;
                        }
                        detailDialog.dismiss();
                    }
                }, device.getDeviceId(), device.getDeviceName(), device.getProductId(), device.getAliasName());
                detailDialog.show();
            }
        });
        // 仅更新报警状态的传感器类设备
        if (device.getProductId().equals("M3XPKHX0QB") || device.getProductId().equals("BG3XV8K6VD") || device.getProductId().equals("Q109GBC6NE") || device.getProductId().equals("MX614IV9CN")
                || device.getProductId().equals("TWD7BFA7UH") || device.getProductId().equals("QTAIKJTRQF") || device.getProductId().equals("PL4552TFIJ") || device.getProductId().equals("QA2YK67ZTS")
                ||device.getProductId().equals("U016FRH922") || device.getProductId().equals("XF51TB1GEE")
        ) {
            // Each listed sensor id reads one property from its data list. The alarm text shows
            // while that property signals an alarm and is hidden otherwise.
            switch (device.getProductId()) {
                case "XF51TB1GEE":
                    for (int g = 0; g < device.getDeviceDataList().size(); g++) {
                        if (device.getDeviceDataList().get(g).getId().equals("lock_state")) {
                            if(device.getDeviceDataList().get(g).getValue().equals("1")){
                                helper.tvAlarm.setText("门锁已打开");
                                helper.tvAlarm.setVisibility(View.VISIBLE);
                            }
                            else
                                helper.tvAlarm.setVisibility(View.GONE);
                        }
                    }
                    break;
                // Shows a person-passing text when motionAlarm_state is "1".
                case "BG3XV8K6VD":
                    for (int g = 0; g < device.getDeviceDataList().size(); g++) {
                        if (device.getDeviceDataList().get(g).getId().equals("motionAlarm_state")) {
                            if(device.getDeviceDataList().get(g).getValue().equals("1")){
                                helper.tvAlarm.setText("有人经过");
                                helper.tvAlarm.setVisibility(View.VISIBLE);
                            }
                            else
                                helper.tvAlarm.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "M3XPKHX0QB":
                // Both ids read Alarm_state, with a capital A, and show the same person-passing
                // text as BG3XV8K6VD.
                case "Q109GBC6NE":
                    for (int g = 0; g < device.getDeviceDataList().size(); g++) {
                        if (device.getDeviceDataList().get(g).getId().equals("Alarm_state")) {
                            if(device.getDeviceDataList().get(g).getValue().equals("1")){
                                helper.tvAlarm.setText("有人经过");
                                helper.tvAlarm.setVisibility(View.VISIBLE);
                            }
                            else
                                helper.tvAlarm.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "QA2YK67ZTS":
                    for (int g = 0; g < device.getDeviceDataList().size(); g++) {
                        if (device.getDeviceDataList().get(g).getId().equals("smoke_state")) {
                            if(device.getDeviceDataList().get(g).getValue().equals("1")){
                                helper.tvAlarm.setText("触发报警");
                                helper.tvAlarm.setVisibility(View.VISIBLE);
                            }
                            else
                                helper.tvAlarm.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "QTAIKJTRQF":
                    for (int g = 0; g < device.getDeviceDataList().size(); g++) {
                        if (device.getDeviceDataList().get(g).getId().equals("water_state")) {
                            if(device.getDeviceDataList().get(g).getValue().equals("1")){
                                helper.tvAlarm.setText("触发报警");
                                helper.tvAlarm.setVisibility(View.VISIBLE);
                            }
                            else
                                helper.tvAlarm.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "TWD7BFA7UH":
                    for (int g = 0; g < device.getDeviceDataList().size(); g++) {
                        if (device.getDeviceDataList().get(g).getId().equals("sos_state")) {
                            // Unlike the other sensors, sos_state signals an alarm with "0".
                            // DeviceLogAdapter reads the same property the same way.
                            if(device.getDeviceDataList().get(g).getValue().equals("0")){
                                helper.tvAlarm.setText("触发报警");
                                helper.tvAlarm.setVisibility(View.VISIBLE);
                            }
                            else
                                helper.tvAlarm.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "PL4552TFIJ":
                    for (int g = 0; g < device.getDeviceDataList().size(); g++) {
                        if (device.getDeviceDataList().get(g).getId().equals("gas_leakage")) {
                            if(device.getDeviceDataList().get(g).getValue().equals("1")){
                                helper.tvAlarm.setText("触发报警");
                                helper.tvAlarm.setVisibility(View.VISIBLE);
                            }
                            else
                                helper.tvAlarm.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "MX614IV9CN":
                    for (int g = 0; g < device.getDeviceDataList().size(); g++) {
                        if (device.getDeviceDataList().get(g).getId().equals("CO_state")) {
                            if(device.getDeviceDataList().get(g).getValue().equals("1")){
                                helper.tvAlarm.setText("触发报警");
                                helper.tvAlarm.setVisibility(View.VISIBLE);
                            }
                            else
                                helper.tvAlarm.setVisibility(View.GONE);
                        }
                    }
                    break;
                case "U016FRH922":
                    for (int g = 0; g < device.getDeviceDataList().size(); g++) {
                        if (device.getDeviceDataList().get(g).getId().equals("contact_state")) {
                            if(device.getDeviceDataList().get(g).getValue().equals("1")){
                                helper.tvAlarm.setText("门窗打开");
                                helper.tvAlarm.setVisibility(View.VISIBLE);
                            }
                            else
                                helper.tvAlarm.setVisibility(View.GONE);
                        }
                        else if (device.getDeviceDataList().get(g).getId().equals("tamper") && device.getDeviceDataList().get(g).getValue().equals("1")) {
                            helper.tvAlarm.setText("门被强拆");
                            helper.tvAlarm.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        else
            helper.tvAlarm.setVisibility(View.GONE);
    }

    /**
     * Matches the product id exactly, case included, against a fixed set of 23 ids. A null product
     * id throws.
     */
    public final boolean isSwitchable(DeviceEntity device) {
        return device.getProductId().equals("BEW8WWB196") || device.getProductId().equals("WFTNYALZU9") || device.getProductId().equals("RG0N3US5E8")
                || device.getProductId().equals("NICAX6OI8W") || device.getProductId().equals("07GMSTGCUC") || device.getProductId().equals("G79RHMP0UD") || device.getProductId().equals("KFXYS0H9PD")
                || device.getProductId().equals("GV8V62GRZC") || device.getProductId().equals("SUI5KTKQTD")|| device.getProductId().equals("S7RVLM91AO")|| device.getProductId().equals("L1XNRPGUJL")
                || device.getProductId().equals("76W3TCCCPK") || device.getProductId().equals("D5T8H45N9J") || device.getProductId().equals("0I0T7Q7C03") || device.getProductId().equals("GU884PAR3M")
                || device.getProductId().equals("6VBZ2PYY07") || device.getProductId().equals("8ZAMWDP5WQ")|| device.getProductId().equals("NKKLNDVRXJ")|| device.getProductId().equals("YY79GPGH6Y")
                || device.getProductId().equals("NQ0CKWJZTZ") || device.getProductId().equals("ZIP4G9IKYY") || device.getProductId().equals("DVDE9VUWJY") || device.getProductId().equals("KZTU1B2N2Y");
    }

    /**
     * Undoes every change the offline branch makes except arrow visibility. This matters because a
     * card dimmed for one device may be reused for an online one. Elevation is given in pixels.
     */
    public final void applyOnlineStyle(ViewHolder helper) {
        helper.ivDeviceIcon.setAlpha(1f);
        helper.cvDevice.setCardElevation(8);
        helper.tvDeviceName.setAlpha(1f);
        helper.ivDeviceDown.setAlpha(1f);
        helper.ivDeviceDown.setEnabled(true);
    }

    /**
     * Holder type the adapter is declared with, one per item_device_grid row. ButterKnife.bind
     * fills the annotated fields that convert reads.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_device_icon)
        public ImageView ivDeviceIcon;
        @BindView(R.id.iv_switch)
        public ImageView ivSwitch;
        @BindView(R.id.tv_alarm)
        public TextView tvAlarm;
        @BindView(R.id.tv_device_name)
        public TextView tvDeviceName;
        @BindView(R.id.iv_device_down)
        public ImageView ivDeviceDown;
        @BindView(R.id.cv_device)
        public CardView cvDevice;

        public ViewHolder(View view) {
            super(view);
            // 绑定视图
            ButterKnife.bind(this, view);
        }

    }

    /**
     * 清空当前界面设备信息
     */
    public void clearDevices() {
        // Empties the list in place, then redraws the whole grid so no stale cards remain.
        deviceList.clear();
        notifyDataSetChanged();
    }

}
