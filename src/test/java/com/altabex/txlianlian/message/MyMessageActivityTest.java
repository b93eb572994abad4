/*
 * Tests the message screen's three tabs, each a list: alarms at index 0, family at 1 and notices
 * at 2. Messages are put into the cloud first, and the screen is opened afterwards through
 * MessagePath. They come from a smoke report, from another user's invite and device share, or from
 * addMessage, where type 1 lands in alarms and type 3 in notices in these tests. The tests cover
 * paging ten at a time by pulling up and down, the empty view, deleting after a confirm dialog
 * both in the list and in the cloud, and a notice's detail screen.
 */
package com.altabex.txlianlian.message;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.message.MessageDetailActivity;
import com.altabex.txlianlian.activity.message.MyMessageActivity;
import com.altabex.txlianlian.Screen;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The alarm, family and notice messages, paged and refreshed; deleting one; a plain one's detail. */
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
        // Reporting smoke_state 1 from the bound device yields the one alarm message.
        smoke.report("smoke_state", 1);
        IoTCloud.UserRec other = MessagePath.other("13900000002", "王五");
        String theirs = IoTCloud.familiesOf(other.userId).get(0).familyId;
        IoTCloud.sendFamilyInvite(other, theirs, MessagePath.me.userId);
        DeviceSimulator.powerOn("QA2YK67ZTS", "smoke2");
        IoTCloud.bindDevice(other.userId, theirs, "", "QA2YK67ZTS", "smoke2");
        // The other user both invites the signed-in user to their family and shares a second
        // device, giving one family message and one notice.
        IoTCloud.sendShareDevice(other, "QA2YK67ZTS", "smoke2", MessagePath.me.userId);

        MyMessageActivity screen = MessagePath.messages();

        RecyclerView alarms = MessagePath.tab(screen, 0, R.id.rv_warning_message);
        // Only the alarm tab is waited on; the other two are read right after tab switches to
        // them.
        World.await(() -> MessagePath.titles(alarms).size() == 1);
        assertEquals(Collections.singletonList("烟雾报警器"), MessagePath.titles(alarms));
        assertEquals(Collections.singletonList("家庭邀请"), MessagePath.titles(MessagePath.tab(screen, 1, R.id.rv_family_message)));
        assertEquals(Collections.singletonList("设备分享"), MessagePath.titles(MessagePath.tab(screen, 2, R.id.rv_notice_message)));
    }

    @Test
    public void pullingUpLoadsTheNextTenUntilTheLastOneAndPullingDownShowsNewOnes() {
        for (int i = 1; i <= 12; i++) {
            // Twelve type-3 notices, numbered 1 to 12, are more than one page of ten.
            IoTCloud.addMessage(MessagePath.me.userId, 3, "通知" + i, "内容" + i, null, null, null);
        }
        MyMessageActivity screen = MessagePath.messages();
        RecyclerView notices = MessagePath.tab(screen, 2, R.id.rv_notice_message);
        World.await(() -> notices.getAdapter().getItemCount() == 10);
        // The first page holds ten rows, newest first, so 通知12 leads.
        assertEquals("通知12", MessagePath.titles(notices).get(0));

        MessagePath.pull(notices, false);
        // One pull up loads the last two, so 10 + 2 = 12 rows.
        World.await(() -> notices.getAdapter().getItemCount() == 12);
        MessagePath.pull(notices, false);
        Screen.awaitToast("已经是最后一条了~");
        // A second pull up finds nothing more, toasts the last-one message and leaves the count at
        // 12.
        assertEquals(12, notices.getAdapter().getItemCount());

        IoTCloud.addMessage(MessagePath.me.userId, 3, "通知13", "内容13", null, null, null);
        MessagePath.pull(notices, true);
        // Pulling down reloads from the start, so the list drops back to ten and the new 通知13
        // leads.
        World.await(() -> notices.getAdapter().getItemCount() == 10);
        assertEquals("通知13", MessagePath.titles(notices).get(0));
    }

    @Test
    public void anEmptyBoxShowsTheEmptyViewAndPullingUpAsksForNothing() {
        MyMessageActivity screen = MessagePath.messages();
        RecyclerView alarms = MessagePath.tab(screen, 0, R.id.rv_warning_message);
        World.await(() -> alarms.getChildCount() == 1);
        // The single child is the empty view, which has no message title, so no titles are read.
        assertEquals(Collections.emptyList(), MessagePath.titles(alarms));

        MessagePath.pull(alarms, false);
        assertEquals(Collections.emptyList(), MessagePath.titles(alarms));
        // Pulling up on an empty list adds no rows and leaves the screen open.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void deletingAMessageAfterConfirmingRemovesItHereAndInTheCloud() {
        IoTCloud.addMessage(MessagePath.me.userId, 1, "门磁", "门被打开", null, null, null);
        MyMessageActivity screen = MessagePath.messages();
        RecyclerView alarms = MessagePath.tab(screen, 0, R.id.rv_warning_message);
        World.await(() -> MessagePath.titles(alarms).size() == 1);

        MessagePath.tapRow(alarms, 0, R.id.iv_delete_message);
        // Delete first asks for confirmation, and the deletion goes ahead on the dialog's yes
        // button.
        MessagePath.click(ShadowDialog.getLatestDialog(), R.id.tv_yes);
        Screen.awaitToast("删除成功");
        assertEquals(Collections.emptyList(), MessagePath.titles(alarms));
        // The user's messages in the cloud are empty too, so the delete reached the cloud, not
        // only the list.
        assertTrue(MessagePath.me.messages.isEmpty());
    }

    @Test
    public void aPlainMessageOpensItsDetail() {
        IoTCloud.addMessage(MessagePath.me.userId, 3, "系统通知", "今晚升级维护", null, null, null);
        MyMessageActivity screen = MessagePath.messages();
        RecyclerView notices = MessagePath.tab(screen, 2, R.id.rv_notice_message);
        World.await(() -> MessagePath.titles(notices).size() == 1);

        MessagePath.tapRow(notices, 0, R.id.tv_msg);
        // Tapping the text of a plain notice opens its detail screen.
        MessageDetailActivity detail = MessagePath.open(MessageDetailActivity.class);
        List<String> texts = Screen.texts(detail);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("系统通知", "今晚升级维护")));
        // The detail must show exactly the same time text as the row.
        assertEquals(((TextView) notices.getChildAt(0).findViewById(R.id.tv_message_time)).getText().toString(),
                detail.tvMsgTime.getText().toString());
    }
}
