/*
 * Walks the account-security screens end to end: each test resets the shared World, gets a user
 * signed in and into account security, and drives one job: email or phone binding, phone change,
 * password change, WeChat binding or deletion. Results are read from toasts and from
 * Accounts.INSTANCE, and the tests fetch verification codes with lastCode instead of receiving
 * them. The deletion tests cover both sides of the cooling-off period: a login inside it withdraws
 * the request, and once the backend clock is moved past it the account no longer exists.
 */
package com.altabex.txlianlian.user;

import android.app.Dialog;
import android.content.Intent;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.activity.user.AccountSecurityActivity;
import com.altabex.txlianlian.activity.user.BindEmailActivity;
import com.altabex.txlianlian.activity.user.BindPhoneActivity;
import com.altabex.txlianlian.activity.user.CancelAccountActivity;
import com.altabex.txlianlian.activity.user.LoginByAccountActivity;
import com.altabex.txlianlian.activity.user.ModifyPhoneActivity;
import com.altabex.txlianlian.activity.user.ModifyPwdByPhoneActivity;
import com.altabex.txlianlian.activity.user.UserInfoActivity;
import com.altabex.txlianlian.base.App;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account security, bindings, password change, WeChat binding, account deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {

    /**
     * Each test here creates accounts and signs users in, and each assumes it starts from a reset
     * World.
     */
    @Before
    public void setUp() {
        World.reset();
    }

    /**
     * Waits until the phone label has text because the screen fills it in after opening. Reading
     * tvPhone, tvEmail or tvWechat any earlier would find empty fields.
     */
    static AccountSecurityActivity security(UserInfoActivity info) {
        AccountSecurityActivity screen = Flow.tap(info, R.id.rl_account_security, AccountSecurityActivity.class);
        World.await(() -> !screen.tvPhone.getText().toString().isEmpty());
        return screen;
    }

    /**
     * Gives a code that is sure to differ from the real one. "000000" becomes "111111", and
     * anything else, for example "482913", becomes "000000".
     */
    static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /**
     * A phone-only user sees the number and 去绑定 (go bind) for email and WeChat. Binding an email
     * takes the code the backend last issued to that address, and afterwards the account carries
     * the address.
     */
    @Test
    public void theBindingStateShowsAndAnEmailIsBound() {
        AccountSecurityActivity screen = security(Flow.userInfo("13800000001"));
        assertEquals("13800000001", screen.tvPhone.getText().toString());
        assertEquals("去绑定", screen.tvEmail.getText().toString());
        assertEquals("去绑定", screen.tvWechat.getText().toString());

        BindEmailActivity bind = Flow.tap(screen, R.id.rl_bind_email, BindEmailActivity.class);
        Flow.type(bind, R.id.et_mail, "ann@example.com");
        Flow.click(bind, R.id.tv_getVerifyCode);
        // Waiting for the sent toast makes sure a code has been issued before lastCode reads it.
        Screen.awaitToast("验证码已发送");
        Flow.type(bind, R.id.et_verifyCode, Accounts.INSTANCE.lastCode("ann@example.com"));
        Flow.click(bind, R.id.tv_confirm);
        Screen.awaitToast("绑定成功");
        assertEquals("ann@example.com", Accounts.INSTANCE.byPhone("13800000001").getEmail());
    }

    /**
     * A user signed in only through WeChat has neither phone nor email, so changing the password
     * is refused with 请先进行手机或邮箱绑定 (bind a phone or email first) until a phone is bound with a
     * password.
     */
    @Test
    public void aWechatAccountMustBindAPhoneWithAPasswordBeforeChangingThePassword() throws Exception {
        // Delivers a successful WeChat reply carrying a code the backend issued for this union id.
        // The test then expects the main screen to start.
        WXEntryActivityTest.deliver(WXEntryActivityTest.wechatReply(BaseResp.ErrCode.ERR_OK, Accounts.INSTANCE.issueWechatCode("wx-union-1", "Ann")));
        MainActivity main = Flow.await(MainActivity.class);
        // Switches to the Mine tab, where the personal-info entry is.
        main.rbMine.setPressed(true);
        main.rbMine.performClick();
        AccountSecurityActivity screen = security(Flow.tap(main, R.id.rl_user_info, UserInfoActivity.class));
        Flow.click(screen, R.id.rl_modify_password);
        Screen.awaitToast("请先进行手机或邮箱绑定");

        BindPhoneActivity bind = Flow.tap(screen, R.id.rl_bind_phone, BindPhoneActivity.class);
        Flow.type(bind, R.id.et_phone, "13800000001");
        Flow.click(bind, R.id.tv_get_verify_code);
        Screen.awaitToast("验证码已发送");
        Flow.type(bind, R.id.et_verify_code, Accounts.INSTANCE.lastCode("13800000001"));
        // abc1234 has seven characters, outside the 8-20 rule quoted in the expected toast, so the
        // first confirm must be refused.
        Flow.type(bind, R.id.et_password, "abc1234");
        Flow.type(bind, R.id.et_confirm_password, "abc1234");
        Flow.click(bind, R.id.tv_confirm);
        Screen.awaitToast("密码必须由8-20位的字母和数字组成");
        Flow.type(bind, R.id.et_password, World.PASSWORD);
        Flow.type(bind, R.id.et_confirm_password, World.PASSWORD);
        Flow.click(bind, R.id.tv_confirm);
        Screen.awaitToast("绑定成功");
        // The newly bound phone now logs in with the password chosen while binding.
        assertNotNull(Accounts.INSTANCE.login(null, null, "13800000001", World.PASSWORD, null));
    }

    /**
     * Bob's account holds 13800000002, so requesting a code for that number is refused with
     * 手机号码已被使用 (phone number in use).
     */
    @Test
    public void theBoundPhoneIsChangedWithACodeAndATakenOneIsRefused() {
        Accounts.INSTANCE.create(null, "13800000002", World.PASSWORD, "Bob");
        AccountSecurityActivity screen = security(Flow.userInfo("13800000001"));
        ModifyPhoneActivity modify = Flow.tap(screen, R.id.rl_bind_phone, ModifyPhoneActivity.class);
        Flow.type(modify, R.id.et_phone, "13800000002");
        Flow.click(modify, R.id.tv_getVerifyCode);
        Screen.awaitToast("手机号码已被使用");

        Flow.type(modify, R.id.et_phone, "13800000003");
        Flow.click(modify, R.id.tv_getVerifyCode);
        Screen.awaitToast("验证码已发送");
        Flow.type(modify, R.id.et_verifyCode, Accounts.INSTANCE.lastCode("13800000003"));
        Flow.click(modify, R.id.tv_confirm);
        Screen.awaitToast("修改成功");
        // The same account moves to the new number. Its nickname, user13800000001, is now found
        // under 13800000003, and nothing is left under the old number.
        assertEquals("user13800000001", Accounts.INSTANCE.byPhone("13800000003").getNickName());
        assertNull(Accounts.INSTANCE.byPhone("13800000001"));
    }

    /**
     * Only a correct code changes the password, and a successful change signs the user out.
     */
    @Test
    public void thePasswordIsChangedByAPhoneCodeAndTheUserLogsInAgain() {
        AccountSecurityActivity screen = security(Flow.userInfo("13800000001"));
        ModifyPwdByPhoneActivity modify = Flow.tap(screen, R.id.rl_modify_password, ModifyPwdByPhoneActivity.class);
        Flow.click(modify, R.id.tv_getVerifyCode);
        Screen.awaitToast("验证码已发送");
        String code = Accounts.INSTANCE.lastCode("13800000001");
        Flow.type(modify, R.id.et_password, "new12345");
        Flow.type(modify, R.id.et_confirm_password, "new12345");
        // Confirming first with a code that is sure to mismatch must bring back the verify-code
        // error string.
        Flow.type(modify, R.id.et_verify_code, wrong(code));
        Flow.click(modify, R.id.tv_confirm);
        Screen.awaitToast(modify.getString(R.string.str_checkverifycode_Error));

        Flow.type(modify, R.id.et_verify_code, code);
        Flow.click(modify, R.id.tv_confirm);
        Screen.awaitToast("密码修改成功");
        // After the change the app returns to the splash screen and App no longer holds user info.
        Flow.awaitStarted(SplashActivity_v1.class);
        assertNull(App.getInstance().getUserInfo());
        assertNotNull(Accounts.INSTANCE.login(null, null, "13800000001", "new12345", null));
    }

    @Test
    public void wechatIsBoundThroughTheWechatApp() throws Exception {
        // Makes the WeChat app appear installed, so that tapping bind can start it.
        WXEntryActivityTest.installWechat();
        AccountSecurityActivity screen = security(Flow.userInfo("13800000001"));
        Flow.click(screen, R.id.rl_bind_wechat);
        // The bind tap must start an activity in the com.tencent.mm package. The reply delivered
        // next plays the part of WeChat answering.
        Intent toWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWechat.getComponent().getPackageName());

        WXEntryActivityTest.deliver(WXEntryActivityTest.wechatReply(BaseResp.ErrCode.ERR_OK, Accounts.INSTANCE.issueWechatCode("wx-union-1", "Ann")));
        Screen.awaitToast("绑定成功");
        // The union id from the reply is now stored on the phone account.
        assertEquals("wx-union-1", Accounts.INSTANCE.byPhone("13800000001").getWxUnionid());
    }

    /**
     * Confirming deletion only files a request. Logging in again during the cooling-off period
     * withdraws it.
     */
    @Test
    public void aDeletedAccountLoggingInDuringTheCoolingOffIsToldItsDeletionIsCancelled() {
        AccountSecurityActivity screen = security(Flow.userInfo("13800000001"));
        CancelAccountActivity cancel = Flow.tap(screen, R.id.rl_cancel_account, CancelAccountActivity.class);
        Flow.click(cancel, R.id.tv_confirm_cancel);
        Screen.awaitToast("注销成功");
        Flow.awaitStarted(SplashActivity_v1.class);
        // The account still exists and carries a request time above zero.
        assertTrue(Accounts.INSTANCE.byPhone("13800000001").getDeleteRequestedAt() > 0);

        LoginByAccountActivity login = Flow.tap(Flow.launcher(), R.id.tvLogin, LoginByAccountActivity.class);
        Flow.type(login, R.id.et_account, "13800000001");
        Flow.type(login, R.id.et_password, World.PASSWORD);
        Flow.click(login, R.id.tv_login);
        // The dialog lives in a field of the login screen and is only set once the login reply is
        // handled, so the test waits for it to exist and be showing.
        World.await(() -> login.cancelAccountStopDialog != null && login.cancelAccountStopDialog.isShowing());
        Dialog told = login.cancelAccountStopDialog;
        // Its text must contain 申请已被撤销 (the request has been withdrawn).
        assertTrue(login.cancelAccountStopDialog.tvContent.getText().toString().contains("申请已被撤销"));
        Flow.click(told, R.id.tv_confirm);
        Flow.awaitStarted(MainActivity.class);
        // Confirming the dialog reaches the main screen, and the request time is back to 0.
        assertEquals(0, Accounts.INSTANCE.byPhone("13800000001").getDeleteRequestedAt());
    }

    @Test
    public void afterTheCoolingOffTheAccountIsGone() {
        AccountSecurityActivity screen = security(Flow.userInfo("13800000001"));
        Flow.click(Flow.tap(screen, R.id.rl_cancel_account, CancelAccountActivity.class), R.id.tv_confirm_cancel);
        Flow.awaitStarted(SplashActivity_v1.class);
        // Moves the backend clock 1000 past the cooling-off length, so the requested deletion is
        // due by the time of the next login.
        Accounts.INSTANCE.advanceClock(Accounts.INSTANCE.getCoolingOff() + 1000);

        LoginByAccountActivity login = Flow.tap(Flow.launcher(), R.id.tvLogin, LoginByAccountActivity.class);
        Flow.type(login, R.id.et_account, "13800000001");
        Flow.type(login, R.id.et_password, World.PASSWORD);
        Flow.click(login, R.id.tv_login);
        // The login is then refused the same way as for a number that never existed.
        Screen.awaitToast("InvalidParameterValue.ErrorUserNotExists: 用户不存在");
    }
}
