/*
 * Shows one customer's consumption records as a paged, pull-to-refresh list filtered by class type
 * and pay type. initViews reads code and type from the arguments and sets up the adapter. loadData
 * sends them to the zsbCtmPay/query endpoint with currentPage and both filters, and its handler
 * either replaces or appends rows. currentPage, isRefresh and hasMore are shared by refresh,
 * load-more and the two pickers, and each picker resets to page 1 before reloading. Tapping a
 * record scans its label/value pairs and either offers a signature-or-remark choice or shows the
 * remark directly.
 */
package com.drarotec.hmapp.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.PhotoActivity;
import com.drarotec.hmapp.bean.CustPay;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.DealAdapter;
import unnamed.HttpRequest3;
import unnamed.DisplayUtils2;
import unnamed.SwipeRefreshUtil;

/**
 * 消费记录
 */
public class CustDealFragment extends BaseFragment {

    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    @BindView(R.id.empty)
    View empty;
    /**
     * Customer code sent as cpy_ctmcode, read from the "code" argument.
     */
    public String code;
    public String type;
    /**
     * Page index starting at 1; page 1 is the only page whose response clears the list first.
     */
    public int currentPage = 1;
    public boolean isRefresh = true;
    /**
     * Becomes false when a page after the first returns no rows; refresh and both pickers set it
     * back to true.
     */
    public boolean hasMore = true;
    /**
     * Sent as cpy_zpttype; the first pay-type option stores an empty string here.
     */
    public String payType;
    /**
     * Sent as cpy_ptype1; stays null until a class type is picked.
     */
    public String classType;
    public DealAdapter adapter;
    public LinkSelectorHelper picker;
    /**
     * Parallel to signValues: choosing the entry whose value is "1" opens the signature photo, and
     * any other choice shows the remark.
     */
    public String[] signOptions = {"查看签名", "查看备注"};
    public String[] signValues = {"1", "2"};
    public String sortOrder = "desc";

    public static CustDealFragment newInstance() {
        return new CustDealFragment();
    }

    /**
     * Reads the tapped row's obj pairs by label; a later pair with the same label overwrites an
     * earlier one. Example: pairs "销售单号:"→S1 and "签名:"→"已签" call showSignDialog(S1, remark). If no
     * "签名:" pair exists, sign keeps "未签" and only the remark dialog opens.
     */
    private void onRecordClick(AdapterView<?> parent, View view, int position, long id) {

        List<CustPay.DataBean.RowsBean.ObjBean> objBeans = ((CustPay.DataBean.RowsBean) adapter.getData().get(position)).obj;
        String saleNo = "";
        String cpy_remark = "";
        String sign = "未签";
        for (int i = 0; i < objBeans.size(); i++) {
            CustPay.DataBean.RowsBean.ObjBean objBean = objBeans.get(i);
            if ("销售单号:".equals(objBean.parCNNam)) {
                saleNo = objBean.parVal;
            } else if ("签名:".equals(objBean.parCNNam)) {
                sign = objBean.parVal;
            }
            // Checked separately rather than in the else chain, so it runs for every pair.
            if ("cpy_remark".equals(objBean.parCNNam)) {
                cpy_remark = objBean.parVal;
            }
        }

        if ("已签".equals(sign)) {
            showSignDialog(saleNo, cpy_remark);
        } else {
            showRemarkDialog(cpy_remark);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_deal;
    }

    @Override
    public void initListeners() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped right after the request starts, before any
                // response; onFinish also clears it.
                refreshData();
                SwipeRefreshUtil.stopRefresh(swipe);
            }
        });
        lv.setInterface(new LoadListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before hasMore is checked, so it also grows when no request is
                // sent; refresh and the pickers put it back to 1.
                currentPage++;
                isRefresh = false;
                if (hasMore) {
                    loadData();
                } else {
                    Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                    lv.finishLoad();
                }
            }
        });
        lv.setOnItemClickListener(this::onRecordClick);
    }

    @Override
    public void initViews() {
        SwipeRefreshUtil.initStyle(swipe);
        adapter = new DealAdapter(1);
        lv.setAdapter(adapter);
        // getArguments is used without a null check, so the fragment expects arguments holding
        // "code" and "type".
        code = getArguments().getString("code");
        type = getArguments().getString("type");
        picker = new LinkSelectorHelper();
    }

    @Override
    public void loadData() {
        // Both filters and the page go with every request, so a filter change only has to update
        // its field and reset paging.
        HttpRequest3
                .get(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmPay/query")
                .param("cpy_ctmcode", code)
                .param("type", type)
                .param("currentPage", currentPage)
                .param("cpy_ptype1", classType)
                .param("cpy_zpttype", payType)
                .execute(new ApiResultHandler(isRefresh) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // Stops before any view is touched when stateLayout is null;
                        // super.onFinish has already run by then.
                        if (stateLayout == null) {
                            return;
                        }
                        // Hidden first so it is shown again only by an empty first page.
                        empty.setVisibility(View.GONE);
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        Gson gson = new Gson();
                        // The parsed custPay.data is dereferenced directly, so a response without
                        // data throws here.
                        CustPay custPay = gson.fromJson(result, CustPay.class);
                        List<CustPay.DataBean.RowsBean> rows = custPay.data.rows;
                        // Four cases: an empty page 1 clears and shows the empty view; an empty
                        // later page sets hasMore false and keeps the list; a non-empty page 1
                        // clears and then adds; a non-empty later page appends. Example: page 3
                        // with no rows sets hasMore false, so the next load-more only shows the
                        // toast.
                        if (rows == null || rows.size() == 0) {
                            if (currentPage == 1) {
                                adapter.getData().clear();
                                empty.setVisibility(View.VISIBLE);
                            } else {
                                hasMore = false;
                            }
                        } else {
                            if (currentPage == 1) {
                                adapter.getData().clear();
                            }
                        }
                        if (rows != null) {
                            if (!rows.isEmpty()) {
                                adapter.getData().addAll(rows);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    @Override
    public void refreshData() {
        // Resets paging so the next response clears the list (currentPage 1) and load-more may
        // request again.
        isRefresh = false;
        currentPage = 1;
        hasMore = true;
        loadData();
    }

    @OnClick({R.id.lly_class_type, R.id.lly_pay_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lly_class_type:
                // The class picker loads two levels from zsbPdutypeFir/query and includes an all
                // option; only the first-level value is used as the filter.
                picker.setContext(context)
                        .setShowAllOption(true)
                        .setTitle("科目类型")
                        .setInitialSelection(tvClassType.getText().toString())
                        .showTwoLevel("zsbPdutypeFir/query", (name, value1, value2, origin) -> onClassTypeSelected(name, value1, value2, origin));
                break;
            case R.id.lly_pay_type:
                // Parallel arrays: picking "全部" sends an empty cpy_zpttype, and each other name
                // sends its code, e.g. "项目收款" sends CAH.
                String[] typeNames2 = {"全部", "项目划扣", "项目收款", "产品销售", "药品销售"};
                String[] typeValues2 = {"", "PDU", "CAH", "SAL", "YAL"};
                picker.setContext(context)
                        .setShowAllOption(false)
                        .setTitle("消费类型")
                        .setInitialSelection(tvPayType.getText().toString())
                        .showStaticPicker("payType", typeNames2, typeValues2, new LinkSelectorHelper.SelectCallback() {
                            @Override
                            public void onSelect(String name, String value1, String value2, String origin) {
                                payType = value1;
                                currentPage = 1;
                                hasMore = true;
                                tvPayType.setText(name);
                                loadData();
                            }
                        });
                break;
            default:
                break;
        }
    }

    /**
     * value2 and origin are ignored; resetting to page 1 with hasMore true makes the response
     * replace the list.
     */
    private void onClassTypeSelected(String name, String value1, String value2, String origin) {
        classType = value1;
        currentPage = 1;
        hasMore = true;
        tvClassType.setText(name);
        loadData();
    }

    public final void onSignTypeSelected(String saleNo, String remark, String name, String value1, String value2, String origin) {
        // This local shadows the payType field, so choosing here never changes the list filter.
        String payType = value1;
        if ("1".equals(payType)) {
            PhotoActivity.launch(getActivity(), saleNo);
        } else {
            showRemarkDialog(remark);
        }
    }

    public final void showSignDialog(String saleNo, String remark) {
        // Uses a fresh helper rather than the shared picker, so the filter picker's title and
        // settings are left as they were.
        new LinkSelectorHelper().setContext(context)
                .setShowAllOption(false)
                .setInitialSelection("查看签名")
                .showStaticPicker("payType", signOptions, signValues,
                        (name, value1, value2, origin) -> onSignTypeSelected(saleNo, remark, name, value1, value2, origin));
    }

    /**
     * A null or empty remark shows tv_empty in place of the scroll view. The window sits at the
     * bottom with full width and half height; for example, a 1080×1920 display gives 1080×960.
     */
    public void showRemarkDialog(String remark) {
        View view = View.inflate(context, R.layout.dialog_before_sought, null);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("备注");
        ScrollView scrollView = view.findViewById(R.id.scroll_view);
        TextView tvEmpty = view.findViewById(R.id.tv_empty);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        if (TextUtils.isEmpty(remark)) {
            tvEmpty.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            tv_content.setText(remark);
        }
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent); //消除边距
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int[] screenSize = {DisplayUtils2.getWidth(context), DisplayUtils2.getHeight(context)};
        lp.width = screenSize[0]; //宽度
        lp.height = screenSize[1] / 2; //高度
        dialogWindow.setAttributes(lp);
        dialog.show();

        // Only the cancel icon closes the dialog from inside its content.
        iv_cancel.setOnClickListener(v -> dialog.dismiss());
    }
}
