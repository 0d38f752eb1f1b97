package com.drarotec.hmapp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

/**
 * STAND-IN of the new server's custom workstation: the apps a user chose for the work space
 * (table "workstation:&lt;account&gt;", rows {code, name, sort}); saving replaces them with the
 * posted list [{ModuleCode, SortCode}], names taken from the work stations' applications.
 */
final class NewWorkstationApi {
    private NewWorkstationApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/AppCustomWorkstation/GetList", call -> Replies.api(store.all(table(store, call))));
        server.route("/api/AppCustomWorkstation/SaveList", call -> {
            List<JsonObject> rows = store.all(table(store, call));
            rows.clear();
            for (JsonElement e : JsonParser.parseString(call.param("list")).getAsJsonArray()) {
                JsonObject row = new JsonObject();
                String code = Store.text(e.getAsJsonObject(), "ModuleCode");
                row.addProperty("code", code);
                row.addProperty("name", appName(store, code));
                row.addProperty("sort", Store.text(e.getAsJsonObject(), "SortCode"));
                store.insert(table(store, call), row);
            }
            return Replies.api(null);
        });
    }

    private static String table(Store store, ClinicServer.Call call) {
        JsonObject user = store.userOfToken(call.token());
        return "workstation:" + (user == null ? "" : Store.text(user, "account"));
    }

    private static String appName(Store store, String code) {
        for (JsonObject station : store.all("workStations")) {
            for (JsonElement app : station.getAsJsonArray("applicationList")) {
                if (code.equals(Store.text(app.getAsJsonObject(), "code"))) {
                    return Store.text(app.getAsJsonObject(), "name");
                }
            }
        }
        return code;
    }
}
