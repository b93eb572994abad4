/*
 * Covers the camera-binding step that sends the user to the system Wi-Fi settings and on to camera
 * connection. initData copies the product, the Wi-Fi name and password, the serial number and the
 * verification code from the arguments. onViewCreated then asks for an admin token with the
 * session key and stores it in accessToken when the response arrives. Tapping next forwards all of
 * these, plus the token, to CameraConnectFragment and marks step three in the host's header. If
 * the host AddCameraActivity reports the Wi-Fi and location permissions, it also opens the Wi-Fi
 * settings. If next is tapped before the token response, accessToken is passed as null.
 */
package com.altabex.txlianlian.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.AddCameraActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.BindProductEntity;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;

import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.StatusBarHelper;

public class SetDeviceWifiFragment extends BaseFragment {

    public BindProductEntity bindProduct;
    public String wifiName;
    public String wifiPassword;
    public String serialNumber;
    public String verificationCode;
    /**
     * Null until requestAdminToken succeeds with data.
     */
    public String accessToken;

    public static SetDeviceWifiFragment newInstance(Bundle bundle) {
        SetDeviceWifiFragment fragment = new SetDeviceWifiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initStatusBar(StatusBarHelper statusBarHelper) {
        statusBarHelper.transparentStatusBar();
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_device_wifi;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        // The bundle is used without a null check, so newInstance must be given a non-null bundle.
        bindProduct = (BindProductEntity) bundle.getSerializable("BindProductEntity");
        // Each value is cast to String, so a value of another type under these keys throws
        // ClassCastException.
        wifiName = (String) bundle.get("WIFI_NAME");
        wifiPassword = (String) bundle.get("WIFI_PSW");
        serialNumber = (String) bundle.get("serial_number");
        verificationCode = (String) bundle.get("verification_code");
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        // The token request starts only once the view exists, using the session key from the
        // stored user info.
        requestAdminToken(App.getInstance().getUserInfo().getSessionKey());
    }

    @SuppressLint("CheckResult")
    public final void requestAdminToken(String secretKey) {

        // The request runs through the RxSchedulers.applySchedulers transformer, and errors raised
        // by the stream go to ErrorConsumer.
        App.getApi().queryAdminToken(secretKey, "1")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onFailed(int code, String error) {
                        super.onFailed(code, error);
                        ToastUtils.showShort(error);
                        LogUtil2.log("queryAdminToken onFailed ==" + error + " | code ==" + code);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        if (data != null) {
                            LogUtil2.log("onSuccess");
                            // The data is round-tripped through fastjson so that "accessToken" can
                            // be read whatever concrete type data has.
                            JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data));
                            accessToken = (String) jsonObject.get("accessToken");
                        }

                        // responseData is inherited from ResponseConsumer. Code -1000 with
                        // "Token无效" forces a re-login, and any other -1000 shows the server's
                        // message.
                        if (responseData.getCode() == -1000) {
                            if (responseData.getMsg().equals("Token无效")) {
                                ToastUtils.showShort("登陆过期，请重新登陆");
                                App.getInstance().reLogin(_mActivity);
                            } else {
                                ToastUtils.showShort(responseData.getMsg());
                            }
                        }
                    }
                }, new ErrorConsumer());
    }

    /**
     * Without a bindProduct an empty bundle is passed on. Otherwise every value read in initData
     * is forwarded, with the token under "YS_ACCESS_TOKEN".
     */
    public final void navigateToCameraConnect(){
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        TextView tabView = activity.findViewById(R.id.tv_step3_num);
        TextView tabTextView = (TextView) activity.findViewById(R.id.tv_tab_3);
        tabView.setBackground(getResources().getDrawable(R.drawable.bg_step_num_selected));
        tabTextView.setTextColor(Color.parseColor("#0080FF"));

        Bundle bundle = new Bundle();
        if (bindProduct != null) {
            bundle.putSerializable("BindProductEntity", bindProduct);
            bundle.putString("WIFI_NAME", wifiName);
            bundle.putString("WIFI_PSW", wifiPassword);
            bundle.putString("serial_number", serialNumber);
            bundle.putString("verification_code", verificationCode);
            bundle.putString("YS_ACCESS_TOKEN", accessToken);
        }
        start(CameraConnectFragment.newInstance(bundle));
    }

    @OnClick(R.id.tv_next)
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_next:
                navigateToCameraConnect();
                // The next fragment is started first, so it is in place whether or not the
                // permission check lets the Wi-Fi settings open.
                if (((AddCameraActivity)getActivity()).hasPermissions(0x1113, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 2000);
                break;
            default:
                break;
        }
    }
}
