package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request to the clinic's server, built step by step and sent with the app's OkHttp client
 * (HttpRequest.getInstance()). A path without a scheme goes to CallConfig.getServerIp. Params go
 * as a form (POST, the default), as the query (GET) or as a JSON body (the json modes and the
 * body senders; PUT and DELETE send them as POST does). The callback may add headers and the token first; the answer's body goes to its
 * interceptResult on the network thread and, when that passes it, to onFinish on the main thread; a
 * failure goes to onError.
 * The callers know the steps under several names; each name below does what its neighbours do.
 */
public class HttpRequest3 {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler handler = mainHandler;
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    public final Context context;
    public String url;
    public String method = "POST";
    public boolean json;
    public Object body;
    public int timeout;
    public final Map<String, Object> params = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();

    /**
     * The type that the factories hand out; some callers keep it under this name.
     */
    public static class Builder extends HttpRequest3 {
        public Builder(Context context, int timeout) {
            super(context, timeout);
        }
    }

    public HttpRequest3(Context context, int timeout) {
        this.context = context == null ? null : context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.timeout = timeout;
    }

    // ---- factories

    public static Builder with(Context context) {
        return new Builder(context, 0);
    }

    public static Builder with(Context context, int timeoutSeconds) {
        return new Builder(context, timeoutSeconds);
    }

    public static Builder create(Context context) {
        return with(context);
    }

    public static Builder create(Context context, int timeoutSeconds) {
        return with(context, timeoutSeconds);
    }

    public static Builder request(Context context) {
        return with(context);
    }

    public static Builder newRequest(Context context) {
        return with(context);
    }

    public static Builder newRequest(Context context, int timeoutSeconds) {
        return with(context, timeoutSeconds);
    }

    public static Builder getInstance(Context context) {
        return with(context);
    }

    public static Builder getHttpRequest3(Context context) {
        return with(context);
    }

    public static Builder obtain(Context context) {
        return with(context);
    }

    public static Builder newInstance(Context context) {
        return with(context);
    }

    public static Builder createDefault(Context context) {
        return with(context);
    }

    public static Builder post(Context context) {
        return with(context);
    }

    public static Builder get(Context context) {
        Builder builder = with(context);
        builder.method = "GET";
        return builder;
    }

    public static Builder formRequest(Context context) {
        return with(context);
    }

    public static Builder jsonRequest(Context context, int timeoutSeconds) {
        Builder builder = with(context, timeoutSeconds);
        builder.postJson();
        return builder;
    }

    public static Builder withTimeout(Context context, int timeoutSeconds) {
        return with(context, timeoutSeconds);
    }

    public static Builder requestWithTimeout(Context context, int timeoutSeconds) {
        return with(context, timeoutSeconds);
    }

    public static Builder createWithTimeout(Context context, int timeoutSeconds) {
        return with(context, timeoutSeconds);
    }

    public static Builder newRequestWithTimeout(Context context, int timeoutSeconds) {
        return with(context, timeoutSeconds);
    }

    public static Builder postWithTimeout(Context context, int timeoutSeconds) {
        return with(context, timeoutSeconds);
    }

    // ---- address

    public HttpRequest3 url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequest3 setUrl(String url) {
        return url(url);
    }

    public HttpRequest3 path(String path) {
        return url(path);
    }

    // ---- params and headers

    public HttpRequest3 param(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public HttpRequest3 addParam(String key, Object value) {
        return param(key, value);
    }

    public HttpRequest3 put(String key, Object value) {
        return param(key, value);
    }

    public HttpRequest3 params(String key, Object value) {
        return param(key, value);
    }

    public HttpRequest3 intParam(String key, int value) {
        return param(key, value);
    }

    public HttpRequest3 paramInt(String key, int value) {
        return param(key, value);
    }

    public HttpRequest3 params(Map<String, ?> map) {
        if (map != null) {
            params.putAll(map);
        }
        return this;
    }

    public HttpRequest3 addParams(Map<String, ?> map) {
        return params(map);
    }

    public HttpRequest3 setParams(Map<String, ?> map) {
        return params(map);
    }

    public HttpRequest3 header(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public HttpRequest3 addHeader(String key, String value) {
        return header(key, value);
    }

    public HttpRequest3 headers(String key, String value) {
        return header(key, value);
    }

    public HttpRequest3 headers(Map<String, String> map) {
        if (map != null) {
            headers.putAll(map);
        }
        return this;
    }

    // ---- method and body

    public HttpRequest3 get() {
        method = "GET";
        return this;
    }

    public HttpRequest3 asGet() {
        return get();
    }

    public HttpRequest3 queryMode() {
        return get();
    }

    public HttpRequest3 asQuery() {
        return get();
    }

    public HttpRequest3 post() {
        method = "POST";
        return this;
    }

    public HttpRequest3 asPost() {
        return post();
    }

    public HttpRequest3 form() {
        json = false;
        return post();
    }

    public HttpRequest3 formRequest() {
        return form();
    }

    public HttpRequest3 postJson() {
        json = true;
        return post();
    }

    public HttpRequest3 json() {
        return postJson();
    }

    public HttpRequest3 asJson() {
        return postJson();
    }

    public HttpRequest3 jsonMode() {
        return postJson();
    }

    public HttpRequest3 jsonRequest() {
        return postJson();
    }

    public HttpRequest3 jsonPost() {
        return postJson();
    }

    public HttpRequest3 setJson() {
        return postJson();
    }

    public HttpRequest3 bodyMode() {
        return postJson();
    }

    public HttpRequest3 postRaw() {
        return postJson();
    }

    public HttpRequest3 postSubmit() {
        return postJson();
    }

    public HttpRequest3 upJson(String json) {
        body = json;
        return postJson();
    }

    public HttpRequest3 jsonBody(Object json) {
        body = json;
        return postJson();
    }

    public HttpRequest3 setBody(Object json) {
        return jsonBody(json);
    }

    public HttpRequest3 body(Object json) {
        return jsonBody(json);
    }

    public HttpRequest3 setStringContent(String content) {
        return jsonBody(content);
    }

    public HttpRequest3 json(String json) {
        return jsonBody(json);
    }

    public HttpRequest3 jsonBody() {
        return postJson();
    }

    public HttpRequest3 put() {
        return method("PUT");
    }

    public HttpRequest3 asText() {
        return postJson();
    }

    public HttpRequest3 method(String method) {
        this.method = method;
        return this;
    }

    // ---- settings that the server's edition and the callback already cover: they change nothing

    public HttpRequest3 showLoading() {
        return this;
    }

    /**
     * The callback shows the loading dialog or not (ApiResultHandler(boolean)).
     */
    public HttpRequest3 showLoading(boolean show) {
        return this;
    }

    public HttpRequest3 setLoading(boolean show) {
        return showLoading(show);
    }

    public HttpRequest3 setShowDialog(boolean show) {
        return showLoading(show);
    }

    public HttpRequest3 showError(boolean show) {
        return this;
    }

    public HttpRequest3 setCache(boolean cache) {
        return this;
    }

    public HttpRequest3 cacheMode(CacheMode mode) {
        return this;
    }

    public HttpRequest3 cacheKey(String key) {
        return this;
    }

    public HttpRequest3 tag(Object tag) {
        return this;
    }

    public HttpRequest3 timeout(int seconds) {
        timeout = seconds;
        return this;
    }

    public HttpRequest3 build() {
        return this;
    }

    public HttpRequest3 buildRequest() {
        return this;
    }

    public HttpRequest3 prepare() {
        return this;
    }

    public HttpRequest3 configure() {
        return this;
    }

    public HttpRequest3 defaults() {
        return this;
    }

    public HttpRequest3 applyDefaults() {
        return this;
    }

    public HttpRequest3 request() {
        return this;
    }

    public HttpRequest3 newRequest() {
        return this;
    }

    public HttpRequest3 newApi() {
        return this;
    }

    public HttpRequest3 v2() {
        return this;
    }

    public HttpRequest3 asNewRequest() {
        return this;
    }

    public HttpRequest3 asNewHmc() {
        return this;
    }

    public HttpRequest3 useCloudApi() {
        return this;
    }

    public HttpRequest3 withHeaders() {
        return this;
    }

    public HttpRequest3 addHeaders() {
        return this;
    }

    public HttpRequest3 withCommonHeaders() {
        return this;
    }

    public HttpRequest3 defaultHeaders() {
        return this;
    }

    public HttpRequest3 withCommonParams() {
        return this;
    }

    public HttpRequest3 withCommonParams(boolean add) {
        return this;
    }

    // ---- sending

    public void execute(ResultListener2 callback) {
        send(callback);
    }

    public void enqueue(ResultListener2 callback) {
        send(callback);
    }

    public void call(ResultListener2 callback) {
        send(callback);
    }

    public void callback(ResultListener2 callback) {
        send(callback);
    }

    public void request(ResultListener2 callback) {
        send(callback);
    }

    public void get(ResultListener2 callback) {
        get();
        send(callback);
    }

    public void post(ResultListener2 callback) {
        post();
        send(callback);
    }

    public void executePost(ResultListener2 callback) {
        post(callback);
    }

    public void postJson(ResultListener2 callback) {
        postJson();
        send(callback);
    }

    /**
     * Sends body (a JSON string as it is) as the JSON of a POST, as executeWithBody does.
     */
    public void postJson(ResultListener2 callback, Object body) {
        executeWithBody(callback, body);
    }

    public void executeJson(ResultListener2 callback) {
        postJson(callback);
    }

    public void enqueueJson(ResultListener2 callback) {
        postJson(callback);
    }

    public void sendJson(ResultListener2 callback) {
        postJson(callback);
    }

    public void requestJson(ResultListener2 callback) {
        postJson(callback);
    }

    public void postBody(ResultListener2 callback) {
        postJson(callback);
    }

    public void sendBody(ResultListener2 callback) {
        postJson(callback);
    }

    public void enqueueBody(ResultListener2 callback) {
        postJson(callback);
    }

    public void enqueueWithBody(ResultListener2 callback) {
        postJson(callback);
    }

    public void executeWithBody(ResultListener2 callback) {
        postJson(callback);
    }

    // ---- the same senders with a body (a JSON string as it is, anything else as Gson writes it)

    public void execute(ResultListener2 callback, Object body) {
        this.body = body;
        execute(callback);
    }

    public void enqueue(ResultListener2 callback, Object body) {
        this.body = body;
        enqueue(callback);
    }

    public void send(ResultListener2 callback, Object body) {
        this.body = body;
        send(callback);
    }

    public void executeJson(ResultListener2 callback, Object body) {
        this.body = body;
        executeJson(callback);
    }

    public void enqueueJson(ResultListener2 callback, Object body) {
        this.body = body;
        enqueueJson(callback);
    }

    public void sendJson(ResultListener2 callback, Object body) {
        this.body = body;
        sendJson(callback);
    }

    public void sendBody(ResultListener2 callback, Object body) {
        this.body = body;
        sendBody(callback);
    }

    public void enqueueWithBody(ResultListener2 callback, Object body) {
        this.body = body;
        enqueueWithBody(callback);
    }

    public void enqueueBody(ResultListener2 callback, Object body) {
        this.body = body;
        enqueueBody(callback);
    }

    public void postBody(ResultListener2 callback, Object body) {
        this.body = body;
        postBody(callback);
    }

    public void requestJson(ResultListener2 callback, Object body) {
        this.body = body;
        requestJson(callback);
    }

    public void executePost(ResultListener2 callback, Object body) {
        this.body = body;
        executePost(callback);
    }

    public void post(ResultListener2 callback, Object body) {
        this.body = body;
        post(callback);
    }

    public void call(ResultListener2 callback, Object body) {
        this.body = body;
        call(callback);
    }

    public void request(ResultListener2 callback, Object body) {
        this.body = body;
        request(callback);
    }

    /**
     * Sends body (a JSON string as it is, anything else as Gson writes it) instead of the params.
     */
    public void executeWithBody(ResultListener2 callback, Object body) {
        this.body = body;
        postJson(callback);
    }

    public void send(ResultListener2 callback) {
        Request request;
        try {
            callback.onPrepareHeaders(headers, params, true);
            String target = resolveUrl();
            callback.onStart(target);
            request = buildRequest(target);
        } catch (RuntimeException e) {
            mainHandler.post(() -> callback.onError(e));
            return;
        }
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try (ResponseBody responseBody = response.body()) {
                    text = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code() + " " + text));
                    return;
                }
                try {
                    if (callback.interceptResult(text)) {
                        mainHandler.post(() -> callback.onFinish(text));
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    mainHandler.post(() -> callback.onError(e));
                }
            }
        });
    }

    public OkHttpClient client() {
        OkHttpClient client = HttpRequest.getInstance().getOkHttpClient();
        if (timeout > 0) {
            client = client.newBuilder()
                    .connectTimeout(timeout, TimeUnit.SECONDS)
                    .readTimeout(timeout, TimeUnit.SECONDS)
                    .writeTimeout(timeout, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    /**
     * A full address is kept; a path is put after the stored server address, which gets http://
     * when it was saved without a scheme.
     */
    public String resolveUrl() {
        String target = url == null ? "" : url.trim();
        if (target.startsWith("http://") || target.startsWith("https://")) {
            return target;
        }
        String server = context == null ? null : CallConfig.getServerIp(context);
        server = server == null ? "" : server.trim();
        if (!server.isEmpty() && !server.startsWith("http://") && !server.startsWith("https://")) {
            server = "http://" + server;
        }
        if (server.endsWith("/") && target.startsWith("/")) {
            server = server.substring(0, server.length() - 1);
        } else if (!server.isEmpty() && !target.isEmpty() && !server.endsWith("/") && !target.startsWith("/")) {
            server = server + "/";
        }
        return server + target;
    }

    public Request buildRequest(String target) {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            if (header.getKey() != null && header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if ("GET".equals(method)) {
            HttpUrl.Builder query = HttpUrl.get(target).newBuilder();
            for (Map.Entry<String, Object> param : params.entrySet()) {
                if (param.getValue() != null) {
                    query.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
                }
            }
            return builder.url(query.build()).get().build();
        }
        builder.url(target);
        if (json || body != null) {
            String content = body instanceof String ? (String) body : new Gson().toJson(body != null ? body : params);
            return builder.method(method, RequestBody.create(content, MEDIA_TYPE_JSON)).build();
        }
        // A File param makes the form multipart, with the file as its part.
        return builder.method(method, HttpUtils.createRequestBody(params, false)).build();
    }
}
