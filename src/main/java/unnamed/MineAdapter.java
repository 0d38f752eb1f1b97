package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Mine;

/** Grid of the "mine" modules: icon, name and detail; a tap opens the module's page. */
public class MineAdapter extends BaseListAdapter2<Mine.DataBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_mine;
    }

    @Override
    public void bindView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        Mine.DataBean item = getItem(position);
        ImageView iv = holder.getView(R.id.iv);
        Glide.with(iv.getContext()).load(item.am_purl).into(iv);
        ((TextView) holder.getView(R.id.tv_name)).setText(item.am_name);
        ((TextView) holder.getView(R.id.tv_desc)).setText(item.am_detail);
        // Only the last item shows the bottom spacer.
        holder.getView(R.id.view_margin).setVisibility(position == getCount() - 1 ? View.VISIBLE : View.GONE);
        convertView.setOnClickListener(v -> {
            // WebActivity reads "url" and "title".
            Intent intent = new Intent().setClassName(v.getContext(), "com.drarotec.hmapp.activity.WebActivity");
            intent.putExtra("url", item.am_url);
            intent.putExtra("title", item.am_name);
            v.getContext().startActivity(intent);
        });
    }
}
