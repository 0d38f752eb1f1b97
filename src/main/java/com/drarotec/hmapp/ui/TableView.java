/*
 * Custom view that draws a grid of six rows and four columns. Column one holds fixed left titles,
 * column two their values, column three fixed right titles and column four their values. setValues
 * stores the value lists and invalidates, and onDraw repaints the grid through drawTable. Row
 * height and padding come from dimension resources read in the constructor. drawTable uses them
 * for all positions, and onMeasure uses them for the unspecified-height case.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.drarotec.hmapp.R;

import java.util.List;

/**
 * 门诊量与成交量统计表格
 */

public class TableView extends View {

    public int lineColor = Color.parseColor("#c4c3c9");
    public int textColor = Color.parseColor("#3d4351");

    public Rect textBounds = new Rect();

    /**
     * leftTitles.length sets the number of grid rows. rightTitles is drawn with its own length, so
     * the two columns line up only while both arrays have the same length.
     */
    public String[] leftTitles = new String[]{"门诊量", "初诊", "复诊量",
            "再消费", "复查量", "其他"};

    public String[] rightTitles = new String[]{"总成交量", "初诊成交", "复诊成交",
            "再消费成交", "复查成交", "其他成交"};

    public List<String> leftValues;
    public List<String> rightValues;

    public Paint paint;

    /**
     * 每行高度
     */
    public float rowHeight;
    /**
     * 边距
     */
    public float padding;

    public TableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rowHeight = getContext().getResources().getDimension(R.dimen.dp_25);
        padding = getContext().getResources().getDimension(R.dimen.dp_10);
    }

    public final void drawTable(Canvas canvas) {
        float resPadding = getContext().getResources().getDimension(R.dimen.dp_15);
        paint.setColor(lineColor);
        // 位移动
        canvas.save();
        // The origin moves to (padding, padding), so every coordinate below is relative to the
        // grid's top-left corner. restore at the end undoes this move.
        canvas.translate(padding, padding);
        //横线
        float width = getWidth() - 2 * padding;
        // Four equal columns across the inner width. For example, a view 400 px wide with padding
        // 10 gives width 380 and cellWidth 95.
        float cellWidth = width / 4;
        // Draws rows + 1 horizontal lines. Six titles give seven lines, at y = 0 through 6 *
        // rowHeight.
        for (int i = 0; i < leftTitles.length + 1; i++) {
            canvas.drawLine(0, i * rowHeight, width, i * rowHeight, paint);
        }
        //竖线
        for (int i = 0; i <= 4; i++) {
            canvas.drawLine(i * cellWidth, 0, i * cellWidth, rowHeight *
                    leftTitles.length, paint);
        }
        //文字和值
        paint.setColor(textColor);
        // The text size reuses the padding dimension rather than a separate font size.
        paint.setTextSize(padding);
        // 左边的标题
        for (int i = 0; i < leftTitles.length; i++) {
            String text = leftTitles[i];
            paint.getTextBounds(text, 0, text.length(), textBounds);
            // Half the text's bounds height is added to the row's middle to place the baseline.
            // For example, with rowHeight 25 and a bounds height of 12, row 2 gets baseline 6 +
            // 12.5 + 50 = 68.5.
            int textHeight = textBounds.height() / 2;
            canvas.drawText(text, padding, textHeight + rowHeight / 2 + i * rowHeight, paint);
        }
        //左边值
        if (leftValues != null) {
            // Entry i is drawn in row i. Entries that are null or empty are skipped, so their cell
            // stays blank.
            for (int i = 0; i < leftValues.size(); i++) {
                String text = leftValues.get(i);
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                paint.getTextBounds(text, 0, text.length(), textBounds);
                int textHeight = textBounds.height() / 2;
                canvas.drawText(text, padding + cellWidth, textHeight + rowHeight / 2 + i *
                        rowHeight, paint);
            }
        }


        // 右边的标题
        for (int i = 0; i < rightTitles.length; i++) {
            String text = rightTitles[i];
            paint.getTextBounds(text, 0, text.length(), textBounds);
            int textHeight = textBounds.height() / 2;
            // Right titles start at the third column, inset by padding like the left titles.
            canvas.drawText(text, padding + 2 * cellWidth, textHeight + rowHeight / 2 + i *
                    rowHeight, paint);
        }
        if (rightValues != null) {
            for (int i = 0; i < rightValues.size(); i++) {
                String text = rightValues.get(i);
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                paint.getTextBounds(text, 0, text.length(), textBounds);
                int textHeight = textBounds.height() / 2;
                canvas.drawText(text, padding + 3 * cellWidth, textHeight + rowHeight / 2 + i *
                        rowHeight, paint);
            }
        }
        canvas.restore();

    }

    /**
     * 设置值
     */
    public void setValues(List<String> leftValues, List<String> rightValues) {
        // Both lists are kept by reference. A later redraw shows whatever they hold at that
        // moment.
        this.leftValues = leftValues;
        this.rightValues = rightValues;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTable(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured width always takes the spec size. When the parent sets an exact or at-most
        // height, that spec size is used too.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        setMeasuredDimension(width, mode == MeasureSpec.UNSPECIFIED ? MeasureSpec
                .makeMeasureSpec((int) (2 * padding + leftTitles.length * rowHeight),
                        MeasureSpec.EXACTLY) : height);
    }
}
