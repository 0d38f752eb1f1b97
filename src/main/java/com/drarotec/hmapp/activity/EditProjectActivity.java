package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ProjectBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The projects of a bill ("list", from the project picker) with their counts and prices. Adding
 * opens the picker in caller mode; confirming returns the audit row's "position" and "bvwtype"
 * to the audit list that opened it.
 */
public class EditProjectActivity extends BaseActivity {
    private static final int REQUEST_CHOOSE = 1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    private List<ProjectBean> projects = new ArrayList<>();
    private String manage;

    public static void start(Context context, List<ProjectBean> list) {
        Intent intent = new Intent(context, EditProjectActivity.class);
        intent.putExtra("list", (Serializable) list);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_project;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initIntentData() {
        List<ProjectBean> list = (List<ProjectBean>) getIntent().getSerializableExtra("list");
        if (list != null) projects = list;
        manage = getIntent().getStringExtra("manage");
    }

    @Override
    public void initView() {
        tvTitle.setText("开单项目");
        showProjects();
    }

    private void showProjects() {
        List<String> rows = new ArrayList<>();
        double total = 0;
        for (ProjectBean bean : projects) {
            String name = bean.zpt_name != null ? bean.zpt_name : bean.pdt_name;
            rows.add(name + " x" + bean.count + "  " + (bean.dealPrice == null ? "" : bean.dealPrice));
            try {
                total += Double.parseDouble(bean.dealPrice) * bean.count;
            } catch (NumberFormatException | NullPointerException ignored) {
            }
        }
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        tvTotal.setText(String.format("合计：%.2f", total));
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_add)
    public void onAdd() {
        ChooseProjectActivity.start(this, projects, manage, REQUEST_CHOOSE);
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirm() {
        Intent data = new Intent();
        data.putExtra("position", getIntent().getIntExtra("position", -1));
        data.putExtra("bvwtype", getIntent().getStringExtra("bvwtype"));
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE && resultCode == Activity.RESULT_OK && data != null) {
            List<ProjectBean> list = (List<ProjectBean>) data.getSerializableExtra("list");
            if (list != null) projects = list;
            manage = data.getStringExtra("manage");
            showProjects();
        }
    }
}
