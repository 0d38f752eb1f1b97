package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

/**
 * STAND-IN of the classic server's follow-up visit form (/hosp_interface/mvc/zsbRvinfo/...): the
 * form's fields are the records of table "rvinfoFields" (parName, parCNNam, parType, parFill, ...),
 * each with its parVal from the visit of the asked rvi_code in "rvinfos" (none for a blank form);
 * update copies the posted fields into that visit, insert stores a new one. Visit plans: the plan
 * kinds ("rvPlanTypes" {code, name}, ten a page at currentPage), the plans of a kind ("rvPlans" of
 * the ctn_code), and batchInsert stores each visit of the posted JSON array "data" with the
 * posted ctf_empcode.
 */
final class ClassicVisitApi {
    private ClassicVisitApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/hosp_interface/mvc/zsbRvinfo/query", call -> {
            JsonObject visit = visit(store, call.param("rvi_code"));
            JsonArray fields = new JsonArray();
            for (JsonObject f : store.all("rvinfoFields")) {
                JsonObject field = f.deepCopy();
                field.addProperty("parVal", visit == null ? null : Store.text(visit, Store.text(f, "parName")));
                fields.add(field);
            }
            JsonObject form = new JsonObject();
            form.add("obj", fields);
            JsonArray data = new JsonArray();
            data.add(form);
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/zsbRvinfo/update", call -> {
            JsonObject visit = visit(store, call.param("rvi_code"));
            if (visit == null) {
                return Replies.classic(-1, "回访不存在", null);
            }
            synchronized (store) {
                for (Map.Entry<String, String> p : call.params.entrySet()) {
                    visit.addProperty(p.getKey(), p.getValue());
                }
            }
            return Replies.classic(visit);
        });
        server.route("/hosp_interface/mvc/zsbCtmrvname/query", call ->
                Replies.classic(Store.page(store.all("rvPlanTypes"), call.intParam(1, "currentPage"), 10)));
        server.route("/hosp_interface/mvc/zsbCtmrvDays/queryByCtnCode", call ->
                Replies.classic(store.find("rvPlans", Map.of("ctn_code", String.valueOf(call.param("ctn_code"))))));
        server.route("/hosp_interface/mvc/zsbRvinfo/batchInsert", call -> {
            JsonArray visits = JsonParser.parseString(call.param("data")).getAsJsonArray();
            for (JsonElement v : visits) {
                JsonObject visit = v.getAsJsonObject();
                visit.addProperty("ctf_empcode", call.param("ctf_empcode"));
                store.insert("rvinfos", visit);
            }
            return Replies.classic(visits.size());
        });
        server.route("/hosp_interface/mvc/zsbRvinfo/insert", call -> Replies.classic(store.insert("rvinfos", call.object())));
    }

    private static JsonObject visit(Store store, String code) {
        for (JsonObject r : store.all("rvinfos")) {
            if (code != null && code.equals(Store.text(r, "rvi_code"))) {
                return r;
            }
        }
        return null;
    }
}
