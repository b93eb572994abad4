package com.altabex.txlianlian.control;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.bean.UserInfo;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The path to a device screen: a signed-in user's device, from the launcher through Home to its card. */
final class DeviceCard {
    static String userId;
    static String familyId;

    private DeviceCard() {
    }

    /** Signs in, powers on a device of the product and binds it to the user's first family. */
    static SimDevice bind(String productId, String deviceName, String dataJson) {
        World.reset();
        UserInfo info = World.signIn("13800138000");
        userId = World.session(info.getIotToken()).userId;
        familyId = IoTCloud.familiesOf(userId).get(0).familyId;
        SimDevice sim = DeviceSimulator.powerOn(productId, deviceName, dataJson);
        IoTCloud.bindDevice(userId, familyId, "", productId, deviceName);
        return sim;
    }

    /** Launcher → MainActivity → Home's "All" tab → tap the first card; returns the started device screen. */
    static <T extends Activity> T open(Class<T> screen) {
        return open(screen, null);
    }

    /** The same, tapping the card that shows the given name (null: the first card). */
    static <T extends Activity> T open(Class<T> screen, String cardName) {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        // the launcher starts the main screen from a timer thread after 1.5 s
        World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the launcher starts the main screen", main);
        Activity home = Robolectric.buildActivity(activityClass(main), main).setup().get();
        World.await(() -> {
            RecyclerView list = home.findViewById(R.id.rv_device_list);
            return list != null && list.getChildCount() > 0;
        });
        Screen.idle(600);
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        // the fast-click guard's last click is static: a previous test's click (on its own clock) is forgotten
        Screen.unguard();
        android.view.View card = list.getChildAt(0);
        for (int i = 0; cardName != null && i < list.getChildCount(); i++) {
            android.widget.TextView name = list.getChildAt(i).findViewById(R.id.tv_device_name);
            if (name != null && cardName.equals(name.getText().toString())) {
                card = list.getChildAt(i);
            }
        }
        card.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the card opens the device screen", next);
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        Screen.idle(500);
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view of the type in the tree, depth first. */
    static <V extends android.view.View> V find(android.view.View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
