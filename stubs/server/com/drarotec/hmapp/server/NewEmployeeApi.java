package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the new server's employee pickers (/api/Employee/...): the stored "employees" rows
 * {text (name), value (id), employeeType (ADV consultant, DOC doctor, ...)} of the requested type.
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
    }
}
