/*
 * Shows card rows whose per-card counts the user raises or lowers, and reports the selection to
 * the hosting activity. The selection holds one reference per counted unit, so each increment
 * appends the item and each decrement removes one matching entry. On binding, a selected object
 * with the same H_Id replaces the row data, then getParam fills shared arrays that become the
 * row's parameter chips. Any change to the count text fires a watcher that passes the whole
 * selection to the activity.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor2.activity.HmcNewBill2Activity;
import com.drarotec.hmapp.refactor2.bean.response.HmcCardListRes;

import java.util.ArrayList;
import java.util.List;

public class CardListAdapter extends BaseListAdapter2<HmcCardListRes.DataDTO.PageDataDTO> {
    public Context context;
    public OnItemClickListener itemClickListener;
    /**
     * Holds one entry per counted unit, so a card counted three times appears three times.
     */
    public List<HmcCardListRes.DataDTO.PageDataDTO> selectedItems = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.item_card_list;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        // bindParamView reads this context, so it is only valid after a row has been bound.
        context = parent.getContext();
        TextView tvProjectName = viewHolder.getView(convertView, R.id.tv_project_name);
        LinearLayout llEdit = viewHolder.getView(convertView, R.id.ll_edit);
        TextView tvRemark = viewHolder.getView(convertView, R.id.tv_remark);
        ImageView tvSubtraction = viewHolder.getView(convertView, R.id.tv_subtraction);
        ImageView tvIncrease = viewHolder.getView(convertView, R.id.tv_increase);
        TextView tvModifyNum = viewHolder.getView(convertView, R.id.tv_modify_num);
        TextView tvCardType = viewHolder.getView(convertView, R.id.tv_card_type);
        LinearLayout flowLayout = viewHolder.getView(convertView, R.id.flow);
        // Swaps in the selected copy so the shown count survives rebinding; when several entries
        // share an id, the last match wins.
        for (int j = 0; j < selectedItems.size(); j++) {
            HmcCardListRes.DataDTO.PageDataDTO selectedItem = selectedItems.get(j);
            if (dataList.get(position).getH_Id().equals(selectedItem.getH_Id())) {
                dataList.set(position, selectedItem);
            }
        }
        HmcCardListRes.DataDTO.PageDataDTO item = dataList.get(position);
        // Must run before the loop below, which reads the arrays this call fills for the current
        // item.
        getParam(item);
        tvProjectName.setText(StringUtils.safeText(item.getZpt_name()));
        tvModifyNum.setText("" + item.count);
        if ("Times".equals(item.getZpt_mediccategoryCode())) {
            tvCardType.setVisibility(View.VISIBLE);
            tvCardType.setText("次卡");
            tvCardType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_green_corner_2));
        } else if ("Expirable".equals(item.getZpt_mediccategoryCode())) {
            tvCardType.setVisibility(View.VISIBLE);
            tvCardType.setText("时卡");
            tvCardType.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_blue_corner_2));
        } else {
            tvCardType.setVisibility(View.GONE);
        }
        tvRemark.setText("备注：" + StringUtils.safeText(item.getZpt_remark()));
        List<Triage.DataBean.RowsBean.ObjBean> list = new ArrayList<>();
        for (int j = 0; j < paramNames.length; j++) {
            Triage.DataBean.RowsBean.ObjBean data = new Triage.DataBean.RowsBean.ObjBean();
            data.parCNNam = paramNames[j];
            data.parVal = paramValues[j];
            list.add(data);
        }
        addFlowItems(flowLayout, list);
        tvSubtraction.setOnClickListener(v -> {
            int count = item.count;
            if (count <= 0) {
                ToastUtils.show("当前数量为0");
            } else {
                item.count = --count;
                int sum = selectedItems.size();
                // Scans backward and removes the first match it meets, which is the latest one
                // added. A count of 2 becomes 1 and one of the two references leaves the list.
                for (int i = sum - 1; i < sum; i--) {
                    if (TextUtils.equals(selectedItems.get(i).getH_Id(), item.getH_Id())) {
                        selectedItems.remove(selectedItems.get(i));
                        tvModifyNum.setText(item.count + "");
                        break;
                    }
                }
            }

        });
        tvIncrease.setOnClickListener(v -> {
            int count = item.count;
            item.count = ++count;
            // Appends the same object again rather than a copy, so its count field stays shared
            // with the earlier entries.
            selectedItems.add(item);
            tvModifyNum.setText(item.count + "");

        });
        // The watcher is kept in a view tag so that a recycled row drops the watcher from its
        // previous binding instead of stacking listeners.
        Object oldWatcher = tvModifyNum.getTag(R.id.tv_modify_num);
        if (oldWatcher instanceof SimpleTextWatcher) {
            tvModifyNum.removeTextChangedListener((SimpleTextWatcher) oldWatcher);
        }
        // Requires the context to be an HmcNewBill2Activity; any other host makes the cast fail
        // when the count text changes.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                ((HmcNewBill2Activity) context).updateCardItems(selectedItems);
            }
        };
        tvModifyNum.addTextChangedListener(watcher);
        tvModifyNum.setTag(R.id.tv_modify_num, watcher);
        convertView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, item);
            }
        });
    }

    public String[] paramNames;
    public String[] paramValues;

    /**
     * Writes into the shared paramNames and paramValues fields rather than returning them, so the
     * arrays reflect whichever item was bound last. Times cards label the second value as the
     * total count and others as the default count; the third value is the formatted price.
     */
    public final void getParam(HmcCardListRes.DataDTO.PageDataDTO item) {
        if ("Times".equals(item.getZpt_mediccategoryCode())) {
            paramNames = new String[]{"编　号 ", "总次数 ", "总　价 "};
        } else {
            paramNames = new String[]{"编　号 ", "默认次数 ", "总　价 "};
        }
        paramValues = new String[paramNames.length];
        paramValues[0] = StringUtils.safeText(item.getZpt_code());
        paramValues[1] = StringUtils.safeText("" + item.getZpt_num());
        paramValues[2] = MoneyFormat.formatPrice("" + item.getZpt_price());

    }

    public interface OnItemClickListener {
        void onItemClick(int position, HmcCardListRes.DataDTO.PageDataDTO item);
    }

    @Override
    public void bindParamView(int position, View contentView, Triage.DataBean.RowsBean.ObjBean paramItem) {
        TextView textView = contentView.findViewById(R.id.tv_content);
        Paint textPaint = textView.getPaint();
        // Index 2 is the price entry built by getParam and is drawn bold in orange. Every other
        // chip is reset explicitly because the paint settings stay on recycled views.
        if (position == 2) {
            textPaint.setFakeBoldText(true);
            textView.setTextColor(context.getResources().getColor(R.color.color_orange));
        } else {
            textPaint.setFakeBoldText(false);
            textView.setTextColor(context.getResources().getColor(R.color.colorTextValue));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
