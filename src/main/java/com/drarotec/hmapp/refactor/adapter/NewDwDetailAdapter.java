/*
 * Shows NewDwDetail rows in a list as a horizontal strip of ten centered text cells. getView
 * inflates a row only when no recycled view is given and keeps its ViewHolder in the view tag. It
 * then empties the holder's container and builds fresh cells with createColumnView, filling eight
 * of them from the item. Callers fill the public items list, directly or through getItems, and
 * getCount follows its size. layoutMode, set in the constructor, decides every cell's width.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewDwDetail;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;

public class NewDwDetailAdapter extends BaseAdapter {
    public List<NewDwDetail> items = new ArrayList<>();  //用于保存NewDwDetail数据

    /**
     * Width rule for cells: 1 gives a fixed dp_200 width, 2 gives one third of the screen after
     * dp_70 is taken off, and any other value gives a fixed dp_65 width.
     */
    public int layoutMode;

    public NewDwDetailAdapter(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    public List<NewDwDetail> getItems() {
        return items;
    }

    /**
     * 根据layoutMode动态创建column
     */
    public final TextView createColumnView(Context context) {
        TextView columnView = new TextView(context);
        LinearLayout.LayoutParams params = null;
        if (layoutMode == 1) {
            params = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_200), ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (layoutMode == 2) {
            // For example, a 1080 px wide screen with dp_70 resolving to 210 px gives (1080 - 210)
            // / 3 = 290 px per cell; any fraction is dropped by the int cast.
            float width = (int) ((DisplayUtils2.getScreenWidth(context) - context.getResources().getDimension(R.dimen.dp_70)) / 3f);
            params = new LinearLayout.LayoutParams((int) width, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params = new LinearLayout.LayoutParams((int) context.getResources().getDimension(R.dimen.dp_65), ViewGroup.LayoutParams.MATCH_PARENT);
        }
        columnView.setLayoutParams(params);
        columnView.setGravity(Gravity.CENTER);
        columnView.setTextColor(context.getResources().getColor(R.color.colorTextCommon));
        columnView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        return columnView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        // Only a newly inflated row gets a ViewHolder; a recycled convertView already carries one
        // in its tag, which is read back just below.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_report_nodeal, null);
            ViewHolder holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();

        // Even positions are white and odd ones use mainbg, so rows 0 and 2 are white and row 1 is
        // shaded.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.white));
        } else {
            convertView.setBackgroundColor(parent.getContext().getResources().getColor(R.color.mainbg));
        }
        // A recycled row still holds the previous item's cells; without clearing, each bind would
        // append ten more.
        holder.container.removeAllViews();
        NewDwDetail item = items.get(position);
        TextView column1 = createColumnView(context);
        TextView column2 = createColumnView(context);
        TextView column3 = createColumnView(context);
        TextView column4 = createColumnView(context);
        TextView column5 = createColumnView(context);
        TextView column6 = createColumnView(context);
        TextView column7 = createColumnView(context);
        TextView column8 = createColumnView(context);
        TextView column9 = createColumnView(context);
        TextView column10 = createColumnView(context);
        // The cells follow the fragment's titles after 客户姓名; the row has no age or order number,
        // so those two cells stay empty.
        column1.setText(item.getH_ORGANIZEID());
        column3.setText(item.getCPY_DATE());
        column4.setText(item.getCTF_EMPCODE());
        column6.setText(item.getCPY_CALSTATUS());
        column7.setText(item.getCPY_ZPTCODE());
        column8.setText(item.getCPY_PAY());
        column9.setText(item.getCPY_STOAMT());
        column10.setText(item.getCPY_CHGAMT());
        // The addView order sets the cells from left to right.
        holder.container.addView(column1);
        holder.container.addView(column2);
        holder.container.addView(column3);
        holder.container.addView(column4);
        holder.container.addView(column5);
        holder.container.addView(column6);
        holder.container.addView(column7);
        holder.container.addView(column8);
        holder.container.addView(column9);
        holder.container.addView(column10);
        return convertView;
    }

    /**
     * Holds the row's container, which ButterKnife finds when the holder is built from the
     * inflated view.
     */
    public static class ViewHolder {
        @BindView(R.id.container)
        LinearLayout container;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
