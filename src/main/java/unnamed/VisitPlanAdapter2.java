/*
 * List adapter for selectable rows, each showing its visible title/value properties as a grid of
 * one column, or two on large screens. bindView turns every non-hidden BaseTableBean into a
 * title/value ObjBean and hands the list to addFlowItems. addFlowItems inflates one cell per
 * property and turns certain titles into editable fields or clickable pickers. User actions are
 * reported with the row position through the OnEditVisitListener given to setOnEditVisitListener.
 * The only data the adapter writes itself is the checkbox selection.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.BaseTableBean;
import com.drarotec.hmapp.refactor.bean.NewVisitPlanBean;

import java.util.ArrayList;
import java.util.List;

public class VisitPlanAdapter2 extends BaseListAdapter2<NewVisitPlanBean.DataBean.PlanDetailBean> {

    /**
     * Receives clicks and text edits from every row; may be null, in which case each callback is
     * skipped.
     */
    public OnEditVisitListener listener;

    @Override
    public void bindView(final int position, View convertView, ViewGroup parent,
                            ViewHolder h) {
        final NewVisitPlanBean.DataBean.PlanDetailBean item = dataList.get(position);
        CheckBox cbVisit = (CheckBox) h.findView(convertView, R.id.cb_visit);
        LinearLayout flow = (LinearLayout) h.findView(convertView, R.id.flow);

        // Views are recycled, so old property cells are dropped before the new ones are built.
        flow.removeAllViews();
        List<BaseTableBean> properties = item.properties;
        if (properties != null && properties.size() > 0) {
            List<Triage.DataBean.RowsBean.ObjBean> propertiesBean = new ArrayList<>();
            for (int i = 0; i < properties.size(); i++) {
                BaseTableBean visitPlan = properties.get(i);
                // Hidden properties are skipped, so they take no grid cell.
                if (!visitPlan.hide) {
                    Triage.DataBean.RowsBean.ObjBean obj = new Triage.DataBean.RowsBean.ObjBean();
                    obj.parCNNam = visitPlan.title;
                    obj.parVal = visitPlan.value;
                    propertiesBean.add(obj);
                }
            }
            addFlowItems(position, flow, propertiesBean);
        }

        // Because this listener is set before setChecked, a recycled checkbox whose state differs
        // fires it here, writing the same value back into isSelect and calling
        // notifyDataSetChanged.
        cbVisit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isSelect = isChecked;
                notifyDataSetChanged();
            }
        });
        cbVisit.setChecked(item.isSelect);

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_right_plan;
    }

    /**
     * Builds rows of count cells each (1, or 2 on large screens) and adds them to tfl; the
     * position passed in is the adapter row, handed to every listener callback.
     */
    public void addFlowItems(int position, LinearLayout tfl, List<Triage.DataBean.RowsBean.ObjBean> list) {
        tfl.removeAllViews();
        int count = 1;
        if (DisplayUtils2.isLargeScreen()) {
            count = 2;
        }
        LinearLayout linearLayout = null;
        for (int i = 0; i < list.size(); i++) {
            final Triage.DataBean.RowsBean.ObjBean item = list.get(i);
            // A new row starts at every multiple of count: with count 2, items 0, 2 and 4 each
            // open a row, and items 1 and 3 join the row before them.
            if (i == 0 || i % count == 0) {
                linearLayout = new LinearLayout(tfl.getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            View menu = View.inflate(tfl.getContext(), R.layout.item_flow_singletext, null);
            TextView tvTitle = menu.findViewById(R.id.tv_title);
            final TextView tvContent = menu.findViewById(R.id.tv_content);
            EditText etContent = menu.findViewById(R.id.et_content);
            tvContent.setTextColor(tvContent.getContext().getResources().getColor(R.color.colorTextValue));
            //填写回访内容
            if ("回访类型".equals(item.parCNNam)) {
                tvContent.setTextColor(tvContent.getContext().getResources().getColor(R.color.colorMainBlue));
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onVisitTypeClick(tvContent, position);
                        }
                    }
                });
            }

            // For '回访人员' the search frame is shown; a filled value shows the delete icon, an empty
            // one shows the search icon.
            if ("回访人员".equals(item.parCNNam)) {
                tvContent.setTextColor(tvContent.getContext().getResources().getColor(R.color.colorMainBlue));
                FrameLayout flSearch = menu.findViewById(R.id.fr_search);
                flSearch.setVisibility(View.VISIBLE);
                ImageView ivDel = menu.findViewById(R.id.iv_del);
                ImageView ivSearch = menu.findViewById(R.id.iv_search);
                if (!TextUtils.isEmpty(item.parVal)) {
                    ivDel.setVisibility(View.VISIBLE);
                    ivSearch.setVisibility(View.GONE);
                } else {
                    ivSearch.setVisibility(View.VISIBLE);
                    ivDel.setVisibility(View.GONE);
                }
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSearchClick(position);
                        }
                    }
                });
                flSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same frame means delete when the value is non-empty and search when
                        // it is empty, matching the icon chosen above; the value is checked when
                        // the click happens.
                        if (!TextUtils.isEmpty(item.parVal)) {
                            //删除
                            if (listener != null) {
                                listener.onDeleteClick(position);
                            }
                        } else {
                            //搜索
                            if (listener != null) {
                                listener.onSearchClick(position);
                            }
                        }
                    }
                });

            }
            // Zero width with weight 1 splits the row equally among its cells; the same params are
            // reused for the filler view below.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            menu.setLayoutParams(params);
            tvTitle.setText(item.parCNNam + ": ");
            // Each cell starts as read-only text; only the three titles below swap in the
            // EditText.
            etContent.setVisibility(View.GONE);//默认不显示
            tvContent.setText(StringUtils.orEmpty(item.parVal));
            tvContent.setVisibility(View.VISIBLE);
            //跟进天数
            if ("跟进天数".equals(item.parCNNam)) {
                tvContent.setVisibility(View.GONE);//默认不显示
                etContent.setVisibility(View.VISIBLE);
                etContent.setText(StringUtils.orEmpty(item.parVal));
            }
            //回访天数
            if ("回访天数".equals(item.parCNNam)) {
                tvContent.setVisibility(View.GONE);//默认不显示
                etContent.setVisibility(View.VISIBLE);
                etContent.setText(StringUtils.orEmpty(item.parVal));
            }
            // 计划内容
            if ("计划内容".equals(item.parCNNam)) {
                tvContent.setVisibility(View.GONE);//默认不显示
                etContent.setVisibility(View.VISIBLE);
                etContent.setText(StringUtils.orEmpty(item.parVal));
            }
            // Added after setText, so filling in the current value is not reported; every cell
            // gets a watcher, even those whose EditText is hidden, and edits report the property
            // title, the new text and the row position.
            etContent.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    String result = editable.toString();
                    if (listener != null) {
                        listener.onTextChanged(item.parCNNam, result, position);
                    }
                }
            });
            dropDownItem(i, menu, item);
            linearLayout.addView(menu);
            // On large screens, an odd last item gets an empty weighted view so it keeps half the
            // width instead of stretching: 3 items with count 2 leave item 2 alone in its row and
            // add one filler.
            if (i == list.size() - 1 && list.size() % count != 0 && DisplayUtils2.isLargeScreen()) {
                View view = new View(tfl.getContext());
                view.setLayoutParams(params);
                linearLayout.addView(view);
            }
            // Each row is attached once, on its first cell; cells added on later iterations go
            // into that same, already attached row.
            if (i == 0 || i % count == 0) {
                tfl.addView(linearLayout);
            }

        }
    }


    /**
     * Does not call notifyDataSetChanged, so the checkboxes change only when the list is next
     * rebound.
     */
    public void selectAll() {
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).isSelect = true;
        }
    }

    public void setOnEditVisitListener(OnEditVisitListener listener) {
        this.listener = listener;
    }

    /**
     * Every callback carries the adapter row position, not the index of the cell within the row.
     */
    public interface OnEditVisitListener {

        void onSearchClick(int position);

        void onTextChanged(String parName, String parVal, int position);

        void onDeleteClick(int position);

        void onVisitTypeClick(TextView tvTime, int position);
    }

}
