package com.tortanex.sdk.base.util

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The SDK's key-value cache, kept in one SharedPreferences file: strings and longs as they are,
 * lists and parcelable beans as Gson JSON. [init] must run (from the SDK's start) before any read.
 */
object CacheUtil {
    private const val FILE = "tortanex_sdk_cache"
    private val gson = Gson()
    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    }

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    fun remove(key: String?) = prefs.edit().remove(key).apply()

    fun <T> putList(key: String, list: List<T>?) = putString(key, gson.toJson(list))

    /** The list stored under [key] as an array of [type], or null when nothing is stored. */
    fun <T> getList(key: String, type: Class<Array<T>>): Array<T>? =
        getString(key)?.let { gson.fromJson(it, type) }

    fun putParcelable(key: String?, value: Any?) = prefs.edit().putString(key, gson.toJson(value)).apply()

    fun <T> getParcelable(key: String?, type: Class<T>): T? =
        prefs.getString(key, null)?.let { gson.fromJson(it, type) }
}
