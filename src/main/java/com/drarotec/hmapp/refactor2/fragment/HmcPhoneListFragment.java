/*
 * Shows a paged list of phone appointment records, filtered by keyword, date range, organization,
 * consultant and consultation type. Every query goes through loadData4, which turns the filter
 * fields and the page number into a JSON POST. onPhoneAppointLoaded and setListData then replace
 * the list on page 1 or append later pages. Filter choices come from pickers that fetch
 * organizations or dictionary items over HTTP and cache them by item code or type; a pick calls
 * reloadWithProgress. Tapping a row either opens the triage page or hands the record id back as an
 * activity result, and then finishes the activity.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor2.activity.HmcNewAddTriagePageAActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcItemCodeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewOrgRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneAppointRes;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.EmployeeSelectDialog;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.BaseListAdapter2;
import unnamed.CallConfig;
import unnamed.ClickGuard;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.ModuleType;
import unnamed.PhoneAppointAdapter;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class HmcPhoneListFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    @BindView(R.id.ll_third)
    LinearLayout llThird;
    @BindView(R.id.ll_fourth)
    LinearLayout llFourth;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.et)
    ClearableEditText editText;
    public ModuleType presenter = null;
    /**
     * 1-based page sent as reqData.page; refresh, reload and search reset it to 1, and load-more
     * increments it.
     */
    public int page = 1;
    /**
     * Passed to ApiResultHandler by loadOrganizes and requestDictItems; pull-to-refresh and
     * load-more set it false, reloadWithProgress sets it true.
     */
    public boolean showProgress = true;
    /**
     * Cleared only when a page after the first returns no rows; after that, load-more just shows a
     * toast until a reload resets it.
     */
    public boolean hasMore = true;
    //机构
    public String organizeId = "";
    public String organizeName = null;
    public List<Area.DataBean> areaList = null;
    public List<Mz.DataBean> mzList = null;
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();
    /**
     * Both ends default to today in resetFilters and are sent together as the two-element
     * ctf_fuctime list.
     */
    public String startTime = null;
    public String endTime = null;
    public String firstLevelName = "全部";
    /**
     * Employee code from the consultant picker; loadData4 sends it as ctf_empcode2_id only when it
     * is not empty.
     */
    public String empCodeId = "";
    public String statusName = "全部";
    /**
     * Code picked for ctf_statusManage; sent as ctf_status only when it is not empty.
     */
    public String statusCode = "";
    public String stateName = "全部";
    public String stateCode = "";
    public String enterType;

    public Dialog screenDialog = null;
    public View screenView = null;
    public FrameLayout screenContainer = null;
    public LinearLayout screenContent = null;
    public TextView tvScreenFirst = null; //机构
    public TextView tvScreenSecond = null;
    public BaseListAdapter2 adapter;
    public String placeholderText = "";
    public String timeRangeText = "请选择时间";
    /**
     * The tab whose label a picker result overwrites; onViewClicked sets it before any selector
     * opens.
     */
    public TextView currentTab = null;
    public String currentTabTitle = "";
    public String keyword = "";
    /**
     * Maps a dictionary item code to its fetched List<BaseLevelBean>, so each dictionary is
     * requested once unless it came back empty.
     */
    public HashMap<String, Object> dataCache = new HashMap<>();
    /**
     * Shared key for dataCache and selectorCache, and it decides which filter code a pick sets; it
     * is read again when the response arrives, so it holds the tab tapped last.
     */
    public String itemCode = "";
    public TextView tvTotal;
    /**
     * One LinkPickerDialog per item code, built from the data available when it is first shown.
     */
    public HashMap<String, LinkPickerDialog> selectorCache = new HashMap<>();
    /**
     * One EmployeeSelectDialog per type string passed to showTabSelector.
     */
    public HashMap<String, EmployeeSelectDialog> pickerCache = new HashMap<>();

    public HmcPhoneListFragment() {
        // Required empty public constructor
    }

    public static HmcPhoneListFragment newInstance() {
        HmcPhoneListFragment fragment = new HmcPhoneListFragment();

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_phone_list;
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh goes back to page 1 without the progress dialog; isLoading marks the
        // list busy until a response clears it.
        swipe.setOnRefreshListener(() -> {
            SwipeRefreshUtil.showLoading(swipe);
            lv.isLoading = true;
            refreshData();
        });
        // Load-more advances page before checking hasMore, so with hasMore false the page number
        // still rises with no request sent, until a refresh resets it to 1.
        lv.setInterface(() -> {
            swipe.setRefreshing(false);
            page++;
            showProgress = false;
            if (!hasMore) {
                ToastUtils.show("没有更多数据了...");
                lv.finishLoad();
            } else {
                loadData4();
            }
        });
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.setup(swipe);
        // getArguments() is used directly, so the fragment must be created with an arguments
        // bundle; enterType decides what a row tap does.
        enterType = getArguments().getString("enterType");
        customStateLayout.setLayoutClickListener(v -> reloadWithProgress());
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 软件盘隐藏
        initSearch(editText);
        // Sets the tab labels, today's dates and the user's organization, so the first query has a
        // full filter set.
        resetFilters();
        initHeader();
    }

    /**
     * 搜索框回车时按关键字重新查询
     */
    public void initSearch(ClearableEditText text) {
        text.setOnEditorActionListener((v, actionID, event) -> {
            // A search or send IME action, or an Enter key-down, starts a new query from page 1;
            // returning true consumes the event so the keyboard does not handle it as well.
            if (actionID == EditorInfo.IME_ACTION_SEARCH || actionID == EditorInfo.IME_ACTION_SEND
                    || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) { // 修改回车键功能
                keyword = text.getText().toString().trim();
                reloadWithProgress();
                return true;
            }
            return false;
        });
    }

    @Override
    public void loadData() {
        loadData4();
    }

    @Override
    public void refreshData() {
        // Differs from reloadWithProgress only in hiding the progress dialog, which the swipe
        // spinner already covers.
        showProgress = false;
        page = 1;
        hasMore = true;
        loadData4();
    }

    /**
     * 显示进度并从第一页重新查询
     */
    public void reloadWithProgress() {
        showProgress = true;
        page = 1;
        hasMore = true;
        loadData4();
    }

    /**
     * 初始化列表头
     */
    public void initHeader() {
        // The header goes into llInfo rather than into the list, so a row position indexes adapter
        // items directly; its scroll strip is hidden and only the total count is used.
        View header = View.inflate(getContext(), R.layout.info_triage, null);
        HorizontalScrollView horizontalScrollView = header.findViewById(R.id.scrollView);
        horizontalScrollView.setVisibility(View.GONE);
        TextView tvName = header.findViewById(R.id.tv_total_name);
        tvName.setText("受理人数");
        tvTotal = header.findViewById(R.id.tv_total);

        llInfo.addView(header);
        // Hides the third tab, so only the consultant, type and filter buttons can be used.
        llThird.setVisibility(View.GONE);

        final PhoneAppointAdapter appointAdapter = new PhoneAppointAdapter();
        setListAdapter(appointAdapter);

        lv.setOnItemClickListener((parent, view, position, id) -> {
            // ClickGuard drops a second tap that comes too quickly, so one row does not launch or
            // return twice.
            if (ClickGuard.isFastClick()) {
                return;
            }
            HmcPhoneAppointRes.PhoneAppointData.PhoneAppointListData beanData =
                    (HmcPhoneAppointRes.PhoneAppointData.PhoneAppointListData) appointAdapter.getItems().get(position);
            // From the triage list, the record id opens the triage page. Otherwise it goes back to
            // the caller as keyValue with a fixed keyType and parName. In both cases the host
            // activity finishes.
            if (TextUtils.equals(enterType, "triageList")) {
                HmcNewAddTriagePageAActivity.launchWithKey((Activity) context, beanData.h_Id, "CtmicallSelect");
            } else {
                Intent intent = new Intent();
                intent.putExtra("keyValue", beanData.h_Id);
                intent.putExtra("keyType", "CtmicallSelect");
                intent.putExtra("parName", "addCustomer");
                getActivity().setResult(Activity.RESULT_OK, intent);
            }
            getActivity().finish();
        });

    }

    public void setListAdapter(BaseListAdapter2 listAdapter) {
        adapter = listAdapter;
        lv.setAdapter(listAdapter);
    }

    /**
     * 重置筛选按钮标题
     */
    public void resetFilters() {
        // Restores the tab titles and clears the picked codes. The dates both become today, so
        // timeRangeText shows the same day on both sides of 至.
        tvFirst.setText("预约顾问");
        tvSecond.setText("咨询类型");
        tvThird.setText("咨询项目");

        stateCode = "";
        statusCode = "";
        empCodeId = "";

        organizeName = UserDbHelper.getInstance(context).getEarName();
        organizeId = UserDbHelper.getInstance(context).getEarId();
        startTime = endTime = DateUtils.today();
        timeRangeText = startTime + "  至  " + endTime;
    }

    @OnClick({R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        // ll_first opens the employee picker. ll_second and ll_third show the cached dictionary
        // when it is non-empty, otherwise they fetch it, and onItemCodeLoaded caches it and then
        // shows it. ll_fourth opens the filter dialog.
        switch (view.getId()) {
            case R.id.ll_first:
                //预约顾问
                currentTabTitle = "预约顾问";
                currentTab = tvFirst;
                showTabSelector("accept");
                break;
            case R.id.ll_second:
                //咨询类型
                currentTabTitle = "咨询类型";
                currentTab = tvSecond;
                itemCode = "ctf_statusManage";
                List<BaseLevelBean> listDatas = (List<BaseLevelBean>) dataCache.get("ctf_statusManage");
                if (listDatas != null && listDatas.size() > 0) {
                    showCachedItems();
                } else {
                    HashMap<String, Object> mapParams = new HashMap<>();
                    mapParams.put("ItemCode", itemCode);
                    // A relative path; requestDictItems prefixes the server address.
                    String url = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode";
                    requestDictItems(mapParams, url);
                }
                break;
            case R.id.ll_third:
                //上门状态
                currentTabTitle = "上门状态";
                currentTab = tvThird;
                itemCode = "CtmicallState";
                List<BaseLevelBean> listDataState = (List<BaseLevelBean>) dataCache.get("CtmicallState");
                if (listDataState != null && listDataState.size() > 0) {
                    showCachedItems();
                } else {
                    HashMap<String, Object> mapParams = new HashMap<>();
                    mapParams.put("ItemCode", itemCode);
                    String url = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode";
                    requestDictItems(mapParams, url);
                }
                break;
            case R.id.ll_fourth:
                //筛选
                showScreenDialog();
                break;
        }
    }

    //显示筛选对话框
    public void showScreenDialog() {
        // The bottom dialog is built only once and reused; later calls only refresh its texts and
        // listeners.
        if (screenDialog == null) {
            screenView = View.inflate(context, R.layout.dialog_screen, null);
            screenContainer = (FrameLayout) screenView.findViewById(R.id.fly);
            screenContent = (LinearLayout) screenView.findViewById(R.id.ll_content);
            tvScreenFirst = (TextView) screenView.findViewById(R.id.tv_screen_first);
            tvScreenSecond = (TextView) screenView.findViewById(R.id.tv_screen_second);

            screenDialog = new Dialog(context);

            screenDialog.setContentView(screenView);
            Window window = screenDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Stretches the dialog window to the full screen width, since a plain Dialog has a
            // narrower default.
            lp.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(lp);
        }

        tvScreenFirst.setText(organizeName);
        tvScreenSecond.setText(timeRangeText);

        // Parks the sub-picker container one screen width to the right; the date and organization
        // pickers slide it in to 0 and back out.
        screenContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));

        // Reassigned on every show, replacing the earlier listeners; the filter icon turns blue
        // while the dialog is open.
        screenDialog.setOnShowListener(dialog -> ivFourth.setImageResource(R.mipmap.icon_screen_blue));
        screenDialog.setOnDismissListener(dialog -> {
            ivFourth.setImageResource(R.mipmap.icon_screen);
            // On dismiss, the container height is set back to the content height after a picker
            // may have changed it.
            setScreenHeight(screenContent.getHeight());
        });

        screenDialog.show();

        // The fragment's onClick handles these reset, confirm, organization, date and close
        // buttons.
        screenView.findViewById(R.id.tv_reset).setOnClickListener(this);
        screenView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        screenView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        screenView.findViewById(R.id.rl_screen_second).setOnClickListener(this);
        screenView.findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    /**
     * 加载机构
     */
    private void loadOrganizes() {
        // The stored token goes in the Authorization header; the query asks only for organizations
        // that are in effect and that the user is allowed to see.
        String Authorization = SpUtils.getString(context, "Authorization");
        String url = "/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync?ReqData.QueryByAuth=true&ReqData.OnlyEffective=true";

        HttpRequest3.request(context)
                .header("Authorization", Authorization)
                .url(url).get()
                .enqueue(new ApiResultHandler(showProgress) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        onOrganizeListLoaded(json);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("获取数据异常");
                    }
                });
    }


    /**
     * 显示支撑筛选框
     */
    public void showSelector(List<LinkBean> datas, Map<Integer, List<LinkBean>> datas2, Map<String, List<LinkBean>> datas3) {
        // A cached dialog keeps the data and initial selection (the tab text) it had when it was
        // created; later calls reuse it as it was built.
        LinkPickerDialog dialog = selectorCache.get(itemCode);
        if (dialog == null) {
            dialog = new LinkPickerDialog(context);
            selectorCache.put(itemCode, dialog);
            dialog.bindThreeLevel(datas, datas2, datas3, currentTab.getText().toString());
            dialog.setLoop(false);
            dialog.setTitle(currentTabTitle);
        }
        dialog.show();

        // Listeners are set on every show, so they always flip the arrow of the tab that is
        // current now.
        dialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                setTabArrow(R.mipmap.icon_up, currentTab);
            }

            @Override
            public void onDismiss() {
                setTabArrow(R.mipmap.icon_down, currentTab);
            }
        });

        // Only the first level is used: the label goes on the tab, and itemCode at pick time
        // decides whether the id becomes statusCode or stateCode.
        dialog.setPickedFullListener((first, firstId, second, secondId, third, thirdId) -> {
            currentTab.setText(first);
            if ("ctf_statusManage".equals(itemCode)) {
                statusCode = firstId;
                statusName = first;
            } else if ("CtmicallState".equals(itemCode)) {
                stateCode = firstId;
                stateName = first;
            }
            reloadWithProgress();
        });
    }

    /**
     * 设置TAB右侧的图标
     */
    private void setTabArrow(int res, TextView tab) {
        Drawable tabDrawable = ContextCompat.getDrawable(context, res);
        // setCompoundDrawables draws nothing unless bounds are set, so they are set here to the
        // drawable's minimum size.
        tabDrawable.setBounds(0, 0, tabDrawable.getMinimumWidth(), tabDrawable.getMinimumHeight());
        tab.setCompoundDrawables(null, null, tabDrawable, null);
    }

    /**
     * 显示时间选取框
     */
    private void showDatePicker() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Selectable range runs from the start of 2000 to the end of the year two years after the
        // current one; the current start and end are preselected.
        DoubleDateSelectView picker = new DoubleDateSelectView(context, "2000-01-01", (currentYear + 2) + "-12-31", startTime, endTime);
        // A confirmed range updates the filter and the dialog text, then slides the picker out;
        // the query runs only when the user taps confirm.
        picker.setOnDateSelectListener((start, end) -> {
            startTime = start;
            endTime = end;
            timeRangeText = start + "  至  " + end;
            tvScreenSecond.setText(timeRangeText);

            setScreenHeight(screenContent.getHeight());
            screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();

        });
        picker.setOnSelectCancelListener(() -> {
            setScreenHeight(screenContent.getHeight());
            screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });

        // The container holds one sub-panel at a time, so the previous picker is removed before
        // this one slides in.
        screenContainer.removeAllViews();
        screenContainer.addView(picker.getView());
        screenContainer.animate().translationX(0).start();
    }

    public void showOrganizePicker(List<LinkBean> links) {
        // A new picker is built on every call; its root view is placed inside the filter dialog
        // instead of opening a separate window.
        unnamed.LinkPickerDialog dialog = new unnamed.LinkPickerDialog(context);
        dialog.setCancelText("返回");
        dialog.setTitle("选择机构");
        // The first argument is the organization name and the second is its id; both cancel and
        // confirm restore the height and slide the panel out.
        dialog.setConfirmListener((s1, s2, s3, s4) -> {
            organizeId = s2;
            organizeName = s1;
            tvScreenFirst.setText(organizeName);

            setScreenHeight(screenContent.getHeight());
            screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });
        dialog.setCancelListener(() -> {
            setScreenHeight(screenContent.getHeight());
            screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });

        dialog.setData(links, null);
        dialog.setLoop(false);
        dialog.updateScrollable();

        screenContainer.removeAllViews();
        screenContainer.addView(dialog.getRootView());
        screenContainer.animate().translationX(0).start();
    }

    //显示缓存的数据
    public void showCachedItems() {
        // Turns the cached dictionary for itemCode into one-level LinkBeans (text as name, value
        // as code); the second and third level maps stay empty. A cached list of two items, for
        // example, gives a picker with two rows; an empty or missing list opens nothing.
        List<BaseLevelBean> listDatas = (List<BaseLevelBean>) dataCache.get(itemCode);
        if (listDatas != null && listDatas.size() > 0) {
            List<LinkBean> datas = new ArrayList<>();
            Map<Integer, List<LinkBean>> datas2 = new HashMap<>();
            Map<String, List<LinkBean>> datas3 = new HashMap<>();
            for (int i = 0; i < listDatas.size(); i++) {
                BaseLevelBean beanData = listDatas.get(i);
                LinkBean newData = LinkBuilder.createLink(beanData.text, beanData.value);
                datas.add(newData);
            }
            showSelector(datas, datas2, datas3);
        }
    }

    /**
     * 设置筛选对话框高度
     *
     * @param height 高度
     */
    public void setScreenHeight(int height) {
        // Width is always forced to MATCH_PARENT, and only the height changes.
        ViewGroup.LayoutParams layoutParams = screenContainer.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        screenContainer.setLayoutParams(layoutParams);
    }

    /**
     * 发起查询请求
     */
    public void postQuery(String params, String url) {
        // params is the JSON body; on failure the state layout shows the failure view and the
        // load-more and refresh indicators stop.
        HttpRequest3.request(context)
                .url(url)
                .post()
                .enqueue(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        onPhoneAppointLoaded(json);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        customStateLayout.showFail();
                        if (swipe != null) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        }
                    }
                }, params);
    }

    //获取客户预约信息列表
    public void loadData4() {
        // Re-reads the search box on every query, so the typed text is used even if search was
        // never pressed.
        keyword = editText.getText().toString().trim();
        List<String> arrayList = new ArrayList<>();
        arrayList.add(startTime);
        arrayList.add(endTime);
        HashMap<String, Object> mapParams = new HashMap<>();
        HashMap<String, Object> reqData = new HashMap<>();
        // For page 2 with no status or employee picked, the body is reqData {page 2, pageSize 10},
        // ctf_fuctime [start, end], the organization id, searchModule and txt_keyword, with the
        // optional keys left out.
        reqData.put("page", page);
        reqData.put("pageSize", 10);
        mapParams.put("reqData", reqData);
        mapParams.put("ctf_fuctime", arrayList);
        mapParams.put("H_OrganizeId_Fuc", organizeId);
        mapParams.put("searchModule", "Ctmcallinfo");
        mapParams.put("txt_keyword", keyword);
        if (!TextUtils.isEmpty(empCodeId)) {
            mapParams.put("ctf_empcode2_id", empCodeId);
        }
        if (!TextUtils.isEmpty(statusCode)) {
            mapParams.put("ctf_status", statusCode);
        }
        String jsonString = new Gson().toJson(mapParams);
        String url = "/HmcCloud.Declaration.Api/Ctmcallinfo/GetCtmicallGridJson";
        postQuery(jsonString, url);
    }

    //加载列表数据
    public <T> void setListData(List<T> datas) {
        // Content is shown first and then replaced by the empty view if page 1 has no rows.
        customStateLayout.showContent();
        if (swipe != null) {
            lv.finishLoad();
            swipe.setRefreshing(false);
            lv.isLoading = false;
        }
        // Page 1 clears the old rows; a later page that comes back empty ends paging instead. For
        // example, page 3 with zero rows sets hasMore false and leaves the list unchanged.
        if (page == 1) {
            adapter.getItems().clear();
            if (datas == null || datas.size() == 0) {
                customStateLayout.showEmpty();
            }
        } else {
            if (datas == null || datas.size() == 0) {
                hasMore = false;
            }
        }
        if (datas != null && datas.size() > 0) {
            adapter.getItems().addAll(datas);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                screenDialog.dismiss();
                break;
            case R.id.rl_screen_first:
                loadOrganizes();
                break;
            case R.id.rl_screen_second:
                setScreenHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
                showDatePicker();
                break;
            case R.id.tv_confirm:
                screenDialog.dismiss();
                reloadWithProgress();
                break;
            case R.id.tv_reset:
                resetFilters();
                screenDialog.dismiss();
                reloadWithProgress();
                break;
        }
    }

    public void onOrganizeListLoaded(String json) {
        Gson gson = new Gson();
        // Gson needs a TypeToken to keep the generic list type; any status other than Success
        // leaves the picker closed without a message.
        HmcNewBaseRes<List<HmcNewOrgRes>> res = gson.fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
        }.getType());
        if ("Success".equals(res.statusCode)) {
            List<HmcNewOrgRes> orgRes = res.data;
            if (orgRes != null) {
                List<LinkBean> datas = new ArrayList<>();
                for (int i = 0; i < orgRes.size(); i++) {
                    HmcNewOrgRes orgResDetail = orgRes.get(i);
                    LinkBean linkBean = new LinkBean();
                    // H_Id becomes the link code (later organizeId) and S_FullName becomes its
                    // name.
                    linkBean.code = orgResDetail.getH_Id();
                    linkBean.name = orgResDetail.getS_FullName();
                    datas.add(linkBean);
                }
                if (datas.size() == 0) {
                    ToastUtils.show("暂无数据");
                } else {
                    showOrganizePicker(datas);
                }
            } else {
                ToastUtils.show("暂无数据");
            }
        }
    }

    //加载客户预约列表
    public void onPhoneAppointLoaded(String json) {
        HmcPhoneAppointRes response = JsonUtils.parse(json, HmcPhoneAppointRes.class);
        // The spinners stop before the status is checked, so a failed response does not leave them
        // running.
        if (swipe != null) {
            lv.finishLoad();
            swipe.setRefreshing(false);
            lv.isLoading = false;
        }
        if (response == null || !"Success".equals(response.statusCode)) {
            // A response that can't be parsed returns silently; any other non-success status shows
            // the server message.
            if (response != null) {
                ToastUtils.show(response.message);
            }
            return;
        }
        HmcPhoneAppointRes.PhoneAppointData datas = response.data;
        if (datas == null || datas.data == null) {
            customStateLayout.showEmpty();
            return;
        }
        // The header total is only updated from page 1; later pages keep it.
        if (page == 1) {
            tvTotal.setText(StringUtils.format(datas.totalCount + ""));
        }
        setListData(datas.data);
    }

    //加载表格项
    public void onItemCodeLoaded(String json) {
        Gson gson = new Gson();
        // The items are stored under the itemCode that is current when the response arrives; name
        // becomes text and code becomes value. An empty result is cached, but showCachedItems
        // opens nothing and the next tap fetches it again.
        HmcNewBaseRes<List<HmcItemCodeRes>> res = gson.fromJson(json, new TypeToken<HmcNewBaseRes<List<HmcItemCodeRes>>>() {
        }.getType());
        if (res == null) {
            return;
        }
        if ("Success".equals(res.statusCode)) {
            List<HmcItemCodeRes> orgRes = res.data;
            if (orgRes != null) {
                List<BaseLevelBean> datas = new ArrayList<>();
                for (int i = 0; i < orgRes.size(); i++) {
                    BaseLevelBean beanData = new BaseLevelBean(orgRes.get(i).getName(), orgRes.get(i).getCode());
                    datas.add(beanData);
                }
                dataCache.put(itemCode, datas);
                showCachedItems();
            } else {
                ToastUtils.show("暂无数据");
            }
        } else {
            ToastUtils.show(res.message);
        }
    }

    //请求字典项
    public void requestDictItems(HashMap<String, Object> mapParams, String url) {
        // The relative path gets the configured server address as prefix, and mapParams are sent
        // with the GET.
        HttpRequest3.request(context)
                .url(CallConfig.getServerIp(context) + url)
                .params(mapParams)
                .get()
                .enqueue(new ApiResultHandler(showProgress) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        onItemCodeLoaded(json);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    public void showTabSelector(String type) {
        // One dialog is kept per type, and its title is set only when it is created.
        EmployeeSelectDialog dialog = pickerCache.get(type);
        if (dialog == null) {
            dialog = new EmployeeSelectDialog(context);
            dialog.setTitle(currentTabTitle);
            pickerCache.put(type, dialog);
        }
        dialog.show();

        // An empty name puts the tab title back, clearing the visible choice; the code is stored
        // as empCodeId and the list reloads from page 1.
        dialog.setListener((name, code) -> {
            if (TextUtils.isEmpty(name)) {
                currentTab.setText(currentTabTitle);
            } else {
                currentTab.setText(name);
            }
            firstLevelName = name;
            empCodeId = code;
            reloadWithProgress();
        });
    }
}
