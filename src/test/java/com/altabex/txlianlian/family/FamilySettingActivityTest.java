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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs C33, C34, C38: a family's settings, its name and address, deleting or leaving it; owner against member. */
@RunWith(RobolectricTestRunner.class)
public class FamilySettingActivityTest {

    @Before
    public void setUp() {
        FamilyPath.signIn();
    }

    private static IoTCloud.FamilyRec family(String id) {
        for (IoTCloud.FamilyRec f : IoTCloud.familiesOf(FamilyPath.me.userId)) {
            if (f.familyId.equals(id)) {
                return f;
            }
        }
        return null;
    }

    private static boolean shown(FamilySettingActivity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsTheFamilyItsRoomsAndMembers() {
        IoTCloud.createRoom(FamilyPath.familyId, "客厅");
        IoTCloud.createRoom(FamilyPath.familyId, "卧室");
        IoTCloud.UserRec other = FamilyPath.other("13900000002", "b@example.com", "老王");
        FamilyPath.join(FamilyPath.me, FamilyPath.familyId, other);

        FamilySettingActivity settings = FamilyPath.settings(0);
        List<String> texts = Screen.texts(settings);
        System.out.println(texts);
        assertTrue(texts.containsAll(List.of("我的家", "2个房间", "未设置", "user" + FamilyPath.PHONE, "所有者", "老王", "成员")));
        // the owner's actions
        assertTrue(shown(settings, R.id.tv_invite_family_member));
        assertTrue(shown(settings, R.id.rl_transfer_family_ownership));
        assertTrue(shown(settings, R.id.tv_delete_family));
        assertFalse(shown(settings, R.id.tv_leave_family));
    }
}
