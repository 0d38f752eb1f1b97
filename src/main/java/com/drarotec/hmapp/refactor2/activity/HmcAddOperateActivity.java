package com.drarotec.hmapp.refactor2.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.TempActivity;
import com.drarotec.hmapp.bean.ConsultTempBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.activity.NewPhonePicUploadActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor.bean.NewSchedulerTime;
import com.drarotec.hmapp.refactor.bean.NewSelectProject;
import com.drarotec.hmapp.refactor.bean.OperationListBean;
import com.drarotec.hmapp.refactor.bean.SchedulerParam;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcNewMvpSearchActivity;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcSelectMvpEmpActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcSlotOrderParam;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcOrderDetailRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneConfirmRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcRoleConfigBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcScheduleRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSchedulerTimeRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcSystemFucConfig;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import unnamed.AppConfigManager;
import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.CustomerFormActivityPresenter;
import unnamed.DateUtils;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.FlutterMessageRouter;
import unnamed.HttpRequest;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.KeyboardUtils;
import unnamed.LinkBuilder;
import unnamed.ModuleType;
import unnamed.NoticeDialog;
import unnamed.ResponseCallback;
import unnamed.ScheduleAdapter;
import unnamed.ScheduleUtils;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.TempListAdapter;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;
import unnamed.ServiceVersionUtils;
import unnamed.PhoneValidator;
import org.greenrobot.eventbus.Subscribe;

/**
 * A form screen built on HmcNewBaseTableActivity with a CustomerFormActivityPresenter. The base
 * class and presenter supply the rows, the lookup helpers findBeanByName, findValueViewByName and
 * collectFormValues, and the loading calls, while this class overrides the per-row bind hooks and
 * handles the clicks, pickers and network results. Rows are found by BaseTableBean.name, so the
 * string names used here, such as ctf_emp, ctf_fuc_date and h_OrganizeId, must match the names in
 * the loaded form configuration.
 */
public class HmcAddOperateActivity extends HmcNewBaseTableActivity<CustomerFormActivityPresenter> {

    public static final Logger LOGGER = LoggerFactory.getLogger(HmcAddOperateActivity.class);
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.sv_content)
    ScrollView scrollView;
    /**
     * Registered in onCreate and used by openSlotPicker and by the ctf_product row. Their results
     * therefore arrive in handleActivityResult and not in onActivityResult, which only sees
     * launches made through startActivityForResult.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Customer code taken from the code row when a code search starts, or from the ctmCode extra
     * of a RESULT_OK on request 666, which then reloads the form config.
     */
    public String ctmCode;
    /**
     * Whole response of the last customer declaration lookup in add mode; customerInfo below holds
     * its customer part.
     */
    public HmcPhoneConfirmRes phoneConfirmRes;
    /**
     * Set by onDeclarationLoaded once a lookup finds a customer, and cleared by reset. In add mode
     * the product picker refuses to open without it, and saveOrder takes its H_Id as ctf_ctmId.
     */
    public HmcPhoneConfirmRes.CusotmerInfo customerInfo;
    /**
     * Phone number of the last phone search, compared with the mobile row so the same number is
     * not searched twice. initIntentData replaces the empty default with the callPhone extra,
     * which may be null, and fillOrderDetail replaces it with the order's plain number.
     */
    public String searchPhone = "";
    /**
     * Name typed into the name row when a name search starts; reset and onPhoneFieldClick set it
     * to null.
     */
    public String searchName = "";
    /**
     * Copied from searching each time onDataLoaded runs, so a form rebuilt after a search counts
     * as searched for the duplicate checks in onPhoneFieldClick and onClick.
     */
    public boolean mobileSearchDone = false;
    public String pendingSearch = "";
    /**
     * Built the first time the status dialog opens and reused afterwards, so its options reflect
     * isAdd and the server version at that moment.
     */
    public LinkPickerDialog statusPicker;    // 预约状态下拉
    /**
     * Customer of the order: the ctmId extra in add mode, or the list row's ctf_ctmId or the
     * SchedulerParam's ctfId in edit mode. reportPhoneView sends it, the info icon opens its
     * detail, and in plain add mode a non-empty value triggers a declaration lookup.
     */
    public String customerId;
    /**
     * Set true whenever a search is fired, even when the search text is empty. It is passed to
     * presenter.loadFormConfig, makes addItemView hold rows back from the container, and keeps the
     * keyboard hidden in bindPhoneItem. reset sets it back to false.
     */
    public boolean searching = false;
    /**
     * 1 for a phone search, 2 for a code or name search, 0 after reset or resetSearch.
     */
    public int searchType = 0;
    /**
     * Read from the isAdd extra with a default of true, so start(), which passes no extras, opens
     * in create mode. It steers the title, the cancel button, onDataLoaded, the searches and
     * saveOrder.
     */
    public boolean isAdd = true;   // true 添加预约 false 编辑预约
    //组织机构ID
    public String organizationId = SpUtils.getString(context, "KPI_MZ");
    /**
     * Shown name of the organization, read from shared preferences like the id above. An add
     * opened with a view extra replaces both from SchedulerParam and writes them into the
     * h_OrganizeId row.
     */
    public String organizationName = SpUtils.getString(context, "KPI_MZ_NAME");
    //开始时间
    public String startTimeSel = "";
    //结束时间
    public String endTimeSel = "";
    /**
     * Slots for the chosen organization, employee and date. onTimeSlotsLoaded rebuilds the list,
     * refreshTimeSlots narrows it, and fillSlotOrder replaces it with one pre-selected slot. The
     * slot dialog edits each slot's select flag while startTimeSel and endTimeSel hold the picked
     * range as HH:mm text, and saveOrder sends every slot whose select flag is set.
     */
    public List<NewSchedulerTime.Data> timeSlots = new ArrayList<>();
    /**
     * Raw JSON of the list row, passed as the json extra in edit mode and parsed into operateBean.
     */
    public String jsonData;
    /**
     * Set from the EnableScheduledShiftBool setting by loadConfig. When true, scheduling rows are
     * picked on this screen; when false, they open HmcNoSlotActivity.
     */
    public boolean scheduledShiftEnabled = true;
    /**
     * Slot first clicked as the start of a range. applyScheduleSelection takes its end time when
     * no end slot was picked, and it is cleared when that start slot is clicked again.
     */
    public NewSchedulerTime.Data selectedTimeSlot;    // 需要保存的 时间段
    /**
     * CtmfucDateLimitDay setting from loadConfig. It stays "0" until that request succeeds and is
     * handed unchanged to HmcNoSlotActivity.
     */
    public String dateLimitDay = "0";
    /**
     * Template list dialog, created anew by each showTemplateDialog call. Its buttons dismiss it,
     * and so does a 402 result from TempActivity.
     */
    public Dialog templateDialog;
    /**
     * Cache filled by loadTemplates; while it is non-empty, the template button shows the dialog
     * without a new request.
     */
    public List<ConsultTempBean.DataBean> templates = new ArrayList<>();
    /**
     * Editor of the most recently bound rich-text row. fillOrderDetail writes the order's remark
     * into it, and saveOrder sends its HTML as ctf_remark.
     */
    public RichEditor remarkEditor;
    /**
     * Template chosen for loadTemplateContent. loadTemplates sets it to the first child entry, and
     * the template dialog's confirm button sets it to the first checked entry.
     */
    public String templateCode;
    /**
     * Last template HTML applied by onUpdateView; it is also written into the ctf_remark bean.
     */
    public String richContent;     // 富文本内容
    /**
     * Parsed from the view extra only on the add path; onDataLoaded reads its organization, date,
     * employee and appointType.
     */
    public SchedulerParam schedulerParam;
    /**
     * Error state view shown by initStateLayout; tapping it reruns initViews through resetSearch.
     */
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    /**
     * Order data returned by the no-slot flow under parName phoneOrder. fillSlotOrder reads its
     * names, ids and date-time texts.
     */
    public HmcSlotOrderParam slotOrderParam;
    public boolean phoneSearchFlag = false;
    /**
     * Flipped by each tap of the eye icon. True shows ctf_ctmMobile and reports the view; false
     * shows cwx_climobile.
     */
    public boolean phoneRevealed = false;  // 手机号是否已展示明文
    /**
     * Id of the order in edit mode, taken from the list row or SchedulerParam. It is sent with the
     * detail, confirm, cancel, status and save requests.
     */
    public String orderId;
    // 权限
    public boolean canEditDetail = false;
    /**
     * Both this flag and canEditDetail above start false and are filled by loadPermissions from
     * the order detail. canEditDetail decides whether the detail is shown at all; canEditAll
     * decides whether saveOrder may submit an edit.
     */
    public boolean canEditAll = false;

    /**
     * Detail of the order in edit mode, stored by fillOrderDetail. It holds both the plain phone
     * (ctf_ctmMobile) and the masked one (cwx_climobile), so the phone row can swap between them,
     * and saveOrder sends its customer id and plain mobile.
     */
    public HmcOrderDetailRes orderDetail;
    /**
     * List row parsed from jsonData; initIntentData cuts its two time fields to HH:mm.
     */
    public OperationListBean.DataBean.RowsBean operateBean;
    /**
     * "list" or "view" in edit mode, and "view" or null in add mode. Only "view" makes the success
     * paths call FlutterMessageRouter.notifyAddOrderSuccess.
     */
    public String source;

    /**
     * Starts the screen with no extras, so it opens in add mode without a customer, phone or view
     * data.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HmcAddOperateActivity.class));
    }

    /**
     * Registers for EventBus, which delivers onUpdateView, and creates resultLauncher; onDestroy
     * unregisters from EventBus.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        // ActivityResultLauncher must be registered while the activity is being created, before it
        // is started. Launches made through it later report to handleActivityResult.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::handleActivityResult
        );
    }

    /**
     * Reads the launch extras before the form exists. Edit mode takes the order from either a json
     * list row or a view extra; add mode takes an optional ctmId and view extra. It then sets the
     * title, shows the cancel button only in edit mode and wires it to cancelOrderAction behind an
     * authority check.
     */
    @Override
    public void initIntentData() {
        EventBusHelper.register(this);
        // Null when the extra is absent.
        searchPhone = getIntent().getStringExtra("callPhone");
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        if (!isAdd) {     // 来自列表
            tvTitle.setText("预约详情");
            ivInfo.setVisibility(View.VISIBLE);
            jsonData = getIntent().getStringExtra("json");
            // The json extra comes from the appointment list; without it the order is identified
            // by the view extra instead.
            if (!TextUtils.isEmpty(jsonData)) {
                operateBean = new Gson().fromJson(jsonData, OperationListBean.DataBean.RowsBean.class);
                orderId = operateBean.getId();
                source = "list";
                customerId = operateBean.getCtf_ctmId();
                if (!TextUtils.isEmpty(operateBean.getCtf_fuctime())) {
                    // Keeps the five characters at positions 11 to 15, the HH:mm part of a text
                    // shaped yyyy-MM-dd HH:mm:ss.
                    operateBean.setCtf_fuctime(operateBean.getCtf_fuctime().substring(11, 16));
                }
                if (!TextUtils.isEmpty(operateBean.getCtf_msgtime2())) {
                    operateBean.setCtf_msgtime2(operateBean.getCtf_msgtime2().substring(11, 16));
                }
            } else {
                // On this edit path only the order id and customer id are taken from the view
                // data.
                String flutterMsg = getIntent().getStringExtra("view");
                // This SchedulerParam is local. The schedulerParam field is set only on the add
                // path, which is the only path onDataLoaded reads it on.
                SchedulerParam schedulerParam = new Gson().fromJson(flutterMsg, SchedulerParam.class);
                orderId = schedulerParam.getOrderId();
                source = "view";
                customerId = schedulerParam.getCtfId();
            }
        } else {    // 创建预约
            tvTitle.setText("创建预约");
            String view = getIntent().getStringExtra("view");
            customerId = getIntent().getStringExtra("ctmId");
            // Without a view extra, source stays null and onDataLoaded takes the plain add branch.
            if (!TextUtils.isEmpty(view)) {
                schedulerParam = new Gson().fromJson(view, SchedulerParam.class);
                source = "view";
            }
        }
        setLayoutChange(rlBottom);
        // The cancel button exists only in edit mode, and fillOrderDetail hides it again unless
        // the order status is USE or CNF.
        if (isAdd) {
            tvRight.setVisibility(View.GONE);
        } else {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText("取消");
        }
        // Cancelling requires authority from UserDbHelper; without it only a toast appears.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserDbHelper.getInstance(context).hasAuthority()) {
                    cancelOrderAction();
                } else {
                    ToastUtils.show(getString(R.string.see_authority));
                }
            }
        });
        tvRight.setTextColor(getResources().getColor(R.color.colorYellow));
    }

    /**
     * Receives results of launches made through resultLauncher, from HmcOperateProductActivity and
     * HmcNoSlotActivity. A RESULT_OK whose parName is phoneOrder is a no-slot order and goes to
     * fillSlotOrder; any other RESULT_OK is a project selection for ctf_product. Result code 1001
     * is handled as a slot choice and overwrites the scheduling rows.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // parName decides the branch; the rest of the extras are read through data.
            String parName = result.getData().getStringExtra("parName");
            if ("phoneOrder".equals(parName)) {
                String emp = data.getStringExtra("emp_staff");
                slotOrderParam = (HmcSlotOrderParam) data.getSerializableExtra("data");
                fillSlotOrder(emp); // 无号源下单
            } else {
                String operatVar = data.getStringExtra("projectType");
                // A null projectData, or a form without a ctf_product row, leaves the row
                // unchanged.
                ArrayList<NewSelectProject> projectData = (ArrayList<NewSelectProject>) data.getSerializableExtra("data");
                if (projectData != null) {
                    TextView tvItem = (TextView) findValueViewByName("ctf_product");
                    if (tvItem != null) {
                        List<String> ids = new ArrayList<>();
                        String names = "";
                        // Ids are collected in order and names joined with commas: projects A, B
                        // and C give the text A,B,C and the ids [idA, idB, idC].
                        for (int i = 0; i < projectData.size(); i++) {
                            ids.add(projectData.get(i).getId());
                            names = i == 0 ? projectData.get(i).getName() : names + "," + projectData.get(i).getName();
                        }
                        // The upload value is a map of itemType and itemIds, the same shape
                        // fillOrderDetail builds from an order's items; saveOrder also copies it
                        // to the item key.
                        Map<String, Object> valueMap = new HashMap<>();
                        valueMap.put("itemType", operatVar);
                        valueMap.put("itemIds", ids);
                        BaseTableBean tableBean = findBeanByName("ctf_product");
                        tableBean.uploadValue = valueMap;
                        tvItem.setText(names);
                    }
                }
            }
        } else if (result.getResultCode() == 1001) {    // 返回选择的时间等
            Intent data = result.getData();
            String orderDate = data.getStringExtra("orderDate");
            HmcSlotOrderParam orderParam = (HmcSlotOrderParam) data.getSerializableExtra("slotOrderParam");
            if (orderParam != null) {
                BaseTableBean organizeTableBean = findBeanByName("h_OrganizeId");
                TextView organizeItem = (TextView) findValueViewByName("h_OrganizeId");
                organizeItem.setText(orderParam.getH_OrganizeId_Name());
                organizeTableBean.uploadValue = orderParam.getH_OrganizeId();

                BaseTableBean codeTableBean = findBeanByName("ctf_emp");
                TextView codeItem = (TextView) findValueViewByName("ctf_emp");
                codeItem.setText(orderParam.getCtf_empcode2_name());
                codeTableBean.uploadValue = orderParam.getCtf_empcode2_id();

                BaseTableBean orderDateTableBean = findBeanByName("ctf_fuc_date");
                TextView orderDateItem = (TextView) findValueViewByName("ctf_fuc_date");
                orderDateItem.setText(orderDate);
                orderDateTableBean.uploadValue = orderDate;

                BaseTableBean slotTableBean = findBeanByName("ctf_fuctime");
                TextView slotItem = (TextView) findValueViewByName("ctf_fuctime");
                slotItem.setText(orderParam.getCtf_fuctime());
                slotTableBean.uploadValue = orderParam.getCtf_fuctime();

                BaseTableBean timeTableBean = findBeanByName("ctf_msgtime2");
                TextView timeItem = (TextView) findValueViewByName("ctf_msgtime2");
                timeItem.setText(orderParam.getCtf_msgtime2());
                timeTableBean.uploadValue = orderParam.getCtf_msgtime2();

                BaseTableBean departmentTableBean = findBeanByName("ctf_fucdepartment_id");
                TextView departmentItem = (TextView) findValueViewByName("ctf_fucdepartment_id");
                departmentItem.setText(orderParam.getCtf_fucdepartment_name());
                departmentTableBean.uploadValue = orderParam.getCtf_fucdepartment_id();

                BaseTableBean roomTableBean = findBeanByName("ctf_fucemerRoomId");
                TextView roomItem = (TextView) findValueViewByName("ctf_fucemerRoomId");
                roomItem.setText(orderParam.getCtf_fucemerRoomName());
                roomTableBean.uploadValue = orderParam.getCtf_fucemerRoomId();
            }
        }
    }

    // 加载预约详情
    public void loadOrderDetail(String orderId) {
        // Fetches the order detail by h_Id. In add mode the detail is filled straight in. In edit
        // mode loadPermissions runs first, and the form is filled only when canEditDetail comes
        // out true; otherwise the form is cleared and a dialog that cannot be cancelled by
        // touching outside it offers one button that finishes the screen. A statusCode other than
        // Success shows the server message.
        HttpRequest3.with(getContext()).get().param("h_Id", orderId).url("/HmcCloud.Declaration.Api/Ctmfuc_h/DetailForWechat").execute(new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                HmcNewBaseRes<HmcOrderDetailRes> res = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<HmcOrderDetailRes>>() {
                }.getType());
                if ("Success".equals(res.statusCode)) {
                    if (isAdd) {
                        fillOrderDetail(res.data);
                    } else {
                        loadPermissions(res.data);
                        if (canEditDetail) {
                            fillOrderDetail(res.data);
                        } else {
                            clearView();
                            NoticeDialog dialog = new NoticeDialog(context);
                            dialog.setCancelable2(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.showSingleButton();
                            // closePage belongs to the anonymous callback so it can be passed as
                            // the confirm listener; it finishes the activity.
                            dialog.setTitle("温馨提示").setDesc("暂无查看权限，请联系系统管理员").setOnConfirmListener(this::closePage);
                            dialog.show();
                        }
                    }
                } else {
                    ToastUtils.show(res.message);
                }
            }

            private void closePage() {
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_new_add;
    }

    @Override
    public void initView() {
    }

    @Override
    public CustomerFormActivityPresenter createPresenter() {
        return new CustomerFormActivityPresenter();
    }

    @Override
    public ViewGroup getItemContainer() {
        return container;
    }

    /**
     * Also called by reset and resetSearch to rebuild the form. The organization id goes to the
     * presenter before the form config request, and loadConfig runs alongside it, so
     * scheduledShiftEnabled keeps its default true until the config response arrives.
     */
    @Override
    public void initViews() {
        presenter.roomParam = organizationId;
        presenter.loadFormConfig(searching, isAdd);     // 获取表单配置
        loadConfig();
    }

    /**
     * Prefills a freshly built form. Edit mode hides the keyboard and fetches the detail. Add mode
     * with source view writes the organization and date from SchedulerParam and then, by
     * appointType, the employee, the department or the room. Plain add mode looks up the customer
     * when a ctmId was passed and presets the status to USE.
     */
    @Override
    public void onDataLoaded(String s) {
        // A form rebuilt while a search is running is marked as searched, so a click on the phone
        // row does not repeat the same lookup.
        mobileSearchDone = searching;
        if (!isAdd) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            loadOrderDetail(orderId);
        } else {
            if ("view".equals(source)) {
                // appointType picks the row that gets empName and empId. 1 fills emp type DOC and
                // the employee, 2 fills ADV and the employee, 3 fills the department, and any
                // other value, null included, fills the consultation room.
                String appointType = schedulerParam.getAppointType();
                // These overwrite the fields, so a later initViews passes this organization to the
                // presenter.
                organizationId = schedulerParam.getOrganizationId();
                organizationName = schedulerParam.getOrganizationName();
                String orderDate = schedulerParam.getOrderDate();
                String startTime = schedulerParam.getStartTime();
                String endTime = schedulerParam.getEndTime();
                String empId = schedulerParam.getEmpId();
                String empName = schedulerParam.getEmpName();

                // Each of these rows must exist in the form, because the views are cast and their
                // tags read without null checks; the tag of a value view is its BaseTableBean.
                TextView organizeIdItem = (TextView) findValueViewByName("h_OrganizeId");
                TextView ctfEmpTypeItem = (TextView) findValueViewByName("ctf_emp_type");
                TextView ctfEmpItem = (TextView) findValueViewByName("ctf_emp");
                TextView ctfFucDateItem = (TextView) findValueViewByName("ctf_fuc_date");
                TextView ctfFucTimeItem = (TextView) findValueViewByName("ctf_fuctime");
                TextView ctfMsgTimeItem = (TextView) findValueViewByName("ctf_msgtime2");
                TextView ctfFucDepartmentItem = (TextView) findValueViewByName("ctf_fucdepartment_id");
                TextView ctfFucmEmerRoomIdItem = (TextView) findValueViewByName("ctf_fucemerRoomId");
                BaseTableBean organizeIdTableBean = (BaseTableBean) organizeIdItem.getTag();
                BaseTableBean ctfEmpTypeTableBean = (BaseTableBean) ctfEmpTypeItem.getTag();
                BaseTableBean ctfEmpTableBean = (BaseTableBean) ctfEmpItem.getTag();
                BaseTableBean ctfFucDateTableBean = (BaseTableBean) ctfFucDateItem.getTag();
                BaseTableBean ctfFucTimeTableBean = (BaseTableBean) ctfFucTimeItem.getTag();
                BaseTableBean ctfMsgTimeTableBean = (BaseTableBean) ctfMsgTimeItem.getTag();
                BaseTableBean ctfFucDepartmentTableBean = (BaseTableBean) ctfFucDepartmentItem.getTag();
                BaseTableBean ctfFucmEmerRoomIdTableBean = (BaseTableBean) ctfFucmEmerRoomIdItem.getTag();

                setFieldValue(organizeIdTableBean, organizeIdItem, organizationName, organizationId);

                setFieldValue(ctfFucDateTableBean, ctfFucDateItem, orderDate, orderDate);
                if ("1".equals(appointType)) {    // 医生
                    setFieldValue(ctfEmpTypeTableBean, ctfEmpTypeItem, "医生", "DOC");
                    setFieldValue(ctfEmpTableBean, ctfEmpItem, empName, empId);
                } else if ("2".equals(appointType)) {    // 顾问
                    setFieldValue(ctfEmpTypeTableBean, ctfEmpTypeItem, "顾问", "ADV");
                    setFieldValue(ctfEmpTableBean, ctfEmpItem, empName, empId);
                } else if ("3".equals(appointType)) {    // 科室
                    setFieldValue(ctfFucDepartmentTableBean, ctfFucDepartmentItem, empName, empId);
                } else {
                    setFieldValue(ctfFucmEmerRoomIdTableBean, ctfFucmEmerRoomIdItem, empName, empId);
                }
            } else {
                // Runs only when a ctmId extra came in; the result arrives in onDeclarationLoaded.
                if (!TextUtils.isEmpty(customerId)) {
                    presenter.loadDeclaration(1, "", customerId);
                }
                // Status starts as USE, the only status showStatusDialog offers to a new order.
                TextView statusItem = (TextView) findValueViewByName("ctf_status");
                BaseTableBean statusTableBean = (BaseTableBean) statusItem.getTag();
                setFieldValue(statusTableBean, statusItem, "预约", "USE");
            }

        }
    }

    // 重置
    private void reset() {
        // Clears the search state and the found customer, then rebuilds the form through
        // initViews. With searching false again, addItemView appends the new rows. searchPhone,
        // searchName and pendingSearch become null rather than empty.
        searching = false;
        searchName = null;
        searchPhone = null;
        pendingSearch = null;
        searchType = 0;
        phoneSearchFlag = false;
        customerInfo = null;


        initViews();
    }

    /**
     * Shows the error layout and makes a tap retry the form load through resetSearch.
     */
    public void initStateLayout() {
        customStateLayout.showError();
        customStateLayout.setLayoutClickListener(this::resetSearch);
    }

    // 重置搜索
    private void resetSearch(View view) {
        // Unlike reset, this leaves searching, the search texts and customerInfo as they are
        // before reloading.
        searchType = 0;
        initViews();
    }

    /**
     * Builds the rich-text row used for ctf_remark and isSendMsgContent. The inflated view carries
     * the bean as its tag so findRemarkEditor and findRemarkBean can find it, and any existing
     * HTML value is loaded into the editor.
     */
    @Override
    public void bindContentItem(BaseTableBean bean, int index) {
        View remarkView = LayoutInflater.from(context).inflate(R.layout.item_rich_remark2, null);
        remarkView.setTag(bean);
        // Overwritten for each rich row bound, so the field ends up pointing at the last one.
        remarkEditor = remarkView.findViewById(R.id.reEdit);
        FrameLayout frameLayout = remarkView.findViewById(R.id.fr_remark);
        frameLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TextView textView = remarkView.findViewById(R.id.tv_left);
        TextView tvSelect = remarkView.findViewById(R.id.tv_select);
        View bgView = remarkView.findViewById(R.id.bg_view);
        tvSelect.setVisibility(View.GONE);
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Templates are requested once and cached in templates; later taps reuse the cache
                // without a request.
                if (templates.size() > 0) {
                    showTemplateDialog();
                } else {
                    loadTemplates();
                }
            }
        });
        // isSendMsgContent rows get a shorter editor (105 against 135), a grey frame background
        // and no bg_view.
        if ("isSendMsgContent".equals(bean.name)) {
            remarkEditor.setEditorHeight(105);
            tvSelect.setVisibility(View.GONE);
            frameLayout.setBackgroundColor(getResources().getColor(R.color.c_666666));
            bgView.setVisibility(View.GONE);
        } else {
            remarkEditor.setEditorHeight(135);
        }
        textView.setText("咨询情况");
        if (!TextUtils.isEmpty(bean.value)) {
            String contentStr = bean.value;
            // Relative image sources get the server address prepended: HTML containing
            // src="/a.png" and no http becomes src=" followed by CallConfig.getServerIp and
            // /a.png. A text that contains http anywhere is left as is.
            if (contentStr.contains("src") && !contentStr.contains("http")) {
                contentStr = contentStr.replace("src=\"", "src=\"" + CallConfig.getServerIp(context));
            }
            remarkEditor.setHtml(contentStr);
        }
        remarkEditor.setEditorFontSize(14);
        remarkEditor.setEditorFontColor(getResources().getColor(R.color.colorMainBlue));
        remarkEditor.setPadding(10, 10, 10, 10);
        remarkEditor.setPlaceholder("");
        addItemView(bean, remarkView);
    }


    /**
     * Applies the row state and appends the view; while searching is true the row is prepared but
     * not added to container.
     */
    @Override
    public void addItemView(BaseTableBean bean, View view) {
        applyItemState(bean, view);
        if (!searching) {
            container.addView(view);
        }
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    /**
     * Builds the mobile row, which accepts digits only and at most 11 of them. Outside a search it
     * focuses the field, opens the keyboard and starts a phone search from the keyboard's search
     * key. In edit mode it also wires masking on focus and, depending on presenter.securityType,
     * either an eye toggle or the plain or masked number.
     */
    @Override
    public void bindPhoneItem(final BaseTableBean bean, final int index) {
        View phoneView = createItemView(bean.type, index);
        if (phoneView == null) return;
        final EditText etInput = phoneView.findViewById(R.id.tv_right);
        ImageView ivViewPhone = phoneView.findViewById(R.id.iv_view_phone);
        // LengthFilter caps the input at 11 characters, and DigitsKeyListener accepts only 0 to 9.
        etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etInput.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        if (searching) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {    // 没有搜索
            etInput.setEnabled(true);
            etInput.setFocusableInTouchMode(true);
            etInput.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            etInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);    // 搜索键
            etInput.setOnEditorActionListener((v, actionId, event) -> {
                // searching becomes true even when the text is empty, in which case only a toast
                // is shown; the search itself runs only in add mode.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchPhone = etInput.getText().toString().trim();
                    searching = true;
                    if (!TextUtils.isEmpty(searchPhone)) {
                        searchType = 1;
                        phoneSearchFlag = false;
                        if (isAdd) {
                            searchCustomer(1, searchPhone, "mobile");
                        }
                    } else {
                        ToastUtils.show("搜索内容不能为空!");
                    }
                    return true;
                }
                return false;
            });

        }
        // This runs after the branch above, so the field cannot take focus by touch until it is
        // clicked; onPhoneFieldClick then restores focus and opens the keyboard.
        etInput.setClickable(true);
        etInput.setFocusableInTouchMode(false);
        etInput.setOnClickListener(v -> onPhoneFieldClick(etInput, v));
        bindItemView(bean, phoneView, etInput);
        bindClearIcon(bean, phoneView, etInput, index);
        // securityType 1 shows the eye toggle only when getPassIfLmtel is Y. securityType 2 puts
        // the plain number in the field for Y and the masked one otherwise, once orderDetail is
        // set.
        if (!isAdd) {
            // Focus changes swap the masked and plain text; see onMobileFocusChange.
            etInput.setOnFocusChangeListener((v, hasFocus) -> onMobileFocusChange(bean, etInput, v, hasFocus));
            if (TextUtils.equals("1", presenter.securityType)) {
                if (TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel())) {
                    ivViewPhone.setVisibility(View.VISIBLE);
                    ivViewPhone.setOnClickListener(v -> togglePhoneVisibility(ivViewPhone, etInput, v));
                }
            } else if (TextUtils.equals("2", presenter.securityType)) {
                if (orderDetail != null) {
                    if (TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel())) {
                        etInput.setText(orderDetail.ctf_ctmMobile);
                    } else {
                        etInput.setText(orderDetail.cwx_climobile);
                    }
                }
            }
        }
    }

    // 手机号搜索相关
    public final void onPhoneFieldClick(final EditText etInput, View v) {
        // Shared click handler of the rows wired by bindPhoneClick and of the mobile row. It makes
        // the clicked field editable and opens the keyboard, then reads the mobile row rather than
        // the clicked one. It searches by that number when the number is unmasked, passes
        // PhoneValidator, and either no mobile search is marked done or the number differs from
        // searchPhone.
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        etInput.requestFocusFromTouch();
        InputMethodManager imm = (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, 0);
        // Without a mobile row nothing is searched.
        EditText etPhone = (EditText) findValueViewByName("ctf_ctmMobile");
        if (etPhone == null) return;
        String mobile = etPhone.getText().toString().trim();
        // A masked value is never searched.
        if (!isMaskedValue(mobile) && !TextUtils.isEmpty(mobile) && PhoneValidator.isValid(mobile)) {
            if (!mobileSearchDone || !TextUtils.equals(mobile, searchPhone)) {
                pendingSearch = null;
                searchName = null;
                searchPhone = mobile;
                searching = true;
                searchType = 1;
                if (isAdd) {
                    // This path uses the source tag phone, while the keyboard's search key uses
                    // mobile.
                    searchCustomer(1, searchPhone, "phone");
                }
            }
        }
    }

    // 客户码搜索联动
    @Override
    public void bindIdCardItem(final BaseTableBean bean, int index) {
        // Builds the customer code row: plain text up to 30 characters with a keyboard search key.
        // A search is refused while the ctf_ctmcode bean already holds a value, and the toast asks
        // for a reset first. In add mode a non-empty code starts a search of type 2 with the
        // source tag code.
        View textView = createItemView(bean.type, index);
        if (textView == null) return;
        EditText editView = textView.findViewById(R.id.tv_right);
        editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        editView.setInputType(InputType.TYPE_CLASS_TEXT);
        editView.setImeOptions(EditorInfo.IME_ACTION_SEARCH); // 指定功能，系统显示“搜索”
        editView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                BaseTableBean tableBean = findBeanByName("ctf_ctmcode");
                if (tableBean != null && !TextUtils.isEmpty(tableBean.value)) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    ToastUtils.show("请先重置后再搜索数据！");
                    return true;
                }
                //发起搜索客户
                ctmCode = editView.getText().toString().trim();
                // As in the other search rows, searching is set before the empty check.
                searching = true;
                if (!TextUtils.isEmpty(ctmCode)) {
                    searchType = 2;
                    if (isAdd) {
                        searchCustomer(1, ctmCode, "code");
                    }
                } else {
                    ToastUtils.show("搜索内容不能为空!");
                }
                return true;
            }
            return false;
        });
        // bindPhoneClick makes the field take focus only through a click, which runs
        // onPhoneFieldClick.
        bindPhoneClick(editView);
        bindItemView(bean, textView, editView);
        bindClearIcon(bean, textView, editView, index);
    }

    /**
     * Every text row passed through this hook also gets the phone-search click handler.
     */
    @Override
    public void onBeforeBindText(EditText editView) {
        super.onBeforeBindText(editView);
        bindPhoneClick(editView);
    }

    /**
     * Turns touch focus off so the first tap on the field is delivered as a click, letting
     * onPhoneFieldClick run the phone check before the field takes input.
     */
    private void bindPhoneClick(final EditText editView) {
        editView.setClickable(true);
        editView.setFocusableInTouchMode(false);
        editView.setOnClickListener(v -> onPhoneFieldClick(editView, v));
    }

    /**
     * Swaps the edit-mode phone between its masked and plain forms. Gaining focus replaces a text
     * containing *** with ctf_ctmMobile. Losing focus puts cwx_climobile back only when the text
     * still equals the plain number, so an edited number stays. Read-only rows are left alone, and
     * so is the row before a detail has loaded.
     */
    public final void onMobileFocusChange(BaseTableBean bean, EditText editView, View v, boolean hasFocus) {
        if (bean.readOnly || orderDetail == null) return;

        if (hasFocus) {
            String mobile = editView.getText().toString();
            if (mobile.contains("***")) {
                editView.setText(orderDetail.ctf_ctmMobile);
            }
        } else {
            if (TextUtils.equals(editView.getText().toString(), orderDetail.ctf_ctmMobile)) {
                editView.setText(orderDetail.cwx_climobile);
            }
        }
    }

    /**
     * Flips phoneRevealed and the eye icon. With a detail loaded, revealing writes ctf_ctmMobile
     * into the field and reports the view through reportPhoneView, and hiding writes cwx_climobile
     * back; without a detail only the icon changes.
     */
    public final void togglePhoneVisibility(ImageView ivViewPhone, EditText phoneText, View v) {
        phoneRevealed = !phoneRevealed;
        if (phoneRevealed) {
            ivViewPhone.setImageResource(R.mipmap.icon_show_password);
        } else {
            ivViewPhone.setImageResource(R.mipmap.icon_close_eye);
        }
        if (orderDetail != null) {
            if (phoneRevealed) {
                phoneText.setText(orderDetail.ctf_ctmMobile);
                reportPhoneView();
            } else {
                phoneText.setText(orderDetail.cwx_climobile);
            }
        }
    }

    @Override
    public void bindImageItem(BaseTableBean bean, int index) {

    }

    /**
     * Builds the customer name row like the code row: 30 characters, a keyboard search key, and in
     * add mode a search of type 2 with the source tag name. The guard reads the bean named
     * ctm_code, while the code row itself is ctf_ctmcode; when that lookup gives null or an empty
     * value, the search goes ahead.
     */
    @Override
    public void bindNameItem(BaseTableBean bean, int index) {
        View nameView = createItemView(bean.type, index);
        if (nameView == null) return;
        EditText editView = nameView.findViewById(R.id.tv_right);
        editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        editView.setInputType(InputType.TYPE_CLASS_TEXT);
        editView.setImeOptions(EditorInfo.IME_ACTION_SEARCH); // 指定功能，系统显示“搜索”
        editView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                BaseTableBean tableBean = findBeanByName("ctm_code");
                if (tableBean != null && !TextUtils.isEmpty(tableBean.value)) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    ToastUtils.show("请先重置后再搜索数据！");
                    return true;
                }
                //发起搜索客户
                searchName = editView.getText().toString().trim();
                searching = true;
                if (!TextUtils.isEmpty(searchName)) {
                    searchType = 2;
                    if (isAdd) {
                        searchCustomer(1, searchName, "name");
                    }
                } else {
                    ToastUtils.show("搜索内容不能为空!");
                }
                return true;
            }
            return false;
        });
        bindPhoneClick(editView);
        bindItemView(bean, nameView, editView);
        bindClearIcon(bean, nameView, editView, index);
    }

    // 设置数据
    public final void setFieldValue(BaseTableBean bean, View item, String value, Object uploadVal) {
        // Sets a row: value is the text the bean shows, and uploadVal is what collectFormValues
        // will send. Rows of type 1 are EditTexts and the others TextViews; a null bean leaves the
        // view untouched.
        if (bean == null) return;
        bean.value = value;
        bean.uploadValue = uploadVal;

        if ("1".equals(bean.type)) {
            ((EditText) item).setText(value);
        } else {
            ((TextView) item).setText(value);
        }
        // In edit mode the employee bean takes the emp type as its channelId, which showGiveTypeSelect
        // needs to open the picker. ctf_emp_type therefore has to be set before ctf_emp, as
        // fillOrderDetail does.
        if (!isAdd && "ctf_emp".equals(bean.name)) {
            // When ctf_emp_type has no upload value yet, channelId keeps what it had.
            BaseTableBean tableBean = findBeanByName("ctf_emp_type");
            if (tableBean != null && tableBean.uploadValue != null) {
                bean.channelId = (String) tableBean.uploadValue;
            }
        }
        // For securityType 2 and permission Y, the mobile row shows the upload value.
        // fillOrderDetail passes the masked cwx_climobile as value and ctf_ctmMobile as upload, so
        // the row then shows the plain number; onDeclarationLoaded likewise ends up showing the
        // decoded mobile.
        if ("ctf_ctmMobile".equals(bean.name)) {
            if (TextUtils.equals("2", presenter.securityType) && TextUtils.equals("Y", UserDbHelper.getInstance(context).getPassIfLmtel()) && uploadVal instanceof String) {
                ((EditText) item).setText((String) uploadVal);
            }
        }
    }

    /**
     * Writes the same text as both the shown and the uploaded value. Unlike setFieldValue, it has
     * no null bean check and no special handling of the employee or mobile rows.
     */
    public final void setReadOnlyValue(BaseTableBean bean, View item, String value) {
        bean.value = value;
        bean.uploadValue = value;
        if ("1".equals(bean.type)) {
            ((EditText) item).setText(value);
        } else {
            ((TextView) item).setText(value);
        }
    }

    /**
     * A change of date or employee reloads the time list with type 1, which returns silently while
     * the organization, employee or date still lacks a value.
     */
    @Override
    public void onFieldChanged(String name, String value) {
        if ("ctf_fuc_date".equals(name) || "ctf_emp".equals(name)) {
            requestTimeList(1);
        }
    }

    /**
     * Opens the employee picker only for ctf_emp, and only once channelId holds an employee type;
     * in edit mode setFieldValue copies that type. The picker gets the row's name, search url and
     * params. Other rows show a toast.
     */
    @Override
    public void showGiveTypeSelect(BaseTableBean bean) {
        KeyboardUtils.hide(getCurrentFocus());
        switch (bean.name) {
            case "ctf_emp":
                if (TextUtils.isEmpty(bean.channelId)) {
                    ToastUtils.show("请先选择职员类型");
                } else {
                    // Request code 100; the result returns through onActivityResult, where parName
                    // names the row to fill.
                    Intent intent = new Intent(context, HmcSelectMvpEmpActivity.class);
                    intent.putExtra("type", bean.name);
                    intent.putExtra("url", bean.fuzzySearchUrl);
                    intent.putExtra("params", bean.urlParams);
                    intent.putExtra("emp_staff", bean.channelId);
                    startActivityForResult(intent, 100);
                }
                break;
            default:
                ToastUtils.show("不支持搜索");
                break;
        }
    }

    /**
     * Clears the row's text and sets its uploadValue to an empty string. Nothing happens when the
     * row has no value view.
     */
    @Override
    public void onItemValueCleared(BaseTableBean bean, int index) {
        TextView view = (TextView) findValueViewByName(bean.name);
        if (view != null) {
            view.setText("");
            bean.uploadValue = "";
            if ("ctf_emp_type".equals(bean.name)) {    // 职员类型绑定职员，清除时一同清除
                TextView empView = (TextView) findValueViewByName("ctf_emp");
                BaseTableBean tableBean = findBeanByName("ctf_emp");
                if (empView != null) {
                    empView.setText("");
                    // channelId is cleared as well, so showGiveTypeSelect asks for an emp type again.
                    tableBean.channelId = "";
                    tableBean.uploadValue = "";
                }
            }
        }
    }

    // 预约状态选择弹框
    private void showStatusDialog() {
        // Opens the status picker, building it on first use. Edit mode offers USE, CNF, the three
        // treatment statuses on a supported server, and CAN; add mode offers USE only.
        if (statusPicker == null) {
            statusPicker = new LinkPickerDialog(this);
            List<LinkBean> firstLevelData = new ArrayList<>();

            LinkBean useBean = new LinkBean("预约", "USE", false);

            if (!isAdd) {
                firstLevelData.add(useBean);
                LinkBean confirmBean = new LinkBean("确定", "CNF", false);
                firstLevelData.add(confirmBean);
                // The three treatment statuses are added only when ServiceVersionUtils.isSupported
                // accepts this number.
                if (ServiceVersionUtils.isSupported(context, 4050105)) {
                    LinkBean CTEBean = new LinkBean("治疗中", "TRT", false);
                    firstLevelData.add(CTEBean);
                    LinkBean CEDBean = new LinkBean("已治疗", "TRD", false);
                    firstLevelData.add(CEDBean);
                    LinkBean ATDBean = new LinkBean("已离开", "DEP", false);
                    firstLevelData.add(ATDBean);
                }

                LinkBean canBean = new LinkBean("取消", "CAN", false);
                firstLevelData.add(canBean);
            } else {
                firstLevelData.add(useBean);
            }


            statusPicker.setTitle("选择预约状态");
            statusPicker.bindTwoLevelFirstDefault(firstLevelData, null);
            // Only USE is applied locally. CNF and CAN wait for the server and finish the screen
            // on success, and TRT, TRD and DEP go through updateStatusTrajectory, which also
            // finishes on success.
            statusPicker.setPickedListener((value, uploadVal, parentValue, parentUpload) -> {
                TextView statusItem = (TextView) findValueViewByName("ctf_status");
                BaseTableBean statusTableBean = findBeanByName("ctf_status");
                if ("CNF".equals(uploadVal)) {  // 确认预约状态
                    confirmOrder(uploadVal, value);
                } else if ("CAN".equals(uploadVal)) {   // 取消预约
                    cancelOrder(true, uploadVal, value);
                } else if ("USE".equals(uploadVal)) {     // 预约
                    statusTableBean.uploadValue = uploadVal;
                    statusTableBean.value = value;
                    statusItem.setText(value);
                } else {
                    updateStatusTrajectory(uploadVal, value);
                }
            });
        }
        statusPicker.show();
    }

    /**
     * Shows the lookup result. No customer gives a toast, several customers open a picker listing
     * them, and a single customer is loaded at once. Both the picker and the single match end in
     * presenter.loadDeclaration, whose answer reaches onDeclarationLoaded.
     */
    @Override
    public void onCustomersLoaded(int type, List<NewCustDialogBean.DataBean> customers) {
        if (customers == null || customers.size() == 0) {
            ToastUtils.show("查询不到该客户！");
            return;
        }
        if (customers.size() > 1) {
            // This local picker is separate from the statusPicker field, so the status dialog is
            // not replaced.
            LinkPickerDialog statusPicker = new LinkPickerDialog(context);
            List<LinkBean> firstLevelData = new ArrayList<>();
            for (int i = 0; i < customers.size(); i++) {
                NewCustDialogBean.DataBean dataInfo = customers.get(i);
                // Each entry shows name, mobile and organization name separated by spaces, with a
                // null organization shown as empty, and carries the customer's ctmId as its code.
                firstLevelData.add(new LinkBean(dataInfo.ctm_name + " " + dataInfo.ctm_mobile + " " + StringUtils.emptyIfNull(dataInfo.h_OrganizeId_Name), dataInfo.ctmId, false));
            }
            statusPicker.setTitle("请选择客户");
            statusPicker.bindTwoLevelFirstDefault(firstLevelData, null);
            statusPicker.setLoop(false);
            statusPicker.show();
            // The listener is attached after show; the chosen entry's code arrives as rangeCode.
            statusPicker.setPickedListener((rangeValue, rangeCode, value, code) -> {
                onCustomerPicked(customers, type, rangeValue, rangeCode, value, code);
            });
        } else {     // 只有一个客户
            String ctm_id = customers.get(0).ctmId;
            String eard = customers.get(0).earId;
            // A single match skips the picker and loads that customer's declaration.
            presenter.loadDeclaration(type, "", ctm_id);
        }
    }

    /**
     * Loads the declaration of the customer whose ctmId was picked, found as rangeCode; the result
     * arrives in onDeclarationLoaded.
     */
    public final void onCustomerPicked(List<NewCustDialogBean.DataBean> customers, int type, String rangeValue, String rangeCode, String value, String code) {
        String ncId = null;
        for (int i = 0; i < customers.size(); i++) {
            if (rangeCode.equals(customers.get(i).ctmId)) {
                ncId = customers.get(i).earId;
                break;
            }
        }
        presenter.loadDeclaration(type, "", rangeCode);
    }

    /**
     * Turns a time list response into NewSchedulerTime.Data slots, each with a start, end, count
     * and bookable flag, and then hands them to refreshTimeSlots.
     */
    @Override
    public void onTimeSlotsLoaded(String type, String result) {
        // The list is cleared before the type check, so a response of any other type still empties
        // the slots.
        timeSlots.clear();
        if ("timeList".equals(type)) {
            HmcNewBaseRes<List<HmcSchedulerTimeRes>> timeRes = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcSchedulerTimeRes>>>() {
            }.getType());
            if ("Success".equals(timeRes.statusCode)) {
                List<HmcSchedulerTimeRes> dataList = timeRes.data;
                if (dataList != null) {
                    for (int i = 0; i < dataList.size(); i++) {
                        HmcSchedulerTimeRes item = dataList.get(i);
                        NewSchedulerTime.Data timeSlotTem = new NewSchedulerTime.Data();
                        // The slot text is split on the hyphen: 09:00-09:30 gives the start 09:00
                        // and the end 09:30.
                        String[] timeSlotTemStrs = item.getTimeSlot().split("-");

                        // A slot is bookable only when it is not a rest slot, enableMark is set
                        // and a count above 0 is left; a count of 0 or below marks it unavailable.
                        if (item.isRest()) {
                            timeSlotTem.setIsAppoint(false);
                        } else {
                            if (item.isEnableMark()) {
                                if (item.getTimeSlotCount() <= 0) {
                                    timeSlotTem.setIsAppoint(false);
                                } else {
                                    timeSlotTem.setIsAppoint(true);
                                }
                            } else {
                                timeSlotTem.setIsAppoint(false);
                            }
                        }

                        timeSlotTem.setAppointAllLeftCount(item.getTimeSlotCount());
                        timeSlotTem.setStartTime(timeSlotTemStrs[0]);
                        timeSlotTem.setEndTime(timeSlotTemStrs[1]);
                        timeSlotTem.setTimeSlot(item.getTimeSlot());
                        timeSlotTem.setTimeSlotCount(item.getTimeSlotCount());
                        timeSlots.add(timeSlotTem);
                    }
                    // The dialog path opens only for a successful response with a data list;
                    // otherwise the slots stay empty and no dialog appears.
                    refreshTimeSlots();
                }
            }
        }
    }

    /**
     * In add mode, applies a customer lookup: the customer's code, mobile and name, today's visit
     * date and the status USE go into the form, and a known code or masked mobile locks the mobile
     * field. Edit mode ignores the result. A non-Success status shows the server message, and a
     * response without data is dropped.
     */
    @Override
    public void onDeclarationLoaded(String result) {
        // 隐藏键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (isAdd) {
            HmcNewBaseRes<HmcPhoneConfirmRes> infoRes = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<HmcPhoneConfirmRes>>() {
            }.getType());
            if (infoRes != null && infoRes.data != null) {
                String status = infoRes.statusCode;
                phoneConfirmRes = infoRes.data;
                if ("Success".equals(status)) {
                    if (phoneConfirmRes != null) {
                        customerInfo = phoneConfirmRes.getCusotmerInfo();
                        if (customerInfo != null) {
                            EditText codeView = (EditText) findValueViewByName("ctf_ctmcode");
                            EditText mobileView = (EditText) findValueViewByName("ctf_ctmMobile");
                            EditText nameView = (EditText) findValueViewByName("ctf_name");
                            TextView dateView = (TextView) findValueViewByName("ctf_date");
                            TextView useView = (TextView) findValueViewByName("ctf_status");

                            // These five rows must be present, since their tags are read without
                            // checks.
                            BaseTableBean codeTableBean = (BaseTableBean) codeView.getTag();
                            BaseTableBean mobileTableBean = (BaseTableBean) mobileView.getTag();
                            BaseTableBean nameTableBean = (BaseTableBean) nameView.getTag();
                            BaseTableBean dateTableBean = (BaseTableBean) dateView.getTag();
                            BaseTableBean useTableBean = (BaseTableBean) useView.getTag();
                            // Either a customer code or a masked mobile locks the mobile field.
                            // Its bean becomes readOnly, so onMobileFocusChange ignores it; the
                            // field is disabled, and the matching row's clear icon is hidden and
                            // its background greyed.
                            if (!TextUtils.isEmpty(customerInfo.getCtm_code())) {
                                mobileTableBean.readOnly = true;
                                View codeItemView = findItemViewByName("ctf_ctmcode");
                                ImageView etClear = codeItemView.findViewById(R.id.iv);
                                mobileView.setEnabled(false);
                                etClear.setVisibility(View.GONE);
                                codeItemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_un_edit));

                            }
                            if (!TextUtils.isEmpty(customerInfo.getCtm_mobile_show())) {
                                mobileTableBean.readOnly = true;
                                View mobileItemView = findItemViewByName("ctf_ctmMobile");
                                ImageView etClear = mobileItemView.findViewById(R.id.iv);
                                mobileView.setEnabled(false);
                                etClear.setVisibility(View.GONE);
                                mobileItemView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_un_edit));
                            }

                            setReadOnlyValue(codeTableBean, codeView, customerInfo.getCtm_code());
                            // The mobile row shows the masked number and uploads the decoded one.
                            setFieldValue(mobileTableBean, mobileView, customerInfo.getCtm_mobile_show(), customerInfo.getCtm_mobile_decode());
                            setReadOnlyValue(nameTableBean, nameView, customerInfo.getCtm_name());
                            // The visit date becomes today's date from DateUtils.
                            setReadOnlyValue(dateTableBean, dateView, DateUtils.today());
                            setFieldValue(useTableBean, useView, "预约", "USE");
                        }
                    }
                } else {
                    ToastUtils.show(infoRes.message);
                }
            }

        }
    }


    @Override
    public void bindSelectItem(BaseTableBean bean, int position, String s) {
        super.bindSelectItem(bean, position, s);
    }


    /**
     * Closes the dialog and copies the choice into the time rows: the start when one is picked,
     * and the end from endTimeSel or, with a single slot picked, from selectedTimeSlot. Picking
     * only 09:00-09:30 thus gives the start 09:00 and the end 09:30. Nothing is written when
     * nothing is picked, and the slots keep their select flags for saveOrder.
     */
    public final void applyScheduleSelection(Dialog dialog, View v) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(startTimeSel)) {
            TextView startTimeView = (TextView) findValueViewByName("ctf_fuctime");
            BaseTableBean startTableBean = findBeanByName("ctf_fuctime");
            startTableBean.uploadValue = startTimeSel;
            startTableBean.value = startTimeSel;
            startTimeView.setText(startTimeSel);
        }
        if (!TextUtils.isEmpty(endTimeSel)) {
            TextView endTimeView = (TextView) findValueViewByName("ctf_msgtime2");
            BaseTableBean endTableBean = findBeanByName("ctf_msgtime2");
            endTableBean.uploadValue = endTimeSel;
            endTableBean.value = endTimeSel;
            endTimeView.setText(endTimeSel);
        } else {
            if (selectedTimeSlot != null) {
                TextView endTimeView = (TextView) findValueViewByName("ctf_msgtime2");
                BaseTableBean endTableBean = findBeanByName("ctf_msgtime2");
                endTableBean.uploadValue = selectedTimeSlot.getEndTime();
                endTableBean.value = selectedTimeSlot.getEndTime();
                endTimeView.setText(selectedTimeSlot.getEndTime());
            }
        }
    }

    // 搜索客户
    public void searchCustomer(int type, String value, String searchType) {
        // When ServiceVersionUtils.isSupported accepts this number, the fast search runs and also
        // receives the source tag; otherwise the plain search gets just the type and value.
        // Results come back through onCustomersLoaded.
        if (ServiceVersionUtils.isSupported(context, 4050102)) {
            presenter.fastSearchCustomers(type, value, searchType);
        } else {
            presenter.searchCustomers(type, value);
        }
    }

    /**
     * Shows the cached templates in a dialog at the bottom of the screen, as wide and as tall as
     * the screen width. Confirm applies the first checked template through loadTemplateContent,
     * while tapping an entry opens it in TempActivity.
     */
    private void showTemplateDialog() {
        templateDialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_consult_temp, null);
        ListView lv = view.findViewById(R.id.lv);
        TextView tvConfirm = view.findViewById(R.id.tv_sure);
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> dismissTemplateDialog(v));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templateDialog.dismiss();
                // The first checked template wins; with none checked, templateCode keeps its last
                // value.
                for (int i = 0; i < templates.size(); i++) {
                    if (templates.get(i).isCheck) {
                        templateCode = templates.get(i).calCode;
                        break;
                    }
                }
                loadTemplateContent();
            }
        });
        TempListAdapter adapter = new TempListAdapter(this);
        final TempListAdapter finalAdapter = adapter;
        // The adapter gets its own list holding the cached entries.
        adapter.getData().addAll(templates);
        //点击后弹出可编辑对话框
        adapter.setOnItemClickListener((v, position) -> {
            openTemplateDetail(finalAdapter, v, position);
        });
        lv.setAdapter(adapter);
        templateDialog.setContentView(view);
        templateDialog.show();
        Window dialogWindow = templateDialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = DisplayUtils2.getScreenWidth(context);
        lp.height = lp.width;
        dialogWindow.setAttributes(lp);
    }

    public final void dismissTemplateDialog(View v) {
        templateDialog.dismiss();
    }

    /**
     * Opens TempActivity with the tapped template and its calCode on request 401. A 402 result
     * closes this dialog and applies the returned HTML through event 200.
     */
    public final void openTemplateDetail(TempListAdapter finalAdapter, View v, int position) {
        Intent intent = new Intent(context, TempActivity.class);
        intent.putExtra("tempData", (Serializable) finalAdapter.getData().get(position));
        intent.putExtra("tempId", ((ConsultTempBean.DataBean) finalAdapter.getData().get(position)).calCode);
        startActivityForResult(intent, 401);
    }

    /**
     * Records that the plain phone number was shown by posting the customer id, a fixed remark and
     * the current time as JSON. The screen does nothing with the answer.
     */
    private void reportPhoneView() {
        Map<String, Object> params = new HashMap<>();
        params.put("customerId", customerId);
        params.put("operateRemark", "预约管理App");
        params.put("operateTime", DateUtils.nowDateTime());
        String json = new Gson().toJson(params);
        HttpRequest3.with(context).url("/HmcCloud.ThreePartyDockingManagement.Api/DataAnalytics/CustomerPhoneShowAnalytics").post().executeWithBody(new JsonCallback(true) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);
    }

    /**
     * Confirms the order on the server with a POST built through HttpRequest. On Success it writes
     * the CNF choice into the status row, notifies FlutterMessageRouter when the source is view,
     * posts event 103 and finishes with RESULT_OK; otherwise it shows the server message.
     */
    public final void confirmOrder(final String uploadVal, final String value) {
        String url = CallConfig.getBaseUrl(context) + "/HmcCloud.Declaration.Api/Ctmfuc_h/ConfirmCtmfuc_h?H_Id=" + orderId;
        // The order id goes both in the query string and as a parameter, and the token comes from
        // the Authorization preference.
        HttpRequest3 requestBuilder = HttpRequest.post(url).header("Authorization", SpUtils.getString(context, "Authorization")).param("H_Id", orderId);
        requestBuilder.execute(new ResponseCallback() {
            @Override
            public void onResponse(AsyncResult<String> nullAsyncResult) {
                HmcNewBaseRes rcinfo = new Gson().fromJson(nullAsyncResult.getValue(), HmcNewBaseRes.class);

                if ("Success".equals(rcinfo.statusCode)) {
                    ToastUtils.show("确认成功");
                    TextView statusItem = (TextView) findValueViewByName("ctf_status");
                    BaseTableBean statusTableBean = findBeanByName("ctf_status");
                    statusTableBean.uploadValue = uploadVal;
                    statusTableBean.value = value;
                    statusItem.setText(value);
                    if ("view".equals(source)) {
                        FlutterMessageRouter.notifyAddOrderSuccess();
                    }
                    EventBusHelper.post(new EventMessage<>(103));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(rcinfo.message);
                }
            }
        });
    }


    // 业务状态更改
    public final void updateStatusTrajectory(final String uploadVal, final String value) {
        // Sends the picked status (TRT, TRD or DEP from the status dialog) for the order as a JSON
        // body. On Success it updates the status row, notifies FlutterMessageRouter when the
        // source is view, posts event 103 and finishes with RESULT_OK; otherwise it shows the
        // server message.
        Map<String, Object> params = new HashMap<>();
        params.put("ctmfuchId", orderId);
        params.put("ctf_status", uploadVal);
        String json = new Gson().toJson(params);
        HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/CtmcallinfoTrajectory/UpdateCtmfucStatusTrajectory").post().executeWithBody(new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                HmcNewBaseRes statusRes = new Gson().fromJson(s, HmcNewBaseRes.class);
                if ("Success".equals(statusRes.statusCode)) {
                    ToastUtils.show("更新成功");
                    TextView statusItem = (TextView) findValueViewByName("ctf_status");
                    BaseTableBean statusTableBean = findBeanByName("ctf_status");
                    statusTableBean.uploadValue = uploadVal;
                    statusTableBean.value = value;
                    statusItem.setText(value);
                    if ("view".equals(source)) {
                        FlutterMessageRouter.notifyAddOrderSuccess();
                    }
                    EventBusHelper.post(new EventMessage<>(103));
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(statusRes.message);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);
    }

    /**
     * Fetches the consultation templates, flattens their tree into the templates cache and opens
     * the dialog.
     */
    private void loadTemplates() {
        templates.clear();
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/SysTemplate/GetTreeJson").get().param("ReqData.OrganizeId", '0').param("ReqData.TemplateType", "ctmicall").execute(new JsonCallback(false) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // data is itself a JSON string, parsed a second time into a list of BaseLevelBean.
                HmcNewBaseRes<String> dataRes = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<String>>() {
                }.getType());
                if (dataRes == null || dataRes.data == null) {
                    return;
                }
                List<ConsultTempBean.DataBean> result = new ArrayList<>();
                List<BaseLevelBean> dataList = new Gson().fromJson(dataRes.data, new TypeToken<List<BaseLevelBean>>() {
                }.getType());
                // Children are flattened in order, and a parent without a child list becomes an
                // entry itself: P1 with children c1 and c2, followed by a leaf P2, gives c1, c2,
                // P2, with c1 checked.
                if (dataList.size() > 0) {
                    for (int i = 0; i < dataList.size(); i++) {
                        BaseLevelBean parentBean = dataList.get(i);
                        if (parentBean.list != null) {
                            for (int j = 0; j < parentBean.list.size(); j++) {
                                ConsultTempBean.DataBean item = new ConsultTempBean.DataBean();
                                BaseLevelBean childBean = parentBean.list.get(j);
                                item.calTitle = childBean.text;
                                item.calCode = childBean.value;
                                // Only the first child of the first parent starts checked; if the
                                // first parent has no children, nothing is checked and
                                // templateCode keeps its old value.
                                if (i == 0 && j == 0) { //默认选中第一个
                                    item.isCheck = true;
                                    templateCode = item.calCode;
                                }
                                result.add(item);
                            }
                        } else {
                            ConsultTempBean.DataBean item = new ConsultTempBean.DataBean();
                            item.calTitle = parentBean.text;
                            item.calCode = parentBean.value;
                            result.add(item);
                        }
                    }
                    // The dialog opens only when the tree is non-empty; an empty tree leaves the
                    // cache empty, so the next tap requests again.
                    templates.addAll(result);
                    showTemplateDialog();
                }
            }
        });
    }

    /**
     * Loads the HTML of the template in templateCode.
     */
    private void loadTemplateContent() {
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/SysTemplate/GetContent").get().param("ReqData.Id", this.templateCode).execute(new JsonCallback(false) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                HmcNewBaseRes<String> dataRes = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<String>>() {
                }.getType());
                if (dataRes != null && dataRes.data != null) {
                    Object content = dataRes.data;
                    if (content instanceof String) {
                        String htmlContent = (String) content;
                        // Posting it as event 200 lets one handler, onUpdateView, apply both this
                        // content and a template edited in TempActivity.
                        EventBusHelper.post(new EventMessage(200, htmlContent));
                    }
                }
            }
        });
    }

    // 加载配置
    private void loadConfig() {
        // Requests two settings in one call: whether scheduled shifts are on, and the booking date
        // limit in days.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> submitData = new HashMap<>();
        List<String> configKeys = new ArrayList<>();
        configKeys.add("EnableScheduledShiftBool");
        configKeys.add("CtmfucDateLimitDay");

        submitData.put("configKeys", configKeys);
        // The body nests the key list as reqData.configKeys.
        params.put("reqData", submitData);
        String json = new Gson().toJson(params);
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig").postJson().executeWithBody(new JsonCallback() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                HmcNewBaseRes<HmcConfigRes> configRes = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<HmcConfigRes>>() {
                }.getType());
                if ("Success".equals(configRes.statusCode)) {
                    HmcConfigRes data = configRes.data;
                    // Only the exact text true turns shifts on; false, null or any other value
                    // turns them off.
                    if ("true".equals(data.EnableScheduledShiftBool)) {
                        scheduledShiftEnabled = true;
                    } else {
                        scheduledShiftEnabled = false;
                    }
                    dateLimitDay = data.CtmfucDateLimitDay;
                } else {
                    ToastUtils.show(configRes.message);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);
    }

    // 表单项点击
    @Override
    public void onClick(View v) {
        // Click handler of the form's value views. It hides the keyboard, moves focus to the
        // clicked view and may start a phone search from the mobile row. It then dispatches on the
        // row to the status dialog, the employee or project pickers, HmcNoSlotActivity, the date
        // pickers, the time list or the image upload page.
        if (v.getTag() == null) return;
        BaseTableBean bean = (BaseTableBean) v.getTag();
        // The clicked view must be a TextView whose tag is its BaseTableBean.
        TextView tv = (TextView) v;
        KeyboardUtils.hide(getCurrentFocus());
        tv.setFocusableInTouchMode(true);
        tv.requestFocus();

        if (tv.isEnabled()) {   // 启用 手机号
            EditText et = (EditText) findValueViewByName("ctf_ctmMobile");
            String mobile = et.getText().toString().trim();
            if (!isMaskedValue(mobile) && !TextUtils.isEmpty(mobile) && PhoneValidator.isValid(mobile)) {
                // Here the search needs both conditions, no mobile search done and a new number,
                // while onPhoneFieldClick needs only one of them.
                if (!mobileSearchDone && !TextUtils.equals(mobile, searchPhone)) {
                    pendingSearch = null;
                    searchName = null;
                    searchPhone = mobile;
                    searching = true;
                    searchType = 1;
                    if (isAdd) {
                        searchCustomer(1, searchPhone, "phone");
                    }
                }
            }
        }
        if (bean != null) {
            String type = bean.type;
            if ("ctf_status".equals(bean.name)) {
                showStatusDialog();
            } else if ("2".equals(type)) {
                if (scheduledShiftEnabled) {    // 是否启动了班次
                    onSelectEmployee(tv);
                } else {
                    switch (bean.name) {
                        case "h_OrganizeId":    //机构
                        case "ctf_fuctime":    //开始时间
                        case "ctf_msgtime2":    // 结束时间
                        case "ctf_emp":    //职员
                        case "ctf_fucdepartment_id":    //科室
                        case "ctf_fucemerRoomId":    //诊室
                        case "ctf_fuc_date":    //日期
                            openSlotPicker();
                            break;
                        default:
                            onSelectEmployee(tv);
                            break;
                    }

                }
            } else if ("3".equals(type)) {
                notifyPresenter(bean);
            } else if ("6".equals(type)) {    // 日期
                // With shifts on, ctf_fuc_date opens a date-only picker and isSendMsgDateTime a
                // date-and-time picker, and any other row requests the time list with toasts for
                // missing choices.
                if (scheduledShiftEnabled) {    // 启用了班次
                    if (TextUtils.equals("ctf_fuc_date", bean.name)) {
                        showDatePicker(tv, 2);
                    } else if (TextUtils.equals("isSendMsgDateTime", bean.name)) {
                        showDatePicker(tv, 1);
                    } else {
                        requestTimeList(0);
                    }
                } else {
                    // With shifts off, the booking date and both times open HmcNoSlotActivity and
                    // return. The send time opens its picker and, like any other row, falls
                    // through to requestTimeList(0).
                    switch (bean.name) {
                        case "ctf_msgtime2":    // 结束时间
                        case "ctf_fuctime":    //开始时间
                        case "ctf_fuc_date":    //预约日期
                            openSlotPicker();
                            return;
                        case "isSendMsgDateTime":   // 发送时间
                            showDatePicker(tv, 1);
                            break;
                        default:
                            break;
                    }
                    requestTimeList(0);
                }
            } else if ("7".equals(bean.type)) {
                if ("ctmphoto_pdu_select".equals(bean.name)) {
                    // Uploading images needs a customer known to the presenter. Existing images
                    // are passed on as JSON, and the result returns on request 11.
                    if (TextUtils.isEmpty(presenter.getCustomerId())) {
                        ToastUtils.show("请先搜索客户再上传图片");
                        return;
                    }
                    Intent intent = new Intent(context, NewPhonePicUploadActivity.class);
                    Object uploadValue = bean.uploadValue;
                    if (uploadValue != null) {
                        List<BaseLevelBean> list = (List<BaseLevelBean>) uploadValue;
                        intent.putExtra("imgList", new Gson().toJson(list));
                    }
                    intent.putExtra("ctmId", presenter.getCustomerId());
                    startActivityForResult(intent, 11);
                } else if ("ctf_product".equals(bean.name)) {    // 预约项目
                    // 判断预约类型
                    BaseTableBean typeBean = findBeanByName("ctf_type");
                    // A ctf_type row must exist, because its bean is read without a check, and it
                    // must already have an upload value.
                    Object typeUpload = typeBean.uploadValue;
                    if (typeUpload == null) {
                        ToastUtils.show("请先选择预约类型");
                        return;
                    } else {
                        if (isAdd) {
                            if (customerInfo == null) {
                                ToastUtils.show("请先选择预约客户!");
                                return;
                            }
                        }
                    }
                    Intent intent = new Intent(context, HmcOperateProductActivity.class);
                    // Type A maps to projectType 0 and anything else to 2. The customer id comes
                    // from the lookup in add mode and from the detail in edit mode, and is left
                    // out when neither is there.
                    if ("A".equals(typeUpload)) {
                        intent.putExtra("projectType", 0);
                    } else {
                        intent.putExtra("projectType", 2);
                    }
                    if (isAdd) {
                        intent.putExtra("customerId", customerInfo.getH_Id());
                    } else {
                        if (orderDetail != null) {
                            intent.putExtra("customerId", orderDetail.ctf_ctmId);
                        }
                    }
                    // Launched through resultLauncher, so the selection returns to
                    // handleActivityResult.
                    resultLauncher.launch(intent);
                } else {
                    onSelectEmployee(tv);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus to match the registration in onCreate, so no onUpdateView call
        // reaches a destroyed activity.
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Code 200 carries template HTML for the ctf_remark editor. When the remark row carries a bean,
     * both its text and its upload value are replaced.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateView(EventMessage event) {
        if (event == null) return;
        int type = event.getCode();
        if (type == 200) {
            // Without a ctf_remark row in the container, the event is ignored.
            RichEditor editor = findRemarkEditor();
            if (editor != null) {
                richContent = (String) event.getData();
                editor.setHtml(richContent);
                KeyboardUtils.hideKeyboard(this);
                BaseTableBean remarkBean = findRemarkBean();
                if (remarkBean != null) {
                    remarkBean.uploadValue = richContent;
                    remarkBean.value = richContent;
                }
            }
        }
    }

    /**
     * Handles launches made with startActivityForResult: request 666 for a customer code, 100 for
     * the employee picker, 11 for images and 401 for template editing. Other RESULT_OK results are
     * routed to the row named by the parName extra.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 666: a customer code came back, and the form config is requested again with the
        // current search state.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                ctmCode = data.getStringExtra("ctmCode");
                presenter.loadFormConfig(searching, isAdd);
            }
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String parName = data.getStringExtra("parName");
                // A result for a row that is not in the form is dropped.
                TextView txt = (TextView) findValueViewByName(parName);
                if (txt == null) return;
                // getTypeCode maps the row name to the way the picker packs its extras, and each
                // branch below reads a different set of them.
                int typeCode = HmcNewMvpSearchActivity.getTypeCode(parName);
                if (typeCode == 1) {
                    // Both the text and the upload value are the fcode extra.
                    String empName = data.getStringExtra("fcode");
                    txt.setFocusableInTouchMode(true);
                    txt.requestFocus();
                    BaseTableBean bean = (BaseTableBean) txt.getTag();
                    txt.setText(empName);
                    bean.uploadValue = empName;
                } else if (typeCode == 2 || typeCode == 3 || typeCode == 5 || typeCode == 4 || typeCode == 10 || typeCode == 9 || typeCode == 6 || typeCode == 307) {
                    // Only sname and scode are used: sname as the text and scode as the
                    // uploadValue.
                    String dcode = data.getStringExtra("dcode");
                    String dname = data.getStringExtra("dname");
                    String fcode = data.getStringExtra("fcode");
                    String fname = data.getStringExtra("fname");
                    String scode = data.getStringExtra("scode");
                    String sname = data.getStringExtra("sname");
                    txt.setFocusableInTouchMode(true);
                    txt.requestFocus();
                    BaseTableBean bean = (BaseTableBean) txt.getTag();
                    txt.setText(sname);
                    bean.uploadValue = scode;
                } else if (typeCode == 8) {
                    String fname = data.getStringExtra("fname");
                    String fcode = data.getStringExtra("fcode");
                    String sname = data.getStringExtra("sname");
                    String scode = data.getStringExtra("scode");
                    txt.setFocusableInTouchMode(true);
                    txt.requestFocus();
                    BaseTableBean bean = (BaseTableBean) txt.getTag();
                    // The text joins two levels with a hyphen, so fname A and sname B show A-B;
                    // the upload value is a LinkBuilder triple whose third level is empty.
                    txt.setText(fname + "-" + sname);
                    bean.uploadValue = LinkBuilder.createLevelTriple(fname, fcode, sname, scode, "", "");
                } else if (typeCode == 7) {
                    String fcode = data.getStringExtra("fcode");
                    String fname = data.getStringExtra("fname");
                    txt.setFocusableInTouchMode(true);
                    txt.requestFocus();
                    BaseTableBean bean = (BaseTableBean) txt.getTag();
                    txt.setText(fname);
                    // A single level: the triple carries only fname and fcode.
                    bean.uploadValue = LinkBuilder.createLevelTriple(fname, fcode, "", "", "", "");
                } else if (typeCode == 11) {    //处理图片上传的业务
                    // The bean keeps the parsed image list, and the photo row's label switches
                    // between view and upload depending on whether any image is left.
                    String imgListJson = data.getStringExtra("imgList");
                    Type listType = new TypeToken<List<BaseLevelBean>>() {
                    }.getType();
                    List<BaseLevelBean> imgList = new Gson().fromJson(imgListJson, listType);
                    BaseTableBean beanData = (BaseTableBean) txt.getTag();
                    if (beanData != null) {
                        beanData.uploadValue = imgList;
                    }
                    //处理页面显示
                    View viewItem = findValueViewByName("ctmphoto_pdu_select");
                    if (viewItem != null) {
                        TextView viewTxt = (TextView) viewItem;
                        if (imgList != null && imgList.size() > 0) {
                            viewTxt.setText("查看图片");
                        } else {
                            viewTxt.setText("上传图片");
                        }
                    }
                }
            }
        }
        // A 402 from TempActivity closes the template dialog, and the edited HTML goes through
        // event 200 like a loaded template.
        if (requestCode == 401 && resultCode == 402) {
            templateDialog.dismiss();
            String htmlCode = data.getStringExtra("calInfo");
            EventBusHelper.post(new EventMessage(200, htmlCode));
        }
    }

    /**
     * Scans the container's direct children for the row tagged ctf_remark; when several match, the
     * last one wins. This can differ from the remarkEditor field, which points at the last rich
     * row bound under any name.
     */
    public RichEditor findRemarkEditor() {
        int headChildsCount = getItemContainer().getChildCount();
        RichEditor remarkEditor = null;
        for (int i = 0; i < headChildsCount; i++) {
            View itemView = getItemContainer().getChildAt(i);
            BaseTableBean bean = (BaseTableBean) itemView.getTag();
            if (bean != null) {
                if (TextUtils.equals("ctf_remark", bean.name)) {
                    remarkEditor = itemView.findViewById(R.id.reEdit);
                }
            }
        }
        return remarkEditor;
    }

    /**
     * Same scan as findRemarkEditor, but returns the row's bean so onUpdateView can set its value
     * and uploadValue.
     */
    private BaseTableBean findRemarkBean() {
        BaseTableBean bean = null;
        for (int i = 0; i < getItemContainer().getChildCount(); i++) {
            BaseTableBean tag = (BaseTableBean) getItemContainer().getChildAt(i).getTag();
            if (tag != null && TextUtils.equals("ctf_remark", tag.name)) {
                bean = tag;
            }
        }
        return bean;
    }

    @OnClick({R.id.iv_back, R.id.tv_reset, R.id.iv_info, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reset:
                reset();
                break;
            case R.id.iv_info:
                // Opens the customer detail with customerId, which is null in add mode when no
                // ctmId was passed.
                HmcCustomerDetailActivity.start(context, ModuleType.OPERATION_TYPE, customerId);
                break;
            case R.id.tv_next:      // 保存
                // saveOrder runs only when validateForm returns false.
                if (!validateForm()) {
                    saveOrder();
                }
                break;
        }
    }

    /**
     * Submits the form after authority and permission checks. The values from collectFormValues
     * are reshaped for the server: slot usage, item, two fixed false flags, joined date-times, the
     * employee key by type, and the order or customer identity, with the remark HTML taken from
     * the editor. Success posts event 103, notifies FlutterMessageRouter when the source is view
     * and finishes with RESULT_OK; failure shows the server message, and an empty form only shows
     * a toast.
     */
    private void saveOrder() {
        if (UserDbHelper.getInstance(context).hasAuthority()) {
            if (!isAdd) {
                // Edits need canEditAll from loadPermissions; adds need only the authority check.
                if (!canEditAll) {
                    ToastUtils.show("请联系管理员配置权限！");
                    return;
                }
            }
            if (collectFormValues() != null && collectFormValues().size() > 0) {
                Map<String, Object> valueMap = collectFormValues();
                for (Map.Entry<String, Object> entry : valueMap.entrySet()) {
                    valueMap.put(entry.getKey(), entry.getValue());
                }
                // A cancelled or missed order, with status CAN or MAA in the form values, cannot
                // be saved.
                if ("CAN".equals(valueMap.get("ctf_status"))) {
                    ToastUtils.show("已取消的订单不允许编辑！");
                    return;
                }
                if ("MAA".equals(valueMap.get("ctf_status"))) {
                    ToastUtils.show("已失约的订单不允许编辑！");
                    return;
                }
                // An edit first keeps the order's stored slot usage, which is replaced below
                // whenever slots were loaded on this screen.
                if (!isAdd) {
                    if (orderDetail != null) {
                        HmcOrderDetailRes.TimeSlotByEmpUse timeSlotByEmpUse = orderDetail.timeSlotByEmpUse;
                        if (timeSlotByEmpUse != null) {
                            valueMap.put("timeSlotByEmpUse", timeSlotByEmpUse);
                        }
                    }
                }
                // Each selected slot becomes an entry with a count of 1 under the employee id: two
                // selected slots, 09:00-09:30 and 09:30-10:00, give two entries.
                if (timeSlots.size() > 0) {
                    Map<String, Object> slotMaps = new HashMap<>();     // 提交选中的时间段
                    List<HmcSchedulerTimeRes> selectedTimes = new ArrayList<>();
                    for (int i = 0; i < timeSlots.size(); i++) {
                        if (timeSlots.get(i).isSelect()) {
                            selectedTimes.add(new HmcSchedulerTimeRes(timeSlots.get(i).getTimeSlot(), 1));
                        }
                    }
                    slotMaps.put("empId", valueMap.get("ctf_emp"));
                    slotMaps.put("getTimeSlotByEmpResDtos", selectedTimes);
                    valueMap.put("timeSlotByEmpUse", slotMaps);
                }
                // The product map is also sent under the item key.
                valueMap.put("item", valueMap.get("ctf_product"));
                valueMap.put("isAddRvinfo", false);
                valueMap.put("isSendMsg", false);
                // The date is joined with each time: a ctf_fuc_date of yyyy-MM-dd and a start of
                // 09:00 give yyyy-MM-dd 09:00.
                valueMap.put("ctf_fuctime", valueMap.get("ctf_fuc_date") + " " + (String) valueMap.get("ctf_fuctime")); //拼接到日期后面
                valueMap.put("ctf_msgtime2", valueMap.get("ctf_fuc_date") + " " + (String) valueMap.get("ctf_msgtime2"));
                // DOC sends the employee as ctf_empcode2_id; ADV or no type sends it as
                // ctf_empcode1_id.
                if ("DOC".equals((String) valueMap.get("ctf_emp_type"))) {
                    valueMap.put("ctf_empcode2_id", valueMap.get("ctf_emp"));
                } else {
                    valueMap.put("ctf_empcode1_id", valueMap.get("ctf_emp"));
                }
                // Edits identify the order and use the detail's plain mobile and customer id in
                // place of what the rows hold; adds use the looked-up customer when there is one.
                if (!isAdd) {
                    valueMap.put("h_Id", orderId);
                    valueMap.put("ctf_ctmMobile", orderDetail.ctf_ctmMobile);
                    valueMap.put("ctf_ctmId", orderDetail.ctf_ctmId);
                } else {
                    if (customerInfo != null) {
                        valueMap.put("ctf_ctmId", customerInfo.getH_Id());
                    }
                }
                // The editor's current HTML replaces the ctf_remark value taken from the form.
                if (remarkEditor != null) {
                    valueMap.put("ctf_remark", remarkEditor.getHtml());
                }
                String json = new Gson().toJson(valueMap);
                String token = SpUtils.getString(context, "Authorization");
                HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Ctmfuc_h/AddOrEditCtmfuc_hSubmit").header("Authorization", token).post().executeWithBody(new JsonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        HmcNewBaseRes res = new Gson().fromJson(s, HmcNewBaseRes.class);
                        if ("Success".equals(res.statusCode)) {
                            ToastUtils.show("保存成功");
                            EventBusHelper.post(new EventMessage<>(103));
                            if ("view".equals(source)) {
                                FlutterMessageRouter.notifyAddOrderSuccess();
                            }
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show(res.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, json);
            } else {
                ToastUtils.show(getString(R.string.no_data_save));
            }

        } else {
            ToastUtils.show(getString(R.string.see_authority));
        }
    }

    // 打开下单页面
    public final void openSlotPicker() {
        // Opens HmcNoSlotActivity with the current organization, employee, date, times, department
        // and room packed into a HmcSlotOrderParam, plus the employee type and the date limit.
        // handleActivityResult treats result code 1001 as its choice.
        Intent intent = new Intent(context, HmcNoSlotActivity.class);
        BaseTableBean empTypeTableBean = findBeanByName("ctf_emp_type");
        // Without an emp type row DOC is sent; with one, its upload value is sent even when it is
        // null.
        if (empTypeTableBean != null) {
            intent.putExtra("emp_staff", (String) empTypeTableBean.uploadValue);
        } else {
            intent.putExtra("emp_staff", "DOC");
        }
        TextView organizeItem = (TextView) findValueViewByName("h_OrganizeId");
        TextView codeItem = (TextView) findValueViewByName("ctf_emp");
        TextView orderDateItem = (TextView) findValueViewByName("ctf_fuc_date");
        TextView slotItem = (TextView) findValueViewByName("ctf_fuctime");
        TextView timeItem = (TextView) findValueViewByName("ctf_msgtime2");
        TextView departmentItem = (TextView) findValueViewByName("ctf_fucdepartment_id");
        TextView roomItem = (TextView) findValueViewByName("ctf_fucemerRoomId");

        // The rows read here must all exist, because their views and tags are used without checks.
        BaseTableBean organizeTableBean = (BaseTableBean) organizeItem.getTag();
        BaseTableBean codeTableBean = (BaseTableBean) codeItem.getTag();
        BaseTableBean departmentTableBean = (BaseTableBean) departmentItem.getTag();
        BaseTableBean roomTableBean = (BaseTableBean) roomItem.getTag();
        HmcSlotOrderParam slotOrderParam = new HmcSlotOrderParam();
        slotOrderParam.setH_OrganizeId((String) organizeTableBean.uploadValue);
        slotOrderParam.setH_OrganizeId_Name(organizeItem.getText().toString());

        // The chosen employee is packed into the empcode2 fields.
        slotOrderParam.setCtf_empcode2_id((String) codeTableBean.uploadValue);
        slotOrderParam.setCtf_empcode2_name(codeItem.getText().toString());

        slotOrderParam.setCtf_fuctime(slotItem.getText().toString());
        slotOrderParam.setCtf_msgtime2(timeItem.getText().toString());

        slotOrderParam.setCtf_fucdepartment_id((String) departmentTableBean.uploadValue);
        slotOrderParam.setCtf_fucdepartment_name(departmentItem.getText().toString());

        slotOrderParam.setCtf_fucemerRoomId((String) roomTableBean.uploadValue);
        slotOrderParam.setCtf_fucemerRoomName(roomItem.getText().toString());

        intent.putExtra("orderDate", orderDateItem.getText().toString());
        intent.putExtra("CtmfucDateLimitDay", dateLimitDay);
        Bundle bundle = new Bundle();
        bundle.putSerializable("slotOrderParam", slotOrderParam);
        intent.putExtras(bundle);
        resultLauncher.launch(intent);
    }

    //准备时间段数据
    public final void requestTimeList(int type) {
        // type 0 comes from a direct tap and explains a missing choice with a toast; type 1 comes
        // from a changed value and stays silent.
        BaseTableBean dateBean = findBeanByName("ctf_fuc_date");
        BaseTableBean codeBean = findBeanByName("ctf_emp");
        BaseTableBean orgBean = findBeanByName("h_OrganizeId");
        String orderNewDate = "";
        String career;
        // Checks run on the organization, then the employee, then the date. A missing row counts
        // as an empty value and the check moves on, while a present row without an upload value
        // stops the request.
        if (orgBean != null) {
            if (orgBean.uploadValue == null) {
                if (type == 0) {
                    ToastUtils.show("请先选择机构！");
                }
                return;
            }
            career = (String) orgBean.uploadValue;
        } else {
            career = "";
        }
        String emp_staff;
        if (codeBean != null) {
            if (codeBean.uploadValue == null) {
                if (type == 0) {
                    ToastUtils.show("请先选择职员类型和名称！");
                }
                return;
            }
            emp_staff = (String) codeBean.uploadValue;
        } else {
            emp_staff = "";
        }
        if (dateBean != null) {
            if (dateBean.uploadValue == null) {
                if (type == 0) {
                    ToastUtils.show("请先选择预约日期！");
                }
                return;
            } else {
                orderNewDate = (String) dateBean.uploadValue;
            }
        }
        // The response arrives in onTimeSlotsLoaded with the tag timeList.
        presenter.loadTimeSlots("timeList", career, emp_staff, orderNewDate);
    }


    //选择了员工之后的时间筛选
    public final void refreshTimeSlots() {
        // Narrows the slots built in onTimeSlotsLoaded by the employee's shift for the chosen date.
        // It then always opens the slot dialog, also on a network error. fucType is the emp type
        // in lower case, e.g. DOC is sent as doc; with no emp type row it is doc.
        BaseTableBean dateBean = findBeanByName("ctf_fuc_date");
        BaseTableBean codeBean = findBeanByName("ctf_emp");
        BaseTableBean orgBean = findBeanByName("h_OrganizeId");
        BaseTableBean typeBean = findBeanByName("ctf_emp_type");
        // Each uploadValue is cast to String, so the organization, employee, date and emp type
        // rows must hold text ids.
        String orgCode = orgBean != null ? (String) orgBean.uploadValue : "";
        String empCode = codeBean != null ? (String) codeBean.uploadValue : "";
        String orderNewDate = dateBean != null ? (String) dateBean.uploadValue : "";
        String fucType = typeBean != null ? (String) typeBean.uploadValue : "doc";

        Map<String, Object> paramMaps = new HashMap<>();
        paramMaps.put("dateTime", orderNewDate);
        paramMaps.put("fucObjH_Id", empCode);
        paramMaps.put("fucType", fucType.toLowerCase());
        paramMaps.put("h_OrganizeId", orgCode);
        String json = new Gson().toJson(paramMaps);
        // The same map is sent both as request params and as the JSON body.
        HttpRequest3.with(getContext()).url("/HmcCloud.Declaration.Api/Ctmfuc_h/GetCtmfuc_hListWithSum").params(paramMaps).postJson().executeWithBody(new JsonCallback() {
                                                                                                   @Override
                                                                                                   public void onSuccess(String s) {
                                                                                                       super.onSuccess(s);
                                                                                                       HmcNewBaseRes<HmcScheduleRes> dateRes = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<HmcScheduleRes>>() {
                                                                                                       }.getType());
                                                                                                       // A response that is not Success leaves the flags
                                                                                                       // from onTimeSlotsLoaded as they were.
                                                                                                       if (dateRes != null && "Success".equals(dateRes.statusCode)) {
                                                                                                           HmcScheduleRes dateData = dateRes.data;
                                                                                                           if (dateData != null) {
                                                                                                               List<HmcScheduleRes.DataListDTO> dataList = dateData.dataList;
                                                                                                               if (dataList != null && dataList.size() > 0) {
                                                                                                                   // Only the first entry of dataList is read.
                                                                                                                   HmcScheduleRes.DataListDTO data = dataList.get(0);

                                                                                                                   HmcScheduleRes.DataListDTO.EmpShiftSetDTO empShiftSet = data.empShiftSet;
                                                                                                                   if (empShiftSet != null) {
                                                                                                                       // A missing shift set, isShif false, isRestAllDay
                                                                                                                       // true or an empty dataList each mark every slot
                                                                                                                       // unavailable.
                                                                                                                       if (empShiftSet.isShif) {
                                                                                                                           if (empShiftSet.isRestAllDay) {  //整天休息
                                                                                                                               for (int i = 0; i < timeSlots.size(); i++) {
                                                                                                                                   timeSlots.get(i).setIsAppoint(false);       //全部设置为不可选
                                                                                                                               }
                                                                                                                           } else {
                                                                                                                               int mStartMorning = 0;
                                                                                                                               int mEndMorning = 0;
                                                                                                                               int mStartAfternoon = 0;
                                                                                                                               int mEndAfternoon = 0;
                                                                                                                               try {
                                                                                                                                   // Times become plain numbers by dropping the colon:
                                                                                                                                   // 08:30 gives 830 and 17:00 gives 1700, which
                                                                                                                                   // compare in the right order for HH:mm texts.
                                                                                                                                   mStartMorning = Integer.parseInt(empShiftSet.ess_StartTime_Morning.replace(":", ""));
                                                                                                                                   mEndMorning = Integer.parseInt(empShiftSet.ess_EndTime_Morning.replace(":", ""));
                                                                                                                                   mStartAfternoon = Integer.parseInt(empShiftSet.ess_StartTime_Afternoon.replace(":", ""));
                                                                                                                                   mEndAfternoon = Integer.parseInt(empShiftSet.ess_EndTime_Afternoon.replace(":", ""));
                                                                                                                               } catch (Exception e) {

                                                                                                                               } finally {
                                                                                                                                   // This runs in finally, so it applies even when a
                                                                                                                                   // window fails to parse: parsing stops at the first
                                                                                                                                   // failure and the later windows stay 0. With the
                                                                                                                                   // afternoon missing, its window is 0 to 0 and no
                                                                                                                                   // real slot fits it, so only morning slots stay
                                                                                                                                   // bookable.
                                                                                                                                   for (int i = 0; i < timeSlots.size(); i++) {
                                                                                                                                       NewSchedulerTime.Data item = timeSlots.get(i);   //具体时间段判断
                                                                                                                                       int startTime = Integer.parseInt(item.getStartTime().replace(":", ""));  //开始时间
                                                                                                                                       int endTime = Integer.parseInt(item.getEndTime().replace(":", ""));   //结束时间
                                                                                                                                       // A slot is bookable only if it fits wholly in the
                                                                                                                                       // morning window or wholly in the afternoon window.
                                                                                                                                       // With a morning of 830 to 1200, 09:30-10:00 (930 to
                                                                                                                                       // 1000) fits, but 11:30-12:30 (1130 to 1230) does
                                                                                                                                       // not. This overwrites the flag set from the slot
                                                                                                                                       // count in onTimeSlotsLoaded.
                                                                                                                                       if (startTime >= mStartMorning && endTime <= mEndMorning) {
                                                                                                                                           item.setIsAppoint(true);   //在可预约的时间段内
                                                                                                                                       } else if (startTime >= mStartAfternoon && endTime <= mEndAfternoon) {   //下午
                                                                                                                                           item.setIsAppoint(true);
                                                                                                                                       } else {
                                                                                                                                           item.setIsAppoint(false);
                                                                                                                                       }
                                                                                                                                   }
                                                                                                                               }
                                                                                                                           }
                                                                                                                       } else {         //未排班
                                                                                                                           for (int i = 0; i < timeSlots.size(); i++) {
                                                                                                                               timeSlots.get(i).setIsAppoint(false);       //全部设置为不可选
                                                                                                                           }
                                                                                                                       }
                                                                                                                   } else {
                                                                                                                       for (int i = 0; i < timeSlots.size(); i++) {
                                                                                                                           timeSlots.get(i).setIsAppoint(false);       //全部设置为不可选
                                                                                                                       }
                                                                                                                   }
                                                                                                               } else {
                                                                                                                   for (int i = 0; i < timeSlots.size(); i++) {
                                                                                                                       timeSlots.get(i).setIsAppoint(false);       //全部设置为不可选
                                                                                                                   }
                                                                                                               }
                                                                                                           }
                                                                                                       }
                                                                                                       scheduleDialogShow();
                                                                                                   }

                                                                                                   @Override
                                                                                                   public void onError(Exception e) {
                                                                                                       super.onError(e);
                                                                                                       scheduleDialogShow();
                                                                                                   }
                                                                                               }
                , json);

    }

    /**
     * Fills the rows from an order detail and keeps the detail for phone masking and for
     * saveOrder. Rows missing from the form are skipped one by one.
     */
    public void fillOrderDetail(HmcOrderDetailRes data) {     // 查看详情时使用
        // Stores the order's plain number as the last searched phone.
        searchPhone = data.ctf_ctmMobile;
        orderDetail = data; // 保存详情数据
        //判断状态
        if (orderDetail.ctf_status.equals("USE") || orderDetail.ctf_status.equals("CNF")) {
            // The cancel button stays visible only for status USE or CNF.
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }

        EditText ctfDateItem = (EditText) findValueViewByName("ctf_date");   // 来访日期
        TextView ctfCtmCodeItem = (TextView) findValueViewByName("ctf_ctmcode");     // 客户编码
        EditText ctfCtmMobileItem = (EditText) findValueViewByName("ctf_ctmMobile");     // 手机号
        EditText ctfNameItem = (EditText) findValueViewByName("ctf_name");   // 客户名称
        TextView ctfStatusItem = (TextView) findValueViewByName("ctf_status");   // 业务状态
        TextView organizeIdItem = (TextView) findValueViewByName("h_OrganizeId");    // 机构
        TextView ctfTypeItem = (TextView) findValueViewByName("ctf_type");   // 预约类型
        TextView ctfEmpTypeItem = (TextView) findValueViewByName("ctf_emp_type");    // 职员类型
        TextView ctfEmpItem = (TextView) findValueViewByName("ctf_emp");     // 选择员工
        TextView ctfFucDateItem = (TextView) findValueViewByName("ctf_fuc_date");    // 预约日期
        TextView ctfFucTimeItem = (TextView) findValueViewByName("ctf_fuctime");     // 开始时间
        TextView ctfMsgTimeItem = (TextView) findValueViewByName("ctf_msgtime2");    // 结束时间
        TextView ctfFucDepartmentItem = (TextView) findValueViewByName("ctf_fucdepartment_id");   // 科室
        TextView ctfFucmEmerRoomIdItem = (TextView) findValueViewByName("ctf_fucemerRoomId");    // 诊室
        TextView ctfProductItem = (TextView) findValueViewByName("ctf_product");     // 预约项目
        EditText h_IdItem = (EditText) findValueViewByName("h_Id");  // 订单ID

        // The remark editor gets the order's HTML before the rows are filled.
        if (remarkEditor != null) {
            remarkEditor.setHtml(data.ctf_remark);  // 咨询情况
        }

        if (ctfDateItem != null) {    // 来访日期
            BaseTableBean ctfDateTableBean = (BaseTableBean) ctfDateItem.getTag();
            if (!TextUtils.isEmpty(data.ctf_date)) {
                // substring(0, 10) keeps the yyyy-MM-dd part; an empty visit date becomes today.
                setFieldValue(ctfDateTableBean, ctfDateItem, data.ctf_date.substring(0, 10), data.ctf_date.substring(0, 10));
            } else {
                setFieldValue(ctfDateTableBean, ctfDateItem, DateUtils.today(), DateUtils.today());
            }
        }

        if (ctfCtmCodeItem != null) {     // 客户编码
            BaseTableBean ctfCtmCodeTableBean = (BaseTableBean) ctfCtmCodeItem.getTag();
            setFieldValue(ctfCtmCodeTableBean, ctfCtmCodeItem, data.ctf_ctmcode, data.ctf_ctmcode);
        }

        if (ctfCtmMobileItem != null) {     // 手机号
            BaseTableBean ctfCtmMobileTableBean = (BaseTableBean) ctfCtmMobileItem.getTag();
            // The row shows the masked number and uploads the plain one.
            setFieldValue(ctfCtmMobileTableBean, ctfCtmMobileItem, data.cwx_climobile, data.ctf_ctmMobile);
        }

        if (ctfNameItem != null) {     // 客户名称
            BaseTableBean ctfNameTableBean = (BaseTableBean) ctfNameItem.getTag();
            setFieldValue(ctfNameTableBean, ctfNameItem, data.ctf_name, data.ctf_name);
        }

        if (ctfStatusItem != null) {     // 业务状态
            BaseTableBean ctfStatusTableBean = (BaseTableBean) ctfStatusItem.getTag();
            setFieldValue(ctfStatusTableBean, ctfStatusItem, data.ctf_status_name, data.ctf_status);
        }

        if (organizeIdItem != null) {     // 机构
            BaseTableBean organizeIdTableBean = (BaseTableBean) organizeIdItem.getTag();
            setFieldValue(organizeIdTableBean, organizeIdItem, data.h_OrganizeName, data.h_OrganizeId);
        }

        if (ctfTypeItem != null) {     // 预约类型
            BaseTableBean ctfTypeTableBean = (BaseTableBean) ctfTypeItem.getTag();
            setFieldValue(ctfTypeTableBean, ctfTypeItem, data.ctf_type_name, data.ctf_type);
        }
        // A non-empty empcode2 id marks the order as a doctor's (DOC) and anything else as an
        // adviser's (ADV); the employee row below follows the same test.
        if (ctfEmpTypeItem != null) {
            //顾问 ADV 医生 DOC
            BaseTableBean ctfEmpTypeTableBean = (BaseTableBean) ctfEmpTypeItem.getTag();
            if (!TextUtils.isEmpty(data.ctf_empcode2_id)) {
                setFieldValue(ctfEmpTypeTableBean, ctfEmpTypeItem, "医生", "DOC");
            } else {
                setFieldValue(ctfEmpTypeTableBean, ctfEmpTypeItem, "顾问", "ADV");
            }
        }
        if (ctfEmpItem != null) {     // 选择员工
            BaseTableBean ctfEmpTableBean = (BaseTableBean) ctfEmpItem.getTag();
            if (!TextUtils.isEmpty(data.ctf_empcode2_id)) {
                setFieldValue(ctfEmpTableBean, ctfEmpItem, data.ctf_empcode2_name, data.ctf_empcode2_id);
            } else {
                setFieldValue(ctfEmpTableBean, ctfEmpItem, data.ctf_empcode1_name, data.ctf_empcode1_id);
            }
        }
        if (ctfFucDateItem != null) {     // 预约日期（和预约时间在一个字段）
            BaseTableBean ctfFucDateTableBean = (BaseTableBean) ctfFucDateItem.getTag();
            // The booking date is the day part of ctf_fuctime, which carries both the date and the
            // start time.
            setFieldValue(ctfFucDateTableBean, ctfFucDateItem, data.ctf_fuctime.substring(0, 10), data.ctf_fuctime.substring(0, 10));
        }
        if (ctfFucTimeItem != null) {     // 开始时间
            BaseTableBean ctfFucTimeTableBean = (BaseTableBean) ctfFucTimeItem.getTag();
            if (!TextUtils.isEmpty(data.ctf_fuctime)) {
                // Start and end show only HH:mm, and saveOrder joins them with the date again.
                setFieldValue(ctfFucTimeTableBean, ctfFucTimeItem, data.ctf_fuctime.substring(11, 16), data.ctf_fuctime.substring(11, 16));
            }
        }
        if (ctfMsgTimeItem != null) {     // 结束时间
            BaseTableBean ctfMsgTimeTableBean = (BaseTableBean) ctfMsgTimeItem.getTag();
            if (!TextUtils.isEmpty(data.ctf_msgtime2)) {
                setFieldValue(ctfMsgTimeTableBean, ctfMsgTimeItem, data.ctf_msgtime2.substring(11, 16), data.ctf_msgtime2.substring(11, 16));
            }
        }
        if (ctfFucDepartmentItem != null) {     // 科室
            BaseTableBean ctfFucDepartmentTableBean = (BaseTableBean) ctfFucDepartmentItem.getTag();
            setFieldValue(ctfFucDepartmentTableBean, ctfFucDepartmentItem, data.ctf_fucdepartment_name, data.ctf_fucdepartment_id);
        }
        if (ctfFucmEmerRoomIdItem != null) {     // 诊室
            BaseTableBean ctfFucmEmerRoomIdTableBean = (BaseTableBean) ctfFucmEmerRoomIdItem.getTag();
            setFieldValue(ctfFucmEmerRoomIdTableBean, ctfFucmEmerRoomIdItem, data.ctf_fucemerRoomName, data.ctf_fucemerRoomId);
        }
        if (ctfProductItem != null) {     // 预约项目
            BaseTableBean productTableBean = (BaseTableBean) ctfProductItem.getTag();
            HmcOrderDetailRes.Item item = data.item;
            if (item != null) {
                Map<String, Object> uploadValueMap = new HashMap<>();
                List<String> ids = new ArrayList<>();
                List<HmcOrderDetailRes.Item.ItemDetail> itemDetails = item.itemDetail;
                // Names are built with a leading comma and then trimmed: items A and B give ,A,B
                // and then A,B. With no item details, the row is left as the form built it.
                if (itemDetails != null && itemDetails.size() > 0) {
                    String names = "";
                    for (int i = 0; i < itemDetails.size(); i++) {
                        names = names + "," + itemDetails.get(i).getItemName();
                        ids.add(itemDetails.get(i).getItemId());
                    }
                    if (!TextUtils.isEmpty(names)) {
                        names = names.substring(1);
                    }
                    uploadValueMap.put("itemType", item.itemType);
                    uploadValueMap.put("itemIds", ids);
                    setFieldValue(productTableBean, ctfProductItem, names, uploadValueMap);
                }
            }
        }
        // The order id row is filled so the order can be changed.
        if (h_IdItem != null) {     // 订单ID，用来更改订单
            BaseTableBean h_IdTableBean = (BaseTableBean) h_IdItem.getTag();
            setFieldValue(h_IdTableBean, h_IdItem, data.h_Id, data.h_Id);
        }
    }

    /**
     * Fills the form from slotOrderParam after a no-slot order. The organization goes into the
     * h_OrganizeId_Fuc row, the employee comes from the empcode2 or empcode1 fields depending on
     * emp, and the date, times, department and room come from the param. timeSlots is replaced by
     * one pre-selected slot, so saveOrder submits exactly that range.
     */
    public final void fillSlotOrder(String emp) {    // 创建预约无号源下单时
        TextView organizeIdItem = (TextView) findValueViewByName("h_OrganizeId_Fuc");    // 机构
        if (organizeIdItem != null) {
            BaseTableBean organizeIdTableBean = (BaseTableBean) organizeIdItem.getTag();
            setFieldValue(organizeIdTableBean, organizeIdItem, slotOrderParam.getH_OrganizeId_Name(), slotOrderParam.getH_OrganizeId());
        }
        TextView ctfEmpItem = (TextView) findValueViewByName("ctf_emp"); // 选择员工
        if (ctfEmpItem != null) {
            BaseTableBean ctfEmpTableBean = (BaseTableBean) ctfEmpItem.getTag();
            if ("DOC".equals(emp)) {
                setFieldValue(ctfEmpTableBean, ctfEmpItem, slotOrderParam.getCtf_empcode2_name(), slotOrderParam.getCtf_empcode2_id());
            } else {
                setFieldValue(ctfEmpTableBean, ctfEmpItem, slotOrderParam.getCtf_empcode1_name(), slotOrderParam.getCtf_empcode1_id());
            }
        }

        String empTime = slotOrderParam.getCtf_msgtime2();
        TextView ctfFucDateItem = (TextView) findValueViewByName("ctf_fuc_date"); // 预约日期
        String fucTime = slotOrderParam.getCtf_fuctime();
        String timeStr = "";
        // A text shaped yyyy-MM-dd HH:mm gives the date from characters 0 to 9 and the time from
        // characters 11 to 15, and the end text is cut the same way. With no start text, both
        // times stay as they came and the date is empty.
        if (!TextUtils.isEmpty(fucTime)) {
            timeStr = fucTime.substring(0, 10); //取到天
            fucTime = fucTime.substring(11, 16);    // 时
            empTime = empTime.substring(11, 16);
        }
        // A new list with one selected slot, such as 09:00-10:00; saveOrder finds its select flag
        // set and sends it.
        timeSlots = new ArrayList<>();
        NewSchedulerTime.Data td = new NewSchedulerTime.Data();
        td.setSelect(true);
        td.setTimeSlot(fucTime + "-" + empTime);
        timeSlots.add(td);

        if (ctfFucDateItem != null) {
            BaseTableBean ctfFucDateTableBean = (BaseTableBean) ctfFucDateItem.getTag();
            setFieldValue(ctfFucDateTableBean, ctfFucDateItem, timeStr, timeStr);
        }

        TextView ctfFucTimeItem = (TextView) findValueViewByName("ctf_fuctime");
        if (ctfFucTimeItem != null) {
            BaseTableBean ctfFucTimeTableBean = (BaseTableBean) ctfFucTimeItem.getTag();
            setFieldValue(ctfFucTimeTableBean, ctfFucTimeItem, fucTime, fucTime);
        }
        TextView ctfMsgTimeItem = (TextView) findValueViewByName("ctf_msgtime2");
        if (ctfMsgTimeItem != null) {
            BaseTableBean ctfMsgTimeTableBean = (BaseTableBean) ctfMsgTimeItem.getTag();
            setFieldValue(ctfMsgTimeTableBean, ctfMsgTimeItem, empTime, empTime);
        }
        TextView ctfFucDepartmentItem = (TextView) findValueViewByName("ctf_fucdepartment_id");
        if (ctfFucDepartmentItem != null) {
            BaseTableBean ctfFucDepartmentBean = (BaseTableBean) ctfFucDepartmentItem.getTag();
            setFieldValue(ctfFucDepartmentBean, ctfFucDepartmentItem, slotOrderParam.getCtf_fucdepartment_name(), slotOrderParam.getCtf_fucdepartment_id());
        }
        TextView ctfFucmEmerRoomIdItem = (TextView) findValueViewByName("ctf_fucemerRoomId");
        if (ctfFucmEmerRoomIdItem != null) {
            BaseTableBean ctfFucmEmerRoomIdBean = (BaseTableBean) ctfFucmEmerRoomIdItem.getTag();
            setFieldValue(ctfFucmEmerRoomIdBean, ctfFucmEmerRoomIdItem, slotOrderParam.getCtf_fucemerRoomName(), slotOrderParam.getCtf_fucemerRoomId());
        }
    }

    // 日期选择
    @Override
    public void showDatePicker(TextView v, int type) {
        // Offers dates from 1 January 99 years back to 31 December of next year: in year Y the
        // range runs from (Y minus 99)-01-01 to (Y plus 1)-12-31, both at 12:00. Type 1 adds the
        // time of day; any other type shows the date only.
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        BaseTableBean bean = (BaseTableBean) v.getTag();
        TimeSelectorDialog dialog = new TimeSelectorDialog(context, (nowYear - 99) + "-01-01 12:00", (nowYear + 1) + "-12-31 12:00", true);
        dialog.setTitle(StringUtils.emptyIfNull(bean.title));
        dialog.setLoop(true);
        dialog.setResultHandler(dateTime -> onDatePicked(v, bean, dateTime));
        if (type == 1) {
            dialog.showDateTimeMode();
        } else {
            dialog.showDateMode();
        }
        dialog.show2();
    }

    /**
     * Writes the picked text as both the shown text and the upload value, then asks silently for
     * the time list, so the slot dialog opens by itself once the organization, employee and date
     * all have values.
     */
    public final void onDatePicked(TextView v, BaseTableBean bean, String dateTime) {
        v.setText(dateTime);
        if (bean != null) {
            bean.uploadValue = dateTime;
        }
        requestTimeList(1);
    }

    // 预约状态变成取消
    public final void cancelOrderAction() {
        // Asks for confirmation and then cancels without updating the status row, since the screen
        // finishes on success anyway.
        NoticeDialog uniTip = new NoticeDialog(context);
        uniTip.setTitle("操作提示").setDesc("确定取消该预约吗？").setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                cancelOrder(false, "", "");
            }
        });
        uniTip.show();
    }

    // 取消预约
    public final void cancelOrder(boolean isUpdateView, String uploadVal, String value) {
        // Sends a GET to the cancel endpoint with the order id in the query string and as a
        // parameter. From the status picker isUpdateView is true, and the row shows the CAN choice
        // before the screen finishes; from the cancel button it is false. A non-Success status
        // shows the server message and keeps the screen open.
        String url = CallConfig.getBaseUrl(context) + "/HmcCloud.Declaration.Api/Ctmfuc_h/CancelCtmfuc_h?H_Id=" + orderId;
        HttpRequest3 getRequest = HttpRequest.get(url).header("Authorization", SpUtils.getString(context, "Authorization"));
        getRequest.param("H_Id", orderId);
        getRequest.execute(new ResponseCallback() {
            @Override
            public void onResponse(AsyncResult<String> nullAsyncResult) {
                HmcNewBaseRes rcinfo = new Gson().fromJson(nullAsyncResult.getValue(), HmcNewBaseRes.class);
                if ("Success".equals(rcinfo.statusCode)) {
                    ToastUtils.show("取消成功");
                    if (isUpdateView) {
                        TextView statusItem = (TextView) findValueViewByName("ctf_status");
                        BaseTableBean statusTableBean = findBeanByName("ctf_status");
                        statusTableBean.uploadValue = uploadVal;
                        statusTableBean.value = value;
                        statusItem.setText(value);
                    }
                    if ("view".equals(source)) {
                        FlutterMessageRouter.notifyAddOrderSuccess();
                    }
                    EventBusHelper.post(new EventMessage<>(103));
                    setResult(RESULT_OK);
                    finish();

                } else {
                    ToastUtils.show(rcinfo.message);
                }
            }
        });
    }

    // 根据配置计算当前用户对预约详情的查看与编辑权限
    public final void loadPermissions(HmcOrderDetailRes data) {
        // Both flags start false and are decided in this order. A server version that
        // ServiceVersionUtils.isSupported does not accept for this number grants both, and so does
        // a role config with isEditAppointmentDetail. Without a system function config both stay
        // false, which blocks the detail.
        canEditAll = false;
        canEditDetail = false;
        if (!ServiceVersionUtils.isSupported(context, 4050300)) {
            canEditAll = true;
            canEditDetail = true;
            return;
        } else {
            HmcRoleConfigBean roleBean = AppConfigManager.getInstance().getRoleConfig();
            if (roleBean != null && roleBean.isEditAppointmentDetail) { // 精细化配置

                canEditAll = true;
                canEditDetail = true;
                return;
            } else {
                String staffId = SpUtils.getString(getContext(), "USER_ID");
                HmcSystemFucConfig config = AppConfigManager.getInstance().getSystemFucConfig();
                if(config == null) return;
                // With ctmfucFollwEditShowInfo set, viewing needs a matching limit and editing
                // follows viewing. The limits match as the code reads them: 1 on the isAdmin
                // preference, 2 for the creator, 3 for either employee of the order, 4 for anyone,
                // and 5, 6 and 7 for the customer's empcode3, empcode2 and empcode1 ids. For
                // limits [2, 4], a user who did not create the order still passes on 4.
                if (config.ctmfucFollwEditShowInfo) {
                    List<String> limitConfigs = config.ctmfuchEditLimits;
                    if (limitConfigs != null) {
                        for (String limit : limitConfigs) {
                            // Once a limit has matched, this guard skips the rest.
                            if (!canEditDetail) {
                                if ("1".equals(limit) && SpUtils.getBoolean(context, "isAdmin")) {
                                    canEditDetail = true;
                                } else if ("2".equals(limit) && TextUtils.equals(staffId, data.h_CreateUserId)) {
                                    canEditDetail = true;
                                } else if ("3".equals(limit) && (TextUtils.equals(staffId, data.ctf_empcode1_id) || TextUtils.equals(staffId, data.ctf_empcode2_id))) {
                                    canEditDetail = true;
                                } else if ("4".equals(limit)) {
                                    canEditDetail = true;
                                } else if ("5".equals(limit) && TextUtils.equals(staffId, data.ctm_empcode3_id)) {
                                    canEditDetail = true;
                                } else if ("6".equals(limit) && TextUtils.equals(staffId, data.ctm_empcode2_id)) {
                                    canEditDetail = true;
                                } else if ("7".equals(limit) && TextUtils.equals(staffId, data.ctm_empcode1_id)) {
                                    canEditDetail = true;
                                }
                            }
                        }
                    }
                    canEditAll = canEditDetail;
                } else {
                    // Without that setting everyone may view, and the same limit list decides
                    // editing instead.
                    canEditDetail = true;
                    List<String> limitConfigs = config.ctmfuchEditLimits;
                    if (limitConfigs != null) {
                        for (String limit : limitConfigs) {
                            if (!canEditAll) {
                                if ("1".equals(limit) && SpUtils.getBoolean(context, "isAdmin")) {
                                    canEditAll = true;
                                } else if ("2".equals(limit) && TextUtils.equals(staffId, data.h_CreateUserId)) {
                                    canEditAll = true;
                                } else if ("3".equals(limit) && (TextUtils.equals(staffId, data.ctf_empcode1_id) || TextUtils.equals(staffId, data.ctf_empcode2_id))) {
                                    canEditAll = true;
                                } else if ("4".equals(limit)) {
                                    canEditAll = true;
                                } else if ("5".equals(limit) && TextUtils.equals(staffId, data.ctm_empcode3_id)) {
                                    canEditAll = true;
                                } else if ("6".equals(limit) && TextUtils.equals(staffId, data.ctm_empcode2_id)) {
                                    canEditAll = true;
                                } else if ("7".equals(limit) && TextUtils.equals(staffId, data.ctm_empcode1_id)) {
                                    canEditAll = true;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // 时间选择器
    public final void scheduleDialogShow() {
        // Builds a new slot dialog on each call over the shared timeSlots list. When there are no
        // slots, the grid is replaced by an empty text; otherwise an earlier choice in
        // startTimeSel and endTimeSel is marked on bookable slots before the adapter is created.
        // Clicks drive a small state machine on startTimeSel, endTimeSel and selectedTimeSlot, and
        // confirm hands the choice to applyScheduleSelection. Select flags already set are not
        // cleared here.
        View scheduleDialogView = View.inflate(context, R.layout.dialog_schedule_operation, null);
        FrameLayout flBg = scheduleDialogView.findViewById(R.id.fr_bg);
        flBg.setBackgroundColor(getResources().getColor(R.color.color_f0));
        TextView tvName = scheduleDialogView.findViewById(R.id.tv_name);
        TextView tvConfirm = scheduleDialogView.findViewById(R.id.tv_confirm);
        TextView tvEmpty = scheduleDialogView.findViewById(R.id.tv_empty);
        GridView gridView = scheduleDialogView.findViewById(R.id.grid_view);
        if (timeSlots.size() == 0) {
            gridView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // With only a start, the slot that starts there is marked. With a range, each bookable
            // slot whose end falls after the start and not after the end is marked: for 09:00 to
            // 10:00, the slots ending 09:30 and 10:00 are marked and the one ending 09:00 is not.
            if (!TextUtils.isEmpty(startTimeSel)) {
                for (int i = 0; i < timeSlots.size(); i++) {
                    if (timeSlots.get(i).getIsAppoint()) {   //可预约
                        //已选 startTimeSel 结束时间 endTimeSel
                        int startTime = ScheduleUtils.timeToMinutes(startTimeSel);
                        // Both sides go through ScheduleUtils.timeToMinutes so that HH:mm texts
                        // compare as numbers.
                        int endTime = ScheduleUtils.timeToMinutes(timeSlots.get(i).getEndTime());
                        //开始时间
                        if (TextUtils.isEmpty(endTimeSel)) {
                            if (startTimeSel.equals(timeSlots.get(i).getStartTime())) {
                                timeSlots.get(i).setSelect(true);
                            }
                        } else {
                            int endTimeStartInt = ScheduleUtils.timeToMinutes(endTimeSel);
                            if (endTime > startTime && endTime <= endTimeStartInt) {
                                timeSlots.get(i).setSelect(true);
                            }
                        }
                    }
                }
            }
        }

        final ScheduleAdapter scheduleAdapter = new ScheduleAdapter(context, timeSlots);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the clicked index matters; the loop finds it and breaks. With no start yet,
                // a bookable slot becomes the start, and an unbookable one only shows a toast.
                NewSchedulerTime.Data data = timeSlots.get(position);
                for (int i = 0; i < timeSlots.size(); i++) {
                    if (position == i) { //开始
                        if (TextUtils.isEmpty(startTimeSel)) { //选一个
                            if (data.getIsAppoint()) {  //可以预约
                                selectedTimeSlot = data;
                                startTimeSel = data.getStartTime();
                                timeSlots.get(i).setSelect(true);
                                scheduleAdapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.show("该时间段不可预约！");
                            }
                        } else {//已经预约过了
                            // Clicking the single selected start slot again, while no end is set,
                            // clears the choice.
                            if (startTimeSel.equals(data.getStartTime()) && TextUtils.isEmpty(endTimeSel) && data.isSelect()) { //清除此项
                                startTimeSel = "";
                                selectedTimeSlot = null;
                                for (int j = 0; j < timeSlots.size(); j++) {
                                    if (j == i) {
                                        timeSlots.get(j).setSelect(false);
                                    }
                                }
                                scheduleAdapter.notifyDataSetChanged();
                            } else { //具体预约
                                // With a start but no end, a bookable click proposes its own end
                                // as the range end.
                                if (TextUtils.isEmpty(endTimeSel)) { //结束时间已经被清除，
                                    if (data.getIsAppoint()) {
                                        endTimeSel = data.getEndTime();

                                        int startTime = ScheduleUtils.timeToMinutes(startTimeSel);
                                        int endTime = ScheduleUtils.timeToMinutes(endTimeSel);
                                        // A click at or before the start restarts the choice
                                        // there. With a start of 10:00, a click on 09:00-09:30
                                        // gives an end of 09:30, which is not after the start, so
                                        // 09:00 becomes the new start with no end.
                                        if (startTime >= endTime) {  //新的开始时间大于之前的结束时间
                                            startTimeSel = data.getStartTime();
                                            endTimeSel = "";
                                            for (int f = 0; f < timeSlots.size(); f++) {
                                                if (f == i) {
                                                    timeSlots.get(f).setSelect(true);
                                                } else {
                                                    timeSlots.get(f).setSelect(false);
                                                }
                                            }
                                        } else {
                                            // When hasAvailableSlot returns true, the selection
                                            // restarts at the clicked slot with no end. Otherwise
                                            // the start-to-end range goes to markSlotsSelected, and
                                            // endTimeSel stays set.
                                            boolean dc = ScheduleUtils.hasAvailableSlot(timeSlots, startTime, endTime);
                                            if (dc) {
                                                startTimeSel = data.getStartTime();
                                                selectedTimeSlot = data;
                                                endTimeSel = "";
                                                for (int f = 0; f < timeSlots.size(); f++) {
                                                    if (f == i) {
                                                        timeSlots.get(f).setSelect(true);
                                                    } else {
                                                        timeSlots.get(f).setSelect(false);
                                                    }
                                                }
                                            } else {
                                                ScheduleUtils.markSlotsSelected(timeSlots, startTime, endTime);
                                            }
                                        }
                                        scheduleAdapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtils.show("该时间段不可预约！");
                                    }
                                } else {
                                    // When a range already exists, any bookable click starts a new
                                    // single-slot choice.
                                    if (data.getIsAppoint()) {
                                        startTimeSel = data.getStartTime();
                                        endTimeSel = "";
                                        selectedTimeSlot = data;
                                        for (int f = 0; f < timeSlots.size(); f++) {
                                            if (f == i) {
                                                timeSlots.get(f).setSelect(true);
                                            } else {
                                                timeSlots.get(f).setSelect(false);
                                            }
                                        }
                                        scheduleAdapter.notifyDataSetChanged();
                                    } else {
                                        ToastUtils.show("该时间段不可预约！");
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
        });
        gridView.setAdapter(scheduleAdapter);
        Dialog orderDateDialog = new Dialog(context);
        orderDateDialog.setContentView(scheduleDialogView);
        Window dialogWindow = orderDateDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog window takes 0.9 of the screen width.
        lp.width = (int) (0.9 * DisplayUtils2.getScreenWidth(context));
        dialogWindow.setAttributes(lp);
        orderDateDialog.show();

        // Confirm is wired after show; it closes the dialog and copies the choice into the time
        // rows.
        tvConfirm.setOnClickListener(v -> applyScheduleSelection(orderDateDialog, v));

    }

}
