package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewRankBean;
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneReportRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcWorkSpaceRes;

import java.util.HashMap;
import java.util.List;

/**
 * The cloud phone (电网) KPI screen: the modules the login may see, the work report of a date range
 * and the employees' service ranking, whose rows are drawn straight into container (as
 * PerformancePresenter does for the classic screens).
 */
public class KpiPresenter extends BasePresenter<ApiRequestSender, KpiView> {

    public LinearLayout container;

    public KpiPresenter(LinearLayout container) {
        this.container = container;
    }

    @Override
    public ApiRequestSender createModel() {
        return new ApiRequestSender();
    }

    public void requestMenuModules() {
        if (!isAttached()) {
            return;
        }
        HttpRequest3.with(getContext())
                .url("/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetLoginAuthorizeModule")
                .get()
                .param("moduleType", "app")
                .execute(new HttpCallback() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<HmcWorkSpaceRes> res = new Gson().fromJson(response,
                                new TypeToken<HmcNewBaseRes<HmcWorkSpaceRes>>() {
                                }.getType());
                        if (isAttached() && res != null && res.data != null) {
                            getView().onMenuModulesLoaded(res.data.getAppMenuModuleList());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (isAttached()) {
                            getView().onLoadFailed(e.getMessage());
                        }
                    }
                });
    }

    /**
     * param: startdate, enddate (and the filter's employee kind).
     */
    public void requestReportData(HashMap<String, Object> param) {
        if (!isAttached()) {
            return;
        }
        getView().showLoading();
        param.put("organizeId", SpUtils.getString(getContext(), "KPI_MZ"));
        HttpRequest3.with(getContext())
                .url("/HmcCloud.Report.Api/CommonReportApp/GetPersonWorkCtmicallInfo")
                .header("Authorization", SpUtils.getString(getContext(), "Authorization"))
                .executeWithBody(new HttpCallback() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcPhoneReportRes res = JsonUtils.fromJson(response, HmcPhoneReportRes.class);
                        if (isAttached() && res != null) {
                            getView().onPhoneReportLoaded(res.data);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (isAttached()) {
                            getView().onLoadFailed(e.getMessage());
                        }
                    }
                }, new Gson().toJson(param));
    }

    /**
     * param: startdate, enddate. The phone service ranking of the employees.
     */
    public void requestRankData(HashMap<String, Object> param) {
        if (!isAttached()) {
            return;
        }
        HashMap<String, Object> reqData = new HashMap<>(param);
        reqData.put("page", 1);
        reqData.put("pageSize", 20);
        reqData.put("channelType", "DIA");
        reqData.put("organizeId", SpUtils.getString(getContext(), "KPI_MZ"));
        HashMap<String, Object> body = new HashMap<>();
        body.put("reqData", reqData);
        HttpRequest3.with(getContext())
                .url("/HmcCloud.Report.Api/CommonReportApp/GetAppCtmicallEmployeeRank")
                .header("Authorization", SpUtils.getString(getContext(), "Authorization"))
                .executeWithBody(new HttpCallback() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<HmcBasePageRes<NewRankBean.DataBean>> res = new Gson().fromJson(response,
                                new TypeToken<HmcNewBaseRes<HmcBasePageRes<NewRankBean.DataBean>>>() {
                                }.getType());
                        if (isAttached() && res != null && res.data != null) {
                            showRank(res.data.pageData);
                        }
                    }
                }, new Gson().toJson(body));
    }

    /**
     * One row per employee: the medal for the first three, else the place; the name and the
     * count.
     */
    public final void showRank(List<NewRankBean.DataBean> list) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        if (list == null) {
            return;
        }
        int[] medals = {R.mipmap.numone, R.mipmap.numtwo, R.mipmap.numthree};
        for (int i = 0; i < list.size(); i++) {
            View itemView = View.inflate(getContext(), R.layout.item_bang, null);
            ImageView medal = itemView.findViewById(R.id.iv_position);
            TextView place = itemView.findViewById(R.id.tv_position);
            TextView name = itemView.findViewById(R.id.tv_name);
            TextView title = itemView.findViewById(R.id.tv_center_title);
            TextView num = itemView.findViewById(R.id.tv_num);
            TextView money = itemView.findViewById(R.id.tv_money);
            NewRankBean.DataBean item = list.get(i);
            name.setText(StringUtils.orEmpty(item.customerName));
            title.setVisibility(View.GONE);
            num.setVisibility(View.GONE);
            money.setText("服务人次" + item.times);
            medal.setVisibility(i < 3 ? View.VISIBLE : View.GONE);
            if (i < 3) {
                medal.setImageResource(medals[i]);
            } else {
                place.setText(String.valueOf(i + 1));
            }
            container.addView(itemView);
        }
    }
}
