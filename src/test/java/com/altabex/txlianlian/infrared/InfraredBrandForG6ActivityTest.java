/*
 * Starts the brand list screen directly with a Bundle that holds the hub entity and two type ints,
 * and checks that it lists three set-top-box brands. It then taps the second row, follows into the
 * match screen and presses ok, so the brand-to-remote link is proved by the code the simulated hub
 * records.
 */
package com.altabex.txlianlian.infrared;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.infrared.InfraredBrandForG6Activity;
import com.altabex.txlianlian.activity.device.infrared.TvBoxMartchG6Activity;
import com.jdsh.sdk.ir.IrLibrary;
import com.tencent.iot.explorer.link.sim.SimDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The library's brands of a kind; the picked brand's remotes are matched through the hub (nothing routes to it, started directly). */
@RunWith(RobolectricTestRunner.class)
public class InfraredBrandForG6ActivityTest {

    @Test
    public void listsTheSetTopBoxBrandsAndMatchesThePickedOne() {
        SimDevice hub = IrHub.bind();
        Bundle extras = new Bundle();
        extras.putSerializable("device_vo", InfraredControlActivityTest.hub());
        // These ints are passed exactly as the screen reads them. The test depends on these values
        // but does not interpret them.
        extras.putInt("device_type", 3);
        extras.putInt("infro_con_v2_current_device_type_id", 1);
        InfraredBrandForG6Activity brands = Robolectric.buildActivity(InfraredBrandForG6Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), InfraredBrandForG6Activity.class).putExtras(extras)).setup().get();
        // Exactly three rows must be laid out before getChildAt can index them.
        World.await(() -> brands.recycleIfradedBandForG6.getChildCount() == 3);
        assertTrue(Screen.texts(brands).containsAll(Arrays.asList("华为", "中兴", "九联")));

        // The brand label is checked before tapping, so a change in row order fails here rather
        // than later in matching.
        View zte = brands.recycleIfradedBandForG6.getChildAt(1);
        assertEquals("中兴", ((TextView) zte.findViewById(R.id.brand)).getText().toString());
        IrHub.tap(zte);
        TvBoxMartchG6Activity match = (TvBoxMartchG6Activity) IrHub.start();
        // The match screen loads its remotes asynchronously. Waiting for "2" in the page text
        // makes sure a remote is loaded before a key is pressed.
        World.await(() -> TvRemoteMatchG6ActivityTest.page(match).contains("2"));
        IrHub.tap(match, R.id.rl_ok_button);
        World.await(() -> hub.infraredSent().size() == 1);
        // The only code sent is rid 1021's ok code, which ties brand 中兴 to remote 1021.
        assertEquals(IrLibrary.code("1021", "ok"), hub.infraredSent().get(0));
    }
}
