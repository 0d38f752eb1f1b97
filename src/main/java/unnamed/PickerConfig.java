/*
 * Holds the settings for a wheel-style picker: texts, colours, sizes, visible columns, looping
 * flags, typeface, divider style and callbacks. The constructor only chooses the layout, and every
 * other field is read or set directly. Colour fields are 0xAARRGGBB ints. Fields without an
 * initializer start at Java defaults, such as 0 for backgroundColor, submitColor and
 * wheelTextSize, and null for the texts and labels.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.contrarywind.view.WheelView;
import com.drarotec.hmapp.R;

public class PickerConfig {
    public Context context;

    public int layoutRes;

    public ViewGroup decorView;
    /**
     * One flag per wheel column, six in all. Only the first three are shown by default.
     */
    public boolean[] visibleColumns = new boolean[]{true, true, true, false, false, false};
    /**
     * Each cyclic flag chooses whether its wheel wraps around; all three start off.
     */
    public boolean cyclicYear = false;
    public boolean cyclicMonth = false;
    public boolean cyclicDay = false;

    public TimeSelectListener timeSelectListener;//回调
    public View.OnClickListener clickListener;

    public String submitText;
    public String cancelText;
    public String titleText;

    public int gravity = Gravity.CENTER;
    /**
     * Fully opaque colours, given as alpha, red, green and blue bytes.
     */
    public int submitTextColor = 0xFF057DFF;
    public int cancelTextColor = 0xFF057DFF;
    public int titleTextColor = 0xFF000000;
    public int titleBackgroundColor = 0xFFFFFFFF;
    public int wheelBackgroundColor = 0xFFF5F5F5;
    public int backgroundColor;

    public boolean isCenterLabel = false;

    public boolean isDialog = false;
    public boolean isTextGradient = false;

    public int submitColor;
    public int cancelColor;

    public int itemsVisible = 9;
    public int wheelTextSize;
    public int itemsVisibleCount;
    public int dividerColorLine;
    public int labelColor;

    public float lineSpacingMultiplier = 1.6F;
    public boolean isAlphaGradient;

    public String yearLabel;
    public String monthLabel;
    public String dayLabel;
    /**
     * 17 equals Gravity.CENTER, the same value gravity holds.
     */
    public int labelGravity = 17;

    public int submitTextSize = 18;
    public int cancelTextSize = 18;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int wheelBgColor = 0xFFFFFFFF;
    public int dividerWidth = 9;
    public boolean isCenterLabelEnabled = true;
    public boolean cancelable = true;
    public boolean isCurved = false;
    public boolean isMultiSelect = false;

    public Typeface typeface = Typeface.MONOSPACE;

    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;

    /**
     * A pickType of 1 selects the options layout. Any other value selects the time layout.
     */
    public PickerConfig(int pickType) {
        if (pickType == 1) {
            layoutRes = R.layout.pickerview_options;
        } else {
            layoutRes = R.layout.pickerview_time;
        }
    }
}
