/* Stand-in for the JPush SDK (cn.jpush, not served by a registry): a remote push service; nothing is registered with or received from its servers. */
package cn.jpush.android.api;

/** The outcome of an alias or tag operation. */
public class JPushMessage {
    private final String alias;
    private final int sequence;
    private final int errorCode;

    public JPushMessage(String alias, int sequence, int errorCode) {
        this.alias = alias;
        this.sequence = sequence;
        this.errorCode = errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public int getSequence() {
        return sequence;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
