/*
 * Renders a single-choice menu list. The row at selectedIndex gets a visible marker, a white
 * background and bold black text; every other row gets the plain style. setSelectedIndex moves the
 * highlight and redraws the list.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;

public class LevelMenuAdapter extends BaseListAdapter2<BaseLevelBean> {

    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex is called; an index
     * outside the list highlights nothing.
     */
    public int selectedIndex = 0;
    public Context context;

    @Override
    public void bindItem(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        BaseLevelBean item = items.get(position);
        context = parent.getContext();
        View vSelect = viewHolder.findView(convertView, R.id.v_select);
        TextView itemTv = (TextView) viewHolder.findView(convertView, R.id.item_name);
        itemTv.setText(item.text);
        // 处理item样式
        if (position == selectedIndex) {
            vSelect.setVisibility(View.VISIBLE);
            itemTv.setBackgroundColor(context.getResources().getColor(R.color.white));
            itemTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            itemTv.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            vSelect.setVisibility(View.INVISIBLE);
            itemTv.setBackgroundColor(context.getResources().getColor(R.color.mainbg));
            itemTv.setTextColor(context.getResources().getColor(R.color.c_666666));
            itemTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_menu;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

}
