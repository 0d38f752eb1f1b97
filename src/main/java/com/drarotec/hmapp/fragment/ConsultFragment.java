/*
 * Shows a paged list of consultation records with per-visit-type counts and ratios, plus a bottom
 * dialog of filters that feed the query. loadData posts the current filter fields and paging state
 * (currentPage and a ctf_time cursor taken from the last row) to the server. Its reply fills the
 * summary views on page 1 and appends rows on every page. Swipe refresh and the dialog's confirm
 * button restart at page 1, while the list's load-more hook moves to the next page. Each filter
 * row slides a picker into the shared panelContainer; a pick writes its field and label at once,
 * but nothing reloads until confirm.
 */
package com.drarotec.hmapp.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;
import com.drarotec.hmapp.ui.LoadListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.ClickGuard;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.FilterAdapter2;
import unnamed.HttpRequest3;
import unnamed.LinkPickerDialog;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.TriageAdapter;
import unnamed.UserDbHelper;

/**
 * One onClick serves every row and button of the filter dialog; panelContainer and the dialog
 * labels are created only in showFilterDialog, so every picker method assumes it has already run.
 */
public class ConsultFragment extends BaseFragment implements View.OnClickListener {
    public TextView counselorText;
    public String dateRange;
    public String jigouName;
    public String earId;
    /**
     * While this label is 全部, loadData sends an empty ctf_jd_emp, so counselorId is ignored until
     * a counselor is picked.
     */
    public String receptionName = "全部";
    public String counselorId;
    public String stateName = "全部";
    /**
     * Empty matches the code of the 全部 entry in stateCodes, so no visit-type filter is sent by
     * default.
     */
    public String ctfStatus = "";
    public List<Area.DataBean> areaList;
    public List<Mz.DataBean> earList;
    public FrameLayout panelContainer;
    public FrameLayout flyPanel;
    public TextView tvShouli;
    public TextView tvState;
    public TextView tvJigou;
    public TextView tvDate_;
    public String startDate, endDate;
    /**
     * stateNames and stateCodes are parallel arrays: the label at index i pairs with the code at
     * index i, for example index 1 with FST, so both must keep the same length and order.
     */
    public String[] stateNames = new String[]{"全部", "初诊", "复诊", "再消费", "复查", "其他"};
    public String[] stateCodes = new String[]{"", "FST", "FID", "THR", "CHK", "OTH"};
    public RelativeLayout rlDevelopment;
    public TextView tvDevelopmentName;
    public TextView tvDevelopment;
    /**
     * settleNames and settleCodes are parallel in the same way; settleType holds the chosen code
     * and is sent as stype.
     */
    public String[] settleNames = new String[]{"未日结", "已日结"};
    public int[] settleCodes = new int[]{1, 2};
    public String settleName = "未日结";
    public int settleType = 1;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    public TriageAdapter adapter;
    public FilterAdapter2 pageHelper;
    /**
     * Passed to ApiResultHandler's constructor on each request; resetFilters sets it true, while
     * refreshData and load-more set it false.
     */
    public boolean autoRefresh = true;
    /**
     * Page numbers start at 1; hasMore turns false only when a page after the first comes back
     * with no rows.
     */
    public int currentPage = 1;
    public boolean hasMore = true;
    /**
     * ctf_time of the last row received, sent with the next request; refresh clears it to an empty
     * string, and an empty page sets it to null.
     */
    public String ctfTimeCursor;
    public Dialog filterDialog;
    public View dialogView;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_fst_ratio)
    TextView tvFstRatio;
    @BindView(R.id.tv_fst_count)
    TextView tvFstCount;
    @BindView(R.id.tv_fid_ratio)
    TextView tvFidRatio;
    @BindView(R.id.tv_fid_count)
    TextView tvFidCount;
    @BindView(R.id.tv_thr_ratio)
    TextView tvThrRatio;
    @BindView(R.id.tv_thr_count)
    TextView tvThrCount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consult;
    }

    @Override
    public void initViews() {
        // Defaults come from the stored user: the organization name and id, the login name as
        // counselor id, and today as both start and end date.
        jigouName = UserDbHelper.getInstance(context).getEarName();
        earId = UserDbHelper.getInstance(context).getEarId();
        startDate = endDate = DateUtils.today();
        dateRange = startDate + "  至  " + startDate;
        counselorId = UserDbHelper.getInstance(context).getLgnName();
        SwipeRefreshUtil.setup(swipe);
        pageHelper = new FilterAdapter2();
        adapter = new TriageAdapter(1);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            if (ClickGuard.isFastClick()) return;
            // ListView positions count header rows, so they are subtracted to index the adapter
            // data; with one header, tapping position 3 opens data item 2.
            int itemPosition = position - lv.getHeaderViewsCount();
            Triage.DataBean.RowsBean bean = (Triage.DataBean.RowsBean) adapter.getData().get(itemPosition);
            // The row already carries the settle type it was fetched with when App hands it to the
            // detail screen.
            App.setTriageRows(bean);
            if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                com.drarotec.hmapp.refactor.activity.NewClientInfoActivity.launch(context, 1);
            } else {
                CustDataActivity.launch(context, 1);
            }
        });
    }

    @Override
    public void initListeners() {
        // Pull-down goes to onSwipeRefresh and reaching the list's end goes to onLoadMore.
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setInterface(this::onLoadMore);
    }

    private void onSwipeRefresh() {
        SwipeRefreshUtil.startRefresh(swipe);
        refreshData();
    }

    /**
     * currentPage advances before hasMore is checked; when hasMore is false no request is sent, so
     * finishLoad is called here to end the list's loading state.
     */
    private void onLoadMore() {
        currentPage++;
        autoRefresh = false;
        if (hasMore) {
            loadData();
            return;
        }
        Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
        lv.finishLoad();
    }

    /**
     * Same paging reset as refreshData except that autoRefresh becomes true; the dialog's confirm
     * button uses this one, swipe refresh the other.
     */
    public void resetFilters() {
        autoRefresh = true;
        currentPage = 1;
        hasMore = true;
        ctfTimeCursor = "";
        loadData();
    }

    @Override
    public void refreshData() {
        autoRefresh = false;
        currentPage = 1;
        hasMore = true;
        ctfTimeCursor = "";
        loadData();
    }

    @Override
    public void loadData() {
        tvDate.setText(DateUtils.chineseWeekdayDate());
        // Snapshot of the page this request asks for, compared in the callback with the live
        // currentPage: if load-more sends page 3 and a swipe refresh then sets currentPage to 1,
        // the page-3 reply finds 3 > 1.
        final int requestPage = currentPage;
        // Sends both currentPage and the ctf_time cursor, plus each filter field as last written
        // by the pickers or the reset button.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmcallinfo/query")
                .param("pageSize", 10)
                .param("type", 1)
                .param("ctf_time", ctfTimeCursor)
                .param("ear_id", earId)
                .param("currentPage", currentPage)
                .param("startDate", startDate)
                .param("endDate", endDate)
                .param("ctf_status", ctfStatus)
                .param("stype", settleType)
                .param("ctf_jd_emp", TextUtils.equals("全部", receptionName) ? "" : counselorId)
                .param("passOprlev", UserDbHelper.getInstance(context).getPassoprLev())
                .execute(new ApiResultHandler(autoRefresh) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        // swipe is null once the view bindings have been cleared, so a reply that
                        // comes back after that touches no views.
                        if (swipe == null) return;
                        // A later page's reply that comes after a refresh is stale and is dropped.
                        if (requestPage > currentPage) return;
                        stateLayout.showContent();
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        Triage triage = new Gson().fromJson(json, Triage.class);
                        Triage.DataBean dataBean = triage.data;
                        List<Triage.DataBean.RowsBean> rows = dataBean.rows;
                        // Only the first page refreshes the summary; with sfst 3 and fst 12 the
                        // count reads "3/12" and the ratio "25.0%".
                        if (requestPage == 1) {
                            tvTotal.setText("咨询人数:  " + dataBean.total);
                            tvFstCount.setText(dataBean.sfst + "/" + dataBean.fst);
                            tvFidCount.setText(dataBean.sfid + "/" + dataBean.fid);
                            tvThrCount.setText(dataBean.sthr + "/" + dataBean.thr);
                            tvFstRatio.setText(formatRatio(dataBean.sfst, dataBean.fst));
                            tvFidRatio.setText(formatRatio(dataBean.sfid, dataBean.fid));
                            tvThrRatio.setText(formatRatio(dataBean.sthr, dataBean.thr));
                            // Cleared before the append below, so a refresh replaces the list
                            // instead of extending it.
                            adapter.getData().clear();
                            if (rows != null) {
                                rows.size();
                            }
                        } else {
                            // Load-more ends only on an empty later page; a short first page
                            // leaves hasMore true.
                            if (rows == null || rows.size() == 0) {
                                hasMore = false;
                            }
                        }

                        if (rows != null) {
                            for (int i = 0; i < rows.size(); i++) {
                                // Each row is stamped with the settle filter that is current when
                                // the reply is handled.
                                rows.get(i).daily = settleType;
                            }
                            adapter.getData().addAll(rows);
                            // The new cursor comes from the last row of this page, so the next
                            // load-more continues after it.
                            ctfTimeCursor = extractLastCtfTime(rows);
                        }
                        // Called even when rows is null, so the page-1 clear still shows as an
                        // empty list.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the loading footer and refresh spinner are stopped and the
                        // error state shown, again only while the views are still bound.
                        super.onError(e);
                        if (swipe != null) {
                            lv.finishLoad();
                            stateLayout.showError();
                            swipe.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * A zero total returns "0.0%" directly, because 0/0 in float is NaN and new BigDecimal rejects
     * NaN with NumberFormatException.
     */
    public final String formatRatio(int value, int total) {
        if (total == 0) {
            return "0.0%";
        }
        // Float division then half-up rounding to one decimal: 1 of 3 gives 33.333… and prints
        // "33.3%", 2 of 3 gives "66.7%".
        BigDecimal ratio = new BigDecimal((value + 0.0f) / total * 100.0f).setScale(1, BigDecimal.ROUND_HALF_UP);
        return ratio + "%";
    }

    @Override
    public void onRetry() {
        loadData();
    }

    /**
     * Returns null for an empty list, which then becomes the next ctf_time value.
     */
    private String extractLastCtfTime(List<Triage.DataBean.RowsBean> rows) {
        return rows.isEmpty() ? null : rows.get(rows.size() - 1).ctfTime;
    }

    private LinkBean newLinkBean(String name, String code) {
        LinkBean bean = new LinkBean();
        bean.name = name;
        bean.code = code;
        return bean;
    }

    /**
     * Single-level picker built from earList, which must already be loaded; the null second level
     * passed to setData means no child column.
     */
    private void showOrgPicker() {
        List<LinkBean> organizationList = new ArrayList<>();
        for (int i = 0; i < earList.size(); i++) {
            LinkBean bean = new LinkBean();
            bean.name = earList.get(i).ear_name;
            bean.code = earList.get(i).ear_code;
            organizationList.add(bean);
        }
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.setCancelText("返回");
        picker.setTitle("选择机构");
        picker.setConfirmListener((name, code, start, end) -> onOrgSelected(name, code, start, end));
        picker.setCancelListener(() -> hideOrgPanel());
        picker.setData(organizationList, null);
        picker.setLoop(false);
        picker.updateScrollable();
        // All pickers share panelContainer, so the previous picker's view is removed before this
        // one is added.
        panelContainer.removeAllViews();
        panelContainer.addView(picker.getRootView());
        // Translation 0 slides the panel into view; the hide methods move it one screen width to
        // the right, out of sight.
        panelContainer.animate().translationX(0).start();
    }

    private void onOrgSelected(String name, String code, String start, String end) {
        // Picking the organization already shown returns before the slide-out, so the panel stays
        // open and earId is unchanged.
        if (TextUtils.equals(name, tvJigou.getText().toString())) {
            return;
        }
        earId = code;
        jigouName = name;
        tvJigou.setText(name);
        panelContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void hideOrgPanel() {
        panelContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Two-level picker: the first level is 全部 followed by each area, and orgLists maps each
     * first-level index to its children. Keys are i + 1 because index 0 is 全部; with two areas the
     * keys are 0, 1 and 2, and an area whose obj is null gets no key.
     */
    private void showAreaPicker() {
        List<LinkBean> referenceSources = new ArrayList<>();
        Map<Integer, List<LinkBean>> orgLists = new HashMap<>();
        referenceSources.add(newLinkBean("全部", ""));
        List<LinkBean> all = new ArrayList<>();
        all.add(newLinkBean("全部", ""));
        orgLists.put(0, all);
        for (int i = 0; i < areaList.size(); i++) {
            Area.DataBean dataBean = areaList.get(i);
            referenceSources.add(newLinkBean(dataBean.name, dataBean.code));
            List<Area.DataBean.ObjBean> objBeans = dataBean.obj;
            if (objBeans != null) {
                List<LinkBean> list = new ArrayList<>();
                for (int j = 0; j < objBeans.size(); j++) {
                    list.add(newLinkBean(objBeans.get(j).name, objBeans.get(j).code));
                }
                orgLists.put(i + 1, list);
            }
        }
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.setData(referenceSources, orgLists);
        picker.setLoop(false);
        picker.updateScrollable();
        picker.setCancelText("返回");
        picker.setTitle("选择顾问");
        picker.setConfirmListener((name, code, start, end) -> onAreaSelected(name, code, start, end));
        picker.setCancelListener(() -> hideAreaPanel());
        panelContainer.removeAllViews();
        panelContainer.addView(picker.getRootView());
        panelContainer.animate().translationX(0).start();
    }

    /**
     * Only the third and fourth arguments are used, as the counselor label and the id sent as
     * ctf_jd_emp; the first two are ignored.
     */
    public void onAreaSelected(String name, String fullName, String counselorName, String counselorCode) {
        receptionName = counselorName;
        counselorId = counselorCode;
        tvShouli.setText(counselorName);
        panelContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void hideAreaPanel() {
        panelContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void showDatePicker() {
        // Selectable range runs from the fixed lower bound to today, preselecting the current
        // startDate and endDate.
        DoubleDateSelectView picker = new DoubleDateSelectView(context, "2009-01-01", DateUtils.today(), startDate, endDate);
        picker.setOnDateSelectListener((start, end) -> onDateRangeSelected(start, end));
        picker.setOnSelectCancelListener(() -> hideDatePanel());
        panelContainer.removeAllViews();
        panelContainer.addView(picker.getView());
        panelContainer.animate().translationX(0).start();
    }

    /**
     * Writes both dates and the range label; unlike the other pickers it does not skip an
     * unchanged choice.
     */
    private void onDateRangeSelected(String start, String end) {
        dateRange = start + "  至  " + end;
        startDate = start;
        endDate = end;
        tvDate_.setText(dateRange);
        panelContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void hideDatePanel() {
        panelContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Builds one LinkBean per index of the parallel state arrays, so the picked code always
     * matches its label.
     */
    private void showReceptionPicker() {
        List<LinkBean> data = new ArrayList<>();
        for (int index = 0; index < stateNames.length; index++) {
            LinkBean bean = new LinkBean();
            bean.name = stateNames[index];
            bean.code = stateCodes[index];
            data.add(bean);
        }
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.setCancelText("返回");
        picker.setTitle("选择接诊状态");
        picker.setConfirmListener((name, code, start, end) -> onReceptionSelected(name, code, start, end));
        picker.setCancelListener(() -> hideReceptionPanel());
        picker.setData(data, null);
        picker.setLoop(false);
        picker.updateScrollable();
        panelContainer.removeAllViews();
        panelContainer.addView(picker.getRootView());
        panelContainer.animate().translationX(0).start();
    }

    private void onReceptionSelected(String name, String code, String start, String end) {
        // Picking the state already shown returns early, leaving the panel open and ctfStatus
        // unchanged.
        if (TextUtils.equals(name, tvState.getText().toString())) {
            return;
        }
        ctfStatus = code;
        stateName = name;
        tvState.setText(name);
        panelContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void hideReceptionPanel() {
        panelContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * The dialog and its views are built once and reused; the labels below are refilled from the
     * fields on every show, so reopening shows the filters as they currently stand.
     */
    public void showFilterDialog() {
        if (filterDialog == null) {
            dialogView = View.inflate(context, R.layout.dialog_sx, null);
            panelContainer = dialogView.findViewById(R.id.fly_customer);
            panelContainer.setVisibility(View.VISIBLE);
            flyPanel = dialogView.findViewById(R.id.fly);
            flyPanel.setVisibility(View.GONE);
            tvShouli = dialogView.findViewById(R.id.tv_shouli);
            counselorText = dialogView.findViewById(R.id.tv_counselor);
            tvState = dialogView.findViewById(R.id.tv_state);
            tvJigou = dialogView.findViewById(R.id.tv_jigou);
            tvDate_ = dialogView.findViewById(R.id.tv_date);
            rlDevelopment = dialogView.findViewById(R.id.rl_development);
            tvDevelopmentName = dialogView.findViewById(R.id.tv_development_name);
            tvDevelopment = dialogView.findViewById(R.id.tv_development);
            // Relabels the shared dialog layout's counselor row for this screen.
            counselorText.setText("顾问");
            filterDialog = new Dialog(context);
            filterDialog.setContentView(dialogView);
            Window window = filterDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // Full screen width, anchored to the bottom with the bottom animation style.
            params.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(params);
        }
        rlDevelopment.setVisibility(View.VISIBLE);
        tvDevelopmentName.setText("日结状态");
        tvDevelopment.setText(settleName);
        tvShouli.setText(receptionName);
        tvState.setText(stateName);
        tvJigou.setText(jigouName);
        tvDate_.setText(dateRange);
        // Moves the picker panel off-screen each time, so the dialog opens on the filter rows
        // rather than a leftover picker.
        panelContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));
        filterDialog.show();
        // Listeners are set again on every show; each call replaces the previous listener with the
        // same fragment, so clicks are not doubled.
        dialogView.findViewById(R.id.tv_reset).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        dialogView.findViewById(R.id.rly_shouli).setOnClickListener(this);
        dialogView.findViewById(R.id.rly_state).setOnClickListener(this);
        dialogView.findViewById(R.id.rly_jigou).setOnClickListener(this);
        dialogView.findViewById(R.id.rly_date).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_development).setOnClickListener(this);
    }

    /**
     * Fetched only on first use: a non-empty reply is cached in earList and the picker opens; an
     * empty one shows a toast and leaves earList null, so the next tap fetches again.
     */
    private void loadEarList() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/earQueryRight/query")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        Mz mz = new Gson().fromJson(json, Mz.class);
                        List<Mz.DataBean> dataBeans = mz.data;
                        if (dataBeans == null || dataBeans.isEmpty()) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        earList = mz.data;
                        showOrgPicker();
                    }
                });
    }

    /**
     * Same fetch-once pattern as loadEarList, caching the counselor tree in areaList before
     * opening its picker.
     */
    private void loadAreaList() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbEmployee/query")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        Area area = new Gson().fromJson(json, Area.class);
                        List<Area.DataBean> areaData = area.data;
                        if (areaData == null || areaData.isEmpty()) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        areaList = area.data;
                        showAreaPicker();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Picker rows open their panel, fetching data first where needed; reset, confirm and
        // cancel act on the filters and the dialog.
        switch (v.getId()) {
            case R.id.rly_shouli: {
                if (areaList == null) {
                    loadAreaList();
                } else {
                    showAreaPicker();
                }
                return;
            }
            case R.id.rly_state: {
                showReceptionPicker();
                return;
            }
            case R.id.rly_jigou: {
                if (earList == null) {
                    loadEarList();
                } else {
                    showOrgPicker();
                }
                return;
            }
            case R.id.rly_date: {
                showDatePicker();
                return;
            }
            case R.id.rl_development: {
                showSettlePicker();
                return;
            }
            // Restores default field values and labels only, with empty start and end dates;
            // counselorId keeps its value but is not sent while the label is 全部. Nothing reloads
            // until confirm.
            case R.id.tv_reset: {
                startDate = "";
                endDate = "";
                dateRange = "请选择光临时间";
                receptionName = "全部";
                stateName = "全部";
                ctfStatus = "";
                settleName = "未日结";
                settleType = 1;
                jigouName = UserDbHelper.getInstance(context).getEarName();
                earId = UserDbHelper.getInstance(context).getEarId();
                tvShouli.setText(receptionName);
                tvState.setText(stateName);
                tvJigou.setText(jigouName);
                tvDate_.setText(dateRange);
                tvDevelopment.setText(settleName);
                return;
            }
            // Reloads from page 1 with the filters as they stand, then closes the dialog.
            case R.id.tv_confirm: {
                resetFilters();
                filterDialog.dismiss();
                return;
            }
            // Closes without reloading; selections already made in the pickers stay in the fields
            // and apply on the next request.
            case R.id.tv_cancel: {
                filterDialog.dismiss();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Codes are stored as strings in LinkBean and parsed back to int in onSettleSelected.
     */
    private void showSettlePicker() {
        List<LinkBean> settleList = new ArrayList<>();
        for (int index = 0; index < settleNames.length; index++) {
            LinkBean bean = new LinkBean();
            bean.name = settleNames[index];
            bean.code = settleCodes[index] + "";
            settleList.add(bean);
        }
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.setCancelText("返回");
        picker.setTitle("选择日结状态");
        picker.setConfirmListener((name, code, start, end) -> onSettleSelected(name, code, start, end));
        picker.setCancelListener(() -> hideSettlePanel());
        picker.setData(settleList, null);
        picker.setLoop(false);
        picker.updateScrollable();
        panelContainer.removeAllViews();
        panelContainer.addView(picker.getRootView());
        panelContainer.animate().translationX(0).start();
    }

    private void hideSettlePanel() {
        panelContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void onSettleSelected(String name, String code, String start, String end) {
        if (TextUtils.equals(name, tvDevelopment.getText().toString())) {
            return;
        }
        // The code comes from settleCodes via showSettlePicker, so it is always "1" or "2" and
        // parses without error.
        settleType = Integer.parseInt(code);
        settleName = name;
        tvDevelopment.setText(name);
        panelContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }
}
