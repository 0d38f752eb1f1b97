/*
 * Shows one meal package received under the "mealData" extra, lists its items and hands the edited
 * meal back to the caller with result code 202. initView binds the header (which sets
 * isPackagePrice and totalAmount), then renders the items the intent already carried or fetches
 * them first, and loads warehouse options for product items. In "SEL" meals rows can be checked
 * within the least/most limits. The plus and minus buttons add or remove one package's worth of
 * item entries in selectProducts, grouped by a random batch tag. For package-priced meals,
 * recalcPrices splits the remaining total over checked "prop" items, using countViews (row index
 * to price TextView, filled while rows are built) to show each share.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewBillMealBean;
import com.drarotec.hmapp.refactor.bean.NewProjectBean;
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillMealProjectsRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcStockDetail;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.MoneyUtils;
import unnamed.LogUtil;
import unnamed.LinkBuilder;
import unnamed.SpUtils;
import unnamed.HttpRequest3;
import unnamed.DisplayUtils2;

public class HmcMealDetailActivity extends BaseActivity {

    /**
     * Filled by the generated binder and set back to null by its unbind.
     */
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_project_name)
    TextView tvMealName;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_modify_num)
    TextView tvModifyNum;
    @BindView(R.id.flow)
    LinearLayout flow;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_select_text)
    TextView tvSelectText;
    @BindView(R.id.tv_meal_title)
    TextView tvMealTitle;

    public boolean mealLoaded = false;
    /**
     * 实体
     */
    public NewBillMealBean.DataBean meal = null;
    public List<NewProjectBean> productList = new ArrayList<>();
    /**
     * 是否是套餐价格
     */
    public boolean isPackagePrice;
    /**
     * 套餐总额
     */
    public double totalAmount;
    /**
     * 已选数量
     */
    public int selectedCount = 0;
    public int pendingIndex = 0;
    /**
     * 产品默认仓库
     */
    public String stockId = "";
    public String stockName = "";
    /**
     * 各项的单价显示控件
     */
    public Map<Integer, TextView> countViews = new HashMap<>();
    /**
     * Warehouse options for the stock picker. The list is cleared and then refilled when the
     * request answers, so a picker opened earlier shows whatever has arrived by then.
     */
    public List<LinkBean> storageList = new ArrayList<>();
    /**
     * Both are reset on every recalcPrices call. firstPropIndex stays -1 unless a checked "prop"
     * row was priced.
     */
    public boolean firstPropPending = true;
    public int firstPropIndex = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_meal_detail;
    }

    @Override
    public void initView() {
        // bindMealHeader must run before renderProducts, because it sets isPackagePrice and
        // totalAmount, which each rendered item copies.
        meal = (NewBillMealBean.DataBean) getIntent().getSerializableExtra("mealData");
        bindMealHeader();
        // The stock extras are read before loadMealProducts, which sends stockId and stamps
        // stockId/stockName on every fetched item.
        stockId = getIntent().getStringExtra("stockId");
        stockName = getIntent().getStringExtra("stockName");
        // Items already present in the intent are reused with their checked state instead of being
        // fetched again.
        if (meal.products != null && meal.products.size() != 0) {
            renderProducts();
        } else {
            loadMealProducts();
        }
        loadStorageList();
    }

    @Override
    public void initIntentData() {

        DisplayUtils2.initStatusBar(this);
        // Pushes the header down by the status bar height plus a 10dp dimension so it sits below
        // the status bar.
        llTop.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0,
                0);
    }

    /**
     * 按行填充信息项
     */
    public void fillFlowLayout(LinearLayout layout, List<Triage.DataBean.RowsBean.ObjBean> infoTable, int flag, int c) {
        // Cleared first so refilling the same layout replaces its cells instead of appending.
        layout.removeAllViews();
        // Cells go into rows of num columns, and a new row starts when i is a multiple of num. For
        // example, five cells with num 2 give rows [0,1], [2,3], [4].
        int num = 2;
        if (DisplayUtils2.isLargeScreen()) {
            num = 3;
        }
        LinearLayout l = null;
        for (int i = 0; i < infoTable.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean obj = infoTable.get(i);
            if (i == 0 || i % num == 0) {
                l = new LinearLayout(layout.getContext());
                l.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View v = View.inflate(layout.getContext(), R.layout.item_flow_singletext, null);
            TextView tv1 = v.findViewById(R.id.tv_title);
            TextView tv2 = v.findViewById(R.id.tv_content);
            // Flag 1 is the header style. Any other flag is the item style, where the cell at
            // index 3 (the discounted price in both item label arrays) is registered as that
            // item's price view.
            if (flag == 1) {
                tv1.setTextColor(getResources().getColor(R.color.color_deep_yellow));
                tv2.setTextColor(getResources().getColor(R.color.text_white));
            } else {
                String tag = (String) layout.getTag(); //产品还是 项目 标记
                if (i == 3) {
                    // Keyed by c, the item's position passed from renderProducts, which
                    // recalcPrices later matches to the row's child index. A list with fewer than
                    // four cells registers no price view.
                    countViews.put(c, tv2);
                    tv2.setTextColor(ContextCompat.getColor(context, R.color.color_orange));
                } else {
                    tv2.setTextColor(ContextCompat.getColor(context, R.color.colorText));
                }
            }
            // Zero width with weight 1 makes each cell an equal share of the row. The filler views
            // below reuse this same params object.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            v.setLayoutParams(lp);
            tv1.setText(obj.parCNNam);
            tv2.setText(StringUtils.nullToEmpty(obj.parVal));
            l.addView(v);
            // On large screens, empty weighted views fill a last partial row so the final cells
            // keep a column's width.
            if (i == infoTable.size() - 1 && infoTable.size() % num != 0 && DisplayUtils2.isLargeScreen()) {
                // Example: on a large screen with five cells, num is 3 and 5 % 3 is 2, so k runs
                // once and the last row becomes [3, 4, filler].
                for (int k = infoTable.size() % num; k < num; k++) {
                    View vv = new View(layout.getContext());
                    vv.setLayoutParams(lp);
                    l.addView(vv);
                }
            }
            // A row is attached when its first cell is added. Later cells go into the already
            // attached row l.
            if (i == 0 || i % num == 0) {
                layout.addView(l);
            }
        }
    }

    public final void loadMealProducts() {
        // The organisation id comes from shared preferences under "KPI_MZ". The current stockId is
        // sent with it, so the returned stock figures refer to that warehouse.
        Map<String, Object> param = new HashMap<>();
        param.put("sto_stock_id", stockId);
        param.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        param.put("pth_id", meal.pth_key);
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/Pdutol_det/GetDetByHId").get().params(param).enqueue(new ApiResultHandler(true) {

            @Override
            public void onFinish(String nData) {
                super.onFinish(nData);
                HmcBillMealProjectsRes orderInfoBean = new Gson().fromJson(nData, HmcBillMealProjectsRes.class);
                if ("Success".equals(orderInfoBean.getStatusCode())) {
                    // Each detail row becomes a NewProjectBean. The discounted price seeds
                    // zpt_price, zpt_discprice and pth_total_price, and renderProducts later
                    // overwrites pth_total_price with the package total.
                    List<HmcBillMealProjectsRes.Data> list = orderInfoBean.data;
                    if (list != null && list.size() > 0) {
                        List<NewProjectBean> projectList = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            NewProjectBean productBean = new NewProjectBean();
                            HmcBillMealProjectsRes.Data data = list.get(i);
                            productBean.zpt_name = data.getZpt_name();//项目名称
                            productBean.pth_computetype = data.getPth_computetype();//计算方式
                            productBean.zpt_unit_name = data.getZpt_unit();
                            productBean.zpt_unit_id = data.getZpt_unit_id();
                            productBean.zpt_price = data.getZpt_discprice() + "";//项目单价
                            productBean.zpt_discprice = data.getZpt_discprice() + "";//项目单价
                            productBean.zpt_currentprice = data.getZpt_currentprice();
                            productBean.zpt_currentprice = data.getZpt_currentprice();
                            productBean.zpt_oldprice = data.getZpt_oldprice();
                            productBean.pth_total_price = data.getZpt_discprice();
                            productBean.zpt_remark = data.getZpt_remark(); //备注
                            productBean.zpt_ptype1_id = data.getZpt_ptype1_name();
                            productBean.zpt_ptype2_id = data.getZpt_ptype2_name();
                            productBean.pth_computetype_name = data.getPth_computetype_name();
                            productBean.pth_id = meal.pth_key;
                            productBean.pth_name = meal.pth_name;
                            productBean.zpt_type = data.getZpt_type();
                            productBean.zpt_code = data.getZpt_code();
                            productBean.zpt_num = data.getZpt_num();
                            productBean.zpt_key = data.getH_Id();//细表id
                            productBean.zpt_code_id = data.getZpt_code_id();//项目或产品id
                            productBean.ctp_zptcode_id = data.getH_Id();
                            productBean.zpt_sperc_amt = data.getZpt_sperc_amt();
                            productBean.stock_id = stockId;
                            productBean.stock_name = stockName;
                            productBean.zpt_ismust = data.getZpt_ismust();//是否必选
                            productBean.zpt_dpt_id = data.getZpt_dpt_code_id();
                            productBean.ctp_fnsdate = data.getPth_fndate();
                            productBean.zpt_uprice = data.getZpt_single_price_number();
                            productBean.pth_startdate = data.getPth_startdate();
                            productBean.pth_fndate = data.getPth_fndate();
                            productBean.zpt_unit_name = data.getZpt_unit();//单位
                            productBean.zpt_unit_id = data.getZpt_unit_id();//单位Id
                            productBean.zpt_unit = data.getZpt_unit();//单位
                            productBean.zpt_addunit = 1;
                            productBean.zpt_dpt_id = data.getZpt_dpt_code_id();
                            productBean.zpt_dpt_name = data.getZpt_dpt_code_name();
                            productBean.ctp_maktype_code = data.getCtp_maktype_code();
                            productBean.ctp_maktype_name = data.getCtp_maktype_name();
                            productBean.ctp_maktype = data.getCtp_maktype_code();
                            productBean.ctp_ptName = meal.pth_name;
                            productBean.stk_num = data.getZpt_stocknum();//库存数量
                            // A missing available quantity becomes "0". increaseCount then blocks
                            // the package at once for a checked product, or for any product in a
                            // "FIX" meal, because a count of 0 is already >= 0.
                            if (data.getZpt_stockunum() != null) {
                                productBean.stk_availableNum = data.getZpt_stockunum(); //可用
                            } else {
                                productBean.stk_availableNum = "0"; //可用
                            }
                            projectList.add(productBean);
                        }
                        // llContent is still empty here, because initView renders directly only
                        // when the intent already carried items. That keeps the row order aligned
                        // with the product order.
                        meal.products = projectList;
                        renderProducts();
                    } else {
                        // The list stays unchanged, so nothing is rendered and the count buttons
                        // report an empty package.
                        ToastUtils.show("该套餐没有项目！");
                    }
                } else {
                    ToastUtils.show(orderInfoBean.getMessage());
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Back is handled like the back icon, so the edited meal is always returned instead of the
        // screen simply closing.
        returnResult();
    }

    @OnClick({R.id.iv_has_back, R.id.tv_subtraction, R.id.tv_increase})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_has_back:
                returnResult();
                break;
            case R.id.tv_subtraction:
                decreaseCount();
                // The confirm button is enabled after either count button, even when the change
                // was refused with a toast.
                enableSureButton();
                break;
            case R.id.tv_increase:
                increaseCount();
                enableSureButton();
                break;
        }
    }

    private void returnResult() {
        Intent intent = new Intent();
        // The meal goes back under the same key it arrived with, carrying its items, check states,
        // selectProducts and count.
        intent.putExtra("mealData", meal);
        setResult(202, intent);
        finish();
    }

    private void increaseCount() {
        // A package is added only if at least pth_leastnum items are checked. For example, with a
        // minimum of 2 and one checked item, the press is refused.
        if (selectedCount < meal.pth_leastnum) {
            ToastUtils.show("最少选择" + meal.pth_leastnum + "个项目");
            return;
        }
        List<NewProjectBean> products = meal.products;
        if (products == null || products.size() == 0) {
            ToastUtils.show("该套餐中暂无项目");
            return;
        }
        // One tag is shared by every entry added in this press, so decreaseCount can later remove
        // exactly that group.
        String batch = generateBatchNo();
        if (meal.selectProducts == null) {
            meal.selectProducts = new ArrayList<>();
        }
        // Stock is checked before anything is added, so a refused press changes nothing. A product
        // limits the count when it is checked or the meal is "FIX". With available stock "3",
        // presses succeed at counts 0, 1 and 2, so at most three packages can be added.
        for (int i = 0; i < products.size(); i++) {
            NewProjectBean product = products.get(i);
            if ("SAL".equals(product.zpt_type)) {
                if (product.checked || "FIX".equals(meal.pth_ctype)) {
                    if (meal.count >= MoneyUtils.toDouble(product.stk_availableNum)) {
                        ToastUtils.show("该套餐中产品" + product.zpt_name + "库存不足!");
                        return;
                    }
                }
            }
        }
        for (int i = 0; i < products.size(); i++) {
            NewProjectBean p = products.get(i);
            NewProjectBean bean = LinkBuilder.fromJson(p, NewProjectBean.class);
            // "FIX" meals add every item, marked checked. Otherwise only the items the user
            // checked are added.
            if ("FIX".equals(meal.pth_ctype)) {
                bean.ctp_batch = batch;
                bean.checked = true;
                meal.selectProducts.add(bean);
            } else {
                //SEL
                if (bean.checked) {
                    bean.ctp_batch = batch;
                    meal.selectProducts.add(bean);
                }
            }
        }
        // The count rises only after all entries for this press were added.
        meal.count++;
        tvModifyNum.setText(meal.count + "");
        LogUtil.logDebug("TAG", "==add==" + meal.selectProducts.size());
    }

    private void decreaseCount() {
        // The count never drops below 0, but the removal below still runs even when the count was
        // already 0.
        if (meal.count > 0) {
            meal.count--;
        } else {
            ToastUtils.show("当前数量为0");
        }
        tvModifyNum.setText(meal.count + "");
        //删掉上一次的套餐增加
        List<NewProjectBean> selectProducts = meal.selectProducts;
        if (selectProducts != null && selectProducts.size() != 0) {
            // The last entry's tag marks the most recent press, and every entry with that tag is
            // removed. For example, tags A, A, B, B leave A, A.
            String batch = selectProducts.get(selectProducts.size() - 1).ctp_batch;
            Iterator<NewProjectBean> iterator = selectProducts.iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    NewProjectBean p = iterator.next();
                    if (TextUtils.equals(batch, p.ctp_batch)) {
                        iterator.remove();
                    }
                }
            }
            LogUtil.logDebug("TAG", "==delete==" + meal.selectProducts.size());
        }
    }

    private String generateBatchNo() {
        String batch = "";
        // Four digits from 0 to 9 are concatenated as text, so leading zeros are kept, for example
        // "0472".
        for (int i = 0; i < 4; i++) {
            int num = (int) (Math.random() * 10);
            batch += String.valueOf(num);
        }
        return batch;
    }

    private void enableSureButton() {
        tvSure.setEnabled(true);
    }

    /**
     * 获取仓库列表
     */
    private void loadStorageList() {
        // Cleared before the request so a reload does not duplicate options.
        storageList.clear();
        String url = "/HmcCloud.BasicInfoManagement.Api/Storage/ListSelect?ReqData.OrganizeId=" + SpUtils.getString(context, "KPI_MZ");
        HttpRequest3.with(context).get().url(url).enqueue(new ApiResultHandler(true) {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                HmcNewBaseRes<List<HmcBaseLevelBean>> res = new Gson().fromJson(result, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
                }.getType());
                if (res != null) {
                    if ("Success".equals(res.statusCode)) {
                        List<HmcBaseLevelBean> data = res.data;
                        if (data == null || data.size() == 0) {
                            ToastUtils.show("暂无数据！");
                            return;
                        }
                        for (int i = 0; i < data.size(); i++) {
                            HmcBaseLevelBean bean = data.get(i);
                            LinkBean link = new LinkBean();
                            // The response's value/label pairs become the picker's code/name
                            // pairs. showStockPicker hands the code to onStockSelected as the new
                            // stockId.
                            link.code = bean.value;
                            link.name = bean.label;
                            storageList.add(link);
                        }
                    } else {
                        ToastUtils.show(res.message);
                    }
                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });
    }

    private void toggleProduct(NewProjectBean bean, ImageView ivCheck, View view) {
        // Required items are forced checked in renderProducts and cannot be unchecked here.
        if (bean.zpt_ismust) {
            //必选
            ToastUtils.show("该项目是必选项目");
            return;
        }
        // Unchecking is always allowed. Checking is allowed only while fewer than pth_mostnum
        // items are checked; for example, with a maximum of 3 and three checked items, the tap
        // only shows a toast.
        if (bean.checked) {
            selectedCount--;
            ivCheck.setImageResource(R.mipmap.icon_unselect);
            bean.checked = !bean.checked;
        } else {
            if (selectedCount < meal.pth_mostnum) {
                selectedCount++;
                ivCheck.setImageResource(R.mipmap.icon_yellow_select);
                bean.checked = !bean.checked;
            } else {
                ToastUtils.show("最多选择" + meal.pth_mostnum + "个项目");
            }
        }
        // A change in the checked set changes how the package total is split, so prices are
        // recomputed.
        if (isPackagePrice) {
            recalcPrices();
        }
        //更新
        tvSelectText.setText("已选" + selectedCount + "项");
    }

    private void renderProducts() {
        // Price views are registered again for each rebuilt row. Callers that re-render must empty
        // llContent first, as loadStockEntity does.
        countViews.clear();
        if (meal == null) {
            return;
        }
        List<NewProjectBean> products = meal.products;
        if (products != null && products.size() > 0) {
            // Recounted from the items' checked flags, so re-rendering keeps the selection count
            // consistent.
            selectedCount = 0;
            for (int i = 0; i < products.size(); i++) {
                View view = View.inflate(context, R.layout.item_meal_project, null);
                RelativeLayout rlStock = view.findViewById(R.id.rl_stock);
                final LinearLayout llStock = view.findViewById(R.id.ll_stock);
                final TextView tvStock = view.findViewById(R.id.tv_stock);
                ImageView ivCheck = view.findViewById(R.id.iv_cb);
                LinearLayout flow = view.findViewById(R.id.flow);
                TextView tvProjectName = view.findViewById(R.id.tv_project_name);
                TextView tvRemark = view.findViewById(R.id.tv_remark);
                final NewProjectBean bean = products.get(i);
                // Each item gets the current package flag and total as it is drawn.
                bean.pth_isPackagePrice = isPackagePrice;
                bean.pth_total_price = totalAmount;
                flow.setTag(bean.zpt_type);
                if ("FIX".equals(meal.pth_ctype)) {
                    //固定
                    ivCheck.setVisibility(View.GONE);
                } else {
                    //可选
                    ivCheck.setVisibility(View.VISIBLE);
                }
                if (bean.zpt_ismust) {
                    bean.checked = true;
                }
                if (bean.checked) {
                    selectedCount++;
                    ivCheck.setImageResource(R.mipmap.icon_yellow_select);
                } else {
                    ivCheck.setImageResource(R.mipmap.icon_unselect);
                }
                String[] contentArray;
                tvProjectName.setText(StringUtils.nullToEmpty(bean.zpt_name));
                tvRemark.setText("备注: " + StringUtils.nullToEmpty(bean.zpt_remark));
                String[] infoTable;
                if ("SAL".equals(bean.zpt_type)) {
                    //产品
                    tvStock.setText(bean.stock_name);
                    rlStock.setVisibility(View.VISIBLE);
                    llStock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showStockPicker(tvStock, bean);
                        }
                    });
                    // Products take zpt_price as their base price once, and projects take zpt_discprice.
                    // recalcPrices reads this base as pth_disc_price.
                    if (TextUtils.isEmpty(bean.pth_disc_price)) {
                        bean.pth_disc_price = bean.zpt_price;
                    }
                    tvProjectName.setText("(产品) " + StringUtils.nullToEmpty(bean.zpt_name));
                    // Labels and values are paired by index. The product label array needs at
                    // least eight entries and the project array at least seven, or the assignments
                    // overflow; any extra labels get a null value.
                    contentArray = getResources().getStringArray(R.array.hmc_zero_purchase_expand);
                    infoTable = new String[contentArray.length];
                    infoTable[0] = StringUtils.nullToEmpty(bean.zpt_code);
                    infoTable[1] = StringUtils.nullToEmpty(bean.stk_num);
                    infoTable[2] = StringUtils.nullToEmpty(bean.stk_availableNum);
                    infoTable[3] = StringUtils.nullToEmpty(bean.zpt_discprice);
                    infoTable[4] = StringUtils.nullToEmpty(bean.zpt_oldprice);
                    infoTable[5] = StringUtils.nullToEmpty(bean.zpt_order);
                    infoTable[6] = StringUtils.nullToEmpty(bean.zpt_unit_name);
                    infoTable[7] = StringUtils.nullToEmpty(bean.pth_computetype_name);
                } else {
                    //项目
                    rlStock.setVisibility(View.GONE);
                    bean.pth_disc_price = bean.zpt_discprice;
                    contentArray = getResources().getStringArray(R.array.hmc_meal_project_expand);
                    infoTable = new String[contentArray.length];
                    infoTable[0] = StringUtils.nullToEmpty(bean.zpt_code);
                    tvProjectName.setText("(项目) " + StringUtils.nullToEmpty(bean.zpt_name));
                    infoTable[1] = StringUtils.nullToEmpty(bean.zpt_num);
                    infoTable[2] = StringUtils.nullToEmpty(bean.zpt_unit);
                    infoTable[3] = StringUtils.nullToEmpty(bean.zpt_discprice);
                    infoTable[4] = StringUtils.nullToEmpty(bean.ctp_fnsdate);
                    infoTable[5] = StringUtils.nullToEmpty(bean.zpt_oldprice);
                    infoTable[6] = StringUtils.nullToEmpty(bean.pth_computetype_name);
                }
                List<Triage.DataBean.RowsBean.ObjBean> projectList = new ArrayList<>();
                for (int j = 0; j < contentArray.length; j++) {
                    Triage.DataBean.RowsBean.ObjBean projectBean = new Triage.DataBean.RowsBean.ObjBean();
                    projectBean.parCNNam = contentArray[j];
                    projectBean.parVal = infoTable[j];
                    projectBean.parType = bean.zpt_type;
                    projectList.add(projectBean);
                }
                // The row index i is the countViews key. This matches llContent's child index only
                // because rows are appended to an emptied container in product order.
                fillFlowLayout(flow, projectList, 0, i);
                if ("SEL".equals(meal.pth_ctype)) {
                    // Only "SEL" meals get a tap handler. "FIX" meals also hide the check icon, so
                    // their selection cannot change here.
                    view.setOnClickListener(v -> toggleProduct(bean, ivCheck, v));
                }
                llContent.addView(view);
            }
            tvSelectText.setText("已选" + selectedCount + "项");
        }
        // Run after all rows exist, because recalcPrices does nothing unless the row count equals
        // the product count.
        if (isPackagePrice) {
            recalcPrices();
        }
    }

    public final void bindMealHeader() {
        String[] mealCloseArray = context.getResources().getStringArray(R.array.meal_close);
        String[] infoTable = new String[mealCloseArray.length];
        if (meal != null) {
            // Sets the pricing mode and, below, the package total that renderProducts and
            // recalcPrices rely on.
            isPackagePrice = meal.pth_isPackagePrice;
            tvMealName.setText(StringUtils.nullToEmpty(meal.pth_name));
            tvModifyNum.setText(meal.count + "");
            tvRemark.setText("备注: " + StringUtils.nullToEmpty(meal.pth_remark));
            infoTable[0] = StringUtils.nullToEmpty(meal.pth_ctype_name);
            // Shown as minimum/maximum, for example "1/3".
            infoTable[1] = StringUtils.nullToEmpty(meal.pth_leastnum + "") + "/" + StringUtils.nullToEmpty(meal.pth_mostnum + "");
            infoTable[2] = meal.pth_tolamt + "";
            infoTable[3] = meal.pth_tolnum + "";
            if ("FIX".equals(meal.pth_ctype)) {
                tvMealTitle.setText("固定套餐");
                tvSelectText.setText("不可选");
            } else {
                tvSelectText.setText("可选");
            }
            if (!TextUtils.isEmpty(meal.pth_tolamt)) {
                // Rounded half-up to two decimals, so "99.995" becomes 100.0.
                totalAmount = new BigDecimal(meal.pth_tolamt).setScale(2, RoundingMode.HALF_UP).doubleValue();
            }
        }
        List<Triage.DataBean.RowsBean.ObjBean> projectList = new ArrayList<>();
        for (int i = 0; i < mealCloseArray.length; i++) {
            Triage.DataBean.RowsBean.ObjBean projectBean = new Triage.DataBean.RowsBean.ObjBean();
            projectBean.parCNNam = mealCloseArray[i];
            projectBean.parVal = infoTable[i];
            projectList.add(projectBean);
        }
        // Flag 1 selects the header colours. That branch never registers price views, so the -1
        // key is not used.
        fillFlowLayout(flow, projectList, 1, -1);
    }

    public final void showStockPicker(TextView tvStock, NewProjectBean bean) {
        LinkPickerDialog pickerDialog = new LinkPickerDialog(HmcMealDetailActivity.this);
        pickerDialog.setTitle("选择仓库");
        // Warehouses are offered as a single level, with no second-level list.
        pickerDialog.bindTwoLevelFirstDefault(storageList, null);
        pickerDialog.setPickedListener((object, code, parent, parentCode) -> {
            onStockSelected(bean, tvStock, object, code, parent, parentCode);
        });
        pickerDialog.show();
    }

    public final void onStockSelected(NewProjectBean bean, TextView tvStock, String name,
                                      String code, String parent, String parentCode) {
        // The activity-wide stockId is changed as well, because loadStockEntity sends it as the
        // warehouse to query.
        stockId = code;
        stockName = name;
        bean.stock_name = name;
        tvStock.setText(name);
        // The new warehouse name is shown at once. Stock figures change only if the lookup below
        // succeeds.
        loadStockEntity(bean.zpt_code_id);
    }

    public final void loadStockEntity(String zptId) {
        Map<String, Object> params = new HashMap<>();
        params.put("zptId", zptId);
        params.put("organizeId", SpUtils.getString(context, "KPI_MZ"));
        params.put("stockId", stockId);

        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/Stock/GetStockEntityByStockIdAndZptId")
                .get().params(params).enqueue(new ApiResultHandler() {
            @Override
            public void onFinish(String response) {
                super.onFinish(response);
                HmcNewBaseRes<HmcStockDetail> res = new Gson().fromJson(response,
                        new TypeToken<HmcNewBaseRes<HmcStockDetail>>() {
                        }.getType());
                if ("Success".equals(res.statusCode)) {
                    HmcStockDetail data = res.data;
                    if (data != null) {
                        // Every item with the same item id gets the new warehouse and its stock
                        // figures formatted to two decimals, not only the row that was tapped.
                        for (int i = 0; i < meal.products.size(); i++) {
                            if (zptId.equals(meal.products.get(i).zpt_code_id)) {
                                meal.products.get(i).stock_id = stockId;
                                meal.products.get(i).stock_name = stockName;
                                meal.products.get(i).stk_num =
                                        MoneyUtils.formatTwoDecimals(data.getSto_num() + "");
                                meal.products.get(i).stk_availableNum =
                                        MoneyUtils.formatTwoDecimals(data.getSto_stnum() + "");
                            }
                        }
                        // Emptied before re-rendering so rows and countViews keys stay aligned
                        // with product positions.
                        llContent.removeAllViews();
                        renderProducts();
                    }

                }
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
            }
        });
    }

    public final double getRemainingAmount() {
        double fixed = 0d;
        if (meal == null || meal.products == null || meal.products.size() <= 0) {
            // With no items there is nothing to subtract, so the whole package total is returned.
            return totalAmount;
        }
        List<NewProjectBean> products = meal.products;
        for (int i = 0; i < products.size(); i++) {
            NewProjectBean p = products.get(i);
            // Only checked items with a "fixed" compute type are subtracted, each at its base
            // price rounded to two decimals. For example, a total of 100 with one checked fixed
            // item at 30 leaves 70.
            if (p.checked && "fixed".equals(p.pth_computetype)) {
                fixed += new BigDecimal(p.pth_disc_price).setScale(2,
                        RoundingMode.HALF_UP).doubleValue();
            }
        }
        return totalAmount - fixed;
    }

    public final double getPropTotal() {
        double propTotal = 0d;
        if (meal == null || meal.products == null || meal.products.size() <= 0) {
            return propTotal;
        }
        List<NewProjectBean> products = meal.products;
        for (int i = 0; i < products.size(); i++) {
            NewProjectBean p = products.get(i);
            // This sum of checked "prop" items' base prices is the denominator for their
            // proportional shares in recalcPrices.
            if (p.checked && "prop".equals(p.pth_computetype)) {
                propTotal += new BigDecimal(p.pth_disc_price).setScale(2,
                        RoundingMode.HALF_UP).doubleValue();
            }
        }
        return propTotal;
    }

    /**
     * 按比例重算套餐中各项价格，差额计入第一个按比例计算的项
     */
    public final void recalcPrices() {
        List<NewProjectBean> datas = meal.products;
        int count = llContent.getChildCount();
        firstPropPending = true;
        firstPropIndex = -1;
        // Runs only when each product has its own row. Otherwise prices are left unchanged.
        if (datas.size() != count || count == 0) return;

        double propAmt = getPropTotal();
        double remaining = getRemainingAmount();
        TextView firstTv2 = null;
        double propCount2 = 0;

        for (int i = 0; i < count; i++) {
            LinearLayout llChild = llContent.getChildAt(i).findViewById(R.id.flow);
            if (llChild == null || llChild.getTag() == null) continue;
            NewProjectBean projectBean = datas.get(i);
            if (countViews.size() <= 0) continue;
            // The price view is looked up by row index, as registered in fillFlowLayout through
            // renderProducts.
            TextView tv2 = countViews.get(i);
            // pth_disc_price must hold a number. It is set while rendering, from zpt_price for
            // products and from zpt_discprice for projects.
            double dprice = Double.parseDouble(projectBean.pth_disc_price);
            if (tv2 == null) continue;

            if (projectBean.checked) {
                if ("prop".equals(projectBean.pth_computetype)) {
                    String zpt_price = "0.00";
                    // Each checked prop item receives remaining × its base ÷ propTotal, rounded
                    // half-up to two decimals. For example, with remaining 100 and three bases of
                    // 10, each share is 33.33.
                    if (propAmt > 0 && dprice > 0) {
                        zpt_price = new BigDecimal(remaining * dprice + "").divide(new BigDecimal(propAmt + ""), 2, RoundingMode.HALF_UP).toString();
                        projectBean.zpt_price = zpt_price + "";
                    } else {
                        projectBean.zpt_price = zpt_price + "";
                    }
                    tv2.setText(new BigDecimal(zpt_price).setScale(2, RoundingMode.HALF_UP).toString());
                    if (firstPropPending) {
                        firstPropPending = false;
                        firstTv2 = tv2;
                        firstPropIndex = i;
                    } else {
                        // Only the shares after the first are summed. The first share is
                        // recomputed from this sum at the end.
                        propCount2 += Double.parseDouble(zpt_price);
                    }
                }
            } else {
                // Unchecked items fall back to their base price. Checked "fixed" items keep the
                // zpt_price they already have.
                projectBean.zpt_price = projectBean.pth_disc_price;
                tv2.setText(projectBean.zpt_price);
            }

            if (i == count - 1 && firstTv2 != null) {
                // The first prop item absorbs the rounding difference so that all shares add up to
                // remaining exactly. In the example it gets 100 − 66.66 = 33.34.
                double newPrice = remaining - propCount2;
                String text = new BigDecimal(newPrice + "").setScale(2, RoundingMode.HALF_UP).toString();
                firstTv2.setText(text);
                if (firstPropIndex > -1) {
                    datas.get(firstPropIndex).zpt_price = text;
                }
            }
        }
    }

}
