package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * STAND-IN of the head counters the cloud home boards ask for (/api/CommonReport/GetCurrentTopPageData):
 * the stored "ctmcallinfo" rows whose ctf_date falls in [startDate, endDate], counted in all
 * (consultNum) and per ctf_status (FST, FID, THR, CHK, OTH).
 */
final class CloudHomeApi {
    private CloudHomeApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/CommonReport/GetCurrentTopPageData", call -> {
            String start = String.valueOf(call.param("startDate"));
            String end = String.valueOf(call.param("endDate"));
            Map<String, String> counters = Map.of("FST", "fstNum", "FID", "fidNum", "THR", "thrNum", "CHK", "chkNum", "OTH", "othNum");
            JsonObject data = new JsonObject();
            data.addProperty("consultNum", 0);
            counters.values().forEach(name -> data.addProperty(name, 0));
            for (JsonObject row : store.all("ctmcallinfo")) {
                String day = String.valueOf(Store.text(row, "ctf_date"));
                day = day.substring(0, Math.min(10, day.length()));
                String counter = counters.get(String.valueOf(Store.text(row, "ctf_status")));
                if (day.compareTo(start) >= 0 && day.compareTo(end) <= 0) {
                    data.addProperty("consultNum", data.get("consultNum").getAsInt() + 1);
                    if (counter != null) {
                        data.addProperty(counter, data.get(counter).getAsInt() + 1);
                    }
                }
            }
            return Replies.api(data);
        });
    }
}
