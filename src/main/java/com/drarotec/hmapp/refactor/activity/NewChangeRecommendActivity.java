/*
 * Lets the user pick employees and returns them as JSON to the calling screen. initIntentData
 * reads the type extra and creates the adapter. afterInit then wires refresh, paging, retry and
 * selection callbacks. Every reload goes through initView, which builds a query from type,
 * keyword, departmentId and page and sends it through loadEmployees. page, hasMore and refreshing
 * are shared state that each reload path resets before calling initView. The department filter
 * comes from a cascading picker fed by loadLevelData and showCachedLevels, and its choice reaches
 * onDepartmentSelected through dispatchSelection and selectionListener.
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
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.MoneyUtils;
import unnamed.RecommendDialog;
import unnamed.SelectAdapter;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.CallConfig;

public class NewChangeRecommendActivity extends BaseActivity {

    /**
     * Read from the "type" extra, defaulting to 0. 303 sends query type ADV, 304 sends DOC and
     * changes the title, and any other value sends no type. It is also the result code given to
     * setResult.
     */
    public int type;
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
     * Sent as the departmentId query field on every load. It is an empty string until a department
     * is picked, and becomes empty again if the picker's 全部 entry is chosen with nothing below it.
     */
    public String departmentId = "";
    public String departmentName = "";
    /**
     * Re-read from the edit text at the start of each initView, so typed but unsubmitted text also
     * applies to refresh and paging.
     */
    public String keyword = null;
    public SelectAdapter adapter;
    //当前页
    public int page = 1;
    /**
     * Passed to the ApiResultHandler constructor for each employee request. Pull-to-refresh and
     * load-more set it false; retry, search and a department change set it true.
     */
    public boolean refreshing = true;
    /**
     * Becomes false only when a page after the first returns no rows; each reload from page 1 sets
     * it true again.
     */
    public boolean hasMore = true;
    public Map<String, List<NewConsultBean.DataBean>> levelData = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_recommend;
    }

    /**
     * Example: type 304, keyword "ab", page 2 gives queryData
     * {"type":"DOC","keyWord":"ab","departmentId":"","organizeIssued":true}, page 2 and rows 10. A
     * JSONException prints a stack trace and sends no request.
     */
    @Override
    public void initView() {
        Map<String, Object> map = new HashMap<>();
        keyword = editText.getText().toString().trim();
        JSONObject query = new JSONObject();
        try {
            if (type == 303) {
                query.put("type", "ADV");
            } else if (type == 304) {
                query.put("type", "DOC");
            }

            if (!TextUtils.isEmpty(keyword)) {
                query.put("keyWord", keyword);
            }

            query.put("departmentId", departmentId);
            query.put("organizeIssued", true);

            map.put("queryData", query);
            map.put("page", page);// 页数
            map.put("rows", 10);
            loadEmployees(map);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterInit() {
        // Needs the adapter created in initIntentData; if that has not run yet, the adapter call
        // below throws a NullPointerException.
        swipe.setOnRefreshListener(this::onRefresh);
        lv.setInterface(this::onLoadMore);
        customStateLayout.setLayoutClickListener(this::onRetryClick);
        adapter.setOnItemClickListener(this::updateSelectedCount);
    }

    /**
     * 1 while the work-status picker is open, 2 while the department picker is open; set before
     * each picker is shown.
     */
    public int currentSelectType = 1;

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);

        type = getIntent().getIntExtra("type", 0);

        adapter = new SelectAdapter();
        lv.setAdapter(adapter);

        // The work-status filter row starts hidden.
        llFirst.setVisibility(View.GONE);

        if (type == 304) {
            tvTitle.setText("增加医生");
        }

        index = getIntent().getIntExtra("index", -1);

        // Setting the search IME action makes the keyboard's action key send IME_ACTION_SEARCH to
        // onEditorAction.
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * Set by the ll_first and ll_second branches before a picker opens. showSelector uses the
     * label's current text as the preselected entry and swaps its arrow icon, so currentLabel must
     * be non-null by then.
     */
    public String currentTitle = "";
    public TextView currentLabel = null;
    public HashMap<String, LinkPickerDialog> pickerDialogs = new HashMap<>();
    public HashMap<String, Object> cachedLevels = new HashMap<>();

    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.tv_selected, R.id.tv_sure, R.id.ll_sync})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                // The two arrays are parallel, with display text and value matched by index;
                // selectionListener is left as it is.
                currentTitle = "工作状态";
                currentLabel = tvFirst;
                currentSelectType = 1;
                String[] leveldata1 = {"空闲", "忙碌", "离开", "休息"};
                String[] leveldata2 = {"N", "Y", "L", "W"};

                showStaticOptions(leveldata1, leveldata2);
                break;
            case R.id.ll_second:
                currentTitle = "部门";
                currentLabel = tvSecond;
                currentSelectType = 2;
                // This may show the picker at once from the cache, before the listener below is
                // assigned. A choice only arrives after user input, so the listener is in place by
                // then.
                loadLevelData("/api/Department/GetSelectList");


                selectionListener = this::onDepartmentSelected;
                break;
            //tv_selected
            case R.id.tv_selected:
                this.openEmployeePicker();
                break;
            case R.id.tv_sure:
                // Each selected employee becomes one JSON object. The commission is percent / 100,
                // so a percent of 250 gives "2.5" before MoneyUtils.format. selectName gets
                // "name(2.5)," per employee, with a trailing comma. An exception skips only that
                // employee.
                JSONArray array = new JSONArray();
                Intent intent = new Intent();
                StringBuffer empNames = new StringBuffer();
                List<JSONObject> jsonObjects = new ArrayList<>();
                if (adapter.getSelectedList() != null && adapter.getSelectedList().size() > 0) {
                    for (int i = 0; i < adapter.getSelectedList().size(); i++) {
                        NewConsultBean.DataBean dataBean = (NewConsultBean.DataBean) adapter.getSelectedList().get(i);
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("H_Id", dataBean.empId);//员工id
                            jsonObject.put("emp_code", dataBean.empCode);//员工code
                            jsonObject.put("emp_name", dataBean.empName);//员工name
                            jsonObject.put("ctp_commission", MoneyUtils.format(dataBean.percent / 100.0 + ""));//员工commission
                            array.put(jsonObject);
                            jsonObjects.add(jsonObject);
                            empNames.append(dataBean.empName + "(" + dataBean.percent / 100.0 + "),");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    intent.putExtra("selectName", empNames.toString());
                    intent.putExtra("selectData", array.toString());
                } else {
                    ToastUtils.show("请选择员工");
                    // Setting intent to null keeps the screen open when nothing is selected.
                    intent = null;
                }
                new StringBuilder().append("=====8================").append(array.toString());
                if (intent != null) {
                    setResult(type, intent);
                    finish();
                }
                break;
            case R.id.ll_sync:
                // The icon shows the state after the toggle, and the adapter receives that same
                // new value.
                if (isSelected) {
                    ivSync.setImageResource(R.mipmap.icon_unselect);
                } else {
                    ivSync.setImageResource(R.mipmap.icon_select);
                }
                isSelected = !isSelected;
                if (adapter != null)
                    adapter.setSync(isSelected);
                break;
        }
    }

    public boolean isSelected = false;//同步员工
    public SelectionListener selectionListener = null;

    public interface SelectionListener {
        void onSelect(String code, String name);
    }

    /**
     * The deepest non-empty value wins. For example, value1 "10", value2 "11", value3 "" gives
     * onSelect("11", text2). With all values empty, as for 全部, it gives onSelect("", text1).
     * Nothing happens when no listener is set.
     */
    public final void dispatchSelection(
            String value1,
            String text1,
            String value2,
            String text2,
            String value3,
            String text3
    ) {
        if (!TextUtils.isEmpty(value3)) {
            if (selectionListener != null) {
                selectionListener.onSelect(value3, text3);
            }
        } else if (!TextUtils.isEmpty(value2)) {
            if (selectionListener != null) {
                selectionListener.onSelect(value2, text2);
            }
        } else {
            if (selectionListener != null) {
                selectionListener.onSelect(value1, text1);
            }
        }
    }

    /**
     * Results are cached per endpoint path. Only non-empty lists are stored, so an empty or failed
     * response is fetched again next time. The request carries the organizeId read from
     * UserDbHelper.
     */
    public void loadLevelData(String methodName) {
        List<BaseLevelBean> cachedList =
                (List<BaseLevelBean>) cachedLevels.get(methodName);

        if (cachedList != null && cachedList.size() > 0) {
            showCachedLevels(methodName);
            return;
        }

        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + methodName)
                .param("organizeId", UserDbHelper.getInstance(context).getEarId())
                .get()
                .execute(new

                        ApiResultHandler() {
                            @Override
                            public void onFinish(String result) {
                                super.onFinish(result);
                                NewMultiLevelBean bean = JsonUtils.fromJson(result, NewMultiLevelBean.class);
                                if (bean != null) {
                                    List<BaseLevelBean> list = bean.data;
                                    if (list != null && list.size() > 0) {
                                        cachedLevels.put(methodName, list);
                                        showCachedLevels(methodName);
                                        return;
                                    }
                                }

                                // Reached when parsing yields null or the data list is null or
                                // empty.
                                ToastUtils.show("暂无数据");
                            }

                            @Override
                            public void onError(Exception e) {
                                super.onError(e);
                            }
                        });

    }

    /**
     * Flattens up to three levels into picker lists and ignores anything deeper. Third-level lists
     * are keyed by the child's value, so when two children share a value the later list replaces
     * the earlier one.
     */
    public void showCachedLevels(String methodName) {
        List<BaseLevelBean> list =
                (List<BaseLevelBean>) cachedLevels.get(methodName);

        if (list == null || list.size() <= 0)
            return;

        List<LinkBean> firstLevels = new ArrayList<>();
        Map<Integer, List<LinkBean>> secondLevels = new HashMap<>();
        Map<String, List<LinkBean>> thirdLevels = new HashMap<>();

        for (int i = 0; i < list.size(); i++) {
            BaseLevelBean parent = list.get(i);
            firstLevels.add(
                    LinkBuilder.createLink(parent.text, parent.value)
            );

            if (parent.list != null && parent.list.size() > 0) {
                List<LinkBean> childItems = new ArrayList<>();
                for (int j = 0; j < parent.list.size(); j++) {
                    BaseLevelBean child = parent.list.get(j);
                    childItems.add(
                            LinkBuilder.createLink(child.text, child.value)
                    );

                    if (child.list != null && child.list.size() > 0) {
                        List<LinkBean> grandItems = new ArrayList<>();
                        for (int k = 0; k < child.list.size(); k++) {
                            BaseLevelBean grand = child.list.get(k);
                            grandItems.add(
                                    LinkBuilder.createLink(grand.text, grand.value)
                            );
                        }
                        thirdLevels.put(
                                child.value,
                                grandItems
                        );
                    }
                }

                // Keyed by the picker position: showSelector puts 全部 first.
                secondLevels.put(
                        i + 1,
                        childItems
                );
            }
        }

        showSelector(firstLevels, secondLevels, thirdLevels);
    }

    /**
     * second must be at least as long as first, or the loop throws ArrayIndexOutOfBoundsException;
     * any extra entries are ignored.
     */
    public void showStaticOptions(String[] first, String[] second) {
        List<LinkBean> options = new ArrayList<>();

        for (int i = 0; i < first.length; i++) {
            options.add(
                    LinkBuilder.createLink(
                            first[i],
                            second[i]
                    )
            );
        }

        showSelector(options, null, null);
    }

    /**
     * A new dialog is built on each call. Inserting 全部 at index 0 changes the caller's list, which
     * is why the second-level keys are offset by one.
     */
    public void showSelector(
            List<LinkBean> options,
            Map<Integer, List<LinkBean>> children,
            Map<String, List<LinkBean>> grandChildren
    ) {
        LinkPickerDialog picker = new LinkPickerDialog(context);

        picker.clearLists();
        options.add(0, LinkBuilder.createLink("全部", ""));
        picker.bindThreeLevel(
                options,
                children,
                grandChildren,
                currentLabel.getText().toString()
        );

        picker.setLoop(false);
        picker.setTitle(currentTitle);
        picker.show();

        // The picker reports all three levels' values and texts, and dispatchSelection reduces
        // them to one choice.
        picker.setPickedFullListener(this::dispatchSelection);

        // The arrow on currentLabel points up while the dialog is shown and down after it closes.
        picker.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                setArrowIcon(
                        R.mipmap.icon_up,
                        currentLabel
                );
            }

            @Override
            public void onDismiss() {
                setArrowIcon(
                        R.mipmap.icon_down,
                        currentLabel
                );
            }
        });
    }

    /**
     * Page 1 replaces the list, and later pages append to it. An empty first page shows the empty
     * state, and a failure shows the fail layout, whose click runs onRetryClick.
     */
    private void loadEmployees(Map<String, Object> query) {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Employee/GetAppEmployeeQueryList")
                .params(query)
                .execute(new ApiResultHandler(refreshing) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // Both callbacks stop the refresh spinner and the load-more footer first,
                        // so neither stays stuck whatever the outcome.
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        NewConsultBean bean = JsonUtils.fromJson(result, NewConsultBean.class);

                        // Content is shown first so that showEmpty below can override it. If
                        // parsing returns null, the list is left unchanged.
                        customStateLayout.showContent();
                        if (bean != null) {
                            List<NewConsultBean.DataBean> data = bean.data;
                            if (page == 1) {
                                adapter.getData().clear();
                                if (data == null || data.size() == 0) {
                                    customStateLayout.showEmpty();
                                }
                            } else {
                                if (data == null || data.size() == 0) {
                                    hasMore = false;
                                }
                            }
                            if (data != null && data.size() > 0)
                                adapter.getData().addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        customStateLayout.showFail();
                    }
                });
    }

    /**
     * Restarts from page 1 with paging re-enabled.
     */
    private void onRefresh() {
        refreshing = false;
        page = 1;
        hasMore = true;
        initView();
    }

    private void onLoadMore() {
        page = page + 1;
        refreshing = false;
        // Once hasMore is false, a toast is shown, the footer is closed and no request is sent.
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        initView();
    }

    /**
     * Runs from the fail or empty layout and reloads the first page.
     */
    private void onRetryClick(View v) {
        refreshing = true;
        page = 1;
        hasMore = true;
        initView();
    }

    private void updateSelectedCount(View view, int position) {
        if (adapter.getSelectedList().size() > 0) {
            // For example, three selected employees give "已选 3人".
            tvSelected.setText("已选 " + adapter.getSelectedList().size() + "人");
        } else {
            tvSelected.setText("已选");
        }
    }

    /**
     * Triggers on the search or send action, or on an Enter key press. It returns true to consume
     * the event. An empty keyword only shows a toast and sends no request.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            //点击搜索键后的操作
            keyword = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                refreshing = true;
                page = 1;
                hasMore = true;
                initView();
            } else {
                ToastUtils.show("请输入搜索内容");
            }
            return true;
        }
        return false;
    }

    /**
     * Going by dispatchSelection, the first argument is the picked value and is stored in
     * departmentId, and the second is the display text shown in tvSecond.
     */
    private void onDepartmentSelected(String departmentName, String departmentId) {
        tvSecond.setText(departmentId);
        this.departmentId = departmentName;
        page = 1;
        hasMore = true;
        refreshing = true;
        initView();
    }

    /**
     * Callback from RecommendDialog. Replaces the adapter's selection, reloads from the first page
     * and updates the count label.
     */
    public final void onEmployeesChosen(List<NewConsultBean.DataBean> list) {
        adapter.setSelectedList(list);
        page = 1;
        hasMore = true;
        initView();
        // refreshing keeps whatever value the last reload path left.
        if (list.size() > 0) {
            tvSelected.setText("已选 " + list.size() + "人");
        } else {
            tvSelected.setText("已选");
        }
    }

    /**
     * Needs at least one selected employee. The dialog starts from the current selection, and its
     * callback feeds onEmployeesChosen.
     */
    private void openEmployeePicker() {
        if (adapter.getSelectedList().size() == 0) {
            ToastUtils.show("请选择员工");
            return;
        }
        RecommendDialog dialog = new RecommendDialog(context);
        dialog.setData(adapter.getSelectedList());
        dialog.show();
        dialog.setCallback(this::onEmployeesChosen);
    }

    private void setArrowIcon(int arrowResId, TextView targetView) {
        Drawable drawable = getResources().getDrawable(arrowResId);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set here to
        // the icon's minimum size before placing it on the right.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        targetView.setCompoundDrawables(null, null, drawable, null);
    }

    public int index;
}
