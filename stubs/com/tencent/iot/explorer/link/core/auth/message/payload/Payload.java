// Stand-in for the IoT Explorer link SDK's Payload (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.message.payload;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * One property report of a device, as the push channel hands it over.
 * payload: the device's message, e.g. {"method":"report","params":{"power_switch":1,"Time":"1700000000000"},"timestamp":...};
 * json: the push message around it, {"push":true,"action":"DeviceChange","params":{"Type":"Property","Time":...,"Payload":Base64(payload),...}};
 * data: its params as a JSON string; deviceId: "productId/deviceName".
 */
public class Payload {

    private String json = "";
    private String payload = "";
    private String data;
    private String deviceId = "";

    public Payload() {
    }

    public Payload(String deviceId, String payload) {
        this.deviceId = deviceId;
        this.json = payload;
        this.payload = payload;
        JSONObject params = JSON.parseObject(payload).getJSONObject("params");
        this.data = params == null ? null : params.toJSONString();
    }

    /** json: the push message that carries the device's message (payload). */
    public Payload(String deviceId, String json, String payload) {
        this(deviceId, payload);
        this.json = json;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * The reported value of one property as text, "" when this report does not carry it.
     */
    public String getValue(String id) {
        if (data == null) {
            return "";
        }
        String value = JSON.parseObject(data).getString(id);
        return value == null ? "" : value;
    }

    @Override
    public String toString() {
        return "Payload{deviceId='" + deviceId + "', data=" + data + ", payload=" + payload + "}";
    }
}
