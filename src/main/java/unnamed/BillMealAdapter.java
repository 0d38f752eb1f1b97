/*
 * Binds each set-meal row of a bill list. A row shows the meal's name, remark, count and a
 * label/value grid, and FIX meals get plus and minus controls. Plus copies every product of the
 * meal into the meal's selected products under one random 4-digit batch, fetching the product list
 * from the server first when none is cached on the bean. Minus drops one meal's worth of entries.
 * Each change is stored in beansByKey by pth_key; bindView swaps the stored bean back into the
 * list, and every count text change hands the whole map to the hosting HmcNewBill2Activity.
 * context is captured in bindView, so a row must be bound before its click handlers or
 * fetchMealProducts run.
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

import com.google.gson.Gson;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewBillMealBean;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.refactor2.activity.HmcNewBill2Activity;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillMealProjectsRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BillMealAdapter extends BaseListAdapter2<NewBillMealBean.DataBean> {
    /**
     * labels and values are parallel arrays that fillMealFields rebuilds for every bound row, so
     * they hold only the row being bound at that moment.
     */
    public String[] labels;
    public String[] values;
    /**
     * Taken from the parent in bindView and then read by fillMealFields, bindDetail,
     * fetchMealProducts and the text watcher, which casts it to HmcNewBill2Activity.
     */
    public Context context;
    /**
     * Not assigned in this class. It is copied onto every product added to a selection and sent as
     * sto_stock_id when products are fetched.
     */
    public String stockId;
    /**
     * Meals changed by plus or minus, keyed by pth_key. It is the same map that getSelectedBeans
     * returns and the watcher passes to the activity.
     */
    public Map<String, NewBillMealBean.DataBean> beansByKey = new HashMap<>();


    @Override
    public void bindView(int position, View convertView, ViewGroup parent, BaseListAdapter2.ViewHolder holder) {
        context = parent.getContext();
        TextView tvProjectName = holder.getView(convertView, R.id.tv_project_name);
        LinearLayout llEdit = holder.getView(convertView, R.id.ll_edit);
        TextView tvRemark = holder.getView(convertView, R.id.tv_remark);
        ImageView subtraction = holder.getView(convertView, R.id.tv_subtraction);
        ImageView increase = holder.getView(convertView, R.id.tv_increase);
        TextView tvModifyNum = holder.getView(convertView, R.id.tv_modify_num);
        ImageView ivMealType = holder.getView(convertView, R.id.iv_meal_type);
        LinearLayout flow = holder.getView(convertView, R.id.flow);
        // If this meal was edited before, its stored bean replaces the list entry, so the row
        // shows that bean's count and selections and the list and map share one object.
        NewBillMealBean.DataBean beanMap = beansByKey.get(items.get(position).pth_key);
        if (beanMap != null) {
            items.set(position, beansByKey.get(items.get(position).pth_key));
        }
        NewBillMealBean.DataBean dataBean = items.get(position);
        // Stamps the meal's name and code onto each product so every product carries the meal it
        // belongs to.
        if (dataBean.products != null && dataBean.products.size() > 0) {
            for (int i = 0; i < dataBean.products.size(); i++) {
                dataBean.products.get(i).ctp_ptName = dataBean.pth_name;
                dataBean.products.get(i).ctp_ptCode = dataBean.pth_code;
            }
        }
        tvProjectName.setText(StringUtils.safeString(dataBean.pth_name));
        tvRemark.setText("备注:" + StringUtils.safeString(dataBean.pth_remark));
        tvModifyNum.setText(dataBean.count + "");
        // Must run before the loop below, which reads the labels and values it fills.
        fillMealFields(dataBean);
        // Only FIX meals show the edit controls and the fix icon; every other type hides them and
        // shows the combination icon.
        if ("FIX".equals(dataBean.pth_ctype)) {
            llEdit.setVisibility(View.VISIBLE);
            ivMealType.setImageResource(R.mipmap.icon_fix);
        } else {
            llEdit.setVisibility(View.GONE);
            ivMealType.setImageResource(R.mipmap.icon_combina);
        }
        List<Triage.DataBean.RowsBean.ObjBean> list = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            Triage.DataBean.RowsBean.ObjBean bean = new Triage.DataBean.RowsBean.ObjBean();
            bean.parCNNam = labels[i];
            bean.parVal = values[i];
            list.add(bean);
        }
        fillFlow(flow, list);
        // The listeners capture this row's bean and count view. Setting them on each bind replaces
        // the ones a recycled view held for an earlier row.
        subtraction.setOnClickListener(v -> onMinusClicked(dataBean, tvModifyNum, v));
        increase.setOnClickListener(v -> onPlusClicked(dataBean, tvModifyNum, v));
        // A recycled view keeps its earlier watcher in this tag. Removing it first stops watchers
        // from piling up and calling updateMealItems once per old binding.
        Object oldWatcher = tvModifyNum.getTag(R.id.tv_modify_num);
        if (oldWatcher instanceof SimpleTextWatcher) {
            tvModifyNum.removeTextChangedListener((SimpleTextWatcher) oldWatcher);
        }
        // Fires on every count text change, including the setText calls made by plus and minus,
        // and sends the full map to the activity.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((HmcNewBill2Activity) context).updateMealItems(beansByKey);
            }
        };
        tvModifyNum.addTextChangedListener(watcher);
        tvModifyNum.setTag(R.id.tv_modify_num, watcher);
    }


    /**
     * Loads labels from R.array.meal_close and fills the first four values: type name, least and
     * most numbers joined as "least/most" (for example 1 and 3 give "1/3"), total amount, and
     * total number. The array needs at least four entries; any further values stay null.
     */
    private void fillMealFields(NewBillMealBean.DataBean dataBean) {
        labels = context.getResources().getStringArray(R.array.meal_close);
        values = new String[labels.length];
        values[0] = StringUtils.safeString(dataBean.pth_ctype_name);
        values[1] = StringUtils.safeString(dataBean.pth_leastnum + "") + "/" + StringUtils.safeString(dataBean.pth_mostnum + "");
        values[2] = dataBean.pth_tolamt + "";
        values[3] = dataBean.pth_tolnum + "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_bill_set_meal;
    }


    /**
     * The entry at position 2 is drawn bold in orange, and all others in normal weight and the
     * value colour. Both branches set both styles because the TextView may be reused.
     */
    @Override
    public void bindDetail(int pos, View llDetail, Triage.DataBean.RowsBean.ObjBean bean) {
        TextView tvContent = (TextView) llDetail.findViewById(R.id.tv_content);
        Paint tp = tvContent.getPaint();
        if (pos == 2) {
            tp.setFakeBoldText(true);
            tvContent.setTextColor(context.getResources().getColor(R.color.color_orange));
        } else {
            tp.setFakeBoldText(false);
            tvContent.setTextColor(context.getResources().getColor(R.color.colorTextValue));
        }
    }


    /**
     * 生成 4位随机数字
     */
    private String generateBatchNo() {
        String batch = "";
        for (int i = 0; i < 4; i++) {
            // Each pass appends one digit from 0 to 9 as text, so leading zeros are kept, as in
            // "0375". Every product cloned in one plus click gets the same string.
            batch += (int) (Math.random() * 10) + "";
        }
        return batch;
    }

    private void onPlusClicked(NewBillMealBean.DataBean dataBean, TextView tvModifyNum, View v) {
        // Plus acts only on FIX meals; for any other type the click does nothing.
        if ("FIX".equals(dataBean.pth_ctype)) {
            addMealProducts(dataBean, tvModifyNum);
        }
    }

    private void onMinusClicked(NewBillMealBean.DataBean dataBean, TextView tvModifyNum, View v) {
        // Guard so the count never goes below zero; at zero only a toast is shown.
        if (dataBean.count <= 0) {
            ToastUtils.show("当前数量为0");
            return;
        }
        removeMealProducts(dataBean, tvModifyNum);
    }

    /**
     * Decrements the count, then removes entries from the front of selectProducts, as many as the
     * meal has products or fewer if the list is shorter. With 3 products and 6 selected entries
     * after two plus clicks, the first 3 go and 3 remain. The map is updated only when there was
     * something to remove, but the count text always changes.
     */
    private void removeMealProducts(NewBillMealBean.DataBean dataBean, TextView tvModifyNum) {
        dataBean.count--;
        if (dataBean.selectProducts != null && dataBean.selectProducts.size() > 0) {
            Iterator<NewProjectBean> iterator = dataBean.selectProducts.iterator();
            int i = 0;
            while (iterator.hasNext() && i < dataBean.products.size()) {
                // next() has to come before remove(), or the iterator throws
                // IllegalStateException.
                iterator.next();
                i++;
                iterator.remove();
            }
            beansByKey.put(dataBean.pth_key, dataBean);
        }
        tvModifyNum.setText(dataBean.count + "");
    }

    private void addMealProducts(NewBillMealBean.DataBean dataBean, TextView tvModifyNum) {
        // Created here, before any fetch, because fetchMealProducts adds to selectProducts without
        // creating it.
        if (dataBean.selectProducts == null) {
            dataBean.selectProducts = new ArrayList<>();
        }
        // With cached products the selection is built locally. With none, the server is asked and
        // its callback repeats the same steps.
        if (dataBean.products != null) {
            for (int i = 0; i < dataBean.products.size(); i++) {
                NewProjectBean zBean = dataBean.products.get(i);
                // All products are checked before any is cloned, so one short SAL product stops
                // the whole increment and adds nothing. The current count must be below the
                // available stock. With stock "2", a count of 2 is blocked (2 >= 2.0), while a
                // count of 1 passes and becomes 2. Other product types are not checked.
                if ("SAL".equals(zBean.zpt_type) && dataBean.count >= MoneyUtils.toDouble(zBean.stk_availableNum)) {
                    ToastUtils.show("该套餐中产品" + zBean.zpt_name + "库存不足!");
                    return;
                }
            }
            String batch = generateBatchNo();
            for (int i = 0; i < dataBean.products.size(); i++) {
                // Each product goes through LinkBuilder.fromJson into a NewProjectBean, which is
                // tagged with the shared batch, the meal's code, key and name, stockId and
                // checked=true before it is added.
                NewProjectBean clone = LinkBuilder.fromJson(dataBean.products.get(i), NewProjectBean.class);
                clone.ctp_batch = batch;
                clone.pth_code = dataBean.pth_code;
                clone.pth_id = dataBean.pth_key;
                clone.pth_name = clone.ctp_ptName = dataBean.pth_name;
                clone.stock_id = stockId;
                clone.checked = true;
                dataBean.selectProducts.add(clone);
            }
            // The count is raised only after all products are added. The map is updated before
            // setText, because setText triggers the watcher that sends the map to the activity.
            dataBean.count++;
            beansByKey.put(dataBean.pth_key, dataBean);
            tvModifyNum.setText(dataBean.count + "");
        } else {//没有，通过网络获取
            fetchMealProducts(dataBean, tvModifyNum);
        }
    }

    //查询套餐项目
    public final void fetchMealProducts(NewBillMealBean.DataBean dataBean, TextView tvModifyNum) {
        Map<String, Object> params = new HashMap<>();
        params.put("sto_stock_id", stockId);
        params.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        params.put("ifBilling", Boolean.TRUE);
        params.put("pth_id", dataBean.pth_key);
        HttpRequest3.request(context)
                .url("/HmcCloud.BasicInfoManagement.Api/Pdutol_det/GetDetByHId")
                .post()
                .params(params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        //解析数据
                        HmcBillMealProjectsRes projectsRes = new Gson().fromJson(s, HmcBillMealProjectsRes.class);
                        // Only the "Success" status goes on; any other status shows the server's
                        // message.
                        if ("Success".equals(projectsRes.getStatusCode())) {//请求成功
                            List<HmcBillMealProjectsRes.Data> projects = projectsRes.data;
                            if (projects != null && projects.size() > 0) {
                                // Each reply row becomes a NewProjectBean. zpt_price and
                                // zpt_discprice both take the discounted price as text, and H_Id
                                // fills both zpt_key and ctp_zptcode_id.
                                List<NewProjectBean> beans = new ArrayList<>();
                                for (int i = 0; i < projects.size(); i++) {
                                    NewProjectBean bean = new NewProjectBean();
                                    HmcBillMealProjectsRes.Data project = projects.get(i);
                                    bean.zpt_name = project.getZpt_name();
                                    bean.pth_computetype = project.getPth_computetype();
                                    bean.zpt_unit_name = project.getZpt_unit();
                                    bean.zpt_unit_id = project.getZpt_unit_id();
                                    bean.zpt_price = project.getZpt_discprice() + "";
                                    bean.zpt_discprice = project.getZpt_discprice() + "";
                                    bean.zpt_currentprice = project.getZpt_currentprice();
                                    bean.zpt_oldprice = project.getZpt_oldprice();
                                    bean.pth_total_price = project.getZpt_discprice();
                                    bean.zpt_remark = project.getZpt_remark();
                                    bean.zpt_ptype1_id = project.getZpt_ptype1_name();//todo:确认
                                    bean.zpt_ptype2_id = project.getZpt_ptype2_name();//TODO:确认
                                    bean.pth_computetype_name = project.getPth_computetype_name();
                                    bean.pth_id = dataBean.pth_key;
                                    bean.pth_name = dataBean.pth_name;
                                    bean.zpt_type = project.getZpt_type();
                                    bean.zpt_code = project.getZpt_code();
                                    bean.zpt_num = project.getZpt_num();
                                    bean.zpt_key = project.getH_Id();
                                    bean.zpt_code_id = project.getZpt_code_id();
                                    bean.ctp_zptcode_id = project.getH_Id();
                                    bean.zpt_sperc_amt = project.getZpt_sperc_amt();
                                    bean.stock_id = project.getZpt_stkcodeId();
                                    bean.zpt_ismust = project.getZpt_ismust();
                                    bean.zpt_dpt_id = project.getZpt_dpt_code_id();//todo:确认
                                    bean.ctp_fnsdate = project.getPth_fndate();
                                    bean.pth_startdate = project.getPth_startdate();
                                    bean.pth_fndate = project.getPth_fndate();
                                    bean.zpt_unit_name = project.getZpt_unit();
                                    bean.zpt_unit_id = project.getZpt_unit_id();
                                    bean.zpt_unit = project.getZpt_unit();
                                    bean.zpt_dpt_id = project.getZpt_dpt_code_id();
                                    bean.zpt_dpt_name = project.getZpt_dpt_code_name();
                                    bean.ctp_maktype_code = project.getCtp_maktype_code();
                                    bean.ctp_maktype_name = project.getCtp_maktype_name();
                                    bean.ctp_maktype = project.getCtp_maktype_code();
                                    // A missing stock number becomes "0", so a SAL product without
                                    // stock data blocks adding even at count 0 (0 >= 0).
                                    if (project.getZpt_stockunum() != null) {
                                        bean.stk_availableNum = project.getZpt_stockunum();
                                    } else {
                                        bean.stk_availableNum = "0";
                                    }
                                    beans.add(bean);
                                }
                                //给具体项目赋值
                                dataBean.products = beans;
                                //加入已选项目,添加状态
                                for (int j = 0; j < dataBean.products.size(); j++) {//添加之前先判断是否有一个库存不足，不足，return错误信息
                                    NewProjectBean bean = dataBean.products.get(j);
                                    if ("SAL".equals(bean.zpt_type) && dataBean.count >= MoneyUtils.toDouble(bean.stk_availableNum)) {
                                        ToastUtils.show("该套餐中产品" + bean.zpt_name + "库存不足!");
                                        return;
                                    }
                                }
                                String batch = generateBatchNo();
                                for (int i = 0; i < dataBean.products.size(); i++) {
                                    NewProjectBean clone = LinkBuilder.fromJson(dataBean.products.get(i), NewProjectBean.class);
                                    clone.ctp_batch = batch;
                                    clone.pth_code = dataBean.pth_code;
                                    clone.pth_id = dataBean.pth_key;
                                    clone.pth_name = clone.ctp_ptName = dataBean.pth_name;
                                    clone.stock_id = stockId;
                                    clone.checked = true;
                                    dataBean.selectProducts.add(clone);
                                }
                                dataBean.count++;
                                beansByKey.put(dataBean.pth_key, dataBean);
                                tvModifyNum.setText(dataBean.count + "");
                            } else {
                                // An empty reply leaves products null, so the next plus click
                                // fetches again.
                                ToastUtils.show("该套餐没有项目！");
                            }
                        } else {
                            ToastUtils.show(projectsRes.getMessage());
                        }
                    }

                    // Only the base handling runs on error; no toast is shown and the count stays
                    // unchanged.
                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 获取所选套餐详情
     */
    public Map<String, NewBillMealBean.DataBean> getSelectedBeans() {
        // Returns the live map itself, so later plus and minus clicks show through any reference a
        // caller keeps.
        return beansByKey;
    }
}
