/*
 * Lays children out in rows of equal-width cells: onMeasure gives every child the width (available
 * width minus gaps) / oneLineCount, groups the children into rows stored in lines, and sizes
 * itself from the row count; onLayout then places each row from that list. lines, childWidth and
 * childHeight are state written by onMeasure, so layout depends on a measure pass having run.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import unnamed.DisplayUtils2;
import com.drarotec.hmapp.R;

public class FlowLayout extends ViewGroup {

    public ArrayList<ArrayList<View>> lines = new ArrayList<>();

    public int childWidth;
    public int childHeight;

    public int horizontalSpacing = DisplayUtils2.dp2px(5);
    public int verticalSpacing = DisplayUtils2.dp2px(6);

    public int oneLineCount = 5;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);

        int count = array.getIndexCount();//获取自定义属性的个数
        for (int i = 0; i < count; i++) {//遍历获取
            int attr = array.getIndex(i);//获取属性的索引
            switch (attr) {//根据索引获取属性值
                case 12: // 每行个数
                    oneLineCount = array.getInt(attr, 5);
                    break;
                case 13: // 行间距
                    verticalSpacing = (int) array.getDimension(attr, 6);
                    break;
                case 9: // 水平间距
                    horizontalSpacing = (int) array.getDimension(attr, 5);
                    break;
            }
        }
        array.recycle();

    }

    /**
     * 获取所有行的高度和 , 包括行间距
     *
     * @return 所有行的高度和
     */
    private int getAllLineHeight() {
        // Every row is given the first child's height, e.g. 3 rows of 40 px with 6 px spacing give
        // 132; no children gives 0.
        if (lines.size() > 0 && !lines.get(0).isEmpty()) {
            int allSpacing = (lines.size() - 1) * verticalSpacing;
            return lines.get(0).get(0).getMeasuredHeight() * lines.size() + allSpacing;
        }
        return 0;
    }

    /**
     * 获取行的宽度
     *
     * @param line 行
     * @return 行的宽度
     */
    public final int getLineWidth(ArrayList<View> line) {
        // Uses the shared childWidth for each view, not the view's own measured width.
        int sum = 0;
        for (int i = 0; i < line.size(); i++) {
            sum += childWidth;
        }

        int spacingSum = (line.size() - 1) * horizontalSpacing;
        return sum + spacingSum;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int top1 = 0;

        for (int i = 0; i < lines.size(); i++) {
            ArrayList<View> line = lines.get(i);

            int left1 = 0;
            for (int j = 0; j < line.size(); j++) {
                View view = line.get(j);

                // Cells after the first in a row start one horizontalSpacing after the previous
                // cell; rows after the first start verticalSpacing below the previous row's first
                // child.
                int left2 = j==0 ?(left1+ getPaddingLeft()):left1+horizontalSpacing;
                int top2 = i==0 ?(top1+ getPaddingTop()):top1+verticalSpacing;
                left1 = left2 + childWidth;
                // Height is childHeight, which holds the height of the last child measured.
                view.layout(left2,top2,left1,top2+childHeight);
            }

            top1 = line.get(0).getBottom();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        lines.clear();

        int widthSizeTemp = MeasureSpec.getSize(widthMeasureSpec);

        ArrayList<View> oneLine = null;

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);

            // Children are measured at the full width with an unspecified height; only the
            // resulting height is kept, since the cell width comes from childWidth.
            view.measure(MeasureSpec.makeMeasureSpec(widthSizeTemp, MeasureSpec.EXACTLY), 0);
            childWidth = (widthSizeTemp - getPaddingLeft() - getPaddingRight() - horizontalSpacing * (oneLineCount - 1)) / oneLineCount;
            childHeight = view.getMeasuredHeight();

            // The i == 0 check short-circuits, so getLineWidth never sees the null oneLine. With
            // width 300, no padding, spacing 5 and 5 per row, childWidth is 56; after five cells
            // the row is 300 wide, 56 exceeds the 0 left, and a new row starts.
            if (i == 0 || childWidth > widthSizeTemp - getPaddingLeft() - getPaddingRight() - getLineWidth(oneLine)) {
                oneLine = new ArrayList<>();
                lines.add(oneLine);
            }
            oneLine.add(view);
        }
        setMeasuredDimension(widthSizeTemp, getAllLineHeight() + getPaddingTop() + getPaddingBottom());
    }

    /**
     * 设置一行几个
     *
     * @param count 每行个数
     */
    public void setOneLineCount(int count) {
        // Takes effect at the next measure pass; the method does not request one itself.
        this.oneLineCount = count;
    }

}
