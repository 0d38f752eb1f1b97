package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's employee tree (/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp):
 * organisation → department → employee, built from the stored "employees" rows ({name, emp_code,
 * emp_staff, dept}) of the asked emp_staff (ADV, DOC, ...); Employee/PageAsync pages the same rows
 * of reqData.emp_staff (all of them when none is asked) whose name or emp_code holds reqData.keyWords, as {h_Id, emp_name, emp_code}.
 */
final class CloudEmployeeApi {
    private CloudEmployeeApi() {
    }

    static JsonObject node(String label, String value) {
        JsonObject node = new JsonObject();
        node.addProperty("label", label);
        node.addProperty("value", value);
        node.add("children", new JsonArray());
        return node;
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp", call -> {
            JsonObject org = node("本机诊所", "001");
            Map<String, JsonObject> depts = new LinkedHashMap<>();
            String staff = call.param("emp_staff", "ReqData.emp_staff");
            for (JsonObject emp : store.all("employees")) {
                if (staff != null && !staff.equals(Store.text(emp, "emp_staff"))) {
                    continue;
                }
                String dept = String.valueOf(Store.text(emp, "dept"));
                JsonObject leaf = node(Store.text(emp, "name"), Store.text(emp, "id"));
                leaf.add("other", emp.deepCopy());
                depts.computeIfAbsent(dept, d -> {
                    JsonObject n = node(d, "dept-" + d);
                    org.getAsJsonArray("children").add(n);
                    return n;
                }).getAsJsonArray("children").add(leaf);
            }
            JsonArray tree = new JsonArray();
            tree.add(org);
            return Replies.cloud(tree);
        });
        server.route("/HmcCloud.BasicInfoManagement.Api/Employee/PageAsync", call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject emp : store.find("employees", Map.of("emp_staff", java.util.Objects.toString(Store.text(req, "emp_staff"), "")))) {
                if (!CloudCtmcallinfoApi.holds(emp, Store.text(req, "keyWords"), "name", "emp_code")) {
                    continue;
                }
                emp.add("h_Id", emp.get("id"));
                emp.add("emp_name", emp.get("name"));
                rows.add(emp);
            }
            return Replies.cloudPage(rows, req.get("page").getAsInt(), req.get("pageSize").getAsInt());
        });
    }
}
