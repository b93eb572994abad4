/*
 * Shows one room's name and offers renaming and deletion. Tapping the name row opens
 * AddRoomActivity with the family ID, room ID and displayed name under request code 1.
 * onActivityResult shows the returned name when that screen finishes with RESULT_OK. Deleting
 * calls the room service; on success it posts event 10130, which RoomManagementActivity handles by
 * reloading its list, and then closes this screen.
 */
package com.altabex.txlianlian.activity.family;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;

import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.LoadingDialogManager;

import com.gyf.immersionbar.ImmersionBar;

public class RoomSettingActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    public String familyId;
    public String roomId;
    public String roomName;
    @BindView(R.id.tv_room_name)
    public TextView tvRoomName;
    @BindView(R.id.rl_room_setting)
    public RelativeLayout rlRoomSetting;
    @BindView(R.id.tv_delete_family)
    public TextView tvDeleteFamily;
    @BindView(R.id.iv_forward)
    public ImageView ivForward;

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_setting;
    }

    @Override
    public void readArguments(Bundle extras) {
        super.readArguments(extras);
        // Extras are read with getString, so absent keys leave these fields null instead of
        // throwing.
        familyId = extras.getString("familyId");
        roomId = extras.getString("roomId");
        roomName = extras.getString("roomName");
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
        tvRoomName.setText(roomName);
        /*返回上一级*/
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @OnClick({R.id.rl_room_setting, R.id.tv_delete_family})
    public void onClick(View v) {
        // Taps that come too soon after a previous one are dropped, on top of the debouncing
        // listener the binding installs.
        if (ClickUtils.isFastClick()) {
            return;
        }
            switch (v.getId()) {
                case R.id.rl_room_setting:
                    Intent addRoomIntent = new Intent(this, AddRoomActivity.class);
                    addRoomIntent.putExtra("from", 2);
                    addRoomIntent.putExtra("familyId", familyId);
                    addRoomIntent.putExtra("roomId", roomId);
                    // The name comes from the text view, not from roomName, so a name already
                    // changed on this screen is the one passed on.
                    addRoomIntent.putExtra("roomName", tvRoomName.getText().toString().trim());
                    // Request code 1 is the value onActivityResult checks to pick up the new name.
                    startActivityForResult(addRoomIntent, 1);
                    break;
                case R.id.tv_delete_family:
                    deleteRoom(familyId, roomId);
                    break;
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public final void deleteRoom(String familyId, String roomId) {
        LoadingDialogManager.getInstance().show(this);
        // The loading dialog is dismissed on failure, and on success only while the activity is
        // still running.
        IoTAuth.INSTANCE.getRoomImpl().delete(familyId,roomId,new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    ToastUtils.showShort("删除房间成功");
                    // Posting 10130 before finish lets the room list screen reload, because it
                    // subscribes to that code.
                    EventHelper.post(10130);
                    finish();
                } else if (response.getCode() == -1000) {
                    if (response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(RoomSettingActivity.this);
                    } else {
                        ToastUtils.showShort(response.getMsg());
                    }
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the rename request, ending with RESULT_OK and non-null data, updates the label; the
        // roomName field itself stays unchanged.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String roomName = data.getStringExtra("roomName");
                    tvRoomName.setText(roomName);
                }
            }
        }
    }
}
