/*
 * Renders customer records as list rows: name, age, card number, an avatar chosen by sex, an
 * optional membership badge styled by level, and three caption/value tags in a FlowLayout. getView
 * reuses rows through a ButterKnife-bound ViewHolder kept in the view tag. It turns three customer
 * fields into ObjBean tags paired with the labels array and passes them to showTags, which
 * rebuilds the flow's children. The third tag is marked ctf_status, which sends it through
 * setStatusText so its value is colored by status. Callers fill the list from getCustomers, and
 * getCount and getView read it directly.
 */
package com.drarotec.hmapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.App;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.CustomerBean;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.ui.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;
import unnamed.DisplayUtils2;

public class CustomerAdapter extends BaseAdapter {
    public Context context;
    public List<CustomerBean.DataBean> customers = new ArrayList<>();
    /**
     * Tag captions by index. getView pairs index 0 with ctm_empcode1, 1 with ctm_crndate and 2
     * with ctm_cardtype, so reordering this array changes which value each caption heads.
     */
    public String[] labels = {"顾问:", "最近光临:", "客户类型:"};

    public CustomerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Removing the old children first keeps a recycled row from showing the previous customer's
     * tags beside the new ones. Each tag is a single-line, end-ellipsized grey TextView of 13sp,
     * created with the application context rather than the flow's.
     */
    public final void showTags(FlowLayout flow, List<Triage.DataBean.RowsBean.ObjBean> objBeans) {
        flow.removeAllViews();
        for (int i = 0; i < objBeans.size(); i++) {
            Triage.DataBean.RowsBean.ObjBean model = objBeans.get(i);

            TextView view = new TextView(App.getAppContext());
            view.setTextColor(Color.parseColor("#959595"));
            view.setTextSize(13);
            view.setSingleLine(true);
            view.setEllipsize(TextUtils.TruncateAt.END);
            // TextUtils.equals accepts null, so tags with no parName fall through to plain
            // caption-and-value text. The first two tags built in getView are such tags.
            if (TextUtils.equals(model.parName, "ctf_status")) {
                setStatusText(view, model);
            } else {
                view.setText(model.parCNNam + " " + StringUtils.safeText(model.parVal));
            }
            flow.addView(view);
        }

    }

    public List<CustomerBean.DataBean> getCustomers() {
        return customers;
    }

    /**
     * The caption is always grey. The value's color comes from an exact match against four status
     * strings, and any other value gets the fallback color. Html.fromHtml parses the markup so
     * both colors fit in one TextView.
     */
    public final void setStatusText(TextView view, Triage.DataBean.RowsBean.ObjBean model) {
        String text = null;
        if (TextUtils.equals("成交客户", model.parVal)) {
            text = "<font color=\"#959595\">" + model.parCNNam +
                    "</font>  <font color=\"#339DB3\">" + model.parVal + "</font>";
        } else if (TextUtils.equals("未成交客户", model.parVal)) {
            text = "<font color=\"#959595\">" + model.parCNNam +
                    "</font>  <font color=\"#31B96D\">" + model.parVal + "</font>";
        } else if (TextUtils.equals("未上门客户", model.parVal)) {
            text = "<font color=\"#959595\">" + model.parCNNam +
                    "</font>  <font color=\"#977CE7\">" + model.parVal + "</font>";
        } else if (TextUtils.equals("来院客户", model.parVal)) {
            text = "<font color=\"#959595\">" + model.parCNNam +
                    "</font>  <font color=\"#1990F3\">" + model.parVal + "</font>";
        } else {
            text = "<font color=\"#959595\">" + model.parCNNam +
                    "</font>  <font color=\"#1FBED1\">" + model.parVal + "</font>";
        }
        view.setText(Html.fromHtml(text));
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, because rows read their data from customers instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public static
    class ViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_age)
        TextView tvAge;
        @BindView(R.id.tv_customer_number)
        TextView tvCustomerNumber;
        @BindView(R.id.tv_card_type)
        TextView tvCardType;
        @BindView(R.id.flow)
        FlowLayout flow;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated without a parent and its holder is stored as the tag, so later
        // reuse of the same view skips the view lookups.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_customer, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CustomerBean.DataBean model = customers.get(position);
        viewHolder.tvName.setText(StringUtils.safeText(model.ctm_name));
        viewHolder.tvAge.setText(StringUtils.safeText(model.ctm_age));
        viewHolder.tvCustomerNumber.setText("客户卡号:" + model.ctm_code);
        // Only the exact value W selects the female avatar; any other value, null included, shows
        // the male one.
        if ("W".equals(model.ctm_sex)) {
            viewHolder.ivHead.setImageResource(R.mipmap.head_female);
        } else {
            viewHolder.ivHead.setImageResource(R.mipmap.head_male);
        }
        // Sized from labels so the two arrays stay in step. A new label needs its value filled
        // here too, or its tag gets a null value.
        String[] s = new String[labels.length];
        s[0] = StringUtils.safeText(model.ctm_empcode1);
        s[1] = StringUtils.safeText(model.ctm_crndate);
        s[2] = StringUtils.safeText(model.ctm_cardtype);
        // Both branches set visibility because the row may be recycled. Levels 1 to 4 pick the
        // blue, copper, silver and golden styles, and any other level, such as 0 or 5, gets the
        // black style.
        if (!TextUtils.isEmpty(model.mty_name)) {
            viewHolder.tvCardType.setVisibility(View.VISIBLE);
            viewHolder.tvCardType.setText(model.mty_name);
            switch (model.mty_level) {
                case 1:
                    viewHolder.tvCardType.setTextColor(Color.parseColor("#FFFFFF"));
                    viewHolder.tvCardType.setBackgroundResource(R.mipmap.blue_bg);
                    break;
                case 2:
                    viewHolder.tvCardType.setTextColor(Color.parseColor("#A87B3A"));
                    viewHolder.tvCardType.setBackgroundResource(R.mipmap.copper_bg);
                    break;
                case 3:
                    viewHolder.tvCardType.setTextColor(Color.parseColor("#818181"));
                    viewHolder.tvCardType.setBackgroundResource(R.mipmap.silver_bg);
                    break;
                case 4:
                    viewHolder.tvCardType.setTextColor(Color.parseColor("#B98900"));
                    viewHolder.tvCardType.setBackgroundResource(R.mipmap.golden_bg);
                    break;
                default:
                    viewHolder.tvCardType.setTextColor(Color.parseColor("#F6D6A8"));
                    viewHolder.tvCardType.setBackgroundResource(R.mipmap.black_bg);
                    break;
            }
        } else {
            viewHolder.tvCardType.setVisibility(View.GONE);
        }
        // three tags per line on large screens, two otherwise
        if (DisplayUtils2.isLargeScreen()) {
            viewHolder.flow.setOneLineCount(3);
        } else {
            viewHolder.flow.setOneLineCount(2);
        }
        List<Triage.DataBean.RowsBean.ObjBean> list = new ArrayList<>();
        for (int i = 0; i < labels.length; i++) {
            Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
            objBean.parCNNam = labels[i];
            objBean.parVal = s[i];
            // Only the card-type tag is marked as a status tag, so showTags sends it to
            // setStatusText for colored rendering.
            if (i == 2) {
                objBean.parName = "ctf_status";
            }
            list.add(objBean);
        }
        showTags(viewHolder.flow, list);
        return convertView;
    }

}
