package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * The cloud search screen's requests: a GET of the search address or a POST of a JSON body (a
 * path goes after the server address), with the stored Authorization token; the answer goes to
 * the bound view with the search's type.
 */
public class SearchPresenter extends ProxyHolder<SearchMvpView> {

    public void requestGet(Context context, String url, Map<String, Object> params, int type) {
        HttpRequest3.with(context).url(url).asGet().params(params)
                .header("Authorization", SpUtils.getString(context, "Authorization"))
                .execute(answer(type));
    }

    public void requestPost(Context context, String url, String json, int type) {
        HttpRequest3.with(context).url(url)
                .header("Authorization", SpUtils.getString(context, "Authorization"))
                .executeWithBody(answer(type), json);
    }

    public ApiResultHandler answer(int type) {
        return new ApiResultHandler(true) {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                if (!isEmpty()) {
                    getProxy().onSuccess(result, type);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (!isEmpty()) {
                    getProxy().onError(e);
                }
            }
        };
    }
}
