// Stand-in for the app's REST back end: in-memory data other than accounts (device caches, IR codes, cameras, data cache, versions).
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.videogo.openapi.SimulatedCamera;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

/**
 * Everything the REST back end keeps besides users. One static INSTANCE, synchronized, so the
 * device stand-ins in the same JVM can read it (e.g. which IR remotes a hub has, who added a camera).
 */
public final class RestStore {

    public static final RestStore INSTANCE = new RestStore();

    public static RestStore get() {
        return INSTANCE;
    }

    /** One saved IR remote (rid list entry) or one uploaded tried code (history). */
    public static final class IrRecord {
        public String uuid;
        public String rid;
        public String deviceId;
        public String v;
        public String t;
        public String name;
        public String rcCommand;
        public String bid;
        public String updatetime;
        public String useruuid;
    }

    /** A camera added to the Ys7 cloud through /operate/device/add. */
    public static final class Camera {
        public String deviceSerial;
        public String validateCode;
        public String ownerUserId;
        public long addTime;
        /** ysAccountId -> permissions granted by statementAdd. */
        public final Map<String, String> statements = new LinkedHashMap<>();
    }

    /** A published app version of one verType. */
    public static final class Version {
        public String verNum;
        public String verName;
        public String verHref;
        public String updateTime;
    }

    private final Map<String, JsonObject> aliases = new LinkedHashMap<>();
    private final List<IrRecord> remotes = new ArrayList<>();
    private final List<IrRecord> codeHistory = new ArrayList<>();
    private final Map<String, Camera> cameras = new LinkedHashMap<>();
    private final Map<String, String[]> dataCache = new LinkedHashMap<>();
    private final Map<Integer, Version> versions = new LinkedHashMap<>();
    private String adminToken;
    private long adminTokenExpire;
    /** Whether a camera serial is powered on and online; the device stand-in can replace it. */
    private volatile Predicate<String> cameraOnline = serial -> SimulatedCamera.get(serial) != null && SimulatedCamera.get(serial).isOnline();
    /** Whether a camera's verification code (on its label) is right; the device stand-in can replace it. */
    private volatile BiPredicate<String, String> cameraCodeCheck = (serial, code) -> SimulatedCamera.get(serial) != null && SimulatedCamera.get(serial).verifyCode.equals(code);

    private RestStore() {
    }

    public synchronized void reset() {
        aliases.clear();
        remotes.clear();
        codeHistory.clear();
        cameras.clear();
        dataCache.clear();
        versions.clear();
        adminToken = null;
        SimulatedCamera.reset();
    }

    public void setCameraOnline(Predicate<String> p) { cameraOnline = p; }

    public void setCameraCodeCheck(BiPredicate<String, String> p) { cameraCodeCheck = p; }

    private static long now() {
        return Accounts.INSTANCE.now();
    }

    // ---- device alias names (gang / channel names) ----

    /** Merges {"switch_1":"Lamp",...} into the device's names and returns the whole set as JSON. */
    public synchronized String putAliases(String deviceId, String aliasJson) {
        JsonObject add;
        try {
            JsonElement e = JsonParser.parseString(aliasJson == null ? "" : aliasJson);
            if (!e.isJsonObject()) throw new IllegalStateException();
            add = e.getAsJsonObject();
        } catch (Exception ex) {
            throw new Accounts.Failure(1, "deviceAliasNames 不是 JSON 对象");
        }
        JsonObject cur = aliases.get(deviceId);
        if (cur == null) {
            cur = new JsonObject();
            aliases.put(deviceId, cur);
        }
        for (Map.Entry<String, JsonElement> en : add.entrySet()) cur.add(en.getKey(), en.getValue());
        return cur.toString();
    }

    /** The device's names as JSON text, or null when none is stored. */
    public synchronized String aliases(String deviceId) {
        JsonObject o = aliases.get(deviceId);
        return o == null || o.size() == 0 ? null : o.toString();
    }

    /** Removes the listed names (JSON object keys or comma list) or, when none are listed, all names of the device. */
    public synchronized void deleteAliases(String deviceId, String names) {
        JsonObject cur = aliases.get(deviceId);
        if (cur == null) return;
        if (names == null || names.trim().isEmpty()) {
            aliases.remove(deviceId);
            return;
        }
        List<String> keys = new ArrayList<>();
        try {
            JsonElement e = JsonParser.parseString(names);
            if (e.isJsonObject()) keys.addAll(e.getAsJsonObject().keySet());
            else if (e.isJsonArray()) for (JsonElement k : e.getAsJsonArray()) keys.add(k.getAsString());
            else for (String k : names.split(",")) keys.add(k.trim());
        } catch (Exception ex) {
            for (String k : names.split(",")) keys.add(k.trim());
        }
        for (String k : keys) cur.remove(k);
        if (cur.size() == 0) aliases.remove(deviceId);
    }

    // ---- IR remotes ----

    /** Saves (or replaces) the remote rid on an IR hub device. */
    public synchronized IrRecord saveRemote(String userId, String deviceId, String rid, String name, String rcCommand, String t, String v) {
        IrRecord r = null;
        for (IrRecord x : remotes) {
            if (x.deviceId.equals(deviceId) && x.rid.equals(rid)) r = x;
        }
        if (r == null) {
            r = new IrRecord();
            r.uuid = UUID.randomUUID().toString().replace("-", "");
            r.deviceId = deviceId;
            r.rid = rid;
            remotes.add(r);
        }
        r.name = name;
        r.rcCommand = rcCommand;
        r.t = t;
        r.v = v;
        r.useruuid = userId;
        r.updatetime = Accounts.format(now());
        return r;
    }

    public synchronized IrRecord addHistory(String userId, String bid, String deviceId, String rid, String rcCommand, String t, String v) {
        IrRecord r = new IrRecord();
        r.uuid = UUID.randomUUID().toString().replace("-", "");
        r.bid = bid;
        r.deviceId = deviceId;
        r.rid = rid;
        r.rcCommand = rcCommand;
        r.t = t;
        r.v = v;
        r.useruuid = userId;
        r.updatetime = Accounts.format(now());
        codeHistory.add(r);
        return r;
    }

    public synchronized List<IrRecord> remotes(String deviceId) {
        List<IrRecord> out = new ArrayList<>();
        for (IrRecord r : remotes) if (r.deviceId.equals(deviceId)) out.add(r);
        return out;
    }

    /** The remote of this rid, the user's own most recent first, or null. */
    public synchronized IrRecord remote(String rid, String userId) {
        IrRecord own = null, any = null;
        for (IrRecord r : remotes) {
            if (!r.rid.equals(rid)) continue;
            any = r;
            if (userId != null && userId.equals(r.useruuid)) own = r;
        }
        return own != null ? own : any;
    }

    public synchronized List<IrRecord> history() {
        return new ArrayList<>(codeHistory);
    }

    public synchronized int deleteRemote(String deviceId, String rid) {
        int n = 0;
        for (int i = remotes.size() - 1; i >= 0; i--) {
            IrRecord r = remotes.get(i);
            if (r.deviceId.equals(deviceId) && (rid == null || r.rid.equals(rid))) {
                remotes.remove(i);
                n++;
            }
        }
        return n;
    }

    // ---- cameras (Ys7) ----

    /** The app-level admin token used to add cameras; renewed when expired. */
    public synchronized String adminToken() {
        if (adminToken == null || adminTokenExpire <= now()) {
            adminToken = "at.admin." + UUID.randomUUID().toString().replace("-", "");
            adminTokenExpire = now() + 7 * Accounts.DAY;
        }
        return adminToken;
    }

    public synchronized long adminTokenExpire() {
        adminToken();
        return adminTokenExpire;
    }

    /** Adds a camera for a user; fails like the Ys7 cloud (20007 offline, 20010 code, 20017/20002). */
    public synchronized Camera addCamera(String token, String serial, String validateCode, String userId) {
        if (token == null || !token.equals(adminToken) || adminTokenExpire <= now()) {
            throw new Accounts.Failure(10002, "accessToken异常或过期");
        }
        if (serial == null || serial.trim().isEmpty()) throw new Accounts.Failure(20002, "设备不存在");
        serial = serial.trim().toUpperCase();
        Camera c = cameras.get(serial);
        if (c != null) {
            if (c.ownerUserId.equals(userId)) throw new Accounts.Failure(20017, "设备已被自己添加");
            throw new Accounts.Failure(20018, "设备已被别人添加");
        }
        if (!cameraOnline.test(serial)) throw new Accounts.Failure(20007, "设备不在线");
        if (!cameraCodeCheck.test(serial, validateCode)) throw new Accounts.Failure(20010, "设备验证码错误");
        c = new Camera();
        c.deviceSerial = serial;
        c.validateCode = validateCode;
        c.ownerUserId = userId;
        c.addTime = now();
        cameras.put(serial, c);
        return c;
    }

    public synchronized Camera camera(String serial) {
        return serial == null ? null : cameras.get(serial.trim().toUpperCase());
    }

    public synchronized void removeCamera(String serial) {
        if (serial != null) cameras.remove(serial.trim().toUpperCase());
    }

    public boolean cameraOnline(String serial) {
        return cameraOnline.test(serial);
    }

    /** Grants a Ys sub-account permissions on an added camera. */
    public synchronized void statement(String serial, String ysAccountId, String permissions) {
        Camera c = camera(serial);
        if (c == null) throw new Accounts.Failure(1, "设备不属于该萤石用户");
        c.statements.put(ysAccountId, permissions == null ? "" : permissions);
    }

    // ---- data cache (/dataCache) ----

    public synchronized void putData(String key, String value) {
        dataCache.put(key, new String[]{value, Accounts.format(now())});
    }

    /** {value, updateTime} or null. */
    public synchronized String[] data(String key) {
        return key == null ? null : dataCache.get(key);
    }

    public synchronized boolean deleteData(String key) {
        return dataCache.remove(key) != null;
    }

    // ---- versions ----

    /** Publishes a version for a verType (the app's builds; none is published at first). */
    public synchronized void publishVersion(int verType, String verNum, String verName, String verHref) {
        Version v = new Version();
        v.verNum = verNum;
        v.verName = verName;
        v.verHref = verHref;
        v.updateTime = Accounts.format(now());
        versions.put(verType, v);
    }

    public synchronized Version latest(int verType) {
        return versions.get(verType);
    }

    /** Compares dotted version numbers part by part as numbers ("1.10" > "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("[.\\-_]");
        String[] y = b.trim().split("[.\\-_]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(p.replaceAll("\\D", "").isEmpty() ? "0" : p.replaceAll("\\D", "")),
                        Long.parseLong(q.replaceAll("\\D", "").isEmpty() ? "0" : q.replaceAll("\\D", "")));
            } catch (NumberFormatException e) {
                c = p.compareTo(q);
            }
            if (c != 0) return c;
        }
        return 0;
    }
}
