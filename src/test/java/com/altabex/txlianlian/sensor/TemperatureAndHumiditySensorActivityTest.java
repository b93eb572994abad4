/*
 * Opens the temperature and humidity sensor through Home with set readings. It checks the progress
 * values behind the two arcs and the battery text, then reports new readings and checks that the
 * values move.
 */
package com.altabex.txlianlian.sensor;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.TemperatureAndHumiditySensorActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The temperature/humidity sensor's readings move the two arcs; its battery shows. */
@RunWith(RobolectricTestRunner.class)
public class TemperatureAndHumiditySensorActivityTest {

    @Test
    public void readingsMoveTheArcs() {
        SimDevice sensor = SensorCard.bind("GBBH88OPJ2", "{\"temperature\":23.5,\"humidity\":40,\"BatPercentage\":60}");
        TemperatureAndHumiditySensorActivity screen = SensorCard.open(TemperatureAndHumiditySensorActivity.class);
        World.await(() -> screen.humidityProgress == 40);
        // Both expected temperature values fit 1000 plus ten per whole degree with the fraction
        // dropped: 23.5 gives 1230 and -5.5 gives 950.
        assertEquals(1230, screen.temperatureProgress);
        assertEquals("电量: 60%", SensorCard.text(screen, R.id.tv_battery));

        sensor.report("{\"temperature\":-5.5,\"humidity\":75}");
        World.await(() -> screen.humidityProgress == 75);
        // The field updates first; the arc view gets 1200 to reach 75 before its own progress is
        // read.
        Screen.idle(1200);
        assertEquals(75, screen.arcSeekBarHumidity.getProgress());
        assertEquals(950, screen.temperatureProgress);
    }
}
