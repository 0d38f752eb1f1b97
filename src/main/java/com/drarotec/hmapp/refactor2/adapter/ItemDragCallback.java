/*
 * Lets CloudCardDragAdapter rows be reordered by dragging up or down, with swiping and long-press
 * dragging turned off. Each move is forwarded to the adapter's moveItem. The dragged row gets the
 * main background while held, and clearView resets it to the bg_white_c8 drawable.
 */
package com.drarotec.hmapp.refactor2.adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;

public class ItemDragCallback extends ItemTouchHelper.Callback {
    public final CloudCardDragAdapter adapter;

    public ItemDragCallback(CloudCardDragAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean isLongPressDragEnabled(){

        // With long-press dragging off, a drag begins only when ItemTouchHelper.startDrag is
        // called for a holder.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        // The swipe flags are 0, so no swipe is tracked and onSwiped is not reached.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the row
        // from its new position.
        adapter.moveItem(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.mainbg));
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // 不需要处理滑动逻辑
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setBackground(ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.bg_white_c8));
    }
}
