package unnamed;

import android.content.Context;

/**
 * Builds an OptionsPickerView: each setter fills the PickerConfig field that OptionsPickerView
 * reads for it (the submit and cancel button texts and the title are read from yearLabel,
 * monthLabel and dayLabel).
 */
public class OptionsPickerBuilder {
    public final PickerConfig config = new PickerConfig(1);

    public OptionsPickerBuilder(Context context, TimeSelectListener listener) {
        config.context = context;
        config.timeSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String titleText) {
        config.dayLabel = titleText;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String submitText) {
        config.yearLabel = submitText;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String cancelText) {
        config.monthLabel = cancelText;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int titleColor) {
        config.titleTextColor = titleColor;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int submitColor) {
        config.submitTextColor = submitColor;
        return this;
    }

    /** The text size of the wheel items, in sp. */
    public OptionsPickerBuilder setContentTextSize(int textSize) {
        config.cancelTextSize = textSize;
        return this;
    }

    public OptionsPickerBuilder setTextSize(int textSize) {
        return setContentTextSize(textSize);
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        config.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setCenterTextColor(int textColorCenter) {
        config.textColorCenter = textColorCenter;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(config);
    }
}
