package com.drarotec.hmapp.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ConsultTempBean;

/**
 * Shows one consult summary template ("tempData") for editing; confirming returns the edited text
 * as "calInfo" with result code 402.
 */
public class TempActivity extends BaseActivity {
    public static final int RESULT_TEMP = 402;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_content)
    EditText etContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_temp;
    }

    @Override
    public void initIntentData() {
    }

    @Override
    public void initView() {
        ConsultTempBean.DataBean temp = (ConsultTempBean.DataBean) getIntent().getSerializableExtra("tempData");
        if (temp != null) {
            tvTitle.setText(temp.calTitle);
            etContent.setText(temp.calInfo);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirm() {
        Intent data = new Intent();
        data.putExtra("calInfo", etContent.getText().toString());
        setResult(RESULT_TEMP, data);
        finish();
    }
}
