/*
 * Binds a leaderboard of employees by visit count, where a row's adapter position is its rank. The
 * first three ranks show medal images, and ranks 4 through 99 show the number in a custom font
 * loaded from assets. The center title and count fields are blanked, and the money field carries
 * the visit count with a label.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewServiceRank;

import java.util.List;

public class NewServiceRankAdapter extends BaseQuickAdapter<NewServiceRank, BaseViewHolder> {
    public NewServiceRankAdapter(@Nullable List<NewServiceRank> data) {
        super(R.layout.item_bang, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, NewServiceRank item) {
        // Rank comes from the holder's position, so the data must already be in rank order.
        int pos = helper.getAdapterPosition();
        //加载字体库
        Typeface typeface = Typeface.createFromAsset(mContext.getResources().getAssets(), "fonts/ttf.TTF");
        TextView tvName = helper.getView(R.id.tv_name);
        ImageView ivPosition = helper.getView(R.id.iv_position);
        TextView tvPosition = helper.getView(R.id.tv_position);
        TextView tvCenterTitle = helper.getView(R.id.tv_center_title);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvMoney = helper.getView(R.id.tv_money);

        tvCenterTitle.setText("");
        tvNum.setText("");

        tvName.setText(item.getEmp_name());
        tvPosition.setTypeface(typeface);
        // Example: position 5 shows "6". From position 99 on, neither the image nor the number is
        // visible.
        if (pos < 99) {
            tvPosition.setText(String.valueOf((pos + 1)));
        }
        ivPosition.setVisibility(pos < 3 ? View.VISIBLE : View.INVISIBLE);
        // For positions 0–2 the number view is hidden in favour of the medal image, even though
        // its text was set above.
        tvPosition.setVisibility(pos >= 3 && pos < 99 ? View.VISIBLE : View.INVISIBLE);

        if (pos == 0) {
            ivPosition.setImageResource(R.mipmap.numone);
        } else if (pos == 1) {
            ivPosition.setImageResource(R.mipmap.numtwo);
        } else if (pos == 2) {
            ivPosition.setImageResource(R.mipmap.numthree);
        }

        tvMoney.setText("回访次数"+item.getNum());

    }
}
