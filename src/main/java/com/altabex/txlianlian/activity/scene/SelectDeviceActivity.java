/*
 * Shows the devices that can be picked for a scene in a ViewPager driven by a vertical tab bar.
 * The first page has an empty room id, followed by one page per room. readArguments stores three
 * flags that are passed unchanged to every DeviceSelectListFragment. initTopBar loads room names
 * and rooms from App, wires the adapter and the tabs, then fills the pages. Any result that comes
 * back with data is passed straight on to this screen's caller.
 */
package com.altabex.txlianlian.activity.scene;

import com.altabex.txlianlian.util.CollectionUtils;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.fragment.DeviceSelectListFragment;
import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;


import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

import com.altabex.txlianlian.adapter.FragmentTitlePagerAdapter;

public class SelectDeviceActivity extends BaseActivity {
    public FragmentTitlePagerAdapter pagerAdapter;
    /**
     * Replaced in initTopBar by the App's room names; the tab count follows this list, not the
     * fragment list.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<RoomEntity> rooms = new ArrayList<>();
    /**
     * Starts empty; the adapter is created over it, and initData fills it afterwards.
     */
    public ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.vtl_select_device)
    public VerticalTabLayout vtlSelectDevice;
    @BindView(R.id.vp_select_device)
    public ViewPager vpSelectDevice;

    public boolean isCreate;
    public boolean isCreateCondition;
    public boolean sceneType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_device;
    }

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        isCreate = bundle.getBoolean("scene_is_create");
        sceneType = bundle.getBoolean("scene_type");
        isCreateCondition = bundle.getBoolean("scene_is_create_con");
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarColor(R.color.main_color);
        immersionBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        titles = App.getInstance().getRoomNames();
        rooms = App.getInstance().getRoomList();
        pagerAdapter = new FragmentTitlePagerAdapter(getSupportFragmentManager(), titles, fragments);
        // A limit of 10 keeps up to ten pages on each side of the current one alive, so switching
        // tabs does not rebuild those device lists.
        vpSelectDevice.setOffscreenPageLimit(10);
        vpSelectDevice.setAdapter(pagerAdapter);
        // Tabs are set up before initData adds pages; initData then hands the final titles and
        // fragments to the adapter through setData.
        setupTabs();
        initData();

    }

    public final void initData() {
        // With no rooms, a single page with an empty room id is shown. With rooms, the loop adds
        // the empty-id page once, just before room 0. For example, 3 rooms give 4 pages: the empty
        // id, then the three room ids.
        if (CollectionUtils.isEmpty(rooms)) {
            fragments.add(DeviceSelectListFragment.newInstance("", isCreate, sceneType, isCreateCondition));
        } else {
            for (int i = 0; i < rooms.size(); i++) {
                if (i == 0) {
                    // the first page lists devices of all rooms
                    fragments.add(DeviceSelectListFragment.newInstance("", isCreate, sceneType, isCreateCondition));
                    fragments.add(DeviceSelectListFragment.newInstance(rooms.get(i).getRoomId(), isCreate, sceneType, isCreateCondition));
                } else {
                    fragments.add(DeviceSelectListFragment.newInstance(rooms.get(i).getRoomId(), isCreate, sceneType, isCreateCondition));

                }
            }
        }
        pagerAdapter.setData(titles, fragments);
    }

    public final void setupTabs() {
        vtlSelectDevice.setTabAdapter(new TabAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                ITabView.TabTitle.Builder p = new ITabView.TabTitle.Builder();
                p.setContent(titles.get(position));
                // Blue and black are the two text colours passed to the tab title; the size 8 is
                // passed as given.
                p.setTextColor(Color.BLUE, Color.BLACK);
                p.setTextSize(8);
                return p.build();
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                // No icon or badge is supplied and the background is 0, so each tab shows only its
                // title.
                return null;
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public int getBackground(int position) {
                return 0;
            }
        });
        // Linking the tab bar to the pager keeps the selected tab and the shown page in step.
        vtlSelectDevice.setupWithViewPager(vpSelectDevice);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are not checked: any return carrying data ends this screen. The
        // data is forwarded as RESULT_OK, or as 2235 when choosing a condition. A return without
        // data leaves the screen open.
        if (data != null) {
            if (!isCreateCondition) {
                setResult(RESULT_OK, data);
            } else {
                setResult(2235, data);
            }
            finish();
        }
    }
}
