package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.het.http.HetHttp;
import com.het.http.exception.ApiException;
import com.het.http.model.ApiResult;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's HTTP calls: a GET or POST to a path under HetHttp's base URL, with HetHttp's default
 * headers, its own parameters, headers, interceptors and timeouts. A GET sends the parameters in
 * the query; a POST sends them as a form, or in the query when a JSON body is set. The answer is
 * an ApiResult envelope: code 0 gives its data, any other code fails with ApiException(code, msg).
 */
public class HttpRequests {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final long DEFAULT_TIMEOUT = 30000L;

    private final String method;
    private final String path;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private String jsonBody;
    private long connectTimeout = DEFAULT_TIMEOUT;
    private long readTimeout = DEFAULT_TIMEOUT;
    private long writeTimeout = DEFAULT_TIMEOUT;

    private HttpRequests(String method, String path) {
        this.method = method;
        this.path = path;
    }

    public static HttpRequests get(String path) {
        return new HttpRequests("GET", path);
    }

    public static HttpRequests post(String path) {
        return new HttpRequests("POST", path);
    }

    public HttpRequests addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public HttpRequests addHeader(String key, String value) {
        headers.put(key, value);
        return this;
    }

    public HttpRequests addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public HttpRequests setJsonBody(String json) {
        jsonBody = json;
        return this;
    }

    public HttpRequests setConnectTimeout(long millis) {
        connectTimeout = millis;
        return this;
    }

    public HttpRequests setReadTimeout(long millis) {
        readTimeout = millis;
        return this;
    }

    public HttpRequests setWriteTimeout(long millis) {
        writeTimeout = millis;
        return this;
    }

    /**
     * The call runs on each subscription and emits the envelope's data, parsed as type, once;
     * callers cast the answer to the ResponseObservable of that type.
     */
    public ResponseObservable<Object> asObservable(Type type) {
        return new ResponseObservable<>(subscriber -> {
            try {
                Object data = execute(type);
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                }
            } catch (Exception e) {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onError(e);
                }
            }
        });
    }

    /** The name the GET calls use for asObservable. */
    public ResponseObservable<Object> toObservable(Type type) {
        return asObservable(type);
    }

    private <T> T execute(Type type) throws IOException, ApiException {
        String baseUrl = HetHttp.builder().getBaseUrl();
        if (baseUrl == null) {
            throw new ApiException(-1L, "HetHttp has no base URL: " + path);
        }
        HttpUrl.Builder url = HttpUrl.get(baseUrl).newBuilder(path.startsWith("/") ? path.substring(1) : path);
        if (url == null) {
            throw new ApiException(-1L, "Bad path: " + path);
        }
        Request.Builder request = new Request.Builder();
        for (Map.Entry<String, String> e : HetHttp.builder().getHeaders().values.entrySet()) {
            request.header(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            request.header(e.getKey(), e.getValue());
        }
        if ("GET".equals(method) || jsonBody != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        if ("POST".equals(method)) {
            if (jsonBody != null) {
                request.post(RequestBody.create(jsonBody, JSON));
            } else {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
                request.post(form.build());
            }
        }
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS);
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        try (Response response = client.build().newCall(request.url(url.build()).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new ApiException(response.code(), "HTTP " + response.code() + " " + path);
            }
            Type envelope = TypeToken.getParameterized(ApiResult.class, type).getType();
            ApiResult<T> result = new Gson().fromJson(response.body().string(), envelope);
            if (result == null) {
                throw new ApiException(-1L, "Empty answer: " + path);
            }
            if (result.getCode() != 0) {
                throw new ApiException(result.getCode(), result.getMsg());
            }
            return result.getData();
        }
    }
}
