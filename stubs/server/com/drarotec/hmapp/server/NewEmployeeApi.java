package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the new server's employee pickers (/api/Employee/...): the stored "employees" rows
 * {text (name), value (id), employeeType (ADV consultant, DOC doctor, ...)} of the requested type;
 * the employee query list of the pickers: those of queryData's type (ALL: all), also as {empId, empName},
 * holding its keyWord.
 */
final class NewEmployeeApi {
    private NewEmployeeApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Employee/GetEmployeeSelectList", call -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject e : store.all("employees")) {
                String type = call.param("employeeType");
                if (type == null || type.equals(Store.text(e, "employeeType"))) {
                    found.add(e.deepCopy());
                }
            }
            return Replies.api(found);
        });
        server.route("/api/Employee/GetAppEmployeeQueryList", call -> {
            List<JsonObject> found = new ArrayList<>();
            String keyWord = Store.text(NewAppList.queryData(call), "keyWord");
            String type = Store.text(NewAppList.queryData(call), "type");
            for (JsonObject e : store.all("employees")) {
                if ((keyWord == null || Store.text(e, "text").contains(keyWord))
                        && (type == null || type.equals("ALL") || type.equals(Store.text(e, "employeeType")))) {
                    JsonObject emp = e.deepCopy();
                    emp.addProperty("empId", Store.text(e, "value"));
                    emp.addProperty("empName", Store.text(e, "text"));
                    found.add(emp);
                }
            }
            return Replies.api(NewAppList.page(call, found));
        });
    }
}
