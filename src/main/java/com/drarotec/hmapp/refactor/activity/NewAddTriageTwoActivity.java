/*
 * Screen for the second triage form page: it builds field rows from the configured table list,
 * prefills select fields from the customer's saved call info, and gathers picked values for
 * saving. Each field row is a TextView tagged with its BaseTableBean. Every value path, whether
 * server prefill, picker result or clearing, writes the row text and the bean's uploadValue
 * together. Save merges the collected upload values into the map passed in by the launching intent
 * and hands it to the presenter. loadCtmInfo reads ctmId, which initView takes from the intent.
 */
package com.drarotec.hmapp.refactor.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseSearchActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean2;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfigManager;
import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.CallInfoPresenter;
import unnamed.EventBusHelper;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.ModuleType;
import unnamed.ServiceVersionUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewAddTriageTwoActivity extends NewBaseTableActivity<CallInfoPresenter> {

    /**
     * Holds the field rows. The generated binder fills it and nulls it on unbind.
     */
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;

    // 0 和 2 时把字段视图加入容器
    public int viewMode = 0;
    /**
     * Taken from the intent extra "map". saveTriage calls putAll on it, so the launching intent is
     * expected to supply that extra.
     */
    public HashMap<String, Object> formData;
    /**
     * Taken from the intent extra "id". It is sent as the ctmId query parameter when loading saved
     * call info.
     */
    public String ctmId;

    @Override
    public void initData() {
        // A null or empty table list skips field dispatch entirely. Each bean is handed to the
        // presenter with position -1.
        List<BaseTableBean> tableBeans = AppConfigManager.getInstance().getTableList();
        if (tableBeans != null && tableBeans.size() > 0){
            for (int i = 0; i < tableBeans.size(); i++) {
                BaseTableBean bean = tableBeans.get(i);
                presenter.dispatchField(bean, -1);
            }
        }

        // Either branch loads the saved call info to prefill the fields.
        boolean isVersion3 = ServiceVersionUtils.isVersionAtLeast(context, 300);
        if (isVersion3){
            loadCtmInfo();
        }else {
            loadCtmInfo();
        }
    }

    @Override
    public CallInfoPresenter createPresenter() {
        return new CallInfoPresenter();
    }

    @Override
    public void showTableData(List<NewTableBean.DataBean> beans, List<LinkBean> links) {
        // The picker shows the links as a non-looping two-level wheel with no preset default. The
        // selection is handled by onCustomerSelected.
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setTitle("请选择客户");
        dialog.bindTwoLevelFirstDefault(links, null);
        dialog.setLoop(false);
        dialog.show();
        dialog.setPickedListener((wheel, pos, value, parCode) -> onCustomerSelected(beans, wheel, pos, value, parCode));
    }

    private void onCustomerSelected(List<NewTableBean.DataBean> dataBeanList, String wheel, String pos, String value, String parCode) {
        List<NewTableBean.DataBean> custList = dataBeanList;
        // pos is the picked index as a string and indexes the beans directly, so links and beans
        // must share order. For example, pos "2" selects beans.get(2). A non-numeric pos throws
        // NumberFormatException.
        NewTableBean.DataBean cust = custList.get(Integer.parseInt(pos));
        presenter.applyFormData(1, cust);
    }

    @Override
    public void showCustomerDialog(int type, List<NewCustDialogBean.DataBean> dataBeans) {

    }

    @Override
    public void showTableNote(BaseTableBean bean, int position, String value) {
        super.showTableNote(bean, position, value);
    }

    @Override
    public void showTableLabel(BaseTableBean tableBean, int position) {

    }

    @Override
    public void addRow(BaseTableBean tableBean, View view) {
        // The style is applied to every row, but the row joins the container only when viewMode is
        // 0 or 2.
        applyRowStyle(tableBean, view);
        if (viewMode == 0 || viewMode == 2) {
            container.addView(view);
        }
    }

    @Override
    public void showTableEntry(BaseTableBean bean) {
        // Hides the keyboard before opening the fuzzy-search screen, which receives the field name
        // and its search URL.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        //跳转模糊搜索界面
        BaseSearchActivity.startSearch(this, bean.name
                , bean.fuzzySearchUrl, NewSearchActivity.class);
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    @Override
    public void clearField(BaseTableBean bean, int position) {
        // Finds the row by field name. If no row exists, the bean's uploadValue is left as it was.
        TextView tv2 = (TextView) findValueView(bean.name);
        if (tv2 != null) {
            tv2.setText("");
            bean.uploadValue = "";
        }
    }

    @Override
    public void showToast(String t) {
    }

    @Override
    public void onActivityResult(int req, int resultCode, Intent data) {
        super.onActivityResult(req, resultCode, data);
        // Only RESULT_OK results are used. "parName" names the field row that receives the result,
        // and a missing or unknown name drops the result.
        if (resultCode == Activity.RESULT_OK) {
            String parName = data.getStringExtra("parName");
            if (TextUtils.isEmpty(parName)) return;
            View view = findValueView(parName);
            if (view == null) return;

            // The request code decides how many levels the result carries: 1 is a plain code, 2–6
            // and 10 carry three levels, 8 carries two and 7 carries one. Any other code is
            // ignored.
            if (req == 1) {
                String value = data.getStringExtra("fcode");
                // The row must be a TextView whose tag is its BaseTableBean, or these casts fail.
                TextView course = (TextView) view;
                course.setFocusableInTouchMode(true);
                course.requestFocus();
                BaseTableBean bean = (BaseTableBean) course.getTag();

                course.setText(value);
                bean.uploadValue = value;
            } else if (req == 2 || req == 3 || req == 5 || req == 10
                    || req == 4 || req == 6) {
                // 三联动
                String dname = data.getStringExtra("dname");
                String dcode = data.getStringExtra("dcode");
                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                String sname = data.getStringExtra("sname");
                String scode = data.getStringExtra("scode");

                TextView course = (TextView) view;
                course.setFocusableInTouchMode(true);
                course.requestFocus();
                BaseTableBean bean = (BaseTableBean) course.getTag();
                // With dname "A", fname "B" and sname "C", the row shows "A-B-C", and the upload
                // value is built from all three names and codes.
                course.setText(dname + "-" + fname + "-" + sname);
                bean.uploadValue = LinkBuilder.createLevelTriple(dname, dcode, fname, fcode, sname, scode);
            } else if (req == 8) {
                // 二联动
                String pname = data.getStringExtra("fname");
                String pcode = data.getStringExtra("fcode");
                String cname = data.getStringExtra("sname");
                String ccode = data.getStringExtra("scode");

                TextView course = (TextView) view;
                course.setFocusableInTouchMode(true);
                course.requestFocus();
                BaseTableBean bean = (BaseTableBean) course.getTag();

                course.setText(pname + "-" + cname);
                // A two-level pick is padded with an empty third level so it keeps the same triple
                // format.
                bean.uploadValue = LinkBuilder.createLevelTriple(pname, pcode, cname, ccode, "", "");
            } else if (req == 7) {
                String fname = data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                TextView course = (TextView) view;
                course.setFocusableInTouchMode(true);
                course.requestFocus();
                BaseTableBean bean = (BaseTableBean) course.getTag();
                course.setText(fname);
                // A one-level pick leaves the second and third levels empty.
                bean.uploadValue = LinkBuilder.createLevelTriple(fname, fcode, "", "", "", "");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_cust_data_page_two;
    }

    @Override
    public void initView() {
        // getSerializableExtra returns null when the extra is absent.
        formData = (HashMap<String, Object>) getIntent().getSerializableExtra("map");
        ctmId = getIntent().getStringExtra("id");
    }

    @Override
    public void initIntentData() {
        setLayoutChange(rlBottom);
    }

    @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_save})
    public void onViewClicked(View view) {
        // All three bound views share this handler, and the view id selects the action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // A server version of at least 300 chooses the newer detail screen. Older versions
                // use CustomerInfoActivity.
                boolean isVersion3 = ServiceVersionUtils.isVersionAtLeast(context, 300);
                if (isVersion3) {
                    NewOtherCustDetailActivity.start(context, ModuleType.TRIAGE_DETAIL_TYPE);
                } else {
                    CustomerInfoActivity.launch(context, ModuleType.TRIAGE_DETAIL_TYPE);
                }
                break;
            case R.id.tv_save:
                saveTriage();
                break;
            default:
                break;

        }
    }

    @Override
    public void onClick(View view) {
        // Views without a tag are not field rows and are ignored.
        if (view.getTag() == null) return;
        BaseTableBean bean = (BaseTableBean) view.getTag();
        TextView course = (TextView) view;
        course.setFocusableInTouchMode(true);
        course.requestFocus();

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (bean != null) {
            // Type "2" and "7" open link pickers, "3" loads options and "6" opens a date picker.
            // Clicks on any other type do nothing.
            String formType = bean.type;

            if ("2".equals(formType)) {
                onBuildLinks(course);
            } else if (("3").equals(formType)) {
                onLoadOptions(bean);
            } else if (("6").equals(formType)) {
                // The birth-date field uses picker mode 1, and other date fields use mode 3.
                if (TextUtils.equals("ctm_datebirth", bean.name)) {
                    showTimePicker(course, 1);
                } else {
                    showTimePicker(course, 3);
                }
            } else if (("7").equals(formType)) {
                onBuildLinks(course);
            }
        }
    }



    @Override
    public void showEmptyView() {
        // Closes the first triage page, posts int event 101 and finishes this page, so both pages
        // leave the stack together.
        closePreviousTriage();
        EventBusHelper.postIntEvent(101);
        finish();
    }

    @Override
    public void onLoadError() {

    }

    /**
     * 关闭上一个添加分诊页面
     */
    private void closePreviousTriage() {
        // A static reference to the first page's activity. When it is null there is nothing to
        // close.
        Activity activity1 = NewAddTriageOneActivity.activityInstance;
        if (activity1 != null) activity1.finish();
    }

    private void loadCtmInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("ctmId", ctmId);

        HttpRequest3 request = HttpRequest3.with(context);
        // ctmId is appended to the URL as a query string on a GET request to the configured
        // server.
        request.url(CallConfig.getServerIp(context) + "/api/ctmcallinfo/GetCtmicallInfo?ctmId=" + ctmId).get().execute(new ApiResultHandler() {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                // A null parsed bean or null data shows a format-error toast. A non-null data is
                // expected to have a non-null properties list.
                NewTableBean2 bean = JsonUtils.fromJson(result, NewTableBean2.class);
                if (bean != null && bean.data != null) {
                    List<BaseTableBean> list = bean.data.properties;
                    if (list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            BaseTableBean bean2 = list.get(i);
                            // Server properties are matched to rows by name. Only names that have
                            // both an on-screen row and a local bean are updated, and the local
                            // bean takes the server's list.
                            TextView course = (TextView) findValueView(bean2.name);
                            BaseTableBean bean1 = findBeanByName(bean2.name);
                            if (course != null && bean1 != null) {
                                bean1.list = bean2.list;
                                // Uses the first list item as a single level. An empty or null
                                // list clears the text and stores a triple of empty strings.
                                if (bean2.name.equals("ctf_source_select")) {
                                    String name = "";
                                    String code = "";
                                    if (bean2.list != null && bean2.list.size() > 0) {
                                        name = bean2.list.get(0).text;
                                        code = bean2.list.get(0).value;
                                    }
                                    course.setText(name);
                                    bean1.uploadValue = LinkBuilder
                                            .createLevelTriple(name, code, "", "", "", "");
                                } else if (bean2.name.equals("ctf_ptype_select")) {
                                    // Item 0 fills the first level and each later item overwrites
                                    // the second, so the last one wins. For example, items X, Y, Z
                                    // show "X-Z". Nothing is set unless both names are non-empty.
                                    String fname = "";
                                    String fcode = "";
                                    String sname = "";
                                    String scode = "";
                                    if (bean2.list != null) {
                                        for (int j = 0; j < bean2.list.size(); j++) {
                                            if (j == 0) {
                                                fname = bean2.list.get(j).text;
                                                fcode = bean2.list.get(j).value;
                                            } else {
                                                sname = bean2.list.get(j).text;
                                                scode = bean2.list.get(j).value;
                                            }
                                        }
                                    }

                                    if (!TextUtils.isEmpty(fname) && !TextUtils.isEmpty(sname)){
                                        course.setText( fname + "-" +sname);
                                        bean1.uploadValue = LinkBuilder
                                                .createLevelTriple(fname, fcode, sname, scode, "", "");
                                    }
                                } else if (bean2.name.equals("ctf_status_select")) {
                                    // Only item 0 is used, and the row is set only when its name
                                    // is non-empty.
                                    String name = "";
                                    String code = "";
                                    if (bean2.list != null) {
                                        for (int j = 0; j < bean2.list.size(); j++) {
                                            if (j == 0) {
                                                name = bean2.list.get(j).text;
                                                code = bean2.list.get(j).value;
                                            }
                                        }
                                        if (!TextUtils.isEmpty(name)) {
                                            course.setText(name);
                                            bean1.uploadValue = LinkBuilder.createLevelTriple(name, code, "", "", "", "");
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    ToastUtils.show("数据格式异常");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * 添加分诊
     */
    private void saveTriage() {
        // Saving requires the authority flag. Otherwise a permission toast is shown.
        boolean isAuth = UserDbHelper.getInstance(context).isAzcTrue();
        if (isAuth) {
            if (collectUploadValues() != null && collectUploadValues().size() > 0) {
                // A true result from the required-field check stops the save.
                if (validateRequired()) {
                    return;
                }
                // HashMap.putAll lets collected values replace any formData entries with the same
                // keys.
                formData.putAll(collectUploadValues());
                ((CallInfoPresenter) presenter).saveForm(formData);
            } else {
                // Shown when nothing was collected to save.
                ToastUtils.show(getString(R.string.no_data_save));
            }
        } else {
            ToastUtils.show(getString(R.string.see_authority));
        }
    }

    @Override
    public void refreshTable() {

    }
}
