/*
 * Runs the first page of the customer-entry form. It looks up an existing customer by name,
 * mobile, card number or scanned code, and shows the returned fields as editable rows. mode holds
 * shared state: 0 is blank manual entry, 1 is a search started from a typed field, and 2 is entry
 * from a scanned code. submit records mode and asks the presenter to search, and the row callbacks
 * then read mode to decide which fields stay editable. The next button checks that required input
 * is present and asks the presenter to check phone uniqueness. checkAndProceed either goes
 * directly to goToPageTwo or first has the presenter check for a repeat triage. goToPageTwo
 * forwards the collected values to the second page.
 */
package com.drarotec.hmapp.tablemodule;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.HealthInfoActivity;
import com.drarotec.hmapp.activity.SearchActivity;
import com.drarotec.hmapp.base.BaseTableActivity;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.LinkPickerDialog;
import com.drarotec.hmapp.ui.PhoneCode;
import com.journeyapps.barcodescanner.ScanContract;

import java.util.List;

import org.json.JSONArray;

import unnamed.GuestPresenter2;
import unnamed.LinkBuilder;
import unnamed.NoticeDialog;
import unnamed.ScanHelper;
import com.journeyapps.barcodescanner.ScanIntentResult;
import unnamed.ScanType;
import unnamed.SimpleTextWatcher;
import unnamed.SpUtils;
import unnamed.ToastUtils;
import unnamed.AccountDbHelper;
import unnamed.CallConfig;
import unnamed.PhoneValidator;
import unnamed.UserDbHelper;
import com.journeyapps.barcodescanner.ScanOptions;

/**
 * 客户数据录入表格首页
 */
public class AddCustDataPageOneActivity extends BaseTableActivity<GuestPresenter2>   {
    /**
     * True only when showGuestList found no conflicting customer. It picks the type extra (0 or
     * 1), controls whether expert extras go to page two, and controls whether the ctm_empcode1 row
     * is prefilled.
     */
    public boolean isNew;
    /**
     * name, mobile, scanCode and cardNo are the search keys passed to searchGuests. Each
     * typed-search path sets one key and nulls the others, so the presenter gets one key per
     * search.
     */
    public String name;
    public String scanCode;
    public String mobile;
    public String cardNo;
    /**
     * 0 means manual entry, 1 means a typed search or a duplicate hit, and 2 means a scanned code.
     * Rows are attached only in 0 and 2, and modes 1 and 2 lock fields that already have a value.
     */
    public int mode;
    /**
     * Set by showToast to true whenever mode is not 0. onFieldClicked uses it so that tapping the
     * mobile row does not search again for the same number.
     */
    public boolean mobileLocked;
    /**
     * Created in initIntentData with registerForActivityResult, which the platform requires before
     * the activity reaches the started state. The right-hand scan button depends on it being
     * non-null.
     */
    public ActivityResultLauncher<ScanOptions> scanLauncher;
    @BindView(R.id.container)
    LinearLayout container;
    public String earId;
    public String expertCode;
    public String expertName;
    public String tCode;
    public String tName;

    /**
     * Mobile number passed in through the intent. initView copies it into mobile as the first
     * search key, and onGuestSelect writes it into the ctm_mobile row.
     */
    public String mobileIntent;
    /**
     * Set to "YES" after a scan and to "" by resetFields. It goes with every searchGuests call and
     * is forwarded to page two.
     */
    public String wxRequest;

    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    /**
     * Static handle to the live page. onDestroy clears it only if it still points to that
     * instance.
     */
    public static Activity sInstance; // 当前Activity的实例

    /**
     * Starts the page without extras, so initView picks mode 0 and nothing is prefilled.
     */
    public static void start(Activity mContext) {

        Intent intent = new Intent(mContext, AddCustDataPageOneActivity.class);

        mContext.startActivity(intent);

    }

    /**
     * A load error does not stop the user: it skips the repeat check and continues to page two
     * with whatever has been entered.
     */
    @Override
    public void onLoadError() {
        goToPageTwo();
    }

    /**
     * Used here as the hook that asks whether to continue when the customer already has a triage
     * record, not to hide a progress view.
     */
    @Override
    public void hideLoading() {
        showRepeatTriageDialog();
    }

    /*提示客户已有分诊咨询记录，选择是否继续*/
    private void showRepeatTriageDialog() {
        String ctm_name = ((TextView) findItemValueView("ctm_name")).getText().toString();
        View view = View.inflate(context, R.layout.dialog_tip, null);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Uses the text currently in the ctm_name row, so the prompt names whatever the user sees,
        // even if the user has edited it.
        tvDesc.setText("客户<" + ctm_name + ">已经有分诊咨询记录了，是否继续做分诊咨询");
        // The labels are crossed: the cancel view shows "Yes" and continues to page two, and the
        // sure view shows "No" and resets the form.
        tvCancel.setText("是(Y)");
        tvSure.setText("否(N)");
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                goToPageTwo();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                resetFields();
            }
        });
    }

    @Override
    public void addItemView(AddGuest.DataBean.ObjBean bean, View view) {
        applyItemStyle(bean, view);
        // In mode 1 the row is still styled but not added, so rows attached earlier stay in place.
        if (mode == 0 || mode == 2) {
            container.addView(view);
        }
    }

    @Override
    public void initViews() {
        // Runs the first search with the mode chosen in initView. In mode 0 every key may be null,
        // which returns a blank form; in mode 2 it searches by the scanned code.
        submit(mode, wxRequest);
    }

    @Override
    public void showToast(String msg) {
        // Shows no message. It only records whether the mobile field should count as already
        // searched, which is true in modes 1 and 2.
        if (mode != 0) {
            mobileLocked = true;
        } else {
            mobileLocked = false;
        }

    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    @Override
    public void showGuestList(List<AddGuest.DataBean> addGuests, List<LinkBean> linkBeans) {
        // Treated as a new customer when nothing matched or when there is at most one link entry.
        // Otherwise it warns about the duplicate, switches to mode 1 and lets the user pick an
        // existing customer.
        if (addGuests == null || addGuests.isEmpty() || linkBeans.size() <= 1) {
            checkAndProceed(true);
        } else {
            ToastUtils.show("提示:  不能添加重复的手机号或电话");
            mode = 1;
            showGuestsAndLinks(addGuests, linkBeans);
        }
    }

    @Override
    public void showGuestsAndLinks(List<AddGuest.DataBean> addGuests, List<LinkBean> linkBeans) {
        LinkPickerDialog picker = new LinkPickerDialog(context);
        picker.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String first, String firstCode, String second, String secondCode) {
                // Finds the guest whose id equals the first-level code that was picked, and binds
                // only the first match. If nothing matches, the form is left unchanged.
                for (int i = 0; i < addGuests.size(); i++) {
                    AddGuest.DataBean bean = addGuests.get(i);
                    if (TextUtils.equals(bean.id, firstCode)) {
                        // The mode is sent as a string, so in this path it is normally "1".
                        presenter.bindRecord(mode + "", bean);
                        //绑定数据后隐藏软键盘
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        break;
                    }
                }
            }
        });
        picker.setCancelListener(new LinkPickerDialog.CancelListener() {
            @Override
            public void cancel() {
                //清空 重新输入
                resetFields();
            }
        });
        picker.setTitle("客 户");
        picker.bindTwoLevelFirstDefault(linkBeans, null);
        // Turns off looping in the picker so the list does not wrap around.
        picker.setLoop(false);
        picker.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_cust_data_page_one;
    }

    @Override
    public GuestPresenter2 createPresenter() {
        return new GuestPresenter2();
    }

    @Override
    public void initIntentData() {
        sInstance = AddCustDataPageOneActivity.this;
        //以代码方式注册Activity result事件
        scanLauncher = registerForActivityResult(new ScanContract(), scanResult -> {
            handleScanResult(scanResult);
        });
    }

    @Override
    public void initView() {
        // This local hides the field. Only the scan branch copies it into this.scanCode.
        String scanCode = getIntent().getStringExtra("code");
        earId = getIntent().getStringExtra("earId");
        expertCode = getIntent().getStringExtra("expertCode");
        expertName = getIntent().getStringExtra("expertName");
        tCode = getIntent().getStringExtra("tCode");
        tName = getIntent().getStringExtra("tName");
        mobileIntent = getIntent().getStringExtra("mobileIntent");
        // An empty or missing "code" extra means manual entry; any value means the page was opened
        // from a scan.
        if (TextUtils.isEmpty(scanCode)) {
            mode = 0;
        } else {
            //扫码进入
            mode = 2;
            this.scanCode = scanCode;
        }
        // If mobileIntent is empty, mobile keeps its current value.
        if (!TextUtils.isEmpty(mobileIntent)) {
            mobile = mobileIntent;
        }
        setLayoutChange(rlBottom);
    }

    private void handleScanResult(ScanIntentResult scanResult) {
        // A null result, such as a cancelled scan, changes nothing.
        if (scanResult == null) return;
        String contents = scanResult.getContents();
        // When the scanner returns no contents, the code is read from the "scanResult" extra of
        // the original intent instead. If that intent is also null, nothing happens.
        if (TextUtils.isEmpty(contents)) {
            Intent data = scanResult.getOriginalIntent();
            if (data != null) {
                // Both paths close the scanner, switch to mode 2, mark wxRequest as "YES" and
                // search by the new code.
                ScanHelper.finishScan(context);
                String scanCode = data.getStringExtra("scanResult");
                this.scanCode = scanCode;
                mode = 2;
                wxRequest = "YES";
                submit(2, wxRequest);
                return;
            }
        } else {
            ScanHelper.finishScan(context);
            this.scanCode = contents;
            mode = 2;
            wxRequest = "YES";
            submit(2, wxRequest);
        }
    }

    @Override
    public LinearLayout getContainer() {
        return container;
    }

    @Override
    public void onDestroy() {
        // The check keeps a newer instance's reference in place if that instance was created
        // before this one is destroyed.
        if (sInstance == this) {
            sInstance = null;
        }
        super.onDestroy();
    }

    public final void submit(int mode, String wxRequest) {
        //保存当前模式
        this.mode = mode;
        presenter.searchGuests(String.valueOf(mode), name, mobile, scanCode, cardNo, UserDbHelper.getInstance(context).getNcovh(), wxRequest);
    }

    @Override
    public void onEditGuest(AddGuest.DataBean.ObjBean bean, int position) {
        // Sets up a free-text row: at most 30 characters, and the keyboard's search action runs a
        // lookup by name.
        View view = getItemView(bean.parType, position);
        EditText et = view.findViewById(R.id.tv_right);
        //30  字数限制
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        // In modes 1 and 2 the row is editable when parEdit is "2" or when the record has no value
        // for it. In mode 0 it is always editable.
        if (mode == 1 || mode == 2) {
            if (TextUtils.equals("2", bean.parEdit)) {
                et.setEnabled(true);
            } else {
                et.setEnabled(TextUtils.isEmpty(bean.parVal));
            }
        } else {
            et.setEnabled(true);
        }
        et.setInputType(InputType.TYPE_CLASS_TEXT);
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //输入完声明参数
                    name = et.getText().toString().trim();
                    // The other keys are cleared so the presenter searches by name only. An empty
                    // name uses up the action without searching.
                    mobile = null;
                    cardNo = null;
                    scanCode = null;
                    if (TextUtils.isEmpty(name)) {
                        return true; // 不为空才能找到值
                    }
                    submit(1, wxRequest);
                    return true;
                }
                return false;
            }
        });

        // The field is not focusable until tapped. onFieldClicked then focuses it and opens the
        // keyboard.
        bindFieldClick(bean, et);

        //控制editText文字展示
        bindEditItem(bean, view, et);
    }

    @Override
    public void onCopyGuest(AddGuest.DataBean.ObjBean bean, int position) {

    }

    @Override
    public void onGuestSelect(AddGuest.DataBean.ObjBean bean, int position) {
        // Sets up the mobile row: up to 11 characters, digits only.
        View view = getItemView(bean.parType, position);
        EditText et = view.findViewById(R.id.tv_right);
        //11  字数限制
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        //只允许输入数字
        et.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        // In modes 1 and 2 a number that came from the record locks the field and the keyboard
        // stays hidden. In mode 0 the field gets focus, the keyboard opens, and the search action
        // runs a lookup.
        if (mode == 1 || mode == 2) {
            et.setEnabled(TextUtils.isEmpty(bean.parVal));
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            et.setEnabled(true);

            et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

            //请求焦点
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            et.requestFocus();

            //显示软键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        //输入完手机号声明参数
                        mobile = et.getText().toString().trim();
                        cardNo = null;
                        name = null;
                        scanCode = null;
                        // A search runs only when the text passes PhoneValidator.isMobile;
                        // otherwise the action is used up without searching.
                        if (TextUtils.isEmpty(mobile) || !PhoneValidator.isMobile(mobile)) {
                            return true; // 不合法return
                        }
                        submit(1, wxRequest);
                        return true;
                    }
                    return false;
                }
            });
        }
        bindEditItem(bean, view, et);
        // This runs after bindEditItem, so the mobile passed in the intent replaces both the shown
        // text and the upload value of the ctm_mobile row.
        if (!TextUtils.isEmpty(mobileIntent)) {
            TextView tv_mobile = (TextView) findItemValueView("ctm_mobile");
            if (tv_mobile != null) {
                tv_mobile.setText(mobileIntent);
                bean.uploadParam = mobileIntent;
            }
        }
    }

    public final void bindFieldClick(AddGuest.DataBean.ObjBean bean, EditText et) {
        et.setClickable(true);
        // With touch-mode focus turned off, the first tap arrives as a click instead of just
        // focusing the field. The click handler then turns focus back on.
        et.setFocusableInTouchMode(false);
        et.setOnClickListener(v -> onFieldClicked(et, bean, v));
    }

    public final void onFieldClicked(EditText et, AddGuest.DataBean.ObjBean bean, View v) {
        //设置获焦,可编辑的,强制焦点的
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        et.requestFocusFromTouch();

        // Opens the keyboard directly, because setting focus from a click does not reliably show
        // it.
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, 0);
        //如果是手机和电话
        if ("1".equals(bean.parType)) {
            View ctmMobileView = findItemValueView("ctm_mobile");
            if (ctmMobileView != null && (ctmMobileView instanceof EditText)) {
                String ctm_mobile = ((EditText) ctmMobileView).getText().toString().trim();
                if (!hasMask(ctm_mobile)) {
                    if (mode == 0 && !TextUtils.isEmpty(ctm_mobile) && PhoneValidator.isMobile(ctm_mobile)) {
                        // For example, in mode 0 mobileLocked is false, so tapping a valid,
                        // unmasked number always searches again.
                        if (!mobileLocked || !TextUtils.equals(ctm_mobile, mobile)) {
                            cardNo = null;
                            name = null;
                            scanCode = null;
                            mobile = ctm_mobile;
                            submit(1, wxRequest);
                        }
                    }
                }
            }
        }
    }

    /**
     * Counts a field only if it is enabled and not empty, so numbers locked in from an existing
     * record do not count as new input.
     */
    public final boolean hasPhoneInput() {
        TextView tv_mobile = (TextView) findItemValueView("ctm_mobile");
        TextView tv_phone = (TextView) findItemValueView("ctm_tel");
        String ctm_mobile = tv_mobile.getText().toString().trim();
        String ctm_phone = tv_phone.getText().toString().trim();
        boolean bMobile = tv_mobile.isEnabled() && !TextUtils.isEmpty(ctm_mobile);
        boolean bPhone = tv_phone.isEnabled() && !TextUtils.isEmpty(ctm_phone);
        //只要存在一个电话
        return bMobile || bPhone;
    }

    /**
     * If the presenter has no customer code, the page moves straight to page two. Otherwise the
     * presenter first checks for an existing triage record.
     */
    public final void checkAndProceed(boolean isNew) {
        this.isNew = isNew;
        if (TextUtils.isEmpty(presenter.getCtmCode())) {
            goToPageTwo();
        } else {
            presenter.checkRepeatTriage();
        }

    }

    private void resetFields() {
        name = null;
        mobile = null;
        cardNo = null;
        // Returns to manual mode and searches again with an empty wxRequest. scanCode is left as
        // it is.
        mode = 0;
        wxRequest = "";
        submit(0, wxRequest);
    }

    /**
     * Sets up the card-number row: 30 characters, and the search action runs a lookup by cardNo
     * only.
     */
    @Override
    public void onGuestTransfer(AddGuest.DataBean.ObjBean bean, int position) {
        View view = getItemView(bean.parType, position);
        EditText et = view.findViewById(R.id.tv_right);
        //30  字数限制
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        if (mode == 1 || mode == 2) {
            // In modes 1 and 2 a value from the record locks the field; in mode 0 the field stays
            // editable.
            et.setEnabled(TextUtils.isEmpty(bean.parVal));
        } else {
            et.setEnabled(true);
        }
        et.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //输入完声明参数
                    cardNo = et.getText().toString().trim();
                    mobile = null;
                    name = null;
                    scanCode = null;
                    if (TextUtils.isEmpty(cardNo)) {
                        return true;
                    }
                    submit(1, wxRequest);
                    return true;
                }
                return false;
            }
        });

        bindFieldClick(bean, et);

        //属性列表
        bindEditItem(bean, view, et);
    }

    @Override
    public void onDeleteGuest(AddGuest.DataBean.ObjBean bean, int position) {
        View view = getItemView(bean.parType, position);
        EditText et = view.findViewById(R.id.tv_right);
        // Sets up a numeric field that accepts at most two digits.
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        et.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                editable.toString();
            }
        });
        bindFieldClick(bean, et);

        //控制editText文字展示
        bindEditItem(bean, view, et);
    }

    @Override
    public void onGuestRemark(AddGuest.DataBean.ObjBean bean, int position, String text) {
        // Runs the base setup first, then sets whether the row is enabled. Type "5" is always
        // disabled, the four identity fields are editable only when empty, and all other rows are
        // enabled.
        super.onGuestRemark(bean, position, text);
        View view = findItemByName(bean.parName);
        TextView tv_right = (TextView) view.findViewById(R.id.tv_right);
        if (TextUtils.equals("5", bean.parType)) {
            tv_right.setEnabled(false);
        } else if (TextUtils.equals("ctm_mobile", bean.parName) || TextUtils.equals("ctm_name", bean.parName) || TextUtils.equals("ctf_name", bean.parName) || TextUtils.equals("ctm_tel", bean.parName)) {
            tv_right.setEnabled(TextUtils.isEmpty(bean.parVal));
        } else {
            tv_right.setEnabled(true);
        }
        if (mode != 0) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // In mode 0 the address row is filled from the stored "ADRESS" JSON array and shows the
        // first two names joined by "-". For example, [{"name":"A"},{"name":"B"}] shows "A-B".
        if (TextUtils.equals(bean.parName, "ctm_addr") && mode == 0) {
            String address = SpUtils.getString(context, "ADRESS");
            if (!TextUtils.isEmpty(address)) {
                // The raw string is stored before parsing, so if parsing fails the upload value is
                // kept while the shown text stays unchanged.
                bean.uploadParam = address;
                try {
                    JSONArray array = new JSONArray(address);
                    tv_right.setText(array.getJSONObject(0).getString("name") + "-" + array.getJSONObject(1).getString("name"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        //新模式下且是电话、手机查询、 软键盘直接不弹
        if ((mode == 1 || mode == 2) && CallConfig.isNewHmc(context)) {
            if (TextUtils.equals("ctm_mobile", bean.parName) || TextUtils.equals("ctm_name", bean.parName) || TextUtils.equals("ctf_name", bean.parName) || TextUtils.equals("ctm_tel", bean.parName)) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        }
        // For a new customer with an expert passed in, the ctm_empcode1 row shows
        // "tName-expertName" and uploads the JSON pair built from both names and codes.
        if (isNew && TextUtils.equals("ctm_empcode1", bean.parName) && !TextUtils.isEmpty(expertName)) {
            tv_right.setText(tName + "-" + expertName);
            bean.uploadParam = LinkBuilder.buildPairJson(tName, tCode, expertName, expertCode);
        }

        // A saved callback date is shown and also used as the upload value.
        if (TextUtils.equals("ctm_callrvdate", bean.parName) && !TextUtils.isEmpty(bean.parVal)) {
            tv_right.setText(bean.parVal);
            bean.uploadParam = bean.parVal;
        }
    }

    @OnClick({R.id.tv_next, R.id.tv_reset, R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // If a guest password is stored, leaving the page needs that password. If not, the
                // page just closes.
                if (!TextUtils.isEmpty(AccountDbHelper.getInstance(context).getGuestPass())) {
                    showPasswordDialog();
                } else {
                    finish();
                }
                break;
            case R.id.tv_reset:
                resetFields();
                break;
            case R.id.tv_next:
                // Special accounts are blocked before any checks run.
                if (CallConfig.isSpecialAccount(context)) {
                    ToastUtils.show("当前登录机构不能添加分诊!");
                    return;
                }
                // The flow continues only when checkRequiredFields returns false.
                if (!checkRequiredFields()) {
                    // 如果存在电话或者手机,就要校验唯一性
                    if (hasPhoneInput()) {
                        TextView tv_mobile = (TextView) findItemValueView("ctm_mobile");
                        TextView tv_phone = (TextView) findItemValueView("ctm_tel");
                        String ctm_mobile = tv_mobile.getText().toString().trim();
                        String ctm_phone = tv_phone.getText().toString().trim();
                        // A masked number cannot be checked, so the uniqueness check is skipped
                        // and the customer is treated as existing.
                        if (hasMask(ctm_mobile) || hasMask(ctm_phone)) {
                            checkAndProceed(false);
                            return;
                        }
                        // An empty or disabled field is sent as "", so only numbers the user can
                        // edit are checked for duplicates.
                        String mobile = TextUtils.isEmpty(ctm_mobile) || !tv_mobile.isEnabled() ? "" : ctm_mobile;
                        String phone = TextUtils.isEmpty(ctm_phone) || !tv_phone.isEnabled() ? "" : ctm_phone;
                        presenter.loadList(mobile, phone);
                    } else {
                        checkAndProceed(false);
                    }
                }
                break;
            case R.id.iv_right:
                // If camera permission is already granted, scanning starts at once. Otherwise a
                // dialog that cannot be cancelled explains the need first, and confirming it
                // requests the permission and then scans.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    ScanHelper.startScan(scanLauncher, ScanType.ScanTriage);
                } else {
                    NoticeDialog noticeDialog = new NoticeDialog(context);
                    noticeDialog.setTitle("温馨提示");
                    noticeDialog.setDesc(" \"示例应用\"需要开启相机，才可以进行二维码扫描，您是否允许?");
                    noticeDialog.setSureText("同意");
                    noticeDialog.setCancelable2(false);
                    noticeDialog.setCanceledOnTouchOutside(false);
                    noticeDialog.setOnConfirmListener(() -> {
                        launchScan();
                    });
                    noticeDialog.show();
                }
                break;
        }
    }

    private void launchScan() {
        ScanHelper.requestPermissionAndScan(context, scanLauncher, ScanType.ScanTriage);
    }

    @Override
    public void onSearchClick(AddGuest.DataBean.ObjBean bean) {
        SearchActivity.start(this, bean.parName, bean.parSUrl);
    }

    /*具体的点击操作自己实现*/
    @Override
    public void onClick(View v) {
        // Views without a tag are ignored. A tagged view must be a TextView whose tag is the row's
        // ObjBean.
        if (v.getTag() == null) return;
        AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) v.getTag();
        final TextView textView = (TextView) v;
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();
        // The keyboard is hidden because every branch opens a picker, another screen or a save
        // instead of typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // parType "6" opens a date picker, with style 1 for ctm_callrvdate and style 2 for other
        // dates. "2" opens a search, "7" opens the health form, and "3" saves unless parEdit is
        // "0".
        if (TextUtils.equals(bean.parType, "6")) {
            if (TextUtils.equals("ctm_callrvdate", bean.parName)) {
                showDatePicker(textView, 1);
            } else {
                showDatePicker(textView, 2);
            }
        } else if (TextUtils.equals(bean.parType, "2")) {
            onSearchIconClick(textView);
        } else if (TextUtils.equals(bean.parType, "7")) {
            TextView tv_name = (TextView) findItemValueView("ctm_name");
            TextView health = (TextView) findItemValueView("health");
            String ctm_name = tv_name.getText().toString();
            String remark = health.getText().toString();

            HealthInfoActivity.start(AddCustDataPageOneActivity.this//
                    , presenter.getCtmCode()//
                    , ctm_name//
                    , remark//
                    , presenter.getRecordId());
        } else {
            if (TextUtils.equals(bean.parType, "3") && !TextUtils.equals("0", bean.parEdit)) {
                saveItem(bean);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. Code 19 marks the health row as filled. Every other
        // code reads the fname, fcode, sname and scode extras.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 19) {
                TextView tv_health = (TextView) findItemValueView("health");
                tv_health.setText("已填写");
            } else {
                String firstName = data.getStringExtra("fname");
                String firstCode = data.getStringExtra("fcode");
                String secondName = data.getStringExtra("sname");
                String secondCode = data.getStringExtra("scode");
                // Code 0 fills the address row with "first-second" and uploads the JSON pair.
                if (requestCode == 0) {
                    TextView sourceView = (TextView) findItemValueView("ctm_addr");
                    AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) sourceView.getTag();
                    sourceView.setText(firstName + "-" + secondName);
                    bean.uploadParam = LinkBuilder.buildPairJson(firstName, firstCode, secondName, secondCode);
                }
                // Codes 8 and 9 fill ctm_source and ctf_source. In the newer flow the link pair
                // goes into newUploadData; otherwise only the first code goes into uploadParam.
                if (requestCode == 8) {
                    TextView sourceView = (TextView) findItemValueView("ctm_source");
                    AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) sourceView.getTag();
                    sourceView.setText(firstName);
                    if (CallConfig.isNewHmc(context)) {
                        bean.newUploadData = LinkBuilder.createLinkPair(firstName, firstCode, null, null);
                    } else {
                        bean.uploadParam = firstCode;
                    }
                } else if (requestCode == 9) {
                    TextView sourceView = (TextView) findItemValueView("ctf_source");
                    AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) sourceView.getTag();
                    sourceView.setText(firstName);
                    if (CallConfig.isNewHmc(context)) {
                        bean.newUploadData = LinkBuilder.createLinkPair(firstName, firstCode, null, null);
                    } else {
                        bean.uploadParam = firstCode;
                    }
                }
            }
        }
    }

    private void showPasswordDialog() {
        View view = View.inflate(context, R.layout.dialog_auty_triage, null);
        PhoneCode phoneCode = view.findViewById(R.id.pc_1);
        // The exit view is hidden, so this dialog has no exit button.
        view.findViewById(R.id.tv_exit).setVisibility(View.GONE);
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
        phoneCode.setAutyListner(new PhoneCode.AutyListener() {
            @Override
            public void onComplete(String pass) {
                String passWrod = AccountDbHelper.getInstance(context).getGuestPass();
                // On a match the dialog closes and the page finishes. On a mismatch a toast is
                // shown and the dialog stays open for another try.
                if (TextUtils.equals(passWrod, pass)) {
                    dialog.dismiss();
                    finish();
                } else {
                    ToastUtils.show("密码错误，请验证");
                }
            }
        });
    }

    public final void goToPageTwo() {
        TextView tvHealth = (TextView) findItemValueView("health");
        // For an existing customer, a missing health survey only produces a warning, and the page
        // still moves on.
        if (!isNew) {
            if (tvHealth != null && tvHealth.getText() != null && TextUtils.equals(tvHealth.getText().toString(), "未填写")) {
                ToastUtils.show("客户健康调查未填写，请注意完善");
            }
        }
        Intent intent = new Intent(context, AddCustDataPageTwoActivity.class);
        intent.putExtra("map", collectUploadParams());
        // type is 0 for a new customer and 1 for an existing one. The expert extras are forwarded
        // only for new customers.
        intent.putExtra("type", isNew ? 0 : 1);
        intent.putExtra("id", presenter.getRecordId());
        intent.putExtra("wxRequest", wxRequest);
        intent.putExtra("ctmcode", presenter.getCtmCode());
        intent.putExtra("new", isNew);
        if (isNew) {
            intent.putExtra("tName", tName);
            intent.putExtra("tCode", tCode);
            intent.putExtra("expertName", expertName);
            intent.putExtra("expertCode", expertCode);
        }

        // The remaining form items are passed to page two through App, not through the intent.
        App.setAddGuests(presenter.getRemainingItems());
        startActivity(intent);
    }

}
