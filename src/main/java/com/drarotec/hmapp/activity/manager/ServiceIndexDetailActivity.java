/*
 * Shows a paged list of service index rows for one month, with a header of four visit totals, and
 * lets the user filter by department, sort type, visit type and search text before handing the
 * checked rows to a rule-setting screen. Every filter change goes through reloadWithProgress or
 * reloadFromStart, which reset paging and call initView. initView posts the current date, filters
 * and page to queryList, then replaces or appends the adapter's rows. Paging state (currentPage,
 * hasMore, refresh) is shared by the pull-to-refresh, load-more, error and result paths. The
 * response handler writes into the adapter and header views that initIntentData creates, so these
 * must exist before any response arrives.
 */
package com.drarotec.hmapp.activity.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.activity.RuleSetActivity;
import com.drarotec.hmapp.adapter.ServiceIndexAdapter;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.IntentBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.ServiceDetailBean;
import com.drarotec.hmapp.bean.VisitType;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.ui.LoadListView;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.AppConfigManager;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.DisplayUtils2;
import unnamed.SwipeRefreshUtil;
import unnamed.ToastUtils;
import unnamed.VersionNoticeDialog;

/**
 * 服务指标详情
 */

public class ServiceIndexDetailActivity extends BaseActivity {
    @BindView(R.id.et)
    ClearableEditText editText;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.lv)
    LoadListView lv;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.iv_cb)
    ImageView ivCb;

    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;

    /**
     * Must keep the "yyyy-MM" layout, because initView slices it: "2020-03" gives mon "03" from
     * substring(5, 7) and asr_year "2020" from substring(0, 4); a value shorter than seven
     * characters throws there.
     */
    public String date = "2020-03";
    /**
     * One-based page index; 1 means the next response replaces the list, and anything higher means
     * it is appended.
     */
    public int currentPage = 1;
    /**
     * Passed to ApiResultHandler on each queryList call: reloadWithProgress sets it to true, while
     * pull-to-refresh, load-more and the activity result set it to false.
     */
    public boolean refresh = true;
    //是否有下一页
    public boolean hasMore = true;

    //是否有修改权限
    public boolean hasRight = true;

    private ServiceIndexAdapter adapter = null;
    public TimeSelectorDialog datePicker = null;

    private TextView visitFirstView = null;
    private TextView visitSecondView = null;
    private TextView visitThirdView = null;
    private TextView visitFourthView = null;

    /**
     * date may be either of the two labels that initIntentData tests for, or a ready "yyyy-MM"
     * string; right becomes hasRight, which gates the iv_right action.
     */
    public static void start(Context context, String date, boolean right) {
        Intent starter = new Intent(context, ServiceIndexDetailActivity.class);
        starter.putExtra("date", date);
        starter.putExtra("right", right);
        context.startActivity(starter);
    }

    /**
     * 设置全选或全不选
     *
     * @param b 是否是全选
     */
    private void setAllChecked(boolean b) {
        // Marks every loaded row, including pages loaded earlier, then redraws once at the end.
        for (int i = 0; i < adapter.getDataList().size(); i++) {
            adapter.getDataList().get(i).checked = b;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Switches the filter dialog's container between WRAP_CONTENT while the visit type picker is
     * opened and the content layout's height after the dialog closes.
     */
    private void setScreenHeight(int height) {
        ViewGroup.LayoutParams lp = screenContainer.getLayoutParams();
        lp.height = height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        screenContainer.setLayoutParams(lp);
    }

    /**
     * Scratch counter used only inside the item click listener, which resets it to 0 after each
     * use, so it carries nothing between taps.
     */
    public int checkedCount = 0;

    public TextView screenSecondName;
    public TextView screenFirst;
    public TextView screenSecond;
    public TextView screenTitle;

    public View screenView;
    public Dialog screenDialog;
    public LinearLayout contentLayout;

    public FrameLayout screenContainer;

    /**
     * Cache of visit types; an empty list means they have not been fetched, so the filter row
     * fetches them instead of opening the picker.
     */
    public List<Area.DataBean> visitTypes = new ArrayList<>();

    /**
     * Holds the picked visit type's name, not a code, and is sent as rviType; it stays null until
     * the first pick and becomes "" on reset.
     */
    private String visitType;

    public LinkPickerDialog departmentPicker;


    public LinkPickerDialog visitTypePicker;
    /**
     * Server department list with a "全部" entry inserted at index 0; that entry has only a name.
     */
    private List<Area.DataBean> departments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_index_detail;
    }

    /**
     * Same reset as reloadWithProgress except that refresh is false; pull-to-refresh uses it
     * together with its own spinner.
     */
    public void reloadFromStart() {
        refresh = false;
        currentPage = 1;
        hasMore = true;
        initView();
    }

    @Override
    public void initView() {
        // deptCode and visitType may still be null here if the user has never picked them; the
        // condition is the raw search box text.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/serviceIndex/queryList")
                .param("mon", date.substring(5, 7))
                .param("asr_year", date.substring(0, 4))
                .param("dptCode", deptCode)
                .param("type", payType)
                .param("rviType", visitType)
                .param("condition", editText.getText().toString())
                .intParam("currentPage", currentPage)
                .execute(new ApiResultHandler(refresh) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // unbind nulls the bound fields, so a response that arrives after the
                        // views are released stops here instead of touching them.
                        if (swipe == null) {
                            return;
                        }
                        swipe.setRefreshing(false);
                        lv.finishLoad();
                        Gson gson = new Gson();

                        customStateLayout.showContent();
                        try {
                            ServiceDetailBean serviceDetailBean = gson.fromJson(result, ServiceDetailBean.class);
                            if (serviceDetailBean == null) return;
                            ServiceDetailBean.DataBean data = serviceDetailBean.data;
                            // The header totals are updated only when amount is present; otherwise
                            // the previous numbers stay on screen.
                            if (data != null && data.amount != null) {
                                //服务指标设置
                                visitFirstView.setText(data.amount.ppln_visited + "");
                                visitSecondView.setText(data.amount.ppln_nvisited + "");
                                visitThirdView.setText(data.amount.ppl_visited + "");
                                visitFourthView.setText(data.amount.ppl_nvisited + "");
                            }
                            // The loading flag is cleared before the early return on null data, so
                            // a response without data still lets the next load-more start.
                            lv.isLoading = false;
                            if (data == null) {
                                return;
                            }

                            List<ServiceDetailBean.DataBean.RowsBean> list = data.rows;
                            // Page 1 replaces the rows and shows the empty state when nothing came
                            // back; a later page with no rows sets hasMore to false, so the next
                            // scroll shows the no-more toast instead of asking again.
                            if (currentPage == 1) {
                                //重置数据
                                adapter.getDataList().clear();
                                if (null == list || 0 == list.size()) {
                                    customStateLayout.showEmpty();
                                }
                            } else {
                                if (list == null || list.size() == 0) {
                                    hasMore = false;
                                }
                            }
                            if (list != null) {
                                for (int i = 0; i < list.size(); i++) {
                                    // New rows take on the select-all state: with ivCb selected,
                                    // rows appended from page 2 arrive already checked.
                                    list.get(i).checked = ivCb.isSelected();
                                }
                                adapter.getDataList().addAll(list);
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            customStateLayout.showFail();
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        // Rolls back the page that load-more advanced: a failed page 3 returns
                        // currentPage to 2, so the next scroll asks for page 3 again.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        if (swipe != null) {
                            lv.finishLoad();
                            swipe.setRefreshing(false);
                            customStateLayout.showFail();
                        }
                    }
                });
    }

    /**
     * 加载进度框
     */
    public void reloadWithProgress() {
        // Used by every filter, search, date and sort change and by a tap on the state layout; it
        // starts again from page 1 with refresh set to true.
        refresh = true;
        currentPage = 1;
        hasMore = true;
        initView();
    }

    /**
     * 科室
     */
    private String deptCode = null;

    /**
     * 排序方式
     */
    public String payType = "a";


    @Override
    public void afterInit() {
        //刷新
        swipe.setOnRefreshListener(() -> {
            reloadFromStart();
            SwipeRefreshUtil.showRefreshing(swipe);
            lv.isLoading = true;
        });
        lv.setInterface(() -> {
            // The page number is advanced before hasMore is checked; if there are no more pages,
            // the toast and finishLoad end the attempt without a request.
            currentPage++;
            refresh = false;
            if (!hasMore) {
                Toast.makeText(context, "没有更多数据了...", Toast.LENGTH_SHORT).show();
                lv.finishLoad();
                return;
            }
            initView();
        });

        lv.setOnItemClickListener((parent, view, position, id) -> {
            // The header view sits at position 0, so rows are offset by the header count; a tap on
            // the header gives a negative index and is ignored.
            int index = position - lv.getHeaderViewsCount();
            if (index < 0) return;
            adapter.getDataList().get(index).checked = !adapter.getDataList().get(index).checked;
            adapter.notifyDataSetChanged();
            // Any checked row shows ivRight and is counted, and any unchecked row clears the
            // select-all box. With 3 rows and 2 checked, the count is 2, so ivRight stays visible
            // and ivCb ends unselected; with all 3 checked, ivCb becomes selected.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (adapter.getDataList().get(i).checked) {
                    ivRight.setVisibility(View.VISIBLE);
                    checkedCount++;
                } else {
                    ivCb.setImageResource(R.mipmap.icon_unselect);
                    ivCb.setSelected(false);
                }
            }
            if (checkedCount == 0) {
                ivRight.setVisibility(View.GONE);
            } else if (checkedCount == adapter.getCount()) {
                ivCb.setImageResource(R.mipmap.icon_select);
                ivCb.setSelected(true);
            }
            // Reset because checkedCount is a field, not a local variable.
            checkedCount = 0;
        });
    }

    /**
     * Puts the drawable on the right side of the given TextView and drops any left, top or bottom
     * drawables it had.
     */
    private void updateArrow(int resource, TextView tvThird) {
        Drawable drawable = getResources().getDrawable(resource);
        //这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvThird.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * 排序方式选择
     */
    public String[] payTypeNames = {"按人次", "按人数"};
    /**
     * Paired by index with payTypeNames: the first name maps to "a" and the second to "b".
     */
    public String[] payTypeValues = {"a", "b"};

    /**
     * The picker is built once, from whatever visitTypes holds at its first call, with the first
     * entry preselected; later calls reuse it and do not rebuild its list.
     */
    private void showVisitTypePicker() {
        if (null == visitTypePicker) {
            visitTypePicker = new LinkPickerDialog(this);
            List<LinkBean> linkBeans = new ArrayList<>();
            if (visitTypes != null && visitTypes.size() > 0) {
                for (int i = 0; i < visitTypes.size(); i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = visitTypes.get(i).name;
                    linkBean.code = visitTypes.get(i).code;
                    if (i == 0) {
                        linkBean.isSelect = true;
                    } else {
                        linkBean.isSelect = false;
                    }
                    linkBeans.add(linkBean);
                }
            }
            visitTypePicker.setTitle("选择回访类型");
            visitTypePicker.bindTwoLevelFirstDefault(linkBeans, null);
            visitTypePicker.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String firstName, String firstCode, String secondCode, String secondName) {
                    // A pick only updates the filter dialog's label and visitType; the list is
                    // reloaded only when tv_confirm is tapped.
                    screenFirst.setText(firstName);
                    visitType = firstName;
                }
            });
        }
        visitTypePicker.show();
    }

    private void showDepartmentPicker() {
        // linkBeans are rebuilt on every call, but they are bound only when the picker is first
        // created, so later lists are ignored.
        List<LinkBean> linkBeans = new ArrayList<>();
        for (int i = 0; i < departments.size(); i++) {
            Area.DataBean dataBean = departments.get(i);
            linkBeans.add(LinkBuilder.createLink(dataBean.name, dataBean.code));
        }
        if (null == departmentPicker) {
            departmentPicker = new LinkPickerDialog(context);
            departmentPicker.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String firstName, String firstCode, String secondCode, String secondName) {
                    //科室
                    tvSecond.setText(firstName);
                    // Unlike a visit type pick, a department pick reloads the list at once.
                    deptCode = firstCode;
                    reloadWithProgress();
                }
            });
            departmentPicker.setTitle("请选择科室");
            departmentPicker.bindTwoLevelFirstDefault(linkBeans, null);
            departmentPicker.setLoop(false);
        }
        departmentPicker.setCancelOutside(true);
        departmentPicker.show();
        // The show and dismiss listener is set again on every call; it flips the arrow on
        // tvSecond.
        departmentPicker.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                updateArrow(R.mipmap.icon_up, tvSecond);
            }

            @Override
            public void onDismiss() {
                updateArrow(R.mipmap.icon_down, tvSecond);
            }
        });
    }

    private void showPayTypePicker() {
        // A new helper is built on each call, and the sort currently shown on tvThird becomes its
        // initial selection.
        LinkSelectorHelper linkSelectorHelper = new LinkSelectorHelper();
        linkSelectorHelper.setContext(context);
        linkSelectorHelper.setTitle("请选择排序");
        linkSelectorHelper.setInitialSelection(tvThird.getText().toString());
        linkSelectorHelper.setShowAllOption(false);
        linkSelectorHelper.showStaticPicker("payType", payTypeNames,
                payTypeValues, this::onPayTypeSelected);
        linkSelectorHelper.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
                updateArrow(R.mipmap.icon_up, tvThird);
            }

            @Override
            public void onDismiss() {
                updateArrow(R.mipmap.icon_down, tvThird);
            }
        });
    }

    private void fetchVisitTypes() {
        // The cache is cleared before the request; each rvt_type becomes an entry with only a
        // name, and the picker opens only when at least one type came back.
        visitTypes.clear();
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbRvftype/query")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        VisitType departmentBean = JsonUtils.fromJson(result, VisitType.class);
                        if (null != departmentBean) {
                            List<VisitType.DataBean> departmentBeans = departmentBean.data;
                            if (departmentBeans != null && departmentBeans.size() > 0) {
                                for (int i = 0; i < departmentBean.data.size(); i++) {
                                    Area.DataBean dataBean = new Area.DataBean();
                                    dataBean.name = departmentBean.data.get(i).rvt_type;
                                    visitTypes.add(dataBean);
                                }
                                showVisitTypePicker();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * Called from the date picker's result; the string becomes date and must keep the "yyyy-MM"
     * layout that initView slices.
     */
    private void setDate(String date) {
        this.date = date;
        tvFirst.setText(date);
        reloadWithProgress();
    }


    /**
     * Fetched again on every department tap; the "全部" entry is prepended to the fresh list before
     * the picker is shown.
     */
    private void fetchDepartments() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbDeparment/query")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        Area departmentBean = JsonUtils.fromJson(result, Area.class);
                        if (null != departmentBean) {
                            departments = departmentBean.data;
                            Area.DataBean dataBean = new Area.DataBean();
                            dataBean.name = "全部";
                            departments.add(0, dataBean);
                            showDepartmentPicker();
                        }
                    }
                });

    }

    /**
     * Search, send, or an Enter key-down reloads the list from page 1, and initView reads the box
     * text itself; returning true consumes the action.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            String str = editText.getText().toString().trim();
            reloadWithProgress();
            return true;
        }
        return false;
    }

    private void onPayTypeSelected(String name, String value1, String value2, String value3) {
        tvThird.setText(name);
        // value1 carries the code from payTypeValues, which is sent as the type parameter.
        payType = value1;
        reloadWithProgress();
    }

    /**
     * 筛选框显示回调
     *
     * @param dialog 筛选框 Dialog
     */
    private void onScreenShow(DialogInterface dialog) {
        ivFourth.setImageResource(R.mipmap.icon_screen_blue);
    }

    /**
     * 筛选框关闭回调
     *
     * @param dialog 筛选框 Dialog
     */
    private void onScreenDismiss(DialogInterface dialog) {
        // Restores the container to the content layout's height, undoing the WRAP_CONTENT that was
        // set when the visit type row was tapped.
        ivFourth.setImageResource(R.mipmap.icon_screen);
        setScreenHeight(contentLayout.getHeight());
    }

    @Override
    public void initIntentData() {
        SwipeRefreshUtil.init(swipe);
        // The header is added before setAdapter; older ListView versions require that order for
        // header views.
        View headerView = View.inflate(this, R.layout.service_total, null);
        visitFirstView = headerView.findViewById(R.id.tv_visit_first);
        visitSecondView = headerView.findViewById(R.id.tv_visit_second);
        visitThirdView = headerView.findViewById(R.id.tv_visit_third);
        visitFourthView = headerView.findViewById(R.id.tv_visit_fourth);
        lv.addHeaderView(headerView);
        adapter = new ServiceIndexAdapter();
        lv.setAdapter(adapter);

        // Defaults to false when the extra is missing, which blocks the iv_right action.
        hasRight = getIntent().getBooleanExtra("right", false);

        String tempDate = getIntent().getStringExtra("date");
        //初始化月份
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM");
        // The first label becomes the current month; the second moves the calendar back one month,
        // so a January day gives December of the year before. Any other value is used as it is and
        // must already be "yyyy-MM".
        if (TextUtils.equals(tempDate, "本月")) {
            date = timeFormat.format(new Date());
        } else if (TextUtils.equals(tempDate, "上月")) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, -1);
            date = timeFormat.format(calendar.getTime());
        } else {
            date = tempDate;
        }
        // Hidden until at least one row is checked or select-all is turned on.
        ivRight.setVisibility(View.GONE);
        tvFirst.setText(date);

        customStateLayout.setLayoutClickListener(lengthView -> {
            reloadWithProgress();
        });

        // The search box is set up only when the reported server version code is at least 238.
        AppConfigManager.getInstance().setOnServerVersionListener((code, name) -> {
            if (code >= 238) {
                editText.setVisibility(View.VISIBLE);
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
                editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                editText.setOnEditorActionListener(
                        ServiceIndexDetailActivity.this::onEditorAction);
            }
        });
    }

    public void showScreenDialog() {
        // The dialog and its views are built once and reused, while the click and show listeners
        // are set again on each call.
        if (null == screenDialog) {
            screenView = View.inflate(context, R.layout.dialog_screen, null);
            screenContainer = screenView.findViewById(R.id.fly);
            contentLayout = screenView.findViewById(R.id.ll_content);

            screenTitle = screenView.findViewById(R.id.tv_first_name);
            screenFirst = screenView.findViewById(R.id.tv_screen_first);
            screenSecond = screenView.findViewById(R.id.tv_screen_second);
            screenSecondName = screenView.findViewById(R.id.tv_screen_second_name);
            screenSecondName.setText("");
            screenTitle.setText("回访类型");
            screenSecond.setVisibility(View.GONE);

            screenDialog = new Dialog(context);
            screenDialog.setContentView(screenView);
            //设置对话框的大小
            Window window = screenDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);//显示在底部
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(lp);
        }
        // An empty or null visitType is shown as "全部".
        if (TextUtils.isEmpty(visitType)) {
            screenFirst.setText("全部");
        } else {
            screenFirst.setText(visitType);
        }
        // Places the container one screen width to the right each time the dialog is shown.
        screenContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));
        screenDialog.setOnShowListener(this::onScreenShow);
        screenDialog.setOnDismissListener(this::onScreenDismiss);
        screenDialog.show();
        screenView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenFirst.setText("全部");
                // Reset only clears the selection; no reload happens until tv_confirm is tapped.
                visitType = "";
            }
        });

        screenView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.dismiss();
                reloadWithProgress();
            }
        });

        screenView.findViewById(R.id.rl_screen_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setScreenHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                //查询回访类型 开启第一个
                if (visitTypes.size() == 0) {
                    fetchVisitTypes();
                } else {
                    showVisitTypePicker();
                }
            }
        });

        screenView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                screenDialog.dismiss();
            }
        });
    }

    /**
     * 显示日期选择框
     */
    public void showDatePicker() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (datePicker == null) {
            String se = "-01-01 12:00";
            //设置开始结束日期
            String begin = year - 30 + se;
            String end = year + 2 + se;
            // Built once, so the range stays fixed to the year of the first open.
            datePicker = new TimeSelectorDialog(context, begin, end, true);
            datePicker.setResultHandler(this::setDate);
            datePicker.showYearMonthMode();
            //true 开启循环滚动
            datePicker.setLoop(true);
        }
        datePicker.setTitle("日期选择");
        datePicker.show2();
        datePicker.setDismissCallback(new TimeSelectorDialog.DialogCallback() {
            @Override
            public void onShow() {
                updateArrow(R.mipmap.icon_up, tvFirst);
            }

            @Override
            public void onDismiss() {
                updateArrow(R.mipmap.icon_down, tvFirst);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 11 does anything; it repeats the reloadFromStart reset,
        // starting at page 1 with refresh false.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 11:
                        refresh = false;
                        currentPage = 1;
                        hasMore = true;
                        initView();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_first, R.id.iv_right, R.id.ll_bottom,
            R.id.ll_second, R.id.ll_third, R.id.ll_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                showDatePicker();
                break;
            case R.id.iv_right:
                if (hasRight) {
                    // Checked rows become IntentBeans holding the employee name, code and mark,
                    // passed along with the current date; if no row is checked, a toast shows and
                    // nothing is started.
                    List<ServiceDetailBean.DataBean.RowsBean> list = adapter.getDataList();
                    ArrayList<IntentBean> beans = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        ServiceDetailBean.DataBean.RowsBean bean = list.get(i);
                        if (bean.checked) {
                            IntentBean intentBean = new IntentBean();
                            intentBean.name = bean.rvi_emp;
                            intentBean.code = bean.emp_code;
                            intentBean.mark = bean.asr_qmark;
                            beans.add(intentBean);
                        }
                    }
                    if (beans.isEmpty()) {
                        ToastUtils.show("请选择设置人员");
                        break;
                    }
                    RuleSetActivity.startForResult(this, date, beans);
                } else {
                    ToastUtils.show("您需要配置权限才能进行修改操作");
                }
                break;
            case R.id.ll_bottom:
                // Toggles select-all; ivRight follows the new state, and the rows are then set to
                // match it.
                if (!ivCb.isSelected()) {
                    ivCb.setImageResource(R.mipmap.icon_select);
                    ivCb.setSelected(true);
                    ivRight.setVisibility(View.VISIBLE);
                } else {
                    ivCb.setImageResource(R.mipmap.icon_unselect);
                    ivCb.setSelected(false);
                    ivRight.setVisibility(View.GONE);
                }
                setAllChecked(ivCb.isSelected());
                break;
            case R.id.ll_second:
                // The department picker opens only when the server version code is at least 238;
                // otherwise a version notice dialog is shown.
                AppConfigManager.getInstance().setOnServerVersionListener((code, name) -> {
                    if (code >= 238) {
                        fetchDepartments();
                    } else {
                        new VersionNoticeDialog(context).show();
                    }
                });
                break;
            case R.id.ll_third:
                AppConfigManager.getInstance().setOnServerVersionListener((code, name) -> {
                    if (code >= 238) {
                        showPayTypePicker();
                    } else {
                        new VersionNoticeDialog(context).show();
                    }
                });
                break;
            case R.id.ll_fourth:
                showScreenDialog();
                break;
            default:
                break;
        }
    }
}
