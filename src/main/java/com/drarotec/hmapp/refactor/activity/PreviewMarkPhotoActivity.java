/*
 * Shows the single image named by the "imgUrl" extra in a zoomable PhotoView, with a watermark
 * drawable over it that shows the current employee's name. initView builds the watermark and sets
 * it as the view's foreground. initIntentData wires the back button and starts the Glide load.
 */
package com.drarotec.hmapp.refactor.activity;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;

import unnamed.DisplayUtils2;
import unnamed.WatermarkDrawable;
import unnamed.UserDbHelper;

/**
 * 预览带水印的图片
 */
public class PreviewMarkPhotoActivity extends BaseActivity {
    @BindView(R.id.iv_photo)
    PhotoView photoView;
    public String imgUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_mark_photo;
    }

    @Override
    public void initView() {
        // The watermark text comes from the stored user's employee name, rotated by -30 degrees;
        // its size and padding are converted from dp so they scale with screen density.
        WatermarkDrawable watermarkDrawable = new WatermarkDrawable();
        watermarkDrawable.setStyle(2);
        watermarkDrawable.setText(UserDbHelper.getInstance(context).getEmpName());
        watermarkDrawable.setRotation(-30f);
        watermarkDrawable.setTextSize(13f);
        watermarkDrawable.setTextColor(Color.WHITE);
        watermarkDrawable.setAlpha(0);
        watermarkDrawable.setWidth(DisplayUtils2.dp2px(context, 140f));
        watermarkDrawable.setHeight(DisplayUtils2.dp2px(context, 120f));
        watermarkDrawable.setPadding(DisplayUtils2.dp2px(context, 120f));

        // As a foreground it is drawn above the image, so it stays on top of whatever Glide loads.
        photoView.setForeground(watermarkDrawable);
    }

    @Override
    public void initIntentData() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgUrl = getIntent().getStringExtra("imgUrl");
        // Glide loads in the background and fills the view when the image is ready; the back
        // button works before that.
        Glide.with(context).load(imgUrl).into(photoView);

    }
}
