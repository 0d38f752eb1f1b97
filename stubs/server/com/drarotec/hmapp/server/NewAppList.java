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
 * fields (a JSON array of values: the field is one of them), whose date field falls within a from/to pair of filters
 * and that hold the keyword.
 */
final class NewAppList {
    private NewAppList() {
    }

    /** The filters: the text "queryData", or the JSON body's object of that name (a JSONObject that Gson wrote: its nameValuePairs). */
    static JsonObject queryData(ClinicServer.Call call) {
        String text = call.param("queryData");
        JsonElement inBody = text != null || call.json == null || !call.json.isJsonObject() ? null : call.json.getAsJsonObject().get("queryData");
        if (inBody != null && inBody.isJsonObject()) {
            JsonObject query = inBody.getAsJsonObject();
            return query.has("nameValuePairs") ? query.getAsJsonObject("nameValuePairs") : query;
        }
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
        Map<String, List<String>> oneOf = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : query.entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                filters.put(e.getKey(), e.getValue().getAsString());
            } else if (e.getValue().isJsonArray() && e.getValue().getAsJsonArray().size() > 0) {
                List<String> values = new ArrayList<>();
                e.getValue().getAsJsonArray().forEach(v -> values.add(v.getAsString()));
                oneOf.put(e.getKey(), values);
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
            if (oneOf.entrySet().stream().anyMatch(f -> row.has(f.getKey()) && !f.getValue().contains(Store.text(row, f.getKey())))) {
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

    /**
     * The form of the table filled from a stored "customers" row (none: as {@link #form} gives it): a field
     * named as one of the customer's fields takes its value, one naming the customer (ctmId, customerId,
     * ctf_ctmcode_id) its id, and ctf_ctmcode its ctm_code.
     */
    static JsonArray form(Store store, String table, JsonObject customer) {
        JsonArray forms = form(store, table);
        for (JsonElement field : customer == null ? new JsonArray() : forms.get(0).getAsJsonObject().getAsJsonArray("properties")) {
            JsonObject f = field.getAsJsonObject();
            String name = String.valueOf(Store.text(f, "name"));
            String value = List.of("ctmId", "customerId", "ctf_ctmcode_id").contains(name) ? Store.text(customer, "id")
                    : "ctf_ctmcode".equals(name) ? Store.text(customer, "ctm_code") : Store.text(customer, name);
            if (value != null) {
                f.addProperty("value", value);
            }
        }
        return forms;
    }

    /** One page (parameters page and rows) of the rows. */
    static List<JsonObject> page(ClinicServer.Call call, List<JsonObject> rows) {
        return Store.page(rows, call.intParam(1, "page", "pageIndex"), call.intParam(10, "rows", "pageSize"));
    }
}
