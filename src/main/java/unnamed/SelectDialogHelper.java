/*
 * Builds and drives a bottom-anchored, full-width multi-select dialog. It shows one person's name,
 * a sex-based avatar and two goal values from a target bean, above a grid of link items the user
 * can toggle one at a time or all at once. The constructor runs initDialog, findViews and
 * bindListeners in that order, because each step needs what the one before it created. Callers
 * then supply items through updateLinks, register a listener with setSelectListener and open the
 * dialog with show4. The links list is shared state: grid taps, select-all and the confirm handler
 * all read or flip each item's isSelect flag in place.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.bean.HealthSetTargetBean;
import com.drarotec.hmapp.bean.LinkBean;

import java.util.ArrayList;
import java.util.List;

public class SelectDialogHelper {
    public Dialog dialog = null;

    public Context context = null;
    public ImageView cancelIcon = null;
    public TextView confirmView = null;
    public TextView titleView = null;
    public List<LinkBean> selectedLinksCache = null;
    public String tagText = "";
    public String tagHint = "";
    public int linkCount = 1;
    public List<View> itemViews = new ArrayList<>();
    /**
     * Starts empty, so getSelectedLinks and getCount see nothing before updateLinks runs. After
     * that it is the caller's own list, assigned by reference, so selection flags are written
     * straight into the caller's beans.
     */
    public List<LinkBean> links = new ArrayList<>();

    public View rootView = null;
    public TextView nameView = null;
    public ImageView headView = null;
    public TextView firstScoreView = null;
    public TextView secondScoreView = null;

    public LinearLayout selectAllLayout = null;
    public ImageView selectAllCheckBox = null;

    public HealthSetTargetBean.DataBean.List2Bean targetBean;
    public LabelSelectorDialog.SelectionListener selectorListener2;

    /**
     * Created only by updateLinks, so it stays null until a non-empty list arrives; selectAll
     * depends on it being set.
     */
    public LinkAdapter adapter = null;
    public GridView gridView = null;

    /**
     * The bean must be non-null, because findViews reads its name, sex and goal fields
     * immediately.
     */
    public SelectDialogHelper(Context context, HealthSetTargetBean.DataBean.List2Bean bean) {
        this.context = context;
        this.targetBean = bean;
        initDialog();
        findViews();
        bindListeners();
    }

    /**
     * A null or empty list is ignored and the previous items and adapter stay in place; otherwise
     * the list is adopted and a fresh adapter is attached to the grid.
     */
    public void updateLinks(List<LinkBean> links) {
        if (links == null || links.size() == 0) {
            return;
        }
        this.links = links;
        linkCount = links.size();
        adapter = new LinkAdapter();
        gridView.setAdapter(adapter);
    }

    /**
     * Builds a new list on each call, in the same order as links, holding only the items whose
     * isSelect is true; the result is never null and is empty when nothing is picked.
     */
    public final List<LinkBean> getSelectedLinks() {
        List<LinkBean> selectedList = new ArrayList<>();
        for (LinkBean link : links) {
            if (link.isSelect) {
                selectedList.add(link);
            }
        }
        return selectedList;
    }

    public final void initDialog() {
        // The null check makes repeated calls reuse the first dialog instead of building another.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            // The no-title feature has to be requested before setContentView, or the platform
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_multi_select);
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.popwindow_bottom_anim);
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams wl = window.getAttributes();
            int screenWidth = DisplayUtils2.getScreenWidth(context);
            DisplayUtils2.getScreenHeight(context);
            // Only the width is changed, to the full screen width, so the bottom-gravity sheet
            // spans edge to edge while its height stays as the window already had it.
            wl.width = screenWidth;
            window.setAttributes(wl);
        }
    }

    /**
     * Needs findViews to have run first, since every view used here would otherwise still be null.
     */
    public final void bindListeners() {
        cancelIcon.setOnClickListener(view -> onCancelClick(view));
        confirmView.setOnClickListener(view -> onConfirmClick(view));
        dialog.setOnShowListener(dialog -> onDialogShow(dialog));
        dialog.setOnDismissListener(dialogInterface -> onDialogDismiss(dialogInterface));
        selectAllLayout.setOnClickListener(view -> onSelectAllClick(view));
    }

    public final void findViews() {
        confirmView = dialog.findViewById(R.id.tv_confirm);
        titleView = dialog.findViewById(R.id.tv_title);
        cancelIcon = dialog.findViewById(R.id.iv_cancel);
        nameView = dialog.findViewById(R.id.tv_name);
        headView = dialog.findViewById(R.id.iv_head);
        firstScoreView = dialog.findViewById(R.id.tv_first_score);
        secondScoreView = dialog.findViewById(R.id.tv_second_score);

        selectAllLayout = dialog.findViewById(R.id.ll_all_select);
        selectAllCheckBox = dialog.findViewById(R.id.iv_cb);

        gridView = dialog.findViewById(R.id.grid_view);

        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setSelected(true);
        }

        nameView.setText(targetBean.empName);
        // Only the exact string M picks the male avatar; any other value, including null, gets the
        // female one.
        if ("M".equals(targetBean.empSex)) {
            headView.setImageResource(R.mipmap.head_male);
        } else {
            headView.setImageResource(R.mipmap.head_female);
        }

        firstScoreView.setText(targetBean.currentMinimumGoal);
        secondScoreView.setText(targetBean.currentSprintGoal);
    }

    public final void onCancelClick(View view) {
        dialog.dismiss();
    }

    /**
     * With a listener set, the listener receives the selection even when it is empty. If nothing
     * is picked, a short toast prompt appears and the method returns before dismissing, so the
     * dialog stays open. For example, with three links and none selected, the listener gets an
     * empty list, the toast shows and the dialog remains. Without a listener, the dialog always
     * dismisses.
     */
    public final void onConfirmClick(View view) {
        if (selectorListener2 != null) {
            selectorListener2.onSelected(getSelectedLinks());
            if (getSelectedLinks() == null || getSelectedLinks().size() == 0) {
                Toast.makeText(context, "请选择同步目标", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        dialog.dismiss();
    }

    public final void onDialogShow(DialogInterface dialog) {
    }

    public final void onDialogDismiss(DialogInterface dialog) {

    }

    /**
     * Flips the checkbox's selected state and its icon together, then applies the new state to
     * every link; an unchecked box becomes checked and all items take the selected style.
     */
    public final void onSelectAllClick(View view) {
        if (!selectAllCheckBox.isSelected()) {
            selectAllCheckBox.setImageResource(R.mipmap.icon_select);
            selectAllCheckBox.setSelected(true);
        } else {
            selectAllCheckBox.setImageResource(R.mipmap.icon_unselect);
            selectAllCheckBox.setSelected(false);
        }

        selectAll(selectAllCheckBox.isSelected());
    }

    /**
     * The adapter is null until updateLinks has accepted a non-empty list, so calling this earlier
     * throws; afterwards notifyDataSetChanged makes the visible cells rebind with the new flags.
     */
    public final void selectAll(boolean selected) {
        for (LinkBean link : links) {
            link.isSelect = selected;
        }
        adapter.notifyDataSetChanged();
    }

    public void setSelectListener(LabelSelectorDialog.SelectionListener listener) {
        selectorListener2 = listener;
    }

    public void setOnSelectorListener(SelectorListener l) {
    }

    public void show4() {
        dialog.show();
    }

    public interface SelectorListener {
    }

    /**
     * Reads links from the enclosing helper, so it always reflects the list most recently assigned
     * by updateLinks.
     */
    public class LinkAdapter extends BaseAdapter {
        @Override
        public View getView(int position, View itemView, ViewGroup parent) {
            // Reuses a recycled cell when the grid passes one, and restyles it fully each time,
            // because it may still carry another item's look.
            if (itemView == null) {
                itemView = View.inflate(parent.getContext(), R.layout.item_multi_select, null);
            }
            ImageView icon = itemView.findViewById(R.id.iv_add);
            TextView nameView = itemView.findViewById(R.id.tv_content);


            LinkBean linkBean = links.get(position);

            nameView.setText(StringUtils.format(linkBean.name));

            if (linkBean.isSelect) {
                setSelectedStyle(itemView, icon, nameView);
            } else {
                setUnselectedStyle(itemView, icon, nameView);
            }

            // The listener is replaced on every bind, so a recycled cell toggles the item now at
            // this position rather than the one it showed before.
            itemView.setOnClickListener(view -> toggleSelect(linkBean, icon, nameView, view));
            return itemView;
        }

        /**
         * Flips the bean's flag and restyles only the tapped cell directly, without notifying the
         * adapter, so the grid is not rebound.
         */
        public final void toggleSelect(LinkBean linkBean, ImageView icon, TextView nameView, View view) {
            if (linkBean.isSelect) {
                linkBean.isSelect = false;
                setUnselectedStyle(view, icon, nameView);
            } else {
                linkBean.isSelect = true;
                setSelectedStyle(view, icon, nameView);
            }

        }

        public final void setSelectedStyle(View itemView, ImageView icon, TextView nameView) {
            icon.setImageResource(R.mipmap.icon_add_selected);
            nameView.setTextColor(context.getResources().getColor(R.color.colorMainBlue));
            itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_select_blue));
        }

        public final void setUnselectedStyle(View itemView, ImageView icon, TextView nameView) {
            icon.setImageResource(R.mipmap.icon_add_select);
            nameView.setTextColor(context.getResources().getColor(R.color.color_88));
            itemView.setBackground(context.getResources().getDrawable(R.drawable.bg_un_select_gray));
        }

        @Override
        public int getCount() {
            return links.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }
    }
}
