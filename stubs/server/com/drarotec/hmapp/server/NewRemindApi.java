package com.drarotec.hmapp.server;

/**
 * STAND-IN of the new server's reminders (/api/Remind/...): the stored "reminds" rows, one per
 * kind of reminder {code, title, detail, total}.
 */
final class NewRemindApi {
    private NewRemindApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/api/Remind/GetAppRemindInfo", call -> Replies.api(store.find("reminds", call.params)));
    }
}
