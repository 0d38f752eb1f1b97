package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drarotec.hmapp.bean.MenuItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The receipt kinds of the receipt-statistics grids: each kind's amount (the value at the same
 * position, empty until the amounts are set) over its name.
 */
public class MenuAdapter extends BaseAdapter {
    public List<MenuItemBean> titleList = new ArrayList<>();
    public List<String> valueList = new ArrayList<>();

    public List<MenuItemBean> getTitleList() {
        return titleList;
    }

    public List<MenuItemBean> getList() {
        return titleList;
    }

    public void setValueList(List<String> values) {
        valueList = values == null ? new ArrayList<String>() : values;
    }

    public void setDataList(List<String> values) {
        setValueList(values);
    }

    @Override
    public int getCount() {
        return titleList == null ? 0 : titleList.size();
    }

    @Override
    public MenuItemBean getItem(int position) {
        return titleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        String value = position < valueList.size() ? valueList.get(position) : "";
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(StringUtils.nullToEmpty(value));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(StringUtils.nullToEmpty(getItem(position).getMenuName()));
        return convertView;
    }
}
