/*
 * Lets the user change the pack count of one meal group before the edited groups are returned to
 * the caller. initIntentData reads the "meals" map from the intent, collects qualifying checked
 * items by ctp_batch into mealGroupMap, builds the picker entries in mealLinks, and shows the
 * first qualifying batch. The picker dialog calls updateMeal to switch batches. The increase and
 * subtract buttons rewrite counts, quantities and amounts directly on the beans inside mealGroups,
 * and confirm packs that same map into a result intent. selectedBatch is the shared state that
 * both edit buttons use to choose which beans to change.
 */
package com.drarotec.hmapp.refactor2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.BaseActivity;
import com.drarotec.hmapp.bean.LinkBean;
import com.drarotec.hmapp.bean.base.SerializableMap;
import com.drarotec.hmapp.refactor.bean.NewProjectGroupBean;
import com.drarotec.hmapp.refactor.bean.NewProjectShopItemBean;
import com.drarotec.hmapp.refactor2.adapter.HmcEditMealCountAdapter;
import com.drarotec.hmapp.refactor2.bean.response.HmcMealGroup;
import com.drarotec.hmapp.ui.LinkPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HmcEditMealCountActivity extends BaseActivity {
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.tv_meal)
    TextView tv_meal;
    @BindView(R.id.tv_modify_num)
    TextView tv_modify_num;

    //套餐组
    public SerializableMap<NewProjectGroupBean> mealGroups;
    //选中的套餐内的产品
    public List<NewProjectShopItemBean> products = new ArrayList<>();
    public HmcEditMealCountAdapter adapter;
    //元数据
    public Map<String, HmcMealGroup> mealGroupMap;
    //套餐列表
    public List<LinkBean> mealLinks = new ArrayList<>();
    //选中的批次
    public String selectedBatch;
    public LinkPickerDialog mealDialog;
    public String mealName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hmc_edit_meal_count;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initIntentData() {
        // This code expects the extras to carry a SerializableMap under "meals"; if the bundle or
        // the key is missing, it fails before any state is built.
        Bundle bundle = getIntent().getExtras();
        mealGroups = (SerializableMap<NewProjectGroupBean>) bundle.get("meals");

        mealGroupMap = new HashMap<>();
        for (Map.Entry<String, NewProjectGroupBean> entry : mealGroups.getMap().entrySet()) {
            List<NewProjectShopItemBean> list = entry.getValue().list;
            for (int i = 0; i < list.size(); i++) {
                NewProjectShopItemBean bean = list.get(i);
                // Every item, qualifying or not, is tagged with its group key, and that tag
                // becomes the prefix of the display name built below.
                bean.groupName=entry.getKey();
                // An item qualifies only if it is checked, has a non-empty ctp_ptId, is not a
                // product card and has ctp_status "FAL". Items that fail any of these tests never
                // appear in the picker.
                if (bean.checked && !TextUtils.isEmpty(bean.getCtp_ptId()) && !bean.isProductCard &&
                        "FAL".equals(list.get(i).ctp_status)) {
                    // selectedBatch takes the batch of the first qualifying item in the map's
                    // iteration order, so the initial selection depends on that order.
                    if (selectedBatch == null) {
                        selectedBatch = bean.ctp_batch;
                    }
                    // Items that share a ctp_batch are collected into one HmcMealGroup, named
                    // after its first item. For example, group key "A" and ctp_ptName "P" give
                    // "A-P".
                    HmcMealGroup mealGroup = mealGroupMap.get(bean.ctp_batch);
                    if (mealGroup != null) {
                        mealGroup.products.add(bean);
                    } else {
                        List<NewProjectShopItemBean> sublist = new ArrayList<>();
                        sublist.add(bean);
                        String ptName = bean.groupName + "-" + bean.ctp_ptName;
                        mealGroup = new HmcMealGroup(ptName, bean.ctp_batch, 1, true, sublist);
                        mealGroupMap.put(bean.ctp_batch, mealGroup);
                    }

                }
            }
        }
        //格式化套餐名称以及选择的套餐关联的产品
        for (Map.Entry<String, HmcMealGroup> entry : mealGroupMap.entrySet()) {
            String ptName = entry.getValue().ptName;
            // Only the entry whose batch equals selectedBatch is flagged as selected in the picker
            // list.
            LinkBean linkBean = new LinkBean(ptName, entry.getValue().ctp_batch, TextUtils.equals(selectedBatch, entry.getValue().ctp_batch));
            mealLinks.add(linkBean);
        }
        // When no item qualified, selectedBatch stays null, group is null, and the screen starts
        // with an empty product list.
        HmcMealGroup group = mealGroupMap.get(selectedBatch);
        if (group != null) {
            products = group.products;
            mealName = group.ptName;
            tv_meal.setText(mealName);
            // The label ends up showing the last product's ctp_pth_packNum; the note in updateMeal
            // says that items of one group share a single count.
            for (int i=0;i<products.size();i++){
                tv_modify_num.setText(products.get(i).ctp_pth_packNum);
            }
        }

        // This must run after products is chosen, because the adapter is built on that list.
        initRecyclerView();
    }

    public void initRecyclerView() {
        adapter = new HmcEditMealCountAdapter(products);
        rvProduct.setLayoutManager(new LinearLayoutManager(context));
        rvProduct.setAdapter(adapter);
    }

    /**
     * The picker passes the display name as name1 and the batch id as name2, matching the first
     * two LinkBean constructor arguments used in initIntentData.
     */
    public final void updateMeal(String name1, String name2, String name31, String linkId1, String linkId2, String linkId3) {
        //更新选择的套餐以及下方表单中的数据
        //1.获取选中的套餐 2.获取选中套餐内的产品及对象的修改数量
        this.selectedBatch = name2;
        this.mealName = name1;
        HmcMealGroup group = mealGroupMap.get(selectedBatch);
        // The default of "1" is shown when the chosen batch has no group.
        String ctp_pth_packNum = "1";
        if (group != null) {
            products = group.products;
            // The list is swapped to the new batch's beans. These are the same objects the
            // increase and subtract loops change in place, so their edits appear after
            // notifyDataSetChanged.
            adapter.setNewData(products);
            //修改数量 同一个套餐内是一样的，在这里默认 选中的项目对应的修改数量和数据库里的一致
            for (int i=0;i<products.size();i++){
                ctp_pth_packNum="" +products.get(i).ctp_pth_packNum;
            }
        }
        //修改数量
        tv_meal.setText(name1);
        tv_modify_num.setText(ctp_pth_packNum + "");
    }


    @OnClick({R.id.tv_meal, R.id.tv_increase, R.id.tv_subtraction, R.id.tv_confirm, R.id.iv_back})
    public void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.tv_meal://点击显示选择套餐选项
                showMealDialog();
                break;
            case R.id.tv_increase://修改数量递增
                //in this branch,loop the selected list,to find out which item is in the same
                //group as select by user,and then change the data value which show on the screen
                for (Map.Entry<String, NewProjectGroupBean> entry : mealGroups.getMap().entrySet()) {
                    NewProjectGroupBean groupBean = entry.getValue();
                    List<NewProjectShopItemBean> list = groupBean.list;
                    for (int i = 0; i < list.size(); i++) {
                        NewProjectShopItemBean bean = list.get(i);
                        if (!TextUtils.isEmpty(bean.ctp_batch) && TextUtils.equals(bean.ctp_batch, selectedBatch)) {
                            //this bean will be changed
                            int packNum = Integer.parseInt(bean.ctp_pth_packNum) + 1;
                            bean.ctp_pth_packNum = packNum + "";
                            bean.ctp_num = Double.parseDouble(bean.zpt_num_default) * packNum + "";
                            bean.ctp_account = packNum * Double.parseDouble(bean.ctp_price) + "";
                            tv_modify_num.setText(packNum+"");
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_subtraction://修改数量递减
                for (Map.Entry<String, NewProjectGroupBean> entry : mealGroups.getMap().entrySet()) {
                    NewProjectGroupBean groupBean = entry.getValue();
                    List<NewProjectShopItemBean> list = groupBean.list;
                    for (int i = 0; i < list.size(); i++) {
                        NewProjectShopItemBean bean = list.get(i);
                        if (!TextUtils.isEmpty(bean.ctp_batch) && TextUtils.equals(bean.ctp_batch, selectedBatch)) {
                            //this bean will be changed
                            int packNum = Integer.parseInt(bean.ctp_pth_packNum) - 1;
                            // Decrementing stops at 1: a bean already at 1 is skipped and keeps
                            // its count and totals.
                            if (packNum < 1) continue;
                            bean.ctp_pth_packNum = packNum + "";
                            bean.ctp_num = Double.parseDouble(bean.zpt_num_default) * packNum + "";
                            bean.ctp_account = packNum * Double.parseDouble(bean.ctp_price) + "";
                            tv_modify_num.setText(packNum+"");
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_confirm://确定按钮，使之生效

                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                SerializableMap<NewProjectGroupBean> map = new SerializableMap<>();
                // The result carries the mealGroups map that the edit branches changed in place,
                // wrapped in a new SerializableMap under the same "meals" key this activity reads.
                map.setMap(mealGroups.getMap());
                bundle.putSerializable("meals", map);
                intent.putExtras(bundle);
                // setResult is called only here, so leaving through the back button gives the
                // caller Android's default canceled result.
                setResult(RESULT_OK, intent);
                finish();

                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public void showMealDialog() {
        // The dialog is built once and then reused. It is filled from mealLinks with mealName as
        // the initial pick, and bindThreeLevel is not called again when the selection changes.
        if (mealDialog == null) {
            mealDialog = new LinkPickerDialog(context);
            mealDialog.setTitle("选择套餐");
            mealDialog.bindThreeLevel(mealLinks, null, null, mealName);
            mealDialog.setLoop(false);
            mealDialog.setPickedFullListener((name1, name2, name3, linkId1, linkId2, linkId3) ->
                    updateMeal(name1, name2, name3, linkId1, linkId2, linkId3));
        }

        mealDialog.show();
    }
}
