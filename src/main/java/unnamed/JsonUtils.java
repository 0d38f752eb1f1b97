package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Gson in one place. A body that is empty or isn't JSON of the asked shape reads as null, so the
 * callers' null checks take that path instead of a crash.
 */
public class JsonUtils {

    public static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return fromJson(json, (Type) type);
    }

    public static <T> T fromJson(String json, TypeToken<T> type) {
        return fromJson(json, type.getType());
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parse(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static <T> T parse(String json, TypeToken<T> type) {
        return fromJson(json, type);
    }

    public static <T> T parse(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T parseObject(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static <T> T parseBean(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static <T> T parseJson(String json, Class<T> type) {
        return fromJson(json, type);
    }

    public static <T> T parseType(String json, TypeToken<T> type) {
        return fromJson(json, type);
    }

    public static <T> T parseType(String json, Type type) {
        return fromJson(json, type);
    }

    /**
     * A JSON object as a map (numbers as Gson reads them, nested objects as maps); an empty map
     * when the text isn't one.
     */
    public static Map<String, Object> toMap(String json) {
        Map<String, Object> map = fromJson(json, new TypeToken<LinkedHashMap<String, Object>>() {
        });
        return map == null ? new LinkedHashMap<>() : map;
    }

    public static Map<String, Object> jsonToMap(String json) {
        return toMap(json);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * The text of a file in the app's assets, or null when it can't be read.
     */
    public static String readAssetText(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }
}
