package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.BmwRecord;
import com.drarotec.hmapp.bean.ProjectBean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.BillAuditPresenter;
import unnamed.BmwListView;
import unnamed.ToastUtils;

/**
 * The bill editor and approval screen of BillAuditPresenter. Opened with "list" (the project
 * picker's picks) it holds a new bill; opened from an approval row (type 1: the submitter's, 2:
 * the approver's, with bvwtype, bvw_code, ...) or from a customer with a bill, it loads that bill.
 * Confirming submits the bill (type 2: approves it); the approver may refuse it and the submitter
 * revoke it. The row's "position" and new "bvwtype" go back to the approval list that opened it.
 */
public class EditProjectActivity extends BaseActivity implements BmwListView {
    private static final int REQUEST_CHOOSE = 1;
    private static final String[] STATUS = {"", "待审核", "已拒绝", "已撤销", "已同意"};
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;
    @BindView(R.id.tv_revoke)
    TextView tvRevoke;
    @BindView(R.id.tv_records)
    TextView tvRecords;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    public final BillAuditPresenter presenter = new BillAuditPresenter();
    private AlertDialog dialog;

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
    public void initIntentData() {
        presenter.attachView(this);
        presenter.readIntentExtras(getIntent());
    }

    @Override
    public void initView() {
        tvTitle.setText("开单项目");
        tvRefuse.setVisibility(presenter.type == 2 ? View.VISIBLE : View.GONE);
        tvRevoke.setVisibility(presenter.type == 1 ? View.VISIBLE : View.GONE);
        if (getIntent().hasExtra("list")) {
            presenter.addNewProjectGroup(getIntent());
        } else {
            presenter.loadDetails();
            presenter.loadRecords();
        }
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    private void showProjects() {
        List<String> rows = new ArrayList<>();
        for (ProjectBean bean : presenter.getAllProjects()) {
            String name = bean.zpt_name != null ? bean.zpt_name : bean.pdt_name;
            rows.add(name + " x" + bean.count + "  " + (bean.dealPrice == null ? "" : bean.dealPrice));
        }
        lv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        tvTotal.setText("合计：" + presenter.computeCheckedTotal());
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.tv_add)
    public void onAdd() {
        String manage = presenter.projectGroups.isEmpty() ? null : presenter.projectGroups.keySet().iterator().next();
        ChooseProjectActivity.start(this, presenter.getAllProjects(), manage, REQUEST_CHOOSE);
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirm() {
        presenter.onSubmitClick();
    }

    @OnClick(R.id.tv_refuse)
    public void onRefuse() {
        EditText et = new EditText(this);
        et.setHint("拒绝原因");
        dialog = new AlertDialog.Builder(this).setTitle("拒绝").setView(et)
                .setPositiveButton(R.string.classic_confirm, (d, w) -> presenter.checkStatusByRemark(et.getText().toString().trim()))
                .show();
    }

    @OnClick(R.id.tv_revoke)
    public void onRevoke() {
        presenter.refreshAuditStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE && resultCode == Activity.RESULT_OK && data != null) {
            String manage = data.getStringExtra("manage");
            if (manage != null && presenter.projectGroups.containsKey(manage)) {
                presenter.mergeProjectsFromIntent(data);
            } else {
                presenter.addNewProjectGroup(data);
            }
        }
    }

    @Override
    public void showToast(String str) {
        ToastUtils.show(str);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLoadError() {
    }

    /** After the checked items of a visit were sent. */
    @Override
    public void showProgress() {
        ToastUtils.show("提交成功");
    }

    /** After the bill was revoked: the approval list learns its new status. */
    @Override
    public void hideProgress() {
        ToastUtils.show("已撤销");
        setResult(Activity.RESULT_OK, presenter.buildResultIntent());
    }

    @Override
    public void showRecords(List<BmwRecord.DataBean> records) {
        StringBuilder sb = new StringBuilder();
        for (BmwRecord.DataBean r : records) {
            int status = Math.max(0, "01234".indexOf(String.valueOf(r.bvw_status)));
            sb.append(r.bvw_updtime).append(' ').append(r.bvw_opter).append(' ').append(STATUS[status]);
            if (r.bvw_refreason != null) sb.append(' ').append(r.bvw_refreason);
            sb.append('\n');
        }
        tvRecords.setText(sb.toString().trim());
        tvRecords.setVisibility(View.VISIBLE);
    }

    /** A discount below the allowed one goes to an approver picked here. */
    @Override
    public void showAreas(List<Area.DataBean> items) {
        if (items == null || items.isEmpty()) return;
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) names[i] = items.get(i).name;
        dialog = new AlertDialog.Builder(this).setTitle("选择审核人").setItems(names, (d, which) -> {
            presenter.auditUser = items.get(which).code;
            presenter.auditDept = items.get(which).sce_code;
            presenter.auditTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            presenter.submitBill();
        }).show();
    }

    @Override
    public void showEmptyView() {
        lv.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    /** After an approval. */
    @Override
    public void navigateToDetail(Intent data) {
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /** After a refusal. */
    @Override
    public void navigateToResult(Intent data) {
        ToastUtils.show("已拒绝");
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /** The items changed: the list and total are drawn anew. */
    @Override
    public void dismissDialog() {
        if (dialog != null) dialog.dismiss();
        showProjects();
    }

    /** After the bill was submitted. */
    @Override
    public void setSubmitEnabled(boolean enable) {
        ToastUtils.show("提交成功");
        tvConfirm.setEnabled(enable);
    }
}
