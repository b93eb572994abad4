/*
 * Tests the first-launch privacy dialog. launch builds the splash screen and idles 2.5 s before
 * any lookup. privacyDialog checks that the latest dialog is showing and has the agree button.
 * Accepting should close the dialog, enable login and register, and keep a second launch in the
 * same test from asking again. Declining should finish the activity, and the next launch must ask
 * again.
 */
package com.altabex.txlianlian.activity.main;

import android.app.Dialog;
import android.view.View;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The first launch asks for the privacy consent before login and register can be used. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashActivity_v1 launch() {
        SplashActivity_v1 splash = Robolectric.buildActivity(SplashActivity_v1.class).setup().get();
        // Only after this wait is the dialog looked up, so anything the splash screen posts within
        // 2.5 s has run.
        Screen.idle(2500);
        return splash;
    }

    private static Dialog privacyDialog() {
        // Takes the most recent dialog, so each test resets ShadowDialog before launching again.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the privacy dialog shows", dialog);
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.tv_agree));
        return dialog;
    }

    @Test
    public void acceptingThePrivacyDialogLeavesLoginAndRegister() {
        SplashActivity_v1 splash = launch();
        Dialog dialog = privacyDialog();
        dialog.findViewById(R.id.tv_agree).performClick();

        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.layout_content).getVisibility());
        assertTrue(splash.tvLogin.isEnabled());
        assertTrue(splash.tvRegister.isEnabled());
        assertTrue(Screen.texts(splash).contains(splash.getString(R.string.login)));

        // once agreed, the next launch does not ask again
        ShadowDialog.reset();
        launch();
        // Passes when no dialog was made or the one made is not showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void decliningClosesTheAppAndTheDialogComesBack() {
        SplashActivity_v1 splash = launch();
        privacyDialog().findViewById(R.id.tv_cancel).performClick();
        // Declining finishes the splash activity.
        assertTrue(splash.isFinishing());

        ShadowDialog.reset();
        launch();
        // The assertions in privacyDialog fail if the second launch does not ask again.
        privacyDialog();
    }
}
