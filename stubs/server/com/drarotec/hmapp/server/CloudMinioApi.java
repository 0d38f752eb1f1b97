package com.drarotec.hmapp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * STAND-IN of the clinic's MinIO forward service (&lt;api url&gt;/StorageForward/...), which GetMinioConfig
 * (CloudLoginApi) places at this server's own loopback address under /inner and /outer. Heartbeat answers;
 * Upload stores the sent file's size and the network it came by as a "minioFiles" row and answers its
 * object names; GetBrowerUrl answers each of FileNames with its address under MinIODeployUrl. Replies
 * carry the forward service's capitalised keys (StatusCode, Message, Data).
 */
final class CloudMinioApi {
    private CloudMinioApi() {
    }

    static void register(ClinicServer server) {
        Store store = server.store;
        server.route("/{net}/StorageForward/Heartbeat", call -> reply(true));
        server.route("/{net}/StorageForward/Upload", call -> {
            JsonObject file = new JsonObject();
            file.addProperty("size", call.body.length());
            file.addProperty("network", call.param("net"));
            String id = Store.text(store.insert("minioFiles", file), "id");
            JsonObject sent = new JsonObject();
            sent.addProperty("FileName", id + ".jpg");
            sent.addProperty("CompressionName", id + "_thumb.jpg");
            sent.addProperty("FilePath", "photos/" + id + ".jpg");
            sent.addProperty("CompressionPath", "photos/" + id + "_thumb.jpg");
            sent.addProperty("FileSize", String.valueOf(call.body.length()));
            JsonArray data = new JsonArray();
            data.add(sent);
            return reply(data);
        });
        server.route("/{net}/StorageForward/GetBrowerUrl", call -> {
            JsonObject urls = new JsonObject();
            String deploy = Store.text(call.object(), "MinIODeployUrl");
            for (JsonElement name : call.object().getAsJsonArray("FileNames")) {
                urls.addProperty(name.getAsString(), deploy + "/photos/" + name.getAsString());
            }
            return reply(urls);
        });
    }

    private static JsonObject reply(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", "Success");
        o.addProperty("Message", "成功");
        o.addProperty("RequestId", UUID.randomUUID().toString());
        o.add("Data", Replies.GSON.toJsonTree(data));
        return o;
    }
}
