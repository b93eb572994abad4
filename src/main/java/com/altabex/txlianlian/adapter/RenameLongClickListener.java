package com.altabex.txlianlian.adapter;

import android.view.View;

import com.altabex.txlianlian.bean.DeviceDataEntity;

import com.altabex.txlianlian.util.LoadingDialogManager;

/**
 * Opens the rename dialog for one switch row and keeps the item and holder for the later save.
 */
public class RenameLongClickListener implements View.OnLongClickListener {
    public final DeviceDataEntity entity;
    public final SwitchAdapter adapter;
    public final SwitchAdapter.ViewHolder holder;

    public RenameLongClickListener(SwitchAdapter adapter, DeviceDataEntity deviceDataEntity, SwitchAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.entity = deviceDataEntity;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        LoadingDialogManager.getInstance().showInputDialog(adapter.activity, "重命名", "请输入设备节点名称", false, new RenameCallback(this));
        // Returning true consumes the long press, so lifting the finger does not also toggle
        // the channel through the row's click listener.
        return true;
    }
}
