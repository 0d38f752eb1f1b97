/*
 * Builds OkHttp POST requests: starts from the builder buildRequest returns, posts the body and
 * sets the url and tag kept by the superclass.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 数据查询构造
 */
public class QueryBuilder<T> extends RequestBuilder<T, QueryBuilder<T>> {

    public QueryBuilder(String url) {
        super(url);
    }

    @Override
    public Request generateRequest(RequestBody body) {
        return buildRequest(body)
                .post(body)
                .url(url)
                .tag(tag)
                .build();
    }

}
