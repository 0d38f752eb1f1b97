package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * STAND-IN of the classic server's login area (/hosp_interface/mvc/zsbLogin/..., the server
 * version, the "Mine" menu of table "mineItems"): login answers the stored user as the app's
 * NewLoginBean reads it, with the user's stored settings (pay switches iftynetpay/zxksifpay,
 * newOrderReview, the call centre's appCallSet, ...) and rights (authorizeCode.azc_pstatus: the
 * user's "azc_pstatus", else Y, may save), one record per clinic of a user of several.
 */
final class ClassicLoginApi {
    private ClassicLoginApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/hosp_interface/mvc/zsbLogin/queryOperatorByCodeAndPass", call -> {
            String token = store.login(call.account(), call.password());
            if (token == null) {
                return Replies.classic(-1, "用户名或密码错误", new JsonArray());
            }
            JsonObject user = store.user(call.account());
            JsonObject d = user.deepCopy(); // the user's stored settings (iftynetpay, zxksifpay, newOrderReview, appCallSet, ...)
            d.remove("password");
            d.remove("id");
            d.addProperty("pass_operator", call.account());
            d.addProperty("pass_guid", Store.text(user, "id"));
            d.addProperty("empToken", token);
            d.addProperty("pass_oprlev", "1");
            d.addProperty("pass_disc", "100");
            d.addProperty("pass_ifpdudesc", "YES");
            JsonObject eare = new JsonObject();
            eare.addProperty("ear_code", Store.text(user, "organizeId"));
            eare.addProperty("ear_name", Store.text(user, "organizeName"));
            d.add("zsbEare", eare);
            JsonObject employee = new JsonObject();
            employee.addProperty("emp_code", call.account());
            employee.addProperty("emp_name", Store.text(user, "userName"));
            d.add("zsbEmployee", employee);
            JsonObject ver = new JsonObject();
            ver.addProperty("back_version", store.get("serverVersion", "3.1.0"));
            ver.addProperty("ahv_onlysign", "");
            d.add("appVerInfo", ver);
            d.add("apsKeys", new JsonArray());
            d.add("zsbDmenurights", user.has("menus") ? user.get("menus") : new JsonArray());
            d.add("kbChildModules", new JsonArray());
            JsonObject rights = new JsonObject();
            rights.addProperty("azc_pstatus", user.has("azc_pstatus") ? Store.text(user, "azc_pstatus") : "Y"); // Y: may save
            d.add("authorizeCode", rights);
            JsonArray list = new JsonArray();
            list.add(d);
            // a user of several clinics (stored "organizations" [{ear_code, ear_name}]) gets a record for each
            if (user.has("organizations")) {
                list = new JsonArray();
                for (JsonElement clinic : user.getAsJsonArray("organizations")) {
                    JsonObject one = d.deepCopy();
                    one.add("zsbEare", clinic.deepCopy());
                    list.add(one);
                }
            }
            return Replies.classic(list);
        });
        server.route("/hosp_interface/mvc/zsbLogin/logout", call -> Replies.classic(store.logout(call.token())));
        server.route("/hosp_interface/mvc/appBackVersion/queryBackVersion",
                call -> Replies.classic(store.get("serverVersion", "3.1.0")));
        server.route("/hosp_interface/mvc/appMine/query", call -> Replies.classic(store.find("mineItems", call.params)));
    }
}
