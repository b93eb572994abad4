/*
 * Stores two remotes directly in the local DAO and starts the scene remote picker with the hub
 * entity and scene_is_edit set. It checks that tapping a row starts the scene key editor with that
 * remote's uuid and rc command, and that the picker then closes. IrHub.bind is not used, because
 * no hub traffic is involved.
 */
package com.altabex.txlianlian.infrared;

import android.content.Intent;
import android.os.Bundle;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.scene.InfraredConScenEditActivity;
import com.altabex.txlianlian.activity.scene.infrared.TvBoxSceneEditActivity;
import com.jdsh.sdk.ir.IrLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A scene's IR action picks one of the remotes stored in the local DB to edit its key (nothing routes to it, started directly). */
@RunWith(RobolectricTestRunner.class)
public class InfraredConScenEditActivityTest {

    @Test
    public void aStoredRemoteOpensTheSceneKeyEditor() {
        // Resetting the world clears the previous test's rows, so that exactly the two remotes
        // stored below are listed.
        World.reset();
        InfraredControlActivityTest.store("1011", "华为机顶盒", "10");
        InfraredControlActivityTest.store("7011", "格力空调A", "7");
        Bundle extras = new Bundle();
        extras.putSerializable("device_vo", InfraredControlActivityTest.hub());
        extras.putBoolean("scene_is_edit", true);
        InfraredConScenEditActivity list = Robolectric.buildActivity(InfraredConScenEditActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InfraredConScenEditActivity.class).putExtras(extras)).setup().get();
        // There is one row per stored remote, with no extra tile, so the count is exactly two.
        World.await(() -> list.recycleIfConSceneEdit.getChildCount() == 2);
        assertTrue(Screen.texts(list).containsAll(Arrays.asList("华为机顶盒", "格力空调A")));

        // Row 0 is the remote stored first, 1011, as the editor's extras below confirm.
        IrHub.tap(list.recycleIfConSceneEdit.getChildAt(0).findViewById(R.id.item_rl));
        Intent editor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TvBoxSceneEditActivity.class.getName(), editor.getComponent().getClassName());
        // store builds the uuid as "uuid-" plus the rid.
        assertEquals("uuid-1011", editor.getStringExtra("uuid_device_con"));
        assertEquals(IrLibrary.remote("1011").getRcCommand(), editor.getStringExtra("rc_device_con"));
        // The picker finishes itself once it has started the editor.
        assertTrue(list.isFinishing());
    }
}
