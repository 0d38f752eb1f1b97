/* Stand-in for the HET http SDK (com.het.http, a vendor SDK with no public coordinate): a remote service; no request leaves this device. */
package com.het.http.request;

import com.het.http.exception.ApiException;
import com.het.http.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import rx.Observable;

/** A POST to a path of the service; with no service it fails at once with an ApiException. */
public class PostRequest {
    private final String path;
    private final HttpParams params = new HttpParams();
    private final List<Interceptor> interceptors = new ArrayList<>();

    public PostRequest(String path) {
        this.path = path;
    }

    public PostRequest params(HttpParams httpParams) {
        params.values.putAll(httpParams.values);
        return this;
    }

    public PostRequest addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public <T> Observable<T> asObservable(Class<T> type) {
        return Observable.error(new ApiException(-1L, "No HET http service in this build: " + path));
    }
}
