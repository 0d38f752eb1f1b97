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
 * newest first, and the customers of a branch whose name, mobile or code holds the search text; the phone consult form likewise, from "icallFields".
 * A customer's orders (CusInformation/orderPage: the "orders" rows of the ctmId), one order
 * (proInfo: the "orders" row of the ctpZptid) and its payments (orderDetail: "orderPays" of the zptid), and the project
 * categories ("productTypes" {name, code}) answer as {code: 200, message, data}, as do the
 * customer's label groups ("labelGroups" of the ctmId). The classic profile: the "zsbCustomers" row
 * of the ctm_id and the customer's latest visit ("callinfos" whose zsbCustomer has the ctm_id), in camelCase;
 * the customer's appointments ("fucs" of the ctm_id; their kinds "fucTypes") and consult visits
 * ("callinfos" as above), as pages of camelCase records. One appointment (ctmfucDetail: the "fucs"
 * row of the ctfCode) answers one camelCase record per project in its "projects" ({zpt_code, zpt_name}).
 * One consult visit of that list (callInfoDetail on site, callDetail by phone): the "callinfos" row of the ctfId, in camelCase.
 * The classic profile's detail tab (queryDetails): one form, "customerFields" filled from the customer of the ctm_id.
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
        server.route("/hosp_interface/mvc/CusInformation/ctmfucPage", call -> records(store.find("fucs",
                Map.of("ctm_id", String.valueOf(call.param("ctmId")))), call));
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

    private static boolean matches(JsonObject customer, String field, ClinicServer.Call call) {
        return call.param(field) != null && call.param(field).equals(Store.text(customer, field));
    }

    /** The form whose fields are the records of the table, filled from the row, or blank. */
    static JsonObject form(Store store, String table, JsonObject customer) {
        JsonArray fields = new JsonArray();
        for (JsonObject f : store.all(table)) {
            JsonObject field = f.deepCopy();
            field.addProperty("parVal", customer == null ? null : Store.text(customer, Store.text(f, "parName")));
            fields.add(field);
        }
        JsonObject form = new JsonObject();
        form.addProperty("id", customer == null ? null : Store.text(customer, "id"));
        form.addProperty("ctmFieldcot", Integer.parseInt(store.get("customerPageOneFields", "4")));
        form.add("obj", fields);
        return form;
    }
}
