/*
 * Shows a consultant's deal detail screen that only lays out its header and reacts to two icons.
 * initIntentData pads the top bar below the status bar. onViewClicked finishes the screen on the
 * back icon and shows a fixed help tip on the right icon.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;

import unnamed.DisplayUtils2;
import unnamed.HelpDialog2;

public class PersonalDealDetailActivity extends BaseActivity {
    @BindView(R.id.ll_top)
    LinearLayout llTop;

    /**
     * Replaced on every click, including back, so it holds only the dialog from the latest tap.
     */
    public HelpDialog2 dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_deal_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        DisplayUtils2.initStatusBar(this);
        // Dimensions are cast to whole pixels. The top padding is the status bar height plus
        // dp_10, so a 72px status bar and a 30px dp_10 give 102px.
        int padding16 = (int) (context.getResources().getDimension(R.dimen.dp_16));
        llTop.setPadding(padding16, DisplayUtils2.getStatusBarHeight(context) + (int) (context.getResources().getDimension(R.dimen.dp_10)), padding16, 0);
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        // A new dialog is built even when the back icon is tapped and the screen closes.
        dialog = new HelpDialog2(context);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                String string = "      即在本页查看咨询师个人的成交项目大类数据以及成交能力雷达图。";
                dialog.showTip(string);
                break;
        }
    }
}
