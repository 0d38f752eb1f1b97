/*
 * Lets the user pick employees from a paged, searchable list filtered by organization and
 * department, and returns the choice to the caller through setResult. Every reload goes through
 * initView, which builds the query from keyWord, organizeId, departmentId and page and hands it to
 * loadEmployeeList. Refresh, search, retry, filter changes and load-more each first reset page,
 * hasMore and refresh in their own way and then call it. The organization picker is fetched anew
 * on each open, while the department picker's data is cached per URL in cache until the
 * organization changes. Picked filter values flow back through selectListener or onLinkPicked into
 * the same reload path.
 */
package com.drarotec.hmapp.refactor.activity.other;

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
import unnamed.EmpSelectAdapter;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 选择员工
 */
public class NewSelectEmpActivity extends BaseActivity {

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

    /**
     * 要请求的分院 id
     */
    private String organizeId = "";
    /**
     * 要请求的部门id
     */
    private String departmentId = "";

    /**
     * Stays null until initView or onSearchAction reads the search box; only a non-empty trimmed
     * value is sent as keyWord.
     */
    private String keyWord = null;

    /**
     * 请求的 页码
     */
    private int page = 1;
    /**
     * 请求回调参数：重试、搜索、筛选时为 true，下拉刷新和加载更多时为 false
     */
    private boolean refresh = true;

    /**
     * 是否还有更多数据
     */
    private boolean hasMore = true;

    /**
     * 列表适配器
     */
    private EmpSelectAdapter adapter = null;

    /**
     * 请求类型
     */
    private int requestType;

    /**
     * currentIndex and requestType come from the launching intent and go back unchanged in the
     * result intent; requestType is also used as the result code.
     */
    private int currentIndex = 0;

    /**
     * 选择栏
     */
    @BindView(R.id.ll_first)
    LinearLayout llFirst;

    /**
     * The tab label whose text preselects the open picker and whose arrow icon flips while the
     * dialog is shown; onViewClicked sets it before a picker opens.
     */
    private TextView currentView = null;

    /**
     * Title of the three-level picker; it is set to 部门 just before the department list loads.
     */
    private String title = "";

    /**
     * 三级联动 当前 tab 索引
     */
    private int tabIndex = 1;
    /**
     * 缓存筛选数据
     */
    private HashMap<String, Object> cache = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_select_visit_man;
    }

    /**
     * Also serves as the single reload path. It rereads the search box on every call, so a keyword
     * typed but not submitted still applies on refresh or load-more.
     */
    @Override
    public void initView() {
        Map<String, Object> params = new HashMap<>();
        keyWord = editText.getText().toString().trim();
        JSONObject jobj = new JSONObject();
        try {
            // type is always ALL. departmentId and organizeId are sent even when they are empty
            // strings, unlike keyWord, which is left out when empty.
            jobj.put("type", "ALL");
            if (!TextUtils.isEmpty(keyWord)) {
                jobj.put("keyWord", keyWord);
            }
            jobj.put("departmentId", departmentId);
            jobj.put("organizeId", organizeId);

            params.put("emp_ifmct", false);
            params.put("queryData", jobj);
            params.put("page", page);
            // rows fixes the page size at 10; loadEmployeeList reads page back out of this map.
            params.put("rows", 10);
            loadEmployeeList(params);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void afterInit() {
        // Pull-to-refresh, reaching the list end and tapping the state layout all end in initView,
        // each after its own reset of page, hasMore and refresh.
        swipe.setOnRefreshListener(this::onRefresh);
        lv.setInterface(this::onLoadMore);
        customStateLayout.setLayoutClickListener(this::onRetry);
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.init(swipe);
        // requestType defaults to 0 when the caller passes no type.
        requestType = getIntent().getIntExtra("type", 0);
        currentIndex = getIntent().getIntExtra("currentIndex", 0);
        adapter = new EmpSelectAdapter(true);
        lv.setAdapter(adapter);
        llFirst.setVisibility(View.VISIBLE);
        // The organization filter starts as UserDbHelper's getEarId value, and tvFirst shows the
        // matching getEarName.
        organizeId = UserDbHelper.getInstance(context).getEarId();
        tvFirst.setText(UserDbHelper.getInstance(context).getEarName());

        // 编辑
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // IME_ACTION_SEARCH gives the keyboard a search key whose action reaches onSearchAction.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        editText.setOnEditorActionListener(this::onSearchAction);

    }

    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.tv_sure, R.id.ll_sync})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                currentView = tvFirst;
                tabIndex = 1;
                loadOrganizeList();
                break;
            case R.id.ll_second:
                title = "部门";
                currentView = tvSecond;
                tabIndex = 2;
                loadSelectList("/api/Department/GetSelectList");
                // selectListener is assigned after loadSelectList returns, even when cached data
                // has already shown the dialog. That is enough, because it is read only when the
                // user picks an entry.
                selectListener = this::onDepartmentSelected;
                break;
            case R.id.tv_sure:
                JSONArray jsonArray = new JSONArray();
                Intent intent = new Intent();
                List<NewConsultBean.DataBean> select = adapter.getSelectedList();
                if (select != null && select.size() > 0) {
                    BaseLevelBean baseLevelBean = new BaseLevelBean();
                    // Each pass overwrites the same bean, so with several employees selected the
                    // result carries the last one's name and id.
                    for (int i = 0; i < adapter.getSelectedList().size(); i++) {
                        NewConsultBean.DataBean dataBean = adapter.getSelectedList().get(i);
                        baseLevelBean.text = dataBean.empName;
                        baseLevelBean.value = dataBean.empId;
                    }

                    intent.putExtra("selectName", baseLevelBean.text);
                    intent.putExtra("selectId", baseLevelBean.value);

                } else {
                    // With nothing selected, the toast shows and intent is set to null, so the
                    // block below neither sets a result nor finishes.
                    ToastUtils.show("请选择员工");
                    intent = null;
                }
                if (intent != null) {
                    intent.putExtra("type", requestType);
                    intent.putExtra("currentIndex", currentIndex);
                    // requestType doubles as the result code, and type and currentIndex go back
                    // unchanged in the extras.
                    setResult(requestType, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取员工列表
     *
     * @param map
     */
    private void loadEmployeeList(Map<String, Object> map) {
        // The page is captured now because the field can change before the reply arrives. The cast
        // needs an Integer under page, which initView always puts.
        final int requestPage = (Integer) map.get("page");
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Employee/GetAppEmployeeQueryList")
                .params(map)
                .execute(new ApiResultHandler(refresh) {
                    @Override
                    public void onFinish(String responseString) {
                        // The refresh spinner and the footer are stopped on every passed reply, even
                        // when parsing fails, so neither stays stuck.
                        super.onFinish(responseString);
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        NewConsultBean bean = JsonUtils.fromJson(responseString, NewConsultBean.class);
                        // showContent runs first to clear an earlier empty or fail state; the
                        // empty state is set again below when page 1 comes back empty.
                        customStateLayout.showContent();
                        // A reply that does not parse gives a null bean and leaves the list as it
                        // was.
                        if (bean != null) {
                            List<NewConsultBean.DataBean> list = bean.data;
                            // Page 1 replaces the list, and an empty page 1 shows the empty state.
                            // A later page with no rows clears hasMore, which stops onLoadMore
                            // from requesting. Example: page 3 returns [] → hasMore becomes false
                            // and the adapter keeps pages 1 and 2.
                            if (requestPage == 1) {
                                adapter.getData().clear();
                                if (list == null || list.size() == 0) {
                                    customStateLayout.showEmpty();
                                }
                            } else {//加载更多
                                if (list == null || list.size() == 0) {
                                    hasMore = false;
                                }
                            }

                            if (list != null && list.size() > 0) {
                                adapter.getData().addAll(list);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        // Any request error shows the fail layout, and a tap on it calls onRetry.
                        customStateLayout.showFail();
                    }
                });
    }

    //------------------下拉刷新、加载更多
    private void onRefresh() {
        // Pull-to-refresh restarts at page 1 with refresh false and allows paging again.
        refresh = false;
        page = 1;
        hasMore = true;
        initView();
    }

    private void onLoadMore() {
        // page is raised before the hasMore check, so once hasMore is false each further scroll to
        // the end still adds one to page. A later refresh, retry, search or filter sets it back to
        // 1.
        page++;
        refresh = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            // No request is sent here, so the footer has to be finished here instead of in the
            // reply handler.
            lv.finishLoad();
            return;
        }
        initView();
    }

    private void onRetry(View view) {
        // Retry from the fail layout resets paging the same way a search does, with refresh true.
        refresh = true;
        page = 1;
        hasMore = true;
        initView();
    }

    /**
     * 搜索框搜索结果
     *
     * @param textView
     * @param actionId
     * @param event
     * @return
     */
    private boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        // Accepts the search and send actions and a hardware Enter key-down. Returning true
        // consumes the event, including when the keyword is empty and only a toast shows.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && KeyEvent.ACTION_DOWN == event.getAction() && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            keyWord = editText.getText().toString().trim();
            // An empty keyword does not reload, so clearing the box and pressing search keeps the
            // last results until the next refresh.
            if (!TextUtils.isEmpty(keyWord)) {
                refresh = true;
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
     * 筛选结果 部门
     *
     * @param text
     * @param value
     */
    private void onDepartmentSelected(String text, String value) {
        // Picking the 全部 row gives an empty value, which puts departmentId back to "".
        tvSecond.setText(text);
        departmentId = value;
        page = 1;
        hasMore = true;
        refresh = true;
        initView();
    }

    /**
     * Requests the organization list on every click of the first tab, with no caching, and shows
     * it in a picker preselected by tvFirst's current text.
     */
    public void loadOrganizeList() {
        HashMap<String, Object> p = new HashMap<>();
        p.put("employeeType", "ALL");
        p.put("organizeIssued", "YES");
        p.put("emp_ifmct", false);

        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/Employee/GetEmployeeSelectList")
                .params(p)
                .get()
                .execute(new ApiResultHandler(refresh) {
                    @Override
                    public void onFinish(String responseString) {
                        super.onFinish(responseString);
                        NewMultiLevelBean bean = JsonUtils.fromJson(responseString, NewMultiLevelBean.class);
                        if (bean != null) {
                            List<BaseLevelBean> list = bean.data;
                            if (list != null) {
                                // An empty list only shows a toast; a null bean or null list shows
                                // nothing at all.
                                if (list.size() == 0) {
                                    ToastUtils.show("暂无数据");
                                    return;
                                }

                                List<LinkBean> linkBeans = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    LinkBean linkBean = new LinkBean();
                                    BaseLevelBean baseLevelBean = list.get(i);
                                    linkBean.name = baseLevelBean.text;
                                    linkBean.code = baseLevelBean.value;
                                    linkBeans.add(linkBean);
                                }

                                LinkPickerDialog dlg = new LinkPickerDialog(context);
                                dlg.setPickedListener(this::onLinkPicked);
                                dlg.setTitle("机构");
                                // No second-level lists are passed, only the organizations
                                // themselves.
                                dlg.bindTwoLevel(linkBeans, null, tvFirst.getText().toString());
                                dlg.setLoop(false);
                                dlg.show();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                    }

                    // Changing the organization resets the department to 全部 and clears cache,
                    // because cached department lists were fetched with the previous organizeId.
                    // It then reloads from page 1.
                    private void onLinkPicked(String text, String value, String childText, String childValue) {
                        tvFirst.setText(text);
                        organizeId = value;
                        tvSecond.setText("全部");
                        departmentId = "";
                        cache.clear();
                        page = 1;
                        hasMore = true;
                        refresh = true;
                        initView();
                    }
                });

    }


    public void loadSelectList(String url) {
        // cache is keyed by the URL path alone, so a hit skips the request. organizeId is not part
        // of the key, which is why onLinkPicked clears cache.
        List<BaseLevelBean> levelBeanList = (List<BaseLevelBean>) cache.get(url);
        if (levelBeanList != null && levelBeanList.size() > 0) {
            showLevelData(url);
            return;
        }
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + url)
                .param("organizeId", organizeId)
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String responseString) {
                        super.onFinish(responseString);
                        NewMultiLevelBean multiLevelBean = JsonUtils.fromJson(responseString, NewMultiLevelBean.class);
                        // A null bean, a null list and an empty list all end in the same toast.
                        // Only a non-empty list is cached, so an empty reply is requested again
                        // next time.
                        String msg = "暂无数据";
                        if (multiLevelBean != null) {
                            List<BaseLevelBean> list = multiLevelBean.data;
                            if (list != null && list.size() > 0) {
                                List<BaseLevelBean> levelBeans = multiLevelBean.data;
                                cache.put(url, levelBeans);
                                showLevelData(url);
                                return;
                            }
                        }
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                    }
                });
    }

    private void showSelector(List<LinkBean> levelOne, Map<Integer, List<LinkBean>> levelTwo, Map<String, List<LinkBean>> levelThree) {

        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.clearLists();
        // Inserts a 全部 row with an empty value at index 0 of the caller's list, shifting every
        // item down by one; showLevelData keys levelTwo to match. showLevelData builds a new list
        // on each call, so the row is never added twice.
        levelOne.add(0, LinkBuilder.createLink("全部", ""));
        dialog.bindThreeLevel(levelOne, levelTwo, levelThree, currentView.getText().toString());
        dialog.setLoop(false);
        dialog.setTitle(title);
        dialog.show();
        dialog.setPickedFullListener(this::onSelectorResult);
        dialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                // The arrow on currentView points up while the dialog is open and back down after
                // it is dismissed.
                setArrowIcon(R.mipmap.icon_up, currentView);
            }

            @Override
            public void onDismiss() {
                setArrowIcon(R.mipmap.icon_down, currentView);
            }
        });
    }

    /**
     * 选择结果
     *
     * @param first
     * @param firstValue
     * @param second
     * @param secondValue
     * @param three
     * @param threeValue
     */
    private void onSelectorResult(String first, String firstValue, String second, String secondValue, String three, String threeValue) {
        // The deepest level with non-empty text wins. Example: first "A", second "B", three "" →
        // onItemSelected("B", secondValue).
        if (!TextUtils.isEmpty(three)) {
            if (selectListener != null) {
                selectListener.onItemSelected(three, threeValue);
            }
        } else if (!TextUtils.isEmpty(second)) {
            if (selectListener != null) {
                selectListener.onItemSelected(second, secondValue);
            }
        } else if (selectListener != null) {
            selectListener.onItemSelected(first, firstValue);
        }
    }

    /**
     * 选择回调
     */
    private OnItemSelectedListener selectListener = null;

    public interface OnItemSelectedListener {
        void onItemSelected(String text, String value);
    }

    /**
     * Turns the cached tree stored under str into the three structures the picker takes; does
     * nothing when no cached data is found.
     */
    public void showLevelData(String str) {
        List<BaseLevelBean> data = (List<BaseLevelBean>) cache.get(str);
        if (data != null && data.size() > 0) {
            List<LinkBean> levelOne = new ArrayList<>();
            Map<Integer, List<LinkBean>> levelTwo = new HashMap<>();
            Map<String, List<LinkBean>> levelThree = new HashMap<>();
            // levelTwo is keyed by the item's position in the picker, one past its index in data
            // because showSelector puts 全部 first, and levelThree by the second-level value. Items
            // with no children get no entry. A repeated second-level value keeps only the last
            // children.
            for (int i = 0; i < data.size(); i++) {
                BaseLevelBean item = data.get(i);
                levelOne.add(LinkBuilder.createLink(item.text, item.value));
                List<BaseLevelBean> list = item.list;
                if (list != null && list.size() > 0) {
                    List<LinkBean> child = new ArrayList<>();
                    for (int j = 0; j < list.size(); j++) {
                        BaseLevelBean item1 = list.get(j);
                        child.add(LinkBuilder.createLink(item1.text, item1.value));
                        List<BaseLevelBean> thirdList = item1.list;
                        if (thirdList != null && thirdList.size() > 0) {
                            List<LinkBean> thirdChild = new ArrayList<>();
                            for (int k = 0; k < thirdList.size(); k++) {
                                BaseLevelBean item2 = thirdList.get(k);
                                thirdChild.add(LinkBuilder.createLink(item2.text, item2.value));
                            }
                            levelThree.put(item1.value, thirdChild);
                        }
                    }
                    // Example: data [X, Y] where only Y has children → levelOne is X, Y (then 全部,
                    // X, Y in showSelector) and levelTwo is {2: Y's children}.
                    levelTwo.put(i + 1, child);
                }
            }
            showSelector(levelOne, levelTwo, levelThree);
        }
    }

    private void setArrowIcon(int sp, TextView textView) {
        Drawable drawable = getResources().getDrawable(sp);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's own minimum size first; the icon sits to the right of textView.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
