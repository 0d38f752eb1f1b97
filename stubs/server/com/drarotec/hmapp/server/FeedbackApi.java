package com.drarotec.hmapp.server;

/**
 * STAND-IN of the feedback service (/hospinterface/mvc/customerFeedback/insert, reached when
 * -Dhmapp.feedback.url points the app here): keeps each posted form in table "feedback".
 */
final class FeedbackApi {
    private FeedbackApi() {
    }

    static void register(ClinicServer server) {
        server.route("/hospinterface/mvc/customerFeedback/insert",
                call -> Replies.classic(server.store.insert("feedback", call.object()).get("id")));
    }
}
