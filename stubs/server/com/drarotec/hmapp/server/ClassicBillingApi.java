package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the classic server's billing catalogue (/hosp_interface/mvc/...): the billing menu
 * (zsbKdMenu/query) lists the stored "kdMenus" {kind project, package, product or precharge, code,
 * name} under projectList, packageList, productList and prechargeList; a menu type's sub-types
 * (zsbPdutypeSec/query) are the "productSubtypes" whose parent is the code; the products
 * (zsbProduct/query) are the "products" of type zpt_ptype1 and sub-type zpt_ptype2 whose name holds
 * the condition, ten a page at currentPage; the packages (zsbPdutolDet/query) are the "packages" {hsh_code
 * (their menu's code), pth_code, pth_name, pth_tolamt, ...} of the menu code whose pth_name holds the condition,
 * each with its items (the "packageItems" {pth_code, zpt_code, zpt_name, zpt_type, zpt_price, zpt_disprice, ...} of its pth_code) as list.
 */
final class ClassicBillingApi {
    private ClassicBillingApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/hosp_interface/mvc/zsbKdMenu/query", call -> {
            JsonObject data = new JsonObject();
            for (String kind : new String[]{"project", "package", "product", "precharge"}) {
                data.add(kind + "List", Replies.GSON.toJsonTree(store.all("kdMenus").stream().filter(r -> kind.equals(Store.text(r, "kind"))).toList()));
            }
            return Replies.classic(data);
        });
        server.route("/hosp_interface/mvc/zsbPdutypeSec/query", call ->
                Replies.classic(store.all("productSubtypes").stream().filter(r -> String.valueOf(call.param("code")).equals(Store.text(r, "parent"))).toList()));
        server.route("/hosp_interface/mvc/zsbProduct/query", call -> {
            List<JsonObject> rows = store.all("products").stream()
                    .filter(r -> ClassicReportApi.matches(r, "zpt_ptype1", call.param("zpt_ptype1")) && ClassicReportApi.matches(r, "zpt_ptype2", call.param("zpt_ptype2"))
                            && (call.param("condition") == null || String.valueOf(Store.text(r, "zpt_name")).contains(call.param("condition")))).toList();
            return Replies.classic(Store.page(rows, call.intParam(1, "currentPage"), 10));
        });
        server.route("/hosp_interface/mvc/zsbPdutolDet/query", call -> {
            List<JsonObject> packages = new ArrayList<>();
            for (JsonObject p : store.all("packages")) {
                if (ClassicReportApi.matches(p, "hsh_code", call.param("code"))
                        && (call.param("condition") == null || String.valueOf(Store.text(p, "pth_name")).contains(call.param("condition")))) {
                    JsonObject meal = p.deepCopy();
                    meal.add("list", Replies.GSON.toJsonTree(store.all("packageItems").stream().filter(i -> String.valueOf(Store.text(i, "pth_code")).equals(Store.text(p, "pth_code"))).toList()));
                    packages.add(meal);
                }
            }
            return Replies.classic(packages);
        });
    }
}
