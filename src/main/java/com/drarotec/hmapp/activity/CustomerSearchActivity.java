/*
 * Shows customers from a paged server query and lets the user narrow them by keyword and through a
 * bottom filter dialog. The search key, pull-to-refresh, reaching the list end and the dialog's
 * confirm button all end in loadCustomers. It sends the shared filter fields (earId,
 * startDate/endDate, empCode1/empCode2, cardType, keyword) together with pageIndex. Its handler
 * replaces the adapter's list for page 1 and appends for later pages. The dialog is built once and
 * reused. Its pickers slide into flyCustomer from the right and write into the shared fields,
 * which apply on the next load. Organization and employee lists are fetched on first use and then
 * kept.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.CustomerAdapter;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.CustomerBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.LinkPickerDialog;
import unnamed.DisplayUtils2;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

/**
 * 描述： 客户 -- 搜索客户
 */

public class CustomerSearchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by the generated ViewBinder and set back to null by its unbind.
     */
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.et)
    EditText et;

    /**
     * Null until loadEarList gets a non-empty reply; onClick uses null as the signal to fetch.
     */
    public List<Mz.DataBean> earList;
    /**
     * One employee tree shared by the consultant and developer pickers; null means not fetched
     * yet.
     */
    public List<Area.DataBean> areaList;

    /**
     * Sent as ctm_crndate1 and ctm_crndate2. At start startDate is empty and endDate is today;
     * reset empties both.
     */
    public String startDate;
    public String endDate;
    public String dateRange;

    /**
     * Read from the "fromType" extra that start3 puts in the intent.
     */
    public String fromType;
    // 全部 成交/ 未成交/ 未上门/来院
    public String[] customerTypeNames = new String[]{"所有客户", "成交客户", "未成交客户", "未上门客户", "来院客户", "会员客户"};
    /**
     * Parallel to customerTypeNames by index. Index 0 sends an empty cardType (all types); picking
     * index 2 sends "B".
     */
    public String[] customerTypeCodes = new String[]{"", "A", "B", "C", "D", "M"};
    /**
     * One-based page number. loadMore advances it before requesting, and onError steps it back
     * when a later page fails.
     */
    public int pageIndex = 1;
    public CustomerAdapter adapter;
    /**
     * Read when a request is built and passed to ApiResultHandler. Only searchFromStart sets it to
     * true.
     */
    public boolean showProgress = true;
    /**
     * Set to false when a page after the first comes back empty; every restart sets it back to
     * true.
     */
    public boolean hasMore = true;

    public String cardType = "";
    public String stateName = "所有客户";
    public String shouliName = "全部";
    public String developmentName = "全部";
    public String jigouName;

    public String lastDate;
    public String keyword;
    public String earId;
    /**
     * empCode1 holds the consultant code and empCode2 the developer code. Both come from
     * onAreaSelected, and an empty string means no filter.
     */
    public String empCode1 = "";
    public String empCode2 = "";

    /**
     * Created on the first showFilterDialog call. The view fields below stay null until then,
     * which is why onClick is only reached through the dialog.
     */
    public Dialog filterDialog;
    public View dialogView;
    public FrameLayout flyCustomer;
    public FrameLayout flyPanel;
    public TextView shouliText;
    public TextView stateText;
    public TextView jigouText;
    public TextView dateText;
    public TextView developmentText;
    public TextView counselorText;
    public TextView statusText;
    public TextView dateNameText;
    public RelativeLayout stateLayout;
    public RelativeLayout developmentLayout;
    public TextView resetText;

    // 是否选择开发人员
    public boolean selectingDeveloper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void initView() {
        // The first load shows the progress indicator and requests page 1 with the default
        // filters.
        searchFromStart();
    }

    @Override
    public void afterInit() {
        // Pull-to-refresh reloads page 1 with the current filters, without the progress indicator.
        swipe.setOnRefreshListener(this::refreshList);
        lv.setInterface(this::loadMore);
    }

    private void refreshList() {
        reloadSilently();
        SwipeRefreshUtil.refresh(swipe);
    }

    private void loadMore() {
        // Advanced first so loadCustomers asks for the next page. When hasMore is false, no
        // request is sent and only the list footer's loading state ends.
        pageIndex++;
        showProgress = false;
        if (!hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.finishLoad();
            return;
        }
        loadCustomers();
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.setup(swipe);

        fromType = getIntent().getStringExtra("fromType");

        // The organization filter defaults to the signed-in user's organization; reset restores
        // the same values.
        jigouName = UserDbHelper.getInstance(context).getEarName();
        earId = UserDbHelper.getInstance(context).getEarId();

        startDate = "";
        endDate = DateUtils.today();
        dateRange = "请选择光临时间";

        adapter = new CustomerAdapter(context);

        lv.setAdapter(adapter);

        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's search key triggers onSearchAction.
        et.setOnEditorActionListener(this::onSearchAction);

        lv.setOnItemClickListener(this::onCustomerItemClick);
    }


    /**
     * Only IME_ACTION_SEARCH is handled, and returning true consumes it. The keyword is trimmed
     * and the customer type goes back to all types. Dates, organization and employee filters are
     * kept.
     */
    private boolean onSearchAction(TextView view, int ac, KeyEvent keyEvent) {
        if (ac == EditorInfo.IME_ACTION_SEARCH) {
            keyword = et.getText().toString().trim();
            cardType = "";
            stateName = customerTypeNames[0];
            searchFromStart();
            return true;
        }
        return false;
    }

    /**
     * Same as searchFromStart except that no progress indicator is shown.
     */
    public void reloadSilently() {
        showProgress = false;
        pageIndex = 1;
        hasMore = true;
        lastDate = "";
        loadCustomers();
    }

    public void searchFromStart() {
        showProgress = true;
        pageIndex = 1;
        hasMore = true;
        lastDate = "";
        loadCustomers();
    }

    @Override
    public void onClick(View view) {
        // These ids belong to the filter dialog's views, which showFilterDialog registers with
        // this listener.
        switch (view.getId()) {
            case R.id.rly_shouli:
                selectingDeveloper = false;
                // On the first tap the tree is fetched, and loadAreas opens the picker once the
                // data arrives.
                if (areaList == null) {
                    loadAreas();
                } else {
                    showAreaPicker();
                }
                break;
            case R.id.tv_reset:
                // Reset only restores the fields and the dialog's texts; the list reloads on
                // confirm or on the next refresh. endDate becomes empty here, unlike the initial
                // value of today.
                startDate = "";
                endDate = "";
                dateRange = "请选择光临时间";
                shouliName = "全部";
                stateName = "所有客户";
                developmentName = "全部";
                cardType = "";
                empCode1 = "";
                empCode2 = "";
                jigouName = UserDbHelper.getInstance(context).getEarName();
                earId = UserDbHelper.getInstance(context).getEarId();

                shouliText.setText(shouliName);
                stateText.setText(stateName);
                jigouText.setText(jigouName);
                dateText.setText(dateRange);
                developmentText.setText(developmentName);
                break;
            case R.id.tv_confirm:
                // Confirm restarts from page 1 with whatever the pickers have stored, then closes
                // the dialog.
                searchFromStart();
                filterDialog.dismiss();
                break;
            case R.id.tv_cancel:
                filterDialog.dismiss();
                break;
            case R.id.rly_state:
                showCustomerTypePicker();
                break;
            case R.id.rly_jigou:
                if (earList == null) {
                    loadEarList();
                } else {
                    showOrgPicker();
                }
                break;
            case R.id.rl_development:
                selectingDeveloper = true;
                if (areaList == null) {
                    loadAreas();
                } else {
                    showAreaPicker();
                }
                break;
            case R.id.rly_date:
                showDatePicker();
        }
    }

    private void showDatePicker() {
        // The date range runs from a fixed lower bound to today, and the current startDate and
        // endDate are preselected.
        DoubleDateSelectView picker = new DoubleDateSelectView(context, "2009-01-01", DateUtils.today(), startDate, endDate);
        picker.setOnDateSelectListener(this::setDateRange);
        picker.setOnSelectCancelListener(this::hideDatePanel);
        flyCustomer.removeAllViews();
        flyCustomer.addView(picker.getView());
        // translationX 0 slides the panel into view. Hiding moves it one screen width to the
        // right, out of the dialog.
        flyCustomer.animate().translationX(0).start();
    }

    private void setDateRange(String start, String end) {
        startDate = start;
        endDate = end;
        // This text is only for display; the request uses startDate and endDate separately.
        dateRange = start + "  至  " + end;
        dateText.setText(dateRange);
        flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void hideDatePanel() {
        flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void showCustomerTypePicker() {
        List<LinkBean> list = new ArrayList<>();
        for (int i = 0; i < customerTypeNames.length; i++) {
            LinkBean linkBean = new LinkBean();
            linkBean.name = customerTypeNames[i];
            linkBean.code = customerTypeCodes[i];
            list.add(linkBean);
        }
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(context);
        linkPickerDialog.setCancelText("返回");
        linkPickerDialog.setTitle("选择客户类型");
        linkPickerDialog.setConfirmListener(this::onCustomerTypeSelected);
        linkPickerDialog.setCancelListener(this::hideCustomerTypePanel);
        // A null second-level map gives a single-column picker.
        linkPickerDialog.setData(list, null);
        linkPickerDialog.setLoop(false);
        linkPickerDialog.updateScrollable();
        flyCustomer.removeAllViews();
        flyCustomer.addView(linkPickerDialog.getRootView());
        flyCustomer.animate().translationX(0).start();
    }

    public final void onCustomerTypeSelected(String name, String code, String s2, String s3) {
        // Picking the type already shown returns before the slide-out, so the panel stays open.
        if (TextUtils.equals(name, stateText.getText().toString())) {
            return;
        }
        cardType = code;
        stateName = name;
        stateText.setText(name);
        flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void hideCustomerTypePanel() {
        flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void showOrgPicker() {
        List<LinkBean> list = new ArrayList<>();
        // Each ear_code becomes a picker code, and the chosen one is later sent as ear_id.
        for (int i = 0; i < earList.size(); i++) {
            LinkBean linkBean = new LinkBean();
            linkBean.name = earList.get(i).ear_name;
            linkBean.code = earList.get(i).ear_code;
            list.add(linkBean);
        }
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(context);
        linkPickerDialog.setCancelText("返回");
        linkPickerDialog.setTitle("选择机构");
        linkPickerDialog.setConfirmListener(this::onOrgSelected);
        linkPickerDialog.setCancelListener(this::hideOrgPanel);
        linkPickerDialog.setData(list, null);
        linkPickerDialog.setLoop(false);
        linkPickerDialog.updateScrollable();
        flyCustomer.removeAllViews();
        flyCustomer.addView(linkPickerDialog.getRootView());
        flyCustomer.animate().translationX(0).start();
    }

    public final void onOrgSelected(String earName, String earId, String s2, String s3) {
        if (TextUtils.equals(earName, jigouText.getText().toString())) {
            return;
        }
        this.earId = earId;
        jigouName = earName;
        jigouText.setText(earName);
        flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void hideOrgPanel() {
        flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * Builds a two-level picker. The first column is "全部" followed by each area, and the map is
     * keyed by first-column index. The leading entry shifts each area i to key i+1, and key 0
     * holds a single "全部". For example, areas [A, B] give columns [全部, A, B] and the map {0: [全部],
     * 1: A's employees, 2: B's employees}. Areas whose obj is null get no map entry.
     */
    public final void showAreaPicker() {
        List<LinkBean> list = new ArrayList<>();
        Map<Integer, List<LinkBean>> map = new HashMap<>();
        list.add(createLinkBean("全部", ""));
        List<LinkBean> linkBeans = new ArrayList<>();
        linkBeans.add(createLinkBean("全部", ""));
        map.put(0, linkBeans);
        for (int i = 0; i < areaList.size(); i++) {
            Area.DataBean dataBean = areaList.get(i);
            list.add(createLinkBean(dataBean.name, dataBean.code));
            List<Area.DataBean.ObjBean> objBeans = dataBean.obj;
            if (objBeans != null) {
                linkBeans = new ArrayList<>();
                for (int j = 0; j < objBeans.size(); j++) {
                    linkBeans.add(createLinkBean(objBeans.get(j).name, objBeans.get(j).code));
                }
                map.put(i + 1, linkBeans);
            }
        }

        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setData(list, map);
        dialog.setLoop(false);
        dialog.updateScrollable();
        dialog.setCancelText("返回");
        if (selectingDeveloper) {
            dialog.setTitle("选择开发人员");
        } else {
            dialog.setTitle("选择顾问");
        }
        dialog.setConfirmListener(this::onAreaSelected);
        dialog.setCancelListener(this::hideAreaPanel);
        flyCustomer.removeAllViews();
        flyCustomer.addView(dialog.getRootView());
        flyCustomer.animate().translationX(0).start();
    }

    /**
     * Only the second-level name and code are kept; the parent arguments are ignored. Choosing 全部
     * stores an empty code, which means no employee filter.
     */
    public final void onAreaSelected(String parentName, String parentCode, String name, String code) {
        if (selectingDeveloper) {
            developmentName = name;
            empCode2 = code;
            developmentText.setText(name);
        } else {
            shouliName = name;
            empCode1 = code;
            shouliText.setText(name);
        }
        flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void hideAreaPanel() {
        flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private LinkBean createLinkBean(String name, String code) {
        LinkBean linkBean = new LinkBean();
        linkBean.name = name;
        linkBean.code = code;
        return linkBean;
    }

    /**
     * The first call inflates the layout and keeps its views; later calls reuse them. Every call
     * copies the current field values into the texts, because pickers or reset may have changed
     * them.
     */
    private void showFilterDialog() {
        if (filterDialog == null) {
            dialogView = View.inflate(context, R.layout.dialog_sx, null);
            flyCustomer = dialogView.findViewById(R.id.fly_customer);
            flyCustomer.setVisibility(View.VISIBLE);
            flyPanel = dialogView.findViewById(R.id.fly);
            flyPanel.setVisibility(View.GONE);
            resetText = dialogView.findViewById(R.id.tv_reset);
            resetText.setVisibility(View.VISIBLE);
            shouliText = dialogView.findViewById(R.id.tv_shouli);
            statusText = dialogView.findViewById(R.id.tv_status);
            dateNameText = dialogView.findViewById(R.id.tv_date_name);
            stateText = dialogView.findViewById(R.id.tv_state);
            counselorText = dialogView.findViewById(R.id.tv_counselor);
            developmentLayout = dialogView.findViewById(R.id.rl_development);
            developmentText = dialogView.findViewById(R.id.tv_development);
            stateLayout = dialogView.findViewById(R.id.rly_state);
            jigouText = dialogView.findViewById(R.id.tv_jigou);
            dateText = dialogView.findViewById(R.id.tv_date);
            developmentLayout.setVisibility(View.VISIBLE);
            dateNameText.setText("光临日期");
            counselorText.setText("顾问");
            statusText.setText("客户类型");
            filterDialog = new Dialog(context);
            filterDialog.setContentView(dialogView);
            Window window = filterDialog.getWindow();
            // The dialog sits at the bottom, spans the full screen width and has a transparent
            // background.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(lp);
        }
        stateLayout.setVisibility(View.VISIBLE);
        shouliText.setText(shouliName);
        stateText.setText(stateName);
        jigouText.setText(jigouName);
        dateText.setText(dateRange);
        developmentText.setText(developmentName);
        // Parks the picker panel off-screen so the dialog always opens on the filter rows.
        flyCustomer.setTranslationX(DisplayUtils2.getScreenWidth(context));
        filterDialog.show();
        // The click listeners are registered again on every show.
        dialogView.findViewById(R.id.tv_reset).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        dialogView.findViewById(R.id.rly_shouli).setOnClickListener(this);
        dialogView.findViewById(R.id.rly_state).setOnClickListener(this);
        dialogView.findViewById(R.id.rly_jigou).setOnClickListener(this);
        dialogView.findViewById(R.id.rly_date).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_development).setOnClickListener(this);
    }

    public final void loadCustomers() {
        // Captured so the callback can spot a stale reply. pageIndex may have changed while the
        // request was in flight, through a restart or another loadMore.
        final int requestedPage = pageIndex;
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCustomer/queryList")
                .addParam("currentPage", pageIndex)
                .addParam("ear_id", earId)
                .addParam("ctm_crndate1", startDate)
                .addParam("ctm_crndate2", endDate)
                .addParam("ctm_empcode1", empCode1)
                .addParam("ctm_empcode2", empCode2)
                .addParam("ctm_cardtype", cardType)
                .addParam("condition", keyword)
                .addParam("passOprlev", UserDbHelper.getInstance(context).getPassoprLev())
                .execute(new ApiResultHandler(showProgress) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        // Example: load-more asks for page 3, then a pull-to-refresh sets
                        // pageIndex back to 1. The page-3 reply then has 3 != 1 and is dropped
                        // once the indicators have stopped.
                        if (requestedPage != pageIndex) {
                            return;
                        }
                        CustomerBean customerBean = new Gson().fromJson(json, CustomerBean.class);
                        List<CustomerBean.DataBean> customers = customerBean.data;
                        // Page 1 replaces the list even when it is empty and leaves hasMore
                        // unchanged. An empty later page ends paging.
                        if (pageIndex == 1) {
                            adapter.getCustomers().clear();
                        } else {
                            if (customers == null || customers.size() == 0) {
                                hasMore = false;
                            }
                        }
                        if (customers != null) {
                            adapter.getCustomers().addAll(customers);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception error) {
                        super.onError(error);
                        lv.finishLoad();
                        swipe.setRefreshing(false);
                        // A failed later page steps pageIndex back so the next loadMore asks for
                        // it again, but only if no other load has moved pageIndex since. Page 1 is
                        // never stepped back.
                        if (requestedPage > 1 && pageIndex == requestedPage) {
                            pageIndex--;
                        }
                    }
                });
    }

    private void loadEarList() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/earQueryRight/query")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        Gson gson = new Gson();
                        Mz mz = gson.fromJson(json, Mz.class);
                        // On an empty reply earList stays null, so the next tap on the
                        // organization row fetches again.
                        if (mz.data == null || mz.data.isEmpty()) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            earList = mz.data;
                            showOrgPicker();
                        }
                    }
                });
    }

    public final void loadAreas() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbEmployee/query")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        Gson gson = new Gson();
                        Area area = gson.fromJson(json, Area.class);
                        // As with the organization list, an empty reply leaves areaList null and
                        // the next tap retries.
                        if (area.data == null || area.data.isEmpty()) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        } else {
                            areaList = area.data;
                            showAreaPicker();
                        }
                    }
                });
    }

    /**
     * Copies only name, id and code into the row type passed to the next screen. A null input
     * gives null.
     */
    public final Triage.DataBean.RowsBean toTriageRow(CustomerBean.DataBean dataBean) {
        if (dataBean != null) {
            Triage.DataBean.RowsBean rowsBean = new Triage.DataBean.RowsBean();
            rowsBean.name = dataBean.ctm_name;
            rowsBean.id = dataBean.ctm_id;
            rowsBean.code = dataBean.ctm_code;
            return rowsBean;
        } else {
            return null;
        }
    }

    /**
     * The chosen customer is handed over through App.setTriageRows rather than the intent. The
     * intent only carries the search flag and the type value 7.
     */
    public final void onCustomerItemClick(AdapterView<?> parent, View view, int position, long id) {
        CustomerBean.DataBean dataBean = adapter.getCustomers().get(position);
        Triage.DataBean.RowsBean rowsBean = toTriageRow(dataBean);
        App.setTriageRows(rowsBean);
        Intent intent = new Intent(context, CustDataActivity.class);
        intent.putExtra("search", true);
        intent.putExtra("type", 7);
        startActivity(intent);
    }

    /**
     * The ButterKnife annotation declares these two ids; the generated binder attaches their
     * debounced listeners.
     */
    @OnClick({R.id.iv_back, R.id.iv_sx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sx:
                showFilterDialog();
                break;
        }
    }

    /**
     * repairType is stored under "fromType", which initIntentData reads back.
     */
    public static void start3(Activity activity, String repairType) {
        Intent intent = new Intent(activity, CustomerSearchActivity.class);
        intent.putExtra("fromType", repairType);
        activity.startActivity(intent);
    }
}
