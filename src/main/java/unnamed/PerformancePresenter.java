/*
 * Requests performance statistics through ApiRequestSender, passes the parsed results to the
 * attached PerformanceView, and draws ranking lists straight into the LinearLayout given at
 * construction. Each load method checks that a view is attached, then posts params to a fixed
 * endpoint path. On success it parses the JSON with JsonUtils and calls one or more view methods.
 * The queryAll loaders split one response into KPI, workload, visit, customer-analysis and ranking
 * sections. Ranking rows come from showBangList or showBangListWithPrice, which clear the
 * container and inflate one row per item. The sign field, written by loadTelNetRage, is shared
 * state that showBangList reads when choosing which amount to show.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Bang;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.bean.BaseBean;
import com.drarotec.hmapp.bean.ConsultKPIBean;
import com.drarotec.hmapp.bean.ConsultVisitBean;
import com.drarotec.hmapp.bean.ConsultWorkBean;
import com.drarotec.hmapp.bean.CusServiceKPIBean;
import com.drarotec.hmapp.bean.CusServiceWorkBean;
import com.drarotec.hmapp.bean.PhoneKPIBean;
import com.drarotec.hmapp.bean.PhoneWorkBean;
import com.drarotec.hmapp.bean.TriageKPIBean;
import com.drarotec.hmapp.bean.TriageWorkBean;

import java.util.HashMap;
import java.util.List;

/**
 * Uses BasePresenter's getModel, getView, getContext and isViewAttached for every request and
 * callback below.
 */
public class PerformancePresenter extends BasePresenter<ApiRequestSender, PerformanceView> {
    /**
     * The target for ranking rows. When it is null, both ranking renderers return before touching
     * anything.
     */
    public LinearLayout container;

    public PerformancePresenter(LinearLayout container) {
        this.container = container;
    }

    @Override
    public ApiRequestSender createModel() {
        return new ApiRequestSender();
    }

    /**
     * 业绩排行
     */
    public void loadPerformRank(HashMap<String, Object> params) {
        // Returns at once when no view is attached, so no request is sent and neither callback
        // runs.
        if (!isViewAttached()) return;
        getModel().postRequest(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                // When the parse yields null, nothing is rendered and the container keeps its
                // previous rows.
                Bang bang = JsonUtils.fromJson(json, Bang.class);
                if (bang != null) {
                    // With showMoney true, each row shows the label and count plus a ￥ amount when
                    // money is non-empty.
                    showBangList(bang.data, "服务次数 ", true);
                }
            }

            @Override
            public void onFailure() {
                getView().onLoadError();
            }
        }, params, "/hosp_interface/mvc/sceneData/queryScenePerformRage");
    }

    /**
     * 现场—回访
     */
    public void loadCallBackVisit(HashMap<String, Object> params) {
        if (!isViewAttached()) return;
        getModel().postRequest(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                ConsultVisitBean bean = JsonUtils.fromJson(json, ConsultVisitBean.class);
                // Both the bean and its data must be non-null before the view is updated;
                // otherwise the success is dropped silently.
                if (bean == null) return;
                ConsultVisitBean.DataBean data = bean.data;
                if (data != null) {
                    getView().showVisitData(data);
                }
            }

            @Override
            public void onFailure() {
                getView().onLoadError();
            }
        }, params, "/hosp_interface/mvc/sceneData/querySceneCallBack");
    }

    /**
     * 现场—工作量
     */
    public void loadConsultWorkReport(HashMap<String, Object> params) {
        if (!isViewAttached()) return;
        getModel().postRequest(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                // Parsed as the generic BaseBean; its data field supplies the ConsultWorkBean
                // passed to showWorkData.
                BaseBean bean = JsonUtils.fromJson(json, BaseBean.class);
                if (bean == null) return;
                ConsultWorkBean data = bean.data;
                if (data != null) {
                    getView().showWorkData(data);
                }
            }

            @Override
            public void onFailure() {
                getView().onLoadError();
            }
        }, params, "/hosp_interface/mvc/sceneData/querySceneWorkReport");
    }

    /**
     * 回访人次排行
     */
    public void loadCallBackRage(HashMap<String, Object> params) {
        if (!isViewAttached()) return;
        getModel().postRequest(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                Bang bang = JsonUtils.fromJson(json, Bang.class);
                if (bang != null) {
                    // With showMoney false, each row folds the label and count into a single text.
                    showBangList(bang.data, "回访人次 ", false);
                }
            }

            @Override
            public void onFailure() {
                getView().onLoadError();
            }
        }, params, "/hosp_interface/mvc/customerServiceData/queryCustomerServiceCallBackRage");
    }


    /**
     * 客服—工作量报表
     */
    public void loadCusServiceWorkReport(HashMap<String, Object> params) {
        if (!isViewAttached()) return;
        getModel().postRequest(getContext(), new RequestCallback(){
            @Override
            public void onSuccess(String json) {
                CusServiceWorkBean bean = JsonUtils.fromJson(json, CusServiceWorkBean.class);
                // As with the other report loaders, a null bean or null data leaves the view
                // unchanged.
                if (bean == null) return;
                CusServiceWorkBean.DataBean data = bean.data;
                if (data != null) {
                    getView().showWorkData(data);
                }
            }

            @Override
            public void onFailure() {
                getView().onLoadError();
            }
        }, params, "/hosp_interface/mvc/customerServiceData/queryCustomerServiceWorkReport");
    }

    /**
     * 现场咨询—全部
     */
    public void loadConsultAll(HashMap<String, Object> params) {
        if (!isViewAttached()) return;
        getModel().postRequest(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                // The raw response text goes to showToast before parsing, so it is shown even when
                // parsing then yields null.
                getView().showToast(json);
                ConsultKPIBean bean = JsonUtils.fromJson(json, ConsultKPIBean.class);
                if (bean == null) return;
                ConsultKPIBean.DataBean data = bean.data;
                if (data != null) {
                    //1.KPI
                    getView().showKpi(data);
                    // Each section is null-checked on its own, so a missing section skips only
                    // that part of the screen.
                    ConsultWorkBean list1 = data.list1;
                    if (list1 != null) {
                        //2.工作量
                        getView().showWorkData(list1);
                    }
                    ConsultKPIBean.DataBean.List2Bean list2 = data.list2;
                    if (list2 != null) {
                        // The visit counts are copied into a ConsultVisitBean.DataBean so the same
                        // showVisitData used by loadCallBackVisit can render them.
                        ConsultVisitBean.DataBean dataBean = new ConsultVisitBean.DataBean();
                        dataBean.planCallBackNum = list2.planCallBackNum;
                        dataBean.callBackNum = list2.callBackNum;
                        dataBean.unCallBackNum = list2.unCallBackNum;
                        //3.回访达成
                        getView().showVisitData(dataBean);
                    }
                    ConsultKPIBean.DataBean.List3Bean list3 = data.list3;
                    // The five values go to showCustomerAnalysis in this order: cusNum, addCusNum,
                    // loseCusNum, loseRatio, addRatio.
                    if (list3 != null) {
                        //4.指标
                        getView().showCustomerAnalysis(list3.cusNum, list3.addCusNum, list3.loseCusNum, list3.loseRatio, list3.addRatio);
                    }
                    //5.榜单
                    List<BangItem> list4 = data.list4;
                    // list4 is passed without a null check; showBangList then clears the container
                    // and adds no rows.
                    showBangList(list4, "服务次数 ", true);
                }
            }

            @Override
            public void onFailure() {
                // The view is checked for null here, so a failure after detach is skipped.
                if (getView()!=null){
                    getView().onLoadError();
                }
            }
        }, params, "/hosp_interface/mvc/sceneData/queryAll");
    }

    /**
     * 客服所有
     */
    public void loadCusServiceAll(HashMap<String, Object> params) {
        if (!isViewAttached()) return;
        getModel().postRequest(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                getView().showToast(json);
                CusServiceKPIBean bean = JsonUtils.fromJson(json, CusServiceKPIBean.class);
                if (bean == null) return;
                CusServiceKPIBean.DataBean data = bean.data;
                if (data != null) {
                    //1.KPI
                    getView().showKpi(data);
                    CusServiceKPIBean.DataBean.List1Bean list1 = data.list1;
                    if (list1 != null) {
                        // The workload fields are copied into a CusServiceWorkBean.DataBean so
                        // showWorkData gets the same type that loadCusServiceWorkReport delivers.
                        CusServiceWorkBean.DataBean dataBean=new CusServiceWorkBean.DataBean();
                        dataBean.callBackNum = list1.callBackNum;
                        dataBean.unCallBackNum = list1.unCallBackNum;
                        dataBean.reserveNum = list1.reserveNum;
                        dataBean.reserveAndComeNum = list1.reserveAndComeNum;
                        dataBean.reserveAgainNum = list1.reserveAgainNum;
                        dataBean.complaintNum = list1.complaintNum;
                        //2.工作量
                        getView().showWorkData(dataBean);
                    }
                    CusServiceKPIBean.DataBean.List2Bean list2 = data.list2;
                    if (list2 != null) {
                        //4.指标
                        getView().showCustomerAnalysis(list2.cusNum, list2.addCusNum, list2.loseCusNum, list2.loseRatio, list2.addRatio);
                    }
                    //5.榜单
                    List<BangItem> list3 = data.list3;
                    // These rows are shown without amounts, each labeled with its return-visit
                    // count.
                    showBangList(list3, "回访人次 ", false);
                }
            }

            @Override
            public void onFailure() {
                if (getView()!=null){
                    getView().onLoadError();
                }
            }
        }, params, "/hosp_interface/mvc/customerServiceData/queryAll");
    }

    /**
     * 网络电话— 全部
     */
    public void loadPhoneAll(HashMap<String, Object> params, final String pricePolicy) {
        // pricePolicy is final so the callback can capture it; it is used only by
        // showBangListWithPrice.
        if (!isViewAttached()) return;
        getModel().postRequest(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                getView().showToast(json);
                PhoneKPIBean bean = JsonUtils.fromJson(json, PhoneKPIBean.class);
                if (bean == null) return;
                PhoneKPIBean.DataBean data = bean.data;
                if (data != null) {
                    //1.KPI
                    getView().showKpi(data);
                    PhoneKPIBean.DataBean.List1Bean list1 = data.list1;
                    // The ranking list is read before list1 is checked, so the ranking still
                    // renders when the workload section is missing.
                    List<BangItem> list2 = data.list2;
                    if (list1 != null) {
                        // Copies the six workload fields into the type that loadTelNetReport also
                        // passes to showWorkData.
                        PhoneWorkBean.DataBean dataBean=new PhoneWorkBean.DataBean();
                        dataBean.callBackNum = list1.callBackNum;
                        dataBean.unCallBackNum = list1.unCallBackNum;
                        dataBean.money = list1.money;
                        dataBean.fstNum = list1.fstNum;
                        dataBean.fstDealNum = list1.fstDealNum;
                        dataBean.ratio = list1.ratio;
                        //2.工作量
                        getView().showWorkData(dataBean);
                    }
                    //3.榜单
                    showBangListWithPrice(list2, "咨询人次 ", true, pricePolicy);
                }
            }

            @Override
            public void onFailure() {
                if (getView()!=null){
                    getView().onLoadError();
                }
            }
        }, params, "/hosp_interface/mvc/telNetworkData/queryAll");
    }

    /**
     * 分诊所有
     */
    public void loadTriageAll(HashMap<String, Object> params) {
        if (!isViewAttached()) return;
        getModel().postRequest(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                getView().showToast(json);
                TriageKPIBean bean = JsonUtils.fromJson(json, TriageKPIBean.class);
                if (bean == null) return;
                TriageKPIBean.DataBean data = bean.data;
                if (data != null) {
                    //1.KPI
                    getView().showKpi(data);
                    TriageKPIBean.DataBean.List1Bean list1 = data.list1;
                    if (list1 != null) {
                        // Copies the counts and times into the TriageWorkBean.DataBean type used
                        // by loadReceptionWorkReport.
                        TriageWorkBean.DataBean dataBean=new TriageWorkBean.DataBean();
                        dataBean.triageNum = list1.triageNum;
                        dataBean.fstNum = list1.fstNum;
                        dataBean.reservationNum = list1.reservationNum;
                        dataBean.triageTime = list1.triageTime;
                        dataBean.fstTime = list1.fstTime;
                        dataBean.reservationTime = list1.reservationTime;
                        //2.工作量
                        getView().showWorkData(dataBean);
                    }
                    //3.榜单
                    List<BangItem> list2 = data.list2;
                    // The ranking here has no amounts; each row shows the reception count.
                    showBangList(list2, "接待人次 ", false);
                }
            }

            @Override
            public void onFailure() {
                if (getView()!=null){
                    getView().onLoadError();
                }
            }
        }, params, "/hosp_interface/mvc/receptionData/queryAll");
    }

    /**
     * 网络电话— 排行榜
     */
    public void loadTelNetRage(HashMap<String, Object> params, final String pricePolicy) {
        // Stored before the attached check, so sign changes even when no request is sent. A
        // missing key gives null, and a non-String value throws ClassCastException. Only
        // showBangList reads it.
        this.sign = (String) params.get("sign");
        if (!isViewAttached()) return;
        getModel().postRequest(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                Bang bang = JsonUtils.fromJson(json, Bang.class);
                if (bang != null) {
                    List<BangItem> bangItems = bang.data;
                    // This loader also checks the item list for null, so a null list leaves the
                    // old rows in place instead of clearing them.
                    if (bangItems != null) {
                        showBangListWithPrice(bangItems, "咨询人次 ", true, pricePolicy);
                    }
                }
            }

            @Override
            public void onFailure() {
                getView().onLoadError();
            }
        }, params, "/hosp_interface/mvc/telNetworkData/queryTelNetWorkRage");
    }

    /**
     * 网络电话—- 工作量
     */
    public void loadTelNetReport(HashMap<String, Object> params) {
        if (!isViewAttached()) return;
        getModel().postRequest(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                PhoneWorkBean bean = JsonUtils.fromJson(json, PhoneWorkBean.class);
                if (bean == null) return;
                PhoneWorkBean.DataBean data = bean.data;
                if (data != null) {
                    getView().showWorkData(data);
                }
            }

            @Override
            public void onFailure() {
                getView().onLoadError();
            }
        }, params, "/hosp_interface/mvc/telNetworkData/queryTelNetWorkReport");
    }

    /**
     * 接诊人次
     */
    public void loadReceptionRage(HashMap<String, Object> params) {
        if (!isViewAttached()) return;
        getModel().postRequest(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                Bang bang = JsonUtils.fromJson(json, Bang.class);
                if (bang != null) {
                    showBangList(bang.data, "接待人次 ", false);
                }
            }

            // A failure here reports nothing to the view.
            @Override
            public void onFailure() {

            }
        }, params, "/hosp_interface/mvc/receptionData/queryReceptionRage");
    }

    /**
     * 分诊工作量
     */
    public void loadReceptionWorkReport(HashMap<String, Object> params) {
        if (!isViewAttached()) return;
        getModel().postRequest(getContext(), new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                TriageWorkBean bean = JsonUtils.fromJson(json, TriageWorkBean.class);
                if (bean == null) return;
                TriageWorkBean.DataBean data = bean.data;
                if (data != null) {
                    getView().showWorkData(data);
                }
            }

            // As in loadReceptionRage, a failure leaves the view untouched.
            @Override
            public void onFailure() {

            }
        }, params, "/hosp_interface/mvc/receptionData/queryReceptionWorkReports");
    }

    /**
     * 显示排行榜
     */
    public final void showBangList(List<BangItem> list, String type, boolean showMoney) {
        // Renders a ranking without a price policy; the amount choice depends on the sign field
        // instead.
        if (container == null) {
            return;
        }
        // The font is loaded from assets on every call but is applied only to rows from the fourth
        // on.
        Typeface typeface = Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/ttf.TTF");
        //1.清空
        container.removeAllViews();
        //2.循环
        if (list != null && list.size() > 0) {
            // Rows are added in list order, so index 0 is drawn as the top rank.
            for (int i = 0; i < list.size(); i++) {
                //3.inflate
                View itemView = View.inflate(getContext(), R.layout.item_bang, null);
                ImageView rank_num = (ImageView) itemView.findViewById(R.id.iv_position);
                TextView iv_position = (TextView) itemView.findViewById(R.id.tv_position);
                TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
                TextView tv_center_title = (TextView) itemView.findViewById(R.id.tv_center_title);
                TextView tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                TextView tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
                BangItem bangItem = list.get(i);
                tvName.setText(StringUtils.orEmpty(bangItem.name));
                if (showMoney) {
                    tv_center_title.setText(type);
                    tvNum.setText(bangItem.num);
                    // A null or empty money hides the amount view entirely.
                    if (TextUtils.isEmpty(bangItem.money)) {
                        tvMoney.setVisibility(View.GONE);
                    } else {
                        // cpyTolpay is shown only when the last loadTelNetRage stored sign "m2"
                        // and the item's empPerc is "YES"; every other case shows money.
                        if ("m2".equals(sign)&&"YES".equals(bangItem.empPerc)) {
                            tvMoney.setText("￥" + bangItem.cpyTolpay);
                        }else{
                            tvMoney.setText("￥" + bangItem.money);
                        }
                    }
                } else {
                    // Hides the middle title and the number, then writes the type followed by num
                    // into the amount view; each type literal ends with a space that separates the
                    // two.
                    tv_center_title.setVisibility(View.GONE);
                    tvNum.setVisibility(View.GONE);
                    tvMoney.setText(type + bangItem.num);
                }

                // Indexes 0 to 2 show the three rank images. From index 3 the image is hidden and
                // the text shows the 1-based position, so index 3 shows "4". The first three rows
                // never have their position text set.
                rank_num.setVisibility(i < 3 ? View.VISIBLE : View.GONE);
                if (i == 0) {
                    rank_num.setImageResource(R.mipmap.numone);
                } else if (i == 1) {
                    rank_num.setImageResource(R.mipmap.numtwo);
                } else if (i == 2) {
                    rank_num.setImageResource(R.mipmap.numthree);
                } else {
                    iv_position.setTypeface(typeface);
                    iv_position.setText(String.valueOf(i + 1));
                }
                //4.add
                container.addView(itemView);
            }
        }
    }

    /**
     * Overwritten for each row in showBangListWithPrice, so afterwards it reflects only the last
     * item. An empty or null list leaves the previous value.
     */
    public boolean empPercYes=false;
    /**
     * Set only by loadTelNetRage and kept across calls; null until then.
     */
    public String sign;
    /**
     * 显示排行榜
     */
    public final void showBangListWithPrice(List<BangItem> list, String type, boolean showMoney, String pricePolicy) {
        if (container == null) {
            return;
        }
        Typeface typeface = Typeface.createFromAsset(getContext().getResources().getAssets(), "fonts/ttf.TTF");
        //1.清空
        container.removeAllViews();
        //2.循环
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                //3.inflate
                View itemView = View.inflate(getContext(), R.layout.item_bang, null);
                ImageView rank_num = (ImageView) itemView.findViewById(R.id.iv_position);
                TextView iv_position = (TextView) itemView.findViewById(R.id.tv_position);
                TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
                TextView tv_center_title = (TextView) itemView.findViewById(R.id.tv_center_title);
                TextView tvNum = (TextView) itemView.findViewById(R.id.tv_num);
                TextView tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
                BangItem bangItem = list.get(i);
                // Recomputed per row from empPerc; only the exact string "YES" sets it true.
                if ("YES".equals(bangItem.empPerc)) {
                    empPercYes=true;
                }else{
                    empPercYes=false;
                }
                tvName.setText(StringUtils.orEmpty(bangItem.name));
                if (showMoney) {
                    tv_center_title.setText(type);
                    tvNum.setText(bangItem.num);
                    if (TextUtils.isEmpty(bangItem.money)) {
                        tvMoney.setVisibility(View.GONE);
                    } else {
                        // For "YES" items, a non-empty pricePolicy other than "0" shows money. A
                        // null, empty or "0" policy shows cpyTolpay, so "1" gives money and "0"
                        // gives cpyTolpay. Items that are not "YES" always show money.
                        if ("YES".equals(bangItem.empPerc)) {
                            if (!TextUtils.isEmpty(pricePolicy)&&!"0".equals(pricePolicy)){
                                tvMoney.setText("￥" + bangItem.money);
                            }else{
                                tvMoney.setText("￥" + bangItem.cpyTolpay);
                            }
                        }else{
                            tvMoney.setText("￥" + bangItem.money);
                        }
                    }
                } else {
                    tv_center_title.setVisibility(View.GONE);
                    tvNum.setVisibility(View.GONE);
                    tvMoney.setText(type + bangItem.num);
                }

                // The same rank-image rule as showBangList: images for the first three rows, then
                // a 1-based number in the loaded font.
                rank_num.setVisibility(i < 3 ? View.VISIBLE : View.GONE);
                if (i == 0) {
                    rank_num.setImageResource(R.mipmap.numone);
                } else if (i == 1) {
                    rank_num.setImageResource(R.mipmap.numtwo);
                } else if (i == 2) {
                    rank_num.setImageResource(R.mipmap.numthree);
                } else {
                    iv_position.setTypeface(typeface);
                    iv_position.setText(String.valueOf(i + 1));
                }
                //4.add
                container.addView(itemView);
            }
        }
    }
}
