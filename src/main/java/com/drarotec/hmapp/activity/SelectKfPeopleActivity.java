/*
 * Lists employees from the server, lets the user narrow them by department, work status and name,
 * check rows and return the checked ones to the caller. initIntentData reads the mode, creates the
 * adapter, sets the title and hooks up search. initView reloads the list from the filter fields,
 * which the search box and both picker dialogs set before calling it again. The mode decides
 * whether only one row may be checked and how the result is encoded; confirming puts index, name,
 * params and, when present, proCode into the result Intent.
 */
package com.drarotec.hmapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.adapter.SelectPeopleAdapter;
import com.drarotec.hmapp.bean.Area;
import com.drarotec.hmapp.bean.Assigned;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.ui.ClearableEditText;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.CallConfig;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.PeopleSelectDialog;
import unnamed.ToastUtils;

/**
 * 选择人员
 * <p>
 * 0:获取所有员工;3:获取开发人员;5:获取所属顾问;6:选择受理人员（只可以选1个）
 */
public class SelectKfPeopleActivity extends BaseActivity {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.tv_second)
    TextView tvDepart;

    
    @BindView(R.id.tv_first)
    TextView tvStatus;
    /**
     * Search text taken when the search key is pressed; sent with every request, even while null
     * or empty.
     */
    public String empName;
    /**
     * One of the status codes from showStatusDialog; left out of the request while empty.
     */
    public String workStatus;
    @BindView(R.id.et)
    ClearableEditText editText;
    /**
     * Department list from loadAreas, led by an added entry that has only its name set.
     */
    public List<Area.DataBean> areas;
    /**
     * Code of the picked department; left out of the request while empty.
     */
    public String deptCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    public SelectPeopleAdapter adapter;
    /**
     * Last list parsed from the server; addAll puts the same bean objects into the adapter's list,
     * so setting checked here also changes the rows shown.
     */
    public List<Assigned.DataBean> employees = new ArrayList<>();
    /**
     * Mode from the type extra, 0 when absent; drives the adapter, the title, the selection rules
     * and the result encoding.
     */
    public int type;
    /**
     * Copied unchanged into the result; -1 when the extra is absent.
     */
    public int index;
    /**
     * Department picker, created once on first use; being non-null also means areas has been
     * loaded.
     */
    public LinkPickerDialog dialog;
    public List<Assigned.DataBean> selectedPeople = new ArrayList<>();
    /**
     * Read only for types 1 to 6 and copied into the result when non-empty.
     */
    public String proCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_kf_people;
    }

    @Override
    public void initView() {
        // The adapter's own list is not cleared here, so old rows stay visible until the response
        // replaces them.
        employees.clear();
        selectedPeople.clear();
        String url;
        // Type 0 uses a fixed endpoint; every other type appends the path given in the url extra.
        if (type == 0) {
            url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbEmployee/queryAllEmployees";
        } else {
            url = CallConfig.getServerIp(context) + "/hosp_interface/mvc/" + getIntent().getStringExtra("url");
        }
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(deptCode)) {
            map.put("emp_dpt_code", deptCode);
        }
        map.put("emp_name", empName);
        if (!TextUtils.isEmpty(workStatus)) {
            map.put("emp_wkstatus", workStatus);
        }
        HttpRequest3.with(context)
                .url(url)
                .params(map)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        Gson gson = new Gson();
                        Assigned assigned = gson.fromJson(result, Assigned.class);
                        // Each reload yields newly parsed beans, so earlier checks do not carry
                        // over unless the response itself sets them.
                        employees = assigned.data;
                        adapter.getDataList().clear();
                        adapter.getDataList().addAll(employees);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void afterInit() {

    }

    @Override
    public void initIntentData() {
        type = getIntent().getIntExtra("type", 0);
        adapter = new SelectPeopleAdapter(type);
        adapter.setOnItemClickListener(new SelectPeopleAdapter.OnItemClickListener() {
            @Override
            public void onItemChecked(int position, boolean checked) {
                // Counts rows whose checked flag is set at the time of the callback, then updates
                // the selection label.
                List<Assigned.DataBean> dataList = adapter.getDataList();
                if (dataList != null) {
                    int count = 0;
                    for (int i = 0; i < dataList.size(); i++) {
                        Assigned.DataBean bean = dataList.get(i);
                        if (bean.checked) {
                            count++;
                        }
                    }
                    // Here the count is ignored: every flag is cleared and only the tapped row
                    // set, so tapping a checked row leaves it checked; with row 2 checked, tapping
                    // row 5 leaves only row 5.
                    if (type == 6) {
                        //受理人员只能选一个
                        for (int j = 0; j < dataList.size(); j++) {
                            dataList.get(j).checked = false;
                        }
                        dataList.get(position).checked = true;

                        adapter.notifyDataSetChanged();
                        tvSelected.setText("已选 1人");
                    } else if (count > 0) {
                        // Type 4 shows one person whenever any row is checked, whatever the count.
                        if (type == 4) {
                            tvSelected.setText("已选 1人");

                        } else {
                            tvSelected.setText("已选 " + count + "人");
                        }
                    } else {
                        tvSelected.setText("已选");
                    }
                }
            }
        });
        lv.setAdapter(adapter);
        index = getIntent().getIntExtra("index", -1);
        // Types 2 and 4 fall through to the last title; type 0 reads no proCode and keeps the
        // layout's title.
        if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6) {
            proCode = getIntent().getStringExtra("proCode");
            if (type == 3) {
                tvTitle.setText("开发人员");
            } else if (type == 1) {
                tvTitle.setText("预约医生");
            } else if (type == 5) {
                tvTitle.setText("所属顾问");
            } else if (type == 6) {
                tvTitle.setText("受理人员");
            } else {
                tvTitle.setText("预约顾问");
            }
        }
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads; returning true consumes it, other actions get
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    empName = editText.getEditableText().toString();
                    initView();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Returns a one-element JSON array: the object built from name and code, between square
     * brackets.
     */
    private String buildParamsJson(String name, String code) {
        StringBuffer sb = new StringBuffer();
        sb.append("[");
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("code", code);
        sb.append(JsonUtils.toJson(map));
        sb.append("]");
        return sb.toString();
    }

    private LinkBean createLinkBean(String name, String code) {
        LinkBean linkBean = new LinkBean();
        linkBean.name = name;
        linkBean.code = code;
        return linkBean;
    }

    /**
     * ROUND_DOWN truncates toward zero, so 0.123456 becomes 0.1234 and -0.123456 becomes -0.1234.
     */
    private double roundToFourDecimals(double value) {
        return BigDecimal.valueOf(value)
                .setScale(4, BigDecimal.ROUND_DOWN)
                .doubleValue();
    }

    /**
     * Expects areas to be loaded; firstList is bound only when the dialog is first created, so
     * later calls show the list from that first time.
     */
    private void showDepartDialog() {
        List<LinkBean> firstList = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            Area.DataBean first = areas.get(i);
            LinkBean linkBean = createLinkBean(first.name, first.code);
            firstList.add(linkBean);
        }
        if (dialog == null) {
            dialog = new LinkPickerDialog(context);
            dialog.setPickedListener(new LinkPickerDialog.PickedListener() {
                @Override
                public void onPicked(String projectName, String projectCode, String deptName, String deptCode) {
                    // Only the first level is bound, so projectName and projectCode carry the
                    // picked department.
                    tvDepart.setText(projectName);
                    SelectKfPeopleActivity.this.deptCode = projectCode;
                    initView();
                }
            });
            dialog.bindTwoLevelFirstDefault(firstList, null);
            dialog.setLoop(false);
        }
        dialog.setCancelOutside(true);
        dialog.show();
    }

    /**
     * Encodes the checked rows into name and params; with none checked it shows a toast and
     * returns null.
     */
    private Intent buildResultIntent() {
        List<Assigned.DataBean> dataList = adapter.getDataList();
        Intent data = new Intent();
        String name = "*";
        double percent;
        String code = "";
        int num = 0;
        for (int i = 0; i < dataList.size(); i++) {
            Assigned.DataBean bean = dataList.get(i);
            if (bean.checked) {
                num++;
                // Divided by 100 and truncated, so 12.3456 gives 0.1234; type 3 leaves it out of
                // the code.
                percent = bean.percent / 100.0;
                percent = roundToFourDecimals(percent);
                name += bean.emp_name + "/";
                if (type == 3) {
                    code += bean.emp_code + ";";
                } else {
                    code += bean.emp_code + "[" + percent + "];";
                }
            }
        }
        data.putExtra("index", index);
        if (num > 1) {
            //选择了多人
            name = name.substring(0, name.length() - 1);
            code = "&" + "(" + num + ")" + code;
            if (type == 3) {
                //去掉开头的*和&以及末尾的;
                String jsonName = name.substring(1, name.length());
                String jsonCode = code.substring(1, code.length() - 1);
                data.putExtra("params", buildParamsJson(jsonName, jsonCode));
            } else {
                data.putExtra("params", name + code);
            }
            // Unlike the single case, this name keeps its leading *.
            data.putExtra("name", name);
        } else if (num == 1) {
            //选择了一人
            if (code.contains("[")) {
                // Cutting at [ also drops the trailing ;, so a1[0.5]; becomes a1; type 3 has no [
                // and keeps a1; until the trim below.
                code = code.substring(0, code.indexOf("["));
            }
            // Strips the leading * and trailing /, so *A/ becomes A.
            name = name.substring(1, name.length() - 1);
            if (type == 3) {
                data.putExtra("params", buildParamsJson(name, code.substring(0, code.length() - 1)));
            } else {
                data.putExtra("params", code);
            }
            data.putExtra("name", name);
        } else {
            ToastUtils.show("请选择员工");
            return null;
        }
        if (data != null) {
            if (!TextUtils.isEmpty(proCode)) {
                data.putExtra("proCode", proCode);
            }
        }
        return data;
    }

    @OnClick({R.id.iv_back, R.id.tv_sure, R.id.ll_first, R.id.ll_second, R.id.tv_selected, R.id.ll_fourth})
    public void onViewClicked(View view) {
        // tv_sure finishes only when buildResultIntent returns an Intent, so an empty selection
        // keeps the screen open.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sure:
                Intent data = buildResultIntent();
                if (data != null) {
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
                break;
            case R.id.ll_first:
                showStatusDialog();
                break;
            case R.id.ll_second:
                // The first tap fetches departments and loadAreas opens the dialog; later taps
                // reuse the dialog without fetching again.
                if (dialog == null) {
                    loadAreas();
                } else {
                    showDepartDialog();
                }
                break;
            case R.id.tv_selected:
                showSelectedPeopleDialog();
                break;
        }
    }

    /**
     * Names and codes pair by index; a new dialog is built on every call, unlike the department
     * picker.
     */
    private void showStatusDialog() {
        String[] names = new String[]{"空闲", "忙碌", "离开", "休息"};
        String[] codes = new String[]{"N", "Y", "L", "W"};
        List<LinkBean> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            list.add(LinkBuilder.createLink(names[i], codes[i]));
        }
        final LinkPickerDialog dialog = new LinkPickerDialog(context);
        dialog.setPickedListener(new LinkPickerDialog.PickedListener() {
            @Override
            public void onPicked(String projectName, String projectCode, String deptName, String deptCode) {
                workStatus = projectCode;
                tvStatus.setText(projectName);
                initView();
            }
        });
        dialog.bindTwoLevelFirstDefault(list, null);
        dialog.setLoop(false);
        dialog.setCancelOutside(true);
        dialog.show();
    }

    /**
     * Does nothing when the adapter list is null or empty; otherwise needs at least one checked
     * row.
     */
    private void showSelectedPeopleDialog() {
        selectedPeople.clear();
        List<Assigned.DataBean> dataList = adapter.getDataList();
        if (dataList != null && dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).checked) {
                    selectedPeople.add(dataList.get(i));
                }
            }
            if (selectedPeople.size() == 0) {
                ToastUtils.show("选择不能为空！");
                return;
            }
            PeopleSelectDialog selectDialog = new PeopleSelectDialog(context, 1);
            selectDialog.setItems(selectedPeople);
            selectDialog.setTitle("已选人员");
            selectDialog.show();
            // An employee stays checked only if its emp_code matches a returned item, so people
            // removed in the dialog are unchecked; with A and B checked and [A] returned, only A
            // remains and the label counts 1.
            selectDialog.setOnSelectedListener((List<Assigned.DataBean> items) -> {
                for (int i = 0; i < employees.size(); i++) {
                    employees.get(i).checked = false;
                    Assigned.DataBean bean1 = employees.get(i);
                    for (int j = 0; j < items.size(); j++) {
                        Assigned.DataBean bean2 = items.get(j);
                        if (bean1.emp_code.equals(bean2.emp_code)) {
                            employees.get(i).checked = true;
                            break;
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                if (items.size() > 0) {
                    tvSelected.setText("已选 " + items.size() + "人");
                } else {
                    tvSelected.setText("已选");
                }
            });
        }
    }

    /**
     * Adds a placeholder named 全部 at index 0 with no code set here, then opens the department
     * dialog once the response arrives.
     */
    private void loadAreas() {
        HttpRequest3.with(context)
                .url(CallConfig.getServerIp(context) + "/hosp_interface/mvc/zsbDeparment/query")
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String result) {
                        super.onFinish(result);
                        Gson gson = new Gson();
                        Area area = gson.fromJson(result, Area.class);
                        areas = area.data;
                        Area.DataBean dataBean = new Area.DataBean();
                        dataBean.name = "全部";
                        areas.add(0, dataBean);
                        showDepartDialog();
                    }
                });
    }
}
