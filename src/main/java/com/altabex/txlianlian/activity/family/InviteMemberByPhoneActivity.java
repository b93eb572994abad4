/*
 * Lets a user invite someone into a family by phone number. The family id comes from the launch
 * arguments, confirm looks up the trimmed number with a fixed country code, and the found user id
 * is passed straight to the family-invite request. The loading dialog is shown before the lookup
 * and is closed either by a lookup error or by the invite's callbacks. Every server error shows a
 * message, and a token error under code -1000 also sends the user to log in again. The email link
 * swaps to the email screen with the same family id and closes this one.
 */
package com.altabex.txlianlian.activity.family;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.altabex.txlianlian.bean.User;
import com.altabex.txlianlian.net.ResponseData;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.ActivityNavigator;

public class InviteMemberByPhoneActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.iv_forward_bind_phone)
    ImageView ivForwardBindPhone;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_use_email)
    TextView tvUseEmail;
    @BindView(R.id.rl_use_email)
    RelativeLayout rlUseEmail;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Taken from the "familyId" argument and null if it is absent; the invite request is sent with
     * whatever value it holds.
     */
    private String familyId;
    /**
     * Hold the result of the latest successful lookup, overwritten on each new lookup.
     */
    private User user;
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_member_by_phone;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        familyId = arguments.getString("familyId");
        LogUtil2.log("familyId ----" + familyId);
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.transparent_background);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // Needs toolbar to be bound already; the back arrow acts like the system back key.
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
        // Fills the @BindView fields and attaches onClick; before this the view fields are null.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rl_country, R.id.iv_clear, R.id.tv_use_email, R.id.tv_confirm})
    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.iv_clear:
                etPhone.setText("");
                break;
            case R.id.tv_use_email:
                bundle = new Bundle();
                bundle.putString("familyId", familyId);
                ActivityNavigator.startActivity(this, InviteMemberByEmailActivity.class, bundle);
                // Finishing after the start makes the two invite screens replace each other
                // instead of piling up on the back stack.
                finish();
                break;
            case R.id.tv_confirm:
                // Trimmed before the check, so surrounding spaces are dropped and a field holding
                // only spaces is rejected.
                String phone = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone)) {
                    // The country code is always the string "86"; the text in tv_country is not
                    // read.
                    findUserByPhone(phone, "86");
                } else {
                    ToastUtils.showShort(getString(R.string.account_not_empty_tips));
                }
                break;
        }
    }

    /**
     * 根据手机号码查找用户
     */
    private void findUserByPhone(String phone, String countryCode) {
        // The dialog stays up until sendPhoneInvite's callbacks close it, or until a failure in
        // this lookup.
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getUserImpl().findPhoneUser(phone, countryCode, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                // A transport failure closes the dialog and shows a generic not-found message,
                // whatever the cause was.
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("未查询到用户");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // Ignores the result when the screen is already closing, for example after back
                // was pressed during the request.
                if (isFinishing()) return;
                if (response.isSuccess()) {
                    ResponseData data = response.parse(ResponseData.class);
                    // The data payload is turned back into JSON text so fastjson can map it onto
                    // User.
                    user = JSON.parseObject(data.getData().toString(), User.class);
                    userId = user.getUserID();
                    // No empty check on familyId or userId comes before this call, unlike on the
                    // email screen.
                    sendPhoneInvite(familyId, userId);
                } else {
                    LoadingDialogManager.getInstance().dismiss();
                    // For code -1000 the server text is matched exactly, and unknown texts are
                    // shown as received. Other codes show the server text.
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(InviteMemberByPhoneActivity.this);
                        } else if (response.getMsg().equals("User not found")) {
                            ToastUtils.showShort(getString(R.string.user_not_found));
                        } else if (response.getMsg().equals("PhoneNumber invalid")) {
                            ToastUtils.showShort(getString(R.string.phone_invalid));
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 手机号邀请
     */
    private void sendPhoneInvite(String familyId, String userId) {
        // Runs under the dialog that findUserByPhone showed; the fail branch and every success
        // branch past the finishing check close it.
        IoTAuth.INSTANCE.getMemberImpl().sendFamilyInvite(familyId, userId, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort("邀请失败");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) return;
                // Logs the server message for both success and error responses.
                LogUtil2.log("success == " + response.getMsg());
                if (response.isSuccess()) {
                    ToastUtils.showShort("邀请成功");
                    // The screen closes only after a confirmed invite; on an error the user stays
                    // here and can retry.
                    finish();
                } else {
                    // A token error under code -1000 forces a fresh login; any other error, of any
                    // code, shows the server text.
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(InviteMemberByPhoneActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
                // Placed after the branches so one dismiss covers success and every error outcome.
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }
}
