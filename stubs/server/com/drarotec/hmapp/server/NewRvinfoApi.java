package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the new server's follow-up visits (/api/Rvinfo/...): the stored "rvinfo" rows that
 * the list's filters select on their planned day rvi_next (rvi_finish_flag on their status finish_state, organizeId on
 * h_OrganizeId), one page of them; the visit form (its
 * fields are the stored "appForm:rvinfo" rows, a field named as a request parameter takes its
 * value; a stored visit named by rvi_primarykey, its rvi_id, gives its own values) and saving it as
 * an "rvinfo" row (or over that visit). The visit plans ("visitPlans" {sortCode, properties
 * [{name, title, value}]} of the sortCode, and the "visitPlanSorts" {text, value}); adding the
 * chosen ones (their ctmrvdays_id in planIds) to a customer (ctm_key) as "rvinfo" rows, or the
 * plans of the JSON list ctmrvNameList ({ctn_days, ctn_name, ctn_emp_id, ctn_rvtype}) as visits (rvi_next: today
 * plus ctn_days, rvi_title: ctn_name, rvi_emp_id: ctn_emp_id, rvi_type_name: ctn_rvtype).
 * A customer's visits (GetAppCardList, queryData's ctm_code_id: the ctm_primarykey or ctm_code_id of the
 * "rvinfo" rows) as cards {properties [{name, title, value, hide}]} of their fields, titled and hidden as the
 * visit form's fields of those names are (a field the form lacks under its own name).
 * The consult data board's visit counts (/api/CommonReport/GetSceneDataBoardReport): the "rvinfo" rows
 * planned (rvi_next) from startDate to endDate as rvi_Count, the finished ones (finish_state 1) as
 * visit_Count and the others as notVisit_Count.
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
            for (JsonElement step : JsonParser.parseString(call.param("ctmrvNameList")).getAsJsonArray()) {
                JsonObject plan = step.getAsJsonObject();
                JsonObject visit = new JsonObject();
                visit.addProperty("rvi_next", LocalDate.now().plusDays(plan.has("ctn_days") ? plan.get("ctn_days").getAsLong() : 0).toString());
                for (String[] field : new String[][]{{"ctn_name", "rvi_title"}, {"ctn_emp_id", "rvi_emp_id"}, {"ctn_rvtype", "rvi_type_name"}}) {
                    if (plan.has(field[0])) {
                        visit.add(field[1], plan.get(field[0]));
                    }
                }
                visit.addProperty("ctm_primarykey", call.param("ctm_key"));
                store.insert("rvinfo", visit);
            }
            return Replies.api(null);
        });
        server.route("/api/CommonReport/GetSceneDataBoardReport", call -> {
            int planned = 0;
            int done = 0;
            for (JsonObject r : store.all("rvinfo")) {
                String day = String.valueOf(Store.text(r, "rvi_next"));
                day = day.substring(0, Math.min(10, day.length()));
                if (day.compareTo(String.valueOf(call.param("startDate"))) >= 0 && day.compareTo(String.valueOf(call.param("endDate"))) <= 0) {
                    planned++;
                    done += "1".equals(Store.text(r, "finish_state")) ? 1 : 0;
                }
            }
            return Replies.api(Map.of("rvi_Count", planned, "visit_Count", done, "notVisit_Count", planned - done));
        });
        server.route("/api/Rvinfo/GetAppList", call -> {
            JsonObject query = NewAppList.queryData(call);
            query.add("finish_state", query.remove("rvi_finish_flag"));
            query.add("h_OrganizeId", query.remove("organizeId"));
            return Replies.apiPage(NewAppList.find(store, "rvinfo", query, "rvi_next", "rvi_next_start", "rvi_next_end", "keyWord"),
                    call.intParam(1, "page"), call.intParam(10, "rows"));
        });
        server.route("/api/Rvinfo/GetAppCardList", call -> {
            String customer = String.valueOf(Store.text(NewAppList.queryData(call), "ctm_code_id"));
            List<JsonObject> cards = new java.util.ArrayList<>();
            for (JsonObject visit : store.all("rvinfo")) {
                if (customer.equals(Store.text(visit, "ctm_primarykey")) || customer.equals(Store.text(visit, "ctm_code_id"))) {
                    JsonArray properties = new JsonArray();
                    visit.entrySet().stream().filter(e -> !"id".equals(e.getKey())).forEach(e -> {
                        JsonObject field = store.all("appForm:rvinfo").stream()
                                .filter(f -> e.getKey().equals(Store.text(f, "name"))).findFirst().orElse(null);
                        JsonObject property = new JsonObject();
                        property.addProperty("name", e.getKey());
                        property.addProperty("title", field == null ? e.getKey() : Store.text(field, "title"));
                        property.addProperty("value", Store.text(visit, e.getKey()));
                        property.addProperty("hide", field != null && "true".equals(Store.text(field, "hide")));
                        properties.add(property);
                    });
                    JsonObject card = new JsonObject();
                    card.add("properties", properties);
                    cards.add(card);
                }
            }
            return Replies.api(NewAppList.page(call, cards));
        });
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
