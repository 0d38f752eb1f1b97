/*
 * Lets the user pick an organization, a department, a room, a date, an employee and a contiguous
 * run of time slots, then returns the choice to the caller. initIntentData reads the incoming
 * HmcSlotOrderParam, staff type, date and slot interval. initView fills the labels, builds the
 * slot grid from dayStart to dayEnd and requests employees. The employee response chooses a
 * default employee and calls loadAppointStatus, which marks each slot appointable or not from that
 * employee's shift. Slot clicks keep the selection contiguous and update startTime and endTime,
 * and submitOrder checks the date, the slots and the employee before it finishes with result code
 * 1001 and the updated order.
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
import com.drarotec.hmapp.refactor2.bean.response.HmcScheduleRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSelectDeptRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSystemFucConfig;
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
import unnamed.AppConfigManager;
import unnamed.DateUtils;
import unnamed.HttpRequest3;
import unnamed.SpUtils;
import unnamed.TimeSlotAdapter;
import unnamed.ToastUtils;

/**
 * 无号源
 */
public class HmcNoSlotActivity extends BaseActivity {
    @BindView(R.id.lv_menu)
    RecyclerView lv_menu;
    @BindView(R.id.lv_content)
    GridView lv_content;
    @BindView(R.id.tv_first)
    TextView tvFirst;
    @BindView(R.id.tv_third)
    TextView tvThird;
    @BindView(R.id.tv_zs_name)
    TextView tv_zs_name;
    @BindView(R.id.tv_ks_name)
    TextView tv_ks_name;
    @BindView(R.id.tv_doc)
    TextView tv_doc;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_name)
    ClearableEditText et_name;

    //成员变量
    public HmcSlotOrderParam orderParam;   //订单信息
    /**
     * After restoreTimeSlots its data list holds the same Data objects as timeSlots, so flag
     * changes made through either list show in both.
     */
    public TimeSlotAdapter timeSlotAdapter;    //时间段适配器
    public HmcLeftEmpAdapter empAdapter;  //员工适配器
    public String keyword;     //搜索关键字
    /**
     * Replaced by the emp_staff extra when one is present. It is sent as emp_staff when loading
     * employees and lowercased as fucType for the schedule query.
     */
    public String staffType = "DOC";
    public String roleLabel = "预约医生";
    /**
     * Reset to 1 on each new search or organization change; a single page of up to 999 employees
     * is requested.
     */
    public int pageIndex = 1;
    public TimeSelectorDialog dateSelector;
    /**
     * Both ends are HH:mm strings taken from the first and last selected slot. When either end is
     * null or empty there is no range, and isInSelectedRange returns false.
     */
    public String startTime; // 选中的时间段范围
    public String endTime;   // 选中的时间段范围
    public String orderDate; // 选中的日期
    /**
     * Null, empty or "0" means no upper limit in submitOrder; any other value must parse as an
     * integer.
     */
    public String dateLimitDays;  //预约最大天数
    public String dayStart = "06:00"; // 开始时间
    public String dayEnd = "24:00";   // 结束时间
    /**
     * Minutes between generated slot boundaries. It is replaced by reservationPerTime from the
     * system config when a config exists, and it must be positive for buildDateList to finish.
     */
    public int slotsPerTime = 30;       // 每个时间段的间隔（分钟）

    public List<NewSchedulerTime.Data> timeSlots = new ArrayList<>(); // 缓存生成的时间段
    public List<NewConsultBean.DataBean> empList = new ArrayList<>();

    //科室选择和诊室选择
    public Stack<String> deptStack = new Stack<>();
    public Stack<String> roomStack = new Stack<>();
    //特殊事件处理
    private TextView.OnEditorActionListener onEditorAction() {
        // Enter key-down starts a search just as the search and send IME actions do; returning
        // true consumes the event.
        return (v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                    || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_ENTER == event.getKeyCode())) {
                keyword = et_name.getText().toString().trim();
                // Clearing the selected employee makes the next employee response default to its
                // first match.
                orderParam.setCtf_empcode2_id("");
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                resetPageAndLoad();
                return true;
            }
            return false;
        };
    }

    /**
     * Used by both search and organization change so that a new query starts from the first page.
     */
    private void resetPageAndLoad() {
        pageIndex = 1;
        loadEmployees();
    }

    /**
     * The checks run in this order and stop at the first failure: the date is not before today,
     * the date is within dateLimitDays, at least one slot is selected when the grid has slots, and
     * an employee is chosen.
     */
    private void submitOrder() {
        //不可预约今天之前的日期
        if (DateUtils.compareDates(DateUtils.parseDate(DateUtils.today()), DateUtils.parseDate(orderDate)) == 1) {
            // Reached when compareDates of today against orderDate returns 1, which is treated as
            // a past date.
            ToastUtils.show("不可预约今天之前的日期");
            return;
        }
        //预约日期不能超过某某天
        if (!"0".equals(dateLimitDays) && !TextUtils.isEmpty(dateLimitDays)) {
            // Example: with a limit of 7, today plus 7 days is compared with orderDate, and a
            // result of 3 is treated as too far ahead. A non-numeric extra makes parseInt throw
            // NumberFormatException.
            int limitDays = Integer.parseInt(dateLimitDays);
            if (DateUtils.compareDates(DateUtils.parseDate(DateUtils.plusDays(DateUtils.today(), limitDays)), DateUtils.parseDate(orderDate)) == 3) {
                ToastUtils.show("预约日期不能超过" + dateLimitDays + "天");
                return;
            }
        }


        List<NewSchedulerTime.Data> list = timeSlotAdapter.getDataList();
        int selectedCount = 0;
        // An empty grid skips the slot check entirely, so only the employee check below can still
        // stop the submit.
        if (list != null && list.size() > 0) {
            HmcSlotOrderParam.TimeSlotByEmpUse.GetTimeSlotByEmpResDtos t;
            //统计选中的时间段，没有选中则不能进行下一步
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    NewSchedulerTime.Data data = list.get(i);
                    t = new HmcSlotOrderParam.TimeSlotByEmpUse.GetTimeSlotByEmpResDtos();
                    t.setTimeSlotCount(data.getTimeSlotCount());
                    t.setTimeSlot(data.getStartTime() + "-" + data.getEndTime());
                    t.setIndex(i);
                    selectedCount++;
                }
            }
            if (selectedCount == 0) {
                ToastUtils.show("请选择预约时段！");
                return;
            }
        }
        if (TextUtils.isEmpty(orderParam.getCtf_empcode2_id())) {
            ToastUtils.show("请选择" + roleLabel);
            return;
        }
        // The selected range travels as HH:mm start and end strings. The caller reads result code
        // 1001 and the extras slotOrderParam and orderDate.
        orderParam.setCtf_fuctime(startTime);
        orderParam.setCtf_msgtime2(endTime);
        Intent intent = new Intent();
        intent.putExtra("slotOrderParam", orderParam);//订单
        intent.putExtra("orderDate", orderDate);//日期
        setResult(1001, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_no_slot;
    }

    /**
     * Requests the organizations that pass the auth filter and are effective; handleResponse turns
     * the reply into the type 1 picker.
     */
    private void onFirstClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("ReqData.QueryByAuth", true);
        map.put("ReqData.OnlyEffective", true);
        postRequest(map, "/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync");
    }


    //输入框初始化 也初始化了员工列表 时间段列表
    private void initSearchInput() {
        //设置文本输入和搜索键
        et_name.setInputType(InputType.TYPE_CLASS_TEXT);
        // The search IME action is what onEditorAction listens for.
        et_name.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_name.setOnEditorActionListener(onEditorAction());

        // The order matters. Both adapters must exist before loadEmployees, because its response
        // uses empAdapter and, through loadAppointStatus, timeSlotAdapter. The slots must also be
        // built before restoreTimeSlots copies them into the adapter.
        initEmpList();
        initTimeSlotList();
        //创建出时间段数据
        buildTimeSlots();
        loadEmployees();
        //把生成的时间段放入适配器
        restoreTimeSlots();
    }

    /**
     * Sends the date, the employee, the lowercased staff type and the organization. On success it
     * sets each slot's appointable flag from the first schedule entry. A non-success status or
     * null data leaves the flags unchanged, and an empty list marks every slot unavailable.
     */
    private void loadAppointStatus() {
        Map<String, Object> map = new HashMap<>();
        map.put("dateTime", orderDate);
        map.put("fucObjH_Id", orderParam.getCtf_empcode2_id());
        map.put("fucType", staffType.toLowerCase());
        map.put("h_OrganizeId", orderParam.getH_OrganizeId());
        // The same map is passed to params and also sent as the JSON body.
        String jsonString = new Gson().toJson(map);
        HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Ctmfuc_h/GetCtmfuc_hListWithSum").params(map).post().sendJson(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                HmcNewBaseRes<HmcScheduleRes> res = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcScheduleRes>>() {
                }.getType());
                if (res == null) {
                    return;
                }
                String status = res.statusCode;
                if ("Success".equals(status)) {
                    HmcScheduleRes data = res.data;
                    if (data != null) {
                        List<HmcScheduleRes.DataListDTO> dataList = data.dataList;
                        if (dataList != null && dataList.size() > 0) {
                            //取出第一条排班信息
                            HmcScheduleRes.DataListDTO dataListDTO = dataList.get(0);
                            //排班信息
                            HmcScheduleRes.DataListDTO.EmpShiftSetDTO empShiftSet = dataListDTO.empShiftSet;
                            // A missing shift record, or one whose isShif is false, makes every
                            // slot unavailable.
                            if (empShiftSet != null && empShiftSet.isShif) {
                                //全天休息则全部不可预约，否则按上午下午时间段处理
                                if (empShiftSet.isRestAllDay) {
                                    for (int i = 0; i < timeSlots.size(); i++) {
                                        timeSlots.get(i).setIsAppoint(false);
                                    }
                                } else {
                                    // Times become integers by dropping the colon, so 08:30
                                    // becomes 830 and 12:00 becomes 1200, and plain integer
                                    // comparison then orders times within one day.
                                    int SM = 0, EM = 0, SA = 0, EA = 0;
                                    // Morning and afternoon are parsed apart: a missing or bad
                                    // time leaves only its own half empty (end 0), and the finally
                                    // block still runs.
                                    try {
                                        SM = Integer.parseInt(empShiftSet.ess_StartTime_Morning.replace(":", ""));
                                        EM = Integer.parseInt(empShiftSet.ess_EndTime_Morning.replace(":", ""));
                                    } catch (Exception e) {
                                    }
                                    try {
                                        SA = Integer.parseInt(empShiftSet.ess_StartTime_Afternoon.replace(":", ""));
                                        EA = Integer.parseInt(empShiftSet.ess_EndTime_Afternoon.replace(":", ""));
                                    } catch (Exception e) {
                                    } finally {
                                        Date data1 = new Date(System.currentTimeMillis());
                                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                                        String currentTime = timeFormat.format(data1);
                                        int t = Integer.parseInt(currentTime.replace(":", ""));
                                        //在上午或下午排班时间内的时间段可预约
                                        for (int i = 0; i < timeSlots.size(); i++) {
                                            NewSchedulerTime.Data data2 = timeSlots.get(i);
                                            // A slot is appointable only when it lies wholly
                                            // inside the morning or the afternoon window. Example:
                                            // a morning of 08:00-12:00 gives 800 and 1200, so slot
                                            // 11:30-12:00 passes, while 12:00-12:30 needs the
                                            // afternoon window. A half whose times failed to parse
                                            // keeps an end of 0 and matches no slot.
                                            int start = Integer.parseInt(data2.getStartTime().replace(":", ""));
                                            int end = Integer.parseInt(data2.getEndTime().replace(":", ""));
                                            //可以预约
                                            if ((start >= SM && end <= EM) || start >= SA && end <= EA) {
                                                data2.setIsAppoint(true);
                                            } else {
                                                data2.setIsAppoint(false);
                                            }
                                        }
                                    }
                                }
                            } else {
                                //全部不能预约
                                for (int i = 0; i < timeSlots.size(); i++) {
                                    //把所有预约设置为不可以预约
                                    timeSlots.get(i).setIsAppoint(false);
                                }
                            }
                            // Because timeSlots shares its Data objects with the adapter list,
                            // refreshing the adapter shows the new flags.
                            timeSlotAdapter.notifyDataSetChanged();
                        } else {
                            for (int i = 0; i < timeSlots.size(); i++) {
                                //把所有预约设置为不可以预约
                                timeSlots.get(i).setIsAppoint(false);
                            }
                            timeSlotAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, jsonString);

    }

    /**
     * Every clickable view wired by the binder arrives here and is told apart by its ID.
     */
    @OnClick({R.id.iv_back, R.id.ll_first, R.id.ll_third, R.id.ll_ks, R.id.ll_zs, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_first://所属机构
                onFirstClick();
                break;
            case R.id.ll_third://预约日期
                showDatePicker(tvThird);
                break;
            case R.id.ll_ks:
                loadDeptList();
                break;
            case R.id.ll_zs:
                loadRooms();
                break;
            case R.id.tv_next:
                submitOrder();
                break;
        }
    }

    /**
     * Relies on initIntentData having already set orderParam and orderDate. If the order has no
     * organization, the saved KPI_MZ values are used instead, and the result is written back so
     * later requests use it.
     */
    @Override
    public void initView() {
        //先判断是否有传入的机构信息
        String organizeId = orderParam.getH_OrganizeId();
        String organizeName = orderParam.getH_OrganizeId_Name();
        if (TextUtils.isEmpty(organizeId)) {
            //先获取首页的机构id
            organizeId = SpUtils.getString(context, "KPI_MZ");
            organizeName = SpUtils.getString(context, "KPI_MZ_NAME");
        }
        tvFirst.setText(organizeName);
        orderParam.setH_OrganizeId(organizeId);
        orderParam.setH_OrganizeId_Name(organizeName);
        //随访staff 一致
        orderParam.setCtmfucEmpType(staffType);
        tvThird.setText(orderDate);
        tvFirst.setText(organizeName);
        if (!TextUtils.isEmpty(orderParam.getCtf_fucdepartment_name())) {
            tv_ks_name.setText(orderParam.getCtf_fucdepartment_name());
        }
        if (!TextUtils.isEmpty(orderParam.getCtf_fucemerRoomName())) {
            tv_zs_name.setText(orderParam.getCtf_fucemerRoomName());
        }
        //默认选中人和时间
        updateSelectedEmp(orderParam.getCtf_empcode2_name(), orderParam.getCtf_empcode2_id(), orderParam.getCtf_fuctime(), orderParam.getCtf_msgtime2());
        // Runs after updateSelectedEmp, so startTime and endTime from the incoming order are
        // already set when buildTimeSlots marks the matching slots as selected.
        initSearchInput();
    }

    /**
     * et_name must already be bound, because the incoming employee name is put into it as the
     * initial search keyword.
     */
    @Override
    public void initIntentData() {
        //staff
        String staff = getIntent().getStringExtra("emp_staff");
        if (staff != null) {
            staffType = staff;
        }
        //默认显示日期
        String date = getIntent().getStringExtra("orderDate");
        dateLimitDays = getIntent().getStringExtra("CtmfucDateLimitDay");
        // A missing or empty date falls back to today.
        if (TextUtils.isEmpty(date)) {
            orderDate = DateUtils.today();
        } else {
            orderDate = date;
        }
        //选中的员工  预约信息
        orderParam = (HmcSlotOrderParam) getIntent().getSerializableExtra("slotOrderParam");
        // From here on orderParam is never null, and most methods read or write it.
        if (orderParam == null) {
            orderParam = new HmcSlotOrderParam();
        }
        keyword = orderParam.getCtf_empcode2_name();
        et_name.setText(keyword);
        // Any other staff type keeps the default label.
        if ("DOC".equals(staffType)) {
            roleLabel = "预约医生";
        } else if ("ADV".equals(staffType)) {
            roleLabel = "预约顾问";
        }
        tv_title.setText(roleLabel);
        //从系统配置获取时间段间隔
        HmcSystemFucConfig systemFucConfig = AppConfigManager.getInstance().getSystemFucConfig();
        if (systemFucConfig != null) {
            // Overrides the default of 30 whenever a config object is present.
            slotsPerTime = systemFucConfig.reservationPerTime;
        }

    }

    //显示选择器
    public void showSelector(List<LinkBean> topList, int type, String title) {
        // Only the top level of the picker is filled. The chosen name and code go to
        // onSelectorResult with the given type, and that method acts on types 1, 3 and 4.
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(context);
        linkPickerDialog.bindThreeLevel(topList, null, null, "");
        linkPickerDialog.setLoop(false);
        linkPickerDialog.setTitle(title);
        linkPickerDialog.setPickedFullListener((topStr, topCode, midStr, midCode, bottomStr, bottomCode) -> {
            onSelectorResult(type, topStr, topCode, midStr, midCode, bottomStr, bottomCode);
        });
        linkPickerDialog.setOnSelectorListener(new LinkPickerDialog.SelectorListener() {
            @Override
            public void onShow() {


            }

            @Override
            public void onDismiss() {

            }
        });
        linkPickerDialog.show();
    }

    //显示时间选择器
    public void showDatePicker(TextView tvTime) {
        // The dialog is built once and reused, spanning 1 January 99 years ago to 31 December of
        // next year. The result handler is set again on each call so the date goes to the given
        // TextView, and that view's current text, when not empty, becomes the initial date.
        Calendar c = Calendar.getInstance();
        int mYear = c.get(Calendar.YEAR);
        if (dateSelector == null) {
            String minDate = (mYear - 99) + "-01-01 12:00";
            String maxDate = (mYear + 1) + "-12-31 12:00";
            dateSelector = new TimeSelectorDialog(context, minDate, maxDate, true);
            dateSelector.setTitle("选择预约日期");
            dateSelector.setLoop(true);
        }
        dateSelector.show2();
        dateSelector.setResultHandler(time -> onDateSelected(tvTime, time));
        dateSelector.showFullDateMode();
        CharSequence s = tvTime.getText();
        if (!TextUtils.isEmpty(s)) {
            dateSelector.setInitialTime(s.toString());
        }
        dateSelector.setLoop(true);
        dateSelector.show2();
    }

    /**
     * Copies the references from timeSlots into the adapter list, not new items, so later flag
     * changes on timeSlots show after a refresh.
     */
    public final void restoreTimeSlots() {
        timeSlotAdapter.getDataList().clear();
        timeSlotAdapter.getDataList().addAll(timeSlots);
        timeSlotAdapter.notifyDataSetChanged();
    }

    //网络请求
    public void postRequest(Map<String, Object> map, String api) {
        // Sends a GET and passes the body to handleResponse along with the same api string, so the
        // path must exactly match one of its branches. Errors get only the base handling.
        HttpRequest3.with(context).url(api)
                .params(map).get().send(new ApiResultHandler() {
                    @Override
                    public void onFinish(String response) {
                        super.onFinish(response);
                        handleResponse(response, api);
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Each branch turns the response into a flat LinkBean list and opens the picker: departments
     * as type 3, rooms as type 4, and organizations as type 1 with the current organization
     * preselected.
     */
    public void handleResponse(String response, String url) {
        deptStack.clear();
        roomStack.clear();
        if ("/HmcCloud.BasicInfoManagement.Api/Dept/ListSelect".equals(url)) {
            HmcNewBaseRes<List<HmcSelectDeptRes>> res = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcSelectDeptRes>>>() {
            }.getType());
            String status = res.statusCode;
            if ("Success".equals(status)) {
                // A successful reply with no items shows a toast and opens no picker.
                if (res.data == null || res.data.size() <= 0) {
                    ToastUtils.show("没有数据！");
                    return;
                }
                List<LinkBean> topList = new ArrayList<>();
                List<HmcSelectDeptRes> data = res.data;
                for (int i = 0; i < data.size(); i++) {
                    LinkBean bean = new LinkBean();
                    HmcSelectDeptRes resChild = data.get(i);
                    bean.name = resChild.getLabel();
                    bean.code = resChild.getValue();
                    topList.add(bean);
                }
                showSelector(topList, 3, "选择科室");
            }
        } else if ("/HmcCloud.BasicInfoManagement.Api/Docroom/ListSelect".equals(url)) {
            HmcNewBaseRes<List<HmcBaseLevelBean>> hmcNewBaseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
            }.getType());
            List<HmcBaseLevelBean> data = hmcNewBaseRes.data;
            if (data == null || data.size() <= 0) {
                ToastUtils.show("暂无数据");
                return;
            }
            List<LinkBean> topList = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                HmcBaseLevelBean hmcBaseLevelBean = data.get(i);
                LinkBean linkBean = new LinkBean(hmcBaseLevelBean.label, hmcBaseLevelBean.value, false);
                topList.add(linkBean);
            }
            showSelector(topList, 4, "选择诊室");
        } else if ("/HmcCloud.BasicInfoManagement.Api/Organize/ListAllAsync".equals(url)) {
            HmcNewBaseRes<List<HmcNewOrgRes>> res = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<List<HmcNewOrgRes>>>() {
            }.getType());
            String status = res.statusCode;
            if ("Success".equals(status)) {
                List<HmcNewOrgRes> data = res.data;
                final List<LinkBean> topList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    LinkBean bean = new LinkBean();
                    bean.name = data.get(i).getS_FullName();
                    bean.code = data.get(i).getH_Id();
                    //设置选中状态
                    if (TextUtils.equals(orderParam.getH_OrganizeId(), bean.code)) {
                        // Marks the organization already in the order so the picker shows it as
                        // chosen; TextUtils.equals also counts two nulls as equal.
                        bean.isSelect = true;
                    } else {
                        bean.isSelect = false;
                    }
                    topList.add(bean);
                }
                showSelector(topList, 1, "选择机构");
            } else {
                ToastUtils.show("暂无数据");
            }
        }

    }

    /**
     * Returns true when the first time is equal to or later than the second, whatever the name
     * suggests. The inputs are HH:mm, and ":00" is appended to fit HH:mm:ss. Example: ("09:00",
     * "08:30") and ("08:30", "08:30") give true, while ("08:00", "08:30") gives false. Unparsable
     * input returns false.
     */
    public boolean isTimeBefore(String possibleBeforeTime, String possibleAfterTime) {
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        // 解析输入的字符串为Date对象
        Date possibleBeforeDate;
        Date possibleAfterDate;
        try {
            // 假设输入的字符串没有秒，我们需要补上":00"
            possibleBeforeDate = df.parse(possibleBeforeTime + ":00");
            possibleAfterDate = df.parse(possibleAfterTime + ":00");
            // 比较两个时间的毫秒值
            if (possibleBeforeDate.getTime() >= possibleAfterDate.getTime()) {
                return true; // 前者不早于后者
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false; // 如果解析出错或者前者早于后者，返回false
    }

    //得到时间间隔
    public List<String> buildDateList(String jiange, Date dateStart, Date dateEnd, int connentLimit) throws Exception {
        // The start is always listed. Each step then adds connentLimit units (H for hours, M for
        // months, D for days, N for minutes), and a point is listed only while it is still
        // strictly before dateEnd, so dateEnd itself never appears. connentLimit must be positive
        // and jiange must be one of these letters, or the start never reaches the end. Example:
        // 06:00 to 07:00 every 30 minutes yields 06:00 and 06:30.
        List<String> list = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");//小写的mm表示的是分钟

        //格式化日期
        String format = sdf.format(dateStart);
        list.add(format);
        //Java日历
        Calendar calendar_start = Calendar.getInstance();
        calendar_start.setTime(dateStart);
        Calendar calendar_end = Calendar.getInstance();
        calendar_end.setTime(dateEnd);
        while (calendar_end.after(calendar_start)) {//calendar_end在calendar_start之后则继续
            if ("H".equals(jiange)) {
                calendar_start.add(Calendar.HOUR, connentLimit);
            }
            if ("M".equals(jiange)) {
                calendar_start.add(Calendar.MONTH, connentLimit);
            }
            if ("D".equals(jiange)) {
                calendar_start.add(Calendar.DATE, connentLimit);
            }
            if ("N".equals(jiange)) {
                calendar_start.add(Calendar.MINUTE, connentLimit);
            }
            if (calendar_end.after(calendar_start)) {
                String format_new = sdf.format(calendar_start.getTime());
                list.add(format_new);
            }
        }
        return list;
    }

    /**
     * Both inputs must be "yyyy-MM-dd HH:mm", and only the part after the space is kept. A new
     * slot starts appointable, with its counts set to 1.
     */
    public final NewSchedulerTime.Data createTimeSlot(String start, String end) {
        NewSchedulerTime.Data timeData = new NewSchedulerTime.Data();
        //拆分
        String[] split = start.split(" ");
        String[] split1 = end.split(" ");
        timeData.setIsAppoint(true);
        timeData.setAppointAllLeftCount(1);
        timeData.setStartTime(split[1]);
        timeData.setEndTime(split1[1]);
        timeData.setTimeSlot(timeData.getStartTime() + "-" + timeData.getEndTime());
        timeData.setTimeSlotCount(1);
        return timeData;
    }

    // 生成时间段
    public final void buildTimeSlots() {
        // Rebuilds timeSlots from orderDate, dayStart, dayEnd and slotsPerTime; it leaves the
        // adapter untouched, and restoreTimeSlots does that part.
        timeSlots.clear();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // With the defaults of 06:00, 24:00 and 30 minutes: SimpleDateFormat, which is lenient by
        // default, reads 24:00 as midnight of the next day. buildDateList then gives 36 points
        // from 06:00 to 23:30, and the loop pairs neighbours into 35 slots, from 06:00-06:30
        // through 23:00-23:30.
        String s = orderDate.concat(" " + dayStart);
        String dayS = orderDate.concat(" " + dayEnd);
        try {
            Date dateStart = sdf.parse(s);//解析 就是时间字符串 转date

            Date dateEnd = sdf.parse(dayS);
            //按间隔生成的时间点 相邻两个组成一个时间段
            List<String> timeInterval = buildDateList("N", dateStart, dateEnd, slotsPerTime);
            if (timeInterval != null) {
                int i = timeInterval.size();
                // Stops before the last point, since that point has no later partner to end a
                // slot.
                for (int i1 = 0; i1 < timeInterval.size() && !(i1 == i - 1); i1++) {
                    //创建时间
                    NewSchedulerTime.Data data = createTimeSlot(timeInterval.get(i1), timeInterval.get(i1 + 1));
                    // Slots inside the range held in startTime and endTime are preselected, which
                    // restores an earlier choice.
                    if (isInSelectedRange(data.getStartTime(), data.getEndTime())) {
                        data.setSelect(true); // 选中
                    }
                    timeSlots.add(data);
                }
            }
        } catch (Exception e) {
            // A parse failure keeps whatever slots were already added and only logs the error.
            e.printStackTrace();
        }
    }

    /**
     * True when both range ends are set and the slot's start and end both lie inclusively within
     * startTime to endTime. Example: the range 09:00-10:00 includes 09:00-09:30 and 09:30-10:00,
     * but not 10:00-10:30, because 10:30 is past 10:00.
     */
    public final boolean isInSelectedRange(String slotStart, String slotEnd) {
        return !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)
                && (isTimeBefore(slotStart, startTime) && isTimeBefore(endTime, slotStart))
                && ((isTimeBefore(slotEnd, startTime) && isTimeBefore(endTime, slotEnd))); // 在选中范围内

    }

    // 判断后续时间段是否属于不可预约的时间范围
    public final boolean hasUnavailableSlot(int start, int end) {
        // Checks indices start to end inclusive, and both must be valid positions in the adapter
        // list. Any slot with isAppoint false makes the whole range unusable.
        List<NewSchedulerTime.Data> list = timeSlotAdapter.getDataList();
        for (int i = start; i <= end; i++) {
            if (!list.get(i).getIsAppoint()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载员工列表
     */
    public final void loadEmployees() {
        // Asks for up to 999 employees of the current organization that match keyword, have status
        // CFM and are of staffType.
        HmcVisitPlanManParams params = new HmcVisitPlanManParams();
        HmcVisitPlanManParams.ReqData reqData = new HmcVisitPlanManParams.ReqData();
        reqData.setH_OrganizeId(orderParam.getH_OrganizeId());
        reqData.setKeyWords(keyword);
        reqData.setPage(pageIndex);
        reqData.setPageSize(999);
        reqData.setEmp_status("CFM");
        reqData.setEmp_staff(staffType);
        reqData.setEmp_ifmct(true);
        reqData.setOrganizeIssued(true);
        params.setReqData(reqData);
        String jsonString = new Gson().toJson(params);
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/Employee/PageAsync").post().sendJson(new ApiResultHandler(true) {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                HmcNewBaseRes<HmcVisitPlanStaff> baseRes = new Gson().fromJson(response, new TypeToken<HmcNewBaseRes<HmcVisitPlanStaff>>() {
                }.getType());
                // A null body or null data ends here without touching the list.
                if (baseRes == null || baseRes.data == null) {
                    return;
                }
                List<HmcVisitPlanStaff.PageData> list = baseRes.data.getPageData();
                final List<NewConsultBean.DataBean> records = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    HmcVisitPlanStaff.PageData data = list.get(i);
                    NewConsultBean.DataBean bean = new NewConsultBean.DataBean();
                    bean.empName = data.getEmp_name();
                    bean.empCode = data.getEmp_code();
                    bean.empId = data.getH_Id();
                    bean.H_id = data.getH_Id();
                    bean.dptName = data.getH_DepartmentName();
                    bean.dptId = data.getEmp_dpt_id();
                    bean.organizeName = data.getH_OrganizeName();
                    bean.empSex = data.getEmp_sex_show();
                    bean.empPositionName = data.getEmp_position_name();
                    //设置选中状态
                    if (bean.H_id.equals(orderParam.getCtf_empcode2_id())) {
                        // Every employee whose id equals the order's id is checked, so the
                        // returned list shows the current choice.
                        bean.checked = true;
                    } else {
                        bean.checked = false;
                    }
                    records.add(bean);
                }
                // With an empty result no schedule is loaded, and setNewData still clears the
                // adapter.
                if (records.size() > 0) {
                    //如果没有选择人就初始化第一个人
                    if (TextUtils.isEmpty(orderParam.getCtf_empcode2_id())) {
                        //设置第一个人为默认，
                        NewConsultBean.DataBean dataBean = records.get(0);
                        dataBean.checked = true;
                        // startTime and endTime are passed through unchanged, so a chosen range
                        // survives the default pick.
                        updateSelectedEmp(dataBean.empName, dataBean.H_id, startTime, endTime);
                    }
                    loadAppointStatus();
                }
                empAdapter.setNewData(records);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, jsonString);
    }

    /**
     * 加载科室
     */
    public final void loadDeptList() {
        // The response opens the department picker as type 3.
        Map<String, Object> map = new HashMap<>();
        map.put("ReqData.OnlyIsCtmfuch", true);
        postRequest(map, "/HmcCloud.BasicInfoManagement.Api/Dept/ListSelect");
    }

    /**
     * 加载诊室
     */
    public final void loadRooms() {
        // Rooms are limited to the current organization, and the response opens the picker as type
        // 4.
        Map<String, Object> map = new HashMap<>();
        map.put("ReqData.OrgnizeId", orderParam.getH_OrganizeId());
        postRequest(map, "/HmcCloud.BasicInfoManagement.Api/Docroom/ListSelect");
    }

    /**
     * Selection state lives in each bean's checked flag, and clicks go to onEmpItemClick.
     */
    public final void initEmpList() {
        empAdapter = new HmcLeftEmpAdapter(empList);
        lv_menu.setLayoutManager(new LinearLayoutManager(context));
        lv_menu.setAdapter(empAdapter);
        empAdapter.setOnItemClickListener((adapter, view, position) -> onEmpItemClick(adapter, view, position));
    }

    public final void initTimeSlotList() {
        // The "noSlot" mode string is passed to TimeSlotAdapter as is, and clicks arrive as
        // positions in its data list.
        timeSlotAdapter = new TimeSlotAdapter("noSlot");
        timeSlotAdapter.setOnItemClickListener(position -> onTimeSlotClick(position));
        lv_content.setAdapter(timeSlotAdapter);
    }

    /**
     * Makes the clicked employee the only checked one, keeps the current time range, and reloads
     * the schedule so slot availability follows the new employee.
     */
    public final void onEmpItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewConsultBean.DataBean item = empAdapter.getData().get(position);

        // 所有项目取消选中
        List<NewConsultBean.DataBean> list = empAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            NewConsultBean.DataBean dataBean = list.get(i);
            dataBean.checked = false;
        }
        // 当前项目选中
        list.get(position).checked = true;
        updateSelectedEmp(item.empName, item.H_id, startTime, endTime);
        empAdapter.setNewData(list);
        loadAppointStatus();
    }

    /**
     * Sets the chosen employee and the range together, and the label shows the range only when
     * both ends are non-null. Example: name A with 09:00 and 10:00 gives "预约医生:A 09:00-10:00".
     */
    public final void updateSelectedEmp(String name, String id, String start, String end) {
        orderParam.setCtf_empcode2_id(id);
        orderParam.setCtf_empcode2_name(name);
        startTime = start;
        endTime = end;
        if (start != null && end != null) {
            tv_doc.setText(roleLabel +   ":" + name + " " + start + "-" + end);
        } else {
            tv_doc.setText(roleLabel +  ":" + name);
        }
    }

    /**
     * The selection is always one contiguous run, because selectSlotRange sets exactly the indices
     * from start to end. The first and last selected indices found below are therefore its bounds.
     */
    public final void onTimeSlotClick(int position) {
        List<NewSchedulerTime.Data> list = timeSlotAdapter.getDataList();
        // 查找当前选中的时间段范围
        int selectedStart = -1;
        int selectedEnd = -1;

        for (int i = 0; i < list.size(); i++) {
            NewSchedulerTime.Data slot = list.get(i);
            if (slot.isSelect()) {
                selectedStart = i;
                break;
            }
        }

        for (int i = 0; i < list.size(); i++) {
            NewSchedulerTime.Data slot = list.get(i);
            if (slot.isSelect()) {
                // 找到最后一个选中的时间段
                selectedEnd = i;
            }
        }

        // With no selection yet, the clicked slot is selected on its own, without an availability
        // check.
        if (selectedStart == -1) {
            selectSlotRange(position, position);
        } else if (selectedStart == selectedEnd) {
            // 只选中了一个时间段，再次点击取消选中
            if (selectedStart == position) {
                //    是同一个
                list.get(position).setSelect(false);
                timeSlotAdapter.notifyDataSetChanged();
            } else {
                //选中的时间段范围
                int start = position >= selectedStart ? selectedStart : position;
                int end = position >= selectedStart ? position : selectedStart;

                if (hasUnavailableSlot(start, end)) {
                    ToastUtils.show("该区间存在不可预约时段！");
                } else {
                    selectSlotRange(start, end);
                }
            }

        } else {
            //比之前最小值小就选中该位置到之前的最大值
            //比之前最大值大就选中之前的最小值到该位置
            if (position < selectedStart) {
                // Example with slots 2 to 4 selected: clicking 0 checks 0 to 2 and then selects 0
                // to 4; clicking 7 checks 4 to 7 and then selects 2 to 7; clicking 3 selects only
                // 3.
                if (hasUnavailableSlot(position, selectedStart)) {
                    ToastUtils.show("该区间存在不可预约时段");
                } else {
                    selectSlotRange(position, selectedEnd);
                }
            } else if (position > selectedEnd) {
                if (hasUnavailableSlot(selectedEnd, position)) {
                    ToastUtils.show("该区间存在不可预约时段！");
                } else {
                    selectSlotRange(selectedStart, position);
                }
            } else {
                // 点击了范围内的一个，只选中它
                selectSlotRange(position, position);
            }
        }

        //获取选中日期范围计算开始与结束时间
        int count = 0;
        // Recomputes the range from the first and last selected slots. When nothing is selected
        // the loop sets nothing, so startTime and endTime keep their previous values.
        for (int i = 0; i < list.size(); i++) {
            NewSchedulerTime.Data data = list.get(i);
            if (data.isSelect()) {
                if (count == 0) {
                    startTime = data.getStartTime();
                }
                endTime = data.getEndTime();
                count++;
            }
        }

        updateSelectedEmp(orderParam.getCtf_empcode2_name(), orderParam.getCtf_empcode2_id(), startTime, endTime);
    }

    /**
     * Every index outside start to end is deselected, so an earlier selection is replaced rather
     * than extended.
     */
    public final void selectSlotRange(int start, int end) {
        List<NewSchedulerTime.Data> list = timeSlotAdapter.getDataList();
        // 选中选定范围内的时间段
        for (int i = 0; i < list.size(); i++) {
            NewSchedulerTime.Data slot = list.get(i);
            if (i >= start && i <= end) {
                slot.setSelect(true);
            } else {
                slot.setSelect(false);
            }
        }

        timeSlotAdapter.notifyDataSetChanged();
    }

    public final void onDateSelected(TextView tvTime, String time) {
        // Keeps the first ten characters, the yyyy-MM-dd part. The slot list is not rebuilt; only
        // availability is reloaded for the new date.
        orderDate = time.substring(0, 10);
        tvTime.setText(orderDate);
        loadAppointStatus();
    }

    //回调
    public final void onSelectorResult(int type, String topStr, String topCode, String midStr, String midCode, String bottomStr, String bottomCode) {
        // Type 1 changes the organization, clears the employee and the range with empty strings
        // and reloads employees, so the next response picks its first employee. Types 3 and 4 only
        // store the department or the room on the order and its label.
        if (type == 1) {
            orderParam.setH_OrganizeId(topCode);
            orderParam.setH_OrganizeId_Name(topStr);
            tvFirst.setText(topStr);
            //切换了机构要把之前选中的人处理为false
            updateSelectedEmp("", "", "", "");
            resetPageAndLoad();

        } else if (type == 3) {
            orderParam.setCtf_fucdepartment_id(topCode);
            orderParam.setCtf_fucdepartment_name(topStr);
            tv_ks_name.setText(topStr);
        } else if (type == 4) {
            orderParam.setCtf_fucemerRoomId(topCode);
            orderParam.setCtf_fucemerRoomName(topStr);
            tv_zs_name.setText(topStr);
        }
    }

}
