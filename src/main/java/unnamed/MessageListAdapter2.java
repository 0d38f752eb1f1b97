/*
 * List adapter for message summary rows that inflates item_msg when no recycled view is given. It
 * fills in the title and detail, shows an unread badge and icon, and adjusts the divider and
 * bottom margin for the last row. It reads everything from the public items list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Msg;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 消息服务
 */

public class MessageListAdapter2 extends BaseAdapter {

    public List<Msg.DataBean> items = new ArrayList<>();  //显示的数据
    /**
     * The array order lines up with message types 1 to 5: visit, phone, operation, birthday,
     * consume.
     */
    public int[] iconResIds = {R.mipmap.msg_visit, R.mipmap.msg_phone, R.mipmap.msg_opration, R.mipmap.msg_birthday, R.mipmap.msg_consume};

    public List<Msg.DataBean> getItems() {
        return items;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        // A recycled view is reused as is, and every view it shows is set again below.
        if (itemView == null) {
            itemView = View.inflate(parent.getContext(), R.layout.item_msg, null);
        }
        TextView tvType = itemView.findViewById(R.id.tv_type);  //消息标题
        TextView tvDesc = itemView.findViewById(R.id.tv_desc);  //消息内容
        TextView tvCircleRed = itemView.findViewById(R.id.tv_bubble);  //圆形
        TextView tvRoundRed = itemView.findViewById(R.id.tv_rect_bubble);  //圆角矩形
        ImageView ivHead = itemView.findViewById(R.id.iv_head);
        TextView tvTime = itemView.findViewById(R.id.tv_time);  //时间
        View view_margin = itemView.findViewById(R.id.view_margin);  //最后一个项目显示底部间距
        View divider = itemView.findViewById(R.id.divider);  //分割线
        // The last row drops its divider and shows the bottom margin, so both checks use the same
        // size - 1 test.
        divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);  //如果是最后一个项目,隐藏分割线

        Msg.DataBean entity = items.get(position);
        tvType.setText(entity.title);
        tvDesc.setText(entity.detail);
        view_margin.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);//最后一个项目显示底部间距
        // Shows the device's current time when the row is bound, as month-day hour:minute, not a
        // time taken from the entry.
        tvTime.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(System.currentTimeMillis())));
        //根据条数决定显示圆形还是圆角矩形的红点
        if (entity.total == 0) {
            tvCircleRed.setVisibility(View.GONE);
            tvRoundRed.setVisibility(View.GONE);
        } else if (entity.total <= 99) {
            tvRoundRed.setVisibility(View.GONE);
            tvCircleRed.setVisibility(View.VISIBLE);
            tvCircleRed.setText(entity.total + "");
        } else if (entity.total > 99 && entity.total <= 999) {
            tvRoundRed.setVisibility(View.VISIBLE);
            tvCircleRed.setVisibility(View.GONE);
            tvRoundRed.setText(entity.total + "");
        } else {  //总数量大于999条
            tvRoundRed.setVisibility(View.VISIBLE);
            tvCircleRed.setVisibility(View.GONE);
            tvRoundRed.setText("999+");
        }
        // A row matches by numeric type or by its url. Types 1 to 4 also accept a url, while type
        // 5 matches only by type.
        if (entity.type == 1 || "zsbRvinfo/queryHftx".equals(entity.url)) { //回访提醒
            ivHead.setImageResource(iconResIds[0]);
        } else if (entity.type == 2 || "zsbCtmicall/queryDwtx".equals(entity.url)) {  //电话提醒
            ivHead.setImageResource(iconResIds[1]);
        } else if (entity.type == 3 || "zsbCtmfucH/querySstx".equals(entity.url)) {  //手术提醒
            ivHead.setImageResource(iconResIds[2]);
        } else if (entity.type == 4 || "zsbCustomer/querySrtx".equals(entity.url)) {  //生日提醒
            ivHead.setImageResource(iconResIds[3]);
        } else if (entity.type == 5) {  //消费提醒
            ivHead.setImageResource(iconResIds[4]);
        }
        return itemView;
    }
}
