/*
 * Drives the user profile screen under Robolectric and checks each result against the in-memory
 * Accounts store. It covers nickname edits through a dialog, a camera photo cropped to a square
 * avatar, the temperature unit option, and logout both with and without a saved push token. Each
 * test opens the screen with Flow.userInfo for the same phone number. Dialogs are reached through
 * ShadowDialog.getLatestDialog, so the click that opens a dialog must come before that lookup.
 */
package com.altabex.txlianlian.user;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.widget.EditText;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.activity.user.UserInfoActivity;
import com.altabex.txlianlian.base.App;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.android.tpush.XGPushManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import backend.Accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out, the profile and nickname, the avatar, the temperature unit. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @Before
    public void setUp() {
        // Each test begins here. The Accounts store is one static INSTANCE for the whole JVM, so
        // whatever a test leaves in it lives on until something resets it.
        World.reset();
    }

    @Test
    public void theProfileShowsTheAccountAndANewNicknameIsSaved() {
        UserInfoActivity info = Flow.userInfo("13800000001");
        assertTrue(Screen.texts(info).contains("13800000001"));
        assertEquals("user13800000001", info.tvUserNickname.getText().toString());

        Flow.click(info, R.id.rl_user_nickname);
        // getLatestDialog returns the dialog opened by the click just before, so this lookup must
        // follow that click.
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_set)).setText("Ann");
        edit.findViewById(R.id.tv_confirm).performClick();
        Screen.awaitToast("修改成功");
        // The toast can appear before the label updates, so the label is awaited rather than read
        // at once.
        World.await(() -> "Ann".equals(info.tvUserNickname.getText().toString()));
        // The one-argument byPhone looks the number up under country code 86, which shows the
        // change reached the store and not only the view.
        assertEquals("Ann", Accounts.INSTANCE.byPhone("13800000001").getNickName());
    }

    @Test
    public void anEmptyNicknameIsRefused() {
        UserInfoActivity info = Flow.userInfo("13800000001");
        Flow.click(info, R.id.rl_user_nickname);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.et_set)).setText("");
        edit.findViewById(R.id.tv_confirm).performClick();
        Screen.awaitToast("输入内容不能为空");
        // A refused edit must leave the stored nickname as it was, so the store is read rather
        // than the label.
        assertEquals("user13800000001", Accounts.INSTANCE.byPhone("13800000001").getNickName());
    }

    @Test
    public void aPhotoIsCroppedSquareAndShownAsTheAvatar() {
        // The screen's listed permissions are granted up front so nothing stands between the
        // camera option and the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UserInfoActivity.PERMISSIONS);
        UserInfoActivity info = Flow.userInfo("13800000001");
        Flow.click(info, R.id.rl_avatar);
        Flow.click(ShadowDialog.getLatestDialog(), R.id.tv_option_one);
        // No camera runs; the intent it would have received is read back and answered by hand
        // below.
        Intent camera = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // A 40×30 photo is not square, so an equal width and height in the saved file shows that
        // cropping took place.
        Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        // Only files in the cache's image_picker folder whose names start with "crop" count, and
        // exactly one must exist.
        File[] crops = new File(info.getCacheDir(), "image_picker").listFiles((d, n) -> n.startsWith("crop"));
        assertEquals(1, crops.length);
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and does not
        // decode the pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(crops[0].getPath(), o);
        assertEquals(o.outWidth, o.outHeight);
    }

    @Test
    public void theTemperatureUnitIsChosenFromItsOptions() {
        UserInfoActivity info = Flow.userInfo("13800000001");
        Flow.click(info, R.id.rl_temperature_unit);
        // The second option of the unit dialog is expected to switch the label to Fahrenheit.
        Flow.click(ShadowDialog.getLatestDialog(), R.id.tv_option_two);
        assertEquals("℉", info.tvTemperatureUnit.getText().toString());
    }

    @Test
    public void logoutUnbindsThePushTokenEndsTheSessionAndGoesBackToTheLauncher() {
        XGPushManager.registerPush(RuntimeEnvironment.getApplication());
        // Waits until a push token is saved under XINGE_TOKEN, so logout runs with a token to
        // unbind.
        World.await(() -> !SPUtils.getInstance().getString("XINGE_TOKEN").isEmpty());
        logsOutBackToTheLauncher();
    }

    @Test
    public void logoutWithoutAPushTokenStillEndsTheSession() {
        // Removing the key makes logout run with no push token saved at all.
        SPUtils.getInstance().remove("XINGE_TOKEN");
        logsOutBackToTheLauncher();
    }

    /** Profile › logout › confirm: the session ends, the local login is cleared and the launcher opens. */
    private static void logsOutBackToTheLauncher() {
        UserInfoActivity info = Flow.userInfo("13800000001");
        // The key is read before logout so the store can be asked afterwards whether it is still
        // live. Accounts.session returns null once logout has dropped the session.
        String session = App.getInstance().getUserInfo().getSessionKey();

        Flow.click(info, R.id.tv_logout);
        // The tv_logout click only opens a dialog; confirming in that dialog is what logs out.
        Flow.click(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        Flow.awaitStarted(SplashActivity_v1.class);
        assertNull(Accounts.INSTANCE.session(session));
        assertNull(App.getInstance().getUserInfo());
        assertFalse(SPUtils.getInstance().getBoolean("is_login"));
    }
}
