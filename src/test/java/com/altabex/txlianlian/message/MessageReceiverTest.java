/*
 * Tests push registration started from the main screen and the handling of what the push service
 * delivers. Before each test, the setup signs in and clears the saved registration flag, the saved
 * token and the network receiver's last network type. network sets the active network and then
 * posts a sticky connectivity broadcast. launch goes from the splash screen to MainActivity, and
 * log collects what the app wrote under the tag xg.test. One test registers while online, then
 * follows a notification from delivery to click and also a text message; the other starts offline
 * and registers once the network returns.
 */
package com.altabex.txlianlian.message;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.receiver.NetworkChangeReceiver;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app registers for push from its main screen (again once the network is back) and receives what the push service sends. */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {
    private Application app;

    @Before
    public void setUp() {
        MessagePath.signIn();
        app = RuntimeEnvironment.getApplication();
        // a fresh install: utilcode's SPUtils and the network receiver are kept per process, not per test
        SPUtils.getInstance().remove("is_register_success");
        SPUtils.getInstance().remove("XINGE_TOKEN");
        NetworkChangeReceiver.SingletonHolder.getInstance().networkType = -1;
    }

    /** The system's (sticky) connectivity broadcast for the network now up (true) or gone (false). */
    private void network(boolean up) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device read as offline.
        shadowOf(cm).setActiveNetworkInfo(up ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Being sticky, the broadcast also reaches a receiver registered after this call, such as
        // one set up during launch.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private MainActivity launch() {
        // The splash screen is built only so that it starts MainActivity, which open then waits
        // for and builds.
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        return MessagePath.open(MainActivity.class);
    }

    private static List<String> log() {
        List<String> out = new ArrayList<>();
        // Only messages under the tag xg.test count, and the tests match them by prefix or by
        // whole text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("xg.test")) {
            out.add(item.msg);
        }
        return out;
    }

    @Test
    public void theMainScreenRegistersForPushAndAShownNotificationIsReportedWhenOpened() {
        network(true);
        launch();
        // Registration success is saved as a boolean, and the saved token must equal the one the
        // push manager holds.
        World.await(() -> SPUtils.getInstance().getBoolean("is_register_success"));
        assertEquals(XGPushManager.getToken(app), SPUtils.getInstance().getString("XINGE_TOKEN"));

        // The returned id is needed to act on this same notification below.
        long msgId = XGPushManager.deliverNotification(app, "烟雾报警器", "检测到烟雾", "{\"key\":\"alarm\"}");
        World.await(() -> log().stream().anyMatch(m -> m.startsWith("您有1条新消息")));
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("烟雾报警器", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));

        XGPushManager.actOnNotification(app, msgId, NotificationAction.clicked);
        World.await(() -> log().stream().anyMatch(m -> m.startsWith("通知被打开")));
        // Opening the notification logs the value of the payload's key field, alarm, and leaves no
        // notification shown.
        assertTrue(log().contains("get custom value:alarm"));
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

        XGPushManager.deliverTextMessage(app, "透传", "状态更新", null);
        // A text message with no custom content still reaches the receiver and logs its own
        // prefix.
        World.await(() -> log().stream().anyMatch(m -> m.startsWith("收到消息")));
    }

    @Test
    public void offlineAtStartItRegistersOnceTheNetworkIsBack() {
        network(false);
        MainActivity main = launch();
        // Offline at launch, the offline banner shows, registration has not succeeded and no token
        // exists.
        assertEquals(View.VISIBLE, main.rlOffline.getVisibility());
        assertFalse(SPUtils.getInstance().getBoolean("is_register_success"));
        assertNull(XGPushManager.getToken(app));

        network(true);
        // Restoring the network, without relaunching, completes registration and hides the banner.
        World.await(() -> SPUtils.getInstance().getBoolean("is_register_success"));
        assertEquals(View.GONE, main.rlOffline.getVisibility());
        assertEquals(XGPushManager.getToken(app), SPUtils.getInstance().getString("XINGE_TOKEN"));
    }
}
