/*
 * Shows one labeled row: it inflates info_item_view into itself and keeps the title and content
 * text views; setInfo fills both, and the content keeps any styled spans.
 */
package com.drarotec.hmapp.refactor2.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;

public class InfoItemView extends LinearLayout {

    public TextView titleView;
    public TextView contentView;

    public InfoItemView(Context context) {
        super(context);
        initView();
    }

    public InfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public InfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and
        // findViewById on this can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.info_item_view, this, true);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
    }

    public void setInfo(String title, SpannableStringBuilder s) {
        titleView.setText(title);
        // Passing the SpannableStringBuilder keeps its spans, such as color or size, in the
        // displayed text.
        contentView.setText(s);
    }
}
