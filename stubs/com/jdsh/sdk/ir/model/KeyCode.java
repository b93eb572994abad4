// Stand-in for the JDSH IR SDK model classes (com.jdsh.sdk.ir.model), not served: only what the app calls.
package com.jdsh.sdk.ir.model;

import java.io.Serializable;

public class KeyCode implements Serializable {
    private String srcCode;

    public KeyCode() {
    }

    public KeyCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    @Override
    public String toString() {
        return "{srcCode=" + srcCode + "}";
    }
}
