/*
 * Starts SelectDeviceActivity directly with a create-scene intent and waits for its first page's
 * fragment to list the one bound plug. The test picks the plug, sets it on in the state screen and
 * returns that result to the picker. The picker must then be finishing, with a SceneAutoTask under
 * "scene_task_item" that carries the device and its switch value.
 */
package com.altabex.txlianlian.scene;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.scene.ContactSwitchForTwoItemV2Activity;
import com.altabex.txlianlian.activity.scene.SelectDeviceActivity;
import com.altabex.txlianlian.bean.SceneAutoTask;
import com.altabex.txlianlian.fragment.DeviceSelectListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The room-paged device picker (nothing in the app starts it), started directly, hands back a device action. */
@RunWith(RobolectricTestRunner.class)
public class SelectDeviceActivityTest {

    @Test
    public void aDevicePickedOnTheAllRoomsPageComesBackAsAnAction() throws Exception {
        Smart.signIn();
        Smart.bind("SUI5KTKQTD", "plug1");
        // The picker is built only after the app has passed through its launcher and main screen,
        // as in the other scene tests.
        Smart.open(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectDeviceActivity.class);
        // The three flags are set here directly on the intent rather than by a starting screen.
        intent.putExtra("scene_is_create", true);
        intent.putExtra("scene_type", true);
        intent.putExtra("scene_is_create_con", false);
        SelectDeviceActivity picker = Robolectric.buildActivity(SelectDeviceActivity.class, intent).setup().get();
        // fragments.get(0) is the all-rooms page named in the test.
        DeviceSelectListFragment all = (DeviceSelectListFragment) picker.fragments.get(0);
        World.await(() -> all.rvDeviceListCreate.getChildCount() == 1);
        RecyclerView list = all.rvDeviceListCreate;

        Smart.click(list.getChildAt(0));
        ContactSwitchForTwoItemV2Activity state = Smart.next(ContactSwitchForTwoItemV2Activity.class);
        Smart.click(state.tvSwitchContent);
        Smart.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sw_ON));
        Smart.click(state.findViewById(R.id.tv_save));
        // The state screen was started from the picker, so its result goes back to the picker
        // itself.
        Smart.result(state, picker);

        assertTrue(picker.isFinishing());
        SceneAutoTask task = (SceneAutoTask) shadowOf(picker).getResultIntent().getSerializableExtra("scene_task_item");
        assertEquals("plug1", task.getDeviceName());
        // The switch values are keyed by the task's own key, and choosing on yields 1.
        assertEquals(Integer.valueOf(1), task.getActionTaskSwitchForIntValue().get(task.getTaskKey()));
    }
}
