/*
 * Shows a customer's evaluation and lets the user submit it. initView reads the consume record
 * from a serializable intent extra, and initView2 then uses it to ask the presenter to load the
 * evaluation; the presenter hands back views that are appended to llContent. Tapping the commit
 * text opens a confirmation dialog. Confirming sends the record's customer code, name and page id
 * to the presenter, and a successful commit sets result code 302 and closes the screen.
 */
package com.drarotec.hmapp.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.base.BaseMvpActivity;
import com.drarotec.hmapp.bean.ConsumeBean;

import unnamed.EvaluatePresenter;
import unnamed.EvaluateView;
import unnamed.NoticeDialog;
import unnamed.ServiceVersionUtils;

public class EvaluateActivity extends BaseMvpActivity<EvaluatePresenter> implements EvaluateView {
    @BindView(R.id.tv_right)
    TextView tvCommit;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    public ConsumeBean.DataBean consumeData = null;
    /**
     * Read from the intent in initView2. When it is true, the commit button is hidden and the flag
     * is passed on to the load.
     */
    public boolean isEvaluate =false;//是否已评价

    /**
     * 提交评价
     */
    private void submitEvaluation() {
        // Without a consume record nothing is submitted and no message is shown.
        if (null == consumeData) {
            return;
        }
        String pageId = consumeData.cpy_pageid;
        String ctmCode = consumeData.ctm_code;
        String ctmName = consumeData.ctm_name;

        presenter.submit(ctmCode, ctmName, pageId);
    }

    /**
     * 提交前的二次弹窗确认
     */
    private void showConfirmDialog() {
        final NoticeDialog confirmDialog = new NoticeDialog(context);
        confirmDialog.setDesc("确定提交评价吗?");
        confirmDialog.show();
        // submitEvaluation runs only when the user confirms in the dialog.
        confirmDialog.setOnConfirmListener(this::submitEvaluation);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initView() {
        consumeData = (ConsumeBean.DataBean) getIntent().getSerializableExtra("consume");
    }

    @Override
    public void initIntentData() {

    }

    @Override
    public void onCommitSuccess() {
        setResult(302);
        finish();
    }

    @Override
    public void onLoadError() {
        Toast.makeText(this, "提交失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void initView2() {
        isEvaluate = getIntent().getBooleanExtra("isEvaluate",false);
        //如果已评价 不显示提交按钮
        if (isEvaluate){
            tvCommit.setVisibility(View.GONE);
        }
        // When the server version check passes, the fourth argument is the record's zpt_sname;
        // otherwise it is cpy_pageid. Both branches read consumeData as set in initView.
        if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
            presenter.loadEvaluate(context,isEvaluate,consumeData.ctm_code,consumeData.zpt_sname);
        } else {
            presenter.loadEvaluate(context,isEvaluate,consumeData.ctm_code,consumeData.cpy_pageid);
        }
    }

    @Override
    public EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                showConfirmDialog();
                break;
        }
    }

    @Override
    public void updateUI(View view) {
        // Each call appends, so views from repeated loads stack up in the order they arrive.
        llContent.addView(view);
    }
}
