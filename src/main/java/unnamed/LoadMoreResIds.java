/*
 * Integer id constant for the load-more layout, referenced by name.
 */
package unnamed;

public final class LoadMoreResIds {
    public static final int brvah_quick_view_load_more = 2131493149;
}
