/*
 * Shows a paged triage list for one institution and date range, with header counts,
 * pull-to-refresh, load-more, a fan of three action buttons and a slide-in filter panel. initViews
 * reads defaults from the login database, registers a refresh broadcast receiver and wires the
 * list adapter. loadData posts the current filter fields together with the page cursor
 * (currentPage, ctfTime) and either replaces the list on page 1 or appends to it on later pages.
 * refreshData, resetQuery and onLoadMore only adjust cursor fields before they call loadData,
 * while the filter pickers only write fields and labels, so nothing is fetched until the confirm
 * button is pressed.
 */
package com.drarotec.hmapp.fragment;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.activity.OrderActivity;
import com.drarotec.hmapp.activity.ScanAddActivity;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;
import com.drarotec.hmapp.tablemodule.AddCustDataPageOneActivity;
import com.drarotec.hmapp.ui.LoadListView;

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
 * 分诊
 */
public class TriageFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_fst)
    TextView tvFst;
    @BindView(R.id.tv_fid)
    TextView tvFid;
    @BindView(R.id.tv_thr)
    TextView tvThr;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.tv_other)
    TextView tvOther;

    @BindView(R.id.iv_new)
    View ivNew;
    @BindView(R.id.iv_order_add)
    View ivOrderAdd;
    @BindView(R.id.iv_saoma_add)
    View ivSaomaAdd;

    @BindView(R.id.scrollView)
    HorizontalScrollView scrollView;

    /**
     * One-based page number sent as currentPage; page 1 also clears the list and refills the
     * header counts.
     */
    private int currentPage = 1;  //当前页数
    /**
     * Passed to the ApiResultHandler constructor on each load; it is true for the first load and
     * for resetQuery, while refresh and load-more set it to false.
     */
    private boolean showLoading = true;
    private FrameLayout filterContainer;
    private Dialog dialog;
    /**
     * Set by iv_add and read by the next press to choose between playing the fan animators forward
     * and reversing them.
     */
    private boolean expanded = false;
    /**
     * Fan radius in pixels, read from dp_50 in initViews; the animators are built on each press,
     * so they always use this value.
     */
    private float fabRadius;

    //加载更多
    private boolean hasMore = true;
    private TriageAdapter adapter;
    /**
     * Paging cursor: the ctf_time of the last row received, sent with the next request. It is ""
     * for the first page, and lastCtfTime turns it into null if a page returns an empty list.
     */
    private String ctfTime = "";

    //筛选相关
    private TextView tvInstitution, tvDateRange, tvTriageState, tvSettleStatus, tvReceiver;
    private String startDate, endDate, institution, dateRange;
    /**
     * Parallel to statusCodes: showStatePicker pairs them by index up to statusNames.length, so
     * both arrays must keep the same length; the "" code for the "all" entry sends no status
     * filter.
     */
    private String[] statusNames = {"全部", "初诊", "复诊", "再消费", "复查", "其他"};
    private String[] statusCodes = {"", "FST", "FID", "THR", "CHK", "OTH"};
    private String[] settleNames = {"未日结", "已日结"};
    /**
     * Sent as stype; showSettlePicker turns each code into a string and onSettlePicked parses it
     * back with Integer.parseInt.
     */
    private int[] settleCodes = {1, 2};  //1未日结2已日结
    private String ctfStatus = "";                    //接诊状态
    private FilterAdapter2 stateHelper;
    //默认全部
    private String triageStateName = "全部";
    private String settleName = "未日结";
    /**
     * Besides the query, it is copied onto the clicked row as daily before the client screen
     * opens.
     */
    private int settleType = 1;  //默认未日结
    // 广播接收器
    private BroadcastReceiver refreshReceiver;

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews, so the receiver stops calling refreshData once
        // the fragment is destroyed.
        context.unregisterReceiver(refreshReceiver); // 必须注销
        super.onDestroy();
    }

    //科室机构ID和分诊人员ID
    private List<Area.DataBean> areas;
    private List<Mz.DataBean> ears;
    private String earId;
    private String receiverName = "全部";
    /**
     * Defaults to the login name, but loadData sends it as ctf_jd_emp only when receiverName is
     * not "全部".
     */
    private String receiverCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_triage;
    }

    @Override
    public void initViews() {
        // The institution label and ear_id both start from the logged-in institution, and the
        // reset button restores them to it.
        institution = UserDbHelper.getInstance(context).getEarName();
        earId = UserDbHelper.getInstance(context).getEarId();  //要用登录机构id ear_id
        // 初始化日期
        endDate = startDate = DateUtils.today();
        dateRange = startDate + "  至  " + startDate;

        // 设置默认接收人员为当前登录用户
        receiverCode = UserDbHelper.getInstance(context).getLgnName();

        // 广播接收器监听分诊列表刷新
        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("REFRESH_TRIAGE")) {
                    // Runs the same path as pull-to-refresh: page 1, empty cursor, no loading
                    // dialog.
                    refreshData(); // 调用刷新方法
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("REFRESH_TRIAGE");
        // API 26 起注册时指定导出标志
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            context.registerReceiver(refreshReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(refreshReceiver, filter);
        }

        SwipeRefreshUtil.setupRefresh(swipe);
        stateHelper = new FilterAdapter2();

        adapter = new TriageAdapter(0);
        lv.setAdapter(adapter);

        // Clicking a row stamps it with the current settle type, stores it in App for the next
        // screen, and opens the new client screen when the service version check against 300
        // passes, otherwise the old one.
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // 防抖点击
            if (ClickGuard.isFastClick()) return;

            Triage.DataBean.RowsBean item = adapter.getData().get(position);
            item.daily = settleType;
            App.setTriageRows(item);
            if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                //新版客户信息
                NewClientInfoActivity.launch(context, 0);
            } else {
                //旧版客户信息
                CustDataActivity.launch(context, 0);
            }
        });

        fabRadius = getResources().getDimension(R.dimen.dp_50);
    }

    @Override
    public void loadData() {
        // 设置日期显示
        tvDate.setText(DateUtils.chineseWeekdayDate());

        // Each call sends the full filter state and cursor with a page size of 10; for example, a
        // load-more after a first page of 10 rows sends currentPage 2 and the ctf_time of row 10.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmcallinfo/query")
                .param("pageSize", 10)                //每页条数
                .param("type", 0)
                .param("ctf_time", ctfTime)                    //前一页最后一条的ctf_time
                .param("ear_id", earId)                //机构ID
                .param("currentPage", currentPage)                //页码
                .param("startDate", startDate)                //开始日期
                .param("endDate", endDate)                //结束日期
                .param("ctf_status", ctfStatus)                //ctf状态（FST初诊 FID复诊 THR 再消费 CHK 复查 OTH 其他）
                .param("stype", settleType)                    //日结状态：1 未日结 2 已日结
                .param("ctf_jd_emp", TextUtils.equals("全部", receiverName) ? "" : receiverCode) //接诊员工ID
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        // The response can arrive after unbind has nulled the views; returning
                        // here avoids touching them.
                        if (lv == null) return;
                        stateLayout.showContent();
                        lv.finishLoad();                                          // 停止加载更多
                        swipe.setRefreshing(false);                               // 停止刷新

                        // On page 1 the header counts are refilled and the old rows are cleared
                        // before appending, so a refresh replaces the list; on a later page an
                        // empty or null result ends load-more.
                        Triage triage = new Gson().fromJson(json, Triage.class);
                        List<Triage.DataBean.RowsBean> rows = triage.data.rows;
                        if (currentPage == 1) {                                   // 如果是第一页
                            tvTotal.setText("分诊人数：" + triage.data.total);  // 填充头部数据
                            tvFst.setText("" + triage.data.fst);
                            tvFid.setText("" + triage.data.fid);
                            tvThr.setText("" + triage.data.thr);
                            tvAgain.setText(triage.data.chk);
                            tvOther.setText(triage.data.oth);
                            adapter.getData().clear();                      // 清空原有数据
                        } else if (rows == null || rows.size() == 0) {      // 其它页没有更多数据了
                            hasMore = false;                                    // 停止加载更多
                        }
                        // For example, rows [a, b, c] are appended and ctfTime becomes c's
                        // ctf_time, which is the cursor for the next page.
                        if (rows != null) {                                             // 有数据就累加
                            adapter.getData().addAll(rows);
                            ctfTime = lastCtfTime(rows);              				  // 记录当前页最后一条的ctf_time
                        }
                        adapter.notifyDataSetChanged();                                 // 刷新适配器
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // Same torn-down-view check as in onFinish.
                        if (swipe == null) return;
                        stateLayout.showError();
                        lv.finishLoad();                            // 停止加载更多
                        swipe.setRefreshing(false);                 // 停止刷新
                    }
                });
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.iv_add, R.id.iv_new, R.id.iv_order_add, R.id.iv_saoma_add, R.id.iv_scroll})
    public void onViewClicked(View view) {
        // iv_add builds fresh animators on each press: start moves the three buttons out to the
        // fan, and reverse plays the same path back to translation 0.
        switch (view.getId()) {
            case R.id.iv_add:
                if (expanded) {
                    createNewAnimator().reverse();
                    createOrderAnimator().reverse();
                    createScanAnimator().reverse();
                } else {
                    createNewAnimator().start();
                    createOrderAnimator().start();
                    createScanAnimator().start();
                }
                expanded = !expanded;
                break;
            case R.id.iv_new:
                //新建客户
                AddCustDataPageOneActivity.start(getActivity());
                break;
            case R.id.iv_order_add:
                //预约
                OrderActivity.start(getActivity());
                break;
            case R.id.iv_saoma_add:
                //扫描录入
                startActivity(new Intent(context, ScanAddActivity.class));
                break;
            case R.id.iv_scroll:
                // Scrolls the header counters strip fully to its right end.
                scrollView.fullScroll(View.FOCUS_RIGHT);
                break;
        }
    }

    /**
     * Moves ivSaomaAdd from its origin to a point fabRadius away at an angle measured from
     * straight up and turning left: X = -r·sin(112°) ≈ -0.927r and Y = -r·cos(112°) ≈ +0.375r, so
     * it ends left of the origin and slightly below it. With r = 150 px that is about (-139, +56).
     * The overshoot interpolator passes the target and then settles back onto it.
     */
    @NonNull
    public final ObjectAnimator createScanAnimator() {
        PropertyValuesHolder scanOH = PropertyValuesHolder.ofFloat("translationX", 0f, (float) (-fabRadius * Math.sin(Math.toRadians(112))));
        PropertyValuesHolder scanOV = PropertyValuesHolder.ofFloat("translationY", 0f, (float) (-fabRadius * Math.cos(Math.toRadians(112))));
        ObjectAnimator scanAnim = ObjectAnimator.ofPropertyValuesHolder(ivSaomaAdd, scanOH, scanOV);
        scanAnim.setInterpolator(new OvershootInterpolator());
        return scanAnim;
    }

    /**
     * Same formula at 52°: X ≈ -0.788r and Y ≈ -0.616r, so the button ends up and to the left, on
     * the same circle of radius fabRadius.
     */
    @NonNull
    public final ObjectAnimator createOrderAnimator() {
        PropertyValuesHolder orderOH = PropertyValuesHolder.ofFloat("translationX", 0f, (float) (-fabRadius * Math.sin(Math.toRadians(52))));
        PropertyValuesHolder orderOV = PropertyValuesHolder.ofFloat("translationY", 0f, (float) (-fabRadius * Math.cos(Math.toRadians(52))));
        ObjectAnimator orderAnim = ObjectAnimator.ofPropertyValuesHolder(ivOrderAdd, orderOH, orderOV);
        orderAnim.setInterpolator(new OvershootInterpolator());
        return orderAnim;
    }

    /**
     * Same formula at -8°: sin is negative, so X ≈ +0.139r and Y ≈ -0.990r, almost straight up and
     * slightly to the right.
     */
    @NonNull
    public final ObjectAnimator createNewAnimator() {
        PropertyValuesHolder newOH = PropertyValuesHolder.ofFloat("translationX", 0f, (float) (-fabRadius * Math.sin(Math.toRadians(-8))));
        PropertyValuesHolder newOV = PropertyValuesHolder.ofFloat("translationY", 0f, (float) (-fabRadius * Math.cos(Math.toRadians(-8))));
        ObjectAnimator newAnim = ObjectAnimator.ofPropertyValuesHolder(ivNew, newOH, newOV);
        newAnim.setInterpolator(new OvershootInterpolator());
        return newAnim;
    }

    /**
     * Reloads with the current page and cursor unchanged.
     */
    @Override
    public void onRetry() {
        loadData();
    }

    @Override
    public void initListeners() {
        // 下拉刷新
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        // 加载更多
        lv.setInterface(this::onLoadMore);
    }

    /**
     * 下拉刷新事件
     */
    private void onSwipeRefresh() {
        SwipeRefreshUtil.setupSwipe(swipe);
        refreshData();
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        showLoading = false;            // 不显示加载对话框
        currentPage = 1;                // 页码设为1
        hasMore = true;                 // 假设还有更多数据
        ctfTime = "";                   // 清空ctf_time
        loadData();                     // 加载数据
    }

    /**
     * 重置查询条件并加载数据
     */
    public void resetQuery() {
        showLoading = true;
        currentPage = 1;
        hasMore = true;
        ctfTime = "";
        loadData();
    }

    /**
     * 加载更多事件
     */
    private void onLoadMore() {
        currentPage++;                  // 加载下一页
        showLoading = false;            // 不显示加载中
        if (!hasMore) {                 // 没有更多数据了
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
            return;
        }
        loadData();                     // 加载数据
    }

    /**
     * Returns the ctfTime of the last row, or null for an empty list.
     */
    private String lastCtfTime(List<Triage.DataBean.RowsBean> rows) {
        String ctfTime = null;
        if (!rows.isEmpty()) {
            Triage.DataBean.RowsBean rowsBean = rows.get(rows.size() - 1);
            ctfTime = rowsBean.ctfTime;
        }
        return ctfTime;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Handles clicks from the filter panel. The institution and receiver rows fetch their
        // lists on the first tap and open the picker from the fetch callback.
        switch (v.getId()) {
            case R.id.rly_date:
                showDatePicker();
                break;
            case R.id.rly_jigou:
                if (ears == null) loadEars();
                else showEarPicker();
                break;
            case R.id.rly_shouli:
                if (areas == null)
                    loadAreas();
                else showReceiverPicker();
                break;
            case R.id.rly_state:
                showStatePicker();
                break;
            case R.id.rl_development:
                showSettlePicker();
                break;
            case R.id.tv_cancel:
                // 关闭筛选弹窗
                dialog.dismiss();
                break;
            case R.id.tv_confirm:
                // 应用筛选条件
                resetQuery();
                dialog.dismiss();
                break;
            case R.id.tv_reset:
                // 重置所有筛选条件
                startDate = endDate = "";
                dateRange = "请选择时间";
                receiverName = "全部";
                triageStateName = "全部";
                ctfStatus = "";
                settleName = "未日结";
                settleType = 1;
                institution = UserDbHelper.getInstance(context).getEarName();
                earId = UserDbHelper.getInstance(context).getEarId();

                tvInstitution.setText(institution);
                tvDateRange.setText(dateRange);
                tvReceiver.setText(receiverName);
                tvTriageState.setText(triageStateName);
                tvSettleStatus.setText(settleName);
                break;
        }
    }

    /**
     * 加载医院信息
     */
    private void loadEars() {
        // On an empty result it only shows a toast and leaves ears null, so the next tap fetches
        // again.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/earQueryRight/query")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String o) {
                        super.onFinish(o);
                        Mz mz = new Gson().fromJson(o, Mz.class);
                        if (mz.data == null || mz.data.isEmpty()) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            ears = mz.data;
                            showEarPicker();
                        }
                    }
                });
    }

    /**
     * 加载受理人员列表
     */
    private void loadAreas() {
        // Same fetch-and-cache pattern as loadEars, but for the two-level receiver list.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbEmployee/query")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String o) {
                        super.onFinish(o);
                        Area area = new Gson().fromJson(o, Area.class);
                        if (area.data == null || area.data.isEmpty()) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            areas = area.data;
                            showReceiverPicker();
                        }
                    }
                });
    }

    // 显示日期选择器
    private void showDatePicker() {
        DoubleDateSelectView picker = new DoubleDateSelectView(context, "2009-01-01", DateUtils.today(), startDate, endDate);
        picker.setOnDateSelectListener((startDate, endDate) -> {
            onDatePicked(startDate, endDate);
        });
        picker.setOnSelectCancelListener(() -> {
            hideDatePicker();
        });
        // The container holds one picker at a time: its old content is removed, the new view is
        // added, and the panel slides in to translation 0.
        filterContainer.removeAllViews();
        filterContainer.addView(picker.getView());
        filterContainer.animate().translationX(0).start();
    }

    private LinkBean newLinkBean(String name, String code) {
        LinkBean bean = new LinkBean();
        bean.name = name;
        bean.code = code;
        return bean;
    }

    // 显示机构选择器
    private void showEarPicker() {
        // One-level list (setData receives null for the second level) built from each
        // institution's name and code.
        List<LinkBean> first = new ArrayList<>();
        for (int i = 0; i < ears.size(); i++) {
            LinkBean bean = new LinkBean();
            bean.name = ears.get(i).ear_name;
            bean.code = ears.get(i).ear_code;
            first.add(bean);
        }
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.setCancelText("返回");
        picker.setTitle("选择机构");
        picker.setConfirmListener((first1, firstCode, second, secondCode) -> {
            onEarPicked(first1, firstCode, second, secondCode);
        });
        picker.setCancelListener(() -> hideEarPicker());
        picker.setData(first, null);
        picker.setLoop(false);
        picker.updateScrollable();
        filterContainer.removeAllViews();
        filterContainer.addView(picker.getRootView());
        filterContainer.animate().translationX(0).start();
    }

    // 显示员工选择器
    private void showReceiverPicker() {
        // Two-level picker with "全部" at index 0 of the first column, so the second-level map keys
        // are the area index plus one. For example, areas [A, B] give first ["全部", A, B] and
        // second {0: ["全部"], 1: A's employees, 2: B's employees}; an area with null obj gets no
        // key.
        List<LinkBean> first = new ArrayList<>();
        Map<Integer, List<LinkBean>> second = new HashMap<>();
        first.add(newLinkBean("全部", ""));
        List<LinkBean> first1 = new ArrayList<>();
        first1.add(newLinkBean("全部", ""));
        second.put(0, first1);
        for (int i = 0; i < areas.size(); i++) {
            Area.DataBean dataBean = areas.get(i);
            LinkBean bean = newLinkBean(dataBean.name, dataBean.code);
            first.add(bean);
            List<Area.DataBean.ObjBean> obj = dataBean.obj;
            if (obj != null) {
                List<LinkBean> two = new ArrayList<>();
                for (int i1 = 0; i1 < obj.size(); i1++) {
                    LinkBean bean1 = newLinkBean(obj.get(i1).name, obj.get(i1).code);
                    two.add(bean1);
                }
                second.put(i + 1, two);
            }
        }
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.setData(first, second);
        picker.setLoop(false);
        picker.updateScrollable();
        picker.setCancelText("返回");
        picker.setTitle("选择受理人员");
        picker.setConfirmListener((first2, firstCode, second2, secondCode) -> {
            onReceiverPicked(first2, firstCode, second2, secondCode);
        });
        picker.setCancelListener(() -> hideReceiverPicker());
        filterContainer.removeAllViews();
        filterContainer.addView(picker.getRootView());
        filterContainer.animate().translationX(0).start();
    }

    // 显示分诊状态选择器
    private void showStatePicker() {
        List<LinkBean> beans = new ArrayList<>();
        for (int i = 0; i < statusNames.length; i++) {
            LinkBean bean = new LinkBean();
            bean.name = statusNames[i];
            bean.code = statusCodes[i];
            beans.add(bean);
        }
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.setCancelText("返回");
        picker.setTitle("选择接诊状态");
        picker.setConfirmListener((first, firstCode, second, secondCode) -> {
            onStatePicked(first, firstCode, second, secondCode);
        });
        picker.setCancelListener(() -> hideStatePicker());
        picker.setData(beans, null);
        picker.setLoop(false);
        picker.updateScrollable();
        filterContainer.removeAllViews();
        filterContainer.addView(picker.getRootView());
        filterContainer.animate().translationX(0).start();
    }

    // 隐藏日期选择器
    private void hideDatePicker() {
        // Hides the panel by sliding it right by the full screen width.
        filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    // 隐藏机构选择器
    private void hideEarPicker() {
        filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    // 隐藏员工选择器
    private void hideReceiverPicker() {
        filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    // 隐藏状态选择器
    private void hideStatePicker() {
        filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    // 隐藏日结状态选择器
    public final void hideSettlePicker() {
        filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    // 显示日结状态选择器
    private void showSettlePicker() {
        // Settle codes become strings because LinkBean.code is a string.
        List<LinkBean> beans = new ArrayList<>();
        for (int i = 0; i < settleNames.length; i++) {
            LinkBean bean = new LinkBean();
            bean.name = settleNames[i];
            bean.code = settleCodes[i] + "";
            beans.add(bean);
        }
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.setCancelText("返回");
        picker.setTitle("选择日结状态");
        picker.setConfirmListener((first, firstCode, second, secondCode) -> {
            onSettlePicked(first, firstCode, second, secondCode);
        });
        picker.setCancelListener(() -> hideSettlePicker());
        picker.setData(beans, null);
        picker.setLoop(false);
        picker.updateScrollable();
        filterContainer.removeAllViews();
        filterContainer.addView(picker.getRootView());
        filterContainer.animate().translationX(0).start();
    }

    // 处理日期选择完成
    private void onDatePicked(String start, String end) {
        // Stores the range and slides the panel away; the query waits for confirm.
        dateRange = start + "  至  " + end;
        startDate = start;
        endDate = end;
        tvDateRange.setText(dateRange);
        filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    // 处理机构选择完成
    private void onEarPicked(String first, String firstCode, String second, String secondCode) {
        // Compares the pick with the label shown. Picking the institution already displayed
        // changes nothing and leaves the panel open.
        String currentJg = tvInstitution.getText().toString();
        if (!TextUtils.equals(first, currentJg)) {  // 仅当机构变化时重置
            earId = firstCode;
            institution = first;
            tvInstitution.setText(institution);
            filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        }
    }

    // 处理员工选择完成
    private void onReceiverPicked(String first, String firstCode, String second, String secondCode) {
        // Takes the second column, the employee, so "全部"/"全部" sets receiverName to "全部" and
        // receiverCode to "", which disables the filter.
        receiverName = second;
        receiverCode = secondCode;
        tvReceiver.setText(receiverName);
        filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    // 处理状态选择完成
    private void onStatePicked(String first, String firstCode, String second, String secondCode) {
        String currentStatus = tvTriageState.getText().toString();
        // Same rule as the institution picker: reselecting the shown status is ignored and the
        // panel stays open.
        if (!TextUtils.equals(first, currentStatus)) {  // 仅当状态变化时重置
            ctfStatus = firstCode;
            triageStateName = first;
            tvTriageState.setText(triageStateName);
            filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        }
    }

    // 处理日结状态选择完成
    public final void onSettlePicked(String first, String firstCode, String second, String secondCode) {
        String currentSettle = tvSettleStatus.getText().toString();
        if (!TextUtils.equals(first, currentSettle)) {  // 仅当状态变化时重置
            // firstCode is "1" or "2" from showSettlePicker, so settleType becomes 1 or 2.
            settleType = Integer.parseInt(firstCode);
            settleName = first;
            tvSettleStatus.setText(settleName);
            filterContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        }
    }

}
