/*
 * Shows a paged two-pane report: a fixed left column of labels (lvColumn), a horizontally
 * scrollable grid (lvContent) and a header row built at runtime. The scroll listeners keep the two
 * lists level with each other and the header in line with the grid. Pull-to-refresh is switched on
 * only while the grid sits at its very top. Filter, extra and date changes and a swipe all restart
 * at page 1 and raise loadGeneration before calling loadData, while load-more on either list
 * advances currentPage. Each answer is parsed with Gson: page 1 replaces the adapters' contents,
 * later pages append to them, and an empty later page clears hasMore.
 */
package com.drarotec.hmapp.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.NodealContentAdapter;
import com.drarotec.hmapp.bean.NodealReportList;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.MyHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.ApiResultHandler;
import unnamed.ColumnAdapter;
import unnamed.CallConfig;
import unnamed.SwipeRefreshUtil;
import unnamed.HttpRequest3;

public class ReportNodealListFragment extends BaseReportFragment {
    @BindView(R.id.lv_column)
    LoadListView lvColumn;
    @BindView(R.id.lv_content)
    LoadListView lvContent;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.sv_row)
    MyHorizontalScrollView svRow;
    @BindView(R.id.sv_content)
    MyHorizontalScrollView svContent;
    @BindView(R.id.lly_row)
    LinearLayout llyRow;
    @BindView(R.id.tv_column)
    TextView tvColumn;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Both adapters are created in initViews and filled from the same response in onFinish: labels
     * come from extractStatements, rows from list2.
     */
    public ColumnAdapter columnAdapter;
    public NodealContentAdapter contentAdapter;

    public String url;
    /**
     * Comes from the "loadmore" argument, default true; when it is false, a load-more only closes
     * the list footer.
     */
    public boolean loadMore;
    public int currentPage = 1;
    /**
     * Passed to ApiResultHandler. It starts true, and every reload and load-more sets it to false
     * before requesting.
     */
    public boolean showProgress = true;
    public boolean hasMore = true;
    /**
     * Set from the "type" argument; it picks the header widths in setRowHeaders and is passed to
     * NodealContentAdapter.
     */
    public int type;

    public ScrollSyncListener scrollSync = new ScrollSyncListener();
    public ListScrollListener listScrollListener = new ListScrollListener();
    // Raised by every reload from page 1; answers of an older generation are dropped.
    private int loadGeneration;

    /**
     * Registered on both svContent and svRow; whichever one scrolls moves the other to the same x
     * and y, so the headers stay over their columns.
     */
    public class ScrollSyncListener implements MyHorizontalScrollView.OnHorizontalScrollListener {
        @Override
        public void onHorizontalScroll(MyHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
            if (scrollView == svContent) {
                svRow.scrollTo(x, y);
            } else if (scrollView == svRow) {
                svContent.scrollTo(x, y);
            }
        }
    }

    /**
     * One instance serves both lists, so scrollState holds the last state reported by either of
     * them.
     */
    public class ListScrollListener implements LoadListView.ScrollListener {
        public int scrollState;
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // While the last state is 0 (AbsListView's idle value), scroll events are not
            // mirrored.
            if (scrollState == 0) {
                return;
            }
            View childView;
            int top;
            // Copies the first visible position and its pixel offset to the other list; for
            // example, item 5 at top -20 puts the other list at item 5 with 20 px hidden.
            if ((childView = view.getChildAt(0)) != null && view == lvContent ) {
                top = childView.getTop();
                lvColumn.setSelectionFromTop(firstVisibleItem, top);
            } else if ((childView = view.getChildAt(0)) != null && view == lvColumn) {
                top = childView.getTop();
                lvContent.setSelectionFromTop(firstVisibleItem, top);
            }

            // Refresh is enabled only when lvContent's item 0 is flush with the top; while
            // firstVisibleItem is above 0, the previous enabled state is kept.
            if (firstVisibleItem == 0) {
                View firstItem = lvContent.getChildAt(0);
                if (firstItem != null && firstItem.getTop() == 0) {
                    // 可以下拉刷新
                    swipe.setEnabled(true);
                } else {
                    // 不能下拉刷新
                    swipe.setEnabled(false);
                }
            }
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            this.scrollState = scrollState;
            // When scrolling stops (0) or a touch starts (1), the lists are aligned once more from
            // getFirstVisiblePosition.
            if (scrollState == 0 || scrollState == 1) {
                View subView;
                int top;
                int firstPos;
                if ((subView = view.getChildAt(0)) != null && view == lvContent ) {
                    top = subView.getTop();
                    firstPos = view.getFirstVisiblePosition();
                    lvColumn.setSelectionFromTop(firstPos, top);
                } else if ((subView = view.getChildAt(0)) != null && view == lvColumn) {
                    top = subView.getTop();
                    firstPos = view.getFirstVisiblePosition();
                    lvContent.setSelectionFromTop(firstPos, top);
                }
            }
        }
    }

    @Override
    public void setFilter(String filterId, String filterText) {
        super.setFilter(filterId, filterText);
        reloadData();
    }

    @Override
    public void setExtra(String extra, String value) {
        super.setExtra(extra, value);
        reloadData();
    }

    @Override
    public void setDateRange(String keyStart, String keyEnd) {
        super.setDateRange(keyStart, keyEnd);
        reloadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report_nodeal_list;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        lvColumn.setInterface(this::onLoadMoreColumn);
        lvContent.setInterface(this::onLoadMoreContent);
        swipe.setOnRefreshListener(this::onRefreshData);
        svContent.setOnHorizontalScrollListener(scrollSync);
        svRow.setOnHorizontalScrollListener(scrollSync);
        lvContent.setScrollListener(listScrollListener);
        lvColumn.setScrollListener(listScrollListener);
    }

    /**
     * The page is advanced before hasMore is checked. When nothing more exists, a toast is shown
     * and the method returns without a request and without scheduleReload.
     */
    private void onLoadMoreColumn() {
        if (loadMore) {
            showProgress = false;
            currentPage++;
            if (!hasMore) {
                Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                lvColumn.finishLoad();
                return;
            }
            loadData(); // 加载数据
        } else {
            lvColumn.finishLoad();
        }
        lvColumn.scheduleReload();
    }

    /**
     * Same flow as onLoadMoreColumn, but it drives lvContent's footer.
     */
    private void onLoadMoreContent() {
        if (loadMore) {
            showProgress = false;
            currentPage++;
            if (!hasMore) {
                Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                lvContent.finishLoad();
                return;
            }
            loadData(); // 加载数据
        } else {
            lvContent.finishLoad();
        }
        lvContent.scheduleReload();
    }

    /**
     * finishRefresh runs as soon as the request is sent; onFinish and onError also stop the
     * refresh indicator when the answer arrives.
     */
    private void onRefreshData() {
        showProgress = false;
        currentPage = 1;
        hasMore = true;
        // Raising the generation makes loadData's callbacks drop any answer that is still in
        // flight from before the reset.
        loadGeneration++;
        loadData();
        SwipeRefreshUtil.finishRefresh(swipe);
    }

    private void reloadData() {
        showProgress = false;
        currentPage = 1;
        hasMore = true;
        loadGeneration++;
        loadData();
    }

    @Override
    public void initViews() {
        super.initViews();
        SwipeRefreshUtil.init(swipe);
        // getArguments must be non-null here. The date keys default to "starDate" and "endDate"
        // when the arguments leave them out.
        startDate = getArguments().getString("startDate");
        endDate = getArguments().getString("endDate");
        startDateKey = getArguments().getString("startDateKey", "starDate");
        endDateKey = getArguments().getString("endDateKey", "endDate");

        url = getArguments().getString("url");
        String desc = getArguments().getString("title");
        tvDesc.setText(desc);
        // An empty or null title hides the description line.
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(View.GONE);
        }
        loadMore = getArguments().getBoolean("loadmore", true);
        type = getArguments().getInt("type");
        // The adapters must exist before any onFinish runs, since it clears and fills them.
        columnAdapter = new ColumnAdapter();
        contentAdapter = new NodealContentAdapter(type);
        lvColumn.setAdapter(columnAdapter);
        lvContent.setAdapter(contentAdapter);
    }

    @Override
    public void loadData() {
        // The page and generation are captured at send time so the callbacks can compare them with
        // the fields' values when the answer arrives.
        final int requestPage = currentPage;
        final int generation = loadGeneration;
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + url)
                .param(startDateKey, startDate)
                .param(endDateKey, endDate)
                .param("currentPage", currentPage)
                .param("earId", earCode)
                .param(TextUtils.isEmpty(filterKey) ? "condition1" : filterKey, filterValue)
                .param(TextUtils.isEmpty(extraKey) ? "condition2" : extraKey, extraValue)
                .execute(new ApiResultHandler(showProgress) {
                    // When the key is empty, the filter and extra values go out under "condition1"
                    // and "condition2" instead.
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // A null swipe means unbind has already cleared the views, so a late
                        // answer is ignored.
                        if (swipe == null) {
                            return;
                        }
                        // Footers and the refresh indicator are stopped for every answer,
                        // including stale ones, before the generation check.
                        swipe.setRefreshing(false);
                        lvColumn.finishLoad();
                        lvContent.finishLoad();
                        if (generation != loadGeneration) {
                            return;
                        }
                        // Parsing assumes the result has a data object; list1 gives the header
                        // labels and list2 gives the rows.
                        NodealReportList resp = new Gson().fromJson(result, NodealReportList.class);
                        List<List<NodealReportList.DataBean.List2Bean>> contents = resp.data.list2;
                        List<String> row = resp.data.list1;
                        setRowHeaders(row);
                        List<String> columns = extractStatements(contents);
                        // An empty answer for a later page sets hasMore to false, so the next
                        // load-more only shows the toast. Page 1 never changes hasMore.
                        if (requestPage == 1) {
                            columnAdapter.getItems().clear();
                            contentAdapter.getRows().clear();
                        } else {
                           if (contents.size() == 0) {
                               hasMore = false;
                           }
                        }
                        columnAdapter.getItems().addAll(columns);
                        contentAdapter.getRows().addAll(contents);
                        columnAdapter.notifyDataSetChanged();
                        contentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // Steps back one page only if no reset or newer page has happened since
                        // sending; for example, a failed page 3 sets currentPage to 2, so the next
                        // load-more asks for 3 again.
                        if (generation == loadGeneration && requestPage == currentPage && currentPage > 1) {
                            currentPage--;
                        }
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                            lvContent.finishLoad();
                            lvColumn.finishLoad();
                        }
                    }
                });
    }

    /**
     * Takes hmAppStatement from the first cell of each row and skips null or empty rows, so the
     * result can be shorter than the input; for example, [[a,b],[],[c]] gives the statements of a
     * and c.
     */
    public final List<String> extractStatements(List<List<NodealReportList.DataBean.List2Bean>> resp) {
        List<String> result = new ArrayList<>();
        for (List<NodealReportList.DataBean.List2Bean> item : resp) {
            if (item == null || item.isEmpty()) {
                continue;
            }
            result.add(item.get(0).hmAppStatement);
        }
        return result;
    }

    /**
     * The first label goes to tvColumn and the rest become new TextViews in llyRow; a null or
     * empty list leaves the old header in place.
     */
    public final void setRowHeaders(List<String> row) {
        if (row == null || row.isEmpty()) {
            return;
        }
        LinearLayout.LayoutParams params = null;
        llyRow.removeAllViews();
        tvColumn.setText(row.get(0));
        for (int i = 1; i < row.size(); i++) {
            TextView tv = new TextView(context);
            // With type 1, every column is dp_65 wide except the last, which is dp_200. With type
            // 2, the screen width minus dp_70 is split into thirds; for example, 1080 px minus 210
            // px gives 290 px each. Any other type uses dp_65.
            switch (type) {
                case 1:
                    if (i == row.size() - 1) {
                        params = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_200), ViewGroup.LayoutParams.MATCH_PARENT);
                    } else {
                        params = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_65), ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                    break;
                case 2:
                    int px = (int) ((DisplayUtils2.getScreenWidth(context) - getResources().getDimension(R.dimen.dp_70)) / 3);
                    params = new LinearLayout.LayoutParams(px, ViewGroup.LayoutParams.MATCH_PARENT);
                    break;
                default:
                    params = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_65), ViewGroup.LayoutParams.MATCH_PARENT);
                    break;
            }
            tv.setLayoutParams(params);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(context.getResources().getColor(R.color.main_color));
            // Header cells are centred, 12 sp and main_color, regardless of type.
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tv.setText(row.get(i));
            llyRow.addView(tv);
        }
    }
}
