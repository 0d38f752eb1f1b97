/*
 * List adapter for visit plan detail items; each row has a selection check box and a container
 * showing the item's fields as label and value pairs. Fields appear one per line, or two per line
 * on wide screens. bindView turns the item's visible properties into label/value objects and hands
 * them to addFlowItems, which builds the field views. Edits and visitor taps go to the
 * OnEditVisitListener with the item's position, and check box changes write isSelect back to the
 * item.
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

public class VisitPlanAdapter extends BaseListAdapter2<NewVisitPlanBean.DataBean.PlanDetailBean> {

    /**
     * When this is null, every edit and tap event is dropped, since each call site checks it
     * through getListener.
     */
    public VisitPlanAdapter.OnEditVisitListener listener;

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        final NewVisitPlanBean.DataBean.PlanDetailBean item = items.get(position);
        final CheckBox checkBox = holder.getView(convertView, R.id.cb_visit);
        final LinearLayout flow = holder.getView(convertView, R.id.flow);

        // Hidden properties are skipped. When the list is null or empty, flow is cleared.
        List<BaseTableBean> list = item.properties;
        if (list != null && list.size() > 0) {
            List<Triage.DataBean.RowsBean.ObjBean> cacheInfoList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                BaseTableBean baseTableBean = list.get(i);
                if (!baseTableBean.hide) {
                    // Only the title and value are copied, into parCNNam and parVal, which are the
                    // names addFlowItems matches its labels against.
                    Triage.DataBean.RowsBean.ObjBean objBean = new Triage.DataBean.RowsBean.ObjBean();
                    objBean.parCNNam = baseTableBean.title;
                    objBean.parVal = baseTableBean.value;
                    cacheInfoList.add(objBean);
                }
            }
            addFlowItems(position, flow, cacheInfoList);
        } else {
            flow.removeAllViews();
        }
        // The listener is replaced before setChecked because a recycled row may still hold another
        // item's listener. setChecked fires that listener when the state changes, which would flip
        // the other item's isSelect. With the new listener in place first, the callback only
        // writes this item's own value back.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.isSelect = isChecked;
                notifyDataSetChanged();
            }
        });
        checkBox.setChecked(item.isSelect);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_right_plan;
    }

    /**
     * 按行添加字段视图，宽屏时每行两项
     */
    public void addFlowItems(final int position, LinearLayout layout, List<Triage.DataBean.RowsBean.ObjBean> infos) {
        // Field views are inflated fresh on every bind, so old watchers and click listeners do not
        // pile up.
        layout.removeAllViews();
        boolean wideScreen = DisplayUtils2.isWideScreen();
        int itemsPerRow = wideScreen ? 2 : 1;
        LinearLayout rowLayout = null;
        for (int i = 0; i < infos.size(); i++) {
            final Triage.DataBean.RowsBean.ObjBean objBean = infos.get(i);
            if (i == 0 || i % itemsPerRow == 0) {
                rowLayout = new LinearLayout(layout.getContext());
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            View view = View.inflate(layout.getContext(), R.layout.item_flow_singletext, null);
            TextView title = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);
            EditText etContent = view.findViewById(R.id.et_content);
            if("回访人员".equals(objBean.parCNNam)){
                FrameLayout frSearch = view.findViewById(R.id.fr_search);
                // The search frame is made visible only when isVersionAtLeast(context, 304) holds;
                // otherwise it keeps the layout's own visibility.
                if(ServiceVersionUtils.isVersionAtLeast(layout.getContext(),304)){
                    frSearch.setVisibility(View.VISIBLE);
                }
                ImageView ivDel = view.findViewById(R.id.iv_del);
                ImageView ivSearch = view.findViewById(R.id.iv_search);
                // A filled visitor field shows the delete icon and an empty one shows the search
                // icon, which matches what a tap on the frame does below.
                if(!TextUtils.isEmpty(objBean.parVal)){
                    ivDel.setVisibility(View.VISIBLE);
                    ivSearch.setVisibility(View.GONE);
                }else{
                    ivSearch.setVisibility(View.VISIBLE);
                    ivDel.setVisibility(View.GONE);
                }
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(getListener(VisitPlanAdapter.this) != null) getListener(VisitPlanAdapter.this).onVisitorClick(position);
                    }
                });
                frSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // parVal is the value captured at bind time, so the choice between
                        // clearing and picking follows the icon shown.
                        if(!TextUtils.isEmpty(objBean.parVal)){
                            if(getListener(VisitPlanAdapter.this) != null) getListener(VisitPlanAdapter.this).onVisitorClear(position);
                        }else {
                            if(getListener(VisitPlanAdapter.this) != null) getListener(VisitPlanAdapter.this).onVisitorClick(position);
                        }
                    }
                });
            }

            //百分百算法
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            // Width 0 with weight 1 gives every field, and the padding view below, an equal share
            // of the row.
            view.setLayoutParams(layoutParams);

            title.setText(objBean.parCNNam + ": ");
            etContent.setVisibility(View.GONE);
            tvContent.setText(StringUtils.emptyIfNull(objBean.parVal));
            tvContent.setVisibility(View.VISIBLE);

            // These three labels (follow-up days, visit days and notes) swap the read-only text
            // for an EditText; every other field stays read-only.
            if ("跟进天数".equals(objBean.parCNNam)) {
                tvContent.setVisibility(View.GONE);
                etContent.setVisibility(View.VISIBLE);
                etContent.setText(StringUtils.emptyIfNull(objBean.parVal));
            }
            if ("回访天数".equals(objBean.parCNNam)) {
                tvContent.setVisibility(View.GONE);
                etContent.setVisibility(View.VISIBLE);
                etContent.setText(StringUtils.emptyIfNull(objBean.parVal));
            }
            if ("说明".equals(objBean.parCNNam)) {
                tvContent.setVisibility(View.GONE);
                etContent.setVisibility(View.VISIBLE);
                etContent.setText(StringUtils.emptyIfNull(objBean.parVal));
            }
            // The watcher is attached after setText, so filling in the initial value does not
            // report a change. Later edits reach onFieldChanged with the field label and the item
            // position.
            etContent.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String content = s.toString();
                    if(getListener(VisitPlanAdapter.this) != null) getListener(VisitPlanAdapter.this).onFieldChanged(objBean.parCNNam, content,position);
                }
            });

            onFlowItemBound(i, view, objBean);

            rowLayout.addView(view);
            // This pads an odd last row on wide screens. With 3 fields and 2 per row, row two
            // holds field 2 plus an empty view, so field 2 keeps half the width.
            if (i == infos.size() - 1 && infos.size() % itemsPerRow != 0) {
                if (DisplayUtils2.isWideScreen()) {
                    View emptyView = new View(layout.getContext());
                    emptyView.setLayoutParams(layoutParams);
                    rowLayout.addView(emptyView);
                }
            }
            // Each row is added to the container once, when its first field is added; later fields
            // join the row already in place.
            if (i == 0 || i % itemsPerRow == 0) {
                layout.addView(rowLayout);
            }
        }
    }

    public interface OnEditVisitListener{
        void onFieldChanged(String fieldName,String newFieldValue,int position);
        void onVisitorClick(int position);
        void onVisitorClear(int position);
    }

    /**
     * The anonymous listeners read the current listener through this accessor at event time, so a
     * later setOnEditVisitListener also applies to rows already bound.
     */
    public static VisitPlanAdapter.OnEditVisitListener getListener(VisitPlanAdapter visitPlanAdapter) {
        return visitPlanAdapter.listener;
    }

    public void selectAll(){
        // Marks every item selected without notifying the adapter, so the check boxes change only
        // when the rows are next bound.
        for(int i = 0; i < items.size(); i++){
            items.get(i).isSelect = true;
        }
    }

    public void setOnEditVisitListener(OnEditVisitListener listener){
        this.listener = listener;
    }
}
