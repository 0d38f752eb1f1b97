/*
 * Shows one package from the billing flow and lets the user choose its items and set how many
 * copies to add. initView reads the serialized mealData extra, clears every product's checked
 * flag, fills a header grid with package facts and calls renderProducts, which builds one row per
 * product and wires toggleProject for SEL packages. The plus and minus buttons call addMeal and
 * removeMeal, which append or remove a batch of selected products in mealData.selectProducts and
 * change mealData.count. selectPackCount, priceViews and the row order in llContent are shared by
 * these methods, and returnResult hands the changed mealData back.
 */
package com.drarotec.hmapp.refactor.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewBillMealBean;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.DisplayUtils2;
import unnamed.LinkBuilder;
import unnamed.LogUtil;
import unnamed.MoneyUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 开单套餐详情根据【套餐类型】区分是否显示选中按钮
 * 1、固定套餐：不显示选中按钮
 * 2、可选套餐：显示选中按钮，可选中和取消选中
 */
public class NewMealDetailActivity extends BaseActivity {

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_project_name)
    TextView tvMealName;//套餐名称
    @BindView(R.id.tv_remark)
    TextView tvRemark;//备注
    @BindView(R.id.tv_modify_num)
    TextView tvModifyNum;//修改数量大小
    @BindView(R.id.flow)
    LinearLayout flow;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_select_text)
    TextView tvSelectText;//已选/可选
    @BindView(R.id.tv_meal_title)
    TextView tvMealTitle;//固定选/可选

    public boolean modified = false;

    /**
     * 套餐实体类
     */
    public NewBillMealBean.DataBean mealData = null;

    public List<NewProjectBean> projectList = new ArrayList<>();

    /**
     * 套餐选中的项目数量
     */
    public int selectPackCount = 0;

    public int pashCount = 0;

    /**
     * The package total from pth_tolamt, rounded to two places; renderProducts copies it onto
     * every product bean.
     */
    public double totalPrice;
    /**
     * Copied from mealData in initView. When true, each toggle reprices the optional rows.
     */
    public boolean isPackagePrice;

    @OnClick({R.id.iv_has_back, R.id.tv_subtraction, R.id.tv_increase})
    public void onViewClicked(View view) {
        // Plus and minus both enable tvSure afterwards, even when addMeal or removeMeal turned the
        // change down with a toast.
        switch (view.getId()) {
            case R.id.tv_subtraction://减
                //固定/可选套餐：数量为0的时候弹出提示“当前数量为0”
                //可选套餐：每次减1份，减1份将会删除上一次的所有选中项目
                removeMeal();
                enableSureButton();
                break;
            case R.id.tv_increase://加
                //固定套餐：每次加1份，全部项目选中
                //可选套餐：每次增加一份，添加这个套餐的项目选中
                addMeal();
                enableSureButton();
                break;
            case R.id.iv_has_back:
                returnResult();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // System back also goes through returnResult, so the caller gets mealData back whether or
        // not anything changed.
        returnResult();
    }

    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("mealData", mealData);
        // Sends back the same mealData object, with its updated count and selectProducts, under
        // the mealData key with result code 202.
        setResult(202, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_meal_detail;
    }

    @Override
    public void initView() {
        /**
         * 从上一个页面传过来的数据
         */
        Intent intent = getIntent();
        // A missing extra leaves mealData null. Then the header values stay null and
        // renderProducts draws no rows.
        mealData = (NewBillMealBean.DataBean) intent.getSerializableExtra("mealData");
        if (mealData != null && mealData.products != null && mealData.products.size() > 0) {
            // Selection starts fresh on each open; renderProducts checks the required products
            // again.
            for (int i = 0; i < mealData.products.size(); i++) {
                NewProjectBean item = mealData.products.get(i);
                item.checked = false;
            }
        }
        // mealCloseInfo takes its length from meal_close. The writes to indices 0 to 3 need that
        // array to hold at least four labels.
        String[] mealCloseDesc = context.getResources().getStringArray(R.array.meal_close);
        String[] mealCloseInfo = new String[mealCloseDesc.length];

        if (mealData != null) {
            isPackagePrice = mealData.pth_isPackagePrice;//重新赋值
            tvMealName.setText(StringUtils.nullToEmpty(mealData.pth_name));
            tvModifyNum.setText("" + mealData.count);
            tvRemark.setText("备注: " + StringUtils.nullToEmpty(mealData.pth_remark));

            mealCloseInfo[0] = StringUtils.nullToEmpty(mealData.pth_ctype_name);//类型名
            // Shown as least/most. For example, pth_leastnum 1 and pth_mostnum 3 give "1/3".
            mealCloseInfo[1] = StringUtils.nullToEmpty("" + mealData.pth_leastnum) + "/" + StringUtils.nullToEmpty("" + mealData.pth_mostnum);
            mealCloseInfo[2] = "" + mealData.pth_tolamt;
            mealCloseInfo[3] = "" + mealData.pth_tolnum;
            //按套餐类型显示标题和可选文本
            if ("FIX".equals(mealData.pth_ctype)) {
                tvMealTitle.setText("固定套餐");
                tvSelectText.setText("不可选");//[不可选，可选]
            } else {
                tvSelectText.setText("可选");
            }
            // new BigDecimal throws on a non-numeric string, so a non-empty pth_tolamt must be a
            // number. HALF_UP at scale 2 turns "12.345" into 12.35.
            if (!TextUtils.isEmpty(mealData.pth_tolamt)) {
                totalPrice = new BigDecimal(mealData.pth_tolamt).setScale(2, RoundingMode.HALF_UP).doubleValue();
            }
        }

        List<Triage.DataBean.RowsBean.ObjBean> mealPaserData = new ArrayList<>();
        for (int i = 0; i < mealCloseDesc.length; i++) {
            Triage.DataBean.RowsBean.ObjBean ob = new Triage.DataBean.RowsBean.ObjBean();
            ob.parCNNam = mealCloseDesc[i];
            ob.parVal = mealCloseInfo[i];
            mealPaserData.add(ob);
        }
        // typeFlag 1 gives the header its own colours and records no price cells, so position -1
        // is never used as a key.
        fillFlowLayout(flow, mealPaserData, 1, -1);
        renderProducts();
    }

    /**
     * Adds rows in list order, so llContent child i, priceViews key i and mealData.products index
     * i all refer to the same product; recalculatePrices depends on this. The row count is only
     * correct on a fresh llContent, since existing rows are not removed here.
     */
    private void renderProducts() {
        priceViews.clear();
        if (mealData != null && mealData.products != null && mealData.products.size() > 0) {
            List<NewProjectBean> proProjects = mealData.products;
            for (int i = 0; i < proProjects.size(); i++) {
                View view = View.inflate(context, R.layout.item_meal_project, null);
                ImageView mImageView = view.findViewById(R.id.iv_cb);
                LinearLayout flow = view.findViewById(R.id.flow);
                TextView tvProjectName = view.findViewById(R.id.tv_project_name);
                TextView tvRemark = view.findViewById(R.id.tv_remark);
                NewProjectBean projectBean = proProjects.get(i);
                projectBean.pth_isPackagePrice = isPackagePrice;
                projectBean.pth_total_price = totalPrice;
                //固定下来类型，方便后面处理是产品还是项目
                flow.setTag(projectBean.zpt_type);
                if ("FIX".equals(mealData.pth_ctype)) {
                    mImageView.setVisibility(View.GONE);
                } else {
                    mImageView.setVisibility(View.VISIBLE);
                }

                if (projectBean.zpt_ismust) {//一进来就是因为是必选，所以默认的时候就可以选中
                    projectBean.checked = true;
                }

                // selectPackCount counts both required and already-checked products, so addMeal's
                // minimum check and toggleProject's maximum check include required items.
                if (projectBean.checked) {
                    selectPackCount++;
                    mImageView.setImageResource(R.mipmap.icon_yellow_select);
                } else {
                    mImageView.setImageResource(R.mipmap.icon_unselect);
                }
                //换一波文本显示
                tvProjectName.setText(StringUtils.nullToEmpty(projectBean.zpt_name));
                tvRemark.setText("备注: " + StringUtils.nullToEmpty(projectBean.zpt_remark));

                String[] fruitItems;
                // SAL rows take their package price from zpt_price, all others from zpt_discprice.
                if ("SAL".equals(projectBean.zpt_type)) {//产品类型
                    projectBean.pth_disc_price = projectBean.zpt_price;
                    tvProjectName.setText("(产品) " + StringUtils.nullToEmpty(projectBean.zpt_name));
                    fruitItems = getResources().getStringArray(R.array.meal_zero_purchase);
                } else {//项目类型（这个是二级条目）
                    projectBean.pth_disc_price = projectBean.zpt_discprice;
                    //详情字段
                    fruitItems = getResources().getStringArray(R.array.meal_project_expand);
                    tvProjectName.setText("(项目) " + StringUtils.nullToEmpty(projectBean.zpt_name));
                }

                // values is filled by fixed index. SAL rows write indices 0 to 6 and other rows 0
                // to 5, so meal_zero_purchase needs at least seven labels and meal_project_expand
                // at least six.
                String[] values = new String[fruitItems.length];// 通过长度,生成数组
                values[0] = StringUtils.nullToEmpty(projectBean.zpt_code);
                if ("SAL".equals(projectBean.zpt_type)) {
                    fruitItems = getResources().getStringArray(R.array.meal_zero_purchase);
                    values[1] = StringUtils.nullToEmpty(projectBean.stk_num);//数量
                    values[2] = StringUtils.nullToEmpty(projectBean.stk_availableNum);//可用库存
                    values[3] = StringUtils.nullToEmpty(projectBean.zpt_discprice);
                    values[4] = StringUtils.nullToEmpty(projectBean.zpt_oldprice);
                    values[5] = StringUtils.nullToEmpty(projectBean.zpt_order);
                    values[6] = StringUtils.nullToEmpty(projectBean.zpt_unit_name);
                } else {
                    values[1] = StringUtils.nullToEmpty(projectBean.zpt_num);
                    values[2] = StringUtils.nullToEmpty(projectBean.zpt_unit);
                    values[3] = StringUtils.nullToEmpty(projectBean.zpt_discprice);
                    values[4] = StringUtils.nullToEmpty(projectBean.ctp_fnsdate);
                    values[5] = StringUtils.nullToEmpty(projectBean.zpt_oldprice);
                }

                List<Triage.DataBean.RowsBean.ObjBean> paserData = new ArrayList<>();
                for (int j = 0; j < fruitItems.length; j++) {
                    Triage.DataBean.RowsBean.ObjBean ob = new Triage.DataBean.RowsBean.ObjBean();
                    ob.parCNNam = fruitItems[j];
                    ob.parVal = values[j];
                    ob.parType = projectBean.zpt_type;
                    paserData.add(ob);
                }
                // Passing the row index as position lets fillFlowLayout store this row's price
                // cell under the same key that recalculatePrices reads.
                fillFlowLayout(flow, paserData, 0, i);

                // Only SEL packages react to row taps; FIX rows get neither a listener nor a
                // visible checkbox.
                if ("SEL".equals(mealData.pth_ctype)) {
                    view.setOnClickListener(v -> toggleProject(projectBean, mImageView, v));
                }
                llContent.addView(view);
            }
            // The selected-count text is only set when there are products; otherwise tvSelectText
            // keeps the text set in initView.
            tvSelectText.setText("已选" + selectPackCount + "项");
        }
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.initStatusBar(NewMealDetailActivity.this);
        int statusbar = DisplayUtils2.getStatusBarHeight(context);
        int margin = (int) context.getResources().getDimension(R.dimen.dp_10);
        // Pushes the top bar down by the status bar height plus dp_10, so llTop must already be
        // bound when this runs.
        llTop.setPadding(0, statusbar + margin, 0, 0);
    }


    /**
     * 填充流布局
     *
     * @param parent   流布局
     * @param items    数据
     * @param typeFlag 类型标识，1 为套餐信息，0 为项目/产品信息
     * @param position 项目/产品在套餐中的位置
     */
    public void fillFlowLayout(LinearLayout parent, List<Triage.DataBean.RowsBean.ObjBean> items, int typeFlag, int position) {
        // Packs the items into rows of columns cells with equal widths, replacing whatever parent
        // held before.
        parent.removeAllViews();
        LinearLayout lhl = null;
        // 大屏3列，否则2列
        int columns = 2;
        if (DisplayUtils2.isLargeScreen()) {
            columns = 3;
        }

        for (int i = 0; i < items.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean item = items.get(i);
            // A new row starts at each multiple of columns. For example, with two columns rows
            // start at items 0, 2 and 4.
            if (i == 0 || i % columns == 0) {
                lhl = new LinearLayout(parent.getContext());
                LinearLayout.LayoutParams lLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                lhl.setLayoutParams(lLP);
            }

            View view = View.inflate(parent.getContext(), R.layout.item_flow_singletext, null);
            TextView label = view.findViewById(R.id.tv_title);
            TextView value = view.findViewById(R.id.tv_content);
            //typeFlag为1：一级页面（套餐信息）
            if (typeFlag == 1) {
                label.setTextColor(getResources().getColor(R.color.color_deep_yellow));
                value.setTextColor(getResources().getColor(R.color.text_white));
            } else {//typeFlag是page二级页面
                // priceViews keeps the cell that recalculatePrices rewrites. That is index 3 for
                // SAL rows and for all others.
                if ("SAL".equals(parent.getTag())) {//物品类型
                    if (i == 3) {
                        priceViews.put(position, value);
                    }
                } else {//项目类型
                    if (i == 3) {
                        priceViews.put(position, value);
                    }
                }

                // Index 3 is also the cell recorded in priceViews, so the repriced value is the
                // one shown in orange.
                if (i == 3) {
                    value.setTextColor(context.getResources().getColor(R.color.color_orange));
                } else {
                    value.setTextColor(context.getResources().getColor(R.color.colorTextValue));
                }
            }
            // Width 0 with weight 1 splits each row evenly between its cells and any placeholders.
            LinearLayout.LayoutParams paramsR = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            view.setLayoutParams(paramsR);
            label.setText(item.parCNNam);
            value.setText(StringUtils.nullToEmpty(item.parVal));
            lhl.addView(view);

            //如果是大屏幕，且最后一行未填满，加占位布局
            if (i == items.size() - 1 && items.size() % columns != 0 && DisplayUtils2.isLargeScreen()) {
                for (int k = items.size() % columns; k < columns; k++) {
                    View viewNull = new View(parent.getContext());
                    viewNull.setLayoutParams(paramsR);
                    lhl.addView(viewNull);
                }
            }
            // The row is attached to parent as soon as it is created, so cells added to it later
            // still appear.
            if (i == 0 || i % columns == 0) {
                parent.addView(lhl);
            }
        }
    }

    /**
     * Maps row index to that row's price cell. renderProducts clears and refills it, and
     * recalculatePrices reads it.
     */
    public Map<Integer, TextView> priceViews = new HashMap<>();


    public boolean enabled = true;

    public void enableSureButton() {
        tvSure.setEnabled(true);
    }

    public int position = -1;

    /**
     * 添加一份套餐
     * 1、选中的项目少于最少数量时弹出提示
     * 2、校验选中产品的库存
     * 3、以同一批次号加入选中的项目，数量加1
     */
    public void addMeal() {
        // Example: with pth_leastnum 2 and only one product selected, the toast shows and nothing
        // is added.
        if (selectPackCount < mealData.pth_leastnum) {//至少要有多少个项目被选中
            ToastUtils.show("最少选择" + mealData.pth_leastnum + "个项目");
            return;
        }

        List<NewProjectBean> products = mealData.products;
        if (products == null || products.size() == 0) {
            ToastUtils.show("该套餐中暂无项目");
            return;
        }
        // Every product added in this call shares one batch code, which is how removeMeal later
        // takes the whole copy back out.
        String ctp_batch = generateBatchCode();

        if (mealData.selectProducts == null) {
            mealData.selectProducts = new ArrayList<>();
        }

        //===================================================判断相应的库存是否满足要求
        for (int i = 0; i < products.size(); i++) {
            NewProjectBean bean = products.get(i);

            // Each checked SAL product must have more stock than the current count. For example,
            // with count 2, a stock of 3 passes and a stock of 2 fails. The check finishes before
            // anything is added, so a failure leaves selectProducts and count unchanged.
            if ("SAL".equals(bean.zpt_type) && bean.checked) {
                int pach = mealData.count;
                double num = MoneyUtils.toDouble(bean.stk_availableNum);
                if (pach >= num) {
                    ToastUtils.show("该套餐中产品" + bean.zpt_name + "库存不足!");
                    return;
                }
            }
        }
        //====================================================
        for (int i = 0; i < products.size(); i++) {
            NewProjectBean bean = products.get(i);
            // The object returned by LinkBuilder.fromJson is the one that gets the batch code and
            // goes into selectProducts, not the bean shown in the list.
            NewProjectBean projectBean = LinkBuilder.fromJson(bean, NewProjectBean.class);
            if ("FIX".equals(mealData.pth_ctype)) {//固定套餐 全部选中
                projectBean.ctp_batch = ctp_batch;
                projectBean.checked = true;
                mealData.selectProducts.add(projectBean);
            } else {
                // Other package types add only the products checked at this moment.
                if (projectBean.checked) {
                    projectBean.ctp_batch = ctp_batch;
                    mealData.selectProducts.add(projectBean);
                }
            }
        }

        // count goes up only after a successful add.
        mealData.count += 1;
        tvModifyNum.setText("" + mealData.count);

        LogUtil.logDebug("TAG", "==add==" + mealData.selectProducts.size());
    }

    public String generateBatchCode() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // Four random decimal digits joined as a string, so leading zeros are kept.
            sb.append(String.valueOf((int) (Math.random() * 10)));
        }
        return sb.toString();
    }

    /**
     * 删除一份套餐
     * 1、当前数量为0时弹出提示“当前数量为0”
     * 2、找到最后加入的批次，集合中删除该批次的所有项目
     */
    public void removeMeal() {
        // count never goes below zero; at zero only the toast shows.
        if (mealData.count <= 0) {
            ToastUtils.show("当前数量为0");
        } else {
            mealData.count -= 1;
        }
        tvModifyNum.setText("" + mealData.count);
        List<NewProjectBean> selectProjects = mealData.selectProducts;
        if (selectProjects != null) {
            // A null or empty selectProducts leaves nothing to remove after the count update.
            if (selectProjects.size() == 0) return;
            NewProjectBean lastItem = selectProjects.get(selectProjects.size() - 1);
            // The last entry's batch marks the most recent add, and every entry with that batch is
            // removed. For example, batches 1111, 1111, 2222, 2222 leave only the two 1111
            // entries.
            String targetBatch = lastItem.ctp_batch;
            Iterator<NewProjectBean> iterator = selectProjects.iterator();
            //每次删除的时候把所有选中的项目中的，要删除的套餐的所有相关项目清除掉
            if (iterator != null) {
                while (iterator.hasNext()) {
                    NewProjectBean next = iterator.next();
                    if (TextUtils.equals(targetBatch, next.ctp_batch)) {
                        iterator.remove();
                    }
                }
            }
            LogUtil.logDebug("TAG", "==delete==" + mealData.selectProducts.size());
        }
    }


    /**
     * 选择/取消选择项目或产品
     */
    public void toggleProject(NewProjectBean bean, ImageView mImageView, View v) {
        // Required products cannot be unchecked. An unchecked product is checked only while
        // selectPackCount is below pth_mostnum; for example, with pth_mostnum 3 and three already
        // selected, the toast shows and nothing changes.
        if (bean.zpt_ismust) {
            ToastUtils.show("该项目是必选项目");
            return;
        } else {
            //勾选框处理
            if (bean.checked) {//已经被选中
                selectPackCount--;
                mImageView.setImageResource(R.mipmap.icon_unselect);
                bean.checked = !bean.checked;
            } else {
                if (selectPackCount < mealData.pth_mostnum) {
                    selectPackCount++;
                    mImageView.setImageResource(R.mipmap.icon_yellow_select);
                    bean.checked = !bean.checked;
                } else {
                    ToastUtils.show("最多选择" + mealData.pth_mostnum + "个项目");
                }
            }
        }

        // Runs after an uncheck, a check or a turned-down check, so the optional rows always match
        // the current checked set.
        if (isPackagePrice) {
            recalculatePrices();
        }

        tvSelectText.setText("已选" + selectPackCount + "项");
    }

    /**
     * 重新计算每个项目的零售价
     */
    public void recalculatePrices() {
        // Spreads what is left of the package total, after the required items, across the checked
        // optional items in proportion to their zpt_discprice; FIX packages keep their listed
        // prices. Example: with pth_tolamt 100, one required item at 30 leaves 70. Checked
        // optional items at 20 and 60 add up to 80, so the first gets 70 × 20/80 = 17.5 and the
        // last gets 70 − 17.5 = 52.5.
        if ("FIX".equals(mealData.pth_ctype)) return;
        List<NewProjectBean> lists = mealData.products;

        int childCount = llContent.getChildCount();
        double allCheckedPrice = 0d;
        double noCheckedPrice = MoneyUtils.toDouble(mealData.pth_tolamt);
        double allCheckedCount = 0;

        //1、计算每个必选项目的价格，总价-所有必选项目的零售价
        //2、可选项目只计算它们的零售价之和
        for (int i = 0; i < lists.size(); i++) {
            NewProjectBean item = lists.get(i);
            if (item.zpt_ismust) {
                noCheckedPrice = MoneyUtils.subtract2(noCheckedPrice, MoneyUtils.toDouble(item.zpt_discprice));
            } else if (item.checked) {
                allCheckedPrice += MoneyUtils.toDouble(item.zpt_discprice);
                allCheckedCount++;
            }
        }
        double totalRetail = 0.0;//除了表格中最后一个，其它以此累加（总价*零售价/总零售价）
        //经过计算，给每一项放置新价格
        for (int i = 0; i < childCount; i++) {
            View view = llContent.getChildAt(i);
            LinearLayout flow = view.findViewById(R.id.flow);
            if (flow.getTag() != null) {
                // lists.get(i) and priceViews.get(i) assume that llContent child i is product i,
                // in the order renderProducts built the rows.
                NewProjectBean bean = lists.get(i);
                TextView textView = priceViews.get(i);
                // Required rows are never rewritten here and keep the price renderProducts showed.
                if (textView != null && !bean.zpt_ismust) {
                    if (bean.checked) {
                        // When the checked optional items add up to no price at all, each one
                        // keeps its own zpt_discprice.
                        if (allCheckedPrice == 0) {
                            bean.zpt_price = bean.zpt_discprice;
                        } else {
                            double retailRate = MoneyUtils.divide2(MoneyUtils.toDouble(bean.zpt_discprice), allCheckedPrice);
                            // allCheckedCount counts down once per checked row. When it reaches 1,
                            // that last row takes the remainder instead of a proportional share,
                            // so the shares add up to the remaining total.
                            if (allCheckedCount != 1) {
                                bean.zpt_price = MoneyUtils.multiply2(noCheckedPrice, retailRate).toString();
                                totalRetail += MoneyUtils.toDouble(bean.zpt_price);
                            } else {
                                bean.zpt_price = MoneyUtils.subtractDecimal(noCheckedPrice, totalRetail).toString();
                            }
                        }
                        allCheckedCount--;
                        textView.setText(bean.zpt_price);
                    } else {
                        // Unchecked optional rows go back to their plain zpt_discprice.
                        textView.setText(bean.zpt_discprice);
                    }
                }
            }
        }
    }
}
