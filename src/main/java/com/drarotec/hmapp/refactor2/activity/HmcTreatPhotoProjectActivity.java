/*
 * Shows a patient's treatment photos in one of two modes, chosen by the "img_Category" intent
 * extra. With no category, a grid of history images loaded from the server is shown, and the
 * compare button opens the images the user has selected in a detail screen. With a category, a
 * face or mouth photo fragment and a project fragment are stacked in one container, and two tabs
 * switch which one is visible. initIntentData reads the extras and builds the fragments, initView
 * sets up the grid and starts the image request, and EventBus events with code 122 add to the
 * displayed photo count.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.fragment.BaseFragment;
import com.drarotec.hmapp.refactor.activity.TreatPhotoDetailActivity;
import com.drarotec.hmapp.refactor.adapter.TreatPhotoContentAdapter;
import com.drarotec.hmapp.refactor.bean.TreatPhotoTitle;
import com.drarotec.hmapp.refactor2.fragment.HmcTreatPhotoFaceFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcTreatPhotoMouthFragment;
import com.drarotec.hmapp.refactor2.fragment.HmcTreatPhotoProjectFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AsyncResult;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.PostRequest;
import unnamed.CallConfig;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.DisplayUtils2;

/**
 * 查看当前接口照片
 */
public class HmcTreatPhotoProjectActivity extends BaseActivity {
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.iv_photo)
    View iv_photo;
    @BindView(R.id.iv_project)
    View iv_project;
    @BindView(R.id.frameContent)
    FrameLayout frameContent;
    public BaseFragment currentFragment;
    public HmcTreatPhotoProjectFragment projectFragment;
    public FragmentManager fragmentManager;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_compare)
    TextView tv_compare;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    /**
     * 1 is the photo tab and 2 is the project tab. It starts at 1 because the photo fragment is
     * the one shown first.
     */
    public int currentTab = 1;
    /**
     * Filled from getIntExtra with a default of 0, so it is non-null once initIntentData has run.
     * onUpdateName unboxes it.
     */
    public Integer photoCount;//相册数量
    public Integer projectCount;//项目数量
    public String patientName;
    public String userId;
    public String projectList;

    public TreatPhotoContentAdapter contentAdapter;
    public List<TreatPhotoTitle.DataBean.ImageListBean> imageList;

    public Integer mainIndex = 0;//主标签 0面像1牙齿

    public String imgCategory;

    public String relationId;


    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_treat_photo_project;
    }


    @Override
    public void initView() {
        // The span count passed here must match the grid column count set on rvHistory below,
        // which is 3 on large screens and 2 otherwise.
        contentAdapter = new TreatPhotoContentAdapter(imageList);
        if (DisplayUtils2.isLargeScreen()) {
            contentAdapter.setSpanCount(3);
        } else {
            contentAdapter.setSpanCount(2);
        }
        // The empty view shows while the adapter holds no images, for example before the request
        // answers or when it returns no data.
        View view = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //单独改变一个itemChoose
                TreatPhotoTitle.DataBean.ImageListBean item = (TreatPhotoTitle.DataBean.ImageListBean) adapter.getItem(position);
                // Tapping an item toggles its choose flag, and that flag is what the compare
                // button reads.
                if (!item.isChoose()) {
                    contentAdapter.setItemChoose(position, true);
                } else {
                    contentAdapter.setItemChoose(position, false);
                }
            }
        });
        contentAdapter.setEmptyView(view);
        contentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TreatPhotoTitle.DataBean.ImageListBean item = (TreatPhotoTitle.DataBean.ImageListBean) adapter.getItem(position);
                // Only the rl_see_photo child is handled. It sends a one-element URL list under
                // the same "img" extra that compare uses.
                if (view.getId() == R.id.rl_see_photo) {
                    //查看大图
                    Intent intent = new Intent(context, TreatPhotoDetailActivity.class);
                    ArrayList<String> img = new ArrayList<>();
                    img.add(item.getImg_url());
                    intent.putExtra("img", img);
                    startActivity(intent);
                }
            }
        });
        contentAdapter.setAddHidden(true);
        rvHistory.setLayoutManager(new GridLayoutManager(context, DisplayUtils2.isLargeScreen() ? 3 : 2));
        rvHistory.setAdapter(contentAdapter);
        // The request reads userId, mainIndex, relationId and imgCategory, so these must already
        // be set from the intent when this runs.
        loadImageInfo();

    }

    @Override
    public void initIntentData() {
        EventBusHelper.registerSafely(this);
        photoCount = getIntent().getIntExtra("photo", 0);
        projectCount = getIntent().getIntExtra("project", 0);

        userId = getIntent().getStringExtra("userId");
        mainIndex = getIntent().getIntExtra("mainIndex", 0);
        imgCategory = getIntent().getStringExtra("img_Category");
        relationId = getIntent().getStringExtra("relationId");
        patientName = getIntent().getStringExtra("name");
        tv_number.setText(photoCount + "");
        projectList = getIntent().getStringExtra("projectList");
        tv_name.setText(patientName);
        tv_photo.setText("相册(" + photoCount + ")");
        tv_project.setText("所含项目(" + projectCount + ")");
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("img_Category", imgCategory);
        bundle.putString("relationId", relationId);
        bundle.putString("projectList", projectList);
        // An empty or null category selects the history grid mode, in which no fragments are
        // created and fragmentManager stays unset.
        if (TextUtils.isEmpty(imgCategory)) {
            llContent.setVisibility(View.GONE);
            ll_history.setVisibility(View.VISIBLE);
        } else {
            // "1" selects the mouth fragment and sets mainIndex to 1. Any other non-empty value,
            // for example "2", selects the face fragment and sets mainIndex to 0, whatever the
            // mainIndex extra held.
            if ("1".equals(imgCategory)) {
                this.mainIndex = 1;
                currentFragment = HmcTreatPhotoMouthFragment.newInstance(bundle);
            } else {
                this.mainIndex = 0;
                currentFragment = HmcTreatPhotoFaceFragment.newInstance(bundle);
            }
            // The project fragment is built from the same bundle as the photo fragment.
            projectFragment = HmcTreatPhotoProjectFragment.newInstance(bundle);
            fragmentManager = getSupportFragmentManager();
            // Commits run asynchronously but in the order they are committed, so both adds are
            // applied before the hide and show transactions that follow.
            fragmentManager.beginTransaction()
                    .add(R.id.frameContent, currentFragment)
                    .commit();
            //默认为照片类
            fragmentManager.beginTransaction()
                    .add(R.id.frameContent, projectFragment)
                    .commit();
            // Hiding both fragments and then showing currentFragment leaves only the photo
            // fragment visible, which matches currentTab starting at 1.
            hideFragments();
            showFragment(currentFragment);
            llContent.setVisibility(View.VISIBLE);
            ll_history.setVisibility(View.GONE);
        }

    }


    @OnClick({R.id.iv_back, R.id.ll_photo, R.id.ll_project, R.id.tv_compare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_photo:
                // Tapping the tab that is already active returns without restyling or touching any
                // fragment.
                if (currentTab == 1) {
                    return;
                }
                // The selected tab gets blue text and a blue underline, and the other tab gets
                // gray text and a white underline.
                tv_photo.setTextColor(getResources().getColor(R.color.colorMainBlue));
                tv_project.setTextColor(getResources().getColor(R.color.colorTextGray));
                iv_photo.setBackgroundColor(getResources().getColor(R.color.colorMainBlue));
                iv_project.setBackgroundColor(getResources().getColor(R.color.white));
                currentTab = 1;
                hideFragments();
                showFragment(currentFragment);
                break;
            case R.id.ll_project:
                if (currentTab == 2) {
                    return;
                }
                tv_project.setTextColor(getResources().getColor(R.color.colorMainBlue));
                tv_photo.setTextColor(getResources().getColor(R.color.colorTextGray));
                iv_project.setBackgroundColor(getResources().getColor(R.color.colorMainBlue));
                iv_photo.setBackgroundColor(getResources().getColor(R.color.white));
                currentTab = 2;
                hideFragments();
                showFragment(projectFragment);
                break;
            case R.id.tv_compare:
                //比对
                List<TreatPhotoTitle.DataBean.ImageListBean> data = contentAdapter.getData();
                Intent intent = new Intent(context, TreatPhotoDetailActivity.class);
                ArrayList<String> img = new ArrayList<>();
                if (data != null) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).isChoose()) {
                            img.add(data.get(i).getImg_url());
                        }
                    }
                }

                // With nothing selected, only the message is shown and no screen is opened.
                if (img.size() == 0) {
                    ToastUtils.show("请选择要比对的图片");
                } else {
                    intent.putExtra("img", img);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Hides both fragments in separate transactions so that showFragment can then reveal exactly
     * one. Both methods use fragmentManager, which is set only in the category mode.
     */
    private void hideFragments() {
        fragmentManager.beginTransaction()
                .hide(currentFragment)
                .commit();
        fragmentManager.beginTransaction()
                .hide(projectFragment)
                .commit();
    }

    private void showFragment(Fragment fragment) {
        fragmentManager
                .beginTransaction()
                .show(fragment)
                .commit();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateName(EventMessage event) {
        event.getCode();
        // The payload is read as a String count. For example, photoCount 5 with data "3" gives 8,
        // so the label becomes 相册(8) and tv_number shows 8.
        if (event.getCode() == 122) {
            if (event.getData() != null) {
                String count = (String) event.getData();
                // Integer.parseInt throws NumberFormatException if the string is not numeric, and
                // the cast throws if the data is not a String.
                photoCount += Integer.parseInt(count);
            }
            // The label and count are refreshed even when the event has no data.
            tv_photo.setText("相册(" + photoCount + ")");
            tv_number.setText(photoCount + "");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registerSafely call in initIntentData, so the subscriber is removed
        // when the activity is destroyed.
        EventBusHelper.unregisterSafely(this);
    }


    /**
     * 图片加载接口(GET)
     */
    private void loadImageInfo() {
        // The query is built by plain concatenation, so a missing extra appears as the text
        // "null". It also uses mainIndex as it stands after initIntentData may have overwritten
        // it.
        String dataUrl = CallConfig.getBaseUrl(context) + "/api/OrthodonticCasesImg/GetImgInfo?userId=" + userId + "&mainIndex=" + mainIndex + "&relationId=" + relationId + "&img_Category=" + imgCategory;

        // The token stored in the user database is sent as a header value with the request.
        PostRequest post = HttpRequest.get(dataUrl).headers("ExampleSoft_00000000000", UserDbHelper.getInstance(context).getToken());
        post.execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> result) {
                String s = result.getValue();
                TreatPhotoTitle title = new Gson().fromJson(s, TreatPhotoTitle.class);
                // A state of 0 is treated as success, and only the first DataBean's image list is
                // shown. Any other state or empty data leaves the adapter unchanged.
                if (title.getState() == 0) {
                    if (title.getData() != null && title.getData().size() > 0) {
                        List<TreatPhotoTitle.DataBean> beans = title.getData();
                        contentAdapter.setNewData(beans.get(0).getImageList());
                    }
                }
            }
        });
    }


}
