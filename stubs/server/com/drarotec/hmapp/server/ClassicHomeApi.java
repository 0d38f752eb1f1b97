package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

/**
 * STAND-IN of the classic server's main-screen area (/hosp_interface/mvc/...): the reminders of
 * the message tab (table "reminders"), the report centre's groups ("reportGroups"), the "my apps"
 * blocks ("apps"), the branches the user may query ("ears"), the home header figures
 * ("headData", the row of the asked branch) and the audit list ("audits", paged by currentPage and filtered by type).
 */
final class ClassicHomeApi {
    private ClassicHomeApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/hosp_interface/mvc/zsbTiXing/query", call -> Replies.classic(store.all("reminders")));
        server.route("/hosp_interface/mvc/appReport/query", call -> Replies.classic(store.all("reportGroups")));
        server.route("/hosp_interface/mvc/appEdit/queryApplicationByOpter", call -> Replies.classic(store.all("apps")));
        server.route("/hosp_interface/mvc/earQueryRight/query", call -> Replies.classic(store.all("ears")));
        server.route("/hosp_interface/mvc/headDataSummary/query", call -> {
            List<JsonObject> rows = store.find("headData", Collections.singletonMap("ear_id", call.param("earId")));
            return Replies.classic(rows.isEmpty() ? new JsonObject() : rows.get(0));
        });
        server.route("/hosp_interface/mvc/zsbBreview/query", call -> Replies.classicPage(
                store.find("audits", Collections.singletonMap("type", call.param("type"))), call.intParam(1, "currentPage"), 10));
    }
}
