/*
 * Binds audit rows for a list. bindView looks up the row's views into shared fields, then,
 * depending on mode, passes the row's bean to bindOldAudit or bindNewAudit. Both binders set the
 * applicant name, a colored status label and a type icon. They then turn six bean fields into
 * label/value items paired with the labels array and pass them to renderFlow, which lays them out
 * as rows two or three cells wide. The view fields hold only the row being bound, so the binders
 * must run right after bindView sets them.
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
import com.drarotec.hmapp.bean.AuditListBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewAuditListBean;

import java.util.ArrayList;
import java.util.List;

public class AuditAdapter<T> extends BaseListAdapter2<T> {
    /**
     * Chooses the bean type bindView expects: 0 for old audit beans, 1 for new ones; any other
     * value leaves the row's views unbound.
     */
    public int mode;
    /**
     * Views of the row currently being bound; each bindView call overwrites these five fields, and
     * the bind methods read them.
     */
    public TextView reviewerView;
    public TextView nameView;
    public ImageView typeIcon;
    public TextView statusView;
    public LinearLayout flowLayout;

    public AuditAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Cell labels in the order both binders fill their value arrays; index 5 is the visit status,
     * which the binders tag for special handling in renderFlow, so reordering means changing both
     * binders.
     */
    public String[] labels = new String[]{"客户名称: ", "客户卡号：", "现场顾问: ", "实际审核: ", "创建日期: ", "接诊状态: "};

    @Override
    public void renderFlow(LinearLayout flowLayout, List<Triage.DataBean.RowsBean.ObjBean> items) {
        // Cleared first because a recycled row still holds the previous row's cells.
        flowLayout.removeAllViews();
        // Items per row: 3 on large screens, 2 otherwise.
        int num = DisplayUtils2.isLargeScreen() ? 3 : 2;
        LinearLayout ll = null;
        for (int i = 0; i < items.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = items.get(i);
            // A new row starts at each multiple of num, so ll is never null when first used; with
            // 6 items, num 2 starts rows at 0, 2 and 4, and num 3 starts them at 0 and 3.
            if (i == 0 || i % num == 0) {
                ll = new LinearLayout(flowLayout.getContext());
                ll.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View rootView = View.inflate(flowLayout.getContext(), R.layout.item_flow_singletext, null);
            // Zero width with weight 1 makes the cells in a row share its width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            rootView.setLayoutParams(params);
            TextView titleView = (TextView) rootView.findViewById(R.id.tv_title);
            TextView contentView = (TextView) rootView.findViewById(R.id.tv_content);
            titleView.setText(objBean.parCNNam);
            contentView.setText(StringUtils.nullToEmpty(objBean.parVal));
            // The cell tagged ctfStatus is passed with its view to bindStatusText; other cells
            // keep the plain value.
            if(TextUtils.equals(objBean.parName,"ctfStatus")) {
                bindStatusText(contentView,objBean);
            }else {
                contentView.setText(StringUtils.nullToEmpty(objBean.parVal));
            }
            ll.addView(rootView);
            // Pads the last row so its items keep the same width
            if (i == items.size() - 1 && items.size() % num != 0 && DisplayUtils2.isLargeScreen()) {
                // Adds one weighted spacer per missing cell: 5 items with num 3 leave 2 in the
                // last row, so k runs from 2 to 2 and one spacer is added. With num 2 there is no
                // padding, so a lone last cell spans the full row.
                for (int k = items.size() % num; k < num; k++) {
                    View floatView = new View(flowLayout.getContext());
                    floatView.setLayoutParams(params);
                    ll.addView(floatView);
                }
            }
            // The row is attached on the iteration that created it, and later cells join it while
            // it is already in flowLayout; an empty list leaves flowLayout empty.
            if (i == 0 || i % num == 0) {
                flowLayout.addView(ll);
            }
        }
    }

    @Override
    public void bindView(int position, View root, ViewGroup parent, ViewHolder viewHolder) {
        Context context = parent.getContext();
        // Views are fetched through the holder on every bind and stored in the fields that the
        // bind methods read.
        reviewerView = (TextView) viewHolder.findView(root, R.id.tv_reviewer);
        nameView = (TextView) viewHolder.findView(root, R.id.tv_name);
        typeIcon = (ImageView) viewHolder.findView(root, R.id.iv_audit_type);
        statusView = (TextView) viewHolder.findView(root, R.id.tv_status);
        flowLayout = (LinearLayout) viewHolder.findView(root, R.id.flow);

        if (mode == 0) {
            // Mode 0 binds only when the item is an old audit bean; otherwise the row's views are
            // left as they were.
            if (dataList.get(position) instanceof AuditListBean.DataBean) {
                AuditListBean.DataBean bean = (AuditListBean.DataBean) dataList.get(position);
                bindOldAudit(context, bean);
            }
        } else if (mode == 1) {
            // Mode 1 expects every item to be a new audit bean.
            NewAuditListBean.DataBean bean = (NewAuditListBean.DataBean) dataList.get(position);
            bindNewAudit(context, bean);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_audit;
    }

    public final void bindNewAudit(Context context, NewAuditListBean.DataBean bean) {
        if (bean == null) {
            return;
        }
        nameView.setText(bean.applyEmpName);
        String status = bean.status;
        // String statuses: NEW, PFM or "0" get the pending style, CFM or "1" the approved style,
        // and NO or "2" the refused style; any other value leaves the label's style and text as
        // they were.
        if ("NEW".equals(status) || "PFM".equals(status) || "0".equals(status)) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_blue_green);
            statusView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            statusView.setText("待审核");
        } else if ("CFM".equals(status) || "1".equals(status)) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_blue);
            statusView.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            statusView.setText("已同意");
        } else if ("NO".equals(status) || "2".equals(status)) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_red);
            statusView.setTextColor(context.getResources().getColor(R.color.colorRed));
            statusView.setText("已拒绝");
        }

        // Types 1, 2 and 3 select the discount, refund and invoice icons; other types keep the
        // current image.
        int type = bean.type;
        if (type == 1) {
            typeIcon.setImageResource(R.mipmap.icon_discount);
        } else if (type == 2) {
            typeIcon.setImageResource(R.mipmap.icon_refund);
        } else if (type == 3) {
            typeIcon.setImageResource(R.mipmap.icon_invoice);
        }

        // values[i] pairs with labels[i]; nulls become empty strings so every cell gets text.
        String[] values = new String[labels.length];
        values[0] = StringUtils.nullToEmpty(bean.ctmName);
        values[1] = StringUtils.nullToEmpty(bean.ctmCode);
        values[2] = StringUtils.nullToEmpty(bean.counselorName);
        values[3] = StringUtils.nullToEmpty(bean.auditEmpName);
        values[4] = StringUtils.nullToEmpty(bean.createTime);

        // Visit-status codes map to display text; a null or unknown code gives an empty value.
        if ("FST".equals(bean.ctfStatus)) {
            values[5] = "初诊";
        } else if ("FID".equals(bean.ctfStatus)) {
            values[5] = "复诊";
        } else if ("THR".equals(bean.ctfStatus)) {
            values[5] = "再消费";
        } else if ("CHK".equals(bean.ctfStatus)) {
            values[5] = "复查";
        } else if ("OTH".equals(bean.ctfStatus)) {
            values[5] = "其他";
        } else {
            values[5] = "";
        }

        List<Triage.DataBean.RowsBean.ObjBean> items = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = labels[i];
            objBean.parVal = values[i];
            // Only the sixth item is tagged, so renderFlow routes just that cell through
            // bindStatusText.
            if(i == 5){
                objBean.parName = "ctfStatus";
            }
            items.add(objBean);
        }
        // Six items render as two rows of three on large screens or three rows of two otherwise,
        // so no spacers are added.
        renderFlow(flowLayout, items);
    }

    public final void bindOldAudit(Context context, AuditListBean.DataBean bean) {
        if (bean == null) {
            return;
        }
        // Same flow as bindNewAudit, but this bean carries an int status (0, 1 or 2), empName for
        // the title and acReviewer in the reviewer slot.
        nameView.setText(bean.empName);
        int status = bean.status;
        if (status == 0) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_blue_green);
            statusView.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            statusView.setText("待审核");
        } else if (status == 1) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_blue);
            statusView.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            statusView.setText("已同意");
        } else if (status == 2) {
            statusView.setBackgroundResource(R.drawable.shape_label_status_red);
            statusView.setTextColor(context.getResources().getColor(R.color.colorRed));
            statusView.setText("已拒绝");
        }

        int type = bean.type;
        if (type == 1) {
            typeIcon.setImageResource(R.mipmap.icon_discount);
        } else if (type == 2) {
            typeIcon.setImageResource(R.mipmap.icon_refund);
        } else if (type == 3) {
            typeIcon.setImageResource(R.mipmap.icon_invoice);
        }

        String[] values = new String[labels.length];
        values[0] = StringUtils.nullToEmpty(bean.ctmName);
        values[1] = StringUtils.nullToEmpty(bean.ctmCode);
        values[2] = StringUtils.nullToEmpty(bean.counselorName);
        values[3] = StringUtils.nullToEmpty(bean.acReviewer);
        values[4] = StringUtils.nullToEmpty(bean.createTime);

        if ("FST".equals(bean.ctfStatus)) {
            values[5] = "初诊";
        } else if ("FID".equals(bean.ctfStatus)) {
            values[5] = "复诊";
        } else if ("THR".equals(bean.ctfStatus)) {
            values[5] = "再消费";
        } else if ("CHK".equals(bean.ctfStatus)) {
            values[5] = "复查";
        } else if ("OTH".equals(bean.ctfStatus)) {
            values[5] = "其他";
        } else {
            values[5] = "";
        }

        List<Triage.DataBean.RowsBean.ObjBean> items = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = labels[i];
            objBean.parVal = values[i];
            if(i == 5){
                objBean.parName = "ctfStatus";
            }
            items.add(objBean);
        }
        renderFlow(flowLayout, items);
    }

}
