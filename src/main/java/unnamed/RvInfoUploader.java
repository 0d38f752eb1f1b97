/*
 * Wraps several server calls made against CallConfig's server address, and each passes the raw
 * response string to the given RequestCallback without reading it. uploadBatchInsert sends a data
 * payload to batchInsert, adding the employee code from App.triageRows under a parameter name
 * chosen by from. The query methods fetch names by page, days by ctn code with an optional
 * cache-first mode, employees, and ftypes.
 */
package unnamed;

import android.content.Context;

import com.drarotec.hmapp.App;

public class RvInfoUploader implements SatisfactionCallbacks {
    public void uploadBatchInsert(Context context, String param, int from, RequestCallback callback) {
        // When from is 1 or 3 the code is sent as ctf_empcode, when it is 2 as dw_empcode, and for
        // any other value only data is sent. Paths 1 to 3 read App.triageRows, so it must be set
        // by then.
        if (from == 1 || from == 3) {
            HttpRequest3.request(context)
                    .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbRvinfo/batchInsert")
                    .param("data", param)
                    .param("ctf_empcode", App.triageRows.ctfEmpcode)
                    .execute(new ApiResultHandler() {//批量提交数据
                        @Override
                        public void onFinish(String s) {
                            super.onFinish(s);
                            // onSuccess gets the body whatever status it reports, so the caller
                            // has to check it.
                            callback.onSuccess(s);
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            callback.onFailure();
                        }
                    });
        } else if (from == 2) {
            HttpRequest3.request(context)
                    .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbRvinfo/batchInsert")
                    .param("data", param)
                    .param("dw_empcode", App.triageRows.ctfEmpcode)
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
        } else {
            HttpRequest3.request(context)
                    .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbRvinfo/batchInsert")
                    .param("data", param)
                    .execute(new ApiResultHandler() {//批量提交数据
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
    }

    /**
     * params must hold at least one element; element 0 is sent as currentPage, and an empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    public void queryCtmrvName(Context context, RequestCallback callback, String... params) {
        HttpRequest3.request(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmrvname/query")
                .param("currentPage", params[0])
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


    /**
     * cacheFirst goes to the ApiResultHandler constructor, and params[0] is sent as ctn_code, so
     * at least one element is needed.
     */
    public void queryDaysByCtnCode(Context context, boolean cacheFirst, RequestCallback callback, String... params) {
        HttpRequest3.request(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmrvDays/queryByCtnCode")
                .param("ctn_code", params[0])
                .execute(new ApiResultHandler(cacheFirst) {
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

    /**
     * Only onFinish is forwarded here; errors go to ApiResultHandler's own onError, and the
     * callback is not told.
     */
    public void queryEmployees(Context context, RequestCallback callback) {
        HttpRequest3.request(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbEmployee/query")
                .execute(new ApiResultHandler() {//查询员工
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        callback.onSuccess(s);
                    }
                });
    }

    /**
     * As with queryEmployees, only success reaches the callback, and a failure never calls
     * onFailure.
     */
    public void queryRvFtypes(Context context, RequestCallback callback) {
        HttpRequest3.request(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbRvftype/query")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        callback.onSuccess(s);
                    }
                });
    }
}
