/*
 * A RecyclerView subclass that adds no behaviour; its three constructors pass straight to
 * RecyclerView, and the two-argument one lets it be inflated from layout XML.
 */
package com.drarotec.hmapp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class TextRecycleView extends RecyclerView {
    public TextRecycleView(@NonNull Context context) {
        super(context);
    }

    public TextRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TextRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
