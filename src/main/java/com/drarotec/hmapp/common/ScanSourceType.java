/*
 * Five scan sources, each pairing a string code from "1" to "5" with a Chinese label. allTypes
 * returns a new array with every constant in declaration order.
 */
package com.drarotec.hmapp.common;

public enum ScanSourceType{
    ScanAuth("1", "扫码授权"),
    ScanTriage("2", "扫码分诊"),
    ScanLogin("3", "扫码登录"),
    ScanVerify("4", "扫码核销"),
    ScanLightVerify("5", "客云扫码核销");
    public final String code;
    public final String description;

    ScanSourceType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public static ScanSourceType[] allTypes() {
        return new ScanSourceType[]{ScanAuth,ScanTriage,ScanLogin,ScanVerify,ScanLightVerify};
    }
}
