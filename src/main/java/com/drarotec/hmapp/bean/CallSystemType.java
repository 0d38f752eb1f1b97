/*
 * Four constants, each carrying a code, "0" to "3" in declaration order, and a display name. The
 * public field name holds that display text, unlike name(), which returns the constant's
 * identifier.
 */
package com.drarotec.hmapp.bean;

public enum CallSystemType {

    RedRabbit("0", "赤兔"),
    RTong("1", "天润融通"),
    HuiWang("2", "惠网"),
    JDong("3", "京东");
    public final String code;
    public final String name;

    CallSystemType(String code, String name) {
        this.code = code;
        this.name = name;
    }
}
