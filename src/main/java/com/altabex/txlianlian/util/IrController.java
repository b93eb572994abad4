package com.altabex.txlianlian.util;

import android.content.Context;

import com.altabex.txlianlian.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jdsh.sdk.ir.model.BrandResult;
import com.jdsh.sdk.ir.model.IRMessage;
import com.jdsh.sdk.ir.model.MatchRemoteControlResult;
import com.jdsh.sdk.ir.model.RemoteControl;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The IR code library of one IR hub (by its device name): brands of an appliance type, candidate
 * remotes of a brand, and a remote's key codes. It asks the back end (string base_url) under /ir/*,
 * replies {"code":200,"msg":..,"data":..} like the other routes. Calls block: run them off the main thread.
 */
public class IrController {

    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private static final Gson GSON = new Gson();

    private final String baseUrl;
    private final String deviceName;

    public IrController(Context context, String deviceName) {
        String base = context.getString(R.string.base_url);
        this.baseUrl = base.endsWith("/") ? base : base + "/";
        this.deviceName = deviceName;
    }

    /**
     * Checks that the code library answers: code 0 when it does, else -1 with the reason.
     */
    public IRMessage connect() {
        try {
            JsonObject reply = get("ir/check?deviceName=" + enc(deviceName));
            int code = reply.get("code").getAsInt();
            return new IRMessage(code == 200 ? 0 : code, reply.has("msg") ? reply.get("msg").getAsString() : "");
        } catch (IOException e) {
            return new IRMessage(-1, e.getMessage());
        }
    }

    /**
     * Brands of an appliance type (1 set-top box, 2 TV, 7 air conditioner, 10 IPTV box ...).
     */
    public BrandResult getBrandList(int type) {
        return data("ir/brands?type=" + type, BrandResult.class);
    }

    /**
     * Candidate remotes of a brand and type; getSm() is their number.
     */
    public MatchRemoteControlResult matchRemoteControls(int brandId, int type, int version, int zip) {
        return data("ir/match?bid=" + brandId + "&type=" + type + "&version=" + version + "&zip=" + zip,
                MatchRemoteControlResult.class);
    }

    /**
     * A remote's key codes by its rid.
     */
    public RemoteControl getRemoteControl(String rid, int zip) {
        return data(("ir/remote?rid=" + enc(rid) + "&zip=" + zip), RemoteControl.class);
    }

    private JsonObject get(String path) throws IOException {
        Request request = new Request.Builder().url(baseUrl + path).get().build();
        try (Response response = HTTP.newCall(request).execute()) {
            if (response.body() == null) throw new IOException("empty reply");
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Failures (no answer, an error reply) come as IllegalStateException. */
    private <T> T data(String path, Class<T> type) {
        JsonObject reply;
        try {
            reply = get(path);
        } catch (IOException e) {
            throw new IllegalStateException("IR library not reachable: " + e.getMessage(), e);
        }
        if (reply.get("code").getAsInt() != 200) {
            throw new IllegalStateException(reply.has("msg") ? reply.get("msg").getAsString() : "IR library error");
        }
        JsonElement data = reply.get("data");
        return GSON.fromJson(data, type);
    }

    private static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return "";
        }
    }
}
