/*
 * Binds one message-category row of item_msg. Each row shows a title, a detail line, the current
 * time, a count badge and an icon. The icon is loaded from the item's url, or falls back to a
 * fixed icon chosen by row position. The bottom divider is hidden on the last row.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.bean.NewMessageBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 消息页面
 */
public class MessageListAdapter extends BaseListAdapter2<NewMessageBean.DataBean> {

    /**
     * Fallback icons are indexed by row position; a row without a url from position six on gets
     * the layout's default image.
     */
    public int[] iconResIds = {R.mipmap.msg_visit, R.mipmap.msg_phone, R.mipmap.msg_opration,
            R.mipmap.msg_birthday, R.mipmap.msg_consume, R.mipmap.menu_approval};

    @Override
    public int getLayoutId() {
        return R.layout.item_msg;
    }

    @Override
    public void bindView(int position, View view, ViewGroup parent, ViewHolder holder) {
        TextView textView = view.findViewById(R.id.tv_type);
        TextView textViewDetail = view.findViewById(R.id.tv_desc);
        TextView textViewDot = view.findViewById(R.id.tv_bubble);
        TextView textViewSmall = view.findViewById(R.id.tv_rect_bubble);
        ImageView ivIcon = view.findViewById(R.id.iv_head);
        TextView tv_time = view.findViewById(R.id.tv_time);
        View spacingView = view.findViewById(R.id.view_margin);
        View dividerView = view.findViewById(R.id.divider);
        // Only the final row hides its divider, so no line is drawn under the end of the list.
        dividerView.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);

        NewMessageBean.DataBean dataBean = items.get(position);
        textView.setText(dataBean.title);
        textViewDetail.setText(dataBean.detail);
        // 显示当前时间
        tv_time.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(System.currentTimeMillis())));
        // Badge ranges: 0 shows none; up to 99 shows the round dot (42 shows "42", and a negative
        // total also lands here); 100 to 999 shows the rectangle with the number (250 shows
        // "250"); above 999 shows "999+".
        if (dataBean.total == 0) {
            textViewDot.setVisibility(View.GONE);
            textViewSmall.setVisibility(View.GONE);
        } else if (dataBean.total <= 99) {
            textViewSmall.setVisibility(View.GONE);
            textViewDot.setVisibility(View.VISIBLE);
            textViewDot.setText("" + dataBean.total);
        } else if (dataBean.total >= 99 && dataBean.total <= 999) {
            textViewSmall.setVisibility(View.VISIBLE);
            textViewDot.setVisibility(View.GONE);
            textViewSmall.setText("" + dataBean.total);

        } else {
            textViewSmall.setVisibility(View.VISIBLE);
            textViewDot.setVisibility(View.GONE);
            textViewSmall.setText("999+");
        }
        // A url that is null or empty uses the fallback icon; a non-empty url is trimmed before
        // loading.
        if (!TextUtils.isEmpty(dataBean.url)) {
            GlideImageLoader.getInstance().loadImage(ivIcon.getContext(), dataBean.url.trim(), ivIcon);
        } else {
            ivIcon.setImageResource(position < iconResIds.length ? iconResIds[position] : R.drawable.res_image);
        }
    }

}
