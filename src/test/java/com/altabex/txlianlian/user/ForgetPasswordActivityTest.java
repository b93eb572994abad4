/*
 * Covers the forgotten-password screen reached from login. A code issued by the backend resets the
 * password only when typed exactly, and without a new password the next button stays off.
 */
package com.altabex.txlianlian.user;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.activity.user.ForgetPasswordActivity;
import com.altabex.txlianlian.activity.user.LoginByAccountActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Accounts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Reset a forgotten password with a code, then log in with the new one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Before
    public void setUp() {
        World.reset();
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneSetsTheNewPassword() {
        Accounts.INSTANCE.create(null, "13800000001", World.PASSWORD, "Ann");
        LoginByAccountActivity login = Flow.tap(Flow.launcher(), R.id.tvLogin, LoginByAccountActivity.class);
        ForgetPasswordActivity screen = Flow.tap(login, R.id.tv_forget_password, ForgetPasswordActivity.class);
        Flow.type(screen, R.id.et_account, "13800000001");
        Flow.click(screen, R.id.tv_get_verify_code);
        Screen.awaitToast("验证码已发送");
        // Read after the sent toast so the code exists. lastCode gives the code a user would have
        // received.
        String code = Accounts.INSTANCE.lastCode("13800000001");
        Flow.type(screen, R.id.et_password, "new12345");
        Flow.type(screen, R.id.et_reset_password, "new12345");

        // The literal "000000" is used unless the real code is "000000", in which case "111111" is
        // used, so the entry always mismatches.
        Flow.type(screen, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        Flow.click(screen, R.id.tv_next);
        Screen.awaitToast(screen.getString(R.string.verify_code_error));

        Flow.type(screen, R.id.et_verify_code, code);
        Flow.click(screen, R.id.tv_next);
        Screen.awaitToast("密码修改成功");
        // After a reset the app goes back to splash, and the backend accepts the new password.
        Flow.awaitStarted(SplashActivity_v1.class);
        assertNotNull(Accounts.INSTANCE.login(null, null, "13800000001", "new12345", null));
    }

    /**
     * Both password fields are still empty, so a code and an account alone must not enable tvNext.
     */
    @Test
    public void aCodeAndAnAccountWithoutANewPasswordKeepNextOff() {
        LoginByAccountActivity login = Flow.tap(Flow.launcher(), R.id.tvLogin, LoginByAccountActivity.class);
        ForgetPasswordActivity screen = Flow.tap(login, R.id.tv_forget_password, ForgetPasswordActivity.class);
        Flow.type(screen, R.id.et_verify_code, "123456");
        Flow.type(screen, R.id.et_account, "13800000001");
        assertFalse(screen.tvNext.isEnabled());
    }
}
