/*
 * Tests the camera settings screen reached through the live view's "more" button, against a
 * simulated camera that CameraPath binds into the signed-in user's family. settings opens that
 * screen by the camera's name. handedDevice checks which screen the last click started and which
 * device it was given, and enterCode fills the verify-code dialog. Each test changes one setting,
 * then checks the screen and the state the camera or IoT cloud should reach.
 */
package com.altabex.txlianlian.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.CameraDetailActivity;
import com.altabex.txlianlian.activity.device.CameraLiveActivity;
import com.altabex.txlianlian.activity.device.DeviceFeedbackActivity;
import com.altabex.txlianlian.activity.device.DeviceInfoActivity;
import com.altabex.txlianlian.activity.device.DeviceRoomSettingActivity;
import com.altabex.txlianlian.activity.device.DeviceShareActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.videogo.openapi.SimulatedCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The camera's settings behind the live view's "more". */
@RunWith(RobolectricTestRunner.class)
public class CameraDetailActivityTest {

    @Before
    public void setUp() {
        CameraPath.signIn();
    }

    static CameraDetailActivity settings(String name) {
        // card launches Home and opens the card showing this name; the more icon then starts the
        // detail activity, which next builds.
        CameraLiveActivity live = CameraPath.card(name, CameraLiveActivity.class);
        CameraPath.click(live, R.id.iv_device_more);
        return CameraPath.next(CameraDetailActivity.class);
    }

    @Test
    public void theCameraIsRenamedAndItsImageFlipped() throws Exception {
        SimulatedCamera camera = CameraPath.ownCamera("N12345678", "ABCDEF", "书房");
        CameraDetailActivity detail = settings("书房");
        // The rename dialog's field is reached through CameraPath.dialog, the latest showing
        // dialog.
        CameraPath.click(detail, R.id.rl_device_name);
        ((EditText) CameraPath.dialog().findViewById(R.id.et_set)).setText("阳台");
        CameraPath.click(detail, R.id.tv_confirm);
        World.await(() -> "阳台".contentEquals(detail.tvDeviceName.getText()));
        // The cloud's device info for this family and product must now hold the new alias.
        assertTrue(IoTCloud.getDeviceInfo(IoTCloud.session(CameraPath.info.getIotToken(), 0), CameraPath.familyId,
                CameraPath.PRODUCT, "N12345678").toString().contains("\"AliasName\":\"阳台\""));
        CameraPath.click(detail, R.id.tv_flip);
        World.await(() -> camera.flipped);
    }

    /** The device the screen started by the last step was handed under "device_vo". */
    private static DeviceEntity handedDevice(Class<? extends Activity> screen) {
        // peek rather than get leaves the intent queued, so the caller's CameraPath.next can still
        // take it and build the screen.
        World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The device is read from the "device_vo" extra as a Serializable; a missing extra gives
        // null, and the caller's getDeviceName then throws.
        return (DeviceEntity) intent.getSerializableExtra("device_vo");
    }

    /** Types into the verify-code dialog and confirms it. */
    private static void enterCode(String code) {
        // The dialog's field is found by searching its whole window, so any layout holding one
        // EditText works.
        AlertDialog ask = (AlertDialog) CameraPath.dialog();
        ((EditText) editText(ask.getWindow().getDecorView())).setText(code);
        CameraPath.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Depth-first, children in index order: returns the view itself if it is an EditText,
     * otherwise the first EditText in its subtree, otherwise null.
     */
    private static View editText(View view) {
        if (view instanceof EditText) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theCameraMovesToAnotherRoom() throws Exception {
        // createRoom returns the new room's id, which is compared with the RoomId the cloud stores
        // after the move.
        String study = IoTCloud.createRoom(CameraPath.familyId, "书房");
        CameraPath.ownCamera("N22345678", "ABCDEF", "客厅摄像机");
        CameraDetailActivity detail = settings("客厅摄像机");
        CameraPath.click(detail, R.id.rl_room);
        // ownCamera bound the camera under its serial, so the handed device's name is the serial.
        assertEquals("N22345678", handedDevice(DeviceRoomSettingActivity.class).getDeviceName());
        DeviceRoomSettingActivity rooms = CameraPath.next(DeviceRoomSettingActivity.class);
        RecyclerView list = rooms.findViewById(R.id.rv_room_list);
        // room only searches laid-out rows, so the test waits until the list has loaded and shows
        // the study.
        World.await(() -> room(list, "书房") != null);
        CameraPath.click(room(list, "书房"));
        CameraPath.click(rooms, R.id.tv_save);
        World.await(rooms::isFinishing);
        assertEquals(study, IoTCloud.getDeviceInfo(IoTCloud.session(CameraPath.info.getIotToken(), 0), CameraPath.familyId,
                CameraPath.PRODUCT, "N22345678").getJSONObject("Data").getString("RoomId"));
        // The room screen's result is delivered to detail through its shadow, because the test
        // builds each screen separately; only then can the room label be checked.
        shadowOf(detail).receiveResult(rooms.getIntent(), Activity.RESULT_OK, shadowOf(rooms).getResultIntent());
        assertEquals("书房", detail.tvRoom.getText().toString());
    }

    private static View room(RecyclerView list, String name) {
        // getChildCount counts attached rows only, so a room scrolled out of view is not found; a
        // match returns the row's rl_room_setting view, which is the one clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_room_name);
            if (label != null && name.contentEquals(label.getText())) {
                return list.getChildAt(i).findViewById(R.id.rl_room_setting);
            }
        }
        return null;
    }

    @Test
    public void shareInfoAndFeedbackOpenTheirScreensForTheCamera() {
        CameraPath.ownCamera("N32345678", "ABCDEF", "门口");
        CameraDetailActivity detail = settings("门口");
        CameraPath.click(detail, R.id.rl_device_share);
        assertEquals("N32345678", handedDevice(DeviceShareActivity.class).getDeviceName());
        // Building each screen with next takes its intent off the queue, so the following
        // handedDevice peeks at the intent from the next click and not the previous one.
        CameraPath.next(DeviceShareActivity.class);
        CameraPath.click(detail, R.id.rl_device_info);
        assertEquals("N32345678", handedDevice(DeviceInfoActivity.class).getDeviceName());
        Activity info = CameraPath.next(DeviceInfoActivity.class);
        World.await(() -> Screen.texts(info).contains("N32345678"));
        CameraPath.click(detail, R.id.tv_online_feedback);
        CameraPath.next(DeviceFeedbackActivity.class);
    }

    @Test
    public void videoEncryptionIsSwitchedWithTheVerifyCodeAskedAgainAfterAWrongOne() {
        SimulatedCamera camera = CameraPath.ownCamera("N42345678", "ABCDEF", "客厅");
        CameraDetailActivity detail = settings("客厅");
        // The switch is clicked only after the screen has loaded the camera's info.
        World.await(() -> detail.deviceInfo != null);
        CameraPath.click(detail, R.id.sb_encryption);
        enterCode("ZZZZZZ");
        // After the wrong code the camera must stay unencrypted and the switch unchecked; the
        // dialog is asked again, which the second enterCode relies on.
        Screen.idle(9000);
        assertEquals(0, camera.isEncrypt);
        assertFalse(detail.sbEncryption.isChecked());
        enterCode("ABCDEF");
        World.await(() -> camera.isEncrypt == 1);
        World.await(detail.sbEncryption::isChecked);
    }

    @Test
    public void theMotionAlarmReminderIsSwitchedOn() {
        SimulatedCamera camera = CameraPath.ownCamera("N52345678", "ABCDEF", "车库");
        CameraDetailActivity detail = settings("车库");
        World.await(() -> detail.deviceInfo != null);
        CameraPath.click(detail, R.id.sb_detection_reminder);
        // The reminder switch must turn the camera's defence flag to 1.
        World.await(() -> camera.defence == 1);
    }

    @Test
    public void theDeletedCameraLeavesTheHomeList() {
        CameraPath.ownCamera("N62345678", "ABCDEF", "后院");
        CameraDetailActivity detail = settings("后院");
        // main is the Home screen kept by launch; the card must be present before the delete, so
        // that its later absence shows the delete reached Home.
        assertTrue(Screen.texts(CameraPath.main).contains("后院"));
        CameraPath.click(detail, R.id.btn_delete);
        CameraPath.click(((AlertDialog) CameraPath.dialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        World.await(detail::isFinishing);
        assertFalse(IoTCloud.deviceIds(CameraPath.familyId).contains(CameraPath.PRODUCT + "/N62345678"));
        World.await(() -> !Screen.texts(CameraPath.main).contains("后院"));
    }
}
