/*
 * Shows an acceptance form inside container, centred on one rich-text row whose content can be
 * typed or filled from a server template, and submits the form through DetailInfoPresenter.
 * showTableSummary builds that row and sets editor and currentBean, which the template fetch, the
 * TempActivity result and onCleared all later read. Value views route taps through onClick by
 * their bean's type to pickers, searches or the photo screen. Their results come back in
 * onActivityResult, which writes both the row text and the bean's uploadValue. Template handling
 * runs fetchTemplateList, then showTempDialog, then either fetchTemplateContent or a TempActivity
 * round trip under request 401.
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

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseSearchActivity;
import com.drarotec.hmapp.activity.TempActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.ConsultTempBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.activity.NewPhonePicUploadActivity;
import com.drarotec.hmapp.refactor.activity.NewSearchActivity;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;
import com.drarotec.hmapp.refactor.bean.NewTempInfo;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.ConsultTempAdapter;
import unnamed.DetailInfoPresenter;
import unnamed.EventBusHelper;
import unnamed.HtmlUtils;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * 受理
 */

public class NewAcceptanceFragment extends NewBaseTableFragment<DetailInfoPresenter> {

    /**
     * Parent of every form row; getRowContainer hands it to the base class and clearView empties
     * it.
     */
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Set in createPresenter from the arguments; loadData sends primaryKey to the detail request.
     */
    public String primaryKey;
    /**
     * Also read in createPresenter; passed to the photo upload screen.
     */
    public String ctmId;
    public RichEditor editor; //富文本编辑器
    /**
     * Assigned in showTableSummary and read later by the editor listener, both template-apply
     * paths and onCleared, so those paths expect showTableSummary to have run.
     */
    public BaseTableBean currentBean; //当前使用的实体
    /**
     * templateId is first set to the first child of the first group on fetch, then replaced by the
     * checked item when the dialog is confirmed.
     */
    public String templateId, templateContent; //模板的id和内容
    public Dialog tempDialog; //模板dialog
    /**
     * Cache of the flattened template choices; while it is non-empty, the select button reopens
     * the dialog without a new request.
     */
    public List<ConsultTempBean.DataBean> templateList = new ArrayList<>();


    public static NewAcceptanceFragment newInstance() {
        return new NewAcceptanceFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_detail_info;
    }

    @Override
    public void showTableData(List<NewTableBean.DataBean> beanList, List<LinkBean> linkList) {

    }

    @Override
    public ViewGroup getRowContainer() {
        return container;
    }

    /**
     * Builds the rich-text summary row: label, optional template picker, editor filled from
     * bean.value, and read-only handling, then adds it with its bean.
     */
    @Override
    public void showTableSummary(BaseTableBean bean, int index) {
        List<String> imgUrlList = new ArrayList<>();
        View view = LayoutInflater.from(context).inflate(R.layout.item_rich_remark2, null);
        TextView tvLeft = (TextView) view.findViewById(R.id.tv_left);
        TextView tvSelect = (TextView) view.findViewById(R.id.tv_select);
        tvLeft.setText("咨询情况");
        //按服务版本控制是否可选择模板
        if (ServiceVersionUtils.isVersionAtLeast(context, 300)) {
            tvSelect.setVisibility(View.VISIBLE);
        } else {
            tvSelect.setVisibility(View.GONE);
        }
        //选择模板
        tvSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //如果有数据,直接显示,如果没有,先去获取
                if (templateList.size() > 0) {
                    showTempDialog();
                } else {
                    fetchTemplateList();
                }
            }
        });
        editor = (RichEditor) view.findViewById(R.id.reEdit);
        editor.setEditorHeight(135); //设置编辑器高度
        //副文本内容赋值
        String value = "";
        // With an empty bean value, the editor keeps its default content and value stays "", so no
        // image URLs are collected.
        if (!TextUtils.isEmpty(bean.value)) {
            value = bean.value;
            // Relative image sources get the configured server prefix. The check is on the whole text: if
            // "http" appears anywhere, no source is rewritten.
            if (value.contains("src") && !value.contains("http")) {
                // Example: with server prefix P, <img src="/a.png"> becomes <img src="P/a.png">;
                // every src=" occurrence gets the prefix.
                value = value.replace("src=\"", "src=\"" + CallConfig.getServerIp(context));
            }
            editor.setHtml(value);
        }
        currentBean = bean;
        // The listener writes through the currentBean field at the time of each change, so typed
        // HTML lands in whatever bean that field holds then.
        editor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(final String text) {
                currentBean.value = text;
            }
        });
        imgUrlList.addAll(HtmlUtils.getImageUrls(value));
        editor.setEditorFontSize(14);
        editor.setEditorFontColor(getResources().getColor(R.color.colorMainBlue));
        editor.setBackgroundColor(Color.parseColor("#f1f1f1"));
        editor.setPadding(10, 10, 10, 10);
        editor.setPlaceholder("");

        //控制只读
        if (bean.readOnly) {
            view.setEnabled(false);
            tvSelect.setVisibility(View.GONE);
            editor.setFocusable(false);
            editor.setEnabled(false);
            editor.clearFocusEditor();
        }
        // addRow places the view under container, paired with its bean.
        addRow(bean, view);
    }

    @Override
    public void showTableLabel(BaseTableBean bean, int index) {

    }

    @Override
    public void showTableEntry(BaseTableBean bean) {
        // Keeps the soft keyboard hidden before leaving for the fuzzy search screen.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        BaseSearchActivity.startSearchFromFragment(this, bean.name, bean.fuzzySearchUrl, NewSearchActivity.class);
    }

    @Override
    public void showCustomerDialog(int index, List<NewCustDialogBean.DataBean> list) {

    }

    @Override
    public void showTableNote(BaseTableBean bean, int index, String linkName) {
        super.showTableNote(bean, index, linkName);
    }

    @Override
    public void showEmptyView() {
        // An empty result is reported by posting integer event 118 through EventBusHelper rather
        // than drawing anything here.
        EventBusHelper.postIntEvent(118);
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public DetailInfoPresenter createPresenter() {
        // Arguments are read here, before loadData can use them; the fragment must be created with
        // an arguments bundle holding these keys.
        primaryKey = getArguments().getString("primary_key");
        ctmId = getArguments().getString("ctmId");
        return new DetailInfoPresenter();
    }


    @Override
    public void loadData() {
        // Skips the request while no presenter exists.
        if (presenter != null) {
            ((DetailInfoPresenter) presenter).requestDetail(primaryKey);
        }
    }

    @Override
    public void refreshTable() {
    }

    @Override
    public void onRowAction(BaseTableBean bean, int position) {
        //清空
        TextView tv = (TextView) findRowValueView(bean.name);
        if (tv != null) {
            tv.setText("");
            bean.uploadValue = "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results carry parName, the row name used to find the value view; without it, or
        // without a matching view, nothing is written.
        if (resultCode == Activity.RESULT_OK) {
            String parName = data.getStringExtra("parName");
            if (TextUtils.isEmpty(parName)) return;
            TextView tv = (TextView) findRowValueView(parName);
            if (tv == null)
                return;
            switch (requestCode) {
                //单选
                case 1:
                    String fcode = data.getStringExtra("fcode");
                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();
                    BaseTableBean currentBean = (BaseTableBean) tv.getTag();
                    // Single choice shows the code itself as the text and uploads the same code.
                    String fname = fcode;
                    tv.setText(fname);
                    currentBean.uploadValue = fcode;
                    break;
                //三级选择
                case 4:
                case 2:
                case 3:
                case 5:
                case 6:
                    String dname = data.getStringExtra("dname");
                    String dcode = data.getStringExtra("dcode");
                    String fname1 = data.getStringExtra("fname");
                    String fcode1 = data.getStringExtra("fcode");
                    String sname1 = data.getStringExtra("sname");
                    String scode1 = data.getStringExtra("scode");
                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();
                    BaseTableBean currentBean1 = (BaseTableBean) tv.getTag();
                    // Example: dname "A", fname "B", sname "C" show as "A-B-C", while the three
                    // name/code pairs go to createLevelTriple as the upload value.
                    String levelName = dname + "-" + fname1 + "-" + sname1;
                    tv.setText(levelName);
                    List<BaseLevelBean> uploadValue = LinkBuilder.createLevelTriple(dname, dcode, fname1, fcode1, sname1, scode1);
                    currentBean1.uploadValue = uploadValue;
                    break;
                //二级从表勾选
                case 8:
                    fname1 = data.getStringExtra("fname");
                    fcode1 = data.getStringExtra("fcode");
                    sname1 = data.getStringExtra("sname");
                    scode1 = data.getStringExtra("scode");
                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();
                    BaseTableBean currentBean2 = (BaseTableBean) tv.getTag();
                    levelName = fname1 + "-" + sname1;
                    tv.setText(levelName);
                    // Two levels reuse the three-level builder, padding the third pair with empty
                    // strings.
                    uploadValue = LinkBuilder.createLevelTriple(fname1, fcode1, sname1, scode1, "", "");
                    currentBean2.uploadValue = uploadValue;
                    break;
                //一级从表勾选
                case 7:
                    fname1 = data.getStringExtra("fname");
                    fcode = data.getStringExtra("fcode");
                    tv.setFocusableInTouchMode(true);
                    tv.requestFocus();
                    BaseTableBean currentBean3 = (BaseTableBean) tv.getTag();
                    levelName = fname1;
                    tv.setText(levelName);
                    // One level fills only the first pair; the rest are empty strings.
                    uploadValue = LinkBuilder.createLevelTriple(fname1, fcode, "", "", "", "");
                    currentBean3.uploadValue = uploadValue;
                    break;
                case 11:
                    String imgList = data.getStringExtra("imgList");
                    // A TypeToken keeps the generic element type that erasure would drop, so Gson
                    // builds BaseLevelBean items.
                    Type type = new TypeToken<List<BaseLevelBean>>() {
                    }.getType();
                    List<BaseLevelBean> list = new Gson().fromJson(imgList, type);
                    BaseTableBean currentBean4 = (BaseTableBean) tv.getTag();
                    //上传图片的保存数据
                    if (currentBean4 != null)
                        currentBean4.uploadValue = list;
                    // The label is looked up by the fixed row name, so it flips between view and
                    // upload text based on whether the returned list has entries.
                    View viewById = findRowValueView("ctmphoto_pdu_select");
                    if (viewById != null) {
                        TextView textView = (TextView) viewById;
                        if (list != null && list.size() > 0) {
                            textView.setText("查看图片");
                        } else {
                            textView.setText("上传图片");
                        }
                    }
                    break;
            }
        }

        // Template preview result from TempActivity, checked apart from the RESULT_OK block. It
        // applies calInfo to the bean's value, its upload value and the editor, and closes the
        // dialog first.
        if (requestCode == 401 && resultCode == 402) {
            templateContent = data.getStringExtra("calInfo");
            if (tempDialog != null) {
                tempDialog.dismiss();
            }
            currentBean.uploadValue = templateContent;
            currentBean.value = templateContent;
            if (editor != null) {
                editor.setHtml(templateContent);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Taps are handled only for views tagged with their BaseTableBean; the view is treated as
        // the value TextView.
        if (v.getTag() == null) return;
        BaseTableBean bean = (BaseTableBean) v.getTag();
        TextView tvValue = (TextView) v;
        tvValue.setFocusableInTouchMode(true);
        tvValue.requestFocus();
        // The keyboard is hidden before any picker opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (bean == null) return;
        // The bean type string selects the action: "2" and other "7" rows go to onValueViewClick,
        // "3" to onBeanChanged, and "6" to the date picker.
        String type = bean.type;
        if ("2".equals(type)) {
            onValueViewClick(tvValue);
        } else if ("3".equals(type)) {
            onBeanChanged(bean);
        } else if ("6".equals(type)) {
            // The birth date row uses picker mode 1; every other "6" row uses mode 3.
            if (TextUtils.equals("ctm_datebirth", bean.name)) {
                showDateTimePicker(tvValue, 1);
            } else {
                showDateTimePicker(tvValue, 3);
            }
        }
        //图片
        else if ("7".equals(type)) {
            //单独处理图片上传的类型
            if (ServiceVersionUtils.isVersionAtLeast(context, 304)
                    && "ctmphoto_pdu_select".equals(bean.name)) {
                Intent intent = new Intent(context, NewPhonePicUploadActivity.class);
                if (bean.uploadValue != null) {
                    // Assumes uploadValue holds the List<BaseLevelBean> that request 11 stores; it
                    // is sent as JSON so the screen starts with the current images.
                    List<BaseLevelBean> list = (List<BaseLevelBean>) bean.uploadValue;
                    intent.putExtra("imgList", new Gson().toJson(list));
                }
                intent.putExtra("ctmId", ctmId);
                startActivityForResult(intent, 11);
            } else {
                onValueViewClick(tvValue);
            }
        }
    }

    /**
     * Loads template groups and flattens them into templateList. A group with children contributes
     * each child, and a group without children contributes itself. Example: [G1{c1,c2}, G2 without
     * list] gives [c1 checked, c2, G2]. Only the first child of the first group is pre-checked and
     * becomes templateId, so a first group without children leaves nothing checked.
     */
    private void fetchTemplateList() {
        // Emptied up front so a refetch does not keep old entries.
        templateList.clear();
        String url = CallConfig.getServerIp(context);
        url += "/api/AppTemplate/GetTemplateInfo";

        HttpRequest3.with(context)
                .url(url)
                .build()
                .params("templateType", "ctmicall")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        NewTempInfo tempInfo = JsonUtils.fromJson(result, NewTempInfo.class);
                        if (tempInfo == null || tempInfo.getData() == null) return;
                        List<ConsultTempBean.DataBean> tempList = new ArrayList<>();
                        if (tempInfo.getData().size() > 0) {
                            for (int i = 0; i < tempInfo.getData().size(); i++) {
                                // Each data element is cast to BaseLevelBean, so the response's
                                // items must deserialize as that type.
                                BaseLevelBean levelBean = (BaseLevelBean) tempInfo.getData().get(i);
                                List<BaseLevelBean> children = levelBean.list;
                                if (children != null) {
                                    for (int j = 0; j < children.size(); j++) {
                                        ConsultTempBean.DataBean dataBean = new ConsultTempBean.DataBean();
                                        BaseLevelBean baseLevelBean = children.get(j);
                                        dataBean.calTitle = baseLevelBean.text;
                                        dataBean.calCode = baseLevelBean.value;
                                        if (i == 0 && j == 0) {
                                            dataBean.isCheck = true;
                                            templateId = dataBean.calCode;
                                        }
                                        tempList.add(dataBean);
                                    }
                                } else {
                                    ConsultTempBean.DataBean dataBean = new ConsultTempBean.DataBean();
                                    dataBean.calTitle = levelBean.text;
                                    dataBean.calCode = levelBean.value;
                                    tempList.add(dataBean);
                                }
                            }
                            templateList.addAll(tempList);
                            // The dialog opens only when the response had at least one group.
                            showTempDialog();
                        }
                    }
                });
    }

    /**
     * Requests the content for templateId and, when the data field is a String, writes it to
     * currentBean's value and upload value and to the editor. Any other data shape is ignored.
     */
    private void fetchTemplateContent() {
        String url = CallConfig.getServerIp(context);
        url += "/api/AppTemplate/GetTemplateContent";
        HttpRequest3.with(context)
                .url(url)
                .build()
                .params("templateId", templateId)
                .execute(new ApiResultHandler(false) {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        BaseResponse baseResponse = JsonUtils.fromJson(result, BaseResponse.class);
                        if (baseResponse == null || baseResponse.getData() == null)
                            return;
                        Object data = baseResponse.getData();
                        if (data instanceof String) {
                            templateContent = (String) data;
                            currentBean.uploadValue = templateContent;
                            currentBean.value = templateContent;
                            if (editor != null) {
                                editor.setHtml(templateContent);
                            }
                        }

                    }
                });
    }


    /**
     * Builds a fresh bottom dialog listing a copy of templateList each time it is shown. Confirm
     * takes the first checked item's code as templateId and fetches its content; with nothing
     * checked, the previous templateId is used. Tapping an item opens TempActivity under request
     * 401, whose result onActivityResult applies.
     */
    private void showTempDialog() {
        tempDialog = new Dialog(context);
        View dialog = View.inflate(context, R.layout.dialog_consult_temp, null);
        ListView tempLv = (ListView) dialog.findViewById(R.id.lv);
        View ivCancel = dialog.findViewById(R.id.iv_cancel);
        TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);

        ivCancel.setOnClickListener(v -> tempDialog.dismiss());
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempDialog.dismiss();
                for (int i = 0; i < templateList.size(); i++) {
                    if (templateList.get(i).isCheck) {
                        templateId = templateList.get(i).calCode;
                        break;
                    }
                }
                fetchTemplateContent();
            }
        });
        final ConsultTempAdapter adapter = new ConsultTempAdapter(getActivity());
        adapter.getList().addAll(templateList); //设置模板数据
        adapter.setOnItemClickListener((v, position) -> {
            Intent intent = new Intent(context, TempActivity.class);
            intent.putExtra("tempData", (Serializable) adapter.getList().get(position));
            intent.putExtra("tempId", ((ConsultTempBean.DataBean) adapter.getList().get(position)).calCode);
            startActivityForResult(intent, 401);
        });
        tempLv.setAdapter(adapter);

        tempDialog.setContentView(dialog);
        tempDialog.show();
        Window window = tempDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);//添加动画效果
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // The height copies the width, so the dialog is a square as wide as the screen.
        lp.width = DisplayUtils2.getScreenWidth(context);//设置宽度
        lp.height = lp.width; //设置高度
        window.setAttributes(lp);
    }

    /**
     * Submission checks run in order: required summary text, the isAzcTrue permission, then the
     * collected values. The first failing check shows a toast and stops.
     */
    @Override
    public void onCleared() {
        if (currentBean != null && currentBean.required && TextUtils.isEmpty(currentBean.value)) {
            ToastUtils.show(currentBean.title + "不能为空");
            return;
        }
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            ToastUtils.show(getString(R.string.see_authority));
            return;
        }
        HashMap<String, Object> hashMap = collectFormValues();
        if (hashMap == null || hashMap.size() == 0) {
            ToastUtils.show("暂无数据");
            return;
        }
        // A single-entry map holding "required" carries the title of an empty required field
        // rather than form data.
        if (hashMap.size() == 1) {
            Object required = hashMap.get("required");
            if (required != null) {
                ToastUtils.show((String) required + "不能为空");
                return;
            }
        }
        // The editor's HTML is sent under ctf_remark alongside the collected values.
        hashMap.put("ctf_remark", currentBean.value);
        ((DetailInfoPresenter) presenter).submitData(hashMap);
    }
}
