/*
 * Tests inviting another registered user into the signed-in user's first family from its settings,
 * either by phone number or after switching to the email screen. Both successful paths end in the
 * same check, assertInvited, on the single message the invited user receives, and the failure test
 * checks that no message arrives.
 */
package com.altabex.txlianlian.family;

import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.activity.family.FamilySettingActivity;
import com.altabex.txlianlian.activity.family.InviteMemberByEmailActivity;
import com.altabex.txlianlian.activity.family.InviteMemberByPhoneActivity;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Family settings › invite member, by phone or (switching) by email; the invited user gets the invitation. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = FamilyPath.PHONE_SCREEN)
public class InviteMemberByPhoneActivityTest {
    private IoTCloud.UserRec other;

    @Before
    public void setUp() {
        FamilyPath.signIn();
        other = FamilyPath.other("13900000002", "wang@example.com", "老王");
    }

    private static InviteMemberByPhoneActivity invite() {
        // Row 0 is the user's own family, so the invite action is shown.
        FamilySettingActivity settings = FamilyPath.settings(0);
        FamilyPath.click(settings.findViewById(R.id.tv_invite_family_member));
        return FamilyPath.next(InviteMemberByPhoneActivity.class);
    }

    private void assertInvited() {
        // Exactly one message, so a doubled send would fail here.
        assertEquals(1, other.messages.size());
        JSONObject message = other.messages.get(0);
        assertEquals(2, message.getIntValue("Category"));
        // The message names the family by id and by name in its content.
        assertEquals(FamilyPath.familyId, message.getString("FamilyId"));
        assertTrue(message.getString("MsgContent").contains("我的家"));
        // The share token is what the invitee later redeems through joinFamily, so it must not be
        // empty.
        assertFalse(message.getJSONObject("Attachments").getString("ShareToken").isEmpty());
    }

    @Test
    public void invitesByPhone() {
        InviteMemberByPhoneActivity invite = invite();
        ((TextView) invite.findViewById(R.id.et_phone)).setText(" 13900000002 ");
        // The phone was typed with surrounding spaces, so it must be trimmed before lookup for
        // this invite to succeed.
        FamilyPath.click(invite.findViewById(R.id.tv_confirm));
        assertEquals("邀请成功", Screen.toast());
        assertTrue(invite.isFinishing());
        assertInvited();
    }

    @Test
    public void invitesByEmail() {
        InviteMemberByPhoneActivity byPhone = invite();
        // Switching closes the phone screen and opens the email one.
        FamilyPath.click(byPhone.findViewById(R.id.tv_use_email));
        assertTrue(byPhone.isFinishing());
        InviteMemberByEmailActivity byEmail = FamilyPath.next(InviteMemberByEmailActivity.class);
        ((TextView) byEmail.findViewById(R.id.et_email)).setText("wang@example.com");
        FamilyPath.click(byEmail.findViewById(R.id.tv_confirm));
        assertEquals("邀请成功", Screen.toast());
        assertTrue(byEmail.isFinishing());
        assertInvited();
    }

    @Test
    public void anUnknownOrEmptyAccountInvitesNobody() {
        InviteMemberByPhoneActivity invite = invite();
        // Confirm with the field left empty.
        FamilyPath.click(invite.findViewById(R.id.tv_confirm));
        assertEquals("账号不能为空", Screen.toast());
        ((TextView) invite.findViewById(R.id.et_phone)).setText("13700000009");
        // A well-formed number that no account has.
        FamilyPath.click(invite.findViewById(R.id.tv_confirm));
        assertEquals("用户不存在", Screen.toast());
        assertFalse(invite.isFinishing());
        // Neither attempt reached the other user.
        assertTrue(other.messages.isEmpty());
    }
}
