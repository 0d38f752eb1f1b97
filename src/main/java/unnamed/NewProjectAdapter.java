/*
 * List adapter for bill project rows. Each row shows name, remark and a count with minus and plus
 * buttons, plus a collapsible detail block that pairs labels from a string array with values taken
 * from the item. Count changes are tracked in selectedItems, which bindView copies back into items
 * by zpt_key, and each text change on the count sends selectedItems to the hosting
 * NewBillActivity. context is set in bindView, so applyLabelStyle and fillDetailValues need a row
 * to have been bound first.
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

public class NewProjectAdapter extends BaseListAdapter2<NewProjectBean> {
    public String[] expandLabels;
    public String[] expandValues;
    //可选择用的集合
    public List<NewProjectBean> selectedItems = new ArrayList<>();
    public Context context;

    @Override
    public int getLayoutId() {
        return R.layout.item_bill_project;
    }

    @Override
    public void bindView(final int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        context = convertView.getContext();
        TextView tvProjectName = viewHolder.get(convertView, R.id.tv_project_name);
        TextView tvRemark = viewHolder.get(convertView, R.id.tv_remark);
        ImageView ivSubtraction = viewHolder.get(convertView, R.id.tv_subtraction);
        ImageView ivIncrease = viewHolder.get(convertView, R.id.tv_increase);
        TextView tvModifyNum = viewHolder.get(convertView, R.id.tv_modify_num);
        TextView ivExpanClose = viewHolder.get(convertView, R.id.tv_expand_close);
        LinearLayout flowLayout = viewHolder.get(convertView, R.id.flow);

        //重新复制给页面展示数据源中间的数据，以便添加或者减少数量之后居然展示的数量跟数据源不一致
        for (int i = 0; i < selectedItems.size(); i++) {
            NewProjectBean dto = selectedItems.get(i);
            if (items.get(position).zpt_key.equals(dto.zpt_key)) {
                // Rows are matched by zpt_key, so the row shows the bean held in selectedItems;
                // because each increment adds the same bean once more, it can appear several
                // times, and the last match wins.
                items.set(position, dto);
            }
        }
        final NewProjectBean item = items.get(position);
        tvProjectName.setText(StringUtils.nullToEmpty(item.zpt_name));
        tvRemark.setText("备注:" + StringUtils.nullToEmpty(item.zpt_remark));
        tvModifyNum.setText(item.count + "");
        //零购详细
        fillDetailValues(item);
        List<Triage.DataBean.RowsBean.ObjBean> objBeans = new ArrayList<>();
        // expandLabels and expandValues are rewritten for every bound row, so they only describe
        // the row currently being bound.
        for (int i = 0; i < expandLabels.length; i++) {
            Triage.DataBean.RowsBean.ObjBean e1 = new Triage.DataBean.RowsBean.ObjBean();
            e1.parCNNam = expandLabels[i];
            e1.parVal = expandValues[i];
            objBeans.add(e1);
        }
        fillFlow(flowLayout, objBeans);
        // Visibility follows the item's isExpand flag, so expansion survives view recycling.
        flowLayout.setVisibility(item.isExpand ? View.VISIBLE : View.GONE);
        //减
        ivSubtraction.setOnClickListener(view -> decrementCount(item, tvModifyNum, view));
        //加
        ivIncrease.setOnClickListener(view -> incrementCount(item, tvModifyNum, view));


        //监听文本输入
        Object oldWatcher = tvModifyNum.getTag(R.id.tv_modify_num);
        // A recycled convertView still holds the previous row's watcher in its tag; removing it
        // first keeps one watcher per TextView instead of one per bind.
        if (oldWatcher instanceof SimpleTextWatcher) {
            tvModifyNum.removeTextChangedListener((SimpleTextWatcher) oldWatcher);
        }
        // The watcher also fires on the setText calls in decrementCount and incrementCount, and it
        // casts context to NewBillActivity, so rows must be bound inside that activity.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                ((NewBillActivity) context).updateZeroItems(selectedItems);
            }
        };
        tvModifyNum.addTextChangedListener(watcher);
        tvModifyNum.setTag(R.id.tv_modify_num, watcher);

        //折叠详情
        ivExpanClose.setOnClickListener(view -> {
            toggleExpand(item, view);
        });
    }

    @Override
    public void applyLabelStyle(int position, View convertView, Triage.DataBean.RowsBean.ObjBean item) {
        TextView tvContent = convertView.findViewById(R.id.tv_content);
        Paint paint = tvContent.getPaint();
        //加粗第三
        if (position == 2) {
            // Index 2 is where fillDetailValues places the unit price, so that value is the one
            // highlighted.
            paint.setFakeBoldText(true);
            tvContent.setTextColor(context.getResources().getColor(R.color.color_orange));
        } else {
            paint.setFakeBoldText(false);
            tvContent.setTextColor(context.getResources().getColor(R.color.colorTextValue));
        }
    }

    private void fillDetailValues(NewProjectBean item) {
        expandLabels = context.getResources().getStringArray(R.array.zero_purchase_expand);
        // Five values are written in fixed order: code, available stock (default "0"), unit price
        // (default "0.00"), order, unit name; the label array needs at least five entries.
        expandValues = new String[expandLabels.length];
        int i = 0;
        expandValues[i++] = StringUtils.nullToEmpty(item.zpt_code);
        expandValues[i++] = TextUtils.isEmpty(item.stk_availableNum) ? "0" : item.stk_availableNum;
        expandValues[i++] = TextUtils.isEmpty(item.zpt_uprice) ? "0.00" : item.zpt_uprice;
        expandValues[i++] = StringUtils.nullToEmpty(item.zpt_order);
        expandValues[i++] = StringUtils.nullToEmpty(item.zpt_unit_name);
    }

    private void decrementCount(NewProjectBean item, TextView tvModifyNum, View view) {
        //点击减号
        if (item.count <= 0) {
            ToastUtils.showToast("当前数量为0");
        } else {
            item.count -= 1;
            // List.remove drops the first entry equal to item, undoing one earlier add.
            selectedItems.remove(item);
        }
        tvModifyNum.setText(item.count + "");
    }

    private void incrementCount(NewProjectBean item, TextView tvModifyNum, View view) {
        //点击加号
        try {
            double stkNum = Double.parseDouble(item.stk_availableNum);
            // The count may rise only while it is below the stock: with stock 3, counts reach 3
            // and a fourth tap shows the shortage toast; a null or non-numeric stock throws, the
            // exception is swallowed, and the count stays unchanged.
            if (stkNum <= item.count) {
                ToastUtils.showToast("库存实际可用数量不足!");
            } else {
                item.count += 1;
                selectedItems.add(item);
                tvModifyNum.setText(item.count + "");
            }
        } catch (Exception e) {

        }

    }

    private void toggleExpand(NewProjectBean item, View view) {
        //是否展开
        item.isExpand = !item.isExpand;
        // The full rebind lets bindView apply the flipped isExpand to this row.
        notifyDataSetChanged();
    }
}
