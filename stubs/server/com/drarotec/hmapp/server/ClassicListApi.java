package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * STAND-IN of the classic server's manager lists (/hosp_interface/mvc/.../queryList): triage and
 * consult visits ("callinfos", by type), phone consults ("icalls", by type), appointments
 * ("fucs"), follow-up visits ("rvinfos") and deals ("zpts"). Each answers the rows of the asked
 * branch (earId vs ear_id) whose date lies in startDate..endDate and whose fields match the
 * list's filters (a field of a nested record named by its path, zsbCustomer.daily), whose customer's
 * name, card code or mobile (or the deal's project zpt_name) holds the search text (ctfCondition or condition),
 * a page of pageSize (default 10) at currentPage. The visits' day-end filter stype matches zsbCustomer.daily
 * (1 未日结, 2 已日结; a visit without one is not day-ended, 1); the follow-up visits' whetherVisited 1 keeps
 * those with an actualVisitor, 0 those without. The branch's employees ("emps"
 * {name, code, ear_id}) and reassigning a visit (ctf_id) to another consultant (ctf_empcode) or
 * assisting doctor (ctf_empcode3) with its remark. The report filters' projects ("pdtNames") and
 * departments ("depts"), {name, code, ear_id} of the branch as the employees. A customer's deals
 * ("zpts" of the ctp_ctmcode): all of them for the appointment form's project picker
 * (zsbCtmzpt/query), a page of those with the asked ctp_status (any when empty) for the customer's
 * deal detail (zsbCtmzpt/queryTransactionItem). The employee pickers (zsbEmployee/queryAllEmployees):
 * the employees whose name holds emp_name (all when empty) and whose dpt_code is emp_dpt_code when
 * given, as {emp_name, emp_code, dpt_name}; the employee search (zsbEmployee/queryByCondition): the
 * employees whose name holds the condition, as {fname: dpt_name, fcode: dpt_code, sname: name, scode: code}.
 * The lists' search keys (queryCondition/queryKeys): the "searchKeys" {key_code, key_pass, ...} whose key_code
 * is one of the comma-separated keyCode (all when none is asked).
 * The list headers' pickers: the employees (zsbEmployee/query) by department, {name: dpt_name, code: dpt_code,
 * obj: [{name, code}]}; the doctors (zsbEmployee/queryReserveDoctor: the "emps" of emp_type DOC) likewise as
 * {cgName, category, blocks: [{name, code}]}; the appointment types (zsbFuctype/query: "fucTypes" {name, code})
 * and the follow-up visit types (zsbRvftype/query: "rvfTypes" {rvt_type, rvt_remark}).
 */
final class ClassicListApi {
    private ClassicListApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/hosp_interface/mvc/zsbCtmcallinfo/queryList", call -> {
            List<JsonObject> rows = rows(store, "callinfos", call, "ctf_in_time", "type", "type",
                    "ctfStatus", "ctf_status", "ctfEmpcode", "ctf_empcode", "ctfJdEmp", "ctf_jd_emp");
            String daily = call.param("stype");
            rows.removeIf(r -> daily != null && !daily.equals(Objects.requireNonNullElse(field(r, "zsbCustomer.daily"), "1")));
            JsonObject amount = new JsonObject();
            for (String kind : new String[]{"FST", "FID", "THR", "CHK", "OTH"}) {
                amount.addProperty(kind.toLowerCase() + "Num", rows.stream().filter(r -> kind.equals(Store.text(r, "ctf_status"))).count());
            }
            return page(rows, call, amount);
        });
        server.route("/hosp_interface/mvc/zsbCtmicall/queryList", call -> page(rows(store, "icalls", call, "ctf_date",
                "type", "type", "ctfState", "ctf_state", "ctfEmpcode", "ctf_empcode"), call, null));
        server.route("/hosp_interface/mvc/zsbCtmfucH/queryList", call -> page(rows(store, "fucs", call, "ctf_fucdate",
                "ctfStatus", "ctf_status", "ctfType", "zsbFuctype.fty_code", "ctfEmpcode2", "doctor.emp_code"), call, null));
        server.route("/hosp_interface/mvc/zsbCtmzpt/query", call -> Replies.classic(
                store.find("zpts", Map.of("ctp_ctmcode", String.valueOf(call.param("ctp_ctmcode"))))));
        server.route("/hosp_interface/mvc/zsbCtmzpt/queryTransactionItem", call -> {
            String status = call.param("ctp_status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : store.find("zpts", Map.of("ctp_ctmcode", String.valueOf(call.param("ctp_ctmcode"))))) {
                if (status == null || status.isEmpty() || status.equals(Store.text(r, "ctp_status"))) {
                    rows.add(r);
                }
            }
            return page(rows, call, null);
        });
        server.route("/hosp_interface/mvc/zsbEmployee/queryAllEmployees", call -> {
            String name = call.param("emp_name") == null ? "" : call.param("emp_name");
            String dept = call.param("emp_dpt_code");
            List<JsonObject> emps = new ArrayList<>();
            for (JsonObject e : store.all("emps")) {
                if (String.valueOf(Store.text(e, "name")).contains(name) && (dept == null || dept.equals(Store.text(e, "dpt_code")))) {
                    JsonObject emp = new JsonObject();
                    emp.addProperty("emp_name", Store.text(e, "name"));
                    emp.addProperty("emp_code", Store.text(e, "code"));
                    emp.addProperty("dpt_name", Store.text(e, "dpt_name"));
                    emps.add(emp);
                }
            }
            return Replies.classic(emps);
        });
        server.route("/hosp_interface/mvc/zsbEmployee/queryByCondition", call -> {
            List<JsonObject> emps = new ArrayList<>();
            for (JsonObject e : store.all("emps")) {
                if (String.valueOf(Store.text(e, "name")).contains(String.valueOf(call.param("condition")))) {
                    JsonObject emp = new JsonObject();
                    emp.addProperty("fname", Store.text(e, "dpt_name"));
                    emp.addProperty("fcode", Store.text(e, "dpt_code"));
                    emp.addProperty("sname", Store.text(e, "name"));
                    emp.addProperty("scode", Store.text(e, "code"));
                    emps.add(emp);
                }
            }
            return Replies.classic(emps);
        });
        server.route("/hosp_interface/mvc/zsbRvinfo/queryList", call -> {
            List<JsonObject> rows = rows(store, "rvinfos", call, "rvi_time", "rviType", "rvi_type", "rviEmp", "assignVisitor.emp_code");
            String visited = call.param("whetherVisited");
            rows.removeIf(r -> visited != null && "1".equals(visited) != (Store.text(r, "actualVisitor") != null));
            return page(rows, call, null);
        });
        server.route("/hosp_interface/mvc/zsbCtmzpt/queryList", call -> page(rows(store, "zpts", call, "ctp_date",
                "ctpStatus", "ctp_status", "ctpEmpcode", "consultant.emp_code"), call, null));
        server.route("/hosp_interface/mvc/zsbEmployee/query", call -> Replies.classic(byDepartment(store.all("emps"), "name", "code", "obj")));
        server.route("/hosp_interface/mvc/zsbEmployee/queryReserveDoctor", call -> Replies.classic(byDepartment(
                store.all("emps").stream().filter(e -> "DOC".equals(Store.text(e, "emp_type"))).toList(), "cgName", "category", "blocks")));
        server.route("/hosp_interface/mvc/zsbFuctype/query", call -> Replies.classic(store.all("fucTypes")));
        server.route("/hosp_interface/mvc/zsbRvftype/query", call -> Replies.classic(store.all("rvfTypes")));
        server.route("/hosp_interface/mvc/queryCondition/queryAllEmpName", call -> Replies.classic(
                store.find("emps", Map.of("ear_id", String.valueOf(call.param("earId"))))));
        for (String[] choice : new String[][]{{"queryAllPdtName", "pdtNames"}, {"queryAllDeptName", "depts"}}) {
            server.route("/hosp_interface/mvc/queryCondition/" + choice[0], call -> Replies.classic(
                    store.find(choice[1], Map.of("ear_id", String.valueOf(call.param("earId"))))));
        }
        server.route("/hosp_interface/mvc/queryCondition/queryKeys", call -> {
            List<String> codes = List.of(String.valueOf(call.param("keyCode")).split(","));
            List<JsonObject> keys = new ArrayList<>();
            for (JsonObject k : store.all("searchKeys")) {
                if (call.param("keyCode") == null || codes.contains(Store.text(k, "key_code"))) {
                    keys.add(k);
                }
            }
            return Replies.classic(keys);
        });
        server.route("/hosp_interface/mvc/zsbCtmcallinfo/reassign", call -> {
            JsonObject row = store.all("callinfos").stream().filter(r -> String.valueOf(call.param("ctf_id")).equals(Store.text(r, "ctf_id")))
                    .findFirst().orElse(null);
            if (row == null) {
                return Replies.classic(0, "记录不存在", null);
            }
            JsonObject fields = new JsonObject();
            for (String f : new String[]{"ctf_empcode", "ctf_empcode3", "ctf_remark"}) {
                if (call.param(f) != null) {
                    fields.addProperty(f, call.param(f));
                }
            }
            store.update("callinfos", Store.text(row, "id"), fields);
            return Replies.classic(null);
        });
    }

    /** The rows of the branch and date range whose fields equal the given non-empty parameters (pairs of parameter, field). */
    static List<JsonObject> rows(Store store, String table, ClinicServer.Call call, String dateField, String... filters) {
        String from = call.param("startDate");
        String to = call.param("endDate");
        String ear = call.param("earId");
        String term = call.param("ctfCondition", "condition");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : store.all(table)) {
            String date = Store.text(r, dateField);
            date = date == null ? "" : date.substring(0, Math.min(10, date.length()));
            boolean ok = (from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)
                    && (ear == null || !r.has("ear_id") || ear.equals(Store.text(r, "ear_id")));
            for (int i = 0; ok && i < filters.length; i += 2) {
                String v = call.param(filters[i]);
                ok = v == null || v.equals(field(r, filters[i + 1]));
            }
            boolean found = term == null;
            for (String f : new String[]{"zsbCustomer.ctm_name", "zsbCustomer.ctm_code", "zsbCustomer.ctm_mobile", "zpt_name"}) {
                found |= term != null && field(r, f) != null && field(r, f).contains(term);
            }
            ok &= found;
            if (ok) {
                rows.add(r.deepCopy());
            }
        }
        return rows;
    }

    /** The text of the field, or of a nested record's field by its dotted path (zsbCustomer.daily); null when absent. */
    static String field(JsonObject row, String path) {
        String[] names = path.split("\\.");
        for (int i = 0; row != null && i < names.length - 1; i++) {
            row = row.get(names[i]) instanceof JsonObject ? row.getAsJsonObject(names[i]) : null;
        }
        return row == null ? null : Store.text(row, names[names.length - 1]);
    }

    /** The employees grouped by department (dpt_code), each {nameKey: dpt_name, codeKey: dpt_code, childKey: [{name, code}]}. */
    static JsonArray byDepartment(List<JsonObject> emps, String nameKey, String codeKey, String childKey) {
        Map<String, JsonObject> departments = new LinkedHashMap<>();
        for (JsonObject e : emps) {
            JsonObject department = departments.computeIfAbsent(String.valueOf(Store.text(e, "dpt_code")), code -> {
                JsonObject d = new JsonObject();
                d.add(nameKey, e.get("dpt_name"));
                d.add(codeKey, e.get("dpt_code"));
                d.add(childKey, new JsonArray());
                return d;
            });
            JsonObject emp = new JsonObject();
            emp.add("name", e.get("name"));
            emp.add("code", e.get("code"));
            department.getAsJsonArray(childKey).add(emp);
        }
        JsonArray tree = new JsonArray();
        departments.values().forEach(tree::add);
        return tree;
    }

    static JsonObject page(List<JsonObject> rows, ClinicServer.Call call, JsonObject amount) {
        JsonObject reply = Replies.classicPage(rows, call.intParam(1, "currentPage"), call.intParam(10, "pageSize"));
        if (amount != null) {
            reply.getAsJsonObject("data").add("amount", amount);
        }
        return reply;
    }
}
