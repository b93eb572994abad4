/*
 * Timer task for the fade-out: each tick subtracts step from the level shared in brightness[0] and
 * runs a FadeOutStepRunnable with the result on the timer thread. That runnable sends the level,
 * stores it back and ends the fade. For example, 60 with step 30 sends 30, then 0.
 */
package com.altabex.txlianlian.activity.device;

import com.altabex.txlianlian.util.LogUtil2;

import java.util.Timer;
import java.util.TimerTask;

public class FadeOutTask extends TimerTask {
    public final CWLightActivity activity;
    public final int[] brightness;  // 当前施放的灯光亮度（灯泡亮度）
    public final int step;  // 每次亮度减少的步长
    public final int[] number;  // 计数器，用来控制亮度减少的次数
    public final Timer timer;  // 定时器

    public FadeOutTask(CWLightActivity activity, int[] brightness, int step, int[] number, Timer timer) {
        this.activity = activity;
        this.brightness = brightness;
        this.step = step;
        this.number = number;
        this.timer = timer;
    }

    @Override
    public void run() {
        int num = brightness[0] - step;
        LogUtil2.log("num === "+num);

        FadeOutStepRunnable runnable = new FadeOutStepRunnable(this, num);

        runnable.run();
    }
}
