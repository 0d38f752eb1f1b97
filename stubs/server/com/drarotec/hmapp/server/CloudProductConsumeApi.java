package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the cloud server's deduction area (/HmcCloud.CashierManagement.Api/ProductConsume): the
 * signature list (GetDecuctPidnoList) gives the stored "deductions" rows of the body's organizeId whose
 * pid_fdatetime day lies in pid_fdate [from, to], whose ifSign matches (an empty ifSign takes all), whose
 * departmentId matches the body's departmentId (when sent) and whose
 * name or code holds keyWords, newest pid_fdatetime first, one page of them. A deduction's detail
 * (PidnoViewDetailForApp) lists the stored "deductionDetails" rows of its pid_Id; a signature
 * (PidnoDecuctSign) is stored in "deductionSigns" and marks the deduction of that h_Id signed;
 * GetPidnoSignInfo answers the stored signature image (Base64). A department order's items
 * (GetConsumeCtmzptOrderDetailListByPidHId) are the stored "departOrderItems" rows of its pid_Id.
 */
final class CloudProductConsumeApi {
    private CloudProductConsumeApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.CashierManagement.Api/ProductConsume/GetDecuctPidnoList", call -> {
            JsonObject req = call.object();
            JsonArray days = req.getAsJsonArray("pid_fdate");
            String sign = req.has("ifSign") ? req.get("ifSign").getAsString() : "";
            String words = req.has("keyWords") ? req.get("keyWords").getAsString() : "";
            String dept = req.has("departmentId") ? req.get("departmentId").getAsString() : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.all("deductions")) {
                String day = String.valueOf(Store.text(row, "pid_fdatetime")).substring(0, 10);
                if (req.get("organizeId").getAsString().equals(Store.text(row, "h_OrganizeId"))
                        && day.compareTo(days.get(0).getAsString()) >= 0 && day.compareTo(days.get(1).getAsString()) <= 0
                        && (sign.isEmpty() || sign.equals(Store.text(row, "ifSign")))
                        && (dept.isEmpty() || dept.equals(Store.text(row, "departmentId")))
                        && (String.valueOf(Store.text(row, "ctm_name")).contains(words)
                        || String.valueOf(Store.text(row, "ctm_code")).contains(words))) {
                    rows.add(row);
                }
            }
            rows.sort((a, b) -> Store.text(b, "pid_fdatetime").compareTo(Store.text(a, "pid_fdatetime")));
            JsonObject paged = new JsonObject();
            paged.add("pageData", Replies.GSON.toJsonTree(Store.page(rows, req.get("page").getAsInt(),
                    req.get("pageSize").getAsInt())));
            paged.addProperty("totalCount", rows.size());
            return Replies.cloud(paged);
        });
        server.route("/HmcCloud.CashierManagement.Api/ProductConsume/PidnoViewDetailForApp", call -> {
            JsonObject detail = new JsonObject();
            detail.add("dataList", Replies.GSON.toJsonTree(rowsOf(store, "deductionDetails", call.param("pid_Id"))));
            return Replies.cloud(detail);
        });
        server.route("/HmcCloud.CashierManagement.Api/ProductConsume/PidnoDecuctSign", call -> {
            JsonObject sign = store.insert("deductionSigns", call.object());
            for (JsonObject row : rowsOf(store, "deductions", Store.text(sign, "pid_Id"))) {
                row.addProperty("ifSign", true);
            }
            return Replies.cloud(null);
        });
        server.route("/HmcCloud.CashierManagement.Api/ProductConsume/GetPidnoSignInfo", call -> {
            List<JsonObject> signs = rowsOf(store, "deductionSigns", call.param("pid_Id"));
            return Replies.cloud(signs.isEmpty() ? null : Store.text(signs.get(signs.size() - 1), "pid_SignInfo"));
        });
        server.route("/HmcCloud.CashierManagement.Api/ProductConsume/GetConsumeCtmzptOrderDetailListByPidHId", call ->
                Replies.cloud(rowsOf(store, "departOrderItems", call.param("id"))));
    }

    /** The rows of a table whose pid_Id (deductions: h_Id) is the given id. */
    private static List<JsonObject> rowsOf(Store store, String table, String id) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.all(table)) {
            if (id != null && id.equals(Store.text(row, table.equals("deductions") ? "h_Id" : "pid_Id"))) {
                rows.add(row);
            }
        }
        return rows;
    }
}
