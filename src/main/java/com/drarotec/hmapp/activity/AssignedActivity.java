/*
 * Lets the user pick employees from a server-fed list, optionally filtered by department, and
 * returns the selection to the caller as a result Intent. initIntentData reads the launch type,
 * creates the adapter and adjusts the title and percent row. initView loads employees for the
 * current department code into that adapter, and afterInit keeps the fixed-percent field and
 * checkbox in step with the adapter. The department picker is fetched on the first tap and then
 * reused, and each pick reloads the list. Confirming encodes the checked rows into the extras
 * params, name and index, plus proCode when one was passed in.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.AssignedAdapter;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.Assigned;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.ToastUtils;

/**
 * 指定人员
 */
public class AssignedActivity extends BaseActivity {
    /**
     * Launch mode from the type extra, defaulting to 0; it selects the employee endpoint, the
     * title, whether the percent row shows, and how results are encoded.
     */
    public int type;
    /**
     * Sent as emp_dpt_code; it stays null until a department is picked in the dialog.
     */
    public String deptCode;
    public String proCode;
    /**
     * Echoed back unchanged in the result; it is -1 when the caller passed none.
     */
    public int index;
    public LinkPickerDialog departDialog;
    public List<Area.DataBean> areaList;
    public AssignedAdapter adapter;

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_depart)
    TextView tvDepart;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.et_pecent)
    EditText etPecent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rly_percent)
    RelativeLayout rlyPercent;


    @Override
    public int getLayoutId() {
        return R.layout.activity_assigned;
    }

    @Override
    public void initView() {

        // Type 0 uses the fixed employee query, and every other type takes its path suffix from
        // the url extra. The response handler needs the adapter, so initIntentData must already
        // have run.
        String pathUrl;
        if (type == 0) {
            pathUrl = CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbEmployee/queryAllEmployees";
        } else {
            pathUrl = CallConfig.getServerIp(context) + "/hosp_interface/mvc/" + getIntent().getStringExtra("url");
        }

        HttpRequest3.with(context)
                .url(pathUrl)
                .addParam("emp_dpt_code", deptCode)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String json) {
                        super.onFinish(json);
                        // Each response replaces the list contents entirely, so reloading after a
                        // department pick discards the checked flags held in the earlier items.
                        Assigned employeeResult = new Gson().fromJson(json, Assigned.class);
                        List<Assigned.DataBean> list = employeeResult.data;
                        adapter.getItems().clear();
                        adapter.getItems().addAll(list);
                        adapter.notifyDataSetChanged();

                    }
                });
    }

    @Override
    public void afterInit() {

        etPecent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String pecent = s.toString();
                // Empty input is replaced by 0 and input over 100 by 100.0. Because setText
                // re-enters this method, the nested call pushes the corrected value to the adapter
                // first.
                if (!TextUtils.isEmpty(pecent)) {

                    double percentNum;
                    try {
                        // A parse failure returns before the adapter update, leaving the last
                        // applied percent in place.
                        percentNum = Double.parseDouble(pecent);
                    } catch (NumberFormatException e) {
                        // Incomplete input such as "." or "-"; wait for more characters.
                        return;
                    }
                    if (percentNum > 100) {
                        //大于100就设置100
                        etPecent.setText("100.0");
                    }
                } else {

                    etPecent.setText("0");
                }


                // Reads the field rather than s, so after a correction it gets the replaced text.
                // For example, typing 150 leaves 100.0 in the field and passes 100.0 here.
                adapter.setFixedPercent(cb.isChecked(), Double.parseDouble(etPecent.getText().toString()));
            }
        });

        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The percent is re-applied only when the field holds text; toggling the box while
                // the field is empty leaves the adapter unchanged.
                String pecent = etPecent.getText().toString();
                if (!TextUtils.isEmpty(pecent)) {
                    double percentNum = Double.parseDouble(pecent);
                    adapter.setFixedPercent(isChecked, percentNum);
                }
            }
        });
    }

    @Override
    public void initIntentData() {

        type = getIntent().getIntExtra("type", 0);
        adapter = new AssignedAdapter(type);
        lv.setAdapter(adapter);
        index = getIntent().getIntExtra("index", -1);
        // Types 1 to 4 carry a proCode and hide the percent row. Type 3 gets one title, type 1
        // another, and types 2 and 4 share the third.
        if (type == 1 || type == 2 || type == 3 || type == 4) {

            proCode = getIntent().getStringExtra("proCode");
            if (type == 3) {
                tvTitle.setText("开发人员");
            } else if (type == 1) {
                tvTitle.setText("预约医生");
            } else {
                tvTitle.setText("预约顾问");
            }
            rlyPercent.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.lly_depart, R.id.iv_back, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:

                // A null intent means nothing was checked, so the screen stays open after the
                // toast.
                Intent intent = buildResultIntent();
                if (null != intent) {
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
            case R.id.lly_depart:

                // The first tap fetches departments and builds the dialog; later taps reuse both
                // without another request.
                if (null == departDialog) {
                    requestDepartments();
                } else {

                    showDepartDialog();
                }
                break;
        }
    }

    /**
     * Wraps one JSON object holding the keys name and code in brackets. For example, users A/B and
     * codes c1 yield a one-element array holding name A/B and code c1; the key order follows the
     * HashMap.
     */
    public final String buildParams(String users, String codes) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("[");
        HashMap<String, String> map = new HashMap<>();
        map.put("name", users);
        map.put("code", codes);
        String json = JsonUtils.toJson(map);
        buffer.append(json);
        buffer.append("]");
        return buffer.toString();
    }

    private void requestDepartments() {

        HttpRequest3.with(context).url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbDeparment/query").execute(new ApiResultHandler() {
            @Override
            public void onFinish(String json) {
                super.onFinish(json);
                Area area = new Gson().fromJson(json, Area.class);
                areaList = area.data;
                // An extra entry carrying only a name is inserted ahead of the server's
                // departments.
                Area.DataBean allDept = new Area.DataBean();
                allDept.name = "全部";
                areaList.add(0, allDept);
                showDepartDialog();
            }
        });
    }

    public final LinkBean createLinkBean(String name, String code) {
        LinkBean dataBean = new LinkBean();
        dataBean.name = name;
        dataBean.code = code;
        return dataBean;
    }

    /**
     * Truncates toward zero at four decimals. For example, 12.345678 / 100 = 0.12345678 becomes
     * 0.1234.
     */
    public final double roundPercent(double percent) {
        BigDecimal bigDecimal = BigDecimal.valueOf(percent);
        BigDecimal big = bigDecimal.setScale(4, BigDecimal.ROUND_DOWN);
        double value = big.doubleValue();//保留四位小数后的值
        return value;
    }

    public final void showDepartDialog() {


        // Requires areaList, so this method is reached only after requestDepartments has stored
        // it.
        List<LinkBean> items = new ArrayList<LinkBean>();
        for (int i = 0; i < areaList.size(); i++) {
            Area.DataBean area = areaList.get(i);
            LinkBean dataBean = createLinkBean(area.name, area.code);
            items.add(dataBean);
        }

        // The picker is bound to the list only when it is first created; later calls just show it
        // again.
        if (null == departDialog) {
            departDialog = new LinkPickerDialog(context);
            departDialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String first, String firstCode, String second, String secondCode) {

                    // A pick shows the department name, stores its code and reloads employees for
                    // that code through initView.
                    tvDepart.setText(first);
                    deptCode = firstCode;
                    initView();
                }
            });
            departDialog.bindTwoLevelFirstDefault(items, null);
            departDialog.setLoop(false);

        }
        departDialog.setCancelOutside(true);
        departDialog.show();
    }

    public final Intent buildResultIntent() {
        // Each name is appended with a trailing / after a leading *. Each code ends with ;, and
        // for types other than 3 it also carries its fraction in brackets.
        int totalCount = 0;
        String employeeCodes = "";
        String employeeNames = "*";
        List<Assigned.DataBean> selectedList = adapter.getItems();
        Intent intent = new Intent();
        for (int i = 0; i < selectedList.size(); i++) {

            Assigned.DataBean selectedItem = selectedList.get(i);
            if (selectedItem.checked) {
                totalCount++;

                // The stored percent becomes a fraction, so 50 turns into 0.5 and is appended as
                // c1[0.5].
                double percent = roundPercent(selectedItem.percent / 100.0);
                employeeNames = employeeNames + selectedItem.emp_name + "/";
                if (type == 3) {
                    employeeCodes = employeeCodes + selectedItem.emp_code + ";";

                } else {
                    employeeCodes = employeeCodes + selectedItem.emp_code + "[" + percent + "]" + ";";
                }
            }
        }

        intent.putExtra("index", index);
        // With A (code c1, 50) and B (code c2, 25) checked and type 0, names become *A/B and codes
        // become &(2)c1[0.5];c2[0.25];. So params is *A/B&(2)c1[0.5];c2[0.25]; and name is *A/B.
        if (totalCount > 1) {

            employeeNames = employeeNames.substring(0, employeeNames.length() - 1);
            employeeCodes = "&(" + totalCount + ")" + employeeCodes;

            // For type 3 the codes read &(2)c1;c2;, and cutting the leading & and trailing ; gives
            // buildParams(A/B, (2)c1;c2). The name extra still keeps the leading *.
            if (type == 3) {
                intent.putExtra("params", buildParams(employeeNames.substring(1, employeeNames.length()), employeeCodes.substring(1, employeeCodes.length() - 1)));
            } else {
                intent.putExtra("params", employeeNames + employeeCodes);
            }
            intent.putExtra("name", employeeNames);
        } else if (totalCount == 1) {

            // With a single checked row only its code is kept: c1[0.5]; is cut at the bracket to
            // c1, which drops the percent. For type 3, c1; loses its final ; below, and the names
            // *A/ become A.
            if (employeeCodes.contains("[")) {
                employeeCodes = employeeCodes.substring(0, employeeCodes.indexOf("["));
            }

            employeeNames = employeeNames.substring(1, employeeNames.length() - 1);
            if (type == 3) {
                intent.putExtra("params", buildParams(employeeNames, employeeCodes.substring(0, employeeCodes.length() - 1)));
            } else {

                intent.putExtra("params", employeeCodes);
            }
            intent.putExtra("name", employeeNames);
        } else {
            // Nothing checked: the user gets a toast and the caller gets no intent.
            ToastUtils.show("请选择员工");
            intent = null;
        }

        // proCode is copied into the result only for launches that supplied a non-empty one, which
        // initIntentData reads for types 1 to 4.
        if (null != intent && !TextUtils.isEmpty(proCode)) {
            intent.putExtra("proCode", proCode);
        }


        return intent;
    }
}
