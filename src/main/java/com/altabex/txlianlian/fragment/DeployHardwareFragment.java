/*
 * Shows a hardware-preparation step in a device-pairing flow. initData reads the device and an
 * optional product binding from the fragment arguments. With a binding, it fills the guide image
 * and tip text from the product's UI config JSON; without one, it reveals a second tip. Toggling
 * the confirm box enables the next button through updateNextButton. Tapping next sends a
 * permit_join command for the device through the IoT SDK; on success the host activity's step
 * indicators are updated and DistributeNetworkFragment is pushed with the same device. Back either
 * finishes the host activity or resets the first step indicator and pops, depending on the gateway
 * flag.
 */
package com.altabex.txlianlian.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.bean.BindProductEntity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.LogUtil2;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.altabex.txlianlian.util.StatusBarHelper;

public class DeployHardwareFragment extends BaseFragment {

    @BindView(R.id.ctv_confirm)
    public CheckedTextView ctvConfirm;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.text_tips)
    public TextView textTips;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.iv_wifi_device)
    public ImageView ivWifiDevice;
    @BindView(R.id.tips_two)
    public TextView tipsTwo;

    /**
     * Read from the "device_vo" argument; productId and deviceName are copied from it and are what
     * sendCommand addresses.
     */
    public DeviceEntity deviceEntity;
    /**
     * Flipped by each tap on the confirm view and passed to updateNextButton, so the next button's
     * look and enabled state follow it.
     */
    public Boolean isChecked = false;
    public String productId;
    public String deviceName;
    public BindProductEntity bindProductEntity;

    /**
     * Read from the "FORM_GATEWAY" argument; decides whether back finishes the host activity or
     * pops this fragment.
     */
    public boolean fromGateway = false;

    /**
     * The bundle must carry a "device_vo" DeviceEntity, because initData reads its product ID and
     * name whenever arguments are present.
     */
    public static DeployHardwareFragment newInstance(Bundle args) {
        DeployHardwareFragment fragment = new DeployHardwareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initStatusBar(StatusBarHelper mImmersionBar) {

        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            deviceEntity = (DeviceEntity) bundle.getSerializable("device_vo");
            fromGateway = bundle.getBoolean("FORM_GATEWAY");
            bindProductEntity = (BindProductEntity) bundle.getSerializable("BindProductEntity");
            // Requires "device_vo" in the bundle; the product ID and device name kept here
            // identify the device for the later control command.
            productId = deviceEntity.getProductId();
            deviceName = deviceEntity.getDeviceName();
            if (bindProductEntity != null) {
                // The config is read along SubDeviceBinding then hardwareGuide. SubDeviceBinding
                // is dereferenced directly, so it must be present; only hardwareGuide may be
                // absent, which skips the image and text.
                JSONObject uiConfig = JSON.parseObject(bindProductEntity.getUIConfig());
                JSONObject hardwareGuide = uiConfig.getJSONObject("SubDeviceBinding").getJSONObject("hardwareGuide");
                if (hardwareGuide != null) {
                    String bgImgUrl = hardwareGuide.getString("bgImg");
                    String message = hardwareGuide.getString("message");
                    LogUtil2.log("icon == " + bgImgUrl);
                    if (!TextUtils.isEmpty(bgImgUrl)) {
                        // Only URLs ending in .gif or .png are loaded: GIFs go through Glide's
                        // asGif so they animate, PNGs through ImageLoader. A URL such as guide.jpg
                        // matches neither branch and leaves the image as laid out.
                        if (bgImgUrl.endsWith(".gif")) {
                            Glide.with(getActivity()).asGif().load(bgImgUrl).into(ivWifiDevice);
                        } else if (bgImgUrl.endsWith(".png")) {
                            ImageLoader.load(getActivity(), ivWifiDevice, bgImgUrl);
                        }
                    }
                    if (!TextUtils.isEmpty(message)) {
                        textTips.setText(message);
                    }
                }
            } else {
                // With no product binding there is no guide config to read, so the second tip is
                // shown instead.
                tipsTwo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_deploy_hardware;
    }

    @Override
    public boolean onBackPressedSupport() {
        AppCompatActivity host = (AppCompatActivity) getActivity();
        if (fromGateway) {//如果是从网关列表过来的
            host.finish();
        } else {
            // The step views belong to the host activity's layout, not this fragment, so they are
            // found through the activity; the first step is reset to its normal look before
            // popping back.
            TextView pressedView = host.findViewById(R.id.tv_press_network_one);
            TextView tvLineView = host.findViewById(R.id.tv_line_network_one);
            //改变背景
            pressedView.setBackground(getResources().getDrawable(R.drawable.network_step_normal));
            tvLineView.setTextColor(Color.parseColor("#626262"));
            pop();
        }
        // Returning true marks the back press as handled in both branches.
        return true;
    }

    @OnClick({R.id.ctv_confirm, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ctv_confirm:
                // Each tap flips the flag, so a second tap returns the button to its disabled
                // look.
                isChecked = !isChecked;
                updateNextButton(isChecked);
                break;
            case R.id.tv_next:
                // Formats to {"permit_join":1}, a single-field JSON command.
                sendCommand(String.format(commandTemplate, "permit_join", 1));
                break;
        }
    }

    /**
     * One %s key and one %d integer value, producing a one-field JSON object.
     */
    public String commandTemplate = "{\"%s\":%d}";

    /**
     * 发送命令
     */
    public final void sendCommand(String command) {
        // Targets the productId and deviceName set in initData, so this needs initData to have run
        // with arguments.
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, command,
                new MyCallback() {

                    @Override
                    public void success(BaseResponse response, int reqCode) {
                        // The callback can arrive after the fragment is removed; returning early
                        // avoids using getActivity and getResources on a fragment with no host.
                        if (!isAdded()) return;
                        if (response.isSuccess()) {
                            AppCompatActivity host = (AppCompatActivity) getActivity();
                            // Marks the second step as current in the host's indicator, then
                            // pushes the network-distribution step with the same device.
                            TextView deviceNameView = host.findViewById(R.id.tv_press_network_two);
                            TextView tvLineView = host.findViewById(R.id.tv_line_network_two);
                            //改变背景
                            deviceNameView.setBackground(getResources().getDrawable(R.drawable.network_step_check));
                            tvLineView.setTextColor(Color.parseColor("#0080FF"));

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("device_vo", deviceEntity);
                            start(DistributeNetworkFragment.newInstance(bundle));
                        } else {
                            // Only code -1000 gets feedback: the token-invalid message triggers a
                            // re-login, and any other message with that code is toasted. Other
                            // codes change nothing.
                            if (response.getCode() == -1000) {
                                if (response.getMsg().equals("Token无效")) {
                                    ToastUtils.showShort("登陆过期，请重新登陆");
                                    App.getInstance().reLogin(_mActivity);
                                } else {
                                    ToastUtils.showShort(response.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void fail(String msg, int reqCode) {
                    }
                });
    }

    /**
     * Both branches set the checkbox, button background, text color and enabled state together.
     * #4D000000 is black at about 30% alpha (0x4D = 77 of 255).
     */
    public final void updateNextButton(Boolean isConfirm) {
        if (isConfirm) {
            tvNext.setEnabled(true);
            ctvConfirm.setChecked(true);
            tvNext.setBackground(getResources().getDrawable(R.drawable.confirm_ordinay_button_bg));
            tvNext.setTextColor(Color.WHITE);
            tvNext.setEnabled(true);
        } else {
            ctvConfirm.setChecked(false);
            tvNext.setBackground(getResources().getDrawable(R.drawable.confirm_unable_button_bg));
            tvNext.setTextColor(Color.parseColor("#4D000000"));
            tvNext.setEnabled(false);
        }
    }
}
