package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the cloud server's project change (/HmcCloud.CashierManagement.Api/CollectFees): the
 * check answers the stored "ctmProducts" row of the ctmzptId, the change is stored in
 * "projectChanges"; also the review processes that the order tab's confirm looks up ("reviewProcesses",
 * each top row with the rows of its h_Id as h_ParentId for children), and the lookups the change screen makes: a customer's deposit accounts
 * ("ctmAccounts" of ctmId), the product tree ("projectTypes") and its rows of a pdt_level (ListAll,
 * and ListSelect as the order list's filter), the product page ("products",
 * keyWords within zpt_name) and the approvers of a business type ("auditEmps" of bussinessType).
 */
final class CloudChangeProjectApi {
    private CloudChangeProjectApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.CashierManagement.Api/CollectFees/CheckConsultCtmzptForChange", call -> {
            for (JsonObject row : store.all("ctmProducts")) {
                if (call.object().get("ctmzptId").getAsString().equals(Store.text(row, "h_Id"))) {
                    return Replies.cloud(row);
                }
            }
            return Replies.cloud("Fail", "项目不存在", null);
        });
        server.route("/HmcCloud.CashierManagement.Api/CollectFees/ConsultChangeProduct", call ->
                Replies.cloud(Store.text(store.insert("projectChanges", call.object()), "id")));
        server.route("/HmcCloud.CashierManagement.Api/MultiLevelReviewAudit/GetMultiLevelReviewAuditEmp", call -> {
            List<JsonObject> emps = new ArrayList<>();
            for (JsonObject row : store.all("auditEmps")) {
                if (String.valueOf(call.intParam(0, "bussinessType")).equals(Store.text(row, "bussinessType"))) {
                    emps.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("multiLevelReviewAuditEmps", Replies.GSON.toJsonTree(emps));
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.Customer.Api/Customer/ListAccount", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.all("ctmAccounts")) {
                if (String.valueOf(call.param("ReqData.CustomerId")).equals(Store.text(row, "ctmId"))) {
                    rows.add(row);
                }
            }
            return Replies.cloud(rows);
        });
        server.route("/HmcCloud.BasicInfoManagement.Api/ProAssortment/Tree", call -> Replies.cloud(store.all("projectTypes")));
        ClinicServer.Handler level = call -> Replies.cloud(
                store.find("projectTypes", java.util.Map.of("pdt_level", String.valueOf(call.param("ReqData.pdt_level")))));
        server.route("/HmcCloud.BasicInfoManagement.Api/ProAssortment/ListAll", level);
        server.route("/HmcCloud.BasicInfoManagement.Api/ProAssortment/ListSelect", level);
        server.route("/HmcCloud.BasicInfoManagement.Api/MultiLevelReviewProcess/TreeType", call -> {
            List<JsonObject> tops = new ArrayList<>();
            for (JsonObject row : store.all("reviewProcesses")) {
                if (Store.text(row, "h_ParentId") == null) {
                    List<JsonObject> children = new ArrayList<>();
                    for (JsonObject child : store.all("reviewProcesses")) {
                        if (row.get("h_Id").equals(child.get("h_ParentId"))) {
                            children.add(child);
                        }
                    }
                    JsonObject top = row.deepCopy();
                    top.add("children", Replies.GSON.toJsonTree(children));
                    tops.add(top);
                }
            }
            return Replies.cloud(tops);
        });
        server.route("/HmcCloud.BasicInfoManagement.Api/Product/Page", call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            String keyWords = req.has("keyWords") ? req.get("keyWords").getAsString() : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.all("products")) {
                if (String.valueOf(Store.text(row, "zpt_name")).contains(keyWords)) {
                    rows.add(row);
                }
            }
            return Replies.cloudPage(rows, req.get("page").getAsInt(), req.get("pageSize").getAsInt());
        });
    }
}
