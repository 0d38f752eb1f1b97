package com.drarotec.hmapp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * STAND-IN of the cloud server's project refund and recharge (/HmcCloud.CashierManagement.Api/CollectFees):
 * the refund check answers the stored "ctmPays" rows of the asked projects (ctmzptId) as its refundDtos, the refund detail answers the stored "ctmPays" rows of the ctmpayIds as its refundDtos, a submitted
 * refund is stored in "refunds", a recharge in "recharges"; also the payment types a refund goes back
 * through ("paymentTypes"), the recharge activities ("marketingActivities") and the products for an
 * order ("products" whose zpt_name or zpt_code holds searchKey); for the appointment's pickers, a customer's bought items ("purchasedItems"
 * of ctmId or ctmH_Id, keyWord or searchKey within item_name, one page) and the instruments ("tools" holding the asked fields, one page).
 * A consultation's bill (ConsultationManageSave) keeps each of its
 * ctmcallpduReqDtos as a "cartItems" row of its ctm_id; a department bill (SelPdu2Ctmzpt) keeps each of its
 * selParaDtos as a "departBills" row with the bill's pidnoH_Id and module.
 */
final class CloudCollectFeesApi {
    private CloudCollectFeesApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.CashierManagement.Api/CollectFees/GetRefundDetailByIds", call -> {
            List<JsonObject> dtos = new ArrayList<>();
            for (JsonElement id : call.object().getAsJsonArray("ctmpayIds")) {
                for (JsonObject row : store.all("ctmPays")) {
                    if (id.getAsString().equals(Store.text(row, "h_Id"))) {
                        dtos.add(row);
                    }
                }
            }
            JsonObject data = new JsonObject();
            data.add("refundDtos", Replies.GSON.toJsonTree(dtos));
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.CashierManagement.Api/CollectFees/ConsultCheckRefund", call -> {
            List<JsonObject> dtos = new ArrayList<>();
            for (JsonObject row : store.all("ctmPays")) {
                if (call.json.getAsJsonArray().contains(row.get("ctmzptId"))) {
                    dtos.add(row);
                }
            }
            JsonObject data = new JsonObject();
            data.add("refundDtos", Replies.GSON.toJsonTree(dtos));
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.CashierManagement.Api/CollectFees/RefundSubmit", call -> {
            JsonObject data = new JsonObject();
            data.addProperty("pidnoH_Id", Store.text(store.insert("refunds", call.object()), "id"));
            return Replies.cloud(data);
        });
        server.route("/HmcCloud.CashierManagement.Api/CollectFees/GetCollectFeesCtmzpt", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject row : store.find("purchasedItems", Map.of("item_name", java.util.Objects.toString(call.param("keyWord", "searchKey"), "")))) {
                if (String.valueOf(call.param("ctmId", "ctmH_Id")).equals(Store.text(row, "ctmId"))) {
                    rows.add(row);
                }
            }
            return Replies.cloud(Store.page(rows, call.intParam(1, "page"), call.intParam(20, "pageSize")));
        });
        server.route("/HmcCloud.BasicInfoManagement.Api/Tools/PageListAsyncTools", call ->
                Replies.cloudPage(store.find("tools", call.params), call.intParam(1, "page"), call.intParam(20, "pageSize")));
        server.route("/HmcCloud.CashierManagement.Api/CollectFees/ConsultationManageSave", call -> {
            JsonObject req = call.object();
            for (JsonElement dto : req.getAsJsonArray("ctmcallpduReqDtos")) {
                dto.getAsJsonObject().add("ctm_id", req.get("ctm_id"));
                store.insert("cartItems", dto.getAsJsonObject());
            }
            return Replies.cloud(true);
        });
        server.route("/HmcCloud.CashierManagement.Api/CollectFees/SelPdu2Ctmzpt", call -> {
            JsonObject req = call.object();
            for (JsonElement dto : req.getAsJsonArray("selParaDtos")) {
                dto.getAsJsonObject().add("pidnoH_Id", req.get("pidnoH_Id"));
                dto.getAsJsonObject().add("module", req.get("module"));
                store.insert("departBills", dto.getAsJsonObject());
            }
            return Replies.cloud(true);
        });
        server.route("/HmcCloud.BasicInfoManagement.Api/Payment/GetPaymentSelect", call -> Replies.cloud(store.all("paymentTypes")));
        server.route("/HmcCloud.CashierManagement.Api/CollectFees/RechargeCoupon", call ->
                Replies.cloud(Store.text(store.insert("recharges", call.object()), "id")));
        server.route("/HmcCloud.BasicInfoManagement.Api/MarketingActivity/PageForUse", call -> Replies.cloud(store.all("marketingActivities")));
        server.route("/HmcCloud.BasicInfoManagement.Api/Product/PageListAsyncForOrder", call -> {
            List<JsonObject> rows = store.find("products", Map.of());
            rows.removeIf(row -> !CloudCtmcallinfoApi.holds(row, call.param("searchKey"), "zpt_name", "zpt_code"));
            return Replies.cloudPage(rows, call.intParam(1, "page"), call.intParam(20, "pageSize"));
        });
    }
}
