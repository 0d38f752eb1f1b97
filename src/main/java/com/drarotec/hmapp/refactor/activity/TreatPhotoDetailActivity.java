/*
 * Full-screen photo viewer: a ViewPager2 shows the images listed in the img extra, and a
 * horizontal thumbnail strip follows the current page. Selecting a page highlights the matching
 * thumbnail, scrolls the strip to it and updates the n/total title. Tapping a thumbnail moves the
 * pager, which fires the same page callback. When the list is null or empty, neither the pager nor
 * the strip is set up.
 */
package com.drarotec.hmapp.refactor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.adapter.TreatPhotoDetailAdapter;
import com.drarotec.hmapp.refactor.adapter.TreatPhotoPageAdapter;
import com.drarotec.hmapp.ui.recycle.CenterLayoutManager;

import java.util.ArrayList;

import unnamed.DisplayUtils2;

public class TreatPhotoDetailActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.tv_title)
    TextView tv_title;
    public TreatPhotoPageAdapter pageAdapter;
    public TreatPhotoDetailAdapter thumbAdapter;
    public CenterLayoutManager thumbLayoutManager;
    public ArrayList<String> imagePaths;
    /**
     * Zero-based page to open at, read from the index extra; it defaults to 0.
     */
    public int startIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_treat_photo_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        DisplayUtils2.setStatusBarColor(this, R.color.black);
        imagePaths = getIntent().getStringArrayListExtra("img");
        startIndex = getIntent().getIntExtra("index", 0);
        if (imagePaths != null && imagePaths.size() > 0) {
            pageAdapter = new TreatPhotoPageAdapter(context, imagePaths);
            thumbAdapter = new TreatPhotoDetailAdapter(imagePaths);
            thumbLayoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            viewpager.setAdapter(pageAdapter);
            viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    // Keeps the thumbnail highlight and the strip's scroll position in step with
                    // the page the pager shows.
                    thumbAdapter.setSelectedPosition(position);
                    thumbLayoutManager.smoothScrollToPosition(rv_photo, new RecyclerView.State(), position);
                    // The title is one-based: position 0 with 5 paths reads 1/5.
                    tv_title.setText((position + 1) + "/" + imagePaths.size());
                }
            });
            rv_photo.setLayoutManager(thumbLayoutManager);
            rv_photo.setAdapter(thumbAdapter);
            thumbAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The highlight is set here directly as well as through the page callback that
                    // the pager move triggers.
                    thumbAdapter.setSelectedPosition(position);
                    viewpager.setCurrentItem(position);
                }
            });
            // Applied after both adapters are attached, so the first highlight and the first page
            // both match startIndex.
            thumbAdapter.setSelectedPosition(startIndex);
            viewpager.setCurrentItem(startIndex);
        }
        if (imagePaths != null) {
            // This also runs for an empty list, which the block above skips; index 2 with 6 paths
            // shows 3/6.
            tv_title.setText((startIndex + 1) + "/" + imagePaths.size());
        }
        // The back button gets its listener here by hand rather than through the view bindings.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

}
