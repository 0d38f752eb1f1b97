package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the new server's triage and consult records (/api/Ctmcallinfo/...): the stored
 * "newCtmcallinfo" rows that the list's filters select on ctf_date, one page of them with the count
 * of each ctf_status; the arrival form (its fields are the stored "appForm:ctmcallinfo" rows) and
 * saving it as a row of today (arrived now as ctf_in_time unless sent, the ctm_code of the customer of ctf_ctmcode_id as
 * ctf_ctmcode unless sent, ctm_name as ctf_ctm_name, ctf_status FST, or FID when an arrival of its
 * ctm_mobile is stored, in the user's organizeId when the form sends none); whether today's rows hold one of a
 * customer (CheckLog: "1" when a row of today has the posted ctm_primarykey as ctf_ctmcode_id, else "0"); the customers it may be for (by
 * name, mobile and code) and the form filled from the "customers" row of a ctmId; reassigning a record (ctf_key) to another consultant (type 1, ctf_empcode_*)
 * or assisting doctor (type 2, ctf_empcode3_*) of the "employees"; the reception statuses of the
 * list's bubbles (the stored "receptionStatuses" rows) and the fields a customer's phone record
 * presets on the arrival form (the stored "ctmicallProperties" rows {ctmId, name, list} of the ctmId);
 * a customer's consult record: the "newCtmcallinfo" rows of the ctmId as {total, rows}, and its
 * filters' states (the "consultStates" rows {type, text, value} of the type); a consult's detail
 * (AppConsultation/GetCallConsultationDetail for a phone consult, GetCallInfoConsultationDetail for
 * an on-site one): the "newCtmcallinfo" row whose ctfId is the posted ctfId, or no data.
 */
final class NewCtmcallinfoApi {
    private NewCtmcallinfoApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Ctmcallinfo/GetAppList", call -> {
            List<JsonObject> rows = NewAppList.find(store, "newCtmcallinfo", call, "ctf_date", "ctf_time_start", "ctf_time_end", "txt_keyword");
            JsonObject data = new JsonObject();
            data.addProperty("totalNum", String.valueOf(rows.size()));
            for (String status : new String[]{"FST", "FID", "THR", "CHK", "OTH"}) {
                long n = rows.stream().filter(r -> status.equals(Store.text(r, "ctf_status"))).count();
                data.addProperty(status.toLowerCase() + "Num", String.valueOf(n));
            }
            data.add("rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
        server.route("/api/Ctmcallinfo/GetAppForm", call -> Replies.api(NewAppList.form(store, "appForm:ctmcallinfo", store.byId("customers", call.param("ctmId")))));
        server.route("/api/Ctmcallinfo/GetCtmcallCustomerInfo", call -> Replies.api(NewCustomerApi.matching(store, call)));
        server.route("/api/Ctmcallinfo/SaveAppForm", call -> {
            JsonObject row = call.object();
            row.addProperty("ctf_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
            if (!row.has("ctf_in_time")) {
                row.addProperty("ctf_in_time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            }
            JsonObject customer = store.byId("customers", Store.text(row, "ctf_ctmcode_id"));
            if (!row.has("ctf_ctmcode") && customer != null) {
                row.add("ctf_ctmcode", customer.get("ctm_code"));
            }
            if (!row.has("ctf_ctm_name")) {
                row.add("ctf_ctm_name", row.get("ctm_name"));
            }
            if (!row.has("ctf_status")) {
                boolean returning = store.all("newCtmcallinfo").stream().anyMatch(r -> row.has("ctm_mobile")
                        && Store.text(row, "ctm_mobile").equals(Store.text(r, "ctm_mobile")));
                row.addProperty("ctf_status", returning ? "FID" : "FST");
            }
            JsonObject user = store.userOfToken(call.token());
            if (!row.has("organizeId") && user != null) {
                row.add("organizeId", user.get("organizeId"));
            }
            return Replies.api(0, "保存成功", Store.text(store.insert("newCtmcallinfo", row), "id"));
        });
        server.route("/api/Ctmcallinfo/CheckLog", call -> Replies.api(store.all("newCtmcallinfo").stream().anyMatch(r ->
                String.valueOf(Store.text(r, "ctf_date")).startsWith(LocalDate.now().toString())
                        && String.valueOf(call.param("ctm_primarykey")).equals(Store.text(r, "ctf_ctmcode_id"))) ? "1" : "0"));
        server.route("/api/Ctmcallinfo/Reassign", call -> {
            String prefix = "2".equals(call.param("type")) ? "ctf_empcode3" : "ctf_empcode";
            JsonObject employee = store.all("employees").stream()
                    .filter(e -> call.param("employeeCode").equals(Store.text(e, "value"))).findFirst().orElse(null);
            for (JsonObject row : store.all("newCtmcallinfo")) {
                if (employee != null && call.param("ctf_primarykey").equals(Store.text(row, "ctf_key"))) {
                    JsonObject fields = new JsonObject();
                    fields.addProperty(prefix + "_id", Store.text(employee, "value"));
                    fields.addProperty(prefix + "_name", Store.text(employee, "text"));
                    store.update("newCtmcallinfo", Store.text(row, "id"), fields);
                    return Replies.api(null);
                }
            }
            return Replies.api(400, "记录或员工不存在", null);
        });
        server.route("/api/AppConsultation/GetCtmConsultationList", call -> {
            List<JsonObject> rows = store.find("newCtmcallinfo", Map.of("ctmId", String.valueOf(Store.text(NewAppList.queryData(call), "ctmId"))));
            JsonObject data = new JsonObject();
            data.addProperty("total", rows.size());
            data.add("rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
        for (String path : new String[]{"GetCallConsultationDetail", "GetCallInfoConsultationDetail"}) {
            server.route("/api/AppConsultation/" + path, call -> Replies.api(store.find("newCtmcallinfo",
                    Map.of("ctfId", String.valueOf(call.param("ctfId")))).stream().findFirst().orElse(null)));
        }
        server.route("/api/AppConsultation/GetStates", call -> Replies.api(store.find("consultStates", Map.of("type", String.valueOf(call.param("type"))))));
        server.route("/api/AppConsultation/GetCallInfoReceptionStatus", call -> Replies.api(store.all("receptionStatuses")));
        server.route("/api/ctmcallinfo/GetCtmicallInfo", call -> {
            JsonObject data = new JsonObject();
            data.add("properties", Replies.GSON.toJsonTree(store.find("ctmicallProperties", Map.of("ctmId", String.valueOf(call.param("ctmId"))))));
            return Replies.api(data);
        });
    }
}
