package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.RelationListBean;

/**
 * The relationship kinds of the add/edit-relation pages, one chip each, the checked one
 * highlighted; the pages keep the choice. type is the page's kind of relation list.
 */
public class RelationAdapter extends BaseListAdapter2<RelationListBean.DataBean> {
    public int type;

    public RelationAdapter(int type) {
        this.type = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_choice_chip;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        RelationListBean.DataBean relation = getData().get(position);
        TextView chip = holder.getView(R.id.tv_chip);
        chip.setText(StringUtils.nullToEmpty(relation.getText()));
        chip.setSelected(relation.isCheck());
    }
}
