// Stand-in for the IoT Explorer link SDK's ArrayString (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.message.upload;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of device ids ("productId/deviceName") sent with the push (un)registration calls.
 */
public class ArrayString {

    private final List<String> values = new ArrayList<>();

    public ArrayString addValue(String value) {
        values.add(value);
        return this;
    }

    public void clear() {
        values.clear();
    }

    public int size() {
        return values.size();
    }

    public String getValue(int index) {
        return values.get(index);
    }

    public boolean contains(String value) {
        return values.contains(value);
    }

    public List<String> getValues() {
        return new ArrayList<>(values);
    }

    @Override
    public String toString() {
        return com.alibaba.fastjson.JSON.toJSONString(values);
    }
}
