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
