package unnamed;

import java.util.Map;

/**
 * What HttpRequest3 tells its caller about one request: before sending, the headers and params
 * may still be changed; after an answer, interceptResult sees the body on the network thread and,
 * when it returns true, onFinish gets it on the main thread; a failed request goes to onError on
 * the main thread.
 */
public interface ResultListener2 {
    void onStart(String url);

    void onPrepareHeaders(Map<String, String> headers, Map<String, Object> params, boolean addToken);

    boolean interceptResult(String result);

    void onFinish(String result);

    void onError(Exception e);
}
