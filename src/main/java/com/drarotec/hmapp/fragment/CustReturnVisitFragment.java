/*
 * Shows a paged list of return-visit records for the patient held in App.triageRows, and lets the
 * user open the visit editor, add a visit or view the visit plan. The "typeFragment" argument
 * decides whether the visit toolbar is shown and whether tapping a row opens it for editing. Each
 * editor or plan activity is started for a result, and onActivityResult reloads from page 1 when a
 * matching request and result code pair comes back. Paging follows pageNo, hasMore and
 * showProgress, which are shared between refresh, load-more and loadData.
 */
package com.drarotec.hmapp.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.VisitPlanMVPActivity;
import com.drarotec.hmapp.bean.CustPay;
import com.drarotec.hmapp.tablemodule.AddVisitActivity;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.RecordAdapter;
import unnamed.SwipeRefreshUtil;

public class CustReturnVisitFragment extends BaseFragment {
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.ll_visit)
    LinearLayout llVisit;

    /**
     * Pages start at 1. Page 1 replaces the rows, and later pages are appended.
     */
    public int pageNo = 1;
    public boolean showProgress = true;
    /**
     * Set to false when a later page is empty, and reset by refreshData.
     */
    public boolean hasMore = true;
    public RecordAdapter adapter;
    /**
     * Copied from the "typeFragment" argument. Only the values 1, 2 and 7 show the visit toolbar
     * and allow rows to be edited.
     */
    public int editType;
    /**
     * Request codes. Each one is paired with its own result code in onActivityResult: 1 with 4, 3
     * with 5, and 7 with 6.
     */
    private static final int REQUEST_RETURNVISITUPDATE = 1;
    private static final int REQUEST_RETURNADDVISIT = 3;
    private static final int REQUEST_VISITPLAN = 7;
    /**
     * Read from the "sex" argument and passed on to the add and edit visit screens.
     */
    public String patientSex;

    public static CustReturnVisitFragment newInstance() {
        return new CustReturnVisitFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_pay;
    }

    @Override
    public void initListeners() {

        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
                SwipeRefreshUtil.afterRefresh(swipe);
            }
        });
        lv.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // pageNo is raised before hasMore is checked. When no request is sent, finishLoad
                // ends the footer state because no reply will.
                pageNo++;
                showProgress = false;
                if (hasMore) {
                    loadData();
                } else {
                    Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                    lv.finishLoad();
                }
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows can be edited only for the allowed edit types and a non-zero
                // "typeFragment". The row is read as a CustPay row, so the adapter must hold that
                // type.
                if ((editType == 1 || editType == 2 || editType == 7) && getArguments().getInt("typeFragment") != 0) {
                    List<CustPay.DataBean.RowsBean.ObjBean> objBeans = ((CustPay.DataBean.RowsBean) adapter.getData().get(i)).obj;
                    // Scans the row's label and value pairs. Every pair labeled as a record or
                    // visit number starts the editor with its value and visit edit type 101.
                    for (int j = 0; j < objBeans.size(); j++) {
                        if (TextUtils.equals("记录编号:", objBeans.get(j).parCNNam) ||
                                TextUtils.equals("回访编号:", objBeans.get(j).parCNNam)) {
                            startEditVisit(objBeans.get(j).parVal, 101);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Needs an arguments bundle. The same "typeFragment" value also controls row editing in
        // the item click listener.
        editType = getArguments().getInt("typeFragment");
        patientSex = getArguments().getString("sex");
        if (editType == 1 || editType == 2 || editType == 7) {
            llVisit.setVisibility(View.VISIBLE);
        } else {
            llVisit.setVisibility(View.GONE);
        }
        SwipeRefreshUtil.setup(swipe);
        // The adapter is built with a different constructor value than the pay fragment's. Both
        // list CustPay rows.
        adapter = new RecordAdapter(5);
        lv.setAdapter(adapter);
    }

    @Override
    public void loadData() {

        // The patient is taken from the shared App.triageRows, not from the arguments, so it must
        // be set before this fragment loads.
        HttpRequest3.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbRvinfo/query")
                .param("ctm_code", App.triageRows.id)
                .param("currentPage", pageNo)
                .execute(new ApiResultHandler(showProgress) {

                    @Override
                    public void onFinish(String backData) {
                        super.onFinish(backData);
                        // The indicators and the empty view are reset before parsing, so they stop
                        // even when the reply is not usable.
                        empty.setVisibility(View.GONE);
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        CustPay bg = JsonUtils.fromJson(backData, CustPay.class);
                        // A null parse result leaves the list unchanged.
                        if (bg != null) {

                            List<CustPay.DataBean.RowsBean> data = bg.data.rows;

                            // Example: an empty page 1 clears the rows and shows the empty view,
                            // while an empty page 3 keeps the rows and sets hasMore to false.
                            if (data == null || data.size() == 0) {
                                if (pageNo == 1) {
                                    adapter.getData().clear();
                                    empty.setVisibility(View.VISIBLE);
                                } else {
                                    hasMore = false;
                                }
                            } else {
                                // A non-empty first page replaces the rows. A non-empty later page
                                // is appended after them.
                                if (pageNo == 1) adapter.getData().clear();
                            }
                            if (data != null && !data.isEmpty()) {
                                adapter.getData().addAll(data);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void refreshData() {
        // Returns to page 1 without the progress dialog and allows paging again.
        showProgress = false;
        pageNo = 1;
        hasMore = true;
        loadData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An edit returns result 4 (request 1 plus 3), and an add returns 5 (request 3 plus 2).
        // Any other pair leaves the list as it is.
        if (requestCode == REQUEST_RETURNVISITUPDATE && resultCode == REQUEST_RETURNVISITUPDATE + 3) {
            refreshData();
        } else if ((requestCode == REQUEST_RETURNADDVISIT && resultCode == REQUEST_RETURNADDVISIT + 2)) {
            refreshData();
        }
        // This check is separate from the chain above. A visit-plan screen that returns result 6
        // also reloads the list.
        if (requestCode == REQUEST_VISITPLAN && resultCode == 6) {
            refreshData();
        }
    }

    @OnClick({R.id.tv_add_visit, R.id.tv_visit_plan})
    public void onViewClicked(View view) {
        // Both toolbar buttons are handled here by id. The plan screen gets only editType, while
        // the add screen also gets the mode and the patient's sex.
        switch (view.getId()) {
            case R.id.tv_visit_plan:
                Intent intentPlan = new Intent(context, VisitPlanMVPActivity.class);
                intentPlan.putExtra("editType", editType);
                startActivityForResult(intentPlan, REQUEST_VISITPLAN);
                break;
            case R.id.tv_add_visit:
                Intent intent = new Intent(getActivity(), AddVisitActivity.class);
                intent.putExtra("type", "add");
                intent.putExtra("editType", editType);
                intent.putExtra("sex", patientSex);
                startActivityForResult(intent, REQUEST_RETURNADDVISIT);
                break;
        }
    }

    /**
     * Opens the visit editor for one record code. It uses the update request code, so a result of
     * 4 reloads the list.
     */
    public final void startEditVisit(String rvi_code, int visitEditType) {
        Intent intent = new Intent(getActivity(), AddVisitActivity.class);
        intent.putExtra("type", "edit");
        intent.putExtra("editType", visitEditType);
        intent.putExtra("rvi_code", rvi_code);
        intent.putExtra("sex", patientSex);
        startActivityForResult(intent, REQUEST_RETURNVISITUPDATE);
    }
}
