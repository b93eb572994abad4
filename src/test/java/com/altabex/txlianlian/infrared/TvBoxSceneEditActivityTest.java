/*
 * Follows a scene action from the scene brand list through the scene match screen to the key edit
 * screen and back. The test stores a matched remote and checks that saving needs one supported
 * key. It then reads the SceneAutoTask the edit screen returns, including the infrared code inside
 * its action data. Next it passes that result back with receiveResult, first to the match screen
 * and then to the brand screen. Each of those must close with RESULT_OK and the same task.
 */
package com.altabex.txlianlian.infrared;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.scene.infrared.InfraredBrandForSceneActivity;
import com.altabex.txlianlian.activity.scene.infrared.TvBoxG6MartchForSceneActivity;
import com.altabex.txlianlian.activity.scene.infrared.TvBoxSceneEditActivity;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.jdsh.sdk.ir.IrLibrary;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The key of the stored remote chosen for the scene comes back through the chain as a scene action. */
@RunWith(RobolectricTestRunner.class)
public class TvBoxSceneEditActivityTest {

    @Test
    public void theChosenKeyOfTheStoredRemoteBecomesTheSceneAction() {
        IrHub.bind();
        InfraredBrandForSceneActivity brands = InfraredBrandForSceneActivityTest.brandScreen(1);
        TvBoxG6MartchForSceneActivity match = InfraredBrandForSceneActivityTest.pick(brands, "天猫");
        // The text must match exactly, full-width brackets included, before confirm is tapped.
        World.await(() -> "确认（1/1）".equals(match.tvBottomEnsure.getText().toString()));
        IrHub.tap(match, R.id.tv_bottom_ensure);
        // Confirming stores the remote before the edit screen opens; stored() is read through the
        // match-screen test.
        World.await(() -> TvBoxG6MartchForSceneActivityTest.stored().size() == 1);
        TvBoxSceneEditActivity edit = (TvBoxSceneEditActivity) IrHub.start();
        assertTrue(Screen.texts(edit).contains("点击按键测试，设备有响应后点击确认"));

        IrHub.tap(edit, R.id.tv_save_scene);
        // Saving with no key chosen is refused with a toast rather than finishing the screen.
        assertEquals(edit.getString(R.string.please_choose_once_key_end), Screen.toast());
        IrHub.tap(edit, R.id.rl_channel_add_button);
        // This remote does not offer channel-up, so the tap toasts instead of choosing a key.
        assertEquals(edit.getString(R.string.curr_key_not_support), Screen.toast());
        IrHub.tap(edit, R.id.rl_power_button);
        IrHub.tap(edit, R.id.tv_save_scene);
        // Power is supported, and once it is chosen, save finishes the screen.
        assertTrue(edit.isFinishing());

        ShadowActivity shadow = shadowOf(edit);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        SceneAutoTask task = (SceneAutoTask) shadow.getResultIntent().getSerializableExtra("scene_task_item");
        // The task holds the key's label, remote 1042 as its task key, the hub's product id and
        // device name, and the alias.
        assertEquals(Arrays.asList("电源", "1042", "9QVMHIYKH0", "hub1", "红外遥控器"),
                Arrays.asList(task.getTask(), task.getTaskKey(), task.getProductId(), task.getDeviceName(), task.getAliasName()));
        // The action's Data is itself a JSON string. Its
        // infrared_box_send.infraredCodes[0].content must equal the library's power code for 1042.
        JSONObject data = JSON.parseObject(task.getActionTaskForString().get("Data"));
        assertEquals(IrLibrary.code("1042", "power"),
                data.getJSONObject("infrared_box_send").getJSONArray("infraredCodes").getJSONObject(0).getString("content"));

        // the action goes back through the match and the brand screens, which close
        Intent toEdit = shadowOf(match).getNextStartedActivityForResult().intent;
        shadowOf(match).receiveResult(toEdit, Activity.RESULT_OK, shadow.getResultIntent());
        assertTrue(match.isFinishing());
        Intent toMatch = shadowOf(brands).getNextStartedActivityForResult().intent;
        // The brand screen gets whatever result code and intent the match screen set, unchanged.
        shadowOf(brands).receiveResult(toMatch, shadowOf(match).getResultCode(), shadowOf(match).getResultIntent());
        assertTrue(brands.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(brands).getResultCode());
        // The task key 1042 survives both hops back.
        assertEquals("1042", ((SceneAutoTask) shadowOf(brands).getResultIntent().getSerializableExtra("scene_task_item")).getTaskKey());
    }
}
