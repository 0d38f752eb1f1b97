/*
 * Shows a paged list of phone-call records from the server, and a bottom filter dialog that
 * narrows them by receiving employee, visit state, organization and date range. The query lives in
 * fields (pageNo, earId, startDate, endDate, stateCode, receiverName, selectedEmployee). loadData
 * sends these as request parameters, and the reply either replaces the list (page 1) or appends to
 * it. Swipe refresh and confirming the filter reset paging to page 1, while reaching the list end
 * advances pageNo. Inside the dialog, each picker is placed into one shared container that slides
 * in from the right and slides back out on selection or cancel. The organization and receiver
 * lists are fetched once and then reused.
 */
package com.drarotec.hmapp.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;
import com.drarotec.hmapp.tablemodule.PhoneCallAddActivity;
import com.drarotec.hmapp.ui.LoadListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.ClickGuard;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.FilterAdapter2;
import unnamed.HttpRequest3;
import unnamed.LinkPickerDialog;
import unnamed.DisplayUtils2;
import unnamed.SwipeRefreshUtil;
import unnamed.TriageAdapter;
import unnamed.UserDbHelper;
import unnamed.PermissionUtil;

public class PhoneCallFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_accept_people)
    TextView tvAcceptPeople;
    /**
     * Its getData() list is the backing data of the list view: cleared on a page-1 reply and
     * appended to for later pages.
     */
    public TriageAdapter adapter;
    public FilterAdapter2 stateHelper;

    /**
     * Organization id sent as ear_id. It comes from UserDbHelper on start and on reset, and from
     * the organization picker otherwise.
     */
    public String earId;


    /**
     * One-based page number that loadData requests. loadNextPage increments it, and refreshData
     * and applyFilter put it back to 1.
     */
    public int pageNo = 1;
    /**
     * loadingEnabled is handed to each request's ApiResultHandler. It is true only after
     * applyFilter; refresh and paging set it false. hasMore turns false once a later page comes
     * back without rows, after which loadNextPage stops sending requests.
     */
    public boolean loadingEnabled = true, hasMore = true;
    public Dialog filterDialog;
    public View mContentView;
    /**
     * Parallel to status: showStatePicker pairs stateNames[i] with status[i], so the two arrays
     * must keep the same length and order.
     */
    public String[] stateNames = new String[]{"全部", "初诊", "复诊", "再消费", "复查", "其他"};
    public String[] status = new String[]{"", "FST", "FID", "THR", "CHK", "OTH"};
    //查询条件
    public String stateCode = "";
    /**
     * Label for the organization row, always changed together with earId.
     */
    public String selectedOrg;
    /**
     * Sent as given in the startDate and endDate parameters; reset sets both to empty strings.
     */
    public String startDate, endDate;
    /**
     * loadData compares this label with "全部" to decide whether selectedEmployee is sent at all.
     * While it stays "全部", ctf_jd_emp goes out empty.
     */
    public String receiverName = "全部";
    public String stateName = "全部";

    /**
     * Date label in the form "start  至  end", or a prompt text after reset.
     */
    public String dateRangeText;
    /**
     * Single host for every picker. A translationX of the screen width keeps it off-screen to the
     * right; 0 shows it.
     */
    public FrameLayout dialogContainer;
    public TextView tvReceiver;
    public TextView tvState;
    public TextView tvHospital;
    public TextView tvDialogDate;
    /**
     * Cached receiver groups, null until a fetch returns data. That null is what makes the
     * receiver row fetch on tap.
     */
    public List<Area.DataBean> mAllAreas;
    /**
     * Cached organization list, null until a fetch returns data. That null is what makes the
     * organization row fetch on tap.
     */
    public List<Mz.DataBean> mAllEarList;

    private LinkBean createLinkBean(String name, String code) {
        LinkBean bean = new LinkBean();
        bean.name = name;
        bean.code = code;
        return bean;
    }

    /**
     * Fetches the organizations, caches them and opens the picker. A reply with no data only shows
     * a toast and leaves the cache unset, so the next tap fetches again.
     */
    private void loadOrgList() {
        HttpRequest3
                .with(this.context)
                .url(CallConfig.getServerIp(this.context) + "/hosp_interface/mvc/earQueryRight/query")
                .execute(new ApiResultHandler() {


                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        Mz mz = new Gson().fromJson(json, Mz.class);
                        List<Mz.DataBean> data = mz.data;
                        if (data == null || data.isEmpty()) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        mAllEarList = mz.data;
                        showOrgPicker();
                    }
                });
    }

    //受理人员
    private void loadReceivers() {
        HttpRequest3
                .with(this.context)
                .url(CallConfig.getServerIp(this.context) + "/hosp_interface/mvc/zsbEmployee/query")
                .execute(new ApiResultHandler() {


                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        Area area = new Gson().fromJson(json, Area.class);
                        List<Area.DataBean> data = area.data;
                        if (data == null || data.isEmpty()) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Cached only on a non-empty reply, so receivers are requested until one
                        // returns data.
                        mAllAreas = area.data;
                        showReceiverPicker();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_phone_call;
    }


    @Override
    public void initListeners() {
        // Pull-to-refresh goes through onSwipeRefresh, and reaching the end of the list goes
        // through loadNextPage.
        swipe.setOnRefreshListener(this::onSwipeRefresh);
        lv.setInterface(this::loadNextPage);
    }


    private void onSwipeRefresh() {
        SwipeRefreshUtil.onRefresh(swipe);
        refreshData();
    }


    /**
     * pageNo is incremented before hasMore is checked. For example, with pageNo 3 and hasMore
     * false, pageNo becomes 4, a toast shows and no request is sent. It keeps growing on each
     * further attempt until a refresh resets it.
     */
    private void loadNextPage() {
        pageNo += 1;
        loadingEnabled = false;
        if (!hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.loadComplete();
            return;
        }
        loadData();
    }

    @Override
    public void initViews() {
        tvDate.setText(DateUtils.chineseWeekdayDate());
        SwipeRefreshUtil.setup(swipe);

        selectedOrg = UserDbHelper.getInstance(context).getEarName();
        earId = UserDbHelper.getInstance(context).getEarId();

        // Both ends start at today, so the first query covers a single day.
        startDate = endDate = DateUtils.today();
        dateRangeText = startDate + "  至  " + endDate;

        // Login name stored as the employee value. It is only sent once receiverName differs from
        // "全部".
        selectedEmployee = UserDbHelper.getInstance(context).getLgnName();

        adapter = new TriageAdapter(2);
        stateHelper = new FilterAdapter2();
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this::onItemClick);
    }

    /**
     * ClickGuard drops rapid repeat taps. The tapped row is stored through App.setTriageRows
     * before one of two client screens is launched. The choice between them depends on
     * PermissionUtil.isVersionAtLeast with 300.
     */
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ClickGuard.isFastClick()) return;
        //记录当前点击的对象
        App.setTriageRows((Triage.DataBean.RowsBean) adapter.getData().get(position));
        if (PermissionUtil.isVersionAtLeast(context, 300)) {//按功能权限选择客户信息页
            NewClientInfoActivity.start(context, 2);
        } else {
            CustDataActivity.launch(context, 2);
        }
    }


    @Override
    public void loadData() {
        // Captures the page this request is for, because pageNo may change before the reply
        // arrives.
        final int requestPage = pageNo;
        HttpRequest3
                .with(this.context)
                .url(CallConfig.getServerIp(this.context) + "/hosp_interface/mvc/zsbCtmicall/queryWd")
                .param("currentPage", pageNo)
                .param("ear_id", earId)
                .param("startDate", startDate)
                .param("endDate", endDate)
                .param("ctf_status", stateCode)
                .param("ctf_jd_emp", TextUtils.equals("全部", receiverName) ? "" : selectedEmployee)
                .execute(new ApiResultHandler(loadingEnabled) {

                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        if (swipe == null) return;//防止点击返回时还没回调崩溃
                        // A later page's reply that comes after a refresh is stale and is dropped.
                        if (requestPage > pageNo) return;
                        stateLayout.showContent();
                        swipe.setRefreshing(false);
                        lv.loadComplete();
                        Triage triage = new Gson().fromJson(json, Triage.class);
                        List<Triage.DataBean.RowsBean> list = triage.data.rows;
                        // A page-1 reply replaces the list and updates the total label. A later
                        // page with no rows ends paging. A page-1 reply with no rows leaves
                        // hasMore as it was.
                        if (requestPage == 1) {
                            adapter.getData().clear();
                            tvAcceptPeople.setText("受理人数:  " + triage.data.total);//受理人数仅仅第一次加载时获取
                        } else if (list == null || list.size() == 0) {
                            hasMore = false;
                        }
                        // A null row list on page 1 still leaves the list cleared and then redrawn
                        // empty.
                        if (list != null) {
                            adapter.getData().addAll(list);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                            stateLayout.showError();
                        }
                    }
                });

    }

    @Override
    public void onRetry() {
        loadData();
    }

    @Override
    public void refreshData() {
        // Differs from applyFilter only in loadingEnabled, which is false here because the swipe
        // spinner is already shown.
        loadingEnabled = false;
        pageNo = 1;
        hasMore = true;
        loadData();
    }

    public void applyFilter() {
        loadingEnabled = true;
        pageNo = 1;
        hasMore = true;
        loadData();
    }


    /**
     * The dialog and its views are built on the first call and reused afterwards. Each call
     * rewrites the labels from the filter fields, so the dialog shows the current filter. It also
     * pushes the picker container off-screen, hiding any picker left open before.
     */
    public void showFilterDialog() {
        if (filterDialog == null) {
            mContentView = View.inflate(context, R.layout.dialog_sx, null);
            dialogContainer = mContentView.findViewById(R.id.fly);
            tvReceiver = mContentView.findViewById(R.id.tv_shouli);
            tvState = mContentView.findViewById(R.id.tv_state);
            tvHospital = mContentView.findViewById(R.id.tv_jigou);
            tvDialogDate = mContentView.findViewById(R.id.tv_date);

            filterDialog = new Dialog(context);
            filterDialog.setContentView(mContentView);

            Window window = filterDialog.getWindow();

            // Anchored to the bottom, with a transparent background, and stretched to the full
            // screen width below.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(lp);
        }
        // 刷新文本
        tvReceiver.setText(receiverName);
        tvState.setText(stateName);
        tvHospital.setText(selectedOrg);
        tvDialogDate.setText(dateRangeText);

        dialogContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));
        filterDialog.show();
        mContentView.findViewById(R.id.tv_reset).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        mContentView.findViewById(R.id.rly_shouli).setOnClickListener(this);
        mContentView.findViewById(R.id.rly_state).setOnClickListener(this);
        mContentView.findViewById(R.id.rly_jigou).setOnClickListener(this);
        mContentView.findViewById(R.id.rly_date).setOnClickListener(this);
        mContentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                filterDialog.dismiss();
                break;
            case R.id.tv_reset:
                // Only the fields and dialog labels change here. No request is sent until confirm.
                // The organization goes back to the user's own one from UserDbHelper.
                startDate = endDate = "";
                dateRangeText = "请选择光临时间";
                receiverName = "全部";
                stateName = "全部";
                stateCode = "";
                //机构，默认当前机构
                selectedOrg = UserDbHelper.getInstance(context).getEarName();
                earId = UserDbHelper.getInstance(context).getEarId();
                //刷新文本
                tvReceiver.setText(receiverName);
                tvState.setText(stateName);
                tvHospital.setText(selectedOrg);
                tvDialogDate.setText(dateRangeText);

                break;
            case R.id.tv_confirm:
                // Reloads from page 1 with whatever the fields hold at this point.
                applyFilter();
                filterDialog.dismiss();
                break;
            case R.id.rly_date:
                showDatePicker();
                break;
            case R.id.rly_jigou:
                // The first tap fetches the list and opens the picker when the reply arrives.
                // Later taps reuse the cache.
                if (mAllEarList == null) {
                    loadOrgList();
                } else {
                    showOrgPicker();
                }
                break;
            case R.id.rly_shouli:
                if (mAllAreas == null) {
                    loadReceivers();
                } else {
                    showReceiverPicker();
                }

                break;
            case R.id.rly_state:
                showStatePicker();
                break;
            default:
                break;
        }
    }


    /**
     * Limits selection to the range from 2009-01-01 to today and preselects the current dates,
     * which may be empty after reset. The picker view replaces any earlier picker in the
     * container, which then slides in.
     */
    private void showDatePicker() {
        String maxDate = DateUtils.today();
        String minDate = "2009-01-01";
        DoubleDateSelectView picker = new DoubleDateSelectView(
                context, minDate, maxDate, startDate, endDate
        );
        picker.setOnDateSelectListener((start, end) -> onDateRangeSelected(start, end));
        picker.setOnSelectCancelListener(() -> hideDatePicker());

        dialogContainer.removeAllViews();
        dialogContainer.addView(picker.getView());
        dialogContainer.animate().translationX(0).start();
    }

    /**
     * Stores both ends and the label, then slides the picker out. The request only happens on
     * confirm.
     */
    private void onDateRangeSelected(String start, String end) {
        String label = start + "  至  " + end;
        this.dateRangeText = label;
        this.startDate = start;
        this.endDate = end;

        tvDialogDate.setText(dateRangeText);
        dialogContainer.animate()
                .translationX(DisplayUtils2.getScreenWidth(context))
                .start();
    }

    private void hideDatePicker() {
        dialogContainer.animate()
                .translationX(DisplayUtils2.getScreenWidth(context))
                .start();
    }

    /**
     * Builds a single-level list from the cached organizations, using ear_name as the name and
     * ear_code as the code. null is passed as the second-level data.
     */
    private void showOrgPicker() {
        List<LinkBean> top = new ArrayList<>();
        for (int i = 0; i < mAllEarList.size(); i++) {
            LinkBean bean = new LinkBean();
            bean.name = mAllEarList.get(i).ear_name;
            bean.code = mAllEarList.get(i).ear_code;
            top.add(bean);
        }
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.setCancelText("返回");
        picker.setTitle("选择机构");
        picker.setConfirmListener((name, code, leftCode, leftName) -> onOrgSelected(name, code, leftCode, leftName));
        picker.setCancelListener(() -> hideOrgPicker());
        picker.setData(top, null);
        picker.setLoop(false);
        picker.updateScrollable();

        dialogContainer.removeAllViews();
        dialogContainer.addView(picker.getRootView());
        dialogContainer.animate().translationX(0).start();
    }


    /**
     * Applies only when the chosen name differs from the current label. Picking the current
     * organization again leaves the picker on screen until cancel.
     */
    private void onOrgSelected(String name, String code, String leftCode, String leftName) {
        if (!TextUtils.equals(name, tvHospital.getText().toString())) {
            this.earId = code;
            this.selectedOrg = name;
            tvHospital.setText(selectedOrg);
            dialogContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        }
    }

    private void hideOrgPicker() {
        dialogContainer.animate()
                .translationX(DisplayUtils2.getScreenWidth(context))
                .start();

    }


    /**
     * Builds two levels. top holds "全部" at index 0, followed by one entry per group. others maps
     * each top index to that group's employees, so group i of mAllAreas sits at key i + 1.
     * Example: groups A with two employees and B with a null obj give top [全部, A, B] and others
     * {0: [全部], 1: [A's two]}; B gets no entry.
     */
    private void showReceiverPicker() {
        List<LinkBean> top = new ArrayList<>();
        Map<Integer, List<LinkBean>> others = new HashMap<>();
        top.add(createLinkBean("全部", ""));
        //     左级我们增加一个全部
        List<LinkBean> allList = new ArrayList<>();
        allList.add(createLinkBean("全部", ""));
        others.put(0, allList);

        for (int i = 0; i < mAllAreas.size(); i++) {
            Area.DataBean dataBean = mAllAreas.get(i);
            top.add(createLinkBean(dataBean.name, dataBean.code));
            List<Area.DataBean.ObjBean> obj = dataBean.obj;
            if (obj == null) {
                continue;
            }
            List<LinkBean> linkBeans = new ArrayList<>();
            for (int j = 0; j < obj.size(); j++) {
                linkBeans.add(createLinkBean(obj.get(j).name, obj.get(j).code));
            }
            others.put(i + 1, linkBeans);
        }
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.setData(top, others);
        picker.setLoop(false);
        picker.updateScrollable();
        picker.setCancelText("返回");
        picker.setTitle("选择受理人员");
        picker.setConfirmListener((name, code, leftCode, leftName) -> onReceiverSelected(name, code, leftCode, leftName));
        picker.setCancelListener(() -> hideReceiverPicker());

        dialogContainer.removeAllViews();
        dialogContainer.addView(picker.getRootView());
        dialogContainer.animate().translationX(0).start();
    }

    /**
     * Stores the third callback value as receiverName and the fourth as selectedEmployee. Unlike
     * the organization and state pickers, it applies and closes even when the choice is unchanged.
     */
    private void onReceiverSelected(String parentName, String parentCode, String childName, String childCode) {
        this.receiverName = childName;
        this.selectedEmployee = childCode;
        tvReceiver.setText(receiverName);
        dialogContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void hideReceiverPicker() {
        dialogContainer.animate()
                .translationX(DisplayUtils2.getScreenWidth(context))
                .start();
    }

    /**
     * Pairs each label with the code at the same index, so the chosen code becomes ctf_status on
     * the next request.
     */
    private void showStatePicker() {
        List<LinkBean> top = new ArrayList<>();
        for (int i = 0; i < stateNames.length; i++) {
            LinkBean bean = new LinkBean();
            bean.name = stateNames[i];
            bean.code = status[i];
            top.add(bean);
        }
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.setCancelText("返回");
        picker.setTitle("选择接诊状态");
        picker.setConfirmListener((name, code, leftCode, leftName) -> onStateSelected(name, code, leftCode, leftName));
        picker.setCancelListener(() -> hideStatePicker());
        picker.setData(top, null);
        picker.setLoop(false);
        picker.updateScrollable();

        dialogContainer.removeAllViews();
        dialogContainer.addView(picker.getRootView());
        dialogContainer.animate().translationX(0).start();
    }

    /**
     * Same rule as the organization picker: it only applies and slides out when the label differs
     * from the current one.
     */
    private void onStateSelected(String name, String code, String leftCode, String leftName) {
        if (!TextUtils.equals(name, tvState.getText().toString())) {
            this.stateCode = code;
            this.stateName = name;
            tvState.setText(stateName);
            dialogContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        }

    }

    private void hideStatePicker() {
        dialogContainer.animate()
                .translationX(DisplayUtils2.getScreenWidth(context))
                .start();
    }

    /**
     * Employee value sent as ctf_jd_emp. initViews sets it to the login name, and the receiver
     * picker replaces it.
     */
    public String selectedEmployee;

    /**
     * Reached through the debouncing listener set up by the view binder. It opens the screen for
     * adding a record.
     */
    @OnClick(R.id.iv_add)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_add) {
            // 新增记录
            PhoneCallAddActivity.launch(getActivity());
        }
    }
}
