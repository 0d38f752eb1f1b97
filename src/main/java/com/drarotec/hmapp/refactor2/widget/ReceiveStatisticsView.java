/*
 * Builds a receipt-statistics panel. It inflates its layout into itself and fills a non-scrolling
 * grid with a fixed set of twelve titled category items. It keeps a date range that starts as
 * today to today. A quick-range chooser switches the range to today, the current month, or a
 * custom range picked through the inherited dialog, and each change rewrites the range text and is
 * reported to the DateChangeListener. Grid taps go with their MenuItemBean to the
 * ItemClickListener, and callers push formatted totals through setAmounts and per-item values
 * through setDataList.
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

import unnamed.DateUtils;
import unnamed.MenuAdapter;
import unnamed.MoneyFormat;

/**
 * 收款统计视图
 */

public class ReceiveStatisticsView extends ReportView{
    public NoScrollGridView gridView;
    public MenuAdapter adapter;
    public TextView timeView;
    public TextView receiveAccountView,refundAccountView;
    public ReceiveStatisticsView(Context context) {
        this(context, null);
    }

    public ReceiveStatisticsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReceiveStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Inflating with this as the root attaches the layout's children to this view, so the
        // lookups below search inside it.
        View rootView = View.inflate(context, R.layout.receive_statistics_view, this);
        timeView = rootView.findViewById(R.id.tv_time);
        receiveAccountView = rootView.findViewById(R.id.tv_receive_account);
        refundAccountView = rootView.findViewById(R.id.tv_refund_account);
        KPITimeChooseView kpiTimeChooseView = rootView.findViewById(R.id.kcv_date);
        gridView = (NoScrollGridView) rootView.findViewById(R.id.grid_view);
        adapter = new MenuAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> onItemClick(parent,view,position,id));
        // Titles load before the range is set. No DateChangeListener can be registered yet during
        // construction, so the initial today range is shown but not reported.
        initMenuItems();
        this.startDate = DateUtils.today();
        this.endDate = DateUtils.today();
        setRangeText(timeView);
        kpiTimeChooseView.setTvLeft("本日");
        kpiTimeChooseView.setTvCenter("本月");
        kpiTimeChooseView.setClickListener(type -> onQuickRangeSelected(type));
    }

    /**
     * Types 1 and 2 replace the range and notify with an empty chooseDate. Type 3 hands off to the
     * picker, whose result reaches the listener through applyCustomRange with "custom". Any other
     * type is ignored.
     */
    private void onQuickRangeSelected(int type) {
        if (type == 3) { // 自定义
            showDatePicker(timeView);
        } else if (type == 1) { // 本日
            this.startDate = DateUtils.today();
            this.endDate = DateUtils.today();
            setRangeText(timeView);
            if(listener != null) listener.onDateRangeChanged(this.startDate,this.endDate,"");
        } else if (type == 2) { // 本月
            this.startDate = DateUtils.firstDayOfCurrentMonth();
            this.endDate = DateUtils.lastDayOfCurrentMonth();
            setRangeText(timeView);
            if(listener != null) listener.onDateRangeChanged(this.startDate,this.endDate,"");
        }
    }
    //v=view p=position d=id
    public final void onItemClick(AdapterView parent,View v,int p,long d){
        if(itemClickListener!=null){
            List<?> data = adapter.getList();
            MenuItemBean item = (MenuItemBean) data.get(p);
            itemClickListener.onItemSelected(p, item);
        }
    }


    public GridView getGridView() {
        return gridView;
    }

    /**
     * Both amounts pass through MoneyFormat before display. The TextViews are written directly, so
     * this must run on the UI thread.
     */
    public void setAmounts(double receiveAmount,double refundAmount){
        receiveAccountView.setText(MoneyFormat.format(receiveAmount));
        refundAccountView.setText(MoneyFormat.format(refundAmount));
    }

    /**
     * Each item pairs a display title with a three-letter code. List order is grid order, and so
     * also the position passed to onItemSelected.
     */
    public void initMenuItems(){
        List<MenuItemBean> data = new ArrayList<>();
        data.add(new MenuItemBean("销售产品","SAL"));
        data.add(new MenuItemBean("会费收款","MEM"));
        data.add(new MenuItemBean("项目收款","CAH"));
        data.add(new MenuItemBean("药品销售","MEN"));
        data.add(new MenuItemBean("预收定金","PTO"));
        data.add(new MenuItemBean("积分存款","ITO"));
        data.add(new MenuItemBean("预收押金","DEP"));
        data.add(new MenuItemBean("其他收款","SCP"));
        data.add(new MenuItemBean("单次护理","PCH"));
        data.add(new MenuItemBean("应收还款","DIS"));
        data.add(new MenuItemBean("其他收入","OTA"));
        data.add(new MenuItemBean("其他支出","OTP"));
        setTitleList(data);
    }


    /**
     * The adapter's titleList field takes the caller's list reference, then the grid is refreshed
     * to show it.
     */
    public void setTitleList(List<MenuItemBean> data){
        adapter.titleList = data;
        adapter.notifyDataSetChanged();
    }

    /**
     * The values go to the adapter's own value list, and the grid redraws right away.
     */
    public void setDataList(List<String> list){
        adapter.setValueList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setOnDateChangeListener(DateChangeListener listener) {
        this.listener = listener;
    }

    public ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener listener){
        this.itemClickListener = listener;
    }

    public interface ItemClickListener{
        void onItemSelected(int position,MenuItemBean bean);
    }
}
