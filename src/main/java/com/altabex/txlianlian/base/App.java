/*
 * Holds the process-wide state of the app and the single objects its screens share. onCreate must
 * run first: it stores the static instance that getIrController and initDao pass as the context,
 * reads the saved session back from SharedPreferences and sets up the libraries. The user info,
 * user and account setters write through to the preferences. The camera-cloud token and account id
 * persist only when saveAccountInfo is called after their setters. The family, room, device and
 * scene lists live only in memory and are reset by clearSession.
 */
package com.altabex.txlianlian.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.altabex.txlianlian.R;
import com.altabex.txlianlian.activity.main.SplashActivity_v1;
import com.altabex.txlianlian.bean.Automation;
import com.altabex.txlianlian.bean.AutomationListItem;
import com.altabex.txlianlian.bean.DaoMaster;
import com.altabex.txlianlian.bean.DaoSession;
import com.altabex.txlianlian.bean.DeviceEntity;
import com.altabex.txlianlian.bean.User;
import com.altabex.txlianlian.bean.UserInfo;
import com.altabex.txlianlian.broadcast.NetEntity;
import com.altabex.txlianlian.net.ApiService;
import com.altabex.txlianlian.net.RetrofitManager;
import com.altabex.txlianlian.util.IrController;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.iot.explorer.link.core.auth.IoTAuth;
import com.tencent.iot.explorer.link.core.auth.entity.FamilyEntity;
import com.tencent.iot.explorer.link.core.auth.entity.RoomEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Application: settings from resources, the login session (kept in SharedPreferences), the
 * REST client, the IoT SDK, the infrared helpers, the greenDAO session and the cached
 * family/room/device/scene state the screens share.
 */
public class App extends Application {

    /**
     * Preference file and keys of the saved session. User info and user are stored as Gson JSON,
     * the rest as plain strings.
     */
    private static final String PREFS_SESSION = "app_session";
    private static final String KEY_USER_INFO = "user_info";
    private static final String KEY_USER = "user";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_YS_ACCESS_TOKEN = "ys_access_token";
    private static final String KEY_YS_ACCOUNT_ID = "ys_account_id";
    /** Broadcast action and extra name that broadcast.Receiver listens for. */
    public static final String ACTION_BROADCAST = "ProjectFrame.BROADCAST";

    private static App instance;
    private static ApiService apiService;
    private static DaoSession daoSession;
    /**
     * Read and written only inside the synchronized getIrController, so concurrent callers share
     * one map safely under that lock.
     */
    private static final Map<String, IrController> irControllers = new HashMap<>();

    private final Gson gson = new Gson();
    private SharedPreferences sessionPrefs;

    private UserInfo userInfo;
    private User user;
    private String account;
    private String ysAccessToken;
    private String ysAccountId;
    private String selectedUserId;
    /**
     * 1 when user info is present, 0 otherwise. It is recomputed by loadSession and setUserInfo
     * and reset by clearSession.
     */
    private Integer loginStatus = 0;

    private FamilyEntity currentFamily;
    private int familyRole;
    private String selectedRoomId;
    private ArrayList<String> roomNames = new ArrayList<>();
    private ArrayList<RoomEntity> roomList = new ArrayList<>();
    private ArrayList<DeviceEntity> deviceList = new ArrayList<>();
    private ArrayList<AutomationListItem> automationList = new ArrayList<>();
    private ArrayList<Automation> manualSceneList = new ArrayList<>();
    private Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so the helpers below that use instance see this application.
        instance = this;
        sessionPrefs = getSharedPreferences(PREFS_SESSION, Context.MODE_PRIVATE);
        // Needs sessionPrefs, so it must follow the line above.
        loadSession();

        // utilcode's own start-up provider comes with its AAR manifest, which this build does not merge
        Utils.init(this);
        RetrofitManager.init(this, getPackageName());
        RetrofitManager.setBaseUrl(getString(R.string.base_url));
        IoTAuth.INSTANCE.init("YOUR_IOT_APP_KEY", "YOUR_IOT_APP_SECRET");
        initDao();
    }

    public static App getInstance() {
        return instance;
    }

    /** The REST API of the back end, built once against the base URL. */
    public static synchronized ApiService getApi() {
        // Built on first call, not in onCreate. Synchronized so concurrent first calls create only
        // one service.
        if (apiService == null) {
            apiService = RetrofitManager.create(ApiService.class);
        }
        return apiService;
    }

    // ---- infrared ----

    /** One infrared controller per device name, created on first use. */
    public static synchronized IrController getIrController(String deviceName) {
        IrController controller = irControllers.get(deviceName);
        // A null name is a valid HashMap key, so it too gets one shared controller.
        if (controller == null) {
            controller = new IrController(instance, deviceName);
            irControllers.put(deviceName, controller);
        }
        return controller;
    }

    // ---- greenDAO ----

    public static synchronized void initDao() {
        if (daoSession == null) {
            // Runs only while no session exists, so getDaoSession can call initDao every time and
            // still reuse one session.
            daoSession = DaoMaster.newDevSession(instance, "infrared_device.db");
        }
    }

    public static DaoSession getDaoSession() {
        initDao();
        return daoSession;
    }

    // ---- session ----

    private void loadSession() {
        String json = sessionPrefs.getString(KEY_USER_INFO, null);
        // A missing or empty string means no saved login; otherwise the JSON is parsed back into
        // the object.
        userInfo = TextUtils.isEmpty(json) ? null : gson.fromJson(json, UserInfo.class);
        json = sessionPrefs.getString(KEY_USER, null);
        user = TextUtils.isEmpty(json) ? null : gson.fromJson(json, User.class);
        account = sessionPrefs.getString(KEY_ACCOUNT, null);
        ysAccessToken = sessionPrefs.getString(KEY_YS_ACCESS_TOKEN, null);
        ysAccountId = sessionPrefs.getString(KEY_YS_ACCOUNT_ID, null);
        // Login status follows only the user info, not the user profile or the account.
        loginStatus = userInfo == null ? 0 : 1;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /** Stores the login answer (null clears it). */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        loginStatus = userInfo == null ? 0 : 1;
        // putString with a null value removes the key, so clearing the user info also clears it on
        // disk.
        sessionPrefs.edit().putString(KEY_USER_INFO, userInfo == null ? null : gson.toJson(userInfo)).apply();
    }

    public User getCachedUser() {
        return user;
    }

    public void setCachedUser(User user) {
        this.user = user;
        sessionPrefs.edit().putString(KEY_USER, user == null ? null : gson.toJson(user)).apply();
    }

    /** The logged-in user's id, from the login answer, or from the user profile when that is all there is. */
    public String getLoginUserId() {
        // Example: user info with an empty id plus a profile with id "u1" gives "u1"; with neither
        // object the result is null.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserID())) return userInfo.getUserID();
        return user == null ? null : user.getUserID();
    }

    public Integer getLoginStatus() {
        return loginStatus;
    }

    public String getSelectedUserId() {
        return selectedUserId;
    }

    public void setSelectedUserId(String selectedUserId) {
        this.selectedUserId = selectedUserId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
        // Saved at once and untouched by clearSession, so getAccount still returns it after
        // logout.
        sessionPrefs.edit().putString(KEY_ACCOUNT, account).apply();
    }

    public String getYsAccessToken() {
        return ysAccessToken;
    }

    public void setYsAccessToken(String ysAccessToken) {
        // Memory only: a restart loses it unless saveAccountInfo ran after this setter.
        this.ysAccessToken = ysAccessToken;
    }

    public String getYsAccountId() {
        return ysAccountId;
    }

    public void setYsAccountId(String ysAccountId) {
        this.ysAccountId = ysAccountId;
    }

    /** Persists the camera-cloud token and account id set before. */
    public void saveAccountInfo() {
        sessionPrefs.edit().putString(KEY_YS_ACCESS_TOKEN, ysAccessToken)
                .putString(KEY_YS_ACCOUNT_ID, ysAccountId).apply();
    }

    /** Forgets the login and every cached family/room/device/scene state; the saved account name stays. */
    public void clearSession() {
        userInfo = null;
        user = null;
        ysAccessToken = null;
        ysAccountId = null;
        loginStatus = 0;
        selectedUserId = null;
        currentFamily = null;
        familyRole = 0;
        selectedRoomId = null;
        // New lists rather than clear(), so a list a caller still holds from a getter keeps its
        // contents but is no longer the one App returns.
        roomNames = new ArrayList<>();
        roomList = new ArrayList<>();
        deviceList = new ArrayList<>();
        automationList = new ArrayList<>();
        manualSceneList = new ArrayList<>();
        sessionPrefs.edit().remove(KEY_USER_INFO).remove(KEY_USER)
                .remove(KEY_YS_ACCESS_TOKEN).remove(KEY_YS_ACCOUNT_ID).apply();
    }

    /**
     * Back to login (token invalid, logout): clears the session and opens the splash screen as the
     * only task.
     */
    public void reLogin(Context context) {
        clearSession();
        // Also resets a separate login flag in utilcode's default SPUtils store, apart from the
        // session preferences.
        SPUtils.getInstance().put("is_login", false);
        // A null context falls back to the application, which needs NEW_TASK to start an activity.
        Context from = context == null ? this : context;
        Intent intent = new Intent(from, SplashActivity_v1.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so back cannot return to a
        // screen from the old session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
    }

    /** Registers for push again while the last registration has not succeeded. */
    public void retryRegister() {
        // The flag reads false when never written, so the first call on a fresh install registers.
        if (!SPUtils.getInstance().getBoolean("is_register_success")) {
            XGPushManager.registerPush(this);
        }
    }

    // ---- family / rooms / devices / scenes ----

    public FamilyEntity getCurrentFamily() {
        return currentFamily;
    }

    public void setCurrentFamily(FamilyEntity currentFamily) {
        this.currentFamily = currentFamily;
    }

    public Integer getFamilyRole() {
        return familyRole;
    }

    public void setFamilyRole(int familyRole) {
        this.familyRole = familyRole;
    }

    public String getSelectedRoomId() {
        return selectedRoomId;
    }

    public void setSelectedRoomId(String selectedRoomId) {
        this.selectedRoomId = selectedRoomId;
    }

    public ArrayList<String> getRoomNames() {
        return roomNames;
    }

    public void setRoomNames(List<String> roomNames) {
        this.roomNames = asArrayList(roomNames);
    }

    public ArrayList<RoomEntity> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<RoomEntity> roomList) {
        this.roomList = asArrayList(roomList);
    }

    public ArrayList<DeviceEntity> getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(List<DeviceEntity> deviceList) {
        this.deviceList = asArrayList(deviceList);
    }

    public ArrayList<AutomationListItem> getAutomationList() {
        return automationList;
    }

    public void setAutomationList(List<AutomationListItem> automationList) {
        this.automationList = asArrayList(automationList);
    }

    public ArrayList<Automation> getManualSceneList() {
        return manualSceneList;
    }

    public void setManualSceneList(List<Automation> manualSceneList) {
        this.manualSceneList = asArrayList(manualSceneList);
    }

    /** Keeps the caller's list when it is an ArrayList (so later changes show), else copies it. */
    private static <T> ArrayList<T> asArrayList(List<T> list) {
        // An ArrayList is stored as is, so later changes by the caller show through the getters.
        // Any other list, such as one from Arrays.asList, is copied once.
        if (list instanceof ArrayList) return (ArrayList<T>) list;
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    // ---- misc ----

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }

    /** Sends the entity to every broadcast.Receiver registered for {@link #ACTION_BROADCAST}. */
    public void postNetEntity(NetEntity netEntity) {
        Intent intent = new Intent(ACTION_BROADCAST);
        // Limits delivery to receivers in this app's package.
        intent.setPackage(getPackageName());
        // The extra's key is NetEntity's class name, so receivers must read it with the same key.
        intent.putExtra(NetEntity.class.getName(), netEntity);
        sendBroadcast(intent);
    }
}
