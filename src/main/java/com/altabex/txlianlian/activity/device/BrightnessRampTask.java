package com.altabex.txlianlian.activity.device;

import com.altabex.txlianlian.util.LogUtil2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One tick of the fade-in. Level and tick count live in one-element arrays shared with each
 * BrightnessStepRunnable, which writes them back.
 */
public class BrightnessRampTask extends TimerTask {
    public final SwitchStateConsumer consumer;
    public final int[] brightness;  // 当前递增到的亮度值（从0开始）
    public final int step;          // 每次亮度变化的步长
    public final int[] number;      // 计数器，记录执行次数
    public final Object savedBrightness;  // 缓存中保存的亮度值
    public final Timer timer;       // 定时器，用于取消定时任务

    public BrightnessRampTask(SwitchStateConsumer consumer, int[] brightness, int step, int[] number, Object savedBrightness, Timer timer) {
        this.consumer = consumer;
        this.brightness = brightness;
        this.step = step;
        this.number = number;
        this.savedBrightness = savedBrightness;
        this.timer = timer;
    }

    @Override
    public void run() {
        // 每次定时任务执行时，增大亮度
        int num = brightness[0] + step;

        LogUtil2.log("num === "+num);


        BrightnessStepRunnable runnable = new BrightnessStepRunnable(this, num);

        // Each tick sends on the timer thread, so ticks run one after another. The next tick
        // reads the level that this tick stores.
        runnable.run();
    }
}
