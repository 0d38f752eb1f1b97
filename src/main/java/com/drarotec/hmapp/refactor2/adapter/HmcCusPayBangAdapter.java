/*
 * Binds ranking rows of BangItem, where each row shows a rank, name, count, money and a column
 * title chosen by the countType passed at construction. createItemView inflates item_bang and
 * loads the rank font, and bindItemView then fills the row from items at the given position.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.BaseRVAdapter;
import com.drarotec.hmapp.bean.BangItem;

/**
 * <pre>
 *      desc   :  客户充值消费 排行榜列表
 * </pre>
 */
public class HmcCusPayBangAdapter extends BaseRVAdapter<BangItem> {

    /**
     * Font for the rank number, loaded from assets in createItemView and applied in bindItemView.
     * It stays null until the first view holder is created.
     */
    public Typeface typeface;
    /**
     * Selects the centre column title in bindItemView; the switch there lists the recognised
     * values.
     */
    public int countType;

    public HmcCusPayBangAdapter(int countType) {
        this.countType = countType;
    }

    @Override
    public void bindItemView(int position, RecyclerView.ViewHolder holder) {
        ViewHolder viewHolder = (ViewHolder) holder;
        BangItem bangItem = items.get(position);
        // The rank indicator depends on position: 0 to 2 use a medal image, 3 to 98 use the number
        // text, and from 99 on both indicators are invisible.
        viewHolder.ivPosition.setVisibility(position < 3 ? View.VISIBLE : View.INVISIBLE);
        viewHolder.tvPosition.setVisibility(position >= 3 && position < 99 ? View.VISIBLE : View.INVISIBLE);
        if (position == 0) {
            viewHolder.ivPosition.setImageResource(R.mipmap.numone);
        } else if (position == 1) {
            viewHolder.ivPosition.setImageResource(R.mipmap.numtwo);
        } else if (position == 2) {
            viewHolder.ivPosition.setImageResource(R.mipmap.numthree);
        }

        viewHolder.tvPosition.setTypeface(typeface);

        if (position < 99) {
            // Ranks are one-based, so position 5 shows "6".
            viewHolder.tvPosition.setText(String.valueOf(position + 1));
        }

        viewHolder.tvCenterTitle.setTextColor(Color.parseColor("#a5a5a5"));
        viewHolder.tvNum.setTextColor(Color.parseColor("#a5a5a5"));
        viewHolder.tvNum.setText(bangItem.num);
        if (TextUtils.isEmpty(bangItem.empPerc)) {
            viewHolder.tvMoney.setText("￥" + bangItem.money);
        } else if ("N0".equals(bangItem.empPerc)) {
            viewHolder.tvMoney.setText("￥" + bangItem.money);
        } else {
            viewHolder.tvMoney.setText("￥" + bangItem.money);
        }

        viewHolder.tvName.setText(bangItem.name);

        // 0, 2, 3, 6 and 10 label the column as service count, 1 as visit count and 9 as
        // consumption count. Any other value leaves the title text as it was.
        switch (countType) {
            case 0:
            case 2:
            case 3:
            case 10:
            case 6:
                viewHolder.tvCenterTitle.setText("服务次数");
                break;
            case 1:
                viewHolder.tvCenterTitle.setText("光临次数");
                break;
            case 9:
                viewHolder.tvCenterTitle.setText("消费次数");
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        context = parent.getContext();
        ViewHolder viewholder = new ViewHolder(inflater.inflate(
                R.layout.item_bang, parent, false));
        // The typeface is reloaded from fonts/ttf.TTF for each new view holder and replaces the
        // shared field, so all rows use the latest instance.
        typeface = Typeface.createFromAsset(
                context.getResources().getAssets(), "fonts/ttf.TTF");
        return viewholder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_position)
        ImageView ivPosition;
        @BindView(R.id.tv_position)
        TextView tvPosition;
        @BindView(R.id.rly_num)
        RelativeLayout rlyNum;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_center_title)
        TextView tvCenterTitle;
        @BindView(R.id.tv_money)
        TextView tvMoney;

        public ViewHolder(View v) {
            super(v);
            // ButterKnife.bind fills the @BindView fields from v, so they are usable once the
            // constructor returns.
            ButterKnife.bind(this, v);
        }
    }
}
