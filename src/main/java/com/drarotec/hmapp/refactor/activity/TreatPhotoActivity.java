/*
 * Hosts one NewTreatPhotoFragment in the frameContent container for the user id passed in the
 * intent, and closes when the back button is pressed. initIntentData either reuses the fragment
 * already in the container or creates a new one. A new fragment receives the id under the bundle
 * key keyValue and is then added and shown.
 */
package com.drarotec.hmapp.refactor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.refactor.fragment.NewTreatPhotoFragment;

public class TreatPhotoActivity extends BaseActivity {
    @BindView(R.id.rv_project)
    RecyclerView rv_project;
    @BindView(R.id.frameContent)
    FrameLayout frameLayout;
    public String userId;
    public NewTreatPhotoFragment photoFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_treat_photo;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        // This is null when the caller did not supply the extra; the value is passed to the
        // fragment unchanged.
        userId = getIntent().getStringExtra("userId");
        Bundle bundle = new Bundle();
        bundle.putString("keyValue", userId);
        // A recreated screen gets its fragment back from the saved state.
        if (getSupportFragmentManager().findFragmentById(R.id.frameContent) instanceof NewTreatPhotoFragment) {
            photoFragment = (NewTreatPhotoFragment) getSupportFragmentManager().findFragmentById(R.id.frameContent);
            return;
        }
        // A fresh fragment is created only when none was found in the container, so a recreated
        // screen does not add a second one.
        photoFragment = NewTreatPhotoFragment.newInstance(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.frameContent, photoFragment).commit();
        getSupportFragmentManager().beginTransaction().show(photoFragment).commit();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
