/*
 * Shows a screen with a white status bar, a toolbar whose navigation icon acts as back, and two
 * text actions. One action closes only this activity, returning to the previous screen on the back
 * stack. The other asks ActivityStack to unwind to MainActivity. The @BindView fields are filled
 * by ButterKnife.bind in onCreate, and the click handler is wired by the generated binding class.
 */
package com.altabex.txlianlian.activity.device;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.BindProductEntity;

import com.altabex.txlianlian.util.ActivityStack;

public class AddBleDeviceFinishActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_add_device_again)
    public TextView tvAddDeviceAgain;
    @BindView(R.id.tv_finnish)
    public TextView tvFinnish;
    @BindView(R.id.tv_device_name)
    public TextView tvDeviceName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_ble_device_finish;
    }

    @Override
    public void readArguments(Bundle params) {
        super.readArguments(params);
        // The entity is read from the launch extras under the key "BindProductEntity" but is not
        // stored in a field.
        BindProductEntity entity = (BindProductEntity) params.get("BindProductEntity");
    }

    @Override
    public void initImmersionBar() {
        // Dark status bar icons on a white bar, with fitsSystemWindows so the layout starts below
        // the status bar rather than under it.
        ImmersionBar h = ImmersionBar.with(this);
        h.statusBarDarkFont(true);
        h.fitsSystemWindows(true);
        h.statusBarColor(R.color.color_FFFFFF);
        h.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // The toolbar's navigation icon runs the normal back handling instead of a custom exit.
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
        // Fills the @BindView fields and wires the @OnClick handler from the inflated layout.
        ButterKnife.bind(this);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.tv_add_device_again, R.id.tv_finnish})
    public void onClick(View view) {
        // tv_add_device_again only finishes this activity, while tv_finnish leaves ActivityStack
        // to return to MainActivity.
        switch (view.getId()) {
            case R.id.tv_add_device_again:
                this.finish();
                break;

            case R.id.tv_finnish:
                ActivityStack.getInstance().backTo(MainActivity.class);
                break;
        }
    }
}
