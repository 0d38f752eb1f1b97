/*
 * Sends customer queries as POST requests through an ApiRequestSender model and hands each result
 * to a MessageView. Every query method checks isAttached() first and sends nothing when it returns
 * false. Otherwise it calls postRequestRetry with the current context, a new callback, the
 * caller's parameter map and an endpoint path. The path is fixed for three methods and supplied by
 * the caller for two. Each callback sends a failure to onLoadError() and a success to
 * showMessage() with the raw response text.
 */
package unnamed;

import java.util.HashMap;

/**
 * 客户查询持有Model层的对象
 */
public class CustomerQueryPresenter extends BasePresenter<ApiRequestSender, MessageView> {
    /**
     * Returns a new ApiRequestSender on each call.
     */
    @Override
    public ApiRequestSender createModel() {
        return new ApiRequestSender();
    }


    public void queryCustomerList(final HashMap<String, Object> param) {
        // When this is false the method returns without sending, so no request or callback is
        // created.
        if (isAttached()) {
            // Both outcomes go to the view. A failure calls onLoadError() with no details, and a
            // success passes the raw response string to showMessage() unparsed.
            getModel().postRequestRetry(getContext(), new RequestCallback() {
                @Override
                public void onError() {
                    getView().onLoadError();
                }

                @Override
                public void onSuccess(String data) {
                    getView().showMessage(data);
                }
            }, param, "/hosp_interface/mvc/zsbCtmfucH/queryList");
        }
    }

    /**
     * The url is passed through unchanged as the endpoint path, and the callback handling matches
     * the fixed-path queries.
     */
    public void queryByUrl(final HashMap<String, Object> param, String url) {
        if (isAttached()) {
            getModel().postRequestRetry(getContext(), new RequestCallback() {
                @Override
                public void onError() {
                    getView().onLoadError();
                }

                @Override
                public void onSuccess(String data) {
                    getView().showMessage(data);
                }
            }, param, url);
        }
    }

    /**
     * Same flow as queryCustomerList; only the endpoint path differs.
     */
    public void queryAllNewCustomers(final HashMap<String, Object> param) {
        if (isAttached()) {
            getModel().postRequestRetry(getContext(), new RequestCallback() {
                @Override
                public void onError() {
                    getView().onLoadError();
                }

                @Override
                public void onSuccess(String data) {
                    getView().showMessage(data);
                }
            }, param, "/hosp_interface/mvc/zsbCustomer/queryAllNewCtm");
        }
    }

    /**
     * Same flow again, against the call-info list endpoint path.
     */
    public void queryCallInfoList(final HashMap<String, Object> param) {
        if (isAttached()) {
            getModel().postRequestRetry(getContext(), new RequestCallback() {
                @Override
                public void onError() {
                    getView().onLoadError();
                }

                @Override
                public void onSuccess(String data) {
                    getView().showMessage(data);
                }
            }, param, "/hosp_interface/mvc/zsbCtmcallinfo/queryList");
        }
    }

    /**
     * Identical in behaviour to queryByUrl: url goes straight to postRequestRetry as the path.
     */
    public void queryByPath(final HashMap<String, Object> param, String url) {
        if (isAttached()) {
            getModel().postRequestRetry(getContext(), new RequestCallback() {
                @Override
                public void onError() {
                    getView().onLoadError();
                }

                @Override
                public void onSuccess(String data) {
                    getView().showMessage(data);
                }
            }, param, url);
        }
    }
}
