/*
 * Runs a single-choice search screen whose behavior depends on the intent extra "type", which
 * getTypeCode maps to typeCode. initIntentData reads the extras, picks an adapter and hint in
 * initView3 and wires the listeners. search, reload and loadMore reset or advance the paging state
 * and call requestData, which builds a GET or POST for the presenter. onSuccess parses the
 * response for the matching code and fills adapter.items, flattening trees through collectData or
 * flattenSource, and it also updates the paging flags. A tapped row goes back to the caller
 * through setResult as name and id extras plus parName, and then the activity finishes.
 */
package com.drarotec.hmapp.refactor2.activity.mvp;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewAddSearchBean;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;
import com.drarotec.hmapp.refactor2.activity.mvp.base.HmcNewBaseMvpActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.param.HmcSearchChannelNameParams;
import com.drarotec.hmapp.refactor2.bean.param.HmcSearchChannelParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcChannelNameSearchRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcChannelSearchRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCommonSelectRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCurrentSourceRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSearchRecommendRes;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.SearchMvpView;
import unnamed.BaseListAdapter2;
import unnamed.ToastUtils;
import unnamed.LevelInfoAdapter;
import unnamed.EmployeeSearchAdapter;
import unnamed.CustomerSearchAdapter;
import unnamed.SearchPresenter;
import unnamed.SwipeRefreshUtil;
import unnamed.AppConfigManager;
import unnamed.ClickGuard;

/**
 * 简单选择项搜索页面
 */
public class HmcNewMvpSearchActivity extends HmcNewBaseMvpActivity<SearchMvpView, SearchPresenter> implements SearchMvpView {
    public static final Logger LOGGER = LoggerFactory.getLogger(HmcNewMvpSearchActivity.class);

    //----------控件分割线----------
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    //----------变量分割线----------
    public HashMap<String, String> empCodeMap = new HashMap<>();//储存员工id和员工对应的code

    /**
     * Set by initView3 according to typeCode. Its items list is the only data the list view shows,
     * and onItemClick reads it by position.
     */
    public BaseListAdapter2 adapter = null;
    /**
     * Page numbers start at 1 and are sent only by the paged channel requests (codes 12 and 13).
     * search and reload reset it to 1, and loadMore increments it.
     */
    public int page = 1;
    public boolean isNewSearch = true;//是否是重新搜索
    /**
     * Set to false only when a page after the first comes back empty for code 12 or 13. While it
     * is false, loadMore shows a toast instead of sending a request.
     */
    public boolean hasMore = true;
    /**
     * Starts empty, so the searches made on start (code 7, and code 13 with a channel id) send no
     * filter. For code 7 it is used only for local filtering.
     */
    public String keyword = "";// get查询的关键字
    public String type = "";// 父界面type
    public String url = "";//接口
    /**
     * Appended verbatim after the '?' of the employee tree URL, so it must already be encoded
     * query text.
     */
    public String params;//请求接口的拼接参数
    /**
     * Holds the last URL built by requestData and is overwritten on every request.
     */
    public String requestUrl = "";// get查询url
    /**
     * 公海taskId
     */
    public String earId = "0";
    /**
     * Read once in initIntentData and possibly null; every use checks for null first. When
     * CustomerRelationQuerySurportName equals "false", code 1 changes its hint, its refresh
     * behavior and its query.
     */
    public HmcConfigRes config;
    //下面是接受员工类使用的变量 ---------------------------------------------
    public List<NewConsultBean.DataBean> dataList = new ArrayList<>();
    /**
     * Together with valueStack, holds the labels and values on the path from the tree root to the
     * node collectData is visiting. Index 0 is read as the organization, 1 as the department and 2
     * as the employee.
     */
    public Stack<String> labelStack = new Stack<>();
    public Stack<String> valueStack = new Stack<>();
    public String json;
    /**
     * Raw rows of the code 13 results, appended in the same order and count as adapter items.
     * onItemClick searches them by H_Id to find the channel type of the tapped row.
     */
    public List<HmcChannelNameSearchRes.PageData> channelPageList = new ArrayList<>();

    /**
     * Derived from the type extra by getTypeCode, and every branch below depends on it.
     * getTypeCode can also return 305, 306 and 307.
     */
    public int typeCode;//0-地区 1-顾客属性 2-受理类型 3-受理 4-回访标记(9) 5-回访 6-回访责任人 7-信息来源(优化) 8-随机员工 10-回访结束时转给 12-开发渠道 13-渠道名称
    public String channelId;//渠道id

    /**
     * The full flattened code 7 list from the last response. Local filtering in onEditorAction
     * rebuilds adapter items from it, so it has to stay unfiltered.
     */
    public List<BaseLevelBean> sourceList = new ArrayList<>();//信息来源


    /**
     * Maps a form field name to a screen code by exact comparison, and any unlisted or null name
     * yields 0. Two names can share a code: ctm_empcode2_id and ctf_empcode3_id both give 5.
     */
    public static int getTypeCode(String fieldName) {
        int typeCode = 0;
        if (TextUtils.equals("ctm_addr", fieldName)) {
            typeCode = 0;
        } else if (TextUtils.equals("ctm_givtype_id", fieldName)) {
            typeCode = 1;
        } else if (TextUtils.equals("ctf_empcode_id", fieldName) || TextUtils.equals("ctm_empcode1_id", fieldName)) {
            typeCode = 2;//受理
        } else if (TextUtils.equals("ctf_jd_emp_id", fieldName)) {//新单津贴 员工查询 BasicInfoManagement
            typeCode = 3;//受理
        } else if (TextUtils.equals("ctf_emp", fieldName)) {//员工选择 活动见面时取值
            typeCode = 307;
        } else if (TextUtils.equals("ctm_empcode3_id", fieldName) ||//回访标记
                TextUtils.equals("ctm_selfdefinedempcode1_id", fieldName) || TextUtils.equals("ctm_selfdefinedempcode2_id", fieldName)//回访管家 顾问
                || TextUtils.equals("ctm_selfdefinedempcode3_id", fieldName) || TextUtils.equals("ctm_selfdefinedempcode4_id", fieldName)//咨询师 接待
                || TextUtils.equals("ctm_selfdefinedempcode5_id", fieldName) || TextUtils.equals("ctm_selfdefinedempcode6_id", fieldName)//施行 护士
        ) {
            typeCode = 4;//回访
        } else if (TextUtils.equals("ctm_empcode2_id", fieldName)) {
            typeCode = 5;//回访
        } else if (TextUtils.equals("ctf_empcode3_select", fieldName)) {
            typeCode = 6;//回访责任人
        } else if (TextUtils.equals("ctf_source_id", fieldName)) {
            typeCode = 7;//信息来源
        } else if (TextUtils.equals("ctm_channel_select", fieldName)) {
            typeCode = 8;//随机员工
        } else if ("ctf_empcode_select".equals(fieldName)) {
            typeCode = 10;//回访结束  转给
        } else if ("ctm_explore_id".equals(fieldName)) {
            typeCode = 12;//开发渠道
        } else if ("ctm_company_id".equals(fieldName)) {
            typeCode = 13;//渠道名称

        } else if ("rvi_emp_id".equals(fieldName)) {//储值
            typeCode = 305;//储值-添加储值卡-责任人

        } else if ("rvi_cfmemp_id".equals(fieldName)) {//储值
            typeCode = 306;//储值-储值卡详情-确认

        } else if ("ctf_empcode3_id".equals(fieldName)) {//回访性质 编辑回访
            typeCode = 5;//回访
        }
        return typeCode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_common_search;
    }

    @Override
    public void initView() {
        // Only the information-source screen loads on start without input, because it filters
        // locally on the full list. This works only if initIntentData has already set typeCode.
        if (typeCode == 7) {//信息来源
            search();
        }
    }


    @Override
    public void initIntentData() {
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        json = getIntent().getStringExtra("json");
        earId = getIntent().getStringExtra("earId");
        params = getIntent().getStringExtra("params");
        channelId = getIntent().getStringExtra("channelId");

        // typeCode has to be set before initView3 and bindListeners, because both branch on it.
        typeCode = getTypeCode(type);
        config = AppConfigManager.getInstance().getConfigRes();

        initView3();
        bindListeners();
        // Code 13 lists the channel names of one channel type. With a channel id it loads at once,
        // using the empty starting keyword.
        if (typeCode == 13 && !TextUtils.isEmpty(channelId)) {
            search();
        }
    }

    private void initView3() {
        // Chooses the adapter and hint for each code. Codes 0, 8 and 9 set only a hint, and codes
        // 305 to 307 match no case, so adapter keeps its earlier value.
        switch (typeCode) {
            case 0:
                editText.setHint("请输入地区名称或拼音码搜索");
                break;
            case 1: //顾客属性 有查询接口 主页的
                adapter = new CustomerSearchAdapter(typeCode);
                // A "false" flag makes the hint leave out the customer name.
                if (config != null && "false".equals(config.CustomerRelationQuerySurportName)) {
                    editText.setHint("请输入手机号码/卡号");
                } else {
                    editText.setHint("请输入客户名称/手机号码/卡号");
                }
                break;
            case 2: //受理类型 管理  ---------------------------------------------------------//
            case 3://新单津贴 员门查询
            case 4: //回访标记
            case 5:// 回访
            case 6: //责任人
            case 10://回访结束转给
                adapter = new EmployeeSearchAdapter(typeCode);
                editText.setHint("请输入员工姓名或职员编号");
                break;
            case 7: //信息来源
                adapter = new LevelInfoAdapter(7);
                editText.setHint("请输入信息来源");
                break;
            case 8:
                editText.setHint("请输入渠道名称");
                break;
            case 9: //回访标记
                editText.setHint("请输入员工姓名或职员编号");
                break;
            case 12: //开发渠道
                adapter = new LevelInfoAdapter(12);
                editText.setHint("请输入开发渠道名称");
                break;
            case 13: //渠道名称
                adapter = new LevelInfoAdapter(13);
                editText.setHint("请输入渠道名称");
                break;
        }
        // Attaches the listeners for refresh, paging and taps. The cancel view finishes without
        // setting a result, so the caller gets no result data.
        lv.setAdapter(adapter);

        swipe.setOnRefreshListener(this::refreshData);
        lv.setInterface(this::loadMore);
        lv.setOnItemClickListener(this::onItemClick);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Pull-to-refresh entry point: reload keeps the current keyword and starts again from page 1.
     */
    private void refreshData() {
        SwipeRefreshUtil.refresh(swipe);
        reload();
    }

    /**
     * Stops the pull spinner so only the footer loader shows, and advances page before checking
     * hasMore. When there is nothing more, finishLoad ends the footer state and no request is
     * sent.
     */
    private void loadMore() {
        swipe.setRefreshing(false);
        page++;
        isNewSearch = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
        } else {
            requestData();
        }

    }

    /**
     * Treats the IME search or send action, or an Enter key press, as a submit. Empty input
     * returns true to consume the event; every other path returns false so default handling
     * continues.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            //处理事件
            String input = editText.getText().toString().trim();
            // Code 7 never queries again: it filters sourceList by the trimmed text against either
            // the leaf label or the parent/leaf path. For example, an entry with text "Ads" and
            // show "Online/Ads" matches the keyword "Online" through show.
            if (typeCode == 7) {
                // 信息来源在本地筛选
                keyword = input;
                adapter.items = new ArrayList<>();
                // An empty keyword restores the whole flattened list.
                if (TextUtils.isEmpty(keyword)) {
                    adapter.items.addAll(sourceList);
                    adapter.notifyDataSetChanged();
                } else {
                    List<BaseLevelBean> tempList = new ArrayList<>();
                    if (sourceList != null && sourceList.size() > 0) {
                        for (int i = 0; i < sourceList.size(); i++) {
                            BaseLevelBean baseLevelBean = sourceList.get(i);
                            if (baseLevelBean.text != null && baseLevelBean.text.contains(keyword)) {
                                tempList.add(baseLevelBean);
                            } else if (baseLevelBean.show != null && baseLevelBean.show.contains(keyword)) {
                                tempList.add(baseLevelBean);
                            }
                        }
                        adapter.items.addAll(tempList);
                        adapter.notifyDataSetChanged();
                    }
                }
                return false;
            }
            // Server-backed codes refuse an empty keyword here, but searches made on start and
            // refreshes can still send one.
            if (TextUtils.isEmpty(input)) {
                ToastUtils.show("搜索内容不能为空！");
                return true;
            }
            keyword = input;
            search();
            return false;
        }

        return false;
    }

    private void onLayoutClick(View v) {
        // Tapping the state layout runs a new search from page 1 with the current keyword.
        search();
    }

    /**
     * 采集并展开员工的数据
     */
    private void collectData(List<NewConsultBean.DataBean> dataList, List<HmcBaseLevelBean> list) {
        // Walks the tree depth first: it pushes a node, walks the node's children, builds a row
        // from the whole stack, then pops the node, so the stack index equals depth. A row is
        // added only when the path has at least three levels. For example, organization A,
        // department B and employee C give one row A/B/C, while A and B alone give none.
        if (list == null || list.size() == 0) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            HmcBaseLevelBean element = list.get(i);
            labelStack.push(element.label);
            valueStack.push(element.value);
            // Any node with other data, not only employees, records its value mapped to emp_code
            // in empCodeMap.
            if (element.other != null && element.other != null) {
                empCodeMap.put(element.value, element.other.emp_code);
            }

            // Children are handled before this node's own row, so a deeper node's row is appended
            // ahead of its ancestor's row.
            collectData(dataList, element.children);

            NewConsultBean.DataBean dataBean = new NewConsultBean.DataBean();
            // A new bean is filled from the stack on each visit. It is added to the list when
            // index 2 is reached, and any later index still writes into the same object.
            for (int j = 0; j < valueStack.size(); j++) {
                String label = labelStack.get(j);
                String value = valueStack.get(j);
                if (j == 2) {//员工
                    dataBean.empName = label;
                    dataBean.empId = value;
                    dataList.add(dataBean);
                } else if (j == 1) {//部门
                    dataBean.dptName = label;
                    dataBean.dptId = value;
                } else {//组织
                    dataBean.organizeName = label;
                    dataBean.organizId = value; //组织id
                }
            }
            // Popping after the row keeps both stacks the same size as the current depth when the
            // next sibling is visited.
            labelStack.pop();
            valueStack.pop();
        }
    }

    @Override
    public void onSuccess(String result, int type) {
        // Every successful response stops the pull spinner first.
        if (this.swipe != null && this.swipe.isRefreshing()) {
            this.swipe.setRefreshing(false);
        }

        // The stacks are cleared before parsing so collectData always starts at depth 0, even if
        // an earlier walk stopped part way.
        labelStack.clear();
        valueStack.clear();
        // Code 1: customer matches replace the list. A non-success status leaves the list empty
        // and shows no message.
        if (type == 1) {
            adapter.items.clear();
            Gson g = new Gson();
            HmcNewBaseRes<List<HmcSearchRecommendRes>> baseBean = g.fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcSearchRecommendRes>>>() {
            }.getType());
            if (baseBean.statusCode.equals("Success")) {
                List<NewAddSearchBean.DataBean> tempList = new ArrayList<>();
                List<HmcSearchRecommendRes> datas = baseBean.data;

                if (datas != null && datas.size() > 0) {
                    for (int i = 0; i < datas.size(); i++) {
                        HmcSearchRecommendRes element = datas.get(i);
                        NewAddSearchBean.DataBean dataBean = new NewAddSearchBean.DataBean();
                        dataBean.name = element.getCtm_name();//客户名称
                        dataBean.code = element.getCtm_code();//编号
                        dataBean.id = element.getH_Id();//客户Id
                        dataBean.mobile = element.getCtm_mobile_show();//手机号
                        tempList.add(dataBean);
                    }
                    adapter.items.addAll(tempList);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show("暂无数据");
                }
            }
        }
        // Codes 2 to 6 and 10 all return the same organization tree. empCodeMap is rebuilt so lookups
        // match only the latest result.
        if (type == 6 || type == 5 || type == 4 || type == 3 || type == 2 || type == 10) {//   4 -- 回访标记'  5 -- 回访
            adapter.items.clear();

            empCodeMap.clear();
            HmcCommonSelectRes hmcCommonSelectRes = new Gson().fromJson(result, HmcCommonSelectRes.class);
            if (hmcCommonSelectRes.statusCode.equals("Success")) {
                List<NewConsultBean.DataBean> tempList = new ArrayList<>();
                collectData(tempList, hmcCommonSelectRes.data);

                // A tree with no three-level path yields no rows and shows the empty toast.
                if (tempList.size() == 0) {
                    ToastUtils.show("暂无数据");
                } else {
                    adapter.items.addAll(tempList);
                    adapter.notifyDataSetChanged();
                }

            } else {
                // A non-success status shows the server message, and the list stays empty because
                // it was cleared above.
                ToastUtils.show(hmcCommonSelectRes.message);
            }

        }
        // Code 12 is paged. Page 1 replaces the list, later pages append, and an empty later page
        // sets hasMore to false. For example, 45 channels at 20 per page arrive as 20, 20 and 5,
        // and the empty fourth page ends paging.
        if (type == 12) {//开发渠道
            Gson g = new Gson();
            HmcNewBaseRes<HmcChannelSearchRes> baseBean = g.fromJson(result, new TypeToken<HmcNewBaseRes<HmcChannelSearchRes>>() {
            }.getType());
            if (baseBean.statusCode.equals("Success")) {
                List<BaseLevelBean> tempList = new ArrayList<>();
                List<HmcChannelSearchRes.PageData> datas = baseBean.data.getPageData();
                if (datas != null) {
                    for (int i = 0; i < datas.size(); i++) {
                        HmcChannelSearchRes.PageData element = datas.get(i);
                        BaseLevelBean itemData = new BaseLevelBean();
                        itemData.text = element.getEpt_name();
                        itemData.value = element.getH_Id();
                        itemData.sortCode = element.getEpt_code();
                        tempList.add(itemData);
                    }
                }

                // Ends both the footer and pull indicators and clears the isLoading flag that
                // reload sets.
                if (this.swipe != null) {
                    lv.finishLoad();
                    this.swipe.setRefreshing(false);
                    lv.isLoading = false;
                }
                // Items are cleared only when a page-1 response arrives, so the old results stay
                // visible while the request is running.
                if (this.page == 1) {
                    adapter.getItems().clear();
                } else {
                    if (tempList.size() == 0) {
                        hasMore = false;
                    }
                }
                if (tempList.size() > 0) {
                    adapter.getItems().addAll(tempList);
                }

                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(baseBean.message);
            }
        }

        // Code 13 uses the same paging as code 12 and also keeps the raw rows in channelPageList.
        // Null data or a null page list counts as an empty page.
        if (type == 13) {//渠道名称
            Gson g = new Gson();
            HmcNewBaseRes<HmcChannelNameSearchRes> baseBean = g.fromJson(result, new TypeToken<HmcNewBaseRes<HmcChannelNameSearchRes>>() {
            }.getType());
            if (baseBean.statusCode.equals("Success")) {
                List<HmcChannelNameSearchRes.PageData> datas = new ArrayList<>();
                if (baseBean.data != null && baseBean.data.getPageData() != null) {
                    datas = baseBean.data.getPageData();
                }
                List<BaseLevelBean> tempList = new ArrayList<>();

                if (datas != null) {
                    for (int i = 0; i < datas.size(); i++) {
                        HmcChannelNameSearchRes.PageData element = datas.get(i);
                        BaseLevelBean itemData = new BaseLevelBean();
                        itemData.text = element.getChn_name();
                        itemData.value = element.getH_Id();
                        itemData.sortCode = element.getChn_type_name();
                        tempList.add(itemData);
                    }
                }

                if (this.swipe != null) {
                    lv.finishLoad();
                    this.swipe.setRefreshing(false);
                    lv.isLoading = false;
                }
                if (this.page == 1) {
                    // channelPageList is reset together with the adapter items, so the two stay
                    // aligned by position.
                    channelPageList.clear();
                    adapter.getItems().clear();
                } else {
                    if (tempList.size() == 0) {
                        hasMore = false;
                    }
                }
                if (tempList.size() > 0) {
                    adapter.getItems().addAll(tempList);
                }
                channelPageList.addAll(datas);
                adapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(baseBean.message);
            }
        }
        // Code 7 flattens the enabled source tree into sourceList, and onEditorAction later
        // filters that list locally.
        if (type == 7) {
            adapter.items.clear();
            Gson g = new Gson();
            HmcNewBaseRes<List<HmcCurrentSourceRes>> baseBean = g.fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcCurrentSourceRes>>>() {
            }.getType());
            if (baseBean.statusCode.equals("Success")) {
                List<HmcCurrentSourceRes> datas = baseBean.data;
                // With null data the shown list is emptied, but sourceList keeps its previous
                // contents.
                if (datas != null) {
                    sourceList.clear();
                    for (int i = 0; i < datas.size(); i++) {
                        HmcCurrentSourceRes source = datas.get(i);
                        flattenSource(source, sourceList, "");
                    }
                    if (sourceList.size() == 0) {
                        ToastUtils.show("暂无数据");
                    } else {
                        adapter.items.addAll(sourceList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }

    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * 展平
     */
    public void flattenSource(HmcCurrentSourceRes source, List<BaseLevelBean> list, String parentLabel) {
        // A disabled node is skipped along with its whole subtree. Only leaves become rows, and
        // show holds just the immediate parent label, not the full path. For example, Online >
        // Search > Ads gives text "Ads" and show "Search/Ads", and a top-level leaf "Referral"
        // gets show "Referral".
        if (source.isEnable()) {
            if (source.children != null && source.children.size() > 0) {
                for (HmcCurrentSourceRes tempSource : source.children) {
                    flattenSource(tempSource, list, source.getLabel());
                }
            } else {
                // 叶子节点

                BaseLevelBean zeusSourceRes = new BaseLevelBean();
                if (TextUtils.isEmpty(parentLabel)) {
                    zeusSourceRes.show = source.getLabel();
                } else {
                    zeusSourceRes.show = parentLabel + "/" + source.getLabel();
                }
                zeusSourceRes.text = source.getLabel();

                zeusSourceRes.value = source.getValue();

                list.add(zeusSourceRes);
            }
        }
    }

    public void bindListeners() {
        // Makes the input editable and focused with a search IME action, then wires the submit and
        // retry listeners. It needs the bound views to exist already.
        editText.setEnabled(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setFocusable(true);

        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 清空搜索结果
                if (typeCode == 1 && editText.getEditableText().toString().trim().isEmpty()) {

                    // Only code 1 reacts to clearing the text; the other codes keep their last
                    // results.
                    adapter.items.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });
        editText.setOnEditorActionListener(this::onEditorAction);
        customStateLayout.setLayoutClickListener(this::onLayoutClick);
    }

    /**
     * Sends the tapped row back to the caller, unless ClickGuard reports a fast click. The codes
     * share extra keys: dname/dcode for the organization or channel type, fname/fcode for the
     * department or item, and sname/scode for the employee. empCode is added only for code 2 and
     * for the fallback branch, which also covers code 6.
     */
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        //回传
        Intent intent = new Intent();
        if (typeCode == 2) {
            NewConsultBean.DataBean bean = (NewConsultBean.DataBean) adapter.getItems().get(position);
            intent.putExtra("dname", bean.organizeName);
            intent.putExtra("dcode", bean.organizId);
            intent.putExtra("fname", bean.dptName);
            intent.putExtra("fcode", bean.dptId);
            intent.putExtra("sname", bean.empName);
            intent.putExtra("scode", bean.empId);
            intent.putExtra("empCode", empCodeMap.get(bean.empId));
        } else if (typeCode == 1) {//顾客属性
            NewAddSearchBean.DataBean bean = (NewAddSearchBean.DataBean) adapter.getItems().get(position);
            intent.putExtra("fname", bean.name);//字段名称 value
            intent.putExtra("fcode", bean.id);//字段编号
        } else if (typeCode == 3) {//新单津贴 员工查询
            NewConsultBean.DataBean bean = (NewConsultBean.DataBean) adapter.getItems().get(position);
            intent.putExtra("dname", bean.organizeName);
            intent.putExtra("dcode", bean.organizId);
            intent.putExtra("fname", bean.dptName);
            intent.putExtra("fcode", bean.dptId);
            intent.putExtra("sname", bean.empName);
            intent.putExtra("scode", bean.empId);
        } else if (typeCode == 7) {//信息来源
            BaseLevelBean dataBean = (BaseLevelBean) adapter.getItems().get(position);
            intent.putExtra("fcode", dataBean.value); //信息来源 id Guid
            intent.putExtra("fname", dataBean.text);//名称 value

        } else if (typeCode == 12) {//开发渠道
            BaseLevelBean dataBean = (BaseLevelBean) adapter.getItems().get(position);
            intent.putExtra("fcode", dataBean.value); //开发渠道 id
            intent.putExtra("fname", dataBean.text);//名称 value

        } else if (typeCode == 13) {//渠道名称
            BaseLevelBean dataBean = (BaseLevelBean) adapter.getItems().get(position);
            // Finds the raw row with the same H_Id to add the channel type. If none matches, only
            // fcode and fname are set.
            for (int i = 0; i < channelPageList.size(); i++) {
                HmcChannelNameSearchRes.PageData pageData = channelPageList.get(i);
                new StringBuilder().append("initAdapter: ------81-----").append(pageData.getH_Id());
                if (TextUtils.equals(dataBean.value, pageData.getH_Id())) {
                    intent.putExtra("dname", pageData.getChn_type_name());
                    intent.putExtra("dcode", pageData.getExprtypeId());
                    new StringBuilder().append("initAdapter: ------8-----").append(pageData.getChn_type_name());
                    break;
                }
            }
            intent.putExtra("fcode", dataBean.value); //渠道名称  GUid
            intent.putExtra("fname", dataBean.text);//名称 value
            new StringBuilder().append("initAdapter: ------7-----").append(dataBean.value);

        } else if (typeCode == 9 || typeCode == 4 || typeCode == 10 || typeCode == 5) {//员工查询 职员编号
            NewConsultBean.DataBean bean = (NewConsultBean.DataBean) adapter.getItems().get(position);
            intent.putExtra("dname", bean.organizeName);
            intent.putExtra("dcode", bean.organizId);
            intent.putExtra("fname", bean.dptName);
            intent.putExtra("fcode", bean.dptId);
            intent.putExtra("sname", bean.empName);
            intent.putExtra("scode", bean.empId);
        } else {
            NewConsultBean.DataBean bean = (NewConsultBean.DataBean) adapter.getItems().get(position);
            intent.putExtra("dname", bean.organizeName);
            intent.putExtra("dcode", bean.organizId);
            intent.putExtra("fname", bean.dptName);
            intent.putExtra("fcode", bean.dptId);
            intent.putExtra("sname", bean.empName);
            intent.putExtra("scode", bean.empId);
            intent.putExtra("empCode", empCodeMap.get(bean.empId));
        }

        // parName echoes the raw type extra, the field name this screen was opened for.
        intent.putExtra("parName", type);//父界面type
        setResult(RESULT_OK, intent);
        finish();


    }

    @Override
    public void onError(Exception e) {
        // A failure only stops the pull spinner; the list keeps its previous contents and no
        // message is shown.
        if (this.swipe != null && this.swipe.isRefreshing()) {
            this.swipe.setRefreshing(false);
        }
    }

    public void reload() {
        // Restarts paging with the current keyword. For code 1 with the flag set to "false", a
        // refresh sends no query and only stops the spinner.
        isNewSearch = false;
        lv.isLoading = true;
        page = 1;
        hasMore = true;
        if (typeCode == 1) {
            if (config != null && "false".equals(config.CustomerRelationQuerySurportName)) {//使用开关
                if (swipe != null && swipe.isRefreshing()) {
                    swipe.setRefreshing(false);
                }
            } else {
                requestData();
            }

        } else {
            requestData();
        }
    }

    /**
     * 查询按钮 或者键盘搜索 触发
     */
    public void search() {
        // Unlike reload, this does not set lv.isLoading and sends a request for every code.
        isNewSearch = true;
        page = 1;
        hasMore = true;
        requestData();
    }

    /**
     * 请求数据
     */
    private void requestData() {
        // Builds the request for typeCode and passes typeCode along as the request type; onSuccess
        // branches on the same values. Uri.encode escapes the keyword, so spaces or '&' cannot
        // break the query.
        if (typeCode == 5 || typeCode == 6 || typeCode == 10) {//回访
            // Codes 2 to 6 and 10 query the same employee tree. The caller's params string comes
            // before the keyword.
            requestUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + params + "&keywords=" + Uri.encode(keyword);
            ((SearchPresenter) getPresenter()).requestGet(context, requestUrl, new HashMap(), typeCode);
        } else if (typeCode == 1) {
            // Code 1 empties the list before each query so no stale customers show while it runs.
            adapter.items.clear();
            adapter.notifyDataSetChanged();
            // A "false" flag adds customerQuerySource=0 to the query.
            if (config != null && "false".equals(config.CustomerRelationQuerySurportName)) {//使用开关
                requestUrl = "/HmcCloud.Customer.Api/Customer/GetFuzzySelectJsonSql?customerQuerySource=0&keyWord=" + Uri.encode(keyword);
            } else {
                requestUrl = "/HmcCloud.Customer.Api/Customer/GetFuzzySelectJsonSql?keyWord=" + Uri.encode(keyword);
            }

            ((SearchPresenter) getPresenter()).requestGet(context, requestUrl, new HashMap(), typeCode);
        } else if (typeCode == 4) {
            requestUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + params + "&keywords=" + Uri.encode(keyword);
            ((SearchPresenter) getPresenter()).requestGet(context, requestUrl, new HashMap(), typeCode);
        } else if (typeCode == 12) {//开发渠道
            // Code 12 posts JSON with page and a page size of 20 nested in ReqData, and the
            // keyword at the top level.
            HmcSearchChannelParams params = new HmcSearchChannelParams();
            HmcSearchChannelParams.ReqData reqData = new HmcSearchChannelParams.ReqData();
            reqData.setPage(page);
            reqData.setPageSize(20);
            params.setReqData(reqData);
            params.setKeyWords(keyword);
            String jsonStr = new Gson().toJson(params);
            requestUrl = "/HmcCloud.BasicInfoManagement.Api/Exprtype/PageAsync";
            getPresenter().requestPost(context, requestUrl, jsonStr, typeCode);
        } else if (typeCode == 13) {//渠道名称
            // Code 13 posts a flat JSON body with a page size of 30, the keyword and the channel
            // type id taken from the intent.
            HmcSearchChannelNameParams params = new HmcSearchChannelNameParams();
            params.setPage(page);
            params.setPageSize(30);
            params.setKeyWords(keyword);
            params.setChn_exprtype_id(channelId);
            String jsonStr = new Gson().toJson(params);
            requestUrl = "/HmcCloud.BasicInfoManagement.Api/Ctmchannels/PageAsync";
            getPresenter().requestPost(context, requestUrl, jsonStr, typeCode);
        } else if (typeCode == 2) {//受理
            requestUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + params + "&keywords=" + Uri.encode(keyword);
            ((SearchPresenter) getPresenter()).requestGet(context, requestUrl, new HashMap(), typeCode);
        } else if (typeCode == 3) {//新单津贴 员工查询 接口
            requestUrl = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp?" + params + "&keywords=" + Uri.encode(keyword);
            ((SearchPresenter) getPresenter()).requestGet(context, requestUrl, new HashMap(), typeCode);
        } else if (typeCode == 7) {//信息来源
            // Uses the caller's url, with an empty keyword (filtering is local), fixed organization "0" and enabled-only sources.
            requestUrl = url + "?ReqData.KeyWords=" + "" + "&ReqData.OrgnizeId=" + "0" + "&ReqData.IsEnable=" + "true";
            ((SearchPresenter) getPresenter()).requestGet(context, requestUrl, new HashMap(), typeCode);
        }

    }

    /**
     * Static accessor for the adapter field of the given activity.
     */
    public static BaseListAdapter2 getAdapter(HmcNewMvpSearchActivity activity) {
        return activity.adapter;
    }


}
