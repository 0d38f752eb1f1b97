package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import okhttp3.OkHttpClient;

/**
 * The app's HTTP setup: App.initOkGo hands it the OkHttp client, cache mode and retry count once,
 * and every request (HttpRequest3, PostRequest) then goes out through that client. The static
 * post/get/put/... start a request to a full address, as the request helpers of the classic
 * screens do; create/with/... come from HttpRequest3.
 */
public class HttpRequest extends HttpRequest3 {

    private static HttpRequest instance;

    public Context appContext;
    public OkHttpClient okHttpClient;
    public CacheMode cacheMode = CacheMode.NO_CACHE;
    public int retryCount;

    public HttpRequest() {
        super(null, 0);
    }

    public static synchronized HttpRequest getInstance() {
        if (instance == null) {
            instance = new HttpRequest();
        }
        return instance;
    }

    public HttpRequest init(Application application) {
        appContext = application;
        return this;
    }

    public HttpRequest setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public HttpRequest setCacheMode(CacheMode mode) {
        cacheMode = mode;
        return this;
    }

    /**
     * A request that fails to connect is tried again this many times.
     */
    public HttpRequest setRetryCount(int count) {
        retryCount = Math.max(count, 0);
        okHttpClient = getOkHttpClient().newBuilder().retryOnConnectionFailure(retryCount > 0).build();
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public OkHttpClient getClient() {
        return getOkHttpClient();
    }

    public Handler getHandler() {
        return mainHandler;
    }

    public Context getContext() {
        return appContext;
    }

    public static <T> PostRequest<T> post(String url) {
        PostRequest<T> request = new PostRequest<>(url);
        request.post();
        return request;
    }

    public static <T> PostRequest<T> get(String url) {
        PostRequest<T> request = new PostRequest<>(url);
        request.get();
        return request;
    }

    public static <T> PostRequest<T> put(String url) {
        PostRequest<T> request = new PostRequest<>(url);
        request.method("PUT");
        return request;
    }

    public static <T> PostRequest<T> request(String url) {
        return post(url);
    }

    public static <T> PostRequest<T> query(String url) {
        return get(url);
    }

    public static <T> PostRequest<T> postJson(String url) {
        PostRequest<T> request = post(url);
        request.postJson();
        return request;
    }

    public static <T> PostRequest<T> createPostRequest(String url) {
        return post(url);
    }

    public static <T> PostRequest<T> createJsonRequest(String url) {
        return postJson(url);
    }

    public static <T> PostRequest<T> jsonRequest(String url) {
        return postJson(url);
    }
}
