/*
 * Binds expert team records into cards showing a photo, an optional tv_dz action and a work status
 * label. The card image size is recomputed from the screen height on every bind. The photo comes
 * from the record's hlink, or from a bundled logo when hlink is empty. The status code is mapped
 * to a Chinese label, and taps on tv_dz go to the list's child-click listener.
 */
package com.drarotec.hmapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ExpertTeam;
import com.drarotec.hmapp.view.rclayout.RCImageView;

import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.GlideImageLoader;
import unnamed.DisplayUtils2;

public class LandExpertAdapter extends BaseQuickAdapter<ExpertTeam.DataBean.RecordsBean, BaseViewHolder> {

    public LandExpertAdapter(@Nullable List<ExpertTeam.DataBean.RecordsBean> data) {
        super(R.layout.item_land_expert_team, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, ExpertTeam.DataBean.RecordsBean item) {
        helper.addOnClickListener(R.id.tv_dz);
        RCImageView iv = helper.getView(R.id.iv_team);
        TextView tv_dz = helper.getView(R.id.tv_dz);
        TextView tv_wait = helper.getView(R.id.tv_wait);

        // Only ifDz equal to 1 shows tv_dz; any other value hides it.
        if (item.getIfDz() == 1) {
            tv_dz.setVisibility(View.VISIBLE);
        } else {
            tv_dz.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();

        if(DisplayUtils2.isLargeScreen()){
            // Height is assigned inside the expression and width is then 0.62 of it. For a 2000 px
            // tall screen where 200 dp is 600 px, height is (2000 - 600) / 2 = 700 and width is
            // 434.
            layoutParams.width = (int) ((layoutParams.height = (int) ((DisplayUtils2.getScreenHeight(mContext) - DisplayUtils2.dp2px(mContext,200.0F))/2)) * 0.62);
        }else{
            // On other screens height is half the screen height plus 100 px, so a 2000 px screen
            // gives a height of 1100 and a width of 682.
            layoutParams.width = (int) ((layoutParams.height = DisplayUtils2.getScreenHeight(mContext) / 2 + 100) * 0.62);
        }

        //有链接时加载网络图片，否则显示默认logo
        if (!TextUtils.isEmpty(item.getHlink())) {
            GlideImageLoader.getInstance().loadImage(mContext, item.getHlink(), iv);
        } else {
            iv.setImageResource(R.mipmap.ic_hmc_logo);
        }
        // An empty or null status hides the label with INVISIBLE, which keeps its space in the
        // layout.
        if (!TextUtils.isEmpty(item.getEmpWkstatus())) {
            tv_wait.setVisibility(View.VISIBLE);
            //状态对应:W:休息 N:空闲 Y:忙碌 L:离开
            switch (item.getEmpWkstatus()) {
                case "W":
                    tv_wait.setText("休息");
                    break;
                // Idle hides the label but still sets its text. INVISIBLE rather than GONE keeps
                // the card layout from shifting between states.
                case "N":
                    tv_wait.setVisibility(View.INVISIBLE);
                    tv_wait.setText("空闲");
                    break;
                case "Y":
                    tv_wait.setText("忙碌");
                    break;
                case "L":
                    tv_wait.setText("离开");
                    break;
                // Any code other than the four known ones shows 未知 (unknown).
                default:
                    tv_wait.setText("未知");
                    break;
            }
        } else {
            tv_wait.setVisibility(View.INVISIBLE);
        }

    }


}
