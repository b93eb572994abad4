package com.altabex.txlianlian.scene;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.bean.UserInfo;
import com.altabex.txlianlian.fragment.SmartFragment;
import com.altabex.txlianlian.util.SceneConstants;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The path: a signed-in user with a family, from the launcher through MainActivity to the Smart tab. */
final class Smart {
    static String userId;
    static String familyId;
    static MainActivity main;

    private Smart() {
    }

    /** Empties the stand-ins and signs a user in; the user's first family is the current one. */
    static void signIn() {
        World.reset();
        UserInfo info = World.signIn("13800138000");
        userId = World.session(info.getIotToken()).userId;
        familyId = IoTCloud.familiesOf(userId).get(0).familyId;
    }

    /** Powers on a device of the product and binds it to the family. */
    static SimDevice bind(String productId, String deviceName) {
        SimDevice sim = DeviceSimulator.powerOn(productId, deviceName, null);
        IoTCloud.bindDevice(userId, familyId, "", productId, deviceName);
        return sim;
    }

    static JSONObject deviceAction(String productId, String deviceName, String data) {
        return JSON.parseObject("{\"ActionType\":0,\"ProductId\":\"" + productId + "\",\"DeviceName\":\"" + deviceName
                + "\",\"GroupId\":\"\",\"Data\":" + JSON.toJSONString(data) + "}");
    }

    /** A manual scene the user made earlier, kept by the cloud stand-in. */
    static String manualScene(String name, JSONObject... actions) throws Exception {
        JSONArray list = new JSONArray();
        for (JSONObject a : actions) {
            list.add(a);
        }
        return IoTCloud.saveManualTask(IoTCloud.user(userId), "", familyId, name, SceneConstants.SCENE_PIC_URLS[0], list).getString("SceneId");
    }

    /** An automation the user made earlier: MatchType 0 all, 1 any; status 1 enabled. */
    static String automation(String name, int status, int matchType, JSONArray conditions, JSONArray actions) throws Exception {
        JSONObject a = new JSONObject();
        a.put("AutomationId", "");
        a.put("FamilyId", familyId);
        a.put("Name", name);
        a.put("Icon", SceneConstants.SCENE_PIC_URLS[1]);
        a.put("Status", status);
        a.put("MatchType", matchType);
        a.put("Conditions", conditions);
        a.put("Actions", actions);
        return IoTCloud.saveAutomicTask(IoTCloud.user(userId), a).getString("AutomationId");
    }

    static JSONObject propertyCondition(String productId, String deviceName, String property, String op, Object value) {
        JSONObject p = new JSONObject();
        p.put("ProductId", productId);
        p.put("DeviceName", deviceName);
        p.put("PropertyId", property);
        p.put("Op", op);
        p.put("Value", value);
        JSONObject c = new JSONObject();
        c.put("CondType", 0);
        c.put("Property", p);
        return c;
    }

    /** Launcher → MainActivity → Smart tab, on the given page (0 automations, 1 manual scenes). */
    static SmartFragment open(int page) {
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Screen.idle(500);
        CheckBox tab = main.findViewById(R.id.rb_smart);
        tab.setPressed(true);
        tab.performClick();
        Screen.idle(300);
        SmartFragment smart = main.smartFragment;
        assertNotNull("the Smart tab shows", smart);
        smart.vpSmart.setCurrentItem(page);
        Screen.idle(500);
        return smart;
    }

    /** The list of the page's fragment once it shows the given number of rows. */
    static RecyclerView rows(SmartFragment smart, int page, int count) {
        Fragment f = smart.fragments.get(page);
        int id = page == 0 ? R.id.rv_scene : R.id.recycle;
        World.await(() -> {
            RecyclerView list = f.getView() == null ? null : f.getView().findViewById(id);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == count
                    && list.getChildCount() == count;
        });
        return f.getView().findViewById(id);
    }

    /** Clicks as a user would, past the app's fast-click guard (its last click time is static). */
    static void click(View view) {
        Screen.unguard();
        view.performClick();
        Screen.idle(100);
    }

    /** The screen the last click started, built with the intent it was started with. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen starts", intent);
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        Screen.idle(300);
        return screen;
    }

    /** Hands a started-for-result screen's result (after it finished) back to the screen that started it. */
    static void result(Activity from, Activity to) {
        Screen.idle(100);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Screen.idle(300);
    }
}
