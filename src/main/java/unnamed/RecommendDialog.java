/*
 * Shows a dialog listing consult beans that the user can tick and confirm. The constructor must
 * run initDialog, findViews and bindListeners in that order: views are looked up in the dialog's
 * content, and listeners attach to those views. setData copies the caller's beans into dataList
 * and mirrors them into the adapter. On confirm, the checked beans are collected and passed to the
 * callback, then the dialog closes unless keepOpen is set.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewConsultBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendDialog {

    public Dialog dialog = null;
    public Context context = null;
    public TextView titleView = null;
    public ListView listView = null;
    public TextView cancelView = null;
    public TextView sureView = null;
    public SelectionCallback callback;

    /**
     * When true, confirming leaves the dialog open; cancel and a tap outside still dismiss it.
     */
    public boolean keepOpen = false;
    public ConsultAdapter adapter = null;
    public List<NewConsultBean.DataBean> dataList = new ArrayList<>();
    /**
     * Rebuilt as a new list on each confirm while a callback is set, and null until the first such
     * confirm.
     */
    public List<NewConsultBean.DataBean> selectedList = null;

    public RecommendDialog(Context context) {
        this.context = context;
        initDialog();
        findViews();
        bindListeners();
    }

    public final void initDialog() {
        // The guard keeps an existing dialog, so a second call does not replace its views or
        // listeners.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Content must be set before findViews, which looks its views up in this layout.
            dialog.setContentView(R.layout.dialog_change_recommend);
            Window mWindow = dialog.getWindow();
            // 设置背景透明
            mWindow.setBackgroundDrawableResource(R.color.transparent);
            WindowManager.LayoutParams params = mWindow.getAttributes();
            // Multiplies before dividing to keep precision: 1080 px gives 5400 / 6 = 900 px, and
            // 1000 px gives 833 rather than the 830 that dividing first would give.
            params.width = DisplayUtils2.getScreenWidth(context) * 5 / 6;
            mWindow.setAttributes(params);
        }
    }

    public final void bindListeners() {
        cancelView.setOnClickListener(v -> onCancelClick(v));
        sureView.setOnClickListener(v -> onSureClick(v));
        // The lambda parameter shadows the dialog field and receives the DialogInterface that
        // fired the event.
        dialog.setOnShowListener(dialog -> onDialogShow(dialog));
        dialog.setOnDismissListener(dialog -> onDialogDismiss(dialog));
    }

    public final void findViews() {
        titleView = dialog.findViewById(R.id.tv_title);
        listView = dialog.findViewById(R.id.listView);
        cancelView = dialog.findViewById(R.id.tv_cancel);
        sureView = dialog.findViewById(R.id.tv_sure);
        // The adapter exists only after this runs, so setData can be called only on a constructed
        // dialog.
        adapter = new ConsultAdapter();
        listView.setAdapter(adapter);
    }

    public final void onCancelClick(View v) {
        dialog.dismiss();
    }

    public final void onSureClick(View v) {
        // With no callback nothing is collected, but the dialog still closes unless keepOpen is
        // set.
        if (null != callback) {
            selectedList = new ArrayList<>();
            // Reads checked from the copies in dataList, not from the caller's beans; e.g. three
            // beans with only the second checked yield a one-item list.
            for (int i = 0; i < dataList.size(); i++) {
                NewConsultBean.DataBean bean = dataList.get(i);
                if (bean.checked)
                    selectedList.add(bean);
            }
            callback.onSelected(selectedList);
        }
        if (!keepOpen)
            dialog.dismiss();
    }

    public final void onDialogShow(DialogInterface dialog) {

    }

    public final void onDialogDismiss(DialogInterface dialog) {

    }

    public void setData(List<NewConsultBean.DataBean> data) {
        // Copy the beans so the dialog's selection does not change the caller's list
        for(int i = 0; i< data.size(); i++) {
            NewConsultBean.DataBean bean = data.get(i);
            NewConsultBean.DataBean bean1 = new NewConsultBean.DataBean();
            bean1.checked = bean.checked;
            bean1.empName = bean.empName;
            bean1.empCode = bean.empCode;
            bean1.dptName = bean.dptName;
            bean1.empId = bean.empId;
            bean1.H_id = bean.H_id;
            bean1.empSex = bean.empSex;
            bean1.emp_wkstatus = bean.emp_wkstatus;
            bean1.pst_name = bean.pst_name;
            bean1.percent = bean.percent;
            dataList.add(bean1);
        }
        // The adapter's own list is cleared and refilled in place, and notifyDataSetChanged then
        // redraws the ListView.
        List<NewConsultBean.DataBean> mDefaultData = adapter.getData();
        mDefaultData.clear();
        mDefaultData.addAll(dataList);
        adapter.notifyDataSetChanged();
    }

    public void setOnSelectorListener(SelectorListener listener) {

    }

    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    public void show() {
        dialog.show();
    }

    public interface SelectorListener {

    }

    public interface SelectionCallback {
        void onSelected(List<NewConsultBean.DataBean> list);
    }
}
