/*
 * Lists the devices in a group, showing each device's icon, its alias and a delete icon. The alias
 * is not stored in GroupDeviceEntity; convert finds it by matching device names against the
 * app-wide device list held by App. Tapping delete shows a confirmation dialog unless ClickUtils
 * flags a fast repeat. Only on confirm is the row's entity passed to the OnDeviceDeleteListener
 * set through setListener, and the adapter never removes the row itself.
 */
package com.altabex.txlianlian.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.tencent.iot.explorer.link.core.auth.entity.GroupDeviceEntity;

import java.util.ArrayList;

public class GroupDeviceListAdapter extends BaseQuickAdapter<GroupDeviceEntity, GroupDeviceListAdapter.ViewHolder> {

    /**
     * Used for Glide, for resources and, cast to Activity, for the confirm dialog, so it must be
     * an Activity.
     */
    public Context context;

    /**
     * Must be set through setListener before a delete is confirmed, because it is read only inside
     * the confirm callback.
     */
    public OnDeviceDeleteListener listener;

    /**
     * Reloaded from App on every bind, so it holds the app's list as of the most recent bind.
     */
    public ArrayList<DeviceEntity> deviceList;


    public GroupDeviceListAdapter(Context context, ArrayList<GroupDeviceEntity> lightDeviceList) {
        super(R.layout.item_group_device_list, lightDeviceList);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, GroupDeviceEntity groupDevice) {
        // The name is the alias of the device in the app-wide list with the same device name. If
        // several match, the last one wins. If none match, the name view is left empty.
        deviceList = App.getInstance().getDeviceList();
        // Cleared first so a recycled row does not keep a previous device's name.
        holder.tvDeviceName.setText("");
        for (DeviceEntity device : deviceList) {
            if (TextUtils.equals(groupDevice.getDeviceName(), device.getDeviceName())) {
                holder.tvDeviceName.setText(device.getAliasName());

            }
        }
        String iconUrl = groupDevice.getIconUrl();
        // Runs on every bind into the same ImageView, so Glide replaces the request the recycled
        // row made before.
        Glide.with(context).load(iconUrl).into(holder.ivDeviceIcon);

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick()){
                    return;
                }

                String message = "是否移除该设备？";
                String confirmText = "移除";

                // The Context is cast to Activity here. The confirm colour comes from
                // Resources.getColor without a theme.
                LoadingDialogManager.getInstance().showConfirmDialog((Activity) context, message, confirmText, context.getResources().getColor(R.color.color_confirm_red), false, new LoadingDialogManager.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        // Passes the entity captured when this listener was created, which is the
                        // row's current item because each bind creates a new listener.
                        listener.onDeviceDelete(groupDevice);
                    }
                });

            }
        });

    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rlRoomManagement)
        public RelativeLayout rlRoomManagement;
        @BindView(R.id.ivDeviceIcon)
        public ImageView ivDeviceIcon;
        @BindView(R.id.tvDeviceName)
        public TextView tvDeviceName;
        @BindView(R.id.ivDelete)
        public ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Replaces any earlier listener. The whole adapter shares one listener.
     */
    public void setListener(OnDeviceDeleteListener listener){
        this.listener = listener;
    }

    /**
     * Receives the entity whose removal the user confirmed. The adapter itself changes no data.
     */
    public interface OnDeviceDeleteListener{
        void onDeviceDelete(GroupDeviceEntity groupDeviceEntity);
    }


}
