/*
 * Shows a list screen with a right-side drawer and a top bar that anchors a popup. ButterKnife
 * binds rl_top and the drawer, and it sends clicks on four views to onViewClicked, which branches
 * on the view id.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.utils.popup.CustomPartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.XPopup;

public class NewBackListActivity extends BaseActivity {


    public List<LinkBean> linkList = new ArrayList<>();


    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.drawer)
    DrawerLayout drawerLayout;


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_back_list;
    }

    @Override
    public void initView() {
    }


    @Override
    public void initIntentData() {
    }


    /**
     * 按钮点击
     */
    @OnClick({R.id.iv_back, R.id.ll_time1, R.id.ll_time2, R.id.fl_menu})
    public void onViewClicked(View v) {
        // fl_menu opens the drawer from the right edge, and iv_back starts NewBackDetailActivity.
        // ll_time1 shows a popup under rl_top, and ll_time2 has no case, so its clicks have no
        // effect.
        switch (v.getId()) {
            case R.id.fl_menu:
                drawerLayout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_back:
                startActivity(new Intent(context, NewBackDetailActivity.class));
                break;
            case R.id.ll_time1:
                // show() returns the popup view, and the cast back to CustomPartShadowPopupView
                // gives access to its ListView. atView places the popup against rl_top.
                CustomPartShadowPopupView pop= (CustomPartShadowPopupView) new XPopup.Builder(context)
                        .atView(rl_top)
                        .asCustom(new CustomPartShadowPopupView(context))
                        .show();
                ListView view = pop.getListView();
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    }
                });
                break;
        }
    }
}
