package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

/**
 * STAND-IN of the light edition's tenant and login services: the tenant lookup
 * (/tenant-service), the organisations of an account, the pre-login check, the picture captcha,
 * the SMS code and both logins, and the logged-in user's info (/employee-service). Tenants
 * ("tenants": tenantCode, tenantId, name) and organisations ("orgs": id, name, tenantId,
 * isDefault) are records of the store; a tenant's domain is this server.
 */
final class LightLoginApi {
    /** The path of the logged-in user's info, as unnamed/ApiPaths names it for the app. */
    static final String USER_INFO = "/employee-service/v1/sys/user/getLoginUserInfo";
    private static final Random RANDOM = new Random();

    private LightLoginApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/tenant-service/basis/v1/tenant/info", call -> {
            for (JsonObject t : store.all("tenants")) {
                if (Store.text(t, "tenantCode").equals(call.param("tenantCode"))) {
                    JsonObject d = t.deepCopy();
                    d.addProperty("domain", server.url());
                    return Replies.light(d);
                }
            }
            return refuse(404, "租户码不存在");
        });
        server.route("/employee-service/v1/sys/user/org", call -> {
            JsonArray orgs = new JsonArray();
            if (store.user(call.param("account")) != null) {
                for (JsonObject o : store.all("orgs")) {
                    if (Store.text(o, "tenantId").equals(call.param("tenantId"))) {
                        orgs.add(o);
                    }
                }
            }
            return Replies.light(orgs);
        });
        server.route("/employee-service/openapi/v1/login/getLoginInfo", call -> {
            JsonObject d = new JsonObject();
            d.addProperty("errorCount", Integer.parseInt(store.get("errorCount:" + call.account(), "0")));
            d.addProperty("msgErrorCount", 0);
            d.addProperty("lastLoginDate", store.get("lastLoginDate:" + call.account(), null));
            return Replies.light(d);
        });
        server.route("/employee-service/openapi/v1/login/captcha", call -> {
            String key = String.valueOf(System.nanoTime());
            String text = String.valueOf(1000 + RANDOM.nextInt(9000));
            store.set("captcha:" + key, text);
            JsonObject d = new JsonObject();
            d.addProperty("captchaKey", key);
            d.addProperty("captchaStr", "data:image/png;base64," + picture(text));
            return Replies.light(d);
        });
        server.route("/employee-service/openapi/v1/login/getVerificationCode", call -> {
            if (!captchaMatches(store, call)) {
                return refuse(1002, "图形验证码错误");
            }
            store.set("sms:" + call.account(), String.valueOf(100000 + RANDOM.nextInt(900000)));
            return Replies.light(null);
        });
        server.route("/employee-service/openapi/v1/login/loginByVerificationCode", call -> {
            String code = store.get("sms:" + call.account(), null);
            if (code == null || store.user(call.account()) == null || !code.equals(call.param("verificationCode"))) {
                return refuse(1003, "短信验证码错误");
            }
            store.set("sms:" + call.account(), null);
            return loggedIn(store, call, store.session(call.account()));
        });
        server.route("/employee-service/v1/sys/user/loginByPassword", call -> {
            String errorKey = "errorCount:" + call.account();
            int errors = Integer.parseInt(store.get(errorKey, "0"));
            if (errors >= 3 && !captchaMatches(store, call)) {
                return refuse(1002, "图形验证码错误");
            }
            String token = store.login(call.account(), call.password());
            if (token == null) {
                store.set(errorKey, String.valueOf(errors + 1));
                return refuse(1001, "账号或密码错误");
            }
            store.set(errorKey, "0");
            return loggedIn(store, call, token);
        });
        server.route(USER_INFO, call -> {
            JsonObject user = store.userOfToken(call.token());
            if (user == null) {
                return refuse(401, "未登录");
            }
            JsonObject d = new JsonObject();
            d.addProperty("userid", Store.text(user, "id"));
            d.addProperty("username", Store.text(user, "userName"));
            d.addProperty("mobile", Store.text(user, "account"));
            d.addProperty("empCode", Store.text(user, "account"));
            d.addProperty("appWaterMarkEnable", user.has("appWaterMarkEnable") ? user.get("appWaterMarkEnable").getAsInt() : 0);
            return Replies.light(d);
        });
    }

    /** A refusal: HTTP 400 with the light envelope, which the app's callbacks get as an error carrying the text. */
    private static Object refuse(int code, String msg) {
        throw new ClinicServer.Reply(400, Replies.light(code, msg, null));
    }

    private static boolean captchaMatches(Store store, ClinicServer.Call call) {
        String expected = store.get("captcha:" + call.param("captchaKey"), null);
        store.set("captcha:" + call.param("captchaKey"), null);
        return expected != null && expected.equals(call.param("captchaValue"));
    }

    private static JsonObject loggedIn(Store store, ClinicServer.Call call, String token) {
        JsonObject user = store.user(call.account());
        store.set("lastLoginDate:" + call.account(), String.valueOf(System.currentTimeMillis()));
        JsonObject org = store.byId("orgs", call.param("orgId"));
        JsonObject d = new JsonObject();
        d.addProperty("token", token);
        d.addProperty("refreshToken", store.session(call.account()));
        d.addProperty("userid", Store.text(user, "id"));
        d.addProperty("username", Store.text(user, "userName"));
        d.addProperty("orgId", call.param("orgId"));
        d.addProperty("orgName", org == null ? null : Store.text(org, "name"));
        d.addProperty("alias", Store.text(user, "account"));
        d.addProperty("needUpdatePassword", user.has("needUpdatePassword") ? user.get("needUpdatePassword").getAsInt() : 0);
        return Replies.light(d);
    }

    /** The captcha text drawn on a small PNG, base64. */
    private static String picture(String text) throws Exception {
        BufferedImage image = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 30);
        g.setColor(Color.DARK_GRAY);
        g.drawString(text, 20, 20);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
