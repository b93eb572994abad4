package com.altabex.txlianlian.camera;

import android.widget.EditText;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.CameraDetailActivity;
import com.altabex.txlianlian.activity.device.CameraLiveActivity;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.videogo.openapi.SimulatedCamera;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job F88: the camera's settings behind the live view's "more". */
@RunWith(RobolectricTestRunner.class)
public class CameraDetailActivityTest {

    @Before
    public void setUp() {
        CameraPath.signIn();
    }

    static CameraDetailActivity settings(String name) {
        CameraLiveActivity live = CameraPath.card(name, CameraLiveActivity.class);
        CameraPath.click(live, R.id.iv_device_more);
        return CameraPath.next(CameraDetailActivity.class);
    }

    @Test
    public void theCameraIsRenamedAndItsImageFlipped() throws Exception {
        SimulatedCamera camera = CameraPath.ownCamera("N12345678", "ABCDEF", "书房");
        CameraDetailActivity detail = settings("书房");
        CameraPath.click(detail, R.id.rl_device_name);
        ((EditText) CameraPath.dialog().findViewById(R.id.et_set)).setText("阳台");
        CameraPath.click(detail, R.id.tv_confirm);
        World.await(() -> "阳台".contentEquals(detail.tvDeviceName.getText()));
        assertTrue(IoTCloud.getDeviceInfo(IoTCloud.session(CameraPath.info.getIotToken(), 0), CameraPath.familyId,
                CameraPath.PRODUCT, "N12345678").toString().contains("\"AliasName\":\"阳台\""));
        CameraPath.click(detail, R.id.tv_flip);
        World.await(() -> camera.flipped);
    }
}
