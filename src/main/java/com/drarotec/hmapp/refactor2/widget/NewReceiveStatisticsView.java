/*
 * Shows a receipt statistics card for a chosen date range: a receipt total, a refund total, four
 * detail amounts and a grid of receipt categories, each category a title with a code. Clicks on
 * the grid, or on the repayment, other-income and other-expense rows, go to one ItemClickListener
 * as a MenuItemBean. The grid starts with six built-in categories; setTitleList replaces them and
 * setDataList supplies the counts the adapter shows. Date handling matches the other report cards:
 * the selector changes the inherited start and end dates, refreshes the range text and notifies
 * the date listener.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.MenuItemBean;
import com.drarotec.hmapp.ui.KPITimeChooseView;
import com.drarotec.hmapp.ui.gridview.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.DateUtils;
import unnamed.MenuAdapter;
import unnamed.MoneyFormat;

/**
 * 新收款统计
 */
public class NewReceiveStatisticsView extends ReportView {
    public static final Logger logger = LoggerFactory.getLogger(NewReceiveStatisticsView.class);
    public TextView timeView;
    public TextView receiveAccountView;
    public TextView refundAccountView;
    public TextView payAmountView;
    public TextView debtAmountView;
    public TextView otherIncomeView;
    public TextView otherExpensesView;
    public NoScrollGridView gridView;
    public MenuAdapter adapter;
    /**
     * Stays null until setOnItemClickListener is called; while null, every click on a row or grid
     * item is ignored.
     */
    public ItemClickListener itemClickListener;
    
    public NewReceiveStatisticsView(Context context) {
        this(context, null);
    }
    
    public NewReceiveStatisticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public NewReceiveStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    private void initView(Context context) {
        View view = inflate(context, R.layout.new_receive_statistics_view, this);
        timeView = view.findViewById(R.id.tv_time);
        receiveAccountView = view.findViewById(R.id.tv_receive_account);
        refundAccountView = view.findViewById(R.id.tv_refund_account);
        payAmountView = view.findViewById(R.id.tv_pay_amt);
        debtAmountView = view.findViewById(R.id.tv_debt_amt);
        otherIncomeView = view.findViewById(R.id.tv_oth_income);
        otherExpensesView = view.findViewById(R.id.tv_oth_expenses);
        // Each of the three detail rows sends its own fixed bean to the item listener, always at
        // position 0.
        view.findViewById(R.id.ll_pay).setOnClickListener(this::onRepaymentClick);
        view.findViewById(R.id.ll_oth_income).setOnClickListener(this::onOtherIncomeClick);
        view.findViewById(R.id.ll_oth_expenses).setOnClickListener(this::onOtherExpensesClick);
        KPITimeChooseView kpiChooseView = view.findViewById(R.id.kcv_date);
        gridView = view.findViewById(R.id.grid_view);
        adapter = new MenuAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this::onGridItemClick);
        // Fills the grid with the default categories before any caller data arrives.
        loadMenuItems();
        
        // The card starts on today's range without notifying the listener; the caller makes the
        // first load.
        startDate = DateUtils.today();
        endDate = DateUtils.today();
        setRangeText(timeView);
        kpiChooseView.setTvLeft("本日");
        kpiChooseView.setTvCenter("本月");
        kpiChooseView.setClickListener(this::onDateChanged);
    }
    
    private void onRepaymentClick(View v) {
        if (itemClickListener != null) {
            MenuItemBean data = new MenuItemBean("还款", "DIS");
            // Position 0 here does not point into the grid; it is the same value the other detail
            // rows send.
            itemClickListener.onItemClick(0, data);
        }
    }
    
    public GridView getGridView() {
        return gridView;
    }
    
    public final void onOtherIncomeClick(View v) {
        if (itemClickListener != null) {
            MenuItemBean data = new MenuItemBean("其他收入", "OTA");
            itemClickListener.onItemClick(0, data);
        }
    }
    
    public final void onOtherExpensesClick(View v) {
        if (itemClickListener != null) {
            MenuItemBean data = new MenuItemBean("其他支出", "OTP");
            itemClickListener.onItemClick(0, data);
        }
    }
    
    public final void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (itemClickListener != null) {
            // Looks the item up by grid position in the adapter's current title list, so position
            // i gives the i-th entry passed to setTitleList or built by loadMenuItems.
            MenuItemBean data = adapter.getTitleList().get(position);
            itemClickListener.onItemClick(position, data);
        }
    }
    
    public final void onDateChanged(int type) {
        
        // Selector codes: 3 opens ReportView's date picker, 1 selects today, 2 selects the current
        // month, and any other value does nothing.
        if (type == 3) {
            showDatePicker(timeView);
        } else if (type == 1) {
            // 本日
            startDate = DateUtils.today();
            endDate = DateUtils.today();
            setRangeText(timeView);
            if (listener != null)
                listener.onDateRangeChanged(startDate, endDate, "");
            
        } else if (type == 2) {
            // 本月
            startDate = DateUtils.firstDayOfCurrentMonth();
            endDate = DateUtils.lastDayOfCurrentMonth();
            setRangeText(timeView);
            if (listener != null)
                listener.onDateRangeChanged(startDate, endDate, "");
        }
    }
    
    /**
     * Hands the counts to the adapter and redraws the grid; matching them to the titles is left to
     * the adapter.
     */
    public void setDataList(List<String> counts) {
        adapter.setDataList(counts);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }
    
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
    
    public void setTitleList(List<MenuItemBean> titles) {
        // Puts the caller's list into the adapter's field directly, replacing the default
        // categories.
        adapter.titleList = titles;
        adapter.notifyDataSetChanged();
    }
    
    public void setAccountAmounts(double incomeAmtTotal, double backupAmtTotal) {
        // The receipt total is shown as the bare formatted number, while the refund total gets a
        // "￥" prefix.
        receiveAccountView.setText(MoneyFormat.formatDecimal(incomeAmtTotal));
        refundAccountView.setText("￥" + MoneyFormat.formatDecimal(backupAmtTotal));
    }
    
    /**
     * 设置明细金额
     *
     * @param payAmt        还款总额
     * @param debtAmt       欠款总额
     * @param othIncomeAmt  其他收入
     * @param othExpenseAmt 其他支出
     */
    public void setAmounts(double payAmt, double debtAmt, double othIncomeAmt, double othExpenseAmt) {
        // These amounts use formatAmount, unlike the two totals above, which use formatDecimal.
        payAmountView.setText(MoneyFormat.formatAmount(payAmt));
        debtAmountView.setText(MoneyFormat.formatAmount(debtAmt));
        otherIncomeView.setText(MoneyFormat.formatAmount(othIncomeAmt));
        otherExpensesView.setText(MoneyFormat.formatAmount(othExpenseAmt));
    }
    
    /**
     * Six fixed categories, in grid order. Some codes hold a comma-separated pair such as
     * "SAL,MEN", and it is passed to the listener exactly as written.
     */
    public void loadMenuItems() {
        List<MenuItemBean> datas = new ArrayList<>();
        datas.add(new MenuItemBean("项目收款", "CAH"));
        datas.add(new MenuItemBean("物药销售", "SAL,MEN"));
        datas.add(new MenuItemBean("单次护理", "PCH"));
        datas.add(new MenuItemBean("定金充值", "PTO"));
        datas.add(new MenuItemBean("会费收款", "MEM"));
        datas.add(new MenuItemBean("其他收款", "SCP,DEP"));
        setTitleList(datas);
    }
    
    /**
     * The position is the grid index for category clicks and 0 for the three detail rows.
     */
    public interface ItemClickListener {
        void onItemClick(int position, MenuItemBean item);
    }
}
