/*
 * Shows a swipeable intro of guide images and keeps a row of dots and an action text in step with
 * the current page. On skip or finish it sends the user to login or to the main screen.
 * initIntentData finds dotLayout and attaches GuidePagerAdapter, and the page listener set in
 * afterInit uses dotLayout, so initIntentData must run first. initView asks for storage
 * permission, and refusal only produces a toast. Either click writes HAS_GUIDE to preferences.
 */
package com.drarotec.hmapp.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.login.LoginCloudActivity;

import java.util.List;

import unnamed.PermissionConstants;
import unnamed.PermissionUtils3;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 引导页
 */
public class GuideActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_skip)
    TextView tvSkip;
    @BindView(R.id.tv_experience)
    TextView tvExperience;

    public LinearLayout dotLayout;
    /**
     * Pages come from this array: getCount returns its length and instantiateItem indexes it by
     * position, so adding an image adds a page and needs a matching dot in the layout.
     */
    public int[] guideImages = new int[]{R.mipmap.guide_bill, R.mipmap.guide_visit,
            R.mipmap.guide_data_control, R.mipmap.guide_new_optimize};

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        requestStoragePermission();

    }

    @Override
    public void afterInit() {
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

                // activity_guide gives dotLayout one dot per guide image. Position stays below
                // getCount, so the modulo leaves it unchanged.
                for (int i = 0; i < guideImages.length; i++) {
                    // Example with four images: selecting position 2 turns child 2 blue and
                    // children 0, 1 and 3 grey.
                    if (position % guideImages.length == i) {
                        dotLayout.getChildAt(i).setBackgroundResource(R.drawable.blue_circle);
                    } else {
                        dotLayout.getChildAt(i).setBackgroundResource(R.drawable.grey_circle);
                    }
                }

                // The experience button shows only on the last page, index 3 of 4, and swiping
                // back hides it again.
                if (position == guideImages.length - 1) {
                    tvExperience.setVisibility(View.VISIBLE);
                } else {
                    tvExperience.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initIntentData() {

        dotLayout = (LinearLayout) findViewById(R.id.ll_dot);

        GuidePagerAdapter adapter = new GuidePagerAdapter();
        vp.setAdapter(adapter);

    }

    public void requestStoragePermission() {
        // The callbacks only report refusal or denial with a toast; granting triggers nothing
        // further, and the guide stays usable either way.
        PermissionUtils3.request(context, PermissionConstants.Group.STORAGE, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted) {

            }

            @Override
            public void onAllGranted() {
            }

            @Override
            public void onRefused() {
                //没有读写权限
                ToastUtils.show("读写权限被拒绝，请赋予读写权限");
            }

            @Override
            public void deny() {
                ToastUtils.show(getString(R.string.deny_permission_notice));
            }
        });
    }

    public class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return guideImages.length;
        }

        /**
         * 是不是现实
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 创建view资源
         *
         * @param container 容器
         * @param position  资源位置
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflated view itself is returned as the page key, which isViewFromObject matches
            // by identity and destroyItem removes from the container.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_guide, null);
            ImageView iv = view.findViewById(R.id.iv_guide);
            iv.setImageResource(guideImages[position]);
            container.addView(view);
            return view;
        }

        /**
         * 删除数据
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }


    /**
     * The NEW_TASK and CLEAR_TASK flags drop the rest of the task, so pressing back in
     * MainActivity does not return to the guide.
     */
    public final void goToMain() {
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @OnClick({R.id.tv_skip, R.id.tv_experience})
    public void onViewClicked(View view) {
        // Without a stored user the guide opens cloud login instead of main, and both branches
        // finish this activity. The HAS_GUIDE flag below is written on either branch.
        if (!UserDbHelper.getInstance(context).hasUser()) {
            LoginCloudActivity.start(this);
            finish();
        } else {
            goToMain();
        }
        //写标记，下次打开不同加载引导页
        SpUtils.putBoolean(context, "HAS_GUIDE", true);
    }
}
