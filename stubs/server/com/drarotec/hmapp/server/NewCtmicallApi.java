package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * STAND-IN of the new server's phone consults (/api/Ctmicall/...): the stored "ctmicall" rows that
 * the list's filters select, on ctf_time for the consult list and on ctf_fuctime for the booked
 * ones, one page of them.
 */
final class NewCtmicallApi {
    private NewCtmicallApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Ctmicall/GetAppList", call -> {
            boolean booked = NewAppList.queryData(call).has("ctf_fuctime_start");
            List<JsonObject> rows = booked
                    ? NewAppList.find(store, "ctmicall", call, "ctf_fuctime", "ctf_fuctime_start", "ctf_fuctime_end", "txt_keyword")
                    : NewAppList.find(store, "ctmicall", call, "ctf_time", "ctf_time_start", "ctf_time_end", "txt_keyword");
            return Replies.apiPage(rows, call.intParam(1, "page"), call.intParam(10, "rows"));
        });
    }
}
