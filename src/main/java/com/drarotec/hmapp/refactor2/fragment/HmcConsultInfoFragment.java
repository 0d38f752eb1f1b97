/*
 * Shows and edits one customer's consult record as a form whose rows come from a column config.
 * loadData asks the presenter for the config, onColumnConfigLoaded then requests the record by
 * primaryKey and ctmId, and showFormData finds rows by field name and writes each value into the
 * row and into the BaseTableBean kept in its tag. Pickers are started through activityLauncher,
 * which is registered in initViews2, and handleActivityResult writes the chosen name into the row
 * and the code into the bean's uploadValue. The remark editor can be filled from templates: the
 * list is fetched, chosen in a bottom dialog and then loaded. onCleared saves by merging the form
 * into the loaded record and posting it.
 */
package com.drarotec.hmapp.refactor2.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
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

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.TempActivity;
import com.drarotec.hmapp.bean.ConsultTempBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcNewMvpSearchActivity;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcSelectMvpEmpActivity;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcTriageConsultRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

import unnamed.ApiResultHandler;
import unnamed.ConsultTempAdapter;
import unnamed.CustomerInfoPresenter3;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class HmcConsultInfoFragment extends HmcBaseTableFragment<CustomerInfoPresenter3> {

    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Read from the arguments in createPresenter and sent with primaryKey to loadCtmCallForm.
     */
    public String ctmId;
    public String primaryKey;
    /**
     * Flat list of template entries, filled once by fetchTempList and reused by onTempButtonClick
     * while it is non-empty.
     */
    public List<ConsultTempBean.DataBean> tempList = new ArrayList<>();
    /**
     * Set to the first child template's code when the list loads, then to the first checked entry
     * on confirm; sent as ReqData.Id by fetchTempContent.
     */
    public String selectedTempCode;
    public Dialog tempDialog;
    /**
     * The remark row's bean, set in bindContentItem; setRemarkValue, fetchTempContent and template
     * results write into it, so that row must be built before any of them run.
     */
    public BaseTableBean currentBean;
    public RichEditor remarkEditor;
    public RichEditor descriptionEditor;
    public String tempContent;
    public ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Set by showFormData; saveForm returns early unless customerData and ctmacallInfoData below
     * are both set.
     */
    public HmcTriageConsultRes triageRes;
    public HmcTriageConsultRes.CustomerData customerData;
    public HmcTriageConsultRes.CtmacallInfoData ctmacallInfoData;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_detail_info;
    }

    @Override
    public ViewGroup getItemContainer() {
        return container;
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    @Override
    public CustomerInfoPresenter3 createPresenter() {
        // getArguments() is used without a null check, so the fragment must be created with
        // arguments.
        primaryKey = getArguments().getString("primary_key");
        ctmId = getArguments().getString("ctmId");
        return new CustomerInfoPresenter3();
    }

    @Override
    public void loadData() {
        // This only starts the chain. onColumnConfigLoaded then requests the record, so the item
        // views exist before showFormData looks them up by name.
        presenter.loadColumnConfig(false, 1);
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a BaseTableBean react; the view itself must be a TextView because
        // of the cast below.
        if (v.getTag() == null)
            return;
        BaseTableBean bean = (BaseTableBean) v.getTag();
        TextView tvValue = (TextView) v;
        tvValue.setFocusableInTouchMode(true);
        tvValue.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (bean != null) {
            // Type "2" and "7" both go to onFieldClick, "3" to notifyBeanChanged, and "6" to the
            // date picker, with mode 1 for ctm_datebirth and 3 for any other field. Other types
            // only take focus.
            String type = bean.type;
            if ("2".equals(type)) {
                onFieldClick(tvValue);
            } else if ("3".equals(type)) {
                notifyBeanChanged(bean);
            } else if ("6".equals(type)) {
                if (TextUtils.equals("ctm_datebirth", bean.name))
                    showDatePicker(tvValue, 1);
                else
                    showDatePicker(tvValue, 3);
            } else if ("7".equals(type)) {
                onFieldClick(tvValue);
            }
        }
    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onCustomersLoaded(int configID, List<NewCustDialogBean.DataBean> list) {

    }

    @Override
    public void onColumnConfigLoaded(String content) {
        new StringBuilder().append("requestSucess: =======ctmId========").append(this.ctmId);
        new StringBuilder().append("requestSucess: =======primary_key========").append(this.primaryKey);
        // The record response is delivered to showFormData, after the config has created the item
        // rows.
        presenter.loadCtmCallForm(1, this.primaryKey, this.ctmId);
    }

    @Override
    public void showFormData(String content) {
        // The TypeToken keeps the generic type, so data is parsed as HmcTriageConsultRes and not
        // as a plain map.
        HmcNewBaseRes<HmcTriageConsultRes> data = new Gson().fromJson(content, new TypeToken<HmcNewBaseRes<HmcTriageConsultRes>>() {
        }.getType());
        if (data == null || data.data == null)
            return;
        triageRes = data.data;
        // triageRes is stored before this check, so it also holds the data of a response whose
        // status is not exactly "Success".
        if ("Success".equals(data.statusCode)) {
            if (triageRes == null)
                return;
            customerData = triageRes.getCustomer_Data();
            ctmacallInfoData = triageRes.getCtmacallInfo_Data();
            if (customerData == null || ctmacallInfoData == null)
                return;
            // Each lookup returns null when the config has no row with that name.
            TextView tvConsultantName = (TextView) findItemViewByName("ctf_empcode_id");
            TextView tvDate = (TextView) findItemViewByName("ctf_date");
            TextView tvType = (TextView) findItemViewByName("ctf_ptype_id");
            TextView tvSource = (TextView) findItemViewByName("ctf_source_id");
            TextView tvConsultStatus = (TextView) findItemViewByName("ctf_status");
            TextView tvProjectFirst = (TextView) findItemViewByName("ctf_qtypeId1");
            TextView tvProjectSecond = (TextView) findItemViewByName("ctf_qtypeId2");
            TextView tvDept = (TextView) findItemViewByName("ctf_falinfo_id");
            TextView tvDoctor = (TextView) findItemViewByName("ctf_visitdoctor_id");
            // These four rows are required: if any is missing, a toast is shown and nothing is
            // bound. The other five are optional and are skipped below when null.
            if (tvConsultantName == null || tvSource == null || tvDate == null || tvType == null) {
                ToastUtils.show("表单没有配置正确");
                return;
            }
            BaseTableBean empBean = (BaseTableBean) tvConsultantName.getTag();
            BaseTableBean dateBean = (BaseTableBean) tvDate.getTag();
            BaseTableBean typeBean = (BaseTableBean) tvType.getTag();
            BaseTableBean sourceBean = (BaseTableBean) tvSource.getTag();
            BaseTableBean consultStatusBean = tvConsultStatus == null ? null : (BaseTableBean) tvConsultStatus.getTag();
            BaseTableBean prjFirstBean = tvProjectFirst == null ? null : (BaseTableBean) tvProjectFirst.getTag();
            BaseTableBean prjSecondBean = tvProjectSecond == null ? null : (BaseTableBean) tvProjectSecond.getTag();
            BaseTableBean deptBean = tvDept == null ? null : (BaseTableBean) tvDept.getTag();
            BaseTableBean docBean = tvDoctor == null ? null : (BaseTableBean) tvDoctor.getTag();
            // bindFieldValue stores the display name in value and the id in uploadValue.
            bindFieldValue(empBean, tvConsultantName, ctmacallInfoData.getCtf_empcode_name(), ctmacallInfoData.getCtf_empcode_id());
            if (!TextUtils.isEmpty(ctmacallInfoData.getCtf_date())) {
                // Both display and upload keep the first ten characters, so a non-empty date must
                // be at least ten long or substring throws; a 19-character value keeps characters
                // 0 to 9.
                bindFieldValue(dateBean, tvDate, ctmacallInfoData.getCtf_date().substring(0, 10), ctmacallInfoData.getCtf_date().substring(0, 10));
            }
            bindFieldValue(typeBean, tvType, ctmacallInfoData.getCtf_ptype_name(), ctmacallInfoData.getCtf_ptype_id());
            bindFieldValue(sourceBean, tvSource, ctmacallInfoData.getCtf_source_name(), ctmacallInfoData.getCtf_source_id());
            if (tvConsultStatus != null)
                bindFieldValue(consultStatusBean, tvConsultStatus, ctmacallInfoData.getCtf_status_name(), ctmacallInfoData.getCtf_status());
            if (tvProjectFirst != null)
                bindFieldValue(prjFirstBean, tvProjectFirst, ctmacallInfoData.getCtf_qtype_name(), ctmacallInfoData.getCtf_qtypeId1());
            if (tvProjectSecond != null)
                bindFieldValue(prjSecondBean, tvProjectSecond, ctmacallInfoData.getCtf_qtype2_name(), ctmacallInfoData.getCtf_qtypeId2());
            if (tvDept != null)
                bindFieldValue(deptBean, tvDept, ctmacallInfoData.getCtf_falinfo(), ctmacallInfoData.getCtf_falinfo_id());
            if (tvDoctor != null)
                bindFieldValue(docBean, tvDoctor, ctmacallInfoData.getCtf_visitdoctor_name(), ctmacallInfoData.getCtf_visitdoctor_id());
            // The editors exist only if bindContentItem built them from the column config.
            if (remarkEditor != null) {
                remarkEditor.setHtml(ctmacallInfoData.getCtf_remark());
            }
            if (descriptionEditor != null) {
                descriptionEditor.setHtml(ctmacallInfoData.getCtf_description());
            }

            // An optional row, looked up only after the editors are filled.
            TextView tvEmp = (TextView) findItemViewByName("ctf_seeDoctor_id");
            if (tvEmp != null) {
                BaseTableBean tagEmp = (BaseTableBean) tvEmp.getTag();
                bindFieldValue(tagEmp, tvEmp, ctmacallInfoData.getCtf_seeDoctor_name(), ctmacallInfoData.getCtf_seeDoctor_id());
            }
        } else {
            // On any other status the server message is shown and no fields are touched.
            ToastUtils.show(data.message);
        }
    }

    @Override
    public void onTimeSlotsLoaded(String key, String value) {

    }

    @Override
    public void bindSelectItem(BaseTableBean bean, int type, String value) {
        super.bindSelectItem(bean, type, value);

    }

    @Override
    public void showGiveTypeSelect(BaseTableBean bean) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Intent intent = new Intent(context, HmcSelectMvpEmpActivity.class);
        // These five field names open the search screen; every other name opens the employee
        // picker. The result comes back through handleActivityResult.
        if ("ctm_addr".equals(bean.name) || "ctf_source_id".equals(bean.name) || "ctm_channel_select".equals(bean.name) || "ctm_company_id".equals(bean.name) || "ctm_explore_id".equals(bean.name)) {
            intent = new Intent(context, HmcNewMvpSearchActivity.class);
        }
        intent.putExtra("type", bean.name);
        intent.putExtra("url", bean.fuzzySearchUrl);
        intent.putExtra("params", bean.urlParams);
        activityLauncher.launch(intent);
    }

    @Override
    public void bindImageItem(BaseTableBean bean, int type) {
    }

    @Override
    public void bindContentItem(BaseTableBean bean, int type) {
        // Each content bean gets its own rich-text row. ctf_description becomes the description
        // editor with the template button hidden, and any other content bean becomes the remark
        // editor, so with several such beans the last one built owns remarkEditor and currentBean.
        View richRemarkItem = LayoutInflater.from(context).inflate(R.layout.item_rich_remark2, null);
        TextView tvTitle = richRemarkItem.findViewById(R.id.tv_left);
        TextView tvSelect = richRemarkItem.findViewById(R.id.tv_select);
        if ("ctf_description".equals(bean.name)) {
            tvSelect.setVisibility(View.GONE);
            descriptionEditor = richRemarkItem.findViewById(R.id.reEdit);
            // Description edits go straight into this bean's value, while remark edits go through
            // setRemarkValue into currentBean.
            descriptionEditor.setOnTextChangeListener(text -> {
                bean.value = text;
            });
            descriptionEditor.setEditorFontSize(14);
            descriptionEditor.setEditorFontColor(getResources().getColor(R.color.colorMainBlue));
            descriptionEditor.setBackgroundColor(Color.parseColor("#f1f1f1"));
            descriptionEditor.setPadding(10, 10, 10, 10);
            descriptionEditor.setPlaceholder("");
        } else {
            tvSelect.setVisibility(View.VISIBLE);
            tvSelect.setOnClickListener(this::onTempButtonClick);
            tvTitle.setText("咨询情况");
            remarkEditor = richRemarkItem.findViewById(R.id.reEdit);
            remarkEditor.setEditorHeight(135);
            // Only the remark is prefilled from the bean here; the description is filled later by
            // showFormData.
            if (!TextUtils.isEmpty(bean.value)) {
                String value = bean.value;
                remarkEditor.setHtml(value);
            }
            currentBean = bean;
            remarkEditor.setOnTextChangeListener(text -> {
                setRemarkValue(text);

            });
            remarkEditor.setEditorFontSize(14);
            remarkEditor.setEditorFontColor(getResources().getColor(R.color.colorMainBlue));
            remarkEditor.setBackgroundColor(Color.parseColor("#f1f1f1"));
            remarkEditor.setPadding(10, 10, 10, 10);
            remarkEditor.setPlaceholder("");
        }
        addItemView(bean, richRemarkItem);
    }

    /**
     * Loads the template tree and flattens it into tempList; the first child template is pre-selected.
     */
    private void fetchTempList() {
        tempList.clear();
        // Runs asynchronously: tempList stays empty until the callback below fills it. Organize id
        // comes from the saved "KPI_MZ" preference.
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/SysTemplate/GetTreeJson").get()
                .addParam("ReqData.OrganizeId", SpUtils.getString(context, "KPI_MZ"))
                .addParam("ReqData.TemplateType", "ctmcallinfo").execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        // data is itself a JSON string, so it is parsed a second time into the
                        // level tree.
                        HmcNewBaseRes<String> baseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<String>>() {
                        }.getType());
                        if (baseRes == null || baseRes.data == null) {
                            ToastUtils.show("暂无模板数据");
                            return;
                        }
                        List<ConsultTempBean.DataBean> list = new ArrayList<>();
                        List<BaseLevelBean> levelBeans = new Gson().fromJson(baseRes.data, new TypeToken<List<BaseLevelBean>>() {
                        }.getType());
                        if (levelBeans != null && levelBeans.size() > 0) {
                            // Flattens the tree. A top-level node with a child list adds each
                            // child, and one without a list adds itself. For [A{a1, a2}, B], the
                            // result is a1 (checked), a2, B; a node with an empty child list adds
                            // nothing.
                            for (int i = 0; i < levelBeans.size(); i++) {
                                BaseLevelBean topLevelBean = levelBeans.get(i);
                                List<BaseLevelBean> subLevelBeans = topLevelBean.list;
                                if (subLevelBeans != null) {
                                    for (int j = 0; j < subLevelBeans.size(); j++) {
                                        ConsultTempBean.DataBean itemData = new ConsultTempBean.DataBean();
                                        BaseLevelBean subBean = subLevelBeans.get(j);
                                        itemData.calTitle = subBean.text;
                                        itemData.calCode = subBean.value;
                                        // Only the first child of the first top-level node is
                                        // pre-checked; if that node has no child list, nothing is
                                        // checked and selectedTempCode keeps its old value.
                                        if (i == 0 && j == 0) {
                                            itemData.isCheck = true;
                                            selectedTempCode = itemData.calCode;
                                        }
                                        list.add(itemData);
                                    }
                                } else {
                                    ConsultTempBean.DataBean itemData = new ConsultTempBean.DataBean();
                                    itemData.calTitle = topLevelBean.text;
                                    itemData.calCode = topLevelBean.value;
                                    list.add(itemData);
                                }
                            }
                            // The dialog opens only after a non-empty load; an empty result leaves
                            // tempList empty, so the next button click fetches again.
                            tempList.addAll(list);
                            showTempDialog();
                        } else {
                            ToastUtils.show("暂无模板数据");
                        }
                    }
                });

    }

    private void showTempDialog() {
        // A new dialog replaces tempDialog on every call.
        tempDialog = new Dialog(context);
        View tempDialogView = View.inflate(context, R.layout.dialog_consult_temp, null);
        ListView lv = tempDialogView.findViewById(R.id.lv);
        TextView tvSure = tempDialogView.findViewById(R.id.tv_sure);
        View ivClose = tempDialogView.findViewById(R.id.iv_cancel);
        ivClose.setOnClickListener(this::dismissTempDialog);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempDialog.dismiss();
                // Takes the first checked entry. If none is checked, selectedTempCode keeps its
                // previous value, which is null if nothing was ever set.
                for (int i = 0; i < tempList.size(); i++) {
                    if (tempList.get(i).isCheck) {
                        selectedTempCode = tempList.get(i).calCode;
                        break;
                    }
                }
                fetchTempContent();
            }
        });
        final ConsultTempAdapter adapter = new ConsultTempAdapter(getActivity());
        // The adapter receives the same DataBean objects as tempList, so the confirm loop reads
        // isCheck from the objects shown in the list.
        adapter.getData().addAll(tempList);
        // Tapping an entry opens TempActivity for it through activityLauncher; the result is
        // handled in handleActivityResult.
        adapter.setOnItemClickListener((view, position) -> onTempItemClick(adapter, view, position));
        lv.setAdapter(adapter);
        tempDialog.setContentView(tempDialogView);
        // The window is sized after show(): width and height are both the screen width, so the
        // dialog is a square anchored at the bottom.
        tempDialog.show();
        Window dialogWindow = tempDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);

        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int size = DisplayUtils2.getScreenWidth(context);
        lp.width = size;
        lp.height = size;
        dialogWindow.setAttributes(lp);
    }

    public final void setRemarkValue(String html) {
        // Throws if called before bindContentItem has set currentBean.
        currentBean.value = html;
    }

    private void onTempItemClick(ConsultTempAdapter adapter, View view, int position) {
        Intent intent = new Intent(context, TempActivity.class);
        // The entry is passed as a Serializable extra, together with its code as tempId.
        intent.putExtra("tempData", (Serializable) adapter.getData().get(position));
        intent.putExtra("tempId", ((ConsultTempBean.DataBean) adapter.getData().get(position)).calCode);
        activityLauncher.launch(intent);
    }

    private void fetchTempContent() {
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/SysTemplate/GetContent").get()
                .addParam("ReqData.Id", selectedTempCode).execute(new ApiResultHandler(false) {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                HmcNewBaseRes<String> baseRes = new Gson().fromJson(json, new TypeToken<HmcNewBaseRes<String>>() {
                }.getType());
                if (baseRes == null || baseRes.data == null || !(baseRes.data instanceof String))
                    return;
                tempContent = baseRes.data;
                // Template content replaces the remark in the bean and the editor, overwriting
                // anything already typed.
                currentBean.uploadValue = tempContent;
                currentBean.value = tempContent;
                if (remarkEditor != null)
                    remarkEditor.setHtml(tempContent);
            }
        });
    }

    private void dismissTempDialog(View view) {
        tempDialog.dismiss();
    }

    private void bindFieldValue(BaseTableBean bean, View textView, String showValue, String uploadValue) {
        // bean must be non-null; the required rows in showFormData are assumed to carry a tag.
        bean.value = showValue;
        bean.uploadValue = uploadValue;
        // Type "1" rows are treated as EditText and all others as TextView; both just get the
        // display text.
        if ("1".equals(bean.type)) {
            EditText et = (EditText) textView;
            et.setText(showValue);
        } else {
            TextView et = (TextView) textView;
            et.setText(showValue);
        }
    }

    public final void onTempButtonClick(View v) {
        // The first click fetches and then shows the dialog from the callback; later clicks reuse
        // the cached list.
        if (tempList.size() > 0) {
            showTempDialog();
        } else {
            fetchTempList();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles results started with request codes. data is read without a null check when the
        // result is RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            String parName = data.getStringExtra("parName");
            if (TextUtils.isEmpty(parName))
                return;
            TextView textView = (TextView) findItemViewByName(parName);
            if (textView == null)
                return;
            // Code 1 shows fcode and also uploads it as the id.
            if (requestCode == 1) {
                String cname = data.getStringExtra("fcode");
                textView.setFocusableInTouchMode(true);
                textView.requestFocus();
                BaseTableBean bean = (BaseTableBean) textView.getTag();
                String id = cname;
                textView.setText(cname);
                bean.uploadValue = id;
            } else if (requestCode == 2 || requestCode == 3 || requestCode == 5 || requestCode == 4 || requestCode == 6) {
                String dname = data.getStringExtra("dname");
                String dcode = data.getStringExtra("dcode");

                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");

                String sname = data.getStringExtra("sname");
                String scode = data.getStringExtra("scode");

                textView.setFocusableInTouchMode(true);
                textView.requestFocus();
                BaseTableBean bean = (BaseTableBean) textView.getTag();
                String name = dname + "-" + fname + "-" + sname;
                List<BaseLevelBean> id = LinkBuilder.createLevelTriple(dname, dcode, fname, fcode, sname, scode);
                textView.setText(name);

                bean.uploadValue = id;
            }
        }
        // Checked apart from RESULT_OK, since this result uses its own code 402; it applies the
        // template content the same way the "temp" branch of handleActivityResult does.
        if (requestCode == 401 && resultCode == 402) {
            tempContent = data.getStringExtra("calInfo");
            if (tempDialog != null) {
                tempDialog.dismiss();
            }
            currentBean.uploadValue = tempContent;
            currentBean.value = tempContent;
            if (remarkEditor != null)
                remarkEditor.setHtml(tempContent);
        }
    }

    private void saveForm() {
        // A true result from validateInput stops the save.
        if (validateInput())
            return;
        Map<String, Object> formMap = new HashMap<>();
        List<String> modifyColumnList = new ArrayList<>();
        // Nothing is sent until the record has loaded and the form yields at least one value.
        if (customerData == null || ctmacallInfoData == null || collectFormValues() == null || collectFormValues().size() <= 0)
            return;
        Iterator<Map.Entry<String, Object>> iterator = collectFormValues().entrySet().iterator();
        // Starts from the loaded record turned into a map, so columns missing from the form keep
        // their loaded values and form values overwrite by key.
        Map<String, Object> ctmcallInfoData = JsonUtils.jsonToMap(new Gson().toJson(this.ctmacallInfoData));
        while (iterator.hasNext()) {

            Map.Entry<String, Object> next = iterator.next();
            String key = next.getKey();
            Object value = next.getValue();
            BaseTableBean baseTableBean = findBeanByName(key);
            // Only beans that are found and editable are listed as modified, but every collected
            // value is still written into the map.
            if (baseTableBean != null && baseTableBean.isCanEdit) {
                modifyColumnList.add(baseTableBean.name);
            }
            ctmcallInfoData.put(key, value);
        }
        // Written after the loop, so a form value with the key h_Id cannot replace the loaded
        // record's id.
        ctmcallInfoData.put("h_Id", this.ctmacallInfoData.getH_Id());
        // Editor HTML takes the place of any collected value for the remark and description.
        if (remarkEditor != null)
            ctmcallInfoData.put("ctf_remark", remarkEditor.getHtml());
        if (descriptionEditor != null)
            ctmcallInfoData.put("ctf_description", descriptionEditor.getHtml());

        // The payload has four keys; the tag id list is always sent empty.
        formMap.put("customerData", this.customerData);
        formMap.put("ctmcallinfoData", ctmcallInfoData);
        formMap.put("modifyColumnList", modifyColumnList);
        formMap.put("ctmTagIdList", new ArrayList<String>());
        String json = new Gson().toJson(formMap);
        SpUtils.getString(context, "Authorization");
        HttpRequest3.with(context).url("/HmcCloud.Declaration.Api/Ctmcallinfo/SaveAllForm_rpt").postJson().executeWithBody(new ApiResultHandler() {
            @Override
            public void onFinish(String content) {
                super.onFinish(content);
                HmcNewBaseRes baseRes = new Gson().fromJson(content, HmcNewBaseRes.class);
                if (baseRes == null) {
                    return;
                }
                // On success, event 117 is posted and the host activity, if still attached,
                // finishes with RESULT_OK.
                if ("Success".equals(baseRes.statusCode)) {
                    ToastUtils.show("修改成功");
                    EventBusHelper.postEvent(new EventMessage<>(117));
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.finish();
                    }
                } else {
                    ToastUtils.show(baseRes.message);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        }, json);

    }

    @Override
    public void onItemAction(BaseTableBean bean, int type) {
        // Clears the row's text and uploadValue for any action type; bean.value is left unchanged.
        TextView tvItem = (TextView) findItemViewByName(bean.name);
        if (tvItem == null)
            return;
        tvItem.setText("");
        bean.uploadValue = "";

    }

    @Override
    public void onCleared() {
        // Saving depends on the user flag from UserDbHelper; without it only the see_authority
        // message is shown.
        boolean azcTrue = UserDbHelper.getInstance(context).isAzcTrue();
        if (azcTrue) {
            saveForm();
        } else {
            ToastUtils.show(getString(R.string.see_authority));
        }

    }

    @Override
    public void initViews2() {
        // showGiveTypeSelect and onTempItemClick both launch through activityLauncher, so
        // initViews2 must run before either.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            handleActivityResult(result);
        });
    }

    public final void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // getData() is dereferenced directly, so an OK result must carry an Intent. The type
            // code is computed before the "temp" check.
            String parName = result.getData().getStringExtra("parName");
            int type = HmcNewMvpSearchActivity.getTypeCode(parName);
            // A template result replaces the remark content and closes the dialog, and no row
            // lookup is done.
            if ("temp".equals(parName)) {
                tempContent = data.getStringExtra("calInfo");
                if (tempDialog != null) {
                    tempDialog.dismiss();
                }
                currentBean.uploadValue = tempContent;
                currentBean.value = tempContent;
                if (remarkEditor != null)
                    remarkEditor.setHtml(tempContent);
                return;
            }
            // Appending "" turns a missing parName into the string "null".
            TextView textView = (TextView) findItemViewByName(parName + "");
            if (textView == null)
                return;
            // These types upload only scode. The row shows all three names joined with dashes,
            // except type 1, which shows sname alone; with "A", "B", "C" and scode "c", type 2
            // shows "A-B-C" and type 1 shows "C", and both upload "c".
            if (type == 2 || type == 1 || type == 3 || type == 5 || type == 10 || type == 4 || type == 6) {
                String dname = data.getStringExtra("dname");
                String dcode = data.getStringExtra("dcode");

                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");

                String sname = data.getStringExtra("sname");
                String scode = data.getStringExtra("scode");
                textView.setFocusableInTouchMode(true);
                textView.requestFocus();
                BaseTableBean bean = (BaseTableBean) textView.getTag();
                String name = dname + "-" + fname + "-" + sname;
                textView.setText(name);
                if (type == 1)
                    textView.setText(sname);
                String id = scode;
                bean.uploadValue = id;
            } else if (type == 7) {
                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                textView.setFocusableInTouchMode(true);
                textView.requestFocus();
                BaseTableBean bean = (BaseTableBean) textView.getTag();
                String id = fcode;
                textView.setText(fname);
                bean.uploadValue = id;
            }
        }
    }

    public static HmcConsultInfoFragment newInstance() {
        // Sets no arguments, yet createPresenter reads them, so the caller must set arguments
        // before the fragment is used.
        return new HmcConsultInfoFragment();
    }
}
