/*
 * Shows one consultation record as an editable form. The presenter loads the record for the
 * primary key taken from the arguments, and the base class callbacks add rows to the container.
 * The summary row becomes a rich-text editor, and every edit is copied into currentTable.value. A
 * template picker loads templates from the server and shows them in a bottom dialog. A template's
 * content is either fetched directly or edited in TempActivity, and either way it fills the
 * editor. Pickers hand their results back through onActivityResult into the row bean kept in each
 * view's tag. onCleared checks the form and submits it through the presenter's save.
 */
package com.drarotec.hmapp.refactor.fragment;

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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseSearchActivity;
import com.drarotec.hmapp.activity.TempActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.ConsultTempBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.activity.NewSearchActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;
import com.drarotec.hmapp.refactor.bean.NewTempInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.ConsultTempAdapter;
import unnamed.DetailInfoPresenter;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewConsultInfoFragment extends NewBaseTableFragment<DetailInfoPresenter> {
    @BindView(R.id.container)
    LinearLayout container;

    /**
     * Set from the "primary_key" argument in createPresenter, then passed to loadDetail by
     * loadData.
     */
    public String primaryKey;
    public Dialog tempDialog;
    public RichEditor richEditor;
    /**
     * The summary row's bean, set in showTableSummary. The editor listener, both template paths
     * and onCleared all write to or read from it. While it is null, onCleared skips the required
     * check and does not add the remark.
     */
    public BaseTableBean currentTable;
    /**
     * Template entries kept between taps. Once the list is filled, the select button reopens the
     * dialog without a new request.
     */
    public List<ConsultTempBean.DataBean> tempList = new ArrayList<>();
    /**
     * Sent as "templateId" by loadTemplateContent. It is first set to the first child of the first
     * group when the list loads, and later to the first checked entry when the dialog's confirm is
     * tapped.
     */
    public String selectedTempId;
    public String templateContent;

    public static NewConsultInfoFragment newInstance() {
        return new NewConsultInfoFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_detail_info;
    }

    @Override
    public ViewGroup getRowContainer() {
        return container;
    }

    @Override
    public DetailInfoPresenter createPresenter() {
        primaryKey = getArguments().getString("primary_key");
        return new DetailInfoPresenter();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void showTableSummary(BaseTableBean summaryBean, int position) {

        View richView = LayoutInflater.from(context).inflate(R.layout.item_rich_remark2, null);
        TextView tvLeft = richView.findViewById(R.id.tv_left);
        TextView tvSelect = richView.findViewById(R.id.tv_select);

        // The template selector is shown only when ServiceVersionUtils reports at least 300.
        // Otherwise it is hidden, and no template can be chosen from this row.
        if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
            tvSelect.setVisibility(View.VISIBLE);
        } else {
            tvSelect.setVisibility(View.GONE);
        }

        // The first tap fetches the list, and that request opens the dialog when it succeeds.
        // Later taps reuse the list already loaded.
        tvSelect.setOnClickListener(view -> {
            if (tempList.size() > 0) {
                showTempDialog();
            } else {
                //加载model列表数据
                loadTemplateList();
            }
        });
        tvLeft.setText("咨询情况");
        richEditor = richView.findViewById(R.id.reEdit);
        richEditor.setEditorHeight(135);
        if (!TextUtils.isEmpty(summaryBean.value)) {
            String cxsm = summaryBean.value;
            String cxsm1;
            // Only HTML with a "src" and no "http" anywhere gets the configured server inserted
            // after every src=". If one image is absolute and another relative, nothing is rewritten.
            if (cxsm.contains("src") && !cxsm.contains("http")) {
                cxsm1 = cxsm.replace("src=\"", "src=\"" + CallConfig.getServerIp(context));
            } else {
                cxsm1 = cxsm;
            }
            richEditor.setHtml(cxsm1);
        }
        // The listener is added after setHtml, so the first HTML is not sent through it. Each
        // later edit writes the editor text to value, but not to uploadValue.
        currentTable = summaryBean;
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                currentTable.value = text;
            }
        });

        richEditor.setEditorFontSize(14);
        richEditor.setEditorFontColor(getResources().getColor(R.color.colorMainBlue));
        richEditor.setBackgroundColor(Color.parseColor("#f1f1f1"));
        richEditor.setPadding(10, 10, 10, 10);
        richEditor.setPlaceholder("");
        addRow(summaryBean, richView);
    }

    @Override
    public void showTableNote(BaseTableBean noteBean, int position, String title) {


        super.showTableNote(noteBean, position, title);
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    /**
     * Finds the row's value view by the row's name and empties both the shown text and
     * uploadValue. A row whose view is not found is left as it is.
     */
    @Override
    public void onRowAction(BaseTableBean rowBean, int position) {
        //清掉
        TextView tv = (TextView) findRowValueView(rowBean.name);
        if (tv != null) {
            tv.setText("");
            rowBean.uploadValue = "";
        }

    }

    @Override
    public void showCustomerDialog(int type, List<NewCustDialogBean.DataBean> list) {

    }

    @Override
    public void loadData() {
        if (presenter != null) {
            ((DetailInfoPresenter) presenter).loadDetail(primaryKey);
        }
    }

    @Override
    public void showTableData(List<NewTableBean.DataBean> list, List<LinkBean> linked) {
    }

    @Override
    public void showTableEntry(BaseTableBean table) {
        // Keeps the soft keyboard hidden while the search screen takes over and when this window
        // gets focus back.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        BaseSearchActivity.startSearchFromFragment(this, table.name, table.fuzzySearchUrl, NewSearchActivity.class);
    }

    @Override
    public void showTableLabel(BaseTableBean table, int position) {

    }

    @Override
    public void showEmptyView() {
        // 116 is also one of the codes that NewCurPhoneFragment.onEvent answers with refreshData.
        EventBusHelper.post(116);
    }

    @Override
    public void refreshTable() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results must name their row in "parName". A missing name, or a row with no view,
        // returns early. This never blocks the template branch below, because that branch needs
        // result code 402, which is never RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            String parName = data.getStringExtra("parName");
            if (TextUtils.isEmpty(parName)) {
                return;
            }
            TextView tv = (TextView) findRowValueView(parName);
            if (tv == null) {
                return;
            }
            switch (requestCode) {
                case 1: {
                    String fcode = data.getStringExtra("fcode");

                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();

                    // The row's bean is kept in its value view's tag, so the result goes into the
                    // same bean that the row was built from.
                    BaseTableBean bean = (BaseTableBean) tv.getTag();
                    tv.setText(fcode);
                    bean.uploadValue = fcode;
                    break;
                }
                case 2:

                case 3:
                case 5:
                case 4:
                case 6: {
                    String dname = data.getStringExtra("dname");
                    String dcode = data.getStringExtra("dcode");
                    String fname = data.getStringExtra("fname");
                    String fcode = data.getStringExtra("fcode");
                    String sname = data.getStringExtra("sname");
                    String scode = data.getStringExtra("scode");

                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();

                    BaseTableBean bean1 = (BaseTableBean) tv.getTag();
                    // For example, "A", "B" and "C" show as "A-B-C". A missing extra appears as
                    // "null" in its place, because Java turns a null String into "null" when
                    // joining strings.
                    tv.setText(dname + "-" + fname + "-" + sname);
                    // The shown text holds only the names. The value to upload comes from
                    // LinkBuilder and uses both the names and the codes of all three levels.
                    bean1.uploadValue = LinkBuilder.createLevelTriple(dname, dcode, fname, fcode, sname, scode);
                    break;
                }

            }

        }

        // This is the reply from TempActivity, opened by openTempEditor with request 401. The HTML
        // in "calInfo" goes into both value and uploadValue, so the text shown and the text
        // uploaded stay the same.
        if (requestCode == 401 && resultCode == 402) {
            templateContent = data.getStringExtra("calInfo");
            if (tempDialog != null) {
                tempDialog.dismiss();
            }
            currentTable.uploadValue = templateContent;
            currentTable.value = templateContent;
            if (richEditor != null) {
                richEditor.setHtml(templateContent);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only views tagged with a row bean react, and each one is cast to a TextView.
        if (view.getTag() == null) {
            return;
        }
        BaseTableBean tag = (BaseTableBean) view.getTag();
        TextView tv = (TextView) view;
        tv.setFocusableInTouchMode(true);
        tv.requestFocus();

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (tag != null) {
            // Types "2" and "7" go to onValueViewClick and type "3" goes to onBeanChanged. Type
            // "6" opens the date picker in mode 1 for the "ctm_datebirth" row and in mode 3 for
            // any other row. All other types only get focus.
            String editable = tag.type;
            if ("2".equals(editable)) {
                onValueViewClick(tv);
            } else if ("3".equals(editable)) {
                onBeanChanged(tag);
            } else if ("6".equals(editable)) {
                if (TextUtils.equals("ctm_datebirth", tag.name)) {
                    showDateTimePicker(tv, 1);
                } else {
                    showDateTimePicker(tv, 3);
                }
            } else if ("7".equals(editable)) {
                onValueViewClick(tv);
            }
        }
    }

    @Override
    public void onCleared() {
        if (currentTable != null) {
            // The checks run in order: the required remark, then the isAzcTrue permission, then
            // the collected values. The first one that fails shows a toast and stops the save.
            if (currentTable.required && TextUtils.isEmpty(currentTable.value)) {

                ToastUtils.show(currentTable.title + "不能为空");
                return;
            }
        }

        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            ToastUtils.show(getString(R.string.see_authority));
            return;
        }

        HashMap<String, Object> values = collectFormValues();
        if (values == null || values.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }

        // A map with exactly one entry, under the key "required", counts as a failed check. Its
        // value is cast to String and shown in front of "cannot be empty".
        if (values.size() == 1) {
            Object required = values.get("required");
            if (null != required) {
                ToastUtils.show((String) required + "不能为空");
                return;
            }
        }
        if (currentTable != null) {
            // The remark always comes from the editor's value and replaces any "ctf_remark" that
            // collectFormValues may have added.
            values.put("ctf_remark", currentTable.value);
        }
        //提交
        values.put("EditBool", true);
        ((DetailInfoPresenter) presenter).save(values);
    }

    private void loadTemplateList() {
        // Cleared before the request, and a response arriving after the list is filled is ignored,
        // so a repeated load never doubles the list.
        tempList.clear();
        String url = CallConfig.getBaseUrl(context) + "/api/AppTemplate/GetTemplateInfo";
        HttpRequest3.with(context).url(url)
                .get()
                .addParam("templateType", "ctmcallinfo")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        if (tempList.size() > 0) {
                            return;
                        }
                        // The tree is flattened into one list. A group with a child list adds each
                        // of its children, and a group without one adds itself. For example,
                        // [G1:{a,b}, G2:null, G3:{c}] becomes [a, b, G2, c], and only a is
                        // checked. If the first group has no list, no entry is checked and
                        // selectedTempId keeps its old value.
                        NewTempInfo info = JsonUtils.fromJson(data, NewTempInfo.class);
                        if (info != null && info.getData() != null) {
                            List<ConsultTempBean.DataBean> tmpList = new ArrayList<>();
                            if (info.getData().size() > 0) {
                                for (int i = 0; i < info.getData().size(); i++) {
                                    BaseLevelBean parentNode = info.getData().get(i);
                                    List<BaseLevelBean> tempBeans = parentNode.list;
                                    if (tempBeans != null) {
                                        for (int j = 0; j < tempBeans.size(); j++) {
                                            ConsultTempBean.DataBean tmpChild = new ConsultTempBean.DataBean();
                                            BaseLevelBean child = tempBeans.get(j);
                                            tmpChild.calTitle = child.text;
                                            tmpChild.calCode = child.value;
                                            if (i == 0 && j == 0) {
                                                tmpChild.isCheck = true;
                                                selectedTempId = child.value;
                                            }
                                            tmpList.add(tmpChild);
                                        }
                                    } else {
                                        ConsultTempBean.DataBean tmpChain = new ConsultTempBean.DataBean();
                                        tmpChain.calTitle = parentNode.text;
                                        tmpChain.calCode = parentNode.value;
                                        tmpList.add(tmpChain);
                                    }
                                }
                                // The dialog opens only after the list is filled. An empty or
                                // unreadable reply shows "no template data" instead.
                                tempList.addAll(tmpList);
                                showTempDialog();
                            } else {
                                ToastUtils.show("暂无模板数据");
                            }
                        } else {
                            ToastUtils.show("暂无模板数据");
                        }
                    }
                });

    }

    private void showTempDialog() {
        // A new dialog is built on every call. It is kept in tempDialog so that the buttons and
        // onActivityResult can close it.
        tempDialog = new Dialog(context);
        View view = View.inflate(context, R.layout.dialog_consult_temp, null);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        view.findViewById(R.id.iv_cancel).setOnClickListener(view1 -> dismissTempDialog(view1));
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tempDialog.dismiss();
                // The first checked entry wins. If no entry is checked, selectedTempId keeps its
                // old value. addAll copies references into the adapter, so any change the adapter
                // makes to an entry's isCheck can be seen here.
                for (int i = 0; i < tempList.size(); i++) {
                    ConsultTempBean.DataBean bean = tempList.get(i);
                    if (bean.isCheck) {
                        selectedTempId = tempList.get(i).calCode;
                        break;
                    }
                }
                //查询输入内容模板
                loadTemplateContent();
            }
        });

        ConsultTempAdapter adapter = new ConsultTempAdapter(getActivity());
        adapter.getList().addAll(tempList);
        // Tapping an entry opens that template in TempActivity instead of just selecting it.
        adapter.setOnItemClickListener((v, pos) -> openTempEditor(adapter, v, pos));
        lv.setAdapter(adapter);

        tempDialog.setContentView(view);
        tempDialog.show();
        Window window = tempDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        int width = DisplayUtils2.getScreenWidth(context);
        // Both sides are set to the screen width, so a screen 1080 px wide gives a 1080×1080
        // dialog. The attributes are applied after show().
        params.width = params.height = width;

        window.setAttributes(params);
    }

    private void loadTemplateContent() {
        String url = CallConfig.getBaseUrl(context) + "/api/AppTemplate/GetTemplateContent";
        HttpRequest3.with(context).url(url)
                .get()
                .addParam("templateId", selectedTempId)
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String data) {
                        super.onFinish(data);
                        BaseResponse response = JsonUtils.fromJson(data, BaseResponse.class);
                        if (response != null && response.getData() != null) {
                            Object obj = response.getData();
                            // Only String data is used. Any other reply leaves the editor and the
                            // row unchanged.
                            if (obj instanceof String) {
                                templateContent = (String) obj;
                                currentTable.uploadValue = templateContent;
                                currentTable.value = templateContent;
                                if (richEditor != null) {
                                    richEditor.setHtml(templateContent);
                                }
                            }
                        }
                    }
                });
    }

    private void openTempEditor(ConsultTempAdapter adapter, View v, int pos) {
        Intent intent = new Intent(context, TempActivity.class);
        // The entry is cast to Serializable to fit into the Intent, so ConsultTempBean.DataBean
        // must implement Serializable.
        intent.putExtra("tempData", (Serializable) adapter.getList().get(pos));
        intent.putExtra("tempId", ((ConsultTempBean.DataBean) adapter.getList().get(pos)).calCode);
        startActivityForResult(intent, 401);
    }


    private void dismissTempDialog(View view) {
        tempDialog.dismiss();
    }
}
