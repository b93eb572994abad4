/*
 * Checks that the push setting screen shows the signed-in user's cloud push settings and that
 * flipping one switch writes all four flags back. Family push is turned off in the cloud before
 * the screen opens, so only its switch starts unchecked.
 */
package com.altabex.txlianlian.message;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.message.MessagePushSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The push preferences show what the cloud keeps, and a toggle saves all four. */
@RunWith(RobolectricTestRunner.class)
public class MessagePushSettingActivityTest {

    @Test
    public void theSwitchesShowTheCloudsSettingsAndAToggleIsSaved() {
        MessagePath.signIn();
        // Set before the screen opens, so the screen's load reads the 0.
        MessagePath.me.settings.put("EnableFamilyMessagePush", 0);
        MessagePushSettingActivity settings = MessagePath.tap(MessagePath.messages(), R.id.iv_setting, MessagePushSettingActivity.class);
        // The master switch turning on marks the settings as loaded before the other switches are
        // read.
        World.await(() -> settings.sbMessagePush.isChecked());
        assertTrue(settings.sbWarning.isChecked());
        assertFalse(settings.sbFamily.isChecked());
        assertTrue(settings.sbNotice.isChecked());

        settings.sbWarning.performClick();
        // Only the device flag becomes 0, and the other three keep their values, so the save
        // writes the whole set and not just the flipped one.
        World.await(() -> MessagePath.me.settings.getIntValue("EnableDeviceMessagePush") == 0);
        assertEquals(1, MessagePath.me.settings.getIntValue("EnableWechatPush"));
        assertEquals(0, MessagePath.me.settings.getIntValue("EnableFamilyMessagePush"));
        assertEquals(1, MessagePath.me.settings.getIntValue("EnableNotifyMessagePush"));
    }
}
