package com.sytenix.janussdk.bean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:
 * 通话中的一次按键操作（外呼、静音、外放、挂断），写入通话日志的 pressKeyRecord
 */
public class PressKeyBean {

    public enum Type {
        call, mute, speaker, hangup
    }

    private final Type type;
    private final String value;
    private final long time;

    public PressKeyBean(Type type, String value) {
        this.type = type;
        this.value = value;
        this.time = System.currentTimeMillis();
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type.name());
            json.put("value", value);
            json.put("time", time);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
