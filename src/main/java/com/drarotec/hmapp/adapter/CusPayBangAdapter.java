/*
 * RecyclerView adapter for a ranking list. Callers append rows with addItems and empty the list
 * with clearItems, and both calls notify the view. Each row shows a rank, name, count and amount.
 * The first three ranks use medal images and ranks 4 to 99 use numbers. displayType chooses the
 * layout in onCreateViewHolder and the captions in onBindViewHolder. payMode decides which amount
 * field is shown.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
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
import com.drarotec.hmapp.bean.BangItem;

import java.util.ArrayList;
import java.util.List;

public class CusPayBangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * context and typeface are set in onCreateViewHolder and read again while binding.
     */
    public Context context;
    public List<BangItem> items = new ArrayList<>();
    public Typeface typeface;
    public int displayType;
    /**
     * Only "0" changes the output: rows with a non-empty empPerc other than "N0" then show
     * cpyTolpay instead of money.
     */
    public String payMode = "1";

    public CusPayBangAdapter(int displayType) {
        this.displayType = displayType;
    }

    //清除列表
    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    //添加列表
    public void addItems(List<BangItem> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each position gets its own view type, so a holder is only ever rebound at the same position.
     * onCreateViewHolder therefore runs once for each position, and visibility hidden in one case
     * is never seen by a row of another position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BangItem item = items.get(position);
        ViewHolder viewholder = (ViewHolder) holder;
        // Positions 0 to 2 show only a medal image. Positions 3 to 98 show only the number, so
        // position 3 shows "4". Position 99 and beyond show neither, since the image is invisible
        // and the text is neither visible nor set.
        viewholder.ivPosition.setVisibility(position < 3 ? View.VISIBLE : View.INVISIBLE);
        viewholder.tvPosition.setVisibility(position < 3 || position >= 99 ? View.INVISIBLE : View.VISIBLE);
        switch (position) {
            case 0:
                viewholder.ivPosition.setImageResource(R.mipmap.numone);
                break;
            case 1:
                viewholder.ivPosition.setImageResource(R.mipmap.numtwo);
                break;
            case 2:
                viewholder.ivPosition.setImageResource(R.mipmap.numthree);
                break;
        }
        viewholder.tvPosition.setTypeface(typeface);
        if (position < 99) {
            viewholder.tvPosition.setText(String.valueOf(position + 1));
        }
        viewholder.tvCenterTitle.setTextColor(Color.parseColor("#a5a5a5"));
        viewholder.tvNum.setTextColor(Color.parseColor("#a5a5a5"));
        viewholder.tvNum.setText(item.num);
        // The default amount is money. cpyTolpay is used only when empPerc is non-empty, is not
        // "N0", and payMode is "0".
        if (TextUtils.isEmpty(item.empPerc)) {
            viewholder.tvMoney.setText("￥" + item.money);
        } else {
            if ("N0".equals(item.empPerc)) {
                viewholder.tvMoney.setText("￥" + item.money);
            } else {
                if ("0".equals(payMode)) {
                    viewholder.tvMoney.setText("￥" + item.cpyTolpay);
                } else {
                    viewholder.tvMoney.setText("￥" + item.money);
                }
            }
        }
        viewholder.tvName.setText(item.name);
        // Cases 4 and 7 hide the caption and count and put "人次" plus the count into the amount
        // view, replacing the amount set above. Case 6 sets a caption but hides it. Any
        // displayType not listed keeps the layout's own caption.
        switch (displayType) {
            case 0:
            case 2:
            case 3:
            case 10:
                viewholder.tvCenterTitle.setText("服务次数");
                break;
            case 1://光临
                viewholder.tvCenterTitle.setText("光临次数");
                break;
            case 4://接待
                viewholder.tvCenterTitle.setVisibility(View.GONE);
                viewholder.tvNum.setVisibility(View.GONE);
                viewholder.tvMoney.setText("接待人次" + item.num);
                break;
            case 5://服务
                viewholder.tvCenterTitle.setText("服务次数");
                break;
            case 6://咨询
                viewholder.tvCenterTitle.setText("咨询人次");
                viewholder.tvCenterTitle.setVisibility(View.GONE);
                break;
            case 7://回访
                viewholder.tvCenterTitle.setVisibility(View.GONE);
                viewholder.tvNum.setVisibility(View.GONE);
                viewholder.tvMoney.setTextColor(Color.parseColor("#a5a5a5"));
                viewholder.tvMoney.setText("回访人次" + item.num);
                break;

            case 8:
                viewholder.tvCenterTitle.setText("服务次数");
                break;
            case 9:
                viewholder.tvCenterTitle.setText("消费次数");
                break;
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //自定义字体
        context = parent.getContext();
        // The font is loaded from assets every time a holder is created and is stored in the
        // shared field that onBindViewHolder applies to the rank text.
        typeface = Typeface.createFromAsset(context.getResources().getAssets(), "fonts/ttf.TTF");
        //加载视图
        LayoutInflater infla = LayoutInflater.from(context);
        // displayType 6 is the only type that uses item_bang_phone. All other types use item_bang,
        // and both layouts must contain the seven IDs that the holder binds.
        if (displayType == 6) {//咨询排行
            return new ViewHolder(infla.inflate(R.layout.item_bang_phone, parent, false));
        } else {
            return new ViewHolder(infla.inflate(R.layout.item_bang, parent, false));
        }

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

        /**
         * ButterKnife fills the annotated fields from itemView, and each one is required by the
         * generated binder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
