package unnamed;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request whose body and okhttp Request its subclass makes (RequestBuilder and its kinds); it is
 * sent as HttpRequest3 sends, through the app's client. baseUrl keeps the address it was started
 * with; tag and cacheMode are kept for the built request.
 */
public abstract class BaseRequest<T, R extends BaseRequest> extends HttpRequest3 {

    public String baseUrl;
    public Object tag;
    public CacheMode cacheMode = HttpRequest.getInstance().cacheMode;

    public BaseRequest(String url) {
        super(HttpRequest.getInstance().getContext(), 0);
        this.url = url;
        this.baseUrl = url;
    }

    @Override
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @Override
    public R cacheMode(CacheMode mode) {
        this.cacheMode = mode;
        return (R) this;
    }

    public abstract RequestBody generateRequestBody();

    public abstract Request generateRequest(RequestBody body);

    /**
     * The resolved address becomes url, then the subclass builds the body and the request.
     */
    @Override
    public Request buildRequest(String target) {
        url = target;
        baseUrl = target;
        return generateRequest(generateRequestBody());
    }
}
