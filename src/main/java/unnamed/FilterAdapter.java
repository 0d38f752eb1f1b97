package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarotec.hmapp.bean.LinkBean;

import java.util.List;

/**
 * Filter chips for the grids of the list screens: one chip per LinkBean, showing its name, drawn
 * as selected while its isSelect is set. The screens toggle isSelect and call
 * notifyDataSetChanged.
 */
public class FilterAdapter extends BaseAdapter {
    private static final int SELECTED = Color.parseColor("#1A8FFD");
    private static final int NORMAL = Color.parseColor("#666666");

    public Context context;
    public List<LinkBean> list;

    public FilterAdapter(Context context, List<LinkBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public LinkBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView chip = (TextView) convertView;
        float density = context.getResources().getDisplayMetrics().density;
        if (chip == null) {
            chip = new TextView(context);
            chip.setGravity(Gravity.CENTER);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            chip.setSingleLine(true);
            int pad = Math.round(6 * density);
            chip.setPadding(pad, pad, pad, pad);
            chip.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(32 * density)));
        }
        LinkBean bean = getItem(position);
        chip.setText(bean.name);
        chip.setSelected(bean.isSelect);
        int color = bean.isSelect ? SELECTED : NORMAL;
        chip.setTextColor(color);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(4 * density);
        background.setStroke(Math.max(1, Math.round(density)), color);
        background.setColor(bean.isSelect ? Color.parseColor("#E8F3FF") : Color.WHITE);
        chip.setBackground(background);
        return chip;
    }
}
