package com.drarotec.hmapp.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

/**
 * STAND-IN reply envelopes of the clinic server, one per API family, as the app's beans and
 * ApiResultHandler read them: classic {error:{code,message},data} (code 1 = success), new
 * {State,Message,data} (State 0), cloud {statusCode,message,requestId,data} ("Success") and
 * light {code,msg,requestId,data} (code 0); each with its page shape.
 */
public final class Replies {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Replies() {
    }

    public static JsonObject classic(int code, String message, Object data) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", error);
        o.add("data", tree(data));
        return o;
    }

    public static JsonObject classic(Object data) {
        return classic(1, "成功", data);
    }

    public static JsonObject classicPage(List<JsonObject> rows, int page, int size) {
        JsonObject d = new JsonObject();
        d.addProperty("total", rows.size());
        d.addProperty("currentPage", page);
        d.addProperty("pageSize", size);
        d.addProperty("totalPage", pages(rows.size(), size));
        d.add("rows", tree(Store.page(rows, page, size)));
        return classic(d);
    }

    public static JsonObject api(int state, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("State", state);
        o.addProperty("Message", message);
        o.add("data", tree(data));
        return o;
    }

    public static JsonObject api(Object data) {
        return api(0, "成功", data);
    }

    public static JsonObject apiPage(List<JsonObject> rows, int page, int size) {
        JsonObject d = new JsonObject();
        d.addProperty("totalPage", pages(rows.size(), size));
        d.addProperty("currentPage", page);
        d.addProperty("records", rows.size());
        d.add("rows", tree(Store.page(rows, page, size)));
        return api(d);
    }

    public static JsonObject cloud(String statusCode, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", statusCode);
        o.addProperty("message", message);
        o.addProperty("requestId", UUID.randomUUID().toString());
        o.add("data", tree(data));
        return o;
    }

    public static JsonObject cloud(Object data) {
        return cloud("Success", "成功", data);
    }

    public static JsonObject cloudPage(List<JsonObject> rows, int page, int size) {
        int total = pages(rows.size(), size);
        JsonObject d = new JsonObject();
        d.add("pageData", tree(Store.page(rows, page, size)));
        d.addProperty("pageIndex", page);
        d.addProperty("pageSize", size);
        d.addProperty("totalCount", rows.size());
        d.addProperty("totalPages", total);
        d.addProperty("hasNextPage", page < total);
        d.addProperty("hasPreviousPage", page > 1);
        return cloud(d);
    }

    public static JsonObject light(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.addProperty("requestId", UUID.randomUUID().toString());
        o.add("data", tree(data));
        return o;
    }

    public static JsonObject light(Object data) {
        return light(0, null, data);
    }

    /** An error in the family of the path, e.g. for an unknown path. */
    public static JsonObject forPath(String path, int code, String message) {
        if (path.startsWith("/hosp_interface/")) {
            return classic(-code, message, null);
        } else if (path.startsWith("/api/")) {
            return api(code, message, null);
        } else if (path.startsWith("/HmcCloud.")) {
            return cloud("Error", message, null);
        }
        return light(code, message, null);
    }

    private static int pages(int count, int size) {
        return size < 1 ? (count > 0 ? 1 : 0) : (count + size - 1) / size;
    }

    private static JsonElement tree(Object data) {
        return data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
    }
}
