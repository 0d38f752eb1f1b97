/*
 * Loads report data for a dashboard screen from HTTP endpoints and hands the parsed results to a
 * HomeView. createModel caches the context and resolves a default organization id, and it must run
 * before any loader, because every request is built from that context. Each loader builds a
 * parameter map, sends it only while the presenter is attached (loadMenu excepted), parses the
 * JSON reply into a bean and calls one HomeView method. Most failures end in onLoadError. Ranking,
 * project-ranking and income replies first pass through helper methods that turn server beans into
 * list items or bar entries. showLoading is read each time a request is created, so setShowLoading
 * affects only later requests.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.bean.ProRankBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.ConsultHealthBean;
import com.drarotec.hmapp.refactor.bean.NewConsumeBean;
import com.drarotec.hmapp.refactor.bean.NewDeanHomeBean;
import com.drarotec.hmapp.refactor.bean.NewHeadBean;
import com.drarotec.hmapp.refactor.bean.NewHomeNoDy;
import com.drarotec.hmapp.refactor.bean.NewHomeSkData;
import com.drarotec.hmapp.refactor.bean.NewHomeSkRes;
import com.drarotec.hmapp.refactor.bean.NewHomeSkStatics;
import com.drarotec.hmapp.refactor.bean.NewHomeYy;
import com.drarotec.hmapp.refactor.bean.NewIncomeBean;
import com.drarotec.hmapp.refactor.bean.NewMenuBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.NewProjectRankBean;
import com.drarotec.hmapp.refactor.bean.NewRankBean;
import com.drarotec.hmapp.ui.BarChartView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DashboardPresenter extends BasePresenter<ReportModel, HomeView> {
    public Context context;
    /**
     * Handed to ApiResultHandler by most loaders when their request is created.
     * loadConsultantHealth always passes true, loadTopPage always passes false, and loadOrganizes
     * uses the handler's no-argument constructor.
     */
    public boolean showLoading = true;
    public boolean hasData = false;
    public boolean isBusy = false;
    public boolean isEmpty = false;
    public boolean hasError = false;
    public boolean isRefreshing = false;
    public boolean isExpanded = false;
    public boolean isSelected = false;
    public boolean isChecked = false;
    public boolean isEnabled = false;
    /**
     * Resolved once in createModel. Loaders that take an organizeId parameter send that parameter
     * instead, and the others read "KPI_MZ" from SpUtils again at call time, so this field is not
     * what their requests carry.
     */
    public String organizeId;
    /**
     * Parallel to chartColors: applyIncomeChart walks this array by index and reads chartColors at
     * the same index, so chartColors must be at least as long. Only indices 0 to 5 map to a data
     * field.
     */
    public String[] chartLabels = {"收款总额", "营业收入", "欠款金额", "还款金额", "退款金额", "预存金额"};
    public int[] chartColors = {
            Color.parseColor("#3CA0FD"),
            Color.parseColor("#2FC25B"),
            Color.parseColor("#F14764"),
            Color.parseColor("#4B62AD"),
            Color.parseColor("#219C9C"),
            Color.parseColor("#FFC061")
    };

    /**
     * 咨询师服务健康指标
     */
    public ConsultHealthBean.DataBean healthData = null;

    /**
     * Fills the shared context field that every loader passes to HttpRequest3, CallConfig and
     * SpUtils, then returns a fresh ReportModel.
     */
    @Override
    public ReportModel createModel() {
        context = getContext();
        organizeId = SpUtils.getString(context, "KPI_MZ");
        // TextUtils.isEmpty treats both null and "" as missing, so either one falls back to the
        // organization id stored through UserDbHelper.
        if (TextUtils.isEmpty(organizeId)) {
            organizeId = UserDbHelper.getInstance(context).getOrganizeId();
        }
        return new ReportModel();

    }

    /**
     * 获取机构列表
     */
    public void loadOrganizes() {
        // This request sends no parameters; the server decides which organizations to return.
        Map<String, Object> map = new HashMap<>();
        if (isAttached()) {
            // Uses createDefault with no loading flag, unlike the report loaders, which use
            // create(context, 40) and pass showLoading.
            HttpRequest3.createDefault(context).url(CallConfig.getBaseUrl(context) + "/api/Organize/GetAuthorizedOrganizeList").params(map).applyDefaults().execute(new ApiResultHandler() {
                @Override
                public void onFinish(String jsonData) {
                    super.onFinish(jsonData);
                    // JsonUtils.fromJson can yield null, so both the bean and its data are checked
                    // before the view is called. On either null, the view gets nothing.
                    NewOrganizeBean bean = JsonUtils.fromJson(jsonData, NewOrganizeBean.class);
                    if (bean != null) {
                        List<NewOrganizeBean.DataBean> data = bean.data;
                        if (data != null) {
                            ((HomeView) getView()).showOrganizes(data);

                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    // Only the base handler sees the error; the view gets no onLoadError call from
                    // this loader.
                    super.onError(e);
                }
            });
        }
    }



    /**
     * 获取收款统计
     */
    public void loadCollectionStatistics(String startDate, String endDate, String organizeId) {
        // The organization comes from the caller here, not from the organizeId field or the stored
        // "KPI_MZ" value.
        Map<String, Object> map = new HashMap<>();
        map.put("organizeId", organizeId);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        if (isAttached()) {
            HttpRequest3.create(context, 40).url(CallConfig.getBaseUrl(context) + "/api/CommonReport/GetCollectionStatistics").params(map).applyDefaults().execute(new ApiResultHandler(showLoading) {
                @Override
                public void onFinish(String s) {
                    super.onFinish(s);
                    // Parsed with a new Gson instance rather than JsonUtils. A state of 0 takes
                    // the success branch, and any other state shows the server's message as a
                    // toast.
                    NewHomeSkRes res = new Gson().fromJson(s, NewHomeSkRes.class);
                    if (res.state == 0) {
                        List<NewHomeSkStatics> data = res.data;
                        if (data != null) {
                            List<NewHomeSkData> list = new ArrayList<>();
                            // Each statistics row becomes one NewHomeSkData: a display name, a
                            // headline value and a 16-row label/value table. The rows keep the
                            // server's order.
                            for (int i = 0; i < data.size(); i++) {
                                NewHomeSkStatics dataBean = data.get(i);
                                NewHomeSkData temp = new NewHomeSkData();
                                List<BaseTableBean> baseTableBeans = new ArrayList<>();
                                baseTableBeans.add(new BaseTableBean("业务类型编码", dataBean.ywlxbm));
                                baseTableBeans.add(new BaseTableBean("业务类型", dataBean.ywlx));
                                // num is turned into a string by concatenating it with "".
                                baseTableBeans.add(new BaseTableBean("人次", dataBean.num + ""));
                                baseTableBeans.add(new BaseTableBean("业务总额", dataBean.ywze));
                                baseTableBeans.add(new BaseTableBean("收款金额", dataBean.skje));
                                baseTableBeans.add(new BaseTableBean("刷卡收款", dataBean.sksk));
                                baseTableBeans.add(new BaseTableBean("定金支付", dataBean.djzf));
                                baseTableBeans.add(new BaseTableBean("券额支付", dataBean.qezf));
                                baseTableBeans.add(new BaseTableBean("欠款金额", dataBean.qkje));
                                baseTableBeans.add(new BaseTableBean("清讫金额", dataBean.qyje));
                                baseTableBeans.add(new BaseTableBean("预收金额", dataBean.ysje));
                                baseTableBeans.add(new BaseTableBean("退款总额", dataBean.tkze));
                                baseTableBeans.add(new BaseTableBean("其中退项目款", dataBean.qzxmk));
                                baseTableBeans.add(new BaseTableBean("其中退定金", dataBean.qztdj));
                                baseTableBeans.add(new BaseTableBean("渠道代收", dataBean.qdds));
                                baseTableBeans.add(new BaseTableBean("售券面值", dataBean.sqmz));
                                // By default the item is named after ywlx and its headline value
                                // is skje.
                                temp.name = dataBean.ywlx;
                                temp.value = dataBean.skje;
                                // A row whose ywlxbm equals "RTO" is flagged and shows its ywze
                                // instead of its skje. For example, an "RTO" row with skje "0" and
                                // ywze "1200" displays "1200". Calling equals on ywlxbm means the
                                // row needs a non-null ywlxbm.
                                if (dataBean.ywlxbm.equals("RTO")) {
                                    temp.isRTO = true;
                                    temp.value = dataBean.ywze;
                                }
                                temp.baseTableBeans = baseTableBeans;
                                list.add(temp);
                            }
                            ((HomeView) getView()).showSkData(list);
                        }
                    } else {
                        ToastUtils.show(res.message);
                    }
                }

                @Override
                public void onError(Exception e) {
                    // The super call runs first, then the view is told the load failed.
                    super.onError(e);
                    ((HomeView) getView()).onLoadError();
                }
            });
        }
    }

    /**
     * 获取新老顾客统计
     */
    public void loadNewAndOldCustomers(String startDate, String endDate,String organizeId, int tag) {
        // tag isn't sent to the server; it is handed back unchanged to showNoDyData so the view
        // can tell which caller asked.
        Map<String, Object> map = new HashMap<>();
        map.put("organizeId",organizeId);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        if (isAttached()) {
            HttpRequest3.create(context, 40).url(CallConfig.getBaseUrl(context) + "/api/CommonReport/GetNewAndOldCustomerStatistics").params(map).applyDefaults().execute(new ApiResultHandler(showLoading) {
                @Override
                public void onFinish(String s) {
                    super.onFinish(s);
                    // No view call is made when the reply can't be parsed or has no data.
                    NewHomeNoDy bean = JsonUtils.fromJson(s, NewHomeNoDy.class);
                    if (bean != null && bean.getData() != null) {
                        ((HomeView) getView()).showNoDyData(bean.getData(), tag);
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    ((HomeView) getView()).onLoadError();
                }
            });
        }
    }


    /**
     * 获取预约记录统计
     */
    public void loadAppointments(String startDate, String endDate, String organizeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("organizeId", organizeId);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        if (isAttached()) {
            HttpRequest3.create(context, 40).url(CallConfig.getBaseUrl(context) + "/api/CommonReport/GetAppointmentStatistics").params(map).applyDefaults().execute(new ApiResultHandler(showLoading) {
                @Override
                public void onFinish(String s) {
                    super.onFinish(s);
                    // As with the other loaders, a null bean or null data leaves the view
                    // untouched.
                    NewHomeYy yy = JsonUtils.fromJson(s, NewHomeYy.class);
                    if (yy != null && yy.getData() != null) {
                        ((HomeView) getView()).showYyData(yy.getData());
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    ((HomeView) getView()).onLoadError();
                }
            });
        }
    }

    /**
     * 获取消费统计
     */
    public void loadConsumptionStats(String startDate, String endDate) {
        Map<String, Object> map = new HashMap<>();
        // The organization is read from SpUtils at call time, so a later change to "KPI_MZ" takes
        // effect on the next call.
        map.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        if (isAttached()) {
            HttpRequest3.create(context, 40).url(CallConfig.getBaseUrl(context) + "/api/CommonReport/GetConsumptionStatistic").params(map).applyDefaults().execute(new ApiResultHandler(showLoading) {
                @Override
                public void onFinish(String s) {
                    super.onFinish(s);
                    NewConsumeBean bean = JsonUtils.fromJson(s, NewConsumeBean.class);
                    if (bean != null && bean.data != null) {
                        ((HomeView) getView()).showConsume(bean.data);
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    ((HomeView) getView()).onLoadError();
                }
            });
        }
    }

    /**
     * 获取排行榜
     */
    public void loadRankList(String startDate, String endDate, String url) {
        // Ranking requests nest the filters in a JSONObject under queryData and always ask for the
        // first page of five rows.
        Map<String, Object> map = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            object.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            map.put("queryData", object);
            map.put("page", 1);
            map.put("rows", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isAttached()) {
            // url is a path appended to the base URL. Unlike the fixed-endpoint loaders, this
            // chain doesn't call applyDefaults.
            HttpRequest3.create(context, 40).url(CallConfig.getBaseUrl(context) + url).params(map).execute(new ApiResultHandler(showLoading) {
                @Override
                public void onFinish(String jsonData) {
                    super.onFinish(jsonData);
                    NewRankBean bean = JsonUtils.fromJson(jsonData, NewRankBean.class);
                    // A bean with null or empty data still reaches the view, as a null list. Only
                    // an unparseable reply shows the format-error toast.
                    if (bean != null) {
                        List<NewRankBean.DataBean> data = bean.data;
                        List<BangItem> list = buildBangItems(data);
                        ((HomeView) getView()).showBangRank(list);
                    } else {
                        ToastUtils.show("数据格式异常");
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    ((HomeView) getView()).onLoadError();
                }
            });
        }
    }

    @NonNull
    private List<BangItem> buildBangItems(List<NewRankBean.DataBean> data) {
        // Returns null, not an empty list, when data is null or has no elements, so callers pass
        // null on to the view.
        if (data == null || data.size() == 0) return null;
        List<BangItem> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            NewRankBean.DataBean dataBean = data.get(i);
            BangItem temp = new BangItem();
            // The customer name is used when present; otherwise the employee name is used. For
            // example, customerName "" and employeeName "Li" give name "Li", so one helper serves
            // both customer and employee rankings.
            temp.name = dataBean.customerName;
            // Times and amount are turned into strings by concatenating them with "", so a null
            // boxed value would show as "null".
            temp.num = dataBean.times + "";
            if (TextUtils.isEmpty(dataBean.customerName)) {
                temp.name = dataBean.employeeName;
            }
            temp.money = dataBean.amount + "";
            temp.sex = dataBean.sex;
            list.add(temp);
        }
        return list;
    }

    /**
     * 获取项目收款排行榜
     */
    public void loadProjectRank(String startDate, String endDate) {
        Map<String, Object> map = new HashMap<>();
        map.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        if (isAttached()) {
            HttpRequest3.create(context, 40).url(CallConfig.getBaseUrl(context) + "/api/CommonReport/GetPduReceiveLeaderBoard").params(map).applyDefaults().execute(new ApiResultHandler(showLoading) {
                @Override
                public void onFinish(String s) {
                    super.onFinish(s);
                    NewProjectRankBean bean = JsonUtils.fromJson(s, NewProjectRankBean.class);
                    // A missing bean or missing data sends null to showProRank, so the view can
                    // clear its list.
                    if (bean != null) {
                        List<NewProjectRankBean.DataBean> data = bean.data;
                        if (data != null) {
                            applyProjectRankList(data);
                        } else {
                            ((HomeView) getView()).showProRank(null);
                        }
                    } else {
                        ((HomeView) getView()).showProRank(null);
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    ((HomeView) getView()).onLoadError();
                }
            });
        }
    }

    /**
     * Maps each product row to a ProRankBean holding the name and the amount as a string, keeping
     * the server's order. data must be non-null. An empty list reaches the view as an empty list,
     * not null.
     */
    public final void applyProjectRankList(List<NewProjectRankBean.DataBean> data) {
        List<ProRankBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            ProRankBean temp = new ProRankBean();
            temp.zpt_name = data.get(i).productName;
            temp.zctp_account = data.get(i).amount + "";
            list.add(temp);
        }
        ((HomeView) getView()).showProRank(list);
    }

    /**
     * Builds the same paged ranking request as loadRankList. The only difference is that the
     * result goes to showBangItems.
     */
    public void loadSecondRank(String startDate, String endDate, String url) {
        Map<String, Object> map = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            object.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            map.put("queryData", object);
            map.put("page", 1);
            map.put("rows", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isAttached()) {
            HttpRequest3.create(context, 40).url(CallConfig.getBaseUrl(context) + url).params(map).execute(new ApiResultHandler(showLoading) {
                @Override
                public void onFinish(String jsonData) {
                    super.onFinish(jsonData);
                    NewRankBean bean = JsonUtils.fromJson(jsonData, NewRankBean.class);
                    if (bean != null) {
                        List<NewRankBean.DataBean> data = bean.data;
                        List<BangItem> list = buildBangItems(data);
                        ((HomeView) getView()).showBangItems(list);
                    } else {
                        ToastUtils.show("数据格式异常");
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    ((HomeView) getView()).onLoadError();
                }
            });

        }
    }

    /**
     * Same request and parsing as loadRankList, but the result goes to showBangData.
     */
    public void loadPageRank(String startDate, String endDate, String url) {
        Map<String, Object> map = new HashMap<>();
        JSONObject object = new JSONObject();
        try {
            object.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
            object.put("startDate", startDate);
            object.put("endDate", endDate);
            map.put("queryData", object);
            map.put("page", 1);
            map.put("rows", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isAttached()) {
            HttpRequest3.create(context, 40).url(CallConfig.getBaseUrl(context) + url).params(map).execute(new ApiResultHandler(showLoading) {
                @Override
                public void onFinish(String jsonData) {
                    super.onFinish(jsonData);
                    NewRankBean bean = JsonUtils.fromJson(jsonData, NewRankBean.class);
                    if (bean != null) {
                        List<NewRankBean.DataBean> data = bean.data;
                        List<BangItem> list = buildBangItems(data);
                        ((HomeView) getView()).showBangData(list);
                    } else {
                        ToastUtils.show("数据格式异常");
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    ((HomeView) getView()).onLoadError();
                }
            });
        }
    }

    /**
     * 获取咨询师服务健康指标
     */
    public void loadConsultantHealth(String date) {
        // This endpoint takes a single date rather than a date range.
        Map<String, Object> map = new HashMap<>();
        map.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        map.put("date", date);
        if (isAttached()) {
            // Always asks the handler for loading (true), ignoring showLoading.
            HttpRequest3.create(context, 40).url(CallConfig.getBaseUrl(context) + "/api/CommonReport/GetConsultantServicHealthIndex").applyDefaults().params(map).execute(new ApiResultHandler(true) {
                @Override
                public void onFinish(String s) {
                    super.onFinish(s);
                    ConsultHealthBean bean = JsonUtils.fromJson(s, ConsultHealthBean.class);
                    if (bean != null) {
                        // The parsed data isn't passed to the view. It is kept in healthData,
                        // overwriting any earlier value, even with null. The view is called with
                        // showErrorCode(0) only when that data is non-null.
                        healthData = bean.data;
                        if (healthData != null) {
                            ((HomeView) getView()).showErrorCode(0);
                        }
                    } else {
                        ToastUtils.show("数据格式异常");
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    ((HomeView) getView()).onLoadError();
                }
            });
        }
    }

    /**
     * 获取营业收入分析
     */
    public void loadIncomeAnalysis(String startDate, String endDate) {
        Map<String, Object> map = new HashMap<>();
        map.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        if (isAttached()) {
            HttpRequest3.create(context, 40).url(CallConfig.getBaseUrl(context) + "/api/CommonReport/GetIncomeAnalysis").params(map).applyDefaults().execute(new ApiResultHandler(showLoading) {
                @Override
                public void onFinish(String s) {
                    super.onFinish(s);
                    NewIncomeBean bean = JsonUtils.fromJson(s, NewIncomeBean.class);
                    // A null bean or null data produces no view call, so the chart keeps whatever
                    // it last showed.
                    if (bean != null) {
                        NewIncomeBean.DataBean data = bean.data;
                        if (data != null) {
                            applyIncomeChart(data);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    ((HomeView) getView()).onLoadError();
                }
            });
        }
    }

    /**
     * Builds one bar per label, taking the color and label from the same index. Index 0 reads
     * ctr_total, 1 ctr_bi, 2 ctr_exrate, 3 ctr_repamt, 4 ctr_rtoamt and 5 ctr_storec, each cast to
     * float. A label past index 5 would get a bar with no value assigned.
     */
    public final void applyIncomeChart(NewIncomeBean.DataBean data) {
        List<BarChartView2.BarEntry> list = new ArrayList<>();
        for (int i = 0; i < chartLabels.length; i++) {
            BarChartView2.BarEntry entry = new BarChartView2.BarEntry();
            entry.color = chartColors[i];
            entry.label = chartLabels[i];
            // The preference is read again on every pass; only the pass for index 1 uses it.
            String cpyIncomeVisibleState = SpUtils.getString(context, "groupCustomizedDemandVersion");
            if (i == 0) {
                entry.value = (float) data.ctr_total;
            } else if (i == 1) {
                entry.value = (float) data.ctr_bi;
            } else if (i == 2) {
                entry.value = (float) data.ctr_exrate;
            } else if (i == 3) {
                entry.value = (float) data.ctr_repamt;
            } else if (i == 4) {
                entry.value = (float) data.ctr_rtoamt;
            } else if (i == 5) {
                entry.value = (float) data.ctr_storec;
            }
            // 当 cpyIncomeVisibleState 为 1 的时候，营业收入一项展示客户化返回的数据 cpy_incomeamt，显示为实际执行；否则展示服务器返回的营业收入
            if (i == 1 && "1".equals(cpyIncomeVisibleState)) {
                entry.label = "实际执行";
                entry.value = (float) data.cpy_incomeamt;
            }
            list.add(entry);
        }
        ((HomeView) getView()).showBarChart(list);
    }

    /**
     * 获取生意分析页面数据
     */
    public void loadDtdAnalysis(String startDate, String endDate) {
        Map<String, Object> map = new HashMap<>();
        map.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        if (isAttached()) {
            HttpRequest3.create(context, 40).url(CallConfig.getBaseUrl(context) + "/api/CommonReport/GetDtdSituationAnalysis").params(map).applyDefaults().execute(new ApiResultHandler(showLoading) {
                @Override
                public void onFinish(String s) {
                    super.onFinish(s);
                    NewDeanHomeBean bean = JsonUtils.fromJson(s, NewDeanHomeBean.class);
                    if (bean != null) {
                        if (bean.data != null) {
                            ((HomeView) getView()).showDeanHome(bean.data);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    ((HomeView) getView()).onLoadError();
                }
            });
        }
    }


    /**
     * 获取顶部页面数据
     */
    public void loadTopPage() {
        // The page code comes from the local user database. The date range is fixed to the first
        // day of the current month through today, whatever range the screen shows.
        String code = UserDbHelper.getInstance(context).getPageCode();
        Map<String, Object> map = new HashMap<>();
        map.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        map.put("pageCode", code);
        map.put("startDate", DateUtils.firstDayOfCurrentMonth());
        map.put("endDate", DateUtils.today());
        if (isAttached()) {
            // Passes false to the handler, so this header request ignores showLoading.
            HttpRequest3.create(context, 40).url(CallConfig.getBaseUrl(context) + "/api/CommonReport/GetCurrentTopPageData").params(map).applyDefaults().execute(new ApiResultHandler(false) {
                @Override
                public void onFinish(String s) {
                    super.onFinish(s);
                    // The bean is passed on even when parsing yields null, so showHead must accept
                    // null.
                    NewHeadBean bean = JsonUtils.fromJson(s, NewHeadBean.class);
                    ((HomeView) getView()).showHead(bean);
                }

                @Override
                public void onError(Exception e) {
                    // Errors go only to the base handler; the view isn't notified.
                    super.onError(e);
                }
            });
        }
    }

    /**
     * 获取工作台菜单
     */
    public void loadMenu() {
        // Sends no parameters and goes out whether or not the presenter is attached. No onError
        // override is given, so failures are left to the base handler.
        HttpRequest3.create(context, 40).url(CallConfig.getBaseUrl(context) + "/api/AppCustomWorkstation/GetList").applyDefaults().execute(new ApiResultHandler(showLoading) {
            @Override
            public void onFinish(String jsonData) {
                super.onFinish(jsonData);
                NewMenuBean bean = JsonUtils.fromJson(jsonData, NewMenuBean.class);
                if (bean != null) {
                    List<NewMenuBean.DataBean> data = bean.data;
                    if (data != null) {
                        ((HomeView) getView()).showMenus(data);
                    }
                }
            }
        });
    }

    /**
     * Takes effect only for requests created after the call; a handler already built keeps the
     * value it was given.
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }
}
