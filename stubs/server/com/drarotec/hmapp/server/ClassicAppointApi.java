package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the classic server's appointment form (/hosp_interface/mvc/zsbCtmfucH/...): the
 * form's fields are the records of table "fucFields", filled from the appointment of the asked
 * ctf_code in "fucs" (querySsYuYueDet), or blank for a new one (iniDwYuyue). The doctor picker
 * (docSchedule/getDocSchedule): the doctors' schedules ("docSchedules" {empName, empCode, dptCode,
 * list: [{name, code, status}]}) of the asked dptCode (all when empty), ten a page at currentPage.
 * The schedule of a day (scheduler/queryScheduler): the "docSchedules" of shiftDate shift_date and dptCode
 * select_type (all when empty), paged as the schedule screen sends it (page size in cur_store, page in cur_staff).
 * A booked slot's bookings (scheduler/queryCustomerOrder): the "fucs" of the doctor ctf_empcode2 (sent as
 * ctm_code) starting (ctf_fucdate, ctf_fuctime) in wechat_id..need_account_fee ("yyyy-MM-dd HH:mm", end
 * excluded), as {code ctf_ctmcode, name ctm_name, status ctf_status_name, obj [the time]} with their total.
 */
final class ClassicAppointApi {
    private ClassicAppointApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/hosp_interface/mvc/zsbCtmfucH/querySsYuYueDet", call -> {
            JsonArray forms = new JsonArray();
            for (JsonObject f : store.all("fucs")) {
                if (call.param("ctf_code") != null && call.param("ctf_code").equals(Store.text(f, "ctf_code"))) {
                    forms.add(ClassicCustomerApi.form(store, "fucFields", f));
                }
            }
            return Replies.classic(forms);
        });
        server.route("/hosp_interface/mvc/scheduler/queryScheduler", call -> {
            String dept = call.param("select_type");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : store.all("docSchedules")) {
                if (String.valueOf(call.param("shift_date")).equals(Store.text(d, "shiftDate"))
                        && (dept == null || dept.isEmpty() || dept.equals(Store.text(d, "dptCode")))) {
                    rows.add(d);
                }
            }
            return Replies.classic(Store.page(rows, call.intParam(1, "cur_staff"), call.intParam(10, "cur_store")));
        });
        server.route("/hosp_interface/mvc/scheduler/queryCustomerOrder", call -> {
            JsonArray rows = new JsonArray();
            for (JsonObject f : store.all("fucs")) {
                String time = Store.text(f, "ctf_fuctime");
                String start = Store.text(f, "ctf_fucdate") + " " + (time == null ? "" : time.substring(Math.max(0, time.length() - 5)));
                if (String.valueOf(call.param("ctm_code")).equals(Store.text(f, "ctf_empcode2"))
                        && start.compareTo(String.valueOf(call.param("wechat_id"))) >= 0 && start.compareTo(String.valueOf(call.param("need_account_fee"))) < 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("code", Store.text(f, "ctf_ctmcode"));
                    row.addProperty("name", Store.text(f, "ctm_name"));
                    row.addProperty("status", Store.text(f, "ctf_status_name"));
                    JsonObject at = new JsonObject();
                    at.addProperty("parCNNam", "预约时间");
                    at.addProperty("parVal", start);
                    JsonArray obj = new JsonArray();
                    obj.add(at);
                    row.add("obj", obj);
                    rows.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("total", rows.size());
            data.add("rows", rows);
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/docSchedule/getDocSchedule", call -> {
            String dept = call.param("dptCode");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject d : store.all("docSchedules")) {
                if (dept == null || dept.isEmpty() || dept.equals(Store.text(d, "dptCode"))) {
                    rows.add(d);
                }
            }
            return Replies.classic(Store.page(rows, call.intParam(1, "currentPage"), 10));
        });
        server.route("/hosp_interface/mvc/zsbCtmfucH/iniDwYuyue", call -> {
            JsonArray forms = new JsonArray();
            forms.add(ClassicCustomerApi.form(store, "fucFields", null));
            return Replies.classic(forms);
        });
    }
}
