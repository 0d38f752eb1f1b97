package unnamed;

import android.view.View;

/**
 * Called by OptionsPickerView on submit with the selected index of each wheel (the third is 0 when
 * the picker has fewer levels) and the view the picker was shown for.
 */
public interface TimeSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
