package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewChannelSearch;

import java.util.List;

/**
 * The channel time ranges of the operation pages' time dialog: "start-end" (column_text1 and
 * column_value1), the chosen one (isSelect) highlighted; the page keeps the choice.
 */
public class ChannelTimeAdapter extends BaseListAdapter2<NewChannelSearch.DataBean> {

    public ChannelTimeAdapter(Context context, List<NewChannelSearch.DataBean> ranges) {
        this.context = context;
        if (ranges != null) {
            items = ranges;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choice_chip;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        NewChannelSearch.DataBean range = getData().get(position);
        TextView chip = holder.getView(R.id.tv_chip);
        chip.setText(StringUtils.nullToEmpty(range.getColumn_text1()) + "-" + StringUtils.nullToEmpty(range.getColumn_value1()));
        chip.setSelected(range.isSelect());
    }
}
