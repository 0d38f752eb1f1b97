/*
 * Shows the details of a times card or a duration card passed in through the intent, and lets the
 * user confirm it into the caller's list of selected cards. initView reads the card and the
 * current selection and fills the header through bindCardInfo. If the card supports optional
 * choice, it loads the card's groups before its child items; otherwise it loads the items
 * directly. loadCardProjects files each item under the group whose value matches its group id, and
 * renderProjects shows the items of selectedGroup, or all items when there are no groups.
 * Confirming increments the card's count, appends the card, and returns both with result code 301.
 */
package com.drarotec.hmapp.refactor2.activity.mvp;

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

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor2.bean.param.HmcFlowItemParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcCardListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcCardProjectRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcGroupInfoRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApiResultHandler;
import unnamed.ClickGuard;
import unnamed.DisplayUtils2;
import unnamed.HttpRequest3;
import unnamed.JsonUtils;
import unnamed.MoneyUtils;
import unnamed.StringUtils;
import unnamed.ToastUtils;

/**
 * 描述：次卡、时卡详情
 */
public class HmcCardInfoActivity extends BaseActivity {
    @BindView(R.id.ll_top)
    LinearLayout llTop;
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
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_max_sum)
    TextView tvMaxSum;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.right_project)
    LinearLayout rightProject;


    /**
     * Read from the "cardData" extra in initView; when it is absent, initView renders nothing.
     */
    public HmcCardListRes.DataDTO.PageDataDTO selectedCard = null;//当前次卡
    /**
     * Replaced in initView by the caller's "selectedData" list; submitSelection appends the
     * confirmed card and returns the list under "selectProjects".
     */
    public List<HmcCardListRes.DataDTO.PageDataDTO> selectedProjects = new ArrayList<>();//已选次卡
    /**
     * Filled only by loadGroupInfo. It stays empty for cards without optional choice, which makes
     * loadCardProjects show all items ungrouped.
     */
    public List<HmcGroupInfoRes.DataDTO> groups = new ArrayList<>();//卡对应的组信息
    /**
     * Set to the first group once groups load, then to whichever group the user taps; it decides
     * the highlighted row and which items are shown.
     */
    public HmcGroupInfoRes.DataDTO selectedGroup;//卡对应的当前选择的组

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_card_info;
    }

    @Override
    public void initView() {
        // The incoming selection key "selectedData" differs from the key "selectProjects" that
        // submitSelection uses to send it back.
        selectedCard = (HmcCardListRes.DataDTO.PageDataDTO) getIntent().getSerializableExtra("cardData");
        selectedProjects = (List<HmcCardListRes.DataDTO.PageDataDTO>)getIntent().getSerializableExtra("selectedData");
        if(selectedCard!=null){
            bindCardInfo();
            // Cards with optional choice show the group column, and their items are loaded only
            // after the groups arrive.
            if(selectedCard.isZpt_isSupportOptional()){
                leftGroup.setVisibility(View.VISIBLE);
                loadGroupInfo();
            }else{
                leftGroup.setVisibility(View.GONE);
                loadCardProjects();
            }
        }
    }

    @Override
    public void initIntentData() {
        DisplayUtils2.initStatusBar(this);
        // Top padding is the status bar height plus the dp_10 dimension, e.g. a 72 px bar and 30
        // px dimension give 102 px, so the header sits below the status bar after initStatusBar.
        llTop.setPadding(0, DisplayUtils2.getStatusBarHeight(context) + (int) context.getResources().getDimension(R.dimen.dp_10), 0, 0);
    }




    @OnClick({R.id.iv_has_back, R.id.tv_remark, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_has_back: {
                finish();
                break;
            }
            case R.id.tv_remark: {//备注

                // Only the remark button is guarded by ClickGuard; a click that comes too soon
                // after the previous one returns without opening the dialog.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                showRemarkDialog(StringUtils.nullToEmpty(selectedCard.getZpt_remark()));
                break;
            }
            case R.id.tv_sure: {//确定
                // Not guarded by ClickGuard; each call increments the card count and finishes the
                // screen.
                submitSelection();
                break;
            }
        }
    }


    /**
     * 加载分组的数据
     */
    private void loadGroupInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", selectedCard.getH_Id());
        // Posts the card's H_Id under the key "id"; the item request in loadCardProjects uses
        // "Id".
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/ProductCard/GetGroupInfo").post().params(map).execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                HmcGroupInfoRes groupInfoRes = JsonUtils.fromJson(result, HmcGroupInfoRes.class);
                if (groupInfoRes != null) {
                    // On a non-success status only the message is shown, groups stays empty, and
                    // the items load ungrouped below.
                    if ("Success".equals(groupInfoRes.getStatusCode())) {
                        List<HmcGroupInfoRes.DataDTO> data = groupInfoRes.getData();
                        if (data != null && data.size() > 0) {
                            // The first group becomes the default selection, and its alias is
                            // shown as the group's maximum deduction count.
                            HmcGroupInfoRes.DataDTO tempDto = data.get(0);
                            selectedGroup = tempDto;
                            groups = data;
                            renderGroups();
                            tvMaxSum.setVisibility(View.VISIBLE);
                            tvMaxSum.setText("分组最大划扣次数:" + selectedGroup.getAlias());
                        }
                    } else {
                        ToastUtils.show(groupInfoRes.getMessage());
                    }
                }
                // Runs after any parsed or unparsed response, so items still load when the group
                // request fails or returns nothing; onError does not load them.
                loadCardProjects();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });

    }

    /**
     * 加载次卡对应的次卡数据
     */
    private void loadCardProjects() {
        Map<String, Object> map = new HashMap<>();
        map.put("Id", selectedCard.getH_Id());
        HttpRequest3.with(context).url("/HmcCloud.BasicInfoManagement.Api/ProductCard/ListChildren").post().params(map).execute(new ApiResultHandler(true) {
            @Override
            public void onFinish(String result) {
                super.onFinish(result);
                HmcCardProjectRes listChildrenRes = JsonUtils.fromJson(result, HmcCardProjectRes.class);
                // A null parse or a non-success status returns silently; only a successful but
                // empty list shows the server message.
                if (listChildrenRes != null && "Success".equals(listChildrenRes.statusCode)) {
                    List<HmcCardProjectRes.DataDTO> data = listChildrenRes.data;
                    if (data != null && data.size() > 0) {
                        // The total counts all items of the card, not only those in the selected
                        // group.
                        tvSelectText.setText("共" + data.size() + "项");
                        //把数据存入对应的组下
                        for (int i = 0; i < groups.size(); i++) {
                            HmcGroupInfoRes.DataDTO tempDto = groups.get(i);
                            for (int j = 0; j < data.size(); j++) {
                                HmcCardProjectRes.DataDTO tempChildDto = data.get(j);
                                if (TextUtils.equals(tempDto.getValue(), tempChildDto.getHmc_group_id())) {
                                    if (tempDto.getCardChild() == null) {
                                        tempDto.setCardChild(new ArrayList<>());
                                    }
                                    tempDto.getCardChild().add(tempChildDto);
                                }
                            }
                        }
                        //把数据展示出来
                        if (groups != null && groups.size() > 0) {
                            renderProjects(selectedGroup.getCardChild());
                        } else {
                            renderProjects(data);
                        }

                    } else {
                        ToastUtils.show(listChildrenRes.message);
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
     * 渲染分组的显示
     */
    private void renderGroups() {
        // Rebuilds every group row on each call so that only the selected group carries the
        // highlight style.
        leftGroup.removeAllViews();
        if (groups != null && groups.size() > 0) {
            for (int i = 0; i < groups.size(); i++) {
                HmcGroupInfoRes.DataDTO tempBean = groups.get(i);
                View rootView = View.inflate(context, R.layout.item_group, null);
                LinearLayout ll_group = rootView.findViewById(R.id.ll_group);
                TextView tvGroupName = rootView.findViewById(R.id.tv_group_name);
                // Groups are matched by their value string, not by object identity.
                if (TextUtils.equals(tempBean.getValue(), selectedGroup.getValue())) {
                    ll_group.setBackgroundColor(getResources().getColor(R.color.white));
                    tvGroupName.setTextColor(getResources().getColor(R.color.colorMainBlue));
                    tvGroupName.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                } else {
                    ll_group.setBackgroundColor(getResources().getColor(R.color.mainbg));
                    tvGroupName.setTextColor(getResources().getColor(R.color.c_666666));
                    tvGroupName.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                }
                tvGroupName.setText(StringUtils.nullToEmpty(tempBean.getLabel()));
                // The listener captures this row's group; a tap re-renders all group rows,
                // including this one, and then shows that group's items.
                ll_group.setOnClickListener(view -> {


                    //点击后刷新页面的显示
                    selectedGroup = tempBean;
                    tvMaxSum.setText("分组最大划扣次数:" + selectedGroup.getAlias());
                    //刷新分组
                    renderGroups();
                    renderProjects(tempBean.getCardChild());
                });
                leftGroup.addView(rootView);
            }
        }
    }

    /**
     * 渲染组对应的次卡子项
     */
    public final void renderProjects(List<HmcCardProjectRes.DataDTO> children) {

        // Clears the previous group's rows before adding the new list; a null or empty list leaves
        // the panel blank.
        rightProject.removeAllViews();
        if (children != null && children.size() > 0) {
            for (int i = 0; i < children.size(); i++) {
                HmcCardProjectRes.DataDTO tempBean = children.get(i);
                View rootView = View.inflate(context, R.layout.item_group_meal_project, null);
                LinearLayout flow_project_info = rootView.findViewById(R.id.flow_project_info);
                TextView tvProjectName = rootView.findViewById(R.id.tv_project_name);
                TextView tvType = rootView.findViewById(R.id.tv_type);
                TextView tvCode = rootView.findViewById(R.id.tv_code);
                ImageView ivCb = rootView.findViewById(R.id.iv_cb);
                TextView tvRemark = rootView.findViewById(R.id.tv_remark);
                tvProjectName.setText(StringUtils.nullToEmpty(tempBean.getZpt_name()));
                tvRemark.setText("备注:" + StringUtils.nullToEmpty(tempBean.getZpt_remark()));

                // Item rows in this screen hide the code, checkbox and type views of the shared
                // row layout.
                tvCode.setVisibility(View.GONE);
                ivCb.setVisibility(View.GONE);
                tvType.setVisibility(View.GONE);

                // Marks each shown item as checked; this changes the item objects stored inside
                // groups as well.
                tempBean.checked = true;
                List<HmcFlowItemParams> itemParams = new ArrayList<>();
                itemParams.add(new HmcFlowItemParams("编号 ", StringUtils.nullToEmpty(tempBean.getZpt_code())));
                // The per-item maximum deduction row appears only for "Times" cards; other cards
                // show only the code and the original price.
                if ("Times".equals(selectedCard.getZpt_mediccategoryCode())) {
                    itemParams.add(new HmcFlowItemParams("最大划扣次数 ", "" + tempBean.getHmc_Num()));
                }
                itemParams.add(new HmcFlowItemParams("原价 ", MoneyUtils.formatTwoDecimals(tempBean.getZpt_price())));
                // Converted to ObjBean because renderFlowItems takes that type; the price, added
                // last, is the entry that renderFlowItems shows in bold red.
                List<Triage.DataBean.RowsBean.ObjBean> list = new ArrayList<>();
                for (int j = 0; j < itemParams.size(); j++) {
                    HmcFlowItemParams tempParams = itemParams.get(j);
                    Triage.DataBean.RowsBean.ObjBean tempBean1 = new Triage.DataBean.RowsBean.ObjBean();
                    tempBean1.parCNNam = tempParams.getTitle();
                    tempBean1.parVal = tempParams.getValue();
                    list.add(tempBean1);
                }
                renderFlowItems(flow_project_info, list);
                rightProject.addView(rootView);
            }
        }
    }

    /**
     * 提交操作完成后的数据
     */
    private void submitSelection() {

        // The card object itself is counted and appended as is, so the returned card and the new
        // list entry are the same object here.
        selectedCard.count++;
        selectedProjects.add(selectedCard);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardData", selectedCard);
        bundle.putSerializable("selectProjects", (Serializable) selectedProjects);
        intent.putExtras(bundle);
        // Result code 301 and the keys "cardData" and "selectProjects" are what the caller must
        // check in its result handler.
        setResult(301, intent);
        finish();
    }

    /**
     * 绑定卡的基础数据
     */
    private void bindCardInfo() {
        tvProjectName.setText(selectedCard.getZpt_name());
        tvRemark.setText("备注:" + StringUtils.nullToEmpty(selectedCard.getZpt_remark()));
        // The category code chooses the badge text and colour; any code other than "Times" or
        // "Expirable" hides the badge.
        if ("Times".equals(selectedCard.getZpt_mediccategoryCode())) {
            tvType.setText("次卡");
            tvType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_green_corner_2));
        } else if ("Expirable".equals(selectedCard.getZpt_mediccategoryCode())) {
            tvType.setText("时卡");
            tvType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_corner_2));
        } else {
            tvType.setVisibility(View.GONE);
        }

        // Rows are the code, then the total count for "Times" or the validity in months for
        // "Expirable", then the total price, which stays last so that it is highlighted.
        List<HmcFlowItemParams> itemParams = new ArrayList<>();
        itemParams.add(new HmcFlowItemParams("编号 ", StringUtils.nullToEmpty(selectedCard.getZpt_code())));
        if ("Times".equals(selectedCard.getZpt_mediccategoryCode())) {
            itemParams.add(new HmcFlowItemParams("总次数 ", "" + selectedCard.getZpt_num()));
        } else if ("Expirable".equals(selectedCard.getZpt_mediccategoryCode())) {
            // For example, zpt_sperc_amt 6 produces "成交日起6个月".
            itemParams.add(new HmcFlowItemParams("有效期 ", "成交日起" + selectedCard.getZpt_sperc_amt() + "个月"));
        }
        itemParams.add(new HmcFlowItemParams("总价 ", MoneyUtils.formatTwoDecimals("" + selectedCard.getZpt_price())));
        List<Triage.DataBean.RowsBean.ObjBean> list = new ArrayList<>();
        for (int i = 0; i < itemParams.size(); i++) {
            HmcFlowItemParams tempParams = itemParams.get(i);
            Triage.DataBean.RowsBean.ObjBean tempBean1 = new Triage.DataBean.RowsBean.ObjBean();
            tempBean1.parCNNam = tempParams.getTitle();
            tempBean1.parVal = tempParams.getValue();
            list.add(tempBean1);
        }
        renderFlowItems(flow, list);

    }


    /**
     * 渲染出单行数据
     */
    public void renderFlowItems(LinearLayout parent, List<Triage.DataBean.RowsBean.ObjBean> data) {
        parent.removeAllViews();
        //拆分成平板和手机两种样式
        int colum = DisplayUtils2.isLargeScreen() ? 3 : 2;
        LinearLayout llChild = null;
        for (int i = 0; i < data.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean tempBean = data.get(i);
            // A new row starts every colum items; with colum 2 and 3 items, the rows hold items 0
            // and 1, then item 2.
            if (i == 0 || i %colum == 0) {
                llChild = new LinearLayout(parent.getContext());
                llChild.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            View rootView = View.inflate(parent.getContext(), R.layout.item_flow_singletext, null);
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            TextView tvContent = rootView.findViewById(R.id.tv_content);
            // The last entry is styled bold red; in both callers this is the price.
            if (i == data.size() - 1) {
                tvContent.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                tvContent.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            } else {
                tvContent.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                tvContent.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            }
            // Zero width with weight 1 makes the cells in a row share its width equally.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            rootView.setLayoutParams(params1);
            tvTitle.setText(tempBean.parCNNam);
            tvContent.setText(StringUtils.nullToEmpty(tempBean.parVal));
            llChild.addView(rootView);
            //添加占位
            if (i == data.size() - 1&&data.size()%colum!=0&&DisplayUtils2.isLargeScreen()) {
                View floatView = new View(parent.getContext());
                floatView.setLayoutParams(params1);
                llChild.addView(floatView);
            }
            // Each row is attached to the parent when it is created, and the cells added to it
            // later still appear because it is the same LinearLayout.
            if (i == 0 || i %colum == 0) {
                parent.addView(llChild);
            }
        }
    }

}
