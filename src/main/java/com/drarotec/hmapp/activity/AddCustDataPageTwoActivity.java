/*
 * Builds the second page of a customer form at run time from App.addGuestFields, one row per field
 * inside container, with each row tagged with its field bean. Taps on rows go through onClick to a
 * date picker, a two-level area picker loaded from the server, a status dialog or an image
 * chooser. Each of these shows a readable label and writes the chosen code into the bean's
 * uploadParam. Search screens return their choice through onActivityResult and fill three named
 * fields the same way. The right header view checks the required rows, copies the visible row
 * values into the map received from the caller, and posts it to an insert or update endpoint
 * chosen by the type extra.
 */
package com.drarotec.hmapp.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.FlowLayout;
import com.linchaolong.android.imagepicker.cropper.CropImage;
import com.linchaolong.android.imagepicker.cropper.CropImageView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserDbHelper;
import unnamed.HttpRequest;
import unnamed.JsonCallback;
import unnamed.LinkagePicker;
import unnamed.DateTimePicker;
import unnamed.ImageUtil;
import unnamed.CallConfig;
import unnamed.JsonUtils;
import unnamed.SpUtils;
import unnamed.StringUtils;
import com.linchaolong.android.imagepicker.ImagePicker;

/**
 * Registered as the click listener on the choose-type text views and head image views built in
 * addItemView, which carry their ObjBean as tag.
 */
public class AddCustDataPageTwoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Holds the request parameters received from the previous page under the "map" extra;
     * fillParams writes field values into this same map and submit sends all of it.
     */
    private HashMap<String, Object> params;
    /**
     * Holds area lists keyed by field parName, filled by loadAreaData so that later taps on the
     * same field skip the request.
     */
    private Map<String, List<Area.DataBean>> areaDataMap = new HashMap<>();
    /**
     * Holds one LinkagePicker per field parName; its data is set only when it is created, so later
     * taps reuse the lists built the first time.
     */
    private Map<String, LinkagePicker> pickerMap = new HashMap<>();
    private DateTimePicker datePicker;
    // 日期选择器当前对应的输入框
    private TextView dateTextView;
    private ImagePicker imagePicker = new ImagePicker();
    /**
     * A value of 0 selects the insert endpoint in submit and any other value the update endpoint;
     * it is 0 when the extra is absent.
     */
    private int type;
    private String ctmId;
    /**
     * When true, the ctf_status row starts as 初诊 with code FST.
     */
    private boolean isNew;
    private String ctmCode;
    /**
     * Holds the bytes of the last cropped head image, set in onCropImage.
     */
    private byte[] imageBytes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_cust_data_page_two;
    }

    @Override
    protected void initView() {
        imagePicker.setTitle("设置头像");
        // Enables cropping, which pickImage configures as a square crop.
        imagePicker.setCropImage(true);
    }

    @Override
    protected void initData() {
        // This must be a HashMap put by the caller under "map"; fillParams and submit use this
        // same instance.
        params = (HashMap<String, Object>) getIntent().getSerializableExtra("map");
        type = getIntent().getIntExtra("type", 0);
        ctmId = getIntent().getStringExtra("id");
        ctmCode = getIntent().getStringExtra("ctmcode");
        isNew = getIntent().getBooleanExtra("new", false);
        //动态添加
        List<AddGuest.DataBean.ObjBean> dataBeans = App.addGuestFields;
        // Rows are added in list order, so App.addGuestFields must already be filled when this
        // page starts.
        for (int i = 0; i < dataBeans.size(); i++) {
            addItemView(dataBeans.get(i));
        }
    }

    /**
     * Inflates one row by parType: 1 gives an editable text row, with the remark layout for the 备注
     * field; 2, 5 and 6 give a tappable choose row; 4 gives a head image row; any other type
     * produces no row. The layouts used must hold tv_left and tv_fill views for the shared steps
     * at the end.
     */
    private void addItemView(AddGuest.DataBean.ObjBean item) {
        View view = null;
        switch (item.parType) {//1 输入框 2/5 选择 3 checkbox 4 图片 6 日期
            case "1":
                //备注
                if (TextUtils.equals("备注", item.parCNNam)) {
                    view = View.inflate(context, R.layout.item_remark, null);
                } else {
                    view = View.inflate(context, R.layout.item_add_typeinput, null);
                }
                EditText editText = (EditText) view.findViewById(R.id.tv_right);
                editText.setHint(StringUtils.orEmpty(item.parPhword));
                editText.setText(StringUtils.orEmpty(item.parVal));
                break;
            case "2":
            case "5":
            case "6":
                view = View.inflate(context, R.layout.item_add_typechoose, null);
                ImageView iv = (ImageView) view.findViewById(R.id.iv);
                TextView text = (TextView) view.findViewById(R.id.tv_right);
                text.setHint(StringUtils.orEmpty(item.parPhword));
                List<AddGuest.DataBean.ObjBean.TwoLevel> vals = item.list;
                // For default values, the label joins the names with "-" and uploadParam gets a
                // JSON array of name/code objects when there are several, or the bare code when
                // there is one. With entries A/a and B/b the text reads A-B and uploadParam holds
                // two objects; with one entry A/a the text reads A and uploadParam is a.
                if (vals != null && !vals.isEmpty()) {
                    String realVal = "";
                    StringBuffer paramBuffer = new StringBuffer();
                    paramBuffer.append("[");
                    //多个默认值
                    for (int j = 0; j < vals.size(); j++) {
                        Map<String, Object> obj = new HashMap<>();
                        if (vals.get(j) != null) {
                            String name = StringUtils.orEmpty(vals.get(j).name);
                            obj.put("name", name);
                            obj.put("code", vals.get(j).code);
                            paramBuffer.append(JsonUtils.toJson(obj) + ",");
                            realVal += name + "-";
                        }
                    }
                    // Drops the trailing "-" added after the last name.
                    text.setText(realVal.length() > 1 ? realVal.substring(0, realVal.length() - 1) : realVal);
                    // Removes the comma after the last object before closing the array.
                    paramBuffer.deleteCharAt(paramBuffer.length() - 1);
                    paramBuffer.append("]");
                    if (vals.size() > 1) {//多个值
                        item.uploadParam = paramBuffer.toString();
                    } else {//一个值
                        item.uploadParam = vals.get(0).code;
                    }
                } else {
                    text.setText(StringUtils.orEmpty(item.parVal));
                }
                // Fields with a search URL get a search icon that opens SearchActivity with that
                // URL.
                if (!TextUtils.isEmpty(item.parSUrl)) {//附加搜索
                    iv.setImageResource(R.mipmap.search);
                    iv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchActivity.start(AddCustDataPageTwoActivity.this, item.parSUrl);
                        }
                    });
                }
                // For a new customer the status field is set to 初诊 with code FST, overriding any
                // default set above.
                if (TextUtils.equals(item.parName, "ctf_status") && isNew) {
                    text.setText("初诊");
                    item.uploadParam = "FST";
                }
                // Within this class, type 5 rows differ from type 2 rows only by this background
                // colour.
                if (TextUtils.equals(item.parType, "5")) {
                    view.setBackgroundColor(Color.parseColor("#F5F4F9"));
                }
                // The tag lets onClick and the pickers find the bean they update.
                text.setTag(item);
                text.setOnClickListener(this);
                break;
            case "4":

                view = View.inflate(context, R.layout.item_add_head, null);
                ImageView ivHead = (ImageView) view.findViewById(R.id.iv);
                ivHead.setTag(item);
                ivHead.setOnClickListener(this);
                break;
        }

        if (view != null) {
            //是否显示
            if (TextUtils.equals(item.parShow, "0")) {
                // Hidden rows are skipped by fillParams but still checked by validateInput.
                view.setVisibility(View.GONE);
            }
            // 是否必填
            if (TextUtils.equals(item.parFill, "1")) {
                view.findViewById(R.id.tv_fill).setVisibility(View.VISIBLE);
            }
            // The row itself is also tagged, and findItemView, fillParams and validateInput read
            // that tag back.
            view.setTag(item);
            TextView tvName = (TextView) view.findViewById(R.id.tv_left);
            tvName.setText(item.parCNNam);
            container.addView(view);
        }
    }

    // 按parName查找对应的输入控件
    private View findItemView(String id) {
        // Returns the tv_right view of the first row whose bean has the given parName, or null
        // when no row matches.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            AddGuest.DataBean.ObjBean bean = (AddGuest.DataBean.ObjBean) view.getTag();
            if (TextUtils.equals(id, bean.parName)) {
                return view.findViewById(R.id.tv_right);
            }
        }
        return null;
    }

    /**
     * Bound by the generated ViewBinder. The right header view submits only when validateInput
     * returns false, meaning no required row is empty, and fillParams runs first so that params
     * holds the current values.
     */
    @OnClick({R.id.iv_back, R.id.tv_change, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change:
                CustData2Activity.start(AddCustDataPageTwoActivity.this, ctmCode);
                break;
            case R.id.tv_right:
                if (!validateInput()) {
                    fillParams();
                    submit();
                }
                break;
        }
    }

    //填入参数
    private void fillParams() {
        // Only visible rows are copied, keyed by parName. Text rows send their trimmed text, and
        // choose rows send uploadParam when a picker or a default set it, otherwise their trimmed
        // label. Head image rows add nothing here.
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            if (view.getVisibility() != View.GONE) {
                AddGuest.DataBean.ObjBean obj = (AddGuest.DataBean.ObjBean) view.getTag();
                if (TextUtils.equals("1", obj.parType)) {//输入框
                    TextView tv = (TextView) view.findViewById(R.id.tv_right);
                    params.put(obj.parName, tv.getText().toString().trim());
                } else if (TextUtils.equals("2", obj.parType) || TextUtils.equals("5", obj.parType) || TextUtils.equals("6", obj.parType)) {
                    if (TextUtils.isEmpty(obj.uploadParam)) {
                        TextView tv = (TextView) view.findViewById(R.id.tv_right);
                        params.put(obj.parName, tv.getText().toString().trim());
                    } else {
                        params.put(obj.parName, obj.uploadParam);
                    }
                }
            }
        }
    }

    private void submit() {
        // The ctm_addr value is stored under the ADRESS preference before the edit check, so it is
        // saved even when the request is stopped below; the value must be a String or the cast
        // throws.
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if ("ctm_addr".equals(entry.getKey())) {
                SpUtils.putString(context, "ADRESS", (String) entry.getValue());//保存地址
                break;
            }
        }
        // 授权码只拥有查看权限
        if (!UserDbHelper.getInstance(context).canEdit()) {
            // A view-only login gets a toast and no request is built.
            Toast.makeText(context, "当前登录的授权码只拥有查看权限", Toast.LENGTH_SHORT).show();
            return;
        }
        String url = "";
        if (type == 0) {//添加
            url = CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbCustomer/insert";
        } else {
            url = CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/zsbCustomer/update";
        }
        // ctm_id is added next to the form params, and on success the main screen opens with "fz".
        HttpRequest.with(context)
                .url(url)
                .param("ctm_id", ctmId)
                .params(params)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        //添加成功 跳转
                        MainActivity.start(AddCustDataPageTwoActivity.this, "fz");
                    }
                });
    }

    /**
     * Returns true at the first required row that fails, after a toast naming it, and false when
     * all pass. Text and choose rows fail on empty trimmed tv_right text, so a choose row passes
     * once any label is shown. Type 3 rows pass when at least one check box in their flow is
     * checked, and type 4 rows are not checked.
     */
    private boolean validateInput() {
        //判断必填是否填写
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            AddGuest.DataBean.ObjBean item = (AddGuest.DataBean.ObjBean) view.getTag();
            if (TextUtils.equals(item.parFill, "1")) {
                if (!TextUtils.equals(item.parType, "3") && !TextUtils.equals(item.parType, "4")) {
                    TextView tv = (TextView) view.findViewById(R.id.tv_right);
                    if (TextUtils.isEmpty(tv.getText().toString().trim())) {
                        Toast.makeText(context, "请输入" + item.parCNNam, Toast.LENGTH_SHORT).show();
                        return true;
                    }
                } else if (TextUtils.equals(item.parType, "3")) {//多选
                    //单独验证
                    FlowLayout flow = (FlowLayout) view.findViewById(R.id.flow);
                    //判断是否都未选中
                    boolean isNull = true;
                    for (int j = 0; j < flow.getChildCount(); j++) {
                        CheckBox checkBox = (CheckBox) flow.getChildAt(j);
                        if (checkBox.isChecked()) {
                            isNull = false;
                            break;
                        }
                    }
                    if (isNull) {
                        Toast.makeText(context, "请选择您的信息来源", Toast.LENGTH_SHORT).show();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 选择时间
     */
    private void showDatePicker(final TextView textView) {
        // The picker is built once and its listener reads this field, so the field is reset on
        // each call; that way the choice reaches the row just tapped.
        dateTextView = textView;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        if (datePicker == null) {
            // The range runs from the fixed start string to the time when the picker is first
            // built; later calls do not move the upper bound.
            datePicker = new DateTimePicker(context, "1918-01-01 12:00", format.format(new Date()), true);
            datePicker.setOnTimeSelectListener(new DateTimePicker.OnTimeSelectListener() {
                @Override
                public void onTimeSelected(String s) {
                    // Keeps the first ten characters, the yyyy-MM-dd part, and drops the time.
                    String date = s.substring(0, 10);
                    dateTextView.setText(date);
                    ((AddGuest.DataBean.ObjBean) dateTextView.getTag()).uploadParam = date;
                }
            });
            datePicker.setCancelable(true);

        }
        datePicker.show();
    }

    // 地区
    private void showAreaPicker(final TextView textView) {
        final AddGuest.DataBean.ObjBean item = (AddGuest.DataBean.ObjBean) textView.getTag();
        if (TextUtils.isEmpty(item.parUrl)) {
            return;
        }
        // The area list is requested only when nothing is cached for this parName; an empty cached
        // list counts as missing.
        List<Area.DataBean> list = areaDataMap.get(item.parName);
        if (list == null || list.isEmpty()) {
            loadAreaData(textView, item);
        } else {
            showLinkPicker(textView, item);
        }
    }

    /**
     * 显示地区选择器
     */
    private void showLinkPicker(TextView textView, AddGuest.DataBean.ObjBean item) {
        //第一组数据
        List<LinkBean> firstItems = new ArrayList<>();
        //第二组数据
        Map<Integer, List<LinkBean>> secondItems = new HashMap<>();
        // secondItems is keyed by the index of the first-level entry; an entry whose obj is null
        // gets no key there.
        List<Area.DataBean> areaList = areaDataMap.get(item.parName);
        for (int i = 0; i < areaList.size(); i++) {
            Area.DataBean areaItem = areaList.get(i);
            //第一组
            LinkBean linkBean = createLinkBean(areaItem.name, areaItem.code);
            firstItems.add(linkBean);

            //第二组
            List<Area.DataBean.ObjBean> items = areaItem.obj;
            if (items != null) {
                List<LinkBean> itemLink = new ArrayList<>();
                for (int j = 0; j < items.size(); j++) {
                    itemLink.add(createLinkBean(items.get(j).name, items.get(j).code));
                }
                secondItems.put(i, itemLink);
            }
        }
        // The picker is built and given its data only on first use for this parName; later calls
        // show the cached picker.
        LinkagePicker picker = pickerMap.get(item.parName);
        if (picker == null) {
            picker = new LinkagePicker(context);
            picker.setOnLinkageSelectListener(new LinkagePicker.OnLinkageSelectListener() {
                @Override
                public void onSelected(String firstItem, String firstCode, String secondItem, String secondCode) {
                    AddGuest.DataBean.ObjBean item = (AddGuest.DataBean.ObjBean) textView.getTag();
                    // With no second-level choice only the first code is stored. Otherwise
                    // uploadParam becomes the two-object array from buildLinkParam and the label
                    // reads first-second.
                    if (TextUtils.isEmpty(secondItem)) {
                        item.uploadParam = firstCode;
                        textView.setText(firstItem);
                    } else {
                        //保存code
                        item.uploadParam = buildLinkParam(firstItem, firstCode, secondItem, secondCode);
                        textView.setText(firstItem + "-" + secondItem);
                    }
                    Log.e(TAG, "handle: " + item.uploadParam);
                }
            });
            picker.setData(firstItems, secondItems);
            picker.setCyclic(false);
            pickerMap.put(item.parName, picker);
        }
        picker.show();
    }

    /**
     * json拼接
     */
    private String buildLinkParam(String firstItem, String firstCode, String secondItem, String secondCode) {
        // Joins two JsonUtils objects with a comma inside brackets; for first A/a and second B/b
        // it yields an array holding the A/a object, then the B/b object.
        StringBuffer paramBuffer = new StringBuffer();
        paramBuffer.append("[");
        Map<String, Object> obj = new HashMap<>();
        obj.put("name", firstItem);
        obj.put("code", firstCode);
        paramBuffer.append(JsonUtils.toJson(obj) + ",");

        HashMap<String, String> obj2 = new HashMap<>();
        obj2.put("name", secondItem);
        obj2.put("code", secondCode);
        paramBuffer.append(JsonUtils.toJson(obj2));

        paramBuffer.append("]");
        return paramBuffer.toString();
    }

    private LinkBean createLinkBean(String name, String code) {
        LinkBean bean = new LinkBean();
        bean.name = name;
        bean.code = code;
        return bean;
    }

    /**
     * 加载地区信息
     */
    private void loadAreaData(final TextView textView, final AddGuest.DataBean.ObjBean item) {
        // Requests the field's parUrl under the hosp_interface/mvc path of the base URL.
        HttpRequest.with(context)
                .url(CallConfig.getBaseUrl(context) + "/hosp_interface/mvc/" + item.parUrl)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        super.onSuccess(s);
                        Area area = new Gson().fromJson(s, Area.class);
                        // An empty or missing data list shows a toast and caches nothing, so the
                        // next tap requests again.
                        if (area.data == null || area.data.isEmpty()) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The list is cached before showing the picker because showLinkPicker
                        // reads it from areaDataMap.
                        areaDataMap.put(item.parName, area.data);
                        showLinkPicker(textView, item);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // Views without a bean tag are ignored.
        if (view.getTag() == null) {
            return;
        }
        AddGuest.DataBean.ObjBean item = (AddGuest.DataBean.ObjBean) view.getTag();
        // The order of these checks decides the action: date type first, then any field with
        // parUrl, then the ctf_status field, then head images. A choose row that matches none of
        // them does nothing when tapped.
        if (TextUtils.equals(item.parType, "6")) {//日期
            showDatePicker((TextView) view);
        } else if (!TextUtils.isEmpty(item.parUrl)) {
            showAreaPicker((TextView) view);
        } else if (TextUtils.equals(item.parName, "ctf_status")) {  //状态
            showStatusDialog((TextView) view);
        } else if (TextUtils.equals(item.parType, "4")) { //图片
            pickImage((ImageView) view);
        }
    }

    private void showStatusDialog(final TextView textView) {
        // names and codes are parallel arrays: the entry at index i shows names[i] and stores
        // codes[i], so the second entry stores FID.
        final String[] names = {"初诊", "复诊", "再消费", "复查", "其他",};
        final String[] codes = {"FST", "FID", "THR", "CHK", "OTH"};

        final AddGuest.DataBean.ObjBean item = (AddGuest.DataBean.ObjBean) textView.getTag();
        View contentView = View.inflate(context, R.layout.dialog_gender, null);
        ((TextView) contentView.findViewById(R.id.tv_desc)).setText("状态");
        // This local container is the dialog's list, not the activity's form container.
        LinearLayout container = (LinearLayout) contentView.findViewById(R.id.container);
        // A new dialog is built on each call; a click on an entry dismisses it.
        final Dialog dialog = new Dialog(context);
        for (int i = 0; i < names.length; i++) {
            View itemView = View.inflate(context, R.layout.item_dialog_text, null);
            TextView tv = (TextView) itemView.findViewById(R.id.tv);
            View dot = itemView.findViewById(R.id.dot);
            View line = itemView.findViewById(R.id.line);
            // The divider is hidden under the last entry only.
            line.setVisibility(i == names.length - 1 ? View.GONE : View.VISIBLE);
            tv.setText(names[i]);
            // The entry whose name matches the current label gets the green dot, the rest get
            // gray.
            if (TextUtils.equals(textView.getText().toString(), names[i])) {
                dot.setBackgroundResource(R.drawable.dot_green);
            } else {
                dot.setBackgroundResource(R.drawable.dot_gray);
            }
            final int index = i;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    textView.setText(names[index]);
                    item.uploadParam = codes[index];
                    dialog.dismiss();
                }
            });
            container.addView(itemView);
        }
        dialog.setContentView(contentView);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed to the image picker first; the search branches below run only for
        // RESULT_OK with data.
        imagePicker.onActivityResult(this, requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            String fname = data.getStringExtra("fname");
            String fcode = data.getStringExtra("fcode");
            String sname = data.getStringExtra("sname");
            String scode = data.getStringExtra("scode");
            // Request codes map to fields: 1 to ctm_company, 2 to ctf_ptype and 3 to ctm_empcode1.
            // Each shows the first and second names joined by "-" and stores the two-object array
            // from buildLinkParam.
            if (requestCode == 2) {
                TextView tv = (TextView) findItemView("ctf_ptype");
                AddGuest.DataBean.ObjBean item = (AddGuest.DataBean.ObjBean) tv.getTag();
                tv.setText(fname + "-" + sname);
                item.uploadParam = buildLinkParam(fname, fcode, sname, scode);
            } else if (requestCode == 1) {
                TextView tv = (TextView) findItemView("ctm_company");
                AddGuest.DataBean.ObjBean item = (AddGuest.DataBean.ObjBean) tv.getTag();
                tv.setText(fname + "-" + sname);
                item.uploadParam = buildLinkParam(fname, fcode, sname, scode);
            } else if (requestCode == 3) {

                TextView tv = (TextView) findItemView("ctm_empcode1");
                AddGuest.DataBean.ObjBean item = (AddGuest.DataBean.ObjBean) tv.getTag();
                tv.setText(fname + "-" + sname);
                item.uploadParam = buildLinkParam(fname, fcode, sname, scode);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passed on so the image picker can act on the permission answer.
        imagePicker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    private void pickImage(final ImageView imageView) {
        imagePicker.startChooser(this, new ImagePicker.Callback() {
            @Override
            public void cropConfig(CropImage.ActivityBuilder options) {
                // Sets a square crop: aspect 1:1, rectangle shape, no guidelines, no multi-touch,
                // and a requested size of 960 by 960.
                options.setMultiTouchEnabled(false)
                        .setGuidelines(CropImageView.Guidelines.OFF)
                        .setCropShape(CropImageView.CropShape.RECTANGLE)
                        .setRequestedSize(960, 960)
                        .setAspectRatio(1, 1);
            }

            @Override
            public void onCropImage(Uri uri) {
                imageView.setImageURI(uri);
                try {
                    // On IOException the trace is printed and imageBytes keeps its earlier value.
                    imageBytes = ImageUtil.readBytes(AddCustDataPageTwoActivity.this, uri);
                    Log.e(TAG, "onCropImage: " + imageBytes.length);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPickImage(Uri uri) {

            }

            @Override
            public void onPermissionDenied(int requestCode, String[] permissions, int[] grantResults) {

            }
        });
    }
}
