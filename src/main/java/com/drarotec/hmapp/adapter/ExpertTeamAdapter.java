/*
 * Shows one image per list item. Each row loads an image from a fixed address through
 * GlideImageLoader and forces the image's height to imageHeight, leaving its width as the layout
 * sets it.
 */
package com.drarotec.hmapp.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarotec.hmapp.R;

import java.util.List;

import unnamed.GlideImageLoader;

public class ExpertTeamAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Pixel height applied to every row's image. It stays 0 until a caller assigns it, and a later
     * change affects only rows bound afterwards.
     */
    public int imageHeight;

    public ExpertTeamAdapter(@Nullable List<String> list) {
        super(R.layout.item_expert_team, list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        ImageView ivTeam = helper.getView(R.id.iv_team);
        LinearLayout rlRoot = helper.getView(R.id.ll_root);
        rlRoot.getLayoutParams();
        GlideImageLoader.getInstance().loadImage(ivTeam.getContext(), "http://pic.616pic.com/bg_w1180/00/15/25/qO23uRyvhj.jpg", ivTeam);
        ViewGroup.LayoutParams params = ivTeam.getLayoutParams();
        params.height = imageHeight;
        ivTeam.setLayoutParams(params);
    }
}
