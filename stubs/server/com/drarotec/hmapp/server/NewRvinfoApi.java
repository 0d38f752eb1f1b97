package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the new server's follow-up visits (/api/Rvinfo/...): the stored "rvinfo" rows that
 * the list's filters select on their planned day rvi_next, one page of them; the visit form (its
 * fields are the stored "appForm:rvinfo" rows, a field named as a request parameter takes its
 * value; a stored visit named by rvi_primarykey, its rvi_id, gives its own values) and saving it as
 * an "rvinfo" row (or over that visit). The visit plans ("visitPlans" {sortCode, properties
 * [{name, title, value}]} of the sortCode, and the "visitPlanSorts" {text, value}); adding the
 * chosen ones (their ctmrvdays_id in planIds) to a customer (ctm_key) as "rvinfo" rows, or the
 * plans of the JSON list ctmrvNameList ({ctn_days, ctn_name, ctn_emp_id, ctn_rvtype}) as they are.
 */
final class NewRvinfoApi {
    private NewRvinfoApi() {
    }

    /** The stored visit whose rvi_id is the key, or null. */
    private static JsonObject visitOf(Store store, String key) {
        return key == null ? null : store.all("rvinfo").stream().filter(r -> key.equals(Store.text(r, "rvi_id"))).findFirst().orElse(null);
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Ctmrvname/GetPlanList", call -> Replies.api(Map.of("sortList", store.all("visitPlanSorts"),
                "planDetailList", store.find("visitPlans", Map.of("sortCode", String.valueOf(call.param("sortCode") == null ? "" : call.param("sortCode")))))));
        server.route("/api/Rvinfo/SaveAppBatchPlans", call -> {
            List<String> ids = Arrays.asList(String.valueOf(call.param("planIds")).split(","));
            for (JsonObject plan : store.all("visitPlans")) {
                JsonObject visit = new JsonObject();
                for (JsonElement p : plan.getAsJsonArray("properties")) {
                    visit.add(Store.text(p.getAsJsonObject(), "name"), p.getAsJsonObject().get("value"));
                }
                if (ids.contains(Store.text(visit, "ctmrvdays_id"))) {
                    visit.addProperty("ctm_primarykey", call.param("ctm_key"));
                    store.insert("rvinfo", visit);
                }
            }
            return Replies.api(null);
        });
        server.route("/api/Rvinfo/SaveAppBatchPlansNew", call -> {
            for (JsonElement plan : JsonParser.parseString(call.param("ctmrvNameList")).getAsJsonArray()) {
                JsonObject visit = plan.getAsJsonObject();
                visit.addProperty("ctm_primarykey", call.param("ctm_key"));
                store.insert("rvinfo", visit);
            }
            return Replies.api(null);
        });
        server.route("/api/Rvinfo/GetAppList", call -> Replies.apiPage(
                NewAppList.find(store, "rvinfo", call, "rvi_next", "rvi_next_start", "rvi_next_end", "keyWord"),
                call.intParam(1, "page"), call.intParam(10, "rows")));
        server.route("/api/Rvinfo/GetAppForm", call -> {
            JsonArray forms = NewAppList.form(store, "appForm:rvinfo");
            JsonObject stored = visitOf(store, call.param("rvi_primarykey"));
            for (JsonElement field : forms.get(0).getAsJsonObject().getAsJsonArray("properties")) {
                String name = Store.text(field.getAsJsonObject(), "name");
                if (stored != null && stored.has(name)) {
                    field.getAsJsonObject().add("value", stored.get(name));
                } else if (call.param(name) != null) {
                    field.getAsJsonObject().addProperty("value", call.param(name));
                }
            }
            return Replies.api(forms);
        });
        server.route("/api/Rvinfo/SaveAppForm", call -> {
            JsonObject stored = visitOf(store, call.param("rvi_primarykey"));
            if (stored != null) {
                store.update("rvinfo", Store.text(stored, "id"), call.object());
                return Replies.api(0, "保存成功", Store.text(stored, "id"));
            }
            return Replies.api(0, "保存成功", Store.text(store.insert("rvinfo", call.object()), "id"));
        });
    }
}
