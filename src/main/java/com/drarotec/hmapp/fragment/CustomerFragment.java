/*
 * Shows a paged, pull-to-refresh list of customers fetched from the server and lets the user
 * narrow it through a bottom filter dialog. The filter choices are visit date range, institution,
 * counselor, developer and customer type. Slide-in pickers hosted in one shared container write
 * these choices straight into the fragment's fields, and loadData reads those fields each time it
 * builds the queryList request. applyFilters, refreshData and the list's load-more callback differ
 * only in how they set currentPage, hasMore and showLoading before calling loadData. Institution
 * and employee lists are fetched on first use and cached, and tapping a row hands the customer to
 * App and opens a detail screen.
 */
package com.drarotec.hmapp.fragment;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.adapter.CustomerAdapter;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.CustomerBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Mz;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.activity.NewClientInfoActivity;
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
import unnamed.HttpRequest3;
import unnamed.LinkPickerDialog;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.SwipeRefreshUtil;
import unnamed.UserDbHelper;

public class CustomerFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * 客户类型名字
     */
    public String[] customerTypeNames = {"所有客户", "成交客户", "未成交客户", "未上门客户", "来院客户", "会员客户"};
    /**
     * 客户类型id
     */
    public String[] customerTypeCodes = {"", "A", "B", "C", "D", "M"};
    /**
     * Page number sent with each query. At 1 the list is rebuilt from scratch; any higher value
     * appends to it.
     */
    public int currentPage = 1;
    /**
     * showLoading is passed to ApiResultHandler, so queries started from the filter dialog show a
     * loading indicator while refreshes and page loads do not. hasMore becomes false once a later
     * page comes back empty.
     */
    public boolean showLoading = true, hasMore = true;
    public CustomerAdapter adapter;

    public String startDate;//开始时间"ctm_crndate1"
    public String endDate;//结束时间"ctm_crndate2"
    public String counselorName = "全部";//顾问名称
    public String earId;//机构id
    /**
     * An empty string is sent while no customer type is chosen, matching the first entry of
     * customerTypeCodes.
     */
    public String cardType = "";//客户类型 A/B/C/D/M
    /**
     * Cached institution list. It stays null until a non-empty response arrives, so the
     * institution row fetches again on each tap until then.
     */
    public List<Mz.DataBean> institutions;

    public Dialog filterDialog;
    public View dialogView;
    /**
     * Hosts whichever picker is open inside the filter dialog. It is hidden by shifting it one
     * screen width to the right and shown by animating translationX back to 0.
     */
    public FrameLayout pickerContainer;
    public FrameLayout flyLayout;
    /**
     * Cached employee list shared by the counselor and developer pickers, filled the same way as
     * institutions.
     */
    public List<Area.DataBean> employeeAreas;


    public TextView tvShouli;
    public TextView tvReset;
    public RelativeLayout rlDevelopment;
    public TextView tvDevelopment;
    public TextView tvStatus;
    public TextView tvDateName;
    public TextView tvState;
    public TextView tvCounselor;
    public TextView tvJigou;
    public TextView tvDialogDate;
    public String customerTypeName = "所有客户";
    public String earName;
    public String dateRangeText;
    public String filterKey;
    //最后点击的是否是发展
    public boolean isDevelopment;
    //顾问员工id
    public String counselorCode = "";
    //发展人员名称
    public String developmentName = "全部";
    //发展员工id  发展人员
    public String developmentCode = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_customer;
    }

    /**
     * 筛选弹窗
     */
    public void showFilterDialog() {
        // The dialog and its views are built on the first call only. Later calls reuse them and
        // just refresh the labels from the current filter fields below.
        if (filterDialog == null) {
            dialogView = View.inflate(context, R.layout.dialog_sx, null);
            pickerContainer = dialogView.findViewById(R.id.fly_customer);
            pickerContainer.setVisibility(View.VISIBLE);
            flyLayout = dialogView.findViewById(R.id.fly);
            flyLayout.setVisibility(View.GONE);
            tvReset = dialogView.findViewById(R.id.tv_reset);
            tvReset.setVisibility(View.VISIBLE);
            tvShouli = dialogView.findViewById(R.id.tv_shouli);
            tvStatus = dialogView.findViewById(R.id.tv_status);
            tvDateName = dialogView.findViewById(R.id.tv_date_name);
            tvState = dialogView.findViewById(R.id.tv_state);
            tvCounselor = dialogView.findViewById(R.id.tv_counselor);
            rlDevelopment = dialogView.findViewById(R.id.rl_development);
            tvDevelopment = dialogView.findViewById(R.id.tv_development);
            tvJigou = dialogView.findViewById(R.id.tv_jigou);
            tvDialogDate = dialogView.findViewById(R.id.tv_date);
            rlDevelopment.setVisibility(View.VISIBLE);
            tvDateName.setText("光临日期");
            tvCounselor.setText("顾问");
            tvStatus.setText("客户类型");
            //弹窗
            filterDialog = new Dialog(context);
            filterDialog.setContentView(dialogView);
            Window window = filterDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            // Stretches the dialog to the full screen width, while gravity BOTTOM anchors it to
            // the bottom edge.
            params.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(params);
        }
        tvShouli.setText(counselorName);
        tvState.setText(customerTypeName);
        tvJigou.setText(earName);
        tvDialogDate.setText(dateRangeText);
        tvDevelopment.setText(developmentName);
        // Parks the picker container off-screen to the right so the dialog opens on the filter
        // rows, even if a picker was still showing when it was last closed.
        pickerContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));
        filterDialog.show();
        // Listeners are set again on every show. Each call replaces the previous listener on that
        // view, so a click is still delivered once.
        dialogView.findViewById(R.id.tv_reset).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        dialogView.findViewById(R.id.rly_shouli).setOnClickListener(this);//顾问
        dialogView.findViewById(R.id.rly_state).setOnClickListener(this);//客户类型
        dialogView.findViewById(R.id.rly_jigou).setOnClickListener(this);//机构
        dialogView.findViewById(R.id.rly_date).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_development).setOnClickListener(this);//发展
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh reloads page 1 without the loading indicator, using the filters
        // currently held in the fields.
        swipe.setOnRefreshListener(() -> {
            SwipeRefreshUtil.startRefresh(swipe);
            refreshData();
        });
        lv.setInterface(() -> {
            // The page counter is advanced before the hasMore check. When more rows may exist,
            // loadData requests that next page and its onFinish appends the rows.
            currentPage++;
            showLoading = false;
            // Once a later page has come back empty, reaching the end only shows a toast and
            // closes the footer without querying.
            if (!hasMore) {
                Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                lv.finishLoad();
                return;
            }
            loadData();
        });
    }

    /**
     * 应用筛选并刷新
     */
    public void applyFilters() {
        // Same reset as refreshData, but with showLoading true so the query started from the
        // filter dialog shows its loading indicator.
        showLoading = true;
        currentPage = 1;
        hasMore = true;
        filterKey = "";
        loadData();
    }

    @Override
    public void initViews() {
        tvDate.setText(DateUtils.chineseWeekdayDate());
        SwipeRefreshUtil.setup(swipe);
        // Institution starts as the one stored for the logged-in user in UserDbHelper; the reset
        // button restores the same values.
        earName = UserDbHelper.getInstance(context).getEarName();
        earId = UserDbHelper.getInstance(context).getEarId();
        // Both dates start as today, so the first query covers one day. The label repeats
        // startDate because the two dates are equal here.
        startDate = endDate = DateUtils.today();
        dateRangeText = startDate + "  至  " + startDate;
        adapter = new CustomerAdapter(context);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // Returns early when ClickGuard.isFastClick() reports true, so a rapid repeat tap does
            // not launch a second screen.
            if (ClickGuard.isFastClick()) {
                return;
            }
            // Only the tapped customer's name, id and code are copied into a RowsBean and stored
            // on App before the detail screen starts. position indexes the adapter's own list,
            // which loadData fills.
            App.setTriageRows(toRowsBean((CustomerBean.DataBean) adapter.getCustomers().get(position)));
            // When ServiceVersionUtils.isVersionAtLeast reports at least 300,
            // NewClientInfoActivity is opened; otherwise CustDataActivity is. Both receive 7.
            if(ServiceVersionUtils.isVersionAtLeast(context,300)){
                NewClientInfoActivity.launch(context,7);
            }else{
                CustDataActivity.launch(context, 7);
            }
        });
    }

    @Override
    public void loadData() {
        // Every filter goes from the fields into the request: earId, the date pair, the counselor
        // and developer codes, cardType and the user's passOprlev. Empty strings are sent for
        // filters that are not chosen.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCustomer/queryList")
                .param("currentPage", currentPage)
                .param("ear_id", earId)
                .param("ctm_crndate1", startDate)
                .param("ctm_crndate2", endDate)
                .param("ctm_empcode1", counselorCode)
                .param("ctm_empcode2", developmentCode)
                .param("ctm_cardtype", cardType)
                .param("passOprlev", UserDbHelper.getInstance(context).getPassoprLev())
                .execute(new ApiResultHandler(showLoading) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // swipe is null once the view binding has been released, so a response
                        // that arrives after the view is gone is dropped before any view is
                        // touched.
                        if (swipe == null) return;
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        CustomerBean customer = new Gson().fromJson(result, CustomerBean.class);
                        List<CustomerBean.DataBean> customers = customer.data;
                        // Page 1 replaces the list, so after a filter change the old rows are
                        // cleared before the new ones are added. If page 3 comes back empty,
                        // hasMore becomes false and nothing is appended.
                        if (currentPage == 1) {
                            adapter.getCustomers().clear();
                        } else {
                            if (customers == null || customers.size() == 0) {
                                hasMore = false;
                            }
                        }
                        // A null data list is treated as no rows, so nothing is appended.
                        if (customers != null) adapter.getCustomers().addAll(customers);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e) {
                        // On failure the list keeps its current rows, the spinner and footer are
                        // stopped, and a failed later page can be requested again.
                        super.onError(e);
                        // Undoes the increment made by the load-more callback and never lowers
                        // page 1. For example, a failed request for page 4 leaves currentPage at
                        // 3, so the next scroll asks for 4 again.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        // The null check stops view calls once the binding has been released.
                        if (swipe != null) {
                            swipe.setRefreshing(false);
                            lv.finishLoad();
                        }
                    }
                });
    }

    @Override
    public void refreshData() {
        // Resets the paging state so onFinish clears the list and hasMore is judged again from
        // fresh results.
        showLoading = false;
        currentPage = 1;
        hasMore = true;
        filterKey = "";
        loadData();
    }

    /**
     * 归属机构 earQueryRight/query
     */
    private void loadInstitutions() {
        // Called from the institution row only while institutions is null. On success it caches
        // the list and opens the selector at once.
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/earQueryRight/query")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        Mz mz = new Gson().fromJson(result, Mz.class);
                        // An empty or missing list leaves the cache null and only shows a toast,
                        // so the next tap requests the list again.
                        if (mz.data == null || mz.data.isEmpty()) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        institutions = mz.data;
                        showInstitutionSelector();
                    }
                });
    }

    /**
     * 员工-area集合 zsbEmployee/query
     */
    private void loadEmployees() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbEmployee/query")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        Area area = new Gson().fromJson(result, Area.class);
                        // As with institutions, an empty response leaves employeeAreas null so the
                        // next tap refetches it.
                        if (area.data == null || area.data.isEmpty()) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Cached for both employee pickers. isDevelopment, set before this request
                        // was sent, decides which picker title and target field are used.
                        employeeAreas = area.data;
                        showEmployeeSelector();
                    }
                });
    }

    private LinkBean newLinkBean(String name, String code) {
        LinkBean lb = new LinkBean();
        lb.name = name;
        lb.code = code;
        return lb;
    }

    private Triage.DataBean.RowsBean toRowsBean(CustomerBean.DataBean customer) {
        // Returns null for a null customer, and that null is what then gets stored on App.
        if (customer != null) {
            Triage.DataBean.RowsBean rb = new Triage.DataBean.RowsBean();
            rb.name = customer.ctm_name;
            rb.id = customer.ctm_id;
            rb.code = customer.ctm_code;
            return rb;
        }
        return null;
    }

    private void showDatePicker() {
        // Selectable dates are limited to 2009-01-01 through today. The current range is
        // preselected.
        DoubleDateSelectView picker = new DoubleDateSelectView(context, "2009-01-01", DateUtils.today(), startDate, endDate);
        // A picked range updates only the fields and the label. The list is not queried until
        // confirm is tapped.
        picker.setOnDateSelectListener((start, end) -> {
            onDateRangePicked(start, end);
        });
        picker.setOnSelectCancelListener(() -> {
            onDatePickCancel();
        });

        // The container shows one picker at a time, so the previous content is removed before the
        // new view is added and slid in.
        pickerContainer.removeAllViews();
        pickerContainer.addView(picker.getView());
        pickerContainer.animate().translationX(0).start();
    }

    private void onDateRangePicked(String start, String end) {
        dateRangeText = start + "  至  " + end;
        startDate = start;
        endDate = end;
        tvDialogDate.setText(dateRangeText);
        pickerContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void onDatePickCancel() {
        pickerContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void onInstitutionPickCancel() {
        pickerContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void onInstitutionPicked(String name, String code, String subName, String subCode) {
        // Picking the institution already shown returns before earId changes or the container
        // slides away.
        if (TextUtils.equals(name, tvJigou.getText().toString())) {
            return;
        }
        // subName and subCode are ignored here because this picker is given no second column.
        earId = code;
        earName = name;
        tvJigou.setText(earName);
        pickerContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void showInstitutionSelector() {
        // Each institution becomes one LinkBean made of ear_name and ear_code, kept in response
        // order.
        List<LinkBean> data = new ArrayList<>();
        for (int i = 0; i < institutions.size(); i++) {
            LinkBean lb = new LinkBean();
            lb.name = institutions.get(i).ear_name;
            lb.code = institutions.get(i).ear_code;
            data.add(lb);
        }
        LinkPickerDialog pickerDialog = new LinkPickerDialog(context);
        pickerDialog.setCancelText("返回");
        pickerDialog.setTitle("选择机构");
        pickerDialog.setConfirmListener((name, code, subName, subCode) -> {
            onInstitutionPicked(name, code, subName, subCode);
        });
        pickerDialog.setCancelListener(() -> {
            onInstitutionPickCancel();
        });
        // Passing null as the second-level data gives a single-column picker.
        pickerDialog.setData(data, null);
        pickerDialog.setLoop(false);
        pickerDialog.updateScrollable();

        pickerContainer.removeAllViews();
        pickerContainer.addView(pickerDialog.getRootView());
        pickerContainer.animate().translationX(0).start();
    }

    private void onEmployeePicked(String name, String code, String subName, String subCode) {
        // The employee comes from the second column; the first column only names the area.
        // Choosing the leading 全部 entry sets the code back to "", the same value the reset button
        // uses.
        if (isDevelopment) {
            developmentName = subName;
            developmentCode = subCode;
            tvDevelopment.setText(subName);
        } else {
            counselorName = subName;
            counselorCode = subCode;
            tvShouli.setText(subName);
        }
        pickerContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();

    }

    private void onEmployeePickCancel() {
        pickerContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();

    }

    private void showEmployeeSelector() {
        List<LinkBean> data = new ArrayList<>();
        // Keys of subData are positions in data: the leading 全部 entry is key 0 and area i is key
        // i+1. For example, with two areas data holds three entries and subData has keys 0, 1 and
        // 2.
        Map<Integer, List<LinkBean>> subData = new HashMap<>();
        //加入全部
        LinkBean emty = newLinkBean("全部", "");
        data.add(emty);
        List<LinkBean> subAllEmpty = new ArrayList<>();
        subAllEmpty.add(newLinkBean("全部", ""));
        subData.put(0, subAllEmpty);
        //加入area集合
        for (int i = 0; i < employeeAreas.size(); i++) {
            Area.DataBean area = employeeAreas.get(i);
            LinkBean owner = newLinkBean(area.name, area.code);
            data.add(owner);
            List<Area.DataBean.ObjBean> obj = area.obj;
            // An area whose obj list is null gets no subData entry, so its position has no
            // second-column list.
            if (obj != null) {
                List<LinkBean> subData2 = new ArrayList<>();
                for (int j = 0; j < obj.size(); j++) {
                    LinkBean lb = newLinkBean(obj.get(j).name, obj.get(j).code);
                    subData2.add(lb);
                }
                subData.put(i + 1, subData2);
            }
        }
        LinkPickerDialog pickerDialog = new LinkPickerDialog(context);
        pickerDialog.setData(data, subData);
        pickerDialog.setLoop(false);
        pickerDialog.updateScrollable();
        pickerDialog.setCancelText("返回");
        if (isDevelopment)
            pickerDialog.setTitle("选择开发人员");
        else
            pickerDialog.setTitle("选择顾问");
        pickerDialog.setConfirmListener((name, code, subName, subCode) -> {
            onEmployeePicked(name, code, subName, subCode);
        });
        pickerDialog.setCancelListener(() -> {
            onEmployeePickCancel();
        });

        pickerContainer.removeAllViews();
        pickerContainer.addView(pickerDialog.getRootView());
        pickerContainer.animate().translationX(0).start();
    }

    private void showCustomerTypeSelector() {
        List<LinkBean> data = new ArrayList<>();
        // customerTypeNames and customerTypeCodes are read by the same index, so entry 1 pairs its
        // name with "A" and entry 0 with the empty code. The two arrays must stay the same length.
        for (int i = 0; i < customerTypeNames.length; i++) {
            LinkBean lb = new LinkBean();
            lb.name = customerTypeNames[i];
            lb.code = customerTypeCodes[i];
            data.add(lb);
        }

        LinkPickerDialog pickerDialog = new LinkPickerDialog(context);
        pickerDialog.setCancelText("返回");
        pickerDialog.setTitle("选择客户类型");
        pickerDialog.setConfirmListener((name, code, subName, subCode) -> {
            onCustomerTypePicked(name, code, subName, subCode);
        });
        pickerDialog.setCancelListener(() -> {
            onCustomerTypePickCancel();
        });
        pickerDialog.setData(data, null);
        pickerDialog.setLoop(false);
        pickerDialog.updateScrollable();

        pickerContainer.removeAllViews();
        pickerContainer.addView(pickerDialog.getRootView());
        pickerContainer.animate().translationX(0).start();
    }

    public final void onCustomerTypePickCancel() {
        pickerContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    public final void onCustomerTypePicked(String name, String value, String subName, String subValue) {
        // Picking the type already shown returns without changing cardType.
        if (TextUtils.equals(name, tvState.getText().toString())) {
            return;
        }
        // value is the code taken from customerTypeCodes, later sent as ctm_cardtype.
        cardType = value;
        customerTypeName = name;
        tvState.setText(customerTypeName);
        pickerContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    @Override
    public void onClick(View v) {
        // Picker rows only change fields and labels. The list reloads only through tv_confirm, and
        // tv_cancel closes the dialog while keeping whatever was picked, so a later refresh or
        // page load still uses those values.
        switch (v.getId()) {
            case R.id.rly_date:
                showDatePicker();
                break;
            case R.id.rly_jigou:
                //机构
                if (institutions == null) {
                    loadInstitutions();
                } else {
                    showInstitutionSelector();
                }
                break;
            case R.id.rly_shouli:
                //顾问
                isDevelopment = false;
                if (employeeAreas == null) {
                    loadEmployees();
                } else {
                    showEmployeeSelector();
                }
                break;
            case R.id.rly_state:
                showCustomerTypeSelector();
                break;
            case R.id.tv_reset:
                // Reset clears both dates to empty rather than today, restores the user's own
                // institution and updates the open dialog's labels. It does not query until
                // confirm is tapped.
                startDate = "";
                endDate = "";
                dateRangeText = "请选择光临时间";
                counselorName = "全部";
                customerTypeName = "所有客户";
                developmentName = "全部";
                cardType = "";
                counselorCode = "";
                developmentCode = "";
                earName = UserDbHelper.getInstance(context).getEarName();
                earId = UserDbHelper.getInstance(context).getEarId();
                tvShouli.setText(counselorName);
                tvState.setText(customerTypeName);
                tvJigou.setText(earName);
                tvDialogDate.setText(dateRangeText);
                tvDevelopment.setText(developmentName);

                break;
            case R.id.tv_confirm:
                // applyFilters only starts the request; the dialog is dismissed straight away and
                // the response arrives through loadData's handler.
                applyFilters();
                filterDialog.dismiss();
                break;
            case R.id.tv_cancel:
                filterDialog.dismiss();
                break;
            case R.id.rl_development:
                //发展
                isDevelopment = true;
                if (employeeAreas == null) {
                    loadEmployees();
                } else {
                    showEmployeeSelector();
                }
                break;
            default:
        }
    }

}
