package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * STAND-IN of the classic server's health declaration (/hosp_interface/mvc/nCoVHealth/queryNCoVHealthOne):
 * the questions ("healthQuestions" rows: param, question), each answered from the
 * "healthRecords" row of the asked customer (heaCtmid) and day (heaDate) that holds a value under
 * the question's param. addNCoVHealth keeps the posted declaration as the "healthRecords" row of its
 * customer and day (replacing that day's earlier one) and answers data "1".
 */
final class ClassicHealthApi {
    private ClassicHealthApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/hosp_interface/mvc/nCoVHealth/queryNCoVHealthOne", call -> {
            JsonObject record = null;
            for (JsonObject r : store.all("healthRecords")) {
                if (String.valueOf(call.param("heaCtmid")).equals(Store.text(r, "heaCtmid"))
                        && String.valueOf(call.param("heaDate")).equals(Store.text(r, "heaDate"))) {
                    record = r;
                }
            }
            JsonArray items = new JsonArray();
            for (JsonObject q : store.all("healthQuestions")) {
                JsonObject item = q.deepCopy();
                if (record != null && record.has(Store.text(q, "param"))) {
                    item.add("answer", record.get(Store.text(q, "param")));
                }
                items.add(item);
            }
            return Replies.classic(items);
        });
        server.route("/hosp_interface/mvc/nCoVHealth/addNCoVHealth", call -> {
            JsonObject record = call.object();
            store.all("healthRecords").removeIf(r -> String.valueOf(call.param("heaCtmid")).equals(Store.text(r, "heaCtmid"))
                    && String.valueOf(call.param("heaDate")).equals(Store.text(r, "heaDate")));
            store.insert("healthRecords", record);
            return Replies.classic("1");
        });
    }
}
