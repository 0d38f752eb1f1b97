/*
 * List adapter for bill project rows, each with a quantity stepper and a collapsible panel of
 * label/value details. projectList is shared state: the plus and minus handlers add and remove
 * entries, and each bind swaps a row's bean for its projectList match by zpt_key. Count changes
 * reach the hosting NewBillActivity through a text watcher on the count view. bindView must run
 * before fillExpandValues or bindFlowItem, because it sets the context they use.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.activity.NewBillActivity;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;

import java.util.ArrayList;
import java.util.List;

public class ProjectExpandAdapter extends BaseListAdapter2<NewProjectBean> {
    /**
     * Taken from the item view in bindView; it stays null until the first bind.
     */
    public Context context;
    public String[] expandLabels;
    public String[] expandValues;
    public List<NewProjectBean> projectList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.item_bill_project;
    }

    @Override
    public void bindFlowItem(int position, View view, Triage.DataBean.RowsBean.ObjBean objBean) {
        TextView tvContent = view.findViewById(R.id.tv_content);
        Paint paint = tvContent.getPaint();
        // Only the entry at position 2 is shown bold and orange; the else branch resets both, so
        // the view does not keep that style from an earlier position.
        if (position == 2) {
            paint.setFakeBoldText(true);
            tvContent.setTextColor(context.getResources().getColor(R.color.color_orange));
        } else {
            paint.setFakeBoldText(false);
            tvContent.setTextColor(context.getResources().getColor(R.color.colorTextValue));
        }

    }

    @Override
    public void bindView(int position, View itemView, ViewGroup parent, ViewHolder holder) {
        context = itemView.getContext();
        TextView tvProjectName = holder.getView(itemView, R.id.tv_project_name);
        TextView tvRemark = holder.getView(itemView, R.id.tv_remark);
        ImageView tvSubtraction = holder.getView(itemView, R.id.tv_subtraction);
        ImageView tvIncrease = holder.getView(itemView, R.id.tv_increase);
        TextView tvModifyNum = holder.getView(itemView, R.id.tv_modify_num);
        TextView tvExpandClose = holder.getView(itemView, R.id.tv_expand_close);
        LinearLayout flowLayout = holder.getView(itemView, R.id.flow);

        // Makes the row show the same object that projectList holds, so counts edited through the
        // stepper survive a rebind. Each row's zpt_key must be non-null, or equals throws.
        for (int i = 0; i < projectList.size(); i++) {
            NewProjectBean top = projectList.get(i);
            if (data.get(position).zpt_key.equals(top.zpt_key)) {
                data.set(position, top);
            }
        }

        NewProjectBean item = data.get(position);
        tvProjectName.setText(StringUtils.safeString(item.zpt_name));
        tvRemark.setText("备注:" + StringUtils.safeString(item.zpt_remark));

        tvModifyNum.setText(item.count + "");


        //展开内容
        fillExpandValues(item);
        // Pairs each label with the value at the same index to build the entries the flow layout
        // shows.
        List<Triage.DataBean.RowsBean.ObjBean> objBeans = new ArrayList<>();
        for (int i = 0; i < expandLabels.length; i++) {
            Triage.DataBean.RowsBean.ObjBean bean = new Triage.DataBean.RowsBean.ObjBean();
            bean.parCNNam = expandLabels[i];
            bean.parVal = expandValues[i];
            objBeans.add(bean);
        }

        fillFlowLayout(flowLayout, objBeans);
        // The panel's visibility comes only from isExpand, which onExpandToggle flips before
        // redrawing.
        flowLayout.setVisibility(item.isExpand ? View.VISIBLE : View.GONE);

        tvSubtraction.setOnClickListener(view -> onMinusClick(item, tvModifyNum, view));
        tvIncrease.setOnClickListener(view -> onPlusClick(item, tvModifyNum, view));
        // Each bind replaces the watcher of the previous bind. The context must be a
        // NewBillActivity or the cast throws.
        Object oldWatcher = tvModifyNum.getTag(R.id.tv_modify_num);
        if (oldWatcher instanceof SimpleTextWatcher) {
            tvModifyNum.removeTextChangedListener((SimpleTextWatcher) oldWatcher);
        }
        // The click handlers call setText, which fires this watcher, so every plus or minus click
        // passes the current projectList to the activity.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                NewBillActivity newContext = (NewBillActivity) context;
                if (newContext != null) {
                    newContext.updateProjectItems(projectList);
                }
            }
        };
        tvModifyNum.addTextChangedListener(watcher);
        // Keeps the watcher on the view so the next bind of this view can find and remove it.
        tvModifyNum.setTag(R.id.tv_modify_num, watcher);
        tvExpandClose.setOnClickListener(view -> onExpandToggle(item, view));

    }


    /**
     * The bill_project_expand array must have at least five entries or the indexed writes throw;
     * any entries past the fifth keep a null value. An empty zpt_num is shown as "0".
     */
    public final void fillExpandValues(NewProjectBean item) {
        expandLabels = context.getResources().getStringArray(R.array.bill_project_expand);
        expandValues = new String[expandLabels.length];
        expandValues[0] = StringUtils.safeString(item.zpt_code);
        expandValues[1] = TextUtils.isEmpty(item.zpt_num) ? "0" : item.zpt_num;
        expandValues[2] = StringUtils.safeString(item.zpt_price);
        expandValues[3] = StringUtils.safeString(item.zpt_order);
        // Side effect: every bind copies zpt_unit into zpt_unit_name.
        item.zpt_unit_name = item.zpt_unit;
        expandValues[4] = StringUtils.safeString(item.zpt_unit);

    }

    /**
     * 点击减号
     */
    public final void onMinusClick(NewProjectBean item, TextView tvModifyNum, View view) {
        // A count of zero stays at zero and only shows a toast.
        if (item.count <= 0) {
            ToastUtils.show("当前数量为0");
        } else {
            item.count--;
            // List.remove(Object) drops one matching entry. From an empty list, plus, plus, minus
            // leaves count 1 and the item in projectList once, so the list holds the item once per
            // unit.
            projectList.remove(item);
        }
        tvModifyNum.setText(item.count + "");
    }

    /**
     * 点击加号
     */
    public final void onPlusClick(NewProjectBean item, TextView tvModifyNum, View view) {
        item.count++;
        projectList.add(item);
        tvModifyNum.setText(item.count + "");
    }


    /**
     * Redraws the whole list, and bindView then shows or hides the panel from the new flag.
     */
    public final void onExpandToggle(NewProjectBean item, View view) {
        item.isExpand = !item.isExpand;
        notifyDataSetChanged();
    }
}
