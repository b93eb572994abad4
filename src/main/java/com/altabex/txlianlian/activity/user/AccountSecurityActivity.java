/*
 * Shows whether the user has bound a phone number, an email and a WeChat account, and routes each
 * row tap to the matching bind, modify, password or cancel screen. On every resume, loadBindInfo
 * asks the server for the current bindings, merges them into the shared UserInfo held by App and
 * then calls updateBindTexts to redraw the three rows. The row labels double as state: a label
 * reading "去绑定" means unbound, and onClick compares against that exact text to pick the bind
 * screen rather than the modify screen. WeChat binding starts an authorization request through the
 * IWXAPI created in onCreate.
 */
package com.altabex.txlianlian.activity.user;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.UserInfo;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.ActivityNavigator;

/**
 * 账号安全
 */
public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    /**
     * The text of this view is read back in onClick to decide between BindPhoneActivity and
     * ModifyPhoneActivity, so updateBindTexts and onClick must agree on the "去绑定" string.
     */
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.iv_forward_bind_phone)
    public ImageView ivForwardBindPhone;
    @BindView(R.id.rl_bind_phone)
    public RelativeLayout rlBindPhone;

    @BindView(R.id.tv_email)
    public TextView tvEmail;
    @BindView(R.id.iv_forward_bind_email)
    public ImageView ivForwardBindEmail;
    @BindView(R.id.rl_bind_email)
    public RelativeLayout rlBindEmail;

    @BindView(R.id.tv_wechat)
    public TextView tvWechat;
    @BindView(R.id.iv_forward_bind_wechat)
    public ImageView ivForwardBindWechat;
    @BindView(R.id.rl_bind_wechat)
    public RelativeLayout rlBindWechat;
    @BindView(R.id.rl_modify_password)
    public RelativeLayout rlModifyPassword;
    @BindView(R.id.rl_cancel_account)
    public RelativeLayout rlCancelAccount;

    /**
     * The same UserInfo object returned by App.getInstance().getUserInfo(); loadBindInfo mutates
     * it in place and stores it back.
     */
    public UserInfo userInfo; //用户信息
    /**
     * Created in onCreate; onClick still checks it for null before starting WeChat authorization.
     */
    public IWXAPI wxApi; //微信API

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.white);
        statusBar.init();
    }

    /**
     * Besides wiring back navigation, this caches the app-wide UserInfo and starts the first
     * bind-info request, so userInfo is set before onResume reads its session key.
     */
    @Override
    public void initTopBar() {
        super.initTopBar();
        userInfo = App.getInstance().getUserInfo();
        loadBindInfo(userInfo.getSessionKey());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Fetches the bindings for the session key on a background scheduler and applies them on the
     * main thread; because both initTopBar and onResume call it, the first display can trigger two
     * requests.
     */
    @SuppressLint("CheckResult")
    public final void loadBindInfo(String sessionKey) {

        App.getApi().queryBindInfo(sessionKey)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer<UserInfo>() {
                    @Override
                    public void onSuccess(UserInfo info) {
                        LogUtil2.log("onSuccess == " + info.toString());
                        // Only the three binding fields are copied, so the other cached UserInfo
                        // fields, such as the session key and firstBind, keep their earlier
                        // values.
                        userInfo.setUserPhone(info.getUserPhone());
                        userInfo.setUserEmail(info.getUserEmail());
                        userInfo.setUserWxUnionid(info.getUserWxUnionid());
                        App.getInstance().setUserInfo(userInfo);
                        updateBindTexts();
                    }

                    @Override
                    public void onFailed(int code, final String message) {
                        super.onFailed(code, message);
                        LogUtil2.log("onFailed == " + message + " | code =" + code);
                        // Only code 2 together with this exact expired-authorization message
                        // forces a re-login; any other failure just keeps the cached bindings.
                        if (code == 2 && message.equals("授权过期，请重新登录")) {
                            App.getInstance().reLogin(AccountSecurityActivity.this);
                        }
                        // Redrawing on failure still shows whatever bindings were cached, so the
                        // rows are never left blank.
                        updateBindTexts();
                    }
                }, new ErrorConsumer());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_security;
    }

    @OnClick({R.id.rl_bind_phone, R.id.rl_bind_email, R.id.rl_bind_wechat,
            R.id.rl_modify_password, R.id.rl_cancel_account})
    public void onClick(View view) {

        // A second guard on top of the binding class's debouncing listener, dropping taps that
        // ClickUtils treats as too fast.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_bind_phone:
                if ("去绑定".equals(tvPhone.getText())) { // 手机绑定页面
                    ActivityNavigator.startActivity(AccountSecurityActivity.this, BindPhoneActivity.class);
                } else { // 手机修改页面
                    ActivityNavigator.startActivity(AccountSecurityActivity.this, ModifyPhoneActivity.class);
                }

                break;

            case R.id.rl_bind_email:
                if ("去绑定".equals(tvEmail.getText())) { // 邮箱绑定页面
                    ActivityNavigator.startActivity(AccountSecurityActivity.this, BindEmailActivity.class);
                } else { // 邮箱修改页面
                    ActivityNavigator.startActivity(AccountSecurityActivity.this, ModifyEmailActivity.class);
                }

                break;

            case R.id.rl_bind_wechat:
                // When WeChat is already bound the label shows the union id, so this check fails
                // and the tap does nothing.
                if ("去绑定".equals(tvWechat.getText())) {
                    // isWXAppInstalled lets the user get a toast instead of an authorization
                    // request that no installed client could handle.
                    if (wxApi != null && wxApi.isWXAppInstalled()) {
                        final SendAuth.Req req = new SendAuth.Req();
                        req.scope = "snsapi_userinfo";
                        req.state = "txlianlian";
                        wxApi.sendReq(req);
                    } else {
                        ToastUtils.showShort("您的设备未安装微信客户端");
                    }
                }
                break;

            // firstBind 0 shows a toast, and 1 picks the phone-based flow unless no phone is
            // stored, in which case the email flow is used; any other value leaves the tap with no
            // effect.
            case R.id.rl_modify_password:
                // 判断点击修改密码之前是否绑定了手机或邮箱，用户必须绑定了其中一个才能修改密码
                if (userInfo.getFirstBind() == 0) {
                    ToastUtils.showShort("请先进行手机或邮箱绑定");
                } else if (userInfo.getFirstBind() == 1) {
                    if (TextUtils.isEmpty(userInfo.getUserPhone())) {
                        ActivityNavigator.startActivity(AccountSecurityActivity.this, ModifyPwdByEmailActivity.class);
                    } else {
                        ActivityNavigator.startActivity(AccountSecurityActivity.this, ModifyPwdByPhoneActivity.class);
                    }
                }

                break;

            case R.id.rl_cancel_account:
                ActivityNavigator.startActivity(AccountSecurityActivity.this, CancelAccountActivity.class);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run here, before any toolbar or row view is used.
        ButterKnife.bind(this);

        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Reloads bindings every time the screen returns, for example after BindEmailActivity
     * finishes, so a new binding appears without reopening this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadBindInfo(userInfo.getSessionKey());
    }

    /**
     * A null or empty phone or email shows the bind prompt in blue, and a bound value is shown in
     * dimmed grey; for WeChat, the server value "未绑定" is also treated as unbound.
     */
    public final void updateBindTexts() {
        // 显示绑定手机号抬头
        if (!TextUtils.isEmpty(userInfo.getUserPhone()) && !"".equals(userInfo.getUserPhone())) {
            tvPhone.setText(userInfo.getUserPhone());
            tvPhone.setTextColor(Color.parseColor("#4D000000"));
        } else {
            tvPhone.setText("去绑定");
            tvPhone.setTextColor(Color.parseColor("#0080FF"));
        }

        // 显示绑定邮箱抬头
        if (!TextUtils.isEmpty(userInfo.getUserEmail()) && !"".equals(userInfo.getUserEmail())) {
            tvEmail.setText(userInfo.getUserEmail());
            tvEmail.setTextColor(Color.parseColor("#4D000000"));
        } else {
            tvEmail.setText("去绑定");
            tvEmail.setTextColor(Color.parseColor("#0080FF"));
        }
        // 显示绑定微信抬头
        if (!TextUtils.isEmpty(userInfo.getUserWxUnionid()) && !userInfo.getUserWxUnionid().equals("未绑定")) {
            // Shows the stored union id itself as the bound WeChat label.
            tvWechat.setText(userInfo.getUserWxUnionid());
            tvWechat.setTextColor(Color.parseColor("#4D000000"));
        } else {
            tvWechat.setText("去绑定");
            tvWechat.setTextColor(Color.parseColor("#0080FF"));
        }
    }
}
