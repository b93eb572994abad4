/*
 * Opens the millimetre-wave radar screen through Home and checks that its alarm message follows
 * the simulated Alarm_state from cancelled to triggered. It then follows the more button to the
 * detail screen, and the detail screen's sensitivity row to the detection settings. Each started
 * screen is taken from the application's started-activity queue and, where the test goes on with
 * it, built by hand from that intent.
 */
package com.altabex.txlianlian.sensor;

import android.content.Intent;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.DetectionSettingActivity;
import com.altabex.txlianlian.activity.device.MillimeterWaveActivity;
import com.altabex.txlianlian.activity.device.RadarDetailActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The millimetre-wave radar shows its alarm state and leads to its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class MillimeterWaveActivityTest {

    @Test
    public void showsPresenceAlarmAndOpensDetails() {
        SimDevice radar = SensorCard.bind("M3XPKHX0QB", null);
        MillimeterWaveActivity screen = SensorCard.open(MillimeterWaveActivity.class);
        // Before any report the message is expected to end with the cancelled text; endsWith
        // ignores whatever prefix the screen puts in front of the state.
        World.await(() -> SensorCard.text(screen, R.id.tv_alarm_message).endsWith("取消警报"));

        radar.report("Alarm_state", 1);
        World.await(() -> SensorCard.text(screen, R.id.tv_alarm_message).endsWith("触发警报"));

        SensorCard.tap(screen.findViewById(R.id.iv_device_more));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RadarDetailActivity.class.getName(), next.getComponent().getClassName());
        RadarDetailActivity detail = Robolectric.buildActivity(RadarDetailActivity.class, next).setup().get();
        Screen.idle(300);
        // The detail screen's radar name must match the device name shown on the radar screen.
        assertEquals(SensorCard.text(screen, R.id.tv_device_name), SensorCard.text(detail, R.id.tv_radar_name));

        SensorCard.tap(detail.findViewById(R.id.rl_sensitivity_setting));
        // For this product the sensitivity row leads to DetectionSettingActivity, not to the v1
        // screen.
        assertEquals(DetectionSettingActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
