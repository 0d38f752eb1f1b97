/*
 * Drives an appointment form screen that can create, view or cancel a booking. initIntentData
 * reads the mode and preset doctor or booking data from the intent, then initViews asks the
 * presenter to search with whichever of searchCode, searchName or searchMobile is set; the row
 * callbacks overridden here inflate and wire each form row, and every search field resets the
 * other two keys before searching again. Doctor, date and time picks, chosen projects and chosen
 * instruments are held in fields shared by the pickers, refreshDoctorFields and submitOrder.
 * Submitting either goes through presenter.reserve or, when an instrument row exists and the
 * booking is new, posts a JSON body to the equipment appointment endpoint.
 */
package com.drarotec.hmapp.tablemodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.AssignedActivity;
import com.drarotec.hmapp.activity.CustDataActivity;
import com.drarotec.hmapp.activity.OderProjectActivity;
import com.drarotec.hmapp.activity.OrderDoctorActivity;
import com.drarotec.hmapp.activity.manager.SearchManagerActivity;
import com.drarotec.hmapp.adapter.InsOrderAdapter;
import com.drarotec.hmapp.base.BaseTableActivity;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.InsListResponse;
import com.drarotec.hmapp.bean.InsSubmitData;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.OrderInfoReceive;
import com.drarotec.hmapp.bean.OrderPro;
import com.drarotec.hmapp.bean.OrderProject;
import com.drarotec.hmapp.bean.ToolInsDetail;
import com.drarotec.hmapp.bean.base.OldBaseRes;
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

import unnamed.AppointmentPresenter;
import unnamed.AsyncResult;
import unnamed.CallConfig;
import unnamed.ClickGuard;
import unnamed.EventBusHelper;
import unnamed.FlutterMessageRouter;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.KeyboardUtils;
import unnamed.LinkBuilder;
import unnamed.NoticeDialog;
import unnamed.PhoneValidator;
import unnamed.RequestParams;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.SimpleTextWatcher;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Mode 2 is read-only detail; it hides add buttons, disables instrument remarks and enables
 * cancellation. Other modes build a new booking whose doctor, time, project and instrument state
 * lives in the fields below.
 */
public class MakeOrderActivity extends BaseTableActivity<AppointmentPresenter> {
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Read from the "type" extra (0 when absent); mode 3 can switch itself to 2 in initIntentData
     * when the scheduler data carries a booking code.
     */
    public int orderType;
    /**
     * Only one of these three search keys is meant to be set at a time; each search entry point
     * nulls the other two before calling initViews.
     */
    public String searchMobile, searchName, searchCode;
    public String ctfCode;
    public String doctorName, doctorCode;
    public String currentDate, startTime, endTime;
    /**
     * Filled from the doctor picker result and sent as pass_guid on every submission path.
     */
    public String passGuid;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_right)
    TextView tvCancelRight;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    /**
     * Set by onCheckGuest; each project row added to it carries its OrderProject.DataBean as the
     * view tag, which onActivityResult uses to find a row by identity.
     */
    public LinearLayout projectContainer;
    public InsOrderAdapter insAdapter;
    /**
     * Created lazily by showInsSelectDialog and reused; it is set to null whenever the doctor,
     * start or end time changes, because the dialog's time label is only written when it is built.
     */
    public Dialog insDialog;
    /**
     * insMode becomes true once the instrument row is built and routes submitOrder to the
     * instrument path; doctorEditable is false when the doctor came preset, which keeps resetForm
     * from clearing it.
     */
    public boolean insMode, doctorEditable = true;
    public String insKeyword;
    /**
     * Set after a search result arrives so tapping a field does not repeat a search for the mobile
     * number already searched.
     */
    public boolean mobileLocked;
    public LinearLayout insContainer;
    /**
     * Codes of projects picked in this session, passed to the project picker; projects shown from
     * an existing booking are added to projects but not here.
     */
    public ArrayList<String> selectedProCodes = new ArrayList<>();
    public List<OrderProject.DataBean> projects = new ArrayList<>();
    public boolean isTool = false;
    public List<InsListResponse.Data> selectedIns = new ArrayList<>();
    //预约详情中的仪器信息是否已加载
    public boolean insDetailLoaded = false;

    /**
     * Only the mode is passed, so ctfCode and code are null and the first search runs without a
     * booking or customer key.
     */
    public static void startMakeOrder(Context context, int type) {
        Intent intent = new Intent(context, MakeOrderActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_make_order;
    }

    @Override
    public void initView() {

    }

    /**
     * Re-runs the presenter search with the current keys; every search field calls this after
     * setting its key.
     */
    @Override
    public void initViews() {
        presenter.search(orderType, searchCode, searchName, searchMobile, ctfCode);
    }

    /**
     * Runs before the first search, so the doctor and time values set here are what
     * refreshDoctorFields later writes into the rows.
     */
    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        orderType = intent.getIntExtra("type", 0);
        ctfCode = intent.getStringExtra("ctfCode");
        searchCode = intent.getStringExtra("code");
        tvCancelRight.setVisibility(View.GONE);
        // Cancel stays hidden here; onLoadError decides whether detail mode shows it.
        if (orderType == 2) {
            tvTitle.setText("预约详情");
        } else {
            tvReset.setVisibility(View.VISIBLE);
        }
        // Coming from the schedule fixes the doctor and time slot, so doctorEditable is turned
        // off.
        if (orderType == 1 && intent.getIntExtra("fromSchedule", 0) == 1) {
            doctorEditable = false;
            doctorName = intent.getStringExtra("doctorName");
            doctorCode = intent.getStringExtra("doctorCode");
            currentDate = intent.getStringExtra("currentDate");
            startTime = intent.getStringExtra("startTime");
            endTime = intent.getStringExtra("endTime");
        }

        // Mode 3 carries a JSON booking summary; without a booking code it prefills a new booking
        // with doctor and date, with a code it becomes detail mode.
        if (orderType == 3) {
            String scheduler = intent.getStringExtra("scheduler");
            if (!TextUtils.isEmpty(scheduler)) {
                Gson gson = new Gson();
                OrderInfoReceive orderInfoReceive = gson.fromJson(scheduler, OrderInfoReceive.class);
                ctfCode = orderInfoReceive.ctfCode;
                isTool = orderInfoReceive.isTool;
                // A literal "null" string in the JSON is treated as an empty booking code.
                if ("null".equals(ctfCode)) {
                    ctfCode = "";
                }
                if (TextUtils.isEmpty(ctfCode)) {
                    doctorEditable = false;
                    doctorCode = orderInfoReceive.empId;
                    doctorName = orderInfoReceive.empName;
                    currentDate = orderInfoReceive.orderDate;
                    // Start and end times are taken only when an employee id is present, so a
                    // date-only slot leaves both null.
                    if (!TextUtils.isEmpty(doctorCode)) {
                        startTime = orderInfoReceive.startTime;
                        endTime = orderInfoReceive.endTime;
                    }
                } else {
                    orderType = 2;
                    tvTitle.setText("预约详情");
                }
            }
        }

        /**
         * 监听底部键盘弹出
         */
        setSoftKeyBoardListener(rlBottom);
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public AppointmentPresenter createPresenter() {
        return new AppointmentPresenter();
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    /**
     * Shows the customer links in a two-level picker; the picked code is matched against the guest
     * list, the first match is applied, and the held doctor and time values are written back into
     * the rebuilt rows.
     */
    @Override
    public void showGuestsAndLinks(List<AddGuest.DataBean> list, List<LinkBean> links) {
        LinkPickerDialog pickerDialog = new LinkPickerDialog(context);
        pickerDialog.setPickedListener((text, code, param, extra) -> {
            //按选中的代码找到对应的客户
            for (int i = 0; i < list.size(); i++) {
                AddGuest.DataBean bean = list.get(i);
                if (TextUtils.equals(bean.code, code)) {
                    presenter.applyData(bean);
                    refreshDoctorFields();
                    break;
                }
            }
        });
        pickerDialog.bindTwoLevelFirstDefault(links, null);
        pickerDialog.show();
    }

    /**
     * Locks the mobile search and takes the customer code from the ctf_ctmcode row so later
     * searches and the project picker use it; the doctor rows are refreshed only for a non-empty
     * message.
     */
    @Override
    public void showToast(String message) {
        mobileLocked = true;
        searchCode = getParamValue("ctf_ctmcode");
        if (!TextUtils.isEmpty(message)) {
            refreshDoctorFields();
        }

    }

    /**
     * Scans the presenter's rows in order and returns the value of the first whose parName
     * matches; null when nothing matches or the list is null or empty.
     */
    public final String getParamValue(String paramName) {
        List<AddGuest.DataBean.ObjBean> items = presenter.getItems();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                AddGuest.DataBean.ObjBean bean = items.get(i);
                if (TextUtils.equals(paramName, bean.parName)) {
                    return bean.parVal;
                }
            }
        }
        return null;
    }

    /**
     * Cancel is offered only in detail mode and only when the booking status is none of FNS, CAN
     * or YES.
     */
    @Override
    public void onLoadError() {
        String ctfStatus = presenter.getCtfStatus();
        if (orderType == 2) {
            if ("FNS".equals(ctfStatus) || "CAN".equals(ctfStatus) || "YES".equals(ctfStatus)) {
                tvCancelRight.setVisibility(View.GONE);
            } else {
                tvCancelRight.setVisibility(View.VISIBLE);
            }
        } else {
            tvCancelRight.setVisibility(View.GONE);
        }
    }

    /**
     * Customer code search row: free text up to 50 characters, searched from the keyboard's search
     * action.
     */
    @Override
    public void onGuestDetail(AddGuest.DataBean.ObjBean objBean, int position) {
        View inflate = getItemView(objBean.parType, position);
        EditText tvRight = (EditText) inflate.findViewById(R.id.tv_right);
        tvRight.setInputType(InputType.TYPE_CLASS_TEXT);
        tvRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        tvRight.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        tvRight.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String content = tvRight.getText().toString().trim();
                searchCode = content;
                searchMobile = null;
                searchName = null;
                // An empty entry still consumes the search action but does not search.
                if (!TextUtils.isEmpty(content)) {
                    initViews();
                }
                return true;
            }
            return false;
        });
        bindTextClick(tvRight);
        bindEditItem(objBean, inflate, tvRight);
    }

    /**
     * The field stays unfocusable by touch until its first tap; the tap then focuses it, opens the
     * keyboard and may first search by the mobile number already in the phone row.
     */
    public final void bindTextClick(EditText tvRight) {
        tvRight.setClickable(true);
        tvRight.setFocusableInTouchMode(false);
        tvRight.setOnClickListener(v -> {
            tvRight.setFocusable(true);
            tvRight.setFocusableInTouchMode(true);
            tvRight.requestFocus();
            tvRight.requestFocusFromTouch();
            InputMethodManager imm = (InputMethodManager) tvRight.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(tvRight, 0);

            TextView tvPhone = (TextView) findItemValueView("ctm_mobile");
            if (tvPhone != null) {
                String phoneNum = tvPhone.getText().toString().trim();
                // Searches only for a non-empty, unmasked number that PhoneValidator accepts.
                if (!hasMask(phoneNum) && !TextUtils.isEmpty(phoneNum) && PhoneValidator.isMobile(phoneNum)) {
                    // Skips the search when this same number was already searched and the result
                    // locked it.
                    if (!mobileLocked || !TextUtils.equals(phoneNum, searchMobile)) {
                        searchCode = null;
                        searchName = null;
                        searchMobile = phoneNum;
                        initViews();
                    }
                }

            }
        });
    }

    /**
     * Mobile search row: at most 11 characters, digits only, focused at once.
     */
    @Override
    public void onGuestSelect(AddGuest.DataBean.ObjBean objBean, int position) {
        //手机号码
        View inflate = getItemView(objBean.parType, position);
        EditText tvRight = (EditText) inflate.findViewById(R.id.tv_right);
        tvRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        tvRight.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        tvRight.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        tvRight.setFocusableInTouchMode(true);
        tvRight.requestFocus();
        tvRight.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchMobile = tvRight.getText().toString().trim();
                searchCode = null;
                searchName = null;
                // Searches only when the number is non-empty and PhoneValidator accepts it;
                // otherwise the keys are still changed but no search runs.
                if (!(TextUtils.isEmpty(searchMobile) || !PhoneValidator.isMobile(searchMobile))) {
                    initViews();
                }
                return true;
            }
            return false;
        });
        bindEditItem(objBean, inflate, tvRight);
    }

    /**
     * The remark row comes from its own layout rather than getItemView.
     */
    @Override
    public void onCopyGuest(AddGuest.DataBean.ObjBean objBean, int position) {
        //备注
        View inflate = View.inflate(context, R.layout.item_remark, null);
        EditText tvRight = (EditText) inflate.findViewById(R.id.tv_right);
        bindEditItem(objBean, inflate, tvRight);
    }

    @Override
    public void onSearchClick(AddGuest.DataBean.ObjBean objBean) {

    }

    /**
     * Name search row: free text up to 30 characters.
     */
    @Override
    public void onEditGuest(AddGuest.DataBean.ObjBean objBean, int position) {
        View inflate = getItemView(objBean.parType, position);
        EditText tvRight = (EditText) inflate.findViewById(R.id.tv_right);
        tvRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        tvRight.setInputType(InputType.TYPE_CLASS_TEXT);
        tvRight.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        tvRight.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchName = tvRight.getText().toString().trim();
                searchMobile = null;
                searchCode = null;
                if (!TextUtils.isEmpty(searchName)) {
                    initViews();
                }
                return true;
            }
            return false;
        });
        bindTextClick(tvRight);
        bindEditItem(objBean, inflate, tvRight);
    }

    /**
     * Projects row; the add button is tagged with the row's bean so onClick can open the project
     * picker for the ctf_xm row.
     */
    @Override
    public void onCheckGuest(AddGuest.DataBean.ObjBean objBean, int position) {
        View inflate = View.inflate(context, R.layout.item_addpro, null);
        TextView add = (TextView) inflate.findViewById(R.id.tv_right);
        LinearLayout ll = (LinearLayout) inflate.findViewById(R.id.ll_add);
        add.setTag(objBean);
        add.setOnClickListener(this);
        // Must be set before fillProjectViews, which appends into this container.
        projectContainer = (LinearLayout) inflate.findViewById(R.id.container);
        if (orderType == 2) {
            //详情显示
            String parVal = objBean.parVal;
            Gson gson = new Gson();
            JsonParser parser = new JsonParser();
            if (!TextUtils.isEmpty(parVal)) {
                JsonArray array = parser.parse(parVal).getAsJsonArray();
                List<OrderPro> pts = new ArrayList<>();
                for (JsonElement obj : array) {
                    OrderPro pt = gson.fromJson(obj, OrderPro.class);
                    pts.add(pt);
                }
                fillProjectViews(pts);
            }
            ll.setVisibility(View.GONE);
        }
        addItemView(objBean, inflate);
    }

    /**
     * Turns booked projects into read-only rows: each is copied into a new DataBean appended to
     * projects, its checkbox is disabled and the amount shown is always 0.00.
     */
    public final void fillProjectViews(List<OrderPro> pts) {
        for (int j = 0; j < pts.size(); j++) {
            OrderPro orderPro = pts.get(j);
            OrderProject.DataBean dataBean = new OrderProject.DataBean();
            dataBean.zpt_name = orderPro.zpt_name;
            dataBean.orderCount = orderPro.reservation_num;
            dataBean.ctp_maktype = orderPro.ctp_maktype;
            dataBean.docName = orderPro.ctf_empcode1;
            dataBean.remark = orderPro.ctf_remark;
            projects.add(dataBean);
            View inflate2 = View.inflate(context, R.layout.item_yyshow_project, null);
            TextView tv_pro_name = (TextView) inflate2.findViewById(R.id.tv_pro_name);
            TextView tv_count = (TextView) inflate2.findViewById(R.id.tv_count);
            TextView tv_need_pay = (TextView) inflate2.findViewById(R.id.tv_need_pay);
            TextView tv_type = (TextView) inflate2.findViewById(R.id.tv_type);
            TextView tv_order_doc = (TextView) inflate2.findViewById(R.id.tv_order_doc);
            TextView tv_remark = (TextView) inflate2.findViewById(R.id.tv_remark);
            CheckBox cb = (CheckBox) inflate2.findViewById(R.id.cb);
            cb.setEnabled(false);

            tv_pro_name.setText(dataBean.zpt_name);
            tv_count.setText(dataBean.orderCount);
            tv_need_pay.setText("0.00");
            tv_type.setText(dataBean.ctp_maktype);
            tv_order_doc.setText(dataBean.docName);
            // An empty remark clears the hint so the read-only row shows a blank rather than a
            // prompt.
            if (TextUtils.isEmpty(dataBean.remark)) {
                tv_remark.setHint("");
            } else {
                tv_remark.setText(dataBean.remark);
            }
            inflate2.setTag(dataBean);
            projectContainer.addView(inflate2);
        }
    }

    /**
     * Instrument row; building it switches the form into instrument mode for submitOrder.
     */
    @Override
    public void onMoveGuest(AddGuest.DataBean.ObjBean objBean, int position) {
        insMode = true;
        View inflate = View.inflate(context, R.layout.layout_ins_show, null);
        LinearLayout llAdd = (LinearLayout) inflate.findViewById(R.id.ll_add);
        TextView tvAdd = (TextView) inflate.findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrument search needs a date and both times; for example date D with 09:00
                // to 10:30 queries from "D 09:00:00" to "D 10:30:00", and the false flag opens the
                // selection dialog.
                if (!TextUtils.isEmpty(currentDate) && !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    String endPick = currentDate + " " + endTime + ":00";
                    String startPick = currentDate + " " + startTime + ":00";
                    queryEquipmentList(false, startPick, endPick, "");
                } else {
                    ToastUtils.show("请先选择预约日期和时间！");
                }
            }
        });
        if (orderType == 2) {
            llAdd.setVisibility(View.GONE);
        }
        addItemView(objBean, inflate);
        // The form can be rebuilt by a new search, which recreates this container. Outside detail
        // mode, instruments already chosen are redrawn from selectedIns.
        if (orderType != 2 && selectedIns.size() > 0) {
            for (int j = 0; j < selectedIns.size(); j++) {
                addInsItemView(selectedIns.get(j), j + 1);
            }
        }
        // Detail mode fetches the booked instruments once per screen.
        if (orderType == 2 && !insDetailLoaded) {
            loadInsDetail(ctfCode);
        }
    }

    /**
     * Fetches the instruments booked under ctfCode and draws each as a read-only row numbered from
     * 1; these rows are not added to selectedIns.
     */
    public final void loadInsDetail(String ctfCode) {
        RequestParams params = new RequestParams();
        params.put("token", UserDbHelper.getInstance(context).getToken());
        params.put("ctfCode", ctfCode);
        String finalUrl = CallConfig.getServerIp(context) + "/hosp_interface/mvc/equipmentAppointment/queryEquipmentByCtfCode";
        HttpRequest.get(finalUrl).params(params).execute(new JsonCallback() {

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String result = response.getValue();
                Gson gson = new Gson();
                ToolInsDetail insDetail = gson.fromJson(result, ToolInsDetail.class);
                // Set before the status check, so a non-200 reply also stops later reloads.
                insDetailLoaded = true;
                if (insDetail.getCode() == 200) {
                    if (insDetail.getData() != null) {
                        List<ToolInsDetail.Data> datas = insDetail.getData();
                        for (int j = 0; j < datas.size(); j++) {
                            ToolInsDetail.Data data = datas.get(j);
                            InsListResponse.Data d = new InsListResponse.Data();
                            d.setSelect(true);
                            d.setRemark(data.getRemark());
                            d.setToolName(data.getToolName());
                            d.setToolCode(data.getToolCode());
                            addInsItemView(d, j + 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * 关闭键盘事件
     */
    public void toggleKeyboard(View view) {
        KeyboardUtils.hideKeyboard(view);
    }

    /**
     * After the base class records the remark, the doctor row's upload value is forced to the held
     * doctor code when one exists.
     */
    @Override
    public void onGuestRemark(AddGuest.DataBean.ObjBean objBean, int position, String remark) {
        super.onGuestRemark(objBean, position, remark);
        if (objBean.parName.equals("ctf_empcode2") && !TextUtils.isEmpty(doctorCode)) {
            objBean.uploadParam = doctorCode;
        }
    }

    /**
     * Routes taps on tagged rows by the row bean's parType and parName; views without a tag are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) v.getTag();
        TextView tv = (TextView) v;
        tv.setFocusableInTouchMode(true);
        tv.requestFocus();
        // Date and time rows; when ServiceVersionUtils reports at least version 230 they open the
        // doctor picker instead, whose result also carries date and times.
        if (TextUtils.equals(bean.parType, "6")) {
            if (ServiceVersionUtils.isVersionAtLeast(context, 230)) {
                OrderDoctorActivity.launch(this, doctorCode, currentDate, 2);
            } else {
                // The start and end rows open a time-only picker preset to the held time; other
                // type 6 rows open a date picker.
                if (TextUtils.equals("ctf_fuctime", bean.parName) || TextUtils.equals("ctf_msgtime2", bean.parName)) {
                    if (TextUtils.equals("ctf_fuctime", bean.parName)) {
                        showDateTimePicker(tv, true, bean, startTime);
                    } else {
                        showDateTimePicker(tv, true, bean, endTime);
                    }
                } else {
                    //日期选择
                    showDateTimePicker(tv, false, bean, "");
                }
            }

        } else if (TextUtils.equals(bean.parName, "ctf_empcode2") && !TextUtils.equals(bean.parType, "5")) {
            //预约医生
            OrderDoctorActivity.launch(this, doctorCode, currentDate, 2);
        } else if (TextUtils.equals(bean.parName, "ctf_xm")) {
            // Request 3 returns one picked project; the codes already picked go along in procodes.
            Intent intent = new Intent(context, OderProjectActivity.class);
            intent.putStringArrayListExtra("procodes", selectedProCodes);
            intent.putExtra("code", searchCode);
            startActivityForResult(intent, 3);
        } else if (TextUtils.equals(bean.parType, "2")) {
            //查询
            onSearchIconClick(v);
        } else if (TextUtils.equals(bean.parType, "3")) {
            //可以编辑的列表项
            if (!TextUtils.equals("0", bean.parEdit)) {
                // Type 3 rows are editable unless parEdit is "0".
                saveItem(bean);
            }
        }
    }

    /**
     * Date and time picker limited to January 1 of last year through December 31 of next year; in
     * time mode the pick is checked against the other bound before it is stored.
     */
    public final void showDateTimePicker(TextView tv, boolean timeMode, AddGuest.DataBean.ObjBean bean, String preset) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String beginLimit = (currentYear - 1) + "-01-01 12:00";
        String endLimit = (currentYear + 1) + "-12-31 12:00";
        TimeSelectorDialog selectorDialog = new TimeSelectorDialog(context, beginLimit, endLimit, true);
        selectorDialog.setResultHandler(new TimeSelectorDialog.ResultHandler() {
            @Override
            public void handle(String time) {
                // A rejected time returns before bean.parVal and the text are set, so the row
                // keeps its old value; an accepted one drops insDialog so its time label is
                // rebuilt.
                if (timeMode) {
                    if (TextUtils.equals("ctf_fuctime", bean.parName)) {
                        if (isTimeRangeInvalid(time, endTime)) {
                            ToastUtils.show("开始时间不能大于结束时间！");
                            return;
                        } else {
                            startTime = time;
                            insDialog = null;
                        }
                    } else {
                        if (isTimeRangeInvalid(startTime, time)) {
                            ToastUtils.show("开始时间不能大于结束时间！");
                            return;
                        } else {
                            endTime = time;
                            insDialog = null;
                        }
                    }
                } else {
                    // Date mode keeps the first 10 characters, the date part of a value in the
                    // same yyyy-MM-dd HH:mm form as the limits; currentDate is not updated here.
                    time = time.substring(0, 10);
                }
                bean.parVal = time;
                tv.setText(time);
            }
        });
        if (timeMode) {
            selectorDialog.showTimeOnlyMode();
            selectorDialog.setPresetTime(preset);
        } else {
            selectorDialog.setInitialTime(tv.getText().toString());
        }
        selectorDialog.setLoop(false);
        selectorDialog.show2();
    }

    /**
     * Handles the doctor picker (2), project picker (3) and per-project doctor picker (4); any
     * result other than RESULT_OK is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                //选择预约医生
                insDialog = null;
                // The doctor pick replaces the doctor, date, times and pass guid together, then
                // every project and its row takes the new doctor.
                doctorName = data.getStringExtra("name");
                doctorCode = data.getStringExtra("params");
                currentDate = data.getStringExtra("currentDate");
                startTime = data.getStringExtra("startTime");
                endTime = data.getStringExtra("endTime");
                passGuid = data.getStringExtra("passGuid");
                refreshDoctorFields();
                //更改项目的医生
                for (OrderProject.DataBean bean : projects) {
                    bean.docName = doctorName;
                    bean.docCode = doctorCode;
                }
                if (projectContainer != null && projectContainer.getChildCount() > 0) {
                    for (int i = 0; i < projectContainer.getChildCount(); i++) {
                        View childAt = projectContainer.getChildAt(i);
                        TextView tv_order_doc = (TextView) childAt.findViewById(R.id.tv_order_doc);
                        tv_order_doc.setText(doctorName);
                    }
                }
            } else if (requestCode == 4) {
                //选择单个项目的预约医生
                String name = data.getStringExtra("name");
                // Per-project doctor: every project with a matching code gets the new doctor, and
                // the row of the last such project, found by tag identity, shows the name.
                String param = data.getStringExtra("params");
                String proCode = data.getStringExtra("proCode");
                OrderProject.DataBean changed = null;
                for (OrderProject.DataBean bean : projects) {
                    if (bean.ctp_zptcode.equals(proCode)) {
                        bean.docName = name;
                        bean.docCode = param;
                        changed = bean;
                    }
                }
                if (projectContainer != null && projectContainer.getChildCount() > 0) {
                    View childAt = null;
                    for (int i = 0; i < projectContainer.getChildCount(); i++) {
                        childAt = projectContainer.getChildAt(i);
                        // Compares by reference, so only the row whose tag is that exact bean
                        // matches.
                        if (childAt != null && (OrderProject.DataBean) childAt.getTag() == changed) {
                            break;
                        } else {
                            childAt = null;
                        }
                    }
                    if (childAt != null) {
                        TextView tv_order_doc = (TextView) childAt.findViewById(R.id.tv_order_doc);
                        tv_order_doc.setText(name);
                    }
                }
            } else if (requestCode == 3) {
                //选择的预约项目
                OrderProject.DataBean bean = (OrderProject.DataBean) data.getSerializableExtra("bean");
                // A picked project takes the current doctor and gets a row with delete, doctor and
                // remark actions.
                bean.docName = doctorName;
                bean.docCode = doctorCode;
                selectedProCodes.add(bean.ctp_zptcode);
                projects.add(bean);
                View inflate2 = View.inflate(context, R.layout.item_yyshow_project, null);
                TextView tv_pro_name = (TextView) inflate2.findViewById(R.id.tv_pro_name);
                TextView tv_count = (TextView) inflate2.findViewById(R.id.tv_count);
                TextView tv_need_pay = (TextView) inflate2.findViewById(R.id.tv_need_pay);
                TextView tv_type = (TextView) inflate2.findViewById(R.id.tv_type);
                TextView tv_order_doc = (TextView) inflate2.findViewById(R.id.tv_order_doc);
                TextView tv_remark = (TextView) inflate2.findViewById(R.id.tv_remark);
                CheckBox cb = (CheckBox) inflate2.findViewById(R.id.cb);
                tv_pro_name.setText(bean.zpt_name);
                tv_count.setText(bean.orderCount);
                tv_need_pay.setText("0.00");
                tv_type.setText("项目治疗");
                tv_order_doc.setText(bean.docName);
                inflate2.setTag(bean);
                // Tapping the checkbox re-checks it at once; the row is removed only when the
                // delete dialog is confirmed.
                cb.setOnClickListener(v -> {
                    showDeleteTip(inflate2, bean);
                    cb.setChecked(true);
                });
                tv_order_doc.setOnClickListener(v -> {
                    Intent intent = new Intent(context, AssignedActivity.class);
                    intent.putExtra("proCode", bean.ctp_zptcode);
                    intent.putExtra("type", 1);
                    intent.putExtra("url", bean.url_reservedoc);
                    startActivityForResult(intent, 4);
                });
                tv_remark.setOnClickListener(v -> {
                    showRemarkDialog(bean, tv_remark);
                });
                projectContainer.addView(inflate2);
                //根据项目修改预约类型
                if (orderType == 1) {
                    // For mode 1 the booking type follows the projects: any DOC project makes it
                    // surgery ("H"); a non-DOC pick sets treatment ("B") only when no DOC project
                    // is present, otherwise the method returns early.
                    TextView tvOrderType = (TextView) findItemValueView("ctf_type");
                    if (tvOrderType != null) {
                        AddGuest.DataBean.ObjBean objBean = (AddGuest.DataBean.ObjBean) tvOrderType.getTag();
                        if ("DOC".equals(bean.ctp_maktype)) {
                            tvOrderType.setText("手术预约");
                            //手术预约
                            objBean.uploadParam = "H";
                        } else {
                            for (int i = 0; i < projects.size(); i++) {
                                if ("DOC".equals(projects.get(i).ctp_maktype)) {
                                    return;
                                }
                            }
                            tvOrderType.setText("治疗预约");
                            //治疗预约
                            objBean.uploadParam = "B";
                        }
                    }
                }
            }
        }
    }

    /**
     * The remark is written to the bean and its row only on confirm; cancel leaves both unchanged.
     */
    public final void showRemarkDialog(OrderProject.DataBean bean, TextView tv_remark) {
        View inflate = View.inflate(context, R.layout.dialog_remrk, null);
        View tv_sure = inflate.findViewById(R.id.tv_sure);
        View tv_cancel = inflate.findViewById(R.id.tv_cancel);
        EditText et = (EditText) inflate.findViewById(R.id.et);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(inflate);
        dialog.show();
        tv_sure.setOnClickListener(v -> {
            bean.remark = et.getText().toString();
            tv_remark.setText(bean.remark);
            toggleKeyboard(et);
            dialog.dismiss();
        });
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Writes the held doctor, date and times into their rows and the doctor row's upload value;
     * detail mode is left untouched, and the date and time rows are expected to exist whenever the
     * doctor row does.
     */
    public final void refreshDoctorFields() {
        if (orderType != 2) {
            //医生
            TextView tvDoctor = (TextView) findItemValueView("ctf_empcode2");
            //预约日期
            TextView tvDate = (TextView) findItemValueView("ctf_fucdate");
            //开始时间
            TextView tvStart = (TextView) findItemValueView("ctf_fuctime");
            //结束时间
            TextView tvEnd = (TextView) findItemValueView("ctf_msgtime2");
            if (tvDoctor != null) {
                AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) tvDoctor.getTag();
                // Mode 3 writes the doctor only when a name is held, but always writes date and
                // times, even null ones.
                if (orderType == 3) {
                    if (!TextUtils.isEmpty(doctorName)) {
                        tvDoctor.setText(doctorName);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("code", doctorCode);
                        map.put("name", doctorName);
                        // The doctor value goes into newUploadData as a link pair or into
                        // uploadParam as the code, depending on CallConfig.isNewHmc.
                        if (CallConfig.isNewHmc(context)) {
                            tag.newUploadData = LinkBuilder.createLinkPair(doctorName, doctorCode, null, null);
                        } else {
                            tag.uploadParam = doctorCode;
                        }
                    }
                    tvDate.setText(currentDate);
                    tvStart.setText(startTime);
                    tvEnd.setText(endTime);
                } else {
                    // Without a doctor code every row is cleared and uploadParam is nulled;
                    // newUploadData is left as it was.
                    if (!TextUtils.isEmpty(doctorCode)) {
                        //选定医生信息更新:把代码和文字渲染上去
                        HashMap<String, String> map = new HashMap<>();
                        map.put("code", doctorCode);
                        map.put("name", doctorName);
                        if (CallConfig.isNewHmc(context)) {
                            tag.newUploadData = LinkBuilder.createLinkPair(doctorName, doctorCode, null, null);
                        } else {
                            tag.uploadParam = doctorCode;
                        }
                        tvDoctor.setText(doctorName);
                        tvDate.setText(currentDate);
                        tvStart.setText(startTime);
                        tvEnd.setText(endTime);
                    } else {
                        //清空
                        tag.uploadParam = null;
                        tvDoctor.setText("");
                        tvDate.setText("");
                        tvStart.setText("");
                        tvEnd.setText("");
                    }
                }
            }
        }
    }

    /**
     * Confirming removes the row, its code and its bean, keeping projects, selectedProCodes and
     * the container in step.
     */
    public final void showDeleteTip(View inflate2, OrderProject.DataBean bean) {
        View inflate = View.inflate(context, R.layout.dialog_tip, null);
        TextView tv_desc = (TextView) inflate.findViewById(R.id.tv_desc);
        TextView sure = (TextView) inflate.findViewById(R.id.tv_sure);
        TextView cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        tv_desc.setText("是否删除<" + bean.zpt_name + ">项目?");
        Dialog dialog = new Dialog(context);
        dialog.setContentView(inflate);
        dialog.show();
        sure.setOnClickListener(v -> {
            projectContainer.removeView(inflate2);
            selectedProCodes.remove(bean.ctp_zptcode);
            projects.remove(bean);
            dialog.dismiss();
        });
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Clears the search keys, booking code, projects and instruments, then searches again with all
     * keys null in the same mode.
     */
    private void resetForm() {
        searchCode = null;
        searchName = null;
        searchMobile = null;
        insDialog = null;
        ctfCode = null;
        passGuid = null;
        projects.clear();
        selectedProCodes.clear();
        // A preset doctor survives the reset; an editable one is cleared together with its times
        // (currentDate is kept) and the row shows its placeholder again.
        if (doctorEditable) {
            doctorCode = null;
            startTime = null;
            endTime = null;
            TextView tvDoctor = (TextView) findItemValueView("ctf_empcode2");
            if (tvDoctor != null) {
                AddGuest.DataBean.ObjBean objTag = (AddGuest.DataBean.ObjBean) tvDoctor.getTag();
                objTag.newUploadData = "";
                tvDoctor.setText(objTag.parPhword);
            }
        }
        selectedIns.clear();
        resetInsState();
        presenter.search(orderType, searchCode, searchName, searchMobile, ctfCode);
    }

    public final void resetInsState() {

    }

    /**
     * Requires the login to pass isAzcTrue. Without an instrument row, or in detail mode, the form
     * values plus pass_guid and the project JSON go to presenter.reserve; otherwise a JSON body is
     * built and posted by submitInsOrder.
     */
    private void submitOrder() {
        boolean isAzc = UserDbHelper.getInstance(context).isAzcTrue();
        if (!isAzc) {
            Toast.makeText(context, "当前登录的授权码只拥有查看权限", Toast.LENGTH_SHORT).show();
            return;
        }
        HashMap<String, Object> orderInfo = collectUploadParams();
        InsSubmitData params = new InsSubmitData();
        if (insMode) {
            if (orderType == 2) {
                orderInfo.put("pass_guid", passGuid);
                orderInfo.put("ctf_xm", buildProjectJson());
                presenter.reserve(orderType, orderInfo);
            } else {
                // The instrument body copies each form value by key from collectUploadParams, so a
                // missing row gives a null field rather than an error.
                params.setToken(UserDbHelper.getInstance(context).getToken());
                params.setPass_guid(passGuid);
                InsSubmitData.Zch zch = new InsSubmitData.Zch();
                zch.setCtf_code((String) orderInfo.get("ctf_code"));
                zch.setCtf_ctmcode((String) orderInfo.get("ctf_ctmcode"));
                zch.setCtf_date((String) orderInfo.get("ctf_date"));
                zch.setCtf_empcode2((String) orderInfo.get("ctf_empcode2"));
                zch.setCtf_empcode1((String) orderInfo.get("ctf_empcode1"));
                zch.setCtf_fucdate((String) orderInfo.get("ctf_fucdate"));
                zch.setCtf_msgtime2((String) orderInfo.get("ctf_msgtime2"));
                zch.setCtf_name((String) orderInfo.get("ctf_name"));
                zch.setCtf_fuctime((String) orderInfo.get("ctf_fuctime"));
                zch.setCtf_remark((String) orderInfo.get("ctf_remark"));
                zch.setCtf_type((String) orderInfo.get("ctf_type"));
                zch.setCtf_wktype((String) orderInfo.get("ctf_wktype"));
                zch.setCtf_xm(buildProjectJson());
                zch.setCtm_company((String) orderInfo.get("ctm_company"));
                zch.setCtm_mobile((String) orderInfo.get("ctm_mobile"));
                zch.setReservenum((String) orderInfo.get("reservenum"));
                zch.setEar_id(UserDbHelper.getInstance(context).getEarId());
                List<InsSubmitData.ListBean> list = new ArrayList<>();
                // Every chosen instrument is booked for the booking's own start and end times
                // under the current login name.
                for (int i = 0; i < selectedIns.size(); i++) {
                    InsListResponse.Data data = selectedIns.get(i);
                    //仪器使用时间以预约时间为准
                    InsSubmitData.ListBean listBean = new InsSubmitData.ListBean();
                    listBean.setRsveq_remark(data.getRemark());
                    listBean.setRsveq_toolcode(data.getToolCode());
                    listBean.setRsveq_fucstime(startTime);
                    listBean.setRsveq_fucftime(endTime);
                    listBean.setRsveq_opter(UserDbHelper.getInstance(context).getLgnName());
                    list.add(listBean);
                }
                params.setZch(zch);
                params.setList(list);
                String newParams = new Gson().toJson(params);
                submitInsOrder(newParams);
            }
        } else {
            orderInfo.put("pass_guid", passGuid);
            orderInfo.put("ctf_xm", buildProjectJson());
            presenter.reserve(orderType, orderInfo);
        }
    }

    private String buildProjectJson() {
        // Each project becomes a JSON object followed by a comma, then the last character is
        // dropped and "]" is appended.
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        for (OrderProject.DataBean item : projects) {
            HashMap<String, String> map = new HashMap<>();
            map.put("ctf_ctmzpt", item.ctp_zptcode);
            map.put("ctf_zptid", item.ctp_zptid);
            map.put("ctf_remark", item.remark);
            map.put("ctf_locid", item.ctp_maktype);
            map.put("ctf_number", item.orderCount);
            map.put("ctf_empcode1", item.docCode);
            buffer.append(JsonUtils.toJson(map) + ",");
        }
        // With no projects this drops the "[" itself, leaving "]" of length 1, so the method
        // returns ""; with one project "[{...}," becomes "[{...}]".
        buffer.deleteCharAt(buffer.length() - 1);
        buffer.append("]");
        if (buffer.length() > 2) {
            return buffer.toString();
        }
        return "";
    }

    /**
     * Queries free instruments for the time window and keyword, leaving out any already in
     * selectedIns; logic true refreshes the open dialog's list, false opens or rebuilds the
     * dialog.
     */
    public final void queryEquipmentList(boolean logic, String startTime, String endTime, String keyword) {
        RequestParams params = new RequestParams();
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("condition", keyword);
        params.put("token", UserDbHelper.getInstance(context).getToken());
        String finalUrl = CallConfig.getServerIp(context) + "/hosp_interface/mvc/equipmentAppointment/queryEquipment";
        HttpRequest.get(finalUrl).params(params).execute(new JsonCallback() {

            @Override
            public void onSuccess(AsyncResult<String> response) {
                String result = response.getValue();
                Gson gson = new Gson();
                InsListResponse insListResponse = gson.fromJson(result, InsListResponse.class);
                if (insListResponse.getCode() == 200) {
                    if (insListResponse.getData() != null) {
                        List<InsListResponse.Data> data = insListResponse.getData();
                        List<InsListResponse.Data> newData = new ArrayList<>();
                        for (int i = 0; i < data.size(); i++) {
                            boolean content = hasToolCode(data.get(i).getToolCode());
                            if (!content) {
                                newData.add(data.get(i));
                            }
                        }
                        if (logic) {
                            insAdapter.setNewData(newData);
                        } else {
                            showInsSelectDialog(newData);
                        }
                    } else {
                        // A null list is reported as no data; a non-200 reply shows the server's
                        // message instead.
                        ToastUtils.show("暂无数据");
                    }
                } else {
                    ToastUtils.show(insListResponse.getMessage());
                }
            }
        });
    }

    /**
     * Scans the whole list and reports whether any chosen instrument has this tool code.
     */
    public final boolean hasToolCode(String toolCode) {
        boolean value = false;
        for (int i = 0; i < selectedIns.size(); i++) {
            if (toolCode.equals(selectedIns.get(i).getToolCode())) {
                value = true;
            }
        }
        return value;
    }

    /**
     * Appends the new picks to selectedIns and redraws the whole list so numbering restarts at 1;
     * picks never repeat one already held because queryEquipmentList filters those out.
     */
    public void addSelectedIns(List<InsListResponse.Data> datas) {
        //先把父布局查找出来附着子view
        View item = findItemByName("ctf_equipment");
        // When the equipment row is not found, the container found on an earlier call is reused.
        if (item != null) {
            insContainer = (LinearLayout) item.findViewById(R.id.ll_ins);
        }
        insContainer.removeAllViews();
        selectedIns.addAll(datas);
        for (int i = 0; i < selectedIns.size(); i++) {
            addInsItemView(selectedIns.get(i), i + 1);
        }
    }

    /**
     * Draws one chosen instrument; remark edits are written straight into the shared data object,
     * so submitOrder sees them without another step.
     */
    public void addInsItemView(InsListResponse.Data data, int position) {
        View item = findItemByName("ctf_equipment");
        if (item != null) {
            insContainer = (LinearLayout) item.findViewById(R.id.ll_ins);
        }
        View inflate = View.inflate(context, R.layout.item_ins_show, null);
        TextView tv_number = (TextView) inflate.findViewById(R.id.tv_number);
        TextView tv_name = (TextView) inflate.findViewById(R.id.tv_name);
        EditText et_remark = (EditText) inflate.findViewById(R.id.et_remark);
        ImageView iv_del = (ImageView) inflate.findViewById(R.id.iv_del);
        tv_number.setText("预约仪器" + position);
        tv_name.setText(data.getToolName());
        if (!TextUtils.isEmpty(data.getRemark())){
            et_remark.setText(data.getRemark());
        }
        if (orderType == 2) {
            et_remark.setEnabled(false);
            iv_del.setVisibility(View.GONE);
        }
        et_remark.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                data.setRemark(s.toString());
            }
        });
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting redraws the remaining instruments so their numbers stay consecutive
                // from 1.
                selectedIns.remove(data);
                insContainer.removeAllViews();
                for (int i = 0; i < selectedIns.size(); i++) {
                    addInsItemView(selectedIns.get(i), i + 1);
                }
            }
        });
        inflate.setTag(data);
        insContainer.addView(inflate);
    }

    /**
     * The bottom sheet is built once and reused while insDialog is set; later calls only replace
     * its list. It is full width and 70% of the screen height.
     */
    public final void showInsSelectDialog(List<InsListResponse.Data> datas) {
        if (insDialog == null) {
            insDialog = new Dialog(this.context);
            LayoutInflater mLayoutInflater = LayoutInflater.from(this.context);
            View v = mLayoutInflater.inflate(R.layout.dialog_select_instrument, null);
            TextView tv_confirm = (TextView) v.findViewById(R.id.tv_confirm);
            TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
            TextView tv_search = (TextView) v.findViewById(R.id.tv_search);
            EditText et_name = (EditText) v.findViewById(R.id.et_name);
            ImageView iv_clear = (ImageView) v.findViewById(R.id.iv_clear);
            iv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    et_name.setText("");
                }
            });
            tv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A keyword search disables confirm until an item is selected again.
                    insKeyword = et_name.getEditableText().toString();
                    String endPick = currentDate + " " + endTime + ":00";
                    String startPick = currentDate + " " + startTime + ":00";
                    tv_confirm.setBackground(getPromptContext(MakeOrderActivity.this).getDrawable(R.drawable.bg_ins_grey));
                    tv_confirm.setEnabled(false);
                    queryEquipmentList(true, startPick, endPick, insKeyword);
                }
            });
            et_name.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    insKeyword = s.toString();
                    // Clearing the keyword reloads the unfiltered list for the same window.
                    if (TextUtils.isEmpty(insKeyword)) {
                        iv_clear.setVisibility(View.GONE);
                        tv_search.setTextColor(Color.parseColor("#C1C1C1"));
                        tv_search.setEnabled(false);
                        String startPick = currentDate + " " + startTime + ":00";
                        String endPick = currentDate + " " + endTime + ":00";
                        queryEquipmentList(true, startPick, endPick, insKeyword);
                    } else {
                        iv_clear.setVisibility(View.VISIBLE);
                        tv_search.setTextColor(Color.parseColor("#217FFF"));
                        tv_search.setEnabled(true);
                    }
                }
            });
            et_name.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int i, KeyEvent keyEvent) {
                    //这里是点击回车键实现的搜索效果
                    if (i == KeyEvent.KEYCODE_ENTER) {
                        insKeyword = et_name.getEditableText().toString();
                        String startPick = currentDate + " " + startTime + ":00";
                        String endPick = currentDate + " " + endTime + ":00";
                        tv_confirm.setBackground(getSearchContext(MakeOrderActivity.this).getDrawable(R.drawable.bg_ins_grey));
                        tv_confirm.setEnabled(false);
                        tv_confirm.setTextColor(Color.parseColor("#9F9F9F"));
                        queryEquipmentList(true, startPick, endPick, insKeyword);
                    }
                    return false;
                }
            });
            RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.rv_ins);
            View masterView = LayoutInflater.from(this.context).inflate(R.layout.empty_new_layout, null);
            insAdapter = new InsOrderAdapter(datas);
            insAdapter.setEmptyView(masterView);
            insAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    InsListResponse.Data data = (InsListResponse.Data) adapter.getItem(position);
                    // Instruments whose tool status or use type is "N" cannot be selected.
                    if ("N".equals(data.getToolFucstatus())) {
                        return;
                    }
                    if ("N".equals(data.getFucType())) {
                        return;
                    }
                    insAdapter.selectItem(position, !data.isSelect());
                    //如有选中,显示按钮
                    boolean hasSelect = false;
                    for (int i = 0; i < insAdapter.getData().size(); i++) {
                        if (insAdapter.getData().get(i).isSelect()) {
                            hasSelect = true;
                        }
                    }
                    if (hasSelect) {
                        tv_confirm.setBackground(getBlueBgContext(MakeOrderActivity.this).getDrawable(R.drawable.bg_ins_blue));
                        tv_confirm.setEnabled(true);
                        tv_confirm.setTextColor(Color.parseColor("#ffffff"));
                    } else {
                        tv_confirm.setBackground(getGreyBgContext(MakeOrderActivity.this).getDrawable(R.drawable.bg_ins_grey));
                        tv_confirm.setEnabled(false);
                    }
                }
            });
            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the selected items are appended; unselected ones leave selectedIns
                    // unchanged.
                    insDialog.dismiss();
                    List<InsListResponse.Data> datas = insAdapter.getData();
                    List<InsListResponse.Data> selects = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).isSelect()) {
                            selects.add(datas.get(i));
                        }
                    }
                    addSelectedIns(selects);
                }
            });
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
            recyclerView.setAdapter(insAdapter);
            tv_time.setText(startTime + "-" + endTime);
            insDialog.setContentView(v);
            Window dialogWindow = insDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
            dialogWindow.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            int widthScreen = DisplayUtils2.getScreenWidth(this.context);
            int heightPixels = DisplayUtils2.getScreenHeight(this.context);
            lp.width = widthScreen;
            lp.height = (int) (heightPixels * 0.7);
            dialogWindow.setAttributes(lp);
        } else {
            insAdapter.setNewData(datas);
        }
        insDialog.show();
    }

    /**
     * Each of these four static helpers returns the activity's context, used for drawable lookups
     * inside dialog listeners.
     */
    public static Context getPromptContext(MakeOrderActivity makeOrderActivity) {
        return makeOrderActivity.context;
    }

    public static Context getSearchContext(MakeOrderActivity makeOrderActivity) {
        return makeOrderActivity.context;
    }

    public static Context getBlueBgContext(MakeOrderActivity makeOrderActivity) {
        return makeOrderActivity.context;
    }

    public static Context getGreyBgContext(MakeOrderActivity makeOrderActivity) {
        return makeOrderActivity.context;
    }

    public static void finishSourcePages(MakeOrderActivity makeOrderActivity) {
        makeOrderActivity.closeSourcePages();
    }

    /**
     * Finishes the customer and search pages held in static fields, when set, so they close
     * together with this screen.
     */
    private void closeSourcePages() {
        if (CustDataActivity.ac != null) {
            CustDataActivity.ac.finish();
        }
        if (SearchManagerActivity.activity != null) {
            SearchManagerActivity.activity.finish();
        }
    }

    /**
     * Cancels after confirmation. The login needs a name and must not be view-only; when
     * if_cancel_operate is "NO" anyone may confirm, otherwise an operator may cancel only a
     * booking where they are doctor one or two.
     */
    public final void onCancelClick() {
        String empCode = UserDbHelper.getInstance(getContext()).getLgnName();
        if (empCode == null) return;
        //获取本地权限按钮是否可以操作 是否为查看权限
        boolean azcNo = UserDbHelper.getInstance(context).isAzcNo();
        if (azcNo) {
            ToastUtils.show("当前登录的授权码只拥有查看权限！");
            return;
        }
        String ifCancelOperate = SpUtils.getString(context, "if_cancel_operate");
        if ("NO".equals(ifCancelOperate)) {
            // Each path fills the presenter's ear id from the login when it is empty before
            // showing the dialog.
            if (TextUtils.isEmpty(presenter.getEarId())) {
                presenter.setEarId(UserDbHelper.getInstance(getContext()).getEarId());
            }
            NoticeDialog noticeDialog = new NoticeDialog(context);
            noticeDialog.setDesc("您确定取消本条手术预约记录吗？");
            noticeDialog.show();
            noticeDialog.setOnConfirmListener(this::cancelOrderOperator);
        } else {
            if ("操作员".equals(UserDbHelper.getInstance(getContext()).getPost())) {
                if (!empCode.equals(presenter.getEmpCode1()) && !empCode.equals(presenter.getEmpCode2())) {
                    ToastUtils.show("操作员级别无权限更改,请联系系统管理员!");
                } else {
                    if (TextUtils.isEmpty(presenter.getEarId())) {
                        presenter.setEarId(UserDbHelper.getInstance(getContext()).getEarId());
                    }
                    NoticeDialog noticeDialog = new NoticeDialog(context);
                    noticeDialog.setDesc("您确定取消本条手术预约记录吗？");
                    noticeDialog.show();
                    noticeDialog.setOnConfirmListener(this::cancelOrderSupervisor);
                }
            } else {
                if (TextUtils.isEmpty(presenter.getEarId())) {
                    presenter.setEarId(UserDbHelper.getInstance(getContext()).getEarId());
                }
                NoticeDialog noticeDialog = new NoticeDialog(context);
                noticeDialog.setDesc("您确定取消本条手术预约记录吗？");
                noticeDialog.show();
                noticeDialog.setOnConfirmListener(this::cancelOrderDefault);
            }
        }
    }

    /**
     * All three confirm handlers cancel the same booking code in the same way.
     */
    public final void cancelOrderDefault() {
        presenter.cancelBooking(ctfCode);
    }

    public final void cancelOrderSupervisor() {
        presenter.cancelBooking(ctfCode);
    }

    public final void cancelOrderOperator() {
        presenter.cancelBooking(ctfCode);
    }

    /**
     * Runs once the presenter finishes; it posts event 103, closes the source pages and finishes
     * this screen.
     */
    @Override
    public void hideLoading() {
        EventBusHelper.postIntEvent(103);
        closeSourcePages();
        finish();
    }

    /**
     * Posts the instrument booking JSON; a reply code of 200 or 0 counts as success and closes
     * this screen and its source pages, anything else shows the server message.
     */
    public final void submitInsOrder(String str) {
        String finalUrl2 = CallConfig.getServerIp(context) + "/hosp_interface/mvc/equipmentAppointment/cusAppointment";
        HttpRequest.post(finalUrl2).upJson(str).execute(new JsonCallback() {
            @Override
            public void onError(AsyncResult<String> response) {
                super.onError(response);
            }

            @Override
            public void onSuccess(AsyncResult<String> response) {
                Gson gson = new Gson();
                OldBaseRes baseRes = gson.fromJson(response.getValue(), OldBaseRes.class);
                if (baseRes.getCode() == 200 || baseRes.getCode() == 0) {
                    EventBusHelper.postIntEvent(103);
                    finishSourcePages(MakeOrderActivity.this);
                    finish();
                    FlutterMessageRouter.notifyAddOrderSuccess();
                } else {
                    ToastUtils.show(baseRes.getMessage());
                }
            }
        });
    }

    /**
     * Fast repeated taps are dropped before any action runs.
     */
    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_reset, R.id.tv_right})
    public void onViewClicked(View view) {
        if (ClickGuard.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                //返回上一层
                finish();
                break;
            case R.id.tv_next:
                // checkRequiredFields returns true when a required row is empty, and then nothing
                // is submitted.
                boolean hasNull = checkRequiredFields();
                if (!hasNull) {
                    //订单提交
                    submitOrder();
                }
                break;
            case R.id.tv_reset:
                //重置
                resetForm();
                break;
            case R.id.tv_right:
                //取消预约
                onCancelClick();
                break;
        }
    }

    /**
     * 是否开始时间比结束时间晚
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @return ture tip false 继续执行
     */
    public final boolean isTimeRangeInvalid(String startTime, String endTime) {
        // Both HH:mm times are placed on the same fixed day and compared; for example "10:30"
        // against "09:00" differs by a positive amount and returns true, while equal times return
        // false.
        boolean flag = false;
        // An empty value on either side, or a time that fails to parse, counts as valid.
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return flag;
        }
        long val = 0;
        String startStamp = "2021-01-01 " + startTime;
        String endStamp = "2021-01-01 " + endTime;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date d1 = df.parse(startStamp);
            Date d2 = df.parse(endStamp);
            val = d1.getTime() - d2.getTime();
            if (val > 0) {
                flag = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return flag;
    }
}
