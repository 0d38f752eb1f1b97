/*
 * Loads the data for each card of the home screen over HTTP and hands each parsed result to the
 * attached HomeView. Each load method builds a parameter map, which usually holds the organization
 * id stored under "KPI_MZ" and a date range. It sends the map to the server address from
 * CallConfig plus an API path, parses the JSON reply into a bean with JsonUtils, and calls the
 * matching show method on the view. All of these calls use the context field, which createModel
 * sets, so createModel must run before any load method. The three rank loaders send the same
 * request shape and differ only in which view method receives the converted items.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.bean.ProRankBean;
import com.drarotec.hmapp.refactor.bean.NewConsumeBean;
import com.drarotec.hmapp.refactor.bean.NewDeanHomeBean;
import com.drarotec.hmapp.refactor.bean.NewHeadBean;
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

public class HomePresenter extends BasePresenter<HomeModel, HomeView> {
    /**
     * Assigned in createModel from getContext(). Every preference read, server address lookup and
     * request builder below depends on it, so it is null until createModel has run.
     */
    public Context context;
    /**
     * Chosen in createModel from the "KPI_MZ" preference, falling back to UserDbHelper.getEarId()
     * when that is empty. The load methods read "KPI_MZ" again directly for their requests instead
     * of using this field.
     */
    public String organizeId;
    /**
     * None of the methods shown here reads or sets these flags, so all of them stay false.
     */
    public boolean headLoaded = false, organizesLoaded = false, menusLoaded = false, incomeLoaded = false, consumeLoaded = false;

    /**
     * Most card loaders pass this value to the ApiResultHandler constructor, while loadTopPageData
     * passes false and loadOrganizes uses the no-argument constructor. The value is read when each
     * request is built.
     */
    public boolean showLoading = true;

    /** Set by the home screen while it reloads a single card rather than the whole page. */
    public boolean partialLoad = false;

    /**
     * A change applies only to requests built after this call, because each handler receives the
     * value at construction.
     */
    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * Resolves context and organizeId before returning an empty HomeModel. The fallback to the
     * user database id covers a preference that is missing or empty.
     */
    @Override
    public HomeModel createModel() {
        context = getContext();
        organizeId = SpUtils.getString(context, "KPI_MZ");
        if (TextUtils.isEmpty(organizeId)) {
            organizeId = UserDbHelper.getInstance(context).getEarId();
        }

        return new HomeModel();
    }

    /**
     * Parallel with colors: buildIncomeChart uses one index to pick a label, a color and the
     * income field for each bar. Both arrays must keep six entries in the same order, because the
     * loop runs over titles.length and reads colors[i].
     */
    public String[] titles = {"收款总额", "营业收入", "欠款金额", "还款金额", "退款金额", "预存金额"};
    public int[] colors = {
            Color.parseColor("#3CA0FD"),
            Color.parseColor("#2FC25B"),
            Color.parseColor("#F14764"),
            Color.parseColor("#4B62AD"),
            Color.parseColor("#219C9C"),
            Color.parseColor("#FFC061")
    };

    /**
     * 处理头部信息
     */
    public void loadTopPageData() {
        // This local shadows the organizeId field. It holds the home menu page code from
        // UserDbHelper and is sent as "pageCode", while the request's "organizeId" comes from the
        // "KPI_MZ" preference.
        String organizeId = UserDbHelper.getInstance(context).getMenuHome();
        HashMap<String, Object> params = new HashMap<>();
        params.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        params.put("pageCode", organizeId);
        // The range always runs from the first day of the current month to today, so the header
        // shows month-to-date figures whatever range the other cards use.
        params.put("startDate", DateUtils.firstDayOfCurrentMonth());
        params.put("endDate", DateUtils.today());
        String url = CallConfig.getServerIp(context) + "/api/CommonReport/GetCurrentTopPageData";
        // When no view is attached, nothing is sent, so no callback later reaches a missing view.
        if (isViewAttached()) {
            HttpRequest3.create(context, 40).url(url)
                    .params(params)
                    .post()
                    .execute(new ApiResultHandler(false) {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            // Unlike the other handlers, this one passes the parsed bean to
                            // showHead without a null check.
                            NewHeadBean newHeadBean = JsonUtils.fromJson(result, NewHeadBean.class);
                            ((HomeView) getView()).showHead(newHeadBean);
                        }

                        @Override
                        public void onError(Exception exception) {
                            // On failure only the base handling runs; the view's onLoadError is
                            // not called here.
                            super.onError(exception);
                        }
                    });
        }
    }

    /**
     * 加载机构
     */
    public void loadOrganizes() {
        // The parameter map stays empty, so the request carries no filters or organization id.
        String url = CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList";
        HashMap<String, Object> params = new HashMap<>();
        if (isViewAttached()) {
            // Built with HttpRequest3.obtain and a no-argument ApiResultHandler, instead of
            // create(context, 40) and the showLoading flag.
            HttpRequest3.obtain(context).url(url)
                    .params(params)
                    .post()
                    .execute(new ApiResultHandler() {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            NewOrganizeBean organizeBen = JsonUtils.fromJson(result, NewOrganizeBean.class);
                            // The list reaches showOrganizes only when the bean and its data list
                            // are both non-null; otherwise the view is left as it was.
                            if (organizeBen != null && organizeBen.data != null) {
                                List<NewOrganizeBean.DataBean> beanList = organizeBen.data;
                                ((HomeView) getView()).showOrganizes(beanList);

                            }
                        }

                        @Override
                        public void onError(Exception exception) {
                            super.onError(exception);
                        }
                    });
        }
    }

    /**
     * 加载菜单项目
     */
    public void loadMenus() {
        String url = CallConfig.getServerIp(context) + "/api/AppCustomWorkstation/GetList";
        // The request carries no parameters and has no onError override, so a failure gets only
        // the base handler's treatment.
        HttpRequest3.create(context, 40).url(url)
                .post()
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewMenuBean newMenuBean = JsonUtils.fromJson(result, NewMenuBean.class);
                        // showMenus is called only when both the bean and its data list are
                        // non-null.
                        if (newMenuBean != null) {
                            List<NewMenuBean.DataBean> beans = newMenuBean.data;
                            if (beans != null) {
                                ((HomeView) getView()).showMenus(beans);

                            }
                        }
                    }
                });

    }

    /**
     * 看板的排行数据
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param path      接口路径
     */
    public void loadBangData(String startDate, String endDate, String path) {
        // 请求参数
        Map<String, Object> params = new HashMap<>();
        // The filters are nested in a JSONObject under "queryData", while paging sits at the top
        // level. Page 1 with 5 rows asks for the first five entries.
        JSONObject queryData = new JSONObject();//创建json对象
        // JSONObject.put declares JSONException. If it is thrown, the stack trace is printed and
        // the request still goes out with whatever was put before the failure.
        try {
            queryData.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
            queryData.put("startDate", startDate);
            queryData.put("endDate", endDate);
            params.put("queryData", queryData);
            params.put("page", 1);
            params.put("rows", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The caller's path is appended directly to the server address, so it needs its own
        // leading slash, like the fixed "/api/..." paths in this class.
        String url = CallConfig.getServerIp(context) + path;
        if (isViewAttached()) {
            HttpRequest3.create(context, 40).url(url)
                    .params(params)
                    .execute(new ApiResultHandler(showLoading) {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            // A parsed bean, even one whose data is null or empty, is converted by
                            // toBangItems and sent to showBangData.
                            NewRankBean bang = JsonUtils.fromJson(result, NewRankBean.class);
                            if (bang != null) {
                                List<NewRankBean.DataBean> beans = bang.data;
                                List<BangItem> items = toBangItems(beans);
                                ((HomeView) getView()).showBangData(items);
                            } else {
                                // A reply that fails to parse produces a toast instead of a view
                                // update; onLoadError is kept for request failures.
                                ToastUtils.show("数据格式异常");
                            }
                        }

                        @Override
                        public void onError(Exception exception) {
                            // Request failures go through the base handling first, then reach the
                            // view's onLoadError.
                            super.onError(exception);
                            ((HomeView) getView()).onLoadError();
                        }
                    });
        }
    }

    /**
     * 加载看板的排行数据
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param path      接口路径
     */
    public void loadBangItems(String startDate, String endDate, String path) {
        // 请求参数
        Map<String, Object> params = new HashMap<>();
        // Builds the same request as loadBangData (nested "queryData", page 1, 5 rows); only the
        // receiving view method, showBangItems, differs.
        JSONObject queryData = new JSONObject();//创建json对象
        try {
            queryData.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
            queryData.put("startDate", startDate);
            queryData.put("endDate", endDate);
            params.put("queryData", queryData);
            params.put("page", 1);
            params.put("rows", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The path is appended as given, exactly as in loadBangData.
        String url = CallConfig.getServerIp(context) + path;
        if (isViewAttached()) {
            HttpRequest3.create(context, 40).url(url)
                    .params(params)
                    .execute(new ApiResultHandler(showLoading) {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            NewRankBean bang = JsonUtils.fromJson(result, NewRankBean.class);
                            if (bang != null) {
                                List<NewRankBean.DataBean> beans = bang.data;
                                List<BangItem> items = toBangItems(beans);
                                ((HomeView) getView()).showBangItems(items);

                            } else {
                                // As in loadBangData, a reply that cannot be parsed shows a toast
                                // and leaves the card unchanged.
                                ToastUtils.show("数据格式异常");
                            }
                        }

                        @Override
                        public void onError(Exception exception) {
                            super.onError(exception);
                            ((HomeView) getView()).onLoadError();
                        }
                    });

        }

    }

    /**
     * 加载看板的排行数据
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     * @param path      接口路径
     */
    public void loadBangRank(String startDate, String endDate, String path) {
        // 请求参数
        Map<String, Object> params = new HashMap<>();
        // The third copy of the rank request; here the converted items go to showBangRank.
        JSONObject queryData = new JSONObject();//创建json对象
        try {
            queryData.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
            queryData.put("startDate", startDate);
            queryData.put("endDate", endDate);
            params.put("queryData", queryData);
            params.put("page", 1);
            params.put("rows", 5);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = CallConfig.getServerIp(context) + path;
        if (isViewAttached()) {
            HttpRequest3.create(context, 40).url(url)
                    .params(params)
                    .execute(new ApiResultHandler(showLoading) {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            NewRankBean bang = JsonUtils.fromJson(result, NewRankBean.class);
                            if (bang != null) {
                                List<NewRankBean.DataBean> beans = bang.data;
                                List<BangItem> items = toBangItems(beans);
                                ((HomeView) getView()).showBangRank(items);
                            } else {
                                // A reply that cannot be parsed produces a toast; only request
                                // failures reach onLoadError.
                                ToastUtils.show("数据格式异常");
                            }
                        }

                        @Override
                        public void onError(Exception exception) {
                            super.onError(exception);
                            ((HomeView) getView()).onLoadError();
                        }
                    });
        }
    }


    /**
     * Returns null, not an empty list, when beans is null or empty; otherwise it returns one
     * BangItem per bean, in the same order.
     */
    @NonNull
    private List<BangItem> toBangItems(List<NewRankBean.DataBean> beans) {
        List<BangItem> items = null;
        if (beans != null && beans.size() != 0) {
            items = new ArrayList<>();
            for (int i = 0; i < beans.size(); i++) {
                NewRankBean.DataBean bean = beans.get(i);
                BangItem item = new BangItem();
                item.name = bean.customerName;
                // Concatenating with "" turns the value into its String form, so times 3 becomes
                // "3".
                item.num = bean.times + "";
                // The name falls back to employeeName when customerName is null or empty, so one
                // item type serves both customer and employee rankings. For example, customerName
                // "" with employeeName "Li" gives the name "Li".
                if (TextUtils.isEmpty(bean.customerName)) {
                    item.name = bean.employeeName;
                }
                item.money = bean.amount + "";
                item.sex = bean.sex;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * 加载收入分析
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    public void loadIncomeAnalysis(String startDate, String endDate) {
        // A flat parameter map with no "queryData" nesting and no paging, unlike the rank loaders.
        Map<String, Object> params = new HashMap<>();
        params.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        String url = CallConfig.getServerIp(context) + "/api/CommonReport/GetIncomeAnalysis";//收入分析
        if (isViewAttached()) {
            HttpRequest3.create(context, 40).url(url)
                    .params(params)
                    .post()
                    .execute(new ApiResultHandler(showLoading) {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            NewIncomeBean bean = JsonUtils.fromJson(result, NewIncomeBean.class);
                            // The chart is built only when the bean and its data are both
                            // non-null; otherwise the card gets no update.
                            if (bean != null && bean.data != null) {
                                NewIncomeBean.DataBean data = bean.data;
                                buildIncomeChart(data);
                            }
                        }

                        @Override
                        public void onError(Exception exception) {
                            super.onError(exception);
                            ((HomeView) getView()).onLoadError();
                        }
                    });


        }
    }

    /**
     * 构建收入的图表
     *
     * @param data 收入数据
     */
    private void buildIncomeChart(NewIncomeBean.DataBean data) {
        // Always yields six bars, one per title. For example, i = 2 takes colors[2], titles[2] and
        // ctr_exrate.
        List<BarChartView2.BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            BarChartView2.BarEntry entry = new BarChartView2.BarEntry();
            entry.color = colors[i];
            entry.label = titles[i];
            // The preference is read again on every pass of the loop; only its value at i = 1
            // affects the result.
            String version = SpUtils.getString(context, "groupCustomizedDemandVersion");
            // Index to field: 0 ctr_total, 1 ctr_bi, 2 ctr_exrate, 3 ctr_repamt, 4 ctr_rtoamt, 5
            // ctr_storec.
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
            // Runs after the index chain, so when the version is "1" it overrides bar 1, giving it
            // the label "实际执行" and the value cpy_incomeamt in place of ctr_bi. Any other version,
            // or a missing one, keeps the default six bars.
            if (i == 1 && "1".equals(version)) {
                entry.label = "实际执行";
                entry.value = (float) data.cpy_incomeamt;
            }
            entries.add(entry);
        }
        ((HomeView) getView()).showBarChart(entries);
    }

    /**
     * 加载消费统计
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    public void loadConsumption(String startDate, String endDate) {
        // Sends the same flat organization and date parameters as the income analysis.
        Map<String, Object> params = new HashMap<>();
        params.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        String url = CallConfig.getServerIp(context) + "/api/CommonReport/GetConsumptionStatistic";//消费统计
        if (isViewAttached()) {
            HttpRequest3.create(context, 40).url(url)
                    .params(params)
                    .post()
                    .execute(new ApiResultHandler(showLoading) {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            NewConsumeBean consume = JsonUtils.fromJson(result, NewConsumeBean.class);
                            // showConsume receives consume.data only when both the bean and its
                            // data are non-null.
                            if (consume != null && consume.data != null) {
                                ((HomeView) getView()).showConsume(consume.data);
                            }
                        }

                        @Override
                        public void onError(Exception exception) {
                            super.onError(exception);
                            ((HomeView) getView()).onLoadError();
                        }
                    });


        }
    }



    /**
     * 加载院长情况
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    public void loadDeanSituation(String startDate, String endDate) {
        // Uses the same parameter shape as the other CommonReport cards.
        Map<String, Object> params = new HashMap<>();
        params.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        String url = CallConfig.getServerIp(context) + "/api/CommonReport/GetDtdSituationAnalysis";//院长概况
        if (isViewAttached()) {
            HttpRequest3.create(context, 40).url(url)
                    .params(params)
                    .post()
                    .execute(new ApiResultHandler(showLoading) {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            NewDeanHomeBean deanHome = JsonUtils.fromJson(result, NewDeanHomeBean.class);
                            // The view is updated only when the bean and its data are both
                            // present.
                            if (deanHome != null && deanHome.data != null) {
                                NewDeanHomeBean.DataBean data = deanHome.data;
                                ((HomeView) getView()).showDeanHome(data);
                            }
                        }

                        @Override
                        public void onError(Exception exception) {
                            super.onError(exception);
                            ((HomeView) getView()).onLoadError();
                        }
                    });


        }
    }

    /**
     * 加产品接收排行
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    public void loadProjectRank(String startDate, String endDate) {
        // Uses the same flat organization and date parameters; the rank list comes back unpaged.
        Map<String, Object> params = new HashMap<>();
        params.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        String url = CallConfig.getServerIp(context) + "/api/CommonReport/GetPduReceiveLeaderBoard";//接收排行
        if (isViewAttached()) {
            HttpRequest3.create(context, 40).url(url)
                    .params(params)
                    .post()
                    .execute(new ApiResultHandler(showLoading) {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            NewProjectRankBean rankBean = JsonUtils.fromJson(result, NewProjectRankBean.class);
                            // Unlike the other cards, a missing bean or data list still reaches
                            // the view, as showProRank(null).
                            if (rankBean != null && rankBean.data != null) {
                                List<NewProjectRankBean.DataBean> data = rankBean.data;
                                showProjectRank(data);
                            } else {
                                ((HomeView) getView()).showProRank(null);
                            }
                        }

                        @Override
                        public void onError(Exception exception) {
                            super.onError(exception);
                            ((HomeView) getView()).onLoadError();
                        }
                    });


        }
    }

    /**
     * 显示项目排行
     *
     * @param beans 排行数据
     */
    private void showProjectRank(List<NewProjectRankBean.DataBean> beans) {
        // Needs a non-null list, which loadProjectRank checks before calling. Each bean maps
        // productName to zpt_name and the stringified amount to zctp_account, in the same order;
        // an empty input gives an empty list, not null.
        List<ProRankBean> newBeans = new ArrayList<>();
        for (int i = 0; i < beans.size(); i++) {
            ProRankBean bean = new ProRankBean();
            bean.zpt_name = beans.get(i).productName;
            bean.zctp_account = beans.get(i).amount + "";
            newBeans.add(bean);
        }
        ((HomeView) getView()).showProRank(newBeans);
    }


}
