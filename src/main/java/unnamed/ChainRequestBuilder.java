/*
 * Builds an OkHttp POST request that carries the given body and has this builder's url and tag
 * set.
 */
package unnamed;

import okhttp3.Request;
import okhttp3.RequestBody;

public class ChainRequestBuilder<T> extends RequestBuilder<T, ChainRequestBuilder<T>> {

    public ChainRequestBuilder(String url) {
        super(url);
    }

    @Override
    public Request generateRequest(RequestBody body) {
        return buildRequest(body).post(body).url(url).tag(tag).build();
    }
}
