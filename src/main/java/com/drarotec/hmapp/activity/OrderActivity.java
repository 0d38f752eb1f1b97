/*
 * Shows a paged, pull-to-refresh list of appointments filtered by a date option and an optional
 * keyword, with totals above it for all, visited and not-yet-visited people. loadOrders sends
 * queryType, keyword and page, and its callback sets the three totals and replaces the rows on
 * page 1 or appends them on later pages. The swipe refresh, the load-more footer, the search key
 * and the date popup each only adjust page, hasMore, keyword or queryType before calling
 * loadOrders. initIntentData must run before any response arrives, since it creates the adapter
 * the callback fills.
 */
package com.drarotec.hmapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.OrderAdapter;
import com.drarotec.hmapp.bean.Oder;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.SwipeRefreshUtil;

/**
 * 预约查询
 */
public class OrderActivity extends BaseActivity {

    /**
     * Labels and server codes are matched by index, so both arrays must keep the same length and
     * order. For example, position 2, "之前", sends "3", and position 3 sends "2".
     */
    public String[] dateOptions = {"当天", "前两天", "之前", "后两天", "之后"};
    public String[] dateTypes = {"0", "1","3", "2", "4"};

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_come)
    TextView tvCome;
    @BindView(R.id.tv_not_come)
    TextView tvNotCome;
    @BindView(R.id.et)
    EditText et;

    /**
     * Created in initIntentData and filled only from the loadOrders callback.
     */
    public OrderAdapter adapter;
    //当前页码
    public int page = 1;
    public boolean loadPending = true;
    //是否还有更多
    public boolean hasMore = true;
    //查询类型
    public String queryType = "0";
    //关键字
    public String keyword;

    public static void start(Activity context) {
        Intent it = new Intent(context, OrderActivity.class);
        context.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        loadOrders();
    }

    /**
     * 加载预约列表
     */
    private void loadOrders() {
        // The keyword is sent as content; it is null until a search or a date choice sets it.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) +
                "/hosp_interface/mvc/zsbCtmicall/queryYuYue").param("type", queryType).param("content", keyword)
                .param("currentPage", page)
                .execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                lv.finishLoad();
                swipe.setRefreshing(false);
                Oder oder = new Gson().fromJson(result, Oder.class);
                tvTotal.setText("预约总人数:  " + oder.data.total + "人");
                tvCome.setText("已上门:  " + oder.data.cfms + "人");
                tvNotCome.setText("未上门:  " + oder.data.news + "人");
                List<Oder.DataBean.RowsBean> rows = oder.data.rows;
                // Example: a search sets page to 1, so earlier rows are dropped. A later page that
                // returns no rows sets hasMore to false and adds nothing.
                if (page == 1) {
                    adapter.getRows().clear();
                } else if (rows == null || rows.size() == 0) {
                    hasMore = false;
                }
                if (rows != null) {
                    adapter.getRows().addAll(rows);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void afterInit() {
        // Refresh goes back to page 1 but keeps queryType and keyword, so the current filter stays
        // in force.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                page = 1;
                loadPending = false;
                hasMore = true;
                loadOrders();
                SwipeRefreshUtil.showRefresh(swipe);
            }
        });
        lv.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When hasMore is already false, no request is sent; the toast appears and the
                // footer's loading state ends.
                page++;
                loadPending = false;
                if (!hasMore) {
                    Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                    lv.finishLoad();
                    return;
                }
                loadOrders();
            }
        });
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.initRefresh(swipe);
        adapter = new OrderAdapter();
        lv.setAdapter(adapter);
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false so that default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = et.getText().toString().trim();
                    // A blank entry is rejected but still returns true, so the keyboard action
                    // counts as handled.
                    if (TextUtils.isEmpty(s)) {
                        Toast.makeText(context, "请输入内容", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                    // A search keeps the current queryType and starts again at page 1.
                    keyword = s;
                    page = 1;
                    hasMore = true;
                    loadOrders();
                    return true;
                }
                return false;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.lly_oder_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lly_oder_date:
                showDateMenu();
                break;
        }
    }

    /**
     * 显示时间
     */
    @SuppressLint("WrongConstant")
    private void showDateMenu() {
        // A new popup and adapter are built on every click, and each row is a plain TextView
        // inflated from item_text.
        View view = View.inflate(context, R.layout.pop_menu, null);
        ListView listView = view.findViewById(R.id.lv);
        PopupWindow popupWindow = new PopupWindow(view);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return dateOptions.length;
            }

            @Override
            public Object getItem(int position) {
                // Rows read dateOptions by position directly, so getItem is not needed.
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_text, null, false);
                }
                TextView tv = (TextView) convertView;
                tv.setText(dateOptions[position]);
                // The listener is set again on each getView call, so a recycled row always acts on
                // its current position.
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Picking an option updates the label, closes the popup and reloads from
                        // page 1 with the keyword cleared, so a date choice drops any earlier
                        // search while the text in et stays.
                        tvDate.setText(dateOptions[position]);
                        popupWindow.dismiss();
                        //设置之后，重新查询
                        queryType = dateTypes[position];
                        page = 1;
                        hasMore = true;
                        keyword = "";
                        loadOrders();
                    }
                });
                return convertView;
            }
        });
        // The popup has a fixed width, takes no focus, closes on outside touches, and drops down
        // under the date label.
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        //设置PopupWindow宽高
        popupWindow.setWidth((int) context.getResources().getDimension(R.dimen.dp_80));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow背景(设置空白背景)
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //点击外部可关闭
        popupWindow.setOutsideTouchable(true);
        //是否获取焦点
        popupWindow.setFocusable(false);
        //设置PopupWindow相对控件的位置
        popupWindow.showAsDropDown(tvDate);
    }
}
