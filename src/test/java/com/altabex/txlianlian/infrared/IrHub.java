package com.altabex.txlianlian.infrared;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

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

/** The path: a signed-in user's IR hub "hub1", from the launcher through Home to its card and on. */
final class IrHub {
    static final String HUB = "9QVMHIYKH0/hub1";
    static String userId;
    static String familyId;

    private IrHub() {
    }

    /** Signs in, powers on the IR hub and binds it to the user's first family. */
    static SimDevice bind() {
        World.reset();
        UserInfo info = World.signIn("13800138000");
        userId = World.session(info.getIotToken()).userId;
        familyId = IoTCloud.familiesOf(userId).get(0).familyId;
        SimDevice hub = DeviceSimulator.powerOn("9QVMHIYKH0", "hub1");
        IoTCloud.bindDevice(userId, familyId, "", "9QVMHIYKH0", "hub1");
        return hub;
    }

    /** Launcher → MainActivity → Home → the card showing the name; returns the screen it starts. */
    static Activity openCard(String cardName) {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity home = start();
        World.await(() -> {
            RecyclerView list = home.findViewById(R.id.rv_device_list);
            return list != null && list.getChildCount() > 0;
        });
        Screen.idle(600);
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        View card = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_device_name);
            if (name != null && cardName.equals(name.getText().toString())) {
                card = list.getChildAt(i);
            }
        }
        assertNotNull("a card named " + cardName, card);
        tap(card);
        return start();
    }

    /** Clicks a view as the user does (the fast-click guards forget the previous test's clicks). */
    static void tap(View view) {
        Screen.unguard();
        view.performClick();
        Screen.idle(100);
    }

    static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Whether the whole view can be seen on the screen, once what it sits in has scrolled to it. */
    static boolean onScreen(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Screen.idle(100);
        Rect seen = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight();
    }

    /** Builds the activity the last tap started. */
    static Activity start() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            Screen.idle(300);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
