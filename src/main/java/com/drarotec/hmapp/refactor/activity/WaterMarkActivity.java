/*
 * Shows the activity_water_mark layout with a zoomable PhotoView bound to photoView. Both initView
 * and initIntentData are empty, so nothing is loaded into it here.
 */
package com.drarotec.hmapp.refactor.activity;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;

public class WaterMarkActivity extends BaseActivity {
    @BindView(R.id.iv_photo)
    PhotoView photoView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_water_mark;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initIntentData() {

    }

}
