/*
 * Robolectric tests of MainActivity outside the device grid. They cover the alarm dialog raised by
 * a smoke sensor's report, the prompt shown while the app's notifications are disabled, and
 * switching the bottom tabs. Each test signs in and launches through HomePath, and uses
 * Robolectric shadows to set the system state the activity reads: the ActivityManager task list
 * and the NotificationManager's enabled flag. The prompt helper scans Robolectric's shown dialogs
 * for an AlertDialog still on screen.
 */
package com.altabex.txlianlian.home;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;


import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.SmokeAlarmActivity;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.dialog.AlarmNewDialog;
import com.tencent.iot.explorer.link.sim.SimDevice;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen around Home, and its Smart and Mine tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @After
    public void tearDown() {
        HomePath.close();
    }

    @Test
    public void aSensorAlarmPopsUpAndItsViewButtonOpensTheSensorScreen() {
        HomePath.signIn();
        SimDevice smoke = HomePath.device(HomePath.familyId, "", "QA2YK67ZTS", "sm1", "厨房烟感");
        MainActivity main = HomePath.launch();
        HomePath.card(HomePath.tab(main, 0).rvDeviceList, "厨房烟感");
        // the task list Android reports: the main screen on top
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = main.getComponentName();
        // Robolectric's task list is empty unless it is set, so it is filled before the first
        // report arrives.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // a report that is no alarm shows nothing
        smoke.report("BatPercentage", 90);
        // There is no event to await, so a fixed 500 ms idle comes before checking that the field
        // is still null.
        Screen.idle(500);
        assertNull(main.al);

        smoke.report("smoke_state", 1);
        World.await(() -> main.al != null && main.al.isShowing());
        // The dialog is kept in a local variable because the field is cleared again once the
        // dialog closes.
        AlarmNewDialog alarm = main.al;
        // One alarm gives one row in the urgent list.
        World.await(() -> alarm.rvUrgent.getChildCount() == 1);
        assertTrue(Screen.texts(main).contains("烟雾传感器 触发报警"));
        // the card shows the alarm too
        World.await(() -> Screen.texts(main).contains("触发报警"));

        // The row's detail button must open SmokeAlarmActivity with SHOW_KNOW set and the device
        // under device_vo, and must close the dialog.
        HomePath.click(alarm.rvUrgent.getChildAt(0).findViewById(R.id.tv_alarm_detail));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SmokeAlarmActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("SHOW_KNOW", false));
        assertEquals("sm1", ((DeviceEntity) next.getSerializableExtra("device_vo")).getDeviceName());
        assertFalse(alarm.isShowing());
        assertNull(main.al);
    }

    /**
     * Returns the first AlertDialog still showing among all dialogs shown during the test, or
     * null; dialogs already dismissed are skipped.
     */
    private static AlertDialog prompt() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                return (AlertDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void withNotificationsOffTheMainScreenAsksToTurnThemOn() {
        HomePath.signIn();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Robolectric reports notifications as enabled unless told otherwise, so this test turns
        // them off before launch.
        shadowOf(manager).setNotificationsEnabled(false);
        MainActivity main = HomePath.launch();

        AlertDialog prompt = prompt();
        assertTrue(prompt.isShowing());
        assertTrue(Screen.texts(main).contains("请在“通知”中打开通知权限"));
        // The positive button closes the prompt and opens the notification settings for this app's
        // package.
        HomePath.click(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(prompt.isShowing());
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(main.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void withNotificationsOnThereIsNoPrompt() {
        HomePath.signIn();
        MainActivity main = HomePath.launch();
        // With Robolectric's default of notifications enabled, prompt() finds no showing
        // AlertDialog.
        assertNull(prompt());
        assertFalse(Screen.texts(main).contains("请在“通知”中打开通知权限"));
    }

    @Test
    public void theSmartAndMineTabsOpen() {
        HomePath.signIn();
        MainActivity main = HomePath.launch();

        // The button is marked pressed before the click, as it would be during a real touch.
        main.rbSmart.setPressed(true);
        HomePath.click(main.rbSmart);
        // Switching tabs hides the previous fragment, so isHidden is checked alongside isVisible.
        assertTrue(main.smartFragment.isVisible());
        assertTrue(main.homeFragment.isHidden());
        assertTrue(main.rbSmart.isChecked());
        assertFalse(main.rbHome.isChecked());

        main.rbMine.setPressed(true);
        HomePath.click(main.rbMine);
        assertTrue(main.mineFragment.isVisible());
        assertTrue(main.smartFragment.isHidden());

        main.rbHome.setPressed(true);
        HomePath.click(main.rbHome);
        assertTrue(main.homeFragment.isVisible());
        assertTrue(main.mineFragment.isHidden());
    }
}
