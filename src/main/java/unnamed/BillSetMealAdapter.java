/*
 * Binds the rows of a set-meal list on a bill and lets the user change how many of each fixed
 * package are ordered. A plus press goes onIncreaseClick → handleIncrease → increaseCount, or
 * through fetchProjects first when the row has no projects yet; a minus press goes onSubtractClick
 * → decreaseCount. Every change is kept in modifiedData under the row's H_Id, which bindView
 * copies back into dataList on each rebind. Writing the new count into the count TextView fires a
 * watcher that sends the whole map to the hosting HmcNewBill2Activity.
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
import com.drarotec.hmapp.refactor2.activity.HmcNewBill2Activity;
import com.drarotec.hmapp.refactor2.bean.param.HmcFlowItemParams;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillMealListRes;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillMealProjectsRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BillSetMealAdapter extends BaseListAdapter2<HmcBillMealListRes.Data.PageData> {

    /**
     * Assigned from the parent view on every bindView. The watcher casts it to
     * HmcNewBill2Activity, and fetchProjects builds its request with it.
     */
    public Context context;
    /**
     * Sent as sto_stock_id by fetchProjects and never assigned inside this class.
     */
    public String stockId;
    public String organizeId;

    //缓存待保存的数据
    public Map<String, HmcBillMealListRes.Data.PageData> modifiedData = new HashMap<>();
    /**
     * increaseCount reads these two flags together. It refuses a package holding a SAL project
     * only when both are true.
     */
    public boolean restrictGoods = false;
    public boolean allowGoods = false;

    @Override
    public int getLayoutId() {
        // Refreshed each time the layout id is requested, then sent as organizeId by
        // fetchProjects.
        organizeId = AppConfigManager.getInstance().getMzCode(context);
        return R.layout.item_bill_set_meal;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        context = parent.getContext();
        TextView tvProjectName = holder.findView(convertView, R.id.tv_project_name);
        LinearLayout llEdit = holder.findView(convertView, R.id.ll_edit);
        TextView tvRemark = holder.findView(convertView, R.id.tv_remark);
        ImageView tvSubtraction = holder.findView(convertView, R.id.tv_subtraction);
        ImageView tvIncrease = holder.findView(convertView, R.id.tv_increase);
        TextView tvModifyNum = holder.findView(convertView, R.id.tv_modify_num);
        ImageView ivMealType = holder.findView(convertView, R.id.iv_meal_type);
        LinearLayout llFlow = holder.findView(convertView, R.id.flow);

        //找出相同id的项目，替换到data中
        if (modifiedData.get(dataList.get(position).getH_Id()) != null) {
            // Puts the cached edited object in place of the fresh one with the same H_Id. This
            // keeps count and selectProjects across list reloads.
            dataList.set(position, modifiedData.get(dataList.get(position).getH_Id()));
        }
        HmcBillMealListRes.Data.PageData data = dataList.get(position);
        tvProjectName.setText(StringUtils.safeString(data.getPth_name()));
        tvRemark.setText("备注:" + StringUtils.safeString(data.getPth_remark()));
        tvModifyNum.setText(data.count + "");

        //显示flow布局
        showFlowItems(data, llFlow);

        // Only FIX packages show the plus/minus area. onIncreaseClick also ignores any other type.
        if ("FIX".equals(data.getPth_ctype())) {
            llEdit.setVisibility(View.VISIBLE);
            ivMealType.setImageResource(R.mipmap.icon_fix);
        } else {
            llEdit.setVisibility(View.GONE);
            ivMealType.setImageResource(R.mipmap.icon_combina);
        }
        // Set again on every bind so a recycled view works on the row it now shows, not the one it
        // held before.
        tvSubtraction.setOnClickListener(view -> onSubtractClick(data, tvModifyNum, view));
        tvIncrease.setOnClickListener(view -> onIncreaseClick(data, tvModifyNum, view));

        //监听列表数据变化
        Object oldWatcher = tvModifyNum.getTag(R.id.tv_modify_num);
        if (oldWatcher instanceof SimpleTextWatcher) {
            tvModifyNum.removeTextChangedListener((SimpleTextWatcher) oldWatcher);
        }
        // Fires when increaseCount or decreaseCount writes the new count, and hands the activity
        // every edited row, not just this one.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                //列表数据保存
                ((HmcNewBill2Activity) context).updateMealBills(modifiedData);
            }
        };
        tvModifyNum.addTextChangedListener(watcher);
        tvModifyNum.setTag(R.id.tv_modify_num, watcher);
    }

    @Override
    public void bindFlowItem(int position, View v, Triage.DataBean.RowsBean.ObjBean bean) {
        TextView tvContent = v.findViewById(R.id.tv_content);
        Paint paint = tvContent.getPaint();
        // Position 2 gets bold orange text. The else branch resets both the paint and the colour
        // so a reused flow view does not keep the highlight.
        if (position == 2) {
            paint.setFakeBoldText(true);
            tvContent.setTextColor(context.getResources().getColor(R.color.color_orange));
        } else {
            paint.setFakeBoldText(false);
            tvContent.setTextColor(context.getResources().getColor(R.color.colorTextValue));
        }
    }

    /**
     * selectProjects is created here before either path runs. Rows that already hold projects go
     * straight to increaseCount; otherwise fetchProjects loads them and then calls increaseCount
     * itself.
     */
    public final void handleIncrease(HmcBillMealListRes.Data.PageData data, TextView modifyNum) {
        //一开始如果没有选择，初始化一下
        if (data.selectProjects == null) {
            data.selectProjects = new ArrayList<>();
        }
        List<HmcBillMealProjectsRes.Data> projects = data.projects;
        if (projects != null && projects.size() > 0) {
            increaseCount(data, modifyNum);
        } else {
            fetchProjects(data, modifyNum);
        }
    }

    /**
     * 增加数量
     */
    public final void increaseCount(HmcBillMealListRes.Data.PageData data, TextView modifyNum) {
        //检查库存
        for (int i = 0; i < data.projects.size(); i++) {
            // Checks every project, in use or not, before anything changes, so a failed check
            // leaves count and selectProjects untouched.
            HmcBillMealProjectsRes.Data projects = data.projects.get(i);
            if ("SAL".equals(projects.getZpt_type())) {
                //当前设置不允许科室开物品单,并且套餐中有物品项目,不允许开单
                if (allowGoods && restrictGoods) {
                    ToastUtils.show("您所选套餐中含有物品，当前设置不允许科室开物品单");
                    return;
                }
                // Each SAL project caps the count at its parsed stock. With stock "3" and count 3
                // the press is refused, so count can reach at most the smallest stock among SAL
                // projects.
                if (data.count >= MoneyUtils.toDouble(projects.getZpt_stockunum())) {
                    ToastUtils.show("该套餐中产品" + projects.getZpt_name() + "库存不足!");
                    return;
                }
            }
        }
        //为每个使用中的项目打上同一批次号
        String nowStr = StringUtils.now();
        // Each accepted press appends one entry per in-use project, all stamped with the same
        // value from StringUtils.now(). decreaseCount relies on this size.
        for (int i = 0; i < data.projects.size(); i++) {
            HmcBillMealProjectsRes.Data projects = data.projects.get(i);
            HmcBillMealProjectsRes.Data gson = LinkBuilder.fromJson(projects, HmcBillMealProjectsRes.Data.class);
            //只有'使用'状态的项目才保存
            if ("使用".equals(gson.getZpt_status_name()) || "USE".equals(gson.getZpt_status())) {
                // One shared stamp per press marks which entries belong to the same added package.
                gson.ctp_batch = nowStr;
                data.selectProjects.add(gson);
            }
        }
        //每次选择一个套餐加一下数量
        data.count++;
        // Caching under H_Id lets bindView restore the row and the watcher report it.
        modifiedData.put(data.getH_Id(), data);
        // This setText triggers the watcher that pushes modifiedData to the activity.
        modifyNum.setText(data.count + "");
    }

    /**
     * 减少数量
     */
    public final void decreaseCount(HmcBillMealListRes.Data.PageData data, TextView modifyNum) {
        // Removes at most as many of the oldest selectProjects entries per step as one increase
        // adds, that is the number of in-use projects.
        data.count--;
        //每次选择一个套餐减少一下数量,并且减少项目序列
        if (data.selectProjects != null && data.selectProjects.size() > 0) {
            // useNum counts in-use projects with the same test increaseCount uses. It is the size
            // of one press's batch.
            int projectNum = 0;
            int useNum = 0;
            for (HmcBillMealProjectsRes.Data p : data.projects) {
                if ("使用".equals(p.getZpt_status_name()) || "USE".equals(p.getZpt_status())) {
                    useNum++;
                }
            }
            // Removes from the front, so the oldest batch goes first. With 2 in-use projects and
            // count 2 there are 4 entries, and one decrease drops the first 2. The loop also stops
            // if the list runs out.
            for (Iterator<HmcBillMealProjectsRes.Data> it = data.selectProjects.iterator(); it.hasNext() && projectNum < useNum; ) {
                it.next();
                projectNum++;
                it.remove();
            }
            // The row is cached only when entries existed. The count itself is lowered either way.
            modifiedData.put(data.getH_Id(), data);
        }
        modifyNum.setText(data.count + "");
    }

    /**
     * 网络请求，数据为空的处理
     */
    public final void fetchProjects(HmcBillMealListRes.Data.PageData data, TextView modifyNum) {
        //当前项目为空，重新请求，查询该套餐的详情
        Map<String, Object> params = new HashMap<>();
        params.put("sto_stock_id", stockId);
        params.put("organizeId", organizeId);
        params.put("pth_id", data.getH_Id());
        // POSTs the package id with stock and organisation ids to load the package's project list.
        HttpRequest3.with(context)
                .url("/HmcCloud.BasicInfoManagement.Api/Pdutol_det/GetDetByHId")
                .post().params(params)
                .execute(new ApiResultHandler() {
                    @Override
                    public void onFinish(String s) {
                        super.onFinish(s);
                        HmcBillMealProjectsRes run = JsonUtils.parseObject(s, HmcBillMealProjectsRes.class);
                        // On "Success" with a non-empty list, the projects are stored on the row
                        // so later presses skip the request. The first increase then runs here.
                        if (run != null && "Success".equals(run.getStatusCode())) {
                            List<HmcBillMealProjectsRes.Data> projects = run.data;
                            if (projects != null && projects.size() > 0) {
                                data.projects = projects;
                                increaseCount(data, modifyNum);
                            } else {
                                ToastUtils.show("该套餐没有项目！");
                            }
                        } else if (run != null) {
                            // A non-success status shows the server message. An unparsable reply
                            // shows nothing and leaves the count as it was.
                            ToastUtils.show(run.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        // Errors go only to the base handler. The count is not changed.
                        super.onError(e);
                    }
                });
    }

    /**
     * 减号点击事件
     */
    public final void onSubtractClick(HmcBillMealListRes.Data.PageData data, TextView modifyNum, View view) {
        // Keeps count from going below zero, since decreaseCount does no check of its own.
        if (data.count <= 0) {
            ToastUtils.show("当前数量为0");
        } else {
            decreaseCount(data, modifyNum);
        }
    }

    /**
     * 加号点击事件
     */
    public final void onIncreaseClick(HmcBillMealListRes.Data.PageData data, TextView modifyNum, View view) {
        //只有固定套餐才需要成员的数量
        if ("FIX".equals(data.getPth_ctype())) {
            // Pressing plus on a non-FIX row does nothing.
            handleIncrease(data, modifyNum);
        }
    }

    /**
     * 显示Flow布局动态数据
     */
    public final void showFlowItems(HmcBillMealListRes.Data.PageData data, LinearLayout llFlow) {
        List<HmcFlowItemParams> paramsList = new ArrayList<>();
        // Builds four label/value pairs: type name, least/most, total price formatted by
        // MoneyFormat, and total count.
        paramsList.add(new HmcFlowItemParams("类型名称 ", StringUtils.safeString(data.getPth_ctype_name())));
        // If either bound is null the pair reads "--/--". Otherwise least 1 and most 3 give "1/3".
        if (data.getPth_leastnum() == null || data.getPth_mostnum() == null) {
            paramsList.add(new HmcFlowItemParams("至少/至多 ", "--/--"));
        } else {
            paramsList.add(new HmcFlowItemParams("至少/至多 ", StringUtils.safeString(data.getPth_leastnum() + "") + "/" + StringUtils.safeString(data.getPth_mostnum() + "")));
        }
        paramsList.add(new HmcFlowItemParams("套餐总价 ", MoneyFormat.formatMoney(data.getPth_tolamt())));
        // The ideographic space pads the three-character label to the width of the four-character
        // labels above.
        paramsList.add(new HmcFlowItemParams("总次数\u3000 ", data.getPth_tolnum() + ""));

        // Converted to ObjBean, parCNNam holding the title and parVal the value, because
        // fillFlowLayout takes that type.
        List<Triage.DataBean.RowsBean.ObjBean> objBeans = new ArrayList<>();
        for (int i = 0; i < paramsList.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean bean = new Triage.DataBean.RowsBean.ObjBean();
            bean.parCNNam = paramsList.get(i).getTitle();
            bean.parVal = paramsList.get(i).getValue();
            objBeans.add(bean);
        }
        fillFlowLayout(llFlow, objBeans);
    }

    public void setRestrictGoods(boolean restrictGoods) {
        this.restrictGoods = restrictGoods;
    }

    public void setAllowGoods(boolean allowGoods) {
        this.allowGoods = allowGoods;
    }
}
