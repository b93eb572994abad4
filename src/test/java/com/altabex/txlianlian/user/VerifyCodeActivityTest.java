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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

        page.vcvCode.setText(Accounts.INSTANCE.lastCode("13800000009"));
        SetPasswordActivity set = Flow.await(SetPasswordActivity.class);
        assertEquals("register", set.type);
        Flow.type(set, R.id.et_password, World.PASSWORD);
        Flow.type(set, R.id.et_confirm_password, World.PASSWORD);
        Flow.click(set, R.id.iv_check_circle);
        assertTrue(set.tvComplete.isEnabled());
        Flow.click(set, R.id.tv_complete);
        Screen.awaitToast("注册成功");
        Flow.awaitStarted(SplashActivity_v1.class);
        assertNotNull(Accounts.INSTANCE.byPhone("13800000009"));
    }
}
