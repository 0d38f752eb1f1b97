/*
 * Lets the user pick one of a customer's prepaid projects and a usage count, then returns that
 * project to the caller as the activity result. initIntentData reads the excluded codes and the
 * customer code and installs the adapter, and initView needs both to fetch the projects, drop
 * excluded ones, compute each one's spendable balance and fill the list. Tapping a row makes it
 * the only selected one and opens a count dialog, whose confirm runs submitCount to check the
 * count before finishing.
 */
package com.drarotec.hmapp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.OrderProjectAdapter;
import com.drarotec.hmapp.bean.OrderProject;
import com.drarotec.hmapp.ui.EditDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.ToastUtils;

public class OderProjectActivity extends BaseActivity {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.emptyView)
    View emptyView;
    public OrderProjectAdapter adapter;
    public ArrayList<String> procCodes;
    public String ctmCode;
    /**
     * Holds the fetched projects after filtering; the adapter receives these same bean objects, so
     * flags and balances set here show in the list.
     */
    public List<OrderProject.DataBean> selectedProjects;

    @Override
    public int getLayoutId() {
        return R.layout.activity_oder_project;
    }

    @Override
    public void initView() {
        String serverIp = CallConfig.getServerIp(context);
        HttpRequest3.with(context).url(serverIp + "/hosp_interface/mvc/zsbCtmzpt/query")
                .addParam("ctp_ctmcode", ctmCode)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        OrderProject orderProject = new Gson().fromJson(s, OrderProject.class);
                        selectedProjects = orderProject.data;
                        //过滤已经选择的项目
                        if (selectedProjects != null) {
                            removeExcludedProjects();
                        }
                        // Filtering can empty a non-null list, so emptiness is checked after
                        // removal.
                        if (selectedProjects == null || selectedProjects.isEmpty()) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                            //计算可用于预约的余额
                            computeUsefulMoney();
                            adapter.getItems().addAll(selectedProjects);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void afterInit() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clearing every flag first keeps at most one row selected; it walks
                // selectedProjects, whose beans are the ones the adapter shows.
                resetSelection();
                OrderProject.DataBean item = adapter.getItems().get(position);
                item.select = true;
                showCountDialog(item);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initIntentData() {
        adapter = new OrderProjectAdapter();
        lv.setAdapter(adapter);
        procCodes = getIntent().getStringArrayListExtra("procodes");
        ctmCode = getIntent().getStringExtra("code");
    }

    /**
     * Does nothing when the field is blank. Otherwise the per-use price is ctp_account divided by
     * ctp_zpt_num, and the count must be at least 1, at most ctp_subnum, and cost no more than
     * usefulMoney; each failure shows a message and keeps the dialog open. For example,
     * ctp_account 300 over 3 uses is 100 each, so a count of 2 costs 200, which is refused when
     * usefulMoney is 160.
     */
    public final void submitCount(EditDialog dialog, OrderProject.DataBean dataBean) {
        String trim = dialog.getEditText().getText().toString().trim();
        if (!TextUtils.isEmpty(trim)) {
            int count = Integer.parseInt(trim);
            int ctp_subnum = Integer.parseInt(dataBean.ctp_subnum);
            double ctp_account_avg = Double.parseDouble(dataBean.ctp_account) / Integer.parseInt(dataBean.ctp_zpt_num);
            if (count < 1) {
                ToastUtils.show("次数不能小于1，请验证");
                dialog.setKeepOpen(true);
            } else if (count > ctp_subnum) {
                ToastUtils.show("使用次数大于剩余次数，请验证");
                dialog.setKeepOpen(true);
            } else {
                double payment = count * ctp_account_avg;
                if (payment > dataBean.usefulMoney) {
                    ToastUtils.show("项目余额为" + dataBean.usefulMoney + "元,需支付" + payment + "元才能" + count + "次预约");
                    dialog.setKeepOpen(true);
                } else {
                    dialog.setKeepOpen(false);
                    Intent intent = new Intent();
                    // The chosen count goes back inside the bean as the trimmed text the user
                    // typed.
                    dataBean.orderCount = trim;
                    intent.putExtra("bean", dataBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }
    }

    /**
     * 剔除编码已在 procodes 中的项目
     */
    public final void removeExcludedProjects() {
        // For each code in procCodes, walks the list with an iterator so matching beans can be
        // removed mid-loop; TextUtils.equals also counts two nulls as equal. procCodes must be
        // non-null here.
        for (int i = 0; i < procCodes.size(); i++) {
            String procCode = procCodes.get(i);
            Iterator<OrderProject.DataBean> iterator = selectedProjects.iterator();
            while (iterator.hasNext()) {
                if (TextUtils.equals(iterator.next().ctp_zptcode, procCode)) {
                    iterator.remove();
                }
            }
        }
    }

    public final void resetSelection() {
        Iterator<OrderProject.DataBean> iterator = selectedProjects.iterator();
        while (iterator.hasNext()) {
            iterator.next().select = false;
        }
    }

    /**
     * Spendable balance is ctp_pay per use times the remaining uses; for example, pay 240 over 3
     * uses with 2 left gives 160. A bean whose fields fail to parse is skipped and keeps whatever
     * usefulMoney it had. A zero use count gives an infinite or NaN value rather than an
     * exception, because the division is done in double.
     */
    public final void computeUsefulMoney() {
        for (OrderProject.DataBean dataBean : selectedProjects) {
            try {
                double ctp_pay = Double.parseDouble(dataBean.ctp_pay);
                int ctp_zpt_num = Integer.parseInt(dataBean.ctp_zpt_num);
                double ctp_avg_money = ctp_pay / ctp_zpt_num;
                int ctp_subnum = Integer.parseInt(dataBean.ctp_subnum);
                dataBean.usefulMoney = ctp_avg_money * ctp_subnum;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showCountDialog(final OrderProject.DataBean dataBean) {
        final EditDialog editDialog = new EditDialog(context);
        editDialog.setTitle("当次划扣次数设定");
        // The field starts at 1, the smallest count submitCount accepts.
        editDialog.getEditText().setText("1");
        editDialog.show();
        editDialog.setConfirmListener(() -> submitCount(editDialog, dataBean));
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
