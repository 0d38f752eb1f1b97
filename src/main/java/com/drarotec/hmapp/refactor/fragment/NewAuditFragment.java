/*
 * Shows a paged list of audit records fetched from the server, narrowed by audit status,
 * daily-settlement type, a date range and a search keyword. Every filter change, search, retry or
 * detail-page result resets the page and calls loadData, which builds the query from shared fields
 * (page, auditStatus, signType, startDate, endDate, keyword) and posts it; the response callback
 * replaces or appends adapter items and updates hasMore. Scrolling to the end calls loadNextPage,
 * which raises page before loading. Filter choices pass through showFilter and a picker dialog
 * cached per title to applySelection, then to the OnFilterPickedListener that setAuditStatus or
 * setSignType supplies.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.AuditDetailActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.bean.NewAuditListBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResultHandler;
import unnamed.AuditAdapter;
import unnamed.CallConfig;
import unnamed.DateRangeDialog;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.SwipeRefreshUtil;

public class NewAuditFragment extends BaseFragment {
    @BindView(R.id.lv)
    LoadListView lv; // 审核列表
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.tv_first)
    TextView tvFirst;          //筛选1
    @BindView(R.id.tv_second)
    TextView tvSecond;

    @BindView(R.id.et)
    ClearableEditText editText;

    @BindView(R.id.custom_state) //主要用于显示空页面、错误页面
            CustomStateLayout customStateLayout;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * page is 1-based; only a page-1 response clears the adapter, and the response handler
     * compares page with the page a request was sent for.
     */
    public int page = 1;// 当前页码
    public boolean showLoading = true;// 加载动画
    public boolean hasMore = true;//判断是否有更多数据
    /**
     * showFilter sets both, and applySelection and the dialog's icon callbacks read them, so they
     * refer to the filter opened most recently.
     */
    public TextView filterLabel = null; //之后显示在哪个筛选窗口
    public OnFilterPickedListener listener = null;//选中事件

    public String[] labels = null; //需要显示的标签
    public String[] values = null; //Labels对应的值;

    /**
     * The defaults equal the second entries of the two value lists in onViewClicked, so the first
     * query matches those options.
     */
    public String auditStatus = "NEW,PFM"; //审核状态
    public String signType = "orig";        //日结方式
    public String startDate = ""; //开始时间
    public String endDate = "";   //结束时间
    public String keyword = "";   //关键字查询
    public String filterTitle = "";

    public AuditAdapter adapter = null;
    //筛选弹框缓存
    public HashMap<String, LinkPickerDialog> selectorCache = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_audit;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setInterface(this::loadNextPage);
        lv.setOnItemClickListener(this::openDetail);
    }

    @Override
    public void initViews() {
        //设置下拉刷新样式
        SwipeRefreshUtil.setStyle(swipe);
        //列表底部留白
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_toolbar));
        // A transparent footer as tall as the toolbar dimension leaves blank space below the last
        // row; it is added non-selectable, so item clicks report only adapter positions.
        View footer = new View(context);
        footer.setBackgroundColor(getResources().getColor(R.color.transparent));
        footer.setLayoutParams(lp);
        lv.addFooterView(footer, null, false);

        adapter = new AuditAdapter<>(1);
        lv.setAdapter(adapter);

        customStateLayout.setLayoutClickListener(this::onRetryClick);

        //默认起止日期
        startDate = DateUtils.today();
        endDate = DateUtils.today();

        //关键字索引
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this::onSearchAction);

        //沉浸式 添加适配
        tvTitle.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
    }

    @Override
    public void loadData() {
        // keyword is read from the box on every load, so paging and refreshes also apply text
        // typed without a search action.
        keyword = editText.getText().toString().trim();
        Map<String, Object> params = new HashMap<>();
        JSONObject queryData = new JSONObject();
        try {
            queryData.put("type", "2");
            queryData.put("sign", signType);//日结状态
            queryData.put("startDate", startDate);
            queryData.put("endDate", endDate);
            queryData.put("bai_type", "1");

            // A keyword overrides the status filter: with text present, all four status codes are
            // sent and auditStatus is ignored.
            if (!TextUtils.isEmpty(keyword)) {                  //有关键字时查询全部审核状态
                queryData.put("keyWord", keyword);//关键字查询
                queryData.put("bai_status", "NEW,PFM,CFM,NO");//审核状态
            } else {
                queryData.put("bai_status", auditStatus);//审核状态
            }
            params.put("queryData", queryData);
            // page and rows sit beside queryData, not inside it; each request asks for ten rows.
            params.put("page", page);
            params.put("rows", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // requestPage keeps the page this request asked for, since page can change before the
        // response arrives.
        final int requestPage = page;
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/AuditInformation/GetAppDiscountList")
                .params(params)
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // Views are null after unbind, so an error arriving after the view is gone
                        // is dropped.
                        if (customStateLayout == null) {
                            return;
                        }
                        customStateLayout.showFail();
                        if (swipe != null) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        // Loading indicators stop before parsing, so they end even when the
                        // response is ignored below.
                        if (swipe != null) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        }
                        NewAuditListBean bean = JsonUtils.parseObject(response, NewAuditListBean.class);
                        // Drops stale later pages: if page 3 was requested and a refresh then set
                        // page back to 1, requestPage 3 is not 1 and 1 < 3, so the result is
                        // discarded rather than appended to the new list. A page-1 response is
                        // never dropped by this test.
                        if (customStateLayout == null || (requestPage != 1 && page < requestPage)) {
                            return;
                        }
                        // When bean is null the list and hasMore stay as they were.
                        if (bean != null) {
                            List<NewAuditListBean.DataBean> data = bean.data;
                            customStateLayout.showContent();
                            lv.setVisibility(View.VISIBLE);
                            // Page 1 replaces the items and shows the empty view when nothing came
                            // back; an empty later page only clears hasMore and keeps the existing
                            // rows.
                            if (requestPage == 1) {
                                adapter.getItems().clear();

                                if (null != data && data.size() != 0) {
                                } else {
                                    customStateLayout.showEmpty();
                                }
                            } else {
                                if (null != data && data.size() != 0) {
                                } else {
                                    hasMore = false;//没有更多数据了
                                }
                            }

                            if (null != data && data.size() > 0) {
                                adapter.getItems().addAll(data);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void refreshData() {
        // Differs from reload only in showLoading, the flag given to ApiResultHandler; both
        // restart at page 1 and re-enable paging.
        showLoading = false;
        page = 1;
        hasMore = true;
        loadData();

    }

    /**
     * 重新加载数据
     */
    public void reload() {
        showLoading = true;
        page = 1;
        hasMore = true;
        loadData();
    }

    //显示筛选列表，记录选中回调和显示选中内容的filterLabel
    public void showFilter(String[] labels, String[] values, TextView filterLabel, OnFilterPickedListener listener) {
        this.listener = listener;
        this.filterLabel = filterLabel;
        List<LinkBean> list = new ArrayList<>();
        // values must be at least as long as labels, since index i pairs labels[i] with values[i].
        for (int i = 0; i < labels.length; i++) {
            list.add(LinkBuilder.createLink(labels[i], values[i]));
        }
        showSelector(list, null);
    }

    //显示筛选弹框
    public void showSelector(List<LinkBean> first, Map<Integer, List<LinkBean>> second) {
        // The dialog is built and filled only on the first opening for a title, taking
        // filterLabel's current text at that time; later openings with the same filterTitle reuse
        // it without rebinding first or second.
        LinkPickerDialog selector = selectorCache.get(filterTitle);
        if (null == selector) {
            selector = new LinkPickerDialog(context);
            selectorCache.put(filterTitle, selector);
            selector.setTitle(filterTitle);
            selector.bindTwoLevel(first, second, filterLabel.getText().toString());
            selector.setLoop(false);
        }
        // Set on every opening, so a reused dialog reports to applySelection with the current
        // listener and filterLabel.
        selector.setPickedListener(this::applySelection);
        selector.show();

        selector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                // The arrow on the filter label points up while the dialog is open and down after
                // it closes.
                setFilterIcon(R.mipmap.icon_up, filterLabel);
            }

            @Override
            public void onDismiss() {
                setFilterIcon(R.mipmap.icon_down, filterLabel);
            }
        });
    }

    //选择事件 不同类别使用不同事件
    private void applySelection(String label, String value, String label2, String value2) {
        if (null != listener) {
            // A one-level pick reports label and value; a two-level pick reports the joined label,
            // so A and B give "A-B", with value2, while the label shows only B.
            if (TextUtils.isEmpty(label2)) {    //筛选项 自然只有一维
                listener.onPicked(label, value);
                filterLabel.setText(label);
            } else {
                listener.onPicked(label + "-" + label2, value2);
                filterLabel.setText(label2);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //详情页返回结果为2时刷新列表
        if (requestCode == 1 && resultCode == 2) {
            refreshData();
        }
    }

    private void onSwipeRefresh() {
        // The spinner is started here as well, so a refresh begun outside a swipe gesture also
        // shows it.
        SwipeRefreshUtil.refresh(swipe);
        refreshData();
    }

    private void loadNextPage() {
        page++;
        showLoading = false;
        // Once an empty later page has cleared hasMore, no request is sent and the list's loading
        // state is ended here instead of in a response handler.
        if (!hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
            return;
        }
        loadData();
    }

    private void openDetail(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, AuditDetailActivity.class);
        // position indexes adapter items directly; the footer is non-selectable, so its position
        // does not arrive here.
        intent.putExtra("ctfId", ((NewAuditListBean.DataBean) adapter.getItems().get(position)).ctfId);
        startActivityForResult(intent, 1);
    }

    private void onRetryClick(View v) {
        reload();
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the search or send IME action and a hardware Enter key-down; returning true
        // consumes the event, false lets other handling run.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || null != event && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
            keyword = editText.getText().toString().trim();
            reload();
            return true;
        }
        return false;
    }

    private void setAuditStatus(String label, String value) {
        auditStatus = value;
        reload();
    }

    private void setSignType(String label, String value) {
        signType = value;
        reload();
    }

    private void setDateRange(String start, String end) {
        startDate = start;
        endDate = end;
        reload();
    }

    @OnClick({R.id.iv_right, R.id.ll_first, R.id.ll_second, R.id.ll_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_first:
                labels = new String[]{"全部", "待审核", "已同意", "已拒绝"};
                values = new String[]{"NEW,PFM,CFM,NO", "NEW,PFM", "CFM", "NO"};
                filterTitle = "审核状态";
                // The callback stores the picked status value in auditStatus and reloads from page
                // 1.
                showFilter(labels, values, tvFirst, (label, value) -> setAuditStatus(label, value));
                break;
            case R.id.ll_second:
                labels = new String[]{"全部", "未日结", "已日结"};
                // The first option sends an empty sign value in the query.
                values = new String[]{"", "orig", "rec"};
                filterTitle = "日结状态";
                showFilter(labels, values, tvSecond, (label, value) -> setSignType(label, value));
                break;
            case R.id.ll_fourth:
                showDatePicker();
                break;
            default:
        }
    }

    //显示日期选择框
    private void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        final int mYear = calendar.get(Calendar.YEAR);

        // The selectable range runs from January 1 five years before the current year to December
        // 31 two years after it, opening on the current start and end dates.
        DateRangeDialog dialog = new DateRangeDialog(context, (mYear - 5) + "-01-01", (mYear + 2) + "-12-31", startDate, endDate);
        dialog.setOnPickedListener((start, end) -> setDateRange(start, end));
        dialog.show();
    }

    private void setFilterIcon(int iconDown, TextView filterLabel) {
        Drawable drawable = getResources().getDrawable(iconDown);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are taken
        // from its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        filterLabel.setCompoundDrawables(null, null, drawable, null);
    }

    //筛选选中回调
    public interface OnFilterPickedListener {
        /**
         * Receives the display label and the value for the filter that opened the picker.
         */
        void onPicked(String label, String value);
    }
}
