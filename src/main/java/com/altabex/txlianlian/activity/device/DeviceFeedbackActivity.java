/*
 * Shows the device feedback form: a description box with a live character counter, a contact
 * field, a clear icon and a send button whose handler only shows a short toast. readArguments
 * reads the device passed under the "device_vo" key, and initImmersionBar applies a white status
 * bar with dark text through StatusBarHelper. initTopBar wires the back arrow and attaches the
 * counter watcher to etDesc. onCreate binds the annotated fields with ButterKnife after
 * super.onCreate, and the code that touches toolbar or etDesc depends on that binding.
 */
package com.altabex.txlianlian.activity.device;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;

import com.altabex.txlianlian.util.StatusBarHelper;

/**
 * 设备反馈页
 */
public class DeviceFeedbackActivity extends BaseActivity {

    /**
     * These fields are assigned by DeviceFeedbackActivity_ViewBinding when ButterKnife.bind runs
     * and nulled by its unbind(), so they must not be private.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.et_desc)
    public EditText etDesc;
    @BindView(R.id.et_contact_way)
    public EditText etContactWay;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.tv_send_feedback)
    public TextView tvSendFeedback;
    @BindView(R.id.tv_text_count)
    public TextView tvTextCount;


    @Override
    public int getLayoutId() {
        return R.layout.activity_device_feedback;
    }

    @Override
    public void readArguments(Bundle arguments) {
        super.readArguments(arguments);
        DeviceEntity deviceEntity = (DeviceEntity) arguments.get("device_vo");
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.color_status_bar_white);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // The navigation arrow calls onBackPressed, so the arrow and the system back button take
        // the same path.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // addTextChangedListener adds a watcher on every call, so calling this more than once
        // makes the counter update once per registered watcher.
        addTextCountWatcher();
    }

    public final void addTextCountWatcher(){
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The label shows the current length over a fixed 300; for example, 42 characters
                // give "42/300". This watcher does not stop input beyond 300.
                tvTextCount.setText(editable.length() + "/300");
            }
        });
    }

    @OnClick({R.id.tv_send_feedback})
    public void onClick() {
        ToastUtils.showShort("暂未开通");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife locates DeviceFeedbackActivity_ViewBinding and builds it with this activity
        // and its window's decor view, filling the @BindView fields and the send button's
        // listener.
        ButterKnife.bind(this);
    }
}
