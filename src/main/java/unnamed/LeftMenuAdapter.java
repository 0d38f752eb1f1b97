package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.drarotec.hmapp.bean.ChildPro;

import java.util.ArrayList;
import java.util.List;

/**
 * The left menu of the choose-project page: the groups 项目, 单次, 套餐, 产品 and 定金, in the order
 * the page fills childLists, each with its menu entries; the entry marked isSelect is highlighted.
 */
public class LeftMenuAdapter extends BaseExpandableListAdapter {
    public static final String[] GROUP_NAMES = {"项目", "单次", "套餐", "产品", "定金"};
    public static final int SELECTED_COLOR = 0xFF1A8FFD;

    public final List<List<ChildPro>> childLists = new ArrayList<>();

    public List<List<ChildPro>> getChildLists() {
        return childLists;
    }

    @Override
    public int getGroupCount() {
        return Math.min(childLists.size(), GROUP_NAMES.length);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ChildPro> children = childLists.get(groupPosition);
        return children == null ? 0 : children.size();
    }

    @Override
    public String getGroup(int groupPosition) {
        return GROUP_NAMES[groupPosition];
    }

    @Override
    public ChildPro getChild(int groupPosition, int childPosition) {
        return childLists.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ChildPro child = getChild(groupPosition, childPosition);
        TextView name = convertView.findViewById(android.R.id.text1);
        name.setText(StringUtils.nullToEmpty(child.name));
        name.setTextColor(child.isSelect ? SELECTED_COLOR : Color.DKGRAY);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
