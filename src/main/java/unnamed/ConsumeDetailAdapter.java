/*
 * Shows consumption detail records in a list, one item per entry in rows, each laying its obj
 * entries out as a grid of title and value cells. getView reuses or inflates the item layout and
 * fills the header and signature image. It then hands the item's flow container to populateFlow,
 * which rebuilds the grid with two columns, or three on large screens.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.ConsumeDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ConsumeDetailAdapter extends BaseAdapter {
    /**
     * Backing list for getCount and getView; callers fill it directly or through getRows and must
     * trigger a refresh themselves.
     */
    public List<ConsumeDetailBean.DataBean.RowsBean> rows = new ArrayList<>();
    public Bitmap signBitmap;

    public List<ConsumeDetailBean.DataBean.RowsBean> getRows() {
        return rows;
    }

    public void setSignBitmap(Bitmap signBitmap) {
        this.signBitmap = signBitmap;
        // Refresh so items already on screen pick up the new signature image.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {


        // A recycled view keeps its earlier contents, so every field below is set again rather
        // than assumed empty.
        if (convertView == null) {
            convertView = View.inflate(viewGroup.getContext(), R.layout.item_consume_detail, null);
        }

        List<ConsumeDetailBean.DataBean.RowsBean.ObjBean> obj = rows.get(i).obj;
        TextView tvEar = convertView.findViewById(R.id.tv_ear);
        LinearLayout llFlow = convertView.findViewById(R.id.flow);

        ImageView ivSign = convertView.findViewById(R.id.iv_sign);
        // Only the dark-mode case sets a background here; otherwise the layout's own background is
        // used.
        if (DisplayUtils2.isDarkMode(viewGroup.getContext())) {
            llFlow.setBackground(viewGroup.getContext().getResources().getDrawable(R.drawable.shapew_black_8));
        }

        UserDbHelper loginManager = UserDbHelper.getInstance(convertView.getContext());
        // Only the first item shows the name header; other items hide it, because a recycled view
        // may still have it visible.
        if (i == 0) {
            tvEar.setVisibility(View.VISIBLE);
            tvEar.setText(loginManager.getEarName());
        } else {
            tvEar.setVisibility(View.GONE);
        }

        if (signBitmap != null) {
            ivSign.setImageBitmap(signBitmap);
        }
        populateFlow(llFlow, obj);
        return convertView;
    }

    public final void populateFlow(final LinearLayout ll, List<ConsumeDetailBean.DataBean.RowsBean.ObjBean> obj) {

        // Clear cells left from a recycled view, otherwise new cells would pile up after the old
        // ones.
        ll.removeAllViews();
        int colCount = 2;
        if (DisplayUtils2.isLargeScreen()) {
            colCount = 3;
        }

        LinearLayout linearLayout = null;
        for (int i = 0; i < obj.size(); i++) {
            final ConsumeDetailBean.DataBean.RowsBean.ObjBean objBean = obj.get(i);
            // A new row starts at every multiple of colCount; with two columns and five entries,
            // rows begin at 0, 2 and 4.
            if (i == 0 || i % colCount == 0) {
                linearLayout = new LinearLayout(ll.getContext());
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            View cell = View.inflate(ll.getContext(), R.layout.item_flow_singletext, null);
            // Width 0 with weight 1 splits each row evenly among its children.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            cell.setLayoutParams(layoutParams);
            TextView tvTitle = cell.findViewById(R.id.tv_title);
            TextView tvContent = cell.findViewById(R.id.tv_content);
            tvTitle.setText(StringUtils.nullToEmpty(objBean.parCNNam));
            tvContent.setText(StringUtils.nullToEmpty(objBean.parVal));

            linearLayout.addView(cell);
            if (i == obj.size() - 1) {
                // A short last row is padded only on large screens. For example, five entries in
                // three columns leave 5 % 3 = 2, so k runs once and adds one empty view with the
                // same weight, keeping each cell at a third of the width. With two columns a lone
                // last cell fills the row.
                if (obj.size() % colCount != 0 && DisplayUtils2.isLargeScreen()) {
                    for (int k = obj.size() % colCount; k < colCount; k++) {
                        //最后一行未满时补齐占位视图
                        View view = new View(ll.getContext());
                        view.setLayoutParams(layoutParams);
                        linearLayout.addView(view);
                    }
                }
            }
            // The row is attached when its first cell goes in; later cells land in the already
            // attached LinearLayout.
            if (i == 0 || i % colCount == 0) {
                ll.addView(linearLayout);
            }
        }
    }
}
