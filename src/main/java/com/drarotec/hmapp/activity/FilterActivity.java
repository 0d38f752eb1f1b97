/*
 * Shows a paged, searchable list of records fetched from a server endpoint chosen by the fromType
 * extra ("电网", "分诊" or "现场"), plus a bottom dialog for narrowing it. Filter state lives in fields,
 * and picker callbacks only change those fields and their labels. Nothing is fetched until
 * confirm, the keyboard search action or a pull-down calls reload or reloadQuietly, which reset
 * paging and call loadList. loadList sends every filter as a parameter and uses a sequence counter
 * so only the newest response changes the list. Every subpicker is shown in one frame inside the
 * dialog, which slides on and off screen by translationX.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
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
import com.drarotec.hmapp.bean.Area;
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
import unnamed.TriageAdapter;
import unnamed.UserDbHelper;

/**
 * Implements OnClickListener so the filter dialog's rows and buttons can all be routed to onClick.
 */
public class FilterActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.et)
    EditText et;

    /**
     * Read once from the intent. It selects the adapter mode, the endpoint, the type parameter and
     * which dialog frame hosts the pickers.
     */
    private String fromType;
    /**
     * ctfTime of the last row received, sent as ctf_time with the next request. It is cleared to
     * empty on reload and becomes null after a response with an empty row list.
     */
    private String lastCtfTime;
    /**
     * Incremented for each request. A response whose captured value no longer matches is ignored,
     * because a newer request has been sent since.
     */
    private int loadSeq;

    private TriageAdapter adapter;
    private Dialog filterDialog;

    private int page = 1; // 默认加载第一页的数据
    private boolean isRefresh = true; // 是刷新
    /**
     * Cleared when a page after the first returns no rows. onLoadMore then stops sending requests
     * until a reload sets it again.
     */
    private boolean hasMore = true;

    /**
     * Trimmed search text, sent as ctf_condition. It is set only when the search action fires and
     * starts as null.
     */
    private String condition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_filter;
    }

    @Override
    public void initView() {
        // Loads the first page with isRefresh true.
        reload();
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.init(swipe);
        Intent intent = getIntent();
        fromType = intent.getStringExtra("fromType");

        orgName = UserDbHelper.getInstance(context).getOrgName();
        earId = UserDbHelper.getInstance(context).getEarId();

        // The first query has an empty start date and ends today. Reset sets both dates to empty.
        startDate = "";
        endDate = DateUtils.today();
        dateText = "请选择时间";

        // The mode number matches the type extra later passed to CustDataActivity: 2 for 电网, 1 for
        // 现场 and 0 for 分诊.
        if ("电网".equals(fromType)) {
            adapter = new TriageAdapter(2);
        } else if ("现场".equals(fromType)) {
            adapter = new TriageAdapter(1);
        } else if ("分诊".equals(fromType)) {
            adapter = new TriageAdapter(0);
        }
        lv.setAdapter(adapter);

        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only the search action triggers a query. Searching also resets the status filter to 全部,
        // but keeps handler, organisation, dates and daily type. Other actions return false so
        // they are not consumed.
        et.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                condition = et.getText().toString().trim();
                status = "";
                stateName = "全部";
                reload();
                return true;
            }
            return false;
        });

        // For 现场 and 分诊 the current dailyType is stamped on the row before it is handed over
        // through App.setTriageRows rather than as an extra.
        lv.setOnItemClickListener((parent, view, position, id) -> {
            Triage.DataBean.RowsBean bean = adapter.getData().get(position);
            if ("现场".equals(fromType) || "分诊".equals(fromType)) {
                bean.daily = dailyType;
            }
            App.setTriageRows(bean);
            Intent intent1 = new Intent(context, CustDataActivity.class);
            // CustDataActivity receives search=true and a type number here. The row itself goes
            // through App.
            intent1.putExtra("search", true);

            if ("电网".equals(fromType)) {
                intent1.putExtra("type", 2);
            } else if ("现场".equals(fromType)) {
                intent1.putExtra("type", 1);
            } else if ("分诊".equals(fromType)) {
                intent1.putExtra("type", 0);
            }
            startActivity(intent1);
        });

    }

    // 重新加载数据 页码置为1
    public void reloadQuietly() {
        // Differs from reload only in passing isRefresh false to ApiResultHandler. It is used by
        // pull-down, where the swipe indicator already shows progress.
        isRefresh = false;
        page = 1;
        hasMore = true;
        // Clears the paging anchor so the first-page request sends an empty ctf_time.
        lastCtfTime = "";

        loadList();
    }

    // 重新加载数据 页码置为1
    public void reload() {
        isRefresh = true;
        page = 1;
        hasMore = true;
        lastCtfTime = "";

        loadList();
    }

    @Override
    public void afterInit() {
        // A pull-down reloads quietly, and reaching the list end asks for the next page.
        swipe.setOnRefreshListener(this::onRefresh);
        lv.setInterface(this::onLoadMore);
    }

    /**
     * Code of the chosen second-level handler. loadList sends it only while handlerName is not 全部,
     * so a code left over after reset is ignored.
     */
    private String employee;
    private String handlerName = "全部";

    /**
     * Value sent as ctf_status. Empty means all, matching the first entry of statusCodes.
     */
    private String status = "";
    private String stateName = "全部";

    /**
     * Sent as stype and stamped onto 现场 and 分诊 rows. It is 1 or 2 from dailyCodes, and dailyStatus
     * holds its label.
     */
    private int dailyType = 1;
    private String dailyStatus = "未日结";

    /**
     * Defaults to the user's organisation from UserDbHelper and is restored to it on reset.
     */
    private String earId;
    private String orgName;

    /**
     * Label shown in the date row. The two date fields are the values actually sent.
     */
    private String dateText;
    private String startDate;
    private String endDate;

    // 状态列表名称
    private String[] statusLabels = {"全部", "初诊", "复诊", "再消费", "复查", "其他"};
    // 状态列表
    private String[] statusCodes = {"", "FST", "FID", "THR", "CHK", "OTH"};
    // 日结状态
    private String[] dailyLabels = {"未日结", "已日结"};
    /**
     * Parallel to dailyLabels. The picker gets the codes as strings, and confirm parses them back,
     * e.g. 已日结 gives "2" and then dailyType 2.
     */
    private int[] dailyCodes = {1, 2};

    /**
     * These views are all set on the first showFilterDialog. onClick and the pickers assume that
     * call has already run.
     */
    private View dialogView;
    private FrameLayout fly;
    /**
     * Frame that every subpicker is swapped into. For 电网 it is the fly frame; otherwise it is
     * fly_customer, and fly is hidden.
     */
    private FrameLayout flyCustomer;
    /**
     * These three are looked up only when fromType is not 电网.
     */
    private RelativeLayout developmentLayout;
    private TextView developmentNameView;
    private TextView developmentView;
    private TextView tvShouli;
    /**
     * Used only to relabel the handler row as 顾问 for 现场.
     */
    private TextView tvCounselor;
    private TextView tvState;
    private TextView tvOrg;
    private TextView tvDate;

    //接诊人员信息
    private List<Area.DataBean> areaList;
    /**
     * Cached after the first successful fetch. It stays null if the fetch returned no data, so the
     * next tap fetches again.
     */
    private List<Mz.DataBean> earList;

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

    @Override
    public void onClick(View v) {
        // Receives clicks on the dialog's rows and buttons, which showFilterDialog wires each time
        // it opens.
        switch (v.getId()) {
            case R.id.rly_shouli:// 接诊人员
                // The first tap fetches the list, and the fetch callback opens the picker. Later
                // taps reuse the cached list.
                if (areaList == null) {
                    loadAreaList();
                } else {
                    showHandlerPicker();
                }
                break;
            case R.id.rl_development: // 日结状态
                // The daily row does nothing for 电网, where it is never found or shown.
                if (!TextUtils.equals("电网", fromType)) {
                    showDailyPicker();
                }
                break;
            case R.id.rly_state: // 接诊状态
                showStatePicker();
                break;
            case R.id.rly_jigou: // 机构
                if (earList == null) {
                    loadEarList();
                } else {
                    showOrgPicker();
                }
                break;
            case R.id.rly_date: // 日期
                showDatePicker();
                break;
            case R.id.tv_confirm:
                // Confirm applies the filters by reloading. Cancel only dismisses and keeps any
                // changed fields, which take effect on the next reload.
                reload();
                filterDialog.dismiss();
                break;
            case R.id.tv_cancel:
                filterDialog.dismiss();
                break;
            case R.id.tv_reset:
                // Reset changes fields and labels but does not reload. employee and condition keep
                // their values, but employee is ignored while handlerName is 全部.
                startDate = "";
                endDate = "";
                dateText = "请选择时间";
                handlerName = "全部";
                stateName = "全部";
                status = "";
                orgName = UserDbHelper.getInstance(context).getOrgName();
                earId = UserDbHelper.getInstance(context).getEarId();
                tvShouli.setText(handlerName);
                tvState.setText(stateName);
                tvOrg.setText(orgName);
                tvDate.setText(dateText);

                if (!TextUtils.equals("电网", fromType)) {
                    dailyStatus = "未日结";
                    dailyType = 1; //未日结
                    developmentView.setText(dailyStatus);
                }
                break;
        }
    }

    private void loadEarList() {
        // On success it caches the list and opens the organisation picker. Missing or empty data
        // shows a toast and leaves earList null.
        HttpRequest3.newRequest(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/earQueryRight/query")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        Mz fromJson = new Gson().fromJson(body, Mz.class);
                        List<Mz.DataBean> data = fromJson.data;
                        if (data == null || data.isEmpty()) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        earList = fromJson.data;
                        showOrgPicker();
                    }
                });
    }

    // 机构对话框
    private void showOrgPicker() {
        // Builds single-column entries of organisation name and code. No second level is given.
        List<LinkBean> beans = new ArrayList<>();
        for (int i = 0; i < earList.size(); i++) {
            LinkBean bean = new LinkBean();
            bean.name = earList.get(i).ear_name;
            bean.code = earList.get(i).ear_code;
            beans.add(bean);
        }
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setCancelText("返回");
        dialog.setTitle("选择机构");
        dialog.setConfirmListener((label1, code1, label2, code2) -> {
            // Choosing the organisation already shown changes nothing, and the frame does not
            // slide out, because the slide is inside the check.
            if (!TextUtils.equals(label1, tvOrg.getText().toString())) {
                earId = code1;
                orgName = label1;
                tvOrg.setText(orgName);
                flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
            }
        });
        dialog.setCancelListener(() -> flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start());
        dialog.setData(beans, null);
        dialog.setLoop(false);
        dialog.updateScrollable();

        // Cleared first so only the current picker is in the frame. The frame sits off screen at
        // screen width and slides to zero.
        flyCustomer.removeAllViews();
        flyCustomer.addView(dialog.getRootView());
        flyCustomer.animate().translationX(0).start();
    }

    private void loadAreaList() {
        // Same flow as loadEarList, for the handler list.
        HttpRequest3.newRequest(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbEmployee/query")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        Area fromJson = new Gson().fromJson(body, Area.class);
                        List<Area.DataBean> data = fromJson.data;
                        if (data == null || data.isEmpty()) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        areaList = fromJson.data;
                        showHandlerPicker();
                    }
                });
    }

    // 接诊人员
    private void showHandlerPicker() {
        // Builds two levels. The first column is 全部 followed by each areaList entry, and the
        // second map is keyed by first-column index, so areaList entry i sits under key i + 1
        // because 全部 takes 0. Entries whose obj is null get no key.
        List<LinkBean> first = new ArrayList<>();
        Map<Integer, List<LinkBean>> second = new HashMap<>();
        first.add(newLinkBean("全部", ""));
        List<LinkBean> all = new ArrayList<>();
        all.add(newLinkBean("全部", ""));
        second.put(0, all);
        for (int i = 0; i < areaList.size(); i++) {
            Area.DataBean bean = areaList.get(i);
            first.add(newLinkBean(bean.name, bean.code));

            List<Area.DataBean.ObjBean> obj = bean.obj;
            if (obj == null) continue;

            List<LinkBean> list = new ArrayList<>();
            for (int j = 0; j < obj.size(); j++) {
                list.add(newLinkBean(obj.get(j).name, obj.get(j).code));
            }
            second.put(i + 1, list);
        }
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setData(first, second);
        dialog.setLoop(false);
        dialog.updateScrollable();
        dialog.setCancelText("返回");
        // Other modes keep the dialog's default title.
        if (TextUtils.equals("现场", fromType)) {
            dialog.setTitle("选择顾问");
        }
        dialog.setConfirmListener((label1, code1, label2, code2) -> {
            // Only the second-level pick is kept. For example, choosing 全部 then 全部 stores
            // handlerName 全部 and an empty code, and loadList then sends an empty ctf_jd_emp.
            handlerName = label2;
            employee = code2;
            tvShouli.setText(handlerName);
            flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });
        dialog.setCancelListener(() -> {
            flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
        });

        flyCustomer.removeAllViews();
        flyCustomer.addView(dialog.getRootView());
        flyCustomer.animate().translationX(0).start();
    }

    private LinkBean newLinkBean(String name, String code) {
        LinkBean bean = new LinkBean();
        bean.name = name;
        bean.code = code;
        return bean;
    }

    // 接诊状态
    private void showStatePicker() {
        List<LinkBean> beans = new ArrayList<>();
        // Pairs labels with codes by index, e.g. 初诊 with FST and 全部 with an empty code.
        for (int i = 0; i < statusLabels.length; i++) {
            LinkBean bean = new LinkBean();
            bean.name = statusLabels[i];
            bean.code = statusCodes[i];
            beans.add(bean);
        }
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setCancelText("返回");
        dialog.setTitle("选择接诊状态");
        dialog.setConfirmListener((label1, code1, label2, code2) -> {
            if (!TextUtils.equals(label1, tvState.getText().toString())) {
                // The status changes only when the chosen label differs from the shown one.
                // Picking the same one leaves the picker open.
                status = code1;
                stateName = label1;
                tvState.setText(stateName);
                flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
            }
        });
        dialog.setCancelListener(this::onStateCancel);
        dialog.setData(beans, null);
        dialog.setLoop(false);
        dialog.updateScrollable();

        flyCustomer.removeAllViews();
        flyCustomer.addView(dialog.getRootView());
        flyCustomer.animate().translationX(0).start();
    }

    private void onStateCancel() {
        flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void showDailyPicker() {
        List<LinkBean> beans = new ArrayList<>();
        for (int i = 0; i < dailyLabels.length; i++) {
            LinkBean bean = new LinkBean();
            bean.name = dailyLabels[i];
            // The number is turned into a string for the picker and parsed back on confirm.
            bean.code = "" + dailyCodes[i];
            beans.add(bean);
        }

        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setCancelText("返回");
        dialog.setTitle("选择日结状态");
        dialog.setConfirmListener((label1, code1, label2, code2) -> {
            if (!TextUtils.equals(label1, developmentView.getText().toString())) {
                dailyType = Integer.parseInt(code1);
                dailyStatus = label1;
                developmentView.setText(dailyStatus);
                flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
            }

        });
        dialog.setCancelListener(this::onDailyCancel);
        dialog.setData(beans, null);
        dialog.setLoop(false);
        dialog.updateScrollable();

        flyCustomer.removeAllViews();
        flyCustomer.addView(dialog.getRootView());
        flyCustomer.animate().translationX(0).start();
    }

    private void onDailyCancel() {
        flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    // 选择日期
    private void showDatePicker() {
        // Selectable dates run from 2009-01-01 to today. The picker opens on the current start and
        // end, which may be empty after reset.
        DoubleDateSelectView picker = new DoubleDateSelectView(context, "2009-01-01", DateUtils.today(), startDate, endDate);
        picker.setOnDateSelectListener(this::onDateSelected);
        picker.setOnSelectCancelListener(this::onDateCancel);

        flyCustomer.removeAllViews();
        flyCustomer.addView(picker.getView());
        flyCustomer.animate().translationX(0).start();
    }

    private void onDateSelected(String start, String end) {
        // The label is the start, two spaces, 至, two spaces, then the end.
        dateText = start + "  至  " + end;
        startDate = start;
        endDate = end;

        tvDate.setText(dateText);
        flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    private void onDateCancel() {
        flyCustomer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }


    // 显示筛选对话框
    private void showFilterDialog() {
        // The dialog is built once and reused. Its frame choice depends on fromType, which does
        // not change after initIntentData.
        if (filterDialog == null) {
            dialogView = View.inflate(context, R.layout.dialog_sx, null);

            if (!TextUtils.equals("电网", fromType)) {
                flyCustomer = dialogView.findViewById(R.id.fly_customer);
                flyCustomer.setVisibility(View.VISIBLE);
                fly = dialogView.findViewById(R.id.fly);
                fly.setVisibility(View.GONE);
                developmentLayout = dialogView.findViewById(R.id.rl_development);
                developmentNameView = dialogView.findViewById(R.id.tv_development_name);
                developmentView = dialogView.findViewById(R.id.tv_development);
            } else {
                // For 电网, the visible fly frame itself hosts the pickers.
                flyCustomer = dialogView.findViewById(R.id.fly);
            }

            tvShouli = dialogView.findViewById(R.id.tv_shouli);
            tvCounselor = dialogView.findViewById(R.id.tv_counselor);
            tvState = dialogView.findViewById(R.id.tv_state);
            tvOrg = dialogView.findViewById(R.id.tv_jigou);
            tvDate = dialogView.findViewById(R.id.tv_date);

            if (TextUtils.equals("现场", fromType)) {
                tvCounselor.setText("顾问");
            }

            filterDialog = new Dialog(context);
            filterDialog.setContentView(dialogView);
            Window window = filterDialog.getWindow();
            // Anchored at the bottom, full screen width, on a transparent background.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(attributes);
        }

        // 非电网时显示日结状态
        if (!TextUtils.equals("电网", fromType)) {
            developmentLayout.setVisibility(View.VISIBLE);
            developmentNameView.setText("日结状态");
            developmentView.setText(dailyStatus);
        }

        // Labels are refreshed from the fields on each show, since a picker or reset may have
        // changed them while the dialog was closed.
        tvShouli.setText(handlerName);
        tvState.setText(stateName);
        tvOrg.setText(orgName);
        tvDate.setText(dateText);
        // Pushes the picker frame off screen so the dialog opens on the filter rows.
        flyCustomer.setTranslationX(DisplayUtils2.getScreenWidth(context));
        filterDialog.show();
        // Listeners are set again on each show. setOnClickListener replaces the previous listener,
        // so they do not stack.
        dialogView.findViewById(R.id.tv_reset).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        dialogView.findViewById(R.id.rly_shouli).setOnClickListener(this);
        dialogView.findViewById(R.id.rly_state).setOnClickListener(this);
        dialogView.findViewById(R.id.rly_jigou).setOnClickListener(this);
        dialogView.findViewById(R.id.rly_date).setOnClickListener(this);
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        dialogView.findViewById(R.id.rl_development).setOnClickListener(this);
    }

    private void loadList() {
        // 电网 uses its own endpoint with an empty type. 分诊 and 现场 share one endpoint with type 0
        // and type 1.
        String url = "";
        String type = "";
        if ("电网".equals(fromType)) {
            url = "/hosp_interface/mvc/zsbCtmicall/queryWd";
        } else if (TextUtils.equals("分诊", fromType)) {
            url = "/hosp_interface/mvc/zsbCtmcallinfo/query";
            type = "0";
        } else if (TextUtils.equals("现场", fromType)) {
            url = "/hosp_interface/mvc/zsbCtmcallinfo/query";
            type = "1";
        }

        // Captured per request so the callback can tell whether it is still the latest.
        final int seq = ++loadSeq;
        HttpRequest3.newRequest(context)
                .url(CallConfig.getBaseUrl(context) + url)
                .param("type", type)
                .param("currentPage", page)
                .param("ctf_time", lastCtfTime)
                .param("startDate", startDate)
                .param("endDate", endDate)
                .param("ctf_status", status)
                .param("ear_id", earId)
                .param("stype", dailyType)
                .param("ctf_jd_emp", TextUtils.equals("全部", handlerName) ? "" : employee)
                .param("ctf_condition", condition)
                .execute(new ApiResultHandler(isRefresh) {
                    @Override
                    public void onFinish(String body) {
                        super.onFinish(body);
                        // A stale response is dropped before it touches the list, so an older
                        // request cannot overwrite a newer reload's rows. The newer request stops
                        // the indicators when it finishes.
                        if (seq != loadSeq) return;
                        lv.loadComplete();
                        swipe.setRefreshing(false);
                        Triage fromJson = new Gson().fromJson(body, Triage.class);
                        List<Triage.DataBean.RowsBean> list = fromJson.data.rows;
                        // Page 1 replaces the data. A later page with no rows marks the end, e.g.
                        // an empty page 3 sets hasMore false, so the next onLoadMore only shows a
                        // toast.
                        if (page == 1) {
                            adapter.getData().clear();
                        } else {
                            // 没有更多数据了
                            if (list == null || list.size() == 0) {
                                hasMore = false;
                            }
                        }
                        if (list != null) {
                            // Each row carries the current daily type, the same value stamped
                            // again on item click.
                            if ("现场".equals(fromType) || "分诊".equals(fromType)) {
                                for (int i = 0; i < list.size(); i++) {
                                    list.get(i).daily = dailyType;
                                }
                            }
                            // Taken from this batch before appending, so the next page starts
                            // after its last row.
                            lastCtfTime = getLastCtfTime(list);

                            adapter.getData().addAll(list);
                        }

                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Exception e1) {
                        super.onError(e1);
                        // On failure both loading indicators stop and the current rows stay as
                        // they are.
                        lv.loadComplete();
                        swipe.setRefreshing(false);
                    }
                });
    }

    private String getLastCtfTime(List<Triage.DataBean.RowsBean> list) {
        // Returns the ctfTime of the last row, or null for an empty list.
        if (!list.isEmpty()) {
            return list.get(list.size() - 1).ctfTime;
        }
        return null;
    }

    private void onRefresh() {
        // Pull-down resets paging without the isRefresh flag.
        reloadQuietly();
        SwipeRefreshUtil.afterRefresh(swipe);
    }

    private void onLoadMore() {
        // The page number is advanced before hasMore is checked. At the end it shows a toast and
        // ends the list's loading state without a request.
        page = page + 1;
        isRefresh = false;

        if (!hasMore) {
            Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
            lv.loadComplete();
        } else {
            loadList();
        }
    }

    public static void start5(Activity activity, String fromType) {
        // The fromType passed here should be 电网, 分诊 or 现场, the only values the activity branches
        // on.
        Intent intent = new Intent(activity, FilterActivity.class);
        intent.putExtra("fromType", fromType);
        activity.startActivity(intent);
    }
}
