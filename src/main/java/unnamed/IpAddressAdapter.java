/*
 * List adapter over IP address entries read from the JSON list stored under "addressStr", filtered
 * by mode when the adapter is constructed. Each row shows the entry's mark, organization, inner
 * and outer IP and code, ticks the entry whose code equals selectedCode, and offers a delete
 * button. Deleting asks for confirmation in a NoticeDialog. removeByCode then drops the entry from
 * this adapter's list, writes the stored JSON back and redraws.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.Ip;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/*
切换IP的地址
 mark：标记（如：newHmc 新方案地址）
 */
public class IpAddressAdapter extends BaseAdapter {

    /**
     * Loaded once in the constructor. In mode 0 it is null when the stored string is empty, and
     * getCount treats that as an empty list.
     */
    public final List<Ip> addresses;
    public int mode;//0表示全部，1 表示仅展示经典版，2：表示仅展示新方案
    /**
     * setSelectedCode only assigns this field; the ticks change once the rows are bound again.
     */
    public String selectedCode = "";

    public IpAddressAdapter(Context context, int mode) {
        this.mode = mode;
        // mode is assigned before loadAddresses runs because the filter reads it.
        addresses = loadAddresses(context);
    }

    public final List<Ip> loadAddresses(Context context) {
        String addressStr = SpUtils.getString(context, "addressStr", "");
        Type type = new TypeToken<List<Ip>>() {
        }.getType();
        Gson gson = new Gson();
        List<Ip> list = (List<Ip>) gson.fromJson(addressStr, type);
        List<Ip> listNew = new ArrayList<>();
        // Mode 0 returns Gson's list itself, so removeByCode edits and saves that same list. Modes
        // 1 and 2 return a new filtered list.
        if (mode == 0) {
            return list;
        } else {
            if (mode == 1) {//仅显示经典版
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        //过滤出老方案ip--不包含 标记和老方案
                        if ("oldHmc".equals(list.get(i).mark) || "".equals(list.get(i).mark)) {
                            listNew.add(list.get(i));
                        }
                    }
                }
                return listNew;
            } else if (mode == 2) {//仅显示新版
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        //过滤出新方案ip
                        if ("newHmc".equals(list.get(i).mark)) {
                            listNew.add(list.get(i));
                        }
                    }
                }
                return listNew;
            }

        }
        // Any mode other than 0, 1 or 2 yields an empty list.
        return listNew;
    }

    public List<Ip> getAddresses() {
        return addresses;
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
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
        // Rows are recycled, so every text, check state, visibility and background below is set
        // again on each call.
        if (convertView == null) convertView = View.inflate(parent.getContext(), R.layout.item_ip, null);
        TextView tvMark = (TextView) convertView.findViewById(R.id.tv_mark);//标记
        TextView tvEarName = (TextView) convertView.findViewById(R.id.tv_earname);//机构名称
        TextView tvIp = (TextView) convertView.findViewById(R.id.tv_ip);//ip地址（内网）
        TextView tvOutIp = (TextView) convertView.findViewById(R.id.tv_out_ip);//ip地址（外网）
        CheckBox cb = (CheckBox) convertView.findViewById(R.id.cb);
        ImageView ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
        TextView tvCode = (TextView) convertView.findViewById(R.id.tv_code);

        final Ip ip = addresses.get(position);
        //选中态
        if (selectedCode.equals(ip.code)) {
            ip.checked = true;
        } else {
            ip.checked = false;
        }
        tvIp.setText("内网: " + ip.ip);
        tvOutIp.setText("外网: " + ip.outip);
        tvEarName.setText("机构: " + ip.earName);
        tvCode.setText("授权码: " + ip.code);
        cb.setChecked(ip.checked);
        // The reset to VISIBLE is needed because a recycled row may have had its IP lines hidden
        // by an entry with show "N".
        tvIp.setVisibility(View.VISIBLE);
        tvOutIp.setVisibility(View.VISIBLE);
        //设置标记
        if ("newHmc".equals(ip.mark)) {
            tvMark.setText("新版");
            tvMark.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_blue_corner_5));
        } else {
            tvMark.setText("经典");
            tvMark.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_yellow_corner_5));
            //经典版，不显示IP(隐藏) 后台传入参数
            if ("N".equals(ip.show)) {
                tvIp.setText("内网: " + "******");
                tvOutIp.setText("外网: " + "******");
                tvOutIp.setVisibility(View.GONE);
                tvIp.setVisibility(View.GONE);
            }
        }
        ivDelete.setOnClickListener((v) -> {
            //至少需要一个
            if (addresses.size() == 1) {
                ToastUtils.show("不能小于一个");
                return;
            }
            confirmDelete(parent.getContext(), ip);
        });

        return convertView;
    }

    public void setSelectedCode(String selectedCode) {
        this.selectedCode = selectedCode;
    }

    public final void confirmDelete(Context context, Ip ip) {
        NoticeDialog noticeDialog = new NoticeDialog(context);
        noticeDialog.setDesc("您确定清除该地址吗？");
        noticeDialog.show();
        // Nothing is removed until the confirm callback runs.
        noticeDialog.setOnConfirmListener(() -> {
            removeAddress(context, ip);
        });
    }

    private void removeAddress(Context context, Ip ip) {
        removeByCode(context, ip.code);
    }

    /**
     * Only the first entry with this code is removed. In mode 0 this adapter's list then replaces
     * the stored "addressStr"; in mode 1 or 2 the matching entry is removed from the stored list,
     * so entries of the other kind are kept. code must not be null.
     */
    public final void removeByCode(Context context, String code) {
        if (addresses == null || addresses.size() <= 0) return;
        Ip removed = null;
        for (int i = 0; i < addresses.size(); i++) {
            Ip ip = addresses.get(i);
            if (code.equals(ip.code)) {
                removed = ip;
                addresses.remove(ip);
                break;
            }
        }
        Gson gson = new Gson();
        List<Ip> all = addresses;
        if (mode != 0) {
            Type type = new TypeToken<List<Ip>>() {
            }.getType();
            all = (List<Ip>) gson.fromJson(SpUtils.getString(context, "addressStr", ""), type);
            if (all != null && removed != null) {
                for (int i = 0; i < all.size(); i++) {
                    Ip other = all.get(i);
                    // For example, if a "newHmc" entry and an "oldHmc" entry both have code A,
                    // deleting A in mode 2 removes only the "newHmc" one from storage.
                    if (code.equals(other.code) && (removed.mark == null ? other.mark == null : removed.mark.equals(other.mark))) {
                        all.remove(i);
                        break;
                    }
                }
            }
        }
        SpUtils.putString(context, "addressStr", gson.toJson(all));
        notifyDataSetChanged();
    }
}
