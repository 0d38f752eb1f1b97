/*
 * Screen where the user enters a name for a shop customer relation: it shows the customer details
 * passed in the starting Intent, takes a typed name and returns it to the caller. initIntentData
 * copies the extras into fields and fills the bound views, so binding must already have happened
 * when it runs. The finish button and the back icon both go through onViewClicked. Leaving with
 * typed text first asks for confirmation in a dialog.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.ui.CircleImageView;

import unnamed.NoticeDialog;

public class AddRelationShopCustomerActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_age)
    TextView tv_age;
    /**
     * Set from the starting Intent in initIntentData. Any extra that is missing stays null.
     */
    public String customerCode;
    public String customerId;
    public String customerMobile;
    public String customerName;
    public String customerSex;
    public String customerAge;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_relation_shop_customer;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        customerId = getIntent().getStringExtra("id");
        customerCode = getIntent().getStringExtra("code");
        customerMobile = getIntent().getStringExtra("mobile");
        customerName = getIntent().getStringExtra("name");
        customerAge = getIntent().getStringExtra("age");
        customerSex = getIntent().getStringExtra("sex");

        tvName.setText(customerName);
        tvMobile.setText(customerMobile);
        tvCode.setText(customerCode);
        // The age view is made visible only when an age arrived; "35" shows as "35岁". Otherwise
        // the view keeps the visibility set by the layout.
        if(!TextUtils.isEmpty(customerAge)){
            tv_age.setVisibility(View.VISIBLE);
           tv_age.setText(customerAge+"岁");
        }
        // Only the exact value "W" picks the female avatar. Null or any other value falls back to
        // the male one.
        if ("W".equals(customerSex)) {
            ivHead.setImageResource(R.mipmap.head_female);
        } else {
            ivHead.setImageResource(R.mipmap.head_male);
        }
    }

    @Override
    public void onBackPressed() {
        // Any typed text, even a single space, counts as unsaved input and triggers the confirm
        // dialog.
        if (!TextUtils.isEmpty(etName.getEditableText().toString())) {
            showExitConfirm("返回将清除本页面填写内容，您确定返回吗？");
        } else {
            finish();
        }

    }

    @OnClick({R.id.tv_finish, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                // An empty name shows a toast and keeps the screen open with no result set.
                if (TextUtils.isEmpty(etName.getEditableText().toString())) {
                    Toast.makeText(context, "姓名输入不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    // The caller reads the entered name from the "name" extra of the RESULT_OK
                    // Intent.
                    intent.putExtra("name", etName.getEditableText().toString());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.iv_back:
                // Routes the toolbar back icon through the same unsaved-input check as the system
                // back key.
                onBackPressed();
                break;
        }
    }

    private void showExitConfirm(String msg) {
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setTitle("操作提示")
                .setDesc(msg)
                .setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // finish runs only from this confirm callback, so the screen stays open
                        // unless the user confirms.
                        finish();
                    }
                });
        dialog.show();
    }
}
