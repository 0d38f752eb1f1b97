/*
 * Makes three requests to the satisfaction endpoints under the server address from CallConfig.
 * submitSatisfaction sends a customer code, name, visit id and the answers, as a JSON string, to
 * insert. queryRecords calls querymx without parameters. querySatisfaction calls query with two
 * codes taken from its varargs. Each request passes the raw response text to the callback's
 * onSuccess after the handler's own onFinish has run.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;

/**
 * Satisfactory Degree Related APIs
 */
public class SatisfactionApi implements SatisfactionCallbacks {

    public void submitSatisfaction(Context context, RequestCallback callback, String id, String name, String visitId, JSONArray data) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmsatisf/insert")

                .param("ctm_code", id)
                .param("ctm_name", name)
                .param("cpy_pageid", visitId)
                .param("data", data.toString())
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        // The base handler's onFinish runs first; the caller's callback then gets
                        // the unparsed response string.
                        super.onFinish(response);
                        callback.onSuccess(response);
                    }
                });
    }


    public void queryRecords(Context context, RequestCallback callback, String... params) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmsatisf/querymx")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        callback.onSuccess(response);
                    }
                });
    }

    public void querySatisfaction(Context context, RequestCallback callback, String... params) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmsatisf/query")

                .param("cts_ctmcode", params[0])
                .param("cts_zptcode", params[1])
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        callback.onSuccess(response);
                    }
                });
    }


}
