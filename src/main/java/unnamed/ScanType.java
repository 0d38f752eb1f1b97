/*
 * Lists five scan actions, each with a string code from "1" to "5" and a display label.
 */
package unnamed;

public enum ScanType {
    ScanAuth("1", "扫码授权"),
    ScanTriage("2", "扫码分诊"),
    ScanLogin("3", "扫码登录"),
    ScanVerify("4", "扫码核销"),
    ScanLightVerify("5", "客云扫码核销");

    public final String code;
    public final String label;

    ScanType(String code, String label) {
        this.code = code;
        this.label = label;
    }

}
