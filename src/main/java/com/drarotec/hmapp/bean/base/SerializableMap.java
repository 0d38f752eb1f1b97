package com.drarotec.hmapp.bean.base;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Carries a map through a Bundle.
 */
public class SerializableMap<T> implements Serializable {
    private Map<String, T> map = new HashMap<>();

    public Map<String, T> getMap() {
        return map;
    }

    public void setMap(Map<String, T> map) {
        this.map = map;
    }
}
