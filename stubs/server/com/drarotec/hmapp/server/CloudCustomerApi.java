package com.drarotec.hmapp.server;

import com.drarotec.hmapp.server.ClinicServer.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's customer list (/HmcCloud.Customer.Api/Customer): one page (reqData's
 * page and pageSize) of the stored "customers" rows that hold the request's plain fields, whose
 * ctm_crndate falls in the [start, end] days it sends, and whose name, code or mobile holds its keywords.
 * A customer's phones (Customer2Phone): the stored "customerPhones" rows of ReqData.CustomerId;
 * Add and Edit keep reqData {customerId, phoneNo, relation, category, isDefault, remark[, h_Id]}.
 * A customer's profile (GetByIdAsync) is the stored "customers" row whose h_Id is ReqData.Id; the
 * real-name check (Report FDD/DssStatus) answers that no one is verified. A customer's consult
 * records (GetCtmConsultationList) are the stored "consultations" rows of customerId whose callType
 * and ctf_state are among the asked callState and callinfoState (when any), by ctfTime in orderDic's order.
 * A customer's relationships (CustomerRelationShip/GetList) are the stored "relations" rows whose
 * h_SourceCtmId is ReqData.CustomerId. A customer's orders (Consumption/GetCustomerOrderList): one
 * page of the stored "ctmProducts" rows of reqData's customerId, with their count, as its pageDetail.
 * The look-up before an arrival is registered (Customer/CheckExist,
 * under the service prefix that the app's ApiClient.checkExist names) pages the stored "customers"
 * whose mobile is ReqData.ctm_mobile, or whose name holds ReqData.ctm_name.
 */
final class CloudCustomerApi {
    private CloudCustomerApi() {
    }

    /** Whether the row's field is one of the asked codes; no codes asks for all rows. */
    private static boolean holds(JsonArray codes, JsonObject row, String field) {
        return codes == null || codes.size() == 0 || codes.contains(row.get(field));
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.Customer.Api/Customer/CustomerPageListAsync", call -> {
            JsonObject body = call.object();
            Map<String, String> fields = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> e : body.entrySet()) {
                if (e.getValue().isJsonPrimitive() && !e.getKey().equals("keywords")) {
                    fields.put(e.getKey(), e.getValue().getAsString());
                }
            }
            String keywords = body.has("keywords") ? body.get("keywords").getAsString() : "";
            JsonArray range = body.has("ctm_crndate") ? body.getAsJsonArray("ctm_crndate") : null;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.find("customers", fields)) {
                String day = String.valueOf(Store.text(row, "ctm_crndate"));
                day = day.substring(0, Math.min(10, day.length()));
                String who = Store.text(row, "ctm_name") + " " + Store.text(row, "ctm_code") + " " + Store.text(row, "ctm_mobile_decode");
                if ((range == null || range.size() < 2 || day.compareTo(range.get(0).getAsString()) >= 0
                        && day.compareTo(range.get(1).getAsString()) <= 0) && who.contains(keywords)) {
                    rows.add(row);
                }
            }
            JsonObject req = body.has("reqData") ? body.getAsJsonObject("reqData") : new JsonObject();
            int page = req.has("page") ? req.get("page").getAsInt() : 1;
            return Replies.cloudPage(rows, page, req.has("pageSize") ? req.get("pageSize").getAsInt() : 10);
        });
        server.route("/ExamplePlatform.Customer.Api/Customer/CheckExist", call -> {
            String mobile = call.param("ReqData.ctm_mobile");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.find("customers", mobile != null ? Map.of() : Map.of("ctm_name", String.valueOf(call.param("ReqData.ctm_name"))))) {
                if (mobile == null || mobile.equals(Store.text(row, "ctm_mobile_decode"))) {
                    rows.add(row);
                }
            }
            return Replies.cloudPage(rows, 1, 0);
        });
        server.route("/HmcCloud.Customer.Api/Customer/GetByIdAsync", call -> {
            List<JsonObject> found = store.find("customers", Map.of("h_Id", String.valueOf(call.param("ReqData.Id"))));
            return found.isEmpty() ? Replies.cloud("Fail", "客户不存在", null) : Replies.cloud(found.get(0));
        });
        server.route("/HmcCloud.Customer.Api/Customer/GetCtmConsultationList", call -> {
            JsonObject req = call.object();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.find("consultations", Map.of("ctf_ctmcode_id", String.valueOf(call.param("customerId"))))) {
                if (holds(req.getAsJsonArray("callState"), row, "callType") && holds(req.getAsJsonArray("callinfoState"), row, "ctf_state")) {
                    rows.add(row);
                }
            }
            Comparator<JsonObject> byTime = Comparator.comparing(r -> String.valueOf(Store.text(r, "ctfTime")));
            boolean desc = "desc".equals(Store.text(req.getAsJsonObject("orderDic"), "ctfTime"));
            rows.sort(desc ? byTime.reversed() : byTime);
            return Replies.cloudPage(rows, call.intParam(1, "page"), call.intParam(10, "pageSize"));
        });
        server.route("/HmcCloud.Customer.Api/CustomerRelationShip/GetList", call -> Replies.cloud(
                store.find("relations", Map.of("h_SourceCtmId", String.valueOf(call.param("ReqData.CustomerId"))))));
        server.route("/HmcCloud.Customer.Api/Consumption/GetCustomerOrderList", call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            List<JsonObject> rows = store.find("ctmProducts", Map.of("ctmId", req.get("customerId").getAsString()));
            JsonObject data = new JsonObject();
            data.add("pageDetail", Replies.cloudPage(rows, req.get("page").getAsInt(), req.get("pageSize").getAsInt()).get("data"));
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.Report.Api/FDD/DssStatus", call -> Replies.cloud(false));
        server.route("/HmcCloud.Customer.Api/Customer2Phone/GetList",
                call -> Replies.cloud(store.find("customerPhones", Map.of("h_UserId", String.valueOf(call.param("ReqData.CustomerId"))))));
        Handler save = call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            JsonObject phone = new JsonObject();
            phone.add("h_UserId", req.get("customerId"));
            phone.add("h_TelData", req.get("phoneNo"));
            phone.add("h_TelRelation", req.get("relation"));
            phone.add("h_TelCategory", req.get("category"));
            phone.add("h_TelDefault", req.get("isDefault"));
            phone.add("remark", req.get("remark"));
            if (req.has("h_Id") && store.update("customerPhones", req.get("h_Id").getAsString(), phone)) {
                return Replies.cloud(true);
            }
            phone.add("h_Id", store.insert("customerPhones", phone).get("id"));
            return Replies.cloud(true);
        };
        server.route("/HmcCloud.Customer.Api/Customer2Phone/Add", save);
        server.route("/HmcCloud.Customer.Api/Customer2Phone/Edit", save);
    }
}
