/*
 * Shows a paged, pull-to-refresh list of sign records filtered by sign state, department, date
 * range and search text, and opens a detail screen when a row is tapped. Filter changes,
 * refreshes, searches, load-more requests and bus events with code 200 each set or advance
 * pageIndex and then call loadSignList. loadSignList posts a JSON body built from the shared
 * filter fields, and its handler either replaces the rows or, when loadingMore is set, appends
 * them. Department options are fetched on demand and flattened into lists for a three-level
 * picker.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.QueryOperationParam;
import com.drarotec.hmapp.refactor2.adapter.HmcSignListAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcFilterParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcSignBeanRes;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import org.greenrobot.eventbus.Subscribe;

public class HmcSignListActivity extends BaseActivity {

    @BindView(R.id.tv_first)
    TextView tvState;
    @BindView(R.id.tv_second)
    TextView tvDepart;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.et_search)
    ClearableEditText etSearch;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    //科室
    public List<Mz.DataBean> dataList = new ArrayList<>();
    /**
     * stateDialog and departmentDialog are built on first use and reused afterwards; filterDialog
     * and the views after it are created together on the first call to showFilterDialog.
     */
    public LinkPickerDialog stateDialog;
    public LinkPickerDialog departmentDialog;
    public Dialog filterDialog;
    public View filterView;
    public FrameLayout filterPanel;
    public TextView firstNameText;
    public LinearLayout filterContent;

    public TextView screenFirstText;
    public TextView screenSecondText;

    //列表
    public HmcSignListAdapter signAdapter;
    public View emptyView;
    /**
     * The backing list handed to the adapter in initIntentData.
     */
    public List<HmcSignBeanRes> signList = new ArrayList<>();

    //状态:全部：空串，未签名：false，已签名：true
    public String ifSignFilter = "false";
    //状态选项名称
    public String stateLabel = "未签名";
    //科室
    public String departmentCode;
    public String endDate;
    public String startDate;
    /**
     * Overwritten from the search box on every loadSignList call.
     */
    public String keyword = "";
    public String departmentId;
    /**
     * The page number sent with each request; it is reset to 1 for every new query and raised by
     * the load-more listener.
     */
    public int pageIndex = 1;
    public int pageSize = 10;
    /**
     * Tells the response handler to append the page rather than replace the list. onFinish clears
     * it, and onError clears it after a failed load-more.
     */
    public boolean loadingMore;
    public QueryOperationParam queryParam = new QueryOperationParam();

    @Override
    public int getLayoutId() {
        return R.layout.activity_deduction;
    }

    @Override
    public void initView() {
        // Requests the first page; loadSignList reads startDate, endDate and signAdapter, which
        // initIntentData assigns.
        loadSignList();
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);
        // Registering lets onEvent trigger reloads; onDestroy unregisters.
        EventBusHelper.registerSafely(this);
        // Both ends default to today, so the first query covers a single day.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        emptyView = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        departmentId = SpUtils.getString(context, "KPI_MZ");
        signAdapter = new HmcSignListAdapter(signList);
        signAdapter.setEmptyView(emptyView);
        signAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HmcSignBeanRes deductionBean = (HmcSignBeanRes) adapter.getItem(position);
                Intent intent = new Intent(context, HmcSignDetailActivity.class);
                intent.putExtra("id", deductionBean.getH_Id());
                intent.putExtra("isSigned", deductionBean.getIfSign());
                startActivity(intent);
            }
        });
        // The page number is raised before the request, and onError lowers it again if that page
        // fails. For example, a failed page 2 sets pageIndex back to 1, so the next trigger asks
        // for page 2 again.
        signAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                loadingMore = true;
                loadSignList();
            }
        }, rvList);
        // A refresh restarts at page 1 and does not set loadingMore, so the response replaces the
        // list.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageIndex = 1;
                loadSignList();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action reloads, but returning true consumes every editor action.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    pageIndex = 1;
                    loadSignList();
                }
                return true;
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.setAdapter(signAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterSafely(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage msg) {
        // Only messages with code 200 reload from page 1; other codes are ignored.
        if (msg.getCode() == 200) {
            pageIndex = 1;
            loadSignList();
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                showStatePopup();
                break;
            case R.id.ll_second://科室
                // The first tap only starts the department request. The picker opens on a later
                // tap, once buildDepartmentLinks has filled departments; while the response stays
                // empty, every tap fetches again.
                if (departments.size() == 0) {
                    requestDepartments("/api/DepartmentInfo/GetSelectList");
                } else {
                    showDepartmentDialog();
                }
                break;
            case R.id.ll_filter:
                showFilterDialog();
                break;
        }
    }

    private void loadSignList() {
        // Example: with pageIndex 3 and an empty search box, the body carries page 3, pageSize 10,
        // both dates, ifSign, departmentId, the filters list and the ordering map, with no
        // keyWords key.
        Map<String, Object> m = new HashMap<>();
        List<String> dateList = new ArrayList<>();
        dateList.add(startDate);
        dateList.add(endDate);
        Map<String, String> orderMap = new HashMap<>();
        orderMap.put("pid_fdatetime", "desc");
        m.put("page", pageIndex);
        m.put("pageSize", 10);
        m.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        m.put("pid_fdate", dateList);
        m.put("ifSign", ifSignFilter);
        m.put("departmentId", departmentCode);
        List<HmcFilterParams> filterList = new ArrayList<>();
        filterList.add(new HmcFilterParams("pid_fdatetime", "", false));
        m.put("filters", filterList);
        // The search text is read when the request is built, so refreshes and page loads use
        // whatever is currently typed; keyWords is sent only when the text is non-empty.
        keyword = etSearch.getEditableText().toString();
        if (!TextUtils.isEmpty(keyword)) {
            m.put("keyWords", keyword);
        }
        m.put("orderDic", orderMap);
        String listJson = new Gson().toJson(m);
        HttpRequest3.with(context).url("/HmcCloud.CashierManagement.Api/ProductConsume/GetDecuctPidnoList")
                .postJson().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                // Stops the spinner whichever action started the request.
                if (swipe.isRefreshing()){
                    swipe.setRefreshing(false);
                }
                // The TypeToken keeps the nested generic type so that Gson can build the paged
                // response.
                Type type = new TypeToken<HmcNewBaseRes<HmcBasePageRes<HmcSignBeanRes>>>() {
                }.getType();
                HmcNewBaseRes<HmcBasePageRes<HmcSignBeanRes>> baseRes = new Gson().fromJson(response, type);
                if (baseRes != null) {
                    // A missing data block yields a null page. In a normal load that null is
                    // passed to setNewData; in a load-more it is treated as the end.
                    List<HmcSignBeanRes> pageData = baseRes.data != null ? baseRes.data.pageData : null;
                    if (!loadingMore) {
                        // A normal response replaces all rows, which is why every new query resets
                        // pageIndex to 1 first.
                        signAdapter.setNewData(pageData);
                    } else {
                        loadingMore = false;
                        // An empty or null page during load-more is passed to loadMoreEnd(true) as
                        // the end of the data; a non-empty one is appended.
                        if (pageData != null && pageData.size() > 0) {
                            signAdapter.addData(pageData);
                            signAdapter.loadMoreComplete();
                        } else {
                            signAdapter.loadMoreEnd(true);
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (swipe.isRefreshing()){
                    swipe.setRefreshing(false);
                }
                // Only a failed load-more is rolled back; a failed first page or refresh leaves
                // the current rows in place.
                if (loadingMore) {
                    loadingMore = false;
                    pageIndex--;
                    signAdapter.loadMoreFail();
                }
            }
        }, listJson);

    }

    private void showStatePopup() {
        if (stateDialog == null) {
            stateDialog = new LinkPickerDialog(this);
            List<LinkBean> firstList = new ArrayList<>();
            // The ids "0", "1" and "2" are matched in onPicked below. The third entry carries the
            // label initially stored in stateLabel and is the only one built with true.
            LinkBean all = new LinkBean("全部", "0", false);
            LinkBean signed = new LinkBean("已签名", "1", false);
            LinkBean unsigned = new LinkBean("未签名", "2", true);
            firstList.add(all);
            firstList.add(signed);
            firstList.add(unsigned);
            stateDialog.setTitle("签名状态");
            stateDialog.bindTwoLevelFirstDefault(firstList, null);
            stateDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String s, String id, String code, String code1) {
                    stateLabel = s;
                    tvState.setText(s);
                    // Maps the picked id to the value sent as ifSign: "0" gives an empty string,
                    // "1" gives "true", and any other id, including "2", gives "false".
                    if ("0".equals(id)) {
                        ifSignFilter = "";
                    } else if ("1".equals(id)) {
                        ifSignFilter = "true";
                    } else {
                        ifSignFilter = "false";
                    }
                    pageIndex = 1;
                    loadSignList();
                }
            });
            //调用show方法显示自定义下拉选择器
        }
        stateDialog.show();
    }

    /**
     * Opens this screen from another activity and passes enterCode as an intent extra.
     */
    public static void start(Activity act, String enterCode) {
        Intent intent = new Intent(act, HmcSignListActivity.class);
        intent.putExtra("enterCode", enterCode);
        act.startActivity(intent);
    }

    /**
     * Filled by buildDepartmentLinks and handed to the department picker by reference.
     */
    public List<LinkBean> departments = new ArrayList<>();
    //key=一级下标
    public Map<Integer, List<LinkBean>> departmentChildren = new HashMap<>();
    /**
     * Keyed by a second-level entry's value, not its position, and holds that entry's third-level
     * links.
     */
    public Map<String, List<LinkBean>> departmentGrandchildren = new HashMap<>();

    public void showDepartmentDialog() {

        // The dialog is bound once to these list and map objects. buildDepartmentLinks clears and
        // refills them in place rather than replacing them.
        if (departmentDialog == null) {
            departmentDialog = new LinkPickerDialog(context);
            departmentDialog.clearLists();
            departmentDialog.bindThreeLevel(departments, departmentChildren, departmentGrandchildren, null);
            departmentDialog.setLoop(false);
            departmentDialog.setTitle("选择科室");
            // Of the picked values, only the third-level name and code are used; see
            // onDepartmentPicked.
            departmentDialog.setPickedFullListener((s, id, code, s2, s3, code3) -> {
                onDepartmentPicked(s, id, code, s2, s3, code3);
            });

        }
        departmentDialog.show();
    }

    private void onDepartmentPicked(String s, String id, String code, String s2, String s3, String code3) {
        // The third-level code becomes the departmentId sent in the request, and its name replaces
        // the tab text; the query then restarts at page 1.
        departmentCode = code3;
        tvDepart.setText(s3);
        pageIndex = 1;
        loadSignList();

    }

    public void showFilterDialog() {
        //动画效果展示框
        if (filterDialog == null) {
            filterView = View.inflate(context, R.layout.dialog_screen, null);
            filterPanel = filterView.findViewById(R.id.fly);
            filterContent = filterView.findViewById(R.id.ll_content);
            firstNameText = filterView.findViewById(R.id.tv_first_name);
            screenFirstText = filterView.findViewById(R.id.tv_screen_first);
            screenSecondText = filterView.findViewById(R.id.tv_screen_second);

            // Inflation and window setup run only once. The text, panel offset and listeners below
            // are applied again on every show.
            filterDialog = new Dialog(context);
            filterDialog.setContentView(filterView);
            Window window = filterDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DisplayUtils2.getScreenWidth(context);//设置dialog的宽度为当前手机屏幕的宽度
            window.setAttributes(params);
        }
        screenFirstText.setVisibility(View.GONE);
        firstNameText.setText("");
        screenSecondText.setText(startDate + "至" + endDate);
        // The panel starts one screen width to the right, out of view, until showDateRangePicker
        // slides it to 0.
        filterPanel.setTranslationX(DisplayUtils2.getScreenWidth(context));
        filterDialog.setOnShowListener(dialog -> onFilterDialogShow(dialog));
        filterDialog.setOnDismissListener(dialog -> onFilterDialogDismiss(dialog));
        filterDialog.show();
        // These handlers are attached again after every show, replacing the earlier ones on the
        // same views.
        filterView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset only updates fields and labels; nothing reloads until confirm is tapped.
                startDate = DateUtils.today();
                endDate = DateUtils.today();
                String earid = UserDbHelper.getInstance(context).getEarId();
                departmentId = earid;
                screenFirstText.setText("全部");
                screenSecondText.setText(startDate + "至" + endDate);
            }
        });
        filterView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirm reloads with whatever dates onDateRangePicked or the reset last stored.
                filterDialog.dismiss();
                pageIndex = 1;
                loadSignList();
            }
        });
        filterView.findViewById(R.id.rl_screen_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the panel can grow to fit the
                // picker.
                setPanelHeight(-2);
                showDateRangePicker();
            }
        });

        filterView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                filterDialog.dismiss();
            }
        });

    }

    private void onFilterDialogDismiss(DialogInterface dialog) {
        iv_filter.setImageResource(R.mipmap.icon_screen);
        // Restores the panel to the content's laid-out height so the next open starts at that
        // size.
        setPanelHeight(filterContent.getHeight());
    }

    private void onFilterDialogShow(DialogInterface dialog) {
        iv_filter.setImageResource(R.mipmap.icon_screen_blue);
    }

    /**
     * Cancelling keeps the stored dates and slides the panel back out of view.
     */
    private void onDatePickerCancel() {
        setPanelHeight(filterContent.getHeight());
        filterPanel.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void onDateRangePicked(String start, String end) {
        startDate = start;
        endDate = end;
        // This label uses spaced separators, while showFilterDialog rebuilds it without spaces on
        // the next open.
        String value = start + "  至  " + end;
        screenSecondText.setText(value);
        setPanelHeight(filterContent.getHeight());
        filterPanel.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void showDateRangePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Selectable dates run from 2000-01-01 to the end of the year two years after the current
        // one; in year Y the last day is (Y+2)-12-31. The picker opens on the stored range.
        DoubleDateSelectView screen = new DoubleDateSelectView(context, "2000-01-01", (year + 2) + "-12-31", startDate, endDate);
        screen.setOnDateSelectListener((start, end) -> {
            onDateRangePicked(start, end);
        });
        screen.setOnSelectCancelListener(() -> {
            onDatePickerCancel();
        });
        // The old picker view is removed so that the panel holds only the new one.
        filterPanel.removeAllViews();
        filterPanel.addView(screen.getView());
        filterPanel.animate().translationX(0).start();

    }

    /**
     * Width is set to MATCH_PARENT on each call, so only the height varies.
     */
    private void setPanelHeight(int height) {
        ViewGroup.LayoutParams layoutParams = filterPanel.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        filterPanel.setLayoutParams(layoutParams);
    }

    public void requestDepartments(String url) {
        // Unlike the list request, this URL is prefixed with the server address from CallConfig.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + url)
                .get().enqueue(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                NewMultiLevelBean multiLevelBean = JsonUtils.fromJson(response, NewMultiLevelBean.class);
                // A null body, missing data or an empty list shows a toast and leaves the
                // department lists unchanged.
                if (multiLevelBean != null && multiLevelBean.data != null && multiLevelBean.data.size() > 0) {
                    List<BaseLevelBean> levelData = multiLevelBean.data;
                    buildDepartmentLinks(levelData);
                } else {
                    ToastUtils.show("暂无数据");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    public void buildDepartmentLinks(List<BaseLevelBean> levelData) {
        // Clearing first means a refetch replaces the earlier entries instead of adding to them.
        departments.clear();
        departmentChildren.clear();
        departmentGrandchildren.clear();
        if (levelData != null && levelData.size() > 0) {
            for (int i = 0; i < levelData.size(); i++) {
                BaseLevelBean bean = levelData.get(i);
                LinkBean link = LinkBuilder.createLink(bean.text, bean.value);
                departments.add(link);
                List<BaseLevelBean> list = bean.list;
                // A top-level entry without children is still added to departments but gets no key
                // in departmentChildren.
                if (list == null || list.size() == 0) {
                    continue;
                }
                // This local name shadows the departmentCode field; the list only collects
                // second-level links.
                List<LinkBean> departmentCode = new ArrayList<>();
                for (int j = 0; j < list.size(); j++) {

                    BaseLevelBean bean1 = list.get(j);
                    LinkBean departChild = LinkBuilder.createLink(bean1.text, bean1.value);
                    departmentCode.add(departChild);
                    List<BaseLevelBean> list1 = bean1.list;
                    if (list1 == null || list1.size() == 0) {
                        continue;
                    }
                    List<LinkBean> rooms = new ArrayList<>();
                    for (int k = 0; k < list1.size(); k++) {
                        BaseLevelBean bean2 = list1.get(k);
                        LinkBean room = LinkBuilder.createLink(bean2.text, bean2.value);
                        rooms.add(room);
                    }
                    // Keyed by the child's value, so a later child with the same value replaces
                    // the earlier list of rooms.
                    departmentGrandchildren.put(bean1.value, rooms);
                }
                // Example: input [A{list:[B{value "b", list:[C]}]}, D] gives departments [A, D],
                // departmentChildren {0:[B]} and departmentGrandchildren {"b":[C]}; D, at index 1,
                // gets no entry.
                departmentChildren.put(i, departmentCode);
            }
        }
    }
}
