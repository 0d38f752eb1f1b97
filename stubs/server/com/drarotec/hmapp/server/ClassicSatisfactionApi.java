package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * STAND-IN of the classic server's satisfaction survey (/hosp_interface/mvc/zsbCtmsatisf/...): querymx
 * lists the stored questions ("satisfQuestions": cts_code, cts_column, cts_ctminfoList of {option});
 * insert keeps each answer of the posted data as a "satisfactions" row with the customer (ctm_code,
 * ctm_name) and the consumption (cpy_pageid); query gives the questions with the options the customer
 * chose for the consumption (cts_ctmcode, cts_zptcode) marked choose.
 */
final class ClassicSatisfactionApi {
    private ClassicSatisfactionApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/hosp_interface/mvc/zsbCtmsatisf/querymx", call -> Replies.classic(store.all("satisfQuestions")));
        server.route("/hosp_interface/mvc/zsbCtmsatisf/insert", call -> {
            for (JsonElement e : JsonParser.parseString(call.param("data")).getAsJsonArray()) {
                JsonObject answer = e.getAsJsonObject();
                for (String f : new String[]{"ctm_code", "ctm_name", "cpy_pageid"}) {
                    answer.addProperty(f, call.param(f));
                }
                store.insert("satisfactions", answer);
            }
            return Replies.classic("");
        });
        server.route("/hosp_interface/mvc/zsbCtmsatisf/query", call -> {
            JsonArray questions = new JsonArray();
            for (JsonObject q : store.all("satisfQuestions")) {
                String chosen = store.all("satisfactions").stream()
                        .filter(a -> String.valueOf(call.param("cts_ctmcode")).equals(Store.text(a, "ctm_code"))
                                && String.valueOf(call.param("cts_zptcode")).equals(Store.text(a, "cpy_pageid"))
                                && Store.text(q, "cts_code").equals(Store.text(a, "cts_code")))
                        .map(a -> Store.text(a, "cts_ctmcfm")).findFirst().orElse(null);
                JsonObject question = q.deepCopy();
                for (JsonElement option : question.getAsJsonArray("cts_ctminfoList")) {
                    option.getAsJsonObject().addProperty("choose", Store.text(option.getAsJsonObject(), "option").equals(chosen));
                }
                question.addProperty("cts_ctmcfm", chosen);
                questions.add(question);
            }
            return Replies.classic(questions);
        });
    }
}
