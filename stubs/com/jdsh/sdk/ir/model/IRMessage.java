// Stand-in for the JDSH IR SDK model classes (com.jdsh.sdk.ir.model), not served: only what the app calls.
package com.jdsh.sdk.ir.model;

public class IRMessage {
    private int code;
    private String msg;

    public IRMessage() {
    }

    public IRMessage(int code, String msg) {
        this.code = code;
        this.msg = msg;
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

    @Override
    public String toString() {
        return "IRMessage{code=" + code + ", msg=" + msg + "}";
    }
}
