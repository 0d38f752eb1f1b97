/*
 * Presenter for a department statistics screen. Each query method posts its parameters to one
 * server path through the ApiRequestSender model, parses the JSON reply into a bean and hands it
 * to the attached DepartmentView. Ranking lists skip the view: fillBangList draws them straight
 * into the two LinearLayouts given to the constructor, service ranking into serviceLayout and
 * consumption ranking into consumeLayout. queryAll fetches everything in one request and sends its
 * four parts to the same view callbacks and layouts that the single queries use. queryEarRight
 * goes through a different HTTP helper and keeps its list in rightList.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Bang;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.bean.DepartmentConsumeBean;
import com.drarotec.hmapp.bean.DepartmentKPIBean;
import com.drarotec.hmapp.bean.DepartmentWorkBean;
import com.drarotec.hmapp.bean.KPIHead;
import com.drarotec.hmapp.bean.Mz;

import java.util.HashMap;
import java.util.List;

public class DepartmentPresenter extends BasePresenter<ApiRequestSender, DepartmentView> {
    /**
     * Last non-empty list returned by queryEarRight; stays null until that request succeeds with
     * data.
     */
    public List<Mz.DataBean> rightList = null;
    /**
     * Containers that fillBangList clears and refills; the presenter holds them rather than taking
     * them from the view.
     */
    public LinearLayout serviceLayout, consumeLayout;
    public DepartmentPresenter(LinearLayout serviceLayout, LinearLayout consumeLayout) {
        this.serviceLayout = serviceLayout;
        this.consumeLayout = consumeLayout;
    }



    /**
     * Model factory for the base presenter; returns a new ApiRequestSender on each call.
     */
    @Override
    public ApiRequestSender createModel() {
        return new ApiRequestSender();
    }

    public void queryServiceRate(HashMap<String, Object> params) {
        // Nothing is sent while no view is attached, so a call made after the view is gone is
        // silently dropped.
        if (isViewAttached()) {
            getModel().postRequest(getContext(), new RequestCallback() {
                @Override
                public void onFailure() {
                    // The view may have detached while the request was in flight, hence the null
                    // check before reporting the error.
                    if (getView() != null) {
                        getView().onLoadError();
                    }
                }

                @Override
                public void onSuccess(String json) {
                    Bang data = JsonUtils.fromJson(json, Bang.class);
                    // A reply that fails to parse is ignored without calling onLoadError.
                    // fillBangList re-checks the view itself and still clears the layout when
                    // data.data is null.
                    if (data != null) {
                        fillBangList(data.data, serviceLayout, "服务次数 ");
                    }
                }
            }, params, "/hosp_interface/mvc/departmentData/queryDepCusServiceRage");
        }
    }

    public void queryConsumptionRate(HashMap<String, Object> params) {
        if (isViewAttached()) {
            // Same flow as queryServiceRate, but the rows go into consumeLayout under the
            // consumption label.
            getModel().postRequest(getContext(), new RequestCallback() {
                @Override
                public void onFailure() {
                    if (getView() != null) {
                        getView().onLoadError();
                    }
                }

                @Override
                public void onSuccess(String json) {
                    Bang data = JsonUtils.fromJson(json, Bang.class);
                    if (data != null) {
                        fillBangList(data.data, consumeLayout, "消费次数 ");
                    }
                }
            }, params, "/hosp_interface/mvc/departmentData/queryDepConsumptionRage");
        }
    }

    public void queryWorkReport(HashMap<String, Object> params) {
        if (isViewAttached()) {
            getModel().postRequest(getContext(), new RequestCallback() {
                @Override
                public void onFailure() {
                    if (getView() != null) {
                        getView().onLoadError();
                    }
                }

                @Override
                public void onSuccess(String json) {
                    DepartmentWorkBean data = JsonUtils.fromJson(json, DepartmentWorkBean.class);
                    // The view is checked again because onSuccess may run after detachment; a
                    // reply without data is dropped silently.
                    if (data != null && data.data != null && isViewAttached()) {
                        getView().onWorkResult(data.data);
                    }
                }
            }, params, "/hosp_interface/mvc/departmentData/queryDepartmentWorkReport");
        }
    }

    public void queryAll(HashMap<String, Object> params) {
        if (isViewAttached()) {
            getModel().postRequest(getContext(), new RequestCallback() {
                @Override
                public void onFailure() {
                    if (getView() != null) {
                        getView().onLoadError();
                    }
                }

                @Override
                public void onSuccess(String json) {
                    // Returning before parsing means a reply that arrives after the view is gone
                    // changes nothing, including the ranking layouts.
                    if (getView() == null) {
                        return;
                    }
                    getView().showToast(json);
                    DepartmentKPIBean kpiBean = JsonUtils.fromJson(json, DepartmentKPIBean.class);
                    if (kpiBean == null) {
                        return;
                    }
                    DepartmentKPIBean.DataBean data = kpiBean.data;
                    if (data != null) {
                        // The whole KPI bean goes to onKpiResult first, then each non-null part is
                        // routed on; a null list1 or list2 skips only that part.
                        getView().onKpiResult(data);
                        DepartmentKPIBean.DataBean.List1Bean list1 = data.list1;
                        if (list1 != null) {
                            // The list1 fields are copied into a work-report bean so the same
                            // onWorkResult used by queryWorkReport can render them.
                            DepartmentWorkBean.DataBean workBean = new DepartmentWorkBean.DataBean();
                            workBean.cureNum = list1.cureNum;
                            workBean.waitCureNum = list1.waitCureNum;
                            workBean.checkNum = list1.checkNum;
                            workBean.complaintNum = list1.complaintNum;
                            getView().onWorkResult(workBean);
                        }
                        DepartmentKPIBean.DataBean.List2Bean list2 = data.list2;
                        if (list2 != null) {
                            // The list2 fields are copied into a consume bean so the same
                            // onConsumeResult used by queryConsumeSurvey can render them.
                            DepartmentConsumeBean.DataBean bean = new DepartmentConsumeBean.DataBean();
                            bean.totalPayment = list2.totalPayment;
                            bean.consumIncome = list2.consumIncome;
                            bean.deductMoney = list2.deductMoney;
                            bean.num = list2.num;
                            getView().onConsumeResult(bean);
                        }
                        // list3 and list4 are passed even when null, so fillBangList empties the
                        // layouts rather than leaving stale rows.
                        fillBangList(data.list3, serviceLayout, "服务次数 ");
                        fillBangList(data.list4, consumeLayout, "消费次数 ");
                    }
                }
            }, params, "/hosp_interface/mvc/departmentData/queryAll");
        }
    }

    public void queryConsumeSurvey(HashMap<String, Object> params) {
        if (isViewAttached()) {
            getModel().postRequest(getContext(), new RequestCallback() {
                @Override
                public void onFailure() {
                    if (getView() != null) {
                        getView().onLoadError();
                    }
                }

                @Override
                public void onSuccess(String json) {
                    DepartmentConsumeBean bean = JsonUtils.fromJson(json, DepartmentConsumeBean.class);
                    if (bean == null) {
                        return;
                    }
                    // A missing bean, a missing data field or a detached view leaves the screen
                    // unchanged, as in queryWorkReport.
                    DepartmentConsumeBean.DataBean data = bean.data;
                    if (data != null && isViewAttached()) {
                        getView().onConsumeResult(data);
                    }
                }
            }, params, "/hosp_interface/mvc/departmentData/queryComsumSurvey");
        }
    }

    public void queryHeadSummary(HashMap<String, Object> params) {
        if (isViewAttached()) {
            getModel().postRequest(getContext(), new RequestCallback() {
                @Override
                public void onFailure() {
                    if (getView() != null) {
                        getView().onLoadError();
                    }
                }

                @Override
                public void onSuccess(String json) {
                    KPIHead kpiHead = JsonUtils.fromJson(json, KPIHead.class);
                    if (kpiHead == null) {
                        return;
                    }
                    KPIHead.DataBean data = kpiHead.data;
                    // Only the head-summary data is forwarded; a reply without it produces no
                    // callback.
                    if (data != null && isViewAttached()) {
                        getView().onKpiHeadResult(data);
                    }
                }
            }, params, "/hosp_interface/mvc/headDataSummary/query");
        }
    }

    /**
     * Unlike the other queries, this uses HttpRequest3 against the server address from CallConfig.
     * It starts even with no view attached; the attachment check happens only when the reply
     * arrives.
     */
    public void queryEarRight() {
        HttpRequest3.with(this.getContext()).url(CallConfig.getServerIp(this.getContext()) + "/hosp_interface/mvc/earQueryRight/query").execute(new JsonCallback() {
            @Override
            public void onFinish(String json) {
                // super.onFinish runs before the attachment check, so the base handling runs for
                // every reply.
                super.onFinish(json);
                if (!isViewAttached()) {
                    return;
                }
                Mz mz = JsonUtils.fromJson(json, Mz.class);
                // A parse failure, a missing list and an empty list are all handled the same way:
                // a short toast, with rightList and the view left unchanged.
                if (mz == null || mz.data == null || mz.data.isEmpty()) {
                    Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    rightList = mz.data;
                    getView().onOrganizationListResult(mz.data);
                }
            }
        });
    }

    /**
     * Rebuilds a ranking list: each BangItem becomes one inflated item_bang row, added in list
     * order, with the given title as its middle label. Rows 1 to 3 show a medal image. From the
     * fourth row on, the image is hidden and the rank is written as a number in the asset font;
     * e.g. i = 3 shows "4".
     */
    public final void fillBangList(List<BangItem> bang, LinearLayout layout, String title) {
        // A detached view leaves the layout untouched. Otherwise the layout is cleared before the
        // empty check, so a null or empty list ends with an empty layout.
        if (layout == null || !isViewAttached()) {
            return;
        }
        // The font is loaded from assets on each call, before the list is known to be non-empty,
        // and is used only for ranks four and above.
        Typeface typeface = Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/ttf.TTF");
        layout.removeAllViews();
        if (bang == null || bang.size() <= 0) {
            return;
        }

        for (int i = 0; i < bang.size(); i++) {
            //便利的时候进行创建view
            View view = View.inflate(getContext(), R.layout.item_bang, null);
            ImageView ivPosition = (ImageView) view.findViewById(R.id.iv_position);
            TextView tvPosition = (TextView) view.findViewById(R.id.tv_position);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            TextView tvCenterTitle = (TextView) view.findViewById(R.id.tv_center_title);
            TextView tvNum = (TextView) view.findViewById(R.id.tv_num);
            TextView tvMoney = (TextView) view.findViewById(R.id.tv_money);
            BangItem bangItem = bang.get(i);

            tvName.setText(StringUtils.orEmpty(bangItem.name));
            tvCenterTitle.setText(title);
            tvNum.setText(bangItem.num);
            // Rows without a money value hide the money view entirely; other rows show the amount
            // after a currency sign.
            if (TextUtils.isEmpty(bangItem.money)) {
                tvMoney.setVisibility(View.GONE);
            } else {
                tvMoney.setText("￥" + bangItem.money);
            }
            // The medal image shows only for the first three rows; tvPosition gets text only from
            // the fourth row on, so the first three rely on the image alone.
            ivPosition.setVisibility(i < 3 ? View.VISIBLE : View.GONE);


            if (i == 0) {
                ivPosition.setImageResource(R.mipmap.numone);
            } else if (i == 1) {
                ivPosition.setImageResource(R.mipmap.numtwo);
            } else if (i == 2) {
                ivPosition.setImageResource(R.mipmap.numthree);
            } else {
                tvPosition.setTypeface(typeface);
                tvPosition.setText("" + (i + 1));
            }
            //把创建出来的view添加到要显示的容器中
            layout.addView(view);
        }
    }
}
