package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * STAND-IN of the new server's triage and consult records (/api/Ctmcallinfo/...): the stored
 * "newCtmcallinfo" rows that the list's filters select on ctf_date, one page of them with the count
 * of each ctf_status.
 */
final class NewCtmcallinfoApi {
    private NewCtmcallinfoApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Ctmcallinfo/GetAppList", call -> {
            List<JsonObject> rows = NewAppList.find(store, "newCtmcallinfo", call, "ctf_date", "ctf_time_start", "ctf_time_end", "txt_keyword");
            JsonObject data = new JsonObject();
            data.addProperty("totalNum", String.valueOf(rows.size()));
            for (String status : new String[]{"FST", "FID", "THR", "CHK", "OTH"}) {
                long n = rows.stream().filter(r -> status.equals(Store.text(r, "ctf_status"))).count();
                data.addProperty(status.toLowerCase() + "Num", String.valueOf(n));
            }
            data.add("rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
    }
}
