package com.altabex.txlianlian.infrared;

import android.app.Activity;
import android.content.Intent;

import com.altabex.txlianlian.bean.DeviceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProbeI119Test {
    @Test
    public void probe() throws Exception {
        IrHub.bind();
        String[] names = {"activity.device.infrared.InfraredControlActivity", "activity.device.infrared.InfraredBrandForG6Activity",
                "activity.scene.infrared.InfraredBrandForSceneActivity", "activity.scene.infrared.TvBoxG6MartchForSceneActivity",
                "activity.scene.infrared.TvBoxSceneEditActivity", "activity.scene.InfraredConScenEditActivity",
                "activity.scene.infrared.InfraredSelectActivity"};
        DeviceEntity d = new DeviceEntity();
        d.setProductId("9QVMHIYKH0");
        d.setDeviceName("hub1");
        d.setDeviceId("9QVMHIYKH0/hub1");
        for (String n : names) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.altabex.txlianlian." + n);
                Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
                i.putExtra("device_vo", d);
                Robolectric.buildActivity(c, i).setup();
                com.altabex.txlianlian.Screen.idle(300);
                System.out.println("PROBE OK " + n);
            } catch (Throwable t) {
                System.out.println("PROBE FAIL " + n + " " + t);
                Throwable c = t; while (c.getCause() != null) c = c.getCause();
                System.out.println("PROBE ROOT " + c);
                for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().startsWith("com.altabex") || e.getClassName().startsWith("butterknife")) { System.out.println("PROBE   at " + e); }
            }
        }
    }
}
