/*
 * Robolectric tests that bind a gateway by its QR code, chosen from the catalogue's option dialog
 * either through the app's scan screen or as an album picture, and that refuse codes which are not
 * a device's. Codes are drawn with ZXing. showCode, also used by AddDeviceActivityTest, turns a
 * code into a greyscale frame and pushes it through the scan library's private analyzer and result
 * handler by reflection, so no camera is needed. Each result is passed back to the catalogue by
 * hand with receiveResult, and the tests then check the simulated cloud, the catalogue finishing
 * and Home.
 */
package com.altabex.txlianlian.adddevice;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AddDeviceListActivity;
import com.altabex.txlianlian.activity.device.ScanCodeActivity;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.king.zxing.analyze.AreaRectAnalyzer;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import static com.altabex.txlianlian.adddevice.AddDeviceListActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A gateway is bound by its QR code, seen by the scan screen's camera or read from an album picture. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    @Before
    public void setUp() {
        World.reset();
        World.signIn("13800000003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static BitMatrix qr(String text) throws Exception {
        // The code is encoded into a 300 by 300 matrix, and each matrix bit becomes one pixel.
        return new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
    }

    /** A scan screen's camera shows the QR code of the text: the frame goes through the screen's analyzer and its result handling. */
    static void showCode(Object cameraScan, String text) throws Exception {
        BitMatrix m = qr(text);
        // One luminance byte per pixel, row by row, so pixel (x, y) sits at index y * width + x.
        // For example, (5, 2) in a 300-wide frame is at 605. Dark bits become 0 and light bits
        // 255, which the byte cast stores as 0xFF.
        byte[] frame = new byte[m.getWidth() * m.getHeight()];
        for (int y = 0; y < m.getHeight(); y++) {
            for (int x = 0; x < m.getWidth(); x++) {
                frame[y * m.getWidth() + x] = (byte) (m.get(x, y) ? 0 : 255);
            }
        }
        Field analyzer = cameraScan.getClass().getDeclaredField("mAnalyzer");
        analyzer.setAccessible(true);
        // analyze returns null when it cannot read a code from the frame.
        Result result = ((AreaRectAnalyzer) analyzer.get(cameraScan)).analyze(frame, m.getWidth(), m.getHeight());
        assertNotNull("the analyzer reads the frame", result);
        // The private handler is called by reflection so the screen's own handling of a result
        // runs. An exception thrown inside it comes out as an InvocationTargetException.
        Method handle = cameraScan.getClass().getDeclaredMethod("handleAnalyzeResult", Result.class);
        handle.setAccessible(true);
        handle.invoke(cameraScan, result);
        Screen.idle(500);
    }

    /** The scan icon of the catalogue, then one of the option dialog's rows; the request it started. */
    private static ShadowActivity.IntentForResult choose(AddDeviceListActivity list, String option) {
        // The scan icon opens the option dialog, and the idle lets the dialog show before its row
        // is clicked by text.
        list.findViewById(R.id.iv_bind).performClick();
        Screen.idle(500);
        click(list, option);
        // The request is read from the catalogue's own shadow, so it is the activity this screen
        // started for a result.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        assertNotNull(request);
        return request;
    }

    /** The scan screen, its camera showing the QR code: the frame goes through the screen's analyzer and back to the caller. */
    private static void scan(AddDeviceListActivity list, String text) throws Exception {
        ShadowActivity.IntentForResult request = choose(list, "扫码");
        assertEquals(ScanCodeActivity.class.getName(), request.intent.getComponent().getClassName());
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, request.intent).setup().get();
        showCode(scan.getCameraScan(), text);
        // The scan screen finishes itself after a read, which is checked before its result is
        // passed back.
        assertTrue(scan.isFinishing());
        shadowOf(list).receiveResult(request.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Screen.idle(500);
    }

    @Test
    public void scanningAGatewayBindsItAndItsSubDevices() throws Exception {
        SimDevice gateway = DeviceSimulator.powerOn("66NJB3J6DH", "gw9");
        // The sub-device is named under gw9, and the test expects scanning the gateway to bind
        // both devices.
        DeviceSimulator.powerOnSubDevice("U016FRH922", "door9", "66NJB3J6DH", "gw9");
        MainActivity[] home = new MainActivity[1];
        AddDeviceListActivity list = AddDeviceListActivityTest.openCatalogue(home);
        scan(list, gateway.qrCode());

        String family = AddDeviceListActivityTest.familyId();
        World.await(() -> IoTCloud.deviceIds(family).contains("U016FRH922/door9"));
        assertTrue(IoTCloud.deviceIds(family).contains("66NJB3J6DH/gw9"));
        // After a successful bind the catalogue finishes, and Home must then list the gateway.
        World.await(list::isFinishing);
        World.await(() -> Screen.texts(home[0]).contains("智能网关"));
    }

    @Test
    public void aPictureOfTheCodeFromTheAlbumBindsTheGateway() throws Exception {
        SimDevice gateway = DeviceSimulator.powerOn("NN32XXTQLL", "gw8");
        AddDeviceListActivity list = AddDeviceListActivityTest.openCatalogue();
        ShadowActivity.IntentForResult request = choose(list, "从相册选择");
        // The album option starts an ACTION_PICK intent.
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());

        BitMatrix m = qr(gateway.qrCode());
        // A 20 px white margin on each side makes a 340 by 340 image from the 300 matrix. Pixel
        // (x, y) is dark only inside [20, 320) with matrix bit (x-20, y-20) set, so (20, 20) maps
        // to bit (0, 0).
        BufferedImage image = new BufferedImage(m.getWidth() + 40, m.getHeight() + 40, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                boolean dark = x >= 20 && y >= 20 && x < m.getWidth() + 20 && y < m.getHeight() + 20 && m.get(x - 20, y - 20);
                image.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        File picture = File.createTempFile("gateway", ".png");
        ImageIO.write(image, "png", picture);
        // The picture goes back as a file Uri in the result's data, with RESULT_OK.
        shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        World.await(() -> IoTCloud.deviceIds(AddDeviceListActivityTest.familyId()).contains("NN32XXTQLL/gw8"));
        World.await(list::isFinishing);
    }

    @Test
    public void aCodeThatIsNotADevicesBindsNothing() throws Exception {
        AddDeviceListActivity list = AddDeviceListActivityTest.openCatalogue();
        // A URL text is not a device's code and gets 识别二维码失败.
        scan(list, "https://example.com/not-a-device");
        assertEquals("识别二维码失败", Screen.toast());

        // A JSON text with a Signature field is refused with 设备签名无效. That toast is awaited because
        // it may come later.
        scan(list, "{\"Signature\":\"bm90LWEtZGV2aWNl\"}");
        World.await(() -> "设备签名无效".equals(Screen.toast()));
        // Both scans run on the same catalogue, so it must stay open and nothing may be bound.
        assertTrue(IoTCloud.deviceIds(AddDeviceListActivityTest.familyId()).isEmpty());
        assertFalse(list.isFinishing());
    }
}
