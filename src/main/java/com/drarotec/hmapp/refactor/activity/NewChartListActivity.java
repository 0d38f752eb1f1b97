/*
 * Shows one chart in a fragment, with a bottom filter dialog for organization, date range and
 * either an advisor or a department. The chosen values are passed to the fragment. initIntentData
 * seeds default values from the user database and the current month, then adds the fragment. The
 * filter dialog is built on the first click and reused after that. The organization and date
 * choosers slide into a container that otherwise rests off-screen to the right, while the advisor
 * and department pickers are separate dialogs whose data is loaded over HTTP. The confirm button
 * reads the selections from activity fields, and chartType 4 switches the third row from advisor
 * to department.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.NewMultiLevelBean;
import com.drarotec.hmapp.refactor.bean.NewOrganizeBean;
import com.drarotec.hmapp.refactor.fragment.NewChartListFragment;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import com.zalrelin.doubledatepicker.DoubleDateSelectView;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 图表列表页
 */
public class NewChartListActivity extends BaseActivity {

    /**
     * Hosts the chart fragment that initFragment adds under the tag "tag".
     */
    @BindView(R.id.main_frame_layout)
    FrameLayout frameLayout;

    /**
     * The filter icon: it turns blue while the filter dialog is showing and goes back to the
     * normal image on dismiss.
     */
    @BindView(R.id.iv_fourth)
    ImageView ivFourth;
    //标题描述内容
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    public FragmentManager fragmentManager;
    /**
     * Found or created in initFragment. The confirm button calls applyConditions on it, so it must
     * be set before the dialog can be confirmed.
     */
    public NewChartListFragment chartFragment;
    //筛选控件
    public Dialog filterDialog;
    public View filterDialogView;
    /**
     * Host for the organization and date choosers. A translationX of one screen width keeps it
     * hidden to the right, and 0 slides it into view.
     */
    public FrameLayout flyContainer;
    /**
     * The current height of this view is used to restore flyContainer's height after a chooser
     * closes or the dialog is dismissed.
     */
    public LinearLayout llContent;
    //筛选数据
    public String organizeId;
    public String organizeName;
    public String startDate;
    public String endDate;
    public TextView tvFirstName;
    public TextView tvSecondName;
    public TextView tvThirdName;
    public String selectedDoctorName; // 已选顾问名称
    public String selectedDoctorCode; // 已选顾问 code
    public LinkPickerDialog doctorSelector; // 顾问选择器
    public LinkPickerDialog deptSelector; // 科室选择器
    /**
     * Indexed by chartType for the title. Index 4 is the only value that changes the third filter
     * row from advisors to departments.
     */
    public String[] chartTitles = {"咨询明细", "咨询汇总", "电网明细", "电网汇总", "员工业绩"};
    public int chartType = 0;
    public List<LinkBean> organizeLinks = new ArrayList<>();
    public List<LinkBean> doctorLinks = new ArrayList<>();
    public List<LinkBean> departmentLinks = new ArrayList<>();
    /**
     * Second level of the advisor tree, keyed by the position of a first-level entry in the list
     * passed to fillDoctors.
     */
    public Map<Integer, List<LinkBean>> doctorGroupsByIndex = new HashMap<>();
    /**
     * Third level of the advisor tree, keyed by the code of a second-level entry. A later entry
     * with the same code replaces an earlier one.
     */
    public Map<String, List<LinkBean>> doctorGroupsByCode = new HashMap<>();
    public Map<Integer, List<LinkBean>> departmentGroupsByIndex = new HashMap<>();
    public List<NewOrganizeBean.DataBean> organizeList = new ArrayList<>();
    public String selectedDeptName; // 已选科室名称
    public String selectedDeptCode; // 已选科室 code

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_chart_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initIntentData() {
        // The default organization is the id and name that UserDbHelper returns for the logged-in
        // user. The reset button restores the same pair.
        organizeId = UserDbHelper.getInstance(context).getEarId();
        organizeName = UserDbHelper.getInstance(context).getEarName();

        // Defaults to 0. A value outside 0–4 makes the chartTitles lookup below throw
        // ArrayIndexOutOfBoundsException.
        chartType = getIntent().getIntExtra("chartType", 0);
        tv_desc.setText(chartTitles[chartType]);
        // The default range is the current month, from its first day to its last. Reset restores
        // this same range.
        startDate = DateUtils.firstDayOfCurrentMonth();
        endDate = DateUtils.lastDayOfCurrentMonth();
        // Runs last so that the fragment is created with the chartType read above.
        initFragment();
    }

    @OnClick({R.id.iv_back, R.id.iv_fourth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.iv_fourth://筛选
                showFilterDialog();
                break;
        }
    }

    public void showFilterDialog() {
        // The dialog is built only once. Later clicks show the same instance, with its earlier
        // selections, labels and listeners still in place.
        if (filterDialog == null) {
            filterDialogView = View.inflate(context, R.layout.dialog_third_item, null);
            flyContainer = filterDialogView.findViewById(R.id.fly);
            llContent = filterDialogView.findViewById(R.id.ll_content);
            tvFirstName = filterDialogView.findViewById(R.id.tv_first_name);
            tvSecondName = filterDialogView.findViewById(R.id.tv_second_name);
            tvThirdName = filterDialogView.findViewById(R.id.tv_third_name);
            filterDialog = new Dialog(context);
            filterDialog.setContentView(filterDialogView);
            Window window = filterDialog.getWindow();
            // The dialog sits at the bottom of the screen and is widened to the full screen width.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.width = DisplayUtils2.getScreenWidth(context);
            window.setAttributes(attrs);

            //重置
            filterDialogView.findViewById(R.id.tv_reset).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    organizeId = UserDbHelper.getInstance(context).getEarId();
                    organizeName = UserDbHelper.getInstance(context).getEarName();
                    tvFirstName.setText(organizeName);
                    // 恢复默认日期范围
                    startDate = DateUtils.firstDayOfCurrentMonth();
                    endDate = DateUtils.lastDayOfCurrentMonth();
                    tvSecondName.setText(startDate + "至" + endDate);
                    //顾问或者科室恢复默认
                    selectedDoctorCode = "";
                    selectedDoctorName = "";
                    selectedDeptCode = "";
                    selectedDeptName = "";
                    String defComplate = "选择顾问";
                    if (chartType == 4) {
                        defComplate = "选择科室";
                    }
                    tvThirdName.setText(defComplate);
                }
            });
            //确认
            filterDialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterDialog.dismiss();
                    // Example: with chartType 2 and advisor code A01 picked, depId is A01. With
                    // chartType 4, the department code is sent instead and the advisor code is
                    // ignored.
                    String advisorId = selectedDoctorCode;
                    String deptId = selectedDeptCode;
                    // 员工业绩按科室筛选，其余按顾问筛选
                    String depId = chartType == 4 ? deptId : advisorId;

                    // The dialog is dismissed first, and then the fragment receives the dates, the
                    // organization and the single code chosen above.
                    chartFragment.applyConditions(startDate, endDate, organizeId, depId);
                }
            });
            //取消
            filterDialogView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    filterDialog.dismiss();
                }
            });
            filterDialogView.findViewById(R.id.rl_first).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // WRAP_CONTENT lets the chooser size itself. The dismiss listener and the
                    // restore paths later put back llContent's height.
                    setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    // 显示机构选择面板
                    if (organizeLinks != null && organizeLinks.size() > 0) {
                        showOrganizeSelector(organizeLinks);
                    } else {
                        loadOrganizeList();
                    }
                }
            });
            filterDialogView.findViewById(R.id.rl_second).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    showDatePanel();
                }
            });
            filterDialogView.findViewById(R.id.rl_third).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Departments are fetched again on every tap, and the request uses the current
                    // organizeId. Advisors are fetched once and then taken from doctorLinks.
                    if (chartType == 4) {
                        loadDepartments();
                    } else {
                        if (doctorLinks.size() > 0) {
                            showDoctorSelector();
                        } else {
                            loadDoctors();
                        }
                    }
                }
            });
            if (chartType == 4) {
                tvThirdName.setText("选择科室");
            } else {
                tvThirdName.setText("选择顾问");
            }

            // The first row's initial text comes from the preference key KPI_MZ_NAME, while
            // organizeName comes from UserDbHelper. The two stay separate until the user picks an
            // organization or presses reset.
            String name = SpUtils.getString(context, "KPI_MZ_NAME");
            tvFirstName.setText(name);
            tvSecondName.setText(startDate + "至" + endDate);
            // The chooser container starts hidden exactly one screen width to the right.
            flyContainer.setTranslationX(DisplayUtils2.getScreenWidth(context));
            filterDialog.setOnShowListener(dialog -> ivFourth.setImageResource(R.mipmap.icon_screen_blue));
            filterDialog.setOnDismissListener(dialog -> {
                ivFourth.setImageResource(R.mipmap.icon_screen);
                // On dismiss, the container gets back a fixed height taken from llContent, undoing
                // any WRAP_CONTENT set when a chooser opened.
                setContentHeight(llContent.getHeight());
            });
        }
        filterDialog.show();
    }

    /**
     * 动态调整内容区域高度
     *
     * @param height 目标高度（像素或 LayoutParams 常量）
     */
    private void setContentHeight(int height) {
        // The container's existing layout params are changed in place and set back, and the width
        // is always forced to MATCH_PARENT.
        ViewGroup.LayoutParams lp = flyContainer.getLayoutParams();
        lp.height = height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        flyContainer.setLayoutParams(lp);
    }

    /**
     * Sends a GET request with the login account name. On success, each organization's text and
     * value become a LinkBean name and code, are appended to organizeLinks, and the selector is
     * shown. A null parse or an empty list shows a no-data toast, and a request error shows an
     * error toast.
     */
    public final void loadOrganizeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("account", UserDbHelper.getInstance(context).getLgnName());
        HttpRequest3 httpRequest = HttpRequest3.with(context);
        httpRequest.url(CallConfig.getServerIp(context) + "/api/Organize/GetAuthorizedOrganizeList")
                .get()
                .params(map)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewOrganizeBean bean = JsonUtils.fromJson(result, NewOrganizeBean.class);
                        if (bean != null) {
                            List<NewOrganizeBean.DataBean> organizeBeans = bean.data;
                            if (organizeBeans != null && organizeBeans.size() > 0) {
                                organizeList = bean.data;
                                for (int i = 0; i < organizeList.size(); i++) {
                                    LinkBean linkBean = new LinkBean();
                                    linkBean.name = organizeList.get(i).text;
                                    linkBean.code = organizeList.get(i).value;
                                    organizeLinks.add(linkBean);
                                }
                                showOrganizeSelector(organizeLinks);
                                // Returning here skips the no-data toast that follows.
                                return;
                            }
                        }
                        ToastUtils.show("暂无数据");
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtils.show("获取数据异常");
                    }
                });
    }

    /**
     * If a fragment already exists under "tag", for example after the activity is recreated, it is
     * reused so that a second one is not added on top of it. Otherwise a new one is created for
     * chartType and added to the frame layout.
     */
    public final void initFragment() {
        fragmentManager = getSupportFragmentManager();
        chartFragment = (NewChartListFragment) fragmentManager.findFragmentByTag("tag");
        if (chartFragment != null) {
            return;
        }
        chartFragment = NewChartListFragment.newInstance(chartType);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.main_frame_layout, chartFragment, "tag");//添加一个新的fragment
        transaction.commit();
    }

    /**
     * 展示时间选择器，并在选择完毕后恢复内容位置
     */
    private void showDatePanel() {
        Calendar calendar = Calendar.getInstance();
        // The upper bound of the picker is December 31 two years after the current one. For a
        // current year Y, the range ends at (Y+2)-12-31. The current startDate and endDate are
        // passed in as the initial selection.
        int nextYear = calendar.get(Calendar.YEAR) + 2;
        DoubleDateSelectView picker = new DoubleDateSelectView(context, "2000-01-01", nextYear + "-12-31", startDate, endDate);
        // 更新日期范围
        picker.setOnDateSelectListener((start, end) -> onDateRangeSelected(start, end));
        // 取消选择时也需要恢复内容区域
        picker.setOnSelectCancelListener(() -> restoreContentPosition());
        // The container holds one chooser at a time, so the old view is removed before the picker
        // slides in to translationX 0.
        flyContainer.removeAllViews();
        flyContainer.addView(picker.getView());
        flyContainer.animate().translationX(0).start();
    }

    /**
     * 恢复内容区域到右侧（隐藏状态）
     */
    public final void restoreContentPosition() {
        // Used when the date pick is cancelled. It puts back the fixed height and slides the
        // container off to the right again.
        setContentHeight(llContent.getHeight());
        flyContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * 日期范围选择完成回调
     */
    private void onDateRangeSelected(String startDate, String endDate) {
        // The parameters shadow the fields, so this. is needed to store the new range.
        this.startDate = startDate;
        this.endDate = endDate;
        tvSecondName.setText(this.startDate + "至" + this.endDate);
        setContentHeight(llContent.getHeight());
        flyContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * 显示机构选择面板
     *
     * @param links 机构链接列表
     */
    public void showOrganizeSelector(List<LinkBean> links) {
        // The organization chooser is a new unnamed.LinkPickerDialog on every call. Its root view
        // is placed inside flyContainer instead of being shown as its own window, unlike the
        // ui.LinkPickerDialog used for advisors and departments.
        unnamed.LinkPickerDialog dlg = new unnamed.LinkPickerDialog(context);
        dlg.setCancelText("返回");
        dlg.setTitle("选择机构");
        dlg.setConfirmListener((selected, selectId, code, secondCode) -> onOrganizeSelected(selected, selectId, code, secondCode));
        dlg.setCancelListener(() -> onOrganizeCancel());
        dlg.setData(links, null);
        dlg.setLoop(false);
        dlg.updateScrollable();
        flyContainer.removeAllViews();
        flyContainer.addView(dlg.getRootView());
        flyContainer.animate().translationX(0).start();
    }

    /**
     * 机构选择完成回调
     */
    public final void onOrganizeSelected(String selected, String selectId, String code, String secondCode) {
        // selectId becomes organizeId and selected becomes the shown name. code and secondCode are
        // not used.
        organizeId = selectId;
        organizeName = selected;
        tvFirstName.setText(organizeName);
        flyContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * 机构选择取消回调
     */
    public final void onOrganizeCancel() {
        flyContainer.animate().translationX(DisplayUtils2.getScreenWidth(context)).start();
    }

    /**
     * 显示顾问选择器
     */
    public void showDoctorSelector() {
        // The picker is built once, with the lists and selectedDoctorName as they are at that
        // moment. Later calls show the same instance again.
        if (doctorSelector == null) {
            doctorSelector = new LinkPickerDialog(context);
            doctorSelector.bindThreeLevel(doctorLinks, doctorGroupsByIndex, doctorGroupsByCode, selectedDoctorName);
            doctorSelector.setLoop(false);
            doctorSelector.setTitle("选择顾问");
            doctorSelector.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
                @Override
                public void onShow() {
                }

                @Override
                public void onDismiss() {
                }
            });
            // Only the third level is kept as the selection. The first- and second-level names and
            // codes are ignored.
            doctorSelector.setPickedFullListener((first, firstCode, second, secondCode, third, thirdCode) ->
                    onDoctorSelected(first, firstCode, second, secondCode, third, thirdCode));
        }
        doctorSelector.show();
    }

    /**
     * 顾问选择完成回调
     */
    public final void onDoctorSelected(String first, String firstCode, String second,
                                       String secondCode, String third, String thirdCode) {
        // The advisor code is stored here, and the confirm button later sends it unless chartType
        // is 4.
        selectedDoctorCode = thirdCode;
        selectedDoctorName = third;
        tvThirdName.setText(selectedDoctorName);
    }

    /**
     * 显示科室选择器
     */
    public void showDepartmentSelector() {
        // fillDepartments sets deptSelector to null, so each reload builds a new picker over the
        // new departmentLinks.
        if (deptSelector == null) {
            deptSelector = new LinkPickerDialog(context);
            deptSelector.bindTwoLevelFirstDefault(departmentLinks, null);
            deptSelector.setLoop(false);
            deptSelector.setTitle("选择科室");
            deptSelector.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String selected, String code, String secondCode, String parenCode) {
                    // The department name and code are stored for the confirm button. secondCode
                    // and parenCode are not used.
                    selectedDeptCode = code;
                    selectedDeptName = selected;
                    tvThirdName.setText(selectedDeptName);
                }
            });
        }
        deptSelector.show();
    }

    /**
     * The old list and the picker are both discarded before the input is checked. An empty or null
     * response therefore leaves departmentLinks empty.
     */
    public void fillDepartments(List<BaseLevelBean> depts) {
        departmentLinks.clear();
        deptSelector = null;
        if (depts == null || depts.size() <= 0) {
            return;
        }
        for (int i = 0; i < depts.size(); i++) {
            BaseLevelBean dept = depts.get(i);
            departmentLinks.add(LinkBuilder.createLink(dept.text, dept.value));
        }
    }

    /**
     * Builds the three-level advisor tree. Example: input [A with children [B with children [C]]]
     * gives doctorLinks [A], doctorGroupsByIndex {0: [B]} and doctorGroupsByCode {B's value: [C]}.
     * An entry without children adds no map key.
     */
    public void fillDoctors(List<BaseLevelBean> doctors) {
        if (doctors == null || doctors.size() <= 0) {
            return;
        }
        for (int i = 0; i < doctors.size(); i++) {
            BaseLevelBean pro = doctors.get(i);
            doctorLinks.add(LinkBuilder.createLink(pro.text, pro.value));
            List<BaseLevelBean> childes = pro.list;
            if (childes != null && childes.size() > 0) {
                List<LinkBean> childrenList = new ArrayList<>();
                for (int j = 0; j < childes.size(); j++) {
                    BaseLevelBean c = childes.get(j);
                    childrenList.add(LinkBuilder.createLink(c.text, c.value));

                    List<BaseLevelBean> grands = c.list;
                    if (grands != null && grands.size() > 0) {
                        List<LinkBean> grandList = new ArrayList<>();
                        for (int k = 0; k < grands.size(); k++) {
                            BaseLevelBean g = grands.get(k);
                            grandList.add(LinkBuilder.createLink(g.text, g.value));
                        }
                        doctorGroupsByCode.put(c.value, grandList);
                    }
                }
                // The key i is the entry's position in the doctors argument, not its position in
                // doctorLinks.
                doctorGroupsByIndex.put(i, childrenList);
            }
        }
    }

    /**
     * Sends a GET request with the employeeType and dataType parameters. A parsed, non-null data
     * list is turned into the advisor tree and the picker is shown. A null parse shows nothing,
     * and errors get only the superclass handling.
     */
    public void loadDoctors() {

        Map<String, Object> map = new HashMap<>();
        //员工类型
        map.put("employeeType", "FUCADV");
        map.put("dataType", 2);
        HttpRequest3 httpRequest = HttpRequest3.with(context);
        httpRequest.url(CallConfig.getServerIp(context) + "/api/Employee/GetEmployeeSelectList")
                .params(map)
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewMultiLevelBean bean = JsonUtils.fromJson(result, NewMultiLevelBean.class);
                        if (bean != null) {
                            List<BaseLevelBean> items = bean.data;
                            if (items != null && items != null) {
                                // The tree is filled before the picker is shown, because the
                                // picker is given the lists when it is first built.
                                fillDoctors(items);
                                showDoctorSelector();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    public void loadDepartments() {
        HttpRequest3 httpRequest = HttpRequest3.with(context);
        // The current organizeId is added to the query, so departments follow the organization
        // picked in the first row.
        httpRequest.url(CallConfig.getServerIp(context) + "/api/DepartmentInfo/GetSelectList?organizeId=" + organizeId)
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewMultiLevelBean bean = JsonUtils.fromJson(result, NewMultiLevelBean.class);
                        if (bean != null) {
                            List<BaseLevelBean> items = bean.data;
                            if (items != null && items != null) {
                                // The list is refilled before showDepartmentSelector, so the
                                // picker it builds uses the new list.
                                fillDepartments(items);
                                showDepartmentSelector();
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }
}
