/*
 * Receives WeChat's authorization callback and turns the returned code into either an account
 * binding or a login. onCreate and onNewIntent hand each incoming intent to the WeChat SDK, which
 * calls back into onResp. A successful result reads the code and branches on whether App held a
 * user when this activity was constructed. A stored user whose WeChat id is still unbound goes to
 * bindWechat. With no stored user, authWechat saves the returned user and IoT token, then
 * deleteAccountRelogin chooses between a notice dialog and the main screen. Denial or cancel
 * closes the activity.
 */
package com.altabex.txlianlian.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.UserInfo;
import com.altabex.txlianlian.dialog.CancelAccountStopDialog;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.LoadingDialogManager;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Read once when the activity is constructed, so later changes to App's user, including the
     * one authWechat sets, are not seen by onResp.
     */
    public UserInfo userInfo = App.getInstance().getUserInfo();
    public IWXAPI wxApi;
    public CancelAccountStopDialog cancelDialog;

    /**
     * 绑定微信
     *
     * @param sessionKey sessionKey
     */
    @SuppressLint("CheckResult")
    public final void bindWechat(String wxCode, String sessionKey) {
        // On success the page closes. On failure the superclass consumer handles the error and the
        // activity stays open.
        App.getApi().bindWx(wxCode, sessionKey).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseConsumer() {
            @Override
            public void onFailed(int errCode, String msg) {
                super.onFailed(errCode, msg);
            }

            @Override
            public void onSuccess(Object o) {
                ToastUtils.showShort("绑定成功");
                finish();//完成绑定后退出微信授权页面
            }
        }, new ErrorConsumer());
    }

    /**
     * 通过微信授权码code获取获取第三方服务端SessionKey
     *
     * @param wxCode
     */
    @SuppressLint("CheckResult")
    public final void authWechat(String appKey, String wxCode) {
        // Used only when no user was stored. The server exchanges the WeChat code for a full
        // UserInfo carrying the session key and IoT credentials.
        App.getApi().authAppWxAK(appKey, wxCode).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseConsumer<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                Log.e("getSessionKey", data.toString());
                LoadingDialogManager.getInstance().dismiss();
                // Must run before deleteAccountRelogin below, which reads the session key back
                // from App rather than from data.
                App.getInstance().setUserInfo(data);
                //存储token和有效期
                IoTAuth.INSTANCE.getUser().setToken(data.getIotToken());
                // Token and expiry go into IoTAuth's shared user object.
                IoTAuth.INSTANCE.getUser().setExpireAt(data.getExpireAt());
                //检查用户是否注销账户
                deleteAccountRelogin(App.getInstance().getUserInfo().getSessionKey());
            }

            @Override
            public void onFailed(int errCode, String msg) {
                super.onFailed(errCode, msg);
            }
        }, new ErrorConsumer());
    }


    /**
     * 用户注销重新登陆获取用户信息
     *
     * @param sessionKey sessionKey凭证
     */
    @SuppressLint("CheckResult")
    public final void deleteAccountRelogin(String sessionKey) {
        App.getApi().userDeleteRelogin(sessionKey).compose(RxSchedulers.applySchedulers()).subscribe(new ResponseConsumer<String>() {
            @Override
            public void onSuccess(String data) {
                // The response message, not the payload, selects the branch. Only the exact
                // re-login text shows the dialog, and the payload string is handed to that dialog.
                if (responseData.getMsg().equals("用户注销后重新登录")) {
                    cancelDialog = new CancelAccountStopDialog(WXEntryActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the confirm button opens the main screen, while any click
                            // dismisses the dialog.
                            if (v.getId() == R.id.tv_confirm) {
                                ActivityNavigator.startMain(WXEntryActivity.this);
                            }
                            cancelDialog.dismiss();
                        }
                    }, data);
                    cancelDialog.show();
                } else { //直接进入主页
                    ActivityNavigator.startMain(WXEntryActivity.this);
                }
            }

            @Override
            public void onFailed(int errCode, String msg) {
                // This failure text means the account was never deleted, so it is treated as an
                // ordinary successful login.
                if (msg.equals("用户未注销")) { //未注销直接进入APP
                    ActivityNavigator.startMain(WXEntryActivity.this);
                } else {
                    super.onFailed(errCode, msg);
                }
            }
        }, new ErrorConsumer());
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same app id is used to create and to register the API. Registration happens before
        // handleIntent so the callback can be dispatched.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");//第一时间注册微信到SDK
        wxApi.handleIntent(getIntent(), this); //处理微信传入的intent
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest launch when the activity instance is
        // reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        baseReq.getType();
    }

    /**
     * 处理微信授权结果
     *
     * @param baseResp 微信回调结果
     */
    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:  //0 用户同意
                // Only SendAuth responses are expected on this path, since both this line and the
                // next cast to SendAuth.Resp.
                Log.e("code", ((SendAuth.Resp) baseResp).code);
                SendAuth.Resp resp = ((SendAuth.Resp) baseResp);
                String wxCode = resp.code;

                // If the user is logged in and already bound, the activity just closes.
                if (userInfo != null) { //已通过第三方APP服务认证Token
                    // The literal "未绑定" marks an account with no bound WeChat union id. Only then
                    // is binding requested, using the stored session key.
                    if ("未绑定".equals(userInfo.getUserWxUnionid())) {
                        Log.e("userInfo",userInfo.toString());
                        bindWechat(wxCode, userInfo.getSessionKey());
                    } else {
                        finish();
                    }
                } else {
                    // The fixed app key is sent together with the fresh code.
                    authWechat("txllazapp", wxCode);
                }

                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:   //-4
            case BaseResp.ErrCode.ERR_USER_CANCEL:   //-2
                finish();
                break;
            // Any other error code does nothing and leaves the activity open.
            default:
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
