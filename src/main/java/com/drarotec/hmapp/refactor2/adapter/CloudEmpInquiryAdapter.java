/*
 * Binds a single-column text row from each CloudTableCellParam's first value into item_table_text.
 * A constructor flag makes every row use a tinted background with bold blue text; otherwise rows
 * get a white background.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerViewHolder;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;

public class CloudEmpInquiryAdapter extends HmBaseRecyclerAdapter<CloudTableCellParam> {

    public final boolean highlighted;
    public final Context context3;

    public CloudEmpInquiryAdapter(Context context) {
        this(context, false);
    }

    public CloudEmpInquiryAdapter(Context context, boolean highlighted) {
        super(context, R.layout.item_table_text);
        this.context3 = context;
        this.highlighted = highlighted;
    }

    @Override
    public void convert(HmBaseRecyclerViewHolder holder, CloudTableCellParam item, int position) {
        TextView tv = (TextView) holder.getView(R.id.tv_first);
        // Highlighting is fixed per adapter, so a highlighted and a plain instance are typically
        // used side by side.
        if (highlighted) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context3, R.color.colorTranBlue));
            tv.setTextColor(ContextCompat.getColor(context3, R.color.colorMainBlue));
            // Passing the current typeface keeps its font family and adds bold.
            tv.setTypeface(tv.getTypeface(), Typeface.BOLD);

        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context3, R.color.white));
        }
        tv.setText(item.getFirstValue());
    }
}
