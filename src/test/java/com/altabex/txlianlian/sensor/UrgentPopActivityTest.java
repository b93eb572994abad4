package com.altabex.txlianlian.sensor;

import android.content.Intent;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.UrgentPopActivity;
import com.altabex.txlianlian.bean.DeviceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertTrue;

/** The urgent alarm screen, started directly (nothing routes to it): it names the sensor that raised the alarm, and closing it ends it. */
@RunWith(RobolectricTestRunner.class)
public class UrgentPopActivityTest {

    @Test
    public void showsWhichSensorRaisedTheAlarmAndClosesOnRequest() {
        World.reset();
        // Robolectric's player plays the alarm tone as a clip of this length
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UrgentPopActivity.class)
                .putExtra("data", "{\"smoke_state\":1}")
                .putExtra("time", String.valueOf(System.currentTimeMillis()))
                .putExtra("device_vo", new DeviceEntity());
        UrgentPopActivity pop = Robolectric.buildActivity(UrgentPopActivity.class, intent).setup().get();
        assertTrue(Screen.texts(pop).contains("烟雾传感器 触发报警"));

        pop.findViewById(R.id.iv_close).performClick();
        assertTrue(pop.isFinishing());
    }
}
