package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * STAND-IN of the cloud server's employee tree (/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp):
 * organisation → department → employee, built from the stored "employees" rows ({name, emp_code,
 * emp_staff, dept}) of the asked emp_staff (ADV, DOC, ...).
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
    }
}
