package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

/**
 * STAND-IN of the new server's follow-up visits (/api/Rvinfo/...): the stored "rvinfo" rows that
 * the list's filters select on their planned day rvi_next, one page of them; the visit form (its
 * fields are the stored "appForm:rvinfo" rows, a field named as a request parameter takes its
 * value) and saving it as an "rvinfo" row.
 */
final class NewRvinfoApi {
    private NewRvinfoApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Rvinfo/GetAppList", call -> Replies.apiPage(
                NewAppList.find(store, "rvinfo", call, "rvi_next", "rvi_next_start", "rvi_next_end", "keyWord"),
                call.intParam(1, "page"), call.intParam(10, "rows")));
        server.route("/api/Rvinfo/GetAppForm", call -> {
            JsonArray forms = NewAppList.form(store, "appForm:rvinfo");
            for (JsonElement field : forms.get(0).getAsJsonObject().getAsJsonArray("properties")) {
                String name = Store.text(field.getAsJsonObject(), "name");
                if (call.param(name) != null) {
                    field.getAsJsonObject().addProperty("value", call.param(name));
                }
            }
            return Replies.api(forms);
        });
        server.route("/api/Rvinfo/SaveAppForm", call -> Replies.api(0, "保存成功", Store.text(store.insert("rvinfo", call.object()), "id")));
    }
}
