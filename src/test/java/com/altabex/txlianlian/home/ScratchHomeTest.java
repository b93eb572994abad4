package com.altabex.txlianlian.home;

import android.app.Activity;
import android.content.Intent;

import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.bean.UserInfo;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScratchHomeTest {
    @Test
    public void run() throws Exception {
        World.reset();
        UserInfo info = World.signIn("13800000001");
        String uid = IoTCloud.session(info.getIotToken(), 0).userId;
        String fam = IoTCloud.familiesOf(uid).get(0).familyId;
        String room = IoTCloud.createRoom(fam, "客厅");
        DeviceSimulator.powerOn("KFXYS0H9PD", "sw1");
        IoTCloud.bindDevice(uid, fam, room, "KFXYS0H9PD", "sw1");
        DeviceSimulator.powerOn("GBBH88OPJ2", "th1");
        IoTCloud.bindDevice(uid, fam, "", "GBBH88OPJ2", "th1");
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        Screen.idle(2000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("NEXT " + next);
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screen.idle(3000);
        System.out.println("TEXTS " + Screen.texts(main));
        com.altabex.txlianlian.fragment.HomeFragment h = ((MainActivity) main).homeFragment;
        com.altabex.txlianlian.fragment.DeviceListFragment d = (com.altabex.txlianlian.fragment.DeviceListFragment) h.tabFragments.get(0);
        System.out.println("DL " + d.deviceList.size() + " disp " + d.displayList.size() + " ad " + d.deviceAdapter.getItemCount() + " rv " + d.rvDeviceList.getChildCount() + " h " + d.rvDeviceList.getHeight() + " vp " + h.vpHome.getHeight() + " added " + d.isAdded());
        System.out.println("cookies " + IoTCloud.user(uid).cookies);
    }
}
