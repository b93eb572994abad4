/*
 * Lets the user move a device into another room of the current family. On each resume it loads the
 * family's rooms, then reads a per-family user cookie that stores room ids in order under the "房间"
 * key. It reorders the displayed list to match the cookie. When the cookie and the room list
 * disagree, it adds rooms the cookie lacks or drops stored ids that name no room, and writes the
 * corrected order back. The chosen room lives in App's selected room id, which initTopBar seeds
 * from the ROOM_ID extra and changeRoom sends with the device's productId and deviceName.
 * initTopBar reads device, so readArguments must have set it first.
 */
package com.altabex.txlianlian.activity.device;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.family.AddRoomActivity;
import com.altabex.txlianlian.adapter.DeviceRoomAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.RoomListResponse;

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class DeviceRoomSettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.rv_room_list)
    public RecyclerView rvRoomList;
    @BindView(R.id.ll_add_share)
    public LinearLayout llAddShare;

    /**
     * Taken from the "device_vo" bundle entry; it supplies productId and deviceName for the room
     * change request.
     */
    public DeviceEntity device;

    public String familyId;

    /**
     * Current room of the device, read from the ROOM_ID extra; given to the adapter and seeded
     * into App as the selected room.
     */
    public String roomId;

    public String productId;
    public String deviceName;

    public DeviceRoomAdapter roomAdapter;
    /**
     * Rooms in server order, refilled in place on every load.
     */
    public List<RoomEntity> roomList = new ArrayList<>();

    /**
     * Rooms in stored-cookie order; this becomes the adapter's data after fetchRoomCookie, and
     * saveRoomCookie writes its ids.
     */
    public List<RoomEntity> selectedRooms = new ArrayList<>();
    /**
     * Scratch list of current room ids, rebuilt by appendMissingRooms and removeStaleRooms before
     * each comparison.
     */
    public List<String> roomIdList = new ArrayList<>();
    /**
     * Cookie key scoped per family, e.g. family id "f1" gives "room_f1", so each family keeps its
     * own room order.
     */
    public String roomCookieKey;

    @Override
    public void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        // There is no null check here; initTopBar dereferences device, so the bundle must carry
        // this entry.
        device = (DeviceEntity) bundle.get("device_vo");
        Log.e("DeviceRoomSetting", JSON.toJSONString(device));
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBarHelper = StatusBarHelper.with(this);
        statusBarHelper.statusBarDarkFont(true);
        statusBarHelper.fitsSystemWindows(true);
        statusBarHelper.statusBarColor(R.color.color_status_bar_white);
        statusBarHelper.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();

        // getCurrentFamily must return a family here, or the lookup throws.
        familyId = App.getInstance().getCurrentFamily().getFamilyId();
        roomId = getIntent().getStringExtra("ROOM_ID");
        LogUtil2.log("roomId == " + roomId);
        roomCookieKey = "room_" + familyId;
        // Seeding App with the current room means pressing save without choosing another room
        // sends the room the device is already in.
        App.getInstance().setSelectedRoomId(roomId);

        productId = device.getProductId();
        deviceName = device.getDeviceName();

        // The adapter starts on roomList; sortRoomList later swaps its data to selectedRooms.
        roomAdapter = new DeviceRoomAdapter(this, roomList, roomId);
        rvRoomList.setLayoutManager(new LinearLayoutManager(this));
        rvRoomList.setAdapter(roomAdapter);


        // Only family role 1 sees the add-room row.
        if (App.getInstance().getFamilyRole() != 1) {
            llAddShare.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_room_setting;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume, not once in setup, makes a return from AddRoomActivity show any new
        // room. Offset 0 and limit 50 fetch only the first 50 rooms.
        loadRoomList(familyId, 0, 50);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("CheckResult")
    public final void fetchRoomCookie() {
        IoTAuth.INSTANCE.getUserImpl().getUserCookie(roomCookieKey, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqType) {
                // On a failed response or empty data nothing is reordered or saved.
                if (response.isSuccess()) {
                    String temp = response.getData().toString();

                    if (!TextUtils.isEmpty(temp)) {
                        JSONObject object = JSON.parseObject(temp);
                        // The stored room ids sit inside the "Value" object of the cookie
                        // response.
                        JSONObject value = object.getJSONObject("Value");

                        if (value != null) {
                            LogUtil2.log("value ==" + value.toJSONString());
                            JSONArray array = value.getJSONArray("房间");
                            LogUtil2.log("array ==" + array.size() + " |roomList.size() == " + roomList.size());

                            //截取 或 补充
                            if (array.size() == roomList.size()) {
                                // With equal sizes the rooms are reordered as stored. If a stored
                                // id names no room, the missing rooms are appended and saved.
                                sortRoomList(array);
                                // Example: stored [a,b,x] against rooms [a,b,c] sorts to [a,b],
                                // which is shorter than the three rooms, so c is appended and the
                                // order is saved.
                                if (selectedRooms.size() < roomList.size()) {
                                    appendMissingRooms(array);
                                }
                            } else if (array.size() < roomList.size()) {
                                appendMissingRooms(array);
                            } else {
                                // More stored ids than rooms: ids that name no current room are
                                // dropped before sorting and saving.
                                removeStaleRooms(array);
                            }
                        } else {
                            // No cookie value yet: the rooms are shown in server order and nothing
                            // is written.
                            selectedRooms.clear();
                            selectedRooms.addAll(roomList);
                            roomAdapter.setNewData(selectedRooms);
                            roomAdapter.notifyDataSetChanged();
                        }
                    }
                }

            }

            // A failed cookie read is ignored and leaves the list as loaded.
            @Override
            public void fail(String msg, int reqType) {

            }
        });
    }

    @SuppressLint("CheckResult")
    public final void saveRoomCookie() {
        String[] temp;
        // With an empty selection no request is sent, so the stored order stays unchanged.
        if (selectedRooms.size() > 0) {
            temp = new String[selectedRooms.size()];

            JsonArray array = new JsonArray();
            for (int i = 0; i < selectedRooms.size(); i++) {
                // Ids are written in display order under "房间", the same key fetchRoomCookie reads
                // back.
                temp[i] = selectedRooms.get(i).getRoomId();
                array.add(temp[i]);
            }

            JsonObject rooms = new JsonObject();
            rooms.add("房间", array);

            IoTAuth.INSTANCE.getUserImpl().setUserCookie(roomCookieKey, rooms.toString(), new MyCallback() {
                @Override
                public void success(BaseResponse response, int reqType) {
                    // Skips the event post once the activity is closing.
                    if (isFinishing()) return;
                    if (response.isSuccess()) {
                        // Event 10127 is posted only when the cookie write succeeds.
                        EventHelper.post(10127);
                    }
                }

                @Override
                public void fail(String msg, int reqType) {

                }
            });
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.ll_add_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                changeRoom();
                break;
            // Opens AddRoomActivity with from=1 and the family id; the reload in onResume then
            // picks up the added room.
            case R.id.ll_add_share:
                Bundle bundle = new Bundle();
                bundle.putInt("from", 1);
                bundle.putString("familyId", familyId);
                ActivityNavigator.startActivity(this, AddRoomActivity.class, bundle);
                break;
        }
    }

    /**
     * 更换房间
     */
    public final void changeRoom() {
        LoadingDialogManager.getInstance().show(this);
        // Sends the room App holds as selected when save is pressed, which may differ from roomId
        // if the selection changed.
        IoTAuth.INSTANCE.getDeviceImpl().changeRoom(familyId, App.getInstance().getSelectedRoomId(),
                productId, deviceName, new MyCallback() {
                    @Override
                    public void success(BaseResponse response, int reqType) {
                        if (isFinishing())return;
                        LoadingDialogManager.getInstance().dismiss();
                        // On success the activity returns RESULT_OK, posts event 10128 and closes.
                        if (response.isSuccess()) {
                            ToastUtils.showShort("更改房间成功");
                            Intent intent = new Intent();
                            setResult(RESULT_OK, intent);
                            EventHelper.post(10128);
                            finish();
                        } else {
                            // Only code -1000 is handled. If its message is exactly "Token无效" the
                            // app re-logs in; any other message is shown as a toast. Other failure
                            // codes show nothing.
                            if (response.getCode() == -1000) {
                                if (response.getMsg().equals("Token无效")) {
                                    ToastUtils.showShort("登陆过期，请重新登陆");
                                    App.getInstance().reLogin(DeviceRoomSettingActivity.this);
                                } else {
                                    ToastUtils.showShort(response.getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void fail(String msg, int reqType) {
                        LoadingDialogManager.getInstance().dismiss();
                        ToastUtils.showShort("更改房间失败");
                    }
                });
    }

    /**
     * 加载房间列表
     *
     * @param index    偏移量，偏移下标值
     * @param limit    每页数量
     */
    public final void loadRoomList(String familyId, final int index, int limit) {
        // The loading dialog is dismissed in both callbacks. On success the fetched rooms replace
        // roomList, and fetchRoomCookie runs only then, so reordering always works on the fresh
        // list.
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getFamilyImpl().roomList(familyId, index, limit, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqType) {
                if (isFinishing())return;
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    RoomListResponse roomsResponse = response.parse(RoomListResponse.class);
                    roomList.clear();
                    // Clearing before addAll keeps repeated resumes from duplicating rooms.
                    roomList.addAll(roomsResponse.getRoomlist());
                    rvRoomList.setVisibility(View.VISIBLE);
                    fetchRoomCookie();
                } else {
                    if (response.getCode() == -1000) {
                        if (response.getMsg().equals("Token无效")) {
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(DeviceRoomSettingActivity.this);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }

            @Override
            public void fail(String msg, int reqType) {
                ToastUtils.showShort("未查询到房间信息");
                LoadingDialogManager.getInstance().dismiss();
            }
        });
    }

    /**
     * For each stored id in order, this appends every room with that id, so stored order wins.
     * Stored ids with no match are skipped, and rooms not in array are left out. Example: array
     * [c,a] with rooms [a,b,c] gives [c,a].
     */
    public final void sortRoomList(JSONArray array) {
        selectedRooms.clear();
        for(int i=0; i<array.size();i++){
            for(int j=0;j<roomList.size();j++){
                // Array elements come from parsed JSON and are compared to the room id strings
                // with equals.
                if(array.get(i).equals(roomList.get(j).getRoomId())){
                    selectedRooms.add(roomList.get(j));
                }
            }
        }

        // From here on the adapter shows selectedRooms instead of roomList.
        roomAdapter.setNewData(selectedRooms);
        LogUtil2.log("sortRoomList ==" + selectedRooms.size());
        roomAdapter.notifyDataSetChanged();
    }

    /**
     * Appends to the end of array, in server order, the ids of current rooms it lacks, mutating
     * the passed array. It then reorders and saves, so the next fetch finds matching sizes.
     */
    public final void appendMissingRooms(JSONArray array) {
        roomIdList.clear();
        for(int i=0;i<roomList.size();i++){
            roomIdList.add(roomList.get(i).getRoomId());
        }
        for (int i = 0; i < roomIdList.size(); i++) {
            if (!array.contains(roomIdList.get(i))) {
                array.add(roomIdList.get(i));
            }
        }

        sortRoomList(array);
        saveRoomCookie();
    }

    /**
     * Drops stored ids that no longer name a current room, then reorders and saves the shortened
     * list.
     */
    public final void removeStaleRooms(JSONArray array) {
        LogUtil2.log("deleteData=====");
        roomIdList.clear();
        for(int i=0;i<roomList.size();i++){
            roomIdList.add(roomList.get(i).getRoomId());
        }
        for (int i = 0; i < array.size(); i++) {
            // Elements are plain objects from JSON, so toString gives the id string to look up.
            if (!roomIdList.contains(array.get(i).toString())) {
                array.remove(i);
            }
        }
        sortRoomList(array);
        saveRoomCookie();
    }

}
