package com.altabex.txlianlian.sensor;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowMediaPlayer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The path to a sensor's screen: a signed-in user's device, from the launcher through Home to its card. */
final class SensorCard {
    static String userId;
    static String familyId;

    private SensorCard() {
    }

    /** Signs in, powers on a device of the product (dataJson overrides its data points, may be null) and binds it. */
    static SimDevice bind(String productId, String dataJson) {
        World.reset();
        UserInfo info = World.signIn("13800138009");
        try {
            userId = IoTCloud.session(info.getIotToken(), info.getExpireAt()).userId;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        familyId = IoTCloud.familiesOf(userId).get(0).familyId;
        SimDevice sim = DeviceSimulator.powerOn(productId, "dev_" + productId, dataJson);
        IoTCloud.bindDevice(userId, familyId, "", productId, sim.getDeviceName());
        // the alarm tone is a short clip the media player may play
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(800, 0));
        return sim;
    }

    /** Launcher → MainActivity → Home's "All" tab → tap the device's card; returns the started screen. */
    static <T extends Activity> T open(Class<T> screen) {
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(activityClass(main), main).setup().get();
        World.await(() -> {
            RecyclerView list = home.findViewById(R.id.rv_device_list);
            return list != null && list.getChildCount() > 0;
        });
        Screen.idle(600);
        Screen.unguard();
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the card opens the device screen", next);
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        Screen.idle(600);
        return activity;
    }

    /**
     * A screen nothing routes to, started directly for a device bound by bind(): the current family set as Home sets it,
     * the device under "device_vo" as the cloud describes it.
     */
    static <T extends Activity> T direct(Class<T> screen, SimDevice sim) {
        com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity family = new com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity();
        family.setFamilyId(familyId);
        family.setRole(1);
        com.altabex.txlianlian.base.App.getInstance().setCurrentFamily(family);
        try {
            com.alibaba.fastjson.JSONObject info = IoTCloud.getDeviceInfo(IoTCloud.user(userId), familyId,
                    sim.getProductId(), sim.getDeviceName()).getJSONObject("Data");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            intent.putExtra("device_vo", com.alibaba.fastjson.JSON.parseObject(info.toJSONString(),
                    com.altabex.txlianlian.bean.DeviceEntity.class));
            T activity = Robolectric.buildActivity(screen, intent).setup().get();
            Screen.idle(600);
            return activity;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view as a user would, after the app's fast-click guard interval. */
    static void tap(View view) {
        Screen.idle(600);
        view.performClick();
        Screen.idle(100);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The device raises its alarm (key = alarm): the screen shows it with the acknowledge button; tapping
     * that button writes key = normal to the device, whose report puts the screen back to normal.
     */
    static void alarmAndAcknowledge(Activity screen, SimDevice sensor, String key, String alarm, String normal,
                                    int messageId, int ackId, String alarmText, String normalText) {
        View ack = screen.findViewById(ackId);
        World.await(() -> text(screen, messageId).endsWith(normalText));
        org.junit.Assert.assertEquals(View.GONE, ack.getVisibility());

        sensor.report(key, alarm);
        World.await(() -> text(screen, messageId).endsWith(alarmText));
        org.junit.Assert.assertEquals(View.VISIBLE, ack.getVisibility());

        tap(ack);
        World.await(() -> normal.equals(sensor.get(key)));
        org.junit.Assert.assertEquals(View.GONE, ack.getVisibility());
        World.await(() -> !text(screen, messageId).endsWith(alarmText));
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
