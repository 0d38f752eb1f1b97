/*
 * Runs the deal project list. A header above the list shows the deal count and two amounts taken
 * from the first page. Two filters reload the list: a consultant chosen through a remote query and
 * a status chosen from a fixed list. Tapping a row stores the customer in a Triage row in App and
 * then starts DealProjectDetailActivity, which gets no extras.
 */
package com.drarotec.hmapp.activity.manager;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.DealProjectDetailActivity;
import com.drarotec.hmapp.bean.DealListBean;
import com.drarotec.hmapp.bean.Triage;

import unnamed.DealListItemBinder;

public class DealManagerActivity extends BaseManagerActivity {

    public View headerView;
    public TextView tvDealNum = null;
    public TextView tvFirstMoney = null;
    public TextView tvSecondMoney = null;

    /**
     * List positions count the header added in initIntentData, so the header count is subtracted
     * first. With one header, tapping the first row gives 1 and reads index 0, and tapping the
     * header gives -1 and returns.
     */
    private void openDealDetail(AdapterView<?> parent, View view, int position, long id) {
        position = position - lv.getHeaderViewsCount();
        if (position < 0) return;
        // A row with no customer still stores an empty Triage row, replacing whatever App held
        // before.
        Triage.DataBean.RowsBean rowsBean = new Triage.DataBean.RowsBean();
        DealListBean.DataBean.RowsBean bean = ((DealListBean.DataBean.RowsBean) adapter.getDataList().get(position));
        DealListBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer = bean.zsbCustomer;
        if (zsbCustomer != null) {
            rowsBean.id = zsbCustomer.ctm_id;
            rowsBean.name = zsbCustomer.ctm_name;
            rowsBean.code = zsbCustomer.ctm_code;
            rowsBean.ctm_sex = zsbCustomer.ctm_sex;
        }
        App.setTriageRows(rowsBean);
        Intent intent = new Intent(this, DealProjectDetailActivity.class);
        startActivity(intent);
    }

    private void applyFirstFilter(String label, String code) {
        firstLabel = label;
        firstCode = code;
        reloadWithSearch();
    }

    private void applySecondFilter(String label, String code) {
        secondLabel = label;
        secondCode = code;
        reloadWithSearch();
    }

    @Override
    public void initIntentData() {
        tbTitle.setText("成交项目");
        // Hides the third filter row and the right icon, so this screen uses only two filters.
        llThird.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);
        // Labels and codes pair by index, so the third label maps to "FSN", and both arrays must
        // keep the same length.
        firstLabels = new String[]{"未收费", "待划扣", "完成", "取消", "退费"};
        firstCodes = new String[]{"WTP", "USE", "FSN", "CAN", "RTD"};
        defaultLabels = new String[]{"顾问", "状态"};
        defaultCodes = new String[]{"", ""};
        screenType = 5;
        bindAdapter(new DealListItemBinder());

        headerView = View.inflate(this, R.layout.info_deal, null);
        tvDealNum = headerView.findViewById(R.id.tv_deal_num);
        tvFirstMoney = headerView.findViewById(R.id.tv_first_money);
        tvSecondMoney = headerView.findViewById(R.id.tv_second_money);
        // Once this header is added, every item position is shifted by one, which openDealDetail
        // corrects.
        lv.addHeaderView(headerView);

        lv.setOnItemClickListener((parent, view, position, id) -> openDealDetail(parent, view, position, id));
        super.initIntentData();
    }

    @Override
    public <T> void showData(T t) {
        super.showData(t);
        // Only page one updates the header: total 8 shows "8", and the two amounts are shown as
        // the strings received.
        if (pageNum == 1) {
            DealListBean.DataBean data = (DealListBean.DataBean) t;
            if (data != null) {
                tvDealNum.setText(data.total + "");
                DealListBean.DataBean.AmountBean amount = data.amount;
                if (amount != null) {
                    tvFirstMoney.setText(amount.dealAmount);
                    tvSecondMoney.setText(amount.deducteAmount);
                }
            }
        }
    }

    @OnClick({R.id.ll_first, R.id.ll_second})
    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_first:
                searchKeyword = "顾问";
                showRemoteSelector("zsbEmployee/query", tvFirst, this::applyFirstFilter);
                break;
            case R.id.ll_second:
                searchKeyword = "状态";
                showSimpleSelector(firstLabels, firstCodes, tvSecond, this::applySecondFilter);
                break;
        }
        super.onViewClicked(view);
    }
}
