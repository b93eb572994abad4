/*
 * Drives the add-family flow from the family management screen: the name is typed into
 * AddFamilyActivity, the place comes from SelectLocationActivity through its intercepted map
 * callback, and FamilyPath.answer hands the picked place back before confirming. Each test starts
 * from a fresh sign-in, so the user already owns one family and a new one lands at index 1 of
 * familiesOf. pickPlace is shared with FamilySettingActivityTest, which moves a family the same
 * way.
 */
package com.altabex.txlianlian.family;

import android.webkit.WebView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.activity.family.AddFamilyActivity;
import com.altabex.txlianlian.activity.family.FamilyManagementActivity;
import com.altabex.txlianlian.activity.family.SelectLocationActivity;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Family management › add family, with a name and a place picked on the map page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = FamilyPath.PHONE_SCREEN)
public class AddFamilyActivityTest {

    @Before
    public void setUp() {
        FamilyPath.signIn();
    }

    /** The map page's part: it navigates to its backurl with the picked place, which the page's WebView client intercepts. */
    static void pickPlace(SelectLocationActivity map, String name, String addr) {
        WebView web = map.findViewById(R.id.webView);
        // Checks that the map screen really loaded the location-picker page before its callback is
        // played; otherwise the intercepted URL would prove nothing.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("https://apis.map.qq.com/tools/locpicker"));
        // The backurl's query carries name, addr and the URL-encoded coordinate pair, with both
        // texts UTF-8 encoded so Chinese names survive parsing; calling the client directly plays
        // the page's redirect without any network.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
                "http://callback?name=" + URLEncoder.encode(name, StandardCharsets.UTF_8) + "&addr="
                        + URLEncoder.encode(addr, StandardCharsets.UTF_8) + "&latng=39.908%2C116.397");
        FamilyPath.click(map.findViewById(R.id.tv_confirm_location));
    }

    @Test
    public void createsAFamilyAtThePickedPlace() {
        FamilyManagementActivity management = FamilyPath.management();
        FamilyPath.click(management.llAddFamily);
        AddFamilyActivity add = FamilyPath.next(AddFamilyActivity.class);
        add.etFamilyName.setText("海边小屋");
        FamilyPath.click(add.rlFamilyLocation);
        SelectLocationActivity map = FamilyPath.next(SelectLocationActivity.class);
        pickPlace(map, "天安门", "北京市东城区");
        // The map screen was started for a result, so its reply reaches add only through answer;
        // the label is then built as name(addr).
        FamilyPath.answer(add, map);
        assertEquals("天安门(北京市东城区)", add.tvFamilyLocation.getText().toString());

        FamilyPath.click(add.tvConfirm);
        assertTrue(add.isFinishing());
        // Index 1 because signIn leaves the account with one family, 我的家, at index 0.
        IoTCloud.FamilyRec created = IoTCloud.familiesOf(FamilyPath.me.userId).get(1);
        assertEquals("海边小屋", created.name);
        assertEquals("天安门(北京市东城区)", created.address);
        // The new family is looked for only after management resumes, as it would when the user
        // returns to it.
        FamilyPath.back(management);
        assertTrue(Screen.texts(management).contains("海边小屋"));
    }

    @Test
    public void anEmptyNameOrNoPlaceCreatesNothing() {
        FamilyManagementActivity management = FamilyPath.management();
        FamilyPath.click(management.llAddFamily);
        AddFamilyActivity add = FamilyPath.next(AddFamilyActivity.class);
        add.etFamilyName.setText("海边小屋");
        // A name but no place: confirming is refused with a toast and nothing is created.
        FamilyPath.click(add.tvConfirm);
        assertEquals("请选择家庭地址", Screen.toast());

        // With the name emptied, the confirm button is disabled, so the empty-name case is checked
        // by its state rather than by a tap.
        add.etFamilyName.setText("");
        assertFalse(add.tvConfirm.isEnabled());
        // Still only the family from signIn.
        assertEquals(1, IoTCloud.familiesOf(FamilyPath.me.userId).size());
    }
}
