/*
 * Shows a list of Ip entries and lets the user pick, reorder or delete them; each row shows the
 * institution name, the authorization code and a label taken from the mark. selectedCode decides
 * which row counts as checked, and bindView writes that state into each item. A delete passes two
 * guard checks and a confirm dialog. removeByCode then saves the trimmed list as JSON in
 * preferences under "addressStr" and reloads dataList from there. Row taps go to an optional
 * MenuClickListener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Ip;

import java.util.Collections;
import java.util.List;

public class AuthorityIpAdapter extends BaseListAdapter2<Ip> {
    /**
     * Authorization code of the current selection, compared with each item's code on every bind.
     */
    public String selectedCode = "";

    @Override
    public void bindView(int i, View view, ViewGroup viewGroup, ViewHolder holder) {
        RelativeLayout ll_root = holder.getView(view, R.id.ll_root);
        TextView tv_mark = holder.getView(view, R.id.tv_mark);
        TextView tv_earname = holder.getView(view, R.id.tv_earname);
        ImageView iv_delete = holder.getView(view, R.id.iv_delete);
        TextView tv_code = holder.getView(view, R.id.tv_code);
        Button btnTop = holder.getView(view, R.id.btnTop);
        Button btnDelete = holder.getView(view, R.id.btnDelete);
        Ip item = dataList.get(i);
        // checked is recomputed on every bind, so a new selectedCode shows after the next
        // notifyDataSetChanged. Only the matching row shows iv_delete.
        if (TextUtils.equals(item.code, selectedCode)) {
            item.checked = true;
            iv_delete.setVisibility(View.VISIBLE);
        } else {
            item.checked = false;
            iv_delete.setVisibility(View.GONE);
        }
        tv_earname.setText("机构: " + item.earName);
        tv_code.setText("授权码: " + item.code);
        // Both newHmc and cloudHmc get the blue 新版 label. Any other mark, including null, gets the
        // yellow 经典 label.
        if ("newHmc".equals(item.mark) || "cloudHmc".equals(item.mark)) {
            tv_mark.setText("新版");
            tv_mark.setBackground(ContextCompat.getDrawable(viewGroup.getContext(), R.drawable.bg_blue_corner_5));
        } else {
            tv_mark.setText("经典");
            tv_mark.setBackground(ContextCompat.getDrawable(viewGroup.getContext(), R.drawable.bg_yellow_corner_5));
        }

        // These lambdas capture the position and item from this bind, so they act on what the row
        // showed when it was last bound.
        btnTop.setOnClickListener(v -> onTopClick(i, v));

        btnDelete.setOnClickListener(v -> onDeleteClick(item, viewGroup, v));

        ll_root.setOnClickListener(v -> onItemClick(item, i, v));
    }

    public final void onTopClick(int i, View v) {
        // This swaps rather than moves: with rows A, B, C, a tap on C gives C, B, A. The new order
        // stays only in dataList until removeByCode next saves the list.
        swapItems(0, i);
        notifyDataSetChanged();

    }

    public final void swapItems(int fromIndex, int toIndex) {
        Collections.swap(dataList, fromIndex, toIndex);
    }

    public final void onDeleteClick(Ip data, ViewGroup viewGroup, View v) {
        // The last remaining item and the item whose code equals selectedCode are refused. Only
        // other items reach the confirm dialog.
        if (dataList.size() == 1) {
            ToastUtils.show("不能小于一个");
            return;
        }

        if (TextUtils.equals(selectedCode, data.code)) {
            ToastUtils.show("当前选中项不可删除");
            return;
        }
        confirmDelete(viewGroup.getContext(), data);
    }

    public final void onItemClick(Ip item, int i, View v) {
        if (menuClickListener != null) {
            menuClickListener.onMenuClick(item, i);
        }
    }

    public final void removeAddress(Context context, Ip tempCodeBean) {
        removeByCode(context, tempCodeBean.code);
    }

    /**
     * 根据地址码删除
     *
     * @param address  地址码
     */
    public final void removeByCode(Context mContext, String address) {
        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                Ip tempBean = dataList.get(i);
                // Only the first item with this code is removed; later duplicates remain.
                if (address.equals(tempBean.code)) {
                    dataList.remove(tempBean);
                    break;
                }
            }
            // The list is saved even when no code matched. dataList is then rebuilt from the saved
            // JSON, so it holds newly parsed Ip objects, not the earlier instances.
            SpUtils.putString(mContext, "addressStr", new Gson().toJson(dataList));
            dataList = loadAddresses(mContext);
            notifyDataSetChanged();
        }
    }

    public List<Ip> loadAddresses(Context context) {
        String string = SpUtils.getString(context, "addressStr", "");
        // TypeToken keeps the List<Ip> element type so that Gson builds Ip objects.
        return new Gson().fromJson(string,  new TypeToken<List<Ip>>() {
        }.getType());
    }

    public void setSelectedCode(String code) {
        selectedCode = code;
    }

    //删除确认
    public final void confirmDelete(Context context, Ip data) {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("您确定清除该地址吗？");
        noticeDialog.show();
        // The removal runs from the confirm listener, using the context and item captured here.
        noticeDialog.setOnConfirmListener(() -> removeAddress(context, data));
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_authority_ip;
    }

    public interface MenuClickListener {
        void onMenuClick(Ip data, int i);
    }

    public MenuClickListener menuClickListener;

    public void setMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }
}
