/*
 * Shows the signed-in account's profile screen. From it the user can change the avatar and
 * nickname, pick a temperature unit and log out. initView first reads the session from App and
 * sets up an ImagePicker with square cropping, then fetches the profile through IoTAuth; onResume
 * fetches it again. A successful fetch is stored as App's cached user, and a failed one falls back
 * to that cache. Row taps arrive at onClick, which opens a dialog or starts a flow; the avatar
 * flow runs permission check, source dialog, picker, crop and then preview. Logout unbinds the
 * stored push token if there is one, calls the server, and on success clears App and SDK state,
 * calls ActivityStack.finishAll and opens the splash screen.
 */
package com.altabex.txlianlian.activity.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.base.App;
import com.altabex.txlianlian.base.BaseActivity;
import com.altabex.txlianlian.bean.User;
import com.altabex.txlianlian.bean.UserInfo;
import com.altabex.txlianlian.dialog.EditDialog;
import com.altabex.txlianlian.dialog.OptionDialog;
import com.altabex.txlianlian.net.ErrorConsumer;
import com.altabex.txlianlian.net.ResponseConsumer;
import com.altabex.txlianlian.net.ResponseData;
import com.isseiaoki.simplecropview.CropImageView;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.callback.MyCallback;
import com.tencent.iot.explorer.link.core.auth.response.BaseResponse;
import com.videogo.openapi.EZOpenSDK;

import de.hdodenhof.circleimageview.CircleImageView;

import com.gyf.immersionbar.ImmersionBar;
import com.altabex.txlianlian.util.ActivityStack;
import com.altabex.txlianlian.util.ClickUtils;
import com.altabex.txlianlian.util.ImageLoader;
import com.altabex.txlianlian.util.LoadingDialogManager;
import com.altabex.txlianlian.util.LogUtil2;
import com.altabex.txlianlian.util.NetworkUtils;
import com.altabex.txlianlian.util.ActivityNavigator;
import com.altabex.txlianlian.util.InputValidator;
import com.altabex.txlianlian.util.RxSchedulers;
import com.altabex.txlianlian.util.ImagePicker.CropOption;
import com.altabex.txlianlian.util.ImagePicker;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息界面
 * - 头像：avatarPicker、avatarDialog；设置头像
 * - 用户昵称：nicknameDialog；设置昵称
 * - 账号安全：跳转
 * - 温度设置：temperatureUnitDialog；温度单位
 * - 退出登录
 *
 */

public class UserInfoActivity extends BaseActivity implements ImagePicker.Callback, EasyPermissions.PermissionCallbacks {

    /**
     * Checked together by hasCameraPermission and requested as one batch by openCameraTask; the
     * avatar source dialog opens only when all three are held.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.tv_user_account)
    public TextView tvUserAccount; //账号
    @BindView(R.id.rl_account)
    public RelativeLayout rlAccount;

    @BindView(R.id.civ_user_avatar)
    public CircleImageView civUserAvatar;  //头像
    @BindView(R.id.iv_forward_avatar)
    public ImageView ivForwardAvatar;
    @BindView(R.id.rl_avatar)
    public RelativeLayout rlAvatar;

    @BindView(R.id.tv_user_nickname)
    public TextView tvUserNickname;    //昵称
    @BindView(R.id.iv_forward_nickname)
    public ImageView ivForwardNickname;
    @BindView(R.id.rl_user_nickname)
    public RelativeLayout rlUserNickname;

    @BindView(R.id.rl_account_security)
    public RelativeLayout rlAccountSecurity;   //账号安全

    @BindView(R.id.tv_temperature_unit)
    public TextView tvTemperatureUnit; //温度单位
    @BindView(R.id.iv_forward_temperature_unit)
    public ImageView ivForwardTemperatureUnit;
    @BindView(R.id.rl_temperature_unit)
    public RelativeLayout rlTemperatureUnit;

    @BindView(R.id.tv_time_zone)
    public TextView tvTimeZone;    //时区
    @BindView(R.id.iv_forward_time_zone)
    public ImageView ivForwardTimeZone;
    @BindView(R.id.rl_time_zone)
    public RelativeLayout rlTimeZone;

    @BindView(R.id.tv_logout)
    public TextView tvLogout;      //退出登录

    /**
     * Created in initData and reused for every avatar pick; onActivityResult forwards results to
     * it, so it must exist before any picker result comes back.
     */
    public ImagePicker avatarPicker;
    /**
     * Built on the first nickname tap and then kept, so its starting text is the nickname that
     * user held at that moment; later taps reuse the same instance.
     */
    public EditDialog nicknameDialog;

    /**
     * Read from App in initData; logout takes the session key from it.
     */
    public UserInfo userInfo;  //用户信息

    /**
     * Set by loadUserInfo's callback, either from the server or from App's cached user; it is null
     * until the first callback runs, which is why the nickname tap checks it.
     */
    public User user;

    public OptionDialog avatarDialog; //头像
    public OptionDialog temperatureUnitDialog; //温度单位
    /**
     * Replaced with a new Dialog on every showLogoutDialog call; its buttons dismiss whichever
     * instance the field holds when they are clicked.
     */
    public Dialog logoutDialog;//退出登录

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initImmersionBar() {
        // Dark status-bar icons over the bg_color background, with fitsSystemWindows keeping the
        // content below the status bar.
        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true);
        statusBar.fitsSystemWindows(true);
        statusBar.statusBarColor(R.color.bg_color);
        statusBar.init();
    }

    @Override
    public void initView() {
        super.initView();
        // initData must run before loadUserInfo and before any tap, because logout reads userInfo
        // and the avatar flow uses avatarPicker.
        initData();
        loadUserInfo();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    public final void initData() {
        userInfo = App.getInstance().getUserInfo();

        Log.e("userInfo", userInfo.toString());


        // The SQUARE crop mode makes every cropped avatar come out with equal width and height.
        avatarPicker = new ImagePicker(this);

        avatarPicker.setCallback(this);
        avatarPicker.setCropOption(new CropOption(CropImageView.CropMode.SQUARE));
    }

    /**
     * 加载用户相关信息，如头像、昵称、账号等
     */
    public final void loadUserInfo() {
        IoTAuth.INSTANCE.getUserImpl().userInfo(new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                user = App.getInstance().getCachedUser();
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                // The response can arrive after the user has left the screen; in that case the
                // views are not touched.
                if (isFinishing()) {
                    return;
                }

                // The data field is turned back into text and parsed by fastjson into a User,
                // which is then cached in App so later failed fetches can fall back to it.
                if (response.isSuccess()) {
                    ResponseData responseData = response.parse(ResponseData.class);
                    user = JSON.parseObject(
                            responseData.getData().toString(), User.class);
                    App.getInstance().setCachedUser(user);
                } else {
                    // Code -1000 with the message Token无效 means the session has expired: the user
                    // is sent to log in again and the labels keep their old values.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(UserInfoActivity.this);
                        return;
                    } else {
                        user = App.getInstance().getCachedUser();
                    }
                }
                // The phone number wins as the account label; the email is shown only when the
                // phone number is null or empty, e.g. phone "" plus an email shows the email.
                if (TextUtils.isEmpty(user.getPhoneNumber())) {
                    tvUserAccount.setText(user.getEmail());
                } else {
                    tvUserAccount.setText(user.getPhoneNumber());
                }
                tvUserNickname.setText(user.getNickName());

                ImageLoader.load(civUserAvatar, user.getAvatar());
            }
        });
    }

    @OnClick({R.id.rl_avatar, R.id.rl_user_nickname, R.id.rl_account_security, R.id.rl_temperature_unit,
            R.id.rl_time_zone, R.id.tv_logout})
    public void onClick(View view){
        // A tap is dropped when ClickUtils.isFastClick reports it as a rapid repeat, so a quick
        // double tap does not open two dialogs or start two logouts.
        if(ClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()){
            case R.id.rl_avatar:    //头像
                // Goes through the permission check first; the source dialog opens only once
                // camera and storage access are granted.
                openCameraTask();
                break;
            case R.id.rl_user_nickname: //用户昵称
                // The dialog is seeded with the current nickname, so the tap does nothing until a
                // profile has loaded.
                if(user == null){
                    break;
                }
                if(nicknameDialog == null){
                    nicknameDialog = new EditDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            switch (view.getId()){
                                case R.id.tv_confirm:
                                    // Empty text shows a toast and still reaches dismiss; text
                                    // with illegal characters returns early and leaves the dialog
                                    // open to be fixed; valid text goes to modifyNickname and the
                                    // dialog closes.
                                    if(TextUtils.isEmpty(nicknameDialog.getText())){
                                        ToastUtils.showShort("输入内容不能为空");
                                    }else if(InputValidator.hasIllegalChars(nicknameDialog.getText())){
                                        ToastUtils.showShort(getString(R.string.input_no_special_characters));
                                        return;
                                    }else {
                                        modifyNickname(nicknameDialog.getText()); //修改昵称
                                    }
                                    break;
                            }
                            nicknameDialog.dismiss();
                        }
                    },user.getNickName(),"用户昵称");
                }
                // The hint is set again before every show, on the same dialog instance.
                nicknameDialog.setHint("请输入昵称");
                nicknameDialog.show();
                break;
            case R.id.rl_account_security:  //账户安全
                ActivityNavigator.startActivity(UserInfoActivity.this, AccountSecurityActivity.class);
                break;
            case R.id.rl_temperature_unit:  //温度单位
                showTemperatureUnitDialog();
                break;
            case R.id.rl_time_zone: //时区
                // The time zone row is bound and debounced, but its case does nothing.
                break;
            case R.id.tv_logout:    //退出登录
                // Logout needs the server, so when offline the confirm dialog never opens and a
                // long toast is shown instead.
                if (!NetworkUtils.isConnected(this)) {
                    ToastUtils.showLong(getString(R.string.network_not_available_please_check_and_try_again));
                    return;
                }
                showLogoutDialog();
                break;
        }
    }

    /**退出登录的dialog
     *
     */
    public final void showLogoutDialog() {
        logoutDialog = new Dialog(this,R.style.custom_dialog);
        logoutDialog.setContentView(R.layout.dialog_common_content);

        TextView tvCancel = logoutDialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = logoutDialog.findViewById(R.id.tv_confirm);
        TextView tvContent = logoutDialog.findViewById(R.id.tv_content);

        tvContent.setText(getString(R.string.sure_to_logout));

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutDialog.dismiss();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a push token stored, the server logout (the logout method) is chained behind
                // unbindXG, and runs whether the unbind succeeds or fails. Without one it runs at once.
                String xingeToken = SPUtils.getInstance().getString("XINGE_TOKEN");
                LogUtil2.log("xinge_token empty == " + TextUtils.isEmpty(xingeToken));
                if (!TextUtils.isEmpty(xingeToken)) {
                    unbindXgPush(xingeToken);
                } else {
                    logout(userInfo.getSessionKey());
                }
                // The dialog closes at once while the unbind and logout requests carry on; logout
                // shows its own loading dialog.
                logoutDialog.dismiss();
            }
        });
        // Centres the dialog at its content size; with cancelable and touch-outside both turned
        // off, only the two buttons can close it.
        Window window = logoutDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        logoutDialog.setCancelable(false);
        logoutDialog.setCanceledOnTouchOutside(false);//点击外部Dialog不消失
        logoutDialog.show();
    }

    public final void unbindXgPush(String xgtoken) {
        // Both outcomes go on to logout with the same session key, so a failed unbind only shows
        // its message; on success, notifications already shown are cancelled first.
        IoTAuth.INSTANCE.getUserImpl().unbindXG(xgtoken, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                ToastUtils.showShort(msg);
                logout(userInfo.getSessionKey());
            }

            @Override
            public void success(BaseResponse response, int reqCode) {
                LogUtil2.log("success == " + response.getMsg());
                XGPushManager.cancelAllNotifaction(getApplicationContext());
                logout(userInfo.getSessionKey());

            }
        });
    }

    @SuppressLint("CheckResult")
    public final void logout(String session) {
        // Shows the shared loading dialog, which both onFailed and onSuccess dismiss; the request
        // runs on the schedulers from RxSchedulers.applySchedulers, and ErrorConsumer receives
        // stream errors.
        LoadingDialogManager.getInstance().show(this);
        App.getApi().userLogout(session)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(
                        new ResponseConsumer<Object>() {
                            @Override
                            public void onFailed(int code, String msg) {
                                super.onFailed(code, msg);
                                ToastUtils.showShort(msg);
                                LoadingDialogManager.getInstance().dismiss();
                            }

                            @Override
                            public void onSuccess(Object data) {
                                // Teardown order: the is_login flag, App's user info and cached
                                // user, the EZOpenSDK session, App's session, IoTAuth push
                                // callbacks, then ActivityStack.finishAll. Only after all of that
                                // does the splash screen start.
                                SPUtils.getInstance().put("is_login", false);
                                LoadingDialogManager.getInstance().dismiss();
                                ToastUtils.showShort(responseData.getMsg());

                                App.getInstance().setUserInfo(null);
                                App.getInstance().setCachedUser(null);

                                EZOpenSDK.getInstance().logout();
                                App.getInstance().clearSession();
                                IoTAuth.INSTANCE.removeAllActivePushCallback();
                                ActivityStack.getInstance().finishAll();

                                // Starts from BaseActivity's mContext, and the fade pair replaces
                                // the default transition into the splash screen.
                                Intent intent = new Intent(UserInfoActivity.this.mContext, SplashActivity_v1.class);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                        },
                        new ErrorConsumer()
                );
    }

    /**
     * 显示温度单位dialog
     */
    public final void showTemperatureUnitDialog(){
        if(temperatureUnitDialog == null){
            // Option one sets the label to ℃ and option two to ℉; the choice changes only this
            // label's text.
            temperatureUnitDialog = new OptionDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.tv_option_one:
                            tvTemperatureUnit.setText("℃");
                            break;
                        case R.id.tv_option_two:
                            tvTemperatureUnit.setText("℉");
                            break;
                    }
                    temperatureUnitDialog.dismiss();
                }
            }, 3);
        }
        temperatureUnitDialog.show();
    }

    /**修改昵称
     * @param s 新昵称
     */
    public final void modifyNickname(String s) {

        IoTAuth.INSTANCE.getUserImpl().modifyAlias(s, new MyCallback() {
            @Override
            public void fail(String msg, int reqCode) {
                // On failure, only a message containing NickNameLengthInvalid produces a toast;
                // other failure messages are not shown.
                if (msg.contains("NickNameLengthInvalid")) {
                    ToastUtils.showShort("昵称长度非法");
                }
            }
            @Override
            public void success(BaseResponse response, int reqCode) {
                if (isFinishing()) {
                    return;
                }

                // The new name is written into user at once, then loadUserInfo fetches again so
                // the labels and App's cache match the server.
                if (response.isSuccess()) {
                    ToastUtils.showShort("修改成功");
                    user.setNickName(s);
                    loadUserInfo();
                } else {
                    // The same expired-session check as in loadUserInfo sends the user to log in
                    // again.
                    if (response.getCode() == -1000 && response.getMsg().equals("Token无效")) {
                        ToastUtils.showShort("登陆过期，请重新登陆");
                        App.getInstance().reLogin(UserInfoActivity.this);
                    }
                }
            }
        });
    }

    /**
     * 显示头像dialog
     */
    public final void showAvatarDialog(){
        if(avatarDialog == null){
            // Created once and reused: option one opens the camera, option two the album, and any
            // tap closes the dialog.
            avatarDialog = new OptionDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch(view.getId()){
                        case R.id.tv_option_one: //实时拍照
                            avatarPicker.takePhoto();
                            break;
                        case R.id.tv_option_two:   //相册上传
                            avatarPicker.pickFromAlbum();
                            break;
                    }
                    avatarDialog.dismiss();
                }
            }, 1);
        }
        avatarDialog.show();
    }

    /**
     * 选择相册图片回调
     */
    @Override
    public void onImagesSelected(ArrayList<String> images) {
        // Only the first path is cropped; a null or empty list does nothing.
        if(null != images && images.size() > 0){
            avatarPicker.cropImage(images.get(0));
        }
    }

    /**
     * 裁剪图片回调
     */
    @Override
    public void onImageCropped(String imagePath) {
        //设置头像
        ImageLoader.load(this, civUserAvatar, imagePath, R.drawable.ic_default_user_head_175);
        File file = new File(imagePath);
        if(!file.exists()){
        }
    }

    /**
     * 拍照回调
     */
    @Override
    public void onImageSelected(String imagePath) {
        // Camera photos go through the same square crop as album picks.
        avatarPicker.cropImage(imagePath);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches the profile again every time the screen returns to the foreground.
        loadUserInfo();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera, album and crop results arrive here and are passed to avatarPicker so it can
        // handle its own requests.
        avatarPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     *检查摄像机相关对的权限
     */
    @AfterPermissionGranted(123)
    public void openCameraTask(){
        if(hasCameraPermission()){
            showAvatarDialog();
        }else {
            // The request code 0x7B equals the 123 in @AfterPermissionGranted, so once all
            // permissions are granted EasyPermissions calls openCameraTask again, and this time it
            // opens the dialog.
            EasyPermissions.requestPermissions(this,"此功能需要获取摄像头、读写内存权限",0x7B,PERMISSIONS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-runs the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 检查是否有摄像头相关权限
     */
    public final boolean hasCameraPermission(){
        return EasyPermissions.hasPermissions(this, PERMISSIONS);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Only logged; opening the dialog after a grant comes from the annotated re-run of
        // openCameraTask.
        Log.d(logTag, "onPermissionsGranted:" + requestCode + ":" + list.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // After a denial the avatar stays as it is, and the next tap on the row requests the
        // permissions again.
        Log.d(logTag, "onPermissionsDenied:" + requestCode + ":" + list.size());
    }
}
