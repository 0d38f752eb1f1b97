package com.sytenix.janussdk;

/**
 * 功能描述:
 * janus 信令的 "janus" 字段取值
 */
public enum JanusMessageType {
    create, destroy, attach, detach, message, trickle, hangup, keepalive,
    success, error, ack, event, webrtcup, media, slowlink, detached, timeout;

    public static JanusMessageType fromString(String type) {
        for (JanusMessageType t : values()) {
            if (t.name().equals(type)) {
                return t;
            }
        }
        return null;
    }
}
