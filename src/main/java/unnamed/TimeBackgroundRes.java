/*
 * Holds two int constants for the begin and end time backgrounds.
 */
package unnamed;

public final class TimeBackgroundRes {
    public static final int begin_time_bg;
    public static final int end_time_bg;

    static {
        // These are set in a static block, so readers load them at run time rather than having
        // them inlined.
        begin_time_bg = 2131623967;
        end_time_bg = 2131624025;
    }
}
