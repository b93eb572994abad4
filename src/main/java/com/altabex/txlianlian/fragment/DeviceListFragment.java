/*
 * Shows one family's devices, optionally narrowed to a category, in a two-column grid whose order
 * the user can change by long-press dragging, and keeps that order in a per-family user cookie. A
 * load runs as a chain: loadDevices fetches the devices, loadDeviceDataList attaches their data
 * points, fetchCustomOrder reads the saved order, a repair method reconciles it with the devices,
 * filterDevices or resetDisplayList builds displayList, and saveDeviceOrder uploads the order when
 * it was repaired or missing. deviceList keeps the server order, displayList holds the same
 * entries in the user's order, and the static ORDERS map lets fragments with the same cookie key
 * share one order object. Event-bus messages trigger reloads or carry live device reports that
 * update data points in place, and a tap opens a control screen chosen by the device's product id.
 */
package com.altabex.txlianlian.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.device.ACGatewayActivity;
import com.altabex.txlianlian.activity.device.AddDeviceListActivity;
import com.altabex.txlianlian.activity.device.AirBoxActivity;
import com.altabex.txlianlian.activity.device.COSensorActivity;
import com.altabex.txlianlian.activity.device.CWLightActivity;
import com.altabex.txlianlian.activity.device.CameraLiveActivity;
import com.altabex.txlianlian.activity.device.ColorLightActivity;
import com.altabex.txlianlian.activity.device.CurtainMotorActivity;
import com.altabex.txlianlian.activity.device.CurtainMotorV2Activity;
import com.altabex.txlianlian.activity.device.DoorLockActivity;
import com.altabex.txlianlian.activity.device.DoorMagnetismSensorActivity;
import com.altabex.txlianlian.activity.device.GasSensorActivity;
import com.altabex.txlianlian.activity.device.GatewayActivity;
import com.altabex.txlianlian.activity.device.LightGroupActivity;
import com.altabex.txlianlian.activity.device.MillimeterWaveActivity;
import com.altabex.txlianlian.activity.device.MobileMeteringSocketActivity;
import com.altabex.txlianlian.activity.device.MotionSensorActivity;
import com.altabex.txlianlian.activity.device.PanelMeteringSocketActivity;
import com.altabex.txlianlian.activity.device.SOSAlarmActivity;
import com.altabex.txlianlian.activity.device.SceneSwitchActivity;
import com.altabex.txlianlian.activity.device.SingleSwitchActivity;
import com.altabex.txlianlian.activity.device.SmokeAlarmActivity;
import com.altabex.txlianlian.activity.device.SoundAndLightAlarmActivity;
import com.altabex.txlianlian.activity.device.SwitchActivity;
import com.altabex.txlianlian.activity.device.TemperatureAndHumiditySensorActivity;
import com.altabex.txlianlian.activity.device.WaterLevelSensorActivity;
import com.altabex.txlianlian.activity.device.infrared.AirConditionControlActivity;
import com.altabex.txlianlian.activity.device.infrared.InfraredVirtualDeviceListActivity;
import com.altabex.txlianlian.activity.device.infrared.TvBoxActivity;
import com.altabex.txlianlian.adapter.DeviceGridAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.bean.DeviceDataEntity;
import com.altabex.txlianlian.bean.DeviceDataListEntity;
import com.altabex.txlianlian.bean.DeviceDataListResponse;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.DeviceListResponse;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.message.payload.Payload;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.EventMessage;
import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.CollectionUtils;

import com.altabex.txlianlian.util.MainThreadExecutor;
import com.altabex.txlianlian.util.MainThreadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each instance is bound to one family id and one category, both fixed by newInstance. An empty
 * category means the unfiltered list, whose order is saved under the key 全部 inside the same cookie
 * that holds the per-category orders.
 */
public class DeviceListFragment extends BaseFragment {

    /**
     * These views are read by the callbacks below. Only loadDevices checks refreshLayout for null;
     * the other uses assume the views exist.
     */
    @BindView(R.id.rv_device_list)
    public RecyclerView rvDeviceList;
    @BindView(R.id.ll_no_device)
    public LinearLayout llNoDevice;
    @BindView(R.id.tv_add_device)
    public TextView tvAddDevice;
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout;


    /**
     * Created in initView with deviceList as its first data. Later setNewData calls hand it either
     * displayList or deviceList, so which list the adapter shows depends on the last path that
     * ran.
     */
    public DeviceGridAdapter deviceAdapter;

    /**
     * Devices in the order the server returned them, refilled on each successful load.
     * loadDeviceDataList attaches data points to these entries, and every payload handler looks
     * devices up here by id.
     */
    public List<DeviceEntity> deviceList = new ArrayList<>();
    /**
     * Latest data-point response, kept only so each entry can be copied onto the matching device
     * in deviceList.
     */
    public List<DeviceDataListEntity> deviceDataList = new ArrayList<>();
    /**
     * Scratch list of device names, rebuilt from deviceList at the start of appendMissingDevices
     * and pruneCloudList.
     */
    public List<String> deviceNames = new ArrayList<>();
    /**
     * The same device objects as deviceList, in the saved order. onMove swaps entries here
     * whenever it is non-empty, and saveDeviceOrder reads the names to upload from this list.
     */
    public List<DeviceEntity> displayList = new ArrayList<>();
    /**
     * Unique ids of deviceList in first-seen order; this is the id list sent with the data-point
     * request.
     */
    public ArrayList<String> deviceIds = new ArrayList<>();

    /**
     * Built in initView from familyId. It is both the cookie key on the server and the key into
     * ORDERS.
     */
    public String cacheKey;
    /**
     * Null or empty selects all devices and the 全部 entry of the saved order; any other value is
     * passed to the device request and used as its own key in customOrder.
     */
    public String category;
    public String familyId;
    /**
     * Maps a category name, or 全部, to a JSON array of device names. After a fetch or a save it is
     * the same object as the ORDERS entry for cacheKey, so changes made for one key are visible
     * through both.
     */
    public JSONObject customOrder;
    // one order object per cookie, shared by all tabs of the family, so that each saves into what the others saved
    private static final HashMap<String, JSONObject> ORDERS = new HashMap<>();
    /**
     * Set when a drag starts in onSelectedChanged and cleared in clearView only when the list is
     * not scrolling.
     */
    public boolean dragging;
    /**
     * Follows the RecyclerView scroll state; while it is true, clearView neither saves the order
     * nor turns pull-to-refresh back on.
     */
    public boolean scrolling;

    /**
     * A null or empty category gives the unfiltered list with the add-device link.
     */
    public static DeviceListFragment newInstance(String category) {
        DeviceListFragment fragment = new DeviceListFragment();
        // familyId is read once, when the fragment is created. cacheKey is built from it, so the
        // saved order is kept per family. Reloads for codes 10102, 10116 and 10128 use it too.
        fragment.familyId = App.getInstance().getCurrentFamily().getFamilyId();
        fragment.category = category;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_list;
    }

    @Override
    public void initData() {
        if (!TextUtils.isEmpty(familyId)) {
            loadDevices(familyId, category, true);
        }
        if (!TextUtils.isEmpty(category)) {
            tvAddDevice.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // key of the user cookie that holds the saved device order
        cacheKey = "dev_" + familyId;
        // Two columns; the drag callback allows moves in four directions to match this grid.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The adapter starts with deviceList, which is still empty here, so the grid shows nothing
        // until the load chain calls setNewData or notifies.
        deviceAdapter = new DeviceGridAdapter(deviceList);
        rvDeviceList.setLayoutManager(gridLayoutManager);
        rvDeviceList.setAdapter(deviceAdapter);
        // Long-press dragging is enabled; swipe flags are zero, so rows cannot be swiped away.
        ItemTouchHelper touchHelper = new ItemTouchHelper(this.itemTouchCallback);
        touchHelper.attachToRecyclerView(rvDeviceList);
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                DeviceEntity deviceEntity = (DeviceEntity) adapter.getItem(position);
                String productId = deviceEntity.getProductId();
                // Fast repeated taps are dropped after the item lookup, so a double tap opens the
                // device screen once.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                startDeviceActivity(productId, deviceEntity);
            }
        });
        // Only pull-to-refresh is used. It reloads without the loading dialog, since the refresh
        // header already shows progress.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadDevices(familyId, category, false);
            }
        });
        // Feeds the scrolling flag that clearView checks before saving a dragged order.
        rvDeviceList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        scrolling = false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        scrolling = true;
                        break;
                }
            }
        });
    }

    //拖动控制
    public ItemTouchHelper.Callback itemTouchCallback = new ItemTouchHelper.Callback() {
        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            // Turning refresh off during a drag keeps a vertical drag from also starting a
            // pull-to-refresh reload; clearView turns it back on.
            if (dragging) {
                refreshLayout.setEnableRefresh(false);
            }
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
            refreshLayout.setEnableRefresh(false);
            // Positions are read from the adapter, so they index the list the adapter currently
            // shows.
            int fromPosition = source.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            // Moving one step at a time shifts the items in between. Example: moving from 1 to 3
            // swaps (1,2) then (2,3), so the dragged item lands at 3 and the items that were at 2
            // and 3 move up by one. The swaps go to displayList whenever it has entries, otherwise
            // to deviceList.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    if (displayList.size() > 0) {
                        Collections.swap(displayList, i, i + 1);
                    } else {
                        Collections.swap(deviceList, i, i + 1);
                    }
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    if (displayList.size() > 0) {
                        Collections.swap(displayList, i, i - 1);
                    } else {
                        Collections.swap(deviceList, i, i - 1);
                    }
                }
            }
            // Only the animation of the move is notified; no data is reloaded and nothing is saved
            // until the drag ends.
            deviceAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder current_target) {
            return true;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            // Any non-idle state marks the start of a drag. requireNonNull throws if the fragment
            // has no activity at that moment.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                //获得系统震动服务
                Vibrator vib = (Vibrator) Objects.requireNonNull(getActivity()).getSystemService(Context.VIBRATOR_SERVICE);//震动70毫秒
                vib.vibrate(70);
                dragging = true;
            }
            super.onSelectedChanged(viewHolder, actionState);
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            if (!scrolling) {
                saveDeviceOrder();
                dragging = false;
                refreshLayout.setEnableRefresh(true);
            }
        }
    };

    // Restores the device order saved in the user cookie and applies it to the list
    @SuppressLint("CheckResult")
    public final void fetchCustomOrder() {
        // Failure shows the server message and closes the dialog, leaving the grid as it was.
        // Success passes through the repair branches below, each of which ends by closing the
        // dialog, directly or after an upload.
        IoTAuth.INSTANCE.getUserImpl().getUserCookie(cacheKey, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(@Nullable BaseResponse response, int reqCode) {
                // A response arriving after the fragment is detached is ignored.
                if (isDetached()) {
                    return;
                }
                if (response.isSuccess()) {
                    String data = response.getData().toString();
                    if (!TextUtils.isEmpty(data)) {
                        JSONObject jsonObject = JSON.parseObject(data);
                        // The saved order lives under the Value field of the cookie response.
                        // Example: devices A, B, C and saved [B, A, C] apply as is; saved [B, D,
                        // A, C] is pruned to [B, A, C]; saved [B, A] becomes [B, A, C]. Saved [A,
                        // B, D] has the right size but lacks C, so it goes to appending, giving
                        // [A, B, D, C]; filterDevices then shows A, B, C and saves only those
                        // three names.
                        if (!ORDERS.containsKey(cacheKey)) ORDERS.put(cacheKey, jsonObject.getJSONObject("Value"));
                        customOrder = ORDERS.get(cacheKey);
                        if (customOrder != null) {
                            JSONArray jsonArray;
                            // The unfiltered list reads the 全部 entry; a category tab reads the
                            // entry named after its category.
                            if (TextUtils.isEmpty(category)) {
                                jsonArray = customOrder.getJSONArray("全部");
                            } else {
                                jsonArray = customOrder.getJSONArray(category);
                            }
                            if (jsonArray != null) {
                                // The size of the saved order decides the repair. Equal sizes
                                // that name every device apply it as it is, without uploading.
                                // More saved names than devices means pruning. Otherwise the
                                // missing devices are appended. The last two branches upload
                                // the repaired order.
                                if (jsonArray.size() == deviceList.size() && namesAllDevices(jsonArray)) {
                                    filterDevices(jsonArray, false);
                                } else if (jsonArray.size() > deviceList.size()) {
                                    pruneCloudList(jsonArray);
                                } else {
                                    appendMissingDevices(jsonArray);
                                }
                            } else {
                                // No saved order for this key yet: the server order is shown and
                                // uploaded, so the next fetch finds an entry.
                                resetDisplayList();
                                saveDeviceOrder();
                            }
                        } else {
                            // The cookie had data but no Value object; the server order becomes
                            // the saved order.
                            LogUtil2.log("没有缓存，显示默认的列表");
                            resetDisplayList();
                            saveDeviceOrder();
                        }
                    } else {
                        // Empty cookie data shows the server order without uploading anything.
                        resetDisplayList();
                    }
                } else {
                    resetDisplayList();
                }
            }
        });
    }

    /**
     * Checks only that each device name appears in the array; the caller also requires equal sizes
     * before treating the order as usable unchanged.
     */
    private boolean namesAllDevices(JSONArray jsonArray) {
        for (int i = 0; i < deviceList.size(); i++) {
            if (!jsonArray.contains(deviceList.get(i).getDeviceName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Keeps the saved order and adds unseen device names at the end in server order. Example:
     * saved [B, A] with devices A, B, C gives [B, A, C]. The result is always uploaded, since
     * needSave is true.
     */
    public final void appendMissingDevices(JSONArray jsonArray) {
        deviceNames.clear();
        for (int i = 0; i < deviceList.size(); i++) {
            deviceNames.add(deviceList.get(i).getDeviceName());
        }
        // Names already in the array are not added again; stale names left in it are dropped later
        // because filterDevices matches names against real devices.
        for (int i = 0; i < deviceNames.size(); i++) {
            if (!jsonArray.contains(deviceNames.get(i))) {
                jsonArray.add(deviceNames.get(i));
            }
        }
        filterDevices(jsonArray, true);
    }

    /**
     * Used when the saved order has more names than there are devices: removes names with no
     * matching device, then collapses repeated names, and uploads the result.
     */
    public final void pruneCloudList(JSONArray jsonArray) {
        deviceNames.clear();
        // With no devices, only the first saved name is removed and this branch makes no display
        // or upload call.
        if (deviceList.size() == 0) {
            jsonArray.remove(0);
        } else {
            for (int i = 0; i < deviceList.size(); i++) {
                deviceNames.add(deviceList.get(i).getDeviceName());
            }
            // Stepping i back after a removal keeps the scan on the element that moved into the
            // freed slot. Example: [B, D, A, C] removes D at 1, i returns to 1 and checks A next.
            for (int i = 0; i < jsonArray.size(); i++) {
                if (!deviceNames.contains(jsonArray.get(i).toString())) {
                    jsonArray.remove(i);
                    i--;
                }
            }
            // Still longer than the device list after removal means a name is repeated. Copying
            // first occurrences only turns [A, A, B] for devices A and B into [A, B].
            if (jsonArray.size() > deviceList.size()) {
                List<String> list = new ArrayList<>();
                for (Object string : jsonArray) {
                    if (!list.contains(string.toString())) {
                        list.add((String) string);
                    }
                }
                // The round trip through a JSON string turns the plain list back into a JSONArray
                // for filterDevices.
                String jsonStr = JSON.toJSONString(list);
                JSONArray newJsonArray = JSON.parseArray(jsonStr);
                LogUtil2.log(" 出现了重复数据jsonArray == " + newJsonArray.toJSONString());
                filterDevices(newJsonArray, true);
            } else {
                // If every saved name was stale, the order becomes all device names in server
                // order.
                if (jsonArray.size() == 0) {
                    jsonArray.addAll(deviceNames);
                }
                LogUtil2.log("deleteData ========= ");
                filterDevices(jsonArray, true);
            }
        }
    }

    /**
     * Second step of the load chain: asks for the data points of every id in deviceIds and, on
     * success, hands over to fetchCustomOrder.
     */
    public final void loadDeviceDataList() {
        IoTAuth.INSTANCE.getDeviceImpl().deviceDataList(deviceIds, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(@Nullable BaseResponse response, int reqCode) {
                if (isDetached()) {
                    return;
                }
                if (response.isSuccess()) {
                    DeviceDataListResponse deviceDataListResponse = response.parse(DeviceDataListResponse.class);
                    deviceDataList.clear();
                    deviceDataList.addAll(deviceDataListResponse.getData());
                    // Each device takes the parsed data of the first entry with the same device
                    // id; a device without an entry keeps whatever list it had.
                    for (int i = 0; i < deviceList.size(); i++) {
                        for (int j = 0; j < deviceDataList.size(); j++) {
                            if (StringUtils.equals(deviceList.get(i).getDeviceId(), deviceDataList.get(j).getDeviceId())) {
                                deviceList.get(i).setDeviceDataList(deviceDataList.get(j).parseList());
                                break;
                            }
                        }
                    }
                    fetchCustomOrder();
                } else {
                    // Code -1000 with the message Token无效 sends the user to log in again; any
                    // other failure shows the message. On every failure branch the saved order is
                    // not fetched, so the grid is not rebuilt.
                    if (response.getCode() == -1000) {
                        LoadingDialogManager.getInstance().dismiss();
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(_mActivity);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                            LogUtil2.log("getDeviceDataList == " + response.getMsg());
                        }
                    } else {
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }

    /**
     * First step of the load chain. showDialog is true for the first load and for event reloads
     * and false for pull-to-refresh; the dialog is closed later in the chain or on failure.
     */
    public final void loadDevices(String familyId, String category, boolean showDialog) {
        if (showDialog) {
            LoadingDialogManager.getInstance().show(getActivity());
        }
        IoTAuth.INSTANCE.getDeviceImpl().deviceList(familyId, category,
                new MyCallback() {
                    @Override
                    public void fail(@Nullable String msg, int reqCode) {
                        // A failed request ends any running refresh animation and switches to the
                        // empty view, as an empty result does.
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        ToastUtils.showShort(msg);
                        if (getActivity() != null) {
                            LoadingDialogManager.getInstance().dismiss();
                            rvDeviceList.setVisibility(View.GONE);
                            llNoDevice.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void success(@Nullable BaseResponse response, int reqCode) {
                        if (isDetached()) {
                            return;
                        }
                        if (refreshLayout != null && refreshLayout.isRefreshing()) {
                            refreshLayout.finishRefresh();
                        }
                        if (response.isSuccess()) {
                            DeviceListResponse deviceListResponse = response.parse(DeviceListResponse.class);
                            // A response that parses to null stops the chain here.
                            if (deviceListResponse == null) return;
                            if (CollectionUtils.isEmpty(deviceListResponse.getDeviceList())) {
                                if (getActivity() != null) {
                                    LoadingDialogManager.getInstance().dismiss();
                                    rvDeviceList.setVisibility(View.GONE);
                                    llNoDevice.setVisibility(View.VISIBLE);
                                    // With no devices, displayList is emptied and the chain stops;
                                    // nothing is uploaded.
                                    displayList.clear();
                                }
                            } else {
                                // The views are touched only while getActivity() is non-null. A response
                                // arriving after that point is dropped.
                                if (getActivity() != null) {
                                    rvDeviceList.setVisibility(View.VISIBLE);
                                    llNoDevice.setVisibility(View.GONE);
                                    deviceList.clear();
                                    deviceIds.clear();
                                    deviceList.addAll(deviceListResponse.getDeviceList());
                                    // The same list object is handed to the application, so later
                                    // changes to deviceList are seen there too.
                                    App.getInstance().setDeviceList(deviceList);
                                    // Duplicate ids are sent once in the data-point request.
                                    for (int i = 0; i < deviceList.size(); i++) {
                                        if (!deviceIds.contains(deviceList.get(i).getDeviceId())) {
                                            deviceIds.add(deviceList.get(i).getDeviceId());
                                        }
                                    }
                                    loadDeviceDataList();
                                }
                            }
                        } else {
                            // Only code -1000 is handled on this path; other unsuccessful codes
                            // leave the view unchanged.
                            if (response.getCode() == -1000) {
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
     * Fallback to the server order: displayList becomes a copy of deviceList, while the adapter is
     * given deviceList itself. It closes the dialog but never uploads; callers that want the order
     * saved call saveDeviceOrder next.
     */
    public final void resetDisplayList() {
        LogUtil2.log("deviceLists.size() ====" + deviceList.size());
        displayList.clear();
        displayList.addAll(deviceList);
        setAdapterData(deviceList);
        LoadingDialogManager.getInstance().dismiss();
    }

    /**
     * Rebuilds displayList in the order of the saved names. Devices are matched by device name,
     * not by id, and every device whose name equals a saved entry is added at the position of
     * that name's first entry.
     */
    public final void filterDevices(JSONArray jsonArray, boolean needSave) {
        displayList.clear();
        for (int i = 0; i < jsonArray.size(); i++) {
            // indexOf returns the first position of a value, so a name seen before is skipped.
            // Example: [A, B, A] places A at 0 and B at 1, and the second A adds nothing.
            if (jsonArray.indexOf(jsonArray.get(i)) != i) {
                continue;
            }
            for (int j = 0; j < deviceList.size(); j++) {
                // Two devices with the same name are both added at that name's position, in their
                // server order.
                if (jsonArray.get(i).equals(deviceList.get(j).getDeviceName())) {
                    displayList.add(deviceList.get(j));
                }
            }
        }
        // No saved name matched any device: the server order is shown and uploaded, and the
        // adapter is refreshed once the upload succeeds.
        if (displayList.size() == 0) {
            displayList.addAll(deviceList);
            saveDeviceOrder();
        } else {
            // When saving, the dialog is closed by the upload callback; otherwise it is closed
            // here.
            if (needSave) {
                saveDeviceOrder();
            } else {
                LoadingDialogManager.getInstance().dismiss();
            }
            if (deviceAdapter != null) {
                deviceAdapter.setNewData(displayList);
                deviceAdapter.notifyItemRangeChanged(0, displayList.size());
            }
        }
    }

    /**
     * Picks the control screen from the product id. Several ids share one screen, and some cases
     * add extra values; the three TvBoxActivity cases differ only in their Tid value.
     */
    public final void startDeviceActivity(String productId, DeviceEntity deviceEntity) {
        final Intent intent = new Intent();
        // The device and the control flag are attached before the id is checked, so every screen
        // opened below receives them.
        intent.putExtra("device_vo", deviceEntity);
        intent.putExtra("control_device", true);
        // A null id shows a toast; an id with no case below returns silently through the default
        // branch.
        if (productId == null) {
            ToastUtils.showShort("未知设备");
            return;
        }
        Class<?> targetClass = null;
        switch (productId) {
            case "SUI5KTKQTD":
            case "S7RVLM91AO":
                targetClass = MobileMeteringSocketActivity.class;
                break;
            case "NKKLNDVRXJ":
                targetClass = ColorLightActivity.class;
                break;
            case "BG3XV8K6VD":
                targetClass = MotionSensorActivity.class;
                break;
            case "IJASOO5DYR":
                targetClass = AirConditionControlActivity.class;
                intent.putExtra("is_from_main", true);
                break;
            case "9QVMHIYKH0":
                targetClass = InfraredVirtualDeviceListActivity.class;
                break;
            case "7CML6BILQC":
                targetClass = TvBoxActivity.class;
                intent.putExtra("is_from_main", true);
                intent.putExtra("Tid", "2");
                intent.putExtra("IS_TV_BOX", true);//判断入口
                break;
            case "HZRS49IGKF":
                targetClass = CurtainMotorActivity.class;
                break;
            case "7FJNB3NUU9"://摄像头
                targetClass = CameraLiveActivity.class;
                break;
            case "7R8TSYEFM4":
                targetClass = SceneSwitchActivity.class;
                break;
            case "GU884PAR3M":
            case "KZTU1B2N2Y":
            case "D5T8H45N9J":
            case "ZIP4G9IKYY":
            case "DVDE9VUWJY":
            case "YY79GPGH6Y":
            case "6VBZ2PYY07":
            case "NQ0CKWJZTZ":
            case "8ZAMWDP5WQ":
                targetClass = CWLightActivity.class;
                break;
            case "XF51TB1GEE":
                targetClass = DoorLockActivity.class;
                break;
            case "RLTRA0SSHB":
                targetClass = CurtainMotorActivity.class;
                break;
            case "J24L6UBV4K":
                targetClass = TvBoxActivity.class;
                intent.putExtra("is_from_main", true);
                intent.putExtra("Tid", "10");
                intent.putExtra("IS_TV_BOX", true);
                break;
            case "M3XPKHX0QB"://毫米波雷达
            case "Q109GBC6NE":
                targetClass = MillimeterWaveActivity.class;
                break;
            case "PL4552TFIJ":
                targetClass = GasSensorActivity.class;
                break;
            case "KFXYS0H9PD":
            case "NICAX6OI8W":
            case "07GMSTGCUC":
            case "G79RHMP0UD":
            case "RG0N3US5E8":
            case "WFTNYALZU9":
            case "BEW8WWB196":
                targetClass = SwitchActivity.class;
                break;
            case "PDCFCNRX97":
                targetClass = SceneSwitchActivity.class;
                break;
            case "MX614IV9CN":
                targetClass = COSensorActivity.class;
                break;
            case "QTAIKJTRQF":
                targetClass = WaterLevelSensorActivity.class;
                break;
            case "ZZLKZ7SKD3":
                targetClass = SceneSwitchActivity.class;
                break;
            case "TWD7BFA7UH":
                targetClass = SOSAlarmActivity.class;
                break;
            case "GBBH88OPJ2":
                targetClass = TemperatureAndHumiditySensorActivity.class;
                break;
            case "ZQO8Z4FXNR":
                targetClass = SceneSwitchActivity.class;
                break;
            case "IT2N207B7V":
                targetClass = ACGatewayActivity.class;
                break;
            case "TOTPRYLX98":
                targetClass = SoundAndLightAlarmActivity.class;
                break;
            case "576EMELSLD":
                targetClass = LightGroupActivity.class;
                break;
            case "QA2YK67ZTS":
                targetClass = SmokeAlarmActivity.class;
                break;
            case "LU7UI6MFXP":
                targetClass = AirBoxActivity.class;
                break;
            case "FR4XTD6WWI":
                targetClass = AirBoxActivity.class;
                break;
            case "76W3TCCCPK":
                targetClass = ColorLightActivity.class;
                break;
            case "XQUEPU4GH6":
            case "FI8IJ12S0O":
                targetClass = CurtainMotorV2Activity.class;
                break;
            case "66NJB3J6DH":
            case "NN32XXTQLL":
                targetClass = GatewayActivity.class;
                break;
            case "ACXNPFCOQS":
                targetClass = AirBoxActivity.class;
                break;
            case "L1XNRPGUJL":
                targetClass = SingleSwitchActivity.class;
                break;
            case "0I0T7Q7C03":
                targetClass = ColorLightActivity.class;
                break;
            case "PL5MOO88CM":
                targetClass = TvBoxActivity.class;
                intent.putExtra("is_from_main", true);
                intent.putExtra("Tid", "1");
                intent.putExtra("IS_TV_BOX", true);
                break;
            case "SLA748JTIK":
                targetClass = SceneSwitchActivity.class;
                break;
            case "Y3CXU33AXF":
                targetClass = SceneSwitchActivity.class;
                break;
            case "GV8V62GRZC"://插座
                targetClass = PanelMeteringSocketActivity.class;
                break;
            case "U016FRH922":
                targetClass = DoorMagnetismSensorActivity.class;
                break;
            default:
                return;
        }
        // Started from the host activity, not from the fragment.
        intent.setClass(_mActivity, targetClass);
        _mActivity.startActivity(intent);
    }

    /**
     * Does nothing until initView has created the adapter.
     */
    public final void setAdapterData(List<DeviceEntity> list) {
        if (deviceAdapter != null) {
            deviceAdapter.setNewData(list);
        }
    }

    /**
     * Maps an index in deviceList to the row that shows that device. Example: deviceList [A, B, C]
     * shown as [C, A, B] maps index 0 to row 1. A device not found falls back to its own index.
     */
    private int displayedPosition(int index) {
        int position = deviceAdapter.getData().indexOf(deviceList.get(index));
        return position >= 0 ? position : index;
    }

    /**
     * The three checks below are independent, so one payload can trigger more than one of them.
     * The two data branches change data points in place and redraw rows, without reloading the
     * list.
     */
    public final void handlePayload(Payload payload) {
        String data = payload.getData();
        String deviceId = payload.getDeviceId();
        String turnEvent = payload.getJson();
        // The payload JSON is expected to carry a params object with a Type field; Type
        // StatusChange only redraws the row.
        JSONObject jsonData = JSON.parseObject(turnEvent).getJSONObject("params");
        String type = jsonData.getString("Type");
        if ("StatusChange".equals(type)) {
            // Rows are found in deviceList and refreshed at their displayed position. Only the
            // first device with a matching id is refreshed.
            if (getActivity() != null && isAdded() && !isDetached()) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i < deviceList.size(); i++) {
                            if (deviceList.get(i).getDeviceId().equals(deviceId)) {
                                deviceAdapter.notifyItemChanged(displayedPosition(i));
                                return;
                            }
                        }
                    }
                });
            }
        }

        // Matching is a plain substring test on the raw data text, and the payload text must also
        // contain report. Only the power_switch value is read; when it is absent the value is
        // null, and StringUtils.equals treats two nulls as equal.
        if (data.contains("switch_1") || data.contains("power_switch")) {   //switch report 事件
            if (payload.getPayload().contains("report")) {
                final String power_switch = JSON.parseObject(payload.getData()).getString("power_switch");
                MainThreadExecutor.execute(new MainThreadTask() {
                    @Override
                    public void call() {
                        for (int i = 0; i < deviceList.size(); i++) {
                            if (deviceList.get(i).getDeviceId().equals(deviceId)) {
                                CopyOnWriteArrayList<DeviceDataEntity> modelData = new CopyOnWriteArrayList<>();
                                modelData = deviceList.get(i).getDeviceDataList();
                                for (int j = 0; j < modelData.size(); j++) {
                                    if (modelData.get(j).getId().equals("power_switch")) {
                                        // An unchanged value returns without redrawing anything.
                                        if (StringUtils.equals(power_switch, modelData.get(j).getValue())) {
                                            return;
                                        } else {
                                            modelData.get(j).setValue(power_switch);
                                            if (rvDeviceList.getItemAnimator() != null) {
                                                ((SimpleItemAnimator) rvDeviceList.getItemAnimator()).setSupportsChangeAnimations(false);
                                                deviceAdapter.notifyItemRangeChanged(0, deviceList.size());//刷新
                                            }
                                            return;
                                        }
                                    }
                                }
                                // Only the first device with a matching id is looked at, whether
                                // or not it has a power_switch point.
                                return;
                            }
                        }
                    }
                });
            }
        }
        // Alarm and state keys share one path: each matching data point of the device takes the
        // new value from the payload, and its displayed row is redrawn once per updated point.
        // Unlike the switch branch, every device with a matching id is updated.
        if (data.contains("CO_state") ||
                data.contains("gas_leakage") ||
                data.contains("smoke_state") ||
                data.contains("sos_state") ||
                data.contains("water_state") ||
                data.contains("contact_state") ||
                data.contains("tamper") ||
                data.contains("motionAlarm_state") ||
                data.contains("lock_state") ||
                data.contains("Alarm_state")) {
            MainThreadExecutor.execute(new MainThreadTask() {
                @Override
                public void call() {
                    for (int i = 0; i < deviceList.size(); i++) {
                        if (deviceList.get(i).getDeviceId().equals(deviceId)) {
                            CopyOnWriteArrayList<DeviceDataEntity> modelData = new CopyOnWriteArrayList<>();
                            modelData = deviceList.get(i).getDeviceDataList();
                            for (int j = 0; j < modelData.size(); j++) {
                                switch (modelData.get(j).getId()) {
                                    case "CO_state":
                                        modelData.get(j).setValue(payload.getValue("CO_state"));
                                        deviceAdapter.notifyItemChanged(displayedPosition(i));
                                        break;
                                    case "gas_leakage":
                                        modelData.get(j).setValue(payload.getValue("gas_leakage"));
                                        deviceAdapter.notifyItemChanged(displayedPosition(i));
                                        break;
                                    case "smoke_state":
                                        modelData.get(j).setValue(payload.getValue("smoke_state"));
                                        deviceAdapter.notifyItemChanged(displayedPosition(i));
                                        break;
                                    case "sos_state":
                                        modelData.get(j).setValue(payload.getValue("sos_state"));
                                        deviceAdapter.notifyItemChanged(displayedPosition(i));
                                        break;
                                    case "water_state":
                                        modelData.get(j).setValue(payload.getValue("water_state"));
                                        deviceAdapter.notifyItemChanged(displayedPosition(i));
                                        break;
                                    case "contact_state":
                                        modelData.get(j).setValue(payload.getValue("contact_state"));
                                        deviceAdapter.notifyItemChanged(displayedPosition(i));
                                        break;
                                    case "tamper":
                                        modelData.get(j).setValue(payload.getValue("tamper"));
                                        deviceAdapter.notifyItemChanged(displayedPosition(i));
                                        break;
                                    case "motionAlarm_state":
                                        modelData.get(j).setValue(payload.getValue("motionAlarm_state"));
                                        deviceAdapter.notifyItemChanged(displayedPosition(i));
                                        break;
                                    case "lock_state":
                                        modelData.get(j).setValue(payload.getValue("lock_state"));
                                        deviceAdapter.notifyItemChanged(displayedPosition(i));
                                        break;
                                    case "Alarm_state":
                                        modelData.get(j).setValue(payload.getValue("Alarm_state"));
                                        deviceAdapter.notifyItemChanged(displayedPosition(i));
                                        break;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration happens before the view is built, so events can arrive before initView has
        // run.
        EventHelper.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.tv_add_device})
    public void onClick() {
        ActivityNavigator.startActivity(_mActivity, AddDeviceListActivity.class);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage messageEvent) {
        // Codes 10102, 10116 and 10128 reload the list for this fragment's familyId, the family its
        // category and cacheKey belong to. Code 10117 reloads only the
        // unfiltered fragment. Code 10122 carries a Payload.
        switch (messageEvent.getCode()) {
            case 10102:
            case 10116:
            case 10128:
                // The grid is emptied first, so the old rows are gone while the new load runs with
                // the dialog shown.
                deviceAdapter.clearDevices();
                loadDevices(familyId, category, true);
                break;
            case 10122:
                // For this code the event data must be a Payload; the cast fails otherwise.
                Payload payload = (Payload) messageEvent.getData();
                handlePayload(payload);
                break;
            case 10117:
                if (!TextUtils.isEmpty(category)) {
                    return;
                }
                deviceAdapter.clearDevices();
                // This reload asks for the family that is current when the event arrives, which
                // can differ from familyId, while cacheKey keeps the family fixed when the
                // fragment was created.
                loadDevices(App.getInstance().getCurrentFamily().getFamilyId(), "", true);
                break;
            default:
                break;
        }
    }


    @SuppressLint("CheckResult")
    public void uploadDeviceOrder(final String object, final String key) {
        LogUtil2.log("object === " + object + " | key ==" + key);
        IoTAuth.INSTANCE.getUserImpl().setUserCookie(key, object, new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(@Nullable BaseResponse response, int reqCode) {
                // After detachment the response is dropped and the dialog stays open.
                if (isDetached()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    deviceAdapter.setNewData(displayList);
                    deviceAdapter.notifyItemRangeChanged(0, displayList.size());//刷新
                } else {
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


    // Saves the current display order under the category key, or "全部" when no category is set
    public final void saveDeviceOrder() {
        // The local name array shadows the deviceNames field; the field is not touched here.
        // Example: no category and displayList [B, A] puts 全部 = [B, A] into customOrder, and
        // entries for other categories are kept.
        if (displayList.size() > 0) {
            String[] deviceNames = new String[displayList.size()];
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < displayList.size(); i++) {
                deviceNames[i] = displayList.get(i).getDeviceName();
                jsonArray.add(deviceNames[i]);
            }
            LogUtil2.log("jsonArray ==== " + jsonArray.toJSONString());
            if (!TextUtils.isEmpty(category)) {//分类
                // The first save for a key with no fetched order starts a new object, so it holds
                // only this fragment's key until others save into it.
                if (customOrder == null) {
                    customOrder = new JSONObject();
                }
                customOrder.put(category, jsonArray);
                LogUtil2.log("---更新数据-------:" + customOrder.toJSONString());
            } else {//全部
                if (customOrder == null) {
                    customOrder = new JSONObject();
                }
                customOrder.put("全部", jsonArray);
                LogUtil2.log("保存新的数据 ====" + customOrder.toString());
            }
            // Updating ORDERS before the upload lets other fragments with the same key read this
            // object on their next fetch.
            ORDERS.put(cacheKey, customOrder);
            uploadDeviceOrder(customOrder.toString(), cacheKey);
        } else {
            // With nothing displayed, an empty string is stored under the key in place of the JSON
            // object.
            uploadDeviceOrder("", cacheKey);
        }
    }

}
