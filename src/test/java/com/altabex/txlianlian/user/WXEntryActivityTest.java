/*
 * Plays the WeChat app's side of a login. A SendAuth reply is built and sent through the SDK's own
 * MMessageActV2.send from a context posing as WeChat, and the intent it produces is delivered to
 * WXEntryActivity. Accounts issues the codes and turns a valid one into a session. The tests check
 * both a new account's login and a refused or cancelled reply.
 */
package com.altabex.txlianlian.user;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Log in with WeChat, the WeChat app answering into WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void setUp() {
        World.reset();
    }

    /** Puts the WeChat app on the device, signed as the WeChat SDK expects it. */
    static void installWechat() throws ReflectiveOperationException {
        // The signature is read by reflection from the SDK itself, so the fake package carries
        // exactly the value the SDK compares against.
        java.lang.reflect.Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The WeChat app's part: the authorisation reply it sends to the app's WXEntryActivity. */
    static Intent wechatReply(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "txlianlian";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // A one-slot array lets the anonymous ContextWrapper pass the intent it catches back out
        // to this method.
        Intent[] sent = new Intent[1];
        Context wechat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }

            @Override
            public void startActivity(Intent intent) {
                // The intent is captured instead of started, so the test decides when the activity
                // is built.
                sent[0] = intent;
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        args.launchMode = 0; // a plain startActivity, not the SDK's pending-intent route
        MMessageActV2.send(wechat, args);
        // If send started nothing, sent[0] is still null and this line throws.
        return sent[0].putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    static WXEntryActivity deliver(Intent reply) {
        // Fails the test if the SDK addressed the reply to any class other than WXEntryActivity.
        assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
        return Robolectric.buildActivity(WXEntryActivity.class, reply).setup().get();
    }

    @Test
    public void aNewWechatUserLogsInAndReachesTheMainScreen() {
        // issueWechatCode maps a fresh "wx…" code to wx-union-1 and remembers Ann as that
        // identity's name. wechatLogin then takes the code, finds no account for the unionid,
        // creates one named Ann and opens a session for it.
        deliver(wechatReply(BaseResp.ErrCode.ERR_OK, Accounts.INSTANCE.issueWechatCode("wx-union-1", "Ann")));
        Flow.await(MainActivity.class);
        Accounts.Account a = Accounts.INSTANCE.byWxUnionid("wx-union-1");
        assertEquals(a.getUserId(), App.getInstance().getUserInfo().getUserID());
        assertEquals("Ann", a.getNickName());
    }

    @Test
    public void aStaleCodeIsRefusedAndACancelClosesThePage() {
        // A code that was never issued is not among the stored WeChat codes, so takeWechatCode
        // fails with 40029 and the message "invalid code", the toast awaited next.
        deliver(wechatReply(BaseResp.ErrCode.ERR_OK, "wx-not-issued"));
        Screen.awaitToast("invalid code");
        assertNull(App.getInstance().getUserInfo());

        // A cancel reply carries no code; the page is expected to close without logging in.
        WXEntryActivity page = deliver(wechatReply(BaseResp.ErrCode.ERR_USER_CANCEL, null));
        assertEquals(true, page.isFinishing());
    }
}
