package com.drarotec.hmapp.ui.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.TreeNode;

import java.util.ArrayList;
import java.util.List;

import unnamed.DisplayUtils2;
import unnamed.TreeSelection;

/**
 * Multiple choice from a tree shown at the bottom of the screen: a tap on a name with children
 * opens or closes it, its box checks the node with everything below it. Confirm hands the checked
 * leaves to the listener.
 */
public class TreePickerDialog {
    public final Dialog dialog;
    public final TextView titleView;
    public final List<TreeNode> roots = new ArrayList<>();
    public final List<TreeNode> visible = new ArrayList<>();
    public final TreeAdapter adapter = new TreeAdapter();
    public OnSelectionConfirmListener listener;

    public TreePickerDialog(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_tree_picker);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DisplayUtils2.getScreenWidth(context);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        titleView = dialog.findViewById(R.id.tv_title);
        ((ListView) dialog.findViewById(R.id.lv_tree)).setAdapter(adapter);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> confirm());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** The nodes to pick from; those whose id is in selectedIds start checked. */
    public void setData(List<TreeNode> nodes, List<String> selectedIds) {
        roots.clear();
        roots.addAll(nodes);
        for (TreeNode node : roots) {
            preselect(node, selectedIds != null && selectedIds.contains(node.getId()), selectedIds);
        }
        refresh();
    }

    public void setOnSelectionConfirmListener(OnSelectionConfirmListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }

    private void preselect(TreeNode node, boolean selected, List<String> ids) {
        node.setSelected(selected);
        for (TreeNode child : node.getChildren()) {
            preselect(child, selected || (ids != null && ids.contains(child.getId())), ids);
        }
    }

    private void refresh() {
        visible.clear();
        for (TreeNode node : roots) {
            addVisible(node, 0);
        }
        adapter.notifyDataSetChanged();
    }

    private void addVisible(TreeNode node, int depth) {
        node.setLevel(depth);
        visible.add(node);
        if (node.isExpanded()) {
            for (TreeNode child : node.getChildren()) {
                addVisible(child, depth + 1);
            }
        }
    }

    private void check(TreeNode node, boolean selected) {
        node.setSelected(selected);
        for (TreeNode child : node.getChildren()) {
            check(child, selected);
        }
    }

    private void collect(TreeNode node, List<TreeNode> leaves) {
        if (!node.hasChildren()) {
            if (node.isSelected()) {
                leaves.add(node);
            }
        } else {
            for (TreeNode child : node.getChildren()) {
                collect(child, leaves);
            }
        }
    }

    private void confirm() {
        List<TreeNode> leaves = new ArrayList<>();
        for (TreeNode node : roots) {
            collect(node, leaves);
        }
        dialog.dismiss();
        if (listener != null) {
            listener.onSelectionConfirm(new TreeSelection(leaves));
        }
    }

    public interface OnSelectionConfirmListener {
        void onSelectionConfirm(TreeSelection selection);
    }

    public class TreeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return visible.size();
        }

        @Override
        public Object getItem(int position) {
            return visible.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TreeNode node = visible.get(position);
            LinearLayout row = new LinearLayout(parent.getContext());
            int pad = DisplayUtils2.dp2px(12);
            row.setPadding(pad * (node.getLevel() + 1), pad / 2, pad, pad / 2);
            row.setGravity(Gravity.CENTER_VERTICAL);
            CheckBox box = new CheckBox(parent.getContext());
            box.setChecked(node.isSelected());
            box.setOnCheckedChangeListener((b, checked) -> {
                check(node, checked);
                refresh();
            });
            TextView name = new TextView(parent.getContext());
            name.setText(node.hasChildren() ? node.getName() + (node.isExpanded() ? " ▾" : " ▸") : node.getName());
            name.setOnClickListener(v -> {
                node.setExpanded(!node.isExpanded());
                refresh();
            });
            row.addView(box);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            return row;
        }
    }
}
