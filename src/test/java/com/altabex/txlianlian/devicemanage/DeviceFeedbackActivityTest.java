/*
 * Opens the feedback screen from the device settings and checks its live character counter and the
 * response of its send button. Home.click returns whichever activity the row started, so the
 * instanceof check confirms the row led to the feedback screen. The counter is read right after
 * setText with no wait, and the send tap is expected to answer only with a toast.
 */
package com.altabex.txlianlian.devicemanage;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.activity.device.DeviceFeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Device feedback as far as the code goes (the count of typed characters; sending is not open yet). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class DeviceFeedbackActivityTest {

    @Test
    public void feedbackCountsTheTextAndSendingIsNotOpenYet() {
        Home.owner("13800000001", "KFXYS0H9PD", "sw1");
        Activity feedback = Home.click(Home.openDetail("智能开关"), R.id.rl_device_feedback);
        assertTrue(feedback instanceof DeviceFeedbackActivity);

        ((EditText) feedback.findViewById(R.id.et_desc)).setText("开关没反应");
        // Five characters have been typed, so the counter shows 5 out of a limit displayed as 300.
        assertEquals("5/300", ((TextView) feedback.findViewById(R.id.tv_text_count)).getText().toString());
        Home.tap(feedback, R.id.tv_send_feedback);
        assertEquals("暂未开通", Screen.toast());
    }
}
