package com.drarotec.hmapp.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ExpertTeam;

/**
 * Shows one expert ("data") with the photos of the record over the team background ("url").
 */
public class TeamPhotoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_photos)
    LinearLayout llPhotos;

    @Override
    public int getLayoutId() {
        return R.layout.activity_team_photo;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView() {
        ExpertTeam.DataBean.RecordsBean data = (ExpertTeam.DataBean.RecordsBean) getIntent().getSerializableExtra("data");
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            Glide.with(this).load(url).into(ivBg);
        }
        if (data == null) return;
        tvTitle.setText(data.getName());
        if (data.getImages() == null) return;
        for (ExpertTeam.DataBean.RecordsBean.ImagesBean image : data.getImages()) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            llPhotos.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            Glide.with(this).load(image.getLink()).into(imageView);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }
}
