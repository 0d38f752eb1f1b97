/*
 * Base activity for visit forms, whose rows are built into a vertical container and saved through
 * an RvinfoPresenter. On start it may fetch two server settings into dayRange and editDayRange.
 * Tapping a row opens a picker chosen by the row's type, and results from search or link screens
 * come back through onActivityResult, which updates both the row's text and the uploadValue of its
 * tagged BaseTableBean. Saving runs validation and a read-only check, then sends the collected
 * values with any call ids. Dialing reads the number from the rvi_tel row, asks for permissions
 * and then calls the subclass's startCall.
 */
package com.drarotec.hmapp.refactor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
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

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseSearchActivity;
import com.drarotec.hmapp.bean.BaseResponse;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;
import com.drarotec.hmapp.utils.CustomStateLayout;

import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.LinkBuilder;
import unnamed.PermissionUtils3;
import unnamed.DisplayUtils2;
import unnamed.ServiceVersionUtils;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.RvinfoPresenter;

/**
 * 回访基类，带联级选择器
 */
public abstract class NewBaseVisitActivity extends NewBaseTableActivity<RvinfoPresenter> {


    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.sv_content)
    ScrollView scrollView;

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.iv_dial1)
    ImageView ivDial1;
    @BindView(R.id.iv_dial)
    ImageView ivDial;
    public boolean isCalling;
    /**
     * Rebuilt on each dial click from the stored call account plus the current millis, and sent
     * with the save as rvi_cloudCall_requestUniqueId when non-empty.
     */
    public String requestUniqueId;
    /**
     * Added to the saved values as rvi_cloudCall_uniqueId whenever it is non-empty.
     */
    public String uniqueId;


    public boolean isDialing = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_visit;
    }

    @Override
    public RvinfoPresenter createPresenter() {
        return new RvinfoPresenter();
    }

    @Override
    public void initView() {
        // Only ivDial1 is shown at start, though both dial icons run the same handler.
        ivDial.setVisibility(View.GONE);
        ivDial1.setVisibility(View.VISIBLE);

        // Both config values are fetched only when the server version check passes for 310;
        // otherwise dayRange and editDayRange keep their current values.
        if(ServiceVersionUtils.isVersionAtLeast(context, 310)){
            fetchAddBeforeDate();
            fetchNotToModifyDays();
        }

    }


    public final void fetchAddBeforeDate() {
        // Requests the AddRvinfoBeforeDate config value, and the result replaces dayRange only on
        // a successful string reply.
        String url = CallConfig.getServerIp(context) + "/api/login/GetConfigValue?key=AddRvinfoBeforeDate";
        HttpRequest3.getInstance(context).get().url(url).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String t) {
                super.onFinish(t);
                BaseResponse response = new Gson().fromJson(t,BaseResponse.class);
                // dayRange changes only when state is 0 and data is a string; any other reply or
                // an error keeps the previous value.
                if(response.getState() == 0 && response.getData() instanceof String) {
                    dayRange = (String) response.getData();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    public final void fetchNotToModifyDays() {
        // Same request pattern for RvinfoCFMNotToModifyDays, and a successful string reply
        // overwrites editDayRange.
        String url = CallConfig.getServerIp(context) + "/api/login/GetConfigValue?key=RvinfoCFMNotToModifyDays";
        HttpRequest3.getInstance(context).get().url(url).execute(new ApiResultHandler() {
            @Override
            public void onFinish(String t) {
                super.onFinish(t);
                BaseResponse response = new Gson().fromJson(t,BaseResponse.class);
                if(response.getState() == 0 && response.getData() instanceof String) {
                    editDayRange = (String) response.getData();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * Called by the info icon, and does nothing unless a subclass overrides it.
     */
    public  void onInfoClick(){};

    @Override
    public void initIntentData() {
        setLayoutChange(rlBottom);
    }

    /**
     * 打开指定的回访页面，并传入性别
     */
    public static void launchWithExtra(Activity activity, Class cls, String sex) {
        // The chosen activity receives sex under the "sex" extra.
        Intent intent = new Intent(activity, cls);
        intent.putExtra("sex", sex);
        activity.startActivity(intent);
    }

    /**
     * 拨打电话
     */
    public abstract void startCall(String uuid, String phoneNumber);

    private void requestCallPermission() {
        // Both permissions are requested together, and the call starts only from onGranted.
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE};
        PermissionUtils3.request(context, perms, new PermissionUtils3.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissions) {
                // Uses the requestUniqueId and phoneNumber that onViewClicked set just before
                // requesting the permissions.
                startCall(requestUniqueId, phoneNumber);
            }

            @Override
            public void onRationale() {

            }

            @Override
            public void onDenied() {
                ToastUtils.show("请赋予电话权限，否则应用将无法拨打电话！");
            }

            @Override
            public void deny() {
                ToastUtils.show("被永久拒绝授权，请去设置界面手动授予电话权限");
            }
        });
    }



    @Override
    public void onLoadError() {
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }


    @Override
    public void showTableData(List<NewTableBean.DataBean> list, List<LinkBean> linkBeanList) {

    }


    /**
     * 继续添加回访，由子类实现具体作业
     */
    public abstract void saveAndContinue();


    @Override
    public void addRow(BaseTableBean item, View view) {
        // Each row is styled before it is appended, so rows appear in the order addRow is called.
        applyRowStyle(item, view);
        container.addView(view);
    }



    @Override
    public void showTableEntry(BaseTableBean item) {
        // Hides the keyboard before opening the search screen for this field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        BaseSearchActivity.startSearch(this, item.name, item.fuzzySearchUrl, NewSearchActivity.class);
    }

    @Override
    public void showTableFlag(BaseTableBean item, int position) {
        // Returns a row view for the item's type, or null.
        View flagView = getRowView(item.type, position);
        // getRowView may return null, in which case no row is built or bound.
        if (flagView != null) {
            EditText et = flagView.findViewById(R.id.tv_right);
            // Limits input to 30 characters of plain text with a search IME action, and the
            // listener returns false so the editor's default handling still runs.
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            et.setInputType(InputType.TYPE_CLASS_TEXT);
            et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            et.setOnEditorActionListener((arg0, act, event) -> {
                return false;
            });

            // Binds the row's data first and then attaches its edit icon for this position.
            bindRow(item, flagView, et);
            bindEditIcon(item, flagView, et, position);
        }
    }

    @Override
    public void showTableLabel(BaseTableBean item, int position) {
    }

    @Override
    public void clearField(BaseTableBean item, int position) {
        // Finds the value view by field name, and clearing resets both the shown text and the
        // value that would be uploaded.
        TextView et = (TextView) findValueView(item.name);
        if (et != null) {
            et.setText("");
            item.uploadValue = "";
        }
    }

    /***
     * 页面跳转后 回调函数接收
     * */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with data count, and the parName extra names the row to update.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String name = data.getStringExtra("parName");
            if (TextUtils.isEmpty(name)) {
                return;
            }
            final TextView targeView = (TextView) findValueView(name);
            if (targeView == null) {
                return;
            }
            // Code 1 returns a single code, fcode, which is used as both the display text and the
            // upload value.
            if (requestCode == 1) {
                String data2 = data.getStringExtra("fcode");
                // Moves focus to the updated field.
                targeView.setFocusableInTouchMode(true);
                targeView.requestFocus();
                BaseTableBean item = (BaseTableBean) targeView.getTag();
                targeView.setText(data2);
                item.uploadValue = data2;
            } else if (requestCode == 2 || requestCode == 3 || requestCode == 5 || requestCode == 4 || requestCode == 6) {
                String name1 = data.getStringExtra("dname");
                String code1 = data.getStringExtra("dcode");
                String name2 = data.getStringExtra("fname");
                String code2 = data.getStringExtra("fcode");
                String name3 = data.getStringExtra("sname");
                String code3 = data.getStringExtra("scode");
                targeView.setFocusableInTouchMode(true);
                targeView.requestFocus();
                BaseTableBean item = (BaseTableBean) targeView.getTag();
                // For names "A", "B" and "C" the field shows "A-B-C", while uploadValue holds
                // LinkBuilder's three-level string built from the names and their codes.
                targeView.setText(name1 + "-" + name2 + "-" + name3);
                item.uploadValue = LinkBuilder.createLevelTriple(name1, code1, name2, code2, name3, code3);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with a BaseTableBean react, and such views are assumed to be
        // TextViews.
        if(v.getTag() == null) {
            return;
        }
        BaseTableBean item = (BaseTableBean) v.getTag();
        TextView tv = ((TextView) v);
        tv.setFocusableInTouchMode(true);
        tv.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        if(item != null) {
            String type = item.type;
            // Types "2" and "7" open the link picker, "3" loads options, and "6" opens a time
            // picker in mode 1 for ctm_datebirth, mode 4 for rvi_next and mode 3 for other fields.
            if ("2".equals(type)) {
                onBuildLinks(tv);
            } else if ("3".equals(type)) {
                onLoadOptions(item);
            } else if ("6".equals(type)) {
                if (TextUtils.equals("ctm_datebirth",item.name)) {
                    showTimePicker(tv,1);
                } else if (TextUtils.equals("rvi_next",item.name)) {
                    showTimePicker(tv,4);
                } else {
                    showTimePicker(tv,3);
                }

            } else if ("7".equals(type)) {
                onBuildLinks(tv);
            }
        }
    }

    private void onStateRetry(View view) {
        // Retrying reloads the whole form through initData.
        initData();
    }


    /**
     * 保存
     */
    private void trySave() {
        // A missing required field stops the save (validateRequired shows why), and a read-only
        // rvi_cfminfo field blocks saving with a message.
        if (validateRequired()) {
            return;
        }
        BaseTableBean tb = findBeanByName("rvi_cfminfo");
        if (tb != null && tb.readOnly) {
            ToastUtils.show("该回访内容不可修改!");
            return;
        }
        // Reached only after validation passes and rvi_cfminfo is absent or editable.
        submitVisit();
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.iv_info, R.id.iv_dial, R.id.iv_dial1, R.id.tv_add_visit})
    public void onViewClicked(View view) {
        // Every bound click arrives here and is routed by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_save:
                trySave();
                break;
            case R.id.tv_add_visit:
                showAddVisitDialog();
                break;
            case R.id.iv_dial1:
            case R.id.iv_dial:
                long currentTimeMillis = System.currentTimeMillis();
                // For call account "abc" and millis 123 the id is "abc123", and it is regenerated
                // on every dial click.
                requestUniqueId = SpUtils.getString(context, "call_account") + currentTimeMillis;
                View phoneView =  findValueView("rvi_tel");
                if(phoneView != null) {
                    EditText contentText = phoneView.findViewById(R.id.tv_right);
                    if(contentText != null){
                        String contentStr = contentText.getText().toString().trim();
                        // The rvi_tel text replaces phoneNumber only when it is non-empty and has
                        // no "*", so otherwise the earlier phoneNumber stays in use.
                        if(!TextUtils.isEmpty(contentStr) && !contentStr.contains("*")) {
                            phoneNumber = contentStr;
                        }
                    }
                }

                // Permission is requested only when some number is known, and otherwise a toast is
                // shown.
                if (!TextUtils.isEmpty(phoneNumber)){
                    requestCallPermission();
                } else{
                    ToastUtils.show("暂无联系方式");
                }
                break;
            case R.id.iv_info:
                onInfoClick();
                break;

        }
    }


    public String phoneNumber = "";
    public String lastPhoneNumber = "";
    /**
     * Shows a full-width dialog at the bottom of the screen whose two entries are relabeled as
     * "continue adding" and "return".
     */
    private void showAddVisitDialog() {
        View mView = View.inflate(context, R.layout.dialog_add_visit, null);
        TextView tv_title = mView.findViewById(R.id.tv_title);
        tv_title.setVisibility(View.GONE);
        TextView tv_tel = mView.findViewById(R.id.tv_tel);
        TextView tv_mobile = mView.findViewById(R.id.tv_mobile);
        TextView tv_cancel = mView.findViewById(R.id.tv_cancel);


        Dialog dialog = new Dialog(context);
        dialog.setContentView(mView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.popwindow_bottom_anim);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.width = DisplayUtils2.getScreenWidth(context);
        dialogWindow.setAttributes(lp);
        // Skips showing the dialog once the activity is finishing, because its window would no
        // longer be usable.
        if(!this.isFinishing()){
            dialog.show();
        }



        tv_tel.setText("继续添加回访");
        tv_mobile.setText("返回上一页");

        tv_tel.setOnClickListener(v -> {
            // Continuing saves through the subclass first and then closes the dialog.
            onContinueAdd(dialog,v);

        });
        tv_mobile.setOnClickListener(v -> {
            onReturnPrevious(dialog,v);
        });
        tv_cancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    private void onContinueAdd(Dialog dialog, View v) {
        saveAndContinue();
        dialog.dismiss();
    }
    private void onReturnPrevious(Dialog dialog, View v) {
        // Returning closes the dialog before finishing the activity.
        dialog.dismiss();
        finish();
    }


    @Override
    public ViewGroup getContainer() {
        return container;
    }

    public final void submitVisit() {

        // Proceeds only when collectUploadValues returns a non-empty map, and a fresh call then
        // supplies the map that receives the call ids.
        if (collectUploadValues() != null && collectUploadValues().size() > 0) {
            HashMap<String, Object> values= collectUploadValues();
            if(!TextUtils.isEmpty(requestUniqueId)&& values != null){
                values.put("rvi_cloudCall_requestUniqueId",requestUniqueId);
            }

            if(!TextUtils.isEmpty(uniqueId)&& values != null){
                values.put("rvi_cloudCall_uniqueId",uniqueId);
            }
            // The presenter performs the save, and its callbacks drive showToast and refreshTable.
            presenter.saveVisit(values);
        } else {
            ToastUtils.show(getString(R.string.no_data_save));
        }
    }

    @Override
    public void showToast(String msg) {
        // Switches the state layout back to its content view.
        customStateLayout.showContent();
    }

    /**
     * 显示错误状态，点击后重新加载
     */
    @Override
    public void refreshTable() {
        // Shows the error state, and tapping it reloads the form through onStateRetry.
        customStateLayout.showError();
        customStateLayout.setLayoutClickListener(this::onStateRetry);
    }


}
