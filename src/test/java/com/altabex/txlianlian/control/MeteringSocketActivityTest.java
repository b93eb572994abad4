/*
 * Tests the plug-in and wall-panel metering sockets. Each test sets initial readings in the
 * simulated data, toggles power and checks the readings on screen. Power is shown with two
 * decimals. After a full report, a partial report must update only the fields it carries.
 */
package com.altabex.txlianlian.control;

import android.app.Activity;
import android.widget.TextView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.MobileMeteringSocketActivity;
import com.altabex.txlianlian.activity.device.PanelMeteringSocketActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The plug-in and the wall-panel metering sockets. */
@RunWith(RobolectricTestRunner.class)
public class MeteringSocketActivityTest {

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void plugInSocketSwitchesAndShowsItsReadings() {
        SimDevice sim = DeviceCard.bind("SUI5KTKQTD", "p1", "{\"Consumption\":1.5,\"Current\":0.5,\"ActivePower\":110}");
        MobileMeteringSocketActivity screen = DeviceCard.open(MobileMeteringSocketActivity.class);
        World.await(() -> "关".equals(text(screen, R.id.tv_socket)));

        screen.findViewById(R.id.iv_socket).performClick();
        World.await(() -> "1".equals(sim.get("power_switch")));
        World.await(() -> "开".equals(text(screen, R.id.tv_socket)));
        // Voltage is absent from the initial data, yet it shows as 220.
        assertEquals("220", text(screen, R.id.tv_voltage));
        // The 110 watts become "110.00", with two decimals.
        assertEquals("110.00", text(screen, R.id.tv_power));

        sim.report("{\"power_switch\":1,\"Consumption\":2.25,\"Voltage\":230,\"Current\":0.75,\"ActivePower\":172}");
        World.await(() -> "230".equals(text(screen, R.id.tv_voltage)));
        assertEquals("172.00", text(screen, R.id.tv_power));
        assertEquals("0.75", text(screen, R.id.tv_current));
        assertEquals("2.25", text(screen, R.id.tv_elec_consumption));
        // a report carries only what changed
        sim.report("Voltage", 231);
        World.await(() -> "231".equals(text(screen, R.id.tv_voltage)));

        screen.findViewById(R.id.iv_socket).performClick();
        World.await(() -> "关".equals(text(screen, R.id.tv_socket)));
        // Once off, power shows 0.00 even though the last report said 172.
        assertEquals("0.00", text(screen, R.id.tv_power));
    }

    @Test
    public void wallPanelSocketSwitchesAndShowsItsReadings() {
        SimDevice sim = DeviceCard.bind("GV8V62GRZC", "w1", "{\"Current\":1,\"ActivePower\":220}");
        PanelMeteringSocketActivity screen = DeviceCard.open(PanelMeteringSocketActivity.class);
        World.await(() -> "关".equals(text(screen, R.id.tv_socket)));

        screen.findViewById(R.id.iv_socket).performClick();
        World.await(() -> "1".equals(sim.get("power_switch")));
        World.await(() -> "开".equals(text(screen, R.id.tv_socket)));
        // Here the 220 comes from ActivePower in the initial data.
        assertEquals("220.00", text(screen, R.id.tv_power));

        sim.report("{\"power_switch\":1,\"Consumption\":3,\"Voltage\":228,\"Current\":1.5,\"ActivePower\":342}");
        World.await(() -> "228".equals(text(screen, R.id.tv_voltage)));
        assertEquals("342.00", text(screen, R.id.tv_power));
    }
}
