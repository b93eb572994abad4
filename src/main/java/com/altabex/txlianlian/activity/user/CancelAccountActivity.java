/*
 * Deletes the signed-in user's account when the confirm button is tapped, then sends the app back
 * to login. initTopBar loads the user info from App, and onClick passes its session key to
 * deleteAccount. deleteAccount's success callback calls App.reLogin with this screen's context. A
 * loading dialog covers the request and is dismissed in both the success and failure callbacks.
 */
package com.altabex.txlianlian.activity.user;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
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

import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.gyf.immersionbar.ImmersionBar;

public class CancelAccountActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_confirm_cancel)
    public TextView tvConfirmCancel;

    /**
     * Set in initTopBar and read by onClick for the session key, so it must be loaded before the
     * confirm button can act.
     */
    public UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.c_FFFFFF);
        statusBar.init();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        userInfo = App.getInstance().getUserInfo();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @OnClick(R.id.tv_confirm_cancel)
    public void onClick() {
        // Ignore repeated taps
        if (ClickUtils.isFastClick()) return;
        // The code argument is passed as null here, so the deletion request carries only the
        // session key.
        deleteAccount(userInfo.getSessionKey(), null);
    }

    @SuppressLint("CheckResult")
    public final void deleteAccount(String sessionKey, String code) {
        LoadingDialogManager.getInstance().show(this);

        App.getApi().userDelete(sessionKey, code)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort("注销成功");
                        LoadingDialogManager.getInstance().dismiss();

                        // Login restarts only after the server accepts the deletion; on failure
                        // the user stays on this screen with the dialog dismissed.
                        App.getInstance().reLogin(CancelAccountActivity.this.mContext);
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);
                        // Delegates to ResponseConsumer's default failure handling, then dismisses
                        // the dialog so that the button can be tapped again.
                        LoadingDialogManager.getInstance().dismiss();
                    }
                }, new ErrorConsumer());
    }
}
