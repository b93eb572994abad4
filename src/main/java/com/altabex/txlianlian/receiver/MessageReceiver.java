/*
 * Handles callbacks from the Tencent XG push SDK. Most callbacks build a short status text from
 * the result, log it under the "xg.test" tag, pass it to report and write a marker line through
 * LogUtil2. Text messages and notification clicks also parse their custom content as JSON and log
 * the "key" value when one is present. A successful registration is the only callback that stores
 * anything: the push token and a success flag go into SPUtils. The account, attribute and
 * tag-query callbacks write only a marker.
 */
package com.altabex.txlianlian.receiver;

import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import com.altabex.txlianlian.util.LogUtil2;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {
    public MessageReceiver() {
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // The text is the received-message prefix plus the message's toString.
        String text = "收到消息:" + message.toString();

        // 获取自定义key-value
        String customContent = message.getCustomContent();
        // Missing or empty custom content skips parsing; malformed JSON is printed, and the method
        // still goes on to log and report.
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                // isNull is true both for an absent key and for a JSON null, so getString runs
                // only when a real value exists and turns numbers or booleans into text.
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d("xg.test", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("xg.test", text);
        report(context, text);
        LogUtil2.log("onTextMessage==========");
    }

    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
        // Null input returns before anything is logged or reported.
        if (context == null || message == null) {
            return;
        }
        // Stays empty for action types other than clicked and delete, so an empty line is then
        // logged and reported.
        String text = "";
        if (message.getActionType() == NotificationAction.clicked.getType()) {
            text = "通知被打开 :" + message;
        } else if (message.getActionType() == NotificationAction.delete.getType()){
            text = "通知被清除 :" + message;
        }

        // 获取自定义key-value
        String customContent = message.getCustomContent();
        if (customContent != null && customContent.length() != 0) {
            try {
                JSONObject obj = new JSONObject(customContent);
                if (!obj.isNull("key")) {
                    String value = obj.getString("key");
                    Log.d("xg.test", "get custom value:" + value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.d("xg.test", text);
        report(context, text);
        LogUtil2.log("onNotificationClickedResult==========");
    }
    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        // This callback only logs; unlike the others it never calls report.
        if (context == null || notifiShowedRlt == null) {
            return;
        }
        LogUtil2.log("收到设备的消息推送 ："+notifiShowedRlt.toString() +", PushChannel:"+notifiShowedRlt.getPushChannel());

        // Built for the debug log only; the same details already went to LogUtil2 above.
        String text = "您有1条新消息, " + "通知被展示 ， " + notifiShowedRlt.toString()+", PushChannel:"+notifiShowedRlt.getPushChannel();
        Log.d("xg.test", text);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        // Zero means success; any other code is appended to the failure text.
        if (errorCode == 0) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        Log.d("xg.test", text);
        report(context, text);
        LogUtil2.log("onUnregisterResult==========");
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        // A null tagName shows up as null inside the quotes.
        if (errorCode == 0) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        Log.d("xg.test", text);
        report(context, text);
        LogUtil2.log("onSetTagResult==========");
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == 0) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        Log.d("xg.test", text);
        report(context, text);
        LogUtil2.log("onDeleteTagResult==========");
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // With a null message nothing is stored, even when errorCode is 0.
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Only a zero code writes the token and flag; on failure values from an earlier success
        // stay in SPUtils unchanged.
        if (errorCode == 0) {
            text = "注册成功1. token：" + message.getToken();
            // The token the logout unbinds (UserInfoActivity reads it under this name).
            SPUtils.getInstance().put("XINGE_TOKEN", message.getToken());
            // What App.retryRegister and MainActivity check before registering again.
            SPUtils.getInstance().put("is_register_success", true);
        } else {
            // The failure text starts with the result's toString, followed by the error code.
            text = message + "注册失败，错误码：" + errorCode;
        }
        Log.d("xg.test", text);
        report(context, text);
        LogUtil2.log("onRegisterResult==========" + text);
    }

    /**
     * Beyond this marker the result is ignored, and the code and string arguments go unused; the
     * same holds for the next four callbacks.
     */
    @Override
    public void onSetAccountResult(Context context, int i, String s) {
        LogUtil2.log("onSetAccountResult==========");
    }

    @Override
    public void onDeleteAccountResult(Context context, int i, String s) {
        LogUtil2.log("onDeleteAccountResult==========");
    }

    @Override
    public void onSetAttributeResult(Context context, int i, String s) {
        LogUtil2.log("onSetAttributeResult==========");
    }

    @Override
    public void onQueryTagsResult(Context context, int i, String s, String s1) {
        LogUtil2.log("onQueryTagsResult==========");
    }

    @Override
    public void onDeleteAttributeResult(Context context, int i, String s) {
        LogUtil2.log("onDeleteAttributeResult==========");
    }

    public final void report(Context context, final String msg){
    }
}
