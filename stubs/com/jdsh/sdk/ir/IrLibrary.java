// Stand-in for the IR SDK's brand and code library (com.jdsh.sdk.ir), not served: only what the app's IrController asks.
package com.jdsh.sdk.ir;

import com.google.gson.JsonObject;
import com.jdsh.sdk.ir.model.Brand;
import com.jdsh.sdk.ir.model.BrandResult;
import com.jdsh.sdk.ir.model.IRMessage;
import com.jdsh.sdk.ir.model.KeyCode;
import com.jdsh.sdk.ir.model.MatchRemoteControl;
import com.jdsh.sdk.ir.model.MatchRemoteControlResult;
import com.jdsh.sdk.ir.model.RemoteControl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Brands of an appliance type, the candidate remotes of a brand (with the test keys of matching) and
 * a remote's whole key set, from RemoteCatalogue. A key's code is derived from the remote's rid and
 * the key name, so every remote sends its own codes.
 */
public final class IrLibrary {

    /** The keys a match screen tests, per appliance type. */
    private static final String[] AC_TEST_KEYS = {"on", "off"};
    private static final String[] TV_TEST_KEYS = {"power", "vol+", "ch+", "ok", "back"};
    private static final String[] TV_KEYS = {"power", "vol+", "vol-", "ch+", "ch-", "ok", "back", "menu", "boot",
            "up", "down", "left", "right", "mute", "0", "1", "2", "3", "4", "5", "6", "7", "8", "9"};

    private static final class Remote {
        int type;
        int bid;
        String rid;
        String name;
        final Set<String> keys = new LinkedHashSet<>();
    }

    private static final Map<Integer, List<Brand>> BRANDS = new LinkedHashMap<>();
    private static final Map<String, Remote> REMOTES = new LinkedHashMap<>();

    static {
        for (String line : RemoteCatalogue.DATA.split("\n")) {
            String[] f = line.trim().split(" ");
            if (f.length < 7) continue;
            int type = Integer.parseInt(f[0]);
            int bid = Integer.parseInt(f[1]);
            List<Brand> brands = BRANDS.computeIfAbsent(type, t -> new ArrayList<>());
            boolean known = false;
            for (Brand b : brands) known |= b.getBid() == bid;
            if (!known) brands.add(new Brand(bid, f[2], Integer.parseInt(f[3])));
            if ("-".equals(f[4])) continue;
            Remote r = new Remote();
            r.type = type;
            r.bid = bid;
            r.rid = f[4];
            r.name = f[5];
            for (int i = 6; i < f.length; i++) {
                if ("ac".equals(f[i])) {
                    r.keys.addAll(acKeys());
                } else if ("tv".equals(f[i])) {
                    r.keys.addAll(java.util.Arrays.asList(TV_KEYS));
                } else if (f[i].startsWith("-")) {
                    r.keys.remove(f[i].substring(1));
                } else {
                    r.keys.add(f[i]);
                }
            }
            REMOTES.put(r.rid, r);
        }
    }

    private IrLibrary() {
    }

    /** The library answers for any hub: code 1. */
    public static IRMessage connect(String deviceName) {
        if (deviceName == null || deviceName.isEmpty()) {
            return new IRMessage(-1, "no device");
        }
        return new IRMessage(1, "connected");
    }

    public static BrandResult brands(int type) {
        List<Brand> brands = BRANDS.get(type);
        return new BrandResult(brands == null ? new ArrayList<>() : new ArrayList<>(brands));
    }

    /** The brand's remotes of the type, each with the codes of its test keys ("" where it has no such key); null: none. */
    public static MatchRemoteControlResult match(int bid, int type) {
        List<MatchRemoteControl> list = new ArrayList<>();
        for (Remote r : REMOTES.values()) {
            if (r.bid != bid || r.type != type) continue;
            HashMap<String, KeyCode> test = new HashMap<>();
            for (String key : type == 7 ? AC_TEST_KEYS : TV_TEST_KEYS) {
                test.put(key, new KeyCode(r.keys.contains(key) ? code(r.rid, key) : ""));
            }
            list.add(new MatchRemoteControl(r.rid, r.name, test));
        }
        return list.isEmpty() ? null : new MatchRemoteControlResult(list, list.size());
    }

    /** The remote of the rid with all its keys as {"key":{"src":"code"},...}; null when unknown. */
    public static RemoteControl remote(String rid) {
        Remote r = REMOTES.get(rid);
        if (r == null) return null;
        JsonObject keys = new JsonObject();
        for (String key : r.keys) {
            JsonObject src = new JsonObject();
            src.addProperty("src", code(r.rid, key));
            keys.add(key, src);
        }
        return new RemoteControl(r.rid, r.name, r.type, 1, keys.toString());
    }

    /** The appliance type of a remote, 0 when unknown. */
    public static int typeOf(String rid) {
        Remote r = REMOTES.get(rid);
        return r == null ? 0 : r.type;
    }

    /** The code a key of a remote sends. */
    public static String code(String rid, String key) {
        return String.format("%08X%08X", rid.hashCode(), key.hashCode());
    }

    /** on, off, every mode_s(wind)_temperature_u(up)_l(left)_p0 state, and mode_s_u_l_p0 without temperature for a and d. */
    private static List<String> acKeys() {
        List<String> keys = new ArrayList<>();
        keys.add("on");
        keys.add("off");
        for (String mode : new String[]{"a", "r", "h", "d", "w"}) {
            for (int s = 0; s < 4; s++) {
                for (int u = 0; u < 2; u++) {
                    for (int l = 0; l < 2; l++) {
                        for (int t = 16; t <= 30; t++) {
                            keys.add(mode + "_s" + s + "_" + t + "_u" + u + "_l" + l + "_p0");
                        }
                        if (mode.equals("a") || mode.equals("d")) {
                            keys.add(mode + "_s" + s + "_u" + u + "_l" + l + "_p0");
                        }
                    }
                }
            }
        }
        return keys;
    }
}
