package com.sytenix.janussdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * 功能描述:
 * 以 JSON 形式在 SharedPreferences 中存取对象
 */
public class TiPhoneSpObjectUtils {

    private static final String SP_NAME = "TiPhoneSdkSp";
    private final SharedPreferences sp;
    private final Gson gson = new Gson();

    public TiPhoneSpObjectUtils(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public boolean setObject(String key, Object object) {
        return sp.edit().putString(key, object == null ? null : gson.toJson(object)).commit();
    }

    public <T> T getObject(String key, Class<T> clazz) {
        String json = sp.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            LogUtils.e(e);
            return null;
        }
    }
}
