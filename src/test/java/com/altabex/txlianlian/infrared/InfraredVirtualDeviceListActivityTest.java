package com.altabex.txlianlian.infrared;

import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.infrared.InfraredVirtualDeviceListActivity;
import com.jdsh.sdk.ir.IrLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.RestStore;

import static org.junit.Assert.assertTrue;

/** The IR hub's card lists the remotes kept for it, and the add tile. */
@RunWith(RobolectricTestRunner.class)
public class InfraredVirtualDeviceListActivityTest {

    /** Keeps a remote of the library for the hub as the match screens upload it. */
    static void keep(String rid, String name, String tid) {
        RestStore.INSTANCE.saveRemote(IrHub.userId, IrHub.HUB, rid, name, IrLibrary.remote(rid).getRcCommand(), tid, "1");
    }

    @Test
    public void listsTheHubsRemotes() {
        IrHub.bind();
        keep("7011", "格力空调A", "7");
        keep("2011", "海信电视A", "2");
        InfraredVirtualDeviceListActivity hub = (InfraredVirtualDeviceListActivity) IrHub.openCard("红外遥控器");
        World.await(() -> hub.recycle.getChildCount() == 3);
        assertTrue(Screen.texts(hub).containsAll(java.util.Arrays.asList("格力空调A", "海信电视A")));
        assertTrue(hub.virtualDeviceList.contains("9QVMHIYKH0_hub1_7011_7"));
    }
}
