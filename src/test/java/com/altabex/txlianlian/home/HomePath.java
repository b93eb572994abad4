package com.altabex.txlianlian.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.bean.UserInfo;
import com.altabex.txlianlian.fragment.DeviceListFragment;
import com.altabex.txlianlian.fragment.HomeFragment;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The path: a saved login, the launcher, the main screen and its Home tab. */
public final class HomePath {
    public static UserInfo info;
    public static IoTCloud.UserRec user;
    public static String familyId;
    static ActivityController<MainActivity> controller;

    private HomePath() {
    }

    /** A registered user logged in (the saved session the launcher finds), with the first family it starts with. */
    public static void signIn() {
        World.reset();
        // push callbacks of an earlier test's screens stay on the SDK singleton
        IoTAuth.INSTANCE.removeAllActivePushCallback();
        info = World.signIn("13800000003");
        user = World.session(info.getIotToken());
        familyId = IoTCloud.familiesOf(user.userId).get(0).familyId;
    }

    /** Powers on a device and binds it to a family and room ("" for none) under a name of its own. */
    public static SimDevice device(String familyId, String roomId, String productId, String deviceName, String alias) {
        SimDevice sim = DeviceSimulator.powerOn(productId, deviceName);
        IoTCloud.bindDevice(user.userId, familyId, roomId, productId, deviceName);
        try {
            IoTCloud.modifyDeviceAlias(user, productId, deviceName, alias);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return sim;
    }

    /** The launcher with the saved login: it starts MainActivity, which is built with the launcher's intent. */
    public static MainActivity launch() {
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        Screen.idle(1500);
        Screen.unguard();
        return controller.get();
    }

    /** Ends the main screen, so its event and push subscribers do not hear the next test. */
    public static void close() {
        if (controller != null) {
            controller.pause().stop().destroy();
            controller = null;
        }
    }

    static HomeFragment home(MainActivity main) {
        return main.homeFragment;
    }

    /** The device list of a room tab (0 is "All"). */
    public static DeviceListFragment tab(MainActivity main, int index) {
        return (DeviceListFragment) main.homeFragment.tabFragments.get(index);
    }

    /** The tab titles the strip shows. */
    static java.util.List<String> tabTitles(MainActivity main) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < main.homeFragment.stlHome.getTabCount(); i++) {
            titles.add(main.homeFragment.stlHome.getTitleView(i).getText().toString());
        }
        return titles;
    }

    /** The card that shows this device name in a grid, after waiting for it. */
    public static View card(RecyclerView grid, String name) {
        World.await(() -> find(grid, name) != null);
        return find(grid, name);
    }

    /** The names on the cards of a grid, in order. */
    static java.util.List<String> names(RecyclerView grid) {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_device_name)).getText().toString());
        }
        return names;
    }

    private static View find(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            TextView label = child.findViewById(R.id.tv_device_name);
            if (label != null && name.equals(label.getText().toString())) {
                return child;
            }
        }
        return null;
    }

    public static void click(View view) {
        assertNotNull(view);
        Screen.unguard();
        view.performClick();
        Screen.idle(300);
    }
}
