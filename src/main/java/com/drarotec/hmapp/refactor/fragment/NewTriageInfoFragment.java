/*
 * Displays and edits a customer's triage fields as rows built by NewBaseTableFragment inside the
 * container layout. createPresenter reads the "primary_key" argument, and loadData asks the
 * presenter to load info for that key. Taps on rows dispatch by the tagged bean's type to value
 * pickers, date pickers or bean updates. Search screens return picks through onActivityResult,
 * which writes display text and uploadValue into the row's BaseTableBean. onCleared checks
 * permission, collects the form values and hands them to the presenter to save.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

import java.util.HashMap;
import java.util.List;

import unnamed.DetailInfoPresenter;
import unnamed.ToastUtils;
import unnamed.LinkBuilder;
import unnamed.EventBusHelper;
import unnamed.UserDbHelper;

public class NewTriageInfoFragment extends NewBaseTableFragment<DetailInfoPresenter> {
    /**
     * Set in createPresenter, so loadData sends the key only after the presenter has been created.
     */
    public String primaryKey;

    @BindView(R.id.container)
    LinearLayout container;

    /**
     * 创建detail fragment
     */
    public static NewTriageInfoFragment newInstance() {
        return new NewTriageInfoFragment();
    }

    @Override
    public ViewGroup getRowContainer() {
        // Rows built by the base class go into this layout; clearView empties it.
        return container;
    }

    @Override
    public void showCustomerDialog(int position, List<NewCustDialogBean.DataBean> data) {

    }

    @Override
    public DetailInfoPresenter createPresenter() {
        primaryKey = getArguments().getString("primary_key");
        return new DetailInfoPresenter();
    }

    /**
     * Instead of showing an empty layout of its own, this posts int event 116.
     */
    @Override
    public void showEmptyView() {
        //空布局
        EventBusHelper.postIntEvent(116);
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cust_detail_info;
    }

    @Override
    public void clearView() {
        container.removeAllViews();
    }

    @Override
    public void showTableData(List<NewTableBean.DataBean> list, List<LinkBean> tableDatas) {

    }

    @Override
    public void showTableNote(BaseTableBean baseTableBean, int i, String title) {
        super.showTableNote(baseTableBean, i, title);
    }

    @Override
    public void showTableLabel(BaseTableBean baseTableBean, int i) {

    }

    @Override
    public void loadData() {
        // Before the presenter exists this does nothing, so no request is sent.
        if (presenter != null) {
            presenter.loadInfo(primaryKey);
        }
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void refreshTable() {

    }

    @Override
    public void showTableEntry(BaseTableBean entryBean) {
        // The soft keyboard is hidden before the search screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        BaseSearchActivity.startSearchFromFragment(this, entryBean.name, entryBean.fuzzySearchUrl, NewSearchActivity.class);
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored; tagged views are cast to TextView and their tag to
        // BaseTableBean.
        if (v.getTag() == null) {
            return;
        }

        TextView view = (TextView) v;
        // The tapped view gets focus before the dispatch, even when its type matches no branch.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        BaseTableBean baseTableBean = (BaseTableBean) v.getTag();
        if (baseTableBean != null) {
            String type = baseTableBean.type;
            // Types "2" and "7" open the value picker and "3" updates the bean. Type "6" opens a
            // date picker in mode 1 for ctm_datebirth and mode 3 for other fields; any other type
            // does nothing more.
            if ("2".equals(type)) {
                onValueViewClick(view);
            } else if ("3".equals(type)) {
                onBeanChanged(baseTableBean);
            } else if ("6".equals(type)) {
                if (TextUtils.equals("ctm_datebirth", baseTableBean.name)) {
                    showDateTimePicker(view, 1);
                } else {
                    showDateTimePicker(view, 3);
                }
            } else if ("7".equals(type)) {
                onValueViewClick(view);
            }
        }
    }

    @Override
    public void onRowAction(BaseTableBean baseTableBean, int action) {
        //选中的值
        TextView targetView = (TextView) findRowValueView(baseTableBean.name);
        if (targetView != null) {
            targetView.setText("");
            baseTableBean.uploadValue = "";
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is skipped when it is not RESULT_OK, carries no parName, or names a row with no
        // value view.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String parName = data.getStringExtra("parName");
        if (TextUtils.isEmpty(parName)) {
            return;
        }
        TextView rowValueView = (TextView) findRowValueView(parName);
        if (rowValueView == null) {
            return;
        }
        String fname;
        String fcode;
        String sName;
        String sCode;
        BaseTableBean baseTableBean;
        // Request code 1 stores fcode as is; codes 2 to 6 store three levels and show them as
        // d-f-s; code 8 stores two levels padded with empty strings; code 7 stores one level. For
        // example, code 8 with fname A and sname B shows "A-B" and builds the triple from A,
        // fcode, B, scode and two empty pairs. Any other code leaves the row unchanged.
        switch (requestCode) {
            case 1:
                fcode = data.getStringExtra("fcode");
                rowValueView.setFocusableInTouchMode(true);
                rowValueView.requestFocus();
                baseTableBean = (BaseTableBean) rowValueView.getTag();
                rowValueView.setText(fcode);
                baseTableBean.uploadValue = fcode;
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                String dname = data.getStringExtra("dname");
                String dCode = data.getStringExtra("dcode");
                fname = data.getStringExtra("fname");
                fcode = data.getStringExtra("fcode");
                sName = data.getStringExtra("sname");
                sCode = data.getStringExtra("scode");
                rowValueView.setFocusableInTouchMode(true);
                rowValueView.requestFocus();
                baseTableBean = (BaseTableBean) rowValueView.getTag();
                rowValueView.setText(dname + "-" + fname + "-" + sName);
                baseTableBean.uploadValue = LinkBuilder.createLevelTriple(dname, dCode, fname, fcode, sName, sCode);
                break;
            case 8:
                fname = data.getStringExtra("fname");
                fcode = data.getStringExtra("fcode");
                sName = data.getStringExtra("sname");
                sCode = data.getStringExtra("scode");
                rowValueView.setFocusableInTouchMode(true);
                rowValueView.requestFocus();
                baseTableBean = (BaseTableBean) rowValueView.getTag();
                rowValueView.setText(fname + "-" + sName);
                baseTableBean.uploadValue = LinkBuilder.createLevelTriple(fname, fcode, sName, sCode, "", "");
                break;
            case 7:
                fname = data.getStringExtra("fname");
                fcode = data.getStringExtra("fcode");
                rowValueView.setFocusableInTouchMode(true);
                rowValueView.requestFocus();
                baseTableBean = (BaseTableBean) rowValueView.getTag();
                rowValueView.setText(fname);
                baseTableBean.uploadValue = LinkBuilder.createLevelTriple(fname, fcode, "", "", "", "");

                break;
        }
    }

    @Override
    public void onCleared() {
        //判断权限
        if (!UserDbHelper.getInstance(context).isAzcTrue()) {
            ToastUtils.show(getString(R.string.see_authority));
            return;
        }

        HashMap<String, Object> map = collectFormValues();
        // A null or empty form map shows 暂无数据 and stops.
        if (map == null || map.size()==0) {
            ToastUtils.show("暂无数据");
            return;
        }

        // A single-entry map holding "required" is treated as a validation message and shown
        // instead of saving; any other map is passed to the presenter.
        if (map.size() == 1 && map.get("required") != null) {
            ToastUtils.show((String) map.get("required"));
        } else {
            presenter.saveInfo(map);
        }
    }

}
