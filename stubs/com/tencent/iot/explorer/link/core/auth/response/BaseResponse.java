// Stand-in for the IoT Explorer link SDK's BaseResponse (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.response;

import com.alibaba.fastjson.JSON;

/**
 * One answer of the cloud. code 0 is success; -1000 with msg "Token无效" is a refused token.
 * data is the answer's body as a fastjson JSONObject, keys spelt as the cloud does (PascalCase:
 * {"Data":...}, {"DeviceStatuses":[...]}, {"FamilyList":[...],"Total":n} ...).
 */
public class BaseResponse {

    private int code;
    private String msg = "";
    private String reqId = "";
    private Object data;

    public BaseResponse() {
    }

    public BaseResponse(int code, String msg, String reqId, Object data) {
        this.code = code;
        this.msg = msg;
        this.reqId = reqId;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getReqId() {
        return reqId;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * The body read into clazz (fastjson, which matches the cloud's PascalCase keys to the bean's
     * properties); null when there is no body.
     */
    public <T> T parse(Class<T> clazz) {
        if (data == null) {
            return null;
        }
        return JSON.parseObject(JSON.toJSONString(data), clazz);
    }

    @Override
    public String toString() {
        return "BaseResponse{code=" + code + ", msg='" + msg + "', reqId='" + reqId + "', data=" + data + "}";
    }
}
