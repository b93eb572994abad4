/*
 * The overseas phone screen does not finish a login by itself: it starts LoginByAccountActivity
 * again. The tests deliver that intent to a login screen they hold, which then reaches the main
 * screen or shows the backend's error.
 */
package com.altabex.txlianlian.user;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.user.LoginByAccountActivity;
import com.altabex.txlianlian.activity.user.LoginByPhoneOverseasActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Accounts;

import static org.junit.Assert.assertEquals;

/** The overseas phone login, with a password or a code, signs in through the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginByPhoneOverseasActivityTest {

    @Before
    public void setUp() {
        World.reset();
    }

    /**
     * Static, so the helper and the tests share it. overseas() replaces it on every call, and the
     * tests hand it each intent the overseas screen starts.
     */
    static ActivityController<LoginByAccountActivity> login;

    static LoginByPhoneOverseasActivity overseas() {
        Flow.tap(Flow.launcher(), R.id.tvLogin, LoginByAccountActivity.class);
        // A second login screen is built and kept as a controller because newIntent can only be
        // delivered through the controller.
        login = Robolectric.buildActivity(LoginByAccountActivity.class).setup();
        return Flow.tap(login.get(), R.id.tv_login_by_phone_overseas, LoginByPhoneOverseasActivity.class);
    }

    @Test
    public void aPhoneAndPasswordLogIn() {
        Accounts.INSTANCE.create(null, "13800000001", World.PASSWORD, "Ann");
        LoginByPhoneOverseasActivity screen = overseas();
        Flow.type(screen, R.id.et_phone, "13800000001");
        Flow.type(screen, R.id.et_password, World.PASSWORD);
        Flow.click(screen, R.id.tv_login);
        // The login tap starts LoginByAccountActivity, and delivering that intent to the kept
        // screen is what signs the user in.
        login.newIntent(Flow.started(LoginByAccountActivity.class));
        Flow.await(MainActivity.class);
    }

    @Test
    public void aPhoneAndCodeLogInAndAWrongPasswordIsRefused() {
        Accounts.INSTANCE.create(null, "13800000001", World.PASSWORD, "Ann");
        LoginByPhoneOverseasActivity screen = overseas();
        Flow.type(screen, R.id.et_phone, "13800000001");
        Flow.type(screen, R.id.et_password, "abc99999");
        Flow.click(screen, R.id.tv_login);
        login.newIntent(Flow.started(LoginByAccountActivity.class));
        // The wrong password is reported after the hand-off, as the backend's PasswordError.
        Screen.awaitToast("InvalidParameterValue.PasswordError: 账号或密码错误");

        Flow.click(screen, R.id.tv_login_by_verify_code);
        Flow.click(screen, R.id.tv_get_verify_code);
        Screen.awaitToast("验证码已发送");
        Flow.type(screen, R.id.et_verify_code, Accounts.INSTANCE.lastCode("13800000001"));
        Flow.click(screen, R.id.tv_login);
        login.newIntent(Flow.started(LoginByAccountActivity.class));
        Flow.await(MainActivity.class);
        // After the code login, the kept screen's account field holds the overseas phone.
        assertEquals("13800000001", login.get().etAccount.getText().toString());
    }
}
