/*
 * Shows a staff order card with a date chooser, a help dialog and a three-column table of each
 * employee's closed-deal head count and received amount, plus a totals footer. Callers run
 * initTableParams to build the header and a placeholder footer. After each range change reported
 * to the DateChangeListener, they feed rows through setTableData and totals through
 * setTableFooterData. setTableData keeps the full list in detailList, so the expand toggle can
 * redraw five rows collapsed or all rows expanded. startDate, endDate, listener and the range and
 * picker helpers come from ReportView.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.refactor2.adapter.CloudEmpInquiryAdapter;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableHeaderParam;
import com.drarotec.hmapp.refactor2.bean.response.CloudGroupEmpInquiryRes;
import com.drarotec.hmapp.ui.KPITimeChooseView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils;
import unnamed.HelpDialog2;
import unnamed.ListUtils;
import unnamed.MoneyFormat;

public class EmpInquiryView extends ReportView{


    public LinearLayout  empLayout,moreLayout;
    /**
     * Help text shown by showHelp. It states that head counts are deduplicated per customer per
     * day.
     */
    public final String description="职员报单情况：统计全部连锁内职员作为所属开发的客户消费情况。\n\n" +
            "数据范围：统计当前账号可查看数据的机构以及渠道，在日期筛选范围内的汇总数据。\n\n" +
            "参考院内《客户消费明细表》按照所属开发查询数据（注：App看板人次数据为按客户按天去重数据，而院内报表没去重）。\n\n" +
            "成交人次：\n" +
            "人次统计按照同一日内相同客户去重。合计值同样会去重。\n" +
            "例如，001职员所属开发甲客户，1月1号在A机构有1条成交记录，在B机构有3条成交记录。明细：1号/001职员/成交人次1。合计：成交人次1。\n\n" +
            "实收金额：\n" +
            "实收金额可参照《客户消费明细表》中按照所属开发查询的【实收金额】总计";

    public TextView moreText,timeText,empText;

    public TableListView tableList;

    public ImageView arrowImage;

    public HmBaseRecyclerAdapter<CloudTableCellParam> cellAdapter ;

    /**
     * False means collapsed, which limits the table to five rows. It is flipped by tapping the
     * more row.
     */
    public boolean expanded = false;

    public List<CloudGroupEmpInquiryRes.DetailDataDTO> detailList;

    public EmpInquiryView(Context context) {
        this(context, null);
    }

    public EmpInquiryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmpInquiryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View inflate = View.inflate(context, R.layout.emp_inquiry_view, this);

        ((TextView)inflate.findViewById(R.id.tv_title)).setText("职员报单情况");
        timeText = (TextView)inflate.findViewById(R.id.tv_time);
        tableList = (TableListView)inflate.findViewById(R.id.table_list);
        empLayout = (LinearLayout)inflate.findViewById(R.id.ll_emp);
        empText = (TextView)inflate.findViewById(R.id.tv_emp);

        moreLayout = (LinearLayout)inflate.findViewById(R.id.ll_more);
        moreText = (TextView)inflate.findViewById(R.id.tv_more);

        arrowImage = (ImageView)inflate.findViewById(R.id.iv_arrow);

        moreLayout.setOnClickListener(this::toggleExpand);

        cellAdapter = new CloudEmpInquiryAdapter(context);
        tableList.setCellAdapter(cellAdapter);
        // Span count 3 matches the three cells setTableData adds per employee, so each employee
        // fills one grid row.
        tableList.setSpanCount(3);
        tableList.setRecyclerViewScrollEnabled(false);

        KPITimeChooseView kcvDate = inflate.findViewById(R.id.kcv_date);
        // The card starts on the current month, and selectCenter highlights the matching chooser
        // option so the two agree.
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.lastDayOfCurrentMonth();
        this.updateRangeText(timeText);

        kcvDate.setTvLeft("上月");
        kcvDate.setTvCenter("本月");
        kcvDate.selectCenter();

        kcvDate.setClickListener(this::onTimeTypeChanged);

        View llHelper = inflate.findViewById(R.id.ll_helper);

        llHelper.setOnClickListener(v -> showHelp(context, v));
    }

    /**
     * Flipping the flag redraws from the stored detailList; no new data is requested.
     */
    private void toggleExpand(View view) {
        expanded = !expanded;
        updateMoreState();
    }

    private void updateMoreState() {
        if (expanded) {
            moreText.setText("收起");
            arrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_grey_small_up));// 更改图标为 ic_grey_small_up
        } else {
            moreText.setText("展开");
            arrowImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_grey_small_down));// 更改图标为ic_grey_small_down
        }
        // Feeding the stored list back through setTableData reapplies or lifts the five-row limit.
        // Before any data arrives, detailList is null and the table is cleared.
        setTableData(detailList);
    }

    /**
     * Type 3 opens the inherited date picker. Type 1 sets the first to last day of last month, and
     * type 2 does the same for the current month. Each updates the range text before calling the
     * listener, which may be unset. Any other code is ignored.
     */
    private void onTimeTypeChanged(int timeType) {
        if (timeType==3){
            //选择日期
            showDatePicker(timeText);
        }else {
            // 上月
            if (timeType==1){

                startDate = DateUtils.firstDayOfLastMonth();
                endDate = DateUtils.lastDayOfLastMonth();
                updateRangeText(timeText);
                if (listener!=null){
                    listener.onDateRangeChanged(startDate,endDate,"");
                }

            }else if (timeType==2){
                // 本月
                startDate = DateUtils.firstDayOfCurrentMonth();
                endDate = DateUtils.lastDayOfCurrentMonth();
                updateRangeText(timeText);
                if (listener!=null){
                    listener.onDateRangeChanged(startDate,endDate,"");
                }

            }
        }

    }

    /**
     * The view argument is unused, and each call builds and shows a new dialog.
     */
    private void showHelp(Context context,View view) {
        HelpDialog2 infoDialog = new HelpDialog2(context);
        infoDialog.setTitle("职员报单情况");
        infoDialog.setContent(description);
        infoDialog.show();
    }

    public LinearLayout getLlEmp() {
        return empLayout;
    }

    public TableListView getTableListView() {
        return tableList;
    }

    public TextView getTvEmp() {
        return empText;
    }

    public void initTableParams() {
        List<CloudTableHeaderParam> headerData = new ArrayList<>();
        headerData.add(new CloudTableHeaderParam("所属开发", false));
        headerData.add(new CloudTableHeaderParam("成交人次", true, "ctfSucNum", ""));
        headerData.add(new CloudTableHeaderParam("实收金额", true, "receiveAmt", "DESC"));
        // The three headers line up with the three cells per row. Only the two numeric columns
        // carry a sort key, and the received amount column is given "DESC".
        tableList.buildHeader(headerData,8388629);

        //设置脚布局数据
        List<CloudTableCellParam> footerData = new ArrayList<>();
        // Zero placeholders stay until setTableFooterData supplies real totals.
        footerData.add(new CloudTableCellParam("合计","合计"));
        footerData.add(new CloudTableCellParam("成交人次","0"));
        footerData.add(new CloudTableCellParam("实收金额","0"));
        tableList.setFooterData(footerData);
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener timeChangeListener) {
        this.listener = timeChangeListener;
    }

    public void setTableData(List<CloudGroupEmpInquiryRes.DetailDataDTO> detailDataDTOList) {
        detailList = detailDataDTOList;

        // The toggle appears only with more than five rows. For example, 7 rows give 15 cells
        // collapsed and 21 expanded. A null or shorter list hides the toggle, and a null or empty
        // list leaves the table with no cells.
        if (detailDataDTOList != null && detailDataDTOList.size() > 5) {
            moreLayout.setVisibility(VISIBLE);
            // 限制显示的数据为前5条
            if (!expanded) {
                // Only the local parameter is reassigned, so detailList still holds the full list
                // for later expansion.
                detailDataDTOList = ListUtils.limit(detailDataDTOList, 5);
            }
        }else {
            moreLayout.setVisibility(GONE);
        }

        List<CloudTableCellParam> cellData = new ArrayList<>();
        if (ListUtils.isNotEmpty(detailDataDTOList)){
            for (int i = 0; i < detailDataDTOList.size(); i++) {
                CloudGroupEmpInquiryRes.DetailDataDTO detailDataDTO = detailDataDTOList.get(i);
                cellData.add(new CloudTableCellParam("",detailDataDTO.getEmpName()));
                cellData.add(new CloudTableCellParam("", MoneyFormat.formatCount(detailDataDTO.getCtfSucNum())));
                cellData.add(new CloudTableCellParam("",MoneyFormat.formatMoney(detailDataDTO.getReceiveAmt())));
            }
        }
        cellAdapter.setItems(cellData);
    }

    public void setTableFooterData(CloudGroupEmpInquiryRes.DetailDataDTO detailDataDTO) {
        List<CloudTableCellParam> cellData = new ArrayList<>();
        // A null total replaces the footer with an empty list rather than keeping the zero
        // placeholders.
        if (detailDataDTO != null) {
            cellData.add(new CloudTableCellParam("", detailDataDTO.getEmpName()));
            cellData.add(new CloudTableCellParam("", MoneyFormat.formatCount(detailDataDTO.getCtfSucNum())));
            cellData.add(new CloudTableCellParam("", MoneyFormat.formatMoney(detailDataDTO.getReceiveAmt())));
        }
        tableList.setFooterData(cellData);
    }

    public void setTime(String time) {
        timeText.setText(time);
    }


}
