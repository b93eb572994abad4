/*
 * Lets the user share the device passed in under "device_vo" with another account found by mobile
 * number. A click on the send view checks the typed number with isValidPhone. findUserByPhone then
 * looks up the account and, on success, hands its user id to shareDeviceTo. shareDeviceTo sends
 * the share for the stored product id and device name and closes the screen when it succeeds. The
 * loading dialog opened at the lookup stays up through both network calls and is closed in the
 * share callbacks or on a failed lookup. A -1000 response whose message says the token is invalid
 * sends the user back to login.
 */
package com.altabex.txlianlian.activity.device;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.User;
import com.altabex.txlianlian.net.ResponseData;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LogUtil2;

import java.util.regex.Pattern;

public class AddDeviceShareActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_country)
    public TextView tvCountry;
    @BindView(R.id.iv_forward_bind_phone)
    public ImageView ivForwardBindPhone;
    @BindView(R.id.rl_country)
    public RelativeLayout rlCountry;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.rl_phone)
    public RelativeLayout rlPhone;
    @BindView(R.id.tv_send)
    public TextView tvSend;

    /**
     * Filled from the lookup response; userId is taken from it and is what shareDeviceTo receives.
     */
    private User targetUser = null;
    private String userId;
    private String productId;
    private String deviceName;
    /**
     * Read from the launch arguments; initTopBar dereferences it, so readArguments must have
     * stored it first.
     */
    private DeviceEntity device;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        device = (DeviceEntity) bundle.get("device_vo");
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.transparentStatusBar();
        statusBar.statusBarColor(R.color.colorPrimary);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // Cached here because shareDeviceTo sends these two values rather than reading the device
        // again.
        productId = device.getProductId();
        deviceName = device.getDeviceName();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_device;
    }

    /**
     * The generated binding wires rl_country, iv_clear and tv_send to this method; rl_country
     * matches no case and does nothing here.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // 清空输入框的手机号
                etPhone.setText("");
                break;
            case R.id.tv_send:
                String targetPhone = etPhone.getText().toString();
                if (isValidPhone(targetPhone)) {
                    // The country code is always sent as "86"; the country view's text is not
                    // read.
                    findUserByPhone(targetPhone, "86");
                } else {
                    ToastUtils.showShort(getString(R.string.enter_true_phone));
                }
                break;
        }
    }

    private void findUserByPhone(String phone, String phoneCountryCode) {

        // Left open on a successful lookup so it also covers the share request; shareDeviceTo's
        // callbacks close it.
        LoadingDialogManager.getInstance().show(this);

        IoTAuth.INSTANCE.getUserImpl().findPhoneUser(phone, phoneCountryCode, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                // Skips all UI work once the activity is finishing, since the response can arrive
                // after the user has left.
                if (isFinishing()) {
                    return;
                }
                LogUtil2.log("findPhoneUser", JSON.toJSONString(response));
                if (response.isSuccess()) {
                    ResponseData rd = response.parse(ResponseData.class);
                    // The data part of the response is turned back into JSON text and parsed as a
                    // User.
                    targetUser = JSON.parseObject(rd.getData().toString(), User.class);
                    userId = targetUser.getUserID();

                    // Chains straight into the share request with the found user's id.
                    shareDeviceTo(userId);
                } else {
                    // Any failure closes the loading dialog. Code -1000 is the only failure code
                    // that is reported. The exact message text then picks between re-login, the
                    // "target not bound" tip, and showing the raw message.
                    LoadingDialogManager.getInstance().dismiss();
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AddDeviceShareActivity.this);
                        } else if (response.getMsg().equals("User not found")) {
                            ToastUtils.showShort(getResources().getString(R.string.tips_target_none_binding));
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }

                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                // Transport-level failure: close the dialog and show the library's message as it
                // is.
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }
        });
    }

    /**
     * Pattern.matches must match the whole string, so this accepts exactly 11 digits that start
     * with 1. For example, "13812345678" passes as "138" plus eight digits, while "+8613812345678"
     * or a 10-digit number fails.
     */
    public static boolean isValidPhone(String phone) {
        String regNumber = "(1[0-9][0-9]|15[0-9]|18[0-9])\\d{8}";
        // 把正则表达式编译成正则表达式对象
        Pattern pattern = Pattern.compile(regNumber);

        // 拿要验证的字符串和正则表达式作比较，成功返回true,失败返回false
        return Pattern.matches(regNumber, phone);
    }

    private void shareDeviceTo(String userId) {

        IoTAuth.INSTANCE.getShareImpl().sendShareDevice(productId, deviceName, userId,
                new MyCallback() {
                    @Override
                    public void success(BaseResponse response, int reqCode) {
                        if (isFinishing()) {
                            return;
                        }
                        LogUtil2.log("sendShareDevice", JSON.toJSONString(response));
                        // Closed before branching, so every server response, success or not, ends
                        // the wait started in findUserByPhone.
                        LoadingDialogManager.getInstance().dismiss();
                        if (response.isSuccess()) {
                            ToastUtils.showShort("分享成功");
                            // Closes this screen after a successful share so the user returns to
                            // the previous one.
                            finish();
                        } else {
                            // Only code -1000 produces feedback; any other failure code just
                            // closes the dialog with no message.
                            if (response.getCode() == -1000) {
                                if (response.getMsg().equals("Token无效")) {
                                    ToastUtils.showShort("登陆过期，请重新登陆");
                                    App.getInstance().reLogin(AddDeviceShareActivity.this);
                                } else {
                                    ToastUtils.showShort(response.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void fail(String msg, int reqCode) {
                        LoadingDialogManager.getInstance().dismiss();
                        // Any transport failure shows one fixed message, not the library's text.
                        ToastUtils.showShort("分享失败");
                    }
                });
    }
}
