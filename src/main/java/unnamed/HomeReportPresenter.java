/*
 * Loads the figures for the native report screen and passes them to a HomeReportView. Each load
 * method builds a request from the current organizeId and dates, adds the authorized organization
 * codes either as repeated authOrganizeArry URL parameters or in a JSON body, and sends it through
 * HttpRequest. On a response it parses the HmcNewBaseRes envelope with Gson. When statusCode is
 * "Success" it converts the data into view beans and calls a view callback; otherwise it usually
 * shows the server message or calls onRequestError(1). createModel must run first because it sets
 * context and organizeId. On newer services it also starts loadOrganizeList(true), which fills
 * organizeList and authOrganizeArray and then calls onReload so the view asks again with them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.bean.BangItem;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.ProRankBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewConsumeBean;
import com.drarotec.hmapp.refactor.bean.NewDeanHomeBean;
import com.drarotec.hmapp.refactor.bean.NewHeadBean;
import com.drarotec.hmapp.refactor.bean.NewHomeNoDy;
import com.drarotec.hmapp.refactor.bean.NewHomeSkData;
import com.drarotec.hmapp.refactor.bean.NewHomeSkStatics;
import com.drarotec.hmapp.refactor.bean.NewHomeYy;
import com.drarotec.hmapp.refactor.bean.NewIncomeBean;
import com.drarotec.hmapp.refactor.bean.NewMenuBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.NewProjectRankBean;
import com.drarotec.hmapp.refactor.bean.NewRankBean;
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcHomeLiveRankParams;
import com.drarotec.hmapp.refactor2.bean.param.HmcReceptionParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewOrgRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcWorkSpaceRes;
import com.drarotec.hmapp.ui.BarChartView2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报表中心-原生报表界面-Presenter
 */
public class HomeReportPresenter extends BasePresenter<ReportModel, HomeReportView> {

    /**
     * Taken from getContext() in createModel. It is null until then, and every request builder and
     * SpUtils call here uses it.
     */
    public Context context;
    /**
     * Read from UserDbHelper in createModel. In this class it is used only as the name of the
     * default bookmark.
     */
    public String userName;
    /**
     * The organization the reports are for. It is sent as the organizeId parameter or body field.
     * The value "0" is treated as the top level when codes are chosen in loadOrganizeList and
     * loadAppointmentAnalysis.
     */
    public String organizeId;
    /**
     * Null until loadConsultData succeeds with a data block. The view reads it after the
     * onAppMenuModules callback, which carries no argument.
     */
    public List<HmcWorkSpaceRes.AppMenuModuleList> appMenuModules;
    public List<LinkBean> quickLinks = new ArrayList<>();
    public List<LinkBean> shortcutLinks = new ArrayList<>();
    //所有组织机构数据
    public List<HmcNewOrgRes> organizeList = new ArrayList<>();
    /**
     * Codes sent as authOrganizeArry. When it is empty, GET loaders leave the URL bare and POST
     * loaders leave the field unset. loadOrganizeList(true) and setAuthOrganizeArray reassign the
     * reference instead of changing the list in place.
     */
    public List<String> authOrganizeArray = new ArrayList<>();
    /**
     * createModel adds one entry holding the employee name and organize id. Each further
     * createModel call appends another entry and does not replace the first.
     */
    public List<LinkBean> bookmarkLinks = new ArrayList<>();
    /**
     * Passed to most report callbacks to control the loading indicator; see setShowProgress.
     */
    public boolean showLoading = true;
    /**
     * These flags are only declared here; the home fragment sets and reads them (a card loads once until a refresh).
     */
    public boolean appointStatsLoaded = false;
    public boolean collectionLoaded = false;
    public boolean consumptionLoaded = false;
    public boolean consumptionRankLoaded = false;
    public boolean topPageLoaded = false;
    public boolean dtdLoaded = false;
    public boolean incomeLoaded = false;
    public boolean activeRankLoaded = false;
    public boolean arrivalLoaded = false;
    public boolean payStatsLoaded = false;
    public boolean appointAnalysisLoaded = false;
    public boolean proRankLoaded = false;
    public boolean performanceRankLoaded = false;
    /**
     * Matched by index with chartColors: bindIncomeChart reads both arrays for indexes 0 to 5, so
     * the two must keep the same length and order. The label at index 1 is replaced when the chart
     * is built.
     */
    public String[] incomeLabels = new String[]{"收款总额", "营业收入", "欠款金额", "还款金额", "退款金额", "预存金额"};
    /**
     * Parsed once when the presenter is constructed. Entry i colours the bar that uses
     * incomeLabels[i].
     */
    public int[] chartColors = new int[]{Color.parseColor("#3CA0FD"), Color.parseColor("#2FC25B"), Color.parseColor("#F14764"), Color.parseColor("#4B62AD"), Color.parseColor("#219C9C"), Color.parseColor("#FFC061")};

    /**
     * Besides returning a new ReportModel, reads the context, the organize id and the employee
     * name from UserDbHelper. The loaders below read context and organizeId, so they depend on
     * this having run first.
     */
    @Override
    public ReportModel createModel() {
        context = getContext();
        organizeId = UserDbHelper.getInstance(context).getOrganizeId();
        userName = UserDbHelper.getInstance(context).getEmpName();
        // loadOrganizeList(true) fills authOrganizeArray asynchronously and only passes when this
        // version check does. Until it finishes, or when it is skipped, authOrganizeArray is empty
        // and requests go out without an organize list.
        boolean superPro = ServiceVersionUtils.isServiceVersionAtLeast(context, 4020500);
        if (superPro) {
            loadOrganizeList(true);
        }
        //获取快捷用户姓名
        LinkBean linkBean = new LinkBean();
        linkBean.name = userName;
        linkBean.code = organizeId;
        bookmarkLinks.add(linkBean);
        return new ReportModel();
    }

    /**
     * Adds one authOrganizeArry pair per code, each followed by "&". Example: "/X" with
     * ["A1","B2"] becomes "/X?authOrganizeArry=A1&authOrganizeArry=B2&". An empty list returns the
     * URL unchanged. Because it starts the query with "?", callers pass bare paths.
     */
    public String appendAuthOrganizes(String url) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(url);
        if (authOrganizeArray.size() > 0) {
            buffer.append("?");
            for (int i = 0; i < authOrganizeArray.size(); i++) {
                buffer.append("authOrganizeArry=").append(authOrganizeArray.get(i) + "&");
            }
        }
        return buffer.toString();
    }

    /**
     * Fetches the authorized module layout for the app with HttpRequest.with, not the 40-second
     * variant, and passes no loading flag. On success it stores the list in appMenuModules and
     * notifies the view. A Success response whose data is null produces neither a callback nor a
     * toast.
     */
    public void loadConsultData() {//获取工作台模板
        HttpRequest.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetLoginAuthorizeModule")
                .get()
                .param("moduleType", "app")
                .enqueue(new HttpCallback() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        HmcNewBaseRes<HmcWorkSpaceRes> hmcWorkSpaceRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcWorkSpaceRes>>() {
                        }.getType());
                        // A response that fails to parse, or any status other than Success, shows
                        // the generic interface-error toast.
                        if (hmcWorkSpaceRes != null && hmcWorkSpaceRes.statusCode.equals("Success")) {
                            HmcWorkSpaceRes data = hmcWorkSpaceRes.data;
                            if (null != data) {
                                appMenuModules = data.getAppMenuModuleList();
                                getView().onAppMenuModules();
                            }
                        } else {
                            ToastUtils.show("接口异常");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("获取数据异常");
                    }
                });
    }

    /**
     * Unlike the GET loaders, posts a JSON HmcReceptionParams body and hands the raw response
     * string to the view without parsing it. endTate is the end date.
     */
    public void loadAppointmentAnalysis(String startDate, String endTate) {
        HmcReceptionParams hmcReceptionParams = new HmcReceptionParams();
        // Without authorized codes, the list is built from organizeList. For organizeId "0" it
        // takes the S_EnCode of each organization whose H_Id is not "0". For any other id it takes
        // only the code of the entry whose H_Id matches.
        if (authOrganizeArray.size() == 0) {
            List<String> organizeArry = new ArrayList<>();
            if ("0".equals(organizeId)) {
                for (int i = 0; i < organizeList.size(); i++) {
                    if (!TextUtils.equals(organizeId, organizeList.get(i).getH_Id())) {
                        organizeArry.add(organizeList.get(i).getS_EnCode());
                    }
                }
            } else {
                // Example: organizeId "12" with entries whose H_Id is "0", "12" and "15" sends
                // only the code of entry "12".
                for (int i = 0; i < organizeList.size(); i++) {
                    if (TextUtils.equals(organizeId, organizeList.get(i).getH_Id())) {
                        organizeArry.add(organizeList.get(i).getS_EnCode());
                    }
                }
            }
            hmcReceptionParams.setAuthOrganizeArry(organizeArry);
        } else {
            hmcReceptionParams.setAuthOrganizeArry(authOrganizeArray);
        }
        // Nothing is sent until loadOrganizeList has filled organizeList. With an empty list this
        // returns silently and the view gets no callback at all.
        if (organizeList.size() > 0) {
            hmcReceptionParams.setStartDate(startDate);
            hmcReceptionParams.setEndDate(endTate);
            String json = new Gson().toJson(hmcReceptionParams);

            // The attachment check runs once, before sending. Both callbacks call getView()
            // directly when the response arrives.
            if (isViewAttached()) {
                HttpRequest.withTimeout(context, 40)
                        .url("/HmcCloud.Report.Api/CommonReportApp/AppointmentReceptionAnalysis")
                        .post()
                        .enqueueJson(new HttpCallback(showLoading) {
                                       @Override
                                       public void onFinish(String response) {
                                           super.onFinish(response);
                                           getView().onAppointmentReceptionResult(response);
                                       }

                                       @Override
                                       public void onError(Exception e) {
                                           super.onError(e);
                                           // A network failure is reported as onRequestError(1),
                                           // the same code the other report loaders use.
                                           getView().onRequestError(1);
                                       }
                                   },
                                json);
            }
        }
    }

    /**
     * 获取收款统计数据
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    public void loadSkStatistics(String startDate, String endDate, String currOrgId) {
        // Requests collection statistics for organizeId over the date range with a GET. The
        // authorized codes go in the URL query, while organizeId and the dates go through params.
        HashMap<String, Object> params = new HashMap<>();
        String url = "/HmcCloud.Report.Api/CommonReportApp/GetCollectionStatistics";
        if (authOrganizeArray.size() > 0) {
            url = appendAuthOrganizes("/HmcCloud.Report.Api/CommonReportApp/GetCollectionStatistics");
        }
        params.put("organizeId", organizeId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        //调用网络请求方法
        if (isViewAttached()) {
            HttpRequest.withTimeout(context, 40)
                    .url(url)
                    .params(params)
                    .get()
                    .enqueue(new HttpCallback(showLoading) {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            HmcNewBaseRes<List<NewHomeSkStatics>> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<NewHomeSkStatics>>>() {
                            }.getType());

                            // A Success response whose data list is null shows the server message
                            // and does not call the view.
                            if ("Success".equals(hmcNewBaseRes.statusCode)) {
                                List<NewHomeSkStatics> data = hmcNewBaseRes.data;
                                if (data != null) {
                                    // Each statistics row becomes one NewHomeSkData. Its name and
                                    // value come from ywlx and skje, and its table holds 18
                                    // label/value cells in a fixed display order, with num turned
                                    // into text.
                                    List<NewHomeSkData> skDataList = new ArrayList<>();
                                    for (int i = 0; i < data.size(); i++) {
                                        NewHomeSkStatics productDetailData = data.get(i);
                                        NewHomeSkData skData = new NewHomeSkData();
                                        List<BaseTableBean> baseTableBeans = new ArrayList<>();
                                        baseTableBeans.add(new BaseTableBean("业务类型编码", productDetailData.ywlxbm));
                                        baseTableBeans.add(new BaseTableBean("业务类型", productDetailData.ywlx));
                                        baseTableBeans.add(new BaseTableBean("人次", productDetailData.num + ""));
                                        baseTableBeans.add(new BaseTableBean("业务总额", productDetailData.ywze));
                                        baseTableBeans.add(new BaseTableBean("营业收入", productDetailData.yysr));
                                        baseTableBeans.add(new BaseTableBean("收款金额", productDetailData.skje));
                                        baseTableBeans.add(new BaseTableBean("现金收款", productDetailData.xjsk));
                                        baseTableBeans.add(new BaseTableBean("刷卡收款", productDetailData.sksk));
                                        baseTableBeans.add(new BaseTableBean("定金支付", productDetailData.djzf));
                                        baseTableBeans.add(new BaseTableBean("券额支付", productDetailData.qezf));
                                        baseTableBeans.add(new BaseTableBean("欠款金额", productDetailData.qkje));
                                        baseTableBeans.add(new BaseTableBean("清讫金额", productDetailData.qyje));
                                        baseTableBeans.add(new BaseTableBean("预收金额", productDetailData.ysje));
                                        baseTableBeans.add(new BaseTableBean("退款总额", productDetailData.tkze));
                                        baseTableBeans.add(new BaseTableBean("其中退项目款", productDetailData.qzxmk));
                                        baseTableBeans.add(new BaseTableBean("其中退定金", productDetailData.qztdj));
                                        baseTableBeans.add(new BaseTableBean("渠道代收", productDetailData.qdds));
                                        baseTableBeans.add(new BaseTableBean("售券面值", productDetailData.sqmz));
                                        skData.name = productDetailData.ywlx;
                                        skData.value = productDetailData.skje;
                                        // Rows with type code "RTO" are flagged isRTO and carry
                                        // ywze as refundAmount. equals is called on ywlxbm, so
                                        // each row needs a non-null code.
                                        if (productDetailData.ywlxbm.equals("RTO")) {
                                            skData.isRTO = true;
                                            skData.refundAmount = productDetailData.ywze;
                                        }

                                        skData.baseTableBeans = baseTableBeans;
                                        skDataList.add(skData);
                                    }
                                    // Rows reach the view in server order. An empty server list
                                    // still produces a callback, with an empty list.
                                    getView().onCollectionData(skDataList);
                                } else {
                                    ToastUtils.show(hmcNewBaseRes.message);
                                }
                            } else {
                                ToastUtils.show(hmcNewBaseRes.message);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            getView().onRequestError(1);
                        }
                    });
        }
    }

    /**
     * Uses the same query layout as loadSkStatistics. The data block goes to onConsumeData
     * unchanged, including when it is null.
     */
    public void loadConsumeStatistics(String startDate, String endDate) {
        HashMap<String, Object> params = new HashMap<>();
        String url = "/HmcCloud.Report.Api/CommonReportApp/GetConsumptionStatistic";
        if (authOrganizeArray.size() > 0) {
            url = appendAuthOrganizes("/HmcCloud.Report.Api/CommonReportApp/GetConsumptionStatistic");
        }
        params.put("organizeId", organizeId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        if (isViewAttached()) {
            HttpRequest.withTimeout(context, 40).url(url).params(params).get().enqueue(new HttpCallback(showLoading) {
                @Override
                public void onFinish(String response) {
                    super.onFinish(response);
                    HmcNewBaseRes<NewConsumeBean.DataBean> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<NewConsumeBean.DataBean>>() {
                    }.getType());
                    if ("Success".equals(hmcNewBaseRes.statusCode)) {
                        getView().onConsumeData(hmcNewBaseRes.data);
                    } else {
                        ToastUtils.show(hmcNewBaseRes.message);
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    getView().onRequestError(1);
                }
            });
        }
    }

    /**
     * Posts a paged HmcHomeLiveRankParams body for page 1 with page size 5, so only the first five
     * ranked customers are requested.
     */
    public void loadCustomerConsumptionRank(String startDate, String endDate, String currOrgId) {
        String json;
        HmcHomeLiveRankParams rankParams = new HmcHomeLiveRankParams();
        HmcHomeLiveRankParams.ReqData reqData = new HmcHomeLiveRankParams.ReqData();
        reqData.setPage(1);
        reqData.setPageSize(5);
        // Here the codes travel in the JSON body instead of the URL. When the list is empty the
        // setter is not called.
        if (authOrganizeArray.size() > 0) {
            reqData.setAuthOrganizeArry(authOrganizeArray);
        }
        reqData.setOrganizeId(organizeId);
        reqData.setStartdate(startDate);
        reqData.setEnddate(endDate);
        rankParams.setReqData(reqData);
        json = new Gson().toJson(rankParams);

        if (isViewAttached()) {
            HttpRequest.withTimeout(context, 40)
                    .url("/HmcCloud.Report.Api/CommonReportApp/GetCustomerConsumptionRank")
                    .post()
                    .enqueueJson(new HttpCallback(showLoading) {
                           @Override
                           public void onFinish(String response) {
                               super.onFinish(response);
                               HmcNewBaseRes<HmcBasePageRes<NewRankBean.DataBean>> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcBasePageRes<NewRankBean.DataBean>>>() {
                               }.getType());
                               if ("Success".equals(hmcNewBaseRes.statusCode)) {
                                   HmcBasePageRes<NewRankBean.DataBean> data = hmcNewBaseRes.data;
                                   // A missing page block becomes null, which toBangItems turns
                                   // into an empty list, so onConsumeRank still fires on every
                                   // Success.
                                   List<NewRankBean.DataBean> list = data != null ? data.pageData : null;
                                   List<BangItem> bangItems = toBangItems(list);
                                   getView().onConsumeRank(bangItems); // 最新消费客户
                               } else {
                                   ToastUtils.show(hmcNewBaseRes.message);
                               }
                           }

                           @Override
                           public void onError(Exception e) {
                               super.onError(e);
                               getView().onRequestError(1);
                           }
                       },
                            json);
        }
    }

    /**
     * 获取首页数据
     */
    public void loadHeadData() {
        // Requests the headline figures for the "app_yzhm" page.
        UserDbHelper.getInstance(context).getMenuHome();
        HashMap<String, Object> params = new HashMap<>();
        String url = "/HmcCloud.Report.Api/CommonReportApp/GetCurrentTopPageData";
        if (authOrganizeArray.size() > 0) {
            url = appendAuthOrganizes("/HmcCloud.Report.Api/CommonReportApp/GetCurrentTopPageData");
        }
        params.put("organizeId", organizeId);
        params.put("pageCode", "app_yzhm");
        // The range runs from the first day of the current month to today and ignores any dates
        // the view shows. Example: on the 15th the range is the 1st through the 15th.
        params.put("startDate", DateUtils.firstDayOfCurrentMonth());
        params.put("endDate", DateUtils.today());
        if (isViewAttached()) {
            HttpRequest.withTimeout(context, 40).url(url)
                    .params(params)
                    .get().enqueue(new HttpCallback(false) {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            HmcNewBaseRes<NewHeadBean.DataBean> dataBean = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<NewHeadBean.DataBean>>() {
                            }.getType());
                            if ("Success".equals(dataBean.statusCode)) {
                                NewHeadBean newHeadBean = new NewHeadBean();
                                // The data is wrapped in a new NewHeadBean with State set to 0
                                // before it is handed to onHeadData.
                                newHeadBean.State = 0;
                                newHeadBean.data = dataBean.data;
                                getView().onHeadData(newHeadBean);
                            } else {
                                ToastUtils.show(dataBean.message);
                            }

                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                        }
                    });
        }

    }

    /**
     * Results go to onConsultData, not to a visit-specific callback.
     */
    public void loadVisitAnalysis(String startDate, String endDate) {
        HashMap<String, Object> params = new HashMap<>();
        String url = "/HmcCloud.Report.Api/CommonReportApp/GetDtdSituationAnalysis";
        if (authOrganizeArray.size() > 0) {
            url = appendAuthOrganizes("/HmcCloud.Report.Api/CommonReportApp/GetDtdSituationAnalysis");
        } else {
            params.put("organizeId", organizeId);
        }
        // organizeId is put in both branches and again here, so it is sent in every case, next to
        // any codes carried in the URL.
        params.put("organizeId", organizeId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        if (isViewAttached()) {
            HttpRequest.withTimeout(context, 40)
                    .url(url)
                    .params(params)
                    .get()
                    .enqueue(new HttpCallback(showLoading) {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            HmcNewBaseRes<NewDeanHomeBean.DataBean> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<NewDeanHomeBean.DataBean>>() {
                            }.getType());
                            if ("Success".equals(hmcNewBaseRes.statusCode)) {
                                getView().onConsultData(hmcNewBaseRes.data);
                            } else {
                                ToastUtils.show(hmcNewBaseRes.message);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            getView().onRequestError(1);
                        }
                    });
        }
    }

    /**
     * Fetches the income analysis and turns it into bar entries for the chart.
     */
    public void loadIncomeData(String startDate, String endDate) {
        HashMap<String, Object> params = new HashMap<>();
        String url = "/HmcCloud.Report.Api/CommonReportApp/GetIncomeAnalysis";
        if (authOrganizeArray.size() > 0) {
            url = appendAuthOrganizes("/HmcCloud.Report.Api/CommonReportApp/GetIncomeAnalysis");
        }
        new StringBuilder().append("getIncomeData: ------------6----").append(startDate);
        new StringBuilder().append("getIncomeData: ------------61----").append(endDate);
        params.put("organizeId", organizeId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        if (isViewAttached()) {
            HttpRequest.withTimeout(context, 40)
                    .url(url)
                    .params(params)
                    .get()
                    .enqueue(new HttpCallback(showLoading) {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            HmcNewBaseRes<NewIncomeBean.DataBean> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<NewIncomeBean.DataBean>>() {
                            }.getType());
                            // Unlike most loaders, checks the parsed response for null. A Success
                            // whose data is null produces no callback, and a failed status shows
                            // the server message.
                            if (hmcNewBaseRes != null && "Success".equals(hmcNewBaseRes.statusCode)) {
                                if (hmcNewBaseRes.data != null) {
                                    bindIncomeChart(hmcNewBaseRes.data);
                                }
                            } else if (hmcNewBaseRes != null) {
                                ToastUtils.show(hmcNewBaseRes.message);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            getView().onRequestError(1);
                        }
                    });
        }
    }


    /**
     * Sends the same first-page-of-five body as loadCustomerConsumptionRank, but to the
     * active-customer endpoint. The mapped list goes to onLivelyRank.
     */
    public void loadCustomerActiveRank(String startDate, String endDate, String currOrgId) {
        String json;
        HmcHomeLiveRankParams rankParams = new HmcHomeLiveRankParams();
        HmcHomeLiveRankParams.ReqData reqData = new HmcHomeLiveRankParams.ReqData();
        reqData.setPage(1);
        reqData.setPageSize(5);
        if (authOrganizeArray.size() > 0) {
            reqData.setAuthOrganizeArry(authOrganizeArray);
        }
        reqData.setOrganizeId(organizeId);
        reqData.setStartdate(startDate);
        reqData.setEnddate(endDate);
        rankParams.setReqData(reqData);
        json = new Gson().toJson(rankParams);

        if (isViewAttached()) {
            HttpRequest.withTimeout(context, 40)
                    .url("/HmcCloud.Report.Api/CommonReportApp/GetCustomerActiveRank")
                    .post()
                    .enqueueJson(new HttpCallback(showLoading) {
                           @Override
                           public void onFinish(String response) {
                               super.onFinish(response);
                               HmcNewBaseRes<HmcBasePageRes<NewRankBean.DataBean>> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcBasePageRes<NewRankBean.DataBean>>>() {
                               }.getType());
                               // A null response and a null page block each show a format-error
                               // toast. Only a Success that carries data reaches the view.
                               if (hmcNewBaseRes != null) {
                                   if ("Success".equals(hmcNewBaseRes.statusCode)) {
                                       if (hmcNewBaseRes.data != null) {
                                           HmcBasePageRes<NewRankBean.DataBean> data = hmcNewBaseRes.data;
                                           // pageData may still be null, and toBangItems maps that
                                           // to an empty list.
                                           List<NewRankBean.DataBean> list = data.pageData;
                                           List<BangItem> bangItems = toBangItems(list);
                                           getView().onLivelyRank(bangItems);
                                           // 最活跃客户
                                       } else {
                                           ToastUtils.show("数据格式异常");
                                       }
                                   } else {
                                       ToastUtils.show(hmcNewBaseRes.message);
                                   }
                               } else {
                                   ToastUtils.show("数据格式异常");
                               }
                           }

                           @Override
                           public void onError(Exception e) {
                               super.onError(e);
                               getView().onRequestError(1);
                           }
                       },
                            json);
        }

    }

    /**
     * 获取默认的工作台菜单
     */
    public void loadMenuData() {
        // Builds an absolute URL from CallConfig's server address, while the other loaders pass
        // only a path.
        String url2 = CallConfig.getServerIp(context) + "/HmcCloud.UserService.Api/AppAuthorizateCode/GetAppDefaultMainMenu";

        HttpRequest.withTimeout(context, 40).url(url2).get().enqueue(new HttpCallback(showLoading) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                // Parses into NewMenuBean with JsonUtils instead of the HmcNewBaseRes envelope,
                // and does not check any status field.
                NewMenuBean newMenuBean = JsonUtils.fromJson(response, NewMenuBean.class);
                if (newMenuBean != null) {
                    List<NewMenuBean.DataBean> dataBeans = newMenuBean.data;
                    if (dataBeans != null) {
                        getView().onMenuData(dataBeans);
                        return;
                    }
                }
                // A null bean and a null data list both fall through to an empty list, so each
                // finished response ends in onMenuData. There is no onError override and no
                // isViewAttached check.
                getView().onMenuData(new ArrayList<>());
            }
        });
    }

    /**
     * dataType is returned with the result in onNewOldCustomerData, so the view can tell which
     * request a response answers. The query carries organizeId and the two dates.
     */
    public void loadNewAndOldCustomers(String startDate, String endDate, String quarter, int dataType) {
        HashMap<String, Object> params = new HashMap<>();
        String url = "/HmcCloud.Report.Api/CommonReportApp/GetNewAndOldCustomerStatistics";
        if (authOrganizeArray.size() > 0) {
            url = appendAuthOrganizes("/HmcCloud.Report.Api/CommonReportApp/GetNewAndOldCustomerStatistics");
        }
        params.put("organizeId", organizeId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        if (isViewAttached()) {
            HttpRequest.withTimeout(context, 40).url(url).params(params).get().enqueue(new HttpCallback(showLoading) {
                @Override
                public void onFinish(String response) {
                    super.onFinish(response);
                    HmcNewBaseRes<NewHomeNoDy.Data> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<NewHomeNoDy.Data>>() {
                    }.getType());
                    if ("Success".equals(hmcNewBaseRes.statusCode)) {
                        getView().onNewOldCustomerData(hmcNewBaseRes.data, dataType);
                    } else {
                        ToastUtils.show(hmcNewBaseRes.message);
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    getView().onRequestError(1);
                }
            });
        }
    }

    /**
     * 获取组织机构列表,setDefaultOrganize 为 true 时保存默认的授权机构编码
     */
    public void loadOrganizeList(boolean setDefaultOrganize) {
        // Lists the organizations the user is authorized for, limited to effective ones by the
        // query flags in the URL. On success it replaces organizeList and maps each entry to a
        // picker bean with short name, id and code.
        if (isViewAttached()) {
            HttpRequest.with(context).url("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync?ReqData.QueryByAuth=true&ReqData.OnlyEffective=true").get().enqueue(new HttpCallback() {
                @Override
                public void onFinish(String response) {
                    super.onFinish(response);
                    HmcNewBaseRes<List<HmcNewOrgRes>> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
                    }.getType());
                    if (hmcNewBaseRes != null && "Success".equals(hmcNewBaseRes.statusCode)) {
                        List<NewOrganizeBean.DataBean> dataBeans = new ArrayList<>();
                        // A null data block is treated as an empty list, so this path never leaves
                        // organizeList null.
                        List<HmcNewOrgRes> result = hmcNewBaseRes.data != null ? hmcNewBaseRes.data : new ArrayList<HmcNewOrgRes>();
                        organizeList = result;
                        List<String> currOrganizeList = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            NewOrganizeBean.DataBean dataBean = new NewOrganizeBean.DataBean();
                            dataBean.text = result.get(i).getS_ShortName();
                            dataBean.value = result.get(i).getH_Id();
                            dataBean.sCode = result.get(i).getS_EnCode();
                            if ("0".equals(dataBean.value)) dataBean.top = true;
                            // Default codes are gathered only when the current organizeId is "0",
                            // and every code except "000" is kept. Example: codes "000", "A1" and
                            // "B2" give ["A1","B2"]. For any other organizeId the list stays
                            // empty.
                            if (TextUtils.equals("0", organizeId) && !TextUtils.equals("000", dataBean.sCode)) {
                                currOrganizeList.add(dataBean.sCode);
                            }
                            dataBeans.add(dataBean);
                        }
                        // When setDefaultOrganize is true, the gathered codes become the request
                        // codes and are saved, and onReload asks the view to request again.
                        // Otherwise only the picker list is delivered, through onOrganizeList.
                        if (setDefaultOrganize) {
                            // The field is reassigned, so any code still holding the previous list
                            // keeps its old contents.
                            authOrganizeArray = currOrganizeList;
                            Gson gson = new GsonBuilder().serializeNulls().create();
                            String json = gson.toJson(authOrganizeArray);
                            // Saved as JSON under "organizeArray" with nulls serialized, the same
                            // key setAuthOrganizeArray writes.
                            SpUtils.put(context, "organizeArray", json);
                            getView().onReload();
                        } else {
                            getView().onOrganizeList(dataBeans);
                        }
                    } else {
                        // A failed status and a network error both still call onReload, so the
                        // view reloads with whatever authOrganizeArray already holds, which is
                        // empty on first start.
                        getView().onReload();
                        if (hmcNewBaseRes != null) {
                            ToastUtils.show(hmcNewBaseRes.message);
                        }
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    ToastUtils.show("获取数据异常");
                    getView().onReload();
                }
            });
        }
    }

    /**
     * Fetches the product ranking. A Success whose data is null sends null to onProRankData, and
     * non-null data goes through bindProjectRank.
     */
    public void loadPduLeaderBoard(String startDate, String endDate) {
        HashMap<String, Object> params = new HashMap<>();
        String url = "/HmcCloud.Report.Api/CommonReportApp/GetPduReceiveLeaderBoard";
        if (authOrganizeArray.size() > 0) {
            url = appendAuthOrganizes("/HmcCloud.Report.Api/CommonReportApp/GetPduReceiveLeaderBoard");
        }
        params.put("organizeId", organizeId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        if (isViewAttached()) {
            HttpRequest.withTimeout(context, 40)
                    .url(url)
                    .params(params)
                    .get()
                    .enqueue(new HttpCallback(showLoading) {
                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            HmcNewBaseRes<List<NewProjectRankBean.DataBean>> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<NewProjectRankBean.DataBean>>>() {
                            }.getType());
                            if ("Success".equals(hmcNewBaseRes.statusCode)) {
                                if (hmcNewBaseRes.data != null) {
                                    bindProjectRank(hmcNewBaseRes.data);
                                } else {
                                    getView().onProRankData(null);
                                }
                            } else {
                                ToastUtils.show(hmcNewBaseRes.message);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            getView().onRequestError(1);
                        }
                    });
        }
    }

    /**
     * Copies each row's productName, and its amount turned into text by concatenation, keeping
     * server order. An empty input gives an empty list to onProRankData.
     */
    private void bindProjectRank(List<NewProjectRankBean.DataBean> newProjectRankBeans) {
        List<ProRankBean> proRankBeans = new ArrayList<>();
        for (int i = 0; i < newProjectRankBeans.size(); i++) {
            ProRankBean proRankBean = new ProRankBean();
            proRankBean.zpt_name = newProjectRankBeans.get(i).productName;
            proRankBean.zctp_account = "" + newProjectRankBeans.get(i).amount;
            proRankBeans.add(proRankBean);
        }
        getView().onProRankData(proRankBeans);
    }

    /**
     * Builds one bar per label, pairing incomeLabels[i] with chartColors[i] and a float cast of
     * the matching field. Index 1 is set twice, and the later assignment wins: its label becomes
     * "实际执行" and its value cpy_incomeamt. Example: cpy_incomeamt of 1200.5 gives the second bar a
     * value of 1200.5.
     */
    private void bindIncomeChart(NewIncomeBean.DataBean data) {
        List<BarChartView2.BarEntry> entries = new ArrayList<>();
        // The loop bound comes from incomeLabels, so chartColors must be at least as long or the
        // colour lookup fails.
        for (int i = 0; i < incomeLabels.length; i++) {
            BarChartView2.BarEntry entry = new BarChartView2.BarEntry();
            entry.color = chartColors[i];
            entry.label = incomeLabels[i];
            SpUtils.get(context, "groupCustomizedDemandVersion");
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
            if (i == 1) {
                entry.label = "实际执行";
                entry.value = (float) data.cpy_incomeamt;
            }
            entries.add(entry);
        }
        getView().onYingshouData(entries);
    }

    /**
     * 将网络数据转化为自定义的视图资源
     */
    @NonNull
    private List<BangItem> toBangItems(List<NewRankBean.DataBean> dataBeans) {
        // Always returns a list and never null. A null or empty input gives an empty list, so the
        // rank callbacks can bind the result without checks.
        List<BangItem> datas = new ArrayList<>();
        if (dataBeans != null && dataBeans.size() != 0) {
            for (int i = 0; i < dataBeans.size(); i++) {
                NewRankBean.DataBean bean = dataBeans.get(i);
                BangItem item = new BangItem();
                item.name = bean.customerName;
                item.num = bean.times + "";
                // The name falls back to employeeName when customerName is null or empty, so the
                // same mapper serves the employee performance rank.
                if (TextUtils.isEmpty(bean.customerName)) {
                    item.name = bean.employeeName;
                }
                // times and amount are turned into text by Java's default string conversion, with
                // no rounding or grouping applied here.
                item.money = bean.amount + "";
                item.sex = bean.sex;
                datas.add(item);
            }
        }
        return datas;
    }

    /**
     * @param startDate 日期
     */
    public void loadEmployeePerformanceRank(String startDate, String endDate, String currOrgId) {
        // Sends the same first-page-of-five body as the customer ranks. Results go to onSaleRank,
        // with names falling back to employee names.
        String json;
        HmcHomeLiveRankParams rankParams = new HmcHomeLiveRankParams();
        HmcHomeLiveRankParams.ReqData reqData = new HmcHomeLiveRankParams.ReqData();
        reqData.setPage(1);
        reqData.setPageSize(5);
        if (authOrganizeArray.size() > 0) {
            reqData.setAuthOrganizeArry(authOrganizeArray);
        }
        reqData.setOrganizeId(organizeId);
        reqData.setStartdate(startDate);
        reqData.setEnddate(endDate);
        rankParams.setReqData(reqData);
        json = new Gson().toJson(rankParams);

        if (isViewAttached()) {
            HttpRequest.withTimeout(context, 40)
                    .url("/HmcCloud.Report.Api/CommonReportApp/GetEmployeePerformanceRank")
                    .post()
                    .enqueueJson(new HttpCallback(showLoading) {
                           @Override
                           public void onFinish(String response) {
                               super.onFinish(response);
                               HmcNewBaseRes<HmcBasePageRes<NewRankBean.DataBean>> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcBasePageRes<NewRankBean.DataBean>>>() {
                               }.getType());
                               if ("Success".equals(hmcNewBaseRes.statusCode)) {
                                   HmcBasePageRes<NewRankBean.DataBean> data = hmcNewBaseRes.data;
                                   List<NewRankBean.DataBean> list = data != null ? data.pageData : null;
                                   List<BangItem> bangItems = toBangItems(list);
                                   getView().onSaleRank(bangItems);
                                   // 员工业绩
                               } else {
                                   ToastUtils.show(hmcNewBaseRes.message);
                               }
                           }

                           @Override
                           public void onError(Exception e) {
                               super.onError(e);
                               getView().onRequestError(1);
                           }
                       },
                            json);
        }

    }

    /**
     * 预约 分析
     *
     * @param startDate 开始日期
     * @param endDate   结束日期
     */
    public void loadAppointmentStatistics(String startDate, String endDate, String currOrgId) {
        // Requests appointment counts with the same query layout as the other GET loaders.
        HashMap<String, Object> params = new HashMap<>();
        String url = "/HmcCloud.Report.Api/CommonReportApp/GetAppointmentStatistics";
        if (authOrganizeArray.size() > 0) {
            url = appendAuthOrganizes("/HmcCloud.Report.Api/CommonReportApp/GetAppointmentStatistics");
        }
        params.put("organizeId", organizeId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        if (isViewAttached()) {
            HttpRequest.withTimeout(context, 40).url(url).params(params).get().enqueue(new HttpCallback(showLoading) {
                @Override
                public void onFinish(String response) {
                    super.onFinish(response);
                    HmcNewBaseRes<NewHomeYy.DataBean> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<NewHomeYy.DataBean>>() {
                    }.getType());
                    if ("Success".equals(hmcNewBaseRes.statusCode)) {
                        // A Success without data shows a format-error toast and stops before the
                        // view is called.
                        if (hmcNewBaseRes.data == null) {
                            ToastUtils.show("数据格式异常");
                            return;
                        }
                        // Copies the four counts from the lower-case getters into the upper-case
                        // setters of a new NewHomeYy.Data, the type onAppointmentStatistics takes.
                        NewHomeYy.Data newHomeYy = new NewHomeYy.Data();
                        newHomeYy.setCAN(hmcNewBaseRes.data.getCan());
                        newHomeYy.setFNS(hmcNewBaseRes.data.getFns());
                        newHomeYy.setUSE(hmcNewBaseRes.data.getUse());
                        newHomeYy.setMAA(hmcNewBaseRes.data.getMaa());
                        getView().onAppointmentStatistics(newHomeYy);
                    } else {
                        ToastUtils.show(hmcNewBaseRes.message);
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                    getView().onRequestError(1);
                }
            });
        }
    }

    /**
     * Only replaces organizeId. authOrganizeArray and organizeList stay as they are and nothing is
     * reloaded, so the caller must run the loaders again to show the new organization.
     */
    public void switchOrganize(String organizeId) {
        this.organizeId = organizeId;
    }

    /**
     * The flag is read when each callback is constructed, so a change affects only requests
     * started after it.
     */
    public void setShowProgress(boolean showLoading) {
        this.showLoading = showLoading;
    }

    /**
     * Replaces the code list used by every later request and persists it under "organizeArray",
     * the same key loadOrganizeList writes.
     */
    public void setAuthOrganizeArray(List<String> authOrganizeArray) {
        // The caller's list itself becomes the field, so later changes the caller makes to that
        // list appear in later requests.
        this.authOrganizeArray = authOrganizeArray;
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(this.authOrganizeArray);
        SpUtils.put(context, "organizeArray", json);
    }

    /**
     * The caller supplies the endpoint path. Codes are appended to it as in the fixed-path
     * loaders, and organizeId and date go through params.
     */
    public void loadHealthIndex(String url, String date) {
        HashMap<String, Object> params = new HashMap<>();
        if (authOrganizeArray.size() > 0) {
            url = appendAuthOrganizes(url);
        }
        params.put("organizeId", organizeId);
        params.put("date", date);
        if (isViewAttached()) {
            HttpRequest.with(context).url(url).params(params).get().enqueue(new HttpCallback(showLoading) {
                @Override
                public void onFinish(String response) {
                    super.onFinish(response);
                    // The raw response string goes to the view unparsed. With no onError override
                    // here, a failure produces no view callback.
                    getView().onHealthIndexResult(response);
                }
            });
        }
    }

}
