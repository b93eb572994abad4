/*
 * Scans for Bluetooth LE devices, lists the ones whose advertisement carries the service "ffff",
 * and once the user has connected to one, collects its matching GATT service and characteristic
 * UUIDs. onViewCreated sets up the list and starts the first scan. A Bluetooth state change or the
 * tv_no_device button runs the scan again. searchListener fills deviceInfoList and shows it when
 * the scan stops. onDeviceConnected enables Next, and onClick passes the product entity, the Wi-Fi
 * name and password, the device and the UUID lists to StartConnectFragment. onDestroyView
 * disconnects the chosen device and stops scanning.
 */
package com.altabex.txlianlian.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.BleAdapter;
import com.altabex.txlianlian.bean.BindProductEntity;
import com.altabex.txlianlian.bean.BleDeviceInfoBean;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.base.BaseFragment;
import com.altabex.txlianlian.util.BleManager;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.ScanRecordUtils;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.ByteUtils;
import com.altabex.txlianlian.util.EventMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with BleAdapter as its item listener, so the adapter reports a chosen device and its
 * GATT profile through onDeviceConnected.
 */
public class FindBleDeviceFragment extends BaseFragment implements BleAdapter.DeviceConnectListener {
    @BindView(R.id.tv_next)
    public TextView tvNext;
    @BindView(R.id.text2)
    public TextView text2;
    @BindView(R.id.tv_no_device)
    public TextView tvNoDevice;
    @BindView(R.id.device_list)
    public RecyclerView deviceList;
    @BindView(R.id.ll_find)
    public LinearLayout llFind;
    public BindProductEntity bindProductEntity;
    /**
     * Both lists are rebuilt in onDeviceConnected and forwarded under SERVICE_UUID and
     * CHARACTERISTICS_UUID.
     */
    public ArrayList<String> serviceUuids = new ArrayList<>();
    public ArrayList<String> characteristicUuids = new ArrayList<>();
    public String wifiName;
    public String wifiPassword;
    public BleAdapter bleAdapter;
    /**
     * Filled during a scan and handed to the adapter only when the scan stops with at least one
     * entry.
     */
    public ArrayList<BleDeviceInfoBean> deviceInfoList = new ArrayList<>();
    public BleDeviceInfoBean bleDeviceInfo;

    /**
     * Addresses already seen in the current scan, so a device reported several times is parsed
     * only once.
     */
    public ArrayList<String> foundAddresses = new ArrayList<>();
    /**
     * Set only after a connection is reported, which also means bleDeviceInfo is non-null;
     * onDestroyView relies on this to decide whether to disconnect.
     */
    public boolean hasGattProfile = false;
    private BluetoothStateListener bluetoothStateListener;

    /**
     * 启动查找设备
     */
    public final void startSearch() {
        SearchRequest.Builder builder = new SearchRequest.Builder();
        // One BLE scan pass lasting 5000 ms; the search ends with onSearchStopped.
        builder.searchBluetoothLeDevice(5000, 1);
        SearchRequest request = builder.build();
        // searchListener is a field set when the object is constructed, so it is already non-null
        // by the time any scan starts.
        BleManager.getInstance().search(request, searchListener);
    }

    public final SearchResponse searchListener = new SearchResponse() {
        @Override
        public void onSearchStarted() {
            LogUtil2.log("onSearchStarted");
            // Clearing both lists at every start makes each rescan begin empty, so devices from an
            // earlier pass are neither kept nor skipped as duplicates.
            deviceInfoList.clear();
            foundAddresses.clear();
        }

        @Override
        public void onDeviceFound(final SearchResult device) {
            //首先需要判断是否已经找到过了此设备
            if (foundAddresses.contains(device.getAddress())) {
                return;
            }
            foundAddresses.add(device.getAddress());

            byte[] scanData = device.scanRecord;
            String scanDataStr = ByteUtils.toHex(scanData);
            ByteUtils.logHex(scanDataStr);
            // The raw advertisement bytes are parsed for the service UUID entries they contain.
            List<String> deviceServerUuid = ScanRecordUtils.parse(scanData).getServices();
            for (int i = 0; i < deviceServerUuid.size(); i++) {
                LogUtil2.log("  设备服务 ==============" + deviceServerUuid.get(i));
                // The match is exact. For example, services ["180a", "ffff"] add one entry for
                // this device, and ["180a"] adds none.
                if (deviceServerUuid.get(i).equals("ffff")) {
                    BleDeviceInfoBean info = new BleDeviceInfoBean();
                    info.setDeviceName(device.getName());
                    info.setDeviceAddress(device.getAddress());
                    deviceInfoList.add(info);
                }
            }
        }

        @Override
        public void onSearchStopped() {
            // Skips UI work when isStateInvalid() reports true, because the scan can end after the
            // views are gone.
            if (isStateInvalid()) return;
            LogUtil2.log("onSearchStopped");
            // When nothing matched, the search view stays visible and the list stays hidden,
            // leaving tv_no_device to start another scan.
            if (deviceInfoList.size() > 0) {
                bleAdapter.setNewData(deviceInfoList);

                llFind.setVisibility(View.GONE);
                deviceList.setVisibility(View.VISIBLE);
                text2.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onSearchCanceled() {
            LogUtil2.log("onSearchCanceled");
        }
    };

    public static FindBleDeviceFragment newInstance(Bundle bundle) {
        FindBleDeviceFragment fragment = new FindBleDeviceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_ble_device;
    }

    @Override
    public void initStatusBar(StatusBarHelper helper) {
        helper.init();
        helper.statusBarDarkFont(true);
        helper.init();
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        // Expects the arguments passed to newInstance; these keys are the same ones onClick
        // forwards to the next step.
        bindProductEntity = (BindProductEntity) bundle.getSerializable("BindProductEntity");
        wifiName = (String) bundle.get("WIFI_NAME");
        wifiPassword = (String) bundle.get("WIFI_PSW");
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        //初始化RecycleView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deviceList.setLayoutManager(layoutManager);
        // Row taps reach onDeviceConnected through this listener.
        bleAdapter = new BleAdapter(getActivity(), deviceInfoList);
        bleAdapter.setItemClickListener(this);
        deviceList.setAdapter(bleAdapter);
        //开启蓝牙监听
        bluetoothStateListener = new BluetoothStateListener() {
            @Override
            public void onStateChanged(boolean isOpen) {
                LogUtil2.log("开启注册监听" + isOpen);
                startSearch();
            }
        };
        BleManager.getInstance().addBluetoothStateListener(bluetoothStateListener);
        // The first scan starts as soon as the list is ready.
        startSearch();
    }

    @Override
    public boolean onBackPressedSupport() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        // These views are looked up in the host activity, not in this fragment's layout: the step
        // header that SetWifiFragment's Next styled. Both must be present, or setBackground is
        // called on null.
        TextView lamp_tv = activity.findViewById(R.id.tv_act_title);
        TextView card_tv = activity.findViewById(R.id.tv_fragment_title);
        lamp_tv.setBackground(getResources().getDrawable(R.drawable.shape_tab_select_left));
        card_tv.setTextColor(Color.parseColor("#626262"));
        pop();
        return true;
    }

    @Override
    public void onDeviceConnected(BleDeviceInfoBean info, BleGattProfile profile) {
        this.bleDeviceInfo = info;
        hasGattProfile = true;

        // Clearing first makes a later connection replace the earlier UUIDs instead of appending
        // to them.
        characteristicUuids.clear();
        serviceUuids.clear();
        // Next is enabled only here, so it cannot be used before a device has connected.
        tvNext.setBackground(getResources().getDrawable(R.drawable.bg_next));
        tvNext.setEnabled(true);
        tvNext.setTextColor(Color.WHITE);

        List<BleGattService> services = profile.getServices();
        for (BleGattService service : services) {
            UUID service_uuid = service.getUuid();
            LogUtil2.log("services_uuid ==" + service_uuid.toString());
            // This is a substring match, unlike the exact match at scan time. For example,
            // "0000ffff-0000-1000-8000-00805f9b34fb" is kept, and every characteristic of that
            // service is collected.
            if (service_uuid.toString().contains("ffff")) {
                serviceUuids.add(service_uuid.toString());
                List<BleGattCharacter> characters = service.getCharacters();
                for (BleGattCharacter gattCharacteristic : characters) {
                    LogUtil2.log("gattCharacteristic ==" + gattCharacteristic.getUuid().toString());
                    characteristicUuids.add(gattCharacteristic.getUuid().toString());
                }
            }
        }


    }

    @OnClick({R.id.tv_next, R.id.tv_no_device})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                // These views belong to the host activity's step header and must both be present
                // there.
                TextView lamp_tv = activity.findViewById(R.id.tv_step3_num);
                TextView card_tv = activity.findViewById(R.id.tv_start_connect);
                lamp_tv.setBackground(getResources().getDrawable(R.drawable.shape_tab_select_right));
                card_tv.setTextColor(Color.parseColor("#0080FF"));
                Bundle bundle = new Bundle();
                // When bindProductEntity is null, StartConnectFragment receives an empty bundle.
                if (bindProductEntity != null) {
                    bundle.putSerializable("BindProductEntity", bindProductEntity);
                    bundle.putString("WIFI_NAME", wifiName);
                    bundle.putString("WIFI_PSW", wifiPassword);
                    bundle.putSerializable("BLE_DEVICE", bleDeviceInfo);
                    bundle.putStringArrayList("SERVICE_UUID", serviceUuids);
                    bundle.putStringArrayList("CHARACTERISTICS_UUID", characteristicUuids);
                }
                start(StartConnectFragment.newInstance(bundle));

                break;
            case R.id.tv_no_device:
                // The running scan is stopped before restarting; onSearchStarted then clears the
                // previous results.
                BleManager.getInstance().stopSearch();
                startSearch();
                //添加弹框
                LoadingDialogManager.getInstance().showTipDialog(getActivity(), getString(R.string.waitConnect), getString(R.string.canNotExit), false);

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        switch (event.getCode()) {
            // Event code 10129 runs the same path as a back press: the header is restyled and the
            // fragment is popped.
            case 10129:
                onBackPressedSupport();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers before the view exists so that onMessageEvent receives EventMessage posts on
        // the main thread.
        EventHelper.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disconnects only if a connection was reported, because bleDeviceInfo is set only at that
        // point.
        if (hasGattProfile) BleManager.getInstance().disconnect(bleDeviceInfo.getDeviceAddress());
        BleManager.getInstance().getClient().unregisterBluetoothStateListener(bluetoothStateListener);
        BleManager.getInstance().stopSearch();
    }
}
