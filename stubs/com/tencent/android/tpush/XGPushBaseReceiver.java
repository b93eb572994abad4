// Stand-in for Tencent push TPNS (com.tencent.android.tpush), not served: only what the app calls.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives what XGPushManager broadcasts (actions XGPushManager.ACTION_PUSH_MESSAGE / ACTION_FEEDBACK, extra
 * "xg.type") and hands it to the typed callbacks. Declare the subclass in the manifest with those two actions.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra(XGPushManager.EXTRA_TYPE);
        // Only the five xg.type values built by this stub's XGPushManager are dispatched.
        // onSetTagResult, onSetAccountResult and the other tag, account, attribute and query
        // callbacks are never called here, whereas the real SDK reports those operations through
        // them.
        if (type == null) return;
        int code = intent.getIntExtra("code", 0);
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        String custom = intent.getStringExtra("custom_content");
        long msgId = intent.getLongExtra("msg_id", 0);
        switch (type) {
            case XGPushManager.TYPE_TEXT: {
                XGPushTextMessage m = new XGPushTextMessage();
                m.title = title;
                m.content = content;
                m.customContent = custom;
                onTextMessage(context, m);
                break;
            }
            case XGPushManager.TYPE_SHOWED: {
                XGPushShowedResult r = new XGPushShowedResult();
                r.msgId = msgId;
                r.title = title;
                r.content = content;
                r.customContent = custom;
                r.notifactionId = intent.getIntExtra("notification_id", 0);
                onNotificationShowedResult(context, r);
                break;
            }
            case XGPushManager.TYPE_CLICKED: {
                XGPushClickedResult r = new XGPushClickedResult();
                r.msgId = msgId;
                r.title = title;
                r.content = content;
                r.customContent = custom;
                r.actionType = intent.getIntExtra("action_type", NotificationAction.clicked.getType());
                onNotificationClickedResult(context, r);
                break;
            }
            case XGPushManager.TYPE_REGISTER: {
                XGPushRegisterResult r = new XGPushRegisterResult();
                r.token = intent.getStringExtra("token");
                r.accessId = intent.getLongExtra("access_id", 0);
                onRegisterResult(context, code, r);
                break;
            }
            case XGPushManager.TYPE_UNREGISTER:
                onUnregisterResult(context, code);
                break;
            default:
                break;
        }
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attribute);

    public abstract void onQueryTagsResult(Context context, int errorCode, String data, String operateName);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attribute);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult message);
}
