/*
 * Lists a family's rooms and lets the user reorder them by dragging, keeping the order in a
 * per-family user cookie. Each resume, and each event 10130, fetches up to 50 rooms into rooms.
 * fetchRoomOrder then reads the saved ID order and reconciles it with the fetched list, producing
 * sortedRooms for the adapter and rewriting the cookie when IDs were added or dropped. Tapping
 * title_sort toggles sorting mode; only in that mode does dragCallback allow moves, which are
 * swapped into sortedRooms, and leaving the mode saves that order. The role extra decides whether
 * the add-room panel or the no-permission panel shows.
 */
package com.altabex.txlianlian.activity.family;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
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
import com.altabex.txlianlian.adapter.RoomListAdapter;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.tencent.iot.explorer.link.core.auth.response.RoomListResponse;

import com.altabex.txlianlian.util.EventMessage;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomManagementActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.rv_room)
    public RecyclerView rvRoom;
    @BindView(R.id.ll_add_room)
    public RelativeLayout llAddRoom;
    @BindView(R.id.ll_without_right)
    public RelativeLayout llWithoutRight;
    @BindView(R.id.title_sort)
    public TextView title_sort;
    @BindView(R.id.sort_tips)
    public TextView sortTips;
    public RoomListAdapter roomAdapter;
    /**
     * Rooms as the server returned them, in server order; cleared and refilled by each successful
     * load.
     */
    public List<RoomEntity> rooms = new ArrayList<>();
    /**
     * The displayed order: rooms rearranged by the saved ID list. It is also the list that drags
     * swap and that saveRoomOrder serializes.
     */
    public List<RoomEntity> sortedRooms = new ArrayList<>();
    /**
     * Scratch list of the IDs in rooms, rebuilt by addMissingRooms and removeStaleRooms before
     * each comparison.
     */
    public List<String> roomIds = new ArrayList<>();

    public int role;
    public String familyId;
    public String roomCookieKey;
    /**
     * True while in drag mode; dragCallback reads it, so drags and swaps are ignored otherwise.
     */
    public boolean sorting = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_room_management;
    }

    @Override
    public void readArguments(Bundle extras) {
        super.readArguments(extras);
        familyId = (String) extras.get("familyId");
        // The role extra must be present, because get returns Object and casting a missing value
        // to int throws on unboxing.
        role = (int) extras.get("role");
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.whiteText);
        statusBar.init();
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        // The cookie key joins a fixed prefix with familyId, so each family keeps its own order;
        // familyId must already have been read from the extras.
        roomCookieKey="room_"+familyId;
        updateAddRoomVisibility();

        /*返回上一级*/
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        roomAdapter = new RoomListAdapter(this, rooms, familyId);
        rvRoom.setLayoutManager(new LinearLayoutManager(this));
        rvRoom.setAdapter(roomAdapter);


        // The helper is always attached, but dragCallback itself refuses every movement unless
        // sorting is true.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(rvRoom);

        title_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering sort mode hides both the add panel and the no-permission panel so only
                // the list and the tips show. Leaving it saves sortedRooms as the new order and
                // restores the panel chosen by role.
                if (!sorting) {
                    title_sort.setText(getString(R.string.complete));
                    sorting = true;
                    llAddRoom.setVisibility(View.GONE);
                    llWithoutRight.setVisibility(View.GONE);
                    sortTips.setVisibility(View.VISIBLE);
                } else {
                    title_sort.setText(getString(R.string.member_sort));
                    sorting = false;
                    saveRoomOrder();
                    updateAddRoomVisibility();
                    sortTips.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick({R.id.ll_add_room})
    public void onClick() {
        Bundle roomBundle = new Bundle();
        // AddRoomActivity is opened here with from 1 and only the family ID, while
        // RoomSettingActivity opens the same screen with from 2 plus a room ID and name.
        roomBundle.putInt("from", 1);
        roomBundle.putString("familyId", familyId);
        ActivityNavigator.startActivity(RoomManagementActivity.this, AddRoomActivity.class, roomBundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration happens before the activity is created so that onMessageEvent can receive
        // 10130.
        EventHelper.register(this);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage event) {
        // RoomSettingActivity posts 10130 after deleting a room, so the list is reloaded here;
        // other codes are ignored.
        if (event.getCode() == 10130) {
            loadRoomList(familyId, 0, 50);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made in screens opened from here show on return.
        loadRoomList(familyId, 0, 50);
    }

    /**
     * Both callers request page 0 with size 50, so rooms beyond the first 50 are not fetched.
     */
    public final void loadRoomList(String familyId, int pageNo, int pageSize) {
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getFamilyImpl().roomList(familyId, pageNo, pageSize, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort("未查询到房间信息");
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // If the activity is finishing, the callback returns before touching any views.
                if (isFinishing()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    RoomListResponse roomListResponse = response.parse(RoomListResponse.class);
                    // rooms is cleared before the refill so repeated loads don't accumulate
                    // entries; the sort title shows only when at least one room came back.
                    rooms.clear();
                    if (roomListResponse != null && roomListResponse.getRoomlist().size() > 0) {
                        rooms.addAll(roomListResponse.getRoomlist());
                        title_sort.setVisibility(View.VISIBLE);
                    }else {
                        title_sort.setVisibility(View.GONE);
                    }
                    // Order reconciliation runs only after rooms is filled, because fetchRoomOrder
                    // compares the saved IDs against it.
                    fetchRoomOrder();
                } else if (response.getCode() == -1000) {
                    if (response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(RoomManagementActivity.this);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }
        });
    }


    @SuppressLint("CheckResult")
    public final void fetchRoomOrder() {
        // 获取房间顺序
        IoTAuth.INSTANCE.getUserImpl().getUserCookie(roomCookieKey, new MyCallback() {
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    // The saved JSON sits under the Value field of the response data, with the ID
                    // list under the same key that saveRoomOrder writes.
                    String cookie = response.getData().toString();
                    if (!TextUtils.isEmpty(cookie)) {
                        JSONObject json = JSON.parseObject(cookie);
                        JSONObject value = json.getJSONObject("Value");
                        if (value!=null){
                            LogUtil2.log(rooms.size()+"==value =="+value.toJSONString());
                            JSONArray array= value.getJSONArray("房间");
                            LogUtil2.log("array =="+array.toJSONString());
                            // With equal counts, the list is sorted by the saved order; if some
                            // saved IDs no longer match, sortedRooms comes out shorter and the
                            // missing rooms are appended. Example: rooms a,b,c with saved c,a,d
                            // give sortedRooms c,a. addMissingRooms then extends the array to
                            // c,a,d,b, and sortedRooms c,a,b is saved. More saved IDs than rooms
                            // goes to removeStaleRooms, and fewer goes to addMissingRooms.
                            if (array.size()==rooms.size()) {
                                sortRoomList(array);
                                if (sortedRooms.size()!=rooms.size()) {
                                    addMissingRooms(array);
                                }
                            } else if (array.size()>rooms.size()){
                                removeStaleRooms(array);
                            }else {
                                addMissingRooms(array);
                            }
                        }else {
                            // With no Value, the server order is shown as is and nothing is
                            // written back.
                            sortedRooms.clear();
                            sortedRooms.addAll(rooms);
                            setAdapterRooms(sortedRooms);
                        }
                    }
                }
            }

            @Override
            public void fail(String msg, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                // A failed cookie read also falls back to server order.
                sortedRooms.clear();
                sortedRooms.addAll(rooms);
                setAdapterRooms(sortedRooms);
            }
        });
    }

    /**
     * Appends to the saved array each current room ID it lacks, so saved IDs keep their places
     * first, then rebuilds sortedRooms and saves it. Example: rooms a,b,c with saved b give b,a,c.
     */
    public final void addMissingRooms(JSONArray array) {
        LogUtil2.log("addRoomData=====");
        roomIds.clear();
        for (int i = 0; i < rooms.size(); i++) {
            roomIds.add( rooms.get(i).getRoomId());
        }
        for (int j = 0; j < roomIds.size(); j++) {
            if (!array.contains(roomIds.get(j))){
                 array.add(roomIds.get(j));
            }
        }
        sortRoomList(array);
        saveRoomOrder();
    }

    /**
     * Drops saved IDs that match no current room, then rebuilds sortedRooms and saves it. Example:
     * rooms a,b with saved b,x,a remove x, leaving b,a. sortRoomList shows only IDs found in
     * rooms, so any entry left in the array does not appear.
     */
    public final void removeStaleRooms(JSONArray array) {
        LogUtil2.log("deleteData=====");
        roomIds.clear();
        // With no rooms, only the first saved entry is removed; sortedRooms then comes out empty
        // and saveRoomOrder stores an empty string.
        if (rooms.size()==0){
            array.remove(0);
        }else {
            for (int i = 0; i < rooms.size(); i++) {
                roomIds.add( rooms.get(i).getRoomId());
            }
            for (int j=0; j < array.size(); j++) {
                if (!roomIds.contains(array.get(j).toString())){
                    array.remove(j);
                }
            }
        }
        sortRoomList(array);
        LogUtil2.log("array  =========="+array.size());
        saveRoomOrder();
    }

    @SuppressLint("CheckResult")
    public final void saveRoomOrder() {
        // The IDs of sortedRooms are written in display order as a JSON object holding one array,
        // the shape fetchRoomOrder reads back. An empty list stores an empty string instead.
        if (sortedRooms.size()>0){
            String[] roomIdsStr = new String[sortedRooms.size()];
            JsonArray jsonArray = new JsonArray();
            for (int i = 0; i < sortedRooms.size(); i++) {
                roomIdsStr[i] = sortedRooms.get(i).getRoomId();
                jsonArray.add(roomIdsStr[i]);
            }
            JsonObject json = new JsonObject();
            json.add("房间", jsonArray);
            saveRoomOrderCookie(json.toString());
        }else {
            saveRoomOrderCookie("");
        }
    }

    /**
     * On success posts event 10127; a failure shows a toast.
     */
    public final void saveRoomOrderCookie(String value) {
        LogUtil2.log("保存的房间数据 =" + value);
        IoTAuth.INSTANCE.getUserImpl().setUserCookie(roomCookieKey,value,new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    EventHelper.post(10127);
                }
            }
        });
    }



    public final void updateAddRoomVisibility() {
        // Role 0 shows the no-permission panel and role 1 shows the add-room panel. Any other
        // value leaves both panels as they already were.
        if (role == 0) {
            llAddRoom.setVisibility(View.GONE);
            llWithoutRight.setVisibility(View.VISIBLE);
        } else if (role == 1) {
            llAddRoom.setVisibility(View.VISIBLE);
            llWithoutRight.setVisibility(View.GONE);
        }
    }

    public final void setAdapterRooms(List<RoomEntity> rooms) {
        // roomAdapter is created in initTopBar, so calls made before that are dropped instead of
        // failing.
        if (roomAdapter != null) {
            roomAdapter.setNewData(rooms);
        }
    }

    /**
     * For each saved ID in order, the method scans rooms and appends every match. The result
     * therefore follows the saved order and omits both saved IDs with no room and rooms missing
     * from the array. Example: saved c,a with rooms a,b,c give c,a.
     */
    public final void sortRoomList(JSONArray array) {
        sortedRooms.clear();
        for (int i = 0; i < array.size(); i++) {
            for (int j = 0; j < rooms.size(); j++) {
                if (array.get(i).equals(rooms.get(j).getRoomId())){
                    sortedRooms.add(rooms.get(j));
                }
            }
        }
        roomAdapter.setNewData(sortedRooms);
        LogUtil2.log("sortRoomList == "+sortedRooms.size());
        roomAdapter.notifyDataSetChanged();
    }


    /**
     * 拖动排序
     */
    public ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Outside sort mode no direction is allowed, so long presses start no drag; swiping is
            // never enabled.
            if (sorting){
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0); //决定哪个方向运动。
            }else {
                return makeMovementFlags(0,0);
            }
        }

        @Override
        public boolean isLongPressDragEnabled() {
            //长按拖动
            return true;
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            if (sorting){
                // The move is swapped in sortedRooms as well as in the view, so saveRoomOrder
                // later writes the order the user sees.
                roomAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition()); //交换数据
                Collections.swap(sortedRooms, viewHolder.getAdapterPosition(),target.getAdapterPosition());
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
            return true;
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // A short vibration marks the start of a drag; returning to idle does not vibrate.
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                Vibrator mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                mVibrator.vibrate(70);//设置震动时间
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    };


}
