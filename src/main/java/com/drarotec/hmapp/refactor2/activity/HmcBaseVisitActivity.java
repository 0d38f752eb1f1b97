/*
 * Base screen for entering a visit record. Form items supplied by the parent table activity are
 * added to a vertical container. Clicks on items are dispatched by the item bean's type, and
 * clicks on toolbar buttons by view id. Employee searches return through onActivityResult, which
 * writes display text into the field and a code into the bean's uploadValue. The dial button reads
 * a phone number from the "rvi_tel_decode" field, checks a contact-view flag, then requests
 * permissions before the subclass's dialNumber runs. Save calls the onSave hook only when
 * validateForm returns false, and add-visit opens a bottom dialog that leads to startNewVisit or
 * finish.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcNewMvpSearchActivity;
import com.drarotec.hmapp.refactor2.activity.mvp.HmcSelectMvpEmpActivity;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.List;

import unnamed.CustomerInfoPresenter4;
import unnamed.LogUtil;
import unnamed.PermissionUtils3;
import unnamed.DisplayUtils2;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public abstract class HmcBaseVisitActivity extends HmcNewBaseTableActivity<CustomerInfoPresenter4> {

    /**
     * Filled in by the generated binder, which assigns these fields directly, so they must stay
     * non-private and keep these names.
     */
    @BindView(R.id.iv_dial1)
    ImageView ivDial1;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.sv_content)
    ScrollView scrollView;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.iv_dial)
    ImageView ivDial;

    public boolean isDialing = false;
    /**
     * Set by the dial handler only when the form holds an unmasked number; it is not reset between
     * clicks, so a value stored by an earlier click stays in use.
     */
    public String phoneNumber = "";
    public String remark = "";
    /**
     * Rebuilt on every dial click from the "call_account" preference plus the current milliseconds
     * and passed to dialNumber; account "a1" at time 123 gives "a1123".
     */
    public String callKey;
    public String extraValue;
    /**
     * Passed to saveVisit by the save button; empty unless other code sets this public field.
     */
    public String saveParam = "";
    public boolean hasChanged;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_visit;
    }

    @Override
    public void initView() {
        // Both dial icons reach the same handler, but only ivDial1 is made visible.
        ivDial.setVisibility(View.GONE);
        ivDial1.setVisibility(View.VISIBLE);
    }

    @Override
    public CustomerInfoPresenter4 createPresenter() {
        return new CustomerInfoPresenter4();
    }

    public void showInfo() {

    }

    @Override
    public void initIntentData() {
        setLayoutChange(rlBottom);
    }

    /**
     * onSave runs only when validateForm returns false; a true result skips the save entirely.
     */
    public void saveVisit(String extraParam) {
        if (!validateForm()) {
            onSave(extraParam);
        }
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    public void onSave(String extraParam) {
    }

    @Override
    public void addItemView(BaseTableBean bean, View view) {
        // The item is styled by applyItemState before it joins the container, so it never appears
        // unstyled.
        applyItemState(bean, view);
        container.addView(view);
    }

    @Override
    public void showGiveTypeSelect(BaseTableBean bean) {

        // Hides the soft keyboard before leaving for the selection screen.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String name = bean.name;
        switch (name) {
            case "rvi_emp_id":
            // Both employee fields open the same selection screen with request code 100.
            // onActivityResult ignores the request code and finds the field through the returned
            // "parName" extra.
            case "rvi_cfmemp_id": {

                Intent intent = new Intent(context, HmcSelectMvpEmpActivity.class);
                intent.putExtra("type", bean.name);
                intent.putExtra("url", bean.fuzzySearchUrl);
                intent.putExtra("params", bean.urlParams);
                startActivityForResult(intent, 100);
                break;
            }
            default: {
                // Any other field name only shows a "search not supported" toast.
                ToastUtils.show("不支持搜索");
                break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Views without a tag are not form items and are ignored; a tagged view is assumed to be a
        // TextView whose tag is a BaseTableBean.
        if (view.getTag() == null) {
            return;
        }
        BaseTableBean bean = (BaseTableBean) view.getTag();
        TextView textView = (TextView) view;
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if (bean != null) {
            String option = bean.type;
            // Type "2" and type "7" both open employee selection, "3" hands the bean to the
            // presenter, and "6" opens a date picker; any other type does nothing. The field
            // "ctm_datebirth" gets picker mode 1, and every other date field gets mode 5.
            if ("2".equals(option)) {
                onSelectEmployee(textView);
            } else if ("3".equals(option)) {
                notifyPresenter(bean);
            } else if ("6".equals(option)) {
                if (TextUtils.equals("ctm_datebirth", bean.name)) {
                    showDatePicker(textView, 1);
                } else {
                    showDatePicker(textView, 5);
                }
            } else if ("7".equals(option)) {
                onSelectEmployee(textView);
            }
        }
    }

    @OnClick({R.id.tv_save, R.id.tv_add_visit, R.id.iv_back, R.id.iv_info, R.id.iv_dial, R.id.iv_dial1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                //返回
                onBackPressed();
                break;
            case R.id.tv_save:
                //保存
                saveVisit(saveParam);
                break;
            case R.id.iv_dial:
            case R.id.iv_dial1: {
                //电话
                long timeStamp = System.currentTimeMillis();
                String account = SpUtils.getString(context, "call_account");
                callKey = account + timeStamp;
                String regionId = UserDbHelper.getInstance(context).getPassIfLmtel();
                // The flag must be exactly "Y"; otherwise a toast asks the user to allow viewing
                // contact details in the in-hospital system, and no call is attempted.
                if (!TextUtils.equals("Y", regionId)) {
                    ToastUtils.show("请在院内系统开启允许查看联系方式!");
                    return;
                }
                EditText editText = (EditText) findValueViewByName("rvi_tel_decode");
                if (editText != null) {
                    Object tag = editText.getTag();
                    if (tag != null) {
                        BaseTableBean bean = (BaseTableBean) editText.getTag();
                        String value = bean.value;
                        // Assumes uploadValue holds a String for this field; any other type would
                        // throw here.
                        String value1 = (String) bean.uploadValue;
                        // Prefers the displayed value and falls back to uploadValue, skipping any
                        // value that contains "*" as masked. If value is "12**34" and uploadValue
                        // is "123456", "123456" is used.
                        if (!TextUtils.isEmpty(value) && !value.contains("*")) {
                            phoneNumber = value;
                        } else if (!TextUtils.isEmpty(value1) && !value1.contains("*")) {
                            phoneNumber = value1;
                        }

                    }
                }
                // Stops with a "no contact information" toast before any permission request when
                // no number was found now or earlier.
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.show("暂无联系方式");
                    return;
                }
                // Dialing happens later, in the permission callback, once both permissions are
                // granted.
                requestCallPermission();

                break;
            }

            case R.id.iv_info:
                showInfo();
                break;
            case R.id.tv_add_visit:
                //继续添加回访
                showAddVisitDialog();
                break;
        }
    }

    @Override
    public void bindNameItem(BaseTableBean bean, int count) {
        // createItemView returns null for unsupported types, and such items are skipped.
        View itemView = createItemView(bean.type, count);
        if (itemView == null) {
            return;
        }
        EditText etRight = itemView.findViewById(R.id.tv_right);
        // Name fields are limited to 30 characters of plain text and show a search action on the
        // keyboard.
        etRight.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(30)
        });
        etRight.setInputType(InputType.TYPE_CLASS_TEXT);
        etRight.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etRight.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        bindItemView(bean, itemView, etRight);
        bindClearIcon(bean, itemView, etRight, count);
    }

    public void onItemChanged(BaseTableBean bean, int count) {
    }

    @Override
    public ViewGroup getItemContainer() {
        return container;
    }

    @Override
    public void onFormConfigLoaded(String uploadValue) {
        customStateLayout.showContent();
    }

    @Override
    public void onItemValueCleared(BaseTableBean bean, int pos) {
        // Clearing resets both the shown text and uploadValue to empty. For "rvi_cfmemp_id" it
        // also makes "rvi_info" optional and hides its fill view, which assumes the bean and the
        // view for "rvi_info" both exist.
        TextView textView = (TextView) findValueViewByName(bean.name);
        if (textView != null) {
            textView.setText("");
            bean.uploadValue = "";
            if ("rvi_cfmemp_id".equals(bean.name)) {
                findBeanByName("rvi_info").required = false;
                findFillView("rvi_info").setVisibility(View.GONE);
                LogUtil.logDebug("tag", "-----------4-----------");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results that carry data are handled; the "parName" extra names the field to
        // fill, and getTypeCode maps that name to the branch below. Unlisted codes are ignored.
        if (resultCode == Activity.RESULT_OK && null != data) {
            String action = data.getStringExtra("parName");
            if (TextUtils.isEmpty(action)) {
                return;
            }
            TextView view = (TextView) findValueViewByName(action);
            if (view == null) return;
            int type = HmcNewMvpSearchActivity.getTypeCode(action);
            switch (type) {
                case 1: {
                    String empCode = data.getStringExtra("fcode");
                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                    BaseTableBean bean = (BaseTableBean) view.getTag();
                    view.setText(empCode);
                    // For code 1, the same "fcode" is both displayed and uploaded.
                    bean.uploadValue = empCode;
                    break;
                }
                case 2:
                case 3:
                case 5:
                case 4:
                case 6:
                case 305:
                case 306: {
                    String dcode = data.getStringExtra("dcode");
                    String dname = data.getStringExtra("dname");
                    String fcode = data.getStringExtra("fcode");
                    String fname = data.getStringExtra("fname");
                    String sname = data.getStringExtra("sname");
                    String scode = data.getStringExtra("scode");

                    view.setFocusableInTouchMode(true);
                    view.requestFocus();
                    BaseTableBean bean = (BaseTableBean) view.getTag();
                    // For these codes, the name ("sname") is shown while the code ("scode") is
                    // uploaded.
                    view.setText(sname);
                    bean.uploadValue = scode;
                    break;
                }
            }
        }
    }

    private void requestCallPermission() {
        // Both permissions are requested together. The grant callback reads callKey and
        // phoneNumber at grant time, not at click time.
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE};
        PermissionUtils3.request(context, perms, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedList) {
                dialNumber(callKey, phoneNumber);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDenied() {
                // Ordinary denial only shows a toast asking for phone permission; cancel does
                // nothing.
                ToastUtils.show("请赋予电话权限，否则应用将无法拨打电话！");
            }

            @Override
            public void deny() {
                // Permanent denial shows a toast telling the user to grant the permission manually
                // in settings.
                ToastUtils.show("被永久拒绝授权，请去设置界面手动授予电话权限");
            }
        });
    }

    /**
     * Builds a full-width dialog anchored to the bottom, reusing a layout whose title is hidden
     * and whose two buttons are relabelled below.
     */
    private void showAddVisitDialog() {
        View view = View.inflate(context, R.layout.dialog_add_visit, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        TextView tvTel = view.findViewById(R.id.tv_tel);
        TextView tvMobile = view.findViewById(R.id.tv_mobile);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);

        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        //去掉白框
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置宽度
        lp.width = DisplayUtils2.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
        // The dialog is not shown once the activity is finishing, although its listeners are still
        // attached.
        if (!isFinishing()) {
            dialog.show();
        }
        // Labels read "continue adding visit" and "back to previous page".
        tvTel.setText("继续添加回访");
        tvMobile.setText("返回上一页");
        tvTel.setOnClickListener(v -> onContinueAddVisit(dialog, v));
        tvMobile.setOnClickListener(v -> onBackToPrevious(dialog, v));
        tvCancel.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void onBackToPrevious(Dialog dialog, View v) {
        dialog.dismiss();
        // Closing the dialog and then finishing leaves this screen entirely.
        finish();
    }

    private void onContinueAddVisit(Dialog dialog, View v) {
        // startNewVisit runs before the dialog closes.
        startNewVisit();
        dialog.dismiss();
    }

    private static boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves the keyboard action unconsumed, so its default handling still
        // takes place.
        return false;
    }

    private void onRetryClick(View view) {
        initViews();
    }

    /**
     * Shows the error view, and tapping it retries by calling initViews again.
     */
    public void initStateLayout() {
        customStateLayout.showErrorView();
        customStateLayout.setLayoutClickListener(view -> onRetryClick(view));
    }

    /**
     * Called only from the permission grant, with the callKey built at click time and a phone
     * number that was non-empty when the click was handled.
     */
    public abstract void dialNumber(String callKey, String phoneNumber);

    /**
     * Called when the user picks "continue adding visit" in the dialog, just before the dialog
     * closes.
     */
    public abstract void startNewVisit();
}
