// Stand-in for the Tencent IoT Explorer cloud behind the link SDK (com.tencent.iot.explorer.link), not served: in-memory state.
package com.tencent.iot.explorer.link.sim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.tencent.iot.explorer.link.core.link.exception.TCLinkException;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The cloud: users (keyed by the token the app sets on IoTAuth.INSTANCE.getUser()), families with
 * rooms and members, devices with their data points, history, shares and firmware, light groups,
 * manual scenes and automations, messages, user settings and user cookies.
 * Every call of the SDK stand-in ends in one method here; a method either returns the answer body
 * (a JSONObject, keys spelt as the cloud does) or throws TCLinkException (code "-1000", message).
 *
 * Test / start-command API (all static): reset, addUser, setAutoRegister, expireToken, createFamily,
 * createRoom, bindDevice, shareDevice, addMessage, deviceData, deviceIds, setFirmware, user/family
 * lookups. Simulated devices come from DeviceSimulator.
 */
public final class IoTCloud {

    public static final String TOKEN_INVALID = "Token无效";
    public static final String ERROR_CODE = "-1000";

    /** One account. */
    public static final class UserRec {
        public String userId;
        public String token;
        public long expireAt;
        public boolean revoked;
        public boolean expiredTold;
        public String nickName = "";
        public String phone = "";
        public String countryCode = "86";
        public String email = "";
        public String avatar = "";
        public long createTime = System.currentTimeMillis() / 1000;
        public String xgToken = "";
        public final Map<String, String> cookies = new LinkedHashMap<>();
        public final JSONObject settings = new JSONObject(new LinkedHashMap<>());
        public final List<JSONObject> messages = new ArrayList<>();

        JSONObject toJson() {
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("UserID", userId);
            o.put("NickName", nickName);
            o.put("PhoneNumber", phone);
            o.put("CountryCode", countryCode);
            o.put("Email", email);
            o.put("Avatar", avatar);
            o.put("CreateTime", createTime);
            return o;
        }
    }

    /** One family; members map userId to join time, the owner is ownerId. */
    public static final class FamilyRec {
        public String familyId;
        public String name;
        public String address = "";
        public String ownerId;
        public long createTime = System.currentTimeMillis() / 1000;
        public long updateTime = createTime;
        public final Map<String, Long> members = new LinkedHashMap<>();
        public final Map<String, RoomRec> rooms = new LinkedHashMap<>();
    }

    public static final class RoomRec {
        public String roomId;
        public String name;
        public long createTime = System.currentTimeMillis() / 1000;
    }

    /** One device as the cloud knows it (bound or not). */
    public static final class DeviceRec {
        public String productId;
        public String deviceName;
        public String alias = "";
        public String ownerId;
        public String familyId;
        public String roomId = "";
        public String gatewayId;
        public boolean virtual;
        public boolean online;
        public int deviceType;
        public long createTime = System.currentTimeMillis() / 1000;
        public long updateTime = createTime;
        public final JSONObject data = new JSONObject(new LinkedHashMap<>());
        public final Map<String, List<String[]>> history = new LinkedHashMap<>();
        public final Map<String, Long> shares = new LinkedHashMap<>();
        public String fwVersion = "1.0.0";
        public String fwDst;
        public long fwStart;

        public String deviceId() {
            return productId + "/" + deviceName;
        }
    }

    public static final class GroupRec {
        public String groupId;
        public String name;
        public String familyId;
        public long createTime = System.currentTimeMillis() / 1000;
        public final List<String> devices = new ArrayList<>();
    }

    static final Map<String, UserRec> users = new LinkedHashMap<>();
    static final Map<String, FamilyRec> families = new LinkedHashMap<>();
    static final Map<String, DeviceRec> devices = new LinkedHashMap<>();
    static final Map<String, GroupRec> groups = new LinkedHashMap<>();
    static final Map<String, JSONObject> scenes = new LinkedHashMap<>();
    static final Map<String, JSONObject> automations = new LinkedHashMap<>();
    static final Map<String, String[]> shareTokens = new LinkedHashMap<>();
    static final Map<String, String> bindTokens = new LinkedHashMap<>();
    static final Map<String, String> latestFirmware = new LinkedHashMap<>();
    static boolean autoRegister = true;
    /** Scene actions (manual runs and triggered automations) run here, one after another, delays included. */
    static final java.util.concurrent.ExecutorService SCENE_RUNNER = java.util.concurrent.Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "iot-scene-runner");
        t.setDaemon(true);
        return t;
    });
    static long counter;
    /** Timer conditions: a clock checks every second, and an automation runs at most once for each minute its timer names. */
    static final Map<String, String> timerFired = new LinkedHashMap<>();
    static final java.util.concurrent.ScheduledExecutorService CLOCK = java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "iot-timer-clock");
        t.setDaemon(true);
        return t;
    });

    static {
        CLOCK.scheduleAtFixedRate(IoTCloud::timers, 1, 1, java.util.concurrent.TimeUnit.SECONDS);
    }

    private IoTCloud() {
    }

    // ------------------------------------------------------------------ test / start API

    /** Forgets everything (users, families, devices, scenes ...), and powers off every simulated device. */
    public static synchronized void reset() {
        users.clear();
        families.clear();
        devices.clear();
        groups.clear();
        scenes.clear();
        automations.clear();
        timerFired.clear();
        shareTokens.clear();
        bindTokens.clear();
        latestFirmware.clear();
        autoRegister = true;
        DeviceSimulator.clear();
    }

    /**
     * Whether a token the cloud has not seen is taken as a new account (as if the app's back end
     * had issued it). On by default; a new account starts with one family "我的家".
     */
    public static synchronized void setAutoRegister(boolean on) {
        autoRegister = on;
    }

    /** Adds an account for token with its first family "我的家"; returns its user id. */
    public static synchronized String addUser(String token, String nickName, String phone, String email) {
        return addUser(newId("user"), token, nickName, phone, email);
    }

    /** Adds an account with a given user id (the REST back end's, see fromAccount). */
    public static synchronized String addUser(String userId, String token, String nickName, String phone, String email) {
        UserRec u = new UserRec();
        u.userId = userId;
        u.token = token;
        u.nickName = nickName == null ? "" : nickName;
        u.phone = phone == null ? "" : phone;
        u.email = email == null ? "" : email;
        u.settings.put("EnableWechatPush", 1);
        u.settings.put("EnableDeviceMessagePush", 1);
        u.settings.put("EnableFamilyMessagePush", 1);
        u.settings.put("EnableNotifyMessagePush", 1);
        users.put(u.userId, u);
        newFamily(u, "我的家", "");
        return u.userId;
    }

    /** Revokes a token: the next call with it answers -1000 "Token无效". */
    public static synchronized void expireToken(String token) {
        UserRec u = byToken(token);
        if (u != null) {
            u.revoked = true;
        }
    }

    public static synchronized UserRec user(String userId) {
        return users.get(userId);
    }

    public static synchronized UserRec userByToken(String token) {
        return byToken(token);
    }

    /** The families of a user, first one first. */
    public static synchronized List<FamilyRec> familiesOf(String userId) {
        List<FamilyRec> list = new ArrayList<>();
        for (FamilyRec f : families.values()) {
            if (f.members.containsKey(userId)) {
                list.add(f);
            }
        }
        return list;
    }

    public static synchronized String createFamily(String userId, String name, String address) {
        return newFamily(users.get(userId), name, address).familyId;
    }

    public static synchronized String createRoom(String familyId, String name) {
        return newRoom(families.get(familyId), name).roomId;
    }

    /**
     * Binds a device the cloud knows (a powered-on simulated device, see DeviceSimulator) to a user's
     * family and room (roomId may be ""); returns its device id "productId/deviceName".
     */
    public static synchronized String bindDevice(String userId, String familyId, String roomId, String productId, String deviceName) {
        DeviceRec d = devices.get(productId + "/" + deviceName);
        if (d == null) {
            d = newDevice(productId, deviceName, true);
        }
        bind(d, users.get(userId), familyId);
        d.roomId = roomId == null ? "" : roomId;
        return d.deviceId();
    }

    /** Shares a bound device with another user, as if that user had accepted the share. */
    public static synchronized void shareDevice(String productId, String deviceName, String toUserId) {
        DeviceRec d = devices.get(productId + "/" + deviceName);
        if (d != null && users.containsKey(toUserId)) {
            d.shares.put(toUserId, System.currentTimeMillis() / 1000);
        }
    }

    /** Puts a message in a user's box (category 1 device, 2 family, 3 notice); returns its id. */
    public static synchronized String addMessage(String userId, int category, String title, String content, String productId, String deviceName, String shareToken) {
        return message(users.get(userId), category, title, content, null, productId, deviceName, shareToken);
    }

    /** The current data points of a device: {"id":{"Value":v,"LastUpdate":ms}}; null if unknown. */
    public static synchronized JSONObject deviceData(String productId, String deviceName) {
        DeviceRec d = devices.get(productId + "/" + deviceName);
        return d == null ? null : d.data.clone();
    }

    /** Device ids of a family's devices. */
    public static synchronized List<String> deviceIds(String familyId) {
        List<String> ids = new ArrayList<>();
        for (DeviceRec d : devices.values()) {
            if (familyId.equals(d.familyId)) {
                ids.add(d.deviceId());
            }
        }
        return ids;
    }

    /** Offers a newer firmware version for a product (checkFirmwareUpdate then reports it). */
    public static synchronized void setFirmware(String productId, String version) {
        latestFirmware.put(productId, version);
    }

    // ------------------------------------------------------------------ device side (DeviceSimulator)

    /** A device connects: the cloud learns it (unbound if new), marks it online and takes its data. */
    static synchronized void deviceConnected(String productId, String deviceName, JSONObject data, String fwVersion) {
        DeviceRec d = devices.get(productId + "/" + deviceName);
        if (d == null) {
            d = newDevice(productId, deviceName, false);
        }
        d.virtual = false;
        d.online = true;
        if (fwVersion != null) {
            d.fwVersion = fwVersion;
        }
        long now = System.currentTimeMillis();
        for (String key : data.keySet()) {
            store(d, key, data.get(key), now);
        }
    }

    static synchronized void deviceDisconnected(String productId, String deviceName) {
        DeviceRec d = devices.get(productId + "/" + deviceName);
        if (d != null) {
            d.online = false;
        }
    }

    static synchronized boolean isBound(String productId, String deviceName) {
        DeviceRec d = devices.get(productId + "/" + deviceName);
        return d != null && d.familyId != null;
    }

    /** A sub-device joined a gateway's network (still unbound). */
    static synchronized void subDeviceJoined(String productId, String deviceName, String gatewayId) {
        DeviceRec d = devices.get(productId + "/" + deviceName);
        if (d != null) {
            d.gatewayId = gatewayId;
            d.deviceType = 2;
        }
    }

    static synchronized boolean knows(String productId, String deviceName) {
        return devices.containsKey(productId + "/" + deviceName);
    }

    /**
     * A device reports properties: the cloud stores them with their time, keeps history, turns
     * alarm states into messages, runs matching automations and pushes the report to the app.
     */
    static void report(String productId, String deviceName, JSONObject params) {
        String payload;
        List<JSONObject> triggered;
        synchronized (IoTCloud.class) {
            DeviceRec d = devices.get(productId + "/" + deviceName);
            if (d == null) {
                return;
            }
            long now = System.currentTimeMillis();
            for (String key : params.keySet()) {
                store(d, key, params.get(key), now);
            }
            alarmMessages(d, params);
            JSONObject msg = new JSONObject(new LinkedHashMap<>());
            msg.put("method", "report");
            JSONObject p = new JSONObject(new LinkedHashMap<>());
            p.putAll(params);
            if (!p.containsKey("Time")) {
                p.put("Time", String.valueOf(now));
            }
            msg.put("params", p);
            msg.put("timestamp", now / 1000);
            msg.put("clientToken", "report-" + (++counter));
            payload = msg.toJSONString();
            triggered = triggeredAutomations(d, params);
        }
        com.tencent.iot.explorer.link.core.auth.IoTAuth.INSTANCE.push(productId + "/" + deviceName, payload);
        for (JSONObject a : triggered) {
            SCENE_RUNNER.execute(() -> runActions(a.getJSONArray("Actions"), a.getString("FamilyId")));
        }
    }

    /**
     * A device sends a message that is not a property report (e.g. a gateway's list of sub-devices
     * found): pushed raw, {"push":true,"action":"DeviceChange","params":{"Type","Topic","Payload":Base64(text),"DeviceId","Seq"}}.
     */
    static void event(String productId, String deviceName, String type, String text) {
        JSONObject push = new JSONObject(new LinkedHashMap<>());
        push.put("push", true);
        push.put("action", "DeviceChange");
        JSONObject pp = new JSONObject(new LinkedHashMap<>());
        pp.put("Type", type);
        pp.put("Topic", "$thing/up/" + type.toLowerCase() + "/" + productId + "/" + deviceName);
        pp.put("Payload", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
        pp.put("DeviceId", productId + "/" + deviceName);
        synchronized (IoTCloud.class) {
            pp.put("Seq", ++counter);
        }
        push.put("params", pp);
        com.tencent.iot.explorer.link.core.auth.IoTAuth.INSTANCE.pushUnknown(productId + "/" + deviceName, push.toJSONString(), "DeviceChange");
    }

    // ------------------------------------------------------------------ session

    /** The user of a token, or TCLinkException "Token无效". */
    public static synchronized UserRec session(String token, long expireAt) throws TCLinkException {
        if (token == null || token.isEmpty()) {
            throw new TCLinkException(ERROR_CODE, TOKEN_INVALID);
        }
        UserRec u = fromAccounts(token, byToken(token));
        // Unlike the real cloud, which takes only tokens it issued at login, this stub takes any
        // token it has not seen as a new account while autoRegister is on (the default), so a
        // made-up token passes unless setAutoRegister(false) was called first.
        if (u == null && autoRegister) {
            addUser(token, "", "", "");
            u = byToken(token);
        }
        long expireMs = expireAt > 0 && expireAt < 100000000000L ? expireAt * 1000 : expireAt;
        if (u == null || u.revoked || (expireMs > 0 && expireMs < System.currentTimeMillis())) {
            throw new TCLinkException(ERROR_CODE, TOKEN_INVALID);
        }
        u.expireAt = expireAt;
        return u;
    }

    /** Whether the refusal of this token is news (the login-expired listeners are told once per token). */
    public static synchronized boolean firstRefusal(String token) {
        UserRec u = byToken(token);
        if (u == null) {
            return true;
        }
        boolean first = !u.expiredTold;
        u.expiredTold = true;
        return first;
    }

    /** Whether this user may see the device's pushes (member of its family or shared with). */
    public static synchronized boolean canSee(String token, String deviceId) {
        UserRec u = byToken(token);
        DeviceRec d = devices.get(deviceId);
        return u != null && d != null && (memberOf(u, d.familyId) || d.shares.containsKey(u.userId));
    }

    // ------------------------------------------------------------------ user

    public static synchronized JSONObject userInfo(UserRec u) {
        return data(u.toJson());
    }

    public static synchronized JSONObject modifyAlias(UserRec u, String alias) throws TCLinkException {
        if (alias == null || alias.trim().isEmpty() || alias.length() > 20) {
            throw error("NickName invalid");
        }
        u.nickName = alias;
        if (backend.Accounts.INSTANCE.byId(u.userId) != null) {
            backend.Accounts.INSTANCE.setNickName(u.userId, alias);
        }
        return ok();
    }

    public static synchronized JSONObject findPhoneUser(UserRec u, String phone, String countryCode) throws TCLinkException {
        if (phone == null || !phone.matches("\\d{5,15}")) {
            throw error("PhoneNumber invalid");
        }
        for (UserRec other : users.values()) {
            if (phone.equals(other.phone)) {
                return data(other.toJson());
            }
        }
        UserRec acc = fromAccount(backend.Accounts.INSTANCE.byPhone(countryCode, phone));
        if (acc != null) {
            return data(acc.toJson());
        }
        throw error("User not found");
    }

    public static synchronized JSONObject findEmailUser(UserRec u, String email) throws TCLinkException {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw error("Email invalid");
        }
        for (UserRec other : users.values()) {
            if (email.equalsIgnoreCase(other.email)) {
                return data(other.toJson());
            }
        }
        UserRec acc = fromAccount(backend.Accounts.INSTANCE.byEmail(email));
        if (acc != null) {
            return data(acc.toJson());
        }
        throw error("User not found");
    }

    public static synchronized JSONObject unbindXG(UserRec u, String xgToken) {
        u.xgToken = "";
        return ok();
    }

    /** {"Value": the stored value (parsed when it is JSON), or absent when nothing is stored}. */
    public static synchronized JSONObject getUserCookie(UserRec u, String key) {
        JSONObject body = ok();
        String value = u.cookies.get(key);
        if (value != null) {
            Object parsed;
            try {
                parsed = JSON.parse(value);
            } catch (RuntimeException e) {
                parsed = value;
            }
            body.put("Value", parsed);
        }
        return body;
    }

    public static synchronized JSONObject setUserCookie(UserRec u, String key, String value) throws TCLinkException {
        if (key == null || key.isEmpty()) {
            throw error("Key invalid");
        }
        u.cookies.put(key, value);
        return ok();
    }

    // ------------------------------------------------------------------ families, rooms, members

    public static synchronized JSONObject familyList(UserRec u, int offset, int limit) {
        List<FamilyRec> all = familiesOf(u.userId);
        JSONArray list = new JSONArray();
        for (FamilyRec f : page(all, offset, limit)) {
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("FamilyId", f.familyId);
            o.put("FamilyName", f.name);
            o.put("Role", f.ownerId.equals(u.userId) ? 1 : 0);
            o.put("CreateTime", f.createTime);
            o.put("UpdateTime", f.updateTime);
            list.add(o);
        }
        JSONObject body = ok();
        body.put("FamilyList", list);
        body.put("Total", all.size());
        return body;
    }

    public static synchronized JSONObject createFamily(UserRec u, String name, String address) throws TCLinkException {
        if (name == null || name.trim().isEmpty()) {
            throw error("家庭名称不能为空");
        }
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        FamilyRec f = newFamily(u, name, address);
        o.put("FamilyId", f.familyId);
        o.put("FamilyName", f.name);
        return data(o);
    }

    public static synchronized JSONObject familyInfo(UserRec u, String familyId) throws TCLinkException {
        FamilyRec f = family(u, familyId);
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("FamilyId", f.familyId);
        o.put("FamilyName", f.name);
        o.put("Address", f.address);
        o.put("Role", f.ownerId.equals(u.userId) ? 1 : 0);
        o.put("CreateTime", f.createTime);
        o.put("UpdateTime", f.updateTime);
        return data(o);
    }

    public static synchronized JSONObject modifyFamily(UserRec u, String familyId, String name, String address) throws TCLinkException {
        FamilyRec f = owned(u, familyId);
        if (name != null && !name.trim().isEmpty()) {
            f.name = name;
        }
        if (address != null) {
            f.address = address;
        }
        f.updateTime = System.currentTimeMillis() / 1000;
        return ok();
    }

    public static synchronized JSONObject deleteFamily(UserRec u, String familyId, String familyName) throws TCLinkException {
        FamilyRec f = owned(u, familyId);
        if (familiesOf(u.userId).size() <= 1) {
            throw error("至少保留一个家庭");
        }
        for (DeviceRec d : new ArrayList<>(devices.values())) {
            if (familyId.equals(d.familyId)) {
                unbind(d);
            }
        }
        groups.values().removeIf(g -> familyId.equals(g.familyId));
        scenes.values().removeIf(s -> familyId.equals(s.getString("FamilyId")));
        automations.values().removeIf(a -> familyId.equals(a.getString("FamilyId")));
        families.remove(f.familyId);
        return ok();
    }

    public static synchronized JSONObject transferFamily(UserRec u, String familyId, String toUserId) throws TCLinkException {
        FamilyRec f = owned(u, familyId);
        if (!f.members.containsKey(toUserId)) {
            throw error("用户不是家庭成员");
        }
        f.ownerId = toUserId;
        for (DeviceRec d : devices.values()) {
            if (familyId.equals(d.familyId)) {
                d.ownerId = toUserId;
            }
        }
        return ok();
    }

    public static synchronized JSONObject memberList(UserRec u, String familyId, int offset, int limit) throws TCLinkException {
        FamilyRec f = family(u, familyId);
        List<String> ids = new ArrayList<>(f.members.keySet());
        JSONArray list = new JSONArray();
        for (String id : page(ids, offset, limit)) {
            UserRec m = users.get(id);
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("UserID", id);
            o.put("NickName", m == null ? "" : m.nickName);
            o.put("Avatar", m == null ? "" : m.avatar);
            o.put("Role", id.equals(f.ownerId) ? 1 : 0);
            o.put("JoinTime", f.members.get(id));
            list.add(o);
        }
        JSONObject body = ok();
        body.put("MemberList", list);
        body.put("Total", ids.size());
        return body;
    }

    public static synchronized JSONObject sendFamilyInvite(UserRec u, String familyId, String toUserId) throws TCLinkException {
        FamilyRec f = owned(u, familyId);
        UserRec to = users.get(toUserId);
        if (to == null) {
            throw error("User not found");
        }
        if (f.members.containsKey(toUserId)) {
            throw error("用户已是家庭成员");
        }
        String token = newId("share");
        shareTokens.put(token, new String[]{"family", familyId, u.userId, toUserId});
        message(to, 2, "家庭邀请", (u.nickName.isEmpty() ? u.userId : u.nickName) + "邀请你加入家庭“" + f.name + "”",
                f, null, null, token);
        return ok();
    }

    public static synchronized JSONObject joinFamily(UserRec u, String shareToken) throws TCLinkException {
        String[] t = shareTokens.get(shareToken);
        if (t == null || !"family".equals(t[0]) && !"family-used".equals(t[0]) || !families.containsKey(t[1])) {
            throw error("家庭分享Token无效");
        }
        if ("family-used".equals(t[0])) {
            throw error("家庭分享Token已使用");
        }
        t[0] = "family-used";
        families.get(t[1]).members.put(u.userId, System.currentTimeMillis() / 1000);
        return ok();
    }

    public static synchronized JSONObject exitFamily(UserRec u, String familyId) throws TCLinkException {
        FamilyRec f = family(u, familyId);
        if (f.ownerId.equals(u.userId)) {
            throw error("家庭所有者不能离开家庭");
        }
        f.members.remove(u.userId);
        return ok();
    }

    public static synchronized JSONObject deleteFamilyMember(UserRec u, String familyId, String memberId) throws TCLinkException {
        FamilyRec f = owned(u, familyId);
        if (memberId.equals(f.ownerId) || f.members.remove(memberId) == null) {
            throw error("成员不存在");
        }
        return ok();
    }

    public static synchronized JSONObject roomList(UserRec u, String familyId, int offset, int limit) throws TCLinkException {
        FamilyRec f = family(u, familyId);
        List<RoomRec> all = new ArrayList<>(f.rooms.values());
        JSONArray list = new JSONArray();
        for (RoomRec r : page(all, offset, limit)) {
            int n = 0;
            for (DeviceRec d : devices.values()) {
                if (familyId.equals(d.familyId) && r.roomId.equals(d.roomId)) {
                    n++;
                }
            }
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("FamilyId", familyId);
            o.put("RoomId", r.roomId);
            o.put("RoomName", r.name);
            o.put("DeviceNum", n);
            o.put("CreateTime", r.createTime);
            list.add(o);
        }
        JSONObject body = ok();
        body.put("Roomlist", list);
        body.put("Total", all.size());
        return body;
    }

    public static synchronized JSONObject createRoom(UserRec u, String familyId, String name) throws TCLinkException {
        FamilyRec f = family(u, familyId);
        if (name == null || name.trim().isEmpty()) {
            throw error("房间名称不能为空");
        }
        for (RoomRec r : f.rooms.values()) {
            if (r.name.equals(name)) {
                throw error("房间名称重复");
            }
        }
        RoomRec r = newRoom(f, name);
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("RoomId", r.roomId);
        o.put("RoomName", r.name);
        return data(o);
    }

    public static synchronized JSONObject modifyRoom(UserRec u, String familyId, String roomId, String name) throws TCLinkException {
        RoomRec r = family(u, familyId).rooms.get(roomId);
        if (r == null) {
            throw error("房间不存在");
        }
        if (name == null || name.trim().isEmpty()) {
            throw error("房间名称不能为空");
        }
        r.name = name;
        return ok();
    }

    public static synchronized JSONObject deleteRoom(UserRec u, String familyId, String roomId) throws TCLinkException {
        FamilyRec f = family(u, familyId);
        if (f.rooms.remove(roomId) == null) {
            throw error("房间不存在");
        }
        for (DeviceRec d : devices.values()) {
            if (familyId.equals(d.familyId) && roomId.equals(d.roomId)) {
                d.roomId = "";
            }
        }
        return ok();
    }

    // ------------------------------------------------------------------ devices

    /** Devices of a family; roomId "" or null: all rooms. */
    public static synchronized JSONObject deviceList(UserRec u, String familyId, String roomId) throws TCLinkException {
        family(u, familyId);
        JSONArray list = new JSONArray();
        for (DeviceRec d : devices.values()) {
            if (familyId.equals(d.familyId) && (roomId == null || roomId.isEmpty() || roomId.equals(d.roomId))) {
                list.add(deviceJson(d, null));
            }
        }
        JSONObject body = ok();
        body.put("DeviceList", list);
        body.put("Total", list.size());
        return body;
    }

    public static synchronized JSONObject getDeviceInfo(UserRec u, String familyId, String productId, String deviceName) throws TCLinkException {
        DeviceRec d = visible(u, productId, deviceName);
        return data(deviceJson(d, d.shares.containsKey(u.userId) ? d.ownerId : null));
    }

    /** {"Data":"{\"id\":{\"Value\":v,\"LastUpdate\":ms}}"}: the data points as a JSON string. */
    public static synchronized JSONObject deviceData(UserRec u, String productId, String deviceName) throws TCLinkException {
        DeviceRec d = visible(u, productId, deviceName);
        JSONObject body = ok();
        body.put("Data", d.data.toJSONString());
        return body;
    }

    public static synchronized JSONObject deviceDataList(UserRec u, List<String> deviceIds) {
        JSONArray list = new JSONArray();
        for (String id : deviceIds) {
            DeviceRec d = devices.get(id);
            if (d != null && (memberOf(u, d.familyId) || d.shares.containsKey(u.userId))) {
                JSONObject o = new JSONObject(new LinkedHashMap<>());
                o.put("DeviceId", id);
                o.put("Data", d.data.toJSONString());
                list.add(o);
            }
        }
        JSONObject body = ok();
        body.put("Data", list);
        return body;
    }

    public static synchronized JSONObject deviceOnlineStatus(UserRec u, List<String> deviceIds) {
        JSONArray list = new JSONArray();
        for (String id : deviceIds) {
            DeviceRec d = devices.get(id);
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("DeviceId", id);
            o.put("Online", d != null && (d.virtual || d.online) ? 1 : 0);
            list.add(o);
        }
        JSONObject body = ok();
        body.put("DeviceStatuses", list);
        return body;
    }

    /**
     * Reports of one property between minTime and maxTime (ms), newest first, limit per page;
     * context is the position of the last report of the previous page ("" for the first page),
     * so reports made in the same millisecond are neither lost nor repeated.
     */
    public static synchronized JSONObject deviceDataHistory(UserRec u, String productId, String deviceName, String field, String context,
                                                           long minTime, long maxTime, int limit) throws TCLinkException {
        DeviceRec d = visible(u, productId, deviceName);
        List<String[]> all = d.history.getOrDefault(field, new ArrayList<>());
        int before = all.size();
        if (context != null && !context.isEmpty()) {
            try {
                before = Math.min(Integer.parseInt(context), all.size());
            } catch (NumberFormatException e) {
                throw error("Context invalid");
            }
        }
        JSONArray results = new JSONArray();
        String last = context == null ? "" : context;
        boolean more = false;
        for (int i = before - 1; i >= 0; i--) {
            long t = Long.parseLong(all.get(i)[0]);
            if (t < minTime || t > maxTime) {
                continue;
            }
            if (results.size() >= limit) {
                more = true;
                break;
            }
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("Time", all.get(i)[0]);
            o.put("Value", all.get(i)[1]);
            results.add(o);
            last = String.valueOf(i);
        }
        JSONObject body = ok();
        body.put("Context", last);
        body.put("Listover", !more);
        body.put("Results", results);
        return body;
    }

    /** Sends desired properties to the device; a simulated device applies them and reports back. */
    public static JSONObject controlDevice(UserRec u, String productId, String deviceName, String data) throws TCLinkException {
        JSONObject desired;
        DeviceRec d;
        synchronized (IoTCloud.class) {
            d = visible(u, productId, deviceName);
            try {
                desired = JSON.parseObject(data);
            } catch (RuntimeException e) {
                throw error("Data格式错误");
            }
            if (desired == null) {
                throw error("Data格式错误");
            }
            if (!d.virtual && !d.online) {
                throw error("设备不在线");
            }
        }
        SimDevice sim = DeviceSimulator.find(productId, deviceName);
        if (sim == null && d.virtual && (desired.containsKey("infrared_box_send") || desired.containsKey("infraredCodes"))
                && deviceName.split("_").length == 3) {
            // an IR remote ("hubProduct_hubName_rid") sends through its IR hub
            sim = DeviceSimulator.find(deviceName.split("_")[0], deviceName.split("_")[1]);
        }
        if (sim != null) {
            sim.control(desired);
        } else {
            report(productId, deviceName, desired);
        }
        return ok();
    }

    /**
     * The app names an IR remote's product "YOUR_PRODUCT_ID" in places (the remote's name is
     * "hubProduct_hubName_rid"): the product of the remote's appliance type, by its rid.
     */
    private static String remoteProduct(String productId, String deviceName) {
        if (!"YOUR_PRODUCT_ID".equals(productId) || deviceName == null || groups.containsKey(deviceName)) {
            return productId;
        }
        switch (com.jdsh.sdk.ir.IrLibrary.typeOf(deviceName.substring(deviceName.lastIndexOf('_') + 1))) {
            case 1:
                return "PL5MOO88CM";
            case 2:
                return "7CML6BILQC";
            case 7:
                return "IJASOO5DYR";
            case 10:
                return "J24L6UBV4K";
            default:
                return productId;
        }
    }

    public static synchronized JSONObject modifyDeviceAlias(UserRec u, String productId, String deviceName, String alias) throws TCLinkException {
        DeviceRec d = visible(u, groupProduct(productId, deviceName), deviceName);
        if (alias == null || alias.trim().isEmpty()) {
            throw error("设备名称不能为空");
        }
        d.alias = alias;
        d.updateTime = System.currentTimeMillis() / 1000;
        GroupRec g = groups.get(deviceName);
        if (g != null) {
            g.name = alias;
        }
        return ok();
    }

    public static synchronized JSONObject changeRoom(UserRec u, String familyId, String roomId, String productId, String deviceName) throws TCLinkException {
        FamilyRec f = family(u, familyId);
        DeviceRec d = visible(u, productId, deviceName);
        if (roomId != null && !roomId.isEmpty() && !f.rooms.containsKey(roomId)) {
            throw error("房间不存在");
        }
        d.roomId = roomId == null ? "" : roomId;
        return ok();
    }

    public static synchronized JSONObject deleteDevice(UserRec u, String familyId, String productId, String deviceName) throws TCLinkException {
        productId = remoteProduct(productId, deviceName);
        family(u, familyId);
        DeviceRec d = devices.get(productId + "/" + deviceName);
        if (d == null || !familyId.equals(d.familyId)) {
            throw error("设备不存在");
        }
        unbind(d);
        if (d.virtual) {
            devices.remove(d.deviceId());
        }
        return ok();
    }

    public static synchronized JSONObject deviceProducts(List<String> productIds) {
        JSONArray list = new JSONArray();
        for (String id : productIds) {
            list.add(DeviceSimulator.product(id));
        }
        JSONObject body = ok();
        body.put("Products", list);
        return body;
    }

    public static synchronized JSONObject bindProductList() {
        JSONArray list = new JSONArray();
        for (String id : DeviceSimulator.productIds()) {
            JSONObject p = DeviceSimulator.product(id);
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("ProductId", id);
            o.put("ProductName", p.getString("Name"));
            o.put("UIConfig", p.getString("UIConfig"));
            list.add(o);
        }
        JSONObject body = ok();
        body.put("ProductList", list);
        body.put("Total", list.size());
        return body;
    }

    /** The QR code of a powered-on device: {"Signature":...}; binds it to the family. */
    public static synchronized JSONObject scanBindDevice(UserRec u, String familyId, String signature) throws TCLinkException {
        family(u, familyId);
        SimDevice sim = DeviceSimulator.bySignature(signature);
        if (sim == null || !sim.isOn()) {
            throw error("设备签名无效");
        }
        DeviceRec d = devices.get(sim.deviceId());
        if (d.familyId != null && !d.familyId.equals(familyId)) {
            throw error("设备已被绑定");
        }
        bind(d, u, familyId);
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("AppDeviceInfo", deviceJson(d, null));
        return data(o);
    }

    public static synchronized JSONObject getBindDevToken(UserRec u) {
        String token = newId("bind");
        bindTokens.put(token, u.userId);
        JSONObject body = ok();
        body.put("Token", token);
        return body;
    }

    /** Wi-Fi/BLE provisioning: the device got the bind token; the cloud binds it to the family. */
    public static synchronized JSONObject wifiBindDevice(UserRec u, String userId, String token, String familyId,
                                                        String productId, String deviceName) throws TCLinkException {
        family(u, familyId);
        if (token == null || !u.userId.equals(bindTokens.get(token))) {
            throw error("Token错误");
        }
        SimDevice sim = DeviceSimulator.find(productId, deviceName);
        if (sim == null || !sim.isOn()) {
            throw error("设备不在线");
        }
        DeviceRec d = devices.get(sim.deviceId());
        if (d.familyId != null && !d.familyId.equals(familyId)) {
            throw error("设备已被绑定");
        }
        bindTokens.remove(token);
        bind(d, u, familyId);
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("AppDeviceInfo", deviceJson(d, null));
        return data(o);
    }

    /** Cloud API 3.0 style: creates a device (virtual: a group, an IR remote) under a product. */
    public static synchronized JSONObject createDevice(UserRec u, String productId, String deviceName) throws TCLinkException {
        productId = remoteProduct(productId, deviceName);
        if (productId == null || productId.isEmpty() || deviceName == null || deviceName.isEmpty()) {
            throw error("参数错误");
        }
        productId = groupProduct(productId, deviceName);
        if (devices.containsKey(productId + "/" + deviceName)) {
            throw error("存在重复设备");
        }
        newDevice(productId, deviceName, true);
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("DeviceName", deviceName);
        o.put("ProductId", productId);
        return o;
    }

    public static synchronized JSONObject bindDeviceInFamily(UserRec u, String userId, String familyId, String productId, String deviceName) throws TCLinkException {
        productId = remoteProduct(productId, deviceName);
        family(u, familyId);
        DeviceRec d = devices.get(groupProduct(productId, deviceName) + "/" + deviceName);
        if (d == null) {
            throw error("设备不存在");
        }
        if (d.familyId != null && !d.familyId.equals(familyId)) {
            throw error("设备已被绑定");
        }
        bind(d, u, familyId);
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("AppDeviceInfo", deviceJson(d, null));
        return o;
    }

    public static synchronized JSONObject bindGatewaySubDev(UserRec u, String gwProductId, String gwDeviceName,
                                                           String productId, String deviceName) throws TCLinkException {
        DeviceRec gw = visible(u, gwProductId, gwDeviceName);
        DeviceRec d = devices.get(productId + "/" + deviceName);
        SimDevice sim = DeviceSimulator.find(productId, deviceName);
        if (d == null || sim == null || !sim.isOn()) {
            throw error("子设备不存在");
        }
        if (d.familyId != null && !d.familyId.equals(gw.familyId)
                || d.gatewayId != null && !d.gatewayId.equals(gw.deviceId())) {
            throw error("设备已被绑定");
        }
        d.gatewayId = gw.deviceId();
        d.deviceType = 2;
        bind(d, users.get(gw.ownerId), gw.familyId);
        sim.joined(gw.deviceId());
        return ok();
    }

    public static synchronized JSONObject gatewayBindDevList(UserRec u, String gwProductId, String gwDeviceName) throws TCLinkException {
        DeviceRec gw = visible(u, gwProductId, gwDeviceName);
        JSONArray list = new JSONArray();
        for (DeviceRec d : devices.values()) {
            if (gw.deviceId().equals(d.gatewayId)) {
                JSONObject o = deviceJson(d, null);
                o.put("BindStatus", d.familyId != null ? 1 : 0);
                list.add(o);
            }
        }
        JSONObject body = ok();
        body.put("DeviceList", list);
        body.put("Total", list.size());
        return body;
    }

    // ------------------------------------------------------------------ firmware

    public static synchronized JSONObject checkFirmwareUpdate(UserRec u, String productId, String deviceName) throws TCLinkException {
        DeviceRec d = visible(u, productId, deviceName);
        String latest = latestFirmware.get(productId);
        JSONObject body = ok();
        body.put("CurrentVersion", d.fwVersion);
        body.put("DstVersion", latest == null || latest.compareTo(d.fwVersion) <= 0 ? d.fwVersion : latest);
        return body;
    }

    public static synchronized JSONObject publishFirmwareUpdateMessage(UserRec u, String productId, String deviceName) throws TCLinkException {
        DeviceRec d = visible(u, productId, deviceName);
        String latest = latestFirmware.get(productId);
        if (latest == null || latest.compareTo(d.fwVersion) <= 0) {
            throw error("已是最新版本");
        }
        if (!d.online) {
            throw error("设备不在线");
        }
        d.fwDst = latest;
        d.fwStart = System.currentTimeMillis();
        return ok();
    }

    /**
     * Upgrade progress by time since publishing: 0-3 s downloading (3, percent), 3-4 s downloaded (20),
     * 4-6 s burning (4), then done (6) and the device runs the new version. Status 5 if it went offline.
     */
    public static JSONObject describeFirmwareUpdateStatus(UserRec u, String productId, String deviceName) throws TCLinkException {
        JSONObject body = ok();
        boolean done = false;
        String version;
        synchronized (IoTCloud.class) {
            DeviceRec d = visible(u, productId, deviceName);
            body.put("OriVersion", d.fwVersion);
            body.put("CurrentVersion", d.fwVersion);
            if (d.fwDst == null) {
                body.put("DstVersion", d.fwVersion);
                body.put("Status", 6);
                body.put("Percent", 100);
                body.put("ErrMsg", "");
                return body;
            }
            // On the real platform the device's own upgrade reports drive progress; here only the
            // time since publishFirmwareUpdateMessage decides the stage. For example, 1500 ms in
            // gives status 3 at 1500*100/3000 = 50 percent, and any poll after 6 s switches the
            // version without the device doing anything.
            long t = System.currentTimeMillis() - d.fwStart;
            body.put("DstVersion", d.fwDst);
            body.put("ErrMsg", "");
            if (!d.online) {
                body.put("Status", 5);
                body.put("Percent", 0);
                body.put("ErrMsg", "设备不在线");
                d.fwDst = null;
                return body;
            } else if (t < 3000) {
                body.put("Status", 3);
                body.put("Percent", (int) (t * 100 / 3000));
            } else if (t < 4000) {
                body.put("Status", 20);
                body.put("Percent", 100);
            } else if (t < 6000) {
                body.put("Status", 4);
                body.put("Percent", 100);
            } else {
                body.put("Status", 6);
                body.put("Percent", 100);
                d.fwVersion = d.fwDst;
                body.put("CurrentVersion", d.fwVersion);
                d.fwDst = null;
                done = true;
            }
            version = d.fwVersion;
        }
        if (done) {
            SimDevice sim = DeviceSimulator.find(productId, deviceName);
            if (sim != null) {
                sim.firmwareUpdated(version);
            }
        }
        return body;
    }

    // ------------------------------------------------------------------ groups

    public static synchronized JSONObject createGroup(UserRec u, String name, String familyId) throws TCLinkException {
        family(u, familyId);
        if (name == null || name.trim().isEmpty()) {
            throw error("群组名称不能为空");
        }
        GroupRec g = new GroupRec();
        g.groupId = newId("group");
        g.name = name;
        g.familyId = familyId;
        groups.put(g.groupId, g);
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("GroupId", g.groupId);
        o.put("GroupName", g.name);
        return data(o);
    }

    public static synchronized JSONObject deleteGroup(UserRec u, String groupId, String familyId) throws TCLinkException {
        group(u, groupId, familyId);
        groups.remove(groupId);
        return ok();
    }

    public static synchronized JSONObject getGroupList(UserRec u, String familyId) throws TCLinkException {
        family(u, familyId);
        JSONArray list = new JSONArray();
        for (GroupRec g : groups.values()) {
            if (familyId.equals(g.familyId)) {
                JSONObject o = new JSONObject(new LinkedHashMap<>());
                o.put("GroupId", g.groupId);
                o.put("GroupName", g.name);
                o.put("FamilyId", g.familyId);
                o.put("ProductId", g.devices.isEmpty() ? "" : devices.get(g.devices.get(0)).productId);
                o.put("DeviceNum", g.devices.size());
                o.put("CreateTime", g.createTime);
                list.add(o);
            }
        }
        JSONObject body = ok();
        body.put("GroupList", list);
        body.put("Total", list.size());
        return body;
    }

    public static synchronized JSONObject getGroupDeviceList(UserRec u, String groupId, String familyId) throws TCLinkException {
        GroupRec g = group(u, groupId, familyId);
        JSONArray list = new JSONArray();
        for (String id : g.devices) {
            DeviceRec d = devices.get(id);
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("GroupId", g.groupId);
            o.put("ProductId", d.productId);
            o.put("DeviceName", d.deviceName);
            o.put("DeviceId", d.deviceId());
            o.put("AliasName", d.alias);
            o.put("IconUrl", DeviceSimulator.product(d.productId).getString("IconUrl"));
            list.add(o);
        }
        JSONObject body = ok();
        body.put("DeviceList", list);
        body.put("Total", list.size());
        return body;
    }

    /** Adds a device; a group holds devices of one product only ("产品ID不正确"), each once ("DB错误"). */
    public static synchronized JSONObject addGroupDevice(UserRec u, String groupId, String familyId, String productId, String deviceName) throws TCLinkException {
        GroupRec g = group(u, groupId, familyId);
        DeviceRec d = devices.get(productId + "/" + deviceName);
        if (d == null || !familyId.equals(d.familyId)) {
            throw error("设备不存在");
        }
        if (!g.devices.isEmpty() && !devices.get(g.devices.get(0)).productId.equals(productId)) {
            throw error("产品ID不正确");
        }
        if (g.devices.contains(d.deviceId())) {
            throw error("DB错误");
        }
        g.devices.add(d.deviceId());
        return ok();
    }

    public static synchronized JSONObject deleteGroupDevice(UserRec u, String groupId, String familyId, String productId, String deviceName) throws TCLinkException {
        GroupRec g = group(u, groupId, familyId);
        if (!g.devices.remove(productId + "/" + deviceName)) {
            throw error("DB错误");
        }
        return ok();
    }

    /** Controls every device of the group, and keeps the group's own (virtual) device data in step. */
    public static JSONObject controlGroupDeviceData(UserRec u, String groupId, String familyId, String data) throws TCLinkException {
        List<String> ids;
        String groupDevice = null;
        synchronized (IoTCloud.class) {
            GroupRec g = group(u, groupId, familyId);
            ids = new ArrayList<>(g.devices);
            for (DeviceRec d : devices.values()) {
                if (d.deviceName.equals(groupId)) {
                    groupDevice = d.deviceId();
                }
            }
        }
        List<String> failed = new ArrayList<>();
        for (String id : ids) {
            String[] pd = id.split("/", 2);
            try {
                controlDevice(u, pd[0], pd[1], data);
            } catch (TCLinkException e) {
                failed.add(id);
            }
        }
        if (groupDevice != null) {
            String[] pd = groupDevice.split("/", 2);
            report(pd[0], pd[1], JSON.parseObject(data));
        }
        JSONObject body = ok();
        body.put("FailedDevices", failed);
        return body;
    }

    // ------------------------------------------------------------------ shares

    public static synchronized JSONObject shareDeviceList(UserRec u, int offset) {
        List<DeviceRec> all = new ArrayList<>();
        for (DeviceRec d : devices.values()) {
            if (d.shares.containsKey(u.userId)) {
                all.add(d);
            }
        }
        JSONArray list = new JSONArray();
        for (DeviceRec d : page(all, offset, 100)) {
            JSONObject o = deviceJson(d, d.ownerId);
            o.put("ShareDevice", true);
            list.add(o);
        }
        JSONObject body = ok();
        body.put("ShareDevices", list);
        body.put("Total", all.size());
        return body;
    }

    public static synchronized JSONObject shareUserList(UserRec u, String productId, String deviceName, int offset) throws TCLinkException {
        DeviceRec d = visible(u, productId, deviceName);
        List<String> ids = new ArrayList<>(d.shares.keySet());
        JSONArray list = new JSONArray();
        for (String id : page(ids, offset, 100)) {
            UserRec s = users.get(id);
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("UserID", id);
            o.put("NickName", s == null ? "" : s.nickName);
            o.put("Avatar", s == null ? "" : s.avatar);
            o.put("BindTime", d.shares.get(id));
            list.add(o);
        }
        JSONObject body = ok();
        body.put("Users", list);
        body.put("Total", ids.size());
        return body;
    }

    public static synchronized JSONObject sendShareDevice(UserRec u, String productId, String deviceName, String toUserId) throws TCLinkException {
        DeviceRec d = visible(u, productId, deviceName);
        UserRec to = users.get(toUserId);
        if (to == null) {
            throw error("User not found");
        }
        if (to.userId.equals(d.ownerId) || d.shares.containsKey(toUserId)) {
            throw error("设备已分享给该用户");
        }
        String token = newId("share");
        shareTokens.put(token, new String[]{"device", d.deviceId(), u.userId, toUserId});
        message(to, 3, "设备分享", (u.nickName.isEmpty() ? u.userId : u.nickName) + "分享了设备“"
                + (d.alias.isEmpty() ? d.deviceName : d.alias) + "”给你", null, productId, deviceName, token);
        return ok();
    }

    public static synchronized JSONObject bindShareDevice(UserRec u, String productId, String deviceName, String shareToken) throws TCLinkException {
        String[] t = shareTokens.get(shareToken);
        if (t == null || !"device".equals(t[0]) || !t[1].equals(productId + "/" + deviceName) || !devices.containsKey(t[1])) {
            throw error("设备分享Token无效"); // unknown, for another device, or already accepted (a token is used once)
        }
        t[0] = "device-used";
        devices.get(t[1]).shares.put(u.userId, System.currentTimeMillis() / 1000);
        return ok();
    }

    /** The owner removes a user from the device's shares. */
    public static synchronized JSONObject deleteShareUser(UserRec u, String productId, String deviceName, String userId) throws TCLinkException {
        DeviceRec d = visible(u, productId, deviceName);
        if (d.shares.remove(userId) == null) {
            throw error("用户不存在");
        }
        return ok();
    }

    /** The receiver drops a device shared with them. */
    public static synchronized JSONObject deleteShareDevice(UserRec u, String productId, String deviceName) throws TCLinkException {
        DeviceRec d = devices.get(productId + "/" + deviceName);
        if (d == null || d.shares.remove(u.userId) == null) {
            throw error("设备不存在");
        }
        return ok();
    }

    // ------------------------------------------------------------------ messages, settings

    /** Messages of a category, newest first, older than (msgId, timestamp) when given. */
    public static synchronized JSONObject messageList(UserRec u, int category, String msgId, long timestamp, int limit) {
        JSONArray msgs = new JSONArray();
        boolean more = false;
        int start = u.messages.size() - 1;
        for (int i = start; msgId != null && !msgId.isEmpty() && i >= 0; i--) {
            if (msgId.equals(u.messages.get(i).getString("MsgID"))) {
                start = i - 1; // the page goes on after the cursor message (older ones only)
                break;
            }
        }
        for (int i = start; i >= 0; i--) {
            JSONObject m = u.messages.get(i);
            if (m.getIntValue("Category") != category) {
                continue;
            }
            if (timestamp > 0 && m.getLongValue("MsgTimestamp") > timestamp) {
                continue;
            }
            if (msgs.size() >= limit) {
                more = true;
                break;
            }
            msgs.add(m.clone());
        }
        JSONObject inner = new JSONObject(new LinkedHashMap<>());
        inner.put("Msgs", msgs);
        inner.put("Listover", !more);
        return data(inner);
    }

    public static synchronized JSONObject deleteMessage(UserRec u, String msgId) throws TCLinkException {
        if (!u.messages.removeIf(m -> m.getString("MsgID").equals(msgId))) {
            throw error("消息不存在");
        }
        return ok();
    }

    public static synchronized JSONObject getUserSetting(UserRec u) {
        JSONObject body = ok();
        body.put("UserSetting", u.settings.clone());
        return body;
    }

    public static synchronized JSONObject updateUserSetting(UserRec u, int wechat, int device, int family, int notify) {
        u.settings.put("EnableWechatPush", wechat);
        u.settings.put("EnableDeviceMessagePush", device);
        u.settings.put("EnableFamilyMessagePush", family);
        u.settings.put("EnableNotifyMessagePush", notify);
        return ok();
    }

    // ------------------------------------------------------------------ scenes and automations

    public static synchronized JSONObject queryManualTask(UserRec u, String familyId, int offset) throws TCLinkException {
        family(u, familyId);
        List<JSONObject> all = new ArrayList<>();
        for (JSONObject s : scenes.values()) {
            if (familyId.equals(s.getString("FamilyId"))) {
                all.add(s);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject s : page(all, offset, 999)) {
            list.add(s.clone());
        }
        JSONObject body = ok();
        body.put("SceneList", list);
        body.put("Total", all.size());
        return body;
    }

    public static synchronized JSONObject saveManualTask(UserRec u, String sceneId, String familyId, String name, String icon, JSONArray actions) throws TCLinkException {
        family(u, familyId);
        if (name == null || name.trim().isEmpty()) {
            throw error("场景名称不能为空");
        }
        if (actions == null || actions.isEmpty()) {
            throw error("场景动作不能为空");
        }
        if (sceneId != null && !sceneId.isEmpty() && !scenes.containsKey(sceneId)) {
            throw error("场景不存在");
        }
        JSONObject s = new JSONObject(new LinkedHashMap<>());
        s.put("SceneId", sceneId == null || sceneId.isEmpty() ? newId("s") : sceneId);
        s.put("FamilyId", familyId);
        s.put("SceneName", name);
        s.put("SceneIcon", icon == null ? "" : icon);
        s.put("Actions", actions);
        s.put("UpdateTime", System.currentTimeMillis() / 1000);
        scenes.put(s.getString("SceneId"), s);
        JSONObject body = ok();
        body.put("SceneId", s.getString("SceneId"));
        return body;
    }

    public static synchronized JSONObject delManualTask(UserRec u, String sceneId) throws TCLinkException {
        JSONObject s = scenes.get(sceneId);
        if (s == null) {
            throw error("场景不存在");
        }
        family(u, s.getString("FamilyId"));
        scenes.remove(sceneId);
        return ok();
    }

    public static JSONObject runManualTask(UserRec u, String sceneId) throws TCLinkException {
        JSONArray actions;
        String familyId;
        synchronized (IoTCloud.class) {
            JSONObject s = scenes.get(sceneId);
            if (s == null) {
                throw error("场景不存在");
            }
            familyId = s.getString("FamilyId");
            family(u, familyId);
            actions = s.getJSONArray("Actions");
        }
        final JSONArray run = actions;
        final String fid = familyId;
        SCENE_RUNNER.execute(() -> runActions(run, fid));
        return ok();
    }

    public static synchronized JSONObject queryAutomicTask(UserRec u, String familyId) throws TCLinkException {
        family(u, familyId);
        JSONArray list = new JSONArray();
        for (JSONObject a : automations.values()) {
            if (familyId.equals(a.getString("FamilyId"))) {
                JSONObject o = new JSONObject(new LinkedHashMap<>());
                o.put("AutomationId", a.getString("AutomationId"));
                o.put("Name", a.getString("Name"));
                o.put("Icon", a.getString("Icon"));
                o.put("Status", a.getIntValue("Status"));
                list.add(o);
            }
        }
        JSONObject body = ok();
        body.put("List", list);
        body.put("Total", list.size());
        return body;
    }

    /** automation: AutomationId ("" for a new one), FamilyId, Name, Icon, Status, MatchType, Conditions, Actions, EffectiveBeginTime/EndTime/Days. */
    public static synchronized JSONObject saveAutomicTask(UserRec u, JSONObject automation) throws TCLinkException {
        family(u, automation.getString("FamilyId"));
        String id = automation.getString("AutomationId");
        if (automation.getString("Name") == null || automation.getString("Name").trim().isEmpty()) {
            throw error("名称不能为空");
        }
        JSONArray conditions = automation.getJSONArray("Conditions");
        JSONArray actions = automation.getJSONArray("Actions");
        if (conditions == null || conditions.isEmpty() || actions == null || actions.isEmpty()) {
            throw error("条件和动作不能为空");
        }
        if (id == null || id.isEmpty()) {
            id = newId("a");
        } else if (!automations.containsKey(id)) {
            throw error("自动化不存在");
        } else if (!automation.containsKey("Status")) {
            automation.put("Status", automations.get(id).getIntValue("Status"));
        }
        automation.put("AutomationId", id);
        automations.put(id, automation);
        JSONObject body = ok();
        body.put("AutomationId", id);
        return body;
    }

    public static synchronized JSONObject getAutomicTaskDetail(UserRec u, String automationId) throws TCLinkException {
        JSONObject a = automations.get(automationId);
        if (a == null) {
            throw error("自动化不存在");
        }
        family(u, a.getString("FamilyId"));
        return data(a.clone());
    }

    public static synchronized JSONObject updateAutomicTaskStatus(UserRec u, String automationId, int status) throws TCLinkException {
        JSONObject a = automations.get(automationId);
        if (a == null) {
            throw error("自动化不存在");
        }
        family(u, a.getString("FamilyId"));
        a.put("Status", status);
        return ok();
    }

    public static synchronized JSONObject delAutomicTask(UserRec u, String automationId) throws TCLinkException {
        JSONObject a = automations.get(automationId);
        if (a == null) {
            throw error("自动化不存在");
        }
        family(u, a.getString("FamilyId"));
        automations.remove(automationId);
        return ok();
    }

    /** The recommended products of a category. */
    public static synchronized JSONObject recommendList(String categoryId) {
        JSONArray list = new JSONArray();
        for (String id : DeviceSimulator.productIds()) {
            JSONObject p = DeviceSimulator.product(id);
            if (categoryId == null || categoryId.isEmpty() || categoryId.equals(p.getString("CategoryId"))) {
                JSONObject o = new JSONObject(new LinkedHashMap<>());
                o.put("CategoryKey", p.getString("CategoryId"));
                o.put("Name", p.getString("Name"));
                o.put("IconUrl", p.getString("IconUrl"));
                o.put("ProductId", id);
                list.add(o);
            }
        }
        JSONObject body = ok();
        body.put("List", list);
        return body;
    }

    // ------------------------------------------------------------------ internals

    static TCLinkException error(String msg) {
        return new TCLinkException(ERROR_CODE, msg);
    }

    static JSONObject ok() {
        JSONObject body = new JSONObject(new LinkedHashMap<>());
        body.put("RequestId", UUID.randomUUID().toString());
        return body;
    }

    static JSONObject data(JSONObject data) {
        JSONObject body = ok();
        body.put("Data", data);
        return body;
    }

    static synchronized String newId(String prefix) {
        return prefix + "_" + Long.toString(System.currentTimeMillis(), 36) + "_" + (++counter);
    }

    private static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    /**
     * Link to the app's REST back end stand-in (backend.Accounts, one user store per JVM): a token it
     * issued is its user's (same user id and profile); a token it issued and then ended is refused.
     */
    private static UserRec fromAccounts(String token, UserRec found) {
        backend.Accounts.Account a = backend.Accounts.INSTANCE.byIotToken(token);
        if (a == null) {
            if (backend.Accounts.INSTANCE.issuedIotToken(token)) {
                UserRec dead = found != null ? found : new UserRec();
                dead.revoked = true;
                return dead;
            }
            return found;
        }
        UserRec u = fromAccount(a);
        if (!token.equals(u.token)) {
            u.token = token;
            u.revoked = false;
            u.expiredTold = false;
        }
        return u;
    }

    /** The cloud user of a REST account (made on first use, profile refreshed), or null. */
    private static UserRec fromAccount(backend.Accounts.Account a) {
        if (a == null) {
            return null;
        }
        UserRec u = users.get(a.getUserId());
        if (u == null) {
            addUser(a.getUserId(), null, "", "", "");
            u = users.get(a.getUserId());
        }
        u.nickName = a.getNickName() == null ? "" : a.getNickName();
        u.phone = a.getPhone() == null ? "" : a.getPhone();
        u.countryCode = a.getCountryCode() == null ? "86" : a.getCountryCode();
        u.email = a.getEmail() == null ? "" : a.getEmail();
        u.avatar = a.getAvatar() == null ? "" : a.getAvatar();
        u.createTime = a.getCreateTime() / 1000;
        return u;
    }

    private static UserRec byToken(String token) {
        for (UserRec u : users.values()) {
            if (u.token != null && u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    private static FamilyRec newFamily(UserRec u, String name, String address) {
        FamilyRec f = new FamilyRec();
        f.familyId = newId("f");
        f.name = name;
        f.address = address == null ? "" : address;
        f.ownerId = u.userId;
        f.members.put(u.userId, f.createTime);
        families.put(f.familyId, f);
        return f;
    }

    private static RoomRec newRoom(FamilyRec f, String name) {
        RoomRec r = new RoomRec();
        r.roomId = newId("r");
        r.name = name;
        f.rooms.put(r.roomId, r);
        return r;
    }

    private static DeviceRec newDevice(String productId, String deviceName, boolean virtual) {
        DeviceRec d = new DeviceRec();
        d.productId = productId;
        d.deviceName = deviceName;
        d.virtual = virtual;
        d.deviceType = DeviceSimulator.product(productId).getIntValue("DeviceType");
        devices.put(d.deviceId(), d);
        return d;
    }

    private static void bind(DeviceRec d, UserRec u, String familyId) {
        d.familyId = familyId;
        d.ownerId = u.userId;
        if (d.alias.isEmpty()) {
            d.alias = DeviceSimulator.product(d.productId).getString("Name");
        }
        d.updateTime = System.currentTimeMillis() / 1000;
    }

    private static void unbind(DeviceRec d) {
        d.familyId = null;
        d.ownerId = null;
        d.roomId = "";
        d.alias = "";
        d.shares.clear();
        for (GroupRec g : groups.values()) {
            g.devices.remove(d.deviceId());
        }
    }

    private static boolean memberOf(UserRec u, String familyId) {
        FamilyRec f = familyId == null ? null : families.get(familyId);
        return f != null && f.members.containsKey(u.userId);
    }

    private static FamilyRec family(UserRec u, String familyId) throws TCLinkException {
        FamilyRec f = familyId == null ? null : families.get(familyId);
        if (f == null || !f.members.containsKey(u.userId)) {
            throw error("家庭不存在");
        }
        return f;
    }

    private static FamilyRec owned(UserRec u, String familyId) throws TCLinkException {
        FamilyRec f = family(u, familyId);
        if (!f.ownerId.equals(u.userId)) {
            throw error("没有权限");
        }
        return f;
    }

    /**
     * The group flows name the light-group product by the build's placeholder "YOUR_PRODUCT_ID" when
     * creating, binding and naming a group's device, and by its id 576EMELSLD (the product Home's card
     * opens as a group) when renaming and deleting it: a device named by a group id is of that product.
     */
    private static String groupProduct(String productId, String deviceName) {
        return "YOUR_PRODUCT_ID".equals(productId) && groups.containsKey(deviceName) ? "576EMELSLD" : productId;
    }

    private static GroupRec group(UserRec u, String groupId, String familyId) throws TCLinkException {
        family(u, familyId);
        GroupRec g = groups.get(groupId);
        if (g == null || !familyId.equals(g.familyId)) {
            throw error("群组不存在");
        }
        return g;
    }

    /** A device the user can reach: in one of their families, or shared with them. */
    private static DeviceRec visible(UserRec u, String productId, String deviceName) throws TCLinkException {
        DeviceRec d = devices.get(productId + "/" + deviceName);
        if (d == null || !(memberOf(u, d.familyId) || d.shares.containsKey(u.userId))) {
            throw error("设备不存在");
        }
        return d;
    }

    private static JSONObject deviceJson(DeviceRec d, String fromUserId) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        o.put("DeviceId", d.deviceId());
        o.put("ProductId", d.productId);
        o.put("DeviceName", d.deviceName);
        o.put("AliasName", d.alias);
        o.put("UserID", d.ownerId);
        if (fromUserId != null) {
            o.put("FromUserID", fromUserId);
        }
        o.put("FamilyId", d.familyId);
        o.put("RoomId", d.roomId);
        o.put("IconUrl", DeviceSimulator.product(d.productId).getString("IconUrl"));
        o.put("DeviceType", d.deviceType);
        o.put("CreateTime", d.createTime);
        o.put("UpdateTime", d.updateTime);
        o.put("Online", d.virtual || d.online ? 1 : 0);
        return o;
    }

    private static void store(DeviceRec d, String key, Object value, long now) {
        if ("Time".equals(key)) {
            return;
        }
        JSONObject point = new JSONObject(new LinkedHashMap<>());
        point.put("Value", value);
        point.put("LastUpdate", now);
        d.data.put(key, point);
        d.history.computeIfAbsent(key, k -> new ArrayList<>()).add(new String[]{String.valueOf(now), String.valueOf(value)});
    }

    /** Alarm states become category-1 messages for the owner (if they keep device messages on). */
    private static void alarmMessages(DeviceRec d, JSONObject params) {
        UserRec owner = d.ownerId == null ? null : users.get(d.ownerId);
        if (owner == null || owner.settings.getIntValue("EnableDeviceMessagePush") == 0) {
            return;
        }
        for (String key : params.keySet()) {
            String text = DeviceSimulator.alarmText(key, params.getString(key));
            if (text != null) {
                message(owner, 1, d.alias.isEmpty() ? d.deviceName : d.alias, text, null, d.productId, d.deviceName, null);
            }
        }
    }

    private static String message(UserRec to, int category, String title, String content, FamilyRec f,
                                  String productId, String deviceName, String shareToken) {
        JSONObject m = new JSONObject(new LinkedHashMap<>());
        String id = newId("msg");
        m.put("MsgID", id);
        m.put("Category", category);
        m.put("MsgType", category * 100);
        m.put("MsgTitle", title);
        m.put("MsgContent", content);
        m.put("MsgTimestamp", System.currentTimeMillis());
        m.put("FromUserID", "");
        m.put("FamilyId", f == null ? "" : f.familyId);
        m.put("FamilyName", f == null ? "" : f.name);
        m.put("ProductId", productId == null ? "" : productId);
        m.put("DeviceName", deviceName == null ? "" : deviceName);
        if (shareToken != null) {
            String[] t = shareTokens.get(shareToken);
            m.put("FromUserID", t == null ? "" : t[2]);
            JSONObject att = new JSONObject();
            att.put("ShareToken", shareToken);
            m.put("Attachments", att);
        }
        to.messages.add(m);
        return id;
    }

    /** Enabled automations of the device's family whose conditions hold after this report. */
    private static List<JSONObject> triggeredAutomations(DeviceRec d, JSONObject params) {
        List<JSONObject> list = new ArrayList<>();
        if (d.familyId == null) {
            return list;
        }
        for (JSONObject a : automations.values()) {
            if (!d.familyId.equals(a.getString("FamilyId")) || a.getIntValue("Status") != 1) {
                continue;
            }
            JSONArray conditions = a.getJSONArray("Conditions");
            boolean concerned = false;
            boolean all = true;
            boolean any = false;
            for (int i = 0; i < conditions.size(); i++) {
                JSONObject c = conditions.getJSONObject(i);
                JSONObject p = c.getJSONObject("Property");
                boolean holds = false;
                if (c.getIntValue("CondType") == 0 && p != null) {
                    DeviceRec cd = devices.get(p.getString("ProductId") + "/" + p.getString("DeviceName"));
                    if (cd == d && params.containsKey(p.getString("PropertyId"))) {
                        concerned = true;
                    }
                    JSONObject point = cd == null ? null : cd.data.getJSONObject(p.getString("PropertyId"));
                    holds = point != null && compare(point.getString("Value"), p.getString("Op"), p.getString("Value"));
                }
                all &= holds;
                any |= holds;
            }
            if (concerned && (a.getIntValue("MatchType") == 0 ? all : any) && effectiveNow(a)) {
                list.add(a);
            }
        }
        return list;
    }

    /** Runs the enabled automations whose timer condition names this minute and weekday (Timer: TimePoint "H:m", Days Sunday first). */
    static void timers() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        int hour = c.get(java.util.Calendar.HOUR_OF_DAY);
        int minute = c.get(java.util.Calendar.MINUTE);
        int day = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        String stamp = c.get(java.util.Calendar.DAY_OF_YEAR) + "/" + hour + ":" + minute;
        List<JSONObject> due = new ArrayList<>();
        synchronized (IoTCloud.class) {
            for (JSONObject a : automations.values()) {
                JSONArray conditions = a.getJSONArray("Conditions");
                if (a.getIntValue("Status") != 1 || conditions == null || stamp.equals(timerFired.get(a.getString("AutomationId")))) {
                    continue;
                }
                boolean timed = false;
                boolean all = true;
                boolean any = false;
                for (int i = 0; i < conditions.size(); i++) {
                    JSONObject cond = conditions.getJSONObject(i);
                    boolean holds;
                    if (cond.getIntValue("CondType") == 1 && cond.getJSONObject("Timer") != null) {
                        JSONObject timer = cond.getJSONObject("Timer");
                        String[] point = String.valueOf(timer.getString("TimePoint")).split(":");
                        String days = timer.getString("Days");
                        holds = point.length == 2 && point[0].trim().matches("\\d+") && point[1].trim().matches("\\d+")
                                && Integer.parseInt(point[0].trim()) == hour && Integer.parseInt(point[1].trim()) == minute
                                && (days == null || days.length() != 7 || days.charAt(day) == '1');
                        timed |= holds;
                    } else {
                        JSONObject p = cond.getJSONObject("Property");
                        DeviceRec cd = p == null ? null : devices.get(p.getString("ProductId") + "/" + p.getString("DeviceName"));
                        JSONObject point = cd == null ? null : cd.data.getJSONObject(p.getString("PropertyId"));
                        holds = point != null && compare(point.getString("Value"), p.getString("Op"), p.getString("Value"));
                    }
                    all &= holds;
                    any |= holds;
                }
                if (timed && (a.getIntValue("MatchType") == 0 ? all : any) && effectiveNow(a)) {
                    timerFired.put(a.getString("AutomationId"), stamp);
                    due.add(a);
                }
            }
        }
        for (JSONObject a : due) {
            SCENE_RUNNER.execute(() -> runActions(a.getJSONArray("Actions"), a.getString("FamilyId")));
        }
    }

    private static boolean compare(String actual, String op, String expected) {
        if (actual == null || expected == null) {
            return false;
        }
        int cmp;
        try {
            cmp = Double.compare(Double.parseDouble(actual), Double.parseDouble(expected));
        } catch (NumberFormatException e) {
            cmp = actual.compareTo(expected);
        }
        if (op == null) {
            op = "eq";
        }
        switch (op) {
            case "ne":
                return cmp != 0;
            case "gt":
                return cmp > 0;
            case "lt":
                return cmp < 0;
            case "ge":
                return cmp >= 0;
            case "le":
                return cmp <= 0;
            default:
                return cmp == 0;
        }
    }

    private static boolean effectiveNow(JSONObject a) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        String days = a.getString("EffectiveDays");
        int day = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        if (days != null && days.length() == 7 && days.charAt(day) != '1') {
            return false;
        }
        String now = String.format("%02d:%02d", c.get(java.util.Calendar.HOUR_OF_DAY), c.get(java.util.Calendar.MINUTE));
        String begin = a.getString("EffectiveBeginTime");
        String end = a.getString("EffectiveEndTime");
        return (begin == null || now.compareTo(begin) >= 0) && (end == null || now.compareTo(end) <= 0);
    }

    /**
     * Runs scene actions in order: 0 control a device (Data), 1 wait Data seconds, 2 run a manual
     * scene (Data = SceneId), 3 notify (a message to every family member), 4 enable/disable an
     * automation (AutomationId, TargetStatus). Runs on the calling thread (SCENE_RUNNER).
     */
    static void runActions(JSONArray actions, String familyId) {
        if (actions == null) {
            return;
        }
        for (int i = 0; i < actions.size(); i++) {
            JSONObject a = actions.getJSONObject(i);
            switch (a.getIntValue("ActionType")) {
                case 0:
                    String data = a.getString("Data");
                    if (data == null) {
                        break;
                    }
                    SimDevice sim = DeviceSimulator.find(a.getString("ProductId"), a.getString("DeviceName"));
                    JSONObject desired = JSON.parseObject(data);
                    if (sim != null) {
                        sim.control(desired);
                    } else if (knows(a.getString("ProductId"), a.getString("DeviceName"))) {
                        report(a.getString("ProductId"), a.getString("DeviceName"), desired);
                    }
                    break;
                case 1:
                    try {
                        Thread.sleep(1000L * a.getIntValue("Data"));
                    } catch (InterruptedException e) {
                        return;
                    }
                    break;
                case 2:
                    JSONObject s;
                    synchronized (IoTCloud.class) {
                        s = scenes.get(a.getString("Data"));
                    }
                    if (s != null && s.getJSONArray("Actions") != actions) {
                        runActions(s.getJSONArray("Actions"), familyId);
                    }
                    break;
                case 3:
                    synchronized (IoTCloud.class) {
                        FamilyRec f = families.get(familyId);
                        if (f != null) {
                            for (String id : f.members.keySet()) {
                                UserRec m = users.get(id);
                                if (m != null && m.settings.getIntValue("EnableNotifyMessagePush") != 0) {
                                    message(m, 3, "场景通知", String.valueOf(a.get("Data")), f, null, null, null);
                                }
                            }
                        }
                    }
                    break;
                case 4:
                    synchronized (IoTCloud.class) {
                        JSONObject auto = automations.get(a.getString("AutomationId"));
                        if (auto != null) {
                            auto.put("Status", a.getIntValue("TargetStatus"));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    static Collection<DeviceRec> allDevices() {
        return devices.values();
    }
}
