/*
 * Builds a guest-entry form from field definitions sent by the server, lets the user look up an
 * existing guest to prefill it, and posts the result as a new record. requestGuestInfo fetches a
 * record; fillForm and bindField either build fresh rows in container or, after a lookup, rebind
 * the rows already there. Each row's tag is its ObjBean, and later code finds rows and values
 * through that tag. Pickers and dialogs write display text into the row and the value to send into
 * the bean's uploadParam. The submit button runs validateForm, collectParams and submitInsert in
 * that order. Shared state includes the search flag and keys, the last record's fields, the
 * parameter map and caches of picker data.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.CtmSource;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserDbHelper;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.LinkagePicker;
import unnamed.DateTimePicker;
import unnamed.CallConfig;
import unnamed.JsonUtils;
import unnamed.PhoneValidator;
import unnamed.StringUtils;

/**
 * Also acts as the click listener for every select-style row. bindField registers this activity on
 * those rows, and onClick dispatches on the row's tag.
 */
public class PhoneCallAddActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.container)
    LinearLayout container;

    /**
     * True while the current request is a lookup by phone, name or tel. False for a fresh load,
     * which clears and rebuilds every row.
     */
    private boolean searched;
    /**
     * Position in the candidate list last tapped in the dialog. It is reset to 0 each time the
     * dialog opens.
     */
    private int selectedIndex;
    /**
     * Search keys sent to the server. Every search path sets one of them and nulls the other two.
     */
    private String guestName, phone, tel;
    /**
     * Field list of the record most recently bound. collectParams reads ctm_id and ctm_code from
     * it, so it must be non-null before submitting.
     */
    private List<AddGuest.DataBean.ObjBean> guestObjs;
    /**
     * Copy of searched taken when the last response arrived. It lets the name/tel click handler
     * skip a phone lookup that would repeat the one just made.
     */
    private boolean fromCandidate;
    /**
     * Cascading option lists, keyed by parName, fetched once per field and reused on later picker
     * opens.
     */
    private Map<String, List<Area.DataBean>> areaData = new HashMap<>();
    /**
     * One picker per parName, created on first use. Later opens reuse it, so its option data is
     * set only once.
     */
    private Map<String, LinkagePicker> linkPickers = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_call_add;
    }

    @Override
    protected void onLayoutReady() {

    }

    @Override
    protected void requestGuestInfo() {
        // All three key params are sent every time, null or not. Which one is set decides whether
        // the server does a lookup or returns a blank template.
        HttpRequest.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbCtmicall/iniCtmicall")
                .param("ctm_name", guestName)
                .param("ctm_mobile", phone)
                .param("ctm_tel", tel)
                .param("pass_iflmtel", UserDbHelper.getInstance(context).getPassIflmtel())
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        // Recorded before the empty-list return, so even a lookup that finds
                        // nothing still counts as the last response.
                        fromCandidate = searched;
                        AddGuest obj = new Gson().fromJson(s, AddGuest.class);
                        List<AddGuest.DataBean> list = obj.data;
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        // A fresh load, or a lookup with only one hit, fills the form directly.
                        // Two or more hits from a lookup let the user choose first.
                        if (!searched || list.size() <= 1) {
                            fillForm(list.get(0));
                        } else {
                            showCandidateDialog(list);
                        }
                    }
                });

    }

    /**
     * Returns the parVal of the first bean whose parName matches, or null for a null or empty list
     * or when nothing matches.
     */
    private String findParValue(List<AddGuest.DataBean.ObjBean> objs, String parName) {
        String value = null;
        if (objs != null && objs.size() > 0) {
            for (int j = 0; j < objs.size(); j++) {
                AddGuest.DataBean.ObjBean bean = objs.get(j);
                if (TextUtils.equals(parName, bean.parName)) {
                    value = bean.parVal;
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Item views of the open candidate dialog, kept so that selecting one item can deselect all
     * the others.
     */
    private List<View> candidateViews = new ArrayList<>();

    private void selectCandidate(View view) {
        for (int i = 0; i < candidateViews.size(); i++) {
            candidateViews.get(i).setSelected(false);
        }
        view.setSelected(true);
    }

    /**
     * Each item's tag is its index in data. The first item starts selected, matching selectedIndex
     * = 0, so confirming without a tap takes the first candidate.
     */
    private void showCandidateDialog(final List<AddGuest.DataBean> data) {
        candidateViews.clear();
        selectedIndex = 0;
        View dialogView = View.inflate(context, R.layout.dialog_ctm, null);
        LinearLayout llContainer = (LinearLayout) dialogView.findViewById(R.id.container);
        final Dialog dialog = new Dialog(context);
        for (int i = 0; i < data.size(); i++) {
            List<AddGuest.DataBean.ObjBean> objs = data.get(i).obj;
            View itemView = View.inflate(context, R.layout.item_dialog_ctm, null);
            itemView.setTag(i);
            TextView nameTv = (TextView) itemView.findViewById(R.id.tv_name);
            TextView phoneTv = (TextView) itemView.findViewById(R.id.tv_phone);

            String phone = findParValue(objs, "ctm_mobile");
            String name = findParValue(objs, "ctm_name");
            // Absent names show as blank rather than leaving the TextView with null text.
            if (TextUtils.isEmpty(name)) {
                name = "";
            }
            nameTv.setText(name);
            if (i == 0) {
                itemView.setSelected(true);
            }
            candidateViews.add(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCandidate(v);
                    selectedIndex = (int) v.getTag();
                }
            });
            llContainer.addView(itemView);
        }
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog's item views are only highlighted. The record used is picked by
                // selectedIndex, which item clicks keep in step.
                AddGuest.DataBean item = data.get(selectedIndex);
                fillForm(item);
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void fillForm(AddGuest.DataBean item) {
        // Only a fresh load discards the rows. A lookup keeps them and writes the new values into
        // them in place.
        if (!searched) {
            container.removeAllViews();
        }
        guestObjs = item.obj;
        if (guestObjs == null) {
            return;
        }
        for (int j = 0; j < guestObjs.size(); j++) {
            AddGuest.DataBean.ObjBean objBean = guestObjs.get(j);
            // In lookup mode field j is rebound onto the existing row at position j. The
            // response's field order therefore has to match the order of the rows built by the
            // fresh load. An index of -1 makes createItemView inflate a new row.
            if (searched) {
                bindField(objBean, j);
            } else {
                bindField(objBean, -1);
            }
        }
    }

    private void bindField(final AddGuest.DataBean.ObjBean objBean, int index) {

        // For a lookup this is the existing row, so everything below writes into a view that is
        // already on screen.
        View itemView = createItemView(objBean, index);

        switch (objBean.parType) {
            case "1"://输入框
                final EditText input = (EditText) itemView.findViewById(R.id.tv_right);
                if (input == null) {
                    return;
                }
                final boolean inputPhone = TextUtils.equals("ctm_mobile", objBean.parName);
                final boolean inputName = TextUtils.equals("ctm_name", objBean.parName);
                final boolean inputAge = TextUtils.equals("ctm_age", objBean.parName);
                boolean inputTel = TextUtils.equals("ctm_tel", objBean.parName);
                // Phone, name and tel inputs double as search boxes. Only these three get the
                // search action on the keyboard.
                if (inputPhone || inputName || inputTel) {
                    if (inputPhone) {
                        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    } else {
                        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                    }
                    if (inputPhone || inputTel) {
                        input.setKeyListener(DigitsKeyListener.getInstance("1234567890-+"));
                        // A number the server already returned is locked during a lookup, so the
                        // matched record's key can't be edited. An empty one stays editable.
                        if (searched && !TextUtils.isEmpty(objBean.parVal)) {
                            input.setEnabled(false);
                        } else {
                            input.setEnabled(true);
                        }
                    } else {
                        input.setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                    input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // Each branch keeps only its own key and searches only when the
                            // trimmed text is non-empty. Returning true consumes the action even
                            // when no search starts.
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                if (inputPhone) {
                                    phone = input.getText().toString().trim();
                                    guestName = null;
                                    tel = null;
                                    if (!TextUtils.isEmpty(phone)) {
                                        searched = true;
                                        requestGuestInfo();
                                    }
                                } else if (inputName) {
                                    guestName = input.getText().toString().trim();
                                    phone = null;
                                    tel = null;
                                    if (!TextUtils.isEmpty(guestName)) {
                                        searched = true;
                                        requestGuestInfo();
                                    }
                                } else {
                                    tel = input.getText().toString().trim();
                                    phone = null;
                                    guestName = null;
                                    if (!TextUtils.isEmpty(tel)) {
                                        searched = true;
                                        requestGuestInfo();
                                    }
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                }
                // Name and tel are not focusable by touch until clicked. The first click both
                // opens the keyboard and, as a side effect, may start a phone lookup from the
                // mobile row.
                if (inputName || inputTel) {
                    input.setClickable(true);
                    input.setFocusableInTouchMode(false);
                    input.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            input.setFocusable(true);
                            input.setFocusableInTouchMode(true);
                            input.requestFocus();
                            input.requestFocusFromTouch();
                            InputMethodManager imm = (InputMethodManager) input.getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(input, 0);
                            EditText phoneTv = (EditText) findFieldView("ctm_mobile");
                            String mobile = phoneTv.getText().toString().trim();
                            boolean masked = isMaskedValue(mobile);
                            // The lookup is skipped when the mobile text is masked, empty or not a
                            // valid mobile number. It is also skipped when the last response came
                            // from a search and the mobile equals the phone just searched, which
                            // avoids repeating the same query.
                            if (masked || TextUtils.isEmpty(mobile) || !PhoneValidator.isMobile(mobile)
                                    || (fromCandidate && TextUtils.equals(mobile, phone))) {
                                return;
                            }
                            tel = null;
                            guestName = null;
                            phone = mobile;
                            searched = true;
                            requestGuestInfo();
                        }
                    });
                }
                // Age is limited to two digits, so it ranges from 0 to 99. This matches the date
                // picker's range, which starts 99 years back.
                if (inputAge) {
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    input.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            if (!TextUtils.isEmpty(s.toString())) {
                                // Birth year = current year − age. Only the first four characters
                                // of the date text are replaced, so a yyyy-MM-dd value keeps its
                                // month and day. Nothing changes while the date row is missing or
                                // empty.
                                int age = Integer.parseInt(s.toString());
                                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                                int year = currentYear - age;
                                TextView callrvTv = (TextView) findFieldView("ctm_callrvdate");
                                if (callrvTv != null && !TextUtils.isEmpty(callrvTv.getText().toString())) {
                                    String date = year + callrvTv.getText().toString().substring(4);
                                    callrvTv.setText(date);
                                }
                            }
                        }
                    });
                }
                input.setHint(StringUtils.nullToEmpty(objBean.parPhword));
                if (inputPhone) {
                    // Numbers longer than 8 characters are shown as the first 3 characters,
                    // "****", then everything from index 7. For example, 12345678901 becomes
                    // 123****8901. The full number stays in parVal and uploadParam for sending.
                    if (!TextUtils.isEmpty(objBean.parVal) && objBean.parVal.length() > 8) {
                        String maskedPhone = objBean.parVal.substring(0, 3) + "****" + objBean.parVal.substring(7);
                        input.setText(maskedPhone);
                        objBean.uploadParam = objBean.parVal;
                    } else {
                        input.setText(StringUtils.nullToEmpty(objBean.parVal));
                    }
                } else {
                    input.setText(StringUtils.nullToEmpty(objBean.parVal));
                }
                break;
            case "2"://固定下拉单
            case "5":
            case "6"://日期单
                final TextView select = (TextView) itemView.findViewById(R.id.tv_right);
                select.setHint(StringUtils.nullToEmpty(objBean.parPhword));
                select.setText(StringUtils.nullToEmpty(objBean.parVal));
                List<AddGuest.DataBean.ObjBean.TwoLevel> twoList = objBean.list;
                // A non-empty list means the server preset one or more options. The display joins
                // their names with "-", and the value to send is a JSON array of name/code pairs,
                // or just the first code when there is at most one entry.
                if (twoList != null && !twoList.isEmpty()) {// 二级单
                    StringBuffer sb = new StringBuffer();
                    sb.append("[");
                    String firstCode = null;
                    String nameStr = "";
                    for (int q = 0; q < twoList.size(); q++) {
                        Map<String, String> map = new HashMap<>();
                        if (twoList.get(q) == null) {
                            continue;
                        }
                        String name = twoList.get(q).name;
                        // For this field every entry's displayed and sent name is replaced by the
                        // employee name stored locally. The codes from the server are kept.
                        if (TextUtils.equals("ctf_empcode", objBean.parName)) {
                            name = UserDbHelper.getInstance(context).getEmployeeName();
                        }
                        map.put("name", name);
                        map.put("code", twoList.get(q).code);
                        if (q == 0) {
                            firstCode = twoList.get(q).code;
                        }
                        sb.append(JsonUtils.toJson(map) + ",");
                        nameStr += name + "-";
                    }
                    select.setText(nameStr.length() > 1 ? nameStr.substring(0, nameStr.length() - 1) : nameStr);
                    // Drops the trailing comma. If every entry was null, this removes the "["
                    // itself and the buffer ends as "]", which the length test below sends down
                    // the single-code path.
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append("]");
                    // Example: entries A/a1 and B/b1 show "A-B" and send the two-element array. A
                    // single entry A/a1 shows "A" and sends "a1".
                    if (sb.length() <= 2 || twoList.size() <= 1) {// 单二级单
                        objBean.uploadParam = firstCode;
                    } else {// 多二级单
                        objBean.uploadParam = sb.toString();
                    }
                } else {
                    if (TextUtils.equals("ctm_sex", objBean.parName)) {
                        select.setText(StringUtils.nullToEmpty(objBean.parVal));
                        // The stored gender code is "W" only when the value equals the female
                        // label from the server, and "M" for anything else, including empty.
                        objBean.uploadParam = TextUtils.equals("女", objBean.parVal) ? "W" : "M";
                    } else {
                        select.setText(StringUtils.nullToEmpty(objBean.parVal));
                    }
                }
                if (TextUtils.equals(objBean.parType, "5")) {
                    itemView.setBackgroundColor(Color.parseColor("#F5F4F9"));
                }
                // onClick reads the bean back from this tag, and onActivityResult and the pickers
                // write uploadParam onto it.
                select.setTag(objBean);
                select.setOnClickListener(this);
                break;
            case "3"://多选框
                FlowLayout flowLayout = (FlowLayout) itemView.findViewById(R.id.flow);
                // A lookup only re-checks the boxes already loaded. A fresh load fetches the
                // options, which arrive asynchronously.
                if (searched) {
                    checkTagsByValue(flowLayout, objBean.parVal);
                } else {
                    loadFlowOptions(flowLayout, objBean.parUrl, objBean.parVal);
                }
                break;
        }
        // This block runs for every type, including the default case where no switch branch
        // matched. A lookup finishes here without adding anything, because its row is already in
        // container.
        if (itemView != null) {
            if (TextUtils.equals(objBean.parShow, "0")) { // 是否显示
                itemView.setVisibility(View.GONE);
            }
            if (TextUtils.equals(objBean.parFill, "1")) { // 是否必填
                itemView.findViewById(R.id.tv_fill).setVisibility(View.VISIBLE);
            }
            final TextView valueTv = (TextView) itemView.findViewById(R.id.tv_left);
            valueTv.setText(objBean.parCNNam);
            itemView.setTag(objBean);
            if (!searched) {
                container.addView(itemView);
            }
        }
    }

    /**
     * Any non-empty value containing "*" counts as masked, like the display form built in
     * bindField.
     */
    private boolean isMaskedValue(String value) {
        return !TextUtils.isEmpty(value) && value.contains("*");
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PhoneCallAddActivity.class));
    }

    @OnClick({R.id.iv_back, R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_left:
                // Clearing all keys makes requestGuestInfo return the blank template, and with
                // searched false fillForm rebuilds every row.
                searched = false;
                guestName = null;
                phone = null;
                tel = null;
                requestGuestInfo();// searched置为false后会清空列表重新查询
                break;
            case R.id.tv_right:
                // validateForm returns true when the form is invalid, so nothing is collected or
                // sent then.
                if (validateForm()) {
                    return;
                }
                collectParams();
                submitInsert();
                break;
        }

    }

    /**
     * Outgoing parameters. The map lives as long as the activity and is not cleared between
     * submissions, so each run overwrites keys but never removes them.
     */
    private HashMap<String, Object> formParams = new HashMap<>();

    /**
     * Returns the tv_right view of the first row whose tagged parName matches, or null. Every
     * child of container is expected to carry an ObjBean tag.
     */
    private View findFieldView(String parName) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) child.getTag();
            if (TextUtils.equals(parName, tag.parName)) {
                return child.findViewById(R.id.tv_right);
            }
        }
        return null;
    }

    /**
     * All boxes are unchecked first, so an empty value leaves none selected. The value is a
     * comma-separated list of codes matched against each box's tag; "a,c" checks the boxes tagged
     * a and c.
     */
    private void checkTagsByValue(FlowLayout flowLayout, String value) {
        for (int j = 0; j < flowLayout.getChildCount(); j++) {
            ((CheckBox) flowLayout.getChildAt(j)).setChecked(false);
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        String[] values = value.split(",");
        for (int j = 0; j < flowLayout.getChildCount(); j++) {
            CheckBox cb = (CheckBox) flowLayout.getChildAt(j);
            String tag2 = (String) cb.getTag();
            for (int k = 0; k < values.length; k++) {
                if (TextUtils.equals(tag2, values[k])) {
                    cb.setChecked(true);
                    break;
                }
            }
        }

    }

    private void loadFlowOptions(final FlowLayout flowLayout, final String parUrl, final String value) {
        if (TextUtils.isEmpty(parUrl)) {
            return;
        }
        // Three options per line. The request is only made when the field names a source URL.
        flowLayout.setOneLineCount(3);
        HttpRequest.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/" + parUrl)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        CtmSource ctmSource = new Gson().fromJson(s, CtmSource.class);
                        List<CtmSource.DataBean> data = ctmSource.data;
                        for (int j = 0; j < data.size(); j++) {
                            CtmSource.DataBean sourceItem = data.get(j);
                            final CheckBox box = (CheckBox) View.inflate(context, R.layout.cb, null);
                            box.setTextColor(Color.parseColor("#2d354c"));
                            box.setText(sourceItem.sce_name);
                            box.setTag(sourceItem.sce_code);
                            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    if (isChecked) {
                                        limitCheckedBoxes(flowLayout, box);
                                    }
                                }
                            });
                            flowLayout.addView(box);
                        }
                        // The flag is read when the response arrives, not when the request was
                        // sent.
                        if (searched) {
                            checkTagsByValue(flowLayout, value);
                        }
                    }
                });
    }

    /**
     * Keeps at most two boxes checked. When a third is checked, the last checked box other than
     * the new one, in child order, is unchecked. Example: with A and B checked, checking C gives a
     * sum of 3, B is unchecked, and A and C stay.
     */
    private void limitCheckedBoxes(FlowLayout flowLayout, CheckBox box) {
        CheckBox lastChecked = null;
        int checkedSum = 0;
        for (int k = 0; k < flowLayout.getChildCount(); k++) {
            CheckBox cb = (CheckBox) flowLayout.getChildAt(k);
            if (cb.isChecked()) {
                checkedSum++;
                if (cb != box) {
                    lastChecked = cb;
                }
            }
        }
        // Unchecking fires this listener again with isChecked false, which does nothing, so there
        // is no recursion.
        if (lastChecked != null && checkedSum > 2) {
            lastChecked.setChecked(false);
        }
    }

    /**
     * 创建子视图, 创建模板和绑定原模板的处理
     */
    private View createItemView(AddGuest.DataBean.ObjBean objBean, int index) {
        View itemView;
        // -1 means a fresh row is inflated from the field type, with a separate layout for the
        // remark field. Any other index returns the existing child at that position, or null if
        // there is none.
        if (index == -1) {
            switch (objBean.parType) {
                case "1"://输入框
                    if (TextUtils.equals("ctf_remark", objBean.parName)) {
                        itemView = View.inflate(context, R.layout.item_remark, null);
                    } else {
                        itemView = View.inflate(context, R.layout.item_add_typeinput, null);
                    }
                    break;
                case "2"://固定下拉单
                case "6"://日期单
                    itemView = View.inflate(context, R.layout.item_add_typechoose, null);
                    break;
                case "3"://多选框
                    itemView = View.inflate(context, R.layout.item_add_select, null);
                    break;
                case "5":
                    itemView = View.inflate(context, R.layout.item_add_typechoose, null);
                    break;
                default:
                    itemView = View.inflate(context, R.layout.item_add_typechoose, null);
                    break;
            }
        } else {
            itemView = container.getChildAt(index);
        }
        return itemView;
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an ObjBean open a picker. The checks run in order, so a date
        // field never reaches the URL or gender branches.
        if (v.getTag() == null) {
            return;
        }
        AddGuest.DataBean.ObjBean objBean = (AddGuest.DataBean.ObjBean) v.getTag();
        TextView mView = (TextView) v;
        if (TextUtils.equals(objBean.parType, "6")) {// 日期单
            showDatePicker(mView, objBean);
        } else if (TextUtils.equals(objBean.parName, "ctf_empcode2")) {// 受理人
            Intent intent = new Intent(context, AssignedActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 1);
        } else if (!TextUtils.isEmpty(objBean.parUrl) && !TextUtils.equals(objBean.parType, "5")) {// 接口单
            showAreaPicker(mView);
        } else if (TextUtils.equals(objBean.parName, "ctm_sex")) {
            showGenderDialog(mView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://受理人
                    // The chosen code goes into uploadParam and the name into the display.
                    // collectParams then sends the code. This relies on the row's tv_right still
                    // carrying its ObjBean tag from bindField.
                    String assignedName = data.getStringExtra("name");
                    String assignedCode = data.getStringExtra("params");
                    TextView assignedTv = (TextView) findFieldView("ctf_empcode2");
                    AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) assignedTv.getTag();
                    tag.uploadParam = assignedCode;
                    assignedTv.setText(assignedName);
                    break;
            }
        }
    }

    private void showDatePicker(final TextView view, final AddGuest.DataBean.ObjBean bean) {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);//获取系统时间
        // Selectable range runs from 1 January, 99 years before the current year, up to the
        // present moment. It is formatted the same way as the picker's start string.
        int startYear = currentYear - 99;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        DateTimePicker picker = new DateTimePicker(context, startYear + "-01-01 12:00", sdf.format(new Date()), true);
        picker.setOnSelectListener(new DateTimePicker.OnSelectListener() {
            @Override
            public void onSelect(String s) {
                // Picking a birth date also updates the age row (current year − picked year) and
                // keeps only the first ten characters, yyyy-MM-dd, dropping the time.
                if (TextUtils.equals(bean.parName, "ctm_callrvdate")) {// 当前生日、年龄转换
                    EditText ageTv = (EditText) findFieldView("ctm_age");
                    int year = Integer.parseInt(s.substring(0, 4));
                    ageTv.setText(currentYear - year + "");
                    String date = s.substring(0, 10);
                    view.setText(date);
                } else {
                    view.setText(s);
                }
            }
        });
        // Only this field shows the time columns. Other date fields pick a date only.
        if (TextUtils.equals(bean.parName, "ctf_fuctime")) {
            picker.enableTime();
        }
        picker.setCancelable(true);
        picker.show();
    }

    private void loadAreaAndShow(final TextView view, final AddGuest.DataBean.ObjBean bean) {
        HttpRequest.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/" + bean.parUrl)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        Area area = new Gson().fromJson(s, Area.class);
                        // Only a non-empty list is cached, so an empty response shows a toast and
                        // the next click asks the server again.
                        if (area.data != null && !area.data.isEmpty()) {
                            areaData.put(bean.parName, area.data);
                            showLinkPicker(view, bean);
                        } else {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void showAreaPicker(final TextView view) {
        final AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) view.getTag();
        if (TextUtils.isEmpty(bean.parUrl)) {
            return;
        }
        // Uses the cached list when present. Otherwise it fetches, caches and then opens the
        // picker.
        List<Area.DataBean> areaList = this.areaData.get(bean.parName);
        if (areaList == null || areaList.isEmpty()) {
            loadAreaAndShow(view, bean);
        } else {
            showLinkPicker(view, bean);
        }
    }

    private void showLinkPicker(final TextView view, AddGuest.DataBean.ObjBean bean) {
        List<LinkBean> links = new ArrayList<>();
        Map<Integer, List<LinkBean>> twoLevels = new HashMap<>();
        List<Area.DataBean> areaList = this.areaData.get(bean.parName);
        // First-level items are keyed in twoLevels by their position k. A first-level entry with a
        // null child list gets no key, so it has no second column.
        for (int k = 0; k < areaList.size(); k++) {
            Area.DataBean pData = areaList.get(k);
            LinkBean pItem = createLinkBean(pData.name, pData.code);
            links.add(pItem);

            List<Area.DataBean.ObjBean> cities = pData.obj;
            if (cities != null) {
                List<LinkBean> cityList = new ArrayList<>();
                for (int m = 0; m < cities.size(); m++) {
                    LinkBean cityItem = createLinkBean(cities.get(m).name, cities.get(m).code);
                    cityList.add(cityItem);
                }
                twoLevels.put(k, cityList);
            }
        }
        LinkagePicker picker = linkPickers.get(bean.parName);
        // Option data is set only when the picker is created. The lists built above are ignored on
        // later calls for the same field.
        if (picker == null) {
            picker = new LinkagePicker(context);
            picker.setData(links, twoLevels);
            picker.setCyclic(false);
            linkPickers.put(bean.parName, picker);
        }
        // Set on every call, so a row rebuilt by a search gets the pick.
        picker.setOnSelectListener(new LinkagePicker.OnSelectListener() {
            @Override
            public void onSelect(String v, String keyOne, String v2, String keyTwo) {
                AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) view.getTag();
                // An empty second value means only one level was chosen. The value sent is then
                // the bare first-level code; otherwise it is a JSON array holding both levels.
                if (TextUtils.isEmpty(v2)) {// 非联动
                    tag.uploadParam = keyOne;
                    view.setText(v);
                } else {// 联动
                    tag.uploadParam = buildUploadParam(v, keyOne, v2, keyTwo);
                    view.setText(v + "-" + v2);
                }
                Log.e(logTag, "handle: " + tag.uploadParam);
            }
        });
        picker.show();
    }

    private LinkBean createLinkBean(String name, String code) {
        LinkBean bean = new LinkBean();
        bean.name = name;
        bean.code = code;
        return bean;
    }

    /**
     * Builds "[{first},{second}]", where each element is a JSON object with name and code keys.
     */
    private String buildUploadParam(String fName, String fCode, String sName, String sCode) {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        HashMap<String, String> f = new HashMap<>();
        f.put("name", fName);
        f.put("code", fCode);
        sb.append(JsonUtils.toJson(f) + ",");
        HashMap<String, String> s = new HashMap<>();
        s.put("name", sName);
        s.put("code", sCode);
        sb.append(JsonUtils.toJson(s));
        sb.append("]");
        return sb.toString();
    }

    private void showGenderDialog(final TextView view) {
        final String[] data = {"男", "女"};
        final String[] values = {"M", "W"};
        final AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) view.getTag();
        View dialogView = View.inflate(context, R.layout.dialog_gender, null);
        LinearLayout llContainer = (LinearLayout) dialogView.findViewById(R.id.container);
        final Dialog dialog = new Dialog(context);
        for (int i = 0; i < data.length; i++) {
            View itemView = View.inflate(context, R.layout.item_dialog_text, null);
            TextView tv = (TextView) itemView.findViewById(R.id.tv);
            View dot = itemView.findViewById(R.id.dot);
            View line = itemView.findViewById(R.id.line);
            // The separator is hidden under the last option. The option whose label equals the
            // current text gets the green dot.
            line.setVisibility(i == data.length - 1 ? View.GONE : View.VISIBLE);
            tv.setText(data[i]);
            if (TextUtils.equals(view.getText().toString(), data[i])) {
                dot.setBackgroundResource(R.drawable.dot_green);
            } else {
                dot.setBackgroundResource(R.drawable.dot_gray);
            }
            final int finalI = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    view.setText(data[finalI]);
                    // Label and code share an index, so the first label sends "M" and the second
                    // "W".
                    bean.uploadParam = values[finalI];
                    dialog.dismiss();
                }
            });
            llContainer.addView(itemView);
        }
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private void collectParams() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View itemView = container.getChildAt(i);
            int visibility = itemView.getVisibility();
            // Hidden rows are left out of the submission entirely.
            if (visibility == View.GONE) {
                continue;
            }
            AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) itemView.getTag();
            if (TextUtils.equals("1", tag.parType)) {
                TextView input = (TextView) itemView.findViewById(R.id.tv_right);
                String value = input.getText().toString().trim();
                if (TextUtils.equals("ctm_mobile", tag.parName) || TextUtils.equals("ctm_tel", tag.parName)) {
                    // For phone and tel the server value wins over the field text, so a masked
                    // display is replaced by the real number. A value still masked after that is
                    // not sent at all.
                    if (!TextUtils.isEmpty(tag.parVal)) {
                        value = tag.parVal;
                    }
                    if (isMaskedValue(value)) {
                        continue;
                    }
                }
                formParams.put(tag.parName, value);
            } else if (TextUtils.equals("2", tag.parType)
                    || TextUtils.equals("5", tag.parType)
                    || TextUtils.equals("6", tag.parType)) {
                // A value chosen through a picker or preset by the server is sent as-is. A plain
                // select with no uploadParam sends its visible text instead.
                if (TextUtils.isEmpty(tag.uploadParam)) {
                    TextView content = (TextView) itemView.findViewById(R.id.tv_right);
                    formParams.put(tag.parName, content.getText().toString().trim());
                } else {
                    formParams.put(tag.parName, tag.uploadParam);
                }
            } else if (TextUtils.equals("3", tag.parType)) {
                FlowLayout flow = (FlowLayout) itemView.findViewById(R.id.flow);
                formParams.put(tag.parName, joinCheckedTags(flow));
            }
        }
        // The record identifiers come from the last bound record's fields, not from any row, so
        // they are sent even though no row shows them.
        formParams.put("ctm_id", findParamValue("ctm_id"));
        formParams.put("ctm_code", findParamValue("ctm_code"));
    }

    /**
     * Requires guestObjs to be non-null. Returns the first matching parVal, or null when the key
     * is absent.
     */
    private String findParamValue(String key) {
        for (int i = 0; i < guestObjs.size(); i++) {
            AddGuest.DataBean.ObjBean item = guestObjs.get(i);
            if (TextUtils.equals(key, item.parName)) {
                return item.parVal;
            }
        }
        return null;
    }

    /**
     * Joins the tags of checked boxes with commas in child order, with no trailing comma. For
     * example, "a,c", or an empty string when nothing is checked.
     */
    private String joinCheckedTags(FlowLayout flowLayout) {
        StringBuffer sb = new StringBuffer();
        for (int k = 0; k < flowLayout.getChildCount(); k++) {
            CheckBox cb = (CheckBox) flowLayout.getChildAt(k);
            if (cb.isChecked()) {
                sb.append(((String) cb.getTag()) + ",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private void submitInsert() {
        // Accounts without edit rights get a toast and no request is made.
        if (!UserDbHelper.getInstance(context).canEdit()) {
            Toast.makeText(context, "当前登录的授权码只拥有查看权限", Toast.LENGTH_SHORT).show();
            return;
        }
        HttpRequest.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbCtmicall/insert")
                .params(formParams)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        Toast.makeText(context, "添加成功", Toast.LENGTH_SHORT).show();
                        // On success the user is taken to the main screen with the "dw" argument.
                        MainActivity.start(PhoneCallAddActivity.this, "dw");
                    }
                });
    }

    private boolean validateForm() {
        // Both rows must exist, since their text is read without a null check.
        TextView phoneTv = (TextView) findFieldView("ctm_mobile");
        TextView telTv = (TextView) findFieldView("ctm_tel");
        String mobile = phoneTv.getText().toString().trim();
        String tel = telTv.getText().toString().trim();
        // At least one of mobile or tel is required. Returning true tells onViewClicked to stop.
        if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(tel)) {
            Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return true;
        }
        // A masked mobile is accepted, because collectParams sends the stored number instead. An
        // unmasked invalid mobile stops the submit without a toast from here.
        if (!TextUtils.isEmpty(mobile) && !isMaskedValue(mobile) && !PhoneValidator.isMobile(mobile)) {
            return true;
        }
        // Unlike collectParams, this loop does not skip hidden rows. A hidden required row is
        // checked too.
        for (int i = 0; i < container.getChildCount(); i++) {
            View itemView = container.getChildAt(i);
            AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) itemView.getTag();
            if (!TextUtils.equals(tag.parFill, "1")) {
                continue;
            }
            if (TextUtils.equals(tag.parName, "ctm_mobile")
                    || TextUtils.equals(tag.parName, "ctm_tel")) {
                continue;
            } else if (TextUtils.equals(tag.parType, "3") || TextUtils.equals(tag.parType, "4")) {
                if (!TextUtils.equals(tag.parType, "3")) {
                    continue;
                }
                FlowLayout flow = (FlowLayout) itemView.findViewById(R.id.flow);
                boolean anyChecked = false;
                for (int w = 0; w < flow.getChildCount(); w++) {
                    CheckBox cb = (CheckBox) flow.getChildAt(w);
                    if (cb.isChecked()) {
                        anyChecked = true;
                        break;
                    }
                }
                if (!anyChecked) {
                    Toast.makeText(context, "请选择您的信息来源", Toast.LENGTH_SHORT).show();
                    return true;
                }
            } else {
                // Every other required row passes only with non-blank tv_right text. The toast
                // names the field by its label.
                TextView rightTv = (TextView) itemView.findViewById(R.id.tv_right);
                if (TextUtils.isEmpty(rightTv.getText().toString().trim())) {
                    Toast.makeText(context, "请输入" + tag.parCNNam, Toast.LENGTH_SHORT).show();
                    return true;
                }
            }
        }
        return false;
    }
}
