/*
 * Drives login from the launcher by phone and password and by email and code, and checks the ways
 * it refuses. Each test starts from a reset World and creates its account directly in
 * Accounts.INSTANCE. Success is judged by the main screen starting and by what App holds; failure
 * is judged by toasts whose text carries the backend's error code.
 */
package com.altabex.txlianlian.user;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.user.LoginByAccountActivity;
import com.altabex.txlianlian.base.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in from the launcher with an account and a password, or with a code. */
@RunWith(RobolectricTestRunner.class)
public class LoginByAccountActivityTest {

    @Before
    public void setUp() {
        World.reset();
    }

    /**
     * Each call builds a new launcher and taps login, so a second call in one test opens a fresh
     * login screen.
     */
    static LoginByAccountActivity login() {
        return Flow.tap(Flow.launcher(), R.id.tvLogin, LoginByAccountActivity.class);
    }

    @Test
    public void phoneAndPasswordReachTheMainScreen() {
        Accounts.INSTANCE.create(null, "13800000001", World.PASSWORD, "Ann");
        LoginByAccountActivity login = login();
        Flow.type(login, R.id.et_account, "13800000001");
        Flow.type(login, R.id.et_password, World.PASSWORD);
        Flow.click(login, R.id.tv_login);

        MainActivity main = Flow.await(MainActivity.class);
        assertTrue(Screen.texts(main).contains("首页"));
        // App keeps the account string that was used to log in.
        assertEquals("13800000001", App.getInstance().getAccount());
        // the next visit prefills the account
        assertEquals("13800000001", login().etAccount.getText().toString());
    }

    @Test
    public void emailAndCodeReachTheMainScreen() {
        Accounts.INSTANCE.create("ann@example.com", null, World.PASSWORD, "Ann");
        LoginByAccountActivity login = login();
        Flow.type(login, R.id.et_account, "ann@example.com");
        // Switches the screen to code login before asking for a code. tvLogin turns on once the
        // code has been typed.
        Flow.click(login, R.id.tv_login_by_verify_code);
        Flow.click(login, R.id.tv_get_verify_code);
        Screen.awaitToast("验证码已发送");
        Flow.type(login, R.id.et_verify_code, Accounts.INSTANCE.lastCode("ann@example.com"));
        assertTrue(login.tvLogin.isEnabled());
        Flow.click(login, R.id.tv_login);

        Flow.awaitStarted(MainActivity.class);
        // The user App holds is the backend's account for that email, matched by user id.
        assertEquals(Accounts.INSTANCE.byEmail("ann@example.com").getUserId(), App.getInstance().getUserInfo().getUserID());
    }

    @Test
    public void emptyShortOrWrongPasswordAndUnknownAccountStayOnLogin() {
        Accounts.INSTANCE.create(null, "13800000001", World.PASSWORD, "Ann");
        LoginByAccountActivity login = login();
        Flow.type(login, R.id.et_password, World.PASSWORD);
        // tvLogin is re-evaluated as the fields change, so these checks need no click.
        assertFalse("no account, no login", login.tvLogin.isEnabled());
        Flow.type(login, R.id.et_account, "13800000001");
        Flow.type(login, R.id.et_password, "abc1234");
        assertFalse("7 characters are too short", login.tvLogin.isEnabled());

        // abc99999 has eight characters, enough to submit, but it is the wrong password, so the
        // backend's PasswordError comes back in the toast.
        Flow.type(login, R.id.et_password, "abc99999");
        Flow.click(login, R.id.tv_login);
        Screen.awaitToast("InvalidParameterValue.PasswordError: 账号或密码错误");

        // An unknown number with a valid password gets ErrorUserNotExists, and App stays without
        // user info.
        Flow.type(login, R.id.et_account, "13900000000");
        Flow.type(login, R.id.et_password, World.PASSWORD);
        Flow.click(login, R.id.tv_login);
        Screen.awaitToast("InvalidParameterValue.ErrorUserNotExists: 用户不存在");
        assertNull(App.getInstance().getUserInfo());
    }

    @Test
    public void aWrongCodeOrACodeForAnUnknownAccountIsRefused() {
        Accounts.INSTANCE.create(null, "13800000001", World.PASSWORD, "Ann");
        LoginByAccountActivity login = login();
        Flow.click(login, R.id.tv_login_by_verify_code);
        Flow.type(login, R.id.et_account, "13900000000");
        Flow.click(login, R.id.tv_get_verify_code);
        // For an unknown account, the code request itself is refused with 用户不存在 (user does not
        // exist).
        Screen.awaitToast("用户不存在");

        Flow.type(login, R.id.et_account, "13800000001");
        // Ends the countdown by hand so the get-code view can be used again without waiting it
        // out.
        login.verifyCodeTimer.onFinish();
        Flow.click(login, R.id.tv_get_verify_code);
        Screen.awaitToast("验证码已发送");
        String code = Accounts.INSTANCE.lastCode("13800000001");
        Flow.type(login, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        Flow.click(login, R.id.tv_login);
        // A mismatching code is only caught at login, as CheckVerifyCodeError.
        Screen.awaitToast("InvalidParameterValue.CheckVerifyCodeError");
        assertNull(App.getInstance().getUserInfo());
        // Clears the toasts Robolectric has recorded.
        ShadowToast.reset();
    }
}
