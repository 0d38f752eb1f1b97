package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.bean.Triage;

/**
 * The eye icon of a visit phone row: a tap shows or hides the number
 * (FlowPhoneAdapter.onPhoneIconClick).
 */
public class PhoneClickListener implements View.OnClickListener {

    public final FlowPhoneAdapter adapter;
    public final ImageView ivViewPhone;
    public final TextView textView;
    public final Triage.DataBean.RowsBean.ObjBean item;
    public final LinearLayout flow;

    public PhoneClickListener(FlowPhoneAdapter adapter, ImageView ivViewPhone, TextView textView,
                              Triage.DataBean.RowsBean.ObjBean item, LinearLayout flow) {
        this.adapter = adapter;
        this.ivViewPhone = ivViewPhone;
        this.textView = textView;
        this.item = item;
        this.flow = flow;
    }

    @Override
    public void onClick(View v) {
        FlowPhoneAdapter.onPhoneIconClick(adapter, ivViewPhone, textView, item, flow, v);
    }
}
