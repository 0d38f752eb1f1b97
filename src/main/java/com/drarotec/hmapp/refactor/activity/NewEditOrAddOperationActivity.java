/*
 * Builds a create-or-edit appointment form from a field list that the server describes. In create
 * mode loadForm fetches a template, and buildFormFields inflates one row per visible property into
 * container. Pressing search in the name, code or mobile box calls loadForm again with searching
 * set; it lists the matching customers, and fillCustomerFields fills in the one picked. In edit
 * mode loadEditForm fetches the stored record, and each property is made read-only where needed
 * and its value copied into state before its row is built. Pickers write selections into param as
 * JSON and mostly refresh the SMS template; next validates and posts param, and reset clears state
 * and reloads.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.AddOrEditOperationParam;
import com.drarotec.hmapp.refactor.bean.AddOrEditOperationParam.FucOrganizeSelectBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.DoctorSelectBean;
import com.drarotec.hmapp.refactor.bean.MsgDemo;
import com.drarotec.hmapp.refactor.bean.NewSelectProject;
import com.drarotec.hmapp.refactor.bean.OperationFormData;
import com.drarotec.hmapp.refactor.bean.OperationType;
import com.drarotec.hmapp.refactor.bean.SubmitResponse;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.JsonCallback;
import unnamed.HttpRequest;
import unnamed.NoticeDialog;
import unnamed.SimpleTextWatcher;
import unnamed.ToastUtils;
import unnamed.CallConfig;
import unnamed.DateUtils;
import unnamed.LogUtil;
import unnamed.LoadingDialog;
import unnamed.AsyncResult;
import unnamed.RequestParams;
import unnamed.UserDbHelper;

/**
 * The form's state lives in fields shared by the async callbacks. param accumulates what is
 * submitted. ctmName, ctmCode, ctmMobile, customerId, startTime, endTime, remark and organizeJson
 * mirror the user's choices and are copied into param only when next is pressed.
 */
public class NewEditOrAddOperationActivity extends BaseActivity {
    public List<View> views = new ArrayList<>();
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    public String requestUrl = "";
    /**
     * Latest loadForm response; the customer picker indexes into the same object when a customer
     * is chosen.
     */
    public OperationFormData formData;
    /**
     * Sent as "type" in loadForm: 0 for a plain template request, 1 when searching by mobile, 2 by
     * name, 3 by code.
     */
    public int searchType = 0;
    public String ctmMobile,ctmCode,ctmName;
    public int index = 0;

    /**
     * Single loading dialog, created lazily by showLoadingDialog and shared by every request;
     * success callbacks dismiss it only if it is showing.
     */
    public LoadingDialog loadingDialog2;
    /**
     * Cached appointment types. When non-empty, tapping the type row opens the picker without a
     * request; clearForm empties it.
     */
    public List<BaseLevelBean> typeList = new ArrayList<>();
    /**
     * First level of the doctor/staff picker. It is cleared and refilled on every loadDoctorList
     * call.
     */
    public List<LinkBean> doctorList = new ArrayList<>();
    /**
     * Second level of that picker, keyed by the index of the parent entry in doctorList; parents
     * without children have no key.
     */
    public Map<Integer, List<LinkBean>> organizeChildren = new HashMap<>();
    /**
     * Dialogs built on first use and then reused. clearForm nulls visitDialog and smsDialog, so
     * those two are rebuilt after a reset.
     */
    public LinkPickerDialog typeDialog,visitDialog,smsDialog;
    /**
     * References captured by createFieldView by field name; each stays null if the form has no row
     * for that field.
     */
    public EditText etName,etCtmCode,etMobile;
    /**
     * Value labels of specific rows, captured the same way; tvProject comes from createProjectView
     * instead.
     */
    public TextView tvOrganize,tvChannel,tvDate,tvProject,tvType;
    /**
     * organizeJson is the raw organization list serialized for submit; organizeValue is the value
     * of the last organization entry seen.
     */
    public String organizeJson,organizeValue;
    public String customerId,typeName;
    public String ctfId;
    /**
     * Accumulates the template inputs across loadSmsTemplate calls; it is never reset, so earlier
     * values persist.
     */
    public MsgDemo msgDemo = new MsgDemo();
    public List<FucOrganizeSelectBean> organizeSelect = new ArrayList<>();
    public String msgInfo;
    public EditText etMsgInfo;
    /**
     * 0 or 1 from the SMS dialog's item code.
     */
    public int smsFlag = 0;
    /**
     * True from a search action until its response arrives; loadForm uses it to choose between the
     * customer picker and building rows.
     */
    public boolean searching = false;
    /**
     * Read once from the intent; decides which endpoint fills the form and which rows are
     * editable.
     */
    public boolean isEdit = false;
    public String editId;
    /**
     * Projects currently chosen; passed to the project picker as preselection and rebuilt from its
     * result.
     */
    public ArrayList<NewSelectProject> selectedProjects = new ArrayList<>();
    /**
     * startTime and endTime hold only the time part; on submit each is prefixed with the
     * appointment date.
     */
    public String empcode1Id,empcode2Id,startTime,endTime;
    /**
     * 0 or 1; copied into param's visit flag on submit.
     */
    public int visitFlag = 0;
    /**
     * Request body posted by submitForm, built up field by field as pickers return.
     */
    public AddOrEditOperationParam param = new AddOrEditOperationParam();
    public String remark;
    /**
     * Each of these four lists holds the items of one selection and is serialized into param as a
     * JSON array whenever that selection changes.
     */
    public List<FucOrganizeSelectBean> empcode2Select = new ArrayList<>();
    public List<FucOrganizeSelectBean> empcode1Select = new ArrayList<>();
    public List<FucOrganizeSelectBean> typeSelect = new ArrayList<>();
    public List<FucOrganizeSelectBean> projectSelect = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_add_shou_shu;
    }

    @Override
    public void initIntentData() {
        // Missing extra means create mode.
        isEdit = getIntent().getBooleanExtra("isEdit",false);
    }

    @Override
    public void initView() {
        if (!isEdit) {
            // Create-mode defaults: no SMS, send time ten minutes from now, no return visit.
            // clearForm restores the same three values.
            param.setCtf_ifmsg("N");
            param.setCtf_msgtime1(DateUtils.minutesFromNow(10));
            param.setCtf_phonectmfuch(0);
            showLoadingDialog();
            loadForm();
            tvTitle.setText("创建预约");
        } else {
            // Identifier of the record to edit, sent to the edit-form endpoint as H_Id.
            ctfId = getIntent().getStringExtra("ctfId");
            tvTitle.setText("预约详情");
            showLoadingDialog();
            loadEditForm();
        }
    }


    /**
     * Fetches the stored record for ctfId and builds its rows. On error the only action is
     * dismissing the loading dialog; no rows are added.
     */
    private void loadEditForm() {
        showLoadingDialog();
        requestUrl = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetAppEditForm";
        String token = UserDbHelper.getInstance(context).getToken();
        RequestParams params = new RequestParams();
        params.put("H_Id", ctfId);
        // The token from the local user store goes in a fixed request header, as in every other
        // request here.
        HttpRequest.post(requestUrl)
                .params(params)
                .headers("AcmeApp_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onError(AsyncResult<String> result) {
                        super.onError(result);
                        if (loadingDialog2 != null && loadingDialog2.isShowing())
                            loadingDialog2.dismissDialog();
                    }

                    @Override
                    public void onSuccess(AsyncResult<String> result) {
                        String s = result.getValue();
                        logLongMessage("OkGoResult", s);
                        if (loadingDialog2 != null && loadingDialog2.isShowing())
                            loadingDialog2.dismissDialog();
                        //成功
                        OperationFormData formData = new Gson().fromJson(s, OperationFormData.class);
                        // State 0 means success. Only the first data entry's properties become
                        // rows.
                        if (formData.getState() == 0 && !formData.getData().isEmpty()) {
                            List<OperationFormData.DataBean.PropertiesBean> properties = formData.getData().get(0).getProperties();
                            buildFormFields(properties);
                        }
                    }
                });
    }



    /**
     * 根据表单字段创建视图
     * @param properties
     */
    private void buildFormFields(List<OperationFormData.DataBean.PropertiesBean> properties) {
        // Rows are appended in server order. In edit mode each property is adjusted and its value
        // stored before its row is built, so createFieldView sees the forced read-only flags and
        // the startTime/endTime extracted from that same property.
        for (int i = 0; i < properties.size(); i++) {
            final OperationFormData.DataBean.PropertiesBean propertiesBean = properties.get(i);
            if (isEdit) {
                //是否邀约回访不显示了
                if ("ctf_phonectmfuch".equals(propertiesBean.getName())) {
                    // A null or "N" value gives 0 and anything else gives 1. The continue means
                    // this field never gets a row in edit mode, though its flag is still
                    // submitted.
                    visitFlag = (propertiesBean.getValue() == null || "N".equals(propertiesBean.getValue())) ? 0 : 1;
                    continue;
                }
                //根据编辑页面设置只读规则
                applyReadOnlyRules(propertiesBean);
                //拿数据
                collectFieldValues(propertiesBean);
            }
            // Hidden properties still feed state in edit mode but get no row.
            if (!propertiesBean.isHide()) {
                View view;
                // Projects, SMS text and remark have dedicated layouts; every other field uses the
                // generic row.
                if ("ctf_ptype_select".equals(propertiesBean.getName())) {
                    view = createProjectView(propertiesBean);

                } else if ("ctf_msginfo".equals(propertiesBean.getName())) {
                    view = createMsgInfoView(propertiesBean);
                } else if ("ctf_remark".equals(propertiesBean.getName())) {
                    view = createRemarkView(propertiesBean);
                } else {
                    view = createFieldView(propertiesBean);
                }
                // The field name as tag lets showReadOnlyField find this row again with
                // findViewWithTag.
                view.setTag(propertiesBean.getName());
                container.addView(view);
            }
        }
    }

    /**
     * 根据字段信息动态创建对应类型的表单视图
     */
    private View createFieldView(final OperationFormData.DataBean.PropertiesBean bean) {
        // The generic row contains both an edit area (llEdit holding etValue) and a display area
        // (llShow holding tvRight). The field type and read-only state decide which one is shown.
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.item_new_type_list, null);
        TextView tvLeft = inflate.findViewById(R.id.tv_name);
        LinearLayout llRoot = inflate.findViewById(R.id.ll_root);
        TextView tvStar = inflate.findViewById(R.id.tv_star);
        TextView tvRight = inflate.findViewById(R.id.tv_value);
        EditText etValue = inflate.findViewById(R.id.et_value);
        LinearLayout llShow = inflate.findViewById(R.id.ll_type_show);
        LinearLayout llEdit = inflate.findViewById(R.id.ll_type_edit);
        tvLeft.setText(bean.getTitle());
        if (bean.isRequired()) {
            tvStar.setVisibility(View.VISIBLE);
        }
        if (bean.isReadOnly()) {
            llRoot.setBackgroundColor(getResources().getColor(R.color.color_un_edit));
        }
        // Keeps a reference to the rows that other methods update later. If the server sent the
        // same field twice, the last row built wins.
        if ("ctf_name".equals(bean.getName())) {
            //可编辑搜索输入框
            etName = etValue;
        }
        if ("ctf_ctmcode".equals(bean.getName())) {
            etCtmCode = etValue;
        }
        if ("ctm_mobile".equals(bean.getName())) {
            etMobile = etValue;
        }
        //只读文本框
        if ("fuc_organize_select".equals(bean.getName())) {
            tvOrganize = tvRight;
        }
        if ("ctm_channel_select".equals(bean.getName())) {
            tvChannel = tvRight;
        }
        if ("ctf_date".equals(bean.getName())) {
            // The displayed date starts as today. On submit ctf_date is always set to today
            // regardless of this text.
            tvDate = tvRight;
            //默认时间
            tvRight.setText(DateUtils.today());
        }
        if ("ctf_type_select".equals(bean.getName())) {
            tvType = tvRight;
        }
        // Type "1" is a typed-in text field. Every other type is a display row whose value is
        // chosen by tapping it.
        switch (bean.getType()) {
            case "1":
                if (bean.isReadOnly()) {
                    llEdit.setVisibility(View.GONE);
                    llShow.setVisibility(View.VISIBLE);
                    llRoot.setBackgroundColor(getResources().getColor(R.color.color_un_edit));
                    // Read-only text fields show their value as plain text on the greyed
                    // background.
                    bindTextValue(tvRight, bean);
                } else {
                    if (isEdit) {
                        // In edit mode even editable text fields only show their value; the edit
                        // box is not made visible here.
                        bindTextValue(tvRight, bean);
                    } else {
                        // Create mode shows the edit box, pre-filled with a non-empty value or
                        // else given a search hint.
                        llEdit.setVisibility(View.VISIBLE);
                        if (bean.getValue() != null) {
                            // Precondition: a type-1 field's value is a String; any other JSON
                            // type fails this cast.
                            String value = (String) bean.getValue();
                            if (!TextUtils.isEmpty(value)) {
                                etValue.setText(value);
                            } else {
                                setSearchHint(etValue, bean);
                            }
                        } else {
                            setSearchHint(etValue, bean);
                        }
                    }
                }
                break;
            default: //只读显示
                llShow.setVisibility(View.VISIBLE);
                // DataType "1" displays the single value. Other data types display the text of
                // each item in the property's list.
                if ("1".equals(bean.getDataType())) {
                    if (bean.getValue() != null) {
                        String value = (String) bean.getValue();
                        if (!TextUtils.isEmpty(value)) {
                            tvRight.setText(value);
                            tvRight.setTextColor(getResources().getColor(R.color.colorMainBlue));
                        } else {
                            setSelectHint(tvRight, bean);
                        }
                    } else {
                        setSelectHint(tvRight, bean);
                    }
                    // The visit field shows 否 unless in edit mode with a value other than "N",
                    // which shows 是.
                    if ("ctf_phonectmfuch".equals(bean.getName())) {
                        if (!isEdit) {
                            tvRight.setText("否");
                        } else {
                            if (bean.getValue() == null)
                                tvRight.setText("否");
                            else {
                                String value = (String) bean.getValue();
                                if ("N".equals(value)) {
                                    tvRight.setText("否");
                                } else {
                                    tvRight.setText("是");
                                }
                            }
                        }
                        tvRight.setTextColor(getResources().getColor(R.color.colorMainBlue));
                    }

                    //提前十分钟发送短信
                    if (!isEdit) {
                        // In create mode the send time displays now plus ten minutes, matching the
                        // param default set in initView.
                        if ("ctf_msgtime1".equals(bean.getName())) {
                            tvRight.setText(DateUtils.minutesFromNow(10));
                            tvRight.setTextColor(getResources().getColor(R.color.colorMainBlue));
                        }
                    }

                    if ("ctf_ifmsg".equals(bean.getName())) {
                        // Mirrors the visit field: 不需要 unless in edit mode with a value other than
                        // "N".
                        if (!isEdit) {
                            tvRight.setText("不需要");
                        } else {
                            if (bean.getValue() == null)
                                tvRight.setText("不需要");
                            else {
                                String value = (String) bean.getValue();
                                if ("N".equals(value))
                                    tvRight.setText("不需要");
                                else
                                    tvRight.setText("需要");
                            }
                        }

                        tvRight.setTextColor(getResources().getColor(R.color.colorMainBlue));
                    }
                    if ("ctf_fuctime".equals(bean.getName())) {
                        // These two rows show the time-only strings that collectFieldValues
                        // extracted just before; in create mode they keep the select hint.
                        if (isEdit)
                            tvRight.setText(startTime);
                    }
                    if ("ctf_msgtime2".equals(bean.getName())) {
                        if (isEdit)
                            tvRight.setText(endTime);
                    }
                } else {
                    List<BaseLevelBean> list = bean.getList();
                    if (list != null && list.size() > 0) {
                        String tvName = "";
                        // Item texts are joined with a leading "-" each, and substring(1) drops
                        // the first dash. For example, items A and B give "-A-B", which becomes
                        // "A-B". In create mode a list field always shows the hint.
                        for (int i = 0; i < list.size(); i++) {
                            tvName += "-" + list.get(i).text;
                        }
                        if (isEdit && !TextUtils.isEmpty(tvName)) {
                            tvRight.setText(tvName.substring(1));
                            tvRight.setTextColor(getResources().getColor(R.color.colorMainBlue));
                        } else {
                            setSelectHint(tvRight, bean);

                        }
                    } else {
                        setSelectHint(tvRight, bean);
                    }

                }
                break;
        }
        llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on read-only rows do nothing. Each remaining branch matches one field name
                // and opens its picker.
                if (bean.isReadOnly()) return;
                if ("ctf_fucdate".equals(bean.getName())) {
                    // Picker type 2 picks a date only; 5, 3 and 4 pick the SMS send time, start
                    // time and end time.
                    showDateTimePicker(2, tvRight, false);
                }
                if ("ctf_msgtime1".equals(bean.getName())) {
                    showDateTimePicker(5, tvRight, true);
                }
                if ("ctf_fuctime".equals(bean.getName())) {
                    showDateTimePicker(3, tvRight, true);
                }
                if ("ctf_msgtime2".equals(bean.getName())) {
                    showDateTimePicker(4, tvRight, true);
                }
                // The first tap fetches the types; later taps reuse typeList.
                if ("ctf_type_select".equals(bean.getName())) {
                    //预约类型，已加载过则直接显示
                    if (typeList != null && typeList.size() > 0)
                        showTypePicker(tvRight);
                    else
                        loadOperationTypes(tvRight, bean.getQueryUrl());
                }
                if ("ctf_empcode2_select".equals(bean.getName())) {
                    // Flag 1 fills the doctor selection (empcode2); flag 2 fills the staff
                    // selection (empcode).
                    loadDoctorList(tvRight, bean.getQueryUrl(), 1);
                }
                //提供 员工选择
                if ("ctf_empcode_select".equals(bean.getName())) {
                    loadDoctorList(tvRight, bean.getQueryUrl(), 2);
                }
                if ("ctf_phonectmfuch".equals(bean.getName())) {
                    showVisitPlanDialog(tvRight);
                }
                if ("ctf_ifmsg".equals(bean.getName())) {
                    showSmsDialog(tvRight);
                }
            }
        });
        //有search
        etValue.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED is accepted too, so an Enter key that reports no specific
                // action also starts a search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    hideKeyboard(etValue);
                    searching = true;
                    // All three criteria are cleared first, so only the box that fired is
                    // searched. For example, searching from the mobile row sends only ctm_mobile.
                    ctmMobile = "";
                    ctmCode = "";
                    ctmName = "";
                    if ("ctm_mobile".equals(bean.getName())){
                        ctmMobile = etValue.getEditableText().toString();
                    }if ("ctf_name".equals(bean.getName())){
                        ctmName = etValue.getEditableText().toString();
                    }if ("ctf_ctmcode".equals(bean.getName())){
                        ctmCode = etValue.getEditableText().toString();
                    }
                    // Empty input shows a toast and makes no request. The action is consumed
                    // either way by returning true.
                    if (!TextUtils.isEmpty(ctmCode) || !TextUtils.isEmpty(ctmName) || !TextUtils.isEmpty(ctmMobile)) {
                        showLoadingDialog();
                        loadForm();
                    }else{
                        ToastUtils.showShort("请输入内容再搜索！");
                    }
                    return true;
                }
                return false;
            }
        });
        return inflate;
    }


    /**
     * 绑定文本显示
     */
    public final void bindTextValue(TextView tvValue, OperationFormData.DataBean.PropertiesBean bean) {
        // A null value clears the text. A non-String value leaves the text and colour as inflated.
        if (bean.getValue() != null) {
            if (bean.getValue() instanceof String) {
                tvValue.setText((String) bean.getValue());
                tvValue.setTextColor(getResources().getColor(R.color.colorMainBlue));
            }
        } else {
            tvValue.setText("");
        }
    }


    /**
     * 设置选择布局提示内容
     */
    public final void setSelectHint(TextView tvRight, OperationFormData.DataBean.PropertiesBean bean) {
        // Grey text with "请选择" plus the title marks an unset value. For example, a required field
        // titled X shows "请选择X(必填)". Real values are shown in colorMainBlue instead.
        tvRight.setTextColor(getResources().getColor(R.color.c_666666));
        tvRight.setText("请选择" + bean.getTitle());
        if (bean.isRequired()) {
            tvRight.setText("请选择" + bean.getTitle() + "(必填)");
        }
    }

    /**
     * 设置输入搜索提示内容
     */
    public final void setSearchHint(EditText view, OperationFormData.DataBean.PropertiesBean bean) {
        // Same pattern as setSelectHint, applied to the edit box's hint: "请输入" + title + "进行搜索",
        // with "(必填)" appended when required.
        view.setHint("请输入" + bean.getTitle() + "进行搜索");
        if (bean.isRequired()) {
            view.setHint("请输入" + bean.getTitle() + "进行搜索(必填)");
        }
    }


    /**
     * 备注输入项
     */
    private View createRemarkView(OperationFormData.DataBean.PropertiesBean bean) {
        // The initial value is set before the watcher is attached, so remark is changed only by
        // the user's typing; in edit mode collectFieldValues has already stored the initial value.
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.item_remark, null);
        TextView tvLeft = inflate.findViewById(R.id.tv_left);
        EditText tvRight = inflate.findViewById(R.id.tv_right);
        tvLeft.setText(bean.getTitle());
        if (bean.getValue() != null) {
            String value = (String) bean.getValue();
            tvRight.setText(value);
        }
        tvRight.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    remark = s.toString();
                }
            }
        });
        return inflate;
    }


    /**
     * 根据接口配置选择项目
     */
    private View createProjectView(OperationFormData.DataBean.PropertiesBean bean) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.item_add_project, null);
        TextView tvLeft = inflate.findViewById(R.id.tv_left);
        // Overwrites the shared tvProject reference; onActivityResult and showAddProjectHint write
        // to this label.
        tvProject = inflate.findViewById(R.id.tv_project);
        LinearLayout container = inflate.findViewById(R.id.container);
        tvLeft.setText(bean.getTitle());
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In create mode a type must be picked first. In edit mode typeName comes from
                // collectFieldValues.
                if (!isEdit) {
                    if (TextUtils.isEmpty(typeName)) {
                        ToastUtils.showShort("请先选择预约类型");
                        return;
                    }
                }
                //选项目
                Intent intent = new Intent(context, NewOperationProjectActivity.class);
                intent.putExtra("customerId", customerId);
                // The type named "咨询预约" opens the project picker in mode 0 without needing a
                // customer. Any other type requires a picked customer and uses mode 2.
                if ("咨询预约".equals(typeName)) {
                    intent.putExtra("type", 0);
                } else {
                    if (TextUtils.isEmpty(customerId)) {
                        ToastUtils.showShort("非咨询类型请先选择客户！");
                        return;
                    }
                    intent.putExtra("type", 2);
                }
                if (selectedProjects != null && selectedProjects.size() > 0) {
                    intent.putExtra("select", selectedProjects);
                }
                // Request code 666; onActivityResult reads the result without checking the code.
                startActivityForResult(intent, 666);
            }
        });
        // In edit mode the stored projects seed selectedProjects as selected entries, and their
        // names are joined with commas, e.g. "A,B". A null list leaves the label as inflated.
        if (isEdit) {
            if (bean.getList() != null) {
                String projectName = "";
                for (int j = 0; j < bean.getList().size(); j++) {
                    projectName = j == 0 ? bean.getList().get(j).text : projectName + "," + bean.getList().get(j).text;
                    NewSelectProject newSelectProject = new NewSelectProject(true, bean.getList().get(j).text, bean.getList().get(j).value);
                    selectedProjects.add(newSelectProject);
                }
                if (!TextUtils.isEmpty(projectName)) {
                    tvProject.setText(projectName);
                    tvProject.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                } else {

                    showAddProjectHint();
                }
            }
        }
        return inflate;
    }

    /**
     * Resets the project label to its grey placeholder; used when the selection is emptied.
     */
    private void showAddProjectHint() {
        tvProject.setText("为客户添加项目");
        tvProject.setTextColor(context.getResources().getColor(R.color.c_666666));
    }


    /**
     * 短信信息
     */
    private View createMsgInfoView(OperationFormData.DataBean.PropertiesBean bean) {
        // Reuses the remark layout. etMsgInfo is kept so loadSmsTemplate can fill it and submit
        // can read its final text.
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.item_remark, null);
        TextView tvLeft = inflate.findViewById(R.id.tv_left);
        etMsgInfo = inflate.findViewById(R.id.tv_right);
        tvLeft.setText(bean.getTitle());
        if (bean.getValue() != null) {
            String value = (String) bean.getValue();
            etMsgInfo.setText(value);
        }
        etMsgInfo.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    msgInfo = s.toString();
                }
            }
        });
        return inflate;
    }


    /**
     * 根据输入请求表单
     */
    public final void loadForm() {
        // Posts a JSON body with "type" and any search criteria. For example, a search by mobile
        // alone sends ctm_mobile with type 1, and a non-search request sends only type 0.
        requestUrl = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetAppForm";
        String token = UserDbHelper.getInstance(context).getToken();
        Map<String, Object> bodyMap = new HashMap<>();
        // Mobile, then name, then code are checked, so if several were set the last non-empty one
        // decides searchType. A search action normally sets only one of them.
        if (searching) {
            if (!TextUtils.isEmpty(ctmMobile)) {
                bodyMap.put("ctm_mobile", ctmMobile);
                searchType = 1;
            }
            if (!TextUtils.isEmpty(ctmName)) {
                bodyMap.put("ctm_name", ctmName);
                searchType = 2;
            }
            if (!TextUtils.isEmpty(ctmCode)) {
                bodyMap.put("ctm_code", ctmCode);
                searchType = 3;
            }
        } else {
            searchType = 0;
        }
        bodyMap.put("type", searchType);
        String body = new Gson().toJson(bodyMap);
        HttpRequest.post(requestUrl)
                .setStringContent(body)
                .headers("AcmeApp_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> response) {
                        String resultJson = response.getValue();
                        if (loadingDialog2 != null && loadingDialog2.isShowing())
                            loadingDialog2.dismissDialog();
                        logLongMessage("OkGo", resultJson);
                        //成功
                        formData = new Gson().fromJson(resultJson, OperationFormData.class);
                        if (formData.getState() == 0) {
                            if (!formData.getData().isEmpty()) {
                                // A search response lists customers, so searching is reset and the
                                // picker is shown rather than new rows being built.
                                if (searching) {
                                    searching = false;
                                    if (formData.getData().size() > 0) {
                                        showCustomerPicker(formData);
                                    } else {
                                        ToastUtils.showLong("客户信息有误！");
                                    }
                                } else {
                                    // A non-search response is the blank template; only its first
                                    // entry becomes rows.
                                    buildFormFields(formData.getData().get(0).getProperties());
                                }
                            } else {
                                ToastUtils.showLong("客户信息有误！");
                            }

                        } else {
                            // A non-zero state shows the server's message and builds nothing.
                            ToastUtils.showShort(formData.getMessage());
                        }
                    }
                });
    }


    /**
     * 显示选择弹窗
     */
    private void showCustomerPicker(final OperationFormData formData) {
        // Each data entry is one customer. Its label is "name-mobile", and its code is its index
        // as a string, which onPicked parses back to find the entry again. For example, the third
        // entry gets code "2". The first entry is preselected.
        List<OperationFormData.DataBean> data = formData.getData();
        List<LinkBean> list = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            List<OperationFormData.DataBean.PropertiesBean> properties = data.get(i).getProperties();
            LinkBean linkBean = new LinkBean();
            String name = "", mobile = "";
            for (int j = 0; j < properties.size(); j++) {
                OperationFormData.DataBean.PropertiesBean propertiesBean = properties.get(j);
                if ("ctf_name".equals(propertiesBean.getName())) {
                    name = (String) propertiesBean.getValue();
                }
                if ("ctm_mobile".equals(propertiesBean.getName())) {
                    mobile = (String) propertiesBean.getValue();
                }
            }
            linkBean.name = name + "-" + mobile;
            linkBean.code = i + "";
            if (i == 0) {
                linkBean.isSelect = true;
            }
            list.add(linkBean);

        }
        LinkPickerDialog pickerDialog = new LinkPickerDialog(this);
        pickerDialog.setTitle("选择客户");
        pickerDialog.bindTwoLevelFirstDefault(list, null);
        pickerDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String name, String code, String sName, String sCode) {
                int pos = Integer.parseInt(code);
                List<OperationFormData.DataBean.PropertiesBean> properties = formData.getData().get(pos).getProperties();
                //填充
                fillCustomerFields(properties);
                //模板ctm name 组织ctf date ctmtype emp 内容
                loadSmsTemplate();
            }
        });
        pickerDialog.show();
    }


    /**
     * 填充所选客户的信息
     * @param properties
     */
    private void fillCustomerFields(List<OperationFormData.DataBean.PropertiesBean> properties) {
        // Focus is moved to the container before the searched rows are switched to display mode.
        container.requestFocus();
        // Precondition: the form has a ctf_date row, since tvDate is only set when that row is
        // built.
        tvDate.setText(DateUtils.today());
        tvDate.setTextColor(getResources().getColor(R.color.colorMainBlue));
        for (int i = 0; i < properties.size(); i++) {
            final OperationFormData.DataBean.PropertiesBean propertiesBean = properties.get(i);
            // Edit类型和Str
            if (propertiesBean.getValue() != null && propertiesBean.getValue() instanceof String) {

                if ("ctf_name".equals(propertiesBean.getName())) {
                    ctmName = (String) propertiesBean.getValue();
                    showReadOnlyField(propertiesBean);

                }
                if ("ctf_ctmcode".equals(propertiesBean.getName())) {
                    ctmCode = (String) propertiesBean.getValue();
                    showReadOnlyField(propertiesBean);
                }
                if ("ctm_mobile".equals(propertiesBean.getName())) {
                    ctmMobile = (String) propertiesBean.getValue();
                    showReadOnlyField(propertiesBean);
                }

                // The customer id has no row of its own; it is kept for the project picker and for
                // submit.
                if ("ctf_ctmId".equals(propertiesBean.getName())) {
                    customerId = (String) propertiesBean.getValue();
                }

            }
            //组织
            if ("fuc_organize_select".equals(propertiesBean.getName())) {
                // The organization selection is rebuilt from the picked customer. organizeJson is
                // the raw list, organizeValue ends as the last non-null value, and the label is
                // joined with "-" (e.g. "-A-B" becomes "A-B").
                organizeSelect.clear();
                List<BaseLevelBean> list = propertiesBean.getList();
                organizeJson = new Gson().toJson(list);
                String tvName = "";
                if (list != null && list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        BaseLevelBean baseLevelBean = list.get(j);
                        FucOrganizeSelectBean fucOrganizeSelectBean1 = new FucOrganizeSelectBean();
                        fucOrganizeSelectBean1.setText(baseLevelBean.text);
                        fucOrganizeSelectBean1.setValue(baseLevelBean.value);
                        organizeSelect.add(fucOrganizeSelectBean1);
                        tvName += "-" + list.get(j).text;
                        if (baseLevelBean.value != null) {
                            organizeValue = baseLevelBean.value;
                        }
                    }
                }
                // A length of 1 or less means the list was empty, so the label keeps its hint.
                if (tvName.length() > 1) {
                    tvOrganize.setText(tvName.substring(1));
                    tvOrganize.setTextColor(getResources().getColor(R.color.colorMainBlue));
                }
            }
            //渠道选择
            if ("ctm_channel_select".equals(propertiesBean.getName())) {
                // The channel is only displayed; it is not stored for submit.
                List<BaseLevelBean> list = propertiesBean.getList();
                String tvName = "";
                if (list != null && list.size() > 0) {
                    for (int j = 0; j < list.size(); j++) {
                        tvName += "-" + list.get(j).text;
                    }
                }
                if (tvName.length() > 1) {
                    tvChannel.setText(tvName.substring(1));
                    tvChannel.setTextColor(getResources().getColor(R.color.colorMainBlue));
                }
            }
        }
    }

    /**
     * 显示只读选择类型
     * @param bean
     */
    private void showReadOnlyField(OperationFormData.DataBean.PropertiesBean bean){
        // Precondition: a row tagged with this field name exists. Hidden fields get no row, so
        // findViewWithTag would return null for them.
        View view = container.findViewWithTag(bean.getName());
        TextView tvLeft = view.findViewById(R.id.tv_name);
        TextView tvRight = view.findViewById(R.id.tv_value);
        LinearLayout llRoot = view.findViewById(R.id.ll_root);
        LinearLayout llShow = view.findViewById(R.id.ll_type_show);
        LinearLayout llEdit = view.findViewById(R.id.ll_type_edit);
        llShow.setVisibility(View.VISIBLE);
        llEdit.setVisibility(View.GONE);
        //和编辑框一致
        tvLeft.setText(bean.getTitle());
        tvRight.setText((String) bean.getValue());
        tvRight.setTextColor(getResources().getColor(R.color.colorMainBlue));
        llRoot.setBackgroundColor(getResources().getColor(R.color.color_un_edit));
    }

    /**
     * 预约类型列表
     */
    public final void showTypePicker(final TextView finalView) {
        // The dialog is built once from typeList and reused afterwards. Its first item is
        // preselected, and each item's code is the type's value.
        if (typeDialog == null) {
            typeDialog = new LinkPickerDialog(this);
            List<LinkBean> list = new ArrayList<>();
            if (typeList != null && typeList.size() > 0) {
                for (int i = 0; i < typeList.size(); i++) {
                    LinkBean linkBean = new LinkBean();
                    linkBean.name = typeList.get(i).text;
                    linkBean.code = typeList.get(i).value;
                    if (i == 0) {
                        linkBean.isSelect = true;
                    } else {
                        linkBean.isSelect = false;
                    }
                    list.add(linkBean);
                }
            }
            typeDialog.setTitle("选择预约类型");
            typeDialog.bindTwoLevelFirstDefault(list, null);
            typeDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String name, String code, String sName, String sCode) {
                    //项目选择页面要区分开
                    if (!TextUtils.isEmpty(typeName)) {
                        if ("咨询预约".equals(typeName)) {
                            if (!"咨询预约".equals(name)) {
                                selectedProjects.clear();
                                showAddProjectHint();
                            }
                        } else {
                            if ("咨询预约".equals(name)) {
                                selectedProjects.clear();
                                showAddProjectHint();
                            }
                        }
                    }

                    typeName = name;
                    typeSelect.clear();
                    FucOrganizeSelectBean selectBean = new FucOrganizeSelectBean();
                    selectBean.setText(name);
                    selectBean.setValue(code);
                    typeSelect.add(selectBean);
                    // Stored as a one-element JSON array of {text, value}.
                    String json = new Gson().toJson(typeSelect);
                    param.setCtf_type_select(json);
                    tvType.setText(name);
                    tvType.setTextColor(getResources().getColor(R.color.colorMainBlue));
                    //模板ctm name 组织ctf date ctmtype emp 内容
                    loadSmsTemplate();
                }
            });
        }
        typeDialog.show();
    }

    /**
     * 加载 医生列表（有两级）
     * flag 1为 医生 2为员工列表
     */
    public final void loadDoctorList(final TextView finalView, String url, int flag) {
        // Both picker levels are cleared before the request and refilled only on success; the URL
        // is relative to the server address.
        doctorList.clear();
        organizeChildren.clear();
        showLoadingDialog();
        String requestUrl = CallConfig.getServerIp(context) + "/" + url;
        String token = UserDbHelper.getInstance(context).getToken();
        HttpRequest.get(requestUrl)
                .headers("AcmeApp_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> response) {
                        if (loadingDialog2 != null && loadingDialog2.isShowing())
                            loadingDialog2.dismissDialog();
                        String resultJson = response.getValue();
                        DoctorSelectBean doctorSelectBean = new Gson().fromJson(resultJson, DoctorSelectBean.class);
                        if (doctorSelectBean != null && !doctorSelectBean.getData().isEmpty()) {
                            // Only data[0] is read. Its list is the first level, and each child's
                            // own list is the second level, stored under the child's index; e.g. a
                            // first-level entry at index 1 with three children puts a three-item
                            // list under key 1.
                            BaseLevelBean baseLevelBean = doctorSelectBean.getData().get(0);
                            if (baseLevelBean.list != null) {
                                for (int j = 0; j < baseLevelBean.list.size(); j++) {
                                    BaseLevelBean subLevel1 = baseLevelBean.list.get(j);
                                    LinkBean linkBean = new LinkBean(subLevel1.text, subLevel1.value, false);
                                    //默认选择第一个
                                    if (j == 0) {
                                        linkBean.isSelect = true;
                                    }
                                    doctorList.add(linkBean);

                                    //List 中的List
                                    List<BaseLevelBean> list = subLevel1.list;
                                    if (list != null && list.size() > 0) {
                                        List<LinkBean> linkList = new ArrayList<>();
                                        for (int k = 0; k < list.size(); k++) {
                                            BaseLevelBean subLevel2 = list.get(k);
                                            LinkBean linkBean2 = new LinkBean(subLevel2.text, subLevel2.value, false);
                                            //默认选择第一个
                                            if (k == 0) {
                                                linkBean2.isSelect = true;
                                            }
                                            linkList.add(linkBean2);
                                        }
                                        organizeChildren.put(j, linkList);
                                    }

                                }
                            }
                        }
                        // The picker is shown even when the response had no data, in which case it
                        // has no entries.
                        if (flag == 1) {
                            showDoctorPicker(finalView, 1, doctorList, organizeChildren);
                        } else {
                            showDoctorPicker(finalView, 2, doctorList, organizeChildren);
                        }

                    }
                });
    }

    /**
     * 显示医生/顾问选择
     */
    public final void showDoctorPicker(final TextView finalView, final int flag, List<LinkBean> list, Map<Integer, List<LinkBean>> map) {
        // The chosen first- and second-level items are stored as a two-element JSON array and
        // shown as "name-sName". The second-level name is also kept as empcode1Id or empcode2Id
        // for the SMS template.
        LinkPickerDialog pickerDialog = new LinkPickerDialog(context);
        if (flag == 1) {
            pickerDialog.setTitle("选择医生");
        } else {
            pickerDialog.setTitle("选择顾问");
        }
        pickerDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String name, String code, String sName, String sCode) {
                FucOrganizeSelectBean selectBean = new FucOrganizeSelectBean();
                FucOrganizeSelectBean sSelectBean = new FucOrganizeSelectBean();
                selectBean.setText(name);
                selectBean.setValue(code);
                sSelectBean.setText(sName);
                sSelectBean.setValue(sCode);
                finalView.setText(name + "-" + sName);
                finalView.setTextColor(getResources().getColor(R.color.colorMainBlue));
                // Flag 1 writes the doctor selection (empcode2) and anything else writes the staff
                // selection (empcode); each pick replaces the previous one.
                if (flag == 1) {
                    empcode2Select.clear();
                    empcode2Id = sName;
                    empcode2Select.add(selectBean);
                    empcode2Select.add(sSelectBean);
                    String json = new Gson().toJson(empcode2Select);
                    param.setCtf_empcode2_select(json);
                } else {
                    empcode1Select.clear();
                    empcode1Id = sName;
                    empcode1Select.add(selectBean);
                    empcode1Select.add(sSelectBean);
                    String json = new Gson().toJson(empcode1Select);
                    param.setCtf_empcode_select(json);
                }

            }
        });
        pickerDialog.bindTwoLevelFirstDefault(list, map);
        pickerDialog.setLoop(false);
        pickerDialog.show();
    }

    /**
     * 加载 预约类型
     */
    public final void loadOperationTypes(final TextView finalView, String url) {
        // Requests the type dictionary with ItemCode=CtfType, appends the results to typeList and
        // then shows the picker.
        showLoadingDialog();
        String requestUrl = CallConfig.getServerIp(context) + "/" + url;
        String token = UserDbHelper.getInstance(context).getToken();
        RequestParams params = new RequestParams();
        params.put("ItemCode", "CtfType");
        HttpRequest.get(requestUrl)
                .params(params)
                .headers("AcmeApp_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> response) {
                        String resultJson = response.getValue();
                        LogUtil.logDebug("OkGo", resultJson);
                        if (loadingDialog2 != null && loadingDialog2.isShowing())
                            loadingDialog2.dismissDialog();
                        OperationType operationType = new Gson().fromJson(resultJson, OperationType.class);
                        // An empty data list adds nothing, but the picker is still shown, with no
                        // items.
                        if (!operationType.data.isEmpty())
                            typeList.addAll(operationType.data);
                        showTypePicker(finalView);
                    }
                });
    }

    /**
     * 是否需要回访
     */
    private void showVisitPlanDialog(final TextView view) {
        // Item codes "0" and "1" are parsed into visitFlag; submit copies it into param. "否" is
        // preselected.
        if (visitDialog == null) {
            visitDialog = new LinkPickerDialog(this);
            List<LinkBean> linkBeans = new ArrayList<>();
            LinkBean linkBean1 = new LinkBean("否", "0", true);
            LinkBean linkBean2 = new LinkBean("是", "1", false);
            linkBeans.add(linkBean1);
            linkBeans.add(linkBean2);
            visitDialog.setTitle("回访计划");
            visitDialog.bindTwoLevelFirstDefault(linkBeans, null);
            visitDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String firstModel, String firstModelKey, String secondModel, String secondModelKey) {
                    visitFlag = Integer.parseInt(firstModelKey);
                    if (visitFlag == 0) {
                        view.setText("否");
                    } else {
                        view.setText("是");
                    }
                    view.setTextColor(getResources().getColor(R.color.colorMainBlue));
                }
            });
        }
        visitDialog.show();
    }

    /**
     * 显示时间选择
     * @param pickType 1：日期；2：预约日期；3：开始时间；4：结束时间；5：发送短信时间
     */
    private void showDateTimePicker(final int pickType, final TextView finalView, boolean withTime) {
        // The dialog's range runs from January 1 of the previous year to December 31 of the next.
        // For example, in year Y it is (Y-1)-01-01 12:00 to (Y+1)-12-31 12:00.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        TimeSelectorDialog timeSelectorDialog = new TimeSelectorDialog(
                context, (year - 1) + "-01-01 12:00", (year + 1) + "-12-31 12:00", true);
        timeSelectorDialog.setResultHandler(new TimeSelectorDialog.ResultHandler() {
            @Override
            public void handle(String time) {
                finalView.setTextColor(getResources().getColor(R.color.colorMainBlue));
                // Date types keep only the first ten characters (yyyy-MM-dd) of the picked string.
                // Time types store the whole string in param and, for start and end, in
                // startTime/endTime.
                switch (pickType) {
                    case 1: //日期
                        finalView.setText(time.substring(0, 10));
                        param.setCtf_date(time.substring(0, 10));
                        break;
                    case 2: //预约日期
                        param.setCtf_fucdate(time.substring(0, 10));
                        finalView.setText(time.substring(0, 10));
                        break;
                    case 3: //开始时间
                        param.setCtf_fuctime(time);
                        finalView.setText(time);
                        startTime = time;
                        break;
                    case 4: //结束时间
                        param.setCtf_msgtime2(time);
                        finalView.setText(time);
                        endTime = time;
                        break;
                    case 5: //发送短信时间
                        param.setCtf_msgtime1(time);
                        finalView.setText(time);
                        break;
                }
                //模板ctm name 组织ctf date ctmtype emp 内容
                loadSmsTemplate();
            }
        });
        // Type 5 picks date and time, types 3 and 4 pick time only, and the date-only type starts
        // from the row's current text.
        if (withTime) {
            if (pickType == 5)
                timeSelectorDialog.showDateTimeMode();
            else
                timeSelectorDialog.showTimeOnlyMode();
        } else {
            timeSelectorDialog.setInitialTime(finalView.getText().toString());
        }
        timeSelectorDialog.setLoop(true);
        timeSelectorDialog.show2();

    }

    /**
     * 是否有短信
     */
    private void showSmsDialog(final TextView view) {
        // Item codes "0" and "1" map to ctf_ifmsg "N" and "Y". "Y" makes the send time required
        // when next is pressed.
        if (smsDialog == null) {
            smsDialog = new LinkPickerDialog(this);
            List<LinkBean> linkBeans = new ArrayList<>();
            LinkBean linkBean1 = new LinkBean("不需要", "0", true);
            LinkBean linkBean2 = new LinkBean("需要", "1", false);
            linkBeans.add(linkBean1);
            linkBeans.add(linkBean2);
            smsDialog.setTitle("需要短信");
            smsDialog.bindTwoLevelFirstDefault(linkBeans, null);
            smsDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String firstModel, String firstModelKey, String secondModel, String secondModelKey) {
                    smsFlag = Integer.parseInt(firstModelKey);
                    if (smsFlag == 0) {
                        view.setText("不需要");
                        // Turning SMS off also blanks the message in param; the message box itself
                        // is left unchanged.
                        param.setCtf_ifmsg("N");
                        param.setCtf_msginfo("");
                    } else {
                        view.setText("需要");
                        param.setCtf_ifmsg("Y");
                    }
                    view.setTextColor(getResources().getColor(R.color.colorMainBlue));
                }
            });
        }
        smsDialog.show();
    }

    /**
     * 重置，显示确认取消
     */
    private void confirmReset() {
        // The dialog cannot be dismissed by touching outside or going back; only confirming calls
        // clearForm.
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setSureText("确定").setTitle("重置").setDesc("确定重置所有内容？")
                .setCanceledOnTouchOutside(false)
                .setCancelable2(false)
                .setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        clearForm();
                    }
                });
        noticeDialog.show();


    }

    /**
     * 清除表单
     */
    private void clearForm() {
        // Resets state to the create-mode defaults and reloads the same form. isEdit, ctfId and
        // editId are kept, so an edit screen reloads the stored record.
        showLoadingDialog();

        selectedProjects.clear();
        typeList.clear();
        searching = false;
        visitFlag = 0;
        typeName = null;
        customerId = null;
        ctmName = null;
        ctmCode = null;
        ctmMobile = null;
        remark = null;
        startTime = null;
        endTime = null;
        organizeJson = null;
        visitDialog = null;
        smsDialog = null;
        param = new AddOrEditOperationParam();
        param.setCtf_ifmsg("N");
        param.setCtf_phonectmfuch(0);
        param.setCtf_msgtime1(DateUtils.minutesFromNow(10));
        // Rows are removed first because buildFormFields only appends.
        container.removeAllViews();
        if (isEdit) {
            loadEditForm();
        } else {
            loadForm();
        }
    }

    /**
     * 显示加载dialog
     */
    private void showLoadingDialog() {
        // Reuses one dialog instance across all requests.
        if (loadingDialog2 == null)
            loadingDialog2 = new LoadingDialog(context, null);
        loadingDialog2.showWithTimeout();
    }


    /**
     * Next validates param in a fixed order: appointment date, type, start time, end time, then
     * the send time only when SMS is "Y". The first missing value shows a toast and stops the
     * submit.
     */
    @OnClick({R.id.tv_reset,
            R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reset:
                confirmReset();
                break;
            case R.id.tv_next:
                if (TextUtils.isEmpty(param.getCtf_fucdate())) {
                    ToastUtils.showShort("预约日期不能为空");
                    return;
                }
                if (TextUtils.isEmpty(param.getCtf_type_select())) {
                    ToastUtils.showShort("预约类型不能为空");
                    return;
                }

                if (TextUtils.isEmpty(param.getCtf_fuctime())) {
                    ToastUtils.showShort("开始时间不能为空");
                    return;
                }
                if (TextUtils.isEmpty(param.getCtf_msgtime2())) {
                    ToastUtils.showShort("结束时间不能为空");
                    return;
                }
                if ("Y".equals(param.getCtf_ifmsg())) {
                    if (TextUtils.isEmpty(param.getCtf_msgtime1())) {
                        ToastUtils.showShort("发送时间不能为空");
                        return;
                    }
                }
                // ctf_date is always today at submit, whatever the date row shows.
                param.setCtf_date(DateUtils.today());
                param.setCtf_phonectmfuch(visitFlag);


                // The customer identity is taken from state, which a customer pick or edit-mode
                // loading filled in; the mobile doubles as the SMS number.
                param.setCtf_ctmId(customerId);
                param.setCtf_name(ctmName);
                param.setCtm_mobile(ctmMobile);
                param.setCtf_msgmobile(ctmMobile);
                param.setCtf_ctmcode(ctmCode);
                //预约固定为客户
                param.setCtf_objectType("1");
                // Edit mode sends back the record id read from the "Id" property, so the save
                // updates the record rather than creating one.
                if (isEdit) {
                    //编辑多传一个Id
                    param.setId(editId);
                }
                //员工组织
                param.setFuc_organize_select(organizeJson);
                //备注
                param.setCtf_remark(remark);
                //参数恢复成yyyy-MM-dd HH:mm

                String ctf_date = param.getCtf_fucdate();
                // The stored times become full timestamps. For example, appointment date D with
                // start time T gives "D T", and the end time is built the same way.
                param.setCtf_fuctime(ctf_date + " " + startTime);
                param.setCtf_msgtime2(ctf_date + " " + endTime);

                //短信内容
                if (etMsgInfo != null)
                    msgInfo = etMsgInfo.getEditableText().toString();

                param.setCtf_msginfo(msgInfo);

                // The whole param is posted as the request body.
                String toJson = new Gson().toJson(param);
                submitForm(toJson);
                break;
        }
    }


    /**
     * On state 0 a toast is shown and the activity finishes. Otherwise the server's message is
     * shown and the form stays open with its state intact.
     */
    private void submitForm(String body) {
        showLoadingDialog();
        String url = CallConfig.getServerIp(context) + "/api/Ctmfuch/SaveAppForm";
        String token = UserDbHelper.getInstance(context).getToken();
        HttpRequest.post(url)
                .setStringContent(body)
                .headers("AcmeApp_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> response) {
                        if (loadingDialog2 != null && loadingDialog2.isShowing())
                            loadingDialog2.dismissDialog();
                        String resultJson = response.getValue();
                        SubmitResponse submitResponse = new Gson().fromJson(resultJson, SubmitResponse.class);
                        if (submitResponse.getState() == 0) {
                            Toast.makeText(context, "提交成功!", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            ToastUtils.showShort(submitResponse.getMessage());
                            onSubmitFailed();
                        }
                    }
                });
    }


    private void onSubmitFailed() {

    }



    /**
     * 短信模板
     */
    private void loadSmsTemplate() {
        // Only non-empty values are written into msgDemo, so a value cleared later keeps its
        // earlier entry there. The time range is set only when both ends are known, as
        // "start-end".
        if (!TextUtils.isEmpty(ctmName))
            msgDemo.setCtm_name(ctmName);
        if (!TextUtils.isEmpty(param.getCtf_fucdate()))
            msgDemo.setFuncDate(param.getCtf_fucdate());
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime))
            msgDemo.setFuncTime(startTime + "-" + endTime);
        if (!TextUtils.isEmpty(typeName))
            msgDemo.setCtfType(typeName);
        if (!TextUtils.isEmpty(empcode1Id))
            msgDemo.setCtf_empcode1_id(empcode1Id);
        if (!TextUtils.isEmpty(empcode2Id))
            msgDemo.setCtf_empcode2_id(empcode2Id);
        String url = CallConfig.getServerIp(context) + "/api/Ctmfuch/GetSmsTemplate";
        String token = UserDbHelper.getInstance(context).getToken();
        String body = new Gson().toJson(msgDemo);
        HttpRequest.post(url)
                .setStringContent(body)
                .headers("AcmeApp_10000000000", token)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(AsyncResult<String> response) {
                        String resultJson = response.getValue();
                        LogUtil.logDebug("OkGo", resultJson);
                        BaseResponse baseResponse = new Gson().fromJson(resultJson, BaseResponse.class);
                        // In create mode the returned template replaces the SMS box text. In edit
                        // mode the stored message is kept.
                        if (baseResponse.getState() == 0) {
                            if (baseResponse.getData() != null) {
                                //编辑页面不保存模板消息！
                                if (!isEdit) {
                                    if (etMsgInfo != null)
                                        etMsgInfo.setText((String) baseResponse.getData());
                                }
                            }
                        }

                    }
                });

    }



    /**
     * 编辑态下保存字段数据
     */
    private void collectFieldValues(final OperationFormData.DataBean.PropertiesBean bean) {
        // Edit mode only: copies each stored property into param or state before its row is built.
        // An empty list serializes to "[]" and is skipped, leaving that param selection unset.
        if ("ctf_empcode2_select".equals(bean.getName())) {
            String json = new Gson().toJson(bean.getList());
            if (!"[]".equals(json))
                param.setCtf_empcode2_select(json);

        }
        if ("ctf_ifmsg".equals(bean.getName())) {
            if (bean.getValue() != null) {
                String value = (String) bean.getValue();
                param.setCtf_ifmsg(value);
            } else {

                // A missing SMS flag is treated as "N".
                param.setCtf_ifmsg("N");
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
                param.setCtf_ptype_select(json);
            }
        }
        if ("ctf_empcode_select".equals(bean.getName())) {
            String json = new Gson().toJson(bean.getList());
            if (!"[]".equals(json))
                param.setCtf_empcode_select(json);
        }


        if ("ctf_type_select".equals(bean.getName())) {
            // Precondition: the type property has a non-null list. typeName ends as the last
            // item's text.
            for (int i = 0; i < bean.getList().size(); i++) {
                typeName = bean.getList().get(i).text;
            }
            String json = new Gson().toJson(bean.getList());
            param.setCtf_type_select(json);
        }

        if ("fuc_organize_select".equals(bean.getName())) {
            if (bean.getList() != null && bean.getList().size() > 0) {

                List<BaseLevelBean> list = bean.getList();
                organizeJson = new Gson().toJson(list);
                for (int j = 0; j < list.size(); j++) {
                    organizeValue = list.get(j).value;
                }
            }
        }


        if (bean.getValue() != null) {
            // Precondition: scalar values are Strings; the cast fails for other JSON types.
            String value = (String) bean.getValue();
            if ("ctf_ctmId".equals(bean.getName())) {
                customerId = value;
            }

            if ("ctf_name".equals(bean.getName())) {
                ctmName = value;
            }
            if ("ctf_ctmcode".equals(bean.getName())) {
                ctmCode = value;
            }
            if ("ctm_mobile".equals(bean.getName())) {
                ctmMobile = value;
            }
            // The "Id" property supplies editId, which submit sends back in edit mode.
            if ("Id".equals(bean.getName())) {
                editId = value;
            }


            if ("ctf_fuctime".equals(bean.getName())) {
                if (!TextUtils.isEmpty(value)) {
                    // substring(11) drops the ten-character date and the space. For example,
                    // "YYYY-MM-DD HH:mm" becomes "HH:mm". A value shorter than 11 characters
                    // throws.
                    startTime = value.substring(11);
                    param.setCtf_fuctime(startTime);
                }

            }
            if ("ctf_msgtime2".equals(bean.getName())) {
                if (!TextUtils.isEmpty(value)) {
                    endTime = value.substring(11);
                    param.setCtf_msgtime2(endTime);
                }
            }
            if ("ctf_fucdate".equals(bean.getName())) {
                param.setCtf_fucdate(value);
            }
            //提前十分钟
            if ("ctf_msgtime1".equals(bean.getName())) {
                // The stored send time is kept in param as is, unlike the start and end times.
                param.setCtf_msgtime1(value);
            }
            if ("ctf_remark".equals(bean.getName())) {
                param.setCtf_remark(value);
                remark = value;
            }
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with RESULT_OK and a non-null "data" list replaces the project selection. A
        // cancelled picker or a missing list leaves the previous selection untouched.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null){
                ArrayList<NewSelectProject> selectProjects = (ArrayList<NewSelectProject>) data.getSerializableExtra("data");
                if (selectProjects == null){
                    return;
                }
                selectedProjects.clear();
                projectSelect.clear();
                String projectName = "";
                for (int i = 0; i < selectProjects.size(); i++) {
                    NewSelectProject newSelectProject = selectProjects.get(i);
                    // Only items flagged as selected are kept, and their names are joined with
                    // commas. If none is selected, the label returns to its hint and
                    // ctf_ptype_select becomes "[]".
                    if (newSelectProject.isSelect()) {
                        FucOrganizeSelectBean selectBean = new FucOrganizeSelectBean();
                        selectBean.setText(newSelectProject.getName());
                        selectBean.setValue(newSelectProject.getId());
                        projectSelect.add(selectBean);
                        projectName = projectName.isEmpty() ? newSelectProject.getName() : projectName + "," + newSelectProject.getName();
                        selectedProjects.add(newSelectProject);
                    }
                }
                String json = new Gson().toJson(projectSelect);
                param.setCtf_ptype_select(json);
                if (selectedProjects.size() == 0) {
                    showAddProjectHint();
                } else {
                    tvProject.setText(projectName);
                    tvProject.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                }
            }
        }
    }


    public void logLongMessage(String tag, String message) {
        // The chunk size is 2001 minus the tag length. For example, tag "OkGo" gives 1997, so a
        // 4000-character message yields chunks starting at 0, 1997 and 3994, the last taken to the
        // end of the string.
        int maxLogSize = 2001 - tag.length(); // 计算最大日志大小
        for (int i = 0; i < message.length(); i += maxLogSize) {
            if (i + maxLogSize < message.length()) {
                message.substring(i, i + maxLogSize);
            } else {
                message.substring(i);
            }
        }
    }

    public void hideKeyboard(View view) {
        // Hides the soft keyboard attached to the window of the given view.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * In edit mode, customer identity, code, date, channel and organization fields are forced
     * read-only whatever the server sent. Other fields keep the server's flag, and in create mode
     * nothing changes.
     */
    public final void applyReadOnlyRules(OperationFormData.DataBean.PropertiesBean bean) {
        if (isEdit) {
            switch (bean.getName()) {
                case "ctm_channel_select":
                case "ctf_code":
                case "ctf_date":
                case "ctf_name":
                case "ctf_ctmcode":
                case "ctm_mobile":
                case "fuc_organize_select":
                    bean.setReadOnly(true);
                    break;
                default:
                    break;
            }
        }
    }

}
