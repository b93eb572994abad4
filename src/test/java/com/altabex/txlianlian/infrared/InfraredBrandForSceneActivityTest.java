/*
 * Builds the scene-side brand screen directly, with the extras a device detail screen would pass,
 * and checks the intent that a brand tap produces. hub builds the DeviceEntity handed on as the
 * scene's device. brandScreen starts the screen with the given net-TV-box flag and waits for its
 * rows. pick finds a row by its brand label and builds the match screen that the tap starts.
 * TvBoxG6MartchForSceneActivityTest reuses brandScreen and pick to reach matching.
 */
package com.altabex.txlianlian.infrared;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.scene.infrared.InfraredBrandForSceneActivity;
import com.altabex.txlianlian.activity.scene.infrared.TvBoxG6MartchForSceneActivity;
import com.altabex.txlianlian.bean.DeviceEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A scene action for the IR hub begins by picking the box's brand (nothing routes to it, started directly). */
@RunWith(RobolectricTestRunner.class)
public class InfraredBrandForSceneActivityTest {

    /** The hub as a device's detail screen hands it on for a scene. */
    static DeviceEntity hub() {
        // Unlike InfraredControlActivityTest.hub, this entity carries IrHub.HUB as its device id
        // and leaves online unset.
        DeviceEntity device = new DeviceEntity();
        device.setDeviceId(IrHub.HUB);
        device.setProductId("9QVMHIYKH0");
        device.setDeviceName("hub1");
        device.setAliasName("红外遥控器");
        return device;
    }

    /** The brand screen started with the extras it reads: an IPTV box (type id 10), from the hub's detail screen. */
    static InfraredBrandForSceneActivity brandScreen(int netTvBox) {
        Bundle extras = new Bundle();
        extras.putInt("device_type", 4);
        extras.putInt("infro_con_v2_current_device_type_id", 10);
        // The flag is passed through unchanged; the tests use 1 and 0.
        extras.putInt("infro_con_v2_is_net_tv_box", netTvBox);
        extras.putBoolean("is_device_detail_scene_create", true);
        extras.putSerializable("device_detail_scene_create", hub());
        extras.putBoolean("scene_type", true);
        InfraredBrandForSceneActivity brands = Robolectric.buildActivity(InfraredBrandForSceneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InfraredBrandForSceneActivity.class).putExtras(extras)).setup().get();
        RecyclerView list = brands.findViewById(R.id.recycle);
        // Once rows appear, a further short idle lets the rest lay out, because pick scans only
        // children that are already laid out.
        World.await(() -> list.getChildCount() > 0);
        Screen.idle(200);
        return brands;
    }

    /** Taps the brand of that name; returns the started match screen. */
    static TvBoxG6MartchForSceneActivity pick(InfraredBrandForSceneActivity brands, String name) {
        RecyclerView list = brands.findViewById(R.id.recycle);
        View item = null;
        // If several rows carry the name, the last one wins; if none does, the assertion below
        // names the missing brand.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView brand = list.getChildAt(i).findViewById(R.id.brand);
            if (name.equals(brand.getText().toString())) {
                item = list.getChildAt(i);
            }
        }
        assertNotNull("a brand named " + name, item);
        IrHub.tap(item);
        // The cast fails if the tap started a different screen.
        return (TvBoxG6MartchForSceneActivity) IrHub.start();
    }

    @Test
    public void theBoxBrandsAreListedAndAPickedOneOpensSceneMatching() {
        IrHub.bind();
        InfraredBrandForSceneActivity brands = brandScreen(1);
        assertTrue(Screen.texts(brands).containsAll(Arrays.asList("小米", "天猫", "创维")));

        // Row 1 is 天猫, as the band name asserted below confirms.
        IrHub.tap(((RecyclerView) brands.findViewById(R.id.recycle)).getChildAt(1));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TvBoxG6MartchForSceneActivity.class.getName(), next.getComponent().getClassName());
        // The brand id 402 and the name 天猫 travel together in the started intent.
        assertEquals(402, next.getIntExtra("infro_con_v2_current_device_band_id", 0));
        assertEquals("天猫", next.getStringExtra("infro_con_v2_current_device_band_name"));
        // The type id 10 from brandScreen's extras is carried through unchanged.
        assertEquals(10, next.getIntExtra("infro_con_v2_current_device_type_id", 0));
        assertEquals("hub1", ((DeviceEntity) next.getSerializableExtra("device_detail_scene_create")).getDeviceName());
        // The activity's own shadow records the same start together with its request code, 2228.
        assertEquals(2228, shadowOf(brands).getNextStartedActivityForResult().requestCode);
    }
}
