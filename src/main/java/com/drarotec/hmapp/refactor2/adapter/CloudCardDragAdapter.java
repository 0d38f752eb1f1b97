/*
 * Backs a reorderable list of dashboard cards, one MenuPermissionParam per item_card_setting row.
 * Dragging is handed off: a touch-down on a row's drag icon calls the DragListener, and the host
 * then calls moveItem to reorder the shared params list. Three card codes also show a radio group
 * whose choice is written straight back into the param's amount type. Tapping the handle icon
 * reports the param to the ParamClickListener, and the preview icon opens a dialog with the card's
 * preview image.
 */
package com.drarotec.hmapp.refactor2.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor2.bean.param.MenuPermissionParam;

import java.util.Collections;
import java.util.List;

import unnamed.PreviewDialog;

public class CloudCardDragAdapter extends RecyclerView.Adapter<CloudCardDragAdapter.ViewHolder> {
    public List<MenuPermissionParam> params;
    public DragListener dragListener;
    public ParamClickListener clickListener;
    /**
     * Captured from the parent in onCreateViewHolder. It stays unset until at least one holder has
     * been created, and showPreview depends on it.
     */
    public Context context;

    public CloudCardDragAdapter(List<MenuPermissionParam> pms, DragListener dragListener, ParamClickListener clickListener) {
        this.params = pms;
        this.dragListener = dragListener;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return params.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView previewView, dragView;
        public LinearLayout overviewLayout;
        public RadioGroup radioGroup;
        public ImageView handleView;


        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            handleView = itemView.findViewById(R.id.iv_handle);
            previewView = itemView.findViewById(R.id.iv_preview);
            dragView = itemView.findViewById(R.id.iv_drag);
            overviewLayout = itemView.findViewById(R.id.ll_business_overview);
            radioGroup = itemView.findViewById(R.id.radio_group);
        }

    }


    /**
     * The dialog title is the text already bound to the row, so it is the shortened title when the
     * raw title contained an underscore.
     */
    public final void showPreview(ViewHolder holder, MenuPermissionParam param, View view) {
        PreviewDialog previewDialog = new PreviewDialog(context);
        previewDialog.show();
        previewDialog
                .setTitle(holder.title.getText().toString())
                .setImage(param.getPreviewResId());
    }

    /**
     * Returns false so that the touch is not consumed. The drag icon's normal touch handling
     * continues after the listener is told a drag started.
     */
    public final boolean onDragTouch(ViewHolder holder, View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dragListener.onDragStart(holder);
        }
        return false;
    }


    /**
     * Maps the checked button to amount type 2 for sales and 1 for actual. Any other id leaves the
     * param unchanged.
     */
    public static void onAmountTypeChanged(MenuPermissionParam param, RadioGroup group, int checkedId) {
        if (checkedId == R.id.rb_actual_amount) {
            param.setAmtType(1);
        } else if (checkedId == R.id.rb_sales_amount) {
            param.setAmtType(2);
        }
    }

    /**
     * A null click listener is allowed, and then a handle tap does nothing.
     */
    public final void onHandleClick(MenuPermissionParam param, View view) {
        if (clickListener != null) {
            clickListener.onParamClick(param);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuPermissionParam param = params.get(position);
        holder.handleView.setImageResource(R.mipmap.icon_round_sub);
        holder.dragView.setVisibility(View.VISIBLE);
        // Only the text before the first underscore is shown. For example, "Revenue_group"
        // displays as "Revenue".
        if (param.getTitle() != null && param.getTitle().contains("_")) {
            //截取title
            String title = param.getTitle().split("_")[0];
            holder.title.setText(title);
        } else {
            holder.title.setText(param.getTitle());
        }

        //-------------------handle点击--------------------------------
        holder.handleView.setOnClickListener(view -> onHandleClick(param, view));

        //-------------------显示切换金额--------------------------------
        holder.overviewLayout.setVisibility(View.GONE);
        // The amount switch appears only for these three codes. Every other card has the layout
        // hidden.
        if ("app_group_Income_summury".equals(param.getCode())
                || "app_group_branch_sale".equals(param.getCode())
                || "app_group_branch_operation".equals(param.getCode())) {
            holder.overviewLayout.setVisibility(View.VISIBLE);
            // The old listener is removed before the programmatic check. Otherwise, on a recycled
            // holder, check() would fire the previous row's listener and overwrite that param's
            // amount type.
            holder.radioGroup.setOnCheckedChangeListener(null);
            // Amount type 2 selects sales. Any other value, including an unset 0, shows actual
            // amount checked without changing the param.
            if (param.getAmtType() == 2) {
                holder.radioGroup.check(R.id.rb_sales_amount);
            } else {
                holder.radioGroup.check(R.id.rb_actual_amount);
            }
            holder.radioGroup.setOnCheckedChangeListener((group, cId) -> onAmountTypeChanged(param, group, cId));
        } else {
            holder.overviewLayout.setVisibility(View.GONE);
        }

        //-------------------预览，拖拽的显示切换--------------------------------
        if ("app_branch_zdycd".equals(param.getCode()) || "app_group_zdycd".equals(param.getCode())) {
            // Custom-menu cards keep the icons' space but hide them. No new preview or drag
            // listeners are attached for these rows.
            holder.previewView.setVisibility(View.INVISIBLE);
            holder.dragView.setVisibility(View.INVISIBLE);
        } else {
            holder.previewView.setVisibility(View.VISIBLE);
            holder.dragView.setVisibility(View.VISIBLE);
            holder.previewView.setOnClickListener(view -> showPreview(holder, param, view));
            holder.dragView.setOnTouchListener((view, event) -> onDragTouch(holder, view, event));
        }


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_setting, parent, false);
        // Overwritten on each holder creation, so it always refers to the most recent parent's
        // context.
        context = parent.getContext();
        return new ViewHolder(view);
    }

    /**
     * Keeps the caller's list itself, so later changes to that list by the caller show up here
     * once notified.
     */
    public void setParams(List<MenuPermissionParam> params) {
        this.params = params;
        notifyDataSetChanged();
    }

    /**
     * Swaps just the two entries in the shared list and animates the move. A drag that reports
     * each one-step move keeps the list and the display in the same order.
     */
    public void moveItem(int fromPosition, int toPosition) {
        Collections.swap(params, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Implemented by the host, which typically starts an ItemTouchHelper drag for the given
     * holder.
     */
    public interface DragListener {
        void onDragStart(RecyclerView.ViewHolder holder);
    }

    public interface ParamClickListener {
        void onParamClick(MenuPermissionParam param);
    }

}
