/*
 * Shows a list of Search.DataBean rows in a list view and reuses each row's ViewHolder through the
 * view tag. getView fills two label/value pairs from sname and fname, and displayMode, fixed at
 * construction, picks the label texts. Mode 4 swaps the two values and shows a third row with
 * fcode. Modes 8 and 9 put a source line into the first value and blank the second.
 */
package com.drarotec.hmapp.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Search;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
    /**
     * Callers fill this list directly or through getDataList, which returns this same instance.
     * getCount reads its size on every call.
     */
    public List<Search.DataBean> dataList = new ArrayList<>();
    // 显示模式
    public int displayMode;

    public SearchAdapter(int displayMode) {
        this.displayMode = displayMode;
    }

    public List<Search.DataBean> getDataList() {
        return dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is passed in. Its holder is stored as the
        // view tag so later calls reuse the bound views instead of looking them up again.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_search, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Search.DataBean bean = dataList.get(position);
        // These defaults apply to every mode. Modes 4, 8 and 9 overwrite them below.
        holder.tvName1.setText(bean.sname);
        holder.tvName2.setText(bean.fname);
        if (displayMode == 0) {
            holder.tvTitle1.setText("地址名称：");
            holder.tvTitle2.setText("所属区域：");
        } else if (displayMode == 1) {
            holder.tvTitle1.setText("渠道名称：");
            holder.tvTitle2.setText("所属渠道：");
        } else if (displayMode == 2) {
            holder.tvTitle1.setText("项目名称：");
            holder.tvTitle2.setText("所属科室：");
        } else if (displayMode == 3 || displayMode == 5) {
            holder.tvTitle1.setText("姓名：");
            holder.tvTitle2.setText("所属科室：");
        } else if (displayMode == 4) {
            holder.tvTitle1.setText("姓名：");
            holder.tvTitle2.setText("手机号码：");
            holder.tvTitle3.setText("卡号：");
            holder.lly3.setVisibility(View.VISIBLE);
            holder.tvName1.setText(bean.fname);
            holder.tvName2.setText(bean.sname);
            holder.tvName3.setText(bean.fcode);
        } else if (displayMode == 8) {
            holder.tvName1.setText("信息来源：" + bean.fname);
            holder.tvName2.setText("");
        }else if (displayMode == 9) {

            // sce_name wins when it is non-null and non-empty. For example, sce_name "" with fname
            // "A" shows the prefix followed by "A".
            if(!TextUtils.isEmpty(bean.sce_name)){
                holder.tvName1.setText("当次信息来源："+bean.sce_name);
            }else {
                holder.tvName1.setText("当次信息来源："+bean.fname);

            }

            holder.tvName2.setText("");
        }


        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.tv_title1)
        TextView tvTitle1;
        @BindView(R.id.tv_name1)
        TextView tvName1;
        @BindView(R.id.tv_title2)
        TextView tvTitle2;
        @BindView(R.id.tv_name2)
        TextView tvName2;
        @BindView(R.id.tv_title3)
        TextView tvTitle3;
        @BindView(R.id.tv_name3)
        TextView tvName3;
        @BindView(R.id.lly3)
        View lly3;

        /**
         * Fills the annotated fields from the row view. The Unbinder that bind returns is
         * discarded here.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
