package com.tortanex.sdk.homing.http;

import com.tortanex.sdk.base.util.LogX;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class AndroidServer extends NanoHTTPD {


    public AndroidServer(int port) {
        super(port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        // 强制解析 POST 请求的 body
        try {
            session.parseBody(new HashMap<>());
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "Server error");
        }

        // 从解析后的 parameters 中获取文件路径
        Map<String, String> params = session.getParms();
        String filePath = params.get("path");
        LogX.INSTANCE.d("AndroidServer filePath:" + filePath);

        if (filePath == null) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, "text/plain", "Missing path parameter");
        }

        try {

            String decodedPath = URLDecoder.decode(filePath, "UTF-8");

            File file = new File(decodedPath);
            if (!file.exists()) {
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "File not found");
            }

            if (!file.canRead()) {
                return newFixedLengthResponse(Response.Status.FORBIDDEN, "text/plain", "No read permission");
            }

            // 根据文件类型设置 MIME
            String mimeType = getMimeType(file);

            // 直接返回文件流（适合大文件）
            FileInputStream fis = new FileInputStream(file);
            NanoHTTPD.Response response = newChunkedResponse(Response.Status.OK, mimeType, fis);
            response.addHeader("Access-Control-Allow-Origin", "*");
            return response;
        } catch (Exception e) {
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", "Error reading file");
        }
    }

    private String getMimeType(File file) {
        String name = file.getName().toLowerCase();
        if (name.endsWith(".txt")) return "text/plain";
        if (name.endsWith(".html")) return "text/html";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".wav")) return "audio/wav";
        return "application/octet-stream";
    }
}
