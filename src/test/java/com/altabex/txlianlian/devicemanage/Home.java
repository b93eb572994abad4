package com.altabex.txlianlian.devicemanage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * The path: launcher › Home › a device card › its screen › "more" and the screens after it.
 * Tests using it run on a tall screen (w400dp-h1600dp) so that Home's device grid has room.
 */
final class Home {
    static String ownerId;
    static String familyId;
    static SimDevice device;

    private Home() {
    }

    /** Signs in phone as the owner of a powered-on device of productId in their first family. */
    static void owner(String phone, String productId, String deviceName) {
        World.reset();
        ownerId = userId(World.signIn(phone));
        familyId = IoTCloud.familiesOf(ownerId).get(0).familyId;
        device = DeviceSimulator.powerOn(productId, deviceName);
        IoTCloud.bindDevice(ownerId, familyId, "", productId, deviceName);
    }

    /** The owner's device, then another user signs in (the app's session is theirs); returns their user id. */
    static String other(String phone) {
        return userId(World.signIn(phone));
    }

    /** Another user who signs in and is a member (not the owner) of the owner's family. */
    static String member(String phone) {
        String id = other(phone);
        IoTCloud.familiesOf(ownerId).get(0).members.put(id, System.currentTimeMillis() / 1000);
        return id;
    }

    /** Logs out (the session ends as on re-login) and logs an existing account in through the REST login, as World.signIn does. */
    static String signInAgain(String phone) {
        com.altabex.txlianlian.base.App.getInstance().clearSession();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        UserInfo info = com.altabex.txlianlian.base.App.getApi().loginPhoneOrEmail(RuntimeEnvironment.getApplication().getPackageName(),
                null, phone, "86", World.PASSWORD, null, "1").blockingFirst().getData();
        com.altabex.txlianlian.base.App.getInstance().setUserInfo(info);
        com.tencent.iot.explorer.link.core.auth.IoTAuth.INSTANCE.getUser().setToken(info.getIotToken());
        com.tencent.iot.explorer.link.core.auth.IoTAuth.INSTANCE.getUser().setExpireAt(info.getExpireAt());
        return userId(info);
    }

    /** The showing AlertDialog that was opened last (a loading dialog may be over it). */
    static android.app.AlertDialog alert() {
        android.app.AlertDialog found = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d instanceof android.app.AlertDialog && d.isShowing()) {
                found = (android.app.AlertDialog) d;
            }
        }
        assertNotNull("an alert shows", found);
        return found;
    }

    static String userId(UserInfo info) {
        return World.session(info.getIotToken()).userId;
    }

    /** From the launcher to Home, then taps the card showing alias (a room tab or the shared tab). */
    static Activity openCard(String alias) {
        return openCard(launch(), alias);
    }

    /** The launcher and the main screen it starts. */
    static Activity launch() {
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next();
    }

    /** Taps the card showing alias on the main screen (a room tab or the shared tab). */
    static Activity openCard(Activity main, String alias) {
        try {
            World.await(() -> card(main, alias) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no card \"" + alias + "\" on " + Screen.texts(main), e);
        }
        Screen.idle(600);
        card(main, alias).performClick();
        return next();
    }

    /** Launcher › card(alias) › "more": the device's settings screen. */
    static Activity openDetail(String alias) {
        return click(openCard(alias), R.id.iv_device_more);
    }

    /** Taps the view (past the fast-click guard) and starts the screen it asked for. */
    static Activity click(Activity from, int viewId) {
        tap(from, viewId);
        try {
            World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        } catch (AssertionError e) {
            throw new AssertionError("nothing started; toast \"" + Screen.toast() + "\", screen " + Screen.texts(from), e);
        }
        return next();
    }

    static void tap(Activity from, int viewId) {
        Screen.idle(600);
        from.findViewById(viewId).performClick();
        Screen.idle(300);
    }

    /** Starts the activity asked for last (with its intent, as Android would). */
    static Activity next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            Screen.idle(500);
            return a;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean nothingStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null;
    }

    private static View card(Activity main, String alias) {
        RecyclerView[] found = new RecyclerView[8];
        int n = collect(main.getWindow().getDecorView(), found, 0);
        for (int k = 0; k < n; k++) {
            for (int i = 0; i < found[k].getChildCount(); i++) {
                if (contains(found[k].getChildAt(i), alias)) {
                    return found[k].getChildAt(i);
                }
            }
        }
        return null;
    }

    private static boolean contains(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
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

    private static int collect(View view, RecyclerView[] out, int n) {
        if (view instanceof RecyclerView && view.getId() == R.id.rv_device_list && n < out.length) {
            out[n++] = (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n = collect(((ViewGroup) view).getChildAt(i), out, n);
            }
        }
        return n;
    }
}
