/*
 * Loads one remote image as a bitmap with Glide and shows it in photoView. On the way,
 * WaterImageTransform is applied with a fixed text label. The request is started entirely in
 * initView(); initIntentData() does nothing.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;

import java.io.UnsupportedEncodingException;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import unnamed.WaterImageTransform;

public class HmcTestWaterActivity extends BaseActivity {
    @BindView(R.id.iv_photo)
    PhotoView photoView;

    /**
     * The only one of the four URLs that initView() loads.
     */
    public String imageUrlChildren = "https://cdn.pixabay.com/photo/2015/06/22/08/37/children-817365_960_720.jpg";

    public String imageUrlUmbrella = "https://cdn.pixabay.com/photo/2023/03/21/15/41/umbrella-7867543_960_720.jpg";

    public String imageUrlKitten = "http://placekitten.com/1200/315";


    public String imageUrlJianshu = "https://upload-images.jianshu.io/upload_images/5809200-a99419bb94924e6d.jpg";

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_test_water;
    }

    @Override
    public void initView() {

        try {
            // dontAnimate() turns off Glide's fade-in. Both listener callbacks return false, so
            // Glide still puts the result into photoView, or handles the failure, in its usual
            // way.
            Glide.with(context).asBitmap().load(imageUrlChildren).transform(new WaterImageTransform(context, "测试12")).dontAnimate().listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }
            }).into(photoView);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initIntentData() {

    }

}
