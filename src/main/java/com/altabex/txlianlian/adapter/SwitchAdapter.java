/*
 * Lists the channels of one device as on/off rows and lets the user rename a channel. convert
 * draws each row, sends taps on rlSwitch to BaseQuickAdapter's child-click listener and installs a
 * RenameLongClickListener, whose dialog feeds RenameCallback, which calls saveProperty.
 * saveProperty sends the new name to the server for deviceEntity and, on success, updates the row
 * label and calls the OnUpdateListener, so setListener must be called before any rename can
 * succeed.
 */
package com.altabex.txlianlian.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.DeviceDataEntity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.net.ResponseConsumer;

import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.RxSchedulers;

import java.util.List;

public class SwitchAdapter extends BaseQuickAdapter<DeviceDataEntity, SwitchAdapter.ViewHolder> {
    /**
     * Supplies the device id sent with every rename request.
     */
    public final DeviceEntity deviceEntity;
    /**
     * Used by RenameLongClickListener as the host of the rename dialog.
     */
    public Activity activity;
    public SwitchAdapter.OnUpdateListener listener;

    public SwitchAdapter(Activity mactivity, List<DeviceDataEntity> listDeviceSwitch, DeviceEntity deviceEntity) {
        super(R.layout.item_switch, listDeviceSwitch);
        this.activity = mactivity;
        this.deviceEntity = deviceEntity;
    }

    @Override
    public void convert(ViewHolder viewHolder, DeviceDataEntity item) {
        // The power_switch entry stays in the data with its own index; only its row is hidden.
        if (item.getId().equals("power_switch")) {
            viewHolder.rlSwitch.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because a recycled holder may come from a hidden
            // power_switch row.
            viewHolder.rlSwitch.setVisibility(View.VISIBLE);
            LogUtil2.log("item.getId()" + item.getId());
            if (TextUtils.isEmpty(item.getDeviceName())) {
                viewHolder.tvSwitchName.setText(item.getId());
            } else {
                viewHolder.tvSwitchName.setText(item.getDeviceName());
            }

            // "0" means off: name and status dim to 40% opacity and the off icon is shown; any
            // other status value, not only "1", draws the row as on.
            if (item.getSwitch_status().equals("0")) {
                viewHolder.tvSwitchName.setAlpha(0.4f);
                viewHolder.tvSwitchStatus.setAlpha(0.4f);
                viewHolder.tvSwitchStatus.setText("关");
                viewHolder.ivSwitch.setImageResource(R.mipmap.ic_switch_item_off);
            } else {
                viewHolder.tvSwitchName.setAlpha(1);
                viewHolder.tvSwitchStatus.setAlpha(1);
                viewHolder.tvSwitchStatus.setText("开");
                viewHolder.ivSwitch.setImageResource(R.mipmap.ic_socket_on);
            }

            // Taps on rlSwitch go to the item child click listener that the adapter's owner sets.
            viewHolder.addOnClickListener(R.id.rlSwitch);
            viewHolder.rlSwitch.setOnLongClickListener(new RenameLongClickListener(this, item, viewHolder));
        }
    }

    @SuppressLint("CheckResult")
    public final void saveProperty(final String name, final String id, final SwitchAdapter.ViewHolder holder) {
        JSONObject paramsJson = new JSONObject();
        // The body is a one-key JSON object, for example {"switch_2":"Lamp"} when the channel at
        // position "1" is renamed to Lamp.
        paramsJson.put(id, name);
        String accessToken = App.getInstance().getUserInfo().getSessionKey();
        App.getApi().addOrUpdata(paramsJson.toJSONString(), deviceEntity.getDeviceId(),
                accessToken)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.showShort("修改成功");
                        // The holder may have been rebound to another row while the request ran,
                        // so the label changes only if the holder still sits at a valid position
                        // whose entity id equals the saved key.
                        int pos = holder.getAdapterPosition();
                        if (pos >= 0 && pos < SwitchAdapter.this.getData().size()
                                && id.equals(SwitchAdapter.this.getData().get(pos).getId())) {
                            holder.tvSwitchName.setText(name);
                        }
                        LogUtil2.log(" name ======" + name);
                        LogUtil2.log(" data ======" + data);
                        // Runs whether or not the visible label was changed above.
                        listener.onUpdated();
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        // Shows the server's message after the base ResponseConsumer handling of
                        // the failure; no row changes.
                        super.onFailed(errorCode, msg);
                        ToastUtils.showShort(msg);
                    }
                });
    }

    public void setListener(OnUpdateListener onUpdateListener){
        this.listener = onUpdateListener;
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.ivSwitch)
        public ImageView ivSwitch;
        @BindView(R.id.tvSwitchName)
        public TextView tvSwitchName;
        @BindView(R.id.tvSwitchStatus)
        public TextView tvSwitchStatus;
        @BindView(R.id.rlSwitch)
        public RelativeLayout rlSwitch;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnUpdateListener {
        void onUpdated();
    }
}
