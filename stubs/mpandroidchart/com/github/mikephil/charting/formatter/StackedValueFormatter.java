/* Stand-in for MPAndroidChart v3.1 (com.github.mikephil.charting, not served by a registry): only the members the app calls. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;

/**
 * Labels of stacked bars: every segment's value (drawWholeStack), or only the stack's total at
 * its top segment; with the given suffix and number of decimals.
 */
public class StackedValueFormatter extends ValueFormatter {
    private final boolean drawWholeStack;
    private final String suffix;
    private final DecimalFormat format;

    public StackedValueFormatter(boolean drawWholeStack, String suffix, int decimals) {
        this.drawWholeStack = drawWholeStack;
        this.suffix = suffix;
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        for (int i = 0; i < decimals; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        this.format = new DecimalFormat(pattern.toString());
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value) + suffix;
    }

    @Override
    public String getBarStackedLabel(float value, BarEntry entry) {
        if (!drawWholeStack) {
            float[] vals = entry.getYVals();
            if (vals != null) {
                if (vals[vals.length - 1] == value) {
                    return format.format(entry.getY()) + suffix;
                }
                return "";
            }
        }
        return format.format(value) + suffix;
    }
}
