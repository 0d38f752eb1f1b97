package unnamed;

import java.util.LinkedHashMap;

import okhttp3.MediaType;

/**
 * The params of one request, in the order they were put.
 */
public class RequestParams extends LinkedHashMap<String, Object> {

    public static final MediaType MEDIA_TYPE_TEXT = MediaType.parse("text/plain;charset=utf-8");

    public RequestParams putString(String key, String value) {
        put(key, value);
        return this;
    }

    public RequestParams putInt(String key, int value) {
        put(key, value);
        return this;
    }
}
