/*
 * Lists DeviceDataEntity items as name and on/off rows, and sends a toggle command when a row's
 * status icon is tapped. convert draws each row from the item's id and string value and wires the
 * icon to sendCommand. sendCommand posts a JSON command through the IoTAuth device API for the
 * productId and deviceName given to the constructor, and reports the outcome with toasts.
 */
package com.altabex.txlianlian.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.DeviceDataEntity;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import java.util.List;

public class DeviceDetailAdapter extends BaseQuickAdapter<DeviceDataEntity, DeviceDetailAdapter.ViewHolder> {

    public Context context;
    /**
     * Formats a one-key JSON object: id "light" with target 1 gives {"light":1}.
     */
    public String commandTemplate = "{\"%s\":%d}";
    public String productId;
    public String deviceName;

    public DeviceDetailAdapter(Context context, List<DeviceDataEntity> data, String productId, String deviceName) {
        super(R.layout.item_device_detail, data);
        this.context = context;
        this.productId = productId;
        this.deviceName = deviceName;
    }

    @Override
    public void convert(ViewHolder holder, DeviceDataEntity item) {
        holder.tvDeviceDetailName.setText(item.getId());
        // Only the string "1" counts as on; "0" and any other value, such as "2", show off.
        // getValue must not be null.
        if (item.getValue().equals("1")) {
            holder.ivDeviceDetailStatus.setImageResource(R.drawable.kai);
            holder.tvDeviceDetailStatus.setText("开");
        } else {
            holder.ivDeviceDetailStatus.setImageResource(R.drawable.guan);
            holder.tvDeviceDetailStatus.setText("关");
        }
        holder.ivDeviceDetailStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the current value: "0" sends 1 and anything else sends 0, so a row
                // with value "2" that shows off still sends 0. The row is not redrawn here; it
                // changes only when the data is updated and bound again.
                sendCommand(String.format(commandTemplate, item.getId(), item.getValue().equals("0") ? 1 : 0));
            }
        });
    }

    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_device_detail_status)
        public ImageView ivDeviceDetailStatus;
        @BindView(R.id.tv_device_detail_name)
        public TextView tvDeviceDetailName;
        @BindView(R.id.tv_device_detail_status)
        public TextView tvDeviceDetailStatus;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public final void sendCommand(String command) {
        IoTAuth.INSTANCE.getDeviceImpl().controlDevice(productId, deviceName, command, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                Log.e("controlDevice", msg);
                ToastUtils.showShort("发送指令失败");
            }

            @Override
            public void success(BaseResponse baseResponse, int reqCode) {
                Log.e("baseResponse", JSON.toJSONString(baseResponse));
                if (baseResponse.isSuccess()) {
                    ToastUtils.showShort("指令已发出，请等待设备响应");
                } else {
                    // Only this exact code and message start a re-login; other unsuccessful
                    // responses show nothing.
                    if (baseResponse.getCode() == -1000 && baseResponse.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(context);
                    }
                }
            }
        });
    }

}
