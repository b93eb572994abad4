/*
 * Checks that the family management list shows both kinds of family: those the user owns (the one
 * from signIn plus 海边小屋) and one owned by another user that the user joined by invitation.
 */
package com.altabex.txlianlian.family;

import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.activity.family.FamilyManagementActivity;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Mine › family management lists the families the user owns or belongs to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = FamilyPath.PHONE_SCREEN)
public class FamilyManagementActivityTest {

    @Before
    public void setUp() {
        FamilyPath.signIn();
    }

    @Test
    public void listsOwnAndJoinedFamilies() {
        IoTCloud.createFamily(FamilyPath.me.userId, "海边小屋", "");
        IoTCloud.UserRec other = FamilyPath.other("13900000002", "b@example.com", "老王");
        // Joining goes through a real invitation and acceptance in the cloud, so the family
        // reaches the user's list as one they are a member of.
        FamilyPath.joined(other, "老王家");

        FamilyManagementActivity screen = FamilyPath.management();
        List<String> texts = Screen.texts(screen);
        System.out.println(texts);
        assertTrue(texts.containsAll(List.of("我的家", "海边小屋", "老王家")));
    }
}
