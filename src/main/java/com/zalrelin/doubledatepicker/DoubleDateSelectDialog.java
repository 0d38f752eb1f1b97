package com.zalrelin.doubledatepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * DoubleDateSelectView in a dialog at the bottom of the screen: OK hands the chosen range to the
 * listener and closes it, the back button of the view closes it.
 */
public class DoubleDateSelectDialog extends Dialog {

    public final DoubleDateSelectView selectView;
    public DoubleDateSelectView.OnDateSelectListener dateSelectListener;

    public DoubleDateSelectDialog(Context context, String minDate, String maxDate, String startTime, String endTime) {
        super(context);
        selectView = new DoubleDateSelectView(context, minDate, maxDate, startTime, endTime);
        selectView.setOnSelectCancelListener(this::dismiss);
        selectView.setOnDateSelectListener((start, end) -> {
            if (dateSelectListener != null) {
                dateSelectListener.onDateSelected(start, end);
            }
            dismiss();
        });
        setContentView(selectView.getView());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnDateSelectListener(DoubleDateSelectView.OnDateSelectListener listener) {
        dateSelectListener = listener;
    }
}
