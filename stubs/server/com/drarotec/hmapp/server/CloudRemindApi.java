package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

/**
 * STAND-IN of the cloud server's reminder area (/HmcCloud.Declaration.Api/Remind): the counts of
 * the message centre, one per reminder kind, counted from the stored "reminds" rows (each with its
 * kind in "type", e.g. birthDayRemindCount), plus their total.
 */
final class CloudRemindApi {
    static final String[] KINDS = {"arrearsRemindCount", "rvinfoRemindCount", "contractRemindCount",
            "onCreditRemindCount", "credentialsRemindCount", "memberWarningRemindCount", "birthDayRemindCount",
            "payUnTreatedCount", "goodExpiredRemindCount", "purchaseRemindCount", "courseUnTreatedCount",
            "unTreatedRemindCount", "stockLessRemindCount", "noteRemindCount", "itemExpiredRemindCount",
            "ctmfuc_hRemindCount", "ctmicallRemindCount", "ctmthrRemindCount", "rimindDiscounReviewTodayCount",
            "rimindSignedCount"};

    private CloudRemindApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.Declaration.Api/Remind", call -> {
            JsonObject counts = new JsonObject();
            int total = 0;
            for (String kind : KINDS) {
                int n = 0;
                for (JsonObject row : store.all("reminds")) {
                    if (kind.equals(Store.text(row, "type"))) {
                        n++;
                    }
                }
                counts.addProperty(kind, n);
                total += n;
            }
            counts.addProperty("totalSum", total);
            return Replies.cloud(counts);
        });
    }
}
