/*
 * Robolectric tests of adding a sub-device from a gateway's own screen. openGateway walks from the
 * launcher to Home, waits for the device list to fill, clicks the gateway's card and builds the
 * screen it started. In the owner's run, pairing goes through the deploy screen and permit_join,
 * then 完成 binds the sensor in the cloud and it shows on Home. In the member's run, the test
 * expects a 用户无权限 toast, no started screen, a family role of 0 and permit_join left at "0".
 */
package com.altabex.txlianlian.adddevice;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.DeployDeviceActivity;
import com.altabex.txlianlian.activity.device.GatewayActivity;
import com.altabex.txlianlian.activity.main.MainActivity;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.base.App;
import com.tencent.iot.explorer.link.sim.DeviceSimulator;
import com.tencent.iot.explorer.link.sim.IoTCloud;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.altabex.txlianlian.adddevice.AddDeviceListActivityTest.click;
import static com.altabex.txlianlian.adddevice.AddDeviceListActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The owner adds a sub-device from the gateway's own screen; a member is refused. */
@RunWith(RobolectricTestRunner.class)
public class GatewayAddSubDeviceTest {

    @Before
    public void setUp() {
        World.reset();
        World.signIn("13800000004");
    }

    /** Launcher → Home → the gateway's card: the gateway screen, Home kept in home[0]. */
    private static GatewayActivity openGateway(MainActivity[] home) {
        Robolectric.buildActivity(SplashActivity_v1.class).setup();
        // The test waits until the splash screen has queued Home's intent.
        World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        home[0] = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // The device list must exist and hold at least one child before the click looks for the
        // gateway card's text.
        World.await(() -> {
            RecyclerView list = home[0].findViewById(R.id.rv_device_list);
            return list != null && list.getChildCount() > 0;
        });
        Screen.idle(600);
        click(home[0], "智能网关");
        return next(GatewayActivity.class);
    }

    @Test
    public void theOwnerPairsASubDeviceFromTheGatewayScreen() {
        SimDevice gateway = AddDeviceListActivityTest.boundGateway();
        DeviceSimulator.powerOnSubDevice("U016FRH922", "door3");
        MainActivity[] home = new MainActivity[1];
        GatewayActivity gw = openGateway(home);
        click(gw, gw.getString(R.string.lbl_tv_add_sub_device));
        // The deploy screen can be started after the click's own idle, so the test waits for a
        // queued intent before next().
        World.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        DeployDeviceActivity deploy = next(DeployDeviceActivity.class);
        // Unlike the catalogue path there is no gateway list step. The guide's box is ticked and
        // one 下一步 sends the request.
        deploy.findViewById(R.id.ctv_confirm).performClick();
        click(deploy, "下一步");
        assertEquals("1", gateway.get("permit_join"));
        World.await(() -> Screen.texts(deploy).contains("门磁传感器"));
        click(deploy, "完成");
        World.await(() -> IoTCloud.deviceIds(AddDeviceListActivityTest.familyId()).contains("U016FRH922/door3"));
        World.await(() -> Screen.texts(home[0]).contains("门磁传感器"));
    }

    @Test
    public void aMemberOfTheGatewaysFamilyIsRefused() throws Exception {
        IoTCloud.UserRec me = IoTCloud.session(App.getInstance().getUserInfo().getIotToken(), 0);
        IoTCloud.FamilyRec own = IoTCloud.familiesOf(me.userId).get(0);
        IoTCloud.UserRec owner = IoTCloud.user(IoTCloud.addUser("token-owner", "owner", "13900000001", ""));
        String family = IoTCloud.familiesOf(owner.userId).get(0).familyId;
        SimDevice gateway = DeviceSimulator.powerOn("66NJB3J6DH", "gw2");
        // The gateway is bound in the owner's family, not the signed-in user's.
        IoTCloud.bindDevice(owner.userId, family, "", gateway.getProductId(), gateway.getDeviceName());
        // the user joins the owner's family and deletes their own: the owner's is their only one
        IoTCloud.sendFamilyInvite(owner, family, me.userId);
        // The user joins with the ShareToken from the newest message, which is the invite just
        // sent.
        IoTCloud.joinFamily(me, me.messages.get(me.messages.size() - 1).getJSONObject("Attachments").getString("ShareToken"));
        // With their own family deleted, the owner's family is the user's only one, so Home shows
        // the owner's gateway.
        IoTCloud.deleteFamily(me, own.familyId, own.name);

        GatewayActivity gw = openGateway(new MainActivity[1]);
        // The queue is cleared so the null check sees only what the add-sub-device click started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(gw, gw.getString(R.string.lbl_tv_add_sub_device));
        // The toast is awaited because it may come after the click's idle.
        World.await(() -> "用户无权限".equals(Screen.toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Integer.valueOf(0), App.getInstance().getFamilyRole());
        // permit_join still reads "0", so no join request reached the gateway.
        assertEquals("0", gateway.get("permit_join"));
    }
}
