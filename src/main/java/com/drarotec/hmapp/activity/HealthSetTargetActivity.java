/*
 * Lets a user view and edit monthly minimum and sprint goals for a list of staff, then saves them
 * to the server. initIntentData builds the list header, the adapter and its sync listener.
 * initView then writes the current year-month into header views created there, so it depends on
 * initIntentData having run first. loadTargetData posts the selected month with earId and passes
 * the reply to showHeadGoals and showListData. Picking a date, pulling to refresh and a successful
 * save all reload through it. The adapter's target list is the shared state that sync edits change
 * and saveTargets serializes.
 */
package com.drarotec.hmapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.SetTargetAdapter;
import com.drarotec.hmapp.bean.HealthSetTargetBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.submit.SubmitTarget;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.NoticeDialog;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 设置目标
 */
public class HealthSetTargetActivity extends BaseActivity {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.et_search)
    ClearableEditText etSearch;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    /**
     * Read from the stored user in initIntentData and sent with both the load and the save
     * request.
     */
    public String earId = null;
    public View headView = null;
    public SetTargetAdapter adapter = null;
    public boolean showLoading = true;
    /**
     * Starts as the first seven characters of DateUtils.today() and is later replaced by whatever
     * string the date picker returns; it is posted as startDate.
     */
    public String selectedDate;
    public TimeSelectorDialog datePicker = null;

    //头View
    public LinearLayout headTitleLayout = null;
    public LinearLayout targetLayout = null;
    public TextView dateText = null;
    public TextView greyDateText;//灰色日期
    public TextView minimumGoalText = null, sprintGoalText = null;

    public SubmitTarget submitTarget = new SubmitTarget();

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_target;
    }

    @Override
    public void initView() {

        selectedDate = DateUtils.today().substring(0, 7);
        dateText.setText(selectedDate);
        greyDateText.setText(selectedDate);
        loadTargetData();
    }

    @Override
    public void afterInit() {
        super.afterInit();
        // Pull-to-refresh reloads the month, while load-more only ends the list's loading state,
        // since onLoadMore fetches nothing.
        swipe.setOnRefreshListener(() -> onRefresh());
        lv.setInterface(() -> onLoadMore());
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Enter often arrives as IME_ACTION_UNSPECIFIED together with a key event; only
                // the ACTION_DOWN event opens the search, and the other events are consumed so the
                // search starts once.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    String content = etSearch.getEditableText().toString();
                    // The search opens in SearchSetTargetActivity with the current month; this
                    // list itself is not filtered.
                    SearchSetTargetActivity.start(context, content, selectedDate);
                    return true;
                }
                return false;
            }
        });
        headTitleLayout.setOnClickListener(view -> showTipOne(view));
        targetLayout.setOnClickListener(view -> showTipTwo(view));
        dateText.setOnClickListener(view -> onDateClick(view));
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);
        earId = UserDbHelper.getInstance(context).getEarId();
        headView = View.inflate(this, R.layout.head_set_target, null);

        minimumGoalText = headView.findViewById(R.id.tv_first_money);
        sprintGoalText = headView.findViewById(R.id.tv_second_money);

        headTitleLayout = headView.findViewById(R.id.ll_head_title);
        targetLayout = headView.findViewById(R.id.ll_target);
        dateText = headView.findViewById(R.id.tv_date);
        greyDateText = headView.findViewById(R.id.tv_grey_date);

        // The header is not selectable and takes list row 0, so adapter item i shows at list row
        // i+1.
        lv.addHeaderView(headView, null, false);
        adapter = new SetTargetAdapter();

        adapter.setOnEditListener(new SetTargetAdapter.OnEditListener() {
            @Override
            public void onTextEdited(int position, String text) {
            }

            @Override
            public void onSyncRequested(List<LinkBean> targetLinkList, HealthSetTargetBean.DataBean.List2Bean targetBean) {

                // Copies the edited row's two goals to each other row whose empCode matches a code
                // in targetLinkList, both in the beans and in the adapter's input maps keyed by
                // row index, so the redrawn rows show the new values. Example: editing A with
                // links B and C updates rows B and C but never A itself, even if A appears among
                // the links.
                List<HealthSetTargetBean.DataBean.List2Bean> targetBeans = adapter.getTargetBeans();
                for (int i = 0; i < targetBeans.size(); i++) {
                    //同步的是自己不同步
                    if (!targetBean.empCode.equals(targetBeans.get(i).empCode)) {
                        //同步的条目
                        for (int j = 0; j < targetLinkList.size(); j++) {
                            if (targetBeans.get(i).empCode.equals(targetLinkList.get(j).code)) {
                                //更新关联条目的数据
                                adapter.getTargetBeans().get(i).currentMinimumGoal = targetBean.currentMinimumGoal;
                                adapter.getTargetBeans().get(i).currentSprintGoal = targetBean.currentSprintGoal;
                                adapter.guaranteedInputs.put(i, targetBean.currentMinimumGoal);
                                adapter.sprintInputs.put(i, targetBean.currentSprintGoal);
                            }
                        }
                    }

                }
                //刷新列表
                adapter.notifyDataSetChanged();
            }
        });
        lv.setAdapter(adapter);
    }

    private void loadTargetData() {
        // The empty view is hidden at the start of every load and shown again only by showListData
        // when the month has no rows.
        rl_empty.setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("startDate", selectedDate);
        params.put("earId", earId);
        new StringBuilder().append(selectedDate).append("--").append(earId);
        HttpRequest3.getInstance(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/health/targetSetting")
                .params(params)
                .post(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // The footer and spinner are stopped here only while a pull-to-refresh is
                        // running; showListData also calls finishLoad on every reply that carries
                        // data.
                        if (swipe != null && swipe.isRefreshing()) {//刷新
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        }
                        HealthSetTargetBean targetBean = JsonUtils.fromJson(result, HealthSetTargetBean.class);
                        // A reply that parses to null or has no data leaves the previous header
                        // and list on screen.
                        if (targetBean != null && targetBean.data != null) {
                            HealthSetTargetBean.DataBean data = targetBean.data;
                            //头布局
                            if (data.list1 != null) {
                                showHeadGoals(data.list1);
                            }
                            //目标列表
                            showListData(data.list2);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 显示头布局目标信息
     */
    public final void showHeadGoals(HealthSetTargetBean.DataBean.List1Bean bean) {
        // A null header bean keeps the amounts shown from the previous load.
        if (bean != null) {
            minimumGoalText.setText(StringUtils.formatMoney(bean.minimumGoal));
            sprintGoalText.setText(StringUtils.formatMoney(bean.sprintGoal));
        }
    }

    public final void showListData(List<HealthSetTargetBean.DataBean.List2Bean> data) {
        customStateLayout.showContent();
        // The list is cleared before it is refilled, so a reload replaces the rows instead of
        // appending to them.
        adapter.getTargetBeans().clear();
        if (data != null && data.size() != 0) {
            if (data.size() > 0) adapter.getTargetBeans().addAll(data);
        } else {
            rl_empty.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        lv.finishLoad();
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                OperateLogActivity.start(context);
                break;
            case R.id.tv_next://保存
                showSaveConfirm();
                break;
        }
    }

    /**
     * The view argument is unused; it only matches the click-listener lambda.
     */
    public final void onDateClick(View view) {
        showDatePicker();
    }

    public final void onConfirmSave() {
        //提交目标数据给后台
        saveTargets();
    }

    /**
     * Receives the date picker's result and shows it in both header date labels before reloading
     * goals for that month.
     */
    public final void onDateSelected(String time) {
        selectedDate = time;
        dateText.setText(time);
        greyDateText.setText(selectedDate);

        //请求新的目标
        loadTargetData();
    }

    private void onRefresh() {
        SwipeRefreshUtil.showRefreshing(swipe);
        loadTargetData();
    }

    private void onLoadMore() {
        lv.finishLoad();
    }

    private void showTipOne(View view) {
        showTip(getResources().getString(R.string.health_set_target_one));
    }

    private void showTipTwo(View view) {
        showTip(getResources().getString(R.string.health_set_target_two));
    }

    /**
     * Builds one SubmitTarget.DataBean per adapter row with the row's current score and goals,
     * plus the shared earId, superior name, superior code (an empty string when USER_ID is unset)
     * and today's date. It then posts the whole SubmitTarget as JSON with the user's token. On
     * success it toasts and reloads the month from the server.
     */
    public final void saveTargets() {
        List<HealthSetTargetBean.DataBean.List2Bean> targetBeans = adapter.getTargetBeans();
        if (targetBeans != null) {
            List<SubmitTarget.DataBean> targets = new ArrayList<>();
            String userId = SpUtils.getString(context, "USER_ID");
            for (int i = 0; i < targetBeans.size(); i++) {
                HealthSetTargetBean.DataBean.List2Bean bean = targetBeans.get(i);
                SubmitTarget.DataBean b = new SubmitTarget.DataBean();
                b.setEarId(earId);
                b.setSuperiorName(UserDbHelper.getInstance(context).getEmpName());
                if (!TextUtils.isEmpty(userId)) {
                    b.setSuperiorCode(userId);
                } else {
                    b.setSuperiorCode("");
                }
                b.setCreateTime(DateUtils.today());
                b.setEmpCode(bean.empCode);
                b.setEmpName(bean.empName);
                //设置得分数字
                b.setScore(bean.currentScore);
                b.setMinimumGoal(bean.currentMinimumGoal);
                b.setSprintGoal(bean.currentSprintGoal);
                targets.add(b);
            }
            submitTarget.setData(targets);
            submitTarget.setEarId(earId);
            submitTarget.setToken(UserDbHelper.getInstance(context).getToken());
            Gson gson = new Gson();
            String json = gson.toJson(submitTarget);
            HttpRequest3.getInstance(context)
                    .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/health/saveTargetSetting")
                    .postJson(new ApiResultHandler(true) {
                        @Override
                        public void onFinish(String result) {
                            super.onFinish(result);
                            swipe.setRefreshing(false);
                            Toast.makeText(context, "保存成功", android.widget.Toast.LENGTH_SHORT).show();
                            //刷新列表
                            loadTargetData();
                        }

                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                        }
                    }, json);
        }
    }

    /**
     * Saving happens only after this dialog is confirmed.
     */
    public final void showSaveConfirm() {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setDesc("确认保存此次修改？");
        dialog.show();
        dialog.setOnConfirmListener(() -> onConfirmSave());
    }

    /**
     * month is the current 1-based month and sets the picker's upper bound. For 12 the bound is
     * January 1 of the next year; otherwise it is the first of the current month, zero-padded
     * below 10, so month 7 of year Y gives Y-07-01 12:00.
     */
    public void showDatePicker() {
        int i = Calendar.getInstance().get(Calendar.YEAR);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        ToastUtils.showText(month + "");
        String afterYearStr;
        if (month == 12) {
            String nextYearStr = i + 1 + "";
            afterYearStr = nextYearStr + "-01-01 12:00";
        } else if (month < 10) {
            afterYearStr = i + "-" + "0" + month + "-01 12:00";
        } else {
            afterYearStr = i + "-" + month + "-01 12:00";
        }
        // The dialog is created once and reused, so the range from the first call stays fixed and
        // later calls only show it again.
        if (datePicker == null) {
            datePicker = new TimeSelectorDialog(context, "2000-01-01 12:00", afterYearStr, true);
            datePicker.setTitle("日期选择");//设置提示文字
            datePicker.setResultHandler(time -> onDateSelected(time));
            //设置返回格式
            datePicker.showYearMonthMode();
            datePicker.setLoop(true);
        }
        datePicker.show2();
    }

    /**
     * Starts the screen with no extras, since the activity reads earId from the stored user
     * instead.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HealthSetTargetActivity.class);
        context.startActivity(intent);
    }
}
