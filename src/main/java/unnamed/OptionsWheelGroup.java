package unnamed;

import android.graphics.Typeface;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.drarotec.hmapp.R;

import java.util.Collections;
import java.util.List;

/**
 * The three linked wheels of OptionsPickerView (options1..options3 in the picker layout). The
 * second and third wheels show the lists that belong to the item chosen on the wheel before;
 * a level without data is hidden.
 */
public class OptionsWheelGroup<T> {
    public final WheelView wheel1;
    public final WheelView wheel2;
    public final WheelView wheel3;
    public final boolean isCenterLabel;
    public List<T> items1;
    public List<List<T>> items2;
    public List<List<List<T>>> items3;

    public OptionsWheelGroup(View view, boolean isCenterLabel) {
        this.isCenterLabel = isCenterLabel;
        wheel1 = view.findViewById(R.id.options1);
        wheel2 = view.findViewById(R.id.options2);
        wheel3 = view.findViewById(R.id.options3);
        for (WheelView wheel : wheels()) {
            wheel.isCenterLabel(isCenterLabel);
        }
    }

    public WheelView[] wheels() {
        return new WheelView[]{wheel1, wheel2, wheel3};
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        wheel1.setAdapter(new ListWheelAdapter<>(items1));
        wheel1.setCurrentItem(0);
        wheel2.setVisibility(items2 == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(items3 == null ? View.GONE : View.VISIBLE);
        wheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillSecond(index, 0);
                fillThird(index, 0, 0);
            }
        });
        wheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                fillThird(wheel1.getCurrentItem(), index, 0);
            }
        });
        fillSecond(0, 0);
        fillThird(0, 0, 0);
    }

    /** Shows the second-level list of item option1, selecting option2 (kept inside the list). */
    public void fillSecond(int option1, int option2) {
        if (items2 == null) {
            return;
        }
        List<T> list = option1 < items2.size() ? items2.get(option1) : null;
        wheel2.setAdapter(new ListWheelAdapter<>(list));
        wheel2.setCurrentItem(clamp(option2, list));
    }

    public void fillThird(int option1, int option2, int option3) {
        if (items3 == null) {
            return;
        }
        List<List<T>> lists = option1 < items3.size() ? items3.get(option1) : null;
        List<T> list = lists != null && option2 < lists.size() ? lists.get(option2) : null;
        wheel3.setAdapter(new ListWheelAdapter<>(list));
        wheel3.setCurrentItem(clamp(option3, list));
    }

    public int clamp(int index, List<T> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(index, list.size() - 1));
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        if (items1 == null) {
            return;
        }
        wheel1.setCurrentItem(clamp(option1, items1));
        fillSecond(wheel1.getCurrentItem(), option2);
        fillThird(wheel1.getCurrentItem(), wheel2.getCurrentItem(), option3);
    }

    /** The selected index of each of the three wheels; 0 for a hidden level. */
    public int[] getCurrentItems() {
        int[] current = new int[3];
        current[0] = wheel1.getCurrentItem();
        current[1] = items2 == null ? 0 : wheel2.getCurrentItem();
        current[2] = items3 == null ? 0 : wheel3.getCurrentItem();
        return current;
    }

    public void setTextContentSize(int textSize) {
        for (WheelView wheel : wheels()) {
            wheel.setTextSize(textSize);
        }
    }

    public void setAlphaGradient(boolean alphaGradient) {
        for (WheelView wheel : wheels()) {
            wheel.setAlphaGradient(alphaGradient);
        }
    }

    public void setItemsVisible(int itemsVisibleCount) {
        for (WheelView wheel : wheels()) {
            wheel.setItemsVisibleCount(itemsVisibleCount);
        }
    }

    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null) {
            wheel1.setLabel(label1);
        }
        if (label2 != null) {
            wheel2.setLabel(label2);
        }
        if (label3 != null) {
            wheel3.setLabel(label3);
        }
    }

    public void setTextXOffset(int xOffset1, int xOffset2, int xOffset3) {
        wheel1.setTextXOffset(xOffset1);
        wheel2.setTextXOffset(xOffset2);
        wheel3.setTextXOffset(xOffset3);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheel1.setCyclic(cyclic1);
        wheel2.setCyclic(cyclic2);
        wheel3.setCyclic(cyclic3);
    }

    public void setTypeface(Typeface font) {
        for (WheelView wheel : wheels()) {
            wheel.setTypeface(font);
        }
    }

    public void setDividerColor(int dividerColor) {
        for (WheelView wheel : wheels()) {
            wheel.setDividerColor(dividerColor);
        }
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        for (WheelView wheel : wheels()) {
            wheel.setDividerType(dividerType);
        }
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        for (WheelView wheel : wheels()) {
            wheel.setLineSpacingMultiplier(lineSpacingMultiplier);
        }
    }

    public void setTextColorOut(int textColorOut) {
        for (WheelView wheel : wheels()) {
            wheel.setTextColorOut(textColorOut);
        }
    }

    public void setTextColorCenter(int textColorCenter) {
        for (WheelView wheel : wheels()) {
            wheel.setTextColorCenter(textColorCenter);
        }
    }

    /** The stand-in wheel draws its items flat, so the curved look is not drawn. */
    public void setCurved(boolean curved) {
    }

    /** A wheel over one list; a missing list shows no items. */
    public static class ListWheelAdapter<T> implements WheelAdapter<T> {
        public final List<T> items;

        public ListWheelAdapter(List<T> items) {
            this.items = items == null ? Collections.<T>emptyList() : items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public T getItem(int index) {
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }

        @Override
        public int indexOf(T o) {
            return items.indexOf(o);
        }
    }
}
