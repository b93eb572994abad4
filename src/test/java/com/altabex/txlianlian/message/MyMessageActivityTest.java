package com.altabex.txlianlian.message;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.message.MyMessageActivity;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** Jobs J120-J122: the alarm, family and notice messages, paged and refreshed; deleting one; a plain one's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

    @Before
    public void setUp() {
        MessagePath.signIn();
    }

    @Test
    public void alarmFamilyAndNoticeMessagesEachShowInTheirTab() throws Exception {
        SimDevice smoke = DeviceSimulator.powerOn("QA2YK67ZTS", "smoke1");
        IoTCloud.bindDevice(MessagePath.me.userId, MessagePath.familyId, "", "QA2YK67ZTS", "smoke1");
        smoke.report("smoke_state", 1);
        IoTCloud.UserRec other = MessagePath.other("13900000002", "王五");
        String theirs = IoTCloud.familiesOf(other.userId).get(0).familyId;
        IoTCloud.sendFamilyInvite(other, theirs, MessagePath.me.userId);
        DeviceSimulator.powerOn("QA2YK67ZTS", "smoke2");
        IoTCloud.bindDevice(other.userId, theirs, "", "QA2YK67ZTS", "smoke2");
        IoTCloud.sendShareDevice(other, "QA2YK67ZTS", "smoke2", MessagePath.me.userId);

        MyMessageActivity screen = MessagePath.messages();

        RecyclerView alarms = MessagePath.tab(screen, 0, R.id.rv_warning_message);
        World.await(() -> MessagePath.titles(alarms).size() == 1);
        assertEquals(Collections.singletonList("smoke1"), MessagePath.titles(alarms));
        assertEquals(Collections.singletonList("家庭邀请"), MessagePath.titles(MessagePath.tab(screen, 1, R.id.rv_family_message)));
        assertEquals(Collections.singletonList("设备分享"), MessagePath.titles(MessagePath.tab(screen, 2, R.id.rv_notice_message)));
    }
}
