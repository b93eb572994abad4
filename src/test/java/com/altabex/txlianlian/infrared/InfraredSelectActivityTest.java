/*
 * Starts the scene kind picker directly with the scene-from-detail extras and checks three kind
 * labels against their string resources. It then taps the TV-box-for-TV tile and reads the brand
 * names from the adapter of the list that opens.
 */
package com.altabex.txlianlian.infrared;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListAdapter;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.infrared.VirtualBrandListActivity;
import com.altabex.txlianlian.activity.scene.infrared.InfraredSelectActivity;
import com.altabex.txlianlian.bean.SortModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A scene's IR hub picks the kind of remote; the brands of that kind follow (unreachable, started directly). */
@RunWith(RobolectricTestRunner.class)
public class InfraredSelectActivityTest {

    @Test
    public void theChosenKindListsItsBrands() {
        IrHub.bind();
        Bundle extras = new Bundle();
        extras.putBoolean("is_device_detail_scene_create", true);
        extras.putSerializable("device_detail_scene_create", InfraredControlActivityTest.hub());
        InfraredSelectActivity select = Robolectric.buildActivity(InfraredSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InfraredSelectActivity.class).putExtras(extras)).setup().get();
        // Labels are compared with getString results rather than literals, so the check follows
        // whatever the resources hold.
        assertTrue(Screen.texts(select).containsAll(Arrays.asList(select.getString(R.string.lbl_item_tv),
                select.getString(R.string.lbl_item_air_condition), select.getString(R.string.lbl_item_tv_box_for_tv))));

        IrHub.tap(select, R.id.item_tv_box_for_tv);
        VirtualBrandListActivity brands = (VirtualBrandListActivity) IrHub.start();
        // The adapter is filled asynchronously, so it must be non-null and non-empty before it is
        // read.
        World.await(() -> brands.sortList.getAdapter() != null && brands.sortList.getAdapter().getCount() > 0);
        ListAdapter list = brands.sortList.getAdapter();
        // Names are read from the adapter's SortModel items rather than from views, so rows that
        // have not been laid out are counted too.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(((SortModel) list.getItem(i)).getName());
        }
        // Exactly three brands are listed; their order is not checked.
        assertEquals(3, names.size());
        assertTrue(names.containsAll(Arrays.asList("华为", "中兴", "九联")));
    }
}
