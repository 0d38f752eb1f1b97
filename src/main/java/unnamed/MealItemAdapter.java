/*
 * Binds set-meal rows in a bill: each row shows the meal name, remark, count and a label/value
 * grid, and FIX meals let the user raise or lower the count. addProduct and removeProduct change a
 * bean's count and selectProducts, store the bean in beanMap under pth_key, and set the count
 * text. A watcher on that text hands beanMap to NewBillActivity.updateSelectedMeals. bindView
 * swaps in cached beans from beanMap so those changes outlive fresh data, and it sets context
 * before fillMealInfo, which needs it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.activity.NewBillActivity;
import com.drarotec.hmapp.refactor.bean.NewBillMealBean;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MealItemAdapter extends BaseListAdapter2<NewBillMealBean.DataBean> {

    /**
     * Taken from the parent on every bind; fillMealInfo, styleContent and the count watcher read
     * it, so they depend on a bind having already happened.
     */
    public Context context;
    /**
     * Labels and values for the grid; fillMealInfo rebuilds both on each bind and bindView reads
     * them right after, so they only ever hold the row bound most recently.
     */
    public String[] mealCloseNames;
    public String[] mealCloseValues;

    /**
     * Beans the user has changed, keyed by pth_key; a later put with the same key replaces the
     * earlier bean.
     */
    public Map<String, NewBillMealBean.DataBean> beanMap = new HashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.item_bill_set_meal;
    }

    @Override
    public void bindView(int i, View view, final ViewGroup viewGroup, ViewHolder viewHolder) {
        context = viewGroup.getContext();
        TextView tv_project_name = viewHolder.getView(view, R.id.tv_project_name);
        LinearLayout ll_edit = viewHolder.getView(view, R.id.ll_edit);
        TextView tv_remark = viewHolder.getView(view, R.id.tv_remark);
        View tv_subtraction = viewHolder.getView(view, R.id.tv_subtraction);
        View tv_increase = viewHolder.getView(view, R.id.tv_increase);
        final TextView tv_modify_num = viewHolder.getView(view, R.id.tv_modify_num);
        ImageView iv_meal_type = viewHolder.getView(view, R.id.iv_meal_type);
        LinearLayout flow = viewHolder.getView(view, R.id.flow);
        //判断map中有没有缓存数据
        if (beanMap.get(dataList.get(i).pth_key) != null) {
            dataList.set(i, beanMap.get(dataList.get(i).pth_key));
        }

        final NewBillMealBean.DataBean dataBean = dataList.get(i);
        //把套餐名称，赋给产品实体
        if (dataBean.products != null && dataBean.products.size() > 0) {
            // Each product gets the meal name in ctp_ptName, so the copies addProduct makes later
            // carry it too.
            for (int j = 0; j < dataBean.products.size(); j++) {
                dataBean.products.get(j).ctp_ptName = dataBean.pth_name;
            }
        }
        tv_project_name.setText(StringUtils.nullToEmpty(dataBean.pth_name));
        tv_remark.setText("备注:" + StringUtils.nullToEmpty(dataBean.pth_remark));
        tv_modify_num.setText(dataBean.count + "");
        // Must come after the context assignment above, since fillMealInfo reads resources through
        // context.
        fillMealInfo(dataBean);
        if ("FIX".equals(dataBean.pth_ctype)) {           //固定套餐
            ll_edit.setVisibility(View.VISIBLE);
            iv_meal_type.setImageResource(R.mipmap.icon_fix);
        } else {
            ll_edit.setVisibility(View.GONE);
            iv_meal_type.setImageResource(R.mipmap.icon_combina);
        }
        //设置套餐详情
        List<Triage.DataBean.RowsBean.ObjBean> flowList = new ArrayList<>();
        for (int j = 0; j < mealCloseNames.length; j++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = mealCloseNames[j];
            objBean.parVal = mealCloseValues[j];
            flowList.add(objBean);
        }
        addFlowItems(flow, flowList);

        tv_subtraction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops the count at zero; removeProduct itself does no such check.
                if (dataBean.count <= 0) {
                    ToastUtils.showToast("当前数量为0");
                    return;
                }
                removeProduct(dataBean, tv_modify_num);
            }
        });
        tv_increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only FIX meals can be increased; for other types ll_edit is hidden anyway.
                if ("FIX".equals(dataBean.pth_ctype)) {   //固定套餐
                    addProduct(dataBean, tv_modify_num);
                }
            }
        });

        // The watcher is kept as a tag on the view so a rebind of a reused view removes the
        // previous one; otherwise watchers would pile up and each text change would call
        // updateSelectedMeals several times.
        Object oldWatcher = tv_modify_num.getTag(R.id.tv_modify_num);
        if (oldWatcher instanceof SimpleTextWatcher) {
            tv_modify_num.removeTextChangedListener((SimpleTextWatcher) oldWatcher);
        }
        // Fires on every change of the count text, including the setText calls in addProduct and
        // removeProduct; context must be a NewBillActivity or the cast fails.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((NewBillActivity) context).updateSelectedMeals(beanMap);
            }
        };
        tv_modify_num.addTextChangedListener(watcher);
        tv_modify_num.setTag(R.id.tv_modify_num, watcher);
    }


    /**
     * 添加产品到已选产品中
     *
     * @param dataBean
     * @param tv_modify_num
     */
    public final void addProduct(NewBillMealBean.DataBean dataBean, TextView tv_modify_num) {
        // The stock check runs over every product before anything is added, so a refusal leaves
        // selectProducts and count unchanged.
        if (dataBean.selectProducts == null) {
            dataBean.selectProducts = new ArrayList<>();
        }
        for (int j = 0; j < dataBean.products.size(); j++) {
            NewProjectBean newProjectBean = dataBean.products.get(j);
            // A SAL product needs count + 1 units after this add: with stk_availableNum 3, count 2
            // passes and becomes 3, while count 3 is refused.
            if ("SAL".equals(newProjectBean.zpt_type) && MoneyUtils.toDouble(newProjectBean.stk_availableNum) <= dataBean.count) {
                ToastUtils.showToast("该套餐中产品" + newProjectBean.zpt_name + "库存不足!");
                return;
            }
        }
        String batch = createBatchCode();  //套餐中的产品要携带相同的批次号
        // Adds one copy of every product per set, so with 3 products and the count going from 1 to
        // 2, selectProducts grows from 3 to 6 entries.
        for (int i = 0; i < dataBean.products.size(); i++) {
            //深拷贝
            NewProjectBean newProjectBean = LinkBuilder.fromJson(dataBean.products.get(i), NewProjectBean.class);
            newProjectBean.ctp_batch = batch;
            newProjectBean.checked = true;
            dataBean.selectProducts.add(newProjectBean);
        }
        dataBean.count = dataBean.count + 1;
        beanMap.put(dataBean.pth_key, dataBean);
        tv_modify_num.setText(dataBean.count + "");
    }

    public final void fillMealInfo(NewBillMealBean.DataBean dataBean) {
        mealCloseNames = context.getResources().getStringArray(R.array.meal_close);
        // Indexes 0 to 3 are written directly, so the meal_close array must have at least four
        // entries; any further values stay null.
        mealCloseValues = new String[mealCloseNames.length];
        mealCloseValues[0] = StringUtils.nullToEmpty(dataBean.pth_ctype_name);
        // Shown as least/most, e.g. pth_leastnum 1 and pth_mostnum 5 give 1/5.
        mealCloseValues[1] = StringUtils.nullToEmpty(dataBean.pth_leastnum + "") + "/" + StringUtils.nullToEmpty(dataBean.pth_mostnum + "");
        mealCloseValues[2] = dataBean.pth_tolamt + "";
        mealCloseValues[3] = dataBean.pth_tolnum + "";
    }

    @Override
    public void styleContent(int pos, View v, Triage.DataBean.RowsBean.ObjBean objBean) {
        TextView contentView = v.findViewById(R.id.tv_content);
        Paint tp = contentView.getPaint();
        // Index 2 matches the pth_tolamt slot from fillMealInfo if pos is the grid position; both
        // branches set bold and color so a reused view keeps no earlier styling.
        if (pos == 2) {
            tp.setFakeBoldText(true);
            contentView.setTextColor(context.getResources().getColor(R.color.color_orange));
        } else {
            tp.setFakeBoldText(false);
            contentView.setTextColor(context.getResources().getColor(R.color.colorTextValue));
        }
    }

    /**
     * Four random digits from 0 to 9 are joined as text, so results range from 0000 to 9999 and
     * keep leading zeros.
     */
    public final String createBatchCode() {
        String batchCode = "";
        for (int i = 0; i < 4; i++) {
            int randomCode = (int) (Math.random() * 10);
            batchCode += String.valueOf(randomCode);
        }
        return batchCode;

    }

    public final void removeProduct(NewBillMealBean.DataBean dataBean, TextView tv_modify_num) {
        // The count drops even when selectProducts is empty; in that case beanMap is left as it
        // was.
        dataBean.count = dataBean.count - 1;
        List<NewProjectBean> selectProducts = dataBean.selectProducts;
        if (selectProducts != null && selectProducts.size() > 0) {
            Iterator<NewProjectBean> iterator = dataBean.selectProducts.iterator();
            int number = 0;
            // Removes the first products.size() entries, which is the earliest set added; with 3
            // products and 6 selected entries, 3 remain.
            while (iterator.hasNext() && number < dataBean.products.size()) {
                iterator.next();
                number++;
                iterator.remove();
            }
            beanMap.put(dataBean.pth_key, dataBean);
        }


        tv_modify_num.setText(dataBean.count + "");
    }

    /**
     * Hands out the live map, so later adds and removes are visible to the caller.
     */
    public Map<String, NewBillMealBean.DataBean> getBeanMap() {
        return beanMap;
    }
}
