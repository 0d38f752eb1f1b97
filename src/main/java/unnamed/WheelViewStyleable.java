/*
 * An attribute array plus index constants that pick its entries by position.
 */
package unnamed;

/**
 * @Description: 资源常量类
 */
public final class WheelViewStyleable {
    public static final int[] pickerview = {
            2130969958, 2130969959, 2130969960, 2130969961,
            2130969962, 2130969963, 2130969964
    };
    /**
     * Each index names a slot in pickerview: 0 is 2130969958 and 6 is 2130969964, so reordering
     * the array would mean renumbering these.
     */
    public static final int pickerview_wheelview_dividerColor = 0;
    public static final int pickerview_wheelview_dividerWidth = 1;
    public static final int pickerview_wheelview_gravity = 2;
    public static final int pickerview_wheelview_lineSpacingMultiplier = 3;
    public static final int pickerview_wheelview_textColorCenter = 4;
    public static final int pickerview_wheelview_textColorOut = 5;
    public static final int pickerview_wheelview_textSize = 6;
}
