/*
 * Tests the camera add flow end to end against simulated cameras, the camera REST store and the
 * IoT cloud. Each test signs in through CameraPath, which resets the world, clears saved
 * preferences and puts the phone on HomeNet. The test then reaches the add-camera activity by
 * typing, scanning or picking a picture of the serial and verification code. typed and toWifi are
 * shared steps: the first fills the manual screen, and the second confirms the guide and enters
 * the router password. The Pictures provider and qrPicture answer the album pick with a generated
 * QR image, so the picture path reads a real file.
 */
package com.altabex.txlianlian.camera;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AddCameraActivity;
import com.altabex.txlianlian.activity.device.InputCameraInfoActivity;
import com.altabex.txlianlian.activity.device.InputSerialNumberActivity;
import com.altabex.txlianlian.activity.device.ScanCodeActivity;
import com.altabex.txlianlian.fragment.SetDeviceWifiFragment;
import com.king.zxing.CameraScan;
import com.oblatix.sdk.configwifi.EZWiFiConfigManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.altabex.txlianlian.fragment.CameraConnectFragment;
import com.altabex.txlianlian.fragment.SetWifiFragment;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.videogo.openapi.SimulatedCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import backend.RestStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add a camera (serial and code typed, scanned or read from a picture; smart config or AP mode). */
@RunWith(RobolectricTestRunner.class)
public class AddCameraActivityTest {

    @Before
    public void setUp() {
        CameraPath.signIn();
    }

    /** The serial and code typed on the manual screen lead to the add-camera steps. */
    static AddCameraActivity typed(String serial, String code) {
        // addCamera launches Home and returns the serial-input activity; its manual button leads
        // to the info screen, whose Next must start AddCameraActivity with the typed values.
        Activity input = CameraPath.addCamera();
        CameraPath.click(input, R.id.btn_manual_input);
        InputCameraInfoActivity info = CameraPath.next(InputCameraInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_serial_number)).setText(serial);
        ((EditText) info.findViewById(R.id.et_verification_code)).setText(code);
        CameraPath.click(info, R.id.tv_next);
        return CameraPath.next(AddCameraActivity.class);
    }

    /** The guide (confirmed), then the router's password: returns the Wi-Fi step. */
    static SetWifiFragment toWifi(AddCameraActivity add) {
        CameraPath.click(add, R.id.ctv_confirm);
        CameraPath.click(add, R.id.tv_next);
        // The SSID field is filled from the phone's current connection, which signIn set to
        // HomeNet.
        SetWifiFragment wifi = (SetWifiFragment) add.getTopFragment();
        assertEquals("HomeNet", wifi.txtWifiName.getText().toString());
        wifi.etWifiPwd.setText("router-pass");
        // Returns only once the fragment holds its access token, so the caller's next click on
        // tvNext starts from a fragment that has one.
        World.await(() -> wifi.accessToken != null);
        return wifi;
    }

    @Test
    public void aTypedCameraJoinsTheWifiByItselfAndIsBoundIntoTheFamily() {
        SimulatedCamera camera = new SimulatedCamera("D12345678", "ABCDEF");
        // With AP mode off, the flow must go from the Wi-Fi step straight to the connect step
        // rather than to the hotspot step.
        camera.supportAP = false;
        camera.powerOn();
        AddCameraActivity add = typed("D12345678", "ABCDEF");
        CameraPath.click(toWifi(add).tvNext);
        assertTrue(String.valueOf(add.getTopFragment()), add.getTopFragment() instanceof CameraConnectFragment);
        // After the "bound successfully" toast, each system is checked in turn: the camera joined
        // HomeNet, the REST store records this user as owner, and the family's device list holds
        // PRODUCT/serial.
        World.await(() -> "绑定成功".equals(Screen.toast()));
        assertEquals("HomeNet", camera.wifiSsid);
        assertEquals(CameraPath.userId, RestStore.INSTANCE.camera("D12345678").ownerUserId);
        assertTrue(IoTCloud.deviceIds(CameraPath.familyId).contains(CameraPath.PRODUCT + "/D12345678"));
    }

    @Test
    public void aScannedCameraInApModeIsConfiguredOverItsHotspotAndBoundWhenThePhoneIsBack() {
        SimulatedCamera camera = new SimulatedCamera("E12345678", "GHIJKL").powerOn();
        Activity input = CameraPath.addCamera();
        // Camera permissions are granted up front, so the camera button opens the choice of
        // scanning or the album.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(InputSerialNumberActivity.PERMISSIONS);
        CameraPath.click(input, R.id.btn_camera);
        CameraPath.click(input, "扫码");
        // getNextStartedActivity takes the scan intent off the queue, and receiveResult answers it
        // the way the scanner would; the result text carries the serial and the code separated by
        // carriage returns.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ScanCodeActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(input).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra(CameraScan.SCAN_RESULT, "www.ys7.comE12345678\rGHIJKL\rCS-C6CN"));
        AddCameraActivity add = CameraPath.next(AddCameraActivity.class);
        SetWifiFragment wifi = toWifi(add);
        CameraPath.click(wifi.tvNext);
        // This camera keeps its default supportAP, so after the Wi-Fi step the hotspot fragment is
        // on top. The hotspot SSID joined next ends with the camera's verification code, GHIJKL.
        SetDeviceWifiFragment hotspot = (SetDeviceWifiFragment) add.getTopFragment();
        // the user joins the camera's hotspot in the system settings the step opens
        CameraPath.wifi("OBLATIX_GHIJKL");
        World.await(() -> hotspot.accessToken != null);
        CameraPath.click(hotspot.getView().findViewById(R.id.tv_next));
        assertTrue(add.getTopFragment() instanceof CameraConnectFragment);
        World.await(() -> "HomeNet".equals(camera.wifiSsid));
        // the phone is back on the home Wi-Fi: the main screen hears the network return
        CameraPath.wifi("HomeNet");
        // In AP mode, binding waits for the phone to be back on the home network; switching the
        // SSID and then calling onWifiConnected on the Home screen kept by launch sets it off.
        CameraPath.main.onWifiConnected();
        World.await(() -> IoTCloud.deviceIds(CameraPath.familyId).contains(CameraPath.PRODUCT + "/E12345678"));
        Screen.idle(1000);
        assertEquals("绑定成功", Screen.toast());
        assertEquals(CameraPath.userId, RestStore.INSTANCE.camera("E12345678").ownerUserId);
        assertTrue(IoTCloud.deviceIds(CameraPath.familyId).contains(CameraPath.PRODUCT + "/E12345678"));
    }

    @Test
    public void aCameraAddedByAnotherAccountIsRefused() {
        // The camera is already added under another access token, so the check after the serial
        // screen must refuse it.
        new SimulatedCamera("F12345678", "ABCDEF").powerOn().joinWifi("OtherNet").addTo("at.someone-else");
        Activity input = CameraPath.addCamera();
        // The manual steps are repeated here instead of calling typed, because typed expects
        // AddCameraActivity to start, and here nothing may start.
        CameraPath.click(input, R.id.btn_manual_input);
        InputCameraInfoActivity info = CameraPath.next(InputCameraInfoActivity.class);
        ((EditText) info.findViewById(R.id.et_serial_number)).setText("F12345678");
        ((EditText) info.findViewById(R.id.et_verification_code)).setText("ABCDEF");
        CameraPath.click(info, R.id.tv_next);
        World.await(() -> "设备已被绑定".equals(Screen.toast()));
        // No started activity means the refusal kept the user on the info screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWrongVerificationCodeIsRefusedByTheCameraCloud() {
        SimulatedCamera camera = new SimulatedCamera("G12345678", "ABCDEF");
        camera.supportAP = false;
        camera.powerOn();
        // The camera knows ABCDEF, so the typed ZZZZZZ is rejected; nothing may be stored or
        // bound, and the Wi-Fi step stays on top.
        AddCameraActivity add = typed("G12345678", "ZZZZZZ");
        CameraPath.click(toWifi(add).tvNext);
        World.await(() -> "设备验证码错误".equals(Screen.toast()));
        assertNull(RestStore.INSTANCE.camera("G12345678"));
        assertFalse(IoTCloud.deviceIds(CameraPath.familyId).contains(CameraPath.PRODUCT + "/G12345678"));
        assertTrue(add.getTopFragment() instanceof SetWifiFragment);
    }

    @Test
    public void anOfflineCameraTimesOutInTheWifiConfig() {
        // No camera is powered on for this serial, so the Wi-Fi config can only time out; the
        // static timeout is cut to 3000 ms to keep the wait short.
        EZWiFiConfigManager.TIMEOUT_MS = 3000;
        try {
            AddCameraActivity add = typed("H12345678", "ABCDEF");
            CameraPath.click(toWifi(add).tvNext);
            World.await(() -> "配网超时".equals(Screen.toast()));
            assertNull(RestStore.INSTANCE.camera("H12345678"));
            assertTrue(add.getTopFragment() instanceof SetWifiFragment);
        } finally {
            // The field is static and outlives this test, so finally puts 60000 back even when an
            // assertion fails.
            EZWiFiConfigManager.TIMEOUT_MS = 60000;
        }
    }

    /** The phone's picture store as the album answers it: each picked picture's file under its content Uri. */
    public static class Pictures extends ContentProvider {
        /**
         * Set by the test before the pick result is delivered; query reads it on every call, so it
         * must not be null by then.
         */
        static File picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query answers one row with a single DATA column holding the picture's path,
            // whatever Uri, projection or selection is asked for; the app then reads the file at
            // that path.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture.getPath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // insert, delete and update change nothing: insert returns null and the other two
            // report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A picture of the QR code holding the text, as a photo of the camera's label would be. */
    static File qrPicture(String text) throws Exception {
        // Encodes the text into a 300 by 300 module matrix; each pixel is then black where the
        // matrix bit is set and white elsewhere.
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                image.setRGB(x, y, code.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The file name in the cache directory is always the same, so each call overwrites the
        // previous picture.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "label.png");
        ImageIO.write(image, "png", file);
        return file;
    }

    @Test
    public void aCameraLabelPickedFromTheAlbumLeadsToTheAddCameraSteps() throws Exception {
        new SimulatedCamera("J12345678", "MNOPQR").powerOn();
        Activity input = CameraPath.addCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(InputSerialNumberActivity.PERMISSIONS);
        CameraPath.click(input, R.id.btn_camera);
        CameraPath.click(input, "从相册选择");
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // This label text begins differently from the scanned one; the assertions below check that
        // the serial and code still come out of it.
        Pictures.picture = qrPicture("ys7J12345678\rMNOPQR\rCS-C6CN");
        // Registered under MediaStore.AUTHORITY, Pictures answers the app's content query for the
        // picked Uri.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        // Pictures answers any Uri the same way, so the row id only has to make a valid media Uri.
        shadowOf(input).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "42")));
        AddCameraActivity add = CameraPath.next(AddCameraActivity.class);
        // The extras the add activity was started with must carry the serial and code read from
        // the picture.
        assertEquals("J12345678", add.getIntent().getExtras().getString("serial_number"));
        assertEquals("MNOPQR", add.getIntent().getExtras().getString("verification_code"));
    }
}
