package com.drarotec.hmapp.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * STAND-IN for the clinic's server (not the vendor's server): a small HTTP server on a loopback
 * port that answers the four API families the app calls (classic /hosp_interface/mvc/..., new
 * /api/..., cloud /HmcCloud.&lt;Service&gt;.Api/..., light /tenant-service and /employee-service),
 * from the in-memory {@link Store}. Each API area registers its paths in its own file; the device
 * authorization (licence) endpoints always refuse ({@link AuthorizationApi}).
 * <p>
 * By hand (README): {@code ClinicServer [port [account password [tenantCode]]]}: port also from
 * -Dhmapp.server.port, default 8090; the user that login accepts; a light-edition tenant with one
 * organisation.
 */
public class ClinicServer {

    /** Answers one request with the body of a reply; throw {@link Reply} for another HTTP status. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** A reply with its own HTTP status, thrown by a handler. */
    public static class Reply extends RuntimeException {
        public final int status;
        public final Object body;

        public Reply(int status, Object body) {
            super(String.valueOf(status));
            this.status = status;
            this.body = body;
        }
    }

    public final Store store = new Store();
    private final HttpServer http;
    private final List<String[]> patterns = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();

    public ClinicServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "clinic-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        AuthorizationApi.register(this);
        ClassicLoginApi.register(this);
        ClassicHomeApi.register(this);
        ClassicListApi.register(this);
        ClassicExpertApi.register(this);
        ClassicCustomerApi.register(this);
        ClassicPayApi.register(this);
        ClassicVisitApi.register(this);
        ClassicAppointApi.register(this);
        ClassicChatApi.register(this);
        ClassicCallApi.register(this);
        ClassicReportApi.register(this);
        ClassicHealthApi.register(this);
        NewLoginApi.register(this);
        NewStartApi.register(this);
        NewWorkstationApi.register(this);
        NewCtmcallinfoApi.register(this);
        NewCtmicallApi.register(this);
        NewCtmfuchApi.register(this);
        NewRvinfoApi.register(this);
        NewCustomerApi.register(this);
        NewOrderApi.register(this);
        NewPayApi.register(this);
        NewDeductionApi.register(this);
        NewAuditApi.register(this);
        NewRemindApi.register(this);
        NewEmployeeApi.register(this);
        NewDictionaryApi.register(this);
        NewReportApi.register(this);
        NewIncomeTargetApi.register(this);
        NewCallApi.register(this);
        NewPhotoApi.register(this);
        NewProductApi.register(this);
        NewRelationshipApi.register(this);
        CloudLoginApi.register(this);
        CloudStartApi.register(this);
        CloudRemindApi.register(this);
        CloudProductConsumeApi.register(this);
        CloudCtmcallinfoApi.register(this);
        CloudDeclarationApi.register(this);
        CloudCustomerApi.register(this);
        CloudCtmfucApi.register(this);
        CloudAppointApi.register(this);
        CloudAuditApi.register(this);
        CloudConsumptionApi.register(this);
        CloudHomeApi.register(this);
        CloudBaseDataApi.register(this);
        CloudEmployeeApi.register(this);
        FeedbackApi.register(this);
        PosPayApi.register(this);
        ClassicSatisfactionApi.register(this);
        ClassicRfmApi.register(this);
        ClassicBillingApi.register(this);
        ClassicBillAuditApi.register(this);
        CloudTargetApi.register(this);
        CloudFormApi.register(this);
        CloudReportApi.register(this);
        CloudGoalReportApi.register(this);
        CloudImagingApi.register(this);
        CloudConsultApi.register(this);
        CloudChangeProjectApi.register(this);
        CloudCollectFeesApi.register(this);
        CloudCertificateApi.register(this);
        CloudAiConsultationApi.register(this);
        LightLoginApi.register(this);
        LightFaceApi.register(this);
        CallPlatformApi.register(this);
        CloudAiFaceApi.register(this);
        CloudDocroomApi.register(this);
        CloudPackageApi.register(this);
        CloudMinioApi.register(this);
    }

    public ClinicServer start() {
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app stores as INTER_IP / OUT_IP / baseUrl. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    /**
     * Registers a path; matching ignores case and the method, and a segment written {name}
     * matches any one segment, handed on as a parameter of that name.
     */
    public void route(String path, Handler handler) {
        patterns.add(path.toLowerCase().split("/"));
        handlers.add(handler);
    }

    private Handler find(Call call) {
        String[] parts = call.path.split("/");
        for (int i = patterns.size() - 1; i >= 0; i--) {
            String[] p = patterns.get(i);
            if (p.length != parts.length) {
                continue;
            }
            Map<String, String> captured = new LinkedHashMap<>();
            boolean ok = true;
            for (int j = 0; j < p.length && ok; j++) {
                if (p[j].startsWith("{") && p[j].endsWith("}")) {
                    captured.put(p[j].substring(1, p[j].length() - 1), parts[j]);
                } else {
                    ok = p[j].equals(parts[j].toLowerCase());
                }
            }
            if (ok) {
                call.params.putAll(captured);
                return handlers.get(i);
            }
        }
        return null;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            Call call = new Call(exchange);
            Handler handler = find(call);
            if (handler == null) {
                status = 404;
                body = Replies.forPath(call.path, 404, "接口不存在: " + call.path);
            } else {
                body = handler.handle(call);
            }
        } catch (Reply r) {
            status = r.status;
            body = r.body;
        } catch (Exception e) {
            status = 500;
            body = Replies.forPath(exchange.getRequestURI().getPath(), 500, String.valueOf(e));
        }
        byte[] bytes = (body instanceof String ? (String) body : Replies.GSON.toJson(body))
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** One request: its path, headers, and its parameters from the query, a form or a JSON object body. */
    public static class Call {
        public final String method;
        public final String path;
        public final Headers headers;
        public final String body;
        /** The body's bytes, as a multipart form's files carry them. */
        public final byte[] raw;
        public final JsonElement json;
        public final Map<String, String> params = new LinkedHashMap<>();

        Call(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            headers = exchange.getRequestHeaders();
            raw = exchange.getRequestBody().readAllBytes();
            body = new String(raw, StandardCharsets.UTF_8);
            parseForm(exchange.getRequestURI().getRawQuery());
            JsonElement parsed = null;
            String type = String.valueOf(headers.getFirst("Content-Type"));
            String trimmed = body.trim();
            if (trimmed.startsWith("{") || trimmed.startsWith("[")) {
                try {
                    parsed = JsonParser.parseString(trimmed);
                } catch (RuntimeException ignored) {
                    // not JSON after all: read as a form below
                }
            }
            json = parsed;
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.put(e.getKey(), e.getValue().getAsString());
                    }
                }
            } else if (json == null && !type.contains("multipart")) {
                parseForm(body);
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }

        /** The first non-empty parameter among the given names, or null. */
        public String param(String... names) {
            for (String name : names) {
                String v = params.get(name);
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
            return null;
        }

        public int intParam(int fallback, String... names) {
            try {
                String v = param(names);
                return v == null ? fallback : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The body's JSON object, or the parameters as one. */
        public JsonObject object() {
            if (json != null && json.isJsonObject()) {
                return json.getAsJsonObject().deepCopy();
            }
            JsonObject o = new JsonObject();
            params.forEach(o::addProperty);
            return o;
        }

        /** The login name, under the names the app's login calls use. */
        public String account() {
            return param("account", "userName", "username", "loginName", "lgnName", "userCode", "pass_operator", "operator");
        }

        public String password() {
            return param("password", "passWord", "pwd", "pass", "userPwd", "pass_password");
        }

        /** The token this call carries: bearer Authorization, the new edition's headers or a token parameter. */
        public String token() {
            String auth = headers.getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                return auth.substring(7).trim();
            }
            for (String h : new String[]{"DraroTec_13000000000", "HmCsoft13000000000"}) {
                if (headers.getFirst(h) != null) {
                    return headers.getFirst(h);
                }
            }
            return param("token");
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("hmapp.server.port", 8090);
        ClinicServer server = new ClinicServer(port).start();
        if (args.length > 2) {
            server.store.addUser(args[1], args[2]);
        }
        if (args.length > 3) {
            JsonObject tenant = new JsonObject();
            tenant.addProperty("tenantCode", args[3]);
            tenant.addProperty("tenantId", args[3]);
            server.store.insert("tenants", tenant);
            JsonObject org = new JsonObject();
            org.addProperty("name", args[3]);
            org.addProperty("tenantId", args[3]);
            org.addProperty("isDefault", 1);
            server.store.insert("orgs", org);
        }
        System.out.println("clinic server stand-in on " + server.url() + " (users: " + server.store.accounts() + ")");
        Thread.currentThread().join();
    }
}
