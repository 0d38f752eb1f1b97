package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.drarotec.hmapp.bean.Mz;

/**
 * The institutions (机构) of the choose-institution dialogs, by name; the one whose isSelect is
 * set shows checked. The pages mark the choice themselves.
 */
public class FilterAdapter2 extends BaseListAdapter2<Mz.DataBean> {

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_single_choice;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        Mz.DataBean item = getData().get(position);
        CheckedTextView name = holder.getView(android.R.id.text1);
        name.setText(StringUtils.nullToEmpty(item.ear_name));
        name.setChecked(item.isSelect);
    }
}
