/*
 * Shows devices shared with the user as a two-column grid of cards, each with an icon, a name, an
 * optional power toggle and a details arrow. convert sizes and spaces each card, then starts
 * server requests through IoTAuth: a product lookup when the alias is empty, and an online-status
 * query. Their callbacks update the card only if its name view's tag still holds the same entity.
 * The toggle sends a power_switch command, and the arrow opens DeviceDetailDialog, whose
 * more-operations view opens a device screen chosen by product id. The fields detailDialog,
 * deviceName and deviceIds are shared by all rows.
 */
package com.altabex.txlianlian.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.MobileMeteringSocketActivity;
import com.altabex.txlianlian.activity.device.PanelMeteringSocketActivity;
import com.altabex.txlianlian.activity.device.SwitchActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.ShareDeviceEntity;
import com.altabex.txlianlian.dialog.DeviceDetailDialog;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.DeviceOnlineEntity;
import com.tencent.iot.explorer.link.core.auth.entity.ProductEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.DeviceOnlineResponse;
import com.tencent.iot.explorer.link.core.auth.response.DeviceProductResponse;

import com.altabex.txlianlian.util.DensityUtils;
import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class ShareDeviceGridAdapter extends BaseQuickAdapter<ShareDeviceEntity, ShareDeviceGridAdapter.ViewHolder> {
    /**
     * Set by DetailDialogClickListener when the arrow is clicked and dismissed by
     * DeviceDetailActivityClickListener, so it holds only the latest dialog.
     */
    public DeviceDetailDialog detailDialog;
    /**
     * Shared across rows: each convert overwrites it with the alias, and a product reply may
     * overwrite it later with the product name.
     */
    public String deviceName;
    /**
     * Command body for the toggle; formatting it with power_switch and 0 yields
     * {"power_switch":0}.
     */
    public String jsonTemplate = "{\"%s\":%d}";
    /**
     * Reused request list that each convert clears and refills, so every status query carries
     * exactly one device id.
     */
    public ArrayList<String> deviceIds = new ArrayList<>();

    public ShareDeviceGridAdapter(List<ShareDeviceEntity> list) {
        super(R.layout.item_grid_device_list, list);
    }

    @Override
    public void convert(ViewHolder holder, ShareDeviceEntity shareDeviceEntity) {
        RelativeLayout.LayoutParams cvParam = (RelativeLayout.LayoutParams) holder.cvDevice.getLayoutParams();
        // The card is half the screen width minus 12dp, with a 16:9 height. For example, a 1080px
        // screen at density 3 gives 540 - 36 = 504px wide and 504 * 9 / 16 = 283px high after
        // integer division.
        cvParam.width = DensityUtils.getScreenWidth() / 2 - DensityUtils.dp2px(12.0F);
        cvParam.height = (cvParam.width * 9) / 16;

        //设置间距
        if (holder.getPosition() % 2 == 0) {
            // Even positions form the left column, with 16dp on the outer edge and 8dp toward the
            // gutter, so the two columns meet with 16dp between them.
            cvParam.leftMargin = DensityUtils.dp2px(16.0F);
            cvParam.rightMargin = DensityUtils.dp2px(8.0F);
        } else {
            cvParam.leftMargin = DensityUtils.dp2px(8.0F);
            cvParam.rightMargin = DensityUtils.dp2px(16.0F);
        }
        // Writing the params back makes the card request a new layout at the new size.
        holder.cvDevice.setLayoutParams(cvParam);

        deviceName = shareDeviceEntity.getAliasName();
        // The tag records which entity this recycled holder currently shows; both async callbacks
        // compare against it before touching the views.
        holder.tvDeviceName.setTag(shareDeviceEntity);
        holder.tvDeviceName.setText(deviceName);

        // A null or empty alias falls back to the product name; the reply writes to this holder
        // only if it is still bound to this entity.
        if (deviceName == null || deviceName.equals("")) {
            // Looks up this one product so its name can stand in for the missing alias.
            ArrayList<String> productIds = new ArrayList<>();
            productIds.add(shareDeviceEntity.getProductId());
            IoTAuth.INSTANCE.getDeviceImpl().deviceProducts(productIds, new MyCallback() {
                @Override
                public void fail(String msg, int reqCode) {
                    Log.e("deviceProducts", msg);
                }

                @Override
                public void success(BaseResponse response, int reqCode) {
                    Log.e("deviceProducts", JSON.toJSONString(response));
                    // Only the first returned product is used, since the request carries a single
                    // id.
                    if (response.isSuccess()) {
                        List<ProductEntity> productEntities = response.parse(DeviceProductResponse.class).getProducts();
                        // Stored in the shared field whatever row is showing; the text below is
                        // written only if the holder still shows this entity.
                        deviceName = productEntities.get(0).getName();
                        if (holder.tvDeviceName.getTag() == shareDeviceEntity) {
                            holder.tvDeviceName.setText(deviceName);
                        }
                    } else {
                        // Code -1000 with the token-invalid message sends the user to log in
                        // again, while other -1000 messages are just shown. Other failure codes
                        // show nothing.
                        if (response.getCode() == -1000) {
                            if (response.getMsg().equals("Token无效")) {
                                ToastUtils.showShort("登陆过期，请重新登陆");
                                App.getInstance().reLogin(mContext);
                            } else {
                                ToastUtils.showShort(response.getMsg());
                            }
                        }
                    }
                }
            });
        }
        // Uses the shared field, which here still holds this row's alias unless a product reply
        // has already replaced it.
        holder.tvDeviceName.setText(deviceName);

        ImageLoader.load(mContext, holder.ivDeviceIcon, shareDeviceEntity.getIconUrl());

        // Passing the refilled shared list means the status query asks about this row's device
        // only.
        deviceIds.clear();
        deviceIds.add(shareDeviceEntity.getDeviceId());
        refreshOnlineStatus(holder, deviceIds, shareDeviceEntity);

        // The details arrow appears only for the nine listed product ids.
        if (shareDeviceEntity.getProductId().equals("BEW8WWB196") ||
            shareDeviceEntity.getProductId().equals("WFTNYALZU9") ||
            shareDeviceEntity.getProductId().equals("RG0N3US5E8") ||
            shareDeviceEntity.getProductId().equals("NICAX6OI8W") ||
            shareDeviceEntity.getProductId().equals("07GMSTGCUC") ||
            shareDeviceEntity.getProductId().equals("G79RHMP0UD") ||
            shareDeviceEntity.getProductId().equals("KFXYS0H9PD") ||
            shareDeviceEntity.getProductId().equals("GV8V62GRZC") ||
            shareDeviceEntity.getProductId().equals("SUI5KTKQTD")
        ) {
            holder.ivDeviceDown.setVisibility(View.VISIBLE);
        } else {
            holder.ivDeviceDown.setVisibility(View.GONE);
        }

        // The toggle shows for the same nine ids plus two more. Its icon reflects the current
        // power_switch value: open when it is "1", closed otherwise.
        if (shareDeviceEntity.getProductId().equals("BEW8WWB196") ||
            shareDeviceEntity.getProductId().equals("WFTNYALZU9") ||
            shareDeviceEntity.getProductId().equals("RG0N3US5E8") ||
            shareDeviceEntity.getProductId().equals("NICAX6OI8W") ||
            shareDeviceEntity.getProductId().equals("07GMSTGCUC") ||
            shareDeviceEntity.getProductId().equals("G79RHMP0UD") ||
            shareDeviceEntity.getProductId().equals("KFXYS0H9PD") ||
            shareDeviceEntity.getProductId().equals("GV8V62GRZC") ||
            shareDeviceEntity.getProductId().equals("SUI5KTKQTD") ||
            shareDeviceEntity.getProductId().equals("S7RVLM91AO") ||
            shareDeviceEntity.getProductId().equals("L1XNRPGUJL")) {
            holder.ivSwitch.setVisibility(View.VISIBLE);
            // Scans the whole data list. If there is no power_switch entry, the icon keeps
            // whatever a previous bind set.
            for (int i = 0; i < shareDeviceEntity.getDeviceDataList().size(); i++) {
                if (shareDeviceEntity.getDeviceDataList().get(i).getId().equals("power_switch")) {
                    holder.ivSwitch.setImageResource(
                            shareDeviceEntity.getDeviceDataList().get(i).getValue().equals("1")
                                    ?R.drawable.ic_open
                                    :R.drawable.ic_close
                    );
                }
            }
        } else {
            holder.ivSwitch.setVisibility(View.GONE);
        }

        // Set on every bind so the lambda captures the entity now shown; the new listener replaces
        // the old one.
        holder.ivSwitch.setOnClickListener(v -> {
            // Online state is read from the entity, which refreshOnlineStatus updates. A value of
            // 0 blocks the command.
            if (shareDeviceEntity.getOnline() == 0) {
                ToastUtils.showShort(mContext.getString(R.string.device_offline));
                return;
            }
            String msg = null;
            for (int i = 0; i < shareDeviceEntity.getDeviceDataList().size(); i++) {
                if (shareDeviceEntity.getDeviceDataList().get(i).getId().equals("power_switch")) {
                    // Sends the inverse of the stored value: a stored "1" yields
                    // {"power_switch":0}, and anything else yields 1. If several entries match,
                    // the last one wins.
                    msg = String.format(jsonTemplate, "power_switch", shareDeviceEntity.getDeviceDataList().get(i).getValue().equals("1")?0:1);
                }
            }

            // The command targets the product id and device name. Success only means the command
            // was sent; the stored value and icon are not changed here.
            IoTAuth.INSTANCE.getDeviceImpl().controlDevice(shareDeviceEntity.getProductId(), shareDeviceEntity.getDeviceName(), msg, new MyCallback() {
                @Override
                public void fail(String msg, int reqCode) {
                    Log.e("controlDevice", msg);
                    ToastUtils.showShort("发送指令失败");
                }

                @Override
                public void success(BaseResponse response, int reqCode) {
                    if (response.isSuccess()) {
                        ToastUtils.showShort("指令已发出，请等待设备响应");
                    } else {
                        if (response.getCode() == -1000) {
                            if (response.getMsg().equals("Token无效")) {
                                ToastUtils.showShort("登陆过期，请重新登陆");
                                App.getInstance().reLogin(mContext);
                            } else {
                                ToastUtils.showShort(response.getMsg());
                            }
                        }
                    }
                }
            });
        });

        // A fresh listener on each bind carries this row's entity into the details dialog.
        holder.ivDeviceDown.setOnClickListener(new DetailDialogClickListener(this, shareDeviceEntity));
    }

    /**
     * Opens the details dialog for one entity and stores it on the adapter, so the dialog's own
     * listener can close it.
     */
    public static class DetailDialogClickListener implements View.OnClickListener{

        public final ShareDeviceGridAdapter adapter;
        public final ShareDeviceEntity entity;

        public DetailDialogClickListener(ShareDeviceGridAdapter adapter, ShareDeviceEntity entity) {
            this.adapter = adapter;
            this.entity = entity;
        }

        @Override
        public void onClick(View v) {
            adapter.detailDialog = new DeviceDetailDialog(adapter.mContext, new DeviceDetailActivityClickListener(this), entity.getDeviceId(),
                    entity.getDeviceName(), entity.getProductId(), entity.getAliasName());
            adapter.detailDialog.show();
        }
    }

    /**
     * Handles clicks coming from the details dialog, reaching the adapter and entity through the
     * listener that created the dialog.
     */
    public static class DeviceDetailActivityClickListener implements View.OnClickListener{

        public final DetailDialogClickListener listener;

        public DeviceDetailActivityClickListener(DetailDialogClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View v) {
            // Only the more-operations view navigates, but any click still dismisses the dialog
            // below.
            if (v.getId() == R.id.tv_more_operation) {
                Bundle bundle = new Bundle();
                // The shared entity is converted to a DeviceEntity so device screens receive it
                // under the device_vo key.
                bundle.putSerializable("device_vo", listener.adapter.toDeviceEntity(listener.entity));
                // mContext must be an Activity for these casts. One id opens the panel metering
                // screen, another opens the mobile metering screen, and all others open the switch
                // screen.
                if (listener.entity.getProductId().equals("GV8V62GRZC")) {
                    ActivityNavigator.startActivity((Activity) listener.adapter.mContext, PanelMeteringSocketActivity.class, bundle);
                } else if (listener.entity.getProductId().equals("SUI5KTKQTD")){
                    ActivityNavigator.startActivity((Activity) listener.adapter.mContext, MobileMeteringSocketActivity.class, bundle);
                } else {
                    ActivityNavigator.startActivity((Activity) listener.adapter.mContext, SwitchActivity.class, bundle);
                }
            }
            listener.adapter.detailDialog.dismiss();
        }
    }

    /**
     * Queries online state for the given ids, then applies the first result to the entity and, if
     * the holder still shows that entity, to the card's look.
     */
    public final void refreshOnlineStatus(final ShareDeviceGridAdapter.ViewHolder holder, ArrayList<String> deviceIds, final ShareDeviceEntity shareDeviceEntity) {
        LogUtil2.log("刷新状态！");
        IoTAuth.INSTANCE.getDeviceImpl().deviceOnlineStatus(deviceIds, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("fail","fail");
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (response.isSuccess()) {
                    List<DeviceOnlineEntity> deviceOnlineEntities = response.parse(DeviceOnlineResponse.class).getDeviceStatuses();
                    // Saved before the tag check so the toggle sees the current state even after
                    // the holder is recycled.
                    shareDeviceEntity.setOnline(deviceOnlineEntities.get(0).getOnline());
                    if (holder.tvDeviceName.getTag() != shareDeviceEntity) {
                        return;
                    }
                    if (deviceOnlineEntities.get(0).getOnline() == 0) { //离线
                        // Offline devices with these six product ids keep their normal look; other
                        // offline devices are dimmed and lose their details arrow.
                        if (shareDeviceEntity.getProductId().equals("7FJNB3NUU9") ||
                                shareDeviceEntity.getProductId().equals("576EMELSLD") ||
                                shareDeviceEntity.getProductId().equals("J24L6UBV4K") ||
                                shareDeviceEntity.getProductId().equals("7CML6BILQC") ||
                                shareDeviceEntity.getProductId().equals("PL5MOO88CM") ||
                                shareDeviceEntity.getProductId().equals("IJASOO5DYR")
                        ) {
                            restoreItemAppearance(holder);
                        } else {
                            // Dimmed look: icon at 20% alpha, name and arrow at 40%, card flat,
                            // and arrow disabled and hidden.
                            holder.ivDeviceIcon.setAlpha(0.2f);
                            holder.cvDevice.setCardElevation(0f);
                            holder.tvDeviceName.setAlpha(0.4f);
                            holder.ivDeviceDown.setAlpha(0.4f);
                            holder.ivDeviceDown.setEnabled(false);
                            holder.ivDeviceDown.setVisibility(View.GONE);
                        }
                    } else if (deviceOnlineEntities.get(0).getOnline() == 1) {
                        // Online values other than 0 and 1 leave the card as it was.
                        restoreItemAppearance(holder);
                    }
                } else {
                    // Handles the token case the same way as the product lookup in convert.
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(mContext);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Undoes the dimming from refreshOnlineStatus but leaves the arrow's visibility alone; convert
     * resets that on each bind.
     */
    public final void restoreItemAppearance(ShareDeviceGridAdapter.ViewHolder holder) {
        //恢复正常外观
        holder.ivDeviceIcon.setAlpha(1f);
        // Elevation 8 restores the raised card that the offline state flattened to 0.
        holder.cvDevice.setCardElevation(8f);
        holder.tvDeviceName.setAlpha(1f);
        holder.ivDeviceDown.setAlpha(1f);
        holder.ivDeviceDown.setEnabled(true);
    }

    /**
     * Copies the shared entity's fields into a DeviceEntity for the device screens.
     */
    public final DeviceEntity toDeviceEntity(ShareDeviceEntity shareDeviceEntity) {
        DeviceEntity deviceEntity = new DeviceEntity();
        deviceEntity.setAliasName(shareDeviceEntity.getAliasName());
        deviceEntity.setCreateTime(shareDeviceEntity.getCreateTime());
        deviceEntity.setDeviceDataList(shareDeviceEntity.getDeviceDataList());
        deviceEntity.setDeviceId(shareDeviceEntity.getDeviceId());
        deviceEntity.setDeviceName(shareDeviceEntity.getDeviceName());
        deviceEntity.setDeviceType(shareDeviceEntity.getDeviceType());
        deviceEntity.setFamilyId(shareDeviceEntity.getFamilyId());
        deviceEntity.setFromUserID(shareDeviceEntity.getFromUserID());
        deviceEntity.setIconUrl(shareDeviceEntity.getIconUrl());
        deviceEntity.setOnline(shareDeviceEntity.getOnline());
        deviceEntity.setProductId(shareDeviceEntity.getProductId());
        deviceEntity.setRoomId(shareDeviceEntity.getRoomId());
        deviceEntity.setShareDevice(shareDeviceEntity.getShareDevice());
        deviceEntity.setUpdateTIme(shareDeviceEntity.getUpdateTIme());
        deviceEntity.setUserID(shareDeviceEntity.getUserID());
        // Overrides the copied flag, so the result is always marked as shared.
        deviceEntity.setShareDevice(true);
        return deviceEntity;
    }

    /**
     * Holds the five cell views bound by annotation; convert reads them directly.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_device_icon)
        public ImageView ivDeviceIcon;
        @BindView(R.id.iv_switch)
        public ImageView ivSwitch;
        @BindView(R.id.tv_device_name)
        public TextView tvDeviceName;
        @BindView(R.id.iv_device_down)
        public ImageView ivDeviceDown;
        @BindView(R.id.cv_device)
        public CardView cvDevice;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
