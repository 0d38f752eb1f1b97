package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The recording screens' saved records, as JSON in the app's SharedPreferences ("record_cache"),
 * one entry a key (the triage id). Nothing stored reads as an empty list.
 */
object RecordCache {
    private const val FILE_NAME = "record_cache"
    private val gson = Gson()

    private fun prefs() = AppContext.application.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    fun <T> load(key: String?, type: TypeToken<T>): T {
        val json = prefs().getString(key.orEmpty(), null) ?: "[]"
        return gson.fromJson(json, type.type) ?: gson.fromJson("[]", type.type)
    }

    fun save(key: String?, value: Any?) {
        prefs().edit().putString(key.orEmpty(), gson.toJson(value)).apply()
    }
}

/** The same store under the names that the first recording screen uses. */
object LocalStore {
    fun <T> read(key: String?, type: TypeToken<T>): T = RecordCache.load(key, type)

    fun write(key: String?, value: Any?) = RecordCache.save(key, value)
}

/**
 * The same store under the names that the face-consult recording services use; the running
 * consult (facingData, faceStatus) is kept with the app's settings, where the float icon reads it.
 */
object FaceCache {
    private val gson = com.google.gson.Gson()

    fun <T> getList(key: String?, type: TypeToken<List<T>>): List<T> = RecordCache.load(key, type)

    fun putList(key: String?, value: List<*>) = RecordCache.save(key, value)

    fun putString(key: String?, value: String?) = SpUtils.putString(AppContext.application, key, value)

    fun putObject(key: String?, value: Any?) = SpUtils.putString(AppContext.application, key, gson.toJson(value))

    /** Null when nothing is stored under the key. */
    fun <T> getObject(key: String?, type: TypeToken<T>): T? {
        val json = SpUtils.getString(AppContext.application, key) ?: return null
        return gson.fromJson(json, type.type)
    }
}

object JsonCache {
    fun <T> get(key: String?, type: TypeToken<List<T>>): List<T> = RecordCache.load(key, type)

    fun put(key: String?, value: Any?) = RecordCache.save(key, value)
}

object FaceRecordCache {
    fun save(key: String?, value: Any?) = RecordCache.save(key, value)
}

object FaceStatusStore {
    fun saveRecords(key: String?, value: List<*>) = RecordCache.save(key, value)

    fun putString(key: String?, value: String?) = FaceCache.putString(key, value)
}
