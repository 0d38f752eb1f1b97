package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the new server's customer relationships (/api/CustomerRelationship/...): the kinds of
 * relation (stored "relationTypes" rows {text, value}); the relations (table "customerRelations",
 * the posted form with its Id) whose source or target is queryData's ctf_ctmcode_id; the customers
 * (of queryData's organizeId, holding its keyWord) one may relate, and one of them by keyValue. A
 * saved relation whose target is only a name makes that target a new "customers" row with a card
 * number of its own.
 */
final class NewRelationshipApi {
    private NewRelationshipApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/CustomerRelationship/GetCtmTelRelation", call -> Replies.api(store.all("relationTypes")));
        server.route("/api/CustomerRelationship/GetListByPaging2App", call -> {
            String customerId = Store.text(NewAppList.queryData(call), "ctf_ctmcode_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject r : store.all("customerRelations")) {
                if (customerId != null && (customerId.equals(Store.text(r, "SourceCtmId")) || customerId.equals(Store.text(r, "TargetCtmId")))) {
                    rows.add(r);
                }
            }
            return Replies.apiPage(rows, call.intParam(1, "page"), call.intParam(10, "rows"));
        });
        server.route("/api/CustomerRelationship/GetListByPaging2CustomerRelationship", call -> {
            JsonObject query = NewAppList.queryData(call);
            JsonObject filters = new JsonObject();
            filters.add("OrganizeId", query.get("organizeId"));
            filters.add("keyWord", query.get("keyWord"));
            return Replies.apiPage(NewAppList.find(store, "customers", filters, null, null, null, "keyWord"),
                    call.intParam(1, "page"), call.intParam(10, "rows"));
        });
        server.route("/api/CustomerRelationship/GetCustomerList", call -> {
            List<JsonObject> found = store.find("customers", Map.of("ctm_primarykey", String.valueOf(call.param("keyValue"))));
            return Replies.api(found.isEmpty() ? null : found.get(0));
        });
        server.route("/api/CustomerRelationship/SaveAppForm", call -> {
            JsonObject form = call.object();
            if (Store.text(form, "TargetCtmId") == null) {
                JsonObject target = new JsonObject();
                target.addProperty("ctm_name", Store.text(form, "TargetCtmName"));
                target.addProperty("OrganizeId", Store.text(form, "OrganizeId"));
                store.insert("customers", target);
                target.addProperty("ctm_primarykey", Store.text(target, "id"));
                target.addProperty("ctm_code", String.format("T%08d", store.all("customers").size()));
                form.add("TargetCtmId", target.get("ctm_primarykey"));
                form.add("TargetCtmCode", target.get("ctm_code"));
            }
            String id = Store.text(form, "Id");
            if (id == null || !store.update("customerRelations", id, form)) {
                id = Store.text(store.insert("customerRelations", form), "id");
                form.addProperty("Id", id);
            }
            return Replies.api(0, "保存成功", id);
        });
        server.route("/api/CustomerRelationship/Get", call -> Replies.api(store.byId("customerRelations", call.param("id"))));
        server.route("/api/CustomerRelationship/Delete", call -> Replies.api(store.delete("customerRelations", String.valueOf(call.param("id")))));
    }
}
