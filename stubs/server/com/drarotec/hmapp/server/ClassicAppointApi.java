package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the classic server's appointment form (/hosp_interface/mvc/zsbCtmfucH/...): the
 * form's fields are the records of table "fucFields", filled from the appointment of the asked
 * ctf_code in "fucs" (querySsYuYueDet: its doctor ctf_empcode2 shown by name from "emps" with the code as the uploadParam
 * posted back, and a hidden ctf_code field unless the fields list one, by which the save finds it), or for a new one
 * (iniDwYuyue) from each customer whose ctm_code, ctm_name or ctm_mobile is the one asked
 * (its ctm_code as ctf_ctmcode, its name as ctf_name; its ctm_id as the form's id and code,
 * by which the pick among several finds it), else blank. The doctor picker
 * (docSchedule/getDocSchedule): the doctors' schedules ("docSchedules" {empName, empCode, dptCode,
 * list: [{name, code, status}]}) of the asked dptCode (all when empty), ten a page at currentPage.
 * The schedule of a day (scheduler/queryScheduler): the "docSchedules" of shiftDate shift_date and dptCode
 * select_type (all when empty), paged as the schedule screen sends it (page size in cur_store, page in cur_staff).
 * A booked slot's bookings (scheduler/queryCustomerOrder): the "fucs" of the doctor ctf_empcode2 (sent as
 * ctm_code) starting (ctf_fucdate, ctf_fuctime) in wechat_id..need_account_fee ("yyyy-MM-dd HH:mm", end
 * excluded), as {code ctf_ctmcode, name ctm_name, status ctf_status_name, obj [the time]} with their total.
 * The form's save (zsbCtmfucH/insert) keeps the posted ctf_ fields as a new appointment in "fucs" (new ctf_code,
 * the user's branch, ctf_status USE unless posted, registered today as ctf_date unless posted) of the customer whose ctm_code is ctf_ctmcode (as zsbCustomer,
 * ctm_id and ctm_name) with its doctor ("emps" of code ctf_empcode2, as doctor {emp_code, emp_name});
 * zsbCtmfucH/update puts the posted ctf_ fields over the appointment of the ctf_code.
 * The form's instruments (equipmentAppointment/..., replied as {code 200, message, data}): queryEquipment gives
 * the stored tools ("equipment" {toolCode, toolName, toolFucstatus, toolFucstatusName}) whose toolName holds
 * the condition, fucType N for a tool booked ("equipmentBookings" {ctfCode, toolCode, fucStime, fucFtime, remark})
 * within startTime..endTime, else Y; queryEquipmentByCtfCode gives the bookings of the ctfCode with their toolName.
 * cusAppointment keeps the JSON's zch as zsbCtmfucH/insert does and each of its list entries as a booking of that
 * appointment (rsveq_toolcode, and rsveq_fucstime..rsveq_fucftime on the zch's ctf_fucdate), replied as {code 200, message}.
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
                    JsonObject form = ClassicCustomerApi.form(store, "fucFields", f);
                    boolean coded = false;
                    for (JsonElement e : form.getAsJsonArray("obj")) {
                        JsonObject field = e.getAsJsonObject();
                        coded |= "ctf_code".equals(Store.text(field, "parName"));
                        if ("ctf_empcode2".equals(Store.text(field, "parName"))) {
                            field.add("uploadParam", field.get("parVal"));
                            store.all("emps").stream().filter(emp -> String.valueOf(Store.text(emp, "code")).equals(Store.text(f, "ctf_empcode2")))
                                    .forEach(emp -> field.add("parVal", emp.get("name")));
                        }
                    }
                    if (!coded) {
                        JsonObject code = JsonParser.parseString("{parName:'ctf_code',parCNNam:'预约编号',parType:'1',parShow:'0',parFill:'0'}").getAsJsonObject();
                        code.add("parVal", f.get("ctf_code"));
                        form.getAsJsonArray("obj").add(code);
                    }
                    forms.add(form);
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
        server.route("/hosp_interface/mvc/zsbCtmfucH/insert", call -> Replies.classic(insert(store, call.params, call.token())));
        server.route("/hosp_interface/mvc/equipmentAppointment/cusAppointment", call -> {
            JsonObject body = call.object();
            Map<String, String> zch = new LinkedHashMap<>();
            body.getAsJsonObject("zch").entrySet().forEach(e -> zch.put(e.getKey(), e.getValue().getAsString()));
            JsonObject fuc = insert(store, zch, call.token());
            for (JsonElement e : body.getAsJsonArray("list")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject booking = new JsonObject();
                booking.add("ctfCode", fuc.get("ctf_code"));
                booking.add("toolCode", item.get("rsveq_toolcode"));
                booking.addProperty("fucStime", zch.get("ctf_fucdate") + " " + Store.text(item, "rsveq_fucstime") + ":00");
                booking.addProperty("fucFtime", zch.get("ctf_fucdate") + " " + Store.text(item, "rsveq_fucftime") + ":00");
                booking.add("remark", item.get("rsveq_remark"));
                store.insert("equipmentBookings", booking);
            }
            return Map.of("code", 200, "message", "成功");
        });
        server.route("/hosp_interface/mvc/zsbCtmfucH/update", call -> {
            for (JsonObject f : store.all("fucs")) {
                if (f.has("ctf_code") && Store.text(f, "ctf_code").equals(call.param("ctf_code"))) {
                    store.update("fucs", Store.text(f, "id"), posted(call.params));
                    return Replies.classic(f);
                }
            }
            return Replies.classic(0, "预约不存在", null);
        });
        server.route("/hosp_interface/mvc/zsbCtmfucH/iniDwYuyue", call -> {
            JsonArray forms = new JsonArray();
            for (JsonObject c : store.all("zsbCustomers")) {
                boolean found = false;
                for (String field : new String[]{"ctm_code", "ctm_name", "ctm_mobile"}) {
                    found |= call.param(field) != null && !call.param(field).isEmpty() && call.param(field).equals(Store.text(c, field));
                }
                if (found) {
                    JsonObject row = c.deepCopy();
                    row.add("ctf_ctmcode", c.get("ctm_code"));
                    row.add("ctf_name", c.get("ctm_name"));
                    JsonObject form = ClassicCustomerApi.form(store, "fucFields", row);
                    form.add("code", form.get("id"));
                    forms.add(form);
                }
            }
            if (forms.isEmpty()) {
                forms.add(ClassicCustomerApi.form(store, "fucFields", null));
            }
            return Replies.classic(forms);
        });
        server.route("/hosp_interface/mvc/equipmentAppointment/queryEquipment", call -> {
            String condition = call.param("condition");
            String start = String.valueOf(call.param("startTime"));
            String end = String.valueOf(call.param("endTime"));
            JsonArray tools = new JsonArray();
            for (JsonObject t : store.all("equipment")) {
                if (condition == null || String.valueOf(Store.text(t, "toolName")).contains(condition)) {
                    JsonObject tool = t.deepCopy();
                    boolean booked = store.all("equipmentBookings").stream().anyMatch(b -> String.valueOf(Store.text(b, "toolCode")).equals(Store.text(t, "toolCode"))
                            && String.valueOf(Store.text(b, "fucStime")).compareTo(end) < 0 && String.valueOf(Store.text(b, "fucFtime")).compareTo(start) > 0);
                    tool.addProperty("fucType", booked ? "N" : "Y");
                    tools.add(tool);
                }
            }
            return Map.of("code", 200, "message", "成功", "data", tools);
        });
        server.route("/hosp_interface/mvc/equipmentAppointment/queryEquipmentByCtfCode", call -> {
            JsonArray bookings = new JsonArray();
            for (JsonObject b : store.all("equipmentBookings")) {
                if (String.valueOf(Store.text(b, "ctfCode")).equals(call.param("ctfCode"))) {
                    JsonObject booking = b.deepCopy();
                    store.all("equipment").stream().filter(t -> String.valueOf(Store.text(t, "toolCode")).equals(Store.text(b, "toolCode")))
                            .forEach(t -> booking.add("toolName", t.get("toolName")));
                    bookings.add(booking);
                }
            }
            return Map.of("code", 200, "message", "成功", "data", bookings);
        });
    }

    /** Keeps the posted ctf_ fields as a new appointment, as zsbCtmfucH/insert does, and gives it back. */
    private static JsonObject insert(Store store, Map<String, String> params, String token) {
        JsonObject fuc = posted(params);
        JsonObject user = store.userOfToken(token);
        if (user != null) {
            fuc.addProperty("ear_id", Store.text(user, "organizeId"));
        }
        if (!fuc.has("ctf_status")) {
            fuc.addProperty("ctf_status", "USE");
        }
        if (!fuc.has("ctf_date")) {
            fuc.addProperty("ctf_date", LocalDate.now().toString());
        }
        for (JsonObject c : store.all("zsbCustomers")) {
            if (c.has("ctm_code") && Store.text(c, "ctm_code").equals(params.get("ctf_ctmcode"))) {
                fuc.add("zsbCustomer", c.deepCopy());
                fuc.add("ctm_id", c.get("ctm_id"));
                fuc.add("ctm_name", c.get("ctm_name"));
            }
        }
        for (JsonObject e : store.all("emps")) {
            if (e.has("code") && Store.text(e, "code").equals(params.get("ctf_empcode2"))) {
                JsonObject doctor = new JsonObject();
                doctor.add("emp_code", e.get("code"));
                doctor.add("emp_name", e.get("name"));
                fuc.add("doctor", doctor);
            }
        }
        store.insert("fucs", fuc);
        fuc.addProperty("ctf_code", "F" + Store.text(fuc, "id"));
        return fuc;
    }

    /** The posted appointment fields (those whose names start with ctf_). */
    private static JsonObject posted(Map<String, String> params) {
        JsonObject o = new JsonObject();
        params.forEach((k, v) -> {
            if (k.startsWith("ctf_")) {
                o.addProperty(k, v);
            }
        });
        return o;
    }
}
