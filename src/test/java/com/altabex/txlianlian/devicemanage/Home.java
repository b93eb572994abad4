package com.altabex.txlianlian.devicemanage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.bean.UserInfo;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The path of issue 7's jobs: launcher › Home › a device card › its screen › "more" and the screens after it. */
final class Home {
    private Home() {
    }

    /** Signs in, binds a device of productId (powered on) into the user's first family, returns its user id. */
    static String owner(String phone, String productId, String deviceName) {
        World.reset();
        UserInfo info = World.signIn(phone);
        String userId = userId(info.getIotToken());
        com.tencent.iot.explorer.link.sim.DeviceSimulator.powerOn(productId, deviceName);
        IoTCloud.bindDevice(userId, IoTCloud.familiesOf(userId).get(0).familyId, "", productId, deviceName);
        return userId;
    }

    /** The cloud's user of a signed-in account's IoT token. */
    static String userId(String iotToken) {
        try {
            return IoTCloud.session(iotToken, 0).userId;
        } catch (com.tencent.iot.explorer.link.core.link.exception.TCLinkException e) {
            throw new IllegalStateException(e);
        }
    }

    /** From the launcher to Home, then taps the card showing alias (own room tabs or the shared tab). */
    static Activity openCard(String alias) {
        Activity splash = Robolectric.buildActivity(SplashActivity_v1.class).setup().get();
        Screen.idle(3000);
        Activity main = next(splash);
        Screen.idle(3000);
        System.out.println("MAIN " + main.getClass() + Screen.texts(main));
        List<RecyclerView> dbg = new ArrayList<>();
        collect(main.getWindow().getDecorView(), dbg);
        for (RecyclerView r : dbg) System.out.println("RV " + r.getAdapter().getItemCount() + " children " + r.getChildCount() + " h=" + r.getHeight() + " shown=" + r.isShown());
        for (RecyclerView r : dbg) { View v = r; while (v != null) { System.out.println("  " + v.getClass().getSimpleName() + " id=" + v.getId() + " " + v.getWidth() + "x" + v.getHeight()); v = v.getParent() instanceof View ? (View) v.getParent() : null; } }
        World.await(() -> card(main, alias) != null);
        card(main, alias).performClick();
        return next(main);
    }

    /** Taps view and starts the screen it asked for. */
    static Activity click(Activity from, int viewId) {
        from.findViewById(viewId).performClick();
        Screen.idle(200);
        return next(from);
    }

    /** Starts the activity that from asked for last (with its intent, as Android would). */
    static Activity next(Activity from) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            Screen.idle(300);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View card(Activity main, String alias) {
        List<RecyclerView> lists = new ArrayList<>();
        collect(main.getWindow().getDecorView(), lists);
        for (RecyclerView list : lists) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View item = list.getChildAt(i);
                if (contains(item, alias)) {
                    return item;
                }
            }
        }
        Screen.idle(50);
        return null;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collect(View view, List<RecyclerView> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView && view.getId() == R.id.rv_device_list) {
            out.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
