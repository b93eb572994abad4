/*
 * A single Robolectric test that adds the recommended-category fragment into the catalogue
 * screen's content view and checks its grid against the simulated cloud's recommend list. The grid
 * must hold the same number of cards, and its first card's name must equal the list's first Name.
 */
package com.altabex.txlianlian.adddevice;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.altabex.txlianlian.R;

import com.altabex.txlianlian.Screen;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.AddDeviceListActivity;
import com.altabex.txlianlian.fragment.DeviceCategoryListFragment;
import com.tencent.iot.explorer.link.sim.IoTCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The recommended device categories (nothing shows this fragment: it is put in a host directly). */
@RunWith(RobolectricTestRunner.class)
public class DeviceCategoryListFragmentTest {

    @Before
    public void setUp() {
        World.reset();
        World.signIn("13800000007");
    }

    @Test
    public void theRecommendedProductsShowInTheGrid() {
        AddDeviceListActivity host = AddDeviceListActivityTest.openCatalogue();
        DeviceCategoryListFragment categories = new DeviceCategoryListFragment();
        // commitNow attaches the fragment synchronously, so its fields exist before the await
        // reads them.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, categories).commitNow();
        // The test waits for the fragment's categories to fill, then idles so the loading view is
        // hidden and the rows are laid out.
        World.await(() -> !categories.categories.isEmpty());
        Screen.idle(500);
        assertEquals(View.GONE, categories.loadingView.getVisibility());
        // every product the cloud recommends, in its order, each card with its name
        JSONArray all = IoTCloud.recommendList(null).getJSONArray("List");
        assertEquals(all.size(), categories.adapter.getItemCount());
        // Child 0 of the RecyclerView is the first card laid out, and it must carry the first
        // product's name.
        TextView first = categories.rvDeviceCategory.getChildAt(0).findViewById(R.id.tv_product);
        assertEquals(all.getJSONObject(0).getString("Name"), first.getText().toString());
        assertTrue(Screen.texts(host).contains(first.getText().toString()));
    }
}
