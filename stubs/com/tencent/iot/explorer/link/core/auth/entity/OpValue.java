// Stand-in for the IoT Explorer link SDK's OpValue (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.entity;

/**
 * The "Op" of an automation's property condition, as the cloud compares: equal, greater, less.
 */
public final class OpValue {

    public static final String OP_EQ = "eq";
    public static final String OP_GR = "gt";
    public static final String OP_LT = "lt";

    private OpValue() {
    }
}
