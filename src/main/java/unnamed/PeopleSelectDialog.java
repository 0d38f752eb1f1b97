package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.drarotec.hmapp.bean.Assigned;

import java.util.ArrayList;
import java.util.List;

/**
 * The people picked so far, listed for a last look. Of kind 1 each can be taken off the list;
 * OK hands the people that stay to the listener.
 */
public class PeopleSelectDialog {

    public interface OnSelectedListener {
        void onSelected(List<Assigned.DataBean> items);
    }

    public final Context context;
    public final boolean removable;
    public String title = "已选人员";
    public List<Assigned.DataBean> items = new ArrayList<>();
    public OnSelectedListener listener;

    public PeopleSelectDialog(Context context) {
        this(context, 0);
    }

    public PeopleSelectDialog(Context context, int type) {
        this.context = context;
        this.removable = type == 1;
    }

    public void setItems(List<Assigned.DataBean> items) {
        this.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        String[] names = new String[items.size()];
        boolean[] kept = new boolean[items.size()];
        for (int i = 0; i < names.length; i++) {
            Assigned.DataBean bean = items.get(i);
            names[i] = TextUtils.isEmpty(bean.dpt_name) ? bean.emp_name : bean.emp_name + "  " + bean.dpt_name;
            kept[i] = true;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (removable) {
            builder.setMultiChoiceItems(names, kept, (dialog, which, isChecked) -> kept[which] = isChecked);
        } else {
            builder.setItems(names, null);
        }
        builder.setPositiveButton("确定", (dialog, which) -> {
            List<Assigned.DataBean> chosen = new ArrayList<>();
            for (int i = 0; i < kept.length; i++) {
                if (kept[i]) {
                    chosen.add(items.get(i));
                }
            }
            if (listener != null) {
                listener.onSelected(chosen);
            }
        }).setNegativeButton("取消", null).show();
    }
}
