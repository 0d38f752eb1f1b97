/*
 * Binds rows of an audit list: each row shows the applicant name, a colored status label, an icon
 * chosen by audit type, and a grid of title/value cells. bindView looks up the row's views into
 * the public fields and then calls bindItem, which reads those fields, so they always refer to the
 * row bound last. bindItem turns the item into an ordered list of title/value pairs, and
 * fillFlowLayout lays them out in rows of two cells on phones or three on large screens.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewAuditListBean;
import com.drarotec.hmapp.refactor2.bean.param.HmcFlowItemParams;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AuditItemHolder<T> extends BaseListAdapter2<T> {
    public LinearLayout flowLayout;
    public TextView nameView;
    public TextView statusView;
    public ImageView auditTypeIcon;
    public TextView reviewerView;
    public String[] labels = new String[]{"客户名称: ", "客户卡号：", "现场顾问: ", "实际审核: ", "创建日期: ", "接诊状态: "};

    public int mode = 1;
    /**
     * Keys are audit type codes as strings, filled in the constructor; bindItem looks up "" +
     * item.type, so a type with no entry gets a null value for its 审核类型 cell.
     */
    public Map<String, String> auditTypeNames = new LinkedHashMap<>();

    public AuditItemHolder(int mode) {
        this.mode = mode;

        auditTypeNames.put("2", "退项目审核");
        auditTypeNames.put("3", "退定金审核");
        auditTypeNames.put("10", "更换项目审核");
        auditTypeNames.put("102", "处方开单折扣审核");
        auditTypeNames.put("103", "下载中心导出审核");
        auditTypeNames.put("104", "公海领取审核");
        auditTypeNames.put("105", "现场更换项目审核");
    }

    /**
     * Returns without touching any view when item is null, so the views keep their previous
     * contents.
     */
    private void bindItem(Context context, NewAuditListBean.DataBean item) {
        if (item == null) return;
        nameView.setText(item.applyEmpName);
        String status = item.status;
        // The letter codes and the numeric codes map onto the same labels; a status matching none
        // of the branches leaves the label's text and colors as they were.
        if ("NEW".equals(status) || "PFM".equals(status) || "0".equals(status)) {  // 进行中
            statusView.setBackgroundResource(R.drawable.shape_label_status_blue_green);
            statusView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            statusView.setText("待审核");
        } else if ("CFM".equals(status) || "1".equals(status)) {  // 已审核
            statusView.setBackgroundResource(R.drawable.shape_label_status_blue);
            statusView.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            statusView.setText("已同意");
        } else if ("NO".equals(status) || "2".equals(status)) {  // 不通过
            statusView.setBackgroundResource(R.drawable.shape_label_status_red);
            statusView.setTextColor(context.getResources().getColor(R.color.colorRed));
            statusView.setText("已拒绝");
        } else if ("CAN".equals(status)) {  // 已取消
            statusView.setBackgroundResource(R.drawable.shape_label_status_yellow);
            statusView.setTextColor(context.getResources().getColor(R.color.colorYellow));
            statusView.setText("已取消");
        }
        // 设置图标
        switch (item.type) {
            case 2:// 退项目
            case 3:// 退定金
                auditTypeIcon.setImageResource(R.mipmap.review_back_icon);
                break;
            case 10:// 更换项目
                auditTypeIcon.setImageResource(R.mipmap.review_change_icon);
                break;
            // default sits between cases but is taken only when no case label matches, so 103, 104
            // and 105 still reach their own branches, while for example 102 gets the discount
            // icon.
            default:
                auditTypeIcon.setImageResource(R.mipmap.icon_discount);
                break;
            case 103:// 导出权限申请
                auditTypeIcon.setImageResource(R.mipmap.review_export_icon);
                break;
            case 104:// 领取公海审核
                auditTypeIcon.setImageResource(R.mipmap.review_open_pool_icon);
                break;
            case 105://现场更换项目审核单
                auditTypeIcon.setImageResource(R.mipmap.review_change_icon);
                break;
        }

        // LinkedHashMap keeps first-insertion order, and putting an existing key again replaces
        // only its value, so the overrides below reuse slots. For type 2 the cells read 客户姓名,
        // 客户卡号, 审核类型, 实际审核, 审核编号, 申请日期; type 104 appends 公海池审核分类 as a seventh cell. Types 1 and
        // 101 keep the six cells as first put.
        Map<String, HmcFlowItemParams> map = new LinkedHashMap<>();
        map.put("ctmName", new HmcFlowItemParams("客户姓名", StringUtils.valueOrEmpty(item.ctmName)));
        map.put("ctmCode", new HmcFlowItemParams("客户卡号", StringUtils.valueOrEmpty(item.ctmCode)));
        map.put("counselorName", new HmcFlowItemParams("现场顾问", StringUtils.valueOrEmpty(item.counselorName)));
        map.put("auditEmpName", new HmcFlowItemParams("实际审核", StringUtils.valueOrEmpty(item.auditEmpName)));
        map.put("createTime", new HmcFlowItemParams("申请日期", StringUtils.formatDate(item.createTime)));
        map.put("ctfStatusName", new HmcFlowItemParams("接诊状态", StringUtils.valueOrEmpty(item.ctfStatusName)));
        if (item.type != 1 && item.type != 101) {
            map.put("counselorName", new HmcFlowItemParams("审核类型", auditTypeNames.get("" + item.type)));
            map.put("createTime", new HmcFlowItemParams("审核编号", StringUtils.valueOrEmpty(item.bai_auditNumber)));
            map.put("ctfStatusName", new HmcFlowItemParams("申请日期", StringUtils.formatDate(item.createTime)));
            // 公海
            if (item.type == 104) {
                map.put("poolTypeName", new HmcFlowItemParams("公海池审核分类", StringUtils.valueOrEmpty(item.poolTypeName)));
            }
        }

        // Each pair becomes an ObjBean with title and value. Only the 接诊状态 title gets parName
        // ctfStatus, and that title survives only for types 1 and 101, because the other types
        // overwrite that slot with 申请日期.
        List<Triage.DataBean.RowsBean.ObjBean> list = new ArrayList<>();
        for (Map.Entry<String, HmcFlowItemParams> s : map.entrySet()) {
            Triage.DataBean.RowsBean.ObjBean classInfo = new Triage.DataBean.RowsBean.ObjBean();
            classInfo.parCNNam = s.getValue().getTitle();
            classInfo.parVal = s.getValue().getValue();
            if (TextUtils.equals(classInfo.parCNNam, "接诊状态")) {
                classInfo.parName = "ctfStatus";
            }
            list.add(classInfo);
        }
        fillFlowLayout(flowLayout, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit;
    }

    /**
     * Views are looked up on every call and stored in the shared fields before bindItem uses them;
     * the list element is cast to NewAuditListBean.DataBean whatever T is.
     */
    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        Context context = parent.getContext();

        reviewerView = viewHolder.findView(convertView, R.id.tv_reviewer);
        nameView = viewHolder.findView(convertView, R.id.tv_name);
        auditTypeIcon = viewHolder.findView(convertView, R.id.iv_audit_type);
        statusView = viewHolder.findView(convertView, R.id.tv_status);
        flowLayout = viewHolder.findView(convertView, R.id.flow);

        NewAuditListBean.DataBean item = (NewAuditListBean.DataBean) dataList.get(position);
        bindItem(context, item);
    }

    /**
     * Rebuilds the grid from scratch: removeAllViews drops the cells of the previous binding,
     * otherwise new rows would stack below them. An empty list leaves the container empty.
     */
    @Override
    public void fillFlowLayout(LinearLayout flowLayout, List<Triage.DataBean.RowsBean.ObjBean> listData) {
        flowLayout.removeAllViews();
        // 判断类型 平板 3 手机 2
        boolean isLarge = DisplayUtils2.isLargeScreen();
        int colCount = 2;
        if (isLarge) {
            colCount = 3;
        }

        LinearLayout rowView = null;
        for (int i = 0; i < listData.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean classInfo = listData.get(i);

            // i % colCount == 0 already covers i == 0. With colCount 2 and 5 items, new rows start
            // at indexes 0, 2 and 4.
            if (i == 0 || i % colCount == 0) { // 换行
                rowView = new LinearLayout(flowLayout.getContext());
                // 宽度撑满；高度自适应；
                rowView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            View view = View.inflate(flowLayout.getContext(), R.layout.item_flow_singletext, null);
            // Width 0 with weight 1 splits a row evenly among its children; on phones a short last
            // row is not padded, so with 5 items the fifth cell spans the full width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);

            view.setLayoutParams(layoutParams);
            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_content = view.findViewById(R.id.tv_content);

            tv_title.setText(classInfo.parCNNam + " ");
            String v = StringUtils.valueOrEmpty(classInfo.parVal);
            tv_content.setText(v);

            // Status cells are rendered by showCtfStatus; every other cell gets its value text
            // again, the same as set just above.
            if (TextUtils.equals(classInfo.parName, "ctfStatus")) {
                showCtfStatus(tv_content, classInfo);
            } else {
                tv_content.setText(StringUtils.valueOrEmpty(classInfo.parVal));
            }

            rowView.addView(view);

            // Only on large screens, a short last row gets blank views with the same weight.
            // With 7 items, the last row holds 1 real cell and 2 blanks, so each takes a third of
            // the width.
            if (i == listData.size() - 1 && listData.size() % colCount != 0 && DisplayUtils2.isLargeScreen()) {
                for (int k = listData.size() % colCount; k < colCount; k++) {
                    // 填充空白区域 注意 补充控件宽度和最后一个真实控件一致
                    View emptyView = new View(flowLayout.getContext());
                    emptyView.setLayoutParams(layoutParams);

                    rowView.addView(emptyView);
                }
            }

            // A row is attached to the container right after its first cell; later cells are added
            // to the same row object, so they still appear in it.
            if (i == 0 || i % colCount == 0) {
                flowLayout.addView(rowView);
            }
        }
    }
}
