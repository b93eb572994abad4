/*
 * Represents one device property reading and turns the JSON text of a device's properties into a
 * list of such readings. parseData reads the text with fastjson, keeping key order, and builds one
 * entity per key. Values that are not strings are written back as JSON text, so every value ends
 * up as a String.
 */
package com.altabex.txlianlian.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * One data point (property) of a device: id, value as text, time of the last report.
 * Filled by DeviceDataResponse.parseList; deviceName, position and switch_status are set by the switch screens.
 */
public class DeviceDataEntity implements Serializable {
    public String id;
    public String value;
    public Long lastUpdate;
    public String deviceName;
    public String position;
    public String switch_status;

    public String getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public Long getLastUpdate() {
        return lastUpdate;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getPosition() {
        return position;
    }

    public String getSwitch_status() {
        return switch_status;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLastUpdate(Long value) {
        this.lastUpdate = value;
    }

    public void setDeviceName(String value) {
        this.deviceName = value;
    }

    public void setPosition(String value) {
        this.position = value;
    }

    public void setSwitch_status(String value) {
        this.switch_status = value;
    }

    /**
     * Data is the JSON text of the device's properties, {"id":{"Value":v,"LastUpdate":t},...};
     * one entity per property, in the order of the text.
     */
    public static ArrayList<DeviceDataEntity> parseData(String data) {
        ArrayList<DeviceDataEntity> list = new ArrayList<>();
        // Null, empty or blank text gives an empty list instead of a parse error.
        if (data == null || data.trim().isEmpty()) {
            return list;
        }
        // Feature.OrderedField keeps keys in text order, so the list follows the reply; for
        // example, {"a":..,"b":..} gives a then b.
        JSONObject object = JSON.parseObject(data, Feature.OrderedField);
        // If the parser yields no object, the empty list is returned.
        if (object == null) {
            return list;
        }
        for (String key : object.keySet()) {
            DeviceDataEntity entity = new DeviceDataEntity();
            entity.setId(key);
            Object item = object.get(key);
            if (item instanceof JSONObject) {
                JSONObject property = (JSONObject) item;
                Object value = property.get("Value");
                // A string Value is kept as it is; any other value is written back to JSON text,
                // so 1 becomes "1" and {"r":1} becomes that same text.
                entity.setValue(value == null ? null : value instanceof String ? (String) value : JSON.toJSONString(value));
                // getLong leaves lastUpdate null when the key is missing, which the boxed Long
                // type allows.
                entity.setLastUpdate(property.getLong("LastUpdate"));
            } else {
                // A bare value, instead of a {Value,LastUpdate} object, is taken as the value
                // itself, and lastUpdate stays null.
                entity.setValue(item == null ? null : item instanceof String ? (String) item : JSON.toJSONString(item));
            }
            list.add(entity);
        }
        return list;
    }

}
