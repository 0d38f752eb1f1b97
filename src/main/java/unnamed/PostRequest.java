package unnamed;

import java.util.Map;

/**
 * A request to a full address, started by HttpRequest.post/get/...; it is built and sent as
 * HttpRequest3 does.
 */
public class PostRequest<T> extends HttpRequest3 {

    public PostRequest(String url) {
        super(HttpRequest.getInstance().getContext(), 0);
        url(url);
    }

    // The steps that callers chain before keeping the request as a PostRequest.

    @Override
    public PostRequest<T> params(Map<String, ?> map) {
        super.params(map);
        return this;
    }

    @Override
    public PostRequest<T> params(String key, Object value) {
        super.params(key, value);
        return this;
    }

    @Override
    public PostRequest<T> param(String key, Object value) {
        super.param(key, value);
        return this;
    }

    @Override
    public PostRequest<T> paramInt(String key, int value) {
        super.paramInt(key, value);
        return this;
    }

    @Override
    public PostRequest<T> header(String key, String value) {
        super.header(key, value);
        return this;
    }

    @Override
    public PostRequest<T> headers(String key, String value) {
        super.headers(key, value);
        return this;
    }

    @Override
    public PostRequest<T> upJson(String json) {
        super.upJson(json);
        return this;
    }

    @Override
    public PostRequest<T> cacheMode(CacheMode mode) {
        return this;
    }

    @Override
    public PostRequest<T> cacheKey(String key) {
        return this;
    }

    @Override
    public PostRequest<T> tag(Object tag) {
        return this;
    }
}
