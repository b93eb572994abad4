/*
 * Drives the colour-temperature light screen against a simulated device and cloud: each test binds
 * a device, opens its screen through the home list, acts on the widgets, then polls until the
 * simulated property and the on-screen text agree. Presets are checked in the IoT user cookie, and
 * the last light state in the REST user cookie. The fade tests set the device's fade cookie before
 * the screen opens. They then record each distinct brightness the device passes through while
 * switching off and on. The static helpers are reused by the other screen tests in this package.
 */
package com.altabex.txlianlian.control;

import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.CWLightActivity;
import com.altabex.txlianlian.base.App;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The colour-temperature light, and the fade in/out rule it rests on. */
@RunWith(RobolectricTestRunner.class)
public class CWLightActivityTest {

    /**
     * Sets the bar and then calls the registered listener's stop-tracking callback directly, the
     * step a real drag ends with. setProgress alone never calls it.
     */
    static void drag(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    /**
     * Looks up the user saved by the latest DeviceCard.bind, so it must run after bind. Returns
     * the cookie's nested "Value" object.
     */
    static JSONObject iotCookie(String key) {
        JSONObject value = IoTCloud.getUserCookie(IoTCloud.user(DeviceCard.userId), key);
        return value.getJSONObject("Value");
    }

    /**
     * Blocks on the app's REST call. A missing data payload yields "", so a contains check fails
     * and World.await keeps polling instead of throwing.
     */
    static String restCookie(String key) {
        JSONObject data = (JSONObject) JSON.toJSON(App.getApi().getUserCookie(key).blockingFirst().getData());
        return data == null ? "" : data.getString("dataVal");
    }

    @Test
    public void powerBrightnessColourTemperatureAndPresets() {
        SimDevice sim = DeviceCard.bind("GU884PAR3M", "cw1", null);
        CWLightActivity screen = DeviceCard.open(CWLightActivity.class);
        // A device bound with no data starts switched off, so the screen first settles on the off
        // label.
        World.await(() -> "关".equals(screen.tvStatus.getText().toString()));
        // the four built-in presets are kept in the IoT user cookie
        World.await(() -> screen.adapter.getData().size() == 4);
        // The same four presets must also sit in the cookie's LightCache array.
        assertEquals(4, iotCookie("LightGroup_GU884PAR3M/cw1").getJSONArray("LightCache").size());

        screen.ivCwLight.performClick();
        // The command reaches the device first; the on label follows only once the state comes
        // back.
        World.await(() -> "1".equals(sim.get("power_switch")));
        World.await(() -> "开".equals(screen.tvStatus.getText().toString()));

        drag(screen.sbLuminance, 40);
        World.await(() -> "40".equals(sim.get("brightness")));
        // The new brightness is also written to the REST cookie under the Light_ key.
        World.await(() -> restCookie("Light_GU884PAR3M/cw1").contains("\"brightness\":40"));
        drag(screen.sbColorTemp, 5000);
        World.await(() -> "5000".equals(sim.get("color_temp")));

        // a built-in preset: 50 % at 3000 K
        screen.recycleView.getChildAt(0).findViewById(R.id.ll_scene).performClick();
        // Tapping preset 0 must set both properties together.
        World.await(() -> "50".equals(sim.get("brightness")) && "3000".equals(sim.get("color_temp")));

        // A change reported by the device, not sent by the app, must still reach the brightness
        // label.
        sim.report("brightness", 70);
        World.await(() -> "亮度 70%".equals(screen.tvLuminance.getText().toString()));

        // a custom preset is added to the cookie
        screen.findViewById(R.id.group_control).performClick();
        // The naming dialog opened by the group control is the latest dialog shown.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        DeviceCard.find(dialog.getWindow().getDecorView(), EditText.class).setText("Reading");
        // The save button is found by its label, because the dialog exposes no field for it.
        buttonOf(dialog, "保存").performClick();
        World.await(() -> screen.adapter.getData().size() == 5);
        // The new preset is appended after the four built-ins, at index 4.
        assertEquals("Reading", iotCookie("LightGroup_GU884PAR3M/cw1").getJSONArray("LightCache").getJSONObject(4).getString("actionName"));
    }

    @Test
    public void fadeOutStepsDownAndFadeInRestoresTheSavedBrightness() {
        // The device starts powered on at brightness 60.
        SimDevice sim = DeviceCard.bind("GU884PAR3M", "cw1", "{\"power_switch\":1,\"brightness\":60}");
        // the fade setting of the device's detail screen: on, over 2 steps
        App.getApi().setUserCookie("switch_GU884PAR3M/cw1", "{\"switch\":\"on\",\"time\":2}").blockingFirst();
        CWLightActivity screen = DeviceCard.open(CWLightActivity.class);
        // The fade setting and the device state are loaded asynchronously, so wait for all three
        // before clicking.
        World.await(() -> screen.switchOn && screen.powerOn && screen.brightness == 60);
        List<String> levels = new ArrayList<>();
        // Appends the brightness only when it differs from the last entry. Polls reading 60, 60,
        // 30, 0, 0 give [60, 30, 0], whatever the polling rate.
        Runnable record = () -> {
            String b = sim.get("brightness");
            if (levels.isEmpty() || !levels.get(levels.size() - 1).equals(b)) {
                levels.add(b);
            }
        };

        screen.ivCwLight.performClick();
        World.await(() -> {
            record.run();
            return "0".equals(sim.get("power_switch"));
        });
        // Two steps down from 60 pass through 30 before reaching 0 and switching off.
        assertEquals(List.of("60", "30", "0"), levels);
        // The REST cookie keeps the pre-fade 60, not 0, which is the level the fade-in must
        // restore.
        World.await(() -> restCookie("Light_GU884PAR3M/cw1").contains("\"brightness\":60"));
        World.await(() -> !screen.powerOn);

        levels.clear();
        screen.ivCwLight.performClick();
        World.await(() -> {
            record.run();
            return "1".equals(sim.get("power_switch")) && "60".equals(sim.get("brightness"));
        });
        // Fade-in mirrors the fade-out: 0, then 30, then back to the saved 60.
        assertEquals(List.of("0", "30", "60"), levels);
    }

    @Test
    public void aZeroFadeTimeJustSwitches() {
        SimDevice sim = DeviceCard.bind("GU884PAR3M", "cw1", "{\"power_switch\":1,\"brightness\":60}");
        // the detail screen lets the fade be on with a time of 0
        App.getApi().setUserCookie("switch_GU884PAR3M/cw1", "{\"switch\":\"on\",\"time\":0}").blockingFirst();
        CWLightActivity screen = DeviceCard.open(CWLightActivity.class);
        World.await(() -> screen.switchOn && screen.powerOn);

        // With a fade time of 0, a click still switches the device off.
        screen.ivCwLight.performClick();
        World.await(() -> "0".equals(sim.get("power_switch")));
    }

    /**
     * Returns the first button with that text. If none exists, get(0) throws
     * IndexOutOfBoundsException.
     */
    static Button buttonOf(android.app.Dialog dialog, String text) {
        List<Button> found = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), text, found);
        return found.get(0);
    }

    /**
     * Depth-first walk in tree order that collects every matching button, not just the first.
     */
    private static void collect(android.view.View v, String text, List<Button> out) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
            out.add((Button) v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), text, out);
            }
        }
    }
}
