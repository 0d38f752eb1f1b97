package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the cloud server's reminder area (/HmcCloud.Declaration.Api/Remind): the counts of
 * the message centre, one per reminder kind, counted from the stored "reminds" rows (each with its
 * kind in "type", e.g. birthDayRemindCount), plus their total; and the visit list (Remind/RvinfoRemind):
 * the stored "rvinfo" rows matching reqData.filters (a "from~to" value is a date range on that field, any
 * other a contained text; a field the row lacks is not filtered) and reqData.keyWords, one page of them;
 * and the birthday list (Remind/BirthRemind): the stored "customers" whose "ctm_birthday" (MM-dd) falls in
 * the filters' "from~to" range by month and day, matching the other filters exactly, one page of them.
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
        server.route("/HmcCloud.Declaration.Api/Remind/RvinfoRemind", call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            String words = req.has("keyWords") ? req.get("keyWords").getAsString() : "";
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.all("rvinfo")) {
                boolean ok = words.isEmpty() || String.valueOf(Store.text(row, "rvi_ctm_name")).contains(words)
                        || String.valueOf(Store.text(row, "rvi_ctm_code")).contains(words);
                for (JsonElement f : req.has("filters") ? req.getAsJsonArray("filters") : new JsonArray()) {
                    JsonObject filter = f.getAsJsonObject();
                    String v = filter.has("data") ? Store.text(row, filter.get("field").getAsString()) : null;
                    String[] want = v == null ? null : filter.get("data").getAsString().split("~", -1);
                    if (v != null && want.length == 2) {
                        String day = v.length() > 10 ? v.substring(0, 10) : v;
                        ok &= day.compareTo(want[0]) >= 0 && day.compareTo(want[1]) <= 0;
                    } else if (v != null) {
                        ok &= v.contains(want[0]);
                    }
                }
                if (ok) {
                    rows.add(row);
                }
            }
            int page = req.has("page") ? req.get("page").getAsInt() : 1;
            int size = req.has("pageSize") ? req.get("pageSize").getAsInt() : 10;
            JsonObject paged = new JsonObject();
            paged.add("pageData", Replies.GSON.toJsonTree(Store.page(rows, page, size)));
            paged.addProperty("totalCount", rows.size());
            JsonObject data = new JsonObject();
            data.add("pageData", paged);
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.Declaration.Api/Remind/BirthRemind", call -> {
            JsonObject req = call.object().getAsJsonObject("reqData");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.all("customers")) {
                boolean ok = true;
                for (JsonElement f : req.getAsJsonArray("filters")) {
                    String field = f.getAsJsonObject().get("field").getAsString();
                    String want = f.getAsJsonObject().get("data").getAsString();
                    String v = String.valueOf(Store.text(row, field));
                    if (want.contains("~")) {
                        String from = want.substring(5, 10);
                        String to = want.substring(want.length() - 5);
                        boolean wraps = from.compareTo(to) > 0;
                        boolean after = v.compareTo(from) >= 0;
                        boolean before = v.compareTo(to) <= 0;
                        ok &= wraps ? after || before : after && before;
                    } else {
                        ok &= v.equals(want);
                    }
                }
                if (ok) {
                    rows.add(row);
                }
            }
            JsonObject paged = new JsonObject();
            paged.add("pageData", Replies.GSON.toJsonTree(Store.page(rows, req.get("page").getAsInt(),
                    req.get("pageSize").getAsInt())));
            paged.addProperty("totalCount", rows.size());
            return Replies.cloud(paged);
        });
    }
}
