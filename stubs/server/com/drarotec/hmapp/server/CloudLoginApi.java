package com.drarotec.hmapp.server;

/**
 * STAND-IN of the cloud server's login area (/HmcCloud.UserService.Api/User/...): login answers
 * the stored user as the app's LoginParam / CloudLoginData read it.
 */
final class CloudLoginApi {
    private CloudLoginApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/HmcCloud.UserService.Api/User/AppLogin", call -> {
            String token = store.login(call.account(), call.password());
            if (token == null) {
                return Replies.cloud("Fail", "用户名或密码错误", null);
            }
            return Replies.cloud(NewLoginApi.loginData(store, store.user(call.account()), token));
        });
        server.route("/HmcCloud.UserService.Api/User/AppSignOut", call -> Replies.cloud(store.logout(call.token())));
    }
}
