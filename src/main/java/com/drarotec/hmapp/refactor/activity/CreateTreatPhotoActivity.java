/*
 * Shows one patient's treatment photo screen in one of two modes, chosen from intent extras.
 * initIntentData reads the extras, fills the header labels and, for a history name, shows a
 * selectable image grid. Otherwise it adds a photo fragment and a project fragment to one
 * container and switches between them by hide and show. initView builds the grid and loads its
 * images from the server with the same extras, so it relies on initIntentData having set them.
 * Chosen grid images feed the compare button, and EventBus messages with code 122 change the photo
 * count shown in the header.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Context;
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
import com.drarotec.hmapp.refactor.adapter.TreatPhotoContentAdapter;
import com.drarotec.hmapp.refactor.bean.TreatPhotoTitle;
import com.drarotec.hmapp.refactor.fragment.TreatPhotoFragment;
import com.drarotec.hmapp.refactor.fragment.TreatPhotoFragment2;
import com.drarotec.hmapp.refactor.fragment.TreatProjectFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.DisplayUtils2;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.PostRequest;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 新增相册
 */
public class CreateTreatPhotoActivity  extends BaseActivity {

    @BindView(R.id.iv_photo)
    View iv_photo;
    @BindView(R.id.iv_project)
    View iv_project;
    @BindView(R.id.frameContent)
    FrameLayout frameContent;
    /**
     * Always holds the photo fragment, not whichever fragment is visible; currentTab records which
     * tab is shown.
     */
    public BaseFragment currentFragment;
    public FragmentManager fragmentManager;
    public TreatProjectFragment projectFragment;
    /**
     * Boxed so that the count event can add to it; it starts from the "photo" extra, which
     * defaults to 0.
     */
    public Integer photoCount;
    public Integer projectCount;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_photo)
    TextView tv_photo;
    public String userId;
    @BindView(R.id.tv_compare)
    TextView tv_compare;
    /**
     * Sent to the server by loadImageInfo; the non-history branch of initIntentData overwrites the
     * intent's value with 1 or 0.
     */
    public Integer mainIndex = 0;
    public String imgCategory;

    public String relationId;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    public String patientName;
    public TreatPhotoContentAdapter contentAdapter;
    public List<TreatPhotoTitle.DataBean.ImageListBean> imageList;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.tv_project)
    TextView tv_project;
    @BindView(R.id.tv_number)
    TextView tv_number;
    //1:当前为相册  2：当前为项目
    public int currentTab = 1;
    @Override
    public int getLayoutId() {
        return R.layout.activity_create_treat_photo;
    }

    @Override
    public void initView() {
        // The grid starts from imageList and is refilled by loadImageInfo through setNewData.
        contentAdapter = new TreatPhotoContentAdapter(imageList);
        // The adapter's span count must match the GridLayoutManager column count set below: 3 on a
        // large screen, 2 otherwise.
        if (DisplayUtils2.isLargeScreen()) {
            contentAdapter.setSpanCount(3);
        } else {
            contentAdapter.setSpanCount(2);
        }

        // Inflated once and set as the adapter's empty view, shown while the grid has no items.
        View view = LayoutInflater.from(context).inflate(R.layout.load_empty, null);
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TreatPhotoTitle.DataBean.ImageListBean imageListBean = (TreatPhotoTitle.DataBean.ImageListBean) adapter.getItem(position);
                // A tap toggles the item's chosen flag, and the compare button later collects
                // every chosen item.
                if (!imageListBean.isChoose()) {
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

                TreatPhotoTitle.DataBean.ImageListBean imageListBean = (TreatPhotoTitle.DataBean.ImageListBean) adapter.getItem(position);
                switch (view.getId()) {
                    // Only the see-photo child opens the detail screen, with a one-element list
                    // holding this image's URL.
                    case R.id.rl_see_photo:
                        Intent intent = new Intent(getActivityContext(CreateTreatPhotoActivity.this), TreatPhotoDetailActivity.class);
                        ArrayList<String> img = new ArrayList<>();
                        img.add(imageListBean.getImg_url());
                        intent.putExtra("img", img);
                        startActivity(intent);
                        break;
                }

            }
        });
        contentAdapter.setAddHidden(true);
        rvHistory.setLayoutManager(new GridLayoutManager(context, DisplayUtils2.isLargeScreen() ? 3 : 2));
        rvHistory.setAdapter(contentAdapter);
        loadImageInfo();
    }

    /**
     * 加载历史相册信息
     */
    private void loadImageInfo() {
        // The query values are joined as plain strings, so a null extra is sent as the text
        // "null".
        PostRequest loadServiceModelUrl = (PostRequest) HttpRequest.post(CallConfig.getServerIp(context) + "/api/OrthodonticCasesImg/GetImgInfo?userId=" + userId + "&mainIndex=" + mainIndex + "&relationId=" + relationId + "&img_Category=" + imgCategory)
                .headers("DraroTec_13500000000", UserDbHelper.getInstance(context).getToken());
        loadServiceModelUrl.execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> t) {
                String s = t.getValue();
                Gson gson = new Gson();
                TreatPhotoTitle treatPhotoTitle = gson.fromJson(s, TreatPhotoTitle.class);
                // The grid changes only when state is 0 and data is non-empty, and then only the
                // first entry's image list is shown; any other reply leaves the grid as it was.
                if (treatPhotoTitle.getState() == 0) {
                    if (treatPhotoTitle.getData() != null && treatPhotoTitle.getData().size() > 0) {
                        List<TreatPhotoTitle.DataBean> data = treatPhotoTitle.getData();

                        contentAdapter.setNewData(data.get(0).getImageList());

                    }
                }

            }
        });

    }

    /**
     * Lets the anonymous listeners reach this activity's context field.
     */
    public static Context getActivityContext(CreateTreatPhotoActivity treatPhotoDetailActivity) {
        return treatPhotoDetailActivity.context;
    }
    @Override
    public void initIntentData() {
        // Registered here and unregistered in onDestroy, so count events arrive only while the
        // screen exists.
        EventBusHelper.registerSafely(this);
        // Missing count extras become 0.
        photoCount = getIntent().getIntExtra("photo", 0);
        projectCount = getIntent().getIntExtra("project", 0);
        userId = getIntent().getStringExtra("userId");
        mainIndex = getIntent().getIntExtra("mainIndex", 0);
        imgCategory = getIntent().getStringExtra("img_Category");
        relationId = getIntent().getStringExtra("relationId");
        patientName = getIntent().getStringExtra("name");
        tv_number.setText("" + photoCount);
        tv_name.setText(patientName);
        tv_photo.setText("相册(" + photoCount + ")");
        tv_project.setText("所含项目(" + projectCount + ")");
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("img_Category", imgCategory);
        bundle.putString("relationId", relationId);

        // With a null or empty name neither branch runs, so no fragments are added and
        // fragmentManager stays null.
        if (!TextUtils.isEmpty(patientName)) {
            // A name containing "历史" selects the history grid and hides the tab content.
            if (patientName.contains("历史")) {
                llContent.setVisibility(View.GONE);
                ll_history.setVisibility(View.VISIBLE);
            } else {
                // imgCategory "1" uses TreatPhotoFragment2 with mainIndex 1; any other value, null
                // included, uses TreatPhotoFragment with mainIndex 0.
                if ("1".equals(imgCategory)) {
                    mainIndex = 1;
                    currentFragment = TreatPhotoFragment2.newInstance(bundle);
                } else {
                    mainIndex = 0;
                    currentFragment = TreatPhotoFragment.newInstance(bundle);
                }
                projectFragment = TreatProjectFragment.newInstance(relationId);

                fragmentManager = getSupportFragmentManager();
                // Both fragments share one container and are switched by hide/show rather than
                // replace, so each keeps its state across tab changes.
                // A recreated screen gets both fragments back from the saved state instead.
                if (fragmentManager.findFragmentByTag("photo") != null) {
                    currentFragment = (BaseFragment) fragmentManager.findFragmentByTag("photo");
                    projectFragment = (TreatProjectFragment) fragmentManager.findFragmentByTag("project");
                } else {
                    // Two separate commits; queued transactions run in order, so the hides and
                    // show below take effect after the adds.
                    fragmentManager.beginTransaction().add(R.id.frameContent, currentFragment, "photo").commit();
                    fragmentManager.beginTransaction().add(R.id.frameContent, projectFragment, "project").commit();
                }

                // Hiding both and then showing the photo fragment matches the starting value of
                // currentTab, which is 1.
                hideFragments();
                showFragment(currentFragment);

                llContent.setVisibility(View.VISIBLE);
                ll_history.setVisibility(View.GONE);

            }
        }

    }

    /**
     * Each hide is its own queued transaction; both fields must be non-null, so this is only valid
     * after the non-history setup.
     */
    public final void hideFragments() {
        fragmentManager.beginTransaction().hide(currentFragment).commit();
        fragmentManager.beginTransaction().hide(projectFragment).commit();
    }
    public final void showFragment(Fragment fragment) {
        fragmentManager.beginTransaction().show(fragment).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterSafely(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateName(EventMessage message) {
        message.getCode();
        int what = message.getCode();
        // 122: 相册图片数量变更
        if (what == 122) {
            if (message.getData() != null) {
                String count = (String) message.getData();
                photoCount = photoCount + Integer.parseInt(count);
            }
            tv_photo.setText("相册(" + photoCount + ")");
            tv_number.setText("" + photoCount);
        }

    }

    /**
     * Called by the binder's click listeners for all four ids.
     */
    @OnClick({R.id.iv_back, R.id.ll_photo, R.id.ll_project, R.id.tv_compare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_photo:
                // Tapping the tab that is already active does nothing, which avoids a redundant
                // hide and show.
                if (currentTab == 1) {
                    return;
                }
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
                // Collects the URLs of chosen items in grid order: with three images where the
                // first and third are chosen, two URLs are sent.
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
                // Without any chosen image the screen shows a toast and starts no activity.
                if (img.size()==0) {
                    ToastUtils.show("请选择要比对的图片");
                    return;
                }
                intent.putExtra("img", img);
                startActivity(intent);
                break;
        }
    }
}
