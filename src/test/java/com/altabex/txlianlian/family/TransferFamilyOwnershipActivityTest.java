/*
 * Tests handing a family to another member. Before each test, setup signs in and adds a second
 * user to the signed-in user's family. It then opens that family's settings and taps the
 * transfer-ownership row. The first test checks the list offers the other user but not the owner,
 * picks the first row and confirms. It then checks the cloud's owner id and that settings close
 * once the transfer screen's result reaches them. The second test confirms with nobody picked and
 * expects a prompt, an open screen and an unchanged owner.
 */
package com.altabex.txlianlian.family;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.activity.family.FamilySettingActivity;
import com.altabex.txlianlian.activity.family.TransferFamilyOwnershipActivity;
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

/** Family settings › transfer ownership to a picked member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = FamilyPath.PHONE_SCREEN)
public class TransferFamilyOwnershipActivityTest {
    private IoTCloud.UserRec other;
    private FamilySettingActivity settings;

    @Before
    public void setUp() {
        FamilyPath.signIn();
        other = FamilyPath.other("13900000002", "wang@example.com", "老王");
        FamilyPath.join(FamilyPath.me, FamilyPath.familyId, other);
        settings = FamilyPath.settings(0);
        FamilyPath.click(settings.findViewById(R.id.rl_transfer_family_ownership));
    }

    @Test
    public void handsTheFamilyToThePickedMember() {
        TransferFamilyOwnershipActivity transfer = FamilyPath.next(TransferFamilyOwnershipActivity.class);
        List<String> texts = Screen.texts(transfer);
        assertTrue(texts.contains("老王"));
        // The owner's row would show "user" followed by the sign-in phone number, so its absence
        // means the owner is not offered.
        assertFalse("the owner is not offered", texts.contains("user" + FamilyPath.PHONE));

        // With the owner left out, row 0 is the other user.
        FamilyPath.clickRow(transfer.rvFamilyMember, 0, R.id.rl_family_member);
        FamilyPath.click(transfer.tvTransferFamily);
        assertEquals("移交家庭所有权成功", Screen.toast());
        // In the other user's family list the shared family comes second, and its owner id should
        // now be theirs.
        assertEquals(other.userId, IoTCloud.familiesOf(other.userId).get(1).ownerId);
        FamilyPath.answer(settings, transfer);
        assertTrue("the settings of a family no longer owned close", settings.isFinishing());
    }

    @Test
    public void nothingHappensUntilAMemberIsPicked() {
        TransferFamilyOwnershipActivity transfer = FamilyPath.next(TransferFamilyOwnershipActivity.class);
        FamilyPath.click(transfer.tvTransferFamily);
        assertEquals("请先选择要移交给的成员！", Screen.toast());
        assertFalse(transfer.isFinishing());
        assertEquals(FamilyPath.me.userId, IoTCloud.familiesOf(FamilyPath.me.userId).get(0).ownerId);
    }
}
