/*
 * Shows a paged, filterable list of audit records and opens a detail screen when one is tapped.
 * Filter state lives in fields (status, type, date range, keyword, organize code), and initView
 * turns them into a JSON POST. On a server that passes the version check it hands off to
 * loadAuditNumberList instead; both success handlers replace the list on page 1 and append on
 * later pages. refresh and reload reset page and hasMore before calling initView and differ only
 * in the isRefresh flag, while onLoadMore advances page and the error handlers step it back. Top
 * dropdowns go through showSelector, which caches one picker per filterTitle, and the side filter
 * dialog edits organize and date fields that take effect on confirm.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewAuditListBean;
import com.drarotec.hmapp.refactor.fragment.NewAuditFragment;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcAuditListBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.EmployeeSelectDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.DisplayUtils2;
import unnamed.LabelSelectorDialog;
import unnamed.JsonCallback;
import unnamed.DateRangeDialog;
import unnamed.ToastUtils;
import unnamed.MessageType;
import unnamed.DateUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.AppConfigManager;
import unnamed.AuditItemHolder;
import unnamed.LinkBuilder;
import unnamed.SpUtils;
import unnamed.HttpRequest3;
import unnamed.FilterOptionLoader;
import unnamed.ServiceVersionUtils;

public class HmcAuditListActivity extends BaseActivity implements View.OnClickListener {
    public static final Logger logger = LoggerFactory.getLogger(HmcAuditListActivity.class);

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.ll_second)
    LinearLayout llSecond;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;

    /**
     * One-based page number sent with each request; onLoadMore increments it, refresh and reload
     * reset it to 1, and an error above page 1 steps it back.
     */
    public int page = 1;
    /**
     * Passed to each JsonCallback; refresh sets it true, while reload and load-more set it false.
     */
    public boolean isRefresh = true;
    /**
     * Cleared when a page after the first comes back empty; onLoadMore then shows a toast instead
     * of requesting.
     */
    public boolean hasMore = true;

    /**
     * Set by showSelector for the dropdown being opened; onSelectorResult and the arrow listeners
     * read these two fields, so only one dropdown is tracked at a time.
     */
    public TextView selectorView = null;
    public NewAuditFragment.OnFilterPickedListener selectorCallback = null;
    /**
     * Parallel arrays: the label at index i pairs with the code at index i.
     */
    public String[] firstNames = null;
    public String[] firstValues = null;
    /**
     * Defaults "0" and "1" match the labels 待审核 and 现场开单折扣审核 that initIntentData and the reset
     * button put on the dropdowns.
     */
    public String status = "0";
    public String type = "1";

    // 开始时间、结束时间
    public String startDate = "";
    /**
     * An empty startDate means no date range is sent at all.
     */
    public String endDate = "";
    public String keyWord = "";    //关键字

    /**
     * Key into selectors, so it has to be assigned before showSelector runs or the wrong cached
     * picker is reused.
     */
    public String filterTitle = "";
    public String selectedNames = "";
    public AuditItemHolder adapter = null;
    /**
     * One picker per key: dropdown titles from showSelectorPopup, plus the organize picker cached
     * by FilterOptionLoader under "ear".
     */
    public HashMap<String, LinkPickerDialog> selectors = new HashMap<>();

    // 筛选弹窗
    public Dialog filterDialog = null;
    public View dialogView = null;
    public FrameLayout dialogFrame = null;
    public LinearLayout dialogLayout = null;
    public TextView screenFirstView = null;
    public TextView screenSecondView = null;
    public String pendingText = "";

    public List<BaseLevelBean> levelBeans = new ArrayList<>();
    /**
     * Selector cache for the sea tree picker; the reset button clears it so the next open starts
     * from scratch.
     */
    public HashMap<String, LabelSelectorDialog> levelMaps = new HashMap<>();

    /**
     * Comma-joined codes from onSeaPicked, passed back to the tree picker as its current
     * selection.
     */
    public String selectedValues = "";
    public List<String> selectedValueList = new ArrayList<>();
    public TextView screenFourthView = null;
    /**
     * Sent as organizeId only by the older page-info request; loadAuditNumberList does not include
     * it.
     */
    public String screenFirstCode = "";
    public String screenFirstName = null;
    public String extraCode = "";
    public int initialPage = 1;

    public String pushType;
    public boolean isMsgIn;

    /**
     * The pushType extra preselects the audit type in initIntentData, and a true msgIn limits the
     * dates to today.
     */
    public static void start(Activity activity, boolean msgIn, String type) {
        Intent intent = new Intent(activity, HmcAuditListActivity.class);
        intent.putExtra("isMsgIn", msgIn);
        intent.putExtra("pushType", type);
        activity.startActivity(intent);
    }

    /**
     * setCompoundDrawables draws nothing unless the drawable has bounds, so they are set from its
     * minimum size first.
     */
    private void setSelectorArrow(int res, TextView selector) {
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        selector.setCompoundDrawables(null, null, drawable, null);
    }

    public HashMap<String, EmployeeSelectDialog> levelFilters = new HashMap<>();

    /**
     * Date picker cache handed to FilterOptionLoader under the key "date".
     */
    public HashMap<String, DateRangeDialog> dateFilters = new HashMap<>();

    /**
     * The two dropdowns rebuild their label and code arrays on every tap. For example, picking
     * 退项目审核 (index 3) gives code "2", which becomes type before refresh reloads page 1.
     */
    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second,R.id.ll_fourth,R.id.ll_third})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_first:
                // Index 0 pairs 全部 with "", which initView sends as an empty bai_status instead of
                // a number.
                firstNames = new String[]{"全部", "待审核", "已同意", "已拒绝", "已取消"};
                firstValues = new String[]{"", "0", "1", "2", "3"};
                filterTitle = "审核状态";
                showSelector(firstNames, firstValues, tvFirst, (first, code) -> {
                    status = code;
                    refresh();
                });
                break;
            case R.id.ll_second:
                firstNames = new String[]{"全部", "现场开单折扣审核", "收银/科室开单折扣审核", "退项目审核",
                        "退定金审核", "更换退项目审核", "处方开单折扣审核", "下载中心导出审核", "公海领取审核","现场更换项目审核"};
                // Codes follow label order rather than numeric order; for example, index 2 is
                // "101".
                firstValues = new String[]{"", "1", "101", "2", "3", "10", "102", "103", "104","105"};
                filterTitle = "审核类型";
                showSelector(firstNames, firstValues, tvSecond, (first, code) -> {
                    type = code;
                    refresh();
                });
                break;
            case R.id.ll_fourth:
                showFilterDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit;
    }

    @Override
    public void initView() {
        // The keyword is re-read from the field on every request, so text typed without pressing
        // search still applies on the next refresh or scroll.
        keyWord = editText.getText().toString().trim();

        // This older request nests paging inside pageRequest, while loadAuditNumberList puts page
        // and pageSize at the top level.
        Map<String, Object> par = new HashMap<>();
        Map<String, Object> pageRequest = new HashMap<>();
        pageRequest.put("page", page);
        pageRequest.put("pageSize", 10);
        par.put("type", "2");
        par.put("keyWord", keyWord);
        par.put("organizeId", screenFirstCode);
        // A non-empty status is sent as an Integer, for example "2" becomes 2; an empty one is
        // sent as an empty string.
        if (!TextUtils.isEmpty(status)) {
            par.put("bai_status", Integer.valueOf(status));
        } else {
            par.put("bai_status", "");
        }
        par.put("bai_type", type);
        // endDate is sent only together with startDate; setDateRange and the reset button always
        // change the two together.
        if (!TextUtils.isEmpty(startDate)) {
            par.put("startDate", startDate);
            par.put("endDate", endDate);
        }
        par.put("pageRequest", pageRequest);

        String json = new Gson().toJson(par);
        // When the version check passes, the JSON built above is discarded and loadAuditNumberList
        // builds its own request from the same fields.
        if (ServiceVersionUtils.isServiceVersionAtLeast(context, 4010000)){
            loadAuditNumberList();
        }else{
            HttpRequest3.with(context)
                    .url("/HmcCloud.CashierManagement.Api/AuditInformationOldVersion/AppAuditInfoForAppPageInfoList")
                    .post()
                    .execute(new JsonCallback(isRefresh) {

                        @Override
                        public void onSuccess(String data) {
                            super.onSuccess(data);
                            // swipe is null once the binding has been released, so view updates
                            // are skipped if the screen is already gone.
                            if (swipe != null) {
                                lv.finishLoad();
                                lv.isLoading = false;
                                swipe.setRefreshing(false);
                            }
                            HmcNewBaseRes<HmcAuditListBean> baseRes =
                                    new Gson().fromJson(data,
                                            new TypeToken<HmcNewBaseRes<HmcAuditListBean>>(){}.getType());
                            // If the response, its data or its list is null, the loading
                            // indicators stop but the list and state page stay as they were.
                            if (baseRes != null && customStateLayout != null){
                                HmcAuditListBean dataBean = baseRes.data;
                                if (dataBean != null){
                                    List<NewAuditListBean.DataBean> pageData = dataBean.appAuditInfoListRes;
                                    if (pageData != null){
                                        customStateLayout.showContent();  //隐藏状态页
                                        lv.setVisibility(View.VISIBLE);
                                        // Page 1 replaces the list and shows the empty state when
                                        // nothing returns; a later empty page only clears hasMore.
                                        // For example, page 3 with 0 items stops further load-more
                                        // requests.
                                        if (getPage(HmcAuditListActivity.this) == 1) {
                                            adapter.getData().clear();
                                            if (pageData == null || pageData.size() == 0) {
                                                customStateLayout.showEmpty();
                                            }
                                        } else {
                                            if (pageData == null || pageData.size() == 0) {
                                                setHasMore(HmcAuditListActivity.this, false);
                                            }
                                        }
                                        if (pageData != null && pageData.size() > 0) {
                                            adapter.getData().addAll(pageData);
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            if (customStateLayout != null) {
                                customStateLayout.showError();
                            }
                            // onLoadMore advanced page before requesting, so a failed page 3 rolls
                            // back to 2 and the next scroll asks for 3 again.
                            if (getPage(HmcAuditListActivity.this) > 1) {
                                page--;
                            }
                            if (swipe != null) {
                                lv.finishLoad();
                                swipe.setRefreshing(false);
                            }
                        }

                    }, json);

        }
    }

    @Override
    public void afterInit() {
        // Pull-to-refresh, scroll-to-end loading and row taps are all routed to private handlers
        // in this class.
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setInterface(this::onLoadMore);
        lv.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void initIntentData() {
        // Besides reading the intent, this sets up the footer, the adapter, the retry handler, the
        // default filters and the type implied by the push.
        SwipeRefreshUtil.setup(swipe);
        isMsgIn = getIntent().getBooleanExtra("isMsgIn", false);
        pushType = getIntent().getStringExtra("pushType");

        // A transparent footer one toolbar high; addFooterView is given isSelectable false so it
        // does not react to taps.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(R.dimen.dp_toolbar));
        View view = new View(context);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        view.setLayoutParams(params);
        lv.addFooterView(view, null, false);

        //设置适配器
        adapter = new AuditItemHolder(1);
        lv.setAdapter(adapter);

        // 重新加载
        customStateLayout.setLayoutClickListener(v -> onRetryClick(v));

        // Arriving from a message restricts the range to a single day, today.
        if (isMsgIn) {
            startDate = DateUtils.today();
            endDate = DateUtils.today();
        }

        //门诊选项
        screenFirstCode = AppConfigManager.getInstance().getMzCode(context);
        screenFirstName = AppConfigManager.getInstance().getMzName(context);

        //设置键盘回车键修改为搜索
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this::onEditorAction);

        tvFirst.setText("待审核");
        // Each pair of push codes maps to one type code and label. Any other or null pushType
        // keeps type "1"; TextUtils.equals accepts null.
        if (TextUtils.equals(pushType, MessageType.CloudRefundProjectOldAudit.code) ||
                TextUtils.equals(pushType, MessageType.CloudRefundProjectAudit.code)){
            type = "2";
            tvSecond.setText("退项目审核");
        } else if (TextUtils.equals(pushType, MessageType.CloudRefundDepositOldAudit.code) ||
                TextUtils.equals(pushType, MessageType.CloudRefundDepositAudit.code)){
            type = "3";
            tvSecond.setText("退定金审核");
        } else if (TextUtils.equals(pushType, MessageType.CloudChangeProjectOldAudit.code) ||
                TextUtils.equals(pushType, MessageType.CloudChangeProjectAudit.code)){
            type = "10";
            tvSecond.setText("更换退项目审核");
        } else if (TextUtils.equals(pushType, MessageType.CloudDiscountOldAudit.code) ||
                TextUtils.equals(pushType, MessageType.CloudDiscountAudit.code)){
            type = "101";
            tvSecond.setText("收银/科室开单折扣审核");
        } else if (TextUtils.equals(pushType, MessageType.CloudBillOldAudit.code) ||
                TextUtils.equals(pushType, MessageType.CloudBillAudit.code)){
            type = "102";
            tvSecond.setText("处方开单折扣审核");
        } else if (TextUtils.equals(pushType, MessageType.CloudExportOldAudit.code) ||
                TextUtils.equals(pushType, MessageType.CloudExportAudit.code)){
            type = "103";
            tvSecond.setText("下载中心导出审核");
        }else if (TextUtils.equals(pushType, MessageType.CloudOpenSeaOldAudit.code) ||
                TextUtils.equals(pushType, MessageType.CloudOpenSeaAudit.code)){
            type = "104";
            tvSecond.setText("公海领取审核");
        } else if (TextUtils.equals(pushType, MessageType.CloudSceneChangeOldAudit.code) ||
                TextUtils.equals(pushType, MessageType.CloudSceneChangeAudit.code)){
            type = "105";
            tvSecond.setText("现场更换项目审核");
        }else {
            tvSecond.setText("现场开单折扣审核");
        }
    }

    /**
     * Marks the list as loading and reloads page 1 through reload, so isRefresh is false for this
     * request.
     */
    private void onSwipeRefresh() {
        SwipeRefreshUtil.startRefresh(swipe);
        lv.isLoading = true;
        reload();
    }

    /**
     * Stops the pull spinner and requests the next page unless an earlier empty page has cleared
     * hasMore.
     */
    private void onLoadMore() {
        swipe.setRefreshing(false);
        page++;
        isRefresh = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
        } else {
            initView();
        }
    }

    /**
     * position indexes straight into the adapter data. Newer servers get the audit number plus the
     * record's display fields, while older ones get only ctfId; request code 1 is matched in
     * onActivityResult.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NewAuditListBean.DataBean bean = (NewAuditListBean.DataBean) adapter.getData().get(position);
        Intent intent = new Intent(context, HmcAuditDetailActivity.class);
        if (ServiceVersionUtils.isServiceVersionAtLeast(context, 4010000)){
            intent.putExtra("ctfId", bean.bai_auditNumber);
            intent.putExtra("ctf_code_id", bean.ctf_code_id);
            intent.putExtra("hId", bean.h_Id);
            intent.putExtra("bai_type", bean.type);
            //新版本赋值
            intent.putExtra("ctmName", bean.ctmName);
            intent.putExtra("ctmCode", bean.ctmCode);
            intent.putExtra("ctmId", bean.ctmId);
            intent.putExtra("ctmSex", bean.ctmSex);
            intent.putExtra("applyEmpName", bean.applyEmpName);
            intent.putExtra("createTime", bean.createTime);
            intent.putExtra("bai_appRemark", bean.bai_appRemark);
            intent.putExtra("status", bean.status);
            intent.putExtra("bai_reviewTime", bean.bai_reviewTime);
            intent.putExtra("bai_sourceJson", bean.bai_sourceJson);
        }else{
            intent.putExtra("ctfId", bean.ctfId);
        }
        startActivityForResult(intent, 1);
    }

    private void onRetryClick(View view) {
        refresh();
    }

    /**
     * Triggers on the search or send IME action or on a hardware Enter key-down; returning true
     * consumes the event so the key is not handled further.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_SEND || (event != null &&
                event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            keyWord = editText.getText().toString().trim();
            refresh();
            return true;
        }
        return false;
    }

    /**
     * Static accessors used by the anonymous callbacks to reach this activity's state.
     */
    public static int getPage(HmcAuditListActivity activity) {
        return activity.page;
    }

    public static AuditItemHolder getAdapter(HmcAuditListActivity activity) {
        return activity.adapter;
    }

    public static boolean setHasMore(HmcAuditListActivity activity, boolean more) {
        return activity.hasMore = more;
    }

    /**
     * reload and refresh both start over at page 1 with hasMore true; only isRefresh differs
     * (false here, true in refresh).
     */
    public void reload() {
        isRefresh = false;
        page = 1;
        hasMore = true;
        initView();
    }

    public void refresh() {
        isRefresh = true;
        page = 1;
        hasMore = true;
        initView();
    }

    public static TextView getSelectorView(HmcAuditListActivity activity) {
        return activity.selectorView;
    }

    public static void applySelectorArrow(HmcAuditListActivity activity, int res, TextView selector) {
        activity.setSelectorArrow(res, selector);
    }

    /**
     * The detail screen started with request code 1 returns result code 2 to ask for the list to
     * be reloaded from page 1.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 2) {
                reload();
            }
        }

    }

    /**
     * The dialog is built once and then reused; each call refreshes the organize and date text
     * from the current fields and shows it. The second and third rows are hidden, and the window
     * slides in from the right at three quarters of the screen width (for example, 1080 px gives
     * 810 px).
     */
    public void showFilterDialog() {
        if (filterDialog == null) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.filter_dialog, null);
            filterDialog = new Dialog(context);
            filterDialog.setCanceledOnTouchOutside(true);
            filterDialog.setContentView(dialogView);

            dialogView.findViewById(R.id.rl_screen_second).setVisibility(View.GONE);
            dialogView.findViewById(R.id.rl_screen_third).setVisibility(View.GONE);
            screenFirstView = dialogView.findViewById(R.id.tv_screen_first);
            screenSecondView = dialogView.findViewById(R.id.tv_screen_second);
            screenFourthView = dialogView.findViewById(R.id.tv_screen_fourth);

            screenSecondView.setHint("请选择");
            TextView screen_fourth_name = dialogView.findViewById(R.id.tv_screen_fourth_name);
            screen_fourth_name.setText("日期");
            screenFourthView.setHint("请选择日期");

            Window window = filterDialog.getWindow();
            WindowManager.LayoutParams wl = window.getAttributes();
            window.setBackgroundDrawableResource(R.color.transparent);

            window.setWindowAnimations(R.style.ActionSheetDialogRight);
            wl.gravity = Gravity.RIGHT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            wl.width = DisplayUtils2.getScreenWidth(context) * 3 / 4;
            window.setAttributes(wl);
        }

        // Shows the current state each time, so picks made without confirming stay visible when
        // the dialog is reopened.
        screenFirstView.setText(screenFirstName);
        if (TextUtils.isEmpty(startDate)) {
            screenFourthView.setText("");
        } else {
            screenFourthView.setText(startDate + "  至  " + endDate);
        }

        // Click listeners are reassigned on every show; this activity's onClick dispatches on the
        // view id.
        dialogView.findViewById(R.id.tv_reset).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        dialogView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_screen_fourth).setOnClickListener(this);

        filterDialog.show();
    }


    /**
     * Only updates state and the label; the list reloads when the confirm button is pressed.
     */
    public final void setFirstFilter(String title, String code) {
        screenFirstView.setText(title);
        screenFirstName = title;
        screenFirstCode = code;
    }

    /**
     * The label uses the same "start  至  end" format as showFilterDialog.
     */
    public final void setDateRange(String start, String end) {
        startDate = start;
        endDate = end;
        screenFourthView.setText(startDate + "  至  " + endDate);
    }

    /**
     * Joins the picked names and codes with commas and removes the trailing comma, so ["A","B"]
     * becomes "A,B". values is read at the same indexes as names. An empty or null pick clears all
     * three selection fields.
     */
    public final void onSeaPicked(List names, List values) {
        if (names != null && names.size() > 0) {
            StringBuffer namesBuilder = new StringBuffer();
            StringBuffer valuesBuilder = new StringBuffer();
            selectedValueList.clear();
            for (int i = 0; i < names.size(); i++) {
                namesBuilder.append((String) names.get(i) + ",");
                valuesBuilder.append((String) values.get(i) + ",");
                selectedValueList.add((String) values.get(i));
            }
            selectedNames = namesBuilder.deleteCharAt(namesBuilder.length() - 1).toString();
            selectedValues = valuesBuilder.deleteCharAt(valuesBuilder.length() - 1).toString();
        } else {
            selectedNames = "";
            selectedValues = "";
            selectedValueList.clear();
        }
        screenSecondView.setText(selectedNames);
    }

    @Override
    public void onClick(View v) {
        // Reset restores every filter to its defaults (today's dates if the screen was opened from
        // a message), then closes the dialog and refreshes. Confirm only closes the dialog and
        // reloads, because the pickers already wrote their results into the fields.
        switch (v.getId()) {
            case R.id.tv_reset:
                if (isMsgIn) {
                    startDate = DateUtils.today();
                    endDate = DateUtils.today();
                    screenSecondView.setText(startDate + "  至  " + endDate);
                } else {
                    startDate = "";
                    endDate = "";
                    screenSecondView.setText("请选择日期");
                }
                screenFirstCode = AppConfigManager.getInstance().getMzCode(context);
                screenFirstName = AppConfigManager.getInstance().getMzName(context);

                status = "0";
                type = "1";
                tvFirst.setText("待审核");
                tvSecond.setText("现场开单折扣审核");
                editText.setText("");
                keyWord = "";
                selectedNames = "";
                selectedValues = "";
                selectedValueList.clear();
                // Dropping the cached tree pickers makes the next open rebuild them without the
                // old selection.
                levelMaps.clear();

                filterDialog.dismiss();
                refresh();
                break;
            case R.id.tv_confirm:
                filterDialog.dismiss();
                reload();
                break;
            case R.id.iv_cancel:
                filterDialog.dismiss();
                break;
            case R.id.rl_screen_first:
                // The organize picker is cached in selectors under "ear", next to the dropdown
                // pickers that are keyed by title.
                FilterOptionLoader.getInstance().showOrganizeFilter(context, "ear", selectors,
                        (title, code) -> {
                            setFirstFilter(title, code);
                        });
                break;
            case R.id.rl_screen_fourth:
                FilterOptionLoader.getInstance().showDatePicker(context, startDate, endDate, "date", dateFilters,
                        (start, end) -> {
                            setDateRange(start, end);
                        });
                break;
            case R.id.rl_screen_second:
                // Four fixed sea options, each with codes "0" to "3"; the picked result goes to
                // onSeaPicked.
                List<BaseLevelBean> beans = new ArrayList<>();
                beans.add(new BaseLevelBean("所属开发公海池", "0"));
                beans.add(new BaseLevelBean("所属顾问公海池", "1"));
                beans.add(new BaseLevelBean("所属客服公海池", "2"));
                beans.add(new BaseLevelBean("自定义所属2公海池", "3"));
                FilterOptionLoader.getInstance().showTreeSelector(context, "sea",
                        levelMaps, selectedValues, beans, (names, values) -> onSeaPicked(names, values));
                break;
            default:
                break;
        }
    }

    /**
     * Stores the callback and target label in fields that the picker's listener reads later, then
     * wraps each name/value pair as a LinkBean.
     */
    public void showSelector(String[] names, String[] values, TextView selector, NewAuditFragment.OnFilterPickedListener callback) {
        selectorCallback = callback; // 更新回调函数
        selectorView = selector;

        List<LinkBean> beans = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            beans.add(LinkBuilder.createLink(names[i], values[i]));
        }

        showSelectorPopup(beans, null);
    }

    public void showSelectorPopup(List<LinkBean> names, Map<Integer, List<LinkBean>> allData) {


        // The picker is bound to data and its initial selection (the label's current text) only
        // when it is first created, so later calls reuse the first binding.
        LinkPickerDialog selectorDialog = selectors.get(filterTitle);
        if (selectorDialog == null) {
            selectorDialog = new LinkPickerDialog(context);
            selectors.put(filterTitle, selectorDialog);

            selectorDialog.setTitle(filterTitle);
            selectorDialog.bindTwoLevel(names, allData, selectorView.getText().toString());
            selectorDialog.setLoop(false);
        }

        // The picked listener and show/dismiss listener are set again on every open, so the cached
        // picker acts on whatever is in selectorView and selectorCallback now.
        selectorDialog.setPickedListener((text, code, sub, extra) -> this.onSelectorResult(text, code, sub, extra));
        selectorDialog.show();

        // The dropdown arrow points up while the picker is open and down after it closes.
        selectorDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                applySelectorArrow(HmcAuditListActivity.this, R.mipmap.icon_up, getSelectorView(HmcAuditListActivity.this));
            }

            @Override
            public void onDismiss() {
                applySelectorArrow(HmcAuditListActivity.this, R.mipmap.icon_down, getSelectorView(HmcAuditListActivity.this));
            }
        });
    }

    /**
     * Without a sub level, the callback gets the text and code. With one, it gets "text-sub" and
     * the extra code, and the label shows only sub.
     */
    public final void onSelectorResult(String text, String code, String sub, String extra) {
        if (selectorCallback != null) {
            if (TextUtils.isEmpty(sub)) {
                selectorCallback.onPicked(text, code);
                selectorView.setText(text);
            } else {
                selectorCallback.onPicked(text + "-" + sub, extra);
                selectorView.setText(sub);
            }
        }
    }
    /**
     * Same filters and paging as the older request, except that paging is flat, organizeId is left
     * out, and the rows come from pageData instead of appAuditInfoListRes.
     */
    public void loadAuditNumberList() {
        keyWord = editText.getText().toString().trim();

        Map<String, Object> par = new HashMap<>();
        par.put("page", page);
        par.put("pageSize", 10);
        par.put("type", "2");
        par.put("keyWord", keyWord);
        if (!TextUtils.isEmpty(status)) {
            par.put("bai_status", Integer.valueOf(status));
        } else {
            par.put("bai_status", "");
        }
        par.put("bai_type", type);
        if (!TextUtils.isEmpty(startDate)) {
            par.put("startDate", startDate);
            par.put("endDate", endDate);
        }

        String json = new Gson().toJson(par);

        HttpRequest3.with(context)
                .url("/HmcCloud.CashierManagement.Api/AuditInformationOldVersion/GetAuditInformationPageInfoForAuditNumber")
                .post()
                .execute(new JsonCallback(isRefresh) {

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);
                        if (swipe != null) {
                            lv.finishLoad();
                            lv.isLoading = false;
                            swipe.setRefreshing(false);
                        }
                        HmcNewBaseRes<HmcAuditListBean> baseRes =
                                new Gson().fromJson(data,
                                        new TypeToken<HmcNewBaseRes<HmcAuditListBean>>(){}.getType());
                        if (baseRes != null && customStateLayout != null){
                            HmcAuditListBean dataBean = baseRes.data;
                            if (dataBean != null){
                                List<NewAuditListBean.DataBean> pageData = dataBean.pageData;
                                if (pageData != null){
                                    customStateLayout.showContent();  //隐藏状态页
                                    lv.setVisibility(View.VISIBLE);
                                    // Page 1 replaces the list and shows the empty state if there
                                    // are no rows; an empty later page clears hasMore.
                                    if (getPage(HmcAuditListActivity.this) == 1) {
                                        adapter.getData().clear();
                                        if (pageData == null || pageData.size() == 0) {
                                            customStateLayout.showEmpty();
                                        }
                                    } else {
                                        if (pageData == null || pageData.size() == 0) {
                                            setHasMore(HmcAuditListActivity.this, false);
                                        }
                                    }
                                    if (pageData != null && pageData.size() > 0) {
                                        adapter.getData().addAll(pageData);
                                    }
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (customStateLayout != null) {
                            customStateLayout.showError();
                        }
                        // Rolls back the page that onLoadMore advanced, so the next scroll retries
                        // the same page.
                        if (getPage(HmcAuditListActivity.this) > 1) {
                            page--;
                        }
                        if (swipe != null) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        }
                    }

                }, json);
    }
}
