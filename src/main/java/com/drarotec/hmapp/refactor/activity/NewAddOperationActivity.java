/*
 * An Android activity for creating or editing an appointment. The form's rows come from a property
 * list returned by the server. initIntentData reads the launch extras and may prefill date, time,
 * organization and one subject from a scheduler JSON. initView then loads either a blank customer
 * form (loadCustomerForm, then loadFormData) or a saved record (loadEditForm), and
 * buildPropertyViews turns each property into a row tagged with its name inside container. Row
 * clicks open pickers whose callbacks write the shared id, name and time fields and formParam. The
 * tv_next handler validates formParam, copies the fields into it and posts it through submitForm.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.AddOrEditOperationParam;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.DoctorSelectBean;
import com.drarotec.hmapp.refactor.bean.MsgDemo;
import com.drarotec.hmapp.refactor.bean.NewChannelSearch;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor.bean.NewSchedulerTime;
import com.drarotec.hmapp.refactor.bean.NewSelectProject;
import com.drarotec.hmapp.refactor.bean.OperationFormData;
import com.drarotec.hmapp.refactor.bean.SchedulerParam;
import com.drarotec.hmapp.refactor.bean.SubmitResponse;
import com.drarotec.hmapp.refactor.bean.TextValueBean;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChannelTimeAdapter;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LoginInvalidDialog;
import unnamed.LoadingDialog;
import unnamed.ModuleType;
import unnamed.NoticeDialog;
import unnamed.RequestParams;
import unnamed.ScheduleUtils;
import unnamed.ServiceVersionUtils;
import unnamed.SimpleTextWatcher;
import unnamed.SpUtils;
import unnamed.TimeSlotAdapter;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.ApiResultHandler;
import unnamed.AsyncResult;
import unnamed.EventBusHelper;
import unnamed.FlutterMessageRouter;
import unnamed.HttpRequest;
import unnamed.LinkBuilder;
import unnamed.LogUtil;
import unnamed.DisplayUtils2;
import unnamed.JsonCallback;
import unnamed.UserDbHelper;

/**
 * Form state lives in public fields that the network callbacks, picker listeners and row listeners
 * all read and write on the same activity instance. Changing one picker can therefore affect what
 * later requests send, for example the organization id used by the department, room and staff
 * queries.
 */
public class NewAddOperationActivity extends BaseActivity {

    /**
     * ButterKnife binds these views from activity_new_add_shou_shu. initView makes ivInfo visible
     * in edit mode, and makes tvCancel visible only when the "cancel" extra is also true.
     */
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read from the "cancel" intent extra, and only in the edit branch of initView.
     */
    public boolean showCancel;
    /**
     * createPropertyView sets these editors for the ctf_name, ctf_ctmcode and ctm_mobile rows.
     * They stay null until such a row is built.
     */
    public EditText nameEdit;
    public EditText codeEdit;
    public EditText mobileEdit;
    /**
     * createPropertyView captures each of these from the row whose property name matches. Callers
     * null-check most of them because the server form decides which rows exist.
     */
    public TextView organizeText;
    public TextView channelText;
    public TextView dateText;
    public TextView typeText;
    public TextView msgTimeText;
    public TextView fucDateText;
    public TextView empText2;
    public TextView empText;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView deptText;
    public TextView roomText;
    public TextView projectText;
    public EditText msgEdit;
    public List<View> itemViews = new ArrayList<>();
    /**
     * 0 means no customer criterion. When several fields are filled, loadCustomerForm keeps the
     * last non-empty one in the order mobile, name, code, so mobile plus code gives 3.
     */
    public int ctmSearchType = 0;// 1:通过手机号搜索 2:通过客户姓名搜索 3:通过编号搜索

    public List<BaseLevelBean> baseLevels = new ArrayList<>();

    /**
     * Holds the SMS template arguments between calls. requestSmsTemplate only overwrites a field
     * when the current value is non-empty, so a cleared value keeps its old entry here.
     */
    public MsgDemo msgDemo = new MsgDemo();
    /**
     * Rebuilt from the fuc_organize_select property in fillFormFromProperties, one entry per
     * organization level in server order.
     */
    public List<AddOrEditOperationParam.FucOrganizeSelectBean> organizeSelectList = new ArrayList<>();

    public ImageView ivEnter;
    /**
     * Parsed from the second code of the SMS picker: "0" for not needed, "1" for needed.
     */
    public int ifMsgFlag = 0;
    public LoginInvalidDialog loginInvalidDialog;
    /**
     * Both dialogs are created once, on first use. Their listeners keep the TextView passed on
     * that first call.
     */
    public LinkPickerDialog visitPlanDialog;
    public LinkPickerDialog smsDialog;
    /**
     * True while a customer lookup started from typed input is in flight. loadFormData then
     * refills the existing rows instead of building new ones. showCustomerPicker and resetForm set
     * it back to false.
     */
    public boolean searchByInput = false;
    public ArrayList<NewSelectProject> selectedProjects = new ArrayList<>();
    /**
     * Sent as ctf_phonectmfuch on submit. The visit-plan picker sets it to 0 or 1. In edit mode,
     * applyPropertyToForm sets it to 0 for "N" and to 1 for any other value.
     */
    public int phoneFlag = 0;
    public boolean isEdit = false;
    public String ctfId;
    /**
     * Raw "scheduler" extra. When it is non-empty, initIntentData prefills from it, and a
     * successful submit also calls FlutterMessageRouter.notifyAddOrderSuccess.
     */
    public String schedulerJson;
    public String appointType;
    public String empName, empId;
    public String empName2, empId2;
    public String deptId, deptName;
    public String roomId, roomName;
    public String customerId;
    /**
     * Passed to the project activity as "zptAll" and submitted as zptAll. It is replaced by the
     * value that activity returns. applyPropertyToForm stores it uppercased.
     */
    public String zptAllValue = "";
    public String organizeName;
    public String organizeId;
    public String bmName;
    public String bmCode;
    public String startTime;
    public String endTime;
    public String appointDate;
    public String typeValue;
    public String customerName;
    public String customerMobile;
    public String customerCode;
    public String remark;
    /**
     * Request body for SaveAppForm. Pickers fill it field by field. The tv_next handler overwrites
     * several fields just before Gson serializes it, and resetForm replaces it with a fresh
     * instance.
     */
    public AddOrEditOperationParam formParam = new AddOrEditOperationParam();
    public String msgInfo;
    /**
     * JSON array of the chosen organization level or levels, submitted as fuc_organize_select. It
     * can be set from the form properties, from organizeName after the first load, or from the
     * organization picker.
     */
    public String organizeJson;
    /**
     * Taken from the "Id" property in edit mode. It is sent as fuch_id in the time-slot query and
     * as Id on submit.
     */
    public String formId;
    public List<AddOrEditOperationParam.FucOrganizeSelectBean> empSelect2List = new ArrayList<>();
    public List<AddOrEditOperationParam.FucOrganizeSelectBean> empSelectList = new ArrayList<>();
    public List<AddOrEditOperationParam.FucOrganizeSelectBean> typeSelectList = new ArrayList<>();
    public boolean inProgress = false;
    /**
     * Three-level tree for the staff picker. Level two is keyed by the index of its parent in
     * linkLevel1, and level three by the value of its level-two parent.
     */
    public List<LinkBean> linkLevel1 = new ArrayList<>();
    public Map<Integer, List<LinkBean>> linkLevel2 = new HashMap<>();
    public Map<String, List<LinkBean>> linkLevel3 = new HashMap<>();
    /**
     * Last GetAppForm response. showCustomerPicker reads records from it by index.
     */
    public OperationFormData formData;
    public boolean pendingRefill = false;
    /**
     * Read from the "isOrderIn" extra. The first form load then searches by ctm_code and fills the
     * customer rows, after which loadFormData sets it back to false so later loads build normally.
     */
    public boolean isOrderIn = false;
    public List<AddOrEditOperationParam.FucOrganizeSelectBean> zptSelectList = new ArrayList<>();
    /**
     * checkTimeSlots fills exactly one of these. When the server version passes the 300 check, the
     * response is parsed as NewSchedulerTime into timeSlots; otherwise it is parsed as
     * NewChannelSearch into channelList.
     */
    public List<NewChannelSearch.DataBean> channelList = new ArrayList<>();
    public List<NewSchedulerTime.Data> timeSlots = new ArrayList<>();
    /**
     * Selection state of the time-slot dialog. It persists between dialog openings, so reopening
     * re-highlights the chosen range. onTimeConfirm copies it into startTime and endTime.
     */
    public String selStart = "";
    public String selEnd = "";
    public NewSchedulerTime.Data selData;
    /**
     * Stores the flag the time-slot dialog was last opened with.
     */
    public int timeDialogType = 1;
    /**
     * Status id taken from the hidden ctf_status property or from the status picker. It is
     * appended to the status query URL.
     */
    public String statusValue = "";

    /** 重置表单 */
    private void resetForm() {
        // dismissLoading shows the loading dialog here. The reload started at the end of this
        // method dismisses it when its response arrives.
        dismissLoading();
        // 清空之前选中或缓存的临时数据
        selectedProjects.clear();
        baseLevels.clear();         // 清空基础下拉层级数据
        // 重置状态标志位
        searchByInput = false;
        pendingRefill = false;

        // 重置客户相关信息（手机号、姓名、编码）
        customerMobile = "";
        customerName = "";
        customerCode = "";

        // 重置人员选择与时间选择
        empId = "";
        empId2 = "";
        empName2 = "";
        startTime = "";
        endTime = "";
        bmCode = "";
        bmName = "";
        deptId = "";
        deptName = "";
        roomId = "";
        roomName = "";
        // 恢复默认组织
        organizeId = SpUtils.getString(context, "KPI_MZ");
        organizeName = SpUtils.getString(context, "KPI_MZ_NAME");
        appointDate = "";
        // 重置表单预约参数实体
        formParam = new AddOrEditOperationParam();
        // 清空容器中的所有视图
        container.removeAllViews();
        // Edit mode reloads the saved record by ctfId. Create mode reloads a blank form, and
        // because searchByInput was just cleared the request is sent with type 0.
        if (isEdit) {
            loadEditForm();
        } else {
            loadCustomerForm(null);
        }
    }

    /**
     * The name says dismiss, but this creates the LoadingDialog on first use and shows it with a
     * timeout. Each response handler closes it with dismissDialog.
     */
    private void dismissLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context, null);
        }
        loadingDialog.showWithTimeout();
    }

    /**
     * Shared by every request in this activity. It is created lazily by dismissLoading.
     */
    public LoadingDialog loadingDialog;

    /** 提交预约表单数据 */
    public final void submitForm(String formJson) {
        // Shows loading, then posts formJson to SaveAppForm with the user token in a custom
        // header. This is called only after the tv_next validation and permission check.
        dismissLoading();
        // 构建 API 请求 URL：/api/Ctmfuch/SaveAppForm，用于保存预约表单
        String url = CallConfig.getServerIp(context) + "/api/Ctmfuch/SaveAppForm";
        // 获取 Token，用于请求鉴权
        String token = UserDbHelper.getInstance(context).getToken();
        // 构建 POST 请求，设置请求体为 JSON，并添加自定义请求头携带 Token
        HttpRequest.post(url)
                .setStringContent(formJson)
                .addHeader("ExampleSoft_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        // Closes the loading dialog before parsing, so it also closes on the
                        // failure branch.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }
                        String json = result.getValue();
                        SubmitResponse response = new Gson().fromJson(json, SubmitResponse.class);
                        // State 0 is success. It posts an EventMessage carrying 201, notifies
                        // Flutter when the form was opened from a scheduler, and closes the
                        // activity. Any other state shows the server message and keeps the form
                        // open for another try.
                        if (response.getState() == 0) {
                            EventBusHelper.postEvent(new EventMessage<>(201));
                            if (!TextUtils.isEmpty(schedulerJson)) {
                                FlutterMessageRouter.notifyAddOrderSuccess();
                            }
                            finish();
                        } else {
                            ToastUtils.show(response.getMessage());
                            onSubmitError();
                        }

                    }
                });
    }

    public final void onSubmitError() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_add_shou_shu;
    }

    @Override
    public void initView() {
        // Reads isEdit and organizeId, so it relies on initIntentData having already stored the
        // intent extras.
        if (!isEdit) {
            if (TextUtils.isEmpty(organizeId)) {
                organizeId = SpUtils.getString(context, "KPI_MZ");
            }
            // These defaults mean an untouched form submits "N" for SMS and 0 for the visit plan,
            // matching the initial text of those two rows.
            formParam.setCtf_ifmsg("N");
            formParam.setCtf_phonectmfuch(0);
            loadCustomerForm(null);
            tvTitle.setText("创建预约");
        } else {
            // ctfId identifies the saved appointment for both loadEditForm and cancelAppForm.
            ctfId = getIntent().getStringExtra("ctfId");
            showCancel = getIntent().getBooleanExtra("cancel", false);
            if (showCancel) {
                tvCancel.setVisibility(View.VISIBLE);
            }
            tvTitle.setText("预约详情");
            ivInfo.setVisibility(View.VISIBLE);

            // Shows loading until the edit form response closes it.
            dismissLoading();
            loadEditForm();
        }

    }

    /** 搜索客户 */
    public void searchCustomer(EditText editText, int typeParam, String paramValue) {
        // Sends the search type plus one criterion chosen by typeParam: 1 sends ctm_mobile, 2
        // sends ctm_name, 3 sends ctm_code. Any other value sends only the type.
        Map<String, Object> params = new HashMap<>();
        params.put("type", typeParam);
        if (typeParam == 1) {
            params.put("ctm_mobile", paramValue);
        } else if (typeParam == 2) {
            params.put("ctm_name", paramValue);
        } else if (typeParam == 3) {
            params.put("ctm_code", paramValue);
        }

        String url = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetCtmfuchCustomerInfo";
        // Uses the HttpRequest3 client with 60 as its second argument. The response arrives as a
        // raw string in onFinish.
        HttpRequest3.create(context, 60)
                .url(url)
                .params(params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String original) {
                        super.onFinish(original);
                        // A parse result of null shows a format toast. No records shows "no
                        // result". Several records open a picker. A single record skips the picker
                        // and loads that customer's form directly.
                        NewCustDialogBean customers = JsonUtils.fromJson(original, NewCustDialogBean.class);
                        if (customers != null) {
                            List<NewCustDialogBean.DataBean> datas = customers.data;
                            if (datas == null || datas.size() == 0) {
                                ToastUtils.show("无搜索结果");
                            } else {
                                // Both paths end in the same request: a type 4 lookup by ctmId,
                                // sent through loadFormData.
                                if (datas.size() > 1) {
                                    showCustomerListDialog(editText, datas);
                                } else {
                                    NewCustDialogBean.DataBean customer = datas.get(0);
                                    String id = customer.ctmId;
                                    Map<String, Object> customerParams = new HashMap<>();
                                    customerParams.put("type", 4);
                                    customerParams.put("ctmId", id);
                                    String param = new Gson().toJson(customerParams);
                                    loadFormData(editText, param);
                                }

                            }
                        } else {
                            ToastUtils.show("数据格式异常");
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);

                    }
                });
    }




    public final void requestSmsTemplate() {
        // Gathers the current customer, date, time, type and staff fields into msgDemo, skipping
        // empty ones. It then posts msgDemo to GetSmsTemplate. Nearly every picker calls this
        // after a change, so the SMS preview follows the form.
        if (!TextUtils.isEmpty(customerName)) {
            msgDemo.setCtm_name(customerName);
        }
        if (!TextUtils.isEmpty(formParam.getCtf_fucdate())) {
            msgDemo.setFuncDate(formParam.getCtf_fucdate());
        }

        // The time range is sent only when both ends exist. For example, startTime "09:00" and
        // endTime "09:30" give FuncTime "09:00-09:30".
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            msgDemo.setFuncTime(startTime + "-" + endTime);
        }

        if (!TextUtils.isEmpty(typeValue)) {
            msgDemo.setCtfType(typeValue);
        }

        if (!TextUtils.isEmpty(empName)) {
            msgDemo.setCtf_empcode1_id(empName);
        }

        if (!TextUtils.isEmpty(empName2)) {
            msgDemo.setCtf_empcode2_id(empName2);
        }
        // Posts the accumulated msgDemo as JSON with the token header. There is no loading dialog
        // because this runs in the background after picker changes.
        String url = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetSmsTemplate";
        String token = UserDbHelper.getInstance(context).getToken();
        String jsonString = new Gson().toJson(msgDemo);

        HttpRequest.post(url)
                .setStringContent(jsonString)
                .addHeader("ExampleSoft_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String json = result.getValue();
                        LogUtil.logDebug("OkGo", json);
                        BaseResponse response = new Gson().fromJson(json, BaseResponse.class);
                        // The returned template overwrites msgEdit only when creating, when the
                        // SMS row exists, and when SMS is switched on. An edited record's saved
                        // text is therefore never replaced.
                        if (response.getState() == 0) {
                            if (response.getData() != null) {
                                // Server text replaces whatever the user typed in msgEdit, on each
                                // template refresh.
                                if (!isEdit && msgEdit != null && "Y".equals(formParam.getCtf_ifmsg())) {
                                    msgEdit.setText((String) response.getData());
                                }
                            }

                        }
                    }
                });
    }

    /** 查询可预约时间段 */
    public final void checkTimeSlots(int flag) {
        // Chooses the schedule subject (objectId) and its dsh_type, then GETs
        // CheckAppointDataTime. Flags 1 to 4 come from a specific picker; flag 0 means "pick the
        // subject from what is set".
        String objectId = empId2;
        String dsh_type = "2";
        String url;
        String token;
        // In flag 0 on this path, later checks override earlier ones, so the priority is empId2
        // (type 1), then empId (2), then deptId (3), then roomId (4). For example, deptId and
        // empId set with empId2 empty gives objectId empId and type 2.
        if (ServiceVersionUtils.isVersionAbove(context, 300)) {
            if (flag == 0) {
                if (!TextUtils.isEmpty(roomId)) {
                    objectId = roomId;
                    dsh_type = "4";
                } else {
                    dsh_type = "1";
                }
                if (!TextUtils.isEmpty(deptId)) {
                    objectId = deptId;
                    dsh_type = "3";
                }
                // When only roomId is set, the room branch above stands and the query uses the
                // room with type 4. When nothing is set, objectId stays empId2 with type 1.
                if (!TextUtils.isEmpty(empId)) {
                    objectId = empId;
                    dsh_type = "2";
                }
                if (!TextUtils.isEmpty(empId2)) {
                    objectId = empId2;
                    dsh_type = "1";
                }
            } else if (flag == 1) {
                // Flags 1 to 4 force the subject the caller just picked, whatever else is set: 1
                // is empId2, 2 is empId, 3 is deptId, 4 is roomId. Any other flag uses empId2.
                objectId = empId2;
                dsh_type = "1";
            } else if (flag == 2) {
                objectId = empId;
                dsh_type = "2";
            } else if (flag == 3) {
                objectId = deptId;
                dsh_type = "3";
            } else if (flag == 4) {
                objectId = roomId;
                dsh_type = "4";
            } else {
                objectId = empId2;
                dsh_type = "1";
            }
        } else {
            // Servers that fail the 300 check only know staff subjects. Flag 0 uses empId when
            // empId2 is empty and empId is not; otherwise it uses empId2 with type 1.
            if (flag == 0) {
                if (TextUtils.isEmpty(empId2) && !TextUtils.isEmpty(empId)) {
                    objectId = empId;
                    dsh_type = "2";
                } else {
                    dsh_type = "1";
                }
            } else if (flag == 1) {
                objectId = empId2;
                dsh_type = "1";
            } else if (flag == 2) {
                objectId = empId;
                dsh_type = "2";
            } else {
                dsh_type = "1";
            }
        }
        // Every query value is concatenated directly into the URL. A null field is therefore sent
        // as the text "null".
        url = CallConfig.getServerIp(context) + "/api/ctmfuch/CheckAppointDataTime?OrganizeId=" + organizeId + "&fuch_id=" + formId + "&AppointDate=" + appointDate + "&Emp_id=" + objectId + "&dsh_type=" + dsh_type + "&isFilterNotAppoint=" + false;
        token = UserDbHelper.getInstance(context).getToken();
        RequestParams params = new RequestParams();
        params.put("OrganizeId", organizeId);
        params.put("AppointDate", appointDate);
        params.put("Emp_id", objectId);
        params.put("dsh_type", dsh_type);
        params.put("isFilterNotAppoint", false);

        HttpRequest.get(url)
                .addHeader("ExampleSoft_10000000000", token)
                .execute(new JsonCallback() {

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        // Both lists are cleared before parsing, so a dialog never shows entries
                        // left from an earlier subject or date.
                        channelList.clear();
                        timeSlots.clear();
                        // The parser must match the response shape. Version 300 and later return
                        // slot data (NewSchedulerTime), while older servers return channel entries
                        // (NewChannelSearch).
                        if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                            NewSchedulerTime channelRes = new Gson().fromJson(result.getValue(), NewSchedulerTime.class);
                            if (channelRes.getState() == 0) {
                                if (channelRes.getData() != null) {
                                    timeSlots.addAll(channelRes.getData());
                                    // The dialog opens even for an empty list, where it shows
                                    // tv_empty. The server message is then toasted as the
                                    // explanation.
                                    showTimeSlotDialog(flag);
                                    if (timeSlots.size() == 0) {
                                        ToastUtils.show(channelRes.getMessage());
                                    }
                                }
                            } else {
                                ToastUtils.show(channelRes.getMessage());
                            }
                        } else {
                            NewChannelSearch channelRes = new Gson().fromJson(result.getValue(), NewChannelSearch.class);
                            if (channelRes.getState() == 0) {
                                if (channelRes.getData() != null) {
                                    channelList.addAll(channelRes.getData());
                                    showEmpTimeDialog(flag);
                                    if (channelList.size() == 0) {
                                        ToastUtils.show(channelRes.getMessage());
                                    }
                                }
                            } else {
                                ToastUtils.show(channelRes.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void initIntentData() {
        // Reads every launch extra before the form is built. The fields set here decide the
        // initView branch and the prefilled values.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        schedulerJson = getIntent().getStringExtra("scheduler");
        customerCode = getIntent().getStringExtra("ctm_code");
        isOrderIn = getIntent().getBooleanExtra("isOrderIn", false);
        // A scheduler JSON prefills the date, the start and end times, the organization, and one
        // subject chosen by appointType.
        if (!TextUtils.isEmpty(schedulerJson)) {
            SchedulerParam scheduler = new Gson().fromJson(schedulerJson, SchedulerParam.class);
            if (scheduler != null) {
                startTime = scheduler.getStartTime();
                organizeId = scheduler.getOrganizationId();
                appointType = scheduler.getAppointType();
                organizeName = scheduler.getOrganizationName();
                endTime = scheduler.getEndTime();
                appointDate = scheduler.getOrderDate();

                // Seeding the slot selection means the first slot dialog highlights the prefilled
                // range.
                selStart = startTime;
                selEnd = endTime;
                // These two hold appointDate, a space, then the time. The tv_next handler rebuilds
                // them the same way from the date and startTime or endTime before submitting.
                formParam.setCtf_fuctime(appointDate + " " + startTime);
                formParam.setCtf_msgtime2(appointDate + " " + endTime);

                BaseLevelBean baseLevelBean = new BaseLevelBean();
                BaseLevelBean baseLevelBean2 = new BaseLevelBean();
                BaseLevelBean baseLevelBean3 = new BaseLevelBean();
                List<BaseLevelBean> addList = new ArrayList<>();
                // Types "1" and "2" store a three-item select list of organization, bm and
                // employee for the empcode2 or empcode field. Types "3" and "4" only set the
                // department or room id and name, which the tv_next handler turns into select
                // JSON.
                if ("1".equals(appointType)) {
                    empId2 = scheduler.getEmpId();
                    empName2 = scheduler.getEmpName();
                    bmName = scheduler.getBmName();
                    bmCode = scheduler.getBmCode();
                    baseLevelBean.value = organizeId;
                    baseLevelBean.text = organizeName;
                    baseLevelBean2.text = bmName;
                    baseLevelBean2.value = bmCode;
                    baseLevelBean3.text = empName2;
                    baseLevelBean3.value = empId2;
                    addList.add(baseLevelBean);
                    addList.add(baseLevelBean2);
                    addList.add(baseLevelBean3);
                    String json = new Gson().toJson(addList);
                    formParam.setCtf_empcode2_select(json);
                } else if ("2".equals(appointType)) {
                    empId = scheduler.getEmpId();
                    empName = scheduler.getEmpName();
                    bmName = scheduler.getBmName();
                    bmCode = scheduler.getBmCode();
                    baseLevelBean.value = organizeId;
                    baseLevelBean.text = organizeName;
                    baseLevelBean2.text = bmName;
                    baseLevelBean2.value = bmCode;
                    baseLevelBean3.text = empName;
                    baseLevelBean3.value = empId;
                    addList.add(baseLevelBean);
                    addList.add(baseLevelBean2);
                    addList.add(baseLevelBean3);
                    String json = new Gson().toJson(addList);
                    formParam.setCtf_empcode_select(json);
                } else if ("3".equals(appointType)) {
                    deptId = scheduler.getEmpId();
                    deptName = scheduler.getEmpName();
                } else if ("4".equals(appointType)) {
                    roomId = scheduler.getEmpId();
                    roomName = scheduler.getEmpName();
                }
                // Setting the date here lets the tv_next date check pass without opening the date
                // picker.
                formParam.setCtf_fucdate(appointDate);
            }
        }
    }

    /** 加载表单数据 */
    public final void loadFormData(EditText editText, String param) {

        // Shows loading and posts param to GetAppForm. The response either builds the rows or
        // refills them, depending on searchByInput.
        dismissLoading();
        String url = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetAppForm";
        String token = UserDbHelper.getInstance(context).getToken();
        HttpRequest.post(url)
                .setStringContent(param)
                .addHeader("ExampleSoft_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String value = result.getValue();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }
                        // Stored in the formData field, where showCustomerPicker can index into
                        // the same records.
                        formData = new Gson().fromJson(value, OperationFormData.class);
                        // State 0 with an empty record list counts as a customer error and stops
                        // before any row is touched.
                        if (formData.getState() == 0) {
                            if (formData.getData().isEmpty()) {
                                ToastUtils.show("客户信息有误！");
                                return;
                            }
                            // A typed search refills the rows already built. It never adds new
                            // views.
                            if (searchByInput) {
                                pendingRefill = true;
                                // Removes focus from the search editor.
                                if (editText != null) {
                                    editText.clearFocus();
                                }
                                // Several matches open the customer picker. A single match fills
                                // its customer fields at once and refreshes the SMS template.
                                if (formData.getData().size() > 1) {
                                    showCustomerPicker(formData);
                                } else if (formData.getData().size() == 1) {
                                    fillFormFromProperties(formData.getData().get(0).getProperties());
                                    requestSmsTemplate();
                                } else {
                                    searchByInput = false;
                                    pendingRefill = false;
                                    ToastUtils.show("客户信息有误！");
                                    return;
                                }
                            } else {
                                // Initial load: rows are built from the first record only.
                                buildPropertyViews(formData.getData().get(0).getProperties());
                                // Shows the organization known from the intent or preferences, and
                                // stores it as a single-level organizeJson so a submit without
                                // opening the picker still carries it.
                                if (!TextUtils.isEmpty(organizeName) && organizeText != null) {
                                    organizeText.setTextColor(getResources().getColor(R.color.colorMainBlue));
                                    organizeText.setText(organizeName);
                                    BaseLevelBean baseLevelBean = new BaseLevelBean();
                                    baseLevelBean.text = organizeName;
                                    baseLevelBean.value = organizeId;
                                    List<BaseLevelBean> list = new ArrayList<>();
                                    list.add(baseLevelBean);
                                    organizeJson = new Gson().toJson(list);
                                }
                                // An isOrderIn launch fills the customer fields once from the same
                                // record, then clears the flag so a reset builds a plain form.
                                if (isOrderIn) {
                                    fillFormFromProperties(formData.getData().get(0).getProperties());
                                    isOrderIn = false;
                                }
                            }
                        } else if (formData.getState() == -1) {
                            // State -1 is a business error and only shows the message. Any other
                            // non-zero state is treated as a login problem and opens the
                            // login-invalid dialog with the state code as text.
                            ToastUtils.show(formData.getMessage());
                        } else {
                            showLoginInvalidDialog(formData.getMessage(), formData.getState() + "");
                        }
                    }
                });
    }

    /** 选择预约类型 */
    public final void onTypeSelected(String type, String value) {
        // 咨询预约与其他类型互相切换时清空已选项目
        if (!TextUtils.isEmpty(typeValue)) {
            // Projects are cleared only when switching between "咨询预约" and a different type, in
            // either direction. A first selection keeps them, and so does a switch between two
            // other types.
            if ("咨询预约".equals(typeValue)) {
                if (!"咨询预约".equals(type)) {
                    selectedProjects.clear();
                    showAddProjectHint();
                }
            } else if ("咨询预约".equals(type)) {
                selectedProjects.clear();
                showAddProjectHint();
            }
        }
        typeValue = type;
        // typeSelectList always holds one entry, the chosen type, serialized as a one-item array
        // into ctf_type_select.
        typeSelectList.clear();
        AddOrEditOperationParam.FucOrganizeSelectBean selectBean = new AddOrEditOperationParam.FucOrganizeSelectBean();
        selectBean.setText(type);
        selectBean.setValue(value);
        typeSelectList.add(selectBean);
        String json = new Gson().toJson(typeSelectList);
        formParam.setCtf_type_select(json);
        // typeText is set by the ctf_type_select row, and this method is reached only from that
        // row's picker, so the reference exists by now.
        typeText.setText(type);
        typeText.setTextColor(getResources().getColor(R.color.colorMainBlue));
        requestSmsTemplate();
    }

    /** 应用属性到表单 */
    public final void applyPropertyToForm(OperationFormData.DataBean.PropertiesBean bean) {
        // Called from buildPropertyViews in edit mode only, before each row is built. It copies
        // saved values into the shared fields and formParam.
        List<BaseLevelBean> list;
        // For the select lists, the loop keeps the last element's value. For example, a list of
        // organization, bm and employee leaves empId2 set to the employee value.
        if ("ctf_empcode2_select".equals(bean.getName())) {
            String json = new Gson().toJson(bean.getList());
            if (bean.getList() != null) {
                for (int i = 0; i < bean.getList().size(); i++) {
                    empId2 = bean.getList().get(i).value;
                }
            }
            // An empty list serializes to "[]" and is not stored, so ctf_empcode2_select keeps any
            // value set earlier.
            if (!"[]".equals(json)) {
                formParam.setCtf_empcode2_select(json);
            }
        }

        if ("ctf_msginfo".equals(bean.getName())) {
            if (bean.getValue() != null) {
                msgInfo = (String) bean.getValue();
            }

        }
        if ("ctf_ptype_select".equals(bean.getName())) {
            if (bean.getList() != null) {
                String json = new Gson().toJson(bean.getList());
                formParam.setCtf_ptype_select(json);
            }
        }
        if ("ctf_empcode_select".equals(bean.getName())) {
            String json = new Gson().toJson(bean.getList());
            if (bean.getList() != null) {
                for (int i = 0; i < bean.getList().size(); i++) {
                    empId = bean.getList().get(i).value;
                }
            }
            if (!"[]".equals(json)) {
                formParam.setCtf_empcode_select(json);
            }
        }
        // For the type, department and room selects, the loops read the list without a null check,
        // so the server must send a list for these names.
        if ("ctf_type_select".equals(bean.getName())) {
            for (int i = 0; i < bean.getList().size(); i++) {
                typeValue = bean.getList().get(i).text;
            }
            String json = new Gson().toJson(bean.getList());
            formParam.setCtf_type_select(json);
        }
        if ("ctf_fucdepartment_select".equals(bean.getName())) {
            for (int i = 0; i < bean.getList().size(); i++) {
                deptName = bean.getList().get(i).text;
                deptId = bean.getList().get(i).value;
            }
            // An empty department list is sent as an empty string rather than "[]". The room
            // branch below does the same.
            if (bean.getList().size() > 0) {
                String json = new Gson().toJson(bean.getList());
                formParam.setCtf_fucdepartment_select(json);
            } else {
                formParam.setCtf_fucdepartment_select("");
            }
        }
        if ("ctf_fucemerRoom_select".equals(bean.getName())) {
            for (int i = 0; i < bean.getList().size(); i++) {
                roomName = bean.getList().get(i).text;
                roomId = bean.getList().get(i).value;
            }
            if (bean.getList().size() > 0) {
                String json = new Gson().toJson(bean.getList());
                formParam.setCtf_fucemerRoom_select(json);
            } else {
                formParam.setCtf_fucemerRoom_select("");
            }
        }
        // For the organization select, organizeId takes the last level's value, the most specific
        // organization.
        if ("fuc_organize_select".equals(bean.getName()) && bean.getList() != null && bean.getList().size() > 0) {
            list = bean.getList();
            organizeJson = new Gson().toJson(list);
            for (int i = 0; i < bean.getList().size(); i++) {
                organizeId = list.get(i).value;
            }
        }
        // The value properties below are cast to String, so each of these names must carry a
        // string value.
        if (bean.getValue() != null) {
            String value = (String) bean.getValue();
            if ("ctf_ctmId".equals(bean.getName())) {
                customerId = value;
            }
            if ("zptAll".equals(bean.getName())) {
                // Uppercasing makes a value such as "true" arrive as "TRUE", the default the
                // project row uses.
                zptAllValue = value.toUpperCase();
            }
            if ("ctf_name".equals(bean.getName())) {
                customerName = value;
            }
            if ("ctf_ctmcode".equals(bean.getName())) {
                customerCode = value;
            }
            if ("ctm_mobile".equals(bean.getName())) {
                customerMobile = value;
            }
            if ("Id".equals(bean.getName())) {
                formId = value;
            }
            // substring(11) keeps everything after the first 11 characters. A value shaped
            // "yyyy-MM-dd HH:mm" leaves "HH:mm", which the tv_next handler later prefixes with the
            // date again.
            if ("ctf_fuctime".equals(bean.getName())) {
                if (!TextUtils.isEmpty(value)) {
                    startTime = value.substring(11);
                    formParam.setCtf_fuctime(startTime);
                }

            }
            if ("ctf_msgtime2".equals(bean.getName())) {
                if (!TextUtils.isEmpty(value)) {
                    endTime = value.substring(11);
                    formParam.setCtf_msgtime2(endTime);
                }
            }
            if ("ctf_fucdate".equals(bean.getName())) {
                formParam.setCtf_fucdate(value);
                appointDate = value;
            }
            if ("ctf_remark".equals(bean.getName())) {
                remark = value;
                formParam.setCtf_remark(value);
            }
            if ("ctf_phonectmfuch".equals(bean.getName())) {
                // Any value other than "N" counts as a visit plan (1).
                phoneFlag = "N".equals(value) ? 0 : 1;
            }
        }
    }

    /** 是否已选择预约日期和预约主体 */
    public final boolean isAppointReady() {
        // True only when the server passes the 236 version check, an appointment date is set, and
        // at least one subject is set. For example, a date plus only roomId gives true; an empty
        // date gives false whatever else is chosen.
        boolean isNewVersion = ServiceVersionUtils.isVersionAtLeast(context, 236);
        boolean ready = false;
        if (isNewVersion) {
            if (!TextUtils.isEmpty(startTime)) {
                TextUtils.isEmpty(endTime);
            }
            // Either staff field counts as a subject, and the next check accepts a department or
            // room instead.
            if (!TextUtils.isEmpty(appointDate) && (!TextUtils.isEmpty(empId2) || !TextUtils.isEmpty(empId))) {
                ready = true;
            }
            if (!TextUtils.isEmpty(appointDate) && (!TextUtils.isEmpty(deptId) || !TextUtils.isEmpty(roomId))) {
                ready = true;
            }
        } else {
            return false;
        }
        return ready;
    }

    /** 点击客户列表项 */
    public final void onCustomerPicked(EditText editText, String name, String value, String third, String fourth) {
        // Uses the picked code as ctmId in a type 4 lookup, the same request as a single search
        // hit. The other picker values are ignored.
        Map<String, Object> customerParams = new HashMap<>();
        customerParams.put("type", 4);
        customerParams.put("ctmId", value);
        String param = new Gson().toJson(customerParams);
        loadFormData(editText, param);
    }

    /** 通道时间确认 */
    public final void onChannelConfirm(Dialog dialog, View view) {
        // Takes the first selected channel entry: column_text1 is the start and column_value1 the
        // end. If nothing is selected the times stay unchanged, but the template is still
        // refreshed.
        dialog.dismiss();
        for (int i = 0; i < channelList.size(); i++) {
            if (channelList.get(i).isSelect()) {
                startTime = channelList.get(i).getColumn_text1();//开始时间
                endTime = channelList.get(i).getColumn_value1();//结束时间
                formParam.setCtf_fuctime(startTime);
                formParam.setCtf_msgtime2(endTime);
                if (startTimeText != null) {
                    startTimeText.setTextColor(getResources().getColor(R.color.colorMainBlue));
                    startTimeText.setText(startTime);
                }
                if (endTimeText != null) {
                    endTimeText.setTextColor(getResources().getColor(R.color.colorMainBlue));
                    endTimeText.setText(endTime);
                }
                break;
            }
        }
        requestSmsTemplate();
    }

    public final void onTimeConfirm(Dialog dialog, View view) {
        // Copies the slot-dialog selection into the form. With no end chosen, the start slot's own
        // end is used, so a single-slot pick spans that slot.
        dialog.dismiss();
        if (!TextUtils.isEmpty(selStart)) {
            startTime = selStart;
            formParam.setCtf_fuctime(startTime);
        }
        if (!TextUtils.isEmpty(selEnd)) {
            endTime = selEnd;
            formParam.setCtf_msgtime2(endTime);
        } else {
            // For example, picking only the 09:00 to 09:30 slot leaves selEnd empty, so endTime
            // becomes that slot's end, 09:30.
            if (selData != null) {
                endTime = selData.getEndTime();
                formParam.setCtf_msgtime2(endTime);
            }
        }
        if (startTimeText != null) {
            startTimeText.setTextColor(getResources().getColor(R.color.colorMainBlue));
            startTimeText.setText(startTime);
        }
        if (endTimeText != null) {
            endTimeText.setTextColor(getResources().getColor(R.color.colorMainBlue));
            endTimeText.setText(endTime);
        }
        requestSmsTemplate();
    }

    /**
     * 医生
     **/
    public void buildLinkLevels(List<BaseLevelBean> baseLevels) {
        // Rebuilds the staff tree from scratch on each load, so entries from a previous
        // organization are dropped.
        linkLevel1.clear();
        linkLevel2.clear();
        linkLevel3.clear();
        // Example: level one [A, B], where B has child B1 and B1 has children x and y. This gives
        // linkLevel2 {1: [B1]} and linkLevel3 {B1's value: [x, y]}. A, with no children, gets no
        // level-two key.
        for (int i = 0; i < baseLevels.size(); i++) {
            BaseLevelBean baseLevelBean = baseLevels.get(i);
            linkLevel1.add(LinkBuilder.createLink(baseLevelBean.text, baseLevelBean.value));
            List<BaseLevelBean> baseLevelBeens = baseLevelBean.list;
            if (baseLevelBeens != null) {
                List<LinkBean> linkBeans = new ArrayList<>();
                for (int j = 0; j < baseLevelBeens.size(); j++) {
                    BaseLevelBean beans = baseLevelBeens.get(j);
                    linkBeans.add(LinkBuilder.createLink(beans.text, beans.value));
                    List<BaseLevelBean> list3 = beans.list;
                    if (list3 != null && list3.size() > 0) {
                        List<LinkBean> link3Beans = new ArrayList<>();
                        for (int k = 0; k < list3.size(); k++) {
                            BaseLevelBean b = list3.get(k);
                            link3Beans.add(LinkBuilder.createLink(b.text, b.value));
                        }
                        // Level three is keyed by value. A later branch with the same level-two
                        // value replaces the earlier entry.
                        linkLevel3.put(beans.value, link3Beans);
                    }
                }
                // The key is the position in linkLevel1, so the picker links levels by index.
                // Entries with a null child list get no key.
                linkLevel2.put(i, linkBeans);
            }
        }
    }

    /** 加载客户表单 */
    public final void loadCustomerForm(EditText editText) {
        // Builds the GetAppForm lookup from the customer fields, then passes it to loadFormData
        // with the editor that started it (null for a plain load).
        Map<String, Object> customerParams = new HashMap<>();
        // The editor action clears the other two customer fields first, so a typed search normally
        // sends one criterion. Automatic mobile search also leaves the earlier fields as they are.
        if (searchByInput) {
            if (!TextUtils.isEmpty(customerMobile)) {
                customerParams.put("ctm_mobile", customerMobile);
                ctmSearchType = 1;
            }
            if (!TextUtils.isEmpty(customerName)) {
                customerParams.put("ctm_name", customerName);
                ctmSearchType = 2;
            }
            if (!TextUtils.isEmpty(customerCode)) {
                customerParams.put("ctm_code", customerCode);
                ctmSearchType = 3;
            }
        } else {
            // A plain load sends type 0 and no criterion. An isOrderIn launch instead searches by
            // the ctm_code extra with type 3.
            ctmSearchType = 0;
            if (isOrderIn) {
                ctmSearchType = 3;
                if (!TextUtils.isEmpty(customerCode)) {
                    customerParams.put("ctm_code", customerCode);
                }
            }
        }
        // The search type always goes into the request, even when no criterion was added.
        customerParams.put("type", ctmSearchType);
        String json = new Gson().toJson(customerParams);
        loadFormData(editText, json);
    }

    /** 加载字典 */
    public final void loadDictionary(OperationFormData.DataBean.PropertiesBean bean, TextView targetView, String url) {
        // GETs a list of text and value pairs for one select property. On state 0 it opens the
        // picker with that list; any other state does nothing visible.
        HttpRequest3.create(context)
                .url(url)
                .buildRequest()
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String original) {
                        super.onFinish(original);
                        TextValueBean typeBean = new Gson().fromJson(original, TextValueBean.class);
                        if (typeBean.getState() == 0) {
                            List<BaseLevelBean> list = typeBean.getData();
                            showLevelPicker(bean, targetView, list);
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        super.onError(exception);

                    }
                });

    }

    /** 加载医生列表 */
    public final void loadDoctorList(TextView targetView, String queryUrl, int type, String placeholder) {
        // Shows loading, GETs the staff tree for one staff row, and then opens the three-level
        // staff picker.
        dismissLoading();
        // "&organizeId=" is appended, so the row's queryUrl must already contain a query string.
        // The current organization limits the staff list.
        String url = CallConfig.getServerIp(context) + "/" + queryUrl + "&organizeId=" + organizeId;
        String token = UserDbHelper.getInstance(context).getToken();
        HttpRequest.get(url)
                .addHeader("ExampleSoft_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }
                        String json = result.getValue();
                        // Only types 1 and 2, from the two staff rows, are handled. Other types
                        // just close the loading dialog.
                        if (type == 1 || type == 2) {
                            DoctorSelectBean drs = new Gson().fromJson(json, DoctorSelectBean.class);
                            if (drs != null) {
                                // An empty data list leaves the tree from the previous load in
                                // place.
                                if (!drs.getData().isEmpty()) {
                                    buildLinkLevels(drs.getData());
                                }
                            }
                            // The picker opens even when the tree was not rebuilt.
                            showEmpPicker(targetView, type, placeholder);
                        }

                    }
                });
    }

    /** 加载编辑表单 */
    public final void loadEditForm() {
        // Shows loading and posts H_Id equal to ctfId as form parameters to GetAppEditForm. Rows
        // are built with isEdit true, so saved values fill the shared fields.
        dismissLoading();
        String token = UserDbHelper.getInstance(context).getToken();
        RequestParams params = new RequestParams();
        params.put("H_Id", ctfId);
        HttpRequest.post(CallConfig.getServerIp(context) + "/api/Ctmfuch/GetAppEditForm")
                .setParams(params)
                .addHeader("ExampleSoft_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onFinish(AsyncResult<String> result) {
                        // onFinish also closes the loading dialog, separately from the parsing in
                        // onSuccess.
                        super.onFinish(result);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String json = result.getValue();
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismissDialog();
                        }
                        // An empty record list leaves the form with no rows. The error states are
                        // handled as in loadFormData.
                        OperationFormData data = new Gson().fromJson(json, OperationFormData.class);
                        if (data.getState() == 0) {
                            if (data.getData().isEmpty()) {
                                return;
                            }
                            buildPropertyViews(data.getData().get(0).getProperties());
                        } else if (data.getState() == -1) {
                            ToastUtils.show(data.getMessage());
                        } else {
                            showLoginInvalidDialog(data.getMessage(), data.getState() + "");
                        }
                    }
                });
    }

    /** 显示添加项目提示 */
    public final void showAddProjectHint() {
        // Resets the project row to its prompt text in grey. It requires projectText, which only
        // the project row sets.
        projectText.setText("为客户添加项目");
        projectText.setTextColor(context.getResources().getColor(R.color.c_666666));
    }

    /** 关闭键盘 */
    public void hideKeyboard(View v) {
        // A null view is ignored. Otherwise the soft keyboard is hidden using the view's window
        // token.
        if (v == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /** 填充表单数据 */
    public final void fillFormFromProperties(List<OperationFormData.DataBean.PropertiesBean> items) {
        // Updates rows that already exist from one customer record; it never adds views. Customer
        // fields become read-only display rows, and the organization and channel rows get joined
        // text.
        for (int i = 0; i < items.size(); i++) {
            OperationFormData.DataBean.PropertiesBean bean = items.get(i);

            // 动态刷新客户信息显示
            if (bean.getValue() != null && bean.getValue() instanceof String) {
                // Each customer field is stored for submission, and its row switches to display
                // mode showing the value.
                if ("ctf_name".equals(bean.getName())) {
                    customerName = (String) bean.getValue();
                    updateRowDisplay(bean);
                }
                if ("ctf_ctmcode".equals(bean.getName())) {
                    customerCode = (String) bean.getValue();
                    updateRowDisplay(bean);
                }
                if ("ctm_mobile".equals(bean.getName())) {
                    customerMobile = (String) bean.getValue();
                    updateRowDisplay(bean);
                }
                if ("ctf_ctmId".equals(bean.getName())) {
                    customerId = (String) bean.getValue();
                }
            }
            // 填充组织结构
            if (TextUtils.isEmpty(organizeName) && "fuc_organize_select".equals(bean.getName())) {
                // Runs only when no organization name is known yet, so an organization from the
                // intent or preferences is not replaced by the customer's.
                organizeSelectList.clear();
                List<BaseLevelBean> list = bean.getList();
                if (list != null) {
                    organizeJson = new Gson().toJson(list);
                    String text = "";
                    if (list.size() > 0) {
                        for (int j = 0; j < list.size(); j++) {
                            BaseLevelBean temp = list.get(j);
                            //预约表单选择对象-组织树结构对象
                            AddOrEditOperationParam.FucOrganizeSelectBean selectBean = new AddOrEditOperationParam.FucOrganizeSelectBean();
                            selectBean.setText(temp.text);
                            selectBean.setValue(temp.value);
                            organizeSelectList.add(selectBean);
                            // Levels are joined with "-". For example, levels Group and Clinic
                            // build "-Group-Clinic", and substring(1) shows "Group-Clinic".
                            text = text + "-" + list.get(j).text;
                            if (temp.value != null) {
                                organizeId = temp.value;
                            }
                        }
                    }
                    // A length above 1 means at least one level was added, so an empty list leaves
                    // the row text alone.
                    if (text.length() > 1 && organizeText != null) {
                        organizeText.setText(text.substring(1));
                        organizeText.setTextColor(getResources().getColor(R.color.colorMainBlue));
                    }
                }
            }
            // 填充渠道
            if ("ctm_channel_select".equals(bean.getName())) {
                // Channel levels are joined the same way but only displayed; nothing is written to
                // formParam.
                List<BaseLevelBean> list = bean.getList();
                String text = "";
                if (list != null && list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        text = text + "-" + list.get(j).text;
                    }
                }

                if (channelText != null && text.length() > 1) {
                    channelText.setText(text.substring(1));
                    channelText.setTextColor(getResources().getColor(R.color.colorMainBlue));
                }
            }
        }
        // 填充当前日期
        if (dateText != null) {
            // The creation-date row always shows today after a customer fill.
            dateText.setText(DateUtils.today());
            dateText.setTextColor(getResources().getColor(R.color.colorMainBlue));
        }
    }

    /** 更新行的显示文本和颜色 */
    public final void updateRowDisplay(OperationFormData.DataBean.PropertiesBean bean) {
        // Finds a row by the property name that buildPropertyViews set as its tag. A missing row
        // is skipped.
        View child = container.findViewWithTag(bean.getName());
        if (child != null) {
            TextView tvTitle = child.findViewById(R.id.tv_name);
            TextView tvValue = child.findViewById(R.id.tv_value);
            LinearLayout rootLayout = child.findViewById(R.id.ll_root);
            LinearLayout llShow = child.findViewById(R.id.ll_type_show);
            LinearLayout llEdit = child.findViewById(R.id.ll_type_edit);

            // Switches the row from edit mode to display mode and shows the value with the
            // read-only background, so the customer's identity can't be typed over after a match.
            llShow.setVisibility(View.VISIBLE);
            llEdit.setVisibility(View.GONE);
            tvTitle.setText(bean.getTitle());
            tvValue.setText((String) bean.getValue());
            tvValue.setTextColor(getResources().getColor(R.color.colorMainBlue));
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_un_edit));
        }
    }

    /** 取消预约表单 */
    public final void cancelAppForm() {
        // GETs CancelAppForm with ctfId as keyValue. Success posts an EventMessage carrying 201
        // and closes the activity; failure shows the server message.
        String url = CallConfig.getServerIp(context) + "/api/Ctmfuch/CancelAppForm?keyValue=" + ctfId;
        String token = UserDbHelper.getInstance(context).getToken();
        HttpRequest.get(url).addHeader("ExampleSoft_10000000000", token).execute(new JsonCallback() {
            @Override
            public void onSuccess(AsyncResult<String> result) {

                // Closes the loading dialog if one is still showing; this method does not open one
                // itself.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismissDialog();
                }
                BaseResponse response = new Gson().fromJson(result.getValue(), BaseResponse.class);
                if (response.getState() == 0) {
                    EventBusHelper.postEvent(new EventMessage<>(201));
                    finish();
                } else {
                    ToastUtils.show(response.getMessage());
                }

            }

        });
    }

    /** 构建属性 */
    public final void buildPropertyViews(List<OperationFormData.DataBean.PropertiesBean> properties) {
        // Appends one row per visible property to container, in server order.
        View child = null;
        for (int i = 0; i < properties.size(); i++) {
            OperationFormData.DataBean.PropertiesBean bean = properties.get(i);
            // In edit mode the values are applied before the row is built. createPropertyView then
            // sees the saved startTime, endTime and other fields.
            if (isEdit) {
                applyPropertyToForm(bean);
            }
            // Hidden properties get no row. Only ctf_status is read from them, for the status
            // query URL.
            if (bean.isHide()) {
                if ("ctf_status".equals(bean.getName()) && bean.getValue() != null) {
                    //状态
                    statusValue = (String) bean.getValue();
                }
                continue;
            }
            // Projects, SMS text and remark have their own layouts. Every other property uses the
            // generic row.
            if ("ctf_ptype_select".equals(bean.getName())) {
                child = createProjectView(bean);
            } else if ("ctf_msginfo".equals(bean.getName())) {
                child = createMsgRemarkView(bean);
            } else if ("ctf_remark".equals(bean.getName())) {
                child = createRemarkView(bean);
            } else {
                child = createPropertyView(bean);
            }
            // The tag is the lookup key for updateRowDisplay.
            child.setTag(bean.getName());
            container.addView(child);
        }
    }

    /** 创建属性视图 */
    public final View createPropertyView(OperationFormData.DataBean.PropertiesBean bean) {
        // Inflates one generic row. It stores the row's widgets in the activity fields matching
        // its name, fills the initial text, and attaches the click, search and text listeners that
        // drive the pickers.
        View child = LayoutInflater.from(context).inflate(R.layout.item_new_type_list, null);
        TextView tvTitle = child.findViewById(R.id.tv_name);
        LinearLayout rootLayout = child.findViewById(R.id.ll_root);
        // Each row replaces this field, so it refers to the most recently built row.
        ivEnter = child.findViewById(R.id.iv_enter);
        TextView tvStar = child.findViewById(R.id.tv_star);
        TextView tvName = child.findViewById(R.id.tv_value);
        EditText etName = child.findViewById(R.id.et_value);
        LinearLayout llShow = child.findViewById(R.id.ll_type_show);
        LinearLayout llEdit = child.findViewById(R.id.ll_type_edit);

        tvTitle.setText(bean.getTitle());
        if (bean.isRequired()) {
            tvStar.setVisibility(View.VISIBLE);
        }
        if (bean.isReadOnly()) {
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_un_edit));
        }
        // These captures let pickers and fills update rows later without looking them up.
        if ("ctf_name".equals(bean.getName())) {
            nameEdit = etName;
        }
        if ("ctf_ctmcode".equals(bean.getName())) {
            codeEdit = etName;
        }
        if ("ctm_mobile".equals(bean.getName())) {
            mobileEdit = etName;
        }
        if ("fuc_organize_select".equals(bean.getName())) {
            organizeText = tvName;
        }
        if ("ctm_channel_select".equals(bean.getName())) {
            channelText = tvName;
        }
        // The creation-date row starts with today.
        if ("ctf_date".equals(bean.getName())) {
            dateText = tvName;
            dateText.setText(DateUtils.today());
        }
        if ("ctf_type_select".equals(bean.getName())) {
            typeText = tvName;
        }
        if ("ctf_msgtime1".equals(bean.getName())) {
            msgTimeText = tvName;
        }
        if ("ctf_fucdate".equals(bean.getName())) {
            fucDateText = tvName;
        }
        if ("ctf_fuctime".equals(bean.getName())) {
            startTimeText = tvName;
        }
        if ("ctf_msgtime2".equals(bean.getName())) {
            endTimeText = tvName;
        }
        if ("ctf_empcode2_select".equals(bean.getName())) {
            empText2 = tvName;
        }
        if ("ctf_empcode_select".equals(bean.getName())) {
            empText = tvName;
        }
        if ("ctf_fucdepartment_select".equals(bean.getName())) {
            deptText = tvName;
        }
        if ("ctf_fucemerRoom_select".equals(bean.getName())) {
            roomText = tvName;
        }

        // List values are joined with "-". For example, [Org, Dept, Emp] shows "Org-Dept-Emp",
        // while an empty or null list leaves text empty.
        List<BaseLevelBean> list = bean.getList();

        // 列表类字段的显示文本
        String text = "";
        if (bean.getList() != null && bean.getList().size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                text = text + "-" + list.get(j).text;
            }
            text = text.substring(1);
        }

        // 文本类字段的值
        String value = "";
        if (bean.getValue() != null && bean.getValue() instanceof String) {
            value = (String) bean.getValue();
        }
        // A saved status is copied into formParam so it is resubmitted unchanged unless the status
        // picker replaces it.
        if ("ctf_status_select".equals(bean.getName()) && !TextUtils.isEmpty(text)) {
            List<BaseLevelBean> statusList = bean.getList();
            String json = new Gson().toJson(statusList);
            formParam.setCtf_status_select(json);
        }
        String beanType = bean.getType();

        // Type "1" rows are typed into. Every other type is a display row that opens a picker on
        // click.
        switch (beanType) {
            case "1":
                llEdit.setVisibility(View.VISIBLE);
                llShow.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(value)) {
                    etName.setText(value);
                    etName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                } else {
                    etName.setHint(bean.getPlaceHolder());
                    if (bean.isRequired()) {
                        etName.setHint(bean.getPlaceHolder() + "(必填)");
                    }
                }
                break;
            // Display rows start with the placeholder in grey, with "(必填)" added when the property
            // is required. A real value then replaces it in blue.
            default:
                llShow.setVisibility(View.VISIBLE);
                llEdit.setVisibility(View.GONE);

                tvName.setTextColor(getResources().getColor(R.color.c_666666));
                tvName.setText(bean.getPlaceHolder());
                if (bean.isRequired()) {
                    tvName.setText(bean.getPlaceHolder() + "(必填)");
                }
                // Data type "2" rows hold lists and show the joined text.
                if ("2".equals(bean.getDataType())) {
                    if (!TextUtils.isEmpty(text)) {
                        tvName.setText(text);
                        tvName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                    }
                    // In create mode these rows show the subject prefilled from the scheduler. The
                    // name is shown as organization-bm-employee when both names are known.
                    if (!isEdit && !searchByInput) {//创建时显示
                        if ("ctf_empcode2_select".equals(bean.getName()) && !TextUtils.isEmpty(empName2) && empText2 != null) {
                            empText2.setTextColor(getResources().getColor(R.color.colorMainBlue));
                            empText2.setText(empName2);
                            if (!TextUtils.isEmpty(bmName) && !TextUtils.isEmpty(organizeName)) {
                                empText2.setText(organizeName + "-" + bmName + "-" + empName2);
                            }
                        }
                        if ("ctf_empcode_select".equals(bean.getName()) && !TextUtils.isEmpty(empName) && empText != null) {
                            empText.setTextColor(getResources().getColor(R.color.colorMainBlue));
                            empText.setText(empName);
                            if (!TextUtils.isEmpty(bmName) && !TextUtils.isEmpty(organizeName)) {
                                empText.setText(organizeName + "-" + bmName + "-" + empName);
                            }
                        }
                        if ("ctf_fucdepartment_select".equals(bean.getName()) && !TextUtils.isEmpty(deptName)) {
                            tvName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                            tvName.setText(deptName);
                        }
                        if ("ctf_fucemerRoom_select".equals(bean.getName()) && !TextUtils.isEmpty(roomName)) {
                            tvName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                            tvName.setText(roomName);
                        }
                    }
                } else {
                    // Other rows show their string value when present.
                    if (!TextUtils.isEmpty(value)) {
                        tvName.setText(value);
                        tvName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                    }
                    // A new form shows "否". An edit shows "是" only when a non-null value other
                    // than "N" was saved.
                    if ("ctf_phonectmfuch".equals(bean.getName())) {//是否-回访计划
                        if (!isEdit) {
                            tvName.setText("否");
                        } else {
                            if (bean.getValue() == null) {
                                tvName.setText("否");
                            } else {
                                if ("N".equals((String) bean.getValue())) {
                                    tvName.setText("否");
                                } else {
                                    tvName.setText("是");
                                }
                            }
                        }

                        tvName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                    }
                    // In edit mode these show the times that applyPropertyToForm already cut to
                    // the time part.
                    if ("ctf_fuctime".equals(bean.getName())) {//开始时间
                        if (isEdit) {
                            tvName.setText(startTime);
                        }
                    }
                    if ("ctf_msgtime2".equals(bean.getName())) {//结束时间
                        if (isEdit) {
                            tvName.setText(endTime);
                        }
                    }
                    // In create mode the scheduler-prefilled date, times and subjects are shown.
                    if (!isEdit && !searchByInput) {//创建时显示
                        if ("ctf_fucdate".equals(bean.getName()) && !TextUtils.isEmpty(appointDate) && fucDateText != null) {
                            fucDateText.setText(appointDate);
                            fucDateText.setTextColor(getResources().getColor(R.color.colorMainBlue));
                        }
                        if ("ctf_fuctime".equals(bean.getName()) && !TextUtils.isEmpty(startTime) && startTimeText != null) {
                            startTimeText.setTextColor(getResources().getColor(R.color.colorMainBlue));
                            startTimeText.setText(startTime);
                        }
                        if ("ctf_msgtime2".equals(bean.getName()) && !TextUtils.isEmpty(endTime) && endTimeText != null) {
                            endTimeText.setTextColor(getResources().getColor(R.color.colorMainBlue));
                            endTimeText.setText(endTime);
                        }
                        if ("ctf_empcode2_select".equals(bean.getName()) && !TextUtils.isEmpty(empName2)) {
                            tvName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                            tvName.setText(empName2);
                            if (!TextUtils.isEmpty(bmName) && !TextUtils.isEmpty(organizeName)) {
                                tvName.setText(organizeName + "-" + bmName + "-" + empName2);
                            }
                        }
                        if ("ctf_empcode_select".equals(bean.getName()) && !TextUtils.isEmpty(empName) && empText != null) {
                            empText.setTextColor(getResources().getColor(R.color.colorMainBlue));
                            empText.setText(empName);
                            if (!TextUtils.isEmpty(bmName) && !TextUtils.isEmpty(organizeName)) {
                                empText.setText(organizeName + "-" + bmName + "-" + empName);
                            }
                        }
                        if ("ctf_fucdepartment_select".equals(bean.getName()) && !TextUtils.isEmpty(deptName)) {
                            tvName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                            tvName.setText(deptName);
                        }
                        if ("ctf_fucemerRoom_select".equals(bean.getName()) && !TextUtils.isEmpty(roomName)) {
                            tvName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                            tvName.setText(roomName);
                        }
                    }
                }
                break;
        }

        // One listener handles every property name: each branch checks the name and opens the
        // matching picker or lookup.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read-only rows ignore clicks.
                if (bean.isReadOnly()) {
                    return;
                }
                if ("ctf_fucdate".equals(bean.getName())) {
                    showDateTimePicker(2, tvName, false);
                }
                if ("ctf_msgtime1".equals(bean.getName())) {
                    showDateTimePicker(5, tvName, true);
                }
                // When the server passes the 300 check and a date and subject are chosen, the
                // server's slot list is used. Otherwise a plain time picker opens (mode 3 for
                // start, mode 4 for end).
                if ("ctf_fuctime".equals(bean.getName())) {
                    if (ServiceVersionUtils.isVersionAbove(context, 300)) {
                        if (isAppointReady()) {
                            checkTimeSlots(0);
                        } else {
                            showDateTimePicker(3, tvName, true);
                        }
                    } else {
                        showDateTimePicker(3, tvName, true);
                    }

                }
                if ("ctf_msgtime2".equals(bean.getName())) {
                    if (ServiceVersionUtils.isVersionAbove(context, 300)) {
                        if (isAppointReady()) {
                            checkTimeSlots(0);
                        } else {
                            showDateTimePicker(4, tvName, true);
                        }
                    } else {
                        showDateTimePicker(4, tvName, true);
                    }
                }
                // The type, organization and status rows load their options from the row's
                // queryUrl. Status appends statusValue to that URL.
                if ("ctf_type_select".equals(bean.getName())) {
                    String url = CallConfig.getServerIp(context) + "/" + bean.getQueryUrl();
                    loadDictionary(bean, tvName, url);
                }

                if ("ctf_empcode2_select".equals(bean.getName())) {
                    loadDoctorList(tvName, bean.getQueryUrl(), 1, bean.getPlaceHolder());
                }
                if ("ctf_empcode_select".equals(bean.getName())) {
                    loadDoctorList(tvName, bean.getQueryUrl(), 2, bean.getPlaceHolder());
                }
                if ("ctf_phonectmfuch".equals(bean.getName())) {
                    showVisitPlanDialog(tvName);
                }
                if ("ctf_ifmsg".equals(bean.getName())) {
                    showNeedSmsDialog(tvName);
                }
                if ("fuc_organize_select".equals(bean.getName())) {
                    String url = CallConfig.getServerIp(context) + "/" + bean.getQueryUrl();
                    loadDictionary(bean, tvName, url);
                }
                if ("ctf_status_select".equals(bean.getName())) {
                    String url = CallConfig.getServerIp(context) + "/" + bean.getQueryUrl() + statusValue;
                    loadDictionary(bean, tvName, url);
                }
                // The department and room queries append organizeId, so their queryUrl must end
                // where the organization id goes.
                if ("ctf_fucdepartment_select".equals(bean.getName())) {
                    String url = CallConfig.getServerIp(context) + "/" + bean.getQueryUrl() + organizeId;
                    loadDictionary(bean, tvName, url);
                }
                if ("ctf_fucemerRoom_select".equals(bean.getName())) {
                    String url = CallConfig.getServerIp(context) + "/" + bean.getQueryUrl() + organizeId;
                    loadDictionary(bean, tvName, url);
                }
            }
        });
        // The keyboard search action (or an unspecified action) starts a customer search from this
        // row's text.
        etName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // All three customer fields are cleared first and only the edited one is set, so
                // the search carries a single criterion.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    // Set before the request so loadFormData refills the rows instead of building
                    // new ones.
                    searchByInput = true;
                    String param = "";
                    customerMobile = "";
                    customerCode = "";
                    customerName = "";
                    if ("ctm_mobile".equals(bean.getName())) {
                        customerMobile = etName.getEditableText().toString();
                        param = customerMobile;


                        ctmSearchType = 1;
                    }
                    if ("ctf_name".equals(bean.getName())) {
                        customerName = etName.getEditableText().toString();
                        param = customerName;
                        ctmSearchType = 2;
                    }
                    if ("ctf_ctmcode".equals(bean.getName())) {
                        customerCode = etName.getEditableText().toString();
                        param = customerCode;
                        ctmSearchType = 3;
                    }
                    // With no text, a toast is shown and true is returned, which consumes the
                    // action.
                    if (TextUtils.isEmpty(customerCode) && TextUtils.isEmpty(customerName) && TextUtils.isEmpty(customerMobile)) {
                        ToastUtils.show("请输入内容再搜索！");
                        return true;
                    }
                    // Servers at 305 or later use the dedicated customer search. Older ones go
                    // through the GetAppForm lookup.
                    if (ServiceVersionUtils.isVersionAtLeast(context, 305)) {
                        searchCustomer(etName, ctmSearchType, param);
                    } else {
                        loadCustomerForm(etName);
                    }
                    return true;
                }
                return false;
            }
        });
        // Watches only the mobile row. Each change updates customerMobile and may start a search.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once the number reaches 11 characters, the keyboard is hidden and a type 1
                // search runs. Editing the number and returning to 11 characters searches again.
                if ("ctm_mobile".equals(bean.getName())) {
                    customerMobile = etName.getEditableText().toString();
                    if (!TextUtils.isEmpty(customerMobile)) {
                        //输入完成时，关闭键盘
                        if (customerMobile.length() == 11) {
                            // Closing the keyboard first keeps it from covering the customer
                            // picker that may follow.
                            hideKeyboard(etName);
                            searchByInput = true;
                            if (ServiceVersionUtils.isVersionAtLeast(context, 305)) {
                                searchCustomer(etName, 1, customerMobile);
                            } else {
                                loadCustomerForm(etName);
                            }
                        }
                    }
                }
            }
        });

        // Read-only rows are forced into display mode after the switch, even when their type is
        // "1". A placeholder is shown in grey, then the value in blue.
        if (bean.isReadOnly()) {
            llEdit.setVisibility(View.GONE);
            llShow.setVisibility(View.VISIBLE);
            rootLayout.setBackgroundColor(getResources().getColor(R.color.color_un_edit));

            if (!TextUtils.isEmpty(bean.getPlaceHolder())) {
                tvName.setText(bean.getPlaceHolder());
                tvName.setTextColor(getResources().getColor(R.color.c_666666));
            }
            if ("2".equals(bean.getDataType())) {
                if (!TextUtils.isEmpty(text)) {
                    tvName.setText(text);
                    tvName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                }
            } else {
                if (!TextUtils.isEmpty(value)) {
                    tvName.setText(value);
                    tvName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                }
            }
            if (!isEdit && "ctf_date".equals(bean.getName())) {//新建时显示当天日期
                tvName.setText(DateUtils.today());
                tvName.setTextColor(getResources().getColor(R.color.colorMainBlue));
            }

        }
        // A new form shows "不需要". An edit shows "需要" only for a non-null value other than "N".
        if ("ctf_ifmsg".equals(bean.getName())) {
            if (!isEdit) {
                tvName.setText("不需要");
            } else {
                if (bean.getValue() == null) {
                    tvName.setText("不需要");
                } else {
                    if ("N".equals((String) bean.getValue())) {
                        tvName.setText("不需要");
                    } else {
                        tvName.setText("需要");
                    }
                }
            }

            tvName.setTextColor(getResources().getColor(R.color.colorMainBlue));
        }
        return child;
    }

    /** 创建短信备注视图 */
    public final View createMsgRemarkView(OperationFormData.DataBean.PropertiesBean bean) {
        // Builds the SMS-text row and keeps its editor in msgEdit, where the template response and
        // the SMS picker write to it.
        View child;
        child = LayoutInflater.from(context).inflate(R.layout.item_remark, null);
        TextView tvTitle = child.findViewById(R.id.tv_left);
        // tv_next reads msgEdit again before submitting, so the watcher below only keeps msgInfo
        // current while the user types.
        msgEdit = child.findViewById(R.id.tv_right);
        msgEdit.setHint("请输入短信内容");
        tvTitle.setText(bean.getTitle());
        if (bean.getValue() != null) {
            String value = (String) bean.getValue();
            msgEdit.setText(value);
        }
        msgEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    msgInfo = s.toString();
                }
            }
        });
        // Saved SMS text can't be edited.
        if (isEdit) {
            msgEdit.setEnabled(false);
        }
        return child;
    }

    /** 创建项目视图 */
    public final View createProjectView(OperationFormData.DataBean.PropertiesBean bean) {
        // Builds the project row. A click opens the project activity, and onActivityResult writes
        // the returned choices into the row and into formParam.
        View child;
        child = LayoutInflater.from(context).inflate(R.layout.item_add_project, null);
        TextView tvTitle = child.findViewById(R.id.tv_left);
        projectText = child.findViewById(R.id.tv_project);
        LinearLayout llContainer = child.findViewById(R.id.container);
        tvTitle.setText(bean.getTitle());
        // In create mode a type must be chosen first, because the type decides whether a customer
        // is needed.
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEdit && TextUtils.isEmpty(typeValue)) {
                    ToastUtils.show("请先选择预约类型");
                    return;
                }
                Intent intent = new Intent(context, NewOperationProjectActivity.class);
                intent.putExtra("customerId", customerId);
                // The "咨询预约" type sends an empty zptAll and needs no customer. Every other type
                // needs customerId, with zptAll defaulting to "TRUE".
                if ("咨询预约".equals(typeValue)) {
                    zptAllValue = "";
                } else {
                    if (TextUtils.isEmpty(customerId)) {
                        ToastUtils.show("请先添加需要预约的客户信息！");
                        return;
                    }
                    if (TextUtils.isEmpty(zptAllValue)) {
                        zptAllValue = "TRUE";
                    }
                }

                // The current selection is passed along so the picker opens with those projects
                // checked.
                intent.putExtra("zptAll", zptAllValue);
                if (selectedProjects != null && selectedProjects.size() > 0) {
                    intent.putExtra("select", selectedProjects);
                }
                // 666 is the request code that onActivityResult matches.
                startActivityForResult(intent, 666);
            }
        });
        // Edit mode restores the saved projects. [A, B] shows "A,B".
        if (isEdit && bean.getList() != null) {
            String codes = "";
            for (int j = 0; j < bean.getList().size(); j++) {
                codes = j == 0 ? bean.getList().get(j).text : codes + "," + bean.getList().get(j).text;
                NewSelectProject select = new NewSelectProject(true, bean.getList().get(j).text, bean.getList().get(j).value);
                selectedProjects.add(select);
            }
            if (!TextUtils.isEmpty(codes)) {
                projectText.setText(codes);
                projectText.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            } else {
                showAddProjectHint();
            }

        }
        return child;
    }

    /** 创建备注视图 */
    public final View createRemarkView(OperationFormData.DataBean.PropertiesBean bean) {
        // Builds the remark row. The watcher keeps remark current, and the tv_next handler copies
        // it into formParam.
        View child;
        child = LayoutInflater.from(context).inflate(R.layout.item_remark, null);
        TextView tvTitle = child.findViewById(R.id.tv_left);
        EditText etRemark = child.findViewById(R.id.tv_right);
        tvTitle.setText(bean.getTitle());
        if (bean.getValue() != null) {
            etRemark.setText((String) bean.getValue());
        }
        // A null text sets remark to an empty string.
        etRemark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    remark = s.toString();
                } else {
                    remark = "";
                }
            }
        });
        return child;
    }

    /** 显示回访计划对话框 */
    public final void showVisitPlanDialog(TextView targetView) {
        // The visit-plan picker offers "否" (code "0") and "是" (code "1"), with "否" preselected.
        if (visitPlanDialog == null) {
            visitPlanDialog = new LinkPickerDialog(this);
            List<LinkBean> list = new ArrayList<>();
            LinkBean bean = new LinkBean("否", "0", true);
            LinkBean bean2 = new LinkBean("是", "1", false);
            list.add(bean);
            list.add(bean2);
            visitPlanDialog.setTitle("回访计划");
            visitPlanDialog.bindTwoLevelFirstDefault(list, null);
            visitPlanDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String first, String second, String third, String fourth) {
                    // The picked code becomes phoneFlag, so "1" sends 1 as ctf_phonectmfuch.
                    phoneFlag = Integer.parseInt(second);
                    if (phoneFlag == 0) {
                        targetView.setText("否");
                    } else {
                        targetView.setText("是");
                    }
                    targetView.setTextColor(getResources().getColor(R.color.colorMainBlue));
                }
            });
        }
        visitPlanDialog.show();
    }

    /** 活动结果 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the project activity result. The returned zptAll and selected projects replace
        // the current ones.
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 666 with RESULT_OK is handled; a cancelled return keeps the previous
        // selection.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            //返回结果
            if (data != null) {
                // zptAll is replaced before the null check, so a result without a list still
                // updates it.
                zptAllValue = data.getStringExtra("zptAll");//项目表单赋值
                ArrayList<NewSelectProject> selectList = (ArrayList<NewSelectProject>) data.getSerializableExtra("data");
                // A missing list leaves the project row and ctf_ptype_select unchanged.
                if (selectList == null) {
                    return;
                }
                selectedProjects.clear();
                zptSelectList.clear();
                String codes = "";
                // Only checked entries are kept, joined by commas. For example, A (checked), B
                // (unchecked) and C (checked) show "A,C".
                for (int i = 0; i < selectList.size(); i++) {
                    NewSelectProject bean = selectList.get(i);
                    if (bean.isSelect()) {
                        AddOrEditOperationParam.FucOrganizeSelectBean project = new AddOrEditOperationParam.FucOrganizeSelectBean();
                        project.setText(bean.getName());
                        project.setValue(bean.getId());
                        zptSelectList.add(project);
                        codes = codes.isEmpty() ? bean.getName() : codes + "," + bean.getName();
                        selectedProjects.add(bean);
                    }
                }
                // Serialized even when nothing is checked, so clearing every project submits "[]".
                String json = new Gson().toJson(zptSelectList);
                formParam.setCtf_ptype_select(json);
                if (selectedProjects.size() == 0) {
                    showAddProjectHint();
                } else {
                    projectText.setText(codes);
                    projectText.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                }

            }
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_reset, R.id.tv_cancel, R.id.iv_info, R.id.tv_next})
    public void onViewClicked(View view) {
        // Dispatches the ButterKnife-bound buttons: back, info, reset, cancel and submit.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Servers at 300 or later open the newer detail screen with customerId. Older ones
            // open the earlier screen without it.
            case R.id.iv_info://更多信息
                if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
                    NewCustomerDetailActivity.launch(context, ModuleType.VISIT_TYPE, customerId);
                } else {
                    CustomerInfoActivity.launch(context, ModuleType.VISIT_TYPE);
                }
                break;
            case R.id.tv_reset:
                confirmReset();
                break;
            case R.id.tv_cancel://取消预约
                // Cancelling requires the isAzcTrue permission and a confirmation. Without
                // permission, a toast is shown.
                if (UserDbHelper.getInstance(context).isAzcTrue()) {
                    NoticeDialog dialog = new NoticeDialog(context);
                    dialog.setTitle("操作提示").setDesc("确定取消该预约吗？").setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            cancelAppForm();
                        }
                    });
                    dialog.show();
                } else {
                    ToastUtils.show(getString(R.string.see_authority));
                }

                break;
            case R.id.tv_next://提交预约
                // Checks run in a fixed order and stop at the first failure: customer (create
                // only), date, type, start time, end time, and then the send time when SMS is on.
                if (!isEdit && TextUtils.isEmpty(customerId)) {
                    ToastUtils.show("请通过手机号搜索客户！");
                    return;
                }
                if (TextUtils.isEmpty(formParam.getCtf_fucdate())) {
                    ToastUtils.show("预约日期不能为空");
                    return;
                }
                if (TextUtils.isEmpty(formParam.getCtf_type_select())) {
                    ToastUtils.show("预约类型不能为空");
                    return;
                }
                if (TextUtils.isEmpty(formParam.getCtf_fuctime())) {
                    ToastUtils.show("开始时间不能为空");
                    return;
                }
                if (TextUtils.isEmpty(formParam.getCtf_msgtime2())) {
                    ToastUtils.show("结束时间不能为空");
                    return;
                }
                // The send time is required only when SMS is set to "Y".
                if ("Y".equals(formParam.getCtf_ifmsg())) {
                    if (TextUtils.isEmpty(formParam.getCtf_msgtime1())) {
                        ToastUtils.show("发送时间不能为空");
                        return;
                    }
                }
                // The creation date is always resubmitted as today, even when editing.
                formParam.setCtf_date(DateUtils.today());
                formParam.setCtf_phonectmfuch(phoneFlag);
                formParam.setCtf_ctmId(customerId);
                formParam.setCtf_name(customerName);
                formParam.setCtm_mobile(customerMobile);
                formParam.setCtf_msgmobile(customerMobile);
                formParam.setCtf_ctmcode(customerCode);
                formParam.setCtf_objectType("1");
                // Edit mode sends the record's Id. Create mode leaves it unset.
                if (isEdit) {
                    formParam.setId(formId);
                }
                formParam.setFuc_organize_select(organizeJson);
                formParam.setCtf_remark(remark);
                formParam.setZptAll(zptAllValue);
                // The time fields get the date prefixed to the plain times. For example, startTime
                // "09:00" becomes the appointment date, a space, then "09:00".
                String date = formParam.getCtf_fucdate();
                formParam.setCtf_fuctime(date + " " + startTime);
                formParam.setCtf_msgtime2(date + " " + endTime);
                if (msgEdit != null) {
                    msgInfo = msgEdit.getEditableText().toString();
                }
                // SMS text is sent only when SMS is on. Otherwise ctf_msginfo keeps what the SMS
                // picker last set.
                if ("Y".equals(formParam.getCtf_ifmsg())) {
                    formParam.setCtf_msginfo(msgInfo);
                }
                // A chosen department or room is resubmitted as a one-item select list. With no
                // id, the value set earlier by applyPropertyToForm or the scheduler stays.
                if (!TextUtils.isEmpty(deptId)) {
                    BaseLevelBean baseLevelBean = new BaseLevelBean();
                    baseLevelBean.text = deptName;
                    baseLevelBean.value = deptId;
                    List<BaseLevelBean> addList = new ArrayList<>();
                    addList.add(baseLevelBean);
                    if (addList.size() > 0) {
                        String json = new Gson().toJson(addList);
                        formParam.setCtf_fucdepartment_select(json);
                    } else {
                        formParam.setCtf_fucdepartment_select("");
                    }
                }
                if (!TextUtils.isEmpty(roomId)) {
                    BaseLevelBean baseLevelBean = new BaseLevelBean();
                    baseLevelBean.text = roomName;
                    baseLevelBean.value = roomId;
                    List<BaseLevelBean> addList = new ArrayList<>();
                    addList.add(baseLevelBean);
                    if (addList.size() > 0) {
                        String json = new Gson().toJson(addList);
                        formParam.setCtf_fucemerRoom_select(json);
                    } else {
                        formParam.setCtf_fucemerRoom_select("");
                    }
                }
                String json = new Gson().toJson(formParam);
                // Submitting requires the same isAzcTrue permission as cancelling.
                if (UserDbHelper.getInstance(context).isAzcTrue()) {
                    submitForm(json);
                } else {
                    ToastUtils.show(getString(R.string.see_authority));
                }


                break;
        }
    }

    /** 显示级别选择器 */
    public final void showLevelPicker(OperationFormData.DataBean.PropertiesBean bean, TextView textView, List<BaseLevelBean> list) {
        // Shows the dictionary options as a two-level picker with the first option preselected.
        // The pick is routed by the property name.
        LinkPickerDialog picker = new LinkPickerDialog(this);
        picker.setTitle("请选择" + bean.getTitle());
        // ScheduleUtils.toLinkBeans turns the server's text and value pairs into picker entries.
        List<LinkBean> linkBeans = ScheduleUtils.toLinkBeans(list);
        picker.bindTwoLevelFirstDefault(linkBeans, null);
        picker.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String title, String code, String third, String fourth) {
                // A new organization becomes a one-level organizeJson. Later department, room and
                // staff queries then use its id.
                if ("fuc_organize_select".equals(bean.getName())) {
                    organizeId = code;
                    textView.setText(title);
                    textView.setTextColor(getResources().getColor(R.color.colorMainBlue));
                    List<BaseLevelBean> addList = new ArrayList<>();
                    BaseLevelBean baseLevelBean = new BaseLevelBean();
                    baseLevelBean.text = title;
                    baseLevelBean.value = code;
                    addList.add(baseLevelBean);
                    organizeJson = new Gson().toJson(addList);
                } else if ("ctf_status_select".equals(bean.getName())) {
                    // The picked status id is kept in statusValue for the next status query and
                    // stored as one-item select JSON.
                    BaseLevelBean baseLevelBean = new BaseLevelBean();
                    baseLevelBean.text = title;
                    baseLevelBean.value = code;
                    List<BaseLevelBean> addList = new ArrayList<>();
                    addList.add(baseLevelBean);
                    statusValue = code;
                    String json = new Gson().toJson(addList);
                    formParam.setCtf_status_select(json);
                    textView.setText(title);
                    textView.setTextColor(getResources().getColor(R.color.colorMainBlue));
                } else if ("ctf_type_select".equals(bean.getName())) {
                    // Type picks go through onTypeSelected, which may clear projects and refreshes
                    // the SMS template.
                    onTypeSelected(title, code);
                } else if ("ctf_fucdepartment_select".equals(bean.getName())) {
                    if (textView != null) {
                        textView.setText(title);
                        deptId = code;
                        deptName = title;
                        textView.setTextColor(getResources().getColor(R.color.colorMainBlue));
                        // Choosing a department or room reloads the slots for that subject (flag 3
                        // or 4) once a date is set.
                        if (isAppointReady()) {
                            checkTimeSlots(3);
                        }
                    }
                } else if ("ctf_fucemerRoom_select".equals(bean.getName())) {
                    if (textView != null) {
                        roomId = code;
                        roomName = title;
                        textView.setText(title);
                        textView.setTextColor(getResources().getColor(R.color.colorMainBlue));
                        if (isAppointReady()) {
                            checkTimeSlots(4);
                        }
                    }
                }
            }
        });
        picker.show();
    }

    /** 确认重置 */
    public final void confirmReset() {
        // The confirmation can't be dismissed by touching outside it or by the back button.
        // Confirming clears everything through resetForm.
        NoticeDialog dialog = new NoticeDialog(context);
        dialog.setSureText("确定").setTitle("重置").setDesc("确定重置所有内容？")
                .setCanceledOnTouchOutside(false)
                .setCancelable2(false)
                .setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        resetForm();
                    }
                });

        dialog.show();
    }

    /** 显示客户选择器 */
    public final void showCustomerPicker(OperationFormData formData) {
        // Lists each matched customer record. Picking one fills the form from that record.
        List<OperationFormData.DataBean> data = formData.getData();
        List<LinkBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<OperationFormData.DataBean.PropertiesBean> properties = data.get(i).getProperties();
            String name = "", codes = "", mobiles = "";
            LinkBean bean = new LinkBean();
            // The label is the ctf_name value, then the mobile, then ctm_empcode1_Name when
            // non-empty, joined with "-".
            for (int j = 0; j < properties.size(); j++) {
                OperationFormData.DataBean.PropertiesBean propertiesBean = properties.get(j);
                if ("ctf_name".equals(propertiesBean.getName())) {
                    codes = (String) propertiesBean.getValue();
                }
                if ("ctm_mobile".equals(propertiesBean.getName())) {
                    mobiles = (String) propertiesBean.getValue();
                }
                if ("ctm_empcode1_Name".equals(propertiesBean.getName())) {
                    if (propertiesBean.getValue() != null) {
                        name = (String) propertiesBean.getValue();
                    }
                }
            }
            if (!TextUtils.isEmpty(name)) {
                bean.name = codes + "-" + mobiles + "-" + name;
            } else {
                bean.name = codes + "-" + mobiles;
            }
            // The code is the record index. For example, picking the second entry returns "1",
            // which selects data.get(1).
            bean.code = i + "";
            if (i == 0) {
                bean.isSelect = true;
            }
            list.add(bean);
        }
        LinkPickerDialog picker = new LinkPickerDialog(this);
        picker.setTitle("选择客户");
        picker.bindTwoLevelFirstDefault(list, null);
        // The chosen record fills the existing rows and refreshes the SMS template.
        picker.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String first, String second, String third, String fourth) {
                int index = Integer.parseInt(second);
                fillFormFromProperties(data.get(index).getProperties());
                requestSmsTemplate();
            }
        });
        picker.show();
        // Cleared as soon as the picker opens, so later form loads build rows normally whether or
        // not a customer is picked.
        searchByInput = false;
    }

    /** 选择人员（组织-部门-人员） */
    public final void showEmpPicker(TextView targetView, int type, String ywLabel) {
        // Three-level staff picker over linkLevel1 to linkLevel3. Type 1 fills the empcode2 field
        // set and any other type fills the empcode set.
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.setTitle(ywLabel);
        // The full listener returns a text and code for each of the three levels. All three are
        // stored as a three-item select list.
        picker.setPickedFullListener(new LinkPickerDialog.PickedFullListener() {
            @Override
            public void onPicked(String bm_name, String code1, String empOrg_name, String code2, String doctor_name, String code3) {
                AddOrEditOperationParam.FucOrganizeSelectBean item1 = new AddOrEditOperationParam.FucOrganizeSelectBean();
                AddOrEditOperationParam.FucOrganizeSelectBean item2 = new AddOrEditOperationParam.FucOrganizeSelectBean();
                AddOrEditOperationParam.FucOrganizeSelectBean item3 = new AddOrEditOperationParam.FucOrganizeSelectBean();
                item1.setText(bm_name);
                item1.setValue(code1);
                item2.setText(empOrg_name);
                item2.setValue(code2);
                item3.setText(doctor_name);
                item3.setValue(code3);
                // The row shows the three names joined with "-". Reopening the picker passes this
                // text back as the initial selection.
                targetView.setText(bm_name + "-" + empOrg_name + "-" + doctor_name);
                targetView.setTextColor(getResources().getColor(R.color.colorMainBlue));
                // Only the last-level name and code become the subject. The slots are then
                // reloaded for that staff field (flag 1 or 2) when a date is set.
                if (type == 1) {
                    empSelect2List.clear();
                    empName2 = doctor_name;
                    empId2 = code3;
                    empSelect2List.add(item1);
                    empSelect2List.add(item2);
                    empSelect2List.add(item3);
                    String json = new Gson().toJson(empSelect2List);
                    formParam.setCtf_empcode2_select(json);
                    if (isAppointReady()) {
                        checkTimeSlots(1);
                    }
                } else {
                    empSelectList.clear();
                    empName = doctor_name;
                    empId = code3;
                    empSelectList.add(item1);
                    empSelectList.add(item2);
                    empSelectList.add(item3);
                    String json = new Gson().toJson(empSelectList);
                    formParam.setCtf_empcode_select(json);
                    if (isAppointReady()) {
                        checkTimeSlots(2);
                    }
                }

            }
        });
        // Text without "-" is still the placeholder, so the picker starts from its default instead
        // of a previous pick.
        String value = targetView.getText().toString();
        if (TextUtils.isEmpty(value) || !value.contains("-")) {
            picker.bindThreeLevel(linkLevel1, linkLevel2, linkLevel3, "");
        } else {
            picker.bindThreeLevel(linkLevel1, linkLevel2, linkLevel3, value);
        }
        picker.setLoop(false);
        picker.show();

    }

    /** 显示登录失效对话框 */
    public final void showLoginInvalidDialog(String message, String stateCode) {
        // Created once. Later calls show the first dialog again with its original message and
        // state.
        if (loginInvalidDialog == null) {
            loginInvalidDialog = new LoginInvalidDialog(this, message, stateCode);
        }
        loginInvalidDialog.showDialog();
    }

    /** 显示是否需要短信对话框 */
    public final void showNeedSmsDialog(TextView targetView) {
        // The SMS picker offers "不需要" (code "0") and "需要" (code "1"). The first is preselected.
        if (smsDialog == null) {
            smsDialog = new LinkPickerDialog(this);
            List<LinkBean> list = new ArrayList<>();
            LinkBean bean = new LinkBean("不需要", "0", true);
            LinkBean bean2 = new LinkBean("需要", "1", false);
            list.add(bean);
            list.add(bean2);
            smsDialog.setTitle("需要短信");
            smsDialog.bindTwoLevelFirstDefault(list, null);
            smsDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String first, String second, String third, String fourth) {
                    // "0" turns SMS off, clears any SMS text, and resets the send-time row to its
                    // prompt.
                    ifMsgFlag = Integer.parseInt(second);
                    if (ifMsgFlag == 0) {
                        targetView.setText("不需要");
                        formParam.setCtf_ifmsg("N");
                        formParam.setCtf_msginfo("");
                        if (msgTimeText != null) {
                            msgTimeText.setText("请选择发送时间");
                            msgTimeText.setTextColor(getResources().getColor(R.color.c_666666));
                        }
                        if (msgEdit != null) {
                            msgEdit.setText("");
                        }
                    } else {
                        targetView.setText("需要");
                        formParam.setCtf_ifmsg("Y");
                        // Turning SMS on defaults the send time to DateUtils.minutesFromNow(10) if
                        // none was chosen. The default is set only when the send-time row exists.
                        if (msgTimeText != null) {
                            if (TextUtils.isEmpty(formParam.getCtf_msgtime1())) {
                                formParam.setCtf_msgtime1(DateUtils.minutesFromNow(10));
                            }
                            msgTimeText.setText(formParam.getCtf_msgtime1());
                            msgTimeText.setTextColor(getResources().getColor(R.color.colorMainBlue));
                        }
                        // Fetches a template so msgEdit gets text right after SMS is turned on.
                        requestSmsTemplate();
                    }
                    targetView.setTextColor(getResources().getColor(R.color.colorMainBlue));
                }
            });
        }
        smsDialog.show();
    }

    /** 显示客户列表对话框 */
    public final void showCustomerListDialog(EditText editText, List<NewCustDialogBean.DataBean> customers) {
        // Lists the search results as "name mobile channel", with ctmId as each entry's code.
        // Picking one loads that customer through onCustomerPicked.
        LinkPickerDialog picker = new LinkPickerDialog(context);
        List<LinkBean> linkTwoBeans = new ArrayList<>();
        for (int i = 0; i < customers.size(); i++) {
            NewCustDialogBean.DataBean temp = customers.get(i);
            linkTwoBeans.add(new LinkBean(temp.ctm_name + " " + temp.ctm_mobile + " " + temp.ctm_channel_name, temp.ctmId, false));
        }

        picker.setTitle("请选择客户");
        picker.bindTwoLevelFirstDefault(linkTwoBeans, null);
        picker.setLoop(false);
        picker.show();
        picker.setPickedListener((title, code, thirdCode, fourthCode) ->
                onCustomerPicked(editText, title, code, thirdCode, fourthCode));
    }

    /** 显示员工时间对话框 */
    public final void showEmpTimeDialog(int flag) {
        // Channel-time dialog used when the server fails the 300 check. It lists channelList in a
        // grid and confirms through onChannelConfirm.
        View parent = View.inflate(context, R.layout.dialog_schedule_operation, null);
        TextView tvName = parent.findViewById(R.id.tv_name);
        FrameLayout frame = parent.findViewById(R.id.fr_bg);
        frame.setBackgroundColor(getResources().getColor(R.color.white));
        // The header shows the subject name. For flag 0, empName2 overrides empName when both are
        // set.
        if (flag == 0) {
            if (!TextUtils.isEmpty(empId)) {
                tvName.setText(empName);
            }
            if (!TextUtils.isEmpty(empId2)) {
                tvName.setText(empName2);
            }
        } else if (flag == 1) {
            if (!TextUtils.isEmpty(empId2)) {
                tvName.setText(empName2);
            }
        } else {
            if (!TextUtils.isEmpty(empId)) {
                tvName.setText(empName);
            }
        }
        // Preselects the entry whose start and end equal the current times exactly, and clears
        // every other flag. With no current times, the flags stay as the server returned them.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            for (int i = 0; i < channelList.size(); i++) {
                NewChannelSearch.DataBean temp = channelList.get(i);
                if (startTime.equals(temp.getColumn_text1()) && endTime.equals(temp.getColumn_value1())) {
                    channelList.get(i).setSelect(true);
                } else {
                    channelList.get(i).setSelect(false);
                }
            }
        }
        TextView tvConfirm = parent.findViewById(R.id.tv_confirm);
        TextView tvEmpty = parent.findViewById(R.id.tv_empty);
        GridView gridView = parent.findViewById(R.id.grid_view);
        ChannelTimeAdapter adapter = new ChannelTimeAdapter(context, channelList);
        // An empty list hides the grid and shows tv_empty.
        if (channelList.size() == 0) {
            gridView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid clicks keep exactly one entry selected.
                for (int i = 0; i < channelList.size(); i++) {
                    if (position == i) {
                        channelList.get(position).setSelect(true);
                    } else {
                        channelList.get(i).setSelect(false);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        gridView.setAdapter(adapter);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(parent);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is 90% of the screen width. A screen 1080 pixels wide gives 972.
        int width = (int) (DisplayUtils2.getScreenWidth(context) * 0.9);
        params.width = width;
        window.setAttributes(params);
        dialog.show();
        tvConfirm.setOnClickListener(v -> onChannelConfirm(dialog, v));

    }

    /** 显示时间段选择对话框 */
    public final void showTimeSlotDialog(int flag) {
        // Slot-grid dialog for servers that pass the 300 check. Clicks build a start-to-end range
        // in selStart and selEnd, and confirming applies it through onTimeConfirm.
        timeDialogType = flag;
        View parent = View.inflate(context, R.layout.dialog_schedule_operation, null);
        FrameLayout frame = parent.findViewById(R.id.fr_bg);
        frame.setBackgroundColor(getResources().getColor(R.color.color_f0));
        TextView tvName = parent.findViewById(R.id.tv_name);
        // The header names the subject for the given flag.
        if (flag == 1) {
            if (!TextUtils.isEmpty(empId2)) {
                tvName.setText(empName2);
            }
        } else if (flag == 2) {
            if (!TextUtils.isEmpty(empId)) {
                tvName.setText(empName);
            }
        } else if (flag == 3) {
            if (!TextUtils.isEmpty(deptId)) {
                tvName.setText(deptName);
            }
        } else if (flag == 4) {
            if (!TextUtils.isEmpty(roomId)) {
                tvName.setText(roomName);
            }
        } else {
            // For flag 0, later checks win, so the header priority is empName2, then empName, then
            // room, then department.
            if (!TextUtils.isEmpty(deptId)) {
                tvName.setText(deptName);
            }
            if (!TextUtils.isEmpty(roomId)) {
                tvName.setText(roomName);
            }
            if (!TextUtils.isEmpty(empId)) {
                tvName.setText(empName);
            }
            if (!TextUtils.isEmpty(empId2)) {
                tvName.setText(empName2);
            }
        }
        // The date is appended to the header, as the subject name, "-", then the appointment date.
        if (!TextUtils.isEmpty(appointDate)) {
            String text = tvName.getText().toString();
            tvName.setText(text + "-" + appointDate);
        }
        TextView tvConfirm = parent.findViewById(R.id.tv_confirm);
        TextView tvEmpty = parent.findViewById(R.id.tv_empty);
        GridView gridView = parent.findViewById(R.id.grid_view);
        // An empty list hides the grid and shows tv_empty.
        if (timeSlots.size() == 0) {
            gridView.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            // Re-highlights an earlier selection on appointable slots. With no end, only the slot
            // starting at selStart is marked. With an end, a slot is marked when its converted end
            // is above the converted selStart and at most the converted selEnd. For example, with
            // start 540 and selEnd 600, slot ends of 570 and 600 are marked but 630 is not.
            if (!TextUtils.isEmpty(selStart)) {
                for (int i = 0; i < timeSlots.size(); i++) {
                    if (timeSlots.get(i).getIsAppoint()) {
                        int startTimeValue = ScheduleUtils.timeToMinutes(selStart);
                        int endTimeValue = ScheduleUtils.timeToMinutes(timeSlots.get(i).getEndTime());
                        if (TextUtils.isEmpty(selEnd)) {
                            if (selStart.equals(timeSlots.get(i).getStartTime())) {
                                timeSlots.get(i).setSelect(true);
                            }
                        } else {
                            int endTimeValue2 = ScheduleUtils.timeToMinutes(selEnd);
                            if (endTimeValue > startTimeValue && endTimeValue <= endTimeValue2) {
                                timeSlots.get(i).setSelect(true);
                            }
                        }
                    }
                }
            }
        }

        // Slot clicks follow a small state machine over selStart and selEnd. Each click either
        // sets the start, extends to an end, or restarts the range at the clicked slot.
        TimeSlotAdapter adapter = new TimeSlotAdapter(context, timeSlots);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // temp is the clicked slot. The loop only finds its position and then breaks.
                NewSchedulerTime.Data temp = timeSlots.get(position);
                for (int i = 0; i < timeSlots.size(); i++) {
                    if (position == i) {
                        if (TextUtils.isEmpty(selStart)) {//开始时间为空
                            // The first click must be on an appointable slot. That slot becomes
                            // the start and selData, and selData supplies the end if the user
                            // confirms without a second click.
                            if (temp.getIsAppoint()) {//可预约
                                selData = temp;
                                selStart = temp.getStartTime();
                                timeSlots.get(i).setSelect(true);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.show("该时间段不可预约！");
                            }
                        } else {//开始时间有值
                            //1. 再次点击已选中的开始时间段，取消选中
                            if (selStart.equals(temp.getStartTime()) && TextUtils.isEmpty(selEnd) && temp.isSelect()) {
                                // Clicking the selected start slot again with no end chosen clears
                                // the start.
                                selStart = "";
                                selData = null;
                                for (int j = 0; j < timeSlots.size(); j++) {
                                    if (j == i) {
                                        timeSlots.get(j).setSelect(false);
                                    }
                                }
                                adapter.notifyDataSetChanged();

                                //2. 结束时间为空
                            } else if (TextUtils.isEmpty(selEnd)) {
                                // With a start and no end, an appointable click proposes that
                                // slot's end as selEnd and checks the range between the two
                                // converted times.
                                if (temp.getIsAppoint()) {//可预约
                                    selEnd = temp.getEndTime();
                                    int start = ScheduleUtils.timeToMinutes(selStart);
                                    int end = ScheduleUtils.timeToMinutes(selEnd);
                                    // An end at or before the start restarts the selection at the
                                    // clicked slot. For example, start 600 and a clicked slot
                                    // ending at 570 moves the start there.
                                    if (start >= end) {//结束时间不晚于开始时间
                                        selStart = temp.getStartTime();
                                        selData = temp;
                                        selEnd = "";
                                        for (int j = 0; j < timeSlots.size(); j++) {
                                            if (j == i) {
                                                timeSlots.get(j).setSelect(true);
                                            } else {
                                                timeSlots.get(j).setSelect(false);
                                            }
                                        }
                                    } else {//结束时间大于开始时间
                                        // When ScheduleUtils.hasAvailableSlot returns true for the
                                        // range, the selection restarts at the clicked slot.
                                        // Otherwise markSlotsSelected marks the range and selEnd
                                        // is kept.
                                        boolean hasDisable = ScheduleUtils.hasAvailableSlot(timeSlots, start, end);
                                        if (hasDisable) {
                                            selStart = temp.getStartTime();
                                            selData = temp;
                                            selEnd = "";
                                            for (int j = 0; j < timeSlots.size(); j++) {
                                                if (j == i) {
                                                    timeSlots.get(j).setSelect(true);
                                                } else {
                                                    timeSlots.get(j).setSelect(false);
                                                }
                                            }
                                        } else {
                                            ScheduleUtils.markSlotsSelected(timeSlots, start, end);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.show("该时间段不可预约！");
                                }
                            } else {
                                // With both ends already chosen, any appointable click starts a
                                // new range at that slot.
                                if (temp.getIsAppoint()) {//可预约
                                    selStart = temp.getStartTime();
                                    selData = temp;
                                    selEnd = "";
                                    for (int j = 0; j < timeSlots.size(); j++) {
                                        if (j == i) {
                                            timeSlots.get(j).setSelect(true);
                                        } else {
                                            timeSlots.get(j).setSelect(false);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.show("该时间段不可预约！");
                                }

                            }
                        }
                        break;
                    }
                }
            }
        });
        gridView.setAdapter(adapter);

        // The dialog setup matches the channel dialog: 90% screen width and a transparent
        // background.
        Dialog dialog = new Dialog(context);
        dialog.setContentView(parent);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        int width = (int) (DisplayUtils2.getScreenWidth(context) * 0.9);
        params.width = width;
        window.setAttributes(params);
        dialog.show();
        tvConfirm.setOnClickListener(v -> onTimeConfirm(dialog, v));

    }

    /** 显示日期选择器 */
    public final void showDateTimePicker(int flag, TextView targetView, boolean isTime) {

        // From version 305, the start and end time pickers need a subject first, and show a toast
        // otherwise.
        if (ServiceVersionUtils.isVersionAtLeast(context, 305) && (flag == 3 || flag == 4)) {
            if (TextUtils.isEmpty(empId2) && TextUtils.isEmpty(empId) && TextUtils.isEmpty(deptId) && TextUtils.isEmpty(roomId)) {
                ToastUtils.show("请先选择主体(医生/顾问/科室/诊室)！");
                return;
            }
        }
        //可选范围：去年年初至明年年底
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The range runs from January 1 of last year to December 31 of next year. For a current
        // year Y, that is (Y-1)-01-01 12:00 to (Y+1)-12-31 12:00.
        TimeSelectorDialog selector = new TimeSelectorDialog(context, (currentYear - 1) + "-01-01 12:00", (currentYear + 1) + "-12-31 12:00", true);
        selector.setResultHandler(new TimeSelectorDialog.ResultHandler() {
            @Override
            public void handle(String time) {
                targetView.setTextColor(getResources().getColor(R.color.colorMainBlue));
                // The flag sets which field the picked text fills: 1 is the creation date, 2 the
                // appointment date, 3 the start time, 4 the end time, and 5 the SMS send time.
                switch (flag) {
                    case 1:
                        // Modes 1 and 2 keep the first 10 characters, the "yyyy-MM-dd" part of the
                        // picked text.
                        targetView.setText(time.substring(0, 10));
                        formParam.setCtf_date(time.substring(0, 10));
                        requestSmsTemplate();
                        break;
                    case 2:
                        // A new date reloads the slots with flag 0 when a subject is already
                        // chosen.
                        appointDate = time.substring(0, 10);
                        targetView.setText(appointDate);
                        formParam.setCtf_fucdate(appointDate);
                        requestSmsTemplate();
                        if (isAppointReady()) {
                            checkTimeSlots(0);
                        }
                        break;
                    case 3: {//开始时间
                        // Start and end store the picker text unchanged. The tv_next handler later
                        // prefixes the date.
                        formParam.setCtf_fuctime(time);
                        targetView.setText(time);
                        startTime = time;
                        requestSmsTemplate();
                    }
                    break;
                    case 4: {//结束时间
                        formParam.setCtf_msgtime2(time);
                        targetView.setText(time);
                        endTime = time;
                        requestSmsTemplate();
                    }
                    break;
                    case 5: {//发送时间
                        formParam.setCtf_msgtime1(time);
                        targetView.setText(time);
                    }
                    break;
                    default:
                        break;
                }

            }
        });
        // Modes 3 and 4 show time only, and mode 5 shows date and time. Date modes start from the
        // date currently shown in the row.
        if (isTime) {
            if (flag == 5) {
                selector.showDateTimeMode();
            } else {
                selector.showTimeOnlyMode();
            }
        } else {
            // The row text is passed as the starting value, so a placeholder reaches the selector
            // when no date was chosen yet.
            String text = targetView.getText().toString();
            selector.setInitialTime(text);
        }
        // Scrolling wraps around and the selector opens through show2.
        selector.setLoop(true);
        selector.show2();
    }

}
