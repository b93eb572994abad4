// Stand-in for the IoT Explorer link SDK's PayloadMessage (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.message.payload;

/**
 * A raw push message: {"push":true,"action":"DeviceChange","params":{"Type":...,"Topic":...,"Payload":"<Base64>","DeviceId":"pid/name","Seq":n}}.
 */
public class PayloadMessage {

    private boolean push;
    private String action;
    private Params params;

    public boolean isPush() {
        return push;
    }

    public void setPush(boolean push) {
        this.push = push;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public static class Params {
        private String Type;
        private String Topic;
        private String Payload;
        private String DeviceId;
        private long Seq;

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getTopic() {
            return Topic;
        }

        public void setTopic(String topic) {
            Topic = topic;
        }

        /** Base64 of the device's message text. */
        public String getPayload() {
            return Payload;
        }

        public void setPayload(String payload) {
            Payload = payload;
        }

        public String getDeviceId() {
            return DeviceId;
        }

        public void setDeviceId(String deviceId) {
            DeviceId = deviceId;
        }

        public long getSeq() {
            return Seq;
        }

        public void setSeq(long seq) {
            Seq = seq;
        }
    }
}
