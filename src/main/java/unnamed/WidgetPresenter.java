package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.drarotec.hmapp.refactor2.bean.param.HmcConsultListParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcConsultListRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The requests of the consult widget: the login's app modules (scene permission), then today's
 * consult records. The rows of the last answer stay in {@link #rows} for the widget's list factory.
 */
public class WidgetPresenter {
    public static List<HmcConsultListRes.Data.PageData> rows = new ArrayList<>();

    public void loadWorkspace(Context context, ResponseCallback callback) {
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetLoginAuthorizeModule")
                .get().param("moduleType", "app").execute(callback);
    }

    public void loadConsultList(Context context, ResponseCallback callback) {
        HmcConsultListParams params = new HmcConsultListParams();
        HmcConsultListParams.ReqData reqData = new HmcConsultListParams.ReqData();
        reqData.setPage(1);
        reqData.setPageSize(10);
        params.setReqData(reqData);
        params.setType("consult");
        params.setCtf_time(Arrays.asList(DateUtils.today(), DateUtils.today()));
        HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/CtmcallinfoPage/GetGridJsonByJson").post()
                .execute(new ResponseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        HmcConsultListRes res = JsonUtils.fromJson(result, HmcConsultListRes.class);
                        if (res != null && res.data != null && res.data.pageData != null) {
                            rows = res.data.pageData;
                        }
                        callback.onFinish(result);
                    }

                    @Override
                    public void onError(Exception e) {
                        callback.onError(e);
                    }
                }, new Gson().toJson(params));
    }
}
