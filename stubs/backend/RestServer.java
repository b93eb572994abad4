// Stand-in for the app's REST back end (net/ApiService): a small HTTP server on 127.0.0.1 over the in-memory stores.
package backend;

import com.videogo.openapi.SimulatedCamera;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves every route of ApiService. Replies are {"code":200,"msg":...,"data":...} (HTTP 200);
 * failures carry the codes and messages the app's screens test for. Paths are absolute in
 * ApiService, so the base URL's path does not matter. Parameters come from the query string and,
 * for form posts, from the body.
 */
public class RestServer {

    public static final int DEFAULT_PORT = 8080;

    interface Handler {
        Reply handle(Map<String, String> p, HttpExchange ex);
    }

    static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int requestedPort;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Accounts accounts = Accounts.INSTANCE;
    private final RestStore store = RestStore.INSTANCE;
    private HttpServer server;
    private ExecutorService executor;

    public RestServer() {
        this(DEFAULT_PORT);
    }

    /** @param port the port on 127.0.0.1; 0 takes any free port (see getPort/getUrl after start). */
    public RestServer(int port) {
        this.requestedPort = port;
        routes();
    }

    public synchronized RestServer start() throws IOException {
        if (server != null) return this;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "rest-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.createContext("/static/scene/", RestServer::scenePicture);
        server.start();
        System.out.println("[rest-backend] listening on " + getUrl());
        return this;
    }

    public synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    public synchronized boolean isRunning() {
        return server != null;
    }

    public synchronized int getPort() {
        return server == null ? requestedPort : server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8080/ (the form of the app's base_url). */
    public String getUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The last verification code "sent" to a phone (default country code) or an email. */
    public String lastCode(String phoneOrEmail) {
        return accounts.lastCode(phoneOrEmail);
    }

    public Accounts accounts() {
        return accounts;
    }

    public RestStore store() {
        return store;
    }

    /** Runs the server alone: java backend.RestServer [port]. */
    public static void main(String[] args) throws Exception {
        new RestServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).start();
        Thread.currentThread().join();
    }

    // ---- routes ----

    private void routes() {
        // accounts
        routes.put("/userInfo/minApp/sendVerificationCode/*", (p, ex) -> {
            accounts.sendCode(p.get("sendType"), p.get("userEmail"), p.get("userPhoneCountryCode"), p.get("userPhone"), p.get("vfcType"));
            return ok("验证码已发送", null);
        });
        routes.put("/userInfo/app/checkVerifycode", (p, ex) -> {
            String email = p.get("userEmail");
            String target = Accounts.normEmail(email) != null ? Accounts.emailTarget(email) : Accounts.phoneTarget(p.get("userPhoneCountryCode"), p.get("userPhone"));
            String type = p.get("vfcType");
            accounts.checkCode(target, p.get("verificationCode"), false, type == null ? "register" : type);
            return ok("验证码正确", null);
        });
        routes.put("/userInfo/app/registPhoneOrEmail/*", (p, ex) -> {
            accounts.register(p.get("userEmail"), p.get("userPhoneCountryCode"), p.get("userPhone"), p.get("userSecret"), p.get("verificationCode"));
            return ok("注册成功", null);
        });
        routes.put("/userInfo/app/loginPhoneOrEmail/*", (p, ex) -> {
            Accounts.Session s = accounts.login(p.get("userEmail"), p.get("userPhoneCountryCode"), p.get("userPhone"), p.get("userSecret"), p.get("verificationCode"));
            return ok("登录成功", userInfo(accounts.byId(s.userId), s, "1".equals(p.get("ysFlag"))));
        });
        routes.put("/userInfo/app/authAppWxAK/*", (p, ex) -> {
            Accounts.Session s = accounts.wechatLogin(p.get("code"));
            return ok("登录成功", userInfo(accounts.byId(s.userId), s, true));
        });
        routes.put("/userInfo/minApp/updatePwd/*", (p, ex) -> {
            accounts.resetPassword(p.get("userEmail"), p.get("userPhoneCountryCode"), p.get("userPhone"), p.get("userSecret"), p.get("verificationCode"));
            return ok("密码修改成功", null);
        });
        routes.put("/userInfo/minApp/userLogout", (p, ex) -> {
            accounts.logout(p.get("sessionKey"));
            return ok("退出登录成功", null);
        });
        routes.put("/userInfo/minApp/userDelete", (p, ex) -> {
            accounts.requestDeletion(p.get("sessionKey"), p.get("statusTimeRegion"));
            return ok("注销申请已提交", null);
        });
        routes.put("/userInfo/minApp/userDeleteRelogin", (p, ex) -> {
            String when = accounts.cancelDeletion(p.get("sessionKey"));
            if (when == null) return new Reply(1, "用户未注销", null);
            return ok("用户注销后重新登录", when);
        });
        routes.put("/userInfo/minApp/bindPhoneOrEmail", (p, ex) -> {
            accounts.bind(p.get("sessionKey"), p.get("userEmail"), p.get("userPhoneCountryCode"), p.get("userPhone"), p.get("userSecret"), p.get("verificationCode"));
            return ok("绑定成功", null);
        });
        routes.put("/userInfo/minApp/bindWx", (p, ex) -> {
            accounts.bindWechat(p.get("sessionKey"), p.get("code"));
            return ok("绑定成功", null);
        });
        routes.put("/userInfo/minApp/queryBindInfo", (p, ex) -> {
            Accounts.Session s = accounts.session(p.get("sessionKey"));
            if (s == null) throw Accounts.unauthorised();
            return ok("成功", userInfo(accounts.byId(s.userId), s, false));
        });

        // device names cache
        routes.put("/dataDeviceCache/addOrUpdata", (p, ex) -> {
            user(p);
            String deviceId = need(p, "deviceId");
            return ok("成功", store.putAliases(deviceId, p.get("deviceAliasNames")));
        });
        routes.put("/dataDeviceCache/queryDeviceDetails", (p, ex) -> {
            user(p);
            List<Map<String, String>> out = new ArrayList<>();
            for (String id : need(p, "deviceIds").split(",")) {
                id = id.trim();
                String names = store.aliases(id);
                if (id.isEmpty() || names == null) continue;
                Map<String, String> m = new LinkedHashMap<>();
                m.put("deviceId", id);
                m.put("deviceName", id.contains("/") ? id.substring(id.indexOf('/') + 1) : id);
                m.put("deviceAliasNames", names);
                out.add(m);
            }
            return ok("成功", out);
        });
        routes.put("/dataDeviceCache/delDeviceData", (p, ex) -> {
            user(p);
            for (String id : need(p, "deviceIds").split(",")) {
                if (!id.trim().isEmpty()) store.deleteAliases(id.trim(), p.get("deviceAliasNames"));
            }
            return ok("删除成功", null);
        });

        // cameras (Ys7)
        routes.put("/ys7/queryAdminToken", (p, ex) -> {
            user(p);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accessToken", store.adminToken());
            m.put("expireTime", store.adminTokenExpire());
            return ok("成功", m);
        });
        routes.put("/ys7/queryChildToken", (p, ex) -> {
            Accounts.Account a;
            if (p.get("sessionKey") != null) {
                a = user(p);
                String ys = p.get("ysAccountId");
                accounts.ysAccount(a);
                if (ys != null && !ys.isEmpty() && !ys.equals(a.getYsAccountId())) {
                    return new Reply(1, "萤石子账号不属于该用户", null);
                }
            } else {
                a = accounts.byYsAccountId(p.get("accountId"));
                if (a == null) return new Reply(1, "萤石子账号不存在", null);
            }
            return ok("成功", ysAccount(accounts.ysAccount(a)));
        });
        routes.put("/operate/device/add", (p, ex) -> {
            Accounts.Account a = user(p);
            RestStore.Camera c = store.addCamera(p.get("adminToken"), p.get("deviceSerial"), p.get("validateCode"), a.getUserId());
            store.statement(c.deviceSerial, accounts.ysAccount(a).getYsAccountId(), "all");
            // the camera cloud now knows the camera as this user's (its Ys sub-account)
            if (SimulatedCamera.get(c.deviceSerial) != null) SimulatedCamera.get(c.deviceSerial).addTo(accounts.ysAccount(a).getYsAccessToken());
            return ok("添加成功", c.deviceSerial);
        });
        routes.put("/operate/device/statementAdd", (p, ex) -> {
            user(p);
            String ys = p.get("ysAccountId");
            if (ys == null || accounts.byYsAccountId(ys) == null) {
                // the app passes the Ys access token it holds here; accept it as naming the sub-account
                Accounts.Account owner = accounts.byYsAccessToken(ys);
                if (owner == null) return new Reply(1, "萤石子账号不存在", null);
                ys = owner.getYsAccountId();
            }
            store.statement(p.get("deviceSerial"), ys, p.get("permissions"));
            return ok("授权成功", p.get("deviceSerial"));
        });
        routes.put("/operate/device/msg", (p, ex) -> {
            user(p);
            RestStore.Camera c = store.camera(p.get("deviceSerial"));
            if (c == null) return new Reply(20002, "设备不存在", null);
            JsonObject o = new JsonObject();
            o.addProperty("deviceSerial", c.deviceSerial);
            o.addProperty("deviceName", c.deviceSerial);
            o.addProperty("status", store.cameraOnline(c.deviceSerial) ? 1 : 0);
            o.addProperty("addTime", c.addTime);
            return ok("成功", o.toString());
        });

        // IR remotes
        routes.put("/controlDevice/saveDeviceSrcCode", (p, ex) -> {
            Accounts.Account a = user(p);
            RestStore.IrRecord r = store.saveRemote(a.getUserId(), need(p, "deviceId"), need(p, "rid"), p.get("name"), need(p, "rcCommand"), p.get("t"), p.get("v"));
            return ok("保存成功", r.uuid);
        });
        routes.put("/controlDevice/srcCodeHisAdd", (p, ex) -> {
            Accounts.Account a = user(p);
            RestStore.IrRecord r = store.addHistory(a.getUserId(), p.get("bid"), need(p, "deviceId"), need(p, "rid"), p.get("rcCommand"), p.get("t"), p.get("v"));
            return ok("保存成功", r.uuid);
        });
        routes.put("/controlDevice/queryRidList", (p, ex) -> {
            user(p);
            return ok("成功", store.remotes(need(p, "deviceId")));
        });
        routes.put("/controlDevice/queryDeviceSrcCode", (p, ex) -> {
            Accounts.Account a = user(p);
            RestStore.IrRecord r = store.remote(need(p, "rid"), a.getUserId());
            if (r == null) return new Reply(1, "未找到该遥控器的红外码", null);
            return ok("成功", r);
        });
        routes.put("/controlDevice/srcCodeDel", (p, ex) -> {
            user(p);
            store.deleteRemote(need(p, "deviceId"), p.get("rid"));
            return ok("删除成功", null);
        });

        // versions
        routes.put("/version/versionQuery", (p, ex) -> {
            String cur = p.get("verNum");
            int type = 1;
            try {
                if (p.get("verType") != null) type = Integer.parseInt(p.get("verType").trim());
            } catch (NumberFormatException e) {
                return new Reply(1, "verType 无效", null);
            }
            RestStore.Version v = store.latest(type);
            Map<String, String> m = new LinkedHashMap<>();
            boolean newer = v != null && (cur == null || RestStore.compareVersions(v.verNum, cur) > 0);
            m.put("hasNewVersion", newer ? "1" : "0");
            m.put("verNum", v != null ? v.verNum : cur);
            if (v != null) {
                m.put("verName", v.verName);
                m.put("verHref", v.verHref);
                m.put("updateTime", v.updateTime);
            }
            return ok("成功", m);
        });

        // data cache (light fade and brightness)
        routes.put("/dataCache/addOrUpdata", (p, ex) -> {
            String key = need(p, "dataKey");
            store.putData(key, p.get("dataVal") == null ? "" : p.get("dataVal"));
            return ok("保存成功", key);
        });
        routes.put("/dataCache/queryByDataPk", (p, ex) -> {
            String key = need(p, "dataKey");
            String[] v = store.data(key);
            if (v == null) return ok("无数据", null);
            Map<String, String> m = new LinkedHashMap<>();
            m.put("dataKey", key);
            // kept as the text that was stored, so the app reads "time" back as it wrote it
            m.put("dataVal", v[0]);
            m.put("updateTime", v[1]);
            return ok("成功", m);
        });
        routes.put("/dataCache/delDataByDataPk", (p, ex) -> {
            String key = need(p, "dataKey");
            return ok(store.deleteData(key) ? "删除成功" : "无数据", key);
        });
    }

    // ---- reply pieces ----

    private static Reply ok(String msg, Object data) {
        return new Reply(200, msg, data);
    }

    private Accounts.Account user(Map<String, String> p) {
        return accounts.needSession(p.get("sessionKey"));
    }

    private static String need(Map<String, String> p, String name) {
        String v = p.get(name);
        if (v == null || v.trim().isEmpty()) throw new Accounts.Failure(1, "缺少参数 " + name);
        return v;
    }

    /** The UserInfo the app parses (its getters: getSessionKey, getIotToken, getExpireAt, getUserID, ...). */
    private Map<String, Object> userInfo(Accounts.Account a, Accounts.Session s, boolean withYs) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (s != null) {
            m.put("sessionKey", s.getSessionKey());
            m.put("iotToken", s.getIotToken());
            m.put("expireAt", s.getExpireAt());
        }
        m.put("userID", a.getUserId());
        m.put("userId", a.getUserId());
        m.put("nickName", a.getNickName());
        m.put("avatar", a.getAvatar());
        m.put("userPhone", a.getPhone());
        m.put("userPhoneCountryCode", a.getCountryCode());
        m.put("userEmail", a.getEmail());
        // the app tells an unbound WeChat by this text (AccountSecurityActivity, WXEntryActivity)
        m.put("userWxUnionid", a.getWxUnionid() == null ? "未绑定" : a.getWxUnionid());
        m.put("firstBind", a.getFirstBind());
        if (withYs) m.put("ysAccount", ysAccount(accounts.ysAccount(a)));
        return m;
    }

    private static Map<String, Object> ysAccount(Accounts.Account a) {
        Map<String, Object> y = new LinkedHashMap<>();
        y.put("accountId", a.getYsAccountId());
        y.put("accessToken", a.getYsAccessToken());
        y.put("expireTime", a.getYsExpireTime());
        return y;
    }

    // ---- HTTP plumbing ----

    private Handler route(String path) {
        Handler h = routes.get(path);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String k = e.getKey();
            if (k.endsWith("/*") && path.startsWith(k.substring(0, k.length() - 1)) && path.length() > k.length() - 1
                    && path.indexOf('/', k.length() - 1) < 0) {
                return e.getValue();
            }
        }
        return null;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Reply reply;
        String path = ex.getRequestURI().getRawPath();
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        try {
            Map<String, String> p = params(ex);
            Handler h = route(path);
            if (h == null) {
                status = 404;
                reply = new Reply(404, "接口不存在: " + path, null);
            } else {
                reply = h.handle(p, ex);
            }
        } catch (Accounts.Failure f) {
            reply = new Reply(f.code, f.getMessage(), null);
        } catch (Exception e) {
            status = 500;
            reply = new Reply(500, "服务器错误: " + e, null);
            e.printStackTrace();
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", reply.code);
        o.addProperty("msg", reply.msg);
        if (reply.data != null) o.add("data", GSON.toJsonTree(reply.data));
        byte[] body = GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
        System.out.println("[rest-backend] " + ex.getRequestMethod() + " " + path + " -> " + reply.code + " " + reply.msg);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The scene pictures (util.SceneConstants): static/scene/scene_N.png, N 1..8, each a plain square of one colour. */
    private static void scenePicture(HttpExchange ex) throws IOException {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("/static/scene/scene_([1-8])\\.png").matcher(ex.getRequestURI().getPath());
        byte[] body = new byte[0];
        if (m.matches()) {
            int[] colours = {0x4A90E2, 0xF5A623, 0x7ED321, 0xD0021B, 0x9013FE, 0x50E3C2, 0xB8E986, 0x8B572A};
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, colours[Integer.parseInt(m.group(1)) - 1]);
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            javax.imageio.ImageIO.write(image, "png", bo);
            body = bo.toByteArray();
            ex.getResponseHeaders().set("Content-Type", "image/png");
        }
        System.out.println("[rest-backend] " + ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + (m.matches() ? 200 : 404));
        ex.sendResponseHeaders(m.matches() ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query parameters plus form (or JSON object) body parameters; the body wins on a clash. */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), p);
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
            raw = bo.toByteArray();
        }
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            JsonElement e = JsonParser.parseString(body);
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (!v.isJsonNull()) p.put(en.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (!body.isEmpty()) {
            parseForm(body, p);
        }
        return p;
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }
}
