/*
 * Screen that builds an appointment form from server-supplied rows inside container, creating a
 * new appointment or editing an existing one. Each row view carries a BaseTableBean as its tag,
 * and that bean's uploadValue is what gets submitted. initIntentData picks edit mode from the
 * "ctfId" extra. initData then asks the ChannelPresenter for a blank form, filtered by the
 * customer search fields, or for the existing record's form. Row taps reach onAddClick, which
 * opens pickers, presenter lookups or the project screen. Their results write bean upload values
 * and shared fields such as funcDate, funcTime, msgTime, empId1/empId2 and typeId, which also feed
 * the slot check and the SMS template request before "next" submits everything as JSON.
 */
package com.drarotec.hmapp.refactor.activity.operate;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.activity.NewOperationProjectActivity;
import com.drarotec.hmapp.refactor.bean.AddOrEditOperationParam;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewChannelSearch;
import com.drarotec.hmapp.refactor.bean.NewSelectProject;
import com.drarotec.hmapp.refactor.bean.NewTableBean;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ChannelPresenter;
import unnamed.ChannelTimeAdapter;
import unnamed.DateUtils;
import unnamed.NoticeDialog;
import unnamed.DisplayUtils2;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

/**
 * Row building, findItemByName and findItemValueView are not defined here and come from
 * NewViewListActivity; this class overrides its callbacks to apply form-specific rules.
 */
public class AddOrEditOperateActivity extends NewViewListActivity<ChannelPresenter> {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    public String mobile;
    public String ctfId;
    public String ctmId;
    public String ctmCode;
    public String customerName;
    public String empCode2Id;
    public String typeId;
    public String typeValue;
    /**
     * empId1 and empId2 hold the keys picked for the two employee selectors, while empCodeId and
     * empCode2Id hold the matching display values from onValueSelected.
     */
    public String empId1;
    public String empId2;
    /**
     * 手机
     */
    public String empCodeId;

    /**
     * funcDate is the yyyy-MM-dd part of a picked date, and it prefixes funcTime and msgTime to
     * build upload values of the form date + " " + time.
     */
    public String funcDate;
    public String organizeId;
    public String funcTime;
    public String msgTime;
    public String msgTime1;
    /**
     * Becomes true in initIntentData when a non-empty ctfId arrives, and it switches loading,
     * submission and several row rules to the edit path.
     */
    public boolean isEditMode = false;
    /**
     * True on first load and after reset, and while it is true getFormType returns 0 whatever
     * search text is set.
     */
    public boolean isFresh = true;
    public LinkPickerDialog phoneLinkDialog;
    public LinkPickerDialog smsNeededDialog;

    public List<AddOrEditOperationParam.FucOrganizeSelectBean> selectedOrganizes = new ArrayList<>();
    public ArrayList<NewSelectProject> selectedProjects = new ArrayList<>();

    public int selectIndex = 0;
    public boolean cancelMode;
    public int pendingCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_or_edit_operate;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        // A non-empty ctfId identifies the existing appointment, and the "cancel" extra reveals
        // the cancel button.
        ctfId = getIntent().getStringExtra("ctfId");
        cancelMode = getIntent().getBooleanExtra("cancel", false);
        if (cancelMode) {
            tvCancel.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(ctfId)) {
            isEditMode = true;
        }
        // organizeId is sent as OrganizeId in the appointment slot check.
        organizeId = UserDbHelper.getInstance(context).getEarId();
    }

    @OnClick({R.id.iv_back, R.id.tv_reset, R.id.tv_next, R.id.tv_cancel})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reset:
                // Reset clears the rows and the customer search fields and sets isFresh back to
                // true, so the reload asks for form type 0.
                isFresh = true;
                if (container != null) {
                    container.removeAllViews();
                }
                customerName = "";
                mobile = "";
                ctmCode = "";
                ctmId = "";

                initData();
                break;
            case R.id.tv_next:
                Map<String, Object> params = collectSubmitParams();
                // An empty map means either a required value was missing, in which case
                // collectSubmitParams already showed a toast, or there were no rows; nothing is
                // sent.
                if (params.size() == 0) {
                    return;
                }
                // These keys are added after validation, and in edit mode "Id" tells the save
                // endpoint which record the form belongs to.
                params.put("zptAll", zptAllValue);
                params.put("ctf_objectType", "1");
                if (isEditMode) {
                    params.put("Id", ctfId);
                }
                String json = new Gson().toJson(params);
                presenter.submit(context, "/api/Ctmfuch/SaveAppForm", json);
                break;
            case R.id.tv_cancel:
                NoticeDialog noticeDialog = new NoticeDialog(context);
                // The cancel request, keyed by ctfId, is sent only when the user confirms the
                // dialog.
                noticeDialog.setTitle("\u64cd\u4f5c\u63d0\u793a").setDesc("\u786e\u5b9a\u53d6\u6d88\u8be5\u9884\u7ea6\u5417\uff1f").setOnConfirmListener(new NoticeDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Map<String, Object> params = new HashMap<>();
                        params.put("keyValue", ctfId);
                        presenter.submitRecord(context, "/api/Ctmfuch/CancelAppForm", params);
                    }
                });
                noticeDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Walks the rows in order and maps each bean's name to its uploadValue. In edit mode the
     * listed names are skipped, so those fields are never sent when editing. Only a null
     * uploadValue fails a required row, so an empty string passes. The first failure shows a
     * toast, clears the map and stops, which hands back an empty map. If two rows share a name,
     * the later one wins.
     */
    public Map<String, Object> collectSubmitParams() {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            View child = getContainer().getChildAt(i);
            // Every row is expected to carry its BaseTableBean as its tag.
            BaseTableBean bean = (BaseTableBean) child.getTag();
            if (isEditMode && ("ctf_phonectmfuch".equals(bean.name)
                    || "ctf_msginfo".equals(bean.name)
                    || "ctf_ifmsg".equals(bean.name)
                    || "ctm_channel_select".equals(bean.name)
                    || "ctf_code".equals(bean.name)
                    || "ctf_empcode2_id".equals(bean.name)
                    || "ctf_empcode1_id".equals(bean.name)
                    || "ctf_type".equals(bean.name)
                    || "ctf_fucemerRoom_id".equals(bean.name)
                    || "ctf_ptype_id".equals(bean.name)
            )) {
                continue;
            }
            if (bean.required && bean.uploadValue == null) { //必填不能为空
                ToastUtils.show(bean.title + "\u4e0d\u80fd\u4e3a\u7a7a\uff01");
                params.clear();
                break;
            }
            params.put(bean.name, bean.uploadValue);
        }
        return params;
    }

    @Override
    public void onListReloaded(String url) {
        // After the first load, later initData calls build their search type from the customer
        // fields.
        isFresh = false;
    }

    /**
     * The dialog is built on the first call only. Every call points its listener at the bean and
     * view passed on that call, then opens it. The first option, with key "0", is preselected.
     */
    public final void showVisitPlanDialog(BaseTableBean bean, TextView view) {
        if (phoneLinkDialog == null) {
            phoneLinkDialog = new LinkPickerDialog(this);
            List<LinkBean> levelFirst = new ArrayList<>();

            LinkBean bean1 = new LinkBean("\u5426", "0", true);
            LinkBean bean2 = new LinkBean("\u662f", "1", false);

            levelFirst.add(bean1);
            levelFirst.add(bean2);
            phoneLinkDialog.setTitle("\u56de\u8bbf\u8ba1\u5212");
            phoneLinkDialog.bindTwoLevelFirstDefault(levelFirst, null);
        }
        phoneLinkDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String content1, String key, String content2, String key2) {
                view.setText(content1);
                view.setTextColor(getResources().getColor(R.color.colorMainBlue));
                // key is the picked option's key, "0" or "1", and it becomes the value uploaded
                // for this row.
                bean.uploadValue = key;
            }
        });
        phoneLinkDialog.show();
    }

    /**
     * Reuses one dialog like showVisitPlanDialog, offering keys "N" (preselected) and "Y". Picking
     * "Y" enables the custom SMS time row ctf_msgtime1 and fills its text and upload value with
     * DateUtils.minutesFromNow(10). Picking anything else disables that row and restores the
     * bean's placeholder and original value as both text and upload value.
     */
    public final void showSmsNeededDialog(BaseTableBean bean, TextView view) {
        if (smsNeededDialog == null) {
            smsNeededDialog = new LinkPickerDialog(this);
            List<LinkBean> levelFirst = new ArrayList<>();

            LinkBean bean1 = new LinkBean("\u4e0d\u9700\u8981", "N", true);
            LinkBean bean2 = new LinkBean("\u9700\u8981", "Y", false);

            levelFirst.add(bean1);
            levelFirst.add(bean2);
            smsNeededDialog.setTitle("\u9700\u8981\u77ed\u4fe1");
            smsNeededDialog.bindTwoLevelFirstDefault(levelFirst, null);
        }
        smsNeededDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String content1, String key, String content2, String key2) {
                view.setText(content1);
                view.setTextColor(getResources().getColor(R.color.colorMainBlue));
                bean.uploadValue = key;
                View timeView = findItemByName("ctf_msgtime1");
                BaseTableBean timeBean = (BaseTableBean) timeView.getTag();
                TextView tv = (TextView) findItemValueView("ctf_msgtime1");
                if ("Y".equals(key)) {
                    //需要短信 默认自定义
                    if (tv != null) {
                        timeView.setBackgroundColor(getResources().getColor(R.color.color_edit));
                        tv.setEnabled(true);
                        tv.setText(DateUtils.minutesFromNow(10));
                        timeBean.uploadValue = DateUtils.minutesFromNow(10);
                    }
                } else {
                    if (tv != null) {
                        timeView.setBackgroundColor(getResources().getColor(R.color.color_un_edit));
                        tv.setEnabled(false);
                        tv.setHint(timeBean.placeHolder);
                        tv.setText(timeBean.value);
                        timeBean.uploadValue = timeBean.value;
                    }

                }
            }
        });
        smsNeededDialog.show();
    }

    /**
     * Runs as each row is built and adjusts its bean before super renders it. ctf_date is forced
     * to today. ctf_phonectmfuch and ctf_ifmsg get upload values "0" and "N", matching the
     * preselected options of the two picker dialogs. ctf_msgtime1 starts read-only until SMS "Y"
     * is picked. In edit mode the existing values are copied into the shared fields that later
     * picks and requests read.
     */
    @Override
    public void showTableAction(BaseTableBean bean, int position, String value) {
        if (bean.name.equals("ctf_date")) {
            value = DateUtils.today();
            bean.value = value;
            bean.uploadValue = value;
        }
        if (bean.name.equals("ctf_phonectmfuch")) {
            bean.uploadValue = "0";
            value = "\u5426";
        }
        if (bean.name.equals("ctf_ctmId")) {
            ctmId = bean.value;
        }
        if (bean.name.equals("ctf_ifmsg")) {
            bean.value = "\u4e0d\u9700\u8981";
            value = "\u4e0d\u9700\u8981";
            bean.uploadValue = "N";
        }

        if (bean.name.equals("ctf_msgtime1")) {
            bean.readOnly = true;
        }

        if (isEditMode) {
            if (bean.name.equals("ctf_fuctime")) {
                // substring(11) drops the 10-character date and the following space, so a value
                // laid out as yyyy-MM-dd HH:mm yields HH:mm. The value must therefore be at least
                // 11 characters long.
                funcTime = bean.value.substring(11);
            }
            if (bean.name.equals("ctf_msgtime2")) {
                msgTime = bean.value.substring(11);
            }
            if (bean.name.equals("ctf_fucdate")) {
                funcDate = bean.value;
            }
            if (bean.name.equals("ctf_type_select")) {
                typeId = presenter.formatValue(bean);
            }
            if (bean.name.equals("ctf_empcode2_select")) {
                empCode2Id = presenter.formatValue(bean);
                if (bean.list != null) {
                    // The loop leaves empId2 set to the last list entry's value, and an empty list
                    // leaves it unchanged; the same holds for empId1 below.
                    for (int i = 0; i < bean.list.size(); i++) {
                        empId2 = bean.list.get(i).value;
                    }
                }
            }

            if (bean.name.equals("ctf_empcode_select")) {
                empCodeId = presenter.formatValue(bean);
                if (bean.list != null) {
                    for (int i = 0; i < bean.list.size(); i++) {
                        empId1 = bean.list.get(i).value;
                    }
                }
            }


            // In edit mode the stored zptAll flag is kept so it can be resubmitted and passed to
            // the project screen.
            if (bean.name.equals("zptAll")) {
                zptAllValue = bean.value;
            }
        }
        super.showTableAction(bean, position, value);
    }

    /**
     * Overridden to toast and close the screen rather than show an empty state.
     */
    @Override
    public void showEmptyView() {
        ToastUtils.show("\u53d6\u6d88\u6210\u529f");
        finish();
    }

    @Override
    public void onEmptyResult() {

    }

    /**
     * Overridden to toast and close the screen rather than show a progress indicator.
     */
    @Override
    public void showProgress() {
        ToastUtils.show("\u63d0\u4ea4\u6210\u529f");
        finish();
    }

    @Override
    public void showTableData(List<NewTableBean.DataBean> dataBeans, List<LinkBean> selectValues) {
        // Uses the given options when present and otherwise builds one option per data bean.
        List<LinkBean> linkBeanList = new ArrayList<>();
        if (selectValues == null) {
            linkBeanList.addAll(presenter.buildLinkList(dataBeans));
        } else {
            linkBeanList.addAll(selectValues);
        }
        LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setTitle("\u8bf7\u9009\u62e9\u5ba2\u6237");
        dialog.bindTwoLevelFirstDefault(linkBeanList, null);
        dialog.setLoop(false);
        dialog.show();
        // key1 is parsed as a decimal index into dataBeans, so each option key must be that bean's
        // position. Each property of the chosen bean is then replayed through
        // presenter.handleClick to fill the form.
        dialog.setPickedListener((content1, key1, content2, key2) -> {
            List<BaseTableBean> properties = dataBeans.get(Integer.parseInt(key1)).properties;
            if (properties != null && properties.size() > 0) {
                for (int i = 0; i < properties.size(); i++) {
                    BaseTableBean tableBean = properties.get(i);
                    presenter.handleClick(tableBean, i);
                }
            }
        });
    }

    @Override
    public void showTableItem(BaseTableBean bean, int position) {
        super.showTableItem(bean, position);
        // Keeps the displayed customer name so the SMS template request and later searches can
        // send it.
        if ("ctf_name".equals(bean.name)) {
            customerName = bean.value;
        }
    }

    @Override
    public void onArrowClick(BaseTableBean bean, int position) {

    }

    @Override
    public void showChannelSearch(NewChannelSearch search) {
        showCustomerPickDialog(search.getData());
    }

    /**
     * Despite its name, this shows a dialog with a grid of time slots from data and a label naming
     * the selected employee. With employeeSourceType 0, empCodeId is shown when empId1 is set,
     * then overwritten by empCode2Id when empId2 is set. With 1, only employee 2 is considered,
     * and with any other value only employee 1.
     */
    public final void showCustomerPickDialog(List<NewChannelSearch.DataBean> data) {
        View view = View.inflate(context, R.layout.dialog_schedule_operation, null);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);

        if (employeeSourceType == 0) {
            if (!TextUtils.isEmpty(empId1)) {
                tvName.setText(empCodeId);
            }

            if (!TextUtils.isEmpty(empId2)) {
                tvName.setText(empCode2Id);
            }
        } else if (employeeSourceType == 1) {
            if (!TextUtils.isEmpty(empId2)) {
                tvName.setText(empCode2Id);
            }
        } else {
            if (!TextUtils.isEmpty(empId1)) {
                tvName.setText(empCodeId);
            }
        }


        // When both times are known, from edit mode or an earlier pick, the slot whose text1 and
        // value1 match is marked and all others are cleared. Otherwise the flags already in data
        // are kept.
        if (!TextUtils.isEmpty(funcTime) && !TextUtils.isEmpty(msgTime)) {
            for (int i = 0; i < data.size(); i++) {
                NewChannelSearch.DataBean bean = data.get(i);
                if (funcTime.equals(bean.getColumn_text1()) && msgTime.equals(bean.getColumn_value1())) {
                    data.get(i).setSelect(true);
                } else {
                    data.get(i).setSelect(false);
                }
            }
        }


        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        TextView tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        //选择时间
        GridView gvTime = (GridView) view.findViewById(R.id.grid_view);
        ChannelTimeAdapter timeAdapter = new ChannelTimeAdapter(context, data);
        // An empty slot list hides the grid and shows the empty label instead.
        if (data.size() == 0) {
            gvTime.setVisibility(View.GONE);
            tvEmpty.setVisibility(View.VISIBLE);
        } else {
            tvEmpty.setVisibility(View.GONE);
            gvTime.setVisibility(View.VISIBLE);
        }

        gvTime.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                // Tapping a slot enforces a single selection by clearing every other flag.
                for (int i = 0; i < data.size(); i++) {
                    if (pos == i) {
                        data.get(i).setSelect(true);
                    } else {
                        data.get(i).setSelect(false);
                    }
                    timeAdapter.notifyDataSetChanged();
                }
            }
        });
        gvTime.setAdapter(timeAdapter);

        //对话框的宽度
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The dialog is 90% of screen width, for example 972 px on a 1080 px wide screen.
        lp.width = (int) (DisplayUtils2.getScreenWidth(context) * 0.9);
        dialogWindow.setAttributes(lp);

        dialog.show();

        // Confirm takes the first selected slot: text1 goes to funcTime and value1 to msgTime, and
        // both rows upload funcDate + " " + time. When nothing is selected the fields stay as they
        // were, but the SMS template is still requested.
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            TextView et1 = (TextView) findItemValueView("ctf_fuctime");
            TextView et2 = (TextView) findItemValueView("ctf_msgtime2");
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).isSelect()) {
                    funcTime = data.get(i).getColumn_text1();
                    msgTime = data.get(i).getColumn_value1();
                    if (et1 != null) {
                        et1.setTextColor(getResources().getColor(R.color.colorMainBlue));
                        et1.setText(funcTime);
                        BaseTableBean bean2 = (BaseTableBean) findItemByName("ctf_fuctime").getTag();
                        bean2.uploadValue = funcDate + " " + funcTime;
                    }
                    if (et2 != null) {
                        et2.setTextColor(getResources().getColor(R.color.colorMainBlue));
                        et2.setText(msgTime);
                        BaseTableBean bean2 = (BaseTableBean) findItemByName("ctf_msgtime2").getTag();
                        bean2.uploadValue = funcDate + " " + msgTime;
                    }
                    break;
                }
            }
            requestSmsTemplate();
        });
    }

    /**
     * Sends the current shared fields to fetch an SMS template. funcTime is sent as
     * "funcTime-msgTime", and Java string concatenation writes the text null for either part still
     * unset.
     */
    public final void requestSmsTemplate() {
        Map<String, Object> params = new HashMap<>();
        params.put("ctm_name", customerName);
        params.put("CtfType", typeId);
        params.put("funcDate", funcDate);
        params.put("funcTime", funcTime + "-" + msgTime);
        params.put("ctf_empcode1_id", empCodeId);
        params.put("ctf_empcode2_id", empCode2Id);
        String json = new Gson().toJson(params);
        presenter.fetchSingleValue(context, "/api/Ctmfuch/GetSmsTemplate", json);
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void showMessage(String msg) {
        // Puts msg into the ctf_msginfo row's tv_right field and makes it that row's upload value.
        View view = findItemByName("ctf_msginfo");
        BaseTableBean bean2 = (BaseTableBean) view.getTag();
        EditText tv = view.findViewById(R.id.tv_right);
        if (tv != null) {
            tv.setText(msg);
            bean2.uploadValue = msg;
        }
    }

    /**
     * Stores the search text under whichever customer field it came from and reloads. Because
     * isFresh is false after the first load, getFormType turns these fields into the search type.
     */
    @Override
    public void onSearch(BaseTableBean bean, String text) {
        if ("ctm_mobile".equals(bean.name)) {//查询客户手机号
            mobile = text;
        }
        if ("ctf_ctmcode".equals(bean.name)) {
            ctmCode = text;
        }
        if ("ctf_name".equals(bean.name)) {
            customerName = text;
        }
        initData();
    }

    /**
     * Dispatches a row tap by bean name. The employee and type selectors load their options
     * through presenter.loadLevels, and onValueSelected handles those same names. Date and time
     * rows open showDateTimePicker with pick types 2 to 5, and the two yes/no rows open their
     * picker dialogs.
     */
    @Override
    public void onAddClick(BaseTableBean bean, TextView textView) {
        if ("ctf_empcode2_select".equals(bean.name)) {//员工电话
            presenter.loadLevels(context, bean.queryUrl, bean);
        }
        if ("ctf_empcode_select".equals(bean.name)) {//员工手机号
            presenter.loadLevels(context, bean.queryUrl, bean);
        }
        if ("ctf_type_select".equals(bean.name)) {//预约类型
            presenter.loadLevels(context, bean.queryUrl, bean);
        }

        if ("ctf_fucdate".equals(bean.name)) {//预约日期
            showDateTimePicker(bean, 2, textView, false);
        }

        if ("ctf_fuctime".equals(bean.name)) {//预约时间
            showDateTimePicker(bean, 3, textView, true);
        }

        if ("ctf_msgtime2".equals(bean.name)) {//默认短信发送时间
            showDateTimePicker(bean, 4, textView, true);
        }
        if ("ctf_msgtime1".equals(bean.name)) {//自定义短信时间
            showDateTimePicker(bean, 5, textView, true);
        }
        if ("ctf_phonectmfuch".equals(bean.name)) {//是否回访计划
            showVisitPlanDialog(bean, textView);
        }
        if ("ctf_ifmsg".equals(bean.name)) {//是否需要短信提醒
            showSmsNeededDialog(bean, textView);
        }
        if ("ctf_ptype_select".equals(bean.name)) {
            // A new appointment needs a type chosen before projects can be picked.
            if (!isEditMode && TextUtils.isEmpty(typeId)) {
                ToastUtils.show("\u8bf7\u5148\u9009\u62e9\u9884\u7ea6\u7c7b\u578b");
                return;
            }
            Intent intent = new Intent(context, NewOperationProjectActivity.class);
            BaseTableBean bean1 = findBeanByName("ctf_ctmId");

            // typeId holds the type's display value, so this compares it with a fixed label. For
            // that type zptAll is cleared and no customer is needed. Any other type needs a
            // customer id in the ctf_ctmId row, passes it as customerId, and defaults zptAll to
            // "TRUE" when empty.
            if ("\u54a8\u8be2\u9884\u7ea6".equals(typeId)) {
                zptAllValue = "";
            } else {
                if (bean1 != null && !TextUtils.isEmpty(bean1.value)) {
                    intent.putExtra("customerId", bean1.value);
                    if (TextUtils.isEmpty(zptAllValue)) {
                        zptAllValue = "TRUE";
                    }
                } else {
                    ToastUtils.show("\u8bf7\u5148\u6dfb\u52a0\u9700\u8981\u9884\u7ea6\u7684\u5ba2\u6237\u4fe1\u606f\uff01");
                    return;
                }
            }
            intent.putExtra("zptAll", zptAllValue);
            // Request code 666 is matched in onActivityResult.
            startActivityForResult(intent, 666);

        }
    }

    //时间选择器
    public final void showDateTimePicker(BaseTableBean bean, int pickType, TextView tv, boolean isTime) {
        //系统时间
        Calendar calendar = Calendar.getInstance();
        // The picker spans from January 1 of last year to December 31 of next year. Pick type 2
        // stores the date as funcDate and runs the slot check. Types 3 and 4 store funcTime or
        // msgTime and upload them prefixed by funcDate, but only once a date exists. Type 5 stores
        // the full result. Every pick then requests the SMS template.
        int currentYear = calendar.get(Calendar.YEAR);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // 创建时间选择器
        TimeSelectorDialog selector = new TimeSelectorDialog(context, (currentYear - 1) + "-01-01 12:00",
                (currentYear + 1) + "-12-31 12:00", true);

        selector.setResultHandler(new TimeSelectorDialog.ResultHandler() {
            @Override
            public void handle(String result) {
                tv.setTextColor(getResources().getColor(R.color.colorMainBlue));
                //时间回调
                switch (pickType) {
                    case 5:
                        msgTime1 = result;
                        tv.setText(msgTime1);
                        bean.uploadValue = msgTime1;
                        break;
                    case 2:
                        // The first 10 characters keep only the yyyy-MM-dd part of the result.
                        funcDate = result.substring(0, 10);
                        tv.setText(funcDate);
                        bean.uploadValue = funcDate;

                        // Resetting to 0 lets buildAppointCheckParams choose the employee from
                        // whichever ids are set.
                        employeeSourceType = 0;
                        checkAppointDataTime();
                        break;
                    case 3:
                        funcTime = result;
                        tv.setText(funcTime);
                        // Without a date the upload value is left as it was, although the text
                        // still shows the new time.
                        if (!TextUtils.isEmpty(funcDate)) {
                            bean.uploadValue = funcDate + " " + funcTime;
                        }
                        break;
                    case 4:
                        msgTime = result;
                        if (!TextUtils.isEmpty(funcDate)) {
                            bean.uploadValue = funcDate + " " + msgTime;
                        }
                        tv.setText(msgTime);
                        break;
                }
                requestSmsTemplate();
            }
        });

        // isTime false is the date pick, started from the row's current text. Type 5 picks date
        // and time together, while the other time types pick a time only.
        if (isTime) {
            if (pickType == 5) {
                selector.showDateTimeMode();
            } else {
                selector.showTimeOnlyMode();
            }
        } else {
            selector.setInitialTime(tv.getText().toString());
        }

        selector.setLoop(true);
        // 显示时间选择器
        selector.show2();
    }

    /**
     * zptAllValue is passed to the project screen, updated from its result and submitted as
     * "zptAll".
     */
    public String zptAllValue = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the selected project and organize lists from the entries marked selected. Their
        // names are joined with commas, so picking A and B shows "A,B". The row uploads the Gson
        // JSON of selectedOrganizes, which is "[]" when nothing was picked, and in that case the
        // placeholder hint is restored. zptAll is read before the null check on the project list.
        if (requestCode == 666) {
            if (resultCode == RESULT_OK) {
                zptAllValue = data.getStringExtra("zptAll");
                TextView view = findProjectViewByName("ctf_ptype_select");
                ArrayList<NewSelectProject> projects = (ArrayList<NewSelectProject>) data.getSerializableExtra("data");

                if (projects == null) {
                    return;
                }
                selectedProjects.clear();
                selectedOrganizes.clear();
                String selectedText = "";
                for (int i = 0; i < projects.size(); i++) {
                    NewSelectProject project = projects.get(i);
                    if (project.isSelect()) {
                        AddOrEditOperationParam.FucOrganizeSelectBean bean = new AddOrEditOperationParam.FucOrganizeSelectBean();
                        bean.setText(project.getName());
                        bean.setValue(project.getId());
                        selectedOrganizes.add(bean);
                        selectedText = selectedText.isEmpty() ? project.getName() : selectedText + "," + project.getName();
                        selectedProjects.add(project);
                    }
                }
                String projectIds = new Gson().toJson(selectedOrganizes);
                BaseTableBean ptBean = findBeanByName("ctf_ptype_select");
                if (selectedProjects.size() == 0) {
                    view.setHint(ptBean.placeHolder);
                } else {
                    view.setText(selectedText);
                    view.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                }
                ptBean.uploadValue = projectIds;
            }
        }
    }

    /**
     * Picking employee 2 sets employeeSourceType to 1, and picking employee 1 sets it to 2; both
     * then run the slot check. Picking a type stores its display value in typeId and its key in
     * typeValue, then clears the project row so its projects must be picked again. Every call ends
     * by requesting the SMS template.
     */
    @Override
    public void onValueSelected(String key, String resultValue, String resultKey) {
        if (key.equals("ctf_empcode2_select")) {
            //电话号
            empId2 = resultKey;
            employeeSourceType = 1;
            empCode2Id = resultValue;
            checkAppointDataTime();
        }

        if (key.equals("ctf_empcode_select")) {
            //手机号
            empId1 = resultKey;
            employeeSourceType = 2;
            empCodeId = resultValue;
            checkAppointDataTime();
        }

        if (key.equals("ctf_type_select")) {
            typeId = resultValue;
            typeValue = resultKey;
            //清空已选预约项目
            TextView view = findProjectViewByName("ctf_ptype_select");
            if (view != null) {
                view.setText("\u4e3a\u5ba2\u6237\u9009\u62e9\u9879\u76ee");
                view.setTextColor(getResources().getColor(R.color.c_666666));
                findBeanByName("ctf_ptype_select").uploadValue = "";
            }
        }
        requestSmsTemplate();
    }

    /**
     * The slot check needs a date and at least one employee id, and otherwise sends nothing.
     */
    public final void checkAppointDataTime() {
        if (TextUtils.isEmpty(funcDate)) {
            return;
        }
        if (TextUtils.isEmpty(empId1) && TextUtils.isEmpty(empId2)) {
            return;
        }
        presenter.searchChannels(context, "/api/ctmfuch/CheckAppointDataTime", buildAppointCheckParams(), null);
    }

    public int employeeSourceType = 0;
    public String defaultValue = "0";

    /**
     * Chooses which employee the slot check is for and sets dsh_type to match: "1" for employee 2
     * and "2" for employee 1. With source type 0, employee 2 is used if its id is set or employee
     * 1's id is empty. For example, type 0 with only empId1 = "a" gives Emp_id "a" and dsh_type
     * "2". Type 1 always uses employee 2, and any other type uses employee 1.
     */
    public final Map<String, Object> buildAppointCheckParams() {
        // This local variable shadows the field of the same name and holds an employee id, not a
        // display value.
        String empCodeId = this.empId2;
        String isPhone = "2";

        if (employeeSourceType == 0) {
            if (!TextUtils.isEmpty(empCodeId) || TextUtils.isEmpty(this.empId1)) {
                isPhone = "1";
            } else {
                empCodeId = this.empId1;
            }
        } else if (employeeSourceType == 1) {
            isPhone = "1";
        } else {
            empCodeId = this.empId1;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("OrganizeId", organizeId);
        params.put("AppointDate", funcDate);
        params.put("Emp_id", empCodeId);
        params.put("dsh_type", isPhone);
        return params;
    }

    @Override
    public void initData() {
        // A new form sends only the non-empty search fields plus the form type, and isFresh tells
        // the presenter whether this is the first load.
        if (!isEditMode) {
            Map<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(mobile)) {
                params.put("ctm_mobile", mobile);
            }
            if (!TextUtils.isEmpty(customerName)) {
                params.put("ctm_name", customerName);
            }
            if (!TextUtils.isEmpty(ctmCode)) {
                params.put("ctm_code", ctmCode);
            }
            params.put("type", getFormType());
            String json = new Gson().toJson(params);
            presenter.loadChannelList(context, "/api/Ctmfuch/GetAppForm", json, isFresh);
        } else {
            Map<String, Object> paramsEdit = new HashMap<>();
            // Edit mode loads the stored form by its id instead.
            paramsEdit.put("H_Id", ctfId);
            presenter.loadProperties(context, "/api/Ctmfuch/GetAppEditForm", paramsEdit);
        }
    }

    /**
     * Returns 0 while isFresh. Otherwise the filled search field with the highest priority
     * decides: code gives 3, name gives 2, mobile gives 1, and none gives 0. For example, mobile
     * and name set with an empty code give 2.
     */
    public final int getFormType() {
        int type = 0;
        if (!isFresh) {
            type = TextUtils.isEmpty(mobile) ? 0 : 1;
            type = TextUtils.isEmpty(customerName) ? type : 2;
            type = TextUtils.isEmpty(ctmCode) ? type : 3;
        }
        return type;
    }

    @Override
    public ChannelPresenter createPresenter() {
        return new ChannelPresenter();
    }

    /**
     * The loop does not stop at a match, so the last row with that name wins, and null comes back
     * when no row has it.
     */
    public BaseTableBean findBeanByName(String name) {
        BaseTableBean bean = null;
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            View child = getContainer().getChildAt(i);
            BaseTableBean target = (BaseTableBean) child.getTag();
            if (TextUtils.equals(name, target.name)) {
                bean = (BaseTableBean) child.getTag();
            }
        }
        return bean;
    }

    /**
     * Unlike findBeanByName, this returns the first matching row's tv_project view, or null when
     * no row has the name.
     */
    public TextView findProjectViewByName(String name) {
        for (int i = 0; i < getContainer().getChildCount(); i++) {
            View child = getContainer().getChildAt(i);
            BaseTableBean target = (BaseTableBean) child.getTag();
            if (TextUtils.equals(name, target.name)) {
                return child.findViewById(R.id.tv_project);
            }
        }
        return null;
    }
}
