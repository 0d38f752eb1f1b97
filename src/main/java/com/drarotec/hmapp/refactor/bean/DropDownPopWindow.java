/*
 * Builds a small popup menu from the pop_drop_down layout and routes taps on its items. The
 * one-argument constructor inflates the layout, looks up four text views, sets size, focus and
 * outside-touch behaviour and registers this object as their click listener; the two-argument
 * constructor runs it first and may then hide the meal item. The change and add-doctor items start
 * a screen for a result and close the popup, the meal item calls OnMealEditCountListener, and
 * showPopupWindow opens or closes the popup on alternate calls.
 */
package com.drarotec.hmapp.refactor.bean;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarotec.hmapp.R;
import com.drarotec.hmapp.refactor.activity.NewChangeRecommendActivity;
import com.drarotec.hmapp.refactor2.activity.HmcBillSelectEmpActivity;

import unnamed.CallConfig;

/**
 * 换推荐人 加医生 等 下拉提示框  数据固定 排好序
 */
public class DropDownPopWindow extends PopupWindow implements View.OnClickListener {

    private TextView tvChange;
    private TextView tvAddDoctor;
    private TextView tvDisCount;
    public TextView tvMeal;
    private Activity context;
    private boolean isShowEditMealBtn;


    public DropDownPopWindow(Activity context, boolean isShowEditMealBtn) {
        this(context);
        this.isShowEditMealBtn = isShowEditMealBtn;
        // Runs after this(context), so hiding here overrides the VISIBLE set in initView: false
        // always hides the meal item, whatever isNewHmcCloud returns.
        if (!isShowEditMealBtn) {
            tvMeal.setVisibility(View.GONE);
        }

    }

    public DropDownPopWindow(Activity context) {
        // context must be assigned before initView, because initView passes it to
        // CallConfig.isNewHmcCloud.
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.pop_drop_down, null);
        initView(view);
        setContentView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // A fully transparent color drawable (alpha 0) is used, so only the layout's own drawing
        // shows.
        ColorDrawable dw = new ColorDrawable(0x00);
        setBackgroundDrawable(dw);

        tvChange.setOnClickListener(this);
        tvAddDoctor.setOnClickListener(this);
        tvDisCount.setOnClickListener(this);
        tvMeal.setOnClickListener(this);

    }

    private void initView(View view) {
        tvChange = view.findViewById(R.id.tv_change);
        tvAddDoctor = view.findViewById(R.id.tv_add_doctor);
        tvDisCount = view.findViewById(R.id.tv_discount);
        tvMeal = view.findViewById(R.id.tv_meal);
        if (CallConfig.isNewHmcCloud(context)) {
            tvMeal.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Lets a caller attach its own click listener to the discount item; a view keeps one click
     * listener, so that replaces this one.
     */
    public TextView getTvDisCount() {
        return tvDisCount;
    }

    @Override
    public void onClick(View v) {
        Intent enterIntent = null;
        // Both the change and add-doctor items start with request code 301, so the host Activity
        // receives 301 for either; only the type extra, 303 or 304, differs. The popup is then
        // dismissed.
        switch (v.getId()) {
            case R.id.tv_change:
                enterIntent = new Intent(context, NewChangeRecommendActivity.class);
                enterIntent.putExtra("type", 303);
                // When isNewHmcCloud is true the intent is replaced by one for
                // HmcBillSelectEmpActivity carrying the same type extra.
                if (CallConfig.isNewHmcCloud(context)) {
                    enterIntent = new Intent(context, HmcBillSelectEmpActivity.class);
                    enterIntent.putExtra("type", 303);
                }
                context.startActivityForResult(enterIntent, 301);
                dismiss();
                break;
            case R.id.tv_add_doctor:
                enterIntent = new Intent(context, NewChangeRecommendActivity.class);
                enterIntent.putExtra("type", 304);
                if (CallConfig.isNewHmcCloud(context)) {
                    enterIntent = new Intent(context, HmcBillSelectEmpActivity.class);
                    enterIntent.putExtra("type", 304);
                }
                context.startActivityForResult(enterIntent, 301);
                dismiss();
                break;
            case R.id.tv_meal:
                // No dismiss here, so the popup stays open; with no listener set the tap does
                // nothing.
                if (onMealEditCountListener != null) {
                    onMealEditCountListener.onMealEdit();
                }
                break;
        }
    }

    public OnMealEditCountListener onMealEditCountListener;


    public void setOnMealEditCountListener(OnMealEditCountListener onMealEditCountListener) {
        this.onMealEditCountListener = onMealEditCountListener;
    }

    /**
     * Toggles: a call while hidden shows the popup below the anchor, shifted 20 px left and 10 px
     * up; a call while showing dismisses it.
     */
    public void showPopupWindow(View dropDown) {
        if (!isShowing()) {
            showAsDropDown(dropDown, -20, -10);
        } else {
            dismiss();
        }

    }

    public interface OnMealEditCountListener {

        void onMealEdit();
    }
}
