package com.altabex.txlianlian.devicemanage;

import android.app.Activity;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h1600dp")
public class ProbeTest {
    @Test
    public void probe() {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        Activity device = Home.openCard("智能开关");
        System.out.println("DEVICE " + device.getClass() + " " + Screen.texts(device));
        Activity detail = Home.click(device, R.id.iv_device_more);
        Screen.idle(500);
        System.out.println("DETAIL " + detail.getClass() + " " + Screen.texts(detail));
    }
}
