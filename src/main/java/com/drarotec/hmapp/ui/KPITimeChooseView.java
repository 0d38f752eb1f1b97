/*
 * A three-option selector row in which one of the left, centre and right text views is marked
 * selected and coloured blue, starting with the left one. Taps go through onViewClicked, which
 * selects the tapped view and reports 1, 2 or 3 to the listener. The select and reset methods
 * change the selection without notifying the listener.
 */
package com.drarotec.hmapp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarotec.hmapp.R;

public class KPITimeChooseView extends LinearLayout {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    public OnPeriodSelectedListener listener;

    public KPITimeChooseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KPITimeChooseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Binding must follow inflation because the bound views come from the inflated layout.
     * setState needs the fields that binding fills.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_kpi_time, this, true);
        ButterKnife.bind(this);
        setState(tvLeft);
    }

    /**
     * Always returns true, since setState has just selected tvCenter.
     */
    public boolean selectCenter() {
        setState(tvCenter);
        return tvCenter.isSelected();
    }

    public boolean isLeftSelected() {
        return tvLeft.isSelected();
    }

    public void selectLeft() {
        setState(tvLeft);
    }

    public void reset() {
        selectLeft();
    }

    public void resetSelection() {
        selectLeft();
    }

    public boolean isCustomRange() {
        return isLeftSelected();
    }

    @OnClick({R.id.tv_left, R.id.tv_center, R.id.tv_right})
    public void onViewClicked(View view) {
        // The listener is optional. Without one, a tap still changes the selection.
        switch (view.getId()) {
            case R.id.tv_left:
                setState(tvLeft);
                if (listener != null) listener.onSelected(1);
                break;
            case R.id.tv_center:
                setState(tvCenter);
                if (listener != null) listener.onSelected(2);
                break;
            case R.id.tv_right:
                setState(tvRight);
                if (listener != null) listener.onSelected(3);
                break;
        }
    }

    public void setClickListener(OnPeriodSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Clears the selection and sets grey text on all three views before marking tv, so only tv
     * ends up selected and blue. tv should be one of the three fields.
     */
    public void setState(TextView tv) {
        tvLeft.setSelected(false);
        tvCenter.setSelected(false);
        tvRight.setSelected(false);
        tvLeft.setTextColor(Color.parseColor("#A5A5A5"));
        tvCenter.setTextColor(Color.parseColor("#A5A5A5"));
        tvRight.setTextColor(Color.parseColor("#A5A5A5"));

        tv.setSelected(true);
        tv.setTextColor(Color.parseColor("#4891FF"));
    }

    /**
     * back is a drawable resource id. Each option gets its own Drawable loaded from it.
     */
    public void setSwitchBg(int back) {
        tvLeft.setBackground(getResources().getDrawable(back));
        tvCenter.setBackground(getResources().getDrawable(back));
        tvRight.setBackground(getResources().getDrawable(back));
    }

    public void setTvCenter(String text) {
        tvCenter.setText(text);
    }

    public void setTvLeft(String text) {
        tvLeft.setText(text);
    }

    public void setTvRightVisiable(int visableable) {
        tvRight.setVisibility(visableable);
    }

    /**
     * number is 1 for the left option, 2 for the centre and 3 for the right.
     */
    public interface OnPeriodSelectedListener {
        void onSelected(int number);

    }
}
