package com.drarotec.hmapp.server;

/**
 * STAND-IN of the new server's follow-up visits (/api/Rvinfo/...): the stored "rvinfo" rows that
 * the list's filters select on their planned day rvi_next, one page of them.
 */
final class NewRvinfoApi {
    private NewRvinfoApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Rvinfo/GetAppList", call -> Replies.apiPage(
                NewAppList.find(store, "rvinfo", call, "rvi_next", "rvi_next_start", "rvi_next_end", "keyWord"),
                call.intParam(1, "page"), call.intParam(10, "rows")));
    }
}
