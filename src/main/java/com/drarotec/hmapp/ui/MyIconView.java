/*
 * Inflates my_icon_view into this RelativeLayout and keeps its icon, name and number views in
 * fields. Every constructor funnels to the three-argument one, which inflates once.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarotec.hmapp.R;

/**
 * 左侧图标和文本的View
 */
public class MyIconView extends RelativeLayout {
    public Context context;

    public MyIconView(Context context) {
        this(context, null);
    }

    public MyIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * These null initializers run right after super() and before the constructor body, so
     * initViews' assignments are not overwritten.
     */
    public ImageView iconView = null;
    public TextView nameView = null;
    public TextView numView = null;

    public final void initViews() {
        // With a non-null root the layout is attached to this view, and the returned view is this
        // layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.my_icon_view, this);
        iconView = (ImageView) view.findViewById(R.id.iv_left_icon);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        numView = (TextView) view.findViewById(R.id.tv_num);

    }
}
