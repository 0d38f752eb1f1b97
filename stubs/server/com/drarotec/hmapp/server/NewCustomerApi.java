package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the new server's customer profile (/api/AppCustomer/...): the stored "customers" row
 * of the requested ctmId, its id also as H_Id, with its tags, and its WeChat binding address; its
 * labels: the stored "customerTags" rows of the ctmId in their group ("客户标签" or "自定义标签"); the
 * consultation of a record: the stored "consultationProducts" row ({type, keyValue, calpduInfo:
 * {text, value}, remark}) of the asked type and keyValue; the customers whose ctm_birthday
 * (yyyy-MM-dd) falls on the month and day of the birthday filter [calendar, month, day]; the
 * customer management list: the "customers" of the filters' OrganizeId holding the keyWord; the
 * customer maintenance list: those of its organizeId, card type (ctm_cardtype; "0": any), consultant, developer and sales person
 * (ctm_empcode1_id, ctm_empcode2_id, ctm_empcode3_id) and channel (ctm_company_id) holding the keyWord, created
 * (ctm_crndate) from startCrnDate to endCrnDate; the channels (Ctmchannels/GetListByPaging): the stored "channels"
 * rows whose chn_name holds queryData's, one page of them as {Records, Rows};
 * a customer's balances (GetBalanceInfo): the stored "balances" row ({customerId, ctm_stoamt, ...});
 * the customers an introducer may be picked from (GetIntroducers): those holding queryData's keyWord as {id,
 * code, name, mobile}. The forms' customer search ({@link #matching}) finds the customers by name, mobile and code.
 */
final class NewCustomerApi {
    private NewCustomerApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/AppCustomer/GetCustomerInfo", call -> {
            JsonObject row = store.byId("customers", call.param("ctmId"));
            if (row == null) {
                return Replies.api(404, "客户不存在", null);
            }
            JsonObject data = row.deepCopy();
            data.addProperty("H_Id", Store.text(row, "id"));
            if (!data.has("tagList")) {
                data.add("tagList", new JsonArray());
            }
            return Replies.api(data);
        });
        server.route("/api/customer/GetGridJsonForRecord", call -> {
            JsonObject query = NewAppList.queryData(call);
            query.add("OrganizeId", query.remove("organizeId"));
            return Replies.apiPage(NewAppList.find(store, "customers", query, null, null, null, "keyWord"),
                    call.intParam(1, "page"), call.intParam(10, "rows"));
        });
        server.route("/api/Customer/GetAppList", call -> {
            JsonObject query = NewAppList.queryData(call);
            JsonObject filters = new JsonObject();
            filters.add("OrganizeId", query.get("organizeId"));
            for (String key : new String[]{"ctm_cardtype", "ctm_empcode1_id", "ctm_empcode2_id", "ctm_empcode3_id", "ctm_company_id",
                    "keyWord", "startCrnDate", "endCrnDate"}) {
                if (query.has(key) && !(key.equals("ctm_cardtype") && "0".equals(Store.text(query, key)))) {
                    filters.add(key, query.get(key));
                }
            }
            return Replies.apiPage(NewAppList.find(store, "customers", filters, "ctm_crndate", "startCrnDate", "endCrnDate", "keyWord"),
                    call.intParam(1, "page"), call.intParam(10, "rows"));
        });
        server.route("/api/Ctmchannels/GetListByPaging", call -> {
            JsonObject filters = new JsonObject();
            filters.add("chn_name", NewAppList.queryData(call).get("chn_name"));
            List<JsonObject> rows = NewAppList.find(store, "channels", filters, null, null, null, null);
            JsonObject data = new JsonObject();
            data.addProperty("Records", rows.size());
            data.add("Rows", Replies.GSON.toJsonTree(NewAppList.page(call, rows)));
            return Replies.api(data);
        });
        server.route("/api/AppCustomer/GetWechatUrl", call -> {
            JsonObject row = store.byId("customers", call.param("ctmId"));
            if (row == null) {
                return Replies.api(404, "客户不存在", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("WechatUrl", server.url() + "/wechat/customer?ctmId=" + Store.text(row, "id"));
            data.addProperty("ifFocusOnWechat", false);
            return Replies.api(data);
        });
        server.route("/api/AppCustomer/GetTagInfo", call -> {
            JsonObject data = new JsonObject();
            for (String group : new String[]{"客户标签", "自定义标签"}) {
                data.add(group, Replies.GSON.toJsonTree(store.find("customerTags", Map.of("ctmId", String.valueOf(call.param("ctmId")), "group", group))));
            }
            return Replies.api(data);
        });
        server.route("/api/AppConsultation/GetConsultationProductInfo", call -> {
            List<JsonObject> rows = store.find("consultationProducts", Map.of("type", String.valueOf(call.param("type")),
                    "keyValue", String.valueOf(call.param("keyValue"))));
            return Replies.api(rows.isEmpty() ? new JsonObject() : rows.get(0));
        });
        server.route("/api/Customer/GetBalanceInfo", call -> {
            List<JsonObject> rows = store.find("balances", Map.of("customerId", String.valueOf(call.param("customerId"))));
            return Replies.api(rows.isEmpty() ? new JsonObject() : rows.get(0));
        });
        server.route("/api/Customer/GetIntroducers", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : NewAppList.find(store, "customers", NewAppList.queryData(call), null, null, null, "keyWord")) {
                JsonObject row = new JsonObject();
                row.add("id", c.get("id"));
                row.add("code", c.get("ctm_code"));
                row.add("name", c.get("ctm_name"));
                row.add("mobile", c.get("ctm_mobile"));
                rows.add(row);
            }
            return Replies.api(NewAppList.page(call, rows));
        });
        server.route("/api/Customer/GetCustomerByBirthDay", call -> {
            JsonArray select = JsonParser.parseString(NewAppList.queryData(call).get("ctm_birthday_select").getAsString()).getAsJsonArray();
            String monthDay = "-" + Store.text(select.get(1).getAsJsonObject(), "value") + "-" + Store.text(select.get(2).getAsJsonObject(), "value");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.all("customers")) {
                String birthday = Store.text(row, "ctm_birthday");
                if (birthday != null && birthday.length() >= 10 && birthday.substring(4, 10).equals(monthDay)) {
                    rows.add(row);
                }
            }
            return Replies.api(NewAppList.page(call, rows));
        });
    }

    /**
     * The stored customers whose ctm_name, ctm_mobile and ctm_code hold those of the call (each when
     * sent), in the shape of the forms' customer picker (ctmId, ctm_name, ctm_mobile, ctm_code, ...).
     */
    static List<JsonObject> matching(Store store, ClinicServer.Call call) {
        Map<String, String> filters = new java.util.HashMap<>();
        for (String field : new String[]{"ctm_name", "ctm_mobile", "ctm_code"}) {
            filters.put(field, call.param(field));
        }
        List<JsonObject> rows = new ArrayList<>();
        if (filters.values().stream().allMatch(v -> v == null)) {
            return rows;
        }
        for (JsonObject c : store.find("customers", filters)) {
            c.add("ctmId", c.get("id"));
            c.add("ctm_mobile_decode", c.get("ctm_mobile"));
            rows.add(c);
        }
        return rows;
    }
}
