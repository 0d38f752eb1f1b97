/*
 * Shows per-employee score targets loaded from the server, lets rows be edited through
 * SetTargetAdapter, and posts the edited rows back on save. start passes an employee code and a
 * start date. initIntentData reads them and wires the search field, adapter and refresh listeners,
 * then initView makes the first load. loadTargets sends earId, startDate and empCode, and its
 * reply flows through refreshList into showList, which refills the adapter and toggles the empty
 * state and bottom bar. Saving goes from the save button through a confirmation dialog to doSave
 * and saveTargets, which rebuild the rows as SubmitTarget entries.
 */
package com.drarotec.hmapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.SetTargetAdapter;
import com.drarotec.hmapp.bean.HealthSetTargetBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.SearchTargetBean;
import com.drarotec.hmapp.bean.submit.SubmitTarget;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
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
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

/**
 * 设置个人目标页面
 */
public class SearchSetTargetActivity extends BaseActivity {

    @BindView(R.id.et_search)
    ClearableEditText etSearch;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    public SetTargetAdapter adapter = null;
    /**
     * Read once, when the activity object is constructed, and reused for both loading and saving.
     */
    public String earId = UserDbHelper.getInstance(context).getEarId();
    public String empCode;
    public String startDate;
 /**
  * Passed to every ApiResultHandler the activity creates; the shown code never changes it.
  */
 public boolean showLoading = true;
    public LinearLayout footerLeft = null;
    public LinearLayout footerRight = null;



    /**
     * Static wrappers that only forward to the instance methods; the search listener and the load
     * callback call through them.
     */
    public static void refresh(SearchSetTargetActivity activity){
        activity.loadTargets();
    }

    public static void refreshList(SearchSetTargetActivity activity, List<HealthSetTargetBean.DataBean.List2Bean> list) {
        activity.showList(list);
    }

   /**
    * Sends earId, startDate and empCode; startDate comes from the intent, empCode from the intent
    * or the last search.
    */
   private  void loadTargets (){

        Map<String, String> params = new HashMap<>();
      params.put("earId", earId);
      params.put("startDate", startDate);
      params.put("empCode", empCode);


        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/health/oneTargetSetting")
                .params(params)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);

                        // The spinner and load footer are stopped here only during a
                        // pull-to-refresh; on other loads the footer is finished in showList once
                        // data arrives.
                        if (swipe != null && swipe.isRefreshing()) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        }

                        SearchTargetBean searchTargetBean = JsonUtils.fromJson(data, SearchTargetBean.class);
                        // A reply that does not parse leaves the current rows and state untouched;
                        // a parsed reply with no data shows the empty state.
                        if (searchTargetBean != null) {
                          refreshList(SearchSetTargetActivity.this,searchTargetBean.getData());

                        }

                    }

                    @Override
                    public void onError(Exception ex) {
                        // On error only the base handler runs, and the list and swipe state are
                        // left as they are.
                        super.onError(ex);

                    }
                });


    }

    public static void start(Context context, String empCode, String startDate) {
        Intent intent = new Intent(context, SearchSetTargetActivity.class);
        intent.putExtra("empCode", empCode);
        intent.putExtra("startDate", startDate);
        context.startActivity(intent);
    }

    /**
     * Reused for every save. setData replaces its row list each time, so rows do not carry over
     * between saves.
     */
    public SubmitTarget submitData = new SubmitTarget();

    private void saveTargets() {


        // The adapter's own list is read, so the edits made in the rows are what gets sent; a null
        // list sends nothing.
        List<HealthSetTargetBean.DataBean.List2Bean> list = adapter.getTargetBeans();
        if (list != null) {

            List<SubmitTarget.DataBean> targetDataList = new ArrayList<>();
            // Read once per save; a missing or empty code is sent as an empty superior code on
            // every row.
            String OPERATOR_CODE = SpUtils.getString(context, "OPERATOR_CODE");
            for (int i = 0; i < list.size(); i++) {
                HealthSetTargetBean.DataBean.List2Bean bean = list.get(i);
                SubmitTarget.DataBean dataBean = new SubmitTarget.DataBean();

                dataBean.setEarId(earId);
                dataBean.setSuperiorName(UserDbHelper.getInstance(context).getEmpName());//上级姓名
                if (!TextUtils.isEmpty(OPERATOR_CODE)) {
                    dataBean.setSuperiorCode(OPERATOR_CODE);//上级编码
                } else {
                    dataBean.setSuperiorCode("");//上级编码
                }
                // The current* fields hold the edited values, so each submitted row carries the
                // score and goals as edited. Every row also gets today's date and the logged-in
                // name as superior.
                dataBean.setCreateTime(DateUtils.today());
                dataBean.setEmpCode(bean.empCode);
                dataBean.setEmpName(bean.empName);
                dataBean.setScore(bean.currentScore);
                dataBean.setMinimumGoal(bean.currentMinimumGoal);
                dataBean.setSprintGoal(bean.currentSprintGoal);
                targetDataList.add(dataBean);
            }

            submitData.setData(targetDataList);
            submitData.setEarId(earId);
            submitData.setToken(UserDbHelper.getInstance(context).getToken());

            String jsonStr = new Gson().toJson(submitData);

            HttpRequest3.with(context)
                    .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/health/saveTargetSetting")
                    .postJson(new ApiResultHandler(showLoading) {
                        @Override
                        public void onFinish(String data) {
                            super.onFinish(data);
                            // Clears any refresh spinner after the save reply; the list is not
                            // reloaded.
                            swipe.setRefreshing(false);
                        }

                        @Override
                        public void onError(Exception ex) {
                            super.onError(ex);

                        }
                    }, jsonStr);


        }
    }

    private void confirmSave(){
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("确认保存此次修改？");
        noticeDialog.show();
        // Confirming calls doSave; closing the dialog without confirming sends nothing.
        noticeDialog.setOnConfirmListener(this::doSave);
    }

    private void showList ( List <HealthSetTargetBean.DataBean.List2Bean> list){

        // The adapter's rows are cleared before the check, so an empty reply also empties the
        // list. Content is shown first and then switched to the empty view when needed.
        customStateLayout.showContent();
        adapter.getTargetBeans().clear();
        if (list == null || list.size() == 0) {
            customStateLayout.showEmpty();
            // The bottom bar stays hidden while there are no rows and reappears on the next
            // non-empty reply.
            llBottom.setVisibility(View.GONE);
        }else {
            llBottom.setVisibility(View.VISIBLE);
            if (list.size() > 0) {
                adapter.getTargetBeans().addAll(list);
            }
        }

            // Runs in both branches, so the list redraws after being cleared even when nothing was
            // added.
            adapter.notifyDataSetChanged();
            lv.finishLoad();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_set_target;
    }

    @Override
    public void initView() {

            loadTargets();

    }

    @Override
    public void initIntentData() {

        // Both extras are used as request parameters for every load, until a search replaces
        // empCode.
        empCode = getIntent().getStringExtra("empCode");
        startDate = getIntent().getStringExtra("startDate");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers a hardware Enter key. Either action reloads with the typed
                // employee code.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                    // The typed text replaces empCode untrimmed; startDate stays as given by the
                    // intent.
                    empCode = etSearch.getEditableText().toString();

                    //进行搜索
                    refresh(SearchSetTargetActivity.this);
                    return true;
                }
                return false;
            }
        });
        // Setting the text programmatically does not fire the editor action, so this triggers no
        // load.
        etSearch.setText(empCode);

        // The adapter must exist before showList runs, because showList writes into its row list.
        adapter = new SetTargetAdapter();

        // Both edit callbacks are empty, so edits stay in the adapter's rows until saved.
        adapter.setOnEditListener(new SetTargetAdapter.OnEditListener() {


            @Override
            public void onSyncRequested(List<LinkBean> linkList, HealthSetTargetBean.DataBean.List2Bean tempBean) {

            }

            @Override
            public void onTextEdited(int position, String key) {
            }
        });
        lv.setAdapter(adapter);
        swipe.setOnRefreshListener(this::onRefresh);
        lv.setInterface(this::onLoadMore);
    }

    public final void onRefresh(){

        // The spinner is shown before reloading so that the reply handler in loadTargets sees
        // isRefreshing and stops it.
        SwipeRefreshUtil.showRefreshing(swipe);
        loadTargets();

    }

    /*
     * 加载更多
     */
    public final void onLoadMore() {

        // All targets arrive in one reply, so load-more only resets the footer.
        lv.finishLoad();

    }
    public final void doSave (){

        saveTargets();
    }
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_save})
    public void onViewClicked(View view) {
        // iv_right shows a help string from resources; tv_save goes through the confirmation
        // dialog rather than saving directly.
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                showTip (getResources().getString(R.string.health_target_search));
                break;
            case R.id.tv_save:
                confirmSave();
                break;
        }
    }
}
