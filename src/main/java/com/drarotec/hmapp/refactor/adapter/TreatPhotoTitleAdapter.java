/*
 * Renders a list of photo type titles. Each row shows the type name, a badge with the number of
 * its images whose isChoose is true, and a white background when the row is selected, mainbg
 * otherwise. selectItem keeps exactly one row selected and redraws the list so the colors follow.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.TreatPhotoTitle;

import java.util.List;

public class TreatPhotoTitleAdapter extends BaseQuickAdapter<TreatPhotoTitle.DataBean, BaseViewHolder> {
    public TreatPhotoTitleAdapter(@Nullable List<TreatPhotoTitle.DataBean> data) {
        super(R.layout.item_photo_left_title, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, TreatPhotoTitle.DataBean item) {
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        TextView tv_single = helper.getView(R.id.tv_single);
        FrameLayout fr_count = helper.getView(R.id.fr_count);
        TextView tv_double = helper.getView(R.id.tv_double);
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(item.getImg_file_TypeName());
        List<TreatPhotoTitle.DataBean.ImageListBean> imageList = item.getImageList();
        // A null or empty image list hides the badge without counting.
        if (null == imageList || imageList.size() <= 0) {
            fr_count.setVisibility(View.GONE);
        } else {
            // Made visible first so a recycled row that was hidden earlier shows again. A count of
            // zero hides it once more below.
            fr_count.setVisibility(View.VISIBLE);
            int count = 0;
            for (int i = 0; i < imageList.size(); i++) {
                if (imageList.get(i).isChoose()) {
                    count++;
                }
            }
            // Zero chosen images hide the badge. 1 to 9 use tv_single and 10 or more use
            // tv_double, so 12 chosen images show "12" in tv_double. Each branch hides the other
            // view so a recycled row never shows both.
            if (count == 0) {
                fr_count.setVisibility(View.GONE);
            } else if (count <= 9) {
                tv_single.setText(count + "");
                tv_single.setVisibility(View.VISIBLE);
                tv_double.setVisibility(View.GONE);
            } else {
                tv_double.setText(count + "");
                tv_double.setVisibility(View.VISIBLE);
                tv_single.setVisibility(View.GONE);
            }
        }
        // Both colors are set explicitly because rows are recycled and would otherwise keep an old
        // background.
        if (item.isSelect()) {
            rl_root.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        } else {
            rl_root.setBackgroundColor(mContext.getResources().getColor(R.color.mainbg));
        }
    }


    /**
     * Clears every select flag, then sets the one at position. Position must be a valid index into
     * getData(), or get() throws IndexOutOfBoundsException.
     */
    public void selectItem(int position) {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(false);
        }
        getData().get(position).setSelect(true);
        // A full refresh is needed because the row that was selected before also has to change its
        // background.
        notifyDataSetChanged();
    }
}
