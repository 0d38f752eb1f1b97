/*
 * Lets the user pick a staff member, a day and one contiguous run of time slots for a booking,
 * then either hands the result back to the caller or submits it. initIntentData reads the
 * organization, record ids and any existing doctor or adviser slot from the intent and prefills
 * the selection. initView builds the employee list, the slot grid and the name search, then loads
 * employees; that reply in turn loads the chosen employee's slots for orderDay. Every network
 * reply runs in a callback that writes shared fields such as empId, orderDay, startTime, endTime,
 * ksId, zsId, deptId and keyword. handleResponse uses the request URL to decide how to parse a
 * reply, and tv_next turns the current state into a HmcSlotOrderParam through buildSubmitParam.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;
import com.drarotec.hmapp.refactor.bean.NewSchedulerTime;
import com.drarotec.hmapp.refactor2.adapter.HmcLeftEmpAdapter;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.param.HmcSlotOrderParam;
import com.drarotec.hmapp.refactor2.bean.param.HmcVisitPlanManParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcCommonSelectRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcNewOrgRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcOrderSlotRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSchedulerTimeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSelectDeptRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcVisitPlanStaff;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import unnamed.ApiResultHandler;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.TimeSlotAdapter;
import unnamed.ToastUtils;

public class HmcPhoneOrderActivity extends BaseActivity {

    /**
     * "DOC" selects the doctor branches and any other value selects the adviser branches.
     * initIntentData overwrites this from the emp_staff extra, which is null when that extra is
     * absent, and a null value then takes every non-DOC branch.
     */
    public String empStaffType = "DOC";

    public String organizeId;
    public String earName;
    /**
     * When this is empty, tv_next returns the built param to the caller instead of submitting it;
     * it is also sent as ctf_ctmicallId.
     */
    public String id;
    public String ctmId;
    public String pTypeId;

    public String ksId;
    public String ksName;
    public String zsId;
    public String zsName;

    public String empId;
    public String empName;

    /**
     * This day is sent with every slot query and put in front of the booking times. Later it is
     * replaced by the first ten characters of a prefilled slot time or of a picked date.
     */
    public String orderDay = DateUtils.today();
    /**
     * startTime and endTime hold the start of the first selected slot and the end of the last one,
     * or the times of a prefilled slot; they stay empty until one of these sets them.
     */
    public String startTime = "";
    public String endTime = "";

    /**
     * This becomes false once the caller has passed the other role's slot, which fixes the day;
     * ll_third then shows a toast instead of opening the picker.
     */
    public boolean dayEditable = true;
    public String titleText = "预约医生";

    public boolean addPhone = false;

    @BindView(R.id.lv_menu)
    RecyclerView lv_menu;
    @BindView(R.id.lv_content)
    GridView lv_content;

    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.tv_zs_name)
    TextView tv_zs_name;
    @BindView(R.id.tv_ks_name)
    TextView tv_ks_name;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_emp_name)
    TextView tv_emp_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    ClearableEditText et_name;

    public HmcLeftEmpAdapter empAdapter;
    public TimeSelectorDialog datePicker;
    public TimeSlotAdapter timeAdapter;
    /**
     * These are existing slots passed in by the caller. The slot for the current role supplies the
     * prefill values and the H_Id sent on submit; the other role's slot only fixes the day.
     */
    public HmcOrderSlotRes docSlot;
    public HmcOrderSlotRes advSlot;

    /**
     * This list is reused across submits; submitOrder clears it and puts a single param in it each
     * time.
     */
    public List<HmcSlotOrderParam> orderParams;

    public HmcPhoneOrderActivity() {
        orderParams = new ArrayList<>();
    }

    /**
     * Sends a GET request with the map as query parameters and passes the reply to handleResponse
     * together with the same URL, which handleResponse uses to choose the parser. Errors go only
     * to the base handler, so the screen does not change on failure.
     */
    public void postQuery(Map<String, Object> map, String url) {
        HttpRequest3.with(context).url(url).params(map)
                .get()
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        handleResponse(result, url);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_phone_order;
    }

    @Override
    public void initView() {
        // Both adapters must exist before loadEmployees runs, because its reply fills empAdapter
        // and then asks for slots whose reply fills timeAdapter.
        initEmpMenu();
        initTimeGrid();
        initNameSearch();
        loadEmployees();
    }

    /**
     * Replaces the employee list with list. A null or empty list leaves the adapter's data
     * cleared. Only the tree-shaped employee reply uses this path.
     */
    private void setEmployees(List<NewConsultBean.DataBean> list) {
        empAdapter.getData().clear();
        if (list != null && list.size() > 0) {
            empAdapter.getData().addAll(list);
            empAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the employee query from the organization, the search keyword, the page, an optional
     * department filter and the staff type, then posts it as a JSON body. The reply is mapped to
     * list entries, an employee is chosen, and that employee's slots are loaded.
     */
    private void loadEmployees() {
        HmcVisitPlanManParams params = new HmcVisitPlanManParams();
        HmcVisitPlanManParams.ReqData reqData = new HmcVisitPlanManParams.ReqData();
        reqData.setH_OrganizeId(organizeId);
        reqData.setKeyWords(keyword);
        reqData.setPage(pageIndex);
        // A page size of 999 makes one request return the whole list; pageIndex is only ever set
        // to 1 in this class.
        reqData.setPageSize(999);
        // The department filter is added only after a department has been picked through
        // applySelection type 1.
        if (!TextUtils.isEmpty(deptId)) {
            List<String> deptIds = new ArrayList<>();
            deptIds.add(deptId);
            reqData.setH_DepartmentId(deptIds);
        }
        reqData.setEmp_status("CFM");
        reqData.setEmp_staff(empStaffType);
        reqData.setEmp_ifmct(true);
        reqData.setOrganizeIssued(Boolean.TRUE);
        params.setReqData(reqData);
        String json = new Gson().toJson(params);
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/Employee/PageAsync").post()
                .executeWithBody(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        HmcNewBaseRes<HmcVisitPlanStaff> res = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<HmcVisitPlanStaff>>() {
                        }.getType());
                        if (res != null && res.data != null) {
                            List<NewConsultBean.DataBean> list = new ArrayList<>();
                            List<HmcVisitPlanStaff.PageData> pageData = res.data.getPageData();
                            for (int i = 0; i < pageData.size(); i++) {
                                HmcVisitPlanStaff.PageData item = pageData.get(i);
                                NewConsultBean.DataBean bean = new NewConsultBean.DataBean();
                                bean.empName = item.getEmp_name();
                                bean.empCode = item.getEmp_code();
                                bean.empId = item.getH_Id();
                                bean.H_id = item.getH_Id();
                                // An employee chosen earlier, by prefill or by a click, stays
                                // highlighted when the list is reloaded, for example after a
                                // keyword search.
                                if (bean.H_id.equals(empId)) {
                                    bean.checked = true;
                                }
                                bean.dptName = item.getH_DepartmentName();
                                bean.dptId = item.getEmp_dpt_id();
                                bean.organizeName = item.getH_OrganizeName();
                                bean.empSex = item.getEmp_sex_show();
                                bean.empPositionName = item.getEmp_position_name();
                                list.add(bean);
                            }
                            if (list.size() > 0) {
                                empAdapter.getData().clear();
                                // Nothing chosen yet: pick the first employee
                                if (TextUtils.isEmpty(empId)) {
                                    list.get(0).checked = true;
                                    empId = list.get(0).empId;
                                    empName = list.get(0).empName;
                                    tv_emp_name.setText(empName);
                                    tv_order_time.setText(orderDay);
                                }
                                // When empId was already set, slots are loaded for that employee
                                // even if the returned page does not contain them.
                                loadTimeSlots(empId);
                            }
                            // The adapter is replaced whenever the reply has data, so an empty
                            // result shows an empty list and does not load any slots.
                            empAdapter.setNewData(list);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, json);
    }

    @Override
    public void initIntentData() {
        // This overwrites the "DOC" default with the caller's value before any role branch below
        // reads it.
        empStaffType = getIntent().getStringExtra("emp_staff");
        tvThird.setText(DateUtils.today());

        organizeId = getIntent().getStringExtra("earId");
        earName = getIntent().getStringExtra("earName");
        addPhone = getIntent().getBooleanExtra("isAddPhone", false);
        id = getIntent().getStringExtra("id");
        ctmId = getIntent().getStringExtra("ctmId");
        pTypeId = getIntent().getStringExtra("pTypeId");

        docSlot = (HmcOrderSlotRes) getIntent().getSerializableExtra("doc");
        advSlot = (HmcOrderSlotRes) getIntent().getSerializableExtra("adv");

        tvFirst.setText(earName);

        tv_order_time.setText(orderDay);

        // In each role branch, that role's own slot supplies the employee, day, department, room
        // and time range. If only the other role's slot is present, it supplies just the day.
        if ("DOC".equals(empStaffType)) {
            if (docSlot != null) {
                empId = docSlot.getCtf_empcode2_id();
                empName = docSlot.getCtf_empcode2_name();
                String ctf_fuctime = docSlot.getCtf_fuctime();
                String ctf_msgtime2 = docSlot.getCtf_msgtime2();
                // substring(0, 10) takes the day part and substring(11, 16) takes the five
                // characters after the separator. For a value shaped like YYYY-MM-DD HH:MM:SS this
                // gives the day and HH:MM; a shorter string throws
                // StringIndexOutOfBoundsException.
                orderDay = ctf_fuctime.substring(0, 10);
                if (!TextUtils.isEmpty(docSlot.getCtf_fucdepartment_id())) {
                    ksName = docSlot.getCtf_fucdepartment_name();
                    ksId = docSlot.getCtf_fucdepartment_id();
                    tv_ks_name.setText(ksName);
                }
                if (!TextUtils.isEmpty(docSlot.getCtf_fucemerRoomId())) {
                    zsName = docSlot.getCtf_fucemerRoomName();
                    zsId = docSlot.getCtf_fucemerRoomId();
                    tv_zs_name.setText(zsName);
                }
                startTime = ctf_fuctime.substring(11, 16);
                endTime = ctf_msgtime2.substring(11, 16);
                tv_order_time.setText(orderDay + " " + startTime + "-" + endTime);
                tv_emp_name.setText(empName);
                tvThird.setText(orderDay);
                // When both slots are present, the day is locked, so changing this role's booking
                // cannot move it to another day.
                if (advSlot != null) {
                    dayEditable = false;
                }
            } else if (advSlot != null) {
                orderDay = advSlot.getCtf_fuctime().substring(0, 10);
                tvThird.setText(orderDay);
                dayEditable = false;
            }
        } else {
            if (advSlot != null) {
                empId = advSlot.getCtf_empcode1_id();
                empName = advSlot.getCtf_empcode1_name();
                String ctf_fuctime = advSlot.getCtf_fuctime();
                String ctf_msgtime2 = advSlot.getCtf_msgtime2();
                orderDay = ctf_fuctime.substring(0, 10);
                if (!TextUtils.isEmpty(advSlot.getCtf_fucdepartment_id())) {
                    ksName = advSlot.getCtf_fucdepartment_name();
                    ksId = advSlot.getCtf_fucdepartment_id();
                    tv_ks_name.setText(ksName);
                }
                if (!TextUtils.isEmpty(advSlot.getCtf_fucemerRoomId())) {
                    zsName = advSlot.getCtf_fucemerRoomName();
                    zsId = advSlot.getCtf_fucemerRoomId();
                    tv_zs_name.setText(zsName);
                }
                startTime = ctf_fuctime.substring(11, 16);
                endTime = ctf_msgtime2.substring(11, 16);
                tv_order_time.setText(orderDay + " " + startTime + "-" + endTime);
                tv_emp_name.setText(empName);
                tvThird.setText(orderDay);
                if (docSlot != null) {
                    dayEditable = false;
                }
            } else if (docSlot != null) {
                orderDay = docSlot.getCtf_fuctime().substring(0, 10);
                tvThird.setText(orderDay);
                dayEditable = false;
            }
        }

        if ("DOC".equals(empStaffType)) {
            titleText = "预约医生";
        } else {
            titleText = "预约顾问";
        }
        tv_title.setText(titleText);
    }

    private void initEmpMenu() {
        // The adapter starts on empList, but loadEmployees replaces its data with setNewData on
        // each reply.
        empAdapter = new HmcLeftEmpAdapter(empList);
        lv_menu.setLayoutManager(new LinearLayoutManager(context));
        lv_menu.setAdapter(empAdapter);
        empAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A click clears every checked flag and checks the clicked entry, so exactly one
                // employee is marked. It then stores that employee's id and name and reloads slots
                // for the current orderDay.
                NewConsultBean.DataBean info = empAdapter.getData().get(position);
                List<NewConsultBean.DataBean> list = empAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).checked = false;
                }
                list.get(position).checked = true;
                empId = info.empId;
                empName = info.empName;
                tv_emp_name.setText(empName);
                // The label reuses the previous startTime and endTime. loadTimeSlots clears the
                // grid but not these fields, so they stay until a new slot is clicked.
                tv_order_time.setText(orderDay + " " + startTime + "-" + endTime);
                empAdapter.setNewData(list);
                loadTimeSlots(empId);
            }
        });
    }

    private void initTimeGrid() {
        timeAdapter = new TimeSlotAdapter("");
        // Clicking a slot extends, shrinks or resets the selected contiguous range
        timeAdapter.setOnItemClickListener(new TimeSlotAdapter.OnSlotClickListener() {
            @Override
            public void onSlotClick(int position) {
                List<NewSchedulerTime.Data> list = timeAdapter.getItems();
                int start = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        start = i;
                        break;
                    }
                }
                int end = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        end = i;
                    }
                }
                // With nothing selected, the clicked slot alone becomes the run.
                if (start == -1) {
                    selectRange(position, position);
                } else if (start == end) {
                    if (start == position) {
                        list.get(position).setSelect(false);
                        timeAdapter.notifyDataSetChanged();
                    } else {
                        int min;
                        int max;
                        if (position < start) {
                            min = position;
                            max = start;
                        } else {
                            min = start;
                            max = position;
                        }
                        if (hasUnbookableSlot(min, max)) {
                            ToastUtils.show("该区间存在不可预约时段！");
                        } else {
                            selectRange(min, max);
                        }
                    }
                } else if (position < start) {
                    // Extending a run checks the gap together with the current endpoint it joins,
                    // so any unbookable slot inside the new run blocks the change and shows a
                    // toast.
                    if (hasUnbookableSlot(position, start)) {
                        ToastUtils.show("该区间存在不可预约时段");
                    } else {
                        selectRange(position, end);
                    }
                } else if (position > end) {
                    if (hasUnbookableSlot(end, position)) {
                        ToastUtils.show("该区间存在不可预约时段！");
                    } else {
                        selectRange(start, position);
                    }
                } else {
                    selectRange(position, position);
                }

                // After every click the label is rebuilt from the selection. For example, with
                // 09:00-09:30 and 09:30-10:00 selected it shows orderDay followed by 09:00-10:00.
                // If nothing is selected, startTime and endTime keep their old values.
                int selectedCount = 0;
                for (int i = 0; i < list.size(); i++) {
                    NewSchedulerTime.Data data = list.get(i);
                    if (data.isSelect()) {
                        if (selectedCount == 0) {
                            startTime = data.getStartTime();
                        }
                        endTime = data.getEndTime();
                        selectedCount++;
                    }
                }
                tv_order_time.setText(orderDay + " " + startTime + "-" + endTime);
            }
        });
        lv_content.setAdapter(timeAdapter);
    }

    private void initNameSearch() {
        et_name.setInputType(InputType.TYPE_CLASS_TEXT);
        // The search action key is what onNameSearchAction reacts to.
        et_name.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_name.setOnEditorActionListener((v, actionId, event) ->
                onNameSearchAction(v, actionId, event));
    }

    /**
     * The range is inclusive at both ends. Callers pass start <= end, with both inside the current
     * slot list, and the loop stops at the first slot whose isAppoint flag is false.
     */
    private boolean hasUnbookableSlot(int start, int end) {
        List<NewSchedulerTime.Data> list = timeAdapter.getItems();
        boolean found = false;
        for (int i = start; i <= end; i++) {
            if (!list.get(i).getIsAppoint()) {
                found = true;
                break;
            }
        }
        return found;
    }

    private boolean onNameSearchAction(TextView v, int actionId, KeyEvent event) {
        // The search runs on IME action search or send, or on an Enter key-down. Returning true
        // consumes the event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND ||
                (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            // A trimmed keyword, which may be empty, is sent with the next employee query.
            keyword = et_name.getText().toString().trim();
            // Hides the keyboard after a search.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            resetPaging();
            return true;
        }
        return false;
    }

    public int pageIndex = 1;
    public String keyword;
    public boolean canLoadMore = true;

    public String deptId;
    public String deptName;

    /**
     * Returns to page 1 and reloads employees; keyword and filter changes go through here.
     */
    private void resetPaging() {
        pageIndex = 1;
        canLoadMore = true;
        loadEmployees();
    }

    /**
     * Every index from start to end inclusive is selected and all other indexes are cleared. This
     * keeps the single contiguous run that onSlotClick relies on.
     */
    private void selectRange(int start, int end) {
        List<NewSchedulerTime.Data> list = timeAdapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            if (i < start || i > end) {
                list.get(i).setSelect(false);
            } else {
                list.get(i).setSelect(true);
            }
        }
        timeAdapter.notifyDataSetChanged();
    }

    public List<NewConsultBean.DataBean> empList = new ArrayList<>();
    /**
     * These two stacks hold the labels and values on the path from the root to the current node
     * while finishEmpLoad walks the tree. handleResponse clears both before each reply.
     */
    public Stack<String> labelStack = new Stack<>();
    public Stack<String> valueStack = new Stack<>();

    // Flattens the organize/department/employee tree; every node at depth 2 becomes an employee entry
    public final void finishEmpLoad(List<NewConsultBean.DataBean> list, List<HmcBaseLevelBean> children) {
        if (children == null || children.size() == 0) {
            return;
        }
        // Each child is pushed, its subtree is walked, and then an entry is built from the path.
        // Path index 0 fills the organization fields, index 1 the department fields, and index 2
        // the employee fields, where the entry is added to list.
        for (int i = 0; i < children.size(); i++) {
            HmcBaseLevelBean child = children.get(i);
            labelStack.push(child.label);
            valueStack.push(child.value);
            finishEmpLoad(list, child.children);
            NewConsultBean.DataBean data = new NewConsultBean.DataBean();
            // Only a path with at least three entries reaches index 2. For organization to
            // department to employee, the employee node adds one entry, while the department and
            // organization nodes add none.
            for (int j = 0; j < valueStack.size(); j++) {
                String label = labelStack.get(j);
                String value = valueStack.get(j);
                if (j == 2) {
                    data.empName = label;
                    data.empId = value;
                    list.add(data);
                    continue;
                }
                if (j == 1) {
                    data.dptName = label;
                    data.dptId = value;
                    continue;
                }
                data.organizeName = label;
                data.organizId = value;
            }
            // The pops make both stacks hold the parent's path again before the next sibling is
            // pushed.
            labelStack.pop();
            valueStack.pop();
        }
    }

    public final void loadTimeSlots(String staffId) {
        // The reply goes to handleResponse under this same URL, which clears the grid and refills
        // it with the slots of staffId on orderDay.
        HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Ctmfuc_h/GetTimeSlotByEmp")
                .get()
                .param("H_OrganizeId", organizeId)
                .param("empH_Id", staffId)
                .param("day", orderDay)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        handleResponse(result, "/HmcCloud.Declaration.Api/Ctmfuc_h/GetTimeSlotByEmp");
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    public void handleResponse(String result, String url) {
        // The stacks are cleared first so that a tree walk always starts from the root.
        labelStack.clear();
        valueStack.clear();
        if ("/HmcCloud.BasicInfoManagement.Api/Employee/TreeOrganizeDepartmentEmp".equals(url)) {
            HmcCommonSelectRes res = new Gson().fromJson(result, HmcCommonSelectRes.class);
            if (res.statusCode.equals("Success")) {
                List<NewConsultBean.DataBean> list = new ArrayList<>();
                List<HmcBaseLevelBean> children = res.data;
                finishEmpLoad(list, children);
                // In the tree reply, the first flattened employee is always selected, replacing
                // any earlier choice, and that employee's slots are loaded.
                if (children.size() > 0) {
                    list.get(0).checked = true;
                    empId = list.get(0).empId;
                    empName = list.get(0).empName;
                    tv_emp_name.setText(empName);
                    tv_order_time.setText(orderDay);
                }
                setEmployees(list);
                loadTimeSlots(empId);
            } else {
                ToastUtils.show(res.message);
            }
        } else if ("/HmcCloud.Declaration.Api/Ctmfuc_h/GetTimeSlotByEmp".equals(url)) {
            // The grid is emptied before parsing, so a failed or empty reply leaves no slots from
            // the previous employee or day.
            timeAdapter.getItems().clear();
            timeAdapter.notifyDataSetChanged();
            HmcNewBaseRes<List<HmcSchedulerTimeRes>> res = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcSchedulerTimeRes>>>() {
            }.getType());
            if ("Success".equals(res.statusCode)) {
                if (res.data != null) {
                    List<HmcSchedulerTimeRes> slots = res.data;
                    List<NewSchedulerTime.Data> converted = new ArrayList<>();
                    for (int i = 0; i < slots.size(); i++) {
                        HmcSchedulerTimeRes item = slots.get(i);
                        NewSchedulerTime.Data data = new NewSchedulerTime.Data();
                        // The slot text is split on "-": for example "09:00-09:30" gives start
                        // "09:00" and end "09:30".
                        String[] parts = item.getTimeSlot().split("-");
                        // A slot is bookable only when its count is above zero and its enable mark
                        // is set. For example, a count of 3 with the mark unset is still not
                        // bookable.
                        if (item.getTimeSlotCount() <= 0) {
                            data.setIsAppoint(false);
                        } else {
                            data.setIsAppoint(true);
                        }
                        if (!item.isEnableMark()) {
                            data.setIsAppoint(false);
                        }
                        data.setAppointAllLeftCount(item.getTimeSlotCount());
                        data.setStartTime(parts[0]);
                        data.setEndTime(parts[1]);
                        data.setTimeSlot(item.getTimeSlot());
                        data.setTimeSlotCount(item.getTimeSlotCount());
                        converted.add(data);
                    }
                    timeAdapter.getItems().addAll(converted);
                    timeAdapter.notifyDataSetChanged();
                }
            }
        } else if ("/HmcCloud.BasicInfoManagement.Api/Dept/ListSelect".equals(url)) {
            // The department list is shown as picker type 3, and the pick fills ksId and ksName.
            HmcNewBaseRes<List<HmcSelectDeptRes>> res = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcSelectDeptRes>>>() {
            }.getType());
            if ("Success".equals(res.statusCode)) {
                if (res.data != null && res.data.size() > 0) {
                    List<LinkBean> list = new ArrayList<>();
                    List<HmcSelectDeptRes> data = res.data;
                    for (int i = 0; i < data.size(); i++) {
                        LinkBean linkBean = new LinkBean();
                        HmcSelectDeptRes children = data.get(i);
                        linkBean.name = children.getLabel();
                        linkBean.code = children.getValue();
                        list.add(linkBean);
                    }
                    showSelector(list, 3);
                } else {
                    ToastUtils.show("没有数据！");
                }
            }
        } else if ("/HmcCloud.BasicInfoManagement.Api/Docroom/ListSelect".equals(url)) {
            // The room list is shown as picker type 4 whenever it has entries; its status code is
            // not checked.
            HmcNewBaseRes<List<HmcBaseLevelBean>> res = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
            }.getType());
            List<HmcBaseLevelBean> children = res.data;
            if (children != null && children.size() > 0) {
                List<LinkBean> list = new ArrayList<>();
                for (int i = 0; i < children.size(); i++) {
                    HmcBaseLevelBean res1 = children.get(i);
                    list.add(new LinkBean(res1.label, res1.value, false));
                }
                showSelector(list, 4);
            } else {
                ToastUtils.show("暂无数据");
            }
        } else if ("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync".equals(url)) {
            // The entry whose code equals organizeId is marked selected before the list is shown
            // as picker type 1.
            HmcNewBaseRes<List<HmcNewOrgRes>> res = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
            }.getType());
            if ("Success".equals(res.statusCode)) {
                List<HmcNewOrgRes> list = res.data;
                List<LinkBean> linkBeans = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = list.get(i).getS_FullName();
                    linkBean.code = list.get(i).getH_Id();
                    if (organizeId.equals(linkBean.code)) {
                        linkBean.isSelect = true;
                    } else {
                        linkBean.isSelect = false;
                    }
                    linkBeans.add(linkBean);
                }
                showSelector(linkBeans, 1);
            } else {
                ToastUtils.show("暂无数据");
            }
        } else if ("/HmcCloud.BasicInfoManagement.Api/Department/ListSelect".equals(url)) {
            // The department list filtered by organization is shown as picker type 1, and the pick
            // sets deptId and reloads employees.
            HmcNewBaseRes<List<HmcBaseLevelBean>> res = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
            }.getType());
            if ("Success".equals(res.statusCode)) {
                List<HmcBaseLevelBean> list = res.data;
                List<LinkBean> linkBeans = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    HmcBaseLevelBean info = list.get(i);
                    linkBeans.add(new LinkBean(info.label, info.value, false));
                }
                if (linkBeans.size() > 0) {
                    showSelector(linkBeans, 1);
                } else {
                    ToastUtils.show("暂无数据");
                }
            }
        }
    }

    public void showSelector(List<LinkBean> list, int index) {
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(context);
        // Only the first-level list is given, so the dialog shows one column, and applySelection
        // uses only the first name and code.
        linkPickerDialog.bindThreeLevel(list, null, null, "");
        linkPickerDialog.setLoop(false);
        if (index == 1) {
            linkPickerDialog.setTitle("选择部门");
        } else if (index == 2) {
            linkPickerDialog.setTitle("选择医生/顾问");
        } else if (index == 3) {
            linkPickerDialog.setTitle("选择科室");
        } else if (index == 4) {
            linkPickerDialog.setTitle("选择诊室");
        }
        linkPickerDialog.show();
        // The picker type is captured here, so the pick is routed to the matching branch of
        // applySelection.
        linkPickerDialog.setPickedFullListener((firstName, firstCode, secondName, secondCode, thirdName, thirdCode) ->
                applySelection(index, firstName, firstCode, secondName, secondCode, thirdName, thirdCode));
        linkPickerDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * For every type, firstName is stored as the display name and firstCode as the id. Types 1
     * and 2 restart paging and reload employees; types 3 and 4 only update fields sent with the
     * booking.
     */
    private void applySelection(int type, String firstName, String firstCode, String secondName, String secondCode, String thirdName, String thirdCode) {
        if (type == 1) {
            deptId = firstCode;
            deptName = firstName;
            tvSecond.setText(firstName);
            resetPaging();
        } else if (type == 2) {
            // Type 2 replaces empStaffType with the picked code, which switches every "DOC" check
            // and the employee fields used in buildSubmitParam.
            empStaffType = firstCode;
            titleText = firstName;
            tvSecond.setText(firstName);
            resetPaging();
        } else if (type == 3) {
            ksId = firstCode;
            ksName = firstName;
            tv_ks_name.setText(firstName);
        } else if (type == 4) {
            zsId = firstCode;
            zsName = firstName;
            tv_zs_name.setText(firstName);
        }
    }

    public void showDatePicker(TextView textView) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The dialog is created once and reused. Its range runs from January 1st 99 years before
        // the current year to December 31st of the next year, so for a current year Y the range is
        // Y-99 to Y+1.
        if (datePicker == null) {
            datePicker = new TimeSelectorDialog(context,
                    (year - 99) + "-01-01 12:00",
                    (year + 1) + "-12-31 12:00", true);
            datePicker.setTitle("选择预约日期");
            datePicker.setLoop(true);
        }
        datePicker.show2();
        // The result handler is set again on every call, so the latest textView receives the
        // picked day.
        datePicker.setResultHandler(str ->
                applyDay(textView, str));
        datePicker.showFullDateMode();
        String text = textView.getText().toString();
        // An empty label leaves the dialog at its default time; otherwise the label's text is the
        // starting value.
        if (!TextUtils.isEmpty(text)) {
            datePicker.setInitialTime(text);
        }
        datePicker.setLoop(true);
        datePicker.show2();
    }

    private void applyDay(TextView textView, String str) {
        // Only the first ten characters of the picked value are kept as the day. Slots are
        // reloaded for the same employee, while startTime and endTime keep their old values until
        // a slot is clicked.
        orderDay = str.substring(0, 10);
        textView.setText(orderDay);
        loadTimeSlots(empId);
    }

    /**
     * This asks for the organization's effective departments; handleResponse shows the reply as
     * picker type 1.
     */
    public final void loadDepartmentList() {
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("ReqData.OrganizeId", organizeId);
        reqData.put("ReqData.OnlyEffective", true);
        postQuery(reqData, "/HmcCloud.BasicInfoManagement.Api/Department/ListSelect");
    }

    /**
     * The reply to this query is shown as picker type 3 and fills the ks fields.
     */
    private void loadDeptList() {
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("ReqData.OnlyIsCtmfuch", true);
        postQuery(reqData, "/HmcCloud.BasicInfoManagement.Api/Dept/ListSelect");
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_ks, R.id.ll_zs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first:
                // Tapping the organization row does nothing.
                break;
            case R.id.ll_second:
                loadDepartmentList();
                break;
            case R.id.ll_third:
                // A locked day shows a toast instead of the date picker.
                if (!dayEditable) {
                    ToastUtils.show("预约日期不能修改！");
                    return;
                }
                showDatePicker(tvThird);
                break;
            case R.id.ll_ks:
                loadDeptList();
                break;
            case R.id.ll_zs:
                loadDocroomList();
                break;
            // Without id, the built param goes back to the caller under "data" with RESULT_OK
            // and nothing is submitted. With id, it is sent to the server. A null param keeps the
            // screen open.
            case R.id.tv_next:
                HmcSlotOrderParam orderParam = buildSubmitParam();
                if (orderParam != null) {
                    if (TextUtils.isEmpty(id)) {
                        Intent intent = new Intent();
                        intent.putExtra("parName", "phoneOrder");
                        intent.putExtra("emp_staff", empStaffType);
                        intent.putExtra("data", orderParam);
                        setResult(RESULT_OK, intent);
                        finish();
                        return;
                    }
                    submitOrder(orderParam);
                    return;
                }
                break;
        }
    }

    /**
     * Copies the record ids, organization, role, department, room and employee into a new param.
     * It adds one time entry for each selected slot, carrying the slot's index, and sets the
     * booking times from orderDay. It returns null after a toast when the grid has slots but none
     * is selected.
     */
    public final HmcSlotOrderParam buildSubmitParam() {
        HmcSlotOrderParam param = new HmcSlotOrderParam();
        // An H_Id is set only when the caller passed a slot for the current role, which makes the
        // submit refer to that existing booking.
        if ("DOC".equals(empStaffType)) {
            if (docSlot != null) {
                param.setH_Id(docSlot.getH_Id());
            }
        } else if (advSlot != null) {
            param.setH_Id(advSlot.getH_Id());
        }
        HmcSlotOrderParam.TimeSlotByEmpUse timeSlotByEmpUse = new HmcSlotOrderParam.TimeSlotByEmpUse();
        List<HmcSlotOrderParam.TimeSlotByEmpUse.GetTimeSlotByEmpResDtos> timeDtos = new ArrayList<>();
        param.setCtf_ctmId(ctmId);
        param.setCtf_ctmicallId(id);
        param.setH_OrganizeId_Name(earName);
        param.setH_OrganizeId(organizeId);
        param.setCtf_ptype_id(pTypeId);
        param.setCtmfucEmpType(empStaffType);
        param.setCtf_fucdepartment_id(ksId);
        param.setCtf_fucdepartment_name(ksName);
        param.setCtf_fucemerRoomId(zsId);
        param.setCtf_fucemerRoomName(zsName);
        // The employee goes into the empcode2 fields for doctors and into the empcode1 fields
        // otherwise, matching the fields initIntentData reads for each role.
        if ("DOC".equals(empStaffType)) {
            param.setCtf_empcode2_id(empId);
            param.setCtf_empcode2_name(empName);
        } else {
            param.setCtf_empcode1_id(empId);
            param.setCtf_empcode1_name(empName);
        }
        timeSlotByEmpUse.setEmpId(empId);
        List<NewSchedulerTime.Data> dataList = timeAdapter.getItems();
        int selectedCount = 0;
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isSelect()) {
                    NewSchedulerTime.Data data = dataList.get(i);
                    HmcSlotOrderParam.TimeSlotByEmpUse.GetTimeSlotByEmpResDtos dto = new HmcSlotOrderParam.TimeSlotByEmpUse.GetTimeSlotByEmpResDtos();
                    dto.setTimeSlotCount(data.getTimeSlotCount());
                    dto.setTimeSlot(data.getStartTime() + "-" + data.getEndTime());
                    // The stored index is the slot's position in the grid. For example, selecting
                    // slots 2 and 3 adds two entries with indexes 2 and 3.
                    dto.setIndex(i);
                    timeDtos.add(dto);
                    selectedCount++;
                }
            }
            if (selectedCount == 0) {
                ToastUtils.show("预约时段不能为空！");
                return null;
            }
            timeSlotByEmpUse.setGetTimeSlotByEmpResDtos(timeDtos);
        }
        // These times come from startTime and endTime, which onSlotClick sets from the selection.
        // An empty grid skips the selection check, so the prefilled times are used.
        param.setCtf_fuctime(orderDay + " " + startTime);
        param.setCtf_msgtime2(orderDay + " " + endTime);
        // The time slot block is attached only when at least one slot was selected.
        if (selectedCount > 0) {
            param.setTimeSlotByEmpUse(timeSlotByEmpUse);
        }
        return param;
    }

    public final void submitOrder(HmcSlotOrderParam param) {
        // The server body is a list, so the single param is wrapped in a one-element list under
        // the request key.
        orderParams.clear();
        orderParams.add(param);
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("submitCtmfuc_HListForCtmicalls", orderParams);
        String json = new Gson().toJson(reqData);
        HttpRequest3.with(context).postJson().url("/HmcCloud.Declaration.Api/Ctmfuc_h/SubmitCtmfuc_hListForCtmicall")
                .executeWithBody(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        // When the request finishes, a success toast is shown and RESULT_OK is
                        // returned with only parName. The caller gets no data extra on this path,
                        // unlike the unsubmitted path in onViewClicked.
                        super.onFinish(result);
                        ToastUtils.show("修改成功");
                        Intent intent = new Intent();
                        intent.putExtra("parName", "phoneOrder");
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, json);
    }

    private void loadDocroomList() {
        HashMap<String, Object> hashMap = new HashMap<>();
        // The reply to this room query is shown as picker type 4 and fills the zs fields.
        hashMap.put("ReqData.OrgnizeId", organizeId);
        postQuery(hashMap, "/HmcCloud.BasicInfoManagement.Api/Docroom/ListSelect");
    }
}
