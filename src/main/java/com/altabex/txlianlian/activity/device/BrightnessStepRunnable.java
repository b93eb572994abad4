/*
 * One ramp-up tick for BrightnessRampTask: it sends the given brightness through the activity
 * reached via the consumer, stores it in brightness[0] for the next tick and counts the tick.
 * After fadeSeconds ticks it sends the saved brightness, hides the loading dialog and stops the
 * timer.
 */
package com.altabex.txlianlian.activity.device;

import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;

public class BrightnessStepRunnable implements Runnable {

    public final BrightnessRampTask rampTask;
    public final int value;

    public BrightnessStepRunnable(BrightnessRampTask rampTask, int value) {
        this.rampTask = rampTask;
        this.value = value;
    }

    @Override
    public void run() {
        String command = String.format(rampTask.consumer.activity.commandFormat, "brightness", value);
        rampTask.consumer.activity.sendControlCommand(command);

        rampTask.brightness[0] = value;
        rampTask.number[0]++;

        LogUtil2.log("number ==== "+ rampTask.number[0]);


        if(rampTask.number[0] == rampTask.consumer.activity.fadeSeconds) {

            LogUtil2.log("实时亮度 =="+String.valueOf(rampTask.savedBrightness));

            // The saved value replaces the last stepped one, which integer division can leave
            // short: saved 75 with fadeSeconds 2 steps 37, 74, then sends 75.
            String command1 = String.format(rampTask.consumer.activity.commandFormat, "brightness", (int) rampTask.savedBrightness);
            rampTask.consumer.activity.sendControlCommand(command1);

            LoadingDialogManager.getInstance().dismiss();

            rampTask.timer.cancel();
        }
    }
}
