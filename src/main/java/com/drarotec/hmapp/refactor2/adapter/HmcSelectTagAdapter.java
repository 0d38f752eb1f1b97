/*
 * Binds customer label groups, where each row shows a group name and a FlowLayout of clickable tag
 * chips built from the group's BaseLevelBean list. Each chip's selected look follows its bean's
 * state flag. Tapping a chip flips that flag and restyles the chip in place, so the selection is
 * kept on the data and survives rebinding.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewCustomerLabel;
import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

import unnamed.DisplayUtils2;

public class HmcSelectTagAdapter extends BaseQuickAdapter<NewCustomerLabel, BaseViewHolder> {

    public HmcSelectTagAdapter(@Nullable List<NewCustomerLabel> data) {
        super(R.layout.item_hmc_tag, data);
    }




    @Override
    public void convert(@NonNull BaseViewHolder helper, NewCustomerLabel item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.name);

        // 填充标签
        FlowLayout flowLayout_label = helper.getView(R.id.flow_label);


        // Rebuilds the chips from scratch on each bind, so a recycled row never keeps another
        // group's tags.
        fillTags(flowLayout_label, item.baseLevelBeans, item);
    }


    /**
     * 填充标签
     *
     * @param tags       标签组合
     */
    public final void fillTags(FlowLayout flowLayout, List<BaseLevelBean> tags, NewCustomerLabel label) {
        // A null or empty list clears the flow layout and returns without adding any views.
        if (tags == null || tags.size() == 0) {
            flowLayout.removeAllViews();
            return;
        }


        flowLayout.removeAllViews();
        for (int i = 0; i < tags.size(); i++) {
            BaseLevelBean tag = tags.get(i);
            flowLayout.addView(createTagView(mContext, tag, label));
        }
    }

    /**
     * Builds one chip with 12sp text and padding of 10dp horizontally and 4dp vertically. It gets
     * blue text and the selected background when level.state is true, and grey text with the
     * unselected background otherwise.
     */
    public final TextView createTagView(final Context context, final BaseLevelBean level, NewCustomerLabel label) {
        final TextView tagView = new TextView(context);
        tagView.setText(level.text);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click changes the view and the bean directly, without notifying the adapter.
                // Because convert reads level.state, a later rebind draws the same look.
                if (level.state) {
                    tagView.setTextColor(context.getResources().getColor(R.color.color_88));
                    tagView.setBackgroundResource(R.drawable.bg_unselect_label);
                    level.state = false;
                } else {
                    tagView.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                    tagView.setBackgroundResource(R.drawable.bg_select_label);
                    level.state = true;
                }
            }
        });
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        tagView.setPadding(dpToPx(mContext, 10), dpToPx(mContext, 4),
                dpToPx(mContext, 10), dpToPx(mContext, 4));
        // Sets the initial styling from state, matching the two branches of the click handler.
        if (level.state) {
            tagView.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            tagView.setBackgroundResource(R.drawable.bg_select_label);
        } else {
            tagView.setTextColor(context.getResources().getColor(R.color.color_88));
            tagView.setBackgroundResource(R.drawable.bg_unselect_label);
        }
        return tagView;
    }

    /**
     * Despite its name, pxValue is a dp value and is passed to DisplayUtils2.dpToPx.
     */
    public final int dpToPx(Context mContext, int pxValue) {
        int value = DisplayUtils2.dpToPx(mContext, pxValue);

        return value;
    }


    public void setOnClickListener(OnTagClickListener onClickListener) {

    }


    public interface OnTagClickListener {
    }

}
