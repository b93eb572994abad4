/*
 * Checks the sensor event log screen. Its entries come from reports the simulated device sent
 * before the screen opened, and they load a page at a time; further pages are fetched by a pull-up
 * drag on the refresh layout. The first test pages through a log built from 26 reports. The second
 * opens each of ten sensor screens from a single launch of the main screen and checks that each
 * log button starts DeviceLogActivity for the expected property.
 */
package com.altabex.txlianlian.devicemanage;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.DeviceLogActivity;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The event log of the ten sensor types, paged 20 at a time, from the history the cloud recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeviceLogActivityTest {

    /**
     * Counts the adapter's items rather than the laid-out children, so entries scrolled off screen
     * still count.
     */
    private static int shown(Activity log) {
        return ((RecyclerView) log.findViewById(R.id.rv_device_log)).getAdapter().getItemCount();
    }

    /** The user drags the list up past its end. */
    private static void pullUp(View layout) {
        RecyclerView list = layout.findViewById(R.id.rv_device_log);
        // Scrolling to the last item first puts the list at its end, so the drag below is taken as
        // a pull for more rather than an ordinary scroll.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screen.idle(300);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 20f;
        // The gesture is a down, two moves and an up at the layout's horizontal centre, starting
        // 20 px above its bottom. It drags 700 px upward over 30 ms of event time.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y - 40, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y - 700, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y - 700, 0));
    }

    @Test
    public void aSensorsLogShowsItsReportsTwentyAtATime() {
        Home.owner("13800000001", "MX614IV9CN", "co1");
        // There are 13 rounds of two reports each, 26 in all. The first page holds 20, one pull
        // brings the total to 27, and a second pull adds nothing.
        for (int i = 0; i < 13; i++) {
            Home.device.report("CO_state", 1);
            Home.device.report("CO_state", 0);
        }
        Activity log = Home.click(Home.openCard("一氧化碳报警器"), R.id.tv_log);
        World.await(() -> shown(log) == 20);

        assertTrue(Screen.texts(log).contains("触发警报"));

        pullUp(log.findViewById(R.id.refreshLayout));
        World.await(() -> shown(log) == 27);
        pullUp(log.findViewById(R.id.refreshLayout));
        // The second pull finds nothing more. It only posts a toast, and the count stays at 27.
        Screen.awaitToast("已经是最后一条了~");
        assertEquals(27, shown(log));
    }

    @Test
    public void eachSensorsLogButtonOpensTheLogOfItsAlarmProperty() {
        // Each row holds the product ID, the card alias, the id name of that screen's log button,
        // and the property whose log the button opens. The button's id name differs between
        // sensors.
        logButtonsOpenTheirLogs(new String[][]{
                {"MX614IV9CN", "一氧化碳报警器", "tv_log", "CO_state"},
                {"PL4552TFIJ", "燃气报警器", "tv_log", "gas_leakage"},
                {"QA2YK67ZTS", "烟雾报警器", "tv_log", "smoke_state"},
                {"QTAIKJTRQF", "水浸传感器", "tv_check_alarm", "water_state"},
                {"TWD7BFA7UH", "紧急按钮", "tv_alarm_history", "sos_state"},
                {"U016FRH922", "门磁传感器", "tv_log", "contact_state"},
                {"BG3XV8K6VD", "人体传感器", "tv_log", "motionAlarm_state"},
                {"XF51TB1GEE", "智能门锁", "tv_log", "lock_state"},
                {"TOTPRYLX98", "声光报警器", "tv_log", "alarm_state"},
                {"M3XPKHX0QB", "毫米波雷达", "tv_log", "Alarm_state"},
        });
    }

    private static void logButtonsOpenTheirLogs(String[][] sensors) {
        // The first sensor becomes Home's device, bound by Home.owner. The others are powered on
        // as s1, s2 and so on, each reports 1 on its property, and each is bound to the same
        // family.
        Home.owner("13800000001", sensors[0][0], "s0");
        for (int i = 1; i < sensors.length; i++) {
            DeviceSimulator.powerOn(sensors[i][0], "s" + i).report(sensors[i][3], 1);
            IoTCloud.bindDevice(Home.ownerId, Home.familyId, "", sensors[i][0], "s" + i);
        }
        // Home.owner powers the first sensor on without a report, so its report of 1 is sent here,
        // before the main screen launches.
        Home.device.report(sensors[0][3], 1);
        Activity main = Home.launch();
        for (String[] s : sensors) {
            Activity screen = Home.openCard(main, s[1]);
            // The rows hold id names rather than R.id constants, so each name is resolved against
            // the app's resources at run time.
            int button = screen.getResources().getIdentifier(s[2], "id", screen.getPackageName());
            Activity log = Home.click(screen, button);
            assertTrue(s[1], log instanceof DeviceLogActivity);
            // The started screen must carry the sensor's property in its fieldName extra; the
            // alias labels any failure.
            assertEquals(s[1], s[3], log.getIntent().getStringExtra("fieldName"));
            World.await(() -> shown(log) >= 2);
            // Both screens are finished before the next row, while main stays open so the next
            // card is found on the same grid.
            log.finish();
            screen.finish();
        }
    }
}
