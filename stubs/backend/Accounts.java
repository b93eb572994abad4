// Stand-in for the app's REST back end: the one in-memory user store, shared with the IoT cloud stand-in in the same JVM.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Users, sessions (REST sessionKey + IoT token), verification codes and WeChat codes.
 * Every public method is synchronized on the single INSTANCE, so the REST server threads and the
 * IoT stand-in can use it together. Codes are logged to System.out instead of being sent.
 */
public final class Accounts {

    public static final Accounts INSTANCE = new Accounts();

    public static Accounts get() {
        return INSTANCE;
    }

    public static final String DEFAULT_COUNTRY_CODE = "86";
    public static final long DAY = 24L * 60 * 60 * 1000;

    /** One user. Read through the getters; change through the Accounts methods. */
    public static final class Account {
        String userId;
        String nickName;
        String avatar = "";
        String phone;
        String countryCode;
        String email;
        String wxUnionid;
        String passwordSalt;
        String passwordHash;
        long createTime;
        /** 0 = not asked; otherwise when deletion was requested (cooling-off runs from here). */
        long deleteRequestedAt;
        long deleteAfter;
        String ysAccountId;
        String ysAccessToken;
        long ysExpireTime;

        public String getUserId() { return userId; }
        public String getNickName() { return nickName; }
        public String getAvatar() { return avatar; }
        public String getPhone() { return phone; }
        public String getCountryCode() { return countryCode; }
        public String getEmail() { return email; }
        public String getWxUnionid() { return wxUnionid; }
        public long getCreateTime() { return createTime; }
        public long getDeleteRequestedAt() { return deleteRequestedAt; }
        public boolean hasPassword() { return passwordHash != null; }
        public String getYsAccountId() { return ysAccountId; }
        public String getYsAccessToken() { return ysAccessToken; }
        public long getYsExpireTime() { return ysExpireTime; }
        /** 1 when a phone or an email is bound (the app then allows a password change), else 0. */
        public int getFirstBind() { return (phone != null || email != null) ? 1 : 0; }

        @Override
        public String toString() {
            return "Account{" + userId + ", " + nickName + ", phone=" + phone + ", email=" + email + "}";
        }
    }

    /** One login: the REST sessionKey and the IoT token handed out with it. */
    public static final class Session {
        String sessionKey;
        String iotToken;
        String userId;
        long createTime;
        /** Seconds since the epoch, as the IoT user's ExpireAt. */
        long expireAt;

        public String getSessionKey() { return sessionKey; }
        public String getIotToken() { return iotToken; }
        public String getUserId() { return userId; }
        public long getCreateTime() { return createTime; }
        public long getExpireAt() { return expireAt; }
    }

    /** A code that was "sent" (logged). */
    public static final class Code {
        final String target;
        final String type;
        final String code;
        final long expiresAt;

        Code(String target, String type, String code, long expiresAt) {
            this.target = target;
            this.type = type;
            this.code = code;
            this.expiresAt = expiresAt;
        }

        public String getTarget() { return target; }
        public String getType() { return type; }
        public String getCode() { return code; }
    }

    /**
     * Told when an account is gone for good (cooling-off over) or its profile changed. Called while
     * the Accounts lock is held: a listener must not wait for another lock (the IoT stand-in takes
     * its own lock first and then this one).
     */
    public interface Listener {
        void accountChanged(Account account);

        void accountDeleted(Account account);
    }

    /** Thrown by the operations below with the code and message the REST reply carries. */
    public static final class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byId = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, Session> byIotToken = new LinkedHashMap<>();
    private final java.util.Set<String> issuedIotTokens = new java.util.HashSet<>();
    private final Map<String, Code> codes = new LinkedHashMap<>();
    private final List<Code> sentCodes = new ArrayList<>();
    private final Map<String, String> wxCodes = new LinkedHashMap<>();
    private final Map<String, String> wxNames = new LinkedHashMap<>();
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private long nextUserId = 10000001L;
    private long clockOffset;
    private long sessionTtl = 7 * DAY;
    private long codeTtl = 5 * 60 * 1000L;
    private long coolingOff = 7 * DAY;

    private Accounts() {
    }

    // ---- settings, clock, listeners ----

    public synchronized long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** Moves the store's clock forward (tests of expiry and of the deletion cooling-off). */
    public synchronized void advanceClock(long millis) {
        clockOffset += millis;
    }

    public synchronized void setSessionTtl(long millis) { sessionTtl = millis; }

    public synchronized void setCodeTtl(long millis) { codeTtl = millis; }

    public synchronized void setCoolingOff(long millis) { coolingOff = millis; }

    public synchronized long getCoolingOff() { return coolingOff; }

    public void addListener(Listener l) { listeners.add(l); }

    public void removeListener(Listener l) { listeners.remove(l); }

    /** Forgets everything (tests). */
    public synchronized void reset() {
        byId.clear();
        sessions.clear();
        byIotToken.clear();
        issuedIotTokens.clear();
        codes.clear();
        sentCodes.clear();
        wxCodes.clear();
        wxNames.clear();
        nextUserId = 10000001L;
        clockOffset = 0;
    }

    // ---- lookups (also for the IoT stand-in) ----

    public synchronized Account byId(String userId) {
        purge();
        return userId == null ? null : byId.get(userId);
    }

    public synchronized Account byPhone(String countryCode, String phone) {
        purge();
        String p = normPhone(phone);
        if (p == null) return null;
        String cc = normCc(countryCode);
        for (Account a : byId.values()) {
            if (p.equals(a.phone) && cc.equals(a.countryCode)) return a;
        }
        return null;
    }

    /** Phone lookup with the default country code. */
    public synchronized Account byPhone(String phone) {
        return byPhone(null, phone);
    }

    public synchronized Account byEmail(String email) {
        purge();
        String e = normEmail(email);
        if (e == null) return null;
        for (Account a : byId.values()) {
            if (e.equals(a.email)) return a;
        }
        return null;
    }

    public synchronized Account byWxUnionid(String unionid) {
        purge();
        if (unionid == null) return null;
        for (Account a : byId.values()) {
            if (unionid.equals(a.wxUnionid)) return a;
        }
        return null;
    }

    public synchronized List<Account> all() {
        purge();
        return Collections.unmodifiableList(new ArrayList<>(byId.values()));
    }

    /** The live session of a REST sessionKey, or null when unknown, logged out or expired. */
    public synchronized Session session(String sessionKey) {
        purge();
        Session s = sessionKey == null ? null : sessions.get(sessionKey);
        if (s == null) return null;
        if (s.expireAt * 1000 <= now() || !byId.containsKey(s.userId)) {
            drop(s);
            return null;
        }
        return s;
    }

    public synchronized Account bySessionKey(String sessionKey) {
        Session s = session(sessionKey);
        return s == null ? null : byId.get(s.userId);
    }

    /** The user an IoT token (as set with IoTAuth.getUser().setToken) belongs to, or null. */
    public synchronized Account byIotToken(String iotToken) {
        Session s = iotToken == null ? null : byIotToken.get(iotToken);
        return s == null ? null : bySessionKey(s.sessionKey);
    }

    /** Whether this back end ever issued the IoT token (then a dead one must be refused, not auto-registered). */
    public synchronized boolean issuedIotToken(String iotToken) {
        return iotToken != null && issuedIotTokens.contains(iotToken);
    }

    public synchronized Session sessionByIotToken(String iotToken) {
        Session s = iotToken == null ? null : byIotToken.get(iotToken);
        return s == null ? null : session(s.sessionKey);
    }

    // ---- profile (the IoT stand-in's modifyAlias / avatar go here) ----

    public synchronized void setNickName(String userId, String nickName) {
        Account a = need(userId);
        a.nickName = nickName;
        changed(a);
    }

    public synchronized void setAvatar(String userId, String avatar) {
        Account a = need(userId);
        a.avatar = avatar == null ? "" : avatar;
        changed(a);
    }

    // ---- verification codes ----

    /**
     * "Sends" a 6-digit code to a phone or email for one purpose (register, login, resetpass):
     * registers it and logs it. Checks that the target is free (register) or known (others).
     */
    public synchronized String sendCode(String sendType, String email, String countryCode, String phone, String vfcType) {
        purge();
        String type = vfcType == null || vfcType.isEmpty() ? "register" : vfcType;
        boolean byMail = "email".equalsIgnoreCase(sendType) || (sendType == null && normEmail(email) != null && normPhone(phone) == null);
        String target = byMail ? emailTarget(email) : phoneTarget(countryCode, phone);
        if (target == null) {
            throw new Failure(1, byMail ? "InvalidParameterValue.EmailFormatError: 邮箱地址格式不正确" : "InvalidParameterValue.PhoneNumberError: 手机号不能为空");
        }
        Account owner = byMail ? byEmail(email) : byPhone(countryCode, phone);
        if ("register".equals(type) || "bind".equals(type)) {
            if (owner != null) {
                throw new Failure(1, byMail ? "InvalidParameterValue.EmailUsed" : "InvalidParameterValue.PhoneNumberUsed");
            }
        } else if (owner == null) {
            throw new Failure(1, "InvalidParameterValue.ErrorUserNotExists");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        Code c = new Code(target, type, code, now() + codeTtl);
        codes.put(target + "|" + type, c);
        sentCodes.add(c);
        System.out.println("[rest-backend] verification code for " + target + " (" + type + "): " + code);
        return code;
    }

    /** The last code "sent" to a phone (digits, default country code) or an email, or null. */
    public synchronized String lastCode(String phoneOrEmail) {
        return lastCode(null, phoneOrEmail);
    }

    /** The last code "sent" to a phone with this country code (or to an email), or null. */
    public synchronized String lastCode(String countryCode, String phoneOrEmail) {
        String t = phoneOrEmail != null && phoneOrEmail.contains("@") ? emailTarget(phoneOrEmail) : phoneTarget(countryCode, phoneOrEmail);
        for (int i = sentCodes.size() - 1; i >= 0; i--) {
            if (sentCodes.get(i).target.equals(t)) return sentCodes.get(i).code;
        }
        return null;
    }

    /** Every code sent so far, oldest first. */
    public synchronized List<Code> sentCodes() {
        return Collections.unmodifiableList(new ArrayList<>(sentCodes));
    }

    /** Checks a code; consume=true uses it up. Wrong or stale codes fail with CheckVerifyCodeError. */
    public synchronized void checkCode(String target, String code, boolean consume, String... types) {
        if (target != null && code != null && !code.isEmpty()) {
            for (String type : types) {
                Code c = codes.get(target + "|" + type);
                if (c != null && c.code.equals(code.trim()) && c.expiresAt > now()) {
                    if (consume) codes.remove(target + "|" + type);
                    return;
                }
            }
        }
        throw new Failure(1, "InvalidParameterValue.CheckVerifyCodeError");
    }

    // ---- accounts ----

    /** Registration with a code sent for "register"; the phone or email must be free. */
    public synchronized Account register(String email, String countryCode, String phone, String password, String code) {
        purge();
        boolean byMail = normEmail(email) != null;
        String target = byMail ? emailTarget(email) : phoneTarget(countryCode, phone);
        if (target == null) throw new Failure(1, "请输入手机号或邮箱");
        if (byMail ? byEmail(email) != null : byPhone(countryCode, phone) != null) {
            throw new Failure(1, byMail ? "InvalidParameterValue.EmailUsed" : "InvalidParameterValue.PhoneNumberUsed");
        }
        checkPassword(password);
        checkCode(target, code, true, "register");
        Account a = newAccount();
        if (byMail) {
            a.email = normEmail(email);
            a.nickName = a.email.substring(0, a.email.indexOf('@'));
        } else {
            a.phone = normPhone(phone);
            a.countryCode = normCc(countryCode);
            a.nickName = a.phone;
        }
        setPassword(a, password);
        System.out.println("[rest-backend] registered " + a);
        return a;
    }

    /** Creates an account without a code (seeding users for tests and runs). */
    public synchronized Account create(String email, String phone, String password, String nickName) {
        purge();
        if (phone != null && byPhone(phone) != null) throw new Failure(1, "InvalidParameterValue.PhoneNumberUsed");
        if (email != null && byEmail(email) != null) throw new Failure(1, "InvalidParameterValue.EmailUsed");
        Account a = newAccount();
        a.email = normEmail(email);
        a.phone = normPhone(phone);
        a.countryCode = a.phone == null ? null : DEFAULT_COUNTRY_CODE;
        a.nickName = nickName != null ? nickName : (a.phone != null ? a.phone : a.email);
        if (password != null) setPassword(a, password);
        return a;
    }

    /** Login by password (when given) or by a code sent for "login"; opens a session. */
    public synchronized Session login(String email, String countryCode, String phone, String password, String code) {
        purge();
        boolean byMail = normEmail(email) != null;
        Account a = byMail ? byEmail(email) : byPhone(countryCode, phone);
        if (a == null) throw new Failure(1, "InvalidParameterValue.ErrorUserNotExists: 用户不存在");
        if (password != null && !password.isEmpty()) {
            if (a.passwordHash == null || !a.passwordHash.equals(hash(a.passwordSalt, password))) {
                throw new Failure(1, "InvalidParameterValue.PasswordError: 账号或密码错误");
            }
        } else if (code != null && !code.isEmpty()) {
            checkCode(byMail ? emailTarget(email) : phoneTarget(countryCode, phone), code, true, "login");
        } else {
            throw new Failure(1, "请输入密码或验证码");
        }
        return openSession(a);
    }

    /** Issues a WeChat authorisation code for a WeChat identity, as WeChat's OAuth would (logged). */
    public synchronized String issueWechatCode(String unionid, String nickName) {
        String code = "wx" + hex(12);
        wxCodes.put(code, unionid);
        if (nickName != null) wxNames.put(unionid, nickName);
        System.out.println("[rest-backend] WeChat auth code for " + unionid + ": " + code);
        return code;
    }

    private String takeWechatCode(String code) {
        String unionid = code == null ? null : wxCodes.remove(code);
        if (unionid == null) throw new Failure(40029, "invalid code");
        return unionid;
    }

    /** WeChat login: the WeChat identity's account, created (no phone/email, firstBind 0) when new. */
    public synchronized Session wechatLogin(String code) {
        purge();
        String unionid = takeWechatCode(code);
        Account a = byWxUnionid(unionid);
        if (a == null) {
            a = newAccount();
            a.wxUnionid = unionid;
            String n = wxNames.get(unionid);
            a.nickName = n != null ? n : "微信用户" + a.userId.substring(a.userId.length() - 4);
            System.out.println("[rest-backend] registered by WeChat " + a);
        }
        return openSession(a);
    }

    public synchronized void bindWechat(String sessionKey, String code) {
        Account a = needSession(sessionKey);
        String unionid = takeWechatCode(code);
        Account other = byWxUnionid(unionid);
        if (other != null && other != a) throw new Failure(1, "该微信已绑定其他账号");
        a.wxUnionid = unionid;
        changed(a);
    }

    /**
     * Binds or changes the phone or the email (the one given) with a code sent to it. An account
     * with neither yet (firstBind 0) must set a password at the same time.
     */
    public synchronized void bind(String sessionKey, String email, String countryCode, String phone, String password, String code) {
        Account a = needSession(sessionKey);
        boolean byMail = normEmail(email) != null;
        String target = byMail ? emailTarget(email) : phoneTarget(countryCode, phone);
        if (target == null) throw new Failure(1, "请输入手机号或邮箱");
        Account other = byMail ? byEmail(email) : byPhone(countryCode, phone);
        if (other != null && other != a) {
            throw new Failure(1, byMail ? "InvalidParameterValue.EmailUsed" : "InvalidParameterValue.PhoneNumberUsed");
        }
        boolean first = a.getFirstBind() == 0;
        if (first || (password != null && !password.isEmpty())) checkPassword(password);
        checkCode(target, code, true, "register", "bind");
        if (byMail) {
            a.email = normEmail(email);
        } else {
            a.phone = normPhone(phone);
            a.countryCode = normCc(countryCode);
        }
        if (first || (password != null && !password.isEmpty())) setPassword(a, password);
        changed(a);
    }

    /** Sets a new password with a code sent for "resetpass"; every session of the user ends. */
    public synchronized void resetPassword(String email, String countryCode, String phone, String password, String code) {
        purge();
        boolean byMail = normEmail(email) != null;
        Account a = byMail ? byEmail(email) : byPhone(countryCode, phone);
        if (a == null) throw new Failure(1, "InvalidParameterValue.ErrorUserNotExists");
        checkPassword(password);
        checkCode(byMail ? emailTarget(email) : phoneTarget(countryCode, phone), code, true, "resetpass");
        setPassword(a, password);
        endSessions(a.userId);
    }

    public synchronized void logout(String sessionKey) {
        Session s = session(sessionKey);
        if (s == null) throw unauthorised();
        drop(s);
    }

    /**
     * Asks for the account's deletion: it is removed for good when the cooling-off period (days
     * from statusTimeRegion when it is a number, else the default 7) has passed without a login
     * that cancels it. Every session ends.
     */
    public synchronized void requestDeletion(String sessionKey, String statusTimeRegion) {
        Account a = needSession(sessionKey);
        long window = coolingOff;
        if (statusTimeRegion != null && statusTimeRegion.trim().matches("\\d{1,4}")) {
            window = Long.parseLong(statusTimeRegion.trim()) * DAY;
        }
        a.deleteRequestedAt = now();
        a.deleteAfter = a.deleteRequestedAt + window;
        endSessions(a.userId);
        System.out.println("[rest-backend] deletion requested for " + a + ", final at " + format(a.deleteAfter));
    }

    /**
     * Called right after a login: when a deletion is pending it is cancelled and the time it was
     * asked for is returned; null when none is pending.
     */
    public synchronized String cancelDeletion(String sessionKey) {
        Account a = needSession(sessionKey);
        if (a.deleteRequestedAt == 0) return null;
        String when = format(a.deleteRequestedAt);
        a.deleteRequestedAt = 0;
        a.deleteAfter = 0;
        System.out.println("[rest-backend] deletion cancelled for " + a);
        return when;
    }

    /** The Ys7 (camera cloud) sub-account of a user, made on first use; the token renews after 7 days. */
    public synchronized Account ysAccount(Account a) {
        if (a.ysAccountId == null) a.ysAccountId = "ys" + hex(8);
        if (a.ysAccessToken == null || a.ysExpireTime <= now()) {
            a.ysAccessToken = "at." + hex(16);
            a.ysExpireTime = now() + 7 * DAY;
        }
        return a;
    }

    public synchronized Account byYsAccountId(String ysAccountId) {
        purge();
        for (Account a : byId.values()) {
            if (ysAccountId != null && ysAccountId.equals(a.ysAccountId)) return a;
        }
        return null;
    }

    public synchronized Account byYsAccessToken(String token) {
        purge();
        for (Account a : byId.values()) {
            if (token != null && token.equals(a.ysAccessToken) && a.ysExpireTime > now()) return a;
        }
        return null;
    }

    // ---- helpers ----

    /** The signed-in account of a sessionKey, or the "用户授权失败" failure that makes the app log out. */
    public synchronized Account needSession(String sessionKey) {
        Account a = bySessionKey(sessionKey);
        if (a == null) throw unauthorised();
        return a;
    }

    static Failure unauthorised() {
        return new Failure(2, "用户授权失败");
    }

    private Account need(String userId) {
        Account a = byId(userId);
        if (a == null) throw new Failure(1, "InvalidParameterValue.ErrorUserNotExists");
        return a;
    }

    private Account newAccount() {
        Account a = new Account();
        a.userId = String.valueOf(nextUserId++);
        a.createTime = now();
        byId.put(a.userId, a);
        return a;
    }

    private Session openSession(Account a) {
        Session s = new Session();
        s.sessionKey = hex(16);
        s.iotToken = hex(16);
        s.userId = a.userId;
        s.createTime = now();
        s.expireAt = (now() + sessionTtl) / 1000;
        sessions.put(s.sessionKey, s);
        byIotToken.put(s.iotToken, s);
        issuedIotTokens.add(s.iotToken);
        return s;
    }

    private void drop(Session s) {
        sessions.remove(s.sessionKey);
        byIotToken.remove(s.iotToken);
    }

    private void endSessions(String userId) {
        for (Session s : new ArrayList<>(sessions.values())) {
            if (s.userId.equals(userId)) drop(s);
        }
    }

    /** Removes accounts whose deletion cooling-off has run out. */
    private void purge() {
        long t = now();
        for (Iterator<Account> it = byId.values().iterator(); it.hasNext(); ) {
            Account a = it.next();
            if (a.deleteRequestedAt != 0 && a.deleteAfter <= t) {
                it.remove();
                endSessions(a.userId);
                System.out.println("[rest-backend] account deleted for good: " + a);
                for (Listener l : listeners) l.accountDeleted(a);
            }
        }
    }

    private void changed(Account a) {
        for (Listener l : listeners) l.accountChanged(a);
    }

    private void checkPassword(String password) {
        if (password == null || password.length() < 8 || password.length() > 20
                || !password.matches(".*[A-Za-z].*") || !password.matches(".*\\d.*")) {
            throw new Failure(1, "密码必须由8-20位的字母和数字组成");
        }
    }

    private void setPassword(Account a, String password) {
        a.passwordSalt = hex(8);
        a.passwordHash = hash(a.passwordSalt, password);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static String normPhone(String phone) {
        if (phone == null) return null;
        String p = phone.replaceAll("[\\s-]", "");
        if (p.startsWith("+")) p = p.substring(1);
        return p.isEmpty() ? null : p;
    }

    static String normCc(String cc) {
        if (cc == null || cc.trim().isEmpty()) return DEFAULT_COUNTRY_CODE;
        String c = cc.trim();
        return c.startsWith("+") ? c.substring(1) : c;
    }

    static String normEmail(String email) {
        if (email == null) return null;
        String e = email.trim().toLowerCase();
        return e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") ? e : null;
    }

    static String phoneTarget(String cc, String phone) {
        String p = normPhone(phone);
        return p == null ? null : "+" + normCc(cc) + " " + p;
    }

    static String emailTarget(String email) {
        return normEmail(email);
    }
}
