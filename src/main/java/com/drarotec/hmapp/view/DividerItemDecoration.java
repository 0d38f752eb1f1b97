/*
 * Decorates a RecyclerView list that is grouped by the name a GroupNameProvider returns for each
 * adapter position. The first row of each group gets a 45dp band above it showing the group name
 * and a clock icon, and other rows get a 1dp divider. Rows with an empty name get no space
 * reserved. onDrawOver pins the band of the top visible row's group at the top of the list and
 * pushes it up as the next group's first row arrives. Sizes are converted from dp and sp using the
 * context's display metrics.
 */
package com.drarotec.hmapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drarotec.hmapp.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Insets for the bands drawn in onDraw; the pinned band ignores them, and both default to 0.
     */
    public int marginLeft;
    public int marginRight;
    public int dividerHeight;
    /**
     * Held in pixels, converted from 45dp in the constructor.
     */
    public int headerHeight; // 头部高度（dp）
    public Paint dividerPaint;
    public Paint textPaint;
    public Context context;
    public GroupNameProvider groupNameProvider; // 用于获取分组名称的接口

    // 接口用于获取分组名称
    public interface GroupNameProvider {
        String getGroupName(int position);
    }

    public DividerItemDecoration(Context context, GroupNameProvider groupNameProvider) {
        this.context = context;
        this.groupNameProvider = groupNameProvider;
        this.headerHeight = dpToPx(45); // 头部高度 45dp
        this.dividerHeight = dpToPx(1); // 分割线高度 1dp
        initPaints();
    }

    /**
     * Returns null when no provider is set.
     */
    public String getGroupName(int pos) {
        return groupNameProvider != null ? groupNameProvider.getGroupName(pos) : null;
    }

    public final void initPaints() {
        // 分割线画笔
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(context.getResources().getColor(R.color.color_f6));

        // 分组标题文本画笔
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(context.getResources().getColor(R.color.colorMainBlue));
        textPaint.setTextSize(spToPx(14));
    }


    /**
     * 是否是某个分组的第一条数据
     */
    public final boolean isGroupStart(int pos) {
        // Example: the names A, A, B mark positions 0 and 2 as group starts; TextUtils.equals
        // treats two nulls as equal.
        if (pos == 0) {
            return true;
        }
        String preGroupName = getGroupName(pos - 1);
        String groupName = getGroupName(pos);
        return !TextUtils.equals(preGroupName, groupName);
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics()
        );
    }

    public final int spToPx(int sp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                sp,
                context.getResources().getDisplayMetrics()
        );
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        String groupName = getGroupName(position);
        // Such rows get no top offset, so neither header nor divider space is reserved.
        if (TextUtils.isEmpty(groupName)) {
            return;
        }
        // 检查是否是组的第一个 item
        if (position == 0 || isGroupStart(position)) {
            outRect.top = headerHeight; // 添加头部高度
        } else {
            outRect.top = dpToPx(1); // 添加分割线高度
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);

            int top = child.getTop();
            int left = parent.getPaddingLeft();
            // right holds the parent's right padding, so bands end at the child width minus that
            // padding and marginRight.
            int right = parent.getPaddingRight();

            // 绘制分组头部
            String groupName = getGroupName(position);
            if (isGroupStart(position) && !TextUtils.isEmpty(groupName)) {
                // The band fills the header offset reserved above the child.
                int headerTop = top - headerHeight;
                c.drawRect(left + marginLeft, headerTop, child.getWidth() - right - marginRight, top, dividerPaint);
                // 绘制分组名称
                float textX = left + dpToPx(45); // 文本左边距 45dp
                // Subtracting half of descent plus ascent centres the text on the band's middle.
                // With headerTop 0, top 135, ascent -39 and descent 10, the baseline falls at 67.5
                // + 14.5 = 82.
                float textY = (headerTop + top) / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
                c.drawText(groupName, textX, textY, textPaint);
                // 绘制 ic_green_clock 图标
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.outHeight = dpToPx(18);
                options.outWidth = dpToPx(18);
                Bitmap clockBitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_green_clock, options);
                int iconLeft = left + dpToPx(15);
                // The icon sits 15dp from the left, with its top 14dp above the text baseline.
                int iconTop = (int) (textY - dpToPx(14));
                c.drawBitmap(clockBitmap, null, new Rect(iconLeft, iconTop, iconLeft + dpToPx(18), iconTop + dpToPx(18)), dividerPaint);
            }
            // 绘制分割线
            else {
                // Other rows get a 1dp strip in the offset above their top edge.
                int dividerTop = top - dpToPx(1);
                c.drawRect(left + marginLeft, dividerTop, child.getWidth() - right - marginRight, top, dividerPaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // The pinned band follows the group of the first attached child; if that group name is
        // empty, nothing is drawn.
        View topChild = parent.getChildAt(0);
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        String groupName = getGroupName(topChildPosition);
        if (TextUtils.isEmpty(groupName)) {
            return;
        }
        int left = parent.getPaddingLeft();
        int right = topChild.getWidth() - parent.getPaddingRight();
        // When the first child's bottom is within headerHeight of the top and the next row starts
        // a new group, the band is cut to end at that bottom. With headerHeight 135 and bottom 80,
        // it spans 0 to 80 with its text centred at 40.
        if (topChild.getBottom() <= headerHeight && isGroupStart(topChildPosition + 1)) {
            c.drawRect(left, 0, right, topChild.getBottom(), dividerPaint);
            float textX = left + dpToPx(45); // 文本左边距 45dp
            float textY = topChild.getBottom() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            c.drawText(groupName, textX, textY, textPaint); // 绘制分组名称
            // 绘制 ic_green_clock 图标
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outHeight = dpToPx(18);
            options.outWidth = dpToPx(18);
            Bitmap clockBitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_green_clock, options);
            int iconLeft = left + dpToPx(15);
            int iconTop = (int) (textY - dpToPx(14));
            c.drawBitmap(clockBitmap, null, new Rect(iconLeft, iconTop, iconLeft + dpToPx(18), iconTop + dpToPx(18)), dividerPaint);
        } else {
            // Otherwise a full-height band is drawn at the top of the list.
            c.drawRect(left, 0, right, headerHeight, dividerPaint);
            float textX = left + dpToPx(45); // 文本左边距 45dp
            float textY = headerHeight / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            c.drawText(groupName, textX, textY, textPaint); // 绘制分组名称
            // 绘制 ic_green_clock 图标
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.outHeight = dpToPx(18);
            options.outWidth = dpToPx(18);
            Bitmap clockBitmap = BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_green_clock, options);
            int iconLeft = left + dpToPx(15);
            int iconTop = (int) (textY - dpToPx(14));
            c.drawBitmap(clockBitmap, null, new Rect(iconLeft, iconTop, iconLeft + dpToPx(18), iconTop + dpToPx(18)), dividerPaint);
        }
    }
}
