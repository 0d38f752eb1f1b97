/*
 * Drives a four-page ViewPager whose pages alternate between two store-detail layouts: even pages
 * show figures from the first list entry and odd pages from the second. instantiateItem only
 * inflates a page and wires its clicks. Values are written in setPrimaryItem, so a page is filled
 * only when it becomes the primary page. setData swaps the list and date text and tags the current
 * page "changed", so getItemPosition makes the pager recreate that page. Tapping the time text
 * passes its current text to the OnTimeChangeListener, and tapping the store area shows a help
 * tip.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.StorePerformanceDetailBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.HelpDialog2;
import unnamed.StringUtils;

public class HorizontalPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<StorePerformanceDetailBean.DataBean.List1Bean> items = new ArrayList<>();
    public View currentView;
    public String dateText;
    public OnTimeChangeListener listener = null;

    public HorizontalPagerAdapter(Context context, boolean isCrm) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private String formatPeopleHtml(String value) {
        boolean isDark = DisplayUtils2.isDarkMode(context);
        if (isDark) {
            return "<font color=\"#D5D5D5\">" + value + "</font>  <font color=\"#959595\">(人)</font>";
        }
        return "<font color=\"#333333\">" + value + "</font>" + "  <font color=\"#959595\">(人)</font>";
    }

    /**
     * The list is stored as passed, not copied.
     */
    public void setData(List<StorePerformanceDetailBean.DataBean.List1Bean> items, String datetext) {
        this.items = items;
        this.dateText = datetext;
        // Only the current page is tagged. Other pages keep POSITION_UNCHANGED and pick up the new
        // list when they next become primary, because setPrimaryItem reads the list again each
        // time.
        if (currentView != null)
            currentView.setTag("changed");
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The page count is fixed at four and does not depend on the list size.
        int count = 4;
        return count;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages tagged in setData are recreated
        if ("changed".equals(((View) object).getTag())) {
            return PagerAdapter.POSITION_NONE;
        }
        return PagerAdapter.POSITION_UNCHANGED;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object returned by instantiateItem is the inflated view itself, so identity is
        // a plain equality check.
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        // Positions 0 and 2 use item_store_detail, and positions 1 and 3 use item_store_detail_2.
        if (position % 2 == 0) {
            view = inflater.inflate(R.layout.item_store_detail, container, false);
        } else {
            view = inflater.inflate(R.layout.item_store_detail_2, container, false);
        }
        container.addView(view);
        TextView timeText = view.findViewById(R.id.tv_time);
        LinearLayout small = view.findViewById(R.id.ll_store);
        // The listener reports the text currently in tv_time, which setPrimaryItem sets to
        // dateText.
        timeText.setOnClickListener((View v) -> onTimeClicked(timeText, v));
        small.setOnClickListener((View v) -> onStoreClicked(v));
        return view;
    }

    public void setOnTimeChangeListener(OnTimeChangeListener listener) {
        this.listener = listener;
    }

    public final void onTimeClicked(TextView textView, View v) {
        if (listener != null) {
            listener.onTimeChanged(textView.getText().toString());
        }
    }

    public final void onStoreClicked(View view) {
        new HelpDialog2(context)
                .showTip(context.getResources().getString(R.string.store_per_detatil_one));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem((View) container, position, object);
        // The primary page is remembered so that setData can tag it for recreation.
        currentView = (View) object;
        if (currentView != null) {
            TextView tvTime = currentView.findViewById(R.id.tv_time);
            if (position % 2 == 0) {
                TextView tvMonthDealMoney = currentView.findViewById(R.id.tv_month_deal_money);
                TextView tvHistoryDeal = currentView.findViewById(R.id.tv_history_deal);

                TextView tvMonthReceiveMoney = currentView.findViewById(R.id.tv_month_receive_money);
                TextView tvHistoryReceive = currentView.findViewById(R.id.tv_history_receive);

                TextView tvReportNum = currentView.findViewById(R.id.tv_report_num);
                TextView tvFreshNum = currentView.findViewById(R.id.tv_fresh_num);
                TextView tvDealNum = currentView.findViewById(R.id.tv_deal_num);
                TextView tvHistoryReportNum = currentView.findViewById(R.id.tv_history_report_num);
                TextView tvHistoryReceiveNum = currentView.findViewById(R.id.tv_history_receive_num);
                TextView tvHistoryDealNum = currentView.findViewById(R.id.tv_history_deal_num);
                // This check needs at least two entries even though even pages only read index 0.
                // With fewer entries the page keeps its previous text.
                if (items != null && items.size() > 1 && items.get(0) != null) {
                    StorePerformanceDetailBean.DataBean.List1Bean dataBean = items.get(0);
                    tvMonthDealMoney.setText(StringUtils.nullToEmpty(dataBean.revenue));
                    tvHistoryDeal.setText(StringUtils.nullToEmpty(dataBean.channelCode));
                    tvMonthReceiveMoney.setText(StringUtils.nullToEmpty(dataBean.average));
                    tvHistoryReceive.setText(StringUtils.nullToEmpty(dataBean.channelName));
                    tvReportNum.setText(dataBean.comeNum + "");
                    tvFreshNum.setText(dataBean.freshNum + "");
                    tvDealNum.setText(dataBean.oldNum + "");
                    // The last three counts get the grey "(人)" suffix through formatPeopleHtml.
                    // The counts above them are shown as plain text.
                    tvHistoryReportNum.setText(Html.fromHtml(formatPeopleHtml(dataBean.othNum + "")));
                    tvHistoryReceiveNum.setText(Html.fromHtml(formatPeopleHtml(dataBean.tradingNum + "")));
                    tvHistoryDealNum.setText(Html.fromHtml(formatPeopleHtml(dataBean.rowid + "")));
                }
            } else {
                TextView tvArrearsMoney = currentView.findViewById(R.id.tv_arrears_money);
                TextView tvHistoryArrearsMoney = currentView.findViewById(R.id.tv_history_arrears_money);

                TextView tvReportNum = currentView.findViewById(R.id.tv_report_num);
                TextView tvDeveloper = currentView.findViewById(R.id.tv_developer);
                TextView tvHistoryReceiveNum = currentView.findViewById(R.id.tv_history_receive_num);
                TextView tvPrincipal = currentView.findViewById(R.id.tv_principal);
                // Odd pages read the second list entry under the same size check.
                if (items != null && items.size() > 1 && items.get(1) != null) {
                    StorePerformanceDetailBean.DataBean.List1Bean dataBean = items.get(1);
                    tvArrearsMoney.setText(StringUtils.nullToEmpty(dataBean.revenue));
                    tvHistoryArrearsMoney.setText(StringUtils.nullToEmpty(dataBean.average));
                    tvReportNum.setText(dataBean.comeNum + "");
                    tvDeveloper.setText(StringUtils.nullToEmpty(dataBean.channelName));
                    tvHistoryReceiveNum.setText(Html.fromHtml(formatPeopleHtml(dataBean.freshNum + "")));
                    tvPrincipal.setText(StringUtils.nullToEmpty(dataBean.channelCode));
                }
            }
            // The date text is set on every primary page whether or not the figures were filled,
            // and it is null until setData runs.
            tvTime.setText(dateText);
        }
    }

    /**
     * Receives the time text shown on a page when the user taps it.
     */
    public interface OnTimeChangeListener {
        void onTimeChanged(String string);
    }

}
