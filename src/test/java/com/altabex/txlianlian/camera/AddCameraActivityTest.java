package com.altabex.txlianlian.camera;

import android.app.Activity;
import android.widget.EditText;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AddCameraActivity;
import com.altabex.txlianlian.activity.device.InputCameraInfoActivity;
import com.altabex.txlianlian.fragment.CameraConnectFragment;
import com.altabex.txlianlian.fragment.SetWifiFragment;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.videogo.openapi.SimulatedCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.RestStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job D48: add a camera (serial and code typed, scanned or read from a picture; smart config or AP mode). */
@RunWith(RobolectricTestRunner.class)
public class AddCameraActivityTest {

    @Before
    public void setUp() {
        CameraPath.signIn();
    }

    /** The serial and code typed on the manual screen lead to the add-camera steps. */
    static AddCameraActivity typed(String serial, String code) {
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
        SetWifiFragment wifi = (SetWifiFragment) add.getTopFragment();
        assertEquals("HomeNet", wifi.txtWifiName.getText().toString());
        wifi.etWifiPwd.setText("router-pass");
        Screen.idle(300);
        return wifi;
    }

    @Test
    public void aTypedCameraJoinsTheWifiByItselfAndIsBoundIntoTheFamily() {
        SimulatedCamera camera = new SimulatedCamera("D12345678", "ABCDEF");
        camera.supportAP = false;
        camera.powerOn();
        AddCameraActivity add = typed("D12345678", "ABCDEF");
        toWifi(add);
        CameraPath.click(add, R.id.tv_next);
        assertTrue(add.getTopFragment() instanceof CameraConnectFragment);
        World.await(() -> "绑定成功".equals(CameraPath.toast()));
        assertEquals("HomeNet", camera.wifiSsid);
        assertEquals(CameraPath.userId, RestStore.INSTANCE.camera("D12345678").ownerUserId);
        assertTrue(IoTCloud.deviceIds(CameraPath.familyId).contains(CameraPath.PRODUCT + "/D12345678"));
    }
}
