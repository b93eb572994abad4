package com.altabex.txlianlian.infrared;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListAdapter;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.World;
import com.altabex.txlianlian.activity.device.infrared.InfraredVirtualDeviceListActivity;
import com.altabex.txlianlian.activity.device.infrared.VirtualBrandListActivity;
import com.altabex.txlianlian.bean.SortModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Adding a remote, the appliance type then its brands in A-Z order, the side bar and the search. */
@RunWith(RobolectricTestRunner.class)
public class VirtualBrandListActivityTest {

    private static List<String> names(ListAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(((SortModel) adapter.getItem(i)).getName());
        }
        return out;
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void brandsOfTheTypeAreSortedIndexedAndSearched() {
        IrHub.bind();
        InfraredVirtualDeviceListActivity hub = (InfraredVirtualDeviceListActivity) IrHub.openCard("红外遥控器");
        World.await(() -> hub.recycle.getChildCount() == 1);
        IrHub.tap(hub.recycle.getChildAt(0).findViewById(R.id.item_rl));
        Activity select = IrHub.start();
        IrHub.tap(select, R.id.item_tv);
        VirtualBrandListActivity brands = (VirtualBrandListActivity) IrHub.start();
        World.await(() -> brands.sortList.getAdapter() != null && brands.sortList.getAdapter().getCount() > 0);

        // on a phone the search field is on screen beside the list and its side bar
        assertTrue(IrHub.onScreen(brands.etSearch));
        // TV brands by the pinyin initial of their names: 长虹 C, 创维 C, 海信 H, 小米 X, TCL T
        assertEquals(Arrays.asList("长虹", "创维", "海信", "TCL", "小米"), names(brands.sortList.getAdapter()));

        // the side bar's letter T scrolls to TCL
        float y = brands.sideBar.getHeight() * (19.5f / 27f);
        long now = SystemClock.uptimeMillis();
        brands.sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
        assertEquals(3, brands.sortList.getSelectedItemPosition() == -1 ? brands.sortList.getFirstVisiblePosition() : brands.sortList.getSelectedItemPosition());

        brands.etSearch.setText("海");
        assertEquals(Arrays.asList("海信"), names(brands.sortList.getAdapter()));
        brands.etSearch.setText("hai");
        assertEquals(Arrays.asList("海信"), names(brands.sortList.getAdapter()));
        brands.etSearch.setText("");
        assertEquals(5, brands.sortList.getAdapter().getCount());
    }
}
