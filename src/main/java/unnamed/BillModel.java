package unnamed;

import android.content.Context;

import com.drarotec.hmapp.App;

/**
 * The classic server's bill and bill-approval requests of BillAuditPresenter. Each hands the reply
 * body to the callback's onSuccess when the server reports success, else (a refusal or a failed
 * request) calls onError.
 * - bills (/hosp_interface/mvc/zsbKd/...): submit a bill, its items by group (queryDetail), the
 * approvers for a discount (queryDisc), the checked items of a visit (upload)
 * - approvals (/hosp_interface/mvc/zsbBreview/...): a bill's status and records, agree, refuse, revoke
 */
public class BillModel {
    private static final String KD = "/hosp_interface/mvc/zsbKd/";
    private static final String REVIEW = "/hosp_interface/mvc/zsbBreview/";

    private static HttpRequest3 post(Context context, String path) {
        return HttpRequest3.with(context).url(CallConfig.getBaseUrl(context) + path);
    }

    private static ApiResultHandler handler(final RequestCallback callback) {
        return new ApiResultHandler() {
            boolean success;

            @Override
            public boolean interceptResult(String result) {
                success = super.interceptResult(result);
                return success;
            }

            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                if (success) {
                    callback.onSuccess(result);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                callback.onError();
            }
        };
    }

    public void uploadCheckedProjects(Context context, RequestCallback callback, String ctfId, String jsonData) {
        post(context, KD + "upload").param("ctfId", ctfId).param("jsonData", jsonData).execute(handler(callback));
    }

    public void getAreas(Context context, RequestCallback callback, String disc) {
        post(context, KD + "queryDisc").param("disc", disc).execute(handler(callback));
    }

    /**
     * The items of the approval bill bvwCode, or with none, of the current customer's bill.
     */
    public void getDetails(Context context, RequestCallback callback, int type, String auditType, String bvwSubmitter, String bvwOpter, String bvwCode) {
        post(context, KD + "queryDetail").param("type", type).param("auditType", auditType)
                .param("bvw_submitter", bvwSubmitter).param("bvw_opter", bvwOpter).param("bvw_code", bvwCode)
                .param("ctm_code", App.triageRows.code).execute(handler(callback));
    }

    public void submitBill(Context context, RequestCallback callback, String totalPrice, String jsonData, String auditUser,
                           String auditOpinion, String auditRemark, String bvwCode, String auditTime, String auditDept) {
        post(context, KD + "submit").param("totalPrice", totalPrice).param("jsonData", jsonData).param("auditUser", auditUser)
                .param("auditOpinion", auditOpinion).param("auditRemark", auditRemark).param("bvw_code", bvwCode)
                .param("auditTime", auditTime).param("auditDept", auditDept).execute(handler(callback));
    }

    public void getStatus(Context context, String bvwCode, RequestCallback callback) {
        post(context, REVIEW + "queryStatus").param("bvw_code", bvwCode).execute(handler(callback));
    }

    public void getRecords(Context context, RequestCallback callback, String bvwSubmitter, String bvwOpter, String bvwCode, String auditType) {
        post(context, REVIEW + "queryRecord").param("bvw_submitter", bvwSubmitter).param("bvw_opter", bvwOpter)
                .param("bvw_code", bvwCode).param("type", auditType).execute(handler(callback));
    }

    public void approve(Context context, RequestCallback callback, String jsonData, String bvwCode) {
        post(context, REVIEW + "agree").param("jsonData", jsonData).param("bvw_code", bvwCode).execute(handler(callback));
    }

    public void reject(Context context, RequestCallback callback, String reason, String bvwUuid, String bvwOpter, String bvwSubmitter,
                       String bvwIds, String bvwCode) {
        post(context, REVIEW + "refuse").param("bvw_refreason", reason).param("bvw_uuid", bvwUuid).param("bvw_opter", bvwOpter)
                .param("bvw_submitter", bvwSubmitter).param("bvw_ids", bvwIds).param("bvw_code", bvwCode).execute(handler(callback));
    }

    public void revoke(Context context, RequestCallback callback, String bvwUuid, String bvwOpter, String bvwSubmitter, String bvwIds, String bvwCode) {
        post(context, REVIEW + "revoke").param("bvw_uuid", bvwUuid).param("bvw_opter", bvwOpter)
                .param("bvw_submitter", bvwSubmitter).param("bvw_ids", bvwIds).param("bvw_code", bvwCode).execute(handler(callback));
    }
}
