package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全面管理
 */
public abstract class ManagerListAdapter<T> extends BaseListAdapter2<T> {
    /**
     * These view fields are reassigned on every bindItem to the row being bound, so subclasses may
     * use them only during bindContent and bindExtra.
     */
    public TextView nameView;
    public TextView ageView;
    public ImageView headView;
    public TextView statusView;
    public TextView customerNumberView;
    public TextView cardTypeView;
    public LinearLayout flowLayout;
    public TextView aiTextView;
    public LinearLayout aiLayout;

    public ModuleType type;
    public abstract void bindContent(Context context, T t, int position);
    /**
     * Optional hook; it runs after bindContent, so the views are already filled.
     */
    public void bindExtra(int position, T t) {
        // NO-OP
    }
    public List<BaseLevelBean> levels;

    @Override
    public void bindItem(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        Context context = parent.getContext();
        if (type == ModuleType.CONSULT_TYPE) {
            // ll_ai and tv_ai are looked up only for CONSULT_TYPE; for other types aiLayout and
            // aiTextView keep their last value, null if never set.
            aiLayout = (LinearLayout) viewHolder.findView(convertView, R.id.ll_ai);
            aiTextView = (TextView) viewHolder.findView(convertView, R.id.tv_ai);
        }
        nameView = (TextView) viewHolder.findView(convertView, R.id.tv_name);
        ageView = (TextView) viewHolder.findView(convertView, R.id.tv_age);
        headView = (ImageView) viewHolder.findView(convertView, R.id.iv_head);
        statusView = (TextView) viewHolder.findView(convertView, R.id.tv_status);
        customerNumberView = (TextView) viewHolder.findView(convertView, R.id.tv_customer_number);
        cardTypeView = (TextView) viewHolder.findView(convertView, R.id.tv_card_type);
        flowLayout = (LinearLayout) viewHolder.findView(convertView, R.id.flow);

        T t = items.get(position);
        bindContent(context, t, position);
        bindExtra(position, t);
    }

    @Override
    public int getLayoutId() {
        // type decides both this layout and the ll_ai lookup in bindItem, so the two stay in step:
        // only item_scene_manager is read for those ids.
        if (type == ModuleType.CONSULT_TYPE) {
            return R.layout.item_scene_manager;
        } else {
            return R.layout.item_home_manager;
        }
    }

    @Override
    public void bindFlowItem(int i, View view, Triage.DataBean.RowsBean.ObjBean objBean) {
        TextView viewById = view.findViewById(R.id.tv_content);
        // Rows named "ctf_status" go to bindStatus; every other row shows parVal, with null shown
        // as empty.
        if (TextUtils.equals(objBean.parName, "ctf_status")) {
            bindStatus(viewById, objBean);
        } else {
            viewById.setText(StringUtils.nullToEmpty(objBean.parVal));
        }
    }

    /**
     * The customer part of a row: name, age (hidden when empty or "0"), card number and the head
     * image by sex ("M" or "男" male, anything else female); the card-type badge is hidden.
     */
    public void bindCustomer(String name, String age, String sex, String code) {
        nameView.setText(StringUtils.nullToEmpty(name));
        ageView.setText(age + "岁");
        ageView.setVisibility(TextUtils.isEmpty(age) || "0".equals(age) ? View.GONE : View.VISIBLE);
        customerNumberView.setText("客户卡号: " + StringUtils.nullToEmpty(code));
        headView.setImageResource("M".equals(sex) || "男".equals(sex) ? R.mipmap.head_male : R.mipmap.head_female);
        cardTypeView.setVisibility(View.GONE);
    }

    /** The status label in one of the label styles; an empty text hides it. */
    public void showStatus(String text, int backgroundRes, int colorRes) {
        if (TextUtils.isEmpty(text)) {
            statusView.setVisibility(View.GONE);
            return;
        }
        statusView.setVisibility(View.VISIBLE);
        statusView.setBackgroundResource(backgroundRes);
        statusView.setTextColor(statusView.getResources().getColor(colorRes));
        statusView.setText(text);
    }

    /**
     * The status label of a triage or consult state, as the triage rows show it: NEW 新单, FAL
     * 未成交, SUC 成交, RTD 退款, NFM 待审核, NO 已拒绝, CAL 已撤销; any other state hides it.
     */
    public void showState(String state) {
        if ("NEW".equals(state)) {
            showStatus("新单", R.drawable.shape_label_status_green, R.color.colorGreen);
        } else if ("FAL".equals(state)) {
            showStatus("未成交", R.drawable.shape_label_status_yellow, R.color.colorYellow);
        } else if ("SUC".equals(state)) {
            showStatus("成交", R.drawable.shape_label_status_blue, R.color.colorMainBlue);
        } else if ("RTD".equals(state)) {
            showStatus("退款", R.drawable.shape_label_status_red, R.color.colorRed);
        } else if ("NFM".equals(state)) {
            showStatus("待审核", R.drawable.shape_label_status_blue_green, R.color.colorBlueGreen);
        } else if ("NO".equals(state)) {
            showStatus("已拒绝", R.drawable.shape_label_status_red, R.color.colorRed);
        } else if ("CAL".equals(state)) {
            showStatus("已撤销", R.drawable.shape_label_status_yellow, R.color.colorYellow);
        } else {
            showStatus(null, 0, 0);
        }
    }

    /**
     * The label/value cells of a row: the labels of arrayRes paired by index with values (a
     * missing value shows empty). The cell at statusIndex is tagged "ctf_status" and coloured as a
     * visit kind; -1 tags none.
     */
    public void bindCells(Context context, int arrayRes, int statusIndex, String... values) {
        String[] labels = context.getResources().getStringArray(arrayRes);
        List<Triage.DataBean.RowsBean.ObjBean> cells = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            Triage.DataBean.RowsBean.ObjBean cell = new Triage.DataBean.RowsBean.ObjBean();
            cell.parCNNam = labels[i];
            cell.parVal = i < values.length ? StringUtils.nullToEmpty(values[i]) : "";
            if (i == statusIndex) {
                cell.parName = "ctf_status";
            }
            cells.add(cell);
        }
        fillFlow(flowLayout, cells);
    }

    /** The visit kind of a ctf_status code (FST 初诊, FID 复诊, THR 再消费, CHK 复查, OTH 其他). */
    public static String visitKind(String code) {
        if ("FST".equals(code)) {
            return "初诊";
        } else if ("FID".equals(code)) {
            return "复诊";
        } else if ("THR".equals(code)) {
            return "再消费";
        } else if ("CHK".equals(code)) {
            return "复查";
        } else if ("OTH".equals(code)) {
            return "其他";
        }
        return StringUtils.nullToEmpty(code);
    }

    public void setLevels(List<BaseLevelBean> leves) {
        levels= leves;
    }

}
