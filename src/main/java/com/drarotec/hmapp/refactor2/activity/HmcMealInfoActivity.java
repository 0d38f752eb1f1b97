/*
 * Shows one meal package passed in by intent and lets the user pick which of its items to take,
 * grouped on the left with the chosen group's items listed on the right. On start, the summary is
 * drawn, and the group and warehouse-option requests are sent. The group reply always triggers the
 * item request, which sets default ticks and files each item under its group. The item objects are
 * shared by projects, mealData.projects and each group's child list, so a tick made in one place
 * shows in all three. Product items can switch warehouse, which refreshes their stock through view
 * maps keyed by item. Confirm checks the ticks, group counts and stock, appends the chosen items
 * to mealData.selectProjects and returns it with result code 302.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.drarotec.hmapp.refactor2.bean.response.HmcGroupInfoRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcStockDetail;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.UserDbHelper;
import unnamed.ClickGuard;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.LinkBuilder;
import unnamed.MoneyUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

public class HmcMealInfoActivity extends BaseActivity {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    /**
     * Package passed in by the caller. When it is null, initView loads nothing. On confirm it is
     * sent back with count and selectProjects updated.
     */
    public HmcBillMealListRes.Data.PageData mealData = null;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.flow)
    LinearLayout flow;
    @BindView(R.id.left_group)
    LinearLayout leftGroup;
    @BindView(R.id.tv_select_text)
    TextView tvSelectText;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.right_project)
    LinearLayout rightProject;
    /**
     * Warehouse sent with the item request and the stock-detail request. It starts as the intent
     * extra, and each warehouse pick in the dialog replaces it.
     */
    public String stockId = "";
    public String stockName = "";
    public boolean isDeptOrder = false;
    @BindView(R.id.tv_must_select)
    TextView tvMustSelect;
    public boolean isAddPduOnly = false;
    /**
     * Running number of ticked items. loadProjects adds to it, onProjectClick recounts it over
     * projects, and submitSelection refuses to continue when it is 0.
     */
    public int checkedCount = 0;
    /**
     * Group whose items are on the right. loadGroups sets it to the first group, and a click in
     * the left list changes it. renderGroups compares each group's value against it.
     */
    public HmcGroupInfoRes.DataDTO selectedGroup;
    public List<HmcGroupInfoRes.DataDTO> groups = new ArrayList<>();
    /**
     * Same list object as mealData.projects after loadProjects, so a tick on one is seen on the
     * other.
     */
    public List<HmcBillMealProjectsRes.Data> projects = new ArrayList<>();
    public String organizeId;
    /**
     * Flat warehouse list, with value as code and label as name, given to the picker dialog.
     */
    public List<LinkBean> stockOptions = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_meal_info;
    }

    @Override
    public void initView() {
        mealData = (HmcBillMealListRes.Data.PageData) getIntent().getSerializableExtra("mealData");
        stockId = getIntent().getStringExtra("stockId");
        stockName = getIntent().getStringExtra("stockName");
        isDeptOrder = getIntent().getBooleanExtra("isDeptOrder", false);
        isAddPduOnly = getIntent().getBooleanExtra("isAddPduOnly", false);
        organizeId = UserDbHelper.getInstance(context).getOrganizeId();
        // All three steps read mealData, so without a package the screen stays empty.
        if (mealData != null) {
            showSummary();
            loadGroups();
            loadStockOptions();
        }
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.initStatusBar(this);
        //顶部留出状态栏高度加10dp的间距
        llTop.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) this.context.getResources().getDimension(R.dimen.dp_10), 0, 0);
    }

    @OnClick({R.id.iv_has_back, R.id.tv_remark, R.id.tv_sure})
    public void onViewClicked(View view) {
        // The confirm case has no fast-click guard of its own. The remark case adds ClickGuard on
        // top of the binder's debouncing before it opens a dialog.
        switch (view.getId()) {
            case R.id.iv_has_back:
                finish();
                break;
            case R.id.tv_remark:
                if (ClickGuard.isFastClick()) {
                    return;
                }
                showRemarkDialog(StringUtils.safe(mealData.getPth_remark()));
                break;
            case R.id.tv_sure:
                submitSelection();
                break;
        }
    }


    /**
     * Lays items out as rows of rowSize equal-width cells, with 3 per row on large screens and 2
     * otherwise. A cell's style depends on its position: index 0 and 1 are stored as stock views,
     * index 2 is bold red and stored as the price view, and in mode 2 the last cell is coloured by
     * status. The maps take entries only when prj_code_id is non-empty. Example: 7 items with
     * rowSize 2 give rows starting at i = 0, 2, 4 and 6, and the last row holds one cell.
     */
    public void showFlowItems(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> items, String prj_code_id, int mode) {
        flow.removeAllViews();
        int rowSize = DisplayUtils2.isLargeScreen() ? 3 : 2;
        LinearLayout item = null;
        for (int i = 0; i < items.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean flowItemParams = items.get(i);
            // A new row starts at every multiple of rowSize. Later cells go into the same row
            // object until the next multiple.
            if (i == 0 || i % rowSize == 0) {
                item = new LinearLayout(flow.getContext());
                item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            View view = View.inflate(flow.getContext(), R.layout.item_flow_singletext, null);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvValue = view.findViewById(R.id.tv_content);
            if (i == 2) {
                tvValue.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                tvValue.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
                if (!TextUtils.isEmpty(prj_code_id)) {
                    // Saved under the item key so loadStockDetail can update this cell later
                    // without redrawing the list.
                    priceViews.put(prj_code_id, tvValue);
                }
            } else if (i == 0) {
                //实际库存
                if (!TextUtils.isEmpty(prj_code_id)) {
                    stockViews.put(prj_code_id, tvValue);
                }
            } else if (i == 1) {
                if (!TextUtils.isEmpty(prj_code_id)) {
                    availableStockViews.put(prj_code_id, tvValue);
                }
            } else if (mode == 2 && i == items.size() - 1) {
                //状态：停用显示红色，否则绿色
                if ("停用".equals(flowItemParams.parVal)) {
                    tvValue.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
                } else {
                    tvValue.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
                }
            } else {
                tvValue.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                tvValue.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            }
            // Width 0 with weight 1 splits a row evenly between its cells. Placeholders reuse the
            // same params so they take the same width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            view.setLayoutParams(layoutParams);
            tvTitle.setText(flowItemParams.parCNNam);
            tvValue.setText(StringUtils.safe(flowItemParams.parVal));
            item.addView(view);

            // Only on large screens, the last row gets one placeholder with the same weight per empty slot. For
            // example, 8 items with rowSize 3 leave 2 in the last row, and the placeholder fills
            // the third slot.
            if (i == items.size() - 1 && items.size() % rowSize != 0 && DisplayUtils2.isLargeScreen()) {
                for (int k = items.size() % rowSize; k < rowSize; k++) {
                    View placeholder = new View(flow.getContext());
                    placeholder.setLayoutParams(layoutParams);
                    item.addView(placeholder);
                }
            }

            // The row is attached to flow as soon as it is created. Cells added to it afterwards
            // still show, because it is the same object.
            if (i == 0 || i % rowSize == 0) {
                flow.addView(item);
            }
        }
    }

    /**
     * Builds four header cells for the package and draws them in mode 1 with an empty key, so no
     * cell goes into the view maps. The total price sits at index 2 and gets the bold red price
     * style.
     */
    private void showSummary() {
        tvProjectName.setText(StringUtils.safe(mealData.getPth_name()));
        tvRemark.setText("备注:" + StringUtils.safe(mealData.getPth_remark()));
        List<HmcFlowItemParams> flowItemParams = new ArrayList<>();
        flowItemParams.add(new HmcFlowItemParams("类型名称 ", mealData.getPth_ctype_name()));
        // The range is shown only when both limits exist. If either one is null, the cell shows
        // "--/--".
        if (mealData.getPth_leastnum() != null && mealData.getPth_mostnum() != null) {
            flowItemParams.add(new HmcFlowItemParams("至少/至多 ", StringUtils.safe(mealData.getPth_leastnum() + "") + "/" + StringUtils.safe(mealData.getPth_mostnum() + "")));
        } else {
            flowItemParams.add(new HmcFlowItemParams("至少/至多 ", "--/--"));
        }
        flowItemParams.add(new HmcFlowItemParams("套餐总价 ", StringUtils.safe(mealData.getPth_tolamt())));
        flowItemParams.add(new HmcFlowItemParams("总次数　 ", StringUtils.safe(mealData.getPth_tolnum() + "")));

        // Converted to ObjBean only because showFlowItems takes that type. Title and value map
        // across one to one.
        List<Triage.DataBean.RowsBean.ObjBean> items = new ArrayList<>();
        for (int i = 0; i < flowItemParams.size(); i++) {
            HmcFlowItemParams flowItemParams1 = flowItemParams.get(i);
            Triage.DataBean.RowsBean.ObjBean item = new Triage.DataBean.RowsBean.ObjBean();
            item.parCNNam = flowItemParams1.getTitle();
            item.parVal = flowItemParams1.getValue();
            items.add(item);
        }
        showFlowItems(flow, items, "", 1);
    }

    /**
     * Redraws the whole left list on every call, styling the group whose value matches
     * selectedGroup as chosen. The header shows the selected group's alias as the number of items
     * to pick there.
     */
    public final void renderGroups() {
        if (selectedGroup != null) {
            tvMustSelect.setText("分组内选" + selectedGroup.getAlias() + "个");
        }
        leftGroup.removeAllViews();
        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                HmcGroupInfoRes.DataDTO group = groups.get(i);

                View view = View.inflate(context, R.layout.item_group, null);
                LinearLayout llGroup = view.findViewById(R.id.ll_group);
                TextView tvGroupName = view.findViewById(R.id.tv_group_name);
                //设置选中组的样式
                if (TextUtils.equals(group.getValue(), selectedGroup.getValue())) {
                    llGroup.setBackgroundColor(getResources().getColor(R.color.white));
                    tvGroupName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                    tvGroupName.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                } else {
                    llGroup.setBackgroundColor(getResources().getColor(R.color.mainbg));
                    tvGroupName.setTextColor(getResources().getColor(R.color.c_666666));
                    tvGroupName.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                }
                tvGroupName.setText(StringUtils.safe(group.getLabel()));
                // Each row's listener holds its own group, so a click selects exactly that group.
                llGroup.setOnClickListener(v -> onGroupClick(group, v));
                leftGroup.addView(view);
            }
        }
    }

    /**
     * The first returned group becomes the selected one. loadProjects is called from onFinish
     * of a passed reply whatever its parse result, so items still load when no groups came back.
     */
    public final void loadGroups() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("pdutolId", mealData.getH_Id());
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/Pdutol_det/GetGroupInfo")
                .defaults()
                .params(reqParams)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        // A null parse result skips the group update but still reaches
                        // loadProjects below.
                        HmcGroupInfoRes res = JsonUtils.fromJson(s, HmcGroupInfoRes.class);
                        if (res != null) {
                            if ("Success".equals(res.getStatusCode())) {
                                List<HmcGroupInfoRes.DataDTO> data = res.getData();
                                if (data != null && data.size() > 0) {
                                    selectedGroup = data.get(0);
                                    groups = data;
                                    renderGroups();
                                }
                            } else {
                                ToastUtils.show(res.getMessage());
                            }
                        }
                        // Must run after groups is assigned, because loadProjects files items into
                        // the child lists of the current groups.
                        loadProjects();
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Changing the group redraws both panels. Ticks are kept because they live on the shared item
     * objects.
     */
    public final void onGroupClick(HmcGroupInfoRes.DataDTO one, View view) {
        selectedGroup = one;
        renderGroups();
        showProjectList();

    }


    /**
     * Lists only the selected group's items, taken from the child list that loadProjects filled,
     * so items whose group_id matches no group never appear here. Each row's cells go through
     * showFlowItems in mode 2, keyed by H_Id plus zpt_code_id.
     */
    private void showProjectList() {
        if (selectedGroup == null) return;
        rightProject.removeAllViews();
        List<HmcBillMealProjectsRes.Data> lProjects = selectedGroup.getChild();
        if (lProjects != null && lProjects.size() > 0) {
            for (int i = 0; i < lProjects.size(); i++) {
                HmcBillMealProjectsRes.Data data = lProjects.get(i);
                View view = View.inflate(context, R.layout.item_group_meal_project, null);
                LinearLayout flow_project_info = view.findViewById(R.id.flow_project_info);
                TextView tvProjectName = view.findViewById(R.id.tv_project_name);
                TextView tvType = view.findViewById(R.id.tv_type);
                TextView tvCode = view.findViewById(R.id.tv_code);
                ImageView ivCheck = view.findViewById(R.id.iv_cb);
                LinearLayout llStock = view.findViewById(R.id.ll_stock);
                TextView tvStockName = view.findViewById(R.id.tv_stock);
                TextView tvRemark = view.findViewById(R.id.tv_remark);

                // "SAL" items are products. Only they show the warehouse row and can open the
                // warehouse picker.
                if ("SAL".equals(data.getZpt_type())) {
                    llStock.setVisibility(View.VISIBLE);
                    tvType.setText("产品");
                    tvType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_green_corner_5));
                    llStock.setOnClickListener(v -> onStockClick(tvStockName, data, v));
                } else {
                    llStock.setVisibility(View.GONE);
                    tvType.setText("项目");
                    tvType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_corner_5));
                }
                //套餐类型为FIX时不显示选择图标
                if ("FIX".equals(mealData.getPth_ctype())) {
                    ivCheck.setVisibility(View.GONE);
                } else {
                    // The icon starts from the shared checked flag, so ticks made before switching
                    // groups still show.
                    if (data.checked) {
                        ivCheck.setImageResource(R.mipmap.icon_yellow_select);
                    } else {
                        ivCheck.setImageResource(R.mipmap.icon_unselect);
                    }
                    // 点击item切换选中状态
                    view.setOnClickListener(v -> onProjectClick(data, ivCheck, v));
                }

                tvProjectName.setText(StringUtils.safe(data.getZpt_name()));
                tvCode.setText("编号:" + StringUtils.safe(data.getZpt_code()));
                tvStockName.setText(StringUtils.safe(data.getCpy_stkcodenName()));
                tvRemark.setText("备注:" + StringUtils.safe(data.getZpt_remark()));

                // Cell order lines up with the index slots in showFlowItems. For products, index 0
                // is actual stock and index 1 is available stock, so loadStockDetail can refresh
                // them. For other items the same slots hold count and unit, and index 2 is the
                // package price in both cases. Status is added last, so mode 2 colours it.
                List<HmcFlowItemParams> flowItemParams = new ArrayList<>();
                if ("SAL".equals(data.getZpt_type())) {
                    flowItemParams.add(new HmcFlowItemParams("实际库存 ", data.getZpt_stocknum() + ""));
                    flowItemParams.add(new HmcFlowItemParams("可用库存 ", data.getZpt_stockunum() + ""));
                    flowItemParams.add(new HmcFlowItemParams("套餐价 ", MoneyUtils.formatTwoDecimals(data.getZpt_discprice() + "")));
                    flowItemParams.add(new HmcFlowItemParams("原价 ", MoneyUtils.formatTwoDecimals(data.getZpt_oldprice())));
                    flowItemParams.add(new HmcFlowItemParams("单位 ", StringUtils.safe(data.getZpt_unit())));
                } else {
                    flowItemParams.add(new HmcFlowItemParams("项目次数 ", data.getZpt_num() + ""));
                    flowItemParams.add(new HmcFlowItemParams("单位 ", StringUtils.safe(data.getZpt_unit())));
                    flowItemParams.add(new HmcFlowItemParams("套餐价 ", MoneyUtils.formatTwoDecimals(data.getZpt_discprice() + "")));
                    flowItemParams.add(new HmcFlowItemParams("截止日期 ", StringUtils.safe(data.getZpt_sperc_amt_time())));
                    flowItemParams.add(new HmcFlowItemParams("原价 ", MoneyUtils.formatTwoDecimals(data.getZpt_oldprice())));
                }
                flowItemParams.add(new HmcFlowItemParams("计算类型 ", StringUtils.safe(data.getPth_computetype_name())));
                flowItemParams.add(new HmcFlowItemParams("状态 ", StringUtils.safe(data.getZpt_status_name())));

                List<Triage.DataBean.RowsBean.ObjBean> items = new ArrayList<>();
                for (int j = 0; j < flowItemParams.size(); j++) {
                    HmcFlowItemParams flowItemParams1 = flowItemParams.get(j);
                    Triage.DataBean.RowsBean.ObjBean item = new Triage.DataBean.RowsBean.ObjBean();
                    item.parCNNam = flowItemParams1.getTitle();
                    item.parVal = flowItemParams1.getValue();
                    items.add(item);
                }
                // The key is the plain concatenation of H_Id and zpt_code_id, which
                // loadStockDetail rebuilds the same way. For example, "A1" and "P9" give "A1P9".
                showFlowItems(flow_project_info, items, data.getH_Id() + data.getZpt_code_id(), 2);
                rightProject.addView(view);
            }
        }
    }

    /**
     * Mandatory items and stopped items cannot be toggled. Stopped is detected by either the
     * status name or the "STP" code. After a toggle the count is rebuilt over all projects, not
     * only the shown group, so the label shows the total across groups.
     */
    public final void onProjectClick(HmcBillMealProjectsRes.Data data, ImageView ivCheck, View v) {
        if (data.getZpt_ismust()) {
            ToastUtils.show("必选项目/物品不可取消");
            return;
        }
        if ("停用".equals(data.getZpt_status_name()) || "STP".equals(data.getZpt_status())) {
            ToastUtils.show("该项目/物品已停用");
            return;
        }
        data.checked = !data.checked;
        if (data.checked) {
            ivCheck.setImageResource(R.mipmap.icon_yellow_select);
        } else {
            ivCheck.setImageResource(R.mipmap.icon_unselect);
        }
        checkedCount = 0;
        for (int i = 0; i < projects.size(); i++) {
            if (projects.get(i).checked) {
                checkedCount++;
            }
        }
        tvSelectText.setText("已选" + checkedCount + "项");
    }


    private void onStockClick(TextView tvStockName, HmcBillMealProjectsRes.Data data, View v) {
        showStockDialog(tvStockName, data);
    }

    private void showStockDialog(TextView tvStockName, HmcBillMealProjectsRes.Data data) {
        LinkPickerDialog dialog = new LinkPickerDialog(this);
        dialog.setTitle("选择仓库");
        // Fills the picker from stockOptions, which may still be empty if the warehouse request
        // has not returned yet.
        dialog.bindTwoLevelFirstDefault(stockOptions, null);
        dialog.setPickedListener((p1, p2, code, link) -> {
            onStockSelected(data, tvStockName, p1, p2, code, link);
        });
        dialog.show();
    }

    /**
     * The picker's p2 is used as the warehouse id and p1 as its name. They are written to the item
     * and to the activity-wide stockId and stockName before the stock request reads them.
     */
    public final void onStockSelected(HmcBillMealProjectsRes.Data data, TextView tvStockName, String p1, String p2, String code, String link) {
        stockId = p2;
        stockName = p1;
        data.setCpy_stkcodenName(stockName);
        data.setCpy_stkcodeId(p2);
        tvStockName.setText(stockName);
        loadStockDetail(data.getH_Id(), data.getZpt_code_id());
    }

    /**
     * Copies stockId and stockName into locals when the request is sent. If the user picks another
     * warehouse before this reply arrives, the reply still records the warehouse it was asked
     * about.
     */
    private void loadStockDetail(String h_id, String zpt_code_id) {
        final String reqStockId = stockId;
        final String reqStockName = stockName;
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("zptId", zpt_code_id);
        reqParams.put("organizeId", organizeId);
        reqParams.put("stockId", stockId);
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/Stock/GetStockEntityByStockIdAndZptId")
                .defaults()
                .params(reqParams)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);

                        HmcNewBaseRes<HmcStockDetail> res = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<HmcStockDetail>>() {
                        }.getType());
                        if ("Success".equals(res.statusCode)) {
                            HmcStockDetail data = res.data;
                            if (data != null) {
                                // Finds the item by the same concatenated key. It stores both
                                // stock figures formatted to two decimals, and submitSelection
                                // checks the stored available figure. The cached cells get the raw
                                // numbers.
                                for (int i = 0; i < mealData.projects.size(); i++) {
                                    HmcBillMealProjectsRes.Data d = mealData.projects.get(i);
                                    if (TextUtils.equals(h_id + zpt_code_id, d.getH_Id() + d.getZpt_code_id())) {
                                        d.setCpy_stkcodeId(reqStockId);
                                        d.setCpy_stkcodenName(reqStockName);
                                        d.setZpt_stockunum(MoneyUtils.formatTwoDecimals(data.getSto_stnum() + ""));
                                        d.setZpt_stocknum(MoneyUtils.formatTwoDecimals(data.getSto_num() + ""));
                                        if (stockViews.get(h_id + zpt_code_id) != null) {
                                            stockViews.get(h_id + zpt_code_id).setText(data.getSto_num() + "");
                                        }
                                        if (availableStockViews.get(h_id + zpt_code_id) != null) {
                                            availableStockViews.get(h_id + zpt_code_id).setText(data.getSto_stnum() + "");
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
     * Called only from loadGroups' reply, so it runs once per screen, and checkedCount is added to
     * without a reset. Items load with the warehouse that was passed in by intent.
     */
    private void loadProjects() {
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("sto_stock_id", stockId);
        reqParams.put("organizeId", organizeId);
        reqParams.put("pth_id", mealData.getH_Id());
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/Pdutol_det/GetDetByHId")
                .defaults()
                .params(reqParams)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        HmcBillMealProjectsRes hmcBillMealProjectsRes = JsonUtils.fromJson(s, HmcBillMealProjectsRes.class);
                        if (hmcBillMealProjectsRes != null) {
                            if ("Success".equals(hmcBillMealProjectsRes.getStatusCode())) {
                                List<HmcBillMealProjectsRes.Data> lProjects = hmcBillMealProjectsRes.data;
                                if (lProjects != null && lProjects.size() > 0) {

                                    HmcBillMealListRes.Data.PageData pageData = mealData;
                                    // The package keeps the loaded items so submitSelection can
                                    // collect ticked ones from mealData.projects.
                                    pageData.projects = lProjects;

                                    projects = lProjects;
                                    for (int i = 0; i < lProjects.size(); i++) {
                                        HmcBillMealProjectsRes.Data data = lProjects.get(i);
                                        // Default ticks apply only to items whose status is "使用".
                                        // A mandatory item, or any item in a FIX package, is
                                        // ticked. Items in other states keep whatever checked
                                        // value they already have.
                                        if ("使用".equals(data.getZpt_status_name())) {

                                            if (data.getZpt_ismust()) {
                                                data.checked = true;
                                            }
                                            //FIX类型套餐的项目默认全部选中
                                            if ("FIX".equals(mealData.getPth_ctype())) {
                                                data.checked = true;
                                            }
                                        }

                                        if (data.checked) {
                                            checkedCount++;
                                        }
                                    }
                                    tvSelectText.setText("已选" + checkedCount + "项");

                                    // Files each item under the group whose value equals its
                                    // group_id, creating the child list on first use. The objects
                                    // are not copied, so group children and projects share checked
                                    // flags.
                                    for (int i = 0; i < groups.size(); i++) {
                                        HmcGroupInfoRes.DataDTO group = groups.get(i);
                                        for (int j = 0; j < lProjects.size(); j++) {
                                            HmcBillMealProjectsRes.Data data = lProjects.get(j);
                                            if (TextUtils.equals(group.getValue(), data.getGroup_id())) {
                                                if (group.getChild() == null) {
                                                    group.setChild(new ArrayList<>());
                                                }
                                                group.getChild().add(data);
                                            }

                                        }
                                    }
                                    showProjectList();
                                } else {
                                    ToastUtils.show("暂无项目！");
                                }

                            } else {
                                ToastUtils.show(hmcBillMealProjectsRes.getMessage());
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
     * Clears the options first, then refills them from the reply. The organisation id is passed in
     * the query string, not as params.
     */
    private void loadStockOptions() {
        stockOptions.clear();
        HttpRequest3.with(context)
                .defaults()
                .url("/HmcCloud.BasicInfoManagement.Api/Storage/ListSelect?ReqData.OrganizeId=" + organizeId)
                .execute(new ApiResultHandler(true) {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        HmcNewBaseRes<List<HmcBaseLevelBean>> res = new Gson().fromJson(s, new TypeToken<HmcNewBaseRes<List<HmcBaseLevelBean>>>() {
                        }.getType());
                        if (res == null) return;
                        if ("Success".equals(res.statusCode)) {
                            List<HmcBaseLevelBean> data = res.data;
                            if (data != null && data.size() != 0) {
                                for (int i = 0; i < data.size(); i++) {
                                    HmcBaseLevelBean object = data.get(i);
                                    LinkBean t = new LinkBean();
                                    t.code = object.value;
                                    t.name = object.label;
                                    stockOptions.add(t);
                                }

                            } else {
                                ToastUtils.show("暂无数据！");
                            }
                        } else {
                            ToastUtils.show(res.message);
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Checks run in order: at least one tick, then each group's required count, then the product
     * rules. The first failure shows a toast and returns with mealData unchanged.
     */
    private void submitSelection() {
        //至少选中一项
        if (checkedCount == 0) {
            ToastUtils.show("至少要勾选1个");
            return;
        }
        // Collects ticks from mealData.projects, which holds every loaded item, not only those
        // filed in groups.
        List<HmcBillMealProjectsRes.Data> selectProjects = new ArrayList<>();
        for (int i = 0; i < mealData.projects.size(); i++) {
            HmcBillMealProjectsRes.Data data = mealData.projects.get(i);
            if (data.checked) {
                selectProjects.add(data);
            }
        }

        //校验分组是否符合规则
        for (int i = 0; i < groups.size(); i++) {
            HmcGroupInfoRes.DataDTO group = groups.get(i);
            List<HmcBillMealProjectsRes.Data> child = group.getChild();
            String alias = group.getAlias();
            try {
                // A null or non-numeric alias makes parseInt throw, and the catch below skips that
                // group. Example: alias "2" with three children and one ticked gives 2 != 1, so a
                // toast shows and confirm stops.
                int aliasInt = Integer.parseInt(alias);
                //分组下没有项目时不校验
                if (child != null && child.size() > 0) {
                    int selectNum = 0;
                    for (int j = 0; j < child.size(); j++) {
                        if (child.get(j).checked) {
                            selectNum++;
                        }
                    }
                    if (aliasInt != selectNum) {
                        ToastUtils.show("【" + group.getLabel() + "】分组所选明细只能是" + aliasInt + ",请确认!");
                        return;
                    }
                }

            } catch (Exception e) {
                //分组数量不是数字时跳过校验
            }

        }

        for (int i = 0; i < selectProjects.size(); i++) {
            HmcBillMealProjectsRes.Data data = selectProjects.get(i);
            if ("SAL".equals(data.getZpt_type())) {
                // When both department order and add-package-only are set, products are blocked.
                if (isDeptOrder && isAddPduOnly) {
                    ToastUtils.show("您所选套餐中含有物品，当前设置不允许科室开物品单");
                    return;
                }

                // count is the number of times this package was already added. Adding one more
                // needs available stock above that number. Example: count 2 and stock "2.00" give
                // 2 >= 2, so it is refused.
                if (mealData.count >= MoneyUtils.toDouble(data.getZpt_stockunum())) {
                    ToastUtils.show("该套餐中物品【" + data.getZpt_name() + "】库存不足!");
                    return;
                }
            }

        }
        if (mealData.selectProjects == null) {
            mealData.selectProjects = new ArrayList<>();
        }
        // Raised before adding so the new entries belong to this count. It is undone below if
        // adding falls short.
        mealData.count++;

        int oldSize = mealData.selectProjects.size();
        addSelectedProjects(selectProjects);
        // addSelectedProjects stops at the first price parse failure, so fewer entries than
        // selected can arrive. Those that did get added are removed so a partial selection is not
        // kept. Example: 3 selected and 1 added gives 1 != 3, so that one entry is cleared.
        if (mealData.selectProjects.size() - oldSize != selectProjects.size()) {
            mealData.selectProjects.subList(oldSize, mealData.selectProjects.size()).clear();
            mealData.count--;
            ToastUtils.show("套餐价格有误,请确认!");
            return;
        }

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mealData", this.mealData);
        intent.putExtras(bundle);
        // The caller gets the updated package under "mealData" with result code 302.
        setResult(302, intent);
        finish();
    }

    /**
     * Appends the selected items to mealData.selectProjects. Every entry from one call carries the
     * same new guid in ctp_batch, which marks them as one addition. Each entry is the item passed
     * through LinkBuilder.fromJson. With a package price, the total is split across items. Without
     * one, the items are added with their own prices.
     */
    private void addSelectedProjects(List<HmcBillMealProjectsRes.Data> selectProjects) {
        String guid = StringUtils.newGuid();
        if (mealData.isPth_isPackagePrice()) {
            try {
                List<HmcBillMealProjectsRes.Data> buJiaGe = new ArrayList<>();
                double tolAmt = Double.parseDouble(mealData.getPth_tolamt());
                double sl = 0;
                //固定价项目从总价中扣除，其余项目按原价分摊
                for (int i = 0; i < selectProjects.size(); i++) {
                    HmcBillMealProjectsRes.Data data = selectProjects.get(i);
                    HmcBillMealProjectsRes.Data o = LinkBuilder.fromJson(data, HmcBillMealProjectsRes.Data.class);
                    o.ctp_batch = guid;
                    // "fixed" items keep their package price, and that price is taken off the
                    // total. The others share what is left in proportion to their original price,
                    // which is summed in sl.
                    if ("fixed".equals(data.getPth_computetype())) {
                        tolAmt -= data.getZpt_discprice();
                        mealData.selectProjects.add(o);
                    } else {
                        sl += Double.parseDouble(data.getZpt_oldprice());
                        buJiaGe.add(o);
                    }

                }

                //按原价升序排列
                Collections.sort(buJiaGe, (o1, o2) -> {
                    try {
                        double price1 = Double.parseDouble(o1.getZpt_oldprice());
                        double price2 = Double.parseDouble(o2.getZpt_oldprice());
                        return Double.compare(price1, price2);
                    } catch (Exception e) {
                        return 0;
                    }

                });
                double tempAmt = 0;
                for (int i = 0; i < buJiaGe.size(); i++) {
                    HmcBillMealProjectsRes.Data data = buJiaGe.get(i);
                    //计算分配比例
                    if (sl > 0) {
                        double bili = Double.parseDouble(data.getZpt_oldprice()) / sl;
                        //按比例分摊并取整
                        double fenpei = Math.round(bili * tolAmt);
                        //各项数字加起来不等于套餐项目则最后一项需要分摊差价
                        if (i == buJiaGe.size() - 1) {
                            // The last item takes whatever is left, not its rounded share, so the
                            // parts add up to the total. Example: 100 over three equal items gives
                            // 33, 33 and 34. If nothing positive is left, the last item keeps its
                            // old price.
                            double fc = tolAmt - tempAmt;
                            if (fc > 0) {
                                data.setZpt_discprice(fc);
                            }

                        } else {
                            data.setZpt_discprice(fenpei);
                            tempAmt += data.getZpt_discprice();
                        }
                    }
                    mealData.selectProjects.add(data);
                }
            } catch (Exception e) {
                //价格解析失败时忽略
            }
        } else {
            for (int i = 0; i < selectProjects.size(); i++) {
                HmcBillMealProjectsRes.Data data = selectProjects.get(i);
                HmcBillMealProjectsRes.Data o = LinkBuilder.fromJson(data, HmcBillMealProjectsRes.Data.class);
                o.ctp_batch = guid;
                mealData.selectProjects.add(o);
            }
        }
    }

    //按项目缓存价格、实际库存、可用库存的显示控件
    public Map<String, TextView> priceViews = new HashMap<>();
    /**
     * Keys are H_Id plus zpt_code_id, written by showFlowItems in mode 2 and read by
     * loadStockDetail. A redraw replaces entries for the same key with the newest cells.
     */
    public Map<String, TextView> stockViews = new HashMap<>();
    public Map<String, TextView> availableStockViews = new HashMap<>();
}
