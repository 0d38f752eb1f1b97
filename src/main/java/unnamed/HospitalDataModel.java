package unnamed;

import android.content.Context;

import java.util.HashMap;

/**
 * The model of the manager lists (HospitalDataPresenter): pages of a list path, plain queries of
 * a path and the search keys.
 */
public class HospitalDataModel extends MvcRequestSender {

    /**
     * A page of the list at url; a refresh shows no loading dialog.
     */
    public void queryList(Context context, RequestCallback callback, String url, HashMap<String, Object> params, boolean isRefresh) {
        post(context, url, params, !isRefresh, callback);
    }

    /**
     * A GET of url.
     */
    public void query(Context context, RequestCallback callback, String url) {
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + url).asGet()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        callback.onSuccess(s);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        callback.onFailure();
                    }
                });
    }

    public void postQuery(Context context, RequestCallback callback, String url) {
        post(context, url, null, true, callback);
    }

    /**
     * The search keys of the lists.
     */
    public void queryKeys(Context context, RequestCallback callback, HashMap<String, Object> params, boolean isRefresh) {
        post(context, "/hosp_interface/mvc/queryCondition/queryKeys", params, !isRefresh, callback);
    }
}
