/*
 * Shows a paged customer list with a search box, three top filters (customer type, consultant,
 * developer) and a right-side dialog with further filters, and opens a customer's detail page when
 * a row is tapped. Every filter choice is stored in fragment fields, and each query reads those
 * fields. searchCustomers and refreshData reset the page and call loadData. Until
 * checkModuleAuthorization has succeeded, loadData only starts the access check and the query-mode
 * config request. After that, it calls requestCustomerPage, which builds the request and whose
 * response handler replaces or appends adapter rows. The tree for the type picker is fetched once
 * per typeKey into dataCache and reused by showFilterOptions.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.BaseInfoBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewCustomerListBean;
import com.drarotec.hmapp.refactor2.activity.HmcCustomerDetailActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseItemCode;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.param.HmcCustomerListParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcCommonSelectRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCustomerListResponse;
import com.drarotec.hmapp.refactor2.bean.response.HmcWorkSpaceRes;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.EmployeeSelectDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.CustomerListAdapter;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.FilterOptionLoader;
import unnamed.HttpRequest3;
import unnamed.LabelSelectorDialog;
import unnamed.LinkBuilder;
import unnamed.ManagerListAdapter;
import unnamed.AddressAdapter;
import unnamed.ModuleType;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.TagFilter;
import unnamed.ToastUtils;
import unnamed.ClickGuard;
import unnamed.UserDbHelper;

/**
 * 客户列表页
 */
public class HmcCustomerListFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;//标题栏
    @BindView(R.id.tv_total)
    TextView tvTotal;//累计多少个客户
    @BindView(R.id.lv)
    LoadListView lv;//客户列表
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;//实现刷新
    @BindView(R.id.tv_first)
    TextView tvFirst;//第一级过滤器
    @BindView(R.id.tv_second)
    TextView tvSecond;//第二级过滤器
    @BindView(R.id.tv_third)
    TextView tvThird;//第三级过滤器
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;//第四级过滤器图片
    @BindView(R.id.et)
    ClearableEditText editText;//搜索框
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;//根据情况显示不同的布局
    @BindView(R.id.empty_page)
    RelativeLayout empty_page;//无权限展示的页面
    @BindView(R.id.ll_content)
    LinearLayout ll_content;//有权限展示页面
    @BindView(R.id.ll_left)
    LinearLayout llLeft;//搜索方式选择
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;//搜索方式箭头
    @BindView(R.id.tv_method)
    TextView tvMethod;//当前搜索方式

    /**
     * One-based page index sent to the server. searchCustomers and refreshData set it to 1,
     * onLoadMore increments it, and the response handler clears the list and rewrites the total
     * only when it is 1.
     */
    public int page = 1;
    /**
     * Passed to requestCustomerPage as loadingEnabled and to the employee-tree handler. It is true
     * for searches the user starts and false for pull-to-refresh and load-more.
     */
    public boolean reload = true;
    /**
     * Set to false when a page after the first comes back empty. onLoadMore then stops requesting
     * until a new search or refresh sets it back to true.
     */
    public boolean hasMoreData = true;//默认有更多的数据
    /**
     * The top label that onFilterConfirm rewrites and whose arrow icon flips while the picker is
     * open. Only the ll_first branch sets it, to tvFirst.
     */
    public TextView selectedTextView = null;//选中的过滤器
    /**
     * Overwritten by resetFilters during initViews, and later by onFilterConfirm with the
     * dash-joined path of the picked levels.
     */
    public String firstTitle = "所有客户";//第一级过滤器的标题默认是所有客户
    public String secondTitle = "顾问";//第二级过滤器的标题默认是顾问
    public String thirdTitle = "开发人员";//第三级过滤器的标题默认是开发人员
    /**
     * Handed to the picker as its initial selection, but only when showSelector first creates that
     * picker.
     */
    public String selectedTitle = "";//第一、二、三级某一项被点击选中的标题
    /**
     * Id of the chosen customer type, taken from the deepest picked level. Empty means the request
     * carries no type filter.
     */
    public String cardType = "";
    /**
     * Key into dataCache for the tree being picked. The ll_first branch sets it to "customer".
     */
    public String typeKey = "";
    /**
     * Value 1 means the customer-type path. It makes showFilterOptions fetch card types rather
     * than the employee tree, keys the picker in selectorViews, and is the only value
     * onFilterConfirm acts on.
     */
    public int filterType = 1;
    /**
     * Fetched trees stored per typeKey. loadCardTypes and loadEmployeeTree fill it and
     * showFilterOptions reads it, so later opens skip the network. resetFilters does not clear it.
     */
    public HashMap<String, Object> dataCache = new HashMap<>();
    public String empCode1Id = "";//顾问的ID
    public String empCode2Id = "";//开发人员的ID
    public String startDate = "";//开始时间
    public String endDate = "";//结束时间
    public String keyword = "";//key词
    /**
     * Title given to the picker when showSelector first builds it.
     */
    public String categoryTitle = "客户类型";
    public ManagerListAdapter listAdapter = null;
    public Dialog filterDialog = null;
    public View dialogView = null;
    public FrameLayout frameLayout = null;
    public LinearLayout llContainer = null;
    /**
     * Labels inside the side filter dialog. They stay null until showFilterDialog first inflates
     * it, so the dialog-only apply methods and the onClick branches rely on that dialog having
     * been shown.
     */
    public TextView firstFilterText = null;
    public TextView secondFilterText = null;
    public TextView thirdFilterText = null;
    public TextView fourthFilterText = null;
    public TextView fifthFilterText = null;
    public TextView stateFilterText = null;//客户状态
    public TextView sourceFilterText = null;//当前来源
    /**
     * Text of the dialog's date row. resetFilters empties it, and showFilterDialog writes it back
     * into the label on every open.
     */
    public String dateRangeText = "请选择时间";
    /**
     * Starts as the logged-in user's organization from UserDbHelper and is sent with every page
     * request. The first dialog row can replace it.
     */
    public String organizeId = "";
    public String organizeName = null;
    public boolean hasTitlePadding;
    public boolean isTitleHidden;//是否隐藏标题栏
    /**
     * Set to true only in checkModuleAuthorization and never set back. Once true, loadData
     * requests pages directly instead of repeating the access and config calls.
     */
    public boolean moduleAuthorized = false;//是否有账户权限,默认没有
    /**
     * Set from the server config in loadAccurateQueryConfig. In requestCustomerPage it decides
     * whether a name or card-number keyword goes to its own field or to the general keywords
     * field.
     */
    public boolean accurateQuery = false;//默认为模糊查询false，true为精确查询
    public String memberTypeId = "";//会员类型ID
    public String sourceId = "";//当前来源
    public String levelId = "";//客户状态ID
    /**
     * Replaced wholesale by applyTagFilter with the picker's list. requestCustomerPage turns a
     * non-empty list into one comma-joined tag filter.
     */
    public List<String> tagIds = new ArrayList<>();//标签
    /**
     * Picker dialogs cached by key. showSelector reuses selectorViews entries under the filterType
     * key, and the maps are passed to FilterOptionLoader for the dialog rows. resetFilters clears
     * all five maps, so pickers are rebuilt afterwards.
     */
    public HashMap<String, EmployeeSelectDialog> serviceFilters = new HashMap<>();//员工的过滤器集合：顾问/开发人员/客服
    public HashMap<String, LinkPickerDialog> selectorViews = new HashMap<>();//客户类型/客户状态/会员类型/机构的多级数据过滤器
    public HashMap<String, DateRangeDialog> dateFilters = new HashMap<>();//时间过滤器
    public HashMap<String, TagFilter> tagFilters = new HashMap<>();//标签过滤器
    public HashMap<String, LabelSelectorDialog> sourceFilters = new HashMap<>();//当前来源过滤器
    /**
     * Customer-service staff chosen in the dialog. empCode3Id is sent as the third employee-code
     * filter, and resetFilters clears both fields only when an id is set.
     */
    public String empCode3Name = "";//客服信息ID
    public String empCode3Id = "";//客服信息名字

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hmc_customer_manager;
    }

    /**
     * Routes pull-to-refresh, the list's load-more callback and row taps to the private handlers
     * below.
     */
    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onPullRefresh);

        lv.setInterface(this::onLoadMore);

        lv.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.init(swipe);
        // Arguments are optional. Without them, both flags stay false, so the title receives
        // status-bar padding and stays visible.
        Bundle bundle = getArguments();
        if (bundle != null) {
            hasTitlePadding = bundle.getBoolean("titlePadding");
            isTitleHidden = bundle.getBoolean("isHideTitle");
        }
        // The organization defaults to the user's own, read before resetFilters runs below, which
        // reads it again.
        organizeName = UserDbHelper.getInstance(context).getEarName();
        organizeId = UserDbHelper.getInstance(context).getEarId();
        // Adds a transparent footer one toolbar-dimension tall after the last row. Passing false
        // as isSelectable keeps taps on it out of the item click handler.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_toolbar));
        View listBottomSpace = new View(context);
        listBottomSpace.setBackgroundColor(getResources().getColor(R.color.transparent));
        listBottomSpace.setLayoutParams(layoutParams);
        lv.addFooterView(listBottomSpace, null, false);
        customStateLayout.setLayoutClickListener(this::onEmptyRetryClick);
        if (!hasTitlePadding) {
            // Pushes the title below the status bar by its height plus the dp_10 dimension, for
            // layouts that do not already add that padding.
            tvTitle.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
        }
        listAdapter = new CustomerListAdapter();
        lv.setAdapter(listAdapter);
        // Sets the default titles, ids and organization before any query reads them. It runs after
        // the adapter exists but before the search box is configured.
        resetFilters();
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Shows a search key on the keyboard, which onEditorAction treats as submit.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this::onEditorAction);

        if (!hasTitlePadding) {
            tvTitle.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
        }

        if (isTitleHidden) {
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the swipe indicator through SwipeRefreshUtil, then restarts from page 1 through
     * refreshData.
     */
    private void onPullRefresh() {
        SwipeRefreshUtil.onRefresh(swipe);
        refreshData();
    }

    /**
     * page is advanced before hasMoreData is checked, and reload false is later passed on as
     * loadingEnabled. With no more data, finishLoad ends the list's loading state and no request
     * is sent. Example: after page 3 comes back empty, the next scroll moves page to 4 but fetches
     * nothing.
     */
    private void onLoadMore() {
        page++;
        reload = false;
        if (!hasMoreData) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        } else {
            loadData();
        }
    }

    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ClickGuard drops taps that come too close together, so one tap opens one detail page.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Positions past the adapter's last item, such as the footer added in initViews, are
        // ignored.
        if (position <= listAdapter.getCount() - 1) {
            NewCustomerListBean.DataBean.RowsBean rowsBean = (NewCustomerListBean.DataBean.RowsBean) listAdapter.getDataList().get(position);
            BaseInfoBean baseInfoBean = new BaseInfoBean();
            baseInfoBean.ctm_name = rowsBean.ctm_name;
            baseInfoBean.ctm_code = rowsBean.ctm_code;
            baseInfoBean.key = rowsBean.ctm_primarykey;
            baseInfoBean.ctm_sex = rowsBean.ctm_sex;
            baseInfoBean.organizeId = rowsBean.OrganizeId;
            baseInfoBean.ctm_age = rowsBean.ctm_age;
            baseInfoBean.mobile = rowsBean.ctm_mobile;
            // The selected customer is stored app-wide before the detail page opens, and the
            // detail page receives only the key.
            App.setBaseInfo(baseInfoBean);
            //跳转到新详情页,只需要ctmid即可，不需要传整个实体
            HmcCustomerDetailActivity.start(context, ModuleType.CUSTOMER_TYPE, baseInfoBean.key);
        }
    }

    private void onEmptyRetryClick(View view) {
        searchCustomers();
    }

    /**
     * Accepts the keyboard's search or send action, or a hardware Enter key-down. event can be
     * null for IME actions, so it is checked before use. Returning true consumes the action.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || event != null
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && KeyEvent.ACTION_DOWN == event.getAction()) {

            // loadData reads the box again anyway, so this mainly keeps the field current before
            // searchCustomers runs.
            keyword = editText.getText().toString().trim();
            searchCustomers();
            return true;
        }
        return false;
    }

    /**
     * 重置筛选条件
     * 重置筛选条件为本人机构、所有客户、全部开发人员，清空客服和标签以及时间的选择。
     */
    private void resetFilters() {
        // Reads the organization back from UserDbHelper so a reset returns to the user's own unit.
        // Fetched trees in dataCache are kept, so no tree is fetched again.
        organizeName = UserDbHelper.getInstance(context).getEarName();
        organizeId = UserDbHelper.getInstance(context).getEarId();
        firstTitle = "客户类型";
        secondTitle = "顾问";
        thirdTitle = "开发人员";
        cardType = "";
        empCode1Id = "";
        empCode2Id = "";
        selectedTitle = "";
        tvFirst.setText("客户类型");
        tvSecond.setText(secondTitle);
        tvThird.setText(thirdTitle);

        // empCode3Id is set only through the dialog callback, so secondFilterText exists whenever
        // this branch runs.
        if (!TextUtils.isEmpty(empCode3Id)) {
            empCode3Id = "";
            empCode3Name = "";
            secondFilterText.setText("");
        }

        // Clearing the picker caches means the next open builds new pickers with an empty initial
        // selection, so old choices do not show as picked.
        selectorViews.clear();
        serviceFilters.clear();
        dateFilters.clear();
        tagFilters.clear();
        sourceFilters.clear();
        tagIds.clear();

        startDate = "";
        endDate = "";
        dateRangeText = "";
        memberTypeId = "";//会员类型ID
        levelId = "";//客户状态ID 重置
        sourceId = "";//当前来源的ID
    }

    /**
     * Receives up to three picked levels from LinkPickerDialog and handles only the customer-type
     * picker (filterType 1). The deepest non-empty level gives cardType and the tvFirst label,
     * while firstTitle keeps the full path. Example: picking A then B with no third level gives
     * cardType = B's id, label B and firstTitle "A-B", and then a new search runs.
     */
    public final void onFilterConfirm(String item1Name, String item1Id, String item2Name, String item2Id, String item3Name, String item3Id) {
        //确定筛选条件
        if (filterType == 1) {
            cardType = resolveFilterTitle(item1Name, item1Id, item2Name, item2Id, item3Name, item3Id);
            firstTitle = joinTitleParts(item1Name, item2Name, item3Name);
            searchCustomers();
        }

    }

    /**
     * Picks the deepest level whose name is non-empty, writes that name into selectedTextView and
     * returns its id. An empty third name falls back to the second, then to the first.
     */
    private String resolveFilterTitle(String item1Name, String item1Id, String item2Name, String item2Id, String item3Name, String item3Id) {
        if (TextUtils.isEmpty(item3Name)) {
            if (TextUtils.isEmpty(item2Name)) {
                selectedTextView.setText(item1Name);
                return item1Id;
            }
            selectedTextView.setText(item2Name);
            return item2Id;
        }
        selectedTextView.setText(item3Name);
        return item3Id;
    }

    /**
     * Joins names with "-" up to the deepest non-empty one. Only the third name is tested first,
     * so an empty second name with a set third name gives "A--C".
     */
    private String joinTitleParts(String item1Name, String item2Name, String item3Name) {
        if (TextUtils.isEmpty(item3Name)) {
            if (TextUtils.isEmpty(item2Name)) {
                return item1Name;
            }
            return item1Name + "-" + item2Name;
        }
        return item1Name + "-" + item2Name + "-" + item3Name;
    }

    /**
     * Sets the organization sent with every request. It takes effect on the next searchCustomers,
     * which the dialog's confirm button triggers.
     */
    private void applyFirstSelection(String itemName, String itemId) {
        firstFilterText.setText(itemName);
        organizeName = itemName;
        organizeId = itemId;
    }

    /**
     * Like the other dialog-row callbacks, this only records the choice. The list reloads when the
     * dialog's confirm or reset is tapped.
     */
    public final void applyMemberTypeFilter(String itemName, String itemId) {
        fourthFilterText.setText(itemName);
        memberTypeId = itemId;
    }

    /**
     * Takes the id first and the name second, the reverse of the other apply methods. The caller
     * in onClick passes its arguments in that order.
     */
    public final void applyEmpCode3Filter(String itemId, String itemName) {
        secondFilterText.setText(itemName);
        empCode3Id = itemId;
        empCode3Name = itemName;
    }

    /**
     * The two arguments are the start and end dates. dateRangeText joins them with "  至  " for the
     * dialog row, and requestCustomerPage sends the raw values only when no keyword is typed.
     */
    public final void applyDateRange(String item1Name, String item2Name) {
        startDate = item1Name;
        endDate = item2Name;
        dateRangeText = startDate + "  至  " + endDate;
        fifthFilterText.setText(dateRangeText);
    }

    /**
     * levelId goes into requestCustomerPage as a customer-level query filter.
     */
    public final void applyStateFilter(String itemName, String itemId) {
        stateFilterText.setText(itemName);
        levelId = itemId;
    }

    /**
     * Joins the picked names for display and the ids for the request, comma-separated and without
     * the trailing comma. Example: names [X, Y] with ids [1, 2] give the label "X,Y" and sourceId
     * "1,2". itemId is read by the same index, so it needs at least as many entries as itemName. A
     * null or empty list clears the filter.
     */
    public final void applySourceFilter(List<String> itemName, List<String> itemId) {
        if (itemName != null && itemName.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer itemIdBuffer = new StringBuffer();
            for (int i = 0; i < itemName.size(); i++) {
                stringBuffer.append(itemName.get(i) + ",");
                itemIdBuffer.append(itemId.get(i) + ",");
            }
            String result = stringBuffer.deleteCharAt(stringBuffer.length() - 1).toString();
            sourceId = itemIdBuffer.deleteCharAt(itemIdBuffer.length() - 1).toString();
            sourceFilterText.setText(result);
        } else {
            sourceFilterText.setText("");
            sourceId = "";
        }
    }

    /**
     * Keeps the picker's id list as given and shows the names through List.toString with the
     * brackets stripped, so [a, b] shows as "a, b". itemName must not be null.
     */
    public final void applyTagFilter(List<String> itemName, List<String> tagIds) {
        this.tagIds = tagIds;
        thirdFilterText.setText(itemName.toString().replace("[", "")
                .replace("]", ""));
    }

    /**
     * Sets the drawable's bounds to its minimum size first, because setCompoundDrawables, unlike
     * the WithIntrinsicBounds variant, draws nothing without bounds. The icon goes to the right of
     * the text.
     */
    private void applyCompoundDrawable(int iconResId, TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(context, iconResId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Lists the three search modes in a popup under llLeft. The picked label goes into tvMethod,
     * which requestCustomerPage compares by text to choose the query field.
     */
    private void showSearchTypeMenu() {
        final List<String> data = new ArrayList<>();

        data.add("姓名");
        data.add("手机");
        data.add("卡号");

        ListPopupWindow listPopupWindow = new ListPopupWindow(context);
        AddressAdapter addressAdapter = new AddressAdapter(context, data);
        listPopupWindow.setAdapter(addressAdapter);
        listPopupWindow.setAnchorView(llLeft);
        listPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.shapew_3));
        listPopupWindow.setModal(true);

        listPopupWindow.setWidth(DisplayUtils2.dp2px(80));

        listPopupWindow.show();
        // Taps go to onSearchTypeSelected, and dismissal in any way restores the right-pointing
        // arrow.
        addressAdapter.setOnListItemClickListener((view1, position) ->
                onSearchTypeSelected(data, listPopupWindow, view1, position));
        listPopupWindow.setOnDismissListener(this::resetSearchArrow);
        // Points the arrow down while the popup is open.
        if (listPopupWindow.isShowing()) {
            ivArrow.setImageResource(R.mipmap.three_down_blue);
        }
    }

    /**
     * Changing the mode starts a new search from page 1 at once, using whatever keyword the box
     * currently holds.
     */
    public final void onSearchTypeSelected(List<String> data, ListPopupWindow listPopupWindow, View view, int position) {
        tvMethod.setText(data.get(position));
        listPopupWindow.dismiss();
        searchCustomers();
    }

    /**
     * With nothing cached for typeKey, this only starts a fetch. The fetch's success handler
     * stores the tree and calls back in here, which then takes the cached branch. An empty fetch
     * result never calls back, so nothing opens.
     */
    private void showFilterOptions() {
        List<BaseLevelBean> cachedData = (List<BaseLevelBean>) dataCache.get(typeKey);
        if (cachedData == null || cachedData.size() <= 0) {
            //加载数据
            if (filterType == 1) {
                loadCardTypes();
            } else if (filterType == 2 || filterType == 3 || filterType == 4) {
                loadEmployeeTree();
            }
        } else {
            // Flattens the cached tree into the three shapes the picker expects: top-level links
            // in order, second-level lists keyed by the parent's index, and third-level lists
            // keyed by the second-level value. Example: A with children a1(x) and a2 gives [A],
            // {0: [a1, a2]} and {a1.value: [x]}. Equal second-level values under different parents
            // overwrite each other.
            List<LinkBean> cardTypeList = new ArrayList<>();
            Map<Integer, List<LinkBean>> employeeTree = new HashMap<>();
            Map<String, List<LinkBean>> departmentTree = new HashMap<>();

            for (int i = 0; i < cachedData.size(); i++) {
                BaseLevelBean parentLevel = cachedData.get(i);
                //第一层级bean
                cardTypeList.add(LinkBuilder.createLink(parentLevel.text, parentLevel.value));

                List<BaseLevelBean> childLevels = parentLevel.list;
                if (childLevels == null || childLevels.size() <= 0) {
                    // A top-level item without children gets no entry in employeeTree, which marks
                    // it as a leaf.
                    continue;
                }
                //第二层级bean
                List<LinkBean> empCodeGroup = new ArrayList<>();
                for (int j = 0; j < childLevels.size(); j++) {
                    BaseLevelBean childLevel = childLevels.get(j);
                    empCodeGroup.add(LinkBuilder.createLink(childLevel.text, childLevel.value));
                    List<BaseLevelBean> manageEmpCodes = childLevel.list;
                    if (manageEmpCodes == null || manageEmpCodes.size() <= 0) {
                        continue;
                    }
                    //第三层级bean
                    List<LinkBean> manageGroup = new ArrayList<>();
                    for (int k = 0; k < manageEmpCodes.size(); k++) {
                        BaseLevelBean manageLevel = manageEmpCodes.get(k);
                        manageGroup.add(LinkBuilder.createLink(manageLevel.text, manageLevel.value));
                    }

                    departmentTree.put(childLevel.value, manageGroup);
                }

                employeeTree.put(i, empCodeGroup);
            }
            showSelector(cardTypeList, employeeTree, departmentTree);
        }
    }

    /**
     * Starts again from page 1 with reload false. lv.isLoading stays true until the response clears
     * it.
     */
    @Override
    public void refreshData() {
        // Also called from onActivityResult. reload false is passed on as loadingEnabled, since
        // the swipe spinner already shows progress here.
        reload = false;
        lv.isLoading = true;
        page = 1;
        hasMoreData = true;
        loadData();
    }

    /**
     * Entry point for queries the user starts: top-bar picks, the search key, mode changes, retry,
     * and dialog reset or confirm. Page 1 makes the response handler clear the list and reset the
     * total.
     */
    public void searchCustomers() {
        page = 1;
        reload = true;
        hasMoreData = true;
        loadData();
    }

    /**
     * Dismiss listener of the search-mode popup, which turns the arrow back to the right.
     */
    public final void resetSearchArrow() {
        ivArrow.setImageResource(R.mipmap.three_right_blue);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//跳转到下级页面之后返回执行
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request/result pair 1/2 reloads the list. Any other result leaves it unchanged.
        if (requestCode == 1 && resultCode == 2) {
            //重新刷新列表数据
            refreshData();
        }
    }


    /**
     * Handles the side dialog's rows and buttons, which showFilterDialog registers with this
     * fragment as listener. Each row opens a picker through FilterOptionLoader, and its callback
     * records the choice through an apply method. Only reset and confirm run a search.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                filterDialog.dismiss();
                break;
            // Clears the fields through resetFilters, then blanks the dialog labels and shows the
            // user's own organization again before searching.
            case R.id.tv_reset:
                resetFilters();
                firstFilterText.setText(organizeName);
                thirdFilterText.setText("");
                fourthFilterText.setText("");
                fifthFilterText.setText("");
                stateFilterText.setText("");
                sourceFilterText.setText("");
                filterDialog.dismiss();
                searchCustomers();
                break;
            case R.id.tv_confirm:
                filterDialog.dismiss();
                searchCustomers();
                break;
            case R.id.rl_screen_first:
                FilterOptionLoader.getInstance().showOrganizeFilter(context, "ear", selectorViews, (organizeName1, organizeId1) -> {
                    applyFirstSelection(organizeName1, organizeId1);
                });
                break;
            case R.id.rl_screen_second:
                // The callback gives the name first, and applyEmpCode3Filter takes the id first,
                // hence the swapped order.
                FilterOptionLoader.getInstance().showStaffPicker(context, "customerService", serviceFilters, (empName, empCode) -> {
                    applyEmpCode3Filter(empCode, empName);
                });
                break;
            case R.id.rl_screen_third:
                FilterOptionLoader.getInstance().showTagFilter(context, tagIds, tagFilters, (selectedText, selectedIds) -> {
                    applyTagFilter(selectedText, selectedIds);
                });
                break;
            case R.id.rl_screen_fourth:
                FilterOptionLoader.getInstance().showBillSourceFilter(context, "memberTYpe", selectorViews, (item123, id123) -> {
                    applyMemberTypeFilter(item123, id123);
                });
                break;
            case R.id.rl_screen_fifth:
                FilterOptionLoader.getInstance().showDatePicker(context, startDate, endDate, "date", dateFilters, (startDate1, endDate1) -> {
                    applyDateRange(startDate1, endDate1);
                });
                break;
            case R.id.rl_cus_state:
                FilterOptionLoader.getInstance().showCustomerStatusFilter(context, "cusState", selectorViews, (itemName, itemId) -> {
                    applyStateFilter(itemName, itemId);
                });
                break;
            case R.id.rl_screen_source:
                FilterOptionLoader.getInstance().showCurrentSourceFilter(context, "ctmSource", sourceFilters, sourceId, (list, list1) -> {
                    applySourceFilter(list, list1);
                });
                break;
            default:
                break;
        }
    }


    /**
     * Called through the binder's debounced listeners. The ll_first branch prepares the picker
     * state (title, cache key, filterType 1, target label and current title) that
     * showFilterOptions and showSelector read. ll_second and ll_third pick staff and search at
     * once, ll_fourth opens the side dialog, and ll_left opens the search-mode menu.
     */
    @OnClick({R.id.ll_first, R.id.ll_fourth, R.id.ll_second, R.id.ll_third, R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_first:
                categoryTitle = "客户类型";
                typeKey = "customer";
                filterType = 1;
                selectedTextView = tvFirst;
                selectedTitle = firstTitle;
                showFilterOptions();
                break;
            case R.id.ll_second:
                FilterOptionLoader.getInstance().showStaffPicker(context, "consult", serviceFilters, (empName, empCode) -> {
                    applySecondSelection(empName, empCode);
                });
                break;
            case R.id.ll_third:
                FilterOptionLoader.getInstance().showStaffPicker(context, "develop", serviceFilters, (empName, empCode) -> {
                    applyDevelopFilter(empName, empCode);
                });
                break;
            case R.id.ll_fourth:
                showFilterDialog();
                break;
            case R.id.ll_left:
                showSearchTypeMenu();

                break;
            default:
                break;
        }
    }

    /**
     * Unlike the dialog callbacks, the top-bar staff picks search at once, and the chosen name
     * replaces the tab label.
     */
    private void applySecondSelection(String itemName, String itemId) {
        tvSecond.setText(itemName);
        secondTitle = itemName;
        empCode1Id = itemId;
        searchCustomers();
    }

    public final void applyDevelopFilter(String itemName, String itemId) {
        tvThird.setText(itemName);
        thirdTitle = itemName;
        empCode2Id = itemId;
        searchCustomers();
    }

    /**
     * Shows the no-access page until the module check answers. On a success status, it scans the
     * app menu modules for one specific code. Finding it sets moduleAuthorized, shows the content
     * and loads the current page with loading enabled, and otherwise the no-access page stays. A
     * failed status or a network error only shows a toast.
     */
    public void checkModuleAuthorization() {
        ll_content.setVisibility(View.GONE);
        empty_page.setVisibility(View.VISIBLE);

        String authUrl = "/HmcCloud.BasicInfoManagement.Api/RoleAuthorize/GetLoginAuthorizeModule";
        HttpRequest3.with(context).url(authUrl).get().param("moduleType", "app").execute(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                HmcNewBaseRes<HmcWorkSpaceRes> mHmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcWorkSpaceRes>>() {
                }.getType());
                if (mHmcNewBaseRes != null && mHmcNewBaseRes.statusCode.equals("Success")) {
                    HmcWorkSpaceRes mData = mHmcNewBaseRes.data;
                    if (mData != null) {
                        for (int i = 0; i < mData.getAppMenuModuleList().size(); i++) {
                            String moduleName = mData.getAppMenuModuleList().get(i).getS_Encode();
                            if ("app_khwh".equals(moduleName)) {
                                moduleAuthorized = true;
                            }
                        }
                    }
                    if (moduleAuthorized) {
                        ll_content.setVisibility(View.VISIBLE);
                        empty_page.setVisibility(View.GONE);
                        requestCustomerPage(true);
                    } else {
                        ll_content.setVisibility(View.GONE);
                        empty_page.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.show("接口异常");
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                ToastUtils.show("获取数据异常");

            }
        });
    }

    /**
     * Reads the search box afresh, so a typed but unsubmitted keyword is used on refresh and
     * load-more too. Before authorization, the first page comes from the authorization callback
     * rather than from here.
     */
    @Override
    public void loadData() {
        keyword = editText.getText().toString().trim();
        if (moduleAuthorized) {
            //获取客户模块数据
            requestCustomerPage(reload);
        } else {
            //获取账户权限
            loadAccurateQueryConfig();//获取配置接口，模糊or精确
            checkModuleAuthorization();
        }

        HashMap<String, Object> paramsMap = new HashMap<>();
        JSONObject queryData = new JSONObject();
        try {
            queryData.put("organizeId", organizeId);
            queryData.put("ctm_cardtype", cardType);
            if (!TextUtils.isEmpty(empCode1Id)) {
                queryData.put("ctm_empcode1_id", empCode1Id);
            }
            if (!TextUtils.isEmpty(empCode2Id)) {
                queryData.put("ctm_empcode2_id", empCode2Id);
            }
            if (!TextUtils.isEmpty(empCode3Id)) {
                queryData.put("ctm_empcode3_id", empCode3Id);
            }
            if (!TextUtils.isEmpty(keyword)) {
                queryData.put("keyWord", keyword);
                queryData.put("startCrnDate", "");
                queryData.put("endCrnDate", DateUtils.today());
            } else {
                queryData.put("startCrnDate", startDate);
                queryData.put("endCrnDate", endDate);
            }
            paramsMap.put("queryData", queryData);
            paramsMap.put("page", page);
            paramsMap.put("rows", 10);

        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Fetches the flat customer-type list and stores it under typeKey as one-level BaseLevelBeans
     * (name as text, code as value), then reopens showFilterOptions, which now finds it cached.
     * typeKey is read when the response arrives. A missing or empty list is not cached, so the
     * next tap fetches again.
     */
    private void loadCardTypes() {
        String url = "/HmcCloud.BasicInfoManagement.Api/DataItemDetail/GetByItemCode?ItemCode=CtmCardtype";
        HttpRequest3.with(context).url(url).get().execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                HmcNewBaseRes<List<HmcBaseItemCode>> mHmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcBaseItemCode>>>() {
                }.getType());
                if (mHmcNewBaseRes != null && mHmcNewBaseRes.data != null && !mHmcNewBaseRes.data.isEmpty()) {
                    List<HmcBaseItemCode> mData = mHmcNewBaseRes.data;
                    List<BaseLevelBean> cardLevels = new ArrayList<>();
                    for (int i = 0; i < mData.size(); i++) {
                        cardLevels.add(new BaseLevelBean(mData.get(i).getName(), mData.get(i).getCode()));
                    }
                    dataCache.put(typeKey, cardLevels);
                    showFilterOptions();
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });

    }


    /**
     * Fetches the organization-department-employee tree with the stored Authorization header and
     * copies up to three levels of label and value into BaseLevelBeans. Deeper levels are dropped.
     * A node with null children gets no list, which showFilterOptions treats as a leaf.
     */
    private void loadEmployeeTree() {
        String Url = "/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp";
        String Authorization = SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context).url(Url).param("OnlyEffective", true).header("Authorization", Authorization).get().execute(new ApiResultHandler(reload) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                Gson gson = new Gson();
                HmcCommonSelectRes mBaseBean = gson.fromJson(response, HmcCommonSelectRes.class);
                if (mBaseBean.statusCode.equals("Success")) {
                    List<BaseLevelBean> cacheData = new ArrayList<>();
                    List<HmcBaseLevelBean> data = mBaseBean.data;
                    for (int i = 0; i < data.size(); i++) {
                        //第一级
                        BaseLevelBean firstLevel = new BaseLevelBean();
                        firstLevel.text = data.get(i).label;
                        firstLevel.value = data.get(i).value;
                        if (data.get(i).children != null) {
                            List<BaseLevelBean> secondLevelBeans = new ArrayList<>();
                            for (int j = 0; j < data.get(i).children.size(); j++) {
                                //第二级
                                HmcBaseLevelBean secondLevel2 = data.get(i).children.get(j);
                                BaseLevelBean secondLevel = new BaseLevelBean();
                                secondLevel.text = data.get(i).children.get(j).label;
                                secondLevel.value = data.get(i).children.get(j).value;
                                if (secondLevel2.children != null) {
                                    List<BaseLevelBean> thirdLevelBeans = new ArrayList<>();
                                    for (int l = 0; l < secondLevel2.children.size(); l++) {
                                        //第三级
                                        HmcBaseLevelBean thirdLevel2 = secondLevel2.children.get(l);
                                        BaseLevelBean thirdLevel = new BaseLevelBean();

                                        thirdLevel.text = thirdLevel2.label;
                                        thirdLevel.value = thirdLevel2.value;
                                        thirdLevelBeans.add(thirdLevel);
                                    }
                                    secondLevel.list = thirdLevelBeans;
                                }
                                secondLevelBeans.add(secondLevel);
                            }
                            firstLevel.list = secondLevelBeans;
                        }
                        cacheData.add(firstLevel);
                    }
                    // An empty tree only shows a toast and caches nothing, so the next open
                    // fetches again.
                    if (cacheData.size() == 0) {
                        ToastUtils.show("暂无数据");
                    } else {
                        dataCache.put(typeKey, cacheData);
                        showFilterOptions();
                    }
                } else {
                    ToastUtils.show(mBaseBean.message);
                }

            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);

            }
        });
    }


    /**
     * Posts {"reqData":{"configKeys":["CustomerAccurateQuery"]}} and sets accurateQuery only when
     * the returned value is exactly the string "true". Any other value, including null, selects
     * fuzzy matching.
     */
    private void loadAccurateQueryConfig() {
        Map<String, Object> reqBodyMap = new HashMap<>();
        Map<String, Object> reqDataMap = new HashMap<>();
        List<String> configkeys = new ArrayList<>();
        configkeys.add("CustomerAccurateQuery");
        reqDataMap.put("configKeys", configkeys);
        reqBodyMap.put("reqData", reqDataMap);
        String url = "/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig";
        String reqBody = new Gson().toJson(reqBodyMap);
        HttpRequest3.with(context).url(url).post().executeJson(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                HmcNewBaseRes<HmcConfigRes> mHmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcConfigRes>>() {
                }.getType());
                if ("Success".equals(mHmcNewBaseRes.statusCode)) {
                    String resContent = mHmcNewBaseRes.data.CustomerAccurateQuery;
                    if ("true".equals(resContent)) {
                        accurateQuery = true;
                    } else {
                        accurateQuery = false;
                    }
                } else {
                    ToastUtils.show(mHmcNewBaseRes.message);
                }

            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);

            }
        }, reqBody);
    }

    /**
     * Builds the right-side dialog once and reuses it afterwards. On each open, only the
     * organization and date labels are rewritten from the fields, while the other labels keep what
     * the apply methods last set.
     */
    public void showFilterDialog() {
        if (filterDialog == null) {
            dialogView = LayoutInflater.from(context).inflate(R.layout.customer_filter_dialog, null);
            filterDialog = new Dialog(context);
            filterDialog.setCanceledOnTouchOutside(true);
            filterDialog.setContentView(dialogView);
            firstFilterText = (TextView) dialogView.findViewById(R.id.tv_screen_first);
            secondFilterText = (TextView) dialogView.findViewById(R.id.tv_screen_second);
            thirdFilterText = (TextView) dialogView.findViewById(R.id.tv_screen_third);
            stateFilterText = (TextView) dialogView.findViewById(R.id.tv_cus_state);
            fourthFilterText = (TextView) dialogView.findViewById(R.id.tv_screen_fourth);
            sourceFilterText = (TextView) dialogView.findViewById(R.id.tv_screen_source);
            fifthFilterText = (TextView) dialogView.findViewById(R.id.tv_screen_fifth);
            Window dialogWindow = filterDialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            dialogWindow.setWindowAnimations(R.style.ActionSheetDialogRight);
            lp.gravity = Gravity.RIGHT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Width is three quarters of the screen at full height: on a 1080 px wide screen, 1080
            // * 3 / 4 = 810 px.
            lp.width = DisplayUtils2.getScreenWidth(context) * 3 / 4;
            dialogWindow.setAttributes(lp);
        }
        firstFilterText.setText(organizeName);
        fifthFilterText.setText(dateRangeText);//如果第五项重置，则dateRangeText的值为""

        // Listeners are set again on every open. Setting the same listener again simply replaces
        // it.
        dialogView.findViewById(R.id.tv_reset).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(this);

        dialogView.findViewById(R.id.rl_screen_first).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_screen_second).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_screen_third).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_screen_fourth).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_screen_fifth).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_cus_state).setOnClickListener(this);//客户状态
        dialogView.findViewById(R.id.rl_screen_source).setOnClickListener(this);//当前来源

        filterDialog.show();
    }

    /**
     * Keeps one picker per filterType in selectorViews. Data, initial selection and title are
     * bound only when the picker is created, so a cached picker shows its first data until
     * resetFilters clears the map. The confirm and show/dismiss listeners are set on every call,
     * and show/dismiss flip the arrow on selectedTextView.
     */
    public void showSelector(List<LinkBean> firstLevelData, Map<Integer, List<LinkBean>> cardLevels, Map<String, List<LinkBean>> customerLevels) {
        LinkPickerDialog linkPickerDialog = selectorViews.get("" + filterType);
        if (linkPickerDialog == null) {
            linkPickerDialog = new LinkPickerDialog(context);
            selectorViews.put("" + filterType, linkPickerDialog);
            linkPickerDialog.bindThreeLevel(firstLevelData, cardLevels, customerLevels, selectedTitle);
            linkPickerDialog.setLoop(false);
            linkPickerDialog.setTitle(categoryTitle);
        }
        linkPickerDialog.setPickedFullListener(HmcCustomerListFragment.this::onFilterConfirm);
        linkPickerDialog.show();
        linkPickerDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                if (selectedTextView != null) {
                    applyCompoundDrawable(R.mipmap.icon_up, selectedTextView);
                }
            }

            @Override
            public void onDismiss() {
                if (selectedTextView != null) {
                    applyCompoundDrawable(R.mipmap.icon_down, selectedTextView);
                }
            }
        });
    }

    /**
     * Builds the page request from the filter fields, ten rows per page. Only non-empty filters
     * are added, so an empty field means no constraint, while organizeId is always sent.
     * loadingEnabled goes to the response handler.
     */
    public final void requestCustomerPage(boolean loadingEnabled) {
        HmcCustomerListParams mParams = new HmcCustomerListParams();
        HmcCustomerListParams.ReqData mReqData = new HmcCustomerListParams.ReqData();
        mReqData.setPage(page);
        mReqData.setPageSize(10);
        mParams.setReqData(mReqData);
        //筛选日期
        List<String> ctm_crndate = new ArrayList<>();
        // With a keyword, the creation-date list holds only today's date and the chosen range is
        // ignored. Without one, start and end are added only if set, so the list holds zero, one
        // or two dates and is sent only when non-empty.
        if (!TextUtils.isEmpty(keyword)) {//搜索框
            ctm_crndate.add(DateUtils.today());//获取当前日期
        } else {
            if (!TextUtils.isEmpty(startDate)) {
                ctm_crndate.add(startDate);
            }
            if (!TextUtils.isEmpty(endDate)) {
                ctm_crndate.add(endDate);
            }
        }
        if (ctm_crndate.size() > 0) {
            mParams.setCtm_crndate(ctm_crndate);
        }
        //客户类型
        if (!TextUtils.isEmpty(cardType)) {
            mParams.setCtm_cardtype(cardType);
        }
        //顾问
        if (!TextUtils.isEmpty(empCode1Id)) {
            mParams.setCtm_empcode1_id(empCode1Id);
        }
        //开发人员
        if (!TextUtils.isEmpty(empCode2Id)) {
            mParams.setCtm_empcode2_id(empCode2Id);
        }
        //客服信息
        if (!TextUtils.isEmpty(empCode3Id)) {
            mParams.setCtm_empcode3_id(empCode3Id);
        }
        //组织机构，默认为当前登录人机构
        mParams.setOrganizeId(organizeId);
        //搜索框
        if (!TextUtils.isEmpty(keyword)) {
            // Phone mode always sends the keyword to Tel_keywords. In other modes, accurate
            // matching sends a name to Ctm_nameOrPy and a card number to Ctm_code, and fuzzy
            // matching sends the keyword to Keywords whatever the mode. Example: fuzzy, name mode
            // and keyword "li" give keywords="li".
            String searchType = tvMethod.getText().toString();
            if (TextUtils.equals("手机", searchType)) {
                mParams.setTel_keywords(keyword);
            } else {
                if (accurateQuery) {//精确查询
                    if (TextUtils.equals("姓名", searchType)) {
                        mParams.setCtm_nameOrPy(keyword);
                    } else if (TextUtils.equals("卡号", searchType)) {
                        mParams.setCtm_code(keyword);
                    }
                } else {//模糊查询，精确查询的条件无用
                    mParams.setKeywords(keyword);
                }
            }
        }
        //标签
        if (tagIds.size() > 0) {
            // All tag ids go into one filter entry, comma-joined: [t1, t2] becomes "t1,t2".
            List<HmcCustomerListParams.CustomerTagFilters> customerTagFilters = new ArrayList<>();
            String tagIds_str = "";
            for (int i = 0; i < tagIds.size(); i++) {
                tagIds.get(i);
                if (i == tagIds.size() - 1) {
                    tagIds_str = tagIds_str + tagIds.get(i);
                } else {
                    tagIds_str = tagIds_str + tagIds.get(i) + ",";
                }
            }
            HmcCustomerListParams.CustomerTagFilters mCustomerTagFilters = new HmcCustomerListParams.CustomerTagFilters();
            mCustomerTagFilters.setData(tagIds_str);//标签是ID，可多选
            mCustomerTagFilters.setCompareSymbols(6);
            mCustomerTagFilters.setField("ctmt_name_id");
            customerTagFilters.add(mCustomerTagFilters);
            mParams.setCustomerTagFilters(customerTagFilters);
        }

        //会员类型,客户状态，当前来源
        List<HmcCustomerListParams.CustomerQueryFilters> customerQueryFilters = new ArrayList<>();
        if (!TextUtils.isEmpty(memberTypeId)) {
            HmcCustomerListParams.CustomerQueryFilters mCustomerQueryFilters = new HmcCustomerListParams.CustomerQueryFilters();
            mCustomerQueryFilters.setData(memberTypeId);
            mCustomerQueryFilters.setCompareSymbols(6);
            mCustomerQueryFilters.setField("I_ctm_mbetype_id");

            customerQueryFilters.add(mCustomerQueryFilters);
            mParams.setCustomerQueryFilters(customerQueryFilters);
        }
        if (!TextUtils.isEmpty(levelId)) {
            HmcCustomerListParams.CustomerQueryFilters mCustomerQueryFilters = new HmcCustomerListParams.CustomerQueryFilters();
            mCustomerQueryFilters.setData(levelId);
            mCustomerQueryFilters.setCompareSymbols(6);
            mCustomerQueryFilters.setField("I_S_CustomerLevel");

            customerQueryFilters.add(mCustomerQueryFilters);
            mParams.setCustomerQueryFilters(customerQueryFilters);

        }
        if (!TextUtils.isEmpty(sourceId)) {
            HmcCustomerListParams.CustomerQueryFilters mCustomerQueryFilters = new HmcCustomerListParams.CustomerQueryFilters();
            mCustomerQueryFilters.setData(sourceId);
            mCustomerQueryFilters.setCompareSymbols(6);
            mCustomerQueryFilters.setField("I_ctm_source_id");

            customerQueryFilters.add(mCustomerQueryFilters);
            mParams.setCustomerQueryFilters(customerQueryFilters);
        }

        String reqData = new Gson().toJson(mParams);

        String authUrl = "/HmcCloud.Customer.Api/Customer/CustomerPageListAsync";
        String Authorization = SpUtils.getString(context, "Authorization");
        HttpRequest3.withTimeout(context, 60).url(authUrl).post().header("Authorization", Authorization).executeJson(new ApiResultHandler(loadingEnabled) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                // swipe is null once the binder has unbound the views, so a response arriving
                // after that returns before touching any view.
                if (swipe != null) {
                    // Loading state is cleared before parsing, so it ends even when the body
                    // carries no data.
                    lv.finishLoad();
                    swipe.setRefreshing(false);
                    lv.isLoading = false;
                } else {
                    return;
                }
                ToastUtils.showDebug("获取数据成功");
                Gson gson = new Gson();
                HmcCustomerListResponse mListResponse = gson.fromJson(response, HmcCustomerListResponse.class);

                if (mListResponse != null && mListResponse.getData() != null) {
                    List<HmcCustomerListResponse.Data.PageData> mPageData = mListResponse.getData().getPageData();
                    List<NewCustomerListBean.DataBean.RowsBean> cacheData = new ArrayList<>();
                    for (int i = 0; i < mPageData.size(); i++) {
                        HmcCustomerListResponse.Data.PageData pageData = mPageData.get(i);
                        NewCustomerListBean.DataBean.RowsBean mRowsBean = new NewCustomerListBean.DataBean.RowsBean();
                        // An age of 0 or less shows as blank.
                        if (pageData.getCtm_age() > 0) {
                            mRowsBean.ctm_age = pageData.getCtm_age() + "";
                        } else {
                            mRowsBean.ctm_age = "";
                        }
                        mRowsBean.ctm_code = pageData.getCtm_code();
                        mRowsBean.ctm_name = pageData.getCtm_name();
                        mRowsBean.ctm_cardtype = pageData.getCtm_cardtype();
                        if (pageData.getCtm_cardtype_detail() != null) {
                            if (!TextUtils.isEmpty(pageData.getCtm_cardtype_detail().getValue())) {
                                mRowsBean.ctm_cardtype_name = pageData.getCtm_cardtype_detail().getValue();
                            }
                        }
                        mRowsBean.ctm_mbetype = pageData.getCtm_mbetype_name();
                        mRowsBean.ctm_mbetype_name = pageData.getCtm_mbetype_name();
                        mRowsBean.S_HeadImage = pageData.getS_HeadImage_Show();
                        mRowsBean.ctm_sex = pageData.getCtm_sex();
                        mRowsBean.ctm_psumamt = pageData.getCtm_psumamt();

                        mRowsBean.ctm_empcode1_name = pageData.getCtm_empcode1_name();
                        mRowsBean.ctm_empcode2_name = pageData.getCtm_empcode2_name();
                        mRowsBean.ctm_empcode3_name = pageData.getCtm_empcode3_name();

                        mRowsBean.ctm_source_name = pageData.getCtm_source_name();

                        mRowsBean.ctm_mobile = pageData.getCtm_mobile_decode();
                        mRowsBean.ctm_primarykey = pageData.getH_Id();
                        mRowsBean.OrganizeId = pageData.getH_OrganizeId();
                        if (!TextUtils.isEmpty(pageData.getCtm_crndate())) {
                            // Keeps the first ten characters. A non-empty value shorter than ten
                            // characters throws StringIndexOutOfBoundsException.
                            mRowsBean.ctm_crndate = pageData.getCtm_crndate().substring(0, 10);
                        }
                        cacheData.add(mRowsBean);
                    }
                    customStateLayout.showContent();
                    lv.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows, sets the total, and shows the empty state if
                    // nothing came back. A later empty page sets hasMoreData to false, so
                    // onLoadMore stops requesting. Rows are appended in both cases: page 2 with 10
                    // rows after page 1's 10 gives 20.
                    if (page == 1) {
                        tvTotal.setText(StringUtils.formatCount("" + mListResponse.getData().getTotalCount()));
                        listAdapter.getDataList().clear();
                        if (cacheData.size() == 0) {
                            customStateLayout.showEmpty();
                        }
                    } else {//第2次，page>1
                        if (cacheData.size() == 0) {
                            hasMoreData = false;
                        }
                    }
                    if (cacheData.size() > 0) {
                        listAdapter.getDataList().addAll(cacheData);
                    }
                    listAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                if (swipe != null) {
                    // Shows the failure state. The layout click listener set in initViews calls
                    // searchCustomers for a retry.
                    customStateLayout.showFail();//页面数据，重试
                    lv.finishLoad();
                    swipe.setRefreshing(false);
                }
            }
        }, reqData);
    }

}
