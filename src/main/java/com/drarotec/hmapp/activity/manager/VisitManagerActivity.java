/*
 * Shows the 回访管理 list with three filters, for staff, visit status and visit type, and hides the
 * add icon. initView fixes the default filters and status options, relabels the shared header to a
 * single total, and binds a row click that opens the visit editor. showData fills that total from
 * the first page. When the editor returns result 4 for request 102, onActivityResult resets paging
 * and loads again.
 */
package com.drarotec.hmapp.activity.manager;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.bean.VisitListBean;
import com.drarotec.hmapp.tablemodule.AddVisitActivity;

import unnamed.SwipeRefreshUtil;
import unnamed.VisitAdapter;

public class VisitManagerActivity extends BaseManagerActivity {
    public TextView tvTotal = null;   //回访人数


    //用于判断从消息点击进入生成不同的筛选条件
    public String fromMsg = null;

    /**
     * 从消息启动此界面
     *
     * @param activity
     * @param from     根据from生成不同的筛选类型  用于判断从哪进入的
     */
    public static void startFromMessage(Activity activity, String from) {
        Intent intent = new Intent(activity, VisitManagerActivity.class);
        intent.putExtra("fromMsg", from);
        activity.startActivity(intent);
    }

    @Override
    public void initView() {
        tbTitle.setText("回访管理");
        ivRight.setVisibility(View.GONE);

        // These arrays must be filled before resetFilters is called further down, because the
        // message case below edits slot 1 in place.
        defaultLabels = new String[]{"回访人员", "回访状态", "回访类型"};
        defaultCodes = new String[]{"", "", ""};

        // 回访状态选择项
        firstLabels = new String[]{"未回访", "已回访"};
        firstCodes = new String[]{"0", "1"};

        // A fromMsg of "visitMessage" turns the 回访状态 default into 未回访 with code "0" before
        // resetFilters runs. A missing or different value leaves that default empty.
        fromMsg = getIntent().getStringExtra("fromMsg");
        if (!TextUtils.isEmpty(fromMsg)) {
            if (TextUtils.equals("visitMessage", fromMsg)) {
                defaultLabels[1] = "未回访";
                defaultCodes[1] = "0";
            }
        }

        // The shared info_triage header is reused with its stats strip hidden and its caption set
        // to 回访人数, so only tvTotal is shown.
        View childView = View.inflate(VisitManagerActivity.this, R.layout.info_triage, null);
        HorizontalScrollView hs = childView.findViewById(R.id.scrollView);
        hs.setVisibility(View.GONE);
        TextView tvName = childView.findViewById(R.id.tv_total_name);
        tvName.setText("回访人数");

        tvTotal = childView.findViewById(R.id.tv_total);
        llInfo.addView(childView);
        screenType = 4;
        resetFilters();

        //适配器
        bindAdapter(new VisitAdapter());
        // A row without a customer does nothing when tapped. Otherwise the customer fields, plus
        // the rvi_code stored as ctfId, go to App and the visit editor opens.
        lv.setOnItemClickListener((parent, view, position, id) -> {
            Triage.DataBean.RowsBean row = new Triage.DataBean.RowsBean();
            VisitListBean.DataBean.RowsBean rowsBean = (VisitListBean.DataBean.RowsBean) adapter.getDataList().get(position);
            VisitListBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer = rowsBean.zsbCustomer;
            if (zsbCustomer != null) {
                row.name = zsbCustomer.ctm_name;
                row.id = zsbCustomer.ctm_id;
                row.code = zsbCustomer.ctm_code;
                row.ctfId = rowsBean.rvi_code;
                row.ctm_sex = zsbCustomer.ctm_sex;
                App.setTriageRows(row);
                openAddVisit(rowsBean.rvi_code, zsbCustomer.ctm_sex);
            }
        });
        super.initView();

    }

    /**
     * Opens AddVisitActivity in edit mode with editType 100, the visit code and the customer's
     * sex. Request code 102 is the value onActivityResult checks before reloading.
     */
    private void openAddVisit(String rvi_code, String sex) {
        Intent intent = new Intent(this, AddVisitActivity.class);
        intent.putExtra("type", "edit");
        intent.putExtra("editType", 100);
        intent.putExtra("rvi_code", rvi_code);
        intent.putExtra("sex", sex);
        startActivityForResult(intent, 102);
    }

    //第一页时显示总数
    @Override
    public <T> void showData(T bean) {
        super.showData(bean);

        // The total is taken only from page 1, so later pages keep it, and a null bean leaves it
        // unchanged.
        if (pageNum == 1) {
            VisitListBean.DataBean dataBean = (VisitListBean.DataBean) bean;
            if (dataBean != null) {
                tvTotal.setText(dataBean.total + "");
            }
        }


    }

    @OnClick({R.id.ll_first, R.id.ll_second, R.id.ll_third})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_first:
                searchKeyword = "回访人员";
                showRemoteSelector("zsbEmployee/query", tvFirst, (label, code) -> {
                    firstLabel = label;
                    firstCode = code;
                    reloadWithSearch();
                });
                break;
            case R.id.ll_second:
                searchKeyword = "回访状态";
                // 回访状态 uses the firstLabels/firstCodes pair, so picking 已回访 stores secondCode "1".
                showSimpleSelector(firstLabels, firstCodes, tvSecond, (label, code) -> {
                    secondLabel = label;
                    secondCode = code;
                    reloadWithSearch();
                });
                break;
            case R.id.ll_third:
                searchKeyword = "回访类型";
                showOtherPicker(tvThird, (label, code) -> {
                    thirdLabel = label;
                    thirdCode = label;
                    reloadWithSearch();
                });
                break;
        }
        super.onViewClicked(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from openAddVisit (request 102) with result code 4 refreshes. Paging
        // resets to page 1 with more pages expected, the swipe indicator starts, and then
        // initView2 runs.
        if (requestCode == 102 && resultCode == 4) {
            isRefresh = false;
            pageNum = 1;
            hasMore = true;
            SwipeRefreshUtil.startRefresh(swipe);
            initView2();
        }
    }
}
