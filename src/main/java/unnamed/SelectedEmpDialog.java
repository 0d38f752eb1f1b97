package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.drarotec.hmapp.refactor.bean.NewConsultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud employees picked so far, listed for a last look; when removable each can be taken off
 * the list. OK hands the employees that stay to the listener.
 */
public class SelectedEmpDialog {

    public interface OnConfirmListener {
        void onConfirm(List<NewConsultBean.DataBean> employees);
    }

    public final Context context;
    public boolean removable;
    public List<NewConsultBean.DataBean> employees = new ArrayList<>();
    public OnConfirmListener listener;

    public SelectedEmpDialog(Context context) {
        this.context = context;
    }

    public void setEmployees(List<NewConsultBean.DataBean> employees) {
        this.employees = employees == null ? new ArrayList<>() : new ArrayList<>(employees);
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * The list is built when OK is pressed, so setRemovable may still come after this.
     */
    public void showDialog() {
        String[] names = new String[employees.size()];
        boolean[] kept = new boolean[employees.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = employees.get(i).empName;
            kept[i] = true;
        }
        new AlertDialog.Builder(context).setTitle("已选员工")
                .setMultiChoiceItems(names, kept, (dialog, which, isChecked) -> {
                    if (removable) {
                        kept[which] = isChecked;
                    } else {
                        kept[which] = true;
                        ((AlertDialog) dialog).getListView().setItemChecked(which, true);
                    }
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    List<NewConsultBean.DataBean> chosen = new ArrayList<>();
                    for (int i = 0; i < kept.length; i++) {
                        if (kept[i]) {
                            chosen.add(employees.get(i));
                        }
                    }
                    if (listener != null) {
                        listener.onConfirm(chosen);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
