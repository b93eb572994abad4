/*
 * Tests the camera live view's player and controls against simulated cameras owned by the
 * signed-in user. live opens a camera's card and fires the surface callbacks so the player gets
 * its surface. Each test then waits for play and checks one control through the camera's state,
 * saved files or toasts. enterCode fills and confirms the code dialog that the player shows for an
 * encrypted camera.
 */
package com.altabex.txlianlian.camera;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.EditText;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.CameraLiveActivity;
import com.videogo.openapi.SimulatedCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera's live view and its controls. */
@RunWith(RobolectricTestRunner.class)
public class CameraLiveActivityTest {

    @Before
    public void setUp() {
        CameraPath.signIn();
    }

    /** The card opens the live view; the window's surface comes up and the video plays. */
    static CameraLiveActivity live(String name) {
        CameraLiveActivity live = CameraPath.card(name, CameraLiveActivity.class);
        // Every callback registered on the surface view's fake holder gets surfaceCreated with the
        // player's holder, as when a window's surface comes up; the player's start waits on this.
        for (SurfaceHolder.Callback callback : shadowOf(live.videoPlayer.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(live.videoPlayer.surfaceHolder);
        }
        Screen.idle(500);
        return live;
    }

    @Test
    public void theLiveViewPlaysAndTurnsTheCamera() {
        SimulatedCamera camera = CameraPath.ownCamera("L12345678", "ABCDEF", "门口");
        CameraLiveActivity live = live("门口");
        World.await(() -> live.videoPlayer.isPlayStarted());
        assertEquals("门口", live.tvDeviceName.getText().toString());
        CameraPath.click(live, R.id.tv_ptz);
        android.view.View right = live.findViewById(R.id.right);
        // One ACTION_DOWN with zero times, position and meta state is enough to start a pan right,
        // which sets the camera's pan to 1.
        right.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        World.await(() -> camera.pan == 1);
        // Turning the camera must not stop the video.
        assertTrue(live.videoPlayer.isPlayStarted());
    }

    @Test
    public void aCameraNoLongerOnThisAccountAsksToDeleteAndAddItAgain() {
        CameraPath.ownCamera("M12345678", "ABCDEF", "客厅");
        // the camera cloud no longer knows the camera as this account's
        backend.RestStore.INSTANCE.removeCamera("M12345678");
        // Opening the card must show the message asking the user to delete the device and add it
        // again.
        CameraLiveActivity live = CameraPath.card("客厅", CameraLiveActivity.class);
        World.await(() -> Screen.texts(live).contains("设备授权失效，请先删除设备，再重新添加！"));
    }

    @Test
    public void theSnapshotButtonSavesAPicture() {
        CameraPath.ownCamera("N12345678", "ABCDEF", "门口");
        CameraLiveActivity live = live("门口");
        World.await(() -> live.videoPlayer.isPlayStarted());
        CameraPath.click(live, R.id.ib_capture);
        // After one snapshot, exactly one non-empty jpg must exist in the acmehome folder of the
        // app's pictures directory.
        File[] pictures = new File(live.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "acmehome").listFiles();
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].getName().endsWith(".jpg") && pictures[0].length() > 0);
    }

    @Test
    public void theTalkButtonOpensAndClosesTheTalkWithTheCamera() {
        // RECORD_AUDIO is granted before the click, so the talk toggle starts without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SimulatedCamera camera = CameraPath.ownCamera("P12345678", "ABCDEF", "门口");
        CameraLiveActivity live = live("门口");
        World.await(() -> live.videoPlayer.isPlayStarted());
        CameraPath.click(live, R.id.tv_intercom);
        World.await(() -> camera.talking);
        CameraPath.click(live, R.id.tv_intercom);
        World.await(() -> !camera.talking);
    }

    @Test
    public void theRecordButtonRecordsIntoAFileUntilPressedAgain() {
        CameraPath.ownCamera("Q12345678", "ABCDEF", "门口");
        CameraLiveActivity live = live("门口");
        World.await(() -> live.videoPlayer.isPlayStarted());
        CameraPath.click(live, R.id.tv_record);
        // The recording file exists as soon as recording starts; the second click ends it, and the
        // "recording saved" toast confirms that.
        File[] records = new File(live.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "record").listFiles();
        assertEquals(1, records.length);
        assertTrue(records[0].getName().endsWith(".mp4"));
        CameraPath.click(live, R.id.tv_record);
        World.await(() -> "录像已保存".equals(Screen.toast()));
    }

    @Test
    public void theQualityItemStepsTheCameraToTheNextLevel() {
        SimulatedCamera camera = CameraPath.ownCamera("R12345678", "ABCDEF", "门口");
        CameraLiveActivity live = live("门口");
        // The view starts at the SD label; the quality item at index 2 of navView must move the
        // camera to level 2 and the label to HD.
        World.await(() -> live.videoPlayer.isPlayStarted() && Screen.texts(live).contains("标清"));
        World.await(() -> live.videoPlayer.deviceInfo != null);
        CameraPath.click(live.navView.getChildAt(2));
        World.await(() -> camera.videoLevel == 2 && Screen.texts(live).contains("高清"));
        assertTrue(live.videoPlayer.isPlayStarted());
    }

    @Test
    public void anEncryptedCameraAsksForItsCodeAgainAfterAWrongOneAndPlaysWithTheRightOne() {
        SimulatedCamera camera = CameraPath.ownCamera("S12345678", "ABCDEF", "门口");
        // Marked encrypted before the live view opens, so the player asks for the code first.
        camera.isEncrypt = 1;
        CameraLiveActivity live = live("门口");
        World.await(() -> CameraPath.dialog() != null && Screen.texts(live).contains("视频加密"));
        enterCode("000000");
        // A wrong code gets no playback: after the wait, the request-timed-out toast shows, the
        // dialog is back and the camera is still encrypted.
        Screen.idle(8500);
        assertEquals("请求超时", Screen.toast());
        World.await(() -> CameraPath.dialog() != null && Screen.texts(live).contains("视频加密"));
        assertFalse(live.videoPlayer.isPlayStarted());
        assertEquals(1, camera.isEncrypt);
        enterCode("ABCDEF");
        World.await(() -> live.videoPlayer.isPlayStarted());
        // After the right code starts playback, the simulated camera must report isEncrypt 0.
        assertEquals(0, camera.isEncrypt);
    }

    /** Types the code into the code dialog and confirms it. */
    private static void enterCode(String code) {
        // The code field is the first child of the dialog's android.R.id.custom frame.
        AlertDialog dialog = (AlertDialog) CameraPath.dialog();
        ((EditText) ((ViewGroup) dialog.findViewById(android.R.id.custom)).getChildAt(0)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // the dialog may belong to a worker thread's looper: it takes the code there and then closes
        World.await(() -> !dialog.isShowing());
    }
}
