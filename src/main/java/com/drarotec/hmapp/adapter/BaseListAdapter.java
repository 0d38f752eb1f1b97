/*
 * Renders several kinds of list records into one shared card layout for a RecyclerView. The
 * constructor fixes a type code, and bindItemView uses it to cast each item to the matching bean
 * and call one of the bind methods. Each bind method fills the header views (name, age, card
 * number, avatar, status badge) and builds a value array parallel to a string-array resource of
 * labels. These pairs become ObjBean entries that fillFlow lays out in rows of two or three
 * equal-width cells. After the content is bound, bindItemView attaches the click handler and sizes
 * the bottom spacer.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CustomerListBean;
import com.drarotec.hmapp.bean.DealListBean;
import com.drarotec.hmapp.bean.OperationListBean;
import com.drarotec.hmapp.bean.PhoneFormBean;
import com.drarotec.hmapp.bean.ScanAdd;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.bean.TriageListBean;
import com.drarotec.hmapp.bean.VisitListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;
import unnamed.DisplayUtils2;

/**
 * The type parameter is not checked: items are cast according to viewType in bindItemView, so the
 * list must hold only the bean class that matches the constructor's code, or a ClassCastException
 * follows.
 */
public class BaseListAdapter<T> extends BaseRVAdapter<T> {
    /**
     * Type code chosen once at construction; it selects the bind method for every row and, for
     * code 1, renames one triage label. It shadows the viewType parameter of createItemView.
     */
    public int viewType;

    public BaseListAdapter(int type) {
        viewType = type;
    }

    @Override
    public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType, LayoutInflater layoutInflater) {
        // Every type uses the same card layout, so the viewType parameter is not consulted; all
        // differences between types are made at bind time.
        return new ViewHolder(layoutInflater.inflate(R.layout.item_home_manager, parent, false));
    }

    @Override
    public void bindItemView(int position, RecyclerView.ViewHolder viewHolder) {
        // The cast holds because createItemView builds only this ViewHolder class.
        ViewHolder vh = (ViewHolder) viewHolder;

        // Codes 0 and 1 share triage binding, and 2 and 7 share phone binding; a code not listed
        // here binds no content but still gets the click listener and spacer below.
        if (viewType == 0 || viewType == 1) {
            TriageListBean.DataBean.RowsBean rowsBean = (TriageListBean.DataBean.RowsBean) items.get(position);
            bindTriage(context, rowsBean, vh);
        } else if (viewType == 2 || viewType == 7) {
            PhoneFormBean.DataBean.RowsBean rowsBean = (PhoneFormBean.DataBean.RowsBean) items.get(position);
            bindPhone(context, rowsBean, vh);
        } else if (viewType == 3) {
            OperationListBean.DataBean.RowsBean rowsBean = (OperationListBean.DataBean.RowsBean) items.get(position);
            bindOperation(context, rowsBean, vh);
        } else if (viewType == 4) {
            VisitListBean.DataBean.RowsBean rowsBean = (VisitListBean.DataBean.RowsBean) items.get(position);
            bindVisit(context, rowsBean, vh);
        } else if (viewType == 5) {
            DealListBean.DataBean.RowsBean rowsBean = (DealListBean.DataBean.RowsBean) items.get(position);
            bindDeal(context, rowsBean, vh);
        } else if (viewType == 6) {//客户列表
            CustomerListBean.DataBean.RowsBean rowsBean = (CustomerListBean.DataBean.RowsBean) items.get(position);
            bindCustomer(context, rowsBean, vh);
        } else if (viewType == 10) {//扫码建档
            ScanAdd.DataBean dataBean = (ScanAdd.DataBean) items.get(position);
            bindScan(context, dataBean, vh);
        }
        // The lambda captures this position at bind time, so a click reports the item that was at
        // that index when the row was last bound.
        vh.itemView.setOnClickListener(view -> onItemClick(viewHolder, position, view));
        // The condition reduces to !enabled || items.size() < 10. When it holds, only the last row
        // gets the tall dp_80 spacer; otherwise every row gets dp_10. Example: enabled with 15
        // items gives every row 10dp, while enabled with 5 items gives position 4 an 80dp spacer.
        if (enabled && items.size() < 10 || !enabled) {
            if (position == items.size() - 1) {
                // getDimension returns pixels as a float, and the cast truncates it to whole
                // pixels.
                int height = (int) context.getResources().getDimension(R.dimen.dp_80);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vh.sliver.getLayoutParams();
                layoutParams.height = height;
                vh.sliver.setLayoutParams(layoutParams);
            } else {
                int height = (int) context.getResources().getDimension(R.dimen.dp_10);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vh.sliver.getLayoutParams();
                layoutParams.height = height;
                vh.sliver.setLayoutParams(layoutParams);
            }
        } else {
            int height = (int) context.getResources().getDimension(R.dimen.dp_10);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vh.sliver.getLayoutParams();
            layoutParams.height = height;
            vh.sliver.setLayoutParams(layoutParams);
        }
    }

    /**
     * Forwards the row view, its index and the item at that index; with no listener set, the click
     * does nothing.
     */
    public final void onItemClick(RecyclerView.ViewHolder viewHolder, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(viewHolder.itemView, position, items.get(position));
        }
    }

    /**
     * Fields stay package-private so the generated ViewBinder can assign and clear them directly.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_jd)
        TextView tvJd;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.flow)
        LinearLayout flow;
        @BindView(R.id.v_sliver)
        View sliver;
        @BindView(R.id.tv_customer_number)
        TextView tvCustomerNumber;
        @BindView(R.id.tv_card_type)
        TextView tvCardType;

        public ViewHolder(View rootView) {
            super(rootView);
            // Fills the annotated fields from the inflated row; every id must exist in the item
            // layout or binding fails.
            ButterKnife.bind(this, rootView);
        }
    }

    // 动态添加流，流的内容由list提供
    private void fillFlow(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> list) {
        // Clears the cells left by a previous bind first, since the holder is recycled across
        // rows.
        flow.removeAllViews();
        int lineFile; //每行个数
        // Large screens get three cells per row, and other screens get two.
        if (DisplayUtils2.isLargeScreen()) {//大屏幕
            lineFile = 3;
        } else {
            lineFile = 2;
        }
        LinearLayout lineLayout = null;

        for (int i = 0; i < list.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean item = list.get(i);
            // A new row starts at every index that is a multiple of lineFile. Example with
            // lineFile 2 and six items: rows start at indexes 0, 2 and 4, each holding two cells.
            if (i == 0 || i % lineFile == 0) {
                lineLayout = new LinearLayout(flow.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lineLayout.setLayoutParams(params);
            }

            // Each cell gets width 0 and weight 1 so the cells share the row width equally; the
            // same params object is reused for the filler views below.
            View inflate = View.inflate(flow.getContext(), R.layout.item_flow_singletext, null);
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            inflate.setLayoutParams(params1);
            TextView title = inflate.findViewById(R.id.tv_title);
            TextView content = inflate.findViewById(R.id.tv_content);
            title.setText(item.parCNNam);
            content.setText(StringUtils.emptyIfNull(item.parVal));
            // Only items tagged ctf_status get coloured HTML text; in the binders shown, the
            // triage visit-type cell and the customer card-type cell are the tagged ones.
            if (TextUtils.equals(item.parName, "ctf_status")) {
                applyColoredText(content, item);

            } else {
                content.setText(StringUtils.emptyIfNull(item.parVal));
            }

            // Cells are appended to the current row. A row is attached to flow only at the index
            // that created it, but the cells added at later indexes still appear because that same
            // row object is already in the layout.
            lineLayout.addView(inflate);
            // Each cell has width 0 and weight 1, so cells in a row split its width equally. The
            // filler has the same weight and keeps the last item from spreading across the whole
            // row. Example: 5 items, 3 per row: the second row holds items 3 and 4 plus one
            // filler, each a third wide; 4 items end in item 3 plus two fillers.
            if (i == list.size() - 1 && list.size() % lineFile != 0 && DisplayUtils2.isLargeScreen()) {//加入空的填充
                // k runs from the size of the last row up to lineFile, adding lineFile minus that
                // many fillers. Small screens skip this step, so an odd item count there leaves
                // the last cell alone at full width.
                for (int k = list.size() % lineFile; k < lineFile; k++) {
                    View view = new View(flow.getContext());
                    view.setLayoutParams(params1);
                    lineLayout.addView(view);
                }
            }
            if (i == 0 || i % lineFile == 0) {

                flow.addView(lineLayout);
            }
        }
    }


    //分诊列表
    public final void bindTriage(Context context, TriageListBean.DataBean.RowsBean bean, ViewHolder vh) {
        if (bean == null) {
            return;
        }

        TriageListBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer = bean.zsbCustomer;
        TriageListBean.DataBean.RowsBean.TriageBean triageBean = bean.triage;
        TriageListBean.DataBean.RowsBean.ConsultantBean consultantBean = bean.consultant;
        TriageListBean.DataBean.RowsBean.ZsbCalpdutypeBean zsbCalpdutypeBean = bean.zsbCalpdutype;

        if (zsbCustomer != null) {
            vh.tvName.setText(StringUtils.emptyIfNull(zsbCustomer.ctm_name));

            // Age is shown with 岁 appended and is then hidden when it is empty or "0", so rows
            // without a real age show no age label; both branches set visibility because holders
            // are recycled.
            vh.tvAge.setText(zsbCustomer.ctm_age + "岁");

            if (TextUtils.isEmpty(zsbCustomer.ctm_age) || zsbCustomer.ctm_age.equals("0")) {
                vh.tvAge.setVisibility(View.GONE);
            } else {
                vh.tvAge.setVisibility(View.VISIBLE);
            }

            vh.tvCustomerNumber.setText("客户卡号: " + StringUtils.emptyIfNull(zsbCustomer.ctm_code));

            // "M" or "男" selects the male avatar; any other value, including null, falls to the
            // female one.
            if ("M".equals(zsbCustomer.ctm_sex) || "男".equals(zsbCustomer.ctm_sex)) {
                vh.ivHead.setImageResource(R.mipmap.head_male);
            } else {
                vh.ivHead.setImageResource(R.mipmap.head_female);
            }
        }

        String status = bean.ctf_state;
        // The badge is made visible before the branches because a recycled holder may have had it
        // hidden; unknown or null states hide it again in the final else.
        vh.tvStatus.setVisibility(View.VISIBLE);
        if (TextUtils.equals(status, "NEW")) {//新单
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_green);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            vh.tvStatus.setText("新单");
        } else if (TextUtils.equals(status, "FAL")) {//未成交
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_yellow);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorYellow));
            vh.tvStatus.setText("未成交");
        } else if (TextUtils.equals(status, "SUC")) {//成交
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_blue);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            vh.tvStatus.setText("成交");
        } else if (TextUtils.equals(status, "CAN")) {//退款
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_red);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            vh.tvStatus.setText("退款");
        } else if (TextUtils.equals(status, "NFM")) {//待审核
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_blue_green);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            vh.tvStatus.setText("待审核");
        } else if (TextUtils.equals(status, "REJ")) {//已拒绝
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_red);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            vh.tvStatus.setText("已拒绝");
        } else if (TextUtils.equals(status, "CAL")) {//已撤销
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_yellow);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorYellow));
            vh.tvStatus.setText("已撤销");
        } else {
            vh.tvStatus.setVisibility(View.GONE);
        }

        String processpointcode = bean.cfd_processpointcode;
        // The stage badge is shown only for the three known process codes; an empty or unknown
        // code hides it.
        if (!TextUtils.isEmpty(processpointcode)) {
            vh.tvJd.setVisibility(View.VISIBLE);
            if (TextUtils.equals(processpointcode, "Ctmfuc")) {//已分诊
                vh.tvJd.setBackgroundResource(R.drawable.shape_label_status_green);
                vh.tvJd.setTextColor(context.getResources().getColor(R.color.colorGreen));
                vh.tvJd.setText("已分诊");
            } else if (TextUtils.equals(processpointcode, "CtmcalledStart")) {//已接诊
                vh.tvJd.setBackgroundResource(R.drawable.shape_label_status_blue);
                vh.tvJd.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
                vh.tvJd.setText("已接诊");
            } else if (TextUtils.equals(processpointcode, "CtmcalledEnd")) {//已结束
                vh.tvJd.setBackgroundResource(R.drawable.shape_label_status_red);
                vh.tvJd.setTextColor(context.getResources().getColor(R.color.colorRed));
                vh.tvJd.setText("已结束");
            } else {
                vh.tvJd.setVisibility(View.GONE);
            }
        } else {
            vh.tvJd.setVisibility(View.GONE);
        }

        // Labels come from a resource array, and values go into a parallel array of the same
        // length. Indexes 0 to 5 are written directly, so triage_list must have at least six
        // entries or an ArrayIndexOutOfBoundsException is thrown.
        String[] list = context.getResources().getStringArray(R.array.triage_list);
        String[] strings = new String[list.length];
        // For type 1 only the fifth label (index 4) is replaced; its value is still the time part
        // of ctf_in_time.
        if (viewType == 1) {
            list[4] = "咨询日期";
        }
        // A missing sub-bean leaves its slot null; fillFlow passes every value through
        // StringUtils.emptyIfNull before display.
        if (triageBean != null) {
            strings[0] = StringUtils.emptyIfNull(triageBean.emp_name);
        }
        if (consultantBean != null) {
            strings[1] = StringUtils.emptyIfNull(consultantBean.emp_name);
        }
        if (zsbCalpdutypeBean != null) {
            strings[2] = StringUtils.emptyIfNull(zsbCalpdutypeBean.pdt_name);
        }

        // The first ten characters go to the date slot and everything from index 11 on goes to the
        // time slot, skipping the separator. Example: a value shaped yyyy-MM-dd HH:mm:ss splits
        // into yyyy-MM-dd and HH:mm:ss. A non-empty value must be at least 11 characters long, or
        // substring throws StringIndexOutOfBoundsException.
        if (!TextUtils.isEmpty(bean.ctf_in_time)) {
            int length = bean.ctf_in_time.length();
            strings[3] = bean.ctf_in_time.substring(0, 10);
            strings[4] = bean.ctf_in_time.substring(11, length);
        }
        // Visit-type codes map to display words, and applyColoredText picks colours by comparing
        // against these same words, so changing a word here needs the matching change there.
        if ("FST".equals(bean.ctf_status)) {//初诊
            strings[5] = "初诊";
        } else if ("FID".equals(bean.ctf_status)) {//复诊
            strings[5] = "复诊";
        } else if ("THR".equals(bean.ctf_status)) {//再消费
            strings[5] = "再消费";
        } else if ("CHK".equals(bean.ctf_status)) {//复查
            strings[5] = "复查";
        } else if ("OTH".equals(bean.ctf_status)) {//其他
            strings[5] = "其他";
        } else {
            strings[5] = "";
        }


        List<Triage.DataBean.RowsBean.ObjBean> list1 = new ArrayList<>();
        for (int i = 0; i < list.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = list[i];
            objBean.parVal = strings[i];
            // Tagging index 5 makes fillFlow colour the visit-type cell.
            if (i == 5) {
                objBean.parName = "ctf_status";
            }
            list1.add(objBean);
        }
        fillFlow(vh.flow, list1);

    }

    //绑定电话预约表单
    public final void bindPhone(Context context, PhoneFormBean.DataBean.RowsBean bean, ViewHolder vh) {

        PhoneFormBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomerBean = bean.zsbCustomer;
        PhoneFormBean.DataBean.RowsBean.RecipientBean recipientBean = bean.recipient;
        PhoneFormBean.DataBean.RowsBean.ZsbCalpdutypeBean zsbCalpdutypeBean = bean.zsbCalpdutype;
        if (zsbCustomerBean != null) {
            vh.tvName.setText(StringUtils.emptyIfNull(zsbCustomerBean.ctm_name));
            vh.tvAge.setText(zsbCustomerBean.ctm_age + "岁");
            if (TextUtils.isEmpty(zsbCustomerBean.ctm_age) || zsbCustomerBean.ctm_age.equals("0")) {
                vh.tvAge.setVisibility(View.GONE);
            } else {
                vh.tvAge.setVisibility(View.VISIBLE);
            }
            vh.tvCustomerNumber.setText("客户卡号: " + StringUtils.emptyIfNull(zsbCustomerBean.ctm_code));
            if ("M".equals(zsbCustomerBean.ctm_sex) || "男".equals(zsbCustomerBean.ctm_sex)) {
                vh.ivHead.setImageResource(R.mipmap.head_male);
            } else {
                vh.ivHead.setImageResource(R.mipmap.head_female);
            }
        }

        String status = bean.ctf_state;
        vh.tvStatus.setVisibility(View.VISIBLE);
        // Only NEW and CFM show a badge; any other state hides it.
        if (TextUtils.equals(status, "NEW")) {//未上门
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_yellow);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorYellow));
            vh.tvStatus.setText("未上门");
        } else if (TextUtils.equals(status, "CFM")) {//已上门
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_green);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            vh.tvStatus.setText("已上门");
        } else {
            vh.tvStatus.setVisibility(View.GONE);
        }


        // phone_list needs at least six entries, since slots 0 to 5 are written; slots 2 to 5 take
        // the raw date and time fields.
        String[] phoneList = context.getResources().getStringArray(R.array.phone_list);
        String[] strings = new String[phoneList.length];

        if (recipientBean != null) {
            strings[0] = StringUtils.emptyIfNull(recipientBean.emp_name);
        }
        if (zsbCalpdutypeBean != null) {
            strings[1] = StringUtils.emptyIfNull(zsbCalpdutypeBean.pdt_name);
        }
        strings[2] = StringUtils.emptyIfNull(bean.ctf_date);
        strings[3] = StringUtils.emptyIfNull(bean.ctf_time);
        strings[4] = StringUtils.emptyIfNull(bean.ctf_fucdate);
        strings[5] = StringUtils.emptyIfNull(bean.ctf_fuctime);

        // No item is tagged here, so every cell shows plain text.
        List<Triage.DataBean.RowsBean.ObjBean> list1 = new ArrayList<>();
        for (int i = 0; i < phoneList.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = phoneList[i];
            objBean.parVal = strings[i];
            list1.add(objBean);
        }
        fillFlow(vh.flow, list1);
    }

    //绑定扫码建档
    public final void bindScan(Context context, ScanAdd.DataBean dataBean, ViewHolder vh) {
        // Scan records carry no status, so the badge is hidden on every bind.
        vh.tvStatus.setVisibility(View.GONE);
        vh.tvName.setText(StringUtils.emptyIfNull(dataBean.ctm_name));
        vh.tvAge.setText(dataBean.ctm_age + "岁");
        if (TextUtils.isEmpty(dataBean.ctm_age) || dataBean.ctm_age.equals("0")) {
            vh.tvAge.setVisibility(View.GONE);
        } else {
            vh.tvAge.setVisibility(View.VISIBLE);
        }
        vh.tvCustomerNumber.setText("客户卡号: " + StringUtils.emptyIfNull(dataBean.ctm_code));
        if ("M".equals(dataBean.ctm_sex) || "男".equals(dataBean.ctm_sex)) {
            vh.ivHead.setImageResource(R.mipmap.head_male);
        } else {
            vh.ivHead.setImageResource(R.mipmap.head_female);
        }

        String[] scanCodeList = context.getResources().getStringArray(R.array.scan_code_list);
        String[] strings = new String[scanCodeList.length];
        // Mobile number and time are stored as they are; fillFlow turns a null into empty text
        // later.
        strings[0] = dataBean.ctm_mobile;
        // A null source becomes empty text, and every ",null" fragment is stripped from the rest.
        // Example: "A,null" becomes "A", and "A,null,null" also becomes "A".
        if (dataBean.ctm_source == null) {
            strings[1] = "";
        } else {
            strings[1] = dataBean.ctm_source;
            if (dataBean.ctm_source.contains(",null")) {
                strings[1] = dataBean.ctm_source.replace(",null", "");
            }
        }
        strings[2] = dataBean.ctm_time;

        List<Triage.DataBean.RowsBean.ObjBean> list1 = new ArrayList<>();
        for (int i = 0; i < scanCodeList.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = scanCodeList[i];
            objBean.parVal = strings[i];
            list1.add(objBean);
        }
        fillFlow(vh.flow, list1);
    }

    //绑定手术列表
    public final void bindOperation(Context context, OperationListBean.DataBean.RowsBean bean, ViewHolder vh) {
        if (bean == null) {
            return;
        }

        OperationListBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer = bean.zsbCustomer;
        OperationListBean.DataBean.RowsBean.ZsbFuctypeBean zsbFuctype = bean.zsbFuctype;
        OperationListBean.DataBean.RowsBean.DoctorBean doctor = bean.doctor;

        if (zsbCustomer != null) {
            vh.tvName.setText(StringUtils.emptyIfNull(zsbCustomer.ctm_name));
            vh.tvAge.setText(zsbCustomer.ctm_age + "岁");
            if (TextUtils.isEmpty(zsbCustomer.ctm_age) || zsbCustomer.ctm_age.equals("0")) {
                vh.tvAge.setVisibility(View.GONE);
            } else {
                vh.tvAge.setVisibility(View.VISIBLE);
            }
            vh.tvCustomerNumber.setText("客户卡号: " + StringUtils.emptyIfNull(zsbCustomer.ctm_code));
            if ("M".equals(zsbCustomer.ctm_sex) || "男".equals(zsbCustomer.ctm_sex)) {
                vh.ivHead.setImageResource(R.mipmap.head_male);
            } else {
                vh.ivHead.setImageResource(R.mipmap.head_female);
            }
        }
        // operation_list must hold at least six labels; slot 4 shows ctf_msgtime2 and slot 5 shows
        // the operator name.
        String[] operation = context.getResources().getStringArray(R.array.operation_list);
        String[] strings = new String[operation.length];

        if (zsbFuctype != null) {
            strings[0] = StringUtils.emptyIfNull(zsbFuctype.fty_name);
        }
        if (doctor != null) {
            strings[1] = StringUtils.emptyIfNull(doctor.emp_name);
        }
        strings[2] = StringUtils.emptyIfNull(bean.ctf_fucdate);
        strings[3] = StringUtils.emptyIfNull(bean.ctf_fuctime);
        strings[4] = StringUtils.emptyIfNull(bean.ctf_msgtime2);
        strings[5] = StringUtils.emptyIfNull(bean.ctf_optername);

        // This badge reads ctf_status, whereas the triage and phone binders read ctf_state.
        String status = bean.ctf_status;
        vh.tvStatus.setVisibility(View.VISIBLE);
        if (TextUtils.equals(status, "USE")) {//预约
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_blue_green);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            vh.tvStatus.setText("预约");
        } else if (TextUtils.equals(status, "CAN")) {//取消
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_yellow);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorYellow));
            vh.tvStatus.setText("取消");
        } else if (TextUtils.equals(status, "YES")) {//已上门
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_green);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            vh.tvStatus.setText("已上门");
        } else if (TextUtils.equals(status, "FNS")) {//完成
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_blue);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            vh.tvStatus.setText("完成");
        } else {
            vh.tvStatus.setVisibility(View.GONE);
        }

        List<Triage.DataBean.RowsBean.ObjBean> list1 = new ArrayList<>();
        for (int i = 0; i < operation.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = operation[i];
            objBean.parVal = strings[i];
            list1.add(objBean);
        }
        fillFlow(vh.flow, list1);

    }

    //绑定回访
    public final void bindVisit(Context context, VisitListBean.DataBean.RowsBean bean, ViewHolder vh) {
        if (bean == null) {
            return;
        }
        // The value array is sized from visit_list before the customer is read, because slot 3
        // (the company) is filled inside the customer block.
        String[] operation = context.getResources().getStringArray(R.array.visit_list);
        String[] strings = new String[operation.length];

        VisitListBean.DataBean.RowsBean.ZsbCustomerBean zsbCustomer = bean.zsbCustomer;
        VisitListBean.DataBean.RowsBean.AssignVisitorBean visitorBean = bean.assignVisitor;

        if (zsbCustomer != null) {
            vh.tvName.setText(StringUtils.emptyIfNull(zsbCustomer.ctm_name));//姓名
            vh.tvCustomerNumber.setText("客户卡号: " + StringUtils.emptyIfNull(zsbCustomer.ctm_code));//卡号
            vh.tvAge.setText(zsbCustomer.ctm_age + "岁");//年龄
            if (TextUtils.isEmpty(zsbCustomer.ctm_age) || zsbCustomer.ctm_age.equals("0")) {
                vh.tvAge.setVisibility(View.GONE);
            } else {
                vh.tvAge.setVisibility(View.VISIBLE);
            }
            if ("M".equals(zsbCustomer.ctm_sex) || "男".equals(zsbCustomer.ctm_sex)) {
                vh.ivHead.setImageResource(R.mipmap.head_male);
            } else {
                vh.ivHead.setImageResource(R.mipmap.head_female);
            }
            strings[3] = StringUtils.emptyIfNull(zsbCustomer.ctm_company);
        }

        // Slots 0 and 4 are stored without emptyIfNull; fillFlow still turns a null into empty
        // text when it sets the cell.
        strings[0] = bean.rvi_next;//下次回访时间
        strings[1] = StringUtils.emptyIfNull(bean.rvi_title);//回访标题
        strings[2] = StringUtils.emptyIfNull(bean.rvi_type);//回访类型
        if (visitorBean != null) {
            strings[4] = visitorBean.emp_name;//指定回访人
        }

        strings[5] = StringUtils.emptyIfNull(bean.ctf_optername);//操作人

        List<Triage.DataBean.RowsBean.ObjBean> list1 = new ArrayList<>();
        for (int i = 0; i < operation.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = operation[i];
            objBean.parVal = strings[i];
            list1.add(objBean);
        }

        // The badge depends only on whether rvi_time is set: empty means not yet visited, and any
        // value means visited.
        if (TextUtils.isEmpty(bean.rvi_time)) {
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_yellow);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorYellow));
            vh.tvStatus.setText("未回访");
        } else {
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_green);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            vh.tvStatus.setText("已回访");
        }

        fillFlow(vh.flow, list1);
    }

    //绑定交易
    public final void bindDeal(Context context, DealListBean.DataBean.RowsBean bean, ViewHolder vh) {

        // deal_list needs at least three labels; any further labels get null values and show as
        // empty.
        String[] operation = context.getResources().getStringArray(R.array.deal_list);
        String[] strings = new String[operation.length];
        DealListBean.DataBean.RowsBean.ZsbCustomerBean dataBean = bean.zsbCustomer;
        DealListBean.DataBean.RowsBean.ConsultantBean consultant = bean.consultant;
        if (dataBean != null) {
            vh.tvName.setText(StringUtils.emptyIfNull(dataBean.ctm_name));
            vh.tvCustomerNumber.setText("客户卡号: " + StringUtils.emptyIfNull(dataBean.ctm_code));
            vh.tvAge.setText(dataBean.ctm_age + "岁");
            if (TextUtils.isEmpty(dataBean.ctm_age) || dataBean.ctm_age.equals("0")) {
                vh.tvAge.setVisibility(View.GONE);
            } else {
                vh.tvAge.setVisibility(View.VISIBLE);
            }
            if ("M".equals(dataBean.ctm_sex) || "男".equals(dataBean.ctm_sex)) {
                vh.ivHead.setImageResource(R.mipmap.head_male);
            } else {
                vh.ivHead.setImageResource(R.mipmap.head_female);
            }
        }

        if (consultant != null) {//咨询师
            strings[0] = consultant.emp_name;
        }
        // Concatenating with an empty string turns the amount into its text form.
        strings[1] = bean.ctp_pay + "";//金额
        strings[2] = StringUtils.emptyIfNull(bean.ctp_date);//交易日期

        List<Triage.DataBean.RowsBean.ObjBean> list1 = new ArrayList<>();
        for (int i = 0; i < operation.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = operation[i];
            objBean.parVal = strings[i];
            list1.add(objBean);
        }

        String ctp_status = bean.ctp_status;
        vh.tvStatus.setVisibility(View.VISIBLE);
        // Five payment states map to badges; any other state hides the badge.
        if (TextUtils.equals(ctp_status, "WTP")) {//未收费
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_green);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            vh.tvStatus.setText("未收费");
        } else if (TextUtils.equals(ctp_status, "RTD")) {//退费
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_red);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            vh.tvStatus.setText("退费");
        } else if (TextUtils.equals(ctp_status, "FSN")) {//完成
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_blue);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            vh.tvStatus.setText("完成");
        } else if (TextUtils.equals(ctp_status, "CAN")) {//取消
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_yellow);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorYellow));
            vh.tvStatus.setText("取消");
        } else if (TextUtils.equals(ctp_status, "USE")) {//待划扣
            vh.tvStatus.setBackgroundResource(R.drawable.shape_label_status_blue_green);
            vh.tvStatus.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            vh.tvStatus.setText("待划扣");
        } else {
            vh.tvStatus.setVisibility(View.GONE);
        }
        fillFlow(vh.flow, list1);
    }

    //绑定客户
    public final void bindCustomer(Context context, CustomerListBean.DataBean.RowsBean bean, ViewHolder vh) {

        if (bean == null) {
            return;
        }

        vh.tvName.setText(StringUtils.emptyIfNull(bean.ctm_name));
        vh.tvAge.setText(bean.ctm_age + "岁");
        if (TextUtils.isEmpty(bean.ctm_age) || bean.ctm_age.equals("0")) {
            vh.tvAge.setVisibility(View.GONE);
        } else {
            vh.tvAge.setVisibility(View.VISIBLE);
        }
        vh.tvCustomerNumber.setText("客户卡号: " + StringUtils.emptyIfNull(bean.ctm_code));

        if ("M".equals(bean.ctm_sex) || "男".equals(bean.ctm_sex)) {
            vh.ivHead.setImageResource(R.mipmap.head_male);
        } else {
            vh.ivHead.setImageResource(R.mipmap.head_female);
        }

        // Customer rows have no status badge, so it is hidden on every bind.
        vh.tvStatus.setVisibility(View.GONE);

        // customer_list needs at least four labels; slot 3 holds the card type and is tagged for
        // colouring in the loop below.
        String[] string = context.getResources().getStringArray(R.array.customer_list);
        String[] content = new String[string.length];
        content[0] = StringUtils.emptyIfNull(bean.ctm_empcode1);
        content[1] = StringUtils.emptyIfNull(bean.ctm_empcode2);
        content[2] = StringUtils.emptyIfNull(bean.ctm_crndate);
        content[3] = StringUtils.emptyIfNull(bean.ctm_cardtype);

        // The membership tag appears only when a level name exists. mty_level values 1 to 4 pick
        // fixed text colours and backgrounds, and any other level falls to the default dark style.
        if (!TextUtils.isEmpty(bean.mty_name)) {
            vh.tvCardType.setVisibility(View.VISIBLE);
            vh.tvCardType.setText(bean.mty_name);
            switch (bean.mty_level) {
                case 1:
                    vh.tvCardType.setTextColor(Color.parseColor("#FFFFFF"));
                    vh.tvCardType.setBackgroundResource(R.mipmap.blue_bg);
                    break;
                case 2:
                    vh.tvCardType.setTextColor(Color.parseColor("#A87B3A"));
                    vh.tvCardType.setBackgroundResource(R.mipmap.copper_bg);
                    break;
                case 3:
                    vh.tvCardType.setTextColor(Color.parseColor("#818181"));
                    vh.tvCardType.setBackgroundResource(R.mipmap.silver_bg);
                    break;
                case 4:
                    vh.tvCardType.setTextColor(Color.parseColor("#B98900"));
                    vh.tvCardType.setBackgroundResource(R.mipmap.golden_bg);
                    break;
                default:
                    vh.tvCardType.setTextColor(Color.parseColor("#F6D6A8"));
                    vh.tvCardType.setBackgroundResource(R.mipmap.black_bg);
            }
        } else {
            vh.tvCardType.setVisibility(View.GONE);
        }

        List<Triage.DataBean.RowsBean.ObjBean> list1 = new ArrayList<>();
        for (int i = 0; i < string.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = string[i];
            objBean.parVal = content[i];
            if (i == 3) {//按状态着色显示
                objBean.parName = "ctf_status";
            }
            list1.add(objBean);
        }
        fillFlow(vh.flow, list1);
    }

    /**
     * Wraps the escaped value in a single font tag and parses it with Html.fromHtml. The colour is
     * chosen by comparing the raw value against four visit-type words; any other value, such as a
     * customer card type, gets the default blue.
     */
    public final void applyColoredText(TextView textView, Triage.DataBean.RowsBean.ObjBean bean) {
        // htmlEncode escapes characters such as < and & so the value cannot add markup of its own;
        // the comparisons below still use the unescaped value.
        String value = bean.parVal == null ? null : TextUtils.htmlEncode(bean.parVal);
        String text;
        if (TextUtils.equals("初诊", bean.parVal)) {
            text = "<font color=\"#219C9C\">" + value + "</font>";
        } else if (TextUtils.equals("复诊", bean.parVal)) {
            text = "<font color=\"#2FC25B\">" + value + "</font>";
        } else if (TextUtils.equals("复查", bean.parVal)) {
            text = "<font color=\"#F14764\">" + value + "</font>";
        } else if (TextUtils.equals("再消费", bean.parVal)) {
            text = "<font color=\"#FFC061\">" + value + "</font>";
        } else {
            text = "<font color=\"#1A8FFD\">" + value + "</font>";
        }
        // Html.fromHtml turns the font tag into a coloured span, so the TextView shows only the
        // value text in that colour.
        textView.setText(Html.fromHtml(text));

    }
}
