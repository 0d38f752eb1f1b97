package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.drarotec.hmapp.App;

import java.util.Set;

/**
 * The app's settings in one SharedPreferences file. A missing string reads as null, a missing
 * flag as false. A value stored under one type and read under another is converted. A null
 * context (a field read before the screen has its own) stands for the application's.
 */
public class SpUtils {

    public static final String FILE_NAME = "config";

    public static SharedPreferences getPreferences(Context context) {
        return (context == null ? App.getAppContext() : context).getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defValue) {
        Object value = getPreferences(context).getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public static String getStringOrDefault(Context context, String key, String defValue) {
        return getString(context, key, defValue);
    }

    public static String get(Context context, String key) {
        return getString(context, key);
    }

    /**
     * Strings, booleans, ints, longs, floats and string sets keep their type; anything else is
     * stored as its string form.
     */
    @SuppressWarnings("unchecked")
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            editor.putStringSet(key, (Set<String>) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        Object value = getPreferences(context).getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value == null ? defValue : Boolean.parseBoolean(String.valueOf(value));
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static int getInt(Context context, String key, int defValue) {
        Object value = getPreferences(context).getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        try {
            return value == null ? defValue : Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }

    /**
     * Keeps the text as the last copied one and, when toClipboard is set, puts it on the
     * clipboard.
     */
    public static void saveString(Context context, String text, boolean toClipboard) {
        putString(context, "copy_text", text);
        if (toClipboard) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            }
        }
    }
}
