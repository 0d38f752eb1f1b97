package com.drarotec.hmapp.server;

import java.util.Collections;

/**
 * STAND-IN of the classic server's main-screen area (/hosp_interface/mvc/...): the reminders of
 * the message tab (table "reminders"), the report centre's groups ("reportGroups"), the "my apps"
 * blocks ("apps"), the branches the user may query ("ears"), the home header figures
 * ("headData") and the audit list ("audits", paged by currentPage and filtered by type).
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
        server.route("/hosp_interface/mvc/headDataSummary/query", call -> Replies.classic(store.all("headData")));
        server.route("/hosp_interface/mvc/zsbBreview/query", call -> Replies.classicPage(
                store.find("audits", Collections.singletonMap("type", call.param("type"))), call.intParam(1, "currentPage"), 10));
    }
}
