/*
 * Covers registration from the launcher by phone and by email, each needing an agreement tick, a
 * code from the backend and a password typed twice. fill() runs the shared phone steps and reads
 * the code only after the sent toast. A finished registration returns to the splash screen, and
 * the tests then check the account in Accounts.INSTANCE or log in with it.
 */
package com.altabex.txlianlian.user;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.activity.user.LoginByAccountActivity;
import com.altabex.txlianlian.activity.user.RegisterByEmailActivity;
import com.altabex.txlianlian.activity.user.RegisterByPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Register by phone or by email with a code, then log in and reach the main screen. */
@RunWith(RobolectricTestRunner.class)
public class RegisterByPhoneActivityTest {

    @Before
    public void setUp() {
        World.reset();
    }

    static RegisterByPhoneActivity register() {
        return Flow.tap(Flow.launcher(), R.id.tvRegister, RegisterByPhoneActivity.class);
    }

    /**
     * iv_check_circle is the agreement tick, without which tvRegister stays off. The code is read
     * after the sent toast so that it exists. Both password fields are set last, so callers can
     * pass values that differ.
     */
    static void fill(RegisterByPhoneActivity screen, String phone, String password, String again) {
        Flow.type(screen, R.id.et_phone, phone);
        Flow.click(screen, R.id.iv_check_circle);
        Flow.click(screen, R.id.tv_get_verify_code);
        Screen.awaitToast("验证码已发送");
        Flow.type(screen, R.id.et_verify_code, Accounts.INSTANCE.lastCode(phone));
        Flow.type(screen, R.id.et_password, password);
        Flow.type(screen, R.id.et_reset_password, again);
    }

    @Test
    public void aNewUserRegistersByPhoneLogsInAndReachesTheMainScreen() {
        RegisterByPhoneActivity screen = register();
        fill(screen, "13800000009", World.PASSWORD, World.PASSWORD);
        Flow.click(screen, R.id.tv_register);
        Screen.awaitToast(screen.getString(R.string.tip_success_register));
        // Registering does not sign the user in: the app goes back to splash and the user logs in
        // afresh.
        Flow.awaitStarted(SplashActivity_v1.class);
        assertNotNull(Accounts.INSTANCE.byPhone("13800000009"));

        LoginByAccountActivity login = Flow.tap(Flow.launcher(), R.id.tvLogin, LoginByAccountActivity.class);
        Flow.type(login, R.id.et_account, "13800000009");
        Flow.type(login, R.id.et_password, World.PASSWORD);
        Flow.click(login, R.id.tv_login);
        Flow.await(MainActivity.class);
    }

    @Test
    public void theAgreementMismatchedPasswordsAWrongCodeAndATakenPhoneAreRefused() {
        Accounts.INSTANCE.create(null, "13800000001", World.PASSWORD, "Ann");
        RegisterByPhoneActivity screen = register();
        Flow.type(screen, R.id.et_phone, "13800000009");
        // A phone number alone, with no agreement tick, leaves register disabled.
        assertFalse("not without the agreement", screen.tvRegister.isEnabled());

        // A mismatched second password still enables register, but it is refused with
        // tip_password_not_match.
        fill(screen, "13800000009", World.PASSWORD, "abc99999");
        assertTrue(screen.tvRegister.isEnabled());
        Flow.click(screen, R.id.tv_register);
        Screen.awaitToast(screen.getString(R.string.tip_password_not_match));

        Flow.type(screen, R.id.et_reset_password, World.PASSWORD);
        // The passwords now match but the code is sure to mismatch, so registration fails and no
        // account appears for the number.
        Flow.type(screen, R.id.et_verify_code, Accounts.INSTANCE.lastCode("13800000009").equals("000000") ? "111111" : "000000");
        Flow.click(screen, R.id.tv_register);
        Screen.awaitToast(screen.getString(R.string.tip_verify_code_error));
        assertNull(Accounts.INSTANCE.byPhone("13800000009"));

        Flow.type(screen, R.id.et_phone, "13800000001");
        // Ends the countdown by hand so a code can be requested for the taken number. That request
        // is refused with 手机号码已被使用 (phone number in use).
        screen.countDownTimer.onFinish();
        Flow.click(screen, R.id.tv_get_verify_code);
        Screen.awaitToast("手机号码已被使用");
    }

    @Test
    public void aNewUserRegistersByEmail() {
        RegisterByEmailActivity screen = Flow.tap(register(), R.id.tv_register_by_email, RegisterByEmailActivity.class);
        Flow.type(screen, R.id.et_email, "ann@example.com");
        Flow.click(screen, R.id.iv_check_circle);
        Flow.click(screen, R.id.tv_get_verify_code);
        Screen.awaitToast("验证码已发送");
        Flow.type(screen, R.id.et_verify_code, Accounts.INSTANCE.lastCode("ann@example.com"));
        Flow.type(screen, R.id.et_password, World.PASSWORD);
        Flow.type(screen, R.id.et_reset_password, World.PASSWORD);
        Flow.click(screen, R.id.tv_register);
        Flow.awaitStarted(SplashActivity_v1.class);
        // The assertion expects the nickname ann, which is the part of the email before the @.
        assertEquals("ann", Accounts.INSTANCE.byEmail("ann@example.com").getNickName());
    }
}
