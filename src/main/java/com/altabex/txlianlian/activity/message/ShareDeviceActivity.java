/*
 * Shows a device-share invitation and lets the user accept it, which binds the shared device to
 * the account, or refuse it, which just closes the screen. readArguments copies the message text,
 * share token, product id and device name out of the launching bundle into fields. initTopBar puts
 * the message text on screen. Tapping accept sends the three identifiers to the IoT share API
 * through bindDevice. The asynchronous reply either posts an event and closes the screen, sends
 * the user to log in again, or shows a toast that depends on the server's code and message.
 */
package com.altabex.txlianlian.activity.message;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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

public class ShareDeviceActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv)
    public ImageView iv;
    @BindView(R.id.tv_msg_content)
    public TextView tvMsgContent;
    @BindView(R.id.tv_accept)
    public TextView tvAccept;
    @BindView(R.id.tv_refuse)
    public TextView tvRefuse;
    @BindView(R.id.ll_bottom)
    public LinearLayout llBottom;

    /**
     * Set once in readArguments. Bundle.getString yields null for an absent key, so this and the
     * fields below are null when the launcher leaves their keys out.
     */
    public String msgContent;                  //消息内容
    public String shareToken;                  //设备分享token
    /**
     * Product id, device name and shareToken are passed together to bindShareDevice to name the
     * device being shared.
     */
    public String productId;
    public String deviceName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_share;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        String fromUserId = arguments.getString("FromUserID");     //消息发件人
        String msgTitle = arguments.getString("MsgTitle");     //消息标题
        String msgTime = arguments.getString("MsgTime");
        msgContent = arguments.getString("MsgContent");     //消息内容
        shareToken = arguments.getString("ShareToken");
        productId = arguments.getString("ProductId");
        deviceName = arguments.getString("DeviceName");
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.color_status_bar_white);
        immersionBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        tvTitle.setText("设备分享");
        // Relies on readArguments having already filled msgContent; a null value shows an empty
        // text view.
        tvMsgContent.setText(msgContent);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The generated binding sends both buttons here. The view id picks the branch: accept starts
     * the bind request, and refuse closes the screen without contacting the server.
     */
    @OnClick({R.id.tv_accept, R.id.tv_refuse})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_accept:
                bindDevice();
                break;
            case R.id.tv_refuse:
                finish();
                break;
        }
    }

    /**
     * Shows a loading dialog, then fires an asynchronous bind request. The callbacks below dismiss
     * that dialog and report the outcome, so the dialog stays up until the server or network
     * answers.
     */
    public final void bindDevice() {
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getShareImpl().bindShareDevice(productId, deviceName, shareToken, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                // Transport or request failure: the message is logged, reqCode is ignored, and the
                // user sees a generic "add device failed" toast.
                Log.e("bindShareDevice", msg);
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("添加设备失败");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // Returns before any toast, event or navigation once the screen is already
                // closing, for example after the user left while the request was in flight.
                if (isFinishing()) {
                    return;
                }
                Log.e("bindShareDevice", JSON.toJSONString(response));
                LoadingDialogManager.getInstance().dismiss();
                // On success a toast is shown, EventHelper posts event code 10119 for other
                // listeners, and this screen finishes.
                if (response.isSuccess()) {
                    ToastUtils.showShort("添加设备成功");
                    EventHelper.post(10119);
                    finish();
                } else if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                    ToastUtils.showShort("登陆过期，请重新登陆");
                    App.getInstance().reLogin(ShareDeviceActivity.this);
                } else if (response.getCode() == -1000 && response.getMsg().equals("设备分享Token无效")) {
                    ToastUtils.showShort("设备分享已过期");
                } else {
                    // Any other failed response shows the server's own message unchanged.
                    ToastUtils.showShort(response.getMsg());
                }
            }
        });
    }

}
