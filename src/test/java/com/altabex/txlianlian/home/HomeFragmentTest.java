/*
 * Robolectric tests of the Home tab as it opens when the launcher finds a saved login. They cover
 * the header with family name and temperature, the room tab strip, the live device cards, the
 * family and sensor switch dialogs, the empty family view and the expired-token return to the
 * launcher. Each test prepares the simulated cloud through HomePath and IoTCloud before launch,
 * then reads views through the fragment's fields. Some tests push device reports through SimDevice
 * to check that the screen follows them.
 */
package com.altabex.txlianlian.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AddDeviceListActivity;
import com.altabex.txlianlian.activity.family.FamilyManagementActivity;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.dialog.SwitchDevDialog;
import com.altabex.txlianlian.dialog.SwitchFamilyDialog;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home tab from the launcher with a saved login; an empty family, an expired token. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void tearDown() {
        HomePath.close();
    }

    @Test
    public void savedLoginOpensHomeWithFamilyRoomTabsAndLiveCards() {
        HomePath.signIn();
        String room = IoTCloud.createRoom(HomePath.familyId, "客厅");
        SimDevice lamp = HomePath.device(HomePath.familyId, room, "KFXYS0H9PD", "sw1", "客厅开关");
        // With no report of its own, the sensor leads the header to show 25.0℃  50%, with two
        // spaces between the values.
        HomePath.device(HomePath.familyId, "", "GBBH88OPJ2", "th1", "温湿度");

        MainActivity main = HomePath.launch();
        RecyclerView all = HomePath.tab(main, 0).rvDeviceList;
        HomePath.card(all, "客厅开关");
        List<String> texts = Screen.texts(main);
        assertTrue(texts.contains("我的家"));
        assertTrue(texts.contains("25.0℃  50%"));
        // Tab order is All, then each room, then the shared tab last.
        assertEquals(Arrays.asList("全部", "客厅", "共享"), HomePath.tabTitles(main));
        assertEquals(Arrays.asList("客厅开关", "温湿度"), HomePath.names(all));
        // The room tab lists only the device bound to that room.
        assertEquals(Arrays.asList("客厅开关"), HomePath.names(HomePath.tab(main, 1).rvDeviceList));
        // the room tab's text stands out from the bar behind it, and from the selected tab's
        TextView roomTab = main.homeFragment.stlHome.getTitleView(1);
        View bar = main.homeFragment.stlHome;
        // Walks up from the tab strip to the first ancestor whose background is a plain color;
        // such an ancestor must exist for this loop to end.
        while (!(bar.getBackground() instanceof ColorDrawable)) {
            bar = (View) bar.getParent();
        }
        int behind = ((ColorDrawable) bar.getBackground()).getColor();
        // compositeColors lays the text color over that background, so a translucent text color is
        // judged as it appears; an equal result would mean the title cannot be seen.
        assertNotEquals(behind, ColorUtils.compositeColors(roomTab.getCurrentTextColor(), behind));
        // Tab 0 is selected at launch, so its text color must differ from the unselected room
        // tab's.
        assertNotEquals(main.homeFragment.stlHome.getTitleView(0).getCurrentTextColor(), roomTab.getCurrentTextColor());

        // live state: the switch reports on, and its card's power icon follows
        lamp.report("power_switch", 1);
        // getCreatedFromResId tells which resource the icon was loaded from; the card is looked up
        // inside the wait so a view rebound after the report is the one checked.
        World.await(() -> shadowOf(((ImageView) HomePath.card(all, "客厅开关").findViewById(R.id.iv_switch)).getDrawable())
                .getCreatedFromResId() == R.mipmap.ic_grid_switch_on);
    }

    @Test
    public void tappingTheFamilyNameSwitchesToAnotherFamily() {
        HomePath.signIn();
        String other = IoTCloud.createFamily(HomePath.user.userId, "爸妈家", "");
        HomePath.device(HomePath.familyId, "", "KFXYS0H9PD", "sw1", "我家开关");
        // The second family holds only 爸妈插座, so after the switch the grid must show just that
        // card.
        HomePath.device(other, "", "SUI5KTKQTD", "so1", "爸妈插座");
        MainActivity main = HomePath.launch();
        HomePath.card(HomePath.tab(main, 0).rvDeviceList, "我家开关");

        HomePath.click(main.homeFragment.tvHomeName);
        SwitchFamilyDialog dialog = main.homeFragment.familyDialog;
        assertTrue(dialog.isShowing());
        assertTrue(Screen.texts(main).containsAll(Arrays.asList("我的家", "爸妈家")));
        // The test relies on row 1 of the dialog's list being 爸妈家.
        World.await(() -> dialog.rvSwitchFamily.getChildCount() == 2);
        HomePath.click(dialog.rvSwitchFamily.getChildAt(1));

        assertFalse(dialog.isShowing());
        assertEquals("爸妈家", main.homeFragment.tvHomeName.getText().toString());
        assertEquals(other, App.getInstance().getCurrentFamily().getFamilyId());
        // Tab 0 is fetched again on each check and must be added before its grid is read, because
        // the tab fragments are replaced after the family changes.
        World.await(() -> HomePath.tab(main, 0).isAdded() && HomePath.names(HomePath.tab(main, 0).rvDeviceList).equals(Arrays.asList("爸妈插座")));

        // the dialog's management entry opens the family management screen
        HomePath.click(main.homeFragment.tvHomeName);
        HomePath.click(main.homeFragment.familyDialog.tvFamilyManagement);
        assertEquals(FamilyManagementActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theHeaderShowsTheChosenTemperatureSensor() {
        HomePath.signIn();
        HomePath.device(HomePath.familyId, "", "GBBH88OPJ2", "th1", "卧室温湿度");
        // th2 reports its own reading before launch, so the two sensors differ and the header
        // shows which one is in use.
        SimDevice study = HomePath.device(HomePath.familyId, "", "GBBH88OPJ2", "th2", "书房温湿度");
        study.report("{\"temperature\":18.5,\"humidity\":40}");
        MainActivity main = HomePath.launch();
        // At launch the header shows th1's 25.0℃  50%, not th2's 18.5℃.
        World.await(() -> "25.0℃  50%".equals(main.homeFragment.tvTemperatureHumidity.getText().toString()));

        HomePath.click(main.homeFragment.llChangeDev);
        SwitchDevDialog dialog = main.homeFragment.deviceDialog;
        assertTrue(dialog.isShowing());
        World.await(() -> dialog.rvSwitchFamily.getChildCount() == 2);
        assertTrue(Screen.texts(main).containsAll(Arrays.asList("卧室温湿度", "书房温湿度")));
        HomePath.click(dialog.rvSwitchFamily.getChildAt(1));

        assertFalse(dialog.isShowing());
        assertEquals("18.5℃  40%", main.homeFragment.tvTemperatureHumidity.getText().toString());
        // The choice is stored in SharedPreferences under deviceId, as product id and device name
        // joined by a slash.
        assertEquals("GBBH88OPJ2/th2", SPUtils.getInstance().getString("deviceId"));
        // the chosen sensor's reports keep the header current
        study.report("temperature", 19.5);
        World.await(() -> "19.5℃  40%".equals(main.homeFragment.tvTemperatureHumidity.getText().toString()));
    }

    @Test
    public void anEmptyFamilyOffersToAddADevice() {
        HomePath.signIn();
        MainActivity main = HomePath.launch();

        // llNoDevice becomes visible once the empty device list has come back.
        World.await(() -> HomePath.tab(main, 0).llNoDevice.getVisibility() == View.VISIBLE);
        // With no sensor in the family, the header shows the no_temperature_and_humidity string.
        assertTrue(Screen.texts(main).containsAll(Arrays.asList("我的家", "添加设备", main.getString(R.string.no_temperature_and_humidity))));
        // llNoFamily stays hidden because the user still has a family; only its devices are
        // missing.
        assertEquals(View.GONE, main.homeFragment.llNoFamily.getVisibility());
        HomePath.click(HomePath.tab(main, 0).tvAddDevice);
        assertEquals(AddDeviceListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anExpiredTokenSendsTheUserBackToTheLauncher() {
        HomePath.signIn();
        // The token is expired on the cloud side after sign-in, so the launcher still opens
        // MainActivity and the failure arises after launch.
        IoTCloud.expireToken(HomePath.info.getIotToken());
        MainActivity main = HomePath.launch();

        // HomePath.launch already took the intent that opened MainActivity, so the next one queued
        // is the return to the launcher.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity_v1.class.getName(), back.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK leaves the launcher as the only activity in the task.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Both the in-memory user and the saved is_login flag are cleared, so the next start does
        // not skip sign-in.
        assertNull(App.getInstance().getUserInfo());
        assertFalse(SPUtils.getInstance().getBoolean("is_login"));
    }
}
