// Stand-in for the devices behind the IoT Explorer cloud (com.tencent.iot.explorer.link), not served: the product catalogue and simulated devices.
package com.tencent.iot.explorer.link.sim;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Simulated devices a run powers on. Each product id the app switches on has a kind with its
 * data points (defaults below); powerOn(productId, deviceName) makes such a device, connects it to
 * the cloud (online, unbound) so the app's add-device flows find it:
 * scanBindDevice takes its qrCode(), wifiBindDevice its product id and name, a gateway's
 * {"permit_join":1} finds powered-on sub-devices (powerOnSubDevice) and bindGatewaySubDev binds them.
 * Bound devices report through SimDevice.report(...), which the cloud pushes to the app.
 */
public final class DeviceSimulator {

    /** kind, name, category, device type (0 device, 1 gateway, 2 sub-device), default data points. */
    private static final Map<String, String[]> PRODUCTS = new LinkedHashMap<>();
    private static final Map<String, SimDevice> SIMS = new LinkedHashMap<>();
    private static final Map<String, String> PASSWORDS = new LinkedHashMap<>();

    static {
        kind("switch", "智能开关", "electrical", 2, "{\"power_switch\":0,\"switch_1\":0,\"switch_2\":0,\"switch_3\":0,\"switch_4\":0}",
                "KFXYS0H9PD", "NICAX6OI8W", "07GMSTGCUC", "G79RHMP0UD", "RG0N3US5E8", "WFTNYALZU9", "BEW8WWB196");
        kind("single switch", "单路开关", "electrical", 2, "{\"switch_1\":0}", "L1XNRPGUJL");
        kind("scene switch", "情景开关", "electrical", 2, "{\"BatPercentage\":100}",
                "7R8TSYEFM4", "PDCFCNRX97", "ZZLKZ7SKD3", "ZQO8Z4FXNR", "SLA748JTIK", "Y3CXU33AXF");
        kind("socket", "计量插座", "electrical", 0, "{\"power_switch\":0,\"Consumption\":0,\"Voltage\":220,\"Current\":0,\"ActivePower\":0}",
                "SUI5KTKQTD", "S7RVLM91AO");
        kind("panel socket", "墙壁计量插座", "electrical", 2, "{\"power_switch\":0,\"Consumption\":0,\"Voltage\":220,\"Current\":0,\"ActivePower\":0}",
                "GV8V62GRZC");
        kind("cw light", "色温灯", "electrical", 2, "{\"power_switch\":0,\"brightness\":100,\"color_temp\":4000}",
                "GU884PAR3M", "KZTU1B2N2Y", "D5T8H45N9J", "ZIP4G9IKYY", "DVDE9VUWJY", "YY79GPGH6Y", "6VBZ2PYY07", "NQ0CKWJZTZ", "8ZAMWDP5WQ");
        kind("color light", "彩光灯", "electrical", 2, "{\"power_switch\":0,\"brightness\":100,\"color_temp\":50,\"HUE\":0,\"Saturation\":0}",
                "NKKLNDVRXJ", "76W3TCCCPK", "0I0T7Q7C03");
        kind("light group", "灯光群组", "electrical", 0, "{\"power_switch\":0,\"brightness\":100,\"color_temp\":50,\"HUE\":0,\"Saturation\":0}", "576EMELSLD");
        kind("curtain", "窗帘电机", "household", 2, "{\"SWC_1\":2}", "HZRS49IGKF");
        kind("curtain 2", "双轨窗帘电机", "household", 2, "{\"SWC_1\":2,\"SWC_2\":2}", "RLTRA0SSHB");
        kind("curtain v2", "窗帘电机", "household", 2, "{\"power_switch\":0,\"mode\":2,\"position\":0,\"RunMode\":0}", "XQUEPU4GH6", "FI8IJ12S0O");
        kind("door lock", "智能门锁", "household", 2, "{\"lock_state\":0,\"BatPercentage\":100}", "XF51TB1GEE");
        kind("contact sensor", "门磁传感器", "household", 2, "{\"contact_state\":0,\"tamper\":0,\"BatPercentage\":100}", "U016FRH922");
        kind("motion sensor", "人体传感器", "household", 2, "{\"motionAlarm_state\":0,\"BatPercentage\":100}", "BG3XV8K6VD");
        kind("gas sensor", "燃气报警器", "household", 2, "{\"gas_leakage\":0}", "PL4552TFIJ");
        kind("co sensor", "一氧化碳报警器", "household", 2, "{\"CO_state\":0,\"BatPercentage\":100}", "MX614IV9CN");
        kind("smoke alarm", "烟雾报警器", "household", 2, "{\"smoke_state\":0,\"BatPercentage\":100}", "QA2YK67ZTS");
        kind("water sensor", "水浸传感器", "household", 2, "{\"water_state\":0,\"BatPercentage\":100}", "QTAIKJTRQF");
        kind("sos button", "紧急按钮", "household", 2, "{\"sos_state\":1,\"BatPercentage\":100}", "TWD7BFA7UH");
        kind("siren", "声光报警器", "household", 2, "{\"twinkle\":0,\"alarm_state\":0,\"alarm_enabled\":0}", "TOTPRYLX98");
        kind("temp humidity", "温湿度传感器", "household", 2, "{\"temperature\":25.0,\"humidity\":50,\"BatPercentage\":100}", "GBBH88OPJ2");
        kind("air box", "空气盒子", "household", 0,
                "{\"PM2_5\":12,\"CO2\":450,\"CH2O\":0.02,\"VOC\":0.1,\"Lux\":300,\"temperature\":25.0,\"humidity\":50}",
                "LU7UI6MFXP", "FR4XTD6WWI", "ACXNPFCOQS");
        kind("radar", "毫米波雷达", "household", 0,
                "{\"Alarm_state\":0,\"Macro_threshold\":1.0,\"Micro_threshold\":10,\"Max_range\":5.0,\"Sensitivity\":1,\"Detect_mode\":0,"
                        + "\"Scenes\":0,\"Noise_Detection_Mode\":0,\"Detect_State\":0,\"customize_sensitivity\":5}",
                "M3XPKHX0QB", "Q109GBC6NE");
        kind("ac gateway", "中央空调网关", "electrical", 2,
                "{\"air_info\":\"[{\\\"set_devNb\\\":\\\"01\\\",\\\"set_state\\\":\\\"00\\\",\\\"set_model\\\":\\\"01\\\",\\\"set_speed\\\":\\\"04\\\",\\\"set_temperature\\\":\\\"26\\\"},"
                        + "{\\\"set_devNb\\\":\\\"02\\\",\\\"set_state\\\":\\\"00\\\",\\\"set_model\\\":\\\"01\\\",\\\"set_speed\\\":\\\"04\\\",\\\"set_temperature\\\":\\\"26\\\"}]\"}",
                "IT2N207B7V");
        kind("gateway", "智能网关", "network", 1, "{\"permit_join\":0}", "66NJB3J6DH", "NN32XXTQLL");
        kind("camera", "智能摄像机", "network", 0, "{}", "7FJNB3NUU9");
        kind("ir hub", "红外遥控器", "network", 0, "{\"infrared_box_send\":\"\"}", "9QVMHIYKH0");
        kind("virtual ac", "空调遥控", "electrical", 0, "{\"power_switch\":0}", "IJASOO5DYR");
        kind("virtual tv", "电视遥控", "electrical", 0, "{\"power_switch\":0}", "7CML6BILQC", "J24L6UBV4K", "PL5MOO88CM");
    }

    private DeviceSimulator() {
    }

    private static void kind(String kind, String name, String category, int deviceType, String data, String... productIds) {
        for (String id : productIds) {
            PRODUCTS.put(id, new String[]{kind, name, category, String.valueOf(deviceType), data});
        }
    }

    // ------------------------------------------------------------------ test / start API

    /** Powers on a device of a known product with its default data points. */
    public static SimDevice powerOn(String productId, String deviceName) {
        return powerOn(productId, deviceName, null);
    }

    /** Powers on a device; dataJson (may be null) overrides default data points, e.g. {"temperature":21.5}. */
    public static SimDevice powerOn(String productId, String deviceName, String dataJson) {
        SimDevice sim;
        synchronized (DeviceSimulator.class) {
            sim = SIMS.get(productId + "/" + deviceName);
            if (sim == null) {
                JSONObject data = JSON.parseObject(kindOf(productId)[4], com.alibaba.fastjson.parser.Feature.OrderedField);
                if (dataJson != null) {
                    data.putAll(JSON.parseObject(dataJson));
                }
                sim = new SimDevice(productId, deviceName, data);
                sim.setSubDevice("2".equals(kindOf(productId)[3]));
                SIMS.put(sim.deviceId(), sim);
            }
        }
        return sim.powerOn();
    }

    /** Powers on a sub-device in pairing mode: a gateway's {"permit_join":1} finds it. */
    public static SimDevice powerOnSubDevice(String productId, String deviceName) {
        SimDevice sim = powerOn(productId, deviceName);
        sim.setSubDevice(true);
        return sim;
    }

    /** Powers on a sub-device that has already joined a gateway (listed by gatewayBindDevList, unbound). */
    public static SimDevice powerOnSubDevice(String productId, String deviceName, String gatewayProductId, String gatewayDeviceName) {
        SimDevice sim = powerOnSubDevice(productId, deviceName);
        sim.joined(gatewayProductId + "/" + gatewayDeviceName);
        IoTCloud.subDeviceJoined(productId, deviceName, gatewayProductId + "/" + gatewayDeviceName);
        return sim;
    }

    public static void powerOff(String productId, String deviceName) {
        SimDevice sim = find(productId, deviceName);
        if (sim != null) {
            sim.powerOff();
        }
    }

    public static synchronized SimDevice find(String productId, String deviceName) {
        return SIMS.get(productId + "/" + deviceName);
    }

    public static synchronized List<SimDevice> all() {
        return new ArrayList<>(SIMS.values());
    }

    /** The door lock password the device accepts with {"open_door":"..."} (default "123456"). */
    public static synchronized void setDoorPassword(String productId, String deviceName, String password) {
        PASSWORDS.put(productId + "/" + deviceName, password);
    }

    /** Product description as the cloud gives it: ProductId, Name, CategoryId, DeviceType, IconUrl, UIConfig. */
    public static JSONObject product(String productId) {
        String[] k = kindOf(productId);
        JSONObject p = new JSONObject(new LinkedHashMap<>());
        p.put("ProductId", productId);
        p.put("Name", k[1]);
        p.put("Description", k[0]);
        p.put("CategoryId", k[2]);
        p.put("DeviceType", Integer.parseInt(k[3]));
        p.put("NetType", "1".equals(k[3]) || "0".equals(k[3]) ? "wifi" : "zigbee");
        p.put("ProductType", 0);
        p.put("IconUrl", "");
        p.put("DataTemplate", k[4]);
        JSONObject guide = new JSONObject(new LinkedHashMap<>());
        guide.put("bgImg", "");
        guide.put("guide", "接通电源，长按配网键5秒，指示灯快闪后点击下一步");
        guide.put("message", "长按设备配网键5秒，指示灯快闪后点击下一步");
        JSONObject ui = new JSONObject(new LinkedHashMap<>());
        JSONObject global = new JSONObject();
        global.put("IconUrl", "");
        ui.put("Global", global);
        JSONObject wifiBle = new JSONObject();
        wifiBle.put("hardwareGuide", guide);
        ui.put("WifiBle", wifiBle);
        JSONObject sub = new JSONObject();
        sub.put("hardwareGuide", guide);
        ui.put("SubDeviceBinding", sub);
        p.put("UIConfig", ui.toJSONString());
        p.put("CreateTime", 1577836800L);
        return p;
    }

    /** Every product id of the catalogue. */
    public static List<String> productIds() {
        return new ArrayList<>(PRODUCTS.keySet());
    }

    // ------------------------------------------------------------------ cloud side

    static synchronized void clear() {
        SIMS.clear();
        PASSWORDS.clear();
    }

    static synchronized SimDevice bySignature(String signature) {
        for (SimDevice sim : SIMS.values()) {
            if (sim.signature().equals(signature)) {
                return sim;
            }
        }
        return null;
    }

    static synchronized String doorPassword(String deviceId) {
        String p = PASSWORDS.get(deviceId);
        return p == null ? "123456" : p;
    }

    /** The text of a message for an alarm state, or null when the value is not an alarm. */
    static String alarmText(String key, String value) {
        switch (key) {
            case "CO_state":
                return "1".equals(value) ? "一氧化碳浓度超标" : null;
            case "gas_leakage":
                return "1".equals(value) ? "检测到燃气泄漏" : null;
            case "smoke_state":
                return "1".equals(value) ? "检测到烟雾" : null;
            case "water_state":
                return "1".equals(value) ? "检测到漏水" : null;
            case "tamper":
                return "1".equals(value) ? "设备被拆除" : null;
            case "sos_state":
                return "0".equals(value) ? "紧急求助" : null;
            case "motionAlarm_state":
                return "1".equals(value) ? "检测到有人移动" : null;
            case "Alarm_state":
                return "1".equals(value) ? "检测到异常" : null;
            default:
                return null;
        }
    }

    /**
     * A radar switched to automatic mode measures the background noise for a moment (2 s here): normal (Detect_State 4)
     * while nothing moves in front of it, too high (2) while something does (Alarm_state 1).
     */
    static void detectNoiseLater(SimDevice radar) {
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return;
            }
            radar.report("Detect_State", "1".equals(radar.get("Alarm_state")) ? 2 : 4);
        }, "sim-radar-noise");
        t.setDaemon(true);
        t.start();
    }

    /** A gateway takes a moment to find the sub-devices in pairing mode near it (2 s here). */
    static void searchSubDevicesLater(SimDevice gateway) {
        Thread t = new Thread(() -> {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                return;
            }
            searchSubDevices(gateway);
        }, "sim-gateway-search");
        t.setDaemon(true);
        t.start();
    }

    /**
     * A gateway in pairing mode: every powered-on, unbound sub-device not yet on a gateway joins it
     * and is reported to the app as one event whose params are the Base64 of [{"ProductId","DeviceName","AliasName","IconUrl","BindStatus"}].
     */
    static void searchSubDevices(SimDevice gateway) {
        List<SimDevice> found = new ArrayList<>();
        for (SimDevice sim : all()) {
            if (sim != gateway && sim.isSubDevice() && sim.isOn() && sim.getGatewayId() == null
                    && !IoTCloud.isBound(sim.getProductId(), sim.getDeviceName())) {
                found.add(sim);
            }
        }
        if (found.isEmpty()) {
            return;
        }
        com.alibaba.fastjson.JSONArray list = new com.alibaba.fastjson.JSONArray();
        for (SimDevice sim : found) {
            sim.joined(gateway.deviceId());
            IoTCloud.subDeviceJoined(sim.getProductId(), sim.getDeviceName(), gateway.deviceId());
            JSONObject o = new JSONObject(new LinkedHashMap<>());
            o.put("ProductId", sim.getProductId());
            o.put("DeviceName", sim.getDeviceName());
            o.put("AliasName", kindOf(sim.getProductId())[1]);
            o.put("IconUrl", "");
            o.put("BindStatus", 0);
            list.add(o);
        }
        IoTCloud.event(gateway.getProductId(), gateway.getDeviceName(), "Event", list.toJSONString());
    }

    private static String[] kindOf(String productId) {
        String[] k = PRODUCTS.get(productId);
        return k != null ? k : new String[]{"device", "智能设备", "household", "0", "{}"};
    }
}
