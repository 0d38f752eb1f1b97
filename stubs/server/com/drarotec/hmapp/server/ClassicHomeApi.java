package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * STAND-IN of the classic server's main-screen area (/hosp_interface/mvc/...): the reminders of
 * the message tab (table "reminders"), the report centre's groups ("reportGroups"), the "my apps"
 * blocks ("apps"; groups {cgName, blocks [{aedCode, aedOpter, zsbDatamenu {menuName}}]}), the apps a
 * user shows on the home screen ("displayedApps" of the aedOpter; saving replaces them, each with
 * the zsbDatamenu of its block), the branches the user may query ("ears"), the home header figures
 * ("headData", the row of the asked branch) and the audit list ("audits", paged by currentPage, those of the asked
 * type in their "mode"; a row's type is 0 for the bills the user submitted (bvw_submitter), else 1).
 */
final class ClassicHomeApi {
    private ClassicHomeApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/hosp_interface/mvc/zsbTiXing/query", call -> Replies.classic(store.all("reminders")));
        server.route("/hosp_interface/mvc/appReport/query", call -> Replies.classic(store.all("reportGroups")));
        server.route("/hosp_interface/mvc/appEdit/queryApplicationByOpter", call -> Replies.classic(store.all("apps")));
        server.route("/hosp_interface/mvc/appEdit/queryDisplayedAppByOpter", call -> Replies.classic(
                store.find("displayedApps", Collections.singletonMap("aedOpter", call.param("aedOpter")))));
        server.route("/hosp_interface/mvc/appEdit/updateBatch", call -> {
            JsonArray chosen = JsonParser.parseString(call.param("jsonData")).getAsJsonArray();
            for (JsonElement e : chosen) {
                store.all("displayedApps").removeIf(r -> Objects.equals(Store.text(r, "aedOpter"), Store.text(e.getAsJsonObject(), "aedOpter")));
            }
            for (JsonElement e : chosen) {
                JsonObject row = e.getAsJsonObject();
                for (JsonObject group : store.all("apps")) {
                    for (JsonElement block : group.getAsJsonArray("blocks")) {
                        if (Objects.equals(Store.text(block.getAsJsonObject(), "aedCode"), Store.text(row, "aedCode"))) {
                            row.add("zsbDatamenu", block.getAsJsonObject().get("zsbDatamenu"));
                        }
                    }
                }
                store.insert("displayedApps", row);
            }
            return Replies.classic(null);
        });
        server.route("/hosp_interface/mvc/earQueryRight/query", call -> Replies.classic(store.all("ears")));
        server.route("/hosp_interface/mvc/headDataSummary/query", call -> {
            List<JsonObject> rows = store.find("headData", Collections.singletonMap("ear_id", call.param("earId")));
            return Replies.classic(rows.isEmpty() ? new JsonObject() : rows.get(0));
        });
        server.route("/hosp_interface/mvc/zsbBreview/query", call -> {
            JsonObject user = store.userOfToken(call.token());
            List<JsonObject> rows = store.find("audits", Collections.singletonMap("mode", call.param("type")));
            for (JsonObject row : rows) {
                row.addProperty("type", user != null && Objects.equals(Store.text(user, "account"), Store.text(row, "bvw_submitter")) ? 0 : 1);
            }
            return Replies.classicPage(rows, call.intParam(1, "currentPage"), 10);
        });
    }
}
