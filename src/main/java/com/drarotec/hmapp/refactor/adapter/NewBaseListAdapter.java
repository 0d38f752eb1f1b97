/*
 * Binds one RecyclerView row layout for several customer list kinds, chosen by the ModuleType
 * given to the constructor. bindItemView casts the item at a position to the bean type for that
 * list and hands it to one of three bind methods. Each fills the name, age, card number, avatar
 * and a colored status label, then pairs the header labels from a string-array resource with
 * values from the bean and passes them to fillFlowLayout, which lays them out as a grid of labeled
 * cells. bindItemView also sets the height of the spacer under each row and routes row clicks to
 * the inherited item click listener.
 */
package com.drarotec.hmapp.refactor.adapter;

import android.content.Context;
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
import com.drarotec.hmapp.adapter.BaseRVAdapter;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.NewPhoneListBean;
import com.drarotec.hmapp.refactor.bean.NewTriageListBean;
import com.drarotec.hmapp.refactor.bean.NewVisitListBean;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ModuleType;
import unnamed.StringUtils;

public class NewBaseListAdapter<T> extends BaseRVAdapter<T> {
    /**
     * Picks which bean type items hold and which bind method runs; a type outside the five handled
     * ones leaves the row's content unbound.
     */
    public ModuleType listType;

    public NewBaseListAdapter(ModuleType type) {
        listType = type;
    }

    /**
     * Rebuilds the grid from scratch on each bind, so cells from a recycled row never remain.
     * Items fill rows of maxLine equal-weight cells, left to right. Example with maxLine 3 and
     * five items: rows start at i 0 and 3, the second row gets two cells, and one spacer is added
     * after i 4. With maxLine 2 and five items, rows start at 0, 2 and 4, and the lone last cell
     * is not padded because padding only happens on large screens.
     */
    private void fillFlowLayout(LinearLayout flow, List<Triage.DataBean.RowsBean.ObjBean> datas) {
        flow.removeAllViews();
        LinearLayout childLayout = null;
        // Two columns per row normally, three when DisplayUtils2 reports a large screen.
        int maxLine = 2;
        if (DisplayUtils2.isLargeScreen()) {
            maxLine = 3;
        }
        for (int i = 0; i < datas.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean o = datas.get(i);
            // A new horizontal row starts on each multiple of maxLine; cells at other indexes go
            // into the row made most recently.
            if (i == 0 || i % (maxLine) == 0) {
                childLayout = new LinearLayout(flow.getContext());
                childLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // Width 0 with weight 1 makes every cell in a row share the width equally.
            View inflate = View.inflate(flow.getContext(), R.layout.item_flow_singletext, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            inflate.setLayoutParams(params);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            TextView tvContent = inflate.findViewById(R.id.tv_content);
            tvTitle.setText(o.parCNNam);
            tvContent.setText(StringUtils.safeText(o.parVal));
            // Only the cell tagged ctf_status by bindTriageItem gets colored HTML text; every
            // other value is shown as plain text, with null made safe by StringUtils.safeText.
            if (TextUtils.equals(o.parName, "ctf_status")) {//ctf_status
                setColoredStatus(tvContent, o);
            } else {
                tvContent.setText(StringUtils.safeText(o.parVal));
            }
            childLayout.addView(inflate);
            // pad the last row with an empty cell so the columns stay aligned
            if (i == datas.size() - 1 && datas.size() % maxLine != 0 && DisplayUtils2.isLargeScreen()) {
                // Reuses the cell's weight-1 params, so each spacer takes exactly one column's
                // width.
                for (int k = datas.size() % maxLine; k < maxLine; k++) {
                    View view = new View(flow.getContext());
                    view.setLayoutParams(params);
                    childLayout.addView(view);
                }
            }
            // The row is attached to the grid once, when it is created; later cells still appear
            // because they are added to the same LinearLayout object.
            if (i == 0 || i % (maxLine) == 0) {
                flow.addView(childLayout);
            }
        }
    }

    /**
     * Passes the row's root view, its position and the item at that position to the inherited
     * listener; nothing happens when no listener is set.
     */
    private void dispatchItemClick(RecyclerView.ViewHolder holder, int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(holder.itemView, position, items.get(position));
        }
    }

    /**
     * Wraps the value in a font tag whose color depends on the visit kind, so each of the four
     * named kinds has its own color and any other value, including the other label and an empty
     * string, is shown in the fallback blue.
     */
    private void setColoredStatus(TextView tvContent, Triage.DataBean.RowsBean.ObjBean o) {
        String status;
        if (TextUtils.equals("初诊", o.parVal)) {
            status = "<font color=\"#219C9C\">" + o.parVal + "</font>";
        } else if (TextUtils.equals("复诊", o.parVal)) {
            status = "<font color=\"#2FC25B\">" + o.parVal + "</font>";
        } else if (TextUtils.equals("复查", o.parVal)) {
            status = "<font color=\"#F14764\">" + o.parVal + "</font>";
        } else if (TextUtils.equals("再消费", o.parVal)) {
            status = "<font color=\"#FFC061\">" + o.parVal + "</font>";
        } else {
            status = "<font color=\"#1A8FFD\">" + o.parVal + "</font>";
        }
        tvContent.setText(Html.fromHtml(status));
    }

    /**
     * Casts the holder to ViewHolder, so it only works with holders made by createItemView.
     */
    @Override
    public void bindItemView(int position, RecyclerView.ViewHolder hd) {
        ViewHolder holder = (ViewHolder) hd;
        // Triage and consult lists share one bean type; phone order and phone form lists share
        // another.
        if (listType == ModuleType.TRIAGE_TYPE || listType == ModuleType.CONSULT_TYPE) {//分诊列表/咨询列表
            NewTriageListBean.DataBean.RowsBean bean = (NewTriageListBean.DataBean.RowsBean) items.get(position);
            bindTriageItem(context, bean, holder);
        } else if (listType == ModuleType.PHONE_ORDER_TYPE || listType == ModuleType.PHONE_FORM_TYPE) {//预约列表/咨询列表
            NewPhoneListBean.DataBean.RowsBean bean = (NewPhoneListBean.DataBean.RowsBean) items.get(position);
            bindPhoneItem(context, bean, holder);
        } else if (listType == ModuleType.VISIT_TYPE) {//随访列表
            NewVisitListBean.DataBean.RowsBean bean = (NewVisitListBean.DataBean.RowsBean) items.get(position);
            bindVisitItem(context, bean, holder);
        }
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is set again on each bind so the captured position matches the item
                // now shown in this recycled view.
                dispatchItemClick(hd, position, view);
            }
        });
        // The last row gets a taller 80dp spacer when the inherited enabled flag is off, or when
        // it is on but the list holds fewer than 10 items; every other row, including the last row
        // of a list of 10 or more items with the flag on, gets 10dp. The spacer must sit in a
        // LinearLayout, or the cast of its layout params fails.
        if ((enabled && items.size() < 10 || !enabled) && position == items.size() - 1) {
            int height = (int) context.getResources().getDimension(R.dimen.dp_80);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.sliver.getLayoutParams();
            layoutParams.height = height;
            holder.sliver.setLayoutParams(layoutParams);
        } else {
            int height = (int) context.getResources().getDimension(R.dimen.dp_10);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.sliver.getLayoutParams();
            layoutParams.height = height;
            holder.sliver.setLayoutParams(layoutParams);
        }
    }

    /**
     * Every list kind uses the same item_home_manager row layout.
     */
    @Override
    public RecyclerView.ViewHolder createItemView(ViewGroup parent, int viewType, LayoutInflater inflater) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_manager, parent, false));
    }

    /**
     * Each field is filled by ButterKnife.bind in the constructor and must exist in the row
     * layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_customer_number)
        TextView tvCustomerNumber;
        @BindView(R.id.tv_card_type)
        TextView tvCardType;
        @BindView(R.id.flow)
        LinearLayout flow;
        @BindView(R.id.v_sliver)
        View sliver;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 随访列表
     */
    public final void bindVisitItem(Context context, NewVisitListBean.DataBean.RowsBean bean, ViewHolder holder) {
        // The visit_list array gives the cell headers; contents is filled by index, so the array
        // must hold at least six entries, and any extra header shows an empty value.
        String[] headers = context.getResources().getStringArray(R.array.visit_list);
        String[] contents = new String[headers.length];
        if (bean != null) {

            //姓名
            holder.tvName.setText(StringUtils.safeText(bean.ctm_name));
            //客户卡号:
            holder.tvCustomerNumber.setText("客户卡号: " + StringUtils.safeText(bean.ctm_code));
            //年龄
            holder.tvAge.setText(bean.ctm_age + "岁");
            // The age text is always set, but it is hidden when the age is empty or "0", so a
            // label such as "0岁" never appears.
            if (TextUtils.isEmpty(bean.ctm_age) || "0".equals(bean.ctm_age)) {
                holder.tvAge.setVisibility(View.GONE);
            } else {
                holder.tvAge.setVisibility(View.VISIBLE);
            }
            // A non-empty head image URL is loaded with Glide; otherwise a local avatar is chosen
            // by sex, with anything other than "M" getting the female image.
            if (!TextUtils.isEmpty(bean.S_HeadImage)) {

                // The female avatar is shown while the image loads and when the load fails,
                // whatever the customer's sex.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.head_female)
                        .error(R.mipmap.head_female);
                RequestOptions requestOptions = new RequestOptions();
                com.bumptech.glide.Glide.with(context)
                        .asBitmap()
                        .load(bean.S_HeadImage)
                        .apply(options)
                        .into(holder.ivHead);
            } else if ("M".equals(bean.ctm_sex)) {
                holder.ivHead.setImageResource(R.mipmap.head_male);
            } else {
                holder.ivHead.setImageResource(R.mipmap.head_female);
            }
        }
        // With a null bean the method stops before the status label and the grid are touched.
        if (bean == null) return;
        //随访详情
        String status = bean.finish_state;
        // This value is not passed through safeText here; fillFlowLayout applies safeText when it
        // shows the cell.
        contents[0] = bean.rvi_next;
        contents[1] = StringUtils.safeText(bean.rvi_title);
        contents[2] = StringUtils.safeText(bean.rvi_type);
        contents[3] = StringUtils.safeText(bean.ctm_company_name);
        contents[4] = StringUtils.safeText(bean.rvi_emp_name);
        contents[5] = StringUtils.safeText(bean.rvi_opter2_name);
        List<Triage.DataBean.RowsBean.ObjBean> datas = new ArrayList<>();
        // Follow-up state "3" and "2" map to the yellow and blue labels; any other value,
        // including null, gets the green label.
        if (TextUtils.equals("3", status)) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_yellow);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorYellow));
            holder.tvStatus.setText("未回访");
        } else if (TextUtils.equals("2", status)) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_blue);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            holder.tvStatus.setText("待回访");
        } else {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_green);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            holder.tvStatus.setText("已回访");
            // For the green state the fifth cell shows the confirming employee's name instead of
            // rvi_emp_name.
            contents[4] = StringUtils.safeText(bean.rvi_cfmemp_name);
        }
        // Builds one header/value pair per header, reusing the ObjBean type only as a label/value
        // holder for fillFlowLayout.
        for (int i = 0; i < headers.length; i++) {
            Triage.DataBean.RowsBean.ObjBean o = new Triage.DataBean.RowsBean.ObjBean();
            o.parCNNam = headers[i];
            o.parVal = contents[i];
            datas.add(o);

        }
        fillFlowLayout(holder.flow, datas);
    }

    //预约/咨询
    public final void bindPhoneItem(Context context, NewPhoneListBean.DataBean.RowsBean item, ViewHolder holder) {
        // Returns before any view is touched when the item is null.
        if (item == null) return;
        //姓名
        holder.tvName.setText(StringUtils.safeText(item.ctm_name));
        //年龄
        holder.tvAge.setText(item.ctm_age + "岁");
        if (TextUtils.isEmpty(item.ctm_age) || "0".equals(item.ctm_age)) {
            holder.tvAge.setVisibility(View.GONE);
        } else {
            holder.tvAge.setVisibility(View.VISIBLE);
        }

        //客户卡号:
        holder.tvCustomerNumber.setText("客户卡号: " + StringUtils.safeText(item.ctm_code));
        //图片
        if ("M".equals(item.ctm_sex)) {
            holder.ivHead.setImageResource(R.mipmap.head_male);
        } else {
            holder.ivHead.setImageResource(R.mipmap.head_female);
        }

        // Only "NEW" and "CFM" show a status label; for any other state the label is hidden, so it
        // is made visible first to undo a hide from a recycled row.
        String status = item.ctf_state;
        holder.tvStatus.setVisibility(View.VISIBLE);
        if (TextUtils.equals(status, "NEW")) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_yellow);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorYellow));
            holder.tvStatus.setText("未上门");
        } else if (TextUtils.equals(status, "CFM")) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_green);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            holder.tvStatus.setText("已上门");
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }
        // The phone_list headers are filled by index 0 to 5, so the array needs at least six
        // entries.
        String[] headers = context.getResources().getStringArray(R.array.phone_list);
        String[] contents = new String[headers.length];
        contents[0] = StringUtils.safeText(item.ctf_empcode_name);
        contents[1] = StringUtils.safeText(item.ctf_ptype_name);
        contents[2] = StringUtils.safeText(item.ctf_time_date);
        contents[3] = StringUtils.safeText(item.ctf_time_time);
        contents[4] = StringUtils.safeText(item.ctf_fuctime_date);
        contents[5] = StringUtils.safeText(item.ctf_fuctime_time);
        List<Triage.DataBean.RowsBean.ObjBean> datas = new ArrayList<>();
        for (int i = 0; i < headers.length; i++) {

            Triage.DataBean.RowsBean.ObjBean o = new Triage.DataBean.RowsBean.ObjBean();
            o.parCNNam = headers[i];
            o.parVal = contents[i];
            datas.add(o);
        }
        fillFlowLayout(holder.flow, datas);

    }

    /**
     * 分诊
     * 咨询
     */
    public final void bindTriageItem(Context context, NewTriageListBean.DataBean.RowsBean item, ViewHolder holder) {
        // Returns before any view is touched when the item is null.
        if (item == null) return;
        //姓名
        holder.tvName.setText(StringUtils.safeText(item.ctf_ctm_name));
        //年龄
        holder.tvAge.setText(item.ctm_age + "岁");
        // Hides the age when it is empty or "0", as in the other bind methods.
        if (TextUtils.isEmpty(item.ctm_age) || "0".equals(item.ctm_age)) {
            holder.tvAge.setVisibility(View.GONE);
        } else {
            holder.tvAge.setVisibility(View.VISIBLE);
        }

        //客户卡号:
        holder.tvCustomerNumber.setText("客户卡号: " + StringUtils.safeText(item.ctf_ctmcode));
        //图片
        if (!TextUtils.isEmpty(item.S_HeadImage)) {

            // As in bindVisitItem, the female avatar is the placeholder and error image for loaded
            // head images.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.head_female)
                    .error(R.mipmap.head_female);
            RequestOptions requestOptions = new RequestOptions();
            com.bumptech.glide.Glide.with(context)
                    .asBitmap()
                    .load(item.S_HeadImage)
                    .apply(options)
                    .into(holder.ivHead);
        } else if ("M".equals(item.ctm_sex)) {
            holder.ivHead.setImageResource(R.mipmap.head_male);
        } else {
            holder.ivHead.setImageResource(R.mipmap.head_female);
        }

        // Seven order states each have their own label text and color; any other state hides the
        // label, which is why it is made visible first.
        String status = item.ctf_state;
        holder.tvStatus.setVisibility(View.VISIBLE);
        if (TextUtils.equals(status, "NEW")) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_green);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorGreen));
            holder.tvStatus.setText("新单");
        } else if (TextUtils.equals(status, "FAL")) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_yellow);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorYellow));
            holder.tvStatus.setText("未成交");
        } else if (TextUtils.equals(status, "SUC")) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_blue);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            holder.tvStatus.setText("成交");
        } else if (TextUtils.equals(status, "CAN")) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_red);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.tvStatus.setText("退款");
        } else if (TextUtils.equals(status, "NFM")) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_blue_green);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorBlueGreen));
            holder.tvStatus.setText("待审核");
        } else if (TextUtils.equals(status, "REJ")) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_red);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorRed));
            holder.tvStatus.setText("已拒绝");
        } else if (TextUtils.equals(status, "CAL")) {
            holder.tvStatus.setBackgroundResource(R.drawable.shape_label_status_yellow);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorYellow));
            holder.tvStatus.setText("已撤销");
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }
        String[] headers = context.getResources().getStringArray(R.array.triage_list);
        String[] contents = new String[headers.length];
        // For consult lists the fifth header label is replaced with the consult date text.
        if (this.listType == ModuleType.CONSULT_TYPE) {
            headers[4] = "咨询日期";
        }
        contents[0] = StringUtils.safeText(item.ctf_jd_emp_name);
        contents[1] = StringUtils.safeText(item.ctf_empcode_name);
        contents[2] = StringUtils.safeText(item.ctf_ptype_name);
        // The arrival time is split into a date part and a time part. It must be at least eleven
        // characters: the first ten become the date, the eleventh is skipped as the separator, and
        // the rest becomes the time. A shorter non-empty value makes substring throw; an empty
        // value leaves both cells null, which shows as empty.
        if (!TextUtils.isEmpty(item.ctf_in_time)) {
            int length = item.ctf_in_time.length();
            contents[3] = item.ctf_in_time.substring(0, 10);
            contents[4] = item.ctf_in_time.substring(11, length);
        }
        // Maps the visit code to the label that setColoredStatus later colors; an unknown code
        // gives an empty cell.
        if ("FST".equals(item.ctf_status)) {//初诊/复诊
            contents[5] = "初诊";
        } else if ("FID".equals(item.ctf_status)) {
            contents[5] = "复诊";
        } else if ("THR".equals(item.ctf_status)) {
            contents[5] = "再消费";
        } else if ("CHK".equals(item.ctf_status)) {
            contents[5] = "复查";
        } else if ("OTH".equals(item.ctf_status)) {
            contents[5] = "其他";
        } else {
            contents[5] = "";
        }

        List<Triage.DataBean.RowsBean.ObjBean> datas = new ArrayList<>();
        for (int i = 0; i < headers.length; i++) {
            Triage.DataBean.RowsBean.ObjBean o = new Triage.DataBean.RowsBean.ObjBean();
            o.parCNNam = headers[i];
            o.parVal = contents[i];
            // Tags the sixth cell so fillFlowLayout colors it through setColoredStatus.
            if (i == 5) {
                o.parName = "ctf_status";
            }
            datas.add(o);
        }
        fillFlowLayout(holder.flow, datas);
    }
}
