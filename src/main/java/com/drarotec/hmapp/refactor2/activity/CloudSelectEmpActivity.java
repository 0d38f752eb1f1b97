package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.view.View;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;

import unnamed.ListUtils;

/**
 * Single employee picker: the employee picker with one choice, which returns the caller's
 * "uniqueType" with the chosen employee's name ("empName") and id ("empId").
 */
public class CloudSelectEmpActivity extends CloudMultiSelectEmpActivity {

    @Override
    public void initView() {
        super.initView();
        adapter.setMultiSelect(false);
    }

    @Override
    public void onViewClicked(View view) {
        if (view.getId() != R.id.tv_sure) {
            super.onViewClicked(view);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("uniqueType", getIntent().getStringExtra("uniqueType"));
        if (ListUtils.isNotEmpty(adapter.getSelectedList())) {
            NewConsultBean.DataBean item = adapter.getSelectedList().get(0);
            intent.putExtra("empName", item.empName);
            intent.putExtra("empId", item.H_id);
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
