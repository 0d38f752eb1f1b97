/*
 * Shows a product detail screen whose title bar text is the "name" extra from the launching
 * intent; initView does nothing.
 */
package com.drarotec.hmapp.activity;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.ui.TitleBar;

public class ProductDetailActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        String name = getIntent().getStringExtra("name");
        getIntent().getStringExtra("url");
        titleBar.setTitle(name);
    }

}
