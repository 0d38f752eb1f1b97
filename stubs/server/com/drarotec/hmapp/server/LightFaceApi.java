package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN of the light edition's AI face consult services (/employee-service/v1/aiSeat,
 * /aiFace): the user's seat (table "aiSeats", by userId), a consult per triage (table
 * "aiFaces": started with status 0, its audio list uploaded with status 1, retried back to 1),
 * the upload form for an audio file and the upload itself (table "audios", stored here instead of
 * the cloud storage), and the access token of the AI service.
 */
final class LightFaceApi {
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern KEY_FIELD = Pattern.compile("name=\"key\"\\r\\n\\r\\n([^\\r]*)\\r\\n");

    private LightFaceApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/employee-service/v1/aiSeat/getUserSeatInfo", call -> {
            String userId = Store.text(user(store, call), "id");
            for (JsonObject seat : store.all("aiSeats")) {
                if (userId.equals(Store.text(seat, "userId"))) {
                    return Replies.light(seat);
                }
            }
            JsonObject none = new JsonObject();
            none.addProperty("userId", userId);
            none.addProperty("isEnable", false);
            none.addProperty("remainDuration", 0);
            return Replies.light(none);
        });
        server.route("/employee-service/v1/aiFace/start", call -> {
            JsonObject face = face(store, call.param("triageId"));
            if (face == null) {
                face = store.insert("aiFaces", call.object());
            }
            face.addProperty("status", 0);
            face.addProperty("startTime", System.currentTimeMillis());
            return Replies.light(null);
        });
        server.route("/employee-service/v1/aiFace/audios/sign", call -> {
            String key = "audio/" + System.nanoTime() + ".mp3";
            JsonObject fields = new JsonObject();
            fields.addProperty("key", key);
            JsonObject upload = new JsonObject();
            upload.addProperty("url", server.url() + "/employee-service/v1/aiFace/audios");
            upload.addProperty("method", "POST");
            upload.addProperty("fileFieldName", "file");
            upload.add("formFields", fields);
            JsonObject d = new JsonObject();
            d.addProperty("expiresIn", 600);
            d.add("upload", upload);
            d.addProperty("audioUrl", server.url() + "/employee-service/v1/aiFace/audios/" + key);
            return Replies.light(d);
        });
        server.route("/employee-service/v1/aiFace/audios", call -> {
            Matcher name = FILE_NAME.matcher(call.body);
            Matcher key = KEY_FIELD.matcher(call.body);
            JsonObject file = new JsonObject();
            file.addProperty("fileKey", key.find() ? key.group(1) : "audio/" + System.nanoTime());
            file.addProperty("fileName", name.find() ? name.group(1) : null);
            file.addProperty("imageUrl", server.url() + "/employee-service/v1/aiFace/audios/" + Store.text(file, "fileKey"));
            return Replies.light(store.insert("audios", file));
        });
        server.route("/employee-service/v1/aiFace/upload", call -> {
            JsonObject face = face(store, call.param("triageId"));
            if (face == null) {
                throw new ClinicServer.Reply(400, Replies.light(404, "面诊不存在", null));
            }
            JsonObject posted = call.object();
            face.add("audioFileList", posted.has("audioFileList") ? posted.get("audioFileList") : new JsonArray());
            face.addProperty("endTime", call.param("endTime"));
            face.addProperty("status", 1);
            return Replies.light(null);
        });
        server.route("/employee-service/v1/aiFace/status", call -> {
            JsonObject face = face(store, call.param("triageId"));
            if (face == null) {
                throw new ClinicServer.Reply(400, Replies.light(404, "面诊不存在", null));
            }
            JsonObject d = new JsonObject();
            d.addProperty("id", Store.text(face, "id"));
            d.addProperty("status", face.get("status").getAsInt());
            d.add("fileErrorList", new JsonArray());
            return Replies.light(d);
        });
        server.route("/employee-service/v1/aiFace/{id}/retry", call -> {
            JsonObject face = store.byId("aiFaces", call.param("id"));
            if (face != null) {
                face.addProperty("status", 1);
            }
            return Replies.light(face == null ? 0 : 1);
        });
        server.route("/employee-service/v1/aiFace/getAiFaceToken", call -> {
            JsonObject d = new JsonObject();
            d.addProperty("accessToken", store.session(Store.text(user(store, call), "account")));
            d.addProperty("tokenType", "Bearer");
            d.addProperty("expiresIn", "7200");
            return Replies.light(d);
        });
    }

    private static JsonObject user(Store store, ClinicServer.Call call) {
        JsonObject user = store.userOfToken(call.token());
        if (user == null) {
            throw new ClinicServer.Reply(401, Replies.light(401, "未登录", null));
        }
        return user;
    }

    private static JsonObject face(Store store, String triageId) {
        for (JsonObject face : store.all("aiFaces")) {
            if (triageId != null && triageId.equals(Store.text(face, "triageId"))) {
                return face;
            }
        }
        return null;
    }
}
