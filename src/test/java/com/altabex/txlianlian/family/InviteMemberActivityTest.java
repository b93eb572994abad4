/*
 * Covers receiving a family invitation: setUp has another user create 老王家 and invite the signed-in
 * user, and each test reaches InviteMemberActivity through Mine › my messages and the family tab.
 * Accepting, refusing and accepting an invitation already used are told apart by whether the user
 * ends up in the family's member map.
 */
package com.altabex.txlianlian.family;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.message.InviteMemberActivity;
import com.altabex.txlianlian.activity.message.MyMessageActivity;
import com.tencent.iot.explorer.link.core.link.exception.TCLinkException;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Another user's family invitation reaches Mine › my messages › 家庭; accepting it joins the family. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = FamilyPath.PHONE_SCREEN)
public class InviteMemberActivityTest {
    private IoTCloud.UserRec other;
    private String theirs;

    @Before
    public void setUp() throws TCLinkException {
        FamilyPath.signIn();
        other = FamilyPath.other("13900000002", "wang@example.com", "老王");
        theirs = IoTCloud.createFamily(other.userId, "老王家", "");
        // Only the invitation is sent; each test decides whether it gets accepted.
        IoTCloud.sendFamilyInvite(other, theirs, FamilyPath.me.userId);
    }

    /** Launcher → Mine › my messages › 家庭 tab › the invitation. */
    private static InviteMemberActivity openInvitation() {
        MainActivity home = FamilyPath.home();
        home.rbMine.setPressed(true);
        home.rbMine.performClick();
        Screen.idle(500);
        FamilyPath.click(home.findViewById(R.id.rl_my_message));
        MyMessageActivity messages = FamilyPath.next(MyMessageActivity.class);
        // Page 1 of the pager is the family message tab; the longer idle gives its list time to
        // load.
        messages.vpMessage.setCurrentItem(1);
        Screen.idle(1000);
        RecyclerView list = messages.findViewById(R.id.rv_family_message);
        assertTrue(Screen.texts(messages).contains("家庭邀请"));
        // Row 0 is the only message, the invitation from setUp.
        FamilyPath.clickRow(list, 0, R.id.tv_msg);
        return FamilyPath.next(InviteMemberActivity.class);
    }

    private boolean member() {
        // Index 1 in the inviter's list is 老王家, after the family their account starts with.
        return IoTCloud.familiesOf(other.userId).get(1).members.containsKey(FamilyPath.me.userId);
    }

    @Test
    public void acceptingJoinsTheFamily() {
        InviteMemberActivity invitation = openInvitation();
        // The text combines the inviter's nickname and the family name.
        assertTrue(Screen.texts(invitation).contains("老王邀请你加入家庭“老王家”"));
        FamilyPath.click(invitation.tvAccept);
        assertEquals("加入家庭成功", Screen.toast());
        assertTrue(invitation.isFinishing());
        assertTrue(member());
    }

    @Test
    public void refusingJoinsNothing() {
        InviteMemberActivity invitation = openInvitation();
        FamilyPath.click(invitation.tvRefuse);
        assertTrue(invitation.isFinishing());
        assertFalse(member());
    }

    @Test
    public void anInvitationServesOnce() throws TCLinkException {
        // Accepts the invitation directly in the cloud first, so its token is already spent when
        // the screen tries it.
        IoTCloud.joinFamily(FamilyPath.me, FamilyPath.lastInvitation(FamilyPath.me));
        InviteMemberActivity invitation = openInvitation();
        FamilyPath.click(invitation.tvAccept);
        // A used invitation is reported and the screen stays open, while the membership from the
        // earlier accept remains.
        assertEquals("此消息已处理", Screen.toast());
        assertFalse(invitation.isFinishing());
        assertTrue(member());
    }
}
