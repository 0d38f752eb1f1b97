/*
 * Integer id constants for named view entries, referenced by field name rather than literal value.
 */
package unnamed;

public final class ViewResIds {
    public static final int action_container = 2131296334;
    public static final int dashLine = 2131296580;
    public static final int pressed = 2131297557;
    public static final int ripple = 2131297636;
    public static final int selected = 2131297828;
}
