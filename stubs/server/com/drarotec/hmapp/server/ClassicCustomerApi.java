package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the classic server's customer area (/hosp_interface/mvc/zsbCustomer/...) over table
 * "zsbCustomers": the birthdays of a day (stime MM-dd against ctm_birthday, ctm_ifbirth A solar or
 * B lunar), ten a page; the arrival form, whose fields are the records of "customerFields" with
 * the first ctmFieldcot (setting "customerPageOneFields", default 4) on its first page, one form
 * a customer found by name, mobile or code (or one blank form), and the customers holding a
 * mobile or landline number, as forms too; the self-registered customers (those with a ctm_time) whose name or mobile holds the search text,
 * newest first, and the customers of a branch whose name, mobile or code holds the search text and whose card type, consultant,
 * developer and two custom staff fields (ctm_cardtype, ctm_empcode1, ctm_empcode2, ctm_selfdfempcode1, ctm_selfdfempcode2) are
 * those asked (ctmCardtype, ctmEmpcode1, ...); the phone consult form likewise, from "icallFields".
 * A customer's orders (CusInformation/orderPage: the "orders" rows of the ctmId), one order
 * (proInfo: the "orders" row of the ctpZptid) and its payments (orderDetail: "orderPays" of the zptid), and the project
 * categories ("productTypes" {name, code}) answer as {code: 200, message, data}, as do the
 * customer's label groups ("labelGroups" of the ctmId). The classic profile: the "zsbCustomers" row
 * of the ctm_id and the customer's latest visit ("callinfos" whose zsbCustomer has the ctm_id), in camelCase;
 * the customer's appointments ("fucs" of the ctm_id, a start kept as a time of its ctf_fucdate answered as that date and time;
 * their kinds "fucTypes") and consult visits
 * ("callinfos" as above), as pages of camelCase records. One appointment (ctmfucDetail: the "fucs"
 * row of the ctfCode) answers one camelCase record per project in its "projects" ({zpt_code, zpt_name}).
 * One consult visit of that list (callInfoDetail on site, callDetail by phone): the "callinfos" row of the ctfId, in camelCase.
 * The classic profile's detail tab (queryDetails): one form, "customerFields" filled from the customer of the ctm_id;
 * its triage tab (zsbCtmcallinfo/queryFzqk): one form, "triageFields" filled from the "callinfos" visit of the ctf_id and its customer.
 * The arrival form's repeat check (zsbCtmcallinfo/queryRepeat): data 1 when the ctm_code customer has a visit of today in the ear_id branch, else 0.
 * The arrival form's save (zsbCustomer/insert, update by ctm_id) keeps the posted ctm_ fields as the customer (a new one of the
 * user's branch gets ctm_id and ctm_code) and registers today's arrival, a triage visit ("callinfos" type 0, WAT) with the posted
 * ctf_ fields (ctf_status FST unless posted); the phone consult's save (zsbCtmicall/insert) likewise keeps the customer and
 * the consult ("icalls" type 1, NEW, dated now). The VIP arrival push after a known customer's save (zsbCustomer/vipCustomerJPush)
 * keeps the posted ctm_code and earId as a notice in "vipNotices" and answers success.
 */
final class ClassicCustomerApi {
    private ClassicCustomerApi() {
    }

    /** One page (currentPage, pageSize) of the rows in camelCase, with their count, as {code: 200, message, data: {total, rows}}. */
    static Map<String, Object> records(List<JsonObject> rows, ClinicServer.Call call) {
        JsonArray page = new JsonArray();
        Store.page(rows, call.intParam(1, "currentPage"), call.intParam(10, "pageSize")).forEach(r -> page.add(camel(r)));
        return Map.of("code", 200, "message", "成功", "data", Map.of("total", rows.size(), "rows", page));
    }

    /** The row with its snake_case field names in camelCase (ctm_name as ctmName), as the profile's beans read them. */
    static JsonObject camel(JsonObject row) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            StringBuilder name = new StringBuilder();
            boolean up = false;
            for (char c : e.getKey().toCharArray()) {
                name.append(up ? Character.toUpperCase(c) : c == '_' ? "" : String.valueOf(c));
                up = c == '_';
            }
            o.add(name.toString(), e.getValue());
        }
        return o;
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/hosp_interface/mvc/zsbCustomer/querySrtx", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.all("zsbCustomers")) {
                String birthday = String.valueOf(Store.text(c, "ctm_birthday"));
                if (birthday.endsWith("-" + call.param("stime")) && String.valueOf(call.param("ctm_ifbirth")).equals(Store.text(c, "ctm_ifbirth"))) {
                    rows.add(c.deepCopy());
                }
            }
            return Replies.classic(Store.page(rows, call.intParam(1, "currentPage"), 10));
        });
        server.route("/hosp_interface/mvc/CusInformation/orderPage", call -> records(store.find("orders",
                Map.of("ctmId", String.valueOf(call.param("ctmId")))), call));
        server.route("/hosp_interface/mvc/CusInformation/orderDetail", call -> records(store.find("orderPays",
                Map.of("zptid", String.valueOf(call.param("zptid")))), call));
        server.route("/hosp_interface/mvc/CusInformation/proInfo", call -> {
            List<JsonObject> orders = store.find("orders", Map.of("zptid", String.valueOf(call.param("ctpZptid"))));
            return orders.isEmpty() ? Map.of("code", 404, "message", "订单不存在") : Map.of("code", 200, "message", "成功", "data", camel(orders.get(0)));
        });
        server.route("/hosp_interface/mvc/CusInformation/queryCusLab", call -> {
            JsonObject customer = store.all("zsbCustomers").stream().filter(c -> String.valueOf(call.param("ctmId")).equals(Store.text(c, "ctm_id")))
                    .findFirst().orElse(null);
            return customer == null ? Replies.classic(0, "客户不存在", null) : Replies.classic(camel(customer));
        });
        server.route("/hosp_interface/mvc/CusInformation/queryInformation", call -> {
            JsonObject visit = null;
            for (JsonObject r : store.all("callinfos")) {
                if (r.has("zsbCustomer") && String.valueOf(call.param("ctmId")).equals(Store.text(r.getAsJsonObject("zsbCustomer"), "ctm_id"))) {
                    visit = r;
                }
            }
            return visit == null ? Replies.classic(0, "暂无咨询信息", null) : Replies.classic(camel(visit));
        });
        server.route("/hosp_interface/mvc/CusInformation/queryCusLabDetail", call -> Map.of("code", 200, "message", "成功",
                "data", store.find("labelGroups", Map.of("ctmId", String.valueOf(call.param("ctmId"))))));
        server.route("/hosp_interface/mvc/CusInformation/ctmfucPage", call -> {
            List<JsonObject> rows = store.find("fucs", Map.of("ctm_id", String.valueOf(call.param("ctmId"))));
            for (JsonObject r : rows) {
                String time = Store.text(r, "ctf_fuctime");
                if (time != null && !time.contains("-") && r.has("ctf_fucdate")) {
                    r.addProperty("ctf_fuctime", Store.text(r, "ctf_fucdate") + " " + time);
                }
            }
            return records(rows, call);
        });
        server.route("/hosp_interface/mvc/CusInformation/ctmfucDetail", call -> {
            JsonArray data = new JsonArray();
            for (JsonObject fuc : store.find("fucs", Map.of("ctf_code", String.valueOf(call.param("ctfCode"))))) {
                for (JsonElement project : fuc.has("projects") ? fuc.getAsJsonArray("projects") : new JsonArray()) {
                    JsonObject row = camel(fuc);
                    row.remove("projects");
                    camel(project.getAsJsonObject()).entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                    data.add(row);
                }
            }
            return Map.of("code", 200, "message", "成功", "data", data);
        });
        server.route("/hosp_interface/mvc/CusInformation/ctmfucType", call -> Map.of("code", 200, "message", "成功", "data", store.all("fucTypes")));
        server.route("/hosp_interface/mvc/CusInformation/callPage", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : store.all("callinfos")) {
                if (r.has("zsbCustomer") && String.valueOf(call.param("ctmId")).equals(Store.text(r.getAsJsonObject("zsbCustomer"), "ctm_id"))) {
                    rows.add(r);
                }
            }
            return records(rows, call);
        });
        for (String detail : new String[]{"callInfoDetail", "callDetail"}) {
            server.route("/hosp_interface/mvc/CusInformation/" + detail, call -> {
                List<JsonObject> visits = store.find("callinfos", Map.of("ctf_id", String.valueOf(call.param("ctfId"))));
                return visits.isEmpty() ? Map.of("code", 404, "message", "记录不存在") : Map.of("code", 200, "message", "成功", "data", camel(visits.get(0)));
            });
        }
        server.route("/hosp_interface/mvc/zsbCustomer/queryDetails", call -> {
            JsonArray forms = new JsonArray();
            for (JsonObject c : store.find("zsbCustomers", Map.of("ctm_id", String.valueOf(call.param("ctm_id"))))) {
                forms.add(form(store, "customerFields", c));
            }
            return Replies.classic(forms);
        });
        server.route("/hosp_interface/mvc/CusInformation/pdutype1", call -> Map.of("code", 200, "message", "成功", "data", store.all("productTypes")));
        server.route("/hosp_interface/mvc/zsbCustomer/queryAllNewCtm", call -> {
            List<JsonObject> rows = new ArrayList<>();
            String condition = call.param("condition");
            for (JsonObject c : store.all("zsbCustomers")) {
                if (Store.text(c, "ctm_time") != null && (condition == null || String.valueOf(Store.text(c, "ctm_name")).contains(condition)
                        || String.valueOf(Store.text(c, "ctm_mobile")).contains(condition))) {
                    rows.add(c.deepCopy());
                }
            }
            rows.sort((a, b) -> Store.text(b, "ctm_time").compareTo(Store.text(a, "ctm_time")));
            return Replies.classic(Store.page(rows, call.intParam(1, "currentPage"), 10));
        });
        server.route("/hosp_interface/mvc/zsbCustomer/queryPage", call -> {
            String from = call.param("ctmCrndate1");
            String to = call.param("ctmCrndate2");
            String condition = call.param("condition");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : store.all("zsbCustomers")) {
                String day = String.valueOf(Store.text(c, "ctm_crndate"));
                boolean found = condition == null;
                for (String field : new String[]{"ctm_name", "ctm_mobile", "ctm_code"}) {
                    found |= condition != null && String.valueOf(Store.text(c, field)).contains(condition);
                }
                for (String[] filter : new String[][]{{"ctmCardtype", "ctm_cardtype"}, {"ctmEmpcode1", "ctm_empcode1"}, {"ctmEmpcode2", "ctm_empcode2"},
                        {"ctmSelfdfempcode1", "ctm_selfdfempcode1"}, {"ctmSelfdfempcode2", "ctm_selfdfempcode2"}}) {
                    found &= call.param(filter[0]) == null || call.param(filter[0]).equals(Store.text(c, filter[1]));
                }
                if (found && (call.param("earId") == null || call.param("earId").equals(Store.text(c, "ear_id")))
                        && (from == null || day.compareTo(from) >= 0) && (to == null || day.substring(0, Math.min(10, day.length())).compareTo(to) <= 0)) {
                    rows.add(c.deepCopy());
                }
            }
            return Replies.classicPage(rows, call.intParam(1, "currentPage"), 10);
        });
        server.route("/hosp_interface/mvc/zsbCustomer/query", call -> {
            JsonArray forms = new JsonArray();
            for (JsonObject c : store.all("zsbCustomers")) {
                if (matches(c, "ctm_name", call) || matches(c, "ctm_mobile", call) || matches(c, "ctm_code", call)) {
                    forms.add(form(store, "customerFields", c));
                }
            }
            if (forms.isEmpty()) {
                forms.add(form(store, "customerFields", null));
            }
            return Replies.classic(forms);
        });
        server.route("/hosp_interface/mvc/zsbCustomer/queryByMobile", call -> {
            JsonArray forms = new JsonArray();
            for (JsonObject c : store.all("zsbCustomers")) {
                if (matches(c, "ctm_mobile", call) || matches(c, "ctm_tel", call)) {
                    forms.add(form(store, "customerFields", c));
                }
            }
            return Replies.classic(forms);
        });
        for (String action : new String[]{"insert", "update"}) {
            server.route("/hosp_interface/mvc/zsbCustomer/" + action, call -> {
                JsonObject customer = saveCustomer(store, call, "update".equals(action));
                if (customer == null) {
                    return Replies.classic(0, "客户不存在", null);
                }
                visit(store, call, "callinfos", customer, "type", "0", "ctf_in_time", "now", "ctf_status", "FST", "ctf_state", "WAT");
                return Replies.classic(customer);
            });
        }
        server.route("/hosp_interface/mvc/zsbCustomer/vipCustomerJPush", call -> {
            JsonObject notice = new JsonObject();
            notice.addProperty("ctm_code", call.param("ctm_code"));
            notice.addProperty("earId", call.param("earId"));
            return Replies.classic(store.insert("vipNotices", notice));
        });
        server.route("/hosp_interface/mvc/zsbCtmicall/insert", call -> Replies.classic(visit(store, call, "icalls", saveCustomer(store, call, false),
                "type", "1", "ctf_date", java.time.LocalDate.now().toString(), "ctf_time", java.time.LocalTime.now().withNano(0).toString(), "ctf_state", "NEW")));
        server.route("/hosp_interface/mvc/zsbCtmcallinfo/queryFzqk", call -> {
            JsonArray forms = new JsonArray();
            for (JsonObject visit : store.find("callinfos", Map.of("ctf_id", String.valueOf(call.param("ctf_id"))))) {
                JsonObject row = visit.has("zsbCustomer") ? visit.getAsJsonObject("zsbCustomer").deepCopy() : new JsonObject();
                visit.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
                forms.add(form(store, "triageFields", row));
            }
            return Replies.classic(forms);
        });
        server.route("/hosp_interface/mvc/zsbCtmcallinfo/queryRepeat", call -> Replies.classic(store.all("callinfos").stream().anyMatch(r ->
                r.has("zsbCustomer") && String.valueOf(call.param("ctm_code")).equals(Store.text(r.getAsJsonObject("zsbCustomer"), "ctm_code"))
                        && String.valueOf(Store.text(r, "ctf_in_time")).startsWith(java.time.LocalDate.now().toString())
                        && (call.param("ear_id") == null || call.param("ear_id").equals(Store.text(r, "ear_id")))) ? 1 : 0));
        server.route("/hosp_interface/mvc/zsbCtmicall/iniCtmicall", call -> {
            JsonArray forms = new JsonArray();
            for (JsonObject c : store.all("zsbCustomers")) {
                if (matches(c, "ctm_name", call) || matches(c, "ctm_mobile", call) || matches(c, "ctm_tel", call)) {
                    forms.add(form(store, "icallFields", c));
                }
            }
            if (forms.isEmpty()) {
                forms.add(form(store, "icallFields", null));
            }
            return Replies.classic(forms);
        });
    }

    /** The posted fields whose names start with the prefix (ctm_ the customer's, ctf_ the visit's or consult's). */
    private static JsonObject posted(ClinicServer.Call call, String prefix) {
        JsonObject o = new JsonObject();
        call.params.forEach((k, v) -> {
            if (k.startsWith(prefix)) {
                o.addProperty(k, v);
            }
        });
        return o;
    }

    /**
     * The posted customer: the stored one of the ctm_id with the posted fields over it, else a new one
     * of the user's branch (new ctm_id and ctm_code, ctm_crndate now); null for an unknown ctm_id when
     * {@code known} is asked.
     */
    private static JsonObject saveCustomer(Store store, ClinicServer.Call call, boolean known) {
        JsonObject fields = posted(call, "ctm_");
        JsonObject customer = store.all("zsbCustomers").stream().filter(c -> call.param("ctm_id") != null
                && call.param("ctm_id").equals(Store.text(c, "ctm_id"))).findFirst().orElse(null);
        if (customer != null) {
            store.update("zsbCustomers", Store.text(customer, "id"), fields);
            return customer;
        } else if (known) {
            return null;
        }
        JsonObject user = store.userOfToken(call.token());
        String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        fields.addProperty("ear_id", user == null ? null : Store.text(user, "organizeId"));
        fields.addProperty("ctm_crndate", now);
        customer = store.insert("zsbCustomers", fields);
        customer.addProperty("ctm_id", "M" + Store.text(customer, "id"));
        customer.addProperty("ctm_code", "C" + Store.text(customer, "id"));
        return customer;
    }

    /** A row of the list table for the customer: the posted ctf_ fields, the user's branch, now, the customer inside. */
    private static JsonObject visit(Store store, ClinicServer.Call call, String table, JsonObject customer, String... fields) {
        JsonObject row = posted(call, "ctf_");
        String now = java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ');
        for (int i = 0; i < fields.length; i += 2) {
            if (!row.has(fields[i])) {
                row.addProperty(fields[i], "now".equals(fields[i + 1]) ? now : fields[i + 1]);
            }
        }
        JsonObject user = store.userOfToken(call.token());
        row.addProperty("ear_id", user == null ? Store.text(customer, "ear_id") : Store.text(user, "organizeId"));
        row.add("zsbCustomer", customer.deepCopy());
        store.insert(table, row);
        row.addProperty("ctf_id", "CF" + Store.text(row, "id"));
        return row;
    }

    private static boolean matches(JsonObject customer, String field, ClinicServer.Call call) {
        return call.param(field) != null && call.param(field).equals(Store.text(customer, field));
    }

    /** The form whose fields are the records of the table, filled from the row, or blank; its id is the row's ctm_id. */
    static JsonObject form(Store store, String table, JsonObject customer) {
        JsonArray fields = new JsonArray();
        for (JsonObject f : store.all(table)) {
            JsonObject field = f.deepCopy();
            field.addProperty("parVal", customer == null ? null : Store.text(customer, Store.text(f, "parName")));
            fields.add(field);
        }
        JsonObject form = new JsonObject();
        form.addProperty("id", customer == null ? null : Store.text(customer, "ctm_id"));
        form.addProperty("ctmFieldcot", Integer.parseInt(store.get("customerPageOneFields", "4")));
        form.add("obj", fields);
        return form;
    }
}
