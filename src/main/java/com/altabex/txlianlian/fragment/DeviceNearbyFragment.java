/*
 * Screen for nearby devices. When it loads, it starts a Bluetooth scan through BleManager if
 * Bluetooth is enabled; the open-Bluetooth action only shows a not-yet-available toast.
 */
package com.altabex.txlianlian.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.BleManager;
import com.altabex.txlianlian.util.StatusBarHelper;

public class DeviceNearbyFragment extends BaseFragment {

    @BindView(R.id.tv_open_bluetooth)
    public TextView tvOpenBluetooth;
    @BindView(R.id.ll_no_bluetooth)
    public LinearLayout llNoBluetooth;

    @Override
    public void initStatusBar(StatusBarHelper mImmersionBar) {
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();
    }

    @Override
    public void initData() {
        // With Bluetooth off no scan starts, and nothing here prompts the user to turn it on.
        if (BleManager.getInstance().isEnabled()) BleManager.getInstance().startScan();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_nearby;
    }

    @OnClick(R.id.tv_open_bluetooth)
    public void onClick() {
        // Shows a toast only; Bluetooth state is not changed.
        ToastUtils.showShort("暂未开通");
    }
}
