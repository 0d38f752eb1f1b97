/*
 * Lets the user pick an organization, a staff type (doctor, adviser or organization), an employee,
 * a date and a contiguous range of half-hour slots. It then either returns the choice to the
 * caller or posts it to the server. initIntentData seeds shared fields from the intent, including
 * any existing doctor or adviser booking, which sets the date, times, department and room.
 * initView then builds the employee list and slot grid, loads employees and fills the grid,
 * marking slots inside startTime–endTime. Employee clicks, slot clicks and the pickers all write
 * into the same fields, which the Next button reads. With no call id it packs them into an Intent
 * result; otherwise it sends them as a JSON list and finishes on success.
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
import com.drarotec.hmapp.refactor2.bean.response.HmcNewOrgRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcOrderSlotRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSelectDeptRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcVisitPlanStaff;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import unnamed.ApiResultHandler;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.TimeSlotAdapter;
import unnamed.ToastUtils;

public class HmcNoSlotOrderActivity extends BaseActivity {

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
    @BindView(R.id.tv_doc)
    TextView tv_doc;
    @BindView(R.id.tv_adv)
    TextView tv_adv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    ClearableEditText et_name;

    /**
     * Adapter behind lv_menu. Each item's checked flag marks the employee currently chosen for the
     * active staff type.
     */
    public HmcLeftEmpAdapter empAdapter;
    /**
     * Adapter behind lv_content. Its data list holds the selection state: the click rules,
     * submitSlotOrder and returnSelectedSlot all read isSelect from it.
     */
    public TimeSlotAdapter slotAdapter;
    public List<NewConsultBean.DataBean> empList = new ArrayList<>();
    /**
     * Rebuilt from scratch on each submit; it holds one entry per request record sent.
     */
    public List<HmcSlotOrderParam> submitParams = new ArrayList<>();
    /**
     * An empty callId makes Next return the selection as an activity result instead of submitting
     * it.
     */
    public String callId, customerId, projectTypeId;
    public boolean isAddPhone = false;
    /**
     * Holds "DOC", "ADV" or "EAR". Any other value, including null from the intent, follows the
     * adviser branches in employee selection and loading.
     */
    public String staffType = "DOC", staffTypeName = "预约医生";
    /**
     * Existing bookings passed in by the caller. Their H_Id values are copied into the outgoing
     * params.
     */
    public HmcSlotOrderParam advSlotParam, docSlotParam;
    /**
     * Generated slots for the current date. refreshSlotList copies them into the adapter.
     */
    public List<NewSchedulerTime.Data> slotList = new ArrayList<>();
    /**
     * date is yyyy-MM-dd and startTime/endTime are HH:mm, taken from the first and last selected
     * slots. slotType is "doc" or "adv" when an existing booking was passed in, and "" otherwise.
     * A non-empty slotType lets Next proceed with no slot selected.
     */
    public String date = DateUtils.today(), startTime = "", endTime = "", organizeId, organizeName, advEmpId,
            advEmpName, docEmpId, docEmpName, dayStart = "06:30", dayEnd = "22:30", departmentId, keyWord, deptId, deptName, roomId, roomName, slotType;
    /**
     * With the 06:30–22:30 window, generateTimeList yields boundaries 06:30 through 22:00, which
     * gives 31 slots from 06:30–07:00 to 21:30–22:00.
     */
    public int intervalMinutes = 30;
    /**
     * Reset to 1 before each reload. Employee requests ask for a page size of 999, so one page
     * holds the whole list.
     */
    public int pageNo = 1;
    public boolean firstPage = true;
    public Stack<String> pageStack = new Stack<>();
    public Stack<String> pageBackStack = new Stack<>();

    /**
     * Created on first use and reused by later date picks.
     */
    public TimeSelectorDialog timeSelector;
    public HmcOrderSlotRes docSlotRes, advSlotRes;

    /**
     * Both adapters must exist before loadEmployees and refreshSlotList use them. buildSlotList
     * must fill slotList before refreshSlotList copies it.
     */
    @Override
    public void initView() {
        initEmpList();
        initSlotGrid();
        initSearchBox();
        loadEmployees();
        buildSlotList();
        refreshSlotList();
    }

    /**
     * Used after a keyword search, an organization change and a staff-type change, so each reload
     * starts from the first page.
     */
    private void resetAndReload() {
        pageNo = 1;
        firstPage = true;
        loadEmployees();
    }

    /**
     * Selects indices start through end inclusive and clears all others, so the selection is
     * always one contiguous run. For example, (2, 4) on 31 slots selects 2, 3 and 4 and clears the
     * other 28.
     */
    private void selectSlotRange(int start, int end) {
        List<NewSchedulerTime.Data> slots = slotAdapter.getDataList();
        for (int i = 0; i < slots.size(); i++) {
            if (i >= start && i <= end) slots.get(i).setSelect(true);
            else slots.get(i).setSelect(false);
        }
        slotAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one or two request records from the shared fields and posts them. Selected slots are
     * counted only to block submission when none is chosen and no existing booking was passed in.
     */
    private void submitSlotOrder() {
        submitParams.clear();

        List<NewSchedulerTime.Data> slots = slotAdapter.getDataList();
        // An empty or null slot list skips the selection check entirely.
        if (slots != null && slots.size() > 0) {
            int count = 0;
            for (int idx = 0; idx < slots.size(); idx++) {
                if (slots.get(idx).isSelect()) {
                    NewSchedulerTime.Data d = slots.get(idx);
                    HmcSlotOrderParam.TimeSlotByEmpUse.GetTimeSlotByEmpResDtos r = new HmcSlotOrderParam.TimeSlotByEmpUse.GetTimeSlotByEmpResDtos();
                    r.setTimeSlotCount(d.getTimeSlotCount());
                    r.setTimeSlot(d.getStartTime() + "-" + d.getEndTime());
                    r.setIndex(idx);
                    count++;
                }
            }
            // If slotType is set (an existing booking was passed in), submission goes ahead with
            // no slot selected, using the startTime/endTime carried from that booking.
            if (count == 0 && TextUtils.isEmpty(slotType)) {
                ToastUtils.show("请选择预约时段！");
                return;
            }
        }

        // Organization mode sends a single record: the employee type is DOC, all four employee
        // fields are blank, and the H_Id comes from the doctor booking if there is one.
        if ("EAR".equals(staffType)) {
            HmcSlotOrderParam param = new HmcSlotOrderParam();
            param.setCtf_ctmId(customerId);
            param.setCtf_ctmicallId(callId);
            param.setH_OrganizeId(organizeId);
            param.setCtf_ptype_id(projectTypeId);
            param.setCtmfucEmpType("DOC");
            param.setCtf_fucdepartment_id(deptId);
            param.setCtf_fucdepartment_name(deptName);
            param.setCtf_fucemerRoomId(roomId);
            param.setCtf_fucemerRoomName(roomName);
            param.setCtf_empcode2_id("");
            param.setCtf_empcode2_name("");
            param.setCtf_empcode1_id("");
            param.setCtf_empcode1_name("");
            // Start and end are the chosen date joined to the selected HH:mm times.
            param.setCtf_fuctime(date + " " + startTime);
            param.setCtf_msgtime2(date + " " + endTime);
            if (docSlotParam != null) param.setH_Id(docSlotParam.getH_Id());
            submitParams.add(param);
        } else {
            // Doctor and adviser records are added independently, so zero, one or two records are
            // sent. Both carry the current staffType as their employee type. With neither id set,
            // the request goes out with an empty list.
            if (!TextUtils.isEmpty(docEmpId)) {
                HmcSlotOrderParam docParam = new HmcSlotOrderParam();
                docParam.setCtf_ctmId(customerId);
                docParam.setCtf_ctmicallId(callId);
                docParam.setH_OrganizeId(organizeId);
                docParam.setCtf_ptype_id(projectTypeId);
                docParam.setCtmfucEmpType(staffType);
                docParam.setCtf_fucdepartment_id(deptId);
                docParam.setCtf_fucdepartment_name(deptName);
                docParam.setCtf_fucemerRoomId(roomId);
                docParam.setCtf_fucemerRoomName(roomName);
                docParam.setCtf_empcode2_id(docEmpId);
                docParam.setCtf_empcode2_name(docEmpName);
                docParam.setCtf_fuctime(date + " " + startTime);
                docParam.setCtf_msgtime2(date + " " + endTime);
                if (docSlotParam != null) docParam.setH_Id(docSlotParam.getH_Id());
                submitParams.add(docParam);
            }
            if (!TextUtils.isEmpty(advEmpId)) {
                HmcSlotOrderParam advParam = new HmcSlotOrderParam();
                advParam.setCtf_ctmId(customerId);
                advParam.setCtf_ctmicallId(callId);
                advParam.setH_OrganizeId(organizeId);
                advParam.setCtf_ptype_id(projectTypeId);
                advParam.setCtmfucEmpType(staffType);
                advParam.setCtf_fucdepartment_id(deptId);
                advParam.setCtf_fucdepartment_name(deptName);
                advParam.setCtf_fucemerRoomId(roomId);
                advParam.setCtf_fucemerRoomName(roomName);
                advParam.setCtf_empcode1_id(advEmpId);
                advParam.setCtf_empcode1_name(advEmpName);
                advParam.setCtf_fuctime(date + " " + startTime);
                advParam.setCtf_msgtime2(date + " " + endTime);
                if (advSlotParam != null) advParam.setH_Id(advSlotParam.getH_Id());
                submitParams.add(advParam);
            }
        }

        // The records are sent under a single key as one JSON object serialized with Gson.
        Map<String, Object> map = new HashMap<>();
        map.put("submitCtmfuc_HListForCtmicalls", submitParams);
        final String param = new Gson().toJson(map);
        HttpRequest3.with(context)
                .jsonMode()
                .url("/HmcCloud.Declaration.Api/Ctmfuc_h/SubmitCtmfuc_hListForCtmicall")
                .postJson(new ApiResultHandler() {

                    // On success, returns the organization id and name with the "noSlotOrder"
                    // marker, then closes.
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        ToastUtils.show("修改成功");
                        final Intent intent = new Intent();
                        intent.putExtra("parName", "noSlotOrder");
                        intent.putExtra("earName", organizeName);
                        intent.putExtra("earId", organizeId);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                }, param);
    }

    /**
     * Replaces the adapter's items with the generated slots. The same slot objects are shared, so
     * selection changes made through the adapter also show in slotList.
     */
    private void refreshSlotList() {
        slotAdapter.getDataList().clear();
        slotAdapter.getDataList().addAll(slotList);
        slotAdapter.notifyDataSetChanged();
    }

    /**
     * The response is routed by URL in onSelectListResponse and opens picker type 1
     * (organization).
     */
    private void loadOrganizes() {
        Map<String, Object> param = new HashMap<>();
        param.put("ReqData.QueryByAuth", true);
        param.put("ReqData.OnlyEffective", true);
        requestSelectList(param, "/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync");
    }

    /**
     * The response opens picker type 3 (department).
     */
    private void loadDepartments() {
        Map<String, Object> param = new HashMap<>();
        param.put("ReqData.OnlyIsCtmfuch", true);
        requestSelectList(param, "/HmcCloud.BasicInfoManagement.Api/Dept/ListSelect");
    }

    /**
     * In organization mode the list holds a single row for the current organization. Otherwise it
     * requests confirmed staff of the current type, filtered by organization, keyword and optional
     * department. The rows are then checked against the stored doctor or adviser id.
     */
    private void loadEmployees() {
        if ("EAR".equals(staffType)) {
            // This row sets empId but not H_id, so clicking it stores a null id.
            List<NewConsultBean.DataBean> temp = new ArrayList<>();
            NewConsultBean.DataBean d = new NewConsultBean.DataBean();
            d.empName = organizeName;
            d.empId = organizeId;
            temp.add(d);
            empAdapter.setNewData(temp);
        } else {
            HmcVisitPlanManParams params = new HmcVisitPlanManParams();
            HmcVisitPlanManParams.ReqData reqData = new HmcVisitPlanManParams.ReqData();
            reqData.setH_OrganizeId(organizeId);
            reqData.setKeyWords(keyWord);
            reqData.setPage(pageNo);
            reqData.setPageSize(999);
            // The department filter is sent only when departmentId is set, and as a single-element
            // list.
            if (!TextUtils.isEmpty(departmentId)) {
                List<String> ids = new ArrayList<>();
                ids.add(departmentId);
                reqData.setH_DepartmentId(ids);
            }
            reqData.setEmp_status("CFM");
            reqData.setEmp_staff(staffType);
            reqData.setEmp_ifmct(true);
            reqData.setOrganizeIssued(true);
            params.setReqData(reqData);
            String param = new Gson().toJson(params);
            HttpRequest3.with(context)
                    .url("/HmcCloud.BasicInfoManagement.Api/Employee/PageAsync")
                    .bodyMode()
                    .postJson(new ApiResultHandler(true) {

                        @Override
                        public void onFinish(String response) {
                            super.onFinish(response);
                            HmcNewBaseRes<HmcVisitPlanStaff> baseRes = new Gson().fromJson(response,
                                    new TypeToken<HmcNewBaseRes<HmcVisitPlanStaff>>() {
                                    }.getType());
                            // A null response or null data leaves the current list unchanged.
                            if (baseRes != null && baseRes.data != null) {
                                List<NewConsultBean.DataBean> temp = new ArrayList<>();
                                List<HmcVisitPlanStaff.PageData> list = baseRes.data.getPageData();
                                for (int i = 0; i < list.size(); i++) {
                                    HmcVisitPlanStaff.PageData d = list.get(i);
                                    NewConsultBean.DataBean a = new NewConsultBean.DataBean();
                                    a.empName = d.getEmp_name();
                                    a.empCode = d.getEmp_code();
                                    a.empId = d.getH_Id();
                                    a.H_id = d.getH_Id();
                                    // A row is pre-checked when its id matches the doctor id in
                                    // doctor mode, or the adviser id in any other mode.
                                    if ("DOC".equals(staffType)) {
                                        if (a.H_id.equals(docEmpId)) a.checked = true;
                                    } else {
                                        if (a.H_id.equals(advEmpId)) a.checked = true;
                                    }
                                    a.dptName = d.getH_DepartmentName();
                                    a.dptId = d.getEmp_dpt_id();
                                    a.organizeName = d.getH_OrganizeName();
                                    a.empSex = d.getEmp_sex_show();
                                    a.empPositionName = d.getEmp_position_name();
                                    temp.add(a);
                                }
                                // If no employee has been chosen yet, the first row is checked and
                                // its id and name become the selection. The label shows the
                                // current time range next to the name.
                                if (temp.size() > 0) {
                                    if ("DOC".equals(staffType)) {
                                        if (TextUtils.isEmpty(docEmpId)) {
                                            temp.get(0).checked = true;
                                            docEmpId = temp.get(0).H_id;
                                            docEmpName = temp.get(0).empName;
                                            tv_doc.setText("医生：" + docEmpName + " " + startTime + "-" + endTime);
                                        }
                                    } else {
                                        if (TextUtils.isEmpty(advEmpId)) {
                                            temp.get(0).checked = true;
                                            advEmpId = temp.get(0).H_id;
                                            advEmpName = temp.get(0).empName;
                                            tv_adv.setText("顾问：" + advEmpName + " " + startTime + "-" + endTime);
                                        }
                                    }
                                }
                                empAdapter.setNewData(temp);
                            }
                        }

                        @Override
                        public void onError(Exception ex) {
                            super.onError(ex);
                        }
                    }, param);
        }
    }

    /**
     * Both arguments must be "yyyy-MM-dd HH:mm" strings; only the part after the space is kept.
     * For example, a pair ending in 06:30 and 07:00 becomes the slot 06:30-07:00 with a count of
     * 1. Every generated slot is marked appointable.
     */
    private NewSchedulerTime.Data buildTimeSlot(String start, String end) {
        NewSchedulerTime.Data item = new NewSchedulerTime.Data();
        String[] s = start.split(" ");
        String[] e = end.split(" ");
        item.setIsAppoint(true);
        item.setAppointAllLeftCount(1);
        item.setStartTime(s[1]);
        item.setEndTime(e[1]);
        item.setTimeSlot(item.getStartTime() + "-" + item.getEndTime());
        item.setTimeSlotCount(1);
        return item;
    }

    /**
     * The request is filtered by the current organization. The response opens picker type 4
     * (room).
     */
    private void loadRooms() {
        Map<String, Object> param = new HashMap<>();
        param.put("ReqData.OrgnizeId", organizeId);
        requestSelectList(param, "/HmcCloud.BasicInfoManagement.Api/Docroom/ListSelect");
    }

    /**
     * Sets up the vertical employee list. A click checks only the clicked row and stores its name
     * and H_id as the doctor in doctor mode, or as the adviser in any other mode. The matching
     * label is updated to show the name and the current time range.
     */
    private void initEmpList() {
        empAdapter = new HmcLeftEmpAdapter(empList);
        lv_menu.setLayoutManager(new LinearLayoutManager(context));
        lv_menu.setAdapter(empAdapter);

        empAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewConsultBean.DataBean item = empAdapter.getData().get(position);
                List<NewConsultBean.DataBean> list = empAdapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    if (i != position) list.get(i).checked = false;
                }
                list.get(position).checked = true;
                if ("DOC".equals(staffType)) {
                    docEmpName = item.empName;
                    docEmpId = item.H_id;
                    tv_doc.setText("医生：" + docEmpName + " " + startTime + "-" + endTime);
                } else {
                    advEmpName = item.empName;
                    advEmpId = item.H_id;
                    tv_adv.setText("顾问：" + advEmpName + " " + startTime + "-" + endTime);
                }
                // The same list is passed back to the adapter so the changed checked flags are
                // redrawn.
                empAdapter.setNewData(list);
            }
        });
    }

    /**
     * Connects the slot grid. Each click reads the current selection, applies the range rules,
     * recomputes startTime and endTime from the result, and refreshes the doctor and adviser
     * labels.
     */
    private void initSlotGrid() {
        slotAdapter = new TimeSlotAdapter("noSlot");
        slotAdapter.setOnItemClickListener(new TimeSlotAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                List<NewSchedulerTime.Data> slots = slotAdapter.getDataList();
                // ─── capture first/last selected index ───
                int first = -1, last = -1;
                for (int idx = 0; idx < slots.size(); idx++) {
                    if (slots.get(idx).isSelect()) {
                        if (first == -1) first = idx;
                        last = idx;
                    }
                }
                // ─── apply selection rules ───
                if (first == -1) {
                    // nothing selected → single slot
                    selectSlotRange(position, position);
                } else if (first == last) {
                    // click same single-selection → deselect
                    if (first == position) {
                        slots.get(position).setSelect(false);
                        slotAdapter.notifyDataSetChanged();
                    } else {
                        // Orders the clicked slot and the existing one into a range. For example,
                        // a selection at 3 and a click at 6 checks 3..6; if every slot in it is
                        // appointable, 3..6 becomes selected.
                        int rangeStart = position < first ? position : first;
                        int rangeEnd = position < first ? first : position;
                        if (hasUnappointableSlot(rangeStart, rangeEnd)) {
                            ToastUtils.show("该区间存在不可预约时段！");
                        } else {
                            selectSlotRange(rangeStart, rangeEnd);
                        }

                    }
                } else {
                    // multi-selection
                    if (position < first) {
                        // extend start backwards
                        if (hasUnappointableSlot(position, first)) {
                            ToastUtils.show("该区间存在不可预约时段");
                        } else {
                            selectSlotRange(position, last);
                        }

                    } else if (position > last) {
                        // extend end forwards
                        if (hasUnappointableSlot(last, position)) {
                            ToastUtils.show("该区间存在不可预约时段！");
                        } else {
                            selectSlotRange(first, position);
                        }

                    } else {
                        // click inside range → keep only the clicked slot
                        selectSlotRange(position, position);
                    }
                }

                // ─── rebuild selected time range after click ───
                int after = 0;
                // startTime comes from the first selected slot and endTime from the last. If the
                // click cleared the selection, both keep their previous values.
                for (int idx = 0; idx < slots.size(); idx++) {
                    NewSchedulerTime.Data d = slots.get(idx);
                    if (d.isSelect()) {
                        if (after == 0) startTime = d.getStartTime();
                        endTime = d.getEndTime();
                        after++;
                    }
                }

                // ─── update UI labels ───
                if (!TextUtils.isEmpty(docEmpName)) {
                    tv_doc.setText("医生：" + docEmpName + " " + startTime + "-" + endTime);
                }
                if (!TextUtils.isEmpty(advEmpName)) {
                    tv_adv.setText("顾问：" + advEmpName + " " + startTime + "-" + endTime);
                }
            }
        });
        lv_content.setAdapter(slotAdapter);
    }

    /**
     * Makes the keyboard's action key a search key and hands its events to onSearchAction.
     */
    private void initSearchBox() {
        et_name.setInputType(InputType.TYPE_CLASS_TEXT);
        et_name.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_name.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
    }

    /**
     * Builds slots for the current date between dayStart and dayEnd. Slots whose start and end
     * both fall within startTime–endTime are pre-selected. If a date fails to parse, the error is
     * printed and slotList is left empty.
     */
    private void buildSlotList() {
        slotList.clear();
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String start = date.concat(" " + dayStart);
        String end = date.concat(" " + dayEnd);
        try {
            Date et = fmt.parse(end);
            List<String> timeList = generateTimeList("N", fmt.parse(start), et, intervalMinutes);
            if (timeList != null) {
                int size = timeList.size();
                // Stopping before the last boundary keeps i + 1 in range, so each slot pairs one
                // boundary with the next.
                for (int i = 0; i < timeList.size() && i != size - 1; i++) {
                    NewSchedulerTime.Data d = buildTimeSlot(timeList.get(i), timeList.get(i + 1));
                    if (isInSelectedRange(d.getStartTime(), d.getEndTime())) {
                        d.setSelect(true);
                    }
                    slotList.add(d);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when both the slot's start and its end lie within [startTime, endTime], inclusive.
     * For example, with 09:00–10:00, the slots 09:00-09:30 and 09:30-10:00 qualify, but
     * 10:00-10:30 does not. An empty startTime or endTime fails to parse, so no slot qualifies.
     */
    private boolean isInSelectedRange(String slotStartTime, String slotEndTime) {
        boolean isGreaterThanStart1 = isTimeAtOrAfter(slotStartTime, startTime); // slotStartTime >= startTime
        boolean isLessThanEnd1 = isTimeAtOrAfter(endTime, slotStartTime);       //slotStartTime <= endTime

        boolean isGreaterThanStart2 = isTimeAtOrAfter(slotEndTime, startTime); // slotEndTime >= startTime
        boolean isLessThanEnd2 = isTimeAtOrAfter(endTime, slotEndTime);        //slotEndTime <= endTime

        return (isGreaterThanStart1 && isLessThanEnd1) && (isGreaterThanStart2 && isLessThanEnd2);
    }

    /**
     * 判断指定时间时段内是否有不可预约时间段
     */
    private boolean hasUnappointableSlot(int from, int to) {
        // The indices are inclusive and must lie within the adapter's list. The first slot not
        // open for booking ends the scan with true.
        List<NewSchedulerTime.Data> slots = slotAdapter.getDataList();
        for (int i = from; i <= to; i++) {
            if (!slots.get(i).getIsAppoint()) return true;
        }
        return false;
    }

    /**
     * Runs a search on the search or send action, or on an Enter key press. It stores the trimmed
     * text as the keyword, hides the soft keyboard and reloads from page 1. Returning true
     * consumes the event; any other action is passed on.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_SEND
                || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
            keyWord = et_name.getText().toString().trim();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            resetAndReload();
            return true;
        }
        return false;
    }

    /**
     * Reads the caller's extras. If the intent has no organization, the one saved in preferences
     * is used. If an existing doctor or adviser booking is passed in, it supplies slotType,
     * department, room, employee, date and times. The adviser booking is applied second, so when
     * both are present its values win.
     */
    @Override
    public void initIntentData() {
        slotType = "";
        staffType = getIntent().getStringExtra("emp_staff");
        tvThird.setText(DateUtils.today());
        organizeId = getIntent().getStringExtra("earId");
        organizeName = getIntent().getStringExtra("earName");
        if (TextUtils.isEmpty(organizeId)) {
            organizeId = SpUtils.getString(context, "KPI_MZ");
            organizeName = SpUtils.getString(context, "KPI_MZ_NAME");
        }
        isAddPhone = getIntent().getBooleanExtra("isAddPhone", false);
        callId = getIntent().getStringExtra("id");
        customerId = getIntent().getStringExtra("ctmId");
        projectTypeId = getIntent().getStringExtra("pTypeId");
        advSlotParam = (HmcSlotOrderParam) getIntent().getSerializableExtra("noSlotSelectAdv");
        docSlotParam = (HmcSlotOrderParam) getIntent().getSerializableExtra("noSlotSelectDoc");
        if (docSlotParam != null) {
            slotType = "doc";
            if (!TextUtils.isEmpty(docSlotParam.getCtf_fucdepartment_id())) {
                deptName = docSlotParam.getCtf_fucdepartment_name();
                deptId = docSlotParam.getCtf_fucdepartment_id();
                tv_ks_name.setText(deptName);
            }
            if (!TextUtils.isEmpty(docSlotParam.getCtf_fucemerRoomId())) {
                roomName = docSlotParam.getCtf_fucemerRoomName();
                roomId = docSlotParam.getCtf_fucemerRoomId();
                tv_zs_name.setText(roomName);
            }
            docEmpId = docSlotParam.getCtf_empcode2_id();
            docEmpName = docSlotParam.getCtf_empcode2_name();
            // The doctor booking replaces the organization only when it has a start time. The
            // adviser booking below always replaces it.
            if (!TextUtils.isEmpty(docSlotParam.getCtf_fuctime())) {
                String docTime = docSlotParam.getCtf_fuctime();
                String docTimeEnd = docSlotParam.getCtf_msgtime2();
                organizeId = docSlotParam.getH_OrganizeId();
                organizeName = docSlotParam.getH_OrganizeId_Name();
                // The first 10 characters are taken as the date. Characters 11–15 are taken as
                // HH:mm only when the string is at least 16 long. The end string is assumed to
                // have the same layout.
                date = docTime.substring(0, 10);
                if (docTime.length() >= 16) {
                    startTime = docTime.substring(11, 16);
                    endTime = docTimeEnd.substring(11, 16);
                    tv_doc.setText("医生：" + docSlotParam.getCtf_empcode2_name() + " " + startTime + "-" + endTime);
                }
            }
        }
        if (advSlotParam != null) {
            slotType = "adv";
            if (!TextUtils.isEmpty(advSlotParam.getCtf_fucdepartment_id())) {
                deptName = advSlotParam.getCtf_fucdepartment_name();
                deptId = advSlotParam.getCtf_fucdepartment_id();
                tv_ks_name.setText(deptName);
            }
            if (!TextUtils.isEmpty(advSlotParam.getCtf_fucemerRoomId())) {
                roomName = advSlotParam.getCtf_fucemerRoomName();
                roomId = advSlotParam.getCtf_fucemerRoomId();
                tv_zs_name.setText(roomName);
            }
            organizeId = advSlotParam.getH_OrganizeId();
            organizeName = advSlotParam.getH_OrganizeId_Name();
            advEmpId = advSlotParam.getCtf_empcode1_id();
            advEmpName = advSlotParam.getCtf_empcode1_name();
            if (!TextUtils.isEmpty(advSlotParam.getCtf_fuctime())) {
                String advTimeStart = advSlotParam.getCtf_fuctime();
                String advTimeEnd = advSlotParam.getCtf_msgtime2();
                date = advTimeStart.substring(0, 10);
                if (advTimeStart.length() >= 16) {
                    startTime = advTimeStart.substring(11, 16);
                    endTime = advTimeEnd.substring(11, 16);
                    tv_adv.setText("顾问：" + advSlotParam.getCtf_empcode1_name() + " " + startTime + "-" + endTime);
                }
            }
        }
        // For any type other than DOC or ADV, the label defaults to the organization label. An
        // adviser booking and then a doctor booking override it, so the doctor label wins when
        // both are present.
        if ("DOC".equals(staffType)) {
            staffTypeName = "预约医生";
        } else if ("ADV".equals(staffType)) {
            staffTypeName = "预约顾问";
        } else {
            staffTypeName = "机构";
            if (advSlotParam != null) {
                staffTypeName = "预约顾问";
            }
            if (docSlotParam != null) {
                staffTypeName = "预约医生";
            }
            // With no existing booking, the doctor label shows the organization name instead of an
            // employee.
            if (advSlotParam == null && docSlotParam == null) {
                tv_doc.setText("机构：" + organizeName);
            }
        }
        tvFirst.setText(organizeName);
        tvSecond.setText(staffTypeName);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_no_slot_order;
    }

    /**
     * Compares two HH:mm times by adding ":00" and parsing both as HH:mm:ss. Returns true when
     * time1 is at or after time2; for example, ("09:30", "09:00") is true. If either value cannot
     * be parsed, it returns false.
     */
    public boolean isTimeAtOrAfter(String time1, String time2) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        try {
            Date date1 = sdf.parse(time1 + ":00");
            Date date2 = sdf.parse(time2 + ":00");

            return date1.getTime() >= date2.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Lists formatted boundaries from startDate up to, but not including, endDate, stepping by
     * interval units of the given type (H hours, M months, D days, N minutes). For example, 06:30
     * to 07:30 in 30-minute steps gives 06:30 and 07:00. While end is after start, type must be
     * one of these four and interval must be positive, or start never moves past end.
     */
    public List<String> generateTimeList(String type, Date startDate, Date endDate, int interval) throws Exception {
        // 创建一个用于存储时间节点的列表
        List<String> timeList = new ArrayList<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The start is always included, even when endDate is not after startDate.
        timeList.add(simpleDateFormat.format(startDate));
        // 创建Calendar对象，用于日期和时间的加减
        Calendar start = Calendar.getInstance();
        start.setTime(startDate);

        Calendar end = Calendar.getInstance();
        end.setTime(endDate);
        // 循环添加时间节点
        while (end.after(start)) {
            if ("H".equals(type)) start.add(Calendar.HOUR, interval);
            if ("M".equals(type)) start.add(Calendar.MONTH, interval);
            if ("D".equals(type)) start.add(Calendar.DATE, interval);
            if ("N".equals(type)) start.add(Calendar.MINUTE, interval);
            if (end.after(start)) {
                timeList.add(simpleDateFormat.format(start.getTime()));
            }
        }

        return timeList;
    }

    /**
     * Handles every clickable view bound by the view binder. Each id maps to one action.
     */
    @OnClick({R.id.iv_back, R.id.tv_next, R.id.ll_first, R.id.ll_second, R.id.ll_third, R.id.ll_ks, R.id.ll_zs})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // Without a call id the selection is returned to the caller; with one, it is
                // submitted to the server.
                if (TextUtils.isEmpty(callId)) {
                    returnSelectedSlot();
                } else {
                    submitSlotOrder();
                }
                break;
            case R.id.ll_first:
                loadOrganizes();
                break;
            case R.id.ll_ks:
                loadDepartments();
                break;
            case R.id.ll_second:
                showStaffTypeDialog();
                break;
            case R.id.ll_third:
                showDatePicker(tvThird);
                break;
            case R.id.ll_zs:
                loadRooms();
                break;
        }
    }

    /**
     * Packs the selection into one param and returns it as an activity result. The extra key
     * depends on staffType: earItem, docItem or advItem. Any other staffType still returns
     * RESULT_OK, but with no item extra. The H_Id is copied only when an existing booking was
     * passed in, and the adviser's wins if both exist.
     */
    public final void returnSelectedSlot() {
        final HmcSlotOrderParam param = new HmcSlotOrderParam();
        if (!TextUtils.isEmpty(slotType)) {
            if (docSlotParam != null) param.setH_Id(docSlotParam.getH_Id());
            if (advSlotParam != null) param.setH_Id(advSlotParam.getH_Id());
        }
        // Selected slots are collected here, but only their count is used below, to enforce the
        // same selection rule as submitSlotOrder.
        List<HmcSlotOrderParam.TimeSlotByEmpUse.GetTimeSlotByEmpResDtos> list = new ArrayList();
        List<NewSchedulerTime.Data> slots = slotAdapter.getDataList();
        if (slots != null && slots.size() > 0) {
            int count = 0;
            for (int idx = 0; idx < slots.size(); idx++) {
                if (slots.get(idx).isSelect()) {
                    NewSchedulerTime.Data d = slots.get(idx);
                    HmcSlotOrderParam.TimeSlotByEmpUse.GetTimeSlotByEmpResDtos r = new HmcSlotOrderParam.TimeSlotByEmpUse.GetTimeSlotByEmpResDtos();
                    r.setTimeSlotCount(d.getTimeSlotCount());
                    r.setTimeSlot(d.getStartTime() + "-" + d.getEndTime());
                    r.setIndex(idx);
                    list.add(r);
                    count++;
                }
            }
            if (count == 0 && TextUtils.isEmpty(slotType)) {
                ToastUtils.show("请选择预约时段！");
                return;
            }
        }

        final Intent intent = new Intent();
        intent.putExtra("parName", "noSlotOrder");
        intent.putExtra("emp_staff", staffType);
        param.setCtf_ctmId(customerId);
        param.setCtf_ctmicallId(callId);
        param.setH_OrganizeId(organizeId);
        param.setH_OrganizeId_Name(organizeName);
        param.setCtf_ptype_id(projectTypeId);
        param.setCtmfucEmpType(staffType);
        param.setCtf_fucdepartment_id(deptId);
        param.setCtf_fucdepartment_name(deptName);
        param.setCtf_fucemerRoomId(roomId);
        param.setCtf_fucemerRoomName(roomName);
        param.setCtf_fuctime(date + " " + startTime);
        param.setCtf_msgtime2(date + " " + endTime);
        if ("EAR".equals(staffType)) {
            param.setCtf_empcode2_id("");
            param.setCtf_empcode2_name("");
            param.setCtf_empcode1_id("");
            param.setCtf_empcode1_name("");
            intent.putExtra("earItem", param);
        } else if ("DOC".equals(staffType)) {
            param.setCtf_empcode2_id(docEmpId);
            param.setCtf_empcode2_name(docEmpName);
            intent.putExtra("docItem", param);
        } else if ("ADV".equals(staffType)) {
            param.setCtf_empcode1_id(advEmpId);
            param.setCtf_empcode1_name(advEmpName);
            intent.putExtra("advItem", param);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Sends a GET request with the params as the query string. The response goes to
     * onSelectListResponse together with the same URL, which selects the parser.
     */
    public void requestSelectList(Map<String, Object> params, String endUrl) {
        HttpRequest3.with(this.context)
                .url(endUrl)
                .params(params)
                .queryMode()
                .get(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        onSelectListResponse(response, endUrl);
                    }

                    @Override
                    public void onError(Exception ex) {
                        super.onError(ex);
                    }
                });
    }

    /**
     * 请求接口响应
     */
    public void onSelectListResponse(String responseInfo, String endUrl) {
        // The URL chooses the response shape and picker type. The department and organization
        // branches act only on a "Success" status. The room branch shows its list whenever data is
        // non-empty.
        pageStack.clear();
        pageBackStack.clear();

        if ("/HmcCloud.BasicInfoManagement.Api/Dept/ListSelect".equals(endUrl)) {
            HmcNewBaseRes<List<HmcSelectDeptRes>> baseRes = new Gson().fromJson(responseInfo,
                    new TypeToken<HmcNewBaseRes<List<HmcSelectDeptRes>>>() {
                    }.getType());
            if ("Success".equals(baseRes.statusCode)) {
                if (baseRes.data != null && baseRes.data.size() > 0) {
                    List<LinkBean> list = new ArrayList<>();
                    for (int i = 0; i < baseRes.data.size(); i++) {
                        LinkBean linkBean = new LinkBean();
                        linkBean.name = baseRes.data.get(i).getLabel();
                        linkBean.code = baseRes.data.get(i).getValue();
                        list.add(linkBean);
                    }
                    showSelector(list, 3);
                } else {
                    ToastUtils.show("没有数据！");
                }
            }
            return;
        }
        if ("/HmcCloud.BasicInfoManagement.Api/Docroom/ListSelect".equals(endUrl)) {
            HmcNewBaseRes<List<HmcBaseLevelBean>> baseRes = new Gson().fromJson(responseInfo,
                    new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
                    }.getType());
            if (baseRes.data != null && baseRes.data.size() > 0) {
                List<LinkBean> list = new ArrayList<>();
                for (int i = 0; i < baseRes.data.size(); i++) {
                    list.add(new LinkBean(baseRes.data.get(i).label, baseRes.data.get(i).value, false));
                }
                showSelector(list, 4);
            } else {
                ToastUtils.show("暂无数据");
            }
            return;
        }
        if ("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync".equals(endUrl)) {
            HmcNewBaseRes<List<HmcNewOrgRes>> baseRes = new Gson().fromJson(responseInfo,
                    new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
                    }.getType());
            if ("Success".equals(baseRes.statusCode)) {
                List<HmcNewOrgRes> list = baseRes.data;
                List<LinkBean> linkList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LinkBean n = new LinkBean();
                    n.name = list.get(i).getS_FullName();
                    n.code = list.get(i).getH_Id();
                    // The organization that is currently selected is pre-marked in the picker.
                    if (organizeId.equals(n.code)) {
                        n.isSelect = true;
                    } else {
                        n.isSelect = false;
                    }
                    linkList.add(n);
                }
                showSelector(linkList, 1);
            } else {
                ToastUtils.show("暂无数据");
            }
            return;
        }
        if ("/HmcCloud.BasicInfoManagement.Api/Department/ListSelect".equals(endUrl)) {
            HmcNewBaseRes<List<HmcBaseLevelBean>> baseRes = new Gson().fromJson(responseInfo,
                    new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
                    }.getType());
            if ("Success".equals(baseRes.statusCode)) {
                List<HmcBaseLevelBean> list = baseRes.data;
                List<LinkBean> linkList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    linkList.add(new LinkBean(list.get(i).label, list.get(i).value, false));
                }
                if (linkList.size() > 0) {
                    showSelector(linkList, 1);
                } else {
                    ToastUtils.show("暂无数据");
                }
            }
        }
    }

    /**
     * Shows a one-level picker. The type sets the title and the action taken on pick: 1
     * organization, 2 staff type, 3 department, 4 room. In the callback, first is the picked label
     * and secondId is its code.
     */
    public void showSelector(List<LinkBean> onePickerData, final int type) {
        LinkPickerDialog picker = new LinkPickerDialog(this.context);
        picker.bindThreeLevel(onePickerData, null, null,"");
        picker.setLoop(false);
        if (type == 1) {
            picker.setTitle("选择机构");
        } else if (type == 2) {
            picker.setTitle("选择医生/顾问");
        } else if (type == 3) {
            picker.setTitle("选择科室");
        } else if (type == 4) {
            picker.setTitle("选择诊室");
        }
        picker.setPickedFullListener((first, secondId, second, thirdId, third, other) -> {
            if (type == 1) {
                // A new organization clears both employee selections and their labels, then
                // reloads employees for that organization.
                organizeId = secondId;
                organizeName = first;
                tvFirst.setText(first);
                docEmpId = "";
                docEmpName = "";
                advEmpName = "";
                advEmpId = "";
                tv_doc.setText("医生：");
                tv_adv.setText("顾问：");
                resetAndReload();
            } else if (type == 2) {
                staffType = secondId;
                staffTypeName = first;
                tvSecond.setText(first);
                // Switching to organization mode clears both employees and shows the organization
                // in the doctor label. Other modes keep their names and refresh the labels with
                // the current time range.
                if ("EAR".equals(staffType)) {
                    docEmpId = "";
                    docEmpName = "";
                    advEmpId = "";
                    advEmpName = "";
                    tv_doc.setText("机构：" + organizeName);
                } else {
                    if (!TextUtils.isEmpty(docEmpName)) {
                        tv_doc.setText("医生：" + docEmpName + " " + startTime + "-" + endTime);
                    }
                    if (!TextUtils.isEmpty(advEmpName)) {
                        tv_adv.setText("顾问：" + advEmpName + " " + startTime + "-" + endTime);
                    }
                }
                new StringBuilder().append("showCommonDialog: -----1--").append(staffType);
                resetAndReload();
            } else if (type == 3) {
                // Department and room picks only store the choice and update the label. They take
                // effect on the next submit or return.
                deptId = secondId;
                deptName = first;
                tv_ks_name.setText(first);
            } else if (type == 4) {
                roomId = secondId;
                roomName = first;
                tv_zs_name.setText(first);
            }
        });
        picker.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {

            }
        });
        picker.show();
    }

    /**
     * Creates the date picker once, covering 99 years before the current year through the end of
     * the next year. A pick stores the first 10 characters as date and shows them in the given
     * view. Existing text in that view is used as the initial value.
     */
    public void showDatePicker(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        if (null == timeSelector) {
            timeSelector = new TimeSelectorDialog(this.context,
                    (currentYear - 99) + "-01-01 12:00",
                    (currentYear + 1) + "-12-31 12:00",
                    true);
            timeSelector.setTitle("选择预约日期");
            timeSelector.setLoop(true);
        }
        timeSelector.show2();
        timeSelector.setResultHandler(time -> {
            textView.setText(date = time.substring(0, 10));
        });

        timeSelector.showFullDateMode();

        // 设置默认时间，如果 TextView 中有内容，则设置为初始时间
        final String textTime = textView.getText().toString();
        if (!TextUtils.isEmpty(textTime)) {
            timeSelector.setInitialTime(textTime);
        }
        timeSelector.setLoop(true);
        timeSelector.show2();
    }

    /**
     * Lists the three staff types and marks the current one. Any value other than EAR or DOC marks
     * the adviser entry. The pick is handled as picker type 2.
     */
    public final void showStaffTypeDialog() {
        List<LinkBean> linkList = new ArrayList<>();
        if ("EAR".equals(staffType)) {
            linkList.add(new LinkBean("预约医生", "DOC", false));
            linkList.add(new LinkBean("预约顾问", "ADV", false));
            linkList.add(new LinkBean("机构", "EAR", true));
        } else if ("DOC".equals(staffType)) {
            linkList.add(new LinkBean("预约医生", "DOC", true));
            linkList.add(new LinkBean("预约顾问", "ADV", false));
            linkList.add(new LinkBean("机构", "EAR", false));
        } else {
            linkList.add(new LinkBean("预约医生", "DOC", false));
            linkList.add(new LinkBean("预约顾问", "ADV", true));
            linkList.add(new LinkBean("机构", "EAR", false));
        }
        showSelector(linkList, 2);
    }
}
