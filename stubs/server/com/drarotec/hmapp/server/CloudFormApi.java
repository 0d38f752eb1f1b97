package com.drarotec.hmapp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's configurable forms (/HmcCloud.BasicInfoManagement.Api/ModuleButton/List):
 * the stored "moduleButtons" rows (one form field each: s_ModuleId, s_EnCode, s_FullName, s_AppType,
 * the s_IsNew and s_IsEdit flags, s_SortCode) of the asked moduleId, in s_SortCode order; and the
 * visit save (/HmcCloud.Declaration.Api/Rvinfo/AddOrEdit): each of reqData.dataList goes into the
 * "rvinfo" rows with reqData.customerId, replacing the row of its h_Id when it names one. Visit
 * plan templates (ReturnVisitTemplate): the stored "visitTemplateParents" rows ({ctn_name, ctn_code})
 * and the "visitTemplates" rows of a ParentCode (ctn_parentCode).
 */
final class CloudFormApi {
    private CloudFormApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.BasicInfoManagement.Api/ModuleButton/List", call -> {
            List<JsonObject> fields = store.find("moduleButtons", Map.of("s_ModuleId", String.valueOf(call.param("moduleId"))));
            fields.sort(Comparator.comparingInt(f -> f.has("s_SortCode") ? f.get("s_SortCode").getAsInt() : 0));
            return Replies.cloud(fields);
        });
        server.route("/HmcCloud.Declaration.Api/ReturnVisitTemplate/ListTemplateParent",
                call -> Replies.cloud(store.all("visitTemplateParents")));
        server.route("/HmcCloud.Declaration.Api/ReturnVisitTemplate/ListTemplate", call -> Replies.cloud(
                store.find("visitTemplates", Map.of("ctn_parentCode", String.valueOf(call.param("ReqData.ParentCode"))))));
        server.route("/HmcCloud.Declaration.Api/Rvinfo/AddOrEdit", call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            for (JsonElement each : req.getAsJsonArray("dataList")) {
                JsonObject visit = each.getAsJsonObject();
                visit.add("customerId", req.get("customerId"));
                String id = Store.text(visit, "h_Id");
                if (id == null || !store.update("rvinfo", id, visit)) {
                    store.insert("rvinfo", visit);
                }
            }
            return Replies.cloud(true);
        });
    }
}
