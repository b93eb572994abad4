package com.altabex.txlianlian.group;

import android.view.View;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.GroupDeviceActivity;
import com.altabex.txlianlian.activity.device.LightGroupActivity;
import com.altabex.txlianlian.home.HomePath;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A group's settings (group screen › more): rename it, remove a member, dissolve it. */
@RunWith(RobolectricTestRunner.class)
public class GroupDeviceActivityTest {

    @Before
    public void signIn() {
        HomePath.signIn();
        HomePath.device(HomePath.familyId, "", "GU884PAR3M", "hall", "走廊灯");
        HomePath.device(HomePath.familyId, "", "GU884PAR3M", "bed", "床头灯");
    }

    @After
    public void close() {
        HomePath.close();
    }

    @Test
    public void renamesTheGroupAndRemovesAMember() throws Exception {
        String groupId = GroupPath.group("全屋灯", "GU884PAR3M/hall", "GU884PAR3M/bed");
        LightGroupActivity group = GroupPath.openGroup("全屋灯");
        GroupDeviceActivity settings = openSettings(group);
        assertTrue(Screen.texts(settings).toString(), Screen.texts(settings).containsAll(Arrays.asList("全屋灯", "走廊灯", "床头灯")));

        // an empty name is refused on the screen; a new one reaches the cloud, this screen and the group screen
        HomePath.click(settings.tvGroupName);
        rename("");
        assertEquals("输入内容不能为空", Screen.toast());
        assertEquals(Collections.singletonList("全屋灯"), GroupPath.groupNames());
        HomePath.click(settings.tvGroupName);
        rename("客厅灯");
        World.await(() -> "客厅灯".equals(settings.tvGroupName.getText().toString()));
        assertEquals(Collections.singletonList("客厅灯"), GroupPath.groupNames());
        assertEquals("客厅灯", IoTCloud.getDeviceInfo(HomePath.user, HomePath.familyId, "576EMELSLD", groupId)
                .getJSONObject("Data").getString("AliasName"));
        assertEquals("客厅灯", group.tvDeviceName.getText().toString());

        // remove the hall lamp: confirm, and the list shows what is left
        HomePath.click(GroupPath.row(settings.rvGroup, R.id.tv_device_name, "走廊灯").findViewById(R.id.ivDelete));
        GroupPath.confirm(null);
        World.await(() -> GroupPath.members(groupId).equals(Collections.singletonList("GU884PAR3M/bed")));
        World.await(() -> settings.rvGroup.getChildCount() == 1);
        assertEquals("设备删除成功", Screen.toast());
    }

    @Test
    public void dissolvingAGroupWithLampsKeepsTheLamps() throws Exception {
        String groupId = GroupPath.group("全屋灯", "GU884PAR3M/hall", "GU884PAR3M/bed");
        LightGroupActivity group = GroupPath.openGroup("全屋灯");
        GroupDeviceActivity settings = openSettings(group);

        HomePath.click(settings.tvDeleteGroup);
        assertTrue(Screen.texts(settings).contains("是否解散当前群组？解散后，群组从设备列表消失。解散操作不会对设备产生影响。"));
        GroupPath.confirm(null);
        World.await(() -> "群组解散成功".equals(Screen.toast()));
        assertTrue(GroupPath.groupNames().isEmpty());
        // back to Home: the group's screens close, Home stays
        assertTrue(settings.isFinishing() && group.isFinishing());
        assertFalse(GroupPath.main.isFinishing());
        // the group's card is gone from the family; its lamps stay
        assertEquals(Arrays.asList("GU884PAR3M/hall", "GU884PAR3M/bed"), deviceIds());
    }

    /** The group screen's "more": the settings screen with the group and its device. */
    private static GroupDeviceActivity openSettings(LightGroupActivity group) {
        HomePath.click(group.ivDeviceMore);
        GroupDeviceActivity settings = GroupPath.next(GroupDeviceActivity.class);
        World.await(() -> settings.rvGroup.getChildCount() > 0);
        return settings;
    }

    /** Types a name into the rename dialog and confirms it. */
    private static void rename(String name) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.EditText) root.findViewById(R.id.et_set)).setText(name);
        HomePath.click(root.findViewById(R.id.tv_confirm));
    }

    /** The device ids of the family's devices. */
    private static List<String> deviceIds() throws Exception {
        List<String> ids = new ArrayList<>();
        for (Object o : IoTCloud.deviceList(HomePath.user, HomePath.familyId, "").getJSONArray("DeviceList")) {
            ids.add(((com.alibaba.fastjson.JSONObject) o).getString("DeviceId"));
        }
        return ids;
    }
}
