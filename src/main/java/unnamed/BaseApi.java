package unnamed;

import android.content.Context;
import android.text.TextUtils;

/**
 * The model of the form presenters (ApiClient, HttpRequestHelper): besides their own requests, it
 * fetches the choices of a form field from the field's query address.
 */
public abstract class BaseApi {

    /**
     * A GET of url (a path goes after the server address), with the stored Authorization token
     * when there is one; the raw answer goes to onSuccess, a failure to onFailure.
     */
    public void fetchData(Context context, String url, final RequestCallback callback) {
        HttpRequest3 request = HttpRequest3.create(context, 60).url(url).asGet();
        String authorization = SpUtils.getString(context, "Authorization");
        if (!TextUtils.isEmpty(authorization)) {
            request.header("Authorization", authorization);
        }
        request.execute(new HttpCallback() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                callback.onSuccess(s);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                callback.onFailure();
            }
        });
    }
}
