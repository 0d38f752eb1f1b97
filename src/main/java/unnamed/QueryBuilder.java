package unnamed;

/**
 * 数据查询构造
 */
public class QueryBuilder<T> extends RequestBuilder<T, QueryBuilder<T>> {

    public QueryBuilder(String url) {
        super(url);
    }

    /**
     * Query requests always go out as POST with this builder's url and tag.
     */
    @Override
    public HttpRequest2 build(HttpRequestBody body) {
        return buildRequest(body)
                .post(body)
                .url(url)
                .tag(tag)
                .build();
    }

}
