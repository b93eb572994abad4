/*
 * Lists the remotes held in the local DAO and sends one remote's keys through the simulated hub.
 * Other tests share both helpers. hub builds the DeviceEntity passed as "device_vo", and store
 * inserts an InfraredDeviceDetail whose uuid is "uuid-" plus the rid and whose rc command is taken
 * from the library remote. The test stores one TV remote, opens the list, opens that remote and
 * checks that two taps send its power and ok codes in tap order.
 */
package com.altabex.txlianlian.infrared;

import android.content.Intent;
import android.os.Bundle;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.infrared.InfraredControlActivity;
import com.altabex.txlianlian.activity.device.infrared.TvBoxActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.InfraredDeviceDetail;
import com.jdsh.sdk.ir.IrLibrary;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The remotes stored in the local DB; one of them sends its keys through the hub (nothing routes to it, started directly). */
@RunWith(RobolectricTestRunner.class)
public class InfraredControlActivityTest {

    /** The hub as the device list hands it on. */
    static DeviceEntity hub() {
        DeviceEntity device = new DeviceEntity();
        device.setProductId("9QVMHIYKH0");
        device.setDeviceName("hub1");
        device.setAliasName("红外遥控器");
        // This entity is marked online with 1; InfraredBrandForSceneActivityTest.hub leaves online
        // unset.
        device.setOnline(1);
        return device;
    }

    /** Stores a remote of the library in the local DB as the match screens do. */
    static void store(String rid, String name, String tid) {
        // The rc command comes from IrLibrary for the rid, so codes sent later can be compared
        // with IrLibrary.code for the same rid.
        App.getDaoSession().getInfraredDeviceDetailDao().insert(new InfraredDeviceDetail("uuid-" + rid, "hub1", tid,
                "hub1", name, IrLibrary.remote(rid).getRcCommand()));
    }

    @Test
    public void aStoredRemoteSendsItsKeysThroughTheHub() {
        SimDevice hub = IrHub.bind();
        store("2011", "海信电视A", "2");
        Bundle extras = new Bundle();
        extras.putSerializable("device_vo", hub());
        InfraredControlActivity list = Robolectric.buildActivity(InfraredControlActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InfraredControlActivity.class).putExtras(extras)).setup().get();
        // A fixed idle is used here rather than a wait, so the list must be complete within 300
        // ms.
        Screen.idle(300);
        assertTrue(Screen.texts(list).containsAll(Arrays.asList("红外遥控器", "海信电视A")));
        // With one stored remote the list shows two rows; row 0 is the one opened below.
        assertEquals(2, list.recycle.getChildCount());

        IrHub.tap(list.recycle.getChildAt(0).findViewById(R.id.item_rl));
        // A remote stored with type "2" opens TvBoxActivity.
        TvBoxActivity tv = (TvBoxActivity) IrHub.start();
        IrHub.tap(tv, R.id.rl_switch_page1_button);
        IrHub.tap(tv, R.id.rl_ok_button);
        // Both codes must arrive, and the assertion after this wait also fixes their order: power,
        // then ok.
        World.await(() -> hub.infraredSent().size() == 2);
        assertEquals(Arrays.asList(IrLibrary.code("2011", "power"), IrLibrary.code("2011", "ok")), hub.infraredSent());
    }
}
