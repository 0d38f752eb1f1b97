/*
 * Builds a picker dialog of up to three linked option wheels, styled from a PickerConfig. The
 * constructor stores the config before initViews, which reads it to inflate the layout, label and
 * colour the buttons and top bar, and configure an OptionsWheelGroup. setItems loads data into the
 * wheels and then sets their positions from the config; on submit the three selected indexes go to
 * the config's timeSelectListener, and any button click closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class OptionsPickerView<T> extends PickerDialogBase implements View.OnClickListener {
    public OptionsWheelGroup<T> pickerView;

    public OptionsPickerView(PickerConfig builder) {
        super(builder.context);
        // Must be set before initViews, which reads every setting from it.
        pickerOptions = builder;
        initViews(builder.context);
    }

    public void setItems(List<T> options1Items,
                         List<List<T>> options2Items,
                         List<List<List<T>>> options3Items) {
        pickerView.setPicker(options1Items, options2Items, options3Items);
        refreshWheel();
    }

    @Override
    public boolean isCancelable() {
        return pickerOptions.cancelable;
    }

    @Override
    public void onClick(View v) {
        // Buttons are tagged "submit" or "cancel" in initViews; a view with another tag skips both
        // branches but still dismisses.
        String tag = (String) v.getTag();
        if (tag.equals("submit")) {
            onSubmit();
        } else if (tag.equals("cancel")) {
            if (pickerOptions.clickListener != null) {
                pickerOptions.clickListener.onClick(v);}
        }
        // Runs after either branch, so the dialog closes on submit and cancel alike.
        dismiss();
    }

    public final void initViews(final Context context) {
        initBaseViews();
        initEvents();
        initAnimations();
        initDialog();
        LayoutInflater.from(context).inflate(pickerOptions.layoutRes, contentContainer);

        TextView tvTitle = (TextView) findViewById( PickerViewIds.tvTitle);
        RelativeLayout rvTopBar = (RelativeLayout) findViewById( PickerViewIds.rv_topbar);
        Button btnSubmit = (Button) findViewById( PickerViewIds.btnSubmit);
        Button btnCancel = (Button) findViewById( PickerViewIds.btnCancel);

        btnSubmit.setTag("submit");
        btnCancel.setTag("cancel");

        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        // Submit text comes from yearLabel and cancel text from monthLabel, each falling back to a
        // string resource when null or empty; the title uses dayLabel or stays blank.
        btnSubmit.setText(TextUtils.isEmpty(pickerOptions.yearLabel) ? context.getResources().getString(PickerStringResources.pickerview_submit) : pickerOptions.yearLabel);
        btnCancel.setText(TextUtils.isEmpty(pickerOptions.monthLabel) ? context.getResources().getString(PickerStringResources.pickerview_cancel) : pickerOptions.monthLabel);
        tvTitle.setText(TextUtils.isEmpty(pickerOptions.dayLabel) ? "" : pickerOptions.dayLabel);
        btnSubmit.setTextColor(pickerOptions.submitTextColor);
        btnCancel.setTextColor(pickerOptions.cancelTextColor);
        tvTitle.setTextColor(pickerOptions.titleTextColor);
        rvTopBar.setBackgroundColor(pickerOptions.wheelBackgroundColor);
        // Button text size comes from labelGravity, the title's from submitTextSize.
        btnSubmit.setTextSize(pickerOptions.labelGravity);
        btnCancel.setTextSize(pickerOptions.labelGravity);
        tvTitle.setTextSize(pickerOptions.submitTextSize);
        LinearLayout optionspicker = (LinearLayout) findViewById( PickerViewIds.optionspicker);
        optionspicker.setBackgroundColor(pickerOptions.titleBackgroundColor);

        // Built inside the optionspicker layout found above, so the inflate must already have run.
        pickerView = new OptionsWheelGroup<>(optionspicker, pickerOptions.isCenterLabel);

        pickerView.setTextContentSize(pickerOptions.cancelTextSize);
        pickerView.setAlphaGradient(pickerOptions.isAlphaGradient);
        pickerView.setItemsVisible(pickerOptions.itemsVisible);
        pickerView.setLabels(pickerOptions.titleText, pickerOptions.submitText, pickerOptions.cancelText);
        pickerView.setTextXOffset(pickerOptions.wheelTextSize, pickerOptions.dividerColorLine, pickerOptions.itemsVisibleCount);
        pickerView.setCyclic(pickerOptions.cyclicYear, pickerOptions.cyclicMonth, pickerOptions.cyclicDay);
        pickerView.setTypeface(pickerOptions.typeface);
        // Whether touching outside cancels follows isCenterLabelEnabled.
        setOutsideCancelable(pickerOptions.isCenterLabelEnabled);
        pickerView.setDividerColor(pickerOptions.dividerColor);
        pickerView.setDividerType(pickerOptions.dividerType);
        pickerView.setLineSpacingMultiplier(pickerOptions.lineSpacingMultiplier);
        pickerView.setTextColorOut(pickerOptions.textColorOut);
        pickerView.setTextColorCenter(pickerOptions.textColorCenter);
        pickerView.setCurved(pickerOptions.isCurved);
    }

    public final void refreshWheel() {
        // Does nothing until initViews has created pickerView.
        if (pickerView != null) {
            // The starting positions of the three wheels come from submitColor, cancelColor and
            // backgroundColor in the config.
            pickerView.setCurrentItems(pickerOptions.submitColor, pickerOptions.cancelColor, pickerOptions.backgroundColor);
        }
    }

    public void onSubmit() {
        //回调接口，获取选择的数据
        if (pickerOptions.timeSelectListener != null) {
            // Read as three indexes, one per wheel, even when only two levels were set.
            int[] optionsCurrentItems = pickerView.getCurrentItems();
            pickerOptions.timeSelectListener.onOptionsSelect(optionsCurrentItems[0], optionsCurrentItems[1],
                    optionsCurrentItems[2], clickView);
        }
    }

    //只设置两级选项，第三级为空
    public void setTwoLevelItems(List<T> options1Items, List<List<T>> options2Items) {
        // Passes null as the third level, so only two lists reach the wheel group.
        setItems(options1Items, options2Items, null);
    }
}
