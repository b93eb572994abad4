/*
 * Robolectric tests for the product catalogue reached from Home's "+" menu, together with static
 * helpers that the other add-device tests import. The helpers look up the signed-in user and
 * family in the simulated cloud, bind a gateway straight in the cloud, click by shown text, build
 * the next started screen and walk from the launcher to the catalogue. Screens are followed
 * through Robolectric's queue of started intents, so each helper expects that queue to hold the
 * screen it is after at the head. The tests cover the category list, refusal when the user has no
 * family, and refusal once the session has ended.
 */
package com.altabex.txlianlian.adddevice;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AddDeviceListActivity;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.base.App;
import com.tencent.iot.explorer.link.core.link.exception.TCLinkException;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home › "+" › add device opens the catalogue of products to bind. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceListActivityTest {

    @Before
    public void setUp() {
        World.reset();
        World.signIn("13800000001");
    }

    /** The signed-in user's first family in the cloud (made on the cloud's first sight of the user). */
    static String familyId() {
        // Throws IndexOutOfBoundsException when the user belongs to no family, so the no-family
        // test does not call it.
        return IoTCloud.familiesOf(userId()).get(0).familyId;
    }

    static String userId() {
        try {
            // The cloud session is found from the app's stored IoT token. A TCLinkException
            // becomes an AssertionError, so callers need no throws clause.
            return IoTCloud.session(App.getInstance().getUserInfo().getIotToken(), 0).userId;
        } catch (TCLinkException e) {
            throw new AssertionError(e);
        }
    }

    /** A gateway powered on and bound to the user's family, as after an earlier binding. */
    static SimDevice boundGateway() {
        // The binding goes straight to the simulated cloud and not through the app, so the app
        // only learns of the gateway when it loads the family's devices.
        SimDevice gw = DeviceSimulator.powerOn("66NJB3J6DH", "gw1");
        IoTCloud.bindDevice(userId(), familyId(), "",
                gw.getProductId(), gw.getDeviceName());
        return gw;
    }

    /** Clicks the view showing the text, or its nearest clickable parent; lets the looper run. */
    static void click(Activity activity, String text) {
        // The view is looked up before the idle, and the 1000 ms idle lets pending work settle
        // before the click.
        View view = Screen.shown(activity, text);
        Screen.idle(1000);
        view.performClick();
        Screen.idle(500);
    }

    /** The screen the last click started, built and shown. */
    static <T extends Activity> T next(Class<T> type) {
        // getNextStartedActivity removes the head of the queue, so each started screen can be
        // taken only once. An intent left from an earlier click would come back first, which is
        // why callers clear the queue before the click they check.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the screen through create, start and resume, so its views exist when the
        // helper returns.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        Screen.idle(1000);
        return screen;
    }

    /** Launcher → Home → "+" → add device: the started catalogue screen. */
    static AddDeviceListActivity openCatalogue() {
        return openCatalogue(null);
    }

    /** As openCatalogue(), keeping the Home screen in home[0]. */
    static AddDeviceListActivity openCatalogue(MainActivity[] keep) {
        Screen.unguard();
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        // This path idles for a fixed 3000 ms for the splash screen, where other tests wait for
        // the queued intent instead.
        Screen.idle(3000);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Screen.idle(2000);
        if (keep != null) {
            keep[0] = home;
        }
        // The "+" button shows a popup, and Robolectric's latest popup window is taken as that
        // menu.
        home.findViewById(R.id.iv_add).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = popup.getContentView().findViewById(R.id.list_popwindow);
        // The first row is clicked with position 0 and id 0.
        items.performItemClick(items.getChildAt(0), 0, 0);
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Checking the class here makes a wrong first menu row fail at this point rather than
        // later in a test.
        assertEquals(AddDeviceListActivity.class.getName(), add.getComponent().getClassName());
        AddDeviceListActivity list = Robolectric.buildActivity(AddDeviceListActivity.class, add).setup().get();
        Screen.idle(1000);
        return list;
    }

    @Test
    public void catalogueListsTheProductsByCategory() {
        AddDeviceListActivity list = openCatalogue();
        List<String> texts = Screen.texts(list);
        assertTrue(texts.containsAll(java.util.Arrays.asList("网络设备", "电工照明", "家用电器", "安防传感", "影音娱乐", "智能网关")));
        click(list, "安防传感");
        assertTrue(Screen.texts(list).contains("门磁传感器"));
        // After 安防传感 is chosen, its door sensor is listed and the 智能网关 text seen in the first list
        // is gone.
        assertFalse(Screen.texts(list).contains("智能网关"));
    }

    @Test
    public void withoutAFamilyHomeDoesNotOpenTheCatalogue() throws Exception {
        IoTCloud.UserRec user = IoTCloud.session(App.getInstance().getUserInfo().getIotToken(), 0);
        IoTCloud.FamilyRec own = IoTCloud.familiesOf(user.userId).get(0);
        // the user joins another's family, deletes their own, then leaves the other: no family left
        IoTCloud.UserRec other = IoTCloud.user(IoTCloud.addUser("token-other", "other", "13900000000", ""));
        String otherFamily = IoTCloud.familiesOf(other.userId).get(0).familyId;
        IoTCloud.sendFamilyInvite(other, otherFamily, user.userId);
        // The invite arrives as the user's newest message, and its Attachments carry the
        // ShareToken used to join.
        IoTCloud.joinFamily(user, user.messages.get(user.messages.size() - 1).getJSONObject("Attachments").getString("ShareToken"));
        // The own family is deleted first and the other family is left last, so the user ends with
        // zero families, as the next assertion checks.
        IoTCloud.deleteFamily(user, own.familyId, own.name);
        IoTCloud.exitFamily(user, otherFamily);
        assertTrue(IoTCloud.familiesOf(user.userId).isEmpty());
        Screen.unguard();
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        Screen.idle(3000);
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Screen.idle(2000);
        // The queue is cleared so the null check below sees only what the menu click started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        home.findViewById(R.id.iv_add).performClick();
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_popwindow);
        items.performItemClick(items.getChildAt(0), 0, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Instead of a screen, the user gets a toast with the app's add_family string.
        assertEquals(home.getString(R.string.add_family), Screen.toast());
    }

    @Test
    public void aProductIsRefusedOnceTheLoginHasEnded() {
        AddDeviceListActivity list = openCatalogue();
        // The login ends after the catalogue is already open, so the refusal has to come when the
        // product is clicked.
        App.getInstance().clearSession();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(list, "智能网关");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("请先登录", Screen.toast());
        // No option dialog is created for the refused product.
        assertNull(list.optionDialog);
    }
}
