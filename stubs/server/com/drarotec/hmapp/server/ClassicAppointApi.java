package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * STAND-IN of the classic server's appointment form (/hosp_interface/mvc/zsbCtmfucH/...): the
 * form's fields are the records of table "fucFields", filled from the appointment of the asked
 * ctf_code in "fucs" (querySsYuYueDet), or blank for a new one (iniDwYuyue).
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
        server.route("/hosp_interface/mvc/zsbCtmfucH/iniDwYuyue", call -> {
            JsonArray forms = new JsonArray();
            forms.add(ClassicCustomerApi.form(store, "fucFields", null));
            return Replies.classic(forms);
        });
    }
}
