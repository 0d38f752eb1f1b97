/* Stand-in for the HET http SDK (com.het.http, a vendor SDK with no public coordinate): a remote service; no request leaves this device. */
package com.het.http;

import android.app.Application;

import com.het.http.model.HttpHeaders;


import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import retrofit2.Converter;

/** The SDK's settings; they are kept, and no client is built from them. */
public class HetHttp {
    private static Application application;
    private static HetHttp instance;
    private String baseUrl;
    private boolean retry;
    private long connectTimeout;
    private long readTimeout;
    private long writeTimeout;
    private int retryCount;
    private final HttpHeaders headers = new HttpHeaders();

    public static void initialize(Application app) {
        application = app;
    }

    public static Application getContext() {
        return application;
    }

    public static synchronized HetHttp builder() {
        if (instance == null) {
            instance = new HetHttp();
        }
        return instance;
    }

    public HetHttp baseUrl(String url) {
        baseUrl = url;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HetHttp enableRetry() {
        retry = true;
        return this;
    }

    public HetHttp connectTimeout(long millis) {
        connectTimeout = millis;
        return this;
    }

    public HetHttp readTimeout(long millis) {
        readTimeout = millis;
        return this;
    }

    public HetHttp writeTimeout(long millis) {
        writeTimeout = millis;
        return this;
    }

    public HetHttp connectionPool(ConnectionPool pool) {
        return this;
    }

    public HetHttp headers(HttpHeaders h) {
        headers.values.putAll(h.values);
        return this;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public HetHttp converterFactory(Converter.Factory factory) {
        return this;
    }

    public HetHttp logInterceptor(Interceptor interceptor) {
        return this;
    }

    public HetHttp retryCount(int count) {
        retryCount = count;
        return this;
    }

    public HetHttp log(String tag, boolean enable) {
        return this;
    }
}
