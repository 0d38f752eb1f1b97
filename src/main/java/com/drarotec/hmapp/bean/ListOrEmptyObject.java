package com.drarotec.hmapp.bean;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Reads a list that the server sends as an empty object when it has no entries; that object
 * reads as null, as an absent list does.
 */
public class ListOrEmptyObject implements JsonDeserializer<List<?>> {
    @Override
    public List<?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return json.isJsonArray() ? context.deserialize(json, typeOfT) : null;
    }
}
