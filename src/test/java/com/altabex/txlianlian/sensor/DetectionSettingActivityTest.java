/*
 * Exercises the radar's detection-setting screens reached from the radar card. settings() walks
 * from Home to the radar screen, its detail screen and the sensitivity row, asserts which settings
 * class that row starts for the product, and builds it. The tests check the values shown from the
 * simulated radar's data points and that unreported values leave rows empty. They also check that
 * Complete writes sensitivity and range back and finishes with RESULT_OK, and that automatic mode
 * on the v1 screen runs noise detection and shows its outcome.
 */
package com.altabex.txlianlian.sensor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.SeekBar;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.DetectionSettingActivity;
import com.altabex.txlianlian.activity.device.DetectionSettingActivity_v1;
import com.altabex.txlianlian.activity.device.MillimeterWaveActivity;
import com.altabex.txlianlian.activity.device.RadarDetailActivity;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The radar's detection settings, the screen RadarDetailActivity picks for each product. */
@RunWith(RobolectricTestRunner.class)
public class DetectionSettingActivityTest {

    /** Radar card › more › sensitivity setting; dataJson (may be null) overrides the radar's data points. */
    static <T extends Activity> T settings(String productId, String dataJson, Class<T> screen) {
        // bind() resets the world, so each settings() call, including the second one in a test,
        // starts from a fresh user and device.
        SensorCard.bind(productId, dataJson);
        MillimeterWaveActivity radar = SensorCard.open(MillimeterWaveActivity.class);
        SensorCard.tap(radar.findViewById(R.id.iv_device_more));
        // getNextStartedActivity consumes the intent the more button started; Robolectric does not
        // launch it, so the detail screen is built by hand from it.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        RadarDetailActivity details = Robolectric.buildActivity(RadarDetailActivity.class, detail).setup().get();
        SensorCard.tap(details.findViewById(R.id.rl_sensitivity_setting));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails if the product's sensitivity row leads to a different settings class than the
        // caller asked for; this is how M3XPKHX0QB is pinned to DetectionSettingActivity and
        // Q109GBC6NE to the v1 screen.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        // Lets the settings screen settle for 300 before the caller starts waiting on its rows.
        Screen.idle(300);
        return activity;
    }

    @Test
    public void writesRangeAndSensitivityToTheRadar() {
        DetectionSettingActivity screen = settings("M3XPKHX0QB", null, DetectionSettingActivity.class);
        // The simulator keys devices by product and the "dev_"-prefixed name that bind() gave
        // them.
        SimDevice radar = com.tencent.iot.explorer.link.sim.DeviceSimulator.find("M3XPKHX0QB", "dev_M3XPKHX0QB");
        // With no overrides, the radar's own data points are expected to show as range 5.0, macro
        // 1.0, micro 10 and 中灵敏度.
        World.await(() -> "5.0".equals(SensorCard.text(screen, R.id.tv_detect_range)));
        assertEquals("1.0", SensorCard.text(screen, R.id.tv_macro));
        assertEquals("10", SensorCard.text(screen, R.id.tv_micro));
        assertEquals("中灵敏度", SensorCard.text(screen, R.id.tv_detect_sensitivity));

        SensorCard.tap(screen.findViewById(R.id.rl_detect_sensitivity));
        Dialog options = ShadowDialog.getLatestDialog();
        // rl_three is the dialog's third option; choosing it shows 高灵敏度 and later writes
        // Sensitivity 2.
        options.findViewById(R.id.rl_three).performClick();
        assertEquals("高灵敏度", SensorCard.text(screen, R.id.tv_detect_sensitivity));
        ((SeekBar) screen.findViewById(R.id.sb_detect_range)).setProgress(300);
        // Progress 300 reads as 3.0, so the bar counts hundredths of the displayed range.
        assertEquals("3.0", SensorCard.text(screen, R.id.tv_detect_range));

        // The radar is read only after Complete has finished the screen; the expected values are
        // Sensitivity 2, Max_range 3.0 and RESULT_OK for the caller.
        SensorCard.tap(screen.findViewById(R.id.tv_complete));
        World.await(screen::isFinishing);
        assertEquals("2", radar.get("Sensitivity"));
        assertEquals("3.0", radar.get("Max_range"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void valuesTheRadarHasNotReportedLeaveTheirRowsEmpty() {
        // A null in dataJson stands for a data point the radar has not reported; Micro_threshold
        // and Sensitivity are nulled while range and macro keep their values.
        DetectionSettingActivity screen = settings("M3XPKHX0QB", "{\"Micro_threshold\":null,\"Sensitivity\":null}", DetectionSettingActivity.class);
        World.await(() -> "5.0".equals(SensorCard.text(screen, R.id.tv_detect_range)));
        assertEquals("1.0", SensorCard.text(screen, R.id.tv_macro));
        // Unreported values must show as empty text, not as zero or as a default level.
        assertEquals("", SensorCard.text(screen, R.id.tv_micro));
        assertEquals("", SensorCard.text(screen, R.id.tv_detect_sensitivity));

        // The v1 screen shows the micro value in its own micro_parameters view, so the same
        // empty-row rule is checked there.
        DetectionSettingActivity_v1 older = settings("Q109GBC6NE", "{\"Micro_threshold\":null}", DetectionSettingActivity_v1.class);
        World.await(() -> "5.0".equals(SensorCard.text(older, R.id.tv_detect_range)));
        assertEquals("", SensorCard.text(older, R.id.micro_parameters));
    }

    @Test
    public void automaticModeMeasuresTheNoise() {
        DetectionSettingActivity_v1 screen = settings("Q109GBC6NE", null, DetectionSettingActivity_v1.class);
        SimDevice radar = com.tencent.iot.explorer.link.sim.DeviceSimulator.find("Q109GBC6NE", "dev_Q109GBC6NE");
        World.await(() -> "5.0".equals(SensorCard.text(screen, R.id.tv_detect_range)));

        SensorCard.tap(screen.findViewById(R.id.rl_hotel_scene));
        // Choosing the hotel scene is expected to write Scenes 4 to the radar.
        World.await(() -> "4".equals(radar.get("Scenes")));

        SensorCard.tap(screen.findViewById(R.id.tv_automatic_mode));
        // Automatic mode first shows the detecting message and sets Noise_Detection_Mode to 1;
        // with no alarm reported, detection then ends with the normal-noise text.
        World.await(() -> Screen.texts(screen).stream().anyMatch(t -> t.contains("正在检测环境噪音")));
        assertEquals("1", radar.get("Noise_Detection_Mode"));
        World.await(() -> Screen.texts(screen).contains("背景噪音检测正常"));
    }

    @Test
    public void noiseTooHighIsDetectedAgainOnRequest() {
        DetectionSettingActivity_v1 screen = settings("Q109GBC6NE", null, DetectionSettingActivity_v1.class);
        SimDevice radar = com.tencent.iot.explorer.link.sim.DeviceSimulator.find("Q109GBC6NE", "dev_Q109GBC6NE");
        World.await(() -> "5.0".equals(SensorCard.text(screen, R.id.tv_detect_range)));
        // Alarm_state 1 is what the screen reads as background noise too high during detection, so
        // it is raised before automatic mode is chosen.
        radar.report("Alarm_state", 1);

        SensorCard.tap(screen.findViewById(R.id.tv_automatic_mode));
        World.await(() -> Screen.texts(screen).contains("当前背景噪音太高，自动模式容易产生误判！"));

        // Dropping the alarm before the dialog's positive button is pressed lets the repeated
        // detection come out normal.
        radar.report("Alarm_state", 0);
        android.app.AlertDialog tooHigh = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        tooHigh.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        World.await(() -> Screen.texts(screen).contains("背景噪音检测正常"));
    }
}
