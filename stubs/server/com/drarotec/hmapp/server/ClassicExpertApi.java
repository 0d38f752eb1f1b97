package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * STAND-IN of the classic server's expert team area (/hosp_interface/mvc/...): the expert
 * categories ("expertTypes"), the experts of one category (table "experts", by tcode) and the
 * categories' background pictures ("expertBackgrounds"), each page as {total,totalPage,records}.
 */
final class ClassicExpertApi {
    private ClassicExpertApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/hosp_interface/mvc/codeName/queryAll", call -> Replies.classic(store.all("expertTypes")));
        server.route("/hosp_interface/mvc/consultInfo/page", call -> records(
                store.find("experts", Collections.singletonMap("tcode", call.param("tcode"))), call.intParam(10, "pageSize")));
        server.route("/hosp_interface/mvc/background/page", call -> records(store.all("expertBackgrounds"), 999));
    }

    private static JsonObject records(List<JsonObject> rows, int size) {
        JsonObject page = Replies.classicPage(rows, 1, size);
        JsonObject data = page.getAsJsonObject("data");
        data.add("records", data.remove("rows"));
        return page;
    }
}
