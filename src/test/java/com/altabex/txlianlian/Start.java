/*
 * Opens the splash screen with a launcher intent, then follows the screens it starts, up to three.
 * For each screen it idles three seconds, prints what it shows, and builds the next activity from
 * the intent the app started. It stops early when no activity was started.
 */
package com.altabex.txlianlian;

import android.app.Activity;
import android.content.Intent;

import com.altabex.txlianlian.activity.main.SplashActivity_v1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches the launcher in Robolectric as Android would (with App as the Application)
 * and prints what each screen it reaches shows. Not a test (surefire's default run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() {
        World.reset();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity_v1.class.getName());
        // setup runs the activity through create, start and resume.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(SplashActivity_v1.class, launch).setup();
        for (int i = 0; i < 3; i++) {
            Screen.idle(3000);
            print(screen.get());
            // The intent is taken off Robolectric's queue, so each started activity is followed at
            // most once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            try {
                // The class is resolved from the intent's component name; asSubclass throws if it
                // is not an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        for (String text : Screen.texts(activity)) {
            System.out.println(text);
        }
    }
}
