/*
 * Lets the user name a new family and pick its address, then asks the IoT auth service to create
 * it. Typing in the name field switches the confirm button between an enabled style and a disabled
 * style. Tapping the location row opens SelectLocationActivity with request code 1, and
 * onActivityResult stores the address it returns. Confirm runs createFamily only when an address
 * is stored and InputValidator finds no illegal characters in the name; a successful create posts
 * event 10001 and closes the screen.
 */
package com.altabex.txlianlian.activity.family;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.net.ResponseData;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.DensityUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.InputValidator;

/**
 * 创建家庭
 */
public class AddFamilyActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.et_family_name)
    public EditText etFamilyName;
    @BindView(R.id.tv_family_location)
    public TextView tvFamilyLocation;
    @BindView(R.id.iv_forward)
    public ImageView ivForward;
    @BindView(R.id.rl_family_location)
    public RelativeLayout rlFamilyLocation;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    /**
     * Stays null until SelectLocationActivity returns RESULT_OK with data; onClick refuses to
     * create a family while it is null.
     */
    public String address;

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.color_white);
        statusBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_family;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // Installing the watcher here means the confirm button restyles on every edit of the name
        // field.
        addNameWatcher();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Sends the create request and handles the reply. fail shows the service message. An
     * unsuccessful reply is acted on only for code -1000 with the token-invalid text, which
     * triggers reLogin; any other unsuccessful reply shows nothing.
     */
    public final void createFamily(String familyName, String address){

        IoTAuth.INSTANCE.getFamilyImpl().createFamily(familyName, address, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(@NonNull BaseResponse response, int reqCode) {
                // Skips all UI work when the reply arrives after the activity has started
                // finishing.
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    ResponseData responseData = response.parse(ResponseData.class);
                    Log.e("createFamily", responseData.toString());
                    // Event 10001 is posted before finish, while this activity is still the
                    // sender.
                    EventHelper.post(10001);
                    ToastUtils.showShort("创建成功");
                    finish();
                } else {
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(AddFamilyActivity.this);
                    }
                }
            }
        });
    }

    public final void addNameWatcher() {
        etFamilyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextUtils.isEmpty treats null and zero-length text alike, so clearing the field
                // disables confirm; text made only of spaces counts as non-empty and still enables
                // it.
                if(TextUtils.isEmpty(s)){
                    styleConfirmButton(false);
                }else{
                    styleConfirmButton(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one used in onClick. A cancelled pick or a result without
        // data leaves any earlier address in place. If the "address" extra is absent,
        // getStringExtra yields null, which resets address to null.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            address = data.getStringExtra("address");
            tvFamilyLocation.setText(address);
        }
    }

    @OnClick({R.id.rl_family_location, R.id.tv_confirm})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_family_location) {
            startActivityForResult(new Intent(this, SelectLocationActivity.class), 1);
        } else if (id == R.id.tv_confirm) {
            // Address is checked before the name, so when neither is set the user sees only the
            // address prompt.
            if (address != null) {
                // The keyboard is hidden before validation, so it closes even when the name is
                // then rejected.
                DensityUtils.hideSoftInput(this, etFamilyName);
                // Validation uses the trimmed name, but createFamily receives the untrimmed text;
                // for example "  Home " passes the check and is sent with its spaces.
                if(InputValidator.hasIllegalChars(etFamilyName.getText().toString().trim())){
                    ToastUtils.showShort("家庭名称不可以输入特殊字符");
                }else{
                    createFamily(etFamilyName.getText().toString(), address);
                }
            } else {
                ToastUtils.showShort("请选择家庭地址");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields and click handlers through AddFamilyActivity_ViewBinding; any
        // code that reads those fields must run after this call.
        ButterKnife.bind(this);
    }

    /**
     * 更新确定按钮的颜色
     */
    public final void styleConfirmButton(boolean isLightStyle) {
        // Each call builds a new GradientDrawable, so the two states never share one mutable
        // background; setEnabled(false) also makes the button ignore taps while the name is empty.
        if(isLightStyle){
            tvConfirm.setEnabled(true);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#0080FF"));
            drawable.setCornerRadius(100f);
            tvConfirm.setBackground(drawable);
            tvConfirm.setTextColor(Color.WHITE);
        }else{
            tvConfirm.setEnabled(false);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#0D000000"));
            drawable.setCornerRadius(100f);
            tvConfirm.setBackground(drawable);
            tvConfirm.setTextColor(Color.parseColor("#4D000000"));
        }
    }
}
