/*
 * Binds one row of a goal table from a CloudTableCellParam in the item_table_content layout: a
 * centered title, a first value colored by the item's status, and a completed value shown next to
 * a slash-prefixed target. The context given to the constructor is kept for resolving color
 * resources while binding.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerAdapter;
import com.drarotec.hmapp.base.hm.HmBaseRecyclerViewHolder;
import com.drarotec.hmapp.refactor2.bean.param.CloudTableCellParam;

public class CloudGoalAdapter extends HmBaseRecyclerAdapter<CloudTableCellParam> {
    public Context mContext;

    public CloudGoalAdapter(Context context) {
        super(context, R.layout.item_table_content);
        mContext = context;
    }

    @Override
    public void convert(HmBaseRecyclerViewHolder holder, CloudTableCellParam itemData, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvFirst = holder.getView(R.id.tv_first);
        TextView tvComplete = holder.getView(R.id.tv_complete);//完成
        TextView tvTarget = holder.getView(R.id.tv_target);//目标
        LinearLayout llView = holder.getView(R.id.ll_view);

        tvName.setGravity(Gravity.CENTER);
        llView.setGravity(Gravity.CENTER);
        // An empty or null title shows "--", so the name cell is never blank.
        if (TextUtils.isEmpty(itemData.getTitle())){
            tvName.setText("--");
        }else{
            tvName.setText(itemData.getTitle());
        }
        tvFirst.setText(itemData.getFirstValue());
        // Status 3 uses the orange resource, status 1 a fixed hex color, and every other status
        // the common text color; each branch sets a color, so the result depends only on this
        // item's status.
        if (itemData.getStatus() == 3) {
            tvFirst.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
        } else if(itemData.getStatus() == 1) {
            tvFirst.setTextColor(Color.parseColor("#EE33FF"));
        }else{
            tvFirst.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextCommon));
        }

        tvComplete.setText(itemData.getSecondValue());
        // The target is prefixed with a slash, so a second value of 5 and a third value of 10 give
        // the texts "5" and "/10".
        tvTarget.setText("/" + itemData.getThirdValue());


    }
}
