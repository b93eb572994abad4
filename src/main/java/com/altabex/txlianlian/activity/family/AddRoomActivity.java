/*
 * Creates a room in a family or renames an existing one, depending on the "from" argument.
 * readArguments copies from, familyId, roomId and roomName out of the launch bundle. initTopBar
 * sets the title and, when from is 2, fills in the current name. Saving checks the trimmed name,
 * then calls createRoom when from is 1 and modifyRoom otherwise. Both calls show a loading dialog,
 * post event 10130 on success and finish; modifyRoom also returns the new name as an activity
 * result.
 */
package com.altabex.txlianlian.activity.family;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

import com.altabex.txlianlian.util.StatusBarHelper;
import com.altabex.txlianlian.util.DensityUtils;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.EventHelper;
import com.altabex.txlianlian.util.InputValidator;

/**
 * 创建房间
 */
public class AddRoomActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.et_room_name)
    public EditText etRoomName;
    @BindView(R.id.rl_room_management)
    public RelativeLayout rlRoomManagement;
    @BindView(R.id.tv_save)
    public TextView tvSave;
    @BindView(R.id.tv_room_name)
    public TextView tvRoomName;

    /**
     * Mode switch: 2 selects the edit title and the pre-filled name, and 1 selects createRoom on
     * save. Any other value saves through modifyRoom, including the 0 that getInt returns for a
     * missing key.
     */
    public int from;
    /**
     * familyId is used by both requests, roomId only by modifyRoom, and roomName only to pre-fill
     * the field when from is 2.
     */
    public String familyId, roomId, roomName;

    @Override
    public void readArguments(@NonNull Bundle bd) {
        super.readArguments(bd);
        from = bd.getInt("from");
        familyId = bd.getString("familyId");
        roomId = bd.getString("roomId");
        roomName = bd.getString("roomName");
    }

    @Override
    public void initImmersionBar() {
        StatusBarHelper statusBar = StatusBarHelper.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.color_white);
        statusBar.init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_room;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        if(from == 2){
            etRoomName.setText(roomName);
            tvRoomName.setText(getString(R.string.room_mangement));
        }else{
            tvRoomName.setText(getString(R.string.add_room));
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * 创建房间方法
     */
    public final void createRoom() {
        // The dialog comes from a shared LoadingDialogManager instance, so each path through the
        // callback has to dismiss it.
        LoadingDialogManager.getInstance().show(this);
        // Sends the raw field text, not the trimmed string that onClick validated.
        IoTAuth.INSTANCE.getRoomImpl().create(familyId, etRoomName.getText().toString(), new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                ToastUtils.showShort("创建房间失败");
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(@NonNull BaseResponse response, int reqCode) {
                // Returning here when the activity is finishing skips the dismiss below, whereas
                // modifyRoom dismisses before this check.
                if (isFinishing()) {
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                if (response.isSuccess()) {
                    ToastUtils.showShort("创建房间成功");
                    EventHelper.post(10130);
                    DensityUtils.hideSoftInput(AddRoomActivity.this, etRoomName);
                    finish();
                } else {
                    // Only code -1000 is reported: the token-invalid text sends the user to
                    // reLogin, and any other message is shown as a toast. An unsuccessful reply
                    // with any other code closes the dialog and shows nothing.
                    if (response.getCode() == -1000) {
                        if(response.getMsg().equals("Token无效")){
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AddRoomActivity.this);
                        }else{
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }

    /**
     * 修改房间方法
     */
    public final void modifyRoom() {
        LoadingDialogManager.getInstance().show(this);
        IoTAuth.INSTANCE.getRoomImpl().modify(familyId, roomId, etRoomName.getText().toString(), new MyCallback() {
            @Override
            public void fail(@Nullable String msg, int reqCode) {
                ToastUtils.showShort("保存失败");
                LoadingDialogManager.getInstance().dismiss();
            }

            @Override
            public void success(@NonNull BaseResponse response, int reqCode) {
                LoadingDialogManager.getInstance().dismiss();
                if (isFinishing()) {
                    return;
                }
                if (response.isSuccess()) {
                    ToastUtils.showShort("保存成功");
                    DensityUtils.hideSoftInput(AddRoomActivity.this, etRoomName);
                    EventHelper.post(10130);
                    // The caller reads the new name from the "roomName" extra under RESULT_OK;
                    // setResult must come before finish for the result to be delivered.
                    Intent data = new Intent();
                    data.putExtra("roomName", etRoomName.getText().toString());
                    AddRoomActivity.this.setResult(RESULT_OK, data);
                    finish();
                } else {
                    if (response.getCode() == -1000) {
                        if(response.getMsg().equals("Token无效")){
                            ToastUtils.showShort("登陆过期，请重新登陆");
                            App.getInstance().reLogin(AddRoomActivity.this);
                        }else{
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                }
            }
        });
    }
    @OnClick({R.id.tv_save})
    public void onClick() {
        // Trimming means a name made only of spaces is rejected as empty; for example "   "
        // becomes "" and triggers the empty-name toast.
        String roomNameStr = etRoomName.getText().toString().trim();
        if(TextUtils.isEmpty(roomNameStr)){
            ToastUtils.showShort("房间名称不能为空");
        }else{
            // Illegal characters are checked before the mode, so a rejected name sends neither
            // request.
            if(InputValidator.hasIllegalChars(roomNameStr)){
                ToastUtils.showShort("房间名称不可以输入特殊字符");
            }else if(from == 1){
                createRoom();
            }else{
                modifyRoom();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the fields and the save handler through AddRoomActivity_ViewBinding; the view
        // fields stay null until this call returns.
        ButterKnife.bind(this);
    }
}
