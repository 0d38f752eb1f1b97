package com.drarotec.hmapp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * STAND-IN of the cloud server's queries made around the main screen after login: base-data
 * configuration, the customer column names, the customer-function settings, the app version report,
 * the user's main menu (saved and read back), the authorized app modules and the role's rights in one
 * module. Answers come from the store: settings "config:&lt;key&gt;", tables "ctmSelfDefinedColumns",
 * "systemCtmfucConfig" (reservationPerTime 30 minutes unless stored), "appVersions",
 * "mainMenu:&lt;account&gt;", "appMenuModules" (those of the asked moduleType, app or web, where a row names
 * one; as appMenuModuleList and menuModuleList) and "roleAuthorizes" (moduleId, code, srd_IsShow: the
 * module's rows keyed by code).
 */
final class CloudStartApi {
    private CloudStartApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig", call -> {
            JsonObject d = new JsonObject();
            JsonObject req = call.object().has("reqData") ? call.object().getAsJsonObject("reqData") : new JsonObject();
            if (req.has("configKeys")) {
                for (JsonElement key : req.getAsJsonArray("configKeys")) {
                    // the server answers OssType as ossType, the name that the app's config beans read
                    String name = "OssType".equals(key.getAsString()) ? "ossType" : key.getAsString();
                    d.addProperty(name, store.get("config:" + key.getAsString(), null));
                }
            }
            return Replies.cloud(d);
        });
        server.route("/HmcCloud.UserService.Api/Config/GetCtmSelfDefinedColumnRes", call -> {
            List<JsonObject> rows = store.all("ctmSelfDefinedColumns");
            return Replies.cloud(rows.isEmpty() ? new JsonObject() : rows.get(rows.size() - 1));
        });
        server.route("/HmcCloud.UserService.Api/Config/GetSystemCtmfucConfig", call -> {
            List<JsonObject> rows = store.all("systemCtmfucConfig");
            JsonObject config = rows.isEmpty() ? new JsonObject() : rows.get(rows.size() - 1).deepCopy();
            if (!config.has("reservationPerTime")) {
                config.addProperty("reservationPerTime", 30);
            }
            return Replies.cloud(config);
        });
        server.route("/HmcCloud.BasicInfoManagement.Api/AppAuthorizateCode/SubmitAppVersion",
                call -> Replies.cloud(store.insert("appVersions", call.object()) != null));
        server.route("/HmcCloud.UserService.Api/AppAuthorizateCode/SaveAppDefaultMainMenu", call -> {
            String table = "mainMenu:" + account(store, call);
            store.all(table).clear();
            if (call.json != null && call.json.isJsonArray()) {
                for (JsonElement e : call.json.getAsJsonArray()) {
                    store.insert(table, e.getAsJsonObject());
                }
            }
            return Replies.cloud(true);
        });
        server.route("/HmcCloud.UserService.Api/AppAuthorizateCode/GetAppDefaultMainMenu",
                call -> Replies.cloud(store.find("mainMenu:" + account(store, call), call.params)));
        server.route("/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetLoginAuthorizeModule", call -> {
            JsonObject d = new JsonObject();
            d.add("appMenuModuleList", Replies.GSON.toJsonTree(store.find("appMenuModules", call.params)));
            d.add("menuModuleList", d.get("appMenuModuleList"));
            return Replies.cloud(d);
        });
        server.route("/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetRoleAuthorizeByModuleId", call -> {
            JsonObject d = new JsonObject();
            for (JsonObject row : store.all("roleAuthorizes")) {
                if (String.valueOf(call.param("moduleId")).equals(Store.text(row, "moduleId"))) {
                    d.add(Store.text(row, "code"), row.deepCopy());
                }
            }
            return Replies.cloud(d);
        });
    }

    /** The logged-in account of the call, or "" when the token is unknown. */
    static String account(Store store, ClinicServer.Call call) {
        JsonObject user = store.userOfToken(call.token());
        return user == null ? "" : Store.text(user, "account");
    }
}
