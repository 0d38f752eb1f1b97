package com.drarotec.hmapp.server;

/**
 * STAND-IN of the classic server's online customer chat settings (/hosp_interface/mvc/apsKey/queryOnlineCtmList):
 * the stored "chatKeys" rows, each a key_code (WXCMPID the company id, WXHTADDR the chat server's
 * address) with its key_pass.
 */
final class ClassicChatApi {
    private ClassicChatApi() {
    }

    static void register(ClinicServer server) {
        server.route("/hosp_interface/mvc/apsKey/queryOnlineCtmList", call -> Replies.classic(server.store.all("chatKeys")));
    }
}
