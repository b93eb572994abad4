/*
 * Runs one Wi-Fi setup step: on resume it reads the phone's current SSID and fills in the cached
 * password when the cached SSID matches. The Next button is enabled only when an SSID is known and
 * the password has at least 8 characters. Another layout listener hides the bottom bar while the
 * root layout shrinks by more than a third of the screen height. When the view is created it
 * requests an access token, which lands in accessToken. Next routes to one of three fragments,
 * chosen by addCamera and supportAp, and hands on the arguments that initUserInfo read.
 */
package com.altabex.txlianlian.fragment;

import com.altabex.txlianlian.util.NetworkUtils;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.AddCameraActivity;
import com.altabex.txlianlian.activity.device.WifiSocketActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.BindProductEntity;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;

import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.DensityUtils;
import com.altabex.txlianlian.util.FrequencyUtils;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.StatusBarHelper;

/**
 * The fragment is its own TextWatcher, registered on the password field in onViewCreated, and only
 * afterTextChanged does any work.
 */
public class SetWifiFragment extends BaseFragment implements TextWatcher {

    @BindView(R.id.et_wifi_pwd)
    public EditText etWifiPwd;
    @BindView(R.id.txt_wifi_name)
    public TextView txtWifiName;
    @BindView(R.id.iv_psw)
    public ImageView ivPsw;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rlBottom;
    @BindView(R.id.rl_fragment)
    public RelativeLayout rlFragment;
    /**
     * False means the password is masked; each tap on iv_psw flips it.
     */
    public boolean passwordVisible = false;

    /**
     * SSID with its surrounding quotes stripped; it stays null until onResume reads a quoted SSID.
     */
    public String wifiName;
    public BindProductEntity productEntity;
    public boolean addCamera;
    public String serialNumber;
    public String verificationCode;
    /**
     * Read from SPUtils key "is_support_ap"; on the camera path it chooses SetDeviceWifiFragment
     * (true) or CameraConnectFragment (false).
     */
    public boolean supportAp;
    /**
     * Set only when the token request succeeds with non-null data; until then it is null.
     */
    public String accessToken;
    public int screenHeight = 0;//屏幕高度
    /**
     * Example: a 1920 px high display gives a threshold of 640 px.
     */
    public int keyboardThreshold = 0;//键盘的弹出高度，此属性定义为 屏幕高度的3分之一
    private View.OnLayoutChangeListener layoutChangeListener;

    /**
     * The args must carry the keys that initUserInfo reads, because that method dereferences the
     * bundle directly.
     */
    public static SetWifiFragment newInstance(Bundle args) {
        SetWifiFragment fragment = new SetWifiFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_wifi;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the bottom bar is re-anchored to the parent's
        // bottom with a height of 80 dp.
        if(!hidden){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(80));
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlBottom.setLayoutParams(params);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With Wi-Fi off it only shows a toast, so wifiName keeps its earlier value and no layout
        // listener is attached on this resume.
        if (!NetworkUtils.isWifiEnabled(getActivity())) {
            ToastUtils.showLong(getString(R.string.wifi_dili_hint2));
            return;
        }
        WifiInfo info = NetworkUtils.getWifiInfo(getActivity());
        if (info == null || info.getSSID() == null) {
            return;
        }
        String ssid = info.getSSID();
        // Only a quoted SSID is used; any other form returns early, leaving the name and password
        // untouched. Example: "\"Home\"" has length 6, so substring(1, 5) gives Home.
        if (ssid.length() < 2 || !ssid.startsWith("\"") || !ssid.endsWith("\"")) {
            return;
        }
        wifiName = ssid.substring(1,ssid.length() - 1);
        txtWifiName.setText(wifiName);

        // The cached password is reused only for the same network; a different or missing cached
        // SSID clears the field. Setting the text fires afterTextChanged, which refreshes the Next
        // button.
        String ssidCache = SPUtils.getInstance().getString("WIFI_SSID");
        if(TextUtils.isEmpty(ssidCache) || !ssidCache.equals(wifiName)){
            etWifiPwd.setText("");
        }else{
            String wifiPwd = SPUtils.getInstance().getString("WIFI_PWD");
            if(!TextUtils.isEmpty(wifiPwd)){
                etWifiPwd.setText(wifiPwd);
            }
        }
        FrequencyUtils.logFrequency(info.getFrequency());

        int wifiFrequency = info.getFrequency();
        FrequencyUtils.logFrequency(wifiFrequency);

        // This is the display height in pixels, and the keyboard threshold is a third of it.
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();//获取屏幕高度
        keyboardThreshold = screenHeight / 3;//弹出高度定义为屏幕高度的 1/3

        // This runs on every resume, so the previous listener is removed before a new one is
        // attached.
        if (layoutChangeListener != null) {
            rlFragment.removeOnLayoutChangeListener(layoutChangeListener);
        }
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //oldBottom ：变化前的底部位置
                //bottom：变化后的底部位置

                if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {
                    rlBottom.setVisibility(View.GONE);
                } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
                    rlBottom.setVisibility(View.VISIBLE);
                }
            }
        };
        rlFragment.addOnLayoutChangeListener(layoutChangeListener);
    }

    @Override
    public void initStatusBar(StatusBarHelper statusBarHelper) {
        statusBarHelper.transparentStatusBar();
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.init();
    }

    @Override
    public void initUserInfo() {
        // getArguments must be non-null here; the serial number and verification code come out
        // null when their keys are absent.
        supportAp = SPUtils.getInstance().getBoolean("is_support_ap");
        Bundle bundle = getArguments();
        productEntity = (BindProductEntity) bundle.getSerializable("BindProductEntity");
        addCamera = bundle.getBoolean("is_add_camera");
        serialNumber = (String) bundle.get("serial_number");
        verificationCode = (String) bundle.get("verification_code");
    }



    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        etWifiPwd.addTextChangedListener(this);
        // The token request uses the current user's session key, and its result arrives later
        // through the consumer in requestAdminToken.
        requestAdminToken(App.getInstance().getUserInfo().getSessionKey());
    }

    @Override
    public boolean onBackPressedSupport() {
        // The host must be an AppCompatActivity that contains tv_step2_num and text_step2, or the
        // casts and setters throw.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        TextView tvActTitle = (TextView) activity.findViewById(R.id.tv_step2_num);
        View tvFragmentTitle = activity.findViewById(R.id.text_step2);
        // The step header that the previous step's Next styled is restored before popping, and
        // returning true consumes the back press.
        tvActTitle.setBackground(getResources().getDrawable(R.drawable.add_product_title));
        ((TextView) tvFragmentTitle).setTextColor(Color.parseColor("#626262"));
        pop();
        return true;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        int length = s.toString().length();
        // Example: a 7-character password leaves Next disabled, while 8 characters with a known
        // SSID enable it.
        if (!TextUtils.isEmpty(wifiName) && length >= 8) {
            tvNext.setBackground(getResources().getDrawable(R.drawable.alert_confirm_btn));
            tvNext.setTextColor(Color.parseColor("#FFFFFF"));
            tvNext.setEnabled(true);
        } else {
            tvNext.setBackground(getResources().getDrawable(R.drawable.bg_btn_unable));
            tvNext.setTextColor(Color.parseColor("#4D000000"));
            tvNext.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_psw, R.id.tv_next,R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_psw:
                passwordVisible = !passwordVisible;
                if (!passwordVisible) {
                    ivPsw.setImageResource(R.mipmap.ic_psw_hide);
                    etWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    ivPsw.setImageResource(R.mipmap.ic_psw_show);
                    etWifiPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Moves the cursor to the end of the text after the transformation changes.
                etWifiPwd.setSelection(etWifiPwd.getText().toString().length());
                break;
            case R.id.tv_next:
                // Before leaving, the keyboard is hidden and the host's step header is restyled
                // for the next step.
                DensityUtils.hideSoftInput(getActivity(), etWifiPwd);
                TextView tvActTitle = (TextView) getActivity().findViewById(R.id.tv_act_title);
                TextView tvFragmentTitle = (TextView) getActivity().findViewById(R.id.tv_fragment_title);
                tvActTitle.setBackground(getResources().getDrawable(R.drawable.setting_device));
                tvFragmentTitle.setTextColor(Color.parseColor("#0080FF"));

                String wifiPsw = etWifiPwd.getText().toString();
                Bundle bundle = new Bundle();
                // The Wi-Fi name and password go into the bundle only when a product entity was
                // passed in.
                if (productEntity != null) {
                    bundle.putSerializable("BindProductEntity", productEntity);
                    bundle.putString("WIFI_NAME", wifiName);
                    bundle.putString("WIFI_PSW",wifiPsw);
                }
                if(addCamera){
                    bundle.putString("serial_number",serialNumber);
                    bundle.putString("verification_code",verificationCode);
                    if(supportAp){
                        start(SetDeviceWifiFragment.newInstance(bundle));
                    }else{
                        //提前获取到设备的token，进入下一界面
                        bundle.putString("YS_ACCESS_TOKEN",accessToken);
                        start(CameraConnectFragment.newInstance(bundle));
                    }

                }else{
                    start(FindBleDeviceFragment.newInstance(bundle));
                }
                break;
            case R.id.back:
                // The back view opens the system Wi-Fi settings only once the host reports the
                // location and Wi-Fi state permissions, using request code 4371. The host is cast
                // to AddCameraActivity or WifiSocketActivity according to addCamera, so a
                // different host throws.
                if(addCamera){
                    AddCameraActivity activity = (AddCameraActivity) getActivity();
                    if(activity.hasPermissions(4371,
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION)){
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                }else{
                    String[] permissions = new String[]{
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION,
                    };
                    WifiSocketActivity activity = (WifiSocketActivity) getActivity();
                    if (activity.hasPermissions(4371, permissions)) {
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    public final void requestAdminToken(String sessionKey){
        // The result arrives through the subscribe callbacks; failures go to onFailed or to the
        // ErrorConsumer.
        App.getApi().queryAdminToken(sessionKey,"1")
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        if(data!=null){
                            LogUtil2.log("onSuccess");
                            // The data object is serialised and parsed again with fastjson so that
                            // its "accessToken" key can be read whatever its concrete type.
                            JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(data));
                            accessToken = (String) jsonObject.get("accessToken");
                        }
                        // This check runs even when data was non-null. A -1000 code with the
                        // message "Token无效" sends the user to log in again, and any other -1000
                        // message is shown as a toast.
                        if (responseData.getCode() == -1000){
                            if(responseData.getMsg().equals("Token无效")){
                                ToastUtils.showShort("登陆过期，请重新登陆");
                                App.getInstance().reLogin(_mActivity);
                            }else{
                                ToastUtils.showShort(responseData.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        // After the superclass handling, the failure message is shown to the user
                        // and logged together with its code.
                        super.onFailed(errorCode, msg);
                        ToastUtils.showShort(msg);
                        LogUtil2.log("queryAdminToken onFailed ==" + msg + " | code ==" + errorCode);
                    }
                }, new ErrorConsumer());
    }
}
