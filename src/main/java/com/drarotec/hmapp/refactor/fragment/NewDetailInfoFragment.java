/*
 * Shows one customer record as an editable form and saves it. createPresenter reads keyValue and
 * partType from the arguments, and loadData turns partType into a checkType and asks
 * DetailInfoPresenter for the record. Each showTable* method builds a row view for one field type
 * and binds its input, and addRow places the bound rows into container. Row taps go through
 * onClick, picked results come back in onActivityResult into the row text and its bean's
 * uploadValue, and onCleared collects the values and saves them.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseSearchActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.refactor.activity.NewSearchActivity;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewCustDialogBean;
import com.drarotec.hmapp.refactor.bean.NewTableBean;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import unnamed.DetailInfoPresenter;
import unnamed.LinkBuilder;
import unnamed.UserDbHelper;
import unnamed.ModuleType;
import unnamed.SimpleTextWatcher;
import unnamed.ToastUtils;

public class NewDetailInfoFragment extends NewBaseTableFragment<DetailInfoPresenter> {

    @BindView(R.id.container)
    LinearLayout container;

    /**
     * keyValue and partType come from the arguments, checkType is derived from partType in
     * loadData, and lockFlag decides in addRow whether rows are disabled.
     */
    public String keyValue, checkType;
    public ModuleType partType;
    public boolean lockFlag;

    /**
     * No arguments are attached here, yet createPresenter reads "keyValue" and "partType" from
     * getArguments(), so a Bundle with both must be set before the presenter is created.
     */
    public static NewDetailInfoFragment newInstance() {
        return new NewDetailInfoFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_detail_info;
    }

    @Override
    public void showTableItem(BaseTableBean bean, final int position) {
        View view = createRowView(bean.type, position);
        if (view != null) {
            EditText et = (EditText) view.findViewById(R.id.tv_right);
            // Numeric keyboard and a two-character limit, so this row accepts at most a two-digit
            // number such as 42.
            et.setInputType(InputType.TYPE_CLASS_NUMBER);
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
            et.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable sequence) {
                    String text = sequence.toString();
                    Calendar now = Calendar.getInstance();
                    int nowYear = now.get(Calendar.YEAR);
                    TextView view1 = (TextView) findRowValueView("ctm_datebirth");
                }
            });

            bindEditText(bean, view, et);
            bindClearIcon(bean, view, et, position);
        }
    }

    @Override
    public void showTableFlag(final BaseTableBean bean, int position) {
        View view = createRowView(bean.type, position);
        if (view != null) {
            EditText et = (EditText) view.findViewById(R.id.tv_right);
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            et.setInputType(InputType.TYPE_CLASS_TEXT);

            bindEditText(bean, view, et);
            bindClearIcon(bean, view, et, position);
        }
    }

    @Override
    public void showTableEntry(BaseTableBean bean) {
        // Hides the soft keyboard before opening NewSearchActivity with the field name and its
        // fuzzySearchUrl.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        BaseSearchActivity.startSearchFromFragment(NewDetailInfoFragment.this, bean.name, bean.fuzzySearchUrl, NewSearchActivity.class);
    }

    @Override
    public void showTableLabel(BaseTableBean bean, int position) {
    }

    @Override
    public void addRow(BaseTableBean bean, View rowView) {
        // The row is always bound and shown. A locked form shows its rows disabled, so they are
        // read-only.
        bindRowView(bean, rowView);
        if (lockFlag) {
            setRowEnabled(rowView, false);
        }
        // ViewGroup.addView throws IllegalStateException for a view that already has a parent, so
        // a row that is already attached is just rebound and stays where it is.
        if (rowView.getParent() == null) {
            container.addView(rowView);
        }
    }

    /**
     * Walks the whole subtree: for a row layout holding a label and an EditText, all three views
     * get the same enabled flag.
     */
    private void setRowEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setRowEnabled(group.getChildAt(i), enabled);
            }
        }
    }

    public boolean lockState;

    @Override
    public void showToast(String msg) {
        lockState = lockFlag;
    }

    @Override
    public ViewGroup getRowContainer() {
        return container;
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    @Override
    public void refreshTable() {
    }

    @Override
    public void showTableNote(BaseTableBean bean, int position, String notification) {
        super.showTableNote(bean, position, notification);
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void onCleared() {
        // Without the permission reported by isAzcTrue, nothing is collected or saved and only a
        // toast is shown.
        if (!UserDbHelper.getInstance(this.context).isAzcTrue()) {
            ToastUtils.showShort(getString(R.string.see_authority));
            return;
        }
        HashMap<String, Object> params = collectFormValues();
        if (params != null && params.size() != 0) {
            // A map whose single entry is "required" is shown as a message instead of being saved;
            // if "required" sits next to other fields, the map is still saved.
            if (params.size() == 1 && params.get("required") != null) {
                ToastUtils.showShort((String) params.get("required"));
            } else {
                ((DetailInfoPresenter) presenter).saveDetail(params);
            }
        } else {
            // A null or empty map means there is nothing to save.
            ToastUtils.showShort("暂无数据");
        }
    }

    @Override
    public void showCustomerDialog(int type, List<NewCustDialogBean.DataBean> items) {
    }

    @Override
    public void onLoadError() {
    }

    @Override
    public void showTableData(List<NewTableBean.DataBean> tableData, List<LinkBean> linkList) {
    }

    @Override
    public void onRowAction(BaseTableBean bean, int position) {
        // Clearing needs the value view found by field name; if that view is missing, uploadValue
        // is left unchanged as well.
        TextView view = (TextView) findRowValueView(bean.name);
        if (view != null) {
            view.setText("");
            bean.uploadValue = "";
        }
    }

    @Override
    public DetailInfoPresenter createPresenter() {
        keyValue = getArguments().getString("keyValue");
        partType = (ModuleType) getArguments().getSerializable("partType");
        return new DetailInfoPresenter();
    }

    @Override
    public void loadData() {
        if (presenter != null) {
            // Phone form and phone order types map to "2", triage and consult to "3", and every
            // other type, including a null partType, to "1".
            if (partType == ModuleType.PHONE_FORM_TYPE || partType == ModuleType.PHONE_ORDER_TYPE) {
                checkType = "2";
            } else if (partType == ModuleType.TRIAGE_TYPE || partType == ModuleType.CONSULT_TYPE) {
                checkType = "3";
            } else {
                checkType = "1";
            }
            ((DetailInfoPresenter) presenter).loadDetail(keyValue, checkType);
        }
    }

    @Override
    public void showTableDetail(BaseTableBean bean, int position) {
        View view = createRowView(bean.type, position);
        if (view != null) {
            EditText et = (EditText) view.findViewById(R.id.tv_right);
            // Same 30-character limit as showTableFlag, but the input type is left as the layout
            // defines it.
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
            bindEditText(bean, view, et);
            bindClearIcon(bean, view, et, position);
        }
    }

    @Override
    public void showTableRow(BaseTableBean bean, final int position) {
        View view = createRowView(bean.type, position);
        if (view != null) {
            EditText et = (EditText) view.findViewById(R.id.tv_right);
            et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
            // Only digits are accepted, at most 11 characters.
            et.setKeyListener(DigitsKeyListener.getInstance("1234567890"));

            bindEditText(bean, view, et);
            bindClearIcon(bean, view, et, position);
        }
    }

    @Override
    public void onClick(View v) {
        // Untagged views are ignored; a tagged view is cast to a TextView whose tag is the row's
        // BaseTableBean.
        if (v.getTag() == null) {
            return;
        }
        BaseTableBean bean = (BaseTableBean) v.getTag();
        TextView et = (TextView) v;
        // Focus moves to the tapped field while the soft keyboard is kept hidden.
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        if (bean != null) {
            String type = bean.type;
            // Types "2" and "7" both go to onValueViewClick, "3" to onBeanChanged, and "6" to a
            // date picker (mode 1 for ctm_datebirth, mode 3 otherwise); any other type only takes
            // focus.
            if ("2".equals(type)) {
                onValueViewClick(et);
            } else if ("3".equals(type)) {
                onBeanChanged(bean);
            } else if ("6".equals(type)) {
                if (TextUtils.equals("ctm_datebirth", bean.name)) {
                    showDateTimePicker(et, 1);
                } else {
                    showDateTimePicker(et, 3);
                }
            } else if ("7".equals(type)) {
                onValueViewClick(et);
            }
        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Cancelled results are ignored, and the result must name its row through parName, which
        // must still be found in the form.
        if (result != Activity.RESULT_OK) {
            return;
        }
        String parName = data.getStringExtra("parName");
        if (TextUtils.isEmpty(parName)) {
            return;
        }
        TextView view = (TextView) findRowValueView(parName);
        if (view == null) {
            return;
        }
        // Request 1 stores the single fcode both as the shown text and as uploadValue.
        if (request == 1) {
            String fcode = data.getStringExtra("fcode");
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            BaseTableBean rowItem = (BaseTableBean) view.getTag();
            view.setText(fcode);
            rowItem.uploadValue = fcode;
        } else if (request == 2
            || request == 3
            || request == 5
            || request == 4
            || request == 6
            || request == 13) {
            String dname = data.getStringExtra("dname");
            String dcode = data.getStringExtra("dcode");
            String fname = data.getStringExtra("fname");
            String fcode = data.getStringExtra("fcode");
            String sname = data.getStringExtra("sname");
            String scode = data.getStringExtra("scode");

            view.setFocusableInTouchMode(true);
            view.requestFocus();
            BaseTableBean rowItem = (BaseTableBean) view.getTag();
            // Three-level picks show as dname-fname-sname, so names A, B and C display "A-B-C",
            // while uploadValue holds what LinkBuilder.createLevelTriple builds from all six
            // values.
            String a = dname + "-" + fname + "-" + sname;
            view.setText(a);
            rowItem.uploadValue = LinkBuilder.createLevelTriple(dname, dcode, fname, fcode, sname, scode);
        }
    }


    public int sequence = 0;

}
