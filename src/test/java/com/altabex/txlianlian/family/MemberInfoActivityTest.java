/*
 * Tests the member detail screen opened from a row of FamilySettingActivity's member list. Row 0
 * is the owner and later rows are members in joining order, so the tests pick people by row. The
 * checks cover the remove button's visibility and what the cloud keeps after a removal attempt.
 */
package com.altabex.txlianlian.family;

import android.view.View;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.activity.family.FamilySettingActivity;
import com.altabex.txlianlian.activity.family.MemberInfoActivity;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Family settings › a member: who they are; the owner removes them, a member cannot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = FamilyPath.PHONE_SCREEN)
public class MemberInfoActivityTest {
    private IoTCloud.UserRec other;

    @Before
    public void setUp() {
        FamilyPath.signIn();
        other = FamilyPath.other("13900000002", "wang@example.com", "老王");
    }

    private static MemberInfoActivity member(FamilySettingActivity settings, int row) {
        // Taps the member row itself, which starts MemberInfoActivity.
        FamilyPath.clickRow(settings.findViewById(R.id.rv_family_member), row, R.id.rl_family_member);
        return FamilyPath.next(MemberInfoActivity.class);
    }

    @Test
    public void theOwnerRemovesAMember() {
        // other joins the user's own family, so row 1 is a member the user may remove.
        FamilyPath.join(FamilyPath.me, FamilyPath.familyId, other);
        FamilySettingActivity settings = FamilyPath.settings(0);
        MemberInfoActivity info = member(settings, 1);
        assertTrue(Screen.texts(info).containsAll(List.of("老王", "成员", "删除成员")));

        FamilyPath.click(info.findViewById(R.id.tv_delete_member));
        assertEquals("移除成员成功", Screen.toast());
        assertTrue(info.isFinishing());
        assertFalse(IoTCloud.familiesOf(FamilyPath.me.userId).get(0).members.containsKey(other.userId));
        // The name is checked after settings resumes, as on returning from the info screen.
        FamilyPath.back(settings);
        assertFalse(Screen.texts(settings).contains("老王"));
    }

    @Test
    public void theOwnerCannotBeRemoved() {
        FamilySettingActivity settings = FamilyPath.settings(0);
        MemberInfoActivity info = member(settings, 0);
        assertTrue(Screen.texts(info).contains("所有者"));
        // The remove action is GONE, not merely disabled, on the owner's own row.
        assertEquals(View.GONE, info.findViewById(R.id.tv_delete_member).getVisibility());
    }

    @Test
    public void aMemberCannotRemoveAnotherMember() {
        String theirs = FamilyPath.joined(other, "老王家");
        IoTCloud.UserRec third = FamilyPath.other("13900000003", "li@example.com", "小李");
        FamilyPath.join(other, theirs, third);
        // Row 1 is 老王家, where the user is only a member.
        FamilySettingActivity settings = FamilyPath.settings(1);
        // Row 2 follows joining order: owner, then the user, then 小李.
        MemberInfoActivity info = member(settings, 2);
        assertTrue(Screen.texts(info).contains("小李"));
        // the screen goes by the role in the current (home) family, the user's own; the cloud checks this family's owner
        assertEquals(View.VISIBLE, info.findViewById(R.id.tv_delete_member).getVisibility());
        FamilyPath.click(info.findViewById(R.id.tv_delete_member));
        // The cloud refuses the removal, so the screen stays open.
        assertFalse(info.isFinishing());
        // Index 1 in 小李's list is 老王家, after the family their account starts with; they are still
        // a member.
        assertTrue(IoTCloud.familiesOf(third.userId).get(1).members.containsKey(third.userId));
    }
}
