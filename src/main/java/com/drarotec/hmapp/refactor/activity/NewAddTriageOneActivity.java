/*
 * Runs the first step of adding a triage entry: a form whose rows are built from a loaded table
 * description, with customer searches that reload it. Every search path sets the shared fields
 * mode, searchType, name, mobile, ctmCode and callId, then calls presenter.loadAppForm or
 * presenter.searchCustomer. The presenter answers through the overridden callbacks, such as
 * showTableRow, showCustomerDialog, showEmptyView and onLoadError. Child screens and the scanner
 * report back through onActivityResult and handleScanResult, and resetSearch clears the search
 * fields and reloads. saveTriage checks the account, the authority and the required fields before
 * presenter.checkCallLog, and openTriageTwo hands the collected values to the second step.
 */
package com.drarotec.hmapp.refactor.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseSearchActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.utils.CustomStateLayout;
import com.journeyapps.barcodescanner.ScanContract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import unnamed.AppConfigManager;
import unnamed.CallConfig;
import unnamed.CallInfoPresenter;
import unnamed.KeyboardUtils;
import unnamed.LinkBuilder;
import unnamed.NoticeDialog;
import unnamed.PhoneValidator;
import unnamed.ScanHelper;
import com.journeyapps.barcodescanner.ScanOptions;
import com.journeyapps.barcodescanner.ScanIntentResult;
import unnamed.ScanType;
import unnamed.ServiceVersionUtils;
import unnamed.SimpleTextWatcher;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

public class NewAddTriageOneActivity extends
    NewBaseTableActivity<CallInfoPresenter>
{
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.custom_state)
    CustomStateLayout customStateLayout;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.rl_today)
    RelativeLayout rl_today;
    /**
     * Search criteria passed to loadAppForm and searchCustomer. The watcher on the mobile row
     * keeps mobile in step with typing, and resetSearch sets both to null rather than "".
     */
    public String mobile = "";
    public String name = "";
    public String ctmCode;
    public String searchType = "";
    /**
     * Stops trySearchMobile from starting the same search twice. It is set by a preset callId, by
     * a started mobile search and by showCustomerDialog, and cleared when the mobile row is
     * clicked or focused.
     */
    public boolean searchDone = false;
    public String searchKeyword = "";
    /**
     * Set to this in initIntentData. onDestroy clears it only if it still points to this instance,
     * so destroying an older instance does not unset a newer one.
     */
    public static Activity activityInstance;
    // 搜索的分诊id
    public String callId = "";
    /**
     * Set to 0 at start and by resetSearch, and to 1 by every search path. addRow attaches rows
     * only in modes 0 and 2, and the row builders hide the keyboard in modes 1 and 2. For example,
     * after a mobile search mode becomes 1 and the keyboard stays hidden.
     */
    public int mode = 0;
    /**
     * Registered in initIntentData and reused by the scan icon and by startScan. Results arrive in
     * handleScanResult.
     */
    public ActivityResultLauncher<ScanOptions> scanLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_new_add;
    }

    @Override
    public void initView() {
        tvNext.setText("下一步");
    }

    @Override
    public void onDestroy() {
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }

    @Override
    public void initIntentData() {

        //是否能添加关系
        activityInstance = this;
        // A stored preference decides whether the relation text button is shown. The scan icon is
        // always made visible.
        boolean isCreateCustomer = SpUtils.getBoolean(context, "is_create_customer");

        ivRight.setVisibility(View.VISIBLE);
        if (isCreateCustomer) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
        // AndroidX requires result launchers to be registered before the activity reaches STARTED,
        // so this belongs in setup and not in a click handler.
        scanLauncher = registerForActivityResult(new ScanContract(), this::handleScanResult);
        tvRight.setText("新建关系");

        tvRight.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                // Creating a relation needs a selected customer. While the presenter has no
                // primary key, the click only shows a toast.
                if (TextUtils.isEmpty(presenter.getPrimaryKey())) {
                    Toast.makeText(context, "请先搜索选择客户！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String organizeId = SpUtils.getString(context, "KPI_MZ");
                // The service version check picks the screen. The newer screen also gets the dev
                // and source fields, while the older one gets only the customer basics. Both use
                // request 666, which onActivityResult handles by reloading with the returned
                // ctmCode.
                if (ServiceVersionUtils.isVersionAtLeast(context, 303)) {
                    Intent intent =
                        new Intent(context, NewAddEditRelationActivity.class);
                    intent.putExtra("organizeId", organizeId);
                    intent.putExtra("id", presenter.getPrimaryKey());
                    intent.putExtra("code", presenter.getCode());
                    intent.putExtra("mobile", presenter.getMobile());
                    intent.putExtra("name", presenter.getCustomerName());
                    intent.putExtra("sex", presenter.getSex());
                    intent.putExtra("age", presenter.getAge());
                    BaseTableBean devBean = findBeanByName("ctm_empcode2_select");
                    BaseTableBean sourceBean =
                        findBeanByName("ctm_source_select");

                    String devId = "";
                    String devName = "";
                    String infoFromId = "";
                    String infoFromName = "";
                    if (devBean != null) {
                        List<BaseLevelBean> devBeanList = devBean.list;
                        if (devBeanList != null && devBeanList.size() > 0) {
                            // Each pass overwrites the values, so only the last entry is sent.
                            // With two entries the second one's value and text go out, and an
                            // empty or null list sends "".
                            for (int i = 0;
                                 i < devBeanList.size(); i++) {
                                devId = devBeanList.get(i).value;
                                devName = devBeanList.get(i).text;
                            }
                        }
                        intent.putExtra("devId", devId);
                        intent.putExtra("devName", devName);
                    }
                    if (sourceBean != null) {
                        List<BaseLevelBean> sourceBeanList =
                            sourceBean.list;
                        if (sourceBeanList != null && sourceBeanList.size() > 0) {
                            for (int i = 0;
                                 i < sourceBeanList.size(); i++) {
                                infoFromId = sourceBeanList.get(i).value;
                                infoFromName = sourceBeanList.get(i).text;
                            }
                        }
                        intent.putExtra("infoFromId", infoFromId);
                        intent.putExtra("infoFromName", infoFromName);
                    }
                    startActivityForResult(intent, 666);
                } else {
                    Intent intent =
                        new Intent(context, CustomerRelationShipActivity.class);
                    intent.putExtra("organizeId", organizeId);
                    intent.putExtra("id", presenter.getPrimaryKey());
                    intent.putExtra("code", presenter.getCode());
                    intent.putExtra("mobile", presenter.getMobile());
                    intent.putExtra("name", presenter.getCustomerName());
                    intent.putExtra("sex", presenter.getSex());
                    intent.putExtra("age", presenter.getAge());
                    startActivityForResult(intent, 666);
                }
            }
        });
        tvRight.setTextColor(getResources().getColor(R.color.colorMainBlue));
        setLayoutChange(rlBottom);
        // The today entry shows only when the version check for 304 passes. Tapping it opens
        // request 555.
        if (ServiceVersionUtils.isVersionAtLeast(context, 304)) {
            rl_today.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The customer code comes from the result's contents or, when those are empty, from the
     * "scanResult" extra of the original intent. Both paths set mode to 1, store ctmCode and
     * reload with searchType "3" and the current callId. A null result does nothing, and so do
     * empty contents with no original intent.
     */
    private void handleScanResult(ScanIntentResult result) {
        if (result != null) {
            String contents = result.getContents();
            //判断condents是否为空
            if (TextUtils.isEmpty(contents)) {
                if (result.getOriginalIntent() != null) {
                    ScanHelper.afterScan(context);
                    String stringExtra =
                        result.getOriginalIntent().getStringExtra("scanResult");
                    mode = 1;
                    ctmCode = stringExtra;
                    presenter.loadAppForm(1, null, null, callId,
                        "3", ctmCode, "");
                }
            } else {
                ScanHelper.afterScan(context);
                mode = 1;
                ctmCode = contents;
                //加载数据
                presenter.loadAppForm(1, null, null, callId,
                    "3", ctmCode, "");
            }
        }
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public CallInfoPresenter createPresenter() {
        // callId is read here, while the presenter is being created, and initData later uses it.
        // An absent extra leaves it null, which TextUtils.isEmpty treats as empty.
        callId = getIntent().getStringExtra("ctmicall_id");
        return new CallInfoPresenter();
    }

    @Override
    public void initData() {
        // When the screen opens with a triage id, the search counts as done, so focusing the
        // mobile row does not start another search.
        if (!TextUtils.isEmpty(callId)) {
            searchDone = true;
        }
        // Every plain reload goes through here with the current search fields. That includes
        // resetSearch, the keyword search and the older-version mobile and name searches.
        presenter.loadAppForm(mode, name, mobile, callId,
            searchType, ctmCode, "");
    }

    @Override
    public void showTableEntry(BaseTableBean bean) {
        // The keyboard is hidden before the search screen opens for this field's fuzzy search URL.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        BaseSearchActivity.startSearch(this,
            bean.name, bean.fuzzySearchUrl, NewSearchActivity.class);
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity,
            NewAddTriageOneActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 666 returns from a relation screen with the new customer's ctmCode. The early
        // return keeps this result out of the field-filling block below.
        if (requestCode == 666 && resultCode == RESULT_OK) {
            if (data != null) {
                ctmCode = data.getStringExtra("ctmCode");
                presenter.loadAppForm(mode, null, null, callId, "3", ctmCode, "");
            }
            return;
        } else if (requestCode == 555 &&
            resultCode == RESULT_OK) {
            String operate = data.getStringExtra("orderType");
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if ("1".equals(operate)) {
                callId =
                    data.getStringExtra("ctmicall_id");
                presenter.loadAppForm(mode, name, mobile, callId, searchType, ctmCode, "");
            } else {
                callId = "";
                if (ServiceVersionUtils.isVersionAtLeast(context, 304)) {
                    searchType = "4";
                    String ctmId = data.getStringExtra("ctmId");
                    mode = 1;
                    presenter.loadAppForm(1, name, mobile, callId, searchType, ctmCode, ctmId);
                } else {
                    searchType = "3";
                    mode = 1;
                    // This local shadows the field, so the returned code reaches only this call
                    // and the ctmCode field keeps its old value.
                    String ctmCode =
                        data.getStringExtra("ctmCode");
                    presenter.loadAppForm(mode, name, mobile, callId, searchType, ctmCode, "");
                }
            }
        }
        // Picker results name the target row through parName. A missing name, or a name with no
        // matching view, ends handling. The view's tag is assumed to be its BaseTableBean.
        if (resultCode == RESULT_OK) {
            String parName =
                data.getStringExtra("parName");
            if (TextUtils.isEmpty(parName)) {
                return;
            }
            TextView etSelect = (TextView) findValueView(parName);
            if (etSelect == null) {
                return;
            }
            //判断请求码:
            if (requestCode == 1) {
                //一级编号
                String fcode = data.getStringExtra("fcode");
                // Request 1 carries a single code, which is both shown and uploaded.
                etSelect.setFocusableInTouchMode(true);
                etSelect.requestFocus();
                BaseTableBean bean = (BaseTableBean)
                    etSelect.getTag();
                etSelect.setText(fcode);
                bean.uploadValue = fcode;
            } else if (requestCode == 2 || requestCode == 3 || requestCode == 5
                || requestCode == 4 || requestCode == 6) {
                // Requests 2 to 6 return three levels. For example, the names "A", "B" and "C"
                // display as "A-B-C". The uploaded value comes from LinkBuilder.createLevelTriple
                // with all three name and code pairs.
                String dname =
                    data.getStringExtra("dname");
                String dcode = data.getStringExtra("dcode");
                String fname =
                    data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                String sname =
                    data.getStringExtra("sname");
                String scode =
                    data.getStringExtra("scode");
                etSelect.setFocusableInTouchMode(true);
                etSelect.requestFocus();
                BaseTableBean bean = (BaseTableBean)
                    etSelect.getTag();
                etSelect.setText(dname + "-" + fname + "" +
                    "-" + sname);
                bean.uploadValue =
                    LinkBuilder.createLevelTriple(dname, dcode, fname, fcode, sname, scode);
            } else if (requestCode == 8) {
                String fname =
                    data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                String sname =
                    data.getStringExtra("sname");
                String scode =
                    data.getStringExtra("scode");
                // Request 8 returns only two levels, so empty strings fill the third pair and the
                // text shows just the first two names.
                String tname = "";
                String tcode = "";
                etSelect.setFocusableInTouchMode(true);
                etSelect.requestFocus();
                BaseTableBean bean = (BaseTableBean)
                    etSelect.getTag();
                etSelect.setText(fname + "-" + sname);
                bean.uploadValue =
                    LinkBuilder.createLevelTriple(fname, fcode, sname, scode, tname, tcode);
            } else if (requestCode == 12) {
                // Request 12 shows the name and uploads the code.
                String fname =
                    data.getStringExtra("fname");
                String fcode = data.getStringExtra("fcode");
                etSelect.setFocusableInTouchMode(true);
                etSelect.requestFocus();
                BaseTableBean bean = (BaseTableBean)
                    etSelect.getTag();
                etSelect.setText(fname);
                bean.uploadValue = fcode;
            }
        }
    }

    private void startScan() {
        // Reached only from the camera notice dialog's confirm. It goes through
        // ScanHelper.requestAndScan, while the granted-permission path calls ScanHelper.scan
        // directly.
        ScanHelper.requestAndScan(context, scanLauncher, ScanType.ScanTriage);
    }

    private void resetSearch() {
        // Clears name, mobile, keyword, mode and callId, then reloads. ctmCode, searchType and
        // searchDone keep their values.
        name = null;
        mobile = null;
        searchKeyword = null;
        mode = 0;
        callId = "";
        initData();
    }

    public final void saveTriage() {
        // Three gates apply in order: the special-account check, the user's stored authority flag,
        // then a non-empty upload map. Each failing gate shows a toast and stops.
        if (CallConfig.isSpecialAccount(context)) {
            ToastUtils.show("当前登录机构" +
                "不能添加分诊!");
            return;
        }
        boolean azc = UserDbHelper.getInstance(context).isAzcTrue();
        if (!azc) {
            ToastUtils.show(getString(R.string.see_authority));
            return;
        }
        //判断是否为空
        if (collectUploadValues() != null && collectUploadValues().size() > 0) {
            // presenter.checkCallLog runs only when validateRequired returns false. The keyboard
            // is hidden first.
            if (!validateRequired()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                //检查分诊
                presenter.checkCallLog();
            }
        } else {
            ToastUtils.show(getString(R.string.no_data_save));
        }
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        // Only tagged rows respond. The tag must be a BaseTableBean and the view a TextView, or
        // the casts below throw.
        if (v.getTag() == null) {
            return;
        }
        //获取bean
        BaseTableBean bean = (BaseTableBean) v.getTag();
        final TextView tv = (TextView) v;
        KeyboardUtils.hideKeyboard(getCurrentFocus());
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        tv.setFocusable(true);
        tv.setFocusableInTouchMode(true);

        tv.requestFocus();
        tv.requestFocusFromTouch();
        // Every click replaces the focus listener with one that tries a mobile search when the
        // field regains focus.
        tv.setOnFocusChangeListener((view, hasFocus) -> onEditFocusChange(tv, view, hasFocus));
        if (tv.isEnabled()) {
            // If a mobile search starts, the row's own picker action is skipped for this click.
            if (trySearchMobile()) {
                return;
            }
        }
        if (bean != null) {
            String type = bean.type;
            // Types "2" and "7" open the link picker, "3" loads the multi-level options, and "6"
            // opens a date picker. The date picker uses style 1 for the birth date field and 3 for
            // any other date.
            if ("2".equals(type)) {
                //选择
                onBuildLinks(tv);
            } else if ("3".equals(type)) {
                //多级列表
                onLoadOptions(bean);
            } else if ("6".equals(type)) {
                //日期选择

                //判断是不是出生日期
                if (TextUtils.equals("ctm_datebirth",
                    bean.name)) {
                    //出生日期
                    showTimePicker(tv, 1);
                } else {
                    showTimePicker(tv, 3);
                }
            } else if ("7".equals(type)) {
                onBuildLinks(tv);
            }
        }
    }

    private void onEditFocusChange(TextView tv, View view, boolean hasFocus) {
        if (hasFocus && tv.isEnabled()) {
            trySearchMobile();
        }
    }

    @OnClick(value = {R.id.iv_back, R.id.iv_right, R.id.tv_reset, R.id.rl_today, R.id.tv_next})
    public void onViewClicked(View view) {
        // One handler serves all five bound views. The binder wraps each in a debouncing listener.
        switch (view.getId()) {
            case R.id.tv_next:
                saveTriage();
                break;
            case R.id.iv_back:
                //返回
                finish();
                break;
            case R.id.rl_today:
                Intent intent = new Intent(context,
                    NewCustomerOperateActivity.class);
                intent.putExtra("enterCode", "app_dwyy");
                startActivityForResult(intent,
                    555);
                break;
            case R.id.iv_right:
                //扫码
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    ScanHelper.scan(scanLauncher, ScanType.ScanTriage);
                } else {
                    final NoticeDialog hintDialog = new NoticeDialog(context);
                    hintDialog.setTitle("温馨提示");
                    hintDialog.setDesc(" \"云诊助手\"需要开启相机，才" +
                        "可以进行二维码扫描，您是否允许?");
                    hintDialog.setSureText("同意");
                    hintDialog.setCancelable2(false);
                    hintDialog.setCanceledOnTouchOutside(false);
                    hintDialog.setOnConfirmListener(this::startScan);
                    hintDialog.show();
                }
                break;
            case R.id.tv_reset:
                //重置
                resetSearch();
                break;
        }
    }


    public boolean trySearchMobile() {
        // Expects the form to contain a ctm_mobile EditText. The result is true only when a search
        // was started here, which lets onClick skip its own action.
        EditText etMobile = (EditText) findValueView("ctm_mobile");
        String currentMobile =
            etMobile.getText().toString().trim();
        // Returns false, without searching, for a masked number, an empty field, an invalid mobile
        // number or a search already done.
        if (isMasked(currentMobile)) {
            return false;
        }
        if (TextUtils.isEmpty(currentMobile)) {
            return false;
        }
        if (!PhoneValidator.isMobile(currentMobile)) {
            return false;
        }
        //判断是否已经搜索
        if (searchDone) {
            return false;
        }
        if (!TextUtils.isEmpty(currentMobile)) {
            // searchDone is set before the search, so the focus changes it causes do not start it
            // again. Name is cleared, so the search is by mobile alone with searchType "2".
            searchDone = true;
            searchKeyword = null;
            name = null;
            mobile = currentMobile;
            mode = 1;
            searchType = "2";
            if (ServiceVersionUtils.isVersionAtLeast(context, 303)) {
                presenter.searchCustomer(mode, searchType, name, mobile, ctmCode);
            } else {
                initData();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onLoadError() {
        //进入下一步
        openTriageTwo();
    }

    @Override
    public void refreshTable() {
        // Shows the failure state. Tapping it retries initData with the current search fields.
        customStateLayout.showFail();
        customStateLayout.setLayoutClickListener(v -> initData());
    }

    /**
     * 手机号输入项
     */
    @Override
    public void showTableRow(BaseTableBean bean, int from) {
        // Builds the mobile row. Input is limited to 11 characters and the digits 0 to 9, and the
        // watcher copies each edit into mobile.
        View parentView = getRowView(bean.type, from);
        if (parentView == null) {
            return;
        }
        EditText tvRight =
            parentView.findViewById(R.id.tv_right);
        tvRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        tvRight.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        //监听是否有变化
        tvRight.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mobile = s.toString().trim();
            }
        });
        // The mode read at build time decides the setup. Mode 0 focuses the field, shows the
        // keyboard and enables the search action, while modes 1 and 2 just hide the keyboard.
        final int mode = this.mode;
        if (mode == 1 || mode == 2) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            tvRight.setEnabled(true);
            tvRight.setFocusableInTouchMode(true);
            tvRight.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            tvRight.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            tvRight.setOnEditorActionListener((v, actionId, event) -> {
                // The IME search action takes the mobile and the current ctm_name text. A
                // non-empty mobile switches to mode 1 with searchType "2", through searchCustomer
                // on version 303 and up, otherwise through initData. The action is consumed
                // whether or not the search runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mobile = tvRight.getText().toString().trim();
                    EditText tvName = (EditText) findValueView("ctm_name");
                    name =
                        tvName.getText().toString().trim();
                    if (!TextUtils.isEmpty(mobile)) {
                        this.mode = 1;
                        searchType = "2";
                        if (ServiceVersionUtils.isVersionAtLeast(context, 303)) {
                            presenter.searchCustomer(this.mode, searchType, name, mobile, ctmCode);
                        } else {
                            initData();
                        }
                        return true;
                    } else {
                        ToastUtils.show("搜索内容不能为空!");
                    }

                    return true;
                }
                return false;
            });
        }
        tvRight.setClickable(true);
        // The field gets focus only when clicked. Clicking or focusing it clears searchDone, so a
        // later trySearchMobile can search the edited number.
        tvRight.setFocusableInTouchMode(false);
        tvRight.setOnClickListener(view -> {
            tvRight.setFocusable(true);
            tvRight.setFocusableInTouchMode(true);
            tvRight.requestFocus();
            tvRight.requestFocusFromTouch();
            searchDone = false;
        });
        tvRight.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                searchDone = false;
            }
        });
        bindRow(bean, parentView, tvRight);
        bindEditIcon(bean, parentView, tvRight, from);
    }

    @Override
    public void showTableFlag(BaseTableBean bean, int from) {
        View parentView = getRowView(bean.type, from);
        if (parentView == null) {
            return;
        }
        EditText tvRight =
            parentView.findViewById(R.id.tv_right);
        // Builds the name row with up to 30 characters of text and a search action. The keyboard
        // is hidden in modes 1 and 2.
        tvRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        tvRight.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        tvRight.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        final int mode = this.mode;
        if (mode == 1 || mode == 2) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        //监听输入
        tvRight.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //已有客户编号时需先重置
                BaseTableBean codeBean = findBeanByName("ctf_ctmcode");
                // A filled customer code means a customer is already loaded. The search is refused
                // until the form is reset.
                if (codeBean != null && !TextUtils.isEmpty(codeBean.value)) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                    ToastUtils.show("请先重置后再搜索数据！");
                    return true;
                }
                name = tvRight.getText().toString().trim();
                EditText tvMobileName = (EditText) findValueView("ctm_mobile");
                mobile =
                    tvMobileName.getText().toString().trim();
                // A non-empty name searches with searchType "1", also sending whatever is in the
                // mobile field. An empty name shows a toast.
                if (!TextUtils.isEmpty(name)) {
                    this.mode = 1;
                    searchType = "1";
                    if (ServiceVersionUtils.isVersionAtLeast(context, 303)) {
                        presenter.searchCustomer(this.mode, searchType, name, mobile, ctmCode);
                    } else {
                        initData();
                    }
                } else {
                    ToastUtils.show("搜索内容不能为空!");
                }
                return true;
            }
            return false;
        });
        setupClickFocus(tvRight);

        bindRow(bean, parentView, tvRight);
        bindEditIcon(bean, parentView, tvRight, from);
    }

    @Override
    public void showEmptyView() {
        //如果点否的话，就是全新，点是的话，继续进入分诊,之前不要清除
        showCustomerExistsDialog();
    }

    @Override
    public void showTableNote(BaseTableBean bean, int from,
                              String type) {
        super.showTableNote(bean, from, type);
    }

    @Override
    public void showTableItem(BaseTableBean bean, int from) {
        View parentView = getRowView(bean.type, from);
        if (parentView == null) {
            return;
        }
        EditText tvAge =
            parentView.findViewById(R.id.tv_right);
        // Builds the age row with up to two digits. Each edit rewrites the birth date row when one
        // exists with text.
        tvAge.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
        //最大长度
        tvAge.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        //监听输入框改变
        tvAge.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String age = s.toString();
                Calendar cd = Calendar.getInstance();
                int year = cd.get(Calendar.YEAR);
                TextView tvBirthday =
                    (TextView) findValueView("ctm_datebirth");
                if (tvBirthday == null) {
                    return;
                }
                String birthday =
                    tvBirthday.getText().toString();
                if (TextUtils.isEmpty(birthday)) {
                    return;
                }
                if (TextUtils.isEmpty(age)) {
                    return;
                }
                // The current year minus the typed age replaces the first four characters of the
                // birth date, and the tail after them is kept. For example, an age of 30 puts the
                // year 30 years back. The result is cut to 10 characters and also stored as the
                // upload value.
                int ageDate = year - Integer.parseInt(age);
                String substring = birthday.substring(4,
                    birthday.length());
                String dateString = ageDate + substring;
                BaseTableBean tag = (BaseTableBean)
                    tvBirthday.getTag();
                //判断是否超过最大长度
                if (!TextUtils.isEmpty(dateString) &&
                    dateString.length() > 10) {
                    dateString = dateString.substring(0,
                        10);
                }
                tvBirthday.setText(dateString);
                tag.uploadValue = dateString;
            }
        });
        bindRow(bean, parentView, tvAge);
        bindEditIcon(bean, parentView, tvAge, from);
    }

    @Override
    public void showTableDetail(BaseTableBean bean, int from) {

        View parentView = getRowView(bean.type, from);
        if (parentView == null) {
            return;
        }
        EditText tvRight =
            parentView.findViewById(R.id.tv_right);
        // Builds the keyword row. A search here clears mobile and name and always reloads through
        // initData with mode 1, whatever the service version.
        tvRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        tvRight.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        final int mode = this.mode;
        if (mode == 1 || mode == 2) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        //监听输入
        tvRight.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKeyword =
                    tvRight.getText().toString().trim();
                mobile = null;
                name = null;
                if (!TextUtils.isEmpty(searchKeyword)) {
                    this.mode = 1;
                    initData();
                } else {
                    ToastUtils.show("搜索内容不能为空!");
                }

                return true;
            }
            return false;
        });
        setupClickFocus(tvRight);
        bindRow(bean, parentView, tvRight);
        bindEditIcon(bean, parentView, tvRight, from);
    }

    @Override
    public void showTableData(List<NewTableBean.DataBean> list,
                              List<LinkBean> pairs) {
        //弹框显示
        LinkPickerDialog d = new LinkPickerDialog(context);
        d.setTitle("请选择客户");
        d.bindTwoLevelFirstDefault(pairs, null);
        d.setCancelOutside(false);
        d.show();
        // 监听点击事件
        d.setPickedListener((dialog, key1, key2,
             index) -> onPickCustomer(list, dialog, key1, key2, index));
    }

    @Override
    public void showCustomerDialog(int from,
                                   List<NewCustDialogBean.DataBean> dataList) {
        searchDone = true;
        // Several matches get a picker, each labelled with the customer's name, mobile and channel
        // and keyed by ctmId. A single match loads directly with searchType "4". The list must
        // hold at least one entry.
        if (dataList.size() > 1) {
            LinkPickerDialog d = new LinkPickerDialog(context);
            List<LinkBean> pairs = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                NewCustDialogBean.DataBean dataBean = dataList.get(i);
                pairs.add(new LinkBean(dataBean.ctm_name + " " +
                    dataBean.ctm_mobile + " " + dataBean.ctm_channel_name,
                    dataBean.ctmId, false));
            }
            d.setTitle("请选择客户");
            d.bindTwoLevelFirstDefault(pairs, null);
            d.setCancelOutside(false);
            d.show();
            // 监听点击事件
            d.setPickedListener((dialog, key1, key2,
                 index) -> onPickCustomerMember(from, dialog, key1, key2, index));
        } else {
            String ctmId = dataList.get(0).ctmId;
            presenter.loadAppForm(from, name, mobile, callId,
                "4", ctmCode, ctmId);
        }
    }

    private void onPickCustomer(List<NewTableBean.DataBean> list,
                                String dialog, String key1,
                                String key2, String index) {
        // key1 holds the position from showTableData's pairs, so it must parse as an int within
        // list. The chosen row's data is applied with mode 1.
        int parseInt = Integer.parseInt(key1);
        NewTableBean.DataBean dataBean = list.get(parseInt);
        presenter.applyFormData(1, dataBean);
    }

    private void onPickCustomerMember(int from,
                                      String dialog, String key1,
                                      String key2, String index) {
        // Here key1 is the ctmId key of the picked LinkBean. It loads that customer with
        // searchType "4".
        presenter.loadAppForm(from, name, mobile, callId,
            "4", ctmCode, key1);
    }

    @Override
    public void addRow(BaseTableBean bean, View convertView) {
        applyRowStyle(bean, convertView);
        final int mode = this.mode;
        // The row style is always applied, but rows are attached only in mode 0 or 2. In mode 1
        // the built row is not added to the container.
        if (mode == 0 || mode == 2) {
            container.addView(convertView);
        }
    }

    @Override
    public void showToast(String msg) {
        // The message is not displayed. The call only switches the state layout back to its
        // content.
        customStateLayout.showContent();
    }

    @Override
    public void clearField(BaseTableBean bean, int i) {
        TextView field;
        // Clears the shown text and the upload value of the named field. A name with no view is
        // ignored.
        field = (TextView) findValueView(bean.name);
        if (field != null) {
            field.setText("");
            bean.uploadValue = "";
        }
    }

    @Override
    public void showTableLabel(BaseTableBean bean, int from) {

    }

    public final void openTriageTwo() {
        // Sends the collected upload values as the "map" extra, with the presenter's primary key
        // as "id". It also stores the presenter's extra properties in the AppConfigManager
        // singleton before starting step two. It is reached from onLoadError and from the "yes"
        // button of the existing-record dialog.
        Intent intent = new Intent(context,
            NewAddTriageTwoActivity.class);
        intent.putExtra("map", collectUploadValues());
        intent.putExtra("id", presenter.getPrimaryKey());
        AppConfigManager.getInstance().setTableList(((CallInfoPresenter) presenter).getExtraProperties());
        startActivity(intent);
    }

    public static void focusEditText(EditText tvRight, View view) {
        // Makes the field focusable in touch mode and focuses it. It is the click half of
        // setupClickFocus.
        tvRight.setFocusable(true);
        tvRight.setFocusableInTouchMode(true);
        tvRight.requestFocus();
        tvRight.requestFocusFromTouch();
    }

    private void setupClickFocus(EditText tvRight) {
        // The field takes no focus on touch until it is clicked. Each gain of focus shows the
        // keyboard and also tries a mobile search.
        tvRight.setClickable(true);
        tvRight.setFocusableInTouchMode(false);
        tvRight.setOnClickListener(view -> focusEditText(tvRight, view));
        tvRight.setOnFocusChangeListener((v, hasFocus) -> showKeyboardOnFocus(tvRight, v, hasFocus));
    }

    private void showKeyboardOnFocus(EditText tvRight, View v, boolean hasFocus) {
        if (hasFocus) {
            InputMethodManager manager = (InputMethodManager)
                tvRight.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            manager.showSoftInput(tvRight, 0);
            trySearchMobile();
        }
    }

    private void showCustomerExistsDialog() {
        // Expects a ctm_name row in the form. The customer name is read from it for the message.
        TextView ctmNameView = (TextView) findValueView("ctm_name");
        String customerName = ctmNameView.getText().toString();
        View dialogView = View.inflate(context, R.layout.dialog_tip, null);
        TextView tvDesc = dialogView.findViewById(R.id.tv_desc);
        TextView sureButton = dialogView.findViewById(R.id.tv_sure);
        TextView cancelButton = dialogView.findViewById(R.id.tv_cancel);
        tvDesc.setText("客户<" + customerName + ">已经有分诊咨询记录了，是否继续做分诊咨询");
        // The labels are swapped against the view ids. tv_cancel shows "yes" and continues to step
        // two, while tv_sure shows "no" and resets the search.
        cancelButton.setText("是(Y)");
        sureButton.setText("否(N)");

        Dialog dialog = new Dialog(context);
        dialog.setContentView(dialogView);
        dialog.show();

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openTriageTwo();
            }
        });

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                resetSearch();
            }
        });


    }

}
