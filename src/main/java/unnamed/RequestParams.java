package unnamed;

import java.util.LinkedHashMap;

/**
 * The params of one request, in the order they were put.
 */
public class RequestParams extends LinkedHashMap<String, Object> {

    public RequestParams putString(String key, String value) {
        put(key, value);
        return this;
    }

    public RequestParams putInt(String key, int value) {
        put(key, value);
        return this;
    }
}
