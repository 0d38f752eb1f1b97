package unnamed;

/**
 * The numbers from min to max, both included, as the items of a date wheel.
 */
public class NumberRangeAdapter {

    public final int min;
    public final int max;

    public NumberRangeAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public int getItemsCount() {
        return Math.max(0, max - min + 1);
    }

    public String getItem(int index) {
        return index >= 0 && index < getItemsCount() ? String.valueOf(min + index) : null;
    }
}
