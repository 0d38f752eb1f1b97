/*
 * Shows and submits one customer's daily health questionnaire. start opens the screen only when a
 * customer code is present. initIntentData reads the extras, attaches listeners and fills in name
 * and code. initView then asks the server for today's answers for that customer and passes each
 * returned item to bindItem, which maps the item's param key onto the matching views. Radio
 * changes, edits to the detail fields, picker choices and place changes call updateSubmitState,
 * which enables the button only when the required answers are complete. submit posts all answers,
 * turning radio groups into 0/1 or Y/N, and on a reply whose data is "1" returns RESULT_OK to the
 * caller.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.DanStatu;
import com.drarotec.hmapp.bean.HealthInfo;
import com.drarotec.hmapp.ui.LinkSelectorHelper;
import com.drarotec.hmapp.ui.PlaceTimeChooseView;
import com.drarotec.hmapp.ui.timeselector.TimeSelectorDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.CityDataProvider;
import unnamed.DateUtils;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.LogUtil;
import unnamed.OptionsPickerBuilder;
import unnamed.OptionsPickerView;
import unnamed.QrCodeUtil;
import unnamed.SimpleTextWatcher;
import unnamed.TimeSelectListener;
import unnamed.ToastUtils;
import unnamed.UserDbHelper;

//健康信息
public class HealthInfoActivity extends BaseActivity {
    /**
     * The views below are assigned by HealthInfoActivity$$ViewBinder by resource id, and each name
     * must match a field that binder writes.
     */
    @BindView(R.id.tv_time_in)
    TextView tvTimeIn;
    @BindView(R.id.tv_time_out)
    TextView tvTimeOut;
    @BindView(R.id.et_code)
    TextView etCode;
    @BindView(R.id.et_name)
    TextView etName;
    @BindView(R.id.rg_contact)
    RadioGroup rgContact;
    @BindView(R.id.rg_contact_foreign)
    RadioGroup rgContactForeign;
    @BindView(R.id.rg_fever)
    RadioGroup rgFever;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Tapping it opens the city picker; its text is required before the button is enabled.
     */
    @BindView(R.id.et_jiguan)
    TextView tvJiguan;//籍贯
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.et_livein)
    TextView tvLivein;
    @BindView(R.id.rly_time_in)
    RelativeLayout rlyTimeIn;
    @BindView(R.id.et_in_temp)
    EditText etInTemp;
    @BindView(R.id.rg_in_fever)
    RadioGroup rgInFever;
    @BindView(R.id.et_out_temp)
    EditText etOutTemp;
    @BindView(R.id.rg_out_fever)
    RadioGroup rgOutFever;

    @BindView(R.id.et_remark)
    EditText etRemark;//备注
    @BindView(R.id.rb_contact_yes)
    RadioButton rbContactYes;
    @BindView(R.id.rb_contact_no)
    RadioButton rbContactNo;
    @BindView(R.id.rb_contact_foreign_yes)
    RadioButton rbContactForeignYes;
    @BindView(R.id.rb_contact_foreign_no)
    RadioButton rbContactForeignNo;
    @BindView(R.id.rb_fever_yes)
    RadioButton rbFeverYes;
    @BindView(R.id.rb_fever_no)
    RadioButton rbFeverNo;
    @BindView(R.id.rb_infever_yes)
    RadioButton rbInfeverYes;
    @BindView(R.id.rb_infever_no)
    RadioButton rbInfeverNo;
    @BindView(R.id.rb_outfever_yes)
    RadioButton rbOutfeverYes;
    @BindView(R.id.rb_outfever_no)
    RadioButton rbOutfeverNo;
    /**
     * pcHubei and pcForeign are custom place-and-time widgets. Their validity checks gate the
     * button, and their values are posted as the heaIshb and heaIsabroad groups.
     */
    @BindView(R.id.pc_hubei)
    PlaceTimeChooseView pcHubei;
    @BindView(R.id.pc_foreign)
    PlaceTimeChooseView pcForeign;
    @BindView(R.id.et_contact_info)
    EditText etContactInfo;
    @BindView(R.id.et_contact_foreign_info)
    EditText etContactForeignInfo;
    @BindView(R.id.et_fever_info)
    EditText etFeverInfo;
    /**
     * The question titles are replaced in bindItem by the server's question text whenever that
     * text is non-empty.
     */
    @BindView(R.id.tv_title1)
    TextView tvTitleHb;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.tv_title4)
    TextView tvTitle4;
    @BindView(R.id.tv_title5)
    TextView tvTitle5;
    @BindView(R.id.tv_title6)
    TextView tvTitle6;
    @BindView(R.id.tv_title7)
    TextView tvTitle7;
    @BindView(R.id.tv_title8)
    TextView tvTitle8;
    @BindView(R.id.tv_title9)
    TextView tvTitle9;


    /**
     * Code of the chosen customer state, set by bindItem or by the state selector and posted as
     * heaState; it stays null if neither sets it.
     */
    public String stateCode;
    /**
     * code, name, id and health come from the launch intent; customerId is the value that both the
     * query and submit send as heaCtmid.
     */
    public String code;
    public String customerId;
    public String customerName;
    public String health;

    /**
     * Refuses to open for a customer with an empty code and shows a toast instead. Otherwise it
     * passes the four values as extras and starts for result with request code 19, so the caller
     * can detect the RESULT_OK set after a successful submit.
     */
    public static void start(Activity activity, String code, String name, String health, String id) {
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(activity, "新客请先完善客户资料再填写健康信息", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, HealthInfoActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("name", name);
        intent.putExtra("health", health);
        intent.putExtra("id", id);
        activity.startActivityForResult(intent, 19);
    }

    /**
     * Province and city lists for the two-level city picker; it also turns a picked index pair
     * back into an address string.
     */
    public CityDataProvider addressData = new CityDataProvider();

    /**
     * Recomputes the button state from scratch on each call. Code, name, native place and
     * residence must be non-empty after trimming, each of the three yes/no groups must pass
     * isValidChoice, and both place widgets must report valid. For example, with the fever group
     * on yes and an empty fever note, isValidChoice is false and the button stays disabled until
     * text is typed. Temperatures, times and remark are not checked.
     */
    private void updateSubmitState() {
        String codeBuffer = getTrimmedText(etCode);
        String nameBuffer = getTrimmedText(etName);
        String jiguanBuffer = getTrimmedText(tvJiguan);
        String liveinBuffer = getTrimmedText(tvLivein);
        if (!TextUtils.isEmpty(codeBuffer) &&
                !TextUtils.isEmpty(nameBuffer) &&
                !TextUtils.isEmpty(jiguanBuffer) &&
                !TextUtils.isEmpty(liveinBuffer)
                && isValidChoice(rgFever, R.id.rb_fever_yes,etFeverInfo)
                && isValidChoice(rgContact, R.id.rb_contact_yes,etContactInfo)
                && pcHubei.isPlaceValid()
                && isValidChoice(rgContactForeign, R.id.rb_contact_foreign_yes, etContactForeignInfo)
                && pcForeign.isCountryValid()) {
            btn.setEnabled(true);
        } else {
            btn.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_health_info;
    }

    @Override
    public void initView() {
        // Loads today's stored answers for customerId, which initIntentData must already have set.
        // The reply is parsed as HealthInfo and each data entry is passed to bindItem in order, so
        // a later entry with the same param overwrites an earlier one.
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/nCoVHealth/queryNCoVHealthOne")
                .param("heaCtmid", customerId)
                .param("heaDate", DateUtils.today())
                .call(new ApiResultHandler() {
                    @Override
                    public void onFinish(String content) {
                        super.onFinish(content);
                        LogUtil.logDebug(tag,content);
                        HealthInfo t = new Gson().fromJson(content, HealthInfo.class);
                        List<HealthInfo.DataBean> dataBeans = t.data;
                        for (int i = 0; i < dataBeans.size(); i++) {
                           HealthInfo.DataBean item =   dataBeans.get(i);
                           bindItem(item);
                        }
                    }
                });
    }

    @Override
    public void initIntentData() {
        code = getIntent().getStringExtra("code");
        customerName = getIntent().getStringExtra("name");
        customerId = getIntent().getStringExtra("id");
        health = getIntent().getStringExtra("health").trim();
        // Both place widgets report changes to placeListener, which only re-runs
        // updateSubmitState; pcForeign also has its country input shown.
        pcHubei.setListener(placeListener);
        pcForeign.setListener(placeListener);
        pcForeign.showForeignInput();

        // Derives the entry-fever radio from the typed temperature and the stored threshold: a
        // value above the threshold checks yes, at or below checks no. Empty or unparseable text
        // reads as 0, so it checks no. For example, if the stored threshold were 37.3, typing 37.5
        // would check yes and 37.3 would check no.
        etInTemp.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                float temp = parseTemperature(s.toString());
                rbInfeverYes.setChecked(temp > UserDbHelper.getInstance(context).getTemperature());
                rbInfeverNo.setChecked(temp <= UserDbHelper.getInstance(context).getTemperature());

            }
        });
        // Applies the same rule to the leave temperature and its fever buttons.
        etOutTemp.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                float temp = parseTemperature(s.toString());
                rbOutfeverYes.setChecked(temp > UserDbHelper.getInstance(context).getTemperature());
                rbOutfeverNo.setChecked(temp <= UserDbHelper.getInstance(context).getTemperature());

            }
        });

        // Each yes/no group enables its detail box only while yes is checked. isValidChoice reads
        // the checked id, not the enabled state, so running updateSubmitState before the toggle
        // does not change the result. submit sends detail text only from enabled boxes, so
        // switching to no drops what was typed.
        rgContact.setOnCheckedChangeListener((group, checkedId) -> {
            updateSubmitState();
            if (checkedId == R.id.rb_contact_yes) {
                etContactInfo.setEnabled(true);
            } else {
                etContactInfo.setEnabled(false);
            }
        });
        rgContactForeign.setOnCheckedChangeListener((group, checkedId) -> {
            updateSubmitState();
            if (checkedId == R.id.rb_contact_foreign_yes) {
                etContactForeignInfo.setEnabled(true);
            } else {
                etContactForeignInfo.setEnabled(false);
            }
        });
        rgFever.setOnCheckedChangeListener((group, checkedId) -> {
            updateSubmitState();
            if (checkedId == R.id.rb_fever_yes) {
                etFeverInfo.setEnabled(true);
            } else {
                etFeverInfo.setEnabled(false);
            }
        });

        // The detail boxes and the foreign country input re-run the check on every edit, because
        // the detail texts decide isValidChoice when yes is checked.
        etContactInfo.addTextChangedListener(textWatcher);
        etFeverInfo.addTextChangedListener(textWatcher);
        etContactForeignInfo.addTextChangedListener(textWatcher);
        pcForeign.getEtCountry().addTextChangedListener(textWatcher);
        // Name and code are set from the intent here; bindItem may later overwrite them with
        // non-empty server values.
        etName.setText(customerName);
        etCode.setText(code);

        // Both place widgets are switched off here, while bindItem still sets their status and
        // values from the server reply.
        disablePickers();

    }

    /**
     * Returns 0 for empty text or for text that Float.parseFloat rejects (the exception is only
     * printed), so callers cannot tell 0 from missing. For example, "36.5" gives 36.5f and "abc"
     * gives 0.
     */
    public float parseTemperature(String text) {
        float temp = 0;
        if (!TextUtils.isEmpty(text)) {
            try {
                temp = Float.parseFloat(text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return temp;
    }


    /**
     * Always true, so dispatchTouchEvent runs the tap-outside check on every down event.
     */
    public boolean shouldHideKeyboard() {
        return true;
    }

    public PlaceTimeChooseView.ChangeListener placeListener = this::onPlaceChanged;

    public SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitState();
        }
    };

    public RadioGroup.OnCheckedChangeListener checkListener = this::onGroupChecked;

    /**
     * On a down event outside the focused EditText, hides the keyboard. If that actually closed
     * the keyboard, the event is consumed, so the same tap does nothing else. When no keyboard was
     * closed, the event passes on normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (shouldHideKeyboard()) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isTouchOutside(v, event)) {
                    if (hideKeyboard()) {
                        return true;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }


    private void onPlaceChanged() {
        updateSubmitState();
    }

    /**
     * Fails when no button is checked. With the positive button checked, it passes only if input
     * holds non-empty trimmed text; any other checked button passes. For example, rgContact on no
     * passes whatever etContactInfo holds.
     */
    public final boolean isValidChoice(RadioGroup grid, int positiveId, TextView input) {
        if (hasCheckedButton(grid)) {
            int checkedId = grid.getCheckedRadioButtonId();
            if (checkedId == positiveId) {
                return !TextUtils.isEmpty(getTrimmedText(input));
            }
            return true;
        }
        return false;
    }


    private void onGroupChecked(RadioGroup group, int checkedId) {
        updateSubmitState();
    }


    /**
     * Trimmed text of any TextView, so a view showing only spaces counts as empty in the checks
     * above.
     */
    public final String getTrimmedText(TextView view) {
        return view.getText().toString().trim();
    }


    /**
     * Returns 1 when the checked button's label is exactly "是" and 0 otherwise, so the result
     * depends on button text, not ids. With nothing checked the id is -1 and findViewById finds no
     * view, so an unanswered group submits as 0.
     */
    public final int getYesNoValue(RadioGroup grid) {
        RadioButton optionBtn = findViewById(grid.getCheckedRadioButtonId());
        String mark = optionBtn != null ? optionBtn.getText().toString() : null;
        if (TextUtils.equals("是", mark)) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Single handler for every clickable view the binder wires. Time rows open the time picker
     * into their text view; native place and residence open the city picker; the state view opens
     * the server-backed selector; the right icon shows the QR code; back closes the screen without
     * setting a result.
     */
    @OnClick({R.id.et_jiguan, R.id.et_livein, R.id.iv_back, R.id.iv_right, R.id.rly_time_out, R.id.rly_time_in, R.id.tv_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rly_time_in:
                showTimePicker(tvTimeIn);
                break;
            case R.id.rly_time_out:
                showTimePicker(tvTimeOut);
                break;
            case R.id.et_jiguan:
                showCityPicker(tvJiguan);
                break;
            case R.id.et_livein:
                showCityPicker(tvLivein);
                break;
            case R.id.tv_state:
                queryCustomerState(tvState);
                break;
            case R.id.iv_right:
                showQrCodeDialog();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Shows the dialog first and then draws the code, so a failed generation still leaves a
     * visible dialog with a gray placeholder and a toast. The encoded link carries the server
     * address, earId, token, today's date, customer id and the current trimmed name, which ties it
     * to this customer and day.
     */
    public final void showQrCodeDialog() {
        View view = View.inflate(context, R.layout.dialog_qr_code, null);
        ImageView ivQrCode = view.findViewById(R.id.iv_qr_code);
        TextView tvDesc = view.findViewById(R.id.tv_desc);
        final Dialog dialog = new Dialog(context);
        tvDesc.setText("客户健康登记，可扫描此二维码");
        dialog.setContentView(view); //自定义布局应该在这里添加，要在dialog.show()的前面

        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        if (!dialog.isShowing()) {
            dialog.show();//显示对话框
        }

        String earid = UserDbHelper.getInstance(context).getEarId();
        String token = UserDbHelper.getInstance(context).getToken();
        String qrContent = CallConfig.getServerIp(context)
                + "/hosp_interface/health.html?earId="
                + earid
                + "&token=" + token + "&heaDate=" + DateUtils.today() + "&heaCtmid=" + customerId + "&heaCtmName=" + getTrimmedText(etName);

        // 260 dp is converted to pixels so the code has the same physical size at any screen
        // density.
        Bitmap bitmap = QrCodeUtil.createQrBitmap(qrContent, DisplayUtils2.dp2px(260));
        if (bitmap != null) {
            ivQrCode.setImageBitmap(bitmap);
        } else {
            ivQrCode.setImageResource(R.mipmap.gray_code);
            ToastUtils.show("二维码生成失败!");
        }
    }

    public LinkSelectorHelper requestHelper = new LinkSelectorHelper();

    /**
     * Opens a two-level picker loaded from nCoVHealth/queryAllCusState with the current text
     * preselected. The chosen name is shown and its code kept in stateCode for submit.
     * updateSubmitState is not called, since state is not a requirement for the button.
     */
    public final void queryCustomerState(final TextView textView) {
        requestHelper.setContext(context)
                .setInitialSelection(textView.getText().toString())
                .showTwoLevel("nCoVHealth/queryAllCusState", (name, selectedCode, firstCode, secondCode) -> {
                    textView.setText(name);
                    stateCode = selectedCode;
                });
    }

    /**
     * Upper bound for the time picker, to the minute, in the picker's yyyy-MM-dd HH:mm form.
     */
    public String getCurrentDateTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date());
    }

    /**
     * Lower bound: noon on January 1 of the previous calendar year, so earlier times cannot be
     * picked.
     */
    public String getDefaultStartTime() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        return (year - 1) + "-01-01 12:00";
    }


    /**
     * The picker's range runs from getDefaultStartTime to now. An existing value is passed back as
     * the initial time with spaces and colons turned into dashes, so yyyy-MM-dd HH:mm becomes
     * yyyy-MM-dd-HH-mm. The chosen time is written to textView and the button state refreshed.
     */
    public void showTimePicker(final TextView textView) {
        //参数为：第一个时间，最后一个时间，是否显示DateTime(yyyy-MM-dd HH:mm)模式
        TimeSelectorDialog timePicker = new TimeSelectorDialog(context,
                getDefaultStartTime(), getCurrentDateTime(), true);
        timePicker.setResultHandler(new TimeSelectorDialog.ResultHandler() {
            @Override
            public void handle(String time) {
                textView.setText(time);
                updateSubmitState();
            }
        });
        timePicker.showDateTimeMode();
        String curTime = textView.getText().toString();
        if (!TextUtils.isEmpty(curTime)) {
            timePicker.setInitialTime(curTime.replace(" ", "-")
                    .replace(":", "-"));
        }
        // 设置是否循环滚动
        timePicker.setLoop(true);

        timePicker.show2();
    }

    /**
     * Returns true only when the input method service exists and reports that it hid the keyboard.
     * The decor view's token stands for whichever view in this window has focus.
     */
    public Boolean hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            return inputManager.hideSoftInputFromWindow(getWindow()
                    .getDecorView().getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Only an EditText with focus counts; for any other view, or no focus, this returns false and
     * the keyboard is left alone. Bounds come from the view's window location and size, and the
     * comparisons are strict, so a touch exactly on an edge counts as outside. For example, with
     * left 100 and width 200, x 150 is inside and x 300 is outside.
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Scans direct children only and skips any that are not RadioButtons, so an empty group
     * returns false. It reads each button's own checked flag rather than the group's checked id.
     */
    public final boolean hasCheckedButton(RadioGroup group) {
        boolean rst = false;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (group.getChildAt(i) instanceof RadioButton) {
                RadioButton button = (RadioButton) group.getChildAt(i);
                if (button.isChecked()) {
                    rst = true;
                    break;
                }
            }
        }
        return rst;
    }

    /**
     * Routes one server answer to the views named by its param key; unknown keys are ignored.
     * Yes/no answers treat "1" as yes and any other value, null included, as no. Radio changes
     * made here fire the group listeners, so detail boxes are enabled and the button state is
     * updated while data loads.
     */
    public final void bindItem(HealthInfo.DataBean item) {
        String param = item.param;
        String answer = item.answer;
        String question = item.question;
        List<HealthInfo.DataBean.AffiliatedBean> affiliate = item.affiliatedList;
        List<HealthInfo.DataBean.ListBean> options = item.list;
        switch (param) {
            case "heaCtmid"://客户id
                if (!TextUtils.isEmpty(answer)) {
                    etCode.setText(answer);
                }
                break;
            case "heaCtmName"://客户名字
                if (!TextUtils.isEmpty(answer)) {
                    etName.setText(answer);
                }
                break;
            case "heaIntime"://进店时间
                tvTimeIn.setText(answer);
                break;
            case "heaIscold"://发热咳嗽
                if (!TextUtils.isEmpty(question)) {
                    tvTitle5.setText(question);
                }
                // Both buttons are set explicitly so exactly one ends up checked, whatever the
                // state was before.
                rbFeverYes.setChecked(TextUtils.equals("1",answer));//发热咳嗽
                rbFeverNo.setChecked(!TextUtils.equals("1",answer));
                if (affiliate != null && affiliate.size() > 0) {
                    etFeverInfo.setText(affiliate.get(0).answer);//发热备注
                }
                break;
            case "heaNowaddr"://当前居住地址
                tvLivein.setText(answer);
                break;
            case "heaState"://当前客户状态
                if (!TextUtils.isEmpty(question)) {
                    tvTitle8.setText(question);
                }
                // Only the first option is used, for both the shown state and its code.
                if (options != null && !options.isEmpty()) {
                    tvState.setText(options.get(0).name);
                    stateCode = options.get(0).code;
                }
                break;
            case "heaOuttime"://离店时间
                tvTimeOut.setText(answer);
                break;
            case "heaNavaddr"://籍贯
                tvJiguan.setText(answer);
                break;
            case "heaOuttemp"://离店体温
                if (!TextUtils.isEmpty(question)) {
                    tvTitle7.setText(question);
                }
                // Setting the text fires the leave-temperature watcher, which picks a fever button
                // from the threshold. The affiliated Y/N answer below then overrides it, so the
                // server's flag wins when present.
                etOutTemp.setText(answer);//离店体温
                if (affiliate != null && affiliate.size() > 0) {
                    rbOutfeverYes.setChecked(TextUtils.equals("Y", affiliate.get(0).answer));//离店是否发热
                    rbOutfeverNo.setChecked(!TextUtils.equals("Y", affiliate.get(0).answer));//离店是否发热
                }
                break;
            case "heaIsabroadcontact"://有无国外返回人员接触史
                if (!TextUtils.isEmpty(question)) {
                    tvTitle3.setText(question);
                }
                rbContactForeignYes.setChecked(TextUtils.equals("1",answer));
                rbContactForeignNo.setChecked(!TextUtils.equals("1",answer));
                if (affiliate != null && affiliate.size() > 0) {
                    etContactForeignInfo.setText(affiliate.get(0).answer);
                }
                break;
            case "heaIspatcontact":
                if (!TextUtils.isEmpty(question)) {
                    tvTitle4.setText(question);
                }
                rbContactYes.setChecked(TextUtils.equals("1",answer));
                rbContactNo.setChecked(!TextUtils.equals("1",answer));
                if (affiliate != null && affiliate.size() > 0) {
                    etContactInfo.setText(affiliate.get(0).answer);
                }
                break;
            case "heaTemperature"://进店体温
                if (!TextUtils.isEmpty(question)) {
                    tvTitle6.setText(question);
                }
                // Same order as for the leave temperature: the watcher sets the buttons first,
                // then the affiliated Y/N answer replaces them.
                etInTemp.setText(answer);//进店体温
                if (affiliate != null && affiliate.size() > 0) {
                    rbInfeverYes.setChecked(TextUtils.equals("Y", affiliate.get(0).answer));//进店是否发热
                    rbInfeverNo.setChecked(!TextUtils.equals("Y", affiliate.get(0).answer));//进店是否发热
                }
                break;
            case "heaIsabroad"://国外返回
                if (!TextUtils.isEmpty(question)) {
                    tvTitle2.setText(question);
                }
                // Applying the affiliated values needs at least two affiliated answers; with
                // fewer, only the check status is set.
                pcForeign.setCheckStatus(TextUtils.equals("1", answer));
                if (affiliate != null && affiliate.size() > 1) {
                    pcForeign.setForeignTime(affiliate.get(0).answer, affiliate.get(1).answer);
                }
                break;
            case "heaIshb"://湖北疑似病例或武汉停留史

                if (!TextUtils.isEmpty(question)) {
                    tvTitleHb.setText(question);
                }
                pcHubei.setCheckStatus(TextUtils.equals("1", answer));
                if (affiliate != null && affiliate.size() > 1) {
                    pcHubei.setPlaceTime(affiliate.get(0).answer, affiliate.get(1).answer);
                }
                break;
            case "heaRemark":
                if (!TextUtils.isEmpty(question)) {
                    tvTitle9.setText(question);
                }
                etRemark.setText(answer);//备注
                break;
        }
    }

    public final void disablePickers() {
        pcForeign.setEnabled(false);
        pcHubei.setEnabled(false);
    }

    /**
     * Only the first two option indexes are used, province then city, and addressData turns them
     * into the shown text. Picking refreshes the button state because both city fields are
     * required.
     */
    public final void showCityPicker(final TextView tvCity) {
        OptionsPickerView build = new OptionsPickerBuilder(this,
                new TimeSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View view) {
                        tvCity.setText(addressData.getAddress(options1, options2));
                        updateSubmitState();
                    }
                })
                .setTitleText("城市选择")
                .setTitleColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextSize(20)
                .setCancelText("取消")
                .setSubmitText("确定")
                .build();

        build.setTwoLevelItems(addressData.provinces, addressData.cities);
        build.show();
    }

    /**
     * Posts every answer in one request. The yes/no groups go as 1 or 0 from getYesNoValue, while
     * the entry and leave fever groups go as Y or N. Each detail box is sent only while enabled
     * and otherwise as an empty string. heaIntype and heaIsonline are fixed values, and heaState
     * may be null if no state was ever set.
     */
    public void submit(View view) {
        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/nCoVHealth/addNCoVHealth")
                .param("earId", UserDbHelper.getInstance(context).getEarId())
                .param("heaCtmid", customerId)// 客户id
                .param("heaDate", DateUtils.today())//当前日期
                .param("heaIntime", getTrimmedText(tvTimeIn))//进店时间
                .param("heaOuttime", getTrimmedText(tvTimeOut))//离店时间
                .param("heaIntype", "YES")//来院门诊类型 YES：预约 NO：非预约
                .param("heaIshb", pcHubei.getSelectButton())//有无湖北相关地区返回人员接触
                .param("heaHbtime", pcHubei.getTime())//接触湖北相关人员时间
                .param("heaHbaddr", pcHubei.getPlace())//接触湖北相关人员地区
                .param("heaIsabroad", pcForeign.getSelectButton())//有无国外返回人员接触史
                .param("heaBroadtime", pcForeign.getTime())//接触国外返回人员的时间
                .param("heaBroadaddr", pcForeign.getCountry())//国家
                .param("heaIspatcontact", getYesNoValue(rgContact))//与疑似或确诊人员是否有接触
                .param("heaIscontent", etContactInfo.isEnabled() ? getTrimmedText(etContactInfo) : "")
                .param("heaIscold", getYesNoValue(rgFever))//今日本人是否发热咳嗽
                .param("heaTemperature", getTrimmedText(etInTemp))
                .param("heaIfcoldIn", getYesNoValue(rgInFever) == 1 ? "Y" : "N")//进店体温是否发热
                .param("heaOuttemp", getTrimmedText(etOutTemp))
                .param("heaIfcoldOut", getYesNoValue(rgOutFever) == 1 ? "Y" : "N")//离店体温是否发热
                .param("heaColdcontent", etFeverInfo.isEnabled() ? getTrimmedText(etFeverInfo) : "")
                .param("heaIsabroadcontact", getYesNoValue(rgContactForeign))//有无国外返回人员接触史
                .param("heaAbroadcontent", etContactForeignInfo.isEnabled() ? getTrimmedText(etContactForeignInfo) : "")
                .param("heaState", stateCode)//当前客户状态
                .param("heaRemark", getTrimmedText(etRemark))
                .param("heaIsonline", "AP")
                .param("heaOpt", UserDbHelper.getInstance(context).getLgnName())//填报人
                .param("heaNavaddr", getTrimmedText(tvJiguan))//籍贯
                .param("heaNowaddr", getTrimmedText(tvLivein))
                .call(new ApiResultHandler() {
                    @Override
                    public void onFinish(String content) {
                        super.onFinish(content);
                        DanStatu t = new Gson().fromJson(content, DanStatu.class);
                        // Any reply whose data is not "1" returns quietly, leaving the screen open
                        // with no message. On success the caller gets RESULT_OK and the screen
                        // closes.
                        if (!TextUtils.equals("1", t.data)) {
                            return;
                        }
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    }
                });


    }


}
