/*
 * Shows a case's photos full-size in a ViewPager2 above a horizontal thumbnail strip, where a
 * checkbox marks the current photo as kept. initIntentData reads the photo list, start index and
 * web-photo flag from the intent, then wires the pager and strip so that either one moves the
 * other through currentIndex. The checkbox listener writes into the photo at currentIndex, so
 * currentIndex must change before the checkbox is updated. onBackPressed returns the file paths of
 * unchecked photos and the kept count to the caller.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.adapter.HorizontalVpAdapter;
import com.drarotec.hmapp.refactor.adapter.NewTreatPhotoDetailAdapter;
import com.drarotec.hmapp.refactor.bean.TreatPhotoRes;
import com.drarotec.hmapp.ui.recycle.CenterLayoutManager;

import java.util.ArrayList;

import unnamed.DisplayUtils2;

/**
 * 查看病例中单个图片
 */
public class NewTreatPhotoDetailActivity extends BaseActivity {
    /**
     * R.layout.xxx
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_new_treat_photo_detail;
    }

    /**
     * 初始化布局View
     */
    @Override
    public void initView() {

    }

    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.rv_photo)
    RecyclerView rv_photo;
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    public ArrayList<TreatPhotoRes.Child> photos;
    public HorizontalVpAdapter mAdapter;
    /**
     * Rebuilt from scratch on every back press.
     */
    public ArrayList<String> deletedPaths = new ArrayList<>();
    public int currentIndex = 0;

    @Override
    public void initIntentData() {
        DisplayUtils2.setStatusBarColor(this, R.color.black);
        // Web photos hide the delete area.
        isWebPhoto = getIntent().getBooleanExtra("isWebPhoto", false);
        // Null when the extra is missing; each later use checks for that.
        photos = (ArrayList<TreatPhotoRes.Child>) getIntent().getSerializableExtra("img");
        currentIndex = getIntent().getIntExtra("index", 0);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Guards against a missing list or an index past its end.
                if (photos != null && currentIndex < photos.size()) {
                    photos.get(currentIndex).isCheck = isChecked;
                }
            }
        });
        if (isWebPhoto) {
            ll_delete.setVisibility(View.GONE);
        }
        // With an empty or missing list, nothing but the back button is set up.
        if (photos != null && photos.size() > 0) {
            mAdapter = new HorizontalVpAdapter(context, photos);
            viewpager.setAdapter(mAdapter);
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
                    // Set before setChecked, because setChecked fires the checkbox listener. That
                    // listener then writes the same value back into the new photo instead of
                    // changing the old one.
                    currentIndex = position;
                    photoAdapter.setSelectedPosition(position);
                    checkBox.setChecked(photos.get(currentIndex).isCheck);
                    centerLayoutManager.smoothScrollToPosition(rv_photo, new RecyclerView.State(), position);
                }
            });

            photoAdapter = new NewTreatPhotoDetailAdapter(photos);
            photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Moving the pager also fires onPageSelected, which syncs the checkbox and
                    // centres the thumbnail.
                    currentIndex = position;
                    photoAdapter.setSelectedPosition(position);
                    viewpager.setCurrentItem(position);
                }
            });
            centerLayoutManager = new CenterLayoutManager(context, RecyclerView.HORIZONTAL, false);
            rv_photo.setLayoutManager(centerLayoutManager);
            rv_photo.setAdapter(photoAdapter);
            // Opens on the index passed in the intent and highlights and centres the matching
            // thumbnail.
            viewpager.setCurrentItem(currentIndex);
            photoAdapter.setSelectedPosition(currentIndex);
            centerLayoutManager.smoothScrollToPosition(rv_photo, new RecyclerView.State(), currentIndex);
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        deletedPaths.clear();
        Intent intent = new Intent();
        if (photos != null && deletedPaths != null) {
            for (int i = 0; i < photos.size(); i++) {
                // Any photo not checked counts as deleted. For example, with 5 photos of which 2
                // are checked, 3 paths are returned and lest is 2.
                if (!photos.get(i).isCheck) {
                    deletedPaths.add(photos.get(i).FilePath);
                }
            }
            // Number of photos kept.
            int lest = photos.size() - deletedPaths.size();
            intent.putExtra("del_pic", deletedPaths);
            intent.putExtra("lest", lest);
        }
        // RESULT_OK is sent even when photos is null, in which case the intent carries no extras.
        setResult(RESULT_OK, intent);
        finish();
    }

    public NewTreatPhotoDetailAdapter photoAdapter;
    public CenterLayoutManager centerLayoutManager;

    public int pageIndex = 0;
    public boolean isWebPhoto;
}
