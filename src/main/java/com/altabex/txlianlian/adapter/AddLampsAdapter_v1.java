/*
 * Lists devices as checkbox rows for a lamp group and keeps the group's membership on the server
 * in step with the boxes. convert pre-checks rows whose device name appears in deviceNames and
 * records those devices in selectedDevices. Tapping a box calls addDeviceToGroup or
 * removeDeviceFromGroup, which call the IoTAuth device API with the current family and groupId. On
 * success the device is added to or removed from selectedDevices and the listener receives the
 * updated list. On failure the box is put back and a toast may explain why. setDeviceNames swaps
 * the names and rebinds every row.
 */
package com.altabex.txlianlian.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.AddLampsActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddLampsAdapter_v1 extends BaseQuickAdapter<DeviceEntity, BaseViewHolder> {

    /**
     * One list shared by every row and callback, and passed as-is to the listener, so the
     * listener's reference sees later changes.
     */
    public List<DeviceEntity> selectedDevices = new ArrayList<>();

    /**
     * The target group for every add and remove request.
     */
    public String groupId;
    public ArrayList<String> deviceNames;
    /**
     * Set through setItemClickListener. convert calls it during binding whenever a name matches,
     * so it must be set before rows bind.
     */
    public OnSelectionChangedListener listener;

    public AddLampsActivity activity;


    public AddLampsAdapter_v1(AddLampsActivity activity, List<DeviceEntity> data, String groupId, ArrayList<String> deviceNames) {
        super(R.layout.layout_device_checkbox, null);
        this.activity = activity;
        this.groupId = groupId;
        this.deviceNames = deviceNames;
    }

    @Override
    public void convert(BaseViewHolder holder, final DeviceEntity device) {
        holder.setText(R.id.tv_device, device.getAliasName());
        ImageView imageView = holder.getView(R.id.iv_device_icon);
        ImageLoader.load(this.mContext, imageView, device.getIconUrl());
        final CheckBox checkBox = holder.getView(R.id.rb_select);
        // Each row bind drops this row's device, then adds it back once for each matching name.
        selectedDevices.removeAll(Collections.singletonList(device));
        // Pre-check devices that already belong to the group
        if (deviceNames.size() > 0) {
            // Compares by deviceName. Each match adds the device once more and notifies the
            // listener, so a name listed twice adds the device twice. A row with no match keeps
            // its checkbox state unchanged.
            for (int i =0; i < deviceNames.size(); i ++) {
                if (deviceNames.get(i).equals(device.getDeviceName())) {
                    checkBox.setChecked(true);
                    selectedDevices.add(device);
                    listener.onSelectionChanged(selectedDevices);
                }
            }
        }
        // Uses a click listener rather than a checked-change one, so setChecked calls from convert
        // and the callbacks do not send another request. isChecked already shows the new state
        // when onClick runs.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkBox.isChecked()) {
                    addDeviceToGroup(device, checkBox);
                } else {
                    removeDeviceFromGroup(device, checkBox);
                }
            }
        });
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
    }

    /**
     * With no current family it returns without a request, and the box stays as the user tapped
     * it.
     */
    public final void addDeviceToGroup(DeviceEntity device, CheckBox checkBox) {
        FamilyEntity familyEntity = App.getInstance().getCurrentFamily();
        if (null == familyEntity) return;
        String familyId = familyEntity.getFamilyId();

        // Sends groupId, familyId, productId and deviceName. The result arrives later on the
        // callback.
        IoTAuth.INSTANCE.getDeviceImpl().addGroupDevice(groupId, familyId, device.getProductId(), device.getDeviceName(), new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                // When the request itself fails, the box is unchecked so it matches the unchanged
                // group.
                checkBox.setChecked(false);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // Ignores the reply once the activity is finishing, so no toast, list change or
                // listener call happens after it closes.
                if (activity.isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    ToastUtils.showShort("灯组设备添加成功");
                    selectedDevices.add(device);
                    checkBox.setChecked(true);
                    listener.onSelectionChanged(selectedDevices);
                } else {
                    // Every non-success reply unchecks the box. Only code -1000 also shows a
                    // toast; other codes are silent.
                    checkBox.setChecked(false);
                    // Only code -1000 maps known server messages to user-facing text.
                    if (response.getCode() == -1000) {
                        checkBox.setChecked(false);
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            // An invalid-token message sends the user back to log in through
                            // App.reLogin.
                            App.getInstance().reLogin(activity);
                        } else if (response.getMsg().equals("产品ID不正确")) {
                            ToastUtils.showShort("设备群组内，只能添加同一PID设备");
                        } else if (response.getMsg().equals("DB错误")) {
                            ToastUtils.showShort("该设备已在其他群组");
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }

                    }
                }

            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Giving each position its own view type stops holders from being reused between positions.
     * This keeps each row's checkbox state and listeners apart.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Rebinding every row makes convert re-run the pre-check against the new names.
     */
    public void setDeviceNames(ArrayList<String> deviceNames) {
        this.deviceNames = deviceNames;
        notifyDataSetChanged();
    }

    /**
     * Mirrors addDeviceToGroup using appModifyGroupDevice. On a failed request the box is checked
     * again.
     */
    public final void removeDeviceFromGroup(DeviceEntity device, CheckBox checkBox) {
        FamilyEntity familyEntity = App.getInstance().getCurrentFamily();
        if (null == familyEntity) return;
        String familyId = familyEntity.getFamilyId();
        IoTAuth.INSTANCE.getDeviceImpl().appModifyGroupDevice(groupId, familyId, device.getProductId(), device.getDeviceName(), new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                checkBox.setChecked(true);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (activity.isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    ToastUtils.showShort("灯组设备移除成功");
                    // remove drops only the first occurrence found through DeviceEntity.equals. A
                    // device added twice in convert stays in the list once.
                    selectedDevices.remove(device);
                    checkBox.setChecked(false);
                    listener.onSelectionChanged(selectedDevices);

                } else {
                    // For codes other than -1000 the box is left unchecked and no toast is shown.
                    if (response.getCode() == -1000) {
                        checkBox.setChecked(true);
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(activity);
                        } else if (response.getMsg().equals("产品ID不正确")) {
                            ToastUtils.showShort("设备群组内，只能添加同一PID设备");
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }

                    }
                }

            }
        });
    }


    /**
     * Receives the shared selectedDevices list after each successful change, and during binding
     * for each pre-checked match.
     */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<DeviceEntity> selectedDevices);
    }

    public void setItemClickListener(OnSelectionChangedListener listener) {
        this.listener = listener;
    }
}
