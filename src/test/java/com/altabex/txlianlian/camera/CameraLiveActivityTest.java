package com.altabex.txlianlian.camera;

import android.view.SurfaceHolder;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.CameraLiveActivity;
import com.videogo.openapi.SimulatedCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job F87: the camera's live view and its controls. */
@RunWith(RobolectricTestRunner.class)
public class CameraLiveActivityTest {

    @Before
    public void setUp() {
        CameraPath.signIn();
    }

    /** The card opens the live view; the window's surface comes up and the video plays. */
    static CameraLiveActivity live(String name) {
        CameraLiveActivity live = CameraPath.card(name, CameraLiveActivity.class);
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
        right.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        World.await(() -> camera.pan == 1);
        assertTrue(live.videoPlayer.isPlayStarted());
    }

    @Test
    public void aCameraNoLongerOnThisAccountAsksToDeleteAndAddItAgain() {
        CameraPath.ownCamera("M12345678", "ABCDEF", "客厅");
        // the camera cloud no longer knows the camera as this account's
        backend.RestStore.INSTANCE.removeCamera("M12345678");
        CameraLiveActivity live = CameraPath.card("客厅", CameraLiveActivity.class);
        World.await(() -> Screen.texts(live).contains("设备授权失效，请先删除设备，再重新添加！"));
    }
}
