/*
 * A customer-entry form that builds its rows from the field list a server query returns, then
 * passes the collected values on to a second page. initData picks the first query: mode 0 loads a
 * blank field list, and mode 2 looks up the code given in the intent. A search from a field is
 * mode 1. queryCustomer stores the mode in loadMode and calls the server. A single result goes to
 * bindCustomer; several open a chooser dialog that binds the one the user picks. bindCustomer puts
 * the first fieldCount fields into container as rows, each tagged with its ObjBean, and keeps the
 * rest for page two. Pickers and dialogs write display text into a row and an upload value into
 * the tag's uploadParam, which collectFormData reads when Next is pressed.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.AddGuest;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.CtmSource;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.FlowLayout;
import com.drarotec.hmapp.ui.PhoneCode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import unnamed.CacheUtil;
import unnamed.DateTimePicker;
import unnamed.HttpRequest;
import unnamed.PhoneValidator;
import unnamed.JsonCallback;
import unnamed.JsonUtils;
import unnamed.LinkagePicker;
import unnamed.StringUtils;
import unnamed.CallConfig;
import unnamed.UserDbHelper;

/**
 * Also implements View.OnClickListener so that the display TextViews of type 2, 5 and 6 rows share
 * one handler, onClick below.
 */
public class AddCustDataPageOneActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.container) LinearLayout container; //客户信息
    /**
     * Cascade option lists cached per parName: loadAreaData fills an entry, and later opens of
     * that field skip the request.
     */
    private Map<String, List<Area.DataBean>> areaDataMap = new HashMap<>();
    /**
     * Pickers cached per parName, so each cascade field reuses the picker it built the first time
     * it opened.
     */
    private Map<String, LinkagePicker> pickerMap = new HashMap<>();

    private String customerId;
    /**
     * Search criteria sent with every query; a search from one field sets its own value and nulls
     * the other two.
     */
    private String ctmName;
    private String ctmMobile;
    private String ctmCode;
    /**
     * Value of the bound customer's ctm_code field, passed to page two as "ctmcode"; if the bound
     * list has no ctm_code entry, the previous value stays.
     */
    private String ctmCodeValue;
    /**
     * Number of fields shown as rows on this page. It is taken from ctmFieldcot only in modes 0
     * and 2, so a mode 1 bind reuses the last count.
     */
    private int fieldCount;
    private String ctmTel;
    /**
     * Set to 1 after a bind in mode 1 or 2 and to 0 after mode 0; sent to page two as "type".
     */
    private int customerType;
    /**
     * Mode of the latest query. It decides whether bindCustomer rebuilds or reuses rows, whether
     * type 3 rows fetch their options, and whether phone fields are locked.
     */
    private int loadMode;
    /**
     * The tail of the bound field list beyond fieldCount, handed to page two through
     * App.setExtraItems.
     */
    private List<AddGuest.DataBean.ObjBean> extraItems;
    private List<AddGuest.DataBean.ObjBean> visibleItems;
    /**
     * Rows of the duplicate-chooser dialog, used to move the selection highlight; cleared each
     * time the dialog opens.
     */
    private List<View> itemViews = new ArrayList<>();

    @Override protected int getLayoutId() {
        return R.layout.activity_add_cust_data_page_one;
    }

    @Override protected void initListener() {

    }

    @Override protected void initData() {
        // With no "code" extra the page starts from a blank field list; otherwise it loads that
        // customer in mode 2.
        String code = getIntent().getStringExtra("code");
        if (TextUtils.isEmpty(code)) queryCustomer(0);
        else {
            this.ctmCode = code;
            queryCustomer(2);
        }
    }

    /**
     * 根据条件查询客户
     * @param mode 初始化 0 获取字段
     *             1、根据条件查询
     *             2、根据客户编号查询
     */
    private void queryCustomer(final int mode) {
        // Set before the request so that bindCustomer, which runs in the callback, sees the mode
        // that produced the response.
        this.loadMode = mode;
        HttpRequest.with(context)
            .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbCustomer/query")
            .param("ini_flag", mode).param("ctm_name", ctmName)
            .param("ctm_mobile", ctmMobile).param("ctm_code", ctmCode)
            .param("pass_iflmtel", UserDbHelper.getInstance(context).getPassIflmtel())
            .param("ctm_tel", ctmTel)
            .execute(new JsonCallback() {
                @Override public void onSuccess(String response) {
                    super.onSuccess(response);
                    // isNewCustomer turns true after a search or code lookup and false after a
                    // mode 0 reload; the name/tel tap handler uses it to skip repeating a mobile
                    // lookup already done.
                    isNewCustomer = mode != 0;
                    List<AddGuest.DataBean> data = new Gson().fromJson(response, AddGuest.class).data;
                    // An empty or missing result list leaves the form as it is.
                    if (data == null || data.isEmpty()) return;
                    if (data.size() == 1) bindCustomer(data.get(0));
                    else showDuplicateDialog(data); // 多客户
                }
            });
    }

    /**
     * 查到多个客户时弹框选择
     * @param list
     */
    private void showDuplicateDialog(final List<AddGuest.DataBean> list) {
        // selectedIndex is reset to 0 to match the first row, which is preselected below, so
        // pressing Confirm without a tap binds the first candidate.
        itemViews.clear();
        selectedIndex = 0;
        View inflate = View.inflate(context, R.layout.dialog_ctm, null);
        LinearLayout ll = (LinearLayout) inflate.findViewById(R.id.container);
        final Dialog dialog = new Dialog(context);
        for (int i = 0; i < list.size(); i++) {
            List<AddGuest.DataBean.ObjBean> obj = list.get(i).obj;
            View dia = View.inflate(context, R.layout.item_dialog_ctm, null);
            // The row's position in list, read back by the click listener to set selectedIndex.
            dia.setTag(i);
            TextView tvName = (TextView) dia.findViewById(R.id.tv_name);
            TextView tvPhone = (TextView) dia.findViewById(R.id.tv_phone);

            // Each candidate shows the ctm_name and ctm_mobile values from its own field list; a
            // missing name is shown as empty text.
            String mobile = findParValue(obj, "ctm_mobile");
            String name = findParValue(obj, "ctm_name");
            if (TextUtils.isEmpty(name)) name = "";
            tvName.setText(name);
            tvPhone.setText(mobile);
            if (i == 0) dia.setSelected(true);
            itemViews.add(dia);
            dia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectItemView(v);
                    int currentIndex = (Integer) v.getTag();
                    //保存当前所点击条目索引
                    selectedIndex = currentIndex;
                }
            });
            ll.addView(dia);
        }
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel does not keep the search result; it clears the criteria and reloads the
                // blank form in mode 0.
                resetForm();
            }
        });
        inflate.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Binds the chosen candidate using the current loadMode. When the chooser is
                // opened from the duplicate check on Next, loadMode has been set to 1, so the
                // existing rows are refilled rather than rebuilt.
                bindCustomer(list.get(selectedIndex));
            }
        });
        // Touches outside the dialog do not close it; the Cancel and Confirm buttons do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(inflate);
        dialog.show();

    }

    /**
     * 绑定客户
     * @param data
     */
    private void bindCustomer(AddGuest.DataBean data) {
        // Modes 0 and 2 rebuild the form: the old rows are removed and the row count comes from
        // this response. Mode 1 keeps both the rows and the count.
        if (loadMode == 0 || loadMode == 2) {
            fieldCount = data.ctmFieldcot;
            container.removeAllViews();
        }
        if (loadMode == 1 || loadMode == 2) customerType = 1;
        else customerType = 0;
        List<AddGuest.DataBean.ObjBean> list = data.obj;
        // Only the first ctm_code entry is used.
        for (AddGuest.DataBean.ObjBean info : list) {
            if (TextUtils.equals(info.parName, "ctm_code")) {
                ctmCodeValue = info.parVal;
                break;
            }
        }

        customerId = data.id;
        // A list no longer than fieldCount is bound whole, with nothing left for page two.
        int end = Math.min(list.size(), fieldCount);
        // 找出要添加到界面字段 和 要传到下一页的字段
        visibleItems = list.subList(0, end);
        // Both parts are subList views of data.obj. For example, 12 fields with fieldCount 8 give
        // 8 rows here and 4 items for page two.
        extraItems = list.subList(end, list.size());
        for (int i = 0; i < visibleItems.size(); i++) {
            AddGuest.DataBean.ObjBean info = visibleItems.get(i);
            // Index -1 makes createFieldView inflate a new row. Index i refills the row already at
            // that position, so in mode 1 the field order must match the rows built earlier.
            if (loadMode == 0 || loadMode == 2) bindField(info, -1);
            else {
                // 复用已有的字段视图
                bindField(info, i);
            }
        }
    }

    /**
     * 选中条目
     * @param view
     */
    private void selectItemView(View view) {
        // Single selection: every row is cleared and then only the tapped row is highlighted.
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setSelected(false);
        }
        view.setSelected(true);
    }

    /**
     * 获取key 对应的 value
     * @param list
     * @param parName
     * @return
     */
    private String findParValue(List<AddGuest.DataBean.ObjBean> list, String parName) {
        // Returns the parVal of the first entry whose parName matches. It returns null for a null
        // or empty list, or when nothing matches.
        if (list == null || list.size() <= 0) return null;
        for (int i = 0; i < list.size(); i++) {
            AddGuest.DataBean.ObjBean info = list.get(i);
            if (TextUtils.equals(parName, info.parName)) {
                return info.parVal;
            }
        }
        return null;
    }

    /**
     * 添加fieldView
     * @param index =-1 来动态加载
     * @param type
     * @return
     */
    private View createFieldView(String type,int index) {
        // With index -1, type "1" inflates a text-input row and "3" a multi-select row; "2", "6"
        // and any other type, "5" included, share the choose row. With any other index the
        // existing child at that position is returned and nothing is inflated.
        View fieldView;
        if (index == -1) switch (type) {
            case "1":
                fieldView = View.inflate(context, R.layout.item_add_typeinput, null);
                break;
            case "2":
            case "6":
                fieldView = View.inflate(context, R.layout.item_add_typechoose, null);
                break;
            case "3":
                fieldView = View.inflate(context, R.layout.item_add_select, null);
                break;
            default:
                fieldView = View.inflate(context, R.layout.item_add_typechoose, null);
                break;
        }
        else fieldView = container.getChildAt(index);
        return fieldView;
    }

    /**
     * 绑定之前添加过 setTag
     *
     * @param info
     * @param index 绑定
     */
    private void bindField(final AddGuest.DataBean.ObjBean info, int index) {
        // The row is created or reused first. Each branch then expects that row's layout: tv_right
        // as an EditText for "1", tv_right and iv for "2"/"5"/"6", and flow for "3".
        View fieldView = createFieldView(info.parType,index);
        switch (info.parType) {
            case "1": //编辑框
                final EditText tvRight = (EditText) fieldView.findViewById(R.id.tv_right);
                // If the row has no EditText tv_right, the method returns before the row is
                // labelled, tagged or added, so this field gets no row.
                if (tvRight == null) return;
                final boolean isMobile = TextUtils.equals("ctm_mobile", info.parName);
                final boolean isName = TextUtils.equals("ctm_name", info.parName);
                final boolean isAge = TextUtils.equals("ctm_age", info.parName);
                final boolean isTel = TextUtils.equals("ctm_tel", info.parName);
                if (isMobile || isName || isTel) {
                    // A mobile number is capped at 11 characters; name and tel at 30.
                    if (isMobile) tvRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                    else tvRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                    if (isMobile || isTel) {
                        // Phone fields accept only digits, '-' and '+'.
                        tvRight.setKeyListener(DigitsKeyListener.getInstance("1234567890-+"));
                        // After a search or code lookup, a phone field that already holds a server
                        // value is locked. A locked field is ignored by hasContactInput and sent
                        // empty in the duplicate check.
                        if (loadMode == 1 || loadMode == 2) {

                            if (!TextUtils.isEmpty(info.parVal)) tvRight.setEnabled(false);
                            else tvRight.setEnabled(true);
                        } else tvRight.setEnabled(true);
                        tvRight.setMaxEms(15);
                    } else tvRight.setInputType(InputType.TYPE_CLASS_TEXT);
                    tvRight.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                    tvRight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                            // The search key queries by this one field and clears the other two
                            // criteria, so the server matches on that field alone. A mobile number
                            // must also pass PhoneValidator.isMobile.
                            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                                if (isMobile) {
                                    ctmMobile = tvRight.getText().toString().trim();
                                    ctmTel = null;
                                    ctmName = null;
                                    if (!TextUtils.isEmpty(ctmMobile) && PhoneValidator.isMobile(ctmMobile)) queryCustomer(1);
                                }
                                else if (isName) {
                                    ctmName = tvRight.getText().toString().trim();
                                    ctmMobile = null;
                                    ctmTel = null;
                                    if (!TextUtils.isEmpty(ctmName)) queryCustomer(1);
                                } else {
                                    ctmTel = tvRight.getText().toString().trim();
                                    ctmMobile = null;
                                    ctmName = null;
                                    if (!TextUtils.isEmpty(ctmTel)) queryCustomer(1);
                                }
                                // Returning true consumes the search key even when no query was
                                // sent because the input was empty or failed the mobile check.
                                return true;
                            }
                            return false;
                        }
                    });
                }
                // Name and tel fields start unfocusable in touch mode, so the first tap reaches
                // this click listener. The listener then makes the field editable, opens the
                // keyboard, and uses that moment to look up the customer by the mobile number
                // already typed.
                if (isName || isTel) {
                    tvRight.setClickable(true);
                    tvRight.setFocusableInTouchMode(false);
                    tvRight.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            tvRight.setFocusable(true);
                            tvRight.setFocusableInTouchMode(true);//此句代表获取焦点
                            tvRight.requestFocus();
                            tvRight.requestFocusFromTouch();
                            InputMethodManager imm = (InputMethodManager) tvRight.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(tvRight,0);
                            TextView etMobile = (TextView) findFieldView("ctm_mobile");
                            String mobile = etMobile.getText().toString().trim();
                            // The lookup is skipped when the mobile number is masked, empty or not
                            // a valid mobile, or when a search has already been made with this
                            // same number.
                            if (isMaskedValue(mobile) || TextUtils.isEmpty(mobile) || !PhoneValidator.isMobile(mobile) || (isNewCustomer && TextUtils.equals(mobile, ctmMobile))) {
                                return;
                            }
                            ctmTel = null;
                            ctmName = null;
                            ctmMobile = mobile;
                            queryCustomer(1);
                        }
                    });
                }
                // Age is limited to two digits, 0 to 99.
                if (isAge) {
                    tvRight.setInputType(InputType.TYPE_CLASS_NUMBER);
                    tvRight.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                    tvRight.addTextChangedListener(new TextWatcher() {
                        @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        // Typing an age rewrites the year of the ctm_callrvdate row. Its first
                        // four characters become the current year minus the age, and the rest of
                        // the text is kept. Both the shown text and the upload value are updated.
                        @Override public void afterTextChanged(Editable s) {
                            String ageStr = s.toString();
                            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                            TextView tvDate = (TextView) findFieldView("ctm_callrvdate");
                            // Nothing changes if there is no ctm_callrvdate row, or if the date or
                            // age text is empty.
                            if (tvDate == null) return;
                            String dateStr = tvDate.getText().toString();
                            if (TextUtils.isEmpty(dateStr) || TextUtils.isEmpty(ageStr)) return;
                            int age = Integer.parseInt(ageStr);
                            int year = currentYear - age;
                            String newDate = year + dateStr.substring(4, dateStr.length());
                            AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) tvDate.getTag();
                            tvDate.setText(newDate);
                            tag.uploadParam = newDate;
                        }
                    });
                }

                tvRight.setHint(StringUtils.nullToEmpty(info.parPhword));
                tvRight.setText(StringUtils.nullToEmpty(info.parVal));
                break;
            case "5":
            case "6": //日期
            case "2":
                // Types 5, 6 and 2 share one layout: a display TextView opened by onClick, plus an
                // icon.
                TextView tv = (TextView) fieldView.findViewById(R.id.tv_right);
                ImageView iv = (ImageView) fieldView.findViewById(R.id.iv);

                tv.setHint(StringUtils.nullToEmpty(info.parPhword));
                tv.setText(StringUtils.nullToEmpty(info.parVal));

                // A non-empty info.list holds a saved multi-level value. It is turned into a
                // dash-joined label and a JSON array of {name, code} objects.
                List<AddGuest.DataBean.ObjBean.TwoLevel> list = info.list;
                if (list != null && !list.isEmpty()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append("[");
                    String levelText = "";
                    for (int i = 0; i < list.size(); i++) {
                        HashMap<String, Object> map = new HashMap<>();
                        if (list.get(i) != null) {
                            String name = StringUtils.nullToEmpty(list.get(i).name);
                            map.put("name", name);
                            map.put("code", list.get(i).code);
                            String json = JsonUtils.toJson(map);
                            sb.append(json + ",");
                            // For example, levels named "X" and "Y" build the label "X-Y-"; the
                            // trailing dash is cut below.
                            levelText += name + "-";
                        }
                    }
                    // A label of one character or less is shown as it is; a longer one loses its
                    // last character, the trailing dash.
                    tv.setText(levelText.length() > 1? levelText.substring(0, levelText.length() - 1) : levelText);
                    // Removes the comma after the last object before the array is closed.
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append("]");
                    // A single level uploads just its code, while several upload the JSON array.
                    // This matches the two shapes that showLinkPicker writes.
                    if (list.size() > 1) {
                        info.uploadParam = sb.toString();
                    } else {
                        info.uploadParam = list.get(0).code;
                    }

                    // For the birthday field, the dashed label is replaced by the
                    // calendar-plus-month-day text from buildLevelText.
                    if (TextUtils.equals(info.parName, "ctm_birthday")) {
                        tv.setText(buildLevelText(list));
                    }
                } else {
                    tv.setText(StringUtils.nullToEmpty(info.parVal));
                }

                // Only on a blank form (mode 0) is the address filled from the cached "ADRESS"
                // value. The display is built from the names of its first two entries. If parsing
                // fails, the error is printed and the text stays as it was, but uploadParam still
                // holds the cached string.
                if (TextUtils.equals(info.parName, "ctm_addr") && (loadMode == 0)) {
                    String adress = CacheUtil.getString(context, "ADRESS");
                    if (!TextUtils.isEmpty(adress)) {
                        info.uploadParam = adress;
                        try {
                            JSONArray ra = new JSONArray(adress);
                            tv.setText(ra.getJSONObject(0).getString("name")
                                    + "-" + ra.getJSONObject(1).getString("name"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A field with a search URL shows a search icon that opens SearchActivity with
                // that URL.
                if (!TextUtils.isEmpty(info.parSUrl)) {
                    iv.setImageResource(R.mipmap.search);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchActivity.start(AddCustDataPageOneActivity.this, info.parSUrl);
                        }
                    });
                }
                // The ObjBean on the TextView is what onClick, the pickers and onActivityResult
                // read and update; the row view also gets the same tag below.
                tv.setTag(info);
                tv.setOnClickListener(this);
                break;
            case "3": //多选框
                FlowLayout layout = (FlowLayout) fieldView.findViewById(R.id.flow);
                // Modes 0 and 2 work on fresh rows and fetch the option boxes from the server.
                // Mode 1 only ticks the existing boxes that match parVal and never unticks any.
                if (loadMode == 0 || loadMode == 2) loadSourceOptions(layout, info.parUrl, info.parVal);
                else {
                    checkSourceBoxes(layout, info.parVal);
                }
                break;
        }
        if (fieldView != null) {
            // A parShow of "0" hides the row. collectFormData skips hidden rows.
            if (TextUtils.equals(info.parShow, "0")) fieldView.setVisibility(View.GONE); //判断是否显示
            if (TextUtils.equals(info.parFill, "1")) {
                fieldView.findViewById(R.id.tv_fill).setVisibility(View.VISIBLE);
            }
            ((TextView)fieldView.findViewById(R.id.tv_left)).setText(info.parCNNam);
            fieldView.setTag(info);
            // Only rebuild modes append the row; in mode 1 it is already in container.
            if (loadMode == 0 || loadMode == 2) container.addView(fieldView);
        }

    }

    /**
     * A value containing '*' counts as masked. collectFormData leaves masked phone values out, and
     * Next skips the duplicate check for them.
     */
    private boolean isMaskedValue(String value) {
        return !TextUtils.isEmpty(value) && value.contains("*");
    }

    private boolean isNewCustomer;

    private int selectedIndex;

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored.
        if (resultCode != RESULT_OK) return;
        String fname = data.getStringExtra("fname");
        String fcode = data.getStringExtra("fcode");
        String sname = data.getStringExtra("sname");
        String scode = data.getStringExtra("scode");
        switch (requestCode) {
            case 0:
                // Request code 0 is the address search. The returned first- and second-level names
                // and codes become the "fname-sname" label and the same two-object JSON that the
                // cascade picker uploads.
                TextView tvRight = (TextView) findFieldView("ctm_addr");
                AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) tvRight.getTag();
                tvRight.setText(fname + "-" + sname);
                tag.uploadParam = buildAddressJson(fname, fcode, sname, scode);
                break;
        }
    }

    /**
     * 拼接生日显示文本
     * @param date
     * @return
     */
    private String buildLevelText(List<AddGuest.DataBean.ObjBean.TwoLevel> date) {

        // Takes the names of the first three levels as calendar type, month and day, and joins
        // them as "first  second-third". Missing levels stay empty, so a single level "X" gives "X
        // -".
        String sex = "";
        String date1 = "";
        String date2 = "";
        for (int i = 0; i < date.size(); i++) {
            String name = date.get(i).name;
            if (i == 0) sex = name;
            if (i == 1) date1 = name;
            if (i == 2) date2 = name;
        }
        return sex + "  " + date1 + "-" + date2;
    }

    /**
     * 找到field
     * @param name
     * @return
     */
    private View findFieldView(String name) {
        // Linear search by the parName in each row's tag; returns that row's tv_right view, or
        // null if no row has that name. Every child of container must carry an ObjBean tag.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) view.getTag();
            String parName = tag.parName;
            if (TextUtils.equals(name, parName)) return view.findViewById(R.id.tv_right);
        }
        return null;
    }

    private void checkSourceBoxes(FlowLayout layout, String data) {
        if (TextUtils.isEmpty(data) || layout == null) return;
        // data is a comma-separated list of codes matched against each box's tag. For example,
        // "A,C" ticks the boxes tagged A and C and leaves the others as they are.
        String[] split = data.split(",");
        for (int i = 0; i < layout.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) layout.getChildAt(i);
            String tag = (String) checkBox.getTag();
            for (int i1 = 0; i1 < split.length; i1++) {
                if (TextUtils.equals(tag, split[i1])) {
                    checkBox.setChecked(true);
                    break;
                }
            }
        }
    }

    /**
     * 初始化多选
     * @param layout
     * @param checkedValues
     */
    private void loadSourceOptions(final FlowLayout layout, String url, final String checkedValues) {
        // A field without an option URL gets no boxes.
        if (TextUtils.isEmpty(url)) return;
        layout.setOneLineCount(3);
        HttpRequest.with(context)
            .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/" + url)
            .execute(new JsonCallback() {
            @Override public void onSuccess(String response) {
                super.onSuccess(response);
                List<CtmSource.DataBean> data = new Gson().fromJson(response, CtmSource.class).data;
                if (data == null) return;
                for (int i = 0; i < data.size(); i++) {
                    final CtmSource.DataBean info = data.get(i);
                    // Each box carries its source code as its tag; joinCheckedTags and
                    // checkSourceBoxes read it back.
                    final CheckBox box = (CheckBox) View.inflate(context, R.layout.cb, null);
                    box.setTextColor(Color.parseColor("#2d354c"));
                    box.setText(info.sce_name);
                    box.setTag(info.sce_code);
                    box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Only a tick triggers the limit check. The untick it causes comes
                            // back here with isChecked false, so it does not recurse.
                            if (isChecked) limitCheckedBoxes(layout, box);
                        }
                    });
                    layout.addView(box);
                }
                // 按已有数据进行勾选
                if (loadMode == 2) checkSourceBoxes(layout, checkedValues);
            }
        });
    }

    /**
     * 限制选择最多两个
     * @param layout
     * @param box
     */
    private void limitCheckedBoxes(FlowLayout layout, CheckBox box) {
        // Keeps at most two boxes ticked. It counts the ticked boxes and, if there are more than
        // two, unticks the last ticked box other than the one just ticked. For example, with A and
        // B ticked in that order, ticking C gives a count of 3, and B is unticked.
        CheckBox otherBox = null;
        int count = 0;
        for (int i = 0; i < layout.getChildCount(); i++) {
            CheckBox childAt = (CheckBox) layout.getChildAt(i);
            if (childAt.isChecked()) {
                count++;
                if (childAt != box) otherBox = childAt;
            }
        }
        if (otherBox != null && count > 2) otherBox.setChecked(false);
    }

    /**
     * Leaving the page needs the stored password entered through the PhoneCode view. A wrong entry
     * shows a toast and keeps the dialog open, and its exit button is hidden.
     */
    private void showPasswordDialog() {
        View view = View.inflate(context, R.layout.dialog_auty_triage, null);
        PhoneCode pc = (PhoneCode) view.findViewById(R.id.pc_1);
        view.findViewById(R.id.tv_exit).setVisibility(View.GONE);
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.show();
        pc.setAutyListner(new PhoneCode.OnCodeListener() {
            @Override public void onInputComplete(String pwd) {
                if (TextUtils.equals(UserDbHelper.getInstance(context).getPassword(), pwd)) {
                    dialog.dismiss();
                    finish();
                } else Toast.makeText(context, "密码错误，请验证", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back: //返回
                // With no stored password, back leaves the page at once.
                if (!TextUtils.isEmpty(UserDbHelper.getInstance(context).getPassword())) showPasswordDialog();
                else finish();
                break;
            case R.id.tv_left: //重置
                resetForm();
                break;
            case R.id.tv_right: //下一步
                // validateForm returns true when a check fails, and for most failures it has
                // already shown a toast.
                if (validateForm()) return;
                // When a new mobile or tel has been entered, the server is asked for customers
                // with it before moving on. Masked numbers skip this check and go straight to page
                // two as an existing customer.
                if (hasContactInput()) {
                    final TextView mobileView = (TextView) findFieldView("ctm_mobile");
                    final TextView telView = (TextView) findFieldView("ctm_tel");
                    String mobile = mobileView.getText().toString().trim();
                    String tel = telView.getText().toString().trim();
                    if (isMaskedValue(mobile) || isMaskedValue(tel)) {
                        openAddPageTwo(false);
                        return;
                    }
                    HttpRequest.with(context)
                        .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbCustomer/queryByMobile")
                        .param("ctm_mobile", !mobileView.isEnabled()? "" : mobile)
                        .param("ctm_tel", !telView.isEnabled()? "" : tel)
                        .execute(new JsonCallback() {
                            @Override public void onSuccess(String response) {
                                super.onSuccess(response);
                                List<AddGuest.DataBean> data = new Gson().fromJson(response, AddGuest.class).data;
                                // No match opens page two flagged as new. Matches open the chooser
                                // in mode 1, so confirming refills the existing rows with the
                                // customer found.
                                if (data == null || data.isEmpty()) openAddPageTwo(true);
                                else {
                                    Toast.makeText(context, "提示:  不能添加重复的手机号或电话", Toast.LENGTH_SHORT).show();
                                    loadMode = 1;
                                    showDuplicateDialog(data);
                                }
                            }
                        });
                } else openAddPageTwo(false);

                break;
        }
    }

    /**
     * 跳转下一页 AddCustDataPageTwoActivity
     * @param isNew
     */
    private void openAddPageTwo(boolean isNew) {
        // Visible row values travel in the intent as "map", together with type, id, customer code
        // and the new flag. The fields left for page two go through App.setExtraItems.
        HashMap<String, Object> data = collectFormData();
        Intent intent = new Intent(context, AddCustDataPageTwoActivity.class);
        intent.putExtra("map", data);
        intent.putExtra("type", customerType);
        intent.putExtra("id", customerId);
        intent.putExtra("ctmcode", ctmCodeValue);
        intent.putExtra("new", isNew);
        App.setExtraItems(extraItems);
        startActivity(intent);
    }

    /**
     * Only enabled, non-empty phone fields count, so locked server values do not trigger the
     * duplicate check.
     */
    private boolean hasContactInput() {
        final TextView mobileView = (TextView) findFieldView("ctm_mobile");
        final TextView telView = (TextView) findFieldView("ctm_tel");
        String mobile = mobileView.getText().toString().trim();
        String tel = telView.getText().toString().trim();
        boolean hasMobile = mobileView.isEnabled() && !TextUtils.isEmpty(mobile);
        boolean hasTel = telView.isEnabled() && !TextUtils.isEmpty(tel);
        return hasMobile || hasTel;
    }

    /**
     * Clears the search criteria and reloads in mode 0, which rebuilds every row from the blank
     * field list.
     */
    private void resetForm() {
        ctmName = null;
        ctmMobile = null;
        ctmTel = null;
        loadMode = 0;
        queryCustomer(loadMode);
    }

    /**
     * Maps parName to the value to upload for each visible row; rows of types other than 1, 2, 3,
     * 5 and 6 are left out.
     */
    private HashMap<String, Object> collectFormData() {
        HashMap<String, Object> data = new HashMap<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view.getVisibility() == View.GONE) continue;
            AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) view.getTag();
            if (TextUtils.equals("1", tag.parType)) {
                TextView tv = (TextView) view.findViewById(R.id.tv_right);
                String text = tv.getText().toString().trim();
                if (TextUtils.equals("ctm_mobile", tag.parName) || TextUtils.equals("ctm_tel", tag.parName)) {
                    // For a phone field, a server value in parVal takes precedence over the shown
                    // text. A masked value is left out of the map entirely.
                    if (!TextUtils.isEmpty(tag.parVal)) text = tag.parVal;
                    if (isMaskedValue(text)) continue;
                }
                data.put(tag.parName, text);
            }
            else if (TextUtils.equals("2", tag.parType) || TextUtils.equals("5", tag.parType)
                    || TextUtils.equals("6", tag.parType)) {
                // Choose-type rows upload uploadParam when set, which is a code or a JSON array;
                // otherwise they upload the shown text.
                if (TextUtils.isEmpty(tag.uploadParam)) {
                    TextView tv = (TextView) view.findViewById(R.id.tv_right);
                    data.put(tag.parName, tv.getText().toString().trim());
                } else data.put(tag.parName, tag.uploadParam);

            }
            else if (TextUtils.equals("3", tag.parType)) {
                FlowLayout layout = (FlowLayout) view.findViewById(R.id.flow);
                String chooseValue = joinCheckedTags(layout);
                data.put(tag.parName, chooseValue);
            }
        }
        return data;
    }

    /**
     * 多选
     * @param layout
     * @return
     */
    private String joinCheckedTags(FlowLayout layout) {
        // Joins the tags of ticked boxes with commas, in layout order. For example, ticked A and C
        // give "A,C", and no ticks give "".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < layout.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) layout.getChildAt(i);
            if (checkBox.isChecked()) sb.append((String) checkBox.getTag() + ",");
        }
        if (sb.length() > 0) sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * Starts the form with no "code" extra, so initData loads the blank field list.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddCustDataPageOneActivity.class));
    }

    /**
     * 2,5,6 类型
     * @param v
     */
    @Override public void onClick(View v) {
        // Type 6 opens the date picker: date only for ctm_callrvdate, calendar plus month-day for
        // the others. Other rows with a parUrl open the cascade picker, and ctm_sex opens the
        // gender dialog; any other row does nothing.
        if (v.getTag() == null) return;
        final AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) v.getTag();
        final TextView target = (TextView) v;
        if (TextUtils.equals(bean.parType, "6")) { // 日期
            if (TextUtils.equals("ctm_callrvdate", bean.parName)) showDatePicker(target, 0); // 只日期
            else showDatePicker(target, 1); // 历法与月日
        } else if (!TextUtils.isEmpty(bean.parUrl)) showAreaPicker(target);
        else if (TextUtils.equals(bean.parName, "ctm_sex")) showGenderDialog(target);
    }

    /**
     * 级联选择
     * @param target
     */
    private void showAreaPicker(final TextView target) {
        // The first open loads the options from the server; later opens reuse the cached list.
        final AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) target.getTag();
        if (TextUtils.isEmpty(bean.parUrl)) return;
        List<Area.DataBean> list = areaDataMap.get(bean.parName);
        if (list == null || list.isEmpty()) loadAreaData(target, bean);
        else showLinkPicker(target, bean);
    }

    /**
     * 加载级联选择 LinkBean 拼接
     * @param target
     * @param bean
     */
    private void showLinkPicker(final TextView target, AddGuest.DataBean.ObjBean bean) {
        // Builds the first-level list plus a map from each first-level position to its
        // second-level list, the two inputs LinkagePicker.setData takes.
        List<LinkBean> linkList = new ArrayList<>();
        Map<Integer, List<LinkBean>> linkMap = new HashMap<>();
        List<Area.DataBean> areaList = areaDataMap.get(bean.parName);
        for (int i = 0; i < areaList.size(); i++) {
            Area.DataBean prov = areaList.get(i);
            linkList.add(newLinkBean(prov.name, prov.code));
            List<Area.DataBean.ObjBean> objBeen = prov.obj;
            // A first-level entry with no sub-list ends the method, and no picker is shown.
            if (objBeen == null) return;
            List<LinkBean> tempList = new ArrayList<>();
            for (int j = 0; j < objBeen.size(); j++) {
                tempList.add(newLinkBean(objBeen.get(j).name, objBeen.get(j).code));
            }
            linkMap.put(i, tempList);
        }

        // Each parName's picker is built once. Its data comes from that first build; the listener
        // is set on every open so it updates the current row.
        LinkagePicker picker = pickerMap.get(bean.parName);
        if (picker == null) {
            picker = new LinkagePicker(context);
            picker.setData(linkList, linkMap);
            picker.setCyclic(false);
            pickerMap.put(bean.parName, picker);
        }
        picker.setOnLinkageSelectListener(new LinkagePicker.OnLinkageSelectListener() {
            @Override public void onSelected(String parName, String parCode, String value, String valueCode) {
                AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) target.getTag();
                if (TextUtils.isEmpty(value)) {
                    // With no second level, only the first-level code is uploaded; with both, the
                    // two-object JSON from buildAddressJson is uploaded, and the label is
                    // "first-second".
                    tag.uploadParam = parCode; //只有一级编码
                    target.setText(parName);
                } else {
                    tag.uploadParam = buildAddressJson(parName, parCode, value, valueCode);
                    target.setText(parName + "-" + value);
                }
                Log.e(TAG, "handle: " + tag.uploadParam);
            }
        });
        picker.show();
    }

    /**
     * 初始化
     * @param name
     * @param code
     * @return
     */
    private LinkBean newLinkBean(String name, String code) {
        LinkBean linkBean = new LinkBean();
        linkBean.name = name;
        linkBean.code = code;
        return linkBean;
    }

    /**
     * Produces [{"name":parName,"code":parCode},{"name":value,"code":valueCode}]. Key order inside
     * each object follows HashMap and JsonUtils.
     */
    private String buildAddressJson(String parName, String parCode, String value, String valueCode) {
        StringBuffer sb = new StringBuffer().append("[");
        HashMap<String, Object> first = new HashMap<>();
        first.put("name", parName);
        first.put("code", parCode);
        sb.append(JsonUtils.toJson(first) + ",");
        HashMap<String, String> second = new HashMap<>();
        second.put("name", value);
        second.put("code", valueCode);
        return sb.append(JsonUtils.toJson(second)).append("]").toString();
    }

    /**
     * 加载地区
     * @param target
     * @param bean
     */
    private void loadAreaData(final TextView target, final AddGuest.DataBean.ObjBean bean) {
        // Only a non-empty list is cached and shown. An empty one shows a toast, so the next tap
        // sends the request again.
        HttpRequest.with(context)
            .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/" + bean.parUrl)
            .execute(new JsonCallback() {
                @Override public void onSuccess(String response) {
                    super.onSuccess(response);
                    Area fromJson = new Gson().fromJson(response, Area.class);
                    if (fromJson.data != null && !fromJson.data.isEmpty()) {
                        areaDataMap.put(bean.parName, fromJson.data);
                        showLinkPicker(target, bean);
                    }
                    else Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            });
    }

    // type 0: 只选日期; 1: 选历法与月日
    private void showDatePicker(final TextView target, final int type) {
        // The picker's range runs from January 1 of the year 99 years before the current one up to
        // the present moment.
        final int year = Calendar.getInstance().get(Calendar.YEAR);
        SimpleDateFormat formater = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        DateTimePicker dateTimePicker = new DateTimePicker(context, (year-99) +"-01-01 12:00", formater.format(new Date()), true);
        dateTimePicker.setOnDateTimeSelectListener(new DateTimePicker.OnDateTimeSelectListener() {
            @Override public void onSelected(String dateTimeText) {
                AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) target.getTag();
                if (type == 0) { // 只有日期
                    // Type 0 keeps the first 10 characters as the date and sets the age row to the
                    // current year minus the picked year; a year 30 years back gives "30".
                    // uploadParam is set only inside this branch, so without an age row the upload
                    // value keeps its earlier content.
                    String date = dateTimeText.substring(0, 10);
                    target.setText(date);
                    EditText tvRight = (EditText) findFieldView("ctm_age");
                    if (tvRight != null) {
                        int nyear = Integer.parseInt(dateTimeText.substring(0, 4));
                        tvRight.setText(year-nyear+"");
                        tag.uploadParam = date;
                    }
                } else { // 历法 + 月日
                    // In birthday mode, the first two characters are taken as the calendar label
                    // and characters 7 to 11 as the month-day text that buildBirthdayJson splits.
                    String time = dateTimeText.substring(7, 12);
                    String sex = dateTimeText.substring(0, 2);
                    target.setText(sex + "  " + time);
                    tag.uploadParam = buildBirthdayJson(sex, time);
                }
            }
        });
        if (type == 1) dateTimePicker.setBirthdayMode();
        dateTimePicker.setCyclic(true);
        dateTimePicker.show();
    }

    /**
     * 出生时间 历法 月 日
     * @param sex
     * @param time
     * @return
     */
    private String buildBirthdayJson(final String sex, final String time) {
        // Builds a three-object array: the calendar label with code "A" for 公历 and "B" otherwise,
        // then the month taken from time's first two characters, then the day from characters 3
        // and 4.
        StringBuffer sb = new StringBuffer().append("[");
        HashMap<String, Object> calendarMap = new HashMap<>();
        calendarMap.put("name", sex);
        calendarMap.put("code", TextUtils.equals(sex, "公历") ? "A":"B");
        sb.append(JsonUtils.toJson(calendarMap) + ",");
        HashMap<String, Object> monthMap = new HashMap<>();
        monthMap.put("name", time.substring(0, 2));
        sb.append(JsonUtils.toJson(monthMap) + ",");
        HashMap<String, String> dayMap = new HashMap<>();
        dayMap.put("name", time.substring(3, 5));
        return sb.append(JsonUtils.toJson(dayMap)).append("]").toString();
    }

    /**
     * 验证表单是否符合条件
     */
    private boolean validateForm() {
        // Either phone field may be absent; its text then counts as empty.
        TextView etMobile = (TextView) findFieldView("ctm_mobile");
        TextView etTel = (TextView) findFieldView("ctm_tel");
        String mobile = etMobile != null ? etMobile.getText().toString().trim() : "";
        String tel = etTel != null ? etTel.getText().toString().trim() : "";
        if (TextUtils.isEmpty(mobile) && TextUtils.isEmpty(tel)) {
            Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
            return true;
        }
        // A non-empty, unmasked mobile that fails PhoneValidator.isMobile stops the form without a
        // toast.
        if (!TextUtils.isEmpty(mobile) && !isMaskedValue(mobile) && !PhoneValidator.isMobile(mobile)) return true;

        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            final AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) view.getTag(); // 获取必填项
            // Only required rows (parFill "1") are checked; the phone rows are skipped because
            // they were checked above.
            if (!TextUtils.equals(tag.parFill, "1")) continue;
            if (TextUtils.equals(tag.parName, "ctm_mobile") || TextUtils.equals(tag.parName, "ctm_tel")) continue;
            // A required type 4 row is not checked. A required type 3 row needs at least one
            // ticked box.
            if (TextUtils.equals(tag.parType, "3") || TextUtils.equals(tag.parType, "4")) {
                if (!TextUtils.equals(tag.parType, "3")) continue;
                boolean isHaveOne = false;
                FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.flow);
                for (int j = 0; j < flowLayout.getChildCount(); j++) {
                    CheckBox checkBox = (CheckBox) flowLayout.getChildAt(j); //信息来源
                    if (checkBox.isChecked()) {
                        isHaveOne = true;
                        break;
                    }
                }
                if (!isHaveOne) {
                    Toast.makeText(context, "请选择您的信息来源", Toast.LENGTH_SHORT).show();
                    return true;
                }
            } else if (TextUtils.isEmpty(((TextView) view.findViewById(R.id.tv_right)).getText().toString().trim())) {
                Toast.makeText(context, "请输入" + tag.parCNNam, Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }

    /**
     * 显示性别弹框
     * @param target
     */
    private void showGenderDialog(final TextView target) {
        // names and codes pair by index. The current choice gets a green dot, and the last row
        // hides its divider line.
        final String[] names = {"男", "女"};
        final String[] codes = {"M", "W"};
        final AddGuest.DataBean.ObjBean tag = (AddGuest.DataBean.ObjBean) target.getTag();
        View inflate = View.inflate(context, R.layout.dialog_gender, null);
        LinearLayout container = (LinearLayout) inflate.findViewById(R.id.container);
        final Dialog dialog = new Dialog(context);
        for (int i = 0; i < names.length; i++) {
            View itemDialog = View.inflate(context, R.layout.item_dialog_text, null);
            TextView tv = (TextView) itemDialog.findViewById(R.id.tv);
            View dot = itemDialog.findViewById(R.id.dot);
            View line = itemDialog.findViewById(R.id.line);
            line.setVisibility(i == names.length - 1 ? View.GONE : View.VISIBLE);
            tv.setText(names[i]);
            if (TextUtils.equals(target.getText().toString(), names[i])) dot.setBackgroundResource(R.drawable.dot_green);
            else dot.setBackgroundResource(R.drawable.dot_gray);
            final int c = i;
            itemDialog.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    target.setText(names[c]);
                    // The row shows the name, and its upload value becomes the matching code.
                    tag.uploadParam = codes[c];
                    dialog.dismiss();
                }
            });
            container.addView(itemDialog);
        }
        dialog.setContentView(inflate);
        dialog.show();
    }
}
