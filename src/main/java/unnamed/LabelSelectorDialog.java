/*
 * Bottom-anchored, screen-wide dialog that lays LinkBean items out as a grid of tappable labels
 * and reports the chosen items to a SelectionListener. The constructor creates the dialog, then
 * finds its views, then binds listeners, in that order because each step uses what the step before
 * it set. setItems rebuilds the grid and re-marks items whose code appears in selectedItems. Taps
 * go through toggleSelection, which keeps selectedViews within maxSelect, and confirm checks
 * minSelect before passing getSelectedItems to the listener and dismissing. setColumnCount and
 * setSelectedItems take effect only at the next setItems call.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.LinkBean;

import java.util.ArrayList;
import java.util.List;

public class LabelSelectorDialog {

    public interface SelectorListener {
    }

    public interface SelectionListener {
        void onSelected(List<LinkBean> items);

    }

    public Dialog dialog = null;
    public Context context = null;
    public LinearLayout contentLayout = null;
    public TextView confirmButton = null;
    public TextView titleView = null;
    public ImageView cancelIcon = null;


    /**
     * Items to show as already selected the next time the grid is built; getSelectedItems also
     * overwrites this list.
     */
    public List<LinkBean> selectedItems = null;
    public String label = "";

    public String subtitle = "";

    /**
     * With the default of 1, tapping another label moves the single selection to it.
     */
    public int maxSelect = 1;
    /**
     * A value of 0 lets confirm pass with nothing chosen.
     */
    public int minSelect = 0;


    /**
     * A value of 0 means automatic: 4 columns on a large screen, 3 otherwise.
     */
    public int columnCount = 0;

    /**
     * Label views that are currently selected. lastSelectedView is the one given up when a tap
     * arrives while the limit is already reached.
     */
    public List<View> selectedViews = new ArrayList<>();
    public List<LinkBean> items = new ArrayList<>();

    public View lastSelectedView = null;

    public LabelSelectorDialog(Context context) {
        this.context = context;
        createDialog();
        findViews();
        bindListeners();
    }


    public void setItems(List<LinkBean> items) {
        this.items = items;


        // The old views are discarded, so the selection state tied to them is reset before
        // rebuilding.
        lastSelectedView = null;
        selectedViews.clear();
        contentLayout.removeAllViews();


        int originalColumnCount = 0;
        if (columnCount > 0) {
            originalColumnCount = columnCount;
        } else {
            if (DisplayUtils2.isLargeScreen()) {
                originalColumnCount = 4;
            } else {
                originalColumnCount = 3;
            }
        }
        final int columnCount = originalColumnCount;

        LinearLayout linearLayout = null;
        for (int i = 0; i < items.size(); i++) {
            LinkBean item = items.get(i);
            // A new row starts at indexes 0, n, 2n and so on, where n is the column count.
            if (i == 0 || i % columnCount == 0) {

                linearLayout = new LinearLayout(context);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ));
            }
            View inflate = View.inflate(context, R.layout.item_flow_label, null);
            // Zero width with weight 1 makes every cell in a row share the width equally.
            LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.WRAP_CONTENT, 1
            );
            int margin = (int) context.getResources().getDimension(R.dimen.dp_6);
            layoutParams.setMargins(margin, margin, margin, margin);
            // The tag links the view back to its item, and getSelectedItems reads it to compare
            // codes.
            inflate.setTag(item);
            inflate.setLayoutParams(layoutParams);
            TextView contentView = inflate.findViewById(R.id.tv_content);
            contentView.setText(StringUtils.toText(item.name));

            linearLayout.addView(inflate);
            // Pads a short last row with blank views that reuse the same weighted params, so the
            // real cells keep their width. Example: 7 items in 3 columns leave 7 % 3 = 1 in the
            // last row, so 2 blanks follow it.
            if (i == items.size() - 1 && items.size() % columnCount != 0) {
                for (int j = 0; j < columnCount - items.size() % columnCount; j++) {
                    View emptyView = new View(context);
                    emptyView.setLayoutParams(layoutParams);
                    linearLayout.addView(emptyView);
                }
            }

            //回显已经选择的选项
            if (null != selectedItems && selectedItems.size() > 0) {
                // Marks the view if its code matches any previously selected item; this step does
                // not check maxSelect.
                for (int j = 0; j < selectedItems.size(); j++) {
                    if (TextUtils.equals(item.code, selectedItems.get(j).code)) {
                        selectedViews.add(inflate);
                        lastSelectedView = inflate;
                        inflate.setSelected(true);
                    }
                }
            }

            // The row is attached when it is created, so cells added to it later in the loop still
            // show.
            if (i == 0 || i % columnCount == 0) {
                contentLayout.addView(linearLayout);
            }
            inflate.setOnClickListener(v -> {
                toggleSelection(v);
            });
        }

    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    /**
     * 获取用户选择的 items
     */
    public final List<LinkBean> getSelectedItems() {
        // Collects items in grid order, not tap order, by matching each item's code against the
        // tags of the selected views. Every item that shares a code with a selected view is
        // included. The result also becomes selectedItems, so rebuilding with setItems re-marks
        // the same choice.
        List<LinkBean> items = new ArrayList<>();

        for (int i = 0; i < this.items.size(); i++) {
            LinkBean item = this.items.get(i);
            for (int j = 0; j < this.selectedViews.size(); j++) {
                View view = this.selectedViews.get(j);
                LinkBean curTag = (LinkBean) view.getTag();
                if (null != curTag) {
                    if (TextUtils.equals(curTag.code, item.code)) {
                        items.add(item);
                    }
                }
            }
        }

        selectedItems = items;
        return selectedItems;
    }

    public final void createDialog() {
        // Builds the dialog only once per instance.
        if (dialog == null) {
            dialog = new Dialog(context);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.dialog_label_selector);


            final Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setGravity(Gravity.BOTTOM);


            // Widens the window to the full screen width.
            WindowManager.LayoutParams attributes = window.getAttributes();

            int width = DisplayUtils2.getScreenWidth(context) ;
            attributes.width = width;

            window.setAttributes(attributes);

        }

    }

    public final void bindListeners() {
        cancelIcon.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        dialog.setOnShowListener(this::onDialogShow);
        dialog.setOnDismissListener(this::onDialogDismiss);

    }

    public final void findViews() {
        contentLayout = dialog.findViewById(R.id.ll_content);
        confirmButton = dialog.findViewById(R.id.tv_confirm);
        titleView = dialog.findViewById(R.id.tv_title);
        cancelIcon = dialog.findViewById(R.id.iv_cancel);


        // At construction selectedViews is still empty, so this loop marks nothing then.
        for (int i = 0; i < selectedViews.size(); i++) {
            View view = selectedViews.get(i);
            view.setSelected(true);
        }
    }


    /**
     * Applies one tap under the maxSelect limit. Below the limit, a tap toggles the view. At the
     * limit, tapping a selected view deselects it, and tapping any other view swaps out
     * lastSelectedView for it. Example with maxSelect 2: pick A, then B, then tap C; B is dropped,
     * leaving A and C. If more views are selected than maxSelect allows, as re-marking in setItems
     * can cause, a tap changes nothing.
     */
    public final void toggleSelection(View view) {
        if (maxSelect == 0) {
            ToastUtils.show("当前最多选择0个!");
            return;
        }
        if (selectedViews.size() < maxSelect) {
            if (selectedViews.contains(view)) {
                selectedViews.remove(view);
                view.setSelected(false);
            } else {
                selectedViews.add(view);
                view.setSelected(true);

                lastSelectedView = view;
            }
        } else if (selectedViews.size() == maxSelect) {
            if (view.isSelected()) {
                selectedViews.remove(view);
                view.setSelected(false);
            } else {
                selectedViews.remove(lastSelectedView);
                lastSelectedView.setSelected(false);

                view.setSelected(true);
                selectedViews.add(view);
                lastSelectedView = view;
            }
        }
    }


    /**
     * 设置已经选择的items
     */
    public void setSelectedItems(List<LinkBean> items) {
        // A null or empty list is ignored and the previous selection stays in place; the list is
        // applied on the next setItems call.
        if (null != items && items.size() > 0) {
            this.selectedItems = items;
        }
    }


    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    public SelectionListener listener;

    public void setMaxSelect(int maxSelect) {
        this.maxSelect = maxSelect;
    }

    public void setOnSelectorListener(SelectorListener selectorListener) {
    }

    public void setMinSelect(int minSelect) {
        this.minSelect = minSelect;
    }


    public final void onCancelClicked(View view) {
        dialog.dismiss();
    }


    /**
     * When minSelect is above 0, the dialog stays open and shows a toast until enough items are
     * chosen. Otherwise the listener, if set, receives the selection and the dialog closes.
     */
    public final void onConfirmClicked(View view) {
        if (minSelect > 0) {
            if (getSelectedItems().size() >= minSelect) {
                if (listener != null) {
                    listener.onSelected(getSelectedItems());
                }

                dialog.dismiss();
            } else {
                ToastUtils.show("请至少选择" + minSelect + "个");
            }
        } else {
            if (listener != null) {
                listener.onSelected(getSelectedItems());
            }

            dialog.dismiss();
        }
    }

    public final void onDialogShow(DialogInterface dialogInterface) {
    }

    public final void onDialogDismiss(DialogInterface dialogInterface) {
    }


    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void show() {
        dialog.show();
    }


}
