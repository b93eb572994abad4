/*
 * Lets the user switch four kinds of message push on or off and keeps them in step with the
 * server. loadUserSetting fetches the user setting through IoTAuth, copies its four flags into int
 * fields and shows them with refreshSwitches. Each switch listener rewrites its own field and
 * calls updateUserSetting, which sends all four fields at once. The switches are disabled while
 * loading, and a failed update other than an expired token reloads from the server.
 */
package com.altabex.txlianlian.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.UserSettingEntity;
import com.altabex.txlianlian.bean.UserSettingResponse;
import com.kyleduo.switchbutton.SwitchButton;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.LoadingDialogManager;

public class MessagePushSettingActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.sbMessagePush)
    public SwitchButton sbMessagePush;
    @BindView(R.id.sbWarning)
    public SwitchButton sbWarning;
    @BindView(R.id.sbFamily)
    public SwitchButton sbFamily;
    @BindView(R.id.sbNotice)
    public SwitchButton sbNotice;

    /**
     * These mirror the server flags, with 1 for on and 0 for off. refreshSwitches shows any value
     * other than 1 as off.
     */
    public int wechatPushEnabled;
    public int deviceMessagePushEnabled;
    public int familyMessagePushEnabled;
    public int noticeMessagePushEnabled;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_push_setting;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.color_status_bar_white);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // The load starts before the listeners are attached, but its reply comes later through a
        // callback. Whenever it arrives, refreshSwitches sets the switches without events, so
        // server values never trigger updateUserSetting.
        loadUserSetting();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        bindSwitchListeners();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    public final void loadUserSetting() {
        LoadingDialogManager.getInstance().show(this);
        // Disabled so the user cannot toggle before the server values are known. Only the success
        // path turns them back on, so after a fail callback or an error reply they stay disabled.
        setSwitchesEnabled(false);
        IoTAuth.INSTANCE.getMessageImpl().getUserSetting(new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("获取用户设置失败");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    // The raw response is parsed into UserSettingResponse, and its nested
                    // UserSettingEntity supplies the four flags.
                    UserSettingResponse userSettingResponse = response.parse(UserSettingResponse.class);
                    UserSettingEntity userSetting = userSettingResponse.getUserSetting();

                    wechatPushEnabled = userSetting.getEnableWechatPush();
                    deviceMessagePushEnabled = userSetting.getEnableDeviceMessagePush();
                    familyMessagePushEnabled = userSetting.getEnableFamilyMessagePush();
                    noticeMessagePushEnabled = userSetting.getEnableNotifyMessagePush();

                    // Fields come first, then the switches, then enabling, so no switch can be
                    // touched while it still shows stale values.
                    refreshSwitches();
                    setSwitchesEnabled(true);
                    LoadingDialogManager.getInstance().dismiss();

                } else {
                    LoadingDialogManager.getInstance().dismiss();
                    // Only the exact text Token无效 triggers a new login; other failures show
                    // an error toast.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        /**
                         * token过期
                         */
                        App.getInstance().reLogin(MessagePushSettingActivity.this);
                    } else {
                        ToastUtils.showShort("获取用户设置失败");
                    }
                }
            }
        });
    }

    public final void bindSwitchListeners() {
        sbMessagePush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // For example, turning sbMessagePush on sets wechatPushEnabled to 1; the other
                // three fields keep their current values, and all four are sent.
                wechatPushEnabled = isChecked ? 1 : 0;
                updateUserSetting();
            }
        });
        sbWarning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                deviceMessagePushEnabled = isChecked ? 1 : 0;
                updateUserSetting();
            }
        });
        sbFamily.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                familyMessagePushEnabled = isChecked ? 1 : 0;
                updateUserSetting();
            }
        });
        sbNotice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                noticeMessagePushEnabled = isChecked ? 1 : 0;
                updateUserSetting();
            }
        });
    }

    // Updates the switches without firing their listeners
    public final void refreshSwitches() {
        sbMessagePush.setCheckedImmediatelyNoEvent(wechatPushEnabled == 1);
        sbWarning.setCheckedImmediatelyNoEvent(deviceMessagePushEnabled == 1);
        sbFamily.setCheckedImmediatelyNoEvent(familyMessagePushEnabled == 1);
        sbNotice.setCheckedImmediatelyNoEvent(noticeMessagePushEnabled == 1);
    }

    /**
     * Toggles user input for all four switches together.
     */
    private void setSwitchesEnabled(boolean enabled) {
        sbMessagePush.setEnabled(enabled);
        sbWarning.setEnabled(enabled);
        sbFamily.setEnabled(enabled);
        sbNotice.setEnabled(enabled);
    }


    /**
     * Sends the current four fields as one update. For example, with everything on, switching
     * sbFamily off sends 1, 1, 0, 1. A new request starts on every toggle, each showing the
     * loading dialog.
     */
    public final void updateUserSetting() {
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getMessageImpl().updateUserSetting(wechatPushEnabled, deviceMessagePushEnabled,
                familyMessagePushEnabled, noticeMessagePushEnabled,
                new MyCallback() {
                    @Override
                    public void fail(String msg, int reqCode) {
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort("设置失败");
                    }

                    @Override
                    public void success(BaseResponse response, int reqCode) {
                        // When the activity is already finishing, this returns before the dialog
                        // is dismissed or any toast is shown.
                        if (isFinishing()) {
                            return;
                        }
                        LoadingDialogManager.getInstance().dismiss();
                        // A successful response needs no further action; other failures reload
                        // the settings so the switches match the server.
                        if (!response.isSuccess()) {
                            if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                                ToastUtils.showShort("登陆过期，请重新登陆");
                                /**
                                 * token过期
                                 */
                                App.getInstance().reLogin(MessagePushSettingActivity.this);
                            } else {
                                ToastUtils.showShort("设置失败");
                                // Reloading overwrites the fields and switches with the server's
                                // values, so the local toggle is undone without firing any
                                // listener.
                                loadUserSetting();
                            }
                        }
                    }
                });
    }
}
