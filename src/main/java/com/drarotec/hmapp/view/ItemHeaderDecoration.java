/*
 * Draws a sticky group title over a RecyclerView laid out by a LinearLayoutManager. Each frame it
 * takes the title of the first visible item, walking back past empty titles. It then inflates the
 * item_stick_title layout, measures it, lays it out at the parent's padded top and draws it. When
 * the next item's title differs and the first row has nearly scrolled away, the canvas is shifted
 * up so the title leaves with that row. items, headerHeight and inflater must be assigned before
 * drawing; exceptions are caught and printed, so a failing frame shows no title.
 */
package com.drarotec.hmapp.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;

import java.util.List;

import unnamed.MultiTypeItem;

public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {
    /**
     * Read by adapter position, so it must match the adapter's order and size.
     */
    public List<MultiTypeItem> items;
    /**
     * In pixels; it is the push-out threshold, and the exact height used when the title layout has
     * a fixed height.
     */
    public int headerHeight;
    /**
     * Static, so all instances share it; it starts as "0" and holds the last title drawn.
     */
    public static String currentGroup = "0";
    public LayoutInflater inflater;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        try {
            // Gives -1 when no item is visible, and the get below then throws into the catch.
            int firstItem = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
            String groupName = items.get(firstItem).getTitle();
            View firstChild = parent.findViewHolderForLayoutPosition(firstItem).itemView;
            boolean hasDraw = false;
            if (TextUtils.isEmpty(groupName)) {
                // Example: with titles A, empty, empty and item 2 first visible, the loop reads
                // items 2, 1 and 0 and draws A without any shift; if no title is found, an empty
                // one is drawn.
                while (TextUtils.isEmpty(groupName) && firstItem >= 0) {
                    groupName = this.items.get(firstItem).getTitle();
                    firstItem--;
                }
                drawHeader(c, parent, groupName, hasDraw);
                return;
            }
            if (firstItem + 1 < items.size()) {
                String nextGroupName = items.get(firstItem + 1).getTitle();
                if (TextUtils.isEmpty(nextGroupName)) {
                    while (TextUtils.isEmpty(nextGroupName) && firstItem < items.size()) {
                        nextGroupName = this.items.get(firstItem).getTitle();
                        firstItem++;
                    }
                }
                // Example: headerHeight 120 and a first row at top -50 with height 100 put its
                // bottom at 50, so the canvas moves up by 70 and the title's bottom meets the
                // row's bottom.
                if (groupName != null && !groupName.equals(nextGroupName)) {
                    if ((firstChild.getHeight() + firstChild.getTop()) < headerHeight) {
                        // This save is undone in drawHeader, which hasDraw tells to restore.
                        c.save();
                        hasDraw = true;
                        c.translate(0, firstChild.getHeight() + firstChild.getTop() - headerHeight);
                    }
                }
            }
            drawHeader(c, parent, groupName, hasDraw);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void drawHeader(Canvas c, RecyclerView parent, String groupName, boolean hasDraw) {
        try {
            // A new view is inflated on every frame; passing the parent gives it RecyclerView
            // layout params, and the null branch below defaults to full width and wrapped height.
            View view = inflater.inflate(R.layout.item_stick_title, parent, false);
            TextView tvTitle = view.findViewById(R.id.tv_date);
            tvTitle.setText(groupName);
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(layoutParams);
            }
            view.setLayoutParams(layoutParams);
            int widthSpec = 0, heightSpec;
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: matching gives an exact spec of the
            // parent's padded width, wrapping caps the width there, and a fixed width is used
            // exactly.
            if (layoutParams.width == -1) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
            } else if (layoutParams.width == -2) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY);
            }
            if (layoutParams.height == -1) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.EXACTLY);
            } else if (layoutParams.height == -2) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight() - parent.getPaddingTop() - parent.getPaddingBottom(), View.MeasureSpec.AT_MOST);
            } else {
                // A fixed height in the layout is replaced by exactly headerHeight.
                heightSpec = View.MeasureSpec.makeMeasureSpec(headerHeight, View.MeasureSpec.EXACTLY);
            }
            view.measure(widthSpec, heightSpec);
            view.layout(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getPaddingLeft() + view.getMeasuredWidth(), parent.getPaddingTop() + view.getMeasuredHeight());
            //绘制头部
            view.draw(c);
            // Restored after drawing so the shift does not carry over to later drawing on this
            // canvas.
            if (hasDraw) {
                c.restore();
            }
            if (!TextUtils.equals(groupName, currentGroup)) {
                currentGroup = groupName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
