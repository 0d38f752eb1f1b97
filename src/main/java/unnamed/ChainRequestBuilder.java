package unnamed;

public class ChainRequestBuilder<T> extends RequestBuilder<T, ChainRequestBuilder<T>> {

    public ChainRequestBuilder(String url) {
        super(url);
    }

    @Override
    public HttpRequest createRequest(HttpRequestBody body) {
        // The same body goes to buildRequest and is set again on its result.
        return buildRequest(body).body(body).url(url).tag(tag).build();
    }
}
