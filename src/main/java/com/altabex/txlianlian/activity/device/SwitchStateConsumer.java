/*
 * Handles the result of reading one user cookie for CWLightActivity, and its action depends on the
 * key it was built with. For the activity's switch key it copies the fade setting into switchOn
 * and fadeSeconds. For any other key it reads a saved brightness, sends a power toggle, and then
 * brings the light back to that level, either at once or through a BrightnessRampTask on a new
 * Timer.
 */
package com.altabex.txlianlian.activity.device;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.net.ResponseConsumer;

import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;

import java.util.Timer;

public class SwitchStateConsumer extends ResponseConsumer {
    public final CWLightActivity activity;
    public final String cookieKey;
    public JSONObject dataObject;

    public SwitchStateConsumer(CWLightActivity activity, String cookieKey) {
        this.activity = activity;
        this.cookieKey = cookieKey;
    }

    @Override
    public void onFailed(int code, String err) {
        super.onFailed(code, err);
        ToastUtils.showShort(err);
    }

    @Override
    public void onSuccess(@Nullable Object entity) {
        // The entity goes through fastjson and back to get a JSONObject; a null result or a
        // missing dataVal object ends here.
        JSONObject json = JSON.parseObject(JSON.toJSONString(entity));

        if(json == null) {
            return;
        }
         dataObject = json.getJSONObject("dataVal");
        if(dataObject == null) {
            return;
        }
        LogUtil2.log("dataVal === " +dataObject.toJSONString());


        // The key decides the branch: the switch key updates settings, and any other key, such as
        // the brightness cookie read from a tap, starts a ramp-up.
        if(cookieKey.equals(activity.switchCookieKey)) {
            String s = (String) dataObject.get("switch");

            // "on" turns the fade on and any other non-empty text turns it off; a missing or empty
            // value keeps the current setting.
            if(s!=null && !TextUtils.isEmpty(s)) {
                activity.switchOn = s.equals("on");
            }

            Object o = dataObject.get("time");

            // time may be an Integer or a numeric string; a non-numeric string makes parseInt
            // throw.
            if(o!=null) {
                if(o instanceof Integer){
                    int time = (int)o;
                    activity.fadeSeconds = time;
                } else if(o instanceof String) {
                    String time = (String)o;

                    if(!TextUtils.isEmpty(time)) {
                        activity.fadeSeconds =  Integer.parseInt(time);
                    }
                }
            }

        } else {

           Object o = dataObject.get("brightness");

            // A missing brightness leaves the activity's field as it was.
            if(o != null) {
                if(o instanceof Integer) {
                    activity.brightness = (int)o;
                } else if(o instanceof String) {
                    String temp = (String) o;
                    activity.brightness = Integer.parseInt(temp);
                }
            }


            // Sent from a tap while powerOn is false, this gives {"power_switch":1}.
            String powerCommand = String.format(activity.commandFormat, "power_switch", activity.powerOn  ? 0 : 1);
            activity.sendControlCommand(powerCommand);

            // Zero fadeSeconds has no steps, so the saved value is sent at once.
            if (activity.fadeSeconds <= 0) {
                activity.sendControlCommand(String.format(activity.commandFormat, "brightness", activity.brightness));
                return;
            }

            LoadingDialogManager.getInstance().show(activity);
            int[] number = {0};

            // The ramp starts from 0, and this array is shared with the task so each tick adds to
            // the level the previous tick stored.
            int[] brightness = {0};

            // For example, a saved 80 with fadeSeconds 2 gives step 40: 40, 80, then the saved
            // value once more.
            int step = activity.brightness/activity.fadeSeconds;

            Timer timer = new Timer();

            // o is passed as the saved value that the last tick sends. The first tick runs after
            // fadeSeconds milliseconds, then one tick each 1000 ms.
            timer.schedule(
                    new BrightnessRampTask(this, brightness, step, number, o, timer), activity.fadeSeconds, 1000
            );
        }

    }


}
