package unnamed;

/**
 * A request to a full address, started by HttpRequest.post/get/...; it is built and sent as
 * HttpRequest3 does.
 */
public class PostRequest<T> extends HttpRequest3 {

    public PostRequest(String url) {
        super(HttpRequest.getInstance().getContext(), 0);
        url(url);
    }
}
