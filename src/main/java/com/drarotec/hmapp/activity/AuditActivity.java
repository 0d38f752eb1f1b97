/*
 * Shows a paged list of discount-audit records and lets the user narrow it by audit status, settle
 * state, bill type, date range and a search keyword. Every filter change, pull-to-refresh, search
 * and retry resets paging to page 1 and calls initView. initView builds the query from the current
 * filter fields and posts it, and its callback either replaces the adapter's data (page 1) or
 * appends to it (later pages). Load-more advances page and reuses the same request. Picker dialogs
 * are cached per filter name, and the shared fields selectedTextView and selectListener carry the
 * chosen filter from showFilterPopup to onSelectorResult.
 */
package com.drarotec.hmapp.activity;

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

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.NewAuditListBean;
import com.drarotec.hmapp.refactor.fragment.NewAuditFragment;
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
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;

/**
 * 优惠审核
 */
public class AuditActivity extends BaseActivity {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;

    /**
     * One-based page number sent with ten rows per request; onLoadMore increments it, and
     * reloadList and refreshList set it back to 1.
     */
    public int page = 1;

    /**
     * Passed to ApiResultHandler for each request; refreshList sets it to true, while reloadList
     * and onLoadMore set it to false.
     */
    public boolean isRefresh = true;
    /**
     * Becomes false when a page after the first comes back empty, after which onLoadMore stops
     * sending requests until a reset sets it to true again.
     */
    public boolean hasMore = true;

    /**
     * Set by showFilterPopup just before a dialog opens and read by onSelectorResult and the
     * dialog's show and dismiss callbacks, so these two fields always refer to the filter opened
     * most recently.
     */
    public TextView selectedTextView = null;
    public NewAuditFragment.OnFilterPickedListener selectListener = null;
    public String[] titles = null;
    public String[] values = null;
    /**
     * Together with signType, startDate, endDate and billType, this forms the filter state that
     * initView reads on every request.
     */
    public String auditStatus = "NEW,PFM";
    public String signType = "orig";
    public String startDate = "";
    public String endDate = "";
    public String keyWord = "";
    /**
     * Serves both as the cache key in selectorMap and as the dialog title, so onViewClicked must
     * set it before calling showFilterPopup.
     */
    public String filterName = "";
    public AuditAdapter adapter = null;
    public HashMap<String, LinkPickerDialog> selectorMap = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_audit;
    }

    @Override
    public void initView() {
        // The keyword is read again from the box on each request, so load-more and filter changes
        // use whatever text is currently typed.
        keyWord = editText.getText().toString().trim();
        HashMap<String, Object> params = new HashMap<>();
        JSONObject json = new JSONObject();
        try {
            json.put("type", "2");
            json.put("sign", signType);
            json.put("startDate", startDate);
            json.put("endDate", endDate);
            json.put("bai_type", billType);
            // A non-empty keyword overrides the audit-status filter and searches all four
            // statuses.
            if (!TextUtils.isEmpty(keyWord)) {
                json.put("keyWord", keyWord);
                json.put("bai_status", "NEW,PFM,CFM,NO");
            } else {
                json.put("bai_status", auditStatus);
            }
            params.put("queryData", json);
            params.put("page", page);
            params.put("rows", 10);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Captured so the callback can spot stale replies. For example, if page 2 is requested and
        // the user then refreshes, page becomes 1, so the page-2 reply has requestPage 2 ≠ 1 and
        // is ignored.
        final int requestPage = page;
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/api/AuditInformation/GetAppDiscountList")
                .params(params).execute(new ApiResultHandler(isRefresh) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        // swipe is null only after the bindings are cleared, so this check skips
                        // view work once the screen is gone.
                        if (swipe != null) {
                            lv.finishLoad();
                            lv.isLoading = false;
                            swipe.setRefreshing(false);
                        }
                        // A reply for a page other than the current one is stale and dropped.
                        if (requestPage != page) {
                            return;
                        }
                        NewAuditListBean listBean = JsonUtils.fromJson(json, NewAuditListBean.class);

                        // This relies on adapter already existing, since it is created in
                        // initIntentData.
                        if (listBean != null && customStateLayout != null) {
                            List<NewAuditListBean.DataBean> data = listBean.data;
                            customStateLayout.showContent();
                            lv.setVisibility(View.VISIBLE);
                            // Page 1 clears the list before adding, so a refresh replaces the
                            // rows; an empty first page shows the empty state, while an empty
                            // later page only ends paging.
                            if (page == 1) {
                                adapter.getData().clear();
                                // 清空列表，无数据时显示空view
                                if (data == null || data.size() == 0) {
                                    customStateLayout.showEmpty();
                                }
                            } else {
                                if (data == null || data.size() == 0) {
                                    hasMore = false;
                                }
                            }
                            if (data != null && data.size() > 0) {
                                adapter.getData().addAll(data);
                            }
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        if (customStateLayout != null) {
                            // The fail layout's click handler is onEmptyClick, so tapping it
                            // retries from page 1.
                            customStateLayout.showFail();
                        }
                        if (swipe != null) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                        }
                    }
                });

    }

    @Override
    public void afterInit() {
        swipe.setOnRefreshListener(this::onRefresh);

        lv.setInterface(this::onLoadMore);

        lv.setOnItemClickListener(this::onItemClick);


    }

    public final void onRefresh() {
        SwipeRefreshUtil.startRefresh(swipe);
        // onFinish clears this flag again when the reply arrives.
        lv.isLoading = true;
        reloadList();
    }

    public final void onLoadMore() {
        swipe.setRefreshing(false);
        // The page advances before the hasMore check below, and that check stops the request while
        // still ending the footer load.
        page = ++page;
        isRefresh = false;
        if (!hasMore) {
            ToastUtils.show("没有更多数据了...");
            lv.finishLoad();
            return;
        }
        initView();
    }

    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(context, AuditDetailActivity.class);
        List<NewAuditListBean.DataBean> dataList = adapter.getData();

        // The position indexes the adapter data directly; the footer added in initIntentData is
        // not selectable, so it never reaches this handler. Request code 1 is matched in
        // onActivityResult.
        intent.putExtra("ctfId", dataList.get(i).ctfId);
        intent.putExtra("ctf_key", dataList.get(i).ctfKey);
        startActivityForResult(intent, 1);
    }


    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);
        // A transparent footer as tall as the toolbar adds blank space at the end of the list. It
        // is added before setAdapter, which older ListView versions require.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.dp_toolbar));
        View view = new View(context);
        view.setBackgroundColor(getResources().getColor(R.color.transparent));
        view.setLayoutParams(params);
        lv.addFooterView(view, null, false);

        adapter = new AuditAdapter(1);
        lv.setAdapter(adapter);
        /*占位图点击重新刷新*/
        customStateLayout.setLayoutClickListener(this::onEmptyClick);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setOnEditorActionListener(this::onEditorAction);
    }

    public final void onEmptyClick(View v) {
        refreshList();
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Returns true for IME search or send actions and for an Enter key-down event; any other
        // action is passed back to the system.
        if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode())) {
            keyWord = editText.getText().toString().trim();
            refreshList();
            return true;
        }
        return false;
    }

    /**
     * Default matches 现场开单 of the 开单类型 filter.
     */
    public String billType = "1";

    public final void setBillTypeFilter(String title, String value) {
        billType = value;
        refreshList();
    }


    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                // The titles and values arrays pair up by index, so "已同意" maps to "CFM"; each
                // arrays pair must have the same length.
                titles = new String[]{"全部", "待审核", "已同意", "已拒绝"};
                values = new String[]{"NEW,PFM,CFM,NO", "NEW,PFM", "CFM", "NO"};
                filterName = "审核状态";
                showFilterPopup(titles, values, tvFirst, this::setAuditStatusFilter);
                break;
            case R.id.ll_second:
                filterName = "日结状态";
                titles = new String[]{"未日结", "已日结"};
                values = new String[]{"orig", "rec"};
                showFilterPopup(titles, values, tvSecond, this::setSettleStatusFilter);
                break;
            case R.id.ll_third:
                filterName = "开单类型";
                titles = new String[]{"全部", "现场开单", "科室/收银开单"};
                // The empty value is sent as an empty bai_type, which selects all bill types.
                values = new String[]{"", "1", "101"};
                showFilterPopup(titles, values, tvThird, this::setBillTypeFilter);
                break;
            case R.id.ll_fourth:
                showYearPicker();
                break;
        }
    }

    /**
     * Same reset as refreshList except for the isRefresh flag; it is used by pull-to-refresh and
     * on return from the detail screen.
     */
    public void reloadList() {
        isRefresh = false;
        page = 1;
        hasMore = true;
        initView();
    }

    public void refreshList() {
        isRefresh = true;
        page = 1;
        hasMore = true;
        initView();
    }

    public final void setAuditStatusFilter(String title, String value) {
        auditStatus = value;
        refreshList();
    }

    public final void setSettleStatusFilter(String title, String value) {
        signType = value;
        refreshList();
    }

    public final void setDateRangeFilter(String start, String end) {
        startDate = start;
        endDate = end;
        refreshList();
    }

    public final void setDrawableRight(int id, TextView view) {//给控件设置右边的图标
        Drawable drawable = getResources().getDrawable(id);
        // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
        // icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }


    private void showYearPicker() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);

        // The selectable range runs from January 1 five years before the current year to December
        // 31 two years after it, and it opens at the current startDate and endDate.
        DateRangeDialog yearPicker = new DateRangeDialog(context, (year - 5) + "-01-01", (year + 2) + "-12-31", startDate, endDate);
        yearPicker.setOnRangeSelectedListener(this::setDateRangeFilter);
        yearPicker.show();
    }


    public void showFilterPopup(String[] titles, String[] values, TextView view, NewAuditFragment.OnFilterPickedListener select) {

        selectListener = select;
        selectedTextView = view;

        List<LinkBean> beans = new ArrayList<>();

        // Indexes values by the position in titles, so a values array shorter than titles would
        // throw.
        for (int i = 0; i < titles.length; i++) {
            beans.add(LinkBuilder.createLink(titles[i], values[i]));
        }
        showSelector(beans, null);
    }

    public void showSelector(List<LinkBean> beans, Map<Integer, List<LinkBean>> map) {
        // 显示选择框
        LinkPickerDialog selectDialog = selectorMap.get(filterName);
        // Items and the initial selection are bound only when the dialog is first created for this
        // filterName; later openings reuse them.
        if (selectDialog == null) {
            selectDialog = new LinkPickerDialog(context);

            selectorMap.put(filterName, selectDialog);
            selectDialog.setTitle(filterName);

            selectDialog.bindTwoLevel(beans, map, selectedTextView.getText().toString());
            selectDialog.setLoop(false);
        }
        // Reassigned on every opening, although onSelectorResult reads the shared fields anyway,
        // so the result goes to the filter opened last.
        selectDialog.setPickedListener(this::onSelectorResult);
        selectDialog.show();
        selectDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                // The arrow icon on the active label points up while the dialog is shown and down
                // after it is dismissed.
                setDrawableRight(R.mipmap.icon_up, selectedTextView);
            }

            @Override
            public void onDismiss() {
                setDrawableRight(R.mipmap.icon_down, selectedTextView);
            }
        });
    }

    public final void onSelectorResult(String pickName, String pickValue, String pickName2, String pickValue2) {
        if (selectListener != null) {
            // For a one-level pick, the first level's value is used. For a two-level pick, for
            // example pickName "A" and pickName2 "B", the listener gets "A-B" with pickValue2 and
            // the label shows "B".
            if (TextUtils.isEmpty(pickName2)) {
                selectListener.onPicked(pickName, pickValue);
                selectedTextView.setText(pickName);
            } else {
                selectListener.onPicked(pickName + "-" + pickName2, pickValue2);
                selectedTextView.setText(pickName2);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 返回到第一页并刷新当前数据
        if (requestCode == 1 && resultCode == 2) {
            reloadList();
        }
    }
}
