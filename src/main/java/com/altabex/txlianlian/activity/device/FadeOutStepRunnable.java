/*
 * One fade-out tick for FadeOutTask: it sends the given brightness, stores it in the shared
 * brightness[0] for the next tick and counts the tick. When the count equals the activity's
 * fadeSeconds, it sends brightness 0 with power_switch 0 in one command and cancels the timer.
 */
package com.altabex.txlianlian.activity.device;

import com.alibaba.fastjson.JSONObject;

import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;

public class FadeOutStepRunnable implements Runnable {
    public final FadeOutTask fadeTask;
    public final int value;  // 当前要设置的亮度值

    public FadeOutStepRunnable(FadeOutTask fadeTask, int value) {
        this.fadeTask = fadeTask;
        this.value = value;
    }

    @Override
    public void run() {
        // 使用 String.format 格式化命令字符串，将亮度值设置为当前值
        String t = fadeTask.activity.commandFormat;
        String command = String.format(t, "brightness", value);
        fadeTask.activity.sendControlCommand(command);

        fadeTask.brightness[0] = value;

        fadeTask.number[0]++;

        LogUtil2.log("number ==== " + fadeTask.number[0]);

        // fadeSeconds is read from the activity on every tick and matched exactly; with
        // fadeSeconds 2, the second tick ends the fade.
        if (fadeTask.number[0] == fadeTask.activity.fadeSeconds) {
            // 发送亮度为 0 的命令，表示灯光关闭
            JSONObject t2 = new JSONObject();
            t2.put("brightness", 0);
            t2.put("power_switch", 0);

            String command2 = t2.toJSONString();
            fadeTask.activity.sendControlCommand(command2);

            LoadingDialogManager.getInstance().dismiss();

            // 取消定时器，停止继续运行任务
            fadeTask.timer.cancel();
        }
    }
}
