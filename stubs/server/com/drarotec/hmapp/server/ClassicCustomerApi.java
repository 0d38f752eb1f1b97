package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the classic server's customer area (/hosp_interface/mvc/zsbCustomer/...) over table
 * "zsbCustomers": the birthdays of a day (stime MM-dd against ctm_birthday, ctm_ifbirth A solar or
 * B lunar), ten a page.
 */
final class ClassicCustomerApi {
    private ClassicCustomerApi() {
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
    }
}
