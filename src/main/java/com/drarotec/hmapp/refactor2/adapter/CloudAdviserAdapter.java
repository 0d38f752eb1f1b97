/*
 * Renders one three-column table row per CloudTableCellParam by writing its first, second and
 * third values into the item_table_cell views. The constructor's highlighted flag gives every row
 * in this adapter a tinted background and blue first-column text. The status of each entry can
 * then override the first column's colour.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerViewHolder;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;

public class CloudAdviserAdapter extends HmBaseRecyclerAdapter<CloudTableCellParam> {

    /**
     * Fixed at construction and applied to every row. The one-argument constructor passes false.
     */
    public final boolean highlighted;
    public final Context context2;

    public CloudAdviserAdapter(Context context) {
        this(context, false);
    }

    public CloudAdviserAdapter(Context context, boolean highlighted) {
        super(context, R.layout.item_table_cell);
        this.context2 = context;
        this.highlighted = highlighted;
    }

    @Override
    public void convert(HmBaseRecyclerViewHolder holder, CloudTableCellParam entry, int t) {
        TextView textView = (TextView) holder.getView(R.id.tv_first);
        TextView textView2 = (TextView) holder.getView(R.id.tv_complete);
        TextView textView3 = (TextView) holder.getView(R.id.tv_target);

        // The first-column colour set here is provisional. The status chain below always sets it
        // again, so highlighting alone decides only the background.
        if (highlighted) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context2, R.color.colorTranBlue));
            textView.setTextColor(ContextCompat.getColor(context2, R.color.colorMainBlue));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context2, R.color.white));
        }

        textView.setText(entry.getFirstValue());
        // Status 3 and status 1 win over highlighting. Any other status falls back to blue when
        // highlighted, or to the common text colour when not.
        if (entry.getStatus() == 3) {
            textView.setTextColor(ContextCompat.getColor(context2, R.color.orange));
        } else if (entry.getStatus() == 1) {
            textView.setTextColor(Color.parseColor("#EE33FF"));
        } else if (highlighted) {
            textView.setTextColor(ContextCompat.getColor(context2, R.color.colorMainBlue));
        } else {
            textView.setTextColor(ContextCompat.getColor(context2, R.color.colorTextCommon));
        }

        textView2.setText(entry.getSecondValue());
        // The third value is shown after a slash. For example, a second value "5" and a third
        // value "10" display as "5" and "/10".
        textView3.setText("/" + entry.getThirdValue());
    }


}
