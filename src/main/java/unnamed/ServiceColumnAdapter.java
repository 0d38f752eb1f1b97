package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.activity.ServiceIndexActivity;
import com.drarotec.hmapp.bean.ServiceIndexBean;

/**
 * The fixed first column of the service index: a check box and the employee of each row, beside
 * the scrolling value rows. Tapping a row flips its check and lets the screen update its
 * select-all box.
 */
public class ServiceColumnAdapter extends BaseListAdapter2<ServiceIndexBean.DataBean> {
    public final ServiceIndexActivity activity;

    public ServiceColumnAdapter(ServiceIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_service_index;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        ServiceIndexBean.DataBean bean = getData().get(position);
        ImageView ivCb = holder.getView(R.id.iv_cb);
        TextView tvName = holder.getView(R.id.tv_name);
        ivCb.setImageResource(bean.checked ? R.mipmap.cb_checked : R.mipmap.cb_uncheck);
        tvName.setText(StringUtils.nullToEmpty(bean.rvi_emp));
        convertView.setOnClickListener(v -> {
            bean.checked = !bean.checked;
            notifyDataSetChanged();
            activity.updateSelectAllState();
        });
    }
}
