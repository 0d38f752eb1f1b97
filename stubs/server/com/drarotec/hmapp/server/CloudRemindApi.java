package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's reminder area (/HmcCloud.Declaration.Api/Remind): the counts of
 * the message centre, one per reminder kind, counted from the stored "reminds" rows (each with its
 * kind in "type", e.g. birthDayRemindCount), plus their total; and the visit list (Remind/RvinfoRemind):
 * the stored "rvinfo" rows matching reqData.filters (a "from~to" value is a date range on that field, any
 * other a contained text; a field the row lacks is not filtered) and reqData.keyWords, one page of them;
 * and the birthday list (Remind/BirthRemind): the stored "customers" whose "ctm_birthday" (MM-dd) falls in
 * the filters' "from~to" range by month and day, matching the other filters exactly, one page of them;
 * the phone consult reminders (Remind/CtmicallRemind): the stored "ctmicall" rows filtered as the visit
 * list's (keyWords in ctm_name or ctm_code), one page; and the count of the unsigned electronic
 * signatures, of the organizeId when one is sent (CASign/CountH5Sign: the stored "h5Signs" rows, organizeId, signed);
 * and the lists behind four of the counts (Remind/GoodExpiredRemind, StockLessRemind, ItemExpiredRemind, OnCreditRemind):
 * the "reminds" rows of that kind matching reqData.filters and reqData.keyWords (in zpt_name or zpt_code for the goods,
 * in ctm_name or ctm_code for the items and the credits), one page.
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
            List<JsonObject> rows = remindRows(store.all("rvinfo"), req, "rvi_ctm_name", "rvi_ctm_code");
            int page = req.has("page") ? req.get("page").getAsInt() : 1;
            int size = req.has("pageSize") ? req.get("pageSize").getAsInt() : 10;
            JsonObject paged = new JsonObject();
            paged.add("pageData", Replies.GSON.toJsonTree(Store.page(rows, page, size)));
            paged.addProperty("totalCount", rows.size());
            JsonObject data = new JsonObject();
            data.add("pageData", paged);
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.Declaration.Api/Remind/CtmicallRemind", call -> {
            JsonObject req = call.object().has("reqData") ? call.object().getAsJsonObject("reqData") : new JsonObject();
            return Replies.cloudPage(remindRows(store.all("ctmicall"), req, "ctm_name", "ctm_code"),
                    req.has("page") ? req.get("page").getAsInt() : 1, req.has("pageSize") ? req.get("pageSize").getAsInt() : 10);
        });
        for (String[] list : new String[][]{{"GoodExpiredRemind", "goodExpiredRemindCount", "zpt_name", "zpt_code"},
                {"StockLessRemind", "stockLessRemindCount", "zpt_name", "zpt_code"},
                {"ItemExpiredRemind", "itemExpiredRemindCount", "ctm_name", "ctm_code"}, {"OnCreditRemind", "onCreditRemindCount", "ctm_name", "ctm_code"}}) {
            server.route("/HmcCloud.Declaration.Api/Remind/" + list[0], call -> {
                JsonObject req = call.object().getAsJsonObject("reqData");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject row : store.all("reminds")) {
                    if (list[1].equals(Store.text(row, "type"))) {
                        rows.add(row);
                    }
                }
                return Replies.cloudPage(remindRows(rows, req, list[2], list[3]), req.get("page").getAsInt(), req.get("pageSize").getAsInt());
            });
        }
        server.route("/HmcCloud.ThreePartyDockingManagement.Api/CASign/CountH5Sign", call -> Replies.cloud(store.all("h5Signs").stream()
                .filter(sign -> !"true".equals(Store.text(sign, "signed")) && ClassicReportApi.matches(sign, "organizeId", call.param("organizeId"))).count()));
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

    /**
     * Whether the row answers the lists of a request object, which the cloud routes' plain fields leave aside: an
     * array of values (other than a date pair) asks that the row's field of its name, or of that name without its
     * closing "s", be one of them; an array of {field, data} filters asks what remindRows asks (a "from~to" day range,
     * else a contained text), with data a comma-separated "one of" where compareSymbols is 6 and the field read
     * without an "I_" prefix when the row has none of that name. A row's field that is itself a list answers when one
     * of its values does; an empty list or a field the row lacks asks nothing.
     */
    static boolean listed(JsonObject req, JsonObject row) {
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            List<String> wanted = new ArrayList<>();
            for (JsonElement v : e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : new JsonArray()) {
                if (v.isJsonPrimitive()) {
                    wanted.add(v.getAsString());
                } else if (v.isJsonObject() && v.getAsJsonObject().has("field") && !filtered(v.getAsJsonObject(), row)) {
                    return false;
                }
            }
            boolean datePair = wanted.size() == 2 && wanted.stream().allMatch(d -> d.matches("(\\d{4}-\\d\\d-\\d\\d.*)?"));
            String field = row.has(e.getKey()) ? e.getKey() : e.getKey().replaceFirst("s$", "");
            if (!wanted.isEmpty() && !datePair && !oneOf(row.get(field), wanted)) {
                return false;
            }
        }
        return true;
    }

    /** Whether the row answers one {field, data[, compareSymbols]} filter; a filter without data, or on a field the row lacks, asks nothing. */
    private static boolean filtered(JsonObject filter, JsonObject row) {
        String field = filter.get("field").getAsString();
        field = row.has(field) ? field : field.replaceFirst("^I_", "");
        String value = Store.text(row, field);
        if (!filter.has("data") || value == null) {
            return true;
        }
        String data = filter.get("data").getAsString();
        String[] range = data.split("~", -1);
        if (filter.has("compareSymbols") && filter.get("compareSymbols").getAsInt() == 6) {
            return oneOf(row.get(field), List.of(data.split(",")));
        } else if (range.length == 2) {
            String day = value.substring(0, Math.min(10, value.length()));
            return day.compareTo(range[0]) >= 0 && day.compareTo(range[1]) <= 0;
        }
        return value.contains(range[0]);
    }

    /** Whether the value, or one of its values when it is a list, is wanted; a missing value is. */
    private static boolean oneOf(JsonElement value, List<String> wanted) {
        if (value == null || value.isJsonNull()) {
            return true;
        }
        for (JsonElement v : value.isJsonArray() ? value.getAsJsonArray() : List.of(value)) {
            if (wanted.contains(v.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** The rows answering each of req.filters (as listed reads them) and holding req.keyWords in one of the keyword fields. */
    static List<JsonObject> remindRows(List<JsonObject> table, JsonObject req, String... keywordFields) {
        String words = req.has("keyWords") ? req.get("keyWords").getAsString() : "";
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table) {
            boolean ok = words.isEmpty();
            for (String field : keywordFields) {
                ok |= String.valueOf(Store.text(row, field)).contains(words);
            }
            for (JsonElement f : req.has("filters") ? req.getAsJsonArray("filters") : new JsonArray()) {
                ok &= filtered(f.getAsJsonObject(), row);
            }
            if (ok) {
                rows.add(row);
            }
        }
        return rows;
    }
}
