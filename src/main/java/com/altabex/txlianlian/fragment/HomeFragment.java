/*
 * Drives a home screen built on the IoTAuth client. It loads the user's families, picks the
 * current one, then fetches that family's rooms and devices and turns them into pager tabs plus a
 * temperature and humidity readout. The chain runs loadFamilyList, updateFamilyList and
 * switchFamily, then refreshData, which starts loadRoomList (followed by loadUserCookie and the
 * tab builders) and loadDevices side by side. Loaded data lives in shared list fields, and the
 * current family and room lists are also handed to the App singleton. Device pushes and socket
 * state arrive through callbacks built in initCallbacks and registered when devices load, while
 * EventBus codes both trigger reloads here and notify other screens.
 */
package com.altabex.txlianlian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.AddDeviceGroupActivity;
import com.altabex.txlianlian.activity.device.AddDeviceListActivity;
import com.altabex.txlianlian.activity.family.FamilyManagementActivity;
import com.altabex.txlianlian.activity.family.RoomManagementActivity;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.DeviceDataListEntity;
import com.altabex.txlianlian.bean.DeviceDataListResponse;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.DeviceListResponse;
import com.altabex.txlianlian.dialog.SwitchDevDialog;
import com.altabex.txlianlian.dialog.SwitchFamilyDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;
import com.tencent.iot.explorer.link.core.auth.entity.User;
import com.tencent.iot.explorer.link.core.auth.listener.LoginExpiredListener;
import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;
import com.tencent.iot.explorer.link.core.auth.message.upload.ArrayString;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.FamilyListResponse;
import com.tencent.iot.explorer.link.core.auth.response.RoomListResponse;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ActivePushCallback;
import com.tencent.iot.explorer.link.core.auth.socket.callback.ConnectionCallback;

import com.altabex.txlianlian.adapter.FragmentTitlePagerAdapter;
import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.EventMessage;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    // 家庭
    @BindView(R.id.tv_home_name)
    public TextView tvHomeName;
    @BindView(R.id.ll_no_family)
    public LinearLayout llNoFamily;
    @BindView(R.id.iv_add)
    public ImageView ivAdd;
    @BindView(R.id.rl_title)
    public RelativeLayout rl_title;
    @BindView(R.id.tv_add_family)
    public TextView tvAddFamily;
    @BindView(R.id.stl_home)
    public SlidingTabLayout stlHome;
    @BindView(R.id.vp_home)
    public ViewPager vpHome;
    @BindView(R.id.sort_room)
    public ImageView sortRoom;

    @BindView(R.id.iv_change_dev)
    public ImageView ivChangeDev;
    @BindView(R.id.tv_temperature_humidity)
    public TextView tvTemperatureHumidity;
    @BindView(R.id.ll_change_dev)
    public LinearLayout llChangeDev;
    /**
     * Recreated on each showFamilyDialog call; loadFamilyList pushes fresh families into its
     * adapter whenever this field is set, including after the dialog has been dismissed.
     */
    public SwitchFamilyDialog familyDialog;
    public SwitchDevDialog deviceDialog;
    //dialog中的控件
    public SmartRefreshLayout refreshLayout;
    /**
     * Holds the families from the last successful load; loadFamilyList clears and refills this
     * same list in place rather than replacing it.
     */
    public List<FamilyEntity> familyEntities = new ArrayList<>();
    /**
     * Rooms of the current family as last returned by the server; the tab builders read it to name
     * tabs and to find rooms missing from the saved order.
     */
    public List<RoomEntity> roomEntities = new ArrayList<>();
    /**
     * tabFragments and tabTitles are the lists handed to pagerAdapter and are kept in step by
     * index, so the title at position i belongs to the fragment at position i.
     */
    public ArrayList<Fragment> tabFragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    /**
     * Room names in tab order, with the device management label first; setupViewPager hands this
     * list to the App singleton.
     */
    public List<String> roomNames = new ArrayList<>();
    /**
     * All devices of the current family from the last loadDevices success; onOpen rebuilds the
     * push id list from it.
     */
    public List<DeviceEntity> devices = new ArrayList<>();
    /**
     * favoriteDevices and favoriteDeviceIds are filled together in loadDevices from the devices of
     * one fixed product, so they share order and size.
     */
    public List<DeviceEntity> favoriteDevices = new ArrayList<>();
    /**
     * Latest data rows for the favorite ids, replaced on each loadDeviceDataList success; the
     * device dialog indexes into it by clicked position.
     */
    public ArrayList<DeviceDataListEntity> deviceDataList = new ArrayList<>();
    /**
     * Ids of every loaded device, used to register the socket data push and to remove the push
     * callback.
     */
    public ArrayString deviceIdList = new ArrayString();
    public ArrayList<String> favoriteDeviceIds = new ArrayList<>();
    /**
     * humidity and temperature hold the last Value strings parsed by updateHumidityTemperature,
     * kept even when the views were not updated.
     */
    public String humidity = "";
    public String temperature = "";

    /**
     * Created once in initView over tabTitles and tabFragments; setupViewPager reattaches it after
     * those lists are rebuilt.
     */
    public FragmentTitlePagerAdapter pagerAdapter;
    public ActivePushCallback activePushCallback;
    public ConnectionCallback connectionCallback;
    /**
     * Kept so the same listener instance can be removed before a new one is added and again in
     * onDestroy.
     */
    private LoginExpiredListener loginExpiredListener;

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    /**
     * Key of the user cookie holding the saved room order, set by switchFamily to room_ plus the
     * family id; for family id f1 it is room_f1.
     */
    public String roomCookieKey;

    /**
     * Sets the alpha of the hosting activity's whole window, used to dim the screen behind the add
     * popup; it calls getActivity directly, so the fragment must be attached.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(layoutParams);
    }

    /**
     * itemIcons and itemLabels are parallel arrays: entry i gives the icon and label of popup row
     * i, and showAddPopupWindow acts on the row position (0 adds a device, 1 opens the group
     * screen).
     */
    public int[] itemIcons = new int[]{R.mipmap.launcher_ic_add_device, R.mipmap.launcher_ic_add_device_group};
    /**
     * The labels are read from App resources when the fragment instance is constructed, so the App
     * singleton must already exist by then.
     */
    public String[] itemLabels = new String[]{App.getInstance().getResources().getString(R.string.add_device),
            App.getInstance().getResources().getString(R.string.add_distribution_network)};

    @Override
    public void initView(View view) {
        // The adapter is bound to the shared title and fragment lists while they are still empty;
        // setupViewPager fills them later and notifies it.
        pagerAdapter = new FragmentTitlePagerAdapter(
                getChildFragmentManager(), tabTitles, tabFragments);
        vpHome.setAdapter(pagerAdapter);
        // A limit of 50 keeps up to 50 pages on each side of the current tab alive, so room pages
        // are not torn down while swiping.
        vpHome.setOffscreenPageLimit(50);

        stlHome.setViewPager(vpHome);
        sortRoom.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Checked once per view creation; when the socket is down the same code is posted that the
        // disconnected callback posts, so listeners treat both cases alike.
        boolean isConnected = IoTAuth.INSTANCE.isConnected();
        if (!isConnected) {
            // 长链接未连接，通知断开事件
            EventHelper.post(10132);
        }
        LogUtil2.log("长链接是否连接中 ：" + isConnected);

        // initView can run again for a new view while this fragment object lives, so the previous
        // listener is removed first to avoid two expiry handlers.
        if (loginExpiredListener != null) {
            IoTAuth.INSTANCE.removeLoginExpiredListener(loginExpiredListener);
        }
        loginExpiredListener = new LoginExpiredListener() {
            @Override
            public void expired(User user) {
                ToastUtils.showShort("登陆过期，请重新登陆");
                App.getInstance().reLogin(_mActivity);
            }
        };
        IoTAuth.INSTANCE.addLoginExpiredListener(loginExpiredListener);

        // 加载家庭列表
        loadFamilyList(0, 50, true, true);
        // The callbacks are only created here; loadDevices registers them after a successful
        // device load, so these fields are expected to be set by then.
        initCallbacks();
    }

    /**
     * Rebuilds both socket callbacks. Any earlier push callback is removed first, using the
     * current deviceIdList, so a rebuild through event 10134 does not keep the old one attached
     * through this fragment. connectionCallback is simply replaced and takes effect when
     * loadDevices sets it on the client.
     */
    public final void initCallbacks() {
        if (activePushCallback != null) {
            IoTAuth.INSTANCE.removeActivePushCallback(deviceIdList, activePushCallback);
        }
        // 长链接，下发数据接收
        activePushCallback = new ActivePushCallback() {
            @Override
            public void success(Payload payload) {
                // 客户端收到服务端发来的下行数据
                if (isDetached()) return;
                Log.e("TenextIoT", "=======IOT=======" + payload.getPayload() + " ======" + payload.getJson());
                // Every push is reposted as code 10122 with its payload so other screens can
                // update device state.
                EventHelper.post(10122, payload);
                String deviceId = payload.getDeviceId();

                // 更新温湿度
                if (favoriteDevices.size() > 0) {
                    // The deviceId preference holds the device currently shown in the readout.
                    // Only a push from that device triggers a reload of all favorite data, which
                    // then refreshes the displayed temperature and humidity.
                    String deviceF = SPUtils.getInstance().getString("deviceId");
                    if (deviceF.equals(deviceId)) {
                        // 更新设备数据列表
                        if (favoriteDeviceIds.size() > 0) {
                            loadDeviceDataList(favoriteDeviceIds);
                        }
                    }
                }
            }

            @Override
            public void unknown(String s, String s1) {
                // Pushes the client cannot classify are signalled only by code 10123, without
                // their content.
                EventHelper.post(10123);
            }

            @Override
            public void reconnected() {

            }
        };

        // 长链接，网络监听
        connectionCallback = new ConnectionCallback() {
            @Override
            public void connected() {
                LogUtil2.log("收到connected()回调！！");
            }

            @Override
            public void disconnected() {
                LogUtil2.log("WebSocket已断开连接，收到回调！！");
                EventHelper.post(10132);
            }

            @Override
            public void onOpen() {
                // 长链接打开后，重新注册设备的数据推送
                if (devices.size() > 0) {
                    // The id list is rebuilt from devices rather than reused, so it matches the
                    // last device load; with no devices nothing is re-registered and 10133 is not
                    // posted.
                    deviceIdList.clear();
                    for (int i = 0; i < devices.size(); i++) {
                        deviceIdList.addValue(devices.get(i).getDeviceId());
                    }
                    LogUtil2.log("WebSocket已连接，收到回调！！" + devices.size());
                    // Registration and the 10133 notice happen only while the is_login preference
                    // is true, so a socket opening after logout does not resubscribe.
                    if (SPUtils.getInstance().getBoolean("is_login")) {
                        IoTAuth.INSTANCE.registerActivePush(deviceIdList, null);
                        EventHelper.post(10133);
                    }
                }
            }
        };
    }

    /**
     * loadFamilyList passes its own field here. An empty list shows the no-family panel and clears
     * the App's current family. Otherwise a current family is kept if its id is found, swapping in
     * the fresh entity with that id; with no current family the first entry is used. Example: list
     * [A id 1, B id 2] and current id 2 gives B from the new list; no current family gives A. If
     * no id matches, the previous entity is kept unchanged.
     */
    public final void updateFamilyList(List<FamilyEntity> datas, boolean isNecessary) {
        familyEntities = datas;
        // 获取当前家庭，没有则取列表中第一项
        if (CollectionUtils.isEmpty(familyEntities)) {
            llNoFamily.setVisibility(View.VISIBLE);
            App.getInstance().setCurrentFamily(null);
            tvHomeName.setText("暂无家庭");
        } else {
            llNoFamily.setVisibility(View.GONE);
            FamilyEntity fam = App.getInstance().getCurrentFamily();
            if (fam == null) {
                fam = familyEntities.get(0);
            } else {
                for (int i = 0; i < familyEntities.size(); i++) {
                    if (familyEntities.get(i).getFamilyId().equals(fam.getFamilyId())) {
                        fam = familyEntities.get(i);
                    }
                }
            }
            switchFamily(fam);
        }

        // Runs even for an empty list; refreshData then returns at once because the current family
        // was just set to null.
        if (isNecessary) {
            // 刷新当前家庭的房间和设备
            refreshData();
        }
    }

    /**
     * Must run before loadUserCookie, since it sets roomCookieKey. It also stores the family and
     * its role in the App singleton, shows the family name and posts code 10115.
     */
    public final void switchFamily(FamilyEntity entity) {
        roomCookieKey = "room_" + entity.getFamilyId();
        App.getInstance().setCurrentFamily(entity);
        App.getInstance().setFamilyRole(entity.getRole());
        tvHomeName.setText(App.getInstance().getCurrentFamily().getFamilyName());
        EventHelper.post(10115);
    }

    /**
     * Finishes a tab rebuild. It expects tabTitles, tabFragments and roomNames to have just been
     * cleared and refilled, then appends the shared devices tab last. Example: titles [all,
     * Kitchen] become [all, Kitchen, shared]. Calling it again without a rebuild would add a
     * second shared tab. It also hands rooms to App, reattaches the adapter, selects the first tab
     * and closes the loading dialog opened by the room load.
     */
    public final void setupViewPager() {
        tabTitles.add(getString(R.string.shared_devices));
        App.getInstance().setRoomNames(roomNames);
        App.getInstance().setRoomList(roomEntities);

        // Removing the old page views and setting the adapter again makes the pager build its
        // pages from the changed lists.
        vpHome.removeAllViews();
        vpHome.setAdapter(pagerAdapter);

        vpHome.setOffscreenPageLimit(50);

        stlHome.setViewPager(vpHome);

        // Added after the shared title so both lists keep the same length.
        tabFragments.add(SharedDeviceFragment.createInstance());
        pagerAdapter.setData(tabTitles, tabFragments);

        stlHome.setCurrentTab(0);
        stlHome.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
        LoadingDialogManager.getInstance().dismiss();
    }

    /**
     * Builds a fresh dialog over familyEntities each time it opens. Any click routed to its view
     * listener dismisses it, and the management entry also opens the family management screen.
     */
    public final void showFamilyDialog() {

        familyDialog = new SwitchFamilyDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewId = v.getId();
                if (viewId == R.id.tv_family_management) {
                    //家庭管理
                    ActivityNavigator.startActivity(getActivity(), FamilyManagementActivity.class);
                }
                familyDialog.dismiss();
            }
        }, familyEntities);
        //可以上拉更新数据
        refreshLayout = (SmartRefreshLayout) familyDialog.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                loadFamilyList(0, 50, false, false);
            }
        });

        familyDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 切换家庭，并刷新房间和设备
                favoriteDevices.clear();
                // favoriteDevices was cleared just above so the device dialog cannot offer the
                // previous family's devices; a null item skips the switch, but refreshData still
                // reloads the current family.
                FamilyEntity family = (FamilyEntity) adapter.getItem(position);
                if (family != null) {
                    switchFamily(family);
                }
                refreshData();
                familyDialog.dismiss();
            }
        });
        familyDialog.show();
    }

    /**
     * Lists favoriteDevices; the dialog's own view listener does nothing, so selection works only
     * through the item listener.
     */
    public final void showDeviceDialog() {
        deviceDialog = new SwitchDevDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, favoriteDevices);

        deviceDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //展示对应的温湿度
                DeviceDataListEntity dataListEntity = deviceDataList.get(position);
                // The clicked position indexes deviceDataList, so the dialog rows are taken to
                // follow that list's order. The chosen id is saved under deviceId, which push
                // handling and later data loads use to pick the shown device.
                SPUtils.getInstance().put("deviceId", dataListEntity.getDeviceId());
                updateHumidityTemperature(deviceDataList, position);
                deviceDialog.dismiss();
            }
        });
        deviceDialog.show();
    }

    /**
     * pageIndex and pageSize go straight into the family list request. isShow opens the loading
     * dialog, and isUpdataList is passed on as updateFamilyList's isNecessary, deciding whether
     * rooms and devices reload. Every caller here asks for page 0 with size 50.
     */
    public final void loadFamilyList(int pageIndex, int pageSize, boolean isShow, boolean isUpdataList) {
        if (isShow) {
            LoadingDialogManager.getInstance().show(getActivity());
        }
        IoTAuth.INSTANCE.getFamilyImpl().familyList(pageIndex, pageSize, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                // A detached fragment ignores the reply; otherwise a pending pull-to-refresh is
                // ended and the error shown.
                if (isDetached()) {
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                ToastUtils.showShort(msg);
                // 关闭加载弹窗
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isDetached()) {
                    return;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (response.isSuccess()) {
                    FamilyListResponse familyListResponse = response.parse(FamilyListResponse.class);
                    // A reply that cannot be parsed stops here without touching the family lists.
                    if (familyListResponse == null) return;

                    // This local list shadows the field of the same name; the field is cleared and
                    // refilled in place.
                    ArrayList<FamilyEntity> familyEntities = familyListResponse.getFamilyList();
                    HomeFragment.this.familyEntities.clear();
                    if (familyEntities.size() > 0) {
                        HomeFragment.this.familyEntities.addAll(familyEntities);
                        if (familyDialog != null) {
                            familyDialog.adapter.setNewData(HomeFragment.this.familyEntities);
                        }
                        updateFamilyList(HomeFragment.this.familyEntities, isUpdataList);
                    } else {
                        // 关闭加载弹窗
                        LoadingDialogManager.getInstance().dismiss();
                        // With no families, no room load follows, which is why the loading dialog
                        // is closed here rather than by setupViewPager.
                        updateFamilyList(HomeFragment.this.familyEntities, isUpdataList);
                    }
                } else {
                    // Only code -1000 is handled: the message Token无效 triggers re-login, any other
                    // message is shown as a toast; other codes show nothing.
                    if (response.getCode() == -1000) {
                        // 关闭加载弹窗
                        LoadingDialogManager.getInstance().dismiss();
                        LoadingDialogManager.getInstance().dismiss();
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(_mActivity);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Starts the room and device loads for the current family as two independent requests; only
     * the room path rebuilds tabs. With no current family nothing loads.
     */
    public final void refreshData() {
        FamilyEntity entity = App.getInstance().getCurrentFamily();
        if (entity == null) {
            return;
        }
        // 加载房间数据，作对应布局
        loadRoomList(entity.getFamilyId(), 0, 50);
        loadDevices(entity.getFamilyId());
    }

    /**
     * Inflates a drop-down under the add icon with one row per itemLabels entry and dims the
     * window while it is open; dismissal restores full alpha.
     */
    public final void showAddPopupWindow() {
        //借助LayoutInflater来加载一个布局文件作为弹出菜单所加载的布局
        LayoutInflater popUpWindow = LayoutInflater.from(getContext());
        View popUpView = popUpWindow.inflate(R.layout.popwindow_list_pic_label, null);
        //创建PopupWindow实例, 大小根据布局设置
        PopupWindow popupWindow = new PopupWindow(popUpView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);

        //需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击窗口外边窗口消失
        popupWindow.setFocusable(true);

        setWindowAlpha(0.7f);
        popupWindow.setOutsideTouchable(true);

        popupWindow.showAsDropDown(ivAdd, 0, 0);

        //改变背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);

            }
        });

        // Each row map uses the keys listPic and listContent, which the adapter maps, in that
        // order, to the icon and text views.
        List<Map<String, Object>> listItems = new ArrayList<>();
        for (int i = 0; i < itemLabels.length; i++) {
            Map<String, Object> listItem = new HashMap<>();
            listItem.put("listPic", itemIcons[i]);
            listItem.put("listContent", itemLabels[i]);
            listItems.add(listItem);
        }
        ListView list_popwindow = popUpView.findViewById(R.id.list_popwindow);
        PopupIconAdapter adapter = new PopupIconAdapter(getContext(),
                listItems,
                R.layout.popwindow_list_item,
                new String[]{"listPic", "listContent"},
                new int[]{R.id.list_icon, R.id.list_text});

        //添加并且显示
        list_popwindow.setAdapter(adapter);

        list_popwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setWindowAlpha(1.0f);
                // Row 0 needs at least one loaded family. It refreshes the family list quietly,
                // with no dialog and no room reload, and opens the add device list; with no family
                // it only shows the add family prompt.
                if (position == 0) {
                    popupWindow.dismiss();
                    if (familyEntities.size() > 0) {
                        loadFamilyList(0, 50, false, false);
                        ActivityNavigator.startActivity(
                                HomeFragment.this._mActivity, AddDeviceListActivity.class);
                    } else {
                        ToastUtils.showShort(R.string.add_family);
                    }
                } else if (position == 1) {
                    // Row 1 opens the group screen without any family check.
                    popupWindow.dismiss();
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), AddDeviceGroupActivity.class);
                    startActivity(intent);
                }
            }
        });

    }

    @OnClick({R.id.iv_add, R.id.tv_add_family, R.id.ll_change_dev, R.id.sort_room, R.id.tv_home_name})
    @Override
    public void onClick(View v) {
        // A click that ClickUtils judges too soon after the last one is dropped, for every view
        // handled here.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_add:
                showAddPopupWindow();
                break;
            case R.id.tv_add_family:
                // 家庭管理
                ActivityNavigator.startActivity(_mActivity, FamilyManagementActivity.class);
                break;
            case R.id.tv_home_name:
                // 家庭列表
                showFamilyDialog();
                break;

            case R.id.ll_change_dev:
                // Opens only when favorites exist, then reloads their data so the readout and rows
                // are refreshed while the dialog is open.
                if (favoriteDevices.size() > 0) {
                    showDeviceDialog();
                    if (favoriteDeviceIds.size() > 0) {
                        loadDeviceDataList(favoriteDeviceIds);
                    }
                }
                break;

            case R.id.sort_room:
                // Room management receives the family id and the role stored in App under the keys
                // familyId and role; without a current family it only shows the add family prompt.
                FamilyEntity entity = App.getInstance().getCurrentFamily();
                if (entity == null) {
                    ToastUtils.showShort(R.string.add_family);
                    return;
                }
                String familyId = entity.getFamilyId();
                Bundle bundle = new Bundle();
                bundle.putString("familyId", familyId);
                int familyRole = App.getInstance().getFamilyRole();
                bundle.putInt("role", familyRole);
                ActivityNavigator.startActivity(this, RoomManagementActivity.class, bundle);
                break;
            default:
                break;

        }
    }

    /**
     * Reads the data JSON of row index, where humidity and temperature are nested objects or JSON
     * text, each holding a Value. Example: data
     * {"humidity":{"Value":55},"temperature":{"Value":23}} gives the text 23℃  55%. The values are
     * stored in the fields even when the view is gone, and the views are touched only while the
     * fragment is added and not detached. The parameter shadows the devices field.
     */
    public void updateHumidityTemperature(ArrayList<DeviceDataListEntity> devices, int index) {
        String data = devices.get(index).getData();
        JSONObject jsonObject = JSON.parseObject(data);
        String humidity = jsonObject.getString("humidity");
        String temperature = jsonObject.getString("temperature");
        JSONObject jsonObjectH = JSON.parseObject(humidity);
        JSONObject jsonObjectT = JSON.parseObject(temperature);
        this.humidity = jsonObjectH.getString("Value");
        this.temperature = jsonObjectT.getString("Value");
        if (isAdded() && !isDetached()) {
            ivChangeDev.setVisibility(View.VISIBLE);
            tvTemperatureHumidity.setText(this.temperature + "℃  " + this.humidity + "%");
        }
    }

    /**
     * 根据保存的房间顺序设置房间标签页，未在顺序中的房间追加到末尾
     *
     * @param roomEntities 房间ID顺序列表
     */
    public final void setRoomTabs(JSONArray roomEntities) {
        // The first tab always shows all devices through an empty room id and pairs with the
        // device management name.
        tabTitles.clear();
        roomNames.clear();
        tabFragments.clear();
        tabTitles.add(getString(R.string.all_zero));
        roomNames.add(getString(R.string.device_management));
        tabFragments.add(DeviceListFragment.newInstance(""));

        // Saved ids are walked in order and matched to server rooms; a saved id with no server
        // room produces no tab. The equals check needs the array element to be a string equal to
        // the room id. Example: saved [r2, r9] with server rooms [r1, r2] gives all, r2, then r1
        // from the pass below, and r9 is dropped.
        for (int i = 0; i < roomEntities.size(); i++) {
            for (int j = 0; j < this.roomEntities.size(); j++) {
                if (roomEntities.get(i).equals(this.roomEntities.get(j).getRoomId())) {
                    tabTitles.add(this.roomEntities.get(j).getRoomName());
                    String roomid = roomEntities.get(i).toString();
                    tabFragments.add(DeviceListFragment.newInstance(roomid));
                    roomNames.add(this.roomEntities.get(j).getRoomName());
                }
            }
        }

        // Rooms missing from the saved order are appended in server order. This pass runs
        // whenever the server returned rooms.
        if (!this.roomEntities.isEmpty()) {
            for (int i = 0; i < this.roomEntities.size(); i++) {
                if (!roomEntities.contains(this.roomEntities.get(i).getRoomId())) {
                    tabTitles.add(this.roomEntities.get(i).getRoomName());
                    String roomid = this.roomEntities.get(i).getRoomId();
                    tabFragments.add(DeviceListFragment.newInstance(roomid));
                    roomNames.add(this.roomEntities.get(i).getRoomName());
                }
            }
        }
        // setupViewPager then appends the shared tab and closes the loading dialog.
        setupViewPager();
    }

    /**
     * Opens the loading dialog, which setupViewPager or a failure path closes. On success
     * roomEntities is replaced with the new rooms and the tab build continues through
     * loadUserCookie.
     */
    public final void loadRoomList(String familyId, int pageIndex, int pageSize) {
        LoadingDialogManager.getInstance().show(getActivity());
        IoTAuth.INSTANCE.getFamilyImpl().roomList(familyId, pageIndex, pageSize, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                // 关闭加载弹窗
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isDetached()) {
                    return;
                }
                if (response.isSuccess()) {
                    RoomListResponse roomListResponse = response.parse(RoomListResponse.class);
                    roomEntities.clear();
                    roomEntities.addAll(roomListResponse.getRoomlist());

                    // When the activity is finishing or destroyed the tab build is skipped, so no
                    // tabs are made for a screen that is going away.
                    if (_mActivity.isFinishing() || _mActivity.isDestroyed()) {
                    } else {
                        loadUserCookie();
                    }
                } else {
                    // 关闭加载弹窗
                    LoadingDialogManager.getInstance().dismiss();
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(_mActivity);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * 当前用户/家庭最新的userCookie
     */
    @SuppressLint("CheckResult")
    public final void loadUserCookie() {
        // The saved order is read from the response data as Value, then the array under "房间".
        // Without a Value object the tabs fall back to server order. Empty data is treated like a
        // missing Value.
        IoTAuth.INSTANCE.getUserImpl().getUserCookie(roomCookieKey, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                // 关闭加载弹窗
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isDetached()) {
                    return;
                }
                if (response.isSuccess()) {
                    String dataSend = response.getData().toString();
                    if (TextUtils.isEmpty(dataSend)) {
                        dataSend = "{}";
                    }
                    if (!TextUtils.isEmpty(dataSend)) {
                        JSONObject jsonObject = JSON.parseObject(dataSend);
                        JSONObject objectValue = jsonObject.getJSONObject("Value");
                        if (objectValue != null) {
                            LogUtil2.log(roomCookieKey + "value ==" + objectValue.toJSONString());
                            JSONArray jsonArray = objectValue.getJSONArray("房间");
                            setRoomTabs(jsonArray);
                        } else {
                            // Fallback: the same first tab as setRoomTabs, then one tab per server
                            // room in server order; rooms [r1, r2] give all, r1, r2 and then the
                            // shared tab from setupViewPager.
                            tabTitles.clear();
                            roomNames.clear();
                            tabFragments.clear();
                            tabTitles.add(getString(R.string.all_zero));
                            roomNames.add(getString(R.string.device_management));
                            tabFragments.add(DeviceListFragment.newInstance(""));
                            if (!CollectionUtils.isEmpty(roomEntities)) {
                                for (int i = 0; i < roomEntities.size(); i++) {
                                    String roomId = roomEntities.get(i).getRoomId();
                                    tabFragments.add(DeviceListFragment.newInstance(roomId));
                                    tabTitles.add(roomEntities.get(i).getRoomName());
                                    roomNames.add(roomEntities.get(i).getRoomName());
                                }
                            }
                            setupViewPager();
                        }
                    }
                } else {
                    // Same -1000 handling as the family and room loads.
                    if (response.getCode() == -1000) {
                        // 关闭加载弹窗
                        LoadingDialogManager.getInstance().dismiss();
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(_mActivity);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread, so the pager and views can be touched directly; codes not listed
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        switch (event.getCode()) {
            case 10001:
            case 10003:
            case 10125:
                // 更新家庭
                loadFamilyList(0, 50, false, true);
                break;
            case 10102:
            case 10117:
                // 刷新设备列表
                FamilyEntity entity = App.getInstance().getCurrentFamily();
                // Reloads devices of the App's current family only; the tabs stay as they are.
                loadDevices(entity.getFamilyId());
                break;
            case 10127:
            case 10130:
                // 刷新房间和设备
                vpHome.removeAllViews();
                stlHome.setCurrentTab(0);
                refreshData();
                break;
            case 10134:
                // 重新加载家庭并重建长链接回调
                loadFamilyList(0, 50, true, true);
                // Callbacks are rebuilt after the reload is requested; the new instances are
                // registered when loadDevices succeeds.
                initCallbacks();
                break;

            default:
                break;
        }

    }

    public final void loadDevices(String familyId) {
        // On success the device, id and favorite lists are rebuilt; favorites are devices whose
        // product id equals the fixed id below, and their data is fetched for the readout. Devices
        // are then posted with code 10124, and the push, push callback and socket callback are
        // registered. With no devices the readout shows the no-data text and nothing is
        // registered.
        IoTAuth.INSTANCE.getDeviceImpl().deviceList(familyId, "", new MyCallback() {
            @Override
            public void fail(String s, int i) {
                ToastUtils.showShort(s);
                // 关闭加载弹窗
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse baseResponse, int i) {
                if (isDetached()) {
                    return;
                }
                if (baseResponse.isSuccess()) {
                    DeviceListResponse deviceListResponse = baseResponse.parse(DeviceListResponse.class);
                    if (deviceListResponse == null) {
                        return;
                    }
                    // Both guards stop before any list changes, so an unparsable reply or a
                    // missing activity leaves the previous devices in place.
                    if (getActivity() == null) return;
                    // Update
                    devices.clear();
                    devices.addAll(deviceListResponse.getDeviceList());
                    if (devices.size() > 0) {
                        //clear data
                        deviceIdList.clear();
                        favoriteDevices.clear();
                        favoriteDeviceIds.clear();
                        for (int j = 0; j < devices.size(); j++) {
                            deviceIdList.addValue(devices.get(j).getDeviceId());
                            // 温湿度设备
                            if (devices.get(j).getProductId().equals("GBBH88OPJ2")) {
                                favoriteDevices.add(devices.get(j));
                                favoriteDeviceIds.add(devices.get(j).getDeviceId());
                            }
                        }

                        // With favorites their data is loaded, which sets the readout; without
                        // any, the readout is reset and the switch icon hidden.
                        if (favoriteDeviceIds.size() > 0) {
                            loadDeviceDataList(favoriteDeviceIds);
                        } else {
                            tvTemperatureHumidity.setText(getActivity().getString(R.string.no_temperature_and_humidity));
                            ivChangeDev.setVisibility(View.GONE);
                        }
                        // 刷新设备列表，并注册长链接回调
                        EventHelper.post(10124, devices);
                        // Registration happens on every successful load with devices, using the
                        // callbacks built by initCallbacks.
                        IoTAuth.INSTANCE.registerActivePush(deviceIdList, null);
                        IoTAuth.INSTANCE.addActivePushCallback(activePushCallback);
                        IoTAuth.INSTANCE.setWebSocketCallback(connectionCallback);
                    } else {
                        tvTemperatureHumidity.setText(getActivity().getString(R.string.no_temperature_and_humidity));
                        ivChangeDev.setVisibility(View.GONE);
                    }
                } else {
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(_mActivity);
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }
                }
            }
        });
    }

    //load device 数据
    public final void loadDeviceDataList(ArrayList<String> deviceIds) {
        // Fetches data rows for the given ids and picks one to show. The saved deviceId preference
        // wins if it is among the rows; if it is empty or absent, the first row is shown and saved
        // instead. Example: saved d3 with rows [d1, d2] stores d1 and shows row 0. An empty result
        // clears deviceDataList and leaves the readout as it was.
        IoTAuth.INSTANCE.getDeviceImpl().deviceDataList(deviceIds, new MyCallback() {
            @Override
            public void fail(String s, int i) {
                ToastUtils.showShort(s);
                // 关闭加载弹窗
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse baseResponse, int i) {
                if (isDetached()) {
                    return;
                }
                if (baseResponse.isSuccess()) {
                    DeviceDataListResponse deviceListResponse = baseResponse.parse(DeviceDataListResponse.class);
                    // deviceDataList is replaced before the choice, so the device dialog's
                    // positions follow this reply's order.
                    deviceDataList.clear();
                    ArrayList<DeviceDataListEntity> devices = deviceListResponse.getData();
                    deviceDataList.addAll(devices);
                    if (devices.size() > 0) {
                        String deviceId = SPUtils.getInstance().getString("deviceId");
                        if (TextUtils.isEmpty(deviceId)) {
                            deviceId = devices.get(0).getDeviceId();
                            SPUtils.getInstance().put("deviceId", deviceId);
                            updateHumidityTemperature(devices, 0);
                        } else {
                            //list contains
                            List<String> deviceIds = new ArrayList<>();
                            for (int k = 0; k < devices.size(); k++) {
                                deviceIds.add(devices.get(k).getDeviceId());
                            }
                            if (deviceIds.contains(deviceId)) {
                                for (int j = 0; j < devices.size(); j++) {
                                    if (deviceId.equals(devices.get(j).getDeviceId())) {
                                        updateHumidityTemperature(devices, j);
                                    }
                                }
                            } else {
                                deviceId = devices.get(0).getDeviceId();
                                SPUtils.getInstance().put("deviceId", deviceId);
                                updateHumidityTemperature(devices, 0);
                            }
                        }
                    }
                } else {
                    if (baseResponse.getCode() == -1000) {
                        if (baseResponse.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(_mActivity);
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                            LogUtil2.log(baseResponse.getMsg());
                        }
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers for events on every view creation. It is paired with the unregister in onDestroy.
        EventHelper.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Tear-down mirrors initView and initCallbacks: the expiry listener and push callback are
        // removed, the socket is destroyed, and the bus registration from onCreateView is dropped
        // before the superclass runs.
        if (loginExpiredListener != null) {
            IoTAuth.INSTANCE.removeLoginExpiredListener(loginExpiredListener);
        }
        if (activePushCallback != null) {
            IoTAuth.INSTANCE.removeActivePushCallback(deviceIdList, activePushCallback);
        }
        IoTAuth.INSTANCE.WSDestroy();
        EventHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * A plain SimpleAdapter with no overrides; being static, it holds no reference to the
     * fragment.
     */
    public static class PopupIconAdapter extends SimpleAdapter {
        public PopupIconAdapter(Context _context, List<? extends Map<String, ?>> _data, int _resource, String[] _from, int[] _to) {
            super(_context, _data, _resource, _from, _to);
        }
    }
}
