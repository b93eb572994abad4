// Stand-in for a real device of the IoT Explorer cloud (com.tencent.iot.explorer.link), not served: one simulated device.
package com.tencent.iot.explorer.link.sim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;

/**
 * A simulated device: product id, device name, data points. While powered on it is online in the
 * cloud; it applies control requests the way the product does and reports the result (which the
 * cloud pushes to the app). Tests report sensor changes and alarms with report(...).
 */
public class SimDevice {

    private final String productId;
    private final String deviceName;
    private final JSONObject state = new JSONObject(new LinkedHashMap<>());
    private final String signature;
    private boolean on;
    private boolean subDevice;
    private String gatewayId;
    private String fwVersion = "1.0.0";
    private Object[] load;
    /** the contents of the infrared codes an IR hub was told to send, in order */
    private final java.util.List<String> infraredSent = new java.util.ArrayList<>();

    SimDevice(String productId, String deviceName, JSONObject data) {
        this.productId = productId;
        this.deviceName = deviceName;
        this.state.putAll(data);
        // the signature printed on the device's label: one per device
        this.signature = Base64.getEncoder().encodeToString((productId + "/" + deviceName).getBytes(StandardCharsets.UTF_8));
        if (!state.containsKey("FWVersion")) {
            state.put("FWVersion", fwVersion);
        } else {
            fwVersion = state.getString("FWVersion");
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String deviceId() {
        return productId + "/" + deviceName;
    }

    public synchronized boolean isOn() {
        return on;
    }

    /** Whether it joins through a gateway (Zigbee-like) instead of Wi-Fi. */
    public boolean isSubDevice() {
        return subDevice;
    }

    public synchronized String getGatewayId() {
        return gatewayId;
    }

    /** The text of the device's QR code, {"Signature":"..."}, that scanBindDevice takes. */
    public String qrCode() {
        JSONObject o = new JSONObject();
        o.put("Signature", signature);
        return o.toJSONString();
    }

    String signature() {
        return signature;
    }

    /** A copy of the current data points (plain values). */
    public synchronized JSONObject getState() {
        return state.clone();
    }

    public synchronized String get(String id) {
        return state.getString(id);
    }

    /** The contents of the infrared codes this (IR hub) device sent, oldest first. */
    public synchronized java.util.List<String> infraredSent() {
        return new java.util.ArrayList<>(infraredSent);
    }

    void setSubDevice(boolean subDevice) {
        this.subDevice = subDevice;
    }

    /** Connects to the cloud with its current data points. */
    public SimDevice powerOn() {
        JSONObject snapshot;
        synchronized (this) {
            on = true;
            snapshot = state.clone();
        }
        IoTCloud.deviceConnected(productId, deviceName, snapshot, fwVersion);
        return this;
    }

    public void powerOff() {
        synchronized (this) {
            on = false;
        }
        IoTCloud.deviceDisconnected(productId, deviceName);
    }

    /** Reports one property change (a sensor reading, an alarm ...). */
    public void report(String id, Object value) {
        JSONObject params = new JSONObject(new LinkedHashMap<>());
        params.put(id, value);
        report(params);
    }

    /** Reports several property changes at once; params is a JSON object text or a JSONObject. */
    public void report(String paramsJson) {
        report(JSON.parseObject(paramsJson));
    }

    public void report(JSONObject params) {
        synchronized (this) {
            if (!on) {
                return;
            }
            state.putAll(params);
        }
        IoTCloud.report(productId, deviceName, params);
    }

    /** A control request from the cloud: applied as the product does, then reported. */
    void control(JSONObject desired) {
        JSONObject reported = new JSONObject(new LinkedHashMap<>());
        boolean search = false;
        boolean detect = false;
        synchronized (this) {
            if (!on) {
                return;
            }
            for (String key : desired.keySet()) {
                Object value = desired.get(key);
                switch (key) {
                    case "get_devNb":
                        // the gateway answers with the count of its indoor units and their settings
                        JSONObject info = new JSONObject(new LinkedHashMap<>());
                        info.put("air_info", airInfo());
                        reported.put("set_devNb", airInfo().size());
                        reported.put("get_devNb", info.toJSONString());
                        break;
                    case "set_devNb":
                        break;
                    case "set_state":
                    case "set_model":
                    case "set_speed":
                    case "set_temperature":
                        // the indoor unit set_devNb (from 1) takes the setting, kept as the gateway lists it ("01"),
                        // and the gateway reports it; a unit it does not have ignores it
                        JSONArray units = airInfo();
                        int nb = desired.getIntValue("set_devNb");
                        for (int i = 0; i < units.size(); i++) {
                            JSONObject unit = units.getJSONObject(i);
                            if (unit.getIntValue("set_devNb") == nb) {
                                unit.put(key, "set_temperature".equals(key) ? String.valueOf(value) : String.format("%02d", desired.getIntValue(key)));
                                reported.put("set_devNb", nb);
                                reported.put(key, value);
                            }
                        }
                        state.put("air_info", units.toJSONString());
                        break;
                    case "permit_join":
                        search = desired.getIntValue("permit_join") == 1;
                        reported.put(key, value);
                        break;
                    case "Noise_Detection_Mode":
                        reported.put(key, value);
                        if (desired.getIntValue(key) == 1) {
                            reported.put("Detect_State", 1);
                            detect = true;
                        }
                        break;
                    case "open_door":
                        if (String.valueOf(value).equals(DeviceSimulator.doorPassword(deviceId()))) {
                            reported.put("lock_state", 1);
                        } else {
                            reported.put("lock_state", 0);
                            reported.put("open_door_result", "password error");
                        }
                        break;
                    case "infrared_box_send":
                    case "infraredCodes":
                        // an IR hub sends each code; {"infrared_box_send":{"action":"S","infraredCodes":[...]}} or the bare form
                        JSONArray codes = key.equals("infraredCodes") ? desired.getJSONArray(key)
                                : desired.getJSONObject(key).getJSONArray("infraredCodes");
                        for (int i = 0; codes != null && i < codes.size(); i++) {
                            infraredSent.add(codes.getJSONObject(i).getString("content"));
                        }
                        break;
                    case "action":
                        if (!desired.containsKey("infraredCodes")) {
                            reported.put(key, value);
                        }
                        break;
                    case "app_set":
                        reported.put("sos_state", 1);
                        break;
                    case "mode":
                        reported.put("mode", value);
                        int mode = desired.getIntValue("mode");
                        reported.put("RunMode", mode == 2 ? 0 : 1);
                        if (mode == 0) {
                            reported.put("position", 100);
                        } else if (mode == 1) {
                            reported.put("position", 0);
                        }
                        break;
                    case "switch_1":
                    case "switch_2":
                    case "switch_3":
                    case "switch_4":
                        reported.put(key, value);
                        if (state.containsKey("power_switch")) {
                            boolean any = false;
                            for (String s : new String[]{"switch_1", "switch_2", "switch_3", "switch_4"}) {
                                Object v = s.equals(key) ? value : state.get(s);
                                any |= v != null && !"0".equals(String.valueOf(v));
                            }
                            reported.put("power_switch", any ? 1 : 0);
                        }
                        break;
                    case "power_switch":
                        reported.put(key, value);
                        if (state.containsKey("ActivePower")) {
                            meter(!"0".equals(String.valueOf(value)), reported);
                        }
                        for (String s : new String[]{"switch_1", "switch_2", "switch_3", "switch_4"}) {
                            if (state.containsKey(s) && !desired.containsKey(s)) {
                                reported.put(s, value);
                            }
                        }
                        break;
                    default:
                        reported.put(key, value);
                        break;
                }
            }
            state.putAll(reported);
        }
        if (!reported.isEmpty()) {
            IoTCloud.report(productId, deviceName, reported);
        }
        if (search) {
            DeviceSimulator.searchSubDevicesLater(this);
        }
        if (detect) {
            DeviceSimulator.detectNoiseLater(this);
        }
    }

    /**
     * A metering socket reports its whole reading with each change: switched off, its load draws no
     * current or power (kept to draw again when switched on); Voltage and Consumption stay.
     */
    private void meter(boolean powered, JSONObject reported) {
        if (!powered && !"0".equals(state.getString("ActivePower"))) {
            load = new Object[]{state.get("Current"), state.get("ActivePower")};
        }
        reported.put("Consumption", state.get("Consumption"));
        reported.put("Voltage", state.get("Voltage"));
        reported.put("Current", powered ? (load == null ? state.get("Current") : load[0]) : 0);
        reported.put("ActivePower", powered ? (load == null ? state.get("ActivePower") : load[1]) : 0);
    }

    /** The gateway added this sub-device. */
    void joined(String gatewayId) {
        synchronized (this) {
            this.gatewayId = gatewayId;
        }
    }

    void firmwareUpdated(String version) {
        fwVersion = version;
        report("FWVersion", version);
    }

    private JSONArray airInfo() {
        JSONArray units = JSON.parseArray(state.getString("air_info"));
        return units == null ? new JSONArray() : units;
    }
}
