package com.drarotec.hmapp.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN of the new server's phone consults (/api/Ctmicall/...): the stored "ctmicall" rows that
 * the list's filters select, on ctf_time for the consult list and on ctf_fuctime for the booked
 * ones (fuc_organizeId on their branch OrganizeId_Fuc), one page of them; the consult form (its fields are the stored "appForm:ctmicall" rows, filled
 * from the "customers" row of a ctmId), the customers it may be for (by name, mobile and code) and
 * saving it as a "ctmicall" row; the reception situation: the "newCtmcallinfo" rows of the filters
 * (ctf_time "from~to" on ctf_date), with the count per ctf_status and of those dealt (ctf_state SUC); the self-service declaration codes of an employee ("selfHelpCodes" rows
 * {H_Id, QR_code_emp_id, QR_Code, QR_Code_IsDefault}), the default one, and setting it.
 */
final class NewCtmicallApi {
    private NewCtmicallApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Ctmicall/GetAppList", call -> {
            JsonObject query = NewAppList.queryData(call);
            boolean booked = query.has("ctf_fuctime_start");
            query.add("OrganizeId_Fuc", query.remove("fuc_organizeId"));
            List<JsonObject> rows = booked
                    ? NewAppList.find(store, "ctmicall", query, "ctf_fuctime", "ctf_fuctime_start", "ctf_fuctime_end", "txt_keyword")
                    : NewAppList.find(store, "ctmicall", query, "ctf_time", "ctf_time_start", "ctf_time_end", "txt_keyword");
            return Replies.apiPage(rows, call.intParam(1, "page"), call.intParam(10, "rows"));
        });
        server.route("/api/Ctmicall/GetAppListNew", call -> {
            JsonObject query = NewAppList.queryData(call);
            String[] range = String.valueOf(Store.text(query, "ctf_time")).split("~");
            query.remove("ctf_time");
            if (range.length == 2) {
                query.addProperty("from", range[0]);
                query.addProperty("to", range[1]);
            }
            List<JsonObject> rows = NewAppList.find(store, "newCtmcallinfo", query, "ctf_date", "from", "to", "txt_keyword");
            JsonObject counts = new JsonObject();
            counts.addProperty("totalPeople", rows.size());
            counts.addProperty("totalDeals", rows.stream().filter(r -> "SUC".equals(Store.text(r, "ctf_state"))).count());
            for (String status : new String[]{"fst", "fid", "thr", "chk", "oth"}) {
                counts.addProperty(status + "Num", rows.stream().filter(r -> status.equalsIgnoreCase(Store.text(r, "ctf_status"))).count());
                counts.addProperty(status + "SucNum", rows.stream().filter(r -> status.equalsIgnoreCase(Store.text(r, "ctf_status"))
                        && "SUC".equals(Store.text(r, "ctf_state"))).count());
            }
            JsonObject reply = Replies.apiPage(rows, call.intParam(1, "page"), call.intParam(10, "rows"));
            reply.getAsJsonObject("data").add("staticData", counts);
            return reply;
        });
        server.route("/api/Ctmicall/GetAppForm", call -> Replies.api(NewAppList.form(store, "appForm:ctmicall", store.byId("customers", call.param("ctmId")))));
        server.route("/api/Ctmicall/GetCtmicallCustomerInfo", call -> Replies.api(NewCustomerApi.matching(store, call)));
        server.route("/api/Ctmicall/SaveAppForm", call -> Replies.api(0, "保存成功", Store.text(store.insert("ctmicall", call.object()), "id")));
        server.route("/api/Ctmicall/GetSelfHelpListByEmpId", call -> Replies.api(codesOf(store, call)));
        server.route("/api/Ctmicall/GetDefaultSelfHelpByEmpId", call -> Replies.api(codesOf(store, call).stream()
                .filter(r -> "true".equals(Store.text(r, "QR_Code_IsDefault"))).findFirst().orElse(null)));
        server.route("/api/Ctmicall/SetDefaultData", call -> {
            for (JsonObject code : codesOf(store, call)) {
                JsonObject flag = new JsonObject();
                flag.addProperty("QR_Code_IsDefault", Store.text(code, "H_Id").equals(call.param("QRCodeHId")));
                store.update("selfHelpCodes", Store.text(code, "id"), flag);
            }
            return Replies.api(null);
        });
    }

    private static List<JsonObject> codesOf(Store store, ClinicServer.Call call) {
        List<JsonObject> codes = new ArrayList<>(store.all("selfHelpCodes"));
        codes.removeIf(c -> !String.valueOf(call.param("emp_Id")).equals(Store.text(c, "QR_code_emp_id")));
        return codes;
    }
}
