/*
 * Shows a table of detail rows split across a left and a right list, filtered by organization,
 * date range and an optional employee, with a bottom dialog for choosing those filters.
 * showFilterDialog builds the dialog on first use. Its rows either slide a picker into the fly
 * panel (organization list or date range) or open a three-level employee selector, and each pick
 * writes into the shared filter fields and their labels. Confirming zeroes pageIndex and posts the
 * detail request built from those fields. On the first page this chains a totals request that puts
 * the total row on top, then onDataLoaded fills both adapters and advances pageIndex. The
 * organization list and the employee tree are fetched once and cached in fields for later opens.
 */
package com.drarotec.hmapp.refactor.activity;

import android.os.Handler;
import android.os.Looper;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewDwDetail;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.bean.TotalDianWanDetail;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.view.complextable.widget.SyncHorizontalScrollView;
import com.drarotec.hmapp.view.complextable.widget.pullrefresh.AbPullToRefreshView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.BaseTableAdapter;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.DisplayUtils2;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewChartDataActivity extends BaseActivity {
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.tv_table_title_left)
    TextView tv_table_title_left;
    @BindView(R.id.right_title_container)
    LinearLayout right_title_container;
    @BindView(R.id.left_container_listview)
    ListView leftListView;
    @BindView(R.id.right_container_listview)
    ListView rightListView;
    @BindView(R.id.title_horsv)
    SyncHorizontalScrollView titleHorScv;
    @BindView(R.id.content_horsv)
    SyncHorizontalScrollView contentHorScv;
    @BindView(R.id.pulltorefreshview)
    AbPullToRefreshView pulltorefreshview;
    /**
     * The panel inside the filter dialog that holds the current picker. It is shown at
     * translationX 0 and hidden by shifting it one screen width to the right. It stays null until
     * showFilterDialog first runs, so every method that uses the panel needs the dialog to be
     * built.
     */
    public FrameLayout fly;
    public TextView tv_first_name, tv_second_name, tv_third_name;
    public LinearLayout ll_content;
    /**
     * Both adapters are always given the same rows together, which keeps the left and right lists
     * row-aligned.
     */
    public BaseTableAdapter<NewDwDetail> leftAdapter;
    public BaseTableAdapter<NewDwDetail> rightAdapter;

    /**
     * Holds the chosen organization's display name, shown in the first filter row; it is set
     * together with selectEar.
     */
    public String selectDate;
    /**
     * Holds the chosen organization's code, which the detail and total requests send as OrganizeId.
     */
    public String selectEar;
    /**
     * Date strings sent as startDate and endDate in both requests and shown joined by 至 in the
     * second row. resetFilters sets them to the first and last day of the current month.
     */
    public String startDate;
    public String endDate;
    /**
     * Cache filled by requestOrganizeList; once it has entries, the first row shows the picker
     * without a new request.
     */
    public List<LinkBean> organizeList = new ArrayList<>();//机构
    /**
     * Top level of the employee tree. While it is non-empty, the tree is treated as built and the
     * selector opens without a request.
     */
    public List<LinkBean> firstLevelList = new ArrayList<>();
    /**
     * Keyed by the parent's position in firstLevelList, not by its value.
     */
    public Map<Integer, List<LinkBean>> secondLevelMap = new HashMap<>();//二级数据
    /**
     * Keyed by the parent second-level item's value string.
     */
    public Map<String, List<LinkBean>> thirdLevelMap = new HashMap<>();//三级数据
    public Dialog mDialog;
    public Handler listHelper = new Handler(Looper.getMainLooper());
    public LinkPickerDialog selectorDialog;
    public List<LinkBean> emptyLinkList = new ArrayList<>();

    /**
     * Employee code sent with both requests; it is set from the third-level pick and reset to ""
     * by the reset paths.
     */
    public String empCode = "";
    public String roleId = "";
    public String filterSql = "";
    public String filterParam = "";
    /**
     * Rows per request; startRowNum and endRowNum are pageIndex*15 and (pageIndex+1)*15.
     */
    public int pageSize = 15;
    /**
     * Counts the non-empty pages loaded since the last reloadFirstPage. Its value also decides
     * whether the totals request is chained.
     */
    public int pageIndex = 0;
    public int loadCount = 0;

    /**
     * 总回单数据
     */
    public NewDwDetail total = new NewDwDetail();


    /**
     * Only the organization id is seeded here; the dates and the employee filter stay unset until
     * resetFilters or a pick sets them.
     */
    @Override
    public void initIntentData() {
        selectEar = UserDbHelper.getInstance(context).getEarId();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_chart_data;
    }

    @Override
    public void initView() {

    }

    /**
     * Handles the ids wired by the generated binder. showFilterDialog also attaches its own
     * listeners with the same behavior to the dialog's views.
     */
    @OnClick({R.id.iv_back, R.id.iv_filter, R.id.tv_reset, R.id.tv_confirm, R.id.iv_cancel, R.id.rl_first,
            R.id.rl_second, R.id.rl_third})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_filter:
                //筛选
                showFilterDialog();
                break;
            case R.id.tv_reset:
                //重置
                resetFilters();
                break;
            case R.id.tv_confirm:
                //确定
                mDialog.dismiss();
                //查询
                reloadFirstPage();
                break;
            case R.id.iv_cancel:
                //取消
                mDialog.dismiss();
                break;
            case R.id.rl_first:
                //选择机构
                setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Uses the cached list if there is one; otherwise the fetch shows the picker
                // itself once it succeeds.
                if (organizeList != null && organizeList.size() > 0) {
                    showOrganizeView(organizeList);
                } else {
                    requestOrganizeList();
                }
                break;
            case R.id.rl_second:
                //选择日期
                setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showDatePicker();
                break;
            case R.id.rl_third:
                //选择顾问
                if (firstLevelList.size() > 0) {
                    showSelectorDialog();
                } else {
                    requestEmployeeList();
                }
                break;
        }
    }

    /**
     * 获取顾问多级列表
     */
    private void requestEmployeeList() {
        Map<String, Object> params = new HashMap<>();
        params.put("employeeType", "FUCADV");
        params.put("dataType", 2);
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Employee/GetEmployeeSelectList")
                .params(params)
                .post()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onSuccess(String success) {
                        super.onSuccess(success);
                        // If parsing yields null, nothing happens and no selector opens.
                        NewMultiLevelBean multiLevelBean = JsonUtils.fromJson(success, NewMultiLevelBean.class);
                        if (multiLevelBean != null) {
                            List<BaseLevelBean> dataList = multiLevelBean.data;
                            if (dataList == null || dataList == null) {
                                return;
                            }
                            //获取多级Link 关系
                            buildLinkTree(dataList);
                            showSelectorDialog();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Appends one link per top-level item to firstLevelList. For the top-level item at index i
     * that has children, it stores their links under key i in secondLevelMap. For each
     * second-level item that has children, it stores their links under that item's value in
     * thirdLevelMap. Example: A at index 0 has child B with value "b1", and B has children C and
     * D; the result is firstLevelList [A], secondLevelMap {0:[B]}, thirdLevelMap {"b1":[C,D]}.
     * Items without children get no map entry. If two second-level items share a value, the later
     * one's list replaces the earlier. Null or empty input adds nothing.
     */
    private void buildLinkTree(List<BaseLevelBean> list) {
        //初始化第一级数据
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                BaseLevelBean baseLevelBean = list.get(i);
                LinkBean linkBean = LinkBuilder.createLink(baseLevelBean.text, baseLevelBean.value);
                firstLevelList.add(linkBean);
                List<BaseLevelBean> secondLevelList = baseLevelBean.list;
                if (secondLevelList != null && secondLevelList.size() > 0) {
                    //初始化第二级数据
                    List<LinkBean> secondLevelLinkList = new ArrayList<>();
                    for (int j = 0; j < secondLevelList.size(); j++) {
                        BaseLevelBean secondLevelBean = secondLevelList.get(j);
                        LinkBean secondLevelLink = LinkBuilder.createLink(secondLevelBean.text, secondLevelBean.value);
                        secondLevelLinkList.add(secondLevelLink);
                        List<BaseLevelBean> thirdLevelList = secondLevelBean.list;
                        if (thirdLevelList != null && thirdLevelList.size() > 0) {
                            //初始化第三级数据
                            List<LinkBean> thirdLevelLinkList = new ArrayList<>();
                            for (int k = 0; k < thirdLevelList.size(); k++) {
                                BaseLevelBean thirdLevelBean = thirdLevelList.get(k);
                                LinkBean thirdLevelLink = LinkBuilder.createLink(thirdLevelBean.text, thirdLevelBean.value);
                                thirdLevelLinkList.add(thirdLevelLink);
                            }
                            thirdLevelMap.put(secondLevelBean.value, thirdLevelLinkList);
                        }
                    }
                    secondLevelMap.put(i, secondLevelLinkList);
                }

            }
        }
    }

    //设置panel容器底部显示的高度
    private void setPanelHeight(int height) {
        ViewGroup.LayoutParams layoutParams1 = fly.getLayoutParams();
        layoutParams1.height = height;
        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        fly.setLayoutParams(layoutParams1);
    }

    /**
     * Creates the selector only once. The lists and filterParam are bound at that moment, so later
     * changes to those fields are not passed to an existing selector. A full three-level pick goes
     * to onFilterSelected.
     */
    private void showSelectorDialog() {
        if (selectorDialog == null) {
            selectorDialog = new LinkPickerDialog(context);
            selectorDialog.bindThreeLevel(firstLevelList, secondLevelMap, thirdLevelMap, filterParam);
            selectorDialog.setLoop(false);
            selectorDialog.setTitle("选择顾问");
            selectorDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                }
            });
            selectorDialog.setPickedFullListener((first, first_value, second, second_value, third, third_value) ->
                    onFilterSelected(first, first_value, second, second_value, third, third_value));
        }
        selectorDialog.show();
    }

    /**
     * 分页获取回单明细
     */
    public final void requestCtmicallDetails(int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("BaseDb", "locaBaseDb");
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("empCode", empCode);
        params.put("OrganizeId", selectEar);
        params.put("startRowNum", pageIndex * pageSize);
        params.put("endRowNum", (pageIndex + 1) * pageSize);
        String json = new Gson().toJson(params);
        // The stored login token goes in a request header along with the JSON body.
        String loginUser = UserDbHelper.getInstance(context).getToken();
        HttpRequest.post(CallConfig.getServerIp(context) + "/api/Ctmicall/GetCtmicallDetails")
                .jsonBody(json)
                .header("Acme_10000000000", loginUser)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> t) {
                        super.onError(t);
                        if (pageNum == 1) {
                            pulltorefreshview.onHeaderRefreshFinish();
                        } else {
                            pulltorefreshview.onFooterLoadFinish();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> t) {
                        String result = t.getValue();
                        Gson gson = new Gson();
                        BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                        // State 0 means success, and data then carries the rows as a JSON array
                        // string.
                        if (baseResponse.getState() == 0) {
                            //成功
                            String data = (String) baseResponse.getData();
                            List<NewDwDetail> dataList = parseJsonArray(data, NewDwDetail.class);
                            //继续请求total数据
                            if (pageIndex == 0) {
                                requestTotalDetails(dataList, pageNum);
                            } else {
                                onDataLoaded(dataList, pageNum);
                            }
                        } else {
                            if (pageNum == 1) {
                                pulltorefreshview.onHeaderRefreshFinish();
                            } else {
                                pulltorefreshview.onFooterLoadFinish();
                            }
                            String msg = baseResponse.getMessage();
                            // The toast shows the data string when there is one, and falls back to
                            // the message.
                            ToastUtils.show(baseResponse.getData() != null ? (String) baseResponse.getData() : msg);
                        }
                    }
                });
    }

    /**
     * 获取回单总计
     */
    public final void requestTotalDetails(List<NewDwDetail> detailList, int pageNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("BaseDb", "locaBaseDb");
        params.put("empCode", empCode);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("OrganizeId", selectEar);
        params.put("startRowNum", pageIndex * pageSize);
        params.put("endRowNum", (pageIndex + 1) * pageSize);
        String json = new Gson().toJson(params);
        String loginUser = UserDbHelper.getInstance(context).getToken();
        HttpRequest.post(CallConfig.getServerIp(context) + "/api/Ctmicall/GetCtmicallDetailsTotal")
                .jsonBody(json)
                .header("Acme_10000000000", loginUser)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> t) {
                        super.onError(t);
                        onDataLoaded(detailList, pageNum);
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> t) {
                        String result = t.getValue();
                        Gson gson = new Gson();
                        BaseResponse baseResponse = gson.fromJson(result, BaseResponse.class);
                        if (baseResponse.getState() == 0) {
                            //成功
                            String data = (String) baseResponse.getData();
                            List<TotalDianWanDetail> dataList = parseJsonArray(data, TotalDianWanDetail.class);
                            for (int i = 0; i < dataList.size(); i++) {
                                TotalDianWanDetail dianWanDetail = dataList.get(i);
                            }
                            // The same total instance is inserted each time the first page loads.
                            detailList.add(0, total);
                            onDataLoaded(detailList, pageNum);


                        } else {
                            ToastUtils.show(baseResponse.getMessage());
                            onDataLoaded(detailList, pageNum);
                        }
                    }

                });
    }

    /**
     * 将JSON数组字符串解析为指定类型的列表
     *
     * @param <T>
     * @param resultStr
     * @param format
     * @return
     */
    public final <T> List<T> parseJsonArray(String resultStr, Class<T> format) {
        Gson gson2 = new Gson();
        JsonParser jsonParser = new JsonParser();
        JsonArray jsonArray = jsonParser.parse(resultStr).getAsJsonArray();
        List<T> data = new ArrayList<>();
        for (JsonElement jsonElement : jsonArray) {
            T client = gson2.fromJson(jsonElement, format);
            data.add(client);
        }
        return data;
    }

    /**
     * 加载完成后刷新列表数据
     *
     * @param lists
     * @param pageNum
     */
    public void onDataLoaded(final List<NewDwDetail> lists, final int pageNum) {
        //处理数据
        if (pageNum == 1) {
            pulltorefreshview.onHeaderRefreshFinish();
        } else {
            pulltorefreshview.onFooterLoadFinish();
        }

        if (lists.size() > 0) {
            leftAdapter.setData(lists, pageNum == 2);
            rightAdapter.setData(lists, pageNum == 2);
            pageIndex++;
            lists.clear();
        } else {
            if (pageNum == 1) {
                leftAdapter.clearData(true);
                rightAdapter.clearData(true);
            } else if (pageNum == 2) {
                Toast.makeText(context, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Limits selection to 2000-01-01 through December 31 of the year two years after the
        // current one, and preselects the current startDate and endDate.
        DoubleDateSelectView datePicker = new DoubleDateSelectView(context, "2000-01-01", (currentYear + 2) + "-12-31", startDate, endDate);
        datePicker.setOnDateSelectListener((startDate, endDate) -> onDateRangePicked(startDate, endDate));
        datePicker.setOnSelectCancelListener(() -> hidePanel());
        // Replaces whatever picker is in the panel, then slides the panel into view.
        fly.removeAllViews();
        fly.addView(datePicker.getView());
        fly.animate().translationX(0).start();
    }

    /**
     * Stores the chosen range and updates the label. The panel height is restored before the
     * slide-out so the panel matches the dialog content again.
     */
    public final void onDateRangePicked(String startDate, String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        tv_second_name.setText(this.startDate + "至" + this.endDate);
        setPanelHeight(ll_content.getHeight());
        fly.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void hidePanel() {
        setPanelHeight(ll_content.getHeight());
        fly.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Restores the default organization, the current-month range and an empty employee filter, but
     * does not reload; the table only refreshes on confirm. The tv_reset listener in
     * showFilterDialog repeats this body.
     */
    public final void resetFilters() {
        selectEar = UserDbHelper.getInstance(context).getEarId();
        selectDate = UserDbHelper.getInstance(context).getEarName();
        tv_first_name.setText(selectDate);
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.lastDayOfCurrentMonth();
        tv_second_name.setText(startDate + "至" + endDate);


        empCode = "";
        roleId = "";
        filterSql = "";
        filterParam = "";

        tv_third_name.setText("选择顾问");
    }

    /**
     * pageIndex must be zeroed before the request, because requestCtmicallDetails reads it for the
     * row range and to decide whether to chain the totals request.
     */
    private void reloadFirstPage() {
        pageIndex = 0;
        requestCtmicallDetails(1);
    }

    /*********************************机构**********************************************/

    public final void showOrganizeView(final List<LinkBean> linkList) {
        unnamed.LinkPickerDialog linkDialog = new unnamed.LinkPickerDialog(context);
        linkDialog.setCancelText("返回");
        linkDialog.setTitle("选择机构");
        linkDialog.setConfirmListener((name, code, pcode, pname) -> onOrganizeSelected(name, code, pcode, pname));
        linkDialog.setCancelListener(() -> onOrganizeCancel());
        linkDialog.setData(linkList, null);
        linkDialog.setLoop(false);
        linkDialog.updateScrollable();
        fly.removeAllViews();
        fly.addView(linkDialog.getRootView());
        fly.animate().translationX(0).start();
    }

    /**
     * 获取用户所有可操作机构列表
     */
    public final void requestOrganizeList() {
        Map<String, String> params = new HashMap<>();
        params.put("account", UserDbHelper.getInstance(context).getLgnName());
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList")
                .post()
                .params(params)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onSuccess(String rst) {
                        super.onSuccess(rst);
                        NewOrganizeBean organizeBean = JsonUtils.fromJson(rst, NewOrganizeBean.class);
                        if (organizeBean != null) {
                            List<NewOrganizeBean.DataBean> datas = organizeBean.data;
                            if (datas != null && datas.size() > 0) {
                                for (int i = 0; i < datas.size(); i++) {
                                    LinkBean linkBean = new LinkBean();
                                    linkBean.name = datas.get(i).text;
                                    linkBean.code = datas.get(i).value;
                                    organizeList.add(linkBean);
                                }
                                showOrganizeView(organizeList);
                            } else {
                                ToastUtils.show("暂无数据");
                            }
                        } else {
                            ToastUtils.show("暂无数据");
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
     * Only the code and the name are used. The panel slides out without the height restore that
     * hidePanel does.
     */
    public final void onOrganizeSelected(String name, String code, String parentCode, String pname) {
        selectEar = code;
        selectDate = name;
        tv_first_name.setText(selectDate);
        fly.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Only the third-level pick matters: its name becomes the label and filterParam, and its value
     * becomes empCode. The first and second levels are ignored.
     */
    public final void onFilterSelected(String usuallyName,
                                       String usuallyValue,
                                       String twoName,
                                       String twoValue,
                                       String threeName,
                                       String threeValue) {
        this.filterParam = threeName;
        this.empCode = threeValue;
        tv_third_name.setText(filterParam);
    }

    public final void onOrganizeCancel() {
        fly.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Builds the dialog on the first call and only shows it after that. The panel views are cached
     * in fields that the picker and reset methods depend on.
     */
    public final void showFilterDialog() {
        if (mDialog == null) {
            View view = View.inflate(context, R.layout.dialog_third_item, null);
            fly = (FrameLayout) view.findViewById(R.id.fly);
            ll_content = (LinearLayout) view.findViewById(R.id.ll_content);
            tv_first_name = (TextView) view.findViewById(R.id.tv_first_name);
            tv_second_name = (TextView) view.findViewById(R.id.tv_second_name);
            tv_third_name = (TextView) view.findViewById(R.id.tv_third_name);
            mDialog = new Dialog(context);
            mDialog.setContentView(view);
            Window window = mDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);//设置动画
            window.setBackgroundDrawableResource(R.color.transparent);//背景透明

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Setting the window width to the screen width, with bottom gravity, makes the dialog
            // span the full bottom edge.
            layoutParams.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(layoutParams);
            view.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectEar = UserDbHelper.getInstance(context).getEarId();
                    selectDate = UserDbHelper.getInstance(context).getEarName();
                    tv_first_name.setText(selectDate);
                    startDate = DateUtils.firstDayOfCurrentMonth();
                    endDate = DateUtils.lastDayOfCurrentMonth();
                    tv_second_name.setText(startDate + "至" + endDate);

                    empCode = "";
                    roleId = "";
                    filterSql = "";
                    filterParam = "";

                    tv_third_name.setText("选择顾问");
                }
            });
            view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //查询
                    mDialog.dismiss();
                    reloadFirstPage();
                }
            });
            view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });
            //第一条写死机构
            view.findViewById(R.id.rl_first).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //选择机构
                    setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (organizeList != null && organizeList.size() > 0) {
                        showOrganizeView(organizeList);
                    } else {
                        requestOrganizeList();
                    }
                }
            });
            //第二条写死日期的筛选
            view.findViewById(R.id.rl_second).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPanelHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    showDatePicker();
                }
            });
            view.findViewById(R.id.rl_third).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (firstLevelList.size() > 0) {
                        showSelectorDialog();
                    } else {
                        requestEmployeeList();
                    }
                }
            });
            tv_third_name.setText("选择顾问");
            tv_first_name.setText(selectDate);
            tv_second_name.setText(startDate + "至" + endDate);
            // The panel starts shifted one screen width to the right, so it is hidden until a row
            // slides a picker in.
            fly.setTranslationX(DisplayUtils2.getScreenWidth(context));
            // While the dialog is visible, the filter icon switches to the icon_screen_blue
            // resource. Dismissing it restores the icon and the panel height, so the next open
            // starts from the content size.
            mDialog.setOnShowListener(dialog -> {
                ivFilter.setImageResource(R.mipmap.icon_screen_blue);
            });
            mDialog.setOnDismissListener(dialog -> {
                ivFilter.setImageResource(R.mipmap.icon_screen);
                setPanelHeight(ll_content.getHeight());
            });
        }
        mDialog.show();

    }
}
