package com.drarotec.hmapp.server;

/**
 * STAND-IN of the new server's queries of the home and work-space screens after login: the
 * work stations (modules with their applications, table "workStations") and the organizations
 * the user may see (table "organizes"), filtered by the request's parameters.
 */
final class NewStartApi {
    private NewStartApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/AppModule/GetWorkStationList", call -> Replies.api(store.find("workStations", call.params)));
        server.route("/api/Organize/GetAuthorizedOrganizeList", call -> {
            call.params.remove("account");
            return Replies.api(store.find("organizes", call.params));
        });
    }
}
