/*
 * Checks the verification-code page and the password page that follows it against the Accounts
 * store. A correct code leads to SetPasswordActivity in register mode, which then creates the
 * account. Resending works once the countdown has run out, and a too-short password keeps Complete
 * off even with the agreement ticked. The activities are built directly from intents carrying the
 * phone, after a register code has been sent through the app's API.
 */
package com.altabex.txlianlian.user;

import android.content.Intent;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.activity.user.SetPasswordActivity;
import com.altabex.txlianlian.activity.user.VerifyCodeActivity;
import com.altabex.txlianlian.base.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A code page, then SetPasswordActivity registers (nothing in the app starts VerifyCodeActivity). */
@RunWith(RobolectricTestRunner.class)
public class VerifyCodeActivityTest {

    @Before
    public void setUp() {
        World.reset();
    }

    @Test
    public void theCodePageChecksTheCodeAndSetPasswordRegisters() {
        // what a caller does first: a register code sent to the phone, then the page with the phone
        App.getApi().sendVerificationCode("YOUR_APP_ID", "phone", null, "13800000009", null, "register").blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class).putExtra("phone", "13800000009");
        VerifyCodeActivity page = Flow.controller(VerifyCodeActivity.class, intent).get();
        assertTrue(page.tvAddress.getText().toString().endsWith("13800000009"));

        // lastCode with one argument returns the newest code sent to "+86 13800000009", which is
        // the one the API call above produced. Typing it is what moves the page on.
        page.vcvCode.setText(Accounts.INSTANCE.lastCode("13800000009"));
        SetPasswordActivity set = Flow.await(SetPasswordActivity.class);
        // Register mode matters because Accounts.register checks the code under the "register"
        // type and consumes it.
        assertEquals("register", set.type);
        Flow.type(set, R.id.et_password, World.PASSWORD);
        Flow.type(set, R.id.et_confirm_password, World.PASSWORD);
        // Ticking the agreement together with a valid, matching password pair is expected to
        // enable Complete.
        Flow.click(set, R.id.iv_check_circle);
        assertTrue(set.tvComplete.isEnabled());
        Flow.click(set, R.id.tv_complete);
        Screen.awaitToast("注册成功");
        Flow.awaitStarted(SplashActivity_v1.class);
        // byPhone searches under country code 86, the same target the code was sent to.
        assertNotNull(Accounts.INSTANCE.byPhone("13800000009"));
    }

    @Test
    public void resendAfterTheCountdownSendsANewCode() {
        App.getApi().sendVerificationCode("YOUR_APP_ID", "phone", null, "13800000009", null, "register").blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class).putExtra("phone", "13800000009");
        VerifyCodeActivity page = Flow.controller(VerifyCodeActivity.class, intent).get();
        // sentCodes keeps every code sent, not only the newest per target, so a count taken now
        // lets exactly one new entry be awaited.
        int sent = Accounts.INSTANCE.sentCodes().size();
        // Idling 61 seconds runs the countdown out before the resend is tapped.
        Screen.idle(61_000);
        Flow.click(page, R.id.tv_resend);
        World.await(() -> Accounts.INSTANCE.sentCodes().size() == sent + 1);
        // A new countdown starts with the resend, so the button is off again.
        assertFalse(page.tvResend.isEnabled());
    }

    @Test
    public void tickingTheAgreementWithShortPasswordsKeepsCompleteOff() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetPasswordActivity.class)
                .putExtra("type", "register").putExtra("phone", "13800000009").putExtra("verifyCode", "123456");
        SetPasswordActivity set = Flow.controller(SetPasswordActivity.class, intent).get();
        // short12 has letters and digits but only 7 characters, below the 8 to 20 that
        // Accounts.checkPassword requires.
        Flow.type(set, R.id.et_password, "short12");
        Flow.type(set, R.id.et_confirm_password, "short12");
        Flow.click(set, R.id.iv_check_circle);
        assertFalse(set.tvComplete.isEnabled());
        // The tick image still switches to selected, so the tick registers even though Complete
        // stays off.
        assertEquals(R.mipmap.checkbox_selected, shadowOf(set.ivCheckCircle.getDrawable()).getCreatedFromResId());
        Flow.click(set, R.id.iv_check_circle);
        assertEquals(R.mipmap.checkbox_unselected, shadowOf(set.ivCheckCircle.getDrawable()).getCreatedFromResId());
    }
}
