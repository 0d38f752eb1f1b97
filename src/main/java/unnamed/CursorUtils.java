/*
 * Reads database cursor values into plain Java objects: readRow collects the first count columns
 * of the current row by calling readColumn for each index. readColumn picks the getter from the
 * column's storage type, giving Long, Double, String or byte[], and null for any other type code.
 */
package unnamed;

import android.database.Cursor;
import android.os.Build;

import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CursorUtils {
    /**
     * The cursor must already be positioned on a row; the returned list keeps column order, with
     * null entries for null columns.
     */
    public static List<Object> readRow(Cursor cur, int count) {
        List<Object> list = new ArrayList<>(count);
        for (int i = 0; i < count; ++i) {
            Object o = readColumn(cur, i);
            if (FeatureFlags.debug) {
                String typeName = null;
                if (o != null) {
                    Class<?> clazz = o.getClass();
                    typeName = clazz.isArray() ? ("array(" + clazz.getComponentType().getName() + ")") : clazz.getName();
                }
                String msg = "column " + i + " " + cur.getType(i) + ": " + o + (typeName == null ? "" : " (" + typeName + ")");
            }
            list.add(o);
        }
        return list;
    }

    public static Object readColumn(Cursor cur, int index) {
        int type = cur.getType(index);
        switch (type) {
            case 1: // FIELD_TYPE_INTEGER:
                return cur.getLong(index);
            case 2: // FIELD_TYPE_FLOAT:
                return cur.getDouble(index);
            case 3: // FIELD_TYPE_STRING:
                return cur.getString(index);
            case 4: // FIELD_TYPE_BLOB:
                return cur.getBlob(index);
            default: // FIELD_TYPE_NULL:
                return null;
        }
    }

    /**
     * Parses an IETF BCP 47 language tag such as "en-US" with Locale.forLanguageTag, which exists
     * from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static Locale toLocale(String tag) {
        return Locale.forLanguageTag(tag);
    }

    /**
     * Delegates directly to toLocale with no other handling, so the same API level applies.
     */
    public static Locale toLocaleCompat(String tag) {
        return toLocale(tag);
    }

}
