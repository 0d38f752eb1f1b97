/*
 * Base activity for manager list screens, whose request parameters, filters and row handling
 * depend on screenType. Paging state (pageNum, hasMore, isRefresh) is set by the refresh,
 * load-more and reload methods; initView2 then builds a request for the presenter. The presenter
 * answers through DataView callbacks: showList fills the adapter, and onLoadError shows the
 * failure state. A bottom filter dialog slides an organisation picker or a date-range picker into
 * screenContainer and slides it back out. Its values stay in fields until reset or confirm reloads
 * the list. Separate selector popups report picks through a stored ResultCallback and update a
 * stored label view.
 */
package com.drarotec.hmapp.activity.manager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.BaseMvpActivity;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.TriageListBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AppConfigManager;
import unnamed.CallConfig;
import unnamed.DataView;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.HospitalDataPresenter;
import unnamed.HttpRequest3;
import unnamed.LinkBuilder;
import unnamed.ManagerListAdapter;
import unnamed.DisplayUtils2;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public abstract class BaseManagerActivity extends BaseMvpActivity<HospitalDataPresenter> implements DataView, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tbTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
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
    /**
     * Set through bindAdapter; showList reads it on every result, so it must be bound before the
     * first load returns.
     */
    public ManagerListAdapter adapter;


    /**
     * Index-aligned with firstCodes: the label at index i is displayed and the code at index i is
     * sent. For example, picking "复诊" sends "FID".
     */
    public String[] firstLabels = {"初诊", "复诊", "再消费", "复查", "其他"};
    public String[] firstCodes = {"FST", "FID", "THR", "CHK", "OTH"};
    /**
     * Index-aligned with settleCodes, in the same way as the first-filter arrays.
     */
    public String[] settleLabels = {"未日结", "已日结"};
    public String[] settleCodes = {"1", "2"};
    /**
     * Positions 0, 1 and 2 are the defaults for the first, second and third filters; resetFilters
     * restores them.
     */
    public String[] defaultLabels = {"全部", "全部", "全部"};
    public String[] defaultCodes = {"", "", ""};
    /**
     * Picks the request branch in initView2. The branches are 0 and 1 (triage list), 2 and 7
     * (phone form), 3 (operations), 4 (visits), 5 (deals) and 6 (customers).
     */
    public int screenType = 0;
    /**
     * One-based page number; reloads set it back to 1, and showList treats page 1 as a fresh list.
     */
    public int pageNum = 1;
    /**
     * Forwarded unchanged to the presenter's load call; reloadWithSearch sets it to true, while
     * reloadData and loadMore set it to false.
     */
    public boolean isRefresh = true;
    public boolean hasMore = true;//是否还有更多 true有
    /**
     * Organisation filter; initIntentData and reset fill it from the stored user, and the
     * organisation picker replaces it.
     */
    public String earId = "";
    public String earName = null;
    public List<Area.DataBean> areaList = null;
    public List<Mz.DataBean> mzList = null;
    public String startDate = DateUtils.today();//选择的开始时间
    public String endDate = DateUtils.today();//选择的结束时间

    public String firstLabel = "全部";
    public String firstCode = "";
    public String secondLabel = "全部";
    public String secondCode = "";
    public String thirdLabel = "全部";
    public String thirdCode = "";

    //筛选
    public Dialog screenDialog = null;
    public View screenView = null;
    public FrameLayout screenContainer = null;
    public LinearLayout contentLayout = null;
    public TextView firstText = null;
    public TextView secondText = null;
    public String empCode2 = "";
    public String dateLabel = "请选择时间";
    /**
     * Remote selector results keyed by endpoint, so that reopening the same selector skips the
     * network call.
     */
    public Map<String, List<Area.DataBean>> areaCache = new HashMap<>();

    /**
     * The selector currently open writes its label here; the show*Picker/Selector methods set it
     * before any popup opens.
     */
    public TextView labelView = null;
    public ResultCallback callback = null;


    public String searchKeyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_consult_manager;
    }

    @Override
    public void initView() {
    }

    @OnClick({R.id.iv_back, R.id.et, R.id.ll_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et:
                // The search box does not take focus. Tapping it opens the search screen, which
                // receives the current screen type, third filter code, date range and
                // organisation.
                Intent intent = new Intent(context, SearchManagerActivity.class);
                intent.putExtra("fromType", screenType);
                intent.putExtra("dailyStatus", thirdCode);
                intent.putExtra("startDate", startDate);
                intent.putExtra("endDate", endDate);
                intent.putExtra("earId", earId);
                startActivity(intent);
                break;
            case R.id.ll_fourth: // 筛选
                showScreenDialog();
                break;
        }
    }

    @Override
    public void initIntentData() {
        // The user's stored organisation is the starting filter; resetFilters must run here
        // because it writes to the bound text views.
        earId = UserDbHelper.getInstance(context).getEarId();
        earName = UserDbHelper.getInstance(context).getEarName();
        //标题的初始
        resetFilters();
        SwipeRefreshUtil.init(swipe);
        // With focus disabled, a tap reaches onViewClicked instead of raising the keyboard.
        editText.setFocusable(false);
        // Tapping the empty or failure state starts a full reload from page 1.
        customStateLayout.setLayoutClickListener(v -> onStateLayoutClick(v));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Subclasses supply their own adapter; it must match the row type that showList receives for
     * their screenType.
     */
    public void bindAdapter(ManagerListAdapter adapter) {
        this.adapter = adapter;
        lv.setAdapter(adapter);
    }

    /**
     * 重置筛选条件
     */
    public void resetFilters() {
        // Only the first and second filters are always reset; the third is reset just for the
        // screen types listed below.
        firstLabel = defaultLabels[0];
        secondLabel = defaultLabels[1];
        firstCode = defaultCodes[0];
        secondCode = defaultCodes[1];

        tvFirst.setText(firstLabel);
        tvSecond.setText(defaultLabels[1]);

        if (screenType == 0 || screenType == 1 || screenType == 3 || screenType == 4 || screenType == 6) {
            thirdLabel = defaultLabels[2];
            thirdCode = defaultCodes[2];
            tvThird.setText(thirdLabel);
        }
        // Both dates become today's date, and the label joins them with "  至  ". The reset button
        // then overrides startDate and the label after calling this method.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        dateLabel = startDate + "  至  " + endDate;
    }

    @Override
    public void afterInit() {
        swipe.setOnRefreshListener(() -> onRefresh());
        // Reaching the bottom of the list calls loadMore; pulling down calls onRefresh.
        lv.setInterface(() -> loadMore());
    }

    @Override
    public HospitalDataPresenter createPresenter() {
        return new HospitalDataPresenter();
    }

    //刷新
    private void onRefresh() {
        SwipeRefreshUtil.startRefresh(swipe);
        // Marks the list as busy while the refresh runs; showList clears the flag once data
        // arrives.
        lv.isLoading = true;
        reloadData();
    }

    //加载更多
    private void loadMore() {
        // The page number is increased before hasMore is checked. When hasMore is false, only a
        // toast is shown and the footer indicator is ended, and no request is sent.
        pageNum++;
        isRefresh = false;
        if (hasMore) {
            initView2();
        } else {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
        }
    }

    private void onStateLayoutClick(View view) {
        reloadWithSearch();
    }

    public void reloadWithSearch() {
        // Used by the state layout, the reset button and the confirm button: page 1, more pages
        // assumed, and the refresh flag set to true.
        isRefresh = true;
        pageNum = 1;
        hasMore = true;
        initView2();
    }

    public void reloadData() {
        // The pull-to-refresh path; it differs from reloadWithSearch only in passing false as the
        // refresh flag.
        isRefresh = false;
        pageNum = 1;
        hasMore = true;
        initView2();
    }

    //加载列表
    @Override
    public <T> void showList(List<T> data) {
        // Content is shown first, and an empty page 1 switches the layout to the empty view just
        // below.
        customStateLayout.showContent();
        if (swipe != null) {
            lv.finishLoad();
            swipe.setRefreshing(false);
            lv.isLoading = false;
        }
        // On page 1 the old rows are dropped before the new ones are added. On a later page, an
        // empty result just ends paging.
        if (pageNum == 1) {
            adapter.getDataList().clear();
            if (data == null || data.size() == 0) {
                customStateLayout.showEmpty();
            }
        } else if (data == null || data.size() == 0) {
            hasMore = false;
        }
        if (data != null && data.size() > 0) {
            // For triage screens, each row's daily field is filled from the current third filter
            // code, parsed as an int. The rows must be triage rows for this cast to hold.
            if (screenType == 0 || screenType == 1) {
                for (int i = 0; i < data.size(); i++) {
                    ((TriageListBean.DataBean.RowsBean) data.get(i)).zsbCustomer.daily = Integer.parseInt(thirdCode);
                }
            }
            // Fewer than 10 rows marks the last page. Ten matches the pageSize sent for screen
            // types 0, 1, 2 and 7. For example, 7 rows on page 1 fill the list and stop paging.
            if (data.size() < 10) hasMore = false;
            adapter.getDataList().addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadError() {
        // The failure view stays until the user taps it, which reloads through reloadWithSearch.
        customStateLayout.showFail();
        if (swipe != null) {
            lv.finishLoad();
            swipe.setRefreshing(false);
        }
    }

    @Override
    public <T> void showData(T data) {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    public void showScreenDialog() {
        // The dialog is built only once. Later calls reuse the same views, stretched to full
        // screen width and anchored at the bottom.
        if (screenDialog == null) {
            screenView = View.inflate(context, R.layout.dialog_screen, null);
            screenContainer = screenView.findViewById(R.id.fly);
            contentLayout = screenView.findViewById(R.id.ll_content);
            firstText = screenView.findViewById(R.id.tv_screen_first);
            secondText = screenView.findViewById(R.id.tv_screen_second);
            screenDialog = new Dialog(context);
            screenDialog.setContentView(screenView);
            Window window = screenDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(params);
        }
        firstText.setText(earName);
        secondText.setText(dateLabel);
        // Moving the container one screen width to the right parks the picker area off-screen
        // until a picker slides it back to 0.
        screenContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));

        // Listeners are attached again on every show; each call replaces the previous listener, so
        // they never pile up.
        screenDialog.setOnShowListener(dialog -> onScreenShow(dialog));
        screenDialog.setOnDismissListener(dialog -> onScreenDismiss(dialog));
        screenDialog.show();

        screenView.findViewById(R.id.tv_reset).setOnClickListener(this);
        screenView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        screenView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        screenView.findViewById(R.id.rl_screen_second).setOnClickListener(this);
        screenView.findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    private void onScreenShow(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen_blue);
    }

    private void onScreenDismiss(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen);
        // The picker area is sized back to the main content's height so the next opening starts at
        // that size.
        setScreenHeight(contentLayout.getHeight());
    }

    private void setScreenHeight(int height) {
        // The height follows the caller: the main content height when a picker closes, or
        // WRAP_CONTENT when a picker's own height should apply.
        ViewGroup.LayoutParams params = screenContainer.getLayoutParams();
        params.height = height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        screenContainer.setLayoutParams(params);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reset:
                // Reset restores the user's own organisation, then resetFilters. After that, the
                // start date is cleared and the end date is set to today, so the date label reads
                // "请选择时间" rather than a range.
                earName = UserDbHelper.getInstance(context).getEarName();
                earId = UserDbHelper.getInstance(context).getEarId();
                firstText.setText(earName);
                resetFilters();
                //日期
                startDate = "";
                endDate = DateUtils.today();
                dateLabel = "请选择时间";
                secondText.setText(dateLabel);
                screenDialog.dismiss();
                reloadWithSearch();
                break;
            case R.id.tv_confirm:
                // Confirm reloads with the values already chosen in the dialog; nothing else is
                // copied at this point.
                reloadWithSearch();
                screenDialog.dismiss();
                break;
            case R.id.rl_screen_first:
                setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                // Screen type 4 always asks the server for its organisation list. The other types
                // first try the shared cached list.
                if (screenType == 4) {
                    requestOrgList();
                } else {
                    loadLocalOrgList();
                }
                break;
            case R.id.rl_screen_second:
                setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                showDatePicker();
                break;
            case R.id.iv_cancel:
                screenDialog.dismiss();
                break;
        }
    }

    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        // The picker allows dates from the start of 2000 through 31 December two years after the
        // current year, and it opens on the current start and end dates.
        int maxYear = calendar.get(Calendar.YEAR) + 2;
        DoubleDateSelectView picker = new DoubleDateSelectView(context, "2000-01-01", maxYear + "-12-31", startDate, endDate);
        picker.setOnDateSelectListener((startDate, endDate) -> onDateRangeSelected(startDate, endDate));
        picker.setOnSelectCancelListener(() -> onDatePickerCancel());
        // Any earlier picker is removed so that only one picker occupies the container before it
        // slides in.
        screenContainer.removeAllViews();
        screenContainer.addView(picker.getView());
        screenContainer.animate().translationX(0).start();
    }

    public final void onDateRangeSelected(String startDate, String endDate) {
        // The chosen range is stored at once but is only used once confirm or reset reloads the
        // list.
        this.startDate = startDate;
        this.endDate = endDate;
        dateLabel = startDate + "  至  " + endDate;
        secondText.setText(dateLabel);
        setScreenHeight(contentLayout.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void onDatePickerCancel() {
        setScreenHeight(contentLayout.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public void loadLocalOrgList() {
        // An empty or missing cache falls back to the presenter, whose reply arrives in
        // showMzList.
        mzList = AppConfigManager.getInstance().getMzDataList();
        if (mzList != null && mzList.size() > 0) {
            showOrgPicker();
        } else {
            presenter.loadEarRight();
        }
    }

    public void requestOrgList() {
        presenter.loadEarRightByPost();
    }

    @Override
    public void showMzList(List<Mz.DataBean> dataBeanList) {
        if (dataBeanList != null && dataBeanList.size() > 0) {
            this.mzList = dataBeanList;
            // Type 4 lists are kept only locally, so they never replace the shared cache used by
            // the other screens.
            if (screenType != 4) {
                AppConfigManager.getInstance().setMzDataList(dataBeanList);
            }
            showOrgPicker();
        } else {
            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
        }
    }

    private void showOrgPicker() {
        // Each organisation becomes a one-level entry: its name is shown and its code becomes
        // earId when picked.
        List<LinkBean> earList = new ArrayList<>();
        for (int i = 0; i < mzList.size(); i++) {
            LinkBean item = new LinkBean();
            item.name = mzList.get(i).ear_name;
            item.code = mzList.get(i).ear_code;
            earList.add(item);
        }

        unnamed.LinkPickerDialog picker = new unnamed.LinkPickerDialog(context);
        picker.setCancelText("返回");
        picker.setTitle("选择机构");
        picker.setConfirmListener((selectedEarName, selectedEarCode, childName, childCode) -> onOrgSelected(selectedEarName, selectedEarCode, childName, childCode));
        picker.setCancelListener(() -> onOrgPickerCancel());
        // The child list is null, so the picker has a single level and onOrgSelected's child
        // arguments are not used.
        picker.setData(earList, null);
        picker.setLoop(false);
        picker.updateScrollable();
        screenContainer.removeAllViews();
        screenContainer.addView(picker.getRootView());
        screenContainer.animate().translationX(0).start();
    }

    public final void onOrgSelected(String selectedEarName, String selectedEarCode, String childName, String childCode) {
        // The chosen code replaces the organisation filter, but no reload starts until confirm.
        earId = selectedEarCode;
        earName = selectedEarName;
        firstText.setText(selectedEarName);
        setScreenHeight(contentLayout.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void onOrgPickerCancel() {
        setScreenHeight(contentLayout.getHeight());
        screenContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public void showSimpleSelector(String[] labels, String[] codes, TextView targetView, ResultCallback callback) {
        this.callback = callback;
        this.labelView = targetView;
        // labels and codes are read by the same index, so codes must be at least as long as
        // labels.
        List<LinkBean> primaryList = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            primaryList.add(LinkBuilder.createLink(labels[i], codes[i]));
        }
        showSelectorPopup(primaryList, null, null);
    }

    public void showRemoteSelector(String endpoint, TextView targetView, ResultCallback callback) {
        this.callback = callback;
        this.labelView = targetView;

        // A non-empty cached list is reused directly; empty lists are never cached, so those
        // endpoints are requested again each time.
        List<Area.DataBean> cachedList = areaCache.get(endpoint);
        if (cachedList != null && cachedList.size() > 0) {
            buildLinkTree(cachedList);
            return;
        }

        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/" + endpoint)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // The response is parsed as an Area list. An empty list only shows a
                        // toast, and the popup is not opened.
                        Area areaResp = new Gson().fromJson(response, Area.class);
                        if (areaResp.data == null || areaResp.data.isEmpty()) {
                            Toast.makeText(getContext(), "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            getAreaCache(BaseManagerActivity.this).put(endpoint, areaResp.data);
                            buildLinkTree(areaResp.data);
                        }
                    }
                });
    }

    public void showTypePicker(TextView targetView, ResultCallback callback) {
        this.callback = callback;
        // The callback and target label are stored before the request, because the selector that
        // opens later reads them from these fields.
        this.labelView = targetView;
        presenter.loadOperationDoctors();
    }

    public void showOtherPicker(TextView targetView, ResultCallback callback) {
        this.callback = callback;
        this.labelView = targetView;
        presenter.loadVisitTypes();
    }

    @Override
    public void showAreas(List<Area.DataBean> dataBeanList) {
        // The list is kept in areaList and shown as a cascading selector with up to three levels.
        this.areaList = dataBeanList;
        buildLinkTree(dataBeanList);
    }

    public void buildLinkTree(List<Area.DataBean> sourceList) {
        List<LinkBean> primaryList = new ArrayList<>();
        // Second-level lists are keyed by the index of their first-level item, and third-level
        // lists by the second-level code. Two second-level items with the same code therefore
        // share one third-level list, and the later one wins.
        Map<Integer, List<LinkBean>> secondaryMap = new HashMap<>();
        Map<String, List<LinkBean>> tertiaryMap = new HashMap<>();

        // Example: [A with children [a1 with children [x]]] gives primary [A], secondary {0: [a1]}
        // and tertiary {a1.code: [x]}. A first-level item without children gets no secondary
        // entry.
        for (int i = 0; i < sourceList.size(); i++) {
            Area.DataBean dataBean = sourceList.get(i);
            primaryList.add(LinkBuilder.createLink(dataBean.name, dataBean.code));

            List<Area.DataBean.ObjBean> objList = dataBean.obj;
            if (objList != null) {
                List<LinkBean> secondaryList = new ArrayList<>();
                for (int j = 0; j < objList.size(); j++) {
                    Area.DataBean.ObjBean secondObj = objList.get(j);
                    secondaryList.add(LinkBuilder.createLink(secondObj.name, secondObj.code));

                    List<Area.DataBean.ObjBean.ObjThreeBean> thirdObj = secondObj.obj;
                    if (thirdObj != null && thirdObj.size() > 0) {
                        List<LinkBean> tertiaryList = new ArrayList<>();
                        for (int k = 0; k < thirdObj.size(); k++) {
                            Area.DataBean.ObjBean.ObjThreeBean thirdBean = thirdObj.get(k);
                            tertiaryList.add(LinkBuilder.createLink(thirdBean.name, thirdBean.code));
                        }
                        tertiaryMap.put(secondObj.code, tertiaryList);
                    }
                }
                secondaryMap.put(i, secondaryList);
            }
        }

        showSelectorPopup(primaryList, secondaryMap, tertiaryMap);
    }

    // 按页面类型组装请求参数并加载列表
    @Override
    public void initView2() {
        // currentPage, earId and the date range are put in this map for every type. Type 6 builds
        // its own map with different key names and does not use this one.
        HashMap<String, Object> map = new HashMap<>();
        map.put("currentPage", pageNum);
        map.put("earId", earId);
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        if (screenType == 0 || screenType == 1) {
            map.put("pageSize", 10);
            map.put("type", screenType);
            // Type 0 sends the first code as ctfJdEmp and type 1 sends it as ctfEmpcode. The type
            // number itself is also sent.
            if (screenType == 0) {
                map.put("ctfJdEmp", firstCode);
            } else {
                map.put("ctfEmpcode", firstCode);
            }
            map.put("ctfStatus", secondCode);
            map.put("stype", thirdCode);
            map.put("passOprlev", UserDbHelper.getInstance(context).getPassOprlev());
            presenter.loadTriageList(map, isRefresh);
        } else if (screenType == 2 || screenType == 7) {
            map.put("pageSize", 10);
            map.put("ctfEmpcode", firstCode);
            map.put("ctfState", secondCode);
            map.put("passOprlev", UserDbHelper.getInstance(context).getPassOprlev());
            if (screenType == 2) {
                map.put("type", 1);
            } else if (screenType == 7) {
                map.put("type", 2);
            }
            presenter.loadPhoneForm(map, isRefresh);
        } else if (screenType == 3) {
            map.put("ctfType", firstCode);
            map.put("ctfStatus", secondCode);
            map.put("ctfEmpcode2", thirdCode);
            presenter.loadOperationList(map, isRefresh);
        } else if (screenType == 4) {
            map.put("rviEmp", firstCode);
            map.put("rviType", thirdCode);
            map.put("whetherVisited", secondCode);
            map.put("passOprlev", UserDbHelper.getInstance(context).getPassOprlev());
            map.put("passIfsum", UserDbHelper.getInstance(context).getPassIfsum());
            presenter.loadVisitList(map, isRefresh);
        } else if (screenType == 5) {
            map.put("ctpEmpcode", firstCode);
            map.put("ctpStatus", secondCode);
            // The second-filter code "FSN" goes to the server as "FSH"; every other code is sent
            // unchanged.
            if ("FSN".equals(secondCode)) {
                map.put("ctpStatus", "FSH");
            }
            presenter.loadDealList(map, isRefresh);
        } else if (screenType == 6) {
            HashMap<String, Object> customerMap = new HashMap<>();
            customerMap.put("currentPage", pageNum);
            customerMap.put("ear_id", earId);
            customerMap.put("ctm_crndate1", startDate);
            customerMap.put("ctm_crndate2", endDate);
            customerMap.put("ctm_empcode1", firstCode);
            // empCode2 is never changed in this class, so the customer request sends it at its
            // initial value unless a subclass sets it.
            customerMap.put("ctm_empcode2", empCode2);
            customerMap.put("ctm_cardtype", secondCode);
            customerMap.put("passOprlev", UserDbHelper.getInstance(context).getPassOprlev());
            presenter.loadCustomerList(customerMap, isRefresh);
        }
    }

    public void showSelectorPopup(List<LinkBean> primaryList, Map<Integer, List<LinkBean>> secondaryMap, Map<String, List<LinkBean>> tertiaryMap) {
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.setPickedFullListener((primaryName, primaryCode, secondaryName, secondaryCode, tertiaryName, tertiaryCode) -> onLinkSelected(primaryName, primaryCode, secondaryName, secondaryCode, tertiaryName, tertiaryCode));
        // The picker opens on the entry that matches the label view's current text. Its title is
        // the current search keyword.
        picker.bindThreeLevel(primaryList, secondaryMap, tertiaryMap, labelView.getText().toString());
        picker.setLoop(false);
        picker.setTitle(searchKeyword);
        picker.show();
        picker.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                // The arrow on the label view points up while the popup is open and down after it
                // closes. The view is read from labelView at that moment.
                setArrowIcon(BaseManagerActivity.this, R.mipmap.icon_up, getLabelView(BaseManagerActivity.this));
            }

            @Override
            public void onDismiss() {
                setArrowIcon(BaseManagerActivity.this, R.mipmap.icon_down, getLabelView(BaseManagerActivity.this));
            }
        });
    }

    public final void onLinkSelected(String primaryName, String primaryCode, String secondaryName, String secondaryCode, String tertiaryName, String tertiaryCode) {
        if (callback != null) {
            // The deepest non-empty level is reported. A first- and second-level pick reports
            // "primary-secondary" with the second-level code, while the label shows only the
            // second-level name. For example, A then B with no third level gives ("A-B", code of
            // B), and the label shows "B".
            if (TextUtils.isEmpty(tertiaryName)) {
                if (TextUtils.isEmpty(secondaryName)) {
                    callback.onPicked(primaryName, primaryCode);
                    labelView.setText(primaryName);
                } else {
                    callback.onPicked(primaryName + "-" + secondaryName, secondaryCode);
                    labelView.setText(secondaryName);
                }
            } else {
                callback.onPicked(tertiaryName, tertiaryCode);
                labelView.setText(tertiaryName);
            }
        }
    }

    public interface ResultCallback {
        void onPicked(String label, String code);
    }

    /**
     * Returns the activity's endpoint cache; the request callback in showRemoteSelector stores its
     * results through this.
     */
    public static Map getAreaCache(BaseManagerActivity activity) {
        return activity.areaCache;
    }

    public static TextView getLabelView(BaseManagerActivity activity) {
        return activity.labelView;
    }

    public static void setArrowIcon(BaseManagerActivity activity, int resId, TextView view) {
        activity.setDrawableRight(resId, view);
    }

    private void setDrawableRight(int resId, TextView view) {
        Drawable drawable = getResources().getDrawable(resId);
        // setCompoundDrawables draws a drawable only within the bounds it already has, so bounds
        // are set to the drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }
}
