/*
 * Shows one message per row and opens a screen for it when the row is tapped. convert fills the
 * title, the content and the formatted time from the MessageEntity. It registers the delete icon
 * as a child click that the owning list handles, and puts a click handler on the row container.
 * That handler packs the message fields into a Bundle and picks the target screen from the
 * attachments and the category. The stored context is cast to Activity for navigation, so it must
 * be an Activity.
 */
package com.altabex.txlianlian.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.message.InviteMemberActivity;
import com.altabex.txlianlian.activity.message.MessageDetailActivity;
import com.altabex.txlianlian.activity.message.ShareDeviceActivity;
import com.tencent.iot.explorer.link.core.link.entity.MessageEntity;

import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.TimeFormatUtils;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageEntity, MessageListAdapter.ViewHolder> {

    /**
     * Every tap casts this to Activity, so passing an application or service context makes the tap
     * throw ClassCastException.
     */
    public Context context;

    public MessageListAdapter(Context context, List<MessageEntity> data) {
        super(R.layout.item_message_list, data);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder helper, MessageEntity message) {
        helper.tvMessageTitle.setText(message.getMsgTitle());
        helper.tvMessageContent.setText(message.getMsgContent());
        helper.tvMessageTime.setText(TimeFormatUtils.formatTime(message.getMsgTimestamp()));
        // This only registers the id; the tap goes to whatever child-click listener the owner set
        // on this adapter and is not handled in this class.
        helper.addOnClickListener(R.id.iv_delete_message);
        helper.tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When ClickUtils.isFastClick returns true the tap is dropped and no screen is
                // started.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("FromUserID", message.getFromUserID());
                bundle.putString("MsgTitle", message.getMsgTitle());
                // The timestamp is formatted again so that the next screen gets the same text the
                // row shows.
                bundle.putString("MsgTime", TimeFormatUtils.formatTime(message.getMsgTimestamp()));
                bundle.putString("MsgContent", message.getMsgContent());
                bundle.putString("ProductId", message.getProductId());
                bundle.putString("DeviceName", message.getDeviceName());
                // With attachments, the share token is added and the category picks the screen: 2
                // opens the invite screen, 3 the shared-device screen, any other value opens
                // nothing. Without attachments, the detail screen opens whatever the category is.
                if (message.getAttachments() != null) {
                    bundle.putString("ShareToken", message.getAttachments().getShareToken());
                    if (message.getCategory() == 2) {
                        //家庭邀请
                        ActivityNavigator.startActivity((Activity) context, InviteMemberActivity.class, bundle);
                    } else if(message.getCategory() == 3){
                        //分享设备通知
                        ActivityNavigator.startActivity((Activity) context, ShareDeviceActivity.class, bundle);
                    }
                } else {
                    ActivityNavigator.startActivity((Activity) context, MessageDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Holder for one item_message_list row; its constructor calls ButterKnife.bind, which fills
     * the annotated fields before convert uses them.
     */
    public static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_message_title)
        public TextView tvMessageTitle;
        @BindView(R.id.tv_message_content)
        public TextView tvMessageContent;
        @BindView(R.id.tv_message_time)
        public TextView tvMessageTime;
        @BindView(R.id.iv_delete_message)
        public ImageView ivDeleteMessage;
        @BindView(R.id.tv_msg)
        public RelativeLayout tvMsg;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
