/*
 * Drives an editable customer declaration form whose rows come from server column configuration,
 * plus its appointment bookings, consultation templates and save request. loadData asks the
 * presenter for the column config. onColumnConfigLoaded then loads the declaration by primaryKey,
 * and showFormData fills the rows, calling loadSlotOrders and loadScheduledShiftConfig when it
 * reaches its end. Taps go through onClick or showGiveTypeSelect to other screens via
 * resultLauncher, and their results come back to handleActivityResult, which is keyed by the
 * "parName" extra. The methods share state through declarationDetail, customerInfo, organizeId,
 * organizeName, ptypeId, the doc/adv slot and order params, and remarkField with richEditor.
 * onCleared submits everything through saveDeclaration.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.TempActivity;
import com.drarotec.hmapp.bean.ConsultTempBean;
import com.drarotec.hmapp.refactor.activity.NewPhonePicUploadActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor2.activity.HmcNoSlotOrderActivity;
import com.drarotec.hmapp.refactor2.activity.HmcPhoneOrderActivity;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcNewMvpSearchActivity;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcSelectMvpEmpActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.param.HmcSlotOrderParam;
import com.drarotec.hmapp.refactor2.bean.response.HmcConfigRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcOrderSlotRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcPhoneConfirmRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import unnamed.ConsultTempAdapter;
import unnamed.CustomerInfoPresenter3;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HtmlUtils;
import unnamed.HttpRequest3;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.UserDbHelper;
import unnamed.PermissionUtil;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.ToastUtils;

public class HmcAcceptanceFragment extends HmcBaseTableFragment<CustomerInfoPresenter3> {
    /**
     * Parent of every form row: getItemContainer hands it out as the row container and clearView
     * empties it.
     */
    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Starts false and is set true only when the config response holds exactly "true"; nothing
     * here sets it back to false. It decides which booking screen onClick opens.
     */
    public boolean scheduledShiftEnabled; // 排班是否开启
    /**
     * Read from the arguments in createPresenter and passed to loadCustomerDeclaration once the
     * column config has loaded.
     */
    public String primaryKey;
    /**
     * Assigned whenever the response has data, even when statusCode is not "Success".
     */
    public HmcPhoneConfirmRes phoneConfirmRes;
    public HmcPhoneConfirmRes.CusotmerInfo customerInfo;
    public HmcPhoneConfirmRes.DeclarationDetail declarationDetail;
    /**
     * Null until bindContentItem builds the remark row, which is why every use checks it first.
     */
    public RichEditor richEditor;
    /**
     * Bean of the remark row. Applying a template writes both value and uploadValue, while typing
     * in the editor only writes value.
     */
    public BaseTableBean remarkField;
    /**
     * Read from the arguments; sent to the employee booking screens and the photo upload screen.
     */
    public String ctmId;
    /**
     * Holds the most recently shown template dialog, because showTempDialog creates a new Dialog
     * on each call.
     */
    public Dialog tempDialog;
    /**
     * Seeded from declarationDetail in showFormData and overwritten by onLinkChanged; onClick
     * sends it as "earId".
     */
    public String organizeId;
    public String organizeName;
    /**
     * Stays null until onLinkChanged reports the ctf_ptype_id row; while empty,
     * declarationDetail's ptype id is used in its place.
     */
    public String ptypeId;
    /**
     * Registered in onCreate because AndroidX requires registerForActivityResult to be called
     * before the fragment is started.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Built by bindSlotOrders and never reset there, so a value from an earlier load stays when a
     * later load has no DOC slot.
     */
    public HmcSlotOrderParam docOrderParam;
    public HmcSlotOrderParam advOrderParam;
    /**
     * Set back to null at the start of every bindSlotOrders call; HmcPhoneOrderActivity only
     * receives it when it is non-null.
     */
    public HmcOrderSlotRes docSlot = null;
    public HmcOrderSlotRes advSlot = null;
    /**
     * HTML of the template that was applied last, whether it came from the template editor or from
     * loadTemplateContent.
     */
    public String tempContent;
    public String selectedTempCode; //选择的模板编码
    //咨询模板列表
    public List<ConsultTempBean.DataBean> tempItems = new ArrayList<>();

    /**
     * No arguments are set here, yet createPresenter reads "primary_key" and "ctmId", so the
     * caller must attach an arguments Bundle.
     */
    public static HmcAcceptanceFragment newInstance() {
        return new HmcAcceptanceFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_detail_info;
    }

    @Override
    public void onCustomersLoaded(int position, List<NewCustDialogBean.DataBean> dataList) {
    }

    /**
     * For the organization row the code has the form "name,id": for example "A,17" gives
     * organizeName "A" and organizeId "17". The ptype code is stored exactly as received.
     */
    @Override
    public void onLinkChanged(String name, String code) {
        if ("h_OrganizeId_Fuc".equals(name)) {
            organizeName = code.split(",")[0];
            organizeId = code.split(",")[1];
        } else if ("ctf_ptype_id".equals(name)) {
            ptypeId = code;
        }
    }

    @Override
    public ViewGroup getItemContainer() {
        return container;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The method reference sends every result launched through resultLauncher to
        // handleActivityResult.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleActivityResult);
    }

    @Override
    public CustomerInfoPresenter3 createPresenter() {
        // getArguments is read here, so the arguments must already be set when the presenter is
        // created.
        primaryKey = getArguments().getString("primary_key");
        ctmId = getArguments().getString("ctmId");
        return new CustomerInfoPresenter3();
    }

    /**
     * 页面操作结果回调处理
     * 根据不同的请求码（parName）处理逻辑
     * @param result 页面操作返回的结果
     */
    private void handleActivityResult(ActivityResult result) {
        // 仅处理操作成功的结果
        if (result.getResultCode() == Activity.RESULT_OK) {
            // 获取返回的数据意图
            Intent data = result.getData();
            // 提取请求码
            String req = data.getStringExtra("parName");

            // Reloading lets bindSlotOrders rebuild docSlot, advSlot, the order params and the
            // employee and time rows from the server's new state.
            if ("phoneOrder".equals(req)) {
                // 处理手机号预约的情况，重新加载预约数据
                loadSlotOrders();

            } else if ("noSlotOrder".equals(req)) {
                // 处理无预约单的情况，更新预约机构信息并重新加载预约数据
                final String h_OrganizeId_Fuc_Name = data.getStringExtra("earName");
                final String h_OrganizeId_Fuc = data.getStringExtra("earId");
                // declarationDetail is updated before the reload because bindSlotOrders copies the
                // organization name and id from it into the organization row and the new order
                // params.
                declarationDetail.setH_OrganizeId_Fuc_Name(h_OrganizeId_Fuc_Name);
                declarationDetail.setH_OrganizeId_Fuc(h_OrganizeId_Fuc);
                loadSlotOrders();

            } else if ("temp".equals(req)) {
                // 处理模板相关操作，从返回的数据中获取模板信息并更新UI
                String calInfo = data.getStringExtra("calInfo");

                // The dialog is closed because the template result came back from its editor
                // screen; the remark bean and editor then both get the returned HTML.
                tempContent = calInfo;
                if (tempDialog != null) {
                    tempDialog.dismiss();
                }
                remarkField.uploadValue = tempContent;
                remarkField.value = tempContent;
                if (richEditor != null) {
                    richEditor.setHtml(calInfo);
                }

            } else {
                // 处理选择页面返回的结果，根据字段名获取类型
                int type = HmcNewMvpSearchActivity.getTypeCode(req);
                // Here req is used as a form field name to find the row that started the
                // selection.
                if (type == 7) {
                    // 类型为7时只显示名称
                    TextView item = (TextView) findItemViewByName(req + "");
                    String fname = data.getStringExtra("fname");
                    String fcode = data.getStringExtra("fcode");
                    item.setFocusableInTouchMode(true);
                    item.requestFocus();
                    BaseTableBean bean = (BaseTableBean) item.getTag();
                    item.setText(fname);
                    // Only the text and uploadValue change here; bean.value is not touched, unlike
                    // in setFieldValue.
                    bean.uploadValue = fcode;
                } else {
                    // 其他类型显示完整的层级名称
                    TextView item = (TextView) findItemViewByName(req + "");
                    String dname = data.getStringExtra("dname");
                    String dcode = data.getStringExtra("dcode");
                    String fname = data.getStringExtra("fname");
                    String fcode = data.getStringExtra("fcode");
                    String sname = data.getStringExtra("sname");
                    String scode = data.getStringExtra("scode");
                    item.setFocusableInTouchMode(true);
                    item.requestFocus();
                    BaseTableBean bean = (BaseTableBean) item.getTag();
                    // With dname "A", fname "B" and sname "C" the row shows "A-B-C"; when type is
                    // 1 it is overwritten to show just "C". In both cases scode is uploaded.
                    item.setText(dname + "-" + fname + "-" + sname);
                    if (type == 1) {
                        item.setText(sname);
                    }
                    bean.uploadValue = scode;
                }
            }
        }
    }


    @Override
    public void bindNameItem(BaseTableBean bean, int position) {

    }

    @Override
    public void clearView() {
        // Removes every row view, so findItemViewByName cannot find rows again until they are
        // rebuilt.
        container.removeAllViews();
    }

    @Override
    public void showFormData(String json) {
        // The declaration comes wrapped in HmcNewBaseRes; the TypeToken keeps the generic type so
        // Gson builds HmcPhoneConfirmRes for data.
        HmcNewBaseRes<HmcPhoneConfirmRes> res = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<HmcPhoneConfirmRes>>() {
        }.getType());
        if (res != null && res.data != null) {
            phoneConfirmRes = res.data;
            // When the status is not "Success", customerInfo and declarationDetail keep their
            // earlier values and only the message is shown.
            if ("Success".equals(res.statusCode)) {
                if (phoneConfirmRes != null) {
                    customerInfo = phoneConfirmRes.getCusotmerInfo();
                    declarationDetail = phoneConfirmRes.getDeclarationDetail();
                    if (customerInfo != null && declarationDetail != null) {
                        // Seeding these lets booking screens opened from onClick receive an
                        // organization before the user picks one.
                        organizeId = declarationDetail.getH_OrganizeId_Fuc();
                        organizeName = declarationDetail.getH_OrganizeId_Fuc_Name();

                        TextView ctf_status = (TextView) findItemViewByName("ctf_status");
                        TextView ctf_empcode = (TextView) findItemViewByName("ctf_empcode_id");
                        TextView ctf_ptype = (TextView) findItemViewByName("ctf_ptype_id");
                        TextView ctf_date = (TextView) findItemViewByName("ctf_date");
                        TextView ctf_tools = (TextView) findItemViewByName("ctf_tools");
                        TextView ctf_source_id = (TextView) findItemViewByName("ctf_source_id");
                        TextView ctf_in_time = (TextView) findItemViewByName("ctf_in_time");
                        TextView ctf_state = (TextView) findItemViewByName("ctf_state");
                        TextView ctm_source = (TextView) findItemViewByName("ctm_source_id");
                        TextView h_OrganizeId_Fuc = (TextView) findItemViewByName("h_OrganizeId_Fuc");
                        TextView ctf_empcode3_id = (TextView) findItemViewByName("ctf_empcode3_id");
                        // These fields must exist in the column configuration. If any is
                        // missing, the form stays unfilled and this early return also skips the
                        // slot and shift-config loads below.
                        if (ctf_status == null || ctf_empcode == null || ctf_ptype == null
                                || ctf_date == null || ctf_tools == null || ctf_source_id == null
                                || ctf_in_time == null || ctf_state == null || h_OrganizeId_Fuc == null
                                || ctf_empcode3_id == null) {
                            ToastUtils.show("表单没有配置正确");
                            return;
                        }
                        // Each row's tag is expected to be its BaseTableBean; setFieldValue writes
                        // through these beans.
                        BaseTableBean beanStatus = (BaseTableBean) ctf_status.getTag();
                        BaseTableBean beanEmp = (BaseTableBean) ctf_empcode.getTag();
                        BaseTableBean beanPtype = (BaseTableBean) ctf_ptype.getTag();
                        BaseTableBean beanDate = (BaseTableBean) ctf_date.getTag();
                        BaseTableBean beanTool = (BaseTableBean) ctf_tools.getTag();
                        BaseTableBean beanSource = (BaseTableBean) ctf_source_id.getTag();
                        BaseTableBean beanInTime = (BaseTableBean) ctf_in_time.getTag();
                        BaseTableBean beanState = (BaseTableBean) ctf_state.getTag();
                        BaseTableBean beanMaSource = (BaseTableBean) h_OrganizeId_Fuc.getTag();
                        BaseTableBean beanMaOrg = (BaseTableBean) ctf_empcode3_id.getTag();

                        // The remark comes from declarationDetail, not from customerInfo, and is
                        // only shown if the remark row was built.
                        if (richEditor != null) {
                            richEditor.setHtml(declarationDetail.getCtf_remark());
                        }
                        /*自定义标签*/
                        TextView ctm_customLabel1 = (TextView) findItemViewByName("ctm_customLabel1");
                        TextView ctm_customLabel2 = (TextView) findItemViewByName("ctm_customLabel2");
                        TextView ctm_customLabel3 = (TextView) findItemViewByName("ctm_customLabel3");
                        TextView ctm_customLabel4 = (TextView) findItemViewByName("ctm_customLabel4");
                        if (ctm_customLabel1 != null) {
                            BaseTableBean tag = (BaseTableBean) ctm_customLabel1.getTag();
                            if (tag != null) {
                                setFieldValue(tag, ctm_customLabel1, customerInfo.getCtm_customLabel1Name(), customerInfo.getCtm_customLabel1());
                            }
                        }
                        if (ctm_customLabel2 != null) {
                            BaseTableBean tag = (BaseTableBean) ctm_customLabel2.getTag();
                            if (tag != null) {
                                setFieldValue(tag, ctm_customLabel2, customerInfo.getCtm_customLabel2Name(), customerInfo.getCtm_customLabel2());
                            }
                        }

                        if (ctm_customLabel3 != null) {
                            BaseTableBean tag = (BaseTableBean) ctm_customLabel3.getTag();
                            if (tag != null) {
                                setFieldValue(tag, ctm_customLabel3, customerInfo.getCtm_customLabel3Name(), customerInfo.getCtm_customLabel3());
                            }
                        }

                        if (ctm_customLabel4 != null) {
                            BaseTableBean tag = (BaseTableBean) ctm_customLabel4.getTag();
                            if (tag != null) {
                                setFieldValue(tag, ctm_customLabel4, customerInfo.getCtm_customLabel4Name(), customerInfo.getCtm_customLabel4());
                            }
                        }


                        setFieldValue(beanStatus, ctf_status, declarationDetail.getCtf_status_name(), declarationDetail.getCtf_status());
                        setFieldValue(beanEmp, ctf_empcode, declarationDetail.getCtf_empcode_name(), declarationDetail.getCtf_empcode_id());
                        setFieldValue(beanPtype, ctf_ptype, declarationDetail.getCtf_ptype_name(), declarationDetail.getCtf_ptype_id());
                        // Both the shown and the uploaded value keep just the first ten characters
                        // of ctf_date; an empty date leaves the row unchanged.
                        if (!TextUtils.isEmpty(declarationDetail.getCtf_date())) {
                            setFieldValue(beanDate, ctf_date, declarationDetail.getCtf_date().substring(0, 10), declarationDetail.getCtf_date().substring(0, 10));
                        }
                        setFieldValue(beanTool, ctf_tools, declarationDetail.getCtf_tools(), declarationDetail.getCtf_tools());
                        setFieldValue(beanSource, ctf_source_id, declarationDetail.getCtf_source_name(), declarationDetail.getCtf_source_id());
                        setFieldValue(beanInTime, ctf_in_time, declarationDetail.getCtf_in_time(), declarationDetail.getCtf_in_time());
                        setFieldValue(beanState, ctf_state, declarationDetail.getCtf_state_name(), declarationDetail.getCtf_state());
                        setFieldValue(beanMaOrg, ctf_empcode3_id, declarationDetail.getCtf_empcode3_name(), declarationDetail.getCtf_empcode3_id());
                        setFieldValue(beanMaSource, h_OrganizeId_Fuc, declarationDetail.getH_OrganizeId_Fuc_Name(), declarationDetail.getH_OrganizeId_Fuc());
                    }
                }
            } else {
                ToastUtils.show(res.message);
            }
        }
        //手机号订单
        loadSlotOrders();
        //排班开关
        loadScheduledShiftConfig();
    }

    /**
     * 加载咨询模板列表
     */
    private void loadTemplateTree() {
        // Clearing first means a repeat load replaces the list instead of appending to it.
        tempItems.clear();
        // The organization comes from the value stored under "KPI_MZ", not from the organizeId
        // field.
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/SysTemplate/GetTreeJson")
                .get()
                .addParam("ReqData.OrganizeId", SpUtils.getString(context, "KPI_MZ"))
                .addParam("ReqData.TemplateType", "ctmicall")
                .execute(new JsonCallback() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        HmcNewBaseRes<String> response = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<String>>() {
                        }.getType());
                        // When the response is empty tempItems stays empty, so the next tap on the
                        // template label tries again.
                        if (response == null || response.data == null) return;
                        List<ConsultTempBean.DataBean> dataList = new ArrayList<>();
                        // response.data is itself a JSON string, so it is parsed a second time
                        // into the tree.
                        List<BaseLevelBean> treeNth = new Gson().fromJson(response.data, new TypeToken<List<BaseLevelBean>>() {
                        }.getType());
                        if (treeNth == null || treeNth.size() <= 0) return;
                        // Flattens the tree one level: a node with a child list contributes its
                        // children, and a node without one contributes itself. For example [A{a1,
                        // a2}, B] becomes [a1, a2, B] with a1 checked; if the first node has no
                        // children, nothing is pre-checked.
                        for (int m = 0; m < treeNth.size(); m++) {
                            List<BaseLevelBean> tree2Th = treeNth.get(m).list;
                            BaseLevelBean tree = treeNth.get(m);
                            if (tree2Th != null) {
                                for (int n = 0; n < tree2Th.size(); n++) {
                                    ConsultTempBean.DataBean bean = new ConsultTempBean.DataBean();
                                    BaseLevelBean chlid = tree2Th.get(n);
                                    bean.calTitle = chlid.text;
                                    bean.calCode = chlid.value;
                                    //第一项模板默认选中
                                    if (m == 0 && n == 0) {
                                        bean.isCheck = true;
                                        selectedTempCode = chlid.value;
                                    }
                                    dataList.add(bean);
                                }
                            } else {
                                ConsultTempBean.DataBean bean = new ConsultTempBean.DataBean();
                                bean.calTitle = tree.text;
                                bean.calCode = tree.value;
                                dataList.add(bean);
                            }
                        }
                        tempItems.addAll(dataList);
                        // The dialog opens only once the list has been built from this response.
                        showTempDialog();
                    }
                });
    }

    /**
     * 加载模板内容
     */
    private void loadTemplateContent() {
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/SysTemplate/GetContent")
                .get()
                .addParam("ReqData.Id", selectedTempCode)
                .execute(new JsonCallback(false) {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        HmcNewBaseRes<String> response = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<String>>() {
                        }.getType());
                        if (response == null || response.data == null) return;
                        if (response.data instanceof String) {
                            tempContent = response.data;
                            //传给表单值
                            remarkField.uploadValue = tempContent;
                            remarkField.value = tempContent;
                            if (richEditor != null) {
                                richEditor.setHtml(tempContent);
                            }
                        }
                    }
                });
    }

    @Override
    public void bindSelectItem(BaseTableBean bean, int position, String value) {
        super.bindSelectItem(bean, position, value);
    }

    @Override
    public void initViews2() {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onItemAction(BaseTableBean bean, int position) {
        // Clearing resets the shown text and uploadValue, but bean.value keeps its old content.
        TextView item = (TextView) findItemViewByName(bean.name);
        if (item != null) {
            item.setText("");
            bean.uploadValue = "";
        }
    }

    @Override
    public void onCleared() {
        // Saving only goes ahead when the user database helper reports true; otherwise a
        // permission message is shown.
        if (UserDbHelper.getInstance(context).isAzcTrue()) {
            saveDeclaration();
        } else {
            ToastUtils.show(getString(R.string.see_authority));
        }
    }

    @Override
    public void onTimeSlotsLoaded(String field, String text) {
    }

    @Override
    public void onColumnConfigLoaded(String s) {
        // The declaration is requested only after the column config has arrived, so showFormData
        // can find the rows built from that config.
        presenter.loadCustomerDeclaration(1, primaryKey);
    }

    @Override
    public void bindContentItem(BaseTableBean bean, int position) {
        final List<String> tabClass = new ArrayList<>();
        View layRemark;
        TextView tv_left;
        TextView tv_select;
        // Each call builds a new remark row and replaces richEditor and remarkField, so the
        // fragment keeps track of one remark row only.
        layRemark = LayoutInflater.from(context).inflate(R.layout.item_rich_remark2, null);
        tv_left = layRemark.findViewById(R.id.tv_left);
        tv_select = layRemark.findViewById(R.id.tv_select);
        tv_left.setText("咨询情况");
        tv_select.setVisibility(View.VISIBLE); //是否显示【右上角标签】
        tv_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //自带弹窗 显示咨询模板列表
                if (tempItems.size() > 0) {
                    showTempDialog();
                } else {
                    loadTemplateTree();
                }
            }
        });
        richEditor = layRemark.findViewById(R.id.reEdit);
        richEditor.setEditorHeight(135);
        String contextNotes = "";
        if (!TextUtils.isEmpty(bean.value)) {
            contextNotes = bean.value;
            richEditor.setHtml(contextNotes);
        }
        // Kept so that template results and editor typing can write back into this row's bean.
        remarkField = bean;
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                // Only value follows typing; the save reads richEditor.getHtml() for ctf_remark
                // instead.
                remarkField.value = text;
            }
        });

        tabClass.addAll(HtmlUtils.getImageUrls(contextNotes));

        richEditor.setEditorFontSize(14);
        richEditor.setEditorFontColor(getResources().getColor(R.color.colorMainBlue));
        richEditor.setBackgroundColor(Color.parseColor("#f1f1f1"));
        richEditor.setPadding(10, 10, 10, 10);
        richEditor.setPlaceholder("");

        // A read-only row also hides the template picker, so no template can be applied to it.
        if (bean.readOnly) {
            layRemark.setEnabled(false);
            tv_select.setVisibility(View.GONE);
            richEditor.setFocusable(false);
            richEditor.setEnabled(false);
            richEditor.clearFocusEditor();
        }
        addItemView(bean, layRemark);
    }

    /**
     * 加载排班设置
     */
    private void loadScheduledShiftConfig() {
        // Sends the body {"reqData":{"configKeys":["EnableScheduledShiftBool"]}} as JSON.
        Map<String, Object> params = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        List<String> configKeys = new ArrayList<>();
        configKeys.add("EnableScheduledShiftBool");
        reqData.put("configKeys", configKeys);
        params.put("reqData", reqData);
        String paramsString = new Gson().toJson(params);
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/BaseData/ListConfig")
                .json()
                .executeWithBody(new JsonCallback() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        HmcNewBaseRes<HmcConfigRes> response = new Gson()
                                .fromJson(json, new TypeToken<HmcNewBaseRes<HmcConfigRes>>() {}.getType());
                        if ("Success".equals(response.statusCode)) {
                            // Any value other than the exact string "true" leaves the flag as it
                            // was.
                            if ("true".equals(response.data.EnableScheduledShiftBool)) {
                                scheduledShiftEnabled = true;
                            }
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                }, paramsString);
    }

    /**
     * 保存预约单信息
     * 这个方法主要用于处理客户申报信息的保存操作，确保用户输入的数据被正确验证并提交到服务器
     */
    private void saveDeclaration() {
        // 验证用户输入的数据是否有效
        if (validateInput()) {
            // A true result from validateInput means the input failed, so the save stops without
            // sending a request.
            return;
        }

        // 初始化请求数据及必要的数据结构
        Map<String, Object> data = new HashMap<>();
        Map<String, Object> reqData = new HashMap<>();
        List<String> requiredFields = new ArrayList<>();
        List<String> modifiedFields = new ArrayList<>();
        List<BaseTableBean> allFields = new ArrayList<>();

        // Nothing is sent when customerInfo is null or the form gives back no values.
        if (customerInfo != null && collectFormValues() != null && collectFormValues().size() > 0) {
            // 遍历表单中收集的所有字段值
            Iterator iter2 = collectFormValues().entrySet().iterator();
            Map<String, Object> upData;
            Map<String, Object> format = new HashMap<>();
            // Starting from the serialized declarationDetail means fields the form does not show
            // are sent back with the server's values, and form values then overwrite them.
            upData = JsonUtils.toMap(new Gson().toJson(declarationDetail));
            while (iter2.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry) iter2.next();
                String key = entry.getKey();
                BaseTableBean bean = findBeanByName(key);
                Object value = entry.getValue();
                if (bean != null) {
                    // Editable fields go into modifyColumnList, except the two employee booking
                    // fields, which are still included in the upload.
                    if (bean.isCanEdit) {
                        if (!"ctf_empcode1_id".equals(key) && !"ctf_empcode2_id".equals(key)) {
                            modifiedFields.add(bean.name);
                        }
                        format.put(key, value);
                    }
                }

                upData.put(key, value);

                // A ptype value of the form "a,b" is sent as "b"; a value with any other number of
                // comma parts is sent unchanged.
                if ("ctf_ptype_id".equals(key)) {
                    if (value != null) {
                        String[] str = ((String) value).split(",");
                        if (str.length == 2) {
                            upData.put(key, str[1]);
                        }
                    }
                }
            }

            if (richEditor != null) {
                // The editor's HTML replaces whatever the form collected for the remark.
                upData.put("ctf_remark", richEditor.getHtml());
            }
            upData.put("modifyColumnList", modifiedFields);
            upData.put("h_Id", declarationDetail.getH_Id());
            // The organization id comes from the presenter, not from the fragment's organizeId
            // field.
            upData.put("H_OrganizeId", ((CustomerInfoPresenter3) presenter).organizeId);
            reqData.put("customerInfo", customerInfo);
            reqData.put("declarationInfo", upData);
            data.put("reqData", reqData);
            String params = new Gson().toJson(data);

            // 发送保存数据的请求并处理响应
            HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Declaration/AddOrUpdate").post().executeWithBody(new JsonCallback() {
                @Override
                public void onFinish(String json) {
                    super.onFinish(json);
                    HmcNewBaseRes baseRes = new Gson().fromJson(json, HmcNewBaseRes.class);
                    // On success an event with code 118 is posted, and the host activity returns
                    // RESULT_OK and closes.
                    if ("Success".equals(baseRes.statusCode)) {
                        ToastUtils.show("修改成功");
                        // 通过EventBus发送保存成功的通知
                        EventBusHelper.postEvent(new EventMessage<>(118));
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    } else {
                        ToastUtils.show(baseRes.message);
                    }
                }

                @Override
                public void onError(Exception e) {
                    super.onError(e);
                }
            }, params);
        }
    }

    /**
     * 点击事件处理方法，根据BaseTableBean的不同类型和名称進行不同的操作。
     *
     * @param view 用户交互的视图，可能为EditText或TextView。
     */
    @Override
    public void onClick(View view) {
        // Untagged views are ignored; any tagged view is assumed to be a TextView.
        if (view.getTag() == null) return;
        BaseTableBean bean = (BaseTableBean) view.getTag();
        TextView item = (TextView) view;
        item.setFocusableInTouchMode(true);
        item.requestFocus();
        // Keeps the soft keyboard hidden while a picker screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (bean != null) {
            // 获取BaseTableBean的类型，以便根据不同类型执行不同的操作
            String type = bean.type;
            Intent intent;

            // 当用户点击预约机构或预约时间时，如果scheduledShiftEnabled为false，则执行以下操作
            if (!scheduledShiftEnabled && ("h_OrganizeId_Fuc".equals(bean.name)
                    || "ctf_fuctime".equals(bean.name))) {
                intent = new Intent(context, HmcNoSlotOrderActivity.class);
                intent.putExtra("ctmId", customerInfo.getH_Id());
                intent.putExtra("id", declarationDetail.getH_Id());
                intent.putExtra("isAddPhone", true);

                // 根据ptypeId是否存在，设置intent中的pTypeId参数
                if (TextUtils.isEmpty(ptypeId)) {
                    intent.putExtra("pTypeId", declarationDetail.getCtf_ptype_id());
                } else {
                    intent.putExtra("pTypeId", ptypeId);
                }
                intent.putExtra("earId", organizeId);
                intent.putExtra("earName", organizeName);

                // With no existing booking the staff type is "EAR". Otherwise DOC is written after
                // ADV, so when both params exist the extra ends up "DOC" and both params are
                // attached.
                if (advOrderParam == null && docOrderParam == null) {
                    // 如果两个预约参数都为空，则设置intent的员工类型为"EAR"，并传递docOrderParam和advOrderParam
                    intent.putExtra("emp_staff", "EAR");
                    intent.putExtra("noSlotSelectDoc", docOrderParam);
                    intent.putExtra("noSlotSelectAdv", advOrderParam);
                } else {
                    if (advOrderParam != null) {
                        // 如果已有ADV预约参数，则设置intent的员工类型为"ADV"，并传递advOrderParam
                        intent.putExtra("emp_staff", "ADV");
                        intent.putExtra("noSlotSelectAdv", advOrderParam);
                    }
                    if (docOrderParam != null) {
                        // 如果已有DOC预约参数，则设置intent的员工类型为"DOC"，并传递docOrderParam
                        intent.putExtra("emp_staff", "DOC");
                        intent.putExtra("noSlotSelectDoc", docOrderParam);
                    }
                }
                resultLauncher.launch(intent);
                return;
            }

            // 当用户点击ctf_empcode1_id或ctf_empcode2_id时，根据scheduledShiftEnabled的值执行不同的操作
            if ("ctf_empcode1_id".equals(bean.name) || "ctf_empcode2_id".equals(bean.name)) {
                if (scheduledShiftEnabled) {
                    // 开启排班时跳转到排班预约页面
                    if (TextUtils.isEmpty(organizeId)) {
                        ToastUtils.show("请先选择预约机构！");
                        return;
                    }
                    intent = new Intent(context, HmcPhoneOrderActivity.class);
                    if (docSlot != null) {
                        intent.putExtra("doc", docSlot);
                    }
                    if (advSlot != null) {
                        intent.putExtra("adv", advSlot);
                    }
                    // The ctf_empcode2_id row books DOC and the ctf_empcode1_id row books ADV, on
                    // both the scheduled and the unscheduled path.
                    if ("ctf_empcode2_id".equals(bean.name)) {
                        intent.putExtra("emp_staff", "DOC");
                    } else {
                        intent.putExtra("emp_staff", "ADV");
                    }
                } else {
                    // 未开启排班时跳转到无排班预约页面
                    intent = new Intent(context, HmcNoSlotOrderActivity.class);
                    if ("ctf_empcode2_id".equals(bean.name)) {
                        intent.putExtra("emp_staff", "DOC");
                    } else {
                        intent.putExtra("emp_staff", "ADV");
                    }
                    if (docOrderParam != null) {
                        intent.putExtra("noSlotSelectDoc", docOrderParam);
                    }
                    if (advOrderParam != null) {
                        intent.putExtra("noSlotSelectAdv", advOrderParam);
                    }
                }
                intent.putExtra("ctmId", ctmId);
                intent.putExtra("id", declarationDetail.getH_Id());

                if (TextUtils.isEmpty(ptypeId)) {
                    intent.putExtra("pTypeId", declarationDetail.getCtf_ptype_id());
                } else {
                    intent.putExtra("pTypeId", ptypeId);
                }

                intent.putExtra("earId", organizeId);
                intent.putExtra("earName", organizeName);
                resultLauncher.launch(intent);
                return;
            }

            // 根据bean的类型执行相应的操作
            if ("2".equals(type)) {
                onFieldClick(item);
            } else if ("3".equals(type)) {
                notifyBeanChanged(bean);
            } else if ("6".equals(type)) {
                boolean b = TextUtils.equals("ctm_datebirth", bean.name);
            } else if ("7".equals(type)) {
                // 满足条件时打开图片上传页面，否则执行默认的字段点击
                if (PermissionUtil.isVersionAtLeast(context, 304) && "ctmphoto_pdu_select".equals(bean.name)) {
                    Intent uploadIntent = new Intent(context, NewPhonePicUploadActivity.class);
                    Object uploadValue = bean.uploadValue;
                    if (uploadValue != null) {
                        List<String> strings = (List<String>) uploadValue;
                        uploadIntent.putExtra("imgList", new Gson().toJson(strings));
                    }
                    uploadIntent.putExtra("ctmId", ctmId);
                    startActivityForResult(uploadIntent, 11);
                    return;
                }
                onFieldClick(item);
            }
        }
    }

    /**
     * 加载预约排班信息
     */
    public final void loadSlotOrders() {
        // Slots are looked up by the declaration's H_Id, so nothing can load before showFormData
        // has set declarationDetail.
        if (declarationDetail == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("ctmicallH_Id", declarationDetail.getH_Id());
        HttpRequest3.with(context)
                .get()
                .url("/HmcCloud.Declaration.Api/Ctmfuc_h/GetCtmfuc_hListForCtmicall")
                .addParams(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        HmcNewBaseRes<List<HmcOrderSlotRes>> response = new Gson()
                                .fromJson(json,
                                        new TypeToken<HmcNewBaseRes<List<HmcOrderSlotRes>>>() {}.getType());
                        List<HmcOrderSlotRes> slotRes = response.data;
                        // An empty list skips bindSlotOrders, so the rows and slots keep whatever
                        // an earlier load set.
                        if (slotRes != null && slotRes.size() > 0) {
                            bindSlotOrders(slotRes);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Turns the newest booking into the DOC and ADV rows, the time row, the organization row and
     * the order params used by onClick. Only the last element of the list is used.
     */
    public final void bindSlotOrders(List<HmcOrderSlotRes> data) {
        TextView ctf_empcode1_id = (TextView) findItemViewByName("ctf_empcode1_id");
        TextView ctf_empcode2_id = (TextView) findItemViewByName("ctf_empcode2_id");
        TextView ctf_fuctime = (TextView) findItemViewByName("ctf_fuctime");

        TextView h_OrganizeId_Fuc = (TextView) findItemViewByName("h_OrganizeId_Fuc");
        BaseTableBean beanMaSource = (BaseTableBean) h_OrganizeId_Fuc.getTag();

        BaseTableBean fuctimeBean = (BaseTableBean) ctf_fuctime.getTag();
        String fuctime = "";
        docSlot = null;
        advSlot = null;
        if (data != null && data.size() > 0) {
            HmcOrderSlotRes slot = data.get(data.size() - 1);
            fuctime = slot.getCtf_fuctime();

            // One slot can fill both roles: a non-empty empcode2 makes it the DOC slot and a
            // non-empty empcode1 makes it the ADV slot.
            if (!TextUtils.isEmpty(slot.getCtf_empcode2_id())) {
                docSlot = slot;
                docOrderParam = new HmcSlotOrderParam();
                docOrderParam.setH_Id(docSlot.getH_Id());
                if (TextUtils.isEmpty(ptypeId)) {
                    docOrderParam.setCtf_ptype_id(declarationDetail.getCtf_ptype_id());
                } else {
                    docOrderParam.setCtf_ptype_id(ptypeId);
                }

                docOrderParam.setH_OrganizeId(declarationDetail.getH_OrganizeId_Fuc());
                docOrderParam.setH_OrganizeId_Name(declarationDetail.getH_OrganizeId_Fuc_Name());
                docOrderParam.setCtf_ctmicallId(docSlot.getCtf_ctmicallId());
                docOrderParam.setCtf_ctmId(docSlot.getCtf_ctmId());
                docOrderParam.setCtmfucEmpType("DOC");
                docOrderParam.setCtf_fuctime(docSlot.getCtf_fuctime());
                docOrderParam.setCtf_msgtime2(docSlot.getCtf_msgtime2());
                docOrderParam.setCtf_fucdepartment_id(docSlot.getCtf_fucdepartment_id());
                docOrderParam.setCtf_fucdepartment_name(docSlot.getCtf_fucdepartment_name());
                docOrderParam.setCtf_fucemerRoomId(docSlot.getCtf_fucemerRoomId());
                docOrderParam.setCtf_fucemerRoomName(docSlot.getCtf_fucemerRoomName());
                docOrderParam.setCtf_empcode2_name(docSlot.getCtf_empcode2_name());
                docOrderParam.setCtf_empcode2_id(docSlot.getCtf_empcode2_id());

            }

            if (!TextUtils.isEmpty(slot.getCtf_empcode1_id())) {
                advSlot = slot;
                advOrderParam = new HmcSlotOrderParam();
                advOrderParam.setH_Id(advSlot.getH_Id());
                if (TextUtils.isEmpty(ptypeId)) {
                    advOrderParam.setCtf_ptype_id(declarationDetail.getCtf_ptype_id());
                } else {
                    advOrderParam.setCtf_ptype_id(ptypeId);
                }

                advOrderParam.setH_OrganizeId(declarationDetail.getH_OrganizeId_Fuc());
                advOrderParam.setH_OrganizeId_Name(declarationDetail.getH_OrganizeId_Fuc_Name());
                advOrderParam.setCtf_ctmicallId(advSlot.getCtf_ctmicallId());
                advOrderParam.setCtf_ctmId(advSlot.getCtf_ctmId());
                advOrderParam.setCtmfucEmpType("ADV");
                advOrderParam.setCtf_fuctime(advSlot.getCtf_fuctime());
                advOrderParam.setCtf_msgtime2(advSlot.getCtf_msgtime2());
                advOrderParam.setCtf_fucdepartment_id(advSlot.getCtf_fucdepartment_id());
                advOrderParam.setCtf_fucdepartment_name(advSlot.getCtf_fucdepartment_name());
                advOrderParam.setCtf_fucemerRoomId(advSlot.getCtf_fucemerRoomId());
                advOrderParam.setCtf_fucemerRoomName(advSlot.getCtf_fucemerRoomName());
                advOrderParam.setCtf_empcode1_name(advSlot.getCtf_empcode1_name());
                advOrderParam.setCtf_empcode1_id(advSlot.getCtf_empcode1_id());
            }
        }
        BaseTableBean ctf_empcode2_id2 = (BaseTableBean) ctf_empcode2_id.getTag();
        if (docSlot != null) {
            String date = docSlot.getCtf_fuctime();
            String date2 = docSlot.getCtf_msgtime2();
            if (TextUtils.isEmpty(date2)) {
                date2 = date;
            }
            // Expects times shaped like "yyyy-MM-dd HH:mm…": the first ten characters give the
            // date, and characters 11 to 16 give the HH:mm start and end times.
            if (!TextUtils.isEmpty(date)) {
                fuctime = date.substring(0, 10);
                date = date.substring(11, 16);
                date2 = date2.substring(11, 16);
            }
            String ctf_fucdepartment_name = docSlot.getCtf_fucdepartment_name();
            String ctf_fucemerRoomName = docSlot.getCtf_fucemerRoomName();
            String empCode2 = docSlot.getCtf_empcode2_name();

            // For example name "N", times 09:00 and 09:30, department "D" and room "R" give "N
            // 09:00-09:30 D-R"; with only one of the two, it is joined without a dash.
            empCode2 = empCode2 + " " + date + "-" + date2 + " ";
            if (!TextUtils.isEmpty(ctf_fucdepartment_name) && !TextUtils.isEmpty(ctf_fucemerRoomName)) {
                empCode2 += ctf_fucdepartment_name + "-" + ctf_fucemerRoomName;
            } else {
                if (!TextUtils.isEmpty(ctf_fucdepartment_name)) {
                    empCode2 += ctf_fucdepartment_name;
                }
                if (!TextUtils.isEmpty(ctf_fucemerRoomName)) {
                    empCode2 += ctf_fucemerRoomName;
                }
            }

            setFieldValue(ctf_empcode2_id2, ctf_empcode2_id, empCode2, docSlot.getCtf_empcode2_id());
        } else {
            // With no DOC slot, the row is cleared in both its shown and uploaded value.
            setFieldValue(ctf_empcode2_id2, ctf_empcode2_id, "", "");
        }
        BaseTableBean ctf_empcode1_id2 = (BaseTableBean) ctf_empcode1_id.getTag();

        if (advSlot != null) {
            String date = advSlot.getCtf_fuctime();
            String date2 = advSlot.getCtf_msgtime2();
            if (TextUtils.isEmpty(date2)) {
                date2 = date;
            }
            if (!TextUtils.isEmpty(date)) {
                // The ADV branch runs after DOC, so when both exist the ADV slot's date is the one
                // shown in the time row.
                fuctime = date.substring(0, 10);
                date = date.substring(11, 16);
                date2 = date2.substring(11, 16);
            }
            String ctf_fucdepartment_name = advSlot.getCtf_fucdepartment_name();
            String ctf_fucemerRoomName = advSlot.getCtf_fucemerRoomName();
            String empCode1 = advSlot.getCtf_empcode1_name();

            empCode1 = empCode1 + " " + date + "-" + date2 + " ";
            if (!TextUtils.isEmpty(ctf_fucdepartment_name) && !TextUtils.isEmpty(ctf_fucemerRoomName)) {
                empCode1 += ctf_fucdepartment_name + "-" + ctf_fucemerRoomName;
            } else {
                if (!TextUtils.isEmpty(ctf_fucdepartment_name)) {
                    empCode1 += ctf_fucdepartment_name;
                }
                if (!TextUtils.isEmpty(ctf_fucemerRoomName)) {
                    empCode1 += ctf_fucemerRoomName;
                }

            }
            setFieldValue(ctf_empcode1_id2, ctf_empcode1_id, empCode1, advSlot.getCtf_empcode1_id());
        } else {
            setFieldValue(ctf_empcode1_id2, ctf_empcode1_id, "", "");
        }

        // Uses declarationDetail, so an organization set by the no-slot result shows up here.
        setFieldValue(beanMaSource, h_OrganizeId_Fuc, declarationDetail.getH_OrganizeId_Fuc_Name(), declarationDetail.getH_OrganizeId_Fuc());
        setFieldValue(fuctimeBean, ctf_fuctime, fuctime, fuctime);
    }

    /**
     * 设置字段的值
     *
     * @param bean        BaseTableBean对象，包含字段的详细信息
     * @param view        字段对应的View对象，用于显示设置的值
     * @param showValue   字段显示的值
     * @param uploadValue 字段用于上传的值
     */
    private void setFieldValue(BaseTableBean bean, View view, String showValue, String uploadValue) {
        bean.value = showValue;
        bean.uploadValue = uploadValue;
        // Rows of type "1" are EditTexts; all other rows are treated as TextViews. Both value and
        // uploadValue are always overwritten.
        if ("1".equals(bean.type)) {
            ((EditText) view).setText(showValue);
        } else {
            ((TextView) view).setText(showValue);
        }
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            // Starts the load chain; the column config reply leads on to onColumnConfigLoaded.
            presenter.loadColumnConfig(false, 2);
        }
    }

    @Override
    public void showGiveTypeSelect(BaseTableBean bean) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Intent intent = new Intent(context, HmcSelectMvpEmpActivity.class);
        // ctf_source_id uses the search screen, and every other row uses the employee picker. The
        // result comes back to handleActivityResult.
        if ("ctf_source_id".equals(bean.name)) {
            intent = new Intent(context, HmcNewMvpSearchActivity.class);
        }
        intent.putExtra("type", bean.name);
        intent.putExtra("url", bean.fuzzySearchUrl);
        intent.putExtra("params", bean.urlParams);
        resultLauncher.launch(intent);
    }


    /**
     * 显示咨询模板选择弹窗
     */
    private void showTempDialog() {
        // A new dialog is built on each call from the current tempItems and replaces the
        // tempDialog reference.
        tempDialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_consult_temp, null);

        ListView lv = view.findViewById(R.id.lv);
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> dismissTempDialog(v));
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempDialog.dismiss();
                //选中的模板
                for (int i = 0; i < tempItems.size(); i++) {
                    if (tempItems.get(i).isCheck) {
                        selectedTempCode = tempItems.get(i).calCode;
                        break;
                    }
                }
                loadTemplateContent();
            }
        });
        final ConsultTempAdapter orgAdapter = new ConsultTempAdapter(getActivity());
        orgAdapter.getData().addAll(tempItems);
        // Tapping an item opens the template editor instead of only selecting it; its "temp"
        // result is applied in handleActivityResult.
        orgAdapter.setOnItemClickListener((view1, position) -> openTempActivity(orgAdapter, view1, position));
        lv.setAdapter(orgAdapter);
        tempDialog.setContentView(view);
        tempDialog.show();
        Window dialogWindow = tempDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // Width and height are both set to the screen width, so the bottom dialog is square.
        params.width = params.height = DisplayUtils2.getScreenWidth(context);

        dialogWindow.setAttributes(params);
    }

    private void dismissTempDialog(View view) {
        tempDialog.dismiss();
    }

    //跳转【模版编辑】页面
    private void openTempActivity(ConsultTempAdapter orgAdapter, View view, int position) {
        Intent it = new Intent(context, TempActivity.class);
        // The selected item and its code are both passed along to the template editor.
        it.putExtra("tempData", (Serializable) orgAdapter.getData().get(position));
        it.putExtra("tempId", ((ConsultTempBean.DataBean) orgAdapter.getData().get(position)).calCode);
        resultLauncher.launch(it);
    }
}
