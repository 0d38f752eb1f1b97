package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Triage;
import com.drarotec.hmapp.refactor.bean.BaseLevelBean;

import java.util.List;

/**
 * 全面管理
 */
public abstract class ManagerListAdapter<T> extends BaseListAdapter2<T> {
    /**
     * These view fields are reassigned on every bindItem to the row being bound, so subclasses may
     * use them only during bindContent and bindExtra.
     */
    public TextView nameView;
    public TextView ageView;
    public ImageView headView;
    public TextView statusView;
    public TextView customerNumberView;
    public TextView cardTypeView;
    public LinearLayout flowLayout;
    public TextView aiTextView;
    public LinearLayout aiLayout;

    public ModuleType type;
    public abstract void bindContent(Context context, T t, int position);
    /**
     * Optional hook; it runs after bindContent, so the views are already filled.
     */
    public void bindExtra(int position, T t) {
        // NO-OP
    }
    public List<BaseLevelBean> levels;

    @Override
    public void bindItem(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        Context context = parent.getContext();
        if (type == ModuleType.CONSULT_TYPE) {
            // ll_ai and tv_ai are looked up only for CONSULT_TYPE; for other types aiLayout and
            // aiTextView keep their last value, null if never set.
            aiLayout = (LinearLayout) viewHolder.findView(convertView, R.id.ll_ai);
            aiTextView = (TextView) viewHolder.findView(convertView, R.id.tv_ai);
        }
        nameView = (TextView) viewHolder.findView(convertView, R.id.tv_name);
        ageView = (TextView) viewHolder.findView(convertView, R.id.tv_age);
        headView = (ImageView) viewHolder.findView(convertView, R.id.iv_head);
        statusView = (TextView) viewHolder.findView(convertView, R.id.tv_status);
        customerNumberView = (TextView) viewHolder.findView(convertView, R.id.tv_customer_number);
        cardTypeView = (TextView) viewHolder.findView(convertView, R.id.tv_card_type);
        flowLayout = (LinearLayout) viewHolder.findView(convertView, R.id.flow);

        T t = items.get(position);
        bindContent(context, t, position);
        bindExtra(position, t);
    }

    @Override
    public int getLayoutId() {
        // type decides both this layout and the ll_ai lookup in bindItem, so the two stay in step:
        // only item_scene_manager is read for those ids.
        if (type == ModuleType.CONSULT_TYPE) {
            return R.layout.item_scene_manager;
        } else {
            return R.layout.item_home_manager;
        }
    }

    @Override
    public void bindFlowItem(int i, View view, Triage.DataBean.RowsBean.ObjBean objBean) {
        TextView viewById = view.findViewById(R.id.tv_content);
        // Rows named "ctf_status" go to bindStatus; every other row shows parVal, with null shown
        // as empty.
        if (TextUtils.equals(objBean.parName, "ctf_status")) {
            bindStatus(viewById, objBean);
        } else {
            viewById.setText(StringUtils.nullToEmpty(objBean.parVal));
        }
    }

    public void setLevels(List<BaseLevelBean> leves) {
        levels= leves;
    }

}
