package com.altabex.txlianlian.group;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.activity.device.LightGroupActivity;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.home.HomePath;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The path: the signed-in user of HomePath, light groups in the cloud, and the group screens reached from Home. */
final class GroupPath {
    static MainActivity main;

    private GroupPath() {
    }

    /** A group as the create flow leaves it: the group, its device under the group product, named, bound, with these lamps. */
    static String group(String name, String... lampNames) throws Exception {
        IoTCloud.UserRec u = HomePath.user;
        String groupId = IoTCloud.createGroup(u, name, HomePath.familyId).getJSONObject("Data").getString("GroupId");
        IoTCloud.createDevice(u, "576EMELSLD", groupId);
        IoTCloud.bindDeviceInFamily(u, u.userId, HomePath.familyId, "576EMELSLD", groupId);
        IoTCloud.modifyDeviceAlias(u, "576EMELSLD", groupId, name);
        for (String lamp : lampNames) {
            String[] pd = lamp.split("/");
            IoTCloud.addGroupDevice(u, groupId, HomePath.familyId, pd[0], pd[1]);
        }
        return groupId;
    }

    /** The device ids of the group's members, as the cloud keeps them. */
    static List<String> members(String groupId) {
        List<String> ids = new ArrayList<>();
        try {
            for (Object o : IoTCloud.getGroupDeviceList(HomePath.user, groupId, HomePath.familyId).getJSONArray("DeviceList")) {
                ids.add(((JSONObject) o).getString("DeviceId"));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return ids;
    }

    /** The names of the family's groups. */
    static List<String> groupNames() throws Exception {
        List<String> names = new ArrayList<>();
        for (Object o : IoTCloud.getGroupList(HomePath.user, HomePath.familyId).getJSONArray("GroupList")) {
            names.add(((JSONObject) o).getString("GroupName"));
        }
        return names;
    }

    /** Launcher → Home → the group's card on the "All" tab: the group screen. */
    static LightGroupActivity openGroup(String name) {
        main = HomePath.launch();
        HomePath.click(HomePath.card(HomePath.tab(main, 0).rvDeviceList, name));
        return next(LightGroupActivity.class);
    }

    /** Builds the screen the last click started (after checking its class). */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen is started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        Screen.idle(500);
        return screen;
    }

    /** The row of a list that shows this text in the view with this id, after waiting for it. */
    static View row(RecyclerView list, int textId, String text) {
        com.altabex.txlianlian.World.await(() -> find(list, textId, text) != null);
        return find(list, textId, text);
    }

    /** The lamp picker's row names, in order. */
    static List<String> lamps(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_device)).getText().toString());
        }
        return names;
    }

    /** Whether the lamp picker's row of this lamp is checked. */
    static boolean checked(RecyclerView list, String name) {
        return ((CheckBox) row(list, R.id.tv_device, name).findViewById(R.id.rb_select)).isChecked();
    }

    /** Taps a lamp's checkbox as the user does: the box toggles, then its click listener runs. */
    static void toggle(RecyclerView list, String name) {
        ((CheckBox) row(list, R.id.tv_device, name).findViewById(R.id.rb_select)).performClick();
        Screen.idle(300);
    }

    private static View find(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(textId);
            if (label != null && text.equals(label.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Answers the latest dialog with its positive button, first typing text into its field (null: none). */
    static void confirm(String text) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("a dialog is showing", dialog);
        View root = dialog.getWindow().getDecorView();
        if (text != null) {
            List<View> fields = new ArrayList<>();
            views(root, android.widget.EditText.class, fields);
            ((android.widget.EditText) fields.get(0)).setText(text);
        }
        root.findViewById(android.R.id.button1).performClick();
        Screen.idle(500);
    }

    private static void views(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                views(((android.view.ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
