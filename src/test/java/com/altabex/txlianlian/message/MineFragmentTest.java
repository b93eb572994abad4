/*
 * Checks the Mine tab after sign-in: the user name and the family and device counts it shows, and
 * that the advice row starts no screen. It also checks that About us shows the app's label and
 * version, and that the privacy page loads the address passed in its intent extra.
 */
package com.altabex.txlianlian.message;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.AboutUsActivity;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.PrivacyActivity;
import com.altabex.txlianlian.base.App;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.widget.TextView;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab's rows, About us, and the privacy page. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Before
    public void setUp() {
        MessagePath.signIn();
    }

    @Test
    public void mineShowsMyNameAndCountsAndAdviceOpensNothing() {
        DeviceSimulator.powerOn("KFXYS0H9PD", "sw1");
        IoTCloud.bindDevice(MessagePath.me.userId, MessagePath.familyId, "", "KFXYS0H9PD", "sw1");
        // One device bound to the default family plus one created family give the counts two
        // families and one device.
        IoTCloud.createFamily(MessagePath.me.userId, "老家", "");
        MainActivity main = MessagePath.mine();
        TextView count = main.findViewById(R.id.tv_count);
        World.await(() -> "2个家庭 | 1个设备".equals(count.getText().toString()));
        // The name shown is "user" followed by the signed-in phone number.
        assertEquals("user" + MessagePath.PHONE, ((TextView) main.findViewById(R.id.tv_username)).getText().toString());

        // The idle passes the fast-click guard, so the tap below is not dropped.
        Screen.idle(1000);
        main.findViewById(R.id.rl_advice_feedback).performClick();
        Screen.idle(300);
        // No started activity means the advice row opened nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aboutUsShowsTheAppsNameAndVersion() {
        AboutUsActivity about = MessagePath.tap(MessagePath.mine(), R.id.rl_about_us, AboutUsActivity.class);
        App app = App.getInstance();
        List<String> texts = Screen.texts(about);
        // The label is read from the package manager rather than written out, and texts.toString()
        // serves as the failure message.
        assertTrue(texts.toString(), texts.contains(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString()));
        assertTrue(texts.toString(), texts.contains("V1.0.0"));
    }

    @Test
    public void thePrivacyPageLoadsTheAddressItIsGiven() {
        // The screen is built straight from an intent, without the Mine tab, because only the
        // load_web_url extra matters here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class)
                .putExtra("load_web_url", "file:///android_asset/privacy.html");
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        // The WebView shadow records the last loaded URL, which must be the extra unchanged.
        assertEquals("file:///android_asset/privacy.html", shadowOf(privacy.webView).getLastLoadedUrl());
    }
}
