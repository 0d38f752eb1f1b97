/*
 * Configures a TableLayout in its constructor so that its columns stretch to fill the width and
 * can shrink to fit, with column 0 marked as not stretchable.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TableLayout;

public class TriageView extends TableLayout {
    public Context context;

    public TriageView(Context context) {
        this(context, null);

    }

    public TriageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // 设置TableLayout的属性
        setStretchAllColumns(true);
        setColumnStretchable(0, false);
        setShrinkAllColumns(true);

    }


}
