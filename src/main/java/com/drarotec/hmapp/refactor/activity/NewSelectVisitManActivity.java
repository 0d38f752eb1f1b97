/*
 * Lets the user pick one or more employees from a paged, searchable list that can be narrowed by
 * department, then returns the names and ids to the calling screen. initIntentData creates the
 * adapter and search box, and the response handler and afterInit rely on that adapter. initView
 * builds the query from the search text, departmentId and pageIndex and posts it. The response
 * replaces the list for page 1 and appends for later pages. Refresh, load-more, retry, search,
 * department pick and the selected-staff dialog each reset pageIndex, hasMoreData and isRefresh
 * before calling initView. Department data is fetched once per url into dataCache and shown as a
 * cascading LinkPickerDialog, and the deepest pick goes to callback.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.RecommendDialog;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.VisitManAdapter;

/**
 * 新版回访 选择员工
 */
public class NewSelectVisitManActivity extends BaseActivity {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.iv_sync)
    ImageView ivSync;
    @BindView(R.id.ll_first)
    LinearLayout llFirst;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read from the "type" extra. It is sent back both as the result code and in the result's
     * "type" extra.
     */
    private int visitType;
    /**
     * Empty means no department filter. Picking 全部 in the picker also sets it back to "", because
     * that entry's value is "".
     */
    private String departmentId = "";//部门Id
    private String placeholderText = "";
    private String keyWord = null;
    /**
     * The 1-based page sent as "page". When it is 1, the response replaces the adapter's rows
     * instead of appending to them.
     */
    private int pageIndex = 1;
    /**
     * Handed to ApiResultHandler's constructor for each employee request.
     */
    private boolean isRefresh = true;
    /**
     * Cleared when a page after the first comes back empty. Load-more then stops issuing requests
     * until something resets this flag.
     */
    private boolean hasMoreData = true;
    /**
     * Read from the intent and returned unchanged in the result.
     */
    private int currentIndex = 0;
    Map<String, List<NewConsultBean.DataBean>> listCache = new HashMap<>();
    /**
     * The header label the picker starts from and whose arrow icon flips while the dialog is open.
     * It must be set before showSelector runs.
     */
    TextView currentTextView = null;
    String currentTitle = "";
    HashMap<String, LinkPickerDialog> selectorMap = new HashMap<>();
    private int selectorType = 1;
    private VisitManAdapter adapter;
    /**
     * Toggled by the ll_sync row and pushed into the adapter on each toggle.
     */
    private boolean isSyncSelected = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_select_visit_man;
    }

    @Override
    public void initView() {
        Map<String, Object> params = new HashMap<>();
        // The keyword is read fresh from the box on every request. So refresh, load-more and
        // department changes all keep whatever text is in the box.
        keyWord = editText.getText().toString().trim();
        JSONObject queryData = new JSONObject();
        try {
            queryData.put("type", "ALL");
            if (!TextUtils.isEmpty(keyWord))
                queryData.put("keyWord", keyWord);
            queryData.put("departmentId", departmentId);
            params.put("queryData", queryData);
            params.put("page", pageIndex);
            // Ten rows per page. For example, load-more after page 1 asks for page 2 with the same
            // filters.
            params.put("rows", 10);
            requestEmployeeList(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void requestEmployeeList(Map<String, Object> params) {
        String url = CallConfig.getServerIp(context) + "/api/Employee/GetAppEmployeeQueryList";
        HttpRequest3.with(context)
                .url(url)
                .params(params)
                .execute(new ApiResultHandler(isRefresh) {
                    @Override
                    public void onFinish(String jsonString) {
                        super.onFinish(jsonString);
                        // Both the pull-to-refresh spinner and the list footer are stopped on
                        // success and on error, so neither stays stuck.
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        NewConsultBean bean = JsonUtils.fromJson(jsonString, NewConsultBean.class);
                        // Content is shown first. The page-1 empty case below may then switch to
                        // the empty view.
                        customStateLayout.showContent();
                        // If the response does not parse, bean is null and the current rows are
                        // left as they were.
                        if (bean != null) {
                            List<NewConsultBean.DataBean> data = bean.data;
                            if (pageIndex == 1) {
                                // Clearing before adding is what makes a refresh or new search
                                // replace the rows instead of duplicating them.
                                adapter.getData().clear();
                                //第一页没有数据 显示空页面
                                if (data == null || data.size() == 0)
                                    customStateLayout.showEmpty();
                            } else {
                                // An empty later page marks the end of the data.
                                if (data == null || data.size() == 0)
                                    hasMoreData = false;
                            }
                            if (data != null && data.size() > 0)
                                adapter.getData().addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        customStateLayout.showFail();
                    }
                });
    }

    @Override
    public void afterInit() {
        // These listeners use the adapter, which initIntentData creates.
        swipe.setOnRefreshListener(() -> onRefresh());
        lv.setInterface(() -> onLoadMore());
        customStateLayout.setLayoutClickListener(v -> onRetry(v));
        adapter.setOnItemClickListener((itemView, position) -> updateSelectedCount(itemView, position));
    }

    /**
     * Advances to the next page and requests it. If hasMoreData is already false, it shows a toast
     * and closes the footer without a request.
     */
    private void onLoadMore() {
        pageIndex += 1;
        isRefresh = false;
        if (!hasMoreData) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        initView();
    }

    /**
     * Starts again from page 1 and re-enables paging.
     */
    private void onRefresh() {
        isRefresh = false;
        pageIndex = 1;
        hasMoreData = true;
        initView();
    }

    /**
     * Called when the failed or empty state layout is tapped. It reloads page 1.
     */
    private void onRetry(View v) {
        isRefresh = true;
        pageIndex = 1;
        hasMoreData = true;
        initView();
    }

    /**
     * Rebuilds the counter from the adapter's current selection. For example, three picks show "已选
     * 3人" and none shows "已选".
     */
    private void updateSelectedCount(View itemView, int position) {
        if (adapter.getSelectedList().size() > 0)
            tvSelected.setText("已选 " + adapter.getSelectedList().size() + "人");
        else
            tvSelected.setText("已选");
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.init(swipe);
        visitType = getIntent().getIntExtra("type", 0);
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        // The adapter is created here, before afterInit attaches listeners to it.
        adapter = new VisitManAdapter(true);
        lv.setAdapter(adapter);
        // The work-status row starts hidden.
        llFirst.setVisibility(View.GONE);

        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Makes the keyboard show a search key, which onEditorAction handles.
        editText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Matches the search or send keyboard action, or a hardware Enter key-down. event can be
        // null for keyboard actions, hence the null check.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND)
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            keyWord = editText.getText().toString().trim();
            // An empty box only shows a toast. The list and its filter stay as they were.
            if (!TextUtils.isEmpty(keyWord)) {
                //开始搜索
                isRefresh = true;
                pageIndex = 1;
                hasMoreData = true;
                initView();
            } else {
                ToastUtils.show("请输入搜索内容");
            }
            // Returning true consumes the key, so the keyboard does not act on it again.
            return true;
        }
        return false;
    }

    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.tv_selected, R.id.tv_sure, R.id.ll_sync})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                JSONArray arr = new JSONArray();
                Intent intent = new Intent();
                if (adapter.getSelectedList() != null && adapter.getSelectedList().size() > 0) {
                    BaseLevelBean data = new BaseLevelBean();
                    for (int i = 0; i < adapter.getSelectedList().size(); i++) {
                        // For example, picking two employees in order gives selectName "A,B", and
                        // selectId holds their two ids in the same order.
                        NewConsultBean.DataBean dataBean = (NewConsultBean.DataBean) adapter.getSelectedList().get(i);
                        // Every picked employee is returned, joined with commas in pick order.
                        data.text = i == 0 ? dataBean.empName : data.text + "," + dataBean.empName;
                        data.value = i == 0 ? dataBean.empId : data.value + "," + dataBean.empId;
                    }
                    intent.putExtra("selectName", data.text);
                    intent.putExtra("selectId", data.value);
                } else {
                    ToastUtils.show("请选择员工");
                    // A null intent marks "nothing picked", so the screen stays open.
                    intent = null;
                }
                if (intent != null) {
                    intent.putExtra("type", visitType);
                    intent.putExtra("currentIndex", currentIndex);
                    // The result code is visitType rather than a standard code, so the caller must
                    // match on that value.
                    setResult(visitType, intent);
                    finish();
                }
                break;
            case R.id.tv_selected:
                //弹选中人的列表
                openStaffSelector();
                break;
            case R.id.ll_first:
                currentTitle = "工作状态";
                currentTextView = tvFirst;
                selectorType = 1;
                // Names and codes are paired by index, so both arrays must be the same length.
                showStringSelector(new String[]{"空闲", "忙碌", "离开", "休息"},
                        new String[]{"N", "Y", "L", "W"});
                break;
            case R.id.ll_second:
                //部门
                currentTitle = "部门";
                currentTextView = tvSecond;
                selectorType = 2;
                loadLevelData("/api/Department/GetSelectList");
                // The callback is set after loadLevelData. Even on a cache hit, where the dialog
                // opens at once, the callback is only invoked when the user picks, which happens
                // later.
                callback = (key, value) -> onDepartmentSelected(key, value);
                break;
            case R.id.ll_sync:
                // The icon is switched according to the old state, and then the flag is flipped.
                if (isSyncSelected) {
                    ivSync.setImageResource(R.mipmap.icon_unselect);
                } else {
                    ivSync.setImageResource(R.mipmap.icon_select);
                }
                isSyncSelected = !isSyncSelected;
                if (adapter != null) adapter.setSyncSelected(isSyncSelected);
                break;
        }
    }

    /**
     * Stores the chosen department and reloads from page 1 with that filter.
     */
    private void onDepartmentSelected(String text, String value) {
        tvSecond.setText(text);
        departmentId = value;
        pageIndex = 1;
        hasMoreData = true;
        isRefresh = true;
        initView();
    }

    //====================================单选的选择器=====================================================
    private NewChangeRecommendActivity.SelectionListener callback = null;

    /**
     * Builds one-level picker entries from parallel name and value arrays. If value is shorter
     * than name, the loop throws.
     */
    public void showStringSelector(String[] name, String[] value) {
        List<LinkBean> firstLevelList = new ArrayList<>();
        for (int i = 0; i < name.length; i++) {
            LinkBean bean = LinkBuilder.createLink(name[i], value[i]);
            firstLevelList.add(bean);
        }
        showSelector(firstLevelList, null, null);
    }


    public void loadLevelData(String url) {
        // dataCache maps a url to its parsed department list. The cast is unchecked.
        List<BaseLevelBean> list = (List<BaseLevelBean>) dataCache.get(url);
        // A non-empty cached list skips the network and opens the picker at once.
        if (list != null && list.size() > 0) {
            //直接显示dialog
            showLevelSelector(url);
            return;
        }
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + url)
                .addParam("organizeId", UserDbHelper.getInstance(context).getEarId())//机构Id
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String jsonString) {
                        super.onFinish(jsonString);
                        NewMultiLevelBean bean = JsonUtils.fromJson(jsonString, NewMultiLevelBean.class);
                        if (bean != null) {
                            List<BaseLevelBean> data = bean.data;
                            if (data != null && data.size() > 0) {
                                List<BaseLevelBean> list = bean.data;
                                // Only non-empty results are cached, so an empty reply is
                                // requested again on the next tap.
                                dataCache.put(url, list);
                                //直接显示dialog
                                showLevelSelector(url);
                                return;
                            }
                        }
                        // Shown when the reply does not parse or has no rows.
                        ToastUtils.show("暂无数据");
                    }

                    @Override
                    public void onError(Exception e) {
                        // Errors are left to the base handler. No picker opens.
                        super.onError(e);
                    }
                });
    }

    /**
     * Turns the cached tree into the three maps the dialog takes. secondLevel is keyed by the top
     * item's picker position. thirdLevel is keyed by a second-level item's value string, so two
     * second-level items with the same value share one entry, and the later one wins.
     */
    public void showLevelSelector(String url) {
        List<BaseLevelBean> list = (List<BaseLevelBean>) dataCache.get(url);
        if (list != null && list.size() > 0) {
            List<LinkBean> firstLevel = new ArrayList<>();
            Map<Integer, List<LinkBean>> secondLevel = new HashMap<>();
            Map<String, List<LinkBean>> thirdLevel = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                BaseLevelBean bean = list.get(i);
                LinkBean linkBean = LinkBuilder.createLink(bean.text, bean.value);
                firstLevel.add(linkBean);
                List<BaseLevelBean> children = bean.list;
                // A top item without children gets no secondLevel entry.
                if (children != null && children.size() > 0) {
                    List<LinkBean> childLevel = new ArrayList<>();
                    for (int j = 0; j < children.size(); j++) {
                        BaseLevelBean child = children.get(j);
                        LinkBean childLinkBean = LinkBuilder.createLink(child.text, child.value);
                        childLevel.add(childLinkBean);
                        List<BaseLevelBean> child2 = child.list;
                        if (child2 != null && child2.size() > 0) {
                            List<LinkBean> child2LevelBean = new ArrayList<>();
                            for (int k = 0; k < child2.size(); k++) {
                                BaseLevelBean child2Bean = child2.get(k);
                                LinkBean child2LevelLinkBean = LinkBuilder.createLink(child2Bean.text, child2Bean.value);
                                child2LevelBean.add(child2LevelLinkBean);
                            }
                            thirdLevel.put(child.value, child2LevelBean);
                        }
                    }
                    // Keyed by the picker position: showSelector puts 全部 first.
                    secondLevel.put(i + 1, childLevel);
                }
            }
            showSelector(firstLevel, secondLevel, thirdLevel);
        }
    }

    /**
     * Opens a new picker dialog on each call. It inserts 全部 at the front of firstList, which
     * changes the caller's list. The callers here build a fresh list every time, so the entry is
     * never added twice.
     */
    public void showSelector(List<LinkBean> firstList, Map<Integer, List<LinkBean>> secondLevelList, Map<String, List<LinkBean>> thirdLevelList) {
        LinkPickerDialog pickerDialog = new LinkPickerDialog(context);
        pickerDialog.clearLists();
        firstList.add(0, LinkBuilder.createLink("全部", ""));
        // The label's current text is passed in so the dialog can start on the matching entry.
        pickerDialog.bindThreeLevel(firstList, secondLevelList, thirdLevelList, currentTextView.getText().toString());
        pickerDialog.setLoop(false);
        pickerDialog.setTitle(currentTitle);
        pickerDialog.show();
        pickerDialog.setPickedFullListener((selectedName, selectedValue, name2, value2, name3, value3) -> onCascadeSelected(selectedName, selectedValue, name2, value2, name3, value3));
        // Turns the label's arrow up while the dialog is open and back down when it closes.
        pickerDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                setArrowDrawable(R.mipmap.icon_up, currentTextView);
            }

            @Override
            public void onDismiss() {
                setArrowDrawable(R.mipmap.icon_down, currentTextView);
            }
        });
    }

    /**
     * Sends the deepest level that has a name to callback. For example, if name2 is set and name3
     * is empty, the callback gets name2 and value2.
     */
    private void onCascadeSelected(String selectedName, String selectedValue, String name2, String value2, String name3, String value3) {
        if (!TextUtils.isEmpty(name3)) {
            if (callback != null) {
                callback.onSelect(name3, value3);
            }
        } else if (!TextUtils.isEmpty(name2)) {
            if (callback != null) {
                callback.onSelect(name2, value2);
            }
        } else {
            if (callback != null) {
                callback.onSelect(selectedName, selectedValue);
            }
        }
    }

    /**
     * Shows the current selection in a dialog. The dialog's callback returns the edited list.
     */
    private void openStaffSelector() {
        //弹选中人的列表
        if (adapter.getSelectedList().size() == 0) {
            ToastUtils.show("请选择员工");
            return;
        }
        RecommendDialog recommendDialog = new RecommendDialog(context);
        recommendDialog.setData(adapter.getSelectedList());
        recommendDialog.show();
        recommendDialog.setCallback(list -> onStaffChosen(list));
    }

    Map<String, Object> dataCache = new HashMap<>();

    /**
     * Replaces the adapter's selection, reloads page 1 and updates the counter to match the new
     * list size.
     */
    private void onStaffChosen(List list) {
        adapter.setSelectedList(list);
        pageIndex = 1;
        hasMoreData = true;
        initView();
        if (list.size() > 0) {
            tvSelected.setText("已选 " + list.size() + "人");
        } else {
            tvSelected.setText("已选");
        }
    }

    private void setArrowDrawable(int resId, TextView textView) {
        Drawable right = getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing unless bounds are set, so the drawable is sized to
        // its minimum width and height first.
        right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
        textView.setCompoundDrawables(null, null, right, null);
    }


}
