package com.altabex.txlianlian.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.activity.user.UserInfoActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.util.ClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs' walk through the screens: launcher, taps, the next screen, what a toast says. */
final class Flow {
    private Flow() {
    }

    /** The launcher of a user that is not logged in, after agreeing to the privacy dialog. */
    static SplashActivity_v1 launcher() {
        SplashActivity_v1 splash = Robolectric.buildActivity(SplashActivity_v1.class).setup().get();
        Screen.idle(2500);
        Dialog privacy = ShadowDialog.getLatestDialog();
        if (privacy != null && privacy.isShowing() && privacy.findViewById(R.id.tv_agree) != null) {
            privacy.findViewById(R.id.tv_agree).performClick();
        }
        return splash;
    }

    /** Taps a view and opens the screen it starts, which must be of the expected class. */
    static <T extends Activity> T tap(Activity from, int viewId, Class<T> expected) {
        Screen.idle(1000); // past ClickUtils' fast-click guard
        from.findViewById(viewId).performClick();
        return open(expected);
    }

    /** Opens the screen that was started last (it must be of the expected class), with its intent. */
    static <T extends Activity> T open(Class<T> expected) {
        return controller(expected, started(expected)).get();
    }

    static <T extends Activity> ActivityController<T> controller(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        Screen.idle(300);
        return c;
    }

    /** Waits until a screen of the class is started, and opens it. */
    static <T extends Activity> T await(Class<T> type) {
        return controller(type, awaitStarted(type)).get();
    }

    /** The intent of the last started screen, which must be of the expected class. */
    static Intent started(Class<?> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits (running the looper) until a screen of the class is started, and gives its intent. */
    static Intent awaitStarted(Class<?> expected) {
        Intent[] got = new Intent[1];
        World.await(() -> {
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && expected.getName().equals(i.getComponent().getClassName())) {
                got[0] = i;
            }
            return got[0] != null;
        });
        return got[0];
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static void click(Activity screen, int id) {
        Screen.idle(1000); // past ClickUtils' fast-click guard
        screen.findViewById(id).performClick();
        Screen.idle(100);
    }

    static void click(Dialog dialog, int id) {
        Screen.idle(1000);
        dialog.findViewById(id).performClick();
        Screen.idle(100);
    }

    /** A signed-in user's main screen, opened from the launcher. */
    static MainActivity main(String phone) {
        World.signIn(phone);
        launcher();
        return await(MainActivity.class);
    }

    /** Main › Mine › personal info. */
    static UserInfoActivity userInfo(String phone) {
        MainActivity main = main(phone);
        main.rbMine.setPressed(true);
        main.rbMine.performClick();
        Screen.idle(500);
        UserInfoActivity info = tap(main, R.id.rl_user_info, UserInfoActivity.class);
        World.await(() -> App.getInstance().getCachedUser() != null);
        Screen.idle(200);
        return info;
    }
}
