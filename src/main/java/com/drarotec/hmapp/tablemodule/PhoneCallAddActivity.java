/*
 * Builds a phone-call entry form whose items come from field descriptions (ObjBean), customises
 * each item kind in the base-class callbacks, and submits the collected params through the
 * presenter. Searching works through name, mobile or tel: each sets one key, clears the other two,
 * sets searched and calls initViews, and searched then decides which fields stay editable and
 * whether item views are added. Picker screens are started from onClick with request codes, and
 * onActivityResult writes each result into the tapped item's tag bean, as newUploadData or
 * uploadParam depending on CallConfig.isNewHmc. Consultation templates load into consultTemps and
 * appear in a bottom dialog; the chosen text travels as EventMessage code 200 to onUpdateView,
 * which fills the remark field.
 */
package com.drarotec.hmapp.tablemodule;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.HealthInfoActivity;
import com.drarotec.hmapp.activity.SearchActivity;
import com.drarotec.hmapp.activity.SelectKfPeopleActivity;
import com.drarotec.hmapp.activity.TempActivity;
import com.drarotec.hmapp.base.BaseTableActivity;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.ConsultTempBean;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.EditTextWithScrollView;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.ClickGuard;
import unnamed.EventBusHelper;
import unnamed.EventMessage;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.KeyboardUtils;
import unnamed.LinkBuilder;
import unnamed.UserDbHelper;
import unnamed.PhoneCallCustomerPresenter;
import unnamed.PhoneValidator;
import unnamed.DisplayUtils2;
import unnamed.SimpleTextWatcher;
import unnamed.SpUtils;
import unnamed.TempAdapter;

public class PhoneCallAddActivity extends BaseTableActivity<PhoneCallCustomerPresenter> {
    /**
     * True once the form shows a search result; then fields that already hold a server value are
     * locked and addItemView no longer appends to container.
     */
    public boolean searched;
    /**
     * name, mobile and tel hold at most one active search key: each editor action sets its own and
     * nulls the other two, and reset clears all three.
     */
    public String name;
    public String mobile;
    public String tel;
    public UserDbHelper user;
    /**
     * Consultation summary text from the chosen template; onCopyGuest prefills the remark item
     * with it, and it is posted as event code 200.
     */
    public String calInfo;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;

    /**
     * Holds the dialog built by the latest showConsultDialog call; it is dismissed by the cancel
     * and sure buttons and by a template detail result.
     */
    public Dialog tempDialog;

    /**
     * Copy of searched taken in showToast; onMobileInputClick uses it to avoid repeating a search
     * for the same mobile.
     */
    public boolean wasSearched;
    @BindView(R.id.scroll)
    ScrollView scrollView;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Mobile passed by the launching intent under "mobileIntent"; onGuestSelect writes it into the
     * ctm_mobile item.
     */
    public String intentMobile;
    /**
     * Cache filled by loadConsultTemps; the template button opens the dialog straight away when
     * the cache is non-empty.
     */
    public List<ConsultTempBean.DataBean> consultTemps = new ArrayList<>();

    public static void launch(Activity from) {
        Intent intent = new Intent(from, PhoneCallAddActivity.class);
        from.startActivity(intent);
    }

    /**
     * Turns off touch focus so the first tap runs onMobileInputClick instead of placing the
     * cursor; that method then restores focusability and opens the keyboard.
     */
    private void makeClickOnly(EditText tvRight) {
        tvRight.setClickable(true);
        tvRight.setFocusableInTouchMode(false);
        tvRight.setOnClickListener(v -> onMobileInputClick(tvRight, v));
    }

    /**
     * 提交来电信息
     */
    private void submitCallInfo() {
        // Only a login whose authorization passes isAzcTrue may submit; otherwise a view-only
        // toast is shown and nothing is sent.
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            Toast.makeText(context, "当前登录的授权码只拥有查看权限", Toast.LENGTH_SHORT).show();
            return;
        }
        // An unfilled health survey only triggers a warning toast; the submit continues.
        TextView tv_health = (TextView) findItemValueView("health");
        if (tv_health != null && TextUtils.equals(tv_health.getText().toString(), "未填写")) {
            Toast.makeText(context, "客户健康调查未填写，请注意完善", Toast.LENGTH_SHORT).show();
        }
        // Nothing is sent when collectUploadParams gives null or an empty map; otherwise the
        // remark text is added under ctf_remark before saveCustomer.
        if (collectUploadParams() != null && collectUploadParams().size() != 0) {
            HashMap<String, Object> params = collectUploadParams();
            TextView tv_remark = getRemarkEditText();
            if (tv_remark != null) {
                params.put("ctf_remark", tv_remark.getEditableText().toString());
            }
            new Gson().toJson(params);
            presenter.saveCustomer(params);
        }
    }

    @Override
    public void onEditGuest(AddGuest.DataBean.ObjBean objBean, int postion) {
        // Sets up a name-style text item: up to 30 characters, with the IME search key running
        // onNameEditorAction. After a search the field stays editable only if the server gave no
        // value.
        View view = getItemView(objBean.parType, postion);
        EditText viewById = view.findViewById(R.id.tv_right);

        viewById.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        if (searched) {
            viewById.setEnabled(TextUtils.isEmpty(objBean.parVal));
        } else {
            viewById.setEnabled(true);
        }
        viewById.setInputType(InputType.TYPE_CLASS_TEXT);
        viewById.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        viewById.setOnEditorActionListener((v, actionId, event) -> onNameEditorAction(viewById, v, actionId, event));
        // Called after the editor listener is set, so the first tap still goes to
        // onMobileInputClick and the field becomes editable from there.
        makeClickOnly(viewById);
        bindEditItem(objBean, view, viewById);
    }

    @Override
    public String getDefaultBirthDate() {
        // With current year Y, the result is "(Y-80)-01-01 12:00", for example 80 years back from
        // the current year at noon.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        return (year - 80) + "-01-01 12:00";
    }

    @Override
    public void onDeleteGuest(AddGuest.DataBean.ObjBean objBean, int postion) {
        // Sets up an age item of at most two digits; each edit rewrites the year of the birth-date
        // item from the current year minus the age.
        View view = getItemView(objBean.parType, postion);
        String ctmInfoEdit = SpUtils.getString(context, "ctmInfoEdit");
        EditText viewById = view.findViewById(R.id.tv_right);//计算年龄
        viewById.setInputType(InputType.TYPE_CLASS_NUMBER);
        viewById.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        viewById.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                int year = Calendar.getInstance().get(Calendar.YEAR);

                TextView tvBirth;
                // Which item holds the birth date depends on whether the stored IS_NEW_HMC value
                // equals "newHmc"; if that item is absent the listener does nothing.
                if (TextUtils.equals("newHmc", SpUtils.getString(context, "IS_NEW_HMC"))) {
                    tvBirth = (TextView) findItemValueView("ctm_datebirth");
                } else {
                    tvBirth = (TextView) findItemValueView("ctm_callrvdate");
                }
                if (tvBirth == null) {
                    return;
                }
                String strBirth = tvBirth.getText().toString();
                if (TextUtils.isEmpty(strBirth) || TextUtils.isEmpty(str)) return;
                // Example: age "30" with birth text "YYYY-MM-DD hh:mm" gives (current year − 30)
                // followed by everything from index 4 on. Only the first four characters are
                // replaced, and month, day and time are kept. The input is limited to two number
                // characters.
                String upDate = (year - Integer.parseInt(str)) + strBirth.substring(4, strBirth.length());
                AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) tvBirth.getTag();
                tvBirth.setText(upDate);
                // The rewritten date is stored on the birth item's tag bean in the same field the
                // rest of the form uses for the current mode.
                if (CallConfig.isNewHmc(context)) {
                    bean.newUploadData = upDate;
                } else {
                    bean.uploadParam = upDate;
                }
            }
        });
        bindEditItem(objBean, view, viewById);
        // When ctmInfoEdit is "NO", an age that already has a server value is locked after
        // binding.
        if ("NO".equals(ctmInfoEdit) && !TextUtils.isEmpty(objBean.parVal)) {
            viewById.setEnabled(false);
        }
    }

    @Override
    public void initViews() {
        // Callers set searched, name, mobile and tel first; this only hands that state to the
        // presenter.
        presenter.search(searched, name, mobile, tel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_call_add;
    }

    @Override
    public void initView() {
        user = UserDbHelper.getInstance(context);
        // The mobile from the intent is read here, before items are built, so onGuestSelect can
        // fill it.
        intentMobile = getIntent().getStringExtra("mobileIntent");
    }

    @Override
    public void initIntentData() {
        // Registration here pairs with unregisterSafely in onDestroy and lets onUpdateView receive
        // template events.
        EventBusHelper.registerSafely(this);
        // rlBottom is passed to setLayoutChange, and the title bar's right-hand text is hidden.
        setLayoutChange(rlBottom);
        tv_right.setVisibility(View.GONE);
    }

    public void onViewClicked(String parName, String searchUrl) {
        SearchActivity.start(this, parName, searchUrl);
    }

    @Override
    public PhoneCallCustomerPresenter createPresenter() {
        return new PhoneCallCustomerPresenter();
    }

    /**
     * 加载工具模板
     */
    public final void loadConsultTemps() {
        // The cache is cleared before the request so a repeated load does not duplicate templates.
        consultTemps.clear();
        HttpRequest3.create(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbCtmcallinfo/calInfoList")
                .param("calType", "2")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        // The dialog opens only when the parsed response holds a non-empty list; a
                        // failed parse or an empty list shows nothing.
                        ConsultTempBean tempBean = JsonUtils.fromJson(result, ConsultTempBean.class);
                        if (tempBean != null) {
                            List<ConsultTempBean.DataBean> data = tempBean.data;

                            if (data != null && data.size() > 0) {
                                consultTemps.addAll(data);
                                showConsultDialog();
                            }
                        }
                    }
                });
    }

    /**
     * 判断当前的接口 是否支持读取来电信息模板
     */
    public final Boolean supportsConsultTemp()
    {
        // Example: "V2.3.8" loses its dots and V's to become "238", which is 238 and so true;
        // "2.3.7" gives 237 and false. A missing code gives false, and any other non-digit left
        // over makes parseInt throw.
        String code = SpUtils.getString(context, "service_code");
        if (TextUtils.isEmpty(code))
        {
            return false;
        }

        // 转换成整型
        code = code.replace(".", "");
        code = code.replace("V", "");
        code = code.replace("v", "");
        int iVal = Integer.parseInt(code);
        return iVal >= 238;
    }

    @Override
    public void hideLoading() {
        // Handled as a successful submit: it shows an "added" toast, posts int event 102 and
        // closes the screen.
        Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
        EventBusHelper.postIntEvent(102);
        finish();
    }

    @Override
    public void onGuestRemark(AddGuest.DataBean.ObjBean objBean, int postion, String remark) {
        // After the base handling, sets default values and the enabled state of the item found by
        // its parName.
        super.onGuestRemark(objBean, postion, remark);
        View view = findItemByName(objBean.parName);
        TextView tvRight = view.findViewById(R.id.tv_right);
        boolean isFirst = false;
        // isFirst means there is no preselected value: the list is null or empty, or its first
        // entry is null.
        if (objBean.list == null || objBean.list.isEmpty() || objBean.list.get(0) == null) {
            isFirst = true;
        }
        // The follow-up person always defaults to the logged-in user, as a link pair in new mode
        // or as the login name in old mode.
        if (TextUtils.equals(objBean.parName, "ctf_empcode")) {
            if (CallConfig.isNewHmc(context)) {
                objBean.newUploadData = LinkBuilder.createLinkPair(user.getEmpName(), user.getLgnName(), null, null);
            } else {
                objBean.uploadParam = user.getLgnName();
            }
            tvRight.setText(user.getEmpName());

        } else if (TextUtils.equals("ctm_empcode2", objBean.parName) && isFirst) {
            String current = user.getEmpName();
            tvRight.setText(current);
            StringBuffer sb = new StringBuffer();
            sb.append("[");
            HashMap<String, String> map = new HashMap<>();
            map.put("name", current);
            map.put("code", user.getLgnName());
            sb.append(JsonUtils.toJson(map));
            sb.append("]");
            if (CallConfig.isNewHmc(context)) {
                objBean.newUploadData = LinkBuilder.createLinkPair(current, user.getLgnName(), null, null);
            } else {
                objBean.uploadParam = sb.toString();
                if (searched) {
                    objBean.uploadParam = null;
                    tvRight.setText("请选择开发人员");
                    tvRight.setTextColor(getResources().getColor(R.color.c_666666));
                }
            }

        }
        // Items of parType "5" are read-only; every other item is enabled here before the later
        // rules may lock it again.
        if (TextUtils.equals(objBean.parType, "5")) {
            tvRight.setEnabled(false);
        } else {
            tvRight.setEnabled(true);
        }
        // A company item that already shows text is locked unless isLimtChgKfNo is true.
        if (TextUtils.equals(objBean.parName, "ctm_company")//公司
                && !TextUtils.isEmpty(tvRight.getText()) && !user.isLimtChgKfNo()) {
            tvRight.setEnabled(false);//客户所属公司权限
        }
        // In new mode after a search, the soft keyboard is kept hidden for the mobile, name and
        // tel identity items.
        if (
                searched
                        && CallConfig.isNewHmc(context)
                        && (
                        TextUtils.equals("ctm_mobile", objBean.parName) ||
                                TextUtils.equals("ctm_name", objBean.parName) ||
                                TextUtils.equals("ctf_name", objBean.parName) ||
                                TextUtils.equals("ctm_tel", objBean.parName)
                )
        ) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        // When ctmInfoEdit is "NO", every item except health that has a value is locked. An item
        // with an empty value is locked only if it has a list, and the method returns early.
        if ("NO".equals(SpUtils.getString(context, "ctmInfoEdit")) && !"health".equals(objBean.parName)) {//是否允许编辑客户信息

            if (TextUtils.isEmpty(objBean.parVal)) {
                if (objBean.list != null && objBean.list.size() > 0) {
                    tvRight.setEnabled(false);
                }
                return;
            }
            tvRight.setEnabled(false);
        }
    }

    /**
     * Restores focus and opens the keyboard on the tapped field. Then, if the ctm_mobile item
     * holds a valid unmasked number, it searches again by that number.
     */
    public final void onMobileInputClick(EditText etRight, View v) {
        etRight.setFocusable(true);
        etRight.setFocusableInTouchMode(true);
        etRight.requestFocus();
        etRight.requestFocusFromTouch();
        InputMethodManager inputManager = (InputMethodManager) etRight.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etRight, 0);

        //手机号有效时按号码重新查询
        EditText etMobile = (EditText) findItemValueView("ctm_mobile");
        String phone = etMobile.getText().toString().trim();
        if (!hasMask(phone) && !TextUtils.isEmpty(phone) && PhoneValidator.isValid(phone)) {
            // If the same mobile was already searched, no new request is made.
            if (wasSearched && TextUtils.equals(phone, mobile)) {
                return;
            }
            // Switching to a mobile search clears the tel and name keys so the presenter sees only
            // one key.
            tel = null;
            name = null;
            this.mobile = phone;
            this.searched = true;
            initViews();
        }
    }

    @Override
    public void onLoadError() {

        Toast.makeText(PhoneCallAddActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Handles only the IME search action and returns true so the key is consumed. An empty mobile
     * still marks searched but sends no request.
     */
    public final boolean onMobileEditorAction(EditText etRight, TextView tv, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            mobile = etRight.getText().toString().trim();
            name = null;
            tel = null;
            searched = true;
            if (!TextUtils.isEmpty(mobile)) {
                searched = true;
                initViews();
            }
            return true;
        }
        return false;
    }

    @Override
    public void clearView() {
        container.removeAllViews();

    }

    /**
     * Same flow as the mobile search, but name becomes the only key; an empty name sends no
     * request.
     */
    public final boolean onNameEditorAction(EditText etRight, TextView tv, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            name = etRight.getText().toString().trim();
            mobile = null;
            tel = null;
            searched = true;
            if (!TextUtils.isEmpty(name)) {
                initViews();
            }
            return true;
        }
        return false;
    }

    @Override
    public void showGuestsAndLinks(final List<AddGuest.DataBean> guests, List<LinkBean> links) {
        // Lets the user pick one of several matching customers from links. The pick is matched to
        // the first guest whose ctm_id equals the chosen id, and no match shows nothing.
        LinkPickerDialog linkPickerDialog = new LinkPickerDialog(context);
        linkPickerDialog.setPickedListener((firstValue, ctmId, thirdValue, fourthValue) -> {

            for (int i = 0; i < guests.size(); i++) {
                AddGuest.DataBean item = guests.get(i);
                String fieldValue = presenter.findParValue("ctm_id", item.obj);
                if (TextUtils.equals(fieldValue, ctmId)) {

                    presenter.showGuests(searched, item);
                    break;
                }
            }
        });
        // Binds the links with no second-level default, and turns off wheel looping before
        // showing.
        linkPickerDialog.bindTwoLevelFirstDefault(links, null);

        linkPickerDialog.setLoop(false);
        linkPickerDialog.show();
    }

    /**
     * Same flow as the name search, with tel as the only key.
     */
    public final boolean onTelEditorAction(EditText etRight, TextView tv, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.tel = etRight.getText().toString().trim();
            mobile = null;
            name = null;
            searched = true;
            if (!TextUtils.isEmpty(tel)) {

                initViews();
            }
            return true;
        }
        return false;
    }

    /**
     * Used as the cancel button's click handler; the view argument is ignored.
     */
    public final void dismissTempDialog(View view) {
        tempDialog.dismiss();
    }

    @Override
    public void onCopyGuest(AddGuest.DataBean.ObjBean objBean, int postion) {
        // Builds the remark item from its own layout and tags it with objBean, so code that reads
        // the tag finds this item. It is prefilled with any calInfo already chosen.
        View viewV = LayoutInflater.from(context).inflate(R.layout.item_scroll_remark, null);
        viewV.setTag(objBean);
        EditTextWithScrollView editText = viewV.findViewById(R.id.et_scroll_content);
        if (!TextUtils.isEmpty(calInfo)) {
            editText.setText(calInfo);
        }
        TextView tvTemp = viewV.findViewById(R.id.tv_temp);
        //工具模板
        if (supportsConsultTemp()) {
            tvTemp.setVisibility(View.VISIBLE);
        } else {
            tvTemp.setVisibility(View.GONE);
        }
        tvTemp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTemp.setFocusableInTouchMode(true);
                tvTemp.requestFocus();
                // Uses the cached templates when present; otherwise it loads them, and the dialog
                // opens when the data arrives.
                if (consultTemps.size() > 0) {
                    showConsultDialog();
                } else {
                    loadConsultTemps();
                }
            }
        });
        // The remark editor is tap-first too, so tapping it also runs the mobile re-query in
        // onMobileInputClick.
        makeClickOnly(editText);
        addItemView(objBean, viewV);
    }

    /**
     * Passes the tapped template as "tempData" under request 401; a 402 result is handled in
     * onActivityResult.
     */
    public final void openTempDetail(TempAdapter adapter, View v, int pos) {
        Intent intent = new Intent(context, TempActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("tempData", (Serializable) adapter.getItems().get(pos));
        intent.putExtras(bundle);
        startActivityForResult(intent, 401);
    }

    @Override
    public void onGuestSelect(AddGuest.DataBean.ObjBean objBean, int postion) {
        // Mobile item: up to 11 digits only. After a search it is locked when a value exists and
        // the keyboard is hidden. Before a search it is focused with the keyboard shown, and the
        // IME search key runs onMobileEditorAction.
        View view = getItemView(objBean.parType, postion);
        EditText viewById = view.findViewById(R.id.tv_right);
        viewById.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        viewById.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        if (searched) {
            viewById.setEnabled(TextUtils.isEmpty(objBean.parVal));
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } else {
            viewById.setEnabled(true);
            viewById.setFocusableInTouchMode(true);
            viewById.requestFocus();
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            viewById.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            viewById.setOnEditorActionListener((v, actionId, event) -> onMobileEditorAction(viewById, v, actionId, event));
        }

        bindEditItem(objBean, view, viewById);
        // A mobile from the intent replaces both the shown text and the upload value of the
        // ctm_mobile item.
        if (!TextUtils.isEmpty(intentMobile)) {
            TextView tvMobile = (TextView) findItemValueView("ctm_mobile");
            if (tvMobile != null) {
                tvMobile.setText(intentMobile);
                if (CallConfig.isNewHmc(context)) {
                    objBean.newUploadData = intentMobile;
                } else {
                    objBean.uploadParam = intentMobile;
                }
            }
        }
        // Example: parVal "12345678901" is shown as "123****8901" while the full value is
        // uploaded; values of eight characters or fewer are shown as they are.
        if (!TextUtils.isEmpty(objBean.parVal) && objBean.parVal.length() > 8) {
            viewById.setText(objBean.parVal.substring(0, 3) + "****" + objBean.parVal.substring(7));
            if (CallConfig.isNewHmc(context)) {
                objBean.newUploadData = objBean.parVal;
            } else {
                objBean.uploadParam = objBean.parVal;
            }
        }
    }

    @Override
    public void onGuestReport(AddGuest.DataBean.ObjBean objBean, int postion) {
        // Keeps the base setup and only makes the field tap-first.
        super.onGuestReport(objBean, postion);
        View view = getItemView(objBean.parType, postion);
        EditText viewById = view.findViewById(R.id.tv_right);
        makeClickOnly(viewById);
    }

    /**
     * 咨询小结模版弹框
     */
    public final void showConsultDialog() {
        // Each call builds a new dialog and replaces the tempDialog reference, so dismiss acts on
        // the latest one.
        tempDialog = new Dialog(context);
        View dialogView = View.inflate(context, R.layout.dialog_consult_temp, null);
        ListView lv = dialogView.findViewById(R.id.lv);
        TextView tvSure = dialogView.findViewById(R.id.tv_sure);
        View ivCancel = dialogView.findViewById(R.id.iv_cancel);
        ivCancel.setOnClickListener(this::dismissTempDialog);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tempDialog.dismiss();
                // Takes calInfo from the first checked template. If none is checked, calInfo keeps
                // its old value and is still posted.
                for (int i = 0; i < consultTemps.size(); i++) {
                    ConsultTempBean.DataBean bean = consultTemps.get(i);
                    if (bean.isCheck) {
                        calInfo = consultTemps.get(i).calInfo;
                        break;
                    }
                }
                EventBusHelper.postEvent(new EventMessage<>(200, calInfo));
            }
        });
        TempAdapter tempAdapter = new TempAdapter(this);

        // The adapter gets the current templates; tapping an item opens its detail screen instead
        // of choosing it.
        tempAdapter.getItems().addAll(consultTemps);
        tempAdapter.setOnItemClickListener((v, pos) -> openTempDetail(tempAdapter, v, pos));
        lv.setAdapter(tempAdapter);

        tempDialog.setContentView(dialogView);
        tempDialog.show();
        Window window = tempDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popwindow_bottom_anim);
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Width and height are both set to the screen width, and the window sits at the bottom
        // with a transparent background.
        attributes.width = attributes.height = DisplayUtils2.getScreenWidth(context);//设置宽高
        window.setAttributes(attributes);

    }

    @Override
    public void addItemView(AddGuest.DataBean.ObjBean objBean, View view) {
        // Styling always applies, but a view is appended to the container only when the form does
        // not show a search result.
        applyItemStyle(objBean, view);
        if (!searched) {
            container.addView(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch shows the returned name in the item's value view and stores the value on its
        // tag bean, as a link pair in new mode or the raw params in old mode. Codes 3, 2, 4 and 6
        // match the picker launches in onClick.
        if (resultCode == RESULT_OK) {
            //选择开发人
            if (requestCode == 3) {
                String name = data.getStringExtra("name");
                String params = data.getStringExtra("params");
                TextView textView = (TextView) findItemValueView("ctf_empcode2");
                AddGuest.DataBean.ObjBean objBean = (AddGuest.DataBean.ObjBean) textView.getTag();
                textView.setText(name);
                if (CallConfig.isNewHmc(context)) {
                    objBean.newUploadData = LinkBuilder.createLinkPair(name, params, null, null);
                } else {
                    objBean.uploadParam = params;
                }
            } else if (requestCode == 4) {//新建客户-所属公司
                String name = data.getStringExtra("name");
                String params = data.getStringExtra("params");
                TextView textView = (TextView) findItemValueView("ctm_empcode1");
                AddGuest.DataBean.ObjBean objBean = (AddGuest.DataBean.ObjBean) textView.getTag();
                textView.setText(name);
                if (CallConfig.isNewHmc(context)) {
                    objBean.newUploadData = LinkBuilder.createLinkPair(name, params, null, null);
                } else {
                    objBean.uploadParam = params;
                }
            } else if (requestCode == 6) {//新建跟进记录-跟进人
                String name = data.getStringExtra("name");
                String params = data.getStringExtra("params");
                TextView textView = (TextView) findItemValueView("ctf_empcode");
                AddGuest.DataBean.ObjBean objBean = (AddGuest.DataBean.ObjBean) textView.getTag();
                textView.setText(name);
                if (CallConfig.isNewHmc(context)) {
                    objBean.newUploadData = LinkBuilder.createLinkPair(name, params, null, null);
                } else {
                    objBean.uploadParam = params;
                }
            } else if (requestCode == 2) {//新建客户-开发人
                String name = data.getStringExtra("name");
                String params = data.getStringExtra("params");
                TextView textView = (TextView) findItemValueView("ctm_empcode2");
                AddGuest.DataBean.ObjBean objBean = (AddGuest.DataBean.ObjBean) textView.getTag();
                textView.setText(name);
                if (CallConfig.isNewHmc(context)) {
                    objBean.newUploadData = LinkBuilder.createLinkPair(name, params, null, null);
                } else {
                    objBean.uploadParam = params;
                }
            } else if (requestCode == 1) {//新建客户-开发公司
                // The company is two-level: it is shown as "first-second", with both name/code
                // pairs kept in either format.
                String pValue = data.getStringExtra("fname");
                String pCode = data.getStringExtra("fcode");
                String sValue = data.getStringExtra("sname");
                String sCode = data.getStringExtra("scode");
                TextView textView = (TextView) findItemValueView("ctm_company");
                AddGuest.DataBean.ObjBean objBean = (AddGuest.DataBean.ObjBean) textView.getTag();
                textView.setText(pValue + "-" + sValue);
                if (CallConfig.isNewHmc(context)) {
                    objBean.newUploadData = LinkBuilder.createLinkPair(pValue, pCode, sValue, sCode);
                } else {
                    objBean.uploadParam = LinkBuilder.buildPairJson(pValue, pCode, sValue, sCode);
                }
            } else if (requestCode == 4) {//客户类别
                String sName = data.getStringExtra("fcode");
                TextView textView = (TextView) findItemValueView("ctm_givtype");
                AddGuest.DataBean.ObjBean objBean = (AddGuest.DataBean.ObjBean) textView.getTag();

                textView.setText(sName);
                if (CallConfig.isNewHmc(context)) {
                    objBean.newUploadData = sName;
                } else {
                    objBean.uploadParam = sName;
                }
            } else if (requestCode == 19) {
                TextView textView = (TextView) findItemValueView("health");
                textView.setText("已填写");
            }
            // Code 8 is checked on its own after the chain; it fills the source item.
            if (requestCode == 8) {
                String name = data.getStringExtra("fname");
                String value = data.getStringExtra("fcode");
                TextView textView = (TextView) findItemValueView("ctm_source");
                AddGuest.DataBean.ObjBean objBean = (AddGuest.DataBean.ObjBean) textView.getTag();
                textView.setText(name);
                if (CallConfig.isNewHmc(context)) {
                    objBean.newUploadData = LinkBuilder.createLinkPair(name, value, null, null);
                } else {
                    objBean.uploadParam = value;
                }
            }
        }
        //咨询小结模板
        if (requestCode == 401 && resultCode == 402) {
            tempDialog.dismiss();
            calInfo = data.getStringExtra("calInfo");
            EventBusHelper.postEvent(new EventMessage<>(200, calInfo));
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the ObjBean stored in the view's tag; untagged views are ignored. The view
        // gets focus first.
        if (v.getTag() == null) return;
        AddGuest.DataBean.ObjBean obj = (AddGuest.DataBean.ObjBean) v.getTag();
        TextView tvRight = (TextView) v;
        tvRight.setFocusableInTouchMode(true);
        tvRight.requestFocus();
        // Date items open a picker in mode 1 for call-back date and birth date, mode 2 for
        // birthdays and mode 3 for the next follow-up time; other date items do nothing.
        if (TextUtils.equals(obj.parType, "6")) {
            if (TextUtils.equals(obj.parName, "ctm_callrvdate") || TextUtils.equals(obj.parName, "ctm_datebirth")) {
                showDatePicker(tvRight, 1);
            } else if (TextUtils.equals(obj.parName, "ctm_birthday") || TextUtils.equals(obj.parName, "birthday_select")) {
                showDatePicker(tvRight, 2);
            } else if (TextUtils.equals(obj.parName, "ctf_fuctime")) {//新建跟进记录 下次跟进时间
                showDatePicker(tvRight, 3);
            }
        } else if (TextUtils.equals(obj.parName, "ctf_empcode2")) {//新建客户-开发人
            Intent intent = new Intent(context, SelectKfPeopleActivity.class);
            intent.putExtra("type", 4);
            intent.putExtra("url", obj.parUrl);
            startActivityForResult(intent, 3);
        } else if (TextUtils.equals(obj.parName, "ctm_empcode2")) {//新建客户-开发人
            Intent intent = new Intent(context, SelectKfPeopleActivity.class);
            intent.putExtra("type", 3);
            intent.putExtra("url", obj.parUrl);
            startActivityForResult(intent, 2);
        } else if (TextUtils.equals(obj.parName, "ctm_empcode1")) {//新建客户-所属公司
            Intent intent = new Intent(context, SelectKfPeopleActivity.class);
            intent.putExtra("type", 5);
            intent.putExtra("url", obj.parUrl);
            startActivityForResult(intent, 4);
        } else if (TextUtils.equals(obj.parName, "ctf_empcode")) {//新建跟进记录-跟进人
            Intent intent = new Intent(context, SelectKfPeopleActivity.class);
            intent.putExtra("type", 6);
            intent.putExtra("url", obj.parUrl);
            startActivityForResult(intent, 6);
        } else if (TextUtils.equals(obj.parType, "2")) {
            onSearchIconClick(v);
        }else if (TextUtils.equals(obj.parType, "7")) {//客户健康信息
            TextView tv_health = (TextView) findItemValueView("health");
            String isFilled=  tv_health.getText().toString();
            // Opens health info with the customer code, name and id taken from the presenter and
            // the health item's current text.
            HealthInfoActivity.start(this, presenter.findValue("ctm_code"), presenter.findValue("ctm_name"), isFilled,presenter.findValue("ctm_id"));
            return;
        } else if (TextUtils.equals(obj.parType, "3") && !TextUtils.equals("0", obj.parEdit)) {
            saveItem(obj);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterSafely(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateView(EventMessage msg) {
        // Code 200 carries template text from the dialog or the detail screen. It fills the remark
        // field and hides the keyboard, running on the main thread.
        if (msg != null && msg.getCode() == 200) {
            TextView tvRemark = getRemarkEditText();
            if (tvRemark != null) {
                tvRemark.setText((String) msg.getData());
            }
            KeyboardUtils.hideKeyboard(this);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_next, R.id.tv_reset})
    public void onViewClicked(View view) {

        // Taps that come too quickly after the last one are dropped.
        if (ClickGuard.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reset:
                // Reset drops the search state and reloads the form with no key.
                searched = false;
                name = null;
                mobile = null;
                tel = null;
                initViews();
                break;
            case R.id.tv_next:
                // Submits only when checkRequiredFields returns false.
                if (!checkRequiredFields()) {
                    submitCallInfo();
                }
                break;
        }
    }

    @Override
    public void onSearchClick(AddGuest.DataBean.ObjBean objBean) {
        SearchActivity.start(this, objBean.parName, objBean.parSUrl);
    }

    @Override
    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public void showToast(String msg) {
        // Shows no message; it only records whether the latest response came while searched was
        // set.
        wasSearched = searched;
    }

    @Override
    public void onGuestTransfer(AddGuest.DataBean.ObjBean objBean, int postion) {
        // Tel item: up to 30 characters, locked after a search when a value exists, with the IME
        // search key running onTelEditorAction, and tap-first like the name item.
        View view = getItemView(objBean.parType, postion);
        EditText viewById = view.findViewById(R.id.tv_right);
        viewById.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        if (searched) {
            viewById.setEnabled(TextUtils.isEmpty(objBean.parVal));
        } else {
            viewById.setEnabled(true);
        }
        viewById.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        viewById.setOnEditorActionListener((v, actionId, event) -> onTelEditorAction(viewById, v, actionId, event));
        makeClickOnly(viewById);
        bindEditItem(objBean, view, viewById);
    }


}
