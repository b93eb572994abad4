/*
 * Lets the user pick lamps from the current family for a light group whose id and name come in the
 * launch intent. On each resume it reads the current family and loads four things: the names of
 * devices already in the group, the room list, the full device list used for the room count, and
 * the shown device list. The shown list keeps only devices with one of the listed product ids. A
 * room popup anchored to the room label reloads the shown list for one room or for all rooms. The
 * adapter reports selections through onSelectionChanged, and the complete button opens
 * LightGroupActivity or just closes, depending on the edit flag.
 */
package com.altabex.txlianlian.activity.device;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.adapter.AddLampsAdapter_v1;
import com.altabex.txlianlian.adapter.RoomAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.DeviceListResponse;
import com.altabex.txlianlian.bean.User;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.entity.GroupDeviceEntity;
import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.GroupDeviceListResponse;
import com.tencent.iot.explorer.link.core.auth.response.RoomListResponse;

import com.altabex.txlianlian.util.CollectionUtils;
import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class AddLampsActivity extends BaseActivity implements View.OnClickListener, AddLampsAdapter_v1.OnSelectionChangedListener {


    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    /**
     * Taken from the app's current family in onResume; if there is none it stays null and no
     * device or room requests are made.
     */
    private String familyId;
    /**
     * Backing list given to each new adapter; refilled from every non-empty device response before
     * setNewData.
     */
    private List<DeviceEntity> filteredDevices = new ArrayList<>();
    private AddLampsAdapter_v1 deviceAdapter;
    @BindView(R.id.tv_no_device)
    public TextView tvNoDevice;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_all_room)
    public TextView tvAllRoom;

    /**
     * Recreated on every showRoomPopup call; the all-rooms row and each room click dismiss it.
     */
    private PopupWindow roomPopup;
    /**
     * Filled by loadRooms and handed to the room adapter when the popup is built, so the popup
     * shows whatever the last room response held.
     */
    private List<RoomEntity> rooms = new ArrayList<>();

    private String groupId;
    private String groupName;
    private DeviceEntity device;

    /**
     * 分组中设备的名字
     */
    private ArrayList<String> groupDeviceNames = new ArrayList<>();
    /**
     * From the "IS_EDIT" extra, false when absent; when true, completing just closes this screen.
     */
    private boolean isEdit;
    private RoomAdapter roomAdapter;
    /**
     * Every device of the family regardless of room; only its size is used, as the count in the
     * popup. Stays null until loadAllDevices succeeds.
     */
    private ArrayList<DeviceEntity> allDevices;


    /**
     * 获取分组中的列表
     */
    private void loadGroupDevices() {

        LoadingDialogManager.getInstance().show(this);

        // groupId comes from the intent and familyId from onResume, which calls this before any
        // room filter is applied.
        IoTAuth.INSTANCE.getDeviceImpl().getGroupDeviceList(groupId, familyId, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    GroupDeviceListResponse groupDeviceListResponse = response.parse(GroupDeviceListResponse.class);
                    if (groupDeviceListResponse != null) {
                        ArrayList<GroupDeviceEntity> groupDeviceList = groupDeviceListResponse.getDeviceList();

                        // Cleared only when a parsed response arrives, so a failed request leaves
                        // the previous names in place.
                        groupDeviceNames.clear();
                        if (groupDeviceList.size() > 0) {
                            for (int j = 0; j < groupDeviceList.size(); j++) {
                                groupDeviceNames.add(groupDeviceList.get(j).getDeviceName());
                            }
                        }

                    }


                } else {
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AddLampsActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                ToastUtils.showShort(msg);
            }
        });
    }

    private void loadRooms(String familyId, int pageIndex, int pageSize) {
        IoTAuth.INSTANCE.getFamilyImpl().roomList(familyId, pageIndex, pageSize, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    RoomListResponse roomListResponse = response.parse(RoomListResponse.class);

                    rooms.clear();
                    // Replaces the whole room list with the page received; onResume asks for page
                    // 0 with 50 entries.
                    rooms.addAll(roomListResponse.getRoomlist());

                } else {
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AddLampsActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }

                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                // Unlike the other loaders, no dialog was shown here, so there is nothing to
                // dismiss.
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.transparentStatusBar();
        statusBar.statusBarColor(R.color.colorPrimary);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The intent extras use "GROUP_ID", "GROUP_NAME" and "IS_EDIT"; these keys differ from the
        // lower-case ones forwarded to LightGroupActivity.
        Intent intent = getIntent();
        groupId = intent.getStringExtra("GROUP_ID");
        groupName = intent.getStringExtra("GROUP_NAME");
        isEdit = intent.getBooleanExtra("IS_EDIT", false);

        // device is only forwarded to LightGroupActivity; nothing else here reads it.
        device = (DeviceEntity) getIntent().getSerializableExtra("device_vo");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_lamps;
    }

    @Override
    public void onSelectionChanged(List<DeviceEntity> selectedDevices) {
        LogUtil2.log("listCheck == " + selectedDevices.size());

        // Replaces the stored selection with the adapter's full current list rather than merging
        // the two.
        checkedDevices.clear();
        checkedDevices.addAll(selectedDevices);
    }


    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_complete:
                // A new group goes on to LightGroupActivity with its id, name and the device; in
                // edit mode the user returns straight to the caller.
                if (!isEdit) {
                    Intent intent = new Intent(this, LightGroupActivity.class);

                    intent.putExtra("groupId", groupId);
                    intent.putExtra("groupName", groupName);
                    intent.putExtra("device_vo", device);

                    startActivity(intent);
                }

                // Runs in both modes, so this screen never stays behind the group screen.
                finish();

                break;

            case R.id.tvAllRoom:

                showRoomPopup();

                break;
            // Reached from the all-rooms row in the popup, whose listener is this activity;
            // roomPopup is set because the row only exists inside it.
            case R.id.rl_all_room:

                tvAllRoom.setText(getResources().getString(R.string.device_all));

                // Group names are reloaded so checked states match the group again; the empty room
                // id asks for devices in every room.
                loadGroupDevices();

                loadDevices(familyId, "");

                roomPopup.dismiss();
                break;
            default:
                break;
        }
    }


    private void showRoomPopup() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_room2, null);
        // The last argument makes the popup focusable, so it takes touches and the back key.
        roomPopup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        RelativeLayout rlAll = view.findViewById(R.id.rl_all_room);
        TextView tvNumRooms = view.findViewById(R.id.tv_num_rooms);

        // The count keeps the layout's own text until loadAllDevices has filled allDevices.
        if (!CollectionUtils.isEmpty(allDevices)) {
            tvNumRooms.setText(String.valueOf(allDevices.size()));
        }

        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup.
        roomPopup.setBackgroundDrawable(new BitmapDrawable());
        roomPopup.setFocusable(true);
        // Dims the whole window to half opacity; the dismiss listener below sets it back to 1.
        setBackgroundAlpha(0.5f);

        int mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();

        // Sized from the screen: for example, a 1080 by 2340 pixel display gives a popup 810 wide
        // and 1170 high.
        roomPopup.setWidth(mScreenWidth * 3 / 4);
        roomPopup.setHeight(mScreenHeight / 2);

        // 设置点击PopupWindow弹窗的外部区域时，PopupWindow会自动关闭。
        roomPopup.setOutsideTouchable(true);
        roomPopup.showAsDropDown(tvAllRoom, 0, 0);
        roomPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

        rlAll.setOnClickListener(this);


        // 获取 RecyclerView 实例
        RecyclerView rvRooms = view.findViewById(R.id.rv_rooms);

        // 创建并设置 RoomAdapter
        roomAdapter = new RoomAdapter(this, rooms);
        roomAdapter.setListener(new RoomAdapter.OnRoomClickListener() {
            @Override
            public void onRoomClick(RoomEntity room) {
                LogUtil2.log("点击了 =" + room.getRoomName());
                tvAllRoom.setText(room.getRoomName());

                // Reloads the shown list with this room's id, which also clears the current
                // selection.
                loadDevices(familyId, room.getRoomId());

                roomPopup.dismiss();
            }
        });
        rvRooms.setLayoutManager(new LinearLayoutManager(this));
        rvRooms.setAdapter(roomAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        User user = App.getInstance().getCachedUser();
        String userId = user != null ? user.getUserID() : "";
        FamilyEntity familyEntity = App.getInstance().getCurrentFamily();
        if (null != familyEntity) {
            familyId = familyEntity.getFamilyId();
        }

        // Runs even when familyId is still null, unlike the three loads below.
        loadGroupDevices();

        if (!TextUtils.isEmpty(familyId)) {
            loadDevices(familyId, "");
            loadRooms(familyId, 0, 50);
            loadAllDevices(familyId);
        }


    }

    /**
     * Changes the alpha in the activity's window attributes; used to dim the screen behind the
     * popup and to restore it.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void loadAllDevices(String familyId) {
        // The empty room id asks for every device of the family; the result only feeds the popup's
        // count, and failures are ignored.
        IoTAuth.INSTANCE.getDeviceImpl().deviceList(familyId, "", new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    DeviceListResponse deviceListResponse = response.parse(DeviceListResponse.class);
                    ArrayList<DeviceEntity> deviceList = deviceListResponse.getDeviceList();
                    allDevices = deviceList;

                }
            }

            @Override
            public void fail(String msg, int reqCode) {

            }
        });
    }

    private void loadDevices(String familyId, String roomId) {
        // The dialog is shown before the request and closed at the start of both callbacks.
        LoadingDialogManager.getInstance().show(this);

        IoTAuth.INSTANCE.getDeviceImpl().deviceList(familyId, roomId, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();

                if (isFinishing()) {
                    return;
                }

                // Any response, successful or not, drops the current selection, since the list may
                // have changed.
                checkedDevices.clear();
                if (response.isSuccess()) {
                    DeviceListResponse deviceListResponse = response.parse(DeviceListResponse.class);
                    // An empty server list hides the list view and leaves the old adapter in
                    // place.
                    if (CollectionUtils.isEmpty(deviceListResponse.getDeviceList())) {
                        // 如果设备列表为空，隐藏列表视图并显示“无设备”文本
                        rvList.setVisibility(View.GONE);
                        tvNoDevice.setVisibility(View.VISIBLE);
                    } else {
                        // A fresh adapter is built on each non-empty response, bound to
                        // filteredDevices and the current groupDeviceNames, and this activity is
                        // registered for its selection changes.
                        deviceAdapter = new AddLampsAdapter_v1(AddLampsActivity.this, filteredDevices, groupId, groupDeviceNames);

                        rvList.setLayoutManager(new LinearLayoutManager(AddLampsActivity.this));
                        rvList.setAdapter(deviceAdapter);

                        deviceAdapter.setItemClickListener(AddLampsActivity.this);

                        // 设置已选中的分组设备
                        deviceAdapter.setDeviceNames(groupDeviceNames);

                        ArrayList<DeviceEntity> deviceList = deviceListResponse.getDeviceList();
                        filteredDevices.clear();
                        // Keeps only devices whose product id equals one of the twelve ids listed,
                        // in server order. For example, a list of three devices where only one has
                        // a listed id leaves one entry.
                        for (int i = 0; i < deviceList.size(); i++) {
                            if (deviceList.get(i).getProductId().equals("D5T8H45N9J")) {
                                filteredDevices.add(deviceList.get(i));
                            } else if (deviceList.get(i).getProductId().equals("76W3TCCCPK")) {
                                filteredDevices.add(deviceList.get(i));

                            } else if (deviceList.get(i).getProductId().equals("GU884PAR3M")) {
                                filteredDevices.add(deviceList.get(i));

                            }else if (deviceList.get(i).getProductId().equals("6VBZ2PYY07")) {
                                filteredDevices.add(deviceList.get(i));
                            }else if (deviceList.get(i).getProductId().equals("8ZAMWDP5WQ")) {
                                filteredDevices.add(deviceList.get(i));
                            }else if (deviceList.get(i).getProductId().equals("NKKLNDVRXJ")) {
                                filteredDevices.add(deviceList.get(i));
                            }else if (deviceList.get(i).getProductId().equals("NQ0CKWJZTZ")) {
                                filteredDevices.add(deviceList.get(i));
                            }else if (deviceList.get(i).getProductId().equals("ZIP4G9IKYY")) {
                                filteredDevices.add(deviceList.get(i));
                            }else if (deviceList.get(i).getProductId().equals("DVDE9VUWJY")) {
                                filteredDevices.add(deviceList.get(i));
                            }
                            else if (deviceList.get(i).getProductId().equals("KZTU1B2N2Y")) {
                                filteredDevices.add(deviceList.get(i));
                            }else if (deviceList.get(i).getProductId().equals("YY79GPGH6Y")) {
                                filteredDevices.add(deviceList.get(i));
                            }
                            else if (deviceList.get(i).getProductId().equals("0I0T7Q7C03")) {
                                filteredDevices.add(deviceList.get(i));
                            }


                        }

                        // The server list can be non-empty while none of its devices pass the
                        // filter, so visibility is decided on the filtered count.
                        if (filteredDevices.size() > 0) {
                            rvList.setVisibility(View.VISIBLE);
                            tvNoDevice.setVisibility(View.GONE);
                        } else {
                            rvList.setVisibility(View.GONE);
                            tvNoDevice.setVisibility(View.VISIBLE);
                        }
                        deviceAdapter.setNewData(filteredDevices);
                    }
                } else {
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AddLampsActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }

                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                // A failure only closes the dialog; the list and the no-device text keep their
                // last state.
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

    /**
     * Filled only by onSelectionChanged and emptied whenever loadDevices gets a response.
     */
    private List<DeviceEntity> checkedDevices = new ArrayList<>();
}
