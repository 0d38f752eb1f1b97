/*
 * Shows one meal package taken from the intent, lets the user choose which of its projects and
 * products to take, and returns the package with the chosen items to the caller. After the intent
 * data is read, showPackageInfo fills the header, and loadProjects and loadStorageList fetch the
 * package contents and the storage choices over HTTP. The project list is shared with pageData, so
 * checking items, choosing a storage for a product and the final submit all change the same
 * objects. addFlowItems lays out label/value pairs in rows and records the stock and price text
 * views under a per-item key, so that loadStockDetail can update them in place. Confirming runs
 * the count and stock rules, then buildSelectedProjects appends the selection (splitting the
 * package total when the package is priced as a whole), and the result is returned with code 302.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes;
import com.drarotec.hmapp.refactor2.bean.base.HmcBaseLevelBean;
import com.drarotec.hmapp.refactor2.bean.param.HmcFlowItemParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillMealListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillMealProjectsRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcStockDetail;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.AppConfigManager;
import unnamed.ClickGuard;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.MoneyUtils;
import unnamed.SpUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 套餐定制页
 */
public class HmcMealCustomActivity extends BaseActivity {

    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.flow)
    LinearLayout flow;
    @BindView(R.id.tv_select_text)
    TextView tvSelectText;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.right_project)
    LinearLayout rightProject;

    /**
     * Organization code from AppConfigManager, sent with the project request and the stock-detail
     * request.
     */
    public String organizeId;
    /**
     * When isAddPduOnly is also true, submitSelection refuses any selection that contains a SAL
     * product.
     */
    public boolean isDeptOrder = false;   //科室开单
    public boolean isAddPduOnly = false;
    /**
     * The package passed in as "mealData". The loaders are started only when it is non-null. A
     * successful submit increments its count and appends to its selectProjects before returning
     * it.
     */
    public HmcBillMealListRes.Data.PageData pageData = null;
    /**
     * Storage sent with the project request and every stock request. Picking a storage for any
     * product replaces it for all later stock lookups.
     */
    public String stockId = "";
    public String stockName = "";
    /**
     * Number of checked projects. loadProjects adds the preselected ones, and onProjectCheckClick
     * recounts it from the whole list on every toggle.
     */
    public int checkedCount = 0;
    /**
     * Replaced by the project response and then stored as pageData.projects, so both names refer
     * to one list.
     */
    public List<HmcBillMealProjectsRes.Data> projects = new ArrayList<>();
    /**
     * Filled by loadStorageList and handed to the storage picker. A picker opened before the
     * response arrives sees only what has been added so far.
     */
    public List<LinkBean> storageLinks = new ArrayList<>();

    //缓存控件引用
    public Map<String, TextView> priceViews = new HashMap<>();
    /**
     * Like priceViews, these maps are keyed by H_Id followed by zpt_code_id. They hold the text
     * views at positions 0 and 1 of each card's info rows, and rebuilding a card overwrites the
     * entries under the same key.
     */
    public Map<String, TextView> stockNumViews = new HashMap<>();
    public Map<String, TextView> availableNumViews = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_meal_custom;
    }

    @Override
    public void initView() {
        // Reads the caller's extras. Without "mealData" the page stays empty and nothing is
        // loaded.
        pageData = (HmcBillMealListRes.Data.PageData) getIntent().getSerializableExtra("mealData");
        isDeptOrder = getIntent().getBooleanExtra("isDeptOrder", false);
        isAddPduOnly = getIntent().getBooleanExtra("isAddPduOnly", false);
        stockId = getIntent().getStringExtra("stockId");
        stockName = getIntent().getStringExtra("stockName");
        organizeId = AppConfigManager.getInstance().getMzCode(context);

        if (pageData != null) {
            // A FIX package has every usable item preselected and shows no checkboxes, so the
            // selected-count text is hidden.
            if ("FIX".equals(pageData.getPth_ctype())) {
                tvSelectText.setVisibility(View.GONE);
            }
            showPackageInfo();
            loadProjects();
            loadStorageList();
        }
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.initStatusBar(this);
        // Pushes the top bar below the status bar, adding dp_10 of spacing. llTop must already be
        // bound at this point.
        llTop.setPadding(0, DisplayUtils2.getStatusBarHeight(context)
                + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
    }

    /**
     * 通用流式布局添加Item
     */
    public void addFlowItems(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> flowInfo,
                             String linkCode, int itemType) {
        // Lays out title/value pairs in rows of three on large screens and two otherwise, each
        // cell taking an equal weight of its row. The value views at positions 0, 1 and 2 are
        // registered under linkCode as actual stock, available stock and price; an empty linkCode
        // registers nothing. itemType 2 marks a project card whose last pair is a status.
        flow.removeAllViews();
        int rowItemCount = DisplayUtils2.isLargeScreen() ? 3 : 2;
        LinearLayout llRow = null;
        for (int i = 0; i < flowInfo.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = flowInfo.get(i);
            // A new row starts at every multiple of rowItemCount; with two per row, that is at
            // indices 0, 2, 4 and 6.
            if (i == 0 || i % rowItemCount == 0) {
                llRow = new LinearLayout(flow.getContext());
                llRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View inflate = View.inflate(flow.getContext(), R.layout.item_flow_singletext, null);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            TextView tvInfo = inflate.findViewById(R.id.tv_content);
            // Position 2 holds the package price in both project layouts and the total price in
            // the package header, so it is shown bold and red.
            if (i == 2) {
                tvInfo.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                tvInfo.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
                if (!TextUtils.isEmpty(linkCode)) {
                    priceViews.put(linkCode, tvInfo);
                }
            } else {
                if (i == 0) {
                    // 实际库存
                    if (!TextUtils.isEmpty(linkCode)) {
                        stockNumViews.put(linkCode, tvInfo);
                    }
                } else if (i == 1) {
                    // 可用库存
                    if (!TextUtils.isEmpty(linkCode)) {
                        availableNumViews.put(linkCode, tvInfo);
                    }
                }
                // On project cards the last pair is the status: it is red when it reads 停用 and
                // green for any other value.
                if (itemType == 2 && i == flowInfo.size() - 1) {
                    if ("停用".equals(objBean.parVal)) {
                        tvInfo.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
                    } else {
                        tvInfo.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
                    }
                } else {
                    tvInfo.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                    tvInfo.setTextColor(ContextCompat.getColor(context, R.color.colorText));
                }
            }
            // A width of 0 with weight 1 splits the row evenly. On small screens no blanks are
            // added, so a lone item in the last row spans the whole width.
            LinearLayout.LayoutParams llpFlowLast = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            inflate.setLayoutParams(llpFlowLast);
            tvTitle.setText(objBean.parCNNam);
            tvInfo.setText(StringUtils.nullToEmpty(objBean.parVal));
            llRow.addView(inflate);
            // Only on large screens, blank weighted views fill the last row. Example: 5 items
            // give a last row [3,4,blank], and 4 items give [3,blank,blank].
            if (i == flowInfo.size() - 1 && flowInfo.size() % rowItemCount != 0) {
                if (DisplayUtils2.isLargeScreen()) {
                    for (int k = flowInfo.size() % rowItemCount; k < rowItemCount; k++) {
                        View viewBlank = new View(flow.getContext());
                        viewBlank.setLayoutParams(llpFlowLast);
                        llRow.addView(viewBlank);
                    }
                }
            }
            // The row is attached as soon as it is created; later items of the same row are added
            // to it in place.
            if (i == 0 || i % rowItemCount == 0) {
                flow.addView(llRow);
            }
        }
    }

    /**
     * 刷新右侧项目列表
     */
    public final void refreshRightProject() {
        // Rebuilds one card per project from scratch. SAL entries are products, with a storage
        // picker and stock figures; any other type is a project, with a count and a deadline.
        // Nothing is shown when projects is null or empty.
        rightProject.removeAllViews();
        if (projects != null && projects.size() > 0) {
            for (int i = 0; i < projects.size(); i++) {
                HmcBillMealProjectsRes.Data projectData = projects.get(i);
                View viewItem = View.inflate(context, R.layout.item_group_meal_project, null);
                LinearLayout flowProjectInfo = viewItem.findViewById(R.id.flow_project_info);
                TextView tvProjectName = viewItem.findViewById(R.id.tv_project_name);
                TextView tvType = viewItem.findViewById(R.id.tv_type);
                TextView tvCode = viewItem.findViewById(R.id.tv_code);
                ImageView ivCb = viewItem.findViewById(R.id.iv_cb);
                LinearLayout llStock = viewItem.findViewById(R.id.ll_stock);
                TextView tvStock = viewItem.findViewById(R.id.tv_stock);
                TextView tvRemark = viewItem.findViewById(R.id.tv_remark);

                if ("SAL".equals(projectData.getZpt_type())) {
                    llStock.setVisibility(View.VISIBLE);
                    tvType.setText("产品");
                    tvType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_green_corner_5));
                } else {
                    llStock.setVisibility(View.GONE);
                    tvType.setText("项目");
                    tvType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_corner_5));
                }

                // Cards of a FIX package get no checkbox and no click handler, so their preset
                // choice cannot change.
                if ("FIX".equals(pageData.getPth_ctype())) {
                    // 固定套餐，不显示选择框
                    ivCb.setVisibility(View.GONE);
                } else {
                    if (projectData.checked) {
                        ivCb.setImageResource(R.mipmap.icon_yellow_select);
                    } else {
                        ivCb.setImageResource(R.mipmap.icon_unselect);
                    }
                    // The lambda captures this card's data and icon, so a toggle updates only this
                    // card without rebuilding the list.
                    viewItem.setOnClickListener(v -> onProjectCheckClick(projectData, ivCb, v));
                }

                tvProjectName.setText(StringUtils.nullToEmpty(projectData.getZpt_name()));
                tvCode.setText("编号:" + StringUtils.nullToEmpty(projectData.getZpt_code()));
                tvStock.setText(StringUtils.nullToEmpty(projectData.getCpy_stkcodenName()));
                tvRemark.setText("备注:" + StringUtils.nullToEmpty(projectData.getZpt_remark()));

                // The order of entries matters, because addFlowItems treats positions 0, 1 and 2
                // as actual stock, available stock and price. For products this matches the
                // labels, and position 2 is the package price in both layouts.
                List<HmcFlowItemParams> flowInfo = new ArrayList<>();
                if ("SAL".equals(projectData.getZpt_type())) {
                    flowInfo.add(new HmcFlowItemParams("实际库存 ", projectData.getZpt_stocknum() + ""));
                    flowInfo.add(new HmcFlowItemParams("可用库存 ", projectData.getZpt_stockunum() + ""));
                    flowInfo.add(new HmcFlowItemParams("套餐价 ", MoneyUtils.formatTwoDecimals(projectData.getZpt_discprice() + "")));
                    flowInfo.add(new HmcFlowItemParams("原价 ", MoneyUtils.formatTwoDecimals(projectData.getZpt_oldprice())));
                    flowInfo.add(new HmcFlowItemParams("单位 ", StringUtils.nullToEmpty(projectData.getZpt_unit())));
                    // Only product cards get a clickable storage row.
                    llStock.setOnClickListener(v -> onStockClick(tvStock, projectData, v));
                } else {
                    flowInfo.add(new HmcFlowItemParams("项目次数 ", projectData.getZpt_num() + ""));
                    flowInfo.add(new HmcFlowItemParams("单位 ", StringUtils.nullToEmpty(projectData.getZpt_unit())));
                    flowInfo.add(new HmcFlowItemParams("套餐价 ", MoneyUtils.formatTwoDecimals(projectData.getZpt_discprice() + "")));
                    flowInfo.add(new HmcFlowItemParams("截止日期 ", StringUtils.nullToEmpty(projectData.getZpt_sperc_amt_time())));
                    flowInfo.add(new HmcFlowItemParams("原价 ", MoneyUtils.formatTwoDecimals(projectData.getZpt_oldprice())));
                }
                flowInfo.add(new HmcFlowItemParams("计算类型 ", StringUtils.nullToEmpty(projectData.getPth_computetype_name())));
                flowInfo.add(new HmcFlowItemParams("状态 ", StringUtils.nullToEmpty(projectData.getZpt_status_name())));

                // 转换HmcFlowItemParams列表为Triage ObjBean列表
                List<Triage.DataBean.RowsBean.ObjBean> flowObjList = new ArrayList<>();
                for (int j = 0; j < flowInfo.size(); j++) {
                    HmcFlowItemParams param = flowInfo.get(j);
                    Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
                    objBean.parCNNam = param.getTitle();
                    objBean.parVal = param.getValue();
                    flowObjList.add(objBean);
                }
                // The key concatenates H_Id and zpt_code_id; for example, "12" and "7" give "127".
                // loadStockDetail builds the same key to find these views.
                addFlowItems(flowProjectInfo, flowObjList, projectData.getH_Id() + projectData.getZpt_code_id(), 2);
                rightProject.addView(viewItem);
            }
        }
    }

    /**
     * 提交选择
     */
    private void submitSelection() {
        // Checks run in order: at least one item, then the package minimum, then the maximum, each
        // limit only when it is set.
        if (checkedCount == 0) {
            ToastUtils.show("至少要勾选1个");
            return;
        }
        // Example: a leastnum of 2 with one item checked shows the minimum message. A null mostnum
        // skips the upper check.
        if (pageData.getPth_leastnum() != null && checkedCount < pageData.getPth_leastnum()) {
            ToastUtils.show("至少要勾选" + pageData.getPth_leastnum() + "个");
            return;
        }
        if (pageData.getPth_mostnum() != null && checkedCount > pageData.getPth_mostnum()) {
            ToastUtils.show("最多不能超过" + pageData.getPth_mostnum() + "个");
            return;
        }
        List<HmcBillMealProjectsRes.Data> selectedProjects = new ArrayList<>();
        // Reads the checked flags from pageData.projects, the same list that onProjectCheckClick
        // toggles.
        for (int i = 0; i < pageData.projects.size(); i++) {
            HmcBillMealProjectsRes.Data projectData = pageData.projects.get(i);
            if (projectData.checked) {
                selectedProjects.add(projectData);
            }
        }
        //科室是否可以开物品单规则判断
        for (int i = 0; i < selectedProjects.size(); i++) {
            HmcBillMealProjectsRes.Data pduData = selectedProjects.get(i);
            if ("SAL".equals(pduData.getZpt_type())) {
                // 产品
                if (isDeptOrder && isAddPduOnly) {
                    ToastUtils.show("您所选套餐中含有物品，当前设置不允许科室开物品单");
                    return;
                }
                // count is the number of times this package was already added, and the available
                // stock must exceed it. Example: a count of 1 with available stock 1 is rejected,
                // while available stock 2 passes.
                if (pageData.count >= MoneyUtils.toDouble(pduData.getZpt_stockunum())) {
                    ToastUtils.show("该套餐中物品【" + pduData.getZpt_name() + "】库存不足!");
                    return;
                }
            }
        }
        if (pageData.selectProjects == null) {
            pageData.selectProjects = new ArrayList<>();
        }
        // buildSelectedProjects appends one entry per selected item. On bad price data it removes
        // what it added and shows its own message, and comparing sizes detects that case so
        // nothing is returned. Example: 3 entries before and 2 selected must give 5.
        int before = pageData.selectProjects.size();
        buildSelectedProjects(selectedProjects);
        if (pageData.selectProjects.size() != before + selectedProjects.size()) {
            return;
        }
        // count goes up only after the items were appended, which also raises the stock threshold
        // for the next addition.
        pageData.count++;

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mealData", pageData);
        intent.putExtras(bundle);
        // Result code 302 with the updated package under "mealData" passes the addition back to
        // the caller. The back icon finishes without setting a result.
        setResult(302, intent);
        finish();
    }

    /**
     * Only the remark text adds ClickGuard on top of the debounced listeners. tv_sure relies on
     * the rules in submitSelection.
     */
    @OnClick({R.id.tv_remark, R.id.tv_sure, R.id.iv_has_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_remark:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                showRemarkDialog(StringUtils.nullToEmpty(pageData.getPth_remark()));
                break;
            case R.id.tv_sure:
                submitSelection();
                break;
            case R.id.iv_has_back:
                finish();
                break;
        }
    }

    /**
     * 加载项目列表
     */
    public final void loadProjects() {
        // Fetches the package contents for the current stockId and organizeId. The request is sent
        // only from initView, after pageData is known to be non-null.
        Map<String, Object> map = new HashMap<>();
        map.put("sto_stock_id", stockId);
        map.put("organizeId", organizeId);
        map.put("pth_id", pageData.getH_Id());
        HttpRequest3.with(context).
                url("/HmcCloud.BasicInfoManagement.Api/Pdutol_det/GetDetByHId").
                get().
                params(map).
                enqueue(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        HmcBillMealProjectsRes projectsRes = JsonUtils.fromJson(s, HmcBillMealProjectsRes.class);
                        if (projectsRes != null) {
                            if ("Success".equals(projectsRes.getStatusCode())) {

                                // The response list replaces projects. When it is null or empty,
                                // only a toast is shown and no cards are built.
                                projects = projectsRes.data;
                                if (projects != null && projects.size() > 0) {
                                    for (int i = 0; i < projects.size(); i++) {
                                        HmcBillMealProjectsRes.Data projectData = projects.get(i);
                                        // Only items whose status is 使用 are preselected. A must
                                        // item with any other status therefore stays unchecked,
                                        // and onProjectCheckClick will not let it be checked.
                                        if ("使用".equals(projectData.getZpt_status_name())) {
                                            // 必选项默认选中、固定套餐自动勾选
                                            if (projectData.getZpt_ismust()) {
                                                projectData.checked = true;
                                            }
                                            if ("FIX".equals(pageData.getPth_ctype())) {
                                                projectData.checked = true;
                                            }
                                        }
                                        if (projectData.checked) {
                                            // Items already flagged as checked in the response are
                                            // counted too. checkedCount is added to here, not
                                            // reset.
                                            checkedCount += 1;
                                        }
                                    }
                                    tvSelectText.setText("已选" + checkedCount + "项");
                                    // Sharing the list with pageData lets submitSelection and
                                    // buildSelectedProjects see the user's checks and the stock
                                    // updates.
                                    pageData.projects = projects;
                                    refreshRightProject();
                                } else {
                                    ToastUtils.show("暂无项目！");
                                }

                            } else {
                                ToastUtils.show(projectsRes.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 加载仓库详情、刷新库存
     */
    public final void loadStockDetail(String HId, String zptCodeId) {
        // Fetches the stock of one item in the current stockId, which onStockSelected sets just
        // before calling this.
        Map<String, Object> map = new HashMap<>();
        map.put("zptId", zptCodeId);
        map.put("organizeId", organizeId);
        map.put("stockId", stockId);
        HttpRequest3.with(context).
                url("/HmcCloud.BasicInfoManagement.Api/Stock/GetStockEntityByStockIdAndZptId").
                get().
                params(map).
                enqueue(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        HmcNewBaseRes<HmcStockDetail> baseBean = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<HmcStockDetail>>() {
                        }.getType());
                        if ("Success".equals(baseBean.statusCode)) {
                            HmcStockDetail bean = baseBean.data;
                            if (bean != null) {
                                for (int i = 0; i < pageData.projects.size(); i++) {
                                    HmcBillMealProjectsRes.Data projectData = pageData.projects.get(i);
                                    // Every project whose H_Id plus zpt_code_id equals the
                                    // requested pair receives the new storage and stock values.
                                    if (TextUtils.equals(HId + zptCodeId, projectData.getH_Id() + projectData.getZpt_code_id())) {
                                        projectData.setCpy_stkcodeId(stockId);
                                        projectData.setCpy_stkcodenName(stockName);
                                        // sto_stnum feeds the available stock and sto_num the
                                        // actual stock, matching the two maps refreshed below. The
                                        // data fields keep two-decimal strings, while the visible
                                        // texts get the unformatted numbers.
                                        projectData.setZpt_stockunum(MoneyUtils.formatTwoDecimals(bean.getSto_stnum() + ""));
                                        projectData.setZpt_stocknum(MoneyUtils.formatTwoDecimals(bean.getSto_num() + ""));
                                        // 刷新实际库存
                                        if (stockNumViews.get(HId + zptCodeId) != null) {
                                            stockNumViews.get(HId + zptCodeId).setText(bean.getSto_num() + "");
                                        }
                                        // 刷新可用库存
                                        if (availableNumViews.get(HId + zptCodeId) != null) {
                                            availableNumViews.get(HId + zptCodeId).setText(bean.getSto_stnum() + "");
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 加载仓库列表
     */
    public final void loadStorageList() {
        // The list is cleared first so that a reload does not duplicate entries. The organization
        // here comes from SpUtils under "KPI_MZ", not from organizeId.
        storageLinks.clear();
        String url = "/HmcCloud.BasicInfoManagement.Api/Storage/ListSelect?ReqData.OrganizeId=" + SpUtils.getString(context, "KPI_MZ");
        HttpRequest3.with(context).get().url(url).
                enqueue(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        HmcNewBaseRes<List<HmcBaseLevelBean>> baseBean = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
                        }.getType());
                        if (baseBean != null) {
                            if ("Success".equals(baseBean.statusCode)) {
                                List<HmcBaseLevelBean> data = baseBean.data;
                                if (data == null || data.size() == 0) {
                                    ToastUtils.show("暂无数据！");
                                } else {
                                    for (int i = 0; i < data.size(); i++) {
                                        HmcBaseLevelBean item = data.get(i);
                                        LinkBean link = new LinkBean();
                                        // Each option's value becomes the code the picker passes
                                        // back, and its label becomes the name shown.
                                        link.code = item.value;
                                        link.name = item.label;
                                        storageLinks.add(link);
                                    }
                                }
                            } else {
                                ToastUtils.show(baseBean.message);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 勾选CheckBox
     */
    public final void onProjectCheckClick(HmcBillMealProjectsRes.Data projectData, ImageView ivCb, View viewItem) {
        // Must items cannot be toggled, whatever their current state. A stopped item is recognized
        // by the status name 停用 or the status code STP.
        if (projectData.getZpt_ismust()) {
            ToastUtils.show("必选项目/物品不可取消");
            return;
        }
        if ("停用".equals(projectData.getZpt_status_name()) || "STP".equals(projectData.getZpt_status())) {
            ToastUtils.show("该项目/物品已停用");
            return;
        }
        projectData.checked = !projectData.checked;
        if (projectData.checked) {
            ivCb.setImageResource(R.mipmap.icon_yellow_select);
        } else {
            ivCb.setImageResource(R.mipmap.icon_unselect);
        }
        // The count is rebuilt from the whole list instead of being adjusted by one, so it stays
        // equal to the number of checked items.
        checkedCount = 0;
        for (int j = 0; j < projects.size(); j++) {
            if (projects.get(j).checked) {
                checkedCount += 1;
            }
        }
        tvSelectText.setText("已选" + checkedCount + "项");
    }

    /**
     * 仓库点击
     */
    public final void onStockClick(TextView tvStock, HmcBillMealProjectsRes.Data projectData, View v) {
        showStorageDialog(tvStock, projectData);
    }

    /**
     * 仓库选择回调
     */
    public final void onStockSelected(HmcBillMealProjectsRes.Data projectData, TextView tvStock, String name, String code, String extra1, String extra2) {
        // The chosen storage is stored both activity-wide and on this project. Then the stock of
        // this project in the new storage is fetched to refresh its card.
        stockId = code;
        stockName = name;
        projectData.setCpy_stkcodenName(name);
        projectData.setCpy_stkcodeId(stockId);
        tvStock.setText(stockName);
        loadStockDetail(projectData.getH_Id(), projectData.getZpt_code_id());
    }

    /**
     * 显示套餐信息
     */
    public final void showPackageInfo() {
        // The header has four entries: type name, minimum/maximum, total price and total count.
        // The total price lands at position 2, so it is shown bold and red. The empty linkCode
        // keeps these views out of the stock and price maps.
        tvProjectName.setText(StringUtils.nullToEmpty(pageData.getPth_name()));
        tvRemark.setText("备注:" + StringUtils.nullToEmpty(pageData.getPth_remark()));
        List<HmcFlowItemParams> flowInfo = new ArrayList<>();
        flowInfo.add(new HmcFlowItemParams("类型名称 ", pageData.getPth_ctype_name()));
        // Both limits must be present to be shown; for example, 1 and 3 give "1/3". Otherwise the
        // entry reads "--/--".
        if (pageData.getPth_leastnum() != null && pageData.getPth_mostnum() != null) {
            flowInfo.add(new HmcFlowItemParams("至少/至多 ", StringUtils.nullToEmpty(pageData.getPth_leastnum() + "") + "/" + StringUtils.nullToEmpty(pageData.getPth_mostnum() + "")));
        } else {
            flowInfo.add(new HmcFlowItemParams("至少/至多 ", "--/--"));
        }
        flowInfo.add(new HmcFlowItemParams("套餐总价 ", StringUtils.nullToEmpty(pageData.getPth_tolamt())));
        flowInfo.add(new HmcFlowItemParams("总次数　 ", StringUtils.nullToEmpty(pageData.getPth_tolnum() + "")));

        // 转换HmcFlowItemParams列表为Triage ObjBean列表
        List<Triage.DataBean.RowsBean.ObjBean> flowObjList = new ArrayList<>();
        for (int i = 0; i < flowInfo.size(); i++) {
            HmcFlowItemParams param = flowInfo.get(i);
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = param.getTitle();
            objBean.parVal = param.getValue();
            flowObjList.add(objBean);
        }
        addFlowItems(flow, flowObjList, "", 1);
    }

    /**
     * 显示仓库选择对话框
     */
    public final void showStorageDialog(TextView tvStock, HmcBillMealProjectsRes.Data projectData) {
        // The picker uses storageLinks and hands the chosen name and code back together with this
        // product and its storage text.
        LinkPickerDialog dialog = new LinkPickerDialog(this);
        dialog.setTitle("选择仓库");
        dialog.bindTwoLevelFirstDefault(storageLinks, null);
        dialog.setPickedListener((name, code, extra1, extra2) -> onStockSelected(projectData, tvStock, name, code, extra1, extra2));
        dialog.show();
    }

    /**
     * 构建选中项目并处理价格分配
     */
    public final void buildSelectedProjects(List<HmcBillMealProjectsRes.Data> selectedProjects) {
        // All entries appended by one call share one batch id from StringUtils.createBatchId,
        // which ties them to a single addition of the package.
        String batch = StringUtils.createBatchId();
        // With package pricing, fixed-amount items keep their own package price, which is
        // subtracted from the total first. The remaining items split what is left in proportion to
        // their original prices.
        if (pageData.isPth_isPackagePrice()) {
            // 按套餐总价分配
            int start = pageData.selectProjects.size();
            try {
                List<HmcBillMealProjectsRes.Data> amountList = new ArrayList<>();// 所有按比例分配的项目
                // A non-numeric pth_tolamt or zpt_oldprice ends in the catch, which removes the
                // items this call added to selectProjects.
                double tolamtThis = Double.parseDouble(pageData.getPth_tolamt());// 当前剩余总价
                double allOldtotal = 0.0;// 按比例所有项目原总价
                // Fixed items are appended in selection order, before any proportional item.
                for (int i = 0; i < selectedProjects.size(); i++) {
                    HmcBillMealProjectsRes.Data packageProjectData = selectedProjects.get(i);
                    HmcBillMealProjectsRes.Data copy = LinkBuilder.fromJson(packageProjectData, HmcBillMealProjectsRes.Data.class);
                    copy.ctp_batch = batch;
                    if ("fixed".equals(packageProjectData.getPth_computetype())) {
                        // 所选固定金额分配的项目，增加到开单集合中  剩余总额减去当前项目定义价格
                        tolamtThis = tolamtThis - packageProjectData.getZpt_discprice();
                        pageData.selectProjects.add(copy);
                    } else {
                        allOldtotal += Double.parseDouble(packageProjectData.getZpt_oldprice());
                        amountList.add(copy);
                    }
                }
                // 按原价升序排列
                Collections.sort(amountList, (o1, o2) -> {
                    try {
                        return Double.compare(Double.parseDouble(o1.getZpt_oldprice()), Double.parseDouble(o2.getZpt_oldprice()));
                    } catch (Exception e) {
                        return 0;
                    }
                });
                // The list is sorted ascending by original price, so the most expensive item comes
                // last and takes the rounding remainder. When allOldtotal is 0, the proportional
                // prices stay unchanged but the items are still appended.
                double sum = 0;
                for (int i = 0; i < amountList.size(); i++) {
                    HmcBillMealProjectsRes.Data data = amountList.get(i);
                    // 避免除数为0
                    if (allOldtotal > 0) {
                        // Each share is rounded to a whole number. Example: a total of 100 with
                        // three items at an original price of 10 gives the first two round(33.33)
                        // = 33 each and the last 100 − 66 = 34. With a fixed item at 20 and others
                        // at 30 and 50, the remaining 80 splits into 30 and 50.
                        double score = Math.round(Double.parseDouble(data.getZpt_oldprice()) / allOldtotal * tolamtThis);
                        // 最后一个为剩余的，避免出现负数
                        if (i == amountList.size() - 1) {
                            double lastAmount = tolamtThis - sum;
                            // When the remainder is zero or negative, the last item keeps the
                            // price it already had.
                            if (lastAmount > 0) {
                                data.setZpt_discprice(lastAmount);
                            }
                        } else {
                            data.setZpt_discprice(score);
                            sum += data.getZpt_discprice();
                        }
                    }
                    pageData.selectProjects.add(data);
                }
            } catch (Exception e) {
                // This rollback keeps selectProjects unchanged, which is what the size comparison
                // in submitSelection detects.
                pageData.selectProjects.subList(start, pageData.selectProjects.size()).clear();
                ToastUtils.show("套餐价格数据有误");
            }
        } else {
            // Without package pricing, each selected item is appended with its own price and the
            // shared batch id.
            for (int i = 0; i < selectedProjects.size(); i++) {
                HmcBillMealProjectsRes.Data data = selectedProjects.get(i);
                HmcBillMealProjectsRes.Data copy = LinkBuilder.fromJson(data, HmcBillMealProjectsRes.Data.class);
                copy.ctp_batch = batch;
                pageData.selectProjects.add(copy);
            }
        }
    }
}
