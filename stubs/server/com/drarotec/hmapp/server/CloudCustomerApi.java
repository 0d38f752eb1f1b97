package com.drarotec.hmapp.server;

import com.drarotec.hmapp.server.ClinicServer.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * STAND-IN of the cloud server's customer list (/HmcCloud.Customer.Api/Customer): one page (reqData's
 * page and pageSize) of the stored "customers" rows that hold the request's plain fields, answer its lists and
 * filter lists (customerQueryFilters, customerTagFilters), whose ctm_crndate falls in the [start, end] days it sends
 * (or on or before the one day that a search sends),
 * whose name, code or mobile holds its keywords, whose mobile holds its tel_keywords and whose name is its ctm_nameOrPy.
 * A customer's phones (Customer2Phone): the stored "customerPhones" rows of ReqData.CustomerId;
 * Add and Edit keep reqData {customerId, phoneNo, relation, category, isDefault, remark[, h_Id]}, with the
 * number as shown (h_TelData_show: its middle four digits masked when it has eleven or more).
 * A customer's profile (GetByIdAsync) is the stored "customers" row whose h_Id is ReqData.Id (no tags and
 * no WeChat binding unless stored: tagList, isBindWechat, ifFocusOnWechat); the
 * real-name check (Report FDD/DssStatus) answers that no one is verified; a customer's identity card (FDD/CustomerIdCardInfo)
 * is the last stored "idCards" row of customerId, which ApplyPersonalCert stores (status 1, applied) with a new transactionId
 * and its verificationUrl (the verification page itself is the signing service's, not served here). A customer's consult
 * records (GetCtmConsultationList) are the stored "consultations" rows of customerId whose callType
 * and ctf_state are among the asked callState and callinfoState (when any), by ctfTime in orderDic's order.
 * A customer's relationships (CustomerRelationShip/GetList) are the stored "relations" rows whose
 * h_SourceCtmId is ReqData.CustomerId, with that customer's name and code (the "customers" row of that h_Id); AddOrEdit copies reqData's fields onto the stored "relations" row whose
 * id is reqData.h_Id, else stores a new one (first storing a "customers" row of h_TargetCtmName when
 * ifAddCustomer, whose id becomes h_TargetCtmId) and answers {addCustomerId} as JSON text. The fields a new
 * relation's customer may inherit (InheritFieldConfig) are the stored "inheritFields" rows by their key
 * (developer, consultant, ...); a key with no row is not inheritable. The customers to relate to
 * (Customer/PageListAsync) are one page of the stored "customers" whose name, code or mobile holds keywords,
 * with relationFlag telling whether relationCustomerId already has a relation to them. A customer's orders (Consumption/GetCustomerOrderList): one
 * page of the stored "ctmProducts" rows of reqData's customerId whose productname holds its productName, with their count, as its pageDetail.
 * The profile's other tabs answer the customer's stored rows: visits (GetCustomerVisitMsg, of each
 * asked module: "ctmfuc_h" and "ctmcallinfo" by ctf_ctmId, "medicalRecords" and "rvinfo" by
 * customerId), payments ("consumptions"), return visits ("rvinfo"), deposit accounts ("ctmAccounts"
 * by ctmId), AI skin reports ("aiSkinApplies" by applyCtmId; GetCtmAISkinApply the last one), skin
 * symptoms ("ctmSymptoms" by ctmId; AddOrEditCtmSymptom stores one of the "symptoms" options, GetSymptomData lists them), the portrait ("customerPortraits" by
 * ctm_id), demands ("demands" by cpd_ctmcode_id; AddOrModifyCustomerPotential copies the body onto the row
 * whose id is its h_Id, else stores a new one), SMS templates ("smsTemplates" of s_TemplateType), complaints ("complaints" by customerId) and
 * report images ("imgReports" of ctm_id, relationId and img_category), whose files (a report's PDF) are the
 * text of the stored "files" row of that name at /files/{name}. An order's records
 * (GetCtmProductDetail): one page of the stored "ctmProductRecords" of customerId and zptid (no debt,
 * cpyExrate "0", unless stored). A phone
 * consult's detail (GetCallConsultationDetail): the stored "consultations" row whose h_Id is the id.
 * The look-up before an arrival is registered (Customer/CheckExist,
 * under the service prefix that the app's ApiClient.checkExist names) pages the stored "customers"
 * whose mobile is ReqData.ctm_mobile, or whose name holds ReqData.ctm_name; the form's customer search
 * (GetFuzzySelectJsonSql) lists the stored "customers" whose name, code or mobile holds keyWord.
 */
final class CloudCustomerApi {
    private CloudCustomerApi() {
    }

    /** Whether the row's field is one of the asked codes; no codes asks for all rows. */
    private static boolean holds(JsonArray codes, JsonObject row, String field) {
        return codes == null || codes.size() == 0 || codes.contains(row.get(field));
    }

    /** The stored rows of the table whose field is the id. */
    private static List<JsonObject> of(Store store, String table, String field, Object id) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : store.all(table)) {
            if (String.valueOf(id).equals(Store.text(row, field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One page (reqData's, else the body's page and pageSize) of the stored rows of the table whose field is the id. */
    private static Handler page(Store store, String table, String field, String idName) {
        return call -> {
            JsonObject req = call.object().has("reqData") ? call.object().getAsJsonObject("reqData") : call.object();
            return Replies.cloudPage(of(store, table, field, Store.text(req, idName)),
                    req.get("page").getAsInt(), req.get("pageSize").getAsInt());
        };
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
            JsonArray range = body.has("ctm_crndate") ? body.getAsJsonArray("ctm_crndate") : new JsonArray();
            JsonObject lists = body.deepCopy();
            lists.remove("ctm_crndate");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.find("customers", fields)) {
                String day = String.valueOf(Store.text(row, "ctm_crndate"));
                day = day.substring(0, Math.min(10, day.length()));
                String who = Store.text(row, "ctm_name") + " " + Store.text(row, "ctm_code") + " " + Store.text(row, "ctm_mobile_decode");
                if ((range.isEmpty() || (range.size() < 2 || day.compareTo(range.get(0).getAsString()) >= 0)
                        && day.compareTo(range.get(range.size() < 2 ? 0 : 1).getAsString()) <= 0) && who.contains(keywords) && CloudRemindApi.listed(lists, row)
                        && CloudCtmcallinfoApi.holds(row, call.param("tel_keywords"), "ctm_mobile_decode")
                        && (call.param("ctm_nameOrPy") == null || call.param("ctm_nameOrPy").equals(Store.text(row, "ctm_name")))) {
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
            if (found.isEmpty()) {
                return Replies.cloud("Fail", "客户不存在", null);
            }
            JsonObject customer = found.get(0);
            if (!customer.has("tagList")) {
                customer.add("tagList", new JsonArray());
            }
            for (String flag : new String[]{"isBindWechat", "ifFocusOnWechat"}) {
                if (!customer.has(flag)) {
                    customer.addProperty(flag, false);
                }
            }
            return Replies.cloud(customer);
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
        server.route("/HmcCloud.Customer.Api/CustomerRelationShip/GetList", call -> {
            List<JsonObject> rows = store.find("relations", Map.of("h_SourceCtmId", String.valueOf(call.param("ReqData.CustomerId"))));
            for (JsonObject row : rows) {
                store.all("customers").stream().filter(c -> Objects.equals(Store.text(c, "h_Id"), Store.text(row, "h_SourceCtmId"))).findFirst().ifPresent(c -> {
                    row.add("h_SourceCtmName", c.get("ctm_name"));
                    row.add("h_SourceCtmCode", c.get("ctm_code"));
                });
            }
            return Replies.cloud(rows);
        });
        server.route("/HmcCloud.Customer.Api/CustomerRelationShip/AddOrEdit", call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            JsonObject answer = new JsonObject();
            if (!req.has("h_Id") || !store.update("relations", req.get("h_Id").getAsString(), req)) {
                if (req.has("ifAddCustomer") && req.get("ifAddCustomer").getAsBoolean()) {
                    JsonObject customer = new JsonObject();
                    customer.add("ctm_name", req.get("h_TargetCtmName"));
                    String id = Store.text(store.insert("customers", customer), "id");
                    customer.addProperty("h_Id", id);
                    req.addProperty("h_TargetCtmId", id);
                    answer.addProperty("addCustomerId", id);
                }
                store.insert("relations", req);
            }
            return Replies.cloud(answer.toString());
        });
        server.route("/HmcCloud.Customer.Api/Customer/PageListAsync", call -> {
            JsonObject body = call.object();
            String keywords = body.has("keywords") ? body.get("keywords").getAsString() : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.all("customers")) {
                if ((Store.text(row, "ctm_name") + " " + Store.text(row, "ctm_code") + " " + Store.text(row, "ctm_mobile_decode")).contains(keywords)) {
                    row.addProperty("relationFlag", store.all("relations").stream().anyMatch(r -> Objects.equals(Store.text(r, "h_TargetCtmId"), Store.text(row, "h_Id"))
                            && Objects.equals(Store.text(r, "h_SourceCtmId"), Store.text(body, "relationCustomerId"))));
                    rows.add(row);
                }
            }
            JsonObject req = body.getAsJsonObject("reqData");
            return Replies.cloudPage(rows, req.get("page").getAsInt(), req.get("pageSize").getAsInt());
        });
        server.route("/HmcCloud.Customer.Api/CustomerRelationShip/InheritFieldConfig", call -> {
            JsonObject config = new JsonObject();
            for (String key : new String[]{"developer", "consultant", "customerServiceStaff", "customerServiceStaff2", "source", "channel", "company", "givtype"}) {
                config.add(key, store.all("inheritFields").stream().filter(r -> key.equals(Store.text(r, "key")))
                        .findFirst().orElse(new JsonObject()));
            }
            return Replies.cloud(config);
        });
        server.route("/HmcCloud.Customer.Api/Consumption/GetCustomerOrderList", call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            List<JsonObject> rows = store.find("ctmProducts", Map.of("ctmId", req.get("customerId").getAsString()));
            rows.removeIf(row -> !CloudCtmcallinfoApi.holds(row, Store.text(req, "productName"), "productname"));
            JsonObject data = new JsonObject();
            data.add("pageDetail", Replies.cloudPage(rows, req.get("page").getAsInt(), req.get("pageSize").getAsInt()).get("data"));
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.Customer.Api/Customer/GetCustomerVisitMsg", call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            String id = Store.text(req, "ctm_code_id");
            String[][] modules = {{"Ctmfuc_h", "ctmfuc_h", "ctmfuc_h", "ctf_ctmId"}, {"Record", "record", "medicalRecords", "customerId"},
                    {"Rvinfo", "rvinfo", "rvinfo", "customerId"}, {"Ctmcallinfo", "ctmcallinfo", "ctmcallinfo", "ctf_ctmId"}};
            JsonObject data = new JsonObject();
            for (String[] m : modules) {
                if (req.getAsJsonArray("moduleString").contains(new JsonPrimitive(m[0]))) {
                    data.add(m[1], Replies.GSON.toJsonTree(of(store, m[2], m[3], id)));
                }
            }
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.Customer.Api/Consumption/GetCustomerPayList", call -> {
            JsonObject data = new JsonObject();
            data.add("pageDetail", ((JsonObject) page(store, "consumptions", "customerId", "customerId").handle(call)).get("data"));
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.Declaration.Api/Rvinfo/GetCustomerReturnVisitList", page(store, "rvinfo", "customerId", "customerId"));
        server.route("/HmcCloud.Customer.Api/Customer/GetAccountList", call -> Replies.cloud(
                of(store, "ctmAccounts", "ctmId", Store.text(call.object().getAsJsonObject("reqData"), "customerId"))));
        server.route("/HmcCloud.ThreePartyDockingManagement.Api/Symptom/GetCtmAISkinApplyList", page(store, "aiSkinApplies", "applyCtmId", "applyCtmId"));
        server.route("/HmcCloud.ThreePartyDockingManagement.Api/Symptom/GetCtmAISkinApply", call -> {
            List<JsonObject> rows = of(store, "aiSkinApplies", "applyCtmId", call.param("applyCtmId"));
            return Replies.cloud(rows.isEmpty() ? new JsonObject() : rows.get(rows.size() - 1));
        });
        server.route("/HmcCloud.ThreePartyDockingManagement.Api/Symptom/GetSymptomData", call -> Replies.cloud(store.all("symptoms")));
        server.route("/HmcCloud.ThreePartyDockingManagement.Api/Symptom/GetCtmSymptoms", page(store, "ctmSymptoms", "ctmId", "ctmId"));
        server.route("/HmcCloud.ThreePartyDockingManagement.Api/Symptom/AddOrEditCtmSymptom", call -> {
            JsonObject req = call.object().has("reqData") ? call.object().getAsJsonObject("reqData") : call.object();
            JsonObject symptom = store.byId("symptoms", Store.text(req, "symptomId"));
            if (symptom == null) {
                return Replies.cloud("Fail", "症状不存在", false);
            }
            JsonObject row = new JsonObject();
            for (String field : new String[]{"ctmId", "symptomId", "symptomLevel", "symptomRemark"}) {
                row.add(field, req.get(field));
            }
            row.add("symptomName", symptom.get("symptomName"));
            row.addProperty("symptomLevelName", new String[]{"", "轻度", "中度", "重度"}[req.get("symptomLevel").getAsInt()]);
            row.addProperty("symptomStatus", 1);
            row.addProperty("symptomStartTime", java.time.LocalDateTime.now().withNano(0).toString());
            row.add("h_Id", store.insert("ctmSymptoms", row).get("id"));
            return Replies.cloud(true);
        });
        server.route("/HmcCloud.Customer.Api/Customer/GetCustomerPortraitForApp", call -> {
            List<JsonObject> rows = of(store, "customerPortraits", "ctm_id", call.param("ctm_id"));
            return Replies.cloud(rows.isEmpty() ? new JsonObject() : rows.get(0));
        });
        server.route("/HmcCloud.Customer.Api/DemandManage/PageDemandManage", page(store, "demands", "cpd_ctmcode_id", "cpd_ctmcode_id"));
        server.route("/HmcCloud.Customer.Api/CustomerInvestigation/GetToushurvList",
                call -> Replies.cloud(of(store, "complaints", "customerId", call.param("ReqData.CustomerId"))));
        server.route("/files/{name}", call -> {
            List<JsonObject> found = of(store, "files", "name", call.param("name"));
            if (found.isEmpty()) {
                throw new ClinicServer.Reply(404, "");
            }
            return Store.text(found.get(0), "content");
        });
        server.route("/HmcCloud.FileStorageService.Api/ImagingService/GetImgInfoTimeAxis", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : of(store, "imgReports", "ctm_id", call.param("ctm_id"))) {
                if (String.valueOf(call.param("relationId")).equals(Store.text(row, "relationId"))
                        && String.valueOf(call.param("img_category")).equals(Store.text(row, "img_category"))) {
                    rows.add(row);
                }
            }
            return Replies.cloud(rows);
        });
        server.route("/HmcCloud.Customer.Api/Consumption/GetCtmProductDetail", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : of(store, "ctmProductRecords", "customerId", call.param("customerId"))) {
                if (String.valueOf(Store.text(call.object(), "zptid")).equals(Store.text(row, "zptid"))) {
                    JsonObject pay = row.deepCopy();
                    if (!pay.has("cpyExrate")) {
                        pay.addProperty("cpyExrate", "0");
                    }
                    rows.add(pay);
                }
            }
            return Replies.cloudPage(rows, call.intParam(1, "page"), call.intParam(20, "pageSize"));
        });
        server.route("/HmcCloud.Customer.Api/Customer/GetCallConsultationDetail", call -> {
            List<JsonObject> found = of(store, "consultations", "h_Id", call.param("id"));
            return found.isEmpty() ? Replies.cloud("Fail", "记录不存在", null) : Replies.cloud(found.get(0));
        });
        server.route("/HmcCloud.Customer.Api/Customer/GetFuzzySelectJsonSql", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.all("customers")) {
                String who = Store.text(row, "ctm_name") + " " + Store.text(row, "ctm_code") + " " + Store.text(row, "ctm_mobile_decode");
                if (who.contains(String.valueOf(call.param("keyWord")))) {
                    rows.add(row);
                }
            }
            return Replies.cloud(rows);
        });
        server.route("/HmcCloud.Report.Api/FDD/DssStatus", call -> Replies.cloud(false));
        server.route("/HmcCloud.Report.Api/FDD/CustomerIdCardInfo", call -> {
            List<JsonObject> found = of(store, "idCards", "customerId", Store.text(call.object(), "customerId"));
            return Replies.cloud(found.isEmpty() ? new JsonObject() : found.get(found.size() - 1));
        });
        server.route("/HmcCloud.Report.Api/FDD/ApplyPersonalCert", call -> {
            JsonObject card = call.object().deepCopy();
            String transactionId = "T" + System.nanoTime();
            card.addProperty("dssStatus", 1);
            card.addProperty("transactionId", transactionId);
            store.insert("idCards", card);
            JsonObject cert = new JsonObject();
            cert.addProperty("verificationUrl", server.url() + "/fdd/verify?transactionId=" + transactionId);
            cert.addProperty("transactionId", transactionId);
            return Replies.cloud(cert);
        });
        server.route("/HmcCloud.Customer.Api/Customer2Phone/GetList",
                call -> Replies.cloud(store.find("customerPhones", Map.of("h_UserId", String.valueOf(call.param("ReqData.CustomerId"))))));
        Handler save = call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            JsonObject phone = new JsonObject();
            phone.add("h_UserId", req.get("customerId"));
            phone.add("h_TelData", req.get("phoneNo"));
            String number = Store.text(req, "phoneNo");
            phone.addProperty("h_TelData_show", number != null && number.length() >= 11
                    ? number.substring(0, 3) + "****" + number.substring(7) : number);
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
        server.route("/HmcCloud.Customer.Api/Customer/AddOrModifyCustomerPotential", call -> {
            JsonObject demand = call.object();
            if (!store.update("demands", Store.text(demand, "h_Id"), demand)) {
                demand.add("h_Id", store.insert("demands", demand).get("id"));
            }
            return Replies.cloud(true);
        });
        server.route("/HmcCloud.ThreePartyDockingManagement.Api/SMSTemplate/GetSMSTempLateListAsync", call -> {
            JsonObject req = call.object();
            return Replies.cloudPage(store.find("smsTemplates", Map.of("s_TemplateType", String.valueOf(Store.text(req, "s_TemplateType")))),
                    req.get("page").getAsInt(), req.get("pageSize").getAsInt());
        });
    }
}
