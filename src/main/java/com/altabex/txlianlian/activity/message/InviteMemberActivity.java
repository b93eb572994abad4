/*
 * Shows an invitation message passed in through the extras and lets the user accept or refuse it.
 * readArguments keeps the message body and share token in fields, and initTopBar puts the body on
 * screen. Tapping accept calls joinFamily, which sends the share token to the IoTAuth member
 * service while a loading dialog is shown. The callback turns the server reply into a toast and,
 * on success, posts an event through EventHelper and closes the screen. Refusing just closes the
 * screen without any request.
 */
package com.altabex.txlianlian.activity.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;

public class InviteMemberActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.iv)
    public ImageView iv;
    @BindView(R.id.tvMsgContent)
    public TextView tvMsgContent;
    @BindView(R.id.tvRefuse)
    public TextView tvRefuse;
    @BindView(R.id.tvAccept)
    public TextView tvAccept;
    @BindView(R.id.llBottom)
    public LinearLayout llBottom;


    /**
     * Set from the MsgContent extra and shown in tvMsgContent.
     */
    public String inviteMessageContent;
    /**
     * Set from the ShareToken extra and passed unchanged to joinFamily on the server.
     */
    public String shareToken;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_share;


    }

    @Override
    public void readArguments(Bundle extras) {
        super.readArguments(extras);
        extras.getString("FromUserID");
        extras.getString("MsgTitle");
        extras.getString("MsgTime");
        inviteMessageContent = extras.getString("MsgContent");
        shareToken = extras.getString("ShareToken");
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

        // Relies on readArguments having filled inviteMessageContent first. Null content leaves
        // the text empty.
        tvMsgContent.setText(inviteMessageContent);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public final void joinFamily() {
        LoadingDialogManager.getInstance().show(this);
        // The loading dialog is shown before the request. The fail callback dismisses it, while
        // success returns before any UI work when the activity is already finishing.
        IoTAuth.INSTANCE.getMemberImpl().joinFamily(shareToken, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                // Only a success reply closes the screen. A reply with code -1000 is split by its
                // exact message text: for example, the message 家庭分享Token已使用 shows the toast
                // 此消息已处理. Replies with any other code end here without a toast.
                if (response.isSuccess()) {
                    ToastUtils.showShort("加入家庭成功");

                    // Posts event code 10001 through EventHelper before the screen closes.
                    EventHelper.post(10001);

                    finish();
                } else if (response.getCode() == -1000) {
                    /**
                     * Token无效
                     * 家庭分享Token无效
                     * 家庭分享Token已使用
                     */
                    if (response.getMsg().equals("Token无效")) {
                        // For an expired login token the toast is shown first, then App.reLogin
                        // receives this activity.
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        /**
                         * token过期
                         */
                        App.getInstance().reLogin(InviteMemberActivity.this);
                    } else if (response.getMsg().equals("家庭分享Token无效")) {
                        /**
                         * 此消息已无效
                         */
                        ToastUtils.showShort("此消息已无效");
                    } else if (response.getMsg().equals("家庭分享Token已使用")) {
                        /**
                         * 此消息已处理
                         */
                        ToastUtils.showShort("此消息已处理");
                    } else {
                        // Any other -1000 message is shown to the user exactly as the server sent
                        // it.
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });

    }

    /**
     * Both buttons are routed here and told apart by view id. Refuse only closes the screen and
     * sends nothing to the server, while accept hands off to joinFamily.
     */
    @OnClick({R.id.tvRefuse, R.id.tvAccept})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRefuse:
                finish();
                break;

            case R.id.tvAccept:
                /**
                 * 同意
                 */
                joinFamily();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }
}
