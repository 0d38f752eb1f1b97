package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * STAND-IN helper of the new server's app lists, which post their filters as the JSON text
 * "queryData" (in a form or a JSON body) beside "page" and "rows": the stored rows that match the filters naming their
 * fields, whose date field falls within a from/to pair of filters and that hold the keyword.
 */
final class NewAppList {
    private NewAppList() {
    }

    static JsonObject queryData(ClinicServer.Call call) {
        String text = call.param("queryData");
        return text == null ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
    }

    /** dateField null: no date range; keywordKey: the filter whose text any field may hold. */
    static List<JsonObject> find(Store store, String table, ClinicServer.Call call,
                                 String dateField, String fromKey, String toKey, String keywordKey) {
        return find(store, table, queryData(call), dateField, fromKey, toKey, keywordKey);
    }

    static List<JsonObject> find(Store store, String table, JsonObject query,
                                 String dateField, String fromKey, String toKey, String keywordKey) {
        Map<String, String> filters = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : query.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                filters.put(e.getKey(), e.getValue().getAsString());
            }
        }
        String from = filters.remove(fromKey);
        String to = filters.remove(toKey);
        String keyword = filters.remove(keywordKey);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : store.find(table, filters)) {
            String day = dateField == null ? null : Store.text(row, dateField);
            day = day != null && day.length() > 10 ? day.substring(0, 10) : day;
            if (day != null && (from != null && !from.isEmpty() && day.compareTo(from.substring(0, 10)) < 0
                    || to != null && !to.isEmpty() && day.compareTo(to.substring(0, 10)) > 0)) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty()
                    && !row.toString().toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT))) {
                continue;
            }
            found.add(row);
        }
        return found;
    }

    /**
     * A table-driven form of the app, [{ctmFieldcot, properties}]: its fields are the rows of the
     * table; ctmFieldcot counts those of the first page (the rows not marked secondPage).
     */
    static JsonArray form(Store store, String table) {
        JsonObject form = new JsonObject();
        form.addProperty("ctmFieldcot", store.all(table).stream().filter(f -> !"true".equals(Store.text(f, "secondPage"))).count());
        form.add("properties", Replies.GSON.toJsonTree(store.all(table)));
        JsonArray forms = new JsonArray();
        forms.add(form);
        return forms;
    }

    /** One page (parameters page and rows) of the rows. */
    static List<JsonObject> page(ClinicServer.Call call, List<JsonObject> rows) {
        return Store.page(rows, call.intParam(1, "page", "pageIndex"), call.intParam(10, "rows", "pageSize"));
    }
}
