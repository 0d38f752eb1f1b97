/*
 * Shows one row per bill project with its name, remark, a quantity stepper and a collapsible block
 * of label/value parameters. bindView first swaps in any already-chosen instance from items so
 * counts survive a data reload, then fillParams fills the shared labels and values fields, which
 * are turned straight into tag rows for fillFlowLayout. The plus and minus buttons change the
 * entity's count and items, then set the quantity text. The text watcher reacts to that text
 * change by pushing items to the bill activity through pushSelection.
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

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.refactor2.activity.HmcNewBill2Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目列表
 */

public class BillProjectAdapter extends BaseListAdapter2<NewProjectBean> {
    /**
     * Reset from the row's view on every bind; the text watcher and bindTag read it later, so
     * bindView must have run at least once before either fires.
     */
    public Context context;
    /**
     * Chosen items: each plus click appends the same entity again and each minus click removes one
     * occurrence, so an entity appears here once per unit it was raised by.
     */
    public List<NewProjectBean> items = new ArrayList<>();
    /**
     * Scratch output of fillParams, rebuilt on each bind and read right after it in bindView; its
     * index order is fixed, with index 3 being the highlighted price.
     */
    public List<String> labels = new ArrayList<>();
    public String[] values;


    @Override
    public int getLayoutId() {
        return R.layout.item_bill_project;
    }


    /**
     * 正常项目参数, 编号 次数 价格 会员价 规格 单位
     * 促销项目参数, 原价 促销价
     */
    private void fillParams(NewProjectBean entity) {
        // A fresh list is made per call because set() below relabels slots 2 and 3 for promotions
        // and must not leak into the next row.
        labels = new ArrayList<>();
        labels.add("编　　号 ");
        labels.add("次　　数 ");
        labels.add("价　　格 ");
        labels.add("会\u00a0\u00a0员\u00a0\u00a0价 ");
        labels.add("规　　格 ");
        labels.add("单　　位 ");

        // Six slots in the same order as labels: code, count, price, member or promotion price,
        // spec, unit.
        values = new String[labels.size()];
        values[0] = StringUtils.orEmpty(entity.zpt_code);
        values[1] = TextUtils.isEmpty(entity.zpt_num) ? "0" : entity.zpt_num;
        values[2] = MoneyUtils.formatTwoDecimals(entity.zpt_price);
        // Slot 3 chooses one price: isPromotion "Y" uses the time-sale price and relabels slots 2
        // and 3; otherwise a non-empty member price; otherwise the regular price again.
        if ("Y".equals(entity.isPromotion)) {
            labels.set(2, "原　　价 ");
            labels.set(3, "促\u00a0\u00a0销\u00a0\u00a0价 ");
            values[3] = MoneyUtils.formatTwoDecimals(entity.zpt_timeSal_price);
        } else if (!TextUtils.isEmpty(entity.pdd_memberPrice)) {
            values[3] = MoneyUtils.formatTwoDecimals(entity.pdd_memberPrice);
        } else {
            values[3] = MoneyUtils.formatTwoDecimals(entity.zpt_price);
        }
        values[4] = StringUtils.orEmpty(entity.zpt_order);
        // Writes zpt_unit into zpt_unit_name on the bean itself, so the entity is changed just by
        // being shown.
        entity.zpt_unit_name = entity.zpt_unit;
        values[5] = StringUtils.orEmpty(entity.zpt_unit_name);
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {

        context = convertView.getContext();
        TextView tvProjectName = (TextView) holder.findView(convertView, R.id.tv_project_name);  //项目名称
        TextView tvRemark = (TextView) holder.findView(convertView, R.id.tv_remark);  //备注
        ImageView tvSubtraction = (ImageView) holder.findView(convertView, R.id.tv_subtraction);
        ImageView tvIncreased = (ImageView) holder.findView(convertView, R.id.tv_increase);
        TextView tvModifyNum = (TextView) holder.findView(convertView, R.id.tv_modify_num);
        TextView tvExpandClose = (TextView) holder.findView(convertView, R.id.tv_expand_close);
        LinearLayout flow = (LinearLayout) holder.findView(convertView, R.id.flow);

        //绑定原来有的项目, 保证已选中的不会丢失
        for (int i = 0; i < items.size(); i++) {
            NewProjectBean projectBean = items.get(i);
            // Same key means the same project, so the selected instance (holding count and
            // isExpand) replaces the fresh one in dataList.
            if (dataList.get(position).zpt_key.equals(projectBean.zpt_key)) {
                dataList.set(position, projectBean);
            }
        }

        NewProjectBean entity = dataList.get(position); //拿出当前position的项目
        tvProjectName.setText(StringUtils.orEmpty(entity.zpt_name));
        tvRemark.setText("备注:" + StringUtils.orEmpty(entity.zpt_remark));
        // The recycled view may still carry the watcher from an earlier row; removing it before
        // setText stops that old watcher from firing when the count is set here.
        Object oldWatcher = tvModifyNum.getTag(R.id.tv_modify_num);
        if (oldWatcher instanceof SimpleTextWatcher) {
            tvModifyNum.removeTextChangedListener((SimpleTextWatcher) oldWatcher);
        }
        tvModifyNum.setText(entity.count + "");  //拿到数量对应
        // Must run before the loop below, which reads labels and values by the same index.
        fillParams(entity);

        List<Triage.DataBean.RowsBean.ObjBean> list = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean temp = new Triage.DataBean.RowsBean.ObjBean();
            temp.parCNNam = labels.get(i);
            temp.parVal = values[i];
            list.add(temp);
        }
        fillFlowLayout(flow, list);
        // isExpand lives on the entity, so the open or closed state follows the project, not the
        // recycled view.
        flow.setVisibility(entity.isExpand ? View.VISIBLE : View.GONE);
        tvSubtraction.setOnClickListener(v -> decrementCount(entity, tvModifyNum, v));
        tvIncreased.setOnClickListener(v -> incrementCount(entity, tvModifyNum, v));
        // Fires after each change to the quantity text, including the setText calls in
        // incrementCount and decrementCount, and then sends the current items list to the
        // activity.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                HmcNewBill2Activity activity = (HmcNewBill2Activity) context;
                if (activity != null) {
                    pushSelection(activity);
                }
            }
        };
        // Added only after setText above, so binding alone does not push a selection; the tag
        // keeps it for removal on the next bind.
        tvModifyNum.addTextChangedListener(watcher);
        tvModifyNum.setTag(R.id.tv_modify_num, watcher);
        tvExpandClose.setOnClickListener(v -> toggleExpand(entity, v));
    }

    /** Hands the chosen items to the bill page, by the tab that is showing. */
    public void pushSelection(HmcNewBill2Activity activity) {
        // The static tab name picks the target list: "促销项目" goes to time-sale items, "产品" to
        // products, and any other value, null included, to projects.
        if ("促销项目".equals(HmcNewBill2Activity.currentTabName)) {
            activity.updateTimeSalesItems(items);
        } else if ("产品".equals(HmcNewBill2Activity.currentTabName)) {
            activity.updateProductItems(items);
        } else {
            activity.updateProjectItems(items);
        }
    }

    private void decrementCount(NewProjectBean entity, TextView tvModifyNum, View view) {
        // A count of 0 is kept at 0 with a toast, and items is left unchanged.
        if (entity.count <= 0) {
            ToastUtils.showToast("当前数量为0");
        } else {
            entity.count = entity.count - 1;
            // List.remove(Object) drops only the first matching occurrence, which undoes one
            // earlier add.
            items.remove(entity);
        }
        // Runs in both branches, so the text is refreshed and the watcher pushes the selection
        // even when nothing changed.
        tvModifyNum.setText(entity.count + "");
    }

    private void incrementCount(NewProjectBean entity, TextView tvModifyNum, View view) {
        entity.count = entity.count + 1;
        // The entity is appended again even if it is already present, one entry for each click.
        items.add(entity);
        tvModifyNum.setText(entity.count + "");
    }

    private void toggleExpand(NewProjectBean entity, View v) {
        entity.isExpand = !entity.isExpand;
        // Redraws every row rather than just this one, and bindView then reads isExpand to show or
        // hide the block.
        notifyDataSetChanged();
    }

    @Override
    public void bindTag(int position, View itemView, Triage.DataBean.RowsBean.ObjBean t) {
        TextView tvContent = itemView.findViewById(R.id.tv_content);
        Paint tp = tvContent.getPaint();
        // Index 3 is the member or promotion price slot from fillParams.
        if (position == 3) {  //会员价,加粗和字体变成橙色
            tp.setFakeBoldText(true);
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
        } else {
            // The other slots are reset explicitly because tag views may be reused and could still
            // carry bold orange from slot 3.
            tp.setFakeBoldText(false);
            tvContent.setTextColor(ContextCompat.getColor(context, R.color.colorTextValue));
        }
    }
}
