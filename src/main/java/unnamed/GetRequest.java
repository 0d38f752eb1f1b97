package unnamed;

public class GetRequest<T> extends RequestBuilder<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    public HttpRequest2 createHttpRequest(HttpRequestBody body) {
        // The request is built from the body, then takes this builder's body, cache mode and
        // timeout.
        return buildRequest(body)
                .applyBody(body)
                .applyCacheMode(cacheMode)
                .applyTimeout(timeout)
                .build();
    }
}
