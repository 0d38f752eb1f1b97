package com.drarotec.hmapp.server;

import java.util.Map;

/**
 * STAND-IN of the cloud server's consulting rooms and filming devices: Docroom/ListSelect lists the
 * stored "docrooms" rows ({label, value}) of ReqData.OrgnizeId (h_OrganizeId), Docroom/ListEmp the
 * "docroomEmps" rows ({dcr_emp, dcr_emp_id}) of ReqData.DocroomId (docroomId), and
 * Device/setting/getSettingListByFilmType the "filmSettings" rows ({h_Id, instrumentName}) of a
 * filmType (type).
 */
final class CloudDocroomApi {
    private CloudDocroomApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.BasicInfoManagement.Api/Docroom/ListSelect", call -> Replies.cloud(
                store.find("docrooms", Map.of("h_OrganizeId", String.valueOf(call.param("ReqData.OrgnizeId"))))));
        server.route("/HmcCloud.BasicInfoManagement.Api/Docroom/ListEmp", call -> Replies.cloud(
                store.find("docroomEmps", Map.of("docroomId", String.valueOf(call.param("ReqData.DocroomId"))))));
        server.route("/HmcCloud.ThreePartyDockingManagement.Api/Device/setting/getSettingListByFilmType", call -> Replies.cloud(
                store.find("filmSettings", Map.of("type", String.valueOf(call.param("filmType"))))));
    }
}
