/*
 * Holds index constants for the EmptyView array. Each EmptyView_* value is a position from 0 to 7
 * among its eight entries, so reordering the array means updating the matching index.
 */
package unnamed;

public final class EmptyViewStyleable {
    public static final int EmptyView_backgroundColor;
    public static final int EmptyView_emptyImg;
    public static final int EmptyView_emptyText;
    public static final int EmptyView_errImg;
    public static final int EmptyView_errText;
    public static final int EmptyView_loadingText;
    public static final int EmptyView_textColor;
    public static final int EmptyView_textSize = 7;
    public static final int[] EmptyView;

    static {
        // Fields assigned in this block are not compile-time constants, so readers fetch them at
        // run time. EmptyView_textSize, which has an inline value, is instead copied into the code
        // that uses it.
        EmptyView_backgroundColor = 0;
        EmptyView_emptyImg = 1;
        EmptyView_emptyText = 2;
        EmptyView_errImg = 3;
        EmptyView_errText = 4;
        EmptyView_loadingText = 5;
        EmptyView_textColor = 6;
        EmptyView = new int[]{
                2130968657, 2130969022, 2130969023, 2130969034, 2130969035, 2130969376, 2130969827, 2130969839
        };
    }
}
