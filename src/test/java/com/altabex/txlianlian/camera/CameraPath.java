package com.altabex.txlianlian.camera;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AddDeviceListActivity;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.UserInfo;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.SimulatedCamera;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import backend.RestStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The path: a signed-in user with the camera-cloud account the login gives, the launcher, Home, the camera screens. */
public final class CameraPath {
    static final String PRODUCT = "7FJNB3NUU9";
    static UserInfo info;
    static String userId;
    static String familyId;
    static MainActivity main;

    private CameraPath() {
    }

    /** A registered user logged in; its camera-cloud token kept and handed to the SDK as the login screen does. */
    static void signIn() {
        World.reset();
        // utilcodex keeps its preferences object across tests: what an earlier test's probe or config saved is forgotten
        com.blankj.utilcode.util.SPUtils.getInstance().clear();
        info = World.signIn("13800000010");
        App.getInstance().setYsAccessToken(info.getYsAccount().getAccessToken());
        App.getInstance().setYsAccountId(info.getYsAccount().getAccountId());
        App.getInstance().saveAccountInfo();
        EZOpenSDK.getInstance().setAccessToken(info.getYsAccount().getAccessToken());
        userId = World.session(info.getIotToken()).userId;
        familyId = IoTCloud.familiesOf(userId).get(0).familyId;
        wifi("HomeNet");
    }

    /** The phone joins this Wi-Fi network (the home router, or a camera's hotspot). */
    public static void wifi(String ssid) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo connection = ShadowWifiInfo.newInstance();
        shadowOf(connection).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(connection);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** A camera of this user, online, added to the camera cloud and bound into the first family under a name. */
    static SimulatedCamera ownCamera(String serial, String code, String alias) {
        SimulatedCamera camera = new SimulatedCamera(serial, code).powerOn().joinWifi("HomeNet");
        RestStore.INSTANCE.addCamera(RestStore.INSTANCE.adminToken(), serial, code, userId);
        RestStore.INSTANCE.statement(serial, info.getYsAccount().getAccountId(), "all");
        camera.addTo(info.getYsAccount().getAccessToken());
        IoTCloud.bindDevice(userId, familyId, "", PRODUCT, serial);
        try {
            IoTCloud.modifyDeviceAlias(World.session(info.getIotToken()), PRODUCT, serial, alias);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return camera;
    }

    /** The launcher with the saved login, then the main screen it starts (kept in main). */
    static MainActivity launch() {
        Screen.unguard();
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        main = next(MainActivity.class);
        Screen.idle(1500);
        return main;
    }

    /** Home › "+" › add device › the camera product: the screen for the camera's serial. */
    static Activity addCamera() {
        MainActivity home = launch();
        home.findViewById(R.id.iv_add).performClick();
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_popwindow);
        items.performItemClick(items.getChildAt(0), 0, 0);
        AddDeviceListActivity list = next(AddDeviceListActivity.class);
        World.await(() -> Screen.texts(list).contains("网络设备"));
        click(list, "安防传感");
        scrollToEnd(list.getWindow().getDecorView());
        Screen.idle(300);
        click(list, "智能摄像机");
        return next(com.altabex.txlianlian.activity.device.InputSerialNumberActivity.class);
    }

    /** Scrolls every shown list to its last item (the camera comes last among the sensor products). */
    private static void scrollToEnd(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getAdapter() != null) {
            ((RecyclerView) view).scrollToPosition(((RecyclerView) view).getAdapter().getItemCount() - 1);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollToEnd(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Home › the card showing this name: the screen it starts. */
    static <T extends Activity> T card(String name, Class<T> screen) {
        MainActivity home = launch();
        World.await(() -> cardView(home, name) != null);
        Screen.unguard();
        cardView(home, name).performClick();
        return next(screen);
    }

    private static View cardView(MainActivity home, String name) {
        RecyclerView list = home.findViewById(R.id.rv_device_list);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_device_name);
            if (label != null && name.contentEquals(label.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The screen the last step started, built and shown. */
    static <T extends Activity> T next(Class<T> type) {
        World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        Screen.idle(500);
        return screen;
    }

    /** Clicks the view with the id, in the activity or a showing dialog. */
    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (view == null && dialog.isShowing()) {
                view = dialog.findViewById(id);
            }
        }
        assertNotNull("shows view " + id, view);
        click(view);
    }

    static void click(View view) {
        Screen.unguard();
        view.performClick();
        Screen.idle(300);
    }

    /** Clicks the view showing the text (or its clickable parent), in the activity or a showing dialog. */
    static void click(Activity activity, String text) {
        View view = Screen.shown(activity, text);
        Screen.unguard();
        view.performClick();
        Screen.idle(300);
    }

    /** The latest showing dialog. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

}
