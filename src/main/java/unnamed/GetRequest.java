package unnamed;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest<T> extends RequestBuilder<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    public Request generateRequest(RequestBody body) {
        // A GET carries the params in its query; the timeout is the client's (HttpRequest3.client).
        return buildRequest(body)
                .get()
                .url(HttpUtils.createUrlFromParams(url, params))
                .tag(tag)
                .build();
    }
}
