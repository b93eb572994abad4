/*
 * Exercises FamilySettingActivity for the family in a given row of family management: what it
 * lists, renaming through its edit dialog, moving through the map screen, deleting and leaving.
 * Row 0 is the user's own 我的家 from signIn, and row 1 is a second family created in the test,
 * either owned or joined, so the owner and member cases compare the same screen. Changes are
 * checked both on screen and in the records read back through familiesOf.
 */
package com.altabex.txlianlian.family;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.activity.family.FamilySettingActivity;
import com.altabex.txlianlian.activity.family.SelectLocationActivity;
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

/** A family's settings, its name and address, deleting or leaving it; owner against member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = FamilyPath.PHONE_SCREEN)
public class FamilySettingActivityTest {

    @Before
    public void setUp() {
        FamilyPath.signIn();
    }

    /**
     * Looks a family up by id among the user's families; null means the user no longer owns or
     * belongs to it, which the delete and leave tests rely on.
     */
    private static IoTCloud.FamilyRec family(String id) {
        for (IoTCloud.FamilyRec f : IoTCloud.familiesOf(FamilyPath.me.userId)) {
            if (f.familyId.equals(id)) {
                return f;
            }
        }
        return null;
    }

    private static boolean shown(FamilySettingActivity screen, int id) {
        // Visibility only: a view that is present but GONE or INVISIBLE counts as not shown.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsTheFamilyItsRoomsAndMembers() {
        IoTCloud.createRoom(FamilyPath.familyId, "客厅");
        IoTCloud.createRoom(FamilyPath.familyId, "卧室");
        IoTCloud.UserRec other = FamilyPath.other("13900000002", "b@example.com", "老王");
        // The owner invites other, so the member list has an owner row and a member row.
        FamilyPath.join(FamilyPath.me, FamilyPath.familyId, other);

        FamilySettingActivity settings = FamilyPath.settings(0);
        List<String> texts = Screen.texts(settings);
        // The owner's name shows as user followed by the phone number, and each member carries
        // their role.
        assertTrue(texts.containsAll(List.of("我的家", "2个房间", "未设置", "user" + FamilyPath.PHONE, "所有者", "老王", "成员")));
        // the owner's actions
        assertTrue(shown(settings, R.id.tv_invite_family_member));
        assertTrue(shown(settings, R.id.rl_transfer_family_ownership));
        assertTrue(shown(settings, R.id.tv_delete_family));
        assertFalse(shown(settings, R.id.tv_leave_family));
    }

    @Test
    public void renamesTheFamilyAndMovesItToAPickedPlace() {
        FamilySettingActivity settings = FamilyPath.settings(0);
        FamilyPath.click(settings.findViewById(R.id.rl_family_name));
        // Renaming opens a dialog rather than a screen, so the latest dialog is fetched instead of
        // calling next.
        Dialog edit = FamilyPath.dialog();
        ((EditText) edit.findViewById(R.id.et_set)).setText("新家");
        FamilyPath.click(edit.findViewById(R.id.tv_confirm));
        // The cloud record changes, and the screen shows the new name without being reopened.
        assertEquals("新家", family(FamilyPath.familyId).name);
        assertTrue(Screen.texts(settings).contains("新家"));

        FamilyPath.click(settings.findViewById(R.id.rl_family_location));
        SelectLocationActivity map = FamilyPath.next(SelectLocationActivity.class);
        // Same picker flow as adding a family; here the settings screen is the caller.
        AddFamilyActivityTest.pickPlace(map, "外滩", "上海市黄浦区");
        FamilyPath.answer(settings, map);
        assertEquals("外滩(上海市黄浦区)", family(FamilyPath.familyId).address);
        // Moving must not undo the earlier rename.
        assertEquals("新家", family(FamilyPath.familyId).name);
        assertTrue(Screen.texts(settings).contains("外滩(上海市黄浦区)"));
    }

    @Test
    public void anEmptyNameIsRefused() {
        FamilySettingActivity settings = FamilyPath.settings(0);
        FamilyPath.click(settings.findViewById(R.id.rl_family_name));
        Dialog edit = FamilyPath.dialog();
        ((EditText) edit.findViewById(R.id.et_set)).setText("  ");
        // A name of spaces only is refused with a toast.
        FamilyPath.click(edit.findViewById(R.id.tv_confirm));
        assertEquals("输入内容不能为空", Screen.toast());
        // Name unchanged.
        assertEquals("我的家", family(FamilyPath.familyId).name);
    }

    @Test
    public void theOwnerDeletesAFamilyAfterConfirming() {
        String second = IoTCloud.createFamily(FamilyPath.me.userId, "海边小屋", "");
        // Row 1 is the new second family; with two families the delete goes through.
        FamilySettingActivity settings = FamilyPath.settings(1);
        FamilyPath.click(settings.findViewById(R.id.tv_delete_family));
        // Deleting takes the confirmation dialog's yes.
        FamilyPath.click(FamilyPath.dialog().findViewById(R.id.tv_yes));
        assertTrue(settings.isFinishing());
        assertEquals(null, family(second));
        assertEquals(1, IoTCloud.familiesOf(FamilyPath.me.userId).size());
    }

    @Test
    public void theLastFamilyStays() {
        // The only family: the delete is refused even after confirming, and the screen stays open.
        FamilySettingActivity settings = FamilyPath.settings(0);
        FamilyPath.click(settings.findViewById(R.id.tv_delete_family));
        FamilyPath.click(FamilyPath.dialog().findViewById(R.id.tv_yes));
        assertEquals("至少保留一个家庭", Screen.toast());
        assertFalse(settings.isFinishing());
        assertEquals(1, IoTCloud.familiesOf(FamilyPath.me.userId).size());
    }

    @Test
    public void aMemberCanOnlyLeave() {
        IoTCloud.UserRec owner = FamilyPath.other("13900000002", "b@example.com", "老王");
        String theirs = FamilyPath.joined(owner, "老王家");
        // Row 1 is the joined family, where the user is only a member, so the owner's actions are
        // hidden and leaving is offered instead.
        FamilySettingActivity settings = FamilyPath.settings(1);
        assertTrue(Screen.texts(settings).contains("老王家"));
        assertFalse(shown(settings, R.id.tv_invite_family_member));
        assertFalse(shown(settings, R.id.rl_transfer_family_ownership));
        assertFalse(shown(settings, R.id.tv_delete_family));
        assertTrue(shown(settings, R.id.tv_leave_family));

        // Leaving takes a single tap with no confirmation dialog.
        FamilyPath.click(settings.findViewById(R.id.tv_leave_family));
        assertEquals("离开家庭成功", Screen.toast());
        assertTrue(settings.isFinishing());
        assertEquals(null, family(theirs));
        // In the owner's list 老王家 sits at index 1, after the family their account starts with;
        // after the user leaves, one member remains.
        assertEquals(1, IoTCloud.familiesOf(owner.userId).get(1).members.size());
    }
}
